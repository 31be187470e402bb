/*
 * Has the server push messages to a logged-in client and checks how the client reacts: a broadcast
 * notice must reach the menu ticker; a required version must show its prompt after the client has
 * returned to the login screen and disconnected; a system kick and a closed server-side connection
 * must both show "Mất kết nối!" with only an OK button, which leads back to login offline. The
 * online helper finds the server's connection for an account under the world's lock.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Test;

import standin.server.AccountModule;
import standin.server.Conn;
import tet.choibai.vuikhoe.dialog.groups.GroupConfirm;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.screen.MainScreen;

/** Job 17: server pushes: the ticker's notice, version update, system kick and a lost connection. */
public class PushTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public PushTest() throws Exception {
    }

    @After
    public void closeDialogs() throws Exception {
        client.run(() -> screen.disableAllDialog());
    }

    /**
     * Looks up the server-side connection of a logged-in account, holding the world's lock as
     * every other world access in these tests does.
     */
    private Conn online(String name) {
        synchronized (Client.server.world) {
            return Client.server.world.online(name);
        }
    }

    @Test
    public void aNoticeRunsInTheMenuTicker() throws Exception {
        client.login("thongbao01", "matkhau1");
        // Closes the dialogs that opened at login so that the menu and its ticker are uncovered.
        client.run(() -> screen.disableAllDialog());
        AccountModule.broadcast(Client.server.world, "Bảo trì hệ thống lúc 23:00");
        Label ticker = Client.field(screen.menu.commonGroup.noti, "lb_thongbao");
        // The ticker takes the notice once its current text has scrolled out.
        long end = System.currentTimeMillis() + 40_000;
        // Polls every 100 ms for at most 40 seconds; if the notice never arrives, the assert below
        // fails and shows the text the ticker held.
        while (!client.call(() -> "Bảo trì hệ thống lúc 23:00".contentEquals(ticker.getText())) && System.currentTimeMillis() < end)
            Thread.sleep(100);
        assertEquals("Bảo trì hệ thống lúc 23:00", client.call(() -> ticker.getText().toString()));
    }

    @Test
    public void aRequiredVersionClosesTheGameToTheLoginWithThePrompt() throws Exception {
        client.login("phienban01", "matkhau1");
        AccountModule.requireVersion(Client.server.world, online("phienban01"), "2.0");
        assertEquals("Bạn phải cập nhập lên phiên bản 2.0 để tiếp tục chơi game?", client.awaitConfirm());
        // When the prompt appears, the client is already back at the login state and disconnected.
        assertEquals(MainScreen.StateGame.LOGIN, client.call(() -> screen.stateGame));
        assertFalse(client.call(() -> NetworkUtil.GI().isConnected()));
        client.confirmOK();
    }

    @Test
    public void aSystemKickOrALostConnectionShowsMatKetNoiAndItsOkGoesToLogin() throws Exception {
        // Runs the same checks for both ways of losing the session, and the account name in the
        // assert message shows which case failed.
        for (String name : new String[] { "bikick001", "matketnoi1" }) {
            client.login(name, "matkhau1");
            client.run(() -> screen.disableAllDialog());
            if (name.equals("bikick001")) AccountModule.systemKick(online(name));
            else online(name).close();
            assertEquals(name, "Mất kết nối!", client.awaitConfirm());
            // Only OK is offered.
            GroupConfirm group = Client.field(screen.dialogConfirm, "groupDialog");
            assertFalse(client.call(() -> group.btnCancel.isVisible()));
            client.confirmOK();
            client.waitFor(() -> screen.stateGame == MainScreen.StateGame.LOGIN && !screen.dialogConfirm.isShowing);
            assertFalse(client.call(() -> NetworkUtil.GI().isConnected()));
        }
    }
}
