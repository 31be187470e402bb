/*
 * Shared constants and settings: screen and menu ids, action and result codes, profile field
 * indices, help and image links, server address, timing, version data and Vietnamese UI strings.
 * Most fields are final, but the links, IP, IP2, speedCard, the version fields and the room ids
 * are plain statics that other code may reassign. versionToInt is the only method and turns a
 * dotted version string into an integer that can be compared.
 */
package tet.choibai.vuikhoe.statics;

public class Res {
	
	/**
	 * Screen ids start at 1, while the group below starts LOGIN at 0, so the two sets must not be
	 * mixed.
	 */
	public static final int loginScreen = 1;
	public static final int menuScreen 	= 2;
	public static final int roomScreen 	= 3;
	public static final int tableScreen = 4;
	
	/**
	 * Skips 7; values 4 to 6 equal the positions of the matching names in typeCard.
	 */
	public static final int LOGIN  		= 0;
	public static final int MENU 	 	= 1;
	public static final int ROOM  	 	= 2;
	public static final int CASINO 	 	= 3;
	public static final int FPT 		= 4;
	public static final int MEGACARD 	= 5;
	public static final int ONGAME 		= 6;
	public static final int LANDANGNHAPCUOI 	 	= 8;
	
	/**
	 * Action codes 0 to 8, each used once, declared out of numeric order.
	 */
	public static final int AC_CHECK	= 2;
	public static final int AC_BOLUOT	= 1;
	public static final int AC_RAISE	= 8;
	public static final int AC_FOLD		= 6;
	public static final int AC_TO		= 7;
	public static final int AC_THEO		= 3;
	public static final int AC_UPBO		= 5;
	public static final int AC_CALL		= 4;
	public static final int AC_XEMBAI	= 0;
	
	/**
	 * Profile field indices; 8 is unused, so SOLANGDTC is 9.
	 */
	public static final int FULLNAME	= 0;
	public static final int GIOITINH	= 1;
	public static final int SINHNHAT	= 2;
	public static final int DIACHI		= 3;
	public static final int STATUS		= 4;
	public static final int SOLANTHANG 	= 5;
	public static final int SOLANTHUA	= 6;
	public static final int SOTIENMAX	= 7;
	public static final int SOLANGDTC	= 9;
	
	public static String support_thecao	= "http://links.example/HoTroTheCao";
	public static String support_sms	= "http://links.example/HoTroSMS";
	public static String support_doithuong = "http://links.example/HoTroDoiThuong";
	public static String support_gopy	= "http://links.example/GopYVoiChungToi";
	
	public static String link_sms		= "http://cardgame.example/file/image/btn_sms.png";
	
	public static String link_vietel	= "http://cardgame.example/file/image/viettel.png";
	public static String link_mobi		= "http://cardgame.example/file/image/mobifone.png";
	public static String link_vina		= "http://cardgame.example/file/image/vinaphone.png";
	public static String link_fpt		= "http://cardgame.example/file/image/fpt.png";
	public static String link_vtc		= "http://cardgame.example/file/image/vtc.png";
	public static String link_mega		= "http://cardgame.example/file/image/megacard.png";
	public static String link_ongame	= "http://cardgame.example/file/image/ongame.png";
	public static String link_giftcode	= "http://cardgame.example/file/image/giftcode.png";
	public static String link_doithuong	= "http://cardgame.example/file/image/doithuong.png";
	
	public static String facebook		= "https://www.facebook.com/CardGamePage";

	/**
	 * These four values equal the positions of the first four names in typeCard, so typeCard[VTC]
	 * gives the matching string.
	 */
	public static final int MOBIFONE = 0;
	public static final int VINAPHONE = 1;
	public static final int VIETTEL = 2;
	public static final int VTC = 3;
	/**
	 * Result codes 0 to 5, each used once across RS_U, RS_THANG, RS_THANGTRANG, RS_MOM, RS_CONG
	 * and RS_LUNG.
	 */
	public static final int RS_MOM		= 3;
	public static final int RS_U		= 0;
	
	public static final int RS_THANGTRANG = 2;
	public static final int RS_THANG    = 1;
	public static final int RS_CONG     = 4;
	public static final int RS_LUNG = 5;

	public static String Unit	=	"Xu";
	public static String SAM	=	"Sâm";
	public static String NEW_MAUBINH	=	"Mậu Binh";

	/**
	 * IP may be reassigned at run time, unlike IP_REAL and IP_FAKE.
	 */
	public static String IP		= "api.cardgame.example";
	public static final String IP_REAL	= "api.cardgame.example";
	public static final String IP_FAKE	= "capi.cardforum.example";
	
	/**
	 * Copied once when the class initialises, so a later change to IP does not reach IP2.
	 */
	public static String IP2		= Res.IP;
	public static final int PORT	= 3000;
	public static final float TIMEWIN 	= 1.5f;
	public static float speedCard 		= 0.25f;
	public static int version_code 		= 12;
	public static String version		= "1.0.0";
	public static int ROOMTAPSU			= 1;
	public static int ROOMDAIGIA		= 2;
	public static int ROOMVIP			= 3;

	public static final String TXT_SANSANG	= "SẴN SÀNG";
	public static final String TXT_BATDAU	= "BẮT ĐẦU";
	public static final String TXT_BOSANSANG= "Bỏ sẵn sàng";
	public static final String TXT_BOLUOT	= "Bỏ lượt";
	public static final String TXT_AN		= "Ăn";
	public static final String TXT_DOILUAT	= "Đổi luật";
	public static final String TXT_RUTTIEN	= "RÚT LẠI XU";
	public static final String TXT_XINCHO	= "XIN CHỜ...";
	
	public static final String TXT_LOGIN 				= "Đăng nhập";
	public static final String TXT_REGISTER 			= "Đăng ký";
	public static final String TXT_USERNAME 			= "  Tên đăng nhập";
	public static final String TXT_PASSWORD 			= "  Mật khẩu";
	public static final String TXT_RE_PASSWORD 			= "  Nhập lại mật khẩu";
	public static final String TXT_PHONE_NUMBER 		= "  Số điện thoại";
	public static final String TXT_UPDATE_VERSION 		= "Cập nhật version";
	
	/**
	 * Seven names indexed 0 to 6; the index constants above line up with these positions.
	 */
	public static final String[] typeCard = {"MOBIFONE", "VINAPHONE", "VIETTEL", "VTC", "FPT", "MEGACARD", "ONGAME"};
	
	/**
	 * Each two-element label array holds the English text at index 0 and the Vietnamese text at
	 * index 1.
	 */
	public static final String TXT_DAT[] 				= {"Raise", "ĐẶT"};
	public static final String TXT_FOLD[] 				= {"Fold", "BỎ"};
	public static final String TXT_CHECK_FOLD[] 		= {"  Check/Fold", "  XEM BÀI/BỎ"};
	public static final String TXT_CHECK[] 				= {"Check", "XEM BÀI"};
	public static final String TXT_CALL[] 				= {"Call", "THEO"};
	public static final String TXT_CALL_ANY[] 			= {"Call any", "THEO MỌI CƯỢC"};
	public static final String TXT_RAISE[] 				= {"RAISE", "TỐ"};
	public static final String TXT_ALLIN[] 				= {"All in", "TẤT TAY"};
	public static final String TXT_DONGY[]				= {"OK", "ĐỒNG Ý"};
	public static final String TXT_FORGET_PASSWORD		= "Quên mật khẩu?";
	public static final String TXT_HA					= "Hạ Phỏm";
	public static final String TXT_BOC					= "Bốc";
	public static final String TXT_DANH					= "Đánh";
	public static final String TXT_INVENT_FRIEND		= "Giới thiệu bạn chơi";
	public static final String TXT_CHONBAI				= "Chọn 1 trong 2 quân bài để mở: ";
	
	/**
	 * Hand-type names indexed 0 to 9.
	 */
	public static final String TYPECARD[] = {"Mậu Thầu", "Đôi", "Thú", "Sám Cô", "Sảnh", "Thùng", "Cù Lũ", "Tứ Quý", "Thùng Phá Sảnh", "Ngũ Quý"};
	
	/**
	 * Drops every dot, parses the remaining digits, and multiplies any result under 100 by 10:
	 * "1.0.0" becomes 100, "1.2" becomes 120, "0.9" becomes 9 and then 90, and "1.0.10" stays
	 * 1010. Letters or an empty string make parseInt throw NumberFormatException.
	 */
	public static int versionToInt(String version){
		String str = "";
		for (int i = 0; i < version.length(); i++) {
			if(version.charAt(i) == '.')
				continue;
			str += version.charAt(i);
		}
		
		int result = Integer.parseInt(str);
		if (result < 100)
			result = result * 10;
		return result;
	}
}
