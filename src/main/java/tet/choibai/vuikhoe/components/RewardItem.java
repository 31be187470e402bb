/*
 * Plain holder for one reward record: names, gift name, time and price.
 */
package tet.choibai.vuikhoe.components;

public class RewardItem {
	public String full_name;
	public String giftname;
	public String name;
	public String time;
	public int price;
}
