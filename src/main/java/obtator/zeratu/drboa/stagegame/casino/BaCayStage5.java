/*
 * Runs a five-seat table where players other than the master pick a stake against the master
 * during a countdown, then receive three cards. Server handlers drive the round:
 * onJoinTableSuccess(Message) fixes the four stake amounts from moneyTable, onBeginRiseBacay opens
 * staking, onCuoc3Cay records each stake on the staker and on the master, startTableOk or onInfome
 * deal the cards, and onFinishGame reads the results into infoWin and resets the seats. act
 * recomputes the remaining time every frame from turntimeBC and timeReceiveTurnBC, which those
 * handlers restart, and isStart picks the phase text. addButton runs inside initPlayer, before any
 * handler touches the buttons.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.InfoWin;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.BaCayPlayer5;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.MyButton;

public class BaCayStage5 extends CasinoStage {
    /**
     * Countdown label centred across the full stage width, 60 units above the middle; act rewrites
     * its text every frame.
     */
    Label lbl_timeBC;
    byte time;
    private long currentTime1;
    public int soBaiNan = 0;
    float yTouch;
    protected MyButton btn_cuoc1, btn_cuoc2, btn_cuoc3, btn_cuoc4;
    /**
     * The first four hold the amounts sent by the four stake buttons, set in
     * onJoinTableSuccess(Message).
     */
    protected int int_cuoc1, int_cuoc2, int_cuoc3, int_cuoc4, int_cuoc5, int_cuoc6;
    static float ybutton = 0;
    float wTime = 0.2f * MainGame._WIDGTH;

    public BaCayStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    public void setMasterSecond(String master) {
        // The master argument is ignored here: only invite markers are refreshed and the lock
        // group stays hidden.
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else {
                players[i].setInvite(false);
            }
        }
        groupKhoa.setVisible(false);
    }

    @Override
    public void resetData() {
        super.resetData();
        // Also hides the countdown so it does not carry over into the next round.
        lbl_timeBC.setVisible(false);
    }

    long timeStart;

    @Override
    protected void initOther() {
        super.initOther();
        lbl_timeBC = new Label("8", new Label.LabelStyle(ResourceManager.shared().font_blue, Color.WHITE));
        lbl_timeBC.setPosition(0, MainGame._HEIGHT / 2 + 60);
        lbl_timeBC.setWidth(MainGame._WIDGTH);
        lbl_timeBC.setAlignment(Align.center);
        addActor(lbl_timeBC);
        lbl_timeBC.setVisible(false);

    }

    @Override
    public void initPlayer() {
        // Buttons are created before anything else so later handlers can reference them; the
        // player array is sized by nUsers, here 5.
        addButton();
        nUsers = 5;
        initPos();
        initGhe();

        players = new BaCayPlayer5[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new BaCayPlayer5(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void onFinishGame(Message message) {
        // The local hand and the countdown are cleared before the result message is read, so they
        // stay hidden even if parsing fails.
        players[0].img_hand.setVisible(false);
        lbl_timeBC.setVisible(false);
        players[0].cardHand.removeAllCard();
        flyMoney();

        try {
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;
            // Result layout: a byte count, then for each player a UTF nick, byte rank, int money
            // and int score, read in exactly this order.
            int total = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < total; i++) {
                String nick = message.reader().readUTF();
                int rank = message.reader().readByte();
                String s = "";
                int money = message.reader().readInt();
                int score = message.reader().readInt();
                s = score + " điểm";
                String nicks = "";
                String point = "";
                // Scores 99 and 100 are shown by fixed names instead of points; any other score
                // appears as, e.g., "7 điểm".
                if (score == 99) {
                    nicks = players[getPlayer(nick)].full_name + ": MƯỜI A RÔ ";
                    point = "MƯỜI A RÔ";
                } else if (score == 100) {
                    nicks = players[getPlayer(nick)].full_name + ": SÁP ";
                    point = "SÁP";
                } else {
                    nicks = players[getPlayer(nick)].full_name + ": " + score + " điểm";
                    point = score + " điểm";
                }
                // Only the local player's entry (seat 0) is flagged true in infoWin, and entries
                // are numbered from 1.
                if (getPlayer(nick) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nicks, money, true));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nicks, money, false));
                }
                nickFire = "";
                // Rank and score text go to the first playing seat whose name matches the nick.
                for (int j = 0; j < nUsers; j++) {
                    if (players[j].isPlaying()) {
                        if (players[j].getName().equals(nick)) {
                            players[j].setRank(rank);
                            players[j].setDiem(point);
                            break;
                        }
                    }

                }

            }

            disableAllBtnTable();
            // Seated players lose their playing and ready state, and every seat's turn flag is
            // cleared.
            for (int j = 0; j < nUsers; j++) {
                if (players[j].isSit()) {
                    players[j].setPlaying(false);
                    players[j].setReady(false);

                }
                players[j].setTurn(false);
            }

            // media_countdown may be null, so it is checked before pausing.
            if (BaseInfo.gI().media_countdown != null) {
                BaseInfo.gI().media_countdown.pause();
            }
            BaseInfo.gI().startVibrate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        players[0].img_hand.setVisible(true);
        soBaiNan = 0;

        lbl_timeBC.setVisible(true);
        // The local hand gets three 52 values while the dealt cards go to cardHand3Cay; every
        // other playing seat gets the same three 52 values.
        players[0].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
        players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
            }
        }
        turntime = 0;

        // Starts a 10-second countdown that act reads from this moment; turntime is zeroed.
        turntimeBC = 10;
        timeReceiveTurnBC = System.currentTimeMillis();
        BaseInfo.gI().startTimeCountAudio();
    }

    @Override
    public void onTimeAuToStart(byte time) {
        super.onTimeAuToStart(time);
        // Keeps the server's time and the local clock, then hides the table buttons while the
        // table waits to start.
        this.time = time;
        currentTime1 = System.currentTimeMillis();
        disableAllBtnTable();
    }

    @Override
    public void onStartForView(String[] playingName, Message message) {
        super.onStartForView(playingName, message);
        lbl_timeBC.setVisible(true);
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
            }
        }
        lbl_timeBC.setText("8");
        turntime = 0;
        turntimeBC = 10;
        timeReceiveTurnBC = System.currentTimeMillis();
    }

    @Override
    public void setTurn(String nick, Message message) {

    }

    @Override
    public void setMaster(String nick) {
        super.setMaster(nick);
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            for (int i = 0; i < numP; i++) {
                String nick = message.reader().readUTF();
                int chip = message.reader().readInt();
                // Each entry is a UTF nick and an int chip, and a negative chip leaves that seat's
                // chip unchanged. A read error ends the loop and the empty catch drops it.
                players[getPlayer(nick)].setPlaying(true);
                players[getPlayer(nick)].cardHand.setArrCard(new int[] { 52, 52, 52 }, false, false, false);
                if (chip >= 0) {
                    players[getPlayer(nick)].setMoneyChip(chip);

                }
            }
            // Calls the inherited setTurn that takes an int time, not the empty Message overload
            // above.
            setTurn(turnName, time);
        } catch (Exception e) {
        }
    }

    long timeReceiveTurnBC;
    int turntimeBC;

    @Override
    public void act(float delta) {
        super.act(delta);

        // Remaining seconds are turntimeBC minus whole elapsed seconds: with turntimeBC 10 and
        // 3,500 ms elapsed, 3500/1000 is 3, so 7 shows; at 10,000 ms the value reaches 0 and the
        // label is hidden, though its text keeps being updated.
        if (!isStart) {
            long time = turntimeBC - (System.currentTimeMillis() - timeReceiveTurnBC) / 1000;
            if (time <= 0) {
                lbl_timeBC.setVisible(false);
            }
            // Before the deal the text depends on the local player's role; after isStart is set,
            // both roles get the same text.
            if (players[0].isMaster()) {
                lbl_timeBC.setText("Thời gian nhận cược còn lại: " + time);
            } else {
                lbl_timeBC.setText("Thời gian đặt cược còn lại: " + time);
            }
        } else {
            long time = turntimeBC - (System.currentTimeMillis() - timeReceiveTurnBC) / 1000;
            if (time <= 0) {
                lbl_timeBC.setVisible(false);
            }
            if (players[0].isMaster()) {
                lbl_timeBC.setText("Thời gian nặn bài còn lại: " + time);
            } else {
                lbl_timeBC.setText("Thời gian nặn bài còn lại: " + time);
            }
        }
    }

    @Override
    public void addButton() {
        super.addButton();
        // Each stake button sends its own amount and then hides all four, so one stake is sent
        // each time the buttons are shown.
        btn_cuoc1 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"),
                Res.TXT_DAT[1], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendCuocBC(int_cuoc1);
                showButtonCuoc(false);

            }
        };
        // Buttons 1 and 2 sit side by side from the left edge; buttons 3 and 4 sit side by side
        // ending 10 units from the right edge.
        btn_cuoc1.setPosition(10, 0);
        btn_cuoc1.setVisible(false);
        addActor(btn_cuoc1);

        btn_cuoc2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"),
                Res.TXT_DAT[1], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendCuocBC(int_cuoc2);
                showButtonCuoc(false);
            }
        };
        btn_cuoc2.setPosition(btn_cuoc1.getX() + btn_cuoc1.getWidth(), 0);
        btn_cuoc2.setVisible(false);
        addActor(btn_cuoc2);

        btn_cuoc3 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn3"),
                Res.TXT_DAT[1], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendCuocBC(int_cuoc3);
                showButtonCuoc(false);
            }
        };
        btn_cuoc3.setPosition(MainGame._WIDGTH - 10 - btn_cuoc3.getWidth() * 2, 0);
        btn_cuoc3.setVisible(false);
        addActor(btn_cuoc3);

        btn_cuoc4 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"),
                Res.TXT_DAT[1], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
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

        // The stake limit is the lower of the local player's and the master's folowMoney, and a
        // button is enabled only if its amount fits. E.g. moneyTable 100 gives 0, 200, 500 and
        // 1000; with 600 and 800 the limit is 600, so buttons 1 to 3 are enabled and button 4 is
        // disabled.
        int maxCuoc = players[0].getFolowMoney();
        if (maxCuoc > players[getPlayer(masterID)].getFolowMoney()) {
            maxCuoc = players[getPlayer(masterID)].getFolowMoney();
        }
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

    @Override
    public void onBeginRiseBacay(Message message) {
        super.onBeginRiseBacay(message);
        try {
            nine.setVisible(false);
            nine2.setVisible(false);
            // The master's chip starts from 0 because onCuoc3Cay adds every stake to it during the
            // round.
            players[getPlayer(masterID)].setMoneyChip(0);
            BaseInfo.gI().startTimeCountAudio();

            // A first byte of -1 marks the local player as not playing, and the real countdown
            // follows in the next byte; any other value is itself the countdown, and players who
            // are not master get the stake buttons.
            turntimeBC = message.reader().readByte();
            // Every seat is reset after the countdown byte is read and before the branch.
            for (int i = 0; i < players.length; i++) {
                players[i].resetData();
            }
            if (turntimeBC == -1) {
                // show đang bắt đầu đặt cược
                turntimeBC = message.reader().readByte();
                lbl_timeBC.setText("Bàn đang bắt đầu đặt cược!");
                lbl_timeBC.setVisible(true);
                players[0].setPlaying(false);
                showButtonCuoc(false);
            } else {
                players[0].setPlaying(true);
                if (players[0].isMaster()) {
                    lbl_timeBC.setText("Thời gian nhận cược còn lại: ");
                } else {
                    lbl_timeBC.setText("Thời gian đặt cược còn lại: ");
                }
                lbl_timeBC.setVisible(true);
                // Restarting the timestamp makes act count down from the new turntimeBC.
                timeReceiveTurnBC = System.currentTimeMillis();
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
            // Flag 1 announces a placed stake: that seat's chip is set to the amount and the
            // amount is added to the master's running total. Any other flag is followed by a UTF
            // string that is read and discarded, and the stake buttons are shown again.
            if (message.reader().readByte() == 1) {
                // Co nguoi dat cuoc xong
                String nickCuoc = message.reader().readUTF();
                int moneyCuoc = message.reader().readInt();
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
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            isStart = true;
            players[0].setPlaying(true);
            // Flag 1 resumes staking with a countdown and a chip, where a negative chip keeps the
            // current one; any other flag carries the countdown followed by the local cards as a
            // length byte and that many bytes.
            if (message.reader().readByte() == 1) {
                turntimeBC = message.reader().readByte();
                int chip = message.reader().readInt();
                if (chip >= 0) {
                    players[0].setMoneyChip(chip);

                }

                if (players[0].isMaster()) {
                    lbl_timeBC.setText("Thời gian nhận cược còn lại: ");
                } else {
                    lbl_timeBC.setText("Thời gian đặt cược còn lại: ");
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

                byte len = message.reader().readByte();
                byte[] c = new byte[len];
                message.reader().read(c, 0, len);
                // Card bytes are widened to int with their sign, so a byte above 127 becomes
                // negative.
                int[] cardHand = new int[c.length];
                for (int i = 0; i < c.length; i++) {
                    cardHand[i] = c[i];
                }

                players[0].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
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
            } else {
                players[i].setInvite(false);
            }
        }
        // Joining clears masterID and hides the lock group.
        masterID = "";
        groupKhoa.setVisible(false);
    }

    @Override
    public void onJoinTableSuccess(Message message) {
        super.onJoinTableSuccess(message);
        // Stakes scale with moneyTable: 0 for the first button, which gets a fixed text, then 2x,
        // 5x and 10x, e.g. 2,000, 5,000 and 10,000 for moneyTable 1000.
        int_cuoc1 = 0;
        int_cuoc2 = BaseInfo.gI().moneyTable * 2;
        int_cuoc3 = BaseInfo.gI().moneyTable * 5;
        int_cuoc4 = BaseInfo.gI().moneyTable * 10;
        btn_cuoc1.setText("BỎ CƯỢC");
        btn_cuoc2.setText((Res.TXT_DAT[1] + " " + BaseInfo.formatMoney(int_cuoc2)).toUpperCase());
        btn_cuoc3.setText((Res.TXT_DAT[1] + " " + BaseInfo.formatMoney(int_cuoc3)).toUpperCase());
        btn_cuoc4.setText((Res.TXT_DAT[1] + " " + BaseInfo.formatMoney(int_cuoc4)).toUpperCase());

    }

    @Override
    protected void testCommand() {
        // Fills every seat with fixed sample names, money, chips and cards, then shows the stake
        // buttons without any server message.
        players[0].cardHand.setArrCard(new int[] { 3, 19 });
        // count alternates between 0 and 1 on each call.
        count++;
        count = count % 2;
        for (int i = 1; i < players.length; i++) {
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte) (i);
            pl.folowMoney = 10000;
            pl.pos = i;
            players[i].CreateInfoPlayer(pl);
        }
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setArrCard(new int[] { 1, 2, 3 });
            players[i].setMoneyChip(100);
            // Money per seat is folowMoney plus 10*(2-i), so seat 0 gets +20 and seat 4 gets -20.
            players[i].setMoney(players[i].getFolowMoney() + 10 * (2 - i));
            players[i].setTurn(true);
        }
        showButtonCuoc(true);

    }

}
