// Part of the stand-in game server: Xi To (five-card stud, game id 2), 5 seats, money brought to the table.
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
 * Xi To as XitoStage shows it. Everyone puts in the stake (the chips XitoStage shows at start)
 * and gets two cards (start, 15). Then each player picks the card to show (-95: byte seconds;
 * the user answers -94 byte 0 or 1 and gets the same byte back; a stand-in player shows its
 * lower card; a user who does not answer shows the second); the other card stays face down.
 * When all have picked, each is told the others' shown cards (5: byte card, nick) and betting
 * starts. Three more cards follow face up, one street each (5 to the table), up to five cards.
 * Each street the player with the best face-up cards speaks first. At the showdown (32: nick,
 * int n, cards with the face-down card first) the best five-card poker hand wins; betting and
 * pots as in PokerBetting.
 *
 * Card ids are the ones the client draws for this game (card style 0: suit = id / 13, id % 13 = 0
 * an ace, 1 a two ... 12 a king); they are ranked as the same faces in PokerBetting's ids.
 */
public class XitoGame extends PokerBetting {
    static final int FLIP_SECONDS = 10;

    /** Each player's five cards: [0] face down, [1] shown at the pick, [2..4] the streets. */
    private final Map<TablePlayer, int[]> cards = new HashMap<>();
    /** Cards dealt to each player so far (2..5). */
    private int dealt;
    private boolean picking;
    private final Set<TablePlayer> picked = new HashSet<>();

    public XitoGame(Table table) {
        super(table);
    }

    @Override
    public int turnSeconds() {
        return 20;
    }

    @Override
    protected void onStart() {
        newRound();
        cards.clear();
        picked.clear();
        dealt = 2;
        List<Integer> deck = shuffledDeck(52);
        int k = 0;
        for (TablePlayer p : playing) {
            int[] c = new int[5];
            for (int i = 0; i < 5; i++) c[i] = deck.get(k++);
            cards.put(p, c);
        }
        for (TablePlayer p : playing) put(p, table.stake);
        for (TablePlayer p : playing) sendStart(p, new int[]{cards.get(p)[0], cards.get(p)[1]});
        sendStartToWatchers();
        for (TablePlayer p : playing) sendStack(p);
        picking = true;
        for (TablePlayer p : playing) {
            if (p.isBot()) {
                int[] c = cards.get(p);
                // the lower card is shown, the higher kept face down
                if (value(ranking(c[1])) > value(ranking(c[0]))) swap(c);
                picked.add(p);
            } else {
                p.send(-95, o -> o.writeByte(FLIP_SECONDS));
            }
        }
        final int round = roundNo;
        table.lobby.later((FLIP_SECONDS + 1) * 1000L, () -> {
            if (!running || round != roundNo || !picking) return;
            for (TablePlayer p : playing) if (!picked.contains(p)) pick(p, 1);
        });
        if (picked.size() == playing.size()) endPick();
    }

    private static void swap(int[] c) {
        int t = c[0];
        c[0] = c[1];
        c[1] = t;
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (cmd == -94) {
            int index = in.readByte();
            if (picking && playing.contains(p) && !picked.contains(p) && (index == 0 || index == 1)) pick(p, index);
            return true;
        }
        return super.handle(p, cmd, in);
    }

    /** p shows its card at index (0 or 1 of the two dealt). */
    private void pick(TablePlayer p, int index) {
        int[] c = cards.get(p);
        if (index == 0) swap(c);
        picked.add(p);
        p.send(-94, o -> o.writeByte(index));
        if (picked.size() >= playing.size()) endPick();
    }

    private void endPick() {
        if (!picking) return;
        picking = false;
        newStreet();
        for (TablePlayer q : playing) {
            int shownCard = cards.get(q)[1];
            for (TablePlayer p : table.players()) {
                if (p != q) p.send(5, o -> { o.writeByte(shownCard); o.writeUTF(q.name); });
            }
            for (Conn c : table.viewers) c.send(5, o -> { o.writeByte(shownCard); o.writeUTF(q.name); });
        }
        startBetting(bestShowing());
    }

    @Override
    protected void onFolded(TablePlayer p) {
        if (picking) {
            picked.add(p);
            if (picked.size() >= playing.size()) {
                picking = false;
                if (live().size() >= 2) {
                    endPick();
                }
            }
        }
    }

    /** The player still betting whose face-up cards rank highest (the first in seat order on a tie). */
    private TablePlayer bestShowing() {
        TablePlayer best = null;
        long bestScore = -1;
        for (TablePlayer p : playing) {
            if (folded.contains(p)) continue;
            long s = score(ranking(faceUp(p))) * 4 + (stack(p) > 0 ? 1 : 0);
            if (s > bestScore) {
                bestScore = s;
                best = p;
            }
        }
        return best;
    }

    private int[] faceUp(TablePlayer p) {
        int[] c = cards.get(p);
        int[] up = new int[dealt - 1];
        System.arraycopy(c, 1, up, 0, dealt - 1);
        return up;
    }

    private int[] dealtCards(TablePlayer p) {
        int[] c = cards.get(p);
        int[] all = new int[dealt];
        System.arraycopy(c, 0, all, 0, dealt);
        return all;
    }

    @Override
    protected void nextStreet() {
        if (dealt == 5) {
            showdown();
            return;
        }
        newStreet();
        dealt++;
        TablePlayer first = bestShowing();
        List<TablePlayer> order = new ArrayList<>();
        TablePlayer q = first;
        for (int i = 0; i < playing.size(); i++) {
            if (!folded.contains(q)) order.add(q);
            q = nextAfter(q);
        }
        for (TablePlayer p : order) {
            int card = cards.get(p)[dealt - 1];
            table.broadcast(5, o -> { o.writeByte(card); o.writeUTF(p.name); });
        }
        startBetting(bestShowing());
    }

    @Override
    protected long handScore(TablePlayer p) {
        return score(ranking(dealtCards(p)));
    }

    @Override
    protected int[] winCards(TablePlayer p) {
        int[] best = best5(ranking(dealtCards(p)));
        // back to the client's ids
        for (int i = 0; i < best.length; i++) best[i] = best[i] / 13 * 13 + (best[i] % 13 + 2) % 13;
        return best;
    }

    @Override
    protected int[] showCards(TablePlayer p) {
        return dealtCards(p);
    }

    @Override
    protected int botStrength(TablePlayer bot) {
        int cat = category(handScore(bot));
        if (cat >= 3) return 3;
        if (cat >= 1) return cat;
        return value(ranking(cards.get(bot)[0])) >= 10 || value(ranking(cards.get(bot)[1])) >= 10 ? 1 : 0;
    }

    /** The PokerBetting id of the face the client draws for card c. */
    private static int ranking(int c) {
        return c / 13 * 13 + (c % 13 + 11) % 13;
    }

    private static int[] ranking(int[] cards) {
        int[] out = new int[cards.length];
        for (int i = 0; i < out.length; i++) out[i] = ranking(cards[i]);
        return out;
    }

    /** Xi To -100 per player: int n, then the face-up cards as ints. */
    @Override
    protected void writePlayerCards(DataOutputStream o, TablePlayer p) throws IOException {
        int[] up = picking ? new int[0] : faceUp(p);
        o.writeInt(up.length);
        for (int c : up) o.writeInt(c);
    }
}
