/*
 * Sets up one seat of a four-seat card game. Seat 0 gets a wide, touchable hand, and seats 1–3 get
 * narrower hands to the left or right of the avatar. Hands are always sorted before display. When
 * the hand holds exactly 13 cards, setRank shows its own win or loss art for ten seconds instead
 * of the parent's.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.TLMNStage;
import tet.choibai.vuikhoe.stagegame.inputcard.TLMNInput;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class TLMNPlayer extends ABSUser {

	public TLMNPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
		
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		
		switch (pos) {
		case 0:
			cardHand.setTypeCard(1, MainGame._WIDGTH - 240, false);
			cardHand.setPosition(khung_avatar.getWidth()/2+Card._W()/3 - 25, 40);
			// Adds one TLMNInput per card slot, bound to the stage, so the stage must be a
			// TLMNStage or the cast throws.
			for (int i = 0; i <cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(new TLMNInput((TLMNStage)casinoStage,cardHand,cardHand.getCardbyPos(i)));
			}
			// Seat 0 sees its own cards, so its card-count label stays hidden.
			soBai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(2, MainGame._WIDGTH / 3 - 80, true);
			// Seat 1 uses layout type 2 and sits left of the avatar; seats 2 and 3 share the same
			// right-hand placement.
			cardHand.setPosition(-khung_avatar.getWidth() / 2 - Card._W() * 0.44f * 4 / 3 +10, -20);
			
			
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
	 * Selection sort done in place on the caller's array, since turn is the same reference. Cards
	 * are ordered by i%13, then by i/13. For example, in [14, 1, 5], 14 and 1 tie on 1 and card 1
	 * wins on 0<1, giving [1, 14, 5]. An empty array is returned unchanged.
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

		// For example, card 27 gives {2, 1}.
		turn[0] = i / 13;
		turn[1] = i % 13;

		return turn;

	}
	
	
	@Override
	public void setCardHand(int[] card, boolean isDearling,boolean inone, boolean isFlipCard) {
		// The count label appears only when not dealing and inone is set, and it shows how many
		// cards were passed in.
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
			// Puts seat 0 back at half the game width.
			setX(MainGame._WIDGTH/2);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}	

	@Override
	public void setRank(int rank) {
		// Only a hand of exactly 13 cards gets this art; any other size uses the parent setRank.
		if(cardHand.getSize() ==13){
			if (rank == 1) {
				// Rank 1 uses thangRegions[2] and any other rank uses thangRegions[4], both at 70%
				// size and centred on x.
				TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[2]);
				ani_thang.setDrawable(textDraw);
				ani_thang.setSize(textDraw.getRegion().getRegionWidth()*0.7f, textDraw.getRegion().getRegionHeight()*0.7f);
				ani_thang.setOrigin(ani_thang.getWidth()/2, ani_thang.getHeight()/2);
				ani_thang.setPosition(-ani_thang.getWidth()/2, 0);
				ani_thang.setVisible(true);
				img_xoay.setVisible(true);
				if(pos == 0) BaseInfo.gI().startWinAudio();
				cardHand.setAllMo(false);
			} else {
				if (avatar!=null) {
				}
				TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[4]);
				ani_thang.setDrawable(textDraw);
				ani_thang.setSize(textDraw.getRegion().getRegionWidth()*0.7f, textDraw.getRegion().getRegionHeight()*0.7f);
				ani_thang.setOrigin(ani_thang.getWidth()/2, ani_thang.getHeight()/2);
				ani_thang.setPosition(-ani_thang.getWidth()/2, 0);
				ani_thang.setVisible(true);
				cardHand.setAllMo(true);
				if(pos == 0) BaseInfo.gI().startLostAudio();
			}
			
			// Both images hide after ten seconds; these actions are added without clearing earlier
			// ones.
			img_xoay.addAction(Actions.sequence(Actions.delay(10),Actions.run(new Runnable() {
				@Override
				public void run() {
					img_xoay.setVisible(false);
					
				}
			})));
			ani_thang.addAction(Actions.sequence(Actions.delay(10),Actions.run(new Runnable() {
				@Override
				public void run() {
					ani_thang.setVisible(false);
				}
			})));
			
		}else{
			super.setRank(rank);
		}
		
	}
}
