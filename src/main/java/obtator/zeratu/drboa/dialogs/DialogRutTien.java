/*
 * Stores a min and max money in BaseInfo, then either sends a join-table request at once or shows
 * a GroupRutTien loaded with the range and the table ids.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupRutTien;
import obtator.zeratu.drboa.statics.BaseInfo;

public class DialogRutTien extends BaseDialog {

	public DialogRutTien(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupRutTien(mainGame, this);
	}
	
	public void onShow(int tienMin, int tienMax, int type, int idTable, int roomID, int gameID) {
		BaseInfo.gI().currentMinMoney = tienMin;
		BaseInfo.gI().currentMaxMoney = tienMax;
		// With a min of 1000 and 800 held, the dialog is skipped and the join sends all 800; with
		// exactly 1000 held, the dialog opens.
		if (tienMin > BaseInfo.gI().mainInfo.money) {
			SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, idTable, "", BaseInfo.gI().mainInfo.money);
		} else {
			((GroupRutTien) groupDialog).show(tienMin, tienMax, type, idTable, roomID, gameID);
			super.onShow();
		}
	}
}
