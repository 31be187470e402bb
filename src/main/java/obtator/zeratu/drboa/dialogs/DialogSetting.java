/*
 * Dialog shell that adds nothing to BaseDialog except installing a GroupSetting, built with the
 * game and this dialog, as its content group.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupSetting;

public class DialogSetting extends BaseDialog {

	public DialogSetting(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupSetting(mainGame, this);
	}

}
