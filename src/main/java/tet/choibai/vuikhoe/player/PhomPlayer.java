/*
 * Models one Phom seat: the hand, three rows for melds (phom) and three slots for eaten cards,
 * laid out by seat position 0 to 3. Eat and meld updates fill card_win, where -1 marks a free
 * slot, and allCardPhom, where null means no melds; both are then redrawn into the cardPhom rows.
 * Showing melds starts particle bursts over the first two rows, and draw plays them. addToCard
 * flies a newly added card in from near the screen centre, processXepBai animates a reordered
 * hand, and resetData clears everything for the next round.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage;
import tet.choibai.vuikhoe.stagegame.inputcard.PhomInput;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;

public class PhomPlayer extends ABSUser {
	/**
	 * Six effects: indices 0-2 sit over meld row 0 and indices 3-5 over meld row 1.
	 */
	ParticleEffect[] particleEffects;
	public boolean particleStart;
	float stateTimeParticleStart;
	public PhomPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	// chon kieu danh bai
	@Override
	protected void initCardHand() {

		// Seat 0 is the local player's seat and gets a different hand layout from every other
		// seat.
		if (pos == 0) {
			cardHand = new ArrayCard(1, MainGame._WIDGTH - 100, false, 13,
					false, true, casinoStage.screen.game,
					MainScreen.getTypeCard(0));
		} else {
			cardHand = new ArrayCard(2, MainGame._WIDGTH / 4 - 50, true, 13,
					false, false, casinoStage.screen.game,
					MainScreen.getTypeCard(0));
		}
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		soBai.setVisible(false);
		// Each meld row holds up to 9 cards and is stacked below the previous one by Card._H()*2/5
		// - 25.
		cardPhom = new ArrayCard[3];
		// Every slot starts at -1 so that onEatCard can find the first free one.
		card_win = new int[3];
		for (int i = 0; i < card_win.length; i++) {
			card_win[i] = -1;
		}
		int wPhom = (int) khung_avatar.getWidth() * 3 / 2;
		for (int i = 0; i < 3; i++) {
			cardPhom[i] = new ArrayCard(0, wPhom, true, 9, false, false,
					casinoStage.screen.game, MainScreen.getTypeCard(0));
			cardPhom[i].setPosition(-khung_avatar.getWidth() / 2 + 20, Card
					._H() / 2f - i * (Card._H() * 2f / 5 - 25) + 10);
			if (pos == 0) {
				cardPhom[i].setPosition(-khung_avatar.getWidth() / 2 + 20, Card
						._H() - i * (Card._H() * 2f / 5 - 25) - 20);
			}
			cardPhom[i].setScale(0.8f);
			addActor(cardPhom[i]);
		}


		switch (pos) {
			case 0:
				cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 6f + 5,
						40);
				// Input listeners go only on the cards already in the hand at this point.
				for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
					cardHand.getCardbyPos(i).addListener(
							new PhomInput((PhomStage) casinoStage, cardHand,
									cardHand.getCardbyPos(i)));
				}
				for (int i = 0; i < 3; i++) {
					cardPhom[i].setX(-khung_avatar.getWidth() / 2);
					cardPhom[i].setTypeCard(1, wPhom, true);
				}
				break;
			case 1:
				for (int i = 0; i < 3; i++) {
					cardPhom[i].setX(khung_avatar.getWidth() / 2 - 30);
					cardPhom[i].setTypeCard(2, wPhom, true);
				}
				// Seat 1 puts its melds to the right of the avatar and its hand to the left; seats
				// 2 and 3 do the reverse.
				cardHand.setPosition(khung_avatar.getX() - 1.2f * Card._W()
						* 0.44f + 15, khung_avatar.getY() - 12);
				cardHand.setTypeCard(2, MainGame._WIDGTH / 4 - 100, true);
				break;
			case 2:
				// may ben phai
				cardHand.setPosition(
						khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3
								- 25, -20);
				cardHand.setTypeCard(1, MainGame._WIDGTH / 4 - 100, true);
				for (int i = 0; i < 3; i++) {
					cardPhom[i].setX(-khung_avatar.getWidth() + 30);
					cardPhom[i].setTypeCard(1, wPhom, true);
				}
				break;
			case 3:
				// may ben trai
				cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W()
						* 0.44f / 3 - 20, khung_avatar.getY() - 12);
				cardHand.setTypeCard(1, MainGame._WIDGTH / 4 - 100, true);
				for (int i = 0; i < 3; i++) {
					cardPhom[i].setX(-khung_avatar.getWidth() + 30);
					cardPhom[i].setTypeCard(1, wPhom, true);
				}
				break;
			default:
				break;
		}
		
		particleEffects = new ParticleEffect[6];
		for (int i = 0; i < particleEffects.length; i++) {
			ParticleEffect particleEffect = new ParticleEffect();
			particleEffect.load(Gdx.files.internal("particle/bobai.p"),
					Gdx.files.internal("particle"));
			particleEffects[i] = particleEffect;
		}
		// Positions are taken from this group's coordinates at setup time, so they do not follow
		// later moves of the player.
		for (int i = 0; i < 3; i++) {
			particleEffects[i].setPosition(
					getX() + avatar.getWidth() / 2 - 40, getY()
							+ cardPhom[0].getY() + 30);
		}
		for (int i = 3; i < 6; i++) {
			particleEffects[i].setPosition(
					getX() + avatar.getWidth() / 2 - 40, getY()
							+ cardPhom[1].getY() + 30);
		}
	}

	@Override
	public void addToCardHand(int card, boolean onBureau) {
		super.addToCardHand(card, onBureau);
		// Only the local player's own hand is added with isSort set to true.
		if (getName().equals(BaseInfo.gI().mainInfo.idPlayer))
			addToCard(cardHand, card, true, onBureau, true);
		else
			addToCard(cardHand, card, true, onBureau, false);
	}

	@Override
	public void resetData() {
		super.resetData();
		if (pos == 0)
			setX(MainGame._WIDGTH / 2);
		// Clearing the rows, the eaten slots and allCardPhom together keeps the three in step for
		// the next round.
		for (int i = 0; i < 3; i++) {
			cardPhom[i].setAllMo(false);
			cardPhom[i].removeAllCard();
		}
		for (int i = 0; i < card_win.length; i++) {
			card_win[i] = -1;
		}
		allCardPhom = null;
	}

	@Override
	public void onEatCard(int card) {
		super.onEatCard(card);

		// Stores the card in the first free slot and shows it in the row with the same index; once
		// all three slots are full, the card is not recorded here.
		for (int i = 0; i < card_win.length; i++) {
			if (card_win[i] == -1) {
				card_win[i] = card;
				// Other seats animate the card in from the centre, while seat 0 only makes it
				// visible.
				if (pos != 0)
					addToCard(cardPhom[i], card, true, false, false);
				else {
					addToCard(cardPhom[i], card, false, false, false);
				}
				break;

			}
		}

	}

	@Override
	public int[] getEatCard() {
		// Counts first, then copies, so the result has no -1 gaps; for example {12, -1, -1} gives
		// {12}.
		int k = 0;
		for (int i = 0; i < card_win.length; i++) {
			if (card_win[i] != -1)
				k++;
		}
		int[] temp = new int[k];
		k = 0;
		for (int i = 0; i < card_win.length; i++) {
			if (card_win[i] != -1) {
				temp[k] = card_win[i];
				k++;
			}
		}
		return temp;
	}

	@Override
	public void setCardPhom(byte[][] phoms) {
		try {
			this.allCardPhom = phoms;
			// The array is stored before this check, but null or empty input leaves the rows as
			// they were.
			if (phoms == null || phoms.length == 0)
				return;
			for (int i = 0; i < 3; i++) {
				cardPhom[i].removeAllCard();
			}
			// Meld i is shown in row i, and bytes are widened to int for setArrCard.
			for (int i = 0; i < phoms.length; i++) {

				int p[] = new int[phoms[i].length];
				for (int j = 0; j < p.length; j++) {
					p[j] = phoms[i][j];
				}
				cardPhom[i].setArrCard(p);

			}
			// Starts the bursts over both of the first two rows, even when only one meld exists.
			startEff(0);
			startEff(1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void addCardPhom(byte[][] phom) {
		try {
			// kiem tra co phom nao khong
			if (phom == null || phom.length == 0)
				return;
			// Treating null as an empty array lets the merge below run the same way the first
			// time.
			if (allCardPhom == null) {
				allCardPhom = new byte[0][0];
			}
			// tinh kich thuoc mang phom moi
			int s = allCardPhom.length + phom.length;
			// khoi tao mang phom moi
			byte temp[][] = new byte[s][];
			// Old melds keep their indices and new ones follow; for example, 1 old plus 2 new
			// gives s = 3, with the new ones at 1 and 2.
			for (int i = 0; i < allCardPhom.length; i++) {
				temp[i] = allCardPhom[i];
			}
			for (int i = 0; i < phom.length; i++) {
				temp[allCardPhom.length + i] = phom[i];
			}
			allCardPhom = temp;

			// xoa tat ca phom
			for (int i = 0; i < 3; i++) {
				// All rows are rebuilt from the merged array, so the rows shown match allCardPhom.
				cardPhom[i].removeAllCard();
			}
			// hien thi lai phom
			for (int i = 0; i < temp.length; i++) {

				int p[] = new int[temp[i].length];
				for (int j = 0; j < p.length; j++) {
					p[j] = temp[i][j];
				}
				cardPhom[i].setArrCard(p);

			}
			startEff(0);
			startEff(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startEff(int idPhom) {
		particleStart = true;
		// Any idPhom other than 0 or 1 only raises the flag.
		if (idPhom == 0) {
			for (int i = 0; i < 3; i++) {
				particleEffects[i].start();
			}
		} else if (idPhom == 1) {
			for (int i = 3; i < particleEffects.length; i++) {
				particleEffects[i].start();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		particleStart = true;
		
		if(particleStart){
			// The timer goes back to zero each time it passes 1.5 seconds.
			stateTimeParticleStart += Gdx.app.getGraphics().getDeltaTime();
			if(stateTimeParticleStart > 1.5f){
				stateTimeParticleStart = 0;
				particleStart = false;
			}
			// ParticleEffect.draw with a delta both advances and renders each effect.
			for (int i = 0; i < particleEffects.length; i++) {
				particleEffects[i].draw(batch,
						Gdx.app.getGraphics().getDeltaTime());
			}
		}
	}

	@Override
	public byte[][] getAllCardPhom() {

		// Callers get an empty array instead of null when there are no melds.
		return allCardPhom == null ? new byte[0][0] : allCardPhom;
	}

	@Override
	public void addToCard(final ArrayCard arrC, final int idCard,
			boolean isDearling, boolean isOnbureau, boolean isSort) {
		// Errors from addCard are ignored, and the lookup below still looks for the card.
		try {
			arrC.addCard(idCard);
		} catch (Exception e) {
		}
		Card card = arrC.getCardbyID(idCard);
		// If the id is not found, the last card by position is used instead.
		if (card == null) {
			card = arrC.getCardbyPos(arrC.getSize() - 1);
		}
		card.setVisible(true);
		if (isDearling) {
			BaseInfo.gI().startchiabaiAudio();
			card.clearActions();
			// A card still waiting for its deal to scale it in would otherwise stay at scale 0.
			card.setScale(1);
			// The laid-out spot becomes the target, and the card then starts near the screen
			// centre, offset by the parent group's position.
			float xEnd = card.getX();
			float yEnd = card.getY();
			card.setPosition(MainGame._WIDGTH / 2 - card.getWidth() / 2
					- arrC.getParent().getX(), MainGame._HEIGHT / 2
					- card.getHeight() / 2 - arrC.getParent().getY());
			// The card moves to its slot over Res.speedCard.
			card.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd,
					Res.speedCard), Actions.run(new Runnable() {

				@Override
				public void run() {
				}
			})));

		} else {
			card.setVisible(true);
		}

	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	public void processXepBai(int[] cards) {
		Vector2 posOld[] = new Vector2[cards.length];
		Vector2 posNew[] = new Vector2[cards.length];

		// Running moves are stopped first so that the old positions recorded below are where the
		// cards are shown right now.
		for (int i = 0; i < cardHand.getSizeArrayCard(); i++)
			cardHand.getCardbyPos(i).clearActions();
		for (int i = 0; i < cards.length; i++) {
			if (cardHand.getCardbyID(cards[i]) != null) {

				posOld[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(),
						cardHand.getCardbyID(cards[i]).getY());
			} else {
				// An id not in the hand before the relayout gets (0,0) as its starting point.
				posOld[i] = new Vector2(0, 0);
			}
		}
		// Relays out the hand in the order given, which changes each card's x and y.
		cardHand.setArrCard(cards, false, false, false);

		for (int i = 0; i < cards.length; i++) {
			if (cardHand.getCardbyID(cards[i]) != null) {

				posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(),
						cardHand.getCardbyID(cards[i]).getY());
			} else {
				posNew[i] = new Vector2(0, 0);
			}
		}
		// Each card is put back where it was and then slides to its new slot, so the reorder is
		// seen as movement rather than a jump.
		for (int i = 0; i < cards.length; i++) {

			if (cardHand.getCardbyID(cards[i]) != null) {
				cardHand.getCardbyID(cards[i]).setPosition(posOld[i].x,
						posOld[i].y);
				boolean isFocus = cardHand.getCardbyID(cards[i]).isFocus;
				cardHand.getCardbyID(cards[i]).addAction(
						Actions.sequence(Actions.moveTo(posNew[i].x,
								posNew[i].y, Res.speedCard), Actions
								.run(new Runnable() {
									@Override
									public void run() {
									}
								})));
			}
		}
	}
}
