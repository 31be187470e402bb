/*
 * Builds the invite popup: a framed title with a close button, plus a scrollable list of profiles,
 * each with an invite button. initGroup sets the group's size, and show/createScollPane then build
 * the rows against that size. Clicking an invite button sends the invite for that profile's name
 * and removes its row. The dialog hides itself once no rows are left.
 */
package obtator.zeratu.drboa.dialog.groups;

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

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.InviteProfile;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupMoiBan extends BaseGroup {

    private MyButton btnCancel;
    /**
     * Keeps the current list so that a new call to show can detach it before adding the next one.
     */
    private ScrollPane scrollPane;

    public GroupMoiBan(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Each call rebuilds the list from the given profiles and replaces what was shown before.
     */
    public void show(ArrayList<InviteProfile> list) {
        createScollPane(list);
    }

    @Override
    public void initGroup() {

        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        addActor(bkg);
        bkg.setSize(MainGame._WIDGTH * 2 / 3, 540);
        // The group size must be set before the title, the button and the rows, since they all
        // position themselves from it; the origin at the centre makes any scale or rotation pivot
        // there.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight());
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


    public void createScollPane(ArrayList<InviteProfile> lst) {

        if (scrollPane != null)
            removeActor(scrollPane);

        // Declared final so that each row's click listener can check whether the table still has
        // any rows.
        final Table table = new Table();
        table.align(Align.top | Align.left);
        for (int i = 0; i < lst.size(); i++) {

            final InviteProfile item = lst.get(i);

            table.row();

            final Group rowGroup = new Group();
            Image bkgRow = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
            // Rows are 30px narrower than the frame, matching the scroll pane width set below, and
            // have no extra spacing around the 70px background.
            bkgRow.setWidth(getWidth() - 30);
            bkgRow.setHeight(70);
            rowGroup.addActor(bkgRow);
            rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight());

            Label lblName = new Label(item.full_name + "", ResourceManager.shared().skinMain);
            rowGroup.addActor(lblName);
            lblName.setHeight(bkgRow.getHeight());
            lblName.setAlignment(Align.center);
            lblName.setPosition(30, 0);

            Label lblMoney = new Label(item.value, ResourceManager.shared().skinMain);
            rowGroup.addActor(lblMoney);
            lblMoney.setHeight(bkgRow.getHeight());
            lblMoney.setAlignment(Align.center);
            lblMoney.setPosition(250, 0);

            // precessClicked is left empty; the invite logic lives in the ClickListener added
            // below.
            final MyButton btnInvite = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_gui"), "MỜI", ResourceManager.shared().fontbutton, Color.WHITE) {
                @Override
                public void precessClicked() {
                    // handled by the ClickListener below
                }
            };

            // The profile's name is stored as the actor name, and the listener reads it back to
            // address the invite.
            btnInvite.setName(item.name);
            btnInvite.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    SendData.onInviteFriend(btnInvite.getName());
                    // The row is removed at once, so each profile can be invited only once per
                    // rebuild of the list.
                    rowGroup.remove();
                    // Once the last row has been removed the table has no children left, and the
                    // popup closes.
                    if (!table.hasChildren())
                        dialog.onHide();
                }
            });

            btnInvite.setPosition(rowGroup.getWidth() - btnInvite.getWidth() - 10, rowGroup.getHeight() / 2 - btnInvite.getHeight() / 2);
            rowGroup.addActor(btnInvite);


            table.add(rowGroup);
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        // The pane is 100px shorter than the frame, which leaves room for the title band, and it
        // scrolls only vertically.
        scrollPane.setSize(getWidth() - 30, getHeight() - 100);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 10);
        addActor(scrollPane);
    }


}
