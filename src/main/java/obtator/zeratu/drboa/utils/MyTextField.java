/*
 * A scene2d TextField that, on Android, does its editing in a native text element reached through
 * MainGame.textFieldAdapter rather than with the built-in keyboard. When the keyboard is
 * requested, show builds a TextFieldElement from the field's stage position and size scaled by
 * MainGame.scaleScreen, passes it the text, placeholder, left padding and input type, and then
 * empties the field. The native side returns the edited text through the callback, which is posted
 * to the render thread; there the text is restored, the keyboard hidden and stage focus dropped.
 * The constructor taking a TextFieldStyle also installs an iOS handler that uses the system
 * text-input dialog. paddingHorizonal is read by calculateOffsets, draw and show, so typed text,
 * placeholder and native element all share the same horizontal inset.
 */
package obtator.zeratu.drboa.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.extend.ITextFieldAdapter;

public class MyTextField extends TextField {
    /**
     * Extra horizontal inset in stage units; it is added to the typed-text offset, to the
     * placeholder x, and (scaled) to the native element's left padding, and the default 0 adds no
     * shift.
     */
    private float paddingHorizonal = 0;
    public MyTextField(String text, Skin skin) {
        super(text, skin);
        // Android only: the native element replaces in-field editing, which is why the libGDX
        // cursor is removed at the end of this block.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            //register call back
            ITextFieldAdapter.TextFieldElement.ICallBack callBack =
                    new ITextFieldAdapter.TextFieldElement.ICallBack() {
                        @Override
                        public void nativeElementClosed(final String text) {
                            // Posting defers the widget changes to the libGDX render thread
                            // instead of running them on whatever thread invokes the callback.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // A null or empty result leaves the field empty, and the
                                    // selection is also cleared so that nothing stays highlighted
                                    // over an empty field.
                                    if (text != null && text.length() > 0) {
                                        MyTextField.this.setText(text);
                                    }
                                    else{
                                        MyTextField.this.setText("");
                                        MyTextField.this.clearSelection();
                                    }
                                    // Hiding the keyboard and dropping focus ends the edit, so
                                    // draw shows the placeholder again if the returned text was
                                    // empty.
                                    Gdx.input.setOnscreenKeyboardVisible(false);
                                    // The field may have been removed from its stage before the
                                    // native editor closes, so focus is cleared only while it has one.
                                    if (MyTextField.this.getStage() != null)
                                        MyTextField.this.getStage().setKeyboardFocus(null);
                                }
                            });
                        }
                    };
            // The visible flag is ignored, so every keyboard request opens a new native element.
            setOnscreenKeyboard(new OnscreenKeyboard() {
                public void show (boolean visible) {
                    // The local origin (bottom-left) in stage coordinates, and every value below
                    // is multiplied by MainGame.scaleScreen; e.g. stage (100, 50), width 204,
                    // height 40, scale 2 gives (200, 100), size 400 x 80, and a last argument of
                    // (int) 48.
                    Vector2 vector2 = localToStageCoordinates(new Vector2(0, 0));
                    ITextFieldAdapter.TextFieldElement textFieldElement =
                            new ITextFieldAdapter.TextFieldElement(vector2.x*MainGame.scaleScreen,vector2.y*MainGame.scaleScreen,
                                    (MyTextField.this.getWidth() - 4)*MainGame.scaleScreen, MyTextField.this.getHeight()*MainGame.scaleScreen , (int) (24*MainGame.scaleScreen));
                    // The text is copied before the field is emptied below, so the native editor
                    // opens with the current contents.
                    textFieldElement.text = MyTextField.this.getText();
                    textFieldElement.placeHolder = MyTextField.this.getMessageText();
                    textFieldElement.callBack = callBack;
                    // Left padding is the background's left inset plus paddingHorizonal, scaled
                    // and truncated; e.g. inset 8, padding 4, scale 1.5 gives 18. The style's
                    // background must be non-null at this point.
                    textFieldElement.padding[0] = (int) ((getStyle().background.getLeftWidth() + MyTextField.this.paddingHorizonal) * MainGame.scaleScreen);
                    // Password mode takes priority; NUMBER is chosen only when the filter's class
                    // is exactly DigitsOnlyFilter, because the check compares classes rather than
                    // using instanceof, so a subclass gets TEXT.
                    if(isPasswordMode()) textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    else if(getTextFieldFilter() != null &&
                            getTextFieldFilter().getClass() == TextFieldFilter.DigitsOnlyFilter.class)
                        textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                    else textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;

                    MainGame.textFieldAdapter.show(textFieldElement);
                    // The field stays empty while the native editor is open and gets its text back
                    // through the callback.
                    MyTextField.this.setText("");
                }
            });
            // This changes the style object the field holds, so any other widget that uses the
            // same style instance loses its cursor as well.
            getStyle().cursor = null;
        }
        else if(Gdx.app.getType() == Application.ApplicationType.iOS){
        }

    }

    /**
     * Same Android setup as the constructor above, using the named style from the skin.
     */
    public MyTextField(String text, Skin skin, String styleName) {
        super(text, skin, styleName);
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            //register call back
            ITextFieldAdapter.TextFieldElement.ICallBack callBack =
                    new ITextFieldAdapter.TextFieldElement.ICallBack() {
                        @Override
                        public void nativeElementClosed(final String text) {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    if (text != null && text.length() > 0) {
                                        MyTextField.this.setText(text);
                                    }
                                    else{
                                        MyTextField.this.setText("");
                                        MyTextField.this.clearSelection();
                                    }
                                    Gdx.input.setOnscreenKeyboardVisible(false);
                                    if (MyTextField.this.getStage() != null)
                                        MyTextField.this.getStage().setKeyboardFocus(null);
                                }
                            });
                        }
                    };
            setOnscreenKeyboard(new OnscreenKeyboard() {
                public void show (boolean visible) {
                    Vector2 vector2 = localToStageCoordinates(new Vector2(0, 0));
                    ITextFieldAdapter.TextFieldElement textFieldElement =
                            new ITextFieldAdapter.TextFieldElement(vector2.x*MainGame.scaleScreen,vector2.y*MainGame.scaleScreen,
                                    (MyTextField.this.getWidth() - 4)*MainGame.scaleScreen, MyTextField.this.getHeight()*MainGame.scaleScreen , (int) (24*MainGame.scaleScreen));
                    textFieldElement.text = MyTextField.this.getText();
                    textFieldElement.placeHolder = MyTextField.this.getMessageText();
                    textFieldElement.callBack = callBack;
                    textFieldElement.padding[0] = (int) ((getStyle().background.getLeftWidth() + MyTextField.this.paddingHorizonal) * MainGame.scaleScreen);
                    if(isPasswordMode()) textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    else if(getTextFieldFilter() != null &&
                            getTextFieldFilter().getClass() == TextFieldFilter.DigitsOnlyFilter.class)
                        textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                    else textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;

                    MainGame.textFieldAdapter.show(textFieldElement);
                    MyTextField.this.setText("");
                }
            });
            getStyle().cursor = null;
        }
        else if(Gdx.app.getType() == Application.ApplicationType.iOS){
        }

    }

    /**
     * Same Android setup as the other constructors, and it also calls initListener for the iOS
     * path.
     */
    public MyTextField(String text, TextFieldStyle style) {
        super(text, style);
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            //register call back
            ITextFieldAdapter.TextFieldElement.ICallBack callBack =
                    new ITextFieldAdapter.TextFieldElement.ICallBack() {
                        @Override
                        public void nativeElementClosed(final String text) {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    if (text != null && text.length() > 0) {
                                        MyTextField.this.setText(text);
                                    }
                                    else{
                                        MyTextField.this.setText("");
                                        MyTextField.this.clearSelection();
                                    }
                                    Gdx.input.setOnscreenKeyboardVisible(false);
                                    if (MyTextField.this.getStage() != null)
                                        MyTextField.this.getStage().setKeyboardFocus(null);
                                }
                            });
                        }
                    };
            setOnscreenKeyboard(new OnscreenKeyboard() {
                public void show (boolean visible) {
                    Vector2 vector2 = localToStageCoordinates(new Vector2(0, 0));
                    ITextFieldAdapter.TextFieldElement textFieldElement =
                            new ITextFieldAdapter.TextFieldElement(vector2.x*MainGame.scaleScreen,vector2.y*MainGame.scaleScreen,
                                    (MyTextField.this.getWidth() - 4)*MainGame.scaleScreen, MyTextField.this.getHeight()*MainGame.scaleScreen , (int) (24*MainGame.scaleScreen));
                    textFieldElement.text = MyTextField.this.getText();
                    textFieldElement.placeHolder = MyTextField.this.getMessageText();
                    textFieldElement.callBack = callBack;
                    textFieldElement.padding[0] = (int) ((getStyle().background.getLeftWidth() + MyTextField.this.paddingHorizonal) * MainGame.scaleScreen);
                    if(isPasswordMode()) textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    else if(getTextFieldFilter() != null &&
                            getTextFieldFilter().getClass() == TextFieldFilter.DigitsOnlyFilter.class)
                        textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                    else textFieldElement.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;

                    MainGame.textFieldAdapter.show(textFieldElement);
                    MyTextField.this.setText("");
                }
            });
            getStyle().cursor = null;
        }
        else if(Gdx.app.getType() == Application.ApplicationType.iOS){
        }
        //functional listener
        initListener();
    }

    public float getPaddingHorizonal() {
        return paddingHorizonal;
    }

    public void setPaddingHorizonal(float paddingHorizonal) {
        this.paddingHorizonal = paddingHorizonal;
    }

    /**
     * Only an empty, unfocused field with a message text is drawn here; every other case goes
     * through the base class.
     */
    @Override
    public void draw (Batch batch, float parentAlpha) {
        //draw the message text when the field is empty and unfocused
        if (displayText.length() == 0) {
            // A field that is not on a stage counts as unfocused.
            final boolean focused = getStage() != null && getStage().getKeyboardFocus() == this;
            if (!focused && getMessageText() != null) {
                // The placeholder uses messageFontColor with its alpha multiplied by parentAlpha;
                // without one it falls back to light gray at parentAlpha.
                if (getStyle().messageFontColor != null) {
                    getStyle().font.setColor(getStyle().messageFontColor.r, getStyle().messageFontColor.g, getStyle().messageFontColor.b,
                            getStyle().messageFontColor.a * parentAlpha);
                } else
                    getStyle().font.setColor(0.7f, 0.7f, 0.7f,
                            parentAlpha);

                BitmapFont font = getStyle().messageFont != null ? getStyle().messageFont : getStyle().font;
                // Background precedence is disabled first, then focused, then the normal
                // background.
                Drawable background = null;
                if (isDisabled() && getStyle().disabledBackground != null)
                    background = getStyle().disabledBackground;
                else if (focused && getStyle().focusedBackground != null)
                    background = getStyle().focusedBackground;
                else
                    background = getStyle().background;
                // The baseline comes from the base class's getTextY, measured with the style's
                // main font.
                float textY = getTextY(getStyle().font, background);
                float yAdditional = 0;
                float bgLeftWidth = 0;
                // A flipped font has its y shifted by -textHeight.
                if(getStyle().font.isFlipped()){
                    yAdditional = -textHeight;
                }
                // The background has to be drawn here because super.draw is skipped in this
                // branch; its left inset plus paddingHorizonal gives the placeholder x, e.g. x 10,
                // inset 6, padding 4 puts the text at 20.
                if (background != null) {
                    background.draw(batch, getX(), getY(), getWidth(), getHeight());
                    bgLeftWidth = background.getLeftWidth();
                }
                font.draw(batch, getMessageText(), getX() + paddingHorizonal + bgLeftWidth,
                        getY() + textY + yAdditional);
            }
            else{

                super.draw(batch, parentAlpha);
            }
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    @Override
    protected void calculateOffsets () {
        // The base offset is computed first and paddingHorizonal is added afterwards, so typed
        // text starts at the same inset as the placeholder in draw.
        super.calculateOffsets();
        //also modify the text offset
        textOffset += paddingHorizonal;
    }

    /**
     * On iOS the keyboard request opens the system text-input dialog instead of editing in place.
     */
    private void initListener(){
        //ios listener
        if(Gdx.app.getType() == Application.ApplicationType.iOS){
            setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    // The arguments are title, initial text and hint: the title is the message
                    // text, and in password mode the initial text is empty so the stored password
                    // is not shown pre-filled.
                    Gdx.input.getTextInput(new Input.TextInputListener() {
                        @Override
                        public void input(String text) {
                            // Confirmed input replaces the text; canceling leaves it unchanged.
                            MyTextField.this.setText(text);
                        }

                        @Override
                        public void canceled() {

                        }
                    },MyTextField.this.getMessageText(),
                            (MyTextField.this.isPasswordMode())?"":MyTextField.this.getText(),
                            "");
                }
            });
        }
    }
}
