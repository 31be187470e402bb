/*
 * Builds one seat's three-card hand. Seat 0 gets an input-enabled hand with a LiengInput on each
 * card, a second hand (cardHand3Cay) placed over it, and a bobbing hand-pointer image. Other seats
 * get a smaller fanned hand with no input. initPlayer places the chip for seats 0 to 4 and builds
 * a hidden score label. setMaster always passes false to the base.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.inputcard.LiengInput;
import obtator.zeratu.drboa.statics.BaseInfo;

public class LiengPlayer5 extends ABSUser {

	public LiengPlayer5(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	public void setCardHandInFinishGame(int[] cards) {
		// Seat 0's hand is emptied at game end instead of revealed; other seats use the base
		// reveal.
		if (pos == 0)
			cardHand.removeAllCard();
		else
			super.setCardHandInFinishGame(cards);
	}

	@Override
	protected void initCardHand() {
		if (pos == 0) {
			cardHand = new ArrayCard(0, (int) (250), false, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(5));
			cardHand3Cay = new ArrayCard(0, (int) (250), false, 3, false, false, casinoStage.screen.game,
					MainScreen.getTypeCard(5));

			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(new LiengInput(cardHand, cardHand.getCardbyPos(i)));
			}
		} else {
			// Other seats get a fan: cards 0, 1 and 2 are rotated 20, 0 and -20 degrees, and the
			// hand is scaled to 0.8.
			cardHand = new ArrayCard(0, (int) (60), true, 3, false, false, casinoStage.screen.game, MainScreen.getTypeCard(5));
			cardHand.setTypeCard(0, 60, true);
			cardHand.getCardbyPos(0).setRotation(20);
			cardHand.getCardbyPos(1).setRotation(0);
			cardHand.getCardbyPos(2).setRotation(-20);

			cardHand.setScale(0.8f);
		}
		cardHand.setPosition(0, -20);
	}

	@Override
	protected void initPlayer() {

		// A default position; seat 0 replaces it below.
		cardHand.setPosition(-Card._W() * 0.44f / 2, 30);
		soBai.setVisible(false);
		switch (pos) {
		case 0:
			cardHand.setPosition(-Card._W() * 0.8f / 2, 30);
			// The second hand takes the same coordinates as cardHand, so the two sit on top of
			// each other.
			cardHand3Cay.setPosition(cardHand.getX(), cardHand.getY());

			addActor(cardHand3Cay);
			soBai.setVisible(false);

			// The subclasses LiengPlayer9 and BaCayPlayer9 give both seat-0 hands a spacing of 150
			// in place of 250.
			if (this instanceof LiengPlayer9 || this instanceof BaCayPlayer9) {
				cardHand.setTypeCard(0, 150, true);
				cardHand3Cay.setTypeCard(0, 150, true);
			}

			chip.setPosition(0, khung_avatar.getHeight());

			// hand
			img_hand = new Image(ResourceManager.shared().atlasMain.findRegion("hand"));
			img_hand.setTouchable(Touchable.disabled);
			// The pointer loops forever: it drifts down to y -60 over 1 s, then jumps back to y 10
			// in 0.2 s.
			img_hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(img_hand.getX(), -60, 1), Actions.moveTo(
					img_hand.getX(), 10, 0.2f))));
			img_hand.setPosition(cardHand.getX(), 0);
			// The pointer stays hidden until something else shows it.
			img_hand.setVisible(false);

			break;
		case 1:
			// Seats 1 to 4 offset the chip from the avatar frame by half its width and by
			// two-thirds of its height plus 20. Seats 1 and 2 go to the left and seats 3 and 4 to
			// the right.
			chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 3:
			chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 4:
			chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		default:
			break;
		}

		// The label is built hidden with placeholder text and sized to the frame width so that
		// centred text lines up with the avatar.
		lb_diemBacay = new Label("4 Điểm", new LabelStyle(ResourceManager.shared().font_blue, Color.WHITE));
		lb_diemBacay.setWidth(khung_avatar.getWidth());
		lb_diemBacay.setAlignment(Align.center);
		lb_diemBacay.setTouchable(Touchable.disabled);
		lb_diemBacay.setPosition(khung_avatar.getX(), khung_avatar.getY() - 5);
		lb_diemBacay.setVisible(false);

	}

	@Override
	public void setMaster(boolean isMaster) {
		// Ignores the argument: the base is always told this seat is not master.
		super.setMaster(false);
	}

	@Override
	public void setRank(int rank) {
		// Ranks 1 and 5 show img_xoay and play the win sound; ranks 0, 2, 3 and 4 play the lose
		// sound; other ranks do nothing. Sounds play only for seat 0.
		switch (rank) {
		case 0:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();
			}
			break;
		case 1:
			img_xoay.setVisible(true);
			if (pos == 0) {
				BaseInfo.gI().startWinAudio();
			}
			break;
		case 2:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();
			}
			break;
		case 3:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();
			}
			break;
		case 4:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();
			}
			break;
		case 5:
			img_xoay.setVisible(true);
			if (pos == 0) {
				BaseInfo.gI().startWinAudio();
			}
			break;
		default:
			break;
		}
	}

}
