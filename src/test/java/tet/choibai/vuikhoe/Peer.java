/*
 * Acts as a second player on its own socket to the server. The constructor starts a daemon reader
 * thread that splits the stream into frames, each a command byte, an unsigned-short length and
 * that many bytes, and queues every frame as a Message in received. The test thread registers and
 * then logs in, using await to block until a message with the expected command is queued. The
 * monitor on received guards the list and wakes waiting callers whenever the reader adds a
 * message.
 */
package tet.choibai.vuikhoe;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.network.Message;

/** A second player on its own connection to the stand-in server, registered and logged in with the client's own frames. */
public class Peer implements AutoCloseable {
    /**
     * Field initialisers connect before the constructor body runs, and an IOException from the
     * connect leaves through the constructor's throws clause.
     */
    private final Socket socket = new Socket("127.0.0.1", 3000);
    private final OutputStream out = socket.getOutputStream();
    private final List<Message> received = new ArrayList<>();

    public Peer(String name, String password) throws Exception {
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte cmd = in.readByte();
                    // The length is unsigned, so a payload can be 0 to 65535 bytes.
                    byte[] data = new byte[in.readUnsignedShort()];
                    in.readFully(data);
                    synchronized (received) {
                        received.add(new Message(cmd, data));
                        // notifyAll wakes any await blocked on the list.
                        received.notifyAll();
                    }
                }
            } catch (IOException e) {
                // closed
            }
        });
        // As a daemon, the reader cannot keep the JVM alive after the tests end.
        reader.setDaemon(true);
        reader.start();
        send(SendData.onGetMessageRegister(name, password, "1", "peer"));
        // Login is sent only after a message with command 38 has arrived.
        await(38);
        send(SendData.onGetMessageLogin(name, password));
        await(0);
    }

    public void send(Message message) throws IOException {
        out.write(message.toByteArray());
        out.flush();
    }

    /** The next received message with this command, waiting up to 10 s. */
    public Message await(int command) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        synchronized (received) {
            while (true) {
                // The scan runs oldest first, so messages with the same command are taken in
                // arrival order; returning right after remove avoids iterating a changed list.
                for (Message m : received) {
                    if (m.command == command) {
                        received.remove(m);
                        return m;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) throw new AssertionError("no message " + command);
                // wait releases the lock while blocked, and the loop rescans after any wake,
                // recomputing the time left.
                received.wait(left);
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
