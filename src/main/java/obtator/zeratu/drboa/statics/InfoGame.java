/*
 * Holds static, mutable client state that any code can read or overwrite: SMS and charging
 * settings, the product, game, MucCuocInfo and TyGia lists, host info, and two event flags. Every
 * list starts empty, and the flags start false until some caller sets them. The two lookups scan
 * their list from the start and return the first entry whose field equals the argument, or null.
 * Nothing here synchronizes access, so callers must fill the lists before any lookup relies on
 * them.
 */
package obtator.zeratu.drboa.statics;

import java.util.ArrayList;

import obtator.zeratu.drboa.components.ChargingConfig;
import obtator.zeratu.drboa.components.GameInfo;
import obtator.zeratu.drboa.components.HostInfo;
import obtator.zeratu.drboa.components.MucCuocInfo;
import obtator.zeratu.drboa.components.Product;
import obtator.zeratu.drboa.components.SMSInfo;
import obtator.zeratu.drboa.components.TyGia;

public class InfoGame {

	public static String linkForum = "http://forum.cardgame.example/";
	public static ArrayList<Product> listProduct = new ArrayList<Product>();
	
	// Thong tin nap the
	// -----------------------------------------------------------------------------
	public static String 		TXT_PhoneNumber = "0900000000";
	public static SMSInfo 		getPassSMS 		= new SMSInfo();
	public static boolean 		isGetPass9029;
	
	public static int 			typeActive 		= 1;		//1: sms, 2: 9029
	public static SMSInfo 		activeSMS 		= new SMSInfo();
	public static boolean 		isActive9029;

	public static ChargingConfig chargingConfig = new ChargingConfig();
	
	public static ArrayList<SMSInfo>	smsInfo 	= new ArrayList<SMSInfo>();
	public static ArrayList<SMSInfo>	sms9029Info = new ArrayList<SMSInfo>();
	// -----------------------------------------------------------------------------
	
	// Thong tin game, muc cuoc, ty gia, host
	// -----------------------------------------------------------------------------
	public static ArrayList<GameInfo> 	listGame 		= new ArrayList<GameInfo>();
	public static ArrayList<MucCuocInfo> mucCuoc 		= new ArrayList<MucCuocInfo>();
	public static ArrayList<TyGia> tygias 				= new ArrayList<TyGia>();
	public static HostInfo hostInfo 					= new HostInfo();
	// -----------------------------------------------------------------------------
	
	// Su kien nap the
	// -----------------------------------------------------------------------------
	public static boolean inChargingEvent	= false;
	// -----------------------------------------------------------------------------
	
	// An ban full
	// -----------------------------------------------------------------------------
	public static boolean isAnBanFull		= false;
	// -----------------------------------------------------------------------------
	
	/**
	 * Lay data tu listGame theo index
	 * @param index
	 * @return null neu khong tim thay
	 */
	public static GameInfo getGameInfo(int index) {
		// Matches on the GameInfo.index field, not on list position, so entries can be stored in
		// any order. If several entries share an index, the earliest one wins.
		GameInfo info = null;
		for (int i = 0; i < listGame.size(); i++) {
			if (listGame.get(i).index == index) {
				info = listGame.get(i);
				break;
			}
		}
		return info;
	}
	
	/**
	 * Needs an exact match on money: a value between two stored levels finds nothing and returns
	 * null. An empty list also returns null, and on duplicate amounts the first entry wins.
	 */
	public static MucCuocInfo getMucCuocInfo(int money) {
		MucCuocInfo info = null;
		for (int i = 0; i < mucCuoc.size(); i++) {
			if (mucCuoc.get(i).money == money) {
				info = mucCuoc.get(i);
				break;
			}
		}
		return info;
	}
	
}
