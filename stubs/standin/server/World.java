package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything the stand-in server knows; guarded by synchronizing on this object. */
public class World {
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Conn> conns = new ArrayList<>();

    public synchronized void add(Conn conn) {
        conns.add(conn);
    }

    public synchronized void remove(Conn conn) {
        conns.remove(conn);
    }

    public synchronized List<Conn> conns() {
        return new ArrayList<>(conns);
    }

    /** The connection logged in as name, or null. */
    public synchronized Conn online(String name) {
        for (Conn c : conns) {
            if (c.account != null && c.account.name.equals(name)) return c;
        }
        return null;
    }
}
