/*
 * Holds one SMS charging option: port, syntaxes, the amount charged and the amount received.
 */
package tet.choibai.vuikhoe.components;

public class SMSInfo {
	public String syntax;
	public String syntaxVT;
    public String mess;
	public String port;
	public int moneyCharge;
	public int moneyGet;

	/**
	 * The first argument goes into port, not mess, and no constructor sets mess.
	 */
	public SMSInfo(String sms, String syntax, String syntaxVT, int charge, int get) {
		this.moneyCharge = charge;
		this.moneyGet  = get;
		this.syntax = syntax;
		this.syntaxVT = syntaxVT;
		this.port = sms;
	}

	/**
	 * With no separate second syntax given, syntaxVT gets the same value as syntax.
	 */
	public SMSInfo(String sms, String syntax, int charge, int get) {
		this.moneyCharge = charge;
		this.moneyGet  = get;
		this.syntax = syntax;
		this.syntaxVT = syntax;
		this.port = sms;
	}

    public SMSInfo() {

    }
}
