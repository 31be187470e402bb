/*
 * Notification banner that slides down from the top edge, shows a message for five seconds and
 * slides back up. A tap on it sends it up early. showToast re-adds the actor to the main screen's
 * dialog stage, resizes the background to the wrapped text and restarts the animation. Each slide
 * takes half a second.
 */
package obtator.zeratu.drboa.player.groups;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.manager.ResourceManager;

public class Toast extends Group {
	MainGame mainGame;
	Image bkg;
	Label lb_thongbao;

	public Toast(final MainGame mainGame) {
		this.mainGame = mainGame;
		// Nine-patch with 20 px borders, so it can stretch to whatever height showToast sets.
		bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("toastbkg"), 20, 20, 20, 20));
		lb_thongbao = new Label("Pham Minh Khoa", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_thongbao.setPosition(10, 0);
		lb_thongbao.setSize(bkg.getWidth() - 20, bkg.getHeight());
		lb_thongbao.setAlignment(Align.center);
		lb_thongbao.setWrap(true);
		lb_thongbao.setFontScale(0.9f);
		
		this.setSize(bkg.getWidth(), bkg.getHeight());
		// Centres the banner horizontally. showToast keeps this x and only moves y.
		this.setPosition(MainGame._WIDGTH / 2 - getWidth() / 2, MainGame._HEIGHT / 2 - getHeight() / 2);
		addActor(bkg);
		addActor(lb_thongbao);
		setVisible(false);
		addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Slides off the top over 0.5 s, then hides. Calling super keeps ClickListener's
				// own press tracking.
				addAction(sequence(moveTo(getX(), MainGame._HEIGHT, .5f), run(new Runnable() {

					@Override
					public void run() {
						setVisible(false);
					}
				})));
				return super.touchDown(event, x, y, pointer, button);
			}

		});
	}
	
	public void showToast(String mess){
		// Detaches it from its current parent first, then adds it last to stageDialog so it draws
		// above that stage's other actors.
		remove();
		mainGame.mainScreen.stageDialog.addActor(this);
		lb_thongbao.setText(mess);
		setVisible(true);
		clearActions();
		// Height is the wrapped text's preferred height plus 30 px of padding. The label and group
		// are resized to match.
		bkg.setHeight(lb_thongbao.getPrefHeight() + 30);
		lb_thongbao.setSize(bkg.getWidth() - 20, bkg.getHeight());
		setSize(bkg.getWidth(), bkg.getHeight());
		// Starts just above the screen, then settles with its top 1 px below the edge. In all: a
		// 0.5 s slide in, a 5 s hold, a 0.5 s slide out, then it hides.
		setPosition(getX(), MainGame._HEIGHT);
		addAction(sequence(moveTo(getX(), MainGame._HEIGHT - bkg.getHeight() - 1, .5f), delay(5), moveTo(getX(), MainGame._HEIGHT, .5f), run(new Runnable() {

			@Override
			public void run() {
				setVisible(false);
			}
		})));
	}
}
