/*
 * Base for full-screen dialogs: it builds a translucent backdrop, asks the subclass for its
 * content group through initGroup, centers that group and shows or hides it on the main screen's
 * dialog stage. Clicking the backdrop closes the dialog, except for DialogConfirm and
 * DialogTaiXiu. onShow and onHide keep isShowing in step with the group's pop-in and fade-out
 * animations.
 */
package obtator.zeratu.drboa.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.minigame.taixiu.DialogTaiXiu;
import obtator.zeratu.drboa.dialogs.DialogConfirm;
import obtator.zeratu.drboa.manager.ResourceManager;

public abstract class BaseDialog extends Dialog{
    protected MainGame mainGame;
    protected Image img;
    public boolean isShowing=false;
    protected BaseGroup groupDialog;

    public BaseDialog(Window.WindowStyle windowStyle, final MainGame game) {
        super("",windowStyle);
        mainGame = game;
        setSize(MainGame._WIDGTH,MainGame._HEIGHT);
        img = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"));
        // The backdrop is 100 larger than the dialog on each axis and is centered, so it overhangs
        // every edge by 50 and leaves no gaps.
        img.setSize(MainGame._WIDGTH+100,MainGame._HEIGHT+100);
        // Keeps the image's own tint but sets alpha to 0.7 so the scene behind stays visible.
        img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.7f);
        img.setPosition(MainGame._WIDGTH / 2 - img.getWidth() / 2, MainGame._HEIGHT / 2 - img.getHeight() / 2);
        if(!(this instanceof DialogConfirm) && !(this instanceof DialogTaiXiu)) {
            img.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    onHide();
                }
            });
        }
        Group group = new Group();
        group.setSize(MainGame._WIDGTH,MainGame._HEIGHT);
        group.addActor(img);
        add(group);
        // This runs inside the superclass constructor, before the subclass's own field
        // initializers. It must assign groupDialog, or the next line throws a
        // NullPointerException.
        initGroup();
        // Centers the content: with a dialog width W and group width w, x is W/2 - w/2.
        groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2, getHeight() / 2 - groupDialog.getHeight() / 2);
        addActor(groupDialog);
    }

    public abstract void initGroup();

    public void onShow(){
        groupDialog.show();
        isShowing = true;
        show(mainGame.mainScreen.stageDialog);
    }

    public void onHide(){
        groupDialog.hide();
        isShowing = false;
        hide();
    }
}
