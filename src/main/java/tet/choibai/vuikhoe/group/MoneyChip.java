/*
 * Plain holder for a name, an integer money amount and an isSkip flag.
 */
package tet.choibai.vuikhoe.group;

public class MoneyChip {
    public String name;
    public int money;
    public boolean isSkip;

    public MoneyChip(String name, int money, boolean isSkip) {
        this.name = name;
        this.money = money;
        this.isSkip = isSkip;
    }

}
