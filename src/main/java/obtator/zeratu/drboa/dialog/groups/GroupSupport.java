/*
 * Builds a customer-support panel with a hotline button, four link buttons in a 2 by 2 grid, and a
 * close button in the top-right corner. The hotline button hides the dialog and passes
 * InfoGame.TXT_PhoneNumber to mainGame.ui.onCallPhone. Each link button opens its Res URI with
 * Gdx.net.openURI and then hides the dialog. All actors are created in initGroup, and the panel's
 * size comes from the bkg_noti texture drawn unstretched.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupSupport extends BaseGroup {

    public GroupSupport(final MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().bkg_noti);
        addActor(bkg);
        // This background keeps the texture's natural size, so every position below depends on
        // that texture's dimensions.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg2);
        // The inner panel is 40 px narrower and 180 px shorter than the background. It is centered
        // and raised 10 px, which leaves a bottom strip for the hotline button.
        bkg2.setSize(bkg.getWidth()-40, bkg.getHeight()-180);
        bkg2.setPosition(getWidth()/2 - bkg2.getWidth()/2, getHeight()/2 - bkg2.getHeight()/2 + 10);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth()/2 - img_title.getWidth()/2, getHeight() - img_title.getHeight() + 5);
        // Disabled so the title strip does not catch touches and they reach the actors underneath.
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label_title = new Label("HỖ TRỢ KHÁCH HÀNG", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label_title.setWidth(getWidth()-30);
        label_title.setPosition(15, getHeight() - 50);
        label_title.setAlignment(Align.center);
        addActor(label_title);

        MyButton btnCall = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "HOT LINE", ResourceManager.shared().fontbutton, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
                mainGame.ui.onCallPhone(InfoGame.TXT_PhoneNumber);
            }
        };
        addActor(btnCall);
        // Centered horizontally, 10 px above the bottom edge, below the inner panel.
        btnCall.setPosition(getWidth() / 2 - btnCall.getWidth() / 2, 10);

        MyButton btn_thecao = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Hỗ trợ thẻ cào", ResourceManager.shared().font, Color.WHITE, 0.9f) {
            @Override
            public void precessClicked() {
                // Opens the link first, then hides the dialog. The other link buttons follow the
                // same order.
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

        // Positions are set only after all four buttons exist, because they derive from one
        // another. The bottom-left button ends 20 px left of the inner panel's center, and its top
        // is 5 px below that center. For example, with a center x of 250 and a 200 px wide button,
        // x = 250 - 20 - 200 = 30.
        btn_doithuong.setPosition(bkg2.getX() + bkg2.getWidth()/2 - 20 - btn_doithuong.getWidth(), bkg2.getY() + bkg2.getHeight()/2 - btn_doithuong.getHeight() - 5);
        // The right column starts 20 px right of center, on the same row.
        btn_gopy.setPosition(bkg2.getX() + bkg2.getWidth()/2 + 20, btn_doithuong.getY());
        // The top row starts 5 px above center, which leaves a 10 px vertical gap between the
        // rows.
        btn_thecao.setPosition(btn_doithuong.getX(), bkg2.getY() + bkg2.getHeight()/2 + 5);
        btn_sms.setPosition(btn_gopy.getX(), btn_thecao.getY());



        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Flush with the top-right corner of the panel.
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);

    }
}
