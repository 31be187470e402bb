/*
 * Narrows the stage to two seats of XamPlayer2, keeping the nUsers, initPos, initGhe, then
 * actor-creation order of the parent.
 */
package obtator.zeratu.drboa.stagegame.casino;

import obtator.zeratu.drboa.player.XamPlayer2;
import obtator.zeratu.drboa.screen.MainScreen;

public class XamStage2 extends XamStage {

	public XamStage2(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 2;
		initPos();
		initGhe();
		players = new XamPlayer2[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new XamPlayer2(i, this);
			addActor(players[i]);
		}
	}
}
