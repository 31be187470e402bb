/*
 * Builds a player-profile panel inside a dialog. initGroup lays out every actor once, and
 * show(info) then fills them in on the render thread. show treats the profile as the local
 * player's only when the id matches BaseInfo's mainInfo and the current stage is not a
 * CasinoStage. setInfo then switches the edit, password, avatar and activation controls on or off,
 * and rebuilds a scrolling stats table, replacing the previous one. setInfo uses actors created in
 * initGroup, so initGroup must have run before show is called.
 */
package tet.choibai.vuikhoe.dialog.groups;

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

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.MainInfo;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.group.Level;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupThongTin extends BaseGroup {

    private Label lb_id, lblName, lblMoney;

    Image avata, khungavata;

    Label lblName0;

    Label lb_id0;

    Label lb_sodienthoai0;

    ScrollPane scrollPane;

    private MyButton btnChangPass;

    private MyButton btnChangAva,  btn_active;

    private MyButton btn_editName; // chinh sua ten nguoi choi

    private Image warningActive, warningName; // hieu ung nhac nguoi choi active hoac chinh sua ten

    private MyButton btn_editSDT; //chinh sua so dien thoai

    private Label lb_sodienthoai;

    private Level level;

    boolean isMe;

    public GroupThongTin(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void show(final MainInfo info) {

        // postRunnable defers the update to the render loop, so show can be called from another
        // thread; info is read only when the runnable runs, so changes made to it in between will
        // show up.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                avata.setDrawable(ResourceManager.shared().getAvatar(info.gender));
                lblName.setText(info.namePlayer);
                lb_id.setText(info.idPlayer);
                lblMoney.setText("" + BaseInfo.formatMoneyDetail(info.money));

                // Own profile means the id equals the logged-in player's id and the screen is not
                // in a CasinoStage; inside a casino stage even the player's own profile gets the
                // reduced view.
                if (info.idPlayer.equals(BaseInfo.gI().mainInfo.idPlayer)
                        && !(mainGame.mainScreen.currenStage instanceof CasinoStage)) {
                    setInfo(info, true);
                } else {
                    setInfo(info, false);
                }
            }
        });

    }


    @Override
    public void initGroup() {

        // NinePatch edges are left 20, right 20, top 100, bottom 20, so the tall header band does
        // not stretch; the group takes the background's size, so every later position is relative
        // to it.
        final Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        // Width is four fifths of the game width; for example, a width of 1280 gives a panel 1024
        // wide and 480 high.
        bkg.setSize(MainGame._WIDGTH * 4 / 5, 480);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        // A centred origin makes any scale or rotation applied to the group pivot on its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        final Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg2);
        // The inner panel is inset 20 on each side and starts 20 from the bottom, which leaves 70
        // at the top for the title.
        bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 90);
        bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, 20);

        final Image bkgLine = new Image(ResourceManager.shared().atlasMain.findRegion("line_dung"));
        addActor(bkgLine);
        // The vertical line at the centre splits the avatar and details on the left from the stats
        // and password button on the right.
        bkgLine.setPosition(getWidth() / 2 - bkgLine.getWidth() / 2, bkg2.getY());

        final Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        // The title image never takes touches.
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        final Label label = new Label("THÔNG TIN CÁ NHÂN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label.setWidth(getWidth() - 30);
        label.setPosition(15, getHeight() - 50);
        label.setAlignment(Align.center);
        addActor(label);

        final MyButton btnClose = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnClose.setPosition(getWidth() - btnClose.getWidth(), getHeight() - btnClose.getHeight());
        addActor(btnClose);
        khungavata = new Image(ResourceManager.shared().skinMain.getDrawable("khung_ava_to"));
        avata = new Image(ResourceManager.shared().skinMain.getDrawable("men_head1"));
        khungavata.setSize(120, 120);
        avata.setSize(khungavata.getWidth() - 10, khungavata.getHeight() - 10);
        // The avatar is centred on the left quarter, 90 below the top; it is 10 smaller than the
        // 120 frame, and the frame is shifted 5 left and 7 down to surround it.
        avata.setPosition(getWidth() / 4 - avata.getWidth() / 2, getHeight() - avata.getHeight() - 90);
        khungavata.setPosition(avata.getX() - 5, avata.getY() - 7);
        khungavata.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Clicking the frame follows the same rule as the edit-avatar badge, because
                // setInfo only makes the badge visible for the player's own profile outside review
                // mode.
                if (btnChangAva.isVisible()) {
                    mainGame.mainScreen.dialogChangeAvatar.onShow();
                }
            }
        });
        lblName = new Label("ABC", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

        btn_editName = new MyButton(ResourceManager.shared().atlasMain.findRegion("edit")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogForgetPass.onShow(2);
            }
        };
        // lblName is still at 0,0 here, so this position is only provisional; setInfo places the
        // button again from the name's preferred width.
        btn_editName.setPosition(lblName.getX() + lblName.getWidth(), lblName.getY() + 5);
        addActor(btn_editName);
        addActor(lblName);

        lb_id = new Label("ID: 123", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_id.setAlignment(Align.left);
        addActor(lb_id);

        //So dien thoai
        lb_sodienthoai = new Label("SDT: 0999999999", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_sodienthoai.setAlignment(Align.left);
        addActor(lb_sodienthoai);

        btn_editSDT = new MyButton(ResourceManager.shared().atlasMain.findRegion("edit")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogForgetPass.onShow(1);
            }
        };
        // Also provisional; setInfo places it again after the number text is set.
        btn_editSDT.setPosition(lb_sodienthoai.getX() + lb_sodienthoai.getWidth(), lb_sodienthoai.getY() + 5);
        addActor(btn_editSDT);

        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontBold, new Color(0, 255, 255, 1));
        lblName0 = new Label("Tên:", style);
        // Captions form a column at x 80, starting 20 below the middle with 40 between rows; the
        // value labels are aligned to these rows at x 160.
        lblName0.setPosition(80, getHeight() / 2 - 20);
        addActor(lblName0);

        lb_id0 = new Label("ID:", style);
        lb_id0.setPosition(80, lblName0.getY() - 40);
        addActor(lb_id0);

        lb_sodienthoai0 = new Label("SDT:", style);
        lb_sodienthoai0.setPosition(80, lb_id0.getY() - 40);
        addActor(lb_sodienthoai0);

        lblName.setPosition(160, lblName0.getY());
        lb_id.setPosition(lblName.getX(), lb_id0.getY());
        lb_sodienthoai.setPosition(lblName.getX(), lb_sodienthoai0.getY());

        lblMoney = new Label("ABC", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblMoney.setPosition(lblName.getX(), lb_id.getY() - 35);
        lblMoney.setWidth(khungavata.getWidth());

        btnChangPass = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),
                "ĐỔI MẬT KHẨU", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogChangePass.onShow();
            }
        };
        // The password button is centred on the right quarter at y 30, and the activation button
        // sits at the same height on the left quarter.
        btnChangPass.setPosition(getWidth() * 3 / 4 - btnChangPass.getWidth() / 2, 30);
        addActor(btnChangPass);

        btnChangAva = new MyButton(ResourceManager.shared().atlasMain.findRegion("btneditava")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogChangeAvatar.onShow();

            }
        };
        // The edit badge overlaps the frame's top-right corner by 30 in each direction.
        btnChangAva.setPosition(khungavata.getX() + khungavata.getWidth() - 30, khungavata.getY() + khungavata.getHeight() - 30);

        // Actors added later draw on top and get touches first, so the frame covers the avatar and
        // the badge covers the frame.
        addActor(avata);
        addActor(khungavata);
        addActor(btnChangAva);

        TextButton.TextButtonStyle style2 = new TextButton.TextButtonStyle();
        style2.font = ResourceManager.shared().font;
        style2.down = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
        style2.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);

        //btn kich hoat tai khoan qua SMS
        btn_active = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"),
                "KÍCH HOẠT", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // This dialog is hidden before either SMS dialog is opened.
                dialog.onHide();
                // isActive9029 chooses between showing activeSMS directly in dialogSMS9029, and a
                // confirm dialog whose dismiss callback sends activeSMS's syntax to its port
                // through mainGame.ui.
                if (InfoGame.isActive9029) {
                    mainGame.mainScreen.dialogSMS9029.onShow(InfoGame.activeSMS.mess, InfoGame.activeSMS);
                } else {
                    mainGame.mainScreen.dialogConfirmSMS.onShow(InfoGame.activeSMS.mess, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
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
        // Each warning icon pulses forever, fading in for 0.5 s and out for 0.5 s, a one-second
        // cycle.
        warningName.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(.5f), Actions.fadeOut(.5f))));
        warningActive = new Image(ResourceManager.shared().atlasMain.findRegion("icon_canhbao"));
        warningActive.setTouchable(Touchable.disabled);
        warningActive.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(.5f), Actions.fadeOut(.5f))));
        addActor(warningName);
        // warningActive is pinned 25 inside the activation button's top-right corner; warningName
        // is placed in setInfo because it follows the name edit button.
        warningActive.setPosition(btn_active.getX() + btn_active.getWidth() - 25, btn_active.getY() + btn_active.getHeight() - 25);
        addActor(warningActive);
    }

    public void setInfo(MainInfo info, boolean isMe) {
        // Both warnings start hidden, so only the branches below that need them turn them back on.
        warningName.setVisible(false);
        warningActive.setVisible(false);
        if (isMe) {
            // so dien thoai
            lb_sodienthoai0.setVisible(true);
            lb_id0.setVisible(true);
            lb_id.setVisible(true);
            lb_sodienthoai.setText(info.phoneNumber + "");

            btnChangPass.setVisible(false);
            btnChangAva.setVisible(true);
            // In review mode avatar editing is hidden even on the player's own profile, and that
            // also turns off the frame click.
            if (BaseInfo.gI().iosReview.inReview()) btnChangAva.setVisible(false);

            if (!info.editedName) {
                btn_editName.setVisible(true);
                warningName.setVisible(true);
            } else {
                btn_editName.setVisible(false);
            }

            // sdt
            if (info.type != 0 && info.phoneNumber.isEmpty()) {
                btn_editSDT.setVisible(true);
            } else {
                btn_editSDT.setVisible(false);
            }

            // Types 0 and 9 turn back on the password button hidden above.
            if (info.type == 0 || info.type == 9) {
                btnChangPass.setVisible(true);
            }
            lb_sodienthoai.setVisible(true);

            // Positions use the preferred width of the text already set (the name in show, the
            // number just above), so each edit button sits 5 past the end of its text.
            btn_editName.setPosition(lblName.getX() + lblName.getPrefWidth() + 5, lblName.getY() - 2);
            warningName.setPosition(btn_editName.getX() + btn_editName.getWidth() - 10, btn_editName.getY() + 10);
            btn_editSDT.setPosition(lb_sodienthoai.getX() + lb_sodienthoai.getPrefWidth() + 5, lb_sodienthoai.getY() - 2);

            // Any typeActive other than 9 or 10 shows the activation button with its warning,
            // hides the phone edit button and blanks the number; with typeActive 9 the activation
            // button is hidden.
            if (InfoGame.typeActive != 9 && InfoGame.typeActive != 10) {
                warningActive.setVisible(true);
                btn_active.setVisible(true);
                btn_editSDT.setVisible(false);
                lb_sodienthoai.setText("");
            } else {
                btn_active.setVisible(false);
            }
        } else {
            // For another player all editing controls are hidden, along with the ID and phone
            // rows; the name row stays.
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
        // This runs after both branches, so review mode overrides whatever they made visible.
        if (BaseInfo.gI().iosReview.inReview()) {
            btn_active.setVisible(false);
            btnChangPass.setVisible(false);
            warningActive.setVisible(false);
            warningName.setVisible(false);

        }
        level.setInfo(info.level, 2);
        this.isMe = isMe;
        // The previous table is removed so that repeated calls do not stack scroll panes.
        if (scrollPane != null) {
            removeActor(scrollPane);
        }
        // Captions pair with the values in v by index; createGroup relies on index 0 and index 3
        // being money amounts.
        String[] name = new String[]{"Số tiền", "Số lần thắng", "Số lần thua", "Số tiền lớn nhất", "Đăng nhập cuối"};
        Vector<String> v = new Vector<>();
        // Values are turned into strings here, and createGroup parses indices 0 and 3 back with
        // Integer.parseInt.
        v.add(info.money + "");
        v.add(info.soLanThang + "");
        v.add(info.soLanThua + "");
        v.add(info.soTienMax + "");
        v.add(info.LanDangNhapCuoi + "");


        Table table = new Table();
        table.align(Align.topLeft);
        for (int i = 0; i < name.length; i++) {
            table.row();
            table.add(createGroup(name[i], v.get(i), i, isMe));
        }

        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Horizontal scrolling is disabled and vertical scrolling stays on.
        scrollPane.setScrollingDisabled(true, false);
        // With the panel 480 high the pane is 290 high; it sits 100 above the bottom, centred on
        // the right quarter with a 10 shift to the right.
        scrollPane.setSize(getWidth() / 2 - 20, getHeight() - 190);
        scrollPane.setPosition(getWidth() * 3 / 4 - scrollPane.getWidth() / 2 + 10, 100);
        scrollPane.setTouchable(Touchable.childrenOnly);
        addActor(scrollPane);
    }


    /**
     * Each stat row is a 200 by 50 Group with a line icon, the caption at x 30 and the value at x
     * 200, wrapped to a width of 150.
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

        String value;
        // Indices 0 and 3 are formatted as money without a unit; other values are shown unchanged,
        // so a win count of "12" stays "12".
        if (i == 3) {
            value = BaseInfo.formatMoneyDetailNoUnit(Integer.parseInt(value0));
        } else if (i == 0) {
            value = BaseInfo.formatMoneyDetailNoUnit(Integer.parseInt(value0));
        } else {
            value = value0;
        }
        Label txtValue;
        txtValue = new Label(value, ResourceManager.shared().skinMain);
        // For index 0 the skin label just built is replaced by one in fontMoney, placed 5 lower
        // than the other rows.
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
}
