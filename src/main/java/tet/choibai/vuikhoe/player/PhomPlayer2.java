/*
 * Sets up the same Phom seat as PhomPlayer, but replaces the inherited initPlayer entirely and
 * does not call the superclass version. Seat 0 is laid out as in PhomPlayer, while seat 1 takes
 * the layout that PhomPlayer gives seat 2. Any other seat keeps the default hand and meld-row
 * positions. Particle effects are loaded and placed over meld rows 0 and 1 just as in the parent,
 * so startEff and draw work unchanged.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage;
import tet.choibai.vuikhoe.stagegame.inputcard.PhomInput;

public class PhomPlayer2 extends PhomPlayer {

	public PhomPlayer2(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initPlayer() {
		soBai.setVisible(false);
		soBai.setVisible(false);
		cardPhom = new ArrayCard[3];
		// Every eaten-card slot starts at -1, which the inherited onEatCard and getEatCard rely on
		// to find free slots.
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
				cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W()
						/ 6f + 5, 40);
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
				// Seat 1 here puts its hand to the right of the avatar and its melds to the left.
				cardHand.setPosition(
						khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3
								- 25, -20);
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
		// The effect positions use this group's coordinates at setup time.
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
}
