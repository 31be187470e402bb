/*
 * Speech bubble that shows either a short text message or an animated emoticon, pops in, stays
 * three seconds and shrinks away. setText decides which to show. Content that contains "emo" and
 * names a region in the main atlas shows only the emoticon, with a pulse, swing or bob chosen by
 * name. Any other content shows the background and label with the text cut to 30 characters.
 * Touches are disabled on the group, so it takes no input hits.
 */
package obtator.zeratu.drboa.player.groups;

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

import obtator.zeratu.drboa.manager.ResourceManager;

public class Chat extends Group {

	/**
	 * The background's size fixes the group's size and the label's area.
	 */
	Image bkg = new Image(ResourceManager.shared().skinMain.getDrawable("chat_bkg"));
	private Label lblContent;
	private Image img_emo;
	public Chat() {
		this.setWidth(bkg.getWidth());
		bkg.setOriginX(bkg.getWidth() / 2);
		this.setHeight(bkg.getHeight());
		bkg.setOriginY(bkg.getHeight() / 2);
		addActor(bkg);

		img_emo = new Image(ResourceManager.shared().skinMain.getDrawable("emo1"));
		addActor(img_emo);
		// Bottom-centre origin makes the pulse and swing animations grow and pivot from the
		// emoticon's base.
		img_emo.setOrigin(Align.center | Align.bottom);
		img_emo.setX(25);
		// 1:emo1
		// 2:emo5
		// 3:emo8
		// 4:emo10
		// 5:emo11
		// 6:emo17
		// 7:emo18
		// 8:emo20
		// 9:emo26
		// 10:emo30
		// le
		// 1:emo2
		// 2:emo9
		// 3:emo13
		// 4:emo14
		// 5:emo16
		// 6:emo19
		// 7:emo22
		// 8:emo24
		// 9:emo25
		// 10:emo29

		this.setOriginX(this.getWidth() / 2);
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		lblContent = new Label("noi dung chat", style);
		lblContent.setPosition(5, 10);
		// The label fills the bubble less 10 px in each direction. Wrapping keeps longer lines
		// inside it.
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
		// Resets scale, y and rotation because clearing a forever action mid-cycle leaves the
		// emoticon at whatever pose it had reached.
		img_emo.clearActions();
		img_emo.setScale(1);
		img_emo.setY(0);
		img_emo.setRotation(0);

		// Text containing "emo" that names an atlas region is shown as an emoticon, not as text.
		if (content.contains("emo") && ResourceManager.shared().atlasMain.findRegion(content) != null) {
			try {
				img_emo.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(content)));

				// Matching uses contains, so it works on substrings. For example "emo12" is not
				// listed but contains "emo1", so it pulses. "emo22" contains "emo2", so it swings.
				if (content.contains("emo1") || content.contains("emo5") || content.contains("emo8") || content.contains("emo10") || content.contains("emo11") || content.contains("emo17") || content.contains("emo18") || content.contains("emo20") || content.contains("emo26") || content.contains("emo30")) {
					img_emo.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f))));
				} else if (content.contains("emo2") || content.contains("emo9") || content.contains("emo13") || content.contains("emo14") || content.contains("emo16") || content.contains("emo19") || content.contains("emo22") || content.contains("emo24") || content.contains("emo25") || content.contains("emo29")) {
					img_emo.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(20f, 0.5f), Actions.rotateTo(-20f, 0.5f))));
				} else {
					// Names matching neither list bob between y 15 and -15, each leg taking 0.5 s.
					img_emo.addAction(Actions.forever(Actions.sequence(Actions.moveTo(img_emo.getX(), 15f, 0.5f), Actions.moveTo(img_emo.getX(), -15f, 0.5f))));
				}
			} catch (Exception e) {
				// On any exception, falls back to region "emo1" with the swing animation.
				img_emo.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(20f, 0.5f), Actions.rotateTo(-20f, 0.5f))));
				img_emo.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("emo1")));
			}

			img_emo.setVisible(true);
			lblContent.setVisible(false);
			bkg.setVisible(false);
		} else {
			lblContent.setVisible(true);
			bkg.setVisible(true);
			img_emo.setVisible(false);
			// Longer text keeps its first 30 characters plus "..". A 35-character message shows 32
			// characters.
			if (content.length() > 30)
				lblContent.setText(content.substring(0, 30) + "..");
			else
				lblContent.setText(content);
		}
		setVisible(true);
		// Clearing restarts the timing when a new message arrives mid-display. The bubble snaps to
		// 0.1 scale, grows to full size in 0.2 s, holds for 3 s and shrinks in 0.2 s. The final
		// Action hides it and returns true, so it finishes after one act.
		clearActions();
		addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.scaleTo(1, 1, 0.2f), Actions.delay(3), Actions.scaleTo(0.1f, 0.1f, 0.2f), new Action() {
			@Override
			public boolean act(float delta) {
				setVisible(false);
				return true;
			}
		}));
	}
}
