/*
 * Builds a slot-machine panel with three reels, four bet levels and twenty selectable paylines,
 * and passes spins to and from the server. A spin request goes through startSlot. It sends the bet
 * index and the chosen lines through SendData, unless the reels are already turning or no line is
 * selected. The result comes back through spine, which records a history entry and starts the
 * reels, then after a delay shows the winning lines, the win amount and, for one card type, a
 * jackpot effect. act polls for pot info every two seconds, and onInfo feeds the reply into the
 * pot label for the current bet. lineChoose is shared state: it starts as all twenty lines,
 * setChooseline replaces it, and both startSlot and spine read it.
 */
package tet.choibai.vuikhoe.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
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
import tet.choibai.vuikhoe.group.NoHuEff;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupSlot extends BaseGroup {

    private MyButton buttonBet[];
    private MyButton buttonQuay;
    private MyButton buttonDong;
    /**
     * Reel display. startSlot reads its isSpine flag to refuse new spins, and spine hands it the
     * result grid.
     */
    ThreeRow threeRow;
    /**
     * Index from 0 to 3 into moneyPets and moneyPot. setBet sets it, and it is sent with every
     * spin.
     */
    public byte typeBet;
    /**
     * Zero-based indices of the selected paylines, sent with each spin. Its length times the stake
     * gives the bet stored in history.
     */
    public byte lineChoose[];
    public CheckBox cb_tuQuay;
    /**
     * Stake per line for each of the four bet buttons, in the same order as buttonBet.
     */
    private int[] moneyPets;
    private Label lb_moneyWin, lb_phien, lb_myMoney, lb_quythuong;
    /**
     * img_line holds the payline overlays, indexed by line number minus one.
     */
    Image img_dot[], img_line[];
    NoHuEff nohuEff;

    public GroupSlot(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("khung_trungphucsinh"));
        addActor(bkg);
        // The group takes the background's size, so every later position is relative to it; the
        // origin is centred for scaling.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Label label1 = new Label("HŨ TRỨNG:",
                new LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        // The label's right edge ends 5 px past the centre, so the pot amount placed at centre +
        // 10 sits just after it.
        label1.setPosition(getWidth() / 2 - label1.getWidth() + 5, getHeight() - 50);
        label1.setTouchable(Touchable.disabled);
        addActor(label1);

        buttonQuay = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "QUAY",
                ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                startSlot();
            }
        };
        // The spin button's left edge sits on the centre line, below the frame. The line-count
        // button is placed flush to its left at the same height.
        buttonQuay.setPosition(getWidth() / 2, -30);
        addActor(buttonQuay);

        buttonDong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"),
                "20 DÒNG",
                ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogChonDongPhucSinh.onShow();
            }
        };
        buttonDong.setPosition(getWidth() / 2 - buttonDong.getWidth(), buttonQuay.getY());
        addActor(buttonDong);

        threeRow = new ThreeRow();
        addActor(threeRow);
        threeRow.setPosition(120, 125);

        // Worked layout with button height h: i = 0 sits at H/2 - 2h and i = 3 at H/2 + h, so the
        // four buttons stack up the right edge, centred vertically.
        buttonBet = new MyButton[4];
        moneyPets = new int[]{20, 100, 200, 1000};
        for (int i = 0; i < buttonBet.length; i++) {
            // A per-iteration copy, so each anonymous button captures its own index.
            int id = i;

            buttonBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion(
                    "trung_btn_cuoc0"),
                    BaseInfo.formatMoneyDetailNoUnit(moneyPets[i]),
                    ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    setBet(id);
                }
            };
            buttonBet[i].setPosition(getWidth() - buttonBet[i].getWidth() / 2 - 20,
                    getHeight() / 2 - 2 * buttonBet[i].getHeight() + buttonBet[i].getHeight() * i);
            addActor(buttonBet[i]);
        }
        Label lb_tuQuay = new Label("Tự\nquay",
                new LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_tuQuay.setPosition(getWidth() - lb_tuQuay.getWidth() - 90, 40);

        cb_tuQuay = new CheckBox("", ResourceManager.shared().skinMain);
        cb_tuQuay.setPosition(lb_tuQuay.getX() - cb_tuQuay.getWidth() - 10, lb_tuQuay.getY() + 20);
        addActor(lb_tuQuay);
        addActor(cb_tuQuay);
        // Clicking the box toggles it and then spins only when that leaves it checked;
        // startSlot does nothing while the reels are turning.
        cb_tuQuay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cb_tuQuay.isChecked()) {
                    startSlot();
                }
            }
        });

        Image bkgTien = new Image(ResourceManager.shared().atlasMain.findRegion("khung_tien_taixiu"));
        bkgTien.setPosition(100, 45);
        addActor(bkgTien);

        Image imgTien = new Image(ResourceManager.shared().atlasMain.findRegion("icon_tien2"));
        imgTien.setPosition(bkgTien.getX() + 5, bkgTien.getY() + 5);
        addActor(imgTien);

        lb_myMoney = new Label("2342", new LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setWidth(bkgTien.getWidth() - imgTien.getWidth() - 5);
        lb_myMoney.setAlignment(Align.center);
        lb_myMoney.setPosition(imgTien.getX() + imgTien.getWidth() - 10, imgTien.getY());
        lb_myMoney.setFontScale(0.9f);
        addActor(lb_myMoney);

        lb_quythuong = new Label("0",
                new LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        addActor(lb_quythuong);
        lb_quythuong.setFontScale(0.7f);
        lb_quythuong.setPosition(getWidth() / 2 + 10, label1.getY() - 7);

        lb_phien = new Label("#989877",
                new LabelStyle(ResourceManager.shared().font, Color.WHITE));
        addActor(lb_phien);
        lb_phien.setPosition(-40, 20);

        // The label is a separate actor, so clicking it flips the checkbox by hand and then spins
        // if that left it checked, just as the checkbox listener does.
        lb_tuQuay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
                if (cb_tuQuay.isChecked()) {
                    startSlot();
                }
            }
        });
        // Selects the first stake and highlights its button. This must run after buttonBet and
        // lb_quythuong exist, since setBet writes to both.
        setBet(0);

        // Defaults to all twenty lines (indices 0–19), which matches the "20 DÒNG" caption on
        // buttonDong.
        lineChoose = new byte[20];
        for (int i = 0; i < lineChoose.length; i++) {
            lineChoose[i] = (byte) i;
        }

        // line numbers shown on the left and right dot columns, bottom to top
        int[] line1 = {17, 3, 11, 9, 13, 2, 14, 12, 6, 1};
        // Line numbers for the right dot column, bottom to top.
        int[] line2 = {19, 5, 7, 18, 10, 20, 15, 16, 8, 4};

        img_dot = new Image[20];
        img_line = new Image[20];
        // x1 and x2 are the left and right dot columns. Each dot is stacked one image height above
        // the previous one, starting at y.
        float x1 = 75, y = 100, x2 = 430;
        for (int i = 0; i < line1.length; i++) {
            // Converts the 1-based line number to an img_line index; for example, 17 becomes 16.
            int k = line1[i] - 1;
            Image image = new Image(ResourceManager.shared().atlasMain.findRegion("dot" + line1[i]));
            image.setPosition(x1, image.getHeight() * i + y);
            // Hovering shows only this dot's line. Pressing shows it until release or cancel.
            // touchDown returns true so the touchUp and cancel calls reach this listener.
            image.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    for (int j = 0; j < img_line.length; j++) {
                        img_line[j].setVisible(false);
                    }
                    img_line[k].setVisible(true);
                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    img_line[k].setVisible(false);
                    super.exit(event, x, y, pointer, toActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[k].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[k].setVisible(false);
                }

                @Override
                public void cancel() {
                    img_line[k].setVisible(false);
                }
            });
            Label lb = new Label("" + line1[i],
                    new LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lb.setFontScale(0.7f);
            lb.setSize(image.getWidth(), image.getHeight());
            lb.setPosition(image.getX(), image.getY());
            lb.setAlignment(Align.center);
            lb.setTouchable(Touchable.disabled);
            // Every overlay is anchored at the same point (10 + x1, y), so each texture draws its
            // own path across the reels. It is added before its dot and number so those draw on
            // top.
            img_line[line1[i] - 1] = new Image(ResourceManager.shared().atlasMain.findRegion(
                    "linephucsinh" + line1[i]));
            img_line[line1[i] - 1].setPosition(10 + x1, y);
            img_line[line1[i] - 1].setTouchable(Touchable.disabled);
            addActor(img_line[line1[i] - 1]);
            addActor(image);
            addActor(lb);
            // Stays hidden until hovered, touched or set by setLineWin.
            img_line[line1[i] - 1].setVisible(false);
        }

        for (int i = 0; i < line2.length; i++) {
            int k = line2[i] - 1;
            Image image = new Image(ResourceManager.shared().atlasMain.findRegion("dot" + line2[i]));
            image.setPosition(x2, image.getHeight() * i + y);
            image.addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    for (int j = 0; j < img_line.length; j++) {
                        img_line[j].setVisible(false);
                    }
                    img_line[k].setVisible(true);
                    super.enter(event, x, y, pointer, fromActor);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    img_line[k].setVisible(false);
                    super.exit(event, x, y, pointer, toActor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[k].setVisible(true);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    img_line[k].setVisible(false);
                }

                @Override
                public void cancel() {
                    img_line[k].setVisible(false);
                }
            });
            Label lb = new Label("" + line2[i],
                    new LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lb.setFontScale(0.7f);
            lb.setSize(image.getWidth(), image.getHeight());
            lb.setPosition(image.getX(), image.getY());
            lb.setAlignment(Align.center);
            lb.setTouchable(Touchable.disabled);
            img_line[line2[i] - 1] = new Image(ResourceManager.shared().atlasMain.findRegion(
                    "linephucsinh" + line2[i]));
            // Right-column overlays also use x1, sharing the same anchor as the left column.
            img_line[line2[i] - 1].setPosition(10 + x1, y);
            img_line[line2[i] - 1].setTouchable(Touchable.disabled);
            addActor(img_line[line2[i] - 1]);
            addActor(image);
            addActor(lb);
            img_line[line2[i] - 1].setVisible(false);
        }

        MyButton btnKetQua = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_lichsu")) {
            @Override
            public void precessClicked() {
                // Asks the server for the top list and shows the waiting dialog until the reply
                // arrives.
                SendData.onGetTopSlot();
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        // The three side buttons straddle the left edge, stacked downward from just above the
        // vertical centre.
        btnKetQua.setPosition(-btnKetQua.getWidth() / 2, getHeight() / 2 + btnKetQua.getHeight() / 2);
        addActor(btnKetQua);

        MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogLichSu.onShowSlot();
            }
        };
        btnInfo.setPosition(btnKetQua.getX(), btnKetQua.getY() - btnKetQua.getHeight());
        addActor(btnInfo);

        MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShow(11);
            }
        };
        btnHelp.setPosition(btnKetQua.getX(), btnInfo.getY() - btnInfo.getHeight());
        addActor(btnHelp);

        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Close button in the top-right corner; it hides the owning dialog.
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 10, getHeight() - btnCancel.getHeight() - 5);
        addActor(btnCancel);

        lb_moneyWin = new Label("FUCK",
                new LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        // Full-width and centred. It stays hidden until spine runs its win animation.
        lb_moneyWin.setWidth(getWidth());
        lb_moneyWin.setAlignment(Align.center);
        lb_moneyWin.setVisible(false);
        addActor(lb_moneyWin);

        nohuEff = new NoHuEff();
        // Added last, so the jackpot effect draws above every other child, centred on the panel.
        addActor(nohuEff);
        nohuEff.setPosition(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Seconds since the last info poll, increased in act.
     */
    float timeSend = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        timeSend += delta;
        // Resets to 0 instead of subtracting 2, so any leftover time is dropped. With 0.7 s
        // frames, polls fire at 2.1 s, then 4.2 s.
        if (timeSend >= 2) {
            timeSend = 0;
            SendData.onGetInfoSlot();
        }
        // The balance label is rewritten every frame from the shared main info.
        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    /**
     * Resets all four buttons to the unselected image, then highlights the chosen one and shows
     * that bet's pot. If reading the pot throws, the label keeps its previous text.
     */
    private void setBet(int id) {
        typeBet = (byte) id;
        for (int i = 0; i < buttonBet.length; i++) {
            buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("trung_btn_cuoc0")));
        }
        buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("trung_btn_cuoc1")));
        try {
            lb_quythuong.setText(
                    BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
        } catch (Exception e) {

        }
    }

    /**
     * Pot amount for each bet level. onInfo replaces the whole array.
     */
    int[] moneyPot = {0, 0, 0, 0};

    public void onInfo(int moneyPot[]) {
        // The old value is read before this.moneyPot is replaced, so changeMoney receives both the
        // old and the new pot for the current bet.
        MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
        this.moneyPot = moneyPot;
    }

    public void spine(final byte[][] rs, final byte cardType, final int moneyWin, int moneyPlayer,
            String mess, byte typeBet, long idMatch, final byte lineWin[]) {
        // Records the spin in the history dialog. The bet is the current stake times the line
        // count; for example, bet index 1 (100) with 20 lines gives 2000. It uses the field
        // this.typeBet, not the parameter.
        HistorySlot hInfo = new HistorySlot();
        hInfo.idMatch = idMatch;
        hInfo.result = BrigdeToLogic.fromByteArrayToIntArray(lineWin);
        // The timestamp is the local clock at the moment the result is handled.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        hInfo.time = dateFormat.format(date);
        hInfo.bet = moneyPets[this.typeBet] * lineChoose.length;
        hInfo.win = moneyWin;
        hInfo.lineBet = lineChoose.length;
        mainGame.mainScreen.dialogLichSu.addItemSlot(hInfo);

        threeRow.spine(rs);
        lb_phien.setText("#" + idMatch);

        // For a win only: after 2.5 s the winning lines and any jackpot effect start. Then the
        // amount appears and rises 50 px over 1 s, from H/2 - 30 to H/2 + 20, before hiding.
        if (moneyWin > 0) {
            lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(moneyWin));
            // Stops and hides any win animation still running from the previous spin before
            // restarting it.
            lb_moneyWin.setVisible(false);
            lb_moneyWin.clearActions();
            lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
            lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    setLineWin(lineWin);
                    if (cardType == 9) {
                        // jackpot
                        nohuEff.startEff();
                    }
                }

            }), Actions.visible(true), Actions.moveTo(0, getHeight() / 2 + 20, 1f), Actions.visible(false)));
        }
    }

    /**
     * Cancels and hides every overlay first; a null argument only does this, which is how
     * startSlot clears old wins. Entries in lineWin are used directly as zero-based img_line
     * indices.
     */
    private void setLineWin(byte lineWin[]) {
        for (int i = 0; i < img_line.length; i++) {
            img_line[i].clearActions();
            img_line[i].setVisible(false);
        }
        if (lineWin != null) {
            float dur = .05f;
            if (lineWin.length == 1) {
                img_line[lineWin[0]].addAction(Actions.sequence(Actions.visible(true)));
            } else {
                for (int i = 0; i < lineWin.length; i++) {
                    img_line[lineWin[i]].addAction(Actions.sequence(Actions.delay(i * dur),
                            Actions.visible(true), Actions.delay(2 - (i) * dur),
                            Actions.visible(false), Actions.delay(i * 1f), Actions.visible(true),
                            Actions.delay(1), Actions.visible(false)));
                }
            }
        }
    }

    /**
     * Two passes: the first counts the selected flags and the second fills an array of exactly
     * that size. For example, flags set at 0, 4 and 7 give {0, 4, 7} and the caption "3 DÒNG".
     * With no flags set the array is empty, and startSlot then refuses to spin.
     */
    public void setChooseline(boolean isChooseLine[]) {
        lineChoose = null;
        int cout = 0;
        for (int i = 0; i < isChooseLine.length; i++) {
            if (isChooseLine[i]) {
                cout++;
            }
        }
        lineChoose = new byte[cout];
        cout = 0;
        for (int i = 0; i < isChooseLine.length; i++) {
            if (isChooseLine[i]) {
                lineChoose[cout] = (byte) i;
                cout++;
            }
        }
        buttonDong.setText(cout + " DÒNG");
    }

    /**
     * Ignored while the reels turn. With no lines chosen it shows a toast and unchecks auto-spin,
     * which stops the auto loop. Otherwise it clears the win overlays and sends the request.
     */
    public void startSlot() {
        if (!threeRow.isSpine) {
            if (lineChoose.length == 0) {
                mainGame.mainScreen.toast.showToast("Bạn phải chọn ít nhất 1 dòng để quay!");
                cb_tuQuay.setChecked(false);
            } else {
                setLineWin(null);
                SendData.startSlot(typeBet, lineChoose);
            }
        }
    }

    public float timeDelay() {
        // Returns a fixed three seconds, whatever the state.
        return 3f;
    }

    @Override
    public void hide() {
        super.hide();
        // Closing the panel leaves auto-spin checked, so the toast warns that play continues in
        // the background.
        if (cb_tuQuay.isChecked()) {
            mainGame.mainScreen.toast.showToast(
                    "Bạn đã đóng Trứng Phục Sinh\nHiện tại bạn vẫn đang để auto chơi!");
        }
    }
}
