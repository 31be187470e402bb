/*
 * Builds the scratch-card top-up form: a highlight image on the left, card-code and serial fields
 * to its right, and a button below. On click the button checks the input against the card type
 * held by the parent GroupNapTien. It then either shows an error dialog, or logs an analytics
 * event, sends a type-108 network message and shows a processing toast.
 */
package tet.choibai.vuikhoe.dialog.napxu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.MyTextField;

public class GroupTheCao extends Group{
	public Image image;
	public GroupTheCao(final GroupNapTien groupNapTien){
		final MyTextField txtMaSo = new MyTextField("", ResourceManager.shared().tfStyle);
		final MyTextField txtSeri = new MyTextField("", ResourceManager.shared().tfStyle);
		// Fills the parent's white background less 10 pixels per side and 100 pixels of height: a
		// 600x400 background gives a 580x300 group.
		setSize(groupNapTien.bkg_white2.getWidth() - 20,groupNapTien.bkg_white2.getHeight() - 100);
		setPosition(groupNapTien.bkg_white2.getX() + 10,groupNapTien.bkg_white2.getY() + 5);
		image = new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
		// Centered vertically and raised 10: with group height 300 and a 100-high image, y = 150 -
		// 50 + 10 = 110.
		image.setPosition(0,(getHeight()/2 - image.getHeight()/2) + 10);
		image.setTouchable(Touchable.disabled);
		addActor(image);
		MyButton btn_nap = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),"NẠP TIỀN",ResourceManager.shared().fontbutton,Color.WHITE) {
			
			@Override
			public void precessClicked() {
				// The code must be non-blank after trimming and at most 15 characters; the length
				// test uses the untrimmed text, so surrounding spaces count toward the limit.
				if(txtMaSo.getText().toString() !=null && !txtMaSo.getText().toString().trim().equals("") && txtMaSo.getText().toString().length() <= 15){
					// typeCard is read at click time, so it is whatever tile was last chosen; 4,
					// the code GroupTypeCard's FPT tile sets, is the only type allowed an empty
					// serial.
					if(groupNapTien.typeCard != 4 && txtSeri.getText().toString().trim().equals("")){
						groupNapTien.mainGame.mainScreen.dialogConfirm.onShow("Bạn hãy nhập vào số Serial");
					}else{
						groupNapTien.mainGame.ui.sendEvent("Nạp Thẻ Cào", "1");
						GroupTheCao.this.doRequestChargeMoneySimCard(BaseInfo.gI().mainInfo.idPlayer, groupNapTien.typeCard, txtMaSo.getText().toString(), txtSeri.getText().toString());
						groupNapTien.mainGame.mainScreen.toast.showToast("Hệ thống đang xử lý!");
					}
				}else{
					groupNapTien.mainGame.mainScreen.dialogConfirm.onShow("Mã số thẻ không hợp lệ!");
				}
			}
		};
		
		btn_nap.setPosition(getWidth()/2 - btn_nap.getWidth()/2, 0);
		addActor(btn_nap);
		// Both fields fill the width right of the image with 10 pixels on each side, and sit just
		// above and below the midline so code stacks over serial.
		txtMaSo.setWidth(getWidth() - image.getWidth() - 20);
		txtMaSo.setPosition(image.getX() + image.getWidth() + 10, getHeight()/2 + 10);
		txtMaSo.setMessageText("Mã số thẻ");
		txtMaSo.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		txtSeri.setWidth(getWidth() - image.getWidth() - 20);
		txtSeri.setPosition(txtMaSo.getX(), getHeight()/2 - txtSeri.getHeight() + 5);
		txtSeri.setMessageText("Số Seri");
		txtSeri.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		addActor(txtMaSo);
		addActor(txtSeri);
	}
	private void doRequestChargeMoneySimCard(String userName, int type,
			String cardCode, String series) {
		// The fields carry no tags, so this order (player id, type as a short, card code, serial)
		// is all that tells them apart.
		Message m = new Message((byte) 108);
		try {
			m.writer().writeUTF(userName);
			m.writer().writeShort((short) type);
			m.writer().writeUTF(cardCode);
			m.writer().writeUTF(series);
			NetworkUtil.GI().sendMessage(m);
		} catch (Exception e) {
		}
	}
}
