package obtator.zeratu.drboa.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.logicgame.phom.CardArraySamTLMN;
import obtator.zeratu.drboa.logicgame.phom.LogicSamTLMN;
import obtator.zeratu.drboa.stagegame.casino.TLMNStage;

/**
 * Listener cho cac quan bai trong man choi tlmn
 * Tinh toan logic lua chon va xu ly danh bai
 */
public class TLMNInput extends ClickListener {
	private Card card;
	private TLMNStage tlmnStage;
	private ArrayCard arrayCard;

	public TLMNInput(TLMNStage tlmnStage, ArrayCard arrayCard, Card card) {
		this.arrayCard = arrayCard;
		this.card = card;
		this.tlmnStage = tlmnStage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);

		// Cards with the Mo flag set ignore clicks.
		if (card.isMo() == true) {
			return;
		}

		boolean isc = card.isChoose;	// toggle tinh trang quan duoc chon
		int[] cardChoose = arrayCard.getArrCardChoose();	//danh sach quan dang chon
		
		// Danh sach quan dang chon hien tai
		if (cardChoose == null) {
			cardChoose = new int[0];
		}

		// reset danh sach quan dang chon
		for (int i = 0; i < arrayCard.getSize(); i++) {
			Card c = arrayCard.getCardbyPos(i);
			c.setChoose(false);
		}
		// Deselecting asks the rules which cards stay chosen; selecting asks which group, playable
		// against the table, to pick around the clicked card.
		CardArraySamTLMN result = null;
		if (isc) {
			// bo quan vua chon
			CardArraySamTLMN choose = new CardArraySamTLMN(1, cardChoose);
			result = LogicSamTLMN.loseCardHandle(card.getId(), choose);
		} else {
			// chon quan duoc tich
			CardArraySamTLMN cardHand = new CardArraySamTLMN(1,
					arrayCard.getArrCardAll());
			CardArraySamTLMN table;
			if (null != tlmnStage.tableArrCard)
				table = new CardArraySamTLMN(
						1,
						tlmnStage.tableArrCard);
			else
				table =  new CardArraySamTLMN(1);

			CardArraySamTLMN chosenHand = new CardArraySamTLMN(1,
					cardChoose);

			LogicSamTLMN.PlayAbleData data = LogicSamTLMN.getAllPlayAbleCards(cardHand,
					table);
			result = LogicSamTLMN.chooseCardHandle(card.getId(), cardHand,
					chosenHand, table, data);
		}
		// Selection is rebuilt wholly from the result; ids not in the hand would make getCardbyID
		// fail.
		int[] value = result.toCardIdArray();	//thiet lap gia tri
		for (int i = 0; i < value.length; i++) {
			arrayCard.getCardbyID(value[i]).setChoose(true);
		}
		
		// Focus moves to the play button only while it is shown and something is chosen.
		if (tlmnStage.btn_danhbai.isVisible()) {
			if (value.length > 0) {
				tlmnStage.setFocus(tlmnStage.btn_danhbai);
			} else {
				tlmnStage.setFocus(null);
			}
		}
	}

}
