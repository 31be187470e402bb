package standin.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One client connection: frames are a command byte, an unsigned 16-bit length and the payload.
 */
public class Conn {
    /** Writes one reply's payload field by field. */
    public interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    final GameServer server;
    private final Socket socket;
    private final OutputStream out;
    /** The logged-in account, null before login. */
    public Account account;

    Conn(GameServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    void run() {
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                byte cmd = in.readByte();
                byte[] data = new byte[in.readUnsignedShort()];
                in.readFully(data);
                server.dispatch(this, cmd, new DataInputStream(new ByteArrayInputStream(data)));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            close();
            server.closed(this);
        }
    }

    public synchronized void send(int cmd, Body body) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (body != null) body.write(new DataOutputStream(bytes));
            byte[] data = bytes.toByteArray();
            DataOutputStream frame = new DataOutputStream(out);
            frame.writeByte(cmd);
            frame.writeShort(data.length);
            frame.write(data);
            frame.flush();
        } catch (IOException e) {
            close();
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
