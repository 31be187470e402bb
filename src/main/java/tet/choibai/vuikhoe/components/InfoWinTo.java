/*
 * Plain holder for one ranked result entry with its cards and card type.
 */
package tet.choibai.vuikhoe.components;

public class InfoWinTo {
	public int rank;
	public String name;
	public int money;
	public byte type;
	public byte[] arrCard;
	public byte typeCard;
}
