/*
 * Dialog shell that differs from BaseDialog only in the group it installs: a GroupChonDongPhucSinh
 * built with the game and a back-reference to this dialog.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupChonDongPhucSinh;

public class DialogChonDongPhucSinh extends BaseDialog {

	public DialogChonDongPhucSinh(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupChonDongPhucSinh(mainGame, this);
	}

}
