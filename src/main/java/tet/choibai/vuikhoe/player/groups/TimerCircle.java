/*
 * Countdown ring: a background image with a ProgressCircle drawn over it, both sized to the group.
 * Seat 0 uses the larger "time" region, and every other seat uses "time_small".
 */
package tet.choibai.vuikhoe.player.groups;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import tet.choibai.vuikhoe.manager.ResourceManager;

public class TimerCircle extends Group {
    ProgressCircle circle;
    Image img;

    public TimerCircle(int pos) {
        if (pos == 0)
            circle = new ProgressCircle(ResourceManager.shared().atlasMain.findRegion("time"), new PolygonSpriteBatch());
        else
            circle = new ProgressCircle(ResourceManager.shared().atlasMain.findRegion("time_small"), new PolygonSpriteBatch());
        img = new Image(ResourceManager.shared().atlasMain.findRegion("thoigian_bg"));
        addActor(img);addActor(circle);
        setSize(img.getWidth(), img.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        // The ring is turned 145 degrees, so its fill begins from that angle rather than from
        // zero.
        circle.setRotation(145);
    }

    @Override
    public void setSize(float width, float height) {
        // Both children follow the group's size, so resizing the timer keeps the ring over its
        // background.
        super.setSize(width, height);
        img.setSize(width, height);
        circle.setSize(width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public void setPercentage(float p) {
        // Maps the input linearly onto 19 to 309: 0 gives 19, 180 gives 164 and 360 gives 309.
        circle.setPercentage(19 + 290 * p / 360);
    }

}
