/*
 * Draws one reel symbol as a single atlas region, chosen by a numeric id and a blur flag that
 * swaps in a motion-blurred variant. The region is drawn with the actor's position, size, scale
 * and rotation, around an origin that every size setter keeps at the centre. The static helpers
 * report the default symbol's pixel size, so reels can be laid out before any item exists.
 */
package tet.choibai.vuikhoe.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import tet.choibai.vuikhoe.manager.ResourceManager;

public class SlotItem extends Actor {
	private boolean isBlur;
	private int id;
	/**
	 * Shows the first symbol until setId or setBlur picks another region.
	 */
	private TextureRegion regionItem = ResourceManager.shared().atlasMain.findRegion("trung2");

	public static float _H() {
		return ResourceManager.shared().atlasMain.findRegion("trung2").getRegionHeight();
	}

	public static float _W() {
		return ResourceManager.shared().atlasMain.findRegion("trung2").getRegionWidth();
	}

	public SlotItem() {
		setWidth(regionItem.getRegionWidth());
		setHeight(regionItem.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(regionItem, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}

	public int getId() {
		return id;
	}

	/**
	 * Clamps the id to 0–10, so region names run from trung1 to trung11; for example, 12 becomes
	 * 10 and picks "trung11". It then reapplies the current blur flag so the blurred variant is
	 * kept.
	 */
	public void setId(int id) {
		if (id > 10) {
			id = 10;
		}
		if (id < 0) {
			id = 0;
		}
		this.id = id;
		regionItem = ResourceManager.shared().atlasMain.findRegion("trung" + (id + 1));
		setBlur(isBlur);
	}

	public void setBlur(boolean isBlur) {
		this.isBlur = isBlur;

		if (isBlur) {
			regionItem = ResourceManager.shared().atlasMain.findRegion("trungblur" + (id + 1));
		} else {
			regionItem = ResourceManager.shared().atlasMain.findRegion("trung" + (id + 1));
		}
	}
}
