package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Test;

import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.dialog.groups.GroupDocThu;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/** Job 11: the mailbox (DialogHomThu) lists, reads (Dialog_DocThu), deletes and a message is sent. */
public class MailTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;
    /**
     * The dialog's inner group is read once; every lookup in the list goes through it.
     */
    private final BaseGroup box = Client.field(screen.dialogHomThu, "groupDialog");

    public MailTest() throws Exception {
    }

    @After
    public void closeDialogs() throws Exception {
        // Each test starts without leftover dialogs.
        client.run(() -> screen.disableAllDialog());
    }

    private void openMailbox() throws Exception {
        client.run(() -> {
            screen.disableAllDialog();
            try {
                Client.press(Client.field(screen.menu.commonGroup, "btnMessage"));
            } catch (Exception e) {
                // The client-thread lambda cannot throw checked exceptions, so the field lookup
                // failure is wrapped.
                throw new RuntimeException(e);
            }
        });
        // An empty mailbox shows a confirm instead of the mailbox, so both count as opened.
        client.waitFor(() -> !screen.dialogWaitting.isShowing && (screen.dialogHomThu.isShowing || screen.dialogConfirm.isShowing));
    }

    /** The mailbox row whose sender label reads "Từ:  from", or null. */
    private Group row(String from) throws Exception {
        return client.call(() -> {
            // The sender label has two spaces after "Từ:"; getText is a CharSequence, hence
            // contentEquals.
            Label l = Client.find(box, Label.class, x -> ("Từ:  " + from).contentEquals(x.getText()));
            return l == null ? null : l.getParent();
        });
    }

    @Test
    public void listReadDeleteAndSend() throws Exception {
        client.login("thunhan01", "matkhau1");
        // The last login decides the account the client is in, so the receiver is logged in first
        // and the sender last.
        client.login("thugui001", "matkhau1");
        // The welcome letter is unread: the badge shows 1 and the mailbox lists it.
        client.waitFor(() -> "1".contentEquals(screen.menu.commonGroup.lblNumMess.getText()) && screen.menu.commonGroup.lblNumMess.isVisible());
        openMailbox();
        assertTrue(client.call(() -> screen.dialogHomThu.isShowing));
        assertNotNull(client.call(() -> Client.button(box, "Tin nhắn (1)")));
        Group letter = row("Hệ thống");
        assertNotNull(letter);

        // Reading opens the whole text and marks it read on the server; the badge goes.
        client.run(() -> Client.click(letter.getChildren().get(0)));
        client.waitFor(() -> screen.dialogDocThu.isShowing);
        GroupDocThu read = Client.field(screen.dialogDocThu, "groupDialog");
        assertEquals("Chào mừng thugui001! Bạn được tặng 1000000 để bắt đầu.", client.call(() -> read.lbl.getText().toString()));
        client.waitFor(() -> BaseInfo.gI().soTinNhan == 0 && !screen.menu.commonGroup.lblNumMess.isVisible());
        // Server state is read while holding the lock on the world.
        synchronized (Client.server.world) {
            assertTrue(Client.server.world.accounts.get("thugui001").mailbox.get(0).read);
        }

        // Deleting asks first, then the letter leaves the list and the server.
        openMailbox();
        // With nothing unread the rewards tab is in front; the letter is under "Tin nhắn".
        client.run(() -> Client.click(Client.button(box, "Tin nhắn")));
        Group shown = row("Hệ thống");
        // The delete button is the first MyButton found in the row.
        client.run(() -> Client.press(Client.find(shown, MyButton.class, b -> true)));
        assertEquals("Bạn muốn xóa tin nhắn này?", client.awaitConfirm());
        client.confirmOK();
        client.waitFor(() -> screen.dialogHomThu.isShowing);
        assertNull(row("Hệ thống"));
        // Removal on the server can lag behind the list, so it is waited for.
        client.waitFor(() -> {
            synchronized (Client.server.world) {
                return Client.server.world.accounts.get("thugui001").mailbox.isEmpty();
            }
        });
        openMailbox();
        // With the mailbox empty, opening it only shows this notice.
        assertEquals("Bạn không có thư nào để đọc", client.awaitConfirm());
        client.run(() -> screen.dialogConfirm.onHide());

        // A message to the other account (the client has the request but no form for it)...
        client.run(() -> SendData.onSendMessageToUser("thugui001", "thunhan01", "Tối nay chơi Tiến Lên nhé"));
        client.awaitToast("Đã gửi thư cho thunhan01");
        // ...arrives in that account's inbox: two unread at its login, the new one from the sender.
        client.login("thunhan01", "matkhau1");
        // The receiver's badge counts its own welcome letter and the new message.
        client.waitFor(() -> "2".contentEquals(screen.menu.commonGroup.lblNumMess.getText()));
        openMailbox();
        Group got = row("thugui001");
        assertNotNull(got);
        assertNotNull(client.call(() -> Client.find(got, Label.class, l -> "Tối nay chơi Tiến Lên nhé".contentEquals(l.getText()))));
        assertNotNull(client.call(() -> Client.button(box, "Tin nhắn (2)")));
    }
}
