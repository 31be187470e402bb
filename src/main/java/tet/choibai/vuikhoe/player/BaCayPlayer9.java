/*
 * BaCayPlayer5 for nine seats, moving the chip marker for each seat.
 */
package tet.choibai.vuikhoe.player;

import tet.choibai.vuikhoe.stagegame.base.CasinoStage;

public class BaCayPlayer9 extends BaCayPlayer5 {

	public BaCayPlayer9(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}
	@Override
	protected void initPlayer() {
		super.initPlayer();
		// Seats 0, 1 and 8 sit just above the avatar frame. Seats 2 and 3 shift left and 6 and 7
		// shift right by half the frame's width, and seats 3 to 6 drop below it. For a 120x90
		// frame, seat 3 gets (-60, -40).
		switch (pos) {
		case 0:
		case 1:
		case 8:
			chip.setPosition(0,khung_avatar.getHeight());
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth()/2,khung_avatar.getHeight()*2/3f+20);
			break;
		case 3:
			chip.setPosition(-khung_avatar.getWidth()/2,-khung_avatar.getHeight()*2/3f+20);
			break;
		case 4:
		case 5:
			chip.setPosition(0,-khung_avatar.getHeight()*2/3f+20);
			break;
		case 6:
			chip.setPosition(khung_avatar.getWidth()/2,-khung_avatar.getHeight()*2/3f+20);
			break;
		case 7:
			chip.setPosition(khung_avatar.getWidth()/2,khung_avatar.getHeight()*2/3f+20);
			break;

		default:
			break;
		}
	}

}
