/*
 * Two-seat layout of ChanPlayer4's rows: seat 0 has a wide hand whose cards take touch input, and
 * seat 1 has a small hand beside the avatar, with its laid-down row to the right.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.ChanArrayCard;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;
import tet.choibai.vuikhoe.stagegame.inputcard.ChanInput;

public class ChanPlayer2 extends ChanPlayer4 {

	public ChanPlayer2(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}
	

	@Override
	protected void initPlayer() {
		// super.initPlayer() is not called, so ChanPlayer4's four-seat layout and the setup it
		// inherits are both skipped.
		switch (pos) {
		case 0:
			cardPhomChan = new ChanArrayCard(6, MainGame._WIDGTH/3-50, 20, false, false, casinoStage.screen.game);
			cardPhomChan.setPosition(-200, 60);
			cardHandChan = new ChanArrayCard(3, MainGame._WIDGTH-100, 20, false, true, casinoStage.screen.game);
			// Each card in the seat-0 hand gets a ChanInput tied to the stage, and the cast
			// requires that stage to be a ChanStage4.
			for (int i = 0; i < cardHandChan.getSizeArrayCard(); i++) {
				cardHandChan.getCardbyPos(i).addListener(
						new ChanInput((ChanStage4) casinoStage, cardHandChan, cardHandChan.getCardbyPos(i)));
			}
			cardHandChan.setPosition(0, 120);
			break;
		case 1:
			cardPhomChan = new ChanArrayCard(5, MainGame._WIDGTH/3-50, 20, false, false, casinoStage.screen.game);
			cardPhomChan.setPosition(100, 0);
			cardHandChan = new ChanArrayCard(4, MainGame._WIDGTH/3-80, 20, false, false, casinoStage.screen.game);
			cardHandChan.setPosition(khung_avatar.getWidth()/2,-10);
			cardHandChan.setScale(0.4f);
			break;

		default:
			break;
		}
		addActor(cardHandChan);
		cardPhomChan.setScale(0.7f);
		addActor(cardPhomChan);
		// The effect is loaded from internal files, with its images looked up in the particle
		// folder; onDropPhom starts it and moves it into place.
		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
		particleEffects = effect;
		particleEffects.setPosition(getX(), getY());
	}


}
