/*
 * A history popup for three minigames: TX, mini poker and slot. initGroup builds the frame, title
 * and close button, a header strip with one header group per game, and a scroll pane that only
 * scrolls vertically. The addItem methods append records to a per-game list that keeps at most 20
 * entries, dropping the oldest. Each show method makes its own header group the only visible one,
 * then rebuilds the shared table from its list, newest record first. initGroup must have run
 * before resetData or any show method, because table is only assigned there.
 */
package obtator.zeratu.drboa.dialog.minigame;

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

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.dialog.minigame.minipoker.HistoryMiniPokerInfo;
import obtator.zeratu.drboa.dialog.minigame.slot3row.HistorySlot;
import obtator.zeratu.drboa.dialog.minigame.taixiu.HistoryTXInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

/**
 * A panel whose three record lists and single row table are shared by every add, reset and show
 * method. Only the most recent show call decides which game's rows the table holds.
 */
public class GroupLichSu extends BaseGroup {
    /**
     * Header strip image; every header label, the scroll pane and the column arithmetic take their
     * x, y and width from it.
     */
    Image bkgDetail;
    /**
     * One header row per game, all stacked at the same spot inside the panel; the show methods
     * keep exactly one of them visible.
     */
    public Group groupLichSu_MiniPoker, groupLichSu_TX, groupLichSu_Slot;
    /**
     * Per-game records in arrival order, oldest at index 0; the addItem methods hold each list to
     * at most 20 entries.
     */
    ArrayList<HistoryTXInfo> infoTX = new ArrayList<>();
    ArrayList<HistoryMiniPokerInfo> infoMiniPoker = new ArrayList<>();
    ArrayList<HistorySlot> infoSlot = new ArrayList<>();
    private ScrollPane scrollLichSu;
    /**
     * Content of scrollLichSu; it is emptied and refilled on every show call, so it only ever
     * holds the rows of one game.
     */
    Table table;

    public GroupLichSu(MainGame game, BaseDialog dialog) {
        super(game, dialog);

    }

    @Override
    public void initGroup() {
        // NinePatch takes the margins as left, right, top and bottom, so the top 100 pixels of the
        // texture keep their height when the panel is stretched, and only the middle band scales.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        addActor(bkg);
        bkg.setSize(MainGame._WIDGTH - 50, 500);

        // The group takes the background's size, so every child below is placed within a 500-high
        // panel and the origin sits at its centre, the pivot for any scaling or rotation of the
        // group.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        // Centred horizontally, with its top edge 5 pixels above the top of the panel.
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        // Disabled so the decorative title never captures touches meant for the actors around it.
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label_title = new Label("LỊCH SỬ", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label_title.setWidth(getWidth() - 30);
        label_title.setPosition(15, getHeight() - 50);
        label_title.setAlignment(Align.center);
        addActor(label_title);
        // On click, hides the owning dialog passed to the constructor; the group itself is not
        // removed or reset.
        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Pinned to the top-right corner, flush with both edges.
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);
        bkgDetail = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_top"));
        // The strip's bottom sits 120 below the top of the panel; all three header rows use 15
        // above this y as their baseline.
        bkgDetail.setPosition(getX() + 10, getHeight() - 120);
        addActor(bkgDetail);

        // Added in Slot, TX, MiniPoker order, which sets their draw order. All three stay visible
        // until a show method picks one.
        groupLichSu_TX = new Group();
        groupLichSu_MiniPoker = new Group();
        groupLichSu_Slot = new Group();
        addActor(groupLichSu_Slot);
        addActor(groupLichSu_TX);
        addActor(groupLichSu_MiniPoker);
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE);

        float fontScale = 0.8f;
        // The TX header splits the strip into 8 equal units: PHIÊN takes 1, THỜI GIAN takes 2, and
        // the remaining five columns take 1 each. Example: with an 800-wide strip, _w is 100, and
        // columns start at offsets 0, 100, 300, 400, 500, 600 and 700.
        float _w = bkgDetail.getWidth() / 8;
        float y = bkgDetail.getY() + 15;
        Label label = new Label("PHIÊN", style);
        label.setPosition(bkgDetail.getX(), y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_TX.addActor(label);
        Image image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        // Each separator sits on the right edge of its label, 9 below the label's y. The last
        // column has none, so the strip's own edge closes the row.
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_TX.addActor(image);

        label = new Label("THỜI GIAN", style);
        label.setPosition(bkgDetail.getX() + _w, y);
        label.setWidth(2 * _w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_TX.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_TX.addActor(image);

        label = new Label("CỬA ĐẶT", style);
        label.setPosition(bkgDetail.getX() + 3 * _w, y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_TX.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_TX.addActor(image);

        label = new Label("KẾT QUẢ", style);
        label.setPosition(bkgDetail.getX() + 4 * _w, y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_TX.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_TX.addActor(image);

        label = new Label("ĐẶT", style);
        label.setPosition(bkgDetail.getX() + 5 * _w, y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_TX.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_TX.addActor(image);

        label = new Label("TRẢ LẠI", style);
        label.setPosition(bkgDetail.getX() + 6 * _w, y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_TX.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_TX.addActor(image);

        label = new Label("NHẬN", style);
        label.setPosition(bkgDetail.getX() + 7 * _w, y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_TX.addActor(label);

        // The mini poker header uses 7 units: 1 + 2 + 1 + 2 + 1. The result column is narrowed by
        // 30 and the payout column starts 30 earlier and is 30 wider. Example: with _w of 100, the
        // result runs from 400 to 570 and the payout from 570 to 700.
        _w = bkgDetail.getWidth() / 7;
        y = bkgDetail.getY() + 15;
        label = new Label("PHIÊN", style);
        label.setPosition(bkgDetail.getX(), y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_MiniPoker.addActor(image);

        label = new Label("THỜI GIAN", style);
        label.setPosition(bkgDetail.getX() + _w, y);
        label.setWidth(2 * _w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_MiniPoker.addActor(image);

        label = new Label("MỨC CƯỢC", style);
        label.setPosition(bkgDetail.getX() + 3 * _w, y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_MiniPoker.addActor(image);

        label = new Label("KẾT QUẢ", style);
        label.setPosition(bkgDetail.getX() + 4 * _w, y);
        // Must stay equal to the cards' width in showMiniPoker, (int) _w * 2 - 30, so the header
        // lines up with the card column.
        label.setWidth(2 * _w - 30);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_MiniPoker.addActor(image);

        label = new Label("NHẬN", style);
        label.setPosition(bkgDetail.getX() + 6 * _w - 30, y);
        label.setWidth(30 + _w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_MiniPoker.addActor(label);

        // The slot header is back to 8 units: 1 + 2 + 1 + 1 + 2 + 1. It borrows the same 30 pixels
        // from the second-to-last column for NHẬN. Example: with _w of 100, DÒNG TRÚNG spans 500
        // to 670 and NHẬN spans 670 to 800.
        _w = bkgDetail.getWidth() / 8;
        y = bkgDetail.getY() + 15;
        label = new Label("PHIÊN", style);
        label.setPosition(bkgDetail.getX(), y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_Slot.addActor(image);

        label = new Label("THỜI GIAN", style);
        label.setPosition(bkgDetail.getX() + _w, y);
        label.setWidth(2 * _w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_Slot.addActor(image);

        label = new Label("DÒNG CƯỢC", style);
        label.setPosition(bkgDetail.getX() + 3 * _w, y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_Slot.addActor(image);

        label = new Label("ĐẶT CƯỢC", style);
        label.setPosition(bkgDetail.getX() + 4 * _w, y);
        label.setWidth(_w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_Slot.addActor(image);

        label = new Label("DÒNG TRÚNG", style);
        label.setPosition(bkgDetail.getX() + 5 * _w, y);
        label.setWidth(2 * _w - 30);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + label.getWidth(), label.getY() - 9);
        groupLichSu_Slot.addActor(image);

        label = new Label("NHẬN", style);
        // Matches showSlot's win label, 7 * _w - 30 with width 30 + _w, so header and cells share
        // edges.
        label.setPosition(bkgDetail.getX() + 7 * _w - 30, y);
        label.setWidth(30 + _w);
        label.setAlignment(Align.center);
        label.setFontScale(fontScale);
        groupLichSu_Slot.addActor(label);


        table = new Table();
        // Aligns rows to the top, so a short history starts under the header rather than sitting
        // centred in the pane.
        table.align(Align.top);
        scrollLichSu = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Horizontal scrolling is off and vertical is on, so rows wider than the pane are not
        // scrollable sideways.
        scrollLichSu.setScrollingDisabled(true, false);

        // Inset by 5 on each side of the strip and 145 shorter than the panel, sitting 30 above
        // its bottom edge.
        scrollLichSu.setSize(bkgDetail.getWidth() - 10, getHeight() - 145);
        scrollLichSu.setPosition(bkgDetail.getX() + 5, 30);
        addActor(scrollLichSu);


    }

    /**
     * Empties the mini poker and TX lists and removes every row from the table. Header visibility
     * and infoSlot are left as they are.
     */
    public void resetData() {
        infoMiniPoker.clear();
        infoTX.clear();
        table.clear();
    }

    /**
     * Each call removes at most one entry. Because nothing else adds to the list, it never exceeds
     * 20: the 21st add drops index 0, the oldest record.
     */
    public void addItemMiniPoker(HistoryMiniPokerInfo info) {
        infoMiniPoker.add(info);
        if (infoMiniPoker.size() > 20) {
            infoMiniPoker.remove(0);
        }
    }

    /**
     * Shows the mini poker header only, then rebuilds the table from scratch so rows from another
     * game never linger.
     */
    public void showMiniPoker() {
        groupLichSu_MiniPoker.setVisible(true);
        groupLichSu_TX.setVisible(false);
        groupLichSu_Slot.setVisible(false);
        table.clear();

        // Walks the list backwards, so the newest record becomes the top row; with an empty list,
        // the table is left empty.
        for (int i = infoMiniPoker.size() - 1; i >= 0; i--) {
            Group rowGroup = new Group();
            // Starting a new row before each add puts every record on its own line; without it,
            // all rows would sit side by side in one line.
            table.row();
            Image bkgRow;
            // The shade follows the record's index, not its screen position. After a trim shifts
            // the indices, a record's shade can flip on the next refresh. Example: 5 records
            // render as i = 4, 3, 2, 1, 0, giving bg2, bg1, bg2, bg1, bg2.
            if (i % 2 == 0)
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            else
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            // The row takes the texture's size, so column widths below come from the row image,
            // not from the header strip.
            rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            rowGroup.addActor(bkgRow);
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Seven units, mirroring the mini poker header; y = 9 lifts the text off the row's
            // bottom edge.
            float _w = rowGroup.getWidth() / 7;
            float y = 9;
            Label label = new Label("#" + infoMiniPoker.get(i).idMatch, style);
            label.setPosition(0, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);
            label = new Label(infoMiniPoker.get(i).time, style);
            label.setPosition(_w, y);
            label.setWidth(2 * _w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            label = new Label(BaseInfo.formatMoneyDetailNoUnit(infoMiniPoker.get(i).bet), style1);
            label.setPosition(3 * _w, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            // The cast binds to _w before the multiply. Example: _w of 100.6 gives 100 * 2 - 30 =
            // 170 for the card area, matching the header's result width.
            ArrayCard arrCard = new ArrayCard(1, (int) _w * 2 - 30, true, 5, false, false, mainGame, MainScreen.getTypeCard(8));
            arrCard.setArrCard(infoMiniPoker.get(i).result);
            // Offset 30 into the result column and 5 up, then drawn at three-quarter scale inside
            // the row.
            arrCard.setPosition(4 * _w + 30, 5);
            arrCard.setScale(0.75f);
            rowGroup.addActor(arrCard);

            label = new Label(BaseInfo.formatMoneyDetailNoUnit(infoMiniPoker.get(i).win), style1);
            // Same left edge and width as the NHẬN header, 6 * _w - 30 and 30 + _w.
            label.setPosition(6 * _w - 30, y);
            label.setWidth(30 + _w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            table.add(rowGroup);
        }

    }

    /**
     * Same rule as addItemMiniPoker: one removal per add keeps the TX list at 20 or fewer, newest
     * last.
     */
    public void addItemTX(HistoryTXInfo info) {
        infoTX.add(info);
        if (infoTX.size() > 20) {
            infoTX.remove(0);
        }
    }

    /**
     * Same 20-entry cap for slot records, oldest evicted first.
     */
    public void addItemSlot(HistorySlot info) {
        infoSlot.add(info);
        if (infoSlot.size() > 20) {
            infoSlot.remove(0);
        }
    }

    /**
     * Shows the slot header only and rebuilds the table, newest record first, with the same row
     * shading by index as showMiniPoker.
     */
    public void showSlot() {
        groupLichSu_MiniPoker.setVisible(false);
        groupLichSu_TX.setVisible(false);
        groupLichSu_Slot.setVisible(true);
        table.clear();

        for (int i = infoSlot.size() - 1; i >= 0; i--) {
            Group rowGroup = new Group();
            table.row();
            Image bkgRow;
            if (i % 2 == 0)
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            else
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            rowGroup.addActor(bkgRow);
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Eight units, matching the slot header layout.
            float _w = rowGroup.getWidth() / 8;
            float y = 9;
            Label label = new Label("#" + infoSlot.get(i).idMatch, style);
            label.setPosition(0, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);
            label = new Label(infoSlot.get(i).time, style);
            label.setPosition(_w, y);
            label.setWidth(2 * _w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            // Concatenating with an empty string turns lineBet into label text without any money
            // formatting.
            label = new Label(infoSlot.get(i).lineBet + "", style);
            label.setPosition(3 * _w, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            // Bet and win use formatMoneyNoUnit here, while the other games use
            // formatMoneyDetailNoUnit.
            label = new Label(BaseInfo.formatMoneyNoUnit(infoSlot.get(i).bet), style1);
            label.setPosition(4 * _w, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            // Adds 1 to each result entry and joins them with trailing spaces. Example: {0, 4, 9}
            // becomes "1 5 10 ". An empty array leaves the cell blank.
            String rs = "";
            for (int j = 0; j < infoSlot.get(i).result.length; j++)
                rs = rs + (infoSlot.get(i).result[j] + 1) + " ";
            label = new Label(rs, style1);
            label.setPosition(5 * _w, y);
            label.setWidth(2 * _w - 10);
            // Wrapping inside 2 * _w - 10 lets long lists break onto extra lines instead of
            // running into the win column.
            label.setWrap(true);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            label = new Label(BaseInfo.formatMoneyNoUnit(infoSlot.get(i).win), style1);
            label.setPosition(7 * _w - 30, y);
            label.setWidth(30 + _w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            table.add(rowGroup);
        }
    }

    /**
     * Shows the TX header only and rebuilds the table, newest record first.
     */
    public void showTX() {
        groupLichSu_MiniPoker.setVisible(false);
        groupLichSu_TX.setVisible(true);
        groupLichSu_Slot.setVisible(false);
        table.clear();

        for (int i = infoTX.size() - 1; i >= 0; i--) {
            Group rowGroup = new Group();
            table.row();
            Image bkgRow;
            if (i % 2 == 0)
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
            else
                bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
            rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            rowGroup.addActor(bkgRow);
            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // Eight units, matching the TX header; every cell after the time column is one unit
            // wide.
            float _w = rowGroup.getWidth() / 8;
            float y = 9;
            Label label = new Label("#" + infoTX.get(i).id, style);
            label.setPosition(0, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);
            label = new Label(infoTX.get(i).time, style);
            label.setPosition(_w, y);
            label.setWidth(2 * _w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            // Only cuaDat equal to 1 reads "Tài"; every other value, including 0 or unexpected
            // codes, reads "Xỉu".
            label = new Label(infoTX.get(i).cuaDat == 1 ? "Tài" : "Xỉu", style);
            label.setPosition(3 * _w, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            // Casts each face to int, dropping any fraction, joins them with hyphens, then appends
            // getRs() after a space. Example: faces 3, 4, 6 give "3-4-6 " followed by getRs().
            label = new Label((int) infoTX.get(i).result.face1 + "-" + (int) infoTX.get(i).result.face2 + "-" + (int) infoTX.get(i).result.face3 + " "
                    + infoTX.get(i).result.getRs(), style);
            label.setPosition(4 * _w, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
            // Placed in the order dat, traLai, nhan at 5, 6 and 7 units, matching the ĐẶT, TRẢ LẠI
            // and NHẬN headers.
            label = new Label(BaseInfo.formatMoneyDetailNoUnit(infoTX.get(i).dat), style1);
            label.setPosition(5 * _w, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);
            label = new Label(BaseInfo.formatMoneyDetailNoUnit(infoTX.get(i).traLai), style1);
            label.setPosition(6 * _w, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);
            label = new Label(BaseInfo.formatMoneyDetailNoUnit(infoTX.get(i).nhan), style1);
            label.setPosition(7 * _w, y);
            label.setWidth(_w);
            label.setAlignment(Align.center);
            label.setFontScale(0.9f);
            rowGroup.addActor(label);

            table.add(rowGroup);
        }

    }
}
