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

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

/**
 * Shows the 15 avatar images in a scrolling grid of five per row, each under a frame. Clicking one
 * sends a profile update with the avatar index, stores that index locally, and closes both the
 * dialog held as dialogThongTin on the main screen and this dialog.
 */
public class GroupChangeAvatar extends BaseGroup {
    public GroupChangeAvatar(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }


    @Override
    public void initGroup() {
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        bkg.setSize(MainGame._WIDGTH - 150, 500);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label = new Label("THAY AVATAR", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label.setWidth(getWidth() - 30);
        label.setPosition(15, getHeight() - 50);
        label.setAlignment(Align.center);
        addActor(label);

        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
               dialog.onHide();
            }
        };

        btnClose.setPosition(getWidth() - btnClose.getWidth(), getHeight() - btnClose.getHeight());
        addActor(btnClose);


        // The table is filled after the pane is added; the pane picks up the rows as they are
        // added.
        Table table = new Table();
        ScrollPane scroll = new ScrollPane(table, ResourceManager.shared().skinMain);
        scroll.setScrollingDisabled(true, false);
        scroll.setSize(getWidth() - 40, getHeight() - 60);
        scroll.setPosition(20, 10);
        addActor(scroll);

        // Rows start when i % 5 == 0, at 0, 5 and 10, so the 15 avatars form three rows of five.
        for (int i = 0; i < 15; ++i) {
            Group gr = new Group();
            Image khungavata = new Image(ResourceManager.shared().atlasMain.findRegion("thoigian_bg"));
            khungavata.setTouchable(Touchable.disabled);

            // The index is captured per iteration for the click handler below.
            final byte id = (byte) i;

            // Region names run from avatar1 to avatar15 while the index sent starts at 0, so
            // avatar4 sends "3".
            MyButton avata = new MyButton(ResourceManager.shared().atlasMain.findRegion("avatar" + (i + 1))) {
                @Override
                public void precessClicked() {
                    // The first argument 2 selects which profile field the update sets; the value
                    // is the index as text.
                    SendData.onUpdateProfile(2, "" + id);
                    // Stores the same index in mainInfo.gender locally, without waiting for a
                    // server reply.
                    BaseInfo.gI().mainInfo.gender = id;

                    // Both dialogs are hidden so the screen shown before them comes back.
                    mainGame.mainScreen.dialogThongTin.hide();
                    dialog.onHide(); //Close
                }
            };

            gr.addActor(avata);
            // The frame is added after the avatar so it is drawn on top; it is untouchable, so
            // clicks still reach the avatar.
            gr.addActor(khungavata);

            khungavata.setSize(120, 120);
            avata.setSize(khungavata.getWidth() - 14, khungavata.getHeight() - 14);
            avata.setPosition(7, 9);

            // Each cell is 140 x 130, adding 20 px across and 10 px down to the 120 px frame.
            gr.setSize(khungavata.getWidth() + 20, khungavata.getHeight() + 10);
            if (i % 5 == 0)
                table.row();
            table.add(gr);

        }
    }
}
