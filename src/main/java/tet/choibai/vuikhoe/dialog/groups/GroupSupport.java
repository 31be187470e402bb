/*
 * Builds a customer support panel sized to the bkg_noti texture. It holds a title, an inner panel
 * with a two-by-two grid of link buttons, a hotline button at the bottom and a close button at the
 * top-right. Each grid button opens one of the Res.support_ addresses with Gdx.net.openURI and
 * then hides the owning dialog. The hotline button hides the dialog first and then passes
 * InfoGame.TXT_PhoneNumber to mainGame.ui.onCallPhone. Grid positions come from the inner panel's
 * bounds, so they are computed only after that panel is sized and placed.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupSupport extends BaseGroup {

    public GroupSupport(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    @Override
    public void initGroup() {
        // The image is used at the texture's own size, not stretched as a nine-patch, so the
        // group's size follows the asset.
        Image image = new Image(ResourceManager.shared().bkg_noti);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
        setOrigin(getWidth()/2,getHeight()/2);

        Image bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg);
        // The inner panel is 40 px narrower and 180 px shorter than the outer one. It is raised 10
        // px above center, which leaves room below for the hotline button.
        bkg.setSize(image.getWidth()-40, image.getHeight()-180);
        bkg.setPosition(getWidth()/2-bkg.getWidth()/2, getHeight()/2-bkg.getHeight()/2+10);
        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight()+5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label lblTitle = new Label("HỖ TRỢ KHÁCH HÀNG", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        lblTitle.setWidth(getWidth()-30);
        lblTitle.setPosition(15, getHeight()-50);
        lblTitle.setAlignment(Align.center);
        addActor(lblTitle);

        MyButton btnCall = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "HOT LINE", ResourceManager.shared().fontbutton, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
                mainGame.ui.onCallPhone(InfoGame.TXT_PhoneNumber);
            }
        };
        addActor(btnCall);
        // Centered horizontally, 10 px above the panel's bottom edge.
        btnCall.setPosition(getWidth()/2-btnCall.getWidth()/2, 10);

        MyButton btn_thecao = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Hỗ trợ thẻ cào", ResourceManager.shared().font, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                // The link opens before the dialog hides, which is the reverse of the hotline
                // order.
                Gdx.net.openURI(Res.support_thecao);
                dialog.onHide();
            }
        };
        addActor(btn_thecao);
        MyButton btn_sms = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Hỗ trợ SMS", ResourceManager.shared().font, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                Gdx.net.openURI(Res.support_sms);
                dialog.onHide();
            }
        };
        addActor(btn_sms);
        MyButton btn_doithuong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "H.trợ đổi thưởng", ResourceManager.shared().font, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                Gdx.net.openURI(Res.support_doithuong);
                dialog.onHide();
            }
        };
        addActor(btn_doithuong);
        MyButton btn_gopy = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Góp ý", ResourceManager.shared().font, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                Gdx.net.openURI(Res.support_gopy);
                dialog.onHide();
            }
        };
        addActor(btn_gopy);
        // The grid straddles the inner panel's center. Left-column buttons end 20 px left of it
        // and right-column buttons start 20 px right of it, which gives a 40 px gap. This bottom
        // row's top edge sits 5 px below the center.
        btn_doithuong.setPosition(bkg.getX()+bkg.getWidth()/2-20-btn_doithuong.getWidth(), bkg.getY()+bkg.getHeight()/2-btn_doithuong.getHeight()-5);
        btn_gopy.setPosition(bkg.getX()+bkg.getWidth()/2+20, btn_doithuong.getY());

        // The top row starts 5 px above the center, so the two rows are 10 px apart. Its x values
        // are copied from the bottom row, so the columns stay aligned.
        btn_thecao.setPosition(btn_doithuong.getX(), bkg.getY()+bkg.getHeight()/2+5);
        btn_sms.setPosition(btn_gopy.getX(), btn_thecao.getY());

        // btnCancel
        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Flush with the top-right corner, as in the settings panel.
        btnCancel.setPosition(getWidth()-btnCancel.getWidth(), getHeight()-btnCancel.getHeight());
        addActor(btnCancel);

    }
}
