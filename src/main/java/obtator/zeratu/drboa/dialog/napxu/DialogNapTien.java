/*
 * A dialog whose body is a GroupNapTien built in initGroup; the four init methods pass SMS, rate
 * or product lists straight on to that group.
 */
package obtator.zeratu.drboa.dialog.napxu;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.Product;
import obtator.zeratu.drboa.components.SMSInfo;
import obtator.zeratu.drboa.components.TyGia;
import obtator.zeratu.drboa.dialog.BaseDialog;

public class DialogNapTien extends BaseDialog {
    public DialogNapTien(Window.WindowStyle style, MainGame mainGame) {
        super(style, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupNapTien(mainGame, this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Each cast assumes groupDialog still holds the GroupNapTien from initGroup. Any other type
     * throws ClassCastException, and a null one leads to NullPointerException.
     */
    public void init9029(ArrayList<SMSInfo> listSMS) {
        ((GroupNapTien) groupDialog).init9029(listSMS);
    }

    public void initSMS(ArrayList<SMSInfo> listSMS) {
        ((GroupNapTien) groupDialog).initSMS(listSMS);
    }

    public void initTyGia(ArrayList<TyGia> listThe) {
        ((GroupNapTien) groupDialog).initTyGia(listThe);
    }

    public void initIAP(ArrayList<Product> mlistProduct) {
        ((GroupNapTien) groupDialog).initIAP(mlistProduct);
    }
}
