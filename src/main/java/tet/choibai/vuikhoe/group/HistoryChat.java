/*
 * Keeps a scrolling chat log inside a background image, with one row per message. addChat builds a
 * small group for each message. The group is either a wrapped "name: text" label, or the name
 * followed by a half-scale emoticon image. The log keeps only the newest 30 groups and rebuilds
 * the table from that list in order. It then raises a flag that draw consumes to jump to the
 * bottom once the pane has laid out.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.MyColor;

public class HistoryChat extends Group {
    /**
     * Width of the background image passed to the constructor.
     */
    float wChat;
    boolean isOpen;

    private Table tableScroll;
    private ScrollPane scrollPane;
    private ArrayList<Group> listChat;

    public HistoryChat(Image bkg) {
        wChat = bkg.getWidth();
        isOpen = false;
        // With the pane's own offset of 10, the pane sits 20 in from the background's left and
        // bottom edges, and its height of background minus 30 ends 10 below the background's top.
        setPosition(bkg.getX() + 10, bkg.getY() + 10);
        tableScroll = new Table();
        tableScroll.align(Align.topLeft);
        scrollPane = new ScrollPane(tableScroll, ResourceManager.shared().skinMain);
        // Scrolling is vertical only, so wrapped labels must fit the pane width.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setWidth(bkg.getWidth() - 20);
        scrollPane.setHeight(bkg.getHeight() - 30);
        scrollPane.setPosition(10, 10);
        addActor(scrollPane);
        listChat = new ArrayList<>();
    }

    public void addChat(String name, String mess, boolean isMe) {
        Group group = new Group();
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label lb = new Label(name + ": ", style);
        // A message containing "emo" that names an atlas region is shown as that image instead of
        // text; "emo1" is kept if building the image throws.
        if (mess.contains("emo") && ResourceManager.shared().atlasMain.findRegion(mess) != null) {
            Image img = new Image(ResourceManager.shared().atlasMain.findRegion("emo" + 1));
            try {
                img = new Image(ResourceManager.shared().atlasMain.findRegion(mess));
            } catch (Exception ex) {
            }
            img.setPosition(lb.getPrefWidth() + 10, 0);
            img.setScale(0.5f);
            group.addActor(img);
            // setScale does not change getHeight, so the row height halves it by hand to match the
            // drawn image.
            group.setSize(scrollPane.getWidth(), img.getHeight() * 0.5f);
        } else {
            lb.setText(name + ": " + mess);
            lb.setWrap(true);
            // The width is set before the preferred height is read, so the wrapped height is
            // measured at the pane width.
            lb.setWidth(scrollPane.getWidth());
            lb.setHeight(lb.getPrefHeight());
            group.setSize(scrollPane.getWidth(), lb.getPrefHeight());
        }
        // These settings apply to both branches; in the emoticon branch the label holds only
        // "name: ".
        lb.setWidth(scrollPane.getWidth());
        lb.setTouchable(Touchable.disabled);
        lb.setWrap(true);
        lb.setPosition(0, 0);
        lb.setAlignment(Align.topLeft);
        group.addActor(lb);
        if (isMe) {
            lb.setColor(MyColor.BLUE);
        }
        listChat.add(group);
        // The cap is 30: adding the 31st message detaches and drops index 0, leaving 30.
        if (listChat.size() > 30) {
            listChat.get(0).remove();
            listChat.remove(0);
        }
        // Every kept group is detached before the reset and then re-added in list order, one per
        // row, with the oldest at the top.
        for (int i = 0; i < listChat.size(); i++) {
            listChat.get(i).remove();
        }
        tableScroll.reset();
        // reset() also restores table defaults, alignment included, so top-left must be applied
        // again.
        tableScroll.align(Align.topLeft);
        for (int i = 0; i < listChat.size(); i++) {
            tableScroll.row();
            tableScroll.add(listChat.get(i));
        }
        // The scroll is deferred to draw, because the new rows are not laid out yet here.
        isUpdate = true;
    }

    private boolean isUpdate;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isUpdate) {
            // After super.draw the pane has laid out the new rows, so getMaxY covers them and the
            // newest message shows. Clearing the flag lets the user scroll freely until the next
            // message.
            scrollPane.setScrollY(scrollPane.getMaxY());
            isUpdate = false;
        }
    }
}
