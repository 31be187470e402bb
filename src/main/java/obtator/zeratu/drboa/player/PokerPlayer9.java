/*
 * Extends the five-seat poker player to nine seats by overriding only the chip placement and the
 * per-seat hand layout; the badge, rank handling and end-of-game reveal come unchanged from
 * PokerPlayer5. Seats share positions in groups: 0, 1 and 8 share one chip spot, as do 4 and 5,
 * and the hand layout pairs seats 1–2, 3–4, 5–6 and 7–8.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import obtator.zeratu.drboa.stagegame.base.CasinoStage;

public class PokerPlayer9 extends PokerPlayer5 {

    public PokerPlayer9(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        
    }
    
    @Override
    protected void initPlayer() {
        super.initPlayer();
        // super.initPlayer already hides soBai and places chip for seats 0–4 using five-seat
        // offsets; this switch then sets chip again for every seat 0–8, so the nine-seat values
        // win. Seats 4 and 5 sit centred at y = -height*2/3 + 20.
        switch (pos) {
            case 0:
            case 8:
            case 1:
                chip.setPosition(0, khung_avatar.getHeight());
                break;
            case 2:
                chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 3:
                chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 4:
            case 5:
                chip.setPosition(0, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 6:
                chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 7:
                chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
        }
    }
    
    /**
     * Same flow as PokerPlayer5.setCardHandType, with nine seats mapped onto the four side
     * positions in pairs; for example, seat 6 uses the same (50, -20) spot and -15 tilt as seat 5.
     */
    @Override
    public void setCardHandType(int type) {
        float rotate1 = 0, rotate2 = 0;
        float scale = 1.0f;
        Vector2 posCardHands = null;
        Action action;
        if (type == 0) {//cac bai dan ra
            cardHand.setTypeCard(0, 50, true);
            cardHand.reAddAllCard();
            rotate1 = 0;
            rotate2 = -15;
            scale = 0.4f;
            // pos must be 0–8 here, since posCardHands is read after the switch.
            switch (pos) {
                case 0:
                    rotate1 = 15;
                    rotate2 = -15;
                    scale = 1f;
                    cardHand.setTypeCard(0, 100, false);
                    cardHand.reAddAllCard();
                    posCardHands = new Vector2(-30, 100);
                    break;
                case 1:
                case 2:
                    rotate1 = 15;
                    rotate2 = 0;
                    posCardHands = new Vector2(-80, 60);
                    break;
                case 3:
                case 4:
                    rotate1 = 15;
                    rotate2 = 0;
                    posCardHands = new Vector2(-80, -20);
                    break;
                case 5:
                case 6:
                    rotate1 = 0;
                    rotate2 = -15;
                    posCardHands = new Vector2(50, -20);
                    break;
                case 7:
                case 8:
                    rotate1 = 0;
                    rotate2 = -15;
                    posCardHands = new Vector2(50, 60);
                    break;
            }
            action = Actions.parallel(
                    Actions.scaleTo(scale, scale),
                    Actions.moveTo(posCardHands.x, posCardHands.y)
            );

        } else {//cac bai xep bai
            if (pos == 0) {
                rotate1 = 15;
                rotate2 = -15;
                scale = 1.0f;
                cardHand.setTypeCard(0, 100, false);
                cardHand.reAddAllCard();
                posCardHands = new Vector2(-30, 100);
            } else {
                // Other seats apply setTypeCard(0, 130, true) and move to (-30, 20) at 70% scale
                // with both cards upright.
                cardHand.setTypeCard(0, 130, true);
                rotate1 = 0;
                rotate2 = 0;
                scale = 0.7f;
                posCardHands = new Vector2(-30, 20);
            }
            action = Actions.parallel(
                    Actions.scaleTo(scale, scale, 0.3f),
                    Actions.moveTo(posCardHands.x, posCardHands.y, 0.3f)
            );
        }
        cardHand.getCardbyPos(0).setRotation(rotate1);
        cardHand.getCardbyPos(1).setRotation(rotate2);
        cardHand.addAction(action);

    }
}
