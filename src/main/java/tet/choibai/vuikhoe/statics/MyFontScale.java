/*
 * Scale factor applied to title text drawn inside buttons.
 */
package tet.choibai.vuikhoe.statics;

public class MyFontScale {
	public static float FONT_TITLE_SCALE_IN_BUTTON = 0.7f;
}
