/*
 * Sets up one seat's five-card hand and its on-table decorations. Seat 0 gets a hand whose cards
 * each carry a JokerInput listener, while other seats get a hand built with different layout
 * arguments and no listeners. A hand-type badge (sp_typeCard) is created hidden. setLoaiBai swaps
 * in the badge image for a type, scales it in and hides it again. At game end,
 * setCardHandInFinishGame lays out the revealed cards, slides them in from the hand origin and
 * derives the badge type from them.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.inputcard.JokerInput;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.PokerCard;

public class Joker17Player extends ABSUser {

	@Override
	protected void initCardHand() {
		// Only seat 0 gets input. The loop attaches one JokerInput to each card slot that the new
		// hand holds.
		if (pos == 0) {
			cardHand = new ArrayCard(1, 500, false, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(7));
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(new JokerInput(cardHand, cardHand.getCardbyPos(i)));
			}
		} else {
			cardHand = new ArrayCard(2, 200, true, 5, false, false, casinoStage.screen.game, MainScreen.getTypeCard(7));
		}
	}

	public Joker17Player(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
		// The badge starts on region 0 and hidden; setLoaiBai later replaces its drawable and
		// size.
		sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
		sp_typeCard.setVisible(false);
		addActor(sp_typeCard);
	}

	@Override
	public void resetData() {
		super.resetData();
		// Skips hiding when the badge has not been created yet.
		if (sp_typeCard != null) {
			sp_typeCard.setVisible(false);
		}
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		soBai.setVisible(false);
		switch (pos) {
		case 0:
			// Repeats the layout arguments the seat-0 hand was constructed with.
			cardHand.setTypeCard(1, 500, false);
			chip.setPosition(0, khung_avatar.getHeight());
			cardHand.setPosition(khung_avatar.getWidth() / 2, -30);
			break;
		case 1:
			chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
			cardHand.setTypeCard(2, 200, true);
			cardHand.setPosition(-khung_avatar.getWidth(), -30);
			break;
		default:
			break;
		}
	}

	@Override
	public void addToCardHand(int card, boolean isTouch) {
		super.addToCardHand(card, isTouch);
		addToCard(cardHand, card, true, isTouch, false);
	}

	@Override
	public void setLoaiBai(int type) {
		super.setLoaiBai(type);
		// Type 10 shares region 9, so 10 and 9 show the same badge. After folding, only 0..9 show
		// anything; for example, 11 or -1 leaves the badge untouched.
		if (type == 10) {
			type = 9;
		}
		if (type >= 0 && type <= 9) {
			int typeFN = type;
			// Cancels a hide still pending from an earlier call, so it cannot hide this new badge
			// early.
			sp_typeCard.clearActions();
			sp_typeCard.setVisible(true);
			TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN]);
			sp_typeCard.setDrawable(textDraw);
			sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
			// The centred origin makes the scale grow from the middle, and the x offset centres
			// the badge on the seat.
			sp_typeCard.setOrigin(Align.center);
			sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, -10);
			sp_typeCard.setScale(0, 0);
			// The badge grows from 0 to full size in 0.3 s, stays for 2 s, then hides itself,
			// about 2.3 s in all.
			sp_typeCard.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f), Actions.delay(2), Actions.run(new Runnable() {

				@Override
				public void run() {
					sp_typeCard.setVisible(false);
				}
			})));
		}
	}

	@Override
	public void setRank(int rank) {
		// Ranks 1 and 5 show img_xoay and play the win sound; ranks 0, 2, 3 and 4 play the lose
		// sound; any other rank does nothing. Sounds play only for seat 0.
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

	@Override
	public void setCardHandInFinishGame(int[] cards) {
		// Does nothing for a seat that is not sitting.
		if (isSit) {
			Vector2[] posNew = new Vector2[cards.length]; // vi tri cardHand can set moveto
			// Stops running card animations so they do not fight the new layout and the move-in
			// below.
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).clearActions();
			}

			cardHand.setArrCard(cards, false, false, false);
			soBai.setVisible(false);

			// Records each card's laid-out position before moving it; a card id not found in the
			// hand gets (0,0) and is skipped below.
			for (int i = 0; i < cards.length; i++) {
				if (cardHand.getCardbyID(cards[i]) != null) {
					posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
				} else {
					posNew[i] = new Vector2(0, 0);
				}
			}

			// Each card snaps to the hand origin, then moves back to its recorded spot over 0.3 s,
			// so the cards fan out from one point.
			for (int i = 0; i < cards.length; i++) {
				if (cardHand.getCardbyID(cards[i]) != null) {
					cardHand.getCardbyID(cards[i]).setPosition(0, 0);
					cardHand.getCardbyID(cards[i]).addAction(Actions.moveTo(posNew[i].x, posNew[i].y, 0.3f));
				}
			}
			// The badge type is computed from every card now in the hand.
			setLoaiBai(PokerCard.getTypeOfCardsJoker(cardHand.getArrCardAll()));
		}
	}
}
