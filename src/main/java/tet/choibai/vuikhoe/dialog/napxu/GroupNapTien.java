/*
 * Builds and runs the top-up panel of a dialog: a titled frame with three tabs (card top-up with a
 * rate table, SMS packages, and in-app products), each held in its own child group that setFocus
 * shows or hides. initGroup lays everything out once, with every size measured from the background
 * and from bkg_white1 and bkg_white2. The public methods initTyGia, init9029 and initIAP are not
 * called in this class; each clears and rebuilds its own table when called. typeCard, set by
 * setTypeCard, is shared state: it picks the card logo loaded into groupNapThe and the carrier
 * name and syntax used by the SMS buttons. temp keeps the last SMS package clicked, so that a
 * carrier change can rewrite the shown syntax, and show decides which tab buttons appear.
 */
package tet.choibai.vuikhoe.dialog.napxu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.Product;
import tet.choibai.vuikhoe.components.SMSInfo;
import tet.choibai.vuikhoe.components.TyGia;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.group.MyTab;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.HttpImageNew;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupNapTien extends BaseGroup {
    /**
     * Carrier and card-type tiles, each built with a reference back to this panel. Only vietel,
     * vina, mobi and giftcode are placed on screen, and setTypeCard clears the highlight on only
     * the first three of these.
     */
    GroupTypeCard vietel, vina, fpt, mega, ongame, mobi, sms10, sms15, giftcode;
    public Image bkg_white1;
    public Image bkg_white2;
    public Image bkgTab;
    Label labelTitle;
    /**
     * Selected carrier code. setTypeCard maps 0, 1 and 2 to the mobi, vina and vietel logo links
     * and 3 to 6 to other links. The SMS buttons map 0 to MOBIFONE and 1 to VINAPHONE, and treat 2
     * as Viettel with its own syntax.
     */
    public int typeCard;
    private ScrollPane scrollPane;
    private Table tableTyGia;
    private MyButton btn_thecao;
    private MyButton btn_sms;
    private MyButton btn_iap;
    private Group gr_thecao;
    private Group gr_sms;
    private Group gr_iap;
    private GroupTheCao groupNapThe;
    private MyTab tab;
    private Table tableTyGiaIAP;
    private Table table9029;
    private Table tableTypeCard;
    private ScrollPane scrollSMS9029;
    private ScrollPane scrollPaneTypeCard;
    private Label lb_cuphap;


    ArrayList<SMSInfo> info = new ArrayList<>();
    /**
     * Product tiles from the last initIAP call, kept so the next call can take them off gr_iap
     * before building new ones.
     */
    private Group[] productIAP;

    public GroupNapTien(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        // Height is capped at 540. On a screen 480 high the frame is 480 high; on one 720 high it
        // stays at 540.
        bkg.setSize(MainGame._WIDGTH, MainGame._HEIGHT < 540 ? MainGame._HEIGHT : 540);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        bkgTab = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkgtab"), 10, 10, 10, 10));
        // The tab area leaves a 20 margin on the left, right and bottom, and 125 at the top for
        // the title strip and tab buttons: 40 less wide and 145 less high than the frame.
        bkgTab.setSize(bkg.getWidth() - 40, bkg.getHeight() - 145);
        bkgTab.setPosition(20, 20);
        addActor(bkgTab);
        bkg_white1 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_white"), 10, 10, 10, 10));
        // The left column takes a third of the tab area and the right column two thirds, with 10
        // gaps. For a tab area 900 wide, bkg_white1 is 290 wide at x 30, and bkg_white2 is 580
        // wide at x 330, ending at 910, 10 inside the tab area's right edge.
        bkg_white1.setSize(bkgTab.getWidth() / 3 - 10, bkgTab.getHeight() - 25);
        bkg_white1.setPosition(bkgTab.getX() + 10, bkgTab.getY() + 10);
        addActor(bkg_white1);

        Image line_white1 = new Image(ResourceManager.shared().atlasMain.findRegion("line_white"));
        line_white1.setWidth(bkg_white1.getWidth());
        line_white1.setPosition(bkg_white1.getX(), bkg_white1.getY() + bkg_white1.getHeight() - 90);
        addActor(line_white1);

        bkg_white2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_white"), 10, 10, 10, 10));
        bkg_white2.setSize(bkgTab.getWidth() * 2 / 3 - 20, bkg_white1.getHeight());
        bkg_white2.setPosition(bkg_white1.getX() + bkg_white1.getWidth() + 10, bkgTab.getY() + 10);
        addActor(bkg_white2);
        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight());
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);
        labelTitle = new Label("NẠP TIỀN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        labelTitle.setWidth(getWidth() - 30);
        labelTitle.setPosition(15, getHeight() - 50);
        labelTitle.setAlignment(Align.center);
        addActor(labelTitle);
        // card selection
        initCard();
        initGroupNapThe();
        //group_thecao
        tableTyGia = new Table();
        // Card rate table in the left column, scrolling only vertically. Its width also sets the
        // row width in initTyGia and initIAP.
        scrollPane = new ScrollPane(tableTyGia, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg_white1.getWidth()-20, bkg_white1.getHeight() - 120);
        scrollPane.setPosition(bkg_white1.getX()+10, bkg_white1.getY()+15);
        gr_thecao.addActor(scrollPane);
        //group_sms
        gr_sms = new Group();
        addActor(gr_sms);
        Label.LabelStyle style2 = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label lblName = new Label("CÚ PHÁP SMS", style2);
        lblName.setWidth(bkg_white1.getWidth());
        lblName.setPosition(bkg_white1.getX(), bkg_white1.getY() + bkg_white1.getHeight() - 60);
        lblName.setTouchable(Touchable.disabled);
        lblName.setAlignment(Align.center);
        gr_sms.addActor(lblName);

        // Empty until an SMS package is clicked; then it shows the syntax and port, and
        // setTypeCard refreshes it when the carrier changes.
        lb_cuphap = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        lb_cuphap.setSize(bkg_white1.getWidth(), bkg_white1.getHeight() - 60);
        lb_cuphap.setPosition(bkg_white1.getX(), bkg_white1.getY());
        lb_cuphap.setTouchable(Touchable.disabled);
        lb_cuphap.setAlignment(Align.center);
        lb_cuphap.setFontScale(0.9f);
        gr_sms.addActor(lb_cuphap);


        Label lblName1 = new Label("Bạn hãy chọn đúng nhà mạng đang sử dụng", style2);
        lblName1.setWidth(bkg_white2.getWidth());
        lblName1.setPosition(bkg_white2.getX(), bkg_white2.getY() + bkg_white2.getHeight() - 140);
        lblName1.setTouchable(Touchable.disabled);
        lblName1.setColor(Color.YELLOW);
        lblName1.setFontScale(0.8f);

        lblName1.setAlignment(Align.center);
        gr_sms.addActor(lblName1);

        Image line_white2 = new Image(ResourceManager.shared().atlasMain.findRegion("line_white"));
        line_white2.setWidth(bkg_white2.getWidth());
        line_white2.setPosition(bkg_white2.getX(), bkg_white2.getY() + bkg_white2.getHeight() - 150);
        gr_sms.addActor(line_white2);

        // SMS package grid below the carrier picker area, leaving 150 at the top of the right
        // column for the picker and the hint line.
        table9029 = new Table();
        scrollSMS9029 = new ScrollPane(table9029, ResourceManager.shared().skinMain);
        scrollSMS9029.setScrollingDisabled(true, false);
        scrollSMS9029.setSize(bkg_white2.getWidth() - 20, bkg_white2.getHeight() - 150);
        scrollSMS9029.setPosition(bkg_white2.getX()+10, bkg_white2.getY()+5);
        gr_sms.addActor(scrollSMS9029);

        // IAP tab: rate table on the left filled by initIAP, product buttons placed directly on
        // gr_iap in the right column.
        gr_iap = new Group();
        addActor(gr_iap);
        Label lblName2 = new Label("TỈ GIÁ", style2);
        lblName2.setWidth(bkg_white1.getWidth());
        lblName2.setPosition(bkg_white1.getX(), bkg_white1.getY() + bkg_white1.getHeight() - 60);
        lblName2.setTouchable(Touchable.disabled);
        lblName2.setAlignment(Align.center);
        gr_iap.addActor(lblName2);

        tableTyGiaIAP = new Table();
        ScrollPane scrollPane1 = new ScrollPane(tableTyGiaIAP, ResourceManager.shared().skinMain);
        scrollPane1.setScrollingDisabled(true, false);
        scrollPane1.setSize(bkg_white1.getWidth()-20, bkg_white1.getHeight() - 120);
        scrollPane1.setPosition(bkg_white1.getX()+10, bkg_white1.getY()+15);
        gr_iap.addActor(scrollPane1);

        // The three tab buttons share one texture. Each only switches the visible tab through
        // setFocus with its own index.
        TextureRegion region = ResourceManager.shared().atlasMain.findRegion("button");
        btn_thecao = new MyButton(region, "THẺ CÀO", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                GroupNapTien.this.setFocus(0);
            }
        };
        btn_sms = new MyButton(region, "SMS", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                GroupNapTien.this.setFocus(1);
            }
        };

        btn_iap = new MyButton(region, "IN APP", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                GroupNapTien.this.setFocus(2);
            }
        };

        // MyTab gets all three buttons and the tab area width. setFocus passes the chosen index on
        // to it.
        tab = new MyTab(btn_thecao, btn_sms, btn_iap);
        tab.setWTab(bkgTab.getWidth());

        // Must run after initCard and initGroupNapThe, since it uses the carrier tiles and
        // groupNapThe.image. At this point temp is still null, so lb_cuphap is not touched. Code 2
        // starts the panel on the Viettel logo and syntax.
        setTypeCard(2);

        // Buttons sit side by side, left to right, 70 below the frame's top edge.
        btn_thecao.setPosition(20, bkg.getY() + bkg.getHeight() - btn_thecao.getHeight() - 70);
        addActor(btn_thecao);
        btn_sms.setPosition(btn_thecao.getX() + btn_thecao.getWidth(), btn_thecao.getY());
        addActor(btn_sms);
        btn_iap.setPosition(btn_sms.getX() + btn_sms.getWidth(), btn_thecao.getY());
        addActor(btn_iap);

        // Opens on the card tab. vietel is highlighted after setTypeCard(2), because setTypeCard
        // had just cleared every tile's highlight.
        setFocus(0);
        vietel.setFocus(true);

        // Closes through the owning dialog rather than hiding this group directly.
        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);
    }

    /**
     * Builds gr_thecao and the horizontal carrier picker. Only vietel, vina, mobi and the gift-code
     * tile are put in the picker; the other card types are created but never added.
     */
    private void initCard() {

        // Card tab group. It holds the rate title, the rate scroll pane and groupNapThe, but not
        // the carrier picker, which is added to the panel itself so that it can stay visible on
        // the SMS tab.
        gr_thecao = new Group();
        addActor(gr_thecao);
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label lblName = new Label("TỈ GIÁ", style);
        lblName.setWidth(bkg_white1.getWidth());
        lblName.setPosition(bkg_white1.getX(), bkg_white1.getY() + bkg_white1.getHeight() - 60);
        lblName.setTouchable(Touchable.disabled);
        lblName.setAlignment(Align.center);
        gr_thecao.addActor(lblName);


        // Divider under the picker, 120 below the right column's top, just under the 135-high
        // picker that overlaps the column's top edge.
        Image line_white2 = new Image(ResourceManager.shared().atlasMain.findRegion("line_white"));
        line_white2.setWidth(bkg_white2.getWidth());
        line_white2.setPosition(bkg_white2.getX(), bkg_white2.getY() + bkg_white2.getHeight() - 120);
        gr_thecao.addActor(line_white2);


        vietel = new GroupTypeCard(GroupTypeCard.TYPE.vietel, this);

        vina = new GroupTypeCard(GroupTypeCard.TYPE.vina, this);
        fpt = new GroupTypeCard(GroupTypeCard.TYPE.fpt, this);
        mega = new GroupTypeCard(GroupTypeCard.TYPE.mega, this);
        ongame = new GroupTypeCard(GroupTypeCard.TYPE.ongame, this);
        mobi = new GroupTypeCard(GroupTypeCard.TYPE.mobi, this);
        sms10 = new GroupTypeCard(GroupTypeCard.TYPE.sms10, this);
        sms15 = new GroupTypeCard(GroupTypeCard.TYPE.sms15, this);
        giftcode = new GroupTypeCard(GroupTypeCard.TYPE.giftcode, this);
        tableTypeCard = new Table();
        tableTypeCard.add(vietel);
        tableTypeCard.add(vina);
        tableTypeCard.add(mobi);
        tableTypeCard.add(giftcode);
        scrollPaneTypeCard = new ScrollPane(tableTypeCard, ResourceManager.shared().skinMain);
        // Horizontal scrolling only, so the carrier and gift-code tiles sit in one row.
        scrollPaneTypeCard.setScrollingDisabled(false, true);
        scrollPaneTypeCard.setSize(bkg_white2.getWidth()-20, 135);
        // Aligns the picker's top with the right column's top. Its 135 height reaches 135 down
        // from there.
        scrollPaneTypeCard.setPosition(bkg_white2.getX()+10, bkg_white2.getY() + bkg_white2.getHeight() - scrollPaneTypeCard.getHeight());
        addActor(scrollPaneTypeCard);
    }

    public void initTyGia(ArrayList<TyGia> infos) {
        // Cleared first, so each call replaces the rate rows instead of adding to them. An empty
        // list leaves the table empty.
        tableTyGia.clear();
        // One row per rate: the card value as a number without a unit on the left, and at x 140
        // the amount received, formatted with formatMoneyDetail.
        for (int i = 0; i < infos.size(); i++) {
            tableTyGia.row();
            Group group = new Group();
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            Label lblName = new Label("Thẻ cào " + BaseInfo.formatMoneyNoUnit(infos.get(i).nap), style);
            lblName.setTouchable(Touchable.disabled);
            lblName.setPosition(0, 0);
            lblName.setAlignment(Align.center);
            lblName.setFontScale(0.8f);
            group.addActor(lblName);
            Label lblGia = new Label(BaseInfo.formatMoneyDetail(infos.get(i).nhanduoc), style);
            lblGia.setTouchable(Touchable.disabled);
            lblGia.setPosition(140, lblName.getY());
            lblGia.setAlignment(Align.center);
            group.addActor(lblGia);
            lblGia.setFontScale(0.8f);
            // The fixed 30-high group gives each table cell its size, since plain Groups do not
            // report a preferred size from their children.
            group.setSize(scrollPane.getWidth(), 30);
            tableTyGia.add(group);
        }
    }

    public void init9029(ArrayList<SMSInfo> infos) {
        // Rebuilt on each call. A new row starts at every even index, giving two buttons per row:
        // five packages make rows of 2, 2 and 1.
        table9029.clear();
        for (int i = 0; i < infos.size(); i++) {
            if (i % 2 == 0) {
                table9029.row();
            }
            SMSInfo smsInfo = infos.get(i);
            Group group = new Group();
            // The button text shows the in-game amount received, and the yellow label on the
            // button's right half shows the price charged in đ.
            MyButton buttonNap = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_naptien_sms"), "Nạp " + BaseInfo.formatMoney(smsInfo.moneyGet), ResourceManager.shared().font, Color.WHITE, 0.7f) {
                @Override
                public void precessClicked() {
                    String telco = "VIETTEL";
                    // The syntax is the package syntax with the player id appended. Only typeCard
                    // 2 switches to syntaxVT. Any code other than 0 or 1 keeps the VIETTEL name in
                    // the prompt.
                    String syntax = smsInfo.syntax + BaseInfo.gI().mainInfo.idPlayer;
                    if (typeCard == 0) {
                        telco = "MOBIFONE";

                    } else if (typeCard == 1) {
                        telco = "VINAPHONE";
                    } else if (typeCard == 2) {
                        syntax = smsInfo.syntaxVT + BaseInfo.gI().mainInfo.idPlayer;
                    }
                    // Copied into a variable that is never reassigned, so the anonymous listener
                    // below can capture it.
                    String finalSyntax = syntax;
                    // No SMS is sent at click time. onSendSMS runs only from the confirm dialog's
                    // onChildScrDismiss callback, with this package's port.
                    mainGame.mainScreen.dialogConfirm.onShow("Nạp " + BaseInfo.formatMoneyDetail(smsInfo.moneyGet) + " " + "bằng SMS của nhà mạng "
                            + telco + "?", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            mainGame.ui.onSendSMS(finalSyntax, smsInfo.port);
                        }
                    });
                    // temp and the syntax label are updated right away, whatever the confirm
                    // dialog's outcome.
                    temp = smsInfo;

                    lb_cuphap.setText("Soạn tin" + "\n" + finalSyntax + "\n" + "Gửi đến" + "\n" + smsInfo.port);
                }
            };
            // The button's own label is squeezed into the left half, leaving the right half for
            // lblGia.
            buttonNap.label.setWidth(buttonNap.getWidth() / 2);
            group.setHeight(buttonNap.getHeight() + 10);
            group.setWidth(buttonNap.getWidth() + 20);
            group.addActor(buttonNap);
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            Label lblGia = new Label(BaseInfo.formatMoneyDetailNoUnit(smsInfo.moneyCharge) + "đ", style);
            lblGia.setColor(Color.YELLOW);
            lblGia.setTouchable(Touchable.disabled);
            lblGia.setPosition(buttonNap.getX() + buttonNap.getWidth() / 2, buttonNap.getY() + 15);
            lblGia.setFontScale(0.8f);
            lblGia.setAlignment(Align.center);
            lblGia.setWidth(buttonNap.getWidth() / 2);
            group.addActor(lblGia);
            table9029.add(group);

        }
    }

    private void initGroupNapThe() {
        // GroupTheCao is handed this panel. setTypeCard later loads a logo into its image field.
        groupNapThe = new GroupTheCao(this);
        gr_thecao.addActor(groupNapThe);
    }


    public void setTypeCard(int type) {
        // All three placed carrier tiles lose their highlight. The caller is expected to set the
        // new one, as initGroup does for vietel.
        vietel.setFocus(false);
        mobi.setFocus(false);
        vina.setFocus(false);
        typeCard = type;
        // The logo image is requested over HTTP into groupNapThe.image. Codes outside 0 to 6 load
        // nothing but still change typeCard.
        switch (typeCard) {
            case 0:
                new HttpImageNew().requestImage(Res.link_mobi, groupNapThe.image);
                break;
            case 1:
                new HttpImageNew().requestImage(Res.link_vina, groupNapThe.image);
                break;
            case 2:
                new HttpImageNew().requestImage(Res.link_vietel, groupNapThe.image);
                break;
            case 3:
                new HttpImageNew().requestImage(Res.link_vtc, groupNapThe.image);
                break;
            case 4:
                new HttpImageNew().requestImage(Res.link_fpt, groupNapThe.image);
                break;
            case 5:
                new HttpImageNew().requestImage(Res.link_mega, groupNapThe.image);
                break;
            case 6:
                new HttpImageNew().requestImage(Res.link_ongame, groupNapThe.image);
                break;
        }
        // Rewrites the shown syntax only after an SMS package has been clicked. It follows the
        // same syntax and syntaxVT rule as the SMS buttons, so the label matches the carrier now
        // selected.
        if (temp != null) {
            String syntax = temp.syntax + BaseInfo.gI().mainInfo.idPlayer;
            // Viettel uses its own SMS syntax
            if (type == 2) {
                syntax = temp.syntaxVT + BaseInfo.gI().mainInfo.idPlayer;
            }

            lb_cuphap.setText("Soạn tin" + "\n" + syntax + "\n" + "Gửi đến" + "\n" + temp.port);
        }
    }

    public void setFocus(int type) {
        // Index 0 shows the card tab and 1 the SMS tab, both with the carrier picker, since the
        // SMS syntax depends on the carrier. Index 2 shows IAP and hides the picker. Any other
        // value only changes the tab highlight.
        tab.setFocus(type);
        if (type == 0) {
            gr_thecao.setVisible(true);
            gr_sms.setVisible(false);
            gr_iap.setVisible(false);
            scrollPaneTypeCard.setVisible(true);
        } else if (type == 1) {
            gr_thecao.setVisible(false);
            gr_sms.setVisible(true);
            gr_iap.setVisible(false);
            scrollPaneTypeCard.setVisible(true);
        } else if (type == 2) {
            gr_thecao.setVisible(false);
            gr_sms.setVisible(false);
            gr_iap.setVisible(true);
            scrollPaneTypeCard.setVisible(false);
        }
    }

    /**
     * Last SMS package clicked in init9029; null until the first click.
     */
    private SMSInfo temp;

    public void initIAP(ArrayList<Product> infos) {
        // Tiles from the last call are removed from gr_iap, because, unlike the rate rows, they
        // are added to gr_iap directly and not to a cleared table.
        if (productIAP != null) {
            for (int i = 0; i < productIAP.length; i++) {
                if (productIAP[i] != null) {
                    gr_iap.removeActor(productIAP[i]);
                }
            }
        }


        productIAP = new Group[infos.size()];
        String[] imageNames = {"product1", "product2", "product3", "product4"};

        // Rate rows list the charge in $ beside the in-game amount received, one row per product.
        tableTyGiaIAP.clear();
        for (int i = 0; i < infos.size(); i++) {
            tableTyGiaIAP.row();
            Group group = new Group();
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            Label lblName = new Label(infos.get(i).moneyCharge + "$", style);
            lblName.setTouchable(Touchable.disabled);
            lblName.setPosition(30, 0);
            lblName.setAlignment(Align.center);
            lblName.setFontScale(0.8f);
            group.addActor(lblName);
            Label lblGia = new Label("=      " + BaseInfo.formatMoneyDetail(infos.get(i).moneyGet), style);
            lblGia.setTouchable(Touchable.disabled);
            lblGia.setPosition(100, lblName.getY());
            lblGia.setAlignment(Align.center);
            group.addActor(lblGia);
            lblGia.setFontScale(0.8f);
            group.setSize(scrollPane.getWidth(), 30);
            tableTyGiaIAP.add(group);
        }


        for (int i = 0; i < infos.size(); i++) {
            productIAP[i] = new Group();
            // A copy of the loop index, so each click handler captures its own product and not the
            // loop variable.
            int index = i;
            MyButton button = new MyButton(ResourceManager.shared().atlasMain.findRegion(imageNames[i])) {

                @Override
                public void precessClicked() {
                    // Payment is started with the product's key, sent through mainGame.ui.
                    mainGame.ui.onPayment(infos.get(index).key);
                }
            };
            productIAP[i].addActor(button);

            Label lblMoney = new Label(BaseInfo.formatMoneyDetailNoUnit(infos.get(i).moneyGet), new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
            lblMoney.setWidth(button.getWidth());
            lblMoney.setAlignment(Align.center);
            lblMoney.setPosition(button.getX(), button.getY() + 10);
            productIAP[i].addActor(lblMoney);

            productIAP[i].setSize(button.getWidth() + 30, button.getHeight() + 20);

            // Two tiles per row, rows going down from the right column's middle: column i % 2, row
            // i / 2. For i = 3, x is bkg_white2.x + 80 + width and y is the middle minus one tile
            // height.
            productIAP[i].setPosition(bkg_white2.getX() + 80 +  productIAP[i].getWidth() * (i % 2), bkg_white2.getY() + bkg_white2.getHeight() / 2 - productIAP[i].getHeight() * (i / 2));
            gr_iap.addActor(productIAP[i]);
        }
    }

    @Override
    public void show() {
        super.show();

        // During review all tab buttons are hidden and the IAP tab is forced, so only in-app
        // products show; tab.init is skipped in this branch.
        if (BaseInfo.gI().iosReview.inReview()) {
            //In review
            btn_thecao.setVisible(false);
            btn_sms.setVisible(false);
            btn_iap.setVisible(false);


            setFocus(2);
        } else {
            // The card tab always shows outside review. SMS and IAP appear only when their
            // chargingConfig flags are set, and tab.init then gets the card button's position.
            btn_thecao.setVisible(true);
            btn_sms.setVisible(false);
            btn_iap.setVisible(false);
            if (InfoGame.chargingConfig.isSMS9029) {
                btn_sms.setVisible(true);
            }
            if (InfoGame.chargingConfig.isIAP) {
                btn_iap.setVisible(true);
            }

            tab.init(btn_thecao.getX(), btn_thecao.getY());
        }
    }

    public void initSMS(ArrayList<SMSInfo> infos) {

    }


}
