/*
 * Shows an invitation popup listing candidate profiles, each with a name, a value text and an
 * invite button. initGroup builds the frame and sets the group size, which createScollPane uses
 * for row and scroll-area sizes, so initGroup must run first. Pressing a row's invite button sends
 * the invite through SendData and removes that row. Once no rows remain, the dialog hides itself.
 * Calling show again rebuilds the list and replaces the old scroll pane.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.InviteProfile;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupMoiBan extends BaseGroup {


    private MyButton btnCancel;
    /**
     * Null until the first list is built. It is kept so a rebuild can remove the previous pane.
     */
    private ScrollPane scrollPane;


    public GroupMoiBan(final MainGame _mainGame, BaseDialog _dialog) {
        super(_mainGame, _dialog);
    }

    /**
     * Each call throws away the current rows and builds new ones from the given list.
     */
    public void show(ArrayList<InviteProfile> list) {
        createScollPane(list);
    }


    @Override
    public void initGroup() {
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        addActor(bkg);
        // Two-thirds of the game width by 540 pixels; the group copies this size on the next line.
        bkg.setSize(MainGame._WIDGTH * 2 / 3, 540);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2.0f - img_title.getWidth() / 2.0f, getHeight() - img_title.getHeight());
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);


        Label lblTitle = new Label("MỜI BẠN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        lblTitle.setWidth(getWidth() - 30);
        lblTitle.setPosition(15, getHeight() - 50);
        lblTitle.setTouchable(Touchable.disabled);
        lblTitle.setAlignment(Align.center);
        addActor(lblTitle);


        btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);
    }


    public void createScollPane(ArrayList<InviteProfile> list) {

        if (scrollPane != null) {
            removeActor(scrollPane);
        }

        // Final so each row's click listener can check whether any rows are left.
        final Table table = new Table();
        table.align(Align.top | Align.left);

        for (int i = 0; i < list.size(); i++) {

            final InviteProfile item = list.get(i);

            table.row();

            // Final because the row's own click listener removes this exact group from the table.
            final Group rowGroup = new Group();
            Image bkgRow = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
            bkgRow.setWidth(getWidth() - 30);
            bkgRow.setHeight(70);
            rowGroup.addActor(bkgRow);
            // A row is exactly as tall as its 70-pixel background, with no gap added between rows.
            rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight());

            Label lblName = new Label("" + item.full_name, ResourceManager.shared().skinMain);
            rowGroup.addActor(lblName);
            lblName.setHeight(bkgRow.getHeight());
            lblName.setAlignment(Align.center);
            lblName.setPosition(30, 0);

            // value is shown as given, with no money formatting, at a fixed x of 250.
            Label lblMoney = new Label(item.value, ResourceManager.shared().skinMain);
            rowGroup.addActor(lblMoney);
            lblMoney.setHeight(bkgRow.getHeight());
            lblMoney.setAlignment(Align.center);
            lblMoney.setPosition(250, 0);

            // The precessClicked body is empty; the invite action lives in the ClickListener added
            // below.
            final MyButton btnInvite = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_gui"), "MỜI", ResourceManager.shared().fontbutton, Color.WHITE) {
                @Override
                public void precessClicked() {
                }
            };
            // The button's actor name carries the profile's name, which the listener reads back on
            // click.
            btnInvite.setName(item.name);
            btnInvite.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The order matters: the invite is sent, the row is detached, and only then is
                    // the table checked. Removing the last row therefore empties the table and
                    // closes the dialog.
                    SendData.onInviteFriend(btnInvite.getName());
                    rowGroup.remove();
                    if (table.hasChildren() == false) {
                        dialog.onHide();
                    }
                }
            });
            // Right-aligned with a 10-pixel margin and centred vertically in the row.
            btnInvite.setPosition(rowGroup.getWidth() - btnInvite.getWidth() - 10, rowGroup.getHeight() / 2 - btnInvite.getHeight() / 2);
            rowGroup.addActor(btnInvite);

            table.add(rowGroup);
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        // 15 pixels narrower than the group on each side and 100 pixels shorter, starting 10
        // pixels above the bottom.
        scrollPane.setSize(getWidth() - 30, getHeight() - 100);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 10);
        addActor(scrollPane);

    }

}
