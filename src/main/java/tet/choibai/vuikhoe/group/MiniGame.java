/*
 * A floating, draggable launcher for mini-games. Tapping its centre button, unless the touch
 * turned into a drag, calls show3Button. That either animates four sub-buttons out around it over
 * a background, or collapses them into the centre. Each sub-button opens a dialog on
 * mainGame.mainScreen. Every child is centred on the group origin, so the group position is the
 * visual centre, which the drag listener and rePos keep on screen. Each frame, act drives
 * automatic spins of the slot and mini-poker dialogs, the spin-count badge and the countdown
 * started by onWait.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.TimeUtil;

public class MiniGame extends Group {
    public Group gr_quaySo, gr_taiXiu, gr_miniPoker, gr_trungPhucSinh;
    /**
     * lblNumMess shows soLuotQuay on the gr_quaySo button; lblTimeTX shows the countdown on the
     * gr_taiXiu button.
     */
    Label lblNumMess, lblTimeTX;
    /**
     * Wall-clock milliseconds at the last onWait call; together with timeWait in milliseconds, act
     * derives the remaining seconds from it.
     */
    long timeReceiveWait;
    int timeWait;
    /**
     * Frame time in seconds accumulated toward the next automatic mini-poker spin and the next
     * slot spin.
     */
    float timeQuay = 0, timeQuaySlot = 0;
    private MainGame mainGame;
    /**
     * Set while a drag moves the widget and cleared on the next touch down or up; the centre
     * button's click handler checks it.
     */
    private boolean isDrag;
    private Image bkgMinigame;
    private MyButton buttonMiniGame;

    /**
     * True while the four sub-buttons are expanded.
     */
    public boolean isShow;

    public MiniGame(MainGame mainGame) {
        this.mainGame = mainGame;
        isDrag = false;
        bkgMinigame = new Image(ResourceManager.shared().atlasMain.findRegion("popup_minigame2"));
        bkgMinigame.setTouchable(Touchable.disabled);
        bkgMinigame.setOrigin(Align.center);
        addActor(bkgMinigame);
        buttonMiniGame = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_minigame1")) {
            @Override
            public void precessClicked() {
                // A touch that dragged the widget does not toggle the sub-buttons.
                if (!isDrag) {
                    show3Button(!isShow);
                }
            }
        };
        // Centring each child on (0,0) makes setPosition place the widget's centre.
        buttonMiniGame.setPosition(-buttonMiniGame.getWidth() / 2f, -buttonMiniGame.getHeight() / 2f);
        bkgMinigame.setPosition(-bkgMinigame.getWidth() / 2f, -bkgMinigame.getHeight() / 2f);

        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("btn_minigame_xoay"));
        img.setOrigin(Align.center);
        img.setTouchable(Touchable.disabled);
        img.setPosition(-img.getWidth() / 2f, -img.getHeight() / 2f);
        // Rotates from 0 to 360 degrees in one second, snaps back to 0 and repeats, so the spin
        // looks continuous.
        img.addAction(Actions.forever(Actions.sequence(
                Actions.rotateTo(360f, 1f),
                Actions.rotateTo(0f))));
        isShow = false;
        initGR();
        addActor(buttonMiniGame);
        addActor(img);
        setSize(img.getWidth(), img.getHeight());
        setOrigin(Align.center);
        // The group ignores hits itself, but touches on its children still bubble to the drag
        // listener below, so dragging the button moves the widget.
        setTouchable(Touchable.childrenOnly);
        addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // The stage position is clamped to stay 50 units inside each screen edge; for
                // example, a drag to x = 20 keeps the centre at x = 50.
                float xs = event.getStageX(), ys = event.getStageY();
                if (event.getStageX() < 50) {
                    xs = 50;
                }
                if (event.getStageX() > MainGame._WIDGTH - 50) {
                    xs = MainGame._WIDGTH - 50;
                }
                if (event.getStageY() < 50) {
                    ys = 50;
                }
                if (event.getStageY() > MainGame._HEIGHT - 50) {
                    ys = MainGame._HEIGHT - 50;
                }
                setPosition(xs, ys);
                isDrag = true;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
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


    public void show3Button(boolean b) {
        if (b) {
            // rePos first pulls the widget in from the edges, so the expanded background fits on
            // screen.
            rePos();
            // Running actions are cleared first, so a toggle during an unfinished animation starts
            // cleanly instead of competing with the old tween.
            bkgMinigame.clearActions();
            gr_quaySo.clearActions();
            gr_taiXiu.clearActions();
            gr_miniPoker.clearActions();
            gr_trungPhucSinh.clearActions();
            bkgMinigame.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.2f), Actions.alpha(1f, 0.2f)));

            // The durations are staggered from 0.2 to 0.5 s. gr_quaySo moves above the button and
            // gr_taiXiu 85 units left (1.7 × 50). gr_trungPhucSinh moves below the button and
            // gr_miniPoker 85 units right. Each rotates upright as it grows.
            gr_quaySo.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.2f),
                    Actions.moveTo(0, buttonMiniGame.getHeight() / 2f + 40, 0.2f), Actions.rotateTo(0, 0.2f)));
            gr_taiXiu.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.3f), Actions.moveTo(-1.7f * 50, 0, 0.3f), Actions.rotateTo(0, 0.3f)));
            gr_trungPhucSinh.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.4f),
                    Actions.moveTo(0, -buttonMiniGame.getHeight() / 2f - gr_trungPhucSinh.getHeight() / 2f, 0.4f),
                    Actions.rotateTo(0, 0.4f)));
            gr_miniPoker.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.5f), Actions.moveTo(1.7f * 50, 0, 0.5f), Actions.rotateTo(0, 0.5f)));

        } else {
            gr_quaySo.clearActions();
            gr_taiXiu.clearActions();
            gr_miniPoker.clearActions();
            gr_trungPhucSinh.clearActions();
            bkgMinigame.clearActions();
            // To collapse, everything shrinks to scale 0 at the centre over 0.2 s and turns back
            // to the starting angles set in initGR, so the next expand spins in again.
            bkgMinigame.addAction(Actions.parallel(Actions.scaleTo(0f, 0f, 0.2f), Actions.alpha(0f, 0.2f)));

            gr_quaySo.addAction(Actions.parallel(Actions.scaleTo(0f, 0f, 0.2f), Actions.moveTo(0, 0, 0.2f), Actions.rotateTo(0, 0.2f)));
            gr_taiXiu.addAction(Actions.parallel(Actions.scaleTo(0f, 0f, 0.2f), Actions.moveTo(0, 0, 0.2f), Actions.rotateTo(-90, 0.2f)));
            gr_trungPhucSinh.addAction(Actions.parallel(Actions.scaleTo(0f, 0f, 0.2f), Actions.moveTo(0, 0, 0.2f), Actions.rotateTo(180, 0.2f)));
            gr_miniPoker.addAction(Actions.parallel(Actions.scaleTo(0f, 0f, 0.2f), Actions.moveTo(0, 0, 0.2f), Actions.rotateTo(90, 0.2f)));
        }
        isShow = b;
    }

    /**
     * Builds the four sub-button groups, each a button centred on its group origin whose click
     * opens the matching dialog. It also adds the badge and countdown labels, then leaves
     * everything, background included, hidden at scale 0.
     */
    private void initGR() {
        gr_quaySo = new Group();
        MyButton button = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_quayso")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogQuayso.onShow();
            }
        };
        gr_quaySo.addActor(button);
        gr_quaySo.setSize(button.getWidth(), button.getHeight());
        button.setPosition(-button.getWidth() / 2f, -button.getHeight() / 2f);
        addActor(gr_quaySo);
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        style.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_num"));
        lblNumMess = new Label("1", style);
        lblNumMess.setTouchable(Touchable.disabled);
        lblNumMess.setFontScale(0.8f);
        lblNumMess.setColor(Color.WHITE);
        // The label is sized to the bkg_num region, so its background fills the badge and the
        // centred number sits inside it.
        lblNumMess.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(), ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
        lblNumMess.setAlignment(Align.center);
        gr_quaySo.addActor(lblNumMess);



        gr_taiXiu = new Group();
        MyButton button1 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_taixiu")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogTaiXiu.onShow();
            }
        };
        gr_taiXiu.addActor(button1);
        gr_taiXiu.setSize(button1.getWidth(), button1.getHeight());
        button1.setPosition(-button1.getWidth() / 2f, -button1.getHeight() / 2f);
        addActor(gr_taiXiu);
        Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
        lblTimeTX = new Label("1", style1);
        lblTimeTX.setTouchable(Touchable.disabled);
        lblTimeTX.setFontScale(0.6f);
        lblTimeTX.setColor(Color.WHITE);
        lblTimeTX.setWidth(button1.getWidth());
        lblTimeTX.setAlignment(Align.center);
        // The label starts at the button's left edge (minus half its width) and spans the button
        // width, so the centred text sits over the button's upper part.
        lblTimeTX.setPosition(button1.getX(), button1.getHeight() / 2f - 10);
        gr_taiXiu.addActor(lblTimeTX);

        gr_miniPoker = new Group();
        MyButton button2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_minipoker")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogMinipoker.onShow();
            }
        };
        gr_miniPoker.addActor(button2);
        gr_miniPoker.setSize(button2.getWidth(), button2.getHeight());
        button2.setPosition(-button2.getWidth() / 2f, -button2.getHeight() / 2f);
        addActor(gr_miniPoker);

        gr_trungPhucSinh = new Group();
        MyButton button3 = new MyButton(ResourceManager.shared().atlasMain.findRegion("trungphucsinh")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogSlot.onShow();
            }
        };
        gr_trungPhucSinh.addActor(button3);
        gr_trungPhucSinh.setSize(button3.getWidth(), button3.getHeight());
        button3.setPosition(-button3.getWidth() / 2f, -button3.getHeight() / 2f);
        addActor(gr_trungPhucSinh);

        // Scale 0 and the starting rotations hide the groups and give the first expand something
        // to animate from; the collapse branch returns to these same angles.
        gr_quaySo.setScale(0f);
        gr_taiXiu.setScale(0f);
        gr_miniPoker.setScale(0f);
        gr_trungPhucSinh.setScale(0f);

        gr_quaySo.setRotation(0);
        gr_taiXiu.setRotation(-90f);
        gr_miniPoker.setRotation(90f);
        gr_trungPhucSinh.setRotation(180f);
        bkgMinigame.setScale(0);
        // The background also starts invisible, at scale 0 and alpha 0.
        bkgMinigame.setColor(1f, 1f, 1f, 0f);
        // Each group's size starts at its origin, where its button is centred: only the button takes touches.
        gr_quaySo.setTouchable(Touchable.childrenOnly);
        gr_taiXiu.setTouchable(Touchable.childrenOnly);
        gr_miniPoker.setTouchable(Touchable.childrenOnly);
        gr_trungPhucSinh.setTouchable(Touchable.childrenOnly);

    }

    /**
     * Animates the widget over 0.3 s so its centre stays half the background width from every
     * screen edge; the width is used for both axes. For example, with a 300-wide background and x
     * = 100, the widget moves to x = 150.
     */
    private void rePos() {
        float bkgWidth = bkgMinigame.getWidth();
        float posX = getX(), posY = getY();
        if (getX() < bkgWidth / 2f) posX = bkgWidth / 2f;
        if (getX() > MainGame._WIDGTH - bkgWidth / 2f) posX = MainGame._WIDGTH - bkgWidth / 2f;
        if (getY() < bkgWidth / 2f) posY = bkgWidth / 2f;
        if (getY() > MainGame._HEIGHT - bkgWidth / 2f) posY = MainGame._HEIGHT - bkgWidth / 2f;
        addAction(Actions.moveTo(posX, posY, 0.3f));
    }

    /**
     * Starts the gr_taiXiu countdown. timeWait is treated as milliseconds and measured in act
     * against System.currentTimeMillis from this moment.
     */
    public void onWait(int timeWait) {
        lblTimeTX.setVisible(true);
        this.timeWait = timeWait;
        timeReceiveWait = System.currentTimeMillis();

    }

    /**
     * Runs the automatic spins, the badge and the countdown once per frame.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // Automatic spins and the badge update only while the widget is visible; the countdown
        // below runs regardless.
        if (isVisible()) {
            // While the slot dialog's auto mode is on, startSlot fires each time more than 4 s of
            // frame time has built up, and the timer then restarts from 0.
            if (mainGame.mainScreen.dialogSlot.isAuTo()) {
                timeQuaySlot += delta;
                if (timeQuaySlot > 4) {
                    timeQuaySlot = 0;
                    mainGame.mainScreen.dialogSlot.startSlot();
                }
            }
            // Mini poker follows the same rule, sending startMiniPoker with the dialog's bet type.
            if (mainGame.mainScreen.dialogMinipoker.isAuTo()) {
                timeQuay += delta;
                if (timeQuay > 4) {
                    timeQuay = 0;
                    SendData.startMiniPoker(mainGame.mainScreen.dialogMinipoker.typeBet());
                }
            }
            // The badge is shown only for a positive spin count.
            if (BaseInfo.gI().mainInfo.soLuotQuay > 0) {
                lblNumMess.setText("" + BaseInfo.gI().mainInfo.soLuotQuay);
                lblNumMess.setVisible(true);
            } else {
                lblNumMess.setText("");
                lblNumMess.setVisible(false);
            }
        }
        // Remaining whole seconds: for example, timeWait 30000 received 12500 ms ago gives 17500 /
        // 1000 = 17. Before any onWait both fields are 0, so the result is negative, it is clamped
        // to 0 and the label is hidden.
        long time = (timeWait - (System.currentTimeMillis() - timeReceiveWait)) / 1000;
        if (time <= 0) time = 0;
        if (time > 0) {
            lblTimeTX.setText(TimeUtil.formatTime((int) time));
            lblTimeTX.setVisible(true);
        } else {
            lblTimeTX.setText("");
            lblTimeTX.setVisible(false);
        }
    }
}
