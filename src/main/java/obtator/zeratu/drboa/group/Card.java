/*
 * Draws one playing card as a scene2d actor, choosing its texture by id through the cardPaint
 * lookup. Each frame, draw lifts a chosen card smoothly by up to 15 units, then paints the face or
 * the up region, an optional grey overlay and an optional focus frame. openCard plays a short
 * squash animation that swaps the drawn region at its midpoint.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;

public class Card extends Actor {

	private TextureRegion regionCardUp;
	private TextureRegion regionCard;
	private TextureRegion regionCardFocus;
	private int id;
	private boolean isUp;
	private boolean isCardMo;
	public int[] cardPaint;
	public boolean isFocus;
	/**
	 * Current lift in units, animated by draw toward 15 while chosen and back to 0 otherwise.
	 */
	float deltaY = 0;
	public boolean isChoose;
	private TextureRegion regionCardMo;

	/**
	 * Maps a card id to an index in ResourceManager's card texture array.
	 */
	int pNumber[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
			17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33,
			34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49,
			50, 51, 52, 53 };
	int aNumber[] = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16, 17, 18,
			19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30, 31, 32, 33, 34, 35,
			36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39,
			40, 52, 53 };

	/**
	 * Starts with card[52] for both the face and the up region, sized to that region's pixels with
	 * a centred origin.
	 */
	public Card(byte typeCard) {
		setCardType(typeCard);
		regionCardUp = ResourceManager.shared().card[52];
		regionCardMo = ResourceManager.shared().card[0];
		regionCard = ResourceManager.shared().card[52];
		regionCardFocus = ResourceManager.shared().atlasMain
				.findRegion("card_select");
		isCardMo = false;
		setWidth(regionCard.getRegionWidth());
		setHeight(regionCard.getRegionHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		isFocus = false;
	}

	/**
	 * 
	 * @param type
	 *            : 0 keeps card ids as they are, otherwise the alternate
	 *            ordering is used
	 */
	public void setCardType(int type) {
		if (type == 0) {
			cardPaint = pNumber;
		} else {
			cardPaint = aNumber;
		}
	}

	/**
	 * Base card size, read from texture card[0]; ArrayCard scales it for its slots.
	 */
	public static float _H() {
		return ResourceManager.shared().card[0].getRegionHeight();
	}

	public static float _W() {
		return ResourceManager.shared().card[0].getRegionWidth();
	}

	/**
	 * The three size setters keep the origin centred, so scaling and rotation pivot on the middle.
	 * openCard's squash and ArrayCard's rotateTo rely on this.
	 */
	public void setSize(float width, float height) {
		super.setSize(width, height);
		setOrigin(getWidth() / 2, getHeight() / 2);

	}

	public void setWidth(float width) {
		super.setWidth(width);
		setOrigin(getWidth() / 2, getHeight() / 2);

	}

	public void setHeight(float height) {
		super.setHeight(height);
		setOrigin(getWidth() / 2, getHeight() / 2);

	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isChoose) {
			// Moves 150 units per second. At 60 fps that is 2.5 per frame, reaching 15 in about
			// 0.1 s; one frame may overshoot before snapping to 15.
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
		// The batch colour is copied so it can be restored after the tinted overlay and does not
		// tint later draws.
		Color color = batch.getColor().cpy();
		if (isUp) {
			batch.draw(regionCardUp, getX(), getY() + deltaY, getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());

		} else {
			batch.draw(regionCard, getX(), getY() + deltaY, getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		}
		if (isCardMo) {
			// Draws the card[0] region tinted black at 30% alpha over the card.
			batch.setColor(0, 0, 0, 0.3f);
			batch.draw(regionCardMo, getX(), getY() + deltaY, getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
			batch.setColor(color);
		}

		if (isFocus) {

			// Frame is inset 1.5 units horizontally and 2 vertically, and shrunk to match.
			batch.draw(regionCardFocus, getX() + 1.5f, getY() + deltaY + 2f,
					getOriginX(), getOriginY(), getWidth() - 3, getHeight() - 4,
					getScaleX(), getScaleY(), getRotation());
		}
	}

	/**
	 * 
	 * @param isChoose
	 *            : select card order by client(click) and highlight this card
	 */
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
	 * 
	 * @param id
	 *            : cardNumber
	 */
	public void setId(int id) {
		// Every id change clears the up flag, the chosen flag and the lift.
		isUp = false;
		this.id = id;
		isChoose = false;
		deltaY = 0;
		// The raw id is stored before clamping, so getId returns 116 or any out-of-range value
		// unchanged. Only the texture lookup is clamped.
		if (id == 116)
			regionCard = ResourceManager.shared().card[cardPaint[53]];
		else {
			// Ids of 52 and above, or below 0, use texture slot cardPaint[52].
			if (id >= 52) {
				id = 52;
			}
			if (id < 0) {
				id = 52;
			}
			regionCard = ResourceManager.shared().card[cardPaint[id]];
		}
	}

	/**
	 * 
	 * @param isCardMo
	 *            : card has grey color
	 */
	public void setMo(boolean isCardMo) {
		this.isCardMo = isCardMo;
	}

	/**
	 * 
	 * @return : card has grey color
	 */
	public boolean isMo() {
		return isCardMo;
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	/**
	 * flip this card
	 */
	public void openCard() {
		// isUp shows regionCardUp while scaleX shrinks to 0 over 0.1 s. It then switches back to
		// regionCard and grows to full width over 0.1 s.
		isUp = true;
		BaseInfo.gI().startchiabaiAudio();
		addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.1f), Actions.run(new Runnable() {

			@Override
			public void run() {
				isUp = false;
			}
		}), Actions.scaleTo(1, 1, 0.1f)));

	}

}
