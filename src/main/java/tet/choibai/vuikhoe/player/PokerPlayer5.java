/*
 * Runs one seat at a two-card poker table of up to five seats, placing the hand, the chip and a
 * pop-up hand-type label around the avatar frame. The constructor adds the hidden label
 * sp_typeCard. setLoaiBai shows it briefly, and resetData, setExit, CreateInfoPlayer and
 * setVisibleRank hide it again after their parent work. setCardHandType rearranges the cards for
 * each seat. setCardHandInFinishGame uses it to reveal the final hand, then clears the seat five
 * seconds later if no new game has started.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class PokerPlayer5 extends ABSUser{

	public PokerPlayer5(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);

		// Region 0 is only the starting image; setLoaiBai swaps in the real drawable and size.
		sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
		sp_typeCard.setVisible(false);
		addActor(sp_typeCard);
	}

	@Override
	protected void initCardHand() {
		// Every seat builds the same hand, and seats other than 0 shrink it to 40% so it fits
		// beside a small avatar.
		if(pos == 0){
			cardHand = new ArrayCard(0, 40, false, 2, false, false, casinoStage.screen.game, MainScreen.getTypeCard(8));
		}else{
			cardHand = new ArrayCard(0, 40, false, 2, false, false, casinoStage.screen.game, MainScreen.getTypeCard(8));
			cardHand.setScale(0.4f);
		}
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		soBai.setVisible(false);
		// Chip offsets scale with the avatar frame. For example, a 90×120 frame puts seat 1's chip
		// at (-45, 100), since 120*2/3+20 = 100. Seats outside 0–4 keep the parent's position.
		switch (pos) {
		case 0:
			chip.setPosition(0, khung_avatar.getHeight() + 60);
			break;
		case 1:
			chip.setPosition(-khung_avatar.getWidth()/2, khung_avatar.getHeight()*2/3 + 20);
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth()/2, -khung_avatar.getHeight()*2/3 + 20);
			break;
		case 3:
			chip.setPosition(khung_avatar.getWidth()/2, -khung_avatar.getHeight()*2/3 + 20);
			break;
		case 4:
			chip.setPosition(khung_avatar.getWidth()/2, khung_avatar.getHeight()*2/3 + 20);
			break;
		}
	}

	@Override
	public void addToCardHand(int card,boolean isTouch) {
		super.addToCardHand(card,isTouch);
		addToCard(cardHand, card,true, isTouch,false);
	}

	@Override
	public void setRank(int rank) {
		// Clearing actions first stops a pending hide from setLoaiBai. Audio plays only for seat
		// 0: win for ranks 1 and 5, loss for 0, 2, 3 and 4. Any other rank only moves the label.
		sp_typeCard.clearActions();
		sp_typeCard.setPosition(0, -25);
		switch (rank) {
		case 0:
			if(pos == 0) BaseInfo.gI().startLostAudio();
			break;

		case 1:
			img_xoay.setVisible(true);
			if(pos == 0) BaseInfo.gI().startWinAudio();
			break;

		case 2:
			if(pos == 0) BaseInfo.gI().startLostAudio();
			break;

		case 3:
			if(pos == 0) BaseInfo.gI().startLostAudio();
			break;

		case 4:
			if(pos == 0) BaseInfo.gI().startLostAudio();
			break;	
		case 5:
			img_xoay.setVisible(true);
			if(pos == 0) BaseInfo.gI().startWinAudio();

			break;			
		}
	}

	@Override
	public void resetData() {
		super.resetData();
		// Skips the label while it is still null, as do the three overrides below.
		if (sp_typeCard!=null) {
			sp_typeCard.setVisible(false);
		}

	}

	@Override
	public void setExit() {
		super.setExit();
		if (sp_typeCard!=null) {
			sp_typeCard.setVisible(false);
		}

	}

	@Override
	public void CreateInfoPlayer(PlayerInfo pl) {
		super.CreateInfoPlayer(pl);
		if (sp_typeCard!=null) {
			sp_typeCard.setVisible(false);
		}

	}

	@Override
	public void setVisibleRank(boolean isVi) {
		super.setVisibleRank(isVi);
		if (sp_typeCard!=null) {
			sp_typeCard.setVisible(false);
		}
		ani_thang.setVisible(false);
	}

	@Override
	public void setLoaiBai(int type) {
		super.setLoaiBai(type);

		// Only 0–8 index typecardRegions; any other value runs just the parent logic.
		if(type >=0 && type<= 8){
			final int typeFN = type;
			sp_typeCard.clearActions();
			sp_typeCard.setVisible(true);

			final TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN]);
			sp_typeCard.setDrawable(textDraw);
			sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
			sp_typeCard.setOrigin(Align.center);
			// Centres the label horizontally above the seat. With the origin at its centre, the
			// scale from 0 grows it from the middle, and it stays visible about 2.3 s in all (0.3
			// s grow plus 2 s delay).
			sp_typeCard.setPosition(-sp_typeCard.getWidth()/2,+30);
			sp_typeCard.setScale(0, 0);
			// pop the hand-type label in, then hide it after a short delay
			sp_typeCard.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f),Actions.delay(2),Actions.run(new Runnable() {
				@Override
				public void run() {
					sp_typeCard.setVisible(false);
				}
			})));
		}
	}

	@Override
	public void setMaster(boolean isMaster) {
		// Any argument is replaced by false, so this seat never passes true to the parent.
		super.setMaster(false);
	}


	/**
	 * Type 0 applies the new scale and position at once, with no duration; any other type animates
	 * them over 0.3 s. Both paths then rotate cards 0 and 1, so the hand must hold at least two
	 * cards. With type 0, pos must be 0–4, because posCardHands is read right after the switch.
	 */
	public void setCardHandType(int type) {

		//sap xep lai bo bai
		float rotate1 = 0,rotate2 = 0;
		Action action;
		float scale = 1;
		Vector2 posCardHands = null;
		if(type == 0){//bai xep
			// Opponents use the layout with 50; seat 0 lays the hand out again with 100 in its
			// case below.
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
			case 1:
				rotate1 = 15;
				rotate2 = 0;
				posCardHands = new Vector2(-80, 60);
				break;
			case 2:
				rotate1 = 15;
				rotate2 = 0;
				posCardHands = new Vector2(-80, -20);
				break;
			case 3:
				rotate1 = 0;
				rotate2 = -15;
				posCardHands = new Vector2(50, -20);
				break;
			case 4:
				rotate1 = 0;
				rotate2 = -15;
				posCardHands = new Vector2(50, 60);
				break;
			}
			action = Actions.parallel(Actions.scaleTo(scale, scale), Actions.moveTo(posCardHands.x, posCardHands.y));
		}else{//bai buoc
			// Seat 0 keeps full size and fans its cards to +15° and -15°; other seats lie flat at
			// 70% scale.
			if(pos == 0 ){// me
				rotate1 = 15;
				rotate2 = -15;
				scale = 1;
				cardHand.setTypeCard(0,100,false);
				cardHand.reAddAllCard();
				posCardHands = new Vector2(-30, 100);
			}else{
				cardHand.setTypeCard(0,130,true);
				cardHand.reAddAllCard();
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

	@Override
	public void setCardHandInFinishGame(int[] cards) {
		// Switches the layout before replacing the cards. The delayed run resets the seat only if
		// the stage has not started a new game within those five seconds.
		setCardHandType(1);

		cardHand.setArrCard(cards, false, false, false);
		cardHand.addAction(Actions.sequence(Actions.delay(5),Actions.run(new Runnable() {
			@Override
			public void run() {
				if(!casinoStage.isStart) resetData();
			}
		})));
	}

}
