// Part of the stand-in game server: the Tai Xiu sessions (betting, dice, payouts, top winners).
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A session runs betMillis of betting, then the dice are rolled, winners are paid twice their
 * stake, and waitMillis later the next session starts. Tai (type 1) is a total of 11 or more.
 */
class TaiXiu {
    static class Bet {
        final Account account;
        long tai, xiu;

        Bet(Account account) {
            this.account = account;
        }
    }

    final MiniGameModule module;
    final long betMillis, waitMillis;
    int sessionId = 1;
    boolean betting = true;
    long deadline;
    /** This session's bets (kept through the wait after it, so the info still shows them). */
    final Map<String, Bet> bets = new LinkedHashMap<>();
    /** Dice of the last finished session, null before the first one. */
    byte[] dice;
    /** 1 Tai, 0 Xiu, oldest first, at most 20. */
    final List<Byte> history = new ArrayList<>();
    /** Total won per player, for the top list. */
    final Map<String, Long> winnings = new HashMap<>();
    /** Connections that asked for the info lately, with the time they last asked. */
    final Map<Conn, Long> viewers = new HashMap<>();

    TaiXiu(MiniGameModule module, long betMillis, long waitMillis) {
        this.module = module;
        this.betMillis = betMillis;
        this.waitMillis = waitMillis;
        this.deadline = System.currentTimeMillis() + betMillis;
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "taixiu-clock");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(() -> {
            synchronized (module.server.world) {
                try {
                    tick(System.currentTimeMillis());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 200, 200, TimeUnit.MILLISECONDS);
    }

    void tick(long now) {
        if (now < deadline) return;
        if (betting) finish(now);
        else startNext(now);
    }

    private List<Conn> loggedIn() {
        List<Conn> list = new ArrayList<>();
        for (Conn c : module.server.world.conns()) if (c.account != null) list.add(c);
        return list;
    }

    private void finish(long now) {
        betting = false;
        deadline = now + waitMillis;
        byte[] d = new byte[3];
        for (int i = 0; i < 3; i++) d[i] = (byte) (1 + module.random.nextInt(6));
        dice = d;
        boolean tai = d[0] + d[1] + d[2] >= 11;
        history.add((byte) (tai ? 1 : 0));
        if (history.size() > 20) history.remove(0);

        long[] sums = totals();
        for (Conn c : loggedIn()) {
            c.send(18, out -> {
                out.writeByte(1);
                out.write(d);
                out.writeInt(MiniGameModule.toInt(sums[0]));
                out.writeInt(MiniGameModule.toInt(sums[1]));
                out.writeInt((int) sums[2]);
                out.writeInt((int) sums[3]);
            });
        }
        String result = "Phiên #" + sessionId + ": " + (tai ? "Tài" : "Xỉu") + " (" + d[0] + "-" + d[1] + "-"
                + d[2] + " = " + (d[0] + d[1] + d[2]) + ")";
        for (Bet b : bets.values()) {
            long stake = b.tai + b.xiu;
            long won = tai ? b.tai : b.xiu;
            long payout = 2 * won;
            b.account.money += payout;
            if (won > 0) winnings.merge(b.account.name, won, Long::sum);
            Conn c = module.server.world.online(b.account.name);
            if (c == null) continue;
            boolean win = payout > 0;
            c.send(42, out -> {
                out.writeByte(win ? 1 : 0);
                out.writeUTF(result + (win ? ". Bạn thắng " + won : ". Bạn thua " + stake));
                out.writeInt(MiniGameModule.toInt(stake));
                out.writeInt(MiniGameModule.toInt(win ? payout : 0));
            });
            if (win) MiniGameModule.pushMoney(c);
        }
    }

    private void startNext(long now) {
        sessionId++;
        bets.clear();
        betting = true;
        deadline = now + betMillis;
        int rise = (int) betMillis;
        for (Conn c : loggedIn()) c.send(13, out -> out.writeInt(rise));
    }

    /** Tai total, Xiu total, players on Tai, players on Xiu. */
    private long[] totals() {
        long[] s = new long[4];
        for (Bet b : bets.values()) {
            s[0] += b.tai;
            s[1] += b.xiu;
            if (b.tai > 0) s[2]++;
            if (b.xiu > 0) s[3]++;
        }
        return s;
    }

    void info(Conn conn) {
        viewers.put(conn, System.currentTimeMillis());
        sendInfo(conn);
    }

    private void sendInfo(Conn conn) {
        Bet mine = conn.account == null ? null : bets.get(conn.account.name);
        long[] s = totals();
        long left = Math.max(0, deadline - System.currentTimeMillis());
        byte[] faces = !betting && dice != null ? dice : new byte[3];
        byte[] hist = new byte[history.size()];
        for (int i = 0; i < hist.length; i++) hist[i] = history.get(i);
        conn.send(26, out -> {
            out.writeInt(mine == null ? 0 : MiniGameModule.toInt(mine.tai));
            out.writeInt(mine == null ? 0 : MiniGameModule.toInt(mine.xiu));
            out.writeInt(MiniGameModule.toInt(s[0]));
            out.writeInt(MiniGameModule.toInt(s[1]));
            out.writeInt((int) s[2]);
            out.writeInt((int) s[3]);
            out.write(faces);
            out.writeInt(betting ? (int) left : 0);
            out.writeInt(betting ? 0 : (int) left);
            out.writeByte(hist.length);
            out.write(hist);
            out.writeInt(sessionId);
        });
    }

    void bet(Conn conn, byte type, int money) {
        Account acc = conn.account;
        String error = null;
        if (acc == null) error = "Bạn chưa đăng nhập!";
        else if (!betting) error = "Đã hết thời gian đặt cược, xin chờ phiên sau!";
        else if (type != 0 && type != 1) error = "Cửa cược không hợp lệ!";
        else if (money <= 0) error = "Số tiền cược không hợp lệ!";
        else if (money > acc.money) error = "Bạn không đủ tiền để đặt cược!";
        else {
            Bet b = bets.get(acc.name);
            if (b != null && (type == 1 ? b.xiu : b.tai) > 0) error = "Bạn chỉ được đặt một cửa trong một phiên!";
        }
        if (error != null) {
            String e = error;
            conn.send(23, out -> { out.writeByte(-1); out.writeUTF(e); });
            return;
        }
        Bet b = bets.computeIfAbsent(acc.name, k -> new Bet(acc));
        if (type == 1) b.tai += money;
        else b.xiu += money;
        acc.money -= money;
        acc.questCount[4]++;
        DialogsModule.sendQuest(conn, acc, 4);
        conn.send(23, out -> {
            out.writeByte(1);
            out.writeByte(type);
            out.writeInt(money);
            out.writeInt(MiniGameModule.toInt(acc.money));
        });
        MiniGameModule.pushMoney(conn);
        // the new totals go to everyone watching the table (asked for the info in the last 5 s)
        long now = System.currentTimeMillis();
        for (Map.Entry<Conn, Long> v : new ArrayList<>(viewers.entrySet())) {
            if (now - v.getValue() <= 5000) sendInfo(v.getKey());
        }
    }

    void top(Conn conn) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(winnings.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        if (list.size() > 10) list = list.subList(0, 10);
        List<Map.Entry<String, Long>> top = list;
        conn.send(37, out -> {
            out.writeByte(top.size());
            for (Map.Entry<String, Long> e : top) {
                out.writeUTF(e.getKey());
                out.writeInt(MiniGameModule.toInt(e.getValue()));
            }
        });
    }
}
