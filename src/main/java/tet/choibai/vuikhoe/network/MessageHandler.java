/*
 * Base for receivers of decoded server messages and connection events, holding one opaque context
 * object.
 */
package tet.choibai.vuikhoe.network;

public abstract class MessageHandler {
    private Object context;
    protected abstract void serviceMessage(Message message, int command) throws ServiceException;

    public abstract void onConnectionFail();
    public abstract void onDisconnected();
    public abstract void onConnectOk();

    public Object getContext(){
        return this.context;
    }

    public void setContext(Object context){
        this.context = context;
    }

    /**
     * Dispatches by the message's own command; any exception from serviceMessage is printed and
     * not rethrown.
     */
    public void processMessage(Message message) {
        int cmd = message.command;
        try {
            serviceMessage(message, cmd);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
