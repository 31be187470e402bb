/*
 * Holds the single TCP connection to the game server. connect starts a NetworkInit thread that
 * tries two hosts in turn. On success it starts a MessageCollector thread, which reads frames and
 * posts each one to the registered MessageHandler on the libGDX render thread, and a SendMsg
 * thread that pings. The connected flag and the streams are shared by all these threads.
 * registerHandler must come before connect, because the threads call the handler.
 */
package tet.choibai.vuikhoe.network;

import com.badlogic.gdx.Gdx;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import tet.choibai.vuikhoe.statics.Res;

public class NetworkUtil {

	protected static NetworkUtil instance;

	public static NetworkUtil GI() {
		if (instance == null) {
			instance = new NetworkUtil();
		}
		return instance;
	}

	public boolean connected;
	private Socket socket;
	private OutputStream outputStream;
	private DataInputStream inputStream;
	private NetworkInit netWorkinit;
	private MessageCollector messageCollector;
	private SendMsg sendMsg;

	private MessageHandler messageHandler;

	private Message msgPing = new Message((byte) 46);
	private int timePing = 0;

	public boolean isConnected() {
		return connected;
	}

	public void registerHandler(MessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	/**
	 * When not connected, any running attempt is cancelled and a new one starts, sending msgConn
	 * once the socket opens; when connected, msgConn is sent at once.
	 */
	public synchronized void connect(Message msgConn) {
		if (!connected) {
			try {
				if (this.netWorkinit != null)
					this.netWorkinit.cancel();
				this.netWorkinit = new NetworkInit(Res.IP, Res.IP2, 3000, msgConn);
				// opening the connection blocks, so it runs on its own thread
				new Thread(this.netWorkinit).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		if (msgConn != null) {
			sendMessage(msgConn);
		}
	}

	/**
	 * If the write fails, the message is dropped after one more flush attempt, and the caller is
	 * not told.
	 */
	public void sendMessage(Message msg) {
		try {
			if (msg.command != 46 && msg.command != 26 && msg.command != 47 && msg.command != -68) {
				System.out.println("send " + msg.command);
			}
			byte[] smg = msg.toByteArray();
			outputStream.write(smg);
			outputStream.flush();
		} catch (Exception ex1) {
			try {
				outputStream.flush();
			} catch (Exception ex2) {
			}
		}
	}

	/**
	 * SendMsg calls this every 200 ms. The first ping goes out on the 7th call, when timePing has
	 * reached 6, and after that one goes out every 6 calls, about every 1.2 s.
	 */
	private void ping() {
		if (timePing > 5) {
			sendMessage(msgPing);
			timePing = 0;
		}
		timePing++;
	}

	class MessageCollector implements Runnable{

		/**
		 * A frame is one command byte, then a big-endian unsigned 16-bit length (0 to 65535), then
		 * that many payload bytes; for example, 05 00 02 AA BB is command 5 with a 2-byte payload.
		 */
		private Message readMessage() throws IOException {
			Message msg = null;
			byte command = inputStream.readByte();
			if (command != 46 && command != 26 && command != 47 && command != -68) {
				System.out.println("Read " +command);
			}
			int i = inputStream.readUnsignedShort();
			byte[] data = new byte[i];
			inputStream.readFully(data);
			msg = new Message(command, data);
			return msg;
		}

		@Override
		public void run() {
			try {
				while (isConnected()) {
					final Message message = readMessage();
					Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {
							messageHandler.processMessage(message);
						}
					});
				}
			} catch (Exception localException) {
			} finally {
				// Only a drop while still connected reports onDisconnected; after close() the flag
				// is already false.
				if (connected) {
					if (messageHandler != null) {
						System.out.println("=====vao disconnect");
						// Like every message, the drop is handled on the render thread.
						final MessageHandler handler = messageHandler;
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {
								handler.onDisconnected();
							}
						});
					}
					cleanNetwork();
				}
			}

		}
	}

	class NetworkInit implements Runnable {
		private final String host;
		private final String host2;
		private final int port;
		/**
		 * cancel() sets this to 20, which ends the retry loop and makes doConnect close its new
		 * socket.
		 */
		private int maxretry = 1;
		private Message message;

		NetworkInit(String host, String host2, int port, Message message) {
			connected = false;
			this.host = host;
			this.host2 = host2;
			this.port = port;
			this.message = message;
		}

		private void cancel() {
			this.maxretry = 20;
		}

		public void doConnect(String host, int port, Message message) throws Exception {
			Socket s = new Socket();
			s.setReuseAddress(true);
			s.connect(new InetSocketAddress(host, port));
			s.setKeepAlive(true);
			s.setTcpNoDelay(true);

			s.setSoLinger(true, 1);
			// A later connect cancels this attempt; the shared socket and streams are taken only
			// if it has not been cancelled while the socket opened.
			synchronized (NetworkUtil.this) {
				if (this.maxretry >= 20) {
					s.close();
					throw new IOException("connect cancelled");
				}
				NetworkUtil.this.socket = s;
				NetworkUtil.this.outputStream = new DataOutputStream(NetworkUtil.this.socket.getOutputStream());
				NetworkUtil.this.inputStream = new DataInputStream(NetworkUtil.this.socket.getInputStream());
				NetworkUtil.this.connected = true;
			}
			 // Both threads loop on connected, so they start only after it is set.
			 NetworkUtil.this.messageCollector = new MessageCollector();
			 NetworkUtil.this.sendMsg = new SendMsg();
			 new Thread(messageCollector).start();
			 new Thread(sendMsg).start();
			 if (message != null)
				 sendMessage(message);
		}

		@Override
		public void run() {
			// odd attempts use the first host, even attempts the second
			while ((this.maxretry < 18) && (!connected)) {
					try {
						System.out.println(" try to connect " + host);
						if (this.maxretry % 2 == 1) {
							doConnect(host, port, message);
							messageHandler.onConnectOk();
						} else {
							doConnect(host2, port, message);
							messageHandler.onConnectOk();
						}
						break;
					} catch (Exception e) {
						this.maxretry += 1;
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException localInterruptedException) {
						}
					}

			}

			// A cancelled run skips this, so it does not touch the newer attempt's socket.
			if (!connected && this.maxretry < 20) {
				close();
			}
		}
	}

	public void close() {
		cleanNetwork();
	}

	public void cleanNetwork() {
		try {
			// Clearing the flag first ends the ping loop, and closing the socket also breaks a
			// read blocked in readMessage.
			connected = false;
			if (NetworkUtil.this.outputStream != null) {
				NetworkUtil.this.outputStream.close();
				NetworkUtil.this.outputStream = null;
			}
			if (NetworkUtil.this.inputStream != null) {
				NetworkUtil.this.inputStream.close();
				NetworkUtil.this.inputStream = null;
			}
			if (NetworkUtil.this.socket != null) {
				NetworkUtil.this.socket.close();
				NetworkUtil.this.socket = null;
			}
			Thread.sleep(100L);
		} catch (Exception ex) {
		}
	}

	private class SendMsg implements Runnable {
		@Override
		public void run() {
			while (isConnected())
				try {
					NetworkUtil.this.ping();
					Thread.sleep(200L);
				} catch (Exception ex) {
				}
		}
	}
}
