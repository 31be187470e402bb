/*
 * Holds one reward record: name, full_name, giftname, time text and price.
 */
package obtator.zeratu.drboa.components;

public class RewardItem {
    public String name;
    public String time;
    public String full_name;
    public String giftname;
    public int price;
}
