/*
 * Speech bubble over a player: setText shows either a text message on a background or, when the
 * text names an emoji region, an animated emoji on its own. Each call resets the emoji's
 * transform, picks the mode, then plays a pop-in, a three-second hold and a pop-out that ends by
 * hiding the group. The group ignores touches, so it never blocks input to the actors below it.
 */
package tet.choibai.vuikhoe.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.manager.ResourceManager;

public class Chat extends Group {
    Image bkg = new Image(ResourceManager.shared().skinMain.getDrawable("chat_bkg"));
    private Image img_emo;
    private Label lblContent;

    public Chat() {
        setWidth(bkg.getWidth());
        bkg.setOriginX(bkg.getWidth() / 2);
        setHeight(bkg.getHeight());
        bkg.setOriginY(bkg.getHeight() / 2);
        addActor(bkg);

        img_emo = new Image(ResourceManager.shared().skinMain.getDrawable("emo1"));
        addActor(img_emo);
        // Emoji scale and rotate about their bottom centre.
        img_emo.setOrigin(Align.bottom | Align.center);
        img_emo.setX(25);

        // The pop-in and pop-out scaling in setText uses this origin, so the bubble grows from its
        // horizontal middle.
        setOriginX(getWidth() / 2);

        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        lblContent = new Label("noi dung chat", style);
        lblContent.setPosition(5, 10);
        // The label fills the bubble inside a five-pixel inset and wraps longer text.
        lblContent.setSize(bkg.getWidth() - 10, bkg.getHeight() - 10);
        lblContent.setWrap(true);
        lblContent.setFontScale(0.8f);
        lblContent.setAlignment(Align.center);
        addActor(lblContent);

        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public void setText(String content) {
        // Stops the loop the previous emoji left running, so the next animation starts from scale
        // 1, rotation 0 and y 0.
        img_emo.clearActions();
        img_emo.setScale(1);
        img_emo.setY(0);
        img_emo.setRotation(0);

        // Text containing "emo" that names an atlas region is shown as that emoji.
        if (content.contains("emo") && ResourceManager.shared().atlasMain.findRegion(content) != null) {
            try {

                img_emo.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(content)));
                // Names are matched with contains in this order, and the first list that matches
                // wins: that group pulses in scale, the second swings between 20 and -20 degrees,
                // and all others bob between y 15 and -15.
                if (content.contains("emo1")
                        || content.contains("emo5") || content.contains("emo8")
                        || content.contains("emo10")
                        || content.contains("emo11") || content.contains("emo17")
                        || content.contains("emo18") || content.contains("emo20")
                        || content.contains("emo26") || content.contains("emo30"))
                    img_emo.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
                else if (content.contains("emo2")
                        || content.contains("emo9") || content.contains("emo13")
                        || content.contains("emo14")
                        || content.contains("emo16") || content.contains("emo19")
                        || content.contains("emo22") || content.contains("emo24")
                        || content.contains("emo25") || content.contains("emo29"))
                    img_emo.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(20, 0.5f), Actions.rotateTo(-20, 0.5f))));
                else
                    img_emo.addAction(Actions.forever(Actions.sequence(
                            Actions.moveTo(img_emo.getX(), 15, 0.5f), Actions.moveTo(img_emo.getX(), -15, 0.5f))));

            } catch (Exception e) {
                // If setting up the emoji throws, it falls back to the emo1 region with the
                // swinging loop.
                img_emo.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(20, 0.5f), Actions.rotateTo(-20, 0.5f))));
                img_emo.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("emo1")));
            }

            img_emo.setVisible(true);
            lblContent.setVisible(false);
            // An emoji shows without the bubble background or the text.
            bkg.setVisible(false);


        } else {
            lblContent.setVisible(true);
            bkg.setVisible(true);
            img_emo.setVisible(false);
            // Messages over 30 characters are cut: a 35-character message shows its first 30
            // characters followed by two dots.
            if (content.length() > 30) {
                lblContent.setText(content.substring(0, 30) + "..");
            } else lblContent.setText(content);

        }
        setVisible(true);
        // Clearing first restarts the sequence, so a new message arriving mid-display gets a full
        // three seconds.
        clearActions();
        // Jumps to 10% scale, grows to full size over 0.2 s, holds 3 s, shrinks back over 0.2 s,
        // then the custom action hides the group and returns true so that it finishes at once.
        addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f)
                , Actions.scaleTo(1, 1, 0.2f), Actions.delay(3), Actions.scaleTo(0.1f, 0.1f, 0.2f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        setVisible(false);
                        return true;
                    }
                }));
    }
}
