/*
 * Withdraw-money popup. show() caps a requested minimum and maximum at the player's current
 * balance, writes the capped range to BaseInfo, and rebuilds a slider over that range. The
 * slider's listener keeps the chosen amount in tienchon and on the button text. Pressing the
 * button records the auto-withdraw checkbox choice, sends the chosen amount in the request picked
 * by the type passed to show(), and hides the dialog. show() uses the labels and the button built
 * in initGroup, so initGroup must have run first.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupRutTien extends BaseGroup {

    Label lblauto;
    MyButton btnRut, btnCancel;
    /**
     * These are set by show(). type selects the request the withdraw button sends: 0 joins a
     * table, 1 accepts a friend invite, and 2 and 3 send a get-money request.
     */
    int type, idgame, idtable, idroom;
    private Slider slider;

    Label currentMoney, minMoney, maxMoney;
    /**
     * This is the capped range from the latest show(). Both values stay 0 until then, so the
     * labels built in initGroup start at zero. tienchon is the amount the button will send.
     */
    int tienmin = 0, tienmax;
    int tienchon;

    public GroupRutTien(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void show(int tienMin, int tienMax, int type, int idTable, int roomID, int gameID) {
        // Both bounds are capped by the balance. With balance 5000, min 2000 and max 10000, the
        // range becomes 2000..5000. With balance 1500, both bounds become 1500. The caller must
        // pass tienMax at least tienMin, because the Slider constructor rejects a minimum above
        // the maximum.
        int tienMaxFN = tienMax > BaseInfo.gI().mainInfo.money ? BaseInfo.gI().mainInfo.money : tienMax;
        int tienMinFN = BaseInfo.gI().mainInfo.money < tienMin ? BaseInfo.gI().mainInfo.money : tienMin;

        this.tienmin = tienMinFN;
        this.tienmax = tienMaxFN;
        minMoney.setText(BaseInfo.formatMoneyNoUnit(tienMinFN));
        maxMoney.setText(BaseInfo.formatMoneyNoUnit(tienMaxFN));

        BaseInfo.gI().currentMinMoney = tienMinFN;
        BaseInfo.gI().currentMaxMoney = tienMaxFN;

        this.btnRut.setText("RÚT " + BaseInfo.formatMoneyNoUnit(tienMinFN));
        this.type = type;
        this.idtable = idTable;
        this.idroom = roomID;
        this.idgame = gameID;
        // Each call builds a new slider with its own range and listener, so the previous one is
        // removed first to keep only one on screen.
        if (slider != null) {
            removeActor(slider);
        }

        // This seeds the choice for a range of a single value. In that case setValue below does
        // not change the slider, so the listener never runs.
        tienchon = tienMinFN;
        slider = new Slider(tienMinFN, tienMaxFN, 0.1f, false, ResourceManager.shared().skinMain);
        slider.setWidth(0.5f * MainGame._WIDGTH);
        slider.setPosition(getWidth() / 2 - slider.getWidth() / 2, getHeight() / 2 - 20);

        // the chosen amount is rounded down to a multiple of half the minimum
        final int step = tienMinFN / 2;
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // With min 2000 the step is 1000, so a value of 4730.5 gives 4000. When the min is
                // 0 or 1 the step is 0 and the value is only truncated, which avoids a modulo by
                // zero. An odd minimum rounds down below itself, so it is raised back to the minimum.
                tienchon = Math.max(tienmin, step > 0 ? (int) slider.getValue() - (int) slider.getValue() % step : (int) slider.getValue());
                btnRut.setText("Rút " + BaseInfo.formatMoneyNoUnit(tienchon));
            }
        });
        // This starts the slider at the maximum. The new slider begins at its minimum, so this
        // change fires the listener, which sets tienchon and the button text. With range
        // 2000..5000, the choice starts at 5000.
        slider.setValue(tienmax);
        addActor(slider);
    }

    @Override
    public void initGroup() {

        Image bkg = new Image(ResourceManager.shared().bkg_noti);
        bkg.setHeight(bkg.getHeight());
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());

        Image bkg2 = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_in"));
        addActor(bkg2);
        bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, getHeight() / 2 - bkg2.getHeight() / 2);
        setOrigin(getWidth() / 2, getHeight() / 2);


        ///------title
        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition((getWidth() - img_title.getWidth()) / 2, getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        currentMoney = new Label("RÚT TIỀN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        currentMoney.setWidth(getWidth() - 30);
        currentMoney.setPosition(15, getHeight() - 50);
        currentMoney.setTouchable(Touchable.disabled);
        // In libGDX, alignment 1 means centre.
        currentMoney.setAlignment(1);
        addActor(currentMoney);


        final CheckBox cb = new CheckBox("", ResourceManager.shared().skinMain);
        // Auto-withdraw defaults to on each time the group is built.
        cb.setChecked(true);
        addActor(cb);


        minMoney = new Label("" + BaseInfo.formatMoney(tienmin), new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        minMoney.setPosition(0.06f * MainGame._WIDGTH, getHeight() / 3);
        addActor(minMoney);

        maxMoney = new Label("" + BaseInfo.formatMoney(tienmax), new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        maxMoney.setPosition(0.46f * MainGame._WIDGTH, minMoney.getY());
        addActor(maxMoney);


        btnRut = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Rút $2K", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // The checkbox state becomes the global auto-withdraw flag. soTienRut is updated
                // only when the box is checked, so unchecking leaves the last stored amount in
                // place.
                if (cb.isChecked()) {
                    BaseInfo.gI().tuDongRutTien = true;
                    BaseInfo.gI().soTienRut = tienchon;
                } else {
                    BaseInfo.gI().tuDongRutTien = false;
                }
                // The type from the last show() picks the request. Any other value sends nothing,
                // but the dialog still hides.
                switch (type) {
                    case 0: // join table
                        mainGame.mainScreen.dialogWaitting.onShow();
                        SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, idtable, "", tienchon);
                        break;
                    case 1:
                        // The request takes narrower types, so idgame is cast to byte and the room
                        // and table ids to short.
                        SendData.onAcceptInviteFriend((byte) idgame, (short) idroom, (short) idtable, tienchon);
                        break;
                    case 2:
                        SendData.onSendGetMoney(tienchon);
                        break;
                    case 3:
                        SendData.onSendGetMoney(tienchon);
                        break;
                }
                dialog.onHide();
            }
        };
        btnRut.setPosition(getWidth() - btnRut.getWidth() - 20, 10);
        addActor(btnRut);

        // The checkbox is placed only after btnRut exists, so it can be centred vertically on the
        // button.
        cb.setPosition(40, btnRut.getY() + btnRut.getHeight() / 2 - cb.getHeight() / 2);


        lblauto = new Label("Tự động rút $ khi hết", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblauto.setPosition(cb.getX() + cb.getWidth() + 5, btnRut.getY() + btnRut.getHeight() / 2 - lblauto.getHeight() / 2);
        addActor(lblauto);


        btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);
    }
}
