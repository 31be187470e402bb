/*
 * Public-field holder for one slot leaderboard row: name, time, win and bet.
 */
package obtator.zeratu.drboa.dialog.minigame;

public class TopPlayerSlotInfo {
    public String name,time;
    public int win,bet;
}
