/*
 * Draws an image revealed from the bottom up. setPercentLoad sets a local clip rectangle covering
 * that fraction of the height, and draw converts it to screen scissors around the children. For
 * example, 0.25 on a 200-high image shows its lowest 50 pixels.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class LogoLoading extends Group {

	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();

	public LogoLoading(TextureRegion load) {
		Image img = new Image(load);
		setSize(img.getWidth(), img.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(img);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform())
			applyTransform(batch, computeTransform());

		// Requires the group to be on a stage.
		getStage().calculateScissors(widgetAreaBounds, scissorBounds);
		// pushScissors returns false for an empty area, so nothing is drawn at 0 percent or before
		// setPercentLoad is first called. The batch is flushed before popping so buffered children
		// are clipped.
		if (ScissorStack.pushScissors(scissorBounds)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			ScissorStack.popScissors();
		}
		if (isTransform())
			resetTransform(batch);
	}

	public void setPercentLoad(float percent) {
		widgetAreaBounds.set(0, 0, getWidth(), getHeight() * percent);
	}
}
