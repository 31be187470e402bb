/*
 * Holds a money value together with its minimum and maximum bounds.
 */
package tet.choibai.vuikhoe.components;

public class MucCuocInfo {
	public int money;
	public int minMoney;
	public int maxMoney;
}
