/*
 * Shows a countdown ring for an XamStage turn. setActive starts it with a length in seconds, act
 * fills the ProgressCircle as elapsed time grows, and when time runs out it calls the stage's
 * hetGioBaoXam and stops. While inactive the elapsed time is kept at zero.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.player.groups.ProgressCircle;
import tet.choibai.vuikhoe.stagegame.casino.XamStage;

public class TimerXam extends Group {
    private boolean isActive;
    private int time;
    private int timeAll;
    private float dura = 0f;
    private Image image = new Image(ResourceManager.shared().atlasMain.findRegion("baoxam"));
    private ProgressCircle progress;
    private XamStage xamStage;

    public TimerXam(XamStage xamStage) {
        setSize(image.getWidth(), image.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        addActor(image);

        progress = new ProgressCircle(ResourceManager.shared().atlasMain.findRegion("timebaoxam"),new PolygonSpriteBatch());
        addActor(progress);
        // Centres the ring on the image and lifts it by 5 units.
        progress.setPosition(image.getWidth()/2f - progress.getWidth()/2f, image.getHeight()/2f - progress.getHeight()/2f +5f);
        this.xamStage = xamStage;
    }

    public int getTime() {
        return time;
    }

    /**
     * Resets elapsed time but does not start the timer, which only setActive does.
     */
    public void setTime(int time) {
        dura = 0f;
        this.time = time;
    }

    public int getTimeAll() {
        return timeAll;
    }

    public void setTimeAll(int timeAll) {
        this.timeAll = timeAll;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isActive) {
            dura += delta;
            if (dura < timeAll) {
                float percent;
                if (timeAll == 0)
                    percent = 1;
                else
                    percent = (dura * 100) / (float) timeAll;

                progress.setPercentage(percent);
            } else {
            	// The stage is told before deactivation, and as isActive then turns false this
            	// runs once per start.
            	xamStage.hetGioBaoXam();
                setDeActive();
            }
        } else {
            dura = 0;
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(int timeAll) {
        this.timeAll = timeAll;
        dura = 0f;
        isActive = true;
    }
    public void setDeActive() {
        progress.setPercentage(0);
        isActive = false;
    }
}
