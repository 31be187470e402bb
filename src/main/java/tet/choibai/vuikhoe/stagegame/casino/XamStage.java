/*
 * Runs the client side of a four-seat Xam card table on a scene2d stage. Server events arrive
 * through the overridden hooks and update two table card rows, the local hand in players[0] and
 * the action buttons; button clicks send plays, skips and baoxam answers through SendData.
 * tableArrCard holds the combination to beat, and while it is null or empty the skip button stays
 * hidden. The baoxam phase is shown by image_baoxam with two buttons. It ends when the local
 * player declares, when any nick declares, when hetGioBaoXam is called, or when setTurn finds the
 * timer still active.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.group.TimerXam;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.XamPlayer;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.HasMasterStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.TLMNChooseCard;
import tet.choibai.vuikhoe.utils.XamChooseCard;

public class XamStage extends HasMasterStage {
    public XamStage(MainScreen screen) {
        super(screen);
    }

    public MyButton btn_baoxam;
    public MyButton btn_boluot;
    public MyButton btn_danhbai;
    public MyButton btn_khongbaoxam;
    TimerXam image_baoxam;
    private Vector2 posBaoXam;

    @Override
    protected void initCardTable() {
        super.initCardTable();
        // Both rows share one x, centred on the stage, and row 1 sits 50 px above row 2 (y offsets
        // -10 and -60 from the middle).
        tableArrCard1 = new ArrayCard(0, MainGame._WIDGTH / 3, false, 13, false, false, screen.game, MainScreen.getTypeCard(6));
        tableArrCard1.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2 - 15, MainGame._HEIGHT / 2 - 10);

        // đánh bài
        tableArrCard2 = new ArrayCard(0, MainGame._WIDGTH / 3, false, 13, false, false, screen.game, MainScreen.getTypeCard(6));
        // No combination to beat yet, so the first turn shows no skip button.
        tableArrCard = null;
        tableArrCard2.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2 - 15, MainGame._HEIGHT / 2 - 60);

        addActor(tableArrCard1);
        addActor(tableArrCard2);
        tableArrCard1.setAllMo(true);
        tableArrCard2.setAllMo(false);
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // Assigned before initPos, initGhe and the array below, so all of them work with four
        // seats.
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
        // The hand is laid out at the seat position first; the actor then jumps to xCenter and
        // slides back over 0.5 s as a deal effect.
        players[0].setCardHand(cardHand, true, false, false);
        players[0].setPosition(xCenter, posPlayer[0].y);
        players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                // Every other seat that is in the hand shows 10 cards.
                addCardHandOtherPlayer(10, i);
            }
        }
    }

    @Override
    protected void addButton() {
        super.addButton();
        btn_danhbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "ĐÁNH BÀI",
                ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                XamStage.this.setFocus(null);
                // A null result means nothing is selected, which gives a toast and sends nothing.
                int[] card = players[0].cardHand.getArrCardChoose();
                if (card == null) {
                    XamStage.this.screen.toast.showToast("Chưa chọn bài!");
                } else {
                    SendData.onFireCardTL(card);
                    // Both buttons hide so the play cannot be sent twice; onFireCardFail shows
                    // them again if the server rejects it.
                    btn_danhbai.setVisible(false);
                    btn_boluot.setVisible(false);
                }
            }
        };
        btn_danhbai.setPosition(MainGame._WIDGTH - btn_danhbai.getWidth() - 10, 0);
        btn_danhbai.setVisible(false);
        addActor(btn_danhbai);

        btn_boluot = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"), "BỎ LƯỢT",
                ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                XamStage.this.setFocus(null);
                SendData.onSendSkipTurn();
                btn_boluot.setVisible(false);
                btn_danhbai.setVisible(false);
            }
        };
        btn_boluot.setPosition(MainGame._WIDGTH / 2 - btn_boluot.getWidth() * 3 / 2 - 10, btn_danhbai.getY());
        btn_boluot.setVisible(false);
        addActor(btn_boluot);

        btn_baoxam = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "BÁO SÂM",
                ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                // Sends 1 to declare; the decline button sends 0. Only declaring deactivates the
                // timer, so after a decline it keeps running until setTurn or hetGioBaoXam closes
                // it.
                SendData.baoxam(1);
                btn_baoxam.setVisible(false);
                btn_khongbaoxam.setVisible(false);
                image_baoxam.setDeActive();
            }
        };
        btn_baoxam.setPosition(btn_danhbai.getX(), 0);
        btn_baoxam.setVisible(false);
        addActor(btn_baoxam);

        btn_khongbaoxam = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"), "BỎ QUA",
                ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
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

        image_baoxam = new TimerXam(XamStage.this);
        // Tapping the timer image works as a shortcut for declaring, but only for a local player
        // who is in the hand.
        image_baoxam.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (players[0].isPlaying()) {
                    SendData.baoxam(1);
                    btn_baoxam.setVisible(false);
                    btn_khongbaoxam.setVisible(false);
                    image_baoxam.setDeActive();
                }
            }
        });
        // Centred on the stage and raised 20 px, since y grows upward in the stage.
        posBaoXam = new Vector2(MainGame._WIDGTH / 2 - image_baoxam.getWidth() / 2, MainGame._HEIGHT / 2
                - image_baoxam.getHeight() / 2 + 20);
        image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
        addActor(image_baoxam);
        image_baoxam.setVisible(false);
        // A centred origin makes later scaling shrink the image around its middle instead of its
        // corner.
        image_baoxam.setOrigin(image_baoxam.getWidth() / 2, image_baoxam.getHeight() / 2);
    }

    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        try {
            setFocus(null);
            // The nick is compared with the local id without regard to case.
            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                btn_danhbai.setVisible(true);
                // đã đánh bài - check xem có đánh được không
                if (tableArrCard != null) {
                    if (tableArrCard.length > 0) {
                        btn_boluot.setVisible(true);
                        // PlayAbleData gives the ids of hand cards that can answer tableArrCard.
                        // Every card is first set with setAllMo(true), then only those ids are set
                        // back to false. If no id comes back, focus moves to the skip button.
                        int[] _cards = XamChooseCard.PlayAbleData(players[0].cardHand.getArrCardAll(), tableArrCard);
                        players[0].cardHand.setAllMo(true);
                        for (int i = 0; i < _cards.length; i++) {
                            players[0].cardHand.getCardbyID(_cards[i]).setMo(false);
                        }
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
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }
            turnName = nick;
            // The turn has come back round to nickFire, so the round restarts: both rows are
            // emptied and tableArrCard is cleared, which gives a free lead with no skip.
            if (turnName.equals(nickFire)) {
                finishTurn = true;
                tableArrCard1.setArrCard(new int[0], false, false, false);
                tableArrCard2.setArrCard(new int[0], false, false, false);
                tableArrCard = null;
                btn_boluot.setVisible(false);
                setFocus(null);
                players[0].cardHand.setAllMo(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Any change of turn while the baoxam timer runs closes the phase and shrinks the image
        // away.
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
        // Seat 0 is the local player.
        if (getPlayer(nick) == 0) {
            players[0].cardHand.setAllMo(false);
        }
        // When the local selection is not the fired set as judged by compareCard, the hand is
        // re-added to drop the stale selection.
        if (players[0].cardHand.getArrCardChoose() != null
                && !TLMNChooseCard.compareCard(players[0].cardHand.getArrCardChoose(), card)) {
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
        btn_baoxam.setVisible(false);
        btn_khongbaoxam.setVisible(false);
        image_baoxam.setDeActive();
        image_baoxam.setVisible(false);
        // Undoes the move and half scale applied by setBaoXamToPlayer and the zero scale from
        // setKhongBaoXam.
        image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
        image_baoxam.setScale(1);
    }

    @Override
    public void onNickSkip(String nick, String turnname) {
        super.onNickSkip(nick, turnname);
        // A skip hands the turn on with no message, so only the nick drives setTurn.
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
        // After one second the rows are cleared only if no new game has started, so the cards of a
        // game that began in that gap are kept.
        this.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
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
            // The message is read in this order: for each of numP players a UTF nick and a byte
            // card count, then the UTF nick that declared baoxam, then a byte of remaining baoxam
            // time. Two players, for example, read nick, byte, nick, byte, nick, byte.
            String[] playingName = new String[numP];
            for (int i = 0; i < numP; i++) {
                playingName[i] = message.reader().readUTF();
                players[getPlayer(playingName[i])].setPlaying(true);
                byte numCard = message.reader().readByte();
                int[] temp = new int[numCard];
                for (int j = 0; j < temp.length; j++) {
                    // Every entry is set to 52; only the count comes from the message.
                    temp[j] = 52;
                }
                players[getPlayer(playingName[i])].cardHand.setArrCard(temp, false, true, false);
                players[getPlayer(playingName[i])].soBai.setVisible(true);
                players[getPlayer(playingName[i])].setSoBai(numCard);
            }
            setTurn(turnName, time);

            String nickbaoxam = message.reader().readUTF();
            // An empty nick means nobody has declared yet.
            if (!nickbaoxam.equals("")) {
                // Reconnect state is shown at once, with no animation.
                setBaoXamToPlayer(getPlayer(nickbaoxam), false);
            }

            byte timeBaoXam = message.reader().readByte();
            // A positive time means the baoxam phase is still open, so the timer is restarted with
            // the remaining seconds at full size in the centre.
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
        // The skip button is shown only when there is something to beat; when tableArrCard is null
        // its visibility is left as it was.
        if (tableArrCard != null) {
            if (tableArrCard.length > 0) {
                btn_boluot.setVisible(true);
            } else {
                btn_boluot.setVisible(false);
            }
        }
        btn_danhbai.setVisible(true);
    }

    /**
     * Seat index of the player who declared baoxam, as set by setBaoXamToPlayer; it stays 0 until
     * a declaration is recorded.
     */
    int posbx;

    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            isStart = true;
            players[0].setPlaying(true);
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            // With no declaration recorded and no active timer, the image is parked at the local
            // seat.
            if (posbx == 0 && !image_baoxam.isActive()) {
                image_baoxam.setPosition(players[0].getX() - image_baoxam.getWidth() / 2, players[0].getY());
            }
            disableAllBtnTable();
            // The message is read in this order: a byte hand size and that many byte cards, a byte
            // count of fired cards and those cards, then the UTF turn nick, an int turn time and
            // the UTF nickFire.
            final int sizeCardHand = message.reader().readByte();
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
                // The restored fired cards become the combination to beat and are drawn in the
                // lower row.
                tableArrCard = cardFire;
                tableArrCard2.setArrCard(cardFire);
            }
            String trunName = message.reader().readUTF();
            int turnTime = message.reader().readInt();
            nickFire = message.reader().readUTF();
            setTurn(trunName, turnTime);
            if (trunName.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                btn_danhbai.setVisible(true);
                // đã đánh bài - check xem có đánh được không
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

            // An open baoxam phase takes priority: the declare buttons replace the play buttons.
            if (image_baoxam.isActive()) {
                btn_baoxam.setVisible(true);
                btn_khongbaoxam.setVisible(true);
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onHoiBaoXam(byte time) {
        super.onHoiBaoXam(time);
        // The timer is shown to everyone, but the buttons appear only if the local player is in
        // the hand.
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
        image_baoxam.setDeActive();
        setBaoXamToPlayer(getPlayer(name), true);
        // The turn goes to the player who declared.
        setTurn(name, null);
    }

    /**
     * Returns false as soon as any hand card has a value of 2 at index 1 of its getCardInfo
     * result, and true otherwise, including for an empty hand.
     */
    private boolean isAll2() {
        boolean result = false;
        for (int i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
            if (BrigdeToLogic.getCardInfo(players[0].cardHand.getArrCardAll()[i])[1] == 2) {
                return result;
            }
        }
        result = true;
        return result;
    }

    private void setBaoXamToPlayer(int pos, boolean isEff) {
        // The seat is kept so onInfome does not move the image back to the local seat.
        posbx = pos;
        if (isEff) {
            image_baoxam.setVisible(true);
            Action action = Actions.scaleTo(0.5f, 0.5f, 0.5f);
            // The image's left edge is set half its width left of the player's x, and it shrinks
            // to half size over the same 0.5 s.
            Action action2 = Actions.moveTo(players[pos].getX() - image_baoxam.getWidth() / 2, players[pos].getY(),
                    0.5f);
            image_baoxam.addAction(Actions.parallel(action, action2));
        } else {
            image_baoxam.setScale(0.5f);
            image_baoxam.setVisible(true);
            image_baoxam.setPosition(players[pos].getX() - image_baoxam.getWidth() / 2, players[pos].getY());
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
        // Clearing first stops a running move or scale from setBaoXamToPlayer from fighting the
        // 0.2 s shrink; the image is hidden once it reaches zero.
        image_baoxam.clearActions();
        image_baoxam.addAction(Actions.sequence(action, action2));
    }

    /**
     * Closes the baoxam phase without deactivating the timer itself.
     */
    public void hetGioBaoXam() {
        btn_baoxam.setVisible(false);
        btn_khongbaoxam.setVisible(false);
        setKhongBaoXam();
    }

    @Override
    public void onFinishTurn() {
        super.onFinishTurn();
        finishTurn = true;
        tableArrCard1.setArrCard(new int[0], false, false, false);
        tableArrCard2.setArrCard(new int[0], false, false, false);
        tableArrCard = null;
        btn_boluot.setVisible(false);
        // Same reset as when the turn returns to nickFire, but here every seat's hand is set with
        // setAllMo(false), not only the local one.
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setAllMo(false);
        }
    }
}
