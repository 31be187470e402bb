// Part of the stand-in game server: the common base of every table game (round, turns, timers, bots, money).
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One round of a table game. Table creates one Game per table (Table.newGame) and calls start()
 * with the players taking part; the game deals, runs turns and ends the round with finish(). See
 * the comment at the top of Table.java for how to add a game.
 */
public abstract class Game {
    protected final Table table;
    protected final Random random = new Random();
    /** True from start() until finish(). */
    public boolean running;
    /** The players in this round, in seat order. */
    protected final List<TablePlayer> playing = new ArrayList<>();
    /** Whose turn it is, or null. */
    protected TablePlayer turn;
    protected long turnStart;
    private int turnToken;
    /** Money changes of this round, applied by finish(). */
    protected final Map<TablePlayer, Long> delta = new LinkedHashMap<>();

    protected Game(Table table) {
        this.table = table;
    }

    // ---- what a game says about itself ----

    /** Seconds a player has for a move; sent in the join reply and used by the turn timer. */
    public int turnSeconds() {
        return 20;
    }

    /** Scales every stand-in player's wait; the tests set it low so rounds play out quickly. */
    public static double pace = 1;

    /** Milliseconds a stand-in player waits before it moves. */
    protected int botDelayMs() {
        return (int) ((1200 + random.nextInt(800)) * pace);
    }

    // ---- hooks a game implements ----

    /** Deal and give the first turn; playing is filled already. */
    protected abstract void onStart();

    /** A game command from a seated player; false if cmd is not this game's (leave in unread). */
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        return false;
    }

    /**
     * Table.maybeAutoStart asks this first (a player sat, left or a round ended): games whose stage
     * has no start or ready button start their rounds themselves here and return true.
     */
    protected boolean autoStart() {
        return false;
    }

    /** A stand-in player's move when its turn comes (after botDelayMs). */
    protected void botMove(TablePlayer bot) {
    }

    /** The turn timer ran out for p. */
    protected void timeout(TablePlayer p) {
    }

    /** Fields written after the common start fields of the start reply (15, byte 1); none by default. */
    protected void writeStartExtra(DataOutputStream o, TablePlayer p) throws IOException {
    }

    /** Fields written after the common fields of the result (33); none by default. */
    protected void writeFinishExtra(DataOutputStream o) throws IOException {
    }

    /** The -100 table info body (CasinoStage.InfoCardPlayerInTbl): turn, seconds left, players. */
    public void writeTableInfo(DataOutputStream o, TablePlayer viewer) throws IOException {
        o.writeUTF(turn == null ? "" : turn.name);
        o.writeInt(secondsLeft());
        o.writeByte(playing.size());
        for (TablePlayer p : playing) writePlayerInfo(o, p);
    }

    /** Per player part of writeTableInfo; TLMN writes nick and card count. */
    protected void writePlayerInfo(DataOutputStream o, TablePlayer p) throws IOException {
        o.writeUTF(p.name);
        o.writeByte(0);
    }

    /**
     * p leaves the table during the round (already off the seat). By default p drops out; if fewer
     * than two remain the round ends. Games override to charge a penalty or pass the turn.
     */
    public void onLeave(TablePlayer p) {
        boolean hadTurn = p == turn;
        playing.remove(p);
        if (playing.size() < 2) {
            List<TablePlayer> order = new ArrayList<>(playing);
            finish(order);
        } else if (hadTurn) {
            setTurn(nextAfter(p));
        }
    }

    // ---- used by Table ----

    final void start(List<TablePlayer> players) {
        running = true;
        playing.clear();
        playing.addAll(players);
        delta.clear();
        turn = null;
        onStart();
    }

    final void stop() {
        running = false;
        turn = null;
        turnToken++;
    }

    // ---- helpers for games ----

    /** A shuffled deck of card ids 0..n-1. */
    protected List<Integer> shuffledDeck(int n) {
        List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < n; i++) deck.add(i);
        Collections.shuffle(deck, random);
        return deck;
    }

    /**
     * Start reply (15) as ListernerServer.onStartSuccess reads it: byte 1, int count, card bytes,
     * byte n, the playing nicks, then writeStartExtra.
     */
    protected void sendStart(TablePlayer p, int[] cards) {
        p.send(15, o -> {
            o.writeByte(1);
            o.writeInt(cards.length);
            for (int c : cards) o.writeByte(c);
            o.writeByte(playing.size());
            for (TablePlayer q : playing) o.writeUTF(q.name);
            writeStartExtra(o, p);
        });
    }

    /** Start reply for seated users not in the round and viewers (15, byte 2: onStartForView). */
    protected void sendStartToWatchers() {
        Conn.Body body = o -> {
            o.writeByte(2);
            o.writeByte(playing.size());
            for (TablePlayer q : playing) o.writeUTF(q.name);
        };
        for (TablePlayer q : table.players()) if (!playing.contains(q)) q.send(15, body);
        for (Conn c : table.viewers) c.send(15, body);
    }

    /** The next player in the round after p, in seat order. */
    protected TablePlayer nextAfter(TablePlayer p) {
        int i = playing.indexOf(p);
        if (playing.isEmpty()) return null;
        if (i < 0) {
            for (TablePlayer q : playing) if (q.seat > p.seat) return q;
            return playing.get(0);
        }
        return playing.get((i + 1) % playing.size());
    }

    /**
     * Gives p the turn: restarts the turn timer and, for a stand-in player, schedules its move.
     * Sending the turn to the clients is the game's business (22 or inside its move reply).
     */
    protected void setTurn(TablePlayer p) {
        turn = p;
        turnStart = System.currentTimeMillis();
        final int token = ++turnToken;
        if (p == null) return;
        if (p.isBot()) {
            table.lobby.later(botDelayMs(), () -> {
                if (running && token == turnToken) botMove(p);
            });
        } else {
            table.lobby.later(turnSeconds() * 1000L + 1000, () -> {
                if (running && token == turnToken) timeout(p);
            });
        }
    }

    /** Sends 22 (turn) with the nick to the table. */
    protected void pushTurn(TablePlayer p) {
        table.broadcast(22, o -> o.writeUTF(p == null ? "" : p.name));
    }

    protected int secondsLeft() {
        if (turn == null) return 0;
        long left = turnSeconds() - (System.currentTimeMillis() - turnStart) / 1000;
        return (int) Math.max(0, left);
    }

    /** What p can still pay this round (money in play minus what p already owes). */
    protected long available(TablePlayer p) {
        long have = table.buyIn() ? p.tableMoney : p.money();
        return Math.max(0, have + delta.getOrDefault(p, 0L));
    }

    /** Moves up to amount from one player to another in this round's changes; returns the amount moved. */
    protected long transfer(TablePlayer from, TablePlayer to, long amount) {
        long paid = Math.min(amount, available(from));
        delta.merge(from, -paid, Long::sum);
        delta.merge(to, paid, Long::sum);
        return paid;
    }

    /**
     * Ends the round: applies the money changes, sends the result (33, CasinoStage.onFinishGame:
     * byte n, then nick, byte rank, int money change, in the given order; rank 1 is the winner)
     * and the new balances (69), then hands the table back to Table.
     */
    protected void finish(List<TablePlayer> order) {
        int[] ranks = new int[order.size()];
        for (int i = 0; i < ranks.length; i++) ranks[i] = Math.min(i + 1, 4);
        finish(order, ranks);
    }

    /** finish() with explicit ranks (ABSUser.setRank: 1 win, 0 and 2..4 lose, 5 special win). */
    protected void finish(List<TablePlayer> order, int[] ranks) {
        stop();
        List<TablePlayer> seated = new ArrayList<>();
        List<Integer> seatedRanks = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            if (table.players().contains(order.get(i))) {
                seated.add(order.get(i));
                seatedRanks.add(ranks[i]);
            }
        }
        for (Map.Entry<TablePlayer, Long> e : delta.entrySet()) {
            TablePlayer p = e.getKey();
            if (table.buyIn()) p.tableMoney += e.getValue();
            else p.addMoney(e.getValue());
            if (p.account != null) {
                if (e.getValue() > 0) p.account.wins++;
                else if (e.getValue() < 0) p.account.losses++;
            }
        }
        table.broadcast(33, o -> {
            o.writeByte(seated.size());
            for (int i = 0; i < seated.size(); i++) {
                TablePlayer p = seated.get(i);
                o.writeUTF(p.name);
                o.writeByte(seatedRanks.get(i));
                o.writeInt((int) (long) delta.getOrDefault(p, 0L));
            }
            writeFinishExtra(o);
        });
        table.sendMoney(seated);
        table.roundEnded();
    }
}
