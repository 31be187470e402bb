/*
 * Builds outgoing client requests for a game server and hands them to the shared network
 * connection. Each static method creates a Message tagged with a fixed command byte and appends
 * its arguments in a set order through the message's writer. It then either passes the message to
 * NetworkUtil.GI().sendMessage or returns it unsent, so the caller has to send it. The order and
 * width of each write make up the payload layout that a receiver must read back in the same order.
 * The class keeps no state of its own; a few methods read the player id from BaseInfo or the
 * client version from Res.
 */
package obtator.zeratu.drboa.clientserver;

import java.io.IOException;

import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.network.NetworkUtil;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.BrigdeToLogic;

/**
 * Error handling takes two forms. Where the send call sits outside the try block, a failed write
 * prints the trace and still sends whatever was written before it. Where the send sits inside the
 * try, a failed write skips the send entirely.
 */
public class SendData {

	/**
	 * No fields are written; the command byte alone is the request.
	 */
	public static void onSendSmsSyntax() {
		Message msg = new Message((byte) 107);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The byte 0 is the whole payload, and because the catch covers construction and send, any
	 * exception means nothing is sent and nothing is logged.
	 */
	public static void onAutoJoinTable() {
		try {
			Message msg = new Message((byte) -112);
			msg.writer().writeByte((byte) 0);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * The payload is the short 1; a write failure is printed and the message is sent anyway.
	 */
	public static void onGetListInvite() {
		Message msg = new Message((byte) 114);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onGetPhoneCSKH() {
		try {
			Message msg = new Message((byte) -104);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes a byte 16 and then the nick as a UTF string.
	 */
	public static void onGetPass(String nick) {
		Message msg = new Message((byte) 111);
		try {
			msg.writer().writeByte(16);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);

	}

	/**
	 * Writes 16 as an int, then the nick, and returns the message unsent, so the caller must pass
	 * it to sendMessage itself.
	 */
	public static Message onGetMessagePass(String nick) {
		Message msg = new Message((byte) 111);
		try {
			msg.writer().writeInt(16);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg;
	}

	public static void onViewInfoFriend(String nick) {
		Message msg = new Message((byte) 104);
		try {
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The amount goes out as a full int, so no truncation happens here.
	 */
	public static void onSetMoneyTable(int money) {
		Message msg = new Message((byte) 105);
		try {
			msg.writer().writeInt(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);

	}

	/**
	 * Command 63 is shared with onUseItem and onGetStore, and the leading byte (0 here, 1 and 2
	 * there) tells them apart. The item id follows as a short, so ids above 32767 wrap; for
	 * example, 40000 becomes -25536.
	 */
	public static void onDelItem(int idItem) {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte((byte) 0);
			msg.writer().writeShort((short) idItem);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The old password is written before the new one; swapping the two writes would swap them in
	 * the payload.
	 */
	public static void changePass(String oldPass, String newPass) {
		Message msg = new Message((byte) 65);
		try {
			msg.writer().writeUTF(oldPass);
			msg.writer().writeUTF(newPass);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Same layout as onDelItem, with selector byte 1 ahead of the item id short.
	 */
	public static void onUseItem(int idItem) {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte((byte) 1);
			msg.writer().writeShort((short) idItem);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Selector byte 2 with no item id after it.
	 */
	public static void onGetStore() {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte((byte) 2);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Writes the user name, the password and the version string from Res, in that order, then
	 * sends.
	 */
	public static void onLogin(String username, String pass) {
		Message msg = new Message((byte) 0);
		try {
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(pass);
			msg.writer().writeUTF(Res.version);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Builds the same three-string login payload as onLogin but returns it unsent, leaving the
	 * send to the caller.
	 */
	public static Message onGetMessageLogin(String username, String pass) {
		Message msg = new Message((byte) 0);
		try {
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(pass);
			msg.writer().writeUTF(Res.version);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg;
	}

	/**
	 * The payload is the short 1.
	 */
	public static void onSendSkipTurn() {
		Message msg = new Message((byte) 48);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The nick is the only field.
	 */
	public static void onJoinWaittingRoom(String nick) {
		Message msg = new Message((byte) 1);
		try {
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The room id is cast to a byte, so values outside -128..127 wrap; for example, 200 becomes
	 * -56.
	 */
	public static void onJoinRoom(String nick, int rid) {
		Message msg = new Message((byte) 2);
		try {
			msg.writer().writeByte((byte) rid);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The layout is the table id as a short (wrapping above 32767), the table password as a UTF
	 * string, then the follow money as an int.
	 */
	public static void onJoinTable(String nick, int tbid, String pass,
			int folowMoney) {
		Message msg = new Message((byte) 3);
		try {
			msg.writer().writeShort((short) tbid);
			msg.writer().writeUTF(pass);
			msg.writer().writeInt(folowMoney);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is the short 0.
	 */
	public static void onOutTable() {
		Message msg = new Message((byte) 16);
		try {
			msg.writer().writeShort(0);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is the short 1.
	 */
	public static void onStartGame() {
		Message msg = new Message((byte) 15);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The layout is the table id as a short and the group count as a byte. Each group then follows
	 * as its length (an int) and that many card bytes. For table 7 and array {{1,2,3},{4,5}}, the
	 * fields are 7, 2, 3, bytes 1 2 3, 2, bytes 4 5.
	 */
	public static void onSendArrayPhom(int currentTableID, int[][] array) {
		Message msg = new Message((byte) 62);
		try {
			msg.writer().writeShort((short) currentTableID);
			msg.writer().writeByte((byte) array.length);
			for (int i = 0; i < array.length; i++) {
				// Each group is copied into a fresh byte array so it can go out in one write; each
				// card value keeps only its low 8 bits.
				byte[] card = new byte[array[i].length];
				msg.writer().writeInt(array[i].length);
				for (int j = 0; j < card.length; j++) {
					card[j] = (byte) array[i][j];
				}
				msg.writer().write(card, 0, card.length);

			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Command 4 carries the short 1 and then one card byte; onFireCardTL reuses command 4 with a
	 * counted list instead.
	 */
	public static void onFireCard(int card) {
		Message msg = new Message((byte) 4);
		try {
			msg.writer().writeShort(1);
			msg.writer().writeByte((byte) card);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * After the short 1, the card count goes out as an int, followed by one byte per card. Cards
	 * {3, 16, 29} produce 1, 3, then bytes 3 16 29.
	 */
	public static void onFireCardTL(int[] card) {
		Message msg = new Message((byte) 4);
		try {
			msg.writer().writeShort(1);

			byte[] data = new byte[card.length];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) card[i];
			}

			msg.writer().writeInt(data.length);
			msg.writer().write(data, 0, data.length);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is the short 1.
	 */
	public static void onGetCardNoc() {
		Message msg = new Message((byte) 5);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Sends the chosen card after the short 1; the no-argument overload below sends the same
	 * command with only the short.
	 */
	public static void onGetCardFromPlayer(byte card) {
		Message msg = new Message((byte) 6);
		try {
			msg.writer().writeShort(1);
			msg.writer().writeByte(card);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onGetCardFromPlayer() {
		Message msg = new Message((byte) 6);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Reads the player id from BaseInfo.gI().mainInfo, so mainInfo must be set. A
	 * NullPointerException there is not an IOException, so it escapes this method instead of being
	 * printed.
	 */
	public static void onLogOut() {
		Message msg = new Message((byte) 21);
		try {
			msg.writer().writeUTF(BaseInfo.gI().mainInfo.idPlayer);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Writes the byte 16, then the user name, password, phone and emei strings in that order.
	 */
	public static void onRegister(String username, String pass, String phone,
			String emei) {
		Message msg = new Message((byte) 38);
		try {
			msg.writer().writeByte(16);
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(pass);
			msg.writer().writeUTF(phone);
			msg.writer().writeUTF(emei);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Returns unsent a message holding the access token, the version string from Res and then the
	 * int 16; the caller must send it.
	 */
	public static Message onLoginOpenID(String accessToken) {
		Message msg = new Message((byte) -1);
		try {
			msg.writer().writeUTF(accessToken);
			msg.writer().writeUTF(Res.version);
			msg.writer().writeInt(16);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg;
	}

	/**
	 * Produces the same fields as onRegister, but the returned message must be sent by the caller.
	 */
	public static Message onGetMessageRegister(String username, String pass,
			String phone, String emei) {
		Message msg = new Message((byte) 38);
		try {
			msg.writer().writeByte(16);
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(pass);
			msg.writer().writeUTF(phone);
			msg.writer().writeUTF(emei);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg;
	}

	/**
	 * Writes the number of strings as an int and then each string; an empty array sends only the
	 * count 0. The overload below uses the same command with a byte type and one string.
	 */
	public static void onUpdateProfile(String[] info) {
		Message msg = new Message((byte) 45);
		try {
			msg.writer().writeInt(info.length);
			for (int i = 0; i < info.length; i++) {
				msg.writer().writeUTF(info[i]);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * After the short 1, the ready value is cast to a byte, so only its low 8 bits are sent.
	 */
	public static void onReady(int ready) {
		Message msg = new Message((byte) 25);
		try {
			msg.writer().writeShort(1);
			msg.writer().writeByte((byte) ready);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * A null array sends only the short 0. Otherwise it sends the short 1, the card count as a
	 * byte and the converted card bytes. The send is inside the try, so a write failure sends
	 * nothing.
	 */
	public static void onHaPhom(int[] array) {
		try {
			Message msg = new Message((byte) 7);
			if (array == null) {
				msg.writer().writeShort(0);
			} else {
				msg.writer().writeShort(1);
				msg.writer().writeByte((byte) array.length);
				// Only array.length bytes are taken from the converted array, starting at index 0.
				msg.writer().write(BrigdeToLogic.fromIntArrayToByteArray(array),
						0, array.length);
			}
			NetworkUtil.GI().sendMessage(msg);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Has the same mainInfo precondition as onLogOut, because it writes the same player id.
	 */
	public static void onGetListAvatar() {
		Message msg = new Message((byte) 10);
		try {
			msg.writer().writeUTF(BaseInfo.gI().mainInfo.idPlayer);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);

	}

	/**
	 * The type is cast to a byte, so 3 stays 3 while 260 becomes 4.
	 */
	public static void onUpdateProfile(int type, String value) {
		Message msg = new Message((byte) 45);
		try {
			msg.writer().writeByte((byte) type);
			msg.writer().writeUTF(value);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * No fields are written for either this request or the one below.
	 */
	public static void onGetTopTaiXiu() {
		Message msg = new Message((byte) 37);
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onGetTopSlot() {
		Message msg = new Message((byte) -65);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The accepted nick is the only field.
	 */
	public static void onInviteFriend(String nick_accept) {
		Message msg = new Message((byte) 34);
		try {
			msg.writer().writeUTF(nick_accept);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The field order is fixed as game byte, room short, table short, then follow money int.
	 * roomid and tblid arrive as shorts, so nothing is truncated here.
	 */
	public static void onAcceptInviteFriend(byte gameid, short roomid,
			short tblid, int folowMoney) {
		Message msg = new Message((byte) 35);
		try {
			msg.writer().writeByte(gameid); // game
			msg.writer().writeShort(roomid); // room
			msg.writer().writeShort(tblid); // table ID
			msg.writer().writeInt(folowMoney); // folowMoney
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The nick to remove is the only field.
	 */
	public static void onKick(String nick) {
		Message msg = new Message((byte) 41);
		try {
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Writes the bet type, then the line count as one byte, then the line bytes. The count keeps
	 * only its low 8 bits, so line lists must stay under 256 entries to match the bytes that
	 * follow.
	 */
	public static void startSlot(byte typeBet, byte[] lines) {
		Message msg = new Message((byte) -2);
		try {
			msg.writer().writeByte(typeBet);
			msg.writer().writeByte(lines.length);
			msg.writer().write(lines, 0, lines.length);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The bet type byte is the only field.
	 */
	public static void startMiniPoker(byte typeBet) {
		Message msg = new Message((byte) 43);
		try {
			msg.writer().writeByte(typeBet);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * No fields are written.
	 */
	public static void onUpdateRoom() {
		Message msg = new Message((byte) 44);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The id is cast to a byte, so only its low 8 bits are sent.
	 */
	public static void onViewTable(int id) {
		Message msg = new Message((byte) 40);
		try {
			msg.writer().writeByte((byte) id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The table id field is written as 0 here, and the password follows it.
	 */
	public static void onSetTblPass(String pass) {
		Message msg = new Message((byte) 66);
		try {
			msg.writer().writeShort(0); // tabID
			msg.writer().writeUTF(pass);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Command 24 writes the short 1 and then the text; the two-argument overload uses command 106
	 * and names a recipient.
	 */
	public static void onSendMsgChat(String stmsg) {
		Message msg = new Message((byte) 24);
		try {
			msg.writer().writeShort(1);
			msg.writer().writeUTF(stmsg);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is the byte 1.
	 */
	public static void onSendPingPong() {
		Message msg = new Message((byte) 46);
		try {
			msg.writer().writeByte((byte) 1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The recipient nick is written before the text.
	 */
	public static void onSendMsgChat(String toNick, String msgSend) {
		Message msg = new Message((byte) 106);
		try {
			msg.writer().writeUTF(toNick);
			msg.writer().writeUTF(msgSend);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);

	}

	/**
	 * No fields are written.
	 */
	public static void onGetInboxMessage() {
		Message msg = new Message((byte) 51);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The sender, the recipient nick and the content go out in that order as three strings.
	 */
	public static void onSendMessageToUser(String sender, String nick,
			String content) {
		Message msg = new Message((byte) 52);
		try {
			msg.writer().writeUTF(sender);
			msg.writer().writeUTF(nick);
			msg.writer().writeUTF(content);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The message id goes out as an int; onReadMessage uses the same layout under a different
	 * command.
	 */
	public static void onDelMessage(int id) {
		Message msg = new Message((byte) 53);
		try {
			msg.writer().writeInt(id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onReadMessage(int id) {
		Message msg = new Message((byte) 54);
		try {
			msg.writer().writeInt(id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The game id byte is the only field.
	 */
	public static void onSendGameID(byte id) {
		Message msg = new Message((byte) 8);
		try {
			msg.writer().writeByte(id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Command 59 is also used by onCuocXT and onSendCuocBC with different payloads. Here it holds
	 * the table id as a short followed by the stake as a long.
	 */
	public static void onSendMoneyCuoc(int tbID, long money) {
		Message msg = new Message((byte) 59);
		try {
			msg.writer().writeShort((short) tbID);
			msg.writer().writeLong(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is the short 1.
	 */
	public static void onAccepFollow() {
		Message msg = new Message((byte) 60);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * No fields are written.
	 */
	public static void onChangeRuleTbl() {
		Message msg = new Message((byte) 68);
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onSendSmsChangePass(String old, String newp, String renewp) {
	}

	/**
	 * No fields are written.
	 */
	public static void getSMS9029Syntax() {
		Message msg = new Message((byte) 113);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Builds and sends in one expression with no fields written.
	 */
	public static void sendKey() {
		NetworkUtil.GI().sendMessage(new Message((byte) -27));
	}
	
	
	/**
	 * Writes two ints, type then money, under command 59. The send is inside the try, so a failed
	 * write sends nothing.
	 */
	public static void onCuocXT(int type, int money){
		Message msg = new Message((byte) 59);
		try {
			msg.writer().writeInt(type);
			msg.writer().writeInt(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
	}

	/**
	 * No fields are written, and any exception is swallowed without a trace.
	 */
	public static void onGetInfoTable() {
		try {
			Message msg = new Message((byte) -100);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	public static void onGetInfoGift() {
		try {
			Message msg = new Message((byte) -99);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * The gift id goes out as an int; any exception drops the request silently.
	 */
	public static void onSendGift(int id) {
		try {
			Message msg = new Message((byte) -98);
			msg.writer().writeInt(id);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * The amount goes out as an int; any exception drops the request silently.
	 */
	public static void onSendGetMoney(int money) {
		try {
			Message msg = new Message((byte) -97);
			msg.writer().writeInt(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}


	/**
	 * The card index byte is the only field.
	 */
	public static void onFlipCard(byte index) {
		try {
			Message msg = new Message((byte) -94);
			msg.writer().writeByte(index);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * The provider byte is the only field, and the message is sent immediately.
	 */
	public static void onUpdateVersionNew(byte providerID) {
		try {
			Message msg = new Message((byte) -93);
			msg.writer().writeByte(providerID);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * msg starts as null, so if the Message constructor throws, this returns null and callers must
	 * check before sending. Otherwise it returns the built message unsent.
	 */
	public static Message onGetMessageUpdateVersionNew(byte providerID) {
		Message msg = null;
		try {
			msg = new Message((byte) -93);
			msg.writer().writeByte(providerID);
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Same single-byte layout as onUpdateVersionNew, under command -118.
	 */
	public static void onIntroduceFriend(byte providerID) {
		try {
			Message msg = new Message((byte) -118);
			msg.writer().writeByte(providerID);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * Like onGetMessageUpdateVersionNew, this returns null if construction throws and the unsent
	 * message otherwise.
	 */
	public static Message onGetMessageIntroduceFriend(byte providerID) {
		Message msg = null;
		try {
			msg = new Message((byte) -118);
			msg.writer().writeByte(providerID);
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Writes the registration id, the OS name, the version string and the numeric version code
	 * from Res, in that order; any exception drops the request.
	 */
	public static void onSendGCM(String regID, String OS) {
		try {
			Message msg = new Message((byte) -92);
			msg.writer().writeUTF(regID);
			msg.writer().writeUTF(OS);
			msg.writer().writeUTF(Res.version);
			msg.writer().writeInt(Res.version_code);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes the card count as an int and then one byte per card, with no leading short. For
	 * example, 13 cards produce 13 followed by 13 bytes.
	 */
	public static void onFinalMauBinh(int[] card) {
		Message msg = new Message((byte) -91);
		try {
			byte[] data = new byte[card.length];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) card[i];
			}

			msg.writer().writeInt(data.length);
			msg.writer().write(data, 0, data.length);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Command 59 again, here with the money int as the only field.
	 */
	public static void onSendCuocBC(int money) {
		try {
			Message msg = new Message((byte) 59);
			msg.writer().writeInt(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}
	
	/**
	 * No fields are written.
	 */
	public static void onFlip3Cay(){
		try {
			Message msg = new Message((byte) -86);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The type is cast to a byte before writing.
	 */
	public static void baoxam(int type){
		try {
			Message message = new Message((byte) -84);
			message.writer().writeByte((byte) type);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Command -79 with one type byte; the overload below adds a name string after it.
	 */
	public static void xetdiem(byte type){
		try {
			Message message = new Message((byte) -79);
			message.writer().writeByte((byte) type);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	public static void xetdiem(byte type, String name){
		try {
			Message message = new Message((byte) -79);
			message.writer().writeByte((byte) type);
			message.writer().writeUTF(name);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The index byte is the only field.
	 */
	public static void bocCai(byte index){
		try {
			Message message = new Message((byte) -75);
			message.writer().writeByte(index);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Command -76 with only selector 0. xuongU uses selector 1, followed by a count byte and the
	 * type bytes.
	 */
	public static void tuXuongU(){
		try {
			Message message = new Message((byte) -76);
			message.writer().writeByte(0);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The count is written as a single byte ahead of the array, so types must stay under 256
	 * entries for the count to match.
	 */
	public static void xuongU(byte[] types){
		try {
			Message message = new Message((byte) -76);
			message.writer().writeByte(1);
			message.writer().writeByte(types.length);
			message.writer().write(types, 0, types.length);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	/**
	 * The receipt string is written first, then the provider id as an int.
	 */
	public static void onSendValidation(String receipt, int providerID){
		try {
			Message message = new Message((byte) -81);
			message.writer().writeUTF(receipt);
			message.writer().writeInt(providerID);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The name to check is the only field.
	 */
	public static void onCheckName(String name){
		try {
			Message message = new Message((byte) -69);
			message.writer().writeUTF(name);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * No fields are written.
	 */
	public static void onGetListGetout(){
		try {
			Message message = new Message((byte) -70);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * No fields are written.
	 */
	public static void onGetListTrans(){
		try {
			Message message = new Message((byte) -66);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The id is sent as a string, not a number.
	 */
	public static void onRejectTrans(String id){
		try {
			Message message = new Message((byte) -67);
			message.writer().writeUTF(id);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Writes the purchase data, the signature and the provider id, in that order; any exception
	 * drops the request.
	 */
	public static void onPurchaseSuccess(String purchaseData, String signature, int providerId){
		try {
			Message message = new Message((byte) -64);
			message.writer().writeUTF(purchaseData);
			message.writer().writeUTF(signature);
			message.writer().writeInt(providerId);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	
	
	/**
	 * No fields are written.
	 */
	public static void baoU(){
		try {
			Message message = new Message((byte) 30);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Writes the card count as a byte and then one byte per card, each keeping only the low 8 bits
	 * of its int value.
	 */
	public static void guiBai(int[] card){
			try {
				Message message = new Message((byte) 31);
				byte[] data = new byte[card.length];
				for (int i = 0; i < data.length; i++) {
					data[i] = (byte) card[i];
				}
				message.writer().writeByte(data.length);
				message.writer().write(data, 0, data.length);
				NetworkUtil.GI().sendMessage(message);
			} catch (Exception e) {
			}
	}
	
	/**
	 * The type byte is written before the money int.
	 */
	public static void onRiseTX(byte type, int money){
		try {
			Message message = new Message((byte) 23);
			message.writer().writeByte(type);
			message.writer().writeInt(money);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * This and the next five requests write no fields; each swallows any exception.
	 */
	public static void onGetInfoTX(){
		try {
			Message message = new Message((byte) 26);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	public static void onGetInfoMiniPoker(){
		try {
			Message message = new Message((byte) 47);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	public static void onGetTopMiniPoker(){
		try {
			Message message = new Message((byte) 56);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	public static void onGetInfoSlot(){
		try {
			Message message = new Message((byte) -68);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	public static void startQuaySo(){
		try {
			Message message = new Message((byte) 64);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	public static void getInfoVQMM(){
		try {
			Message message = new Message((byte) 102);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns an unsent message holding provider and version as ints. Write errors are swallowed,
	 * so the returned message may be only partly filled.
	 */
	public static Message getMessageInfoGame(int provider, int version){
		Message message = new Message((byte) 72);
		try {
			message.writer().writeInt(provider);
			message.writer().writeInt(version);
		} catch (Exception e) {
		}
		return message;
	}
	
	/**
	 * Unlike the other builders, this sends the message before returning it. A write failure is
	 * swallowed and whatever was written still gets sent.
	 */
	public static Message changeCardJoker(byte[] cards){
		Message message = new Message((byte) 74);
		try {
			message.writer().writeByte(cards.length);
			message.writer().write(cards, 0, cards.length);
		} catch (Exception e) {
		}
		NetworkUtil.GI().sendMessage(message);
		return message;
	}
	
	/**
	 * The gift code string is the only field.
	 */
	public static void onSendGiftCode(String code){
		try {
			Message message = new Message((byte) 11);
			message.writer().writeUTF(code);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The quest id is cast to a byte, so 130 becomes -126.
	 */
	public static void onSendCompleteQuest(int id) {
		try {
			Message message = new Message((byte) 115);
			message.writer().writeByte((byte) id);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
}
