/*
 * Plain record of one entry: bet, win, name, time, card ints.
 */
package tet.choibai.vuikhoe.dialog.minigame;

public class TopPlayerMiniPokerInfo {
	public int bet,win;
	public String name,time;
	public int[] card;
}
