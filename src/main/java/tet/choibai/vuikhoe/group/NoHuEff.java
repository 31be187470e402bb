/*
 * Plays a coin burst: startEff throws 70 coin images from the group's origin with random
 * velocities, and each image falls under gravity and hides itself after three seconds.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

import tet.choibai.vuikhoe.manager.ResourceManager;

public class NoHuEff extends Group {
	MyImage[] image;

	public NoHuEff() {
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	public void startEff() {
		Random r = new Random();
		// The images are built once, with a random region from coin1 to coin5, and reused on later
		// calls.
		if(image==null){
			image = new MyImage[70];
			for (int i = 0; i < image.length; i++) {
				image[i] = new MyImage(ResourceManager.shared().atlasMain.findRegion("coin" + (r.nextInt(5) + 1)));
				addActor(image[i]);
			}	
		}
		
		
		for (int i = 0; i < image.length; i++) {
			image[i].setVisible(true);
			image[i].setPosition(0, 0);
			// Each axis gets a speed from -799 to 800 per second.
			image[i].velocity = new Vector2(800 - r.nextInt(1600), 800 - r.nextInt(1600));
			image[i].lifeTime = 0;
		}

	}

	private class MyImage extends Image {
		float lifeTime;
		Vector2 gravity = new Vector2(0, -1500);
		Vector2 velocity = new Vector2();

		public MyImage(TextureRegion region) {
			super(region);
			setVisible(false);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			if (isVisible()) {
				// Per-frame Euler step: a vertical speed of 800 becomes 50 after half a second
				// under -1500.
				velocity.x += gravity.x * delta;
				velocity.y += gravity.y * delta;
				float x = getX() + velocity.x * delta;
				float y = getY() + velocity.y * delta;
				setPosition(x, y);

				lifeTime += delta;
				if (lifeTime > 3) {
					lifeTime = 0;
					setVisible(false);
				}
			}

		}

	}

}
