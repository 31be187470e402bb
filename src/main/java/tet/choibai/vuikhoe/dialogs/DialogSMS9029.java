/*
 * Dialog around GroupSMS9029; onShow makes the panel's cancel button visible, stores the SMSInfo
 * on the panel and sets the message text, all before the show runs.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.SMSInfo;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupSMS9029;

public class DialogSMS9029 extends BaseDialog {

    public DialogSMS9029(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupSMS9029(mainGame, this);
    }

    public void onShow(String mess, SMSInfo sms) {
        ((GroupSMS9029) groupDialog).btnCancel.setVisible(true);
        ((GroupSMS9029) groupDialog).smsInfo = sms;
        ((GroupSMS9029) groupDialog).setText(mess);
        this.onShow();
    }

}
