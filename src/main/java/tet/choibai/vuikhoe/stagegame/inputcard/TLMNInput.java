/*
 * Changes the Tien Len hand's selection when a card is tapped, leaving the choice of which cards
 * go together to LogicSamTLMN. The current selection is read, every card is cleared, and
 * loseCardHandle or chooseCardHandle gives the new set, which is then marked chosen. When
 * btn_danhbai is visible, the play button gets focus only if the new set is not empty.
 */
package tet.choibai.vuikhoe.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.logicgame.phom.CardArraySamTLMN;
import tet.choibai.vuikhoe.logicgame.phom.LogicSamTLMN;
import tet.choibai.vuikhoe.stagegame.casino.TLMNStage;

public class TLMNInput extends ClickListener {

    private ArrayCard arrayCard;
    private Card card;
    private TLMNStage tlmnStage;

    public TLMNInput(TLMNStage tlmnStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.tlmnStage = tlmnStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // Taps on a card flagged with setMo are ignored.
        if (card.isMo())
            return;

        // The flag and the selected ids must be read before the clearing loop below resets every
        // card.
        boolean isChoose = card.isChoose;
        int[] cards = arrayCard.getArrCardChoose();
        if (cards == null)
            cards = new int[0];

        for (int i = 0; i < arrayCard.getSize(); i++)
            arrayCard.getCardbyPos(i).setChoose(false);

        CardArraySamTLMN resultObj;
        // Removing a card goes through loseCardHandle, which gives the set that remains. Adding
        // one goes through chooseCardHandle, which uses the whole hand, the table cards and the
        // plays getAllPlayAbleCards finds. Every CardArraySamTLMN here is built with the same
        // first argument, 1.
        if (isChoose) {
            // bỏ chọn lá bài
            resultObj = LogicSamTLMN.loseCardHandle(card.getId(), new CardArraySamTLMN(1, cards));
        } else {
            // chọn lá bài
            CardArraySamTLMN cardHand = new CardArraySamTLMN(1, arrayCard.getArrCardAll());
            CardArraySamTLMN tableObj;
            // With no cards on the table, an empty table object is passed.
            if (tlmnStage.tableArrCard != null)
                tableObj = new CardArraySamTLMN(1, tlmnStage.tableArrCard);
            else
                tableObj = new CardArraySamTLMN(1);
            CardArraySamTLMN choosingObj = new CardArraySamTLMN(1, cards);
            LogicSamTLMN.PlayAbleData chooseData = LogicSamTLMN.getAllPlayAbleCards(cardHand, tableObj);
            resultObj = LogicSamTLMN.chooseCardHandle(card.getId(), cardHand, choosingObj, tableObj, chooseData);
        }

        int[] resultCards = resultObj.toCardIdArray();

        // Every returned id is looked up with getCardbyID and marked chosen.
        for (int i = 0; i < resultCards.length; i++)
            arrayCard.getCardbyID(resultCards[i]).setChoose(true);

        if (tlmnStage.btn_danhbai.isVisible()) {
            if (resultCards.length > 0)
                tlmnStage.setFocus(tlmnStage.btn_danhbai);
            else
                tlmnStage.setFocus(null);
        }

    }
}
