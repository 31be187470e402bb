/*
 * Holds one room's details, set through setters and read back through getters. typeRoom and
 * notRoom are public fields that callers use directly.
 */
package tet.choibai.vuikhoe.group;

public class RoomInfo {
	private byte id=0;
	private int money;
	private int nUser;
	private String name;
	private int needMoney;
	public byte typeRoom;
	private byte level = 0;//trinh do
	public short notRoom = 1984;

	public void setLevel(byte level) {
		this.level = level;
	}
	public byte getLevel() {
		return level;
	}
	public byte getId() {
		return id;
	}

	public void setId(byte id) {
		this.id = id;
	}

	/**
	 * Widens the stored int to long on return.
	 */
	public long getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getnUser() {
		return nUser;
	}

	public void setnUser(int nUser) {
		this.nUser = nUser;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNeedMoney() {
		return needMoney;
	}

	public void setNeedMoney(int needMoney) {
		this.needMoney = needMoney;
	}

}
