/*
 * History dialog that forwards every call to the GroupLichSu built in initGroup, so groupDialog
 * must hold that type for the casts to succeed. Entries arrive one at a time through the addItem
 * methods. Each onShow variant first switches the group to one game's history and only then calls
 * onShow, the reverse of the leaderboard dialog's order.
 */
package obtator.zeratu.drboa.dialog.minigame;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.minigame.minipoker.HistoryMiniPokerInfo;
import obtator.zeratu.drboa.dialog.minigame.slot3row.HistorySlot;
import obtator.zeratu.drboa.dialog.minigame.taixiu.HistoryTXInfo;

public class DialogLichSu extends BaseDialog {

	public DialogLichSu(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupLichSu(mainGame, this);
	}
	public void addItemTX(HistoryTXInfo titem){
		((GroupLichSu) groupDialog).addItemTX(titem);
	}
	public void addItemMiniPoker(HistoryMiniPokerInfo titem){
		((GroupLichSu) groupDialog).addItemMiniPoker(titem);
	}
	public void addItemSlot(HistorySlot titem){
		((GroupLichSu) groupDialog).addItemSlot(titem);
	}
	public void onShowSlot() {
		((GroupLichSu) groupDialog).showSlot();
		onShow();
	}

	public void onShowTX() {
		((GroupLichSu) groupDialog).showTX();
		onShow();
	}

	public void onShowMiniPoker() {
		((GroupLichSu) groupDialog).showMiniPoker();
		onShow();
	}
	public void resetData() {
		((GroupLichSu) groupDialog).resetData();		
	}
}
