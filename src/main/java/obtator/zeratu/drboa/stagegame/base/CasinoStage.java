/*
 * Base scene2d stage for the card-table screens. It builds the shared table chrome (background,
 * table sprite, stake label, top and side buttons, countdown bar, focus arrow) and keeps an array
 * of seat views in which slot 0 is the local player. Server messages reach the handler methods,
 * which read fields in a fixed order and map each nickname to a seat through getPlayer, so every
 * read order must match what the server writes. Join, start, turn, fire, finish and money handlers
 * update the seats and the shared BaseInfo state, while empty or abstract hooks let each game
 * subclass add its own layout and rules. The constructor calls overridable init methods, so a
 * subclass's overrides run before that subclass's own field initializers.
 */
package obtator.zeratu.drboa.stagegame.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.io.IOException;
import java.util.Vector;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.InfoWin;
import obtator.zeratu.drboa.components.InfoWinTo;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.HistoryChat;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.ABSUser;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.casino.ChanStage4;
import obtator.zeratu.drboa.stagegame.casino.Joker17Stage;
import obtator.zeratu.drboa.stagegame.casino.MauBinhStage;
import obtator.zeratu.drboa.stagegame.casino.PhomStage;
import obtator.zeratu.drboa.stagegame.casino.PhomStage2;
import obtator.zeratu.drboa.stagegame.casino.TLMNStage;
import obtator.zeratu.drboa.stagegame.casino.TLMNStage2;
import obtator.zeratu.drboa.stagegame.casino.XamStage;
import obtator.zeratu.drboa.stagegame.casino.XamStage2;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.ScreenshotFactory;

public abstract class CasinoStage extends GameStage {

    public boolean isPlaying = false;
    /**
     * Seat views. Slot 0 holds the local player and the other slots hold opponents rotated by
     * server position (see setPlayerInfo). Most seat loops run to nUsers without a null check, so
     * initPlayer must fill the first nUsers entries.
     */
    public ABSUser[] players;
    public ArrayCard cardTable;
    /**
     * Display names of the rule modes, indexed by the rule byte from the join message; only
     * indexes 0 and 1 exist.
     */
    protected String[] rules = {"TẬP SỰ", "NÂNG CAO"};
    /**
     * Screen anchor for each seat slot, filled by initPos for the seat counts it supports.
     */
    public Vector2[] posPlayer;
    protected boolean finishTurn;
    /**
     * Within setTurn this briefly holds the turn start in milliseconds, but both setTurn overloads
     * end by storing BaseInfo's turn length here instead.
     */
    public long timeReceiveTurn;
    protected int turntime = 30;
    protected String turnName = "";
    public float xCenter;
    public Sprite table;
    protected boolean isReceiveInFoWinPlayer = false;
    protected Image nine;
    protected Image nine2;
    public Sprite sp_background;
    public Sprite sp_bottom;
    public ArrayCard tableArrCard1;
    public ArrayCard tableArrCard2;
    /**
     * -1 means no previous card or player; both are reset to -1 at game start and at game finish.
     */
    public int preCard = -1;
    public int prevPlayer = -1;
    /**
     * Number of seat slots that the seat loops walk, and the modulus used when rotating server
     * positions into local slots.
     */
    public int nUsers = 4;
    public int[] tableArrCard;
    public boolean isExit;
    public boolean isStart;
    public byte rule;
    /**
     * Last mode passed to changeBackButton.
     */
    byte typeBack;

    /**
     * Nickname of the last player who fired cards; cleared while the finish message is processed.
     */
    protected String nickFire = "";
    protected int count = 1;
    protected Label luatChoi;
    protected Label lblTableName;
    public String masterID;
    public MyButton btnNapxu;
    public MyButton btn_caption;
    public MyButton btnSetting;
    public MyButton btn_Exit;
    public MyButton btn_Chat;
    /**
     * Lock button plus its checkmark overlay, hidden until setMaster finds that the local player
     * is master.
     */
    public Group groupKhoa;
    public MyButton btn_Khoa;
    private Image checkKhoa;
    public MyButton btn_Ketqua;

    /**
     * Bobbing arrow that setFocus places over a button; added last in the constructor so it draws
     * above every actor added before it.
     */
    public Image img_focus;

    public CasinoStage(MainScreen screen) {
        super(screen);
        sp_background = new Sprite(ResourceManager.shared().background2);
        sp_background.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        sp_bottom = new Sprite(ResourceManager.shared().atlasMain.findRegion("bottom_bar"));
        // The table sprite must exist before the first draw, which calls drawBan on it.
        initBan();
        Image bkg_muccuoc = new Image(ResourceManager.shared().atlasMain.findRegion("gameplay_muccuoc_bg"));
        bkg_muccuoc.setPosition(80, MainGame._HEIGHT - bkg_muccuoc.getHeight() - 10);
        bkg_muccuoc.setTouchable(Touchable.disabled);
        addActor(bkg_muccuoc);

        lblTableName = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblTableName.setPosition(bkg_muccuoc.getX() + 10, bkg_muccuoc.getY() + 25);
        lblTableName.setTouchable(Touchable.disabled);
        lblTableName.setFontScale(0.6f);
        addActor(lblTableName);

        luatChoi = new Label(rules[0], new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
        luatChoi.setPosition(bkg_muccuoc.getX() + 10, bkg_muccuoc.getY() - 30);
        luatChoi.setAlignment(Align.left);
        luatChoi.setTouchable(Touchable.disabled);
        luatChoi.setFontScale(0.8f);
        // The rule label is added to the stage only for ChanStage4; the other stages still update
        // its text through setLuatChoi, but it is not shown.
        if (this instanceof ChanStage4) {
            addActor(luatChoi);
        }
        btnNapxu = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_naptien")) {
            @Override
            public void precessClicked() {
                screen.dialogNapTien.onShow();
            }
        };

        btn_caption = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_chupanh")) {
            @Override
            public void precessClicked() {
                // The button stays untouchable until the screenshot handler reports completion, so
                // a second capture cannot start while one is pending. It is re-enabled inside
                // postRunnable, so the actor change and the toast run on the render thread.
                btn_caption.setTouchable(Touchable.disabled);
                ScreenshotFactory.saveScreenshot("ID Match", new ScreenshotFactory.ScreenshotHandler() {
                    @Override
                    public void onComplete(final String location) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                btn_caption.setTouchable(Touchable.enabled);
                                screen.toast.showToast("Ảnh được lưu trong thư mục " + location);
                            }
                        });
                    }
                });
            }
        };

        btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("setting1")) {
            @Override
            public void precessClicked() {
                screen.dialogSetting.onShow();
            }
        };

        btn_Exit = new MyButton(ResourceManager.shared().atlasMain.findRegion("thoat1")) {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                SendData.onOutTable();
            }
        };

        btn_Chat = new MyButton(ResourceManager.shared().atlasMain.findRegion("chat")) {
            @Override
            public void precessClicked() {
                screen.dialogCauThoai.onShow(screen.game.gameID);
            }
        };

        groupKhoa = new Group();
        btn_Khoa = new MyButton(ResourceManager.shared().atlasMain.findRegion("khoa1")) {
            @Override
            public void precessClicked() {
                // The checkmark's visibility is the lock state. Unlocking sends an empty password
                // and locking sends the fixed string "khoa", and the overlay flips before the
                // request is sent.
                if (checkKhoa.isVisible()) {
                    checkKhoa.setVisible(false);
                    SendData.onSetTblPass("");
                } else {
                    checkKhoa.setVisible(true);
                    SendData.onSetTblPass("khoa");
                }
            }
        };
        groupKhoa.addActor(btn_Khoa);
        // checkKhoa is assigned after the button that reads it is built; the click handler only
        // reads it when the button is clicked.
        checkKhoa = new Image(ResourceManager.shared().atlasMain.findRegion("khoa2"));
        checkKhoa.setVisible(false);
        checkKhoa.setTouchable(Touchable.disabled);
        groupKhoa.addActor(checkKhoa);
        groupKhoa.setWidth(btn_Khoa.getWidth());
        groupKhoa.setHeight(btn_Khoa.getHeight());
        groupKhoa.setVisible(false);

        btn_Ketqua = new MyButton(ResourceManager.shared().atlasMain.findRegion("ketqua")) {
            @Override
            public void precessClicked() {
                screen.dialogKetQua.onShow(BaseInfo.gI().infoWin);
            }
        };

        img_focus = new Image(ResourceManager.shared().atlasMain.findRegion("gameplay_arrow"));
        img_focus.setTouchable(Touchable.disabled);
        img_focus.setY(70);
        // Exit sits at the top-left, with its top offset based on btnNapxu's height. The lock
        // group sits to its right, settings sits flush right, top-up sits left of settings, and
        // the screenshot button sits left of top-up, spaced by btnNapxu's width. Chat is centered
        // on the left edge, with results directly above it.
        btn_Exit.setPosition(5, MainGame._HEIGHT - btnNapxu.getHeight() - 5);
        groupKhoa.setPosition(btn_Exit.getX() + btn_Exit.getWidth() + 5, btn_Exit.getY());
        btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth(), btn_Exit.getY());
        btnNapxu.setPosition(btnSetting.getX() - btnNapxu.getWidth(), btn_Exit.getY() + 1);
        btn_caption.setPosition(btnNapxu.getX() - btnNapxu.getWidth(), btn_Exit.getY() + 1);
        btn_Chat.setPosition(0, MainGame._HEIGHT / 2 - btn_Chat.getHeight() / 2);
        btn_Ketqua.setPosition(btn_Chat.getX(), btn_Chat.getY() + btn_Chat.getHeight());

        addActor(btnNapxu);
        addActor(btn_caption);
        addActor(btnSetting);
        addActor(btn_Exit);
        addActor(btn_Chat);
        addActor(btn_Ketqua);
        // Only a PhomStage that is neither a XamStage nor a TLMNStage builds its card table before
        // its seats; every other stage builds its seats first.
        if (!(this instanceof XamStage) && !(this instanceof TLMNStage) && (this instanceof PhomStage)) {
            initCardTable();
            initPlayer();
        } else {
            initPlayer();
            initCardTable();
        }
        addButton();
        initOther();
        addActor(img_focus);
    }

    public HistoryChat getHistoryChat() {
        return screen.dialogCauThoai.getHistoryChat();
    }

    protected void initOther() {

    }

    protected void addButton() {
        // nine2 is the background bar: 20% of the screen width, centered, 100 px above the middle.
        // nine is the shrinking fill drawn over it from the same origin. Both stay hidden until
        // onTimeAuToStart.
        nine = new Image(ResourceManager.shared().atlasMain.createPatch("bar2"));
        nine2 = new Image(ResourceManager.shared().atlasMain.createPatch("bar1"));
        nine2.setWidth(0.2f * MainGame._WIDGTH);
        nine2.setPosition(MainGame._WIDGTH / 2 - nine2.getWidth() / 2, MainGame._HEIGHT / 2 + 100);
        nine.setPosition(nine2.getX(), nine2.getY());

        addActor(nine2);
        addActor(nine);
        nine.setVisible(false);
        nine2.setVisible(false);
    }

    public void disableAllBtnTable() {

    }

    protected void initCardTable() {

    }

    public abstract void initPlayer();

    public abstract void onJoinTableSuccess(String master);

    public abstract void setMasterSecond(String nick);

    /**
     * Exits the first seat whose name matches. Null slots are skipped, and an unknown name changes
     * nothing.
     */
    public void removePlayer(String userinfo) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i] != null) {
                if (players[i].getName().equals(userinfo)) {
                    players[i].setExit();
                    break;
                }
            }
        }
    }

    /**
     * First looks for a seated player with this nick. If none matches, it returns the first empty
     * slot, and if every slot is taken it returns 0. For example, with slots 0 and 1 seated and an
     * unknown nick, the result is 2, so callers writing through players[getPlayer(nick)] then
     * touch that empty seat.
     */
    public int getPlayer(String nick) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isSit()) {
                if (players[i].getName().equals(nick)) {
                    return i;
                }
            }
        }
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                return i;
            }
        }
        return 0;
    }

    public void onJoinTableSuccess(Message message) {
        try {
            // resetData already exits every seat; the loop below repeats this before new seat data
            // is applied.
            resetData();
            for (int i = 0; i < players.length; i++) {
                players[i].setExit();
            }
            // Read order: rule byte, master nick, player count byte, turn time int, playing flag,
            // min and max stake ints, then one record per player.
            rule = message.reader().readByte();
            setLuatChoi(rule);
            String master = message.reader().readUTF();
            masterID = master;
            int len = message.reader().readByte();
            BaseInfo.gI().timerTurnTable = message.reader().readInt();
            isPlaying = message.reader().readBoolean();
            BaseInfo.gI().currentMinMoney = message.reader().readInt();
            BaseInfo.gI().currentMaxMoney = message.reader().readInt();
            PlayerInfo[] pl = new PlayerInfo[len];
            // Server position of the local player; it becomes the offset that rotates every other
            // player into a local slot.
            int indexmy = 0;
            for (int i = 0; i < len; i++) {
                String name = message.reader().readUTF();
                int isPos = message.reader().readByte();
                int money = message.reader().readInt();
                byte gender = message.reader().readByte();
                boolean ready = message.reader().readBoolean();
                int folowMoney = message.reader().readInt();
                String full_name = message.reader().readUTF();
                String url_avatar = message.reader().readUTF();
                pl[i] = new PlayerInfo();
                pl[i].name = name;
                pl[i].posServer = isPos;
                pl[i].money = money;
                pl[i].gender = gender;
                pl[i].folowMoney = folowMoney;
                pl[i].full_name = full_name;
                pl[i].url_avatar = url_avatar;
                // The master gets isMaster, and only non-masters take the ready flag, so the
                // master's seat never shows ready from this message.
                if (pl[i].name.equals(master)) {
                    pl[i].isMaster = true;
                    if (pl[i].name.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                        pl[i].isVisibleInvite = true;
                    } else {
                        pl[i].isVisibleInvite = false;
                    }

                } else {
                    pl[i].isReady = ready;
                }
                // The local player always goes to slot 0 and never shows the invite marker, even
                // when it is the master and the branch above set the marker true.
                if (pl[i].name.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                    pl[i].isVisibleInvite = false;
                    players[0].CreateInfoPlayer(pl[i]);
                    indexmy = pl[i].posServer;
                }
            }
            // At this point only slot 0 can be seated, so every other slot shows the invite marker
            // until setPlayerInfo below clears it for occupied seats.
            for (int i = 1; i < nUsers; i++) {
                if (!players[i].isSit()) {
                    players[i]
                            .setInvite(true);

                }
            }
            // The local player, already placed in slot 0, is skipped by name.
            for (int i = 0; i < len; i++) {
                if (!pl[i].name.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                    setPlayerInfo(pl[i], indexmy);
                }
            }
            // Subclass hook, run after the seats are filled and before the table label is set.
            onJoinTableSuccess(master);
            setTableName(BaseInfo.gI().nameTale, BaseInfo.gI().idTable, BaseInfo.gI().moneyTable);
            screen.dialogWaitting.onHide();
        } catch (IOException ex) {
            // On a read error the remaining steps, including hiding the waiting dialog, are
            // skipped.
            ex.printStackTrace();
        }
    }

    public void resetData() {
        // Clears every seat, hides the countdown bars and focus arrow, and restores the normal
        // back button (mode 0).
        for (int i = 0; i < players.length; i++) {
            players[i].setExit();
        }
        disableAllBtnTable();
        nine.setVisible(false);
        nine2.setVisible(false);
        img_focus.setVisible(false);
        changeBackButton((byte) 0);
    }

    public void setPlayerInfo(PlayerInfo pl, int start) {
        if (players != null) {
            // Rotates the server position so the local player is at 0. With nUsers 4 and the local
            // player at server position 2, server position 1 gives -1 + 4 = 3, and server position
            // 3 gives 1. Only one wrap is added, so both positions must lie in 0..nUsers-1.
            int pos = pl.posServer - start;
            if (pos < 0) {
                pos += nUsers;
            }
            players[pos].CreateInfoPlayer(pl);
            players[pos].setInvite(false);
        }
    }

    public void setMaster(String nick) {
        // masterID is updated even when players is null, and setMasterSecond is always called
        // last.
        masterID = nick;
        if (players != null) {
            for (int i = 0; i < nUsers; i++) {
                if (players[i] != null) {
                    if (players[i].getName().equals(nick)) {
                        players[i].setMaster(true);
                        // When the local player is master, the lock group appears and every slot
                        // from 1 up shows invite; otherwise the invite markers are hidden. The
                        // master's ready flag is always cleared.
                        if (players[i].getName().equals(BaseInfo.gI().mainInfo.idPlayer)) {
                            groupKhoa.setVisible(true);
                            for (int j = 1; j < nUsers; j++) {
                                players[j].setInvite(true);
                            }
                        } else {
                            for (int j = 1; j < nUsers; j++) {
                                players[j].setInvite(false);

                            }
                        }
                        players[i].setReady(false);
                    } else {
                        players[i].setMaster(false);
                    }
                }
            }
        }
        setMasterSecond(nick);
    }

    protected void initBan() {
        // Centers the table sprite on screen, 10 px below the middle.
        table = new Sprite(ResourceManager.shared().banphom);
        table.setPosition(MainGame._WIDGTH / 2 - table.getWidth() / 2, MainGame._HEIGHT / 2 - table.getHeight() / 2
                - 10);
    }

    /**
     * init vi tri cua nguoi Quy uoc vi tri 0; local player mac dinh vi tri 0 ,
     * chieu theo chieu kim dong ho
     */
    public void initPos() {
        // Each supported seat count gets fixed anchors around a 580 x 270 table area. With 4
        // seats, slot 1 is at x = width/2 + 290 + wAva/2 and mid-height, slot 2 is 10 px above the
        // table's top edge, and slot 3 mirrors slot 1. For any other nUsers value, the entries
        // stay null.
        posPlayer = new Vector2[nUsers];
        float hBar = 64f;
        float hAva = ResourceManager.shared().atlasMain.findRegion("khungavatar2").getRegionHeight();
        float wAva = ResourceManager.shared().atlasMain.findRegion("khungavatar2").getRegionWidth();
        xCenter = MainGame._WIDGTH / 2;
        // hTable : cua ban
        float wTable = 580;
        float hTable = 270;
        if (nUsers == 2) {
            posPlayer[0] = new Vector2(MainGame._WIDGTH / 2, 30);
            posPlayer[1] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + hTable / 2 + 20);
            // Subclass-specific overrides replace the anchors set just above for the same seat
            // count.
            if ((this instanceof TLMNStage2) || (this instanceof XamStage2) || (this instanceof PhomStage2)) {
                posPlayer[0] = new Vector2(wAva, 30);
                posPlayer[1] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + hTable / 2 + 10);
            }
            if (this instanceof Joker17Stage) {
                posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 200, hAva / 3 + hBar);
                posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 300, MainGame._HEIGHT / 2 + 50);
            }
        } else if (nUsers == 4) {
            posPlayer[0] = new Vector2(wAva, 30);
            posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2 + wAva / 2, MainGame._HEIGHT / 2);
            posPlayer[2] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + hTable / 2 + 10);
            posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2 - wAva / 2, MainGame._HEIGHT / 2);
            if (this instanceof ChanStage4) {
                posPlayer[0] = new Vector2(MainGame._WIDGTH / 2, 30);
                posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2 + wAva - 20, MainGame._HEIGHT / 2);
                posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2 - wAva + 20, MainGame._HEIGHT / 2);
            }
            if (this instanceof MauBinhStage) {
                posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 170, 30);
            }
        } else if (nUsers == 5) {
            posPlayer[0] = new Vector2(MainGame._WIDGTH / 2, 30);
            posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2, MainGame._HEIGHT / 2 - hTable / 2 + 20);
            posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2, MainGame._HEIGHT / 2 + hTable / 2 - 50);
            posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2, MainGame._HEIGHT / 2 + hTable / 2 - 50);
            posPlayer[4] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2, MainGame._HEIGHT / 2 - hTable / 2 + 20);
        } else if (nUsers == 6) {
            posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 170, MainGame._HEIGHT / 2 - hTable / 2 - hAva / 3);
            posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 170, MainGame._HEIGHT / 2 - hTable / 2 - hAva / 3);
            posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2, MainGame._HEIGHT / 2 - 30);
            posPlayer[3] = new Vector2(posPlayer[1].x, MainGame._HEIGHT / 2 + hTable / 2);
            posPlayer[4] = new Vector2(posPlayer[0].x, MainGame._HEIGHT / 2 + hTable / 2);
            posPlayer[5] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2, MainGame._HEIGHT / 2 - 30);
        } else if (nUsers == 9) {
            // In the nine-seat layout, slots are assigned out of index order, but each index from
            // 0 to 8 receives an anchor.
            posPlayer[0] = new Vector2(MainGame._WIDGTH / 2, 30);
            posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + wTable / 4 + 25, MainGame._HEIGHT / 2 - hTable / 2 - 20);
            posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2 + 20, MainGame._HEIGHT / 2 - hTable / 2 + 20);
            posPlayer[4] = new Vector2(MainGame._WIDGTH / 2 + wTable / 4 + 25, MainGame._HEIGHT / 2 + hTable / 2);
            posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2 + 20, MainGame._HEIGHT / 2 + hTable / 2 - 50);
            posPlayer[5] = new Vector2(MainGame._WIDGTH / 2 - wTable / 4 - 25, MainGame._HEIGHT / 2 + hTable / 2);
            posPlayer[6] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2 - 20, MainGame._HEIGHT / 2 + hTable / 2 - 50);
            posPlayer[8] = new Vector2(MainGame._WIDGTH / 2 - wTable / 4 - 25, MainGame._HEIGHT / 2 - hTable / 2 - 20);
            posPlayer[7] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2 - 20, MainGame._HEIGHT / 2 - hTable / 2 + 20);
        }
    }

    public void initGhe() {
    }

    public void setTableName(String name, int id, int money) {
        // The label shows the name, a newline, then "CƯỢC" and the formatted stake, all
        // upper-cased. The rule label is refreshed from the current rule byte.
        lblTableName.setText((name + "\n" + "CƯỢC " + BaseInfo.formatMoneyDetailWithIcon(money)).toUpperCase());
        setLuatChoi(rule);
    }

    public void setLuatChoi(byte readByte) {
        // Throws ArrayIndexOutOfBoundsException for any byte other than 0 or 1, since rules has
        // two entries.
        luatChoi.setText(rules[readByte]);
    }

    @Override
    public void draw() {
        // The background, seats, table and bottom bar are drawn in one batch before the stage
        // actors, so every actor appears on top. sp_bottom is never moved, so it sits at the
        // origin.
        getBatch().begin();
        sp_background.draw(getBatch());
        drawGhe(getBatch());
        drawBan(getBatch());
        sp_bottom.draw(getBatch());
        getBatch().end();
        super.draw();
    }

    protected void drawBkgCuoc() {

    }

    public void drawGhe(Batch batch) {
    }

    protected void drawBan(Batch batch) {
        table.draw(batch);
    }

    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        // Clears turn state for a new hand. Seated players are reset and marked not playing, then
        // only the nicks in nickPlay are marked playing.
        isReceiveInFoWinPlayer = false;
        preCard = -1;
        prevPlayer = -1;
        turnName = "";
        turntime = 30;
        timeReceiveTurn = 0;
        isStart = true;
        disableAllBtnTable();
        for (int i = 0; i < players.length; i++) {
            if (players[i].isSit()) {
                players[i].setReady(false);
                players[i].resetData();
                players[i].setPlaying(false);
            }
        }
        for (int i = 0; i < nickPlay.length; i++) {
            players[getPlayer(nickPlay[i])].setPlaying(
                    true);
        }
        nine.setVisible(false);
        nine2.setVisible(false);
    }

    public void onStartForView(String[] playingName, Message message) {
        // Same reset as startTableOk, except that it also hides ranks and selects seats by a
        // non-empty name rather than isSit. It leaves the card and player history and the
        // countdown bars untouched.
        turnName = "";
        turntime = 30;
        timeReceiveTurn = 0;
        isStart = true;
        for (int i = 0; i < players.length; i++) {
            players[i].setVisibleRank(false);
        }
        for (int i = 0; i < players.length; i++) {
            if (players[i].getName().length() > 0) {
                players[i].setReady(false);
                players[i].resetData();
                players[i].setPlaying(false);
            }
        }
        for (int i = 0; i < playingName.length; i++) {
            players[getPlayer(playingName[i])].setPlaying(
                    true);
        }
    }

    protected void addCardHandOtherPlayer(int numCard, int pos) {
        // Hides the count label, gives the seat a hand of numCard entries that are all 52, and
        // records numCard as its card count.
        players[pos].soBai.setVisible(false);
        int[] card = new int[numCard];
        for (int i = 0; i < card.length; i++) {
            card[i] = 52;
        }
        players[pos].cardHand.setArrCard(card, true, true, false);
        players[pos].setSoBai(numCard);
    }

    public int getTotalPlayer() {
        // Counts seated slots among the first nUsers.
        int total = 0;
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isSit()) {
                total += 1;
            }
        }
        return total;
    }

    public int getTotalPlayerReady() {
        // Starts at 1, so the result is one more than the seated ready players; for example, two
        // seated ready players give 3.
        int total = 1;
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isReady() && players[i].isSit()) {
                total += 1;
            }
        }
        return total;
    }

    public int getTotalPlayerPlaying() {
        // Counts playing slots regardless of whether they are seated.
        int total = 0;
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                total += 1;
            }
        }
        return total;
    }

    public void chiaBai(int sobai) {

    }

    public void setTurn(String nick, Message message) {
        // An empty nick leaves all turn state unchanged. Otherwise every seat's turn flag is
        // cleared, the named seat gets the current time as its turn start, and the countdown sound
        // starts only when that seat is slot 0.
        if (!nick.equals("")) {
            timeReceiveTurn = System.currentTimeMillis();
            if (BaseInfo.gI().media_countdown != null) {
                BaseInfo.gI().media_countdown.pause();
            }
            for (int i = 0; i < nUsers; i++) {
                players[i].setTurn(false);
            }
            players[getPlayer(nick)].setReceiveTurnTime(timeReceiveTurn);
            if (getPlayer(nick) == 0) {
                BaseInfo.gI().startTimeCountAudio();
            }
            timeReceiveTurn = BaseInfo.gI().timerTurnTable;
            turnName = nick;
        }
    }

    public void setTurn(String nick, int time) {
        if (!nick.equals("")) {
            // Back-dates the turn start so that time is the number of seconds left. With a 30 s
            // turn and time 20, the start is now minus 10 000 ms. Unlike the other overload, this
            // one does not start the countdown sound.
            timeReceiveTurn = System.currentTimeMillis() - (BaseInfo.gI().timerTurnTable - time) * 1000;
            if (BaseInfo.gI().media_countdown != null) {
                BaseInfo.gI().media_countdown.pause();
            }
            for (int i = 0; i < nUsers; i++) {
                players[i].setTurn(false);
            }
            players[getPlayer(nick)].setReceiveTurnTime(timeReceiveTurn);
            turnName = nick;
            timeReceiveTurn = BaseInfo.gI().timerTurnTable;
        }

    }

    public void onNickSkip(String nick, String turnname2) {
        // Action 1 is set on the skipping seat, its turn is cleared, and any countdown sound is
        // paused; turnname2 is not read here.
        players[getPlayer(nick)].setAction(1);
        players[getPlayer(nick)].setTurn(false);
        if (BaseInfo.gI().media_countdown != null) {
            BaseInfo.gI().media_countdown.pause();
        }
    }

    public void onNickSkip(String nick, Message msg) {

    }

    public void onFireCard(String nick, String turnName, int[] card) {
        BaseInfo.gI().startchiabaiAudio();
        nickFire = nick;
        finishTurn = false;
        // Cards leave the firer's hand view first, and the turn then passes to turnName through
        // setTurn with no message.
        players[getPlayer(nick)].cardHand.onfireCard(card);
        players[getPlayer(nick)].setTurn(false);
        if (getPlayer(nick) != 0) {
            // Opponent counts come from the seat's count label. With "13" shown and 3 cards fired,
            // the label becomes 10, and it is clamped at 0. The label must hold an integer or
            // parseInt throws.
            int sobai = Integer.parseInt(players[getPlayer(nick)].soBai.getText().toString()) - card.length;
            if (sobai < 0) {
                sobai = 0;
            }
            players[getPlayer(nick)].setSoBai(sobai);
        }
        setTurn(turnName, null);
    }

    public void onFireCardFail() {
        screen.toast.showToast("Không thể đánh!");
    }

    public void onFinishGame(Message message) {
        try {

            // Clears the game flags and the card and player history before reading the result
            // list.
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;
            // Read order: entry count byte, then per entry nick, rank byte and money int. The
            // entry's order in the list gives its ordinal label, such as "1. ".
            int total = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int j = 0; j < nUsers; j++) {
                players[j].setMoneyChip(0);
            }
            for (int i = 0; i < total; i++) {
                String nick = message.reader().readUTF();
                int rank = message.reader().readByte();
                int money = message.reader().readInt();
                // The result line is flagged true only for the local seat, and each line carries
                // that seat's full card list.
                if (getPlayer(nick) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ",
                            players[getPlayer(nick)].full_name, money, true,
                            players[getPlayer(nick)].cardHand.getArrCardAll()));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ",
                            players[getPlayer(nick)].full_name, money, false,
                            players[getPlayer(nick)].cardHand.getArrCardAll()));
                }
                nickFire = "";
                // Ranks go only to seats still marked playing, which is why this runs before the
                // playing flags are cleared below.
                for (int j = 0; j < nUsers; j++) {
                    if (players[j].isPlaying() && players[j].getName().equals(
                            nick)) {
                        players[j].setRank(rank);
                        players[j].setReady(false);
                        break;
                    }
                }
            }

            disableAllBtnTable();
            // Re-runs the subclass join hook with the current master, then clears every seat's
            // playing and turn flags, pauses the countdown and vibrates.
            onJoinTableSuccess(masterID);
            for (int j = 0; j < nUsers; j++) {
                if (players[j].isPlaying()) {
                    players[j].setPlaying(false);
                }
                players[j].setTurn(false);
            }
            if (BaseInfo.gI().media_countdown != null) {
                BaseInfo.gI().media_countdown.pause();
            }
            BaseInfo.gI().startVibrate();

        } catch (Exception ex) {
            // Any read error abandons the remaining steps, including the playing-flag reset.
            ex.printStackTrace();
        }
    }

    public void onMsgChat(String nick, String msg) {
        players[getPlayer(nick)].setTextChat(msg);
    }

    public void InfoCardPlayerInTbl(Message message) {
        try {
            // Reads the turn nick, time and player count, then hands the rest of the message to
            // the overload; read errors are dropped silently.
            String turnName = message.reader().readUTF();
            int time = message.reader().readInt();
            byte numP = message.reader().readByte();
            InfoCardPlayerInTbl(message, turnName, time, numP);
        } catch (Exception e) {
        }
    }

    public void InfoCardPlayerInTbl(Message message, String turnName, int time,
                                    byte numP) {
        // The base version only clears every seat's playing flag; subclasses read the rest of the
        // message.
        for (int i = 0; i < players.length; i++) {
            players[i].setPlaying(false);
        }
    }

    public void onUpdateMoneyTbl(Message message) {
        try {
            // Per entry: nick, wallet money, then table money. The seat shows the table money with
            // its effect, and the wallet value updates mainInfo only for slot 0.
            int size = message.reader().readByte();

            for (int i = 0; i < size; i++) {
                String name = message.reader().readUTF();
                int money = message.reader().readInt();
                int folowMoney = message.reader().readInt();
                int pos = getPlayer(name);
                players[pos].setMoney(folowMoney);
                if (pos == 0) {
                    BaseInfo.gI().mainInfo.money = money;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onUpdateMoneyTblNonEff(Message message) {
        try {
            // Single-entry form of onUpdateMoneyTbl that sets the seat money without the effect.
            String name = message.reader().readUTF();
            int money = message.reader().readInt();
            int folowMoney = message.reader().readInt();
            int pos = getPlayer(name);
            players[pos].setMoneyNonEff(folowMoney);
            if (pos == 0) {
                BaseInfo.gI().mainInfo.money = money;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void flyMoney() {
        for (int i = 0; i < nUsers; i++) {
            players[i].flyMoney();
        }
    }

    public void allCardFinish(String nick, int[] card) {
        // Sorts the cards with the logic helper before showing them as the player's final hand.
        int[] sortedCard = BrigdeToLogic.sort(card);
        players[getPlayer(nick)].setCardHandInFinishGame(sortedCard);
    }

    public void onInfome(Message message) {
        try {
            // The byte read here selects the back-button mode.
            byte tyoeNap = message.reader().readByte();
            changeBackButton(tyoeNap);
        } catch (Exception e) {
        }
    }

    public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {
    }

    public void onTimeAuToStart(byte time) {
        // Shows the countdown. The fill starts at 20% of the screen width and shrinks to 30 px
        // wide over time seconds, so 10 gives a ten-second bar. Table buttons are disabled first.
        float wTime = 0.2f * MainGame._WIDGTH;
        disableAllBtnTable();
        nine.setWidth(wTime);
        nine.addAction(Actions
                .sequence(Actions.sizeTo(30, nine.getHeight(), time)));
        nine.setVisible(true);
        nine2.setVisible(true);
    }

    public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa,
                           String nick, Message message) {
    }

    public void onHaveNickTheo(int money, String nick, Message message) {
    }

    public void onInfo(Message msg) {

    }

    public void onAddCardTbl(Message message) {

    }

    protected boolean CheckInArr(int value, int arr[]) {
        // Linear search; a null array gives false.
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                if (value == arr[i]) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public void onGetCardNoc(String nick, int card) {
    }

    public void startFlip(byte time, long timeReceiveTurnChonBai) {

    }

    public void onCardFlip(byte readByte) {

    }

    public void onBeginRiseBacay(Message message) {

    }

    public void onCuoc3Cay(Message message) {
    }

    public void onEatCardSuccess(String from, String to, int card) {

    }

    public void onAttachCardFailed(String mess) {

    }

    public void onAttachCard(byte card, String toPlayer, byte indexCard) {

    }

    public void onDropPhomSuccess(String nick, byte[][] arrayPhom) {

    }

    public void onDropPhomChanSuccess(String nick, int[] arrayPhom) {

    }

    public void onBalanceCard(String from, String to, int card) {

    }

    public void onSapBaChi(String namePlayer, int moneyEarn) {

    }

    public void onLung(String namePlayer, int moneyEarn) {
    }

    public void reSetTypeCard(int pos) {
    }

    private int getIndex(String namePlayer) {
        // Counts seated slots before the named player's slot. With slots 0, 1 and 3 seated and the
        // player in slot 3, the result is 2. The comparison calls getPlayer on every pass.
        int index = 0;
        for (int i = 0; i < players.length; i++) {
            if (getPlayer(namePlayer) == i) {
                break;
            }
            if (players[i].isSit()) {
                index += 1;
            }
        }
        return index;
    }

    public void onRankMauBinh(final byte chi, final String namePlayer,
                              final byte typeCard, int moneyEarn, final int[] cardChi, int index) {
        // Each result line is delayed by one second per seated player ahead of it. When the local
        // hand has loaibai -1, all money and the delay are zeroed.
        float dur = 1f * getIndex(namePlayer);
        if (players[0].loaibai == -1) {
            moneyEarn = 0;
            dur = 0;
        }
        // Money is also zeroed when the named player's hand has loaibai -1 or when the line is the
        // local player's own.
        moneyEarn = players[getPlayer(namePlayer)].loaibai == -1 ? 0  : moneyEarn;
        moneyEarn = namePlayer.equals(players[0].getName()) ? 0  : moneyEarn;
        final int m = moneyEarn;
        Action actions = Actions.sequence(Actions.delay(dur),
                Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        CasinoStage.this.onRankMauBinh(chi, namePlayer,
                                typeCard, m, cardChi);
                        // The local delta uses the opposite sign of m. With m = -500 the local
                        // player sees "+500" (flag false); with m = 300 it sees "-300" (flag
                        // true); 0 shows nothing.
                        if (CasinoStage.this.players[0].isPlaying()) {
                            if ((-m) > 0)
                                CasinoStage.this.players[0].setTextMDSmall("+"
                                        + BaseInfo.formatMoneyDetail(-m), false);
                            else if ((-m) < 0)
                                CasinoStage.this.players[0].setTextMDSmall("-"
                                        + BaseInfo.formatMoneyDetail(m), true);
                        }

                    }
                }));

        addAction(actions);
    }

    public void onRankMauBinhNhanh(byte chi, String namePlayer, byte typeCard,
                                   int moneyEarn, int[] cardChi) {

    }

    public void onRankMauBinh(byte chi, String namePlayer, byte typeCard,
                              int moneyEarn, int[] cardChi) {

    }

    public void onRankMauBinh(Message message) {
        try {
            byte size;
            // chi 4 and 5 carry name and money pairs handled by onSapBaChi and onLung. Any other
            // chi carries name, card type byte, money int, card count byte and that many card
            // bytes.
            byte chi = message.reader().readByte();
            if (chi == 4 || chi == 5) {
                if (chi == 4) {
                    size = message.reader().readByte();
                    for (int i = 0; i < size; i++) {
                        String namePlayer = message.reader().readUTF();
                        players[getPlayer(namePlayer)].setXepXong(0);
                        int moneyEarn = message.reader().readInt();
                        onSapBaChi(namePlayer, moneyEarn);
                    }
                } else if (chi == 5) {
                    size = message.reader().readByte();
                    for (int i = 0; i < size; i++) {
                        String namePlayer = message.reader().readUTF();
                        players[getPlayer(namePlayer)].setXepXong(0);
                        int moneyEarn = message.reader().readInt();
                        onLung(namePlayer, moneyEarn);
                    }
                    // A toast appears when the number of players listed for chi 5 equals the
                    // number of players still playing.
                    if (size == getTotalPlayerPlaying()) {
                        screen.toast.showToast("Hòa cả làng");
                    }
                }
            } else {
                // The local player's line is dispatched with index 0 and never advances the
                // counter, which counts only opponents.
                int index = 0;
                size = message.reader().readByte();
                for (int i = 0; i < size; i++) {
                    int[] cardChi;
                    String namePlayer = message.reader().readUTF();
                    players[getPlayer(namePlayer)].setXepXong(0);
                    byte typeCard = message.reader().readByte();
                    int moneyEarn = message.reader().readInt();
                    byte size2 = message.reader().readByte();
                    cardChi = new int[size2];

                    for (int k = 0; k < size2; k++) {
                        cardChi[k] = (int) message.reader().readByte();
                    }
                    if (!namePlayer.equals(players[0].getName())) {
                        onRankMauBinh(chi, namePlayer, typeCard, moneyEarn,
                                cardChi, index);
                        index += 1;
                    } else {
                        onRankMauBinh(chi, namePlayer, typeCard, moneyEarn,
                                cardChi, 0);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void onFinalMauBinh(String name) {

    }

    public void onWinMauBinh(String name, byte typeCard) {

    }

    public void onHoiBaoXam(byte time) {

    }

    public void onNickBaoXam(String name) {

    }

    public void onFinishTurn() {

    }

    public void onEatCardFail(String mess) {

    }

    public void onRankMauBinhNhanh(Message message) {
        try {
            byte size;
            // Same message layout as onRankMauBinh(Message), but without marking seats arranged,
            // without the all-players toast, and without any delay; lines go straight to
            // onRankMauBinhNhanh.
            byte chi = message.reader().readByte();
            if (chi == 4 || chi == 5) {
                if (chi == 4) {
                    size = message.reader().readByte();
                    for (int i = 0; i < size; i++) {
                        String namePlayer = message.reader().readUTF();
                        int moneyEarn = message.reader().readInt();
                        onSapBaChi(namePlayer, moneyEarn);
                    }
                } else if (chi == 5) {
                    size = message.reader().readByte();
                    for (int i = 0; i < size; i++) {
                        String namePlayer = message.reader().readUTF();
                        int moneyEarn = message.reader().readInt();
                        onLung(namePlayer, moneyEarn);
                    }
                }
            } else {
                size = message.reader().readByte();
                for (int i = 0; i < size; i++) {
                    int[] cardChi;
                    String namePlayer = message.reader().readUTF();
                    byte typeCard = message.reader().readByte();
                    int moneyEarn = message.reader().readInt();
                    byte size2 = message.reader().readByte();
                    cardChi = new int[size2];

                    for (int k = 0; k < size2; k++) {
                        cardChi[k] = (int) message.reader().readByte();
                    }
                    onRankMauBinhNhanh(chi, namePlayer, typeCard, moneyEarn,
                            cardChi);
                }
            }
        } catch (Exception e) {
        }
    }

    public void onResponseExit(byte type, String mess) {
        // Hides the waiting dialog opened by the exit button, shows the server text, and applies
        // the returned back-button mode.
        screen.dialogWaitting.onHide();
        screen.toast.showToast(mess);
        changeBackButton(type);
    }

    private void changeBackButton(byte type) {
        typeBack = type;
        // Mode 1 shows the "back2" texture; every other value shows "back". The mode is stored in
        // typeBack either way.
        if (type == 1) {
            btn_Exit.image.setDrawable(new TextureRegionDrawable(
                    ResourceManager.shared().atlasMain.findRegion("back2")));
        } else {
            btn_Exit.image.setDrawable(new TextureRegionDrawable(
                    ResourceManager.shared().atlasMain.findRegion("back")));
        }
    }

    protected void testCommand() {
        // Starts a ten-second countdown bar.
        onTimeAuToStart((byte) 10);
    }

    public void setFocus(MyButton button) {
        // A null button hides the arrow; an invisible button leaves the arrow as it is.
        if (button == null) {
            img_focus.setVisible(false);
        } else {
            if (button.isVisible()) {
                img_focus.setVisible(true);
                // Clearing actions first stops an earlier bob loop from stacking with the new one.
                img_focus.clearActions();
                img_focus.setX(button.getX() + button.getWidth() / 2 - img_focus.getWidth() / 2);
                img_focus.setY(button.getY() + button.getHeight() - 10);
                // The arrow is centered on the button and bobs 10 px above its top edge and back
                // again, 0.3 s each way, until setFocus runs again.
                img_focus.addAction(Actions.forever(Actions.sequence(Actions.moveTo(img_focus.getX(), button.getY() + button.getHeight(), 0.3f), Actions.moveTo(img_focus.getX(), button.getY() + button.getHeight() - 10, 0.3f))));
            }
        }
    }
}
