/*
 * Builds the scratch-card top-up panel that sits inside a GroupNapTien, sized and placed from that
 * parent's bkg_white2 area. A highlight image sits at the left, with card-number and serial fields
 * to its right and a centred top-up button at the bottom. Pressing the button checks both fields,
 * logs an analytics event, writes message 108 with the player id, the parent's current typeCard,
 * the card number and the serial, and then shows a processing toast.
 */
package obtator.zeratu.drboa.dialog.napxu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.network.NetworkUtil;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.MyTextField;

public class GroupTheCao extends Group {

	public Image image;

	public GroupTheCao(final GroupNapTien groupNapTien) {

		final MyTextField txtMaSo = new MyTextField("",
				ResourceManager.shared().tfStyle);

		final MyTextField txtSeri = new MyTextField("",
				ResourceManager.shared().tfStyle);

		// The panel is 20 narrower and 100 shorter than bkg_white2 and is offset 10 right and 5
		// up, so a 600x400 background gives a 580x300 panel.
		setSize(groupNapTien.bkg_white2.getWidth() - 20,
				groupNapTien.bkg_white2.getHeight() - 100);
		setPosition(groupNapTien.bkg_white2.getX() + 10,
				groupNapTien.bkg_white2.getY() + 5);

		image = new Image(
				ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
		image.setPosition(0, getHeight() / 2 - image.getHeight() / 2 + 10);
		// With touch disabled, the image is left out of hit testing, so taps go to the actors
		// beneath it.
		image.setTouchable(Touchable.disabled);
		addActor(image);

		MyButton btn_nap = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("button"), "NẠP TIỀN",
				ResourceManager.shared().fontbutton, Color.WHITE) {

			@Override
			public void precessClicked() {
				// The card number is refused when it is blank after trimming or longer than 15
				// characters. The length is measured before trimming, so padding spaces count
				// toward the limit.
				if (txtMaSo.getText().toString() == null
						|| txtMaSo.getText().toString().trim().equals("")
						|| txtMaSo.getText().toString().length() > 15) {
					groupNapTien.mainGame.mainScreen.dialogConfirm
							.onShow("Mã số thẻ không hợp lệ!");
					return;
				}
				// card type 4 (FPT) is accepted without a serial
				if (groupNapTien.typeCard != 4
						&& txtSeri.getText().toString().trim().equals("")) {
					groupNapTien.mainGame.mainScreen.dialogConfirm
							.onShow("Bạn hãy nhập vào số Serial");
					return;
				}
				// The event and the toast both fire as soon as the request is written, not when
				// the server replies.
				groupNapTien.mainGame.ui.sendEvent("Nạp Thẻ Cào", "1");
				doRequestChargeMoneySimCard(
						BaseInfo.gI().mainInfo.idPlayer,
						groupNapTien.typeCard,
						txtMaSo.getText().toString(),
						txtSeri
								.getText().toString());
				groupNapTien.mainGame.mainScreen.toast
						.showToast("Hệ thống đang xử lý!");
			}
		};
		btn_nap.setPosition(getWidth() / 2 - btn_nap.getWidth() / 2, 0);
		addActor(btn_nap);

		// Each field fills the space to the right of the image, less 20. A 400-wide panel with a
		// 100-wide image gives 280-wide fields at x 110, which leaves 10 at the right edge.
		txtMaSo.setWidth(getWidth() - image.getWidth() - 20);
		txtMaSo.setPosition(image.getX() + image.getWidth() + 10,
				getHeight() / 2 + 10);
		txtMaSo.setMessageText("Mã số thẻ");
		txtMaSo.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});

		txtSeri.setWidth(getWidth() - image.getWidth() - 20);
		// The serial field's top edge is at height/2 + 5, which is five units below the
		// card-number field's bottom at height/2 + 10.
		txtSeri.setPosition(txtMaSo.getX(),
				getHeight() / 2 - txtSeri.getHeight() + 5);
		txtSeri.setMessageText("Số Seri");
		txtSeri.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});

		addActor(txtMaSo);
		addActor(txtSeri);
	}

	// sends the scratch-card top-up request (message 108)
	private void doRequestChargeMoneySimCard(String userName, int type,
			String cardCode, String series) {
		// Fields are written as player id (UTF), card type as a short, card number, then serial,
		// and the reader of message 108 must use that same order.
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
