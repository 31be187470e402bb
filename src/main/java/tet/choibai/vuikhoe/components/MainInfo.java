/*
 * Player profile holder: identity and contact strings start empty, alongside win and loss counts,
 * money, level, avatars and a score table.
 */
package tet.choibai.vuikhoe.components;

public class MainInfo {
    public String idPlayer = "";
    public String namePlayer = "";
    public byte gender;
    public String birthday = "";
    public String address = "";
    public String status = "";
    public String email = "";
    public String cmnd = "";
    public String phoneNumber = "";

    public String[] cardName;
    public String LanDangNhapCuoi;

    public int soLanThang;
    public int soLanThua;
    public int soTienMax;
    public int vipPoint;
    public int soLuotQuay;
    public String avt_url = "";
    public int money = 0;
    /**
     * level starts at 1, while money and the numeric counters start at 0.
     */
    public int level = 1;
    public boolean editedName;
    public int[] listAvatar;
    public String[] listNameAvatar;
    public long timeRuongServer = 0;
    public int[][] score;
    public int type;

}
