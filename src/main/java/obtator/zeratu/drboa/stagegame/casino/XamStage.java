/*
 * Runs a four-seat card table (two in XamStage2) by reacting to server callbacks from the base
 * stage. It lays out two rows of table cards, deals or rebuilds hands, and toggles four buttons
 * plus a timed image. Shared fields tie the callbacks together: tableArrCard holds the cards to
 * beat (null when the table is clear), nickFire decides when a round resets, and posbx remembers
 * the seat the image was last parked at. Each button sends its choice through SendData and hides
 * itself until a later callback shows it again. The baoxam prompt opens in onHoiBaoXam and closes
 * on a button, an image click, hetGioBaoXam, the next setTurn or onNickBaoXam.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.group.TimerXam;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.XamPlayer;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.HasMasterStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.TLMNChooseCard;
import obtator.zeratu.drboa.utils.XamChooseCard;

public class XamStage extends HasMasterStage {
	public MyButton btn_danhbai, btn_boluot, btn_baoxam, btn_khongbaoxam;
	/**
	 * Shown centered at full scale while the prompt is open, then either parked at half scale
	 * beside a seat or shrunk to zero and hidden.
	 */
	TimerXam image_baoxam;
	/**
	 * Centered resting spot, computed once in addButton after the image size is known; each reopen
	 * of the prompt moves the image back here.
	 */
	private Vector2 posBaoXam;
	/**
	 * Seat index last given to setBaoXamToPlayer; starts at 0, which onInfome checks before
	 * parking the image beside seat 0.
	 */
	int posbx;

	public XamStage(MainScreen screen) {
		super(screen);
	}

	@Override
	protected void initCardTable() {
		super.initCardTable();

		// Both rows share the same horizontal spot, the second 50 px lower (center minus 60 versus
		// minus 10); onInfome fills only tableArrCard2.
		tableArrCard1 = new ArrayCard(0, MainGame._WIDGTH / 3, false, 13,
				false, false, screen.game, MainScreen.getTypeCard(6));
		tableArrCard1.setPosition(
				(float) ((float) MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2)
						- 15, MainGame._HEIGHT / 2 - 10);

		tableArrCard2 = new ArrayCard(0, MainGame._WIDGTH / 3, false, 13,
				false, false, screen.game, MainScreen.getTypeCard(6));
		// tableArrCard is an int array separate from the two rows; null means nothing to beat,
		// which hides btn_boluot in setTurn.
		tableArrCard = null;
		tableArrCard2.setPosition(
				(float) ((float) MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2)
						- 15, MainGame._HEIGHT / 2 - 60);

		addActor(tableArrCard1);
		addActor(tableArrCard2);
		tableArrCard1.setAllMo(true);
		tableArrCard2.setAllMo(false);
	}

	@Override
	public void initPlayer() {
		super.initPlayer();
		// initPos and initGhe must run before the seat loop, since later positioning reads
		// posPlayer.
		nUsers = 4;
		initPos();
		initGhe();
		players = new XamPlayer[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new XamPlayer(i, this);
			addActor(players[i]);
		}
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		tableArrCard = null;
		players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
		players[0].setCardHand(cardHand, true, false, false);
		// The hand is snapped to xCenter, then animated back to its seat over 0.5 s.
		players[0].setPosition(xCenter, posPlayer[0].y);
		players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y,
				0.5f));
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				addCardHandOtherPlayer(10, i);
			}
		}
	}

	@Override
	protected void addButton() {
		super.addButton();
		// btn_danhbai
		btn_danhbai = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn4"), "ĐÁNH BÀI", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				setFocus(null);
				// A null choice only shows a toast and leaves both buttons up; after a send both
				// hide until setTurn or onFireCardFail shows them again.
				int[] card = players[0].cardHand.getArrCardChoose();
				if (card == null) {
					screen.toast.showToast("Chưa chọn bài!");
				} else {
					SendData.onFireCardTL(card);
					btn_danhbai.setVisible(false);
					btn_boluot.setVisible(false);
				}
			}
		};
		btn_danhbai.setPosition(MainGame._WIDGTH - btn_danhbai.getWidth() - 10,
				0);
		btn_danhbai.setVisible(false);
		addActor(btn_danhbai);
		// btn_boluot
		btn_boluot = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn2"), "BỎ LƯỢT",ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				setFocus(null);
				SendData.onSendSkipTurn();
				btn_boluot.setVisible(false);
				btn_danhbai.setVisible(false);
			}
		};
		btn_boluot.setPosition(MainGame._WIDGTH / 2 - btn_boluot.getWidth()
				* 3 / 2 - 10, btn_danhbai.getY());
		btn_boluot.setVisible(false);
		addActor(btn_boluot);
		// btn_baoxam
		btn_baoxam = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn4"), "BÁO SÂM", ResourceManager.shared().fontMoney,Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// Sends 1 to declare, 0 to decline; only declaring deactivates the timer, so a
				// decline leaves the image for hetGioBaoXam or the next setTurn to close.
				SendData.baoxam(1);
				btn_baoxam.setVisible(false);
				btn_khongbaoxam.setVisible(false);
				image_baoxam.setDeActive();
			}
		};
		btn_baoxam.setPosition(btn_danhbai.getX(), 0);
		btn_baoxam.setVisible(false);
		addActor(btn_baoxam);
		// btn_khongbaoxam
		btn_khongbaoxam = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn2"), "BỎ QUA",ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				SendData.baoxam(0);
				btn_baoxam.setVisible(false);
				btn_khongbaoxam.setVisible(false);
			}
		};
		btn_khongbaoxam.setPosition(btn_boluot.getX(), btn_baoxam.getY());
		btn_khongbaoxam.setVisible(false);
		addActor(btn_khongbaoxam);

		image_baoxam = new TimerXam(this);
		image_baoxam.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Declares like btn_baoxam, but only while seat 0 is playing, since the image is
				// shown even to seats without the buttons.
				if (players[0].isPlaying()) {
					SendData.baoxam(1);
					btn_baoxam.setVisible(false);
					btn_khongbaoxam.setVisible(false);
					image_baoxam.setDeActive();
				}
			}
		});
		posBaoXam = new Vector2(MainGame._WIDGTH / 2
				- image_baoxam.getWidth() / 2, MainGame._HEIGHT / 2
				- image_baoxam.getHeight() / 2 + 20);
		image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
		addActor(image_baoxam);
		image_baoxam.setVisible(false);
		// A centered origin makes the later scale actions shrink toward the middle instead of the
		// corner.
		image_baoxam.setOrigin(image_baoxam.getWidth() / 2,
				image_baoxam.getHeight() / 2);
	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		try {
			setFocus(null);
			if (nick.toLowerCase().equals(
					BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
				btn_danhbai.setVisible(true);
				if (tableArrCard != null) {
					// btn_boluot appears only when there are cards to beat.
					if (tableArrCard.length > 0){
						btn_boluot.setVisible(true);
						int[] _cards;
						// All cards are flagged setMo(true), then each id returned is flagged
						// false; e.g. a 10-card hand with playable ids {5, 18} leaves 8 true and 2
						// false, and an empty result focuses btn_boluot.
						_cards = XamChooseCard.PlayAbleData(
								players[0].cardHand.getArrCardAll(),
								tableArrCard);
						players[0].cardHand.setAllMo(true);
						for (int i = 0; i < _cards.length; i++) {
							players[0].cardHand.getCardbyID(_cards[i])
									.setMo(false);
						}
						if (_cards.length == 0)
							setFocus(btn_boluot);
					}	
					else
						btn_boluot.setVisible(false);
				} else
					btn_boluot.setVisible(false);
			} else {
				btn_danhbai.setVisible(false);
				btn_boluot.setVisible(false);
			}
			turnName = nick;

			// When the new turn holder equals nickFire, both rows and tableArrCard are cleared and
			// btn_boluot is hidden, overriding what the branch above showed from the old table.
			if (turnName.equals(nickFire)) {
				finishTurn = true;
				tableArrCard1.setArrCard(new int[0], false, false, false);
				tableArrCard2.setArrCard(new int[0], false, false, false);
				tableArrCard = null;
				btn_boluot.setVisible(false);
				setFocus(null);
				players[0].cardHand.setAllMo(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so it runs even if the turn handling throws: any turn change while the
		// prompt is active closes it.
		if (image_baoxam.isActive()) {
			image_baoxam.setDeActive();
			btn_baoxam.setVisible(false);
			btn_khongbaoxam.setVisible(false);
			setKhongBaoXam();
		}
	}

	@Override
	public void onStartForView(String[] playingName, Message message) {
		super.onStartForView(playingName, message);
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		tableArrCard = null;
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				addCardHandOtherPlayer(10, i);
			}
		}
	}

	@Override
	public void onFireCard(String nick, String turnName, int[] card) {
		super.onFireCard(nick, turnName, card);
		if (getPlayer(nick) == 0) {
			players[0].cardHand.setAllMo(false);
		}
		// A selection that differs from the fired cards under TLMNChooseCard.compareCard is
		// dropped by re-adding the hand.
		if (players[0].cardHand.getArrCardChoose() != null) {
			if (!TLMNChooseCard.compareCard(
					players[0].cardHand.getArrCardChoose(), card)) {
				players[0].cardHand.reAddAllCard();
			}
		}
	}

	@Override
	public void resetData() {
		super.resetData();
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		tableArrCard = null;
		players[0].setX(xCenter);
		btn_danhbai.setVisible(false);
		btn_boluot.setVisible(false);
		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
		image_baoxam.setDeActive();
		image_baoxam.setVisible(false);
		image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
		// The shrink in setKhongBaoXam leaves scale at 0, so it must be reset here.
		image_baoxam.setScale(1);
	}

	@Override
	public void onNickSkip(String nick, String turnname) {
		super.onNickSkip(nick, turnname);
		setTurn(turnname, null);
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		btn_danhbai.setVisible(false);
		btn_boluot.setVisible(false);
		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
		image_baoxam.setDeActive();
		image_baoxam.setVisible(false);
		// Clearing waits 1 s so the last cards stay visible; the isStart check spares cards of a
		// game begun during the delay.
		this.addAction(Actions.sequence(Actions.delay(1), Actions
				.run(new Runnable() {

					@Override
					public void run() {
						if (!isStart) {
							tableArrCard1.removeAllCard();
							tableArrCard2.removeAllCard();
						}
					}
				})));
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time,
			byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			String nick;
			byte numCard;
			String[] playingName = new String[numP];
			int i;
			// Per playing seat the message holds a UTF nick then a count byte; after the loop come
			// a UTF declarer nick and a timer byte, and any read error silently stops parsing.
			for (i = 0; i < numP; i++) {
				nick = message.reader().readUTF();
				playingName[i] = nick;
				players[getPlayer(nick)].setPlaying(true);
				numCard = message.reader().readByte();
				int[] temp = new int[numCard];
				for (int j = 0; j < temp.length; j++) {
					// Only the count comes from the message; e.g. numCard 7 gives seven entries of
					// 52.
					temp[j] = 52;
				}
				players[getPlayer(nick)].cardHand.setArrCard(temp, false, true,
						false);
				players[getPlayer(nick)].soBai.setVisible(true);
				players[getPlayer(nick)].setSoBai(numCard);
			}
			setTurn(turnName, time);
			String nickbaoxam = message.reader().readUTF();
			// A non-empty name parks the image at half scale beside that seat without animation.
			if (!nickbaoxam.equals("")) {
				setBaoXamToPlayer(getPlayer(nickbaoxam), false);
			}
			byte timeBaoXam = message.reader().readByte();
			// A positive timer reopens the image at the center, but the buttons are not shown
			// here.
			if (timeBaoXam > 0) {
				image_baoxam.setActive(timeBaoXam);
				image_baoxam.setVisible(true);
				image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
				image_baoxam.setScale(1);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFireCardFail() {
		super.onFireCardFail();
		// With tableArrCard null btn_boluot keeps its visibility; btn_danhbai always returns so
		// the rejected play can be retried.
		if (tableArrCard != null) {
			if (tableArrCard.length > 0)
				btn_boluot.setVisible(true);
			else
				btn_boluot.setVisible(false);
		}
		btn_danhbai.setVisible(true);
	}

	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		try {

			isStart = true;
			players[0].setPlaying(true);
			players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
			// This moves the image, not its visibility.
			if (posbx == 0 && !image_baoxam.isActive()) {
				image_baoxam.setPosition(players[0].getX()
						- image_baoxam.getWidth() / 2, players[0].getY());
			}
			disableAllBtnTable();
			// Read order: hand size byte and card bytes, table size byte and card bytes, turn nick
			// UTF, turn time int, nickFire UTF; e.g. bytes 3,12,25,40,0 give a three-card hand and
			// leave tableArrCard untouched.
			int i, sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (i = 0; i < sizeCardHand; i++) {
				cardHand[i] = message.reader().readByte();
			}
			players[0].setCardHand(cardHand, false, false, false);
			int sizeCardFire = message.reader().readByte();
			if (sizeCardFire > 0) {
				int[] cardFire = new int[sizeCardFire];
				for (i = 0; i < sizeCardFire; i++) {
					cardFire[i] = message.reader().readByte();
				}
				tableArrCard = cardFire;
				tableArrCard2.setArrCard(cardFire);
			}
			String turnName = message.reader().readUTF();
			int turnTime = message.reader().readInt();
			nickFire = message.reader().readUTF();
			setTurn(turnName, turnTime);
			if (turnName.toLowerCase().equals(
					BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
				btn_danhbai.setVisible(true);
				if (tableArrCard != null) {
					if (tableArrCard.length > 0)
						btn_boluot.setVisible(true);
					else
						btn_boluot.setVisible(false);
				} else
					btn_boluot.setVisible(false);
			} else {
				btn_danhbai.setVisible(false);
				btn_boluot.setVisible(false);
			}
			// An open prompt wins: its buttons replace the play buttons even on seat 0's turn.
			if (image_baoxam.isActive()) {
				btn_baoxam.setVisible(true);
				btn_khongbaoxam.setVisible(true);
				btn_danhbai.setVisible(false);
				btn_boluot.setVisible(false);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onHoiBaoXam(byte time) {
		super.onHoiBaoXam(time);
		if (players[0].isPlaying()) {
			btn_baoxam.setVisible(true);
			btn_khongbaoxam.setVisible(true);
		}
		image_baoxam.setActive(time);
		image_baoxam.setVisible(true);
		image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
		image_baoxam.setScale(1);
	}

	@Override
	public void onNickBaoXam(String name) {
		super.onNickBaoXam(name);

		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
		// Deactivating before setTurn keeps setTurn's isActive branch from shrinking away the
		// image being moved to the declarer.
		image_baoxam.setDeActive();
		setBaoXamToPlayer(getPlayer(name), true);
		setTurn(name, null);
	}

	private boolean isAll2() {
		boolean result = false;
		for (int i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
			if (BrigdeToLogic.getCardInfo(players[0].cardHand.getArrCardAll()[i])[1] == 2)
				return result;
		}

		result = true;

		return result;
	}

	/**
	 * With isEff, the scale to 0.5 and the move run in parallel over 0.5 s; otherwise both apply
	 * at once. The left edge is the seat X minus half the image width.
	 */
	private void setBaoXamToPlayer(int pos, boolean isEff) {
		posbx = pos;
		if (isEff) {
			image_baoxam.setVisible(true);
			Action action = Actions.scaleTo(0.5f, 0.5f, 0.5f);
			Action action2 = Actions.moveTo(
					players[pos].getX() - image_baoxam.getWidth() / 2,
					players[pos].getY(), 0.5f);
			image_baoxam.addAction(Actions.parallel(action, action2));
		} else {
			image_baoxam.setScale(0.5f);
			image_baoxam.setVisible(true);
			image_baoxam.setPosition(
					players[pos].getX() - image_baoxam.getWidth() / 2,
					players[pos].getY());
		}
	}

	private void setKhongBaoXam() {
		Action action = Actions.scaleTo(0, 0, 0.2f);
		Action action2 = Actions.run(new Runnable() {

			@Override
			public void run() {
				image_baoxam.setVisible(false);
			}
		});
		// Clearing stops any running seat move or scale before the 0.2 s shrink, after which the
		// image hides.
		image_baoxam.clearActions();
		image_baoxam.addAction(Actions.sequence(action, action2));
	}

	/**
	 * Closes the prompt as setTurn does, without sending a choice.
	 */
	public void hetGioBaoXam() {
		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
		setKhongBaoXam();
	}

	@Override
	public void onFinishTurn() {
		super.onFinishTurn();
		// Same reset as the nickFire case in setTurn, but every seat's cards are flagged
		// setMo(false).
		finishTurn = true;
		tableArrCard1.setArrCard(new int[0], false, false, false);
		tableArrCard2.setArrCard(new int[0], false, false, false);
		tableArrCard = null;
		btn_boluot.setVisible(false);
		for (int i = 0; i < players.length; i++) {
			players[i].cardHand.setAllMo(false);
		}
	}
}
