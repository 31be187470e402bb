/*
 * Runs the table screen for a four-seat, thirteen-card game in which each player splits a hand
 * into three groups of five, five and three cards. Server events arrive through the overridden
 * callbacks, which deal hands with setCardHand, start a per-round arranging timer and reveal
 * results group by group in onRankMauBinh. The local player always sits at index 0 and is the only
 * one whose groups get type labels, the out-of-order check and the submit, auto-arrange and
 * rearrange buttons. act drives the countdown from a stored receive time and submits the
 * arrangement on its own when two seconds remain. resetMB clears the round state, and resetData,
 * startTableOk and onStartForView call it before a new round.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.MauBinhPlayer;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.PokerCard;

public class MauBinhStage extends CasinoStage {

    /**
     * Submit, rearrange and auto-arrange buttons for the local player; btn_xeplai sits at the same
     * spot as btn_xong, and only one of them is shown at a time.
     */
    public MyButton btn_xong, btn_xeplai, btn_tudong;
    /**
     * Frame in the lower left that holds the three group-type labels and the out-of-order warning;
     * it is shown whenever setLoaiBai runs.
     */
    Group rec_khung;
    Label lb_chi1, lb_chi2, lb_chi3, lb_lung, txt_timeMauBinh;

    /**
     * Arranging time in seconds and the clock time it was received; act derives the remaining
     * seconds from these two instead of counting frames.
     */
    int turntimeMB;
    long timeReceiveTurnMB;
    /**
     * Set once this round's arrangement has been sent, either by the submit button or
     * automatically by act, so act does not send it a second time.
     */
    boolean isSendCard;
    /**
     * Guards the one-time round cleanup in onRankMauBinh so that only the first ranking message of
     * a round runs it.
     */
    boolean isFinishMauBinh;
    /**
     * Set after one use of the rearrange button so the submit button does not offer it again;
     * cleared by resetData and startTableOk.
     */
    boolean isXepLai = false;
    Image ani_chi;
    Image ani_thangtrang;

    public MauBinhStage(MainScreen mainScreen) {
        super(mainScreen);


    }


    /**
     * Adds the arranging-time label and the group-result banner, both hidden until a round uses
     * them.
     */
    @Override
    protected void initOther() {
        super.initOther();

        txt_timeMauBinh = new Label("", new Label.LabelStyle(ResourceManager.shared().font_blue, Color.WHITE));
        addActor(txt_timeMauBinh);
        txt_timeMauBinh.setTouchable(Touchable.disabled);
        txt_timeMauBinh.setWidth(MainGame._WIDGTH);
        // The label spans the whole stage width and is centred, so it sits 100 units above the
        // vertical middle whatever the text length.
        txt_timeMauBinh.setPosition(0, MainGame._HEIGHT / 2 + 100);
        txt_timeMauBinh.setAlignment(Align.center);

        ani_chi = new Image(ResourceManager.shared().chiRegions[0]);
        // Centred using the size of the first banner region; later banners replace the drawable
        // without moving the image, so they are assumed to be the same size.
        ani_chi.setPosition(MainGame._WIDGTH / 2 - ani_chi.getWidth() / 2f, MainGame._HEIGHT / 2 - ani_chi.getHeight() / 2f + 20);
        addActor(ani_chi);
        ani_chi.setVisible(false);
        txt_timeMauBinh.setVisible(false);


    }


    /**
     * After joining, empty seats show an invite option and occupied seats do not; the lock group
     * is hidden.
     */
    @Override
    public void onJoinTableSuccess(String master) {
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else {
                players[i].setInvite(false);
            }
        }
        groupKhoa.setVisible(false);

    }

    /**
     * Fixes the table at four seats and publishes that count to BaseInfo before the seat positions
     * and chairs are built, then creates one MauBinhPlayer per seat.
     */
    @Override
    public void initPlayer() {


        nUsers = 4;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();


        players = new MauBinhPlayer[nUsers];
        final int lengthPlayer = players.length;
        for (int i = 0; i < lengthPlayer; i++) {
            players[i] = new MauBinhPlayer(i, this);
            addActor(players[i]);
        }
    }

    /**
     * Refreshes the invite option on every seat in the same way as onJoinTableSuccess.
     */
    @Override
    public void setMasterSecond(String master) {
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else {
                players[i].setInvite(false);
            }
        }
        groupKhoa.setVisible(false);
    }

    /**
     * Builds the three arranging buttons on top of the base buttons, then the result frame.
     */
    @Override
    protected void addButton() {
        super.addButton();
        btn_xong = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "XẾP XONG", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {

                guiFinalMauBinh();
                players[0].setXepXong(2);
                btn_xong.setVisible(false);
                btn_tudong.setVisible(false);
                if (!isXepLai) btn_xeplai.setVisible(true);


            }
        };
        btn_xong.setPosition(MainGame._WIDGTH - btn_xong.getWidth() - 10, 0);
        btn_xong.setVisible(false);
        addActor(btn_xong);

        btn_tudong = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"), "TỰ ĐỘNG XẾP", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                if (getAllCardHandMauBinh().length < 13) {
                    screen.toast.showToast("Chưa chia bài xong len");
                } else {

                    // sortMauBinhAll returns the three groups in order or null; group 0 goes to
                    // cardMauBinh[2], group 1 to [1] and group 2 to [0].
                    List<List<Integer>> _card = PokerCard.sortMauBinhAll(getAllCardHandMauBinh());
                    if (_card == null) {
                        screen.toast.showToast("Chưa chia bài xong");
                    } else {
                        int[] cardChi1 = PokerCard.sortMauBinh(BrigdeToLogic.listToArray(_card.get(0)));
                        int[] cardChi2 = PokerCard.sortMauBinh(BrigdeToLogic.listToArray(_card.get(1)));
                        int[] cardChi3 = PokerCard.sortMauBinh(BrigdeToLogic.listToArray(_card.get(2)));

                        players[0].cardMauBinh[2].setArrCard(cardChi1);
                        players[0].cardMauBinh[1].setArrCard(cardChi2);
                        players[0].cardMauBinh[0].setArrCard(cardChi3);

                        // Every card of every group is turned face up after the new arrangement is
                        // applied.
                        for (int i = 0; i < players[0].cardMauBinh.length; i++) {
                            for (int j = 0; j < players[0].cardMauBinh[i].getSizeArrayCard(); j++) {
                                players[0].cardMauBinh[i].getCardbyPos(j).openCard();
                            }
                        }
                        setLoaiBai(1, PokerCard.getTypeOfCardsPoker(cardChi1));
                        setLoaiBai(2, PokerCard.getTypeOfCardsPoker(cardChi2));
                        setLoaiBai(3, PokerCard.getTypeOfCardsPoker(cardChi3));

                        // The hand counts as out of order when the second group beats the first,
                        // the third beats the second, or the third beats the first; setLung then
                        // records loaibai -1 on the local player.
                        if (PokerCard.isBiggerArray(cardChi2, cardChi1) || PokerCard.isBiggerArray(cardChi3, cardChi2) || PokerCard.isBiggerArray(cardChi3, cardChi1)) {
                            setLung(true);
                        } else {
                            setLung(false);
                        }
                    }
                }
            }
        };
        btn_tudong.setPosition(10, 0);
        btn_tudong.setVisible(false);
        addActor(btn_tudong);

        btn_xeplai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "XẾP LẠI", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                isXepLai = true;
                btn_xong.setVisible(true);
                btn_tudong.setVisible(true);
                btn_xeplai.setVisible(false);
                players[0].setXepXong(1);
                reSetTypeCard(0);
            }
        };
        btn_xeplai.setPosition(btn_xong.getX(), btn_xong.getY());
        btn_xeplai.setVisible(false);
        addActor(btn_xeplai);

        addKhung();


    }

    /**
     * Builds the result frame: a background image with the three group labels and the warning
     * label stacked inside it.
     */
    private void addKhung() {

        rec_khung = new Group();
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("khung_maubinh"));

        addActor(rec_khung);
        rec_khung.setVisible(false);

        Label.LabelStyle lbst = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label.LabelStyle lbst2 = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        lb_chi1 = new Label("Chi 1", lbst);
        lb_chi2 = new Label("Chi 2", lbst);
        lb_chi3 = new Label("Chi 3", lbst);
        lb_lung = new Label("", lbst2);

        lb_chi1.setAlignment(Align.left);
        lb_chi2.setAlignment(Align.left);
        lb_chi3.setAlignment(Align.left);
        lb_lung.setAlignment(Align.center);


        // All labels share the background width minus 25, so centred and left-aligned text line up
        // inside the frame.
        lb_chi1.setWidth(bkg.getWidth() - 25);
        lb_chi2.setWidth(lb_chi1.getWidth());
        lb_chi3.setWidth(lb_chi1.getWidth());
        lb_lung.setWidth(lb_chi1.getWidth());


        lb_chi1.setFontScale(0.6f);
        lb_chi2.setFontScale(0.6f);
        lb_chi3.setFontScale(0.6f);


        lb_lung.setFontScale(0.7f);

        rec_khung.addActor(bkg);
        rec_khung.addActor(lb_chi3);
        rec_khung.addActor(lb_chi2);
        rec_khung.addActor(lb_chi1);
        rec_khung.addActor(lb_lung);

        // Positions stack upward from the warning label: with lb_lung at y 25, chi 1 sits at 30,
        // chi 2 at 50 and chi 3 at 70, so the three-card group is listed on top.
        lb_lung.setPosition(15, 25);
        lb_chi1.setPosition(lb_lung.getX(), lb_lung.getY() + 5);
        lb_chi2.setPosition(lb_lung.getX(), lb_chi1.getY() + 20);
        lb_chi3.setPosition(lb_lung.getX(), lb_chi2.getY() + 20);


        rec_khung.setPosition(5, 70);


    }

    /**
     * Sends the local arrangement only once the third card of the three-card group is visible and
     * has an id of 51 or less, meaning real cards have been dealt. The groups are sorted by value
     * and packed as indices 0–4, 5–9 and 10–12, the group is shrunk, and each group is shown again
     * in sortMauBinh order.
     */
    private void guiFinalMauBinh() {


        if (players[0].cardMauBinh[0].getCardbyPos(2).isVisible() && players[0].cardMauBinh[0].getCardbyPos(2).getId() <= 51) {
            int[] cardFinal = new int[13];
            int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrCardAll2());
            int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrCardAll2());
            int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrCardAll2());
            int i = 0;
            for (i = 0; i < chi1.length; i++) {
                cardFinal[i] = chi1[i];
            }
            for (i = 5; i < chi2.length + 5; i++) {
                cardFinal[i] = chi2[i - 5];
            }
            for (i = 10; i < chi3.length + 10; i++) {
                cardFinal[i] = chi3[i - 10];
            }
            isSendCard = true;
            SendData.onFinalMauBinh(cardFinal);

            setScaleMyCardMauBinh(true);

            players[0].cardMauBinh[2].setArrCard(PokerCard.sortMauBinh(chi1));
            players[0].cardMauBinh[1].setArrCard(PokerCard.sortMauBinh(chi2));
            players[0].cardMauBinh[0].setArrCard(PokerCard.sortMauBinh(chi3));

        }

    }

    /**
     * Packs the local player's three groups into one 13-card array in the same 0–4, 5–9, 10–12
     * layout, or returns an empty array when any group is still short (under 5, 5 or 3 cards).
     * Callers use the length to tell the two cases apart.
     */
    private int[] getAllCardHandMauBinh() {
        int[] cardFinal = new int[13];
        int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrCardAll2());
        int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrCardAll2());
        int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrCardAll2());
        int i = 0;
        if (chi1.length >= 5 && chi2.length >= 5 && chi3.length >= 3) {
            for (i = 0; i < chi1.length; i++) {
                cardFinal[i] = chi1[i];
            }
            for (i = 5; i < chi2.length + 5; i++) {
                cardFinal[i] = chi2[i - 5];
            }
            for (i = 10; i < chi3.length + 10; i++) {
                cardFinal[i] = chi3[i - 10];
            }
        } else {
            cardFinal = new int[0];

        }
        return cardFinal;
    }

    /**
     * Besides the base reset, allows rearranging again and clears all round state through resetMB.
     */
    @Override
    public void resetData() {
        super.resetData();
        isXepLai = false;
        resetMB();
    }

    /**
     * Starts a round in which the local player takes part. The arranging time is the next byte of
     * the message; if reading it fails, turntimeMB keeps its previous value.
     */
    @Override
    public void startTableOk(int[] cardHand, Message message, String[] name) {
        super.startTableOk(cardHand, message, name);

        isXepLai = false;
        isSendCard = false;

        btn_xeplai.setVisible(false);
        resetMB();
        try {
            turntimeMB = message.reader().readByte();
        } catch (Exception e) {

        }
        turntime = 0;
        timeReceiveTurnMB = System.currentTimeMillis();
        txt_timeMauBinh.setText("Thời gian xếp bài: " + turntimeMB + "s");
        txt_timeMauBinh.setVisible(true);
        // Opponents get thirteen cards with id 52, which is above the 0–51 range the submit check
        // accepts, dealt with the animation and marked as arranging.
        int[] card = new int[13];
        int i;
        for (i = 0; i < card.length; i++) {
            card[i] = 52;
        }

        for (i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setXepXong(1);
                setCardHand(card, i, true);
            }
        }
        btn_xong.setVisible(true);
        btn_tudong.setVisible(true);
        // The local player slides to its seat position over 0.3 s while its real hand is dealt
        // into the three groups.
        players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, .3f));

        players[0].setXepXong(1);
        setCardHand(cardHand, 0, true);

    }


    /**
     * Starts the round for a spectator: there are no local cards or buttons, the time is fixed at
     * 32 seconds and only the seated opponents get id-52 cards.
     */
    @Override
    public void onStartForView(String[] arrName, Message msg) {
        super.onStartForView(arrName, msg);
        resetMB();

        turntime = 0;
        turntimeMB = 32;
        timeReceiveTurnMB = System.currentTimeMillis();

        btn_xeplai.setVisible(false);
        txt_timeMauBinh.setText("Thời gian xếp bài: " + turntimeMB + "s");
        txt_timeMauBinh.setVisible(true);
        int[] card = new int[13];
        int i;
        for (i = 0; i < card.length; i++) {
            card[i] = 52;
        }
        for (i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setXepXong(1);
                setCardHand(card, i, true);
            }
        }

    }


    /**
     * @param chi     1, 2 or 3; selects lb_chi1, lb_chi2 or lb_chi3
     * @param loaibai index into Res.TYPECARD
     */
    public void setLoaiBai(int chi, int loaibai) {
        // Each label is reset to white first, so a highlight from an earlier hand does not carry
        // over. Certain type indices are shown in cyan, and for groups 2 and 3 the text changes
        // from a numbered prefix to a trailing group name.
        if (chi == 1) {
            lb_chi1.setColor(Color.WHITE);
            if (loaibai == 7 || loaibai == 8) {
                lb_chi1.setText("1. " + Res.TYPECARD[loaibai]);
                lb_chi1.setColor(Color.CYAN);
            } else {
                lb_chi1.setText("1. " + Res.TYPECARD[loaibai]);
            }
        } else if (chi == 2) {
            lb_chi2.setColor(Color.WHITE);
            if (loaibai == 6 || loaibai == 7 || loaibai == 8) {
                lb_chi2.setText(Res.TYPECARD[loaibai] + " chi 2");
                lb_chi2.setColor(Color.CYAN);
            } else {
                lb_chi2.setText("2. " + Res.TYPECARD[loaibai]);
            }
        } else if (chi == 3) {
            lb_chi3.setColor(Color.WHITE);
            if (loaibai == 3) {
                lb_chi3.setText(Res.TYPECARD[loaibai] + " chi 3");
                lb_chi3.setColor(Color.CYAN);
            } else {
                lb_chi3.setText("3. " + Res.TYPECARD[loaibai]);
            }
        }

        // Showing the frame here means any call, even with a chi outside 1–3 that changes no
        // label, makes the frame visible.
        rec_khung.setVisible(true);

    }


    /**
     * Sets the warning text and the local player's loaibai: -1 when the groups are out of order, 0
     * otherwise.
     */
    public void setLung(boolean isLung) {
        if (isLung) {
            lb_lung.setText("LỦNG");
            players[0].loaibai = -1;
        } else {
            lb_lung.setText("");
            players[0].loaibai = 0;
        }
    }


    /**
     * Hides submit and auto-arrange along with the base table buttons; the rearrange button is
     * left as it is.
     */
    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_xong.setVisible(false);
        btn_tudong.setVisible(false);
    }

    /**
     * At the end of a game every seat returns to state 0 with all groups visible and closed. The
     * local cards lose running animations and scale before the whole group is shrunk to 0.7.
     */
    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        btn_xeplai.setVisible(false);
        btn_tudong.setVisible(false);
        txt_timeMauBinh.setVisible(false);
        ani_chi.setVisible(false);
        for (int j = 0; j < players.length; j++) {
            players[j].setXepXong(0);
            reSetTypeCard(j);
        }

        int i;
        for (i = 0; i < players[0].cardMauBinh[0].getSize(); i++) {
            players[0].cardMauBinh[0].getCardbyPos(i).clearActions();
            players[0].cardMauBinh[0].getCardbyPos(i).setScale(1);
        }
        for (i = 0; i < players[0].cardMauBinh[1].getSize(); i++) {
            players[0].cardMauBinh[1].getCardbyPos(i).clearActions();
            players[0].cardMauBinh[1].getCardbyPos(i).setScale(1);
        }
        for (i = 0; i < players[0].cardMauBinh[2].getSize(); i++) {
            players[0].cardMauBinh[2].getCardbyPos(i).clearActions();
            players[0].cardMauBinh[2].getCardbyPos(i).setScale(1);
        }
        setScaleMyCardMauBinh(true);
        players[0].cardMauBinh[0].setAllMo(false);
        players[0].cardMauBinh[1].setAllMo(false);
        players[0].cardMauBinh[2].setAllMo(false);
        players[0].cardMauBinhTouch.setVisible(false);
        rec_khung.setVisible(false);


    }


    /**
     * After the base master change, refreshes the invite option on every seat and hides the lock
     * group.
     */
    @Override
    public void setMaster(String name) {

        super.setMaster(name);
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else {
                players[i].setInvite(false);
            }
        }

        groupKhoa.setVisible(false);
    }


    // chi 1 (5 cards) goes to cardMauBinh[2], chi 2 to [1], chi 3 (3 cards) to [0]
    public void setCardHand(final int[] card, final int pos, final boolean isDearling) {
        players[pos].cardMauBinh[0].setArrCard(new int[0]);
        players[pos].cardMauBinh[1].setArrCard(new int[0]);
        players[pos].cardMauBinh[2].setArrCard(new int[0]);

        final int[] sorted = reSortCard(card);
        if (sorted.length < 13) return;

        final int[] cardChi1 = {sorted[0], sorted[1], sorted[2], sorted[3], sorted[4]};
        final int[] cardChi2 = {sorted[5], sorted[6], sorted[7], sorted[8], sorted[9]};
        final int[] cardChi3 = {sorted[10], sorted[11], sorted[12]};


        // Each step checks isSit when it runs rather than when it is queued, so a player who
        // leaves between the delayed steps gets no more cards.
        final boolean z = isDearling;
        Action a1 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (players[pos].isSit()) {
                    // Only the local seat gets the type labels and the last setArrCard flag set
                    // from isDearling; other seats always pass false.
                    if (pos == 0) {
                        players[pos].cardMauBinh[2].setArrCard(cardChi1, isDearling, false, z);
                        setLoaiBai(1, PokerCard.getTypeOfCardsPoker(cardChi1));
                    } else
                    {  players[pos].cardMauBinh[2].setArrCard(cardChi1, isDearling, false, false);

                    }
                }

            }
        });
        Action a2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (players[pos].isSit()) {
                    if (pos == 0) {
                        players[pos].cardMauBinh[1].setArrCard(cardChi2, isDearling, false, z);
                        setLoaiBai(2, PokerCard.getTypeOfCardsPoker(cardChi2));
                    } else {  players[pos].cardMauBinh[1].setArrCard(cardChi2, isDearling, false, false);

                    }
                }

            }
        });
        Action a3 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (players[pos].isSit()) {
                    if (pos == 0) {
                        players[pos].cardMauBinh[0].setArrCard(cardChi3, isDearling, false, z);
                        setLoaiBai(3, PokerCard.getTypeOfCardsPoker(cardChi3));

                        // The out-of-order check runs in the last step, once all three groups and
                        // their labels are in place.
                        if (PokerCard.isBiggerArray(cardChi2, cardChi1) || PokerCard.isBiggerArray(cardChi3, cardChi2) || PokerCard.isBiggerArray(cardChi3, cardChi1)) {
                            setLung(true);
                        } else {
                            setLung(false);
                        }
                    } else   {  players[pos].cardMauBinh[0].setArrCard(cardChi3, isDearling, false, false);

                    }
                }

            }
        });

        // With dealing, the three groups appear 0.3 s apart (0, 0.3 and 0.6 s); without it, all
        // three steps run in the same update.
        float timeDelay = 0.3f;

        if (!isDearling) {
            timeDelay = 0f;
        }

        SequenceAction sq = Actions.sequence(a1, Actions.delay(timeDelay), a2, Actions.delay(timeDelay), a3);

        addAction(sq);

    }

    /**
     * A pending auto-start hides the result frame and the arranging timer.
     */
    @Override
    public void onTimeAuToStart(byte time) {
        super.onTimeAuToStart(time);
        rec_khung.setVisible(false);
        txt_timeMauBinh.setVisible(false);

    }

    /**
     * A positive change shows "+amount"; a negative one shows "-" with the absolute amount and the
     * img_sap3chi marker; zero shows nothing.
     */
    @Override
    public void onSapBaChi(String name, int moneyChange) {
        super.onSapBaChi(name, moneyChange);
        if (moneyChange > 0) {
            players[getPlayer(name)].setTextMDSmall("+" + BaseInfo.formatMoney(moneyChange), false);
        } else if (moneyChange < 0) {
            players[getPlayer(name)].setTextMDSmall("-" + BaseInfo.formatMoney(-moneyChange), true);
            players[getPlayer(name)].img_sap3chi.setVisible(true);
        }

    }

    /**
     * Marks the named player's hand type as -1, the same value setLung stores for an out-of-order
     * local hand.
     */
    @Override
    public void onLung(String name, int moneyChange) {
        super.onLung(name, moneyChange);
        players[getPlayer(name)].setLoaiBai(-1);

    }

    /**
     * Reveals one group of one player. typeRanking 1, 2 or 3 picks banner chiRegions[0], [1] or
     * [2] and the stored group [2], [1] or [0]. For example, typeRanking 2 shows the second banner
     * and opens cardMauBinh[1].
     */
    @Override
    public void onRankMauBinh(byte typeRanking, String strPlayer, byte yourCard, int moneyChange, int[] card) {
        super.onRankMauBinh(typeRanking, strPlayer, yourCard, moneyChange, card);
        txt_timeMauBinh.setVisible(false);
        btn_xeplai.setVisible(false);
        btn_tudong.setVisible(false);
        int posChi = 0;
        ani_chi.setVisible(true);
        ani_chi.setDrawable(new TextureRegionDrawable(ResourceManager.shared().chiRegions[typeRanking - 1]));
        if (typeRanking == 1) posChi = 2;
        else if (typeRanking == 2) posChi = 1;
        else if (typeRanking == 3) posChi = 0;
        int playerIndex = getPlayer(strPlayer);
        final int posCard = posChi;
        // yourCard -1 only sets the hand type and shows the money change; no cards are revealed.
        if (yourCard == -1) {
            players[getPlayer(strPlayer)].setLoaiBai(yourCard);

            if (moneyChange > 0) {
                players[getPlayer(strPlayer)].setTextMDSmall("+" + BaseInfo.formatMoney(moneyChange), false);
            } else if (moneyChange < 0) {
                players[getPlayer(strPlayer)].setTextMDSmall("-" + BaseInfo.formatMoney(-moneyChange), true);
            }

        } else {

            reSetTypeCard(playerIndex);
            setScaleMyCardMauBinh(true);
            // The first revealed group of a round ends the arranging phase for everyone: all seats
            // go to state 0, playing seats snap to their positions and the countdown sound is
            // paused.
            if (!isFinishMauBinh) {
                isFinishMauBinh = true;
                txt_timeMauBinh.setVisible(false);
                for (int i = 0; i < players.length; i++) {


                    players[i].setXepXong(0);
                    if (players[i].isPlaying()) {
                        players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
                    }


                }
                setScaleMyCardMauBinh(true);
                if (BaseInfo.gI().media_countdown != null)   BaseInfo.gI().media_countdown.pause();

            }

            if (posChi == 2) {
                setFocusCard(playerIndex, 0);
            } else if (posChi == 1) {
                setFocusCard(playerIndex, 2);
            } else if (posChi == 0) {
                setFocusCard(playerIndex, 1);
            }
            // After the focus calls, only the ranked group stays visible; its cards are replaced
            // with the sortMauBinh-ordered ones from the message and turned face up.
            players[getPlayer(strPlayer)].cardMauBinh[posChi].setAllMo(false);

            if (moneyChange > 0) {
                players[getPlayer(strPlayer)].setTextMDSmall("+" + BaseInfo.formatMoneyDetail(moneyChange), false);
            } else if (moneyChange < 0) {
                players[getPlayer(strPlayer)].setTextMDSmall("-" + BaseInfo.formatMoneyDetail(-moneyChange), true);
            }
            players[getPlayer(strPlayer)].setLoaiBai(yourCard);
            card = reSortC(card);

            players[getPlayer(strPlayer)].cardMauBinh[posChi].setArrCard(card);
            BaseInfo.gI().startchiabaiAudio();
            setFocusCard(playerIndex, posCard);
            for (int i = 0; i < players[playerIndex].cardMauBinh[posCard].getSize(); i++) {
                players[playerIndex].cardMauBinh[posCard].getCardbyPos(i).openCard();
            }
        }


    }

    /**
     * Marks the named player as finished (state 2).
     */
    @Override
    public void onFinalMauBinh(String namePlayer) {
        super.onFinalMauBinh(namePlayer);

        players[getPlayer(namePlayer)].setXepXong(2);

    }

    /**
     * Shows a player's final cards in the three groups at once, without the dealing delay, and
     * moves that player to state 0.
     */
    @Override
    public void allCardFinish(String namePlayer, int[] card) {

        players[getPlayer(namePlayer)].setXepXong(0);
        setCardHand(card, getPlayer(namePlayer), false);


    }

    /**
     * Hides all three groups of the player and shows only the one at indexCard.
     */
    void setFocusCard(int posPlayer, int indexCard) {
        for (int i = 0; i < 3; i++) {
            players[posPlayer].cardMauBinh[i].setVisible(false);
        }
        players[posPlayer].cardMauBinh[indexCard].setVisible(true);
    }


    /**
     * Shows all three groups of the seat closed. Whatever seat is passed, the local card group is
     * also restored to full scale.
     */
    @Override
    public void reSetTypeCard(int pos) {
        for (int i = 0; i < 3; i++) {
            players[pos].cardMauBinh[i].setVisible(true);
            players[pos].cardMauBinh[i].setAllMo(false);
        }

        setScaleMyCardMauBinh(false);
    }

    /**
     * Shrinks the local card group to 0.7 and hides its touch layer, or returns the group to full
     * scale; only the shrink touches the touch layer.
     */
    public void setScaleMyCardMauBinh(boolean isSmall) {
        if (isSmall) {
            if (players[0].cardMauBinhTouch != null) {
                players[0].cardMauBinhTouch.setVisible(false);
            }

            players[0].groupCardMauBinh.setScale(0.7f);
        } else {
            players[0].groupCardMauBinh.setScale(1);
        }
    }

    /**
     * Shows the instant-win marker of the given type on the named player.
     */
    @Override
    public void onWinMauBinh(String namePlayer, byte typeThangTrang) {
        super.onWinMauBinh(namePlayer, typeThangTrang);
        players[getPlayer(namePlayer)].setThangTrang(typeThangTrang);
    }

    /**
     * Clears the labels, frame, timer, banner and every seat's cards and markers, and recentres
     * the local player. Any exception is printed and stops the rest of the reset, including hiding
     * the buttons at the end.
     */
    private void resetMB() {
        try {

            lb_chi1.setText("");
            lb_chi2.setText("");
            lb_chi3.setText("");
            lb_lung.setText("");
            rec_khung.setVisible(false);
            players[0].cardMauBinhTouch.setVisible(false);
            players[0].cardMauBinh[2].setAllMo(false);
            players[0].cardMauBinh[1].setAllMo(false);
            players[0].cardMauBinh[0].setAllMo(false);
            txt_timeMauBinh.setVisible(false);
            ani_chi.setVisible(false);
            isFinishMauBinh = false;
            players[0].setX(xCenter);

            for (int i = 0; i < nUsers; i++) {

                reSetTypeCard(i);
            }
            reSetTypeCard(0);

            for (int i = 0; i < players.length; i++) {
                players[i].cardMauBinh[0].removeAllCard();
                players[i].cardMauBinh[1].removeAllCard();
                players[i].cardMauBinh[2].removeAllCard();
                players[i].ani_thangtrang.setVisible(false);
                players[i].setXepXong(0);
            }

            btn_xeplai.setVisible(false);
            btn_tudong.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds an ongoing round for someone entering the table. For each listed player it reads a
     * name and a flag, where true means still arranging (state 1) and false means finished (state
     * 2), and gives them id-52 cards. The timer starts only when timeMauBinh is above 0, and a
     * read failure silently stops the rebuild.
     */
    @Override
    public void InfoCardPlayerInTbl(Message message, String namePlayerTurn, int timeMauBinh, byte numberPlayer) {
        super.InfoCardPlayerInTbl(message, namePlayerTurn, timeMauBinh, numberPlayer);
        int[] card = new int[13];
        int i;
        for (i = 0; i < card.length; i++) {
            card[i] = 52;
        }
        try {
            for (i = 0; i < numberPlayer; i++) {
                String name = message.reader().readUTF();
                boolean isDangXep = message.reader().readBoolean();
                players[getPlayer(name)].setPlaying(true);
                if (getPlayer(name) == 2) {

                }
                if (isDangXep) {

                    players[getPlayer(name)].setXepXong(1);
                } else {
                    players[getPlayer(name)].setXepXong(2);

                }
                setCardHand(card, getPlayer(name), false);
            }
            if (timeMauBinh > 0) {
                turntimeMB = timeMauBinh;
                turntime = 0;
                timeReceiveTurnMB = System.currentTimeMillis();
                txt_timeMauBinh.setText("Thời gian xếp bài: " + turntimeMB + "s");
                txt_timeMauBinh.setVisible(true);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Restores the local player's running round from the message: a still-arranging flag, a byte
     * count and that many card id bytes. Arranging brings back the submit and auto buttons;
     * finished shrinks the group and offers rearranging. Read errors are swallowed.
     */
    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            isStart=true;
            players[0].setPlaying(true);
            players[0].setX(posPlayer[0].x);

            boolean isDangXep = message.reader().readBoolean();
            byte len = message.reader().readByte();
            byte[] cardBytes = new byte[len];
            message.reader().read(cardBytes, 0, len);
            int[] cardHand = new int[cardBytes.length];
            int i;
            for ( i = 0; i < cardBytes.length; i++) {
                cardHand[i] = cardBytes[i];
            }

            // Any running card animations are stopped and each card is returned to scale 1 before
            // the hand is laid out again.
            for (  i = 0; i < players[0].cardMauBinh[0].getSize(); i++) {
                players[0].cardMauBinh[0].getCardbyPos(i).clearActions();
                players[0].cardMauBinh[0].getCardbyPos(i).setScale(1);
            }
            for (  i = 0; i < players[0].cardMauBinh[1].getSize(); i++) {
                players[0].cardMauBinh[1].getCardbyPos(i).clearActions();
                players[0].cardMauBinh[1].getCardbyPos(i).setScale(1);
            }
            for (  i = 0; i < players[0].cardMauBinh[2].getSize(); i++) {
                players[0].cardMauBinh[2].getCardbyPos(i).clearActions();
                players[0].cardMauBinh[2].getCardbyPos(i).setScale(1);
            }

            reSetTypeCard(0);

            if (isDangXep) {
                players[0].setXepXong(1);
                setCardHand(cardHand, 0, false);
                btn_xong.setVisible(true);
                btn_tudong.setVisible(true);
                btn_xeplai.setVisible(false);
            } else {
                setScaleMyCardMauBinh(true);
                players[0].setXepXong(2);
                setCardHand(cardHand, 0, false);
                btn_xong.setVisible(false);
                btn_tudong.setVisible(false);
                btn_xeplai.setVisible(true);
            }

        } catch (Exception e) {

        }

    }

    /**
     * While the timer label is visible, recomputes the remaining whole seconds every frame. For
     * example, with turntimeMB 32 and 30.4 s elapsed, integer division gives 30 and time is 2.
     */
    @Override
    public void act(float delta) {
        super.act(delta);


        if (txt_timeMauBinh.isVisible()) {
            long time = (turntimeMB - ((System.currentTimeMillis() - timeReceiveTurnMB) / 1000));
            // Below ten seconds the countdown sound is started on every frame; repeated starting
            // is left to BaseInfo.
            if (time < 10) {
                BaseInfo.gI().startCountDownAudio();
            }
            // submit the current arrangement automatically shortly before time runs out
            if ((int) time == 2 && !isSendCard && getAllCardHandMauBinh().length == 13
                    && players[0].cardMauBinh[0].getCardbyPos(2).isVisible()
                    && players[0].cardMauBinh[0].getCardbyPos(2).getId() <= 51) {
                isSendCard = true;
                int[] cardFinal = new int[13];
                int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrCardAll2());
                int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrCardAll2());
                int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrCardAll2());
                players[0].cardMauBinh[2].setArrCard(chi1);
                players[0].cardMauBinh[1].setArrCard(chi2);
                players[0].cardMauBinh[0].setArrCard(chi3);
                int i = 0;
                for (i = 0; i < chi1.length; i++) {
                    cardFinal[i] = chi1[i];
                }
                for (i = 5; i < chi2.length + 5; i++) {
                    cardFinal[i] = chi2[i - 5];
                }
                for (i = 10; i < chi3.length + 10; i++) {
                    cardFinal[i] = chi3[i - 10];
                }
                SendData.onFinalMauBinh(cardFinal);
                btn_xong.setVisible(false);
                btn_tudong.setVisible(false);
                setScaleMyCardMauBinh(true);


            }

            txt_timeMauBinh.setText("Thời gian xếp bài: " + time + "s");
            // At zero the label is hidden, which also stops these checks until the next round
            // shows it again.
            if (time == 0) {
                txt_timeMauBinh.setVisible(false);
                if (BaseInfo.gI().media_countdown != null) {
                    BaseInfo.gI().media_countdown.pause();
                }

            }
        }

    }

    /**
     * Sorts each group of a 13-card hand on its own with sortMauBinh and keeps the 0–4, 5–9, 10–12
     * layout; any other length is returned unchanged.
     */
    public int[] reSortCard(int[] card) {

        if (card.length == 13) {

            int[] arrCard = new int[card.length];
            int[] cardChi1 = {card[0], card[1], card[2], card[3], card[4]};
            int[] cardChi2 = {card[5], card[6], card[7], card[8], card[9]};
            int[] cardChi3 = {card[12], card[11], card[10]};
            cardChi1 = PokerCard.sortMauBinh(cardChi1);
            cardChi2 = PokerCard.sortMauBinh(cardChi2);
            cardChi3 = PokerCard.sortMauBinh(cardChi3);
            int i;
            for (i = 0; i < cardChi1.length; i++) {
                arrCard[i] = cardChi1[i];
            }
            for (i = 5; i < 10; i++) {
                arrCard[i] = cardChi2[i - 5];
            }
            for (i = 10; i < 13; i++) {
                arrCard[i] = cardChi3[i - 10];
            }
            card = arrCard;
        }
        return card;
    }

    /**
     * Sorts a single group received in a ranking message.
     */
    public int[] reSortC(int[] card) {
        return PokerCard.sortMauBinh(card);
    }

    @Override
    protected void testCommand(){
        super.testCommand();
       count++;
        count = count%2;

        for(int i=1; i<players.length; i++){
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name "+i;
            pl.money = 10000;
            pl.gender = ((byte)i);
            pl.folowMoney =10000;
            pl.pos = i;
            players[i].CreateInfoPlayer(pl);
        }


        for(int i=0; i<players.length; i++){
            players[i].cardHand.setArrCard(new int[]{1,2,3});
            players[i].setMoney(players[i].getFolowMoney()+(2-i) * 10);
            int [] card = new int[13];
            for (int j = 0; j < card.length; j++) {
                card[j] = j;
            }
            players[i].setXepXong(2);
            setCardHand(card, i, true);

            btn_xong.setVisible(true);
            btn_tudong.setVisible(true);


        }
        players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, .3f));

        // chi 0 matches no branch in setLoaiBai, so this call only makes the frame visible; the
        // next two fill labels 1 and 2.
        setLoaiBai(0, 1);
        setLoaiBai(1, 2);
        setLoaiBai(2, 3);

        setLung(true);

    }
}
