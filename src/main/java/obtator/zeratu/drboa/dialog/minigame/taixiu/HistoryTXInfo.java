/*
 * Plain record of one round the player staked in, filled by addInfoToHistory in GroupTaiXiu.
 */
package obtator.zeratu.drboa.dialog.minigame.taixiu;

public class HistoryTXInfo {
    public int id;
    public ResultTaiXiu result;
    public byte cuaDat;
    public String time;
    public int dat;
    public int nhan;
    public int traLai;
}
