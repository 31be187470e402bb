/*
 * Lists one table's id, user counts, money limits, status, lock and name; name and masid default
 * to empty.
 */
package obtator.zeratu.drboa.components;

public class TableItem {
    public int id;
    public int nUser;
    public int maxUser;
    public int money;
    public int needMoney;
    public int status;
    public int maxMoney;
    public int lock;
    public String name = "";
    public String masid = "";

    public TableItem(){

    }

}
