/*
 * Dialog wrapping GroupHomThu: onShow hands the list of MessInfo messages to the panel's show and
 * only then runs the dialog's own show, so the content is filled in before the show runs.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.MessInfo;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupHomThu;

public class DialogHomThu extends BaseDialog {
    public DialogHomThu(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupHomThu(mainGame, this);
    }

    public void onShow(ArrayList<MessInfo> homThu) {
        ((GroupHomThu) groupDialog).show(homThu);
        this.onShow();
    }
}
