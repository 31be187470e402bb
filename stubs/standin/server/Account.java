package standin.server;

/** A registered player, kept in memory. */
public class Account {
    public final long id;
    public final String name;
    public String password;
    public long money;

    public Account(long id, String name, String password, long money) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.money = money;
    }
}
