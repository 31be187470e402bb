/*
 * Runs the game's single screen, switching between a login stage, a menu stage, a room stage and
 * one stage per card-game table, with two overlay stages drawn and fed input on top of it.
 * setStage(StateGame) records the previous and new state and chooses the stage object; the private
 * setStage then opens that stage and rebuilds the input chain. setCasino turns a server game id
 * and variant into a state and also remembers the chosen table stage in curentCasino. Every dialog
 * is built once in initDialog and reused. keyUp makes the Back key close one open dialog at a
 * time, or otherwise leave the current state. changeMoney animates a money label counting up.
 */
package tet.choibai.vuikhoe.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.dialogs.doithuong.DialogDoiThuong;
import tet.choibai.vuikhoe.dialog.dialogs.event.DialogEvent;
import tet.choibai.vuikhoe.dialog.minigame.DialogBXH;
import tet.choibai.vuikhoe.dialog.minigame.DialogLichSu;
import tet.choibai.vuikhoe.dialog.minigame.minipoker.DialogMiniPoker;
import tet.choibai.vuikhoe.dialog.minigame.quayso.DialogQuaySo;
import tet.choibai.vuikhoe.dialog.minigame.slot3row.DialogSlot;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.DialogTaiXiu;
import tet.choibai.vuikhoe.dialog.napxu.DialogNapTien;
import tet.choibai.vuikhoe.dialogs.DialogCauThoai;
import tet.choibai.vuikhoe.dialogs.DialogChangeAvatar;
import tet.choibai.vuikhoe.dialogs.DialogChangePass;
import tet.choibai.vuikhoe.dialogs.DialogChonDongPhucSinh;
import tet.choibai.vuikhoe.dialogs.DialogConfirm;
import tet.choibai.vuikhoe.dialogs.DialogForgetPass;
import tet.choibai.vuikhoe.dialogs.DialogHomThu;
import tet.choibai.vuikhoe.dialogs.DialogHuongDan;
import tet.choibai.vuikhoe.dialogs.DialogKetQua;
import tet.choibai.vuikhoe.dialogs.DialogMoiBan;
import tet.choibai.vuikhoe.dialogs.DialogQuest;
import tet.choibai.vuikhoe.dialogs.DialogRutTien;
import tet.choibai.vuikhoe.dialogs.DialogSMS9029;
import tet.choibai.vuikhoe.dialogs.DialogSetting;
import tet.choibai.vuikhoe.dialogs.DialogSupport;
import tet.choibai.vuikhoe.dialogs.DialogThongTin;
import tet.choibai.vuikhoe.dialogs.DialogWaiting;
import tet.choibai.vuikhoe.dialogs.Dialog_DocThu;
import tet.choibai.vuikhoe.group.MiniGame;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.player.groups.Toast;
import tet.choibai.vuikhoe.stagegame.LoginStage;
import tet.choibai.vuikhoe.stagegame.MenuStage;
import tet.choibai.vuikhoe.stagegame.RoomStage;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.base.GameStage;
import tet.choibai.vuikhoe.stagegame.casino.BaCayStage5;
import tet.choibai.vuikhoe.stagegame.casino.BaCayStage9;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage2;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;
import tet.choibai.vuikhoe.stagegame.casino.Joker17Stage;
import tet.choibai.vuikhoe.stagegame.casino.LiengStage5;
import tet.choibai.vuikhoe.stagegame.casino.LiengStage9;
import tet.choibai.vuikhoe.stagegame.casino.MauBinhStage;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage2;
import tet.choibai.vuikhoe.stagegame.casino.PokerStage5;
import tet.choibai.vuikhoe.stagegame.casino.PokerStage9;
import tet.choibai.vuikhoe.stagegame.casino.TLMNStage;
import tet.choibai.vuikhoe.stagegame.casino.TLMNStage2;
import tet.choibai.vuikhoe.stagegame.casino.XamStage;
import tet.choibai.vuikhoe.stagegame.casino.XamStage2;
import tet.choibai.vuikhoe.stagegame.casino.XitoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class MainScreen extends DefaultScreen implements InputProcessor {

	// ui
	public GameStage currenStage;
	public DialogWaiting dialogWaitting;
	public DialogConfirm dialogConfirm;
	public DialogConfirm dialogConfirmSMS;
	public DialogForgetPass dialogForgetPass;
	public DialogSetting dialogSetting;
	public DialogNapTien dialogNapTien;
	public DialogChangePass dialogChangePass;
	public DialogHuongDan dialogHuongDan;
	public DialogThongTin dialogThongTin;
	public DialogDoiThuong dialogDoiThuong;
	public DialogHomThu dialogHomThu;
	public DialogRutTien dialogRutTien;
	public DialogCauThoai dialogCauThoai;
	public DialogKetQua dialogKetQua;
	public DialogMoiBan dialogMoiBan;
	public DialogEvent dialogEvent;
	public Dialog_DocThu dialogDocThu;
	public DialogChangeAvatar dialogChangeAvatar;
	public DialogTaiXiu dialogTaiXiu;
	public DialogMiniPoker dialogMinipoker;
	public DialogQuaySo dialogQuayso;
	public DialogSlot dialogSlot;
	public DialogLichSu dialogLichSu;
	public DialogBXH dialogBXH;
	public DialogSMS9029 dialogSMS9029;
	public DialogQuest dialogQuest;
	public DialogSupport dialogSupport;

	public DialogChonDongPhucSinh dialogChonDongPhucSinh;

	/**
	 * The state that was active before the most recent setStage(StateGame) call; it is null after
	 * the constructor, because stateGame has not been set yet when LOGIN is first applied.
	 */
	public StateGame backState;
	public Toast toast;


	private SpriteBatch batch;
	/**
	 * Full-size background drawn before any stage, so stages render over it.
	 */
	private Sprite sp_background;

	/**
	 * Each value selects one stage object in setStage(StateGame); MAUBINH and MAUBINHNHANH share
	 * the same stage.
	 */
	public enum StateGame {
		LOGIN, MENU, ROOM, TLMN, TLMN_SOLO, XAM, XAM_SOLO, PHOM, PHOM_SOLO, POKER5, POKER9, XITO,
		LIENG5, LIENG9, BACAY5, BACAY9, MAUBINH, JOKER17, CHAN4, CHAN2, MAUBINHNHANH
	}

	public StateGame stateGame;

	/**
	 * Overlay stages on the same viewport as the game stages; stageKeyboard is drawn last and is
	 * ahead of stageDialog in the input chain, so it sits on top of the dialogs.
	 */
	public Stage stageDialog = new Stage(viewport);
	public Stage stageKeyboard = new Stage(viewport);
	public MiniGame miniGame;

	/**
	 * Every stage is created while the fields are initialised, before the constructor body runs,
	 * so setStage(StateGame.LOGIN) in the constructor already finds them assigned.
	 */
	public LoginStage login = new LoginStage(this);
	public MenuStage menu = new MenuStage(this);
	public RoomStage room = new RoomStage(this);

	public TLMNStage tlmnStage = new TLMNStage(this);
	public PokerStage5 pokerStage5 = new PokerStage5(this);
	public PokerStage9 pokerStage9 = new PokerStage9(this);
	public PhomStage phomStage = new PhomStage(this);
	public XitoStage xitoStage = new XitoStage(this);
	public LiengStage5 liengStage5 = new LiengStage5(this);
	public LiengStage9 liengStage9 = new LiengStage9(this);
	public BaCayStage5 bacayStage5 = new BaCayStage5(this);
	public BaCayStage9 bacayStage9 = new BaCayStage9(this);
	public MauBinhStage maubinhStage = new MauBinhStage(this);
	public XamStage xamStage = new XamStage(this);
	public Joker17Stage joker17Stage = new Joker17Stage(this);
	public ChanStage4 chanStage4 = new ChanStage4(this);
	public ChanStage2 chanStage2 = new ChanStage2(this);

	public TLMNStage2 tlmnStage2 = new TLMNStage2(this);
	public XamStage2 xamStage2 = new XamStage2(this);
	public PhomStage2 phomStage2 = new PhomStage2(this);


	/**
	 * Field initialisers run in textual order, so tlmnStage is already built here and becomes the
	 * default table until setCasino replaces it.
	 */
	public CasinoStage curentCasino = tlmnStage;

	public MainScreen(MainGame game) {
		super(game);
		batch = new SpriteBatch();

		// This runs before miniGame is created, so miniGame is still null at this point; that is
		// why setStage(StateGame) checks it for null.
		setStage(StateGame.LOGIN);
		sp_background = new Sprite(ResourceManager.shared().bkglogin);
		sp_background.setSize(MainGame._WIDGTH, MainGame._HEIGHT);

		miniGame = new MiniGame(game);
		// Placed 40 units from the left and 120 below the top edge, then hidden because the screen
		// starts in LOGIN, where the mini-game is not shown.
		miniGame.setPosition(40, MainGame._HEIGHT - 120);
		stageDialog.addActor(miniGame);
		miniGame.setVisible(false);

		initDialog();

	}

	private void initDialog() {
		// One shared style with the common font, white title colour and no background drawable is
		// passed to every dialog.
		Window.WindowStyle windowStyle = new Window.WindowStyle(ResourceManager.shared().font, Color.WHITE, null);
		dialogWaitting = new DialogWaiting(windowStyle, game);
		dialogConfirm = new DialogConfirm(windowStyle, game);
		dialogConfirmSMS = new DialogConfirm(windowStyle, game);
		dialogForgetPass = new DialogForgetPass(windowStyle, game);
		dialogSetting = new DialogSetting(windowStyle, game);
		dialogNapTien = new DialogNapTien(windowStyle, game);
		dialogChangePass = new DialogChangePass(windowStyle, game);
		dialogHuongDan = new DialogHuongDan(windowStyle, game);
		dialogThongTin = new DialogThongTin(windowStyle, game);
		dialogDoiThuong = new DialogDoiThuong(windowStyle, game);
		dialogHomThu = new DialogHomThu(windowStyle, game);
		dialogRutTien = new DialogRutTien(windowStyle, game);
		dialogCauThoai = new DialogCauThoai(windowStyle, game);
		dialogKetQua = new DialogKetQua(windowStyle, game);
		dialogMoiBan = new DialogMoiBan(windowStyle, game);
		dialogEvent = new DialogEvent(windowStyle, game);
		dialogDocThu = new Dialog_DocThu(windowStyle, game);
		dialogChangeAvatar = new DialogChangeAvatar(windowStyle, game);
		dialogTaiXiu = new DialogTaiXiu(windowStyle, game);
		dialogMinipoker = new DialogMiniPoker(windowStyle, game);
		dialogQuayso = new DialogQuaySo(windowStyle, game);
		dialogSlot = new DialogSlot(windowStyle, game);
		dialogLichSu = new DialogLichSu(windowStyle, game);
		dialogBXH = new DialogBXH(windowStyle, game);
		dialogSMS9029 = new DialogSMS9029(windowStyle, game);
		dialogQuest = new DialogQuest(windowStyle, game);
		dialogSupport = new DialogSupport(windowStyle, game);

		dialogChonDongPhucSinh = new DialogChonDongPhucSinh(windowStyle, game);
		toast = new Toast(game);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// The camera is updated by super.resize first, so the batch picks up the new projection;
		// without this the background would keep the old scale.
		batch.setProjectionMatrix(camera.combined);
	}

	@Override
	public void show() {
		// A message left in MainGame.getMessage is shown once in the confirm dialog; clearing it
		// to an empty string stops it from appearing again on the next show.
		if (MainGame.getMessage != null && !MainGame.getMessage.equals("")) {
			dialogConfirm.onShow(MainGame.getMessage);
			MainGame.getMessage = "";
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	protected void draw(float delta) {
		// Draw order sets what covers what: background, then the active stage, then dialogs, then
		// the keyboard overlay on top.
		batch.begin();
		sp_background.draw(batch);
		batch.end();

		currenStage.draw();
		stageDialog.draw();

		stageKeyboard.draw();
	}

	@Override
	protected void update(float delta) {
		// Acts in the same order the stages are drawn, so animations of the stage, dialogs and
		// keyboard all advance by the same delta.
		super.update(delta);
		currenStage.act(delta);

		stageDialog.act(delta);

		stageKeyboard.act(delta);
	}

	/**
	 * Shared by every state change; it opens the new stage, then swaps in a fresh input chain that
	 * points at it.
	 */
	private void setStage(GameStage stage) {

		currenStage = stage;
		currenStage.openStage();
		// InputMultiplexer offers each event to its processors in this order and stops at the
		// first one that returns true. This screen goes first so it sees the Back key, and its
		// handlers return false, so events continue to the keyboard overlay, then the dialogs,
		// then the game stage.
		InputMultiplexer input = new InputMultiplexer(this, stageKeyboard, stageDialog, currenStage);
		Gdx.input.setInputProcessor(input);
		// Catching Back stops Android from closing the app on its own, so keyUp can decide what
		// Back does.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * backState keeps the previous state before it is overwritten. The mini-game is shown in every
	 * state except LOGIN. MAUBINHNHANH (fast Mau Binh) shows the Mau Binh stage.
	 */
	public void setStage(StateGame state) {
		backState = stateGame;
		stateGame = state;
		// Visibility is turned on for every state, and only the LOGIN branch turns it off again;
		// the null check covers the first call from the constructor, made before miniGame exists.
		if (miniGame != null) {miniGame.setVisible(true);}
		switch (state) {
			case LOGIN:
				if (miniGame != null) {miniGame.setVisible(false);}
				setStage(login);
				break;
			case MENU:
				setStage(menu);
				break;
			case ROOM:
				setStage(room);
				break;
			case TLMN:
				setStage(tlmnStage);
				break;
			case TLMN_SOLO:
				setStage(tlmnStage2);
				break;
			case XAM:
				setStage(xamStage);
				break;
			case XAM_SOLO:
				setStage(xamStage2);
				break;
			case POKER5:
				setStage(pokerStage5);
				break;
			case POKER9:
				setStage(pokerStage9);
				break;
			case PHOM:
				setStage(phomStage);
				break;
			case PHOM_SOLO:
				setStage(phomStage2);
				break;
			case XITO:
				setStage(xitoStage);
				break;
			case LIENG5:
				setStage(liengStage5);
				break;
			case LIENG9:
				setStage(liengStage9);
				break;
			case BACAY5:
				setStage(bacayStage5);
				break;
			case BACAY9:
				setStage(bacayStage9);
				break;
			case MAUBINH:
			case MAUBINHNHANH:
				setStage(maubinhStage);
				break;
			case JOKER17:
				setStage(joker17Stage);
				break;
			case CHAN4:
				setStage(chanStage4);
				break;
			case CHAN2:
				setStage(chanStage2);
				break;
			default:
				break;

		}

	}

	/**
	 * gameID picks the game and type picks its variant: type 0 gives the first state, any other
	 * value gives the second. Ids 2, 3, 7 and 10 ignore type. For example, setCasino(8, 1) goes to
	 * POKER9, so curentCasino becomes pokerStage9. An unknown id changes neither the stage nor
	 * curentCasino. The cast requires the chosen stage to be a CasinoStage, or it throws
	 * ClassCastException.
	 */
	public void setCasino(int gameID, int type) {
		switch (gameID) {

			case 0:
				if (type == 0) {
					setStage(StateGame.PHOM);
					// Read back from currenStage right after the switch, so curentCasino always
					// matches the stage that setStage just opened.
					curentCasino = (CasinoStage) currenStage;
				} else {
					setStage(StateGame.PHOM_SOLO);
					curentCasino = (CasinoStage) currenStage;
				}
				break;
			case 1:
				if (type == 0) {
					setStage(StateGame.TLMN);
					curentCasino = (CasinoStage) currenStage;
				} else {
					setStage(StateGame.TLMN_SOLO);
					curentCasino = (CasinoStage) currenStage;
				}
				break;
			case 2:

				setStage(StateGame.XITO);
				curentCasino = (CasinoStage) currenStage;

				break;
			case 3:
				setStage(StateGame.MAUBINH);
				curentCasino = (CasinoStage) currenStage;
				break;
			case 4:

				if (type == 0) {
					setStage(StateGame.BACAY5);
					curentCasino = (CasinoStage) currenStage;
				} else {
					setStage(StateGame.BACAY9);
					curentCasino = (CasinoStage) currenStage;
				}

				break;
			case 5:

				if (type == 0) {
					setStage(StateGame.LIENG5);
					curentCasino = (CasinoStage) currenStage;
				} else {
					setStage(StateGame.LIENG9);
					curentCasino = (CasinoStage) currenStage;
				}

				break;
			case 6:
				if (type == 0) {
					setStage(StateGame.XAM);
					curentCasino = (CasinoStage) currenStage;
				} else {
					setStage(StateGame.XAM_SOLO);
					curentCasino = (CasinoStage) currenStage;
				}

				break;
			case 7:
				setStage(StateGame.JOKER17);
				curentCasino = (CasinoStage) currenStage;
				break;
			case 8:
				if (type == 0) {
					setStage(StateGame.POKER5);
					curentCasino = (CasinoStage) currenStage;
				} else {
					setStage(StateGame.POKER9);
					curentCasino = (CasinoStage) currenStage;
				}
				break;
			case 9:
				if (type == 0) {
					setStage(StateGame.CHAN4);
					curentCasino = (CasinoStage) currenStage;
				} else {
					setStage(StateGame.CHAN2);
					curentCasino = (CasinoStage) currenStage;
				}
				break;

			case 10:
				setStage(StateGame.MAUBINHNHANH);
				curentCasino = (CasinoStage) currenStage;
				break;
			default:
				break;
		}
	}

	/**
	 * Ids 0, 2, 4, 5, 7 and 9 give 0; every other value, including 1, 3, 6, 8, 10, negative and
	 * unknown ids, gives 1.
	 */
	public static byte getTypeCard(int gameID) {
		byte type;
		switch (gameID) {
			case 0:
			case 2:
			case 4:
			case 5:
			case 7:
			case 9:
				type = 0;
				break;
			case 3:
			case 10:
			case 1:
			case 6:
				type = 1;
				break;
			case 8:
				type = 1;
				break;
			default:
				type = 1;
				break;
		}
		return type;
	}

	/**
	 * Hides each listed dialog that is currently showing; checking isShowing first means onHide
	 * runs only on dialogs that are open.
	 */
	public void disableAllDialog() {
		if (dialogConfirm.isShowing) {dialogConfirm.onHide();}
		if (dialogForgetPass.isShowing) {dialogForgetPass.onHide();}
		if (dialogSetting.isShowing) {dialogSetting.onHide();}
		if (dialogNapTien.isShowing) {dialogNapTien.onHide();}
		if (dialogHuongDan.isShowing) {dialogHuongDan.onHide();}
		if (dialogChangePass.isShowing) {dialogChangePass.onHide();}
		if (dialogThongTin.isShowing) {dialogThongTin.onHide();}
		if (dialogDoiThuong.isShowing) {dialogDoiThuong.onHide();}
		if (dialogHomThu.isShowing) {dialogHomThu.onHide();}
		if (dialogRutTien.isShowing) {dialogRutTien.onHide();}
		if (dialogCauThoai.isShowing) {dialogCauThoai.onHide();}
		if (dialogKetQua.isShowing) {dialogKetQua.onHide();}
		if (dialogMoiBan.isShowing) {dialogMoiBan.onHide();}
		if (dialogEvent.isShowing) {dialogEvent.onHide();}
		if (dialogDocThu.isShowing) {dialogDocThu.onHide();}
		if (dialogTaiXiu.isShowing) {dialogTaiXiu.onHide();}
		if (dialogMinipoker.isShowing) {dialogMinipoker.onHide();}
		if (dialogQuayso.isShowing) {dialogQuayso.onHide();}
		if (dialogSlot.isShowing) {dialogSlot.onHide();}
		if (dialogLichSu.isShowing) {dialogLichSu.onHide();}
		if (dialogBXH.isShowing) {dialogBXH.onHide();}
		if (dialogQuest.isShowing) {dialogQuest.onHide();}
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Back closes only the first open dialog found in this fixed order, so each press closes
		// one dialog. Only when none of them is open does the press act on the current state.
		if (keycode == Keys.BACK) {
			if (dialogConfirm.isShowing) {
				dialogConfirm.onHide();
			} else if (dialogForgetPass.isShowing) {
				dialogForgetPass.onHide();
			} else if (dialogSetting.isShowing) {
				dialogSetting.onHide();
			} else if (dialogNapTien.isShowing) {
				dialogNapTien.onHide();
			} else if (dialogHuongDan.isShowing) {
				dialogHuongDan.onHide();
			} else if (dialogChangePass.isShowing) {
				dialogChangePass.onHide();
			} else if (dialogThongTin.isShowing) {
				dialogThongTin.onHide();
			} else if (dialogDoiThuong.isShowing) {
				dialogDoiThuong.onHide();
			} else if (dialogHomThu.isShowing) {
				dialogHomThu.onHide();
			} else if (dialogRutTien.isShowing) {
				dialogRutTien.onHide();
			} else if (dialogCauThoai.isShowing) {
				dialogCauThoai.onHide();
			} else if (dialogKetQua.isShowing) {
				dialogKetQua.onHide();
			} else if (dialogMoiBan.isShowing) {
				dialogMoiBan.onHide();
			} else if (dialogEvent.isShowing) {
				dialogEvent.onHide();
			} else if (dialogDocThu.isShowing) {
				dialogDocThu.onHide();
			} else if (dialogTaiXiu.isShowing) {
				dialogTaiXiu.onHide();
			} else if (dialogMinipoker.isShowing) {
				dialogMinipoker.onHide();
			} else if (dialogQuayso.isShowing) {
				dialogQuayso.onHide();
			} else if (dialogSlot.isShowing) {
				dialogSlot.onHide();
			} else
			if (dialogQuest.isShowing) {
				dialogQuest.onHide();
			} else if (stateGame == StateGame.LOGIN) {
				// At the login stage Back leaves the app: it asks the libGDX application to exit
				// and then calls the game's own exit hook.
				Gdx.app.exit();
				game.ui.exitGame();
			} else if (stateGame == StateGame.MENU) {
				dialogConfirm.onShow("Bạn muốn thoát game?", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						// The connection is closed before returning to login, and only after the
						// player confirms in the dialog.
						NetworkUtil.GI().close();
						setStage(StateGame.LOGIN);

					}
				});
			} else if (stateGame == StateGame.ROOM) {
				// From the room list Back goes straight to the menu without asking.
				setStage(StateGame.MENU);
			} else {
				// Any remaining state is a game table; after the player confirms, a leave-table
				// message is sent, and the stage change is left to whatever handles that request.
				dialogConfirm.onShow("Bạn có muốn rời bàn không?", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						SendData.onOutTable();

					}
				});
			}

		}

		// Returning false lets the key-up event continue to the overlay and stage processors as
		// well.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Shows the label stepping from one amount to another over 20 steps of 0.025 s, about 0.5 s in
	 * all, and then sets the exact final value. The step size uses integer division, so any fall,
	 * and any rise smaller than 20, skips the animation and shows the target at once. For example,
	 * 1000 to 1015 gives a step of 15 / 20 = 0 and sets 1015 immediately.
	 */
	public static void changeMoney(final int from, final int to, final Label label) {
		int count = 20;
		int amount = (to - from) / count;
		if (amount <= 0) {
			// Clearing first cancels any count still running on this label, so an earlier
			// animation cannot overwrite the new value later.
			label.clearActions();
			label.setText(BaseInfo.formatMoneyDetailNoUnit(to));
		} else {
			label.clearActions();
			final float timeDL = 0.025f;
			ArrayList<Action> actions = new ArrayList<>();
			int i = 0;
			for (; i < count; i++) {
				// i starts at 0, so the first frame shows from itself. For 1000 to 3000 the step
				// is 100 and the frames show 1000, 1100, up to 2900, with each text formatted once
				// when the action is built.
				final int money = from + amount * i;
				final String _text = BaseInfo.formatMoneyDetailNoUnit(money);
				// Each entry waits 0.025 s and then sets its text; because they run inside one
				// sequence, the delays add up rather than overlapping.
				Action action = Actions.sequence(Actions.delay(timeDL), Actions.run(new Runnable() {

					@Override
					public void run() {
						label.setText(_text);
					}
				}));
				actions.add(action);
			}
			// Integer division can leave a remainder, so the loop may stop short of to; this last
			// action makes sure the label ends on the exact target.
			actions.add(Actions.run(new Runnable() {

				@Override
				public void run() {
					label.setText(BaseInfo.formatMoneyDetailNoUnit(to));
				}
			}));
			// Actions.sequence takes an array, so the list is copied into one of the same length
			// and order.
			Action[] _actions = new Action[actions.size()];
			for (int j = 0; j < _actions.length; j++) {
				_actions[j] = actions.get(j);
			}
			label.addAction(Actions.sequence(_actions));
		}
	}

}
