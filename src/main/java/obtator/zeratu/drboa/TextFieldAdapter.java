/*
 * Overlays native Android EditText fields on the activity's content as floating text inputs.
 * show() attaches a transparent, full-screen AbsoluteLayout on the UI thread and then has addView
 * build one EditText per element, positioned from a bottom-left origin. A click on the overlay
 * itself hides the keyboard and passes each field's final text to the callback stored in its tag.
 * It then removes the fields and detaches the overlay. editTexts and focusEditText are shared
 * between adding and closing.
 */
package obtator.zeratu.drboa;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;

import obtator.zeratu.drboa.extend.ITextFieldAdapter;

/**
 * Used to create EditText
 */
public class TextFieldAdapter implements ITextFieldAdapter {

	/**
	 * Fields currently on the overlay; each one is reported and then dropped when the overlay is
	 * clicked.
	 */
	ArrayList<EditText> editTexts;
	/**
	 * First field added while none was focused; it supplies the window token for hiding the
	 * keyboard, and null means no field is open.
	 */
	EditText focusEditText;

	Activity activity;

	Typeface arialFontTF;

	AbsoluteLayout root;
	FrameLayout.LayoutParams layoutParams;

	public TextFieldAdapter(final Activity _activity) {
		activity = _activity;
		editTexts = new ArrayList<>();
		arialFontTF = Typeface.createFromAsset(activity.getAssets(), "font/arial.ttf");

		root = new AbsoluteLayout(activity);
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		root.setBackgroundColor(0);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (focusEditText != null) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(focusEditText.getWindowToken(), 0);
				}

				root.removeAllViews();
				focusEditText = null;
				for (EditText e : editTexts) {
					// Each tag must be the TextFieldElement.ICallBack set in addView, otherwise
					// this cast fails.
					TextFieldElement.ICallBack callBack = (TextFieldElement.ICallBack) e.getTag();
					callBack.nativeElementClosed(e.getText().toString());
				}
				editTexts.clear();
				((ViewGroup) root.getParent()).removeView(root);
			}
		});
	}

	@Override
	public void show(final TextFieldElement... textFieldElements) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (root.getParent() == null) {
					activity.addContentView(root, layoutParams);
				}

				// A height of 0 means the overlay has not been laid out yet, and field positions
				// depend on that height, so adding waits 50 ms.
				if (root.getHeight() == 0) {
					root.postDelayed(new Runnable() {
						@Override
						public void run() {
							addView(textFieldElements);
						}
					}, 50);
				} else {
					addView(textFieldElements);
				}
			}
		});
	}

	private void addView(TextFieldElement... textFieldElements) {
		for (final TextFieldElement tfe : textFieldElements) {
			EditText et = new EditText(activity);
			et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			Log.e("test height of root","height: "+root.getHeight());

			// Converts a bottom-origin y into a top offset: with root height 1000, position y 100
			// and size height 50, the top is 1000 - 100 - 50 = 850.
			AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams((int) tfe.size[0], (int) tfe.size[1], (int) tfe.position[0], (int) (root.getHeight() - tfe.position[1] - tfe.size[1]));
			et.setBackgroundDrawable(null);
			et.setSingleLine(true);
			et.setTextSize(TypedValue.COMPLEX_UNIT_PX, tfe.fontSize);
			et.setTextColor(0xffffffff);
			et.setTag(tfe.callBack);
			et.setPadding(tfe.padding[0], 0, 0, 0);
			root.addView(et, lp);

			et.setHint(tfe.placeHolder);
			et.setText(tfe.text);
			et.setTypeface(arialFontTF);
			et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(final View view, boolean b) {
					// The keyboard request is posted to run after the focus change; b is ignored,
					// so it runs on losing focus as well as gaining it.
					view.post(new Runnable() {
						@Override
						public void run() {
							InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
						}
					});
				}
			});

			switch (tfe.inputType) {
			case NUMBER:
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
			case PASSWORD:
				et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				break;
			case TEXT:
				et.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
			default:
				et.setInputType(InputType.TYPE_CLASS_TEXT);
			}

			editTexts.add(et);
			// Only one field gets initial focus, and later fields leave focus alone until the
			// overlay is closed.
			if (focusEditText == null){
				focusEditText = et;
				focusEditText.requestFocus();
			}
		}
	}

}
