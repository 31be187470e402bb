/*
 * Content group for a BaseDialog: the constructor builds it through initGroup, show zooms it in
 * from scale 0, and hide fades it out and then clears the dialog's isShowing flag.
 */
package tet.choibai.vuikhoe.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import tet.choibai.vuikhoe.MainGame;

public abstract class BaseGroup extends Group {
    public MainGame mainGame;
    public BaseDialog dialog;

    public BaseGroup(MainGame game, BaseDialog dialog) {
        this.mainGame = game;
        this.dialog = dialog;
        initGroup();
    }

    public void show() {
        // Cancels any running hide fade and restores full alpha, because hide leaves alpha at 0.
        clearActions();
        setColor(1, 1, 1, 1);
        setScale(0);
        addAction(Actions.scaleTo(1, 1, 0.2f));
    }

    public void hide() {
        clearActions();
        addAction(Actions.sequence(
                Actions.alpha(0, 0.2f),
                Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        dialog.isShowing = false;
                    }
                })
        ));
    }

    public abstract void initGroup();
}
