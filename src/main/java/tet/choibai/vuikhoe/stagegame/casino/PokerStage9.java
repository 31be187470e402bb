/*
 * Reuses all of the five-seat table logic, changing only the seat setup to nine PokerPlayer9
 * seats.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import tet.choibai.vuikhoe.group.MoneyInPot;
import tet.choibai.vuikhoe.player.PokerPlayer9;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class PokerStage9 extends PokerStage5 {

	public PokerStage9(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		// Replaces the inherited setup without calling super, so no five-seat arrays are built.
		nUsers = 9;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new PokerPlayer9[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new PokerPlayer9(i, this);
			addActor(players[i]);
		}
	}
}
