/*
 * Builds a betting panel with a Tai side and a Xiu side, keeps its totals, countdowns and row of
 * recent results in step with server messages, and shows each round's outcome. initGroup lays out
 * every actor once and ends with resetData; show asks the server for fresh info, and act repeats
 * that request every two seconds while also redrawing both countdowns and the player's money.
 * Server replies arrive through onInfo, startMiniGame, onWait, OnRaise and onFinishGame, which all
 * write into the shared info object and switch the same labels on and off. Each countdown is
 * stored as a duration in milliseconds plus the wall-clock time it arrived, so act works out the
 * remaining seconds each frame instead of counting down. The visibility of bkg_time marks the
 * waiting phase, and hide reads it to decide whether to pass the betting time on.
 */
package obtator.zeratu.drboa.dialog.minigame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.dialog.minigame.GroupPickMoney;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.TimeUtil;

/**
 * Every method other than the constructor and initGroup works on actors created in initGroup, so
 * initGroup must have run before any of them is called.
 */
public class GroupTaiXiu extends BaseGroup {

    /**
     * Twenty result slots that onInfo fills from info.history in order, so history index 0 is the
     * leftmost slot and the last slot is the one that bounces.
     */
    Image[] bullet_result;
    MyButton buttonDatTai, buttonDatXiu;
    Label lb_timeRise, lb_timeWait;
    GroupPickMoney pickMoney;
    Image imgTai, imgXiu;
    /**
     * Drawables swapped into the result slots: a history value of 1 gets trd_tai and a value of 0
     * gets trd_xiu.
     */
    TextureRegionDrawable trd_tai, trd_xiu;
    Label lb_soNgTai, lb_moneyTai, lb_myMoneyTai,
        lb_soNgXiu, lb_moneyXiu, lb_myMoneyXiu;
    XucXac xucxac;
    /**
     * Round state shared by every handler: onInfo copies server values into it, OnRaise adds the
     * player's own stakes, resetData clears it, and addInfoToHistory reads it when the round ends.
     */
    public TaiXiuInfo info;
    Label lb_phien;
    Label lb_myMoney;

    public GroupTaiXiu(MainGame me, BaseDialog dialog) {
        super(me, dialog);
    }

    @Override
    public void initGroup() {
        // The group takes the background's size, and every later position is computed from that
        // width and height.
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bg_taixiu"));
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(bkg);

        Label lb_title = new Label("TÀI XỈU", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        lb_title.setWidth(getWidth() - 30);
        lb_title.setPosition(15, getHeight() - 50);
        lb_title.setTouchable(Touchable.disabled);
        lb_title.setAlignment(Align.center);
        addActor(lb_title);

        imgTai = new Image(ResourceManager.shared().atlasMain.findRegion("tai"));
        // Tai sits on the centre of the left quarter, moved 40 units further left; for a width of
        // 800 and an image width of 100 that gives x = 200 - 50 - 40 = 110. Xiu uses the right
        // quarter moved 30 units right, at the same y.
        imgTai.setPosition(getWidth() / 4 - imgTai.getWidth() / 2 - 40, getHeight() / 2 + 50);
        addActor(imgTai);
        imgTai.setOrigin(Align.center);
        // Tapping the side image does the same as tapping that side's bet button.
        imgTai.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickTai();
            }
        });

        imgXiu = new Image(ResourceManager.shared().atlasMain.findRegion("xiu"));
        imgXiu.setPosition(getWidth() * 3 / 4 - imgXiu.getWidth() / 2 + 30, imgTai.getY());
        addActor(imgXiu);
        imgXiu.setOrigin(Align.center);
        imgXiu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickXiu();
            }
        });


        Image bkgTien = new Image(ResourceManager.shared().atlasMain.findRegion("khung_tien_taixiu"));
        bkgTien.setPosition(getWidth() / 2 - bkgTien.getWidth() / 2, 70);
        addActor(bkgTien);

        Image imgTien = new Image(ResourceManager.shared().atlasMain.findRegion("icon_tien2"));
        imgTien.setPosition(bkgTien.getX() + 5, bkgTien.getY() + 5);
        addActor(imgTien);

        // Its text is replaced every frame in act with the formatted balance from BaseInfo.
        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setWidth(bkgTien.getWidth() - imgTien.getWidth() - 5 );
        lb_myMoney.setAlignment(Align.center);
        lb_myMoney.setPosition(imgTien.getX() + imgTien.getWidth() - 10, imgTien.getY());
        lb_myMoney.setFontScale(0.9f);
        addActor(lb_myMoney);

        Image bkg_result = new Image(ResourceManager.shared().atlasMain.findRegion("bg_diemtaixiu"));
        bkg_result.setPosition(getWidth() / 2 - bkg_result.getWidth() / 2, 32);
        // bkg_time is a field declared further down; its visibility doubles as the waiting-phase
        // flag that hide checks.
        bkg_time = new Image(ResourceManager.shared().atlasMain.findRegion("taixiu_diem_bg"));
        bkg_time.setPosition(getWidth()/2 + 60, getHeight() / 2 + 40);
        addActor(bkg_time);

        Image song = new Image(ResourceManager.shared().atlasMain.findRegion("ngchoi_icon"));
        song.setPosition(imgTai.getX() + 30, imgTai.getY() - song.getHeight() - 10);
        addActor(song);

        lb_soNgTai = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_soNgTai.setPosition(song.getX() + 30, song.getY() - 5);
        lb_soNgTai.setFontScale(0.9f);
        addActor(lb_soNgTai);

        lb_moneyTai = new Label("100,000,000", new Label.LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
        lb_moneyTai.setWidth(100);
        lb_moneyTai.setAlignment(Align.center);
        lb_moneyTai.setFontScale(0.7f);
        lb_moneyTai.setPosition(imgTai.getX(), song.getY() - 50);
        addActor(lb_moneyTai);

        buttonDatTai = new MyButton(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1"),
                "1,000,000",
                ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                clickTai();
            }
        };
        // The label's position is relative to the button, so this shifts the text inside the
        // button frame.
        buttonDatTai.label.setPosition(-10, 5);
        buttonDatTai.setPosition(song.getX() - 60, song.getY() - 100);
        addActor(buttonDatTai);

        Image imgMyMoneyTai = new Image(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2"));
        // Gives lb_myMoneyTai its size and position: centred under buttonDatTai and 40 units below
        // it.
        imgMyMoneyTai.setPosition(buttonDatTai.getX() + buttonDatTai.getWidth()/2- imgMyMoneyTai.getWidth()/2, buttonDatTai.getY() - 40);

        lb_myMoneyTai = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_myMoneyTai.setFontScale(0.8f);
        lb_myMoneyTai.setSize(imgMyMoneyTai.getWidth(), imgMyMoneyTai.getHeight());
        lb_myMoneyTai.setAlignment(Align.center);
        lb_myMoneyTai.setTouchable(Touchable.disabled);
        lb_myMoneyTai.setPosition(imgMyMoneyTai.getX(), imgMyMoneyTai.getY());
        addActor(lb_myMoneyTai);

        Image song1 = new Image(ResourceManager.shared().atlasMain.findRegion("ngchoi_icon"));
        song1.setPosition(imgXiu.getX() + 30, imgXiu.getY() - song1.getHeight() - 10);
        addActor(song1);

        lb_soNgXiu = new Label("99", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_soNgXiu.setPosition(song1.getX() + 30, song1.getY() - 5);
        lb_soNgXiu.setFontScale(0.9f);
        addActor(lb_soNgXiu);
        lb_moneyXiu = new Label("99,000", new Label.LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
        lb_moneyXiu.setWidth(100);
        lb_moneyXiu.setAlignment(Align.center);
        lb_moneyXiu.setFontScale(0.7f);
        lb_moneyXiu.setPosition(imgXiu.getX(), song1.getY() - 50);
        addActor(lb_moneyXiu);

        buttonDatXiu = new MyButton(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1"),
                "1,000,000",
                ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                clickXiu();
            }
        };
        buttonDatXiu.setPosition(song1.getX() - 60, song1.getY() - 100);
        addActor(buttonDatXiu);
        buttonDatXiu.label.setPosition(-10, 5);

        Image imgMyMoneyXiu = new Image(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2"));
        imgMyMoneyXiu.setPosition(buttonDatXiu.getX() + buttonDatXiu.getWidth()/2- imgMyMoneyXiu.getWidth()/2, buttonDatXiu.getY() - 40);

        lb_myMoneyXiu = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_myMoneyXiu.setFontScale(0.8f);
        lb_myMoneyXiu.setSize(imgMyMoneyXiu.getWidth(), imgMyMoneyXiu.getHeight());
        lb_myMoneyXiu.setAlignment(Align.center);
        lb_myMoneyXiu.setTouchable(Touchable.disabled);
        lb_myMoneyXiu.setPosition(imgMyMoneyXiu.getX(), imgMyMoneyXiu.getY());
        addActor(lb_myMoneyXiu);

        // Sized exactly to bkg_time so the centred countdown text sits in the middle of that
        // backdrop.
        lb_timeWait = new Label("100", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_timeWait.setSize(bkg_time.getWidth(), bkg_time.getHeight());
        lb_timeWait.setFontScale(0.9f);
        lb_timeWait.setPosition(bkg_time.getX(), bkg_time.getY());
        lb_timeWait.setAlignment(Align.center);
        addActor(lb_timeWait);
        timeWait = 100;

        trd_tai = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("btn_tai"));
        trd_xiu = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("btn_xiu"));
        // Twenty slots are laid left to right from bkg_result's x with a 2-unit gap, each centred
        // vertically on it; with slots 20 wide, slot 3 sits at x + 3 * 22 = x + 66. Every slot
        // starts with the Tai region until onInfo picks its drawable.
        bullet_result = new Image[20];
        float _yBullet = 0;
        for (int i = 0; i < bullet_result.length; i ++) {
            bullet_result[i] = new Image(ResourceManager.shared().atlasMain.findRegion("btn_tai"));
            _yBullet = bkg_result.getY() + bkg_result.getHeight() / 2 - bullet_result[i].getHeight() / 2;
            bullet_result[i].setPosition(bkg_result.getX() + i * (bullet_result[i].getWidth() + 2), _yBullet);
            addActor(bullet_result[i]);
        }
        // the last bullet keeps bouncing to mark the newest result
        bullet_result[bullet_result.length - 1].addAction(Actions.forever(Actions.sequence(
            Actions.moveTo(bullet_result[bullet_result.length - 1].getX(), 10 + _yBullet, 0.2f),
            Actions.moveTo(bullet_result[bullet_result.length - 1].getX(), _yBullet, 0.2f)
        )));

        // Betting countdown, centred in the panel; act hides it once its time runs out.
        lb_timeRise = new Label("100", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_timeRise.setWidth(100);
        lb_timeRise.setPosition(getWidth()/2 - lb_timeRise.getWidth()/2, getHeight()/2);
        lb_timeRise.setAlignment(Align.center);
        addActor(lb_timeRise);

        xucxac = new XucXac();
        xucxac.setPosition(getWidth()/2 - xucxac.getWidth()/2, getHeight()/2 - xucxac.getHeight()/2 + 40);
        addActor(xucxac);

        // Sends the top-list request and then shows the waiting dialog.
        MyButton btnKetQua = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_lichsu")) {
            @Override
            public void precessClicked() {
                SendData.onGetTopTaiXiu();
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        // The three side buttons stack down the left edge, mostly outside the panel: x is minus
        // the button width plus 10, so only 10 units overlap the panel.
        btnKetQua.setPosition(-btnKetQua.getWidth() + 10, getHeight()/2 + btnKetQua.getHeight()/2);
        addActor(btnKetQua);

        MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogLichSu.onShowTX();
            }
        };
        btnInfo.setPosition(btnKetQua.getX(), btnKetQua.getY() - btnKetQua.getHeight());
        addActor(btnInfo);


        MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShow(9);
            }
        };
        btnHelp.setPosition(btnKetQua.getX(), btnInfo.getY() - btnInfo.getHeight());
        addActor(btnHelp);


        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                // Hides the whole owning dialog, not just this group.
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 50, getHeight() - btnCancel.getHeight() - 5);
        addActor(btnCancel);

        lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        addActor(lb_phien);
        lb_phien.setPosition(70, getHeight() - 90);

        // clickTai or clickXiu shows it next to the chosen bet button; show, OnRaise and
        // onFinishGame hide it again.
        pickMoney = new GroupPickMoney(mainGame);
        addActor(pickMoney);
        pickMoney.setPosition(getWidth()/2 - pickMoney.getWidth()/2, -50);
        // resetData calls info.reset, so info must exist before the call below.
        info = new TaiXiuInfo();

        // Gives the round a result before any server info arrives.
        info.resultTaiXiu = new ResultTaiXiu((byte) 1, (byte) 1, (byte) 1);
        resetData();
    }

    @Override
    public void hide() {
        super.hide();
        // If the wait backdrop is hidden, a betting round may be running. What is left of its
        // timeRise is then handed to the mini game so the countdown can keep showing after the
        // panel closes.
        if (!bkg_time.isVisible()) {
            // For example, a timeRise of 30000 received 12000 ms ago passes 18000; once the round
            // is past its end, Math.max keeps the value at 0 rather than negative.
            mainGame.mainScreen.miniGame.onWait((int) Math.max(0, timeRise - (System.currentTimeMillis() - timeReceiveRise)));
        }
    }

    Image bkg_time;
    /**
     * Seconds since the last info request, summed from frame deltas.
     */
    float timeSend = 0;
    int timeRise;// time bat dau
    int timeWait; // time cho

    /**
     * System.currentTimeMillis() at the moment timeRise or timeWait was received; the time left is
     * the duration minus what has passed since then.
     */
    long timeReceiveRise;
    long timeReceiveWait;
    @Override
    public void act(float delta) {
        super.act(delta);

        // Integer division floors to whole seconds: a timeWait of 15000 received 4300 ms ago gives
        // 10700 / 1000 = 10. A negative result after the wait is over is clamped to 0.
        long time = (timeWait - (System.currentTimeMillis() - timeReceiveWait))/1000;
        if (time <= 0) {
            time = 0;
        }

        lb_timeWait.setText(TimeUtil.formatTime((int)time));

        time = (timeRise - (System.currentTimeMillis() - timeReceiveRise))/1000;
        // Only the betting countdown hides itself at zero; the wait label stays visible and shows
        // zero.
        if (time <= 0) {
            time = 0;
            lb_timeRise.setVisible(false);
        }
        lb_timeRise.setText(TimeUtil.formatTime((int)time));

        timeSend += delta;
        // Polls the server every 2 seconds; resetting to 0 rather than subtracting 2 drops the
        // leftover fraction, so the gap can run slightly over 2 seconds.
        if (timeSend >= 2) {
            timeSend = 0;
            SendData.onGetInfoTX();
        }

        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    /**
     * resetData has to come first because it hides lb_timeRise and zeroes timeRise, which the
     * following lines then set again. Hiding bkg_time marks the betting phase for hide.
     */
    public void startMiniGame(int timeRise) {
        resetData();
        lb_timeRise.setVisible(true);
        lb_timeWait.setVisible(false);
        bkg_time.setVisible(false);
        this.timeRise = timeRise;
        timeReceiveRise = System.currentTimeMillis();
    }

    /**
     * Returns the panel to an empty round: clears info, stops any winning-side pulse, zeroes both
     * timers, hides the result and both countdowns, and sets every total and stake label and both
     * bet buttons to 0. With both timers at 0, act shows 0 and keeps lb_timeRise hidden.
     */
    private void resetData() {
        info.reset();
        imgTai.clearActions();
        imgXiu.clearActions();
        timeWait = 0;
        timeRise = 0;
        xucxac.setVisible(false);
        lb_timeRise.setVisible(false);
        lb_timeWait.setVisible(false);
        lb_soNgTai.setText("0");
        lb_soNgXiu.setText("0");
        lb_moneyTai.setText("0");
        lb_moneyXiu.setText("0");
        lb_myMoneyTai.setText("0");
        lb_myMoneyXiu.setText("0");
        buttonDatTai.setText("0");
        buttonDatXiu.setText("0");
        xucxac.setVisible(false);
        bkg_time.setVisible(false);

    }

    /**
     * Switches to the waiting phase; because bkg_time is now visible, a later hide passes no
     * betting time on.
     */
    public void onWait(int _time) {
        lb_timeRise.setVisible(false);
        lb_timeWait.setVisible(true);
        bkg_time.setVisible(true);
        timeWait = _time;
        timeReceiveWait = System.currentTimeMillis();
    }

    /**
     * Shows a finished round: closes the picker and both countdowns, writes the final totals and
     * player counts, shows the three faces and hands them to onWin for the highlight and the
     * delayed history entry.
     */
    public void onFinishGame(byte face1,byte face2,byte face3,int tongTai,int tongXiu,int playersTai,int playersXiu) {
        pickMoney.hide();
        lb_timeRise.setVisible(false);
        lb_timeWait.setVisible(false);
        bkg_time.setVisible(false);
        lb_moneyTai.setText(BaseInfo.formatMoneyDetailNoUnit(tongTai));
        lb_moneyXiu.setText(BaseInfo.formatMoneyDetailNoUnit(tongXiu));
        lb_soNgTai.setText(playersTai + "");
        lb_soNgXiu.setText(playersXiu + "");
        lb_timeRise.setText("");
        xucxac.show(face1, face2, face3);
        onWin(face1, face2, face3);


    }

    /**
     * Records a round only when the stakes plus the refund are non-zero. cuaDat is 1 whenever any
     * Tai stake exists and 0 otherwise; dat is both stakes plus the refund, so 5000 on Tai with a
     * 1000 refund gives dat 6000, traLai 1000 and cuaDat 1.
     */
    public void addInfoToHistory(byte face1, byte face2, byte face3) {
        if (info.myMoneyTai + info.mymoneyXiu + info.moneyRefund != 0) {
            if (info.time == "") {
                // Same yyyy/MM/dd HH:mm:ss format that OnRaise writes.
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = new Date();
                info.time = dateFormat.format(date);
            }
            HistoryTXInfo hInfo = new HistoryTXInfo();
            hInfo.id = info.id;
            hInfo.time = info.time;
            hInfo.result = new ResultTaiXiu(face1, face2, face3);
            if (info.myMoneyTai > 0) {
                hInfo.cuaDat = 1;
            } else {
                hInfo.cuaDat = 0;
            }
            hInfo.dat =info.myMoneyTai + info.mymoneyXiu + info.moneyRefund;
            hInfo.traLai = info.moneyRefund;
            hInfo.nhan = info.moneyWin;
            mainGame.mainScreen.dialogLichSu.addItemTX(hInfo);
        }
    }
    /**
     * A sum of 10 or less picks Xiu and anything higher picks Tai, the same split as
     * ResultTaiXiu.getType: 2+3+5 = 10 highlights Xiu, 4+4+3 = 11 highlights Tai. After a 2-second
     * delay the history entry is added, then the image pulses between scale 1.0 and 1.2 until its
     * actions are cleared. Clearing them within those 2 seconds, as resetData does, also drops the
     * history entry.
     */
    private void onWin(final byte face1,final byte face2,final byte face3) {
        // Stops the pulse from a previous round so only one side is highlighted.
        imgTai.clearActions();
        imgXiu.clearActions();
        Image img = imgTai;
        if (face1 + face2 + face3 <= 10) {
            img = imgXiu;
        }
        img.addAction(Actions.sequence(Actions.delay(2f),
            Actions.run(new Runnable() {
                @Override
                public void run() {
                    addInfoToHistory(face1, face2, face3);

                }
            }),
            Actions.forever(Actions.sequence(
            Actions.scaleTo(1.2f, 1.2f, 0.2f),
            Actions.scaleTo(1.0f, 1.0f, 0.2f)
        ))));
    }

    public void onInfo(TaiXiuInfo info) {
        // Both animations must read this.info before copyValue overwrites it, so that they run
        // from the old totals to the new ones.
        MainScreen.changeMoney(this.info.moneyTai, info.moneyTai, lb_moneyTai);
        MainScreen.changeMoney(this.info.moneyXiu, info.moneyXiu, lb_moneyXiu);

        this.info.copyValue(info);
        lb_soNgTai.setText(info.playerTai + "");
        lb_soNgXiu.setText(info.playerXiu + "");
        lb_phien.setText("#" + info.id);

        if (info.timeRaise > 0) {
            lb_timeRise.setVisible(true);
            lb_timeWait.setVisible(false);
            bkg_time.setVisible(false);
            timeRise = info.timeRaise;
            timeReceiveRise = System.currentTimeMillis();
        }

        // If both timers are positive, this block runs last and leaves the waiting phase showing.
        if (info.timeWait > 0) {
            lb_timeRise.setVisible(false);
            lb_timeWait.setVisible(true);
            bkg_time.setVisible(true);
            timeWait = info.timeWait;
            timeReceiveWait = System.currentTimeMillis();
        }

        // A face1 of 0 or less counts as no result yet, and the result already shown is left as it
        // is.
        if (info.resultTaiXiu.face1 > 0) {
            xucxac.setInfo(info.resultTaiXiu);
        }

        // Hiding every slot first keeps slots past a shorter history from showing old results.
        for (int i = 0; i < bullet_result.length; i ++) {
            bullet_result[i].setVisible(false);
        }
        for (int i = 0; i<  info.history.length; i ++) {
            // History entries beyond the twentieth are ignored, and any value other than 1 or 0
            // leaves its slot hidden.
            if (i < bullet_result.length) {
                bullet_result[i].setVisible(true);
                if (info.history[i] == 1) {
                    bullet_result[i].setDrawable(trd_tai);
                } else if (info.history[i] == 0) {
                    bullet_result[i].setDrawable(trd_xiu);
                } else {
                    bullet_result[i].setVisible(false);
                }
            }
        }
    }

    /**
     * Applies a confirmed bet: typeTX 0 adds to the Xiu stake and any other value adds to the Tai
     * stake. The bet button goes back to white with the text 0, and the stake label animates from
     * the old total to the new one; a Xiu stake of 2000 plus 500, for example, animates from 2000
     * to 2500. The bet time is stored so that addInfoToHistory can use it.
     */
    public void OnRaise(byte typeTX,int money,int moneyPlayer) {
        pickMoney.hide();
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        info.time = dateFormat.format(date);
        if (typeTX == 0) {// xiu
            info.mymoneyXiu += money;
            buttonDatXiu.image.setColor(Color.WHITE);
            buttonDatXiu.setText("0");
            MainScreen.changeMoney(info.mymoneyXiu - money, info.mymoneyXiu, lb_myMoneyXiu);
        } else {
            info.myMoneyTai += money;
            buttonDatTai.image.setColor(Color.WHITE);
            buttonDatTai.setText("0");
            MainScreen.changeMoney(info.myMoneyTai - money, info.myMoneyTai, lb_myMoneyTai);
        }
    }

    @Override
    public void show() {
        super.show();
        SendData.onGetInfoTX();
        pickMoney.hide();
    }

    /**
     * Swaps the Tai bet frame between the two regions; each call makes a new drawable.
     */
    public void setFocusTai(boolean isFocus) {
        if (isFocus) {
            buttonDatTai.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2")));
        } else {
            buttonDatTai.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1")));
        }
    }

    public void setFocusXiu(boolean isFocus) {
        if (isFocus) {
            buttonDatXiu.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2")));
        } else {
            buttonDatXiu.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1")));
        }
    }

    /**
     * Highlights Tai, clears the Xiu button's text and opens the picker anchored on the Tai button
     * with true; clickXiu mirrors this with false.
     */
    private void clickTai() {
        setFocusTai(true);
        setFocusXiu(false);
        buttonDatXiu.setText("0");
        pickMoney.show(buttonDatTai, true);
    }

    private void clickXiu() {
        setFocusTai(false);
        setFocusXiu(true);
        buttonDatTai.setText("0");
        pickMoney.show(buttonDatXiu, false);
    }

}
