/*
 * Holds one player's display strings, money, two position values, and ready, master and invite
 * flags.
 */
package tet.choibai.vuikhoe.components;

public class PlayerInfo {
	public String name = "";
	public String full_name = "";
	public String url_avatar = "";
	public int money;
	public int folowMoney;
	public int pos;
	public int posServer;
	public boolean isReady;
	public boolean isVisibleInvite;
	public boolean isMaster;
	public byte gender;
}
