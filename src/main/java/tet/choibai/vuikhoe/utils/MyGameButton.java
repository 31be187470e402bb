/*
 * A tile-like button with a dark overlay, a centred coming-soon badge and a caption, drawn in that
 * order over the base image. Touches are caught only by the base image: it scales to 1.2 on press
 * and back to 1 on release, and calls precessClicked on each click. setLock shows or hides the
 * overlay and the badge together, and the constructor's type argument decides whether the badge
 * starts out visible.
 */
package tet.choibai.vuikhoe.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.manager.ResourceManager;

public abstract class MyGameButton extends Group {

    /**
     * Read by nothing in this class; the listener calls precessClicked whether or not the button
     * is locked.
     */
    public boolean isLock = false;
    /**
     * Stored for callers only; no code here reads it.
     */
    private int id;
    MyButtonListener clickedListener = new MyButtonListener();
    private Image image;
    private Label label;
    private Image image2;
    private Image img_comingsoon;

    public MyGameButton(TextureRegion region, int type) {
        this.image = new Image(region);
        this.image
                .setOrigin(this.image.getWidth() / 2, this.image.getWidth() / 2);

        // darkened copy of the image, shown through setMo
        image2 = new Image(region);
        image2
                .setOrigin(image2.getWidth() / 2, image2.getWidth() / 2);

        image2.setTouchable(Touchable.disabled);
        image2.setColor(0, 0, 0, 0.7f);

        img_comingsoon = new Image(ResourceManager.shared().atlasMain.findRegion("comingsoon"));
        img_comingsoon
                .setOrigin(img_comingsoon.getWidth() / 2, img_comingsoon.getWidth() / 2);

        img_comingsoon.setTouchable(Touchable.disabled);

        // The group is 10 wider than the image; for example, a 100 by 80 image gives a 110 by 80
        // button.
        this.setSize(this.image.getWidth() + 10, this.image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        // Centres the badge in the group: a 40 by 20 badge on a 110 by 80 group lands at (35, 30).
        img_comingsoon.setPosition(getWidth() / 2 - img_comingsoon.getWidth() / 2, getHeight() / 2 - img_comingsoon.getHeight() / 2);
        this.addActor(this.image);
        this.addActor(image2);
        this.addActor(img_comingsoon);
        // Empty caption on top, for setText; it takes no touches.
        label = new Label("", ResourceManager.shared().skinMain);
        label.setTouchable(Touchable.disabled);
        this.addActor(label);
        // The overlay starts hidden.
        setMo(false);

        // Any type of 0 or above hides the badge; a negative type leaves it showing over an
        // undimmed image until setLock is called.
        if (type >= 0) {
            img_comingsoon.setVisible(false);
        }

        // Only the image listens, since the overlay, badge and label all ignore touches.
        this.image.addListener(clickedListener);

    }

    public void setMo(boolean isMo) {
        image2.setVisible(isMo);
    }

    public void setText(String text) {
        this.label.setText(text);
    }

    public String getText() {
        return this.label.getText().toString();
    }

    public abstract void precessClicked();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Unlocking hides the badge even on buttons created with a negative type.
     */
    public void setLock(boolean lock) {
        isLock = lock;
        if (isLock) {
            setMo(true);
            img_comingsoon.setVisible(true);

        } else {
            setMo(false);
            img_comingsoon.setVisible(false);
        }
    }

    class MyButtonListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            precessClicked();
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            {
                // Grows to 1.2 over 0.3 s around the centred origin; touchUp returns it to 1 over
                // the same 0.3 s.
                addAction(Actions.scaleTo(1.2f, 1.2f, 0.3f));

            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {

            addAction(Actions.scaleTo(1f, 1f, 0.3f));
            super.touchUp(event, x, y, pointer, button);

        }

    }
}
