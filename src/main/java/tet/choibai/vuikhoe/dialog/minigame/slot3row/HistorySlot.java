/*
 * Plain record of one spin, as listed in slot history.
 */
package tet.choibai.vuikhoe.dialog.minigame.slot3row;

public class HistorySlot {
	public String time;
	public long idMatch;
	public int bet;
	public int win;
	public int lineBet;
	public int[] result;
}
