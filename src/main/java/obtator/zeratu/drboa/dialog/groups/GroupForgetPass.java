/*
 * A one-field input panel serves four requests, chosen by the mode passed to setType: the mode
 * sets the prompt and placeholder, and the OK button checks the typed text for that mode before
 * handing it to SendData and showing the waiting dialog. initGroup creates every actor, so it must
 * run before setType, which writes into txtUsername and lblUsername. The cancel button and the
 * successful sends in modes 0 and 1 hide the owning dialog.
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
import obtator.zeratu.drboa.network.NetworkUtil;
import obtator.zeratu.drboa.stagegame.LoginStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.MyTextField;

public class GroupForgetPass extends BaseGroup {

	private Label lblUsername;
	private MyTextField txtUsername;
	private MyButton btnOK,btnCancel;

	// 0: Quen mat khau
	// 1: Bao mat
	// 2: Doi ngia
	//3: gift code
	private int type;
	public GroupForgetPass(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * Only modes 0 to 3 are handled; any other value clears the field but keeps the previous
	 * prompt, and the OK button then does nothing for it.
	 */
	public void setType(int type) {
		this.type = type;
		// Clearing first keeps text typed in one mode from being submitted in another.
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
		default:
			break;
		}

	}

	@Override
	public void initGroup() {
		// The nine-patch keeps a 100px top border unstretched, and the group takes the
		// background's natural size, so every later position derives from it.
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth()/2, getHeight()/2);
		//Title:
		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		// Centred horizontally, with the title's top edge 5px above the group's top.
		img_title.setPosition(getWidth()/2-img_title.getWidth()/2,
				getHeight()-img_title.getHeight()+5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);
		Label label = new Label("THÔNG TIN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		label.setWidth(getWidth()-30);
		label.setPosition(15, getHeight()-50);
		label.setAlignment(Align.center);
		addActor(label);
		//content
		lblUsername = new Label("Tên đăng nhập:", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		// Width and wrapping give long prompts from setType 25px margins on both sides, and the
		// label sits 40px above the vertical centre.
		lblUsername.setPosition(25, getHeight()/2+40);
		addActor(lblUsername);
		lblUsername.setWidth(getWidth()-50);
		lblUsername.setWrap(true);
		lblUsername.setAlignment(Align.center);
		//username
		txtUsername = new MyTextField("", ResourceManager.shared().tfStyle);
		// Two thirds of the width, centred, one third of the way up; a 600px panel gives a 400px
		// field at x 100.
		txtUsername.setWidth(getWidth()*2/3);
		txtUsername.setPosition(getWidth()/2-txtUsername.getWidth()/2, getHeight()/3);
		txtUsername.setMessageText("Tên đăng nhập");
		txtUsername.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtUsername);
		btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),"ĐỒNG Ý", ResourceManager.shared().fontbutton, Color.WHITE) {

			@Override
			public void precessClicked() {
				// The mode is read at click time, so the last setType decides which request is
				// sent.
				switch (type) {
				case 0:
					if(txtUsername.getText().toString()!=null
					&&!txtUsername.getText().toString().equals("")){
						// Mode 0 goes through NetworkUtil.connect with the message SendData
						// builds, while the other modes call SendData directly; an empty field
						// shows a prompt instead of sending.
						NetworkUtil.GI().connect(SendData.onGetMessagePass(txtUsername.getText().toString()));
						mainGame.mainScreen.dialogWaitting.onShow();
						dialog.onHide();
					}else{
						mainGame.mainScreen.dialogConfirm.onShow("Nhập vào tên đăng nhập!");
					}
					break;

				case 1:
					// A number that LoginStage rejects shows an error; a valid one is sent as
					// profile field 0.
					if(!LoginStage.checkPhoneNumber(txtUsername.getText().toString())){
						mainGame.mainScreen.dialogConfirm.onShow("Số điện thoại không hợp lệ");;
					}else {
						SendData.onUpdateProfile(0, txtUsername.getText().toString());
						mainGame.mainScreen.dialogWaitting.onShow();
						dialog.onHide();

					}
					break;
				case 2:
					// thay doi ten hien thi;
					if (LoginStage.checkName(txtUsername.getText().toString())==-1) {
						mainGame.mainScreen.dialogConfirm.onShow("Tên không được chứa ký tự đặc biệt!");
					}else if(LoginStage.checkName(txtUsername.getText().toString())==-3){
						mainGame.mainScreen.dialogConfirm.onShow("Tên phải nhiều hơn 5 và ít hơn 15 ký tự");
					}
					else if (txtUsername.getText().equals(BaseInfo.gI().mainInfo.namePlayer)) {
						mainGame.mainScreen.dialogConfirm.onShow("Tên hiển thị không được trùng tên đăng nhập");
					}else {
						SendData.onUpdateProfile(1, txtUsername.getText().toString());
						mainGame.mainScreen.dialogWaitting.onShow();
					}
					break;
				case 3:
					if(txtUsername.getText().toString()!=null
							&&!txtUsername.getText().toString().equals("")){
						SendData.onSendGiftCode(txtUsername.getText().toString());
						mainGame.mainScreen.dialogWaitting.onShow();
					}else{
						mainGame.mainScreen.dialogConfirm.onShow("Hãy nhập vào mã nhận thưởng!");
					}
					break;
				default:
					break;
				}
			}
		};
		// OK sits centred 20px above the bottom edge; cancel goes in the top-right corner.
		btnOK.setPosition(getWidth()/2-btnOK.getWidth()/2, 20);
		addActor(btnOK);
		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth()-btnCancel.getWidth(), getHeight()-btnCancel.getHeight());
		addActor(btnCancel);


	}

}
