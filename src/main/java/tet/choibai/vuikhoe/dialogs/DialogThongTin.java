/*
 * Dialog around GroupThongTin that shows a player's MainInfo: onShow passes the info to the
 * panel's show first and then runs the no-argument onShow.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.MainInfo;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupThongTin;

public class DialogThongTin extends BaseDialog {

    public DialogThongTin(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupThongTin(mainGame, this);
    }

    public void onShow(MainInfo info) {
        ((GroupThongTin)groupDialog).show(info);
        this.onShow();
    }

}
