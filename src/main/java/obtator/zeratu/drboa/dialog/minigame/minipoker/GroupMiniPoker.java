/*
 * Builds the mini-poker panel: background, side buttons, a five-card reel, a spin button, three
 * bet buttons, an auto checkbox and money labels. A spin starts when the spin button is clicked or
 * the auto box is checked, and either way a start request goes out with the selected typeBet. The
 * server's answer arrives through startSpine, which stores a history entry, hands the cards to
 * MiniPokerArrayCard to animate, and after 2.5 s reveals the result image and any win. Meanwhile
 * act polls pot info every two seconds, and onInfo updates the pot label of the selected bet.
 * initGroup must run first, since it creates every field the other methods use.
 */
package obtator.zeratu.drboa.dialog.minigame.minipoker;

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

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.group.NoHuEff;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupMiniPoker extends BaseGroup {
    MiniPokerArrayCard arrCard;
    Spine spine;
    private MyButton[] buttonBet;
    public CheckBox cb_tuQuay;
    private Label lb_quythuong;
    private Label lb_moneyWin, lb_phien;
    /**
     * Index of the selected bet, 0 to 2, into moneyPets and moneyPot; it is sent with every start
     * request.
     */
    public byte typeBet;
    private Image typeCard;

    NoHuEff nohuEff;

    //ARRAY MONEY
    private int[] moneyPets;

    public GroupMiniPoker(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        // The background's size becomes the group's size and centred origin, so every later
        // position is measured against it.
        final Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bg_quaythuong"));
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);
        addActor(bkg);

        MyButton btnKetQua = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_lichsu")) {
            @Override
            public void precessClicked() {
                // Asks the server for top results and shows the waiting dialog.
                SendData.onGetTopMiniPoker();
                mainGame.mainScreen.dialogWaitting.onShow();
            }
        };
        // The side buttons sit left of the background (x is minus width plus 10) and stack
        // downward from just above mid-height, each one button height below the one before.
        btnKetQua.setPosition(-btnKetQua.getWidth()+10, getHeight()/2+btnKetQua.getHeight()/2);
        addActor(btnKetQua);

        MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogLichSu.onShowMiniPoker();
            }
        };
        btnInfo.setPosition(btnKetQua.getX(), btnKetQua.getY()-btnKetQua.getHeight());
        addActor(btnInfo);

        MyButton btnHelp = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogHuongDan.onShow(10);
            }
        };
        btnHelp.setPosition(btnKetQua.getX(), btnInfo.getY()-btnInfo.getHeight());
        addActor(btnHelp);

        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth()-btnCancel.getWidth()-50, getHeight()-btnCancel.getHeight()-5);
        addActor(btnCancel);

        //CARD
        arrCard = new MiniPokerArrayCard(this);
        addActor(arrCard);
        arrCard.setPosition(bkg.getX()+85, bkg.getY()+155);
        //SPINE
        spine = new Spine(new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                // A new spin is refused with a toast while the previous reels are still moving;
                // otherwise a start request goes out with the selected bet.
                if(arrCard.isSpine)
                    mainGame.mainScreen.toast.showToast("Vui lòng chờ quay hết ván!");
                else
                    SendData.startMiniPoker(typeBet);
            }
        });
        spine.setPosition(bkg.getX()+585, bkg.getY()+128);
        addActor(spine);

        //BUTTON BET
        buttonBet = new MyButton[3];
        // Bet amounts by index; the same index is used for typeBet, buttonBet and moneyPot.
        moneyPets = new int[]{100, 1000, 5000};
        for(int i=0; i<buttonBet.length; i++) {
            // Copied into a final local so each anonymous button selects its own index.
            final int id = i;
            buttonBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_cuoc2"),
                    BaseInfo.formatMoneyDetailNoUnit(moneyPets[i]), ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    setBet(id);
                }
            };
            // Buttons run left to right from x 60 with 5 px gaps, e.g. button 2 sits at x =
            // 2*(width+5)+60.
            buttonBet[i].setPosition((buttonBet[i].getWidth()+5)*i + 60, 55);
            addActor(buttonBet[i]);
        }

        //TU QUAY
        Label lb_tuQuay = new Label("Tự quay", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_tuQuay.setPosition(getWidth() - lb_tuQuay.getWidth() - 60, 65);
        cb_tuQuay = new CheckBox("", ResourceManager.shared().skinMain);
        cb_tuQuay.setPosition(lb_tuQuay.getX() - cb_tuQuay.getWidth() - 10, lb_tuQuay.getY());
        addActor(lb_tuQuay);
        addActor(cb_tuQuay);

        cb_tuQuay.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The CheckBox's own listener, added in its constructor, toggles it first, so
                // isChecked already shows the new state; turning auto on sends one start request
                // at once.
                if(cb_tuQuay.isChecked()) SendData.startMiniPoker(typeBet);
            }
        });

        //MONEY MY
        lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        // Placeholder text; act overwrites it every frame with the player's money.
        lb_myMoney.setPosition(130, getHeight()-123);
        lb_myMoney.setFontScale(0.9f);
        addActor(lb_myMoney);
        //MONEY QUA THUONG
        lb_quythuong = new Label("0", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        addActor(lb_quythuong);
        lb_quythuong.setFontScale(0.6f);
        lb_quythuong.setPosition(getWidth()/2+80, getHeight()-133);
        //PHIEN
        lb_phien = new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        addActor(lb_phien);
        lb_phien.setPosition(70, 0);

        //REG
        lb_tuQuay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The label is a separate actor, so a click on it toggles the box by hand and then
                // acts like a click on the box.
                cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
                if(cb_tuQuay.isChecked()) SendData.startMiniPoker(typeBet);
            }
        });


        // setBet writes to buttonBet and lb_quythuong, so it must run after both exist; it selects
        // the first bet and shows its pot.
        setBet(0);
        Image shadow = new Image(ResourceManager.shared().atlasMain.findRegion("shadow"));
        shadow.setPosition(77, 147);
        addActor(shadow);

        Image shadow1 = new Image(ResourceManager.shared().atlasMain.findRegion("shadow"));
        shadow1.setPosition(77, 297);
        // A Y scale of -1 mirrors the second shadow vertically, so the two face opposite ways.
        shadow1.setScaleY(-1);
        addActor(shadow1);

        lb_moneyWin = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_moneyWin.setWidth(getWidth());
        lb_moneyWin.setAlignment(Align.center);
        // Stays hidden until startSpine animates a win amount.
        lb_moneyWin.setVisible(false);


        typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
        typeCard.setPosition(getWidth()/2 - typeCard.getWidth()/2, getHeight()/2-90);
        addActor(typeCard);


        // Added after typeCard so the win text draws on top of it; nohuEff is added last and draws
        // above both.
        addActor(lb_moneyWin);
        typeCard.setVisible(false);
        nohuEff = new NoHuEff();
        addActor(nohuEff);
        nohuEff.setPosition(getWidth()/2, getHeight()/2);
    }

    /**
     * Applies one spin result from the server: it records history, starts the reel animation, and
     * schedules the result image and win text so they appear after the reels stop.
     */
    public void startSpine(byte[] result, final byte cardType, int moneyWin, int moneyPlayer, String mess, byte typeBet, long idMatch) {
        HistoryMiniPokerInfo hInfo = new HistoryMiniPokerInfo();
        hInfo.idMatch = idMatch;
        hInfo.result = BrigdeToLogic.fromByteArrayToIntArray(result);
        // The time stamp is the local clock when the result is received.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        hInfo.time = dateFormat.format(date);
        // Here typeBet is the parameter, which hides the field, so the recorded bet is the one
        // reported with the result, even if the player has changed the selection since.
        hInfo.bet = moneyPets[typeBet];
        hInfo.win = moneyWin;
        mainGame.mainScreen.dialogLichSu.addItemMiniPoker(hInfo);


        // The reels run about 2.1 s, because the last card takes 7 steps of 0.3 s; the 2.5 s
        // delays below therefore start the reveal after every card has stopped.
        arrCard.startSpine(result);
        lb_phien.setText("#"+idMatch);

        // Only for a win: after 2.5 s the result image shows, the jackpot effect plays when
        // cardType is above 2, then the amount appears, floats up 50 px over 1 s (from mid-height
        // minus 30 to plus 20) and hides again.
        if(moneyWin>0) {
            lb_moneyWin.setText("+"+BaseInfo.formatMoneyDetail(moneyWin));
            lb_moneyWin.setVisible(false);
            lb_moneyWin.clearActions();
            lb_moneyWin.setPosition(0, getHeight()/2-30);
            lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    typeCard.setVisible(true);
                    if(cardType>2) nohuEff.startEff();
                }
            }), Actions.visible(true), Actions.moveTo(0, getHeight()/2 + 20, 1), Actions.visible(false)));

        }
        // Cancels any reveal still pending from a previous spin before scheduling a new one.
        typeCard.setVisible(false);
        typeCard.clearActions();
        TextureRegionDrawable td;
        // Picks the result image: -1 and 0 use regions 0 and 1, 1 and 9 use named atlas regions,
        // and any other value indexes typecardRegions directly, e.g. cardType 5 uses region 5.
        if(cardType == -1) {
            td = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[0]);
        } else if(cardType == 0) {
            td = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[1]);
        } else if(cardType == 1) {
            td = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("doij"));
        } else if(cardType == 9) {
            td = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("nohu"));
        } else {
            td = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[cardType]);
        }
        typeCard.setDrawable(td);
        typeCard.setSize(td.getRegion().getRegionWidth(), td.getRegion().getRegionHeight());
        typeCard.setOrigin(Align.center);
        // Starting at scale 0 makes it pop in: after 2.5 s it becomes visible and grows to full
        // size over 0.3 s, whether or not anything was won.
        typeCard.setScale(0);
        typeCard.setTouchable(Touchable.disabled);
        // Re-centred because the size changed with the new drawable; the centred origin makes the
        // scale grow from the middle.
        typeCard.setX(getWidth()/2 - typeCard.getWidth()/2);
        typeCard.addAction(Actions.sequence(Actions.delay(2.5f), Actions.visible(true), Actions.scaleTo(1, 1, .3f)));
    }

    /**
     * Every button gets the unselected drawable, then the chosen one gets the selected drawable,
     * and the pot label switches to that bet's pot.
     */
    private void setBet(int id) {
        typeBet = (byte) id;
        for(int i=0; i<buttonBet.length; i++)
            buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("btn_cuoc1")));
        buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("btn_cuoc2")));

        // Any exception from indexing or formatting is swallowed, and the label keeps its old
        // text.
        try{lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));}catch(Exception e) {}
    }

    //INFO
    private Label lb_myMoney;
    float timeSend = 0;
    /**
     * Last pot amounts from onInfo, one per bet index; they stay zero until the first reply.
     */
    int[] moneyPot = new int[]{0,0,0};

    @Override
    public void act(float delta) {
        super.act(delta);
        // Polls pot info every 2 s of frame time; the timer resets to 0 instead of subtracting 2,
        // so each interval's overshoot is dropped.
        timeSend+=delta;
        if(timeSend>=2) {
            timeSend = 0;
            SendData.onGetInfoMiniPoker();
        }

        lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
    }

    public void onInfo(int[] moneyPot) {
        // Passes the old and new pot of the selected bet, with the label to update, to
        // MainScreen.changeMoney, then keeps the new array for later setBet calls.
        MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
        this.moneyPot = moneyPot;
    }

    public void resetData() {
        // setChecked fires no click, so clearing the box here sends no start request.
        cb_tuQuay.setChecked(false);
    }

    @Override
    public void hide() {
        super.hide();
        // Closing the panel leaves the auto box as it is, so a toast warns the player when it is
        // still checked.
        if(cb_tuQuay.isChecked()) {
            mainGame.mainScreen.toast.showToast("Bạn đã đóng Minipoker\nHiện tại bạn vẫn đang để auto chơi!");
        }
    }
}
