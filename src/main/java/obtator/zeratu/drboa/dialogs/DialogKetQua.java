/*
 * Dialog over a GroupKetQua that receives a Vector of InfoWin, passes it to the group's setInfo,
 * and only then shows itself through the inherited onShow.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.Vector;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.InfoWin;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupKetQua;

public class DialogKetQua extends BaseDialog {

	public DialogKetQua(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupKetQua(mainGame, this);
	}
	
	public void onShow(Vector<InfoWin> info) {
		((GroupKetQua) groupDialog).setInfo(info);
		onShow();
	}
}
