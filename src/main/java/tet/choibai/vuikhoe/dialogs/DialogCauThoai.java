/*
 * Dialog that hosts a GroupCauThoai panel, installed by initGroup, and reaches into it through
 * casts of groupDialog for its chat history and its scroll pane.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupCauThoai;
import tet.choibai.vuikhoe.group.HistoryChat;

public class DialogCauThoai extends BaseDialog {
    public DialogCauThoai(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupCauThoai(mainGame, this);
    }


    public HistoryChat getHistoryChat() {
        return ((GroupCauThoai)groupDialog).historyChat;
    }


    /**
     * Rebuilds the scroll pane for idGame first, so the content is in place before the base show
     * runs.
     */
    public void onShow(int idGame) {
        ((GroupCauThoai) groupDialog).createScollPane(idGame);
        super.onShow();

    }

}
