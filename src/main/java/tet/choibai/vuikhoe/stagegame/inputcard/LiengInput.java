/*
 * Touch listener for a card in a three-card row. A tap hides the card, and so does dragging it
 * more than a third of its height away; a smaller drag just slides it. Once positions 0 to 2 are
 * all hidden, SendData.onFlip3Cay is sent once for that touch.
 */
package tet.choibai.vuikhoe.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;

public class LiengInput extends ClickListener {
    public float yTouch;
    private boolean isSend;
    private Card card;
    private ArrayCard arrayCard;
    public LiengInput(ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card= card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Stores where the finger grabbed the card relative to the parent, so the card moves with
        // the finger without jumping.
        yTouch = event.getStageY() - arrayCard.getParent().getY();
        // Cleared on each touch so a later touch can send the flip again.
        isSend = false;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (card.isVisible()) {
            card.setVisible(false);
            int dem = 0;
            // Counts hidden cards among positions 0 to 2, so the row must hold at least three
            // cards.
            for (int i = 0; i < 3; i++) {
                if (!arrayCard.getCardbyPos(i).isVisible()) {
                    dem++;
                }
            }
            if(dem==3 && !isSend){
                isSend=true;
                SendData.onFlip3Cay();
            }
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        if(arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand!=null){
            arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand.setVisible(false);
        }
        // Cards with ids 0 to 51 do not slide; only other ids can be dragged.
        if (card.getId() >= 0 && card.getId() < 52)
            return;
        float yCard = event.getStageY() - yTouch - arrayCard.getParent().getY();

        // With a card height of 90 the card follows the finger within ±30 and is hidden beyond
        // that.
        if (yCard > -Card._H() / 3.0f && yCard < Card._H() / 3.0f) {
            card.setY(yCard);
        } else {
            card.setVisible(false);
            int dem = 0;
            for (int i = 0; i < 3; i++) {
                if (!arrayCard.getCardbyPos(i).isVisible()) {
                    dem++;
                }
            }
            if(dem==3 && !isSend){
                isSend=true;
                SendData.onFlip3Cay();
            }
        }


    }
}
