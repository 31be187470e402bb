/*
 * Lets the player pick one card to flip, once per request. While isChooseCard is set, a click
 * clears the flag, unmarks the card and sends its position, 0 or 1, to the server.
 */
package obtator.zeratu.drboa.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.stagegame.casino.XitoStage;

public class XitoInput extends ClickListener{

	private Card card;
	private XitoStage xitoStage;
	private ArrayCard arrayCard;

	public XitoInput(XitoStage xitoStage, ArrayCard arrayCard, Card card) {
		this.arrayCard = arrayCard;
		this.card = card;
		this.xitoStage = xitoStage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if(xitoStage.isChooseCard){
			xitoStage.isChooseCard = false;
			card.setMo(false);
			// A card in neither of the first two positions sends nothing, though the flag is still
			// cleared.
			if(arrayCard.getCardbyPos(0).getId() == card.getId()){
				SendData.onFlipCard((byte) 0);
			}else if(arrayCard.getCardbyPos(1).getId() == card.getId()){
				SendData.onFlipCard((byte) 1);
			}
		}
	}
	
}
