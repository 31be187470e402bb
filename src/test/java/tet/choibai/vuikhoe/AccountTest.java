package tet.choibai.vuikhoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.LoginStage;
import tet.choibai.vuikhoe.statics.BaseInfo;

/** Jobs 2 to 5: log in, register, Facebook sign-in, forgotten and changed password. */
public class AccountTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public AccountTest() throws Exception {
    }

    /**
     * fieldsAndValues alternates field names and texts. Typing and the click run in one
     * render-thread task, so the click sees the new text. Reflection exceptions are wrapped
     * because a Runnable cannot throw checked ones, and Client.call rethrows them to the test.
     */
    private void pressOnLogin(String text, String... fieldsAndValues) throws Exception {
        client.run(() -> {
            try {
                for (int i = 0; i < fieldsAndValues.length; i += 2) Client.type(screen.login, fieldsAndValues[i], fieldsAndValues[i + 1]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Client.click(Client.button(screen.login.getRoot(), text));
        });
    }

    private String shownMessage() throws Exception {
        // Waits until the confirm dialog is up and the waiting dialog is gone. It then hides the
        // confirm dialog, so the next call waits for a new one instead of matching this one.
        client.waitFor(() -> screen.dialogConfirm.isShowing && !screen.dialogWaitting.isShowing);
        String text = client.confirmText(screen.dialogConfirm);
        client.run(() -> screen.dialogConfirm.onHide());
        return text;
    }

    @Test
    public void loginSavesThePairForTheNextStartAndAWrongPasswordShowsTheServersMessage() throws Exception {
        client.login("hoanglong", "matkhau99");
        assertEquals("hoanglong", client.call(() -> BaseInfo.gI().mainInfo.namePlayer));
        // The successful login has stored the pair in MyPref.
        assertArrayEquals(new String[] { "hoanglong", "matkhau99" }, client.game.myPref.getUserInfo());

        // The next start's login stage reads the saved pair and logs in by itself.
        client.toLogin();
        // A new LoginStage replays the start-up path that reads the saved pair and logs in without
        // typing.
        client.run(() -> new LoginStage(screen).auToLogin(client.game));
        client.waitFor(() -> screen.stateGame == MainScreen.StateGame.MENU);

        client.toLogin();
        pressOnLogin("Đăng nhập", "txtUsername", "hoanglong", "txtPassword", "saimatkhau");
        assertEquals("Sai tên đăng nhập hoặc mật khẩu", shownMessage());
        assertEquals(MainScreen.StateGame.LOGIN, screen.stateGame);
    }

    @Test
    public void registerChecksItsFieldsThenCreatesTheAccount() throws Exception {
        client.toLogin();
        pressOnLogin("Đăng ký");
        // The three rejected forms are, in order: empty fields, a four-letter name, and passwords
        // that differ.
        pressOnLogin("Đồng ý", "txtUsernameReg", "", "txtPasswordReg", "", "txtRePasswordReg", "");
        assertEquals("Nhập vào tên đăng nhập", shownMessage());
        pressOnLogin("Đồng ý", "txtUsernameReg", "ngan", "txtPasswordReg", "matkhau1", "txtRePasswordReg", "matkhau1");
        assertEquals("Tên phải nhiều hơn 5 và ít hơn 15 ký tự", shownMessage());
        pressOnLogin("Đồng ý", "txtUsernameReg", "thuhuong", "txtPasswordReg", "matkhau1", "txtRePasswordReg", "matkhau2");
        assertEquals("Mật khẩu không giống nhau", shownMessage());

        pressOnLogin("Đồng ý", "txtUsernameReg", "thuhuong", "txtPasswordReg", "matkhau1", "txtRePasswordReg", "matkhau1");
        // The reply text is not checked; the account's presence on the server is.
        shownMessage();
        // Locks the world, as Client.money does, while reading accounts that server threads
        // change.
        synchronized (Client.server.world) {
            assertTrue(Client.server.world.accounts.containsKey("thuhuong"));
        }
        pressOnLogin("Đăng ký");
        // Registering the same name a second time must be refused with a message naming it.
        pressOnLogin("Đồng ý", "txtUsernameReg", "thuhuong", "txtPasswordReg", "khac1234", "txtRePasswordReg", "khac1234");
        assertEquals("Tên đăng nhập thuhuong đã được sử dụng", shownMessage());
        pressOnLogin("Quay lại");
        pressOnLogin("Đăng nhập", "txtUsername", "thuhuong", "txtPassword", "matkhau1");
        client.waitFor(() -> screen.stateGame == MainScreen.StateGame.MENU);
    }

    @Test
    public void facebookSignInIsRefusedWithAMessage() throws Exception {
        client.toLogin();
        client.run(() -> Client.click(Client.button(screen.login.getRoot(), "TÀI KHOẢN FACEBOOK")));
        assertTrue(shownMessage().startsWith("Đăng nhập Facebook chưa được hỗ trợ"));
        assertEquals(MainScreen.StateGame.LOGIN, screen.stateGame);
    }

    @Test
    public void forgottenAndChangedPassword() throws Exception {
        client.login("quenmk01", "cu123456");
        // groupDialog is read by reflection to reach the dialog's own fields and buttons.
        BaseGroup change = Client.field(screen.dialogChangePass, "groupDialog");
        client.run(() -> screen.dialogChangePass.onShow());
        pressIn(change, "ĐỒNG Ý", "txtOldPass", "cu123456", "txtNewPass", "moi12345", "txtConfirm", "khac1234");
        assertEquals("Mật khẩu không giống nhau!", shownMessage());
        pressIn(change, "ĐỒNG Ý", "txtOldPass", "cu123456", "txtNewPass", "moi12345", "txtConfirm", "moi12345");
        assertEquals("Đổi mật khẩu thành công", shownMessage());
        synchronized (Client.server.world) {
            // The server's stored password has changed, not only the client's display.
            assertEquals("moi12345", Client.server.world.accounts.get("quenmk01").password);
        }

        client.toLogin();
        BaseGroup forget = Client.field(screen.dialogForgetPass, "groupDialog");
        client.run(() -> screen.dialogForgetPass.onShow(0));
        pressIn(forget, "ĐỒNG Ý", "txtUsername", "");
        assertEquals("Nhập vào tên đăng nhập!", shownMessage());
        // Client.button finds only visible buttons, so the dialog is shown again before the second
        // try.
        client.run(() -> screen.dialogForgetPass.onShow(0));
        pressIn(forget, "ĐỒNG Ý", "txtUsername", "quenmk01");
        // The recovery reply arrives in the SMS confirm dialog rather than the plain confirm
        // dialog.
        client.waitFor(() -> screen.dialogConfirmSMS.isShowing);
        assertTrue(client.confirmText(screen.dialogConfirmSMS).contains("lấy lại mật khẩu"));
    }

    /**
     * Works like pressOnLogin, but searches the given dialog group instead of the login stage.
     */
    private void pressIn(BaseGroup group, String text, String... fieldsAndValues) throws Exception {
        client.run(() -> {
            try {
                for (int i = 0; i < fieldsAndValues.length; i += 2) Client.type(group, fieldsAndValues[i], fieldsAndValues[i + 1]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Client.click(Client.button(group, text));
        });
    }
}
