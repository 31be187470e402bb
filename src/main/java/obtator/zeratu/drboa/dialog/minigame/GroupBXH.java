/*
 * Leaderboard panel with a fixed column header over a vertically scrolling list, shared by the TX,
 * mini-poker and slot leaderboards. initGroup builds the frame, title, close button, three header
 * groups (one per game) and a ScrollPane wrapping a single Table. It must run before any initInfo
 * call, since those read table, scroll and the header groups. Each initInfo method makes exactly
 * one header group visible, clears the table and adds one row Group per list entry. Row columns
 * are placed with the same width fractions as that game's header, so rows from an earlier game
 * never remain.
 */
package obtator.zeratu.drboa.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.dialog.minigame.taixiu.TopPlayerTXInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupBXH extends BaseGroup {
	/**
	 * Before any initInfo call all three header groups are visible and overlap; afterwards exactly
	 * one is visible.
	 */
	private Group groupBXH_TX, groupBXH_MiniPoker, groupBXH_Slot;
	/**
	 * The header strip; its x, y and width anchor every header label and the scroll pane.
	 */
	Image bkgDetail;
	/**
	 * Holds one Group per leaderboard row and serves as the scroll pane's content.
	 */
	Table table;
	private ScrollPane scroll;

	public GroupBXH(MainGame mainGame, BaseDialog _dialog) {
		super(mainGame, _dialog);
	}

	@Override
	public void initGroup() {
		// Background
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,
				20, 20, 100, 20));
		addActor(bkg);
		// The nine-patch keeps 20-pixel left, right and bottom borders and a 100-pixel top border
		// fixed while the middle stretches to MainGame._WIDGTH - 50 by 500.
		bkg.setSize(MainGame._WIDGTH - 50, 500);

		// The group takes the frame's size so every later position based on getWidth and getHeight
		// is relative to the frame; the centred origin makes any scaling or rotation pivot on the
		// middle.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		// Centred horizontally and raised 5 pixels above the frame's top edge; touch is disabled
		// so the image does not take touches meant for actors beneath it.
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight()
				- img_title.getHeight() + 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);

		// Title
		Label label_title = new Label("BẢNG XẾP HẠNG",	new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		// Margins of 15 pixels on each side plus centred text keep the title centred over the
		// frame, 50 pixels below its top.
		label_title.setWidth(getWidth() - 30);
		label_title.setPosition(15, getHeight() - 50);
		label_title.setAlignment(Align.center);
		addActor(label_title);

		// Button Cancel
		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("cancel")) {

			@Override
			public void precessClicked() {
				// Closing goes through the owning dialog's onHide rather than hiding this group
				// directly.
				GroupBXH.this.dialog.onHide();
			}
		};
		// Pins the button to the frame's top-right corner.
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
		addActor(btnCancel);

		// detail
		bkgDetail = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_top"));
		// The strip sits 120 pixels below the top, which is y 380 for the 500-high frame.
		bkgDetail.setPosition(getX() + 10, getHeight() - 120);
		addActor(bkgDetail);

		// label chú thích chi tiết
		Label.LabelStyle style = new Label.LabelStyle(
				ResourceManager.shared().fontBold, Color.WHITE);
		// All three header groups are children at once; only the visibility flags set by the
		// initInfo methods decide which one shows.
		groupBXH_TX = new Group();
		groupBXH_MiniPoker = new Group();
		groupBXH_Slot = new Group();
		addActor(groupBXH_TX);
		addActor(groupBXH_MiniPoker);
		addActor(groupBXH_Slot);
		
		// The TX header uses three equal columns, each a third of the strip width, with text
		// raised 15 pixels above the strip's bottom.
		float _w = bkgDetail.getWidth() / 3;
		float y = bkgDetail.getY() + 15;
		
		Label labelTxHang = new Label("HẠNG", style);
		labelTxHang.setPosition(bkgDetail.getX(), y);
		labelTxHang.setWidth(_w);
		labelTxHang.setAlignment(Align.center);
		groupBXH_TX.addActor(labelTxHang);
		
		Image lineTxHang = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		// Each separator sits at its label's right edge, 9 pixels below the label; the last column
		// of each header gets none.
		lineTxHang.setPosition(labelTxHang.getX()+labelTxHang.getWidth(), labelTxHang.getY()-9);
		groupBXH_TX.addActor(lineTxHang);
		
		Label labelTxName = new Label("TÊN NGƯỜI CHƠI", style);
		labelTxName.setPosition(bkgDetail.getX() + _w, y);
		labelTxName.setWidth(_w);
		labelTxName.setAlignment(Align.center);
		groupBXH_TX.addActor(labelTxName);
		
		Image lineTxName = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		lineTxName.setPosition(labelTxName.getX()+labelTxName.getWidth(), labelTxName.getY()-9);
		groupBXH_TX.addActor(lineTxName);
		
		Label labelTxMoney = new Label("SỐ TIỀN THẮNG",	style);
		labelTxMoney.setPosition(bkgDetail.getX() + _w * 2, y);
		labelTxMoney.setWidth(_w);
		labelTxMoney.setAlignment(Align.center);
		groupBXH_TX.addActor(labelTxMoney);
		
		// The mini-poker header uses a six-unit grid. The time column is shortened by 50 and the
		// name column widened by 50, so both still end at 3 units. For a 600-wide strip _w is 100:
		// time spans 0–150, name 150–300, bet 300–400, win 400–500 and cards 500–600, all offsets
		// from the strip's x.
		_w = bkgDetail.getWidth() / 6;
		y = bkgDetail.getY() + 15;
		Label labelMpTime = new Label("THỜI GIAN", style);
		labelMpTime.setPosition(bkgDetail.getX(), y);
		labelMpTime.setWidth(_w * 2 - 50);
		labelMpTime.setAlignment(Align.center);
		groupBXH_MiniPoker.addActor(labelMpTime);
		
		Image lineMpTime = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		lineMpTime.setPosition(labelMpTime.getX()+labelMpTime.getWidth(), labelMpTime.getY()-9);
		groupBXH_MiniPoker.addActor(lineMpTime);
		
		
		Label labelMpName = new Label(
				"TÊN NGƯỜI CHƠI", style);
		labelMpName.setPosition(bkgDetail.getX() + _w * 2 - 50, y);
		labelMpName.setWidth(_w + 50);
		labelMpName.setAlignment(Align.center);
		groupBXH_MiniPoker.addActor(labelMpName);
		
		Image lineMpName = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		lineMpName.setPosition(labelMpName.getX()+labelMpName.getWidth(), labelMpName.getY()-9);
		groupBXH_MiniPoker.addActor(lineMpName);

		Label labelMpBet = new Label("ĐẶT", style);
		labelMpBet.setPosition(bkgDetail.getX() + _w * 3, y);
		labelMpBet.setWidth(_w);
		labelMpBet.setAlignment(Align.center);
		groupBXH_MiniPoker.addActor(labelMpBet);
		
		Image lineMpBet = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		lineMpBet.setPosition(labelMpBet.getX()+labelMpBet.getWidth(), labelMpBet.getY()-9);
		groupBXH_MiniPoker.addActor(lineMpBet);

		Label labelMpWin = new Label("THẮNG", style);
		labelMpWin.setPosition(bkgDetail.getX() + _w * 4, y);
		labelMpWin.setWidth(_w);
		labelMpWin.setAlignment(Align.center);
		groupBXH_MiniPoker.addActor(labelMpWin);
		
		Image lineMpWin = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		lineMpWin.setPosition(labelMpWin.getX()+labelMpWin.getWidth(), labelMpWin.getY()-9);
		groupBXH_MiniPoker.addActor(lineMpWin);

		// The card column takes the sixth unit, matching where initInfoMiniPoker places each row's
		// cards.
		Label labelMpFold = new Label("BỘ BÀI", style);
		labelMpFold.setPosition(bkgDetail.getX() + _w * 5, y);
		labelMpFold.setWidth(_w);
		labelMpFold.setAlignment(Align.center);
		groupBXH_MiniPoker.addActor(labelMpFold);
		

		// The slot header reuses the mini-poker formulas with five units and no card column. For a
		// 500-wide strip _w is 100: time spans 0–150, name 150–300, bet 300–400 and win 400–500.
		_w = bkgDetail.getWidth() / 5;
		y = bkgDetail.getY() + 15;
		Label labelSlotTime = new Label("THỜI GIAN", style);
		labelSlotTime.setPosition(bkgDetail.getX(), y);
		labelSlotTime.setWidth(_w * 2 - 50);
		labelSlotTime.setAlignment(Align.center);
		groupBXH_Slot.addActor(labelSlotTime);
		
		Image lineSlotTime = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		lineSlotTime.setPosition(labelSlotTime.getX()+labelSlotTime.getWidth(), labelSlotTime.getY()-9);
		groupBXH_Slot.addActor(lineSlotTime);
		
		
		Label labelSlotName = new Label(
				"TÊN NGƯỜI CHƠI", style);
		labelSlotName.setPosition(bkgDetail.getX() + _w * 2 - 50, y);
		labelSlotName.setWidth(_w + 50);
		labelSlotName.setAlignment(Align.center);
		groupBXH_Slot.addActor(labelSlotName);
		
		Image lineSlotName = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		lineSlotName.setPosition(labelSlotName.getX()+labelSlotName.getWidth(), labelSlotName.getY()-9);
		groupBXH_Slot.addActor(lineSlotName);

		Label labelSlotBet = new Label("ĐẶT", style);
		labelSlotBet.setPosition(bkgDetail.getX() + _w * 3, y);
		labelSlotBet.setWidth(_w);
		labelSlotBet.setAlignment(Align.center);
		groupBXH_Slot.addActor(labelSlotBet);
		
		Image lineSlotBet = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		lineSlotBet.setPosition(labelSlotBet.getX()+labelSlotBet.getWidth(), labelSlotBet.getY()-9);
		groupBXH_Slot.addActor(lineSlotBet);

		Label labelSlotWin = new Label("THẮNG", style);
		labelSlotWin.setPosition(bkgDetail.getX() + _w * 4, y);
		labelSlotWin.setWidth(_w);
		labelSlotWin.setAlignment(Align.center);
		groupBXH_Slot.addActor(labelSlotWin);

		table = new Table();
		scroll=new ScrollPane(table,ResourceManager.shared().skinMain);
		// The list scrolls only vertically.
		scroll.setScrollingDisabled(true, false);
		// The pane is 10 narrower than the strip, inset 5 on each side; with the 500-high frame it
		// is 355 tall, starting at y 30.
		scroll.setSize(bkgDetail.getWidth()-10,getHeight()-145);
        scroll.setPosition(bkgDetail.getX()+5,30);
		addActor(scroll);
	}
	

	/**
	 * Shows the mini-poker header, hides the other two and rebuilds the table; an empty list
	 * leaves the table empty while the header still switches.
	 */
	public void initInfoMiniPoker(ArrayList<TopPlayerMiniPokerInfo> arrTopPlayer) {
		groupBXH_Slot.setVisible(false);
		groupBXH_MiniPoker.setVisible(true);
		groupBXH_TX.setVisible(false);
		table.clear();
		// Each entry becomes one full-width Group on its own row, and aligning the table to its
		// top stacks the rows from the top down.
		for(int i=0;i<arrTopPlayer.size();i++) {
			Group group=new Group();		
			table.row();
			table.align(Align.top);
			
			Image bkgRow;
			// Even indexes use doithuong_ds_bg2 and odd ones doithuong_ds_bg1, so row backgrounds
			// alternate, starting with bg2 on the first row.
			if(i%2==0){
				bkgRow=new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
			}else {
				bkgRow=new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
			}
			// Row width comes from the scroll pane, so the columns below split the pane width
			// rather than the header strip's, which is 10 wider.
			bkgRow.setWidth(scroll.getWidth());
			
			// The group's height comes from the background image, so the table gives each row that
			// height.
			group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
			group.addActor(bkgRow);
			
			Label.LabelStyle styleText = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
			// The same six-unit column math as the mini-poker header, measured from the row's left
			// edge.
			float _w = group.getWidth() / 6;
			float y =  10;
			
			Label.LabelStyle style = new Label.LabelStyle(
					ResourceManager.shared().font, Color.WHITE);
			Label labelTime = new Label(arrTopPlayer.get(i).time, style);
			labelTime.setPosition(0, y);
			labelTime.setWidth(_w * 2 - 50);
			labelTime.setAlignment(Align.center);
			labelTime.setFontScale(0.9f);
			group.addActor(labelTime);
			
			Label labelName = new Label(arrTopPlayer.get(i).name, style);
			labelName.setPosition(_w * 2 - 50, y);
			labelName.setWidth(_w + 50);
			labelName.setAlignment(Align.center);
			labelName.setFontScale(0.9f);
			group.addActor(labelName);

			// Money columns are drawn in CYAN to set them apart from the white text columns.
			Label.LabelStyle style1 = new Label.LabelStyle(
					ResourceManager.shared().font, Color.CYAN);
			Label labelBet = new Label(BaseInfo.formatMoneyDetail(arrTopPlayer.get(i).bet),
					style1);
			labelBet.setPosition(_w * 3, y);
			labelBet.setWidth(_w);
			labelBet.setAlignment(Align.center);
			labelBet.setFontScale(0.9f);
			group.addActor(labelBet);

			Label labelWin = new Label(BaseInfo.formatMoneyDetail(arrTopPlayer.get(i).win),
					style1);
			labelWin.setPosition(_w * 4, y);
			labelWin.setWidth(_w);
			labelWin.setAlignment(Align.center);
			labelWin.setFontScale(0.9f);
			group.addActor(labelWin);
			
			// The card strip fills the sixth unit: it is placed at 5 units plus 10, raised 5
			// pixels and scaled to 0.75, and it receives the entry's card data.
			ArrayCard arrCard=new ArrayCard(1, (int)(_w), true, 5, false, false, mainGame, MainScreen.getTypeCard(8));	
			arrCard.setArrCard(arrTopPlayer.get(i).card);
			arrCard.setPosition(_w * 5+10, 5);	
			arrCard.setScale(0.75f);
			group.addActor(arrCard);
			
			// Because row() was called first, the group lands in a new table row.
			table.add(group);
		}

	}

	/**
	 * Shows the TX header and rebuilds the table with one row per entry in three equal columns:
	 * rank, name and money.
	 */
	public void initInfoTX(ArrayList<TopPlayerTXInfo> arrTopPlayer) {
		groupBXH_Slot.setVisible(false);
		groupBXH_MiniPoker.setVisible(false);
		groupBXH_TX.setVisible(true);
		table.clear();
		for(int i=0;i<arrTopPlayer.size();i++) {
			Group group=new Group();		
			table.row();
			table.align(Align.top);
			
			Image bkgRow;
			if(i%2==0){
				bkgRow=new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
			}else {
				bkgRow=new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
			}
			bkgRow.setWidth(scroll.getWidth());
			
			group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
			group.addActor(bkgRow);
			
			Label.LabelStyle styleText = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
			float _w = group.getWidth() / 3;
			float y =  10;
			
			Label.LabelStyle style = new Label.LabelStyle(
					ResourceManager.shared().font, Color.WHITE);
			// Rank is the list position plus one, so the caller's list order decides the ranking
			// and the first entry shows 1.
			Label labelIndex = new Label((i + 1) + "", style);
			labelIndex.setPosition(0, y);
			labelIndex.setWidth(_w);
			labelIndex.setAlignment(Align.center);
			labelIndex.setFontScale(0.9f);
			group.addActor(labelIndex);
			
			Label labelName = new Label(arrTopPlayer.get(i).name, style);
			labelName.setPosition(_w, y);
			labelName.setWidth(_w);
			labelName.setAlignment(Align.center);
			labelName.setFontScale(0.9f);
			group.addActor(labelName);

			Label.LabelStyle style1 = new Label.LabelStyle(
					ResourceManager.shared().font, Color.CYAN);
			Label labelMoney = new Label(BaseInfo.formatMoneyDetail(arrTopPlayer.get(i).money),
					style1);
			labelMoney.setPosition(_w * 2, y);
			labelMoney.setWidth(_w);
			labelMoney.setAlignment(Align.center);
			labelMoney.setFontScale(0.9f);
			group.addActor(labelMoney);
			
			table.add(group);
		}

	}

	/**
	 * Shows the slot header and rebuilds the table with time, name, bet and win, using the slot
	 * header's five-unit layout measured across the pane width.
	 */
	public void initInfoSlot(ArrayList<TopPlayerSlotInfo> arrTopPlayer) {
		groupBXH_Slot.setVisible(true);
		groupBXH_MiniPoker.setVisible(false);
		groupBXH_TX.setVisible(false);
		table.clear();
		for(int i=0;i<arrTopPlayer.size();i++) {
			Group group=new Group();		
			table.row();
			table.align(Align.top);
			
			Image bkgRow;
			if(i%2==0){
				bkgRow=new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
			}else {
				bkgRow=new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
			}
			bkgRow.setWidth(scroll.getWidth());
			
			group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
			group.addActor(bkgRow);
			
			Label.LabelStyle styleText = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
			float _w = group.getWidth() / 5;
			float y =  10;
			
			Label.LabelStyle style = new Label.LabelStyle(
					ResourceManager.shared().font, Color.WHITE);
			Label labelTime = new Label(arrTopPlayer.get(i).time, style);
			labelTime.setPosition(0, y);
			labelTime.setWidth(_w * 2 - 50);
			labelTime.setAlignment(Align.center);
			labelTime.setFontScale(0.9f);
			group.addActor(labelTime);
			
			Label labelName = new Label(arrTopPlayer.get(i).name, style);
			labelName.setPosition(_w * 2 - 50, y);
			labelName.setWidth(_w + 50);
			labelName.setAlignment(Align.center);
			labelName.setFontScale(0.9f);
			group.addActor(labelName);

			Label.LabelStyle style1 = new Label.LabelStyle(
					ResourceManager.shared().font, Color.CYAN);
			Label labelBet = new Label(BaseInfo.formatMoneyDetail(arrTopPlayer.get(i).bet),
					style1);
			labelBet.setPosition(_w * 3, y);
			labelBet.setWidth(_w);
			labelBet.setAlignment(Align.center);
			labelBet.setFontScale(0.9f);
			group.addActor(labelBet);

			Label labelWin = new Label(BaseInfo.formatMoneyDetail(arrTopPlayer.get(i).win),
					style1);
			labelWin.setPosition(_w * 4, y);
			labelWin.setWidth(_w);
			labelWin.setAlignment(Align.center);
			labelWin.setFontScale(0.9f);
			group.addActor(labelWin);
			
			table.add(group);
		}

	}

}
