/*
 * Defines the callbacks that the message handlers in this package call once they have routed a
 * server message by its id. ProcessHandler drives most of them, and PHandler, TLMNHandler and
 * XiToHandler call the card-play and table ones for their own ids. Callbacks that take a Message
 * get the message object itself, often after the handler has already read a status byte or other
 * leading fields from it. Callbacks with plain parameters get values the handler decoded in stream
 * order. Each handler holds its own static listener set through setListenner, and every handler
 * calls onDisConnect when the connection drops.
 */
package tet.choibai.vuikhoe.clientserver;

import tet.choibai.vuikhoe.network.Message;

/**
 * Every method is abstract, so an implementation must give a body for each event, even one it
 * ignores.
 */
public interface IChatListener {
	public void onConnectionFail();

	public void onDisConnect();

	public void onLoginSuccess(Message message);

	/**
	 * confirm is the status byte of id 0; ProcessHandler calls this for any value other than 1,
	 * and message is the server text that follows it.
	 */
	public void onLoginFail(int confirm, String message);

	/**
	 * Reached from id 2 when the room id is -1, and from id 20; in both cases token is the server
	 * text.
	 */
	public void onJoinRoomFail(String token);

	public void onJoinTableFail(String token);

	public void onListRoom(Message message);

	/**
	 * idRoom is the short read from id 2, widened to int; the handler has already read that short
	 * before passing message.
	 */
	public void onListTable(int idRoom, Message message);

	public void onJoinGame(Message message);

	public void onListChat(Message message);

	public void onSetNewMaster(String nickName);

	public void onStartSuccess(Message message);

	public void onStartFail(String token);

	public void onStartForView(Message message);

	public void onInfoGame(Message message);

	public void onMiniGameRise(Message message);

	/**
	 * spc is the boolean read after the two strings of id 24.
	 */
	public void onChatMessage(String nickName, String content, boolean spc);

	public void onSetTurn(Message message);

	public void onProfile(Message message);

	public void onUpdateProfile(int typeProfile, String value);

	public void onSetMoneyTable(int money);

	public void onChangeRuleTbl(byte rule);

	public void startFlip(Message message);

	public void onCardFlip(Message message);

	public void onChangeCards(Message message);

	public void onInvite(String nameTable, byte level, short idTable, short bet, int money, int soLuong, int maxUserTb);

	public void onJoinTableSuccess(Message message);

	public void OnInTimeChangeCard(Message message);

	/**
	 * Each inner array is one group of card bytes, in the order and lengths the server sent.
	 */
	public void onDropPhomSuccess(String nickName, byte[][] phoms);

	public void onDropPhomFailed(String nickName);

	public void onDropPhomChanSuccess(String nickName, int[] phoms);

	/**
	 * cards has one entry when PHandler calls this, and the whole played set when TLMNHandler
	 * does.
	 */
	public void onFireCard(String from, String to, int[] cards);
	
	public void onFireCardFail();

	public void onGetCardNocSuccess(String from, int card);

	public void onEatCardFail(String from);

	public void onEatCardSuccess(String from, String to, int card);

	public void onFinishTurn();

	public void onUpdateQuest(Message message);

	public void onMiniGameFinish(Message message);

	public void onAddCardTbl(Message message);

	public void onInfoPockerTbale(Message message);

	/**
	 * XiToHandler uses this overload: only the skipping name is decoded, and the rest stays in
	 * message. PHandler and TLMNHandler use the two-String overload below.
	 */
	public void onNickSkip(String skip, Message message);

	public void onNickSkip(String skip, String name);

	public void onUpdateMoneyTbl(Message message);

	public void onNickTheo(int moneyInpot, String nick, Message message);

	public void onUpdateMoneyTblNonEff(Message message);

	public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBora, String nick, Message message);

	public void InfoCardPlayerInTbl(Message message);

	/**
	 * type is 1 when PHandler reports a failed draw; otherwise it is the byte the server sent with
	 * id 101.
	 */
	public void onMessageServer(String content, byte type);

	public void onGetPass(Message message);

	public void onPassFail(String mgs);

	public void infoWinPlayer(Message message);

	public void onTopTX(Message message);

	/**
	 * The parameters follow the field order of id 19: short id, name, byte position, int money,
	 * byte stt, int level, and two strings.
	 */
	public void onUserJoinTable(int idUser, String nickName, byte position, int money, byte stt, int level,
			String kimcuong, String ngay);

	public void onUserExitTable(int priId, String priNick, String nick);

	public void onKickOK();

	public void onAllCardPlayerFinish(Message message);

	public void onFinishGame(Message message);

	public void InfoGift(Message message);

	public void onGetBoxGift(Message message);

	public void onReadMessage(Message msg);

	public void onInboxMessage(Message msg);

	public void onDelMessage(Message msg);

	public void onAlertGameMini(Message message);

	public void onStartMiniGame(Message message);

	public void onStartMiniPoker(Message message);

	public void onSysKick();

	public void onUnReadMessage(Message message);

	public void onResponseUpdate(Message message);

	public void onUpdateRoom(int id, Message m);

	public void onTopMiniPoker(Message m);

	public void onGameID(Message m);

	public void onInfoMiniPoker(Message m);

	public void onStartVQMM(Message mgs);

	public void getInfoVQMM(Message mgs);

	public void onDetailUser(Message mgs);

	public void onMsgChat(String sysOK, String nickName);

	public void onInfoSMS(Message mgs);

	public void onUpdateMoneyMessage(String type, int money);

	public void onResponseExit(Message mgs);

	public void onReady(Message mgs);

	public void onUpdateVersion(Message mgs);

	public void onRegSuccess(Message mgs);

	public void onRegFail(String mgs);

	public void onSyntax9029(Message mgs);

	public void onUpdateOK(Message mgs);

	public void onGetMoney();

	public void onInfoMiniGame(Message mgs);

	/**
	 * Three-string overload for id 27; id 110 goes to the Message overload instead.
	 */
	public void onUpdateVersion(String strUrl, String mgs, String title);

	public void onListReward(Message mgs);

	public void onUpdateNumQS(Message mgs);

	public void onCheckUsername(Message mgs);

	public void onTopSlot(Message mgs);

	public void onTimeAuToStart(Message mgs);

	public void onStartSlot(Message mgs);

	public void onInfoSlot(Message mgs);

	public void onNewEvent(Message mgs);

	public void onListInvite(Message mgs);

	public void onInfoSMSAppStore(Message mgs);

	public void onGetPhoneCSKH(Message mgs);

	public void onGetAlertLink(Message mgs);

	public void onRejectTrans(Message threadedMsg);

	public void onUpdateVersionNew(String strUrl);

	public void onListTrans(Message threadedMsg);

	public void onFinalMauBinh(String nickname);

	public void onXetDiem(Message threadedMsg);

	public void onThangNgay(Message threadedMsg);

	public void onRankMauBinh(Message threadedMsg);

	public void onWinMauBinh(String nickname, byte type);

	public void onBeginRiseBacay(Message threadedMsg);

	public void onCuoc3Cay(Message threadedMsg);

	public void onFlip3Cay(Message threadedMsg);

	public void onInfoMe(Message threadedMsg);

	public void onBaoXam(Message threadedMsg);

	public void onCardAllMauBinh(Message threadedMsg);

	public void onBaoUChan(Message threadedMsg);

	public void onBocCaiChan(Message threadedMsg);

	public void onAllCardFinishChan(Message threadedMsg);

	public void onGaChan(Message threadedMsg);

	public void onLoiChan(Message threadedMsg);

	public void onRankMauBinhNhanh(Message threadedMsg);
	
	public void onBalanceCard(String from,String to,int card);
	
	public void onAttachCard(Message threadedMsg);
	
	public void onIntroduceFriend(String nickname,String gameName);

}
