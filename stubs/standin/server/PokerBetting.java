// Part of the stand-in game server: the betting shared by Poker (hold'em) and Xi To (stud): stacks, bets, turns, pots, showdown.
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
 * Betting rounds as CasinoToStage shows them (XiToHandler replies). Money is what each player
 * brought to the table (TablePlayer.tableMoney); what a player put in this round is `committed`,
 * what lies in front of it on this street is `bet`. Requests: 60 (short) check or call, 59 (int
 * type, int raise) raise by at least twice the stake (or the last raise), 48 (short) fold. Replies
 * to the table, each followed by the next player's nick ("" when the street is over) and the
 * amount that player has to call: 60 int amount, nick; 59 int pot, int raise, int amount, nick;
 * 48 nick. 103 (nick, money, money left on the table) follows every chip put in. A street ends
 * when every player who still has money has acted since the last raise and matched the top bet;
 * then the game deals (nextStreet) or shows down. Pots are split by what each player put in
 * (side pots for all-in players); each pot goes to the best hand among the players in it who did
 * not fold, ties share it.
 *
 * Card ids as utils/PokerCard decodes them: suit = id / 13, id % 13 = 0 is a three ... 11 an ace,
 * 12 a two; for poker ranking value = (id % 13 + 1) % 13, 0 = two ... 12 = ace.
 */
abstract class PokerBetting extends Game {
    protected final Map<TablePlayer, Long> committed = new HashMap<>();
    protected final Map<TablePlayer, Long> bet = new HashMap<>();
    protected final Set<TablePlayer> folded = new HashSet<>();
    /** Players who left during the round; their chips stay in the pot and were charged on leaving. */
    protected final Set<TablePlayer> left = new HashSet<>();
    private final Set<TablePlayer> acted = new HashSet<>();
    private final Map<TablePlayer, Integer> raises = new HashMap<>();
    protected long currentBet, lastRaise;
    protected boolean betting;
    /** Counts rounds, so delayed work of an old round does nothing. */
    protected int roundNo;
    private int autoToken;

    protected PokerBetting(Table table) {
        super(table);
    }

    // ---- what a game adds ----

    /** Deals the next street and calls startBetting, or calls showdown() after the last one. */
    protected abstract void nextStreet();

    /** Strength of p's best hand now (score()), for the showdown. */
    protected abstract long handScore(TablePlayer p);

    /** The cards sent for p in the winners' list (-101): the winning five last. */
    protected abstract int[] winCards(TablePlayer p);

    /** The cards shown for p at the showdown (32). */
    protected abstract int[] showCards(TablePlayer p);

    /** How a stand-in player rates its cards now: 0 weak, 1 fair, 2 good, 3 strong. */
    protected abstract int botStrength(TablePlayer bot);

    // ---- hand ranking ----

    static int value(int c) {
        return (c % 13 + 1) % 13;
    }

    static int suit(int c) {
        return c / 13;
    }

    /**
     * Score of up to five cards: category * 16^5 plus the values in ranking order. Categories as
     * PokerCard.getTypeOfCardsPoker numbers them: 0 high card, 1 pair, 2 two pairs, 3 three of a
     * kind, 4 straight, 5 flush, 6 full house, 7 four of a kind, 8 straight flush. Straights and
     * flushes need five cards; A-2-3-4-5 is the lowest straight.
     */
    static long score(int[] cards) {
        int[] order = ranked(cards);
        int n = cards.length;
        int[] count = new int[13];
        for (int c : cards) count[value(c)]++;
        boolean flush = n == 5;
        for (int c : cards) flush &= suit(c) == suit(cards[0]);
        int top = straightTop(cards);
        int cat;
        int first = count[value(order[0])];
        int second = n > first ? count[value(order[first])] : 0;
        if (top >= 0 && flush) cat = 8;
        else if (first == 4) cat = 7;
        else if (first == 3 && second >= 2) cat = 6;
        else if (flush) cat = 5;
        else if (top >= 0) cat = 4;
        else if (first == 3) cat = 3;
        else if (first == 2 && second == 2) cat = 2;
        else if (first == 2) cat = 1;
        else cat = 0;
        long s = cat;
        if (top >= 0) {
            for (int i = 0; i < 5; i++) s = s * 16 + (top - i + 13) % 13;
            return s;
        }
        for (int i = 0; i < 5; i++) s = s * 16 + (i < n ? value(order[i]) + 1 : 0);
        return s;
    }

    static int category(long score) {
        return (int) (score >> 20);
    }

    /** The top value of a five-card straight, 3 for A-2-3-4-5; -1 when not a straight. */
    private static int straightTop(int[] cards) {
        if (cards.length != 5) return -1;
        boolean[] has = new boolean[13];
        for (int c : cards) {
            if (has[value(c)]) return -1;
            has[value(c)] = true;
        }
        for (int top = 12; top >= 4; top--) {
            boolean run = true;
            for (int i = 0; i < 5; i++) run &= has[top - i];
            if (run) return top;
        }
        return has[12] && has[0] && has[1] && has[2] && has[3] ? 3 : -1;
    }

    /** The cards ordered for ranking: bigger groups first, then higher values. */
    static int[] ranked(int[] cards) {
        int[] count = new int[13];
        for (int c : cards) count[value(c)]++;
        List<Integer> list = new ArrayList<>();
        for (int c : cards) list.add(c);
        list.sort((a, b) -> count[value(a)] != count[value(b)] ? count[value(b)] - count[value(a)]
                : value(a) != value(b) ? value(b) - value(a) : b - a);
        int[] out = new int[cards.length];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }

    /** The best five of the cards (all of them when five or fewer), in ranking order. */
    static int[] best5(int[] cards) {
        if (cards.length <= 5) return ranked(cards);
        int[] best = null;
        long bestScore = -1;
        int n = cards.length;
        for (int a = 0; a < n; a++) for (int b = a + 1; b < n; b++) for (int c = b + 1; c < n; c++)
            for (int d = c + 1; d < n; d++) for (int e = d + 1; e < n; e++) {
                int[] five = {cards[a], cards[b], cards[c], cards[d], cards[e]};
                long s = score(five);
                if (s > bestScore) {
                    bestScore = s;
                    best = five;
                }
            }
        int[] out = ranked(best);
        if (straightTop(out) == 3) {
            // the wheel: the ace goes last
            int[] wheel = new int[5];
            System.arraycopy(out, 1, wheel, 0, 4);
            wheel[4] = out[0];
            out = wheel;
        }
        return out;
    }

    // ---- money ----

    protected long committed(TablePlayer p) {
        return committed.getOrDefault(p, 0L);
    }

    protected long bet(TablePlayer p) {
        return bet.getOrDefault(p, 0L);
    }

    /** What p has left on the table. */
    protected long stack(TablePlayer p) {
        return left.contains(p) ? 0 : Math.max(0, p.tableMoney - committed(p));
    }

    protected long pot() {
        long s = 0;
        for (long v : committed.values()) s += v;
        return s;
    }

    protected long toCall(TablePlayer p) {
        return Math.max(0, currentBet - bet(p));
    }

    protected long minRaise() {
        return Math.max(2L * table.stake, lastRaise);
    }

    /** Moves up to amount of p's stack in front of it; returns what was put. */
    protected long put(TablePlayer p, long amount) {
        long a = Math.max(0, Math.min(amount, stack(p)));
        committed.merge(p, a, Long::sum);
        bet.merge(p, a, Long::sum);
        if (bet(p) > currentBet) currentBet = bet(p);
        return a;
    }

    /** 103 (onUpdateMoneyTblNonEff): nick, money, money left on the table. */
    protected void sendStack(TablePlayer p) {
        long money = p.money();
        long st = stack(p);
        table.broadcast(103, o -> {
            o.writeUTF(p.name);
            o.writeInt(Table.clip(money));
            o.writeInt(Table.clip(st));
        });
    }

    /** Players still in the round (not folded). */
    protected List<TablePlayer> live() {
        List<TablePlayer> list = new ArrayList<>();
        for (TablePlayer p : playing) if (!folded.contains(p)) list.add(p);
        return list;
    }

    protected boolean canAct(TablePlayer p) {
        return playing.contains(p) && !folded.contains(p) && stack(p) > 0;
    }

    // ---- rounds ----

    @Override
    protected boolean autoStart() {
        // No ready or start button on these stages: a round starts 3 s after there are two
        // players with money on the table.
        if (running || table.humans() == 0) return true;
        if (eligible().size() < 2) return true;
        final int token = ++autoToken;
        table.broadcast(-96, o -> o.writeByte(3));
        table.lobby.later(3000, () -> {
            if (token != autoToken || running || table.humans() == 0) return;
            List<TablePlayer> list = eligible();
            if (list.size() < 2) return;
            for (TablePlayer p : table.players()) p.ready = false;
            start(list);
        });
        return true;
    }

    private List<TablePlayer> eligible() {
        List<TablePlayer> list = new ArrayList<>();
        for (TablePlayer p : table.players()) if (p.tableMoney >= table.stake) list.add(p);
        return list;
    }

    /** Clears the round's bets; called by the game's onStart before anything is put in. */
    protected void newRound() {
        roundNo++;
        committed.clear();
        folded.clear();
        left.clear();
        newStreet();
    }

    protected void newStreet() {
        bet.clear();
        acted.clear();
        raises.clear();
        currentBet = 0;
        lastRaise = 0;
        betting = false;
    }

    /** Opens betting with `first` (or the next who can act); skips it when nobody can bet. */
    protected void startBetting(TablePlayer first) {
        betting = true;
        TablePlayer next = first != null && canAct(first) ? first : nextToAct(first == null ? playing.get(0) : first);
        if (next == null) {
            betting = false;
            setTurn(null);
            nextStreet();
            return;
        }
        turnTo(next);
    }

    /** Gives p the turn and tells the table (22: nick, int amount to call). */
    protected void turnTo(TablePlayer p) {
        setTurn(p);
        long tc = toCall(p);
        table.broadcast(22, o -> {
            o.writeUTF(p.name);
            o.writeInt(Table.clip(tc));
        });
    }

    /**
     * The next player after p who still has to act this street, or null when the street is over
     * (everyone with money has acted and matched the top bet, or nobody is left to bet against).
     */
    protected TablePlayer nextToAct(TablePlayer p) {
        List<TablePlayer> can = new ArrayList<>();
        for (TablePlayer q : playing) if (canAct(q)) can.add(q);
        if (live().size() < 2) return null;
        if (can.isEmpty()) return null;
        if (can.size() == 1 && bet(can.get(0)) >= currentBet) return null;
        TablePlayer q = p;
        for (int i = 0; i < playing.size(); i++) {
            q = nextAfter(q);
            if (canAct(q) && (!acted.contains(q) || bet(q) < currentBet)) return q;
        }
        return null;
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (cmd == 60) {
            in.readShort();
            call(p);
            return true;
        }
        if (cmd == 59) {
            in.readInt();
            int money = in.readInt();
            raise(p, money);
            return true;
        }
        if (cmd == 48) {
            in.readShort();
            fold(p);
            return true;
        }
        return false;
    }

    /** Check (nothing to call) or call, all-in when the stack is short. */
    protected boolean call(TablePlayer p) {
        if (!running || !betting || p != turn) return false;
        long amount = put(p, toCall(p));
        acted.add(p);
        sendStack(p);
        after(p, 60, o -> {
            o.writeInt(Table.clip(amount));
            o.writeUTF(p.name);
        });
        return true;
    }

    /** Raises by `by` over the top bet (at least minRaise, at most the stack). */
    protected boolean raise(TablePlayer p, long by) {
        if (!running || !betting || p != turn) return false;
        long need = toCall(p);
        long amount = Math.min(need + Math.max(by, minRaise()), stack(p));
        if (amount <= need) return call(p);
        long before = currentBet;
        put(p, amount);
        long raised = currentBet - before;
        if (raised > lastRaise) lastRaise = raised;
        acted.clear();
        acted.add(p);
        raises.merge(p, 1, Integer::sum);
        sendStack(p);
        long pot = pot();
        after(p, 59, o -> {
            o.writeInt(Table.clip(pot));
            o.writeInt(Table.clip(raised));
            o.writeInt(Table.clip(amount));
            o.writeUTF(p.name);
        });
        return true;
    }

    protected boolean fold(TablePlayer p) {
        if (!running || !betting || p != turn || folded.contains(p)) return false;
        folded.add(p);
        after(p, 48, o -> o.writeUTF(p.name));
        return true;
    }

    /** Sends the move with the next turn, then goes on: next player, next street or the end. */
    private void after(TablePlayer p, int cmd, Conn.Body move) {
        TablePlayer next = nextToAct(p);
        String nextName = next == null ? "" : next.name;
        long tc = next == null ? 0 : toCall(next);
        table.broadcast(cmd, o -> {
            move.write(o);
            o.writeUTF(nextName);
            o.writeInt(Table.clip(tc));
        });
        if (next != null) {
            setTurn(next);
            return;
        }
        streetOver();
    }

    private void streetOver() {
        betting = false;
        setTurn(null);
        List<TablePlayer> live = live();
        if (live.size() == 1) {
            winByFold(live.get(0));
        } else if (live.isEmpty()) {
            finish(new ArrayList<>());
        } else {
            nextStreet();
        }
    }

    @Override
    protected void timeout(TablePlayer p) {
        if (toCall(p) == 0) call(p);
        else fold(p);
    }

    /**
     * A stand-in player's plain rule: with a strong hand it raises (once a street), with a fair
     * hand or a cheap call it calls, with nothing to call it checks, else it folds.
     */
    @Override
    protected void botMove(TablePlayer bot) {
        int strength = botStrength(bot);
        long tc = toCall(bot);
        boolean mayRaise = raises.getOrDefault(bot, 0) == 0 && stack(bot) > tc;
        if (mayRaise && (strength >= 3 || (strength >= 2 && tc == 0))) {
            raise(bot, minRaise());
        } else if (tc == 0 || strength >= 1 || tc <= 2L * table.stake) {
            call(bot);
        } else {
            fold(bot);
        }
    }

    // ---- the end ----

    private void winByFold(TablePlayer winner) {
        Map<TablePlayer, Long> won = new HashMap<>();
        won.put(winner, pot());
        List<TablePlayer> order = new ArrayList<>();
        order.add(winner);
        sendWinners(order, won, false);
        settle(won, order);
    }

    /** Shows the hands still in, shares the pots by hand and ends the round. */
    protected void showdown() {
        betting = false;
        setTurn(null);
        List<TablePlayer> live = live();
        Map<TablePlayer, Long> scores = new HashMap<>();
        for (TablePlayer p : live) scores.put(p, handScore(p));
        for (TablePlayer p : live) {
            int[] cards = showCards(p);
            table.broadcast(32, o -> {
                o.writeUTF(p.name);
                o.writeInt(cards.length);
                for (int c : cards) o.writeByte(c);
            });
        }
        // pots by level of what the players still in put in; folded money fills the levels
        List<Long> levels = new ArrayList<>();
        for (TablePlayer p : live) if (!levels.contains(committed(p))) levels.add(committed(p));
        levels.sort(Long::compare);
        Map<TablePlayer, Long> won = new HashMap<>();
        long prev = 0;
        for (int i = 0; i < levels.size(); i++) {
            long level = levels.get(i);
            boolean last = i == levels.size() - 1;
            long amount = 0;
            for (Map.Entry<TablePlayer, Long> e : committed.entrySet()) {
                long c = e.getValue();
                amount += (last ? c : Math.min(c, level)) - Math.min(c, prev);
            }
            long bestScore = -1;
            List<TablePlayer> winners = new ArrayList<>();
            for (TablePlayer p : live) {
                if (committed(p) < level) continue;
                long s = scores.get(p);
                if (s > bestScore) {
                    bestScore = s;
                    winners.clear();
                }
                if (s == bestScore) winners.add(p);
            }
            long share = amount / winners.size();
            for (int k = 0; k < winners.size(); k++) {
                won.merge(winners.get(k), share + (k == 0 ? amount % winners.size() : 0), Long::sum);
            }
            prev = level;
        }
        List<TablePlayer> order = new ArrayList<>(live);
        order.sort((a, b) -> {
            int c = Long.compare(won.getOrDefault(b, 0L), won.getOrDefault(a, 0L));
            return c != 0 ? c : Long.compare(scores.get(b), scores.get(a));
        });
        sendWinners(order, won, true);
        settle(won, order);
    }

    /** -101 (infoWinPlayer): byte n, then nick, int money won, byte 0, byte hand type, byte n, cards. */
    private void sendWinners(List<TablePlayer> order, Map<TablePlayer, Long> won, boolean shown) {
        table.broadcast(-101, o -> {
            o.writeByte(order.size());
            for (TablePlayer p : order) {
                int[] cards = winCards(p);
                o.writeUTF(p.name);
                o.writeInt(Table.clip(won.getOrDefault(p, 0L)));
                o.writeByte(0);
                o.writeByte(shown ? category(handScore(p)) : -1);
                o.writeByte(cards.length);
                for (int c : cards) o.writeByte(c);
            }
        });
    }

    /** Money changes (won minus put in) and the result (33, 69) through Game.finish. */
    private void settle(Map<TablePlayer, Long> won, List<TablePlayer> first) {
        for (TablePlayer p : committed.keySet()) {
            if (left.contains(p)) continue;
            delta.put(p, won.getOrDefault(p, 0L) - committed(p));
        }
        List<TablePlayer> order = new ArrayList<>(first);
        for (TablePlayer p : playing) if (!order.contains(p) && !left.contains(p)) order.add(p);
        int[] ranks = new int[order.size()];
        for (int i = 0; i < ranks.length; i++) {
            ranks[i] = won.getOrDefault(order.get(i), 0L) > committed(order.get(i)) ? 1 : Math.min(i + 2, 4);
        }
        finish(order, ranks);
    }

    /** A player leaving mid-round folds; what it put in stays in the pot and leaves its account. */
    @Override
    public void onLeave(TablePlayer p) {
        if (!playing.contains(p) || left.contains(p)) return;
        if (p.account != null) p.account.money -= committed(p);
        left.add(p);
        boolean hadTurn = p == turn;
        folded.add(p);
        onFolded(p);
        if (!running) return;
        List<TablePlayer> live = live();
        if (live.size() <= 1) {
            betting = false;
            setTurn(null);
            if (live.size() == 1) winByFold(live.get(0));
            else finish(new ArrayList<>());
            return;
        }
        if (hadTurn && betting) {
            TablePlayer next = nextToAct(p);
            if (next == null) streetOver();
            else turnTo(next);
        }
    }

    /** A hook for a game's own state when p drops out by leaving. */
    protected void onFolded(TablePlayer p) {
    }

    // ---- the table as a newcomer sees it (-100) ----

    /** -100 for these stages: turn, seconds left, byte n, per player nick, byte in (1) or folded (0), int chips, then writeCards. */
    @Override
    public void writeTableInfo(DataOutputStream o, TablePlayer viewer) throws IOException {
        List<TablePlayer> list = new ArrayList<>();
        for (TablePlayer p : playing) if (!left.contains(p)) list.add(p);
        o.writeUTF(turn == null ? "" : turn.name);
        o.writeInt(secondsLeft());
        o.writeByte(list.size());
        for (TablePlayer p : list) {
            o.writeUTF(p.name);
            o.writeByte(folded.contains(p) ? 0 : 1);
            o.writeInt(Table.clip(bet(p)));
            writePlayerCards(o, p);
        }
        writeTableCards(o);
        // one pot with what is no longer in front of the players
        long inPot = pot();
        for (long b : bet.values()) inPot -= b;
        o.writeByte(1);
        o.writeInt(Table.clip(inPot));
        o.writeByte(list.size());
        for (TablePlayer p : list) o.writeUTF(p.name);
    }

    /** Per player cards in -100 (Xi To: its face-up cards); none by default. */
    protected void writePlayerCards(DataOutputStream o, TablePlayer p) throws IOException {
    }

    /** Table cards in -100 (Poker: int n, card bytes); none by default. */
    protected void writeTableCards(DataOutputStream o) throws IOException {
    }
}
