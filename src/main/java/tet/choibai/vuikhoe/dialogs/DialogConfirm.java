/*
 * Message and confirmation dialog built on a GroupConfirm panel. Every overload of onShow first
 * writes the panel's OK callback, the visibility of its two buttons and its text, then calls the
 * no-argument onShow. That call runs the base show, scrolls the text back to the top and resets
 * the type to 0. Because each overload overwrites clickOK, a listener from an earlier showing does
 * not carry over into the next overload call.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupConfirm;

public class DialogConfirm extends BaseDialog {

    public DialogConfirm(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }


    @Override
    public void initGroup() {
        groupDialog = new GroupConfirm(mainGame, this);
    }


    /**
     * Scroll and type are reset after the base show, so every overload ends in the same default
     * state whatever the previous showing left behind.
     */
    @Override
    public void onShow() {
        super.onShow();
        ((GroupConfirm) groupDialog).scrollPane.setScrollPercentY(0);
        setType(0);
    }

    public void onShow(String mess, String title) {
        ((GroupConfirm) groupDialog).clickOK = null;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);

        ((GroupConfirm) groupDialog).setText(mess, title);

        onShow();
    }

    /**
     * Same as the two-string form, but with the fixed title "THÔNG BÁO" and no OK callback.
     */
    public void onShow(String mess) {
        ((GroupConfirm) groupDialog).clickOK = null;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);

        ((GroupConfirm) groupDialog).setText(mess, "THÔNG BÁO");

        onShow();
    }

    public void onShow(String mess, ChildScrListener OK) {
        ((GroupConfirm) groupDialog).clickOK = OK;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);

        ((GroupConfirm) groupDialog).setText(mess, "THÔNG BÁO");

        onShow();
    }

    /**
     * Unlike the other overloads, this one hides the cancel button, leaving OK as the only one of
     * the two shown, and keeps the given listener in clickOK.
     */
    public void onShowDCN(String mess, ChildScrListener OK) {
        ((GroupConfirm) groupDialog).clickOK = OK;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(false);

        ((GroupConfirm) groupDialog).setText(mess, "THÔNG BÁO");

        onShow();
    }

    public void setType(int type) {
        ((GroupConfirm) groupDialog).setType(type);
    }
}
