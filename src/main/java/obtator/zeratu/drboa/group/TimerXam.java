/*
 * Shows a countdown ring over a fixed image and reports when it runs out. setActive sets the
 * duration and starts counting. act adds frame time and sets the ring to 100*elapsed/duration
 * percent. When elapsed reaches the duration it calls the stage's timeout handler once and
 * deactivates, clearing the ring. While inactive, elapsed time is held at zero. Example: duration
 * 10 after 2.5 seconds shows 25%.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.player.groups.ProgressCircle;
import obtator.zeratu.drboa.stagegame.casino.XamStage;

public class TimerXam extends Group {
	private float dura = 0;

	private Image image;
	private boolean isActive;
	private ProgressCircle progress;
	private int time;
	private int timeAll;
	private XamStage xamStage;

	public TimerXam(XamStage xamStage) {
		image = new Image(ResourceManager.shared().atlasMain.findRegion("baoxam"));
		setSize(image.getWidth(), image.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(image);

		progress = new ProgressCircle(ResourceManager.shared().atlasMain.findRegion("timebaoxam"), new PolygonSpriteBatch());
		addActor(progress);
		// Centres the ring on the image, raised by 5 units.
		progress.setPosition(image.getWidth() / 2 - progress.getWidth() / 2, image.getHeight() / 2 - progress.getHeight() / 2+5);

		this.xamStage = xamStage;

	}

	public int getTime() {
		return time;
	}

	/**
	 * Only stores the value and restarts elapsed time; act never reads time.
	 */
	public void setTime(int time) {
		this.dura = 0;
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
			// With timeAll 0 this test fails on the first active frame, so the timeout handler
			// fires at once.
			if (dura < timeAll) {
				float percent;
				if (timeAll == 0)
					percent = 1;
				else
					percent = (100 * dura / timeAll);
				progress.setPercentage(percent);
			} else {
				// The handler runs before deactivation, so during the call isActive is still true.
				xamStage.hetGioBaoXam();
				this.setDeActive();
			}
		} else {
			dura = 0;
		}
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(int time) {
		this.timeAll = time;
		this.dura = 0;
		isActive = true;
	}

	public void setDeActive() {
		progress.setPercentage(0);
		isActive = false;
	}
}
