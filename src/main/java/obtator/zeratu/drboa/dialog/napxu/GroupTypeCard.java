/*
 * Builds one 145x124 tile of the top-up dialog's card-type picker, chosen by a TYPE value. For
 * carrier and game-card types, the button and the caption label both pass the matching type code
 * to the owning GroupNapTien and light the tile through setFocus. The two SMS types open a confirm
 * dialog whose callback sends an SMS, and giftcode opens dialogForgetPass in mode 3. Every tile
 * starts unfocused, with the highlight hidden and the button at 20% alpha, except SMS and gift
 * code tiles, which are set back to full opacity.
 */
package obtator.zeratu.drboa.dialog.napxu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.HttpImageNew;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupTypeCard extends Group {

	/**
	 * This is a highlight overlay over the button. It pulses without end, and setFocus only
	 * toggles whether it is visible.
	 */
	private Image img_Focus;

	public enum TYPE {
		sms10, sms15, vietel, mobi, vina, vtc, fpt, mega, ongame, giftcode
	}

	/**
	 * Each of the ten TYPE constants has its own case assigning this, so it is non-null by the
	 * time it is positioned and added.
	 */
	MyButton mybutton = null;

	public GroupTypeCard(final TYPE type, final GroupNapTien naptien) {
		setSize(145, 124);
		Image image = new Image(
				ResourceManager.shared().atlasMain.findRegion("texttypecard"));
		image.setPosition(getWidth() / 2 - image.getWidth() / 2, 0);

		Label label = new Label("123", new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		label.setSize(image.getWidth(), image.getHeight());
		// Alignment 1 is libGDX's Align.center, so the caption is centred over the texttypecard
		// image at 70% font size.
		label.setAlignment(1);
		label.setFontScale(0.7f);
		label.setPosition(image.getX(), image.getY());

		// card types passed to setTypeCard: mobi 0, vina 1, vietel 2, vtc 3,
		// fpt 4, mega 5, ongame 6
		switch (type) {
		case sms10:
			label.setText("SMS " + BaseInfo.formatMoneyDetail(4000));
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.mainGame.mainScreen.dialogConfirm.onShow(
							"Nhắn tin để nạp "
									+ BaseInfo.formatMoneyDetail(4000)
									+ " (phí 10k)?", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									naptien.mainGame.ui.sendEvent("Nạp SMS",
											"10K");
									// The SMS body is smsInfo entry 0's syntax, a space and the
									// player id, for example syntax ABC with id 42 gives "ABC 42",
									// sent to that entry's port. The sms15 tile uses entry 1 the
									// same way, so smsInfo needs at least two entries before
									// either tile is confirmed.
									naptien.mainGame.ui.onSendSMS(
											InfoGame.smsInfo.get(0).syntax
													+ " "
													+ BaseInfo.gI().mainInfo.idPlayer,
											InfoGame.smsInfo.get(0).port);
								}
							});
				}
			};

			// Hands the button's image to HttpImageNew with this type's Res link, and every case
			// does the same with its own link.
			new HttpImageNew().requestImage(Res.link_sms, mybutton.image);
			break;
		case sms15:
			label.setText("SMS " + BaseInfo.formatMoneyDetail(6000));
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.mainGame.mainScreen.dialogConfirm.onShow(
							"Nhắn tin để nạp "
									+ BaseInfo.formatMoneyDetail(6000)
									+ " (phí 15k)?", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									naptien.mainGame.ui.sendEvent("Nạp SMS",
											"15K");
									naptien.mainGame.ui.onSendSMS(
											InfoGame.smsInfo.get(1).syntax
													+ " "
													+ BaseInfo.gI().mainInfo.idPlayer,
											InfoGame.smsInfo.get(1).port);
								}
							});
				}
			};
			new HttpImageNew().requestImage(Res.link_sms, mybutton.image);
			break;
		case vietel:
			label.setText("Viettel");
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.setTypeCard(2);
					GroupTypeCard.this.setFocus(true);
				}
			};
			// The label repeats the button's action, so tapping the caption selects the card the
			// same way. Inside the ClickListener, the unqualified setFocus resolves to this tile's
			// method.
			label.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					naptien.setTypeCard(2);
					setFocus(true);
				}
			});
			new HttpImageNew().requestImage(Res.link_vietel, mybutton.image);
			break;

		case mobi:
			label.setText("Mobifone");
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.setTypeCard(0);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					naptien.setTypeCard(0);
					setFocus(true);
				}
			});
			new HttpImageNew().requestImage(Res.link_mobi, mybutton.image);
			break;
		case vina:
			label.setText("Vinaphone");
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.setTypeCard(1);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					naptien.setTypeCard(1);
					setFocus(true);
				}
			});
			new HttpImageNew().requestImage(Res.link_vina, mybutton.image);
			break;
		case fpt:
			label.setText("FPT");
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.setTypeCard(4);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					naptien.setTypeCard(4);
					setFocus(true);
				}
			});
			new HttpImageNew().requestImage(Res.link_fpt, mybutton.image);
			break;
		case vtc:
			label.setText("VTC");
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.setTypeCard(3);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					naptien.setTypeCard(3);
					setFocus(true);
				}
			});
			new HttpImageNew().requestImage(Res.link_vtc, mybutton.image);
			break;
		case mega:
			label.setText("Megacard");
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.setTypeCard(5);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					naptien.setTypeCard(5);
					setFocus(true);
				}
			});
			new HttpImageNew().requestImage(Res.link_mega, mybutton.image);
			break;
		case ongame:
			label.setText("Ongame");
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {
					naptien.setTypeCard(6);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					naptien.setTypeCard(6);
					setFocus(true);
				}
			});
			new HttpImageNew().requestImage(Res.link_ongame, mybutton.image);
			break;
		case giftcode:
			label.setText("Gift code");
			mybutton = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("typecardfocus")) {

				@Override
				public void precessClicked() {

					// Gift code opens dialogForgetPass with argument 3 instead of picking a card
					// type. It never calls setFocus, so this tile never shows the overlay.
					naptien.mainGame.mainScreen.dialogForgetPass.onShow(3);
				}
			};
			new HttpImageNew().requestImage(Res.link_giftcode, mybutton.image);
			break;

		default:
			break;
		}
		// The button is centred horizontally and placed 10 above the vertical centre, so a 100x80
		// button in the 145x124 tile lands at (22.5, 32).
		mybutton.setPosition(getWidth() / 2 - mybutton.getWidth() / 2, 10
				+ getHeight() / 2 - mybutton.getHeight() / 2);
		addActor(mybutton);

		img_Focus = new Image(ResourceManager.shared().atlasMain
				.findRegion("typecardfocus"));
		// The overlay sits 3 units above the button's origin so it lines up with the button's
		// artwork.
		img_Focus.setPosition(mybutton.getX(), mybutton.getY() + 3);
		img_Focus.setTouchable(Touchable.disabled);
		addActor(img_Focus);

		// Each pulse is a 0.2 s fade in followed by a 0.2 s fade out, which makes one cycle every
		// 0.4 s, repeated for as long as the action lives.
		img_Focus.addAction(Actions.forever(Actions.sequence(
				Actions.fadeIn(0.2f), Actions.fadeOut(0.2f))));

		// This call dims a new tile to alpha 0.2 and hides the overlay. It reads both img_Focus
		// and mybutton, so it must stay after both are created.
		setFocus(false);

		// SMS and gift code entries always stay fully opaque
		if (type == TYPE.sms10 || type == TYPE.sms15 || type == TYPE.giftcode) {
			mybutton.setColor(1, 1, 1, 1f);
		}
	}

	/**
	 * Shows or hides the pulsing overlay and sets the button alpha to 1 when focused or 0.2 when
	 * not. For example, tapping Viettel calls naptien.setTypeCard(2) and then setFocus(true),
	 * which leaves that tile opaque with the overlay visible. It only changes this tile's own
	 * actors.
	 */
	public void setFocus(boolean isFocus) {
		img_Focus.setVisible(isFocus);
		if (isFocus) {
			mybutton.setColor(1, 1, 1, 1f);
		} else {
			mybutton.setColor(1, 1, 1, 0.2f);
		}
	}

}
