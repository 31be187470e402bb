// Part of the stand-in game server: the mini games (Tai Xiu, Mini Poker, Slot, lucky wheel).
package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Requests: 26 Tai Xiu info, 23 Tai Xiu bet, 37 Tai Xiu top; 47 Mini Poker info, 43 spin, 56 top;
 * -68 Slot info, -2 spin, -65 top; 102 wheel info, 64 wheel spin. Pushes: 13 Tai Xiu session start,
 * 18 dice result, 42 Tai Xiu win/lose alert, 109 money update, -113 wheel spin count.
 */
public class MiniGameModule implements Module {
    static final int CMD_UPDATE_MONEY = 109;
    static final int CMD_UPDATE_NUM_QS = -113;

    /** One finished play, kept for the leaderboards. */
    static class Play {
        final String name;
        final int bet;
        final int win;
        final String time;
        final byte[] cards;

        Play(String name, int bet, int win, byte[] cards) {
            this.name = name;
            this.bet = bet;
            this.win = win;
            this.time = now();
            this.cards = cards;
        }
    }

    // the wheel's 12 slots (ids 1..12): prize type 0 nothing, 1 extra spins, 2 money
    static final byte[] WHEEL_TYPE = {2, 0, 2, 1, 2, 0, 2, 2, 0, 1, 2, 2};
    static final int[] WHEEL_VALUE = {1000, 0, 5000, 1, 2000, 0, 10000, 50000, 0, 1, 20000, 100000};
    static final int[] WHEEL_WEIGHT = {20, 20, 10, 8, 15, 20, 6, 2, 20, 8, 4, 1};

    final GameServer server;
    final Random random = new Random();
    final TaiXiu taiXiu;
    final MiniPoker miniPoker;
    final Slot slot;

    public MiniGameModule(GameServer server) {
        this(server, 40000, 15000);
    }

    /** betMillis and waitMillis set the Tai Xiu session clock. */
    public MiniGameModule(GameServer server, long betMillis, long waitMillis) {
        this.server = server;
        this.taiXiu = new TaiXiu(this, betMillis, waitMillis);
        this.miniPoker = new MiniPoker(this);
        this.slot = new Slot(this);
    }

    @Override
    public boolean handle(Conn conn, byte cmd, DataInputStream in) throws IOException {
        switch (cmd) {
            case 26: taiXiu.info(conn); return true;
            case 23: taiXiu.bet(conn, in.readByte(), in.readInt()); return true;
            case 37: taiXiu.top(conn); return true;
            case 47: miniPoker.info(conn); return true;
            case 43: miniPoker.spin(conn, in.readByte()); return true;
            case 56: miniPoker.top(conn); return true;
            case -68: slot.info(conn); return true;
            case -2: {
                byte typeBet = in.readByte();
                byte[] lines = new byte[in.readUnsignedByte()];
                in.readFully(lines);
                slot.spin(conn, typeBet, lines);
                return true;
            }
            case -65: slot.top(conn); return true;
            case 102: wheelInfo(conn); return true;
            case 64: wheelSpin(conn); return true;
            default: return false;
        }
    }

    @Override
    public void onClose(Conn conn) {
        taiXiu.viewers.remove(conn);
    }

    /** Spins of the lucky wheel the account has left, as the profile shows them. */
    public int spinsLeft(Account account) {
        return account.spins;
    }

    private void wheelInfo(Conn conn) {
        // No wheel picture link: an empty link keeps the client's own image and dials nothing.
        conn.send(102, out -> out.writeUTF(""));
        if (conn.account != null) pushSpins(conn);
    }

    private void wheelSpin(Conn conn) {
        Account acc = conn.account;
        if (acc == null) {
            conn.send(64, out -> { out.writeByte(-1); out.writeUTF("Bạn chưa đăng nhập!"); });
            return;
        }
        int left = spinsLeft(acc);
        if (left <= 0) {
            conn.send(64, out -> { out.writeByte(-1); out.writeUTF("Bạn đã hết lượt quay!"); });
            return;
        }
        left--;
        int total = 0;
        for (int w : WHEEL_WEIGHT) total += w;
        int r = random.nextInt(total);
        int slotIndex = 0;
        while (r >= WHEEL_WEIGHT[slotIndex]) r -= WHEEL_WEIGHT[slotIndex++];
        byte type = WHEEL_TYPE[slotIndex];
        int value = WHEEL_VALUE[slotIndex];
        String name;
        if (type == 2) {
            acc.money += value;
            name = value + " xu";
        } else if (type == 1) {
            left += value;
            name = "Thêm " + value + " lượt quay";
        } else {
            name = "Chúc bạn may mắn lần sau";
        }
        acc.spins = left;
        final int id = slotIndex + 1;
        conn.send(64, out -> {
            out.writeByte(1);
            out.writeByte(id);
            out.writeUTF(name);
            out.writeByte(type);
            if (type == 1 || type == 2) out.writeInt(value);
        });
        pushSpins(conn);
        if (type == 2) pushMoney(conn);
    }

    private void pushSpins(Conn conn) {
        int left = Math.min(127, spinsLeft(conn.account));
        conn.send(CMD_UPDATE_NUM_QS, out -> out.writeByte(left));
    }

    /** Tells the client its balance (read by onUpdateMoneyMessage: name, then int money). */
    static void pushMoney(Conn conn) {
        if (conn == null || conn.account == null) return;
        Account acc = conn.account;
        conn.send(CMD_UPDATE_MONEY, out -> {
            out.writeUTF(acc.name);
            out.writeInt(toInt(acc.money));
        });
    }

    static int toInt(long v) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, v));
    }

    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    /** The biggest wins first, at most ten. */
    static List<Play> topWins(List<Play> plays) {
        List<Play> wins = new ArrayList<>();
        for (Play p : plays) if (p.win > 0) wins.add(p);
        wins.sort((a, b) -> Integer.compare(b.win, a.win));
        return wins.size() > 10 ? new ArrayList<>(wins.subList(0, 10)) : wins;
    }

    static void keep(List<Play> plays, Play p) {
        plays.add(p);
        if (plays.size() > 500) plays.remove(0);
    }
}
