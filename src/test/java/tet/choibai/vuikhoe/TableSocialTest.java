package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.List;

import org.junit.Test;

import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.ABSUser;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.MyButton;

/** Job 9: chat and quick phrases, a player's profile, kick, lock, invite and accepting an invitation. */
public class TableSocialTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public TableSocialTest() throws Exception {
    }

    private static boolean seated(CasinoStage table, String nick) {
        // Empty seats are skipped even if they still carry a name.
        for (ABSUser p : table.players) if (p.isSit() && nick.equals(p.getName())) return true;
        return false;
    }

    /** What the player's chat bubble shows; read on the render thread. */
    private static String chatShown(ABSUser player) throws Exception {
        return ((Label) Client.field(Client.field(player, "chat"), "lblContent")).getText().toString();
    }

    /** Sends text from the table's chat dialog and waits until the user's bubble shows it. */
    private void chat(CasinoStage table, String text) throws Exception {
        client.run(() -> Client.click(table.btn_Chat));
        client.waitFor(() -> screen.dialogCauThoai.isShowing);
        client.run(() -> {
            Group group = Client.field0(screen.dialogCauThoai, "groupDialog");
            try {
                Client.type(group, "txtChat", text);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Client.click(Client.button(group, "GỬI"));
        });
        // players[0] is the user's own seat.
        client.waitFor(() -> text.equals(chatShown(table.players[0])));
    }

    @Test
    public void chatProfileKickLockAndInvitations() throws Exception {
        // The friend's connection is closed when the block ends, even on failure.
        try (Peer friend = new Peer("banbe02", "matkhau99")) {
            client.login("banchoi01", "matkhau99");
            // The events dialog that opens at login is closed first; invitations wait while it is open.
            client.run(() -> screen.disableAllDialog());
            client.sitAt(1, 4);
            CasinoStage table = screen.curentCasino;

            chat(table, "xin chao ca ban");
            // Text that only contains "emo" is no emoji name: it shows as text, in the bubble and the history.
            chat(table, "xem demo nhe");
            assertEquals(table.players[0].full_name + ": xem demo nhe", client.call(() -> {
                List<Group> rows = Client.field(table.getHistoryChat(), "listChat");
                // The newest history row; its last child is the "full name: text" label.
                return ((Label) rows.get(rows.size() - 1).getChildren().peek()).getText().toString();
            }));

            // A quick phrase goes out through the same chat.
            client.run(() -> screen.dialogCauThoai.onShow());
            String phrase = client.call(() -> {
                Group rows = (Group) ((ScrollPane) Client.field(Client.field(screen.dialogCauThoai, "groupDialog"), "scrollCauthoai")).getActor();
                Group first = (Group) rows.getChildren().first();
                // Clicking a row's image sends that row; the phrase is the row's second child.
                Client.click((Image) first.getChildren().first());
                return ((Label) first.getChildren().get(1)).getText().toString();
            });
            client.waitFor(() -> phrase.equals(chatShown(table.players[0])));

            // The master taps a seated stand-in player: its profile, then kick.
            ABSUser other = client.call(() -> {
                // The first occupied seat other than the user's.
                for (int i = 1; i < table.players.length; i++) if (table.players[i].isSit()) return table.players[i];
                throw new AssertionError("no other player");
            });
            String nick = other.getName();
            client.run(() -> Client.click(other.khung_avatar));
            client.run(() -> Client.click(other.btn_info));
            client.waitFor(() -> screen.dialogThongTin.isShowing);
            assertEquals(nick, client.call(() -> ((Label) Client.field(Client.field(screen.dialogThongTin, "groupDialog"), "lblName")).getText().toString()));
            client.run(() -> screen.dialogThongTin.onHide());
            client.run(() -> Client.click(other.khung_avatar));
            client.run(() -> Client.click(other.btn_duoi));
            // The kick has worked once the nick sits nowhere at the table.
            client.waitFor(() -> !seated(table, nick));

            client.run(() -> Client.click(table.btn_Khoa));
            client.awaitToast("Đã khóa bàn");

            // Inviting: the empty seat's invite button lists who is online, and the friend gets the invitation.
            ABSUser empty = client.call(() -> {
                for (int i = 1; i < table.players.length; i++) if (!table.players[i].isSit()) return table.players[i];
                throw new AssertionError("no empty seat");
            });
            client.run(() -> Client.click(empty.btn_invite));
            client.waitFor(() -> screen.dialogMoiBan.isShowing);
            client.run(() -> Client.click(Client.find(Client.field0(screen.dialogMoiBan, "groupDialog"), MyButton.class, b -> "banbe02".equals(b.getName()))));
            Message invitation = friend.await(34);
            // The invitation carries a byte 1 and then the inviter's name.
            assertEquals(1, invitation.reader().readByte());
            assertEquals("banchoi01", invitation.reader().readUTF());

            // Accepting: the friend sits at a table and invites; the user agrees and lands at the friend's table.
            short tableId = (short) BaseInfo.gI().idTable;
            client.leaveTable();
            Message m = new Message((byte) 8);
            m.writer().writeByte(1);
            friend.send(m);
            // Each step waits for the server's reply of the same kind before the next one is sent.
            friend.await(8);
            m = new Message((byte) 2);
            m.writer().writeByte(Res.ROOMTAPSU);
            friend.send(m);
            friend.await(2);
            m = new Message((byte) 3);
            m.writer().writeShort(tableId);
            m.writer().writeUTF("");
            m.writer().writeInt(-1);
            friend.send(m);
            friend.await(3);
            m = new Message((byte) 34);
            // The friend invites the user by name.
            m.writer().writeUTF("banchoi01");
            friend.send(m);
            assertTrue(client.awaitConfirm().startsWith("banbe02 mời bạn đánh"));
            client.confirmOK();
            // The user must be at a table screen with the friend seated, not back in the room.
            client.waitFor(() -> screen.currenStage == screen.curentCasino && seated(screen.curentCasino, "banbe02"));
            assertFalse(client.call(() -> screen.stateGame == MainScreen.StateGame.ROOM));
            client.leaveTable();
        }
    }
}
