/*
 * Banner that slides down from the top edge of the dialog stage with a message, stays five seconds
 * and slides back out, or leaves early when touched. showToast moves the group onto
 * mainGame.mainScreen.stageDialog on every call, so that screen and its stage must exist by the
 * first call.
 */
package tet.choibai.vuikhoe.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.manager.ResourceManager;

public class Toast extends Group {
    MainGame mainGame;
    Image bkg;
    Label lb_thongbao;
    public Toast(MainGame mainGame) {
        this.mainGame = mainGame;

        bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("toastbkg"), 20, 20, 20, 20));
        lb_thongbao = new Label("Le Thi Hoa", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_thongbao.setPosition(10, 0);
        lb_thongbao.setSize(bkg.getWidth() - 10*2, bkg.getHeight());
        lb_thongbao.setAlignment(Align.center);
        lb_thongbao.setWrap(true);
        lb_thongbao.setFontScale(0.9f);


        setSize(bkg.getWidth(), bkg.getHeight());
        // Centred at construction; showToast later replaces y, keeping x.
        setPosition(MainGame._WIDGTH / 2 - getWidth() / 2, MainGame._HEIGHT / 2 - getHeight() / 2);
        addActor(bkg);
        addActor(lb_thongbao);
        setVisible(false);

        addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A touch slides the banner up past the screen over half a second and then hides
                // it.
                addAction(Actions.sequence(Actions.moveTo(getX(), MainGame._HEIGHT, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setVisible(false);
                    }
                })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }
    public void showToast(String mess) {
        // Detaching before adding means each call ends with the toast as the last child of the
        // dialog stage, drawn above the others.
        remove();
        mainGame.mainScreen.stageDialog.addActor(this);
        lb_thongbao.setText(mess);
        setVisible(true);
        clearActions();
        // The height follows the wrapped text plus 30 pixels: text 40 pixels high gives a 70-pixel
        // banner.
        bkg.setHeight(lb_thongbao.getPrefHeight()+3*10);
        lb_thongbao.setSize(bkg.getWidth() - 10*2, bkg.getHeight());
        setSize(bkg.getWidth(), bkg.getHeight());
        // Starts just above the screen, then slides down until its top sits one pixel below the
        // upper edge.
        setPosition(getX(), MainGame._HEIGHT);
        addAction(Actions.sequence(Actions.moveTo(getX(), MainGame._HEIGHT - bkg.getHeight() - 1, 0.5f), Actions.delay(5), Actions.moveTo(getX(), MainGame._HEIGHT, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));

    }
}
