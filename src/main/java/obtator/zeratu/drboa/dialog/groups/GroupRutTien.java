/*
 * Builds a popup in which the player picks an amount of money with a slider and confirms it, and
 * the request it sends depends on a type code. initGroup lays out the background, labels, checkbox
 * and buttons once, and show must come after it because it writes into the labels and button
 * created there. Each call to show rebuilds the slider, with both limits capped at the player's
 * current money. The chosen amount is kept in tienchon: the slider listener writes it, and the
 * confirm button reads it, records the auto setting in BaseInfo, sends the request and hides the
 * dialog.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupRutTien extends BaseGroup {

    /**
     * The clamped minimum from the last show; the slider listener also uses it as the floor for
     * the chosen amount.
     */
    int tienmin = 0;
    int tienchon;
    int tienmax;
    Label currentMoney;
    Label maxMoney;
    Label minMoney;
    Label lblauto;
    MyButton btnRut;
    MyButton btnCancel;
    /**
     * Picks the request the confirm button sends: 0 joins a table, 1 accepts a friend invite, and
     * 2 and 3 both send a get-money request.
     */
    int type;
    private Slider slider;
    int idtable;
    int idgame;
    int idroom;
    public GroupRutTien(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }
    public void show(int tienMin, int tienMax, int type, int idTable, int roomID, int gameID) {
        // Both limits are capped at the player's money. For example, with money 5000 and a range
        // of 2000..10000 the result is 2000..5000, and with money 1500 the result is 1500..1500.
        int tienMaxFN = tienMax > BaseInfo.gI().mainInfo.money ? BaseInfo.gI().mainInfo.money : tienMax;
        int tienMinFN = BaseInfo.gI().mainInfo.money < tienMin ? BaseInfo.gI().mainInfo.money : tienMin;
        tienmin = tienMinFN;
        tienmax = tienMaxFN;

        minMoney.setText(BaseInfo.formatMoneyNoUnit(tienMinFN));
        maxMoney.setText(BaseInfo.formatMoneyNoUnit(tienMaxFN));
        BaseInfo.gI().currentMinMoney = tienMinFN;
        BaseInfo.gI().currentMaxMoney = tienMaxFN;

        btnRut.setText("RÚT " + BaseInfo.formatMoneyNoUnit(tienMinFN));
        this.type = type;
        this.idtable = idTable;
        this.idroom = roomID;
        this.idgame = gameID;

        // Removing the previous slider keeps repeated show calls from stacking sliders and their
        // listeners.
        if(slider != null){
            removeActor(slider);
        }
        // Set to the minimum so it has a value even when the later setValue fires no change event.
        tienchon = tienMinFN;
        slider = new Slider(tienMinFN, tienMaxFN, 0.1f, false, ResourceManager.shared().skinMain);
        slider.setWidth(0.5f * MainGame._WIDGTH);
        slider.setPosition(getWidth() / 2 - slider.getWidth() / 2, getHeight() / 2 - 20);
        // chosen amount snaps down to a multiple of half the minimum
        final int step = Math.max(1, tienMinFN/2);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // With a minimum of 2000 the step is 1000, so a slider value of 4700 gives 4000. A
                // value between the minimum and the next multiple is raised back to the minimum. For
                // example, minimum 3000, step 1500, value 4000 gives 3000.
                tienchon = Math.max(tienmin, (int) slider.getValue() - (int) slider.getValue() % step);
                btnRut.setText("Rút " + BaseInfo.formatMoneyNoUnit(tienchon));
            }
        });
        // Moving the slider from its start value at the minimum to the maximum fires the listener,
        // so tienchon and the button text start at the snapped maximum. When the minimum equals
        // the maximum, the value does not change, and tienchon stays at the minimum set above.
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

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);

        addActor(img_title);

        currentMoney = new Label("RÚT TIỀN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        currentMoney.setWidth(getWidth()-30);
        currentMoney.setPosition(15, getHeight() - 50);
        currentMoney.setTouchable(Touchable.disabled);
        currentMoney.setAlignment(Align.center);
        addActor(currentMoney);

        final CheckBox cb = new CheckBox("", ResourceManager.shared().skinMain);
        // Starts checked, so auto withdrawal is on unless the player unticks it before confirming.
        cb.setChecked(true);
        addActor(cb);

        //slider
        minMoney = new Label("" + BaseInfo.formatMoney(tienmin), new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        // The text from tienmin and tienmax here shows the field values at creation time, and show
        // later replaces it with the clamped limits.
        minMoney.setPosition(MainGame._WIDGTH * 0.06f, getHeight() / 3f);
        addActor(minMoney);

        maxMoney = new Label("" + BaseInfo.formatMoney(tienmax), new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        maxMoney.setPosition(MainGame._WIDGTH * 0.46f, minMoney.getY());
        addActor(maxMoney);


        //button
        btnRut = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Rút $2K", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // When unchecked, only the flag is cleared and the stored amount keeps whatever
                // value it had before.
                if (cb.isChecked()) {
                    BaseInfo.gI().tuDongRutTien = true;
                    BaseInfo.gI().soTienRut = tienchon;
                } else {
                    BaseInfo.gI().tuDongRutTien = false;
                }
                // A type outside 0..3 sends nothing, but the dialog is still hidden below.
                switch (type) {
                    case 0:
                        // The waiting dialog is shown only for the join-table request.
                        mainGame.mainScreen.dialogWaitting.onShow();
                        SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, idtable, "", tienchon);
                        break;
                    case 1:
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


        // Positioned after the button is placed, because its y centres on the button's vertical
        // middle.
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
