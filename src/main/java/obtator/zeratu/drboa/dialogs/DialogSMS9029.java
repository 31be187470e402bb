/*
 * Dialog over a GroupSMS9029 that, before showing, makes Cancel visible, stores the given SMSInfo
 * on the group and sets the message text.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.SMSInfo;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupSMS9029;

public class DialogSMS9029 extends BaseDialog {

	public DialogSMS9029(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupSMS9029(mainGame, this);
	}
	
	public void onShow(String mess, SMSInfo info) {
		((GroupSMS9029)groupDialog).btnCancel.setVisible(true);
		((GroupSMS9029)groupDialog).smsInfo = info;
		((GroupSMS9029)groupDialog).setText(mess);
		// Cancel is set visible on every show, so hiding it elsewhere lasts only until the next
		// show.
		onShow();
	}
}
