// Part of the stand-in game server: Poker (Texas hold'em, game id 8), 5 and 9 seats, money brought to the table.
package standin.server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hold'em as PokerStage5/9 show it. Each player gets two cards (start, 15); the dealer moves one
 * seat each round, the next two players put in the small blind (the stake) and the big blind
 * (twice the stake), told by -109 (small blind nick, big blind nick, int both blinds). The player
 * after the big blind speaks first (heads up: the dealer, who is the small blind); after each
 * street the first player after the dealer. Streets: flop (3), turn (4), river (5), each sent as
 * -106 (int n, all the table's card bytes so far). Betting and the showdown: PokerBetting; a
 * hand is the best five of the player's two cards and the five on the table.
 */
public class PokerGame extends PokerBetting {
    private final Map<TablePlayer, int[]> hole = new HashMap<>();
    private int[] board = new int[5];
    private int shown;
    private TablePlayer dealer;

    public PokerGame(Table table) {
        super(table);
    }

    @Override
    protected void onStart() {
        newRound();
        hole.clear();
        shown = 0;
        List<Integer> deck = shuffledDeck(52);
        int k = 0;
        for (TablePlayer p : playing) hole.put(p, new int[]{deck.get(k++), deck.get(k++)});
        for (int i = 0; i < 5; i++) board[i] = deck.get(k++);
        for (TablePlayer p : playing) sendStart(p, hole.get(p));
        sendStartToWatchers();

        dealer = dealer == null || !playing.contains(dealer) && !table.players().contains(dealer)
                ? playing.get(random.nextInt(playing.size())) : nextAfter(dealer);
        TablePlayer sb = playing.size() == 2 ? dealer : nextAfter(dealer);
        TablePlayer bb = nextAfter(sb);
        put(sb, table.stake);
        put(bb, 2L * table.stake);
        lastRaise = 2L * table.stake;
        long blinds = bet(sb) + bet(bb);
        table.broadcast(-109, o -> {
            o.writeUTF(sb.name);
            o.writeUTF(bb.name);
            o.writeInt(Table.clip(blinds));
        });
        sendStack(sb);
        sendStack(bb);
        startBetting(playing.size() == 2 ? sb : nextAfter(bb));
    }

    @Override
    protected void nextStreet() {
        if (shown == 5) {
            showdown();
            return;
        }
        newStreet();
        shown = shown == 0 ? 3 : shown + 1;
        int n = shown;
        table.broadcast(-106, o -> {
            o.writeInt(n);
            for (int i = 0; i < n; i++) o.writeByte(board[i]);
        });
        startBetting(nextAfter(dealer));
    }

    private int[] cardsOf(TablePlayer p) {
        int[] h = hole.get(p);
        int[] all = new int[2 + shown];
        all[0] = h[0];
        all[1] = h[1];
        System.arraycopy(board, 0, all, 2, shown);
        return all;
    }

    @Override
    protected long handScore(TablePlayer p) {
        return score(best5(cardsOf(p)));
    }

    /** The two cards left out first, then the best five. */
    @Override
    protected int[] winCards(TablePlayer p) {
        int[] all = cardsOf(p);
        int[] best = best5(all);
        int[] out = new int[all.length];
        int k = 0;
        for (int c : all) {
            boolean in = false;
            for (int b : best) in |= b == c;
            if (!in && k < all.length - best.length) out[k++] = c;
        }
        System.arraycopy(best, 0, out, all.length - best.length, best.length);
        return out;
    }

    @Override
    protected int[] showCards(TablePlayer p) {
        return hole.get(p);
    }

    @Override
    protected int botStrength(TablePlayer bot) {
        int[] h = hole.get(bot);
        if (shown == 0) {
            int a = value(h[0]), b = value(h[1]);
            if (a == b) return a >= 8 ? 3 : 2;
            return Math.min(a, b) >= 8 ? 1 : 0;
        }
        int cat = category(handScore(bot));
        return cat >= 3 ? 3 : cat;
    }

    @Override
    protected void writeTableCards(DataOutputStream o) throws IOException {
        o.writeInt(shown);
        for (int i = 0; i < shown; i++) o.writeByte(board[i]);
    }
}
