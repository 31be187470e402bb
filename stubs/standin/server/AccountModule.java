// Part of the stand-in game server: connect info, login, register, passwords and profile.
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Requests: 72 info, 0 login, -1 openid login, 38 register, -69 check name, 111 forgot password,
 * 65 change password, 21 log out, 45 update profile, 10 phrase list, 104 view profile, -92 push id,
 * -93 version link, -118 introduce friend, -104 support phone.
 * Replies/pushes: 72, 0, -83 events and quests, 12 profile, 55 unread mail, 10, 38, -69, 111,
 * 101 server message, 45, 104, -93, -118, -104, 115 quest update.
 */
public class AccountModule implements Module {
    static final String PHONE = "19001234";
    static final String[] PHRASES = {"Xin chào!", "Nhanh lên nào", "Chơi hay quá", "Hẹn gặp lại"};

    final GameServer server;
    final World world;

    public AccountModule(GameServer server) {
        this.server = server;
        this.world = server.world;
    }

    @Override
    public boolean handle(Conn conn, byte cmd, DataInputStream in) throws IOException {
        switch (cmd) {
            case 72: in.readInt(); in.readInt(); conn.send(72, this::writeInfo); return true;
            case 0: login(conn, in.readUTF(), in.readUTF()); return true;
            case -1: conn.send(0, o -> { o.writeByte(0); o.writeUTF("Đăng nhập Facebook chưa được hỗ trợ, hãy dùng tên đăng nhập và mật khẩu"); }); return true;
            case 38: in.readByte(); register(conn, in.readUTF(), in.readUTF(), in.readUTF()); return true;
            case -69: { int check = checkName(in.readUTF()); conn.send(-69, o -> o.writeByte(check)); return true; }
            case 111: forgotPass(conn, in); return true;
            case 65: changePass(conn, in.readUTF(), in.readUTF()); return true;
            case 21: conn.account = null; return true;
            case 45: updateProfile(conn, in); return true;
            case 10: conn.send(10, AccountModule::writePhrases); return true;
            case 104: viewProfile(conn, in.readUTF()); return true;
            case -92: if (conn.account != null) conn.account.gcmId = in.readUTF(); return true;
            case -93: { String link = world.link("/download"); conn.send(-93, o -> o.writeUTF(link)); return true; }
            case -118: introduce(conn); return true;
            case -104: conn.send(-104, null); return true;
            default: return false;
        }
    }

    /** The info reply read by ListernerServer.onInfoGame; it lets the loading screen move on. */
    void writeInfo(DataOutputStream o) throws IOException {
        o.writeUTF("Xu");
        o.writeBoolean(false); // forced update
        o.writeBoolean(false); // newer version
        o.writeUTF(world.link("/download"));
        o.writeUTF(world.link("/forum"));
        o.writeUTF(world.link("/share"));
        o.writeUTF("Chơi game, làm nhiệm vụ để kiếm tiền");
        o.writeBoolean(false); // forgot password by 9029
        o.writeBoolean(true);  // SMS top-up
        o.writeBoolean(true);  // SMS 9029 top-up
        o.writeBoolean(true);  // in-app purchase
        o.writeUTF("MK"); o.writeInt(1000); o.writeUTF("8077"); // forgot-password SMS
        o.writeByte(1);        // not in review
        o.writeInt(0);
        o.writeUTF(PHONE);
        o.writeByte(World.STAKES.length);
        for (int[] s : World.STAKES) { o.writeInt(s[0]); o.writeInt(s[1]); o.writeInt(s[2]); }
        o.writeByte(World.GAMES.length);
        for (int i = 0; i < World.GAMES.length; i++) {
            o.writeByte(World.GAMES[i]); o.writeByte(1); o.writeUTF("00:00"); o.writeUTF("23:59");
            o.writeByte(i + 1); o.writeByte(i + 1);
        }
        int[] cards = {10_000, 20_000, 50_000, 100_000};
        o.writeByte(cards.length);
        for (int c : cards) { o.writeInt(c); o.writeInt(c * 10); }
        o.writeBoolean(false); // charging event
        o.writeByte(2);
        o.writeUTF("goi_100k"); o.writeInt(100_000); o.writeUTF("0.99");
        o.writeUTF("goi_500k"); o.writeInt(500_000); o.writeUTF("4.99");
        o.writeByte(0);        // full tables shown
    }

    void login(Conn conn, String name, String pass) {
        Account a = world.accounts.get(name);
        if (a == null || !a.password.equals(pass)) {
            conn.send(0, o -> { o.writeByte(0); o.writeUTF("Sai tên đăng nhập hoặc mật khẩu"); });
            return;
        }
        Conn old = world.online(name);
        if (old != null && old != conn) old.close();
        conn.account = a;
        conn.send(0, o -> {
            o.writeByte(1);
            o.writeByte(1);            // not activated: the SMS activation block follows
            o.writeBoolean(true);      // by 9029: syntax, Viettel syntax, port, message
            o.writeUTF("KH " + a.name); o.writeUTF("VT KH " + a.name); o.writeUTF("9029");
            o.writeUTF("Soạn tin KH " + a.name + " gửi 9029 để kích hoạt tài khoản");
        });
        conn.send(-83, o -> DialogsModule.writeEventsAndQuests(world, a, o));
        conn.send(12, o -> writeProfile(a, o));
        a.lastLogin = World.now();
        conn.send(55, o -> o.writeInt(DialogsModule.unread(a)));
        conn.send(10, AccountModule::writePhrases);
    }

    /** Profile as ListernerServer.onProfile reads it; onDetailUser reads the first nine fields. */
    static void writeProfile(Account a, DataOutputStream o) throws IOException {
        writeDetail(a, o);
        o.writeUTF(a.phone);
        o.writeInt(0);                 // username account
        o.writeBoolean(a.editedName);
        o.writeInt(a.spins);
        o.writeUTF("");
    }

    static void writeDetail(Account a, DataOutputStream o) throws IOException {
        a.maxMoney = Math.max(a.maxMoney, a.money);
        o.writeUTF(a.name);
        o.writeInt((int) a.money);
        o.writeUTF(a.displayName);
        o.writeByte(a.avatar);
        o.writeInt(a.wins);
        o.writeInt(a.losses);
        o.writeInt((int) Math.min(a.maxMoney, Integer.MAX_VALUE));
        o.writeInt(a.vipPoint);
        o.writeUTF(a.lastLogin.isEmpty() ? World.now() : a.lastLogin);
    }

    static void writePhrases(DataOutputStream o) throws IOException {
        o.writeByte(1);
        o.writeByte(-1);               // shared by every game
        o.writeByte(PHRASES.length);
        for (String p : PHRASES) o.writeUTF(p);
    }

    /** Same rules as the client's LoginStage.checkName: -1 bad characters, -3 bad length, -2 taken, 1 free. */
    int checkName(String name) {
        if (name.length() < 6 || name.length() > 15) return -3;
        if (!name.matches("[A-Za-z0-9]+")) return -1;
        return world.accounts.containsKey(name) ? -2 : 1;
    }

    void register(Conn conn, String name, String pass, String phone) {
        int check = checkName(name);
        String fail = check == -3 ? "Tên phải nhiều hơn 5 và ít hơn 15 ký tự"
                : check == -1 ? "Tên không được chứa ký tự đặc biệt!"
                : check == -2 ? "Tên đăng nhập " + name + " đã được sử dụng"
                : pass.length() < 6 ? "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự" : null;
        if (fail != null) {
            conn.send(38, o -> { o.writeByte(0); o.writeUTF(fail); });
            return;
        }
        Account a = new Account(world.nextAccountId++, name, pass, World.START_MONEY);
        a.phone = phone.length() > 1 ? phone : "";
        a.mailbox.add(new Account.Mail(world.nextMailId++, "Hệ thống", World.now(),
                "Chào mừng " + name + "! Bạn được tặng " + World.START_MONEY + " để bắt đầu.", (byte) 0));
        world.accounts.put(name, a);
        conn.send(38, o -> { o.writeByte(1); o.writeUTF("Đăng ký thành công tài khoản " + name + ", mời bạn đăng nhập"); });
    }

    /** 111 comes as (byte 25, nick) from onGetPass or (int 25, nick) from onGetMessagePass. */
    void forgotPass(Conn conn, DataInputStream in) throws IOException {
        byte[] b = in.readAllBytes();
        int skip = b.length >= 3 && ((b[1] & 0xff) << 8 | (b[2] & 0xff)) == b.length - 3 ? 1 : 4;
        DataInputStream r = new DataInputStream(new ByteArrayInputStream(b, skip, b.length - skip));
        String nick = r.readUTF();
        Account a = world.accounts.get(nick);
        conn.send(111, o -> {
            o.writeByte(a == null ? 0 : 1);
            if (a == null) return;
            o.writeBoolean(false);
            o.writeUTF("MK " + a.name); o.writeInt(1000); o.writeUTF("8077");
        });
    }

    void changePass(Conn conn, String oldPass, String newPass) {
        Account a = conn.account;
        String mess;
        if (a == null) mess = "Bạn chưa đăng nhập";
        else if (!a.password.equals(oldPass)) mess = "Mật khẩu cũ không đúng";
        else if (newPass.length() < 6 || newPass.length() > 15) mess = "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự";
        else { a.password = newPass; mess = "Đổi mật khẩu thành công"; }
        message(conn, mess, 0);
    }

    /** 45 comes as (byte type, value) or, from onUpdateProfile(String[]), as (int count, values). */
    void updateProfile(Conn conn, DataInputStream in) throws IOException {
        byte[] b = in.readAllBytes();
        DataInputStream r = new DataInputStream(new ByteArrayInputStream(b));
        int type;
        String value;
        if (b.length >= 3 && ((b[1] & 0xff) << 8 | (b[2] & 0xff)) == b.length - 3) {
            type = r.readByte();
            value = r.readUTF();
        } else {
            int n = r.readInt();
            type = 1;
            value = n > 0 ? r.readUTF() : "";
        }
        Account a = conn.account;
        String fail = null;
        if (a == null) fail = "Bạn chưa đăng nhập";
        else if (type == 0) {
            if (!value.matches("0[0-9]{8,10}")) fail = "Số điện thoại không hợp lệ";
            else a.phone = value;
        } else if (type == 2) {
            if (!value.matches("[0-9]{1,2}") || Integer.parseInt(value) > 14) fail = "Avatar không hợp lệ";
            else a.avatar = (byte) Integer.parseInt(value);
        } else {
            if (!value.matches("[A-Za-z0-9]{6,15}")) fail = "Tên phải nhiều hơn 5 và ít hơn 15 ký tự";
            else if (value.equals(a.name)) fail = "Tên hiển thị không được trùng tên đăng nhập";
            else if (a.editedName) fail = "Bạn đã đặt tên hiển thị rồi";
            else if (taken(value, a)) fail = "Tên hiển thị " + value + " đã được sử dụng";
        }
        int t = type;
        byte status = (byte) (fail == null ? 1 : 0);
        String v = fail == null ? value : fail;
        if (fail == null && type != 0 && type != 2) {
            a.displayName = value;
            a.editedName = true;
            a.questCount[1]++;
        }
        conn.send(45, o -> { o.writeByte(t); o.writeByte(status); o.writeUTF(v); });
        if (fail == null && type != 0 && type != 2) DialogsModule.sendQuest(conn, a, 1);
    }

    boolean taken(String display, Account self) {
        for (Account o : world.accounts.values())
            if (o != self && (o.displayName.equals(display) || o.name.equals(display))) return true;
        return false;
    }

    void viewProfile(Conn conn, String nick) {
        Account a = world.accounts.get(nick);
        if (a == null)
            for (Account o : world.accounts.values()) if (o.displayName.equals(nick)) a = o;
        TablePlayer bot = world.bots.get(nick);
        if (a == null && bot != null) {
            a = new Account(0, bot.name, "", bot.money());
            a.displayName = bot.fullName;
            a.avatar = bot.avatar;
        }
        if (a == null) { message(conn, "Không tìm thấy người chơi " + nick, 0); return; }
        Account found = a;
        conn.send(104, o -> writeDetail(found, o));
    }

    void introduce(Conn conn) {
        String who = conn.account == null ? "" : conn.account.name;
        String link = world.link("/invite/" + who);
        conn.send(-118, o -> { o.writeUTF("Cùng chơi bài với " + who + " nhé!"); o.writeUTF(link); });
    }

    /** 101: a server message; type 0 shows a dialog, any other a toast. Hides the waiting dialog. */
    static void message(Conn conn, String text, int type) {
        conn.send(101, o -> { o.writeUTF(text); o.writeByte(type); });
    }

    /** -103 type 1: a notice for the menu's ticker, pushed to everyone logged in. */
    public static void broadcast(World world, String text) {
        String link = world.link("/notice");
        for (Conn c : world.conns())
            if (c.account != null) c.send(-103, o -> { o.writeByte(1); o.writeUTF(text); o.writeUTF(link); });
    }

    /** 27: a newer version is required (version, download link, description). */
    public static void requireVersion(World world, Conn conn, String version) {
        String link = world.link("/download");
        conn.send(27, o -> { o.writeUTF(version); o.writeUTF(link); o.writeUTF("Phiên bản " + version + " đã có"); });
    }

    /** 41 type 2: the system kicks the player off, then drops the connection. */
    public static void systemKick(Conn conn) {
        conn.send(41, o -> o.writeByte(2));
        conn.close();
    }

    /** 109: the player's balance, read by ListernerServer.onUpdateMoneyMessage. */
    static void money(Conn conn, Account a) {
        a.maxMoney = Math.max(a.maxMoney, a.money);
        conn.send(109, o -> { o.writeUTF(a.name); o.writeInt((int) a.money); });
    }
}
