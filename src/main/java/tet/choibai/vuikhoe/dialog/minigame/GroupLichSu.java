/*
 * Shows a capped history panel for three mini-games inside a dialog, one game at a time. initGroup
 * builds the popup frame, a close button, a header strip, three groups of column titles laid over
 * it, and a vertically scrolling table. Callers append records with the addItem methods, and each
 * list keeps only its 20 newest entries. A show method hides the other two header groups and
 * rebuilds the one shared table from its own list, newest first. The table is only created in
 * initGroup, so initGroup must have run before resetData or any show method.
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
import tet.choibai.vuikhoe.dialog.minigame.minipoker.HistoryMiniPokerInfo;
import tet.choibai.vuikhoe.dialog.minigame.slot3row.HistorySlot;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.HistoryTXInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupLichSu extends BaseGroup {
    /**
     * Wraps the shared table and gives it vertical scrolling below the header strip.
     */
    private ScrollPane scrollLichSu;
    /**
     * One table shared by all three views; each show method clears it and fills it again, so only
     * the most recently shown game's rows exist at a time.
     */
    Table table;
    /**
     * Header strip; its position and width set every header column and the size and position of
     * the scroll pane.
     */
    Image bkgDetail;
    /**
     * Column-title groups, one per game. Scene2d actors start visible, so all three stay visible
     * until a show method makes one of them the only visible group.
     */
    public Group groupLichSu_TX, groupLichSu_MiniPoker,groupLichSu_Slot;
    /**
     * Per-game record lists with the oldest record at index 0, each capped at 20 by its addItem
     * method.
     */
    ArrayList<HistoryTXInfo> infoTX = new ArrayList<>();
    ArrayList<HistoryMiniPokerInfo> infoMiniPoker = new ArrayList<>();
    ArrayList<HistorySlot> infoSlot = new ArrayList<>();

    public GroupLichSu(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }


    @Override
    public void initGroup() {
        // The nine-patch insets are 20 left, 20 right, 100 top and 20 bottom, so those border
        // regions keep their size while the middle stretches to the panel size set below.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        addActor(bkg);
        // The panel is the game width minus 50 wide and 500 high.
        bkg.setSize(MainGame._WIDGTH - 50, 500);
        // The group takes the background's size, so every later position in this method is
        // relative to that frame.
        setSize(bkg.getWidth(), bkg.getHeight());
        // The origin is centred so scale or rotation actions on the panel pivot around its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        // Centres the title image horizontally and aligns it with the top edge, raised by 5.
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        // Clicks pass through the decorative title image instead of being consumed by it.
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);
        Label label_title = new Label("LỊCH SỬ", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label_title.setWidth(getWidth() - 30);
        label_title.setPosition(15, getHeight() - 50);
        label_title.setAlignment(Align.center);
        addActor(label_title);
        //add button cancel
        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                // Closing goes through the owning dialog rather than only removing this group.
                dialog.onHide();
            }
        };
        // Pins the close button to the top-right corner of the panel.
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);

        bkgDetail = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_top"));
        // The strip sits 120 below the top of the panel; the header labels below are placed 15
        // above its bottom edge.
        bkgDetail.setPosition(getX() + 10, getHeight() - 120);
        addActor(bkgDetail);
        groupLichSu_TX = new Group();
        groupLichSu_MiniPoker = new Group();
        groupLichSu_Slot = new Group();
        // Actors added later are drawn above earlier ones, so the MiniPoker headers draw on top
        // while all three groups are still visible.
        addActor(groupLichSu_Slot);
        addActor(groupLichSu_TX);
        addActor(groupLichSu_MiniPoker);


        // Shared header style. The 0.8 scale is applied to each label separately, because
        // setFontScale works on a label and not on its style.
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE);
        float fontScale = 0.8f;
        // The taixiu header splits the strip into 8 equal units. With a strip 800 wide, _w is 100:
        // PHIÊN covers 0–100, THỜI GIAN covers 100–300, then five columns of one unit each up to
        // NHẬN at 700–800, all measured from the strip's x.
        float _w = bkgDetail.getWidth() / 8;
        float y = bkgDetail.getY() + 15;

        Label label = new Label("PHIÊN", style);
        label.setPosition((bkgDetail.getX()), y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_TX.addActor(label);

        // Each separator sits at the right edge of the label before it and 9 below the label's y,
        // so the dividers follow the computed column edges.
        Image image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_TX.addActor(image);

        Label label1 = new Label("THỜI GIAN", style);
        label1.setPosition((bkgDetail.getX() + (_w)), y);
        label1.setWidth(2 * _w);
        label1.setAlignment(Align.center);
        label1.setFontScale(fontScale);
        groupLichSu_TX.addActor(label1);

        Image image1 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image1.setPosition(label1.getX() + label1.getWidth(), label1.getY() - 9);
        groupLichSu_TX.addActor(image1);

        Label label2 = new Label("CỬA ĐẶT", style);
        label2.setPosition((bkgDetail.getX() + (3 * _w)), y);
        label2.setWidth(_w);
        label2.setAlignment(Align.center);
        label2.setFontScale(fontScale);
        groupLichSu_TX.addActor(label2);

        Image image2 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image2.setPosition(label2.getX() + label2.getWidth(), label2.getY() - 9);
        groupLichSu_TX.addActor(image2);

        Label label3 = new Label("KẾT QUẢ", style);
        label3.setPosition((bkgDetail.getX() + (4 * _w)), y);
        label3.setWidth(_w);
        label3.setAlignment(Align.center);
        label3.setFontScale(fontScale);
        groupLichSu_TX.addActor(label3);

        Image image3 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image3.setPosition(label3.getX() + label3.getWidth(), label3.getY() - 9);
        groupLichSu_TX.addActor(image3);

        Label label4 = new Label("ĐẶT", style);
        label4.setPosition((bkgDetail.getX() + (5 * _w)), y);
        label4.setWidth(_w);
        label4.setAlignment(Align.center);
        label4.setFontScale(fontScale);
        groupLichSu_TX.addActor(label4);

        Image image4 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image4.setPosition(label4.getX() + label4.getWidth(), label4.getY() - 9);
        groupLichSu_TX.addActor(image4);

        Label label5 = new Label("TRẢ LẠI", style);
        label5.setPosition((bkgDetail.getX() + (6 * _w)), y);
        label5.setWidth(_w);
        label5.setAlignment(Align.center);
        label5.setFontScale(fontScale);
        groupLichSu_TX.addActor(label5);

        Image image5 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image5.setPosition(label5.getX() + label5.getWidth(), label5.getY() - 9);
        groupLichSu_TX.addActor(image5);

        Label label6 = new Label("NHẬN", style);
        label6.setPosition((bkgDetail.getX() + (7 * _w)), y);
        label6.setWidth(_w);
        label6.setAlignment(Align.center);
        label6.setFontScale(fontScale);
        groupLichSu_TX.addActor(label6);

        // The MiniPoker header uses 7 units, because its two-unit result column holds cards. With
        // a strip 800 wide, _w is about 114.3.
        _w = bkgDetail.getWidth() / 7;
        y = bkgDetail.getY() + 15;

        Label label7 = new Label("PHIÊN", style);
        label7.setPosition((bkgDetail.getX()), y);
        label7.setWidth(_w);
        label7.setAlignment(Align.center);
        label7.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label7);

        Image image6 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image6.setPosition(label7.getX() + label7.getWidth(), label7.getY() - 9);
        groupLichSu_MiniPoker.addActor(image6);

        Label label8 = new Label("THỜI GIAN", style);
        label8.setPosition((bkgDetail.getX() + (_w)), y);
        label8.setWidth(2 * _w);
        label8.setAlignment(Align.center);
        label8.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label8);

        Image image7 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image7.setPosition(label8.getX() + label8.getWidth(), label8.getY() - 9);
        groupLichSu_MiniPoker.addActor(image7);

        Label label9 = new Label("MỨC CƯỢC", style);
        label9.setPosition((bkgDetail.getX() + (3 * _w)), y);
        label9.setWidth(_w);
        label9.setAlignment(Align.center);
        label9.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label9);

        Image image8 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image8.setPosition(label9.getX() + label9.getWidth(), label9.getY() - 9);
        groupLichSu_MiniPoker.addActor(image8);

        Label label10 = new Label("KẾT QUẢ", style);
        label10.setPosition((bkgDetail.getX() + (4 * _w)), y);
        // KẾT QUẢ is 30 narrower than two units. NHẬN below starts 30 earlier and is 30 wider, so
        // the divider moves left by 30 while NHẬN still ends at 7 units.
        label10.setWidth(2 * _w - 30);
        label10.setAlignment(Align.center);
        label10.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label10);

        Image image9 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image9.setPosition(label10.getX() + label10.getWidth(), label10.getY() - 9);
        groupLichSu_MiniPoker.addActor(image9);

        Label label11 = new Label("NHẬN", style);
        label11.setPosition((bkgDetail.getX() + (6 * _w) - 30), y);
        label11.setWidth(30 + _w);
        label11.setAlignment(Align.center);
        label11.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label11);

        // The slot header goes back to 8 units. DÒNG TRÚNG is two units minus 30, and NHẬN starts
        // 30 before the seventh unit, the same trade-off as in the MiniPoker header.
        _w = bkgDetail.getWidth() / 8;
        y = bkgDetail.getY() + 15;

        Label label12 = new Label("PHIÊN", style);
        label12.setPosition((bkgDetail.getX()), y);
        label12.setWidth(_w);
        label12.setAlignment(Align.center);
        label12.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label12);

        Image image10 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image10.setPosition(label12.getX() + label12.getWidth(), label12.getY() - 9);
        groupLichSu_Slot.addActor(image10);

        Label label13 = new Label("THỜI GIAN", style);
        label13.setPosition((bkgDetail.getX() + (_w)), y);
        label13.setWidth(2 * _w);
        label13.setAlignment(Align.center);
        label13.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label13);

        Image image11 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image11.setPosition(label13.getX() + label13.getWidth(), label13.getY() - 9);
        groupLichSu_Slot.addActor(image11);

        Label label14 = new Label("DÒNG CƯỢC", style);
        label14.setPosition((bkgDetail.getX() + (3 * _w)), y);
        label14.setWidth(_w);
        label14.setAlignment(Align.center);
        label14.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label14);

        Image image12 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image12.setPosition(label14.getX() + label14.getWidth(), label14.getY() - 9);
        groupLichSu_Slot.addActor(image12);

        Label label15 = new Label("ĐẶT CƯỢC", style);
        label15.setPosition((bkgDetail.getX() + (4 * _w)), y);
        label15.setWidth(_w);
        label15.setAlignment(Align.center);
        label15.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label15);

        Image image13 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image13.setPosition(label15.getX() + label15.getWidth(), label15.getY() - 9);
        groupLichSu_Slot.addActor(image13);

        Label label16 = new Label("DÒNG TRÚNG", style);
        label16.setPosition((bkgDetail.getX() + (5 * _w)), y);
        label16.setWidth(2 * _w - 30);
        label16.setAlignment(Align.center);
        label16.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label16);

        Image image14 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image14.setPosition(label16.getX() + label16.getWidth(), label16.getY() - 9);
        groupLichSu_Slot.addActor(image14);

        Label label17 = new Label("NHẬN", style);
        label17.setPosition((bkgDetail.getX() + (7 * _w) - 30), y);
        label17.setWidth(30 + _w);
        label17.setAlignment(Align.center);
        label17.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label17);

        table = new Table();
        // Top alignment keeps a short list of rows at the top of the pane instead of centred in
        // it.
        table.align(Align.top);
        scrollLichSu = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Only vertical scrolling is allowed; rows that are wider than the pane are not scrollable
        // sideways.
        scrollLichSu.setScrollingDisabled(true, false);
        // The pane is 10 narrower than the strip and inset 5 on each side. It runs from y 30 up to
        // the panel height minus 115, so with a height of 500 it spans 30 to 385.
        scrollLichSu.setSize(bkgDetail.getWidth() - 10, getHeight() - 145);
        scrollLichSu.setPosition(bkgDetail.getX() + 5, 30);
        addActor(scrollLichSu);
    }

    /**
     * Empties all three lists and the visible rows. Header visibility is left as the last show
     * call set it.
     */
    public void resetData() {
        infoMiniPoker.clear();
        infoTX.clear();
        infoSlot.clear();
        table.clear();
    }

    /**
     * Appends the record and drops the oldest once the list passes 20. The 21st call removes the
     * first record, so the list always holds the 20 most recent.
     */
    public void addItemMiniPoker(HistoryMiniPokerInfo info) {
        infoMiniPoker.add(info);
        if (infoMiniPoker.size() > 20) {
            infoMiniPoker.remove(0);
        }
    }

    /**
     * Rebuilds the table from the MiniPoker list and shows only the MiniPoker header.
     */
    public void showMiniPoker() {
        groupLichSu_MiniPoker.setVisible(true);
        groupLichSu_TX.setVisible(false);
        groupLichSu_Slot.setVisible(false);
        // Clearing first prevents rows from an earlier view or an earlier call from piling up.
        table.clear();
        // Walking from the end puts the newest record in the top row.
        for (int i = infoMiniPoker.size() - 1; i >= 0; i--) {
            Group row = new Group();
            // Starts a new table row before each add, so each record gets its own line rather than
            // being placed side by side.
            table.row();
            Image bkgRow;
            // Stripe colour depends on the record's list index, not on its screen position.
            // Dropping the oldest record shifts every index, so a record's stripe colour can flip
            // between refreshes.
            if (i % 2 == 0) {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            } else {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            }
            row.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            row.addActor(bkgRow);

            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Row columns are computed from the row background's width with the same 7-unit split
            // as the header, mirroring the header layout at row scale.
            float _w = row.getWidth() / 7;
            float y = 9;

            Label label = new Label("#" + infoMiniPoker.get(i).idMatch, style);
            label.setPosition((0), y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            row.addActor(label);

            Label label1 = new Label(infoMiniPoker.get(i).time, style);
            label1.setPosition((_w), y);
            label1.setWidth(2 * _w);
            label1.setAlignment(Align.center);
            label1.setFontScale(0.9f);
            row.addActor(label1);

            Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            // Bet and win amounts use cyan and BaseInfo's detailed number format.
            Label label2 = new Label(BaseInfo.formatMoneyDetailNoUnit(infoMiniPoker.get(i).bet), style1);
            label2.setPosition(3 * _w, y);
            label2.setWidth(_w);
            label2.setAlignment(Align.center);
            label2.setFontScale(0.9f);
            row.addActor(label2);

            //add mini card
            ArrayCard arrCard = new ArrayCard(1, (int) _w * 2 - 30, true, 5, false, false, mainGame, MainScreen.getTypeCard(8));
            arrCard.setArrCard(infoMiniPoker.get(i).result);
            arrCard.setPosition(4* _w+30, 5);
            arrCard.setScale(0.75f);
            row.addActor(arrCard);

            Label label3 = new Label(BaseInfo.formatMoneyDetailNoUnit(infoMiniPoker.get(i).win), style1);
            // Placed like the NHẬN header: it starts 30 before the sixth unit and is 30 wider than
            // one unit.
            label3.setPosition(6 * _w - 30, y);
            label3.setWidth(30 + _w);
            label3.setAlignment(Align.center);
            label3.setFontScale(0.9f);
            row.addActor(label3);

            table.add(row);
        }
    }

    /**
     * Same 20-entry cap as the MiniPoker list: append, then drop index 0 when the list passes 20.
     */
    public void addItemTX(HistoryTXInfo info) {
        infoTX.add(info);
        if (infoTX.size() > 20) {
            infoTX.remove(0);
        }
    }

    /**
     * Same 20-entry cap for slot records.
     */
    public void addItemSlot(HistorySlot info) {
        infoSlot.add(info);
        if (infoSlot.size() > 20) {
            infoSlot.remove(0);
        }
    }

    /**
     * Rebuilds the table from the slot list, newest first, and shows only the slot header.
     */
    public void showSlot() {
        groupLichSu_MiniPoker.setVisible(false);
        groupLichSu_TX.setVisible(false);
        groupLichSu_Slot.setVisible(true);
        table.clear();
        for (int i = infoSlot.size() - 1; i >= 0; i--) {
            Group row = new Group();
            table.row();
            Image bkgRow;
            if (i % 2 == 0) {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            } else {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            }
            row.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            row.addActor(bkgRow);

            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Slot rows use 8 units, matching the slot header.
            float _w = row.getWidth() / 8;
            float y = 9;

            Label label = new Label("#" + infoSlot.get(i).idMatch, style);
            label.setPosition((0), y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            row.addActor(label);

            Label label1 = new Label(infoSlot.get(i).time, style);
            label1.setPosition((_w), y);
            label1.setWidth(2 * _w);
            label1.setAlignment(Align.center);
            label1.setFontScale(0.9f);
            row.addActor(label1);

            // The line count is turned into text by string concatenation, with no money
            // formatting.
            Label label2 = new Label(""+infoSlot.get(i).lineBet, style);
            label2.setPosition(3* _w, y);
            label2.setWidth(_w);
            label2.setAlignment(Align.center);
            label2.setFontScale(0.9f);
            row.addActor(label2);

            Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            // Slot amounts use BaseInfo.formatMoneyNoUnit, not the detailed formatter the other
            // two views use.
            Label label3 = new Label(BaseInfo.formatMoneyNoUnit(infoSlot.get(i).bet), style1);
            label3.setPosition(4 * _w, y);
            label3.setWidth(_w);
            label3.setAlignment(Align.center);
            label3.setFontScale(0.9f);
            row.addActor(label3);

            // Each result value is shown plus one and followed by a space. For example, {0, 4, 9}
            // becomes "1 5 10 " with a trailing space, and an empty array gives an empty label.
            String rs="";
            for (int j = 0; j < infoSlot.get(i).result.length; j++) {
                rs += (infoSlot.get(i).result[j]+1) +" ";
            }
            Label label4 = new Label(rs, style1);
            label4.setPosition(5 * _w, y);
            label4.setWidth(2 * _w -10);
            // Wrapping lets a long list of winning lines break onto several lines inside the
            // two-unit-minus-10 column instead of running into NHẬN.
            label4.setWrap(true);
            label4.setAlignment(Align.center);
            label4.setFontScale(0.9f);
            row.addActor(label4);

            Label label5 = new Label(BaseInfo.formatMoneyNoUnit(infoSlot.get(i).win), style1);
            label5.setPosition(7 * _w - 30, y);
            label5.setWidth(30 + _w);
            label5.setAlignment(Align.center);
            label5.setFontScale(0.9f);
            row.addActor(label5);

            table.add(row);
        }
    }

    /**
     * Rebuilds the table from the taixiu list, newest first, and shows only the taixiu header.
     */
    public void showTX() {
        groupLichSu_MiniPoker.setVisible(false);
        groupLichSu_TX.setVisible(true);
        groupLichSu_Slot.setVisible(false);
        table.clear();
        for (int i = infoTX.size() - 1; i >= 0; i--) {
            Group row = new Group();
            table.row();
            Image bkgRow;
            if (i % 2 == 0) {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            } else {
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            }
            row.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            row.addActor(bkgRow);

            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Taixiu rows use 8 units, matching the taixiu header.
            float _w = row.getWidth() / 8;
            float y = 9;

            Label label = new Label("#" + infoTX.get(i).id, style);
            label.setPosition((0), y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            row.addActor(label);

            Label label1 = new Label(infoTX.get(i).time, style);
            label1.setPosition((_w), y);
            label1.setWidth(2 * _w);
            label1.setAlignment(Align.center);
            label1.setFontScale(0.9f);
            row.addActor(label1);

            // A cuaDat of 1 shows "Tài"; any other value, including 0 or negative numbers, shows
            // "Xỉu".
            Label label2 = new Label(infoTX.get(i).cuaDat == 1 ? "Tài" : "Xỉu", style);
            label2.setPosition(3 * _w, y);
            label2.setWidth(_w);
            label2.setAlignment(Align.center);
            label2.setFontScale(0.9f);
            row.addActor(label2);

            // Joins the three faces, cast to int, with dashes and appends getRs after a space. For
            // example, faces 3, 5 and 6 show as "3-5-6 " followed by that text. The whole string
            // must fit in a single unit of width.
            Label label3 = new Label((int) (infoTX.get(i).result.face1) + "-" + (int) infoTX.get(i).result.face2 + "-" + (int) infoTX.get(i).result.face3 + " " + infoTX.get(i).result.getRs(), style);
            label3.setPosition(4 * _w, y);
            label3.setWidth(_w);
            label3.setAlignment(Align.center);
            label3.setFontScale(0.9f);
            row.addActor(label3);

            Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            // The bet, refund and received amounts fill the last three one-unit columns, cyan and
            // in the detailed format.
            Label label4 = new Label(BaseInfo.formatMoneyDetailNoUnit(infoTX.get(i).dat), style1);
            label4.setPosition(5 * _w, y);
            label4.setWidth(_w);
            label4.setAlignment(Align.center);
            label4.setFontScale(0.9f);
            row.addActor(label4);

            Label label5 = new Label(BaseInfo.formatMoneyDetailNoUnit(infoTX.get(i).traLai), style1);
            label5.setPosition(6 * _w, y);
            label5.setWidth(_w);
            label5.setAlignment(Align.center);
            label5.setFontScale(0.9f);
            row.addActor(label5);

            Label label6 = new Label(BaseInfo.formatMoneyDetailNoUnit(infoTX.get(i).nhan), style1);
            label6.setPosition(7 * _w, y);
            label6.setWidth(_w);
            label6.setAlignment(Align.center);
            label6.setFontScale(0.9f);
            row.addActor(label6);

            table.add(row);
        }
    }
}
