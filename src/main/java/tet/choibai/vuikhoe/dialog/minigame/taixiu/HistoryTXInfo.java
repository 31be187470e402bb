/*
 * Plain record of one finished round for the history list.
 */
package tet.choibai.vuikhoe.dialog.minigame.taixiu;

public class HistoryTXInfo {
    public int id; // id phien
    public String time;
    public ResultTaiXiu result;

    public byte cuaDat;
    public int dat;
    public int traLai;
    public int nhan;


}
