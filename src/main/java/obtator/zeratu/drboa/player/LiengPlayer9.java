/*
 * Extends the three-card seat to nine seats: it keeps all of LiengPlayer5's setup and then
 * re-places the chip for each seat from 0 to 8.
 */
package obtator.zeratu.drboa.player;

import obtator.zeratu.drboa.stagegame.base.CasinoStage;

public class LiengPlayer9 extends LiengPlayer5 {

	public LiengPlayer9(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		// Seats 0, 1 and 8 put the chip above the frame, and seats 4 and 5 put it centred below.
		// The rest use side offsets, left for seats 2 and 3 and right for seats 6 and 7.
		switch (pos) {
		case 0:
		case 1:
		case 8:
			chip.setPosition(0, khung_avatar.getHeight());
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 3:
			chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 4:
		case 5:
			chip.setPosition(0, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 6:
			chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 7:
			chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		default:
			break;
		}

	}

}
