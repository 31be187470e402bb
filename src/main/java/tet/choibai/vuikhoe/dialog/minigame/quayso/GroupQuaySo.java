/*
 * Builds and animates a twelve-slot prize wheel: initGroup lays out the wheel, the remaining-spins
 * banner, a flashing light, the arrow and the buttons, and spine turns the wheel to a given slot
 * over nine seconds. The isSpine flag is set by spine and cleared when the rotation finishes.
 * While it is set, the spin button shows a toast instead of sending another start request. Each
 * frame, act refreshes the remaining-spin label from the shared player info. During a spin it also
 * ticks the arrow as the wheel passes 12-degree steps, using the counters c and c2 that spine
 * resets.
 */
package tet.choibai.vuikhoe.dialog.minigame.quayso;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.HttpImageNew;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupQuaySo extends BaseGroup {

	private Group group_Circle;

	private Image img_arrow;

	Image bkg_Circle;

	private Label lb_eff;

	private Label lb_luotQuayFree;

	/**
	 * True from the call to spine until the wheel's rotate action completes; read by the spin
	 * button and by act.
	 */
	private boolean isSpine = false;

	public GroupQuaySo(final MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);
	}

	@Override
	public void initGroup() {

		group_Circle = new Group();
		bkg_Circle = new Image(ResourceManager.shared().atlasMain.findRegion("quayso_vongquay"));
		group_Circle.addActor(bkg_Circle);
		group_Circle.setSize(bkg_Circle.getWidth(), bkg_Circle.getHeight());
		// A centre origin makes the wheel rotate about its middle rather than its lower-left
		// corner.
		group_Circle.setOrigin(Align.center);

		setSize(bkg_Circle.getWidth(), bkg_Circle.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);


		group_Circle.setPosition(getWidth() / 2 - group_Circle.getWidth() / 2, 30);

		Image bkg_soluotquay = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		bkg_soluotquay.setPosition(getWidth() / 2 - bkg_soluotquay.getWidth() / 2, -30);
		addActor(bkg_soluotquay);

		Label label = new Label("LƯỢT: ", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		label.setPosition(bkg_soluotquay.getX() + bkg_soluotquay.getWidth() / 2 - label.getWidth() - 5, bkg_soluotquay.getY() + 15);
		addActor(label);


		lb_luotQuayFree = new Label("10", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		lb_luotQuayFree.setPosition(bkg_soluotquay.getX() + bkg_soluotquay.getWidth() / 2 + 5, label.getY() - 5);
		lb_luotQuayFree.setFontScale(0.8f);
		addActor(lb_luotQuayFree);

		addActor(group_Circle);
		initVongQuay();

		final Image img_light = new Image(ResourceManager.shared().atlasMain.findRegion("quayso_light1"));
		img_light.setPosition(group_Circle.getX() + group_Circle.getWidth() / 2 - img_light.getWidth() / 2, group_Circle.getY() + group_Circle.getHeight() / 2 - img_light.getHeight() / 2);
		addActor(img_light);
		// Swaps between two light frames every 0.2 s, forever.
		img_light.addAction(forever(sequence(run(new Runnable() {
			@Override
			public void run() {
				img_light.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("quayso_light1")));
			}
		}), delay(0.2f), run(new Runnable() {
			@Override
			public void run() {
				img_light.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("quayso_light2")));
			}
		}), delay(0.2f))));

		img_arrow = new Image(ResourceManager.shared().atlasMain.findRegion("arrow"));

		MyButton buttonQuay = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_quay")) {
			@Override
			public void precessClicked() {
				if (!isSpine) {
					// Only sends the start request; the wheel moves later, when spine is called
					// with a result.
					SendData.startQuaySo();
				} else {
					mainGame.mainScreen.toast.showToast("Xin chờ quay xong!");
				}
			}
		};
		buttonQuay.setPosition(group_Circle.getX() + group_Circle.getWidth() / 2 - buttonQuay.getWidth() / 2, group_Circle.getY() + group_Circle.getHeight() / 2 - buttonQuay.getHeight() / 2);
		img_arrow.setPosition(buttonQuay.getX() + buttonQuay.getWidth() / 2 - img_arrow.getWidth() / 2, buttonQuay.getY() + buttonQuay.getHeight() - 25);
		addActor(img_arrow);
		addActor(buttonQuay);

		MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info_qs")) {
			@Override
			public void precessClicked() {
			}

		};


		btnInfo.setPosition(group_Circle.getX() + group_Circle.getWidth() - btnInfo.getWidth() / 2 + 50, getHeight() - btnInfo.getHeight() * 3 +30);

		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - 30, getHeight() - btnCancel.getHeight() - 5);
		addActor(btnCancel);


		lb_eff = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		lb_eff.setWidth(getWidth());
		lb_eff.setAlignment(Align.center);
		addActor(lb_eff);
		lb_eff.setVisible(false);

		// Pivots at the bottom centre, so the tilts from act rock the arrow about its base.
		img_arrow.setOrigin(Align.center | Align.bottom);
	}

	public void spine(final byte rs, final byte type, final int value, String name) {
		isSpine = true;
		// The local count drops at once; act shows the new value on the next frame.
		BaseInfo.gI().mainInfo.soLuotQuay--;
		group_Circle.clearActions();
		// Reducing the rotation to within one turn keeps the target below several full turns
		// ahead; for example 1500° becomes 60°.
		group_Circle.setRotation(group_Circle.getRotation() % 360);
		// the wheel has 12 slots: spin several full turns and stop on the result slot
		RotateToAction ac = rotateTo((5 * 360 - 15) - ((12 - 1) - rs) * 360 / 12, 9);
		// Smootherstep curve 6a^5 - 15a^4 + 10a^3 has zero slope at both ends, so the wheel speeds
		// up and slows down smoothly; the clamp keeps progress within 0..1.
		Interpolation in = new Interpolation() {
			@Override
			public float apply(float a) {
				float rs = a * a * a * (a * (a * 6 - 15) + 10);
				rs = MathUtils.clamp(rs, 0, 1);
				return rs;
			}
		};

		ac.setInterpolation(in);
		group_Circle.addAction(sequence(ac, run(new Runnable() {
			@Override
			public void run() {
				// Drops any pending tilts queued by act and settles the arrow upright.
				img_arrow.clearActions();
				img_arrow.addAction(rotateTo(0, 0.15f));
				// Type 2 floats the formatted winnings up 50 px over one second, type 0 shows a
				// try-again toast, and type 1 or any other value shows nothing.
				switch (type) {
					case 1:
						break;
					case 2:
						String mess = "+" + BaseInfo.formatMoneyDetail(value);
						lb_eff.setText(mess);
						lb_eff.setVisible(false);
						lb_eff.clearActions();
						lb_eff.setPosition(0, getHeight() / 2 - 30);
						lb_eff.addAction(sequence(visible(true), moveTo(0, getHeight() / 2 + 20, 1), visible(false)));
						break;
					case 0:
						mainGame.mainScreen.toast.showToast("Chúc bạn may mắn lần sau!");
						break;
				}

				// Cleared only after the result is shown, so the button stays blocked through the
				// whole animation.
				isSpine = false;
			}
		})));
		// Starts the tick counter at the wheel's current 12-degree step, so act ticks on the first
		// frame; for example, a rotation of 200° gives c = 16.
		c = (int) (group_Circle.getRotation() / 12f);
		c2 = 0;
	}

	private void initVongQuay() {
	}

	/**
	 * c is the next 12-degree step index that act waits for; c2 counts the steps passed in the
	 * current spin.
	 */
	int c = 0;
	int c2 = 0;

	@Override
	public void act(float delta) {
		super.act(delta);

		// Refreshed every frame, so any change to soLuotQuay shows without an explicit update.
		lb_luotQuayFree.setText("" + BaseInfo.gI().mainInfo.soLuotQuay);
		// tick the arrow each time the wheel passes another 12-degree step
		if (isSpine) {
			int x1 = (int) (group_Circle.getRotation() / 12f);
			if (x1 == c) {
				c++;
				c2++;
				// With Java integer division, c2 = 1 gives 1 and any larger c2 gives 0, which the
				// floor raises to 0.05 s.
				float t = 1 / c2;
				if (t < 0.05f)
					t = 0.05f;
				// The arrow tilts 20° at c2 = 2, 6, 10… and returns upright at c2 = 4, 8….
				if (c2 % 4 == 2) {
					img_arrow.addAction(rotateTo(20, t));
				} else if (c2 % 4 == 0) {
					img_arrow.addAction(rotateTo(0, t));
				}
			}
		}
	}

	public void setBkg(String linkImage) {
		// Links of three characters or fewer are ignored, and the atlas wheel image stays; a null
		// link throws from length().
		if (linkImage.length() > 3) {
			new HttpImageNew().requestImage(linkImage, bkg_Circle);
		}
	}

}
