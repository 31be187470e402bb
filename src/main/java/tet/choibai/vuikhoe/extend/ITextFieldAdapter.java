/*
 * Declares a request to show text fields: each TextFieldElement carries layout, font size, input
 * type and a callback that receives the text.
 */
package tet.choibai.vuikhoe.extend;

public interface ITextFieldAdapter {
	static class TextFieldElement {
		/**
		 * Stores [x, y] in position and [w, h] in size; the other fields keep their defaults until
		 * set.
		 */
		public TextFieldElement(float x, float y, float w, float h, int fontsize) {
			position[0] = x;
			position[1] = y;
			size[0] = w;
			size[1] = h;
			fontSize = fontsize;
		}
		public String text;
		public String placeHolder;
		
		public InputType inputType;
		public float[] position = new float[2];
		public float[] size = new float[2];
		public int[] padding = new int[4];
		public int fontSize;
		public ICallBack callBack;
		public interface ICallBack {
			public void nativeElementClosed(String text);
		}
		public static enum InputType {
			TEXT, PASSWORD, NUMBER
		}
	}
	void show(TextFieldElement... field);
}
