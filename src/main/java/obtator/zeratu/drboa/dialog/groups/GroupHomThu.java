/*
 * A mailbox panel splits a list of MessInfo into two scrollable lists, type 1 under btnNhanThuong
 * and every other type under buttonTinNhan, and a MyTab switches between them. initGroup builds
 * the frame and both tab buttons once. show rebuilds both lists on each call, puts the unread
 * counts into the tab labels and picks the tab that starts focused. Clicking a row opens the full
 * text in dialogDocThu and reports it as read. The trash button asks for confirmation, deletes the
 * message on the server and from BaseInfo.allMess, then reopens dialogHomThu with what remains.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.MessInfo;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.group.MyTab;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupHomThu extends BaseGroup {

	/**
	 * The inner panel's bounds size and place the scroll panes and rows, so initGroup must run
	 * before createScollPane.
	 */
	Image bkgTab;
	private ScrollPane scrollPaneTN;
	private ScrollPane scrollPaneDT;
	private MyButton btnNhanThuong, buttonTinNhan;
	/**
	 * Kept in step with pane visibility by setFocus(int).
	 */
	private MyTab tab;
	public GroupHomThu(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void show(ArrayList<MessInfo> homThu) {
		createScollPane(homThu);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		// The fixed 540px height leaves room above the 395px inner panel, placed at (20,20), for
		// the tabs and title.
		bkg.setSize(MainGame._WIDGTH, 540);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth()/2, getHeight()/2);
		bkgTab = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkgtab"), 10, 10, 10, 10));
		bkgTab.setSize(bkg.getWidth()-40, 395);
		bkgTab.setPosition(20, 20);
		addActor(bkgTab);
		//Title:
		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth()/2-img_title.getWidth()/2,
				getHeight()-img_title.getHeight()+5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);
		Label label = new Label("HÒM THƯ", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		label.setWidth(getWidth()-30);
		label.setPosition(15, getHeight()-50);
		label.setAlignment(Align.center);
		addActor(label);
		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth()-btnCancel.getWidth(), getHeight()-btnCancel.getHeight());
		addActor(btnCancel);
		btnNhanThuong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Nhận thưởng", ResourceManager.shared().font,
						Color.WHITE) {
					@Override
					public void precessClicked() {
						setFocus(0);
					}
				};
		buttonTinNhan = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Tin nhắn", ResourceManager.shared().font,
						Color.WHITE) {
					@Override
					public void precessClicked() {
						setFocus(1);
					}
				};
		tab = new MyTab(btnNhanThuong, buttonTinNhan);
		tab.setWTab(bkgTab.getWidth()-2);
		addActor(btnNhanThuong);
		addActor(buttonTinNhan);
		// The tab buttons sit on the inner panel's top edge, sunk 10px into it, with the second
		// button 1px right of the first.
		btnNhanThuong.setPosition(bkgTab.getX(), bkgTab.getY() + bkgTab.getHeight() - 10);
		buttonTinNhan.setPosition(btnNhanThuong.getX() + btnNhanThuong.getWidth() + 1, btnNhanThuong.getY());
	}



	/**
	 * Id 0 shows scrollPaneDT and any other id shows scrollPaneTN. The null checks cover calls
	 * made before any non-empty list has built the panes.
	 */
	private void setFocus(int id) {
		tab.setFocus(id);
		if (id == 0) {
			if (scrollPaneDT != null) {
				scrollPaneDT.setVisible(true);
			}
			if (scrollPaneTN != null) {
				scrollPaneTN.setVisible(false);
			}
		} else {
			if (scrollPaneDT != null) {
				scrollPaneDT.setVisible(false);
			}
			if (scrollPaneTN != null) {
				scrollPaneTN.setVisible(true);
			}
		}

	}

	public void createScollPane(ArrayList<MessInfo> homThu) {
		// Old panes are removed so repeated show calls do not stack lists. With an empty list
		// nothing new is built, and the tab labels keep their previous text.
		if (scrollPaneDT != null) {
			removeActor(scrollPaneDT);
		}
		if (scrollPaneTN != null) {
			removeActor(scrollPaneTN);
		}
		if (homThu.size() != 0) {
			Table tableDT = new Table();

			tableDT.align(Align.top);
			int countDT = 0, countTN=0;
			Table tableTN = new Table();

			tableTN.align(Align.top);
			
			// Type 1 goes to tableDT and every other type to tableTN; isread == 0 counts a row as
			// unread for its tab label.
			for (int i = 0; i < homThu.size(); i++) {
				if (homThu.get(i).type == 1) {
					tableDT.add(createGroup(homThu.get(i)));
					tableDT.row();
					if(homThu.get(i).isread==0){
						countDT++;
					}
				} else {
					tableTN.add(createGroup(homThu.get(i)));
					tableTN.row();
					if(homThu.get(i).isread==0){
						countTN++;
					}
				}
			}

			scrollPaneDT = new ScrollPane(tableDT, ResourceManager.shared().skinMain);
			// Only vertical scrolling is allowed, and each pane is inset 10px inside bkgTab on
			// every side.
			scrollPaneDT.setScrollingDisabled(true, false);
			scrollPaneDT.setSize(bkgTab.getWidth()-20, bkgTab.getHeight()-20);
			scrollPaneDT.setPosition(bkgTab.getX() + 10, bkgTab.getY() + 10);
			addActor(scrollPaneDT);
			scrollPaneTN = new ScrollPane(tableTN, ResourceManager.shared().skinMain);
			scrollPaneTN.setScrollingDisabled(true, false);
			scrollPaneTN.setSize(bkgTab.getWidth()-20, bkgTab.getHeight()-20);
			scrollPaneTN.setPosition(bkgTab.getX() + 10, bkgTab.getY() + 10);
			addActor(scrollPaneTN);
			// Focus starts on tab 0, moves to tab 1 if tableTN has unread rows, then returns to 0
			// if tableDT has any, so unread rewards win. For example, counts DT 0 and TN 2 leave
			// "Tin nhắn (2)" focused, while DT 1 and TN 2 focus tab 0.
			setFocus(0);
			if(countTN!=0){
				buttonTinNhan.setText("Tin nhắn ("+countTN+")");
				setFocus(1);
			}else{
				buttonTinNhan.setText("Tin nhắn");
			}
			if(countDT!=0){
				btnNhanThuong.setText("Nhận thưởng ("+countDT+")");
				setFocus(0);
			}else{
				btnNhanThuong.setText("Nhận thưởng");
			}
			
		}

	}

	/**
	 * Each row is 80px tall inside an 82px group, which leaves a 2px gap between rows in the
	 * table.
	 */
	private Group createGroup(final MessInfo message) {
		Group group0 = new Group();

		Image bkgRow = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_item2"), 10, 10, 10, 10));
		bkgRow.setWidth(bkgTab.getWidth() - 20);
		bkgRow.setHeight(80);
		group0.addActor(bkgRow);
		String noidung;
		// Only the first 40 characters are shown, plus "...", so a 50-character text shows 40; the
		// reader dialog gets the full text.
		if (message.noiDung.length() > 40) {
			noidung = message.noiDung.substring(0, 40) + "...";
		} else {
			noidung = message.noiDung;
		}
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		final Label lblContent = new Label(noidung, style);
		group0.addActor(lblContent);
		// The content column is half the panel width minus 60, starting at x 30. The sender and
		// time labels sit 10px to its right, at heights given as fractions of MainGame._HEIGHT.
		lblContent.setWidth(getWidth() / 2 - 60);
		lblContent.setHeight(bkgRow.getHeight());
		lblContent.setPosition(30, 0);
		lblContent.setAlignment(Align.center | Align.left);
		// Labels are not touchable, so clicks on the text fall through to bkgRow's listener.
		lblContent.setTouchable(Touchable.disabled);
		lblContent.setFontScale(0.8f);

		final Label lblFrom = new Label("Từ:  " + message.guitu, style);
		group0.addActor(lblFrom);
		lblFrom.setPosition(lblContent.getX() + lblContent.getWidth() + 10, 0.06f * MainGame._HEIGHT);
		lblFrom.setFontScale(0.8F);
		lblFrom.setTouchable(Touchable.disabled);
		final Label lblTime = new Label("Lúc: " + message.guiLuc, style);
		group0.addActor(lblTime);
		lblTime.setPosition(lblFrom.getX(), 0.015f * MainGame._HEIGHT);
		lblTime.setTouchable(Touchable.disabled);
		lblTime.setFontScale(0.8f);
		
		bkgRow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The mailbox hides before the reader opens. The read report is sent only while
				// isread is 0, and setting it to 1 locally keeps later clicks from resending it.
				dialog.onHide();
				lblContent.setColor(1, 1, 1, 0.5f);
				lblFrom.setColor(1, 1, 1, 0.5f);
				lblTime.setColor(1, 1, 1, 0.5f);
				if(message.isread==0){
					SendData.onReadMessage(message.id);
				}
				message.isread=1;
				mainGame.mainScreen.dialogDocThu.onShow(message.noiDung);
			}
		});
		// Read rows are drawn at half alpha and unread rows in cyan.
		if(message.isread==1){
			lblContent.setColor(1, 1, 1, 0.5f);
			lblFrom.setColor(1, 1, 1, 0.5f);
			lblTime.setColor(1, 1, 1, 0.5f);
		}else{
			lblContent.setColor(0,255,255,1f);
			lblFrom.setColor(0, 255, 255,1f);
			lblTime.setColor(0, 255, 255, 1f);
		}
		
		MyButton btnXoa = new MyButton(ResourceManager.shared().atlasMain.findRegion("trash")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn xóa tin nhắn này?"
						, new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
								// The counter drops only for an unread message and never below
								// zero. Reopening dialogHomThu with allMess then rebuilds the
								// lists without the deleted row.
								if(message.isread==0&&BaseInfo.gI().soTinNhan>0){
									BaseInfo.gI().soTinNhan--;
								}
								SendData.onDelMessage(message.id);
								BaseInfo.gI().allMess.remove(message);
								mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess);
							}
						});
			}
		};
		group0.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 2);
		// The trash button sits 30px from the row's right edge, centred vertically and shifted 5px
		// down.
		btnXoa.setPosition(group0.getWidth() - btnXoa.getWidth() - 30, group0.getHeight() / 2 - btnXoa.getHeight() / 2 - 5);
		group0.addActor(btnXoa);
		
		MyButton btnXem = new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("button1"), 20, 20, 20, 20),"Xem"
				,ResourceManager.shared().font,Color.WHITE) {
			@Override
			public void precessClicked() {
				lblContent.setColor(1, 1, 1, 0.5f);
				lblFrom.setColor(1, 1, 1, 0.5f);
				lblTime.setColor(1, 1, 1, 0.5f);
				if(message.isread==0){
					SendData.onReadMessage(message.id);
				}
				mainGame.mainScreen.dialogDocThu.onShow(message.noiDung);
			}
		};
		btnXem.setWidth(100);
		btnXem.setPosition(btnXoa.getX()-btnXoa.getWidth()+5, group0.getHeight() / 2 - btnXem.getHeight() / 2 - 5);
		
		return group0;
	}

}
