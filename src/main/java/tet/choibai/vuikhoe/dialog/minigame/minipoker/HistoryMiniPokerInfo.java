/*
 * One mini poker round's record: id, time, cards, bet, win.
 */
package tet.choibai.vuikhoe.dialog.minigame.minipoker;

public class HistoryMiniPokerInfo {
    public long idMatch;
    public String time;
    public int[] result;
    public int win;
    public int bet;
}
