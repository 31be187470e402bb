/*
 * Builds the room-list stage: a nine-patch frame with column headers, a scrollable list of table
 * rows, a ChonMucCuoc picker, bottom buttons and a CommonGroup, over background sprites and a
 * faint logo. The constructor sets up the fixed layout. createScollPane rebuilds the rows and the
 * picker from each TableItem list it receives, filtered by the money value in muccuoc. setMucCuoc
 * changes that value and asks SendData for a room update, so the filter applies on the next
 * createScollPane call. A row click checks the player's money, then either opens dialogRutTien or
 * sends a join request.
 */
package obtator.zeratu.drboa.stagegame;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.TableItem;
import obtator.zeratu.drboa.group.ChonMucCuoc;
import obtator.zeratu.drboa.group.CommonGroup;
import obtator.zeratu.drboa.group.NumberPlayer;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.GameStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.statics.MyColor;
import obtator.zeratu.drboa.utils.MyButton;

public class RoomStage extends GameStage {
    Music music_bg;
    BitmapFont font;
    ScrollPane scrollPane;
    Table table;

    /**
     * This initial value is overwritten in the constructor once the frame's height is known.
     */
    float ybkgListroom = 0.15f * MainGame._HEIGHT;
    float hlblTable = 0.16f * MainGame._HEIGHT;
    /**
     * -1 means no filter and every TableItem is listed; any other value keeps only tables whose
     * money equals it.
     */
    public int muccuoc = -1;

    public CommonGroup commonGroup;
    byte nextScreen;

    /**
     * The NinePatch borders are left 0, right 0, top 50, bottom 10, so when the height is set
     * below only the middle band stretches and the top 50 pixels, where the headers sit, keep
     * their shape.
     */
    private Image bkgListroom = new Image(new NinePatch(ResourceManager.shared().khungchonphong, 0, 0, 50, 10));
    float xbkgListroom, wListroom, hListroom;
    private Label lblTable, lblCuoc, lblPlayerNumber, lb_status;
    private ChonMucCuoc chonmuccuoc;
    public MyButton btn_lammoi, btn_chonmuccuoc, btn_choingay;
    private Sprite sp_sangtren, sp_sangduoi, sp_logo;

    private TextButton.TextButtonStyle[] rowStyles;

    public RoomStage(final MainScreen screen) {
        super(screen);
        // ----Khung ListRoom
        commonGroup = new CommonGroup(this);

        // The frame is the screen height minus 180 and is centered vertically; for example, with
        // _HEIGHT 720 it is 540 high at y = 360 - 270 = 90.
        bkgListroom.setSize(bkgListroom.getWidth(), MainGame._HEIGHT - 180);
        xbkgListroom = MainGame._WIDGTH / 2 - bkgListroom.getWidth() / 2;
        ybkgListroom = MainGame._HEIGHT / 2 - bkgListroom.getHeight() / 2;

        bkgListroom.setPosition(xbkgListroom, ybkgListroom);
        addActor(bkgListroom);

        wListroom = bkgListroom.getWidth() * 0.96f;
        // The list area is 55 shorter than the frame, so the header row at the top of the frame
        // stays uncovered.
        hListroom = bkgListroom.getHeight() - 55;

        // createScollPane picks index 0 or 1 with rowIndex % 2.
        rowStyles = new TextButton.TextButtonStyle[2];
        {
            TextButton.TextButtonStyle style1 = new TextButton.TextButtonStyle();
            style1.font = ResourceManager.shared().font;
            style1.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
            style1.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
            rowStyles[0] = style1;

            TextButton.TextButtonStyle style2 = new TextButton.TextButtonStyle();
            style2.font = ResourceManager.shared().font;
            style2.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
            style2.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
            rowStyles[1] = style2;
        }
        // ----------------------Label Cho top
        float wLb = bkgListroom.getWidth() * 0.24f;
        // Headers sit 45 below the frame top, inside the nine-patch's 50-pixel top border.
        float yLb = ybkgListroom + bkgListroom.getHeight() - 45;
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE);
        {

            lblTable = new Label("Chọn cược", style);
            lblTable.setPosition(bkgListroom.getX() + 50, yLb);
            lblTable.setWidth(wLb);
            lblTable.setFontScale(0.8f);

            lblCuoc = new Label("Cần", style);
            // Each header's x is the previous header's x plus a fraction of wLb, which is 0.24 of
            // the frame width; for example, with a 1000-wide frame wLb is 240, so lblCuoc starts
            // 180 + 40 = 220 right of lblTable.
            lblCuoc.setPosition(lblTable.getX() + 3 * wLb / 4 + 40, yLb);
            lblCuoc.setWidth(wLb);
            lblCuoc.setFontScale(0.8f);
            addActor(lblCuoc);

            lblPlayerNumber = new Label("Người chơi", style);
            lblPlayerNumber.setPosition(lblCuoc.getX() + wLb - 40, yLb);
            lblPlayerNumber.setWidth(wLb);
            lblPlayerNumber.setFontScale(0.8f);
            addActor(lblPlayerNumber);

            lb_status = new Label("Tình trạng", style);
            lb_status.setPosition(lblPlayerNumber.getX() + 4 * wLb / 3, yLb);
            lb_status.setWidth(wLb);
            lb_status.setFontScale(0.8f);
            addActor(lb_status);

            // -----Line
            Image lineTable = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
            // Separator x comes from the label's preferred text width plus a gap, so it follows
            // the text length and not the label's set width.
            lineTable.setPosition(lblTable.getX() + lblTable.getPrefWidth() + 30, lblTable.getY() - 4);
            addActor(lineTable);

            Image lineCuoc = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
            lineCuoc.setPosition(lblCuoc.getX() + lblCuoc.getPrefWidth() + 70, lblCuoc.getY() - 4);
            addActor(lineCuoc);

            Image linePlayer = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
            linePlayer.setPosition(lblPlayerNumber.getX() + lblPlayerNumber.getPrefWidth() + 80, lblPlayerNumber.getY() - 4);
            addActor(linePlayer);

        }

        sp_sangtren = new Sprite(ResourceManager.shared().atlasMain.findRegion("home_top"));
        sp_sangtren.setPosition(0, MainGame._HEIGHT - sp_sangtren.getHeight());

        sp_sangduoi = new Sprite(ResourceManager.shared().atlasMain.findRegion("login_bottom"));
        sp_sangduoi.setPosition(0, 0);

        sp_logo = new Sprite(ResourceManager.shared().logo);
        // The logo is centered on screen; draw renders it behind the actors.
        sp_logo.setPosition(MainGame._WIDGTH / 2 - sp_logo.getWidth() / 2, MainGame._HEIGHT / 2 - sp_logo.getHeight() / 2);

        btn_lammoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_reload")) {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                SendData.onUpdateRoom();

            }
        };

        btn_chonmuccuoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("chonmuccuoc"), "Chọn cược", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                chonmuccuoc.appear();
            }
        };
        // The label is widened, moved left of the button image and made touchable with its own
        // listener, so tapping the text also opens the picker.
        btn_chonmuccuoc.label.setWidth(wLb);
        btn_chonmuccuoc.label.setPosition(-180, 7);
        btn_chonmuccuoc.label.setTouchable(Touchable.enabled);
        btn_chonmuccuoc.label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // chonmuccuoc is first created in createScollPane, so this listener and
                // precessClicked rely on that method having run.
                chonmuccuoc.appear();
            }
        });

        btn_choingay = new MyButton(ResourceManager.shared().atlasMain.findRegion("button_playnow"), "", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                // The waiting dialog is shown before the auto-join request, which names no table.
                SendData.onAutoJoinTable();
            }
        };

        btn_lammoi.setPosition(MainGame._WIDGTH - btn_lammoi.getWidth() - 10, 0);
        btn_choingay.setPosition(MainGame._WIDGTH / 2 - btn_choingay.getWidth() / 2, 0);
        // The filter button sits 100 right of lblTable, on the header row.
        btn_chonmuccuoc.setPosition(lblTable.getX() + 100, lblTable.getY());

        addActor(btn_choingay);
        addActor(btn_chonmuccuoc);
        // CommonGroup is added last so it is on top; createScollPane re-adds it for the same
        // reason.
        addActor(commonGroup);
    }

    /**
     * Each call rebuilds from listTable: it filters by muccuoc, removes the previous scroll pane,
     * makes one row per shown table, then builds a new picker and re-adds CommonGroup.
     */
    public void createScollPane(final ArrayList<TableItem> listTable) {
        ArrayList<TableItem> listTableTemp = new ArrayList<>();
        // chon muc cuoc
        if (muccuoc != -1) {
            for (int i = 0; i < listTable.size(); i++) {
                if (listTable.get(i).money == muccuoc) {
                    listTableTemp.add(listTable.get(i));
                }
            }
            // For example, tables with money 100, 500, 100 and muccuoc 500 keep one row; with
            // muccuoc 200 nothing matches, so all three are shown and both the filter and the
            // button text are reset.
            if (listTableTemp.isEmpty()) {
                listTableTemp.addAll(listTable);
                muccuoc = -1;
                btn_chonmuccuoc.setText("Chọn cược");
            }
        } else {
            listTableTemp.addAll(listTable);
        }

        if (scrollPane != null) scrollPane.remove();
        Table table = new Table();
        table.align(Align.top);
        // rowIndex counts only rows actually added, so the alternating styles stay in step when
        // full tables are skipped.
        int rowIndex = 0;
        try {
            for (int i = 0; i < listTableTemp.size(); i++) {
                final TableItem tableItem = listTableTemp.get(i);
                // Tables with nUser equal to maxUser are skipped only while InfoGame.isAnBanFull
                // is set.
                if (InfoGame.isAnBanFull && tableItem.nUser == tableItem.maxUser) continue; // an ban da full
                table.row();
                Group rowGroup = new Group();
                TextButton bkgRow = new TextButton("", rowStyles[rowIndex % 2]);
                // The name is the index in the filtered list, not in listTable.
                bkgRow.setName(i + "");
                bkgRow.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // If the player's money is below the table's needMoney, a confirm dialog
                        // opens whose dismiss callback opens dialogNapTien, and no join is sent.
                        if (BaseInfo.gI().mainInfo.money < tableItem.needMoney) {
                            screen.dialogConfirm.onShow("Bạn cần có ít nhât " + BaseInfo.formatMoney(tableItem.needMoney)
                                    + " để vào bàn! Bạn muốn nạp thêm?", new ChildScrListener() {
                                        @Override
                                        public void onChildScrDismiss() {
                                            screen.dialogNapTien.onShow();
                                        }
                                    });
                            return;
                        } else {
                            // The table's maxUser and needMoney are stored in the shared BaseInfo
                            // before either join path below.
                            BaseInfo.gI().numberPlayer = tableItem.maxUser;
                            BaseInfo.gI().moneyNeedTable = tableItem.needMoney;
                            // For gameID 8, 2, 5 or 7 the join goes through dialogRutTien with
                            // needMoney, maxMoney and id; other games show the waiting dialog and
                            // call onJoinTable with the player name, table id, an empty string and
                            // -1.
                            if (screen.game.gameID == 8 || screen.game.gameID == 2 || screen.game.gameID == 5 || screen.game.gameID == 7) {
                                screen.dialogRutTien.onShow(tableItem.needMoney, tableItem.maxMoney, 0, tableItem.id, 0, 0);
                            } else {
                                screen.dialogWaitting.onShow();
                                SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, tableItem.id, "", -1);
                            }
                        }
                    }

                });
                rowGroup.addActor(bkgRow);
                // The group takes the button's size, so the children below are placed relative to
                // the row.
                rowGroup.setSize(bkgRow.getWidth(), bkgRow.getHeight());

                Label lblTableName = null;
                // Row labels sit 15 below the row's vertical middle.
                float yLabel = bkgRow.getHeight() / 2.0f - 15;

                // For game 9, maxMoney selects the room label. A combination not covered shows the
                // plain money label.
                if (screen.game.gameID == 9) {
                    if (tableItem.maxMoney == 0) {
                        lblTableName = new Label(BaseInfo.formatMoneyNoUnit(tableItem.money) + " Tập sự", ResourceManager.shared().skinMain);
                    }
                    if (tableItem.maxMoney == 1 && (tableItem.maxUser == 4)) {
                        lblTableName = new Label(BaseInfo.formatMoneyNoUnit(tableItem.money) + " Nâng cao", ResourceManager.shared().skinMain);
                    }
                    if (tableItem.maxMoney == 1 && (tableItem.maxUser == 2)) {
                        lblTableName = new Label(BaseInfo.formatMoneyNoUnit(tableItem.money) + " Solo - NC", ResourceManager.shared().skinMain);
                    }
                    if (lblTableName == null) {
                        lblTableName = new Label("" + BaseInfo.formatMoneyNoUnit(tableItem.money), ResourceManager.shared().skinMain);
                    }
                    // Game 9 labels start 20 left of where other games place them.
                    lblTableName.setPosition(0.070f * MainGame._WIDGTH - 20, yLabel);
                } else {
                    lblTableName = new Label("" + BaseInfo.formatMoneyNoUnit(tableItem.money), ResourceManager.shared().skinMain);
                    lblTableName.setPosition(0.070f * MainGame._WIDGTH, yLabel);
                }
                // Row labels are not touchable, so taps pass through to bkgRow and its click
                // listener.
                lblTableName.setTouchable(Touchable.disabled);
                lblTableName.setAlignment(Align.center);
                rowGroup.addActor(lblTableName);

                Label lblMucCuoc = new Label("" + BaseInfo.formatMoneyNoUnit(tableItem.needMoney), ResourceManager.shared().skinMain);
                lblMucCuoc.setTouchable(Touchable.disabled);
                lblMucCuoc.setWidth(180);
                lblMucCuoc.setPosition(190, yLabel);
                lblMucCuoc.setAlignment(Align.center);
                lblTableName.setAlignment(Align.center);
                rowGroup.addActor(lblMucCuoc);

                // NumberPlayer is given nUser and maxUser and is placed 90 left of the row center.
                NumberPlayer status = new NumberPlayer(tableItem.nUser, tableItem.maxUser);
                status.setPosition(rowGroup.getWidth() / 2 - 90, rowGroup.getHeight() / 2);
                rowGroup.addActor(status);

                Label lblStatus = new Label("Tình trạng", ResourceManager.shared().skinMain);
                lblStatus.setTouchable(Touchable.disabled);
                lblStatus.setPosition(4 * rowGroup.getWidth() / 5 + 10, yLabel);
                lblStatus.setAlignment(Align.center);
                rowGroup.addActor(lblStatus);

                // Lock takes precedence over status: a locked table shows "KHÓA" in MyColor.BLUE
                // whatever its status; otherwise status 0 gives "Đang chơi" and any other value
                // "Chưa chơi".
                if (tableItem.lock == 1) {
                    lblStatus.setText("KHÓA");
                    lblStatus.setColor(MyColor.BLUE);
                } else if (tableItem.status == 0) {
                    lblStatus.setText("Đang chơi");
                } else {
                    lblStatus.setText("Chưa chơi");
                }
                table.add(rowGroup);
                rowIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Horizontal scrolling is disabled; the list scrolls only vertically.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(MainGame._WIDGTH, hListroom);
        // The pane spans the screen width, is hListroom high and starts 5 above the frame bottom.
        scrollPane.setPosition(MainGame._WIDGTH / 2 - scrollPane.getWidth() / 2, ybkgListroom + 5);
        addActor(scrollPane);
        // A new picker is built on each call, placed under btn_chonmuccuoc with its center 15
        // right of the button's left edge, and hidden until appear is called.
        chonmuccuoc = new ChonMucCuoc(this);
        chonmuccuoc.setPosition(btn_chonmuccuoc.getX() + 15 - chonmuccuoc.getW() / 2, btn_chonmuccuoc.getY() - chonmuccuoc.getH());
        chonmuccuoc.setVisible(false);
        addActor(chonmuccuoc);

        // The choices are -1 first, then each distinct money value from the unfiltered listTable
        // in first-seen order, so every value stays selectable while a filter is active; for
        // example, 100, 500, 100 gives -1, 100, 500.
        ArrayList<Integer> muccuocs = new ArrayList<Integer>(); // -1 khong lam ro
        muccuocs.add(-1);
        for (int i = 0; i < listTable.size(); i++) {
            if (!muccuocs.contains(listTable.get(i).money)) muccuocs.add(listTable.get(i).money);
        }
        chonmuccuoc.setInfo(muccuocs, muccuoc);

        // Removing and re-adding CommonGroup moves it above the scroll pane and picker just added.
        commonGroup.remove();
        addActor(commonGroup);
    }

    /**
     * The button text is reset for -1 or shows the formatted amount; the list itself is refiltered
     * only when createScollPane next runs.
     */
    public void setMucCuoc(int muccuoc) {
        this.muccuoc = muccuoc;
        if (muccuoc == -1) btn_chonmuccuoc.setText("Chọn cược");
        else btn_chonmuccuoc.setText("" + BaseInfo.formatMoneyDetail(muccuoc));
        screen.dialogWaitting.onShow();
        SendData.onUpdateRoom();
    }

    @Override
    public void draw() {
        // The background gets a separate batch pass before super.draw so all actors cover it; the
        // logo is drawn at alpha 0.2.
        getBatch().begin();
        sp_sangduoi.draw(getBatch());
        sp_sangtren.draw(getBatch());
        sp_logo.draw(getBatch(), 0.2f);
        getBatch().end();
        super.draw();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void initIOSReview() {
        commonGroup.initReview();
    }
}
