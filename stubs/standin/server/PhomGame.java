// Part of the stand-in game server: Phom (4 seats, and the 2-seat solo table).
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Phom. Card ids as the client decodes them (logicgame/phom/Card, BrigdeToLogic.getCardInfo):
 * suit = id / 13, value = id % 13 + 1 (1 = ace ... 13 = king); a card's points are its value. A
 * phom (meld) is three or more cards of one value, or three or more of one suit in sequence (ace
 * low, no wrap).
 *
 * A round uses 13 cards per player: 9 each, 10 to the first player, the rest (4n - 1) is the draw
 * pile, as PhomStage counts it. The first player fires; then on a turn a player draws (5) or eats
 * (6) the card the previous player just fired, when it makes a phom with hand cards (each eaten
 * card in its own phom, at most three), and fires (4). Eaten cards cannot be fired. A player
 * whose discard pile holds three cards when taking a card lays down (7: the phoms, none = mom),
 * may then send (31) cards onto other players' laid phoms, and fires. When an eat takes a card
 * from a player still to lay down, one discard moves (29) to that player from the player due to
 * lay down first, so the lay-downs stay in consecutive turns. A player who has taken a card and
 * has at most one card outside phoms is u (30): each other player pays 5 stakes. After every
 * player has laid down and fired, points left in hand rank the players (ties: earlier lay-down
 * first); mom players come last. Second, third and fourth pay 1, 2, 3 stakes to the winner, a mom
 * player 4. Each eat pays one stake from the eaten player to the eater.
 */
public class PhomGame extends Game {
    private final Map<TablePlayer, List<Integer>> hands = new HashMap<>();
    /** Eaten cards not yet laid down. */
    private final Map<TablePlayer, List<Integer>> eaten = new HashMap<>();
    private final Map<TablePlayer, Integer> eats = new HashMap<>();
    private final Map<TablePlayer, List<Integer>> piles = new HashMap<>();
    /** Laid phoms in the order sent (the client's row index for sending), with sent cards added. */
    private final Map<TablePlayer, List<List<Integer>>> melds = new HashMap<>();
    private final List<TablePlayer> laidOrder = new ArrayList<>();
    private final Set<TablePlayer> forfeits = new HashSet<>();
    private List<Integer> deck = new ArrayList<>();
    private TablePlayer lastFirer;
    private int lastCard = -1;
    private TablePlayer lastWinner;
    /** The turn player has drawn or eaten; must lay down before firing. */
    private boolean taken, mustLay;

    public PhomGame(Table table) {
        super(table);
    }

    static int value(int c) {
        return c % 13 + 1;
    }

    static int suit(int c) {
        return c / 13;
    }

    // ---- phoms ----

    /** All phoms that can be made from cards. */
    static List<int[]> candidates(List<Integer> cards) {
        List<int[]> out = new ArrayList<>();
        Map<Integer, List<Integer>> byValue = new HashMap<>();
        for (int c : cards) byValue.computeIfAbsent(value(c), k -> new ArrayList<>()).add(c);
        for (List<Integer> same : byValue.values()) {
            int n = same.size();
            if (n < 3) continue;
            if (n == 4) out.add(new int[]{same.get(0), same.get(1), same.get(2), same.get(3)});
            for (int a = 0; a < n; a++)
                for (int b = a + 1; b < n; b++)
                    for (int d = b + 1; d < n; d++) out.add(new int[]{same.get(a), same.get(b), same.get(d)});
        }
        Set<Integer> have = new HashSet<>(cards);
        for (int s = 0; s < 4; s++) {
            for (int start = 0; start < 13; start++) {
                int len = 0;
                while (start + len < 13 && have.contains(s * 13 + start + len)) {
                    len++;
                    if (len >= 3) {
                        int[] run = new int[len];
                        for (int i = 0; i < len; i++) run[i] = s * 13 + start + i;
                        out.add(run);
                    }
                }
            }
        }
        return out;
    }

    static boolean isPhom(List<Integer> cards) {
        if (cards.size() < 3) return false;
        for (int[] m : candidates(cards)) if (m.length == cards.size()) return true;
        return false;
    }

    /** A way to lay cards down: the phoms and what is left. */
    static final class Plan {
        final List<int[]> phoms = new ArrayList<>();
        final List<Integer> rest = new ArrayList<>();
        int points;
    }

    /**
     * The plan with the fewest points left (then the fewest cards) in which every card of
     * `required` (eaten cards) is in a phom, no two in the same one; exact: no card may be left.
     * Null when there is none.
     */
    static Plan best(List<Integer> cards, Collection<Integer> required, boolean exact) {
        List<int[]> cand = candidates(cards);
        Plan[] best = {null};
        search(new ArrayList<>(cards), 0, new HashSet<>(), cand, new HashSet<>(required), exact,
                new ArrayList<>(), new ArrayList<>(), best);
        return best[0];
    }

    private static void search(List<Integer> cards, int i, Set<Integer> used, List<int[]> cand, Set<Integer> required,
                               boolean exact, List<int[]> chosen, List<Integer> rest, Plan[] best) {
        while (i < cards.size() && used.contains(cards.get(i))) i++;
        if (i == cards.size()) {
            int points = 0;
            for (int c : rest) points += value(c);
            Plan b = best[0];
            if (b == null || points < b.points || (points == b.points && rest.size() < b.rest.size())) {
                Plan p = new Plan();
                p.phoms.addAll(chosen);
                p.rest.addAll(rest);
                p.points = points;
                best[0] = p;
            }
            return;
        }
        int c = cards.get(i);
        for (int[] m : cand) {
            boolean fits = false, free = true;
            int req = 0;
            for (int x : m) {
                if (x == c) fits = true;
                if (used.contains(x)) free = false;
                if (required.contains(x)) req++;
            }
            if (!fits || !free || req > 1) continue;
            for (int x : m) used.add(x);
            chosen.add(m);
            search(cards, i + 1, used, cand, required, exact, chosen, rest, best);
            chosen.remove(chosen.size() - 1);
            for (int x : m) used.remove(x);
        }
        if (!exact && !required.contains(c)) {
            used.add(c);
            rest.add(c);
            search(cards, i + 1, used, cand, required, exact, chosen, rest, best);
            rest.remove(rest.size() - 1);
            used.remove(c);
        }
    }

    // ---- the round ----

    @Override
    protected void onStart() {
        hands.clear();
        eaten.clear();
        eats.clear();
        piles.clear();
        melds.clear();
        laidOrder.clear();
        forfeits.clear();
        lastFirer = null;
        lastCard = -1;
        TablePlayer first = lastWinner != null && playing.contains(lastWinner) ? lastWinner : playing.get(0);
        List<Integer> all = shuffledDeck(52);
        deck = new ArrayList<>(all.subList(0, 13 * playing.size()));
        for (TablePlayer p : playing) {
            int n = p == first ? 10 : 9;
            List<Integer> hand = new ArrayList<>();
            for (int i = 0; i < n; i++) hand.add(deck.remove(deck.size() - 1));
            hands.put(p, hand);
            eaten.put(p, new ArrayList<>());
            piles.put(p, new ArrayList<>());
            eats.put(p, 0);
        }
        for (TablePlayer p : playing) sendStart(p, toArray(hands.get(p)));
        sendStartToWatchers();
        beginTurn(first);
        taken = true; // the first player holds ten cards and fires at once
        mustLay = false;
    }

    private static int[] toArray(List<Integer> list) {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = list.get(i);
        return a;
    }

    private void beginTurn(TablePlayer p) {
        taken = false;
        mustLay = false;
        setTurn(p);
        pushTurn(p);
    }

    private boolean laid(TablePlayer p) {
        return laidOrder.contains(p);
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        switch (cmd) {
            case 4: {
                in.readShort();
                int card = in.readByte();
                if (!fire(p, card)) p.send(4, o -> o.writeByte(-1));
                return true;
            }
            case 5: {
                in.readShort();
                if (!draw(p)) p.send(5, o -> { o.writeByte(-1); o.writeUTF("Chưa đến lượt bốc bài"); });
                return true;
            }
            case 6: {
                in.readShort();
                if (!eat(p)) {
                    p.send(6, o -> { o.writeByte(-1); o.writeUTF(p.name); });
                    message(p, "Không ăn được quân này");
                    // the stage hid its draw button when asking: give the turn back to it
                    if (running && p == turn && !taken) p.send(22, o -> o.writeUTF(p.name));
                }
                return true;
            }
            case 7: {
                int flag = in.readShort();
                List<Integer> cards = null;
                if (flag != 0) {
                    int n = in.readByte();
                    cards = new ArrayList<>();
                    for (int i = 0; i < n; i++) cards.add((int) in.readByte());
                }
                String why = layDown(p, cards);
                if (why != null) p.send(7, o -> { o.writeByte(0); o.writeUTF(why); });
                return true;
            }
            case 30: {
                if (!baoU(p)) message(p, "Bài của bạn chưa ù");
                return true;
            }
            case 31: {
                int n = in.readByte();
                List<Integer> cards = new ArrayList<>();
                for (int i = 0; i < n; i++) cards.add((int) in.readByte());
                String why = send(p, cards);
                if (why != null) p.send(31, o -> { o.writeByte(-1); o.writeUTF(why); });
                return true;
            }
            default:
                return false;
        }
    }

    private void message(TablePlayer p, String text) {
        p.send(101, o -> { o.writeUTF(text); o.writeByte(1); });
    }

    /** p draws from the pile. */
    boolean draw(TablePlayer p) {
        if (!running || p != turn || taken) return false;
        if (deck.isEmpty()) {
            end();
            return true;
        }
        int card = deck.remove(deck.size() - 1);
        hands.get(p).add(card);
        taken = true;
        mustLay = !laid(p) && piles.get(p).size() == 3;
        p.send(5, o -> { o.writeByte(card); o.writeUTF(p.name); });
        table.broadcastExcept(p, 5, o -> { o.writeByte(52); o.writeUTF(p.name); });
        return true;
    }

    /** Whether p may eat the card just fired. */
    boolean canEat(TablePlayer p) {
        if (!running || p != turn || taken || lastFirer == null || lastCard < 0) return false;
        if (nextAfter(lastFirer) != p || eats.get(p) >= 3) return false;
        List<Integer> pile = piles.get(lastFirer);
        if (pile == null || pile.isEmpty() || pile.get(pile.size() - 1) != lastCard) return false;
        List<Integer> cards = new ArrayList<>(hands.get(p));
        cards.add(lastCard);
        List<Integer> req = new ArrayList<>(eaten.get(p));
        req.add(lastCard);
        return best(cards, req, false) != null;
    }

    /** p eats the previous player's discard. */
    boolean eat(TablePlayer p) {
        if (!canEat(p)) return false;
        TablePlayer from = lastFirer;
        int card = lastCard;
        balance(p, from);
        piles.get(from).remove((Integer) card);
        hands.get(p).add(card);
        eaten.get(p).add(card);
        eats.merge(p, 1, Integer::sum);
        taken = true;
        mustLay = !laid(p) && piles.get(p).size() == 3;
        lastCard = -1;
        transfer(from, p, table.stake);
        table.broadcast(6, o -> { o.writeByte(card); o.writeUTF(p.name); o.writeUTF(from.name); });
        return true;
    }

    /**
     * The eaten player `from` loses a discard; if it is still to lay down, the player due to lay
     * down first (by piles and turn order, eater included) gives it its newest discard, unless that
     * is `from` itself (then everyone keeps the order, one turn later).
     */
    private void balance(TablePlayer eater, TablePlayer from) {
        if (laid(from)) return;
        int n = playing.size();
        int at = playing.indexOf(eater);
        TablePlayer first = null;
        int soonest = Integer.MAX_VALUE;
        for (TablePlayer q : playing) {
            if (laid(q)) continue;
            int d = (playing.indexOf(q) - at + n) % n;
            int when = d + n * Math.max(0, 3 - piles.get(q).size());
            if (when < soonest) { soonest = when; first = q; }
        }
        if (first == null || first == from || piles.get(first).isEmpty()) return;
        List<Integer> pile = piles.get(first);
        int moved = pile.remove(pile.size() - 1);
        piles.get(from).add(piles.get(from).size() - 1, moved);
        TablePlayer giver = first;
        table.broadcast(29, o -> { o.writeByte(moved); o.writeUTF(giver.name); o.writeUTF(from.name); });
    }

    /** p lays down cards (null: no phom); returns why not, or null when done. */
    String layDown(TablePlayer p, List<Integer> cards) {
        if (!running || p != turn || !taken || !mustLay || laid(p)) return "Chưa đến lúc hạ phỏm";
        List<Integer> hand = hands.get(p);
        List<int[]> phoms = new ArrayList<>();
        if (cards != null && !cards.isEmpty()) {
            if (!hand.containsAll(cards) || new HashSet<>(cards).size() != cards.size()) return "Bài hạ không có trên tay";
            if (!cards.containsAll(eaten.get(p))) return "Phải hạ cả những quân đã ăn";
            Plan plan = best(cards, eaten.get(p), true);
            if (plan == null) return "Phỏm không hợp lệ";
            phoms = plan.phoms;
            if (phoms.size() > 3) return "Phỏm không hợp lệ";
        } else if (!eaten.get(p).isEmpty()) {
            return "Phải hạ cả những quân đã ăn";
        }
        List<List<Integer>> laidPhoms = new ArrayList<>();
        for (int[] m : phoms) {
            List<Integer> l = new ArrayList<>();
            for (int c : m) { l.add(c); hand.remove((Integer) c); }
            laidPhoms.add(l);
        }
        melds.put(p, laidPhoms);
        eaten.get(p).clear();
        laidOrder.add(p);
        mustLay = false;
        table.broadcast(7, o -> {
            o.writeByte(1);
            o.writeUTF(p.name);
            o.writeByte(laidPhoms.size());
            for (List<Integer> l : laidPhoms) {
                o.writeByte(l.size());
                for (int c : l) o.writeByte(c);
            }
        });
        return null;
    }

    /** p, having laid down this turn, sends cards onto other players' phoms. */
    String send(TablePlayer p, List<Integer> cards) {
        if (!running || p != turn || !taken || !laid(p) || melds.get(p).isEmpty()) return "Bạn không gửi bài được lúc này";
        List<Integer> hand = hands.get(p);
        List<Object[]> done = new ArrayList<>();
        for (int c : cards) {
            if (!hand.contains(c)) continue;
            for (TablePlayer q : laidOrder) {
                if (q == p || !playing.contains(q)) continue;
                List<List<Integer>> ms = melds.get(q);
                int idx = -1;
                for (int k = 0; k < ms.size() && idx < 0; k++) {
                    List<Integer> m = new ArrayList<>(ms.get(k));
                    m.add(c);
                    if (isPhom(m)) idx = k;
                }
                if (idx >= 0) {
                    ms.get(idx).add(c);
                    hand.remove((Integer) c);
                    done.add(new Object[]{c, q.name, idx});
                    break;
                }
            }
        }
        if (done.isEmpty()) return "Không gửi được quân này";
        table.broadcast(31, o -> {
            o.writeByte(done.size());
            for (Object[] d : done) {
                o.writeByte((Integer) d[0]);
                o.writeUTF((String) d[1]);
                o.writeByte((Integer) d[2]);
            }
        });
        return null;
    }

    /** p fires a card; the next player's turn, or the round's end after the last lay-down. */
    boolean fire(TablePlayer p, int card) {
        if (!running || p != turn || !taken || mustLay) return false;
        List<Integer> hand = hands.get(p);
        if (!hand.contains(card) || eaten.get(p).contains(card)) return false;
        hand.remove((Integer) card);
        piles.get(p).add(card);
        lastFirer = p;
        lastCard = card;
        boolean over = allLaid();
        TablePlayer next = over ? null : nextAfter(p);
        String nextName = next == null ? "" : next.name;
        table.broadcast(4, o -> { o.writeByte(card); o.writeUTF(p.name); o.writeUTF(nextName); });
        if (over) {
            end();
        } else {
            taken = false;
            mustLay = false;
            setTurn(next);
        }
        return true;
    }

    private boolean allLaid() {
        for (TablePlayer q : playing) if (!laid(q)) return false;
        return true;
    }

    /** Whether p (having taken a card) is u: at most one card outside phoms. */
    boolean uReady(TablePlayer p) {
        if (!running || p != turn || !taken) return false;
        List<Integer> hand = hands.get(p);
        if (laid(p)) return !melds.get(p).isEmpty() && hand.size() <= 1;
        Plan plan = best(hand, eaten.get(p), false);
        return plan != null && plan.rest.size() <= 1 && !plan.phoms.isEmpty();
    }

    boolean baoU(TablePlayer p) {
        if (!uReady(p)) return false;
        lastWinner = p;
        List<TablePlayer> order = new ArrayList<>();
        order.add(p);
        for (TablePlayer q : playing) if (q != p) order.add(q);
        for (TablePlayer q : order) reveal(q);
        for (TablePlayer q : order) if (q != p) transfer(q, p, 5L * table.stake);
        payForfeits(p);
        int[] ranks = new int[order.size()];
        ranks[0] = 5;
        for (int i = 1; i < ranks.length; i++) ranks[i] = Math.min(i + 1, 4);
        finish(order, ranks);
        return true;
    }

    /** Shows p's hand to the table (32). */
    private void reveal(TablePlayer q) {
        int[] left = toArray(hands.get(q));
        table.broadcast(32, o -> {
            o.writeUTF(q.name);
            o.writeInt(left.length);
            for (int c : left) o.writeByte(c);
        });
    }

    private int points(TablePlayer q) {
        int s = 0;
        for (int c : hands.get(q)) s += value(c);
        return s;
    }

    private boolean mom(TablePlayer q) {
        return !laid(q) || melds.get(q).isEmpty();
    }

    /** The round's end by points. */
    private void end() {
        List<TablePlayer> order = new ArrayList<>(playing);
        order.sort((a, b) -> {
            if (mom(a) != mom(b)) return mom(a) ? 1 : -1;
            if (points(a) != points(b)) return points(a) - points(b);
            int ia = laidOrder.indexOf(a), ib = laidOrder.indexOf(b);
            return (ia < 0 ? 99 : ia) - (ib < 0 ? 99 : ib);
        });
        TablePlayer winner = order.get(0);
        lastWinner = winner;
        for (TablePlayer q : order) reveal(q);
        int[] ranks = new int[order.size()];
        ranks[0] = 1;
        for (int i = 1; i < order.size(); i++) {
            TablePlayer q = order.get(i);
            boolean m = mom(q);
            ranks[i] = m ? 0 : Math.min(i + 1, 4);
            transfer(q, winner, (long) table.stake * (m ? 4 : i));
        }
        payForfeits(winner);
        finish(order, ranks);
    }

    private void payForfeits(TablePlayer to) {
        for (TablePlayer gone : forfeits) transfer(gone, to, 5L * table.stake);
        forfeits.clear();
    }

    @Override
    public void onLeave(TablePlayer p) {
        // a player who leaves mid-round pays as for a u to the round's winner
        boolean hadTurn = p == turn;
        TablePlayer next = nextAfter(p);
        forfeits.add(p);
        playing.remove(p);
        if (playing.size() < 2) {
            if (playing.isEmpty()) {
                forfeits.clear();
                finish(new ArrayList<>());
            } else {
                end();
            }
            return;
        }
        if (lastFirer == p) lastFirer = null;
        if (allLaid()) {
            end();
        } else if (hadTurn) {
            beginTurn(next);
        }
    }

    // ---- table info (-100, PhomStage.InfoCardPlayerInTbl) ----

    @Override
    public void writeTableInfo(DataOutputStream o, TablePlayer viewer) throws IOException {
        super.writeTableInfo(o, viewer);
        o.writeByte(deck.size());
    }

    @Override
    protected void writePlayerInfo(DataOutputStream o, TablePlayer p) throws IOException {
        o.writeUTF(p.name);
        o.writeByte(p.seat);
        List<Integer> win = eaten.getOrDefault(p, new ArrayList<>());
        o.writeInt(win.size());
        for (int c : win) o.writeInt(c);
        List<Integer> pile = piles.getOrDefault(p, new ArrayList<>());
        o.writeInt(pile.size());
        for (int c : pile) o.writeInt(c);
        List<List<Integer>> ms = melds.getOrDefault(p, new ArrayList<>());
        o.writeByte(ms.size());
        for (List<Integer> m : ms) {
            o.writeByte(m.size());
            for (int c : m) o.writeByte(c);
        }
    }

    // ---- stand-in players and the turn timer ----

    @Override
    protected void timeout(TablePlayer p) {
        autoPlay(p, false);
    }

    @Override
    protected void botMove(TablePlayer bot) {
        // take a card now, the rest of the turn a moment later
        if (!taken) {
            if (!(canEat(bot) && eat(bot))) draw(bot);
            if (!running || turn != bot) return;
            table.lobby.later(botDelayMs() / 2, () -> {
                if (running && turn == bot && taken) autoPlay(bot, true);
            });
            return;
        }
        autoPlay(bot, true);
    }

    /**
     * The plain rules of a stand-in player (and of a user whose time ran out): draw (a bot eats
     * when it can), say u when u, lay down the plan with the fewest points (mom without phoms),
     * send what fits onto others' phoms (bots), fire the highest card outside phoms.
     */
    private void autoPlay(TablePlayer p, boolean bot) {
        if (!taken) {
            if (!(bot && canEat(p) && eat(p))) draw(p);
            if (!running || turn != p) return;
        }
        if (uReady(p)) {
            baoU(p);
            return;
        }
        if (mustLay) {
            Plan plan = best(hands.get(p), eaten.get(p), false);
            List<Integer> cards = new ArrayList<>();
            if (plan != null) for (int[] m : plan.phoms) for (int c : m) cards.add(c);
            if (layDown(p, cards.isEmpty() ? null : cards) != null) layDown(p, null);
            if (bot && !melds.get(p).isEmpty()) send(p, new ArrayList<>(hands.get(p)));
            if (uReady(p)) {
                baoU(p);
                return;
            }
        }
        fire(p, choose(p));
    }

    /** The card to fire: the highest card left outside phoms, never an eaten one. */
    private int choose(TablePlayer p) {
        List<Integer> hand = hands.get(p);
        List<Integer> pool = new ArrayList<>();
        if (!laid(p)) {
            Plan plan = best(hand, eaten.get(p), false);
            if (plan != null) pool.addAll(plan.rest);
        }
        if (pool.isEmpty()) {
            for (int c : hand) if (!eaten.get(p).contains(c)) pool.add(c);
        }
        int pick = pool.get(0);
        for (int c : pool) if (value(c) > value(pick)) pick = c;
        return pick;
    }
}
