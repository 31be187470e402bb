/*
 * Drives a two-seat table on CasinoToStage that adds a timed card-exchange phase to the inherited
 * betting flow, with Keep, Change, Random and Change-all buttons and a countdown label. Server
 * handlers decide which phase is on screen: betting turns hide the exchange buttons, while the
 * exchange phase hides the betting buttons and records timeChangeCard and timeReceive, from which
 * act recomputes the countdown every frame. The code treats seat 0 as the local player, whose real
 * cards it handles, and seat 1 as the opponent, shown with face-down cards of value 52.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.group.MoneyInPot;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.Joker17Player;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoToStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.PokerCard;

public class Joker17Stage extends CasinoToStage {
	/**
	 * Phase code read in InfoCardPlayerInTbl: 1 or 3 means betting turns and any other value means
	 * card exchange. onInfome reuses the last stored value to choose which buttons to show.
	 */
	private byte type;

	/**
	 * timeChangeCard holds the exchange duration in seconds and timeReceive the wall-clock millis
	 * when it arrived; act subtracts the elapsed whole seconds from the duration.
	 */
	long timeChangeCard,timeReceive;
	Label lbl_textDoiBai,lbl_timeDoiBai;
	public MyButton btn_khongdoi, btn_doi,btn_random, btn_doihet;
	/**
	 * Shared width of each exchange button, also used as the horizontal step between neighbouring
	 * buttons.
	 */
	private static float wButton = 180;
	public Joker17Stage(MainScreen game) {
		super(game);
	}
	@Override
	public void initPlayer() {
		super.initPlayer();
		nUsers = 2;

		BaseInfo.gI().numberPlayer = nUsers;
		// One pot slot per seat, sized after nUsers is forced to 2.
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new Joker17Player[nUsers];
		for(int i =0;i<nUsers;i++) {
			players[i] = new Joker17Player(i,this);
			addActor(players[i]);
		}
	}
	@Override
	protected void initOther() {
		super.initOther();
		lbl_textDoiBai = new Label("Thời gian đổi bài còn lại:",new Label.LabelStyle(ResourceManager.shared().font_blue,Color.WHITE));
		lbl_textDoiBai.setPosition(MainGame._WIDGTH/2 - 30 - lbl_textDoiBai.getWidth()/2,MainGame._HEIGHT/2 - 25);
		lbl_textDoiBai.setTouchable(Touchable.disabled);
		addActor(lbl_textDoiBai);

		lbl_timeDoiBai = new Label("20s",new Label.LabelStyle(ResourceManager.shared().fontMoneyVang,Color.WHITE));
		lbl_timeDoiBai.setPosition(lbl_textDoiBai.getX() + lbl_textDoiBai.getWidth()+10,lbl_textDoiBai.getY());
		lbl_timeDoiBai.setTouchable(Touchable.disabled);
		addActor(lbl_timeDoiBai);

		lbl_textDoiBai.setVisible(false);
		lbl_timeDoiBai.setVisible(false);
	}

	@Override
	public void onStartForView(String[] playingName, Message message) {
		super.onStartForView(playingName, message);
		setVisibleAllJokerButton(false);

		for (int i = 0; i < players.length; i++) {
			// Each other playing seat shows two face-down cards at start; seat 0 is skipped
			// because its real hand comes in startTableOk.
			if(players[i].isPlaying() && i!=0)
				players[i].setCardHand(new int[]{52,52},true,false,false);
		}
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg,String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		cardNocs.setArrCard(new int[]{52,52});
		players[0].setCardHand(cardHand,true,false,true);

		for (int i = 0; i < players.length; i++) {
			if(players[i].isPlaying() && i!=0)
				players[i].setCardHand(new int[]{52,52,52,52,52},true,false,false);
			players[i].setMoneyChip(BaseInfo.gI().moneyTable);
		}

		// The hand-type label is computed from the local player's full hand right after it is
		// dealt.
		players[0].setLoaiBai(PokerCard.getTypeOfCardsJoker(players[0].cardHand.getArrCardAll()));

	}
	@Override
	protected void addButton() {
		super.addButton();
		btn_khongdoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Giữ nguyên",
				ResourceManager.shared().font , Color.WHITE, 0.9f){

			@Override
			public void precessClicked() {
				// The keep choice is sent as an empty byte array, and only once the user confirms
				// the dialog.
				screen.dialogConfirm.onShow("Chỉ được đổi 1 lần, bạn có chắc chắn không đổi quân bài nào?", new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						setVisibleAllJokerButton(false);
						SendData.changeCardJoker(new byte[0]);

					}
				});


			}
		};
		btn_khongdoi.setPosition(MainGame._WIDGTH/2 - btn_khongdoi.getWidth()*3.f/2 - 20,0);
		btn_khongdoi.setWidth(wButton);
		addActor(btn_khongdoi);
		btn_doi = new MyButton(ResourceManager.shared().atlasMain.findRegion("button4"), "Đổi bài",
				ResourceManager.shared().font , Color.WHITE, 0.9f){

			@Override
			public void precessClicked() {
				// A null selection means nothing is chosen, so no request goes out and the buttons
				// stay visible.
				if(players[0].cardHand.getArrCardChoose() == null) {
					screen.toast.showToast("Bạn hãy chọn quân bài muốn đổi!");
					return;
				}

				// The chosen card ints are converted to bytes for the request, then all exchange
				// buttons are hidden so the same choice is not sent again.
				SendData.changeCardJoker(BrigdeToLogic.fromIntArrayToByteArray(players[0].cardHand.getArrCardChoose()));
				setVisibleAllJokerButton(false);
			}
		};
		btn_doi.setPosition(btn_khongdoi.getX() + wButton + 10,0);
		btn_doi.setWidth(wButton);
		addActor(btn_doi);

		btn_random = new MyButton(ResourceManager.shared().atlasMain.findRegion("button4"), "Đổi ngẫu nghiên",
				ResourceManager.shared().font , Color.WHITE, 0.9f){

			@Override
			public void precessClicked() {
				setVisibleAllJokerButton(false);
			}
		};
		btn_random.setPosition(btn_doi.getX() + wButton + 10,0);
		btn_random.setWidth(wButton);

		btn_doihet = new MyButton(ResourceManager.shared().atlasMain.findRegion("button4"), "Đổi hết",
				ResourceManager.shared().font , Color.WHITE, 0.9f){

			@Override
			public void precessClicked() {

				screen.dialogConfirm.onShow("Bạn có muốn đổi hết bài của bạn?", new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						// Sends every card in hand as the change set.
						SendData.changeCardJoker(BrigdeToLogic.fromIntArrayToByteArray(players[0].cardHand.getArrayCardAllTrue()));
						setVisibleAllJokerButton(false);
					}
				});
			}
		};
		btn_doihet.setPosition(btn_doi.getX() + wButton + 10,0);
		btn_doihet.setWidth(wButton);
		addActor(btn_doihet);

		// All exchange buttons start hidden. They appear only when InfoCardPlayerInTbl enters a
		// phase other than 1 or 3, or when onTimeChangeCard arrives.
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
	public void setTurn(String nick,final Message message) {
		super.setTurn(nick, message);
		setVisibleAllJokerButton(false);

		lbl_textDoiBai.setVisible(false);
		lbl_timeDoiBai.setVisible(false);

		try {
			// Each turn message carries the bet amount as an int after the parent has read its
			// part.
			int moneyCuoc = message.reader().readInt();
			if(nick.equals(BaseInfo.gI().mainInfo.idPlayer)) {
				// When it is the local player's turn and their follow amount is zero, the client
				// accepts automatically; otherwise baseSetturn offers the betting choices.
				if (players[0].getFolowMoney() == 0)
					SendData.onAccepFollow();
				else {
					baseSetturn(moneyCuoc);
				}
			}
			else {
				// During another player's turn, the local player gets all three buttons only while
				// playing; a spectator gets only the first.
				if(players[0].isPlaying())
					showAllButton(true,true,true);
				else
					showAllButton(true,false,false);

				setMoneyCuoc(moneyCuoc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetCardNoc(String nick, int card) {
		int idpl = getPlayer(nick);
		if(idpl != -1) {
			players[idpl].addToCardHand(card,false);
		}
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		lbl_textDoiBai.setVisible(false);
		lbl_timeDoiBai.setVisible(false);
		players[0].setMoneyChip(0);
		players[1].setMoneyChip(0);
	}
	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		cardNocs.setArrCard(new int[]{52,52});
		try {

			isStart = true;
			players[0].setPlaying(true);
			// The state refresh is read in a fixed order: hand size and card bytes, a face-up
			// flag, turn name and time, then bet, chip and pot amounts. moneyPot is read only to
			// advance the stream.
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int j = 0; j < sizeCardHand; j++) {
				cardHand[j] = message.reader().readByte();
			}
			players[0].cardHand.setArrCard(cardHand);
			boolean upBai = message.reader().readBoolean();
			if(upBai) players[0].cardHand.setAllMo(true);

			String turnvName = message.reader().readUTF();
			int turnvTime = message.reader().readInt();

			int money = message.reader().readInt();
			int moneyC = message.reader().readInt();
			int moneyPot = message.reader().readInt();
			players[0].setMoneyChip(moneyC);
			setTurn(turnvName,turnvTime);
			if(turnvName.equals(BaseInfo.gI().mainInfo.idPlayer)) {
				baseSetturn(money);
			}else {

				// type still holds the phase from the last InfoCardPlayerInTbl. Outside phases 1
				// and 3, every betting button and the withdraw button is hidden.
				if(type == 1||type == 3) {
					showAllButton(true, true, true);
				}
				else {
					showAllButton(false, false, false);
					btn_ruttien.setVisible(false);
				}

				setMoneyCuoc(money);
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP){
		super.InfoCardPlayerInTbl(message,turnName,time,numP);

		try {
			// For each of numP players the stream gives the name, chip count and hand size, and
			// the hand is filled with that many face-down cards.
			String[] playingName = new String[numP];
			for (int i = 0; i < numP; i++) {
				playingName[i] = message.reader().readUTF();
				int chips = message.reader().readInt();
				byte size = message.reader().readByte();
				players[getPlayer(playingName[i])].setMoneyChip(chips);
				players[getPlayer(playingName[i])].setPlaying(true);
				int[] _cs = new int[size];
				for (int j = 0; j < _cs.length; j++) {
					_cs[j] = 52;
				}
				players[getPlayer(playingName[i])].cardHand.setArrCard(_cs,false,false,false);

			}

			// The phase byte follows the player list. In the exchange phase one more byte gives
			// the seconds left; for example, 20 shows "20s" and then counts down in act.
			type = message.reader().readByte();

			if(type == 1||type == 3) {
				setTurn(turnName,time);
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
		// Clears the turn marker of the current turn holder, because the exchange phase replaces
		// betting turns.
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

		// Elapsed time is truncated to whole seconds: with timeChangeCard 20 and 2.7 s since
		// timeReceive, time is 20 - 2 = 18. At 0 or below the labels are hidden on every frame, so
		// with both fields still 0 they never show.
		long time = timeChangeCard - (System.currentTimeMillis() - timeReceive)/1000;
		if(time <= 0) {
			lbl_textDoiBai.setVisible(false);
			lbl_timeDoiBai.setVisible(false);
			return;
		}
		lbl_timeDoiBai.setText(time+"s");
	}

	public void onChangeCard( byte type, byte size, byte[] cards) {
		// Type 1 moves the chosen cards from the local hand to the draw pile, type 2 adds the new
		// cards received, and type 0 strips size cards from the opponent's hand.
		if (type == 1) {
			players[0].cardHand.moveArrCardToOther(cardNocs,
					BrigdeToLogic.fromByteArrayToIntArray(cards),true,true);

		}else if (type == 2) { // doi bai
			List<Integer> cardsAdd = BrigdeToLogic.arrayToList(BrigdeToLogic.fromByteArrayToIntArray(cards));
			// removeAll drops every received card already in hand, so only new ones are added. For
			// example, a hand {1,2,3} that receives {2,3,7,8,9} gains 7, 8 and 9.
			cardsAdd.removeAll(BrigdeToLogic.arrayToList(players[0].cardHand.getArrayCardAllTrue()));

			int[] _cardsAdd = BrigdeToLogic.listToArray(cardsAdd);
			for (int i = 0; i < _cardsAdd.length; i++) {
				players[0].addToCardHand(_cardsAdd[i],true);
			}
			players[0].setLoaiBai(PokerCard.getTypeOfCardsJoker(players[0].cardHand.getArrCardAll()));

			// thêm bài úp cho đối thủ đủ 5 lá
			int _s = 5 - players[1].cardHand.getSize();
			for (int i = 0; i < _s; i++) {
				players[1].addToCardHand(52,false);
			}
		} else if(type == 0) {
			int[] _cards = new int[size];
			for (int i = 0; i < _cards.length; i++) {
				_cards[i] = 52;
				// Removing position 0 size times takes away the first size cards of the opponent's
				// hand.
				players[1].cardHand.removeCardByPos(0);
			}
		}
	}
}
