/*
 * Draws a pie-shaped slice of a texture region on a scene2d stage. The slice is a triangle fan
 * from the centre to points on the region's border, rebuilt on every draw from the clamped
 * percentage. Drawing pauses the stage's batch, draws with the shared PolygonSpriteBatch under the
 * same matrices, then resumes the stage's batch.
 */
package tet.choibai.vuikhoe.player.groups;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws its region as a pie from the top clockwise, covering the given percentage (0 to 100) of
 * the circle, with its own PolygonSpriteBatch.
 */
public class ProgressCircle extends Actor {
	private static final int SEGMENTS = 60;
	private final TextureRegion region;
	private final PolygonSpriteBatch polyBatch;
	private float percentage;

	public ProgressCircle(TextureRegion region, PolygonSpriteBatch polyBatch) {
		this.region = region;
		this.polyBatch = polyBatch;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setPercentage(float percentage) {
		this.percentage = MathUtils.clamp(percentage, 0, 100);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// For example, 25 percent gives round(60 × 25 / 100) = 15 segments. Anything below about
		// 0.84 percent rounds to 0, and nothing is drawn.
		int steps = Math.round(SEGMENTS * percentage / 100f);
		if (steps == 0) return;
		float w = region.getRegionWidth(), h = region.getRegionHeight();
		// Holds the centre plus steps + 1 border points, two floats each. For 15 steps that is 17
		// points, or 34 floats.
		float[] vertices = new float[(steps + 2) * 2];
		vertices[0] = w / 2;
		vertices[1] = h / 2;
		for (int i = 0; i <= steps; i++) {
			// From 12 o'clock clockwise, onto the square the region fills.
			float angle = MathUtils.PI / 2 - MathUtils.PI2 * i / SEGMENTS;
			float x = MathUtils.cos(angle), y = MathUtils.sin(angle);
			// Divides by the larger of |x| and |y|, which pushes the unit-circle point out to the
			// square's edge. At 45°, x = y ≈ 0.707, so k ≈ 0.707 and the point lands on the corner
			// (w, h). A full pie therefore covers the whole rectangle, corners included.
			float k = 0.5f / Math.max(Math.abs(x), Math.abs(y));
			vertices[2 + i * 2] = w * (0.5f + x * k);
			vertices[3 + i * 2] = h * (0.5f + y * k);
		}
		// Triangle i joins the centre (vertex 0) with border points i + 1 and i + 2, so
		// consecutive triangles share an edge.
		short[] triangles = new short[steps * 3];
		for (int i = 0; i < steps; i++) {
			triangles[i * 3] = 0;
			triangles[i * 3 + 1] = (short) (i + 1);
			triangles[i * 3 + 2] = (short) (i + 2);
		}
		// The two batches cannot draw at the same time. Ending here and calling begin again
		// afterwards keeps the stage's later actors drawing.
		batch.end();
		polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polyBatch.setTransformMatrix(batch.getTransformMatrix());
		polyBatch.begin();
		polyBatch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		// The scale converts from region pixels to the actor's size, then applies the actor's own
		// scale.
		polyBatch.draw(new PolygonRegion(region, vertices, triangles), getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX() * getWidth() / w, getScaleY() * getHeight() / h, getRotation());
		polyBatch.end();
		batch.begin();
	}
}
