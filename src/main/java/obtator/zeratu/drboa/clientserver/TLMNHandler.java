/*
 * Decodes two message types into IChatListener calls: type 4 with a variable-length card list and
 * type 48 with two strings; other types are ignored. Unlike PHandler, type 4 here starts with an
 * int result, and its cards come as an int length followed by that many bytes, read with
 * readBytes. Exceptions are caught and dropped, so a malformed message produces no callback. The
 * instance is a lazy singleton, and the listener is a static field set through setListenner.
 */
package obtator.zeratu.drboa.clientserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.network.MessageHandler;
import obtator.zeratu.drboa.network.ServiceException;

public class TLMNHandler extends MessageHandler {
    private static TLMNHandler instance;
    private static IChatListener listenner;


    @Override
    public void onConnectOk() {

    }

    @Override
    public void onConnectionFail() {

    }

    @Override
    public void onDisconnected() {
        listenner.onDisConnect();

    }

    @Override
    protected void serviceMessage(Message msg, int typeMsg)
            throws ServiceException {
        try {
            switch (typeMsg) {
                // A result int of -1 means failure. Any other value only marks success and is not
                // passed on.
                case 4:
                    int t = msg.reader().readInt();
                    if (t == -1)
                        listenner.onFireCardFail();
                    else {
                        String nick = msg.reader().readUTF();

                        // lai cards
                        int size = msg.reader().readInt();
                        byte[] cardfire = readBytes(msg, size);

                        int[] data = new int[cardfire.length];
                        for (int i = 0; i < data.length; i++) {
                            data[i] = cardfire[i];
                        }
                        // The second string follows the card bytes on the wire, so it is read
                        // last, inside the argument list.
                        listenner.onFireCard(nick, msg.reader().readUTF(), data);
                    }
                    break;

                case 48:
                    listenner.onNickSkip(msg.reader().readUTF(), msg.reader().readUTF());
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads at most 1024 bytes per call and stops early when read returns 0 or less, so the result
     * can be shorter than size. A size of 0 gives an empty array.
     */
    private static byte[] readBytes(Message msg, int size) throws IOException {
        byte[] buf = new byte[Math.min(size, 1024)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
        int remaining = size;
        while (remaining > 0) {
            int n = msg.reader().read(buf, 0, Math.min(remaining, buf.length));
            if (n <= 0)
                break;
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public static TLMNHandler getInstance() {
        if (instance == null)
            instance = new TLMNHandler();
        return instance;
    }

    /**
     * Static, so one listener serves every TLMNHandler; it must be set before onDisconnected or a
     * message arrives.
     */
    public static void setListenner(IChatListener listenner) {
        TLMNHandler.listenner = listenner;
    }

}
