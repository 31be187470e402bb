/*
 * One shared, mutable button-title font scale, set to 0.7.
 */
package obtator.zeratu.drboa.statics;

public class MyFontScale {
	public static float FONT_TITLE_SCALE_IN_BUTTON = 0.7f;
}
