package standin.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in game server (not the real one): listens on 127.0.0.1 (port 3000 unless the first
 * argument says otherwise), reads the client's frames and hands each to the modules in turn until
 * one takes it. All state lives in memory in World.
 */
public class GameServer {
    public final World world = new World();
    private final List<Module> modules = new ArrayList<>();
    private ServerSocket serverSocket;

    public GameServer() {
    }

    /** The server with every module the client needs; main and the tests both start this one. */
    public static GameServer standard() {
        GameServer server = new GameServer();
        // Tai Xiu clock (betting / waiting ms): 40 s / 15 s unless set, e.g. shorter for tests.
        server.addModule(new MiniGameModule(server, Long.getLong("standin.taixiu.bet", 40000),
                Long.getLong("standin.taixiu.wait", 15000)));
        server.addModule(new AccountModule(server));
        server.addModule(new DialogsModule(server));
        server.addModule(new LobbyModule(server));
        return server;
    }

    public void addModule(Module module) {
        modules.add(module);
    }

    /** Opens the socket and accepts clients on a daemon thread; returns the bound port. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        GiftImages.start(world, serverSocket.getLocalPort() + 1);
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Conn conn = new Conn(this, socket);
                    world.add(conn);
                    new Thread(conn::run, "conn-" + socket.getPort()).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "accept");
        accept.setDaemon(true);
        accept.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        GiftImages.stop(world);
        for (Conn c : world.conns()) c.close();
    }

    /** Called on the connection's thread for every frame, one at a time for the whole server. */
    void dispatch(Conn conn, byte cmd, DataInputStream in) throws IOException {
        synchronized (world) {
            for (Module m : modules) {
                if (m.handle(conn, cmd, in)) return;
            }
            if (cmd != 46) System.out.println("stand-in server: no handler for command " + cmd);
        }
    }

    void closed(Conn conn) {
        synchronized (world) {
            for (Module m : modules) m.onClose(conn);
            world.remove(conn);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        GameServer server = standard();
        server.start(port);
        System.out.println("stand-in game server on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
