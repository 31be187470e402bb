/*
 * Dialog for a GroupForgetPass panel; onShow(type) runs the normal show first and only then passes
 * type to the panel, so the panel's type is applied after the show rather than before it.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupForgetPass;

public class DialogForgetPass extends BaseDialog {

    public DialogForgetPass(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupForgetPass(mainGame, this);
    }

    public void onShow(int type) {
        this.onShow();
        ((GroupForgetPass) groupDialog).setType(type);
    }
}
