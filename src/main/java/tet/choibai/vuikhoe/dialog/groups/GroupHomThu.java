/*
 * A mailbox popup with two tabs over one shared frame. `show` rebuilds both tab lists from a list
 * of `MessInfo`: type 1 messages go to the first tab and all others to the second. It also counts
 * unread entries (`isread == 0`) for the tab labels. `setFocus` switches tabs by toggling which
 * scroll pane is visible. Clicking a row marks it read locally and on the server, then opens the
 * full text in the reading dialog. The trash button asks for confirmation, deletes the message,
 * and reopens this dialog with `BaseInfo.allMess`, which runs the rebuild again.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.MessInfo;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.group.MyTab;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupHomThu extends BaseGroup {

	/**
	 * Holds the non-type-1 messages shown under tab 1. `scrollPaneDT` holds the type 1 messages
	 * under tab 0. Both are replaced on each rebuild.
	 */
	private ScrollPane scrollPaneTN;
	private ScrollPane scrollPaneDT;
	/**
	 * The tab frame is the layout reference for both scroll panes and for the row width.
	 */
	Image bkgTab;
	private MyButton btnNhanThuong;
	private MyButton buttonTinNhan;
	private MyTab tab;

	public GroupHomThu(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);
	}

	/**
	 * Depends on `initGroup` having run first, since the rebuild uses `bkgTab` and both tab
	 * buttons.
	 */
	public void show(ArrayList<MessInfo> homThu) {
		createScollPane(homThu);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		bkg.setSize(MainGame._WIDGTH, 540f);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		bkgTab = new Image(
				new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkgtab"), 10, 10, 10, 10));
		// The frame is 40 px narrower than the popup, 395 px tall, and inset 20 px from the
		// bottom-left corner.
		bkgTab.setSize(bkg.getWidth() - 40, 395f);
		bkgTab.setPosition(20, 20);
		addActor(bkgTab);

		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition((getWidth() / 2) - (img_title.getWidth() / 2), getHeight() - img_title.getHeight() + 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);

		Label label1 = new Label("HÒM THƯ", new LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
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

		btnNhanThuong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Nhận thưởng",
				ResourceManager.shared().font, Color.WHITE) {

			@Override
			public void precessClicked() {
				setFocus(0);
			}
		};

		buttonTinNhan = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Tin nhắn",
				ResourceManager.shared().font, Color.WHITE) {

			@Override
			public void precessClicked() {
				setFocus(1);

			}
		};

		tab = new MyTab(btnNhanThuong, buttonTinNhan);
		tab.setWTab(bkgTab.getWidth() - 2);

		addActor(btnNhanThuong);
		addActor(buttonTinNhan);
		// The tab buttons sit on the frame's top edge, overlapping it by 10 px. The second button
		// is placed 1 px to the right of the first.
		btnNhanThuong.setPosition(bkgTab.getX(), bkgTab.getY() + bkgTab.getHeight() - 10);
		buttonTinNhan.setPosition(btnNhanThuong.getX() + btnNhanThuong.getWidth() + 1, btnNhanThuong.getY());

	}

	/**
	 * Id 0 shows the type 1 pane; any other id shows the other pane. The null checks are needed
	 * because neither pane exists until a non-empty list has been shown.
	 */
	private void setFocus(int id) {
		tab.setFocus(id);
		if (id == 0) {
			if (scrollPaneDT != null)
				scrollPaneDT.setVisible(true);
			if (scrollPaneTN != null)
				scrollPaneTN.setVisible(false);
		} else {
			if (scrollPaneDT != null)
				scrollPaneDT.setVisible(false);
			if (scrollPaneTN != null)
				scrollPaneTN.setVisible(true);
		}

	}

	/**
	 * The old panes are always removed. With an empty list, no new panes are made and the tab
	 * labels keep their previous text.
	 */
	public void createScollPane(ArrayList<MessInfo> homThu) {
		if (scrollPaneDT != null)
			removeActor(scrollPaneDT);
		if (scrollPaneTN != null)
			removeActor(scrollPaneTN);
		if (homThu.size() != 0) {
			Table tableDT = new Table();
			tableDT.align(Align.top);

			int countDT = 0;
			int countTN = 0;

			Table tableTN = new Table();
			tableTN.align(Align.top);
			for (int i = 0; i < homThu.size(); i++) {
				// Each message goes to exactly one table, and unread ones add to that table's
				// count.
				if (homThu.get(i).type == 1) {
					tableDT.add(createGroup(homThu.get(i)));
					tableDT.row();
					if (homThu.get(i).isread == 0)
						countDT++;
				} else {
					tableTN.add(createGroup(homThu.get(i)));
					tableTN.row();
					if (homThu.get(i).isread == 0)
						countTN++;
				}

			}

			scrollPaneDT = new ScrollPane(tableDT, ResourceManager.shared().skinMain);
			// Only vertical scrolling is allowed. Each pane sits 10 px inside the frame on every
			// side.
			scrollPaneDT.setScrollingDisabled(true, false);
			scrollPaneDT.setSize(bkgTab.getWidth() - 20, bkgTab.getHeight() - 20);
			scrollPaneDT.setPosition(bkgTab.getX() + 10, bkgTab.getY() + 10);
			addActor(scrollPaneDT);

			scrollPaneTN = new ScrollPane(tableTN, ResourceManager.shared().skinMain);
			scrollPaneTN.setScrollingDisabled(true, false);
			scrollPaneTN.setSize(bkgTab.getWidth() - 20, bkgTab.getHeight() - 20);
			scrollPaneTN.setPosition(bkgTab.getX() + 10, bkgTab.getY() + 10);
			addActor(scrollPaneTN);

			// The focus order gives the first tab priority. For example, with countDT = 0 and
			// countTN = 3, tab 1 opens labelled with "(3)". With countDT = 2 as well, the final
			// `setFocus(0)` wins.
			setFocus(0);

			if (countTN != 0) {
				buttonTinNhan.setText("Tin nhắn (" + countTN + ")");
				setFocus(1);
			} else
				buttonTinNhan.setText("Tin nhắn");

			if (countDT != 0) {
				btnNhanThuong.setText("Nhận thưởng (" + countDT + ")");
				setFocus(0);
			} else {
				btnNhanThuong.setText("Nhận thưởng");
			}
		}
	}

	/**
	 * Builds one 80 px row, and the caller adds it to a table row. The row group is 2 px taller
	 * than its background, which leaves a gap between rows.
	 */
	private Group createGroup(final MessInfo message) {
		Group group = new Group();
		Image bkgRow = new Image(
				new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_item2"), 10, 10, 10, 10));
		bkgRow.setWidth(bkgTab.getWidth() - 20);
		bkgRow.setHeight(80f);
		group.addActor(bkgRow);
		String noidung;

		// Only the first 40 characters are shown, followed by "..."; the reading dialog always
		// gets the full `noiDung`. A 50-character message shows characters 0 to 39 plus "...".
		if (message.noiDung.length() > 40) {
			noidung = message.noiDung.substring(0, 40) + "...";
		} else
			noidung = message.noiDung;

		LabelStyle style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);

		final Label lblContent = new Label(noidung, style);
		group.addActor(lblContent);
		// The content label takes half the popup width minus 60. The sender and time labels sit 10
		// px to its right, at heights of 6% and 1.5% of the screen height.
		lblContent.setWidth((getWidth() / 2) - 60);
		lblContent.setHeight(bkgRow.getHeight());
		lblContent.setPosition(30, 0);
		lblContent.setAlignment(Align.center | Align.left);
		lblContent.setTouchable(Touchable.disabled);
		lblContent.setFontScale(0.8f);

		final Label lblFrom = new Label("Từ:  " + message.guitu, style);
		group.addActor(lblFrom);
		lblFrom.setPosition(lblContent.getX() + lblContent.getWidth() + 10,
				MainGame._HEIGHT * 0.06f);
		lblFrom.setFontScale(0.8f);
		lblFrom.setTouchable(Touchable.disabled);

		final Label lblTime = new Label("Lúc: " + message.guiLuc, style);
		group.addActor(lblTime);
		lblTime.setPosition(lblFrom.getX(), MainGame._HEIGHT * 0.015f);
		lblTime.setTouchable(Touchable.disabled);
		lblTime.setFontScale(0.8f);

		// The listener is on the background because all three labels are untouchable, so clicks
		// fall through to it. The server read call is sent only for unread messages, and `isread`
		// is then set locally, so a second click sends nothing.
		bkgRow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				dialog.onHide();
				lblContent.setColor(1f, 1f, 1f, 0.5f);
				lblFrom.setColor(1f, 1f, 1f, 0.5f);
				lblTime.setColor(1f, 1f, 1f, 0.5f);
				if (message.isread == 0)
					SendData.onReadMessage(message.id);
				message.isread = 1;

				mainGame.mainScreen.dialogDocThu.onShow(message.noiDung);
			}
		});

		// Read rows are drawn at half alpha; unread rows get a full-alpha tint.
		if (message.isread == 1) {
			lblContent.setColor(1f, 1f, 1f, 0.5f);
			lblFrom.setColor(1f, 1f, 1f, 0.5f);
			lblTime.setColor(1f, 1f, 1f, 0.5f);
		} else {
			lblContent.setColor(0, 255f, 255f, 1f);
			lblFrom.setColor(0, 255f, 255f, 1f);
			lblTime.setColor(0, 255f, 255f, 1f);
		}

		// On confirm, `soTinNhan` is decremented only for an unread message and only while it is
		// above zero, so it never goes negative. Reopening the mailbox with the trimmed `allMess`
		// rebuilds both tabs.
		MyButton btnXoa = new MyButton(ResourceManager.shared().atlasMain.findRegion("trash")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn xóa tin nhắn này?", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						if (message.isread == 0 && BaseInfo.gI().soTinNhan > 0)
							BaseInfo.gI().soTinNhan--;
						SendData.onDelMessage(message.id);
						BaseInfo.gI().allMess.remove(message);
						mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess);
					}
				});
			}
		};
		
		group.setSize(bkgRow.getWidth(), bkgRow.getHeight()+2);

		// The trash icon sits 30 px from the row's right edge and 5 px below its vertical centre.
		btnXoa.setPosition(group.getWidth()-btnXoa.getWidth()-30,
				group.getHeight() / 2 - (btnXoa.getHeight() / 2) - 5);
		group.addActor(btnXoa);

		// The "Xem" button is built and positioned but not added to the row.
		MyButton btnXem = new MyButton(
				new NinePatch(ResourceManager.shared().atlasMain.findRegion("button1"), 20, 20, 20, 20), "Xem",
				ResourceManager.shared().font, Color.WHITE) {

			@Override
			public void precessClicked() {
				lblContent.setColor(1f, 1f, 1f, 0.5f);
				lblFrom.setColor(1f, 1f, 1f, 0.5f);
				lblTime.setColor(1f, 1f, 1f, 0.5f);
				if (message.isread == 0)
					SendData.onReadMessage(message.id);
				mainGame.mainScreen.dialogDocThu.onShow(message.noiDung);
			}
		};
		btnXem.setWidth(100);
		btnXem.setPosition(btnXoa.getX() - btnXoa.getWidth() + 5,
				group.getHeight() / 2 - (btnXem.getHeight() / 2) - 5);

		return group;
	}
}
