/*
 * Plain data holder for a lobby room: id, money, user count, name, minimum money needed to enter,
 * type, level and a notRoom value, with getters and setters for most fields.
 */
package obtator.zeratu.drboa.group;

public class RoomInfo {
	private byte id;
	private int money;
	private int nUser;
	private String name;
	private int needMoney;// số tiền tối thiểu mới đc vào room
	public byte typeRoom;
	private byte level = 0;
	public short notRoom = 1984;

	public void setLevel(byte l) {
		level = l;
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
	 * Returns the int field widened to long, although the setter only accepts int.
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

	public void setNeedMoney(int m) {
		this.needMoney = m;
	}
}
