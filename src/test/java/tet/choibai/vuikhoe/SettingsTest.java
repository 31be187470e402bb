/*
 * Tests the settings, help, support and exit paths of the menu with one shared Client. toggle
 * clicks each switch twice and checks after every click that the checkbox, the BaseInfo flag and
 * the MyPref value agree, so each setting ends as it began. Help compares the shown label with the
 * dialog's rules array. Support replaces client.game.ui with a dynamic proxy that records
 * onCallPhone arguments and forwards every call to the real UI. Exit is confirmed, then the test
 * checks the login state, the closed connection and that the server no longer lists the account
 * online.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;

/** Job 15: settings saved in preferences, help and support opened, and logging out. */
public class SettingsTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public SettingsTest() throws Exception {
    }

    /**
     * This runs after each test, even a failing one, so no dialog left open blocks later tests on
     * the shared client.
     */
    @After
    public void closeDialogs() throws Exception {
        client.run(() -> {
            screen.disableAllDialog();
            screen.dialogSupport.onHide();
        });
    }

    /** Clicks the named switch and checks the flag and the saved preference both follow it. */
    private void toggle(BaseGroup settings, String box, Supplier<Boolean> flag, Supplier<Boolean> saved) throws Exception {
        // The switch is looked up by its field name inside the settings group.
        CheckBox cb = Client.field(settings, box);
        boolean before = client.call(flag::get);
        // Before any click, the box must already match the flag.
        assertEquals(before, client.call(cb::isChecked));
        // There are two clicks: the first flips the value and the second restores it. For example,
        // if before is true, the expected values are false and then true, so the saved preference
        // is left as it was found.
        for (boolean expected : new boolean[] { !before, before }) {
            client.run(() -> Client.click(cb));
            assertEquals(box, expected, client.call(cb::isChecked));
            assertEquals(box, expected, client.call(flag::get));
            assertEquals(box, expected, client.call(saved::get));
        }
    }

    @Test
    public void switchesAreSavedHelpAndSupportOpenAndExitLogsOut() throws Exception {
        client.login("caidat001", "matkhau1");
        MyPref pref = client.game.myPref;
        client.run(() -> {
            screen.disableAllDialog();
            try {
                Client.press(Client.field(screen.menu.commonGroup, "btnSetting"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The test waits until the dialog shows before reading its group.
        client.waitFor(() -> screen.dialogSetting.isShowing);
        BaseGroup settings = Client.field(screen.dialogSetting, "groupDialog");
        toggle(settings, "cbNhacnen", () -> BaseInfo.gI().isNhacNen, pref::getNhacnen);
        toggle(settings, "cbAmthanh", () -> BaseInfo.gI().isAmThanh, pref::getAmthanh);
        toggle(settings, "cbNhanloimoi", () -> BaseInfo.gI().isNhanLoiMoiChoi, pref::getNhanloimoi);
        toggle(settings, "cbTuDongSS", () -> BaseInfo.gI().isTuDongSS, pref::getTuDongSS);
        client.run(() -> screen.dialogSetting.onHide());

        // Help: the rules of the game picked in the list.
        client.run(() -> Client.press(screen.menu.commonGroup.btnluatchoi));
        client.waitFor(() -> screen.dialogHuongDan.isShowing);
        BaseGroup help = Client.field(screen.dialogHuongDan, "groupDialog");
        // The rules text is indexed by list position; clicking "Phỏm" is expected to show entry 2.
        String[] rules = Client.field(help, "luatchoi");
        client.run(() -> Client.click(Client.button(help, "Phỏm")));
        assertEquals(rules[2], client.call(() -> ((Label) Client.field(help, "label")).getText().toString()));
        client.run(() -> screen.dialogHuongDan.onHide());

        // Support: the hotline calls the number the server gave (the platform stand-in logs it).
        List<String> calls = new ArrayList<>();
        UI ui = client.game.ui;
        // The proxy records the first argument of onCallPhone, then invokes the same method on the
        // saved real UI, so the dialog behaves as usual.
        client.game.ui = (UI) java.lang.reflect.Proxy.newProxyInstance(UI.class.getClassLoader(), new Class<?>[] { UI.class }, (p, m, a) -> {
            if (m.getName().equals("onCallPhone")) calls.add((String) a[0]);
            return m.invoke(ui, a);
        });
        try {
            client.run(() -> Client.press(screen.menu.commonGroup.btnPhone));
            client.waitFor(() -> screen.dialogSupport.isShowing);
            client.run(() -> Client.click(Client.button(Client.<BaseGroup>field0(screen.dialogSupport, "groupDialog"), "HOT LINE")));
            // Exactly one call must have been made, with that number.
            assertEquals(List.of("19001234"), calls);
        } finally {
            // Restoring in finally keeps the proxy from outliving a failed assertion.
            client.game.ui = ui;
        }
        client.run(() -> screen.dialogSupport.onHide());

        // Exit on the menu asks, then goes back to the login screen and drops the connection.
        client.run(() -> Client.press(screen.menu.commonGroup.btnExit));
        // awaitConfirm returns the text of the confirmation that is shown.
        assertEquals("Bạn muốn thoát game?", client.awaitConfirm());
        client.confirmOK();
        client.waitFor(() -> screen.stateGame == MainScreen.StateGame.LOGIN);
        assertFalse(client.call(() -> NetworkUtil.GI().isConnected()));
        // The server's world is read under its own lock; the loop waits until the account no
        // longer shows as online.
        client.waitFor(() -> {
            synchronized (Client.server.world) {
                return Client.server.world.online("caidat001") == null;
            }
        });
    }
}
