// Part of the stand-in game server: game choice, rooms, table lists, sitting and leaving, and table requests.
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Lobby and table requests for every game. Each game id has three rooms (ids 1..3) and each room a
 * set of tables built from World.STAKES and SEATS. Game requests of a seated player go to the
 * table's Game.
 */
public class LobbyModule implements Module {
    /** Seat counts of the tables per game id (index = game id). */
    static final int[][] SEATS = {
            {4, 2}, {4, 2}, {5}, {4}, {5, 9}, {5, 9}, {4, 2}, {2}, {5, 9}, {4, 4, 2}, {4}};
    static final String[] ROOM_NAMES = {"Bình dân", "Đại gia", "VIP"};
    private static final String[] BOT_NAMES = {"minhkhoa", "thuylinh", "quanghuy", "baongoc", "ducanh",
            "thanhtam", "hoangnam", "kimchi", "vanlong", "mytien", "tuanvu", "ngoclan"};

    final GameServer server;
    private final World world;
    private final Random random = new Random();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "lobby-timer");
        t.setDaemon(true);
        return t;
    });
    /** Tables by game id, then room id (1..3). */
    private final Map<Integer, Map<Integer, List<Table>>> tables = new HashMap<>();
    private final Map<Conn, Session> sessions = new HashMap<>();
    private int botCount;

    /** Where a connection is: chosen game, room, table (seated or viewing). */
    static class Session {
        int gameId = 1;
        int roomId = 1;
        Table table;
    }

    public LobbyModule(GameServer server) {
        this.server = server;
        this.world = server.world;
        for (int g = 0; g < SEATS.length; g++) {
            Map<Integer, List<Table>> rooms = new HashMap<>();
            for (int r = 1; r <= 3; r++) {
                List<Table> list = new ArrayList<>();
                int id = 1;
                for (int[] s : World.STAKES) {
                    for (int k = 0; k < SEATS[g].length; k++) {
                        int seats = SEATS[g][k];
                        int maxMoney = 0;
                        if (g == 9) maxMoney = k == 0 ? 0 : 1;
                        for (int copy = 0; copy < 2; copy++) {
                            Table t = new Table(this, g, r, id++, seats, s[0], s[1], maxMoney);
                            if (t.buyIn()) t.maxMoney = Table.clip(s[0] * 100L);
                            list.add(t);
                        }
                    }
                }
                rooms.put(r, list);
            }
            tables.put(g, rooms);
        }
    }

    /** Runs work later on the timer thread, inside the world lock. */
    public void later(long ms, Runnable work) {
        timer.schedule(() -> {
            synchronized (world) {
                try {
                    work.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, ms, TimeUnit.MILLISECONDS);
    }

    TablePlayer newBot(Table t) {
        String name;
        do {
            name = BOT_NAMES[random.nextInt(BOT_NAMES.length)] + (10 + random.nextInt(90));
        } while (t.find(name) != null || world.accounts.containsKey(name));
        botCount++;
        TablePlayer bot = new TablePlayer(name, (byte) random.nextInt(15), t.needMoney * 20L);
        if (t.buyIn()) bot.tableMoney = t.maxMoney;
        world.bots.put(name, bot);
        return bot;
    }

    private Session session(Conn c) {
        return sessions.computeIfAbsent(c, k -> new Session());
    }

    private List<Table> room(Session s) {
        return tables.get(s.gameId).get(s.roomId);
    }

    private Table table(int gameId, int roomId, int id) {
        Map<Integer, List<Table>> rooms = tables.get(gameId);
        if (rooms == null || rooms.get(roomId) == null) return null;
        for (Table t : rooms.get(roomId)) if (t.id == id) return t;
        return null;
    }

    @Override
    public boolean handle(Conn conn, byte cmd, DataInputStream in) throws IOException {
        switch (cmd) {
            case 8: case 1: case 2: case 44: case 40: case -112: case 3: case 16: case -100:
            case 114: case 34: case 35: case 24: case 106: case 41: case 66: case 105: case -97:
            case 68: case 25: case 15:
                break;
            default: {
                Session s = sessions.get(conn);
                if (s == null || s.table == null || s.table.game == null) return false;
                TablePlayer p = s.table.find(conn);
                return p != null && s.table.game.handle(p, cmd, in);
            }
        }
        if (conn.account == null) return true;
        Session s = session(conn);
        Table t = s.table;
        TablePlayer me = t == null ? null : t.find(conn);
        switch (cmd) {
            case 8: {
                int g = in.readByte();
                if (g >= 0 && g < SEATS.length) s.gameId = g;
                conn.send(8, o -> {
                    o.writeByte(s.gameId);
                    writeRooms(o, s.gameId);
                });
                break;
            }
            case 1:
                in.readUTF();
                conn.send(1, o -> writeRooms(o, s.gameId));
                break;
            case 2: {
                int r = in.readByte();
                if (r < 1 || r > 3) {
                    conn.send(2, o -> { o.writeShort(-1); o.writeUTF("Phòng không tồn tại"); });
                } else {
                    s.roomId = r;
                    conn.send(2, o -> writeTables(o, s));
                }
                break;
            }
            case 44:
                conn.send(44, o -> writeTables(o, s));
                break;
            case 40: {
                Table v = table(s.gameId, s.roomId, in.readByte() & 0xff);
                if (v == null) {
                    conn.send(3, o -> { o.writeByte(0); o.writeUTF("Bàn không tồn tại"); });
                } else {
                    leave(conn, s, false);
                    s.table = v;
                    v.viewers.add(conn);
                    conn.send(3, o -> v.writeJoinReply(o, null));
                    if (v.playing()) conn.send(-100, o -> v.game.writeTableInfo(o, null));
                }
                break;
            }
            case -112:
                in.readByte();
                autoJoin(conn, s);
                break;
            case 3: {
                int id = in.readShort();
                String pass = readUTFOr(in, "");
                int buy = in.available() >= 4 ? in.readInt() : -1;
                join(conn, s, table(s.gameId, s.roomId, id), pass, buy, false);
                break;
            }
            case 16:
                in.readShort();
                if (t != null) {
                    leave(conn, s, true);
                    conn.send(44, o -> writeTables(o, s));
                }
                break;
            case -100:
                if (t != null && t.playing()) conn.send(-100, o -> t.game.writeTableInfo(o, me));
                break;
            case 114: {
                in.readShort();
                List<Account> free = new ArrayList<>();
                for (Conn c : world.conns()) {
                    if (c == conn || c.account == null) continue;
                    Session o = sessions.get(c);
                    if (o != null && o.table != null && o.table.find(c) != null) continue;
                    free.add(c.account);
                }
                conn.send(114, o -> {
                    o.writeShort(free.size());
                    for (Account a : free) {
                        o.writeUTF(a.name);
                        o.writeInt(Table.clip(a.money));
                        o.writeByte(a.avatar);
                        o.writeUTF(a.displayName == null ? a.name : a.displayName);
                    }
                });
                break;
            }
            case 34: {
                String nick = in.readUTF();
                Conn to = world.online(nick);
                if (t == null || me == null) break;
                if (to == null) {
                    toast(conn, nick + " không trực tuyến");
                    break;
                }
                String from = conn.account.name;
                to.send(34, o -> {
                    o.writeByte(1);
                    o.writeUTF(from);
                    o.writeByte(t.gameId);
                    o.writeShort(t.roomId);
                    o.writeShort(t.id);
                    o.writeInt(t.stake);
                    o.writeInt(t.needMoney);
                    o.writeInt(t.buyIn() ? t.maxMoney : -1);
                });
                toast(conn, "Đã gửi lời mời tới " + nick);
                break;
            }
            case 35: {
                int g = in.readByte();
                int r = in.readShort();
                int id = in.readShort();
                int buy = in.readInt();
                Table to = table(g, r, id);
                if (to == null) {
                    conn.send(3, o -> { o.writeByte(0); o.writeUTF("Bàn không tồn tại"); });
                    break;
                }
                if (t != to) leave(conn, s, false);
                s.gameId = g;
                s.roomId = r;
                conn.send(57, o -> o.writeByte(g));
                join(conn, s, to, "", buy, true);
                break;
            }
            case 24: {
                in.readShort();
                String msg = in.readUTF();
                if (t != null) chat(t, conn.account.name, msg);
                break;
            }
            case 106: {
                String toNick = in.readUTF();
                String msg = in.readUTF();
                String from = conn.account.name;
                Conn to = world.online(toNick);
                if (t != null) chat(t, from, msg);
                if (to != null && (t == null || t.find(to) == null)) to.send(106, o -> { o.writeUTF(from); o.writeUTF(msg); });
                break;
            }
            case 41: {
                String nick = in.readUTF();
                if (me == null || !me.name.equals(t.master)) break;
                TablePlayer k = t.find(nick);
                if (k == null || k == me) break;
                if (t.playing()) {
                    toast(conn, "Không thể mời ra khi bàn đang chơi");
                    break;
                }
                if (k.conn != null) {
                    Session ks = sessions.get(k.conn);
                    k.send(41, o -> o.writeByte(1));
                    toast(k.conn, "Bạn đã bị chủ bàn mời ra khỏi bàn");
                    t.remove(k);
                    if (ks != null) {
                        ks.table = null;
                        k.conn.send(44, o -> writeTables(o, ks));
                    }
                } else {
                    t.remove(k);
                }
                break;
            }
            case 66: {
                in.readShort();
                String pass = in.readUTF();
                if (me == null || !me.name.equals(t.master)) break;
                t.password = pass;
                toast(conn, pass.isEmpty() ? "Đã mở khóa bàn" : "Đã khóa bàn");
                break;
            }
            case 105: {
                int money = in.readInt();
                if (me == null || !me.name.equals(t.master) || t.playing()) break;
                for (int[] st : World.STAKES) {
                    if (st[0] == money) {
                        t.stake = money;
                        t.needMoney = st[1];
                        t.broadcast(105, o -> o.writeInt(money));
                    }
                }
                break;
            }
            case -97: {
                int money = in.readInt();
                if (me == null) break;
                if (t.buyIn() && !t.playing()) {
                    long take = Math.min(Math.min(money, me.money()), Math.max(0, t.maxMoney - me.tableMoney));
                    if (take > 0) {
                        me.addMoney(-take);
                        me.tableMoney += take;
                    }
                }
                List<TablePlayer> one = new ArrayList<>();
                one.add(me);
                t.sendMoney(one);
                break;
            }
            case 68:
                if (me == null || !me.name.equals(t.master) || t.playing()) break;
                t.rule = (byte) (t.rule == 0 ? 1 : 0);
                t.broadcast(68, o -> o.writeByte(t.rule));
                break;
            case 25: {
                in.readShort();
                int ready = in.readByte();
                if (me != null) t.setReady(me, ready != 0);
                break;
            }
            case 15:
                in.readShort();
                if (me != null) t.start(me);
                break;
        }
        return true;
    }

    private static String readUTFOr(DataInputStream in, String dflt) {
        try {
            return in.available() > 0 ? in.readUTF() : dflt;
        } catch (IOException e) {
            return dflt;
        }
    }

    private void toast(Conn c, String text) {
        c.send(101, o -> { o.writeUTF(text); o.writeByte(1); });
    }

    private void chat(Table t, String from, String msg) {
        t.broadcast(24, o -> { o.writeUTF(from); o.writeUTF(msg); o.writeBoolean(false); });
    }

    /** Room list (ListernerServer.onListRoom). */
    private void writeRooms(DataOutputStream o, int gameId) throws IOException {
        o.writeByte(3);
        for (int r = 1; r <= 3; r++) {
            int users = 0;
            for (Table t : tables.get(gameId).get(r)) users += t.players().size();
            int[] st = World.STAKES[Math.min((r - 1) * 2, World.STAKES.length - 1)];
            o.writeUTF(ROOM_NAMES[r - 1]);
            o.writeByte(r);
            o.writeInt(st[0]);
            o.writeInt(st[1]);
            o.writeShort(users);
            o.writeByte(r);
        }
    }

    /** Table list (onListTable / onUpdateRoom): short count, then one row per table. */
    private void writeTables(DataOutputStream o, Session s) throws IOException {
        List<Table> list = room(s);
        o.writeShort(list.size());
        for (Table t : list) t.writeListRow(o);
    }

    private void join(Conn conn, Session s, Table t, String pass, int buy, boolean invited) {
        Account a = conn.account;
        String fail = null;
        if (t == null) fail = "Bàn không tồn tại";
        else if (t.find(conn) != null) fail = null;
        else if (!invited && !t.password.isEmpty() && !t.password.equals(pass)) fail = "Bàn đã khóa, sai mật khẩu";
        else if (a.money < t.needMoney) fail = "Bạn cần có ít nhất " + t.needMoney + " để vào bàn";
        else if (!t.makeRoom()) fail = "Bàn đã đủ người";
        if (fail != null) {
            String f = fail;
            conn.send(3, o -> { o.writeByte(0); o.writeUTF(f); });
            return;
        }
        if (s.table != null && s.table != t) leave(conn, s, false);
        s.table = t;
        t.viewers.remove(conn);
        TablePlayer me = t.find(conn);
        if (me == null) {
            me = new TablePlayer(conn, a);
            if (t.buyIn()) {
                long want = buy > 0 ? buy : Math.min(a.money, t.maxMoney);
                long take = Math.max(Math.min(want, Math.min(a.money, t.maxMoney)), 0);
                a.money -= take;
                me.tableMoney = take;
            }
            t.seat(me);
        }
        TablePlayer mine = me;
        conn.send(3, o -> t.writeJoinReply(o, mine));
        // stand-in players sit after the join reply, so their seat pushes reach the new stage
        t.addBots();
        t.sendReadyList();
        if (t.playing()) conn.send(-100, o -> t.game.writeTableInfo(o, mine));
        t.maybeAutoStart();
    }

    /** Takes the connection off its table (seat or viewers); tells the table (16) when seated. */
    private void leave(Conn conn, Session s, boolean notifySelf) {
        Table t = s.table;
        if (t == null) return;
        s.table = null;
        if (t.viewers.remove(conn)) {
            if (notifySelf) {
                String m = t.master == null ? "" : t.master;
                String n = conn.account.name;
                conn.send(16, o -> { o.writeShort(t.id); o.writeUTF(m); o.writeUTF(n); });
            }
            return;
        }
        TablePlayer p = t.find(conn);
        if (p == null) return;
        // a player moving to another table is not told (its own 16 would change its screen)
        t.remove(p, notifySelf);
    }

    /** Quick play: a table of the room with users and a free seat first, else an empty one, else any with room. */
    private void autoJoin(Conn conn, Session s) {
        Account a = conn.account;
        Table best = null;
        int bestScore = -1;
        for (Table t : room(s)) {
            if (a.money < t.needMoney || !t.password.isEmpty()) continue;
            int score;
            if (t.humans() > 0 && t.freeSeat() >= 0) score = 3;
            else if (t.humans() == 0) score = 2;
            else if (!t.playing() && t.humans() < t.maxUser) score = 1;
            else continue;
            // the highest stake the player can afford comfortably
            if (score > bestScore || (score == bestScore && t.needMoney > best.needMoney && a.money >= t.needMoney * 5L)) {
                best = t;
                bestScore = score;
            }
        }
        if (best == null) {
            conn.send(3, o -> { o.writeByte(0); o.writeUTF("Không tìm được bàn phù hợp"); });
            return;
        }
        join(conn, s, best, "", -1, false);
    }

    @Override
    public void onClose(Conn conn) {
        Session s = sessions.remove(conn);
        if (s == null || s.table == null) return;
        Table t = s.table;
        t.viewers.remove(conn);
        TablePlayer p = t.find(conn);
        if (p != null) t.remove(p);
    }
}
