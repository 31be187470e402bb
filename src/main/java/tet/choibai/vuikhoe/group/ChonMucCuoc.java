/*
 * Bet-level picker popup over the room screen. setInfo stores the bet values and rebuilds a
 * vertical scrolling list with one row per value, highlighting the row equal to the current value.
 * Clicking a row calls SetFocus, which hands the value to the room and moves the highlight, and
 * then the popup fades out. Clicking outside the panel also fades it out. SetFocus relies on
 * setInfo having filled muccuocs and bkgRow.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.stagegame.RoomStage;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class ChonMucCuoc extends Group {
    /**
     * Row labels, with the same indexes as muccuocs.
     */
    String[] list;
    private int focus;
    private Image bkg;
    private Image[] bkgRow;
    private RoomStage room;
    private ArrayList<Integer> muccuocs;
    private ScrollPane scrollPane;

    public ChonMucCuoc(RoomStage room) {
        this.room = room;
        bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("popup"), 20, 20, 20, 20));
        setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        // An image with no drawable acts as a click catcher. At twice the screen size, offset by
        // half a screen, it reaches past every edge. It is added before bkg, so the panel lies on
        // top and receives its own clicks.
        Image img = new Image();
        img.setSize(MainGame._WIDGTH * 2, MainGame._HEIGHT * 2);
        img.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disApear();
                super.clicked(event, x, y);
            }
        });
        img.setPosition(-MainGame._WIDGTH / 2, -MainGame._HEIGHT / 2);
        addActor(img);
        addActor(bkg);
    }

    private void createScollPane(ArrayList< Integer> muccuocs, int muccuoc) {
        list = new String[muccuocs.size()];
        for (int i = 0; i < list.length; i++) {
            // The value -1 stands for every bet level and gets a text label instead of an amount.
            if(muccuocs.get(i) == -1){
                list[i] = "Tất cả mức cược";
            }else {
                list[i] = "" + BaseInfo.formatMoneyDetail(muccuocs.get(i));
            }
        }
        // Any earlier pane is detached before a new one replaces it.
        if (scrollPane != null) {
            removeActor(scrollPane);
        }

        Table table = new Table();
        table.align(Align.top);
        if (scrollPane != null) {
            scrollPane.remove();
        }
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        // This leaves 5 px at each side, 30 px below and 20 px above inside the panel.
        scrollPane.setSize(bkg.getWidth() - 10, bkg.getHeight() - 50);
        scrollPane.setPosition(5, 30);
        bkgRow = new Image[list.length];
        for (int i = 0; i < list.length; i++) {
            final int k = i;
            String item = list[i];
            table.row();
            Group group0 = new Group();
            bkgRow[i] = new Image(ResourceManager.shared().atlasMain.findRegion("choose"));
            bkgRow[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SetFocus(k);
                    disApear();
                    super.clicked(event, x, y);
                }
            });
            group0.addActor(bkgRow[i]);
            group0.setSize(bkgRow[i].getWidth(), bkgRow[i].getHeight());
            // The label fills the row and ignores touches, so clicks reach the row's background
            // image.
            Label lblName = new Label(item, new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
            group0.addActor(lblName);
            lblName.setFontScale(0.75f);
            lblName.setPosition(0, 0);
            lblName.setSize(group0.getWidth(), group0.getHeight());
            lblName.setAlignment(Align.center);
            lblName.setTouchable(Touchable.disabled);
            table.add(group0);
        }

        for (int i = 0; i < bkgRow.length; i++) {
            // The Integer unboxes here, so values are compared, not references. Every matching row
            // is highlighted; if muccuoc is absent, no row is.
            if (muccuocs.get(i) == muccuoc)
                bkgRow[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("choose")));
            else
                bkgRow[i].setDrawable(null);
        }
        addActor(scrollPane);
    }

    /**
     * These return the panel size, not the group size, which covers the whole screen.
     */
    public float getW() {
        return bkg.getWidth();
    }

    public float getH() {
        return bkg.getHeight();
    }

    public void appear() {
        // Alpha is reset to 0 first, so every fade-in starts from transparent.
        setColor(1, 1, 1, 0);
        addAction(Actions.alpha(1, 0.4f));
        setVisible(true);
    }

    public void disApear() {
        // The group is hidden only after the fade, so the fade stays visible.
        addAction(Actions.sequence(Actions.alpha(0, 0.4f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }

    /**
     * k must be a valid index into both muccuocs and bkgRow.
     */
    public void SetFocus(int k) {
        System.out.println("k = " +k);
        room.setMucCuoc(muccuocs.get(k));
        focus = k;
        TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("choose"));
        for (int i = 0; i < bkgRow.length; i++) {
            bkgRow[i].setDrawable(null);
        }
        bkgRow[k].setDrawable(textDraw);
    }


    /**
     * Keeps the caller's list. This must run before any row can be focused.
     */
    public void setInfo(ArrayList<Integer> muccuocs, int muccuoc) {
        this.muccuocs = muccuocs;
        createScollPane(muccuocs, muccuoc);
    }
}
