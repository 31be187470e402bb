/*
 * Drives a poker-style betting table. Four bottom buttons act as pre-selection checkboxes while
 * the local player waits, and on their turn they send fold, check/call or a raise to the server,
 * with a vertical slider for choosing the raise. Server callbacks update each seat's chips in
 * front, the minimum raise and the turn, and baseSetturn turns a ticked pre-selection into an
 * immediate request when the turn arrives. flyMoney sweeps chips in front into a staging pot at
 * the table centre and splits them into a main pot and side pots, and onInfoWinPlayer later pays
 * winners from the pots they hold a stake in, one by one on a timer. addButton must create the
 * buttons before addMoneyInPot and addThanhTo run, because the slider is positioned from the raise
 * button.
 */
package tet.choibai.vuikhoe.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;
import java.util.Vector;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.InfoWin;
import tet.choibai.vuikhoe.components.InfoWinTo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.GroupPokerHelp;
import tet.choibai.vuikhoe.group.MoneyInPot;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.Joker17Stage;
import tet.choibai.vuikhoe.stagegame.casino.LiengStage5;
import tet.choibai.vuikhoe.stagegame.casino.PokerStage5;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.PokerCard;

public class CasinoToStage extends CasinoStage {
    protected boolean started;
    /**
     * Counts raises reported through onNickCuoc since the hand began; startTableOk and
     * onStartForView set it back to 0.
     */
    protected int first;
    /**
     * Pre-selected actions ticked while waiting; baseSetturn reads them when the turn arrives, and
     * resetButton, showAllButton and setMoneyCuoc clear them. is_check_fold has no checkbox and is
     * only ever set to false in this class.
     */
    protected boolean is_callany, is_call, is_fold, is_check, is_check_fold;
    /**
     * Each checkbox is a child of its button, so it moves and hides with it; whether it is visible
     * is what switches the button between pre-select and live behaviour.
     */
    protected CheckBox cb_callany, cb_call, cb_fold, cb_check;

    public CasinoToStage(MainScreen screen) {
        super(screen);
    }

    @Override protected void addButton() {
        super.addButton();
        // Used as the index into the Res text arrays and to choose between paired action codes in
        // the onNick handlers; fixed at 1 here.
        lanuage = 1;

        is_fold = false;
        is_check_fold = false;
        is_check = false;
        is_call = false;
        is_callany = false;

        // In pre-select mode, when the checkbox is visible, a click toggles the fold choice;
        // resetButton runs first so a click leaves at most one choice ticked. In live mode it
        // sends the fold and returns the bar to pre-select mode with the action buttons hidden and
        // the withdraw button shown.
        btn_fold = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"), Res.TXT_FOLD[lanuage], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override public void precessClicked() {
                if (cb_fold.isVisible()) {
                    if (is_fold) {
                        resetButton();
                        is_fold = false;
                        cb_fold.setChecked(is_fold);
                    } else {
                        resetButton();
                        is_fold = true;
                        cb_fold.setChecked(is_fold);
                    }
                } else {
                    SendData.onSendSkipTurn();
                    showAllButton(true, false, false);
                    isDongY = false;
                    players[0].setTurn(false);
                }
            }
        };
        btn_fold.setPosition(10, 0);
        btn_fold.setVisible(true);
        cb_fold = new CheckBox("", ResourceManager.shared().skinMain);
        // Centres the checkbox vertically inside the button; the other three reuse cb_fold's
        // height, which matches because all four come from the same skin style.
        cb_fold.setPosition(10, btn_fold.getHeight() / 2 - cb_fold.getHeight() / 2);
        btn_fold.addActor(cb_fold);
        addActor(btn_fold);

        btn_check = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"), Res.TXT_CHECK[lanuage], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override public void precessClicked() {
                if (cb_check.isVisible()) {
                    // resetButton has already cleared is_check, so this branch just unticks the
                    // box and the click turns the pre-selection off.
                    if (is_check) {
                        resetButton();
                        cb_check.setChecked(is_check);
                    } else {
                        resetButton();
                        is_check = true;
                        cb_check.setChecked(is_check);
                    }
                } else {
                    // Check and call send the same request; the client passes no amount with it.
                    SendData.onAccepFollow();
                    showAllButton(true, false, true);
                    isDongY = false;
                    players[0].setTurn(false);
                }
            }
        };
        btn_check.setPosition(btn_fold.getX() + btn_fold.getWidth(), 0);
        btn_check.setVisible(true);
        cb_check = new CheckBox("", ResourceManager.shared().skinMain);
        cb_check.setPosition(10, btn_check.getHeight() / 2 - cb_fold.getHeight() / 2);
        btn_check.addActor(cb_check);
        addActor(btn_check);

        btn_call = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn3"), Res.TXT_CALL[lanuage], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override public void precessClicked() {
                if (cb_call.isVisible()) {
                    if (is_call) {
                        resetButton();
                        is_call = false;
                        cb_call.setChecked(is_call);
                    } else {
                        resetButton();
                        is_call = true;
                        cb_call.setChecked(is_call);
                    }
                } else {
                    SendData.onAccepFollow();
                    showAllButton(true, false, true);
                    isDongY = false;
                    players[0].setTurn(false);
                }
            }
        };
        // Places call and raise as a pair in the bottom-right corner, mirroring fold and check at
        // the bottom-left.
        btn_call.setPosition(MainGame._WIDGTH - btn_call.getWidth() * 2 - 10, 0);
        btn_call.setVisible(true);
        cb_call = new CheckBox("", ResourceManager.shared().skinMain);
        cb_call.setPosition(10, btn_call.getHeight() / 2 - cb_fold.getHeight() / 2);
        btn_call.addActor(cb_call);
        addActor(btn_call);

        btn_callany = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), Res.TXT_CALL_ANY[lanuage], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override public void precessClicked() {
                // In pre-select mode this ticks "call any". In live mode it is the raise button
                // and takes two clicks: the first opens the slider, and the second, with isDongY
                // set, sends the chosen raise.
                if (cb_callany.isVisible()) {
                    if (is_callany) {
                        resetButton();
                        is_callany = false;
                        cb_callany.setChecked(is_callany);
                    } else {
                        resetButton();
                        is_callany = true;
                        cb_callany.setChecked(is_callany);
                    }
                } else {
                    if (isDongY) {
                        players[0].setTurn(false);
                        // Sends the raise stored in BaseInfo.moneyto by setMoneyTruot, which is
                        // the amount above the call, not the total put in.
                        SendData.onCuocXT(-99, BaseInfo.gI().moneyto);

                        showAllButton(true, false, true);
                        hideThanhTo();
                    } else {
                        // The opening raise is the smaller of the minimum raise and the largest
                        // affordable raise, floored at 0. Example: moneyMinTo 200 and getmoneyTong
                        // 150 give 150.
                        minMoney = getmoneyTong();
                        if (minMoney > BaseInfo.gI().moneyMinTo)
                            minMoney = BaseInfo.gI().moneyMinTo;
                        if (minMoney < 0)
                            minMoney = 0;
                        if (minMoney > getmoneyTong())
                            minMoney = getmoneyTong();

                        setMoneyTruot(minMoney);

                        // Slider values are totals to put in, the raise plus the call amount.
                        // Example: minMoney 200, getmoneyTong 800, highest stake 300 and own stake
                        // 100 give a range of 400 to 1000.
                        showThanhTo(minMoney + getMaxChips() - players[0].getMoneyChip(), getmoneyTong() + getMaxChips() - players[0].getMoneyChip());
                        btn_callany.setText(Res.TXT_DONGY[lanuage]);
                    }
                    isDongY = isDongY ? false : true;
                }
            }
        };
        btn_callany.setPosition(btn_call.getX() + btn_call.getWidth(), 0);
        btn_callany.setVisible(true);
        cb_callany = new CheckBox("", ResourceManager.shared().skinMain);
        cb_callany.setPosition(10, btn_callany.getHeight() / 2 - cb_fold.getHeight() / 2);
        btn_callany.addActor(cb_callany);
        addActor(btn_callany);
        // Shifts and narrows the label so its text clears the checkbox at the left edge of the
        // button.
        btn_callany.label.setX(30);
        btn_callany.label.setWidth(btn_callany.label.getWidth() - 60);

        // The withdraw-to-table button shares fold's position and is shown only while the action
        // buttons are hidden (see showAllButton).
        btn_ruttien = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"), "RÚT LẠI XU", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override public void precessClicked() {
                // When the account holds less than the table needs, a confirm dialog appears, and
                // dismissing it opens the top-up dialog instead of the withdraw dialog.
                if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().moneyNeedTable) {
                    screen.dialogConfirm.onShow("Không đủ tiền để rút, bạn có muốn nạp thêm?", new ChildScrListener() {
                        @Override public void onChildScrDismiss() {
                            screen.dialogNapTien.onShow();
                        }
                    });
                } else {
                    // The withdraw dialog gets mode 2 when the table stack is below
                    // currentMinMoney and mode 3 otherwise.
                    if (players[0].getFolowMoney() < BaseInfo.gI().currentMinMoney) {
                        screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0);
                    } else {
                        screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, BaseInfo.gI().currentMaxMoney, 3, 0, 0, 0);
                    }
                }
            }
        };
        btn_ruttien.setPosition(10, 0);
        btn_ruttien.setVisible(false);
        addActor(btn_ruttien);
        // The bar starts in pre-select mode with the action buttons hidden.
        showAllButton(true, false, false);
        // Must come last: addMoneyInPot ends in addThanhTo, which positions the slider from
        // btn_callany.
        addMoneyInPot();
    }

    protected MyButton btn_fold, btn_check, btn_call, btn_callany;
    public MyButton btn_ruttien;
    /**
     * Group holding the raise slider, its background and the value bubble; showThanhTo and
     * hideThanhTo toggle it.
     */
    private Group slider;
    /**
     * Vertical slider whose value is the total to put in, call included; showThanhTo sets its
     * range.
     */
    Slider slider2;
    /**
     * Bubble text showing the call plus the current raise.
     */
    private Label currentMoney;
    Image image;
    /**
     * minMoney is the opening raise, recomputed by several methods; money is the last clamped
     * raise stored by setMoneyTruot.
     */
    int minMoney, money;
    float yTruot;
    float yTruotMax;
    float yTruotMin;

    /**
     * Two small rotated cards drawn beside the girl sprite, built in initBan.
     */
    public ArrayCard cardNocs;
    Sprite girl;

    /**
     * Fills the pot slots and the staging pot, then builds the raise slider. moneyInPot must
     * already be allocated with at least two slots; only its elements are created here.
     */
    public void addMoneyInPot() {
        // Slots are added in reverse so slot 0 is added last, and scene2d draws later children on
        // top.
        for (int i = moneyInPot.length - 1; i >= 0; i--) {
            moneyInPot[i] = new MoneyInPot();
            addActor(moneyInPot[i]);
        }
        moneyInPot[0].setPosition((MainGame._WIDGTH / 2), (MainGame._HEIGHT / 2) + 90);

        moneyInPot[1].setPosition(MainGame._WIDGTH / 2 - 80, MainGame._HEIGHT / 2 + 90);
        // Covers up to nine slots: two beside the main pot and three rows on either side. A
        // shorter array stops at the first missing index; the exception is swallowed and the rest
        // of this layout is skipped.
        try {
            moneyInPot[2].setPosition(MainGame._WIDGTH / 2 + 80, MainGame._HEIGHT / 2 + 90);
            moneyInPot[3].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2 + 80);
            moneyInPot[4].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2 + 80);

            moneyInPot[5].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2 + 40);
            moneyInPot[6].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2 + 40);

            moneyInPot[7].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2 + 0);
            moneyInPot[8].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2 + 0);
        } catch (Exception ignored) {

        }

        // Staging pot at the table centre where flyMoney gathers each round's chips before
        // splitting them.
        moneyTemp = new MoneyInPot();
        moneyTemp.setPosition((MainGame._WIDGTH / 2), (MainGame._HEIGHT / 2));
        addActor(moneyTemp);
        moneyTemp.resetData();
        if (moneyInPot != null)
            for (int i = 0; i < moneyInPot.length; i++)
                moneyInPot[i].resetData();
        // Syncs the call label and flags with the chips now on the table.
        setMoneyCuoc(0);
        addThanhTo();
    }

    /**
     * Call amount seen at the last setMoneyCuoc; a different amount on the next refresh clears a
     * pre-selected call.
     */
    protected int moneyCuoc = 0;

    /**
     * Updates the call label and the pre-selections from the current call amount.
     */
    protected void setMoneyCuoc(int moneyCuoc) {
        try {
            // Call amount is the highest stake on the table minus the local stake. Example:
            // highest 300 and own 100 give 200 to call.
            int moneycuoc1 = getMaxChips() - players[0].getMoneyChip();

            if (moneycuoc1 == 0) {
                txt_moneyCuoc.setVisible(false);
                is_call = false;
            } else {
                // When the call would take the whole table stack, the button reads "Tất tay"
                // instead of showing an amount.
                if (moneycuoc1 >= players[0].getFolowMoney())
                    btn_call.setText("Tất tay");
                else
                    btn_call.setText(Res.TXT_CALL[lanuage] + " " + BaseInfo.formatMoney(moneycuoc1));
                // With a bet to match, checking is not possible, so a ticked check is dropped and
                // the check button is disabled.
                is_check = false;
                btn_check.setDisabled(true);

                // A raise since the last refresh changes the amount, so a call ticked for the old
                // amount is cancelled rather than carried over. Example: call ticked at 200, then
                // someone raises and the call becomes 500, so is_call is cleared.
                if (this.moneyCuoc != moneycuoc1)
                    is_call = false;
            }

            // A seat with nothing left on the table cannot act, so all four buttons are disabled.
            if (players[0].getFolowMoney() == 0) {
                enableAllButton(false);
                btn_call.setText(Res.TXT_CALL[lanuage]);
            }
            this.moneyCuoc = moneycuoc1;
        } catch (Exception ex) {


        }
    }

    protected Label txt_moneyCuoc;
    protected Label tienTo;
    GroupPokerHelp pokerHelp;

    @Override protected void initOther() {
        super.initOther();

        // The help panel and its button are added for every subclass except LiengStage5;
        // Joker17Stage passes 7 to the panel and other stages pass 8.
        if (!(this instanceof LiengStage5)) {
            if (this instanceof Joker17Stage)
                pokerHelp = new GroupPokerHelp(screen.game, 7);
            else
                pokerHelp = new GroupPokerHelp(screen.game, 8);

            pokerHelp.setVisible(false);


            MyButton btnluatchoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("helppoker")) {
                @Override public void precessClicked() {
                    pokerHelp.setVisible(true);
                }
            };
            // The help button sits just below the chat button; the panel is added after it so it
            // draws above.
            btnluatchoi.setPosition(btn_Chat.getX(), btn_Chat.getY() - btnluatchoi.getHeight());
            addActor(btnluatchoi);
            addActor(pokerHelp);
        }
    }

    @Override public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        // Only the local player keeps the raise slider open; another player's turn hides it.
        if (!nick.equals(BaseInfo.gI().mainInfo.idPlayer))
            hideThanhTo();
    }

    @Override public void initPlayer() {
    }

    /**
     * Marks empty seats with the invite control and occupied ones without it, then clears masterID
     * and hides groupKhoa; setMasterSecond does the same.
     */
    @Override public void onJoinTableSuccess(String master) {
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit())
                players[i].setInvite(true);
            else
                players[i].setInvite(false);
        }
        masterID = "";
        groupKhoa.setVisible(false);
    }

    @Override public void setMasterSecond(String master) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isSit())
                players[i].setInvite(false);
            else
                players[i].setInvite(true);
        }
        masterID = "";
        groupKhoa.setVisible(false);
    }

    @Override public void onNickSkip(String nick, Message msg) {
        // The language value chooses which of two action codes is displayed for the fold.
        if (lanuage == 1)
            players[getPlayer(nick)].setAction(5);
        else
            players[getPlayer(nick)].setAction(6);
        players[getPlayer(nick)].setTurn(false);
        // Rank 4 and setAllMo(true) are applied to the folding seat before it stops playing.
        players[getPlayer(nick)].setRank(4);
        players[getPlayer(nick)].cardHand.setAllMo(true);
        players[getPlayer(nick)].setPlaying(false);
        // When the local player folds, disableAllBtnTable returns the bar to pre-select mode with
        // the buttons hidden.
        if (getPlayer(nick) == 0)
            disableAllBtnTable();
        try {
            // The next-turn nick follows in the message; if the read fails, setTurn is not called.
            setTurn(msg.reader().readUTF(), msg);
        } catch (Exception ex) {
        }
    }

    /**
     * Ends a hand: closes the slider, clears turn state, rebuilds BaseInfo.infoWin from the
     * message and stops every seat playing. The message holds a byte count, then for each entry a
     * nick (UTF), a rank (byte) and money (int), read in that order.
     */
    @Override public void onFinishGame(Message message) {
        try {
            hideThanhTo();
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;
            int total = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < total; i++) {
                String nick = message.reader().readUTF();
                int rank = message.reader().readByte();

                int money = message.reader().readInt();
                int[] cardH = players[getPlayer(nick)].cardHand.getArrCardAll();
                // For poker stages the cards shown are the best combination of hand and table
                // cards found by PokerCard.getBestCard; other stages show the hand as held.
                if (this instanceof PokerStage5) {
                    List<Integer> _c = BrigdeToLogic.arrayToList(players[getPlayer(nick)].cardHand.getArrCardAll());
                    _c.addAll(BrigdeToLogic.arrayToList(cardTable.getArrCardAll()));
                    cardH = PokerCard.getBestCard(BrigdeToLogic.listToArray(_c));
                }
                // Entries get a position prefix counting from 1 in message order, and a flag set
                // only for the local player.
                if (getPlayer(nick) == 0)
                    BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + ". ", players[getPlayer(nick)].full_name, money, true, cardH));
                else
                    BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + ". ", players[getPlayer(nick)].full_name, money, false, cardH));


                // The rank is set only on the first playing seat with that nick, which is also
                // marked not ready.
                for (int j = 0; j < nUsers; j++) {
                    if (players[j].isPlaying() && players[j].getName().equals(nick)) {
                        players[j].setRank(rank);
                        players[j].setReady(false);
                        break;
                    }
                }
            }
            nickFire = "";
            disableAllBtnTable();
            // Every seat stops playing and loses the turn; the countdown sound is paused when one
            // exists.
            for (int j = 0; j < nUsers; j++) {
                if (players[j].isPlaying())
                    players[j].setPlaying(false);
                players[j].setTurn(false);
            }
            if (BaseInfo.gI().media_countdown != null) {
                BaseInfo.gI().media_countdown.pause();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * After the base reset, returns the bar to pre-select mode with the action buttons hidden and
     * the withdraw button shown.
     */
    @Override public void disableAllBtnTable() {
        super.disableAllBtnTable();
        showAllButton(true, false, false);
    }

    /**
     * Clears every pre-selection and its checkbox. is_check_fold has no box, so it is written to
     * cb_fold right after is_fold; both are false here.
     */
    void resetButton() {
        is_fold = false;
        is_check_fold = false;
        is_check = false;
        is_call = false;
        is_callany = false;
        cb_fold.setChecked(is_fold);
        cb_fold.setChecked(is_check_fold);
        cb_check.setChecked(is_check);
        cb_call.setChecked(is_call);
        cb_callany.setChecked(is_callany);
    }

    /**
     * Hides the raise slider only; isDongY is cleared separately, by showAllButton.
     */
    public void hideThanhTo() {
        slider.setVisible(false);
    }

    /**
     * Main pot at index 0, then side pots in order; flyMoney fills them from getBeginMoneyInpot
     * upward.
     */
    protected MoneyInPot[] moneyInPot;
    public MoneyInPot moneyTemp;

    /**
     * The null checks let this run before addMoneyInPot has filled the pots.
     */
    @Override public void resetData() {
        super.resetData();
        if (moneyInPot != null)
            for (int i = 0; i < moneyInPot.length; i++)
                moneyInPot[i].resetData();
        if (moneyTemp != null)
            moneyTemp.resetData();
    }

    protected int tempPos;

    /**
     * Enables or disables all four action buttons together; the withdraw button is left as it is.
     */
    protected void enableAllButton(boolean isEnable) {
        if (isEnable) {
            btn_call.setDisabled(false);
            btn_check.setDisabled(false);
            btn_callany.setDisabled(false);
            btn_fold.setDisabled(false);
        } else {
            btn_fold.setDisabled(true);
            btn_check.setDisabled(true);
            btn_call.setDisabled(true);
            btn_callany.setDisabled(true);
        }
    }

    /**
     * Central switch for the bottom bar. isWait picks pre-select mode (checkboxes shown, last
     * button "call any") or live mode (checkboxes hidden and unticked, last button "raise").
     * isCheck false clears all pre-selections, and isVisible shows the four buttons and hides
     * withdraw, or the reverse. Each call re-enables all four buttons and clears isDongY, so
     * callers disable buttons after calling it.
     */
    protected void showAllButton(boolean isWait, boolean isCheck, boolean isVisible) {
        enableAllButton(true);
        isDongY = false;
        if (isWait) {
            cb_fold.setVisible(true);
            cb_check.setVisible(true);
            cb_call.setVisible(true);
            cb_callany.setVisible(true);
            btn_fold.setText(Res.TXT_FOLD[lanuage]);
            btn_check.setText(Res.TXT_CHECK[lanuage]);
            btn_call.setText(Res.TXT_CALL[lanuage]);
            btn_callany.setText(Res.TXT_CALL_ANY[lanuage]);
        } else {
            cb_fold.setVisible(false);
            cb_fold.setChecked(false);
            cb_check.setVisible(false);
            cb_check.setChecked(false);
            cb_call.setVisible(false);
            cb_call.setChecked(false);
            cb_callany.setVisible(false);
            cb_callany.setChecked(false);
            btn_fold.setText(Res.TXT_FOLD[lanuage]);
            btn_check.setText(Res.TXT_CHECK[lanuage]);
            btn_call.setText(Res.TXT_CALL[lanuage]);
            btn_callany.setText(Res.TXT_RAISE[lanuage]);
        }
        // In live mode the boxes were unticked above, but the flags themselves are cleared only
        // here.
        if (!isCheck) {
            is_fold = false;
            is_check_fold = false;
            is_check = false;
            is_call = false;
            is_callany = false;
            cb_fold.setChecked(is_fold);
            cb_check.setChecked(is_check);
            cb_call.setChecked(is_call);
            cb_callany.setChecked(is_callany);
        }
        if (isVisible) {
            btn_fold.setVisible(true);
            btn_check.setVisible(true);
            btn_call.setVisible(true);
            btn_callany.setVisible(true);

            btn_ruttien.setVisible(false);
        } else {
            btn_fold.setVisible(false);
            btn_check.setVisible(false);
            btn_call.setVisible(false);
            btn_callany.setVisible(false);

            btn_ruttien.setVisible(true);
        }

    }

    /**
     * Clamps a requested raise and returns the total to put in. Example: moneyMinTo 200,
     * getmoneyTong 500 and a request of 237: 237 is above 200, rounds up to 240, stays under 500,
     * and the result is highest stake + 240 − own stake.
     */
    protected int getMaxMoney(int money) {
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;

        if (minMoney < 0)
            minMoney = 0;

        if (money < minMoney)
            money = minMoney;
        // Rounds up to the next multiple of 10, so 237 becomes 240; exact multiples are kept.
        if (money % 10 != 0)
            money = (money - money % 10) + 10;

        // The cap is applied after rounding, so a cap that is not a multiple of 10 comes back
        // unrounded.
        money = money > getmoneyTong() ? getmoneyTong() : money;

        return getMaxChips() + money - players[0].getMoneyChip();

    }

    /**
     * Highest chips in front across every seat, whether playing or not; 0 when nobody has bet.
     * Example: stakes 0, 300 and 150 give 300.
     */
    protected int getMaxChips() {
        int max = 0;
        for (int i = 0; i < players.length; i++) {
            if (players[i].getMoneyChip() > max)
                max = players[i].getMoneyChip();
        }
        return max;
    }

    /**
     * Reveals one winner. Every seat gets setAllMo(true), its img_xoay hidden and its cards
     * re-added; then the winner gets setAllMo(false) and img_xoay shown if seated. A winner with
     * money is paid a share of each non-empty pot they have a stake in.
     */
    protected void infoWinPlayer(InfoWinTo infoWin) {

        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setAllMo(true);
            players[i].img_xoay.setVisible(false);
            try {
                players[i].sp_typeCard.setVisible(false);
            } catch (Exception e) {
            }
            try {
                players[i].cardHand3Cay.setAllMo(true);
            } catch (Exception e) {
            }
            players[i].cardHand.reAddAllCard();
        }


        int poss = getPlayer(infoWin.name);
        if (players[poss].isSit())
            players[poss].img_xoay.setVisible(true);
        players[poss].cardHand.setAllMo(false);
        try {
            players[poss].cardHand3Cay.setAllMo(false);
        } catch (Exception e) {
        }
        int rank = infoWin.rank;
        // Zero or negative money pays nothing; only the display changes.
        if (infoWin.money > 0) {
            for (int i = 0; i < moneyInPot.length; i++) {
                if (moneyInPot[i].moneyInPot != 0) {
                    // number of winners with this rank sharing the pot
                    int temps = 0;
                    for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
                        if (moneyInPot[i].checkExist(BaseInfo.gI().infoWinTo.get(j).name) && BaseInfo.gI().infoWinTo.get(j).rank == rank)
                            temps++;
                    }
                    // A pot is shared only if the winner has a stake in it and at least one entry
                    // with the same rank does too.
                    if (temps != 0 && moneyInPot[i].checkExist(infoWin.name)) {
                        // The share uses integer division, so a pot of 1000 split three ways pays
                        // 333 and the remainder is not paid here.
                        int money = moneyInPot[i].moneyInPot / temps;
                        // This loop pays at most once, always to the seat at poss; it only
                        // confirms that a matching entry exists.
                        for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
                            if (moneyInPot[i].checkExist(BaseInfo.gI().infoWinTo.get(j).name) && BaseInfo.gI().infoWinTo.get(j).rank == rank) {
                                moneyInPot[i].chiaChipToPlayer(money, players[poss], this);
                                break;
                            }
                        }
                    }
                }
            }
        }


        // Marks this entry, found by identity, with rank −1 so later winners of the same rank no
        // longer count it. Example: three tied winners in a 900 pot: the first counts 3 and is
        // paid 300, and the second then counts 2.
        for (int i = 0; i < BaseInfo.gI().infoWinTo.size(); i++) {
            if (infoWin == BaseInfo.gI().infoWinTo.get(i)) {
                BaseInfo.gI().infoWinTo.get(i).rank = -1;
                break;
            }
        }
    }

    /**
     * Shows results in order. Bets are first swept into the pots by flyMoney, then one delayed
     * action per entry runs infoWinPlayer, each waiting 1.5 s, or no time for entries with no
     * money.
     */
    @Override public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {
        BaseInfo.gI().infoWinTo = infoWin;
        flyMoney();
        currentTime = System.currentTimeMillis();
        if (infoWin.size() != 0) {
            Action[] action = new Action[infoWin.size()];
            // The array is filled from the end but by index, so the sequence still runs from entry
            // 0 upward.
            for (int i = infoWin.size() - 1; i >= 0; i--) {
                final int k = i;
                float dur = 1.5f;
                if (infoWin.get(i).money <= 0)
                    dur = 0;
                action[i] = Actions.sequence(Actions.delay(dur), Actions.run(new Runnable() {
                    @Override public void run() {
                        infoWinPlayer(infoWin.get(k));
                    }
                }));
            }
            addAction(Actions.sequence(action));

        }
    }

    // Largest raise the local player can make, limited by the richest opponent still playing.
    protected int getmoneyTong() {
        // The stack left after calling is the table stack minus (highest stake − own stake).
        // Example: stack 1000, own stake 100 and highest 300 give 800; an opponent with stack 500
        // and stake 300 gives 500, so 500 is returned.
        int money = players[0].getFolowMoney() - getMaxChips() + players[0].getMoneyChip();
        // Because max starts at 0, the result is 0 when no other seat is playing.
        int max = 0;
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying() && (players[i].getFolowMoney() - getMaxChips() + players[i].getMoneyChip() >= max))
                max = players[i].getFolowMoney() - getMaxChips() + players[i].getMoneyChip();
        }
        if (max < money)
            money = max;

        if (money < 0)
            money = 0;
        return money;
    }

    /**
     * Index of the pot that new bets start filling. It first finds the last non-empty pot: 0 if
     * pot 0 is empty, the slot before the first empty one, or the last slot if all are full. It
     * then moves one further when a playing seat with no chips in front already has a stake in
     * that pot. Example: pots 500, 200, 0 give 1 before that check.
     */
    public int getBeginMoneyInpot() {
        int dem = 0;
        for (int i = 0; i < moneyInPot.length; i++) {
            if (i == 0 && moneyInPot[i].moneyInPot == 0) {
                dem = i;
                break;
            } else if (moneyInPot[i].moneyInPot == 0) {
                dem = i - 1;
                break;
            } else if (i == moneyInPot.length - 1 && moneyInPot[i].moneyInPot != 0) {
                dem = i;
                break;
            }
        }
        boolean isIncreas = false;
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying() && players[i].getMoneyChip() == 0) {
                for (int j = 0; j < moneyInPot[dem].chipsPlayer.size(); j++) {
                    if (players[i].getName().equals(moneyInPot[dem].chipsPlayer.get(j).name)) {
                        isIncreas = true;
                        break;
                    }
                }
            }
        }
        if (isIncreas)
            dem = dem + 1;
        return dem;
    }

    /**
     * Handles the local turn with call amount moneyCuoc. A ticked pre-selection is sent at once
     * and the bar returns to pre-select mode; otherwise live mode opens with impossible actions
     * disabled.
     */
    protected void baseSetturn(int moneyCuoc) {
        // Runs first so that a call ticked for an outdated amount, or a check ticked against a
        // bet, is cleared before the flags are read.
        setMoneyCuoc(moneyCuoc);
        // With no bet to match, a ticked check, call or call-any is sent as a check.
        if (moneyCuoc <= 0) {
            if (is_check_fold || is_check || is_callany || is_call) {
                SendData.onAccepFollow();
                showAllButton(true, false, true);
            } else if (is_fold) {
                // With no bet to call, fold is still sent if it was pre-selected.
                SendData.onSendSkipTurn();
                showAllButton(true, false, true);
            } else {
                showAllButton(false, false, true);
                btn_call.setDisabled(true);
            }
        } else {
            // When matching needs the whole stack, the call button becomes all-in and check and
            // raise are disabled.
            if (moneyCuoc >= players[0].getFolowMoney()) {
                if (is_check_fold || is_fold) {
                    SendData.onSendSkipTurn();
                    showAllButton(true, false, true);
                } else {
                    if (is_callany || is_call) {
                        SendData.onAccepFollow();
                        showAllButton(true, false, true);
                    } else {
                        showAllButton(false, false, true);
                        btn_check.setDisabled(true);
                        btn_callany.setDisabled(true);
                        btn_call.setText(Res.TXT_ALLIN[lanuage]);
                    }
                }
            } else {
                // Normal bet: the call label shows the amount and check is disabled.
                if (is_check_fold || is_fold) {
                    SendData.onSendSkipTurn();
                    showAllButton(true, false, true);
                } else {
                    if (is_callany || is_call) {
                        SendData.onAccepFollow();
                        showAllButton(true, false, true);
                    } else {
                        showAllButton(false, false, true);
                        btn_check.setDisabled(true);
                        btn_call.setText(Res.TXT_CALL[lanuage] + " " + BaseInfo.formatMoney(moneyCuoc));
                    }
                }
            }
        }
        // With nothing left to raise, the raise button stays disabled whichever branch ran.
        if (getmoneyTong() == 0) {
            btn_callany.setDisabled(true);
        }
    }

    /**
     * The auto-start countdown returns the bar to pre-select mode with the action buttons hidden.
     */
    @Override public void onTimeAuToStart(byte time) {
        super.onTimeAuToStart(time);
        isAutoStart = true;
        showAllButton(true, false, false);
    }

    public boolean isAutoStart;

    /**
     * Clamps a raise the same way as getMaxMoney and stores it in money and BaseInfo.moneyto for
     * the raise request. The bubble shows the total with the call included, and the raise button
     * reads "TẤT TAY" when that total reaches the table stack, "ĐỒNG Ý" otherwise.
     */
    protected void setMoneyTruot(int money) {
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;
        if (minMoney < 0)
            minMoney = 0;
        if (money < minMoney)
            money = minMoney;
        if (money % 10 != 0)
            money = (money - money % 10) + 10;

        if (money > getmoneyTong())
            money = getmoneyTong();
        this.money = money;
        try {
            BaseInfo.gI().moneyto = this.money;
            // Example: raise 200, highest stake 300 and own stake 100 show 400.
            int moneyTo = BaseInfo.gI().moneyto + getMaxChips() - players[0].getMoneyChip();
            currentMoney.setText(BaseInfo.formatMoneyNoUnit(moneyTo));
            if (moneyTo >= players[0].getFolowMoney()) {
                btn_callany.setText("TẤT TAY");
            } else {
                btn_callany.setText("ĐỒNG Ý");
            }
        } catch (Exception ex) {

        }
    }

    /**
     * True while the raise slider is open, so the next raise click sends the bet.
     */
    boolean isDongY;

    /**
     * Builds the raise slider group above the raise button, hidden until showThanhTo gives the
     * slider its range.
     */
    public void addThanhTo() {
        currentMoney = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.BLACK));
        currentMoney.setFontScale(0.8f);
        currentMoney.setAlignment(Align.center);
        currentMoney.setTouchable(Touchable.disabled);
        slider = new Group();


        slider.setPosition(btn_callany.getX() - 5, btn_callany.getY() + btn_callany.getHeight());

        slider2 = new Slider(0, 0, 0.9f, true, ResourceManager.shared().skinMain);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("raise_popup"));
        image.setTouchable(Touchable.disabled);
        // The bubble's x stays at 20; only its y follows the slider thumb.
        image.setPosition(20, 10);
        currentMoney.setSize(image.getWidth(), image.getHeight());
        currentMoney.setPosition(image.getX(), image.getY());

        slider2.addListener(new ChangeListener() {
            @Override public void changed(ChangeEvent event, Actor actor) {
                // Same bubble placement as showThanhTo. The slider value is a total, so the call
                // amount is taken off before setMoneyTruot clamps it as a raise.
                image.setPosition(image.getX(), 10 + slider2.getPercent() * (slider2.getHeight() - 75));
                // The label sits exactly over the bubble and moves with it.
                currentMoney.setPosition(image.getX(), image.getY());
                setMoneyTruot((int) slider2.getValue() - (getMaxChips() - players[0].getMoneyChip()));
            }
        });

        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_cuoc"));
        bkg.setPosition(0, 2);
        slider.addActor(bkg);

        MyButton buttonX12 = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise12")) {
            @Override public void precessClicked() {
            }
        };

        MyButton buttonX1 = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise_pot")) {
            @Override public void precessClicked() {

            }
        };

        MyButton buttonX2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise_x2")) {
            @Override public void precessClicked() {

            }
        };

        buttonX12.setPosition(50, (bkg.getHeight() / 2) + 10);
        buttonX1.setPosition(30, (buttonX12.getY() + buttonX12.getHeight()) + 5);
        buttonX2.setPosition(10, (buttonX1.getY() + buttonX1.getHeight()) + 5);


        slider2.setPosition((bkg.getWidth() / 2 - slider2.getWidth() / 2) + 55, 2);
        // The height of 460 feeds the bubble formula y = 10 + percent × (460 − 75), so halfway
        // puts the bubble at 202.5.
        slider2.setHeight(460);


        slider.addActor(slider2);
        slider.addActor(image);
        slider.addActor(currentMoney);

        addActor(slider);

        slider.setVisible(false);

    }

    /**
     * Opens the slider with a total range from min to maxMoney, resets the stored raise to the
     * opening value, and moves the bubble to the slider's current percent.
     */
    public void showThanhTo(float min, float maxMoney) {
        slider.setVisible(true);
        slider2.setRange(min, maxMoney);
        currentMoney.setText(BaseInfo.formatMoneyNoUnit((int) min));
        // Unlike the raise click, no floor at 0 is applied here; setMoneyTruot applies it.
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;
        setMoneyTruot(minMoney);
        image.setPosition(image.getX(), 10 + slider2.getPercent() * (slider2.getHeight() - 75));
        currentMoney.setPosition(image.getX(), image.getY());
    }

    /**
     * New hand: chips in front and pots are cleared, the bar returns to pre-select mode with
     * buttons hidden, the minimum raise becomes twice moneyTable and the raise count is reset.
     */
    @Override public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        for (int i = 0; i < players.length; i++) {
            players[i].setMoneyChip(0);
        }
        // Runs after the chips are cleared, so the call amount is 0 and the call label is hidden.
        setMoneyCuoc(0);
        if (moneyInPot != null)
            for (int i = 0; i < moneyInPot.length; i++)
                moneyInPot[i].resetData();
        moneyTemp.resetData();
        showAllButton(true, false, false);
        BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;
        first = 0;
    }

    /**
     * Same reset for a spectator start, except that moneyMinTo is left unchanged.
     */
    @Override public void onStartForView(String[] playingName, Message message) {
        super.onStartForView(playingName, message);
        for (int i = 0; i < players.length; i++) {
            players[i].setMoneyChip(0);
        }
        setMoneyCuoc(0);
        if (moneyInPot != null)
            for (int i = 0; i < moneyInPot.length; i++)
                moneyInPot[i].resetData();
        moneyTemp.resetData();
        showAllButton(true, false, false);
        first = 0;
    }

    /**
     * Handles a raise by any seat. The minimum raise becomes soTienTo but never below twice
     * moneyTable. Example: moneyTable 100 with soTienTo 150 gives 200; soTienTo 500 gives 500.
     * moneyBoRa is added to that seat's chips in front.
     */
    @Override public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {

        if (BaseInfo.gI().moneyTable * 2 >= soTienTo)
            BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;
        else
            BaseInfo.gI().moneyMinTo = soTienTo;
        // Only the first playing seat with the nick counts, so first increases once per raise.
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying() && players[i].getName().equals(nick)) {
                first++;
                if (lanuage == 1)
                    players[i].setAction(7);
                else
                    players[i].setAction(8);
                players[i].setMoneyChip(players[i].getMoneyChip() + moneyBoRa);
                BaseInfo.gI().startToAudio();
                break;
            }
        }
        try {
            setTurn(message.reader().readUTF(), message);
        } catch (Exception ex) {
        }
    }

    /**
     * After the base handler, shows the check action when nothing was added and the call action
     * otherwise, then adds the amount to the seat's chips in front.
     */
    @Override public void onHaveNickTheo(int money, String nick, Message message) {
        super.onHaveNickTheo(money, nick, message);
        if (money == 0) {
            if (lanuage == 1)
                players[getPlayer(nick)].setAction(0);
            else
                players[getPlayer(nick)].setAction(2);
        } else {
            if (lanuage == 1)
                players[getPlayer(nick)].setAction(3);
            else
                players[getPlayer(nick)].setAction(4);
        }
        players[getPlayer(nick)].setMoneyChip(players[getPlayer(nick)].getMoneyChip() + money);
        try {
            setTurn(message.reader().readUTF(), message);
        } catch (Exception ex) {
        }
    }

    /**
     * The message holds a byte count, then for each entry a name, account money and table stack.
     * Each seat's table stack is replaced, and the account balance is updated only for the local
     * seat.
     */
    @Override public void onUpdateMoneyTbl(Message message) {
        try {
            int size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                String name = message.reader().readUTF();
                int money = message.reader().readInt();
                int folowMoney = message.reader().readInt();
                int pos = getPlayer(name);
                players[pos].setMoney(folowMoney);
                if (pos == 0)
                    BaseInfo.gI().mainInfo.money = money;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Centres the table sprite, places the girl sprite overlapping the table top by 55, and lays
     * out two small cards turned 90 degrees beside it.
     */
    @Override protected void initBan() {
        table = new Sprite(ResourceManager.shared().banpoker);
        table.setPosition(MainGame._WIDGTH / 2 - table.getWidth() / 2, MainGame._HEIGHT / 2 - table.getHeight() / 2);

        girl = new Sprite(ResourceManager.shared().atlasMain.findRegion("girl"));

        girl.setPosition(MainGame._WIDGTH / 2 - girl.getWidth() / 2, table.getY() + table.getHeight() - 55);
        cardNocs = new ArrayCard(0, 5, false, 12, false, false, screen.game, MainScreen.getTypeCard(7));
        cardNocs.setArrCard(new int[]{52, 52});
        for (int i = 0; i < cardNocs.getSizeArrayCard(); i++) {
            cardNocs.getCardbyPos(i).setSize(23, 32);
            cardNocs.getCardbyPos(i).setRotation(90);
        }
        cardNocs.setPosition(girl.getX() + 60, girl.getY() - 40);
    }

    @Override protected void drawBan(Batch batch) {

        super.drawBan(batch);
    }


    // Collects the bets on the table and splits them into main and side pots.
    @Override protected void flyMoney() {
        // Each sweep resets the minimum raise for the next betting round to twice moneyTable.
        BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;

        // Computed before any chips move, so it reflects the pots as they stood.
        int dem = getBeginMoneyInpot();
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                if (players[i].getMoneyChip() > 0) {
                    // Playing seats add chips with flag false and folded seats with flag true; the
                    // flag returns below as isSkip and caps what a folded seat puts into each pot.
                    moneyTemp.addChip(players[i].getMoneyChip(), players[i].getName(), false);
                    players[i].flyMoney();
                }
            } else {
                if (!players[i].isPlaying() && players[i].getMoneyChip() > 0) {
                    moneyTemp.addChip(players[i].getMoneyChip(), players[i].getName(), true);
                    players[i].flyMoney();
                }
            }
        }
        moneyTemp.setMoneyInPot(moneyTemp.moneyInPot);


        moneyTemp.clearChipsPlayer();
        // Each pass fills one pot: every playing entry gives moneyT and every folded entry gives
        // at most moneyT. Example: with moneyT 100, playing stakes of 100 and 300 and a folded 50,
        // the pot receives 250 and those amounts are drawn from the entries. The loop ends only
        // when chipsPlayer is empty after clearChipsPlayer.
        while (!moneyTemp.chipsPlayer.isEmpty()) {
            int moneyT = moneyTemp.minIsPlaying();
            int tongTien = 0;
            for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
                if (moneyTemp.chipsPlayer.get(i).isSkip) {
                    int moneyTs = moneyT;
                    if (moneyTs > moneyTemp.chipsPlayer.get(i).money)
                        moneyTs = moneyTemp.chipsPlayer.get(i).money;
                    tongTien += moneyTs;
                } else {
                    tongTien += moneyT;
                }
            }
            // The total moves first; each contributor is then recorded in the pot with addChip2
            // and drawn from the staging pot with rutChip.
            moneyTemp.chiaChipToChip(tongTien, moneyInPot[dem], this);

            for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
                if (moneyTemp.chipsPlayer.get(i).isSkip) {
                    int moneyTs = moneyT;
                    if (moneyTs > moneyTemp.chipsPlayer.get(i).money)
                        moneyTs = moneyTemp.chipsPlayer.get(i).money;
                    moneyInPot[dem].addChip2(moneyTs, moneyTemp.chipsPlayer.get(i).name, false);
                    moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name, moneyTs);
                } else {
                    moneyInPot[dem].addChip2(moneyT, moneyTemp.chipsPlayer.get(i).name, false);
                    moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name, moneyT);
                }
            }
            moneyTemp.clearChipsPlayer();
            // The next share goes into the next slot, which makes the side pots.
            dem++;
        }
    }

    /**
     * Total money on the table: every pot plus every seat's chips in front.
     */
    private int getMoneyPot() {
        int moneyPot = 0;
        for (int i = 0; i < moneyInPot.length; i++)
            moneyPot += moneyInPot[i].moneyInPot;
        for (int i = 0; i < players.length; i++)
            moneyPot += players[i].getMoneyChip();
        return moneyPot;
    }

    /**
     * Time the results arrived, set in onInfoWinPlayer.
     */
    protected long currentTime;
    protected int lanuage;
}
