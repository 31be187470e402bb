/*
 * Public-field holder for one mini-poker leaderboard row, including its card values.
 */
package obtator.zeratu.drboa.dialog.minigame;

public class TopPlayerMiniPokerInfo {
    public String name,time;
    public int win,bet;
    public int[] card;
}
