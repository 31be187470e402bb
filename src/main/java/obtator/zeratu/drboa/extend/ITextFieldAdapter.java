/*
 * Contract for showing one or more platform text-input fields. Each TextFieldElement gets its
 * position, size and font size from its constructor. The caller sets text, placeholder, input
 * kind, four padding values and a callback that takes a String.
 */
package obtator.zeratu.drboa.extend;

public interface ITextFieldAdapter {

	public static class TextFieldElement {

		public interface ICallBack {
			public void nativeElementClosed(String text);

		}

		public enum InputType {
			TEXT, PASSWORD, NUMBER
		}

		public String text;
		public String placeHolder;
		public float[] position = new float[2];
		public float[] size = new float[2];
		public InputType inputType;
		public int fontSize;
		public int[] padding = new int[4];
		public ICallBack callBack;

		public TextFieldElement(float x, float y, float w, float h, int fontsize) {
			position[0] = x;
			position[1] = y;
			size[0] = w;
			size[1] = h;
			fontSize = fontsize;
		}
	}

	public void show(TextFieldElement... items);
}
