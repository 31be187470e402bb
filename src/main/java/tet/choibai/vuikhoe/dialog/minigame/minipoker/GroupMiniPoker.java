/*
 * Builds and drives the mini poker panel: a background with side buttons for the top list,
 * history, help and close, a five-column card reel, a spin lever, three bet buttons, an auto-spin
 * checkbox and labels for balance, pot and round id. Spins are requested through
 * SendData.startMiniPoker with the selected bet index typeBet, and each result comes back through
 * startSpine, which logs a history entry, starts the reel and, after 2.5 s, reveals the hand-type
 * image and any win. The shared field typeBet indexes moneyPets, moneyPot and buttonBet alike.
 * While the panel acts, it polls pot info every 2 seconds and refreshes the balance every frame.
 */
package tet.choibai.vuikhoe.dialog.minigame.minipoker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import tet.choibai.vuikhoe.ChildScrListener;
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

public class GroupMiniPoker extends BaseGroup {
    public GroupMiniPoker(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    NoHuEff nohuEff;
    Spine spine;
    MiniPokerArrayCard arrCard;
    private Label lb_phien, lb_moneyWin;
    private Image typeCard;
    public CheckBox cb_tuQuay;
    private MyButton[] buttonBet;
    private Label lb_quythuong, lb_myMoney;
    /**
     * Bet amount for each bet index, in the same order as buttonBet.
     */
    private int[] moneyPets;
    /**
     * Selected bet index, 0 to 2, set only by setBet and sent with each spin request.
     */
    public byte typeBet;

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bg_quaythuong"));
        // The panel takes the background's size, so every later position is relative to it.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(bkg);

        MyButton btnKetQua = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_lichsu")) {
            @Override
            public void precessClicked() {
                SendData.onGetTopMiniPoker();
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        // The side buttons sit left of the panel's left edge (negative x) and stack downward one
        // button height apart.
        btnKetQua.setPosition(-btnKetQua.getWidth() + 10, getHeight() / 2 + btnKetQua.getHeight() / 2);
        addActor(btnKetQua);

        MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogLichSu.onShowMiniPoker();
            }
        };
        btnInfo.setPosition(btnKetQua.getX(), btnKetQua.getY() - btnKetQua.getHeight());
        addActor(btnInfo);

        MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShow(10);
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
        btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 50, getHeight() - btnCancel.getHeight() - 5);
        addActor(btnCancel);

        arrCard = new MiniPokerArrayCard(this);
        addActor(arrCard);
        arrCard.setPosition(bkg.getX() + 85, bkg.getY() + 155);

        // The lever refuses a new spin while the reel is still animating (arrCard.isSpine);
        // otherwise it requests a spin at the current bet.
        spine = new Spine(new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                if (arrCard.isSpine) {
                    mainGame.mainScreen.toast.showToast("Vui lòng chờ quay hết ván!");
                } else {
                    SendData.startMiniPoker(typeBet);
                }
            }
        });
        spine.setPosition(bkg.getX() + 585, bkg.getY() + 128);
        addActor(spine);

        // -------------- bottom
        buttonBet = new MyButton[3];
        moneyPets = new int[]{100, 1000, 5000};

        for (int i = 0; i < buttonBet.length; i++) {
            final int id = i;
            buttonBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_cuoc2")
                    , BaseInfo.formatMoneyDetailNoUnit(moneyPets[i])
                    , ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    setBet(id);
                }
            };
            // x = (width + 5) * i + 60, so with 100-wide buttons they land at 60, 165 and 270.
            buttonBet[i].setPosition((buttonBet[i].getWidth() + 5) * i + 60
                    , 55);
            addActor(buttonBet[i]);
        }


        Label lb_tuQuay = new Label("Tự quay", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_tuQuay.setPosition(getWidth() - lb_tuQuay.getWidth() - 60, 65);
        cb_tuQuay = new CheckBox("", ResourceManager.shared().skinMain);
        cb_tuQuay.setPosition(lb_tuQuay.getX() - cb_tuQuay.getWidth() - 10, lb_tuQuay.getY());

        addActor(lb_tuQuay);
        addActor(cb_tuQuay);

        // Checking the box requests a spin at once; unchecking sends nothing.
        cb_tuQuay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cb_tuQuay.isChecked()) {
                    SendData.startMiniPoker(typeBet);
                }
            }
        });

        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        lb_myMoney.setPosition(130, getHeight() - 123);
        lb_myMoney.setFontScale(.9f);
        addActor(lb_myMoney);

        // ---- chinh giua
        lb_quythuong = new Label("0", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        addActor(lb_quythuong);
        lb_quythuong.setFontScale(.6f);
        lb_quythuong.setPosition(getWidth() / 2 + 80, getHeight() - 133);

        // ----- mã quay
        lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        addActor(lb_phien);
        lb_phien.setPosition(70, 0);


        // The label is a separate actor, so clicking it toggles the box by hand and then applies
        // the same rule as clicking the box.
        lb_tuQuay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
                if (cb_tuQuay.isChecked()) {
                    SendData.startMiniPoker(typeBet);
                }
            }
        });

        // This must run after buttonBet and lb_quythuong exist, because setBet writes to both.
        setBet(0);

        Image shadow = new Image(ResourceManager.shared().atlasMain.findRegion("shadow"));
        shadow.setPosition(77, 147);
        addActor(shadow);

        Image shadow1 = new Image(ResourceManager.shared().atlasMain.findRegion("shadow"));
        shadow1.setPosition(77, 297);
        // A Y scale of -1 flips this copy, so the two shadows mirror each other above and below
        // the reel.
        shadow1.setScaleY(-1);
        addActor(shadow1);

        lb_moneyWin = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_moneyWin.setWidth(getWidth());
        lb_moneyWin.setAlignment(Align.center);
        // The win label stays hidden until a winning result animates it.
        lb_moneyWin.setVisible(false);

        typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
        typeCard.setPosition(getWidth() / 2 - typeCard.getWidth() / 2, getHeight() / 2 - 90);

        addActor(typeCard);
        addActor(lb_moneyWin);
        typeCard.setVisible(false);

        nohuEff = new NoHuEff();
        addActor(nohuEff);
        nohuEff.setPosition(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Called with a round result; typeBet here shadows the field and must be 0 to 2 because it
     * indexes moneyPets, and result is handed to the reel card by card.
     */
    public void startSpine(final byte[] result, final byte cardType, int moneyWin, int moneyPlayer, String mess, final byte typeBet, long idMatch) {
        HistoryMiniPokerInfo hInfo = new HistoryMiniPokerInfo();
        hInfo.idMatch = idMatch;
        hInfo.result = BrigdeToLogic.fromByteArrayToIntArray(result);
        // The history time is the local device time when the result arrives, not the time of the
        // round.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        hInfo.time = dateFormat.format(date);
        hInfo.bet = moneyPets[typeBet];
        hInfo.win = moneyWin;
        mainGame.mainScreen.dialogLichSu.addItemMiniPoker(hInfo);

        arrCard.startSpine(result);

        lb_phien.setText("#" + idMatch);

        // Only positive wins animate the label: wait 2.5 s, show the type image (plus nohuEff when
        // cardType > 2), then show the label, move it from h/2 - 30 up to h/2 + 20 over 1 s and
        // hide it.
        if (moneyWin > 0) {
            lb_moneyWin.setText("+" + BaseInfo.formatMoneyDetail(moneyWin));
            lb_moneyWin.setVisible(false);
            lb_moneyWin.clearActions();
            lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
            lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    typeCard.setVisible(true);
                    if (cardType > 2) {
                        nohuEff.startEff();
                    }
                }
            }), Actions.visible(true), Actions.moveTo(0, getHeight() / 2 + 20, 1),
                    Actions.visible(false)));
        }
        // Hiding the image and clearing its actions first stops a previous round's pending reveal
        // from showing it early.
        typeCard.setVisible(false);
        typeCard.clearActions();

        TextureRegionDrawable td;
        // Choosing the image: -1 uses typecardRegions[0], 0 uses [1], 1 uses the "doij" region and
        // 9 uses "nohu"; any other value indexes typecardRegions directly, so 5 uses
        // typecardRegions[5].
        if (cardType == -1) {
            td = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[0]);
        } else if (cardType == 0) {
            td = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[1]);
        } else if (cardType == 1) {
            td = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("doij"));
        } else if (cardType == 9) {
            td = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("nohu"));
        } else {
            td = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[cardType]);
        }
        typeCard.setDrawable(td);
        // The image is resized to its new region, and the next lines re-centre it horizontally and
        // set the origin to the centre for the pop-in.
        typeCard.setSize(td.getRegion().getRegionWidth(), td.getRegion().getRegionHeight());
        typeCard.setOrigin(Align.center);
        // It starts at scale 0 and grows to 1 over 0.3 s after the same 2.5 s delay the win label
        // uses.
        typeCard.setScale(0);
        typeCard.setTouchable(Touchable.disabled);
        typeCard.setX(getWidth() / 2 - typeCard.getWidth() / 2);
        typeCard.addAction(Actions.sequence(Actions.delay(2.5f)
                , Actions.visible(true), Actions.scaleTo(1, 1, .3f)));
    }

    /**
     * Marks the chosen button with "btn_cuoc2" and all others with "btn_cuoc1", then shows the pot
     * kept for that bet.
     */
    private void setBet(int id) {
        typeBet = ((byte) id);
        for (int i = 0; i < buttonBet.length; i++) {
            buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("btn_cuoc1")));
        }
        buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("btn_cuoc2")));
        try {
            lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
        } catch (Exception e) {
        }
    }

    /**
     * Frame time summed since the last pot-info request.
     */
    float timeSend = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        timeSend += delta;
        // Resetting to 0 instead of subtracting 2 drops any time past 2 s, so requests go out at
        // least 2 s apart.
        if (timeSend >= 2) {
            timeSend = 0;
            SendData.onGetInfoMiniPoker();
        }
        // The balance is read from BaseInfo every frame, so any change to it appears without a
        // callback.
        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    /**
     * Last known pot per bet index; it stays all zeros until the first onInfo.
     */
    int[] moneyPot = new int[]{0, 0, 0};

    public void onInfo(int[] moneyPot) {
        // Animates only the selected bet's pot from the old value to the new one; it has to run
        // before the field is replaced because it reads the old array.
        MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
        // The incoming array is stored, not copied.
        this.moneyPot = moneyPot;
    }

    /**
     * Turns auto-spin off without sending anything.
     */
    public void resetData() {
        cb_tuQuay.setChecked(false);

    }

    @Override
    public void hide() {
        super.hide();
        // Closing the panel does not stop auto-spin, so the player is warned when it is still on.
        if (cb_tuQuay.isChecked())
            mainGame.mainScreen.toast.showToast("Bạn đã đóng Minipoker\nHiện tại bạn vẫn đang để auto chơi!");
    }
}
