/*
 * Wraps the libGDX preferences file "vuikhoe". Each getter reads one key with a default, and each
 * setter writes that key and flushes at once, so the value is on disk before the next start. The
 * string keys default to "", loginFB defaults to false, and the four settings switches default to
 * true.
 */
package tet.choibai.vuikhoe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The saved login, referrer id, Facebook flag and the settings panel's switches.
 */
public class MyPref {
	private final Preferences pref = Gdx.app.getPreferences("vuikhoe");

	public String[] getUserInfo() {
		// Returns the username at index 0 and the password at index 1, matching the order
		// AccountTest compares against.
		return new String[] { pref.getString("username", ""), pref.getString("password", "") };
	}

	public void saveUserInfo(String username, String password) {
		pref.putString("username", username).putString("password", password).flush();
	}

	/** An unset id comes back as the literal "", which LoginStage compares by identity. */
	public String getId() {
		return pref.contains("id") ? pref.getString("id") : "";
	}

	public void putId(String id) {
		pref.putString("id", id).flush();
	}

	public boolean isLoginFB() {
		return pref.getBoolean("loginFB", false);
	}

	public void putLoginFB(boolean loginFB) {
		pref.putBoolean("loginFB", loginFB).flush();
	}

	/**
	 * A fresh preferences file reads amthanh, nhacnen, nhanloimoi and tudongss as on until a
	 * setter stores false.
	 */
	public boolean getAmthanh() {
		return pref.getBoolean("amthanh", true);
	}

	public void putAmthanh(boolean on) {
		pref.putBoolean("amthanh", on).flush();
	}

	public boolean getNhacnen() {
		return pref.getBoolean("nhacnen", true);
	}

	public void putNhacnen(boolean on) {
		pref.putBoolean("nhacnen", on).flush();
	}

	public boolean getNhanloimoi() {
		return pref.getBoolean("nhanloimoi", true);
	}

	public void putNhanloimoi(boolean on) {
		pref.putBoolean("nhanloimoi", on).flush();
	}

	public boolean getTuDongSS() {
		return pref.getBoolean("tudongss", true);
	}

	public void putTuDongSS(boolean on) {
		pref.putBoolean("tudongss", on).flush();
	}
}
