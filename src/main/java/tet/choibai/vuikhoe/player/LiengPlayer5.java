/*
 * Shows one seat of a three-card game. Seat 0 gets a touchable hand with LiengInput listeners,
 * plus a second hand, cardHand3Cay, drawn at the same spot. Other seats get a smaller hand fanned
 * out by rotation. initPlayer places the chip for seats 0–4 and, for seat 0, builds a bouncing
 * hand pointer that starts hidden. It also creates the hidden lb_diemBacay label. setMaster always
 * passes false, and at game end seat 0 just empties its hand while other seats use ABSUser's
 * version.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.inputcard.LiengInput;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class LiengPlayer5 extends ABSUser {

	public LiengPlayer5(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	public void setCardHandInFinishGame(int[] cards) {
		if (pos == 0) {
			// Seat 0 drops its cards instead of showing the cards passed in.
			cardHand.removeAllCard();
		} else {
			super.setCardHandInFinishGame(cards);
		}
	}

	@Override
	protected void initCardHand() {
		if (pos == 0) {
			cardHand = new ArrayCard(0, 250, false, 3, false, true,
					casinoStage.screen.game, MainScreen
							.getTypeCard(5));
			cardHand3Cay = new ArrayCard(0, 250, false, 3, false, false,
					casinoStage.screen.game, MainScreen
							.getTypeCard(5));

			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(
						new LiengInput(cardHand,
								cardHand.getCardbyPos(i)));
			}

		} else {
			cardHand = new ArrayCard(0, 60, true, 3, false, false,
					casinoStage.screen.game, MainScreen
							.getTypeCard(5));
			cardHand.setTypeCard(0, 60, true);
			// Fans the three cards: the left card tilts 20°, the middle stays upright and the
			// right tilts −20°.
			cardHand.getCardbyPos(0).setRotation(20);
			cardHand.getCardbyPos(1).setRotation(0);
			cardHand.getCardbyPos(2).setRotation(-20);
			// Shrinks the whole fanned hand to 80%.
			cardHand.setScale(.8f);
		}
		cardHand.setPosition(0, -20);
	}

	@Override
	protected void initPlayer() {
		// This default position is kept by seats 1–4; seat 0 overrides it below.
		cardHand.setPosition(-Card._W() * .44f / 2, 30);
		soBai.setVisible(false);

		switch (pos) {
		case 0:
			cardHand.setPosition(-Card._W() * .8f / 2, 30);
			// The second hand sits exactly on top of the first, so both share one spot.
			cardHand3Cay.setPosition(cardHand.getX(), cardHand.getY());
			addActor(cardHand3Cay);
			soBai.setVisible(false);
			// Nine-seat subclasses reset both seat-0 hands to (0, 150, true).
			if (this instanceof LiengPlayer9 || this instanceof BaCayPlayer9) {
				cardHand.setTypeCard(0, 150, true);
				cardHand3Cay.setTypeCard(0, 150, true);
			}

			chip.setPosition(0, khung_avatar.getHeight());
			
			img_hand = new Image(ResourceManager.shared().atlasMain.findRegion("hand"));
			img_hand.setTouchable(Touchable.disabled);
			// Loops forever: the pointer drops to y −60 over 1 s, then snaps back to y 10 in 0.2
			// s.
			img_hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(img_hand.getX(), -60,1),
					Actions.moveTo(img_hand.getX(), 10,.2f)
					)));
			img_hand.setPosition(cardHand.getX(), 0);
			img_hand.setVisible(false);
			
			break;
		case 1:
			chip.setPosition(-khung_avatar.getWidth() / 2,
                    khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth() / 2,
                     -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 3:
			chip.setPosition(khung_avatar.getWidth() / 2,
                     -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 4:
			chip.setPosition(khung_avatar.getWidth() / 2,
                    khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		}

		// The label starts hidden, centered across the frame width, 5 units below the frame.
		lb_diemBacay = new Label("4 Điểm", new Label.LabelStyle(
				ResourceManager.shared().font_blue, Color.WHITE));
		lb_diemBacay.setWidth(khung_avatar.getWidth());
		lb_diemBacay.setAlignment(Align.center);
		lb_diemBacay.setTouchable(Touchable.disabled);
		lb_diemBacay.setPosition(khung_avatar.getX(),
                khung_avatar.getY() - 5);
		lb_diemBacay.setVisible(false);
	}

	@Override
	public void setMaster(boolean isMaster) {
		// The argument is ignored and false is always passed up, so these players never take
		// master state through this call.
		super.setMaster(false);
	}
	
	@Override
	public void setRank(int rank) {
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
	
		}
	}
}
