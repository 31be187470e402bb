/*
 * Two-seat ChanPlayer4 with its own initPlayer: seat 0 gets a ChanInput-enabled cardHandChan and a
 * cardPhomChan, while seat 1 gets a cardHandChan at 0.4 scale beside khung_avatar and a
 * cardPhomChan at (100, 0).
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.ChanArrayCard;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.ChanStage4;
import obtator.zeratu.drboa.stagegame.inputcard.ChanInput;

public class ChanPlayer2 extends ChanPlayer4 {

    public ChanPlayer2(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);

    }

    /**
     * Unlike ChanPlayer4, this does not call super.initPlayer, so only the rows and effect built
     * here are set up. pos must be 0 or 1, because any other value leaves the rows unset before
     * they are added.
     */
    protected void initPlayer() {

        switch (pos) {
            case 0:
                cardPhomChan = new ChanArrayCard(6,
                    MainGame._WIDGTH / 3 - 50, 20, false, false,
                    casinoStage.screen.game);
                cardPhomChan.setPosition(-200,
                        60);
                cardHandChan = new ChanArrayCard(3, MainGame._WIDGTH - 100,
                        20, false, true, casinoStage.screen.game);
                // Listeners attach to the card actors that exist when the row is built, each tied
                // to this stage, this row and its card.
                for (int i = 0; i < cardHandChan.getSizeArrayCard(); i++) {
                    cardHandChan.getCardbyPos(i).addListener(
                            new ChanInput((ChanStage4) casinoStage,
                                    cardHandChan, cardHandChan.getCardbyPos(i)));
                }
                cardHandChan.setPosition(0, 120);
                break;
            case 1:
                cardPhomChan = new ChanArrayCard(5,
                        MainGame._WIDGTH / 3 - 50, 20, false, false,
                        casinoStage.screen.game);
                cardPhomChan.setPosition(100,
                        0);
                cardHandChan = new ChanArrayCard(4,
                        MainGame._WIDGTH / 3 - 80, 20, false, false,
                        casinoStage.screen.game);
                cardHandChan.setPosition(khung_avatar.getWidth() / 2,
                        -10);
                cardHandChan.setScale(0.4f);
                break;
        }
        addActor(cardHandChan);
        cardPhomChan.setScale(0.7f);
        addActor(cardPhomChan);

        // Loaded the same way as in ChanPlayer4, since draw and onDropPhom there use it without a
        // null check.
        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
        particleEffects = effect;
        particleEffects.setPosition(getX(), getY());
    }
}
