/*
 * Sets up a nine-seat version of the inherited stage: it fixes the user count at nine, publishes
 * it to BaseInfo, lays out positions and seats, then creates and adds one BaCayPlayer9 per seat.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import tet.choibai.vuikhoe.player.BaCayPlayer9;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class BaCayStage9 extends BaCayStage5 {

	public BaCayStage9(MainScreen mainScreen) {
		super(mainScreen);
	}

	@Override
	public void initPlayer() {
		nUsers = 9;
		// number players
		BaseInfo.gI().numberPlayer = nUsers;

		initPos();
		initGhe();

		// init User
		players = new BaCayPlayer9[nUsers];
		for (int i = 0; i < players.length; i++) {
			players[i] = new BaCayPlayer9(i, this);
			addActor(players[i]);
		}
	}
	

}
