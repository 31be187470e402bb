package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * Logo revealed bottom-up by clipping its children to a rectangle whose height follows the load
 * percentage.
 */
public class LogoLoading extends Group {


    /**
     * Les deux rectangles qui vont définir la zone d'affichage du widget (en chiffres non entiers, pour suivre tous
     * les mouvements)
     */
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();

    public LogoLoading(TextureRegion load) {
        Image img = new Image(load);
        setSize(img.getWidth(), img.getHeight());
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        addActor(img);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) {
            applyTransform(batch, computeTransform());
        }
        // Convert the local widget area into screen scissor bounds
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        // Nothing is drawn while the scissor area is empty, so the logo stays hidden until a
        // percentage is set.
        if (ScissorStack.pushScissors(scissorBounds)) {
            // only clip if the specified area is inside the visible area, skip otherwise
            drawChildren(batch, parentAlpha);
            // Flush before popping so batched draws are clipped by this scissor, not the outer
            // one.
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) {
            resetTransform(batch);
        }
    }


    /**
     * percent is a 0..1 fraction of the height; e.g. 0.5 on a 100-high logo shows the bottom 50.
     */
    public void setPercentLoad(float percent) {
        widgetAreaBounds.set(0, 0, getWidth(), getHeight() * percent);
    }
}
