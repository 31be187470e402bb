/*
 * Builds and fills a player profile panel: initGroup creates the background, avatar, labels, edit
 * and action buttons once, and setInfo later fills them from a MainInfo and decides which controls
 * to show. show hands the data to the render thread and picks between the player's own profile and
 * someone else's. Own-profile mode can show edit, change-password, change-avatar and activation
 * controls. Another player's profile hides them and the ID and phone rows. Each setInfo call
 * rebuilds the statistics list inside a fresh ScrollPane. setInfo uses actors created in
 * initGroup, so initGroup must have run first.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.Gdx;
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.Vector;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.MainInfo;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.group.Level;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupThongTin extends BaseGroup {

    Image avata;

    /**
     * btnChangAva's visibility also decides whether a click on the avatar frame opens the
     * change-avatar dialog.
     */
    private MyButton btnChangAva, btn_active, btn_editName, btn_editSDT;
    private MyButton btnChangPass;
    private Label lb_id;
    private Label lblName;
    private Label lblMoney;
    Label lblName0;
    Label lb_id0, lb_sodienthoai0;
    private Level level;
    private Label lb_sodienthoai;
    Image khungavata;

    public GroupThongTin(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);

    }


    /**
     * Fills the name, ID, money and avatar labels, then calls setInfo, which sets the rest of the
     * panel and the visibility of each control.
     */
    public void show(final MainInfo info) {
        // Gdx.app.postRunnable runs the update on the render thread at the next frame, so this
        // method can be called from any thread without touching scene2d actors off that thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                avata.setDrawable(ResourceManager.shared().getAvatar(info.gender));
                lblName.setText(info.namePlayer);
                lb_id.setText(info.idPlayer);
                lblMoney.setText("" + BaseInfo.formatMoneyDetail(info.money));
                // Own-profile mode needs both a match with the logged-in player's ID and a current
                // stage that is not a CasinoStage. Inside a casino stage even the player's own
                // profile is shown read-only.
                if (info.idPlayer.equals(BaseInfo.gI().mainInfo.idPlayer) && !(mainGame.mainScreen.currenStage instanceof CasinoStage)) {
                    setInfo(info, true);
                } else {
                    setInfo(info, false);
                }
            }
        });
    }

    @Override
    public void initGroup() {
        //bkg
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        // The panel is 4/5 of the game width and a fixed 480 high. Every later position is derived
        // from these two values.
        bkg.setSize(MainGame._WIDGTH * 4 / 5, 480);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        // Centring the origin makes any scale or rotation applied to the group pivot around the
        // panel's middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
        //bkg2
        Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg2);
        // The inner panel is inset 20 on each side. With a height of 480 it is 390 high at y=20,
        // so its top sits at 410 and leaves 70 for the title strip.
        bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 90);
        bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, 20);

        Image bkgLine = new Image(ResourceManager.shared().atlasMain.findRegion("line_dung"));
        addActor(bkgLine);
        bkgLine.setPosition(getWidth() / 2 - bkgLine.getWidth() / 2, bkg2.getY());
        //top
        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        // The title image is pushed 5 pixels above the top edge of the panel.
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);
        //title
        Label label = new Label("THÔNG TIN CÁ NHÂN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label.setWidth(getWidth() - 30);
        label.setPosition(15, getHeight() - 50);
        label.setAlignment(Align.center);
        addActor(label);

        //close
        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnClose.setPosition(getWidth() - btnClose.getWidth(), getHeight() - btnClose.getHeight());
        addActor(btnClose);

        khungavata = new Image(ResourceManager.shared().skinMain.getDrawable("khung_ava_to"));
        avata = new Image(ResourceManager.shared().skinMain.getDrawable("men_head1"));

        //avata
        khungavata.setSize(120, 120);
        avata.setSize(khungavata.getWidth() - 10, khungavata.getHeight() - 10);
        // With the 120 frame, the avatar is 110x110 and centred on the first quarter of the width,
        // at y = 480 - 110 - 90 = 280.
        avata.setPosition(getWidth() / 4 - avata.getWidth() / 2, getHeight() - avata.getHeight() - 90);
        // The frame is offset by (-5, -7) so the 110 avatar sits inside the 120 frame.
        khungavata.setPosition(avata.getX() - 5, avata.getY() - 7);

        khungavata.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Unlike btnChangAva, which always opens the dialog, a frame click opens it only
                // while that button is visible, which setInfo allows only for the player's own
                // profile.
                if (btnChangAva.isVisible()) {
                    mainGame.mainScreen.dialogChangeAvatar.onShow();
                }
            }
        });
        lblName = new Label("ABC", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

        btn_editName = new MyButton(ResourceManager.shared().atlasMain.findRegion("edit")) {
            @Override
            public void precessClicked() {
                // The name and phone edit buttons open the same dialog with different arguments, 2
                // here and 1 for the phone button.
                mainGame.mainScreen.dialogForgetPass.onShow(2);
            }
        };
        // lblName has not been positioned yet at this point. setInfo moves this button again once
        // the name text and its width are known.
        btn_editName.setPosition(lblName.getX() + lblName.getWidth(), lblName.getY() + 5);
        addActor(btn_editName);

        addActor(lblName);
        // add actor tên id, sdt

        lb_id = new Label("ID: 123", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_id.setAlignment(Align.left);

        addActor(lb_id);

        lb_sodienthoai = new Label("SDT: 0999999999", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_sodienthoai.setAlignment(Align.left);

        addActor(lb_sodienthoai);


        btn_editSDT = new MyButton(ResourceManager.shared().atlasMain.findRegion("edit")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogForgetPass.onShow(1);
            }
        };
        btn_editSDT.setPosition(lb_sodienthoai.getX() + lb_sodienthoai.getWidth(), lb_sodienthoai.getY() + 5);

        addActor(btn_editSDT);


        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontBold, new Color(0, 255, 255, 1));
        lblName0 = new Label("Tên:", style);
        // The caption column starts at x=80. With a 480 height the rows sit at y=220, 180 and 140,
        // 40 apart.
        lblName0.setPosition(80, getHeight() / 2 - 20);
        addActor(lblName0);

        lb_id0 = new Label("ID:", style);
        lb_id0.setPosition(80, lblName0.getY() - 40);
        addActor(lb_id0);

        lb_sodienthoai0 = new Label("SDT:", style);
        lb_sodienthoai0.setPosition(80, lb_id0.getY() - 40);
        addActor(lb_sodienthoai0);

        // The value labels share x=160 and take the y of their captions, so each value lines up
        // beside its caption.
        lblName.setPosition(160, lblName0.getY());
        lb_id.setPosition(lblName.getX(), lb_id0.getY());
        lb_sodienthoai.setPosition(lblName.getX(), lb_sodienthoai0.getY());

        lblMoney = new Label("ABC", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        // lblMoney is placed 35 below the ID row, at y=145 with a 480 height.
        lblMoney.setPosition(lblName.getX(), lb_id.getY() - 35);
        lblMoney.setWidth(khungavata.getWidth());

        btnChangPass = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "ĐỔI MẬT KHẨU",
                ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogChangePass.onShow();
            }
        };
        // The change-password and activation buttons sit at y=30, centred on the three-quarter and
        // one-quarter widths.
        btnChangPass.setPosition(getWidth() * 3 / 4 - btnChangPass.getWidth() / 2, 30);
        addActor(btnChangPass);


        btnChangAva = new MyButton(ResourceManager.shared().atlasMain.findRegion("btneditava")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogChangeAvatar.onShow();
            }
        };
        btnChangAva.setPosition(khungavata.getX() + khungavata.getWidth() - 30, khungavata.getY() + khungavata.getHeight() - 30);

        // The add order sets draw order: avatar first, then its frame on top, then the change
        // button over the frame's corner.
        addActor(avata);
        addActor(khungavata);
        addActor(btnChangAva);

        TextButton.TextButtonStyle style2 = new TextButton.TextButtonStyle();
        style2.font = ResourceManager.shared().font;
        style2.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        style2.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);


        btn_active = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "KÍCH HOẠT",
                ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {

                dialog.onHide();
                // The button hides this dialog before opening either SMS dialog.
                // InfoGame.isActive9029 picks the dialog, and both use InfoGame.activeSMS for the
                // message.
                if (InfoGame.isActive9029) {
                    mainGame.mainScreen.dialogSMS9029.onShow(InfoGame.activeSMS.mess, InfoGame.activeSMS);
                } else {
                    mainGame.mainScreen.dialogConfirmSMS.onShow(InfoGame.activeSMS.mess, new ChildScrListener() {

                        @Override
                        public void onChildScrDismiss() {
                            // The SMS is sent only from the confirm dialog's dismiss callback,
                            // using the syntax and port in InfoGame.activeSMS.
                            mainGame.ui.onSendSMS(InfoGame.activeSMS.syntax, InfoGame.activeSMS.port);
                        }
                    });
                }
            }
        };
        btn_active.setPosition(getWidth() / 4 - btn_active.getWidth() / 2, 30);
        addActor(btn_active);


        level = new Level();
        level.setPosition(khungavata.getX() + khungavata.getWidth() + 30, lblMoney.getY() - 60);


        warningName = new Image(ResourceManager.shared().atlasMain.findRegion("icon_canhbao"));
        warningName.setTouchable(Touchable.disabled);
        // Each warning icon blinks without end: 0.5 s fade in, then 0.5 s fade out.
        warningName.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));

        warningActive = new Image(ResourceManager.shared().atlasMain.findRegion("icon_canhbao"));
        warningActive.setTouchable(Touchable.disabled);
        warningActive.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));

        addActor(warningName);

        // The warning sits 25 pixels inside the top-right corner of the activation button.
        warningActive.setPosition(btn_active.getX() + btn_active.getWidth() - 25, btn_active.getY() + btn_active.getHeight() - 25);
        addActor(warningActive);


    }

    private Image warningActive, warningName;

    /**
     * Sets control visibility for own-profile (isMe) or other-player mode, then rebuilds the
     * statistics list. Later checks override earlier ones, so the order of the blocks decides the
     * final state.
     */
    public void setInfo(MainInfo info, boolean isMe) {
        // Both warnings start hidden on each call, so a warning from an earlier profile never
        // carries over. Only the branches below turn them back on.
        warningName.setVisible(false);
        warningActive.setVisible(false);
        if (isMe) {
            lb_sodienthoai0.setVisible(true);
            lb_id0.setVisible(true);
            lb_id.setVisible(true);
            lb_sodienthoai.setText("" + info.phoneNumber);
            btnChangPass.setVisible(false);
            btnChangAva.setVisible(true);
            if (BaseInfo.gI().iosReview.inReview()) {
                btnChangAva.setVisible(false);
            }
            // The name edit button and its blinking warning show until info.editedName is set.
            if (!info.editedName) {
                btn_editName.setVisible(true);
                warningName.setVisible(true);
            } else {
                btn_editName.setVisible(false);

            }
            // The phone edit button shows only when info.type is not 0 and no phone number is
            // stored.
            if (info.type != 0 && info.phoneNumber.isEmpty()) {
                btn_editSDT.setVisible(true);
            } else {
                btn_editSDT.setVisible(false);

            }
            // btnChangPass was hidden above and comes back only for type 0 or 9.
            if (info.type == 0 || info.type == 9) {
                btnChangPass.setVisible(true);
            }


            lb_sodienthoai.setVisible(true);
            // getPrefWidth gives the width of the text just set, so the edit buttons sit 5 pixels
            // after the actual name and phone text. The name warning then moves to the top-right
            // of its button.
            btn_editName.setPosition(lblName.getX() + lblName.getPrefWidth() + 5, lblName.getY() - 2);
            warningName.setPosition(btn_editName.getX() + btn_editName.getWidth() - 10, btn_editName.getY() + 10);
            btn_editSDT.setPosition(lb_sodienthoai.getX() + lb_sodienthoai.getPrefWidth() + 5, lb_sodienthoai.getY() - 2);
            // When InfoGame.typeActive is neither 9 nor 10, activation wins over phone editing:
            // the active button and its warning show, the phone edit button hides and the phone
            // text is cleared.
            if (InfoGame.typeActive != 9 && InfoGame.typeActive != 10) {
                warningActive.setVisible(true);
                btn_active.setVisible(true);
                btn_editSDT.setVisible(false);
                lb_sodienthoai.setText("");
            } else {
                btn_active.setVisible(false);
            }

        } else {
            // Another player's profile shows no action buttons and hides the ID and phone rows
            // with their captions.
            btn_active.setVisible(false);
            btn_editName.setVisible(false);
            btnChangPass.setVisible(false);
            btnChangAva.setVisible(false);
            btn_editSDT.setVisible(false);
            lb_sodienthoai.setVisible(false);
            lb_id.setVisible(false);
            lb_sodienthoai0.setVisible(false);
            lb_id0.setVisible(false);

        }
        // In iOS review these controls and warnings are forced hidden, whatever the branches above
        // decided.
        if (BaseInfo.gI().iosReview.inReview()) {
            btn_active.setVisible(false);
            btnChangPass.setVisible(false);
            warningActive.setVisible(false);
            warningName.setVisible(false);
        }

        level.setInfo(info.level, 2);
        this.isMe = isMe;
        // The old scroll pane is removed before a new one is added, so repeated calls keep a
        // single statistics list.
        if (scrollPane != null) {
            removeActor(scrollPane);
        }
        // name and v are paired by index. Rows 0 (money) and 3 (largest amount) go through
        // createGroup's money formatting.
        String[] name = {"Số tiền", "Số lần thắng", "Số lần thua", "Số tiền lớn nhất", "Đăng nhập cuối"};

        Vector<String> v = new Vector<String>();
        v.add("" + info.money);
        v.add("" + info.soLanThang);
        v.add("" + info.soLanThua);
        v.add("" + info.soTienMax);
        v.add("" + info.LanDangNhapCuoi);
        Table table = new Table();
        table.align(Align.topLeft);
        for (int i = 0; i < name.length; i++) {
            table.row();
            table.add(createGroup(name[i], v.get(i), i, isMe));

        }
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Horizontal scrolling is disabled, so the list only scrolls vertically.
        scrollPane.setScrollingDisabled(true, false);
        // The list is half the width minus 20 and 480 - 190 = 290 high at y=100, so its top
        // reaches 390 on the right half.
        scrollPane.setSize(getWidth() / 2 - 20, getHeight() - 190);
        scrollPane.setPosition(getWidth() * 3 / 4 - scrollPane.getWidth() / 2 + 10, 100);
        // childrenOnly lets the rows and the scrolling receive touches while the pane's own bounds
        // take none.
        scrollPane.setTouchable(Touchable.childrenOnly);
        addActor(scrollPane);
    }

    boolean isMe;

    /**
     * Builds one 200x50 statistics row: a line icon, a caption at x=30 and a value at x=200,
     * wrapped to 150 wide. Row index i picks the formatting.
     */
    private Group createGroup(String name, String value0, int i, boolean isMe) {
        Group group0 = new Group();
        Image iconLine = new Image(ResourceManager.shared().atlasMain.findRegion("icon_line"));
        group0.addActor(iconLine);
        group0.setSize(200, 50);


        Label lblName = new Label(name + ":", new Label.LabelStyle(ResourceManager.shared().fontBold, new Color(0, 255, 255, 1)));
        group0.addActor(lblName);
        lblName.setPosition(30, -5);
        lblName.setTouchable(Touchable.disabled);
        lblName.setFontScale(.8f);

        String value = "";
        // Rows 3 and 0 run through Integer.parseInt, so their value must be a decimal int, or a
        // NumberFormatException is thrown.
        if (i == 3) {
            value = BaseInfo.formatMoneyDetailNoUnit(Integer.parseInt(value0));
        } else if (i == 0) {
            value = BaseInfo.formatMoneyDetailNoUnit(Integer.parseInt(value0));
        } else {
            value = value0;
        }

        Label txtValue = new Label(value, ResourceManager.shared().skinMain);

        // The money row swaps the default skin label for one using the money font, placed 5 pixels
        // lower than the other rows.
        if (i == 0) {
            txtValue = new Label(value, new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
            txtValue.setPosition(200, -10);
        } else {
            txtValue.setFontScale(.9f);
            txtValue.setPosition(200, -5);
        }

        txtValue.setWidth(150);
        txtValue.setWrap(true);
        group0.addActor(txtValue);
        txtValue.setWrap(true);
        txtValue.setTouchable(Touchable.disabled);
        return group0;
    }

    ScrollPane scrollPane;
}
