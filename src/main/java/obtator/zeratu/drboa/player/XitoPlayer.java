/*
 * Runs a Xito player's seat: it builds a five-card hand, places the hand and the chip by seat, and
 * shows a rising hand-type badge. Only seat 0 gets touch listeners on its cards and plays win or
 * loss audio. The badge image sp_typeCard is only assigned in the constructor body after
 * super(...) returns. Until then it is null, which is why resetData, setExit, CreateInfoPlayer and
 * setVisibleRank check it before use. setLoaiBai swaps the badge picture per type and animates it,
 * while setRank resets the badge position and picks the sound and the img_xoay highlight.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.XitoStage;
import obtator.zeratu.drboa.stagegame.inputcard.XitoInput;
import obtator.zeratu.drboa.statics.BaseInfo;

public class XitoPlayer extends ABSUser {
	
	@Override
	protected void initCardHand() {
		// Seat 0 gets a spacing of 250 and a XitoInput listener on each card. Every other seat
		// gets a spacing of 150 and no listeners.
		if(pos == 0){
			cardHand = new ArrayCard(1, 250, false, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(2));
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++)
				cardHand.getCardbyPos(i).addListener(new XitoInput((XitoStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
		}else
			cardHand = new ArrayCard(1, 150, true, 5, false, false, casinoStage.screen.game, MainScreen.getTypeCard(2));
	}
	
	public XitoPlayer(int pos, CasinoStage screen) {
		super(pos, screen);
		// Starts with region 0 hidden. setLoaiBai later replaces the drawable with the region for
		// the reported type.
		sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
		sp_typeCard.setVisible(false);
		addActor(sp_typeCard);
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		soBai.setVisible(false);
		// Default offset for seats 1 to 4. Seat 0 overrides it below with a wider half-width and a
		// 0.9 scale.
		cardHand.setPosition(-Card._W() *  .44f / 2, 30);
		switch (pos) {
		case 0: // va tri so
			cardHand.setPosition(-Card._W() * .8f / 2, 30);
			cardHand.setTypeCard(0, 300, false);
			cardHand.setScale(0.9f);
			chip.setPosition(0, khung_avatar.getHeight());
			break;
		case 1: // va tri so
			cardHand.setTypeCard(0, 160, true);
			// Seats 1 to 4 put the chip half an avatar width to the left (1, 2) or right (3, 4),
			// and above (1, 4) or below (2, 3) the avatar.
			chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 2:
			cardHand.setTypeCard(0, 160, true);
			chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 3:
			cardHand.setTypeCard(0, 160, true);
			chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 4:
			cardHand.setTypeCard(0, 160, true);
			chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		}
	}

	@Override
	public void setRank(int rank) {
		// Clearing actions stops any badge rise still running. Ranks 1 and 5 show img_xoay and
		// play the win sound. Ranks 0, 2, 3 and 4 play the loss sound. Sounds play only for seat
		// 0, and any other rank only resets the badge position.
		sp_typeCard.clearActions();
		sp_typeCard.setPosition(0, -25);
		switch (rank) {
		case 0:
			if(pos==0) BaseInfo.gI().startLostAudio();
			break;
		case 1:
			img_xoay.setVisible(true);
			if(pos==0) BaseInfo.gI().startWinAudio();
			break;
		case 2:
			if(pos==0) BaseInfo.gI().startLostAudio();
			break;
		case 3:
			if(pos==0) BaseInfo.gI().startLostAudio();
			break;
		case 4:
			if(pos==0) BaseInfo.gI().startLostAudio();
			break;
		case 5:
			img_xoay.setVisible(true);
			if(pos==0) BaseInfo.gI().startWinAudio();
			break;
		}
	}

	@Override
	public void resetData() {
		super.resetData();
		if (sp_typeCard != null) {
			sp_typeCard.setVisible(false);
		}
	}

	@Override
	public void setExit() {
		super.setExit();
		if (sp_typeCard != null) {
			sp_typeCard.setVisible(false);
			
		}
	}
	
	@Override
	public void CreateInfoPlayer(PlayerInfo pl) {
		super.CreateInfoPlayer(pl);
		if (sp_typeCard != null) {
			sp_typeCard.setVisible(false);
		}
	}

	@Override
	public void setVisibleRank(boolean isVi) {
		super.setVisibleRank(isVi);
		if (sp_typeCard != null) {
			sp_typeCard.setVisible(false);
		}
		ani_thang.setVisible(false);
	}

	@Override
	public void setLoaiBai(int type) {
		super.setLoaiBai(type);
		// Types outside 0..8 get only the parent's handling and no badge, which keeps the index
		// into typecardRegions within 0..8.
		if (type < 0 || type > 8)
			return;
		int typeFN = type;
		sp_typeCard.clearActions();
		sp_typeCard.setVisible(true);
		TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN]);
		sp_typeCard.setDrawable(textDraw);
		// Sizing to the region shows each badge at its native pixel size. The next line then
		// centres it on x = 0 using half that width.
		sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
		sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, -10);
		float y = 100;
		if (pos == 0)
			y = 120;
		// The badge rises from y -10 to 100 (120 for seat 0) over 0.5 s, stays for 2 s, then
		// hides, 2.5 s in all. The clearActions above makes a new type restart this sequence.
		sp_typeCard.addAction(Actions.sequence(Actions.moveTo(sp_typeCard.getX(), y, 0.5f), Actions.delay(2f), Actions.run(new Runnable() {
			@Override
			public void run() {
				sp_typeCard.setVisible(false);
			}
		})));
	}
	
	@Override
	public void addToCardHand(int card, boolean isTouch) {
		super.addToCardHand(card, isTouch);
		addToCard(cardHand, card, true, isTouch, false);
	}
	
	@Override
	public void setMaster(boolean isMaster) {
		// The argument is ignored. The parent always receives false.
		super.setMaster(false);
	}
}
