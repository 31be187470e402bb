/*
 * A two-seat TLMN layout: seat 0 matches TLMNPlayer, and the only other seat, 1, uses the layout
 * TLMNPlayer gives seats 2 and 3.
 */
package obtator.zeratu.drboa.player;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.TLMNStage;
import obtator.zeratu.drboa.stagegame.inputcard.TLMNInput;

public class TLMNPlayer2 extends TLMNPlayer {

    public TLMNPlayer2(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        // This override calls neither TLMNPlayer.initPlayer nor ABSUser.initPlayer, so only the
        // placement below runs, and a seat other than 0 or 1 gets no layout.
        switch (pos) {
            case 0:
                cardHand.setTypeCard(1, MainGame._WIDGTH - 240, false);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 3.0f - 25, 40);
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).addListener(new TLMNInput((TLMNStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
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
