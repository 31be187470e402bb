/*
 * Clickable button: a click first calls the listener it was given, then plays the "spine" frames
 * for about half a second before it returns to the first frame. GroupMiniPoker's listener decides
 * whether a spin request is sent, so the animation plays even when the request is refused.
 */
package obtator.zeratu.drboa.dialog.minigame.minipoker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.manager.ResourceManager;

public class Spine extends Group {
    float stateTime, speed = .05f;
    private Animation animation;
    private boolean isStart;
    TextureRegion currentFrame;
    int count;
    public ChildScrListener start;

    public Spine(ChildScrListener start) {
        this.start = start;
        animation = new Animation(speed, ResourceManager.shared().atlasMain.createSprites("spine"),
                Animation.PlayMode.LOOP_PINGPONG);
        setSize(ResourceManager.shared().atlasMain.findRegion("spine").getRegionWidth(), ResourceManager.shared().atlasMain.findRegion("spine").getRegionHeight());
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

        if(isStart) {
            // Stops once stateTime reaches 10 frames of 0.05 s = 0.5 s; the check runs before the
            // increment, so the last frame drawn may fall a little past that.
            if(stateTime>=(speed*10)) {
                isStart = false;
                stateTime = 0;
            }
            // Time advances in draw, by the frame delta, not in act.
            stateTime += Gdx.graphics.getDeltaTime();
            currentFrame = animation.getKeyFrame(stateTime, true);
            batch.draw(currentFrame, getX(), getY());
        }
        else {
            // When idle it shows the first frame.
            batch.draw(animation.getKeyFrame(0, true), getX(), getY());
        }
    }

    public void start() {
        // The listener runs before the animation restarts, so a refused spin still animates.
        start.onChildScrDismiss();
        isStart = true;
        stateTime = 0;
    }
}
