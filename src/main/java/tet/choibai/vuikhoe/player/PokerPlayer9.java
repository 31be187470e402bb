/*
 * A nine-seat version of the poker seat that keeps all PokerPlayer5 behaviour and only redefines
 * chip offsets and hand layout for seats 0–8. The parent's setCardHandInFinishGame calls
 * setCardHandType, so the end-of-game reveal also uses the layout defined here.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import tet.choibai.vuikhoe.stagegame.base.CasinoStage;

public class PokerPlayer9 extends PokerPlayer5{

	public PokerPlayer9(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}
	@Override
	protected void initPlayer() {
		// The parent first places chips for seats 0–4 and hides soBai; the cases below then set
		// the chip for every seat 0–8. Seats 0, 1 and 8 put it a full frame height above the
		// avatar, and seats 4 and 5 put it straight below.
		super.initPlayer();
		switch (pos) {
		case 0:
		case 1:
		case 8:
			chip.setPosition(0, khung_avatar.getHeight());
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth()/2, khung_avatar.getHeight()*2/3 + 20);
			break;
		case 3:
			chip.setPosition(-khung_avatar.getWidth()/2, -khung_avatar.getHeight()*2/3 + 20);
			break;
		case 4:
		case 5:
			chip.setPosition(0, -khung_avatar.getHeight()*2/3 + 20);
			break;
		case 6:
			chip.setPosition(khung_avatar.getWidth()/2, -khung_avatar.getHeight()*2/3 + 20);
			break;
		case 7:
			chip.setPosition(khung_avatar.getWidth()/2, khung_avatar.getHeight()*2/3 + 20);
			break;
		}
	}

	/**
	 * Same flow as the parent, but seats are paired: 1–2, 3–4, 5–6 and 7–8 share a position and
	 * rotation. For example, seat 6 lands at (50, -20) with card 1 tilted -15°. Type 0 needs pos
	 * in 0–8, and the hand needs at least two cards.
	 */
	@Override
	public void setCardHandType(int type) {
		//sap xep lai bo bai
		float rotate1 = 0,rotate2 = 0;
		Action action;
		float scale = 1;
		Vector2 posCardHands = null;
		if(type == 0){//bai xep
			cardHand.setTypeCard(0,50,true);
			cardHand.reAddAllCard();

			rotate1 = 0;
			rotate2 = -15;
			scale = 0.4f;
			switch (pos) {
			case 0:// me
				rotate1 = 15;
				scale = 1f;
				cardHand.setTypeCard(0,100,false);
				cardHand.reAddAllCard();
				posCardHands = new Vector2(-30, 100);
				break;
			case 1://trai 1
			case 2://trai 2
				rotate1 = 15;
				rotate2 = 0;
				posCardHands = new Vector2(-80, 60);
				break;
			case 3://phai 1
			case 4://phai 2
				rotate1 = 15;
				rotate2 = 0;
				posCardHands = new Vector2(-80, -20);
				break;
			case 5://trai 1
			case 6://trai 2
				rotate1 = 0;
				rotate2 = -15;
				posCardHands = new Vector2(50, -20);
				break;
			case 7://phai 1
			case 8://phai 2
				rotate1 = 0;
				rotate2 = -15;
				posCardHands = new Vector2(50, 60);
				break;
			}
			action = Actions.parallel(Actions.scaleTo(scale, scale), Actions.moveTo(posCardHands.x, posCardHands.y));
		}else{//bai buoc
			if(pos == 0 ){// me
				rotate1 = 15;
				rotate2 = -15;
				scale = 1;
				cardHand.setTypeCard(0,100,false);
				cardHand.reAddAllCard();
				posCardHands = new Vector2(-30, 100);
			}else{
				cardHand.setTypeCard(0,130,true);
				rotate1 = 0;
				rotate2 = 0;
				posCardHands = new Vector2(-30, 20);
				scale = 0.7f;
			}
			action = Actions.parallel(Actions.scaleTo(scale, scale, 0.3f), Actions.moveTo(posCardHands.x, posCardHands.y, 0.3f));
		}
		cardHand.getCardbyPos(0).setRotation(rotate1);
		cardHand.getCardbyPos(1).setRotation(rotate2);
		cardHand.addAction(action);
	}
}
