/*
 * Gives each game kind a fixed integer id from 0 to 10; RESET is -1, so it never matches any game
 * id.
 */
package obtator.zeratu.drboa.statics;

public class GameID {

	public static final int PHOM 		= 0;
	public static final int TLMN 		= 1;
	public static final int XITO 		= 2;
	public static final int NEW_MAUBINH = 3;
	public static final int BACAY 		= 4;
	public static final int LIENG 		= 5;
	public static final int XAM 		= 6;
	public static final int JOKER17 	= 7;
	public static final int POKER 		= 8;
	public static final int CHAN 		= 9;
	public static final int MAUBINHNHANH= 10;

	public static final int RESET				  = -1;
}
