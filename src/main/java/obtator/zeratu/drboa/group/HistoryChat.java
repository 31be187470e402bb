/*
 * Scrolling chat log fitted inside a background image. The constructor builds a vertically
 * scrolling pane sized from the image. addChat turns each message into one row: either a wrapped
 * text label, or a name label followed by a half-scale emoticon image. Rows are kept in listChat,
 * capped at 30, and the table is rebuilt from that list on every add. addChat also raises
 * isUpdate, so the next draw scrolls to the newest row.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.MyColor;

public class HistoryChat extends Group {
	private Table tableScroll;
	private ScrollPane scrollPane;

	private ArrayList<Group> listChat;

	float wChat;
	boolean isOpen;

	public HistoryChat(Image bkg) {
		wChat = bkg.getWidth();
		isOpen = false;
		// The pane ends up 20 pixels in from the image's lower-left corner: 10 from the group
		// offset plus 10 from the pane's own position.
		setPosition(bkg.getX() + 10, bkg.getY() + 10);

		tableScroll = new Table();
		tableScroll.align(Align.topLeft);
		scrollPane = new ScrollPane(tableScroll, ResourceManager.shared().skinMain);
		// Horizontal scrolling is off, so only vertical scrolling remains for the stacked rows.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setWidth(bkg.getWidth() - 20);
		scrollPane.setHeight(bkg.getHeight() - 30);
		scrollPane.setPosition(10, 10);
		addActor(scrollPane);

		listChat = new ArrayList<Group>();
	}

	public void addChat(String name, String mess, boolean isMe) {
		Group group0 = new Group();
		LabelStyle style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
		Label lb = new Label(name + ": ", style);
		// A message containing "emo" that names an atlas region is drawn as that region;
		// "emo1" is shown if that lookup throws.
		if (mess.contains("emo") && ResourceManager.shared().atlasMain.findRegion(mess) != null) {
			Image img = new Image(ResourceManager.shared().atlasMain.findRegion("emo1"));
			try {
				img = new Image(ResourceManager.shared().atlasMain.findRegion(mess));
			} catch (Exception e) {
				// keep the default emoticon
			}
			// In this branch the label keeps only the "name: " prefix, so the image is placed just
			// past the label's preferred width. The row height follows the half-scaled image.
			img.setPosition(lb.getPrefWidth() + 10, 0);
			img.setScale(0.5f);
			group0.addActor(img);
			group0.setSize(scrollPane.getWidth(), img.getHeight() * 0.5f);
		} else {
			lb.setText(name + ": " + mess);
			lb.setWrap(true);
			lb.setWidth(scrollPane.getWidth());
			lb.setHeight(lb.getPrefHeight());
			group0.setSize(scrollPane.getWidth(), lb.getPrefHeight());
		}
		lb.setWidth(scrollPane.getWidth());
		lb.setTouchable(Touchable.disabled);
		lb.setWrap(true);
		lb.setPosition(0, 0);
		lb.setAlignment(Align.bottomLeft);
		group0.addActor(lb);

		if (isMe)
			lb.setColor(MyColor.BLUE);

		listChat.add(group0);
		// Keeps at most 30 rows: adding the 31st message drops the oldest from both the list and
		// the table.
		if (listChat.size() > 30) {
			listChat.get(0).remove();
			listChat.remove(0);
		}

		// Every row is detached and re-added, one per row, to a freshly reset table, so the
		// on-screen order always matches listChat.
		for (int i = 0; i < listChat.size(); i++) {
			listChat.get(i).remove();
		}

		tableScroll.reset();
		tableScroll.align(Align.topLeft);
		for (int i = 0; i < listChat.size(); i++) {
			tableScroll.row();
			tableScroll.add(listChat.get(i));
		}
		isUpdate = true;
	}

	/**
	 * Set by addChat and cleared after one draw. The scroll waits until after super.draw, which
	 * lays out the pane, so that getMaxY already counts the new rows.
	 */
	private boolean isUpdate;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isUpdate) {
			scrollPane.setScrollY(scrollPane.getMaxY());
			isUpdate = false;
		}
	}
}
