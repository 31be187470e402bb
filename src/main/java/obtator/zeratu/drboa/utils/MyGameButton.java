/*
 * Builds a lockable image button as a Group made of a base image, a darkened copy of it used as an
 * overlay, a centered coming-soon badge and an empty caption label. setLock shows or hides the
 * overlay and the badge together, and a negative type at construction leaves the badge showing. A
 * listener on the base image scales the button on press and release and calls the abstract
 * precessClicked on each click.
 */
package obtator.zeratu.drboa.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.manager.ResourceManager;

public abstract class MyGameButton extends Group {

    MyButtonListener clickedListener = new MyButtonListener();
    public boolean isLock = false;
    private int id;
    // dark overlay drawn over the image while locked
    private Image image2;
    private Label label;
    private Image img_comingsoon;
    private Image image;

    public MyGameButton(TextureRegion region, int type) {
        image = new Image(region);
        image.setOrigin(image.getWidth() / 2f, image.getWidth() / 2f);
        image2 = new Image(region);
        image2.setOrigin(image2.getWidth() / 2f, image2.getWidth() / 2f);
        image2.setTouchable(Touchable.disabled);
        // The same region tinted black at 0.7 alpha, so when visible it darkens the base image
        // rather than covering it completely.
        image2.setColor(0, 0, 0, 0.7f);
        img_comingsoon = new Image(ResourceManager.shared().atlasMain.findRegion("comingsoon"));
        img_comingsoon.setOrigin(img_comingsoon.getWidth() / 2f, img_comingsoon.getWidth() / 2f);
        img_comingsoon.setTouchable(Touchable.disabled);
        // Ten extra pixels of width, but the images sit at x 0, so the badge is centered on the
        // widened group rather than on the image.
        this.setSize(image.getWidth() + 10, image.getHeight());

        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        img_comingsoon.setPosition(getWidth() / 2f - img_comingsoon.getWidth() / 2f, getHeight() / 2f - img_comingsoon.getHeight() / 2f);
        this.addActor(image);
        this.addActor(image2);
        this.addActor(img_comingsoon);
        // Empty caption on top, for setText; it takes no touches.
        label = new Label("", ResourceManager.shared().skinMain);
        label.setTouchable(Touchable.disabled);
        this.addActor(label);
        setMo(false);
        // For type 0 or above the badge starts hidden; for a negative type it stays visible, while
        // the overlay, already hidden by setMo(false), stays off until setLock(true).
        if (type >= 0) {
            img_comingsoon.setVisible(false);
        }
        // Attached to the base image only; the overlay, badge and label take no touches, so hits
        // on them reach the image.
        image.addListener(clickedListener);
    }

    public void setMo(boolean isMo) {
        image2.setVisible(isMo);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        return label.getText().toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;

    }

    /**
     * The overlay and the badge follow the flag together, so setLock(false) also hides a badge
     * that was shown because of a negative type.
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
            // A press grows the whole button to 1.2 over 0.3 s, and touchUp returns it to 1;
            // neither these steps nor clicked read isLock.
            MyGameButton.this.addAction(Actions.scaleTo(1.2f, 1.2f, 0.3f));
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y,
                            int pointer, int button) {
            MyGameButton.this.addAction(Actions.scaleTo(1f, 1f, 0.3f));

            super.touchUp(event, x, y, pointer, button);
        }

    }

    public abstract void precessClicked();
}
