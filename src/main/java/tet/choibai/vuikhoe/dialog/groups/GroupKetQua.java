/*
 * Shows a results popup with one row per InfoWin entry, each holding a name, an optional hand of
 * cards and a signed money amount. initGroup builds the fixed frame (background, title, close
 * button) and sets the group's size. createScollPane reads that size to size each row and the
 * scroll area, so initGroup must run before setInfo. Each setInfo call rebuilds the whole list and
 * swaps out the previous scroll pane.
 */
package tet.choibai.vuikhoe.dialog.groups;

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

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.InfoWin;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupKetQua extends BaseGroup {
    private MyButton btnOK;
    /**
     * Null until the first list is built. It is kept so the next createScollPane call can remove
     * the old list before adding a new one.
     */
    private ScrollPane scrollPane;

    public GroupKetQua(final MainGame _mainGame, BaseDialog _dialog) {
        super(_mainGame, _dialog);
    }

    public void setInfo(Vector<InfoWin> info) {
        createScollPane(info);
    }


    @Override
    public void initGroup() {
        // NinePatch takes left, right, top and bottom insets, so the top 100 pixels of the texture
        // keep their height while the middle stretches.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        addActor(bkg);
        bkg.setSize(MainGame._WIDGTH * 2 / 3, 540);
        // The group takes the background's size, and every later width and height in this class is
        // measured from it.
        setSize(bkg.getWidth(), bkg.getHeight());
        // A centred origin makes any scale or rotation applied to the group pivot around its
        // middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2.0f - img_title.getWidth() / 2.0f, getHeight() - img_title.getHeight());
        // Disabled so the title art does not catch touches aimed at the close button, which sits
        // over the same top edge.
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
        // Sits flush in the top-right corner. Clicking it only hides the owning dialog and leaves
        // the list as it is.
        btnOK.setPosition(getWidth() - btnOK.getWidth(), getHeight() - btnOK.getHeight());
        addActor(btnOK);
    }


    public void createScollPane(Vector<InfoWin> info) {

        // Without this removal, repeated calls would stack scroll panes on top of one another.
        if (scrollPane != null) {
            removeActor(scrollPane);
        }

        Table table = new Table();
        table.align(Align.top | Align.left);

        for (int i = 0; i < info.size(); i++) {

            final InfoWin item = info.get(i);

            table.row();

            Group rowGroup = new Group();
            Image bkgRow = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
            bkgRow.setWidth(getWidth() - 40);
            bkgRow.setHeight(80);
            rowGroup.addActor(bkgRow);
            // The extra 10 pixels above the 80-pixel background form the gap between rows.
            rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 10);

            String name = item.stt + item.name;
            if (item.isMe) {
                name += " (Tôi)";
            }
            Label lblName = new Label(name, ResourceManager.shared().skinMain);
            rowGroup.addActor(lblName);
            lblName.setHeight(rowGroup.getHeight());
            lblName.setAlignment(Align.left);
            // The name is capped at 160 pixels and wraps, so a long name grows downward instead of
            // running into the cards that start at x = 180.
            lblName.setPosition(20, -5);
            lblName.setWidth(160);
            lblName.setWrap(true);

            if (item.cardsHand != null) {
                // The card strip is half the row width minus 60. For a 600-pixel row that is 240
                // pixels.
                ArrayCard arrCard = new ArrayCard(1, (int) rowGroup.getWidth() / 2 - 60, true, 13, false, false, mainGame, MainScreen.getTypeCard(mainGame.gameID));
                arrCard.setArrCard(item.cardsHand);
                arrCard.setPosition(180, 12);
                rowGroup.addActor(arrCard);
            }

            Label lblMoney = new Label(BaseInfo.formatMoneyDetail(item.money), ResourceManager.shared().skinMain);
            // Zero counts as a win and gets a yellow "+". A loss is negated before formatting, so
            // the formatter only ever receives a non-negative value: -5000 is formatted as 5000
            // and prefixed with "-".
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
        // Horizontal scrolling is off, so the list only scrolls vertically.
        scrollPane.setScrollingDisabled(true, false);
        // Leaves a 20-pixel margin on each side and sits 10 pixels above the bottom edge, keeping
        // the top clear for the title.
        scrollPane.setSize(getWidth() - 40, getHeight() - 80);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 10);
        addActor(scrollPane);

    }

}
