/*
 * Builds a clickable scene2d button as a Group holding a background Image, an optional centered,
 * wrapping Label and an optional second Image shown while disabled. Each constructor sizes the
 * group to the background image and centers the origin, so scale actions pivot on the middle. One
 * inner ClickListener plays a press animation on touchDown and touchUp and, on a click, calls the
 * abstract precessClicked that subclasses implement. setDisabled stores a flag that this listener
 * reads to suppress both the animation and the callback, and it also dims or swaps the visuals.
 */
package obtator.zeratu.drboa.utils;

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

import obtator.zeratu.drboa.statics.BaseInfo;

public abstract class MyButton extends Group {

    /**
     * When false, touchDown and touchUp skip the 1.1x press scaling; enabled clicks still reach
     * precessClicked.
     */
    public boolean isEff = true;
    public Image image;
    public Label label;
    public Image imageDisable;
    /**
     * Read by the listener on every event; setDisabled is the only method here that changes it,
     * together with the dimming or image swap.
     */
    protected boolean isDisable = false;
    /**
     * One listener per button; text constructors attach it to the group, while image-only
     * constructors attach it to the background image.
     */
    MyButtonListener clickedListener = new MyButtonListener();

    /**
     * Nine-patch background with a text label; the label is sized to the patch's own size, so it
     * wraps and centers within the same box.
     */
    public MyButton(NinePatch region, String text, BitmapFont font,
                    Color fontColor) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        // The overridden setSize runs here while label is still null, which is why it null-checks
        // label; it also resizes image to its own current size.
        this.setSize(image.getWidth(), image.getHeight());
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        LabelStyle style = new LabelStyle(font, fontColor);
        label = new Label(text, style);
        label.setSize(this.getWidth(), this.getHeight());

        label.setAlignment(Align.center);
        label.setWrap(true);
        // Touches pass through the label to the group listener, so taps on the text still count as
        // clicks.
        label.setTouchable(Touchable.disabled);

        this.addActor(image);
        if (label != null)
            this.addActor(label);
        this.addListener(clickedListener);
    }

    public MyButton(NinePatch region, String text, BitmapFont font,
                    Color fontColor, float fontscale) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        this.setSize(image.getWidth(), image.getHeight());
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        LabelStyle style = new LabelStyle(font, fontColor);
        label = new Label(text, style);
        label.setSize(this.getWidth(), this.getHeight());

        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        // Scales only the glyphs; the label box stays the button size, so a larger scale makes the
        // text wrap sooner.
        label.setFontScale(fontscale);
        this.addActor(image);
        if (label != null)
            this.addActor(label);
        this.addListener(clickedListener);
    }

    /**
     * Image-only button: label and imageDisable stay null, so setText, getText and setTextColor
     * would throw, and setDisabled only flips the flag.
     */
    public MyButton(TextureRegion region) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        this.setSize(image.getWidth(), image.getHeight());
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);

        this.addActor(image);
        // The listener sits on the image rather than the group; the group has the same size, so
        // the hit area matches.
        image.addListener(clickedListener);

    }

    /**
     * Adds a disabled-state image over the normal one; it starts hidden, and setDisabled swaps
     * visibility between the two.
     */
    public MyButton(TextureRegion region, TextureRegion regiondisable) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        this.setSize(image.getWidth(), image.getHeight());
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        this.addActor(image);
        image.addListener(clickedListener);

        imageDisable = new Image(regiondisable);
        imageDisable.setOrigin(imageDisable.getWidth() / 2f,
                imageDisable.getWidth() / 2f);
        imageDisable.setTouchable(Touchable.disabled);
        this.addActor(imageDisable);
        imageDisable.setVisible(false);
    }

    public MyButton(TextureRegion region, TextureRegion regiondisable,
                    String text, BitmapFont font, Color fontColor) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        this.setSize(image.getWidth(), image.getHeight());
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        LabelStyle style = new LabelStyle(font, fontColor);
        label = new Label(text, style);
        label.setSize(this.getWidth(), this.getHeight());

        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        // Actors are added as image, imageDisable, then label, so the text draws above whichever
        // background is visible.
        this.addActor(image);

        imageDisable = new Image(regiondisable);
        imageDisable.setOrigin(imageDisable.getWidth() / 2f,
                imageDisable.getWidth() / 2f);
        imageDisable.setTouchable(Touchable.disabled);
        this.addActor(imageDisable);
        imageDisable.setVisible(false);

        if (label != null)
            this.addActor(label);
        this.addListener(clickedListener);
    }

    public MyButton(TextureRegion region, TextureRegion regiondisable,
                    String text, BitmapFont font, Color fontColor, float fontScale) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        this.setSize(image.getWidth(), image.getHeight());
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        LabelStyle style = new LabelStyle(font, fontColor);
        label = new Label(text, style);
        label.setSize(this.getWidth(), this.getHeight());

        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setFontScale(fontScale);
        this.addActor(image);

        imageDisable = new Image(regiondisable);
        imageDisable.setOrigin(imageDisable.getWidth() / 2f,
                imageDisable.getWidth() / 2f);
        imageDisable.setTouchable(Touchable.disabled);
        this.addActor(imageDisable);
        imageDisable.setVisible(false);

        if (label != null)
            this.addActor(label);
        this.addListener(clickedListener);
    }

    public MyButton(TextureRegion region, String text, BitmapFont font,
                    Color fontColor) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        this.setSize(image.getWidth(), image.getHeight());
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        LabelStyle style = new LabelStyle(font, fontColor);
        label = new Label(text, style);
        label.setSize(this.getWidth(), this.getHeight());

        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);

        this.addActor(image);
        if (label != null)
            this.addActor(label);
        this.addListener(clickedListener);
    }

    public MyButton(TextureRegion region, String text, BitmapFont font,
                    Color fontColor, float fontscale) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        this.setSize(image.getWidth(), image.getHeight());
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        LabelStyle style = new LabelStyle(font, fontColor);
        label = new Label(text, style);
        label.setSize(this.getWidth(), this.getHeight());

        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setTouchable(Touchable.disabled);
        label.setFontScale(fontscale);
        this.addActor(image);
        if (label != null)
            this.addActor(label);
        this.addListener(clickedListener);
    }

    /**
     * Requires a label; constructors without text leave it null.
     */
    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        return label.getText().toString();
    }

    /**
     * Plays a one-off bump: the button grows to 1.1 over 0.2 s, then eases back to 1 over 0.2 s
     * with pow3Out around the centered origin; it checks neither isEff nor isDisable.
     */
    public void addActionClicked() {
        ScaleToAction action = Actions.scaleTo(1f, 1f, 0.2f);
        action.setInterpolation(Interpolation.pow3Out);
        try {
            this.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f,
                            0.2f), action
            ));
        } catch (Exception e) {

        }
    }

    /**
     * Stores the flag for the listener, then updates the visuals in two independent steps: a tint
     * when a label exists and an image swap when a disabled image exists.
     */
    public void setDisabled(boolean disable) {
        isDisable = disable;
        // This unbraced if covers the whole if/else below, so label-less buttons keep their
        // colours; with a label, disabling sets both actors to white at 0.3 alpha, and enabling
        // restores plain white, replacing any colour set through setTextColor.
        if (label != null)
            if (disable == true) {
                label.setColor(new Color(1, 1, 1, 0.3f));
                image.setColor(new Color(1, 1, 1, 0.3f));
            } else {
                label.setColor(Color.WHITE);
                image.setColor(Color.WHITE);
            }

        // swap to the disabled image when one was given
        if (imageDisable != null) {
            // Swaps which background is visible; the label tint repeats the step above so it holds
            // in this branch as well.
            if (disable == true) {
                imageDisable.setVisible(true);
                image.setVisible(false);
                if (label != null)
                    label.setColor(new Color(1, 1, 1, 0.3f));
            } else {
                imageDisable.setVisible(false);
                image.setVisible(true);
                if (label != null)
                    label.setColor(Color.WHITE);
            }
        }
    }

    public void setTextColor(Color color) {
        label.setColor(color);
    }

    /**
     * Keeps image and label as wide as the group; unlike setSize, this leaves the origin in place,
     * so press scaling still pivots on the old center.
     */
    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        image.setWidth(width);
        if (label != null)
            label.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        image.setHeight(height);
        if (label != null)
            label.setHeight(height);
    }

    /**
     * Resizes the group, image and label together and re-centers the origin; for example,
     * setSize(200, 80) makes all three 200x80 and moves the origin to (100, 40).
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        image.setWidth(width);
        image.setHeight(height);
        if (label != null) {
            label.setWidth(width);
            label.setHeight(height);

        }
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    public void setFontScale(float fontScale) {
        if (label != null)
            label.setFontScale(fontScale);
    }

    /**
     * An inner class, so it can read the outer isDisable and isEff fields and call precessClicked
     * on the owning button.
     */
    class MyButtonListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            if (!isDisable) {
                BaseInfo.gI().startKeyboardNormal();
                precessClicked();
                if (isEff) {
                }
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Press feedback: while the button is enabled and isEff is set, the whole group scales
            // to 1.1 over 0.2 s around its centered origin.
            if (!isDisable) {
                if (isEff)
                    MyButton.this
                            .addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
            }
            // Always delegates, so ClickListener tracks the press; its return value decides
            // whether touchUp and clicked follow for this pointer.
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            // Scales back to 1 on release, so dragging off the button still resets its size even
            // though clicked will not fire.
            if (!isDisable) {
                if (isEff)
                    MyButton.this.addAction(Actions.scaleTo(1f, 1f, 0.2f));
            }

            super.touchUp(event, x, y, pointer, button);
        }

    }

    /**
     * Subclass click handler; it is called only while the button is not disabled, right after the
     * BaseInfo call.
     */
    public abstract void precessClicked();
}
