/*
 * Plain holder for one message entry and its read state.
 */
package tet.choibai.vuikhoe.components;

public class MessInfo {
	public int id;
	public byte type;
	public String guitu;
	public String noiDung;
	public String guiLuc;
	public int isread;
}
