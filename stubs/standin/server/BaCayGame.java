// Part of the stand-in game server: Ba Cay (game id 4, 5 and 9 seats), bets against the banker.
package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ba Cay with a banker (the master, BaCayStage5): the round opens with the banker (67) and the
 * bet window (-87); every other player bets 0 (plays for the table stake), 2, 5 or 10 stakes
 * (59, int; reply -85). Then three cards each from the 36 cards ace..nine (15), a window to flip
 * them (-86), the cards shown (32) and the result (33: nick, rank, money, score). Score: the sum
 * mod 10, 0 counting as 10; three of a kind is SAP (score 100), ten with the ace of ro is
 * MUOI A RO (score 99). Equal scores go by the best card: suit ro > co > tep > bich, then number,
 * the ace of ro above all. Each player wins its bet from the banker or pays it to the banker. A
 * player who beats the banker with a special hand takes the bank for the next round; a new table's
 * bank is held by its first stand-in player.
 */
public class BaCayGame extends ThreeCardGame {
    static final int BET_SECONDS = 10, FLIP_SECONDS = 10;
    static final int IDLE = 0, BETTING = 1, FLIPPING = 2;

    private TablePlayer banker;
    private int phase;
    private final Map<TablePlayer, Integer> bets = new HashMap<>();
    private final Map<TablePlayer, int[]> hands = new HashMap<>();
    private final Set<TablePlayer> flipped = new HashSet<>();

    public BaCayGame(Table table) {
        super(table);
    }

    /** Score as the client shows it: 1..10, 99 MUOI A RO, 100 SAP. */
    static int score(int[] c) {
        if (number(c[0]) == number(c[1]) && number(c[1]) == number(c[2])) return 100;
        int sum = 0;
        boolean aceRo = false;
        for (int x : c) {
            sum += number(x);
            aceRo |= x == ACE_RO;
        }
        int s = sum % 10 == 0 ? 10 : sum % 10;
        return s == 10 && aceRo ? 99 : s;
    }

    /** Strength of a card in ties: suit first, then number; the ace of ro above all. */
    static int cardRank(int c) {
        return c == ACE_RO ? 1000 : suitRank(c) * 20 + number(c);
    }

    /** Orders hands: score, then (three of a kind) its number, then the best card. */
    static long strength(int[] c) {
        int best = 0;
        for (int x : c) best = Math.max(best, cardRank(x));
        int s = score(c);
        return s * 100_000L + (s == 100 ? number(c[0]) * 1000L : 0) + best;
    }

    /** The bet amounts the stage offers (BaCayStage5.onJoinTableSuccess). */
    private boolean offered(int money) {
        int s = table.stake;
        return money == 0 || money == 2 * s || money == 5 * s || money == 10 * s;
    }

    @Override
    protected void onStart() {
        bets.clear();
        hands.clear();
        flipped.clear();
        if (banker == null || !playing.contains(banker)) {
            banker = null;
            for (TablePlayer p : playing) if (p.isBot()) { banker = p; break; }
            if (banker == null) banker = playing.get(0);
        }
        TablePlayer b = banker;
        table.master = b.name;
        table.broadcast(67, o -> o.writeUTF(b.name));
        phase = BETTING;
        for (TablePlayer p : table.players()) {
            if (playing.contains(p)) p.send(-87, o -> o.writeByte(BET_SECONDS));
            else p.send(-87, o -> { o.writeByte(-1); o.writeByte(BET_SECONDS); });
        }
        for (Conn c : table.viewers) c.send(-87, o -> { o.writeByte(-1); o.writeByte(BET_SECONDS); });
        for (TablePlayer p : playing) {
            if (p.isBot() && p != banker) later(botDelayMs(), () -> botBet(p));
        }
        later(BET_SECONDS * 1000L + 500, () -> {
            if (phase == BETTING) deal();
        });
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (cmd == 59) {
            int money = in.available() >= 4 ? in.readInt() : 0;
            String fail = bet(p, money);
            if (fail != null) p.send(-85, o -> { o.writeByte(0); o.writeUTF(fail); });
            return true;
        }
        if (cmd == -86) {
            flip(p);
            return true;
        }
        return false;
    }

    /** Places p's bet; returns why it is refused, or null (also when there is nothing to do). */
    String bet(TablePlayer p, int money) {
        if (!running || phase != BETTING || !playing.contains(p) || p == banker || bets.containsKey(p)) return null;
        if (!offered(money)) return "Mức cược không hợp lệ";
        int amount = Math.max(money, table.stake);
        if (money > 0) {
            if (available(p) < amount) return "Bạn không đủ tiền đặt cược";
            long taken = 0;
            for (int v : bets.values()) taken += v;
            if (taken + amount > available(banker)) return "Chương không đủ tiền nhận cược";
        }
        bets.put(p, amount);
        table.broadcast(-85, o -> {
            o.writeByte(1);
            o.writeUTF(p.name);
            o.writeInt(amount);
        });
        if (bets.size() >= playing.size() - 1) deal();
        return null;
    }

    /** Deals three cards each from ace..nine; players who did not bet play for the stake. */
    private void deal() {
        phase = FLIPPING;
        for (TablePlayer p : playing) if (p != banker) bets.putIfAbsent(p, table.stake);
        List<Integer> deck = new ArrayList<>();
        for (int c : shuffledDeck(52)) if (number(c) <= 9) deck.add(c);
        int k = 0;
        for (TablePlayer p : playing) {
            hands.put(p, new int[]{deck.get(k), deck.get(k + 1), deck.get(k + 2)});
            k += 3;
        }
        for (TablePlayer p : playing) sendStart(p, hands.get(p));
        sendStartToWatchers();
        for (TablePlayer p : playing) if (p.isBot()) later(botDelayMs() * 2L, () -> flip(p));
        later(FLIP_SECONDS * 1000L + 500, () -> {
            if (phase == FLIPPING) showdown();
        });
    }

    /** p has turned its cards; when everyone has, the cards are compared. */
    void flip(TablePlayer p) {
        if (!running || phase != FLIPPING || !playing.contains(p) || !flipped.add(p)) return;
        table.broadcast(-86, o -> o.writeUTF(p.name));
        if (flipped.size() >= playing.size()) showdown();
    }

    private void showdown() {
        phase = IDLE;
        for (TablePlayer p : playing) showCards(p, hands.get(p));
        TablePlayer b = banker;
        TablePlayer nextBanker = null;
        for (TablePlayer p : playing) {
            if (p == b) continue;
            int bet = bets.get(p);
            if (strength(hands.get(p)) > strength(hands.get(b))) {
                transfer(b, p, bet);
                if (score(hands.get(p)) >= 99 && (nextBanker == null || strength(hands.get(p)) > strength(hands.get(nextBanker)))) nextBanker = p;
            } else {
                transfer(p, b, bet);
            }
        }
        if (nextBanker != null) banker = nextBanker;
        end();
    }

    /**
     * The result (33) as BaCayStage5.onFinishGame reads it: byte n, then nick, byte rank (1 won,
     * 2 lost or even), int money change, int score; then balances (69) and the table back.
     */
    private void end() {
        phase = IDLE;
        stop();
        List<TablePlayer> order = new ArrayList<>();
        for (TablePlayer p : playing) if (table.players().contains(p)) order.add(p);
        order.sort((x, y) -> Long.compare(delta.getOrDefault(y, 0L), delta.getOrDefault(x, 0L)));
        Map<TablePlayer, Long> changes = new LinkedHashMap<>(delta);
        for (Map.Entry<TablePlayer, Long> e : changes.entrySet()) {
            TablePlayer p = e.getKey();
            p.addMoney(e.getValue());
            if (p.account != null) {
                if (e.getValue() > 0) p.account.wins++;
                else if (e.getValue() < 0) p.account.losses++;
            }
        }
        table.broadcast(33, o -> {
            o.writeByte(order.size());
            for (TablePlayer p : order) {
                long d = changes.getOrDefault(p, 0L);
                o.writeUTF(p.name);
                o.writeByte(d > 0 ? 1 : 2);
                o.writeInt((int) d);
                o.writeInt(hands.containsKey(p) ? score(hands.get(p)) : 0);
            }
        });
        table.sendMoney(order);
        table.roundEnded();
    }

    /**
     * p left mid-round (already off its seat): a player pays its bet (or the stake) to the banker;
     * a banker who leaves pays every player's bet. The round goes on while two players remain.
     */
    @Override
    public void onLeave(TablePlayer p) {
        if (!playing.contains(p)) return;
        if (p == banker) {
            for (TablePlayer q : playing) if (q != p) transfer(p, q, bets.getOrDefault(q, table.stake));
            playing.remove(p);
            banker = null;
            end();
            return;
        }
        transfer(p, banker, bets.getOrDefault(p, table.stake));
        playing.remove(p);
        bets.remove(p);
        flipped.remove(p);
        if (playing.size() < 2) end();
        else if (phase == BETTING && bets.size() >= playing.size() - 1) deal();
        else if (phase == FLIPPING && flipped.size() >= playing.size()) showdown();
    }

    /** A stand-in player's bet: the stake, or two stakes when it holds a hundred stakes or more. */
    private void botBet(TablePlayer bot) {
        int two = 2 * table.stake;
        if (available(bot) >= 100L * table.stake && bet(bot, two) == null) return;
        bet(bot, 0);
    }
}
