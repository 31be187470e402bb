/*
 * Overlays native Android text fields on the activity at absolute pixel positions and hands each
 * field's final text back to its caller. show() attaches a transparent full-screen AbsoluteLayout
 * to the activity content on the UI thread. addView() then builds one EditText per element, keeps
 * the element's callback as the view's tag and focuses the first field. Tapping the overlay
 * outside the fields hides the keyboard, passes each field's text to its callback, clears the list
 * and detaches the overlay, so the next show() starts empty.
 */
package tet.choibai.vuikhoe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import tet.choibai.vuikhoe.extend.ITextFieldAdapter;

public class TextFieldAdapter implements ITextFieldAdapter {
    FrameLayout.LayoutParams layoutParams;
    Activity activity;
    AbsoluteLayout root;
    /**
     * Fields on the overlay in the order they were added; emptied when the overlay is dismissed.
     */
    ArrayList<EditText> editTexts;
    /**
     * First field added since the last dismissal; it gets initial focus, and its window token is
     * used to hide the keyboard.
     */
    EditText focusEditText;
    Typeface arialFontTF;

    public TextFieldAdapter(Activity app) {
        this.activity = app;
        editTexts = new ArrayList<>();
        arialFontTF = Typeface.createFromAsset(app.getAssets(), "font/arial.ttf");
        root = new AbsoluteLayout(app);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.setBackgroundColor(Color.TRANSPARENT);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null if no field was added, and then the keyboard is not touched.
                if (focusEditText != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusEditText.getWindowToken(), 0);
                }
                root.removeAllViews();
                focusEditText = null;
                for (EditText et : editTexts) {
                    // Every tag was set to the element's callback in addView, so this cast holds
                    // for each field created there.
                    ITextFieldAdapter.TextFieldElement.ICallBack callBack = (TextFieldElement.ICallBack) et.getTag();
                    callBack.nativeElementClosed(et.getText().toString());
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
                // Attaching only when detached lets repeated show() calls add more fields to the
                // same overlay instead of adding it twice.
                if (root.getParent() == null) {
                    activity.addContentView(root, layoutParams);
                }
                // the root must be laid out before fields can be positioned against its height
                if (root.getHeight() == 0) {
                    // A freshly attached overlay still reports height 0, so the fields are added
                    // after 50 ms, on the assumption that layout has finished by then.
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
        for (TextFieldElement tfe : textFieldElements) {
            EditText et = new EditText(activity);
            et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            // The top coordinate below flips y: with a root height of 1080, position y 200 and
            // field height 60, the top is 1080 - 200 - 60 = 820.
            Log.e("test height of root", "height: " + root.getHeight());
            // element positions are measured from the bottom edge
            AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams((int) tfe.size[0], (int) tfe.size[1], (int) tfe.position[0], (int) (root.getHeight() - tfe.position[1] - tfe.size[1]));
            et.setBackgroundDrawable(null);
            et.setSingleLine(true);
            // Size is in raw pixels, like the positions, so it is not scaled by screen density.
            et.setTextSize(TypedValue.COMPLEX_UNIT_PX, tfe.fontSize);
            et.setTextColor(Color.WHITE);
            et.setTag(tfe.callBack);
            // Only the left padding comes from the element; the other sides are zero.
            et.setPadding(tfe.padding[0], 0, 0, 0);
            root.addView(et, lp);
            et.setHint(tfe.placeHolder);
            et.setText(tfe.text);
            et.setTypeface(arialFontTF);
            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, boolean hasFocus) {
                    // Posting waits until the focus change has finished; this also runs when focus
                    // is lost, and it forces the keyboard to show.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                        }
                    });
                }
            });

            // PASSWORD combines the text class with the password variation; any other value falls
            // back to plain text.
            switch (tfe.inputType) {
                case TEXT:
                    et.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case NUMBER:
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case PASSWORD:
                    et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                default:
                    et.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            editTexts.add(et);
            // Only the first field added while nothing holds focus requests it; later fields, in
            // the same call or a later show(), do not.
            if (focusEditText == null) {
                focusEditText = et;
                focusEditText.requestFocus();
            }
        }
    }
}
