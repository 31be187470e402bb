/*
 * Nine-seat version of the poker table: it inherits every message handler unchanged and replaces
 * only seat creation. It skips the inherited initPlayer, which would otherwise first build five
 * PokerPlayer5 seats.
 */
package obtator.zeratu.drboa.stagegame.casino;

import obtator.zeratu.drboa.group.MoneyInPot;
import obtator.zeratu.drboa.player.PokerPlayer9;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;

public class PokerStage9 extends PokerStage5 {
    public PokerStage9(MainScreen s) {
        super(s);
    }

    @Override
    public void initPlayer() {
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
