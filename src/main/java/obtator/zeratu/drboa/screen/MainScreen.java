/*
 * Runs the main libGDX screen of the card-game client. It owns one instance of every table stage,
 * the login, menu and room stages, and all dialogs. The active stage is picked from a StateGame
 * value, and setStage rewires input each time it changes. Each frame, update acts the current
 * stage, then the dialog stage, then the keyboard stage, and draw paints a background sprite under
 * them in the same order. The screen also handles the back key by closing dialogs or stepping back
 * through states, and it offers a counting animation for money labels.
 */
package obtator.zeratu.drboa.screen;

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

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.dialogs.doithuong.DialogDoiThuong;
import obtator.zeratu.drboa.dialog.dialogs.event.DialogEvent;
import obtator.zeratu.drboa.dialog.minigame.DialogBXH;
import obtator.zeratu.drboa.dialog.minigame.DialogLichSu;
import obtator.zeratu.drboa.dialog.minigame.minipoker.DialogMiniPoker;
import obtator.zeratu.drboa.dialog.minigame.quayso.DialogQuaySo;
import obtator.zeratu.drboa.dialog.minigame.slot3row.DialogSlot;
import obtator.zeratu.drboa.dialog.minigame.taixiu.DialogTaiXiu;
import obtator.zeratu.drboa.dialog.napxu.DialogNapTien;
import obtator.zeratu.drboa.dialogs.DialogCauThoai;
import obtator.zeratu.drboa.dialogs.DialogChangeAvatar;
import obtator.zeratu.drboa.dialogs.DialogChangePass;
import obtator.zeratu.drboa.dialogs.DialogChonDongPhucSinh;
import obtator.zeratu.drboa.dialogs.DialogConfirm;
import obtator.zeratu.drboa.dialogs.DialogForgetPass;
import obtator.zeratu.drboa.dialogs.DialogHomThu;
import obtator.zeratu.drboa.dialogs.DialogHuongDan;
import obtator.zeratu.drboa.dialogs.DialogKetQua;
import obtator.zeratu.drboa.dialogs.DialogMoiBan;
import obtator.zeratu.drboa.dialogs.DialogQuest;
import obtator.zeratu.drboa.dialogs.DialogRutTien;
import obtator.zeratu.drboa.dialogs.DialogSMS9029;
import obtator.zeratu.drboa.dialogs.DialogSetting;
import obtator.zeratu.drboa.dialogs.DialogSupport;
import obtator.zeratu.drboa.dialogs.DialogThongTin;
import obtator.zeratu.drboa.dialogs.DialogWaiting;
import obtator.zeratu.drboa.dialogs.Dialog_DocThu;
import obtator.zeratu.drboa.group.MiniGame;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.NetworkUtil;
import obtator.zeratu.drboa.player.groups.Toast;
import obtator.zeratu.drboa.stagegame.LoginStage;
import obtator.zeratu.drboa.stagegame.MenuStage;
import obtator.zeratu.drboa.stagegame.RoomStage;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.base.GameStage;
import obtator.zeratu.drboa.stagegame.casino.BaCayStage5;
import obtator.zeratu.drboa.stagegame.casino.BaCayStage9;
import obtator.zeratu.drboa.stagegame.casino.ChanStage2;
import obtator.zeratu.drboa.stagegame.casino.ChanStage4;
import obtator.zeratu.drboa.stagegame.casino.Joker17Stage;
import obtator.zeratu.drboa.stagegame.casino.LiengStage5;
import obtator.zeratu.drboa.stagegame.casino.LiengStage9;
import obtator.zeratu.drboa.stagegame.casino.MauBinhStage;
import obtator.zeratu.drboa.stagegame.casino.PhomStage;
import obtator.zeratu.drboa.stagegame.casino.PhomStage2;
import obtator.zeratu.drboa.stagegame.casino.PokerStage5;
import obtator.zeratu.drboa.stagegame.casino.PokerStage9;
import obtator.zeratu.drboa.stagegame.casino.TLMNStage;
import obtator.zeratu.drboa.stagegame.casino.TLMNStage2;
import obtator.zeratu.drboa.stagegame.casino.XamStage;
import obtator.zeratu.drboa.stagegame.casino.XamStage2;
import obtator.zeratu.drboa.stagegame.casino.XitoStage;
import obtator.zeratu.drboa.statics.BaseInfo;

/**
 * The screen itself is the first input processor in every multiplexer, which lets it see the back
 * key before any stage. Every other input callback returns false, so no event is consumed here.
 */
public class MainScreen extends DefaultScreen implements InputProcessor {
	/**
	 * Each constant maps to one stage in setStage(StateGame); MAUBINH and MAUBINHNHANH both map to
	 * maubinhStage.
	 */
	public enum StateGame {
		LOGIN,
		MENU,
		ROOM,
		TLMN , TLMN_SOLO , 
		XAM , XAM_SOLO , 
		POKER5 , POKER9 , 
		PHOM, PHOM_SOLO , 
		XITO , 
		LIENG5 , LIENG9,
		BACAY5 , BACAY9 ,
		MAUBINH ,
		JOKER17 ,
		CHAN4 , CHAN2,
		MAUBINHNHANH
	};
	/**
	 * Draws only the background sprite; its projection is refreshed in resize.
	 */
	private SpriteBatch batch = new SpriteBatch();
	
	/**
	 * The dialog and keyboard stages share the viewport from DefaultScreen, so that viewport must
	 * already exist when these field initializers run.
	 */
	public   Stage      stageDialog   = new Stage(viewport);
	public   Stage      stageKeyboard = new Stage(viewport); 

	
	/**
	 * The stage that update acts and draw renders. setStage replaces it and calls openStage on the
	 * new one.
	 */
	public GameStage currenStage;
	/**
	 * Holds the state that was active before the last setStage(StateGame) call. It is null after
	 * the first call, because stateGame starts as null.
	 */
	public StateGame backState ;
	public StateGame stateGame ;

	/**
	 * Every stage is built once, during field initialization, before the constructor body runs;
	 * switching states reuses these instances rather than creating new ones.
	 */
	public LoginStage login = new LoginStage(this);
	public MenuStage  menu = new MenuStage(this);
	public RoomStage  room = new RoomStage(this);
	
	public TLMNStage  tlmnStage = new TLMNStage(this);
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
	 * The casino stage that was entered last through setCasino. It points to tlmnStage until
	 * setCasino first runs.
	 */
	public CasinoStage curentCasino = tlmnStage;
	
	public DialogWaiting      dialogWaitting;
	public DialogConfirm      dialogConfirm;
	public DialogSetting      dialogSetting;
	public DialogNapTien	  dialogNapTien;
	public DialogRutTien      dialogRutTien;
	public Dialog_DocThu	  dialogDocThu;
	public DialogDoiThuong    dialogDoiThuong;
	public DialogForgetPass   dialogForgetPass;
	public DialogChangePass   dialogChangePass;
	public DialogHuongDan     dialogHuongDan;
	public DialogThongTin     dialogThongTin; 
	public DialogHomThu       dialogHomThu;
	public DialogCauThoai	  dialogCauThoai;
	public DialogKetQua       dialogKetQua;
	public DialogEvent        dialogEvent;
	public DialogMoiBan		  dialogMoiBan;
	public DialogChangeAvatar dialogChangeAvatar;
	public DialogTaiXiu       dialogTaiXiu;
	public DialogLichSu       dialogLichSu;
	public DialogBXH          dialogBXH;
	public DialogMiniPoker    dialogMinipoker;
	public DialogQuaySo       dialogQuayso;
	public DialogSlot         dialogSlot;
	public DialogSMS9029      dialogSMS9029;
	public DialogQuest        dialogQuest;
	public DialogConfirm      dialogConfirmSMS;
	public DialogSupport     dialogSupport;
	public DialogChonDongPhucSinh  dialogChonDongPhucSinh;

	private Sprite sp_background;
	
	public Toast toast;
	public MiniGame miniGame;
	

	/**
	 * setStage(LOGIN) runs before miniGame and the dialogs are created, so the login stage opens
	 * while those fields are still null. This is why setStage(StateGame) checks miniGame for null.
	 */
	public MainScreen(final MainGame game) {
		super(game);
		setStage(StateGame.LOGIN);
		sp_background = new Sprite(ResourceManager.shared().bkglogin);
		sp_background.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		miniGame = new MiniGame(game);
		// Places the mini-game group near the top-left of the virtual screen, 120 units below the
		// top edge. It is added to the dialog stage so that it draws above whichever game stage is
		// active.
		miniGame.setPosition(40, MainGame._HEIGHT-120);
		stageDialog.addActor(miniGame);
		miniGame.setVisible(false);
		initDialog();
	}
	/**
	 * Builds every dialog once and keeps it for the life of the screen. Callers later show and
	 * hide them with onShow and onHide.
	 */
	private void initDialog(){
		// All dialogs share this single window style, which has no background drawable.
		Window.WindowStyle windowStyle     = new Window.WindowStyle(ResourceManager.shared().font, Color.WHITE, null);
		dialogWaitting    = new DialogWaiting(windowStyle,game);	
		dialogConfirm     = new DialogConfirm(windowStyle,game);

		// A second, separate DialogConfirm instance, so it can be open without disturbing
		// dialogConfirm.
		dialogConfirmSMS  = new DialogConfirm(windowStyle,game);
		dialogForgetPass  = new DialogForgetPass(windowStyle,game);
		dialogSetting     = new DialogSetting(windowStyle,game);
		dialogNapTien  	   = new DialogNapTien(windowStyle,game);
		dialogChangePass  = new DialogChangePass(windowStyle,game);
		dialogHuongDan    = new DialogHuongDan(windowStyle,game);
		dialogThongTin    = new DialogThongTin(windowStyle,game);
		dialogDoiThuong   = new DialogDoiThuong(windowStyle,game);
		dialogHomThu      = new DialogHomThu(windowStyle,game);
		dialogRutTien     = new DialogRutTien(windowStyle,game);
		dialogCauThoai    = new DialogCauThoai(windowStyle,game);
		dialogKetQua      = new DialogKetQua(windowStyle,game);
		dialogMoiBan      = new DialogMoiBan(windowStyle,game);
		dialogEvent       = new DialogEvent(windowStyle,game);
		dialogDocThu      = new Dialog_DocThu(windowStyle,game);

		dialogChangeAvatar = new DialogChangeAvatar(windowStyle,game);
		dialogTaiXiu   	    = new DialogTaiXiu(windowStyle,game);
		dialogMinipoker    = new DialogMiniPoker(windowStyle,game);
		dialogQuayso       = new DialogQuaySo(windowStyle,game);
		dialogSlot         = new DialogSlot(windowStyle, game);
		dialogLichSu       = new DialogLichSu(windowStyle, game);
		dialogBXH          = new DialogBXH(windowStyle, game);

		dialogSMS9029      = new DialogSMS9029(windowStyle, game);
		dialogQuest        = new DialogQuest(windowStyle, game);
		dialogSupport      = new DialogSupport(windowStyle, game);
		dialogChonDongPhucSinh	 = new DialogChonDongPhucSinh(windowStyle, game);
		toast              = new Toast(game);
	}
	
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// super.resize is expected to update the camera, so the batch picks up the new combined
		// matrix only after that call.
		batch.setProjectionMatrix(camera.combined);
	}


	@Override
	public void show() {

		// A pending message on MainGame is shown once in the confirm dialog. It is then cleared to
		// "" so the next show does not display it again.
		if(null!=MainGame.getMessage&&!MainGame.getMessage.equals("")){
			dialogConfirm.onShow(MainGame.getMessage);
			MainGame.getMessage ="";
		}

	}

	@Override
	public void hide() { }

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	@Override
	public void dispose() {	}

	@Override
	protected void draw(float delta) {
		// Paint order sets the layering: the background first, then the current stage, then
		// dialogs above it, with the keyboard stage on top.
		batch.begin();
		sp_background.draw(batch);
		batch.end();
		currenStage.draw();
		stageDialog.draw();
		stageKeyboard.draw();
	}

	

	@Override
	protected void update(float delta) {
		// The stages advance in the same order they are drawn.
		super.update(delta);
		currenStage.act(delta);
		stageDialog.act(delta);
		stageKeyboard.act(delta);
	}
	
	/**
	 * Builds a new multiplexer on every switch, so only the newly active game stage receives
	 * input. The screen comes first, then the keyboard stage, then the dialog stage, then the game
	 * stage, so overlays get touches before the table underneath.
	 */
	private void setStage(GameStage stage){
		  currenStage = stage;
		  currenStage.openStage();
		  InputMultiplexer input = new InputMultiplexer(this, stageKeyboard , stageDialog ,currenStage);
		  Gdx.input.setInputProcessor(input);
		  // Catching BACK stops Android from closing the activity itself, so keyUp can decide what
		  // the key does.
		  Gdx.input.setCatchBackKey(true);
	}
	
	/**
	 * Records the previous state, shows the mini-game everywhere except LOGIN, and then activates
	 * the stage mapped to the new state.
	 */
	public void setStage(StateGame state){
		backState  = stateGame;
		stateGame  = state;
		// miniGame is still null during the constructor's first call.
		if(miniGame!=null){
			miniGame.setVisible(true);
		}
		switch(state){
		case LOGIN:
			if(miniGame!=null){
				miniGame.setVisible(false);
			}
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
		// Both Mau Binh variants share one stage instance.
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
		// Any unlisted state lands here, so no stage change happens and currenStage stays as it was.
		default:
			break;
		}
	}

	/**
	 * Turns a server game ID and a variant into a state, then stores the resulting stage as
	 * curentCasino. A type of 0 picks the first variant and any other value picks the second. For
	 * example, gameID 8 with type 1 goes to POKER9, so curentCasino becomes pokerStage9. An
	 * unlisted gameID changes nothing. The cast depends on every table stage reached here being a
	 * CasinoStage.
	 */
	public void setCasino(int gameID, int type){
		switch(gameID){
		case 4: 
			if(type==0){
				setStage(StateGame.BACAY5);
				curentCasino = (CasinoStage)currenStage;
			}else{
				setStage(StateGame.BACAY9);
				curentCasino = (CasinoStage)currenStage;
			}
			break;
		case 1: 
			if(type==0){
				setStage(StateGame.TLMN);
				curentCasino = (CasinoStage)currenStage;
			}else{
				setStage(StateGame.TLMN_SOLO);
				curentCasino = (CasinoStage)currenStage;
			}
			break;
		case 2: 	setStage(StateGame.XITO);
					curentCasino = (CasinoStage)currenStage;
			break;
		case 3: 	setStage(StateGame.MAUBINH);
					curentCasino = (CasinoStage)currenStage;
			break;
		case 8: 
			if(type==0){
				setStage(StateGame.POKER5);
				curentCasino = (CasinoStage)currenStage;
			}else{
				setStage(StateGame.POKER9);
				curentCasino = (CasinoStage)currenStage;
			}
			break;
		case 5: 
			if(type==0){
				setStage(StateGame.LIENG5);
				curentCasino = (CasinoStage)currenStage;
			}else{
				setStage(StateGame.LIENG9);
				curentCasino = (CasinoStage)currenStage;
			}
			break;
		case 6: 
			if(type==0){
				setStage(StateGame.XAM);
				curentCasino = (CasinoStage)currenStage;
			}else{
				setStage(StateGame.XAM_SOLO);
				curentCasino = (CasinoStage)currenStage;
			}
			break;
		case 7: 	setStage(StateGame.JOKER17);
					curentCasino = (CasinoStage)currenStage;
			break;
		case 0: 
			if(type==0){
				setStage(StateGame.PHOM);
				curentCasino = (CasinoStage)currenStage;
			}else{
				setStage(StateGame.PHOM_SOLO);
				curentCasino = (CasinoStage)currenStage;
			}
			break;
		case 9: 
			if(type==0){
				setStage(StateGame.CHAN4);
				curentCasino = (CasinoStage)currenStage;
			}else{
				setStage(StateGame.CHAN2);
				curentCasino = (CasinoStage)currenStage;
			}
			break;
		// MAUBINHNHANH uses the Mau Binh table stage, so the cast below gets a CasinoStage.
		case 10:
			setStage(StateGame.MAUBINHNHANH);
			curentCasino = (CasinoStage)currenStage;
		}
	}

	/**
	 * Returns a 0 or 1 flag for a game ID. IDs 1, 3, 6 and 8 give 1, and IDs 0, 2, 4, 5, 7 and 9
	 * give 0. Any other ID, such as 10, falls to the default and gives 1.
	 */
	public static byte getTypeCard(int gameID) {
		byte type ;
		switch(gameID){
		case 4: 	type = 0;							break;
		case 1: 	type = 1;							break;
		case 2: 	type = 0;							break;
		case 3: 	type = 1;							break;
		case 8: 	type = 1;							break;
		case 5: 	type = 0;							break;
		case 6: 	type = 1;							break;
		case 7: 	type = 0;							break;
		case 0: 	type = 0;							break;
		case 9: 	type = 0;							break;
		default : 	type = 1;							break;
		}
		return type;
	}

	/**
	 * Hides each listed dialog that is currently showing, checking every one regardless of the
	 * others. The waiting dialog and a few others are not in this list, so their state is left as
	 * it is.
	 */
	public void disableAllDialog() {
		if(dialogConfirm.isShowing   )		dialogConfirm.onHide();	
		if(dialogForgetPass.isShowing)		dialogForgetPass.onHide();
		if(dialogSetting.isShowing   )		dialogSetting.onHide();
		if(dialogNapTien.isShowing 	 )		dialogNapTien.onHide();
		if(dialogHuongDan.isShowing)		dialogHuongDan.onHide();
		if(dialogChangePass.isShowing)		dialogChangePass.onHide();
		if(dialogThongTin.isShowing)		dialogThongTin.onHide();
		if(dialogDoiThuong.isShowing)		dialogDoiThuong.onHide();
		if(dialogHomThu.isShowing)			dialogHomThu.onHide();
		if(dialogRutTien.isShowing)			dialogRutTien.onHide();
		if(dialogCauThoai.isShowing)		dialogCauThoai.onHide();
		if(dialogKetQua.isShowing)			dialogKetQua.onHide();
		if(dialogMoiBan.isShowing)			dialogMoiBan.onHide();
		if(dialogEvent.isShowing)			dialogEvent.onHide();
		if(dialogDocThu.isShowing)			dialogDocThu.onHide();
		if(dialogTaiXiu.isShowing)			dialogTaiXiu.onHide();
		if(dialogMinipoker.isShowing)			dialogMinipoker.onHide();
		if(dialogQuayso.isShowing)			dialogQuayso.onHide();
		if(dialogSlot.isShowing)			dialogSlot.onHide();
		if(dialogLichSu.isShowing)			dialogLichSu.onHide();
		if(dialogBXH.isShowing)				dialogBXH.onHide();
		if(dialogQuest.isShowing)			dialogQuest.onHide();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	/**
	 * On BACK, the else-if chain closes only the first showing dialog in this fixed order, so one
	 * press closes one dialog. Only when none of them is open does the key act on the current
	 * state.
	 */
	@Override
	public boolean keyUp(int keycode) {
		if(keycode == Keys.BACK){
			if(dialogConfirm.isShowing)dialogConfirm.onHide();
			else
			if(dialogForgetPass.isShowing)dialogForgetPass.onHide();
			else
			if(dialogSetting.isShowing)dialogSetting.onHide();
			else
			if(dialogNapTien.isShowing)dialogNapTien.onHide();
			else
			if(dialogHuongDan.isShowing)dialogHuongDan.onHide();
			else
			if(dialogChangePass.isShowing)dialogChangePass.onHide();
			else
			if(dialogThongTin.isShowing)dialogThongTin.onHide();
			else
			if(dialogDoiThuong.isShowing)dialogDoiThuong.onHide();
			else
			if(dialogHomThu.isShowing)dialogHomThu.onHide();
			else
			if(dialogRutTien.isShowing)dialogRutTien.onHide();
			else
			if(dialogCauThoai.isShowing)dialogCauThoai.onHide();
			else
			if(dialogKetQua.isShowing)dialogKetQua.onHide();
			else
			if(dialogMoiBan.isShowing)dialogMoiBan.onHide();
			else
			if(dialogEvent.isShowing)dialogEvent.onHide();
			else
			if(dialogDocThu.isShowing)dialogDocThu.onHide();
			else
			if(dialogTaiXiu.isShowing)dialogTaiXiu.onHide();
			else
			if(dialogMinipoker.isShowing)dialogMinipoker.onHide();
			else
			if(dialogQuayso.isShowing)dialogQuayso.onHide();
			else
			if(dialogSlot.isShowing)dialogSlot.onHide();
			else
			if(dialogQuest.isShowing)dialogQuest.onHide();
			else
			if(stateGame == StateGame.LOGIN){
				// On the login state, the app exits and the UI bridge is also told to exit.
				Gdx.app.exit();
				game.ui.exitGame();
			}else
			if(stateGame == StateGame.MENU ){
				// From the menu, leaving needs confirmation. The confirm callback closes the
				// network connection and then returns to the login stage.
				dialogConfirm.onShow("Bạn muốn thoát game?", new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						NetworkUtil.GI().close();
						setStage(StateGame.LOGIN);
					}
				});
			}else
			if(stateGame == StateGame.ROOM){
				// From the room list, the key steps straight back to the menu without asking.
				setStage(StateGame.MENU);
			}
			else{
				// In any table state, the key asks for confirmation, and on confirm it sends the
				// leave-table request to the server. The stage change is not made here.
				dialogConfirm.onShow("Bạn có muốn rời bàn không?", new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						SendData.onOutTable();
					}
				});
			}
		}
		// Returning false lets the stages later in the multiplexer also receive the key.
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
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Animates a label from one money value to another in 20 equal integer steps, then writes the
	 * exact target. Each step is a delay followed by a text change, and the outer sequence runs
	 * the steps one after another, so the delays add up. From 1000 to 3000, the step is 100, so
	 * the label shows 1000, 1100 and so on up to 2900, one value every 0.025 s, and then shows
	 * 3000 after about 0.5 s.
	 */
	public static void changeMoney(final int from, final int to, final Label label){
		int count = 20;
		// Integer division sets the step size. Any gain below 20, such as 1000 to 1015, gives 0,
		// and any drop gives a negative value; both take the immediate branch.
		final int amount = (to-from)/count;
		// When there is no animation, set the final text at once, and drop any tween already on
		// the label so it cannot overwrite this text with stale values.
		if(amount<=0){
			label.clearActions();
			label.setText(BaseInfo.formatMoneyDetailNoUnit(to));
		}else {
			label.clearActions();
			// The delay added before each of the 20 steps.
			float timeDL = 0.025f;
			ArrayList<Action> actions = new ArrayList<Action>();
			int money ;
			Action action ;
			for (int i=0;i<count;i++){
				money   = from +amount*i;
				final String _text   = BaseInfo.formatMoneyDetailNoUnit(money);
				 // _text is built as a new final String in each iteration, so each runnable keeps
				 // its own step value.
				 action = Actions.sequence(Actions.delay(timeDL), Actions.run(new Runnable() {
					@Override
					public void run() {
						label.setText(_text);
					}
				}));
				actions.add(action);
			}
			// The last action writes the exact target, which covers the remainder that integer
			// division dropped from the steps.
			actions.add(Actions.run(new Runnable() {
				@Override
				public void run() {
					label.setText(BaseInfo.formatMoneyDetailNoUnit(to));
				}
			}));
			// Actions.sequence takes varargs, so the list is copied into an array in the same
			// order.
			Action[] _actions = new Action[actions.size()];
			for (int i=0;i<_actions.length;i++){
				_actions[i] = actions.get(i);
			}
			label.addAction(Actions.sequence(_actions));
		}
	}
	

}
