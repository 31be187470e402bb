/*
 * Dialog whose content is a GroupMiniPoker built in initGroup. Every other method casts
 * groupDialog to that type and forwards to it, reading or setting its auto-spin checkbox and bet
 * type.
 */
package tet.choibai.vuikhoe.dialog.minigame.minipoker;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;

public class DialogMiniPoker extends BaseDialog {

	public DialogMiniPoker(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		// Passes itself along with the game, so the group can refer back to this dialog.
		groupDialog=new GroupMiniPoker(mainGame, this);
	}
	public void startSpine(byte[] card,byte status,int moneyWin,int moneyPlayer,String message,byte typeBet, long idMatch){
		((GroupMiniPoker)groupDialog).startSpine(card, status, moneyWin, moneyPlayer, message, typeBet, idMatch);
	}
	public void onInfo(int[] originpot){
		((GroupMiniPoker)groupDialog).onInfo(originpot);
	}
	/**
	 * Auto mode is simply the cb_tuQuay checkbox state, so setting and reading it go through the
	 * widget.
	 */
	public void setAuTo(boolean auto){
		((GroupMiniPoker)groupDialog).cb_tuQuay.setChecked(auto);
	}
	public boolean isAuTo(){
		return ((GroupMiniPoker)groupDialog).cb_tuQuay.isChecked();
	}
	public byte typeBet(){
		return ((GroupMiniPoker)groupDialog).typeBet;
	}
	public void resetData(){
		((GroupMiniPoker)groupDialog).resetData();
	}
}
