/*
 * Plain holder for one gift entry; the reward tiles read its name and links.
 */
package tet.choibai.vuikhoe.components;

public class GiftInfo {
	public int id;
	public int type;
	public String name;
	public String telco;
	public int cost;
	public int price;
	public int reqMoney;
	public String links;
}
