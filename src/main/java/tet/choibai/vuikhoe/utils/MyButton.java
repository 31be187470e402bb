/*
 * A scene2d button built from a background image, with an optional wrapped, centred text label and
 * an optional replacement image for the disabled state. Each constructor builds the image first,
 * sizes the group to it, then adds the children in draw order: image, disabled image, label. One
 * shared listener plays a scale-up on press and scale-down on release, and on click calls
 * BaseInfo's startKeyboardNormal and then the subclass's precessClicked, unless setDisabled(true)
 * has set isDisable. The overridden setWidth, setHeight and setSize keep the image and label the
 * same size as the group.
 */
package tet.choibai.vuikhoe.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.statics.BaseInfo;

public abstract class MyButton extends Group {

    /**
     * When true, touchDown grows the button to 1.1 scale over 0.2 s and touchUp returns it to 1;
     * when false, touches do not animate it.
     */
    public boolean isEff = true;
    /**
     * Changed only by setDisabled; while true the listener skips both precessClicked and the press
     * animation.
     */
    protected boolean isDisable = false;

    /**
     * A single instance per button; depending on the constructor it is attached to the group
     * itself or only to the image.
     */
    MyButtonListener clickedListener = new MyButtonListener();
    public Image image;
    public Label label;
    /**
     * Created only by the constructors that take a regionDisable; it stays null otherwise, which
     * setDisabled checks for.
     */
    public Image imageDisable;

    public MyButton(NinePatch region, String ConText, BitmapFont bmfSmall,
                    Color color) {
        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);


        // The image must already be assigned here because the overridden setSize resizes it; label
        // is still null at this point, which setSize allows.
        this.setSize(this.image.getWidth(), this.image.getHeight());
        // Centring the origin makes the scale animations grow and shrink the button around its
        // middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        LabelStyle lbstyle = new LabelStyle(bmfSmall, color);
        this.label = new Label(ConText, lbstyle);
        // The label covers the whole button, so centre alignment plus wrapping centres the text
        // both ways and breaks lines wider than the button.
        this.label.setSize(getWidth(), getHeight());
        this.label.setAlignment(Align.center);
        this.label.setWrap(true);
        // The label ignores touches, so presses fall through to the image underneath and bubble up
        // to the group's listener.
        this.label.setTouchable(Touchable.disabled);

        // Added before the label, so the label is drawn on top of the image.
        this.addActor(this.image);

        if (label != null)
            this.addActor(this.label);

        // On the group, so a touch on any touchable child bubbles up to this listener.
        this
                .addListener(clickedListener);

    }

    public MyButton(NinePatch region, String ConText, BitmapFont bmfSmall,
                    Color color, float fontscale) {
        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);


        this.setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        LabelStyle lbstyle = new LabelStyle(bmfSmall, color);
        this.label = new Label(ConText, lbstyle);
        this.label.setSize(getWidth(), getHeight());
        this.label.setAlignment(Align.center);
        this.label.setWrap(true);
        this.label.setTouchable(Touchable.disabled);
        this.label.setFontScale(fontscale);
        this.addActor(this.image);

        if (label != null)
            this.addActor(this.label);

        this
                .addListener(clickedListener);

    }

    /**
     * An image-only button: label stays null, so setText, getText and setTextColor cannot be used
     * on it, and the listener sits on the image rather than the group.
     */
    public MyButton(TextureRegion region) {
        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);


        this.setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        this.addActor(this.image);
        this.image
                .addListener(clickedListener);

    }

    /**
     * Stacks a second image above the normal one; it stays hidden until setDisabled(true) swaps
     * the two.
     */
    public MyButton(TextureRegion region, TextureRegion regionDisable) {


        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);


        this.setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        this.addActor(this.image);
        this.image
                .addListener(clickedListener);

        this.imageDisable = new Image(regionDisable);
        this.imageDisable
                .setOrigin(this.imageDisable.getWidth() / 2, this.imageDisable.getWidth() / 2);
        this.imageDisable.setTouchable(Touchable.disabled);

        this.addActor(this.imageDisable);
        this.imageDisable.setVisible(false);
    }

    /**
     * Children go in the order image, disabled image, label, so the text stays visible over either
     * background.
     */
    public MyButton(TextureRegion region, TextureRegion regionDisable,
                    String ConText, BitmapFont bmfSmall, Color color) {


        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);

        this.setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        LabelStyle lbstyle = new LabelStyle(bmfSmall, color);
        this.label = new Label(ConText, lbstyle);
        this.label.setSize(getWidth(), getHeight());
        this.label.setAlignment(Align.center);
        this.label.setWrap(true);
        this.label.setTouchable(Touchable.disabled);

        this.addActor(this.image);

        this.imageDisable = new Image(regionDisable);
        this.imageDisable
                .setOrigin(this.imageDisable.getWidth() / 2, this.imageDisable.getWidth() / 2);
        this.imageDisable.setTouchable(Touchable.disabled);

        this.addActor(this.imageDisable);
        this.imageDisable.setVisible(false);

        if (this.label != null)
            this.addActor(this.label);

        this
                .addListener(clickedListener);

    }

    public MyButton(TextureRegion region, TextureRegion regionDisable,
                    String ConText, BitmapFont bmfSmall, Color color, float fontscale) {


        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);

        this.setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        LabelStyle lbstyle = new LabelStyle(bmfSmall, color);
        this.label = new Label(ConText, lbstyle);
        this.label.setSize(getWidth(), getHeight());
        this.label.setAlignment(Align.center);
        this.label.setWrap(true);
        this.label.setTouchable(Touchable.disabled);
        this.label.setFontScale(fontscale);

        this.addActor(this.image);

        this.imageDisable = new Image(regionDisable);
        this.imageDisable
                .setOrigin(this.imageDisable.getWidth() / 2, this.imageDisable.getWidth() / 2);
        this.imageDisable.setTouchable(Touchable.disabled);

        this.addActor(this.imageDisable);
        this.imageDisable.setVisible(false);

        if (this.label != null)
            this.addActor(this.label);

        this
                .addListener(clickedListener);

    }

    public MyButton(TextureRegion region, String ConText, BitmapFont bmfSmall,
                    Color color) {
        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);


        this.setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        LabelStyle lbstyle = new LabelStyle(bmfSmall, color);
        this.label = new Label(ConText, lbstyle);
        this.label.setSize(getWidth(), getHeight());
        this.label.setAlignment(Align.center);
        this.label.setWrap(true);
        this.label.setTouchable(Touchable.disabled);

        this.addActor(this.image);


        if (label != null)
            this.addActor(this.label);

        this
                .addListener(clickedListener);

    }

    public MyButton(TextureRegion region, String ConText, BitmapFont bmfSmall,
                    Color color, float fontscale) {
        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);


        this.setSize(this.image.getWidth(), this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        LabelStyle lbstyle = new LabelStyle(bmfSmall, color);
        this.label = new Label(ConText, lbstyle);
        this.label.setSize(getWidth(), getHeight());
        this.label.setAlignment(Align.center);
        this.label.setWrap(true);
        this.label.setTouchable(Touchable.disabled);
        this.label.setFontScale(fontscale);
        this.addActor(this.image);


        if (label != null)
            this.addActor(this.label);

        this
                .addListener(clickedListener);

    }

    /**
     * Needs a label, so only buttons built with text can use it.
     */
    public void setText(String text) {
        this.label.setText(text);
    }

    public String getText() {
        // Label keeps its text in a StringBuilder; toString returns a separate String.
        return this.label.getText().toString();
    }

    /**
     * Grows to 1.1 over 0.2 s, then eases back to 1 with pow3Out over another 0.2 s, 0.4 s in all;
     * unlike the touch effect it ignores isEff and isDisable.
     */
    public void addActionClicked() {

        ScaleToAction action = Actions.scaleTo(1f, 1f, 0.2f);
        action.setInterpolation(Interpolation.pow3Out);
        try {
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f),
                    action));
        } catch (Exception e) {
        }

    }

    /**
     * For a button built with a label and a disabled image, disabling fades the label to alpha
     * 0.3, fades and hides the normal image and shows the disabled one; enabling reverses all
     * three. An image-only button without a disabled image only has its flag changed.
     */
    public void setDisabled(boolean disable) {
        isDisable = disable;
        if (this.label != null) {
            if (disable) {
                this.label.setColor(new Color(1, 1, 1, 0.3f));
                this.image.setColor(new Color(1, 1, 1, 0.3f));
            } else {
                // Resets any colour set through setTextColor.
                this.label.setColor(Color.WHITE);
                this.image.setColor(Color.WHITE);
            }
        }
        if (this.imageDisable != null) {
            if (disable) {
                this.imageDisable.setVisible(true);
                this.image.setVisible(false);
                if (this.label != null)
                    this.label.setColor(new Color(1, 1, 1, 0.3f));
            } else {
                this.imageDisable.setVisible(false);
                this.image.setVisible(true);
                if (this.label != null)
                    this.label.setColor(Color.WHITE);
            }
        }
    }

    /**
     * A later setDisabled call replaces this colour with white or the faded white.
     */
    public void setTextColor(Color color) {
        this.label.setColor(color);
    }

    /**
     * Subclasses put the click behaviour here; the listener calls it only while the button is
     * enabled.
     */
    public abstract void precessClicked();

    class MyButtonListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            if (!isDisable) {
                // Called on every enabled click before precessClicked.
                BaseInfo.gI().startKeyboardNormal();
                precessClicked();
                if (isEff) {
                }
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            {
                if (!isDisable) {
                    if (isEff) {
                        addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
                    }
                }
            }
            // ClickListener's touchDown must still run while disabled: its return value decides
            // whether the touch is tracked and whether touchUp and clicked follow.
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            if (!isDisable) {
                if (isEff) {
                    addAction(Actions.scaleTo(1f, 1f, 0.2f));
                }
            }
            super.touchUp(event, x, y, pointer, button);

        }

    }

    @Override
    public void setWidth(float width) {
        // Unlike setSize, setWidth and setHeight leave the origin where it was.
        super.setWidth(width);
        this.image.setWidth(width);
        if (label != null)
            this.label.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        this.image.setHeight(height);
        if (label != null)
            this.label.setHeight(height);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.image.setWidth(width);
        this.image.setHeight(height);
        if (label != null) {
            this.label.setWidth(width);
            this.label.setHeight(height);
        }
        // Keeps scaling centred after a resize: for example, 200 by 80 puts the origin at (100,
        // 40).
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Does nothing on image-only buttons, whose label is null.
     */
    public void setFontScale(float s) {
        if (label != null)
            label.setFontScale(s);
    }

}
