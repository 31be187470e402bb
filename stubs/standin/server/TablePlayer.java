// Part of the stand-in game server: one occupant of a table seat, a logged-in user or a stand-in player.
package standin.server;

/**
 * A seat's occupant. A user has a connection and an account; a stand-in player (bot) has neither
 * and keeps its money here in memory. In buy-in games (Table.buyIn()) the money on the table is
 * tableMoney, taken out of the account when sitting or withdrawing; otherwise the account money
 * itself is played.
 */
public class TablePlayer {
    public final String name;
    public final String fullName;
    public final byte avatar;
    /** Null for a stand-in player. */
    public final Conn conn;
    /** Null for a stand-in player. */
    public final Account account;
    public int seat;
    public boolean ready;
    /** Money brought to the table in buy-in games. */
    public long tableMoney;
    private long botMoney;

    /** A user. */
    public TablePlayer(Conn conn, Account account) {
        this.conn = conn;
        this.account = account;
        this.name = account.name;
        this.fullName = account.displayName == null ? account.name : account.displayName;
        this.avatar = account.avatar;
    }

    /** A stand-in player with money of its own. */
    public TablePlayer(String name, byte avatar, long money) {
        this.conn = null;
        this.account = null;
        this.name = name;
        this.fullName = name;
        this.avatar = avatar;
        this.botMoney = money;
    }

    public boolean isBot() {
        return conn == null;
    }

    /** The player's whole balance (account or stand-in money). */
    public long money() {
        return account != null ? account.money : botMoney;
    }

    public void addMoney(long delta) {
        if (account != null) {
            account.money += delta;
            if (account.money > account.maxMoney) account.maxMoney = account.money;
        } else {
            botMoney += delta;
        }
    }

    public void send(int cmd, Conn.Body body) {
        if (conn != null) conn.send(cmd, body);
    }
}
