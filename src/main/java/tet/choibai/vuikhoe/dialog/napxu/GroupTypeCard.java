/*
 * Builds one 145x124 payment-method tile for the top-up dialog, picked by the TYPE passed in. The
 * two SMS tiles and the gift-code tile run an action on click, while the seven carrier tiles store
 * a numeric card type on the parent GroupNapTien and turn on this tile's focus. Each button's
 * image is handed to HttpImageNew with a per-tile link. A blinking overlay and the button's
 * transparency, both set by setFocus, mark the selected carrier tile.
 */
package tet.choibai.vuikhoe.dialog.napxu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.HttpImageNew;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupTypeCard extends Group{
	MyButton mybutton = null;
	private Image img_Focus;
	public static enum TYPE {
		sms10, sms15, vietel, mobi, vina,vtc,fpt,mega,ongame,giftcode
	}
	public GroupTypeCard(TYPE type,final GroupNapTien naptien){
		setSize(145,124);
		Image image = new Image(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
		image.setPosition(getWidth()/2 - image.getWidth()/2, 0);
		Label label = new Label("123", new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
		label.setSize(image.getWidth(), image.getHeight());
		// 1 = centered alignment
		label.setAlignment(1);
		label.setFontScale(0.7f);
		label.setPosition(image.getX(), image.getY());
		// Each of the ten TYPE constants has a case, so mybutton is set before it is positioned
		// after the switch; a constant without a case would leave it null there.
		switch (type) {
		case sms10:
			label.setText("SMS "+BaseInfo.formatMoneyDetail(4000));
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+BaseInfo.formatMoneyDetail(4000)+" (phí 10k)?", new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							naptien.mainGame.ui.sendEvent("Nạp SMS", "10K");
							// The SMS goes out only from the listener given to the confirm dialog:
							// it sends the smsInfo syntax, a space and the player id to that
							// entry's port, using entry 0 here and entry 1 for the 15k tile, so
							// smsInfo needs at least two entries.
							naptien.mainGame.ui.onSendSMS(InfoGame.smsInfo.get(0).syntax + " "+ BaseInfo.gI().mainInfo.idPlayer,InfoGame.smsInfo.get(0).port);
						}
					});
				}
			};
			// Both SMS tiles pass the same link for their button image.
			new HttpImageNew().requestImage(Res.link_sms, mybutton.image);
			
			break;
		case sms15:
			label.setText("SMS "+BaseInfo.formatMoneyDetail(6000));
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+BaseInfo.formatMoneyDetail(6000)+" (phí 15k)?", new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							naptien.mainGame.ui.sendEvent("Nạp SMS", "15K");
							naptien.mainGame.ui.onSendSMS(InfoGame.smsInfo.get(1).syntax + " "+ BaseInfo.gI().mainInfo.idPlayer,InfoGame.smsInfo.get(1).port);
						}
					});
				}
			};
			new HttpImageNew().requestImage(Res.link_sms, mybutton.image);
			break;
		case vietel:
			label.setText("Viettel");
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					// Card codes passed to setTypeCard: Mobifone 0, Vinaphone 1, Viettel 2, VTC 3,
					// FPT 4, Megacard 5, Ongame 6; GroupTheCao skips the serial check only for 4,
					// so changing these numbers changes both the request and that rule.
					naptien.setTypeCard(2);
					// Only this tile's own focus is turned on; nothing in this class clears
					// sibling tiles.
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener(){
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
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.setTypeCard(0);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener(){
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
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.setTypeCard(1);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener(){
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
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.setTypeCard(4);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener(){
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
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.setTypeCard(3);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener(){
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
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.setTypeCard(5);
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener(){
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
			mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.setTypeCard(6);
					
					GroupTypeCard.this.setFocus(true);
				}
			};
			label.addListener(new ClickListener(){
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
			mybutton= new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
						
						@Override
						public void precessClicked() {
							// Gift code sets no card type; it opens the forget-password dialog
							// with argument 3 and leaves the parent's selection unchanged.
							naptien.mainGame.mainScreen.dialogForgetPass.onShow(3);
						}
					};
			new HttpImageNew().requestImage(Res.link_giftcode, mybutton.image);
			break;
		default:
			break;
		}
		// Centers the button and raises it 10 pixels: for a 100x80 button, x = 72.5 - 50 = 22.5
		// and y = 62 - 40 + 10 = 32.
		mybutton.setPosition(getWidth()/2 - mybutton.getWidth()/2, getHeight()/2 - mybutton.getHeight()/2 +10);
		addActor(mybutton);
		img_Focus = new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
		// The overlay sits 3 pixels above the button's origin and ignores touches, so clicks still
		// reach the button beneath.
		img_Focus.setPosition(mybutton.getX(), mybutton.getY()+3);
		img_Focus.setTouchable(Touchable.disabled);
		addActor(img_Focus);
		// Blinks forever on a 0.4-second cycle; setFocus only toggles visibility, so this action
		// keeps running while hidden.
		img_Focus.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f),Actions.fadeOut(0.2f))));
		// Every tile starts unselected, which also dims its button to 20% alpha.
		setFocus(false);
		
		// SMS and gift-code tiles are actions, not selectable types, so their buttons go back to
		// full opacity; their overlay stays hidden because they never call setFocus(true).
		if (type == TYPE.sms10 || type == TYPE.sms15 ||type == TYPE.giftcode) {
			mybutton.setColor(1, 1, 1, 1);
		}
	}
	/**
	 * Shows or hides the overlay and sets the button to full or 20% alpha; it needs the
	 * constructor to have set both mybutton and img_Focus first.
	 */
	public void setFocus(boolean isFocus) {
		img_Focus.setVisible(isFocus);
		if (isFocus)
			mybutton.setColor(1, 1, 1, 1);
		else 
			mybutton.setColor(1, 1, 1, 0.2f);
	}

}
