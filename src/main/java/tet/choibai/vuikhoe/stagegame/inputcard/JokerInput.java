/*
 * Click listener that toggles the chosen flag of its own card on each click and leaves the other
 * cards alone, so several cards can be chosen at once.
 */
package tet.choibai.vuikhoe.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;

public class JokerInput extends ClickListener {
    private Card card;
    private ArrayCard arrayCard;
    public JokerInput(ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card= card;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        card.setChoose(!card.isChoose);
    }
}
