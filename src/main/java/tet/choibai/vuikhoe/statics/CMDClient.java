/*
 * Holds byte constants used as command codes, plus isIOS, which always returns false. Several
 * names share one value, so a received code alone cannot tell those names apart.
 */
package tet.choibai.vuikhoe.statics;

/**
 * The constants are static final primitives with constant initializers, so Java copies their
 * values into the classes that use them. When a value here changes, those classes must be
 * recompiled to pick it up.
 */
public class CMDClient {

    /**
     * Every value must fit in a byte, from -128 to 127; a literal outside that range will not
     * compile in these declarations. That is also why codes from 101 to 115 are as high as the
     * positive codes here go without a cast.
     */
    public final static byte CMD_LOGIN = 0;
    public final static byte CMD_LIST_ROOM = 1;
    public final static byte CMD_LIST_TABLE = 2;
    public final static byte CMD_JOIN_TABLE = 3;
    public final static byte CMD_FIRE_CARD = 4;
    public final static byte CMD_GET_CARD = 5;
    public final static byte CMD_EAT_CARD = 6;
    public final static byte CMD_DROP_PHOM = 7; //ha phom
    public final static byte CMD_JOIN_GAME = 8;
    public final static byte CMD_DROP_PHOM_CHAN = 9;
    public final static byte CMD_LIST_CHAT = 10;
    public final static byte CMD_GIFTCODE = 11;
    public final static byte CMD_PROFILE = 12;

    public final static byte CMD_MINIGAME_START = 13;
    public final static byte CMD_RESPONSE_EXIT = 14;
    public final static byte CMD_START_GAME = 15;
    public final static byte CMD_EXIT_TABLE = 16;
    public final static byte CMD_EXIT_ROOM = 17;
    public final static byte CMD_MINIGAME_FINISH = 18;
    public final static byte CMD_USER_JOIN_TABLE = 19;
    public final static byte CMD_JOIN_ROOM = 20;
    public final static byte CMD_EXIT_GAME = 21;
    public final static byte CMD_SET_TURN = 22;
    public final static byte CMD_MINIGAME_RISE = 23;
    public final static byte CMD_CHAT_MSG = 24;

    public final static byte CMD_READY = 25;
    public final static byte CMD_MINIGAME_INFO = 26;
    public final static byte CMD_VESION = 27;
    public final static byte CMD_MOM = 28;
    public final static byte CMD_U = 30;
    public final static byte CMD_GUI_CARD = 31;
    public final static byte CMD_ALLCARD_FINISH = 32;
    public final static byte CMD_GAMEOVER = 33;
    /**
     * Declaration order differs from value order here: 34 and 35 come after 36 and 37, and 29 is
     * declared much further down. Search by value, not by position, before choosing a code for a
     * new command.
     */
    public final static byte CMD_RESPONSE_INVITE = 36;
    public final static byte CMD_TOP_ROUNDMINIGAME = 37;
    public final static byte CMD_INVITE_FRIEND = 34;
    public final static byte CMD_ANSWER_INVITE_FRIEND = 35;
    public final static byte CMD_REGISTER = 38;
    public final static byte CMD_ACTIVEOK = 39;
    public final static byte CMD_VIEW = 40;
    public final static byte CMD_KICK = 41;

    public final static byte CMD_AlERT_MINIGAME = 42;
    public final static byte CMD_START_MINIPOKER = 43;
    public final static byte CMD_UPDATE_ROOM = 44;
    public final static byte CMD_UPDATE_PROFILE = 45;
    public final static byte CMD_PING_PONG = 46;
    public final static byte CMD_INFO_MINIPOKER = 47;

    /**
     * Negative codes are ordinary byte values and are compared the same way as positive ones.
     */
    public final static byte CMD_INFO_WINPLAYER = -101;
    public final static byte CMD_INFOPLAYER_TBL = -100;
    public final static byte CMD_TBLID = -111;
    public final static byte CMD_INFOPOCKERTABLE = -109;
    public final static byte CMD_ADDCARDTABLE_POCKER = -106;
    public final static byte CMD_AUTOJOINTABLE = -112;
    public final static byte CMD_PASS = 48;
    public final static byte CMD_PASS_FAIL = 49;
    public final static byte CMD_UPDATENUMQS = -113;


    public final static byte CMD_SERVER_MESSAGE = 101;
    public final static byte CMD_CHAT = 106;
    public final static byte CMD_SMS = 107;
    public final static byte CMD_UPDATE_MONEY = 109;
    public final static byte CMD_UPDATE_VERSION = 110;
    public final static byte PAYCARD = 108;

    public final static byte CMD_GET_PASS = 111;
    public final static byte CMD_CUOC = 59;
    /**
     * Has the same value as CMD_LIST_CHAT, so a single switch cannot have case labels for both.
     * Code that sees a 10 must know from context which one is meant.
     */
    public final static byte CMD_SHOP_AVATAR = 10;
    public final static byte CMD_BALANCE = 29;
    public final static byte CMD_HA_PHOM_TAY = 62;
    public final static byte CMD_FINISH = 58;
    public final static byte CMD_ID_GAME = 57;
    public final static byte CMD_TOP_MINIPOKER = 56;


    public final static byte CMD_SEND_MESSAGE = 52;
    public final static byte CMD_DEL_MESSAGE = 53;
    public final static byte CMD_READ_MESSAGE = 54;
    public final static byte CMD_UNREAD_MESSAGE = 55;
    public final static byte CMD_GET_INBOX_MESSAGE = 51;
    public final static byte CMD_CHANGE_PASS = 65;
    public final static byte CMD_SET_PASSWORD = 66;
    public final static byte CMD_SET_NEW_MASTER = 67;
    public final static byte CMD_START_VQMM = 64;

    public final static byte CMD_CHANGERULETBL = 68;
    public final static byte CMD_UPDATEMONEY_PLAYER_INTBL = 69;
    public final static byte CMD_RANK = 70;
    public final static byte CMD_FINISHTURNTLMN = 71;
    public final static byte CMD_INFOGAME = 72;
    public final static byte CMD_INTIME_CHANGECARD = 73;
    public final static byte CMD_CHANGECARD = 74;
    public final static byte CMD_USE_ITEM = 63;
    public final static byte CMD_BOCCAI_CHAN = -75;
    public final static byte CMD_ALLCARDFINISH_CHAN = -74;
    public final static byte CMD_PUTGA_CHAN = -73;
    public final static byte CMD_LOI_CHAN = -72;
    public final static byte CMD_INFO_ITEMVQMM = 102;
    public final static byte CMD_UPDATEMONEY_PLAYER_INTBL_NEW = 103;
    /**
     * Has the same value as CMD_READY, so the value 25 alone does not say which of the two is
     * meant.
     */
    public final static byte PROVIDER_ID = 25;

    public final static byte CMD_CALMB_NHANH_RANKS = -71;
    public final static byte CMD_CALMB_RANKS = -90;

    public final static byte CMD_BAOU_CHAN = -76;


    public final static byte CMD_LIST_INVITE = 114;

    public final static byte CMD_LIST_REWARD = -70;
    public final static byte CMD_CHECK_USERNAME = -69;
    public final static byte CMD_INFO_MINIBOM = -68;
    public final static byte CMD_REJECT_TRANSACTION = -67;
    public final static byte CMD_LIST_TRANSACTION = -66;
    public final static byte CMD_TOP_MINIBOM = -65;
    public final static byte CMD_PURCHASESUCCESS = -64;
    public final static byte CMD_START_MINIBOM = -2;
    public final static byte CMD_INFO_SMS_APPSTORE = -80;
    public final static byte CMD_VALIDATION_PURCHASE = -81;
    public final static byte CMD_SMS_9029 = 113;


    public final static byte CMD_CARD_ALL_MAUBINH = -77;
    public final static byte CMD_THANG_NGAY = -78;
    public final static byte CMD_XET_DIEM = -79;
    public final static byte CMD_LOGIN_OID = -1; // Dang nhap bang openid
    public final static byte INTRODUCE_FRIEND = -118;

    public final static byte CMD_SESSION_ID = -27;
    public final static byte CMD_START_FLIP = -95;
    public final static byte CMD_FLIP_CARD = -94;
    public final static byte CMD_REGISTER_GCM = -92;

    public final static byte CMD_UPDATE_QUEST = 115;
    public final static byte CMD_SET_MONEY = 105;
    public final static byte CMD_VIEW_INFO_FRIEND = 104;

    public final static byte CMD_THEO = 60;
    public final static byte CMD_TIME_AUTOSTART = -96;
    public final static byte CMD_GET_MONEY = -97;

    // MAU BINH

    public final static byte CMD_BAOXAM = -84;
    public final static byte CMD_SEND_GIFT = -98;
    public final static byte CMD_FINAL_MAUBINH = -91;
    public final static byte CMD_WINMAUBINH = -89;
    public final static byte CMD_INFO_ME = -88;

    public final static byte CMD_INFO_GIFT = -99;
    public final static byte CMD_GETPHONECSKH = -104;
    public final static byte CMD_ALERT_LINK = -103;

    public final static byte CMD_START_GAME_VIEW = -55;
    public final static byte CMD_JOINCHATROOM = -114;

    public final static byte CMD_UPDATE_VERSION_NEW = -93;

    /**
     * CMD_LOGIN_OID, CMD_LOGIN_OPENID and CMD_SEND_PROVIDER are all -1, so at most one of them can
     * be a case label in any one switch.
     */
    public final static byte CMD_LOGIN_OPENID = -1;
    public final static byte CMD_SEND_PROVIDER = -1;

    public final static byte CMD_NEW_EVENT = -83;
    public final static byte CMD_BEGINRISE_3CAY = -87;

    public final static byte CMD_CUOC_3CAY = -85;
    public final static byte CMD_FLIP_3CAY = -86;

    /**
     * Returns the constant false, so every check made through it takes the non-iOS branch.
     */
    public static boolean isIOS() {
        return false;
    }
}
