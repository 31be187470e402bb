/*
 * Dialog around GroupHuongDan; onShow(id) runs the base show first and then calls resetButton with
 * id, the reverse of the dialogs here that fill their group before showing.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupHuongDan;

public class DialogHuongDan extends BaseDialog {

    public DialogHuongDan(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupHuongDan(mainGame, this);
    }

    public void onShow(int id) {
        super.onShow();
        ((GroupHuongDan) groupDialog).resetButton(id);
    }
}
