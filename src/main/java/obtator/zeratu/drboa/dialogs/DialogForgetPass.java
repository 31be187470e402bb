/*
 * Dialog over a GroupForgetPass whose show variant takes a type and hands it to the group.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupForgetPass;

public class DialogForgetPass extends BaseDialog {

	public DialogForgetPass(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupForgetPass(mainGame, this);
	}
	
	public void onShow(int type) {
		// The type is set on the group only after the base show has run.
		onShow();
		((GroupForgetPass)groupDialog).setType(type);
	}
}
