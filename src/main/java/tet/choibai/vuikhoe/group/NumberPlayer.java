/*
 * Draws a capacity bar: a fixed background with a fill bar whose width is curent/max of the full
 * width, and a "curent/max" label across it. The fill region changes once curent reaches max.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.manager.ResourceManager;

public class NumberPlayer extends Group {
	
	protected Image nine = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("chonphong_ds_bar_bg"),10,10,0,0));
	protected Image nine2;
	private Label numPlayer;
	public NumberPlayer(int curent, int max) {
		if(curent<max)
			nine2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("chonphong_ds_bar_bg1"),10,10,0,0));
		else
			nine2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("chonphong_ds_bar_bg2"),10,10,0,0));
		addActor(nine);
		addActor(nine2);
		
		// The fill's natural width sets the full width of both bars.
		float w = nine2.getWidth();
		nine.setWidth(w);
		nine2.setWidth(w);
		// Both bars and the label are centred vertically on the group's y of zero.
		nine2.setPosition(0,-nine2.getHeight()/2f);
		nine.setPosition(0,-nine.getHeight()/2f);
		// With w 200, curent 3 and max 6, the fill is 100 wide.
		float _w = (curent*w)/max;
		nine2.setWidth(_w);
		// Hidden at zero so a zero-width nine-patch is not drawn.
		if(curent==0)	nine2.setVisible(false);
		
		numPlayer = new Label(curent+"/"+max, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		numPlayer.setFontScale(0.9f);
		numPlayer.setWidth(nine.getWidth());
		numPlayer.setAlignment(Align.center);
		numPlayer.setPosition(nine.getX(),-numPlayer.getHeight()/2f);
		addActor(numPlayer);
		setTouchable(Touchable.disabled);
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

}
