/*
 * Keeps LiengPlayer5's seat layout; setMaster only stores the flag and shows or hides the master
 * actor to match.
 */
package obtator.zeratu.drboa.player;

import obtator.zeratu.drboa.stagegame.base.CasinoStage;

public class BaCayPlayer5 extends LiengPlayer5 {

    public BaCayPlayer5(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }


    @Override
    public void setMaster(boolean isMaster) {
        this.isMaster = isMaster;
        master.setVisible(isMaster);
    }
}
