/*
 * Runs the client side of a two-seat card game that has a card-swap phase alongside the inherited
 * betting turns. Server callbacks set hands, chips and which button group is visible. The swap
 * buttons send chosen card codes through SendData. Seat 0 holds the local user's real cards, and
 * other hands and the draw pile are filled with code 52 instead of real values. The swap countdown
 * is shared state: timeChangeCard and timeReceive are set when a swap phase starts, and act turns
 * them into the remaining seconds every frame.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.group.MoneyInPot;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.Joker17Player;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoToStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.PokerCard;

public class Joker17Stage extends CasinoToStage {
	/**
	 * Used as the width of each swap button and, plus a 10 px gap, as the horizontal step between
	 * them.
	 */
	private static float wButton = 180f;
	public MyButton btn_khongdoi, btn_doi, btn_random, btn_doihet;
	Label lbl_textDoiBai, lbl_timeDoiBai;
	/**
	 * timeChangeCard is the seconds count sent by the server, and timeReceive is the wall-clock
	 * milliseconds when it arrived; act derives the countdown from both.
	 */
	long timeChangeCard, timeReceive;
	/**
	 * Phase byte from the last InfoCardPlayerInTbl: 1 or 3 selects the turn-based branch, both
	 * there and in onInfome. It stays 0 until that message is read.
	 */
	private byte type;

	public Joker17Stage(MainScreen mainScreen) {
		super(mainScreen);
	}

	@Override
	public void initPlayer() {
		// The parent runs first, and its nUsers and players are then overwritten for two seats.
		super.initPlayer();
		nUsers = 2;

		// number players
		BaseInfo.gI().numberPlayer = nUsers;

		moneyInPot = new MoneyInPot[nUsers];

		initPos();
		initGhe();

		// init User
		players = new Joker17Player[nUsers];
		for (int i = 0; i < players.length; i++) {
			players[i] = new Joker17Player(i, this);
			addActor(players[i]);
		}
	}

	@Override
	protected void initOther() {
		super.initOther();
		lbl_textDoiBai = new Label("Thời gian đổi bài còn lại:", new Label.LabelStyle(ResourceManager.shared().font_blue,
				Color.WHITE));
		lbl_textDoiBai.setPosition(MainGame._WIDGTH / 2 - 30 - lbl_textDoiBai.getWidth() / 2, MainGame._HEIGHT / 2 - 25);
		lbl_textDoiBai.setTouchable(Touchable.disabled);
		addActor(lbl_textDoiBai);

		lbl_timeDoiBai = new Label("20s", new Label.LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
		// Placed 10 px right of the text label, so the text label must be created and positioned
		// first.
		lbl_timeDoiBai.setPosition(lbl_textDoiBai.getX() + lbl_textDoiBai.getWidth() + 10, lbl_textDoiBai.getY());
		lbl_timeDoiBai.setTouchable(Touchable.disabled);
		addActor(lbl_timeDoiBai);

		// Both labels stay hidden until a swap phase starts.
		lbl_textDoiBai.setVisible(false);
		lbl_timeDoiBai.setVisible(false);
	}

	@Override
	public void onStartForView(String[] playingName, Message message) {
		super.onStartForView(playingName, message);
		setVisibleAllJokerButton(false);
		for (int i = 0; i < players.length; i++) {
			// Each playing opponent shows two code-52 cards, and seat 0 is left untouched.
			if (players[i].isPlaying()) {
				if (i != 0)
					players[i].setCardHand(new int[] { 52, 52 }, true, false, false);
			}
		}
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		cardNocs.setArrCard(new int[] { 52, 52 });
		// Seat 0 receives the real hand, and each playing opponent gets five code-52 cards. Every
		// seat's chips are reset to the table stake.
		players[0].setCardHand(cardHand, true, false, true);
		for (int i = 0; i < players.length; i++) {
			if (players[i].isPlaying()) {
				if (i != 0)
					players[i].setCardHand(new int[] { 52, 52, 52, 52, 52 }, true, false, false);
			}
			players[i].setMoneyChip(BaseInfo.gI().moneyTable);
		}
		// The hand type is computed only after the real cards have been set.
		players[0].setLoaiBai(PokerCard.getTypeOfCardsJoker(players[0].cardHand.getArrCardAll()));
	}

	@Override
	protected void addButton() {
		super.addButton();
		// === Joker 17
		btn_khongdoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Giữ nguyên",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				screen.dialogConfirm.onShow("Chỉ được đổi 1 lần, bạn có chắc chắn không đổi quân bài nào?",
						new ChildScrListener() {

							@Override
							public void onChildScrDismiss() {
								setVisibleAllJokerButton(false);
								// An empty array is sent as the "no cards changed" choice.
								SendData.changeCardJoker(new byte[0]);
							}
						});
			}
		};
		btn_khongdoi.setPosition((MainGame._WIDGTH / 2 - btn_khongdoi.getWidth() * 3 / 2f - 20), 0);
		btn_khongdoi.setWidth(wButton);
		addActor(btn_khongdoi);

		btn_doi = new MyButton(ResourceManager.shared().atlasMain.findRegion("button4"), "Đổi bài",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				// With nothing selected, a toast is shown and nothing is sent, and the buttons
				// stay visible.
				if (players[0].cardHand.getArrCardChoose() == null) {
					screen.toast.showToast("Bạn hãy chọn quân bài muốn đổi!");
				} else {
					SendData.changeCardJoker(BrigdeToLogic.fromIntArrayToByteArray(players[0].cardHand
							.getArrCardChoose()));
					setVisibleAllJokerButton(false);
				}
			}
		};
		btn_doi.setPosition(btn_khongdoi.getX() + wButton + 10, 0);
		btn_doi.setWidth(wButton);
		addActor(btn_doi);

		btn_random = new MyButton(ResourceManager.shared().atlasMain.findRegion("button4"), "Đổi ngẫu nghiên",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				setVisibleAllJokerButton(false);

			}
		};
		btn_random.setPosition(btn_doi.getX() + wButton + 10, 0);
		btn_random.setWidth(wButton);

		btn_doihet = new MyButton(ResourceManager.shared().atlasMain.findRegion("button4"), "Đổi hết",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				screen.dialogConfirm.onShow("Bạn có muốn đổi hết bài của bạn?", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						// Sends every card returned by getArrayCardAllTrue.
						SendData.changeCardJoker(BrigdeToLogic.fromIntArrayToByteArray(players[0].cardHand
								.getArrayCardAllTrue()));
						setVisibleAllJokerButton(false);
					}
				});

			}
		};
		btn_doihet.setPosition(btn_doi.getX() + wButton + 10, 0);
		btn_doihet.setWidth(wButton);
		addActor(btn_doihet);

		// mo dong
		setVisibleAllJokerButton(false);
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		setVisibleAllJokerButton(false);
	}

	@Override
	public void resetData() {
		super.resetData();
		setVisibleAllJokerButton(false);
		lbl_textDoiBai.setVisible(false);
		lbl_timeDoiBai.setVisible(false);
	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		// A new turn ends any swap phase, so buttons and timer labels are hidden before the bet is
		// read.
		setVisibleAllJokerButton(false);
		lbl_textDoiBai.setVisible(false);
		lbl_timeDoiBai.setVisible(false);
		try {
			// show money ,make money o cuoc
			int moneyCuoc = message.reader().readInt();

			// On the local user's turn, a follow amount of 0 auto-accepts; otherwise the bet
			// controls open with moneyCuoc. On another player's turn, a playing user gets all
			// three table buttons and a spectator only the first.
			if (nick.equals(BaseInfo.gI().mainInfo.idPlayer)) {
				if (players[0].getFolowMoney() == 0) {
					SendData.onAccepFollow();
				} else {
					baseSetturn(moneyCuoc);
				}
			} else {
				if (players[0].isPlaying()) {
					showAllButton(true, true, true);
				} else {
					// xem
					showAllButton(true, false, false);
				}
				setMoneyCuoc(moneyCuoc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetCardNoc(String nick, int card) {
		int idpl = getPlayer(nick);
		// A nick that getPlayer cannot map (-1) is ignored.
		if (idpl != -1)
			players[idpl].addToCardHand(card, false);
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		lbl_textDoiBai.setVisible(false);
		lbl_timeDoiBai.setVisible(false);

		// Both seats' chip displays drop to zero after the parent's finish handling.
		players[0].setMoneyChip(0);
		players[1].setMoneyChip(0);
	}

	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		cardNocs.setArrCard(new int[] { 52, 52 });
		try {
			isStart = true;
			players[0].setPlaying(true);
			// ca'c la' bai
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int j = 0; j < sizeCardHand; j++) {
				cardHand[j] = message.reader().readByte();
			}
			players[0].cardHand.setArrCard(cardHand);
			boolean upBai = message.reader().readBoolean();
			if (upBai)
				players[0].cardHand.setAllMo(true);

			String turnvName = message.reader().readUTF();
			int turnvTime = message.reader().readInt();

			int money = message.reader().readInt();
			int moneyC = message.reader().readInt();

			message.reader().readInt(); // ga hay ko

			players[0].setMoneyChip(moneyC);

			setTurn(turnvName, turnvTime);

			if (turnvName.equals(BaseInfo.gI().mainInfo.idPlayer)) {
				baseSetturn(money);
			} else {
				// type here is whatever the last InfoCardPlayerInTbl stored.
				if (type == 1 || type == 3) {
					showAllButton(true, true, true);
				} else {
					showAllButton(false, false, false);
					btn_ruttien.setVisible(false);
				}
				setMoneyCuoc(money);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {

			// Each playing entry carries a nick, chips and a card count, and that seat's hand is
			// filled with that many code-52 cards. After the loop comes the phase byte; only
			// non-1/3 phases carry an extra time byte.
			String playingName[] = new String[numP];

			for (int i = 0; i < playingName.length; i++) {
				playingName[i] = message.reader().readUTF();
				int chips = message.reader().readInt();

				byte size = message.reader().readByte();

				players[getPlayer(playingName[i])].setMoneyChip(chips);
				players[getPlayer(playingName[i])].setPlaying(true);

				int[] _cs = new int[size];
				for (int j = 0; j < _cs.length; j++) {
					_cs[j] = 52;
				}
				players[getPlayer(playingName[i])].cardHand.setArrCard(_cs, false, false, false);
			}
			type = message.reader().readByte();
			if (type == 1 || type == 3) {
				setTurn(turnName, time);
			} else {
				byte _time = message.reader().readByte();
				lbl_textDoiBai.setVisible(true);
				lbl_timeDoiBai.setVisible(true);
				timeChangeCard = _time;
				timeReceive = System.currentTimeMillis();

				showAllButton(false, false, false);
				btn_ruttien.setVisible(false);
				setVisibleAllJokerButton(true);
				btn_ruttien.setVisible(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onTimeChangeCard(byte time) {
		lbl_textDoiBai.setVisible(true);
		lbl_timeDoiBai.setVisible(true);
		timeChangeCard = time;
		timeReceive = System.currentTimeMillis();
		showAllButton(false, false, false);
		btn_ruttien.setVisible(false);
		setVisibleAllJokerButton(true);
		// turnName is inherited, and the current turn holder's turn marker is cleared.
		players[getPlayer(turnName)].setTurn(false);
	}

	private void setVisibleAllJokerButton(boolean b) {
		btn_khongdoi.setVisible(b);
		btn_doi.setVisible(b);
		btn_random.setVisible(b);
		btn_doihet.setVisible(b);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Integer division truncates elapsed time. For example, with timeChangeCard 20 and 5500 ms
		// elapsed, 20 - 5 gives "15s". act only hides the labels, so once the count reaches zero
		// or below they stay hidden until a caller shows them again.
		long time = timeChangeCard - (System.currentTimeMillis() - timeReceive) / 1000;
		if (time <= 0) {
			lbl_textDoiBai.setVisible(false);
			lbl_timeDoiBai.setVisible(false);
		} else {
			lbl_timeDoiBai.setText(time + "s");
		}
	}

	/**
	 * In type 1, the given cards move from seat 0's hand to cardNocs. In type 2, the cards already
	 * held are removed from the server's list, and what remains is added. For example, holding
	 * {3,7,9} and receiving {3,7,9,12,40} adds 12 and 40. The hand type is then recomputed and the
	 * opponent is topped up. In type 0, size cards are removed from the front of the opponent's
	 * hand.
	 */
	public void onChangeCard(byte type, byte size, byte[] cards) {
		if (type == 1) {// thong bao cho ng khac
			players[0].cardHand.moveArrCardToOther(cardNocs, BrigdeToLogic.fromByteArrayToIntArray(cards), true, true);
		} else if (type == 2) {// data cho noi bo '
			List<Integer> cardsAdd = BrigdeToLogic.arrayToList(BrigdeToLogic.fromByteArrayToIntArray(cards));
			cardsAdd.removeAll(BrigdeToLogic.arrayToList(players[0].cardHand.getArrayCardAllTrue()));
			int[] _cardsAdd = BrigdeToLogic.listToArray(cardsAdd);
			int i, _s;
			for (i = 0; i < _cardsAdd.length; i++) {
				players[0].addToCardHand(_cardsAdd[i], true);
			}
			players[0].setLoaiBai(PokerCard.getTypeOfCardsJoker(players[0].cardHand.getArrCardAll()));
			// Fills the opponent back to five cards; if two remain, three code-52 cards are added.
			_s = 5- players[1].cardHand.getSize();
			for (i = 0; i < _s; i++) {
				players[1].addToCardHand(52, false);
			}
		} else if (type == 0) { // khong doi bai
			int[] _cards = new int[size];
			for (int i = 0; i < _cards.length; i++) {
				_cards[i] = 52;
				players[1].cardHand.removeCardByPos(0);
			}

		}
	}
}
