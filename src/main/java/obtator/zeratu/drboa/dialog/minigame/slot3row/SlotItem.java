/*
 * Draws one reel symbol as an atlas region, using either its normal or its blurred frame for the
 * current id. Its size starts as the trung2 region, and the overridden size setters re-centre the
 * origin so that scale and rotation in draw pivot on the middle.
 */
package obtator.zeratu.drboa.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import obtator.zeratu.drboa.manager.ResourceManager;

public class SlotItem extends Actor {
	private int id;
	private TextureRegion regionItem;
	/**
	 * Both size helpers look up the trung2 region in the atlas on every call.
	 */
	public static float _H(){
		return ResourceManager.shared().atlasMain.findRegion("trung2").getRegionHeight();
	}
	public static float _W(){
		return ResourceManager.shared().atlasMain.findRegion("trung2").getRegionWidth();
	}
	private boolean isBlur;

	public SlotItem() {
		regionItem = ResourceManager.shared().atlasMain.findRegion("trung2");
		setWidth(regionItem.getRegionWidth());
		setHeight(regionItem.getRegionHeight());
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		setOrigin(getWidth()/2, getHeight()/2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(regionItem, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		// The id is clamped to 0–10 and region n+1 is used, so 12 becomes 10 ("trung11") and -1
		// becomes 0 ("trung1").
		if (id > 10) {
			id = 10;
		}
		if (id < 0) {
			id = 0;
		}
		this.id = id;
		regionItem = ResourceManager.shared().atlasMain.findRegion("trung" + (id + 1));
		// Reapplies the stored blur flag, so changing the id keeps the current normal or blurred
		// look.
		setBlur(isBlur);

	}

	/**
	 * Swaps only the texture region between "trungblur" and "trung" plus id+1; the actor size is
	 * left unchanged.
	 */
	public void setBlur(boolean isBlur) {
		this.isBlur = isBlur;
		if (isBlur) {
			regionItem = ResourceManager.shared().atlasMain.findRegion("trungblur" + (id + 1));
		} else {
			regionItem = ResourceManager.shared().atlasMain.findRegion("trung" + (id + 1));
		}
	}
}
