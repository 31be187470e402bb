/*
 * Builds a room-list stage: a framed background, a header row of labels with separators, sprites,
 * a bet-filter button and a play button, followed by a scroll list of tables that createScollPane
 * rebuilds from each table list it is given. muccuoc holds the active money filter, where -1 means
 * no filter. setMucCuoc changes the filter and asks the server for a room update. Each row checks
 * the player's money against the table's needMoney. It then opens a top-up prompt, opens
 * dialogRutTien for some game IDs, or joins the table directly. commonGroup is re-added after
 * every rebuild so it stays on top.
 */
package tet.choibai.vuikhoe.stagegame;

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

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.TableItem;
import tet.choibai.vuikhoe.group.ChonMucCuoc;
import tet.choibai.vuikhoe.group.CommonGroup;
import tet.choibai.vuikhoe.group.NumberPlayer;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.GameStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.MyColor;
import tet.choibai.vuikhoe.utils.MyButton;

public class RoomStage extends GameStage {

    Music music_bg;
    byte nextScreen;
    ScrollPane scrollPane;
    BitmapFont font;
    /**
     * This starting value is overwritten in the constructor once bkgListroom has been sized.
     */
    float ybkgListroom = 0.15f * MainGame._HEIGHT;
    float hlblTable = 0.16f * MainGame._HEIGHT;
    /**
     * -1 means no filter, and createScollPane then lists every table.
     */
    public int muccuoc = -1;
    private ChonMucCuoc chonmuccuoc;
    public CommonGroup commonGroup ;

    public RoomStage(final MainScreen screen) {
        super(screen);
        commonGroup = new CommonGroup(this);
        // The field initializer for bkgListroom runs after super(screen), so the image already
        // exists here. The frame is made 180 px shorter than the screen and centred. For example,
        // with a height of 720 it is 540 tall and placed at y = 90.
        bkgListroom.setSize(bkgListroom.getWidth(), MainGame._HEIGHT - 180);
        xbkgListroom = (MainGame._WIDGTH / 2 - bkgListroom.getWidth() / 2);
        ybkgListroom = (MainGame._HEIGHT / 2 - bkgListroom.getHeight() / 2);
        bkgListroom.setPosition(xbkgListroom, ybkgListroom);
        addActor(bkgListroom);

        wListroom = bkgListroom.getWidth() * 0.96f;
        // Leaves 55 px at the top of the frame for the header labels, which sit 45 px below the
        // frame's top.
        hListroom = bkgListroom.getHeight() - 55;

        // Rows alternate between these two styles by count % 2, although both currently use the
        // same textures.
        name = new TextButton.TextButtonStyle[2];
        TextButton.TextButtonStyle style_sd = new TextButton.TextButtonStyle();
        style_sd.font = ResourceManager.shared().font;
        style_sd.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
        style_sd.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        name[0] = style_sd;
        style_sd = new TextButton.TextButtonStyle();
        style_sd.font = ResourceManager.shared().font;
        style_sd.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow2);
        style_sd.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        name[1] = style_sd;


        // The header columns are chained: each label's x comes from the previous one plus a
        // fraction of wLb. lblTable is never added as an actor. It serves only as a position
        // anchor for lblCuoc, the first separator and btn_chonmuccuoc.
        float wLb = bkgListroom.getWidth() * 0.24f;
        float yLb = ybkgListroom + bkgListroom.getHeight() - 45;
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE);
        lblTable = new Label("Chọn cược", style);
        lblTable.setPosition(bkgListroom.getX() + 50, yLb);
        lblTable.setWidth(wLb);
        lblTable.setFontScale(0.8f);
        lblCuoc = new Label("Cần", style);
        lblCuoc.setPosition(lblTable.getX() + wLb * 3 / 4 + 40, yLb);
        lblCuoc.setWidth(wLb);
        lblCuoc.setFontScale(0.8f);
        addActor(lblCuoc);

        lblPlayerNumber = new Label("Người chơi", style);
        lblPlayerNumber.setPosition(lblCuoc.getX() + wLb - 40, yLb);
        lblPlayerNumber.setWidth(wLb);
        lblPlayerNumber.setFontScale(0.8f);
        addActor(lblPlayerNumber);

        lb_status = new Label("Tình trạng", style);
        lb_status.setPosition(lblPlayerNumber.getX() + wLb * 4 / 3, yLb);
        lb_status.setWidth(wLb);
        lb_status.setFontScale(0.8f);
        addActor(lb_status);

        // Each separator sits just right of its label's preferred text width plus a fixed gap, and
        // 4 px lower.
        Image image1 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image1.setPosition(lblTable.getX() + lblTable.getPrefWidth() + 30, lblTable.getY() - 4);
        addActor(image1);
        image1 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image1.setPosition(lblCuoc.getX() + lblCuoc.getPrefWidth() + 70, lblCuoc.getY() - 4);
        addActor(image1);
        image1 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image1.setPosition(lblPlayerNumber.getX() + lblPlayerNumber.getPrefWidth() + 80, lblPlayerNumber.getY() - 4);
        addActor(image1);

        sp_sangtren = new Sprite(ResourceManager.shared().atlasMain.findRegion("home_top"));
        sp_sangtren.setPosition(0, MainGame._HEIGHT - sp_sangtren.getHeight());
        sp_sangduoi = new Sprite(ResourceManager.shared().atlasMain.findRegion("login_bottom"));
        sp_sangduoi.setPosition(0, 0);
        sp_logo = new Sprite(ResourceManager.shared().logo);
        sp_logo.setPosition(MainGame._WIDGTH / 2 - sp_logo.getWidth() / 2, MainGame._HEIGHT / 2 - sp_logo.getHeight() / 2);

        btn_lammoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_reload")) {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                SendData.onUpdateRoom();
            }
        };
        btn_chonmuccuoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("chonmuccuoc"), "Chọn cược", ResourceManager.shared().fontMoney, Color.WHITE,0.8f) {
            @Override
            public void precessClicked() {
                chonmuccuoc.appear();
            }
        };
        // The button's label is moved 180 px to the left of the button and given its own listener.
        // Clicking the text therefore opens the chooser the same way the button does.
        btn_chonmuccuoc.label.setWidth(wLb);
        btn_chonmuccuoc.label.setPosition(-180,7);
        btn_chonmuccuoc.label.setTouchable(Touchable.enabled);
        btn_chonmuccuoc.label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // chonmuccuoc is assigned only in createScollPane, so both click paths rely on
                // that method having run at least once.
                chonmuccuoc.appear();
            }
        });


        btn_choingay = new MyButton(ResourceManager.shared().atlasMain.findRegion("button_playnow"), "", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                SendData.onAutoJoinTable();
            }
        };

        btn_lammoi.setPosition(MainGame._WIDGTH - btn_lammoi.getWidth() - 10, 0);
        btn_choingay.setPosition(MainGame._WIDGTH/2 - btn_choingay.getWidth()/2, 0);
        btn_chonmuccuoc.setPosition(lblTable.getX() + 100, lblTable.getY());


        addActor(btn_choingay);
        addActor(btn_chonmuccuoc);
        this.addActor(commonGroup);
    }

    public void createScollPane(ArrayList<TableItem> listTable) {
        // When a filter is set, only tables whose money equals muccuoc are kept. If none match,
        // every table is shown and the filter is reset. For example, with muccuoc = 500 and table
        // moneys {100, 200}, nothing matches, both rows appear and muccuoc becomes -1.
        ArrayList<TableItem> listTableTemp = new ArrayList<>();
        if (muccuoc != -1) {
            for (int i = 0; i < listTable.size(); i++) {
                if (listTable.get(i).money == muccuoc) {
                    listTableTemp.add(listTable.get(i));
                }
            }
            if (listTableTemp.isEmpty()) {
                listTableTemp.addAll(listTable);
                muccuoc = -1;
                btn_chonmuccuoc.setText("Chọn cược");
            }
        } else {
            listTableTemp.addAll(listTable);
        }
        // The old pane is removed so a rebuild replaces the rows instead of stacking a second
        // list.
        if (scrollPane != null)
            scrollPane.remove();

        Table table = new Table();
        table.align(Align.top);
        try {
            // count tracks the rows actually added, so the alternating styles stay in step when
            // full tables are skipped. i is the index into the filtered list and is stored as the
            // row's name.
            int count = 0;
            for (int i = 0; i < listTableTemp.size(); i++) {
                final TableItem tableItem = listTableTemp.get(i);
                // With InfoGame.isAnBanFull set, tables where nUser equals maxUser are left out.
                if (InfoGame.isAnBanFull){
                    if (tableItem.nUser==tableItem.maxUser){
                        continue;
                    }
                }
                table.row();
                final Group group = new Group();
                final TextButton bkgRow = new TextButton("", name[count % 2]);
                bkgRow.setName(i + "");
                bkgRow.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // A player whose money is strictly below needMoney gets a confirm dialog.
                        // Dismissing it opens dialogNapTien.
                        if (BaseInfo.gI().mainInfo.money < (tableItem.needMoney)) {
                            screen.dialogConfirm.onShow("Bạn cần có ít nhât " + BaseInfo.formatMoney(tableItem.needMoney) + " để vào bàn! Bạn muốn nạp thêm?", new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {
                                    screen.dialogNapTien.onShow();
                                }
                            });
                        } else {
                            // These values are stored in BaseInfo before any join request, so
                            // later code can read the chosen table's size and entry money.
                            BaseInfo.gI().numberPlayer = tableItem.maxUser;
                            BaseInfo.gI().moneyNeedTable = tableItem.needMoney;
                            // Game IDs 8, 2, 5 and 7 go through dialogRutTien, which receives
                            // needMoney, maxMoney and the table id. Every other game shows the
                            // waiting dialog and sends the join directly with an empty string and
                            // -1.
                            if (screen.game.gameID==8||screen.game.gameID==2||screen.game.gameID==5||screen.game.gameID==7){
                                screen.dialogRutTien.onShow(tableItem.needMoney,tableItem.maxMoney,0,tableItem.id,0,0);
                            }else {
                                screen.dialogWaitting.onShow();
                                SendData.onJoinTable(BaseInfo.gI().mainInfo.namePlayer, tableItem.id, "", -1);
                            }

                        }


                    }
                });
                group.addActor(bkgRow);
                group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
                Label lblTableName = null;
                float yLabel = bkgRow.getHeight() / 2 - 15;
                // Game 9 labels depend on maxMoney and maxUser. A combination outside the three
                // handled shows the plain money label.
                if (screen.game.gameID==9){
                    if (tableItem.maxMoney==0){
                        lblTableName = new Label(BaseInfo.formatMoneyNoUnit(tableItem.money)+" Tập sự", ResourceManager.shared().skinMain);
                    }
                    if (tableItem.maxMoney==1&&tableItem.maxUser==4){
                        lblTableName = new Label(BaseInfo.formatMoneyNoUnit(tableItem.money)+" Nâng cao", ResourceManager.shared().skinMain);
                    }
                    if (tableItem.maxMoney==1&&tableItem.maxUser==2){
                        lblTableName = new Label(BaseInfo.formatMoneyNoUnit(tableItem.money)+" Solo - NC", ResourceManager.shared().skinMain);
                    }
                    // For example, maxMoney = 1 with maxUser = 3 matches none of the three checks
                    // and lands here.
                    if (lblTableName == null){
                        lblTableName = new Label("" + BaseInfo.formatMoneyNoUnit(tableItem.money), ResourceManager.shared().skinMain);
                    }

                    // Game 9 labels start 20 px further left than the plain money label.
                    lblTableName.setPosition(0.07f * MainGame._WIDGTH-20, yLabel);
                }else {
                    lblTableName = new Label("" + BaseInfo.formatMoneyNoUnit(tableItem.money), ResourceManager.shared().skinMain);
                    lblTableName.setPosition(0.07f * MainGame._WIDGTH, yLabel);
                }
                lblTableName.setTouchable(Touchable.disabled);
                lblTableName.setAlignment(Align.center);
                group.addActor(lblTableName);
                final Label lblMucCuoc = new Label("" + BaseInfo.formatMoneyNoUnit(tableItem.needMoney), ResourceManager.shared().skinMain);
                lblMucCuoc.setTouchable(Touchable.disabled);
                lblMucCuoc.setWidth(180f);
                lblMucCuoc.setPosition(190f, yLabel);
                lblMucCuoc.setAlignment(Align.center);
                lblTableName.setAlignment(Align.center);
                group.addActor(lblMucCuoc);
                // Shows the table's current and maximum player counts.
                NumberPlayer status = new NumberPlayer(tableItem.nUser, tableItem.maxUser);
                status.setPosition(group.getWidth() / 2 - 90, group.getHeight() / 2);
                group.addActor(status);

                final Label lblStatus = new Label("Tình trạng", ResourceManager.shared().skinMain);
                lblStatus.setTouchable(Touchable.disabled);
                lblStatus.setPosition(group.getWidth() * 4 / 5 + 10, yLabel);
                lblStatus.setAlignment(Align.center);
                group.addActor(lblStatus);

                // A locked table always shows the lock text in blue, whatever its status.
                // Otherwise status 0 selects the first text and any other value selects the
                // second.
                if (tableItem.lock==1){
                    lblStatus.setText("KHÓA");
                    lblStatus.setColor(MyColor.BLUE);
                }else {
                    if (tableItem.status==0){
                        lblStatus.setText("Đang chơi");
                    }else {
                        lblStatus.setText("Chưa chơi");
                    }
                }


                table.add(group);
                count++;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Horizontal scrolling is off, so the list only scrolls vertically.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(MainGame._WIDGTH, hListroom);
        scrollPane.setPosition(MainGame._WIDGTH / 2 - scrollPane.getWidth() / 2, ybkgListroom + 5);
        addActor(scrollPane);

        // A new chooser is created on every rebuild. It is hidden at first, centred on a point 15
        // px right of btn_chonmuccuoc's x, and placed just below the button.
        chonmuccuoc = new ChonMucCuoc(this);
        chonmuccuoc.setPosition(btn_chonmuccuoc.getX()+15-chonmuccuoc.getW()/2,btn_chonmuccuoc.getY()-chonmuccuoc.getH());
        chonmuccuoc.setVisible(false);
        addActor(chonmuccuoc);

        // The chooser's options start with -1, followed by each distinct money value in first-seen
        // order. They come from the unfiltered listTable, so every level stays selectable. For
        // example, moneys {100, 200, 100} give [-1, 100, 200].
        ArrayList<Integer> muccuocs = new ArrayList<>();
        muccuocs.add(-1);
        for (int i = 0; i < listTable.size(); i++) {
            if (!muccuocs.contains(listTable.get(i).money)) {
                muccuocs.add(listTable.get(i).money);
            }
        }
        chonmuccuoc.setInfo(muccuocs,muccuoc);
        // Removing and re-adding commonGroup moves it after the scroll pane and chooser, so it
        // keeps drawing on top.
        commonGroup.remove();
        this.addActor(commonGroup);

    }

    public MyButton btn_chonmuccuoc;


    float wListroom;

    private TextButton.TextButtonStyle[] name;
    private Label lblTable;
    private Label lblCuoc;
    private Label lblPlayerNumber;
    private Label lb_status;

    float hListroom;
    float xbkgListroom;
    private Image bkgListroom = new Image(new NinePatch(ResourceManager.shared().khungchonphong, 0, 0, 50, 10));
    private Sprite sp_sangtren;
    private Sprite sp_sangduoi;
    private Sprite sp_logo;
    public MyButton btn_lammoi;
    public MyButton btn_choingay;

    /**
     * The new filter takes effect only when createScollPane next runs. The label shows "Chọn cược"
     * for -1 and the formatted amount otherwise.
     */
    public void setMucCuoc(int muccuoc) {
        this.muccuoc = muccuoc;
        if (muccuoc == -1) {
            btn_chonmuccuoc.setText("Chọn cược");
        } else {
            btn_chonmuccuoc.setText("" + BaseInfo.formatMoneyDetail(muccuoc));
        }
        // A room update is requested at once, and the waiting dialog shows while the update is
        // pending.
        screen.dialogWaitting.onShow();
        SendData.onUpdateRoom();
    }

    @Override
    public void draw() {
        // The bottom sprite, top sprite and logo are painted before the actors. The logo is drawn
        // at 0.2 alpha, so it shows faintly behind the list.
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

    /**
     * Unlike the menu stage's version, this only refreshes commonGroup and changes no button
     * visibility.
     */
    public void initIOSReview() {
        commonGroup.initReview();

    }
}
