/*
 * Shows a message in a popup and lets the player pick one of three mobile networks before sending
 * an SMS through the platform UI hook. initGroup builds the background, a scrolling wrapped label,
 * the OK and cancel buttons, and three network buttons, each with a blinking highlight overlay. It
 * then calls setType(0) so the first network starts selected. setType stores the choice and dims
 * the other buttons. OK reads the choice to pick smsInfo.syntaxVT or smsInfo.syntax and sends to
 * smsInfo.port, so the caller must assign smsInfo before OK is pressed.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.SMSInfo;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.HttpImageNew;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupSMS9029 extends BaseGroup {

    public Label lbl;
    public MyButton btnOK;
    public MyButton btnCancel;

    /**
     * Assigned from outside, and read by OK without a null check.
     */
    public SMSInfo smsInfo;
    public ScrollPane scrollPane;

    MyButton buttonViettel;
    MyButton buttonVina;
    MyButton buttonMobi;
    Image img_Viettel;
    Image img_Vina;
    Image img_Mobi;
    /**
     * Index of the selected network, 0..2, changed through setType.
     */
    int type;
    public GroupSMS9029(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    /**
     * Posts the change to the application thread with postRunnable so it can be called from other
     * threads, and the new text shows on a later frame.
     */
    public void setText(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl.setText(text);
            }
        });
    }

    @Override
    public void initGroup() {

        // The nine-patch splits let the background stretch to a height of 520 while its edges keep
        // their shape.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 10, 10, 40, 10));
        addActor(bkg);
        bkg.setHeight(520);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg2);
        // The inner panel is 40 narrower and 300 shorter than the background and sits 65 above
        // centre, which leaves room for the network row and the OK button below.
        bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 300);
        bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, getHeight() / 2 - bkg2.getHeight() / 2+65);


        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label_title = new Label("Gửi SMS", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label_title.setWidth(getWidth() - 30);
        label_title.setPosition(15, getHeight() - 50);
        label_title.setAlignment(Align.center);
        addActor(label_title);


        lbl = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

        btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "ĐỒNG Ý",
                ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Only type 0 uses syntaxVT, and types 1 and 2 both send syntax.
                if(type == 0){
                    mainGame.ui.onSendSMS(smsInfo.syntaxVT, smsInfo.port);
                }else {
                    mainGame.ui.onSendSMS(smsInfo.syntax, smsInfo.port);
                }
                dialog.onHide();
            }
        };
        addActor(btnOK);
        btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 10);


        btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());

        lbl.setPosition(bkg2.getX() + 5, bkg2.getY() + 5);
        lbl.setAlignment(Align.center);
        lbl.setWrap(true);


        scrollPane = new ScrollPane(lbl);
        // Horizontal scrolling is off and vertical scrolling is on, so wrapped long text scrolls
        // downward.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg2.getWidth() - 10, bkg2.getHeight() - 10);
        scrollPane.setPosition(bkg2.getX() + 5, bkg2.getY() + 5);
        // Sizing the label to the pane makes its wrapping and centring use the pane's width.
        lbl.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        addActor(scrollPane);

        // Added after the scroll pane, so it is drawn above it and is hit first where the two
        // overlap.
        addActor(btnCancel);

        Label label = new Label("Chọn đúng mạng di động bạn đang sử dụng:", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        label.setPosition(30, 180);
        addActor(label);


        buttonViettel = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {

            @Override
            public void precessClicked() {
               setType(0);
            }
        };
        addActor(buttonViettel);
        // The button's image is requested from the link in Res. Until that request fills it, the
        // button shows the atlas region it was created with.
        new HttpImageNew().requestImage(Res.link_vietel, buttonViettel.image);
        // The first button starts one and a half widths left of centre, less a 10 gap, so three
        // equal-width buttons with 10 gaps between them sit centred.
        buttonViettel.setPosition(getWidth() / 2 - buttonViettel.getWidth() * 3 / 2f - 10, 70);

        img_Viettel = new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
        img_Viettel.setPosition(buttonViettel.getX(), buttonViettel.getY() + 3);
        // The overlay is not touchable, so taps on it reach the button underneath.
        img_Viettel.setTouchable(Touchable.disabled);
        addActor(img_Viettel);


        // Fades in over 0.2 s and out over 0.2 s, repeating forever, which gives a 0.4 s blink.
        img_Viettel.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f), Actions.fadeOut(0.2f))));

        buttonVina = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {

            @Override
            public void precessClicked() {
                setType(1);
            }
        };
        addActor(buttonVina);
        new HttpImageNew().requestImage(Res.link_vina, buttonVina.image);
        buttonVina.setPosition(buttonViettel.getX() + buttonViettel.getWidth() + 10, buttonViettel.getY());


        img_Vina = new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
        img_Vina.setPosition(buttonVina.getX(), buttonVina.getY() + 3);
        img_Vina.setTouchable(Touchable.disabled);
        addActor(img_Vina);

        img_Vina.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f), Actions.fadeOut(0.2f))));

        buttonMobi = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
            @Override
            public void precessClicked() {
                setType(2);
            }
        };
        addActor(buttonMobi);
        new HttpImageNew().requestImage(Res.link_mobi, buttonMobi.image);
        buttonMobi.setPosition(buttonVina.getX() + buttonVina.getWidth() + 10, buttonViettel.getY());

        img_Mobi = new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
        img_Mobi.setPosition(buttonMobi.getX(), buttonMobi.getY() + 3);
        img_Mobi.setTouchable(Touchable.disabled);
        addActor(img_Mobi);

        img_Mobi.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f), Actions.fadeOut(0.2f))));


        // Must run last, because setType touches all three overlays and buttons, and they only
        // exist at this point.
        setType(0);
    }

    /**
     * Hides every overlay and dims every button to alpha 0.2, then restores the chosen one. An
     * unknown type is still stored but leaves all buttons dimmed, and OK then sends syntax.
     */
    public void setType(int type){
        this.type = type;
        img_Mobi.setVisible(false);
        img_Vina.setVisible(false);
        img_Viettel.setVisible(false);

        buttonViettel.setColor(1,1,1,0.2f);
        buttonVina.setColor(1,1,1,0.2f);
        buttonMobi.setColor(1,1,1,0.2f);

        switch (type) {
            case 0:
                img_Viettel.setVisible(true);
                buttonViettel.setColor(1,1,1,1f);
                break;
            case 1:
                img_Vina.setVisible(true);
                buttonVina.setColor(1,1,1,1f);
                break;
            case 2:
                img_Mobi.setVisible(true);
                buttonMobi.setColor(1,1,1,1f);
                break;
        }
    }
}
