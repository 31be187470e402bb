/*
 * Dialog over a GroupThongTin that, when given a MainInfo, has the group display that info and
 * only then shows itself through the inherited onShow.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.MainInfo;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupThongTin;

public class DialogThongTin extends BaseDialog{

	public DialogThongTin(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupThongTin(mainGame, this);
	}
	
	public void onShow(MainInfo mainInfo) {
		((GroupThongTin) groupDialog).show(mainInfo);
		onShow();
	}
}
