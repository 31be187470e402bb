/*
 * Shows one seat's cards as three rows of 3, 5 and 5 slots inside groupCardMauBinh, with the
 * 3-slot row on top. Seat 0 gets larger rows, with a MauBinhInput tied to the MauBinhStage on
 * every card, plus a hidden spare card (cardMauBinhTouch). Seats 1 to 3 get smaller rows without
 * input. The inherited cardHand is built with zero slots. CreateInfoPlayer and resetData empty the
 * rows. setThangTrang, setLoaiBai and setTextMDSmall drive the result badges and the bouncing
 * score text.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.MauBinhStage;
import obtator.zeratu.drboa.stagegame.inputcard.MauBinhInput;

public class MauBinhPlayer extends ABSUser {

	public MauBinhPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
		// Both badges start hidden on region 0 and are repositioned when shown.
		ani_thangtrang = new Image(ResourceManager.shared().thangTrangRegions[0]);
		ani_thangtrang.setVisible(false);
		ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2, 0);
		addActor(ani_thangtrang);
		sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
		sp_typeCard.setVisible(false);
		addActor(sp_typeCard);
	}

	@Override
	protected void initCardHand() {
		// Built with zero slots; the three cardMauBinh rows hold this seat's cards.
		cardHand = new ArrayCard(0, (int) (200), false, 0, false, false, casinoStage.screen.game,
				MainScreen.getTypeCard(10));
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		// Seat-0 rows use 80% of the card size. For example, a card width of 100 gives _wCard 80,
		// so the rows are 240 and 400 wide.
		int _wCard = (int) (Card._W() * 0.8f);
		int _hCard = (int) (Card._H() * 0.8f);
		groupCardMauBinh = new Group();
		addActor(groupCardMauBinh);
		// Row i sits at y = (2 - i) * _hCard, so row 0 (3 slots) is at 2 * _hCard, row 1 at _hCard
		// and row 2 at 0.
		cardMauBinh = new ArrayCard[3]; // Khoi tao 1 mang 3 ArrayCard
		switch (pos) {
		case 0:
			groupCardMauBinh.setPosition(avatar.getWidth() / 2, 30);
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 3, false, 3, false, true, casinoStage.screen.game,
							MainScreen.getTypeCard(10));
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				} else {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 5, false, 5, false, true, casinoStage.screen.game,
							MainScreen.getTypeCard(10));
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				}
				groupCardMauBinh.addActor(cardMauBinh[i]);
				for (int j = 0; j < cardMauBinh[i].getSizeArrayCard(); j++) {
					// The cast requires casinoStage to be a MauBinhStage for seat 0, or this
					// throws ClassCastException.
					cardMauBinh[i].getCardbyPos(j).addListener(
							new MauBinhInput(cardMauBinh[i].getCardbyPos(j), (MauBinhStage) casinoStage));
				}
			}

			// A spare card the size of one row card, added hidden to the same group.
			cardMauBinhTouch = new Card(MainScreen.getTypeCard(10));
			cardMauBinhTouch.setSize(_wCard, _hCard);
			cardMauBinhTouch.setVisible(false);
			groupCardMauBinh.addActor(cardMauBinhTouch);

			break;
		case 1:
			groupCardMauBinh.setPosition(-avatar.getWidth() + 10, -avatar.getHeight() / 2 + 50);

			// Other seats use 44% of the card size minus fixed trims. For example, a card width of
			// 100 gives 44 - 25 = 19 per slot.
			_wCard = (int) (Card._W() * 0.44f) - 25;
			_hCard = (int) (Card._H() * 0.44f) - 30;
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					// Seat 1 passes 2 as the first row argument, where seats 2 and 3 pass 1; its
					// group also sits left of the avatar.
					cardMauBinh[i] = new ArrayCard(2, _wCard * 3, true, 3, false, true, casinoStage.screen.game,
							MainScreen.getTypeCard(10));
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				} else {
					cardMauBinh[i] = new ArrayCard(2, _wCard * 5, true, 5, false, true, casinoStage.screen.game,
							MainScreen.getTypeCard(10));
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				}

				groupCardMauBinh.addActor(cardMauBinh[i]);
			}
			break;
		case 2:
			groupCardMauBinh.setPosition(avatar.getWidth() / 2, -avatar.getHeight() / 2 + 50);

			_wCard = (int) (Card._W() * 0.44f) - 25;
			_hCard = (int) (Card._H() * 0.44f) - 30;
			for (int i = 0; i < 3; i++) {

				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 3, true, 3, false, true, casinoStage.screen.game,
							MainScreen.getTypeCard(10));
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				} else {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 5, true, 5, false, true, casinoStage.screen.game,
							MainScreen.getTypeCard(10));
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				}
				groupCardMauBinh.addActor(cardMauBinh[i]);
			}
			break;
		case 3:
			groupCardMauBinh.setPosition(avatar.getWidth() / 2, -avatar.getHeight() / 2 + 50);

			_wCard = (int) (Card._W() * 0.44f) - 25;
			_hCard = (int) (Card._H() * 0.44f) - 30;
			for (int i = 0; i < 3; i++) {

				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 3, true, 3, false, true, casinoStage.screen.game,
							MainScreen.getTypeCard(10));
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				} else {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 5, true, 5, false, true, casinoStage.screen.game,
							MainScreen.getTypeCard(10));
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				}
				groupCardMauBinh.addActor(cardMauBinh[i]);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setExit() {
		super.setExit();
	}

	@Override
	public void CreateInfoPlayer(PlayerInfo pl) {
		super.CreateInfoPlayer(pl);

		// Empties the three rows and stops their animations. This relies on initPlayer having
		// built cardMauBinh, which happens only for seats 0 to 3.
		cardMauBinh[0].removeAllCard();
		cardMauBinh[1].removeAllCard();
		cardMauBinh[2].removeAllCard();

		cardMauBinh[0].clearActions();
		cardMauBinh[1].clearActions();
		cardMauBinh[2].clearActions();
	}

	@Override
	public void resetData() {
		super.resetData();
		if (pos == 0) {
			// Seat 0 is put back at the stage's horizontal centre.
			setX(casinoStage.xCenter);
		}
		if (ani_thangtrang != null)
			ani_thangtrang.setVisible(false);

		cardMauBinh[0].removeAllCard();
		cardMauBinh[1].removeAllCard();
		cardMauBinh[2].removeAllCard();

		// Clears the stored hand type that setLoaiBai writes.
		loaibai = 0;
	}

	@Override
	public void setThangTrang(int type) {
		// type is 1-based: values 1 to 7 pick regions 0 to 6 (type 3 gives region 2), and anything
		// else shows nothing.
		final int i = type - 1;
		if (i >= 0 && i <= 6) {
			TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangTrangRegions[i]);
			ani_thangtrang.setDrawable(textDraw);
			ani_thangtrang.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
			ani_thangtrang.setOrigin(ani_thangtrang.getWidth() / 2, ani_thangtrang.getHeight() / 2);
			ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2 + 20, -70);

			ani_thangtrang.setScale(0.65f);
			ani_thangtrang.setVisible(true);
			// The badge starts at y -70, scaled to 0.65, and bounces 40 units up to y -30 over 1
			// s. It stays visible until resetData hides it.
			MoveToAction ac = Actions.moveTo(ani_thangtrang.getX(), -30, 1);
			ac.setInterpolation(Interpolation.bounceOut);
			ani_thangtrang.addAction(ac);
		}
	}

	@Override
	public void setLoaiBai(int type) {
		super.setLoaiBai(type);
		// The type is stored for every value, but only -1 shows ani_thang, with thang region 5,
		// centred at y 30.
		loaibai = type;
		if (type == -1) {
			TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[5]);
			ani_thang.setDrawable(textDraw);
			ani_thang.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
			ani_thang.setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
			ani_thang.setPosition(-ani_thang.getWidth() / 2, 30);
			ani_thang.setVisible(true);
		}
	}

	@Override
	public void setRank(int rank) {
		super.setRank(rank);
		// Hides the ani_thang that setLoaiBai(-1) may have shown.
		ani_thang.setVisible(false);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void setTextMDSmall(String text, boolean isAM) {
		// Both labels are shrunk to 0.7 on every call, whichever one is shown.
		text_MD_small_am.setFontScale(0.7f);
		text_MD_small_duong.setFontScale(0.7f);

		// isAM picks which of the two labels shows; the other is hidden, so only one is on screen.
		if (isAM) {
			text_MD_small_duong.setVisible(false);
			text_MD_small_am.setVisible(true);

			// Cancelling first stops an earlier hide from cutting this one short. The label starts
			// at y -30, bounces to y 40 over 1 s, waits 4 s and then hides, about 5 s in all.
			text_MD_small_am.clearActions();
			text_MD_small_am.setText(text);
			text_MD_small_am.setPosition(khung_avatar.getX(), -30);
			MoveToAction ac = Actions.moveTo(text_MD_small_am.getX(), 40, 1);
			ac.setInterpolation(Interpolation.bounceOut);
			text_MD_small_am.addAction(Actions.sequence(ac, Actions.delay(4), Actions.run(new Runnable() {

				@Override
				public void run() {
					text_MD_small_am.setVisible(false);
				}
			})));
		} else {
			text_MD_small_am.setVisible(false);
			// Follows the same clear, reset-to-(-30), bounce to 40, 4 s wait and hide sequence as
			// the other branch.
			text_MD_small_duong.clearActions();
			text_MD_small_duong.setText(text);
			text_MD_small_duong.setVisible(true);
			text_MD_small_duong.setPosition(khung_avatar.getX(), -30);
			MoveToAction ac = Actions.moveTo(text_MD_small_duong.getX(), 40, 1);
			ac.setInterpolation(Interpolation.bounceOut);
			text_MD_small_duong.addAction(Actions.sequence(ac, Actions.delay(4), Actions.run(new Runnable() {

				@Override
				public void run() {
					text_MD_small_duong.setVisible(false);
				}
			})));
		}
	}
}
