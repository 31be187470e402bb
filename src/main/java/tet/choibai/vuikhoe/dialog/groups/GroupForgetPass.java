/*
 * A single-field popup that serves four requests, chosen by `type`: it sends a username via
 * `NetworkUtil.connect`, updates the phone number, changes the display name, or submits a gift
 * code. `initGroup` builds the layout once. `setType` then sets the prompt and placeholder for the
 * current request. The OK button reads `type` when it is clicked, checks the field, sends through
 * `SendData` and opens the waiting dialog. Types 0 and 1 also close this popup; types 2 and 3
 * leave it open.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.stagegame.LoginStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.MyTextField;

public class GroupForgetPass extends BaseGroup {

	private MyButton btnOK;
	private MyButton btnCancel;
	/**
	 * Values 0 to 3 pick the request. Any other value leaves the prompt unchanged and makes OK do
	 * nothing.
	 */
	private int type;
	private MyTextField txtUsername;
	private Label lblUsername;

	public GroupForgetPass(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);
	}

	/**
	 * Must run after `initGroup`, because it writes to `txtUsername` and `lblUsername`, which are
	 * null until then. It always clears the field, so a previous entry never carries over to the
	 * next request.
	 */
	public void setType(int type) {
		this.type = type;
		txtUsername.setText("");
		switch (type) {
		case 0:
			lblUsername.setText("Bạn hãy nhập vào tên đăng nhập (hoặc ID nếu là tài khoản Facebook) của bạn để lấy lại mật khẩu.");
			txtUsername.setMessageText("Tên đăng nhập");
			break;
		case 1:
			lblUsername.setText("Hãy nhập vào số điện thoại của bạn vào bên dưới.");
			txtUsername.setMessageText("Số điện thoại");
			break;
		case 2:
			lblUsername.setText("Đổi tên hiển thị để tránh dò mật khẩu.");
			txtUsername.setMessageText("Tên hiển thị");
			break;
		case 3:
			lblUsername.setText("Bạn hãy nhập mã phần thưởng vào bên dưới.");
			txtUsername.setMessageText("gift code");
			break;
		default:
			break;
		}
	}

	@Override
	public void initGroup() {
		// The nine-patch has 20 px left, right and bottom borders and a 100 px top border. The
		// group takes the image's natural size, and every later position is computed from that
		// size, so this has to come first.
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));

		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		// y is height minus title height plus 5, so the title sticks out 5 px above the top edge
		// of the group.
		img_title.setPosition((getWidth() / 2) - (img_title.getWidth() / 2), getHeight() - img_title.getHeight() + 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);

		Label label1 = new Label("THÔNG TIN", new LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		label1.setWidth(getWidth() - 30);
		label1.setPosition(15, getHeight() - 50);
		label1.setAlignment(Align.center);
		addActor(label1);

		// This starting text is replaced as soon as `setType` runs. Wrapping only takes effect
		// because a width is set below.
		lblUsername = new Label("Tên đăng nhập:", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lblUsername.setPosition(25, getHeight() / 2 + 40);
		addActor(lblUsername);
		lblUsername.setWidth(getWidth() - 50);
		lblUsername.setWrap(true);
		lblUsername.setAlignment(Align.center);

		txtUsername = new MyTextField("", ResourceManager.shared().tfStyle);
		// The field is two-thirds of the popup width and centred, with its bottom at one third of
		// the height. For example, a 600 px wide popup gives a 400 px field at x = 200.
		txtUsername.setWidth(getWidth() * 2 / 3);
		txtUsername.setPosition((getWidth() / 2) - (txtUsername.getWidth() / 2), getHeight() / 3);
		txtUsername.setMessageText("Tên đăng nhập");
		txtUsername.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtUsername);

		btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "ĐỒNG Ý",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				switch (type) {
				case 0:
					if (txtUsername.getText().toString() == null || txtUsername.getText().toString().equals("")) {
						mainGame.mainScreen.dialogConfirm.onShow("Nhập vào tên đăng nhập!");
					} else {
						// Type 0 opens a connection carrying the request, while the other types
						// call `SendData` directly.
						NetworkUtil.GI().connect(SendData.onGetMessagePass(txtUsername.getText().toString()));
						mainGame.mainScreen.dialogWaitting.onShow();
						dialog.onHide();
					}
					break;
				case 1:
					if (!LoginStage.checkPhoneNumber(txtUsername.getText().toString())) {
						mainGame.mainScreen.dialogConfirm.onShow("Số điện thoại không hợp lệ");
					} else {
						// The first argument to `onUpdateProfile` selects the field: 0 here for
						// the phone number, 1 below for the display name.
						SendData.onUpdateProfile(0, txtUsername.getText().toString());
						mainGame.mainScreen.dialogWaitting.onShow();
						dialog.onHide();
					}
					break;
				case 2:
					// `checkName` codes -1 and -3 each get their own message. Any other code goes
					// on to the check that the new name differs from `mainInfo.namePlayer`.
					if (LoginStage.checkName(txtUsername.getText().toString()) == -1) {
						mainGame.mainScreen.dialogConfirm.onShow("Tên không được chứa ký tự đặc biệt!");
					} else if (LoginStage.checkName(txtUsername.getText().toString()) == -3) {
						mainGame.mainScreen.dialogConfirm.onShow("Tên phải nhiều hơn 5 và ít hơn 15 ký tự");
					} else if (txtUsername.getText().equals(BaseInfo.gI().mainInfo.namePlayer)) {
						mainGame.mainScreen.dialogConfirm.onShow("Tên hiển thị không được trùng tên đăng nhập");
					} else {
						SendData.onUpdateProfile(1, txtUsername.getText().toString());
						mainGame.mainScreen.dialogWaitting.onShow();
					}
					break;
				case 3:
					if (txtUsername.getText().toString() == null || txtUsername.getText().toString().equals("")) {
						mainGame.mainScreen.dialogConfirm.onShow("Hãy nhập vào mã nhận thưởng!");
					} else {
						SendData.onSendGiftCode(txtUsername.getText().toString());
						mainGame.mainScreen.dialogWaitting.onShow();
					}
					break;
				default:
					break;
				}
			}
		};
		// OK sits centred 20 px above the bottom edge. Cancel sits in the top-right corner.
		btnOK.setPosition((getWidth() / 2) - (btnOK.getWidth() / 2), 20);
		addActor(btnOK);

		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
		addActor(btnCancel);
	}
}
