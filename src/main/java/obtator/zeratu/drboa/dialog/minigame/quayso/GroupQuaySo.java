/*
 * Builds and animates a prize wheel with a remaining-spins counter, blinking lights, a spin
 * button, a pointer arrow and a floating win label. Pressing the button only sends a start
 * request; the wheel turns when spine is called with a result, easing to an angle chosen by that
 * result over nine seconds and then showing win text or a toast. While the wheel turns, act
 * compares its angle with a step counter to swing the arrow, and it refreshes the counter label
 * every frame from the shared spin count. The isSpine flag, set in spine and cleared when the
 * rotation ends, blocks new requests meanwhile.
 */
package obtator.zeratu.drboa.dialog.minigame.quayso;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.HttpImageNew;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupQuaySo extends BaseGroup {

    private Group group_Circle;
    private Image img_arrow;
    private Label lb_eff;
    private Label lb_luotQuayFree;
    /**
     * True from the start of spine until the rotation sequence's final step runs; it gates both
     * the spin button and the arrow ticking in act.
     */
    private boolean isSpine = false;
    /**
     * Wheel face image; setBkg may replace its picture with a downloaded one.
     */
    Image bkg_Circle;

    public GroupQuaySo(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        group_Circle = new Group();
        bkg_Circle = new Image(ResourceManager.shared().atlasMain.findRegion("quayso_vongquay"));

        group_Circle.addActor(bkg_Circle);
        // The group takes the wheel image's size and a centred origin so rotations spin it about
        // its middle; the whole panel is sized to the same image.
        group_Circle.setSize(bkg_Circle.getWidth(), bkg_Circle.getHeight());
        group_Circle.setOrigin(Align.center);
        setSize(bkg_Circle.getWidth(), bkg_Circle.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        // The wheel is centred horizontally and sits 30 units above the panel bottom, leaving room
        // for the counter banner placed at y = -30.
        group_Circle.setPosition(getWidth() / 2 - group_Circle.getWidth() / 2, 30);

        Image bkg_soluotquay = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        bkg_soluotquay.setPosition(getWidth() / 2 - bkg_soluotquay.getWidth() / 2, -30);
        addActor(bkg_soluotquay);

        Label lb_solq = new Label("LƯỢT: ", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        // The caption's right edge ends 5 units left of the banner's middle and the count starts 5
        // units right of it, so the two meet at the centre line.
        lb_solq.setPosition(bkg_soluotquay.getX() + bkg_soluotquay.getWidth() / 2 - lb_solq.getWidth() - 5, bkg_soluotquay.getY() + 15);
        addActor(lb_solq);

        lb_luotQuayFree = new Label("10", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_luotQuayFree.setPosition(bkg_soluotquay.getX() + bkg_soluotquay.getWidth() / 2 + 5, lb_solq.getY() - 5);
        lb_luotQuayFree.setFontScale(0.8f);
        addActor(lb_luotQuayFree);

        // Added after the banner and labels so the wheel draws over them.
        addActor(group_Circle);
        initVongQuay();

        final Image img_light = new Image(ResourceManager.shared().atlasMain.findRegion("quayso_light1"));
        img_light.setPosition(group_Circle.getX() + group_Circle.getWidth() / 2 - img_light.getWidth() / 2, group_Circle.getY() + group_Circle.getHeight() / 2 - img_light.getHeight() / 2);
        addActor(img_light);
        // Swaps between two light regions every 0.2 seconds, forever, giving a 0.4-second blink
        // cycle.
        img_light.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                img_light.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("quayso_light1")));
            }
        }), Actions.delay(0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                img_light.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("quayso_light2")));
            }
        }), Actions.delay(0.2f))));

        img_arrow = new Image(ResourceManager.shared().atlasMain.findRegion("arrow"));
        MyButton buttonQuay = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_quay")) {
            @Override
            public void precessClicked() {
                // The wheel stays still until spine runs with the answer; a press during a spin
                // only shows a wait toast.
                if (!isSpine) {
                    SendData.startQuaySo();
                } else {
                    mainGame.mainScreen.toast.showToast("Xin chờ quay xong!");
                }
            }
        };
        buttonQuay.setPosition(group_Circle.getX() + group_Circle.getWidth() / 2 - buttonQuay.getWidth() / 2, group_Circle.getY() + group_Circle.getHeight() / 2 - buttonQuay.getHeight() / 2);
        // The arrow is centred on the button and rises from 25 units below the button's top, so
        // its base overlaps the hub.
        img_arrow.setPosition(buttonQuay.getX() + buttonQuay.getWidth() / 2 - img_arrow.getWidth() / 2, buttonQuay.getY() + buttonQuay.getHeight() - 25);
        addActor(img_arrow);
        addActor(buttonQuay);

        final MyButton btnInfo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info_qs")) {
            @Override
            public void precessClicked() {
            }
        };
        btnInfo.setPosition(
                group_Circle.getX() +
                        group_Circle.getWidth() -
                        btnInfo.getWidth() / 2 + 50,
                getHeight() - btnInfo.getHeight() * 3 + 30);

        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - 30, getHeight() - btnCancel.getHeight() - 5);
        addActor(btnCancel);

        // This text is overwritten in spine before the label is ever made visible.
        lb_eff = new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
        lb_eff.setWidth(getWidth());
        lb_eff.setAlignment(Align.center);
        addActor(lb_eff);
        lb_eff.setVisible(false);

        // A bottom-centre origin makes the arrow's rotateTo calls pivot it about its base.
        img_arrow.setOrigin(Align.center | Align.bottom);
    }

    /**
     * c holds the next 12-degree step index the wheel must reach, and c2 counts the ticks so far
     * in the current spin; spine resets both.
     */
    int c = 0;
    int c2 = 0;

    public void spine(byte result, final byte type, final int value, final String name) {
        isSpine = true;
        // The counter is decremented locally on each spin; act shows the new value on its next
        // frame.
        BaseInfo.gI().mainInfo.soLuotQuay--;
        group_Circle.clearActions();
        // Reduces the angle before the new rotateTo: after a spin ending at 1785 degrees the wheel
        // restarts from 345, so the next spin turns from there rather than from 1785.
        group_Circle.setRotation(group_Circle.getRotation() % 360);
        // Target is 1785 minus 30 degrees for each step the result is below 11, in integer maths:
        // result 11 gives 1785, result 5 gives 1605, result 0 gives 1455.
        RotateToAction ac = Actions.rotateTo(1785 - (11 - result) * 360 / 12, 9);
        // smootherstep easing, clamped to [0, 1]
        Interpolation in = new Interpolation() {
            @Override
            public float apply(float alpha) {
                float rs = alpha * alpha * alpha * (alpha * (alpha * 6 - 15) + 10);
                rs = MathUtils.clamp(rs, 0, 1);
                return rs;
            }
        };
        ac.setInterpolation(in);
        group_Circle.addAction(Actions.sequence(ac, Actions.run(new Runnable() {
            @Override
            public void run() {
                // Drops any arrow swings still queued by act and returns the arrow to upright in
                // 0.15 seconds.
                img_arrow.clearActions();
                img_arrow.addAction(Actions.rotateTo(0, 0.15f));
                // Type 2 shows the formatted amount rising 50 units from just below mid-panel over
                // one second; type 0 shows a consolation toast; other types show nothing.
                if (type == 2) {
                    String mess = "+" + BaseInfo.formatMoneyDetail(value);
                    lb_eff.setText(mess);
                    lb_eff.setVisible(false);
                    lb_eff.clearActions();
                    lb_eff.setPosition(0, getHeight() / 2 - 30);
                    lb_eff.addAction(Actions.sequence(
                            Actions.visible(true),
                            Actions.moveTo(0, getHeight() / 2 + 20, 1),
                            Actions.visible(false))
                    );
                } else if (type == 0) {
                    mainGame.mainScreen.toast.showToast("Chúc bạn may mắn lần sau!");
                }
                // Cleared only here, after the rotation ends, so the button stays blocked for the
                // full nine seconds.
                isSpine = false;
            }
        })));

        // Seeds c with the starting step, for example 345 degrees gives step 28, so act's first
        // tick comes while the wheel is still in that step.
        c = (int) (group_Circle.getRotation() / 12);
        c2 = 0;
    }


    private void initVongQuay() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Refreshed every frame, so any change to soLuotQuay appears without an explicit update
        // call.
        lb_luotQuayFree.setText(BaseInfo.gI().mainInfo.soLuotQuay + "");
        if (isSpine) {
            // tick the arrow each time the wheel passes another 12-degree step
            int d = (int) (group_Circle.getRotation() / 12);
            // Only an exact match advances the counter, and at most one step per frame.
            if (d == c) {
                c++;
                c2++;
                // Swing time shrinks as the spin goes on: tick 2 swings out over 0.5 s, tick 4
                // swings back over 0.25 s, and from tick 20 on t stays at the 0.05 s floor.
                float t = 1f / c2;
                if (t < 0.05f) {
                    t = 0.05f;
                }
                // Swings out on ticks 2, 6, 10 and back on ticks 4, 8, 12, while odd ticks do
                // nothing, so one out-and-back pair spans four 12-degree steps.
                if (c2 % 4 == 2) {
                    img_arrow.addAction(Actions.rotateTo(20, t));
                } else if (c2 % 4 == 0) {
                    img_arrow.addAction(Actions.rotateTo(0, t));
                }
            }
        }
    }
    public void setBkg(String linkImage){
        // Links of three characters or fewer keep the atlas wheel image; a null link throws on
        // length().
        if(linkImage.length()>3){
            new HttpImageNew().requestImage(linkImage,bkg_Circle);
        }
    }

}
