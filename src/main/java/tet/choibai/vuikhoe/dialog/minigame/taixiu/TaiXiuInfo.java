/*
 * Holds one round's state: player counts and money on the Tai and Xiu sides, this player's stakes,
 * timers, the three dice faces in resultTaiXiu and a byte history. reset zeroes the counters and
 * sets each face to -1. copyValue overwrites fields from another instance.
 */
package tet.choibai.vuikhoe.dialog.minigame.taixiu;

public class TaiXiuInfo {

	public int id;
	public int playerTai;
	public int playerXiu;
	public int moneyTai;
	public int moneyXiu;
	public int myMoneyTai;
	public int mymoneyXiu;
	public int timeWait;
	public int timeRaise;
	public ResultTaiXiu resultTaiXiu;
	public byte[] history;
	public int moneyWin;
	public String time;
	public int moneyRefund;
	

	/**
	 * resultTaiXiu must already be non-null, since its faces are written through it.
	 */
	public void reset() {
		id = 0;
		moneyWin = 0;
		moneyRefund = 0;
		time = "";
		playerTai = 0;
		playerXiu = 0;
		moneyTai = 0;
		moneyXiu = 0;
		myMoneyTai = 0;
		mymoneyXiu = 0;
		timeWait = 0;
		mymoneyXiu = 0;
		resultTaiXiu.face1 = -1;
		resultTaiXiu.face2 = -1;
		resultTaiXiu.face3 = -1;
	}
	
	public void copyValue(TaiXiuInfo taiXiuInfo){
		id = taiXiuInfo.id;
		playerTai = taiXiuInfo.playerTai;
		playerXiu = taiXiuInfo.playerXiu;
		moneyTai = taiXiuInfo.moneyTai;
		moneyXiu = taiXiuInfo.moneyXiu;
		myMoneyTai = taiXiuInfo.myMoneyTai;
		timeWait = taiXiuInfo.timeWait;
		mymoneyXiu = taiXiuInfo.mymoneyXiu;
		resultTaiXiu.face1 = taiXiuInfo.resultTaiXiu.face1;
		resultTaiXiu.face2 = taiXiuInfo.resultTaiXiu.face2;
		resultTaiXiu.face3 = taiXiuInfo.resultTaiXiu.face3;
		// Cloning keeps the two objects from sharing one array, and a null source history makes
		// this line throw.
		history = taiXiuInfo.history.clone();
	}
}
