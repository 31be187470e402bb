/*
 * Builds the results popup: a fixed frame with a title and a close button, plus a scrollable list
 * with one row per entry of an InfoWin vector. initGroup must run first, because it sets the
 * group's size and every row and the scroll pane are measured from that size. Each call to setInfo
 * throws away the previous list and builds a new one. A row shows the entry's stt and name, its
 * hand of cards when it has one, and a signed money amount.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.Vector;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.InfoWin;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupKetQua extends BaseGroup {
    /**
     * Holds the list currently shown, so the next rebuild can take it off the group before adding
     * a new one.
     */
    private ScrollPane scrollPane;
    private MyButton btnOK;

    public GroupKetQua(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Passes straight through to createScollPane, so calling it again replaces the rows rather
     * than appending to them.
     */
    public void setInfo(Vector<InfoWin> info) {

        createScollPane(info);
    }

    @Override
    public void initGroup() {
        // Nine-patch insets keep the 100px top band and 20px edges unstretched while the frame is
        // sized to two thirds of the screen width and 540 high.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        addActor(bkg);
        bkg.setSize(MainGame._WIDGTH * 2 / 3, 540);
        // The group takes the frame's size here, and every later position uses getWidth/getHeight,
        // so this has to come before the title, the button and the rows.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));

        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight());
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label lblTitle = new Label("KẾT QUẢ", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        lblTitle.setWidth(getWidth() - 30);
        lblTitle.setPosition(15, getHeight() - 50);
        lblTitle.setTouchable(Touchable.disabled);
        lblTitle.setAlignment(Align.center);
        addActor(lblTitle);

        btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Pins the close button flush to the top-right corner; clicking it hides the whole dialog.
        btnOK.setPosition(getWidth() - btnOK.getWidth(), getHeight() - btnOK.getHeight());
        addActor(btnOK);
    }

    public void createScollPane(Vector<InfoWin> info) {

        // Skipped on the first call, when no list exists yet.
        if (scrollPane != null)
            removeActor(scrollPane);

        Table table = new Table();
        table.align(Align.top | Align.left);
        for (int i = 0; i < info.size(); i++) {
            InfoWin item = info.get(i);
            // Starting a new table row before each add stacks the rows in a single column.
            table.row();

            Group rowGroup = new Group();
            Image bkgRow = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
            bkgRow.setWidth(getWidth() - 40);
            bkgRow.setHeight(80);
            rowGroup.addActor(bkgRow);
            // The group is 10px taller than its 80px background, which leaves a gap between
            // stacked rows.
            rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 10);

            String name = item.stt + item.name;
            // Marks the local player's own row with a suffix.
            if (item.isMe) {
                name += " (Tôi)";
            }
            Label lblName = new Label(name, ResourceManager.shared().skinMain);
            rowGroup.addActor(lblName);
            lblName.setHeight(rowGroup.getHeight());
            lblName.setAlignment(Align.left);
            lblName.setPosition(20, -5);
            lblName.setWidth(160);
            lblName.setWrap(true);

            // The card strip is added only for entries that carry a hand, so the row still lays
            // out when cardsHand is null.
            if (item.cardsHand != null) {
                ArrayCard arrCard = new ArrayCard(1, (int) rowGroup.getWidth() / 2 - 60, true, 13, false, false, mainGame, MainScreen.getTypeCard(mainGame.gameID));
                arrCard.setArrCard(item.cardsHand);
                arrCard.setPosition(180, 12);
                rowGroup.addActor(arrCard);
            }

            Label lblMoney = new Label(BaseInfo.formatMoneyDetail(item.money), ResourceManager.shared().skinMain);

            // The sign is added here and the magnitude is always formatted as positive; for
            // example, -5000 becomes "-" plus the formatted 5000 in white. Zero counts as a gain
            // and shows "+" in yellow.
            if (item.money >= 0) {
                lblMoney.setColor(Color.YELLOW);
                lblMoney.setText("+" + BaseInfo.formatMoneyDetail(item.money));
            } else {
                lblMoney.setColor(Color.WHITE);
                lblMoney.setText("-" + BaseInfo.formatMoneyDetail(-item.money));
            }
            rowGroup.addActor(lblMoney);
            lblMoney.setHeight(rowGroup.getHeight());
            lblMoney.setPosition(rowGroup.getWidth() / 2 + 160, -5);

            table.add(rowGroup);
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Scrolling is vertical only; the pane is 40px narrower and 80px shorter than the frame
        // and sits 10px above the bottom.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(getWidth() - 40, getHeight() - 80);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 10);
        addActor(scrollPane);
    }

}
