/*
 * Builds the shared top and bottom bar that menu and room stages put on screen: the exit, top-up,
 * quest, settings, support, message, rules and social buttons, plus the player's avatar, name, ID
 * and money. The constructor lays out every actor once, with the right-hand buttons chained from
 * right to left off btnPhone, and adds some of them only when the owning stage is a MenuStage.
 * Each frame, act copies the current BaseInfo singleton state into the labels, badges, avatar and
 * warning icon, so other code only needs to update BaseInfo. initReview re-runs part of the layout
 * depending on the iosReview state.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.MenuStage;
import tet.choibai.vuikhoe.stagegame.RoomStage;
import tet.choibai.vuikhoe.stagegame.base.GameStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.MyButton;

public class CommonGroup extends Group {
	/**
	 * Game reached through the owning stage's screen; every button opens its dialog through
	 * maingame.mainScreen.
	 */
	private MainGame maingame;

	public MyButton	btnExit;

	public MyButton	btn_kiemtien;
	public MyButton	btnNapxu2;
	public MyButton	btnnapxu;

	private MyButton btnSetting;
	private Label lblGame;
	private Image bkgNoti;
	public TextNoti noti;

	public MyButton btnPhone;
	public MyButton	btn_fb;
	private MyButton btnMessage;
	public Label lblNumMess;
	public Label	lbNumQuest;
	public MyButton btnluatchoi;
	public Image warning;

	public Image avata;

	private Label lblName;
	private Label lbl_id;

	public CommonGroup(GameStage currenStage) {
		this.maingame = currenStage.screen.game;

		btnExit = new MyButton(ResourceManager.shared().atlasMain.findRegion("thoat1")) {
			// What exit does depends on the screen state. In MENU it asks for confirmation, then
			// closes the network and returns to LOGIN. In ROOM it goes straight back to MENU. Any
			// other state ignores the click.
			@Override
			public void precessClicked() {
				if(maingame.mainScreen.stateGame == MainScreen.StateGame.MENU) {
					maingame.mainScreen.dialogConfirm.onShow("Bạn muốn thoát game?", new ChildScrListener() {

						@Override
						public void onChildScrDismiss() {
							
							NetworkUtil.GI().close();
							maingame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
						}
					});
				}
				else if(maingame.mainScreen.stateGame == MainScreen.StateGame.ROOM) {
					maingame.mainScreen.setStage(MainScreen.StateGame.MENU);
				}
			}
		};
		// The top-left anchor: btnPhone, and through it btnMessage, btnluatchoi and btn_fb, copy
		// this Y, so moving exit moves that whole row.
		btnExit.setPosition(5, MainGame._HEIGHT - btnExit.getHeight() -8);
		addActor(btnExit);


		btn_kiemtien = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_kiemtien")) {

			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogQuest.onShow();
			}
		};
		btn_kiemtien.setPosition(30,0);

		btnNapxu2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("themxu1")) {

			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};
		btnNapxu2.setPosition(MainGame._WIDGTH - btnNapxu2.getWidth() - 55, 0);
		addActor(btnNapxu2);
		
		// Added after btnNapxu2, so the quest badge that is added later draws on top of this
		// button.
		addActor(btn_kiemtien);

		// The constructor text is only an initial value, because act overwrites it every frame
		// with the formatted money.
		btnnapxu = new MyButton(ResourceManager.shared().atlasMain.findRegion("napxu1"),"$100000",
				ResourceManager.shared().fontMoney, Color.WHITE) {

			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};
		btnnapxu.setPosition(MainGame._WIDGTH / 2 - btnnapxu.getWidth() / 2, MainGame._HEIGHT - btnnapxu.getHeight() - 10);
		addActor(btnnapxu);

		btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_setting")) {

			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogSetting.onShow();
			}
		};
		btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth() - 8,10);
		addActor(btnSetting);

		lblGame = new Label("JOKER", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		lblGame.setWidth(MainGame._WIDGTH*0.2f);
		lblGame.setAlignment(Align.center);
		lblGame.setTouchable(Touchable.disabled);

		// The 20-pixel insets on each side keep the corners of the notice background unscaled when
		// it stretches.
		bkgNoti = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("thongbao_bkg"), 20, 20, 20, 20));
		bkgNoti.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// While iosReview is active the notice bar ignores clicks. Otherwise it opens the
				// forum after confirmation when there are no events, or the event dialog when
				// listEvent has entries.
				if(!BaseInfo.gI().iosReview.inReview()) {
					if(BaseInfo.gI().listEvent.isEmpty()) {
						maingame.mainScreen.dialogConfirm.onShow("Bạn có muốn chuyển đến diễn đàn không?", new ChildScrListener() {
							
							@Override
							public void onChildScrDismiss() {
								Gdx.net.openURI(InfoGame.linkForum);
							}
						});
					}
					else {
						maingame.mainScreen.dialogEvent.onShow();
					}
				}
			};
		});

		bkgNoti.setPosition(MainGame._WIDGTH/2 - bkgNoti.getWidth()/2, MainGame._HEIGHT - bkgNoti.getHeight()*2 - 30);
		// The ticker text sits 50 pixels in from the background's left edge and is 60 pixels
		// narrower than it, so it stays inside the frame. Both are positioned here but added to
		// the group only for a MenuStage.
		noti = new TextNoti(bkgNoti.getX() + 50, bkgNoti.getY(), bkgNoti.getHeight(), bkgNoti.getWidth() - 60);



		noti.setText("");


		btnPhone = new MyButton(ResourceManager.shared().atlasMain.findRegion("cskh1")) {
			@Override
			public void precessClicked() {
				// During iosReview the support button offers a direct call to the configured
				// number after confirmation. Outside review it opens the support dialog.
				if(BaseInfo.gI().iosReview.inReview()){
					maingame.mainScreen.dialogConfirm.onShow("Gọi điện đến tổng đài chăm sóc khách hàng "+InfoGame.TXT_PhoneNumber+"?", new ChildScrListener() {

						@Override
						public void onChildScrDismiss() {
							maingame.ui.onCallPhone(InfoGame.TXT_PhoneNumber);
						}
					});
				}
				else
					maingame.mainScreen.dialogSupport.onShow();
			}
		};

		btn_fb = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_fb")){
			@Override
			public void precessClicked() {
				Gdx.net.openURI(Res.facebook);
			}
		};

		btnPhone.setPosition(MainGame._WIDGTH - btnPhone.getWidth(), btnExit.getY());
		addActor(btnPhone);

		btnMessage = new MyButton(ResourceManager.shared().atlasMain.findRegion("mess1")) {
			@Override
			public void precessClicked() {
				// The inbox request is sent first and the waiting dialog is then shown, so the
				// reply handler is expected to dismiss it.
				SendData.onGetInboxMessage();
				maingame.mainScreen.dialogWaitting.onShow();
			}
		};

		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		// lblNumMess and lbNumQuest share this one style object, so changing its font or
		// background changes both badges.
		style.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_num"));
		lblNumMess = new Label("1", style);
		lblNumMess.setTouchable(Touchable.disabled);
		lblNumMess.setFontScale(0.8f);
		lblNumMess.setColor(Color.WHITE);
		lblNumMess.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(),
				ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
		lblNumMess.setAlignment(Align.center);

		lbNumQuest = new Label("1", style);
		lbNumQuest.setTouchable(Touchable.disabled);
		lbNumQuest.setFontScale(0.8f);
		lbNumQuest.setColor(Color.WHITE);
		lbNumQuest.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(),
				ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
		lbNumQuest.setAlignment(Align.center);
		// Pins the quest badge near the top-right corner of btn_kiemtien, inset 10 pixels from the
		// right and the top.
		lbNumQuest.setPosition(btn_kiemtien.getX()+btn_kiemtien.getWidth() - lbNumQuest.getWidth()/2 - 10, 
				btn_kiemtien.getY()+btn_kiemtien.getHeight() - lbNumQuest.getHeight() - 10);
		
		addActor(lbNumQuest);

		// Layout chains leftward: message sits left of phone, the game title 130 pixels plus one
		// message width further left, and rules and social buttons left of message. Moving
		// btnPhone shifts them all, but only when these lines run again.
		btnMessage.setPosition(btnPhone.getX() - btnMessage.getWidth(), btnPhone.getY());
		lblGame.setPosition(btnMessage.getX()- btnMessage.getWidth() - 130,
				btnMessage.getY() + btnMessage.getHeight()/2 - lblGame.getHeight()/2);

		lblNumMess.setPosition(btnMessage.getX() + btnMessage.getWidth() - lblNumMess.getWidth() +10,
				btnMessage.getY() + btnMessage.getHeight() - lblNumMess.getHeight() + 5);


		addActor(btnMessage);
		addActor(lblNumMess);

		btnluatchoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("luatchoi1")){
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogHuongDan.onShow();
			}
		};
		btnluatchoi.setPosition(btnMessage.getX() - btnluatchoi.getWidth(), btnExit.getY());
		btn_fb.setPosition(btnluatchoi.getX() - btn_fb.getWidth(), btnExit.getY());


		// A MenuStage shows the notice bar, rules and social buttons. Any other stage shows the
		// game title label instead, which setGameName fills in.
		if(currenStage instanceof MenuStage) {
			addActor(bkgNoti);
			addActor(noti);
			addActor(btnluatchoi);
			addActor(btn_fb);
		}
		else {
			addActor(lblGame);
		}

		warning = new Image(ResourceManager.shared().atlasMain.findRegion("icon_canhbao"));
		warning.setTouchable(Touchable.disabled);
		// Loops 0.5 s fade in then 0.5 s fade out forever, so the warning icon blinks once per
		// second while visible.
		warning.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));

		Image khungavata = new Image(ResourceManager.shared().skinMain.getDrawable("khungavata"));
		khungavata.setPosition(70, MainGame._HEIGHT - khungavata.getHeight() + 5);
		khungavata.setTouchable(Touchable.disabled);

		avata = new Image(ResourceManager.shared().skinMain.getDrawable("men_head1"));
		avata.setSize(khungavata.getWidth(), khungavata.getHeight());
		avata.setPosition(khungavata.getX(), khungavata.getY());
		addActor(avata);

		// The frame is added after the avatar so it draws over it. The frame is untouchable, so
		// taps fall through to the avatar's own listener.
		addActor(khungavata);
		warning.setPosition(avata.getX() + avata.getWidth() - 30, avata.getY() + avata.getHeight() - 30);
		addActor(warning);
		khungavata.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			};
		});
		avata.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			};
		});

		lblName = new Label("Player", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lblName.setPosition(khungavata.getX() + khungavata.getWidth() + 10,
				khungavata.getY() + 40);
		lblName.setFontScale(0.9f);
		addActor(lblName);


		lbl_id = new Label("ID: 123", new Label.LabelStyle(ResourceManager.shared().font, new Color(0, 255, 255, 1)));
		lbl_id.setPosition(khungavata.getX() + khungavata.getWidth() + 10,
				lblName.getY() - lbl_id.getHeight() + 5);
		lbl_id.setFontScale(0.8f);
		addActor(lbl_id);

		lblName.setTouchable(Touchable.disabled);
		lbl_id.setTouchable(Touchable.disabled);
	}

	public void setGameName() {
		String name = "NHẤT ĂN TẤT";
		// Ids 0 to 10 each map to a title; any other id keeps the default set just above. Ids 3
		// and 6 take their text from Res constants.
		switch (maingame.gameID) {
			case 0:
				name = "PHỎM";
				break;
			case 1:
				name = "TIẾN LÊN";
				break;
			case 2:
				name = "XÌ TỐ";
				break;
			case 3:
				name = Res.NEW_MAUBINH;
				break;
			case 4:
				name = "BA CÂY";
				break;
			case 5:
				name = "LIÊNG";
				break;
			case 6:
				name = Res.SAM;
				break;
			case 7:
				name = "JOKER 17";
				break;
			case 8:
				name = "POKER";
				break;
			case 9:
				name = "CHẮN";
				break;
			case 10:
				name = "MẬU BINH";
				break;
		}
		lblGame.setText(name);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Refreshed every frame while in a room, so a change to maingame.gameID shows up without
		// any extra call.
		if(maingame.mainScreen.currenStage instanceof RoomStage) {
			setGameName();
		}
		// The message badge appears only for a positive count. At zero or below it is hidden and
		// its text cleared.
		if(BaseInfo.gI().soTinNhan > 0) {
			lblNumMess.setText(BaseInfo.gI().soTinNhan+"");
			lblNumMess.setVisible(true);
		}
		else{
			lblNumMess.setText("");
			lblNumMess.setVisible(false);
		}
		// During review the quest badge is always hidden. Otherwise it follows numQuest the same
		// way the message badge follows soTinNhan.
		if(BaseInfo.gI().iosReview.inReview()) {
			lbNumQuest.setVisible(false);
		}
		else {
			if(BaseInfo.gI().numQuest > 0) {
			lbNumQuest.setText(BaseInfo.gI().numQuest +"");
			lbNumQuest.setVisible(true);
			}
			else {
				lbNumQuest.setText("");
				lbNumQuest.setVisible(false);
			}
		}


		avata.setDrawable(ResourceManager.shared().getAvatar(BaseInfo.gI().mainInfo.gender));

		String nameFN = BaseInfo.gI().mainInfo.namePlayer;
		// Names longer than 10 characters are cut to 10 and get "..": a 13-character name shows
		// its first 10 characters plus "..", 12 in all.
		if(nameFN.length() > 10) {
			nameFN = nameFN.substring(0, 10) + "..";
		}
		lblName.setText(nameFN);
		lbl_id.setText("ID: " + BaseInfo.gI().mainInfo.idPlayer);
		btnnapxu.setText("  " + BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));

		// Checked in order: review hides the warning. A name that has not been edited shows it. An
		// edited name hides it only when InfoGame.typeActive is 9 or 10, and shows it otherwise.
		if(BaseInfo.gI().iosReview.inReview()) {
			warning.setVisible(false);
		} else if(!BaseInfo.gI().mainInfo.editedName) {
			warning.setVisible(true);			
		}
		else if(InfoGame.typeActive == 9 || InfoGame.typeActive == 10 ) {
			warning.setVisible(false);	
		}
		else {
			warning.setVisible(true);
		}
	}
	
	
	/**
	 * Must run after construction. btnMessage is repositioned before btnluatchoi because the rules
	 * button's X is computed from the message button's new X. In review the message button takes
	 * the hidden phone button's slot.
	 */
	public void initReview() {
		if(BaseInfo.gI().iosReview.inReview()) {
			btn_kiemtien.setVisible(false);
			btnNapxu2.setVisible(false);
			btnPhone.setVisible(false);
			btnMessage.setPosition(btnPhone.getX(), btnPhone.getY());
			btnluatchoi.setPosition(btnMessage.getX() - btnluatchoi.getWidth(), btnExit.getY());
			btn_fb.setVisible(false);
		}
		else {
			btn_fb.setVisible(true);
			btn_kiemtien.setVisible(true);
			btnNapxu2.setVisible(true);
			btnPhone.setVisible(true);

			btnMessage.setPosition(btnPhone.getX() - btnMessage.getWidth(), btnPhone.getY());
			btnluatchoi.setPosition(btnMessage.getX() - btnluatchoi.getWidth(), btnExit.getY());

		}
	}
}
