/*
 * Shows a spinning sprite centred on screen while the dialog is showing, and hides the dialog on
 * its own after 15 seconds. act adds up elapsed time and rotates the sprite, draw paints it only
 * while isShowing, and show resets the timer.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;

public class GroupWaiting extends BaseGroup {

    public GroupWaiting(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    Sprite xoay2;

    @Override
    public void initGroup() {

        xoay2 = new Sprite(ResourceManager.shared().atlasMain.findRegion("xoay2"));
        xoay2.setPosition(MainGame._WIDGTH / 2 - xoay2.getWidth() / 2,
                MainGame._HEIGHT / 2 - xoay2.getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (dialog.isShowing) {
            xoay2.draw(batch);
        }
    }

    private float count = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        count += delta;
        // Once 15 s have built up, onHide is called on each act until show resets count.
        if (count >= 15) {
            dialog.onHide();
        }
        // The sprite turns 5 degrees clockwise per frame, so its spin speed depends on the frame
        // rate.
        xoay2.rotate(-5);
    }

    @Override
    public void show() {
        super.show();
        count = 0;
    }

}
