/*
 * Runs a four-seat card table on top of HasMasterStage. It adds two rows for cards on the table, a
 * play button and a skip button, and reacts to server events. State is shared through tableArrCard
 * (the cards to beat, null when the table is clear), nickFire and finishTurn. setTurn reads that
 * state to decide which buttons show and which cards in the local hand (players[0]) keep the mo
 * flag. The event handlers call the base implementation first, then adjust rows, buttons and
 * hands, and button clicks send requests through SendData.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.TLMNPlayer;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.HasMasterStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.TLMNChooseCard;

/**
 * Stage game này 4 người chơi
 */
public class TLMNStage extends HasMasterStage {
    public TLMNStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initCardTable() {
        super.initCardTable();
        // Both rows share one x position. Row 1 sits 10 pixels below screen centre and row 2 sits
        // 60 below, so row 2 is drawn 50 pixels lower.
        tableArrCard1 = new ArrayCard(0, MainGame._WIDGTH / 3, false,13,false,false, screen.game, MainScreen.getTypeCard(1));
        tableArrCard1.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2 - 15, MainGame._HEIGHT / 2 - 10);

        tableArrCard2 = new ArrayCard(0, MainGame._WIDGTH / 3, false,13,false,false, screen.game, MainScreen.getTypeCard(1));
        // Null means there are no cards to beat; setTurn and onFireCardFail hide or skip the skip
        // button in that case.
        tableArrCard = null;
        tableArrCard2.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2 - 15, MainGame._HEIGHT / 2 - 60);

        addActor(tableArrCard1);
        addActor(tableArrCard2);
        // Row 1 carries the mo flag and row 2 does not; onInfome restores the current table cards
        // into row 2.
        tableArrCard1.setAllMo(true);
        tableArrCard2.setAllMo(false);

    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // nUsers is set after the base setup so that initPos, initGhe and the players array all
        // use four seats.
        nUsers = 4;
        initPos();
        initGhe();
        players = new TLMNPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {
            // Seat 0 is the local player: only its hand receives real card ids and is checked
            // against the selection.
            players[i] = new TLMNPlayer(i,this);
            addActor(players[i]);
        }
    }


    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        // The hand is laid out at the seat, then the player jumps to xCenter and slides back to
        // the seat over half a second.
        players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
        players[0].setCardHand(cardHand, true, false, false);
        players[0].setPosition(xCenter, posPlayer[0].y);
        players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                // Every other seat still playing shows 13 cards; onStartForView uses the same
                // count.
                addCardHandOtherPlayer(13, i);
            }
        }
    }


    public MyButton btn_danhbai, btn_boluot;

    @Override
    protected void addButton() {
        super.addButton();
        btn_danhbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "ĐÁNH BÀI", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                setFocus(null);
                int[] card = players[0].cardHand.getArrCardChoose();
                // A null selection only shows a toast, and both buttons stay visible so the player
                // can choose again.
                if (card == null) {
                    screen.toast.showToast("Chưa chọn bài!");
                } else {
                    SendData.onFireCardTL(card);
                    // Both buttons hide after the send; onFireCardFail shows them again if the
                    // server rejects the play.
                    btn_danhbai.setVisible(false);
                    btn_boluot.setVisible(false);
                }
            }
        };
        btn_danhbai.setPosition(MainGame._WIDGTH - btn_danhbai.getWidth() - 10, 0);
        btn_danhbai.setVisible(false);
        addActor(btn_danhbai);

        btn_boluot = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"), "BỎ LƯỢT", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                setFocus(null);
                SendData.onSendSkipTurn();
                btn_boluot.setVisible(false);
                btn_danhbai.setVisible(false);
            }
        };
        // The x position is the centre minus one and a half button widths minus 10, on the same
        // baseline as the play button.
        btn_boluot.setPosition(MainGame._WIDGTH / 2 - btn_boluot.getWidth() * 3.0f / 2 - 10, btn_danhbai.getY());
        btn_boluot.setVisible(false);
        addActor(btn_boluot);

    }


    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        try {
            setFocus(null);
            // The turn nick is compared with the local id ignoring case, so only the local
            // player's turn shows the buttons.
            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                btn_danhbai.setVisible(true);
                // Skip is offered only when there are cards on the table to beat; with an empty
                // table the player must play.
                if (tableArrCard != null) {
                    if (tableArrCard.length > 0) {
                        btn_boluot.setVisible(true);
                        // PlayAbleData returns ids of hand cards that can answer the table. Every
                        // card gets mo set, and then only those ids are cleared. For example, if
                        // two ids come back, exactly those two cards end with mo false.
                        int[] _cards = TLMNChooseCard.PlayAbleData(players[0].cardHand.getArrCardAll(), tableArrCard);
                        players[0].cardHand.setAllMo(true);
                        for (int i = 0; i < _cards.length; i++) {
                            players[0].cardHand.getCardbyID(_cards[i]).setMo(false);
                        }
                        // With no playable card, focus moves to the skip button.
                        if (_cards.length == 0) {
                            setFocus(btn_boluot);
                        }
                    } else {
                        btn_boluot.setVisible(false);
                    }
                } else {
                    btn_boluot.setVisible(false);
                }
            } else {
                players[0].cardHand.setAllMo(false);
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }
            this.turnName = nick;
            // When the turn comes back to nickFire, the round ends: both rows empty, tableArrCard
            // becomes null, skip hides and every hand card loses mo. This branch runs whoever's
            // turn it is.
            if (turnName.equals(nickFire)) {
                finishTurn = true;
                tableArrCard1.setArrCard(new int[0], false, false, false);
                tableArrCard2.setArrCard(new int[0], false, false, false);
                tableArrCard = null;
                btn_boluot.setVisible(false);
                setFocus(null);
                players[0].cardHand.setAllMo(false);
            }
        } catch (Exception e){
            // An exception is printed and swallowed, so any later steps in this block do not run
            // for this update.
            e.printStackTrace();
        }
    }


    @Override
    public void onStartForView(String[] playingName, Message message) {
        super.onStartForView(playingName,message);
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                // A spectator sees 13 cards for each playing seat, as at a normal start.
                addCardHandOtherPlayer(13, i);
            }
        }
    }

    @Override
    public void onFireCard(String nick, String turnName, int[] card) {
        super.onFireCard(nick, turnName, card);
        // Index 0 means the local player fired, so the mo flag is cleared on the whole hand.
        if (getPlayer(nick) == 0) {
            players[0].cardHand.setAllMo(false);
        }

        // If a selection exists and differs from the fired cards, the hand is re-laid out with
        // reAddAllCard.
        if (players[0].cardHand.getArrCardChoose() != null && !TLMNChooseCard.compareCard(players[0].cardHand.getArrCardChoose(), card)) {
            players[0].cardHand.reAddAllCard();
        }
    }

    @Override
    public void resetData() {
        super.resetData();

        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;

        // The local player returns to xCenter, where startTableOk's slide-in begins.
        players[0].setX(xCenter);
        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);
    }

    @Override
    public void onNickSkip(String nick, String turnname) {
        super.onNickSkip(nick, turnname);
        // setTurn runs with a null message so that button visibility, mo flags and the nickFire
        // round-end check apply to the next nick.
        setTurn(turnname, null);
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);
        // The table stays visible for one second and is cleared then only if no new game has set
        // isStart.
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
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            // For each player the message holds a UTF nick, then a byte card count.
            String[] playingName = new String[numP];
            for (int i = 0; i < numP; i++) {
                playingName[i] = message.reader().readUTF();
                players[getPlayer(playingName[i])].setPlaying(true);
                byte numCard = message.reader().readByte();
                int[] temp = new int[numCard];
                for (int j = 0; j < temp.length; j++) {
                    // Every slot gets 52 instead of a real id, so other players' hands show only
                    // their size.
                    temp[j] = 52;
                }
                players[getPlayer(playingName[i])].cardHand.setArrCard(temp, false, true, false);
                players[getPlayer(playingName[i])].soBai.setVisible(true);
                players[getPlayer(playingName[i])].setSoBai(numCard);
            }
            // This uses the setTurn overload that takes a time, not a message. Any read failure is
            // silently ignored, which can leave some seats updated.
            this.setTurn(turnName, time);
        }catch (Exception e){

        }
    }

    @Override
    public void onFireCardFail() {
        super.onFireCardFail();
        // When tableArrCard is null, skip visibility is left as it was rather than hidden.
        btn_danhbai.setVisible(true);
        if (tableArrCard != null) {
            if (tableArrCard.length > 0) {
                btn_boluot.setVisible(true);
            } else {
                btn_boluot.setVisible(false);
            }
        }
    }

    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            isStart = true;
            players[0].setPlaying(true);
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            disableAllBtnTable();
            // The fields are read in a fixed order: byte hand size, hand ids as bytes, byte fired
            // count, fired ids, UTF turn nick, int turn time, then UTF nickFire. The order must
            // match the sender.
            int sizeCardHand = message.reader().readByte();
            int[] cardHand = new int[sizeCardHand];
            for (int i = 0; i < sizeCardHand; i++) {
                cardHand[i] = message.reader().readByte();
            }
            players[0].setCardHand(cardHand, false, false, false);
            int sizeCardFire = message.reader().readByte();
            if (sizeCardFire > 0) {
                int[] cardFire = new int[sizeCardFire];
                for (int i = 0; i < sizeCardFire; i++) {
                    cardFire[i] = message.reader().readByte();
                }
                // Cards still on the table become the cards to beat and are shown in row 2.
                tableArrCard = cardFire;
                tableArrCard2.setArrCard(cardFire);
            }
            String turnName = message.reader().readUTF();
            int turnTime = message.reader().readInt();
            // nickFire is stored before setTurn runs, so the round-end check sees the restored
            // value.
            nickFire = message.reader().readUTF();
            this.setTurn(turnName, turnTime);
            // The time overload does not set the buttons here, so the rule from setTurn(String,
            // Message) is repeated.
            if (turnName.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                btn_danhbai.setVisible(true);
                if (tableArrCard != null) {
                    if (tableArrCard.length > 0) {
                        btn_boluot.setVisible(true);
                    } else {
                        btn_boluot.setVisible(false);
                    }
                } else {
                    btn_boluot.setVisible(false);
                }
            } else {
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onFinishTurn() {
        super.onFinishTurn();
        // This matches the round-end branch of setTurn, but clears mo on every player's hand, not
        // just the local one.
        finishTurn = true;
        tableArrCard1.setArrCard(new int[0],false,false,false);
        tableArrCard2.setArrCard(new int[0],false,false,false);
        tableArrCard = null;
        btn_boluot.setVisible(false);
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setAllMo(false);
        }
    }

    @Override
    protected void testCommand() {
        players[0].cardHand.setArrCard(new int[]{3,19});
        // count alternates between 0 and 1 on each call.
        count++;
        count %= 2;
        for (int i = 1; i < players.length; i++) {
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
