/*
 * Plain holder for one game's ids, indexes, open and close times and status.
 */
package tet.choibai.vuikhoe.components;

public class GameInfo {
    public int id;
    public int index;
    public int indexWeb;
    public String timeOpen;
    public String timeClose;
    public byte status;
}
