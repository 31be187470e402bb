/*
 * Keeps all of TLMNStage's table, button and turn handling, but sets up only two TLMNPlayer2
 * seats.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import tet.choibai.vuikhoe.player.TLMNPlayer2;
import tet.choibai.vuikhoe.screen.MainScreen;

/**
 * Stage 2 người chơi
 */
public class TLMNStage2 extends TLMNStage{

    public TLMNStage2(MainScreen screen) {
        super(screen);
    }

    @Override
    public void initPlayer() {
        // super.initPlayer() is not called, so neither TLMNStage's nor HasMasterStage's player
        // setup runs here.
        nUsers = 2;
        initPos();
        initGhe();
        players = new TLMNPlayer2[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new TLMNPlayer2(i,this);
            addActor(players[i]);
        }
    }
}
