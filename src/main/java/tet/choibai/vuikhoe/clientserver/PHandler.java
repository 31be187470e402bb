/*
 * Decodes card-play messages (fire, draw, eat, drop groups, balance, attach and skip) and turns
 * each into a call on the registered IChatListener. One lazily created instance is shared through
 * getInstance. The listener is static, so setListenner must run before messages or a disconnect
 * arrive. Each case reads its fields in the exact order they are on the wire, usually starting
 * with a status byte that picks the success or failure callback. Any exception while reading or in
 * a callback ends handling of that message with no callback, and ids without a case are ignored.
 */
package tet.choibai.vuikhoe.clientserver;

import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.network.MessageHandler;
import tet.choibai.vuikhoe.network.ServiceException;

public class PHandler extends MessageHandler {
    
    private static PHandler instance = null;
    /**
     * Static, so every instance shares it; if it is unset, onDisconnected throws and the calls in
     * serviceMessage fall into the catch below.
     */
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

    public static PHandler getInstance() {
        if (instance == null) {
            instance = new PHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener aListenner) {
        listenner = aListenner;
    }

    @Override
    protected void serviceMessage(Message message, int messageId) throws ServiceException {
        try {
            // In case 4 this holds the card byte, where -1 also serves as the failure flag.
            int nick_temp = -1;
            switch (messageId) {
                case 4: {
                    // Example: a byte of 12 followed by names A and B gives onFireCard(A, B,
                    // {12}); a byte of -1 has no names after it.
                    nick_temp = message.reader().readByte();
                    if (nick_temp == -1) {
                        listenner.onFireCardFail();
                    } else {
                        String fromNick = message.reader().readUTF();
                        listenner.onFireCard(fromNick, message.reader().readUTF(), new int[]{nick_temp});
                    }
                    break;
                }
                case 5: {
                    int nickRev0 = message.reader().readByte();
                    // On -1 the failure text follows and is shown as a server message of type 1;
                    // otherwise the byte is the drawn card and the sender's name follows.
                    if (nickRev0 == -1) {
                        listenner.onMessageServer(message.reader().readUTF(), (byte) 1);
                    } else {
                        String from = message.reader().readUTF();
                        listenner.onGetCardNocSuccess(from, nickRev0);
                    }
                    break;
                }
                case 6: {
                    int nickReq = message.reader().readByte();
                    // Unlike case 5, a failure here still carries the player's name.
                    if (nickReq == -1) {
                        String from = message.reader().readUTF();
                        listenner.onEatCardFail(from);
                    } else {
                        String from = message.reader().readUTF();
                        String to = message.reader().readUTF();
                        listenner.onEatCardSuccess(from, to, nickReq);
                    }

                    break;
                }
                case 7: {
                    int reasonFail = message.reader().readByte();
                    if (reasonFail == 0) {
                        String from = message.reader().readUTF();
                        listenner.onDropPhomFailed(from);
                    } else {
                        String nickName = message.reader().readUTF();
                        byte numberList = message.reader().readByte();
                        byte numberElement;
                        // Groups are length-prefixed: a count of 2 and then lengths 3 and 4 give
                        // rows of 3 and 4 bytes. A negative count or length throws when the array
                        // is created, and the catch drops the message.
                        byte[][] phoms = new byte[numberList][];
                        for (int i = 0; i < numberList; i++) {
                            numberElement = message.reader().readByte();
                            phoms[i] = new byte[numberElement];
                            message.reader().read(phoms[i], 0, numberElement);
                        }
                        listenner.onDropPhomSuccess(nickName, phoms);
                    }
                    break;
                }
                case 9: {
                    byte chk = message.reader().readByte();
                    if (chk != 0) {
                        String fNick = message.reader().readUTF();
                        int len5 = message.reader().readInt();
                        byte[] phomChan = new byte[len5];
                        message.reader().read(phomChan, 0, len5);
                        int[] cdp = new int[phomChan.length];
                        // Bytes widen with their sign, so a stored -3 stays -3 in the int array.
                        for (int i = 0; i < phomChan.length; i++) {
                            cdp[i] = phomChan[i];
                        }
                        listenner.onDropPhomChanSuccess(fNick, cdp);
                    }
                    break;
                }

                case 29: {
                    // Here the card byte comes before the two names, the reverse of case 4.
                    byte card = message.reader().readByte();
                    String from = message.reader().readUTF();
                    String to = message.reader().readUTF();
                    listenner.onBalanceCard(from, to, card);
                }
                break;
                case 31:{
                // The whole message goes to the listener without being decoded.
                listenner.onAttachCard(message);
                break;
                }
                case 48: {
                    String skip = message.reader().readUTF();
                    String next = message.reader().readUTF();
                    listenner.onNickSkip(skip, next);
                    break;
                }

            }
        } catch (Exception ex) {

        }
    }
}
