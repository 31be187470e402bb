package tet.choibai.vuikhoe.dialog.minigame.taixiu;

/**
 * Row of the Tai Xiu top-player list: rank, name and money won.
 */
public class TopPlayerTXInfo {
	/**
	 * Money is an int, bounding winnings to about 2.1 billion.
	 */
	public int rank, money;
	public String name;

	public TopPlayerTXInfo(int rank, String name, int money) {
		this.rank = rank;
		this.name = name;
		this.money = money;
	}
}
