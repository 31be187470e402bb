/*
 * Builds the heads-up layer shared by the menu and room stages: an exit button, buttons that open
 * dialogs held by mainScreen, a notice bar, badge counters, and the player's avatar, name, ID and
 * money. The constructor creates and places every actor once and adds some of them only when the
 * stage is a MenuStage. After that, act() refreshes the text, badges, avatar and warning icon from
 * BaseInfo.gI() every frame. initReview() shows or hides the buttons tied to iosReview.inReview()
 * and moves the message and rules buttons into the gap, so it is meant to run after the
 * constructor.
 */
package obtator.zeratu.drboa.group;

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

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.NetworkUtil;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.MenuStage;
import obtator.zeratu.drboa.stagegame.RoomStage;
import obtator.zeratu.drboa.stagegame.base.GameStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.MyButton;

/**
 * The fields hold the actors that act() and initReview() change after construction, and the public
 * ones can also be reached by other code.
 */
public class CommonGroup extends Group {
	private MainGame maingame;
	public MyButton btnExit, btn_kiemtien, btnNapxu2, btnnapxu;
	private MyButton btnSetting;
	private Label lblGame;
	private Image bkgNoti;
	public TextNoti noti;
	public MyButton btnPhone, btn_fb;
	private MyButton btnMessage;
	public Label lblNumMess, lbNumQuest;
	public MyButton btnluatchoi;
	public Image warning;
	public Image avata;
	private Label lblName, lbl_id;

	public CommonGroup(GameStage gameStage) {
		maingame = gameStage.screen.game;
		// Exit depends on the screen state: in MENU it asks for confirmation, then closes the
		// connection and returns to LOGIN; in ROOM it goes straight back to MENU; in any other
		// state it does nothing.
		btnExit = new MyButton(ResourceManager.shared().atlasMain.findRegion("thoat1")) {

			@Override
			public void precessClicked() {
				if (maingame.mainScreen.stateGame == MainScreen.StateGame.MENU) {
					maingame.mainScreen.dialogConfirm.onShow("Bạn muốn thoát game?", new ChildScrListener() {

						@Override
						public void onChildScrDismiss() {
							NetworkUtil.GI().close();
							maingame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
						}
					});

				} else if (maingame.mainScreen.stateGame == MainScreen.StateGame.ROOM) {
					maingame.mainScreen.setStage(MainScreen.StateGame.MENU);
				}
			}
		};
		// Sits at the top-left, 8 px below the top edge; its Y is reused as the row height for the
		// phone, rules and fb buttons.
		btnExit.setPosition(5, MainGame._HEIGHT - btnExit.getHeight() - 8);
		addActor(btnExit);
		btn_kiemtien = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_kiemtien")) {

			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogQuest.onShow();
			}
		};
		btn_kiemtien.setPosition(30, 0);
		btnNapxu2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("themxu1")) {

			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};
		btnNapxu2.setPosition(MainGame._WIDGTH - btnNapxu2.getWidth() - 55, 0);

		addActor(btnNapxu2);
		addActor(btn_kiemtien);
		// The starting text is overwritten on every frame by act() with the player's formatted
		// money.
		btnnapxu = new MyButton(ResourceManager.shared().atlasMain.findRegion("napxu1"), "$100000",
				ResourceManager.shared().fontMoney, Color.WHITE) {

			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};
		// Centred horizontally and placed 10 px below the top edge.
		btnnapxu.setPosition(MainGame._WIDGTH / 2 - btnnapxu.getWidth() / 2f, MainGame._HEIGHT - btnnapxu.getHeight()
				- 10);
		addActor(btnnapxu);

		btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_setting")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogSetting.onShow();
			}
		};
		btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth() - 8, 10);
		addActor(btnSetting);

		lblGame = new Label("JOKER", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		// The title is 20% of the screen width, and alignment 1 is libGDX's Align.center.
		lblGame.setWidth(0.2f * MainGame._WIDGTH);
		lblGame.setAlignment(1);
		lblGame.setTouchable(Touchable.disabled);
		// The nine-patch keeps 20 px borders fixed so the notice bar can stretch without
		// distorting its corners.
		bkgNoti = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("thongbao_bkg"), 20, 20, 20, 20));
		bkgNoti.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// During review a tap on the notice bar does nothing; otherwise it offers the
				// forum link when there are no events and opens the event dialog when there are.
				if (!BaseInfo.gI().iosReview.inReview()) {
					if (BaseInfo.gI().listEvent.isEmpty()) {
						maingame.mainScreen.dialogConfirm.onShow("Bạn có muốn chuyển đến diễn đàn không?",
								new ChildScrListener() {

									@Override
									public void onChildScrDismiss() {
										Gdx.net.openURI(InfoGame.linkForum);
									}
								});
					} else {
						maingame.mainScreen.dialogEvent.onShow();
					}
				}
			}
		});
		bkgNoti.setPosition(MainGame._WIDGTH / 2 - bkgNoti.getWidth() / 2f,
				MainGame._HEIGHT - bkgNoti.getHeight() * 2 - 30);
		// The scrolling text starts 50 px inside the bar and is 60 px narrower than the bar, so it
		// stays within the bar's edges.
		noti = new TextNoti(bkgNoti.getX() + 50, bkgNoti.getY(), bkgNoti.getHeight(), bkgNoti.getWidth() - 60);
		noti.setText("");
		btnPhone = new MyButton(ResourceManager.shared().atlasMain.findRegion("cskh1")) {

			@Override
			public void precessClicked() {
				// In review mode the button asks to dial InfoGame.TXT_PhoneNumber through
				// maingame.ui; otherwise it opens the support dialog.
				if (BaseInfo.gI().iosReview.inReview()) {
					maingame.mainScreen.dialogConfirm
							.onShow("Gọi điện đến tổng đài chăm sóc khách hàng " + InfoGame.TXT_PhoneNumber + "?",
									new ChildScrListener() {

										@Override
										public void onChildScrDismiss() {
											maingame.ui.onCallPhone(InfoGame.TXT_PhoneNumber);
										}
									});
				} else {
					maingame.mainScreen.dialogSupport.onShow();
				}

			}
		};
		btn_fb = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_fb")) {
			@Override
			public void precessClicked() {
				Gdx.net.openURI(Res.facebook);
			}
		};
		// Flush with the right edge on the exit button's row; the message, rules and fb buttons
		// are then placed leftward from it in a chain.
		btnPhone.setPosition(MainGame._WIDGTH - (btnPhone.getWidth()), btnExit.getY());
		addActor(btnPhone);
		btnMessage = new MyButton(ResourceManager.shared().atlasMain.findRegion("mess1")) {

			@Override
			public void precessClicked() {
				// Sends the inbox request and shows the waiting dialog; nothing in this listener
				// hides that dialog again.
				SendData.onGetInboxMessage();
				maingame.mainScreen.dialogWaitting.onShow();
			}
		};

		// Both badge labels share this style, and the bkg_num region serves as both their
		// background and their size.
		Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		style1.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_num"));
		lblNumMess = new Label("1", style1);
		lblNumMess.setTouchable(Touchable.disabled);
		lblNumMess.setFontScale(0.8f);
		lblNumMess.setColor(Color.WHITE);
		lblNumMess.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(),
				ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
		lblNumMess.setAlignment(1);

		lbNumQuest = new Label("1", style1);
		lbNumQuest.setTouchable(Touchable.disabled);
		lbNumQuest.setFontScale(0.8f);
		lbNumQuest.setColor(Color.WHITE);
		lbNumQuest.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(),
				ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
		lbNumQuest.setAlignment(1);
		// Places the quest badge over the top-right corner of btn_kiemtien, pulled 10 px inward.
		lbNumQuest.setPosition(btn_kiemtien.getX() + btn_kiemtien.getWidth() - lbNumQuest.getWidth() / 2f - 10,
				btn_kiemtien.getY() + btn_kiemtien.getHeight() - lbNumQuest.getHeight() - 10);
		addActor(lbNumQuest);
		btnMessage.setPosition(btnPhone.getX() - btnMessage.getWidth(), btnPhone.getY());
		// The title sits one more button width plus 130 px left of the message button and is
		// vertically centred on it; it is added only for stages that are not a MenuStage.
		lblGame.setPosition(btnMessage.getX() - btnMessage.getWidth() - 130, btnMessage.getY() + btnMessage.getHeight()
				/ 2f - lblGame.getHeight() / 2f);
		lblNumMess.setPosition(btnMessage.getX() + btnMessage.getWidth() - lblNumMess.getWidth() + 10,
				btnMessage.getY() + btnMessage.getHeight() - lblNumMess.getHeight() + 5);
		addActor(btnMessage);
		addActor(lblNumMess);
		btnluatchoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("luatchoi1")) {

			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogHuongDan.onShow();
			}
		};
		btnluatchoi.setPosition(btnMessage.getX() - btnluatchoi.getWidth(), btnExit.getY());
		btn_fb.setPosition(btnluatchoi.getX() - btn_fb.getWidth(), btnExit.getY());
		// Menu stages get the notice bar, the rules button and the fb button, while other stages
		// get only the game title; the unused actors are still built and positioned, and
		// initReview() may change them.
		if (gameStage instanceof MenuStage) {
			addActor(bkgNoti);
			addActor(noti);
			addActor(btnluatchoi);
			addActor(btn_fb);
		} else {
			addActor(lblGame);
		}

		// -----user info
		warning = new Image(ResourceManager.shared().atlasMain.findRegion("icon_canhbao"));
		warning.setTouchable(Touchable.disabled);
		// Blinks forever: 0.5 s fade in plus 0.5 s fade out gives one cycle per second.
		warning.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));
		Image khungavata = new Image(ResourceManager.shared().skinMain.getDrawable("khungavata"));
		khungavata.setPosition(70, MainGame._HEIGHT - khungavata.getHeight() + 5);
		khungavata.setTouchable(Touchable.disabled);
		avata = new Image(ResourceManager.shared().skinMain.getDrawable("men_head1"));
		avata.setSize(khungavata.getWidth(), khungavata.getHeight());
		avata.setPosition(khungavata.getX(), khungavata.getY());
		// The avatar is added before the frame so the frame is drawn on top of it.
		addActor(avata);
		addActor(khungavata);

		// Pinned 30 px inside the avatar's top-right corner.
		warning.setPosition(avata.getX() + avata.getWidth() - 30, avata.getY() + avata.getHeight() - 30);
		addActor(warning);
		khungavata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			}
		});
		avata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			}
		});

		lblName = new Label("PlayerName", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lblName.setPosition(khungavata.getX() + khungavata.getWidth() + 10, khungavata.getY() + 40);
		lblName.setFontScale(0.9f);
		addActor(lblName);
		lbl_id = new Label("ID: 123", new Label.LabelStyle(ResourceManager.shared().font, new Color(0, 255, 255, 1)));
		lbl_id.setPosition(khungavata.getX() + khungavata.getWidth() + 10, lblName.getY() - lbl_id.getHeight() + 5);
		lbl_id.setFontScale(0.8f);
		addActor(lbl_id);
		lblName.setTouchable(Touchable.disabled);
		lbl_id.setTouchable(Touchable.disabled);

	}

	/**
	 * Maps maingame.gameID 0 to 10 to a title; any other ID keeps the default name set above.
	 * act() calls it every frame while the current stage is a RoomStage.
	 */
	public void setGameName() {
		String name = "NHẤT ĂN TẤT";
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
		default:
			break;
		}
		lblGame.setText(name);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (maingame.mainScreen.currenStage instanceof RoomStage) {
			setGameName();
		}
		// The badge is shown only for a positive count; zero or a negative count clears and hides
		// it.
		if (BaseInfo.gI().soTinNhan > 0) {
			lblNumMess.setText("" + BaseInfo.gI().soTinNhan);
			lblNumMess.setVisible(true);
		} else {
			lblNumMess.setText("");
			lblNumMess.setVisible(false);
		}
		// During review the quest badge stays hidden whatever numQuest holds.
		if (BaseInfo.gI().iosReview.inReview()) {
			lbNumQuest.setVisible(false);
		} else {
			if (BaseInfo.gI().numQuest > 0) {
				lbNumQuest.setText("" + BaseInfo.gI().numQuest);
				lbNumQuest.setVisible(true);
			} else {
				lbNumQuest.setText("");
				lbNumQuest.setVisible(false);
			}
		}
		// The avatar drawable is replaced each frame, chosen by the player's gender.
		avata.setDrawable(ResourceManager.shared().getAvatar(BaseInfo.gI().mainInfo.gender));
		String nameFN = BaseInfo.gI().mainInfo.namePlayer;
		// Names longer than 10 characters are cut: a 12-character name keeps its first 10
		// characters plus "..", while a name of 10 characters or fewer is left as is.
		if (nameFN.length() > 10) {
			nameFN = nameFN.substring(0, 10) + "..";
		}
		lblName.setText(nameFN);
		lbl_id.setText("ID: " + BaseInfo.gI().mainInfo.idPlayer);
		btnnapxu.setText("  " + BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));

		// The warning is hidden during review, or when the name has been edited and typeActive is
		// 9 or 10; in every other case it blinks.
		if (BaseInfo.gI().iosReview.inReview()) {
			warning.setVisible(false);
		} else {
			if (BaseInfo.gI().mainInfo.editedName && (InfoGame.typeActive == 9 || InfoGame.typeActive == 10)) {
				warning.setVisible(false);
			} else {
				warning.setVisible(true);
			}
		}
	}

	/**
	 * In review it hides the quest, top-up, phone and fb buttons, moves the message button into
	 * the phone's slot and puts rules directly left of it; otherwise it restores the constructor's
	 * layout.
	 */
	public void initReview() {
		if (BaseInfo.gI().iosReview.inReview()) {
			btn_kiemtien.setVisible(false);
			btnNapxu2.setVisible(false);
			btnPhone.setVisible(false);
			btnMessage.setPosition(btnPhone.getX(), btnPhone.getY());
			btnluatchoi.setPosition(btnMessage.getX() - btnluatchoi.getWidth(), btnExit.getY());
			btn_fb.setVisible(false);
		} else {
			btn_fb.setVisible(true);
			btn_kiemtien.setVisible(true);
			btnNapxu2.setVisible(true);
			btnPhone.setVisible(true);
			// Repeats the constructor's chain, with message left of phone and rules left of
			// message, so toggling review off and on returns to the same spots.
			btnMessage.setPosition(btnPhone.getX() - btnMessage.getWidth(), btnPhone.getY());
			btnluatchoi.setPosition(btnMessage.getX() - btnluatchoi.getWidth(), btnExit.getY());
		}
	}
}
