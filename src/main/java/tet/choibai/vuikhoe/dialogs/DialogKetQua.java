/*
 * Dialog around GroupKetQua that takes a Vector of InfoWin entries, passes it to the panel's
 * setInfo and then runs the no-argument onShow, so the data is set before the show runs.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.Vector;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.InfoWin;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupKetQua;

public class DialogKetQua extends BaseDialog {

    public DialogKetQua(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupKetQua(mainGame, this);
    }

    public void onShow(Vector<InfoWin> info) {
        ((GroupKetQua) groupDialog).setInfo(info);
        this.onShow();
    }

}
