package tet.choibai.vuikhoe;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;

import tet.choibai.vuikhoe.clientserver.ListernerServer;
import tet.choibai.vuikhoe.components.TableItem;
import tet.choibai.vuikhoe.extend.ITextFieldAdapter;
import tet.choibai.vuikhoe.group.RoomInfo;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.LoadingScreen;
import tet.choibai.vuikhoe.screen.MainScreen;

/**
 * The libGDX game: queues the assets, registers the server listener and opens the loading screen,
 * which builds mainScreen once loading has finished.
 */
public class MainGame extends Game {
	/**
	 * Design size the screens lay out against, matching the desktop window.
	 */
	public static int _WIDGTH = 1280;
	public static int _HEIGHT = 720;
	public static float scaleScreen = 1;
	public static String referrer = "";
	/** A message to show once the main screen opens. */
	public static String getMessage = "";
	/** Native text entry, set by the Android start. */
	public static ITextFieldAdapter textFieldAdapter;

	public MainScreen mainScreen;
	public AssetManager manager;
	public UI ui;
	public int gameID;
	public MyPref myPref;
	public String linkShare = "";
	public ArrayList<RoomInfo> phongBD = new ArrayList<RoomInfo>();
	public ArrayList<RoomInfo> phongDG = new ArrayList<RoomInfo>();
	public ArrayList<RoomInfo> phongQT = new ArrayList<RoomInfo>();
	public ArrayList<TableItem> listTable = new ArrayList<TableItem>();

	public MainGame(UI ui) {
		this.ui = ui;
	}

	@Override
	public void create() {
		// Preferences need Gdx.app, which is set only once the backend runs create(). That is why
		// MyPref is built here and not in the constructor.
		myPref = new MyPref();
		manager = new AssetManager();
		// The assets are only queued here; the loading screen waits for the manager to finish
		// them.
		ResourceManager.shared().load(manager);
		ResourceManager.shared().loadSound(manager);
		new ListernerServer(this);
		// mainScreen stays null until the loading screen has built it, so nothing may read it
		// before then.
		setScreen(new LoadingScreen(this));
	}
}
