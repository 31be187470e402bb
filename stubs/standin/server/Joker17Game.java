// Part of the stand-in game server: Joker 17 (game id 7, two seats, buy-in), five cards from a 17-card deck, one change, one betting round.
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Joker 17 as Joker17Stage plays it (two seats, XiToHandler). The deck is the A, J, Q and K of
 * each suit and the joker (116), as the client draws them (card style 0). A round:
 * every player puts the stake in (the stage shows it as each chip), five cards each (15), then
 * one change (73: byte seconds). A player sends 74 (byte n, the cards to give back; none keeps
 * the hand); the server answers the changer 74 (byte 1, byte n, the cards taken out) and the
 * others 74 (byte 0, byte n). When all have chosen or the time is up, each gets its new hand (74:
 * byte 2, byte 5, the cards), drawn from the rest of the deck (the cards given back are shuffled
 * in when it runs out). Then one betting round (PokerBetting: 22, 59, 60, 48) from the player
 * after the one who spoke first last round, and the showdown (32, -101, 33).
 *
 * Hands, as PokerCard.getTypeOfCardsJoker numbers them, the joker taking the card that helps
 * most: 1 pair, 2 two pairs, 3 three of a kind, 4 straight (four different numbers and the
 * joker), 6 full house, 7 four of a kind, 8 straight flush (a straight of one suit), 10 five of a
 * kind. Equal kinds go by the numbers, biggest group first, in the order J < Q < K < A; equal
 * hands share the pot.
 */
public class Joker17Game extends PokerBetting {
    static final int JOKER = 116;
    /** Card ids of one suit in the deck (card style 0: 0 ace, 10 jack, 11 queen, 12 king). */
    private static final int[] NUMBERS = {0, 10, 11, 12};
    static final int CHANGE_SECONDS = 15;

    private final Map<TablePlayer, int[]> hands = new HashMap<>();
    /** The cards each player gave back, until the change phase ends; a player with an entry has chosen. */
    private final Map<TablePlayer, int[]> given = new HashMap<>();
    private final List<Integer> stock = new ArrayList<>();
    private boolean changing;
    private long changeStart;
    private TablePlayer opener;

    public Joker17Game(Table table) {
        super(table);
    }

    /** The 17 card ids. */
    static List<Integer> deck() {
        List<Integer> d = new ArrayList<>();
        for (int s = 0; s < 4; s++) for (int n : NUMBERS) d.add(s * 13 + n);
        d.add(JOKER);
        return d;
    }

    /** Strength of a card's number: J is 0, Q 1, K 2, A 3. */
    static int strength(int c) {
        switch (c % 13) {
            case 10: return 0;
            case 11: return 1;
            case 12: return 2;
            default: return 3;
        }
    }

    /** The hand ordered for comparing: the biggest group first (the joker with it), stronger numbers first. */
    static int[] ranked(int[] hand) {
        int[] count = new int[4];
        List<Integer> natural = new ArrayList<>();
        boolean joker = false;
        for (int c : hand) {
            if (c == JOKER) joker = true;
            else {
                natural.add(c);
                count[strength(c)]++;
            }
        }
        natural.sort((a, b) -> count[strength(a)] != count[strength(b)] ? count[strength(b)] - count[strength(a)]
                : strength(a) != strength(b) ? strength(b) - strength(a) : b - a);
        if (joker) {
            int top = natural.isEmpty() ? 0 : count[strength(natural.get(0))];
            natural.add(Math.min(top, natural.size()), JOKER);
        }
        int[] out = new int[natural.size()];
        for (int i = 0; i < out.length; i++) out[i] = natural.get(i);
        return out;
    }

    /** The hand's kind (getTypeOfCardsJoker numbering). */
    static int kind(int[] hand) {
        int[] count = new int[4];
        boolean joker = false;
        Set<Integer> suits = new HashSet<>();
        for (int c : hand) {
            if (c == JOKER) joker = true;
            else {
                count[strength(c)]++;
                suits.add(c / 13);
            }
        }
        List<Integer> groups = new ArrayList<>();
        for (int n : count) if (n > 0) groups.add(n);
        groups.sort(Collections.reverseOrder());
        int first = groups.get(0) + (joker ? 1 : 0);
        int second = groups.size() > 1 ? groups.get(1) : 0;
        if (first == 5) return 10;
        if (first == 4) return 7;
        if (first == 3 && second == 2) return 6;
        if (first == 1 + (joker ? 1 : 0) && groups.size() == 4) return suits.size() == 1 ? 8 : 4;
        if (first == 3) return 3;
        if (first == 2 && second == 2) return 2;
        return 1;
    }

    /** kind * 16^5 plus a digit per card in ranked order (the joker counts as its group). */
    static long score(int[] hand) {
        int[] r = ranked(hand);
        long s = kind(hand);
        int group = 0;
        for (int c : r) {
            if (c != JOKER) group = strength(c) + 1;
            s = s * 16 + group;
        }
        return s;
    }

    @Override
    protected void onStart() {
        newRound();
        hands.clear();
        given.clear();
        stock.clear();
        List<Integer> d = deck();
        Collections.shuffle(d, random);
        int k = 0;
        for (TablePlayer p : playing) {
            int[] h = new int[5];
            for (int i = 0; i < 5; i++) h[i] = d.get(k++);
            hands.put(p, h);
        }
        stock.addAll(d.subList(k, d.size()));
        // everyone puts the stake in; it stays as this round's bet, so nobody has anything to call
        for (TablePlayer p : playing) put(p, table.stake);
        for (TablePlayer p : playing) sendStart(p, hands.get(p));
        sendStartToWatchers();
        for (TablePlayer p : playing) sendStack(p);

        changing = true;
        changeStart = System.currentTimeMillis();
        table.broadcast(73, o -> o.writeByte(CHANGE_SECONDS));
        final int r = roundNo;
        for (TablePlayer p : playing) {
            if (p.isBot()) table.lobby.later(botDelayMs(), () -> {
                if (running && r == roundNo && changing) change(p, botGiveBack(hands.get(p)));
            });
        }
        table.lobby.later(CHANGE_SECONDS * 1000L + 500, () -> {
            if (running && r == roundNo && changing) endChange();
        });
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (cmd == 74) {
            int n = in.readByte();
            int[] cards = new int[Math.max(0, n)];
            for (int i = 0; i < cards.length; i++) cards[i] = in.readByte();
            change(p, cards);
            return true;
        }
        return super.handle(p, cmd, in);
    }

    /** p gives back cards (once a round, only cards of its hand); the phase ends when all have chosen. */
    void change(TablePlayer p, int[] cards) {
        if (!running || !changing || !playing.contains(p) || folded.contains(p)) return;
        if (given.containsKey(p)) {
            p.send(74, o -> { o.writeByte(-1); o.writeUTF("Bạn đã đổi bài rồi"); });
            return;
        }
        List<Integer> hand = new ArrayList<>();
        for (int c : hands.get(p)) hand.add(c);
        List<Integer> back = new ArrayList<>();
        for (int c : cards) if (hand.contains(c) && !back.contains(c)) back.add(c);
        int[] out = new int[back.size()];
        for (int i = 0; i < out.length; i++) out[i] = back.get(i);
        given.put(p, out);
        p.send(74, o -> {
            o.writeByte(1);
            o.writeByte(out.length);
            for (int c : out) o.writeByte(c);
        });
        table.broadcastExcept(p, 74, o -> {
            o.writeByte(0);
            o.writeByte(out.length);
        });
        for (TablePlayer q : live()) if (!given.containsKey(q)) return;
        endChange();
    }

    /** New hands to everyone in seat order, then the betting. */
    private void endChange() {
        changing = false;
        List<Integer> back = new ArrayList<>();
        for (TablePlayer p : playing) {
            int[] out = given.get(p);
            if (out == null || out.length == 0) continue;
            List<Integer> hand = new ArrayList<>();
            for (int c : hands.get(p)) hand.add(c);
            for (int c : out) {
                hand.remove((Integer) c);
                back.add(c);
            }
            while (hand.size() < 5) {
                if (stock.isEmpty()) {
                    Collections.shuffle(back, random);
                    stock.addAll(back);
                    back.clear();
                }
                hand.add(stock.remove(0));
            }
            int[] h = new int[5];
            for (int i = 0; i < 5; i++) h[i] = hand.get(i);
            hands.put(p, h);
        }
        for (TablePlayer p : playing) {
            int[] h = hands.get(p);
            p.send(74, o -> {
                o.writeByte(2);
                o.writeByte(h.length);
                for (int c : h) o.writeByte(c);
            });
        }
        opener = opener != null && playing.contains(opener) ? nextAfter(opener) : playing.get(0);
        startBetting(opener);
    }

    /**
     * A stand-in player's change: it keeps a straight or better; otherwise it keeps the joker and
     * every card whose number it holds twice or more, and gives back the rest.
     */
    static int[] botGiveBack(int[] hand) {
        if (kind(hand) >= 4) return new int[0];
        int[] count = new int[4];
        for (int c : hand) if (c != JOKER) count[strength(c)]++;
        List<Integer> out = new ArrayList<>();
        for (int c : hand) if (c != JOKER && count[strength(c)] == 1) out.add(c);
        int[] a = new int[out.size()];
        for (int i = 0; i < a.length; i++) a[i] = out.get(i);
        return a;
    }

    @Override
    protected void nextStreet() {
        showdown();
    }

    @Override
    protected long handScore(TablePlayer p) {
        return score(hands.get(p));
    }

    @Override
    protected int[] winCards(TablePlayer p) {
        return ranked(hands.get(p));
    }

    @Override
    protected int[] showCards(TablePlayer p) {
        return hands.get(p).clone();
    }

    /** 0 a pair, 1 two pairs, 2 three of a kind or a straight, 3 a full house or better. */
    @Override
    protected int botStrength(TablePlayer bot) {
        int k = kind(hands.get(bot));
        return k >= 6 ? 3 : k >= 3 ? 2 : k == 2 ? 1 : 0;
    }

    /** A player leaving during the change no longer holds it up. */
    @Override
    protected void onFolded(TablePlayer p) {
        if (!changing || !running) return;
        for (TablePlayer q : live()) if (!given.containsKey(q)) return;
        if (live().size() > 1) endChange();
    }

    /**
     * -100 as Joker17Stage.InfoCardPlayerInTbl reads it: turn, seconds left, byte n, per player
     * nick, int chips, byte card count; then byte 1 while betting, or byte 2 and byte seconds left
     * during the change.
     */
    @Override
    public void writeTableInfo(DataOutputStream o, TablePlayer viewer) throws IOException {
        List<TablePlayer> list = live();
        o.writeUTF(turn == null ? "" : turn.name);
        o.writeInt(secondsLeft());
        o.writeByte(list.size());
        for (TablePlayer p : list) {
            o.writeUTF(p.name);
            o.writeInt(Table.clip(bet(p)));
            o.writeByte(5);
        }
        if (changing) {
            o.writeByte(2);
            o.writeByte((int) Math.max(0, CHANGE_SECONDS - (System.currentTimeMillis() - changeStart) / 1000));
        } else {
            o.writeByte(1);
        }
    }
}
