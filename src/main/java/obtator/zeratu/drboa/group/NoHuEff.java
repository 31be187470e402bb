/*
 * Plays a coin burst. On the first call startEff builds 70 hidden coin images, each from a random
 * one of five coin regions. Each call then resets every coin to the origin, visible, with a random
 * velocity. Each coin moves itself under constant downward gravity and hides after three seconds.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

import obtator.zeratu.drboa.manager.ResourceManager;

public class NoHuEff extends Group{
	
	public NoHuEff() {
		setTouchable(Touchable.disabled);
	}
	@Override
	public void act(float delta) {
		super.act(delta);

	}
	MyImage [] image;
	public void startEff(){
		
		Random r= new Random();
		// The coins are built once and reused, so repeated bursts add no new actors.
		if(image==null){
			image= new MyImage[70];
			for (int i = 0; i < image.length; i++) {
				image[i]=new MyImage(ResourceManager.shared().atlasMain.findRegion("coin"+(r.nextInt(5)+1)));
				addActor(image[i]);
			}
		}
		for (int i = 0; i < image.length; i++) {
			image[i].setVisible(true);
			image[i].setPosition(0,0);
			// nextInt(1600) yields 0 to 1599, so each velocity component lies from -799 to 800
			// units per second.
			image[i].velocity = new Vector2(800-r.nextInt(1600), 800-r.nextInt(1600));
			image[i].lifeTime=0;
		}
		
	}
	private class MyImage extends Image{
		float lifeTime;
		/**
		 * Pulls downward at 1500 units per second squared; velocity is updated before position on
		 * each frame.
		 */
		Vector2 gravity= new Vector2(0,-1500);
		Vector2 velocity = new Vector2();
	
		public MyImage(TextureRegion rerion) {
			super(rerion);
			setVisible(false);
		}
		@Override
		public void act(float delta) {
			super.act(delta);
			if(this.isVisible()){
				velocity.x += gravity.x * delta;
				velocity.y += gravity.y * delta;
				float x=this.getX() + velocity.x*delta;
				float y=this.getY() + velocity.y*delta;
				setPosition(x,y);
				lifeTime+=delta;
				// hide the coin after three seconds of flight
				if(lifeTime>3){
					lifeTime=0;
					setVisible(false);
				}
			}
		}
		
	}

}
