/*
 * Popup listing bet levels in a vertical scroll list that passes the tapped one to the room.
 * setInfo stores the list and rebuilds the rows, highlighting the row equal to the current bet.
 * Tapping a row calls SetFocus, which sends the value to room.setMucCuoc and moves the highlight,
 * then the popup fades out. A tap outside the panel also fades it out.
 */
package obtator.zeratu.drboa.group;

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

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.stagegame.RoomStage;
import obtator.zeratu.drboa.statics.BaseInfo;

public class ChonMucCuoc extends Group {

    private RoomStage room;
    private Image bkg;
    private int focus;


    private ArrayList<Integer> muccuocs;
    String[] list;

    private ScrollPane scrollPane;
    /**
     * One background per row, in the same order as muccuocs; the row showing the choose region
     * marks the current bet.
     */
    private Image[] bkgRow;

    public ChonMucCuoc(RoomStage room) {
        this.room = room;

        // Nine-patch with 20-unit borders, so resizing the panel keeps its corners unstretched.
        bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("popup"), 20, 20, 20, 20));

        setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        // Invisible catcher twice the screen size, shifted half a screen so it covers past every
        // edge. bkg is added after it, so taps on the panel hit bkg and do not close the popup.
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

    private void createScollPane(ArrayList<Integer> muccuocs, int muccuoc) {

        list = new String[muccuocs.size()];
        for (int i = 0; i < list.length; i++) {
            // -1 stands for all bet levels; any other value is formatted as money.
            if (muccuocs.get(i) == -1)
                list[i] = "Tất cả mức cược";
            else
                list[i] = "" + BaseInfo.formatMoneyDetail(muccuocs.get(i));
        }

        if (scrollPane != null)
            removeActor(scrollPane);
        final Table table = new Table();
        table.align(Align.top);

        if (scrollPane != null)
            scrollPane.remove();
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Vertical scrolling only. The pane fills the panel less 5 units on each side and 50 in
        // height, starting 30 up.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg.getWidth() - 10, bkg.getHeight() - 50);
        scrollPane.setPosition(5, 30);

        bkgRow = new Image[list.length];
        for (int i = 0; i < list.length; i++) {
            final String item = list[i];

            final int k = i;

            table.row();

            Group group0 = new Group();
            bkgRow[i] = new Image(ResourceManager.shared().atlasMain.findRegion("choose"));
            // Tapping a row commits the value at once and closes the popup.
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
            Label lblName = new Label(item, new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
            group0.addActor(lblName);
            lblName.setFontScale(0.75f);
            lblName.setPosition(0, 0);
            lblName.setSize(group0.getWidth(), group0.getHeight());
            lblName.setAlignment(Align.center);
            // Touches pass through the label to the row image beneath it.
            lblName.setTouchable(Touchable.disabled);
            table.add(group0);
        }

        // The Integer is unboxed, so values are compared; if no row matches, none is highlighted.
        for (int i = 0; i < bkgRow.length; i++) {
            if (muccuocs.get(i) == muccuoc)
                bkgRow[i].setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("choose")));
            else
                bkgRow[i].setDrawable(null);
        }

        addActor(scrollPane);
    }

    public float getW() {
        return bkg.getWidth();
    }

    public float getH() {
        return bkg.getHeight();
    }

    public void appear() {
        // Starts fully transparent and fades in over 0.4 s.
        setColor(1, 1, 1, 0);
        addAction(Actions.alpha(1, 0.4f));

        setVisible(true);
    }

    public void disApear() {
        // The popup is hidden only after the 0.4 s fade ends.
        addAction(Actions.sequence(Actions.alpha(0, 0.4f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }


    /**
     * Needs setInfo to have run first, and k must be a valid row index.
     */
    public void SetFocus(int k) {


        //k = index dang chon
        System.out.println("k = " + k);
        room.setMucCuoc(muccuocs.get(k));

        focus = k;

        TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().atlasMain
                .findRegion("choose"));

        for (int i = 0; i < bkgRow.length; i++)
            bkgRow[i].setDrawable(null);

        bkgRow[k].setDrawable(textDraw);
    }

    /**
     * Keeps this same list, which SetFocus later reads to look up the chosen value.
     */
    public void setInfo(ArrayList<Integer> muccuocs, int muccuoc) {
        this.muccuocs = muccuocs;
        createScollPane(muccuocs, muccuoc);
    }
}
