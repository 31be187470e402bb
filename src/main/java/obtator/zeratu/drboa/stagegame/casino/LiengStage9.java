/*
 * Nine-seat variant of LiengStage5 that keeps all its game logic and changes only seat creation.
 */
package obtator.zeratu.drboa.stagegame.casino;

import obtator.zeratu.drboa.group.MoneyInPot;
import obtator.zeratu.drboa.player.LiengPlayer9;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;

public class LiengStage9 extends LiengStage5 {

	public LiengStage9(MainScreen sc) {
		super(sc);
	}
	
	
	/**
	 * Does not call super.initPlayer(), so LiengStage5's five-seat setup never runs; nUsers is set
	 * before initPos and initGhe.
	 */
	public void initPlayer() {
		nUsers=9;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		
		
		players=new LiengPlayer9[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i]=new LiengPlayer9(i, this);
			addActor(players[i]);
		}
	}
	
	
}
