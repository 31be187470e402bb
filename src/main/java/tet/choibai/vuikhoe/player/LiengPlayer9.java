/*
 * Reuses the three-card seat but supports nine seats. After LiengPlayer5 has set up the seat, chip
 * placement is redone for seats 0–8: seats 0, 1 and 8 share a spot above the frame, and seats 4
 * and 5 share one below it.
 */
package tet.choibai.vuikhoe.player;

import tet.choibai.vuikhoe.stagegame.base.CasinoStage;

public class LiengPlayer9 extends LiengPlayer5{

	public LiengPlayer9(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initPlayer() {
		// Runs first, so the chip placements below replace those LiengPlayer5 made for seats 0–4.
		super.initPlayer();
		
		switch (pos) {
		case 0:
		case 1:
		case 8:
			chip.setPosition(0, khung_avatar.getHeight());
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth() / 2,
                    khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 3:
			chip.setPosition(-khung_avatar.getWidth() / 2,
                     -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 4:
		case 5:
			chip.setPosition(0, -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 6:
			chip.setPosition(khung_avatar.getWidth() / 2,
                     -khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 7:
			chip.setPosition(khung_avatar.getWidth() / 2,
                    khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		}
	}

}
