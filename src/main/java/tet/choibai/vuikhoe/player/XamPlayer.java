/*
 * Sets up one seat of a four-seat card game, much like TLMNPlayer. Seat 0 holds a wide, touchable
 * hand, and every hand is sorted by i%13, then i/13, before display. It builds its own ArrayCard
 * in initCardHand. setSoBai empties the hand on zero and shows the card-count label only for
 * values below two.
 */
package tet.choibai.vuikhoe.player;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.XamStage;
import tet.choibai.vuikhoe.stagegame.inputcard.XamInput;

public class XamPlayer extends ABSUser {

	public XamPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
		
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		
		switch (pos) {
		case 0:
			cardHand.setTypeCard(1, MainGame._WIDGTH - 100, false);
			cardHand.setPosition(khung_avatar.getWidth()/2+Card._W()/3 - 25, 40);
			for (int i = 0; i <cardHand.getSizeArrayCard(); i++) {
				// Each card slot gets an XamInput bound to the stage; a stage that is not a
				// XamStage makes the cast throw.
				cardHand.getCardbyPos(i).addListener(new XamInput((XamStage)casinoStage,cardHand,cardHand.getCardbyPos(i)));
			}
			soBai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(2, MainGame._WIDGTH / 3 - 80, true);
			cardHand.setPosition(-khung_avatar.getWidth() / 2 - Card._W() * 0.44f * 4 / 3, -20);
			
			break;
		case 2:
			cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 10, -20);
			
			break;
		case 3:
			cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 10, -20);
			
			break;
		}
	}

	/**
	 * The same in-place selection sort as TLMNPlayer: i%13 first, then i/13, reordering the
	 * caller's array.
	 */
	public static int[] sort(int[] arr) {
		int[] turn = arr;

		int length = turn.length;
		int min;

		for (int i = 0; i < length - 1; i++) {
			min = i;
			for (int j = i + 1; j < length; j++) {

				if (getCardInfo(turn[j])[1] < getCardInfo(turn[min])[1])
					min = j;
				else if (getCardInfo(turn[j])[0] < getCardInfo(turn[min])[0]
						&& getCardInfo(turn[j])[1] == getCardInfo(turn[min])[1])
					min = j;
			}
			int temp = turn[i];
			turn[i] = turn[min];
			turn[min] = temp;
		}

		return turn;
	}

	// suit & type
	public static int[] getCardInfo(int i) {
		
		int[] turn = new int[2];

		turn[0] = i / 13;
		turn[1] = i % 13;

		return turn;

	}
	
	
	@Override
	public void setCardHand(int[] card, boolean isDearling,boolean inone, boolean isFlipCard) {
		if (isDearling) {
			soBai.setVisible(false);
		} else {
			if (!inone) {
				soBai.setVisible(false);
			} else {
				soBai.setVisible(true);
				soBai.setText(card.length + "");
			}
		}
		// sort reorders card itself, so the caller's array changes too.
		cardHand.setArrCard(sort(card), isDearling,inone, isFlipCard);
	}

	@Override
	public void resetData() {
		super.resetData();
		if (pos==0) {
			setX(MainGame._WIDGTH/2);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	protected void initCardHand() {
		if(pos == 0){
			// Seat 0 and the other seats differ only in the third and sixth arguments.
			cardHand = new ArrayCard(1, 550, false, 10, false, true, casinoStage.screen.game, MainScreen.getTypeCard(6));
		}else{
			cardHand = new ArrayCard(1, 550, true, 10, false, false, casinoStage.screen.game, MainScreen.getTypeCard(6));
		}
	}

	@Override
	public void setSoBai(int soBai) {
		// Zero empties the hand and hides the label. Above one, the text updates but stays hidden,
		// so 5 stores "5" invisibly. A value of 1, or any negative value, shows it.
		if(soBai == 0){
			cardHand.removeAllCard();
			this.soBai.setText("");
			this.soBai.setVisible(false);
			return;
		}
		if(soBai>1) {
			this.soBai.setText("" + soBai);
			this.soBai.setVisible(false);
		}
		else {
			this.soBai.setText("" + soBai);
			this.soBai.setVisible(true);
		}
		
	}

}
