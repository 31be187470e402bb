/*
 * Click listeners for cards in a Phom hand. clicked toggles the card's chosen state: it is
 * single-choice unless the stage's isHaphom is set, in which case choices add up. getArrayCardHand
 * reads the chosen card ids back, sorted.
 */
package obtator.zeratu.drboa.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.stagegame.casino.PhomStage;
import obtator.zeratu.drboa.utils.BrigdeToLogic;

public class PhomInput extends ClickListener {
	private Card card;
	private PhomStage phomStage;
	private ArrayCard arrayCard;

	public int fireCard = -1;

	private int type = 0;

	public PhomInput(PhomStage phomStage, ArrayCard arrayCard, Card card) {
		this.arrayCard = arrayCard;
		this.card = card;
		this.phomStage = phomStage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// The old state is read before the loop clears it, so the toggle uses the pre-click value.
		boolean isc = card.isChoose;

		// Example: with isHaphom false, clicking an unchosen card leaves only that card chosen,
		// and clicking the chosen one leaves none.
		if (phomStage.isHaphom == false) {
			for (int i = 0; i < arrayCard.getSize(); i++) {
				if (arrayCard.getCardbyPos(i).isChoose) {
					arrayCard.getCardbyPos(i).setChoose(false);
				}
			}
		}

		card.setChoose(!isc);
	}

	public void addClickedCard(Actor actor) {
		actor.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The clicked actor's name must be a decimal card id, or parseInt throws
				// NumberFormatException.
				String target = event.getTarget().getName();
				Card card = null;
				int tmp = -1;
				int value = Integer.parseInt(target);
				for (int i = 0; i < arrayCard.getSize(); i++) {
					if (value == arrayCard.getCardbyPos(i).getId()) {
						tmp = i;
						card = arrayCard.getCardbyPos(i);
						break;
					}
				}

				if (card != null) {
					switch (type) {
					case 0:
						addClicked_ChonQuanDanh(card, tmp);
						break;
					case 1:
						addClicked_HaPhom(card);
						break;

					default:
						break;
					}
				}

			}

		});

	}

	protected void addClicked_HaPhom(Card card) {
	}

	protected void addClicked_ChonQuanDanh(Card card, int tmp) {
	}

	/**
	 * Returns null when no chosen-id array exists or when it is empty, since array then stays
	 * null.
	 */
	public int[] getArrayCardHand() {
		int[] array = null;
		if (arrayCard.getArrCardChoose() == null) {
			return null;
		}
		for (int i = 0; i < arrayCard.getArrCardChoose().length; i++) {
			array = BrigdeToLogic.insertArray(array, arrayCard.getArrCardChoose()[i]);
		}
		if(array!= null){
			array = BrigdeToLogic.sort(array);
		}
		
		return array;
	}

	public void setType(int i) {
	}

}
