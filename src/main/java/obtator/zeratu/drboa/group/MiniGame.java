/*
 * Floating, draggable menu button that opens into four mini-game buttons and a background.
 * show3Button animates the four groups out to positions above, left, below and right of the
 * button, or back to scale zero at the centre. A DragListener moves the group while keeping it 50
 * pixels inside the screen, and a drag suppresses the toggle click. Each frame, act drives two
 * auto-play timers that fire every 4 seconds. It also shows the spin count badge and the countdown
 * started by onWait.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.TimeUtil;

public class MiniGame extends Group {
	/**
	 * Seconds accumulated toward the next automatic mini-poker round and slot round.
	 */
	float timeQuay, timeQuaySlot;
	/**
	 * timeWait is a duration in milliseconds, counted from the clock time stored in
	 * timeReceiveWait.
	 */
	int timeWait;
	long timeReceiveWait;
	private Image bkgMinigame;
	private MyButton buttonMiniGame;
	Label lblTimeTX;
	Label lblNumMess;
	public Group gr_quaySo, gr_taiXiu, gr_miniPoker, gr_trungPhucSinh;
	private MainGame mainGame;
	public boolean isShow;

	public MiniGame(MainGame mainGame) {
		this.mainGame = mainGame;

		timeQuay = timeQuaySlot = 0;
		isDrag = false;
		bkgMinigame = new Image(ResourceManager.shared().atlasMain.findRegion("popup_minigame2"));
		bkgMinigame.setTouchable(Touchable.disabled);
		bkgMinigame.setOrigin(Align.center);
		addActor(bkgMinigame);
		// A click only toggles the menu if the press was not a drag.
		buttonMiniGame = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_minigame1")) {
			@Override
			public void precessClicked() {
				if (!isDrag)
					show3Button(!isShow);
			}
		};

		// Both the button and the background are centred on the group's origin, which is the point
		// the drag and rePos position.
		buttonMiniGame.setPosition(-buttonMiniGame.getWidth() / 2, -buttonMiniGame.getHeight() / 2);
		bkgMinigame.setPosition(-bkgMinigame.getWidth() / 2, -bkgMinigame.getHeight() / 2);
		Image img = new Image(ResourceManager.shared().atlasMain.findRegion("btn_minigame_xoay"));
		img.setOrigin(Align.center);
		img.setTouchable(Touchable.disabled);
		img.setPosition(-img.getWidth() / 2, -img.getHeight() / 2);
		// The overlay spins one full turn per second. The instant rotateTo(0) resets the angle so
		// each loop starts from zero.
		img.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(360, 1), Actions.rotateTo(0))));

		isShow = false;
		initGR();
		addActor(buttonMiniGame);
		addActor(img);
		setSize(img.getWidth(), img.getHeight());
		setOrigin(Align.center);
		// Only children take touches. The drag listener on the group still receives events that
		// bubble up from those children.
		setTouchable(Touchable.childrenOnly);
		addListener(new DragListener() {
			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				super.drag(event, x, y, pointer);
				float xs = event.getStageX(), ys = event.getStageY();
				// Stage coordinates are clamped to a 50-pixel margin. For example, dragging to
				// stage x 20 places the group at x 50.
				if (event.getStageX() < 50)
					xs = 50;
				if (event.getStageX() > MainGame._WIDGTH - 50)
					xs = MainGame._WIDGTH - 50;
				if (event.getStageY() < 50)
					ys = 50;
				if (event.getStageY() > MainGame._HEIGHT - 50)
					ys = MainGame._HEIGHT - 50;
				setPosition(xs, ys);
				isDrag = true;
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Clearing the flag on each press lets a fresh tap count as a click again.
				isDrag = false;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isDrag = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	private boolean isDrag;

	/**
	 * Opening first clamps the position with rePos. Both branches clear running actions so
	 * repeated toggles never stack conflicting animations. On opening, durations stagger from 0.2
	 * to 0.5 seconds so the buttons fan out one after another. Closing returns each group to the
	 * start rotation set in initGR.
	 */
	public void show3Button(boolean b) {
		if (b) {
			rePos();
			bkgMinigame.clearActions();
			gr_quaySo.clearActions();
			gr_taiXiu.clearActions();
			gr_miniPoker.clearActions();
			gr_trungPhucSinh.clearActions();
			bkgMinigame.addAction(Actions.parallel(Actions.scaleTo(1, 1, .2f), Actions.alpha(1, 0.2f)));
			gr_quaySo.addAction(Actions.parallel(Actions.scaleTo(1, 1, .2f),
					Actions.moveTo(0, buttonMiniGame.getHeight() / 2 + 40, 0.2f), Actions.rotateTo(0, 0.2f)));
			gr_taiXiu.addAction(Actions.parallel(Actions.scaleTo(1, 1, .3f), Actions.moveTo(-85, 0, 0.3f),
					Actions.rotateTo(0, 0.3f)));
			gr_trungPhucSinh.addAction(Actions.parallel(Actions.scaleTo(1, 1, .4f),
					Actions.moveTo(0, -buttonMiniGame.getHeight() / 2 - gr_trungPhucSinh.getHeight() / 2, 0.4f),
					Actions.rotateTo(0, 0.4f)));
			gr_miniPoker.addAction(Actions.parallel(Actions.scaleTo(1, 1, .5f), Actions.moveTo(85, 0, 0.5f),
					Actions.rotateTo(0, 0.5f)));

		} else {
			gr_quaySo.clearActions();
			gr_taiXiu.clearActions();
			gr_miniPoker.clearActions();
			gr_trungPhucSinh.clearActions();
			bkgMinigame.clearActions();
			bkgMinigame.addAction(Actions.parallel(Actions.scaleTo(0, 0, .2f), Actions.alpha(0, 0.2f)));
			gr_quaySo.addAction(
					Actions.parallel(Actions.scaleTo(0, 0, .2f), Actions.moveTo(0, 0, 0.2f), Actions.rotateTo(0, 0.2f)));
			gr_taiXiu.addAction(Actions.parallel(Actions.scaleTo(0, 0, .2f), Actions.moveTo(0, 0, 0.2f),
					Actions.rotateTo(-90, 0.2f)));
			gr_trungPhucSinh.addAction(Actions.parallel(Actions.scaleTo(0, 0, .2f), Actions.moveTo(0, 0, 0.2f),
					Actions.rotateTo(180, 0.2f)));
			gr_miniPoker.addAction(Actions.parallel(Actions.scaleTo(0, 0, .2f), Actions.moveTo(0, 0, 0.2f),
					Actions.rotateTo(90, 0.2f)));
		}
		isShow = b;
	}

	/**
	 * Each mini-game button is centred on its group's origin, so scaling and rotating a group
	 * pivots around the menu centre. All groups start at scale zero, with rotations of 0, -90, 90
	 * and 180, and the background starts invisible, so the menu begins closed.
	 */
	private void initGR() {
		// init group quay so
		gr_quaySo = new Group();
		MyButton button = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_quayso")) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogQuayso.onShow();
			}
		};
		gr_quaySo.addActor(button);
		gr_quaySo.setSize(button.getWidth(), button.getHeight());
		button.setPosition(-button.getWidth() / 2, -button.getHeight() / 2);
		addActor(gr_quaySo);

		LabelStyle style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
		style.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_num"));
		lblNumMess = new Label("1", style);
		lblNumMess.setTouchable(Touchable.disabled);
		lblNumMess.setFontScale(0.8f);
		lblNumMess.setColor(Color.WHITE);
		// The badge takes the size of the bkg_num region, so the count is centred on its
		// background.
		lblNumMess.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(),
				ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
		lblNumMess.setAlignment(Align.center);
		gr_quaySo.addActor(lblNumMess);

		// init group tai xiu
		gr_taiXiu = new Group();
		MyButton button1 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_taixiu")) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogTaiXiu.onShow();
			}
		};
		gr_taiXiu.addActor(button1);
		gr_taiXiu.setSize(button1.getWidth(), button1.getHeight());
		button1.setPosition(-button1.getWidth() / 2, -button1.getHeight() / 2);
		addActor(gr_taiXiu);

		LabelStyle style1 = new LabelStyle(ResourceManager.shared().font, Color.YELLOW);
		lblTimeTX = new Label("1", style1);
		lblTimeTX.setTouchable(Touchable.disabled);
		lblTimeTX.setFontScale(0.6f);
		lblTimeTX.setColor(Color.WHITE);
		lblTimeTX.setWidth(button1.getWidth());
		lblTimeTX.setAlignment(Align.center);
		lblTimeTX.setPosition(button1.getX(), button1.getHeight() / 2 - 10);
		gr_taiXiu.addActor(lblTimeTX);

		// init group mini poker
		gr_miniPoker = new Group();
		MyButton button2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_minipoker")) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogMinipoker.onShow();
			}
		};
		gr_miniPoker.addActor(button2);
		gr_miniPoker.setSize(button2.getWidth(), button2.getHeight());
		button2.setPosition(-button2.getWidth() / 2, -button2.getHeight() / 2);
		addActor(gr_miniPoker);

		// init group trung phuc sinh
		gr_trungPhucSinh = new Group();
		MyButton button3 = new MyButton(ResourceManager.shared().atlasMain.findRegion("trungphucsinh")) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogSlot.onShow();
			}
		};
		gr_trungPhucSinh.addActor(button3);
		gr_trungPhucSinh.setSize(button3.getWidth(), button3.getHeight());
		button3.setPosition(-button3.getWidth() / 2, -button3.getHeight() / 2);
		addActor(gr_trungPhucSinh);

		gr_quaySo.setScale(0);
		gr_taiXiu.setScale(0);
		gr_miniPoker.setScale(0);
		gr_trungPhucSinh.setScale(0);
		gr_quaySo.setRotation(0);
		gr_taiXiu.setRotation(-90);
		gr_miniPoker.setRotation(90);
		gr_trungPhucSinh.setRotation(180);
		bkgMinigame.setScale(0);
		bkgMinigame.setColor(1, 1, 1, 0);
	}

	/**
	 * Clamps the open position so the whole background fits on screen, using half its width as the
	 * radius. With a 300-wide background and x at 100, the group moves to x 150 over 0.3 seconds.
	 */
	private void rePos() {
		float _R = bkgMinigame.getWidth(), _x = getX(), _y = getY();
		if (getX() < _R / 2)
			_x = _R / 2;
		if (getX() > MainGame._WIDGTH - _R / 2)
			_x = MainGame._WIDGTH - _R / 2;
		if (getY() < _R / 2)
			_y = _R / 2;
		if (getY() > MainGame._HEIGHT - _R / 2)
			_y = MainGame._HEIGHT - _R / 2;

		addAction(Actions.moveTo(_x, _y, 0.3f));
	}

	/**
	 * Restarts the countdown from now. act turns the remaining time into whole seconds for
	 * lblTimeTX.
	 */
	public void onWait(int timeWait) {
		lblTimeTX.setVisible(true);
		this.timeWait = timeWait;
		timeReceiveWait = System.currentTimeMillis();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Auto-play timers and the spin badge update only while the menu is visible. The countdown
		// below runs regardless.
		if (isVisible()) {
			if (mainGame.mainScreen.dialogSlot.isAuTo()) {
				timeQuaySlot += delta;
				if (timeQuaySlot > 4) {
					// The counter resets to zero rather than subtracting 4, so any leftover time
					// past the threshold is dropped.
					timeQuaySlot = 0;
					mainGame.mainScreen.dialogSlot.startSlot();
				}
			}
			if (mainGame.mainScreen.dialogMinipoker.isAuTo()) {
				timeQuay += delta;
				if (timeQuay > 4) {
					timeQuay = 0;
					SendData.startMiniPoker(mainGame.mainScreen.dialogMinipoker.typeBet());
				}
			}
			// The badge shows soLuotQuay only when it is positive, and is hidden otherwise.
			if (BaseInfo.gI().mainInfo.soLuotQuay > 0) {
				lblNumMess.setText("" + BaseInfo.gI().mainInfo.soLuotQuay);
				lblNumMess.setVisible(true);
			} else {
				lblNumMess.setText("");
				lblNumMess.setVisible(false);
			}
		}
		// Remaining milliseconds are divided by 1000 in long arithmetic. For example, timeWait
		// 30000 with 5500 ms elapsed gives 24. An expired wait clamps to 0 and hides the label.
		long time = (timeWait - (System.currentTimeMillis() - timeReceiveWait)) / 1000;
		if (time <= 0)
			time = 0;
		if (time > 0) {
			lblTimeTX.setText(TimeUtil.formatTime((int) time));
			lblTimeTX.setVisible(true);
		} else {
			lblTimeTX.setText("");
			lblTimeTX.setVisible(false);
		}
	}

}
