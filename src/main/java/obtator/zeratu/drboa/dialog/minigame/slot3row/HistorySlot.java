/*
 * Plain record of one spin, filled by GroupSlot.spine for the history dialog.
 */
package obtator.zeratu.drboa.dialog.minigame.slot3row;

public class HistorySlot {
	public long idMatch;
	public String time;
	public int bet, win, lineBet;
	public int[] result;
}
