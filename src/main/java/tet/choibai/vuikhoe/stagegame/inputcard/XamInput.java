/*
 * Does the same as TLMNInput for the Xam table. A tap clears the selection and asks LogicSamTLMN
 * for the new set of chosen cards. That set is marked on the hand, and btn_danhbai gets focus only
 * when the set is not empty. All CardArraySamTLMN objects here take 6 as their first argument,
 * where TLMNInput uses 1.
 */
package tet.choibai.vuikhoe.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.logicgame.phom.CardArraySamTLMN;
import tet.choibai.vuikhoe.logicgame.phom.LogicSamTLMN;
import tet.choibai.vuikhoe.stagegame.casino.XamStage;

public class XamInput extends ClickListener {

    private ArrayCard arrayCard;
    private Card card;
    private XamStage xamStage;

    public XamInput(XamStage xamStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.xamStage = xamStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // Taps on a card flagged with setMo are ignored.
        if (card.isMo())
            return;

        // The flag and the selected ids must be read before the loop below clears every card.
        boolean isChoose = card.isChoose;
        int[] cards = arrayCard.getArrCardChoose();
        if (cards == null)
            cards = new int[0];

        for (int i = 0; i < arrayCard.getSize(); i++)
            arrayCard.getCardbyPos(i).setChoose(false);

        CardArraySamTLMN resultObj;
        // Removing a card goes through loseCardHandle. Adding one goes through chooseCardHandle,
        // given the full hand, the current selection, the table cards, or an empty table object
        // when tableArrCard is null, and the plays found by getAllPlayAbleCards.
        if (isChoose) {
            // bỏ chọn lá bài
            resultObj = LogicSamTLMN.loseCardHandle(card.getId(), new CardArraySamTLMN(6, cards));
        } else {
            // chọn lá bài
            CardArraySamTLMN cardHand = new CardArraySamTLMN(6, arrayCard.getArrCardAll());
            CardArraySamTLMN tableObj;
            if (xamStage.tableArrCard != null)
                tableObj = new CardArraySamTLMN(6, xamStage.tableArrCard);
            else
                tableObj = new CardArraySamTLMN(6);
            CardArraySamTLMN choosingObj = new CardArraySamTLMN(6, cards);
            LogicSamTLMN.PlayAbleData chooseData = LogicSamTLMN.getAllPlayAbleCards(cardHand, tableObj);
            resultObj = LogicSamTLMN.chooseCardHandle(card.getId(), cardHand, choosingObj, tableObj, chooseData);
        }

        int[] resultCards = resultObj.toCardIdArray();

        for (int i = 0; i < resultCards.length; i++)
            arrayCard.getCardbyID(resultCards[i]).setChoose(true);

        // When the play button is visible, focus follows the result: it goes to btn_danhbai when
        // cards are chosen and is cleared when none are.
        if (xamStage.btn_danhbai.isVisible()) {
            if (resultCards.length > 0)
                xamStage.setFocus(xamStage.btn_danhbai);
            else
                xamStage.setFocus(null);
        }
    }

}
