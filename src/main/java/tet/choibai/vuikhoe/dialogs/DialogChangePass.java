/*
 * Dialog that adds only one thing to BaseDialog: initGroup installs a GroupChangePass, built with
 * the game and this dialog, as its groupDialog.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupChangePass;

public class DialogChangePass extends BaseDialog {
    public DialogChangePass(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupChangePass(mainGame, this);
    }
}
