/*
 * Dialog over a GroupMoiBan that fills the group with a list of InviteProfile entries and then
 * shows itself.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.InviteProfile;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupMoiBan;

public class DialogMoiBan extends BaseDialog {

	public DialogMoiBan(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupMoiBan(mainGame, this);
	}
	
	public void onShow(ArrayList<InviteProfile> list) {
		((GroupMoiBan) groupDialog).show(list);
		// This calls super.onShow directly, so any onShow override added to this class would be
		// bypassed.
		super.onShow();
	}
}
