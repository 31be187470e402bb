/*
 * Builds the client's outgoing protocol messages and sends them to the server. Each static method
 * creates a Message tagged with a one-byte command id and writes its payload fields into the
 * message's writer in a fixed order. It then either passes the message to
 * NetworkUtil.GI().sendMessage or returns it unsent so the caller can send it later. The class
 * keeps no state of its own; it reads only Res for the client version and BaseInfo for the current
 * player id. Several command ids carry more than one payload layout, told apart by a leading
 * sub-type byte or by length, so field order and widths must stay in step with the receiving side.
 */
package tet.choibai.vuikhoe.clientserver;

import java.io.IOException;

import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;

/**
 * Stateless holder of message builders. There are two failure styles: methods that catch
 * IOException print the trace and still send whatever was written, while methods that catch
 * Exception and send inside the try send nothing when a write fails.
 */
public class SendData {

	/**
	 * Request with command 107 and an empty payload.
	 */
	public static void onSendSmsSyntax() {
		Message msg = new Message((byte) 107);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Payload is a single zero byte. Any exception is swallowed, so if building fails, no message
	 * goes out and the caller is not told.
	 */
	public static void onAutoJoinTable() {
		try {
			Message msg = new Message((byte) -112);
			msg.writer().writeByte(0);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * Command 114 with a short value of 1 as its only field.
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
	 * Payload is the byte 25 followed by the nick string.
	 */
	public static void onGetPass(String nick) {
		Message msg = new Message((byte) 111);
		try {
			msg.writer().writeByte(25);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Builds command 111 but returns it instead of sending it. Here 25 is written as a four-byte
	 * int, whereas onGetPass writes it as one byte, so the two payloads differ by three bytes.
	 */
	public static Message onGetMessagePass(String nick) {
		Message msg = new Message((byte) 111);
		try {
			msg.writer().writeInt(25);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg;
	}

	/**
	 * Command 104 carrying only the nick whose profile is requested.
	 */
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
	 * The table stake is written as a four-byte int.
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
	 * Command 63 is shared by three methods: onDelItem writes sub-type 0, onUseItem writes 1, and
	 * onGetStore writes 2. The item id follows as a short, and only the store request omits it.
	 */
	public static void onDelItem(int idItem) {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte(0);
			msg.writer().writeShort(idItem);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Writes the old password first and then the new one; the order is the payload layout.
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

	public static void onUseItem(int idItem) {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte(1);
			msg.writer().writeShort(idItem);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onGetStore() {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte(2);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Payload is username, password and the client version string from Res.version.
	 * onGetMessageLogin builds the identical bytes but returns them unsent.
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
	 * The leading short 1 is the same first field that most in-table actions below begin with,
	 * such as start game, fire card and ready.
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
	 * Only the room id is written, narrowed to one byte by the cast, so a room id of 300 goes out
	 * as 44.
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
	 * Layout is the table id as a short, then the table password string, then the follow money as
	 * an int.
	 */
	public static void onJoinTable(String nick, int tbid, String pass, int folowMoney) {
		Message msg = new Message((byte) 3);
		try {
			msg.writer().writeShort(tbid);
			msg.writer().writeUTF(pass);
			msg.writer().writeInt(folowMoney);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Leaving a table writes a short 0, whereas most in-table actions write a short 1.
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
	 * Layout is the table id as a short, then the group count as a byte, then for each group an
	 * int length followed by that many card bytes. For example, {{1,2,3},{4,5}} becomes byte 2,
	 * int 3, bytes 1 2 3, int 2, bytes 4 5. A null array or null row throws NullPointerException
	 * out of the method, because only IOException is caught.
	 */
	public static void onSendArrayPhom(int currentTableID, int[][] array) {
		Message msg = new Message((byte) 62);
		try {
			msg.writer().writeShort(currentTableID);
			msg.writer().writeByte((byte) array.length);
			for (int i = 0; i < array.length; i++) {
				// Each card value is narrowed to a byte, so card codes must fit in -128..127 to
				// survive unchanged.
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
	 * A single card is sent as one byte after the short 1.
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
	 * Same command 4 as onFireCard, but after the short 1 it writes an int count and then one byte
	 * per card, so three cards add 4 + 3 bytes.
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
	 * This overload appends the chosen card byte; the overload below sends only the short 1 under
	 * the same command 6.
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
	 * Reads BaseInfo.gI().mainInfo.idPlayer, so it needs the player info to be loaded first;
	 * otherwise the NullPointerException escapes the IOException catch.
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
	 * Layout is the byte 25, then username, password, phone and the device id string, in that
	 * order. onGetMessageRegister builds the same bytes and returns them.
	 */
	public static void onRegister(String username, String pass, String phone, String emei) {
		Message msg = new Message((byte) 38);
		try {

			msg.writer().writeByte(25);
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
	 * Returns an unsent login message under command -1. The layout is the access token, then the
	 * client version, then 25 as an int, which is a different order from onLogin.
	 */
	public static Message onLoginOpenID(String accessToken) {
		Message msg = new Message((byte) -1);
		try {

			msg.writer().writeUTF(accessToken);
			msg.writer().writeUTF(Res.version);
			msg.writer().writeInt(25);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return msg;
	}

	/**
	 * Byte-for-byte the same payload as onRegister, returned for the caller to send.
	 */
	public static Message onGetMessageRegister(String username, String pass, String phone, String emei) {
		Message msg = new Message((byte) 38);
		try {

			msg.writer().writeByte(25);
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
	 * Command 45 with an int count followed by that many strings. The overload further down reuses
	 * 45 with a byte type and a single string instead.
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
	 * The ready flag is narrowed to one byte after the short 1.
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
	 * A null array means nothing to lay down: only short 0 is written. Otherwise it writes short
	 * 1, the card count as a byte, and array.length bytes from BrigdeToLogic's conversion. The
	 * send sits inside the try, so a failed write sends nothing.
	 */
	public static void onHaPhom(int[] array) {
		try {
			Message msg = new Message((byte) 7);
			if (array == null) {
				msg.writer().writeShort(0);
			} else {
				msg.writer().writeShort(1);
				msg.writer().writeByte((byte) array.length);
				msg.writer().write(BrigdeToLogic.fromIntArrayToByteArray(array), 0, array.length);
			}
			NetworkUtil.GI().sendMessage(msg);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses the current player's id as the only field, so BaseInfo must already hold mainInfo.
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
	 * Updates one profile field: the type byte selects the field and the string carries the new
	 * value.
	 */
	public static void onUpdateProfile(int type, String value) {
		Message msg = new Message((byte) 45);
		try {
			msg.writer().writeByte(type);
			msg.writer().writeUTF(value);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Requests with an empty payload; only the command id is sent.
	 */
	public static void onGetTopTaiXiu() {
		Message msg = new Message((byte) 37);
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onGetTopSlot() {
		Message msg = new Message((byte) -65);
		NetworkUtil.GI().sendMessage(msg);
		
	}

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
	 * Layout is game id as a byte, room id as a short, table id as a short and follow money as an
	 * int, giving a payload of 1 + 2 + 2 + 4 = 9 bytes.
	 */
	public static void onAcceptInviteFriend(byte gameid, short roomid, short tblid, int folowMoney) {
		Message msg = new Message((byte) 35);
		try {
			msg.writer().writeByte(gameid);
			msg.writer().writeShort(roomid);
			msg.writer().writeShort(tblid);
			msg.writer().writeInt(folowMoney);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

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
	 * Layout is the bet type, then the number of lines as a byte, then the raw line bytes. A null
	 * lines array throws out of the method.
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

	public static void startMiniPoker(byte typeBet) {
		Message msg = new Message((byte) 43);
		try {
			msg.writer().writeByte(typeBet);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onUpdateRoom() {
		Message msg = new Message((byte) 44);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The table id is narrowed to one byte, so values above 127 go out as negative bytes; for
	 * example, 200 becomes -56.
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
	 * A short 0 precedes the password string.
	 */
	public static void onSetTblPass(String pass) {
		Message msg = new Message((byte) 66);
		try {
			msg.writer().writeShort(0);
			msg.writer().writeUTF(pass);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Table chat uses command 24 with a short 1 prefix; the two-argument overload sends a private
	 * chat under command 106 with the target nick first.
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
	 * Keep-alive message: command 46 with a single byte 1.
	 */
	public static void onSendPingPong() {
		Message msg = new Message((byte) 46);
		try {
			msg.writer().writeByte(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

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

	public static void onGetInboxMessage() {
		Message msg = new Message((byte) 51);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Writes sender, recipient nick and content in that fixed order.
	 */
	public static void onSendMessageToUser(String sender, String nick, String content) {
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
	 * Inbox message ids are written as four-byte ints for both delete (53) and mark-as-read (54).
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

	public static void onSendGameID(byte id) {
		Message msg = new Message((byte) 8);
		try {
			msg.writer().writeByte((byte) id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Command 59 has three layouts in this class: here a short table id plus a long amount (10
	 * bytes), onCuocXT with two ints (8 bytes), and onSendCuocBC with one int (4 bytes). The
	 * caller must pick the one the receiver expects.
	 */
	public static void onSendMoneyCuoc(int tbID, long money) {
		Message msg = new Message((byte) 59);
		try {
			msg.writer().writeShort(tbID);
			msg.writer().writeLong(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onAccepFollow() {
		Message msg = new Message((byte) 60);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onChangeRuleTbl() {
		Message msg = new Message((byte) 68);
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onSendSmsChangePass(String old, String newp, String renewp) {

	}

	public static void getSMS9029Syntax() {
		Message msg = new Message((byte) 113);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Command -27 with an empty payload.
	 */
	public static void sendKey() {
		NetworkUtil.GI().sendMessage(new Message((byte) -27));
	}

	/**
	 * The send happens inside the try, so nothing is sent if either int fails to write.
	 */
	public static void onCuocXT(int type, int money) {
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
	 * Any exception while building or sending is swallowed silently.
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
	 * The gift id is written as an int; errors are swallowed and nothing is sent.
	 */
	public static void onSendGift(int id) {
		try {
			Message msg = new Message((byte) -98);
			msg.writer().writeInt(id);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	public static void onSendGetMoney(int money) {
		try {
			Message msg = new Message((byte) -97);
			msg.writer().writeInt(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * The index of the card to flip goes out as one byte.
	 */
	public static void onFlipCard(byte index) {
		try {
			Message msg = new Message((byte) -94);
			msg.writer().writeByte(index);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	public static void onUpdateVersionNew(byte providerID) {
		try {
			Message msg = new Message((byte) -93);
			msg.writer().writeByte(providerID);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * The message starts as null, so if the constructor throws, the method returns null and
	 * callers must check for it before sending.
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

	public static void onIntroduceFriend(byte providerID) {
		try {
			Message msg = new Message((byte) -118);
			msg.writer().writeByte(providerID);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * Same null-on-failure return as onGetMessageUpdateVersionNew, here for command -118.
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
	 * Layout is the registration id, the OS string, the version string and the numeric version
	 * code as an int.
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
	 * Writes an int count and then one byte per card; 13 cards give a payload of 4 + 13 = 17
	 * bytes. A failed write still sends the partial message.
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

	public static void onSendCuocBC(int money) {
		try {
			Message msg = new Message((byte) 59);
			msg.writer().writeInt(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	public static void onFlip3Cay() {
		try {
			Message msg = new Message((byte) -86);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * The type argument goes out as a single byte under command -84.
	 */
	public static void baoxam(int type) {
		try {
			Message message = new Message((byte) -84);
			message.writer().writeByte(type);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	/**
	 * Command -79 with only the type byte; the overload below appends a name string after the same
	 * byte.
	 */
	public static void xetdiem(byte type) {
		try {
			Message message = new Message((byte) -79);
			message.writer().writeByte(type);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void xetdiem(byte type, String name) {
		try {
			Message message = new Message((byte) -79);
			message.writer().writeByte(type);
			message.writer().writeUTF(name);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void bocCai(byte index) {
		try {
			Message message = new Message((byte) -75);
			message.writer().writeByte(index);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	/**
	 * Command -76 with sub-type 0 and nothing after it. xuongU uses sub-type 1 followed by a count
	 * byte and the type bytes.
	 */
	public static void tuXuongU() {
		try {
			Message message = new Message((byte) -76);
			message.writer().writeByte(0);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void xuongU(byte[] types) {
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
	 * The receipt string is followed by the provider id as a four-byte int.
	 */
	public static void onSendValidation(String receipt, int providerID) {
		try {
			Message message = new Message((byte) -81);
			message.writer().writeUTF(receipt);
			message.writer().writeInt(providerID);

			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void onCheckName(String name) {
		try {
			Message message = new Message((byte) -69);
			message.writer().writeUTF(name);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void onGetListGetout() {
		try {
			Message message = new Message((byte) -70);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void onGetListTrans() {
		try {
			Message message = new Message((byte) -66);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	/**
	 * Transaction ids are sent as strings, not numbers.
	 */
	public static void onRejectTrans(String id) {
        try{
            Message message = new Message((byte) -67);
            message.writer().writeUTF(id);
            NetworkUtil.GI().sendMessage(message);
        }catch (Exception e){}
    }

    /**
     * Layout is the purchase data, then the signature, then the provider id as an int, in that
     * order.
     */
    public static void onPurchaseSuccess(String purchaseData, String signature, int providerId) {
        try{
            Message message = new Message((byte) -64);
            message.writer().writeUTF(purchaseData);
            message.writer().writeUTF(signature);
            message.writer().writeInt(providerId);
            NetworkUtil.GI().sendMessage(message);
        }catch (Exception e){}
    }
    
    /**
     * Command 30 with an empty payload.
     */
    public static void baoU() {
		try {
			Message message = new Message((byte) 30);
			NetworkUtil.GI().sendMessage(message);
			
		} catch (Exception e) {
		}
	}
    
    /**
     * Unlike onFireCardTL, the card count is written as a single byte here, so three cards give
     * byte 3 and then three card bytes.
     */
    public static void guiBai(int[] card) {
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
	 * Bet side or type as a byte, followed by the amount as an int.
	 */
	public static void onRiseTX(byte type, int money) {
		try {
			Message message = new Message((byte) 23);
			message.writer().writeByte(type);
			message.writer().writeInt(money);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	/**
	 * These request-only calls send just the command id, and any exception is dropped.
	 */
	public static void onGetInfoTX() {
		try {
			Message message = new Message((byte) 26);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void onGetInfoMiniPoker() {
		try {
			Message message = new Message((byte) 47);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void onGetTopMiniPoker() {
		try {
			Message message = new Message((byte) 56);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void onGetInfoSlot() {
		try {
			Message message = new Message((byte) -68);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void startQuaySo() {
		try {
			Message message = new Message((byte) 64);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	public static void getInfoVQMM() {
		try {
			Message message = new Message((byte) 102);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}

	/**
	 * Returned unsent; both provider and version are written as ints.
	 */
	public static Message getMessageInfoGame(int provider, int version) {
		Message message = new Message((byte) 72);
		try {
			message.writer().writeInt(provider);
			message.writer().writeInt(version);
		} catch (Exception e) {
		}
		return message;
	}

	/**
	 * Writes a count byte and the card bytes, sends the message, and also returns the same
	 * instance to the caller.
	 */
	public static Message changeCardJoker(byte[] cards) {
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
	public static void onSendGiftCode(String code) {
		try {
			Message message = new Message((byte) 11);
			message.writer().writeUTF(code);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The quest id is narrowed to one byte by writeByte.
	 */
	public static void onSendCompleteQuest(int id) {
		try {
			Message msg = new Message((byte) 115);
			msg.writer().writeByte(id);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {
		}
	}
}
