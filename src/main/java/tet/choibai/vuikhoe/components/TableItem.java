/*
 * Holds one table's id, name, money limits, user counts and status; lock defaults to 0.
 */
package tet.choibai.vuikhoe.components;

public class TableItem {
	public int id;
	public String name = "";
	public String masid = "";
	public int money;
	public int nUser;
	public int maxMoney;
	public int maxUser;
	public int status;
	public int lock = 0;
	public int needMoney;
}
