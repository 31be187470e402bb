/*
 * Plain record of one finished spin, filled by startSpine for the history dialog.
 */
package obtator.zeratu.drboa.dialog.minigame.minipoker;

public class HistoryMiniPokerInfo {
    public long idMatch;
    public String time;
    public int bet;
    public int win;
    public int[] result;
}
