/*
 * Main dispatcher for incoming server messages. serviceMessage switches on the message type, reads
 * any leading status or id fields from msg.reader() and calls the matching IChatListener method,
 * leaving the remaining bytes for the listener. Most types pass straight through with the message;
 * a few read a status byte first and choose between a success and a failure callback. Joining a
 * table also stores the player count, table id and table money in the shared BaseInfo object
 * before the listener runs. Types with no case here go unread to the handler set with
 * setSecondHandler, if one is set.
 */
package obtator.zeratu.drboa.clientserver;

import java.io.IOException;

import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.network.MessageHandler;
import obtator.zeratu.drboa.network.ServiceException;
import obtator.zeratu.drboa.statics.BaseInfo;

public class ProcessHandler extends MessageHandler {
    static int step;
    private static ProcessHandler instance;
    private static IChatListener listenner;
    private static MessageHandler secondHandler;
    int send = 0;

    @Override
    public void onConnectOk() {

    }

    @Override
    public void onConnectionFail() {

    }

    /**
     * Only the disconnect event is reported; connection success and failure do nothing here.
     */
    @Override
    public void onDisconnected() {
        listenner.onDisConnect();

    }

    /**
     * Lazily created singleton: every call after the first returns the same object.
     */
    public static ProcessHandler getInstance() {

        if (instance == null)
            instance = new ProcessHandler();
        return instance;

    }

    @Override
    protected void serviceMessage(Message msg, int typeMsg)
            throws ServiceException {
        try {
            switch (typeMsg) {
                // Login result: status 1 means success and the listener reads the rest of msg. Any
                // other status is passed as the error code together with a reason string.
                case 0: {
                    byte er = msg.reader().readByte();
                    if (er == 1) {
                        listenner.onLoginSuccess(msg);
                    } else {
                        listenner.onLoginFail(er, msg.reader().readUTF());
                    }
                }
                break;
                case 1:
                    listenner.onListRoom(msg);
                    break;
                // The room id is a short. -1 is a failure marker followed by a reason; any other
                // value means the table list for that room follows in msg.
                case 2:

                    int room = msg.reader().readShort();
                    if (room == -1) {
                        String str = msg.reader().readUTF();
                        listenner.onJoinRoomFail(str);
                    } else {
                        listenner.onListTable(room, msg);
                    }
                    break;
                // A second join-room failure type that carries only the reason text.
                case 20:
                    listenner.onJoinRoomFail(msg.reader().readUTF());
                    break;
                // The three table fields must be read here, in this order, before
                // onJoinTableSuccess, because they are consumed from the stream and the listener
                // continues after them. The listener can read them back from BaseInfo.
                case 3: {
                    byte result = msg.reader().readByte();
                    if (result == 1) {
                        BaseInfo.gI().numberPlayer = msg.reader().readByte();
                        BaseInfo.gI().idTable = msg.reader().readShort();
                        BaseInfo.gI().moneyTable = msg.reader().readInt();
                        listenner.onJoinTableSuccess(msg);
                    } else {
                        listenner.onJoinTableFail(msg.reader().readUTF());
                    }
                }

                break;
                case 8:
                    listenner.onJoinGame(msg);
                    break;
                case 14:
                    listenner.onResponseExit(msg);
                    break;
                // 2 goes to onStartForView, and any status other than 0, 1 or 2 produces no
                // callback.
                case 15: {
                    byte by = msg.reader().readByte();
                    // start chua dc
                    if (by == 0) {
                        String info = msg.reader().readUTF();
                        listenner.onStartFail(info);
                    }
                    // start thanh cong
                    else if (by == 1) {
                        listenner.onStartSuccess(msg);
                    } else if (by == 2) {
                        listenner.onStartForView(msg);
                    }
                }
                break;
                // Java evaluates call arguments left to right, so each reader call consumes the
                // next field in wire order; reordering the arguments would misread the message.
                case 19:
                    listenner.onUserJoinTable(msg.reader().readShort(), msg.reader().readUTF(), msg.reader()
                            .readByte(), msg.reader().readInt(), msg.reader().readByte(),
                            msg.reader().readInt(), msg.reader().readUTF(), msg.reader()
                                    .readUTF());
                    break;
                // A position short, then two strings passed as gold and nick.
                case 16:

                    listenner.onUserExitTable(msg.reader().readShort(), msg.reader().readUTF(),
                            msg.reader().readUTF());
                    break;
                // Sender, text, then a boolean telling whether it is a friend chat.
                case 24:
                    listenner.onChatMessage(msg.reader().readUTF(), msg.reader()
                            .readUTF(), msg.reader().readBoolean());
                    break;
                case 22:
                    listenner.onSetTurn(msg);
                    break;
                case 25:
                    listenner.onReady(msg);
                    break;

                case -118:
                    listenner.onIntroduceFriend(msg.reader().readUTF(), msg.reader().readUTF());
                    break;

                // A confirm byte of 0 drops the invite without a callback. Otherwise the sender, a
                // game type byte, room and table shorts and three int amounts follow.
                case 34:
                    byte confirm = msg.reader().readByte();
                    if (confirm != 0) {
                        listenner.onInvite(msg.reader().readUTF(), msg.reader()
                                .readByte(), msg.reader().readShort(), msg.reader()
                                .readShort(), msg.reader().readInt(), msg.reader()
                                .readInt(), msg.reader().readInt());
                    }
                    break;
                // The leading short becomes the first argument, and msg is left positioned after
                // it.
                case 44:
                    listenner.onUpdateRoom(msg.reader().readShort(), msg);

                    break;
                case 32:
                    listenner.onAllCardPlayerFinish(msg);
                    break;
                case 33:
                    listenner.onFinishGame(msg);
                    break;
                case 101:
                    listenner.onMessageServer(msg.reader().readUTF(),
                            msg.reader().readByte());
                    break;
                // Accepted but ignored; its payload is not read.
                case 46:

                    break;
                case 39:
                    listenner.onUpdateOK(msg);
                    break;
                case -113:
                    listenner.onUpdateNumQS(msg);
                    break;
                // Kick notice: 1 goes to onKickOK, 2 to onSysKick, and other values are ignored.
                case 41:

                    byte type1 = msg.reader().readByte();
                    switch (type1) {
                        case 1:
                            listenner.onKickOK();
                            break;
                        case 2:
                            listenner.onSysKick();
                            break;
                    }
                    break;
                case 45:
                    listenner.onResponseUpdate(msg);
                    break;

                case 12:
                    listenner.onProfile(msg);
                    break;
                // Registration: status 0 carries a failure text, and any other status leaves the
                // rest of msg for onRegSuccess.
                case 38:
                    if (msg.reader().readByte() == 0) {
                        listenner.onRegFail(msg.reader().readUTF());
                    } else {

                        listenner.onRegSuccess(msg);
                    }
                    break;

                case -88:
                    listenner.onInfoMe(msg);
                    break;

                // Three strings for the string overload of onUpdateVersion, whereas type 110
                // passes the whole message to the Message overload.
                case 27:

                    listenner.onUpdateVersion(msg.reader().readUTF(), msg.reader()
                            .readUTF(), msg.reader().readUTF());

                    break;
                case 110:
                    listenner.onUpdateVersion(msg);
                    break;

                case 42:
                    listenner.onAlertGameMini(msg);
                    break;

                case -68: {

                    listenner.onInfoSlot(msg);

                    break;
                }
                case 26: {
                    listenner.onInfoMiniGame(msg);

                    break;
                }
                case 13: {
                    listenner.onStartMiniGame(msg);
                    break;
                }
                case 18: {

                    listenner.onMiniGameFinish(msg);
                    break;
                }
                case -2:

                    listenner.onStartSlot(msg);
                    break;

                case -74:
                    listenner.onAllCardFinishChan(msg);
                    break;
                case -73:
                    listenner.onGaChan(msg);
                    break;
                case -72:
                    listenner.onLoiChan(msg);
                    break;
                case -76:
                    listenner.onBaoUChan(msg);
                    break;
                case -75:
                    listenner.onBocCaiChan(msg);
                    break;
                case 23:
                    listenner.onMiniGameRise(msg);
                    break;
                case -103:
                    listenner.onGetAlertLink(msg);
                    break;
                case -104:
                    listenner.onGetPhoneCSKH(msg);
                    break;

                case -96:
                    listenner.onTimeAuToStart(msg);
                    break;
                case -97:
                    listenner.onGetMoney();
                    break;
                case 104:
                    listenner.onDetailUser(msg);
                    break;
                case -83:
                    listenner.onNewEvent(msg);
                    break;
                case 107:
                    listenner.onInfoSMS(msg);
                    break;
                case -79:
                    listenner.onXetDiem(msg);
                    break;

                case -78:
                    listenner.onThangNgay(msg);
                    break;
                case -77:
                    listenner.onCardAllMauBinh(msg);
                    break;

                case 37:
                    listenner.onTopTX(msg);
                    break;
                case -101:
                    listenner.infoWinPlayer(msg);
                    break;
                case -100:
                    listenner.InfoCardPlayerInTbl(msg);
                    break;
                case -99:
                    listenner.InfoGift(msg);
                    break;
                case -95:
                    listenner.startFlip(msg);
                    break;
                case -94:
                    listenner.onCardFlip(msg);
                    break;

                // Only a nick string is read for this result.
                case -91:

                    listenner.onFinalMauBinh(msg.reader().readUTF());
                    break;

                case -90:
                    listenner.onRankMauBinh(msg);
                    break;

                case 47:

                    listenner.onInfoMiniPoker(msg);
                    break;

                case 43:
                    listenner.onStartMiniPoker(msg);
                    break;
                case 56: {
                    listenner.onTopMiniPoker(msg);
                    break;
                }
                case -80: {
                    listenner.onInfoSMSAppStore(msg);
                    break;
                }
                case -65: {
                    listenner.onTopSlot(msg);
                    break;
                }
                case -67: {
                    listenner.onRejectTrans(msg);
                    break;
                }
                case -66: {

                    listenner.onListTrans(msg);
                    break;
                }
                case -69: {

                    listenner.onCheckUsername(msg);
                    break;
                }
                case 10: {
                    listenner.onListChat(msg);
                    break;
                }
                case -71: {
                    listenner.onRankMauBinhNhanh(msg);
                    break;
                }

                case -70: {
                    listenner.onListReward(msg);
                    break;

                }
                // A nick string and a type byte, read in that order.
                case -89: {
                    listenner.onWinMauBinh(msg.reader().readUTF(), msg.reader().readByte());
                    break;
                }
                case -87: {
                    listenner.onBeginRiseBacay(msg);
                    break;
                }
                case -86: {
                    listenner.onFlip3Cay(msg);
                    break;
                }
                case -85: {
                    listenner.onCuoc3Cay(msg);
                    break;
                }
                case -84: {
                    listenner.onBaoXam(msg);
                    break;
                }
                case 72: {
                    listenner.onInfoGame(msg);
                    break;
                }
                case 73: {
                    listenner.OnInTimeChangeCard(msg);
                    break;
                }
                case 74: {
                    listenner.onChangeCards(msg);
                    break;

                }
                case 102: {
                    listenner.getInfoVQMM(msg);
                    break;

                }
                case 64: {
                    listenner.onStartVQMM(msg);
                    break;

                }
                // Carries just a version string.
                case -93: {
                    listenner.onUpdateVersionNew(msg.reader().readUTF());
                    break;

                }
                // Types 67, 68 and 105 each carry a single field (a string, a byte and an int
                // respectively), which is read and passed on directly.
                case 67:
                    listenner.onSetNewMaster(msg.reader().readUTF());
                    break;

                case 68:
                    listenner.onChangeRuleTbl(msg.reader().readByte());
                    break;

                case 105:
                    listenner.onSetMoneyTable(msg.reader().readInt());
                    break;

                case 69:
                    listenner.onUpdateMoneyTbl(msg);
                    break;
                case 103:
                    listenner.onUpdateMoneyTblNonEff(msg);
                    break;
                case 115:
                    listenner.onUpdateQuest(msg);
                    break;

                case 71:
                    listenner.onFinishTurn();
                    break;

                // Two strings, passed as server name and message.
                case 106:
                    listenner.onMsgChat(msg.reader().readUTF(), msg.reader()
                            .readUTF());

                    break;
                // Only status -1 is reported, with its reason; any other status is read and
                // dropped.
                case 49:
                    byte type = msg.reader().readByte();
                    if (type == -1)
                        listenner.onPassFail(msg.reader().readUTF());
                    break;
                case 111:
                    listenner.onGetPass(msg);
                    break;
                case 51:
                    listenner.onInboxMessage(msg);
                    break;
                // A string followed by an int.
                case 109:
                    listenner.onUpdateMoneyMessage(msg.reader().readUTF(), msg.reader().readInt());
                    break;

                case 53:
                    listenner.onDelMessage(msg);
                    break;

                case 54:
                    listenner.onReadMessage(msg);
                    break;
                case 55:
                    listenner.onUnReadMessage(msg);
                    break;
                case 57:
                    listenner.onGameID(msg);
                    break;
                case 113:
                    listenner.onSyntax9029(msg);
                    break;
                case 114:
                    listenner.onListInvite(msg);
                    break;
                // Nothing is read here before forwarding. With no second handler set, the message
                // is dropped.
                default:
                    if (secondHandler != null)
                        secondHandler.processMessage(msg);
                    break;
            }
        } catch (IOException e) {
            // Only IOException is handled, by printing it. Runtime exceptions from reading or from
            // a listener callback are not caught here and leave serviceMessage.
            e.printStackTrace();
        }
    }

    /**
     * The field is static and shared across instances. onDisconnected and every case above use it
     * without a null check, so it must be set first.
     */
    public static void setListenner(IChatListener listenner) {
        ProcessHandler.listenner = listenner;

    }

    /**
     * Replaces the static fallback used by the default case; passing null turns forwarding off.
     */
    public static void setSecondHandler(MessageHandler secondHandler) {
        ProcessHandler.secondHandler = null;
        ProcessHandler.secondHandler = secondHandler;

    }

}
