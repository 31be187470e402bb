/*
 * Lays out the Xam hand for two seats: seat 0 gets a wide hand whose cards respond to touch and
 * hides soBai, seat 1 gets a narrower hand, and any other seat keeps the layout it already had.
 */
package tet.choibai.vuikhoe.player;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.XamStage;
import tet.choibai.vuikhoe.stagegame.inputcard.XamInput;

public class XamPlayer2 extends XamPlayer {
    public XamPlayer2(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        switch (pos) {
            case 0:
                cardHand.setTypeCard(1, MainGame._WIDGTH - 100, false);
                cardHand.setPosition(khung_avatar.getWidth() / 2f + Card._W() / 3f - 25, 40);
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    // Every card gets its own XamInput bound to this hand and that card; the cast
                    // requires the owning stage to be an XamStage.
                    cardHand.getCardbyPos(i).addListener(new XamInput((XamStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
                }
                soBai.setVisible(false);
                break;
            case 1:
                // Seat 1 passes true where seat 0 passes false, and its cards get no input
                // listeners.
                cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardHand.setPosition(khung_avatar.getWidth() / 2f + Card._W() * 0.44f / 3f - 10, -20);
                break;
            default:
                break;
        }
    }
}
