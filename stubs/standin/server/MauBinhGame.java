// Part of the stand-in game server: Mau Binh (game id 3) and fast Mau Binh (game id 10).
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mau Binh. Card ids as the client decodes them (utils/PokerCard): rank index id % 13 with 0 = three
 * ... 10 = king, 11 = ace, 12 = two; suit id / 13. Each player gets 13 cards and arranges them within
 * the sort time (sent as one byte after the nicks of the start reply) into chi 1 (5 cards), chi 2 (5)
 * and chi 3 (3), sent as -91 (int 13, the cards in that order). A hand is binh lung when a later chi
 * beats an earlier one, judged as the client judges it (PokerCard.isBiggerArray). Special hands
 * (thang trang, -89 with the client's type 1..6) win outright against ordinary hands. Ordinary,
 * not-lung hands compare chi by chi between each pair; the chi winner takes the stake times the chi
 * value of its cards (bonus chi for four of a kind / straight flush in chi 1 and 2, full house in
 * chi 2, three of a kind in chi 3), and a player who wins all three chi against another takes as
 * much again (sap ba chi, -90 chi 4). A lung hand pays six chi to every ordinary hand (-90 chi 5).
 * Game 3 reveals chi by chi (-90 chi 1..3, two seconds apart); fast Mau Binh (10) has a shorter sort
 * time and sends the three chi at once (-71) and shows every hand (32) before the result.
 */
public class MauBinhGame extends Game {
    /** Chi won by a special hand of the client's thang trang type 1..6 (index). */
    static final int[] SPECIAL_CHI = {0, 6, 6, 6, 6, 12, 24};
    static final int LUNG_CHI = 6;

    private final boolean fast;
    private final Map<TablePlayer, int[]> dealt = new HashMap<>();
    /** Submitted (or auto) arrangement: 13 cards, chi 1 = 0..4, chi 2 = 5..9, chi 3 = 10..12. */
    private final Map<TablePlayer, int[]> arranged = new HashMap<>();
    private boolean resolving;
    private int roundToken;
    private long sortStart;

    public MauBinhGame(Table table) {
        super(table);
        this.fast = table.gameId == 10;
    }

    /** The sort time in seconds (also the join reply's turn time). */
    @Override
    public int turnSeconds() {
        return fast ? 30 : 60;
    }

    // ---- cards as the client reads them ----

    /** PokerCard.getValue: 1 = ace, 2 .. 13 = king. */
    static int value(int id) {
        int r = id % 13;
        return r == 11 ? 1 : r == 12 ? 2 : r + 3;
    }

    /** Value with the ace high (14). */
    static int hi(int id) {
        int v = value(id);
        return v == 1 ? 14 : v;
    }

    static int suit(int id) {
        return id / 13;
    }

    /** High to low, aces first (PokerCard.sortCaoThap). */
    static int[] desc(int[] cards) {
        Integer[] b = new Integer[cards.length];
        for (int i = 0; i < b.length; i++) b[i] = cards[i];
        Arrays.sort(b, (x, y) -> hi(y) - hi(x));
        int[] out = new int[b.length];
        for (int i = 0; i < b.length; i++) out[i] = b[i];
        return out;
    }

    static boolean straight(int[] c) {
        if (c.length != 5) return false;
        int[] d = desc(c);
        boolean run = true;
        for (int i = 1; i < 5; i++) run &= hi(d[i]) == hi(d[i - 1]) - 1;
        if (run) return true;
        // A-2-3-4-5
        return hi(d[0]) == 14 && hi(d[1]) == 5 && hi(d[2]) == 4 && hi(d[3]) == 3 && hi(d[4]) == 2;
    }

    static boolean flush(int[] c) {
        if (c.length < 5) return false;
        for (int x : c) if (suit(x) != suit(c[0])) return false;
        return true;
    }

    /** PokerCard.getTypeOfCardsPoker: 0 high card .. 8 straight flush (Res.TYPECARD). */
    static int category(int[] c) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x : c) counts.merge(value(x), 1, Integer::sum);
        int pairs = 0, trips = 0, quads = 0;
        for (int n : counts.values()) {
            if (n == 2) pairs++;
            else if (n == 3) trips++;
            else if (n >= 4) quads++;
        }
        if (quads > 0) return 7;
        if (trips > 0 && pairs > 0) return 6;
        boolean f = flush(c), s = straight(c);
        if (f && s) return 8;
        if (f) return 5;
        if (s) return 4;
        if (trips > 0) return 3;
        if (pairs >= 2) return 2;
        if (pairs == 1) return 1;
        return 0;
    }

    /** Position by position, ace above all, up to the shorter length (PokerCard.isBig). */
    static boolean bigByCards(int[] a, int[] b) {
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (hi(a[i]) != hi(b[i])) return hi(a[i]) > hi(b[i]);
        }
        return false;
    }

    /** Hi values of the groups of at least `size` equal cards, highest first. */
    static List<Integer> groups(int[] d, int size) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int x : d) counts.merge(hi(x), 1, Integer::sum);
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) if (e.getValue() >= size) out.add(e.getKey());
        return out;
    }

    /** Whether a beats b as the client's PokerCard.isBiggerArray decides it. */
    static boolean bigger(int[] a, int[] b) {
        int ca = category(a), cb = category(b);
        if (ca != cb) return ca > cb;
        int[] da = desc(a), db = desc(b);
        switch (ca) {
            case 1: case 3: case 7: {
                int ga = groups(da, 2).get(0), gb = groups(db, 2).get(0);
                return ga != gb ? ga > gb : bigByCards(da, db);
            }
            case 6: {
                int ga = groups(da, 3).get(0), gb = groups(db, 3).get(0);
                return ga != gb ? ga > gb : bigByCards(da, db);
            }
            case 2: {
                List<Integer> ga = groups(da, 2), gb = groups(db, 2);
                if (!ga.get(0).equals(gb.get(0))) return ga.get(0) > gb.get(0);
                if (!ga.get(1).equals(gb.get(1))) return ga.get(1) > gb.get(1);
                return bigByCards(da, db);
            }
            case 4: case 8:
                // the client compares the second card of the high-to-low order
                return value(da[1]) > value(db[1]);
            default:
                return bigByCards(da, db);
        }
    }

    static int[] chi(int[] hand, int k) {
        return k == 1 ? Arrays.copyOfRange(hand, 0, 5) : k == 2 ? Arrays.copyOfRange(hand, 5, 10) : Arrays.copyOfRange(hand, 10, 13);
    }

    /** Binh lung as MauBinhStage flags it: a later chi beats an earlier one. */
    static boolean lung(int[] hand) {
        int[] c1 = chi(hand, 1), c2 = chi(hand, 2), c3 = chi(hand, 3);
        return bigger(c2, c1) || bigger(c3, c2) || bigger(c3, c1);
    }

    /** Chi won by a winning chi k of these cards (the bonus hands the stage highlights). */
    static int chiValue(int[] cards, int k) {
        int c = category(cards);
        if (k == 1) return c == 8 ? 5 : c == 7 ? 4 : 1;
        if (k == 2) return c == 8 ? 10 : c == 7 ? 8 : c == 6 ? 2 : 1;
        return c == 3 ? 3 : 1;
    }

    /**
     * The client's thang trang type (MauBinhPlayer.setThangTrang, regions maubinh_*): 1 three
     * straights, 2 three flushes, 3 six pairs, 4 five pairs and three of a kind, 5 dragon (13
     * values), 6 dragon of one suit; 0 for an ordinary hand.
     */
    static int special(int[] hand) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x : hand) counts.merge(value(x), 1, Integer::sum);
        boolean oneSuit = true;
        for (int x : hand) oneSuit &= suit(x) == suit(hand[0]);
        if (counts.size() == 13) return oneSuit ? 6 : 5;
        int pairs = 0, twos = 0, threes = 0;
        for (int n : counts.values()) {
            pairs += n / 2;
            if (n == 2) twos++;
            if (n == 3) threes++;
        }
        if (twos == 5 && threes == 1) return 4;
        if (pairs == 6) return 3;
        if (lung(hand)) return 0;
        int[] c1 = chi(hand, 1), c2 = chi(hand, 2), c3 = chi(hand, 3);
        boolean c3Flush = suit(c3[0]) == suit(c3[1]) && suit(c3[1]) == suit(c3[2]);
        if (flush(c1) && flush(c2) && c3Flush) return 2;
        int[] d3 = desc(c3);
        boolean c3Run = (hi(d3[0]) == hi(d3[1]) + 1 && hi(d3[1]) == hi(d3[2]) + 1)
                || (hi(d3[0]) == 14 && hi(d3[1]) == 3 && hi(d3[2]) == 2);
        if (straight(c1) && straight(c2) && c3Run) return 1;
        return 0;
    }

    /**
     * A stand-in player's plain rule: chi 1 is the best five of the 13 cards, chi 2 the best five of
     * the other eight, chi 3 the rest; if that is lung anyway, chi 2 takes the five highest of the
     * eight and chi 3 the three lowest.
     */
    static int[] arrange(int[] cards) {
        int[] c1 = best5(cards);
        int[] rest = minus(cards, c1);
        int[] c2 = best5(rest);
        int[] c3 = minus(rest, c2);
        int[] hand = concat(c1, c2, c3);
        if (!lung(hand)) return hand;
        // chi 3 takes the three lowest of the eight instead
        int[] d = desc(rest);
        int[] alt = concat(c1, Arrays.copyOfRange(d, 0, 5), Arrays.copyOfRange(d, 5, 8));
        return lung(alt) ? hand : alt;
    }

    private static int[] best5(int[] cards) {
        int n = cards.length;
        int[] best = null;
        int[] idx = {0, 1, 2, 3, 4};
        while (true) {
            int[] pick = new int[5];
            for (int i = 0; i < 5; i++) pick[i] = cards[idx[i]];
            if (best == null || bigger(pick, best)) best = pick;
            int i = 4;
            while (i >= 0 && idx[i] == n - 5 + i) i--;
            if (i < 0) break;
            idx[i]++;
            for (int j = i + 1; j < 5; j++) idx[j] = idx[j - 1] + 1;
        }
        return best;
    }

    private static int[] minus(int[] all, int[] take) {
        List<Integer> l = new ArrayList<>();
        for (int x : all) l.add(x);
        for (int x : take) l.remove((Integer) x);
        int[] out = new int[l.size()];
        for (int i = 0; i < out.length; i++) out[i] = l.get(i);
        return out;
    }

    private static int[] concat(int[]... parts) {
        int n = 0;
        for (int[] p : parts) n += p.length;
        int[] out = new int[n];
        int k = 0;
        for (int[] p : parts) for (int x : p) out[k++] = x;
        return out;
    }

    // ---- the round ----

    private boolean pending;
    private int startToken;

    /**
     * The stage has no start or ready button: a round starts by itself after a three second
     * countdown (-96) whenever a user and another player who can pay the stake are seated.
     */
    @Override
    protected boolean autoStart() {
        if (running || pending || table.humans() == 0 || eligible().size() < 2) return true;
        pending = true;
        final int token = ++startToken;
        table.broadcast(-96, o -> o.writeByte(3));
        table.lobby.later(3000, () -> {
            if (token != startToken) return;
            pending = false;
            List<TablePlayer> list = eligible();
            if (running || table.humans() == 0 || list.size() < 2) return;
            for (TablePlayer p : table.players()) p.ready = false;
            start(list);
        });
        return true;
    }

    private List<TablePlayer> eligible() {
        List<TablePlayer> list = new ArrayList<>();
        for (TablePlayer p : table.players()) if ((table.buyIn() ? p.tableMoney : p.money()) >= table.stake) list.add(p);
        return list;
    }

    @Override
    protected void onStart() {
        dealt.clear();
        arranged.clear();
        resolving = false;
        final int token = ++roundToken;
        List<Integer> deck = shuffledDeck(52);
        int k = 0;
        for (TablePlayer p : playing) {
            int[] hand = new int[13];
            for (int i = 0; i < 13; i++) hand[i] = deck.get(k++);
            dealt.put(p, hand);
        }
        sortStart = System.currentTimeMillis();
        for (TablePlayer p : playing) sendStart(p, dealt.get(p));
        sendStartToWatchers();
        for (TablePlayer p : playing) {
            if (p.isBot()) {
                table.lobby.later(2000 + random.nextInt(2500), () -> {
                    if (running && token == roundToken && playing.contains(p)) submit(p, arrange(dealt.get(p)));
                });
            }
        }
        // the sort time ran out: hands not sent are taken as dealt (the client sends its own at 2 s left)
        table.lobby.later(turnSeconds() * 1000L + 1500, () -> {
            if (running && token == roundToken && !resolving) resolve();
        });
    }

    @Override
    protected void writeStartExtra(DataOutputStream o, TablePlayer p) throws IOException {
        o.writeByte(turnSeconds());
    }

    @Override
    protected int secondsLeft() {
        if (resolving) return 0;
        long left = turnSeconds() - (System.currentTimeMillis() - sortStart) / 1000;
        return (int) Math.max(0, left);
    }

    /** -100 as MauBinhStage reads it: per player the nick and whether it is still sorting. */
    @Override
    protected void writePlayerInfo(DataOutputStream o, TablePlayer p) throws IOException {
        o.writeUTF(p.name);
        o.writeBoolean(!arranged.containsKey(p));
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (cmd != -91) return false;
        int n = in.readInt();
        int[] cards = new int[Math.max(0, Math.min(n, in.available()))];
        for (int i = 0; i < cards.length; i++) cards[i] = in.readByte();
        if (!running || resolving || !playing.contains(p)) return true;
        int[] mine = dealt.get(p).clone();
        int[] sent = cards.clone();
        Arrays.sort(mine);
        Arrays.sort(sent);
        if (!Arrays.equals(mine, sent)) {
            p.send(101, o -> { o.writeUTF("Bài gửi lên không đúng"); o.writeByte(1); });
            return true;
        }
        submit(p, cards);
        return true;
    }

    private void submit(TablePlayer p, int[] hand) {
        if (resolving) return;
        arranged.put(p, hand);
        table.broadcast(-91, o -> o.writeUTF(p.name));
        if (arranged.keySet().containsAll(playing)) {
            final int token = roundToken;
            resolving = true;
            table.lobby.later(500, () -> {
                if (running && token == roundToken) doResolve();
            });
        }
    }

    private void resolve() {
        resolving = true;
        doResolve();
    }

    private void doResolve() {
        for (TablePlayer p : playing) arranged.putIfAbsent(p, dealt.get(p));
        Map<TablePlayer, Integer> special = new LinkedHashMap<>();
        List<TablePlayer> normal = new ArrayList<>();
        List<TablePlayer> lungs = new ArrayList<>();
        List<TablePlayer> ordinary = new ArrayList<>();
        for (TablePlayer p : playing) {
            int s = special(arranged.get(p));
            if (s > 0) special.put(p, s);
            else {
                normal.add(p);
                if (lung(arranged.get(p))) lungs.add(p);
                else ordinary.add(p);
            }
        }
        long stake = table.stake;
        // special hands
        for (Map.Entry<TablePlayer, Integer> e : special.entrySet()) {
            TablePlayer w = e.getKey();
            int type = e.getValue();
            table.broadcast(-89, o -> { o.writeUTF(w.name); o.writeByte(type); });
            for (TablePlayer q : playing) {
                if (q == w) continue;
                Integer tq = special.get(q);
                if (tq == null || tq < type) transfer(q, w, stake * SPECIAL_CHI[type]);
            }
        }
        // lung hands pay every ordinary hand
        Map<TablePlayer, Long> lungMoney = new LinkedHashMap<>();
        for (TablePlayer l : lungs) {
            for (TablePlayer q : ordinary) {
                long paid = transfer(l, q, stake * LUNG_CHI);
                lungMoney.merge(l, -paid, Long::sum);
            }
            lungMoney.putIfAbsent(l, 0L);
        }
        // chi by chi between ordinary hands
        List<Map<TablePlayer, Long>> perChi = new ArrayList<>();
        for (int k = 1; k <= 3; k++) {
            Map<TablePlayer, Long> m = new LinkedHashMap<>();
            for (TablePlayer p : normal) m.put(p, 0L);
            perChi.add(m);
        }
        Map<TablePlayer, Long> sap = new LinkedHashMap<>();
        for (int i = 0; i < ordinary.size(); i++) {
            for (int j = i + 1; j < ordinary.size(); j++) {
                TablePlayer a = ordinary.get(i), b = ordinary.get(j);
                int winsA = 0, winsB = 0;
                long sumA = 0, sumB = 0;
                for (int k = 1; k <= 3; k++) {
                    int[] ca = chi(arranged.get(a), k), cb = chi(arranged.get(b), k);
                    Map<TablePlayer, Long> m = perChi.get(k - 1);
                    if (bigger(ca, cb)) {
                        long paid = transfer(b, a, stake * chiValue(ca, k));
                        m.merge(a, paid, Long::sum);
                        m.merge(b, -paid, Long::sum);
                        winsA++;
                        sumA += paid;
                    } else if (bigger(cb, ca)) {
                        long paid = transfer(a, b, stake * chiValue(cb, k));
                        m.merge(b, paid, Long::sum);
                        m.merge(a, -paid, Long::sum);
                        winsB++;
                        sumB += paid;
                    }
                }
                if (winsA == 3) {
                    long paid = transfer(b, a, sumA);
                    sap.merge(a, paid, Long::sum);
                    sap.merge(b, -paid, Long::sum);
                } else if (winsB == 3) {
                    long paid = transfer(a, b, sumB);
                    sap.merge(b, paid, Long::sum);
                    sap.merge(a, -paid, Long::sum);
                }
            }
        }
        List<Runnable> steps = new ArrayList<>();
        int rankCmd = fast ? -71 : -90;
        if (!normal.isEmpty()) {
            for (int k = 1; k <= 3; k++) {
                final int chiNo = k;
                final Map<TablePlayer, Long> m = perChi.get(k - 1);
                steps.add(() -> table.broadcast(rankCmd, o -> {
                    o.writeByte(chiNo);
                    o.writeByte(normal.size());
                    for (TablePlayer p : normal) {
                        int[] c = chi(arranged.get(p), chiNo);
                        o.writeUTF(p.name);
                        o.writeByte(lungs.contains(p) ? -1 : category(c));
                        o.writeInt((int) (long) m.get(p));
                        o.writeByte(c.length);
                        for (int x : c) o.writeByte(x);
                    }
                }));
            }
        }
        steps.add(() -> {
            if (!sap.isEmpty()) {
                table.broadcast(rankCmd, o -> {
                    o.writeByte(4);
                    o.writeByte(sap.size());
                    for (Map.Entry<TablePlayer, Long> e : sap.entrySet()) {
                        o.writeUTF(e.getKey().name);
                        o.writeInt((int) (long) e.getValue());
                    }
                });
            }
            if (!lungMoney.isEmpty()) {
                table.broadcast(rankCmd, o -> {
                    o.writeByte(5);
                    o.writeByte(lungMoney.size());
                    for (Map.Entry<TablePlayer, Long> e : lungMoney.entrySet()) {
                        o.writeUTF(e.getKey().name);
                        o.writeInt((int) (long) e.getValue());
                    }
                });
            }
            // every hand is shown: all of them in the fast game, the special ones otherwise
            for (TablePlayer p : playing) {
                if (!fast && !special.containsKey(p)) continue;
                int[] h = arranged.get(p);
                table.broadcast(32, o -> {
                    o.writeUTF(p.name);
                    o.writeInt(h.length);
                    for (int x : h) o.writeByte(x);
                });
            }
        });
        steps.add(this::end);
        final int token = roundToken;
        long gap = fast ? 800 : 2000;
        if (fast) {
            // the three chi at once
            List<Runnable> chis = new ArrayList<>(steps.subList(0, steps.size() - 2));
            for (Runnable r : chis) r.run();
            steps.removeAll(chis);
        }
        for (int i = 0; i < steps.size(); i++) {
            Runnable r = steps.get(i);
            if (i == 0) r.run();
            else table.lobby.later(gap * i, () -> {
                if (running && token == roundToken) r.run();
            });
        }
    }

    private void end() {
        List<TablePlayer> order = new ArrayList<>(playing);
        order.sort((a, b) -> Long.compare(delta.getOrDefault(b, 0L), delta.getOrDefault(a, 0L)));
        int[] ranks = new int[order.size()];
        for (int i = 0; i < ranks.length; i++) {
            TablePlayer p = order.get(i);
            boolean sp = special(arranged.get(p)) > 0 && delta.getOrDefault(p, 0L) > 0;
            ranks[i] = sp ? 5 : delta.getOrDefault(p, 0L) > 0 ? 1 : Math.max(2, Math.min(i + 1, 4));
        }
        finish(order, ranks);
    }

    /** A player who leaves mid-round pays six chi to each one left and drops out. */
    @Override
    public void onLeave(TablePlayer p) {
        for (TablePlayer q : playing) if (q != p) transfer(p, q, (long) table.stake * LUNG_CHI);
        playing.remove(p);
        arranged.remove(p);
        if (playing.size() < 2) {
            roundToken++;
            resolving = true;
            end();
        } else if (!resolving && arranged.keySet().containsAll(playing)) {
            resolving = true;
            final int token = roundToken;
            table.lobby.later(500, () -> {
                if (running && token == roundToken) doResolve();
            });
        }
    }
}
