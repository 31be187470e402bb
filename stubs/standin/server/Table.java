// Part of the stand-in game server: a table in a room, its seats, master, stand-in players and round.
package standin.server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * HOW TO ADD A GAME
 * 1. Write one class `XxxGame extends Game` (see Game.java and TlmnGame.java as the example):
 *    - onStart(): deal from shuffledDeck(52) to the players in `playing` (seat order), call
 *      sendStart(p, cards) for each (override writeStartExtra if the stage reads more after the
 *      nicks), sendStartToWatchers(), then setTurn(first) and pushTurn(first) (22) if the game
 *      has turns.
 *    - handle(p, cmd, in): the game's own requests (fire, draw, bet ...), read exactly as
 *      SendData writes them; reply exactly as the game's handler (PHandler / TLMNHandler /
 *      XiToHandler, chosen by ListernerServer.onGameID) and the stage read. Return false for
 *      commands that are not the game's.
 *    - botMove(bot): a stand-in player's move when its turn comes; timeout(p): the turn timer
 *      (turnSeconds(), also sent in the join reply) ran out for a user.
 *    - Money: transfer(from, to, amount) during or at the end of the round (capped to what the
 *      payer has), then finish(order) or finish(order, ranks) sends the result (33) and balances
 *      (69) and gives the table back (ready, next round).
 *    - Optional: writePlayerInfo/writeTableInfo (-100), onLeave(p) (a player leaves mid-round).
 * 2. Add one case to Table.newGame() below for the game id (statics/GameID).
 * Seat counts per game id are in LobbyModule.SEATS; buy-in games (money brought to the table,
 * TablePlayer.tableMoney) are the ids in buyIn(). Ready (25), start (15), join/leave, chat, kick,
 * invite and table settings are handled here and in LobbyModule for every game.
 */

/** One table: seats, master, viewers, settings, and the game played on it. */
public class Table {
    public final LobbyModule lobby;
    public final int gameId;
    public final int roomId;
    public final int id;
    public final int maxUser;
    /** Stake (table money shown in the list) and the least money needed to sit. */
    public int stake;
    public int needMoney;
    /** The list's maxMoney field: buy-in ceiling in buy-in games, the Chan level (0/1), else 0. */
    public int maxMoney;
    public byte rule;
    public String password = "";
    public final TablePlayer[] seats;
    public final List<Conn> viewers = new ArrayList<>();
    /** Nick of the master, or null when the table is empty. */
    public String master;
    public final Game game;
    private int startToken;

    public Table(LobbyModule lobby, int gameId, int roomId, int id, int maxUser, int stake, int needMoney, int maxMoney) {
        this.lobby = lobby;
        this.gameId = gameId;
        this.roomId = roomId;
        this.id = id;
        this.maxUser = maxUser;
        this.stake = stake;
        this.needMoney = needMoney;
        this.maxMoney = maxMoney;
        this.seats = new TablePlayer[maxUser];
        this.game = newGame();
    }

    /** The game played at this table, by game id; null while a game has no class yet. */
    private Game newGame() {
        switch (gameId) {
            case 0: return new PhomGame(this);
            case 1: return new TlmnGame(this);
            case 3: case 10: return new MauBinhGame(this);
            case 4: return new BaCayGame(this);
            case 5: return new LiengGame(this);
            case 6: return new XamGame(this);
            case 9: return new ChanGame(this);
            case 2: return new XitoGame(this);
            case 8: return new PokerGame(this);
            case 7: return new Joker17Game(this);
            default: return null;
        }
    }

    /** Games where players bring money to the table (they open DialogRutTien before sitting). */
    public boolean buyIn() {
        return gameId == 2 || gameId == 5 || gameId == 7 || gameId == 8;
    }

    public boolean playing() {
        return game != null && game.running;
    }

    public int turnSeconds() {
        return game != null ? game.turnSeconds() : 20;
    }

    /** Seated players in seat order. */
    public List<TablePlayer> players() {
        List<TablePlayer> list = new ArrayList<>();
        for (TablePlayer p : seats) if (p != null) list.add(p);
        return list;
    }

    public TablePlayer find(String name) {
        for (TablePlayer p : seats) if (p != null && p.name.equals(name)) return p;
        return null;
    }

    public TablePlayer find(Conn conn) {
        for (TablePlayer p : seats) if (p != null && p.conn == conn) return p;
        return null;
    }

    public int humans() {
        int n = 0;
        for (TablePlayer p : seats) if (p != null && !p.isBot()) n++;
        return n;
    }

    public int freeSeat() {
        for (int i = 0; i < seats.length; i++) if (seats[i] == null) return i;
        return -1;
    }

    /** The money shown for a player (folowMoney). */
    public int folow(TablePlayer p) {
        return clip(buyIn() ? p.tableMoney : p.money());
    }

    static int clip(long v) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, v));
    }

    /** Sends to every seated user and viewer. */
    public void broadcast(int cmd, Conn.Body body) {
        for (TablePlayer p : seats) if (p != null) p.send(cmd, body);
        for (Conn c : viewers) c.send(cmd, body);
    }

    public void broadcastExcept(TablePlayer except, int cmd, Conn.Body body) {
        for (TablePlayer p : seats) if (p != null && p != except) p.send(cmd, body);
        for (Conn c : viewers) c.send(cmd, body);
    }

    /** One row of the table list (onListTable / onUpdateRoom). */
    public void writeListRow(DataOutputStream o) throws IOException {
        o.writeShort(id);
        o.writeByte(playing() ? 0 : 1);
        o.writeByte(players().size());
        o.writeByte(password.isEmpty() ? 0 : 1);
        o.writeInt(stake);
        o.writeInt(needMoney);
        o.writeInt(maxMoney);
        o.writeByte(maxUser);
    }

    /**
     * The join reply (3) as ProcessHandler and CasinoStage.onJoinTableSuccess(Message) read it.
     * The client compares the list index with its own seat number, so `me` is put at the index
     * equal to its seat when that index exists.
     */
    public void writeJoinReply(DataOutputStream o, TablePlayer me) throws IOException {
        o.writeByte(1);
        o.writeByte(maxUser);
        o.writeShort(id);
        o.writeInt(stake);
        o.writeByte(rule);
        o.writeUTF(master == null ? "" : master);
        List<TablePlayer> list = players();
        if (me != null) {
            list.remove(me);
            list.add(Math.min(me.seat, list.size()), me);
        }
        o.writeByte(list.size());
        o.writeInt(turnSeconds());
        o.writeBoolean(playing());
        o.writeInt(needMoney);
        o.writeInt(buyIn() ? maxMoney : clip(needMoney * 100L));
        for (TablePlayer p : list) {
            o.writeUTF(p.name);
            o.writeByte(p.seat);
            o.writeInt(clip(p.money()));
            o.writeByte(p.avatar);
            o.writeBoolean(p.ready);
            o.writeInt(folow(p));
            o.writeUTF(p.fullName);
            o.writeUTF("");
        }
    }

    /** Push 19 (a player sat down) as ProcessHandler reads it. */
    private Conn.Body joinPush(TablePlayer p) {
        return o -> {
            o.writeShort(id);
            o.writeUTF(p.name);
            o.writeByte(p.seat);
            o.writeInt(clip(p.money()));
            o.writeByte(p.avatar);
            o.writeInt(folow(p));
            o.writeUTF(p.fullName);
            o.writeUTF("");
        };
    }

    /** Seats p at a free seat and tells the others (19). Returns false when the table is full. */
    public boolean seat(TablePlayer p) {
        int s = freeSeat();
        if (s < 0) return false;
        p.seat = s;
        seats[s] = p;
        if (master == null || (find(master) != null && find(master).isBot() && !p.isBot() && humans() == 1)) {
            master = p.name;
        }
        broadcastExcept(p, 19, joinPush(p));
        return true;
    }

    /** Frees a seat for a user by sending a stand-in player away (not during a round). */
    public boolean makeRoom() {
        if (freeSeat() >= 0) return true;
        if (playing()) return false;
        for (int i = seats.length - 1; i >= 0; i--) {
            if (seats[i] != null && seats[i].isBot()) {
                remove(seats[i]);
                return true;
            }
        }
        return false;
    }

    /**
     * Takes p off its seat and tells everyone, p included (16: table id, master, nick). A new
     * master is chosen; when no user is left the stand-in players go too and the table empties.
     */
    public void remove(TablePlayer p) {
        remove(p, true);
    }

    /** remove(p), telling p itself only when tellSelf. */
    public void remove(TablePlayer p, boolean tellSelf) {
        if (seats[p.seat] != p) return;
        seats[p.seat] = null;
        p.ready = false;
        if (buyIn() && p.account != null) {
            // money brought to the table goes back to the account
            p.account.money += p.tableMoney;
            p.tableMoney = 0;
        }
        if (p.name.equals(master)) {
            master = null;
            for (TablePlayer q : seats) if (q != null && !q.isBot()) { master = q.name; break; }
            if (master == null) for (TablePlayer q : seats) if (q != null) { master = q.name; break; }
            if (master != null && find(master) != null) find(master).ready = false;
        }
        String m = master == null ? "" : master;
        Conn.Body body = o -> {
            o.writeShort(id);
            o.writeUTF(m);
            o.writeUTF(p.name);
        };
        broadcast(16, body);
        if (tellSelf) p.send(16, body);
        if (playing()) game.onLeave(p);
        // the balance with the money brought back (less what a leaver left in the pot)
        if (buyIn() && p.account != null) AccountModule.money(p.conn, p.account);
        if (humans() == 0) {
            if (playing()) game.stop();
            for (int i = 0; i < seats.length; i++) seats[i] = null;
            master = null;
            password = "";
            rule = 0;
        } else {
            if (!playing() && players().size() < 2) {
                // a round needs two: a stand-in player sits down again
                addBots();
                sendReadyList();
            }
            maybeAutoStart();
        }
    }

    /** Stand-in players sit beside the first user so a round can start. */
    public void addBots() {
        int target = maxUser <= 2 ? 2 : Math.min(maxUser - 1, 4);
        while (players().size() < target && freeSeat() >= 0) {
            TablePlayer bot = lobby.newBot(this);
            seat(bot);
            bot.ready = true;
        }
    }

    /** Ready list (25): short, byte n, then nick and ready flag for each seated player. */
    public void sendReadyList() {
        List<TablePlayer> list = players();
        broadcast(25, o -> {
            o.writeShort(id);
            o.writeByte(list.size());
            for (TablePlayer p : list) {
                o.writeUTF(p.name);
                o.writeBoolean(p.ready && !p.name.equals(master));
            }
        });
    }

    /** Balances (69, CasinoStage.onUpdateMoneyTbl): byte n, then nick, int money, int folowMoney. */
    public void sendMoney(List<TablePlayer> list) {
        broadcast(69, o -> {
            o.writeByte(list.size());
            for (TablePlayer p : list) {
                o.writeUTF(p.name);
                o.writeInt(clip(p.money()));
                o.writeInt(folow(p));
            }
        });
    }

    public void setReady(TablePlayer p, boolean ready) {
        if (playing()) return;
        p.ready = ready;
        sendReadyList();
        maybeAutoStart();
    }

    /** Whether p can take part in a round at this table. */
    private boolean canPlay(TablePlayer p) {
        long have = buyIn() ? p.tableMoney : p.money();
        return have >= stake;
    }

    /**
     * A start request from the master (15). Users must be ready (the master always plays);
     * fails (15, byte 0, text) with fewer than two players.
     */
    public void start(TablePlayer by) {
        if (game == null) {
            by.send(15, o -> { o.writeByte(0); o.writeUTF("Trò chơi này chưa có ở máy chủ thử"); });
            return;
        }
        if (playing()) return;
        if (!by.name.equals(master)) {
            by.send(15, o -> { o.writeByte(0); o.writeUTF("Chỉ chủ bàn mới được bắt đầu"); });
            return;
        }
        List<TablePlayer> list = new ArrayList<>();
        for (TablePlayer p : players()) {
            if ((p == by || p.ready) && canPlay(p)) list.add(p);
        }
        if (list.size() < 2) {
            by.send(15, o -> { o.writeByte(0); o.writeUTF("Chưa đủ người chơi!"); });
            return;
        }
        startToken++;
        for (TablePlayer p : players()) p.ready = false;
        game.start(list);
    }

    /** When a stand-in player is master and every user is ready, it starts after a countdown (-96). */
    public void maybeAutoStart() {
        if (game == null || playing() || master == null) return;
        if (game.autoStart()) return;
        TablePlayer m = find(master);
        if (m == null || !m.isBot() || humans() == 0) return;
        for (TablePlayer p : players()) if (!p.isBot() && !p.ready) return;
        final int token = ++startToken;
        broadcast(-96, o -> o.writeByte(3));
        lobby.later(3000, () -> {
            if (token == startToken && !playing() && find(master) != null && find(master).isBot()) start(find(master));
        });
    }

    /** Called by Game.finish: stand-in players get ready again (and money if short), then maybe start. */
    public void roundEnded() {
        final int token = ++startToken;
        lobby.later(2000, () -> {
            if (token != startToken || playing() || humans() == 0) return;
            for (TablePlayer p : players()) {
                if (p.isBot()) {
                    if (!canPlay(p)) {
                        if (buyIn()) p.tableMoney += maxMoney;
                        else p.addMoney(needMoney * 20L);
                    }
                    p.ready = true;
                }
            }
            sendReadyList();
            maybeAutoStart();
        });
    }
}
