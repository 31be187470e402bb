// Part of the stand-in game server: Xam (Sâm), 4 seats and the 2-seat solo table.
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Xam, played like TLMN (TlmnGame: the same card ids, turns, passing and round restarts) with
 * ten cards each and the rules the client's LogicSamTLMN uses when isSam: suits do not count
 * (a play must be higher in face value); straights of three or more may start 2-3 or A-2-3
 * (valued by their highest card above the wrap); there are no pair runs; the only chop is four of
 * a kind on a single two.
 * After the deal every seat is asked to declare xam (-84: byte 0, byte seconds). A user answers
 * with -84 byte 1 (declare) or 0 (decline); the first declaration wins and is sent to the table
 * (-84: byte 1, nick), and the declarer leads. Stand-in players decide when the users have all
 * answered or the time is up. Results: the first player out wins and each other player pays the
 * stake per card left, 15 cards' worth with all ten left (cóng, rank 0), plus 5 stakes per two
 * left (thối 2). A declarer who goes out without anyone else firing wins 20 stakes from each
 * player; the first other player who fires stops the xam and ends the round: the declarer pays
 * 20 stakes per other player to that one (rank 0 for the declarer).
 */
public class XamGame extends TlmnGame {
    static final int ASK_SECONDS = 8;
    static final int XAM_STAKES = 20, CONG_CARDS = 15, TWO_STAKES = 5;

    private TablePlayer declarer;
    /** Users who have not answered the xam question yet; null when no question is open. */
    private Set<TablePlayer> toAnswer;
    private TablePlayer firstPlayer;
    private long askStart;
    private int askToken;

    public XamGame(Table table) {
        super(table);
    }

    /** Face value as the client's Card has it for game 6: 3..13, 14 ace, 15 two. */
    static int value(int c) {
        return rank(c) + 3;
    }

    /** {kind, value} of a play, or null when it is no combination. */
    static int[] classify(int[] cards) {
        int n = cards.length;
        if (n == 0) return null;
        int[] v = new int[n];
        for (int i = 0; i < n; i++) v[i] = value(cards[i]);
        Arrays.sort(v);
        if (n == 1) return new int[]{SINGLE, v[0]};
        if (v[0] == v[n - 1]) return n <= 4 ? new int[]{n == 2 ? PAIR : n == 3 ? TRIPLE : QUAD, v[0]} : null;
        if (n < 3) return null;
        int end = n;
        if (v[n - 1] == 15) {
            // a two counts below the three: 2-3-4..., or A-2-3... with the ace too
            if (v[0] != 3) return null;
            end--;
            if (!sequential(v, end) && v[end - 1] == 14) end--;
        }
        return sequential(v, end) ? new int[]{STRAIGHT, v[end - 1]} : null;
    }

    private static boolean sequential(int[] v, int end) {
        for (int i = 1; i < end; i++) if (v[i] != v[i - 1] + 1) return false;
        return true;
    }

    /** Whether play a may go on b (b empty: any combination). */
    static boolean xamBeats(int[] a, int[] b) {
        int[] ka = classify(a);
        if (ka == null) return false;
        if (b.length == 0) return true;
        int[] kb = classify(b);
        if (kb == null) return false;
        if (ka[0] == kb[0]) return a.length == b.length && ka[1] > kb[1];
        return kb[0] == SINGLE && kb[1] == 15 && ka[0] == QUAD;
    }

    @Override
    protected int handSize() {
        return 10;
    }

    @Override
    protected boolean canBeat(int[] play, int[] onTable) {
        return xamBeats(play, onTable);
    }

    @Override
    protected int[] botChoice(List<Integer> hand, int[] onTable) {
        return choose(hand, onTable, XamGame::xamBeats);
    }

    @Override
    protected void onStart() {
        declarer = null;
        toAnswer = null;
        super.onStart();
    }

    /** After the deal the table is asked to declare xam; the first turn waits for the answers. */
    @Override
    protected void firstTurn(TablePlayer first) {
        firstPlayer = first;
        toAnswer = new HashSet<>();
        for (TablePlayer p : playing) if (!p.isBot()) toAnswer.add(p);
        askStart = System.currentTimeMillis();
        table.broadcast(-84, o -> {
            o.writeByte(0);
            o.writeByte(ASK_SECONDS);
        });
        final int token = ++askToken;
        table.lobby.later(ASK_SECONDS * 1000L + 500, () -> {
            if (running && token == askToken && toAnswer != null) endAsk();
        });
        if (toAnswer.isEmpty()) endAsk();
    }

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (cmd == -84) {
            boolean declare = in.readByte() == 1;
            if (running && toAnswer != null && toAnswer.remove(p)) {
                if (declare) declare(p);
                else if (toAnswer.isEmpty()) endAsk();
            }
            return true;
        }
        return super.handle(p, cmd, in);
    }

    private void declare(TablePlayer p) {
        declarer = p;
        toAnswer = null;
        askToken++;
        // the client gives the declarer the turn on this message (XamStage.onNickBaoXam)
        table.broadcast(-84, o -> {
            o.writeByte(1);
            o.writeUTF(p.name);
        });
        setTurn(p);
    }

    /** The question closes: stand-in players may declare, else the first player leads. */
    private void endAsk() {
        toAnswer = null;
        askToken++;
        for (TablePlayer p : playing) {
            if (p.isBot() && botDeclares(hands.get(p))) {
                declare(p);
                return;
            }
        }
        TablePlayer first = playing.contains(firstPlayer) ? firstPlayer : playing.get(0);
        setTurn(first);
        pushTurn(first);
    }

    /** A stand-in player's plain rule: declare with three twos, or two twos and four of a kind. */
    static boolean botDeclares(List<Integer> hand) {
        int[] count = new int[13];
        for (int c : hand) count[rank(c)]++;
        boolean quad = false;
        for (int r = 0; r < 12; r++) quad |= count[r] == 4;
        return count[12] >= 3 || (count[12] == 2 && quad);
    }

    /** Another player firing stops the declarer's xam and ends the round. */
    @Override
    protected boolean afterFire(TablePlayer p, int[] play) {
        if (declarer == null || p == declarer) return false;
        xamStopped(p);
        return true;
    }

    private void showHands(List<TablePlayer> list) {
        for (TablePlayer p : list) {
            int[] left = toArray(hands.get(p));
            if (left.length == 0) continue;
            table.broadcast(32, o -> {
                o.writeUTF(p.name);
                o.writeInt(left.length);
                for (int c : left) o.writeByte(c);
            });
        }
    }

    private void note(String text) {
        table.broadcast(101, o -> {
            o.writeUTF(text);
            o.writeByte(1);
        });
    }

    private void payForfeits(TablePlayer to) {
        for (TablePlayer gone : forfeits) transfer(gone, to, (long) table.stake * CONG_CARDS);
        forfeits.clear();
    }

    private void xamStopped(TablePlayer blocker) {
        lastWinner = blocker;
        TablePlayer d = declarer;
        declarer = null;
        List<TablePlayer> order = new ArrayList<>(playing);
        order.remove(blocker);
        order.remove(d);
        order.sort((a, b) -> hands.get(a).size() - hands.get(b).size());
        order.add(0, blocker);
        order.add(d);
        showHands(order);
        transfer(d, blocker, (long) table.stake * XAM_STAKES * (playing.size() - 1));
        payForfeits(blocker);
        int[] ranks = new int[order.size()];
        for (int i = 0; i < ranks.length; i++) ranks[i] = Math.min(i + 1, 4);
        ranks[ranks.length - 1] = 0;
        note(blocker.fullName + " chặn sâm, " + d.fullName + " đền");
        finish(order, ranks);
    }

    @Override
    protected void end(TablePlayer winner) {
        lastWinner = winner;
        boolean xam = winner == declarer;
        declarer = null;
        List<TablePlayer> order = new ArrayList<>(playing);
        order.remove(winner);
        order.sort((a, b) -> hands.get(a).size() - hands.get(b).size());
        showHands(order);
        int[] ranks = new int[order.size() + 1];
        ranks[0] = 1;
        StringBuilder text = new StringBuilder(xam ? winner.fullName + " báo sâm thành công" : "");
        for (int i = 0; i < order.size(); i++) {
            TablePlayer p = order.get(i);
            List<Integer> left = hands.get(p);
            int twos = 0;
            for (int c : left) if (rank(c) == 12) twos++;
            boolean cong = left.size() == handSize();
            long stakes = xam ? XAM_STAKES : (cong ? CONG_CARDS : left.size()) + (long) TWO_STAKES * twos;
            transfer(p, winner, table.stake * stakes);
            ranks[i + 1] = !xam && cong ? 0 : Math.min(i + 2, 4);
            if (!xam && cong) text.append(text.length() > 0 ? ", " : "").append(p.fullName).append(" cóng");
            if (!xam && twos > 0) text.append(text.length() > 0 ? ", " : "").append(p.fullName).append(" thối ").append(twos).append(" heo");
        }
        payForfeits(winner);
        if (text.length() > 0) note(text.toString());
        order.add(0, winner);
        finish(order, ranks);
    }

    @Override
    public void onLeave(TablePlayer p) {
        if (p == declarer) declarer = null;
        if (toAnswer != null) toAnswer.remove(p);
        super.onLeave(p);
        if (running && toAnswer != null && toAnswer.isEmpty()) endAsk();
    }

    /** Table info (-100) as XamStage reads it: TLMN's, then the declarer and the question's seconds left. */
    @Override
    public void writeTableInfo(DataOutputStream o, TablePlayer viewer) throws IOException {
        super.writeTableInfo(o, viewer);
        o.writeUTF(declarer == null ? "" : declarer.name);
        long left = toAnswer == null ? 0 : ASK_SECONDS - (System.currentTimeMillis() - askStart) / 1000;
        o.writeByte((int) Math.max(0, left));
    }
}
