/*
 * Two-seat version of XamStage that builds XamPlayer2 actors. Its initPlayer does not call super,
 * so neither the four-seat setup nor the base initPlayer runs.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import tet.choibai.vuikhoe.player.XamPlayer2;
import tet.choibai.vuikhoe.screen.MainScreen;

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
