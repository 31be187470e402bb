/*
 * A card-table stage whose state is kept in tableArrCard, the cards last fired; null or empty
 * means the table is clear. That state is drawn in two ArrayCard rows. Server callbacks
 * (startTableOk, onInfome, InfoCardPlayerInTbl, onFireCard, setTurn, onFinishTurn, onFinishGame)
 * update the hands and that shared state. They also decide whether btn_danhbai and btn_boluot are
 * visible. Seat 0 is the local player, and its turn is found by comparing nicks with BaseInfo's
 * idPlayer, ignoring case. Each button click sends its request and hides both buttons, which stay
 * hidden until setTurn, onInfome or onFireCardFail shows them again.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.TLMNPlayer;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.HasMasterStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.TLMNChooseCard;

public class TLMNStage extends HasMasterStage {
    public MyButton btn_danhbai, btn_boluot;

    public TLMNStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initCardTable() {
        super.initCardTable();
        // Both rows are built alike, with a 13-card capacity argument, and share an x position;
        // row 2 sits 50 pixels below row 1 (y offset -10 against -60).
        tableArrCard1 = new ArrayCard(0, MainGame._WIDGTH / 3, false, 13, false, false, screen.game, MainScreen.getTypeCard(1));
        tableArrCard1.setPosition(MainGame._WIDGTH / 2 - Card._W() * .44f / 2 - 15, MainGame._HEIGHT / 2 - 10);

        tableArrCard2 = new ArrayCard(0, MainGame._WIDGTH / 3, false, 13, false, false, screen.game, MainScreen.getTypeCard(1));
        // The null means the table starts clear, so no skip button is offered until a fire is
        // stored.
        tableArrCard = null;
        tableArrCard2.setPosition(MainGame._WIDGTH / 2 - Card._W() * .44f / 2 - 15, MainGame._HEIGHT / 2 - 60);
        addActor(tableArrCard1);
        addActor(tableArrCard2);
        // The rows get opposite flags: row 1 is marked with setMo(true), row 2 with setMo(false).
        tableArrCard1.setAllMo(true);
        tableArrCard2.setAllMo(false);
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // Four seats; this must be set before initPos and initGhe run and before the players array
        // is sized from it.
        nUsers = 4;
        initPos();
        initGhe();

        players = new TLMNPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {

            players[i] = new TLMNPlayer(i, this);
            addActor(players[i]);
        }
    }


    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {

        super.startTableOk(cardHand, msg, nickPlay);

        // A new round clears both rows and the stored fire, so the first turn offers no skip.
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;

        players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
        players[0].setCardHand(cardHand, true, false, false);
        // The local hand is laid out, moved to xCenter, then animated back to its seat position
        // over half a second.
        players[0].setPosition(xCenter, posPlayer[0].y);
        players[0].addAction(Actions.moveTo(posPlayer[0].x,
                posPlayer[0].y, .5f));

        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                // Other seats that are playing get 13 cards through addCardHandOtherPlayer.
                addCardHandOtherPlayer(13, i);

            }
        }


    }

    @Override
    protected void addButton() {
        super.addButton();
        btn_danhbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "ĐÁNH BÀI",
                ResourceManager.shared().fontMoney, Color.WHITE, .8f) {

            @Override
            public void precessClicked() {

                setFocus(null);
                // getArrCardChoose returns null when nothing is selected; in that case only a
                // toast is shown and nothing is sent.
                int[] card = players[0].cardHand.getArrCardChoose();

                if (card == null)
                    screen.toast.showToast("Chưa chọn bài!");
                else {
                    SendData.onFireCardTL(card);
                    // Both buttons hide once the request is sent; onFireCardFail shows them again
                    // if the server rejects it.
                    btn_danhbai.setVisible(false);
                    btn_boluot.setVisible(false);
                }

            }
        };

        btn_danhbai.setPosition(MainGame._WIDGTH - btn_danhbai.getWidth() - 10, 0);
        btn_danhbai.setVisible(false);
        addActor(btn_danhbai);

        btn_boluot = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"), "BỎ LƯỢT",
                ResourceManager.shared().fontMoney, Color.WHITE, .8f) {

            @Override
            public void precessClicked() {

                setFocus(null);
                SendData.onSendSkipTurn();
                btn_boluot.setVisible(false);
                btn_danhbai.setVisible(false);

            }
        };

        // The skip button shares btn_danhbai's y of 0; for example, with a width of 800 and a
        // button 100 wide, x = 400 - 150 - 10 = 240.
        btn_boluot.setPosition(MainGame._WIDGTH / 2 - btn_boluot.getWidth() * 3 / 2 - 10, btn_danhbai.getY());
        btn_boluot.setVisible(false);
        addActor(btn_boluot);


    }


    @Override
    public void setTurn(String nick, Message ms) {
        super.setTurn(nick, ms);
        try {
            setFocus(null);

            // When the turn is the local player's, btn_danhbai is always shown. btn_boluot is
            // shown only when there are fired cards to answer.
            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                btn_danhbai.setVisible(true);

                if (tableArrCard != null) {
                    if (tableArrCard.length > 0) {
                        btn_boluot.setVisible(true);
                        // PlayAbleData returns the ids of hand cards that can follow tableArrCard.
                        // The whole hand is marked setMo(true) first, then only those ids are set
                        // back to false.
                        int[] _cards = TLMNChooseCard.PlayAbleData(players[0].cardHand.getArrCardAll(), tableArrCard);

                        players[0].cardHand.setAllMo(true);
                        for (int i = 0; i < _cards.length; i++) {
                            players[0].cardHand.getCardbyID(_cards[i]).setMo(false);
                        }

                        // With nothing playable, focus goes to the skip button.
                        if (_cards.length == 0)
                            setFocus(btn_boluot);
                    } else
                        btn_boluot.setVisible(false);
                } else {

                    btn_boluot.setVisible(false);
                }

            } else {
                players[0].cardHand.setAllMo(false);
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }

            this.turnName = nick;

            // the turn came back to whoever fired last: the table is cleared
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
            // Any exception is printed and swallowed; the state changes made before it stay in
            // place.
            e.printStackTrace();
        }

    }


    @Override
    public void onStartForView(String[] playingName, Message ms) {
        super.onStartForView(playingName, ms);
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                addCardHandOtherPlayer(13, i);

            }
        }
    }


    @Override
    public void onFireCard(String nick, String nick1, int[] cards) {
        // Seat index 0 from getPlayer means the local player fired, so its whole hand is marked
        // setMo(false).
        super.onFireCard(nick, nick1, cards);

        if (getPlayer(nick) == 0)
            players[0].cardHand.setAllMo(false);

        // A selection left in the local hand that differs from the cards just fired is dropped by
        // re-adding every card.
        if (players[0].cardHand.getArrCardChoose() != null
                && !TLMNChooseCard.compareCard(players[0].cardHand.getArrCardChoose(), cards)) {
            players[0].cardHand.reAddAllCard();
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
    }

    @Override
    public void onNickSkip(String nickName, String nickNameTurn) {

        super.onNickSkip(nickName, nickNameTurn);
        setTurn(nickNameTurn, null);
    }

    @Override
    public void onFinishGame(Message ms) {
        super.onFinishGame(ms);
        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);


        // Clearing is delayed by one second, and it is skipped if isStart has been set again by
        // then, so a new round's table is kept.
        addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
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
    public void InfoCardPlayerInTbl(Message ms, String nickTurn1, int time1, byte number) {
        super.InfoCardPlayerInTbl(ms, nickTurn1, time1, number);
        try {

            // The message gives one UTF nick and then one byte card count for each of the number
            // seats, in that order.
            String[] playingName = new String[number];

            for (int i = 0; i < number; i++) {
                playingName[i] = ms.reader().readUTF();
                players[getPlayer(playingName[i])].setPlaying(true);
                byte numCard = ms.reader().readByte();

                int[] temp = new int[numCard];
                // lùi mặt bài lại phía sau
                for (int j = 0; j < temp.length; j++) {
                    // Each seat gets numCard copies of card id 52 instead of its real cards, and
                    // its soBai counter shows numCard.
                    temp[j] = 52;
                }
                players[getPlayer(playingName[i])].cardHand.setArrCard(temp, false, true, false);
                players[getPlayer(playingName[i])].soBai.setVisible(true);
                players[getPlayer(playingName[i])].setSoBai(numCard);

            }
            // A read failure is ignored silently, so seats read before the failure stay updated
            // and setTurn is not called.
            setTurn(nickTurn1,time1);
        } catch (Exception e) {
        }

    }

    @Override
    public void onFireCardFail() {
        super.onFireCardFail();
        btn_danhbai.setVisible(true);
        // When tableArrCard is null, btn_boluot keeps whatever visibility it had.
        if (tableArrCard != null) {
            if (tableArrCard.length > 0) {
                btn_boluot.setVisible(true);
            } else
                btn_boluot.setVisible(false);
        }
    }

    @Override
    public void onInfome(Message ms) {
        super.onInfome(ms);
        try {
            isStart = true;
            players[0].setPlaying(true);
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            disableAllBtnTable();

            // The read order is: byte hand size, that many byte card ids, byte fire size, the
            // fired ids, UTF turn nick, int time, then UTF nickFire. Each card id is read as a
            // byte.
            int sizeCardHand = ms.reader().readByte();

            int cardHand[] = new int[sizeCardHand];
            for (int i = 0; i < sizeCardHand; i++) {

                cardHand[i] = ms.reader().readByte();
            }
            players[0].setCardHand(cardHand, false, false, false);

            int sizeCardFire = ms.reader().readByte();
            if (sizeCardFire > 0) {
                int cardFire[] = new int[sizeCardFire];
                for (int i = 0; i < sizeCardFire; i++) {

                    cardFire[i] = ms.reader().readByte();

                }

                // The fired cards are shown only in row 2 and are stored as tableArrCard for later
                // playability checks.
                tableArrCard = cardFire;
                tableArrCard2.setArrCard(cardFire);

            }

            String nickTurn1 = ms.reader().readUTF();
            int time1 = ms.reader().readInt();
            nickFire = ms.reader().readUTF();

            setTurn(nickTurn1, time1);

            // Button visibility is worked out again after setTurn, using the restored
            // tableArrCard.
            if (nickTurn1.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                btn_danhbai.setVisible(true);
                if (tableArrCard != null) {
                    if (tableArrCard.length > 0) {
                        btn_boluot.setVisible(true);
                    } else
                        btn_boluot.setVisible(false);
                } else
                    btn_boluot.setVisible(false);

            } else {
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void onFinishTurn() {
        super.onFinishTurn();
        // The same clear-down as in setTurn, except that every seat's hand, not just seat 0, is
        // marked setMo(false).
        finishTurn = true;
        tableArrCard1.setArrCard(new int[0], false, false, false);
        tableArrCard2.setArrCard(new int[0], false, false, false);
        tableArrCard = null;
        btn_boluot.setVisible(false);
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setAllMo(false);
        }
    }

    @Override
    protected void testCommand() {
        players[0].cardHand.setArrCard(new int[]{3, 19});
        count++;
        // count flips between 0 and 1 on each call.
        count %= 2;

        for (int i = 1; i < players.length; i++) {
            // Seats 1 to 3 are filled with sample PlayerInfo values, and each seat uses its own
            // index as both gender and pos.
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte) i;
            pl.folowMoney = 10000;
            pl.pos = i;
            players[i].CreateInfoPlayer(pl);
            players[i]._setRank(1);

        }
        players[0]._setRank(1);

    }

}
