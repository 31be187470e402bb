// Part of the stand-in game server: the shared base of Ba Cay and Lieng (three cards, rounds that start by themselves).
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Ba Cay and Lieng stages have no start or ready button: a round starts by itself, after a short
 * countdown (-96), whenever two players who can pay the stake are seated with a user among them.
 * Card ids as the client decodes them (LiengStage5.getDiem): number = id % 13 + 1 (1 ace ... 13
 * king), suit = id / 13, taken as 0 bich, 1 tep, 2 ro, 3 co (the order the TLMN stand-in uses);
 * ties between suits follow the game's help text: ro > co > tep > bich.
 */
abstract class ThreeCardGame extends Game {
    static final int COUNTDOWN = 3;
    /** Counts rounds, so timers of an earlier round do nothing. */
    protected int round;
    private boolean pending;
    private int startToken;

    protected ThreeCardGame(Table table) {
        super(table);
    }

    static int number(int c) {
        return c % 13 + 1;
    }

    /** 0 bich, 1 tep, 2 co, 3 ro: the strength of a card's suit in ties. */
    static int suitRank(int c) {
        switch (c / 13) {
            case 2: return 3;
            case 3: return 2;
            case 1: return 1;
            default: return 0;
        }
    }

    /** The ace of diamonds (ro). */
    static final int ACE_RO = 26;

    /** The money a player plays with: table money in buy-in games, else the balance. */
    protected long stack(TablePlayer p) {
        return table.buyIn() ? p.tableMoney : p.money();
    }

    /** Seated players who can pay the stake, in seat order. */
    protected List<TablePlayer> eligible() {
        List<TablePlayer> list = new ArrayList<>();
        for (TablePlayer p : table.players()) if (stack(p) >= table.stake) list.add(p);
        return list;
    }

    @Override
    protected boolean autoStart() {
        if (running || pending || table.humans() == 0 || eligible().size() < 2) return true;
        pending = true;
        final int token = ++startToken;
        table.broadcast(-96, o -> o.writeByte(COUNTDOWN));
        table.lobby.later(COUNTDOWN * 1000L, () -> {
            if (token != startToken) return;
            pending = false;
            if (running || table.humans() == 0) return;
            List<TablePlayer> list = eligible();
            if (list.size() < 2) return;
            for (TablePlayer p : table.players()) p.ready = false;
            round++;
            start(list);
        });
        return true;
    }

    /** Runs work later if this round is still on. */
    protected void later(long ms, Runnable work) {
        final int r = round;
        table.lobby.later(ms, () -> {
            if (running && r == round) work.run();
        });
    }

    /** Shows p's cards to the table (32, ListernerServer.onAllCardPlayerFinish). */
    protected void showCards(TablePlayer p, int[] cards) {
        table.broadcast(32, o -> {
            o.writeUTF(p.name);
            o.writeInt(cards.length);
            for (int c : cards) o.writeByte(c);
        });
    }
}
