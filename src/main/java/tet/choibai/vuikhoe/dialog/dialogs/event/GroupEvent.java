/*
 * Builds the event panel: a column of five event buttons on the left, a scrolling text pane on the
 * right, a date line and a details button that opens a link in the system browser. show() fills
 * and reveals buttons from BaseInfo's shared event list and selects the first event. Clicking a
 * button calls setEvent, which highlights it and copies that event's content, link and dates into
 * the text label, the link field and the date label. initGroup must run before show or setEvent,
 * since both use the widgets it creates.
 */
package tet.choibai.vuikhoe.dialog.dialogs.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupEvent extends BaseGroup {

    private Label label;
    private MyButton btn_golink;
    private MyButton[] btn_event;
    /**
     * Holds the forum link until setEvent replaces it with the selected event's link; the details
     * button opens whatever this holds at click time.
     */
    private String link = InfoGame.linkForum;
    private Label lb_date;

    public GroupEvent(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        bkg.setSize(MainGame._WIDGTH, 540);
        addActor(bkg);

        // The group takes the background's size, so all later positions are relative to a 540-high
        // panel; a centred origin makes scaling or rotation act about the middle.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label1 = new Label("SỰ KIỆN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label1.setWidth(getWidth() - 30);
        label1.setPosition(15, getHeight() - 50);
        label1.setAlignment(Align.center);
        addActor(label1);

        final MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);

        Image bkg3 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
        bkg3.setSize(230, getHeight() - 160);
        bkg3.setPosition(30, 80);
        addActor(bkg3);

        // Fixed at five slots; show() fills these by event position, so at most five events
        // are listed.
        btn_event = new MyButton[5];
        for (int i = 0;i < btn_event.length;i++) {
            final int id = i;
            // The initial captions "Sự kiện 0" to "Sự kiện 4" are replaced by event titles in
            // show().
            btn_event[i] = new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("button_event1"), 10, 10, 10, 10), "Sự kiện " + i, ResourceManager.shared().font, Color.WHITE, 0.8f) {
                @Override
                public void precessClicked() {
                    setEvent(id);
                }
            };
            btn_event[i].setSize(226, 70);
            // Stacks buttons downward from the top: with height 540 and button height 70, slot 0
            // sits at y = 540 - 80 - 70 - 10 = 380 and slot 4 at 100, inside the left panel
            // spanning y 80 to 460.
            btn_event[i].setPosition(32, getHeight() - 80 - (i + 1) * btn_event[i].getHeight() - 10);
            addActor(btn_event[i]);
        }

        Image bkg2 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
        bkg2.setSize(getWidth() - 300, getHeight() - 160);
        bkg2.setPosition(270, 80);
        addActor(bkg2);

        label = new Label("", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
        label.setAlignment(Align.topLeft);
        label.setFontScale(0.9f);
        ScrollPane scrollPane = new ScrollPane(label);
        // Only vertical scrolling; with wrap on and the label given the pane's width, long content
        // breaks into lines instead of widening.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg2.getWidth() - 20, bkg2.getHeight() - 20);
        scrollPane.setPosition(bkg2.getX() + 10, bkg2.getY() + 10);
        label.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        label.setWrap(true);
        addActor(scrollPane);

        btn_golink = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "CHI TIẾT", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                Gdx.net.openURI(link);
            }
        };
        // Right-aligns the button, leaving a margin of one third of its own width.
        btn_golink.setPosition(MainGame._WIDGTH - btn_golink.getWidth() * 4/3, bkg.getY() + 10);
        addActor(btn_golink);

        lb_date = new Label("", new LabelStyle(ResourceManager.shared().font, Color.CYAN));
        lb_date.setTouchable(Touchable.disabled);
        // Spans from x 30 to 5 pixels before the details button.
        lb_date.setWidth(btn_golink.getX() - 35);
        lb_date.setHeight(btn_golink.getHeight());
        lb_date.setAlignment(Align.center);
        lb_date.setPosition(30, btn_golink.getY());
        addActor(lb_date);
    }

    /**
     * id must index both a visible slot and an entry of listEvent; show calls it only with 0 on a
     * non-empty list, and each button passes its own slot index. Every slot is reset to the
     * button_event2 drawable first, so only the chosen one shows button_event1.
     */
    public void setEvent(int id) {
        for (int i = 0;i < btn_event.length;i++) {
            btn_event[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("button_event2")));
        }
        btn_event[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("button_event1")));

        label.setText(BaseInfo.gI().listEvent.get(id).content);

        link = BaseInfo.gI().listEvent.get(id).link;

        lb_date.setText("Sự kiện bắt đầu: " + BaseInfo.gI().listEvent.get(id).dateOpen + ", kết thúc: " + BaseInfo.gI().listEvent.get(id).dateEnd);
    }

    @Override
    public void show() {
        super.show();
        // Hide all slots first, so slots left over from a longer earlier list do not stay visible.
        for (int i = 0;i < btn_event.length;i++) {
            btn_event[i].setVisible(false);
        }
        int i = 0;
        for (i = 0;i < BaseInfo.gI().listEvent.size() && i < btn_event.length;i++) {
            String content = BaseInfo.gI().listEvent.get(i).title;
            // Titles over 20 characters are cut to the first 20 plus an ellipsis, e.g. a
            // 25-character title becomes 23 characters.
            if (content.length() > 20) {
                content = content.substring(0, 20) + "...";
            }
            btn_event[i].setText(content);
            btn_event[i].setVisible(true);
        }
        // With an empty list no slot is shown, and the text, link and date keep their previous
        // values.
        if (!BaseInfo.gI().listEvent.isEmpty()) {
            setEvent(0);
        }
    }
}
