/*
 * Builds a settings panel with four rows, each with a label, an icon and a checkbox, plus a close
 * button in the top-right corner. Each checkbox starts from a boolean flag on the BaseInfo.gI()
 * singleton. Clicking a checkbox writes its new checked state back to that flag and saves it
 * through the matching mainGame.myPref put method. The first row also starts or stops background
 * audio straight away. All actors are created in initGroup; the constructor only forwards mainGame
 * and dialog to BaseGroup.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupSetting extends BaseGroup {

    /**
     * Close button. It only hides the owning dialog, because every checkbox has already saved its
     * value on click.
     */
    private MyButton btnOK;
    /**
     * One checkbox per setting row. Each is read back inside its own click listener to get the
     * state after the toggle.
     */
    private CheckBox cbNhacnen, cbAmthanh, cbNhanloimoi, cbTuDongSS;
    private Label lblNhacnen, lblAmthanh, lblNhanloimoi, lblTuDongSS;

    public GroupSetting(final MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        // The nine-patch keeps 20 px left, right and bottom borders and a 100 px top border
        // unstretched while the panel is stretched to 500 by 420.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        bkg.setSize(500, 420);
        addActor(bkg);

        // The group takes the background's size, so every later position is relative to a 500 by
        // 420 box. Putting the origin at its center makes scale and rotation pivot there.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg2);
        // The inner panel is 460 by 320, centered horizontally and shifted 15 px below the
        // vertical center to leave room for the title strip.
        bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 100);
        bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, getHeight() / 2 - bkg2.getHeight() / 2 - 15);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        // Disabled so the title strip does not catch touches and they reach the actors underneath.
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label = new Label("CÀI ĐẶT", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        // A width of getWidth() - 30 placed at x = 15 with center alignment centers the title with
        // a 15 px margin on each side.
        label.setWidth(getWidth() - 30);
        label.setPosition(15, getHeight() - 50);
        label.setAlignment(Align.center);
        addActor(label);

        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

        // Row pitch is the height of the khungcaidat region plus 5 px. Each row below the first
        // sits h lower than the one above it.
        float h = ResourceManager.shared().atlasMain.findRegion("khungcaidat").getRegionHeight() + 5;

        lblNhacnen = new Label("Nhạc nền", style);
        // The first row sits at x = 100 (a fifth of 500) and y = 210 + h. The later rows reuse
        // this x.
        lblNhacnen.setPosition(getWidth() / 5, getHeight() / 2 + h);
        addActor(lblNhacnen);
        cbNhacnen = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        // Right-aligned 40 px from the right edge. The later rows copy this x so all the boxes
        // line up.
        cbNhacnen.setPosition(getWidth() - cbNhacnen.getWidth() - 40, lblNhacnen.getY());

        Image image = new Image(ResourceManager.shared().atlasMain.findRegion("line_dsdoithuong"));
        image.setWidth(getWidth() - 20);
        // The divider is 480 wide and centered (x = 10), and it sits 15 px below its row.
        image.setPosition(getWidth() / 2 - image.getWidth() / 2, cbNhacnen.getY() - 15);
        addActor(image);

        Image image1 = new Image(ResourceManager.shared().atlasMain.findRegion("icon_nhacnen"));
        // Each icon sits 10 px left of its label and shares the label's y.
        image1.setPosition(lblNhacnen.getX() - image1.getWidth() - 10, lblNhacnen.getY());
        addActor(image1);

        lblAmthanh = new Label("Âm thanh", style);
        lblAmthanh.setPosition(lblNhacnen.getX(), lblNhacnen.getY() - h);
        cbAmthanh = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        cbAmthanh.setPosition(cbNhacnen.getX(), lblAmthanh.getY());

        Image image2 = new Image(ResourceManager.shared().atlasMain.findRegion("line_dsdoithuong"));
        image2.setWidth(getWidth() - 20);
        image2.setPosition(getWidth() / 2 - image2.getWidth() / 2, cbAmthanh.getY() - 15);
        addActor(image2);

        Image image3 = new Image(ResourceManager.shared().atlasMain.findRegion("icon_amthanh"));
        image3.setPosition(lblAmthanh.getX() - image3.getWidth() - 10, lblAmthanh.getY());
        addActor(image3);

        lblNhanloimoi = new Label("Nhận lời mời chơi", style);
        lblNhanloimoi.setPosition(lblNhacnen.getX(), lblAmthanh.getY() - h);
        cbNhanloimoi = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        cbNhanloimoi.setPosition(cbNhacnen.getX(), lblNhanloimoi.getY());

        Image image4 = new Image(ResourceManager.shared().atlasMain.findRegion("line_dsdoithuong"));
        image4.setWidth(getWidth() - 20);
        image4.setPosition(getWidth() / 2 - image4.getWidth() / 2, cbNhanloimoi.getY() - 15);
        addActor(image4);

        Image image5 = new Image(ResourceManager.shared().atlasMain.findRegion("icon_moichoi"));
        image5.setPosition(lblNhanloimoi.getX() - image5.getWidth() - 10, lblNhanloimoi.getY());
        addActor(image5);

        lblTuDongSS = new Label("Tự động sẵn sàng", style);
        lblTuDongSS.setPosition(lblNhanloimoi.getX(), lblNhanloimoi.getY() - h);
        cbTuDongSS = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        cbTuDongSS.setPosition(cbNhanloimoi.getX(), lblTuDongSS.getY());

        Image image6 = new Image(ResourceManager.shared().atlasMain.findRegion("icon_sansang"));
        image6.setPosition(lblTuDongSS.getX() - image6.getWidth() - 10, lblTuDongSS.getY());
        addActor(image6);



        btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Flush with the top-right corner of the panel.
        btnOK.setPosition(getWidth() - btnOK.getWidth(), getHeight() - btnOK.getHeight());
        addActor(btnOK);




        // These are added after btnOK, so they draw above it and get hit tests first.
        addActor(cbNhacnen);
        addActor(lblAmthanh);
        addActor(cbAmthanh);
        addActor(lblNhanloimoi);
        addActor(cbNhanloimoi);
        addActor(lblTuDongSS);
        addActor(cbTuDongSS);

        // Syncs the box with the stored flag before the listener is attached. setChecked does not
        // raise a click, so this step writes nothing to preferences.
        if (BaseInfo.gI().isNhacNen) {
            cbNhacnen.setChecked(true);
        } else {
            cbNhacnen.setChecked(false);
        }
        cbNhacnen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Button registers its own toggling click listener in its constructor, before this
                // one, so isChecked already reflects the new state here.
                if (cbNhacnen.isChecked()) {
                    BaseInfo.gI().isNhacNen = true;
                    // Turning the setting on starts playback through BaseInfo. Turning it off
                    // stops media_bg_music directly.
                    BaseInfo.gI().startBkgAudio();
                } else {
                    BaseInfo.gI().isNhacNen = false;
                    BaseInfo.gI().media_bg_music.stop();
                }
                // Saved after the flag is updated, so the stored value matches whichever branch
                // ran.
                mainGame.myPref.putNhacnen(BaseInfo.gI().isNhacNen);
            }
        });

        if (BaseInfo.gI().isAmThanh) {
            cbAmthanh.setChecked(true);
        } else {
            cbAmthanh.setChecked(false);
        }
        cbAmthanh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Only the flag changes here; no audio is started or stopped.
                if (cbAmthanh.isChecked()) {
                    BaseInfo.gI().isAmThanh = true;
                } else {
                    BaseInfo.gI().isAmThanh = false;
                }
                mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);
            }
        });

        if (BaseInfo.gI().isNhanLoiMoiChoi) {
            cbNhanloimoi.setChecked(true);
        } else {
            cbNhanloimoi.setChecked(false);
        }
        cbNhanloimoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Same pattern as above: update the flag, then save it.
                if (cbNhanloimoi.isChecked()) {
                    BaseInfo.gI().isNhanLoiMoiChoi = true;
                } else {
                    BaseInfo.gI().isNhanLoiMoiChoi = false;
                }
                mainGame.myPref.putNhanloimoi(BaseInfo.gI().isNhanLoiMoiChoi);
            }
        });

        if (BaseInfo.gI().isTuDongSS) {
            cbTuDongSS.setChecked(true);
        } else {
            cbTuDongSS.setChecked(false);
        }
        cbTuDongSS.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Flag only; nothing else reacts here.
                if (cbTuDongSS.isChecked()) {
                    BaseInfo.gI().isTuDongSS = true;
                } else {
                    BaseInfo.gI().isTuDongSS = false;
                }
                mainGame.myPref.putTuDongSS(BaseInfo.gI().isTuDongSS);
            }
        });

    }

}
