/*
 * Shows a dice roll as a scene2d Group: three face images as children, plus a looping "xucxac"
 * animation drawn over them. show picks the faces, hides them and starts the roll. draw advances
 * stateTime each frame, and after 38 frame durations reveals the faces and stops. setInfo only
 * swaps the face images, keeping them hidden while a roll is running so that draw reveals them at
 * its end.
 */
package tet.choibai.vuikhoe.dialog.minigame.taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import tet.choibai.vuikhoe.manager.ResourceManager;

public class XucXac extends Group {
	private Animation<TextureRegion> animation;
	TextureRegion currentFrame;
	Image xucxac1;
	Image xucxac2;
	Image xucxac3;
	float timeDL;
	private boolean isStart;
	
	/**
	 * Seconds per animation frame, so 20 frames a second, and the roll lasts 38 × 1/20 = 1.9
	 * seconds.
	 */
	float speed = 1/20f;
	float stateTime;

	public XucXac() {
		animation = new Animation<TextureRegion>(speed, ResourceManager.shared().atlasMain.createSprites("xucxac"),
				Animation.PlayMode.LOOP);
		
		// The group takes the size of the first "xucxac" region, and the animation frame is drawn
		// at the group's own position.
		setSize(ResourceManager.shared().atlasMain.findRegion("xucxac").getRegionWidth(),
				ResourceManager.shared().atlasMain.findRegion("xucxac").getRegionHeight());
		xucxac1 =new Image(ResourceManager.shared().atlasMain.findRegion("xx01"));
		xucxac2 =new Image(ResourceManager.shared().atlasMain.findRegion("xx02"));
		xucxac3 =new Image(ResourceManager.shared().atlasMain.findRegion("xx03"));
		
		// Fixed offsets and rotations spread the three dice inside the group's area.
		xucxac1.setPosition(68, 90);
		xucxac2.setPosition(67, 37);
		xucxac3.setPosition(90, 53);
		xucxac2.setRotation(46);
		xucxac3.setRotation(-11);
		
		addActor(xucxac1);
		addActor(xucxac2);
		addActor(xucxac3);
		
		isStart = false;
		stateTime = 0;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Children are drawn first, and the animation frame is drawn after them, so during a roll
		// the frame sits on top while the faces are hidden.
		super.draw(batch, parentAlpha);
		if(isStart){
			// after 38 animation frames the roll ends and the dice faces are shown
			if(stateTime>=speed*38){
				xucxac3.setVisible(true);
				xucxac2.setVisible(true);
				xucxac1.setVisible(true);
				isStart = false;
				stateTime=0;
			}
			stateTime+=Gdx.graphics.getDeltaTime();
			// Looping lookup wraps stateTime over the frame count, so the animation keeps cycling
			// until the 38-frame limit is reached.
			currentFrame = animation.getKeyFrame(stateTime, true);
			batch.draw(currentFrame, getX(), getY());
		}
	}

	public void show(byte f1, byte f2, byte f3) {
		setVisible(true);
		isStart=true;
		stateTime =0;
		timeDL=0;
		xucxac3.setVisible(false);
		xucxac2.setVisible(false);
		xucxac1.setVisible(false);
		// Region names are built as "xx0" plus the face, so f1 = 4 selects "xx04".
		xucxac1.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + f1)));
		xucxac2.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + f2)));
		xucxac3.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + f3)));
	}
	/**
	 * Unlike show, this does not start or restart the roll.
	 */
	public void setInfo(ResultTaiXiu resultTaiXiu){
		if(!isStart){
			xucxac3.setVisible(true);
			xucxac2.setVisible(true);
			xucxac1.setVisible(true);
		}else{
			xucxac3.setVisible(false);
			xucxac2.setVisible(false);
			xucxac1.setVisible(false);
		}
		
		xucxac1.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + resultTaiXiu.face1)));
		xucxac2.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + resultTaiXiu.face2)));
		xucxac3.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("xx0" + resultTaiXiu.face3)));
	}
}
