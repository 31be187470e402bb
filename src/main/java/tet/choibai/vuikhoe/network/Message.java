package tet.choibai.vuikhoe.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One frame of the protocol: a command byte and its payload. A message to send is written field by
 * field through writer(); a received one is read field by field through reader().
 */
public class Message {
    public byte command;
    private ByteArrayOutputStream os;
    private DataOutputStream dos;
    private DataInputStream dis;

    /**
     * Outgoing message: only writer() is usable, and reader() returns null.
     */
    public Message(byte command) {
        this.command = command;
        os = new ByteArrayOutputStream();
        dos = new DataOutputStream(os);
    }

    /**
     * Incoming message: reader() runs over data, and writer() returns null.
     */
    public Message(byte command, byte[] data) {
        this.command = command;
        dis = new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataInputStream reader() {
        return dis;
    }

    public DataOutputStream writer() {
        return dos;
    }

    /** The frame NetworkUtil's reader expects: command, unsigned 16-bit length, payload. */
    public byte[] toByteArray() {
        // A received message has no output stream, so it frames with an empty payload.
        byte[] data = os == null ? new byte[0] : os.toByteArray();
        byte[] frame = new byte[data.length + 3];
        frame[0] = command;
        // Length in two bytes, high byte first, and only its low 16 bits fit: 300 bytes gives 1
        // and 44.
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        return frame;
    }
}
