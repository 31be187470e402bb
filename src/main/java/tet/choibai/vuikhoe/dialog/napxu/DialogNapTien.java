/*
 * A dialog whose content group is a GroupNapTien. initGroup creates that group, and each init
 * method casts groupDialog to GroupNapTien and forwards its list, so those calls depend on
 * groupDialog holding the instance that initGroup made.
 */
package tet.choibai.vuikhoe.dialog.napxu;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.Product;
import tet.choibai.vuikhoe.components.SMSInfo;
import tet.choibai.vuikhoe.components.TyGia;
import tet.choibai.vuikhoe.dialog.BaseDialog;

public class DialogNapTien extends BaseDialog {

	public DialogNapTien(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		// The group gets a reference to this dialog as well as the game.
		groupDialog = new GroupNapTien(mainGame, this);
	}

	@Override
	public void onShow() {
		super.onShow();
	}
	
	public void init9029(ArrayList<SMSInfo> arr){
		((GroupNapTien) groupDialog).init9029(arr);
	}
	
	public void initSMS(ArrayList<SMSInfo> arr){
		((GroupNapTien) groupDialog).initSMS(arr);
	}
	
	public void initTyGia(ArrayList<TyGia> arr){
		((GroupNapTien) groupDialog).initTyGia(arr);
	}
	
	public void initIAP(ArrayList<Product> arr){
		((GroupNapTien) groupDialog).initIAP(arr);
	}
}
