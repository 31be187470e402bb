/*
 * Answers the game's platform interface on a desktop JVM: most calls only print a tagged line, the
 * date picker echoes back the last birthday given, permission always reads as granted, and the
 * device id falls back from host name to user name.
 */
package standin;

import com.badlogic.gdx.Gdx;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.UI;

/**
 * Stand-in for the phone's platform services on the desktop (not the real ones): billing and
 * in-app purchase answer unpaid, Facebook sign-in refuses, SMS and calls are logged and not sent,
 * analytics and push only log; clipboard and exit use libGDX, and the rest answer from this
 * machine.
 */
public class DesktopUI implements UI {
    private String birthday = "";

    private static void log(String what) {
        System.out.println("[platform stand-in] " + what);
    }

    @Override
    public void onShowInAppPurchase() {
        log("in-app purchase is not available: nothing is bought");
    }

    @Override
    public String onHideDatePicker() {
        return birthday;
    }

    @Override
    public void onShowDatePicker(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public void onPayment(String orderInfo) {
        log("payment " + orderInfo + " not made: unpaid");
    }

    @Override
    public boolean onCheckNetwork() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp()) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onCallPhone(String number) {
        log("call to " + number + " not placed");
    }

    @Override
    public void onSendSMS(String number, String message) {
        log("SMS to " + number + " not sent: " + message);
    }

    @Override
    public void purchaseItem(String cardNumber) {
        log("purchase of " + cardNumber + " not made: unpaid");
    }

    @Override
    public void shareLink(String caption) {
        log("share " + caption);
    }

    /** Sign-in refuses: no token comes back, so the server turns the login down. */
    @Override
    public void loginFaceBook() {
        log("Facebook sign-in refused");
        final MainGame game = (MainGame) Gdx.app.getApplicationListener();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.mainScreen.login.doLoginFB("");
            }
        });
    }

    @Override
    public void sendEvent(String category, String action) {
        log("event " + category + " " + action);
    }

    @Override
    public void trackScreen(String screenName) {
        log("screen " + screenName);
    }

    @Override
    public void initGCM() {
        log("push not registered");
    }

    @Override
    public String getImei() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return System.getProperty("user.name");
        }
    }

    @Override
    public boolean checkPhonePermission() {
        return true;
    }

    @Override
    public void requestPhonePermission() {
    }

    @Override
    public void copyLink(String text) {
        Gdx.app.getClipboard().setContents(text);
    }

    @Override
    public void exitGame() {
        Gdx.app.exit();
    }

    @Override
    public String getUserCountry() {
        return Locale.getDefault().getCountry();
    }
}
