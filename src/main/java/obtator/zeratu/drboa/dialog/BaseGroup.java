/*
 * Base for dialog content groups: it links each group to its owning BaseDialog and runs initGroup
 * from the constructor. show pops the group in from scale 0 over 0.2 seconds, and hide fades it
 * out over 0.2 seconds, then clears the dialog's isShowing flag.
 */
package obtator.zeratu.drboa.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import obtator.zeratu.drboa.MainGame;

public abstract class BaseGroup extends Group{
    public MainGame mainGame;
    public BaseDialog dialog;

    public BaseGroup(MainGame game,BaseDialog dialog){
        mainGame = game;
        this.dialog = dialog;
        initGroup();
    }

    public abstract void initGroup();
    public void show(){
        // Stops any running show or hide animation so the two never overlap.
        clearActions();
        // Restores full alpha, because an earlier hide left the group transparent.
        setColor(1, 1, 1, 1);
        setScale(0);
        addAction(Actions.scaleTo(1, 1, 0.2f));
    }

    public void hide(){
        clearActions();
        addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                dialog.isShowing = false;
            }
        })));
    }


}
