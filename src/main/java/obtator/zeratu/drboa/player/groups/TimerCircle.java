/*
 * Countdown ring drawn by a ProgressCircle over a background image. Seat 0 uses the larger "time"
 * region and all other seats use "time_small". setSize keeps both children the group's size, and
 * the ring is rotated 145 degrees about the group.
 */
package obtator.zeratu.drboa.player.groups;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import obtator.zeratu.drboa.manager.ResourceManager;

public class TimerCircle extends Group {	
    ProgressCircle circle;
    Image img;
    public TimerCircle(int pos) {
        super();
        if(pos==0)
            circle = new ProgressCircle(ResourceManager.shared().atlasMain.findRegion("time"), new PolygonSpriteBatch());
        else
            circle = new ProgressCircle(ResourceManager.shared().atlasMain.findRegion("time_small"), new PolygonSpriteBatch());
        img = new Image(ResourceManager.shared().atlasMain.findRegion("thoigian_bg"));
        addActor(img);
        addActor(circle);
        // Called after both children exist, since the override resizes img and circle.
        setSize(img.getWidth(),img.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);
        circle.setRotation(145);
    }

    @Override
    public void setSize(float w, float h) {
    	super.setSize(w, h);
    	img.setSize(w, h);
        circle.setSize(w, h);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
    
    public void setPercentage(float p){
    	// Maps p linearly onto 19..309. For example, p = 0 gives 19, p = 180 gives 164 and p = 360
    	// gives 309.
    	circle.setPercentage(19+290*p/360);
    }
}
