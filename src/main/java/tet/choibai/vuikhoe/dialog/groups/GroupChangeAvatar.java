/*
 * Builds the avatar picker: a scrolling grid of 15 avatar images, avatar1 to avatar15, under a
 * title and a close button. Picking one calls SendData.onUpdateProfile with 2 and the avatar's
 * zero-based index as text, stores that index in mainInfo.gender, hides the info dialog on
 * mainScreen and closes this dialog.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupChangeAvatar extends BaseGroup {

    public GroupChangeAvatar(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {

        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,
                20, 20, 100, 20));
        bkg.setSize(MainGame._WIDGTH - 150, 500);

        addActor(bkg);

        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2,
                getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label = new Label("THAY AVATAR", new LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label.setWidth(getWidth() - 30);
        label.setPosition(15, getHeight()
                - 50);
        label.setAlignment(Align.center);
        addActor(label);

        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnClose.setPosition(
                getWidth() - btnClose.getWidth(),
                getHeight()
                        - btnClose.getHeight());
        addActor(btnClose);

        Table table = new Table();
        ScrollPane scroll = new ScrollPane(table, ResourceManager.shared().skinMain);
        scroll.setScrollingDisabled(true, false);
        // Fills the panel below the title strip, 20 pixels in from each side and 10 from the
        // bottom.
        scroll.setSize(getWidth() - 40, getHeight() - 60);
        scroll.setPosition(20, 10);
        addActor(scroll);

        for (int i = 0;i < 15;i++) {
            Group gr = new Group();
            Image khungavata = new Image(ResourceManager.shared().atlasMain.findRegion("thoigian_bg"));
            khungavata.setTouchable(Touchable.disabled);
            // Zero-based: the button showing avatar1 sends "0".
            final byte id = (byte)i;
            final MyButton avata = new MyButton(ResourceManager.shared().atlasMain.findRegion("avatar" + (i + 1))) {
                @Override
                public void precessClicked() {
                    // The index goes to the server as a decimal string and is written locally at
                    // the same time.
                    SendData.onUpdateProfile(2, "" + id);
                    BaseInfo.gI().mainInfo.gender = id;
                    mainGame.mainScreen.dialogThongTin.hide();
                    dialog.onHide();
                }
            };
            // The frame is added after the avatar so it draws on top; being untouchable, it lets
            // clicks reach the button beneath.
            gr.addActor(avata);
            gr.addActor(khungavata);
            khungavata.setSize(120 , 120);
            avata.setSize(khungavata.getWidth() - 14, khungavata.getHeight() - 14);
            avata.setPosition(7, 9);
            // Cells are 140x130: the 120-pixel frame plus spacing.
            gr.setSize(khungavata.getWidth() + 20, khungavata.getHeight() + 10);
            // A row starts at i = 0, 5 and 10, giving three rows of five.
            if (i % 5 == 0) {
                table.row();
            }
            table.add(gr);
        }

    }
}
