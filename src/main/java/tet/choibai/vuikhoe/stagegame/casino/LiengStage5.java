/*
 * A five-seat Lieng card-table stage that reads server messages to deal hands, restore a table in
 * progress and pass the betting turn, on top of the base casino stage. Seat 0 is the local player:
 * only that seat gets real card values in cardHand3Cay, while playing opponents get three card ids
 * of 52. getDiem turns card ids into a hand label, used when the local player is dealt, when hands
 * are revealed and when a winner is announced.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.InfoWinTo;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.MoneyInPot;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.LiengPlayer5;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoToStage;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class LiengStage5 extends CasinoToStage {

    public LiengStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    public void resetData() {
        super.resetData();
        // Only seat 0 holds real three-card values, so only its cardHand3Cay is cleared here.
        players[0].cardHand3Cay.removeAllCard();
    }

    float yTouch;

    @Override
    public void setTurn(String nick, Message msg) {
        super.setTurn(nick, msg);
        try {
            // The bet amount follows whatever the base setTurn has already read from the message.
            int moneyCuoc = msg.reader().readInt();
            if (nick.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                // When the local player's getFolowMoney is 0, the accept-follow request is sent
                // right away and no betting buttons are set up for this turn.
                if (players[0].getFolowMoney() == 0) {
                    SendData.onAccepFollow();
                } else {
                    baseSetturn(moneyCuoc);
                }
            } else {
                // Which showAllButton flags are set on another player's turn depends on whether
                // seat 0 is in the hand.
                if (players[0].isPlaying()) {
                    showAllButton(true, true, true);
                } else {
                    showAllButton(true, false, false);
                }
                setMoneyCuoc(moneyCuoc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // Set after super.initPlayer, so the seat count used from here on is 5.
        nUsers = 5;
        BaseInfo.gI().numberPlayer = nUsers;
        // Sized to nUsers before initPos and initGhe run, so pot slots match the seat count.
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        players = new LiengPlayer5[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new LiengPlayer5(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void onFinishGame(Message message) {
        players[0].cardHand.removeAllCard();
        players[0].img_hand.setVisible(false);
        super.onFinishGame(message);
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        // The same card ids feed both the display and getDiem, so the label matches what is shown.
        players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);
        players[0].setDiem(getDiem(cardHand));
        players[0].setMoneyChip(BaseInfo.gI().moneyTable);
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                // Opponents get three cards of id 52, outside the 0–51 range that getDiem decodes,
                // so their real cards are never put in their hands here.
                players[i].setCardHand(new int[]{52, 52, 52}, true, false, false);
                players[i].setMoneyChip(BaseInfo.gI().moneyTable);
            }
        }
        turntime = 0;
    }
    
    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[]{52, 52, 52}, true, false, false);
            }
        }
        turntime = 0;
    }

    @Override
    public void InfoCardPlayerInTbl(Message msg, String turnName, int time,
            byte numP) {
        super.InfoCardPlayerInTbl(msg, turnName, time, numP);
        try {
            // Each playing seat is sent as a UTF name, a skip byte and an int chip count, read in
            // that order.
            String[] playingName = new String[numP];
            for (int i = 0; i < numP; i++) {
                playingName[i] = msg.reader().readUTF();
                byte isSkip = msg.reader().readByte();
                int chips = msg.reader().readInt();
                players[getPlayer(playingName[i])].setMoneyChip(chips);
                players[getPlayer(playingName[i])].setPlaying(true);

                // The real cards are not in this message, so every listed seat gets three id-52
                // cards.
                players[getPlayer(playingName[i])].cardHand.setArrCard(new int[]{52, 52, 52}, false, false, false);
                // isSkip of 0 marks a folded hand, which is dimmed.
                if (isSkip == 0) {
                    players[getPlayer(playingName[i])].cardHand.setAllMo(true);
                }

            }
            // Any read error ends the loop and is ignored, so seats after a bad record stay unset
            // and this turn call is skipped.
            setTurn(turnName, time);
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfome(Message msg) {
        super.onInfome(msg);
        try {
            isStart = true;
            players[0].setPlaying(true);
            // Layout: card count byte, one byte per card, shown flag, turn name, turn time, bet
            // money, chip money, then one more int.
            int sizeCardHand = msg.reader().readByte();
            int[] cardHand = new int[sizeCardHand];
            for (int j = 0; j < sizeCardHand; j++) {
                cardHand[j] = msg.reader().readByte();
            }
            players[0].cardHand.setArrCard(cardHand);
            boolean upBai = msg.reader().readBoolean();
            if (upBai) {
                players[0].cardHand.setAllMo(true);
            }
            String turnvName = msg.reader().readUTF();
            int turnvTime = msg.reader().readInt();
            int money = msg.reader().readInt();
            int moneyC = msg.reader().readInt();
            // this value is read only to advance the stream
            msg.reader().readInt();
            players[0].setMoneyChip(moneyC);
            // This two-argument setTurn does not read a bet, so the button and bet handling of the
            // message overload is repeated below with the money value read here.
            setTurn(turnvName, turnvTime);
            if (turnvName.equals(BaseInfo.gI().mainInfo.idPlayer)) {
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

    @Override
    protected void infoWinPlayer(InfoWinTo infoWin) {
        super.infoWinPlayer(infoWin);
        int poss = getPlayer(infoWin.name);
        // The label is rebuilt from the seat's own cardHand3Cay, not from anything in infoWin.
        if (players[poss].cardHand3Cay != null) {
            players[poss].setDiem(getDiem(players[poss].cardHand3Cay.getArrCardAll()));
        }
    }

    // Label for a hand: three of a kind, straight, all face cards, or the point total mod 10
    private String getDiem(int[] card) {
        String s = "";
        if (card == null) {
            return s;
        }
        int diem = 0;
        boolean anh = true;
        boolean sap = true;
        int sapV = -1;
        int realSc = 0;
        for (int i = 0; i < card.length; i++) {
            // A card id c gives rank c % 13 + 1 (1 for ace up to 13 for king) and suit c / 13.
            int[] turn = new int[]{(card[i] % 13) + 1, card[i] / 13};
            // Ranks above 10 add nothing to the point total: ranks 9, 8 and 12 give 17, later
            // reduced to 7.
            diem += turn[0] > 10 ? 0 : turn[0];
            realSc += turn[0];
            if (turn[0] <= 10) {
                anh = false;
            }
            // The first card's rank is the reference; any other rank clears sap.
            if (sapV == -1) {
                sapV = turn[0];
            } else {
                if (turn[0] != sapV) {
                    sap = false;
                }
            }
        }
        boolean lieng = true;
        if (sap) {
            lieng = false;
        } else {
            // Three ranks summing to a multiple of 3, each within 1 of the average, can only be
            // consecutive because equal ranks were already caught as sap: 4, 5, 6 sums to 15,
            // average 5. A-2-3 passes too (sum 6, average 2).
            if (realSc % 3 == 0) {
                for (int i = 0; i < card.length; i++) {
                    int[] turn = new int[]{(card[i] % 13) + 1, card[i] / 13};
                    if (Math.abs((realSc / 3) - turn[0]) > 1) {
                        lieng = false;
                    }
                }
            } else {
                // ace counted high: Q-K-A sums to 39
                lieng = false;
                int maxD = 0;
                for (int i = 0; i < card.length; i++) {
                    int[] turn = new int[]{(card[i] % 13) + 1, card[i] / 13};
                    maxD += turn[0] == 1 ? 14 : turn[0];
                }
                // Q-K-A gives 12 + 13 + 14 = 39 with the ace high and 12 + 13 + 1 = 26 with it
                // low; both must match.
                if (maxD == 39 && realSc == 26) {
                    lieng = true;
                }
            }
        }

        diem = diem % 10;
        // Priority runs SÁP with the shared rank, then LIÊNG, then ẢNH, then the points mod 10, so
        // face-card triples like J-Q-K label as LIÊNG.
        s = sap ? ("SÁP " + sapV) : lieng ? "LIÊNG" : anh ? "ẢNH" : diem + " điểm";
        return s;
    }

    @Override
    public void allCardFinish(String nick, int[] card) {
        super.allCardFinish(nick, card);
        // The label comes from the cards passed in, not from the seat's stored hand.
        players[getPlayer(nick)].setDiem(getDiem(card));
    }

    @Override
    protected void testCommand() {
        players[0].cardHand.setArrCard(new int[]{3, 19});

        count++;
        // count alternates between 0 and 1 on each call.
        count %= 2;
        for (int i = 1; i < players.length; i++) {
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte) i;
            pl.folowMoney = 10000;
            pl.pos = i;
            players[i].CreateInfoPlayer(pl);
        }
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setArrCard(new int[]{1, 2, 3});
            players[i].setMoneyChip(100);
            // Seat money is set to getFolowMoney plus (2 − seat) × 10: +20 for seat 0, 0 for seat
            // 2, −20 for seat 4.
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
            players[i].setTurn(true);
        }
    }
}
