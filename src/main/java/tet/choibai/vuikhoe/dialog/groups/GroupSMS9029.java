/*
 * Popup that asks the player to pick a mobile network and then sends an SMS through mainGame.ui,
 * using the syntax and port held in smsInfo. A caller must assign smsInfo before OK is pressed.
 * The message shown to the player goes into a wrapped label inside a vertically scrolling pane and
 * is filled through setText. Three network buttons load their logos over HTTP and call setType,
 * which stores the choice, dims the other buttons and shows a blinking highlight over the chosen
 * one. OK reads the stored type to choose between the two syntaxes.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.SMSInfo;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.HttpImageNew;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupSMS9029 extends BaseGroup {

    public SMSInfo smsInfo;
    public Label lbl;
    public ScrollPane scrollPane;
    public MyButton btnOK, btnCancel;
    /**
     * Only 0 selects syntaxVT; every other value sends smsInfo.syntax.
     */
    int type; //0-viettel, 1- vina, 2-mobi
    MyButton buttonViettel, buttonVina, buttonMobi;
    Image img_Mobi, img_Viettel, img_Vina;

    public GroupSMS9029(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void setText(final String text) {
        // The label change is posted to the libGDX render thread through postRunnable. The text is
        // applied on a later frame, so callers on other threads never modify the scene graph
        // directly.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl.setText(text);
            }
        });

    }

    @Override
    public void initGroup() {
        // The nine-patch keeps its 10, 10, 40, 10 borders (left, right, top, bottom) unscaled
        // while the background is stretched to height 520. That height sizes the whole group.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 10, 10, 40, 10));
        addActor(bkg);
        bkg.setHeight(520);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg2);
        // The inner panel is 40 narrower and 300 shorter than the background and sits 65 above
        // centre. This leaves the lower part free for the network row and the OK button.
        bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 300);
        bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, getHeight() / 2 - bkg2.getHeight() / 2 + 65);

        ///------title
        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition((getWidth() - img_title.getWidth()) / 2, getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label_title = new Label("Gửi SMS", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label_title.setWidth(getWidth() - 30);
        label_title.setPosition(15, getHeight() - 50);
        label_title.setAlignment(1);
        addActor(label_title);

        lbl = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));

        btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "ĐỒNG Ý", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {

                // Both branches use smsInfo.port; only the syntax differs by type.
                if (type == 0) {
                    mainGame.ui.onSendSMS(smsInfo.syntaxVT, smsInfo.port);
                } else {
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

        lbl.setPosition(bkg2.getX() + 5f, bkg2.getY() + 5f);
        lbl.setAlignment(1);
        lbl.setWrap(true);
        scrollPane = new ScrollPane(lbl);
        // Scrolling is vertical only. With wrapping on, long text grows downward inside the pane.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg2.getWidth() - 10, bkg2.getHeight() - 10);
        scrollPane.setPosition(bkg2.getX() + 5f, bkg2.getY() + 5f);
        lbl.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        addActor(scrollPane);
        // The cancel button is added after the scroll pane so it draws on top. Scene2d hit-tests
        // later children first, so it also receives touches where the two overlap.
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
        new HttpImageNew().requestImage(Res.link_vietel, buttonViettel.image);
        // This centres a row of three buttons with 10-pixel gaps. The row is 3w + 20 wide, so the
        // first button starts at width/2 - 1.5w - 10. Each later button starts 10 past the
        // previous one.
        buttonViettel.setPosition(getWidth() / 2 - (buttonViettel.getWidth() * 3) / 2 - 10, 70);

        img_Viettel = new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
        img_Viettel.setPosition(buttonViettel.getX(), buttonViettel.getY() + 3);
        // Highlight overlays ignore touches so taps fall through to the button beneath.
        img_Viettel.setTouchable(Touchable.disabled);
        addActor(img_Viettel);

        // The highlight fades in and out every 0.2 s forever. setType controls whether it is
        // visible.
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

        // The default choice is applied last because setType needs the buttons and highlights to
        // exist.
        setType(0);
    }

    /**
     * All three highlights are hidden and all buttons set to 0.2 alpha, then the chosen one is
     * restored. A type outside 0..2 is still stored but leaves every button dimmed with no
     * highlight.
     */
    public void setType(int type) {
        this.type = type;
        img_Mobi.setVisible(false);
        img_Vina.setVisible(false);
        img_Viettel.setVisible(false);

        buttonViettel.setColor(1, 1, 1, 0.2f);
        buttonVina.setColor(1, 1, 1, 0.2f);
        buttonMobi.setColor(1, 1, 1, 0.2f);
        switch (type) {
            case 0:
                img_Viettel.setVisible(true);
                buttonViettel.setColor(1, 1, 1, 1);
                break;
            case 1:
                img_Vina.setVisible(true);
                buttonVina.setColor(1, 1, 1, 1);
                break;
            case 2:
                img_Mobi.setVisible(true);
                buttonMobi.setColor(1, 1, 1, 1);
                break;
        }
    }
}
