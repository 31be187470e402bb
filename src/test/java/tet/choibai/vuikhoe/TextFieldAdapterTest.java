/*
 * Robolectric tests for TextFieldAdapter, which lays native EditText fields over an activity
 * inside an AbsoluteLayout root. show attaches the root first and adds one EditText per element
 * later, placing each from the element's box with y flipped against the root height. The input
 * type of each field follows the element's type. A click on the root detaches it, removes the
 * fields and reports each field's final text to its element's callback, in the order given to
 * show. A second show while the root is still attached reuses that root.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tet.choibai.vuikhoe.extend.ITextFieldAdapter.TextFieldElement;

@RunWith(RobolectricTestRunner.class)
public class TextFieldAdapterTest {
    /**
     * A fresh activity and adapter are built before each test.
     */
    private Activity activity;
    private TextFieldAdapter adapter;
    /**
     * Collects "name=value" strings in callback order; JUnit creates a new instance per test, so
     * the list starts empty each time.
     */
    private final List<String> closed = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the activity to resumed, so it has a content view the overlay can attach
        // to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new TextFieldAdapter(activity);
    }

    private TextFieldElement element(float x, float y, float w, float h, String text, String hint,
                                     TextFieldElement.InputType type, final String name) {
        TextFieldElement e = new TextFieldElement(x, y, w, h, 20);
        e.text = text;
        e.placeHolder = hint;
        e.inputType = type;
        e.callBack = new TextFieldElement.ICallBack() {
            @Override
            public void nativeElementClosed(String value) {
                // The element's name is kept with the value, so the test can check both the order
                // and each field's final text.
                closed.add(name + "=" + value);
            }
        };
        return e;
    }

    /**
     * idleFor advances the paused main looper clock by 100 ms, which runs delayed posts such as
     * the field layout; the second idle runs anything those posts queue.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * lp.y equals root height minus the element's y minus its height, so element y is measured up
     * from the bottom edge. For example, with a root of height H, a field at y 300 with height 40
     * gets lp.y = H - 340.
     */
    private static void assertField(EditText et, AbsoluteLayout root, TextFieldElement e, int inputType) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) et.getLayoutParams();
        assertEquals((int) e.position[0], lp.x);
        assertEquals((int) (root.getHeight() - e.position[1] - e.size[1]), lp.y);
        assertEquals((int) e.size[0], lp.width);
        assertEquals((int) e.size[1], lp.height);
        assertEquals(e.text, et.getText().toString());
        assertEquals(e.placeHolder, et.getHint().toString());
        // TEXT maps to TYPE_CLASS_TEXT, PASSWORD adds the password variation, and NUMBER maps to
        // TYPE_CLASS_NUMBER.
        assertEquals(inputType, et.getInputType());
    }

    @Test
    public void showPlacesFieldsAndTapOutsideReportsEachFinalText() {
        TextFieldElement user = element(10, 300, 200, 40, "alice", "Username", TextFieldElement.InputType.TEXT, "user");
        TextFieldElement pass = element(10, 250, 200, 40, "", "Password", TextFieldElement.InputType.PASSWORD, "pass");
        TextFieldElement money = element(30, 100, 120, 30, "500", "Money", TextFieldElement.InputType.NUMBER, "money");
        adapter.show(user, pass, money);
        AbsoluteLayout root = adapter.root;
        // the overlay is attached at once; the fields follow 50 ms later, once it has a height
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(root.getParent());
        assertEquals(0, root.getChildCount());
        idle();

        // There is one EditText per element, in the order passed to show.
        assertEquals(3, root.getChildCount());
        assertTrue(root.getHeight() > 0);
        EditText userEt = (EditText) root.getChildAt(0);
        EditText passEt = (EditText) root.getChildAt(1);
        EditText moneyEt = (EditText) root.getChildAt(2);
        assertField(userEt, root, user, InputType.TYPE_CLASS_TEXT);
        assertField(passEt, root, pass, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        assertField(moneyEt, root, money, InputType.TYPE_CLASS_NUMBER);
        // Only the first field takes focus.
        assertTrue(userEt.isFocused());
        assertFalse(passEt.isFocused());

        // Only the password field is edited, so its callback should report the new text while the
        // others report their starting text.
        passEt.setText("secret");
        // A click on the overlay itself, outside the fields, closes them all.
        root.performClick();
        idle();

        assertNull(root.getParent());
        assertEquals(0, root.getChildCount());
        assertEquals(List.of("user=alice", "pass=secret", "money=500"), closed);
    }

    @Test
    public void secondShowReusesTheAttachedOverlay() {
        adapter.show(element(0, 0, 100, 30, "a", "first", TextFieldElement.InputType.TEXT, "first"));
        idle();
        AbsoluteLayout root = adapter.root;
        ViewGroup content = (ViewGroup) root.getParent();
        // The content's child count is taken before the second show, to prove that no second
        // overlay gets attached.
        int children = content.getChildCount();

        TextFieldElement second = element(5, 60, 100, 30, "b", "second", TextFieldElement.InputType.NUMBER, "second");
        adapter.show(second);
        // A plain idle with no clock advance is enough here, because the overlay already has a
        // height and the new field is placed without the delay.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(content, root.getParent());
        assertEquals(children, content.getChildCount());
        // The first field stays in place and the second is added after it.
        assertEquals(2, root.getChildCount());
        assertField((EditText) root.getChildAt(1), root, second, InputType.TYPE_CLASS_NUMBER);

        root.performClick();
        idle();
        // Neither field was edited, so both report their starting text.
        assertEquals(List.of("first=a", "second=b"), closed);
    }
}
