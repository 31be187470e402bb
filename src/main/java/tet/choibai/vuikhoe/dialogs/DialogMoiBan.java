/*
 * Dialog around GroupMoiBan; onShow gives the InviteProfile list to the panel's show and then
 * calls BaseDialog's onShow directly, so the list is in place before the show runs.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.InviteProfile;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupMoiBan;

public class DialogMoiBan extends BaseDialog {
    public DialogMoiBan(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupMoiBan(mainGame, this);
    }

    public void onShow(ArrayList<InviteProfile> list) {
        ((GroupMoiBan) groupDialog).show(list);
        super.onShow();
    }
}
