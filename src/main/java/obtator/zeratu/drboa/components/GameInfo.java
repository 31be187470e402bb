/*
 * Holds one game entry's ids, indexes, status byte and open and close times.
 */
package obtator.zeratu.drboa.components;

public class GameInfo {
    public String timeOpen,timeClose;
    public int id, indexWeb, index;
    public byte status;
}
