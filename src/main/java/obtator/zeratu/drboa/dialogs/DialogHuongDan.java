/*
 * Dialog over a GroupHuongDan; showing it with an id runs the base show first and then asks the
 * group to reset its buttons for that id.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupHuongDan;

public class DialogHuongDan extends BaseDialog{

	public DialogHuongDan(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupHuongDan(mainGame, this);
	}
	
	public void onShow(int id) {
		super.onShow();
		((GroupHuongDan)groupDialog).resetButton(id);
	}
}
