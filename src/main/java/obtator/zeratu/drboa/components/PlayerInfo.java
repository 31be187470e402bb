/*
 * Holds one player's display strings, the flags isMaster, isReady and isVisibleInvite, money
 * amounts and the posServer and pos indices as public fields.
 */
package obtator.zeratu.drboa.components;

public class PlayerInfo {
    public String name = "";
    public String full_name = "";
    public String url_avatar = "";
    public boolean isMaster;
    public boolean isReady;
    public boolean isVisibleInvite;
    public int money;
    public int folowMoney;
    public int posServer;
    public int pos;
    public byte gender;

    public PlayerInfo() {

    }


}
