// Part of the stand-in game server: the Slot (a 3x3 grid of symbols 0..5 and 20 lines).
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid is sent as rows (row 0 on top), as ThreeRow draws it. A chosen line wins when its three
 * symbols match: symbol 0 takes the pot, the others pay PAY[symbol] times the bet per line.
 */
class Slot {
    static final int[] BETS = {20, 100, 200, 1000};
    static final int[] WEIGHT = {1, 3, 4, 5, 6, 7};
    static final int[] PAY = {0, 50, 20, 10, 5, 3};
    /** Each line: the row it takes in columns 0, 1 and 2. */
    static final int[][] LINES = lines();

    final MiniGameModule module;
    final long[] pots = new long[BETS.length];
    final List<MiniGameModule.Play> plays = new ArrayList<>();
    long matchId = 1;

    Slot(MiniGameModule module) {
        this.module = module;
        for (int i = 0; i < BETS.length; i++) pots[i] = base(i);
    }

    static long base(int typeBet) {
        return BETS[typeBet] * 5000L;
    }

    /** The three rows and two diagonals first, then the other row paths in order, 20 in all. */
    static int[][] lines() {
        List<int[]> list = new ArrayList<>();
        int[][] first = {{1, 1, 1}, {0, 0, 0}, {2, 2, 2}, {0, 1, 2}, {2, 1, 0}};
        for (int[] l : first) list.add(l);
        for (int a = 0; a < 3 && list.size() < 20; a++)
            for (int b = 0; b < 3 && list.size() < 20; b++)
                for (int c = 0; c < 3 && list.size() < 20; c++) {
                    boolean known = false;
                    for (int[] l : list) known |= l[0] == a && l[1] == b && l[2] == c;
                    if (!known) list.add(new int[]{a, b, c});
                }
        return list.toArray(new int[0][]);
    }

    void info(Conn conn) {
        conn.send(-68, out -> {
            out.writeByte(pots.length);
            for (long p : pots) out.writeInt(MiniGameModule.toInt(p));
        });
    }

    private int symbol() {
        int total = 0;
        for (int w : WEIGHT) total += w;
        int r = module.random.nextInt(total);
        int s = 0;
        while (r >= WEIGHT[s]) r -= WEIGHT[s++];
        return s;
    }

    void spin(Conn conn, byte typeBet, byte[] lines) {
        Account acc = conn.account;
        String error = null;
        boolean[] chosen = new boolean[LINES.length];
        int count = 0;
        for (byte l : lines) {
            if (l < 0 || l >= LINES.length || chosen[l]) {
                error = "Dòng cược không hợp lệ!";
                break;
            }
            chosen[l] = true;
            count++;
        }
        if (acc == null) error = "Bạn chưa đăng nhập!";
        else if (typeBet < 0 || typeBet >= BETS.length) error = "Mức cược không hợp lệ!";
        else if (count == 0 && error == null) error = "Bạn phải chọn ít nhất 1 dòng để quay!";
        else if (error == null && acc.money < (long) BETS[typeBet] * count) error = "Bạn không đủ tiền để quay!";
        if (error != null) {
            String e = error;
            conn.send(-2, out -> { out.writeByte(-1); out.writeUTF(e); });
            return;
        }
        int bet = BETS[typeBet];
        int stake = bet * count;
        acc.money -= stake;
        acc.questCount[3]++;
        DialogsModule.sendQuest(conn, acc, 3);
        pots[typeBet] += stake / 50;

        byte[][] grid = new byte[3][3];
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++) grid[r][c] = (byte) symbol();

        long win = 0;
        boolean jackpot = false;
        List<Byte> lineWin = new ArrayList<>();
        for (byte l : lines) {
            int[] rows = LINES[l];
            int s = grid[rows[0]][0];
            if (grid[rows[1]][1] != s || grid[rows[2]][2] != s) continue;
            lineWin.add(l);
            if (s == 0) {
                jackpot = true;
                win += pots[typeBet];
                pots[typeBet] = base(typeBet);
            } else {
                win += (long) bet * PAY[s];
            }
        }
        acc.money += win;
        int w = MiniGameModule.toInt(win);
        MiniGameModule.keep(plays, new MiniGameModule.Play(acc.name, stake, w, null));
        long id = matchId++;
        byte cardType = (byte) (jackpot ? 9 : w > 0 ? 1 : 0);
        String mess = jackpot ? "Nổ hũ! +" + w : w > 0 ? "Thắng " + lineWin.size() + " dòng +" + w
                : "Chúc bạn may mắn lần sau!";
        conn.send(-2, out -> {
            out.writeByte(1);
            out.writeByte(typeBet);
            out.writeLong(id);
            out.writeByte(grid.length);
            for (byte[] row : grid) {
                out.writeByte(row.length);
                out.write(row);
            }
            out.writeByte(lineWin.size());
            for (byte l : lineWin) out.writeByte(l);
            out.writeByte(cardType);
            out.writeInt(w);
            out.writeInt(MiniGameModule.toInt(acc.money));
            out.writeUTF(mess);
        });
        MiniGameModule.pushMoney(conn);
    }

    void top(Conn conn) {
        List<MiniGameModule.Play> top = MiniGameModule.topWins(plays);
        conn.send(-65, out -> {
            out.writeByte(top.size());
            for (MiniGameModule.Play p : top) {
                out.writeUTF(p.name);
                out.writeInt(p.bet);
                out.writeInt(p.win);
                out.writeUTF(p.time);
            }
        });
    }
}
