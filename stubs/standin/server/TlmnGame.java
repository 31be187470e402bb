// Part of the stand-in game server: Tien Len Mien Nam (4 seats, and the 2-seat solo table).
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * TLMN. Card ids as the client decodes them (TLMNChooseCard): rank = id % 13 with 0 = three ...
 * 11 = ace, 12 = two; suit = id / 13, higher beats lower at equal rank. A combination beats the
 * table's when it is the same kind and length with a higher top card, or a chop (three pairs in
 * sequence or four of a kind on a single two, four of a kind or four pairs on a pair of twos or
 * on three pairs, four pairs on four of a kind). A player who passes is out until the round
 * restarts with the last player who fired. The first player out wins; each other player pays the
 * stake per card left.
 */
public class TlmnGame extends Game {
    static final int SINGLE = 1, PAIR = 2, TRIPLE = 3, QUAD = 4, STRAIGHT = 5, PAIRS = 6;

    protected final Map<TablePlayer, List<Integer>> hands = new HashMap<>();
    private final Set<TablePlayer> passed = new HashSet<>();
    /** The cards to beat (sorted), empty when the next player leads. */
    protected int[] onTable = new int[0];
    private TablePlayer lastFire;
    protected TablePlayer lastWinner;

    public TlmnGame(Table table) {
        super(table);
    }

    static int rank(int c) {
        return c % 13;
    }

    static int strength(int c) {
        return rank(c) * 4 + c / 13;
    }

    static int[] sorted(int[] cards) {
        Integer[] boxed = new Integer[cards.length];
        for (int i = 0; i < cards.length; i++) boxed[i] = cards[i];
        Arrays.sort(boxed, (a, b) -> strength(a) - strength(b));
        int[] out = new int[cards.length];
        for (int i = 0; i < cards.length; i++) out[i] = boxed[i];
        return out;
    }

    /** Kind of a sorted combination, 0 when it is not one. */
    static int kind(int[] c) {
        int n = c.length;
        if (n == 0) return 0;
        if (n == 1) return SINGLE;
        boolean same = true;
        for (int x : c) same &= rank(x) == rank(c[0]);
        if (same) return n == 2 ? PAIR : n == 3 ? TRIPLE : n == 4 ? QUAD : 0;
        if (rank(c[n - 1]) == 12) return 0;
        boolean straight = n >= 3;
        for (int i = 1; i < n && straight; i++) straight = rank(c[i]) == rank(c[i - 1]) + 1;
        if (straight) return STRAIGHT;
        if (n >= 6 && n % 2 == 0) {
            for (int i = 0; i < n; i += 2) {
                if (rank(c[i]) != rank(c[i + 1])) return 0;
                if (i > 0 && rank(c[i]) != rank(c[i - 2]) + 1) return 0;
            }
            return PAIRS;
        }
        return 0;
    }

    /** Whether sorted combination a may be played on sorted combination b (b empty: any valid one). */
    static boolean beats(int[] a, int[] b) {
        int ka = kind(a);
        if (ka == 0) return false;
        if (b.length == 0) return true;
        int kb = kind(b);
        int top = strength(a[a.length - 1]), topB = strength(b[b.length - 1]);
        if (ka == kb && a.length == b.length) return top > topB;
        boolean twos = rank(b[0]) == 12;
        int pairsA = ka == PAIRS ? a.length / 2 : 0;
        if (kb == SINGLE && twos) return ka == QUAD || pairsA >= 3;
        if (kb == PAIR && twos) return ka == QUAD || pairsA >= 4;
        if (kb == QUAD) return pairsA >= 4;
        if (kb == PAIRS) return (b.length == 6 && ka == QUAD) || pairsA > b.length / 2;
        return false;
    }

    @Override
    protected void onStart() {
        hands.clear();
        passed.clear();
        onTable = new int[0];
        lastFire = null;
        List<Integer> deck = shuffledDeck(52);
        int k = 0;
        for (TablePlayer p : playing) {
            List<Integer> hand = new ArrayList<>(deck.subList(k, k + handSize()));
            k += handSize();
            hand.sort((a, b) -> strength(a) - strength(b));
            hands.put(p, hand);
        }
        for (TablePlayer p : playing) sendStart(p, toArray(hands.get(p)));
        sendStartToWatchers();
        TablePlayer first = lastWinner != null && playing.contains(lastWinner) ? lastWinner : null;
        if (first == null) {
            int best = Integer.MAX_VALUE;
            for (TablePlayer p : playing) {
                int low = strength(hands.get(p).get(0));
                if (low < best) { best = low; first = p; }
            }
        }
        firstTurn(first);
    }

    // ---- hooks for a game played like TLMN (XamGame) ----

    /** Cards dealt to each player. */
    protected int handSize() {
        return 13;
    }

    /** After the deal: gives the first turn. */
    protected void firstTurn(TablePlayer first) {
        setTurn(first);
        pushTurn(first);
    }

    /** Whether sorted play may go on sorted table cards. */
    protected boolean canBeat(int[] play, int[] onTable) {
        return beats(play, onTable);
    }

    /** Called after p's play was sent to the table; true when the game ended the round itself. */
    protected boolean afterFire(TablePlayer p, int[] play) {
        return false;
    }

    /** A stand-in player's play, or null to pass. */
    protected int[] botChoice(List<Integer> hand, int[] onTable) {
        return choose(hand, onTable);
    }

    static int[] toArray(List<Integer> list) {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = list.get(i);
        return a;
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (cmd == 4) {
            in.readShort();
            int[] cards;
            if (in.available() >= 4) {
                int n = in.readInt();
                cards = new int[Math.max(0, Math.min(n, in.available()))];
                for (int i = 0; i < cards.length; i++) cards[i] = in.readByte();
            } else {
                cards = in.available() > 0 ? new int[]{in.readByte()} : new int[0];
            }
            if (!fire(p, cards)) p.send(4, o -> o.writeInt(-1));
            return true;
        }
        if (cmd == 48) {
            in.readShort();
            if (!skip(p)) p.send(49, o -> { o.writeByte(-1); o.writeUTF("Bạn không thể bỏ lượt"); });
            return true;
        }
        return false;
    }

    /** Plays cards for p if legal; false (nothing changes) otherwise. */
    boolean fire(TablePlayer p, int[] cards) {
        if (!running || p != turn) return false;
        List<Integer> hand = hands.get(p);
        Set<Integer> distinct = new HashSet<>();
        for (int c : cards) {
            if (!hand.contains(c) || !distinct.add(c)) return false;
        }
        int[] play = sorted(cards);
        if (!canBeat(play, onTable)) return false;
        for (int c : play) hand.remove((Integer) c);
        onTable = play;
        lastFire = p;
        TablePlayer next = hand.isEmpty() ? null : nextActive(p);
        String nextName = next == null ? "" : next.name;
        table.broadcast(4, o -> {
            o.writeInt(1);
            o.writeUTF(p.name);
            o.writeInt(play.length);
            for (int c : play) o.writeByte(c);
            o.writeUTF(nextName);
        });
        if (afterFire(p, play)) return true;
        if (hand.isEmpty()) {
            end(p);
        } else if (next == p) {
            newRound(p);
        } else {
            setTurn(next);
        }
        return true;
    }

    /** p passes; the leader of a round cannot. */
    boolean skip(TablePlayer p) {
        if (!running || p != turn || onTable.length == 0) return false;
        passed.add(p);
        TablePlayer next = nextActive(p);
        if (next == null) next = lastFire;
        boolean restart = next == lastFire;
        if (restart) {
            onTable = new int[0];
            passed.clear();
            table.broadcast(71, null);
        }
        TablePlayer n = next;
        table.broadcast(48, o -> { o.writeUTF(p.name); o.writeUTF(n.name); });
        setTurn(next);
        return true;
    }

    private void newRound(TablePlayer leader) {
        onTable = new int[0];
        passed.clear();
        table.broadcast(71, null);
        setTurn(leader);
    }

    /** The next player after p still in this round (not passed, with cards); the last firer counts. */
    private TablePlayer nextActive(TablePlayer p) {
        TablePlayer q = p;
        for (int i = 0; i < playing.size(); i++) {
            q = nextAfter(q);
            if (q == null) return null;
            if (q == lastFire) return q;
            if (!passed.contains(q) && !hands.get(q).isEmpty()) return q;
        }
        return lastFire;
    }

    protected void end(TablePlayer winner) {
        lastWinner = winner;
        List<TablePlayer> order = new ArrayList<>(playing);
        order.remove(winner);
        order.sort((a, b) -> hands.get(a).size() - hands.get(b).size());
        for (TablePlayer p : order) {
            int[] left = toArray(hands.get(p));
            table.broadcast(32, o -> {
                o.writeUTF(p.name);
                o.writeInt(left.length);
                for (int c : left) o.writeByte(c);
            });
            transfer(p, winner, (long) table.stake * left.length);
        }
        for (TablePlayer gone : forfeits) transfer(gone, winner, (long) table.stake * handSize());
        forfeits.clear();
        order.add(0, winner);
        finish(order);
    }

    protected final List<TablePlayer> forfeits = new ArrayList<>();

    @Override
    public void onLeave(TablePlayer p) {
        // a player who leaves mid-round pays as if holding a whole hand to the winner
        boolean hadTurn = p == turn;
        forfeits.add(p);
        playing.remove(p);
        passed.remove(p);
        if (playing.size() == 1) {
            end(playing.get(0));
            return;
        }
        if (playing.isEmpty()) {
            forfeits.clear();
            finish(new ArrayList<>());
            return;
        }
        if (lastFire == p) {
            lastFire = null;
            if (hadTurn || onTable.length > 0) {
                TablePlayer next = hadTurn ? nextAfter(p) : turn;
                onTable = new int[0];
                passed.clear();
                table.broadcast(71, null);
                setTurn(next);
                pushTurn(next);
            }
        } else if (hadTurn) {
            TablePlayer next = nextActive(p);
            if (next == null) next = nextAfter(p);
            if (next == lastFire) {
                onTable = new int[0];
                passed.clear();
                table.broadcast(71, null);
            }
            setTurn(next);
            pushTurn(next);
        }
    }

    @Override
    protected void writePlayerInfo(DataOutputStream o, TablePlayer p) throws IOException {
        o.writeUTF(p.name);
        o.writeByte(hands.containsKey(p) ? hands.get(p).size() : 0);
    }

    @Override
    protected void timeout(TablePlayer p) {
        if (onTable.length == 0) fire(p, new int[]{hands.get(p).get(0)});
        else skip(p);
    }

    @Override
    protected void botMove(TablePlayer bot) {
        int[] play = botChoice(hands.get(bot), onTable);
        if (play == null || !fire(bot, play)) {
            if (onTable.length == 0) fire(bot, new int[]{hands.get(bot).get(0)});
            else skip(bot);
        }
    }

    /**
     * A stand-in player's plain rule: when leading, the longest straight from its lowest card,
     * else all cards of its lowest rank (up to three); when following, the cheapest combination
     * of the same kind that beats the table, else a chop; null to pass.
     */
    static int[] choose(List<Integer> hand, int[] table) {
        return choose(hand, table, TlmnGame::beats);
    }

    /** choose() with another game's rule for what beats what. */
    static int[] choose(List<Integer> hand, int[] table, java.util.function.BiPredicate<int[], int[]> beats) {
        Map<Integer, List<Integer>> byRank = new HashMap<>();
        for (int c : hand) byRank.computeIfAbsent(rank(c), k -> new ArrayList<>()).add(c);
        for (List<Integer> l : byRank.values()) l.sort((a, b) -> strength(a) - strength(b));
        if (table.length == 0) {
            int low = hand.get(0);
            List<Integer> run = new ArrayList<>();
            for (int r = rank(low); r < 12 && byRank.containsKey(r); r++) run.add(byRank.get(r).get(0));
            if (run.size() >= 3) return toArray(run);
            List<Integer> same = byRank.get(rank(low));
            return toArray(same.subList(0, Math.min(3, same.size())));
        }
        int kind = kind(table);
        int n = table.length;
        List<int[]> tries = new ArrayList<>();
        if (kind == SINGLE) {
            for (int c : hand) tries.add(new int[]{c});
        } else if (kind == PAIR || kind == TRIPLE || kind == QUAD) {
            for (int r = 0; r <= 12; r++) addGroups(tries, byRank, r, 1, n);
        } else if (kind == STRAIGHT) {
            for (int s = 0; s + n <= 12; s++) addGroups(tries, byRank, s, n, 1);
        } else if (kind == PAIRS) {
            for (int s = 0; s + n / 2 <= 12; s++) addGroups(tries, byRank, s, n / 2, 2);
        }
        for (int r = 0; r <= 12; r++) addGroups(tries, byRank, r, 1, 4);
        for (int pairs = 3; pairs <= 4; pairs++) {
            for (int s = 0; s + pairs <= 12; s++) addGroups(tries, byRank, s, pairs, 2);
        }
        for (int[] t : tries) {
            int[] sortedTry = sorted(t);
            if (beats.test(sortedTry, table)) return sortedTry;
        }
        return null;
    }

    /**
     * Adds the candidates of `len` consecutive ranks from `start`, `each` cards per rank: the
     * lowest cards, and the same with the top rank's highest card instead.
     */
    private static void addGroups(List<int[]> tries, Map<Integer, List<Integer>> byRank, int start, int len, int each) {
        List<Integer> low = new ArrayList<>();
        for (int r = start; r < start + len; r++) {
            List<Integer> l = byRank.get(r);
            if (l == null || l.size() < each) return;
            low.addAll(l.subList(0, each));
        }
        tries.add(toArray(low));
        List<Integer> top = byRank.get(start + len - 1);
        int highest = top.get(top.size() - 1);
        if (!low.contains(highest)) {
            List<Integer> alt = new ArrayList<>(low);
            alt.set(alt.size() - 1, highest);
            tries.add(toArray(alt));
        }
    }
}
