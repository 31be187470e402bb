/*
 * Dialog over a GroupHomThu that, given a list of MessInfo, has the group display the list and
 * then shows itself.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.MessInfo;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupHomThu;

public class DialogHomThu extends BaseDialog {

	public DialogHomThu(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHomThu(mainGame, this);
	}
	
	public void onShow(ArrayList<MessInfo> homThu) {
		((GroupHomThu)groupDialog).show(homThu);
		// Filling the group first means the dialog appears with the new list already in place.
		onShow();
	}
}
