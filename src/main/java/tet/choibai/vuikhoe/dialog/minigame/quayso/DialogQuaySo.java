/*
 * Dialog shell for the wheel-spin minigame: initGroup installs a GroupQuaySo as the dialog
 * content, and spine and setBkg cast groupDialog back to that group and pass their arguments on
 * unchanged.
 */
package tet.choibai.vuikhoe.dialog.minigame.quayso;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;

public class DialogQuaySo extends BaseDialog{

	public DialogQuaySo(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupQuaySo(mainGame, this);
	}

	public void spine(byte result, byte type, int value, String name){
		((GroupQuaySo)groupDialog).spine(result, type, value, name);
	}
	public void setBkg (String linkImage){
		((GroupQuaySo)groupDialog).setBkg(linkImage);
	}
}
