/*
 * Shows a waiting spinner centred on the screen while its dialog is showing, turning it 5 degrees
 * clockwise on each act call, and hides the dialog once 15 seconds have passed since show reset
 * the timer.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;

public class GroupWaiting extends BaseGroup {
    public GroupWaiting(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    Sprite xoay2;

    @Override
    public void initGroup() {
        xoay2 = new Sprite(ResourceManager.shared().atlasMain.findRegion("xoay2"));
        xoay2.setPosition(MainGame._WIDGTH / 2 - xoay2.getWidth() / 2, MainGame._HEIGHT / 2 - xoay2.getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The spinner is drawn only while the dialog reports it is showing.
        if (dialog.isShowing) {
            xoay2.draw(batch);
        }
    }

    private float count = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        count += delta;
        // count adds up frame deltas in seconds, so the dialog hides about 15 seconds after the
        // last show.
        if (count >= 15) {
            dialog.onHide();
        }
        xoay2.rotate(-5);
    }

    @Override
    public void show() {
        super.show();
        count = 0;
    }
}
