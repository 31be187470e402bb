/*
 * Confirmation dialog over a GroupConfirm: every message-taking show method sets the OK callback,
 * Cancel visibility and text, then calls onShow, which shows the dialog, scrolls the text to the
 * top and resets the type to 0.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupConfirm;

public class DialogConfirm extends BaseDialog {

	public DialogConfirm(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupConfirm(mainGame, this);
	}
	
	@Override
	public void onShow() {
		super.onShow();
		((GroupConfirm)groupDialog).scrollPane.setScrollPercentY(0f);
		// Every show path ends here, so a type chosen by setType before showing is overwritten
		// with 0; call setType after onShow to keep another type.
		setType(0);
	}
	
	/**
	 * Clears clickOK so that a listener left by an earlier show is not carried into this one.
	 */
	public void onShow(String mess, String title) {
		((GroupConfirm)groupDialog).clickOK = null;
		((GroupConfirm)groupDialog).btnOK.setVisible(true);
		((GroupConfirm)groupDialog).btnCancel.setVisible(true);
		((GroupConfirm)groupDialog).setText(mess, title);
		onShow();
	}
	
	public void onShow(String mess) {
		((GroupConfirm)groupDialog).clickOK = null;
		((GroupConfirm)groupDialog).btnOK.setVisible(true);
		((GroupConfirm)groupDialog).btnCancel.setVisible(true);
		((GroupConfirm)groupDialog).setText(mess, "TH\u00d4NG B\u00c1O");
		onShow();
	}
	
	public void onShow(String mess,ChildScrListener clickOK) {
		((GroupConfirm)groupDialog).clickOK = clickOK;
		((GroupConfirm)groupDialog).btnOK.setVisible(true);
		((GroupConfirm)groupDialog).btnCancel.setVisible(true);
		((GroupConfirm)groupDialog).setText(mess,  "TH\u00d4NG B\u00c1O");
		onShow();
	}

	/**
	 * Same as the listener overload, but it hides Cancel, leaving OK as the only choice.
	 */
	public void onShowDCN(String mess,ChildScrListener clickOK) {
		((GroupConfirm)groupDialog).clickOK = clickOK;
		((GroupConfirm)groupDialog).btnOK.setVisible(true);
		((GroupConfirm)groupDialog).btnCancel.setVisible(false);
		((GroupConfirm)groupDialog).setText(mess,  "TH\u00d4NG B\u00c1O");
		onShow();
	}
	
	public void setType(int type) {
		((GroupConfirm)groupDialog).setType(type);
	}

}
