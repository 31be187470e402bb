/*
 * Decodes two game messages, id 4 (a play of one or more cards) and id 48 (a skip), and passes
 * them to the static IChatListener. Case 4 reads an int status, the player's name, a
 * length-prefixed card byte array widened to ints, and finally the target name. Other ids are
 * ignored, and any exception drops the message with no callback.
 */
package tet.choibai.vuikhoe.clientserver;

import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.network.MessageHandler;
import tet.choibai.vuikhoe.network.ServiceException;

public class TLMNHandler extends MessageHandler {
    
    private static TLMNHandler instance = null;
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
    protected void serviceMessage(Message message, int messageId) throws ServiceException {
        try {
            switch (messageId) {
                case 4: {
                    // A status of -1 means failure, with nothing after it. Example: size 3 with
                    // bytes 5, 6, 7 gives onFireCard(nick, to, {5, 6, 7}), where the to name is
                    // read last.
                    int nick_temp = message.reader().readInt();
                    if (nick_temp == -1) {
                        listenner.onFireCardFail();
                    } else {
                        String nick = message.reader().readUTF();
                        int size = message.reader().readInt();
                        byte[] card = new byte[size];
                        message.reader().read(card, 0, size);
                        int[] data = new int[card.length];
                        for (int i = 0; i < data.length; i++) {
                            data[i] = card[i];
                        }
                        listenner.onFireCard(nick, message.reader().readUTF(), data);
                    }
                    break;
                }
                case 48:
                    String nickSkip = message.reader().readUTF();
                    String nextTurn2 = message.reader().readUTF();
                    listenner.onNickSkip(nickSkip, nextTurn2);
                    break;
            }
        } catch (Exception e) {

        }

    }

    public static TLMNHandler getInstance() {
        if (instance == null) {
            instance = new TLMNHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener aListenner) {
        listenner = aListenner;
    }
}
