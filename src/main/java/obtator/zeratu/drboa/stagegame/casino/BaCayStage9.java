/*
 * Sets up a nine-seat table on the BaCayStage5 behaviour. It records the seat count globally and
 * lays out positions and seats before creating one BaCayPlayer9 actor per seat.
 */
package obtator.zeratu.drboa.stagegame.casino;

import obtator.zeratu.drboa.player.BaCayPlayer9;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;

public class BaCayStage9 extends BaCayStage5 {

    public BaCayStage9(MainScreen game) {
        super(game);
    }

    @Override
    public void initPlayer() {
        nUsers = 9;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();
        players = new BaCayPlayer9[nUsers];
        for(int i =0;i<nUsers;i++) {
            players[i] = new BaCayPlayer9(i,this);
            addActor(players[i]);
        }
    }
}
