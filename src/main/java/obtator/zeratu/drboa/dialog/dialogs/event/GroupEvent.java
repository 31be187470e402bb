/*
 * Shows up to five events from BaseInfo's listEvent as a column of buttons on the left, with the
 * selected event's content in a scrolling label on the right. initGroup builds the fixed layout
 * once. Each show() then relabels and reveals one button per event and selects the first. setEvent
 * is the single path that swaps the button images and fills the content label, the date label and
 * the link that the detail button opens.
 */
package obtator.zeratu.drboa.dialog.dialogs.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupEvent extends BaseGroup {
    /**
     * Fixed at five in initGroup, so events past the fifth in listEvent never get a button.
     */
    private MyButton[] btn_event;
    private Label label;
    private MyButton btn_golink;
    /**
     * Starts as the forum link and is replaced by the chosen event's link on each setEvent call;
     * with an empty list it stays at its last value.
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
        // The group takes the background's size (_WIDGTH x 540), and every position below is
        // measured against it.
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

        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);

        Image bkg3 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
        bkg3.setSize(230, getHeight() - 160);
        bkg3.setPosition(30,80);
        addActor(bkg3);

        btn_event = new MyButton[5];
        for (int i = 0; i < btn_event.length; i++) {
            final int id = i;
            // The placeholder text is overwritten with the event title in show() before any button
            // is made visible.
            btn_event[i] = new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("button_event1"),10,10,10,10), "Sự kiện " + i, ResourceManager.shared().font, Color.WHITE, 0.8f) {
                @Override
                public void precessClicked() {
                    GroupEvent.this.setEvent(id);
                }
            };
            btn_event[i].setSize(226, 70);
            // Stacks the 70 px buttons downward from the title area: with height 540, button 0
            // sits at y = 540 - 80 - 70 - 10 = 380 and button 4 at y = 100, inside the left panel
            // spanning y 80 to 460.
            btn_event[i].setPosition(32, getHeight() - 80 - (i+1) * btn_event[i].getHeight()  - 10);
            addActor(btn_event[i]);
        }

        Image bkg2 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
        bkg2.setSize(getWidth() - 300, getHeight() - 160);
        bkg2.setPosition(270,80);
        addActor(bkg2);

        label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        label.setAlignment(Align.topLeft);
        label.setFontScale(0.9f);
        ScrollPane scrollPane = new ScrollPane(label);
        scrollPane.setScrollingDisabled(true, false);
        // The pane is inset 10 px on each side of the right panel; only vertical scrolling is
        // enabled.
        scrollPane.setSize(bkg2.getWidth() - 20, bkg2.getHeight() - 20);
        scrollPane.setPosition(bkg2.getX() + 10, bkg2.getY() + 10);
        // Sizing the label to the pane with wrapping on makes long text break at the pane width
        // and grow downward, which the pane then scrolls.
        label.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        label.setWrap(true);
        addActor(scrollPane);

        btn_golink = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "CHI TIẾT", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                Gdx.net.openURI(GroupEvent.this.link);
            }
        };
        // Width times 4 is computed before dividing by 3, so a 150 px button gives x = _WIDGTH -
        // 200, leaving a third of its width as right margin.
        btn_golink.setPosition(MainGame._WIDGTH - btn_golink.getWidth() * 4/3, bkg.getY() + 10);
        addActor(btn_golink);

        lb_date = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN));
        lb_date.setTouchable(Touchable.disabled);
        // The date label runs from x = 30 to 5 px short of the detail button and shares its row
        // and height.
        lb_date.setWidth(btn_golink.getX() - 35);
        lb_date.setHeight(btn_golink.getHeight());
        lb_date.setAlignment(Align.center);
        lb_date.setPosition(30, btn_golink.getY());
        addActor(lb_date);

    }

    /**
     * Expects id to index both btn_event and listEvent; show() only calls it with 0 when the list
     * is non-empty, and only buttons with a matching event are visible.
     */
    public void setEvent(int id){
        for (int i = 0; i < btn_event.length; i++) {
            // Every button first gets the unselected image so that only the one set next shows as
            // selected.
            btn_event[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("button_event2")));
        }
        btn_event[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("button_event1")));
        label.setText(BaseInfo.gI().listEvent.get(id).content);
        // The detail button reads this field when clicked, so it opens the link of the event
        // chosen last.
        link = BaseInfo.gI().listEvent.get(id).link;
        lb_date.setText("Sự kiện bắt đầu: " + BaseInfo.gI().listEvent.get(id).dateOpen + ", kết thúc: " + BaseInfo.gI().listEvent.get(id).dateEnd);
    }

    @Override
    public void show() {
        super.show();
        // Hiding all buttons first clears any left over from a longer list on an earlier show.
        for (int i = 0; i < btn_event.length; i++) {
            btn_event[i].setVisible(false);
        }
        // only as many events as there are buttons can be shown
        for (int i = 0; i < BaseInfo.gI().listEvent.size() && i < btn_event.length; i++) {
            String content = BaseInfo.gI().listEvent.get(i).title;
            // Titles over 20 characters are cut to their first 20 plus "...", so a 25-character
            // title shows as 23 characters.
            if(content.length() > 20) content = content.substring(0, 20) + "...";
            btn_event[i].setText(content);
            btn_event[i].setVisible(true);
        }
        // Skipped on an empty list, leaving the label, date and link from any earlier selection.
        if(!BaseInfo.gI().listEvent.isEmpty())
        setEvent(0);
    }
}
