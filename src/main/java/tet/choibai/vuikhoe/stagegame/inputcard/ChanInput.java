/*
 * Click listener for one card in a Chan hand that keeps the choice to a single card: a click
 * clears the chosen flag on every card in the row, then chooses this card only if it was not
 * chosen before, so clicking the chosen card deselects it.
 */
package tet.choibai.vuikhoe.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.group.ChanArrayCard;
import tet.choibai.vuikhoe.group.ChanCard;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;

public class ChanInput  extends ClickListener {
    private ChanCard card;
    private ChanArrayCard arrayCard;
    private ChanStage4 chanStage;
    public ChanInput(ChanStage4 chanStage, ChanArrayCard arrayCard, ChanCard card){
        this.arrayCard = arrayCard;
        this.card= card;
        this.chanStage = chanStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        boolean wasChosen = false;
        // The old state is saved first because the loop below clears it.
        wasChosen = card.isChoose;
        for(int i=0;i<arrayCard.getSize();i++){
            if(arrayCard.getCardbyPos(i).isChoose){
                arrayCard.getCardbyPos(i).setChoose(false);
            }
        }
        // toggle: only this card can end up chosen
        card.setChoose(!wasChosen?true:false);
    }
}
