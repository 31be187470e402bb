/*
 * Holds shared, mutable client state in public static fields: product, SMS, charging, game,
 * bet-level and exchange-rate data, plus host details and event flags. Nothing in this class fills
 * the lists, so other code must populate them before either lookup can succeed.
 */
package tet.choibai.vuikhoe.statics;

import java.util.ArrayList;

import tet.choibai.vuikhoe.components.ChargingConfig;
import tet.choibai.vuikhoe.components.GameInfo;
import tet.choibai.vuikhoe.components.HostInfo;
import tet.choibai.vuikhoe.components.MucCuocInfo;
import tet.choibai.vuikhoe.components.Product;
import tet.choibai.vuikhoe.components.SMSInfo;
import tet.choibai.vuikhoe.components.TyGia;

public class InfoGame {
	public static boolean inChargingEvent = false;
	
	public static ArrayList<Product> listProduct = new ArrayList<Product>();

	public static String linkForum		= "http://cardforum.example/";

	public static String TXT_PhoneNumber= "0900000000";
	public static SMSInfo getPassSMS 	= new SMSInfo();
	public static boolean isGetPass9029 = false;
	public static boolean isActive9029 	= false;
	public static int typeActive		= 1;
	public static SMSInfo activeSMS 	= new SMSInfo();
	
	public static ChargingConfig chargingConfig = new ChargingConfig();
	
	public static ArrayList<SMSInfo> smsInfo	= new ArrayList<SMSInfo>();
	public static ArrayList<SMSInfo> sms9029Info= new ArrayList<SMSInfo>();

	public static ArrayList<GameInfo> listGame	= new ArrayList<GameInfo>();
	public static ArrayList<MucCuocInfo> mucCuoc= new ArrayList<MucCuocInfo>();
	public static ArrayList<TyGia> tygias		= new ArrayList<TyGia>();
	public static boolean isAnBanFull			= false;
	public static HostInfo hostInfo				= new HostInfo();
	
	/**
	 * Matches on the GameInfo's own index field, not its position in the list, and returns the
	 * first hit; null for an empty list or no match.
	 */
	public static GameInfo getGameInfo(int index){
		for (int i = 0; i < listGame.size(); i++) {
			if(listGame.get(i).index == index)
				return listGame.get(i);
		}
		return null;
	}
	
	/**
	 * Exact match on money, so a value of 500 finds only an entry whose money is 500; null
	 * otherwise.
	 */
	public static MucCuocInfo getMucCuocInfo(int value){
		for(int i=0; i<mucCuoc.size(); i++)
			if(mucCuoc.get(i).money == value)
				return mucCuoc.get(i);
		return null;
	}

}
