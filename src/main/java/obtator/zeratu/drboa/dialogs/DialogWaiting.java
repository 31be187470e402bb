/*
 * Dialog shell that adds nothing to BaseDialog except installing a GroupWaiting, built with the
 * game and this dialog, as its content group.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupWaiting;

public class DialogWaiting extends BaseDialog {

	public DialogWaiting(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupWaiting(mainGame, this);
	}
}
