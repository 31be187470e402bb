/*
 * Builds the change-password panel: a nine-patch background, a title, three labelled input fields
 * for the current password, the new password and its repetition, an OK button and a corner close
 * button. initGroup lays everything out from the group's own size, so the background has to be
 * added and sized before any other actor is placed. OK checks the three fields locally. Only when
 * they pass does it hide the dialog, show the waiting dialog and hand the current and new
 * passwords to SendData.changePass. show empties every field each time the panel opens.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.MyTextField;

public class GroupChangePass extends BaseGroup {

	private MyButton btnCancel, btnOK;
	private MyTextField txtOldPass, txtNewPass, txtConfirm;
	private Label lblOldPass, lblNewPass, lblConfirm;
	
	public GroupChangePass(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		addActor(bkg);
		// The nine-patch is stretched 30 px taller than its source and the group takes that
		// enlarged size; every later position is computed from getHeight(), so these lines must
		// run first.
		bkg.setHeight(bkg.getHeight()+30);
		setSize(bkg.getWidth(), bkg.getHeight());
		// Centring the origin makes any scaling or rotation of the group pivot around its middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight()
				+ 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);
		
		Label label = new Label("\u0110\u1ed4I M\u1eacT KH\u1ea8U", new Label.LabelStyle(ResourceManager.shared().font_title,Color.WHITE));
		label.setWidth(getWidth()-30);label.setPosition(15,getHeight()-50);
		label.setAlignment(Align.center);
		addActor(label);
		
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		
		lblOldPass = new Label("M\u1eadt kh\u1ea9u c\u0169:", style);
		// Rows step 70 px downward: with a group height H the three labels sit at y = H-120, H-190
		// and H-260.
		lblOldPass.setPosition(50, getHeight()-120);
		addActor(lblOldPass);
		
		lblNewPass = new Label("M\u1eadt kh\u1ea9u m\u1edbi:", style);
		lblNewPass.setPosition(lblOldPass.getX(), lblOldPass.getY()-70);
		addActor(lblNewPass);
		
		lblConfirm = new Label("Nh\u1eadp l\u1ea1i:", style);
		lblConfirm.setPosition(lblOldPass.getX(), lblNewPass.getY()-70);
		addActor(lblConfirm);

		txtOldPass = new MyTextField("", ResourceManager.shared().tfStyle);
		// Each field starts at x=220, with its y set 10 px lower than its label's y.
		txtOldPass.setPosition(220, lblOldPass.getY()-10);
		txtOldPass.setMessageText("  M\u1eadt kh\u1ea9u c\u0169");
		txtOldPass.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtOldPass);
		
		txtNewPass = new MyTextField("", ResourceManager.shared().tfStyle);
		txtNewPass.setPosition(txtOldPass.getX(), lblNewPass.getY()-10);
		txtNewPass.setMessageText("  M\u1eadt kh\u1ea9u m\u1edbi");
		txtNewPass.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtNewPass);
		
		txtConfirm = new MyTextField("", ResourceManager.shared().tfStyle);
		txtConfirm.setPosition(txtOldPass.getX(), lblConfirm.getY()-10);
		txtConfirm.setMessageText("  Nh\u1eadp l\u1ea1i");
		txtConfirm.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtConfirm);
		
		// Sizes are applied once all three fields exist: each is half the group width and 55 px
		// tall, and the second and third copy the first.
		txtOldPass.setSize(getWidth()/2, 55);
		txtNewPass.setSize(txtOldPass.getWidth(), txtOldPass.getHeight());
		txtConfirm.setSize(txtOldPass.getWidth(), txtOldPass.getHeight());

		btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "\u0110\u1ed2NG \u00dd",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Any empty field shows a single message and stops; only when all three are filled
				// is the new password compared with its repetition.
				if(txtOldPass.getText().toString().equals("") || txtNewPass.getText().toString().equals("") || txtConfirm.getText().toString().equals("")){
					mainGame.mainScreen.dialogConfirm.onShow("B\u1ea1n h\u00e3y nh\u1eadp \u0111\u1ee7 th\u00f4ng tin");
				}else{
					if(!txtNewPass.getText().toString().equals(txtConfirm.getText().toString())){
						mainGame.mainScreen.dialogConfirm.onShow("M\u1eadt kh\u1ea9u kh\u00f4ng gi\u1ed1ng nhau!");
					}else {
						// The dialog is hidden and the waiting dialog shown before the request
						// goes out; the repeated password is only compared and is not passed to
						// changePass.
						dialog.onHide();
						mainGame.mainScreen.dialogWaitting.onShow();
						SendData.changePass(txtOldPass.getText().toString(), txtNewPass.getText().toString());
					}
				}
					
			}
		};
		// Centred horizontally, 20 px above the bottom edge.
		btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 20);
		addActor(btnOK);
		
		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				GroupChangePass.this.dialog.onHide();
			}
		};
		// Flush with the top-right corner of the panel.
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
		addActor(btnCancel);
	}
	@Override
	public void show() {
		super.show();
		// Runs on every show, so text typed during an earlier opening, passwords included, is not
		// shown again.
		txtNewPass.setText("");
		txtConfirm.setText("");
		txtOldPass.setText("");
	}
}
