/*
 * Lays out a Xam player's hand by seat index. Seat 0 gets a wider hand with a touch listener on
 * every card and its card count hidden. Seat 1 gets a narrower hand placed lower.
 */
package obtator.zeratu.drboa.player;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.XamStage;
import obtator.zeratu.drboa.stagegame.inputcard.XamInput;

public class XamPlayer2 extends XamPlayer {

	public XamPlayer2(int pos, CasinoStage screen) {
		super(pos, screen);
	}

	@Override
	protected void initPlayer() {
		// Seats other than 0 and 1 are left as they are here, since this override does not call
		// super.initPlayer().
		switch (pos) {
		case 0: // va tri so
			cardHand.setTypeCard(1, MainGame._WIDGTH - 100, false);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 3f - 25, 40);
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++)
				cardHand.getCardbyPos(i).addListener(new XamInput((XamStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
			soBai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * .44f / 3 - 10, -20);
			break;
		}
	}
}
