/*
 * LiengPlayer5 variant whose setMaster just stores the flag and shows or hides the master marker.
 */
package tet.choibai.vuikhoe.player;

import tet.choibai.vuikhoe.stagegame.base.CasinoStage;

public class BaCayPlayer5 extends LiengPlayer5 {

	public BaCayPlayer5(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}
	@Override
	 public void setMaster(boolean isMast) {
		isMaster = isMast;
		master.setVisible(isMast);
	}

}
