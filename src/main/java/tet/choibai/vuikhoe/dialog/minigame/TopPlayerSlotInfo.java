/*
 * Plain record of one entry: bet and win, name, time.
 */
package tet.choibai.vuikhoe.dialog.minigame;

public class TopPlayerSlotInfo {
	public int bet,win;
	public String name,time;
}
