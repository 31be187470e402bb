// Part of the stand-in game server: mailbox, quests and events, rewards and top-up.
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests: 51 inbox, 52 send mail, 53 delete mail, 54 read mail, 115 claim quest, -99 gift list,
 * -98 redeem, -70 recent redemptions, -66 my transactions, -67 cancel transaction, 107 SMS syntax,
 * 113 SMS 9029 syntax, 108 card top-up, 11 gift code.
 * Replies/pushes: 51, 53, 54, 55, 115, -99, -70, -66, -67, 107, 113, 101 server message, 109 money.
 */
public class DialogsModule implements Module {
    final World world;

    public DialogsModule(GameServer server) {
        this.world = server.world;
    }

    @Override
    public boolean handle(Conn conn, byte cmd, DataInputStream in) throws IOException {
        switch (cmd) {
            case 51: case 52: case 53: case 54: case 115: case -99: case -98: case -70: case -66: case -67:
            case 107: case 113: case 108: case 11:
                break;
            default:
                return false;
        }
        Account a = conn.account;
        if (a == null) {
            AccountModule.message(conn, "Bạn chưa đăng nhập", 0);
            return true;
        }
        switch (cmd) {
            case 51: conn.send(51, o -> writeInbox(a, o)); break;
            case 52: sendMail(conn, a, in.readUTF(), in.readUTF(), in.readUTF()); break;
            case 53: { int id = in.readInt(); a.mailbox.removeIf(m -> m.id == id); conn.send(53, null); break; }
            case 54: { int id = in.readInt(); for (Account.Mail m : a.mailbox) if (m.id == id) m.read = true; conn.send(54, null); break; }
            case 115: claimQuest(conn, a, in.readByte()); break;
            case -99: conn.send(-99, this::writeGifts); break;
            case -98: redeem(conn, a, in.readInt()); break;
            case -70: conn.send(-70, this::writeRecent); break;
            case -66: conn.send(-66, o -> writeTrans(a, o)); break;
            case -67: cancel(conn, a, in.readUTF()); break;
            case 107: conn.send(107, o -> writeSms(o, false)); break;
            case 113: conn.send(113, o -> writeSms(o, true)); break;
            case 108: in.readUTF(); in.readShort(); in.readUTF(); in.readUTF();
                AccountModule.message(conn, "Nạp thẻ không thành công: thẻ chưa được thanh toán", 0); break;
            case 11: giftCode(conn, a, in.readUTF().trim().toUpperCase()); break;
        }
        return true;
    }

    static int unread(Account a) {
        int n = 0;
        for (Account.Mail m : a.mailbox) if (!m.read) n++;
        return n;
    }

    static void writeInbox(Account a, DataOutputStream o) throws IOException {
        int n = Math.min(a.mailbox.size(), 100);
        List<Account.Mail> last = a.mailbox.subList(a.mailbox.size() - n, a.mailbox.size());
        o.writeByte(n);
        for (Account.Mail m : last) {
            o.writeInt(m.id); o.writeUTF(m.from); o.writeUTF(m.time); o.writeUTF(m.content);
            o.writeByte(m.read ? 1 : 0); o.writeByte(m.type);
        }
    }

    void sendMail(Conn conn, Account a, String sender, String nick, String content) {
        Account to = world.accounts.get(nick);
        if (to == null) { AccountModule.message(conn, "Không tìm thấy người nhận " + nick, 0); return; }
        if (content.trim().isEmpty()) { AccountModule.message(conn, "Nội dung thư trống", 0); return; }
        to.mailbox.add(new Account.Mail(world.nextMailId++, a.name, World.now(), content, (byte) 0));
        Conn c = world.online(to.name);
        if (c != null) c.send(55, o -> o.writeInt(unread(to)));
        AccountModule.message(conn, "Đã gửi thư cho " + to.name, 1);
    }

    /** Events then quests, as ListernerServer.onNewEvent reads them. */
    static void writeEventsAndQuests(World world, Account a, DataOutputStream o) throws IOException {
        o.writeByte(world.events.size());
        for (int i = 0; i < world.events.size(); i++) {
            String[] e = world.events.get(i);
            o.writeUTF(e[0]); o.writeUTF(e[1]); o.writeUTF(world.link("/event/" + (i + 1)));
            o.writeUTF(e[2]); o.writeUTF(e[3]);
        }
        o.writeByte(World.QUESTS.length);
        for (int i = 0; i < World.QUESTS.length; i++) writeQuest(a, i, o);
    }

    static void writeQuest(Account a, int i, DataOutputStream o) throws IOException {
        int[] q = World.QUESTS[i];
        int progress = Math.min(a.questCount[q[1]], q[3]);
        o.writeByte(q[0]); o.writeByte(q[1]);
        o.writeUTF(World.QUEST_NAMES[i]); o.writeUTF(World.QUEST_DES[i]);
        o.writeInt(q[2]); o.writeInt(progress); o.writeInt(q[3]);
        o.writeByte(a.questsClaimed.contains(q[0]) ? -1 : progress >= q[3] ? 1 : 0);
    }

    /** 115: one quest's current state (the client's updateQuest). */
    static void sendQuest(Conn conn, Account a, int questId) {
        for (int i = 0; i < World.QUESTS.length; i++) {
            int k = i;
            if (World.QUESTS[i][0] == questId) conn.send(115, o -> writeQuest(a, k, o));
        }
    }

    void claimQuest(Conn conn, Account a, int id) {
        for (int[] q : World.QUESTS) {
            if (q[0] != id) continue;
            if (a.questsClaimed.contains(id)) { AccountModule.message(conn, "Bạn đã nhận thưởng", 0); return; }
            if (a.questCount[q[1]] < q[3]) { AccountModule.message(conn, "Nhiệm vụ chưa hoàn thành", 0); return; }
            a.questsClaimed.add(id);
            a.money += q[2];
            sendQuest(conn, a, id);
            AccountModule.money(conn, a);
            AccountModule.message(conn, "Nhận thưởng nhiệm vụ thành công: +" + q[2], 1);
            return;
        }
        AccountModule.message(conn, "Không có nhiệm vụ này", 0);
    }

    void writeGifts(DataOutputStream o) throws IOException {
        o.writeInt(World.GIFTS.length);
        for (int i = 0; i < World.GIFTS.length; i++) {
            int[] g = World.GIFTS[i];
            o.writeInt(g[0]); o.writeInt(g[1]); o.writeUTF(World.GIFT_NAMES[i]);
            o.writeInt(g[2]);                  // cost
            o.writeUTF(g[1] == 1 ? "CARD" : ""); // provider code; none the client maps to an outside icon
            o.writeInt(g[2]); o.writeInt(g[3]);
            o.writeUTF(world.link("/gift/" + g[0] + ".png"));
        }
    }

    void redeem(Conn conn, Account a, int giftId) {
        for (int i = 0; i < World.GIFTS.length; i++) {
            int[] g = World.GIFTS[i];
            if (g[0] != giftId) continue;
            if (a.money - g[3] <= g[2]) {
                AccountModule.message(conn, "Số dư không đủ để đổi " + World.GIFT_NAMES[i], 0);
                return;
            }
            a.money -= g[2];
            Account.Trans t = new Account.Trans("GD" + world.nextTransId++, g[0], World.GIFT_NAMES[i], g[2], World.now());
            a.transactions.add(t);
            AccountModule.money(conn, a);
            AccountModule.message(conn, "Đổi " + t.giftName + " thành công, giao dịch " + t.id + " đang chờ duyệt", 0);
            return;
        }
        AccountModule.message(conn, "Phần quà không tồn tại", 0);
    }

    /** -70: recent redemptions by everyone, newest first (onListReward). */
    void writeRecent(DataOutputStream o) throws IOException {
        List<Object[]> all = new ArrayList<>();
        for (Account acc : world.accounts.values())
            for (Account.Trans t : acc.transactions) if (t.status != -1) all.add(new Object[]{acc, t});
        all.sort((x, y) -> seq((Account.Trans) y[1]) - seq((Account.Trans) x[1]));
        int n = Math.min(all.size(), 50);
        o.writeByte(n);
        for (int i = 0; i < n; i++) {
            Account acc = (Account) all.get(i)[0];
            Account.Trans t = (Account.Trans) all.get(i)[1];
            o.writeUTF(acc.name); o.writeUTF(acc.displayName); o.writeUTF(t.giftName);
            o.writeInt(t.price); o.writeUTF(t.time);
        }
    }

    static int seq(Account.Trans t) {
        return Integer.parseInt(t.id.substring(2));
    }

    static void writeTrans(Account a, DataOutputStream o) throws IOException {
        o.writeInt(a.transactions.size());
        for (int i = a.transactions.size() - 1; i >= 0; i--) {
            Account.Trans t = a.transactions.get(i);
            o.writeUTF(t.id); o.writeUTF(t.giftName); o.writeInt(t.status); o.writeUTF(t.time);
        }
    }

    void cancel(Conn conn, Account a, String id) {
        Account.Trans found = null;
        for (Account.Trans t : a.transactions) if (t.id.equals(id) && t.status == 1) found = t;
        int back = found == null ? 0 : found.price;
        if (found != null) {
            found.status = -1;
            a.money += back;
        }
        conn.send(-67, o -> { o.writeByte(back > 0 ? 99 : 0); o.writeInt(back); });
        if (found != null) AccountModule.money(conn, a);
        else AccountModule.message(conn, "Không thể hủy giao dịch này", 1);
    }

    /** 107 (onInfoSMS) or 113 (onSyntax9029, with a second syntax). */
    static void writeSms(DataOutputStream o, boolean is9029) throws IOException {
        int[][] rows = {{10_000, 8_000, 8077}, {15_000, 12_000, 8177}, {20_000, 16_000, 8277}};
        o.writeByte(rows.length);
        for (int[] r : rows) {
            o.writeInt(r[0]); o.writeInt(r[1]);
            // 9029 syntaxes end in a space: the client appends the player's id to them as they are.
            o.writeUTF((is9029 ? "NAP9029 " : "NAP ") + r[0] / 1000 + (is9029 ? " " : ""));
            if (is9029) o.writeUTF("VT NAP " + r[0] / 1000 + " ");
            o.writeShort(is9029 ? 9029 : r[2]);
        }
    }

    void giftCode(Conn conn, Account a, String code) {
        Integer amount = world.giftCodes.get(code);
        if (amount == null) { AccountModule.message(conn, "Mã nhận thưởng không đúng", 0); return; }
        if (!a.usedGiftCodes.add(code)) { AccountModule.message(conn, "Bạn đã dùng mã này rồi", 0); return; }
        a.money += amount;
        AccountModule.money(conn, a);
        AccountModule.message(conn, "Nhập mã thành công, bạn nhận được " + amount, 0);
    }
}
