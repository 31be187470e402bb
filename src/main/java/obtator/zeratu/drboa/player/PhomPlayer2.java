/*
 * Builds a two-seat version of PhomPlayer by replacing initPlayer. It sets up the same three
 * eaten-card rows, card_win slots and six particle effects, but lays out only seats 0 and 1. Seat
 * 1 takes the placement the base class gives seat 2. super.initPlayer is not called, so the
 * ABSUser setup that the base class runs there does not happen.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.PhomStage;
import obtator.zeratu.drboa.stagegame.inputcard.PhomInput;

public class PhomPlayer2 extends PhomPlayer {

    public PhomPlayer2(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    /**
     * soBai, khung_avatar, avatar and cardHand must already exist, since this override reads them
     * without calling super.initPlayer.
     */
    protected void initPlayer() {
        soBai.setVisible(false);
        soBai.setVisible(false);
        cardPhom = new ArrayCard[3];
        card_win = new int[3];
        for (int i = 0; i < card_win.length; i++) {
            card_win[i] = -1;
        }
        // Integer maths on the truncated frame width: a width of 120 gives 180.
        int wPhom = (int) khung_avatar.getWidth() * 3 / 2;
        for (int i = 0; i < 3; i++) {

            cardPhom[i] = new ArrayCard(0, wPhom, true, 9, false, false, casinoStage.screen.game, MainScreen.getTypeCard(0));
            // Rows sit Card._H() * 2 / 5 - 25 apart, and seat 0 starts higher, as in the base
            // class.
            cardPhom[i].setPosition(-khung_avatar.getWidth() / 2 + 20, + Card._H() / 2 - (i) * (Card._H() * 2 / 5 - 25) + 10);
            if (pos == 0) {
                cardPhom[i].setPosition(-khung_avatar.getWidth() / 2 + 20, + Card._H() -(i) * (Card._H() * 2 / 5 - 25) - 20);
            }
            cardPhom[i].setScale(0.8f);
            addActor(cardPhom[i]);
        }
        // Any seat other than 0 or 1 keeps the default row x and the hand position from
        // initCardHand.
        switch (pos) {
            case 0:
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 6 + 5, 40);
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).addListener(new PhomInput((PhomStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
                }
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setX(-khung_avatar.getWidth() / 2);
                    cardPhom[i].setTypeCard(1, wPhom, true);
                }
                break;
            case 1:
                // Seat 1 uses the hand and row placement the base class gives seat 2.
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 25, -20);
                cardHand.setTypeCard(1, MainGame._WIDGTH/4 - 100, true);
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setX(-khung_avatar.getWidth() + 30);
                    cardPhom[i].setTypeCard(1, wPhom, true);

                }
                break;
        }

        // add partical
        particleEffects = new ParticleEffect[6];
        for (int i = 0; i < particleEffects.length; i++) {
            ParticleEffect particleEffect = new ParticleEffect();
            particleEffect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
            particleEffects[i] = particleEffect;
        }
        // Effects 0-2 sit at row 0's height and 3-5 at row 1's, so startEff keeps working
        // unchanged.
        for (int i = 0; i < 3; i++) {
            particleEffects[i].setPosition(getX() + avatar.getWidth() / 2 - 40, getY() + cardPhom[0].getY() + 30);
        }
        for (int i = 3; i < 6; i++) {
            particleEffects[i].setPosition(getX() + avatar.getWidth() / 2 - 40, getY() + cardPhom[1].getY() + 30);
        }

    }

}
