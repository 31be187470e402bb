/*
 * Dialog around GroupDocThu for one text message; onShow(mess) sets the text and then calls the
 * overridden no-argument onShow.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupDocThu;

public class Dialog_DocThu extends BaseDialog {

    public Dialog_DocThu(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDocThu(mainGame, this);
    }

    /**
     * After the base show, the scroll pane goes back to the top, so a new text does not open at
     * the previous scroll position.
     */
    @Override
    public void onShow() {
        super.onShow();
        ((GroupDocThu) groupDialog).scrollPane.setScrollPercentY(0);
    }

    public void onShow(String mess) {
        ((GroupDocThu) groupDialog).setText(mess);
        this.onShow();
    }

}
