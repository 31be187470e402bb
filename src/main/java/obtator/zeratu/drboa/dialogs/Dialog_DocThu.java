/*
 * Dialog over a GroupDocThu that sets a message on the group, shows itself, and scrolls the
 * group's text back to the top.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupDocThu;

public class Dialog_DocThu extends BaseDialog {

	public Dialog_DocThu(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupDocThu(mainGame, this);
	}
	
	@Override
	public void onShow() {
		// The scroll is reset after the base show, so each message opens at its top.
		super.onShow();
		((GroupDocThu)groupDialog).scrollPane.setScrollPercentY(0f);
	}
	
	public void onShow(String mess) {
		((GroupDocThu)groupDialog).setText(mess);
		onShow();
	}
}
