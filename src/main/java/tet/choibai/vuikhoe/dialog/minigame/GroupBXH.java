/*
 * Builds a ranking panel that shows one of three tables, each with its own column headers, over a
 * shared scrollable list of rows. initGroup must run first: it lays out the background, title,
 * close button and header strip, and creates the three header groups and the scroll pane with its
 * table. Each initInfo method then shows only its own header group, clears the table and appends
 * one row per list entry. Header columns are fractions of the strip width and row cells are the
 * same fractions of the pane width.
 */
package tet.choibai.vuikhoe.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.TopPlayerTXInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupBXH extends BaseGroup {
    /**
     * Header labels and separators for the three-column layout of initInfoTX; visible only while
     * that list is shown.
     */
    private Group groupBXH_TX;
    /**
     * Six-column header set used by initInfoMiniPoker.
     */
    private Group groupBXH_MiniPoker;
    /**
     * Five-column header set used by initInfoSlot.
     */
    private Group groupBXH_Slot;
    /**
     * Vertical-only scroller around table; its width, set in initGroup, is the width every row is
     * stretched to.
     */
    private ScrollPane scroll;
    /**
     * Header strip image; its width drives the header column widths, and its position anchors the
     * header labels and the scroll pane.
     */
    Image bkgDetail;
    /**
     * Holds one Group per displayed row; each initInfo call clears and refills it.
     */
    Table table;

    public GroupBXH(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        // The nine-patch borders are 20 px on the left, right and bottom and 100 px on top, so
        // stretching to the panel size leaves the corners and the taller top band unscaled.
        NinePatch bkg_noti = new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20);
        Image bkg = new Image(bkg_noti);
        addActor(bkg);
        // The panel is 50 px narrower than the game width and 500 px tall; the group takes the
        // same size so its children can be placed in its coordinates.
        bkg.setSize(MainGame._WIDGTH - 50, 500);
        setSize(bkg.getWidth(), bkg.getHeight());
        // Centers the origin, so any scale or rotation applied to the group pivots around its
        // middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));

        // Centered horizontally, with its top edge 5 px above the panel's top.
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        // The title image is decoration only; disabling touch lets hits fall through to the actors
        // beneath it.
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label_title = new Label("BẢNG XẾP HẠNG", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        // The title spans the panel minus a 15 px margin on each side and is centered within that
        // width.
        label_title.setWidth(getWidth() - 30);
        label_title.setPosition(15, getHeight() - 50);
        label_title.setAlignment(Align.center);
        addActor(label_title);

        // Close button in the top-right corner; a click hides the owning dialog, not just this
        // group.
        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);

        bkgDetail = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_top"));
        // The strip sits 120 px below the panel top; each header label is placed 15 px above its
        // bottom edge.
        bkgDetail.setPosition(getX() + 10, getHeight() - 120);
        addActor(bkgDetail);

        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE);
        // All three header groups are added and left visible here until an initInfo method hides
        // the two it does not use.
        groupBXH_TX = new Group();
        groupBXH_MiniPoker = new Group();
        groupBXH_Slot = new Group();
        addActor(groupBXH_TX);
        addActor(groupBXH_MiniPoker);
        addActor(groupBXH_Slot);
        //header
        float colWidht = bkgDetail.getWidth() / 3;
        float yLabel = bkgDetail.getY() + 15;
        Label labelRank = new Label("HẠNG", labelStyle);
        labelRank.setPosition(bkgDetail.getX(), yLabel);
        labelRank.setWidth(colWidht);
        labelRank.setAlignment(Align.center);
        groupBXH_TX.addActor(labelRank);

        Image line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        // Each separator sits on the right edge of the column before it, 9 px below that label's
        // y; the last column of each set gets none.
        line.setPosition(labelRank.getX() + labelRank.getWidth(), labelRank.getY() - 9);
        groupBXH_TX.addActor(line);

        Label labelName = new Label("TÊN NGƯỜI CHƠI", labelStyle);
        labelName.setPosition(bkgDetail.getX() + colWidht, yLabel);
        labelName.setWidth(colWidht);
        labelName.setAlignment(Align.center);
        groupBXH_TX.addActor(labelName);

        line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        line.setPosition(labelName.getX() + labelName.getWidth(), labelName.getY() - 9);
        groupBXH_TX.addActor(line);

        Label labelMoney = new Label("SỐ TIỀN THẮNG", labelStyle);
        labelMoney.setPosition(bkgDetail.getX() + 2 * colWidht, yLabel);
        labelMoney.setWidth(colWidht);
        labelMoney.setAlignment(Align.center);
        groupBXH_TX.addActor(labelMoney);
        //====================MiniPoker===========================
        colWidht = bkgDetail.getWidth() / 6;
        yLabel = bkgDetail.getY() + 15;
        Label labelTime = new Label("THỜI GIAN", labelStyle);
        labelTime.setPosition(bkgDetail.getX(), yLabel);
        labelTime.setWidth(2 * colWidht - 50);
        labelTime.setAlignment(Align.center);
        groupBXH_MiniPoker.addActor(labelTime);

        line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        line.setPosition(labelTime.getX() + labelTime.getWidth(), labelTime.getY() - 9);
        groupBXH_MiniPoker.addActor(line);

        labelName = new Label("TÊN NGƯỜI CHƠI", labelStyle);
        labelName.setPosition(bkgDetail.getX() + 2 * colWidht - 50, yLabel);
        labelName.setWidth(colWidht + 50);
        labelName.setAlignment(Align.center);
        groupBXH_MiniPoker.addActor(labelName);

        line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        line.setPosition(labelName.getX() + labelName.getWidth(), labelName.getY() - 9);
        groupBXH_MiniPoker.addActor(line);

        Label labelBet = new Label("ĐẶT", labelStyle);
        labelBet.setPosition(bkgDetail.getX() + 3 * colWidht, yLabel);
        labelBet.setWidth(colWidht);
        labelBet.setAlignment(Align.center);
        groupBXH_MiniPoker.addActor(labelBet);

        line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        line.setPosition(labelBet.getX() + labelBet.getWidth(), labelBet.getY() - 9);
        groupBXH_MiniPoker.addActor(line);

        Label labelWin = new Label("THẮNG", labelStyle);
        labelWin.setPosition(bkgDetail.getX() + 4 * colWidht, yLabel);
        labelWin.setWidth(colWidht);
        labelWin.setAlignment(Align.center);
        groupBXH_MiniPoker.addActor(labelWin);

        line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        line.setPosition(labelWin.getX() + labelWin.getWidth(), labelWin.getY() - 9);
        groupBXH_MiniPoker.addActor(line);

        Label labelTotal = new Label("BỘ BÀI", labelStyle);
        labelTotal.setPosition(bkgDetail.getX() + 5 * colWidht, yLabel);
        labelTotal.setWidth(colWidht);
        labelTotal.setAlignment(Align.center);
        groupBXH_MiniPoker.addActor(labelTotal);
        //======================Slot============================
        colWidht = bkgDetail.getWidth() / 5;
        yLabel = bkgDetail.getY() + 15;
        Label labelSlotTime = new Label("THỜI GIAN", labelStyle);
        labelSlotTime.setPosition(bkgDetail.getX(), yLabel);
        labelSlotTime.setWidth(2 * colWidht - 50);
        labelSlotTime.setAlignment(Align.center);
        groupBXH_Slot.addActor(labelSlotTime);

        line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        line.setPosition(labelSlotTime.getX() + labelSlotTime.getWidth(), labelSlotTime.getY() - 9);
        groupBXH_Slot.addActor(line);

        labelName = new Label("TÊN NGƯỜI CHƠI", labelStyle);
        labelName.setPosition(bkgDetail.getX() + 2 * colWidht - 50, yLabel);
        labelName.setWidth(colWidht + 50);
        labelName.setAlignment(Align.center);
        groupBXH_Slot.addActor(labelName);

        line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        line.setPosition(labelName.getX() + labelName.getWidth(), labelName.getY() - 9);
        groupBXH_Slot.addActor(line);

        Label labelSlotBet = new Label("ĐẶT", labelStyle);
        labelSlotBet.setPosition(bkgDetail.getX() + 3 * colWidht, yLabel);
        labelSlotBet.setWidth(colWidht);
        labelSlotBet.setAlignment(Align.center);
        groupBXH_Slot.addActor(labelSlotBet);

        line = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        line.setPosition(labelSlotBet.getX() + labelSlotBet.getWidth(), labelSlotBet.getY() - 9);
        groupBXH_Slot.addActor(line);

        Label labelSlotWin = new Label("THẮNG", labelStyle);
        labelSlotWin.setPosition(bkgDetail.getX() + 4 * colWidht, yLabel);
        labelSlotWin.setWidth(colWidht);
        labelSlotWin.setAlignment(Align.center);
        groupBXH_Slot.addActor(labelSlotWin);


        table = new Table();
        scroll = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Horizontal scrolling is off and vertical scrolling is on, so long lists move up and down
        // only.
        scroll.setScrollingDisabled(true, false);
        // The pane is 10 px narrower than the strip and inset 5 px on each side; with the 500 px
        // panel it runs from y 30 up to y 385.
        scroll.setSize(bkgDetail.getWidth() - 10, getHeight() - 145);
        scroll.setPosition(bkgDetail.getX() + 5, 30);
        addActor(scroll);
    }

    /**
     * Shows the six-column header set and rebuilds the table from list, one row per entry in list
     * order. A null list fails at list.size(), and an empty list leaves only the headers above an
     * empty table.
     */
    public void initInfoMiniPoker(ArrayList<TopPlayerMiniPokerInfo> list) {
        groupBXH_Slot.setVisible(false);
        groupBXH_MiniPoker.setVisible(true);
        groupBXH_TX.setVisible(false);
        // Clearing first stops repeated calls from stacking new rows on top of rows from earlier
        // lists.
        table.clear();
        for (int i = 0; i < list.size(); i++) {
            Image bkgRow;
            Group groupRow = new Group();
            // Calling row() before each add puts every group on its own table row;
            // align(Align.top) keeps a short list packed against the top of the pane.
            table.row();
            table.align(Align.top);
            // Even indexes take bg2 and odd indexes take bg1, so the first row uses bg2 and the
            // two alternate from there.
            if (i % 2 == 0) {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            } else {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            }

            // Rows stretch to the scroll pane width and keep the region's natural height, which
            // becomes the row height in the table.
            bkgRow.setWidth(scroll.getWidth());
            groupRow.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            groupRow.addActor(bkgRow);

            //===================Thêm text============================
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Row cells use the header's six-unit split but on the pane width, which is 10 px less
            // than the strip, so each unit is slightly smaller than its header counterpart.
            float colWidht = groupRow.getWidth() / 6;
            float yLabel = 10;

            style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            Label label = new Label(list.get(i).time, style);
            label.setPosition(0, yLabel);
            label.setWidth(colWidht * 2 - 50);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            label = new Label(list.get(i).name, style);
            label.setPosition(colWidht * 2 - 50, yLabel);
            label.setWidth(colWidht + 50);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            // Money columns are drawn in cyan, set apart from the white time and name text.
            Label.LabelStyle styleText = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            label = new Label(BaseInfo.formatMoneyDetail(list.get(i).bet), styleText);
            label.setPosition(3 * colWidht, yLabel);
            label.setWidth(colWidht);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            label = new Label(BaseInfo.formatMoneyDetail(list.get(i).win), styleText);
            label.setPosition( 4 * colWidht, yLabel);
            label.setWidth(colWidht);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            // The entry's cards are drawn by an ArrayCard placed 10 px into the last column and 5
            // px above the row bottom, then scaled to three quarters.
            ArrayCard arrCards = new ArrayCard(1, (int) colWidht, true, 5, false, false, mainGame, MainScreen.getTypeCard(8));
            arrCards.setArrCard(list.get(i).card);
            arrCards.setPosition(5 * colWidht + 10, 5);
            arrCards.setScale(.75f);
            groupRow.addActor(arrCards);

            table.add(groupRow);

        }
    }

    /**
     * Shows the three-column header set and fills one row per entry with its position, name and
     * formatted money. Like the other fill methods it clears the table first, and an empty list
     * leaves the headers only.
     */
    public void initInfoTX(ArrayList<TopPlayerTXInfo> list) {
        groupBXH_Slot.setVisible(false);
        groupBXH_MiniPoker.setVisible(false);
        groupBXH_TX.setVisible(true);
        table.clear();
        for (int i = 0; i < list.size(); i++) {
            Image bkgRow;
            Group groupRow = new Group();
            table.row();
            table.align(Align.top);
            if (i % 2 == 0) {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            } else {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            }

            bkgRow.setWidth(scroll.getWidth());
            groupRow.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            groupRow.addActor(bkgRow);

            //===================Thêm text============================
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Each cell is a third of the row width: with an 890 px pane the cells start at 0,
            // about 296.7 and about 593.3.
            float colWidht = groupRow.getWidth() / 3;
            float yLabel = 10;

            style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // The rank shown is the list index plus one, so entry 0 displays 1 and the order of
            // the list is the ranking on screen.
            Label label = new Label((i + 1) + "", style);
            label.setPosition(0, yLabel);
            label.setWidth(colWidht);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            label = new Label(list.get(i).name, style);
            label.setPosition(colWidht, yLabel);
            label.setWidth(colWidht);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            Label.LabelStyle styleText = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            // Amounts pass through BaseInfo.formatMoneyDetail before display, as the bet and win
            // columns of the other lists do.
            label = new Label(BaseInfo.formatMoneyDetail(list.get(i).money), styleText);
            label.setPosition(2 * colWidht, yLabel);
            label.setWidth(colWidht);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            table.add(groupRow);

        }
    }

    /**
     * Shows the five-column header set and fills one row per entry with time, name, bet and win,
     * the same as initInfoMiniPoker but with no card column.
     */
    public void initInfoSlot(ArrayList<TopPlayerSlotInfo> list) {
        groupBXH_Slot.setVisible(true);
        groupBXH_MiniPoker.setVisible(false);
        groupBXH_TX.setVisible(false);
        table.clear();
        for (int i = 0; i < list.size(); i++) {
            Image bkgRow;
            Group groupRow = new Group();
            table.row();
            table.align(Align.top);
            if (i % 2 == 0) {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            } else {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            }

            bkgRow.setWidth(scroll.getWidth());
            groupRow.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            groupRow.addActor(bkgRow);

            //===================Thêm text============================
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Five units over the row width: with an 890 px pane a unit is 178, so time ends at
            // 306, name at 534, bet at 712 and win at 890.
            float colWidht = groupRow.getWidth() / 5;
            float yLabel = 10;

            style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            Label label = new Label(list.get(i).time, style);
            label.setPosition(0, yLabel);
            label.setWidth(colWidht * 2 - 50);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            label = new Label(list.get(i).name, style);
            label.setPosition(colWidht * 2 - 50, yLabel);
            label.setWidth(colWidht + 50);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            Label.LabelStyle styleText = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            label = new Label(BaseInfo.formatMoneyDetail(list.get(i).bet), styleText);
            label.setPosition(3 * colWidht, yLabel);
            label.setWidth(colWidht);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            label = new Label(BaseInfo.formatMoneyDetail(list.get(i).win), styleText);
            label.setPosition(4 * colWidht, yLabel);
            label.setWidth(colWidht);
            label.setAlignment(Align.center);
            label.setFontScale(.9f);
            groupRow.addActor(label);

            table.add(groupRow);

        }
    }
}
