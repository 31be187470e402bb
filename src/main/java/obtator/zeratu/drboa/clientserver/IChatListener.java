/*
 * Callback contract through which ProcessHandler, PHandler, TLMNHandler and XiToHandler report
 * decoded server messages. Each handler switches on a message type and sometimes pulls leading
 * fields off msg.reader(). It then calls one method here. Methods that take a Message receive it
 * with the reader already past those fields, so an implementation continues from that point and
 * must read the remaining fields in wire order. Each handler keeps its own static reference to an
 * implementation, set through its setListenner method, and all four call onDisConnect when the
 * connection drops.
 */
package obtator.zeratu.drboa.clientserver;

import obtator.zeratu.drboa.network.Message;

public abstract interface IChatListener {
    public abstract void onLoginSuccess(Message msg);

    /**
     * ProcessHandler calls this for message type 0 when the status byte is anything but 1; err
     * carries that byte and msg the reason text read after it.
     */
    public abstract void onLoginFail(int err, String msg);

    public abstract void onListReward(Message msg);

    public abstract void onListRoom(Message msg);

    /**
     * room is the short read first from message type 2; -1 never arrives here because
     * ProcessHandler routes it to onJoinRoomFail, and msg is positioned just after the room id.
     */
    public abstract void onListTable(int room, Message msg);

    public abstract void onJoinRoomFail(String err);

    public abstract void onJoinTableSuccess(Message msg);

    public abstract void onJoinTableFail(String str);

    /**
     * Arguments come from message type 19 in exactly this order: short position, UTF gold, byte
     * avatar, int money, byte level, int exp, UTF name, UTF full name.
     */
    public abstract void onUserJoinTable(int positon, String gold, byte avaBoss,
                                         int money, byte level, int exp, String name, String allName);

    public abstract void onUserExitTable(int poss, String gold, String nick);

    public abstract void onConnectionFail();

    public abstract void onDisConnect();

    public abstract void onJoinGame(Message msg);

    public abstract void onProfile(Message msg);

    public abstract void onResponseExit(Message msg);

    public abstract void onIntroduceFriend(String sender, String message);

    public abstract void onStartFail(String mgs);

    public abstract void onStartSuccess(Message msg);

    public abstract void onStartForView(Message msg);

    public abstract void onChatMessage(String sender, String message,
                                       boolean friendChat);

    public abstract void onMsgChat(String nameSever, String MsgServer);

    public abstract void onUpdateVersion(String nameSever, String MsgServer,
                                         String sizeVersion);

    /**
     * Message form of the update notice, used for type 110; the three-string overload above serves
     * type 27.
     */
    public abstract void onUpdateVersion(Message message);

    public abstract void onUpdateNumQS(Message msg);

    public abstract void onSetTurn(Message msg);

    public abstract void onReady(Message msg);

    public abstract void onInvite(String sender, byte gametype, short roomid,
                                  short tableId, int moneyBet, int moneyMin, int moneyMax);

    public abstract void onUpdateRoom(int typeWinHe, Message msg);

    public abstract void onResponseUpdate(Message msg);

    public abstract void onAllCardPlayerFinish(Message msg);

    public abstract void onFinishGame(Message msg);

    /**
     * kind is the byte sent with message type 101; PHandler also calls this with kind 1 when its
     * type 5 result byte is -1.
     */
    public abstract void onMessageServer(String mgs, byte kind);

    public abstract void onUpdateOK(Message msg);

    public abstract void onAlertGameMini(Message msg);

    public abstract void onInfoMe(Message msg);

    public abstract void onRegSuccess(Message msg);

    public abstract void onRegFail(String err);

    public abstract void onRankMauBinh(Message msg);

    public abstract void onFinishTurn();

    public abstract void onDelMessage(Message msg);

    public abstract void onInboxMessage(Message msg);

    public abstract void onUnReadMessage(Message msg);

    public abstract void onReadMessage(Message msg);

    public abstract void onGetPass(Message msg);

    public abstract void onPassFail(String err);

    void onInfoPockerTbale(Message msg);

    void onAddCardTbl(Message msg);

    void onInfoSlot(Message msg);

    void onStartSlot(Message msg);

    void onGaChan(Message msg);

    void onDetailUser(Message msg);

    void onBaoUChan(Message msg);

    void onBocCaiChan(Message msg);

    void onAllCardFinishChan(Message msg);

    void onLoiChan(Message msg);

    void onEatCardFail(String des);

    /**
     * cardValue is the signed result byte from PHandler type 6, so it lies in -128..127 and is
     * never -1 here.
     */
    void onEatCardSuccess(String des, String card, int cardValue);

    void onGetCardNocSuccess(String des, int card);

    void onDropPhomFailed(String err);

    /**
     * Each inner array is one group whose length came from its own count byte; for two groups with
     * lengths 3 and 4, the arrays hold 3 and 4 bytes.
     */
    void onDropPhomSuccess(String nick, byte[][] phoms);

    /**
     * The values are raw bytes widened to int with sign extension, so a wire byte 0xF0 arrives as
     * -16.
     */
    void onDropPhomChanSuccess(String des, int[] phom);

    void onSyntax9029(Message msg);

    void onGetMoney();

    void onBalanceCard(String des, String card, int type);

    void onAttachCard(Message msg);

    void onNewEvent(Message msg);

    void onInfoSMS(Message msg);

    void onXetDiem(Message msg);

    void onThangNgay(Message msg);

    void onCardAllMauBinh(Message msg);

    void onTopTX(Message msg);

    void infoWinPlayer(Message msg);

    void onRankMauBinhNhanh(Message msg);

    void onCheckUsername(Message msg);

    void onListChat(Message msg);

    void onTopSlot(Message msg);

    void onRejectTrans(Message msg);

    void onGetAlertLink(Message message);

    void onGetPhoneCSKH(Message message);

    void onTimeAuToStart(Message message);

    void onListTrans(Message message);

    void onListInvite(Message message);

    void OnInTimeChangeCard(Message message);

    /**
     * PHandler passes a one-element array holding its result byte, while TLMNHandler passes every
     * byte from its length-prefixed list.
     */
    void onFireCard(String sender, String card, int[] data);

    void onFireCardFail();

    void onNickSkip(String nick, String info);

    /**
     * XiToHandler uses this overload after reading only the nick, leaving the rest of msg to the
     * listener; PHandler and TLMNHandler use the two-string form.
     */
    void onNickSkip(String nick, Message msg);

    void onNickTheo(int money, String nick, Message msg);

    /**
     * XiToHandler reads the three ints in this order from type 59 before the nick, so msg is
     * positioned after the nick.
     */
    void onNickCuoc(int moneyInPot, int soTienTo, int moneyBora, String nick, Message msg);

    void onSetNewMaster(String base);

    void onSetMoneyTable(int base);

    void onChangeRuleTbl(byte base);

    void onUpdateMoneyTbl(Message base);

    void onUpdateMoneyTblNonEff(Message base);

    void onUpdateMoneyMessage(String str, int value);

    void onUpdateQuest(Message base);

    void onInfoMiniGame(Message base);

    void onStartMiniGame(Message base);

    void onMiniGameRise(Message base);

    void onMiniGameFinish(Message base);

    void onUpdateVersionNew(String version);

    void onInfoMiniPoker(Message base);

    void onStartMiniPoker(Message base);

    void onTopMiniPoker(Message base);

    void onGetBoxGift(Message message);

    void onGameID(Message base);

    void onStartVQMM(Message base);

    void InfoGift(Message base);

    void InfoCardPlayerInTbl(Message message);

    void startFlip(Message message);

    void onCardFlip(Message message);

    void onFinalMauBinh(String nick);

    void getInfoVQMM(Message message);

    void onWinMauBinh(String nick, byte type);

    void onUpdateProfile(int euro, String itemsUsed);

    void onBeginRiseBacay(Message message);

    void onFlip3Cay(Message message);

    void onCuoc3Cay(Message message);

    void onBaoXam(Message message);

    public abstract void onKickOK();

    public abstract void onSysKick();

    public abstract void onInfoGame(Message msg);

    public abstract void onChangeCards(Message msg);

    public abstract void onInfoSMSAppStore(Message msg);
}
