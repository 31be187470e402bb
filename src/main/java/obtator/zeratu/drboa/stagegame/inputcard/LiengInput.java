/*
 * Handles taps and vertical drags on one of three cards: a tap, or a drag past a third of the card
 * height, hides the card. Once the cards at positions 0 to 2 are all hidden, SendData.onFlip3Cay
 * is sent once per touch.
 */
package obtator.zeratu.drboa.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;

public class LiengInput extends ClickListener {
    private ArrayCard arrayCard;
    private Card card;
    public float yTouch;

    public LiengInput(ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Stores the touch point relative to the parent's y and re-arms the send guard for this
        // touch.
        yTouch = event.getStageY() - arrayCard.getParent().getY();
        isSend = false;
        return super.touchDown(event, x, y, pointer, button);
    }

    private boolean isSend;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (card.isVisible()) {
            card.setVisible(false);
            int dem = 0;
            for (int i = 0; i < 3; i++) {
                if (!arrayCard.getCardbyPos(i).isVisible())
                    dem++;
            }
            if (dem == 3) {
                // isSend stops repeated drag events in the same touch, which keep landing here
                // after the card is hidden, from sending again; touchDown resets it.
                if (!isSend) {
                    isSend = true;
                    SendData.onFlip3Cay();
                }
            }
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        if (arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand != null) {
            arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand.setVisible(false);
        }
        // Only cards with ids 0 to 51 can be dragged.
        if (card.getId() < 0 || card.getId() >= 52)
            return;

        // yCard works out to the vertical distance dragged since touchDown. The card follows
        // within a third of its height either way, e.g. ±30 for a 90-high card, and is hidden
        // beyond that.
        float yCard = event.getStageY() - yTouch - arrayCard.getParent().getY();
        if (yCard > -Card._H() / 3.0f && yCard < Card._H() / 3.0f)
            card.setY(yCard);
        else {
            card.setVisible(false);
            int dem = 0;
            for (int i = 0; i < 3; i++) {
                if (!arrayCard.getCardbyPos(i).isVisible())
                    dem++;
            }
            if (dem == 3) {
                if (!isSend) {
                    isSend = true;
                    SendData.onFlip3Cay();
                }
            }
        }
    }
}
