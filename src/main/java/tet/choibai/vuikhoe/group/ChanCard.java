/*
 * Draws one card as a group of two same-size images: the face, chosen from the atlas by id, and a
 * half-transparent black overlay shown when the card is marked mo. Each frame, act slides both
 * images up while the card is chosen and back down when it is not. setId resets that lift so that
 * a reused actor starts flat.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import tet.choibai.vuikhoe.manager.ResourceManager;

public class ChanCard extends Group {

	private int id;

	/**
	 * Uses the same 0.8 scale of the "chanbaiup" region as the constructor, so ChanArrayCard's
	 * spacing matches the actual card width.
	 */
	public static float _W() {
		return (ResourceManager.shared().atlasMain.findRegion("chanbaiup").getRegionWidth() * 0.8f);
	}

	public static float _H() {
		return (ResourceManager.shared().atlasMain.findRegion("chanbaiup").getRegionHeight() * 0.8f);
	}

	private Image regionCardMo;
	private Image regionCard;
	private boolean isCardMo;// true - mo, false - khong mo

	public ChanCard() {
		regionCardMo = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
		regionCard = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
		regionCardMo.setTouchable(Touchable.disabled);
		regionCard.setTouchable(Touchable.disabled);
		isCardMo = false;
		setWidth(regionCard.getWidth() * 0.8f);
		setHeight(regionCard.getHeight() * 0.8f);
		// The origin lies below the card, so the rotations set by the fan layouts pivot around a
		// point under the cards.
		setOrigin(getWidth() / 2, -30f);
		addActor(regionCard);
		// Added after the face, so the overlay draws on top of it.
		addActor(regionCardMo);
		regionCard.setSize(getWidth(), getHeight());
		regionCardMo.setSize(getWidth(), getHeight());
		regionCardMo.setColor(0, 0, 0, 0.5f);
		setMo(false);
	}

	float deltaY = 0;

	@Override
	public void act(float delta) {
		super.act(delta);

		// a chosen card slides up to 30 units, otherwise it slides back down
		if (isChoose) {
			if (deltaY < 30) {
				// Moves at 200 units per second of frame time, snapping to 30 at the top and 0 at
				// the bottom.
				deltaY += 200.0f * Gdx.app.getGraphics().getDeltaTime();
			} else {
				deltaY = 30;
			}
		} else {
			if (deltaY > 0) {
				deltaY -= 200.0f * Gdx.app.getGraphics().getDeltaTime();
			} else {
				deltaY = 0;
			}
		}
		// Both images move together so the overlay stays over the face.
		regionCard.setPosition(0, deltaY);
		regionCardMo.setPosition(0, deltaY);

	}

	public static int[] cardPaint;
	public boolean isChoose;

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public int getId() {
		return this.id;
	}
	
	 /**
	  * Positive ids are divided by 4 before naming. Results above 25 or below 0 show "chanbaiup",
	  * and indices below 9 get a leading zero: id 0 gives "chan01", 10 gives "chan03", and 40
	  * gives "chan11".
	  */
	 public static String getNameDraw(int id)
	    {
		 	if(id > 0)
		 	{
		 		id /= 4;
		 	}
	        if (id > 25)
	        {
	            id = -1;
	        }
	        if (id < 0)
	            id = -1;
	        String name;
	        if (id < 9)
	        {
	            name = "chan0" + (id + 1);
	        }
	        else
	        {
	            name = "chan" + (id + 1);
	        }

	        if (id == -1)
	        {
	            name = "chanbaiup";
	        }
	        return name;
	    }

	public void setId(int id) {
		this.id = id;
		TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().atlasMain
				.findRegion(getNameDraw(id)));
		regionCard.setDrawable(textDraw);
		regionCard.setPosition(0, 0);
		regionCard.setSize(getWidth(), getHeight());
		// Reset so that a slot reused for a new id starts unchosen and unlifted.
		isChoose = false;
		deltaY  = 0;
	}

	public void setMo(boolean isCardMo) {
		this.isCardMo = isCardMo;
		regionCardMo.setVisible(isCardMo);
	}

	public boolean isMo() {
		return this.isCardMo;
	}
}
