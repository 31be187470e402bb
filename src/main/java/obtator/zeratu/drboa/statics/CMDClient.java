/*
 * Holds byte constants that give names to numeric command codes, grouped loosely by feature, plus
 * isIOS, which always returns false. The class only declares them. They are compile-time
 * constants, so any class that reads one gets the number built into it, and changing a value means
 * rebuilding every class that uses it.
 */
package obtator.zeratu.drboa.statics;

public class CMDClient {
	
	/**
	 * Each code is a Java byte, so it must lie between -128 and 127. Numbers above 127 cannot be
	 * used, which is why many codes below are negative.
	 */
	public static final byte CMD_LOGIN = 0;
	public static final byte CMD_LIST_ROOM = 1;
	public static final byte CMD_LIST_TABLE = 2;
	public static final byte CMD_JOIN_TABLE = 3;
	
	public static final byte CMD_FIRE_CARD = 4;
	public static final byte CMD_GET_CARD = 5;
	public static final byte CMD_EAT_CARD = 6;
	public static final byte CMD_DROP_PHOM = 7;
	
	public static final byte CMD_JOIN_GAME = 8;
	/**
	 * As a signed byte, -84 has the same bits as the unsigned value 172 (-84 & 0xFF). Code that
	 * reads raw bytes must treat them as signed to match this constant.
	 */
	public static final byte CMD_BAOXAM = -84;
	public static final byte CMD_DROP_PHOM_CHAN = 9;
	public static final byte CMD_SHOP_AVATAR = 10;
	/**
	 * Shares the value 10 with CMD_SHOP_AVATAR, so both constants put the same byte on the wire. A
	 * switch also cannot list them as two separate cases.
	 */
	public static final byte CMD_LIST_CHAT = 10;
	
	public static final byte CMD_GIFTCODE = 11;
	
	public static final byte CMD_PROFILE = 12;
	
	public static final byte CMD_MINIGAME_START = 13;
	public static final byte CMD_MINIGAME_RISE = 23;
	/**
	 * Declared out of numeric order: 18 and 23 sit in this group, while 19 to 22 appear further
	 * down.
	 */
	public static final byte CMD_MINIGAME_FINISH = 18;
	
	public static final byte CMD_RESPONSE_EXIT = 14;
	
	public static final byte CMD_START_GAME = 15;
	public static final byte CMD_START_GAME_VIEW = -55;
	public static final byte CMD_EXIT_TABLE = 16;
	public static final byte CMD_EXIT_ROOM = 17;
	public static final byte CMD_USER_JOIN_TABLE = 19;
	public static final byte CMD_JOIN_ROOM = 20;
	public static final byte CMD_EXIT_GAME = 21;
	public static final byte CMD_SET_TURN = 22;
	
	public static final byte CMD_CHANGECARD = 74;
	public static final byte CMD_INTIME_CHANGECARD = 73;
	
	public static final byte CMD_CHAT_MSG = 24;
	public static final byte CMD_READY = 25;
	public static final byte CMD_MINIGAME_INFO = 26;
	
	public static final byte CMD_VESION = 27;
	public static final byte CMD_ALERT_LINK = -103;
	public static final byte CMD_GETPHONECSKH = -104;
	public static final byte CMD_INFO_ITEMVQMM = 102;
	public static final byte CMD_UPDATEMONEY_PLAYER_INTBL = 69;
	public static final byte CMD_UPDATEMONEY_PLAYER_INTBL_NEW = 103;
	public static final byte CMD_MOM = 28;
	
	public static final byte CMD_BALANCE = 29;
	public static final byte CMD_U = 30;
	public static final byte CMD_GUI_CARD = 31;
	public static final byte CMD_ALLCARD_FINISH = 32;
	public static final byte CMD_GAMEOVER = 33;
	
	public static final byte CMD_INVITE_FRIEND = 34;
	public static final byte CMD_ANSWER_INVITE_FRIEND = 35;
	public static final byte CMD_RESPONSE_INVITE = 36;
	public static final byte CMD_ACTIVEOK = 39;
	
	public static final byte CMD_TOP_ROUNDMINIGAME = 37;
	public static final byte CMD_REGISTER = 38;
	
	public static final byte CMD_VIEW = 40;
	public static final byte CMD_KICK = 41;
	
	public static final byte CMD_PING_PONG = 46;
	public static final byte CMD_UPDATE_PROFILE = 45;
	public static final byte CMD_UPDATE_ROOM = 44;
	public static final byte CMD_INFO_MINIPOKER = 47;
	
	public static final byte CMD_AlERT_MINIGAME = 42;
	public static final byte CMD_START_MINIPOKER = 43;
	
	public static final byte CMD_PASS = 48;
	public static final byte CMD_PASS_FAIL = 49;
	
	public static final byte CMD_GET_INBOX_MESSAGE = 51;
	public static final byte CMD_SEND_MESSAGE = 52;
	public static final byte CMD_DEL_MESSAGE = 53;
	public static final byte CMD_READ_MESSAGE = 54;
	public static final byte CMD_UNREAD_MESSAGE = 55;

	public static final byte CMD_TOP_MINIPOKER = 56;
	public static final byte CMD_ID_GAME = 57;
	public static final byte CMD_FINISH = 58;
	
	/**
	 *  CAC CMD LIEN QUAN DEN BACAY
	 */
	public static final byte CMD_CUOC = 59;
	public static final byte CMD_THEO = 60;
	
	public static final byte CMD_HA_PHOM_TAY = 62;
	
	public static final byte CMD_USE_ITEM = 63;
	public static final byte CMD_START_VQMM = 64;
	
	/**
	 * 111 sits among 65 to 68. Codes are grouped by feature, not sorted, so check the whole class
	 * for an unused number before adding one.
	 */
	public static final byte CMD_GET_PASS = 111;
	public static final byte CMD_CHANGE_PASS = 65;
	public static final byte CMD_SET_PASSWORD = 66;
	public static final byte CMD_SET_MONEY = 105;
	public static final byte CMD_SET_NEW_MASTER = 67;
	public static final byte CMD_CHANGERULETBL = 68;
	
	public static final byte CMD_RANK = 70;
	public static final byte CMD_FINISHTURNTLMN = 71;
	
	public static final byte CMD_INFOGAME = 72;
	public static final byte CMD_INFOPOCKERTABLE = -109;
	public static final byte CMD_ADDCARDTABLE_POCKER = -106;
	public static final byte CMD_BOCCAI_CHAN = -75;
	public static final byte CMD_PUTGA_CHAN = -73;
	public static final byte CMD_BAOU_CHAN = -76;
	public static final byte CMD_LOI_CHAN = -72;
	public static final byte CMD_ALLCARDFINISH_CHAN = -74;
	public static final byte CMD_INFO_MINIBOM = -68;
	
	public static final byte CMD_TOP_MINIBOM = -65;

	public static final byte CMD_START_MINIBOM = -2;
	
	public static final byte CMD_FLIP_CARD = -94;

	public static final byte CMD_CALMB_RANKS = -90;

	public static final byte CMD_LIST_TRANSACTION = -66;
	public static final byte CMD_REJECT_TRANSACTION = -67;
	
	public static final byte CMD_TIME_AUTOSTART = -96;
	public static final byte CMD_GET_MONEY = -97;
	
	public static final byte CMD_SEND_GIFT = -98;
	public static final byte CMD_INFO_GIFT = -99;
	
	public static final byte CMD_INFOPLAYER_TBL = -100;
	public static final byte CMD_INFO_WINPLAYER = -101;
	
	public static final byte CMD_SERVER_MESSAGE = 101;
	
	public static final byte CMD_AUTOJOINTABLE = -112;	
	public static final byte CMD_TBLID = -111;
	
	public static final byte CMD_UPDATENUMQS = -113;
	public static final byte CMD_JOINCHATROOM = -114;
	
	public static final byte CMD_SMS = 107;
	public static final byte PAYCARD = 108;
	public static final byte CMD_UPDATE_MONEY = 109;
	
	public static final byte CMD_SESSION_ID = -27;
	
	public static final byte CMD_CALMB_NHANH_RANKS = -71;
	
	public static final byte CMD_FINAL_MAUBINH = -91;
	
	public static final byte CMD_CARD_ALL_MAUBINH = -77;
	
	public static final byte CMD_WINMAUBINH = -89;
	
	public static final byte CMD_INFO_ME = -88;
	
	public static final byte CMD_CUOC_3CAY = -85;
	public static final byte CMD_BEGINRISE_3CAY = -87;
	
	public static final byte CMD_FLIP_3CAY = -86;
	public static final byte CMD_START_FLIP = -95;
	
	public static final byte CMD_VALIDATION_PURCHASE = -81;
	public static final byte CMD_PURCHASESUCCESS = -64;
	
	public static final byte CMD_INFO_SMS_APPSTORE = -80;
	
	public static final byte CMD_NEW_EVENT = -83;
	
	/////////////// Update verison /////////////////
	public static final byte CMD_UPDATE_VERSION = 110;
	public static final byte CMD_SMS_9029 = 113;
	
	public static final byte CMD_CHAT = 106;
	
	public static final byte CMD_VIEW_INFO_FRIEND = 104;
	
	public static final byte CMD_THANG_NGAY = -78;
	
	public static final byte CMD_XET_DIEM = -79;
	
	public static final byte CMD_CHECK_USERNAME = -69;
	
	public static final byte CMD_LIST_REWARD = -70;
	
	/**
	 * -1 is also the value of CMD_LOGIN_OID and CMD_SEND_PROVIDER, so these three cannot be told
	 * apart by their number.
	 */
	public static final byte CMD_LOGIN_OPENID = -1;
	public static final byte INTRODUCE_FRIEND = -118;
	
	public static final byte CMD_LOGIN_OID = -1;
	
	////////// Provider IDs //////////
	
	public static final byte PROVIDER_ID = 16;
	/**
	 * The third constant with the value -1. PROVIDER_ID just above is 16, the same number as
	 * CMD_EXIT_TABLE.
	 */
	public static final byte CMD_SEND_PROVIDER = -1;
	public static final byte CMD_LIST_INVITE = 114;
	
	public static final byte CMD_REGISTER_GCM = -92;
	
	public static final byte CMD_UPDATE_QUEST = 115;
	
	/**
	 * -93 is a separate code from CMD_UPDATE_VERSION's 110, so a switch can handle each one on its
	 * own.
	 */
	public static final byte CMD_UPDATE_VERSION_NEW = -93;
	
	/**
	 * Reads no platform state and always returns false, so every branch that tests it takes its
	 * non-iOS path.
	 */
	public static boolean isIOS(){
		return false;
	}

}
