/*
 * Holds one row of a win result: stt text, name, money, an isMe flag and, through the second
 * constructor, the cards in hand.
 */
package obtator.zeratu.drboa.components;

public class InfoWin {
    public String stt;
    public String name;
    public int money;
    public boolean isMe;
    public int[] cardsHand;

    /**
     * cardsHand stays null with this constructor, so readers must check it before use.
     */
    public InfoWin(String stt, String name, int money, boolean isMe) {
        this.isMe = isMe;
        this.money = money;
        this.name = name;
        this.stt = stt;
    }

    public InfoWin(String stt, String name, int money, boolean isMe, int[] cardsHand) {
        this.isMe = isMe;
        this.money = money;
        this.name = name;
        this.stt = stt;
        this.cardsHand = cardsHand;
    }
}
