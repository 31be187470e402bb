/*
 * Full-screen dialog base: a dimmed background image covers the screen, and a content group built
 * by the subclass sits centred on top of it. The constructor calls initGroup, which must assign
 * groupDialog before the centring line runs, or that line throws NullPointerException. onShow and
 * onHide animate the group, keep isShowing in step, and add the dialog to or remove it from the
 * main screen's dialog stage.
 */
package tet.choibai.vuikhoe.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.DialogTaiXiu;
import tet.choibai.vuikhoe.dialogs.DialogConfirm;
import tet.choibai.vuikhoe.manager.ResourceManager;

public abstract class BaseDialog extends Dialog {
    public boolean isShowing = false;
    protected MainGame mainGame;
    protected BaseGroup groupDialog;
    protected Image img;

    public BaseDialog(Window.WindowStyle windowStyle, MainGame game) {
        super("", windowStyle);
        mainGame = game;
        setSize(MainGame._WIDGTH, MainGame._HEIGHT);

        img = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"));
        // The image is 100 larger than the screen on each axis and centred, so it overhangs every
        // edge by 50.
        img.setSize(MainGame._WIDGTH + 100, MainGame._HEIGHT + 100);
        // Keeps the atlas region's colour but sets alpha to 0.7, so the screen behind shows
        // through.
        img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.7f);
        img.setPosition(MainGame._WIDGTH / 2 - img.getWidth() / 2, MainGame._HEIGHT / 2 - img.getHeight() / 2);

        // Tapping the dimmed background closes the dialog, except for confirm and tai xiu dialogs
        if (!(this instanceof DialogConfirm) && !(this instanceof DialogTaiXiu)) {
            img.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    onHide();
                }
            });
        }

        Group group = new Group();
        group.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        group.addActor(img);
        add(group);

        // This call reaches the subclass override before the subclass's own field initialisers
        // have run.
        initGroup();

        groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2, getHeight() / 2 - groupDialog.getHeight() / 2);
        addActor(groupDialog);
    }

    public void onShow() {
        groupDialog.show();
        isShowing = true;
        show(mainGame.mainScreen.stageDialog);
    }

    public void onHide() {
        groupDialog.hide();
        isShowing = false;
        hide();
    }

    public abstract void initGroup();

}
