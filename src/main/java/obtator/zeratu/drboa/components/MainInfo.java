/*
 * Holds the local player's profile text, money, level, win and loss counters, avatar lists and
 * scores as public fields that other code fills in and reads.
 */
package obtator.zeratu.drboa.components;

public class MainInfo {
    public String avt_url = "";
    public String idPlayer = "";
    public String namePlayer = "";
    public String birthday = "";
    public String address = "";
    public String status = "";
    public String email = "";
    public String cmnd = "";
    public String phoneNumber = "";
    /**
     * Unlike the text fields above, this one has no default and stays null until assigned.
     */
    public String LanDangNhapCuoi;
    public int money = 0;
    /**
     * Level starts at 1 rather than 0.
     */
    public int level = 1;
    public byte gender; // 0 nam, 1 nu
    public boolean editedName;
    public int soLanThang, soLanThua, soTienMax,soLuotQuay;
    public String[] cardName;
    public long timeRuongServer = 0;
    public int type;
    public int vipPoint;
    public String[] listNameAvatar;
    public int[] listAvatar;
    public int[][] score;

    public MainInfo() {
    }
}
