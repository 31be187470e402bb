/*
 * Drives the profile dialog and the avatar picker end to end, checking each change in the client's
 * state and in the server's account records. Each test logs in, opens the profile by clicking the
 * menu avatar, and waits for a dialog to report it is showing before touching it. The after hook
 * hides the dialogs, so the next test starts from the menu. Widget reads and clicks go through
 * client.run or client.call, and server accounts are only read while holding the world's lock.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/** Job 10: the profile (DialogThongTin) shown and its display name set, and the avatar changed. */
public class ProfileTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public ProfileTest() throws Exception {
    }

    /**
     * Hides every dialog and also hides the avatar picker explicitly, so a test that stops with
     * the picker open still leaves the shared client on the menu.
     */
    @After
    public void closeDialogs() throws Exception {
        client.run(() -> {
            screen.disableAllDialog();
            screen.dialogChangeAvatar.onHide();
        });
    }

    /**
     * Fetches the named Label field of owner and copies its text into a String inside client.call,
     * where the other widget reads also run.
     */
    private String text(Object owner, String label) throws Exception {
        return client.call(() -> ((Label) Client.field(owner, label)).getText().toString());
    }

    /**
     * Closes any open dialog first so the click lands on the menu avatar, then blocks until the
     * profile dialog is showing.
     */
    private void openProfile() throws Exception {
        client.run(() -> {
            screen.disableAllDialog();
            Client.click(screen.menu.commonGroup.avata);
        });
        client.waitFor(() -> screen.dialogThongTin.isShowing);
    }

    @Test
    public void profileShowsTheAccountAndSetsItsDisplayName() throws Exception {
        // The first login makes sure hoso0002 exists on the server, because its name is the one
        // later refused as in use; the second login makes hoso0001 the current user.
        client.login("hoso0002", "matkhau1");
        client.login("hoso0001", "matkhau1");
        BaseGroup info = Client.field(screen.dialogThongTin, "groupDialog");
        openProfile();
        // The name label is filled in after the server answers, so the test waits for it instead
        // of asserting at once.
        client.waitFor(() -> "hoso0001".contentEquals(((Label) Client.field(info, "lblName")).getText()));
        // A new account here holds 1,000,000, compared in the format that
        // BaseInfo.formatMoneyDetail produces.
        assertEquals(BaseInfo.formatMoneyDetail(1_000_000), text(info, "lblMoney"));

        // The edit button opens the one-field form for the display name; the code's own check
        // first, then the server's refusal of a name in use, then a free name.
        MyButton edit = Client.field(info, "btn_editName");
        assertTrue(client.call(edit::isVisible));
        client.run(() -> Client.press(edit));
        client.waitFor(() -> screen.dialogForgetPass.isShowing);
        BaseGroup form = Client.field(screen.dialogForgetPass, "groupDialog");
        // "ngan" has four letters, fewer than the minimum the message states.
        pressOk(form, "ngan");
        assertEquals("Tên phải nhiều hơn 5 và ít hơn 15 ký tự", client.awaitConfirm());
        client.run(() -> screen.dialogConfirm.onHide());
        pressOk(form, "hoso0002");
        assertEquals("Tên hiển thị hoso0002 đã được sử dụng", client.awaitConfirm());
        client.run(() -> screen.dialogConfirm.onHide());

        pressOk(form, "tenmoi001");
        client.awaitToast("Cập nhật tên hiển thị thành công");
        // A successful change updates the client's own name and closes both the form and the
        // profile.
        assertEquals("tenmoi001", client.call(() -> BaseInfo.gI().mainInfo.namePlayer));
        assertFalse(client.call(() -> screen.dialogForgetPass.isShowing || screen.dialogThongTin.isShowing));
        // The world is locked because the server's threads change these accounts.
        synchronized (Client.server.world) {
            assertEquals("tenmoi001", Client.server.world.accounts.get("hoso0001").displayName);
        }
        // Shown again, the profile has the new name and no edit button any more.
        client.waitFor(() -> screen.dialogConfirm.isShowing); // the quest for setting a name is done
        client.run(() -> screen.dialogConfirm.onHide());
        openProfile();
        client.waitFor(() -> "tenmoi001".contentEquals(((Label) Client.field(info, "lblName")).getText()));
        // Once a name has been set, the profile no longer offers the edit button.
        assertFalse(client.call(edit::isVisible));
    }

    /**
     * Types the name and presses ĐỒNG Ý in one block, so the field already holds the text when the
     * button reacts. The checked exception from Client.type is rethrown unchecked inside the
     * lambda.
     */
    private void pressOk(BaseGroup form, String name) throws Exception {
        client.run(() -> {
            try {
                Client.type(form, "txtUsername", name);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Client.click(Client.button(form, "ĐỒNG Ý"));
        });
    }

    @Test
    public void changeAvatarSavesTheChoice() throws Exception {
        client.login("anhdaidien1", "matkhau1");
        BaseGroup info = Client.field(screen.dialogThongTin, "groupDialog");
        openProfile();
        // The change button shows only once the profile has been filled in, so the test waits for
        // it before pressing.
        client.waitFor(() -> ((MyButton) Client.field(info, "btnChangAva")).isVisible());
        client.run(() -> {
            try {
                Client.press(Client.field(info, "btnChangAva"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        client.waitFor(() -> screen.dialogChangeAvatar.isShowing);

        // The fourth picture stands for avatar 3.
        List<MyButton> pictures = new ArrayList<>();
        BaseGroup picker = Client.field(screen.dialogChangeAvatar, "groupDialog");
        // The predicate always returns false, so the search never stops early and visits every
        // button. It keeps only those whose parent is not the dialog group itself, which leaves
        // the nested pictures.
        client.run(() -> Client.find(picker, MyButton.class, b -> {
            if (b.getParent() != picker) pictures.add(b);
            return false;
        }));
        assertEquals(15, pictures.size());
        client.run(() -> Client.press(pictures.get(3)));
        client.awaitToast("Cập nhật avatar thành công");
        assertFalse(client.call(() -> screen.dialogChangeAvatar.isShowing));
        // The client keeps the chosen avatar number in mainInfo.gender.
        assertEquals(3, (int) client.call(() -> (int) BaseInfo.gI().mainInfo.gender));
        synchronized (Client.server.world) {
            assertEquals(3, Client.server.world.accounts.get("anhdaidien1").avatar);
        }

        // The next login brings the saved avatar back from the server.
        client.run(() -> BaseInfo.gI().mainInfo.gender = 0);
        client.login("anhdaidien1", "matkhau1");
        client.waitFor(() -> BaseInfo.gI().mainInfo.gender == 3);
    }
}
