/*
 * Holds one transaction's giftname, request_time, trans_id and integer status.
 */
package obtator.zeratu.drboa.components;

public class TransactionItem {
    public String giftname;
    public String request_time;
    public int status;
    public String trans_id;
}
