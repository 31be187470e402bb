/*
 * A two-seat variant of TLMNPlayer that reuses its sorting, ranking and reset logic and changes
 * only the layout.
 */
package tet.choibai.vuikhoe.player;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.TLMNStage;
import tet.choibai.vuikhoe.stagegame.inputcard.TLMNInput;

public class TLMNPlayer2 extends TLMNPlayer {

	public TLMNPlayer2(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}
	
	@Override
	protected void initPlayer() {
		// Replaces the parent initPlayer without calling it. Seat 1 takes the right-hand layout
		// that TLMNPlayer gives seats 2 and 3, and any other position gets nothing here.
		switch (pos) {
		case 0:
			cardHand.setTypeCard(1, MainGame._WIDGTH - 240, false);
			cardHand.setPosition(khung_avatar.getWidth()/2+Card._W()/3 - 25, 40);
			for (int i = 0; i <cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(new TLMNInput((TLMNStage)casinoStage,cardHand,cardHand.getCardbyPos(i)));
			}
			soBai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 10, -20);
			
			break;
		}
	}
}
