/*
 * Keeps one TCP link to the game server. connect starts a NetworkInit thread that alternates
 * between two hosts on port 3000. Once a socket opens, it starts MessageCollector, which reads
 * framed messages and posts each one to the registered MessageHandler on the libGDX render thread,
 * and SendMsg, which sends msgPing on a timer. The connected flag is shared by all three threads,
 * and both worker loops end when cleanNetwork clears it. registerHandler must be called before
 * connect, because the connect and read paths call the handler without a null check.
 */
package obtator.zeratu.drboa.network;

import com.badlogic.gdx.Gdx;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import obtator.zeratu.drboa.statics.Res;

public class NetworkUtil {
    protected static NetworkUtil instance;
    public boolean connected;
    private DataInputStream inputStream;
    private MessageCollector messageCollector;
    private MessageHandler messageHandler;
    private NetworkInit netWorkinit;
    private OutputStream outputStream;
    private SendMsg sendMsg;
    private Socket socket;
    private Message msgPing = new Message((byte) 46);

    private int timePing = 0;

    public static NetworkUtil GI() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void registerHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * When not connected, any pending NetworkInit is cancelled and a fresh one is started, which
     * sends message after the socket opens; when already connected, a non-null message is sent at
     * once.
     */
    public synchronized void connect(Message message) {
        if (!connected) {
            try {
                if (netWorkinit != null) {
                    netWorkinit.cancel();
                }
                netWorkinit = new NetworkInit(Res.IP, Res.IP2, 3000, message);
                new Thread(netWorkinit).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message != null) {
            sendMessage(message);
        }
    }

    /**
     * A failed write, including one made before any stream exists, ends in the catch and is not
     * reported to the caller.
     */
    public void sendMessage(Message msg) {
        try {
            if ((msg.command == 46) || (msg.command == 26) || (msg.command == 47) || (msg.command == -68)) {
            } else {
                System.out.println("send " + msg.command);
            }

            byte[] bytes = msg.toByteArray();
            outputStream.write(bytes);
            outputStream.flush();
        } catch (Exception e) {
            try {
                outputStream.flush();
            } catch (Exception e2) {
            }
        }
    }


    /**
     * Sends only when the count exceeds 5: from 0, the first ping goes out on the 7th call and
     * later ones on every 6th, about 1.4 s and 1.2 s at SendMsg's 200 ms sleep.
     */
    private void ping() {
        if (timePing > 5) {
            sendMessage(msgPing);
            timePing = 0;
        }
        timePing++;
    }

    public void close() {
        cleanNetwork();
    }

    /**
     * connected is cleared first so both worker loops stop, and the reader's finally block skips
     * onDisconnected when the close is deliberate.
     */
    public void cleanNetwork() {
        try {
            connected = false;
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
            Thread.sleep(100);
        } catch (Exception localException) {
        }
    }

    class MessageCollector implements Runnable {

        /**
         * A frame is a command byte, then a big-endian unsigned 16-bit length (0 to 65535), then
         * exactly that many payload bytes; readFully blocks until all of them arrive or throws at
         * end of stream.
         */
        private Message readMessage() throws IOException {
            byte cmd = inputStream.readByte();
            if ((cmd == 46) || (cmd == 26) || (cmd == 47) || (cmd == -68)) {
            } else {
                System.out.println("Read " + cmd);
            }
            int size = inputStream.readUnsignedShort();
            byte[] data = new byte[size];
            inputStream.readFully(data);
            return new Message(cmd, data);
        }

        @Override
        public void run() {
            try {
                while (isConnected()) {
                    final Message message = readMessage();
                    Gdx.app.postRunnable(new Runnable() {
                        public void run() {
                            messageHandler.processMessage(message);
                        }
                    });
                }
            } catch (Exception e) {
            } finally {
                // If connected is still true here, the link dropped on its own, so the handler is
                // told and the network is cleaned up.
                if (connected) {
                    if (messageHandler != null) {
                        System.out.println("=====vao disconnect");
                        messageHandler.onDisconnected();
                    }
                    cleanNetwork();
                }
            }
        }
    }

    private class SendMsg implements Runnable {
        public void run() {
            while (isConnected()) {
                try {
                    NetworkUtil.this.ping();
                    Thread.sleep(200L);
                } catch (Exception localInterruptedException) {
                }
            }
        }
    }

    class NetworkInit implements Runnable {
        private final String host;
        private final String host2;
        private final int port;
        private Message message;
        /**
         * Doubles as attempt counter and cancel flag: values 1 to 17 allow attempts, and cancel
         * sets 20, which stops the loop and makes doConnect drop its socket.
         */
        private int maxretry = 1;

        NetworkInit(String paramString1, String paramString2, int paramInt, Message paramMessage) {
            connected = false;
            this.host = paramString1;
            this.host2 = paramString2;
            this.port = paramInt;
            this.message = paramMessage;
        }

        private void cancel() {
            maxretry = 20;
        }

        public void doConnect(String IP, int P, Message message) throws Exception {
            Socket s = new Socket();
            s.setReuseAddress(true);
            s.connect(new InetSocketAddress(IP, P));
            s.setKeepAlive(true);
            s.setTcpNoDelay(true);
            s.setSoLinger(true, 1);
            // Uses the same monitor as connect, so a cancel from a new connect call cannot
            // interleave with storing this socket.
            synchronized (NetworkUtil.this) {
                if (maxretry >= 20) {
                    s.close();
                    throw new IOException("connect cancelled");
                }
                socket = s;
                outputStream = new DataOutputStream(socket.getOutputStream());
                inputStream = new DataInputStream(socket.getInputStream());
                connected = true;
            }
            // Started only after connected is set, since both loops exit at once while it is
            // false.
            messageCollector = new MessageCollector();
            sendMsg = new SendMsg();
            new Thread(messageCollector).start();
            new Thread(sendMsg).start();
            if (message != null) {
                sendMessage(message);
            }
        }

        @Override
        public void run() {
            // odd attempts use the primary host, even ones the fallback host
            while ((maxretry < 18) && !connected) {
                try {
                    System.out.println(" try to connect " + host);
                    // Attempts alternate host, host2, host and so on, for at most 17 tries, with a
                    // 1 s pause after each failure.
                    if (maxretry % 2 == 1) {
                        doConnect(host, port, message);
                        messageHandler.onConnectOk();
                    } else {
                        doConnect(host2, port, message);
                        messageHandler.onConnectOk();
                    }
                    break;
                } catch (Exception e) {
                    maxretry++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                }
            }
            // After 17 failures maxretry is 18 and close() resets state; a cancelled run (20)
            // skips this and leaves the newer attempt alone.
            if (!connected && maxretry < 20) {
                close();
            }
        }
    }
}
