/*
 * Toggles a card's chosen state on each click, independent of the other cards in the array, so any
 * number of them can be chosen at once.
 */
package obtator.zeratu.drboa.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;

public class JokerInput extends ClickListener {
    private ArrayCard arrayCard;
    private Card card;

    public JokerInput(ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        card.setChoose(!card.isChoose);
    }
}
