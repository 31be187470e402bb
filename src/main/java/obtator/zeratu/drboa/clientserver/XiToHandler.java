/*
 * Decodes six message types into IChatListener calls, reading only the leading fields and passing
 * msg on so the listener can read the rest. Type 5 drops a -1 result silently, unlike PHandler,
 * which reports it. Exceptions from any case are caught and discarded. The listener is static and
 * set through setListenner, and getInstance creates the single instance on first use.
 */
package obtator.zeratu.drboa.clientserver;

import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.network.MessageHandler;
import obtator.zeratu.drboa.network.ServiceException;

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
    protected void serviceMessage(Message msg, int typeMsg)
            throws ServiceException {
        try {
            switch (typeMsg) {
                case -109:
                    listenner.onInfoPockerTbale(msg);
                    break;
                // A result byte of -1 produces no callback. Otherwise a string follows, and the
                // byte is passed as the card value.
                case 5:
                    int t = msg.reader().readByte();
                    if (t != -1) {
                        String str = msg.reader().readUTF();
                        listenner.onGetCardNocSuccess(str, t);
                    }
                    break;
                // An int amount comes before the nick, and both are read before msg is handed on.
                case 60:
                    listenner.onNickTheo(msg.reader().readInt(), msg.reader().readUTF(), msg);
                    break;
                case 48:
                    listenner.onNickSkip(msg.reader().readUTF(), msg);
                    break;
                // Three ints and then the nick, passed in the same order; msg is left positioned
                // after the nick.
                case 59:
                    int moneyInPot = msg.reader().readInt();
                    int soTienTo = msg.reader().readInt();
                    int moneyBora = msg.reader().readInt();
                    String nick = msg.reader().readUTF();
                    listenner.onNickCuoc(moneyInPot, soTienTo, moneyBora, nick, msg);
                    break;
                case -106:
                    listenner.onAddCardTbl(msg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    public static XiToHandler getInstance() {
        if (instance == null)
            instance = new XiToHandler();
        return instance;
    }

    public static void setListenner(IChatListener listenner) {
        XiToHandler.listenner = listenner;
    }

}
