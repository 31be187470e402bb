/*
 * A nine-seat Lieng table that keeps all LiengStage5 turn, dealing and labeling logic and only
 * rebuilds the seats with LiengPlayer9.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import tet.choibai.vuikhoe.group.MoneyInPot;
import tet.choibai.vuikhoe.player.LiengPlayer9;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class LiengStage9 extends LiengStage5 {

    public LiengStage9(MainScreen screen) {
        super(screen);
    }



    /**
     * Neither parent's initPlayer is called; this sets up the seat count, numberPlayer, pot slots,
     * positions and seats itself.
     */
    @Override
    public void initPlayer() {
        nUsers = 9;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        players = new LiengPlayer9[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new LiengPlayer9(i, this);
            addActor(players[i]);
        }
    }

}
