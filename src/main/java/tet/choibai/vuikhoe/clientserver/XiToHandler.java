/*
 * Handles six table message ids (-106, 5, 59, 48, 60 and -109) and passes them to the static
 * IChatListener held by a single lazily created instance. Cases 59 and 60 decode their leading
 * amounts and the player name, then pass the same Message on so the listener can read what
 * follows. Other ids are ignored, and any exception drops the message with no callback.
 */
package tet.choibai.vuikhoe.clientserver;

import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.network.MessageHandler;
import tet.choibai.vuikhoe.network.ServiceException;

public class XiToHandler extends MessageHandler {
    
    private static IChatListener listenner;
    private static XiToHandler instance = null;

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
                case -106:
                    listenner.onAddCardTbl(message);
                    break;
                case 5:
                    int nickRev0 = message.reader().readByte();
                    // A draw status of -1 is ignored here with no failure callback, unlike id 5 in
                    // PHandler.
                    if (nickRev0 != -1) {
                        String from = message.reader().readUTF();
                        listenner.onGetCardNocSuccess(from, nickRev0);
                    }
                    break;
                case 59:
                    // Three ints (moneyInPot, soTienTo and moneyBora) come before the name, and
                    // the message is passed on after these four reads.
                    int moneyInPot = message.reader().readInt();
                    int soTienTo = message.reader().readInt();
                    int moneyBora = message.reader().readInt();
                    String nick1 = message.reader().readUTF();
                    listenner.onNickCuoc(moneyInPot, soTienTo, moneyBora, nick1, message);
                    break;
                case 48:
                    // Only the skipping name is decoded, so this uses the Message overload of
                    // onNickSkip.
                    listenner.onNickSkip(message.reader().readUTF(), message);
                    break;
                case 60:
                    int moneyInpot = message.reader().readInt();
                    String nick = message.reader().readUTF();
                    listenner.onNickTheo(moneyInpot, nick, message);
                    break;
                case -109:
                    listenner.onInfoPockerTbale(message);
                    break;
            }
        } catch (Exception e) {

        }
    }

    public static XiToHandler getInstance() {
        if (instance == null) {
            instance = new XiToHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener aListenner) {
        listenner = aListenner;
    }
}
