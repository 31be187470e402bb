package tet.choibai.vuikhoe;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import standin.DesktopUI;
import tet.choibai.vuikhoe.statics.Res;

/**
 * Desktop start. The game server's host is the first argument or the system property "server",
 * 127.0.0.1 when neither is given.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		// IP and IP2 get the same host; a command-line argument wins over the system property.
		Res.IP = Res.IP2 = args.length > 0 ? args[0] : System.getProperty("server", "127.0.0.1");
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Card games");
		// Same 1280 by 720 size that MainGame lays its screens out against.
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new MainGame(new DesktopUI()), config);
	}
}
