/*
 * A libGDX scene2d group that draws one seat at a card table: avatar and frame, name and money
 * labels, a turn timer, master and ready badges, the hand of cards, chips, a chat bubble and short
 * animations for results and money changes. The constructor builds the shared actors, shrinks them
 * to 75% for any seat other than pos 0, lays them out around the group origin placed at
 * casinoStage.posPlayer[pos], and adds them in an order that depends on the subclass. It ends with
 * setExit, so a new seat starts empty until CreateInfoPlayer fills it from a PlayerInfo. act
 * drives the timer and countdown audio each frame while isTurn is set, and resetData clears
 * per-hand state between games. Subclasses plug in through initCardHand, initPlayer and the empty
 * card hooks, and casinoStage supplies table-wide state such as masterID, isStart and
 * timeReceiveTurn.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.group.ChanArrayCard;
import obtator.zeratu.drboa.group.ChanCard;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.player.groups.Chat;
import obtator.zeratu.drboa.player.groups.Chip;
import obtator.zeratu.drboa.player.groups.TimerCircle;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;

public class ABSUser extends Group {

    public byte[][] allCardPhom;
    public Image ani_thangtrang;
    public ArrayCard cardHand;
    public ArrayCard cardHand3Cay;
    public ChanArrayCard cardHandChan;
    public ArrayCard[] cardMauBinh;
    public Card cardMauBinhTouch;
    public ArrayCard[] cardPhom;
    public int[][] cardhand_xepbai = null;
    public boolean isUserXepbai = false;
    public int[] card_win = new int[3];
    /**
     * Seat index on this client's screen. 0 is the local player's seat: it keeps full-size actors,
     * opens the player's own profile on click, and is the only seat that plays audio.
     */
    public int pos;
    public Image avatar;
    public Image khung_avatar;
    public Image khung_ten;
    public Image master;
    public Image ready;
    public int loaibai;
    public MyButton btn_invite;
    public Image bkg_click_ava;
    public Image img_xoay;
    public int id_xepbai = 0;
    public Label soBai;
    public Image img_xepxong;
    public Image ani_thang, img_sap3chi;
    public Label text_MD_small_duong, text_MD_small_am;
    public Image img_hand;
    public Label lb_diemBacay;
    public MyButton btn_duoi, btn_info;
    public boolean isVisibleXoay;
    /**
     * Seat index as the server numbers it. It starts equal to pos and is replaced by
     * PlayerInfo.posServer in CreateInfoPlayer.
     */
    public int serverPos;
    public byte gender;
    public Label lb_chip;
    public Image sp_typeCard;
    protected CasinoStage casinoStage;
    protected boolean isTurn, isMaster, isSit;
    String st_name = "";
    public String full_name = "";
    protected Image action;
    /**
     * Chip's resting position, read once at the end of the constructor. flyMoney snaps the chip
     * back here after sliding it to the screen centre.
     */
    protected float xChip, yChip;
    protected boolean isBoLuot;
    private TimerCircle timer;
    private Label name, money;
    private boolean isReady;
    /**
     * Last known balance. setMoney compares a new value against it to decide whether to float a
     * gain, a loss or nothing.
     */
    private int folowMoney;
    /**
     * Seconds elapsed in the current turn. act adds to it each frame, and it is zeroed when the
     * turn ends or setReceiveTurnTime starts a new one.
     */
    private float dura = 0;
    private boolean isPlaying;
    private Chat chat;
    public Chip chip;

    /**
     * pos must be a valid index into casinoStage.posPlayer. The group is placed there before the
     * casinoStage field is assigned, which is why the parameter is used directly.
     */
    public ABSUser(int pos, CasinoStage casinoStage) {
        setPosition(casinoStage.posPlayer[pos].x, casinoStage.posPlayer[pos].y);
        setPos(pos);
        this.casinoStage = casinoStage;
        serverPos = pos;
        avatar = new Image(ResourceManager.shared().atlasMain
                .findRegion("men_head1"));
        avatar.setTouchable(Touchable.disabled);
        khung_avatar = new Image(ResourceManager.shared().atlasMain
                .findRegion("ava_bg"));
        // The avatar is made square at the frame's width, so both scale together when the seat is
        // shrunk below.
        avatar.setSize(khung_avatar.getWidth(), khung_avatar.getWidth());
        khung_avatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The captured constructor pos decides the branch. If this is another seat and the
                // local player is the table master, the click toggles the kick/info popup. On the
                // local seat it opens the player's own profile. In every other case it asks the
                // server for the player's info and shows a waiting dialog.
                if (pos != 0 && BaseInfo.gI().mainInfo.idPlayer.equals(casinoStage.masterID)) {
                    bkg_click_ava.setVisible(!bkg_click_ava.isVisible());
                    setDuoiVisible(!btn_duoi.isVisible());
                    setInfoVisible(btn_info.isVisible() ? false : true);
                } else if (pos == 0) {
                    casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
                } else {
                    SendData.onViewInfoFriend(getName());
                    casinoStage.screen.dialogWaitting.onShow();
                }
            }
        });

        khung_ten = new Image(ResourceManager.shared().atlasMain
                .findRegion("khung_avatar_tensotien_to"));
        khung_ten.setTouchable(Touchable.disabled);

        timer = new TimerCircle(pos);
        timer.setTouchable(Touchable.disabled);
        btn_invite = new MyButton(ResourceManager.shared().atlasMain
                .findRegion("invite")) {
            @Override
            public void precessClicked() {
                // The waiting dialog goes up before the request is sent, so it covers the wait for
                // the invite list.
                casinoStage.screen.dialogWaitting.onShow();
                SendData.onGetListInvite();
            }
        };

        bkg_click_ava = new Image(ResourceManager.shared().atlasMain
                .findRegion("bkg_click_avatar"));
        bkg_click_ava.setVisible(false);

        btn_duoi = new MyButton(ResourceManager.shared().atlasMain
                .findRegion("popup_infongchoi_btn_close")) {
            @Override
            public void precessClicked() {
                // The kick request uses the login name from getName, not the display name. The
                // popup then closes.
                SendData.onKick(ABSUser.this.getName());
                bkg_click_ava.setVisible(false);
                setDuoiVisible(false);
                setInfoVisible(false);
            }
        };
        btn_info = new MyButton(ResourceManager.shared().atlasMain
                .findRegion("popup_infongchoi_btn_info")) {
            @Override
            public void precessClicked() {
                // Like the kick button, this closes the popup after sending the request.
                SendData.onViewInfoFriend(ABSUser.this.getName());
                bkg_click_ava.setVisible(false);
                setDuoiVisible(false);
                setInfoVisible(false);
            }
        };
        master = new Image(ResourceManager.shared().atlasMain
                .findRegion("master"));
        master.setTouchable(Touchable.disabled);
        ready = new Image(ResourceManager.shared().atlasMain
                .findRegion("ready"));
        ready.setTouchable(Touchable.disabled);
        Label.LabelStyle style = new Label.LabelStyle(
                ResourceManager.shared().font, Color.WHITE);
        name = new Label("", style);
        name.setWidth(khung_ten.getWidth());
        name.setAlignment(Align.center);
        name.setFontScale(0.7f);
        name.setTouchable(Touchable.disabled);

        money = new Label("", new Label.LabelStyle(
                ResourceManager.shared().font, Color.YELLOW));
        money.setWidth(khung_ten.getWidth());
        money.setAlignment(Align.center);
        money.setFontScale(0.7f);
        money.setTouchable(Touchable.disabled);

        // Seats other than the local one are drawn at 75%. Label widths are set again after the
        // scaling so the centred text still spans the smaller name frame. For example, a 100-wide
        // frame and avatar both become 75.
        if (pos != 0) {
            avatar.setSize(avatar.getWidth() * 0.75f, avatar.getHeight()
                    * 0.75f);
            khung_avatar.setSize(khung_avatar.getWidth() * 0.75f,
                    khung_avatar.getHeight() * 0.75f);
            khung_ten.setSize(khung_ten.getWidth() * 0.75f,
                    khung_ten.getHeight() * 0.75f);
            timer.setSize(timer.getWidth() * 0.75f, timer.getHeight() * 0.75f);
            name.setFontScale(0.53f);
            money.setFontScale(0.53f);
            name.setWidth(khung_ten.getWidth());
            money.setWidth(khung_ten.getWidth());
        }

        // Runs before any actor is added, because the add order, the soBai placement and setExit
        // all read cardHand. Since this call happens inside the superclass constructor, an
        // override runs before the subclass's own field initializers.
        initCardHand();

        Label.LabelStyle styleBLACK = new Label.LabelStyle(
                ResourceManager.shared().font, Color.WHITE);
        styleBLACK.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain
                .findRegion("texttypecard"));

        soBai = new Label("", styleBLACK);
        soBai.setFontScale(0.7f);
        soBai.setTouchable(Touchable.disabled);
        // The card-count label is sized relative to one card's width so it fits inside the corner
        // of the hand.
        soBai.setSize(Card._W() * 0.44f - 4, 17);
        soBai.setAlignment(Align.center);

        img_xepxong = new Image(ResourceManager.shared().atlasMain
                .findRegion("xepxong"));
        img_xepxong.setOrigin(img_xepxong.getWidth() / 2,
                img_xepxong.getHeight() / 2);
        img_xepxong.setTouchable(Touchable.disabled);

        img_xepxong.setScale(0.7f);
        // Type 0 hides the image, so it starts hidden.
        setXepXong(0);

        text_MD_small_duong = new Label("", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo,
                Color.WHITE));
        text_MD_small_am = new Label("", new Label.LabelStyle(ResourceManager.shared().fontMoneyVang,
                Color.WHITE));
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
        img_xoay = new Image(ResourceManager.shared().atlasMain
                .findRegion("xoay"));
        // 3600 degrees over 30 seconds is a steady 120 degrees per second, repeated forever. The
        // image is only seen while setRank or setVisibleRank shows it.
        img_xoay.addAction(Actions.forever(Actions.rotateBy(3600, 30)));
        img_xoay.setTouchable(Touchable.disabled);
        img_xoay.setOrigin(img_xoay.getWidth() / 2, img_xoay.getHeight() / 2);

        ani_thang = new Image(ResourceManager.shared().thangRegions[0]);
        ani_thang.setTouchable(Touchable.disabled);

        chat = new Chat();

        chip = new Chip();

        img_sap3chi = new Image(ResourceManager.shared().sap3ChiRegion);
        img_sap3chi.setOrigin(img_sap3chi.getWidth() / 2, img_sap3chi.getHeight() / 2);
        img_sap3chi.setScale(0.7f);

        // Every actor is placed relative to the group origin at x = 0. The avatar is centred
        // horizontally on it, and the frame is centred vertically around the avatar. For example,
        // with a frame 80 high and an avatar 75 high, the frame's y is -2.5.
        avatar.setPosition(-avatar.getWidth() / 2, 0);

        khung_avatar.setPosition(-khung_avatar.getWidth() / 2,
                -(khung_avatar.getHeight() - avatar.getHeight()) / 2);

        // The name frame is centred on the origin and lifted by 5.
        khung_ten.setPosition(-khung_ten.getWidth() / 2,
                -khung_ten.getHeight() / 2 + 5);

        // The local seat's larger labels need bigger offsets (40 and 20) than the scaled seats (30
        // and 15).
        if (pos == 0) {
            name.setPosition(khung_ten.getX(), khung_ten.getY() + 40);
            money.setPosition(khung_ten.getX(), khung_ten.getY() + 20);
        } else {
            name.setPosition(khung_ten.getX(), khung_ten.getY() + 30);
            money.setPosition(khung_ten.getX(), khung_ten.getY() + 15);
        }

        // The ready badge sits at the frame's top-right corner, inset by half the master badge's
        // size plus 15. The master badge takes the same spot, which is why CreateInfoPlayer only
        // shows ready for a seat that is not master.
        ready.setPosition(khung_avatar.getX() + khung_avatar.getWidth()
                        - master.getWidth() / 2 - 15, khung_avatar.getY()
                        + khung_avatar.getHeight() - master.getHeight() / 2 - 15
        );

        master.setPosition(ready.getX(), ready.getY());
        // The timer ring is centred on the frame, so it wraps the avatar.
        timer.setPosition(
                khung_avatar.getX() + khung_avatar.getWidth() / 2
                        - timer.getWidth() / 2,
                khung_avatar.getY() + khung_avatar.getHeight() / 2
                        - timer.getHeight() / 2);
        img_xoay.setPosition(-img_xoay.getWidth() / 2, khung_avatar.getHeight()
                / 2 - img_xoay.getHeight() / 2);

        action.setPosition(-action.getWidth() / 2, -action.getHeight() / 2);
        // The popup backdrop sits to the right of the frame's centre, and both buttons are placed
        // from its corner, so moving the backdrop moves them too.
        bkg_click_ava.setPosition(khung_avatar.getWidth() / 2 - 70,
                khung_avatar.getHeight() / 2 - bkg_click_ava.getHeight() / 2);
        btn_duoi.setPosition(bkg_click_ava.getX() + 70,
                bkg_click_ava.getY() + 15);
        btn_info.setPosition(btn_duoi.getX() + btn_duoi.getWidth() + 5,
                btn_duoi.getY());
        if (pos == 1 && this instanceof ChanPlayer4) {

        }
        btn_invite.setPosition(-btn_invite.getWidth() / 2, 0);

        chat.setPosition(-chat.getWidth() / 2, 65);

        img_xepxong.setPosition(-img_xepxong.getWidth() / 2, 0);

        img_sap3chi.setPosition(-img_sap3chi.getWidth() / 2, 20);

        // Actors added later draw on top. Each branch therefore fixes what covers what: the hand
        // relative to the avatar, and any actors that initPlayer adds between the frame group and
        // the cards.
        addActor(bkg_click_ava);
        addActor(img_xoay);
        if (!(this instanceof ChanPlayer4)) {
            // the local poker hand is drawn beneath the avatar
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
            initPlayer();
            // All other non-Chan seats add cardHand after initPlayer, so the cards draw over the
            // avatar frame.
            if (pos != 0 || !(this instanceof PokerPlayer5)) {
                addActor(cardHand);
            }
            // These two actors are only created outside this class, so they are added only when
            // initPlayer or a subclass has set them.
            if (lb_diemBacay != null)
                addActor(lb_diemBacay);

            if (img_hand != null)
                addActor(img_hand);
        } else {
            // For ChanPlayer4, the local seat puts cardHandChan below the avatar, while other
            // seats add it last so it draws on top.
            if (pos == 0) {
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
        }

        // PhomPlayer seats never show the card-count label.
        if (!(this instanceof PhomPlayer))
            addActor(soBai);

        // The overlays are added after the seat body so they draw over it. The kick and info
        // buttons go last so they sit on top for both drawing and clicks.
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

        // Read after initPlayer has run, so the label follows wherever cardHand ended up. It sits
        // 2 and 3 units inside the hand's lower-left corner.
        soBai.setPosition(cardHand.getX() + 2, cardHand.getY() + 3);
        xChip = chip.getX();
        yChip = chip.getY();
        // Hides everything and clears all state, so the seat starts empty.
        setExit();
    }

    public boolean isTurn() {
        return isTurn;
    }

    public void setTurn(boolean isTurn) {
        this.isTurn = isTurn;
    }

    @Override
    public String getName() {
        return st_name;
    }

    /**
     * st_name is the login name returned by getName and used for kick and info requests. full_name
     * is only for display. A full_name longer than 10 characters is cut to its first 10 plus "..":
     * for example, "abcdefghijkl" shows as "abcdefghij..".
     */
    public void setName(String name, String full_name) {
        this.st_name = name;
        this.full_name = full_name;
        String nameFN = "";
        if (full_name.length() > 10)
            nameFN = full_name.substring(0, 10) + "..";
        else
            nameFN = full_name;

        this.name.setText(nameFN);
    }

    /**
     * Sets the balance without the floating delta text, unlike setMoney.
     */
    public void setMoneyNonEff(int folowMoney) {
        this.folowMoney = folowMoney;
        money.setText("" + BaseInfo.formatMoneyWithIcon(folowMoney));
    }

    /**
     * The floating text shows the change from the previous balance. Going from 1000 to 1500 shows
     * "+500" in the duong label, and going from 1500 to 1200 shows "-300" in the am label. An
     * equal value shows nothing but still refreshes the text.
     */
    public void setMoney(int folowMoney) {
        int m = folowMoney - this.folowMoney;
        if (m > 0)
            setTextMDSmall("+" + BaseInfo.formatMoney(m), false);
        else if (m < 0)
            setTextMDSmall("-" + BaseInfo.formatMoney(-m), true);
        this.folowMoney = folowMoney;
        money.setText("" + BaseInfo.formatMoneyDetailWithIcon(folowMoney));
    }

    public int getFolowMoney() {
        return folowMoney;
    }

    protected void initCardHand() {
        // TLMN, MauBinh, Poker5 and Xam seats read card type 1, and all other seats read type 0.
        byte typeCard = MainScreen.getTypeCard(0);
        if (this instanceof TLMNPlayer || this instanceof MauBinhPlayer
                || this instanceof PokerPlayer5 || this instanceof XamPlayer) {
            typeCard = MainScreen.getTypeCard(1);
        }
        // The local seat and other seats differ only in the third and sixth ArrayCard arguments.
        if (pos == 0) {
            cardHand = new ArrayCard(1, 550, false, 13, false, true,
                    casinoStage.screen.game, typeCard);
        } else {
            cardHand = new ArrayCard(1, 550, true, 13, false, false,
                    casinoStage.screen.game, typeCard);
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The timer ring is shown only during this seat's turn.
        if (isTurn) {
            timer.setVisible(true);
            dura += delta;
            // Percent is elapsed time as a share of casinoStage.timeReceiveTurn. For example, with
            // timeReceiveTurn 20 and dura 16 it is 80, which is above 75, so the local seat starts
            // the countdown audio if the game has started. A timeReceiveTurn of 0 is guarded to a
            // fixed 1 to avoid dividing by zero. Once dura reaches BaseInfo.gI().timerTurnTable,
            // the ring stops updating.
            if (dura < BaseInfo.gI().timerTurnTable) {
                float percent;
                if (casinoStage.timeReceiveTurn == 0)
                    percent = 1;
                else
                    percent = (dura) * 100 / casinoStage.timeReceiveTurn;
                // Every band below 75 pauses the countdown, so the audio only runs in the last
                // quarter of the turn and only for the local seat.
                if (percent > 75) {
                    if (pos == 0 && casinoStage.isStart) {
                       BaseInfo.gI().startCountDownAudio();
                    }
                } else if (percent > 50) {
                    if (pos == 0 && BaseInfo.gI().media_countdown != null) {
                        BaseInfo.gI().media_countdown.pause();
                    }
                } else if (percent > 25) {
                    if (pos == 0 && BaseInfo.gI().media_countdown != null) {
                        BaseInfo.gI().media_countdown.pause();
                    }
                } else {
                    if (pos == 0 && BaseInfo.gI().media_countdown != null) {
                        BaseInfo.gI().media_countdown.pause();
                    }
                }
                timer.setPercentage(percent);
            }
            if (dura >= BaseInfo.gI().timerTurnTable) {
                if (pos == 0 && BaseInfo.gI().media_countdown != null) {
                   BaseInfo.gI().media_countdown.pause();
                }
            }
        } else {
            // Ending the turn resets the elapsed time, so the next turn starts from zero.
            dura = 0;
            if (pos == 0 && BaseInfo.gI().media_countdown != null) {
               BaseInfo.gI().media_countdown.pause();
            }
            timer.setVisible(false);
        }
    }

    protected void initPlayer() {

    }

    public void setSitPlayer(String Name, String Money) {
        khung_avatar.setVisible(true);
    }

    /**
     * A new drawable can carry a different size, so the avatar is resized to the square frame
     * width again.
     */
    public void setavatar(byte gender) {
        avatar.setDrawable(ResourceManager.shared().getAvatar(gender));
        avatar.setSize(khung_avatar.getWidth(), khung_avatar.getWidth());
    }

    /**
     * isAM picks the label drawn with fontMoneyVang, the one setMoney uses for losses. The other
     * label is hidden so only one shows at a time. clearActions makes a repeat call restart the
     * animation instead of stacking a second one.
     */
    public void setTextMDSmall(final String text, final boolean isAM) {
        if (isAM) {
            text_MD_small_duong.setVisible(false);
            text_MD_small_am.setVisible(true);
            text_MD_small_am.clearActions();
            text_MD_small_am.setText(text);
            // The text starts at y = -30, rises over 0.5 s to 110 (140 on the local seat), stays
            // for 3 s, then hides.
            text_MD_small_am.setPosition(khung_avatar.getX(), -30);
            float y = 110;
            if (pos == 0)
                y = 140;
            text_MD_small_am.addAction(Actions.sequence(
                    Actions.moveTo(text_MD_small_am.getX(), y, 0.5f),
                    Actions.delay(3f), Actions.run(new Runnable() {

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
            if (pos == 0)
                y = 140;
            text_MD_small_duong.addAction(Actions.sequence(
                    Actions.moveTo(text_MD_small_duong.getX(), y, 0.5f),
                    Actions.delay(3f), Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            text_MD_small_duong.setVisible(false);
                        }
                    })));
        }
    }

    public void setAction(int id) {
        // Only ids 0 to 8 are shown, and any other id is ignored. This means actionRegions must
        // hold at least 9 entries.
        if (id < 0 || id > 8)
            return;
        action.clearActions();
        action.setVisible(true);
        TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().actionRegions[id]);
        action.setDrawable(textDraw);
        // The image is sized to the region and centred horizontally. It then rises from y = -30 to
        // 70 over 1.2 s and hides.
        action.setSize(textDraw.getRegion().getRegionWidth(),
                textDraw.getRegion().getRegionHeight());
        action.setPosition(-action.getWidth() / 2, -30);

        action.addAction(Actions.sequence(Actions.moveTo(action.getX(), 70,
                1.2f), Actions.run(new Runnable() {

            @Override
            public void run() {
                action.setVisible(false);
            }
        })));
    }

    /**
     * Returns the seat to empty: every visual is hidden, both names are cleared so getName returns
     * "", chips and flags are reset, and all cards are removed. It ends with resetData, so
     * per-hand state is cleared as well.
     */
    public void setExit() {
        khung_ten.setVisible(false);
        img_sap3chi.setVisible(false);
        khung_avatar.setVisible(false);
        timer.setVisible(false);
        setName("", "");
        name.setVisible(false);
        action.setVisible(false);
        money.setVisible(false);
        master.setVisible(false);
        ready.setVisible(false);
        avatar.setVisible(false);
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
        // cardPhom is only set outside this class, so the melds are cleared only when it exists.
        if (cardPhom != null) {
            for (int i = 0; i < cardPhom.length; i++) {
                cardPhom[i].setAllMo(false);
                cardPhom[i].removeAllCard();
            }
        }
        resetData();
    }

    private void setGendel(byte gender) {
        setavatar(gender);
    }

    /**
     * Fills the seat from the server's player info. The balance is set directly, so no gain or
     * loss text appears. Leftover floating texts and hand actions are cancelled, which also drops
     * any pending delayed reset from setCardHandInFinishGame.
     */
    public void CreateInfoPlayer(PlayerInfo pl) {
        khung_avatar.setVisible(true);
        avatar.setVisible(true);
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
        // The master and ready badges share one position, so ready is only applied to a seat that
        // is not master.
        if (!isMaster())
            setReady(pl.isReady);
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
        text_MD_small_am.setVisible(false);
        text_MD_small_duong.setVisible(false);
        text_MD_small_am.clearActions();
        text_MD_small_duong.clearActions();
        text_MD_small_am.setVisible(false);
        text_MD_small_duong.setVisible(false);
        cardHand.clearActions();
        text_MD_small_am.clearActions();
        text_MD_small_duong.clearActions();
    }

    /**
     * Zero also removes every card from the hand, not just the label. Any other count shows that
     * number.
     */
    public void setSoBai(int soBai) {
        if (soBai == 0) {
            this.cardHand.removeAllCard();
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

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isSit() {
        return isSit;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setSit(boolean isSit) {
        this.isSit = isSit;
    }

    /**
     * Does nothing for an empty seat. It cancels running card animations and, after 5 s, clears
     * the hand unless a new game has started by then.
     */
    public void setCardHandInFinishGame(int[] cards) {
        if (isSit) {
            Vector2[] posNew = new Vector2[cards.length];

            for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                cardHand.getCardbyPos(i).clearActions();
            }

            cardHand.clearActions();

            cardHand.addAction(Actions.sequence(Actions.delay(5f),
                    Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            if (!casinoStage.isStart)
                                resetData();
                        }
                    })));
            // The cards are laid out first so each card's final position can be read. Each card is
            // then snapped to the hand's origin and slides back to that position over 0.3 s, which
            // fans the hand out from one corner. An id the hand cannot find gets a placeholder
            // position and no animation.
            cardHand.setArrCard(cards, false, false, false);
            soBai.setVisible(false);

            for (int i = 0; i < cards.length; i++) {
                if ((cardHand.getCardbyID(cards[i])) != null) {
                    posNew[i] =
                            new Vector2((cardHand.getCardbyID(cards[i]).getX()),
                                    (cardHand.getCardbyID(cards[i]).getY()));
                } else {
                    posNew[i] = new Vector2(0, 0);
                }
            }

            for (int i = 0; i < cards.length; i++) {
                if ((cardHand.getCardbyID(cards[i])) != null) {
                    cardHand.getCardbyID(cards[i]).setPosition(0, 0);
                    cardHand.getCardbyID(cards[i]).addAction(
                            Actions.moveTo(posNew[i].x, posNew[i].y, 0.3f));
                }
            }

        }
    }

    public void setCardHand(int[] card, boolean isDearling, boolean inone,
                            final boolean isFlipCard) {

        // The count label is shown only when the cards are not being dealt and inone is set, and
        // it then shows card.length.
        if (isDearling) {
            soBai.setVisible(false);
        } else if (!inone) {
            soBai.setVisible(false);
        } else {
            soBai.setVisible(true);
            soBai.setText("" + card.length);
        }

        cardHand.setArrCard(card, isDearling, inone, isFlipCard);
    }

    public void setReceiveTurnTime(long timeReceiveTurn) {
        // Marks this seat's turn and restarts the elapsed time that act measures.
        this.isTurn = true;
        dura = 0;
    }

    public void setRank(int rank) {
        // Result codes map to winning images: 0 uses region 3 and 1 uses region 1, each with the
        // lose or win sound. 2 to 4 keep idTR at -1, so no image appears, and the hand is dimmed
        // with setAllMo(true). 5 uses region 0 with the win sound. Any other code changes nothing
        // except the timers below. Sounds play on the local seat only.
        int idTR = -1;
        switch (rank) {
            case 0:
                idTR = 3;
                if (pos == 0) {
                   BaseInfo.gI().startLostAudio();
                }
                cardHand.setAllMo(true);
                break;
            case 1:
                idTR = 1;
                img_xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                cardHand.setAllMo(false);
                break;
            case 2:
            case 3:
            case 4:
                if (pos == 0) {
                   BaseInfo.gI().startLostAudio();
                }
                cardHand.setAllMo(true);
                break;
            case 5:
                idTR = 0;
                img_xoay.setVisible(true);
                if (pos == 0) {
                   BaseInfo.gI().startWinAudio();
                }
                break;

            default:
                break;
        }

        _setRank(idTR);
        // The timers hide the spinning glow after 10 s and the result image after 2.5 s. The
        // rotation set in the constructor keeps running alongside them.
        img_xoay.addAction(Actions.sequence(Actions.delay(10),
                Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        img_xoay.setVisible(false);
                    }
                })));
        ani_thang.addAction(Actions.sequence(Actions.delay(2.5f),
                Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        ani_thang.setVisible(false);
                    }
                })));
    }

    /**
     * A negative value means no image. The local seat draws the region at full size and other
     * seats at 75%. The image is centred on x and its top sits 10 above the frame top. For
     * example, a frame 75 high and an image 45 high give y = 40.
     */
    public void _setRank(int rank) {
        if (rank < 0)
            return;
        TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[rank]);
        ani_thang.setDrawable(textDraw);
        if (pos == 0)
            ani_thang.setSize(textDraw.getRegion().getRegionWidth(), textDraw
                    .getRegion().getRegionHeight());
        else
            ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.75f,
                    textDraw.getRegion().getRegionHeight() * 0.75f);
        ani_thang
                .setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
        ani_thang.setPosition(-ani_thang.getWidth() / 2,
                khung_avatar.getHeight() - ani_thang.getHeight() + 10);
        ani_thang.setVisible(true);
    }

    public void setVisibleRank(boolean isVi) {
        ani_thang.setVisible(isVi);
        img_xoay.setVisible(isVi);
        // Hiding the result also undims the hand that setRank may have dimmed.
        if (!isVi) {
            ani_thang.setVisible(false);
            img_xoay.setVisible(false);
            cardHand.setAllMo(false);
        }

    }

    public void addToCard(ArrayCard arrC, int idCard, boolean isDearling,
                          boolean isTouch, boolean isSort) {
        arrC.addCard(idCard);

        // Sorting always reads cardHand, whatever arrC is, and the sorted order is applied only on
        // the local seat.
        if (isSort) {
            int temp[] = BrigdeToLogic.sort(cardHand.getArrCardAll());
            if (pos == 0)
                cardHand.setArrCard(temp);
        }

        Card card = arrC.getCardbyID(idCard);

        // If the id is not found, for example a card the hand stores differently, the card at the
        // last position is animated instead.
        if (card == null) {
            card = arrC.getCardbyPos(arrC.getSize() - 1);
        }

        card.setVisible(true);
        final Card cardFN = card;
        final ArrayCard arrCFN = arrC;
        // The card's laid-out position is kept as the target. The card is then moved to the screen
        // centre, and subtracting arrC's parent position turns that centre into the parent's local
        // coordinates. It flies in at Res.speedCard, and reAddAllCard runs once it lands.
        if (isDearling) {
            BaseInfo.gI().startchiabaiAudio();
            cardFN.clearActions();
            final float xEnd = cardFN.getX();
            final float yEnd = cardFN.getY();
            cardFN.setPosition(
                    (MainGame._WIDGTH / 2) - cardFN.getWidth() / 2
                            - arrC.getParent().getX(), MainGame._HEIGHT / 2
                            - cardFN.getHeight() / 2 - arrC.getParent().getY());
            cardFN.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd,
                    Res.speedCard), Actions.run(new Runnable() {

                @Override
                public void run() {
                    arrCFN.reAddAllCard();
                }
            })));

        } else {
            cardFN.setVisible(true);
        }
    }

    public void addToCardFromCard(ChanArrayCard arrCFrom, ChanArrayCard arrCTo,
                                  int idCard, boolean isTouch) {

        // The lookup runs before the empty check, but the result is only used after the check
        // passes. An empty source returns with no change.
        ChanCard cardFrom = arrCFrom.getCardbyID(idCard);

        if (arrCFrom.getSize() == 0)
            return;

        if (cardFrom == null) {
            cardFrom = arrCFrom.getCardbyPos(0);
        }

        float xBegin, yBegin, xEnd, yEnd;
        // The start point is the source card's position plus this seat's position. After the card
        // moves to the destination, the destination parent's position is subtracted, so the card
        // appears to fly from where it was to its new slot.
        xBegin = this.getX() + cardFrom.getX();
        yBegin = this.getY() + cardFrom.getY();
        arrCFrom.removeCardByID(idCard);
        arrCTo.addCard(idCard);
        ChanCard card = arrCTo.getCardbyID(idCard);

        if (card == null) {
            card = arrCTo.getCardbyPos(arrCTo.getSize() - 1);
        }

        xBegin -= card.getParent().getX();
        yBegin -= card.getParent().getY();

        xEnd = card.getX();
        yEnd = card.getY();
        card.setPosition(xBegin, yBegin);
        card.addAction(Actions.moveTo(xEnd, yEnd, Res.speedCard));
    }

    public void addToCardFromCard(ArrayCard arrCFrom, ArrayCard arrCTo, int idCard, boolean isTouch) {

    }

    public void addToCardHand(int card, boolean isTouch) {

    }

    /**
     * Clears per-hand state only. The player's name, money and badges stay, so this runs both at
     * the end of a game and from setExit.
     */
    public void resetData() {
        cardHand.reSet();
        img_sap3chi.setVisible(false);
        cardHand.setAllMo(false);
        cardHand.removeAllCard();
        ani_thang.setVisible(false);
        img_xoay.setVisible(false);
        setTurn(false);
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
        // cardHand3Cay is never assigned in this class. When it is null, the catch swallows the
        // resulting exception and the reset continues.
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
        // An empty message is ignored. Otherwise the bubble shows it, and the chat history records
        // it under full_name, marked as the player's own when pos is 0.
        if (!mess.equals("")) {
            chat.setText(mess);
            boolean isMe = false;
            if (pos == 0)
                isMe = true;
            casinoStage.getHistoryChat().addChat(full_name, mess, isMe);
        }
    }

    protected void setDuoiVisible(boolean isVisible) {
        btn_duoi.setVisible(isVisible);
    }

    protected void setInfoVisible(boolean isVisible) {
        btn_info.setVisible(isVisible);
    }

    /**
     * These phom and card-eating hooks do nothing here, and the two getters return null, so
     * callers must expect null unless a subclass supplies them.
     */
    public void onEatCard(int card) {

    }

    public int[] getEatCard() {
        return null;
    }

    public void setCardPhom(byte[][] phom) {

    }

    public byte[][] getAllCardPhom() {
        return null;
    }

    public void addCardPhom(byte[][] phom) {

    }

    public void setLoaiBai(int type) {

    }

    public void setThangTrang(int type) {

    }

    public int getMoneyChip() {
        return chip.getMoneyChip();
    }

    public void setSoChip(int money) {
        chip.setSoChip(money);
    }

    public void setMoneyChip(int money) {
        chip.setMoneyChip(money);
    }

    public void flyMoney() {
        // Only a visible chip flies. The target is the screen centre minus this group's position,
        // because the chip is a child of the group. For example, with the seat at (200, 100) and a
        // centre of (640, 360), the chip moves to (440, 260) over 0.6 s, then snaps back to xChip
        // and yChip with its money zeroed.
        if (chip.isVisible()) {
            setSoChip(0);
            chip.clearActions();
            chip.addAction(Actions.sequence(
                    Actions.moveTo(MainGame._WIDGTH / 2 - getX(),
                            MainGame._HEIGHT / 2 - getY(), 0.6f),
                    Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            chip.setPosition(xChip, yChip);
                            setMoneyChip(0);
                        }
                    })));
        }
    }

    public void setXepXong(int type) {
        // Only type 2 shows the image. Types 0 and 1 hide it, and any other value leaves it
        // unchanged.
        if (type == 0) {
            img_xepxong.setVisible(false);
        } else if (type == 1) {
            img_xepxong.setVisible(false);
        } else if (type == 2) {
            img_xepxong.setVisible(true);
        }
    }

    public void setDiem(String p) {
        // Does nothing unless lb_diemBacay has been created. clearActions restarts the 4 s hide
        // timer, so a new score stays up for the full 4 s.
        if (lb_diemBacay != null) {
            lb_diemBacay.setText(p);
            lb_diemBacay.setVisible(true);
            lb_diemBacay.clearActions();
            lb_diemBacay.addAction(Actions.sequence(Actions.delay(4),
                    Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            lb_diemBacay.setVisible(false);
                        }
                    })));
        }
    }
}
