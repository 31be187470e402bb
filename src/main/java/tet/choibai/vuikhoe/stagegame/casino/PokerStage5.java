/*
 * Runs the client side of a five-seat poker table. It builds five players and a row of community
 * cards, then handles each server message by reading its fields from Message.reader() in a fixed
 * order. Seat 0 is the local player, and turn handling compares each nick against its id. Other
 * playing seats are given two cards of id 52. Table cards are replaced in full when a round starts
 * or state is restored, and are added one at a time after the flop. Each time, the local hand type
 * and best cards are worked out again from hand plus table.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.IOException;
import java.util.List;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.InfoWinTo;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.group.MoneyInPot;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.PokerPlayer5;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoToStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.PokerCard;

public class PokerStage5 extends CasinoToStage {
	public PokerStage5(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		super.initPlayer();
		// nUsers is set after the superclass setup and before the pot array and seat layout below.
		// It is also stored in BaseInfo as the global player count.
		nUsers = 5;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new PokerPlayer5[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new PokerPlayer5(i, this);
			addActor(players[i]);
		}
	}

	@Override
	protected void initCardTable() {
		super.initCardTable();
		cardTable = new ArrayCard(1, (int) table.getWidth(), false, 5, false,
				false, screen.game, MainScreen.getTypeCard(8));
		// Centers the row horizontally: half the screen width, minus half the width of five cards
		// at 0.8 of card width, plus 10. For a screen 800 wide with cards 100 wide, x is 400 - 200
		// + 10 = 210.
		cardTable.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.8f * 5
				/ 2f + 10, MainGame._HEIGHT / 2 - Card._H() / 4f + 30);
		cardTable.setScale(0.9f);
		addActor(cardTable);
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);

		// Clears highlights left by the previous showdown; this must happen before removeAllCard,
		// because afterwards there are no cards to iterate.
		for (int i = 0; i < cardTable.getSize(); i++) {
			int j = i;
			cardTable.getCardbyPos(j).setChoose(false);
		}
		resetAllCardPlayer();
		cardTable.setAllMo(false);
		cardTable.removeAllCard();
		// Starts at 1 because seat 0 gets the real dealt hand after this loop.
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				players[i].setCardHand(new int[] { 52, 52 }, true, false, false);
			}
		}
		players[0].setCardHand(cardHand, true, false, true);
	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		try {
			// The bet amount is read only while a game is running; otherwise the rest of the
			// message stays unread.
			if (isStart) {
				int moneyCuoc = message.reader().readInt();
				if (nick.toLowerCase().equals(
						BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
					// On the local player's turn with zero follow money, accept-follow is sent to
					// the server at once instead of calling baseSetturn.
					if (players[0].getFolowMoney() == 0) {
						SendData.onAccepFollow();
					} else
						baseSetturn(moneyCuoc);

				} else {
					// On another player's turn, a playing local seat gets all three button flags
					// true, while a non-playing one gets only the first.
					if (players[0].isPlaying()) {
						showAllButton(true, true, true);
					} else {
						showAllButton(true, false, false);
					}
					setMoneyCuoc(moneyCuoc);
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName,
			int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		// Rebuilds a running table from a message read in this order: for each player, a name, a
		// skip byte and chips; an int count of table card bytes; then a byte count of pots, each
		// with an amount, a byte count of names and those names.
		try {
			resetAllCardPlayer();

			String[] playingName = new String[numP];
			for (int i = 0; i < numP; i++) {
				playingName[i] = message.reader().readUTF();
				byte isSkip = message.reader().readByte();
				int chips = message.reader().readInt();
				players[getPlayer(playingName[i])].setMoneyChip(chips);
				players[getPlayer(playingName[i])].setPlaying(true);
				players[getPlayer(playingName[i])].cardHand.setArrCard(
						new int[] { 52, 52 }, false, false, false);
				if (isSkip == 0) {
					players[getPlayer(playingName[i])].cardHand.setAllMo(true);
				}
			}
			int size = message.reader().readInt();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}
			cardTable.setArrCard(card, false, false, false);
			byte len1 = message.reader().readByte();
			for (int i = 0; i < len1; ++i) {
				int money = message.reader().readInt();
				byte len2 = message.reader().readByte();
				for (int j = 0; j < len2; j++) {
					String name = message.reader().readUTF();
					// Each pot amount is split among its names by integer division, so 100 over 3
					// names adds 33 per name. The full 100 is then set on the pot directly.
					moneyInPot[i].addChip2(money / len2, name, false);
				}
				moneyInPot[i].setmMoneyInPotNonModifier(money);
			}
			// The turn is set only after every field is read; an exception stops the restore
			// wherever it happened.
			setTurn(turnName, time);
		} catch (Exception e) {
		}
	}

	@Override
	public void onStartForView(String[] playingName, Message message) {
		super.onStartForView(playingName, message);

		// Same reset as startTableOk, except that seat 0 is given no hand.
		for (int i = 0; i < cardTable.getSize(); i++) {
			cardTable.getCardbyPos(i).setChoose(false);
		}
		resetAllCardPlayer();
		cardTable.setAllMo(false);
		cardTable.removeAllCard();
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				players[i].setCardHand(new int[] { 52, 52 }, true, false, false);
			}
		}
	}

	@Override
	public void onInfo(Message msg) {
		try {
			// Reads the small-blind nick, the big-blind nick, then the pot total.
			String nicksb = msg.reader().readUTF();
			String nickbb = msg.reader().readUTF();
			int moneyInPot = msg.reader().readInt();
			// The hand type is evaluated from the two hand cards plus whatever table cards are
			// present.
			if (players[0].isPlaying()) {
				players[0]
						.setLoaiBai(PokerCard
								.getTypeOfCardsPoker(PokerCard
										.add2ArrayCard(
												players[0].cardHand
														.getArrCardAll(),
												cardTable.getArrCardAll())));

			}
			// big blind puts in two thirds of the pot, small blind one third
			players[getPlayer(nickbb)].setMoneyChip(moneyInPot * 2 / 3);
			// Integer division: a pot of 31 gives 20 to the big blind and 10 to the small blind.
			players[getPlayer(nicksb)].setMoneyChip(moneyInPot / 3);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onAddCardTbl(Message message) {
		super.onAddCardTbl(message);
		try {
			int size = message.reader().readInt();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}
			// Once the table holds three or more cards, flyMoney runs before each deal is shown.
			if (size >= 3) {
				flyMoney();
			}
			BaseInfo.gI().startchiabaiAudio();
			// Three cards means the row is replaced, and the cards open one after another, 0.3
			// seconds apart, through a single action sequence on this stage.
			if (size == 3) {
				cardTable.setArrCard(card, false, false, false);
				Action[] action = new Action[3];
				for (int i = 0; i < cardTable.getSize(); i++) {
					// k is the effectively final copy of i that the Runnable needs.
					int k = i;
					cardTable.getCardbyPos(k).getId();
					cardTable.getCardbyPos(k).setUp(true);
					action[i] = Actions.sequence(Actions.delay(0.3F),
							Actions.run(new Runnable() {

								@Override
								public void run() {
									cardTable.getCardbyPos(k).openCard();
								}

							}));

				}
				addAction(Actions.sequence(action));
			} else {
				// Otherwise only cards past the current row size are appended, so a message
				// carrying four cards adds just the fourth. The best-card marking is recomputed
				// after each addition.
				for (int i = cardTable.getSize(); i < size; i++) {
					cardTable.addCard(card[i]);
					if (players[0].isPlaying()) {
						setBestCard();
					}
					cardTable.getCardbyPos(i).openCard();
				}
			}
			// Runs after the row has changed, so the new cards are counted even while the flop is
			// still animating.
			if (players[0].isPlaying()) {
				players[0]
						.setLoaiBai(PokerCard
								.getTypeOfCardsPoker(PokerCard
										.add2ArrayCard(
												players[0].cardHand
														.getArrCardAll(),
												cardTable.getArrCardAll())));

			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		try {
			// Restores the local seat from fields read in this order: hand size byte and cards,
			// table size byte and cards, a reveal flag, then turn name, time, bet amount, chips
			// and one further int.
			resetAllCardPlayer();
			isStart = true;
			players[0].setPlaying(true);
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int j = 0; j < sizeCardHand; j++) {
				cardHand[j] = (int) message.reader().readByte();
			}
			players[0].cardHand.setArrCard(cardHand);
			int size = message.reader().readByte();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}
			cardTable.setArrCard(card, false, false, false);
			boolean upBai = message.reader().readBoolean();
			if (upBai) {
				players[0].cardHand.setAllMo(true);
			}
			// Lượt
			String turnvName = message.reader().readUTF();
			int turnvTime = message.reader().readInt();
			int money = message.reader().readInt();// moneyCuoc
			int moneyC = message.reader().readInt();
			// Read only to move past that field.
			message.reader().readInt();
			players[0].setMoneyChip(moneyC);

			setTurn(turnvName, turnvTime);
			// Same button logic as setTurn(String, Message), except that baseSetturn is called
			// whatever the follow money is.
			if (turnvName.toLowerCase().equals(
					BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
				baseSetturn(money);
			} else {
				if (players[0].isPlaying()) {
					showAllButton(true, true, true);
				} else {
					showAllButton(true, false, false);
				}
				setMoneyCuoc(money);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sets hand type 0 on every seat, empty ones included.
	 */
	private void resetAllCardPlayer() {
		for (int i = 0; i < nUsers; i++) {
			((PokerPlayer5) players[i]).setCardHandType(0);
		}
	}

	@Override
	protected void infoWinPlayer(InfoWinTo infoWin) {
		super.infoWinPlayer(infoWin);
		int poss = getPlayer(infoWin.name);
		players[poss].cardHand.setAllMo(true);
		// Only the last five entries of arrCard are marked: for seven cards k is 2, so entries 2
		// to 6 are used. With five or fewer cards, only the hand reveal above happens.
		int k = infoWin.arrCard.length - 5;
		if (k > 0) {
			// A type outside 0 to 8 skips the badge, but the cards are still marked.
			if (infoWin.typeCard >= 0 && infoWin.typeCard <= 8) {
				TextureRegionDrawable textDraw = new TextureRegionDrawable(
						ResourceManager.shared().typecardRegions[infoWin.typeCard]);
				players[poss].sp_typeCard.setDrawable(textDraw);
				players[poss].sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
				// Centers the badge horizontally on the seat, 10 below its origin; it is shown
				// only if isSit is true.
				players[poss].sp_typeCard.setPosition(
						-players[poss].sp_typeCard.getWidth() / 2, -10);
				if (players[poss].isSit())
					players[poss].sp_typeCard.setVisible(true);
			}
			// All table cards get setAllMo(true) and are re-added, then the winning cards found
			// there are set back to false and chosen. The same is done on the winner's hand.
			cardTable.setAllMo(true);
			cardTable.reAddAllCard();
			for (int j = k; j < infoWin.arrCard.length; j++) {
				if (CheckInArr(infoWin.arrCard[j], cardTable.getArrCardAll())) {
					cardTable.getCardbyID(infoWin.arrCard[j]).setMo(false);
					cardTable.getCardbyID(infoWin.arrCard[j]).setChoose(true);
				}
			}
			for (int i = k; i < infoWin.arrCard.length; i++) {
				if (CheckInArr(infoWin.arrCard[i],
						players[poss].cardHand.getArrCardAll())) {
					players[poss].cardHand.getCardbyID(infoWin.arrCard[i])
							.setMo(false);
					players[poss].cardHand.getCardbyID(infoWin.arrCard[i])
							.setChoose(true);
				}

			}

		}
	}

	/**
	 * Joins the local hand and the table cards; with fewer than five, nothing changes. Otherwise
	 * every card in both rows is set Mo true, and the cards from PokerCard.getBestCard are set
	 * back to false in whichever row holds their id.
	 */
	private void setBestCard() {
		List<Integer> _c = BrigdeToLogic.arrayToList(players[0].cardHand
				.getArrCardAll());
		_c.addAll(BrigdeToLogic.arrayToList(cardTable.getArrCardAll()));
		if (_c.size() >= 5) {
			int[] card = PokerCard.getBestCard(BrigdeToLogic.listToArray(_c));
			for (int i = 0; i < cardTable.getArrCardAll().length; i++) {
				cardTable.getCardbyPos(i).setMo(true);
			}
			for (int i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
				players[0].cardHand.getCardbyPos(i).setMo(true);
			}
			for (int i = 0; i < card.length; i++) {
				if (CheckInArr(card[i], cardTable.getArrCardAll())) {
					cardTable.getCardbyID(card[i]).setMo(false);
				}
			}
			for (int i = 0; i < card.length; i++) {
				if (CheckInArr(card[i], players[0].cardHand.getArrCardAll())) {
					players[0].cardHand.getCardbyID(card[i]).setMo(false);
				}
			}
		}
	}

	@Override
	public void resetData() {
		super.resetData();
		// Highlights are cleared before removeAllCard, as in startTableOk.
		for (int i = 0; i < cardTable.getSize(); i++) {
			cardTable.getCardbyPos(i).setChoose(false);
		}
		cardTable.setAllMo(false);
		cardTable.removeAllCard();
		resetAllCardPlayer();
	}

	@Override
	protected void testCommand() {
		super.testCommand();
		// Fills the table with sample data: seat 0 gets cards 3 and 19, and count alternates
		// between 0 and 1 on each call.
		players[0].cardHand.setArrCard(new int[] { 3, 19 });
		count++;
		count %= 2;
		((PokerPlayer5) players[0]).setCardHandType(count);
		for (int i = 1; i < players.length; i++) {
			PlayerInfo pl = new PlayerInfo();
			pl.full_name = "name " + i;
			pl.money = 10000;
			pl.gender = (byte) i;
			pl.folowMoney = 10000;
			pl.pos = i;
			players[i].CreateInfoPlayer(pl);
			players[i].setReady(true);
			players[i].cardHand.setArrCard(new int[] { 52, 52 });
			((PokerPlayer5) players[i]).setCardHandType(count);
			// Money is follow money plus (2 - i) * 10: seat 1 gets +10, seat 2 gets +0 and seat 3
			// gets -10. The next loop sets it again for every seat, giving seat 0 +20.
			players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
		}
		for (int i = 0; i < players.length; i++) {
			players[i]
					.setMoney(players[i].getFolowMoney() + (2 - i) * 10);
			players[i].setMoneyChip(100);
			// Each seat gets the current time as its turn start; afterwards timeReceiveTurn holds
			// timerTurnTable.
			timeReceiveTurn = System.currentTimeMillis();
			players[i].setReceiveTurnTime(timeReceiveTurn);
			timeReceiveTurn = BaseInfo.gI().timerTurnTable;
		}
	}
}
