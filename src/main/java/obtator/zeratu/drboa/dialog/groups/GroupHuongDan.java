/*
 * Builds a "game rules" panel that sits inside a dialog: a scrolling column of game-name buttons
 * on the left, a scrolling word-wrapped text pane on the right, and a cancel button that hides the
 * owning dialog. initGroup creates every actor and fills two parallel arrays, the button captions
 * and the rule texts, which share one index per game. Each button's click calls resetButton with
 * its own index. resetButton switches the highlighted button, puts that entry's text in the shared
 * label and shows the overlay tied to that index. resetButton reads fields that only initGroup
 * assigns, so it can run only after initGroup.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupHuongDan extends BaseGroup {
    /**
     * One button per entry of TENGAME, at the same index, so a click's index selects both the
     * caption and the rule text.
     */
    private MyButton[] btn_luatchoi;
    private String[] TENGAME;
    /**
     * Rule texts indexed exactly like TENGAME; resetButton reads luatchoi[i] for button i, so both
     * arrays must keep the same length and order.
     */
    private String[] luatchoi;
    /**
     * Single label shared by all text entries; resetButton only replaces its text and never
     * creates a new label.
     */
    private Label label;
    /**
     * Extra picture shown only while entry 10 is selected; it starts hidden and resetButton hides
     * it again on every other choice.
     */
    private Image img_LuatChoi;
    /**
     * scrollPaneButton scrolls the button column; scrollHelpPhucSinh holds the picture-based help
     * for entry 11 and covers the text pane while visible.
     */
    ScrollPane scrollPaneButton, scrollHelpPhucSinh;

    /**
     * Only forwards game and dialog to BaseGroup; no actors are built here, since all layout
     * happens in initGroup.
     */
    public GroupHuongDan(final MainGame game, final BaseDialog dialog) {
        super(game, dialog);
    }

    /**
     * Lays out the whole panel in back-to-front order, because later addActor calls draw above
     * earlier ones. The background is built first, and its size fixes the group size that every
     * later position is measured from.
     */
    @Override
    public void initGroup() {
        // NinePatch arguments are left, right, top and bottom borders. The 100 px top border keeps
        // the header band of the background unstretched while the middle grows to full width and
        // 545 px height.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        bkg.setSize(MainGame._WIDGTH, 545);
        addActor(bkg);

        // Sizing the group to the background makes getWidth and getHeight below refer to the
        // panel, so every child is placed relative to it.
        setSize(bkg.getWidth(), bkg.getHeight());
        // Centre origin so any scale or rotation applied to the group pivots around the middle of
        // the panel.
        setOrigin(this.getWidth() / 2, this.getHeight() / 2);

        TextureRegion region = ResourceManager.shared().atlasMain.findRegion("button_event2");

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        // Header image is centred horizontally and flush with the top edge; making it untouchable
        // lets touches reach whatever lies under it.
        img_title.setPosition(this.getWidth() / 2 - img_title.getWidth() / 2, this.getHeight() - img_title.getHeight());
        img_title.setTouchable(Touchable.disabled);
        this.addActor(img_title);

        Label titleLabel = new Label("LUẬT CHƠI", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        titleLabel.setWidth(this.getWidth() - 30);
        // The title spans the width minus 15 px on each side and is centred, sitting 50 px below
        // the top over the header image.
        titleLabel.setPosition(15, this.getHeight() - 50);
        titleLabel.setTouchable(Touchable.disabled);
        titleLabel.setAlignment(Align.center);
        this.addActor(titleLabel);

        // group button
        Image bkg3 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
        // Left panel is 230 px wide and 100 px shorter than the group, with its bottom-left corner
        // at (10, 20), which leaves room for the header above it.
        bkg3.setSize(230, this.getHeight() - 100);
        bkg3.setPosition(10, 20);
        this.addActor(bkg3);

        // Order matters: resetButton treats indexes by position, so index 9 and above scroll the
        // list, 10 shows the extra picture and 11 shows the picture help. Adding or moving a name
        // needs matching entries in luatchoi and in those index checks.
        TENGAME = new String[]{"TLMN", "Xâm", "Phỏm", "Poker", "Xì tố", "Liêng", "Ba cây", "Mậu binh", "Chắn", "Tài Xỉu", "Mini Poker", "Trứng phục sinh"};
        btn_luatchoi = new MyButton[TENGAME.length];

        final float f = region.getRegionHeight() - 10;

        Table table = new Table();
        // Calling row() before each add puts every button on its own row, giving a single vertical
        // column.
        for (int i = 0; i < TENGAME.length; i++) {
            table.row();
            // The loop variable cannot be captured by the anonymous class, so each button keeps
            // its own final copy k and reports that index when clicked.
            final int k = i;
            btn_luatchoi[i] = new MyButton(region, TENGAME[i], ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    resetButton(k);
                }
            };
            table.add(btn_luatchoi[i]);
        }

        // Horizontal scrolling is disabled and vertical scrolling kept, so the column only scrolls
        // up and down.
        scrollPaneButton = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollPaneButton.setScrollingDisabled(true, false);
        // The width comes from the first button minus 4 and the height from the left panel minus
        // 6, and the pane is offset by (2, 3). This keeps the list inside the panel's border; it
        // assumes all buttons share the first one's width.
        scrollPaneButton.setSize(btn_luatchoi[0].getWidth() - 4, bkg3.getHeight() - 6);
        scrollPaneButton.setPosition(bkg3.getX() + 2, bkg3.getY() + 3);
        this.addActor(scrollPaneButton);

        Image bkg2 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
        // The right panel takes the rest of the width: the group width minus the list width minus
        // 40 px of margins, starting 20 px right of the list width. For example, a 224 px button
        // gives a 220 px list, so bkg2 starts at x = 240 and is 260 px narrower than the group.
        bkg2.setSize(this.getWidth() - scrollPaneButton.getWidth() - 40, bkg3.getHeight());
        bkg2.setPosition(scrollPaneButton.getWidth() + 20, 20);
        this.addActor(bkg2);

        // "rule" is only a placeholder; initGroup replaces it with luatchoi[0] before the panel is
        // shown.
        label = new Label("rule", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

        // The text pane is inset 10 px inside the right panel; the picture help pane later copies
        // its exact size and position.
        final ScrollPane scrollPane = new ScrollPane(label);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg2.getWidth() - 20, bkg2.getHeight() - 20);
        scrollPane.setPosition(bkg2.getX() + 10, bkg2.getY() + 10);
        // Giving the label the viewport width is what lets wrapping work. Long text then grows
        // taller than the viewport, and the pane scrolls vertically.
        label.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        label.setAlignment(Align.topLeft);
        label.setWrap(true);
        this.addActor(scrollPane);

        // phuc sinh

        Group gr = new Group();
        Image image1 = new Image(ResourceManager.shared().atlasMain.findRegion("phucsinhhelp1"));
        Image image2 = new Image(ResourceManager.shared().atlasMain.findRegion("phucsinhhelp2"));
        gr.addActor(image2);
        gr.addActor(image1);
        image1.setPosition(0, image2.getHeight());
        gr.setSize(image1.getWidth(), image1.getHeight() + image2.getHeight());

        // Starts hidden and sits in the same rectangle as the text pane, drawn above it because it
        // is added later; only resetButton(11) shows it.
        scrollHelpPhucSinh = new ScrollPane(gr);
        scrollHelpPhucSinh.setVisible(false);
        scrollHelpPhucSinh.setScrollingDisabled(true, false);
        scrollHelpPhucSinh.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        scrollHelpPhucSinh.setPosition(scrollPane.getX(), scrollPane.getY());
        this.addActor(scrollHelpPhucSinh);

        // Shrinks the rule text to 90% to fit more per line; the label keeps its wrap width.
        label.setFontScale(0.9f);
        // Allocated from TENGAME.length so each caption has a text slot; any slot left unassigned
        // would stay null.
        luatchoi = new String[TENGAME.length];
        luatchoi[0] = "  Rác: là những lá bài riêng lẻ không thể kết hợp với lá bài còn lại. Một lá bài rác chỉ có thể được mang ra đánh thắng một lá bài rác khác khi nó có giá trị cao hơn lá bài kia, hoặc cùng giá trị với bài kia nhưng có nước bài cao hơn\n" +
                "Đôi : 2 quân bài có cùng giá trị như nhau. Đôi bài đánh thắng một đôi bài khác khi nó có giá trị cao hơn đôi bài kia, hoặc cùng giá trị với đôi bài kia nhưng có nước bài cao hơn.\n" +
                "Sám cô (Bộ ba) : 3 quân bài cùng giá trị như nhau. Sám cô có thể đánh thắng một Sám cô khác khi nó có giá trị cao hơn Sám cô kia.\n" +
                "Sảnh: 3 quân bài hay nhiều quân bài hợp thành một dãy số liên tiếp. Một Sảnh có thể đánh thắng một Sảnh khác khi nó có giá trị cao hơn Sảnh kia, hoặc cùng giá trị với Sảnh kia nhưng có nước bài cao hơn.\n" +
                "Tập hợp đặc biệt: Tứ quý :4 quân bài cùng giá trị như nhau. Một Tứ quý có thể đánh thắng một Tứ quý khác khi nó có giá trị cao hơn Tứ quý kia.\n" +
                "3 Đôi thông : 6 quân bài hợp thành một dãy liên tiếp của 3 đôi. 3 Đôi thông có thể đánh thắng 3 Đôi thông khác khi nó có giá trị cao hơn 3 Đôi thông kia, hoặc cùng giá trị với 3 Đôi thông kia nhưng có nước bài cao hơn.\n" +
                "4 Đôi thông: 8 quân bài hợp thành một dãy liên tiếp của 4 đôi.Cách thắng cũng giống như 3 Đôi thông. 5 Đôi thông: 10 quân bài hợp thành một dãy liên tiếp của 5 đôi.Cách thắng cũng giống như 3 Đôi thông. 6 Đôi thông: 12 quân bài hợp thành một dãy liên tiếp của 6 đôi. Cách thắng cũng giống như 3 Đôi thông.\n" +
                "Những kết hợp đặc biệt này có khả năng đánh thắng (thường gọi là chặt lá bài (hay kết hợp) lớn nhất là 2 (thường gọi Heo):\n" +
                "* 3 Đôi thông được chặt một heo, và chặt chồng lên 3 đôi thông nhỏ hơn nó (nhưng phải theo vòng chơi).\n" +
                "* Tứ quý được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông bất kì, chặt chồng lên tứ quý nhỏ hơn nó (nhưng phải theo vòng chơi).\n" +
                "* 4 Đôi thông được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông, chặt chồng lên tứ quý, chặt chồng lên 4 đôi thông nhỏ hơn nó (tự do, không phải theo vòng chơi).\n" +
                "* Chặt chồng cuối cùng là tổng kết tất cả các hành vi chặt trước đó. Người bị chặt sau cùng sẽ phải chịu toàn bộ tiền chặt.";
        luatchoi[1] = "  Bắt đầu vào ván chơi, mỗi người đều có quyền hô Xâm.\n" +
                "  - Người hô Xâm trước sẽ có quyền đánh đầu tiên.\n" +
                "  - Nếu có 2 người hô Xâm cùng một lúc thì sẽ ưu tiên người chủ bàn hoặc thắng ván trước sẽ được Xâm.\n" +
                "  - Người hô Xâm nếu bị chặt dù chỉ một lần sẽ phải đền mỗi nhà 20 lá (không tính heo hàng).\n" +
                "  - Nếu người hô Xâm đánh hết bài, không ai chặn được thì sẽ ăn mỗi nhà 20 lá (không tính heo hàng).\n\n" +
                "Đánh bài\n" +
                "  - Quyền đánh trước: Nếu không ai hô Xâm, ván đầu tiên, quyền đánh là ngẫu nhiên. Từ ván sau trở đi người nhất ở ván trước sẽ được quyền đánh trước ván tiếp theo.\n" +
                "  -\tVòng đánh: Theo ngược chiều kim đồng hồ, mỗi người được ra một lá hoặc một bộ nhiều lá. Người ra sau phải đánh bài có cùng loại và cao hơn người đánh trước, trừ trường hợp chặt. Loại là cùng lá bài rác, đôi, bộ ba, sảnh.\n" +
                "  -\tHết vòng đánh: Trong vòng đánh nếu một người bỏ lượt thì coi như bỏ cả vòng. Nếu không còn ai chặn được tiếp thì người đánh cuồi cùng được ra bài bắt đầu vòng mới.\n" +
                "  - Không được để 2 cuối.\n" +
                "  - Nếu 1 người chỉ còn một lá sẽ hiện thông báo: còn 1 lá là thắng. Khi đó, người bên trái người báo phải có trách nhiệm đánh quân to nhất.\n\n" +
                "Kết thúc\n" +
                "  - Khi người đầu tiên đánh hết bài. Những người còn lại coi như thua cuộc.\n" +
                "  - Cóng Khi một người chưa đánh được lá bài nào thì người khác đã đánh hết bài.";
        luatchoi[2] = "  Một người có 10 quân và những người còn lại nhận 9 quân bài. Phần còn lại của bộ bài đặt vào giữa bàn\n" +
                "Người đi đầu (người có 10 quân) bỏ đi 1 lá bài rác trên tay của mình. Người kế tiếp có thể ăn lá bài đó nếu nó có thể hợp với bài trên tay thành một phỏm.\n" +
                "Nếu người kế tiếp không thể ăn hay không muốn ăn lá bài rác người tay trên đánh xuống, người đó phải nhận thêm 1 lá bài từ bộ bài ở giữa bàn.\n" +
                "Ván bài kết thúc khi có một người ù (Số lá bài trên tay người chơi có thể sắp xếp thành phỏm và không thừa lá bài nào, hoặc tương đương với sau khi hạ hết phỏm người đó còn 0 điểm).\n" +
                "Nếu không có ai ù, ván bài sẽ kết thúc sau 4 vòng đánh. Trước khi vứt đi lá bài rác trong vòng 4, người chơi cần trình tất cả những phỏm mình có cho mọi người biết.";
        luatchoi[3] = "  Bắt đầu mỗi ván bài, mỗi người chơi sẽ được chia 2 lá bài, người chơi chỉ có thể thấy 2 lá bài của mình, chúng được gọi là hole card.\n" +
                "- Sau đó lần lượt 5 lá bài tiếp theo sẽ được chia làm ba đợt và hiển thị trên bàn, 5 lá này đều được mở ra và mọi người đều có thể thấy nó, và chúng được gọi là community card. Đợt chia bài community cards đầu tiên sẽ là 3 lá, đợt thứ 2 và đợt chia cuối cùng, mỗi đợt là 1 lá. Và qua mỗi đợt đó, người chơi sẽ có quyền đặt cược, như vậy tính cả vòng đầu tiên, khi chỉ mới có 2 lá bài, là tổng cộng sẽ có 4 vòng cược cho các người chơi, các vòng này được gọi là betting round.";
        luatchoi[4] = "  Game sử dụng bộ bài 52 lá (từ bộ tứ 7 đến bộ tứ A).\n" +
                "+ Thứ tự đánh bài ngược chiều kim đồng hồ\n" +
                "+ Sau khi bắt đầu, bài sẽ được chia cho mỗi người trong phòng 2 cây và mỗi người sẽ được quyền lựa chọn 1 lá bài ngửa ra, còn 1 lá úp xuống\n" +
                "+ Tố tất cả: cược tất cả tiền bạn có. Số tiền này không vượt quá mức cược tối đa.\n" +
                "+ Theo: Khi bạn nhấn Theo, bạn sẽ cược thêm số tiền bằng với số tiền người trước đã Tố.\n" +
                "+ Úp bỏ: Trong trường hợp bài của bạn quá yếu so với đối phương hoặc bạn muốn bỏ cuộc, bạn có thể sử dụng nút Úp bỏ. Lúc này bạn sẽ bị mất số gold mà mình đã đặt cược.\n" +
                "+ Sau khi mỗi người đã có đủ 5 lá, người có bộ bài lớn nhất sẽ là người thắng\n" +
                "+ Trong trường hợp hai người chơi có bộ bài giống hệt nhau về số, trật tự chất của bài Bridge sẽ quyết định: Bích > Cơ > Rô > Tép/Chuồn";
        luatchoi[5] = "  Phải có ít nhất từ 2 người chơi để tham gia chơi Liêng. Trước khi chia bài, tất cả người chơi sẽ bỏ ra một số tiền bằng nhau (Tiền sàn).\n" +
                "- Mỗi người chơi sẽ được chia 3 lá và ba lá bài này đối thủ không hề biết trước.\n" +
                "- Sau đó người chơi bắt đầu đặt cược. Chỉ có một vòng cược duy nhất.\n" +
                "- Sau khi mọi người đặt tiền cược, người nào có bộ bài mang giá trị cao nhất sẽ là người thắng cuộc.\n";
        luatchoi[6] = "  Bộ bài Game 3 cây Online gồm 36 cây sau khi loại bỏ các quân bài 10, J (bồi), Q (đầm), K (già).\n" +
                "- Số lượng người chơi giới hạn: từ 2 đến 12 người.\n" +
                "- Sau khi người chơi đặt cược, ván bài được bắt đầu.\n" +
                "- Mỗi người chơi được chia lần lượt 3 quân bài ngẫu nhiên, tính tổng điểm 3 lá bài và trừ đi bội số của 10 (lấy phân lẻ) làm kết quả so sánh.\n" +
                "- Nếu điểm bằng nhau sẽ so sánh từng quân bài của hai bên. Trước tiên là so theo chất theo thứ tự Rô, Cơ, Tép, Bích. Sau đó so theo con số của chất, lớn ăn bé. Trường hợp đặc biệt, bài có Át rô là bài có chất cao nhất\n";
        luatchoi[7] = "  Người chơi có 65s để sắp xếp bài của mình trước khi đọ bài với những người chơi còn lại trong ván chơi đánh bài mậu binh.\n Mỗi người chơi sẽ được chia 13 lá bài, được chia thành 3 chi. Chi đầu và giữa gồm 5 lá bài. Chi cuối gồm 3 lá bài.\n Yêu cầu người chơi đánh bài mậu binh phải sắp xếp sao cho chi trước mạnh hơn chi sau. Nếu người chơi đánh bài không tuân thủ đúng quy tắc rất dễ bị hệ thống đánh dấu là Binh Lủng tương đương với ván bài sập làng.";
        luatchoi[8] = "  Điểm, Dịch\n" +
                "Mỗi cước được quy định tương ứng với số Điểm và số Dịch\n" +
                "Khi ù (xướng đúng), dựa vào các cước xướng sẽ tính ra số điểm tổng, nhân tổng này với số tiền cho mỗi điểm sẽ ra số tiền mỗi người thua phải mất cho người ù.\n\n" +
                "Điểm tổng được tính như sau:\n" +
                "+ Nếu chỉ xướng 1 cước thì điểm tổng = Điểm của cước đó.\n" +
                "+ Nếu xướng nhiều cước thì điểm tổng = Điểm của cước có điểm lớn nhất + tổng số Dịch của các cước còn lại.\n" +
                "+ Nếu có xướng cước Thập thành thì điểm tổng luôn được tính = điểm của Thập thành (12) + điểm (chứ không phải dịch!) của các cước có gà (xem bên dưới) + dịch của các cước còn lại (các cước không có gà).\n\n" +
                "Điểm và dịch của các cước như sau:\n" +
                "Xuông: 2 điểm, không dịch\n" +
                "Thông, Chì, Có Thiên khai, Có Chíu: 3 điểm, 1 dịch\n" +
                "Thiên ù, Địa ù, Chíu ù, Có Bòn ,Ù bòn, Bạch thủ, Tôm: 4 điểm, 1 dịch\n" +
                "Lèo: 5 điểm, 2 dịch\n" +
                "Bạch thủ chi: 6 điểm, 3 dịch\n" +
                "Bạch định: 7 điểm, 4 dịch\n" +
                "Tám đỏ: 8 điểm, 5 dịch\n" +
                "Thập thành = Kính tứ Chi = Không chắn: Tính như 8 đỏ 2 lèo = 12 điểm, 9 dịch\n" +
                "Hoa rơi cửa phật = Cá lội Sân Đình = 10 xuông: 20 điểm, 17 dịch\n" +
                "Ngư ông bắt cá = Nhà lầu xe hơi hoa rơi cửa phật = 15 xuông: 30 điểm\n\n" +
                "Ví dụ tính điểm: Chì Thập thành Bạch định = 12 (điểm Thập thành) + 7 (điểm Bạch định) + 1 (dịch Chì) = 20 điểm.\n\n" +
                "Cước có gà\n" +
                "Nếu chơi gà thì điểm tổng được cộng thêm với số gà * số điểm cho mỗi gà (thường là 5 điểm)\n" +
                "Những (tổ hợp) cước sau được tính có gà:\n" +
                "+ Ù bòn bạch thủ\n" +
                "+ Ù bòn bạch thủ chi\n" +
                "+ Thập thành\n" +
                "+ Kính tứ chi\n" +
                "+ Bạch định\n" +
                "+ Tám đỏ\n" +
                "+ Bạch thủ chi\n" +
                "+ Không chắn\n" +
                "+ Hoa rơi cửa phật\n" +
                "+ Cá lội Sân Đình\n" +
                "+ Nhà lầu xe hơi, hoa rơi cửa phật\n" +
                "+ Ngư ông bắt cá\n" +
                "+ Chì bạch thủ\n" +
                "+ Chì bạch thủ chi: 2 gà\n" +
                "Báo\n" +
                "Người bị báo không được đánh hay ù nữa (chỉ bốc/ rồi dưới), và chờ đến khi ván kết thúc sẽ phải thay làng trả tiền cho người ù: Trả cho người ù 1 lượng tiền bằng với trường hợp người ù được hưởng khi không có ai bị báo.\n" +
                "Hy hữu:\n" +
                "+ Người ù lại xướng sai thì (những) người bị bắt báo không phải trả tiền, nhưng tiền người ù xướng sai chỉ được chia cho những người không bị bắt báo.\n" +
                "\n" +
                "+ Có nhiều người bị bắt báo trong 1 ván: Mỗi người đều phải trả cho người ù 1 lượng tiền bằng với trường hợp người ù được hưởng khi không có ai bị báo.\n" +
                "\n" +
                "Xướng sai, xướng thiếu cước bắt buộc phải xướng\n" +
                "Xướng sai là xướng thừa cước mình không có.\n" +
                "\n" +
                "Có một số cước bắt buộc phải xướng, nếu ù cước đó mà không xướng thì cũng là phạm lỗi.\n" +
                "Những cước buộc phải xướng là: Thiên ù, Chíu ù, Ù bòn, Bạch thủ, Bạch thủ Chi.\n" +
                "\n" +
                "Ngoại lệ:\n" +
                "+ Thiên ù bạch thủ thì cho phép xướng thiếu cước bạch thủ.\n" +
                "+ Các cước Hoa, Nhà, Cá: Có thể không xướng, nhưng khi đó phải xướng Bạch thủ (sẽ chỉ được tính tiền là Bạch thủ).\n" +
                "Ví dụ: Đúng là ù Hoa. Xướng Hoa thì được ăn Hoa. Không xướng Hoa mà xướng Bạch thủ thì được ăn Bạch thủ. Không xướng cả Hoa lẫn Bạch thủ thì là xướng thiếu cước.\n" +
                "Chú ý: Nếu xướng cả Hoa lẫn Bạch thủ và/hoặc Chì thì cũng là xướng sai. Tuy nhiên, vì 3 cước Hoa, Nhà, Cá hơi khó nên Nhất Ăn Tất cho phép xướng như thế (Nhưng chỉ tính tiền cước Hoa/Nhà/Cá chứ không cộng cả Bạch thủ/Chì. Và, tất nhiên nếu không phải Hoa mà xướng Hoa thì là sai => đền)\n" +
                "\n" +
                "Xướng sai hoặc thiếu cước bắt buộc phải xướng sẽ phải đền tiền cho làng: Đền cho mỗi người bằng số tiền tương ứng với cước mình xướng.\n" +
                "\n" +
                "Ù thiếu điểm\n" +
                "Tùy làng có thể quy định thêm không chơi ù xuông, hoặc không chơi ù dưới 4 điểm.\n" +
                "Khi đó, nếu ai ù mà xướng thiếu điểm sẽ bị phạt bằng 8 đỏ 2 lèo.\n" +
                "Nếu ù thiếu điểm mà xướng sai để đủ điểm thì cũng vẫn bị phạt 8 đỏ 2 lèo.\n" +
                "Nếu sử dụng chức năng xướng ù tự động bạn sẽ bị thu phế 10% của ván đánh.";
        luatchoi[9] = "  Bước 1: Chọn nút Dự đoán Tài hoặc Xiu *\n" +
                "  Bước 2: Nhập số XU muốn dự đoán\n" +
                "  Bước 3: Chọn nút Đồng ý để xác nhận **\n" +
                "  Bước 4: Theo dõi kết quả để biết Thắng hay Thua.***\n\n" +
                "  (*) Tài: >= 11 điểm; Xỉu: <=10 điểm\n\n" +
                "  (**) Cách chơi game:\n" +
                "         - Tham gia dự đoán phiên chơi về tải hoặc xỉu.\n" +
                "         - Khi kết thu\u0301c mời gian lựa chọn, nếu số XU 2 bên chênh lệch. sô\u0301 chênh lê\u0323ch sẽ được hoa\u0300n tra\u0309 cho người chơi (ưu tiên người chơi dự đoán sớm hon)\n" +
                "         - Ngươ\u0300i chơi dự đoán tối thiểu là 100 và tối đa là số dư tài khoản.\n\n" +
                "  (***) Trả thưởng khi có kết quả:\n" +
                "         - Hệ thống se\u0303 tính phí 5% số XU dưa trên tiền thắng.\n" +
                "         - Có thẻ chọn nút (!) để xem lịch sử gỉao dịch.\n" +
                "         - Có thể chọn cúp để xem bảng xếp hạng.\n";
        luatchoi[10] = "  Bước 1: Chọn mệnh giá\n" +
                "  Bước 2: Click vào cần gạt và đợi hiện kết quả";
        // Left empty because entry 11 shows its help through the picture pane, which covers the
        // label area.
        luatchoi[11] = "";
        // Sets the starting state by hand, like resetButton(0): the first button gets the
        // highlighted drawable and its rules fill the label. Both overlays are already hidden at
        // this point.
        btn_luatchoi[0].image.setDrawable(ResourceManager.shared().skinMain.getDrawable("button_event1"));
        label.setText(luatchoi[0]);

        // Added after both scroll panes so it draws above them, 10 px right of and 5 px above the
        // right panel's corner. It stays hidden until entry 10 is chosen.
        img_LuatChoi = new Image(ResourceManager.shared().atlasMain.findRegion("luatchoi"));
        addActor(img_LuatChoi);
        img_LuatChoi.setPosition(bkg2.getX() + 10, bkg2.getY() + 5);

        // Closes the panel by calling onHide on the owning dialog passed to the constructor, not
        // by removing this group.
        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                GroupHuongDan.this.dialog.onHide();
            }
        };
        // Placed flush with the top-right corner of the panel, over the header.
        btnCancel.setPosition(this.getWidth() - btnCancel.getWidth(), this.getHeight() - btnCancel.getHeight());
        this.addActor(btnCancel);

        // Hidden only here at the end, after its position has been set, so the panel opens on
        // plain text.
        img_LuatChoi.setVisible(false);
    }

    /**
     * Switches the panel to entry i. Both overlays are hidden first, so that only the one matching
     * the new index ends up visible. Every button is then reset to the normal drawable before the
     * selected one is highlighted, and the label gets that entry's text. The callers in this group
     * pass 0 to 11; any other value fails when the arrays are indexed.
     */
    public void resetButton(int i) {
        img_LuatChoi.setVisible(false);
        scrollHelpPhucSinh.setVisible(false);
        for (int j = 0; j < btn_luatchoi.length; j++) {
            btn_luatchoi[j].image.setDrawable(ResourceManager.shared().skinMain.getDrawable("button_event2"));
        }
        btn_luatchoi[i].image.setDrawable(ResourceManager.shared().skinMain.getDrawable("button_event1"));
        label.setText(luatchoi[i]);

        // For the last three entries, scrolls the button list so its bottom row is in view; y = 0
        // in the table is its bottom. The x argument has no effect because horizontal scrolling is
        // off. The call runs through an action 0.1 s later, during this group's act updates, not
        // inside the click handler.
        if (i >= 9) {
            addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    scrollPaneButton.scrollTo(scrollPaneButton.getX(), 0, scrollPaneButton.getWidth(), scrollPaneButton.getHeight());
                }
            })));
        }
        // Entry 10 also shows the extra picture over the lower part of the text pane.
        if (i == 10) {
            img_LuatChoi.setVisible(true);
        }
        // Entry 11 shows the two-image help pane, which hides the label area, whose text for this
        // index is empty.
        if (i == 11) {
            scrollHelpPhucSinh.setVisible(true);
        }
    }
}
