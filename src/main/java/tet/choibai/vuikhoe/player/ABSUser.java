/*
 * Draws and drives one seat at a card table as a scene2d Group placed at
 * casinoStage.posPlayer[pos]. Its children are laid out around x = 0: avatar and frame, name and
 * money labels, turn timer, badges, chip stack, chat bubble, card hand and result overlays. Seat 0
 * is the local player, drawn at full size; the other seats are scaled to 0.75, and only seat 0
 * plays sounds. The constructor ends by emptying the seat through setExit, CreateInfoPlayer fills
 * it from a PlayerInfo, and act runs the turn timer while isTurn is set. setRank,
 * setCardHandInFinishGame and resetData show and then clear a round's result, while subclasses
 * fill initPlayer and the empty per-game hooks.
 */
package tet.choibai.vuikhoe.player;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.group.ChanArrayCard;
import tet.choibai.vuikhoe.group.ChanCard;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.player.groups.Chat;
import tet.choibai.vuikhoe.player.groups.Chip;
import tet.choibai.vuikhoe.player.groups.TimerCircle;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.MyButton;

// class chạy toàn bộ hoạt động trên player
public class ABSUser extends Group {
    public Card cardMauBinhTouch;
    public ArrayCard[] cardMauBinh, cardPhom;
    public Group groupCardMauBinh;
    public ArrayCard cardHand;
    public ArrayCard cardHand3Cay;
    public ChanArrayCard cardHandChan;
    public int[][] cardhand_xepbai = null;
    public int id_xepbai = 0;
    public boolean isUserXepbai = false;
    public int[] card_win = new int[3];
    public byte[][] allCardPhom;
    /**
     * Seconds spent in the current turn, summed from act's delta. It goes back to zero when a new
     * turn starts (setReceiveTurnTime) and on every frame where it is not this seat's turn.
     */
    private float dura = 0;
    public byte gender;
    /**
     * Login name returned by getName and sent with kick and view-info requests; full_name holds
     * the display name.
     */
    String st_name = "";
    public String full_name = "";
    protected CasinoStage casinoStage;
    /**
     * Starts equal to the client seat index and is replaced by PlayerInfo.posServer in
     * CreateInfoPlayer.
     */
    public int serverPos;

    public boolean isTurn() {
        return isTurn;
    }

    public void setTurn(boolean isTurn) {
        this.isTurn = isTurn;
    }

    protected boolean isTurn, isMaster, isSit, isBoLuot;
    public boolean isVisibleXoay;


    public Image img_xepxong, ani_thangtrang, img_hand, sp_typeCard;
    public Label soBai, lb_chip, lb_diemBacay;
    public Image ready, master;
    private Label name;
    private boolean isReady;

    public int getMoneyChip() {
        return chip.getMoneyChip();
    }

    /**
     * Last known balance; setMoney subtracts it from the new balance to decide which floating
     * delta label to show.
     */
    private int folowMoney;



    /**
     * duong shows gains and am shows losses, as chosen in setMoney through setTextMDSmall.
     */
    public Label text_MD_small_duong, text_MD_small_am;
    public Image img_xoay;
    public MyButton btn_invite, btn_duoi, btn_info;
    public Image avatar, khung_avatar, khung_ten, bkg_click_ava;
    private Label money;
    protected Image action, ani_thang;

    private TimerCircle timer;
    private Chat chat;
    public Chip chip;
    public Image img_sap3chi;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    private boolean isPlaying;
    /**
     * Chip stack's home position, captured at the end of the constructor so flyMoney can put the
     * chips back after their fly-out animation.
     */
    protected float xChip, yChip;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Client-side seat index; 0 means the local player and selects full scale, sounds, own-info
     * dialog and the bigger floating-label height.
     */
    public int pos;

    public boolean isSit() {
        return isSit;
    }

    public int loaibai = 0;

    /**
     * Precondition: casinoStage.posPlayer must have an entry at index pos, and casinoStage.screen
     * must already exist, because the listeners use it.
     */
    public ABSUser(int pos, final CasinoStage casinoStage) {
        super();

        // init avatar and khung
        setPosition(casinoStage.posPlayer[pos].x, casinoStage.posPlayer[pos].y);
        setPos(pos);
        this.casinoStage = casinoStage;
        this.serverPos = pos;
        avatar = new Image(ResourceManager.shared().atlasMain.findRegion("men_head1"));
        avatar.setTouchable(Touchable.disabled);
        khung_avatar = new Image(ResourceManager.shared().atlasMain.findRegion("ava_bg"));

        // The avatar is made square, with both sides equal to the frame's width, so it fills the
        // frame's width.
        avatar.setSize(this.khung_avatar.getWidth(), this.khung_avatar.getWidth());

        this.khung_avatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // On another seat, when the local player's id equals casinoStage.masterID, the
                // click toggles the kick/info popup and both its buttons together. On the local
                // seat it opens the player's own info dialog. In every other case it asks the
                // server for this player's info and shows the waiting dialog until the answer
                // arrives.
                if (ABSUser.this.pos != 0 && BaseInfo.gI().mainInfo.idPlayer.equals(casinoStage.masterID)) {
                    bkg_click_ava.setVisible(!bkg_click_ava.isVisible());
                    setDuoiVisible(!btn_duoi.isVisible());
                    setInfoVisible(btn_info.isVisible() ? false : true);
                } else if (ABSUser.this.pos == 0) {
                    casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
                } else {
                    SendData.onViewInfoFriend(ABSUser.this.getName());
                    casinoStage.screen.dialogWaitting.onShow();
                }
            }
        });


        khung_ten = new Image(ResourceManager.shared().atlasMain.findRegion("khung_avatar_tensotien_to"));
        khung_ten.setTouchable(Touchable.disabled);
        timer = new TimerCircle(pos);
        timer.setTouchable(Touchable.disabled);

        btn_invite = new MyButton(ResourceManager.shared().atlasMain.findRegion("invite")) {
            @Override
            public void precessClicked() {
                casinoStage.screen.dialogWaitting.onShow();
                SendData.onGetListInvite();
            }
        };
        bkg_click_ava = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_click_avatar"));
        bkg_click_ava.setVisible(false);
        btn_duoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("popup_infongchoi_btn_close")) {
            @Override
            public void precessClicked() {
                // Sends a kick for this seat's login name, then hides the popup and both its
                // buttons so the popup does not stay open.
                SendData.onKick(ABSUser.this.getName());
                bkg_click_ava.setVisible(false);
                setDuoiVisible(false);
                setInfoVisible(false);
            }
        };
        btn_info = new MyButton(ResourceManager.shared().atlasMain.findRegion("popup_infongchoi_btn_info")) {
            @Override
            public void precessClicked() {
                SendData.onViewInfoFriend(ABSUser.this.getName());
                bkg_click_ava.setVisible(false);
                setDuoiVisible(false);
                setInfoVisible(false);
            }
        };

        master = new Image(ResourceManager.shared().atlasMain.findRegion("master"));
        master.setTouchable(Touchable.disabled);
        ready = new Image(ResourceManager.shared().atlasMain.findRegion("ready"));
        ready.setTouchable(Touchable.disabled);

        // name and money
        LabelStyle style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
        name = new Label("", style);
        name.setWidth(khung_ten.getWidth());
        name.setAlignment(Align.center);
        name.setFontScale(0.7f);
        name.setTouchable(Touchable.disabled);

        this.money = new Label("", new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        this.money.setWidth(khung_ten.getWidth());
        this.money.setAlignment(Align.center);
        this.money.setFontScale(0.7f);
        this.money.setTouchable(Touchable.disabled);
        // Non-local seats shrink to 0.75. The name and money labels must get their widths again
        // because khung_ten just got narrower, and all the positioning below reads these new
        // sizes.
        if (pos != 0) {
            avatar.setSize(avatar.getWidth() * 0.75f, avatar.getHeight() * 0.75f);
            khung_avatar.setSize(khung_avatar.getWidth() * 0.75f, khung_avatar.getHeight() * 0.75f);
            khung_ten.setSize(khung_ten.getWidth() * 0.75f, khung_ten.getHeight() * 0.75f);
            timer.setSize(timer.getWidth() * 0.75f, timer.getHeight() * 0.75f);

            name.setFontScale(0.53f);
            this.money.setFontScale(0.53f);
            name.setWidth(khung_ten.getWidth());
            this.money.setWidth(khung_ten.getWidth());

        }

        // cardHand must exist before soBai is positioned at the end of the constructor and before
        // setExit runs, since both use it.
        initCardHand();
        LabelStyle styleBLACK = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
        styleBLACK.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
        soBai = new Label("", styleBLACK);
        soBai.setFontScale(0.7f);
        soBai.setTouchable(Touchable.disabled);
        // The count badge is sized from the card width: 44% of Card._W() minus 4 pixels wide, and
        // 17 pixels high.
        soBai.setSize(Card._W() * 0.44f - 4, 17);
        soBai.setAlignment(Align.center);

        img_xepxong = new Image(ResourceManager.shared().atlasMain.findRegion("xepxong"));
        img_xepxong.setOrigin(img_xepxong.getWidth() / 2f, img_xepxong.getHeight() / 2f);
        img_xepxong.setTouchable(Touchable.disabled);
        img_xepxong.setScale(0.7f);

        setXepXong(0);

        text_MD_small_duong = new Label("", new LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        text_MD_small_am = new Label("", new LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
        text_MD_small_am.setFontScale(0.8f);
        text_MD_small_duong.setFontScale(0.8f);
        text_MD_small_duong.setWidth(khung_avatar.getWidth());
        text_MD_small_am.setWidth(khung_avatar.getWidth());
        text_MD_small_duong.setAlignment(Align.center);
        text_MD_small_am.setAlignment(Align.center);
        text_MD_small_duong.setTouchable(Touchable.disabled);
        text_MD_small_am.setTouchable(Touchable.disabled);

        action = new Image(ResourceManager.shared().actionRegions[0]);
        action.setTouchable(Touchable.disabled);

        img_xoay = new Image(ResourceManager.shared().atlasMain.findRegion("xoay"));
        // The spinning highlight turns 3600 degrees every 30 seconds (120 degrees per second)
        // forever; setVisible only hides or shows it.
        img_xoay.addAction(Actions.forever(Actions.rotateBy(3600, 30)));
        img_xoay.setTouchable(Touchable.disabled);
        img_xoay.setOrigin(img_xoay.getWidth() / 2f, img_xoay.getHeight() / 2f);

        ani_thang = new Image(ResourceManager.shared().thangRegions[0]);
        ani_thang.setTouchable(Touchable.disabled);

        chat = new Chat();

        chip = new Chip();

        img_sap3chi = new Image(ResourceManager.shared().sap3ChiRegion);
        img_sap3chi.setOrigin(img_sap3chi.getWidth() / 2, img_sap3chi.getHeight() / 2);
        img_sap3chi.setScale(0.7f);

        // set position
        this.avatar.setPosition(-this.avatar.getWidth() / 2, 0);
        // Centres the frame over the avatar vertically. Because the avatar height was set to the
        // frame width, the offset is zero when the frame is square.
        khung_avatar.setPosition(-this.khung_avatar.getWidth() / 2, -(this.khung_avatar.getHeight() - this.avatar.getHeight()) / 2);
        khung_ten.setPosition(-khung_ten.getWidth() / 2, -khung_ten.getHeight() / 2 + 5);
        if (pos == 0) {
            name.setPosition(this.khung_ten.getX(), this.khung_ten.getY() + 40);
            money.setPosition(this.khung_ten.getX(), this.khung_ten.getY() + 20);

        } else {
            name.setPosition(this.khung_ten.getX(), this.khung_ten.getY() + 30);
            money.setPosition(this.khung_ten.getX(), this.khung_ten.getY() + 15);
        }
        // The ready badge sits at the frame's top-right corner, and master is put on the same
        // spot, so the two overlap. CreateInfoPlayer only sets ready when the seat is not master.
        ready.setPosition(this.khung_avatar.getX() + this.khung_avatar.getWidth() - master.getWidth() / 2 - 15, this.khung_avatar.getY() + this.khung_avatar.getHeight() - master.getHeight() / 2 - 15);
        master.setPosition(ready.getX(), ready.getY());

        // Centres the timer ring on the avatar frame, using the sizes already scaled for non-local
        // seats.
        timer.setPosition(khung_avatar.getX() + khung_avatar.getWidth() / 2 - timer.getWidth() / 2,
                khung_avatar.getY() + khung_avatar.getHeight() / 2 - timer.getHeight() / 2);

        img_xoay.setPosition(-img_xoay.getWidth() / 2, khung_avatar.getHeight() / 2 - img_xoay.getHeight() / 2);

        action.setPosition(-action.getWidth() / 2, -action.getHeight() / 2);

        // The popup is anchored to the frame's centre. The kick button sits 70 pixels into it, and
        // the info button is placed 5 pixels to the right of the kick button.
        bkg_click_ava.setPosition(khung_avatar.getWidth() / 2 - 70, khung_avatar.getHeight() / 2 - bkg_click_ava.getHeight() / 2);
        btn_duoi.setPosition(bkg_click_ava.getX() + 70, bkg_click_ava.getY() + 15);
        btn_info.setPosition(btn_duoi.getX() + btn_duoi.getWidth() + 5, btn_duoi.getY());

        if (pos == 1) {
            if (this instanceof ChanPlayer4) {

            } else {

            }
        }
        btn_invite.setPosition(-btn_invite.getWidth() / 2, 0);

        chat.setPosition(-chat.getWidth() / 2, 65);
        img_xepxong.setPosition(-img_xepxong.getWidth() / 2, 0);
        img_sap3chi.setPosition(-img_sap3chi.getWidth() / 2, 20);


        // add all actors
        addActor(bkg_click_ava);
        addActor(img_xoay);
        if (this instanceof ChanPlayer4) {
            // On the local seat the hand from initPlayer is drawn under the avatar; on other seats
            // it is drawn on top. This class never assigns cardHandChan, so initPlayer must set it
            // before the addActor call that follows.
            if (pos == 0) {// PLAYER CHAN 4
                initPlayer();
                addActor(cardHandChan);
                addActor(avatar);
                addActor(khung_avatar);
                addActor(timer);
                addActor(khung_ten);
                addActor(money);
                addActor(name);
                addActor(btn_invite);
                addActor(master);
                addActor(ready);
            } else {
                addActor(avatar);
                addActor(khung_avatar);
                addActor(timer);
                addActor(khung_ten);
                addActor(money);
                addActor(name);
                addActor(btn_invite);
                addActor(master);
                addActor(ready);
                initPlayer();
                addActor(cardHandChan);
            }
        } else {
            // own poker seat: hand cards are drawn beneath the avatar
            if (pos == 0 && this instanceof PokerPlayer5) {
                addActor(cardHand);
            }
            addActor(avatar);
            addActor(khung_avatar);
            addActor(timer);
            addActor(khung_ten);
            addActor(money);
            addActor(name);
            addActor(btn_invite);
            addActor(master);
            addActor(ready);
            // initPlayer runs inside the superclass constructor, before any subclass field
            // initializers. lb_diemBacay and img_hand are only added when initPlayer has set them,
            // and a subclass field initializer would later overwrite those values.
            initPlayer();
            if (!(pos == 0 && this instanceof PokerPlayer5)) {
                addActor(cardHand);
            }
            if (lb_diemBacay != null) {
                addActor(lb_diemBacay);
            }
            if (img_hand != null) {
                addActor(img_hand);

            }
        }
        // PhomPlayer seats get no card-count badge at all; every other seat has soBai in the tree.
        if (!(this instanceof PhomPlayer)) {
            addActor(soBai);
        }
        // Chips, result art, floating money, chat and the popup buttons are added last so they
        // draw above the avatar and the cards.
        addActor(chip);
        addActor(img_xepxong);
        addActor(action);
        addActor(ani_thang);
        addActor(img_sap3chi);
        addActor(text_MD_small_am);
        addActor(text_MD_small_duong);
        addActor(chat);
        addActor(btn_duoi);
        addActor(btn_info);

        // The count badge sits 2 and 3 pixels inside the hand's origin. The chip home is read here
        // because the chip's position is final at this point.
        soBai.setPosition(cardHand.getX() + 2, cardHand.getY() + 3);
        xChip = chip.getX();
        yChip = chip.getY();
        // A new seat starts empty; setExit also calls resetData, which needs every child created
        // above.
        this.setExit();
    }

    /**
     * Overrides Actor.getName to return st_name. Actor.setName(String) is not overridden, so it
     * does not change what this method returns.
     */
    @Override
    public String getName() {
        return st_name;
    }

    public void setName(String name, String full_name) {
        this.st_name = name;
        this.full_name = full_name;
        // The stored full_name keeps the whole name; only the label text is cut. For example, a
        // 14-character name shows as its first 10 characters followed by "..".
        if (full_name.length() > 10) {
            full_name = full_name.substring(0, 10) + "..";
        }
        this.name.setText(full_name);
    }

    /**
     * Updates the balance without the floating +/- label and without the detailed format that
     * setMoney uses.
     */
    public void setMoneyNonEff(int folowMoney) {
        this.folowMoney = folowMoney;
        this.money.setText("" + BaseInfo.formatMoneyWithIcon(folowMoney));
    }

    public void setMoney(int folowMoney) {
        // The delta decides the label. From 1000 to 1500, m = 500 and "+" plus formatMoney(500)
        // floats on the gain label. From 1000 to 800, "-" plus formatMoney(200) floats on the loss
        // label. An equal balance shows nothing.
        int m = folowMoney - this.folowMoney;
        if (m > 0) {
            setTextMDSmall("+" + BaseInfo.formatMoney(m), false);
        } else if (m < 0) {
            setTextMDSmall("-" + BaseInfo.formatMoney(-m), true);
        }
        this.folowMoney = folowMoney;
        this.money.setText("" + BaseInfo.formatMoneyDetailWithIcon(folowMoney));
    }

    public int getFolowMoney() {
        return folowMoney;
    }


    protected void initCardHand() {
        // Card art type 1 is used for TLMN, MauBinh, Poker5 and Xam seats; every other seat uses
        // type 0.
        byte typeCard = MainScreen.getTypeCard(0);
        if (this instanceof TLMNPlayer || this instanceof MauBinhPlayer || this instanceof PokerPlayer5 || this instanceof XamPlayer) {
            typeCard = MainScreen.getTypeCard(1);
        }
        // The two boolean flags in the third and sixth arguments are swapped between the local
        // seat and the other seats.
        if (pos == 0) {
            cardHand = new ArrayCard(1, 550, false,
                    13, false, true, casinoStage.screen.game, typeCard);
        } else {
            cardHand = new ArrayCard(1, 550, true,
                    13, false, false, casinoStage.screen.game, typeCard);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // While it is this seat's turn, dura grows each frame and the ring is updated only while
        // dura is below timerTurnTable. After that the ring stays at its last value and the local
        // countdown sound is paused.
        if (isTurn) {
            timer.setVisible(true);
            dura += delta;
            if (dura < BaseInfo.gI().timerTurnTable) {
                float percent;
                // A zero timeReceiveTurn would divide by zero, so the ring is held at 1% instead.
                if (casinoStage.timeReceiveTurn == 0) percent = 1;
                else
                    percent = (dura * 100) / casinoStage.timeReceiveTurn;
                if (percent > 75)
                {
                    if(pos == 0 && casinoStage.isStart){
                        BaseInfo.gI().startCountDownAudio();
                    }

                }
                else if (percent > 50)
                {
                    if(pos == 0 && BaseInfo.gI().media_countdown != null ){
                        BaseInfo.gI().media_countdown.pause();
                    }
                }
                else if (percent > 25)
                {
                    if(pos == 0 && BaseInfo.gI().media_countdown != null ){
                        BaseInfo.gI().media_countdown.pause();
                    }
                }
                else{
                    if(pos == 0 && BaseInfo.gI().media_countdown != null ){
                        BaseInfo.gI().media_countdown.pause();
                    }
                }
                timer.setPercentage(percent);
            }
            if(dura >= BaseInfo.gI().timerTurnTable && pos == 0 && BaseInfo.gI().media_countdown != null ){
                BaseInfo.gI().media_countdown.pause();
            }
        } else {
            // Resetting here means the next turn's ring always starts from zero, even when
            // setReceiveTurnTime is not called.
            dura = 0;
            if(pos == 0 && BaseInfo.gI().media_countdown != null ){
                BaseInfo.gI().media_countdown.pause();
            }
            timer.setVisible(false);
        }
    }

    /**
     * Hook for subclasses; the constructor calls it while building the seat, before several actors
     * are added.
     */
    protected void initPlayer() {

    }

    /**
     * Only shows the avatar frame; name, money and the other parts are filled in by
     * CreateInfoPlayer.
     */
    public void setSitPlayer(String Name, String Money) {
        khung_avatar.setVisible(true);

    }

    public void setavatar(byte gender) {
        // The size is set again after the drawable changes so the avatar stays square at the
        // frame's width.
        this.avatar.setDrawable(ResourceManager.shared().getAvatar(gender));
        this.avatar.setSize(this.khung_avatar.getWidth(), this.khung_avatar.getWidth());
    }

    /**
     * isAM selects the loss label (fontMoneyVang) and hides the gain label, or the other way
     * round. Only one delta is visible at a time.
     */
    public void setTextMDSmall(String text, boolean isAM) {
        if (isAM) {
            text_MD_small_duong.setVisible(false);
            text_MD_small_am.setVisible(true);
            // Clearing first lets a new delta restart the rise from y = -30 instead of running
            // alongside an older sequence.
            text_MD_small_am.clearActions();
            text_MD_small_am.setText(text);
            text_MD_small_am.setPosition(khung_avatar.getX(), -30);
            // The label rises to y 110, or 140 on the local seat, in 0.5 seconds, stays for 3
            // seconds, then hides.
            float y = 110;
            if (pos == 0) y = 140;
            text_MD_small_am.addAction(sequence(moveTo(text_MD_small_am.getX(), y, 0.5f), delay(3), run(new Runnable() {
                @Override
                public void run() {
                    text_MD_small_am.setVisible(false);
                }
            })));

        } else {
            text_MD_small_am.setVisible(false);
            text_MD_small_duong.clearActions();
            text_MD_small_duong.setText(text);
            text_MD_small_duong.setVisible(true);
            text_MD_small_duong.setPosition(khung_avatar.getX(), -30);
            float y = 110;
            if (pos == 0) y = 140;
            text_MD_small_duong.addAction(sequence(moveTo(text_MD_small_duong.getX(), y, 0.5f), delay(3), run(new Runnable() {
                @Override
                public void run() {
                    text_MD_small_duong.setVisible(false);
                }
            })));
        }
    }

    public void setAction(int id) {
        // Only ids 0 to 8 are drawn; any other id is ignored and leaves the action icon as it is.
        // This assumes actionRegions has at least 9 entries.
        if (id >= 0 && id <= 8) {
            action.clearActions();
            action.setVisible(true);
            TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().actionRegions[id]);
            action.setDrawable(textDraw);
            action.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
            action.setPosition(-action.getWidth() / 2, -30);

            // The icon starts at y -30, floats up to 70 over 1.2 seconds and then hides itself.
            action.addAction(sequence(moveTo(action.getX(), 70, 1.2f), run(new Runnable() {
                @Override
                public void run() {
                    action.setVisible(false);
                }
            })));

        }
    }

    /**
     * Returns the seat to its empty state. It hides every overlay and button, clears names and
     * chips, and sets the sit, playing, master and ready flags to false. It then empties the hand
     * and any phom rows before resetData finishes the per-round cleanup.
     */
    public void setExit() {
        khung_ten.setVisible(false);
        img_sap3chi.setVisible(false);
        khung_avatar.setVisible(false);
        this.timer.setVisible(false);
        // Clearing through setName also empties the visible name label; an empty name never
        // reaches the truncation branch.
        this.setName("", "");
        name.setVisible(false);
        action.setVisible(false);
        money.setVisible(false);
        master.setVisible(false);
        ready.setVisible(false);
        this.avatar.setVisible(false);
        img_xoay.setVisible(false);
        ani_thang.setVisible(false);
        action.setVisible(false);
        btn_info.setVisible(false);
        btn_duoi.setVisible(false);
        bkg_click_ava.setVisible(false);
        chip.setMoneyChip(0);
        chat.setVisible(false);
        setSit(false);
        cardHand.removeAllCard();
        setSoBai(0);
        isPlaying = false;
        cardHand.setAllMo(false);
        cardHand.removeAllCard();
        setMaster(false);
        setReady(false);
        setMoneyChip(0);
        // cardPhom is null unless a subclass created it, so the seat clears phom rows only when
        // they exist.
        if (cardPhom != null) {
            for (int i = 0; i < cardPhom.length; i++) {
                cardPhom[i].setAllMo(false);
                cardPhom[i].removeAllCard();
            }
        }
        this.resetData();
    }

    private void setGendel(byte gender) {
        this.setavatar(gender);
    }

    public void CreateInfoPlayer(PlayerInfo pl) {
        // Fills the seat from a PlayerInfo. folowMoney is assigned directly, so joining never
        // shows a +/- delta.
        khung_avatar.setVisible(true);
        this.avatar.setVisible(true);
        khung_ten.setVisible(true);
        money.setVisible(true);
        btn_info.setVisible(false);
        btn_duoi.setVisible(false);
        img_sap3chi.setVisible(false);
        setMoneyChip(0);
        gender = pl.gender;
        setGendel(gender);
        setName(pl.name, pl.full_name);

        name.setVisible(true);
        action.setVisible(false);
        folowMoney = pl.folowMoney;
        money.setText("" + BaseInfo.formatMoneyWithIcon(folowMoney));
        setMaster(pl.isMaster);
        // A master seat never shows the ready badge, even when pl.isReady is set.
        if (!isMaster()) {
            setReady(pl.isReady);
        }
        setInvite(pl.isVisibleInvite);
        bkg_click_ava.setVisible(false);
        serverPos = pl.posServer;
        setSit(true);
        cardHand.removeAllCard();
        setSoBai(0);
        isSit = true;
        isPlaying = false;
        img_xoay.setVisible(false);
        ani_thang.setVisible(false);
        // Any floating delta left from an earlier occupant is stopped and hidden so it cannot
        // finish its animation on the new player.
        text_MD_small_am.setVisible(false);
        text_MD_small_duong.setVisible(false);
        text_MD_small_am.clearActions();
        text_MD_small_duong.clearActions();
        text_MD_small_am.setVisible(false);
        text_MD_small_duong.setVisible(false);
        // Pending hand actions are cleared, which includes a delayed resetData scheduled by
        // setCardHandInFinishGame.
        cardHand.clearActions();
        text_MD_small_am.clearActions();
        text_MD_small_duong.clearActions();
    }

    public void setSoBai(int soBai) {
        // A count of zero also empties the hand; any other value only updates and shows the badge.
        if (soBai == 0) {
            cardHand.removeAllCard();
            this.soBai.setVisible(false);
            this.soBai.setText("");
        } else {
            this.soBai.setText("" + soBai);
            this.soBai.setVisible(true);
        }
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean isMaster) {
        this.isMaster = isMaster;
        master.setVisible(isMaster);
    }

    public void setInvite(boolean isInvite) {
        btn_invite.setVisible(isInvite);
    }

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean isReady) {
        this.isReady = isReady;
        ready.setVisible(isReady);
    }

    public void setSit(boolean isSit) {
        this.isSit = isSit;
    }

    public void setCardHandInFinishGame(int[] cards) {
        // Only seated players get their final hand. Any running card animations are cancelled
        // first so they do not fight the new layout.
        if (isSit) {
            Vector2[] posNew = new Vector2[cards.length];
            for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                cardHand.getCardbyPos(i).clearActions();
            }
            cardHand.clearActions();
            // After 5 seconds the round result is cleared by resetData, unless a new game has
            // started by then (casinoStage.isStart).
            cardHand.addAction(sequence(delay(5), run(new Runnable() {
                @Override
                public void run() {
                    if (!casinoStage.isStart) {
                        resetData();
                    }
                }
            })));

            cardHand.setArrCard(cards, false, false, false);
            soBai.setVisible(false);
            // remember each card's final position, then slide it there from the origin
            for (int i = 0; i < cards.length; i++) {
                if (cardHand.getCardbyID(cards[i]) != null) {
                    posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
                } else {
                    posNew[i] = new Vector2(0, 0);
                }
            }

            for (int i = 0; i < cards.length; i++) {
                // Each found card jumps to the hand origin and slides back to its slot in 0.3
                // seconds. An id with no card keeps its (0, 0) placeholder and is skipped here.
                if (cardHand.getCardbyID(cards[i]) != null) {
                    cardHand.getCardbyID(cards[i]).setPosition(0, 0);
                    cardHand.getCardbyID(cards[i]).addAction(moveTo(posNew[i].x, posNew[i].y, 0.3f));
                }
            }


        }
    }

    public void setCardHand(int[] card, boolean isDearling, boolean inone, boolean isFlipCard) {
        // The count badge shows only when the cards are not being dealt and inone is true; for a
        // 13-card array it reads "13".
        if (isDearling == true) {
            soBai.setVisible(false);
        } else {
            if (inone == false) {
                soBai.setVisible(false);
            } else {
                soBai.setVisible(true);
                soBai.setText("" + card.length);
            }
        }
        cardHand.setArrCard(card, isDearling, inone, isFlipCard);
    }

    public void setReceiveTurnTime(long timeReceiveTurn) {
        // The timeReceiveTurn argument is not read here; act takes the turn length from
        // casinoStage.timeReceiveTurn.
        isTurn = true;
        dura = 0;
    }

    public void setRank(int rank) {
        // idTR picks the result art: rank 0 uses region 3, rank 1 uses region 1 and rank 5 uses
        // region 0. Ranks 2 to 4, and any rank outside 0 to 5, keep -1 and show no art. Win sounds
        // and the spinner go with ranks 1 and 5; loss sounds and setAllMo(true) go with ranks 0
        // and 2 to 4.
        int idTR = -1;
        switch (rank) {
            case 0:
                idTR = 3;
                if (pos == 0) BaseInfo.gI().startLostAudio();
                cardHand.setAllMo(true);
                break;

            case 1:
                idTR = 1;
                img_xoay.setVisible(true);
                if (pos == 0) BaseInfo.gI().startWinAudio();
                cardHand.setAllMo(false);
                break;

            case 2:
            case 3:
            case 4:
                if (pos == 0) BaseInfo.gI().startLostAudio();
                cardHand.setAllMo(true);
                break;

            case 5:
                idTR = 0;
                img_xoay.setVisible(true);
                if (pos == 0) BaseInfo.gI().startWinAudio();
                break;
        }
        _setRank(idTR);
        // Both hide timers are scheduled for every rank: the spinner hides after 10 seconds and
        // the result art after 2.5 seconds.
        img_xoay.addAction(sequence(delay(10), run(new Runnable() {
            @Override
            public void run() {
                img_xoay.setVisible(false);
            }
        })));
        ani_thang.addAction(sequence(delay(2.5f), run(new Runnable() {
            @Override
            public void run() {
                ani_thang.setVisible(false);
            }
        })));
    }

    public void _setRank(int rank) {
        // A negative id shows nothing. Otherwise the art is scaled to 0.75 on non-local seats,
        // centred on x = 0 and raised so its top sits 10 pixels above the frame's top.
        if (rank >= 0) {
            TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[rank]);
            ani_thang.setDrawable(textDraw);
            if (pos == 0) {
                ani_thang.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
            } else ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.75f, textDraw.getRegion().getRegionHeight() * 0.75f);
            ani_thang.setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
            ani_thang.setPosition(-ani_thang.getWidth() / 2, khung_avatar.getHeight() - ani_thang.getHeight() + 10);
            ani_thang.setVisible(true);
        }
    }

    public void setVisibleRank(boolean isVi) {
        ani_thang.setVisible(isVi);
        img_xoay.setVisible(isVi);
        // Hiding also resets the hand with setAllMo(false), which undoes what setRank does for
        // losing ranks.
        if(!isVi){
            ani_thang.setVisible(isVi);
            img_xoay.setVisible(isVi);
            cardHand.setAllMo(false);
        }
    }
    // add card


    public void addToCard(final ArrayCard arrC, int idCard, final boolean isDearling, boolean isTouch, boolean isSort) {
        // The card is added to arrC, but when isSort is set it is cardHand's full list that gets
        // sorted. Only the local seat applies that sorted order.
        arrC.addCard(idCard);
        if (isSort) {
            int temp[] = BrigdeToLogic.sort(cardHand.getArrCardAll());
            if (pos == 0) {
                cardHand.setArrCard(temp);
            }
        }
        Card card = arrC.getCardbyID(idCard);
        if (card == null) {
            // If the lookup by id finds nothing, the card added last is animated instead.
            card = arrC.getCardbyPos(arrC.getSize() - 1);
        }
        card.setVisible(true);
        final Card cardFN = card;
        if (isDearling) {
            BaseInfo.gI().startchiabaiAudio();
            cardFN.clearActions();
            float xEnd = cardFN.getX();
            float yEnd = cardFN.getY();
            // The deal starts from the screen centre, moved into arrC's coordinates by subtracting
            // the position of arrC's parent; this needs arrC to have a parent. After the move the
            // array re-adds all its cards.
            cardFN.setPosition((MainGame._WIDGTH / 2) - cardFN.getWidth() / 2 - arrC.getParent().getX(), MainGame._HEIGHT / 2 - cardFN.getHeight() / 2 - arrC.getParent().getY());
            cardFN.addAction(sequence(moveTo(xEnd, yEnd, Res.speedCard), run(new Runnable() {
                @Override
                public void run() {
                    arrC.reAddAllCard();
                }
            })));
        } else {
            cardFN.setVisible(true);
        }
    }


    public void addToCardFromCard(final ChanArrayCard arrCFrom, final ChanArrayCard arrCTo, int idCard, boolean isTouch) {
        ChanCard cardFrom = arrCFrom.getCardbyID(idCard);
        // Nothing moves when the source is empty. If idCard is not found, the first source card
        // gives the start position, but idCard is still the one removed and added.
        if (arrCFrom.getSize() != 0) {
            if (cardFrom == null) {
                cardFrom = arrCFrom.getCardbyPos(0);
            }
            // The start point is the source card's position plus this seat's position, then made
            // relative to the destination card's parent (below). The card then slides to its
            // laid-out slot at Res.speedCard.
            float xBegin = this.getX() + cardFrom.getX();
            float yBegin = this.getY() + cardFrom.getY();
            arrCFrom.removeCardByID(idCard);
            arrCTo.addCard(idCard);
            ChanCard card = arrCTo.getCardbyID(idCard);
            if (card == null) {
                card = arrCTo.getCardbyPos(arrCTo.getSize() - 1);
            }
            xBegin = xBegin - card.getParent().getX();
            yBegin = yBegin - card.getParent().getY();
            float xEnd = card.getX();
            float yEnd = card.getY();
            card.setPosition(xBegin, yBegin);
            card.addAction(moveTo(xEnd, yEnd, Res.speedCard));
        }
    }

    public void addToCardFromCard(final ArrayCard arrCFrom, final ArrayCard arrCTo, int idCard, boolean isTouch) {

    }

    public void addToCardHand(int card, boolean isTouch) {

    }

    public void resetData() {
        // Clears one round's visuals and ends the turn. It leaves seat state such as name, money,
        // master and ready untouched.
        this.cardHand.reSet();
        this.img_sap3chi.setVisible(false);
        cardHand.setAllMo(false);
        cardHand.removeAllCard();
        ani_thang.setVisible(false);
        img_xoay.setVisible(false);
        setTurn(false);
        if (sp_typeCard != null) sp_typeCard.setVisible(false);
        // This class never assigns cardHand3Cay, so it can be null here; any exception from these
        // two calls is ignored.
        try {
            cardHand3Cay.setAllMo(false);
            cardHand3Cay.removeAllCard();
        } catch (Exception e) {
        }
        action.setVisible(false);
        if (img_hand != null)
            img_hand.setVisible(false);
        if (lb_diemBacay != null)
            lb_diemBacay.setVisible(false);
    }


    public void setTextChat(String mess) {
        // Empty messages are dropped. Others show in the bubble and go into the stage's chat
        // history under full_name, marked as own when pos is 0.
        if (!mess.equals("")) {
            chat.setText(mess);
            boolean isMe = false;
            if (pos == 0) isMe = true;
            casinoStage.getHistoryChat().addChat(this.full_name,mess, isMe);
        }
    }

    protected void setDuoiVisible(boolean isVisible) {
        btn_duoi.setVisible(isVisible);
    }

    protected void setInfoVisible(boolean isVisible) {
        btn_info.setVisible(isVisible);
    }

    // 3Cay
    public void onEatCard(int card) {

    }

    public int[] getEatCard() {
        // Returns null in this class; only a subclass can supply the cards.
        return null;
    }

    // Phom
    public void setCardPhom(byte[][] phom) {

    }
    public byte[][] getAllCardPhom() {
        return null;
    }
    public void addCardPhom(byte[][] phom) {

    }

    //MAu Binh
    public void setLoaiBai(int type) {

    }

    public void setThangTrang(int type) {

    }

    public void setSoChip(int money) {
        // setSoChip and setMoneyChip both pass straight to the Chip with no other state change.
        chip.setSoChip(money);
    }

    public void setMoneyChip(int money) {
        chip.setMoneyChip(money);
    }


    public void flyMoney() {
        // Runs only while the chip stack is visible. It sets the chip count to zero and slides the
        // stack for 0.6 seconds to the screen centre, written in seat coordinates by subtracting
        // the seat position. At the end it goes back to (xChip, yChip) with a zero amount.
        if (chip.isVisible()) {
            setSoChip(0);
            chip.clearActions();
            chip.addAction(sequence(moveTo(MainGame._WIDGTH / 2 - getX(), MainGame._HEIGHT / 2 - getY(), 0.6f), run(new Runnable() {
                @Override
                public void run() {
                    chip.setPosition(xChip, yChip);
                    setMoneyChip(0);
                }
            })));
        }
    }

    public void setXepXong(int type) {
        // Only type 2 shows the badge; types 0 and 1 hide it, and any other value leaves it as it
        // is.
        if (type == 0)
            img_xepxong.setVisible(false);
        else if (type == 1)
            img_xepxong.setVisible(false);
        else if (type == 2)
            img_xepxong.setVisible(true);
    }

    // BACAY
    public void setDiem(String p) {
        // Works only when a subclass created lb_diemBacay. The text shows for 4 seconds, and
        // clearing actions first restarts that time on each call.
        if (lb_diemBacay != null) {
            lb_diemBacay.setText(p);
            lb_diemBacay.setVisible(true);
            lb_diemBacay.clearActions();
            lb_diemBacay.addAction(sequence(delay(4), run(new Runnable() {
                @Override
                public void run() {
                    lb_diemBacay.setVisible(false);
                }
            })));
        }
    }

}
