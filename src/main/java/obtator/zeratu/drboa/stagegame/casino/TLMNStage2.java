/*
 * The same stage as TLMNStage, but with two seats using TLMNPlayer2.
 */
package obtator.zeratu.drboa.stagegame.casino;

import obtator.zeratu.drboa.player.TLMNPlayer2;
import obtator.zeratu.drboa.screen.MainScreen;

public class TLMNStage2 extends TLMNStage{
    public TLMNStage2(MainScreen screen) {
        super(screen);
    }


    @Override
    public void initPlayer() {
        // super.initPlayer is not called, and only two seats are built.
        nUsers = 2;
        initPos();
        initGhe();

        players = new TLMNPlayer2[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new TLMNPlayer2(i, this);
            addActor(players[i]);
        }
    }
}
