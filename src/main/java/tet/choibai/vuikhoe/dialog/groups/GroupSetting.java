/*
 * Builds a fixed 500 by 420 settings panel with four rows and a close button in the top-right
 * corner; each row is an icon, a text label and a checkbox. Each checkbox starts from a flag on
 * the object returned by BaseInfo.gI(). Clicking a checkbox writes its new state back to that flag
 * and saves it through mainGame.myPref. Only the first row does more: checking it calls
 * startBkgAudio, and unchecking it stops media_bg_music. Every row is placed vertically from the
 * first label's position, so moving that label shifts the whole list.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupSetting extends BaseGroup {
    /**
     * Each label sits in the same row as the checkbox with the matching suffix in the next field
     * list.
     */
    private Label lblNhacnen, lblAmthanh, lblNhanloimoi,lblTuDongSS;
    private CheckBox cbNhacnen, cbAmthanh, cbNhanloimoi, cbTuDongSS;
    private MyButton btnOK;

    public GroupSetting(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);

    }

    @Override
    public void initGroup() {
        NinePatchDrawable drawable = new NinePatchDrawable(new NinePatch( ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        Image bkg = new Image(drawable);
        // The nine-patch stretches to any size without distorting its borders, and the group takes
        // this size so all later positions are computed against 500 by 420.
        bkg.setSize(500,420);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        // Centering the origin makes any rotation or scaling of the group pivot around its middle.
        setOrigin(getWidth()/2, getHeight()/2);

        Image bkg1 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg1);
        // With the 500 by 420 outer panel this gives a 460 by 320 inner panel at x 20, y 210 - 160
        // - 15 = 35, which sits 15 px below center.
        bkg1.setSize(bkg.getWidth()-40, bkg.getHeight()-100);
        bkg1.setPosition(getWidth()/2-bkg1.getWidth()/2, getHeight()/2-bkg1.getHeight()/2-15);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        // The +5 lets the title strip hang 5 px above the panel's top edge.
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight()+5);
        // Disabled so the decorative strip never takes touches meant for the close button under
        // it.
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label lblTitle = new Label("CÀI ĐẶT", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        lblTitle.setWidth(getWidth()-30);
        lblTitle.setPosition(15, getHeight()-50);
        lblTitle.setAlignment(Align.center);
        addActor(lblTitle);

        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        // Row spacing is the height of the "khungcaidat" region plus 5. For example, a 60 px
        // region gives 65, so rows sit at y 275, 210, 145 and 80 on the 420 px panel.
        float offsetY = ResourceManager.shared().atlasMain.findRegion("khungcaidat").getRegionHeight()+5;

        lblNhacnen = new Label("Nhạc nền", style);
        // x is a fifth of the width (100), which leaves room for the icon to its left.
        lblNhacnen.setPosition(getWidth()/5, getHeight()/2+offsetY);
        addActor(lblNhacnen);

        cbNhacnen = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        // The right edge of the checkbox sits 40 px inside the panel's right edge, and the other
        // three checkboxes reuse this x.
        cbNhacnen.setPosition(getWidth()-cbNhacnen.getWidth()-40, lblNhacnen.getY());
        Image line1 = new Image(ResourceManager.shared().atlasMain.findRegion("line_dsdoithuong"));
        line1.setWidth(getWidth()-20);
        // Each separator is 480 px wide, centered (x 10), and drawn 15 px below its row.
        line1.setPosition(getWidth()/2-line1.getWidth()/2, cbNhacnen.getY()-15);
        addActor(line1);

        Image image_nhacnen = new Image(ResourceManager.shared().atlasMain.findRegion("icon_nhacnen"));
        // Icons end 10 px to the left of their label and share its baseline y.
        image_nhacnen.setPosition(lblNhacnen.getX()-image_nhacnen.getWidth()-10, lblNhacnen.getY());
        addActor(image_nhacnen);

        //-----------------------------
        lblAmthanh = new Label("Âm thanh", style);
        lblAmthanh.setPosition(lblNhacnen.getX(), lblNhacnen.getY()-offsetY);

        cbAmthanh = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        cbAmthanh.setPosition(cbNhacnen.getX(), lblAmthanh.getY());
        Image line2 = new Image(ResourceManager.shared().atlasMain.findRegion("line_dsdoithuong"));
        line2.setWidth(getWidth()-20);
        line2.setPosition(getWidth()/2-line2.getWidth()/2, cbAmthanh.getY()-15);
        addActor(line2);

        Image image_amthanh = new Image(ResourceManager.shared().atlasMain.findRegion("icon_amthanh"));
        image_amthanh.setPosition(lblAmthanh.getX()-image_amthanh.getWidth()-10, lblAmthanh.getY());
        addActor(image_amthanh);

        //------------------------------
        lblNhanloimoi = new Label("Nhận lời mời chơi", style);
        lblNhanloimoi.setPosition(lblNhacnen.getX(), lblAmthanh.getY()-offsetY);

        cbNhanloimoi = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        cbNhanloimoi.setPosition(cbNhacnen.getX(), lblNhanloimoi.getY());
        Image line3 = new Image(ResourceManager.shared().atlasMain.findRegion("line_dsdoithuong"));
        line3.setWidth(getWidth()-20);
        line3.setPosition(getWidth()/2-line3.getWidth()/2, cbNhanloimoi.getY()-15);
        addActor(line3);

        Image image_nhanloimoi = new Image(ResourceManager.shared().atlasMain.findRegion("icon_moichoi"));
        image_nhanloimoi.setPosition(lblNhanloimoi.getX()-image_nhanloimoi.getWidth()-10, lblNhanloimoi.getY());
        addActor(image_nhanloimoi);

        //--------------------------
        lblTuDongSS = new Label("Tự động sẵn sàng", style);
        // The last row gets no separator line beneath it.
        lblTuDongSS.setPosition(lblNhanloimoi.getX(), lblNhanloimoi.getY()-offsetY);

        cbTuDongSS = new CheckBox("", ResourceManager.shared().skinMain, "setting");
        cbTuDongSS.setPosition(cbNhanloimoi.getX(), lblTuDongSS.getY());

        Image image_sansang = new Image(ResourceManager.shared().atlasMain.findRegion("icon_sansang"));
        image_sansang.setPosition(lblTuDongSS.getX()-image_sansang.getWidth()-10, lblTuDongSS.getY());
        addActor(image_sansang);

        // btnCancel
        btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Anchors the close button flush with the panel's top-right corner.
        btnOK.setPosition(getWidth()-btnOK.getWidth(), getHeight()-btnOK.getHeight());
        addActor(btnOK);

        // checkbox
        addActor(cbNhacnen);
        // These are added after the backgrounds and separators so they draw on top and receive
        // touches first.
        addActor(lblAmthanh);
        addActor(cbAmthanh);
        addActor(lblNhanloimoi);
        addActor(cbNhanloimoi);
        addActor(lblTuDongSS);
        addActor(cbTuDongSS);

        // set checkbox nhac nen
        if (BaseInfo.gI().isNhacNen)
            cbNhacnen.setChecked(true);
        else cbNhacnen.setChecked(false);
        // The initial checked state above is set before this listener is attached, so restoring it
        // neither restarts music nor writes to preferences.
        cbNhacnen.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button's own click listener is attached in its constructor and runs before
                // this one, so isChecked already reflects the toggled state here.
                super.clicked(event, x, y);
                if (cbNhacnen.isChecked()) {
                    BaseInfo.gI().isNhacNen = true;
                    BaseInfo.gI().startBkgAudio();
                }else{
                    BaseInfo.gI().isNhacNen = false;
                    // Unchecking stops the music directly instead of going through BaseInfo.
                    BaseInfo.gI().media_bg_music.stop();
                }
                // Saves after the flag is updated, so the stored value always matches the
                // in-memory flag.
                mainGame.myPref.putNhacnen(BaseInfo.gI().isNhacNen);
            }
        });
        // set checkbox am thanh
        if (BaseInfo.gI().isAmThanh)
            cbAmthanh.setChecked(true);
        else cbAmthanh.setChecked(false);
        cbAmthanh.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cbAmthanh.isChecked()) {
                    BaseInfo.gI().isAmThanh = true;
                }else{
                    BaseInfo.gI().isAmThanh = false;
                }
                // The same pattern applies here, but only the flag changes and no audio is started
                // or stopped.
                mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);
            }
        });
        // set checkbox nhanlmc
        if (BaseInfo.gI().isNhanLoiMoiChoi)
            cbNhanloimoi.setChecked(true);
        else cbNhanloimoi.setChecked(false);
        cbNhanloimoi.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cbNhanloimoi.isChecked()) {
                    BaseInfo.gI().isNhanLoiMoiChoi = true;
                }else{
                    BaseInfo.gI().isNhanLoiMoiChoi = false;
                }
                mainGame.myPref.putNhanloimoi(BaseInfo.gI().isNhanLoiMoiChoi);
            }
        });
        // set checkbox tudongss
        if (BaseInfo.gI().isTuDongSS)
            cbTuDongSS.setChecked(true);
        else cbTuDongSS.setChecked(false);
        cbTuDongSS.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (cbTuDongSS.isChecked()) {
                    BaseInfo.gI().isTuDongSS = true;
                }else{
                    BaseInfo.gI().isTuDongSS = false;
                }
                mainGame.myPref.putTuDongSS(BaseInfo.gI().isTuDongSS);
            }
        });
    }
}
