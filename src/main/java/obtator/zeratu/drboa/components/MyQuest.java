/*
 * Holds one quest's name and des text, both empty by default, plus numeric type, require, process,
 * money, id and status.
 */
package obtator.zeratu.drboa.components;

public class MyQuest {
    public String name = "";
    public String des = "";
    public byte type;
    public int require;
    public int process;
    public int money;
    public byte id;
    public byte status;

}
