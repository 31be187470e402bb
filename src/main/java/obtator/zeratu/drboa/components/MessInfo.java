package obtator.zeratu.drboa.components;

/**
 * One inbox entry; isread and id come as sent.
 */
public class MessInfo {
    public byte type;  // 2 : chu y ,  0 : tin nhan , 1 : su kien
    public String guitu;
    public String noiDung;
    public String guiLuc;
    public int isread;
    public int id;


}
