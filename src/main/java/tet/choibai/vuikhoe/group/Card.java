/*
 * Draws one card as a scene2d actor using the ResourceManager card regions. setId picks the face
 * region by sending the id through cardPaint, the table chosen by setCardType. draw shows
 * regionCardUp instead whenever isUp is set and adds a 30% black regionCardMo overlay when dimmed,
 * plus a focus frame. All of these are raised by deltaY while the card is chosen. openCard
 * combines isUp with a horizontal squash to animate turning the card.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class Card extends Actor {
	private int id;
	private TextureRegion regionCardUp;
	private TextureRegion regionCardMo;
	private TextureRegion regionCard;
	private TextureRegion regionCardFocus;
	private boolean isUp;
	public boolean isChoose;
	private boolean isCardMo;

	public boolean isFocus;

	public int[] cardPaint;
	/**
	 * Identity table used when setCardType gets 0; any other type uses aNumber.
	 */
	int[] pNumber = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
			24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50,
			51, 52, 53 };

	int[] aNumber = new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
			13, 14, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39,
			40, 52, 53 };

	/**
	 * Starts with card[52] for both faces and takes its pixel size from that region, with the
	 * origin at the centre.
	 */
	public Card(byte typeCard) {
		setCardType(typeCard);
		regionCardUp = ResourceManager.shared().card[52];
		regionCardMo = ResourceManager.shared().card[0];
		regionCard = ResourceManager.shared().card[52];
		regionCardFocus = ResourceManager.shared().atlasMain.findRegion("card_select");
		isCardMo = false;
		setWidth(regionCard.getRegionWidth());
		setHeight(regionCard.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		isFocus = false;
	}

	public void setCardType(int type) {
		if (type == 0)
			cardPaint = pNumber;
		else
			cardPaint = aNumber;
	}

	/**
	 * Natural size of the card[0] region, which ArrayCard scales for its small and normal layouts.
	 */
	public static float _H() {
		return ResourceManager.shared().card[0].getRegionHeight();
	}

	public static float _W() {
		return ResourceManager.shared().card[0].getRegionWidth();
	}

	/**
	 * The size setters re-centre the origin, so scaling and rotation pivot on the card's middle;
	 * openCard's squash relies on this.
	 */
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

	float deltaY = 0;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The lift moves at 150 px per second up to 15 px, about 2.5 px per frame at 60 fps, so it
		// tops out in about six frames. A frame that passes 15 is clamped on the next draw.
		if (isChoose) {
			if (deltaY < 15) {
				deltaY += Gdx.app.getGraphics().getDeltaTime() * 150;
			} else {
				deltaY = 15;
			}
		} else {
			if (deltaY > 0) {
				deltaY -= Gdx.app.getGraphics().getDeltaTime() * 150;
			} else {
				deltaY = 0;
			}
		}
		// The batch colour is copied so it can be restored after the dim overlay tints the batch.
		Color color = batch.getColor().cpy();
		if (isUp)
			batch.draw(regionCardUp, //
					getX(), getY() + deltaY + 0, //
					getOriginX(), getOriginY(), //
					getWidth(), getHeight(), //
					getScaleX(), getScaleY(), getRotation());
		else
			batch.draw(regionCard, //
					getX(), getY() + deltaY, //
					getOriginX(), getOriginY(), //
					getWidth(), getHeight(), //
					getScaleX(), getScaleY(), getRotation());
		if (isCardMo) {
			batch.setColor(0, 0, 0, 0.3f);
			batch.draw(regionCardMo, //
					getX(), getY() + deltaY, //
					getOriginX(), getOriginY(), //
					getWidth(), getHeight(), //
					getScaleX(), getScaleY(), getRotation());
			batch.setColor(color);
		}
		// The focus frame is inset 1.5 px left and 2 px up and drawn 3 px narrower and 4 px
		// shorter.
		if (isFocus) {
			batch.draw(regionCardFocus, //
					1.5f + getX(), 2 + (getY() + deltaY), //
					getOriginX(), getOriginY(), //
					getWidth() - 3, getHeight() - 4, //
					getScaleX(), getScaleY(), getRotation());
		}

	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public int getId() {
		return id;
	}

	public void setFocus(boolean isFocus) {
		this.isFocus = isFocus;
	}

	/**
	 * Resets face, selection and lift. The field keeps the raw id, but the region index is 53 for
	 * id 116, and any other id below 0 or above 51 uses 52.
	 */
	public void setId(int id) {
		isUp = false;
		this.id = id;
		this.isChoose = false;
		deltaY = 0;
		if (id == 116)
			regionCard = ResourceManager.shared().card[cardPaint[53]];
		else {
			if (id >= 52)
				id = 52;
			if (id < 0)
				id = 52;
			regionCard = ResourceManager.shared().card[cardPaint[id]];
		}

	}

	public void setMo(boolean isCardMo) {
		this.isCardMo = isCardMo;
	}

	public boolean isMo() {
		return (isCardMo);
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	/**
	 * Sets isUp and plays the deal sound. It squashes the width to 0 over 0.1 s, clears isUp at
	 * the midpoint so regionCard shows, then widens back over 0.1 s, taking 0.2 s in all.
	 */
	public void openCard() {
		isUp = true;
		BaseInfo.gI().startchiabaiAudio();
		addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.1f), //
				Actions.run(new Runnable() {

					@Override
					public void run() {
						isUp = false;

					}
				}), Actions.scaleTo(1, 1, 0.1f)));
	}
}
