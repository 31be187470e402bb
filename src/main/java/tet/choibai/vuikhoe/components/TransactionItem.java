/*
 * One transaction record: an id, a gift name, a request time and a status.
 */
package tet.choibai.vuikhoe.components;

public class TransactionItem {
	public String trans_id;
	public String giftname;
	public String request_time;
	public int status;
}
