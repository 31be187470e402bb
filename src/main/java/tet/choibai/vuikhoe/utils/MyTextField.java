/*
 * Turns a libGDX TextField into one whose editing is done outside the scene2d widget. On Android,
 * a replacement onscreen keyboard packs the field's stage-space bounds (scaled by
 * MainGame.scaleScreen), text, placeholder, left padding and input type into a TextFieldElement
 * and hands it to MainGame.textFieldAdapter. It then empties the field. When the native element
 * closes, its callback posts back to the render thread to restore the text and drop focus. The
 * style-based constructor also calls initListener, which on iOS swaps in the system text-input
 * dialog. paddingHorizonal is shared by the placeholder drawing in draw, the text offset in
 * calculateOffsets and the native element's padding.
 */
package tet.choibai.vuikhoe.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.extend.ITextFieldAdapter;

public class MyTextField extends TextField {
    /**
     * Extra horizontal inset in stage units. calculateOffsets adds it to the text offset, draw
     * adds it to the placeholder x, and show adds it, scaled, to the native left padding; the
     * default 0 keeps stock layout.
     */
    private float paddingHorizonal = 0f;

    public MyTextField(String text, Skin skin) {
        super(text, skin);
        // Assigned only in the Android branch and captured by the anonymous keyboard below through
        // e.callBack.
        ITextFieldAdapter.TextFieldElement.ICallBack callback;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            callback = new ITextFieldAdapter.TextFieldElement.ICallBack() {
                @Override
                public void nativeElementClosed(final String text) {
                    // postRunnable runs the body on the render thread before a later frame, so the
                    // actor is changed only there, whichever thread the adapter reports the close
                    // from.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Because show emptied the field, the returned text is its only
                            // content; a null or empty result leaves the field empty and clears
                            // any selection.
                            if (text != null && text.length() > 0) {
                                setText(text);
                            } else {
                                setText("");
                                clearSelection();
                            }
                            Gdx.input.setOnscreenKeyboardVisible(false);
                            // Dropping keyboard focus stops the field from showing as focused
                            // behind the closed native element. The field may have left its stage
                            // before the element closes, so focus is cleared only while it has one.
                            if (getStage() != null)
                                getStage().setKeyboardFocus(null);
                        }
                    });
                }
            };
            setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    // Local (0,0) is the field's bottom-left corner; after converting it to stage
                    // coordinates, every value is scaled to native units. For example, at stage
                    // (100, 40), width 304 and height 60 with scaleScreen 2, the element is at
                    // (200, 80), sized 600 by 120, with font size 48.
                    Vector2 pos = MyTextField.this.localToStageCoordinates(new Vector2(0,0));
                    ITextFieldAdapter.TextFieldElement e = new ITextFieldAdapter.TextFieldElement(pos.x * MainGame.scaleScreen ,
                            pos.y * MainGame.scaleScreen,
                            (getWidth() - 4) * MainGame.scaleScreen,
                            getHeight() * MainGame.scaleScreen,
                            (int)(24f * MainGame.scaleScreen));
                    e.text = getText();
                    e.placeHolder = getMessageText();
                    e.callBack = callback;
                    // Left padding is the background's left width plus paddingHorizonal, scaled
                    // and truncated; a left width of 10, padding of 5 and scale of 1.5 give 22.
                    e.padding[0] = (int)((getStyle().background.getLeftWidth() + paddingHorizonal) * MainGame.scaleScreen);

                    // Password mode takes precedence over the filter; NUMBER is chosen only when
                    // the filter's exact class is DigitsOnlyFilter, so a subclass of it yields
                    // TEXT.
                    if (isPasswordMode()) {
                        e.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    } else {
                        if (getTextFieldFilter() != null && getTextFieldFilter().getClass() == TextField.TextFieldFilter.DigitsOnlyFilter.class) {
                            e.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                        } else {
                            e.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;
                        }
                    }

                    MainGame.textFieldAdapter.show(e);
                    // The text now lives in the native element, so the libGDX field stays empty
                    // until the close callback writes the result back.
                    MyTextField.this.setText("");
                }
            });
            // No libGDX cursor is drawn on Android, since the caret belongs to the native element.
            getStyle().cursor = null;
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {

        }
    }

    public MyTextField(String text, Skin skin, String styleName) {
        super(text, skin, styleName);
        ITextFieldAdapter.TextFieldElement.ICallBack callback;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            callback = new ITextFieldAdapter.TextFieldElement.ICallBack() {
                @Override
                public void nativeElementClosed(final String text) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (text != null && text.length() > 0) {
                                setText(text);
                            } else {
                                setText("");
                                clearSelection();
                            }
                            Gdx.input.setOnscreenKeyboardVisible(false);
                            if (getStage() != null)
                                getStage().setKeyboardFocus(null);
                        }
                    });
                }
            };
            setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    Vector2 pos = MyTextField.this.localToStageCoordinates(new Vector2(0,0));
                    ITextFieldAdapter.TextFieldElement e = new ITextFieldAdapter.TextFieldElement(pos.x * MainGame.scaleScreen ,
                            pos.y * MainGame.scaleScreen,
                            (getWidth() - 4) * MainGame.scaleScreen,
                            getHeight() * MainGame.scaleScreen,
                            (int)(24f * MainGame.scaleScreen));
                    e.text = getText();
                    e.placeHolder = getMessageText();
                    e.callBack = callback;
                    e.padding[0] = (int)((getStyle().background.getLeftWidth() + paddingHorizonal) * MainGame.scaleScreen);

                    if (isPasswordMode()) {
                        e.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    } else {
                        if (getTextFieldFilter() != null && getTextFieldFilter().getClass() == TextField.TextFieldFilter.DigitsOnlyFilter.class) {
                            e.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                        } else {
                            e.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;
                        }
                    }

                    MainGame.textFieldAdapter.show(e);
                    MyTextField.this.setText("");
                }
            });
            getStyle().cursor = null;
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {

        }
    }

    /**
     * Same Android wiring as the other constructors; only this one then calls initListener.
     */
    public MyTextField(String text, TextFieldStyle style) {
        super(text, style);
        ITextFieldAdapter.TextFieldElement.ICallBack callback;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            callback = new ITextFieldAdapter.TextFieldElement.ICallBack() {
                @Override
                public void nativeElementClosed(final String text) {
                    Gdx.app.postRunnable(new Runnable() {
                                             @Override
                                             public void run() {
                                                 if (text != null && text.length() > 0) {
                                                     setText(text);
                                                 } else {
                                                     setText("");
                                                     clearSelection();
                                                 }
                                                 Gdx.input.setOnscreenKeyboardVisible(false);
                                                 if (getStage() != null)
                                                     getStage().setKeyboardFocus(null);
                                             }
                                         }
                    );
                }
            };
            setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    Vector2 pos = MyTextField.this.localToStageCoordinates(new Vector2(0,0));
                    ITextFieldAdapter.TextFieldElement e = new ITextFieldAdapter.TextFieldElement(pos.x * MainGame.scaleScreen ,
                            pos.y * MainGame.scaleScreen,
                            (getWidth() - 4) * MainGame.scaleScreen,
                            getHeight() * MainGame.scaleScreen,
                            (int)(24f * MainGame.scaleScreen));
                    e.text = getText();
                    e.placeHolder = getMessageText();
                    e.callBack = callback;
                    e.padding[0] = (int)((getStyle().background.getLeftWidth() + paddingHorizonal) * MainGame.scaleScreen);

                    if (isPasswordMode()) {
                        e.inputType = ITextFieldAdapter.TextFieldElement.InputType.PASSWORD;
                    } else {
                        if (getTextFieldFilter() != null && getTextFieldFilter().getClass() == TextField.TextFieldFilter.DigitsOnlyFilter.class) {
                            e.inputType = ITextFieldAdapter.TextFieldElement.InputType.NUMBER;
                        } else {
                            e.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;
                        }
                    }

                    MainGame.textFieldAdapter.show(e);
                    MyTextField.this.setText("");
                }
            });
            getStyle().cursor = null;
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {

        }
        initListener();
    }

    public float getPaddingHorizonal() {
        return paddingHorizonal;
    }

    public void setPaddingHorizonal(float paddingHorizonal) {
        this.paddingHorizonal = paddingHorizonal;
    }

    /**
     * For an empty, unfocused field with message text, the background and placeholder are drawn
     * here instead of by super. The placeholder is inset by paddingHorizonal plus the background's
     * left width so it lines up with typed text. Every other case delegates.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (displayText.length() == 0) {
            boolean focused = getStage() != null && getStage().getKeyboardFocus() == this;
            if (!focused && getMessageText() != null) {
                if (getStyle().messageFontColor != null) {
                    // The message color's alpha is multiplied by parentAlpha so the placeholder
                    // fades with its parents; without a message color it falls back to a 0.7 gray.
                    getStyle().font.setColor(getStyle().messageFontColor.r, getStyle().messageFontColor.g,
                            getStyle().messageFontColor.b, getStyle().messageFontColor.a * parentAlpha);
                } else
                    getStyle().font.setColor(0.7f, 0.7f, 0.7f, parentAlpha);
                BitmapFont messageFont = getStyle().messageFont != null ? getStyle().messageFont : getStyle().font;
                Drawable background = null;
                // Priority is disabled, then focused, then normal; a null state drawable falls
                // through to the next choice.
                if (isDisabled() && getStyle().disabledBackground != null)
                    background = getStyle().disabledBackground;
                else if (focused && getStyle().focusedBackground != null)
                    background = getStyle().focusedBackground;
                else
                    background = getStyle().background;
                // The vertical position is computed from the main font even when a separate
                // messageFont draws the placeholder.
                float textY = getTextY(getStyle().font, background);
                // For a flipped font the baseline moves down by textHeight.
                float f = getStyle().font.isFlipped() ? -textHeight : 0;
                float bgLeftWidth = 0;
                if (background != null) {
                    background.draw(batch, getX(), getY(), getWidth(), getHeight());
                    bgLeftWidth = background.getLeftWidth();
                }
                // The background is drawn before the text, so the placeholder lands on top of it.
                messageFont.draw(batch, getMessageText(), getX() + paddingHorizonal + bgLeftWidth, getY() + textY + f);
            } else {
                super.draw(batch, parentAlpha);
            }
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();

        // Applied after the superclass computes textOffset, so typed text and the cursor are inset
        // by the same amount as the placeholder.
        textOffset += paddingHorizonal;
    }

    private void initListener() {
        // Only on iOS; on other platforms the keyboard set earlier, or TextField's default, stays
        // in place.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {

            setOnscreenKeyboard(new OnscreenKeyboard() {
                @Override
                public void show (boolean visible) {
                    // The dialog's title is the message text and its hint is empty. In password
                    // mode it starts empty, so the stored password is never prefilled. input
                    // replaces the field's text, and canceled leaves it unchanged.
                    Gdx.input.getTextInput(new Input.TextInputListener() {
                        @Override
                        public void input (String text) {
                            setText(text);
                        }

                        @Override
                        public void canceled () {
                        }
                    }, getMessageText(), isPasswordMode() ? "" : getText(), "");
                }
            });
        }
    }
}
