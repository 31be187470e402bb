/*
 * Builds a reward-exchange panel: a framed window whose tab buttons switch between a horizontally
 * scrolling strip of card gifts, a strip of other gifts, a transaction-history list and an
 * exchange list. initGroup lays out the fixed actors once, and show fills the gift strips from
 * BaseInfo the first time they are empty, then resets to the first tab. setTemp copies the chosen
 * GiftInfo into the detail area and into temp, which the exchange button reads. setInfoTrans and
 * setInfoReward build the two lower lists into new ScrollPanes, and each tab click removes both
 * panes again.
 */
package tet.choibai.vuikhoe.dialog.dialogs.doithuong;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.GiftInfo;
import tet.choibai.vuikhoe.components.RewardItem;
import tet.choibai.vuikhoe.components.TransactionItem;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.group.MyTab;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.HttpImageNew;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupDoiThuong extends BaseGroup {
	private ScrollPane scrollTheCao, scrollPhanQua, scrollLichSu, scrollDanhSach;
	private MyButton btn_doi, btn_thecao, btn_phanqua, btn_lichsu, btn_danhsach;
	public Group groupDoi;
	private Label lb_name, lb_des, lb_sodu;
	private ArrayList<TheCaoItem> listTheCao;
	private ArrayList<PhanQuaItem> listPhanQua;
	private Table table_thecao, table_phanqua;
	private Image imageLager;
	Image bkgTab, bkgDetail, bkgTypeGift;
	/**
	 * Gift shown in the detail area. Only setTemp sets it, and the exchange button reads it, so
	 * that button relies on setTemp having run.
	 */
	private GiftInfo temp;
	private Group bkg_lichsu, bkg_danhsach;
	private MyTab tab;

	public GroupDoiThuong(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		// The height is the screen height capped at 540: a 480-high screen gives 480 and a
		// 720-high one gives 540. The group takes the same size, so later positions based on
		// getWidth/getHeight follow it.
		bkg.setSize(MainGame._WIDGTH - 20, MainGame._HEIGHT < 540 ? MainGame._HEIGHT : 540f);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		bkgTab = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkgtab"), 10, 10, 10, 10));
		// The tab area is inset 20 from the left and bottom and is 145 shorter, so its top edge
		// sits 125 below the panel top. The tab buttons are placed on that edge.
		bkgTab.setSize(bkg.getWidth() - 40, bkg.getHeight() - 145);
		bkgTab.setPosition(20, 20);
		addActor(bkgTab);
		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight());
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);

		Label labelTitle = new Label("Đổi thưởng",
				new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		labelTitle.setWidth(getWidth() - 30);
		labelTitle.setPosition(15, getHeight() - 50);
		labelTitle.setAlignment(Align.center);
		addActor(labelTitle);
		// groupDoi holds the detail area and the gift-type strip, so setFocus can hide both at
		// once for the two list tabs.
		groupDoi = new Group();
		addActor(groupDoi);
		bkgDetail = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		bkgDetail.setSize(bkgTab.getWidth() - 20, 230);
		bkgDetail.setPosition(30, 30);
		groupDoi.addActor(bkgDetail);
		
		bkgTypeGift = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		bkgTypeGift.setSize(bkgTab.getWidth() - 20, 140);
		// Stacks the strip 5 above the detail box: y = 30 + 230 + 5 = 265.
		bkgTypeGift.setPosition(bkgDetail.getX(), bkgDetail.getY() + bkgDetail.getHeight() + 5);
		groupDoi.addActor(bkgTypeGift);
		setOrigin(getWidth() / 2, getHeight() / 2);

		// Lịch sử
		bkg_lichsu = new Group();
		bkg_danhsach = new Group();
		bkg_danhsach.setVisible(false);
		bkg_lichsu.setVisible(false);

		addActor(bkg_lichsu);
		Image bkg1 = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_top"));
		bkg1.setPosition(bkgTab.getX() + 10, bkgTab.getY() + bkgTab.getHeight() - bkg1.getHeight() - 5);
		bkg_lichsu.addActor(bkg1);
		// Header text sits 15 above the bottom of the strip image. The columns start at x 100,
		// 350, 550 and 770, while the row labels in setInfoTrans use 30, 320 and 480, so moving
		// one set shifts the columns against the other.
		float y = bkg1.getY() + 15f;
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		Label label = new Label("Vật phẩm".toUpperCase(), style);
		label.setPosition(100f, y);
		label.setFontScale(0.9f);
		bkg_lichsu.addActor(label);
		Image image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		image.setPosition(label.getX() + 200f, label.getY() - 9f);
		bkg_lichsu.addActor(image);
		Label label1 = new Label("Trạng thái".toUpperCase(), style);
		label1.setPosition(350f, y);
		label1.setFontScale(0.9f);
		bkg_lichsu.addActor(label1);
		Image image1 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		image1.setPosition(label1.getX() + 150f, label1.getY() - 9f);
		bkg_lichsu.addActor(image1);
		Label label2 = new Label("Thời gian".toUpperCase(), style);
		label2.setPosition(550f, y);
		label2.setFontScale(0.9f);
		bkg_lichsu.addActor(label2);
		Image image2 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		image2.setPosition(label2.getX() + 150f, label2.getY() - 9f);
		bkg_lichsu.addActor(image2);
		Label label3 = new Label("Xử lý".toUpperCase(), style);
		label3.setPosition(770f, y);
		label3.setFontScale(0.9f);
		bkg_lichsu.addActor(label3);
		// danh sách
		addActor(bkg_danhsach);
		// The exchange-list frame is inset 10 from the tab area. Its header columns sit at x 50,
		// 300, 570 and 770, and the row labels in setInfoReward use 40, 220, 520 and 750.
		Image bkg11 = new Image(new NinePatch(ResourceManager.shared().khungchonphong, 0, 0, 50, 10));
		bkg11.setSize(bkgTab.getWidth() - 20, bkgTab.getHeight() - 30);
		bkg11.setPosition(bkgTab.getX() + 10, bkgTab.getY() + 10);
		bkg_danhsach.addActor(bkg11);
		Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		Label label_13 = new Label("Tên người dùng", style1);
		label_13.setPosition(50, bkg11.getY() + bkg11.getHeight() - 45f);
		label_13.setFontScale(0.9f);
		bkg_danhsach.addActor(label_13);
		Image image_13 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		image_13.setPosition(label_13.getX() + 180f, label_13.getY() + 2f);
		bkg_danhsach.addActor(image_13);
		Label label_14 = new Label("Vật phẩm", style1);
		label_14.setPosition(300, bkg11.getY() + bkg11.getHeight() - 45f);
		label_14.setFontScale(0.9f);
		bkg_danhsach.addActor(label_14);
		Image image_14 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		image_14.setPosition(label_14.getX() + 220f, label_14.getY() + 2f);
		bkg_danhsach.addActor(image_14);
		Label label_15 = new Label("Thời gian", style1);
		label_15.setPosition(570, bkg11.getY() + bkg11.getHeight() - 45f);
		label_15.setFontScale(0.9f);
		bkg_danhsach.addActor(label_15);
		Image image_15 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
		image_15.setPosition(label_15.getX() + 150f, label_15.getY() + 2f);
		bkg_danhsach.addActor(image_15);
		Label label_16 = new Label("Giá mua", style1);
		label_16.setPosition(770, bkg11.getY() + bkg11.getHeight() - 45f);
		label_16.setFontScale(0.9f);
		bkg_danhsach.addActor(label_16);

		TextureRegion region = ResourceManager.shared().atlasMain.findRegion("button");
		// Focus 0 reloads the first card gift into the detail area and shows the card strip.
		// Detaching both list panes and nulling them means the next history or list click starts
		// from an empty list.
		btn_thecao = new MyButton(region, "THẺ CÀO", ResourceManager.shared().fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {
				GroupDoiThuong.this.setFocus(0);
				scrollTheCao.setVisible(true);
				scrollPhanQua.setVisible(false);
				bkg_lichsu.setVisible(false);
				bkg_danhsach.setVisible(false);
				if (scrollLichSu != null) {
					scrollLichSu.remove();
					scrollLichSu = null;
				}
				if (scrollDanhSach != null) {
					scrollDanhSach.remove();
					scrollDanhSach = null;
				}
			}
		};

		btn_phanqua = new MyButton(region, "PHẦN QUÀ", ResourceManager.shared().fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {
				GroupDoiThuong.this.setFocus(1);
				scrollTheCao.setVisible(false);
				scrollPhanQua.setVisible(true);
				bkg_lichsu.setVisible(false);
				bkg_danhsach.setVisible(false);
				if (scrollLichSu != null) {
					scrollLichSu.remove();
					scrollLichSu = null;
				}
				if (scrollDanhSach != null) {
					scrollDanhSach.remove();
					scrollDanhSach = null;
				}
			}
		};

		// Old panes are cleared first, then the waiting dialog is shown and the transaction list
		// is requested. Until setInfoTrans adds the rows, only the header is visible.
		btn_lichsu = new MyButton(region, "LỊCH SỬ", ResourceManager.shared().fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {
				if (scrollLichSu != null) {
					scrollLichSu.remove();
					scrollLichSu = null;
				}
				if (scrollDanhSach != null) {
					scrollDanhSach.remove();
					scrollDanhSach = null;
				}
				mainGame.mainScreen.dialogWaitting.onShow();
				SendData.onGetListTrans();
				GroupDoiThuong.this.setFocus(2);
				scrollTheCao.setVisible(false);
				scrollPhanQua.setVisible(false);
				bkg_lichsu.setVisible(true);
				bkg_danhsach.setVisible(false);
			}
		};

		// Same order as the history tab, but it requests the exchange list, whose rows
		// setInfoReward builds.
		btn_danhsach = new MyButton(region, "DANH SÁCH ĐỔI", ResourceManager.shared().fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {

				if (scrollLichSu != null) {
					scrollLichSu.remove();
					scrollLichSu = null;
				}
				if (scrollDanhSach != null) {
					scrollDanhSach.remove();
					scrollDanhSach = null;
				}
				mainGame.mainScreen.dialogWaitting.onShow();
				SendData.onGetListGetout();
				GroupDoiThuong.this.setFocus(3);
				scrollTheCao.setVisible(false);
				scrollPhanQua.setVisible(false);
				bkg_lichsu.setVisible(false);
				bkg_danhsach.setVisible(true);
			}
		};

		tab = new MyTab(btn_thecao, btn_phanqua, btn_lichsu);
		tab.setWTab(bkgTab.getWidth() - 4);
		// The buttons sit in one row on the top edge of the tab area, each starting where the
		// previous one ends.
		btn_thecao.setPosition(bkgTab.getX(),
				bkgTab.getY() + bkgTab.getHeight());
		btn_phanqua.setPosition(btn_thecao.getX() + btn_thecao.getWidth(), btn_thecao.getY());
		btn_lichsu.setPosition(btn_phanqua.getX() + btn_phanqua.getWidth(), btn_thecao.getY());
		addActor(btn_thecao);
		addActor(btn_phanqua);
		addActor(btn_lichsu);
		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// Top-right corner of the panel; hides the owning dialog.
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
		addActor(btnCancel);
		setFocus(0);
		// The item lists start empty; show fills them on its first call and never rebuilds them
		// while they hold items.
		listTheCao = new ArrayList<TheCaoItem>();
		listPhanQua = new ArrayList<PhanQuaItem>();
		initTheCao();
		initPhanQua();
		// The card pane stays hidden until show makes it visible.
		scrollTheCao.setVisible(false);
		// Large picture in the detail area, 250 by 190 at (70, 60); setTemp loads the gift image
		// into it.
		imageLager = new Image(ResourceManager.shared().atlasMain.findRegion(("typecardfocus")));
		imageLager.setSize(250, 190);
		imageLager.setPosition(70, 60);
		groupDoi.addActor(imageLager);
		lb_name = new Label("Tên Vật Phẩm", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE));
		lb_name.setPosition(350, 180);
		lb_name.setWidth(550);
		lb_name.setWrap(true);
		groupDoi.addActor(lb_name);
		lb_des = new Label("Giá $2000", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_des.setPosition(350, 120);
		lb_sodu = new Label("Số dư tối thiểu: 10000", new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN));
		lb_sodu.setPosition(350, 80);
		groupDoi.addActor(lb_des);
		groupDoi.addActor(lb_sodu);
		btn_doi = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "ĐỔI THƯỞNG",
				ResourceManager.shared().fontbutton, Color.WHITE) {
			@Override
			public void precessClicked() {
				// The exchange goes ahead only when money - reqMoney > price, that is money >
				// price + reqMoney. With money 50000, reqMoney 10000 and price 40000, 40000 <=
				// 40000, so it is refused and the message asks for 50000. An exact balance is
				// therefore not enough.
				if (BaseInfo.gI().mainInfo.money - temp.reqMoney <= temp.price) {
					int money = temp.price + temp.reqMoney;
					mainGame.mainScreen.dialogConfirm.onShow(
							"Số dư bạn không đủ để đổi phần quà này"
									+ " (cần phải có ít nhất " + BaseInfo.formatMoney(money)
									+ ") vui lòng chọn quà khác hoặc chơi tiếp.");
				} else {
					// temp is read when the callback runs, not when the dialog opens. If setTemp
					// picks another gift in between, that gift's id is sent.
					mainGame.mainScreen.dialogConfirm
							.onShow("Bạn muốn đổi " + BaseInfo.formatMoney(temp.price) + " lấy "
									+ temp.name, new ChildScrListener() {
										@Override
										public void onChildScrDismiss() {
											SendData.onSendGift(temp.id);
											mainGame.mainScreen.dialogWaitting.onShow();
										}
									});
				}
			}
		};
		// x comes from the screen width rather than the panel width. y is 70 because bkg stays at
		// the group origin.
		btn_doi.setPosition(MainGame._WIDGTH - btn_doi.getWidth() * 4 / 3 - 10, bkg.getY() + 70f);
		groupDoi.addActor(btn_doi);
	}

	/**
	 * Card gifts go into a Table inside a ScrollPane that scrolls only sideways. It is 20 narrower
	 * and 10 shorter than the gift-type strip and inset 10 and 5 into it.
	 */
	private void initTheCao() {
		table_thecao = new Table();
		scrollTheCao = new ScrollPane(table_thecao, ResourceManager.shared().skinMain);
		scrollTheCao.setScrollingDisabled(false, true);
		scrollTheCao.setSize(bkgTypeGift.getWidth() - 20, bkgTypeGift.getHeight() - 10);
		scrollTheCao.setPosition(bkgTypeGift.getX() + 10, bkgTypeGift.getY() + 5);
		addActor(scrollTheCao);
	}

	/**
	 * Uses the same rectangle as the card pane, so setVisible alone decides which strip the player
	 * sees.
	 */
	private void initPhanQua() {
		table_phanqua = new Table();
		scrollPhanQua = new ScrollPane(table_phanqua, ResourceManager.shared().skinMain);
		scrollPhanQua.setScrollingDisabled(false, true);
		scrollPhanQua.setSize(bkgTypeGift.getWidth() - 20, bkgTypeGift.getHeight() - 10);
		scrollPhanQua.setPosition(bkgTypeGift.getX() + 10, bkgTypeGift.getY() + 5);
		addActor(scrollPhanQua);
	}

	@Override
	public void show() {
		super.show();
		try{
			setFocus(0);
			scrollTheCao.setVisible(true);
			scrollPhanQua.setVisible(false);
			bkg_lichsu.setVisible(false);
			bkg_danhsach.setVisible(false);
			if (scrollLichSu != null) {
				scrollLichSu.remove();
				scrollLichSu = null;
			}
			if (scrollDanhSach != null) {
				scrollDanhSach.remove();
				scrollDanhSach = null;
			}
			// Rows are built only while the list is empty, so changes to giftTheCao after the
			// first show do not appear. If giftTheCao is empty, get(0) throws; the catch prints
			// the trace and skips the rest of show, including the other gift strip.
			if (listTheCao.isEmpty()) {
				setTemp(BaseInfo.gI().giftTheCao.get(0), true);
				for (int i = 0; i < BaseInfo.gI().giftTheCao.size(); i++) {
					TheCaoItem item = new TheCaoItem(GroupDoiThuong.this, BaseInfo.gI().giftTheCao.get(i));
					if (i == BaseInfo.gI().giftTheCao.size() / 2) {
					}
					table_thecao.add(item);
					listTheCao.add(item);
				}
				// Highlights the first card, matching the gift that setTemp just loaded.
				listTheCao.get(0).setFocus(true);
			}
			// No setTemp here: the detail area changes to these gifts only when their tab or an
			// item is chosen.
			if (listPhanQua.isEmpty()) {
				for (int i = 0; i < BaseInfo.gI().giftPhanQua.size(); i++) {
					PhanQuaItem item = new PhanQuaItem(this, BaseInfo.gI().giftPhanQua.get(i));
					if (i == BaseInfo.gI().giftPhanQua.size() / 2) {
					}
					table_phanqua.add(item);
					listPhanQua.add(item);
				}
			}
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Stores the gift and writes its upper-cased name, formatted price and minimum balance into
	 * the labels. Card gifts also request the telco image and highlight the row whose id matches;
	 * other gifts only update the highlight in their own list.
	 */
	public void setTemp(GiftInfo info, boolean isTheCao) {
		temp = info;
		lb_name.setText(info.name.toUpperCase());
		lb_des.setText("Giá: " + BaseInfo.formatMoneyDetail(info.price));
		lb_sodu.setText("Số dư tối thiểu: " + BaseInfo.formatMoneyDetail(info.reqMoney));
		float h = imageLager.getHeight();
		float w = imageLager.getWidth() * h / imageLager.getHeight();
		if (isTheCao) {
			new HttpImageNew().requestImage(getLinkGift(info), imageLager);
			for (int i = 0; i < listTheCao.size(); i++){
				if (listTheCao.get(i).info.id == info.id){
					listTheCao.get(i).setFocus(true);
					
				}
				else{
					listTheCao.get(i).setFocus(false);
					
				}
				
			}
		} else {
			for (int i = 0; i < listPhanQua.size(); i++)
				if (listPhanQua.get(i).info.id == info.id)
					listPhanQua.get(i).setFocus(true);
				else 
					listPhanQua.get(i).setFocus(false);
		}
		imageLager.setSize(w, h);
		// A link longer than 5 characters starts a second request aimed at the same image, so for
		// card gifts it competes with the telco picture.
		if (info.links.length() > 5)
			new HttpImageNew().requestImage(info.links, imageLager);
	};

	/**
	 * Uses the same balance rule as the exchange button, but for the gift passed in. The callback
	 * only sends the request and does not show the waiting dialog.
	 */
	public void Doi(final GiftInfo temp) {
		if (BaseInfo.gI().mainInfo.money - temp.reqMoney <= temp.price) {
			int money = temp.price + temp.reqMoney;
			mainGame.mainScreen.dialogConfirm.onShow(
					"Bạn cần phải có ít nhất " + BaseInfo.formatMoney(money) + " để đổi lấy phần quà này");
		} else {
			mainGame.mainScreen.dialogConfirm
					.onShow("Bạn muốn đổi " + BaseInfo.formatMoney(temp.price) + " lấy "
							+ temp.name, new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									SendData.onSendGift(temp.id);
								}
							});
		}
	}

	/**
	 * Compares the trimmed telco code, case-sensitively, against seven fixed codes and returns the
	 * matching image URL. Any other code gives an empty string, and a null telco throws on trim.
	 */
	public static String getLinkGift(GiftInfo info) {
		String url = "";
		if (info.telco.trim().equals("VMS")) {
			url = "http://gifts.example/file/image/mobifone.png";
		} else if (info.telco.trim().equals("VNP")) {
			url = "http://gifts.example/file/image/vinaphone.png";
		} else if (info.telco.trim().equals("VTT")) {
			url = "http://gifts.example/file/image/viettel.png";
		} else if (info.telco.trim().equals("VTC")) {
			url = "http://gifts.example/file/image/vtc.png";
		} else if (info.telco.trim().equals("FPT")) {
			url = "http://gifts.example/file/image/fpt.png";
		} else if (info.telco.trim().equals("MGC")) {
			url = "http://gifts.example/file/image/megacard.png";
		} else if (info.telco.trim().equals("ONC")) {
			url = "http://gifts.example/file/image/ongame.png";
		}
		return url;
	}

	/**
	 * Replaces any earlier history pane with a new top-aligned table holding one row per
	 * transaction.
	 */
	public void setInfoTrans(ArrayList<TransactionItem> listTrans){
		if (scrollLichSu != null)
			scrollLichSu.remove();
		Table table = new Table();
		table.align(Align.top);
		for (int i = 0; i < listTrans.size(); i++) {
			final TransactionItem item = listTrans.get(i);
			// Skipped entries still advance i, and the background alternates on i. With statuses
			// 1, -1, 5 the two shown rows both use the bg2 image.
			if (item.status == -1)
				continue;
			table.row();
			Group group = new Group();
			Image bkgRow;
			if (i % 2 == 0) {
				bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
			} else {
				bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
			}
			group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
			group.addActor(bkgRow);
			Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
			Label label_name = new Label(item.giftname, style);
			label_name.setWidth(280);
			label_name.setWrap(true);
			label_name.setPosition(30, group.getHeight() / 2 - label_name.getHeight() / 2);
			label_name.setTouchable(Touchable.disabled);
			label_name.setFontScale(0.8f);
			group.addActor(label_name);
			String stt = "";
			Label.LabelStyle style2 = new Label.LabelStyle(ResourceManager.shared().font, Color.GREEN);
			// Status 1 shows green text, 3 cyan and 5 orange; any other status leaves the label
			// empty. Color clamps components above 1, so (0, 255, 255, 1) gives cyan.
			if (item.status == 1) {
				stt = "chờ duyệt";
			} else if (item.status == 3) {
				style2 = new Label.LabelStyle(ResourceManager.shared().font, new Color(0, 255, 255, 1));
				stt = "đang duyệt";
			} else if (item.status == 5) {
				style2 = new Label.LabelStyle(ResourceManager.shared().font, Color.ORANGE);
				stt = "thành công";
			}
			Label label_status = new Label("" + stt, style2);
			label_status.setFontScale(0.8f);
			label_status.setPosition(320, label_name.getY());
			label_status.setTouchable(Touchable.disabled);
			group.addActor(label_status);
			Label label_time = new Label("" + item.request_time, style);
			label_time.setFontScale(0.8f);
			label_time.setPosition(480, label_name.getY());
			label_time.setWidth(200);
			label_time.setWrap(true);
			label_time.setTouchable(Touchable.disabled);
			group.addActor(label_time);
			// A cancel button is built for every row but added only for status 1. item is final
			// per row, so each button asks for confirmation and rejects its own trans_id, then
			// shows the waiting dialog.
			MyButton btnXoa = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_huygiaodich"),"HỦY GIAO DỊCH", ResourceManager.shared().font, Color.WHITE, 0.7f) {
				@Override
				public void precessClicked() {
					mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn hủy giao dịch này?", new
							 ChildScrListener() {
							 @Override
							 public void onChildScrDismiss() {
							 SendData.onRejectTrans(item.trans_id);
							 mainGame.mainScreen.dialogWaitting.onShow();
							 }
							 });
				}
			};
			btnXoa.setPosition(group.getWidth() - btnXoa.getWidth() - 20, group.getHeight() / 2 - btnXoa.getHeight() / 2 + 2);
			if (item.status == 1)
				group.addActor(btnXoa);
			table.add(group);

		}
		// Scrolls vertically only. It is 26 narrower and 100 shorter than the tab area, which
		// leaves room for the header.
		scrollLichSu = new ScrollPane(table, ResourceManager.shared().skinMain);
		scrollLichSu.setScrollingDisabled(true, false);
		scrollLichSu.setSize(bkgTab.getWidth() - 26, bkgTab.getHeight() - 100);
		scrollLichSu.setPosition(bkgTab.getX() + 13, bkgTab.getY() + 25);
		addActor(scrollLichSu);
	}
	
	/**
	 * Replaces any earlier exchange-list pane. Unlike the history, it has no status filter, and
	 * row backgrounds alternate strictly by index.
	 */
	public void setInfoReward(ArrayList<RewardItem> listReward){
		if (scrollDanhSach != null)
			scrollDanhSach.remove();
		Table table = new Table();
		table.align(Align.top);
		for (int i = 0; i < listReward.size(); i++) {
			final RewardItem item = listReward.get(i);
			table.row();
			Group group = new Group();
			Image bkgRow;
			if (i % 2 == 0) {
				bkgRow = new Image(ResourceManager.shared().bkgrow1);
			} else {
				bkgRow = new Image(ResourceManager.shared().bkgrow2);
			}
			// Row images stretch to the panel width minus 40, so the row group and the table
			// columns follow the panel size.
			bkgRow.setWidth(getWidth() - 40);
			group.setSize(bkgRow.getWidth(), bkgRow.getHeight());
			group.addActor(bkgRow);
			Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
			Label label_name = new Label(item.full_name, style);
			label_name.setWidth(280);
			label_name.setWrap(true);
			label_name.setPosition(40, group.getHeight() / 2 - label_name.getHeight() / 2);
			label_name.setTouchable(Touchable.disabled);
			label_name.setFontScale(0.9f);
			group.addActor(label_name);
			Label label_gift = new Label(item.giftname, style);
			label_gift.setWidth(290);
			label_gift.setFontScale(0.9f);
			label_gift.setPosition(220, group.getHeight() / 2 - label_gift.getHeight() / 2);
			label_gift.setTouchable(Touchable.disabled);
			label_gift.setWrap(true);
			group.addActor(label_gift);
			Label label_time = new Label(item.time, style);
			label_time.setFontScale(0.9f);
			label_time.setPosition(520, group.getHeight() / 2 - label_time.getHeight() / 2);
			label_time.setTouchable(Touchable.disabled);
			label_time.setWidth(230);
			label_time.setWrap(true);
			group.addActor(label_time);
			// The last column shows the price formatted with BaseInfo.formatMoneyDetail.
			Label label_mucdoi = new Label(BaseInfo.formatMoneyDetail(item.price), style);
			label_mucdoi.setFontScale(0.9f);
			label_mucdoi.setPosition(750,  group.getHeight() / 2 - label_mucdoi.getHeight() / 2);
			label_mucdoi.setTouchable(Touchable.disabled);
			group.addActor(label_mucdoi);
			table.add(group);

		}
		scrollDanhSach = new ScrollPane(table, ResourceManager.shared().skinMain);
		scrollDanhSach.setScrollingDisabled(true, false);
		scrollDanhSach.setSize(bkgTab.getWidth() - 26, bkgTab.getHeight() - 100);
		scrollDanhSach.setPosition(bkgTab.getX() + 13, bkgTab.getY() + 25);
		addActor(scrollDanhSach);
	}

	/**
	 * Highlights the tab, then picks the detail content. Case 0 loads the first card gift and case
	 * 1 the first other gift; any exception, such as an empty list, is swallowed and the previous
	 * detail stays. Cases 2 and 3 hide the detail group, and other values change only the tab
	 * highlight.
	 */
	public void setFocus(int type) {
		tab.setFocus(type);
		switch (type) {
		case 0:
			try{
				setTemp(BaseInfo.gI().giftTheCao.get(0), true);
			}
			catch(Exception e){}
			groupDoi.setVisible(true);
			break;
		case 1:
			try{
				setTemp(BaseInfo.gI().giftPhanQua.get(0), false);
			}

			catch(Exception e){}
			groupDoi.setVisible(true);
			break;
		case 2:
			groupDoi.setVisible(false);
			break;
		case 3:
			groupDoi.setVisible(false);
			break;
		default:
			break;
		}
	}
}
