/*
 * Click listener for one card in a Xam hand that recomputes the whole chosen set through
 * LogicSamTLMN. Clicking a chosen card runs loseCardHandle on the current choice. Clicking an
 * unchosen one runs chooseCardHandle, using the playable data found from the full hand and the
 * table. Every CardArraySamTLMN here is built with the same first argument, 6. Cards marked with
 * isMo ignore clicks.
 */
package obtator.zeratu.drboa.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.logicgame.phom.CardArraySamTLMN;
import obtator.zeratu.drboa.logicgame.phom.LogicSamTLMN;
import obtator.zeratu.drboa.stagegame.casino.XamStage;

public class XamInput extends ClickListener {
	private Card card;
	private XamStage xamStage;
	private ArrayCard arrayCard;

	public XamInput(XamStage xamStage, ArrayCard arrayCard, Card card) {
		this.arrayCard = arrayCard;
		this.card = card;
		this.xamStage = xamStage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);

		if (card.isMo() == true) {
			return;
		}

		// The old state is read before the reset below clears it.
		boolean isc = card.isChoose;
		int[] cardChoose = arrayCard.getArrCardChoose();

		if (cardChoose == null) {
			cardChoose = new int[0];
		}
		// All cards are cleared so that only the ids in result end up chosen.
		for (int i = 0; i < arrayCard.getSize(); i++) {
			Card c = arrayCard.getCardbyPos(i);
			c.setChoose(false);
		}

		CardArraySamTLMN result = null;
		if (isc) {
			CardArraySamTLMN choose = new CardArraySamTLMN(6, cardChoose);
			result = LogicSamTLMN.loseCardHandle(card.getId(), choose);
		} else {
			CardArraySamTLMN cardHand = new CardArraySamTLMN(6,
					arrayCard.getArrCardAll());
			CardArraySamTLMN table;
			// With no cards on the table an empty set is used, so any playable choice is allowed
			// by the logic call.
			if (null != xamStage.tableArrCard)
				table = new CardArraySamTLMN(6, xamStage.tableArrCard);
			else
				table = new CardArraySamTLMN(6);

			CardArraySamTLMN chosenHand = new CardArraySamTLMN(6, cardChoose);

			LogicSamTLMN.PlayAbleData data = LogicSamTLMN.getAllPlayAbleCards(cardHand,
					table);
			result = LogicSamTLMN.chooseCardHandle(card.getId(), cardHand,
					chosenHand, table, data);
		}
		int[] value = result.toCardIdArray();
		for (int i = 0; i < value.length; i++) {
			arrayCard.getCardbyID(value[i]).setChoose(true);
		}

		// The play button gets focus only while something is chosen.
		if (xamStage.btn_danhbai.isVisible()) {
			if (value.length > 0) {
				xamStage.setFocus(xamStage.btn_danhbai);
			} else {
				xamStage.setFocus(null);
			}
		}
	}

}
