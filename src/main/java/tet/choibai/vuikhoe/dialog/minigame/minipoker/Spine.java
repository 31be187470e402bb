/*
 * Shows the spin lever: every click runs the listener callback, then plays a short ping-pong
 * animation of the "spine" sprites. The animation time advances in draw from
 * Gdx.graphics.getDeltaTime, so it moves only while the lever is drawn. When idle, the lever shows
 * frame 0.
 */
package tet.choibai.vuikhoe.dialog.minigame.minipoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.manager.ResourceManager;

public class Spine extends Group {
    private boolean isStart;
    float speed = 0.05f;
    private Animation<TextureRegion> animation;
    TextureRegion currentFrame;
    float stateTime;

    int count;

    public ChildScrListener start;

    public Spine(ChildScrListener start) {
        this.start = start;
        // Each frame lasts 0.05 s, and the sequence plays forward and then back.
        animation = new Animation<TextureRegion>(speed, ResourceManager.shared().atlasMain.createSprites("spine"), Animation.PlayMode.LOOP_PINGPONG);
        setSize(ResourceManager.shared().atlasMain.findRegion("spine").getRegionWidth()
                , ResourceManager.shared().atlasMain.findRegion("spine").getRegionHeight());
        isStart = false;

        stateTime = 0;
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                start();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isStart) {
            // The animation stops once stateTime reaches 0.05 * 10 = 0.5 s, about ten frames.
            if (stateTime >= speed * 10) {
                isStart = false;
                stateTime = 0;
            }
            stateTime += Gdx.graphics.getDeltaTime();
            currentFrame = animation.getKeyFrame(stateTime, true);
            batch.draw(currentFrame, getX(), getY());
        } else {
            batch.draw(animation.getKeyFrame(0, true), getX(), getY());
        }
    }

    /**
     * The callback runs first and may refuse the spin, but the lever animates anyway; a click
     * during the animation starts it again from zero.
     */
    public void start() {
        start.onChildScrDismiss();
        isStart = true;
        stateTime = 0;
    }
}
