/*
 * Dialog shell whose only behaviour beyond BaseDialog is to install a GroupChangeAvatar, built
 * with the game and this dialog, as its content group.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupChangeAvatar;

public class DialogChangeAvatar extends BaseDialog {

	public DialogChangeAvatar(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupChangeAvatar(mainGame, this);
	}
}
