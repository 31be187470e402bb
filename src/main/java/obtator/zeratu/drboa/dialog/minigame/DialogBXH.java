/*
 * Leaderboard dialog for three minigames: each onShow variant calls the base onShow, then casts
 * groupDialog to the GroupBXH built in initGroup and fills it with that game's top-player list.
 */
package obtator.zeratu.drboa.dialog.minigame;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.minigame.taixiu.TopPlayerTXInfo;

public class DialogBXH extends BaseDialog {
	public DialogBXH(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupBXH(mainGame, this);
	}

	/**
	 * The base onShow runs before the rows are built, and the mini-poker and slot variants keep
	 * the same order.
	 */
	public void onShowTX(ArrayList<TopPlayerTXInfo> arrTopPlayer) {
		super.onShow();
		((GroupBXH) groupDialog).initInfoTX(arrTopPlayer);
	}

	public void onShowMiniPoker(ArrayList<TopPlayerMiniPokerInfo> arrTopPlayer) {
		super.onShow();
		((GroupBXH) groupDialog).initInfoMiniPoker(arrTopPlayer);
	}
	
	public void onShowSlot(ArrayList<TopPlayerSlotInfo> arrTopPlayer) {
		super.onShow();
		((GroupBXH) groupDialog).initInfoSlot(arrTopPlayer);
	}
}
