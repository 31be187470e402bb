/*
 * Builds and drives the Tài Xỉu betting panel. It shows two sides with pooled totals and player
 * counts, the player's own stakes, betting and waiting countdowns, a dice display, and a strip of
 * up to 20 past results. Server-side events reach the panel through startMiniGame, onWait, onInfo,
 * OnRaise and onFinishGame, which update the shared TaiXiuInfo and the labels. act ticks both
 * countdowns from the times those events arrived and requests fresh round info every two seconds.
 * Clicking a side focuses its stake button and opens the money picker, and OnRaise records a
 * confirmed bet. initGroup must run before any other method, because every widget and info are
 * created there.
 */
package tet.choibai.vuikhoe.dialog.minigame.taixiu;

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

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.dialog.minigame.GroupPickMoney;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.TimeUtil;

public class GroupTaiXiu extends BaseGroup {
    Image imgTai, imgXiu;
    MyButton buttonDatTai, buttonDatXiu;
    GroupPickMoney pickMoney;
    Label lb_moneyTai, lb_moneyXiu;
    Label lb_myMoneyTai, lb_myMoneyXiu;
    Label lb_soNgTai, lb_soNgXiu;
    Label lb_timeRise, lb_timeWait;
    Label lb_myMoney;
    Label lb_phien;
    Image bkg_time;
    Image[] bullet_result;
    TextureRegionDrawable trd_tai, trd_xiu;
    XucXac xucxac;

    /**
     * Time in milliseconds when the wait countdown arrived. act subtracts the time elapsed since
     * then from timeWait, which is also in milliseconds because act divides the difference by 1000
     * to get seconds.
     */
    long timeReceiveWait;
    int timeWait;
    /**
     * Same pairing for the betting countdown: timeRise milliseconds counted from timeReceiveRise.
     * hide passes the remainder on to the main screen.
     */
    long timeReceiveRise;
    int timeRise;



    public GroupTaiXiu(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    /**
     * Shared round state. onInfo copies the server snapshot into it, OnRaise adds the player's own
     * stakes, and resetData clears it.
     */
    public TaiXiuInfo info;

    @Override
    public void initGroup() {
        // The panel takes its size from the background texture, and every later position is
        // computed from that size.
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bg_taixiu"));
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        this.addActor(bkg);

        Label labelTitle = new Label("TÀI XỈU", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        labelTitle.setWidth(getWidth() - 30);
        labelTitle.setPosition(15, getHeight() - 50);
        labelTitle.setTouchable(Touchable.disabled);
        labelTitle.setAlignment(Align.center);
        this.addActor(labelTitle);

        imgTai = new Image(ResourceManager.shared().atlasMain.findRegion("tai"));
        imgTai.setPosition(getWidth() / 4 - imgTai.getWidth() / 2 - 40, getHeight() / 2 + 50);
        this.addActor(imgTai);
        imgTai.setOrigin(Align.center);
        // Tapping the big Tài image does the same as tapping its stake button.
        imgTai.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickTai();
            }
        });

        imgXiu = new Image(ResourceManager.shared().atlasMain.findRegion("xiu"));
        imgXiu.setPosition(getWidth() * 3 / 4 - imgXiu.getWidth() / 2 + 30, imgTai.getY());
        this.addActor(imgXiu);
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
        this.addActor(bkgTien);
        Image imgTien = new Image(ResourceManager.shared().atlasMain.findRegion("icon_tien2"));
        imgTien.setPosition(bkgTien.getX() + 5, bkgTien.getY() + 5);
        this.addActor(imgTien);
        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setWidth(bkgTien.getWidth() - imgTien.getWidth() - 5);
        lb_myMoney.setAlignment(Align.center);
        lb_myMoney.setPosition(imgTien.getX() + imgTien.getWidth() - 10, imgTien.getY());
        lb_myMoney.setFontScale(0.9f);
        this.addActor(lb_myMoney);

        Image bkg_result = new Image(ResourceManager.shared().atlasMain.findRegion("bg_diemtaixiu"));
        bkg_result.setPosition(getWidth() / 2 - bkg_result.getWidth() / 2, 32);

        // waiting
        bkg_time = new Image(ResourceManager.shared().atlasMain.findRegion("taixiu_diem_bg"));
        bkg_time.setPosition(getWidth() / 2 + 60, getHeight() / 2 + 40);
        this.addActor(bkg_time);

        Image song = new Image(ResourceManager.shared().atlasMain.findRegion("ngchoi_icon"));
        song.setPosition(imgTai.getX() + 30, imgTai.getY() - song.getHeight() - 10);
        this.addActor(song);

        lb_soNgTai = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_soNgTai.setPosition(song.getX() + 30, song.getY() - 5);
        lb_soNgTai.setFontScale(0.9f);

        this.addActor(lb_soNgTai);

        lb_moneyTai = new Label("100,000,000", new Label.LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
        lb_moneyTai.setWidth(100);
        lb_moneyTai.setAlignment(Align.center);
        lb_moneyTai.setFontScale(0.7f);
        lb_moneyTai.setPosition(imgTai.getX(), song.getY() - 50);
        this.addActor(lb_moneyTai);

        // pick mmoney
        buttonDatTai = new MyButton(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1"), "1,000,000", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                clickTai();
            }
        };
        buttonDatTai.label.setPosition(-10, 5);
        buttonDatTai.setPosition(song.getX() - 60, song.getY() - 100);
        this.addActor(buttonDatTai);

        Image imgMyMoneyTai = new Image(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2"));
        imgMyMoneyTai.setPosition(buttonDatTai.getX() + buttonDatTai.getWidth() / 2 - imgMyMoneyTai.getWidth() / 2, buttonDatTai.getY() - 40);

        lb_myMoneyTai = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_myMoneyTai.setFontScale(0.8f);
        lb_myMoneyTai.setSize(imgMyMoneyTai.getWidth(), imgMyMoneyTai.getHeight());
        lb_myMoneyTai.setAlignment(Align.center);
        lb_myMoneyTai.setTouchable(Touchable.disabled);
        lb_myMoneyTai.setPosition(imgMyMoneyTai.getX(), imgMyMoneyTai.getY());

        this.addActor(lb_myMoneyTai);


        //---right
        Image song1 = new Image(ResourceManager.shared().atlasMain.findRegion("ngchoi_icon"));
        song1.setPosition(imgXiu.getX() + 30, imgXiu.getY() - song1.getHeight() - 10);
        this.addActor(song1);

        lb_soNgXiu = new Label("99", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_soNgXiu.setPosition(song1.getX() + 30, song1.getY() - 5);
        lb_soNgXiu.setFontScale(0.9f);
        this.addActor(lb_soNgXiu);

        lb_moneyXiu = new Label("99,000", new Label.LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
        lb_moneyXiu.setWidth(100);
        lb_moneyXiu.setAlignment(Align.center);
        lb_moneyXiu.setFontScale(0.7f);
        lb_moneyXiu.setPosition(imgXiu.getX(), song1.getY() - 50);
        this.addActor(lb_moneyXiu);

        // pick mmoney
        buttonDatXiu = new MyButton(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1"), "1,000,000", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                clickXiu();
            }
        };
        buttonDatXiu.setPosition(song1.getX() - 60, song1.getY() - 100);
        this.addActor(buttonDatXiu);
        buttonDatXiu.label.setPosition(-10, 5);

        Image imgMyMoneyXiu = new Image(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2"));
        imgMyMoneyXiu.setPosition(buttonDatXiu.getX() + buttonDatXiu.getWidth() / 2 - imgMyMoneyXiu.getWidth() / 2, buttonDatXiu.getY() - 40);

        lb_myMoneyXiu = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_myMoneyXiu.setFontScale(0.8f);
        lb_myMoneyXiu.setSize(imgMyMoneyXiu.getWidth(), imgMyMoneyXiu.getHeight());
        lb_myMoneyXiu.setAlignment(Align.center);
        lb_myMoneyXiu.setTouchable(Touchable.disabled);
        lb_myMoneyXiu.setPosition(imgMyMoneyXiu.getX(), imgMyMoneyXiu.getY());

        this.addActor(lb_myMoneyXiu);


        lb_timeWait = new Label("100", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_timeWait.setSize(bkg_time.getWidth(), bkg_time.getHeight());
        lb_timeWait.setFontScale(0.9f);
        lb_timeWait.setPosition(bkg_time.getX(), bkg_time.getY());
        lb_timeWait.setAlignment(Align.center);

        this.addActor(lb_timeWait);

        timeWait = 100;

        trd_tai = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("btn_tai"));
        trd_xiu = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("btn_xiu"));

        // Result strip: 20 slots laid out left to right from the left edge of bkg_result with a
        // 2-pixel gap, each centred vertically on it. onInfo later sets each slot's drawable and
        // hides the unused ones.
        bullet_result = new Image[20];
        float _yBullet = 0;
        for (int i = 0; i < bullet_result.length; i++) {
            bullet_result[i] = new Image(ResourceManager.shared().atlasMain.findRegion("btn_tai"));
            _yBullet = bkg_result.getY() + bkg_result.getHeight() / 2 - bullet_result[i].getHeight() / 2;
            bullet_result[i].setPosition(bkg_result.getX() + i * (bullet_result[i].getWidth() + 2), _yBullet);
            this.addActor(bullet_result[i]);
        }

        // The last slot (index 19) moves 10 pixels up and back every 0.4 seconds in an endless
        // loop.
        bullet_result[19].addAction(Actions.forever(Actions.sequence(Actions.moveTo(bullet_result[19].getX(), _yBullet + 10, 0.2f),
                Actions.moveTo(bullet_result[19].getX(), _yBullet, 0.2f))));

        lb_timeRise = new Label("100", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_timeRise.setWidth(100);
        lb_timeRise.setPosition(getWidth() / 2 - lb_timeRise.getWidth() / 2, getHeight() / 2);
        lb_timeRise.setAlignment(Align.center);

        this.addActor(lb_timeRise);

        xucxac = new XucXac();
        xucxac.setPosition(getWidth() / 2 - xucxac.getWidth() / 2, getHeight() / 2 - xucxac.getHeight() / 2 + 40);
        this.addActor(xucxac);

        // Requests the top list from the server and shows the waiting dialog meanwhile.
        MyButton btnKetQua = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_lichsu")) {
            @Override
            public void precessClicked() {
                SendData.onGetTopTaiXiu();
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        btnKetQua.setPosition(-btnKetQua.getWidth() + 10, getHeight() / 2 + btnKetQua.getHeight() / 2);
        this.addActor(btnKetQua);

        MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogLichSu.onShowTX();
            }
        };
        btnInfo.setPosition(btnKetQua.getX(), btnKetQua.getY() - btnKetQua.getHeight());
        this.addActor(btnInfo);

        MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShow(9);
            }
        };
        btnHelp.setPosition(btnKetQua.getX(), btnInfo.getY() - btnInfo.getHeight());
        this.addActor(btnHelp);

        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 50, getHeight() - btnCancel.getHeight() - 5);
        this.addActor(btnCancel);

        lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        this.addActor(lb_phien);
        lb_phien.setPosition(70, getHeight() - 90);

        pickMoney = new GroupPickMoney(mainGame);
        this.addActor(pickMoney);
        pickMoney.setPosition(getWidth() / 2 - pickMoney.getWidth() / 2, -50);

        // init info
        info = new TaiXiuInfo();
        info.resultTaiXiu = new ResultTaiXiu((byte) 1, (byte) 1, (byte) 1);

        resetData();


    }

    @Override
    public void hide() {
        super.hide();
        // Wait mode is the only state that shows bkg_time. If it is hidden when the panel closes,
        // a round is treated as running and its betting time is handed to the main screen's
        // minigame indicator. That handoff passes what is left of timeRise.
        if (!bkg_time.isVisible()) { // la dang co phien
            // Example: timeRise 45000 received 20000 ms ago hands over 25000. Once the countdown
            // has passed its end, the value is clamped to 0.
            mainGame.mainScreen.miniGame.onWait((int) Math.max(0, timeRise - (System.currentTimeMillis() - timeReceiveRise)));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Seconds left = (duration ms − ms since arrival) / 1000 with integer division. For
        // example, timeWait 30000 received 12500 ms ago gives 17500 / 1000 = 17. Negative results
        // are clamped to 0.
        long time = (timeWait - (System.currentTimeMillis() - timeReceiveWait)) / 1000;
        if (time <= 0) time = 0;
        lb_timeWait.setText(TimeUtil.formatTime((int) (time)));

        // When the betting countdown runs out, its label is hidden. It reappears only through
        // startMiniGame or through onInfo with a positive timeRaise.
        time = (timeRise - (System.currentTimeMillis() - timeReceiveRise)) / 1000;
        if (time <= 0) {
            time = 0;
            lb_timeRise.setVisible(false);
        }
        lb_timeRise.setText(TimeUtil.formatTime((int) (time)));

        // timeSend adds up frame deltas in seconds, so a new info request goes out roughly every 2
        // seconds while the panel is acting.
        timeSend += delta;
        if (timeSend >= 2) {
            timeSend = 0;
            SendData.onGetInfoTX();
        }
        // The player's own balance is re-read from the global info on every frame.
        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    float timeSend = 0;

    /**
     * Starts a betting phase. It clears the previous round, shows only the betting countdown, and
     * records the start time so act can count timeRise milliseconds down.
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
     * Returns the panel to an empty round. It clears the stakes in info, stops the winner pulse on
     * both images, and zeroes both durations so act shows 0. It also hides the dice and both
     * countdown labels and sets every amount label and stake button to 0.
     */
    private void resetData() {
        // init info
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
     * Switches to the pause between rounds: it shows the wait countdown on its background and
     * starts counting timeWait milliseconds from now.
     */
    public void onWait(int timeWait) {
        lb_timeRise.setVisible(false);
        lb_timeWait.setVisible(true);
        bkg_time.setVisible(true);

        this.timeWait = timeWait;
        timeReceiveWait = System.currentTimeMillis();
    }

    /**
     * Shows a round's outcome. It closes the picker, hides both countdowns, writes the final
     * pooled totals and player counts, then shows the dice and starts the winner highlight.
     */
    public void onFinishGame(byte face1, byte face2, byte face3, int tongTai, int tongXiu, int playersTai, int playersXiu) {
        pickMoney.hide();
        lb_timeRise.setVisible(false);
        lb_timeWait.setVisible(false);
        bkg_time.setVisible(false);
        lb_moneyTai.setText(BaseInfo.formatMoneyDetailNoUnit(tongTai));
        lb_moneyXiu.setText(BaseInfo.formatMoneyDetailNoUnit(tongXiu));
        lb_soNgTai.setText("" + playersTai);
        lb_soNgXiu.setText("" + playersXiu);
        lb_timeRise.setText("");

        xucxac.show(face1, face2, face3);
        onWin(face1, face2, face3);

    }

    /**
     * Logs the player's part in the round to the history dialog; a round with no stake and no
     * refund is skipped. Example: Tài 30,000, Xỉu 0 and refund 10,000 give cuaDat 1, dat 40,000
     * and traLai 10,000.
     */
    public void addInfoToHistory(byte face1, byte face2, byte face3) {
        if (info.myMoneyTai + info.mymoneyXiu + info.moneyRefund == 0)
            return;
        if (info.time == "") {
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            info.time = dateFormat.format(date);
        }
        HistoryTXInfo hInfo = new HistoryTXInfo();
        hInfo.id = info.id;
        hInfo.time = info.time;
        hInfo.result = new ResultTaiXiu(face1, face2, face3);
        // The side is recorded as Tài whenever any Tài stake exists, even if Xỉu was also staked.
        if (info.myMoneyTai > 0) {
            hInfo.cuaDat = 1;
        } else
            hInfo.cuaDat = 0;
        hInfo.dat = info.myMoneyTai + info.mymoneyXiu + info.moneyRefund;
        hInfo.traLai = info.moneyRefund;
        hInfo.nhan = info.moneyWin;
        mainGame.mainScreen.dialogLichSu.addItemTX(hInfo);
    }

    /**
     * Picks the winning side by the dice sum, with the same split as ResultTaiXiu: 3+4+3=10
     * highlights Xỉu and 4+4+3=11 highlights Tài. After a 2-second delay the round is added to
     * history, then the image pulses to 1.2× and back every 0.4 seconds. The pulse continues until
     * resetData or the next onWin clears its actions.
     */
    private void onWin(byte face1, byte face2, byte face3) {

        imgTai.clearActions();
        imgXiu.clearActions();
        Image img = imgTai;
        int rs = face1 + face2 + face3;
        if (rs <= 10)
            img = imgXiu;

        img.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                // add vo lich su
                addInfoToHistory(face1, face2, face3);
            }
        }), Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                Actions.scaleTo(1, 1, 0.2f)))));
    }

    /**
     * Applies a server snapshot. The pooled totals animate from the old values held in this.info
     * to the new ones, so both changeMoney calls must run before copyValue overwrites them.
     */
    public void onInfo(TaiXiuInfo info) {
        MainScreen.changeMoney(this.info.moneyTai, info.moneyTai, lb_moneyTai);
        MainScreen.changeMoney(this.info.moneyXiu, info.moneyXiu, lb_moneyXiu);
        this.info.copyValue(info);

        lb_soNgTai.setText("" + info.playerTai);
        lb_soNgXiu.setText("" + info.playerXiu);

        lb_phien.setText("#" + info.id);
        if (info.timeRaise > 0) {
            lb_timeRise.setVisible(true);
            lb_timeWait.setVisible(false);
            bkg_time.setVisible(false);

            timeRise = info.timeRaise;
            timeReceiveRise = System.currentTimeMillis();
        }
        // This check runs after the timeRaise check, so when both values are positive the wait
        // state is the one left showing.
        if (info.timeWait > 0) {
            lb_timeRise.setVisible(false);
            lb_timeWait.setVisible(true);
            bkg_time.setVisible(true);
            timeWait = info.timeWait;
            timeReceiveWait = System.currentTimeMillis();
        }
        // in case this after finish game
        if (info.resultTaiXiu.face1 > 0) {
            xucxac.setInfo(info.resultTaiXiu);
        }


        // Every slot is hidden first, then the first 20 history entries are shown. A value of 1
        // draws Tài, 0 draws Xỉu, and any other value keeps the slot hidden; entries beyond 20 are
        // ignored.
        for (int i = 0; i < bullet_result.length; i++)
            bullet_result[i].setVisible(false);

        for (int i = 0; i < info.history.length; i++) {
            if (i < bullet_result.length) {
                bullet_result[i].setVisible(true);
                if (info.history[i] == 1) {
                    bullet_result[i].setDrawable(trd_tai);
                } else if (info.history[i] == 0) {
                    bullet_result[i].setDrawable(trd_xiu);
                } else
                    bullet_result[i].setVisible(false);
            }
        }

    }

    /**
     * Records a confirmed bet. typeTX 0 adds to the Xỉu stake and any other value adds to Tài. The
     * bet time is stamped, that side's button is untinted and reset to 0, and its own-stake label
     * counts up from the previous total to the new one.
     */
    public void OnRaise(byte typeTX, int money, int moneyPlayer) {
        pickMoney.hide();
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        info.time = dateFormat.format(date);
        if (typeTX == 0) {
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

    /**
     * Opening the panel requests round info at once instead of waiting for the 2-second poll in
     * act, and closes any open picker.
     */
    @Override
    public void show() {
        super.show();
        SendData.onGetInfoTX();
        pickMoney.hide();
    }

    /**
     * Swaps the Tài stake frame between the highlighted and plain textures, building a new
     * drawable on each call.
     */
    public void setFocusTai(boolean isFocus) {
        if (isFocus) {
            buttonDatTai.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2")));
        } else
            buttonDatTai.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1")));
    }

    public void setFocusXiu(boolean isFocus) {
        if (isFocus) {
            buttonDatXiu.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien2")));
        } else
            buttonDatXiu.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1")));
    }

    /**
     * Focuses Tài, clears the Xỉu amount and opens the picker on the Tài button. The true flag
     * marks Tài; clickXiu passes false.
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
