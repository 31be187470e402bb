/*
 * Routes each incoming server message by id to one IChatListener callback, covering login, rooms,
 * tables, chat, profiles, mini games and game events other than card plays. Simple ids pass the
 * Message straight through. Others first read a status byte to choose between a success and a
 * failure callback, or decode fixed fields in stream order into plain parameters. Ids such as 4,
 * 48 and 59, which the game handlers in this package decode, have no case here, so they reach the
 * default branch and go to the handler set with setSecondHandler. The instance, the listener and
 * the second handler are static, so only one of each is in effect at a time.
 */
package tet.choibai.vuikhoe.clientserver;

import java.io.IOException;

import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.network.MessageHandler;
import tet.choibai.vuikhoe.network.ServiceException;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class ProcessHandler extends MessageHandler {

    private static ProcessHandler instance = null;
    private static IChatListener listenner;
    /**
     * Receives every id this switch does not handle; while it is null, such messages are dropped.
     */
    private static MessageHandler secondHandler;
    static int step = 0;
    int send = 0;

    @Override
    public void onConnectOk() {
    }

    @Override
    public void onConnectionFail() {
    }

    @Override
    public void onDisconnected() {
        listenner.onDisConnect();
    }

    public static ProcessHandler getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ProcessHandler();
        }
        return instance;
    }

    @Override
    protected void serviceMessage(Message message, int messageId) throws ServiceException {
        try {
            switch (messageId) {
                case 8:
                    listenner.onJoinGame(message);
                    break;
                case 73:
                    listenner.OnInTimeChangeCard(message);
                    break;
                case 25:
                    listenner.onReady(message);
                    break;
                case -95:
                    listenner.startFlip(message);
                    break;
                case 72:
                    listenner.onInfoGame(message);
                    break;
                case -101:
                    listenner.infoWinPlayer(message);
                    break;
                case 37:
                    listenner.onTopTX(message);
                    break;
                case -100:
                    listenner.InfoCardPlayerInTbl(message);
                    break;
                case 41:
                    // A sub-byte of 1 reports onKickOK and 2 reports onSysKick; any other value
                    // does nothing.
                    switch (message.reader().readByte()) {
                        case 1:
                            listenner.onKickOK();
                            break;
                        case 2:
                            listenner.onSysKick();
                            break;
                    }
                    break;
                case -99:
                    listenner.InfoGift(message);
                    break;
                case 106:
                    // Java evaluates arguments left to right, so the first string read becomes
                    // sysOK and the second nickName. The same holds for every multi-read call in
                    // this switch.
                    listenner.onMsgChat(message.reader().readUTF(), message.reader().readUTF());
                    break;
                case 45:
                    listenner.onResponseUpdate(message);
                    break;
                case 57:
                    listenner.onGameID(message);
                    break;
                case 49:
                    int check = message.reader().readByte();
                    // Only a status of -1 triggers a callback; other values end the case with the
                    // rest of the message unread.
                    if (check == -1) {
                        listenner.onPassFail(message.reader().readUTF());
                    }
                    break;
                case -69:
                    listenner.onCheckUsername(message);
                    break;
                case 51:
                    listenner.onInboxMessage(message);
                    break;
                case 54:
                    listenner.onReadMessage(message);
                    break;
                case 53:
                    listenner.onDelMessage(message);
                    break;
                case 55:
                    listenner.onUnReadMessage(message);
                    break;
                case 67:
                    listenner.onSetNewMaster(message.reader().readUTF());
                    break;
                case 68:
                    listenner.onChangeRuleTbl(message.reader().readByte());
                    break;
                case 69:
                    listenner.onUpdateMoneyTbl(message);
                    break;
                case 14:
                    listenner.onResponseExit(message);
                    break;
                case 22:
                    listenner.onSetTurn(message);
                    break;
                case 71:
                    listenner.onFinishTurn();
                    break;
                case 101:
                    // The text comes before the type byte on the wire.
                    listenner.onMessageServer(message.reader().readUTF(), message.reader().readByte());
                    break;
                case 102:
                    listenner.getInfoVQMM(message);
                    break;

                case 105:
                    listenner.onSetMoneyTable(message.reader().readInt());
                    break;

                case 27:

                    // Three strings in wire order fill strUrl, mgs and title; id 110 uses the
                    // Message overload instead.
                    listenner.onUpdateVersion(message.reader().readUTF(),
                            message.reader().readUTF(),
                            message.reader().readUTF());
                    break;

                case -93:
                    listenner.onUpdateVersionNew(message.reader().readUTF());
                    break;

                case -113:
                    listenner.onUpdateNumQS(message);
                    break;

                case -70:
                    listenner.onListReward(message);
                    break;

                case -91:
                    listenner.onFinalMauBinh(message.reader().readUTF());
                    break;

                case -84:
                    listenner.onBaoXam(message);
                    break;
                case 44:
                    // The room id is read as a short, and the message then goes on with the rest.
                    listenner.onUpdateRoom(message.reader().readShort(), message);
                    break;
                case -71:
                    listenner.onRankMauBinhNhanh(message);
                    break;
                case 74:
                    listenner.onChangeCards(message);
                    break;
                case -78:
                    listenner.onThangNgay(message);
                    break;
                case -76:
                    listenner.onBaoUChan(message);
                    break;
                case -74:
                    listenner.onAllCardFinishChan(message);
                    break;
                case -73:
                    listenner.onGaChan(message);
                    break;
                case -72:
                    listenner.onLoiChan(message);
                    break;
                case -77:
                    listenner.onCardAllMauBinh(message);
                    break;

                case -75:
                    listenner.onBocCaiChan(message);
                    break;

                case 13:
                    listenner.onStartMiniGame(message);
                    break;

                case 12:
                    listenner.onProfile(message);
                    break;
                case 15:
                    int confirm = message.reader().readByte();
                    // 0 is a failure carrying a nickname, 1 is success and 2 goes to
                    // onStartForView; any other value produces no callback.
                    if (confirm == 0) {
                        String nick = message.reader().readUTF();
                        listenner.onStartFail(nick);
                    } else if (confirm == 1) {
                        listenner.onStartSuccess(message);
                    } else if (confirm == 2) {
                        listenner.onStartForView(message);
                    }
                    break;

                case -118:
                    listenner.onIntroduceFriend(message.reader().readUTF(),
                            message.reader().readUTF());
                    break;
                case 23:
                    listenner.onMiniGameRise(message);
                    break;
                case 18:
                    listenner.onMiniGameFinish(message);
                    break;

                case 33:
                    listenner.onFinishGame(message);
                    break;
                case 0:
                    byte confirmed = message.reader().readByte();
                    // Only 1 counts as success; any other byte, including 0, is passed to
                    // onLoginFail together with the text after it.
                    if (confirmed == 1) {
                        listenner.onLoginSuccess(message);
                    } else {
                        listenner.onLoginFail(confirmed, message.reader().readUTF());
                    }

                    break;
                case 1:
                    listenner.onListRoom(message);
                    break;
                case 2: {
                    int idRo = message.reader().readShort();
                    // A room id of -1 means failure and is followed by text; any other short is
                    // the room id, passed with the message to onListTable.
                    if (idRo == -1) {
                        listenner.onJoinRoomFail(message.reader().readUTF());
                    } else {
                        listenner.onListTable(idRo, message);
                    }
                    break;
                }
                case 32:
                    listenner.onAllCardPlayerFinish(message);
                    break;
                case 19:
                    // Eight fields are read in order: short id, name, byte position, int money,
                    // byte stt, int level, and then two strings.
                    listenner.onUserJoinTable(message.reader().readShort(), message.reader().readUTF(), message.reader().readByte(), message.reader().readInt(), message.reader().readByte(), message.reader().readInt(), message.reader().readUTF(), message.reader().readUTF());
                    break;
                case -96:
                    listenner.onTimeAuToStart(message);
                    break;
                case 16:
                    // A short id and then two names, matching priId, priNick and nick.
                    listenner.onUserExitTable(message.reader().readShort(), message.reader().readUTF(), message.reader().readUTF());
                    break;
                case 34:
                    byte iConfirm = message.reader().readByte();
                    // A zero status means nothing more is read and no callback runs. Otherwise
                    // seven fields follow: one string, a byte, two shorts and three ints.
                    if (iConfirm != 0) {
                        listenner.onInvite(message.reader().readUTF(), message.reader().readByte(),
                                message.reader().readShort(), message.reader().readShort(), message.reader().readInt(), message.reader().readInt(),
                                message.reader().readInt());
                    }
                    break;
                case 3:
                    int isConfirm = message.reader().readByte();
                    // On 1, the player count, table id and table money are read in that order and
                    // stored in BaseInfo before the callback, so the listener sees them already
                    // set. Any other status carries only the failure text.
                    if (isConfirm == 1) {
                        BaseInfo.gI().numberPlayer = message.reader().readByte();
                        BaseInfo.gI().idTable = message.reader().readShort();
                        BaseInfo.gI().moneyTable = message.reader().readInt();
                        listenner.onJoinTableSuccess(message);
                    } else {
                        listenner.onJoinTableFail(message.reader().readUTF());
                    }

                    break;
                case -86: {
                    listenner.onFlip3Cay(message);
                    break;
                }
                case 38:
                    byte response = message.reader().readByte();
                    // 0 means failure with a text; every other value is success.
                    if (response == 0) {
                        listenner.onRegFail(message.reader().readUTF());
                    } else {
                        listenner.onRegSuccess(message);
                    }
                    break;
                case 113:
                    listenner.onSyntax9029(message);
                    break;
                case 39:
                    listenner.onUpdateOK(message);
                    break;
                case 42:
                    listenner.onAlertGameMini(message);
                    break;
                case 43:
                    listenner.onStartMiniPoker(message);
                    break;
                case -65:
                    listenner.onTopSlot(message);
                    break;
                case -94:
                    listenner.onCardFlip(message);
                    break;
                case 64:
                    listenner.onStartVQMM(message);
                    break;
                case 115:
                    listenner.onUpdateQuest(message);
                    break;
                case 103:
                    listenner.onUpdateMoneyTblNonEff(message);
                    break;
                case -97:
                    listenner.onGetMoney();
                    break;
                case -88:
                    listenner.onInfoMe(message);
                    break;
                case 104:
                    listenner.onDetailUser(message);
                    break;
                case -103:
                    listenner.onGetAlertLink(message);
                    break;
                case -68:
                    listenner.onInfoSlot(message);
                    break;
                case -67:
                    listenner.onRejectTrans(message);
                    break;
                case -90:
                    listenner.onRankMauBinh(message);
                    break;
                case -80:
                    listenner.onInfoSMSAppStore(message);
                    break;
                case -87:
                    listenner.onBeginRiseBacay(message);
                    break;
                case -104:
                    listenner.onGetPhoneCSKH(message);
                    break;
                case -79:
                    listenner.onXetDiem(message);
                    break;
                case -89:
                    // A name and then a byte type.
                    listenner.onWinMauBinh(message.reader().readUTF(), message.reader().readByte());
                    break;
                case -85:
                    listenner.onCuoc3Cay(message);
                    break;
                case 109:
                    // A type string and then an int amount.
                    listenner.onUpdateMoneyMessage(message.reader().readUTF(), message.reader().readInt());
                    break;
                case 110:
                    listenner.onUpdateVersion(message);
                    break;
                case 114:
                    listenner.onListInvite(message);
                    break;
                case -83:
                    listenner.onNewEvent(message);
                    break;
                case -66:
                    listenner.onListTrans(message);
                    break;
                case -2:
                    listenner.onStartSlot(message);
                    break;
                case 10:
                    listenner.onListChat(message);
                    break;
                case 20:
                    // Same callback as the failure path of id 2, but here the text comes first,
                    // with no room id before it.
                    listenner.onJoinRoomFail(message.reader().readUTF());
                    break;
                case 24:
                    // Two strings and then a boolean, passed as nickName, content and spc.
                    listenner.onChatMessage(message.reader().readUTF(), message.reader().readUTF(),
                            message.reader().readBoolean());
                    break;
                case 26:
                    listenner.onInfoMiniGame(message);
                    break;
                // The empty case handles id 46 here, so it never reaches the second handler.
                case 46:
                    break;
                case 47:
                    listenner.onInfoMiniPoker(message);
                    break;
                case 56:
                    listenner.onTopMiniPoker(message);
                    break;
                case 107:
                    listenner.onInfoSMS(message);
                    break;
                case 111:
                    listenner.onGetPass(message);
                    break;
                default:
                    // unknown ids go to the game-specific handler
                    if (secondHandler != null) {
                        secondHandler.processMessage(message);
                    }
                    break;

            }
        } catch (IOException ex) {
            // Only IOException is caught. A runtime exception, such as a call on an unset
            // listener, leaves this method and goes to the caller.
            ex.printStackTrace();
        }

    }

    /**
     * Every branch above calls the listener without a null check, so this must run before the
     * first message or disconnect.
     */
    public static void setListenner(IChatListener aListenner) {
        listenner = aListenner;
    }

    /**
     * Replaces the previous forwarding target; passing null stops forwarding of unhandled ids.
     */
    public static void setSecondHandler(MessageHandler aNewHandler) {
        secondHandler = null;
        secondHandler = aNewHandler;
    }
}
