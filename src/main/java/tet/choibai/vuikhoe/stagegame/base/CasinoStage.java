/*
 * Builds the shared screen for a multiplayer card table and turns server messages into changes on
 * its seats. The constructor lays out the background, table sprite, top-bar buttons, chat and
 * result buttons, and the lock toggle. It then calls the overridable hooks initPlayer,
 * initCardTable, addButton and initOther, in an order that depends on the concrete stage. Seats
 * live in the players array, and after a join the local player sits at index 0; other players are
 * rotated into place from their server seat. Join, turn, fire, money, finish and rank messages
 * read a Message in a fixed field order and update players, masterID, turn fields and BaseInfo.
 * draw paints the sprites first and then the scene2d actors.
 */
package tet.choibai.vuikhoe.stagegame.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.io.IOException;
import java.util.Vector;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.InfoWin;
import tet.choibai.vuikhoe.components.InfoWinTo;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.HistoryChat;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.ABSUser;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;
import tet.choibai.vuikhoe.stagegame.casino.Joker17Stage;
import tet.choibai.vuikhoe.stagegame.casino.MauBinhStage;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage2;
import tet.choibai.vuikhoe.stagegame.casino.TLMNStage;
import tet.choibai.vuikhoe.stagegame.casino.TLMNStage2;
import tet.choibai.vuikhoe.stagegame.casino.XamStage;
import tet.choibai.vuikhoe.stagegame.casino.XamStage2;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.ScreenshotFactory;

/**
 * Seat 0 is where onJoinTableSuccess puts the local player, and several methods treat
 * getPlayer(nick) == 0 as "this is me", such as audio, account money and the sign of the rank
 * text.
 */
public abstract class CasinoStage extends GameStage {

	/**
	 * Seat count. initPos, getPlayer, setPlayerInfo and the counting loops all run to nUsers, so
	 * it must not exceed players.length.
	 */
	public int nUsers = 4;
	public boolean isExit;
	/**
	 * Set on join and by setMaster; onFinishGame passes it back to the onJoinTableSuccess(String)
	 * hook to restore the master view after a round.
	 */
	public String masterID;
	public Vector2[] posPlayer;

	public ArrayCard cardTable;

	public Sprite table;
	public float xCenter;
	public boolean isPlaying = false;
	/**
	 * Index into rules, read from the join message; setLuatChoi throws
	 * ArrayIndexOutOfBoundsException for any value other than 0 or 1.
	 */
	public byte rule;
	public int[] tableArrCard;
	public ArrayCard tableArrCard1;
	public ArrayCard tableArrCard2;
	public boolean isStart;

	/**
	 * Two labels, picked by the rule byte.
	 */
	protected String[] rules={"TẬP SỰ","NÂNG CAO"};
	protected Label lblTableName;

	protected Label luatChoi;
	protected Image nine;
	protected Image nine2;
	protected int turntime = 30;
	protected String turnName = "";
	/**
	 * Holds a millisecond timestamp only briefly inside setTurn, then holds the table's turn
	 * length.
	 */
	public long timeReceiveTurn;
	protected boolean isReceiveInFoWinPlayer = false;
	/**
	 * Cleared to -1 by startTableOk and onFinishGame.
	 */
	public int preCard = -1;
	public int prevPlayer = -1;
	protected boolean finishTurn;
	/**
	 * Nick of the last player who fired cards; onFinishGame clears it.
	 */
	protected String nickFire = "";

	protected int count = 1;

	public ABSUser[] players;

	public Sprite sp_background;

	/**
	 * Built during field initialisation, so ResourceManager's atlasMain must be loaded before any
	 * stage is constructed.
	 */
	public Sprite sp_bottom = new Sprite(ResourceManager.shared().atlasMain.findRegion("bottom_bar"));
	public MyButton btnNapxu, btn_caption, btnSetting;
	public MyButton btn_Exit, btn_Chat;
	public Group groupKhoa;
	public MyButton btn_Khoa;
	private Image checkKhoa;
	public MyButton btn_Ketqua;
	public Image img_focus;

	/**
	 * The init hooks called below run before the subclass's own field initializers and constructor
	 * body, so overrides must not rely on subclass fields set there.
	 */
	public CasinoStage(final MainScreen screen) {
		super(screen);
		// Stretched to the full virtual screen (MainGame._WIDGTH by _HEIGHT) and drawn first in
		// draw.
		sp_background = new Sprite(ResourceManager.shared().background2);
		sp_background.setSize(MainGame._WIDGTH, MainGame._HEIGHT);

		// Creates the table sprite, which drawBan paints each frame. Subclasses may replace it by
		// overriding initBan.
		initBan();


		Image bkg_muccuoc = new Image(ResourceManager.shared().atlasMain.findRegion("gameplay_muccuoc_bg"));
		// Panel sits 80 px from the left and 10 px below the top edge; the table-name label goes
		// 25 px above its bottom and the rule label 30 px below it.
		bkg_muccuoc.setPosition(80, MainGame._HEIGHT - bkg_muccuoc.getHeight() - 10);
		bkg_muccuoc.setTouchable(Touchable.disabled);
		addActor(bkg_muccuoc);

		lblTableName = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lblTableName.setPosition(bkg_muccuoc.getX()+10,bkg_muccuoc.getY()+25);
		lblTableName.setTouchable(Touchable.disabled);
		lblTableName.setFontScale(0.6f);
		addActor(lblTableName);

		luatChoi = new Label(rules[0],new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
		luatChoi.setPosition(bkg_muccuoc.getX()+10,bkg_muccuoc.getY()-30);
		luatChoi.setAlignment(Align.left);
		luatChoi.setTouchable(Touchable.disabled);
		luatChoi.setFontScale(0.8f);
		// The rule label is added to the stage only for ChanStage4, but setLuatChoi still updates
		// its text on every stage.
		if(this instanceof ChanStage4){
			addActor(luatChoi);
		}

		// Left margin used only by btn_Exit.
		int x = 5;
		btnNapxu = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_naptien")) {

			@Override
			public void precessClicked() {
				screen.dialogNapTien.onShow();
			}
		};
		btn_caption = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_chupanh")) {

			@Override
			public void precessClicked() {
				// Disabled until the save completes, which blocks a second capture. The re-enable
				// and the toast are posted with postRunnable so they run on the libGDX render
				// thread.
				btn_caption.setTouchable(Touchable.disabled);
				ScreenshotFactory.saveScreenshot("ID Match", new ScreenshotFactory.ScreenshotHandler() {
					@Override
					public void onComplete(final String location) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								btn_caption.setTouchable(Touchable.enabled);
								screen.toast.showToast("Ảnh được lưu trong thư mục " + location);
							}
						});
					}
				});
			}
		};

		btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("setting1")) {
			@Override
			public void precessClicked() {
				screen.dialogSetting.onShow();
			}
		};

		// Thoat phong
		btn_Exit = new MyButton(ResourceManager.shared().atlasMain.findRegion("thoat1")) {
			@Override
			public void precessClicked() {
				 // The waiting dialog is hidden again in onResponseExit when the server answers.
				 screen.dialogWaitting.onShow();
				SendData.onOutTable();

			}
		};
		btn_Chat = new MyButton(ResourceManager.shared().atlasMain.findRegion("chat")) {

			@Override
			public void precessClicked() {
				screen.dialogCauThoai.onShow(screen.game.gameID);

			}
		};

		groupKhoa = new Group();
		btn_Khoa = new MyButton(ResourceManager.shared().atlasMain.findRegion("khoa1")) {

			@Override
			public void precessClicked() {

				// checkKhoa's visibility is the lock state. Clearing it sends an empty password
				// and setting it sends "khoa", so each click flips both the icon and the server
				// setting.
				if (checkKhoa.isVisible()) {
					checkKhoa.setVisible(false);
					SendData.onSetTblPass("");
				} else {
					checkKhoa.setVisible(true);
					SendData.onSetTblPass("khoa");
				}
			}
		};
		groupKhoa.addActor(btn_Khoa);

		checkKhoa = new Image(ResourceManager.shared().atlasMain.findRegion("khoa2"));
		checkKhoa.setVisible(false);
		checkKhoa.setTouchable(Touchable.disabled);
		groupKhoa.addActor(checkKhoa);

		// The group gets the button's size so its bounds match the button for layout and touch.
		groupKhoa.setWidth(btn_Khoa.getWidth());
		groupKhoa.setHeight(btn_Khoa.getHeight());

		// Hidden until setMaster finds that the local player is the master.
		groupKhoa.setVisible(false);

		// Ket qua
		btn_Ketqua = new MyButton(ResourceManager.shared().atlasMain.findRegion("ketqua")) {
			@Override
			public void precessClicked() {
				screen.dialogKetQua.onShow(BaseInfo.gI().infoWin);
			}
		};

		img_focus = new Image(ResourceManager.shared().atlasMain.findRegion("gameplay_arrow"));
		img_focus.setTouchable(Touchable.disabled);
		img_focus.setY(70);

		// btn_Exit's height offset uses btnNapxu. Settings is flush with the right edge, Napxu
		// sits left of it, and caption is shifted left by Napxu's width. Chat is centred
		// vertically at the left edge, with Ketqua stacked directly above it.
		btn_Exit.setPosition(x, MainGame._HEIGHT - btnNapxu.getHeight() - 5);
		groupKhoa.setPosition(btn_Exit.getX() + btn_Exit.getWidth() + 5, btn_Exit.getY());
		btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth(), btn_Exit.getY());
		btnNapxu.setPosition(btnSetting.getX() - btnNapxu.getWidth(), btn_Exit.getY() + 1);
		btn_caption.setPosition(btnNapxu.getX() - btnNapxu.getWidth(), btn_Exit.getY() + 1);
		btn_Chat.setPosition(0, MainGame._HEIGHT / 2 - btn_Chat.getHeight() / 2);
		btn_Ketqua.setPosition(btn_Chat.getX(), btn_Chat.getY() + btn_Chat.getHeight());

		addActor(btnNapxu);
		addActor(btn_caption);
		addActor(btnSetting);
		addActor(btn_Exit);
		addActor(groupKhoa);
		addActor(btn_Chat);
		addActor(btn_Ketqua);

		// Actors added later draw on top in scene2d, so swapping these calls changes whether seats
		// or table cards overlap. PhomStage builds its card table before its players; every other
		// stage builds players first.
		if (this instanceof XamStage || this instanceof TLMNStage) {
			initPlayer();
			initCardTable();
		} else if (this instanceof PhomStage) {
			initCardTable();
			initPlayer();
		} else {
			initPlayer();
			initCardTable();
		}
		// Added after seats and cards so the auto-start bars draw above them; img_focus is added
		// last so the arrow draws above everything the constructor adds.
		addButton();

		initOther();
		addActor(img_focus);
	}

	public HistoryChat getHistoryChat() {
		return screen.dialogCauThoai.getHistoryChat();
	}

	/**
	 * Khoi tao cac cohntro khac cho game
	 */
	protected void initOther() {

	}

	/**
	 * Tao thanh tu dong bat dau
	 */
	protected void addButton() {
		// nine is the bar that shrinks in onTimeAuToStart and nine2 the fixed bar behind it. Both
		// start at the same spot and are hidden until a countdown begins.
		nine = new Image(ResourceManager.shared().atlasMain.createPatch("bar2"));
		nine2 = new Image(ResourceManager.shared().atlasMain.createPatch("bar1"));

		// 20% of screen width, centred horizontally, 100 px above the vertical centre.
		nine2.setWidth(MainGame._WIDGTH * 0.2f);
		nine2.setPosition(MainGame._WIDGTH / 2 - nine2.getWidth() / 2f,
				MainGame._HEIGHT / 2 + 100);
		nine.setPosition(nine2.getX(), nine2.getY());
		addActor(nine2);
		addActor(nine);
		// an thanh tu dong bat dau di
		nine.setVisible(false);
		nine2.setVisible(false);

	}

	public void disableAllBtnTable() {
	}

	protected void initCardTable() {
	}

	/**
	 * Marks the first non-null seat whose name matches as exited. An unknown name changes nothing.
	 */
	public void removePlayer(String userinfo) {
		for (int i = 0; i < nUsers; i++) {
			if (players[i] != null) {
				if (players[i].getName().equals(userinfo)) {
					players[i].setExit();
					return;
				}
			}
		}

	}

	/**
	 * Returns the first seated player with this nick. Otherwise it returns the first empty seat,
	 * and if all seats are full it returns 0. Example: with seats 0 and 1 holding A and B,
	 * getPlayer("C") returns 2. Unlike removePlayer it expects every entry up to nUsers to be
	 * non-null. Callers index players with the result, so an unknown nick lands on an empty seat
	 * or on seat 0.
	 */
	public int getPlayer(String nick) {
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isSit() && players[i].getName().equals(nick)) {
				return i;
			}
		}
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Fields are read in strict order: rule byte, master nick, player count byte, turn timer int,
	 * playing flag, min and max bet ints. Then, per player: name, server seat byte, money int,
	 * gender byte, ready flag, follow money int, full name and avatar URL. Any change in the
	 * server layout shifts every later read.
	 */
	public void onJoinTableSuccess(Message message) {
		try {
			resetData();
			for (int i = 0; i < players.length; i++) {
				players[i].setExit();

			}
			rule = message.reader().readByte();
			setLuatChoi(rule);
			String master = message.reader().readUTF();
			masterID = master;
			int len = message.reader().readByte();
			BaseInfo.gI().timerTurnTable = message.reader().readInt(); // time
			isPlaying = message.reader().readBoolean();
			BaseInfo.gI().currentMinMoney = message.reader().readInt();// min
			BaseInfo.gI().currentMaxMoney = message.reader().readInt();// max
			PlayerInfo[] pl = new PlayerInfo[len];
			int indexmy = 0;
			for (int i = 0; i < len; i++) {
				// Read data player

				String name = message.reader().readUTF();
				int isPos = message.reader().readByte();
				int money = message.reader().readInt();
				byte gender = message.reader().readByte();
				boolean ready = message.reader().readBoolean();
				int folowMoney = message.reader().readInt();
                String full_name = message.reader().readUTF();
                String url_avatar = message.reader().readUTF();

				// setInfo Player
				pl[i] = new PlayerInfo();
				pl[i].name = name;
				pl[i].posServer = isPos;
				pl[i].money = money;
				pl[i].gender = gender;
				pl[i].folowMoney = folowMoney;
				pl[i].full_name = full_name;
				pl[i].url_avatar = url_avatar;
				// The master's ready flag is never taken from the message. The invite flag is set
				// only when the local player is the master.
				if (pl[i].name.equals(master)) {
					pl[i].isMaster = true;
					if (pl[i].name.equals(BaseInfo.gI().mainInfo.idPlayer))
						pl[i].isVisibleInvite = true;
					else
						pl[i].isVisibleInvite = false;
				} else {
					pl[i].isReady = ready;
				}
				// Only the local player goes straight into seat 0; everyone else is placed later
				// relative to indexmy.
				if (pl[i].name.equals(BaseInfo.gI().mainInfo.idPlayer)) {
					pl[i].isVisibleInvite = false;
					players[0].CreateInfoPlayer(pl[i]);
					// indexmy holds the local player's server seat, not an index into pl[]. The
					// later loop uses it as the reference seat for the other players.
					indexmy = pl[i].posServer;
				}

			}

			// This runs before the other players are placed, so seats they are about to fill are
			// turned back off by setPlayerInfo's setInvite(false).
			for (int j = 1; j < nUsers; j++) {
				if(!players[j].isSit()) players[j].setInvite(true);
			}
			// set thong tin moi nguoi choi
			for (int i = 0; i < len; i++) {
				if (!pl[i].name.equals(BaseInfo.gI().mainInfo.idPlayer)) {
					setPlayerInfo(pl[i], indexmy);
				}
			}
			// set master
			this.onJoinTableSuccess(master);
			// ban choi name
			this.setTableName(BaseInfo.gI().nameTale, BaseInfo.gI().idTable,
					BaseInfo.gI().moneyTable);
			// Reached only when every read succeeds; on an IOException the waiting dialog stays
			// up.
			screen.dialogWaitting.onHide();

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Exits every seat, disables table buttons, hides the auto-start bars and focus arrow, and
	 * restores the normal exit icon.
	 */
	public void resetData() {
		// reset data
		for (int i = 0; i < players.length; i++) {
			players[i].setExit();
		}

		disableAllBtnTable();

		// an thanh tu dong bat dau di
		nine.setVisible(false);
		nine2.setVisible(false);
		img_focus.setVisible(false);

		// Type 0 selects the "back" image; see changeBackButton.
		changeBackButton((byte) 0);

	}

	public abstract void initPlayer();

	public abstract void onJoinTableSuccess(String master);

	/**
	 * Rotates server seats so the local player's seat maps to 0. Example with nUsers 4 and start
	 * 2: server seat 1 gives 1-2=-1, wrapped to 3, and server seat 3 gives 1. Only one wrap is
	 * applied, so posServer must lie in 0..nUsers-1.
	 */
	public void setPlayerInfo(PlayerInfo pl, int start) {// int start la vi tri
															// start
		// vi tri lay start lam chuan, tinh vi tri can doi voi no
		if (players != null) {
			int pos = pl.posServer - start;
			if (pos < 0)
				pos += nUsers;
			players[pos].CreateInfoPlayer(pl);
			players[pos].setInvite(false);
		}

	}

	/**
	 * Set master
	 */
	public abstract void setMasterSecond(String nick);

	/**
	 * Marks the matching seat as master and clears its ready flag, and clears the master flag on
	 * all other non-null seats. When the new master is the local player, the lock group is shown
	 * and invites on seats 1..nUsers-1 are turned on; otherwise those invites are turned off. This
	 * class only ever shows groupKhoa here and never hides it again. The subclass hook
	 * setMasterSecond runs last.
	 */
	public void setMaster(String nick) {
		this.masterID = nick;
		if (players != null) {
			for (int i = 0; i < nUsers; i++) {
				if (players[i] != null) {
					if (players[i].getName().equals(nick)) {
						players[i].setMaster(true);
						// set invite
						if (players[i].getName().equals(
								BaseInfo.gI().mainInfo.idPlayer)) {
							groupKhoa.setVisible(true);
							for (int j = 1; j < nUsers; j++) {
								players[j].setInvite(true);
							}
						} else {
							for (int j = 1; j < nUsers; j++) {
								players[j].setInvite(false);
							}
						}
						// reset ready
						players[i].setReady(false);
					} else {
						players[i].setMaster(false);
					}
				}

			}
		}

		this.setMasterSecond(nick);
	}

	protected void initBan() {
		// Centred on the screen and lowered by 10 px.
		table = new Sprite(ResourceManager.shared().banphom);
		table.setPosition(MainGame._WIDGTH / 2 - table.getWidth() / 2, MainGame._HEIGHT
				/ 2 - table.getHeight() / 2-10);
	}

	/**
	 * Fills posPlayer for 2, 4, 5, 6 or 9 seats using fixed table dimensions (580 x 270) rather
	 * than the sprite's size. For any other count the array stays all null. In each case the
	 * instanceof checks that follow overwrite the defaults for specific stages. With 4 seats, seat
	 * 0 is bottom, 1 right, 2 top and 3 left.
	 */
	public void initPos() {
		posPlayer = new Vector2[nUsers];

		float hBar = 64;
		float hAva = ResourceManager.shared().atlasMain.findRegion("khungavatar2").getRegionHeight();
		float wAva = ResourceManager.shared().atlasMain.findRegion("khungavatar2").getRegionWidth();
		xCenter = MainGame._WIDGTH / 2;
		float wTable = 580;
		float hTable = 270;


		// In the 2-seat layout the opponent sits hTable/2 + 20 px above the vertical centre (+10
		// for the "2" stages). Joker17Stage instead offsets both seats sideways and uses the 64 px
		// bottom bar height.
		if (nUsers == 2) {
			posPlayer[0] = new Vector2(MainGame._WIDGTH / 2, 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + hTable / 2+20);
			if (this instanceof TLMNStage2 ||this instanceof XamStage2||this instanceof PhomStage2) {
				posPlayer[0] = new Vector2(wAva, 30);
				posPlayer[1] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + hTable / 2+10);
			}
			if (this instanceof Joker17Stage) {
				posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 200, hAva / 3 + hBar);
				posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 300, MainGame._HEIGHT / 2 + 50);
			}
		} else if (nUsers == 4) {

			posPlayer[0] = new Vector2(wAva, 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2 + wAva / 2, MainGame._HEIGHT / 2);
			posPlayer[2] = new Vector2(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + hTable / 2+10);
			posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2 - wAva / 2, MainGame._HEIGHT / 2);
			if(this instanceof ChanStage4){
				posPlayer[0]=new Vector2(MainGame._WIDGTH / 2, 30);
				posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2 + wAva -20, MainGame._HEIGHT / 2);
				posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2 - wAva +20, MainGame._HEIGHT / 2);
			}
			if(this instanceof MauBinhStage){
				posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 170, 30);}

		} else if (nUsers == 5) {
			posPlayer[0] = new Vector2(MainGame._WIDGTH / 2, 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2,MainGame._HEIGHT / 2 - hTable / 2+20);
			posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2,MainGame._HEIGHT / 2 + hTable / 2-50);
			posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2,MainGame._HEIGHT / 2 + hTable / 2-50);
			posPlayer[4] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2,MainGame._HEIGHT / 2 - hTable / 2+20);

		} else if (nUsers == 6) {
			posPlayer[0] = new Vector2(MainGame._WIDGTH / 2 - 170,
					MainGame._HEIGHT / 2 - hTable / 2 - hAva / 3);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + 170,
					MainGame._HEIGHT / 2 - hTable / 2 - hAva / 3);
			posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2,
					MainGame._HEIGHT / 2 - 30);
			posPlayer[3] = new Vector2(posPlayer[1].x, MainGame._HEIGHT / 2 + hTable / 2);
			posPlayer[4] = new Vector2(posPlayer[0].x, MainGame._HEIGHT / 2 + hTable / 2);
			posPlayer[5] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2,
					MainGame._HEIGHT / 2 - 30);
		} else if (nUsers == 9) {
			posPlayer[0] = new Vector2(MainGame._WIDGTH / 2, 30);
			posPlayer[1] = new Vector2(MainGame._WIDGTH / 2 + wTable / 4 + 25,MainGame._HEIGHT / 2 - hTable / 2 - 20);
			posPlayer[2] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2 + 20,MainGame._HEIGHT / 2 - hTable / 2+20);
			posPlayer[4] = new Vector2(MainGame._WIDGTH / 2 + wTable / 4 + 25,MainGame._HEIGHT / 2 + hTable / 2);
			posPlayer[3] = new Vector2(MainGame._WIDGTH / 2 + wTable / 2 + 20,MainGame._HEIGHT / 2 + hTable / 2-50);
			posPlayer[5] = new Vector2(MainGame._WIDGTH / 2 - wTable / 4 - 25,MainGame._HEIGHT / 2 + hTable / 2);
			posPlayer[6] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2 - 20,MainGame._HEIGHT / 2 + hTable / 2-50);
			posPlayer[8] = new Vector2(MainGame._WIDGTH / 2 - wTable / 4 - 25,MainGame._HEIGHT / 2 - hTable / 2-20);
			posPlayer[7] = new Vector2(MainGame._WIDGTH / 2 - wTable / 2 - 20,MainGame._HEIGHT / 2 - hTable / 2+20);
		}
	}

	public void initGhe() {
		
	}

	/**
	 * Upper-cases the whole text, including the formatted bet, and reapplies the current rule
	 * label.
	 */
	public void setTableName(String name, int id, int money) {// set ten ban,id
																// ban va muc
																// cuoc
		lblTableName.setText((name + "\nCƯỢC "
				+ BaseInfo.formatMoneyDetailWithIcon(money)).toUpperCase());
		setLuatChoi(rule);
	}

	public void setLuatChoi(byte readByte) {
		luatChoi.setText(rules[readByte]);
	}

	/**
	 * The sprite batch must be ended before super.draw, because Stage.draw begins the same batch
	 * and SpriteBatch throws if begin is called twice. Actors therefore always paint above the
	 * background, seats, table and bottom bar.
	 */
	@Override
	public void draw() {
		getBatch().begin();

		// draw background
		sp_background.draw(getBatch());

		drawGhe(getBatch());

		// draw ban
		drawBan(getBatch());

		sp_bottom.draw(getBatch());
		getBatch().end();
		super.draw();
	}

	protected void drawBkgCuoc() {

	}

	public void drawGhe(Batch batch) {

	}

	protected void drawBan(Batch batch) {
		table.draw(batch);
	}

	/**
	 * Resets turn bookkeeping, then clears ready, data and playing on seated players only before
	 * flagging each nick in nickPlay as playing. A nick that getPlayer cannot find marks an empty
	 * seat, or seat 0, as playing.
	 */
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		isReceiveInFoWinPlayer = false;
		preCard = -1;
		prevPlayer = -1;
		turnName = "";
		turntime = 30;
		timeReceiveTurn = 0;
		isStart = true;

		// disable o
		disableAllBtnTable();

		// reset player
		for (int i = 0; i < players.length; i++) {
			if (players[i].isSit()) {
				players[i].setReady(false);
				players[i].resetData();
				players[i].setPlaying(false);
			}
		}
		// set playing
		for (int i = 0; i < nickPlay.length; i++) {
			players[getPlayer(nickPlay[i])].setPlaying(true);
		}
		// an thanh tu dong bat dau di
		nine.setVisible(false);
		nine2.setVisible(false);
	}

	/**
	 * Spectator variant: it also hides rank badges on every seat and picks seats by a non-empty
	 * name instead of isSit.
	 */
	public void onStartForView(String[] playingName, Message message) {
		turnName = "";
		turntime = 30;
		timeReceiveTurn = 0;
		isStart = true;
		for (int i = 0; i < players.length; i++) {
			players[i].setVisibleRank(false);
		}

		// reset player
		for (int i = 0; i < players.length; i++) {
			if (players[i].getName().length() > 0) {
				players[i].setReady(false);
				players[i].resetData();
				players[i].setPlaying(false);
			}
		}

		// set playing
		for (int i = 0; i < playingName.length; i++) {
			players[getPlayer(playingName[i])].setPlaying(true);
		}

	}

	/**
	 * Fills an array of numCard entries, all set to 52, for that seat's hand and hides the count
	 * label; setSoBai then records numCard.
	 */
	protected void addCardHandOtherPlayer(int numCard, int pos) {
		players[pos].soBai.setVisible(false);
		int[] card = new int[numCard];
		for (int i = 0; i < card.length; i++)
			card[i] = 52;
		players[pos].cardHand.setArrCard(card, true, true, false);
		players[pos].setSoBai(numCard);

	}

	public int getTotalPlayer() {
		int total = 0;
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isSit())
				total++;
		}
		return total;
	}

	/**
	 * Starts at 1 for the local player, then adds every seated, ready seat. Example: two ready
	 * opponents give 3.
	 */
	public int getTotalPlayerReady() {
		int total = 1;// player mine
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isReady() && players[i].isSit())
				total++;
		}
		return total;
	}

	/**
	 * Counts the playing flag alone, whether or not the seat is occupied.
	 */
	public int getTotalPlayerPlaying() {
		int total = 0;
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isPlaying())
				total++;
		}
		return total;
	}

	public void chiaBai(int sobai) {

	}

	/**
	 * An empty nick leaves all turn state untouched. Otherwise it clears every turn flag, hands
	 * the current time to the new turn holder's countdown, and starts the countdown sound only
	 * when that holder is seat 0. The field then keeps the table's turn length, not the timestamp.
	 */
	public void setTurn(String nick, Message message) {
		if (!nick.equals("")) {
			timeReceiveTurn = System.currentTimeMillis();
			if (BaseInfo.gI().media_countdown != null)
				BaseInfo.gI().media_countdown.pause();
			for (int i = 0; i < nUsers; i++) {
				players[i].setTurn(false);
			}

			players[getPlayer(nick)].setReceiveTurnTime(timeReceiveTurn);
			if (getPlayer(nick) == 0)
				BaseInfo.gI().startTimeCountAudio();
			timeReceiveTurn = BaseInfo.gI().timerTurnTable;
			turnName = nick;
		}

	}

	/**
	 * Back-dates the start time so the countdown resumes mid-turn. Example: timerTurnTable 30 and
	 * time 20 give now - 10 000 ms, leaving 20 s on the clock. This overload never starts the
	 * countdown sound.
	 */
	public void setTurn(String nick, int time) {
		if (!nick.equals("")) {
			timeReceiveTurn = System.currentTimeMillis() - (BaseInfo.gI().timerTurnTable - time) * 1000;
			if (BaseInfo.gI().media_countdown != null)
				BaseInfo.gI().media_countdown.pause();
			for (int i = 0; i < nUsers; i++) {
				players[i].setTurn(false);
			}
			players[getPlayer(nick)].setReceiveTurnTime(timeReceiveTurn);
			turnName = nick;
			timeReceiveTurn = BaseInfo.gI().timerTurnTable;
		}

	}

	/**
	 * Shows action 1 on the skipper, ends their turn, and pauses the countdown sound.
	 */
	public void onNickSkip(String nick, String turnname2) {
		players[getPlayer(nick)].setAction(1);
		players[getPlayer(nick)].setTurn(false);
		if (BaseInfo.gI().media_countdown != null)
			BaseInfo.gI().media_countdown.pause();
	}

	public void onNickSkip(String nick, Message msg) {
	}

	/**
	 * Removes the fired cards from the player's hand and, for opponents only, subtracts
	 * card.length from the number in their count label, clamped at 0. That label must hold plain
	 * integer text or parseInt throws. The turn then passes to turnName through setTurn(String,
	 * Message) with a null message.
	 */
	public void onFireCard(String nick, String turnName, int[] card) {

		BaseInfo.gI().startchiabaiAudio();
		nickFire = nick;
		finishTurn = false;
		players[getPlayer(nick)].cardHand.onfireCard(card);
		players[getPlayer(nick)].setTurn(false);
		if (getPlayer(nick) != 0) {
			int sobai = Integer.parseInt(players[getPlayer(nick)].soBai.getText().toString())
					- card.length;
			if (sobai < 0)
				sobai = 0;
			players[getPlayer(nick)].setSoBai(sobai);
		}
		this.setTurn(turnName, null);
	}

	public void onFireCardFail() {
		screen.toast.showToast("Không thể đánh!");
	}

	/**
	 * After the header byte, each entry is read as nick, rank byte and money int. Chips are zeroed
	 * first and infoWin is refilled with lines numbered "1. ", "2. " and so on, flagged true for
	 * seat 0. Ranks are applied before the later loop clears playing flags, because the rank loop
	 * only matches seats that are still playing. Any exception stops processing partway through.
	 */
	public void onFinishGame(Message message) {
		try {

			isPlaying = false;
			prevPlayer = -1;
			preCard = -1;
			isStart = false;
			int total = message.reader().readByte();
			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < nUsers; i++) {
				players[i].setMoneyChip(0);
			}
			for (int i = 0; i < total; i++) {
				String nick = message.reader().readUTF();
				int rank = message.reader().readByte();
				int money = message.reader().readInt();

				if (getPlayer(nick) == 0)
					BaseInfo.gI().infoWin.add(
							new InfoWin(i + 1 + ". ", players[getPlayer(nick)].full_name,
									money, true, players[getPlayer(nick)].cardHand
											.getArrCardAll()));
				else
					BaseInfo.gI().infoWin.add(
							new InfoWin(i + 1 + ". ", players[getPlayer(nick)].full_name,
									money, false, players[getPlayer(nick)].cardHand
											.getArrCardAll()));
				// reset data

				nickFire = "";

				for (int j = 0; j < nUsers; j++) {
					if (players[j].isPlaying() && players[j].getName().equals(nick)) {
						players[j].setRank(rank);
						players[j].setReady(false);
						break;
					}
				}

			}
			// disable button
			disableAllBtnTable();
			// Reruns the subclass's master hook with the stored masterID to restore the
			// between-rounds view.
			this.onJoinTableSuccess(masterID);

			for (int j = 0; j < nUsers; j++) {
				if (players[j].isPlaying()) {
					players[j].setPlaying(false);
				}

				players[j].setTurn(false);
			}

			// pause countdown
			if (BaseInfo.gI().media_countdown != null)
				BaseInfo.gI().media_countdown.pause();
			BaseInfo.gI().startVibrate();
		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void onMsgChat(String nick, String msg) {
		players[getPlayer(nick)].setTextChat(msg);
	}

	/**
	 * Reads the turn nick, remaining time and player count, then hands off; any read error is
	 * silently dropped.
	 */
	public void InfoCardPlayerInTbl(Message message) {
		try {
			String turnName = message.reader().readUTF();
			int time = message.reader().readInt();
			byte numP = message.reader().readByte();
			this.InfoCardPlayerInTbl(message, turnName, time, numP);

		} catch (Exception ex) {

		}

	}

	/**
	 * Here it only clears the playing flag on every seat; the rest of the message is left unread.
	 */
	public void InfoCardPlayerInTbl(Message message, String turnName, int time,
			byte numP) {
		for (int i = 0; i < players.length; i++) {
			players[i].setPlaying(false);
		}
	}

	/**
	 * Each entry is name, money and follow money. The seat shows follow money, and only seat 0
	 * also copies money into the account balance in BaseInfo.
	 */
	public void onUpdateMoneyTbl(Message message) {
		try {
			int size = message.reader().readByte();
			for (int i = 0; i < size; i++) {
				String name = message.reader().readUTF();
				int money = message.reader().readInt();
				int folowMoney = message.reader().readInt();
				int pos = getPlayer(name);
				players[pos].setMoney(folowMoney);
				if (pos == 0)
					BaseInfo.gI().mainInfo.money = money;

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same three fields for a single player, shown through setMoneyNonEff.
	 */
	public void onUpdateMoneyTblNonEff(Message message) {
		try {

			String name = message.reader().readUTF();
			int money = message.reader().readInt();
			int folowMoney = message.reader().readInt();
			int pos = getPlayer(name);

			players[pos].setMoneyNonEff(folowMoney);
			if (pos == 0)
				BaseInfo.gI().mainInfo.money = money;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void flyMoney() {
		for (int i = 0; i < nUsers; i++) {
			players[i].flyMoney();
		}
	}

	// =========================================================Tong ket game
	public void allCardFinish(String nick, int[] card) {
		int[] is = BrigdeToLogic.sort(card);
		players[getPlayer(nick)].setCardHandInFinishGame(is);
	}

	// ==============================================

	public void onInfome(Message message) {

		try {
			changeBackButton(message.reader().readByte());
		} catch (Exception e) {
		}

	}

	// ====================================================show ket qua cho
	public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {

	}

	/**
	 * Resets the bar to 20% of screen width and shrinks it to 30 px over time seconds. Example:
	 * time 10 on a 1280-wide screen takes it from 256 px to 30 px in 10 s.
	 */
	public void onTimeAuToStart(byte time) {
		final float wTime = MainGame._WIDGTH * 0.2f;

		disableAllBtnTable();

		nine.setWidth(wTime);
		nine.addAction(Actions.sequence(Actions.sizeTo(30f,
				nine.getHeight(), time)));
		nine.setVisible(true);
		nine2.setVisible(true);
	}

	public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa,
			String nick, Message message) {

	}

	public void onHaveNickTheo(int money, String nick, Message message) {

	}

	public void onInfo(Message msg) {

	}

	public void onAddCardTbl(Message message) {

	}

	/**
	 * Linear search; a null array yields false.
	 */
	protected boolean CheckInArr(int value, int[] arr) {
		if (arr != null) {
			for (int i = 0; i < arr.length; i++) {
				if (value == arr[i])
					return true;
			}
		}
		return false;
	}

	public void onGetCardNoc(String nick, int card) {

	}

	public void startFlip(byte time, long timeReceiveTurnChonBai) {

	}

	public void onCardFlip(byte numberFlip) {
		
	}

	public void onBeginRiseBacay(Message message) {
		
	}

	public void onCuoc3Cay(Message message) {
		
	}

	public void onEatCardSuccess(String from, String to, int numberCard) {
		
	}

	public void onAttachCardFailed(String mess) {
		
	}

	public void onAttachCard(byte card, String toPlayer, byte indexCard) {
		
	}

	public void onDropPhomSuccess(String nick, byte[][] arrayPhom) {
		
	}

	public void onDropPhomChanSuccess(String nick, int[] arrayPhom) {
		
	}

	public void onBalanceCard(String from, String to, int numberCard) {
		
	}

	public void onSapBaChi(String namePlayer, int moneyEarn) {
		
	}

	public void onLung(String namePlayer, int moneyEarn) {

	}
	
	public void reSetTypeCard(int pos) {
	}

	/**
	 * Counts the seated seats that come before namePlayer's seat. Example: with seats 0, 1 and 3
	 * seated and the player at seat 3, the result is 2. onRankMauBinh uses this count as a
	 * one-second step for staggering reveals.
	 */
	private int getIndex(String namePlayer) {
		int index = 0;
		for (int i = 0; i < players.length; i++) {
			if (getPlayer(namePlayer) == i) {
				break;
			} else {
				if (players[i].isSit()) {
					index++;
				}
				continue;
			}

		}
		return index;
	}

	/**
	 * Delays each reveal by getIndex seconds. If seat 0's loaibai is -1, both the money and the
	 * delay drop to 0. m is 0 for the local player and for any player whose loaibai is -1, and
	 * moneyEarn otherwise. Seat 0's small text shows the opposite sign of m: m = -50 000 shows
	 * "+50 000" and m = 50 000 shows "-50 000"; m = 0 shows nothing. The index argument is not
	 * read here.
	 */
	public void onRankMauBinh(final byte chi, final String namePlayer,
			final byte typeCard, int moneyEarn, final int[] cardChi, int index) {

		float dur = getIndex(namePlayer) * 1.0f;
		if (players[0].loaibai == -1) {
			moneyEarn = 0;
			dur = 0;
		}
		int i = 0;
		if (players[getPlayer(namePlayer)].loaibai == -1) {
			i = 0;
		} else {
			i = moneyEarn;
		}
		final int m;
		if (namePlayer.equals(players[0].getName())) {
			m = 0;
		} else
			m = i;

		final Action actions = Actions.sequence(Actions.delay(dur),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						CasinoStage.this.onRankMauBinh(chi, namePlayer,
								typeCard, m, cardChi);
						if (players[0].isPlaying()) {
							if (-m > 0) {
								players[0].setTextMDSmall(
										"+" + BaseInfo.formatMoneyDetail(-m),
										false);
							} else if (-m < 0) {
								players[0].setTextMDSmall(
										"-" + BaseInfo.formatMoneyDetail(m),
										true);
							}
						}

					}
				}));
		addAction(actions);

	}

	public void onRankMauBinhNhanh(byte chi, String namePlayer,
			byte typeCard, int moneyEarn, int[] cardChi) {

	}

	public void onRankMauBinh(byte chi, String namePlayer, byte typeCard,
			int moneyEarn, int[] cardChi) {
	}

	/**
	 * Chi 4 and 5 carry name and money pairs, routed to onSapBaChi and onLung. Other chi values
	 * carry name, type byte, money int, card count byte and that many card bytes. Every listed
	 * player gets setXepXong(0), and read errors end parsing silently.
	 */
	public void onRankMauBinh(Message message) {
		try {
			byte chi = message.reader().readByte();
			if (chi == 4 || chi == 5) {
				if (chi == 4) {
					byte size = message.reader().readByte();
					for (int i = 0; i < size; i++) {
						String namePlayer = message.reader().readUTF();

						players[getPlayer(namePlayer)].setXepXong(0);
						int moneyEarn = message.reader().readInt();
						onSapBaChi(namePlayer, moneyEarn);
					}
				} else if (chi == 5) {
					byte size = message.reader().readByte();
					for (int i = 0; i < size; i++) {
						String namePlayer = message.reader().readUTF();

						players[getPlayer(namePlayer)].setXepXong(0);
						int moneyEarn = message.reader().readInt();
						onLung(namePlayer, moneyEarn);

					}
					// When every playing player is listed under chi 5, a draw-for-all toast is
					// shown.
					if (size == getTotalPlayerPlaying()) {
						screen.toast.showToast("Hòa cả làng");
					}

				}
			} else {
				byte size = message.reader().readByte();
				int index = 0;
				for (int i = 0; i < size; i++) {
					String namePlayer = message.reader().readUTF();
					players[getPlayer(namePlayer)].setXepXong(0);
					byte typeCard = message.reader().readByte();
					int moneyEarn = message.reader().readInt();
					byte size2 = message.reader().readByte();
					int[] cardChi = new int[size2];

					for (int k = 0; k < size2; k++) {
						cardChi[k] = message.reader().readByte();
					}
					// Opponents receive increasing index values and the local player 0; the actual
					// stagger comes from getIndex.
					if (!namePlayer.equals(players[0].getName())) {
						onRankMauBinh(chi, namePlayer, typeCard, moneyEarn,
								cardChi, index);
						index++;

					} else {
						onRankMauBinh(chi, namePlayer, typeCard, moneyEarn,
								cardChi, 0);

					}

				}
			}

		} catch (Exception e) {
		}
	}

	public void onFinalMauBinh(String name) {

	}

	public void onWinMauBinh(String name, byte typeCard) {

	}

	public void onHoiBaoXam(byte time) {

	}

	public void onNickBaoXam(String name) {

	}

	public void onFinishTurn() {

	}

	public void onEatCardFail(String mess) {

	}

	/**
	 * Same wire layout as onRankMauBinh(Message), but without setXepXong, delays or the chi-5
	 * toast; each row goes straight to the subclass hook.
	 */
	public void onRankMauBinhNhanh(Message message) {

		try {
			byte chi = message.reader().readByte();
			if (chi == 4 || chi == 5) {
				if (chi == 4) {
					byte size = message.reader().readByte();
					for (int i = 0; i < size; i++) {
						String namePlayer = message.reader().readUTF();
						int moneyEarn = message.reader().readInt();
						onSapBaChi(namePlayer, moneyEarn);
					}
				} else if (chi == 5) {
					byte size = message.reader().readByte();
					for (int i = 0; i < size; i++) {
						String namePlayer = message.reader().readUTF();
						int moneyEarn = message.reader().readInt();
						onLung(namePlayer, moneyEarn);
					}
				}
			} else {
				byte size = message.reader().readByte();
				for (int i = 0; i < size; i++) {
					String namePlayer = message.reader().readUTF();
					byte typeCard = message.reader().readByte();
					int moneyEarn = message.reader().readInt();
					byte size2 = message.reader().readByte();
					int[] cardChi = new int[size2];
					for (int k = 0; k < size2; k++) {
						cardChi[k] = message.reader().readByte();
					}
					this.onRankMauBinhNhanh(chi, namePlayer, typeCard,
							moneyEarn, cardChi);
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Closes the waiting dialog opened by btn_Exit and shows the server text; type then picks the
	 * exit icon.
	 */
	public void onResponseExit(byte type, String mess) {
		screen.dialogWaitting.onHide();
		screen.toast.showToast(mess);
		changeBackButton(type);
	}

	/**
	 * Last type passed to changeBackButton, visible to other classes in this package.
	 */
	byte typeBack;

	/**
	 * Type 1 shows "back2"; any other value, including 0 from resetData, shows "back".
	 */
	private void changeBackButton(byte type) {
		typeBack = type;
		if (type == 1) {
			btn_Exit.image.setDrawable(new TextureRegionDrawable(ResourceManager
        					 .shared().atlasMain.findRegion("back2")));
		} else {
			btn_Exit.image.setDrawable(new TextureRegionDrawable(ResourceManager
					.shared().atlasMain.findRegion("back")));
		}

	}

	protected void testCommand() {
		// Runs a 10-second auto-start bar.
		this.onTimeAuToStart((byte) 10);
	}

	/**
	 * A null button hides the arrow, and a hidden button leaves it unchanged. Otherwise the arrow
	 * is centred over the button and bobs forever between 10 px below the button's top edge and
	 * the top edge, 0.3 s each way. clearActions comes first so moving the focus does not stack
	 * several bob loops.
	 */
	public void setFocus(MyButton button) {
		if (button == null) {
			img_focus.setVisible(false);
		} else if (button.isVisible()) {
			img_focus.setVisible(true);
			img_focus.clearActions();
			img_focus.setX(button.getX() + button.getWidth() / 2 - img_focus.getWidth() / 2);
			img_focus.setY(button.getY() + button.getHeight() - 10);
			img_focus.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(img_focus.getX(), button.getY() + button.getHeight(), 0.3f),
					Actions.moveTo(img_focus.getX(), button.getY() + button.getHeight() - 10, 0.3f))));
		}
	}

}
