/*
 * Runs a five-seat betting card table through two timed phases. onJoinTableSuccess(Message) sets
 * four stakes from the table money, and onBeginRiseBacay starts the betting countdown and shows
 * the stake buttons to non-masters. onCuoc3Cay moves chips between the bettor and the master,
 * onInfome switches to the card phase and deals slot 0's cards, and onFinishGame reads the ranked
 * results. act recomputes the remaining seconds every frame from turntimeBC and timeReceiveTurnBC,
 * and isStart chooses which phase text lbl_timeBC shows. Handlers read message fields in a fixed
 * order, and any read error is caught, which leaves the rest of that handler undone.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.InfoWin;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.BaCayPlayer5;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.MyButton;

public class BaCayStage5 extends CasinoStage {

    static float ybutton = 0;
    /**
     * Only the first four stakes are used by the buttons. onJoinTableSuccess(Message) sets them to
     * 0, 2, 5 and 10 times the table money.
     */
    protected int int_cuoc1, int_cuoc2, int_cuoc3, int_cuoc4, int_cuoc5, int_cuoc6;
    protected MyButton btn_cuoc1, btn_cuoc2, btn_cuoc3, btn_cuoc4;
    float yTouch;
    float wTime = 0.2f * MainGame._WIDGTH;
    Label lbl_timeBC;
    /**
     * Reset to 0 each time startTableOk runs.
     */
    public int soBaiNan = 0;

    public BaCayStage5(MainScreen mainScreen) {
        super(mainScreen);
    }

    /**
     * Ignores the master argument. On this table it only refreshes seat invites and always hides
     * the lock group.
     */
    public void setMasterSecond(String master) {
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit())
                players[i].setInvite(true);
            else
                players[i].setInvite(false);
        }
        groupKhoa.setVisible(false);
    }

    @Override
    public void resetData() {
        super.resetData();
        lbl_timeBC.setVisible(false);
    }

    @Override
    protected void initOther() {
        super.initOther();
        // The label stays hidden until a phase begins. Its initial text is replaced every frame by
        // act.
        lbl_timeBC = new Label("8", new Label.LabelStyle(ResourceManager.shared().font_blue, Color.WHITE));
        lbl_timeBC.setPosition(0, MainGame._HEIGHT / 2 + 60);
        lbl_timeBC.setWidth(MainGame._WIDGTH);
        lbl_timeBC.setAlignment(Align.center);
        addActor(lbl_timeBC);
        lbl_timeBC.setVisible(false);
    }

    public void initPlayer() {
        // Buttons are added before the players, so the player actors are added later and drawn on
        // top of them.
        addButton();
        nUsers = 5;
        initPos();
        initGhe();
        // The array must be built after nUsers is set to 5, since its length comes from nUsers.
        players = new BaCayPlayer5[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new BaCayPlayer5(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void onFinishGame(Message message) {
        // Handles the end of the round without calling the base finish handler. Clearing slot 0's
        // hand and starting the money animation happen before the message is read.
        players[0].img_hand.setVisible(false);
        lbl_timeBC.setVisible(false);
        players[0].cardHand.removeAllCard();
        flyMoney();
        try {
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;
            // Message layout: a byte count, then for each entry a UTF nick, a byte rank, an int
            // money value and an int score. The reads must stay in this order.
            int total = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < total; i++) {
                String nick = message.reader().readUTF();
                int rank = message.reader().readByte();
                int money = message.reader().readInt();
                int score = message.reader().readInt();
                String s = score + " \u0111i\u1ec3m";
                String nicks;
                String point;
                // scores 99 and 100 stand for special hands
                if (score == 99) {
                    nicks = players[getPlayer(nick)].full_name + ": M\u01af\u1edcI A R\u00d4 ";
                    point = "M\u01af\u1edcI A R\u00d4";
                } else if (score == 100) {
                    nicks = players[getPlayer(nick)].full_name + ": S\u00c1P ";
                    point = "S\u00c1P";
                } else {
                    nicks = players[getPlayer(nick)].full_name + ": " + score + " \u0111i\u1ec3m";
                    point = score + " \u0111i\u1ec3m";
                }
                // The last InfoWin flag is true only for the entry whose nick maps to slot 0.
                // Entries are numbered from 1 in message order.
                if (getPlayer(nick) == 0)
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nicks, money, true));
                else
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nicks, money, false));
                nickFire = "";
                // Rank and score text go only to a seat that is still playing and whose name
                // matches the nick. The loop stops at the first match.
                for (int j = 0; j < nUsers; j++) {

                    if (players[j].isPlaying() && players[j].getName().equals(nick)) {
                        players[j].setRank(rank);
                        players[j].setDiem(point);
                        break;
                    }
                }
            }
            disableAllBtnTable();
            // Seated players lose their playing and ready state for the next round, and every seat
            // loses its turn marker.
            for (int j = 0; j < nUsers; j++) {
                if (players[j].isSit()) {
                    players[j].setPlaying(false);
                    players[j].setReady(false);
                }
                players[j].setTurn(false);
            }
            if (BaseInfo.gI().media_countdown != null)
                BaseInfo.gI().media_countdown.pause();
            BaseInfo.gI().startVibrate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        players[0].img_hand.setVisible(true);
        soBaiNan = 0;
        lbl_timeBC.setVisible(true);
        // Slot 0 gets the code 52 three times in cardHand, while the cards that were actually
        // dealt go into cardHand3Cay. Other playing seats get only the repeated code.
        players[0].setCardHand(new int[]{52, 52, 52}, true, false, false);
        players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[]{52, 52, 52}, true, false, false);
            }
        }
        // Restarts the countdown at 10 seconds from now. act derives the remaining time from these
        // two fields.
        turntime = 0;
        turntimeBC = 10;
        timeReceiveTurnBC = System.currentTimeMillis();
        BaseInfo.gI().startTimeCountAudio();
    }

    byte time;

    @Override
    public void onTimeAuToStart(byte time) {
        super.onTimeAuToStart(time);
        // The time and timestamp stored here are not read anywhere else in this class.
        this.time = time;
        currentTime1 = System.currentTimeMillis();
        disableAllBtnTable();
    }

    long timeStart;
    private long currentTime1;

    @Override
    public void onStartForView(String[] playingName, Message message) {
        super.onStartForView(playingName, message);
        lbl_timeBC.setVisible(true);
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[]{52, 52, 52}, true, false, false);
            }
        }
        // This text is shown only until the next act call replaces it with the countdown.
        lbl_timeBC.setText("8");
        turntime = 0;
        turntimeBC = 10;
        timeReceiveTurnBC = System.currentTimeMillis();
    }

    @Override
    public void setTurn(String nick, Message message) {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!isStart) {
            // Whole seconds left come from integer division of the elapsed milliseconds. For
            // example, turntimeBC = 10 with 3500 ms elapsed gives 10 - 3 = 7. Once the value
            // reaches 0 or less the label is hidden, but its text keeps being updated.
            long time = turntimeBC - (System.currentTimeMillis() - timeReceiveTurnBC) / 1000;
            if (time <= 0) {
                lbl_timeBC.setVisible(false);
            }
            if (players[0].isMaster()) {
                lbl_timeBC.setText("Th\u1eddi gian nh\u1eadn c\u01b0\u1ee3c c\u00f2n l\u1ea1i: " + time);
            } else {
                lbl_timeBC.setText("Th\u1eddi gian \u0111\u1eb7t c\u01b0\u1ee3c c\u00f2n l\u1ea1i: " + time);
            }
        } else {
            // The card phase uses the same countdown formula. The master and the other players see
            // the same text here.
            long time = turntimeBC - (System.currentTimeMillis() - timeReceiveTurnBC) / 1000;
            if (time <= 0) {
                lbl_timeBC.setVisible(false);
            }
            if (players[0].isMaster()) {
                lbl_timeBC.setText("Th\u1eddi gian n\u1eb7n b\u00e0i c\u00f2n l\u1ea1i: " + time);
            } else {
                lbl_timeBC.setText("Th\u1eddi gian n\u1eb7n b\u00e0i c\u00f2n l\u1ea1i: " + time);
            }
        }
    }

    @Override
    public void addButton() {
        super.addButton();
        // Each stake button sends its int_cuoc value and then hides all four buttons until the
        // server answers.
        btn_cuoc1 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"), Res.TXT_DAT[1], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendCuocBC(int_cuoc1);
                showButtonCuoc(false);
            }
        };
        btn_cuoc1.setPosition(10, 0);
        btn_cuoc1.setVisible(false);
        addActor(btn_cuoc1);

        btn_cuoc2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"), Res.TXT_DAT[1], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendCuocBC(int_cuoc2);
                showButtonCuoc(false);
            }
        };
        btn_cuoc2.setPosition(btn_cuoc1.getX() + btn_cuoc1.getWidth(), 0);
        btn_cuoc2.setVisible(false);
        addActor(btn_cuoc2);

        btn_cuoc3 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn3"), Res.TXT_DAT[1], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendCuocBC(int_cuoc3);
                showButtonCuoc(false);
            }
        };
        // The third button is placed two widths from the right edge minus a 10 px margin, and the
        // fourth follows right after it. This assumes both buttons are the same width.
        btn_cuoc3.setPosition(MainGame._WIDGTH - 10 - btn_cuoc3.getWidth() * 2, 0);
        btn_cuoc3.setVisible(false);
        addActor(btn_cuoc3);

        btn_cuoc4 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), Res.TXT_DAT[1], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendCuocBC(int_cuoc4);
                showButtonCuoc(false);
            }
        };
        btn_cuoc4.setPosition(btn_cuoc3.getX() + btn_cuoc3.getWidth(), 0);
        btn_cuoc4.setVisible(false);
        addActor(btn_cuoc4);

    }

    private void showButtonCuoc(boolean isShow) {
        btn_cuoc1.setVisible(isShow);
        btn_cuoc2.setVisible(isShow);
        btn_cuoc3.setVisible(isShow);
        btn_cuoc4.setVisible(isShow);
        // The highest stake allowed is the smaller of slot 0's folowMoney and the master's. For
        // example, a table money of 100 gives stakes 0, 200, 500 and 1000; with a limit of 600,
        // buttons 1 and 2 are enabled and buttons 3 and 4 are disabled.
        int maxCuoc = players[0].getFolowMoney();
        if (maxCuoc > players[getPlayer(masterID)].getFolowMoney()) {
            maxCuoc = players[getPlayer(masterID)].getFolowMoney();
        }
        // The disabled state is set even when the buttons are being hidden. The 0 stake stays
        // enabled whenever the limit is not negative.
        if (maxCuoc >= int_cuoc1) {
            btn_cuoc1.setDisabled(false);
        } else {
            btn_cuoc1.setDisabled(true);
        }
        if (maxCuoc >= int_cuoc2) {
            btn_cuoc2.setDisabled(false);
        } else {
            btn_cuoc2.setDisabled(true);
        }
        if (maxCuoc >= int_cuoc3) {
            btn_cuoc3.setDisabled(false);
        } else {
            btn_cuoc3.setDisabled(true);
        }
        if (maxCuoc >= int_cuoc4) {
            btn_cuoc4.setDisabled(false);
        } else {
            btn_cuoc4.setDisabled(true);
        }
    }

    long timeReceiveTurnBC;
    int turntimeBC;

    @Override
    public void onBeginRiseBacay(Message message) {
        super.onBeginRiseBacay(message);
        try {
            nine.setVisible(false);
            nine2.setVisible(false);
            // The master's chip count goes back to 0 at the start of betting. onCuoc3Cay then adds
            // each accepted bet to it.
            players[getPlayer(masterID)].setMoneyChip(0);
            BaseInfo.gI().startTimeCountAudio();
            turntimeBC = message.reader().readByte();
            for (int i = 0; i < players.length; i++) {
                players[i].resetData();
            }
            // A first byte of -1 means slot 0 only watches this round. The real time limit follows
            // in a second byte, and no stake buttons are shown.
            if (turntimeBC == -1) {
                turntimeBC = message.reader().readByte();
                lbl_timeBC.setText("B\u00e0n \u0111ang b\u1eaft \u0111\u1ea7u \u0111\u1eb7t c\u01b0\u1ee3c!");
                lbl_timeBC.setVisible(true);
                players[0].setPlaying(false);
                showButtonCuoc(false);
            } else {
                players[0].setPlaying(true);
                if (players[0].isMaster()) {
                    lbl_timeBC.setText("Th\u1eddi gian nh\u1eadn c\u01b0\u1ee3c c\u00f2n l\u1ea1i: ");
                } else {
                    lbl_timeBC.setText("Th\u1eddi gian \u0111\u1eb7t c\u01b0\u1ee3c c\u00f2n l\u1ea1i: ");
                }
                lbl_timeBC.setVisible(true);

                timeReceiveTurnBC = System.currentTimeMillis();
                // The master only receives bets, so stake buttons go to the other players only.
                if (!players[0].isMaster()) {
                    showButtonCuoc(true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_cuoc1.setVisible(false);
        btn_cuoc2.setVisible(false);
        btn_cuoc3.setVisible(false);
        btn_cuoc4.setVisible(false);
    }

    @Override
    public void onCuoc3Cay(Message message) {
        super.onCuoc3Cay(message);
        try {
            // A first byte of 1 means the bet was accepted, followed by the bettor's nick and the
            // amount. Any other value means a discarded UTF string follows, and the buttons are
            // shown again so the player can choose another stake.
            boolean isCuocThanhCong = (message.reader().readByte() == 1);
            if (isCuocThanhCong) {
                String nickCuoc = message.reader().readUTF();
                //update tien len ban
                int moneyCuoc = message.reader().readInt();
                // The bettor's chips are set to the amount rather than increased by it. Every seat
                // flagged as master gets the amount added, so one bet of 200 raises a master's
                // chips from 0 to 200.
                players[getPlayer(nickCuoc)].setMoneyChip(moneyCuoc);
                for (int i = 0; i < players.length; i++) {
                    if (players[i].isMaster()) {
                        players[i].setMoneyChip(players[i].getMoneyChip() + moneyCuoc);
                    }
                }
            } else {
                message.reader().readUTF();
                showButtonCuoc(true);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            // Setting isStart makes act show the card-phase text from the next frame on.
            isStart = true;
            players[0].setPlaying(true);
            boolean isCaNhanTrab = (message.reader().readByte() == 1);
            if (isCaNhanTrab) {
                turntimeBC = message.reader().readByte();
                int chip = message.reader().readInt();
                // A negative chip value leaves slot 0's chips unchanged.
                if (chip >= 0)
                    players[0].setMoneyChip(chip);
                if (players[0].isMaster()) {
                    lbl_timeBC.setText("Th\u1eddi gian nh\u1eadn c\u01b0\u1ee3c c\u00f2n l\u1ea1i: ");
                } else {
                    lbl_timeBC.setText("Th\u1eddi gian \u0111\u1eb7t c\u01b0\u1ee3c c\u00f2n l\u1ea1i: ");
                }
                lbl_timeBC.setVisible(true);

                timeReceiveTurnBC = System.currentTimeMillis();
                if (!players[0].isMaster()) {
                    showButtonCuoc(true);
                }
            } else {
                turntimeBC = message.reader().readByte();
                timeReceiveTurnBC = System.currentTimeMillis();
                lbl_timeBC.setVisible(true);
                // The card list is a length byte followed by that many bytes. Each byte is widened
                // to an int card code, so values above 127 would arrive as negative numbers.
                byte len = message.reader().readByte();
                byte[] c = new byte[len];
                message.reader().read(c, 0, len);
                int[] cardHand = new int[c.length];
                for (int i = 0; i < c.length; i++) {
                    cardHand[i] = c[i];
                }
                players[0].setCardHand(new int[]{52, 52, 52}, true, false, false);
                players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onJoinTableSuccess(String master) {
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else
                players[i].setInvite(false);
        }
        // Joining clears masterID, so until another master is set getPlayer(masterID) works with
        // an empty id. This overload does not call the base version.
        masterID = "";
        groupKhoa.setVisible(false);
    }

    @Override
    public void onJoinTableSuccess(Message message) {
        super.onJoinTableSuccess(message);
        int_cuoc1 = 0;
        // Stakes scale with the table money. For example, 500 gives 0, 1000, 2500 and 5000.
        int_cuoc2 = BaseInfo.gI().moneyTable * 2;
        int_cuoc3 = BaseInfo.gI().moneyTable * 5;
        int_cuoc4 = BaseInfo.gI().moneyTable * 10;
        // The first button always means a 0 stake, so its text does not show an amount.
        btn_cuoc1.setText("B\u1ece C\u01af\u1ee2C");
        btn_cuoc2.setText((Res.TXT_DAT[1] + " " + BaseInfo.formatMoney(int_cuoc2)).toUpperCase());
        btn_cuoc3.setText((Res.TXT_DAT[1] + " " + BaseInfo.formatMoney(int_cuoc3)).toUpperCase());
        btn_cuoc4.setText((Res.TXT_DAT[1] + " " + BaseInfo.formatMoney(int_cuoc4)).toUpperCase());
    }

    @Override
    protected void testCommand() {
        // Fills the table with sample data for manual testing. count switches between 0 and 1 on
        // each call.
        players[0].cardHand.setArrCard(new int[]{3, 19});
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
        }
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setArrCard(new int[]{1, 2, 3});
            players[i].setMoneyChip(100);
            // Money is offset by (2 - i) * 10 around folowMoney, so slot 0 gets +20 and slot 4
            // gets -20.
            players[i].setMoney(players[i].getFolowMoney() + ((2 - i) * 10));
            players[i].setTurn(true);
        }
        // Shows the stake buttons with their enabled state worked out from the sample money above.
        showButtonCuoc(true);
    }
}
