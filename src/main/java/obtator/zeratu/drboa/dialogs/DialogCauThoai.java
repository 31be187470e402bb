/*
 * Dialog shell around a GroupCauThoai: it exposes that group's HistoryChat and, before showing,
 * rebuilds the group's scroll pane for the given game id.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupCauThoai;
import obtator.zeratu.drboa.group.HistoryChat;

public class DialogCauThoai extends BaseDialog {

	public DialogCauThoai(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupCauThoai(mainGame, this);
	}
	
	public HistoryChat getHistoryChat() {
		// The cast holds only while groupDialog is the GroupCauThoai that initGroup assigns.
		return ((GroupCauThoai)groupDialog).historyChat;
	}
	
	public void onShow(int idGame) {
		((GroupCauThoai)groupDialog).createScollPane(idGame);
		super.onShow();
	}
}
