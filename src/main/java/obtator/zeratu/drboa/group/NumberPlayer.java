/*
 * Draws a player-count bar for a room. A background nine-patch is overlaid with a fill nine-patch
 * whose width is the background width scaled by cur/max. The fill uses a different region once cur
 * reaches max, and it is hidden when cur is 0. A centred "cur/max" label sits on top. All parts
 * are centred vertically on the group's y of 0.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.manager.ResourceManager;

public class NumberPlayer  extends Group {
	protected Image nine=new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("chonphong_ds_bar_bg"),10,10,0,0));
	protected Image nine2;
	private Label numPlayer;
	public NumberPlayer(int cur,int max) {
		if (cur<max) {
			nine2=new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("chonphong_ds_bar_bg1"),10,10,0,0));
		}else nine2=new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("chonphong_ds_bar_bg2"),10,10,0,0));
		
		addActor(nine);
		addActor(nine2);
		// The fill image's natural width sets the full width for both bars, so background and fill
		// start equal.
		float w=nine2.getWidth();
		nine.setWidth(w);	
		nine2.setWidth(w);
		
		nine2.setPosition(0,-nine2.getHeight()/2);
		nine.setPosition(0,-nine.getHeight()/2);
		
		// fill bar proportional to the number of players
		w=w*cur/max;
		// Example: full width 200 with cur 3 and max 4 gives a fill width of 150.
		nine2.setWidth(w);
		if (cur==0) {
			nine2.setVisible(false);
		}
			
		numPlayer = new Label(cur+"/"+max, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		numPlayer.setFontScale(.9f);
		numPlayer.setWidth(nine.getWidth());
		numPlayer.setAlignment(Align.center);
		// The label spans the background bar and is centred on the same horizontal line as the
		// bars.
		numPlayer.setPosition(nine.getX(), -numPlayer.getHeight()/2);
		addActor(numPlayer);
		setTouchable(Touchable.disabled);
		
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
	}

}
