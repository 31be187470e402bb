/*
 * Describes one gift: id, name, required money, price, cost, type, image links and telco text.
 */
package obtator.zeratu.drboa.components;

public class GiftInfo {
    public int id;
    public int reqMoney;
    public String name;
    public int price;
    public int type; //0:the cao, 1 phan qua
    public int cost;
    public String links;
    public String telco;
    public GiftInfo(){

    }
}
