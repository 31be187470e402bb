/*
 * After the inherited setup, moves the chip around khung_avatar according to seat index.
 */
package obtator.zeratu.drboa.player;

import obtator.zeratu.drboa.stagegame.base.CasinoStage;

public class BaCayPlayer9 extends BaCayPlayer5 {

    public BaCayPlayer9(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    protected void initPlayer() {
        super.initPlayer();
        // y grows upward here. Seats 0, 1 and 8 put the chip at y = khung_avatar height; 2 and 7
        // go upper-left and upper-right; 3 and 6 go lower-left and lower-right; 4 and 5 go lower
        // at x 0. Any other index keeps the inherited spot. A 90-high khung_avatar gives an upper
        // y of 90 * 2 / 3 + 20 = 80 and a lower y of -60 + 20 = -40.
        switch (pos) {
            case 0:
            case 1:
            case 8:
                chip.setPosition(0,
                        khung_avatar.getHeight());
                break;
            case 2:
                chip.setPosition(-khung_avatar.getWidth() / 2,
                        khung_avatar.getHeight() * 2f / 3 + 20);
                break;
            case 3:
                chip.setPosition(-khung_avatar.getWidth() / 2,
                        -khung_avatar.getHeight() * 2f / 3 + 20);
                break;
            case 4:
            case 5:
                chip.setPosition(0,
                        -khung_avatar.getHeight() * 2f / 3 + 20);
                break;
            case 6:
                chip.setPosition(khung_avatar.getWidth() / 2,
                        -khung_avatar.getHeight() * 2f / 3 + 20);
                break;
            case 7:
                chip.setPosition(khung_avatar.getWidth() / 2,
                        khung_avatar.getHeight() * 2f / 3 + 20);
                break;
        }
    }
}
