/*
 * Dialog around GroupRutTien that sits in front of a table join. onShow stores the min and max
 * amounts in the shared BaseInfo singleton, then either sends a join request at once without
 * showing, or fills the panel and shows it.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupRutTien;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class DialogRutTien extends BaseDialog {

    public DialogRutTien(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupRutTien(mainGame, this);
    }

    /**
     * The bounds are stored even when the dialog is skipped. Example: with tienMin 1000 and a
     * balance of 800, the join is sent with 800; with a balance of 1000 or more the panel is
     * shown.
     */
    public void onShow(int tienMin, int tienMax, int type, int idTable, int roomID, int gameID) {
        BaseInfo.gI().currentMinMoney = tienMin;
        BaseInfo.gI().currentMaxMoney = tienMax;

        // Not enough money for the minimum: join directly with all current money
        if(tienMin > BaseInfo.gI().mainInfo.money) {
            SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, idTable, "", BaseInfo.gI().mainInfo.money);
        }

        else {
            ((GroupRutTien) groupDialog).show(tienMin, tienMax, type, idTable, roomID, gameID);
            super.onShow();
        }

    }
}
