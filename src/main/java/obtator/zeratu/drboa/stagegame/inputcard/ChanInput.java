/*
 * Click listener that keeps at most one card of a ChanArrayCard chosen. Clicking an unchosen card
 * makes it the only chosen one, and clicking the chosen card leaves none chosen.
 */
package obtator.zeratu.drboa.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.group.ChanArrayCard;
import obtator.zeratu.drboa.group.ChanCard;
import obtator.zeratu.drboa.stagegame.casino.ChanStage4;

public class ChanInput extends ClickListener {
    private ChanArrayCard arrayCard;
    private ChanCard card;
    private ChanStage4 chanStage;

    public ChanInput(ChanStage4 chanStage, ChanArrayCard arrayCard, ChanCard card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.chanStage = chanStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The state is saved before the loop because the loop also clears this card.
        boolean isc = card.isChoose;
        for (int i = 0; i < arrayCard.getSize(); i++) {
            if (arrayCard.getCardbyPos(i).isChoose)
                arrayCard.getCardbyPos(i).setChoose(false);
        }
        card.setChoose(!isc);
    }
}
