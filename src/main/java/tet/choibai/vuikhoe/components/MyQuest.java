/*
 * Holds one quest's id, type, texts, money, require and process counters, and status.
 */
package tet.choibai.vuikhoe.components;

public class MyQuest {
    public byte id;
    public byte type;
    public String name = "";
    public String des = "";
    public int money;
    public int require;
    public int process;
    public byte status;

}
