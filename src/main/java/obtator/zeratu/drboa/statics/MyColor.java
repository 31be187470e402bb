/*
 * Shared libGDX colors built from 0–255 channel values divided by 255; WHITE80 is white at half
 * alpha.
 */
package obtator.zeratu.drboa.statics;

import com.badlogic.gdx.graphics.Color;

public class MyColor {
	public static Color BLUE 			= new Color(45f/255, 178f/255, 248f/255, 1);
	public static Color GRAY 			= new Color(148f/255, 148f/255, 148f/255, 1);
	public static Color BLUE2 			= new Color(8f/255, 178f/255, 185f/255, 1);
	public static Color WHITE80 		= new Color(1, 1, 1, 0.5f);
}
