/*
 * Decodes eight message types into typed calls on a static IChatListener. serviceMessage switches
 * on the type, reads the fixed fields from msg.reader() in wire order and calls one listener
 * method; it ignores unknown types. Any exception raised while reading or inside a callback is
 * caught and dropped, so a malformed message produces no callback. readBytes collects
 * length-prefixed byte runs in chunks. getInstance lazily creates one shared instance, and
 * setListenner must be called before messages or a disconnect arrive.
 */
package obtator.zeratu.drboa.clientserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.network.MessageHandler;
import obtator.zeratu.drboa.network.ServiceException;

public class PHandler extends MessageHandler{
    private static PHandler instance;
    private static IChatListener listenner;


    @Override
    public void onConnectionFail() {

    }

    @Override
    public void onDisconnected() {
        listenner.onDisConnect();

    }

    @Override
    public void onConnectOk() {

    }


    @Override
    protected void serviceMessage(Message msg, int typeMsg)
            throws ServiceException {
        try {
            switch (typeMsg) {
                case 48:
                    String from = msg.reader().readUTF();
                    String fire = msg.reader().readUTF();
                    listenner.onNickSkip(from, fire);
                    break;
                // A result byte of -1 signals failure. Any other byte is wrapped in a one-element
                // array, and the two strings that follow are passed as sender and card text.
                case 4:
                    int t = msg.reader().readByte();
                    if (t == -1)
                        listenner.onFireCardFail();
                    else {
                        String chan = msg.reader().readUTF();
                        String nick = msg.reader().readUTF();
                        listenner.onFireCard(chan, nick, new int[] { t });
                    }
                    break;
                // Same pattern as type 4: -1 reports failure with a text, and any other byte is
                // passed as the card value after two strings.
                case 6:
                    t = msg.reader().readByte();
                    if (t == -1)
                        listenner.onEatCardFail(msg.reader().readUTF());
                    else {
                        String cata = msg.reader().readUTF();
                        String nick = msg.reader().readUTF();
                        listenner.onEatCardSuccess(cata, nick, t);
                    }
                    break;
                // On -1 the failure text is shown through onMessageServer with kind 1 rather than
                // through a dedicated failure callback.
                case 5:

                    t = msg.reader().readByte();
                    if (t == -1) {
                        listenner.onMessageServer(msg.reader().readUTF(), (byte) 1);

                    } else {
                        String str = msg.reader().readUTF();
                        listenner.onGetCardNocSuccess(str, t);
                    }
                    break;
                case 29:
                    t = msg.reader().readByte();
                    String name = msg.reader().readUTF();
                    String cardChan = msg.reader().readUTF();
                    listenner.onBalanceCard(name, cardChan, t);
                    break;

                case 31:
                    listenner.onAttachCard(msg);
                    break;

                // Status 0 means failure with a text. Otherwise a name and a group count follow,
                // then for each group a length byte and that many bytes.
                case 7:
                    if (msg.reader().readByte() == 0) {
                        listenner.onDropPhomFailed(msg.reader().readUTF());
                    } else {
                        String namePlayer = msg.reader().readUTF();
                        byte sizePhom = msg.reader().readByte();
                        byte[][] phoms = new byte[sizePhom][];
                        for (int k = 0; k < sizePhom; k++) {
                            byte s = msg.reader().readByte();

                            // A negative length byte throws NegativeArraySizeException, which the
                            // outer catch swallows, so no callback is made.
                            phoms[k] = new byte[s];
                            msg.reader().read(phoms[k], 0, s);
                        }
                        listenner.onDropPhomSuccess(namePlayer, phoms);
                    }
                    break;
                // A zero status byte produces no callback. Otherwise a name follows, then a byte
                // run with an int length.
                case 9:
                    if (msg.reader().readByte() != 0) {
                        String nn = msg.reader().readUTF();
                        int size = msg.reader().readInt();

                        byte[] arry = readBytes(msg, size);

                        int[] cdp = new int[arry.length];
                        // Bytes are widened with sign extension, so wire values above 127 become
                        // negative ints.
                        for (int i = 0; i < arry.length; i++) {
                            cdp[i] = arry[i];
                        }
                        listenner.onDropPhomChanSuccess(nn, cdp);
                    }
                    break;
                default:


                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Reads up to size bytes in slices of at most 1024, so a size of 2500 takes reads of 1024,
     * 1024 and 452. It stops early if read returns 0 or less, which leaves the array shorter than
     * size. A size of 0 returns an empty array, and a negative size throws when the buffer is
     * created.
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

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PHandler getInstance() {

        if (instance == null)
            instance = new PHandler();
        return instance;
    }

    /**
     * The field is static, so the listener is shared by every PHandler and replaces any earlier
     * one.
     */
    public static void setListenner(IChatListener listenner) {
        PHandler.listenner = listenner;
    }
}
