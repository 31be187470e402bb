/*
 * Base for server message receivers: processMessage passes each message and its command to
 * serviceMessage, and the three abstract callbacks report connect success, connect failure and
 * disconnect.
 */
package obtator.zeratu.drboa.network;

public abstract class MessageHandler {

    private Object context;


    public Object getContext() {
        return context;
    }

    public void setContext(Object data) {
        this.context = data;
    }

    /**
     * Exceptions are printed and then dropped, so later messages are still handled.
     */
    public void processMessage(final Message message) {
        final int messageType = message.command;
        try {
            serviceMessage(message, messageType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public abstract void onConnectOk();

    public abstract void onConnectionFail();

    public abstract void onDisconnected();

    protected abstract void serviceMessage(Message paramMessage, int paramInt) throws ServiceException;
}
