/*
 * Builds a change-password form with three text fields for the old password, the new password and
 * the repeated new password, an OK button and a close button. initGroup places every widget
 * relative to the group height, which comes from the stretched background. The OK handler checks
 * the fields in a fixed order and sends a request only when all three are filled and the two new
 * entries match. On a valid entry it hides the dialog and shows the waiting dialog before calling
 * SendData.changePass. show() empties the fields each time the form opens, so earlier input does
 * not reappear.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.MyTextField;

public class GroupChangePass extends BaseGroup {

	private Label lblOldPass, lblNewPass, lblConfirm;
	private MyTextField txtNewPass, txtConfirm, txtOldPass;
	private MyButton  btnOK, btnCancel;

	public GroupChangePass(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,20,20,100,20));
		addActor(bkg);
		// The background grows by 30 px before the group size is taken from it on the next line,
		// leaving room for the third row; swapping these two lines would make the group 30 px
		// shorter than its background.
		bkg.setHeight(bkg.getHeight() + 30);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
		// The title graphic is centred and sticks 5 px above the top edge; disabling touch stops
		// it from taking input meant for the actors beneath it.
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);

		Label label = new Label("ĐỔI MẬT KHẨU", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		label.setWidth(getWidth() - 30);
		label.setPosition(15, getHeight() - 50);
		label.setAlignment(Align.center);
		addActor(label);

		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE);
		lblOldPass = new Label("Mật khẩu cũ:", style);
		// Rows are stacked 70 px apart starting 120 px below the top: for a height H they sit at
		// H-120, H-190 and H-260.
		lblOldPass.setPosition(50, getHeight() - 120);
		addActor(lblOldPass);

		lblNewPass = new Label("Mật khẩu mới:", style);
		lblNewPass.setPosition(lblOldPass.getX(), lblOldPass.getY() - 70);
		addActor(lblNewPass);

		lblConfirm = new Label("Nhập lại:", style);
		lblConfirm.setPosition(lblOldPass.getX(), lblNewPass.getY() - 70);
		addActor(lblConfirm);

		txtOldPass = new MyTextField("", ResourceManager.shared().tfStyle);
		// Every field starts at x 220 and 10 px below its label's y, so the 55 px high field lines
		// up with the text beside it.
		txtOldPass.setPosition(220, lblOldPass.getY() - 10);
		txtOldPass.setMessageText("  Mật khẩu cũ");
		txtOldPass.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtOldPass);

		txtNewPass = new MyTextField("", ResourceManager.shared().tfStyle);
		txtNewPass.setPosition(txtOldPass.getX(), lblNewPass.getY() - 10);
		txtNewPass.setMessageText("  Mật khẩu mới");
		txtNewPass.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtNewPass);

		txtConfirm = new MyTextField("", ResourceManager.shared().tfStyle);
		txtConfirm.setPosition(txtOldPass.getX(), lblConfirm.getY() - 10);
		txtConfirm.setMessageText("  Nhập lại");
		txtConfirm.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtConfirm);

		// Sizes are set once all three fields exist; each field is half the group width and 55 px
		// tall.
		txtOldPass.setSize(getWidth()/2, 55);
		txtNewPass.setSize(txtOldPass.getWidth(), txtOldPass.getHeight());
		txtConfirm.setSize(txtOldPass.getWidth(), txtOldPass.getHeight());
		btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "ĐỒNG Ý", ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				// The empty check runs first, so the mismatch message appears only when every
				// field is filled. Strings are compared exactly with no trimming, so "a " and "a"
				// count as different.
				if (txtOldPass.getText().toString().equals("") || txtNewPass.getText().toString().equals("") || txtConfirm.getText().toString().equals("")) {
					mainGame.mainScreen.dialogConfirm.onShow("Bạn hãy nhập đủ thông tin");
				}
				else if (!txtNewPass.getText().toString().equals(txtConfirm.getText().toString())) {
					mainGame.mainScreen.dialogConfirm.onShow("Mật khẩu không giống nhau!");
				}
				else {
					// The form is hidden and the waiting dialog shown before the request goes out;
					// the old and new values are read here, before show() can clear them.
					dialog.onHide();
					mainGame.mainScreen.dialogWaitting.onShow();
					SendData.changePass(txtOldPass.getText().toString()
							,txtNewPass.getText().toString());
				}
			}
		};
		// OK is centred horizontally, 20 px above the bottom edge.
		btnOK.setPosition(getWidth() /2 - btnOK.getWidth() / 2, 20);
		addActor(btnOK);

		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};

		// The close button is pinned to the top-right corner.
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
		addActor(btnCancel);
	}
	
	@Override
	public void show() {
		super.show();
		// Fields are cleared after super.show(), so each opening starts with empty inputs.
		txtNewPass.setText("");
		txtConfirm.setText("");
		txtOldPass.setText("");
	}

}
