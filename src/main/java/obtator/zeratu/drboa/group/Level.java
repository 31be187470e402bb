/*
 * Shows a "VIP POINT" label with five star sprites. A leading run of the stars uses the "starblue"
 * region and the rest use "star". setInfo picks how many are blue from the level and updates the
 * text. draw places and paints the stars every frame, after the group's children.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import obtator.zeratu.drboa.manager.ResourceManager;

public class Level extends Group {
	private TextureRegion star;
	private Sprite[] sprite_star;
	private Label lb_level;

	public Level() {
		star = ResourceManager.shared().atlasMain.findRegion("star");
		sprite_star = new Sprite[5];
		int i;
		for (i = 0; i < sprite_star.length; i++) {
			sprite_star[i] = new Sprite(star);
		}
		// Until setInfo is called, the first three stars start blue.
		for (i = 0; i < 3; i++) {
			sprite_star[i].setRegion(ResourceManager.shared().atlasMain.findRegion("starblue"));
		}

		lb_level = new Label("VIP POINT: 12",
				new LabelStyle(ResourceManager.shared().font, new Color(0, 255, 255, 1)));
		lb_level.setWidth(5 * star.getRegionWidth());
		lb_level.setPosition(0, star.getRegionHeight() / 2 - 5);
		addActor(lb_level);

		setTouchable(Touchable.disabled);
	}

	public void setInfo(int level, int star) {
		int i;
		// Level maps to a blue-star count: below 5 gives 1, below 10 gives 2, below 20 gives 3,
		// below 30 gives 4, and anything else gives 5. For example, level 12 gives 3, and any
		// level, even a negative one, shows at least one blue star.
		if (level < 5) {
			i = 1;
		} else if (level < 10) {
			i = 2;
		} else if (level < 20) {
			i = 3;
		} else if (level < 30) {
			i = 4;
		} else {
			i = 5;
		}

		// Every star is reset to plain first, so a lower level clears stars that were blue before.
		for (int i1 = 0; i1 < sprite_star.length; i1++) {
			sprite_star[i1].setRegion(ResourceManager.shared().atlasMain.findRegion("star"));
		}
		for (int i1 = 0; i1 < i; i1++) {
			sprite_star[i1].setRegion(ResourceManager.shared().atlasMain.findRegion("starblue"));
		}

		lb_level.setText("VIP POINT: " + level);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		for (int i = 0; i < sprite_star.length; i++) {
			// Stars sit side by side starting at the group's x, each centred vertically on the
			// group's y.
			sprite_star[i].setPosition(getX() + i * sprite_star[i].getWidth(), getY() - sprite_star[i].getHeight() / 2);
			sprite_star[i].draw(batch, parentAlpha);
		}
	}
}
