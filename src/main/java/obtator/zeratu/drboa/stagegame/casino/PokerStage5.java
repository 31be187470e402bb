/*
 * Runs the client side of a five-seat poker table, where each seat holds two cards and the table
 * shows up to five shared cards. Every override except onInfo first hands the event to
 * CasinoToStage, then reads its own poker fields from the same Message reader, in the exact order
 * the server wrote them. Seat 0 is always the local player: only it gets real card ids, best-hand
 * highlighting and hand-type labels. The handlers share players, cardTable, moneyInPot and
 * isStart, which resetData and startTableOk clear between hands.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.IOException;
import java.util.List;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.InfoWinTo;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.group.MoneyInPot;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.PokerPlayer5;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoToStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.PokerCard;

public class PokerStage5 extends CasinoToStage {
    public PokerStage5(MainScreen s) {
        super(s);
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // nUsers must be set before the pot array, the seat helpers and the player array are
        // built, because each of them is sized or looped by it.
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
        cardTable = new ArrayCard(1, (int) table.getWidth(), false, 5, false, false, screen.game, MainScreen.getTypeCard(8));
        // Centres five cards scaled to 0.8 of a card width, then nudges right by 10. If _WIDGTH
        // were 1280 and Card._W() were 100, x = 640 - 200 + 10 = 450.
        cardTable.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.8F * 5 / 2 + 10, MainGame._HEIGHT / 2 - Card._H() / 4.0F + 30);
        cardTable.setScale(0.9F);
        addActor(cardTable);
    }

    @Override
    public void startTableOk(int[] arrcardPlayerOfMe, Message msg, String[] nickplay) {
        super.startTableOk(arrcardPlayerOfMe, msg, nickplay);
        int i;
        // Clears any winning-card highlight left over from the previous hand before the table
        // cards are removed.
        for (i = 0; i < cardTable.getSize(); i++)
            cardTable.getCardbyPos(i).setChoose(false);
        resetAllCardPlayer();
        cardTable.setAllMo(false);
        cardTable.removeAllCard();

        // The loop starts at 1 because seat 0 gets the player's real cards below. Opponents who
        // are playing only get the id pair {52, 52}.
        for (i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[]{52, 52}, true, false, false);
            }
        }
        players[0].setCardHand(arrcardPlayerOfMe, true, false, true);
    }

    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        try {
            // The bet amount is read only once the game has started, so this stays in step with
            // what the server sends in that state.
            if (isStart) {
                int moneyCuoc = message.reader().readInt();
                if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                    // When the local player has nothing to match, the client sends acceptance to
                    // the server right away instead of showing the bet controls.
                    if (players[0].getFolowMoney() == 0) {
                        SendData.onAccepFollow();
                    } else baseSetturn(moneyCuoc);
                } else {
                    // A spectating local player gets only the first button group enabled. A seated
                    // player gets all three.
                    if (!players[0].isPlaying()) {
                        showAllButton(true, false, false);
                    } else showAllButton(true, true, true);
                    setMoneyCuoc(moneyCuoc);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String nick, int time, byte nPlayerInGame) {
        super.InfoCardPlayerInTbl(message, nick, time, nPlayerInGame);
        try {
            resetAllCardPlayer();
            String[] namePlaying = new String[nPlayerInGame];
            int i;
            // Each record is a nickname, a skip flag and that player's current round stake.
            // Players whose flag is 0 have their hand marked with setAllMo(true).
            for (i = 0; i < nPlayerInGame; i++) {
                namePlaying[i] = message.reader().readUTF();
                byte isskip = message.reader().readByte();
                int vanhientai = message.reader().readInt();
                players[getPlayer(namePlaying[i])].setMoneyChip(vanhientai);
                players[getPlayer(namePlaying[i])].setPlaying(true);
                players[getPlayer(namePlaying[i])].cardHand.setArrCard(new int[]{52, 52}, false, false, false);
                if (isskip == 0)
                    players[getPlayer(namePlaying[i])].cardHand.setAllMo(true);
            }

            // The table-card count is an int here, while onInfome reads the same count as a byte.
            int lencard = message.reader().readInt();
            int[] cardArray = new int[lencard];
            for (i = 0; i < lencard; i++) {
                cardArray[i] = message.reader().readByte();
            }
            cardTable.setArrCard(cardArray, false, false, false);
            byte sizaMoneyPot = message.reader().readByte();
            // Each pot spreads its amount evenly as chips across its listed players using integer
            // division. For example, 100 shared by 3 gives 33 chips each, and the exact total of
            // 100 is then set directly on the pot.
            for (i = 0; i < sizaMoneyPot; i++) {
                int moneyPot = message.reader().readInt();
                byte numPlayer = message.reader().readByte();
                for (int j = 0; j < numPlayer; j++) {
                    String namem = message.reader().readUTF();
                    moneyInPot[i].addChip2(moneyPot / numPlayer, namem, false);
                }
                moneyInPot[i].setmMoneyInPotNonModifier(moneyPot);
            }
            // This is the (nick, time) overload of setTurn, not the message overload above, so no
            // extra bet field is read.
            setTurn(nick, time);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onStartForView(String[] namePlaying, Message message) {
        super.onStartForView(namePlaying, message);

        int i;
        for (i = 0; i < cardTable.getSize(); i++)
            cardTable.getCardbyPos(i).setChoose(false);
        resetAllCardPlayer();
        cardTable.setAllMo(false);
        cardTable.removeAllCard();

        // This is the same reset as in startTableOk, but for a spectator with no own cards. Every
        // playing seat, seat 0 included, gets {52, 52}.
        for (i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[]{52, 52}, true, false, false);
            }
        }
    }

    @Override
    public void onInfo(Message msg) {
        try {
            // The message carries the small-blind nick, the big-blind nick and the pot total, in
            // that order.
            String nicksb = msg.reader().readUTF();
            String nickbb = msg.reader().readUTF();
            int moneyInPot = msg.reader().readInt();
            // Recomputes the local hand type from the two hole cards plus whatever table cards are
            // already shown.
            if (players[0].isPlaying())
                players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(), cardTable.getArrCardAll())));

            // The pot is split one third to the small blind and two thirds to the big blind, using
            // integer division. A pot of 30 gives 20 and 10, and a pot of 100 gives 66 and 33.
            players[getPlayer(nickbb)].setMoneyChip(moneyInPot * 2 / 3);
            players[getPlayer(nicksb)].setMoneyChip(moneyInPot / 3);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddCardTbl(Message message) {
        super.onAddCardTbl(message);
        try {
            int[] card;
            // lencard is the full count of table cards after this deal, not the number of new
            // cards. That is why the branch below adds only the positions past the current size.
            int lencard = message.reader().readInt();
            card = new int[lencard];
            int i;
            for (i = 0; i < lencard; i++) {
                card[i] = message.reader().readByte();
            }
            // Bets from the finished round are collected into the pot each time table cards are
            // dealt.
            if (lencard >= 3)
                flyMoney();
            BaseInfo.gI().startchiabaiAudio();
            // On the first deal all three cards are placed face up at once. Their opening is then
            // chained as three delayed steps, so the cards flip one by one, 0.3 seconds apart.
            if (lencard == 3) {
                cardTable.setArrCard(card, false, false, false);
                Action[] action = new Action[3];
                for (i = 0; i < cardTable.getSize(); i++) {
                    final int k = i;
                    cardTable.getCardbyPos(k).getId();
                    cardTable.getCardbyPos(k).setUp(true);
                    action[i] = Actions.sequence(Actions.delay(0.3F), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            cardTable.getCardbyPos(k).openCard();
                        }
                    }));
                }
                addAction(Actions.sequence(action));

            } else for (i = cardTable.getSize(); i < lencard; i++) {
                cardTable.addCard(card[i]);
                if (players[0].isPlaying())
                    setBestCard();
                cardTable.getCardbyPos(i).openCard();

            }
            if (players[0].isPlaying())
                players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(), cardTable.getArrCardAll())));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            // Rebuilds the full state for a player who rejoins a hand in progress. The fields are
            // read in this order: own cards, table cards, an open flag, turn nick, time, bet to
            // match, own stake, then one unused int.
            resetAllCardPlayer();
            isStart = true;
            players[0].setPlaying(true);
            int sizecard = message.reader().readByte();
            int[] arrcardPlayerOfMe = new int[sizecard];
            for (int i = 0; i < sizecard; i++) {
                arrcardPlayerOfMe[i] = message.reader().readByte();
            }
            players[0].cardHand.setArrCard(arrcardPlayerOfMe);
            int lencard = message.reader().readByte();
            int[] cardtableshao = new int[lencard];
            for (int i = 0; i < lencard; i++) {
                cardtableshao[i] = message.reader().readByte();
            }
            cardTable.setArrCard(cardtableshao, false, false, false);
            boolean isMoBai = message.reader().readBoolean();
            if (isMoBai) {
                players[0].cardHand.setAllMo(isMoBai);
            }
            String nick = message.reader().readUTF();
            int time = message.reader().readInt();
            int money = message.reader().readInt();
            int vanmhientai = message.reader().readInt();
            // This int is read only to advance the reader past it.
            message.reader().readInt();
            players[0].setMoneyChip(vanmhientai);
            setTurn(nick, time);
            // Repeats the turn logic of setTurn, using the bet amount taken from this snapshot.
            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                baseSetturn(money);
            } else {
                if (!players[0].isPlaying()) {
                    showAllButton(true, false, false);
                } else
                    showAllButton(true, true, true);
                setMoneyCuoc(money);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Sets hand type 0 on every seat up to nUsers, so it relies on players already being built by
     * initPlayer.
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
        // The last five entries of the winner's card array are taken as the winning hand. With 7
        // cards, k = 2 and indices 2 to 6 are highlighted. With five or fewer, nothing is marked
        // beyond opening the hand.
        int k = infoWin.arrCard.length - 5;
        if (k > 0) {
            // Only type codes 0 to 8 have a label image. The label is centred horizontally on the
            // seat and shown only if the seat is occupied.
            if (infoWin.typeCard >= 0 && infoWin.typeCard <= 8) {
                TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[infoWin.typeCard]);
                players[poss].sp_typeCard.setDrawable(textDraw);
                players[poss].sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
                players[poss].sp_typeCard.setPosition(-players[poss].sp_typeCard.getWidth() / 2, -10);
                if (players[poss].isSit())
                    players[poss].sp_typeCard.setVisible(true);
            }
            // Every table card is first marked with setAllMo(true). Then each winning card found
            // on the table or in the winner's hand is cleared with setMo(false) and
            // setChoose(true).
            cardTable.setAllMo(true);
            cardTable.reAddAllCard();
            for (int j = k; j < infoWin.arrCard.length; j++) {
                if (CheckInArr(infoWin.arrCard[j], cardTable.getArrCardAll())) {
                    cardTable.getCardbyID(infoWin.arrCard[j]).setMo(false);
                    cardTable.getCardbyID(infoWin.arrCard[j]).setChoose(true);
                }
            }
            for (int i = k; i < infoWin.arrCard.length; i++) {
                if (CheckInArr(infoWin.arrCard[i], players[poss].cardHand.getArrCardAll())) {
                    players[poss].cardHand.getCardbyID(infoWin.arrCard[i]).setMo(false);
                    players[poss].cardHand.getCardbyID(infoWin.arrCard[i]).setChoose(true);
                }
            }
        }
    }

    /**
     * Needs at least five combined cards, for example two hole cards plus three table cards. It
     * marks every card with setMo(true), then clears that flag on the cards PokerCard.getBestCard
     * picks, whether they lie on the table or in the hand.
     */
    private void setBestCard() {
        List<Integer> _c = BrigdeToLogic.arrayToList(players[0].cardHand.getArrCardAll());
        _c.addAll(BrigdeToLogic.arrayToList(cardTable.getArrCardAll()));
        if (_c.size() >= 5) {
            int[] card = PokerCard.getBestCard(BrigdeToLogic.listToArray(_c));
            int i;
            for (i = 0; i < cardTable.getArrCardAll().length; i++) {
                cardTable.getCardbyPos(i).setMo(true);
            }
            for (i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
                players[0].cardHand.getCardbyPos(i).setMo(true);
            }
            for (i = 0; i < card.length; i++) {
                if (CheckInArr(card[i], cardTable.getArrCardAll())) {
                    cardTable.getCardbyID(card[i]).setMo(false);
                }
            }
            for (i = 0; i < card.length; i++) {
                if (CheckInArr(card[i], players[0].cardHand.getArrCardAll())) {
                    players[0].cardHand.getCardbyID(card[i]).setMo(false);
                }
            }
        }
    }

    @Override
    public void resetData() {
        // Clears highlights, table cards and hand types after the base reset, so the next
        // startTableOk begins from an empty table.
        super.resetData();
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
        players[0].cardHand.setArrCard(new int[]{3, 19});
        // count alternates between 0 and 1 on each call, so repeated test runs switch every seat
        // between the two hand-type layouts.
        count++;
        count =count%2;
        ((PokerPlayer5)players[0]).setCardHandType(count);
        int i;
        for (i = 1; i < players.length; i++) {
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte) i;
            pl.folowMoney = 10000;
            pl.pos = i;
            players[i].CreateInfoPlayer(pl);
            players[i].setReady(true);
            players[i].cardHand.setArrCard(new int[]{52, 52});
            ((PokerPlayer5)players[i]).setCardHandType(count);
            // Each stake is set to the follow money plus (2 - i) * 10. Seat 1 gets +10, seat 2 is
            // unchanged and seat 4 gets -20.
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
        }
        // This loop repeats the money offset for every seat, including seat 0 (+20), and gives
        // each a chip stake of 100 and a turn start time taken from the clock.
        for (i = 0; i < players.length; i++) {
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
            players[i].setMoneyChip(100);
            timeReceiveTurn = System.currentTimeMillis();
            players[i].setReceiveTurnTime(timeReceiveTurn);
            timeReceiveTurn = BaseInfo.gI().timerTurnTable;
        }
    }
}
