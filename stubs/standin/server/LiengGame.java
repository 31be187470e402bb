// Part of the stand-in game server: Lieng (game id 5, buy-in, 5 and 9 seats), three cards and one betting round.
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lieng as the stage plays it (LiengStage5 on CasinoToStage, XiToHandler): everyone puts the
 * stake in (the stage shows it as each player's chip), three cards each from 52, then one betting
 * round in seat order. Turn (22): nick, int amount to call. Moves: check or call (60, short),
 * raise (59: int type, int raise above the call), fold (48, short); replies 60 (int put in,
 * nick), 59 (int pot, int raise, int put in, nick) and 48 (nick), each followed by the next nick
 * and its amount to call ("" when the betting is over). A raise is at least twice the stake or
 * the last raise, at most what the player has (all-in). Showdown: the hands (32), the winners
 * (-101) and the result (33). Hands as the stage names them: SAP (three of a kind, ace high) >
 * LIENG (three in sequence, Q-K-A the highest, A-2-3 the lowest) > ANH (three face cards) >
 * points (sum mod 10, faces count 0); equal hands go by their best card (number, ace high, then
 * suit). The pot is split in layers by what each player put in (all-in side pots).
 */
public class LiengGame extends ThreeCardGame {
    private final Map<TablePlayer, int[]> hands = new HashMap<>();
    /** What each player has put in this round. */
    private final Map<TablePlayer, Long> put = new HashMap<>();
    private final Set<TablePlayer> folded = new HashSet<>();
    /** Players who acted since the last raise. */
    private final Set<TablePlayer> acted = new HashSet<>();
    private final Set<TablePlayer> raised = new HashSet<>();
    private long minRaise;
    /** Money put in by players who left the table. */
    private long dead;
    private TablePlayer lastWinner;

    public LiengGame(Table table) {
        super(table);
    }

    /** Number with the ace high: 2..13, ace 14. */
    static int high(int c) {
        return number(c) == 1 ? 14 : number(c);
    }

    /** Hand kind: 3 sap, 2 lieng, 1 anh, 0 points. */
    static int kind(int[] c) {
        int a = number(c[0]), b = number(c[1]), d = number(c[2]);
        if (a == b && b == d) return 3;
        int[] n = {a, b, d};
        java.util.Arrays.sort(n);
        if ((n[1] == n[0] + 1 && n[2] == n[1] + 1) || (n[0] == 1 && n[1] == 12 && n[2] == 13)) return 2;
        if (a > 10 && b > 10 && d > 10) return 1;
        return 0;
    }

    static int points(int[] c) {
        int sum = 0;
        for (int x : c) sum += number(x) > 10 ? 0 : number(x);
        return sum % 10;
    }

    /** Orders hands; no two hands of one deck are equal. */
    static long strength(int[] c) {
        int k = kind(c);
        int best = 0;
        for (int x : c) best = Math.max(best, high(x) * 4 + suitRank(x));
        long main;
        if (k == 3) main = high(c[0]);
        else if (k == 2) {
            int[] n = {number(c[0]), number(c[1]), number(c[2])};
            java.util.Arrays.sort(n);
            main = n[0] == 1 && n[1] == 2 ? 3 : n[0] == 1 ? 14 : n[2];
            if (n[0] == 1 && n[1] == 2) best = 0;
        } else if (k == 1) main = 0;
        else main = points(c);
        return k * 10_000L + main * 100 + best;
    }

    private long putIn(TablePlayer p) {
        return put.getOrDefault(p, 0L);
    }

    private long remaining(TablePlayer p) {
        return p.tableMoney - putIn(p);
    }

    private long top() {
        long m = 0;
        for (long v : put.values()) m = Math.max(m, v);
        return m;
    }

    private long pot() {
        long s = dead;
        for (long v : put.values()) s += v;
        return s;
    }

    long toCall(TablePlayer p) {
        return p == null ? 0 : Math.max(0, Math.min(top() - putIn(p), remaining(p)));
    }

    private List<TablePlayer> active() {
        List<TablePlayer> list = new ArrayList<>();
        for (TablePlayer p : playing) if (!folded.contains(p)) list.add(p);
        return list;
    }

    @Override
    protected void onStart() {
        hands.clear();
        put.clear();
        folded.clear();
        acted.clear();
        raised.clear();
        dead = 0;
        minRaise = 2L * table.stake;
        List<Integer> deck = shuffledDeck(52);
        int k = 0;
        for (TablePlayer p : playing) {
            hands.put(p, new int[]{deck.get(k), deck.get(k + 1), deck.get(k + 2)});
            k += 3;
            put.put(p, Math.min((long) table.stake, p.tableMoney));
        }
        for (TablePlayer p : playing) sendStart(p, hands.get(p));
        sendStartToWatchers();
        TablePlayer before = lastWinner != null && playing.contains(lastWinner) ? lastWinner : playing.get(playing.size() - 1);
        TablePlayer first = next(before);
        if (first == null) showdown();
        else giveTurn(first);
    }

    /** Turn (22) with the amount to call, and the turn timer. */
    private void giveTurn(TablePlayer p) {
        long call = toCall(p);
        table.broadcast(22, o -> {
            o.writeUTF(p.name);
            o.writeInt((int) call);
        });
        setTurn(p);
    }

    /** The next player who still has to act after p, or null when the betting is over. */
    private TablePlayer next(TablePlayer p) {
        if (active().size() < 2) return null;
        TablePlayer q = p;
        for (int i = 0; i < playing.size(); i++) {
            q = nextAfter(q);
            if (q == null) return null;
            if (folded.contains(q) || remaining(q) <= 0) continue;
            if (!acted.contains(q) || putIn(q) < top()) return q;
        }
        return null;
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (cmd == 60) {
            if (in.available() >= 2) in.readShort();
            call(p);
            return true;
        }
        if (cmd == 59) {
            if (in.available() >= 4) in.readInt(); // the type, -99
            int money = in.available() >= 4 ? in.readInt() : 0;
            raise(p, money);
            return true;
        }
        if (cmd == 48) {
            if (in.available() >= 2) in.readShort();
            fold(p);
            return true;
        }
        return false;
    }

    /** Check (nothing to call) or call, all-in when p has less. */
    void call(TablePlayer p) {
        if (!running || p != turn) return;
        long amount = toCall(p);
        put.merge(p, amount, Long::sum);
        acted.add(p);
        TablePlayer n = next(p);
        long nCall = toCall(n);
        table.broadcast(60, o -> {
            o.writeInt((int) amount);
            o.writeUTF(p.name);
            o.writeUTF(n == null ? "" : n.name);
            o.writeInt((int) nCall);
        });
        after(n);
    }

    /** Raise by money above the call (clamped to the least raise and to what p has). */
    void raise(TablePlayer p, long money) {
        if (!running || p != turn) return;
        long call = top() - putIn(p);
        long room = remaining(p) - call;
        if (room <= 0) {
            call(p);
            return;
        }
        long raise = Math.min(Math.max(money, Math.min(minRaise, room)), room);
        long amount = call + raise;
        put.merge(p, amount, Long::sum);
        minRaise = Math.max(minRaise, raise);
        acted.clear();
        acted.add(p);
        raised.add(p);
        TablePlayer n = next(p);
        long nCall = toCall(n);
        long pot = pot();
        table.broadcast(59, o -> {
            o.writeInt((int) pot);
            o.writeInt((int) raise);
            o.writeInt((int) amount);
            o.writeUTF(p.name);
            o.writeUTF(n == null ? "" : n.name);
            o.writeInt((int) nCall);
        });
        after(n);
    }

    void fold(TablePlayer p) {
        if (!running || p != turn) return;
        folded.add(p);
        TablePlayer n = next(p);
        long nCall = toCall(n);
        table.broadcast(48, o -> {
            o.writeUTF(p.name);
            o.writeUTF(n == null ? "" : n.name);
            o.writeInt((int) nCall);
        });
        after(n);
    }

    private void after(TablePlayer n) {
        if (n == null) showdown();
        else setTurn(n);
    }

    /** Shows the hands left in, pays each layer of the pot to its best hand and ends the round. */
    private void showdown() {
        List<TablePlayer> in = active();
        if (in.size() > 1) for (TablePlayer p : in) showCards(p, hands.get(p));
        in.sort((a, b) -> Long.compare(strength(hands.get(b)), strength(hands.get(a))));
        Map<TablePlayer, Long> won = new HashMap<>();
        List<Long> levels = new ArrayList<>();
        for (TablePlayer p : in) if (!levels.contains(putIn(p))) levels.add(putIn(p));
        levels.sort(Long::compare);
        long prev = 0;
        for (long level : levels) {
            long layer = 0;
            for (long v : put.values()) layer += Math.max(0, Math.min(v, level) - Math.min(v, prev));
            for (TablePlayer p : in) {
                if (putIn(p) >= level) {
                    won.merge(p, layer, Long::sum);
                    break;
                }
            }
            prev = level;
        }
        long rest = dead;
        for (long v : put.values()) rest += Math.max(0, v - prev);
        won.merge(in.get(0), rest, Long::sum);
        lastWinner = in.get(0);

        List<TablePlayer> winners = new ArrayList<>();
        for (TablePlayer p : in) if (won.getOrDefault(p, 0L) > 0) winners.add(p);
        table.broadcast(-101, o -> {
            o.writeByte(winners.size());
            for (int i = 0; i < winners.size(); i++) {
                TablePlayer p = winners.get(i);
                int[] c = hands.get(p);
                o.writeUTF(p.name);
                o.writeInt((int) (long) won.get(p));
                o.writeByte(1);
                o.writeByte(kind(c));
                // only the first entry carries cards: the client compares five cards of later ones
                boolean cards = i == 0 && in.size() > 1;
                o.writeByte(cards ? c.length : 0);
                if (cards) for (int x : c) o.writeByte(x);
            }
        });
        for (TablePlayer p : playing) delta.put(p, won.getOrDefault(p, 0L) - putIn(p));
        List<TablePlayer> order = new ArrayList<>(playing);
        order.sort((a, b) -> Long.compare(delta.get(b), delta.get(a)));
        int[] ranks = new int[order.size()];
        for (int i = 0; i < ranks.length; i++) ranks[i] = delta.get(order.get(i)) > 0 ? 1 : 2;
        finish(order, ranks);
    }

    /**
     * p left mid-round (off its seat, its table money back in the account): what it put in stays
     * in the pot and is taken from the account.
     */
    @Override
    public void onLeave(TablePlayer p) {
        if (!playing.contains(p)) return;
        boolean hadTurn = p == turn;
        long in = putIn(p);
        p.addMoney(-in);
        dead += in;
        put.remove(p);
        playing.remove(p);
        folded.remove(p);
        acted.remove(p);
        if (active().size() < 2) {
            showdown();
        } else if (hadTurn) {
            TablePlayer n = next(p);
            if (n == null) showdown();
            else giveTurn(n);
        }
    }

    @Override
    protected void writePlayerInfo(DataOutputStream o, TablePlayer p) throws IOException {
        o.writeUTF(p.name);
        o.writeByte(folded.contains(p) ? 0 : 1);
        o.writeInt((int) putIn(p));
    }

    @Override
    protected void timeout(TablePlayer p) {
        if (toCall(p) == 0) call(p);
        else fold(p);
    }

    /**
     * A stand-in player's plain rule: with SAP, LIENG or ANH it raises once (the least raise); it
     * checks when there is nothing to call; it calls with five points or more or when the call is
     * at most two stakes; else it folds.
     */
    @Override
    protected void botMove(TablePlayer bot) {
        int[] c = hands.get(bot);
        long call = toCall(bot);
        if (kind(c) >= 1 && !raised.contains(bot) && remaining(bot) > call) {
            raise(bot, minRaise);
        } else if (call == 0 || points(c) >= 5 || kind(c) >= 1 || call <= 2L * table.stake) {
            call(bot);
        } else {
            fold(bot);
        }
    }
}
