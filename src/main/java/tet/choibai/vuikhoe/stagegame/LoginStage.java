/*
 * Builds the login screen's stage and sends the client's login, Facebook-login, username-check and
 * registration requests to the server. The constructor lays out a shared group with the logo,
 * footer, version label and phone and settings buttons, plus two groups that take turns being
 * visible: the login form and the registration form. toReg and toLogin switch between the forms.
 * The button handlers validate input and check the network, then build a Message and pass it to
 * NetworkUtil.connect. Saved credentials from myPref fill the login fields at construction, so
 * auToLogin and clickButtonLogin can submit them, and a successful registration also writes the
 * new account back into them.
 */
package tet.choibai.vuikhoe.stagegame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.io.IOException;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.GameStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.MyTextField;

public class LoginStage extends GameStage {

    private MyTextField txtUsername, txtPassword, txtUsernameReg, txtPasswordReg, txtRePasswordReg;
    private MyButton btnFB, btnPhone, btnSetting, btnForgetPass;
    private float hEdittext;

    /**
     * Root container for everything on the stage. groupLG and groupReg are its children, so
     * showing one form and hiding the other only toggles their visibility.
     */
    private Group groupAll = new Group();
    private Group groupLG = new Group();
    private Group groupReg = new Group();

    private Image logo, bottom;
    private Image bkg_login;
    private Label label_bug;
    private Label lblversion;

    public LoginStage(final MainScreen screen) {
        super(screen);
        addActor(groupAll);

        logo = new Image(ResourceManager.shared().atlasMain.findRegion("login_logo"));
        // The pivot is shifted 70px right of the image centre, so any rotation or scaling of the
        // logo turns around that offset point.
        logo.setOrigin(logo.getWidth() / 2 + 70, logo.getHeight() / 2);
        logo.setPosition(MainGame._WIDGTH / 4 - logo.getWidth() / 2 + 20, 0);
        bottom = new Image(ResourceManager.shared().atlasMain.findRegion("login_bottom"));
        bottom.setPosition(0, 0);
        bkg_login = new Image(ResourceManager.shared().atlasMain.findRegion("login_bg"));
        // Centres the form background in the right half of the screen. Its bounds, not the
        // screen's, set the position of every field and button in both forms.
        bkg_login.setPosition(MainGame._WIDGTH * 3 / 4 - bkg_login.getWidth() / 2, MainGame._HEIGHT / 2 - bkg_login.getHeight() / 2);
        bkg_login.setTouchable(Touchable.disabled);
        logo.setTouchable(Touchable.disabled);
        groupAll.addActor(logo);
        groupAll.addActor(bottom);

        groupAll.addActor(groupLG);
        groupAll.addActor(groupReg);

        lblversion = new Label("version " + Res.version, ResourceManager.shared().skinMain);
        lblversion.setPosition(10, 20);
        // Keeps the label's RGB and only lowers the alpha to 0.75, so the version text shows
        // semi-transparent.
        lblversion.setColor(lblversion.getColor().r, lblversion.getColor().g, lblversion.getColor().b, 0.75f);

        txtUsername = new MyTextField("", ResourceManager.shared().tfStyle);
        txtUsername.setMessageText("  Tên đăng nhập");
        txtUsername.setName("txtUsername");
        txtUsername.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });

        txtPassword = new MyTextField("", ResourceManager.shared().tfStyle);
        txtPassword.setPasswordCharacter('*');
        txtPassword.setPasswordMode(true);
        txtPassword.setMessageText("  Mật khẩu");
        txtPassword.setName("txtPassword");
        // Saved credentials are applied only when exactly two entries come back, username then
        // password. Otherwise both fields stay empty.
        String info[] = screen.game.myPref.getUserInfo();
        if (info != null && info.length == 2) {
            txtUsername.setText(info[0]);
            txtPassword.setText(info[1]);
        }

        txtPassword.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });

        txtUsernameReg = new MyTextField("", ResourceManager.shared().tfStyle);
        txtUsernameReg.setMessageText("  Tên đăng nhập");
        txtUsernameReg.setName("txtUsernameReg");
        txtUsernameReg.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickUserName();
            }
        });

        txtPasswordReg = new MyTextField("", ResourceManager.shared().tfStyle);
        txtPasswordReg.setPasswordCharacter('*');
        txtPasswordReg.setPasswordMode(true);
        txtPasswordReg.setMessageText("  Mật khẩu");
        txtPasswordReg.setName("txtPasswordReg");
        txtPasswordReg.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickPass();
            }
        });

        txtRePasswordReg = new MyTextField("", ResourceManager.shared().tfStyle);
        txtRePasswordReg.setPasswordCharacter('*');
        txtRePasswordReg.setPasswordMode(true);
        txtRePasswordReg.setMessageText("  Nhập lại mật khẩu");
        txtRePasswordReg.setName("txtRePasswordReg");
        txtRePasswordReg.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clickRePass();
            }
        });

        // Facebook login needs the phone permission first. On a tap without it, only the
        // permission request runs, and the user has to tap again once it is granted.
        btnFB = new MyButton(ResourceManager.shared().atlasMain.findRegion("facebook"), "TÀI KHOẢN FACEBOOK", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                if (!screen.game.ui.checkPhonePermission()) {
                    screen.game.ui.requestPhonePermission();
                } else {
                    screen.game.ui.loginFaceBook();
                }
            }
        };
        btnPhone = new MyButton(ResourceManager.shared().atlasMain.findRegion("cskh1")) {
            @Override
            public void precessClicked() {
                // In review mode the support button asks for confirmation and then dials the
                // hotline. Otherwise it opens the general support dialog.
                if (BaseInfo.gI().iosReview.inReview()) {
                    screen.dialogConfirm.onShow("Gọi điện đến tổng đài chăm sóc khách hàng "+ InfoGame.TXT_PhoneNumber+"?", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            screen.game.ui.onCallPhone(InfoGame.TXT_PhoneNumber);
                        }
                    });
                } else {
                    screen.dialogSupport.onShow();
                }
            }
        };
        btnPhone.setPosition(MainGame._WIDGTH - btnPhone.getWidth() - 5, 0);
        btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("setting1")) {
            @Override
            public void precessClicked() {
                screen.dialogSetting.onShow();
            }
        };
        // Places settings one button-width to the left of the phone button, assuming both icons
        // are the same width. openStage moves it again based on review mode.
        btnSetting.setPosition(btnPhone.getX() - btnPhone.getWidth(), btnPhone.getY());
        btnForgetPass = new MyButton(ResourceManager.shared().atlasMain.findRegion("quenmatkhau")) {
            @Override
            public void precessClicked() {
                screen.dialogForgetPass.onShow(0);
            }
        };
        // Holds the server's username-check messages written by onCheckUsername(byte). The yellow
        // text wraps inside a 270x70 box.
        label_bug = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        label_bug.setSize(270, 70);
        label_bug.setAlignment(Align.bottomLeft);
        label_bug.setWrap(true);
        label_bug.setFontScale(0.8f);
        MyButton buttonLoginInLG = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đăng nhập", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                clickButtonLogin();
            }
        };
        MyButton buttonRegInLG = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đăng ký", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                toReg();
            }
        };
        MyButton buttonOKReg = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đồng ý", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                clickButtonReg();
            }
        };
        MyButton buttonCancelReg = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Quay lại", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                toLogin();
            }
        };

        txtUsername.setSize(374, 57);
        txtPassword.setSize(txtUsername.getWidth(), txtUsername.getHeight());

        txtUsernameReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtRePasswordReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtPasswordReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtRePasswordReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        txtRePasswordReg.setSize(txtUsername.getWidth(), txtUsername.getHeight());
        // Vertical step between stacked fields: 57 + 5 = 62px. For example, the password field
        // sits 62px below the username field.
        hEdittext = txtUsername.getHeight() + 5;

        // The username field is centred horizontally on the form background, with its top 30px
        // below the background's top edge.
        txtUsername.setPosition(bkg_login.getX() + bkg_login.getWidth() / 2 - txtUsername.getWidth() / 2, bkg_login.getY() + bkg_login.getHeight() - 30 - txtUsername.getHeight());
        txtPassword.setPosition(txtUsername.getX(), txtUsername.getY() - hEdittext);
        // The register and login buttons sit 5px either side of the background's centre line, 10px
        // apart, 45px below the password field.
        buttonRegInLG.setPosition(bkg_login.getX() + bkg_login.getWidth() / 2 - buttonRegInLG.getWidth() - 5, txtPassword.getY() - buttonRegInLG.getHeight() - 45);
        buttonLoginInLG.setPosition(bkg_login.getX() + bkg_login.getWidth() / 2 + 5, buttonRegInLG.getY());

        label_bug.setPosition(txtUsernameReg.getX(), txtUsernameReg.getY() + txtUsernameReg.getHeight() + 5);
        // The registration fields reuse the login fields' positions, so the two forms overlap in
        // place and only one group is shown at a time.
        txtUsernameReg.setPosition(txtUsername.getX(), txtUsername.getY());
        txtPasswordReg.setPosition(txtPassword.getX(), txtPassword.getY());
        txtRePasswordReg.setPosition(txtPasswordReg.getX(), txtPasswordReg.getY() - hEdittext);
        // Back and OK buttons follow the same centred 10px-gap layout, 20px below the
        // repeat-password field.
        buttonCancelReg.setPosition(bkg_login.getX() + bkg_login.getWidth() / 2 - buttonCancelReg.getWidth() - 5, txtRePasswordReg.getY() - buttonCancelReg.getHeight() - 20);
        buttonOKReg.setPosition(bkg_login.getX() + bkg_login.getWidth() / 2 + 5, buttonCancelReg.getY());
        label_bug.setPosition(txtUsernameReg.getX() + txtUsernameReg.getWidth() + 10, txtUsernameReg.getY());

        btnFB.setPosition(bkg_login.getX() + bkg_login.getWidth() / 2 - btnFB.getWidth() / 2, buttonLoginInLG.getY() - btnFB.getHeight());
        btnForgetPass.setPosition(bkg_login.getX() + bkg_login.getWidth() / 2 - btnForgetPass.getWidth() / 2, txtPassword.getY()+20);

        groupAll.addActor(lblversion);
        groupAll.addActor(btnPhone);
        groupAll.addActor(btnSetting);
        groupLG.addActor(txtUsername);
        groupLG.addActor(txtPassword);
        groupLG.addActor(btnForgetPass);
        groupLG.addActor(label_bug);
        groupLG.addActor(buttonRegInLG);
        groupLG.addActor(buttonLoginInLG);
        groupLG.addActor(btnFB);

        // In scene2d an actor has only one parent, so adding label_bug here takes it out of
        // groupLG. It is shown only with the registration form.
        groupReg.addActor(label_bug);
        groupReg.addActor(txtRePasswordReg);
        groupReg.addActor(txtUsernameReg);
        groupReg.addActor(txtPasswordReg);
        groupReg.addActor(buttonCancelReg);
        groupReg.addActor(buttonOKReg);

        // The login form is the starting view. toReg and toLogin are the only places that change
        // these two flags afterwards.
        groupLG.setVisible(true);
        groupReg.setVisible(false);

        // The stored sound, invite and auto preferences are copied into the shared BaseInfo before
        // background audio starts.
        BaseInfo.gI().isNhacNen = screen.game.myPref.getNhacnen();
        BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
        BaseInfo.gI().isNhanLoiMoiChoi = screen.game.myPref.getNhanloimoi();
        BaseInfo.gI().isTuDongSS = screen.game.myPref.getTuDongSS();
        BaseInfo.gI().startBkgAudio();
        if (MainGame.referrer != "") {
            screen.game.myPref.putId(MainGame.referrer);
        }
    }


    /**
     * Switches to the registration form. The login field values are kept, so toLogin brings them
     * back unchanged.
     */
    public void toReg() {
        groupLG.setVisible(false);
        groupReg.setVisible(true);
    }

    public void toLogin() {
        groupLG.setVisible(true);
        groupReg.setVisible(false);
        logo.setVisible(true);
    }

    /**
     * Marks the session as a Facebook login (isLogin false) and resets the alert state. It then
     * sends message type -1 containing the token, client version, the constant 25, device IMEI and
     * the stored id. A null id is sent as an empty string. If a write throws, only the trace is
     * printed, and the message is still sent with whatever was written. The Facebook flag is
     * stored so auToLogin can repeat this path later.
     */
    public void doLoginFB(String token) {
        BaseInfo.gI().isLogin = false;
        BaseInfo.gI().isPurchase = false;
        screen.menu.btndoithuong.setVisible(true);
        Message msg = new Message((byte) -1);
        BaseInfo.gI().alertInfo.reset();
        if (screen.game.myPref.getId() == "") {
            if (MainGame.referrer != "")
                screen.game.myPref.putId(MainGame.referrer);
        }
        String _numberphone = screen.game.myPref.getId();
        if (_numberphone == null) {
            _numberphone = "";
        }
        try {
            msg.writer().writeUTF(token);
            msg.writer().writeUTF(Res.version);
            msg.writer().writeInt(25);
            msg.writer().writeUTF(screen.game.ui.getImei());
            msg.writer().writeUTF(_numberphone);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().connect(msg);
        screen.game.myPref.putLoginFB(true);
    }

    /**
     * Sends message type -69 with the name to check. The server's answer is handled by the byte
     * overload below.
     */
    public void onCheckUsername(String name) {
        Message msg = new Message((byte) -69);
        try {
            msg.writer().writeUTF(name);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().connect(msg);
    }

    /**
     * Sends message type 0 with username, password, client version and the constant 25, and sets
     * isLogin true to mark a username/password session. The analytics event is sent between the
     * writes, so if it throws before the version is written, only the trace is printed.
     */
    public void doLogin(String username, String password) {
        BaseInfo.gI().isLogin = true;
        BaseInfo.gI().isPurchase = false;
        screen.menu.btndoithuong.setVisible(true);
        BaseInfo.gI().alertInfo.reset();
        Message msg = new Message((byte) 0);
        try {
            msg.writer().writeUTF(username);
            msg.writer().writeUTF(password);
            screen.game.ui.sendEvent("Đăng nhập", "Username: " + username);
            msg.writer().writeUTF(Res.version);
            msg.writer().writeInt(25);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkUtil.GI().connect(msg);
    }

    /**
     * Runs only once the phone permission is granted; otherwise it just requests the permission.
     * The checks run in a fixed order and stop at the first failure, which is shown in
     * dialogConfirm. Both the early returns and the final onShow(info) end up showing the same
     * dialog.
     */
    protected void doRegister() {
        if (!screen.game.ui.checkPhonePermission()) {
            screen.game.ui.requestPhonePermission();
        } else {
            String _username = txtUsernameReg.getText().toString();
            String _password = txtPasswordReg.getText().toString();
            String _laipass = txtRePasswordReg.getText().toString();
            if (screen.game.myPref.getId() == "") {
                if (MainGame.referrer != "")
                    screen.game.myPref.putId(MainGame.referrer);
            }
            String _numberphone;
            _numberphone = screen.game.myPref.getId();
            _numberphone = "1";
            String info = "";
            if (_username.equals("")) {
                info = "Nhập vào tên đăng nhập";
            } else if (_password.equals("")) {
                info = "Nhập vào mật khẩu";
            } else if (_laipass.equals("")) {
                info = "Nhập vào nhập lại mật khẩu";
            } else if (checkName(_username) == -1) {
                info = "Tên không được chứa ký tự đặc biệt!";
            } else if (checkName(_username) == -3) {
                info = "Tên phải nhiều hơn 5 và ít hơn 15 ký tự";
                screen.dialogConfirm.onShow(info);
                return;
            } else if (checkName(_password) == -3) {
                info = "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự";
                screen.dialogConfirm.onShow(info);
                return;
            } else if (!_password.equals(_laipass)) {
                info = "Mật khẩu không giống nhau";
            } else if (_username.equals(_password)) {
                info = "Mật khẩu không được trùng tên đăng nhập!";
            } else if (checkName(_password) == -4) {
                info = "Mật khẩu quá đơn giản";
                screen.dialogConfirm.onShow(info);
                return;
            } else if (!checkPhoneNumber(_numberphone)) {
                info = "Số điện thoại không hợp lệ, bạn hãy nhập số điện thoại đúng để nhận được QUYỀN LỢI tối đa!";
                screen.dialogConfirm.onShow(info);
                return;
            } else if (_password.equals(_laipass)) {
                screen.game.myPref.saveUserInfo(_username, _password);
                txtUsername.setText(_username);
                txtPassword.setText(_password);
                screen.dialogWaitting.onShow();
                screen.game.ui.sendEvent("Đăng ký", "Username: " + _username);
                NetworkUtil.GI().connect(SendData.onGetMessageRegister(_username, _password, _numberphone, screen.game.ui.getImei()));
                return;
            }
            screen.dialogConfirm.onShow(info);
        }
    }

    /**
     * Return codes are checked in this order. A length outside 6..15 gives -3. Any character other
     * than an ASCII letter or digit gives -1. Then -4 is returned for a weak value: every
     * character the same, or a run starting with '0' or '1' where each digit is one more than the
     * one before. Anything else gives 1. Examples: "abc12" gives -3, "abc_12" gives -1, "aaaaaa"
     * gives -4, "123456" gives -4, "234567" gives 1, "abc123" gives 1.
     */
    public static int checkName(String username) {
        int result = -4;
        if (username.length() > 15 || username.length() < 6) {
            return -3;
        }
        // The labelled block lets the weak-value checks jump to the final return of result (-4)
        // with break loop, skipping return 1.
        loop:
        {
            for (int i = 0; i < username.length(); i++) {
                char c = username.charAt(i);
                if ('0' <= c && c <= '9') continue;
                if ('A' <= c && c <= 'Z') continue;
                if ('a' <= c && c <= 'z') continue;
                return -1;
            }

            boolean isTrung = true;
            // Compares each neighbouring pair. A single differing pair clears isTrung, so "aaaaab"
            // is not treated as repeated.
            for (int i = 0; i < username.length() - 1; i++) {
                char c1 = username.charAt(i);
                char c2 = username.charAt(i + 1);
                if (c1 == c2) continue;
                isTrung = false;
                break;
            }
            if (isTrung) break loop;

            boolean isLT = false;
            // The ascending-digit test only starts for a leading '0' or '1'. A non-digit or a step
            // other than +1 ends it. For example, "0123456789" stays true, while "124567" fails at
            // 2→4.
            if (username.charAt(0) == '0' || username.charAt(0) == '1') {
                isLT = true;
                for (int i = 0; i < username.length() - 1; i++) {
                    char c1 = username.charAt(i);
                    char c2 = username.charAt(i + 1);
                    if ('0' > c1 || c1 > '9') {
                        isLT = false;
                        break;
                    }
                    if ('0' > c2 || c2 > '9') {
                        isLT = false;
                        break;
                    }
                    if (Integer.parseInt("" + c1) == Integer.parseInt("" + c2) - 1)
                        continue;
                    isLT = false;
                    break;
                }
            }
            if (isLT) break loop;
            return 1;
        }
        return result;
    }

    /**
     * With both fields filled, the current credentials are saved even when the network check
     * fails. Only the server request is skipped. With either field empty, the saved credentials
     * are overwritten with empty strings.
     */
    public void clickButtonLogin() {

        if (txtUsername.getText().length() > 0 && txtPassword.getText().length() > 0) {
            if (checkNetWork()) {
                screen.dialogWaitting.onShow();
                doLogin(txtUsername.getText(), txtPassword.getText());
            }
            screen.game.myPref.saveUserInfo(txtUsername.getText(), txtPassword.getText());
            screen.game.myPref.getUserInfo();
        } else {
            screen.game.myPref.saveUserInfo("", "");
        }
    }

    /**
     * Registration validation runs only when the device reports a network connection. Otherwise
     * the no-network dialog is shown.
     */
    private void clickButtonReg() {
        if (checkNetWork())
            doRegister();
    }

    /**
     * Opens and closes the batch with nothing drawn in between, then lets the base stage draw all
     * actors.
     */
    public void draw() {
        getBatch().begin();

        getBatch().end();
        super.draw();
    }

    /**
     * Runs each time the stage opens. In review mode it removes the phone button, moves settings
     * into its corner slot and hides forgot-password. Otherwise it restores all three. Re-adding
     * an actor that is already a child just moves it to the top of groupAll's draw order.
     */
    public void openStage() {
        super.openStage();
        if (BaseInfo.gI().iosReview.inReview()) {
            btnPhone.remove();
            btnSetting.setPosition(btnPhone.getX(), btnPhone.getY());
            btnForgetPass.setVisible(false);
        } else {
            groupAll.addActor(btnPhone);
            btnSetting.setPosition(btnPhone.getX()-btnPhone.getWidth(), btnPhone.getY());
            btnForgetPass.setVisible(true);
        }
    }

    /**
     * Returns false and shows the no-network dialog when the platform reports no connection.
     * Callers use this to skip sending requests.
     */
    private boolean checkNetWork() {
        boolean hasNetwork = true;
        if (!screen.game.ui.onCheckNetwork()) {
            screen.dialogConfirm.onShow("Thiết bị chưa có kết nốt mạng, vui lòng kiểm tra lại!");
            hasNetwork = false;
        }
        return hasNetwork;
    }

    private void clickUserName() {
    }

    private void clickPass() {
    }

    private void clickRePass() {
    }

    /**
     * Shows the server's username-check result in label_bug. Only -1 (invalid characters), -2
     * (already taken) and -3 (bad length) change the text. Any other code leaves the previous
     * message showing.
     */
    public void onCheckUsername(byte type) {
        switch (type) {
            case -1:
                label_bug.setText("Tên đăng nhập không được chứa ký tự đặc biệt!");
                break;
            case -2:
                label_bug.setText("Tên đăng nhập này đã được sử dụng");
                break;
            case -3:
                label_bug.setText("Tên đăng nhập có độ dài không hợp lệ");
                break;
        }
    }

    public static boolean checkPhoneNumber(String phonenumber) {
        return true;
    }

    /**
     * Submits the saved login fields when both are filled, the same way the login button does, but
     * without re-saving them. It uses the dialog of the MainScreen passed in. When either field is
     * empty, it falls back to Facebook login only if the last session was a Facebook login.
     */
    public void auToLogin(MainGame game) {
        if (txtUsername.getText().length() > 0 && txtPassword.getText().length() > 0) {
            if (checkNetWork()) {
                game.mainScreen.dialogWaitting.onShow();
                doLogin(txtUsername.getText(), txtPassword.getText());
            }
        } else {
            if (game.myPref.isLoginFB()) {
                game.ui.loginFaceBook();
            }
        }
    }
}
