/*
 * Holds one result row: status text, name, money, a flag for the local player and, optionally, the
 * hand cards.
 */
package tet.choibai.vuikhoe.components;

public class InfoWin {
    public String stt;
    public String name;
    public int money;
    public boolean isMe;
    public int[] cardsHand;
    /**
     * With this constructor cardsHand stays null; the five-argument constructor sets the cards.
     */
    public InfoWin(String stt, String name, int money, boolean isMe) {
        this.isMe = isMe;
        this.money = money;
        this.name = name;
        this.stt = stt;
    }
    public InfoWin(String stt, String name, int money, boolean isMe, int[] cards) {
        this.isMe = isMe;
        this.money = money;
        this.name = name;
        this.stt = stt;
        this.cardsHand = cards;
    }
}
