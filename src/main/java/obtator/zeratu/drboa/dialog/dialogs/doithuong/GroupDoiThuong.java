/*
 * Builds and runs a reward-exchange panel inside a dialog. initGroup lays out a framed background,
 * a three-button tab strip, a detail area (groupDoi) and two horizontal item strips. show fills
 * those strips once, from BaseInfo's card and gift lists. Choosing a tab or item goes through
 * setFocus and setTemp, which store the chosen GiftInfo in temp and refresh the name, price,
 * minimum-balance labels and image. The history and exchange-list tabs request data through
 * SendData and show a waiting dialog. setInfoTrans and setInfoReward then replace the matching
 * vertical ScrollPane with rows built from the lists they receive. initGroup must run before show,
 * setFocus or setTemp, because those use the actors it creates.
 */
package obtator.zeratu.drboa.dialog.dialogs.doithuong;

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

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.GiftInfo;
import obtator.zeratu.drboa.components.RewardItem;
import obtator.zeratu.drboa.components.TransactionItem;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.group.MyTab;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.HttpImageNew;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupDoiThuong extends BaseGroup {

    public GroupDoiThuong(final MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }
    Image bkgTab, bkgDetail, bkgTypeGift;
    private Group bkg_lichsu, bkg_danhsach;
    /**
     * Holds the detail picture, labels, gift strip background and exchange button; setFocus shows
     * it for tabs 0 and 1 and hides it for tabs 2 and 3.
     */
    public Group groupDoi;
    private MyButton btn_thecao, btn_phanqua, btn_lichsu;
    private MyButton btn_danhsach, btn_doi;
    private Label lb_name, lb_sodu, lb_des;
    private Image imageLager;
    private MyTab tab;
    private Table table_thecao, table_phanqua;
    /**
     * scrollLichSu and scrollDanhSach are null while their tab is not showing; setInfoTrans and
     * setInfoReward create them, and each tab handler removes and nulls them.
     */
    private ScrollPane scrollLichSu, scrollDanhSach, scrollTheCao, scrollPhanQua;
    /**
     * These lists are empty until show fills them; show uses emptiness as the sign that the strips
     * still need building, so they are built only once.
     */
    private ArrayList<TheCaoItem> listTheCao;
    private ArrayList<PhanQuaItem> listPhanQua;
    /**
     * The gift currently selected by setTemp; btn_doi reads its price, reqMoney, name and id, and
     * it stays null until setTemp first runs.
     */
    private GiftInfo temp;

    @Override
    public void initGroup() {
        // The NinePatch borders are 20 left, 20 right, 100 top and 20 bottom, so the corners keep
        // their size when stretched and the 100-pixel top band stretches only sideways.
        Image bkg = new Image(new NinePatch(
                ResourceManager.shared().bkg_noti, 20, 20,
                100, 20));
        // Height is capped at 540: a 720-pixel screen gives 540, and a 480-pixel screen gives 480.
        // Width leaves a 20-pixel margin.
        bkg.setSize(MainGame._WIDGTH - 20, (MainGame._HEIGHT < 540 ? MainGame._HEIGHT : 540));
        addActor(bkg);
        // The group takes the background's size, so later positions computed from getWidth and
        // getHeight are relative to this frame.
        setSize(bkg.getWidth(), bkg.getHeight());
        bkgTab = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkgtab"), 10, 10, 10, 10));
        // Leaves 145 pixels above the content frame for the title and tab buttons; with a 540
        // height the frame is 395 tall and its top edge is at y 415, where the tab buttons are
        // placed.
        bkgTab.setSize(bkg.getWidth() - 40, bkg.getHeight() - 145);
        bkgTab.setPosition(20, 20);
        addActor(bkgTab);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight());
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label labelTitle = new Label("Đổi thưởng", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        labelTitle.setWidth(getWidth() - 30);
        labelTitle.setPosition(15, getHeight() - 50);
        labelTitle.setAlignment(Align.center);
        addActor(labelTitle);

        groupDoi = new Group();
        addActor(groupDoi);

        bkgDetail = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
        bkgDetail.setSize(bkgTab.getWidth() - 20, 230);
        bkgDetail.setPosition(30, 30);
        groupDoi.addActor(bkgDetail);

        bkgTypeGift = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
        bkgTypeGift.setSize(bkgTab.getWidth() - 20, 140);
        // Stacked 5 pixels above the detail box: y = 30 + 230 + 5 = 265. Both item scroll panes
        // are later positioned inside this box.
        bkgTypeGift.setPosition(bkgDetail.getX(), bkgDetail.getY() + bkgDetail.getHeight() + 5);
        groupDoi.addActor(bkgTypeGift);
        // Centres the origin, so scene2d scale or rotation actions on this group pivot around its
        // middle.
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

        bkg_lichsu = new Group();
        bkg_danhsach = new Group();
        // Both list views start hidden; only the history and exchange-list tab handlers make them
        // visible.
        bkg_danhsach.setVisible(false);
        bkg_lichsu.setVisible(false);
        addActor(bkg_lichsu);

        Image bkg1 = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_top"));
        bkg1.setPosition(bkgTab.getX() + 10, bkgTab.getY() + bkgTab.getHeight() - bkg1.getHeight() - 5);
        bkg_lichsu.addActor(bkg1);

        // The four history column headers share this baseline, 15 pixels above the bottom of the
        // header strip, with a line3 separator placed to the right of the first three.
        float y = bkg1.getY() + 15;
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label label = new Label("Vật phẩm".toUpperCase(), style);
        label.setPosition(100, y);
        label.setFontScale(0.9f);
        bkg_lichsu.addActor(label);

        Image image = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image.setPosition(label.getX() + 200, label.getY() - 9);
        bkg_lichsu.addActor(image);

        Label label1 = new Label("Trạng thái".toUpperCase(), style);
        label1.setPosition(350, y);
        label1.setFontScale(0.9f);
        bkg_lichsu.addActor(label1);

        Image image1 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image1.setPosition(label1.getX() + 150, label1.getY() - 9);
        bkg_lichsu.addActor(image1);

        Label label2 = new Label("Thời gian".toUpperCase(), style);
        label2.setPosition(550, y);
        label2.setFontScale(0.9f);
        bkg_lichsu.addActor(label2);

        Image image2 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image2.setPosition(label2.getX() + 150, label2.getY() - 9);
        bkg_lichsu.addActor(image2);

        Label label3 = new Label("Xử lý".toUpperCase(), style);
        label3.setPosition(770, y);
        label3.setFontScale(0.9f);
        bkg_lichsu.addActor(label3);

        // Added after bkg_lichsu, so it draws above it; only one of the two is ever visible at a
        // time.
        addActor(bkg_danhsach);

        Image bkg11 = new Image(new NinePatch(ResourceManager.shared().khungchonphong, 0, 0, 50, 10));
        bkg11.setSize(bkgTab.getWidth() - 20, bkgTab.getHeight() - 30);
        bkg11.setPosition(bkgTab.getX() + 10, bkgTab.getY() + 10);
        bkg_danhsach.addActor(bkg11);

        Label.LabelStyle style1 = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Label label4 = new Label("Tên người dùng", style1);
        label4.setPosition(50, bkg11.getY() + bkg11.getHeight() - 45);
        label4.setFontScale(0.9f);
        bkg_danhsach.addActor(label4);

        Image image3 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image3.setPosition(label4.getX() + 180, label4.getY() + 2);
        bkg_danhsach.addActor(image3);

        Label label5 = new Label("Vật phẩm", style1);
        label5.setPosition(300, bkg11.getY() + bkg11.getHeight() - 45);
        label5.setFontScale(0.9f);
        bkg_danhsach.addActor(label5);

        Image image4 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image4.setPosition(label5.getX() + 220, label5.getY() + 2);
        bkg_danhsach.addActor(image4);

        Label label6 = new Label("Thời gian", style1);
        label6.setPosition(570, bkg11.getY() + bkg11.getHeight() - 45);
        label6.setFontScale(0.9f);
        bkg_danhsach.addActor(label6);

        Image image5 = new Image(ResourceManager.shared().atlasMain.findRegion("line3"));
        image5.setPosition(label6.getX() + 150, label6.getY() + 2);
        bkg_danhsach.addActor(image5);

        Label label7 = new Label("Giá mua", style1);
        label7.setPosition(770, bkg11.getY() + bkg11.getHeight() - 45);
        label7.setFontScale(0.9f);
        bkg_danhsach.addActor(label7);

        TextureRegion region = ResourceManager.shared().atlasMain.findRegion("button");
        // The card tab needs no server data: it selects tab 0, shows the card strip, hides the
        // gift strip and both list views, and discards any built list panes.
        btn_thecao = new MyButton(region, "THẺ CÀO", ResourceManager.shared().fontBold, Color.WHITE) {
            @Override
            public void precessClicked() {
                GroupDoiThuong.this.setFocus(0);
                scrollTheCao.setVisible(true);
                scrollPhanQua.setVisible(false);
                bkg_lichsu.setVisible(false);
                bkg_danhsach.setVisible(false);
                // Removing a pane from its parent and nulling the field means the next history or
                // list request builds a fresh pane instead of stacking a second one.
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
        btn_lichsu = new MyButton(region, "LỊCH SỬ", ResourceManager.shared().fontBold, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Old panes are dropped before the request, so stale rows are not visible while
                // the waiting dialog is up. setFocus(2) also hides groupDoi so the history rows
                // are not covered.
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

                // Same sequence as the history tab, but it asks for the exchange list and switches
                // to index 3, showing bkg_danhsach.
                mainGame.mainScreen.dialogWaitting.onShow();
                SendData.onGetListGetout();
                GroupDoiThuong.this.setFocus(3);
                scrollTheCao.setVisible(false);
                scrollPhanQua.setVisible(false);
                bkg_lichsu.setVisible(false);
                bkg_danhsach.setVisible(true);
            }
        };
        // The tab strip manages exactly the card, gift and history buttons; setWTab receives the
        // content frame width minus 4.
        tab = new MyTab(btn_thecao, btn_phanqua, btn_lichsu);
        tab.setWTab(bkgTab.getWidth() - 4);
        // The three tab buttons sit left to right along the top edge of bkgTab, each starting
        // where the previous one ends.
        btn_thecao.setPosition(bkgTab.getX(), bkgTab.getY() + bkgTab.getHeight());
        btn_phanqua.setPosition(btn_thecao.getX() + btn_thecao.getWidth(), btn_thecao.getY());
        btn_lichsu.setPosition(btn_phanqua.getX() + btn_phanqua.getWidth(), btn_thecao.getY());
        addActor(btn_thecao);
        addActor(btn_phanqua);
        addActor(btn_lichsu);
        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                // Closing hides the whole owning dialog; no state in this group is reset here,
                // because show resets it on the next opening.
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);
        setFocus(0);
        listTheCao = new ArrayList<>();
        listPhanQua = new ArrayList<>();
        // The scroll panes are sized and placed from bkgTypeGift, so these calls must come after
        // that image is laid out, and before show, which toggles and fills them.
        initTheCao();
        initPhanQua();
        // The card strip starts hidden; show turns it on each time the panel opens.
        scrollTheCao.setVisible(false);
        imageLager = new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
        imageLager.setSize(250, 190);
        imageLager.setPosition(70, 60);
        groupDoi.addActor(imageLager);
        lb_name = new Label("Tên Vật Phẩm", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.WHITE));
        lb_name.setPosition(350, 180);
        lb_name.setWidth(550);
        lb_name.setWrap(true);
        groupDoi.addActor(lb_name);
        lb_des = new Label("Giá $2000", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_des.setPosition(lb_name.getX(), 120);
        lb_sodu = new Label("Số dư tối thiểu: 10000", new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN));
        lb_sodu.setPosition(lb_name.getX(), 80);
        groupDoi.addActor(lb_des);
        groupDoi.addActor(lb_sodu);
        btn_doi = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),
                "ĐỔI THƯỞNG",
                ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // A gift is refused unless the balance minus reqMoney is strictly greater than
                // price. For example, with money 50000, reqMoney 10000 and price 40000, 40000 <=
                // 40000 refuses and the message asks for at least 50000. With money 50001, 40001 >
                // 40000 opens the confirmation.
                if (BaseInfo.gI().mainInfo.money - temp.reqMoney <= temp.price) {
                    int money = temp.price + temp.reqMoney;
                    mainGame.mainScreen.dialogConfirm.onShow("Số dư bạn không đủ để đổi phần quà này (cần phải có ít nhất "
                            + BaseInfo.formatMoney(money) + ") vui lòng chọn quà khác hoặc chơi tiếp.");
                } else {
                    mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn đổi "
                            + BaseInfo.formatMoney(temp.price) + " lấy " + temp.name,
                            new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            // Runs only when the confirmation is dismissed through its listener.
                            // It sends the selected gift id and shows the waiting dialog until a
                            // reply arrives.
                            SendData.onSendGift(temp.id);
                            mainGame.mainScreen.dialogWaitting.onShow();
                        }
                    });
                }
            }
        };
        // Anchored from the screen width: the right edge of the button sits one third of its width
        // plus 10 pixels in from MainGame._WIDGTH. Its y is 70 above the frame's bottom.
        btn_doi.setPosition(MainGame._WIDGTH - btn_doi.getWidth() * 4 / 3 - 10,
                bkg.getY() + 70);
        groupDoi.addActor(btn_doi);
    }

    private void initTheCao() {
        table_thecao = new Table();
        scrollTheCao = new ScrollPane(table_thecao, ResourceManager.shared().skinMain);
        // Scrolls only sideways, so gift items added in one table row form a horizontal strip.
        scrollTheCao.setScrollingDisabled(false, true);
        scrollTheCao.setSize(bkgTypeGift.getWidth() - 20, bkgTypeGift.getHeight() - 10);
        scrollTheCao.setPosition(bkgTypeGift.getX() + 10, bkgTypeGift.getY() + 5);
        addActor(scrollTheCao);
    }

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
        // Each opening resets to the card tab with the list views hidden and their panes
        // discarded, whatever tab was last used.
        super.show();
        try {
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
            if (listTheCao.isEmpty()) {
                setTemp(BaseInfo.gI().giftTheCao.get(0), true);
                for (int i = 0; i < BaseInfo.gI().giftTheCao.size(); i++) {
                    TheCaoItem item = new TheCaoItem(this, BaseInfo.gI().giftTheCao.get(i));
                    if (i == BaseInfo.gI().giftTheCao.size() / 2) {
                    }
                    // Items are added to the table without row(), so they all land in a single
                    // horizontal row.
                    table_thecao.add(item);
                    listTheCao.add(item);
                }
                listTheCao.get(0).setFocus(true);
            }
            // The gift strip is also built only once. No item is focused here, because setTemp
            // with isTheCao false marks the matching PhanQuaItem when that tab is chosen.
            if (listPhanQua.isEmpty()) {
                for (int i = 0; i < BaseInfo.gI().giftPhanQua.size(); i++) {
                    PhanQuaItem item = new PhanQuaItem(this, BaseInfo.gI().giftPhanQua.get(i));
                    if (i == BaseInfo.gI().giftPhanQua.size() / 2) {
                    }
                    table_phanqua.add(item);
                    listPhanQua.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes info the current gift and updates the labels with formatMoneyDetail values. It then
     * marks as focused every item in the matching strip whose id equals info.id, and unmarks the
     * rest; duplicate ids would leave several items focused.
     */
    public void setTemp(GiftInfo info, boolean isTheCao) {
        temp = info;
        lb_name.setText(info.name.toUpperCase());
        lb_des.setText("Giá: " + BaseInfo.formatMoneyDetail(info.price));
        lb_sodu.setText("Số dư tối thiểu: " + BaseInfo.formatMoneyDetail(info.reqMoney));

        float h = imageLager.getHeight();
        float w = imageLager.getWidth() * h / imageLager.getHeight();
        if (isTheCao) {
            // Card gifts get a picture chosen by telco code from getLinkGift, loaded into
            // imageLager.
            new HttpImageNew().requestImage(getLinkGift(info), imageLager);
            for (int i = 0; i < listTheCao.size(); i++) {
                if (listTheCao.get(i).info.id == info.id) {
                    listTheCao.get(i).setFocus(true);
                } else {
                    listTheCao.get(i).setFocus(false);
                }
            }
        } else {
            for (int i = 0; i < listPhanQua.size(); i++) {
                if (listPhanQua.get(i).info.id == info.id) {
                    listPhanQua.get(i).setFocus(true);
                } else {
                    listPhanQua.get(i).setFocus(false);
                }
            }
        }
        imageLager.setSize(w, h);
        // A links string longer than 5 characters triggers a second image request into the same
        // imageLager. For card gifts this comes after the telco image request.
        if (info.links.length() > 5) {
            new HttpImageNew().requestImage(info.links, imageLager);
        }
    }

    /**
     * Applies the same balance rule as btn_doi to the gift passed in, with slightly different
     * refusal wording. On confirmation it sends the gift id but shows no waiting dialog.
     */
    public void Doi(final GiftInfo temp) {
        if ((BaseInfo.gI().mainInfo.money - temp.reqMoney) <= temp.price) {
            int money = temp.price + temp.reqMoney;
            mainGame.mainScreen.dialogConfirm.onShow("Bạn cần phải có ít nhất "
                    + BaseInfo.formatMoney(money) + " để đổi lấy phần quà này");
        } else {
            mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn đổi "
                    + BaseInfo.formatMoney(temp.price) + " lấy " + temp.name,
                    new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    SendData.onSendGift(temp.id);
                }
            });
        }
    }

    /**
     * Compares the trimmed telco code against seven fixed codes and returns the matching image
     * URL; " VTT " matches after trimming. Any other code, including a different letter case,
     * returns an empty string.
     */
    public static String getLinkGift(GiftInfo info) {
        String url = "";
        if (info.telco.trim().equals("VMS")) {
            url = "http://cdn.example/file/image/mobifone.png";
        } else if (info.telco.trim().equals("VNP")) {
            url = "http://cdn.example/file/image/vinaphone.png";
        } else if (info.telco.trim().equals("VTT")) {
            url = "http://cdn.example/file/image/viettel.png";
        } else if (info.telco.trim().equals("VTC")) {
            url = "http://cdn.example/file/image/vtc.png";
        } else if (info.telco.trim().equals("FPT")) {
            url = "http://cdn.example/file/image/fpt.png";
        } else if (info.telco.trim().equals("MGC")) {
            url = "http://cdn.example/file/image/megacard.png";
        } else if (info.telco.trim().equals("ONC")) {
            url = "http://cdn.example/file/image/ongame.png";
        }
        return url;
    }

    /**
     * Rebuilds the history view from listTrans. Each kept transaction becomes one row in a
     * top-aligned table: gift name, a status label, the request time, and a cancel button for
     * pending entries.
     */
    public void setInfoTrans(ArrayList<TransactionItem> listTrans) {
        // The previous pane is removed from the group; the field is reassigned to the new pane at
        // the end of the method.
        if (scrollLichSu != null) {
            scrollLichSu.remove();
        }
        Table table = new Table();
        table.align(Align.top);
        for (int i = 0; i < listTrans.size(); i++) {
            final TransactionItem item = listTrans.get(i);
            // Entries with status -1 get no row. The striping at 456 uses the list index, so
            // skipped entries still count. For example, items 0, 1 (status -1) and 2 give two
            // visible rows that both use doithuong_ds_bg2.
            if (item.status != -1) {
                table.row();
                Group group0 = new Group();
                Image bkgRow;
                if (i % 2 == 0) {
                    bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg2"));
                } else {
                    bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("doithuong_ds_bg1"));
                }
                group0.setSize(bkgRow.getWidth(), bkgRow.getHeight());
                group0.addActor(bkgRow);

                Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
                Label label_name = new Label(item.giftname, style);
                label_name.setWidth(280);
                label_name.setWrap(true);
                label_name.setPosition(30, group0.getHeight() / 2 - label_name.getHeight() / 2);
                label_name.setTouchable(Touchable.disabled);
                label_name.setFontScale(0.8f);
                group0.addActor(label_name);

                String stt = "";
                Label.LabelStyle style2 = new Label.LabelStyle(ResourceManager.shared().font, Color.GREEN);
                // Status 1 shows green, 3 cyan and 5 orange, each with its own text; any other
                // status keeps the green style and an empty label.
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
                group0.addActor(label_status);

                Label label_time = new Label("" + item.request_time, style);
                label_time.setFontScale(0.8f);
                label_time.setPosition(480, label_name.getY());
                label_time.setWidth(200);
                label_time.setWrap(true);
                label_time.setTouchable(Touchable.disabled);
                group0.addActor(label_time);

                MyButton btnXoa = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_huygiaodich"),
                        "HỦY GIAO DỊCH", ResourceManager.shared().font, Color.WHITE, 0.7f) {
                    @Override
                    public void precessClicked() {
                        mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn hủy giao dịch này?",
                                new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                // item is final, so each anonymous listener cancels its own row's
                                // trans_id; the waiting dialog covers the wait for the server's
                                // answer.
                                SendData.onRejectTrans(item.trans_id);
                                mainGame.mainScreen.dialogWaitting.onShow();
                            }
                        });
                    }
                };
                btnXoa.setPosition(group0.getWidth() - btnXoa.getWidth() - 20, group0.getHeight() / 2 - btnXoa.getHeight() / 2 + 2);
                // only pending transactions can be cancelled
                if (item.status == 1) {
                    group0.addActor(btnXoa);
                }

                table.add(group0);
            }
        }
        scrollLichSu = new ScrollPane(table, ResourceManager.shared().skinMain);
        // Scrolls only vertically. The pane is 100 pixels shorter than bkgTab, which keeps the
        // column header strip above it uncovered.
        scrollLichSu.setScrollingDisabled(true, false);
        scrollLichSu.setSize(bkgTab.getWidth() - 26, bkgTab.getHeight() - 100);
        scrollLichSu.setPosition(bkgTab.getX() + 13, bkgTab.getY() + 25);
        addActor(scrollLichSu);
    }

    /**
     * Rebuilds the exchange-list view with one row per RewardItem: user name, gift name, time and
     * formatted price. Unlike history, no entries are skipped and no row has buttons.
     */
    public void setInfoReward(ArrayList<RewardItem> listReward) {
        if (scrollDanhSach != null) {
            scrollDanhSach.remove();
        }
        Table table = new Table();
        table.align(Align.top);
        for (int i = 0; i < listReward.size(); i++) {
            RewardItem item = listReward.get(i);
            table.row();
            Group group0 = new Group();
            Image bkgRow;
            if (i % 2 == 0) {
                bkgRow = new Image(ResourceManager.shared().bkgrow1);
            } else {
                bkgRow = new Image(ResourceManager.shared().bkgrow2);
            }
            // Row width follows the panel width minus 40, not the texture width. The group is then
            // sized to match, so the vertical centring below uses the row texture's height.
            bkgRow.setWidth(getWidth() - 40);
            group0.setSize(bkgRow.getWidth(), bkgRow.getHeight());
            group0.addActor(bkgRow);

            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            Label label_name = new Label(item.full_name, style);
            label_name.setWidth(280);
            label_name.setWrap(true);
            label_name.setPosition(40, group0.getHeight() / 2 - label_name.getHeight() / 2);
            label_name.setTouchable(Touchable.disabled);
            label_name.setFontScale(0.9f);
            group0.addActor(label_name);

            Label label_gift = new Label(item.giftname, style);
            label_gift.setWidth(290);
            label_gift.setFontScale(0.9f);
            label_gift.setPosition(220, group0.getHeight() / 2 - label_gift.getHeight() / 2);
            label_gift.setTouchable(Touchable.disabled);
            label_gift.setWrap(true);
            group0.addActor(label_gift);

            Label label_time = new Label(item.time, style);
            label_time.setFontScale(0.9f);
            label_time.setPosition(520, group0.getHeight() / 2 - label_time.getHeight() / 2);
            label_time.setTouchable(Touchable.disabled);
            label_time.setWidth(230);
            label_time.setWrap(true);
            group0.addActor(label_time);

            // Shows the price through formatMoneyDetail, the same formatter setTemp uses for the
            // detail labels.
            Label label_mucdoi = new Label(BaseInfo.formatMoneyDetail(item.price), style);
            label_mucdoi.setFontScale(0.9f);
            label_mucdoi.setPosition(750, group0.getHeight() / 2 - label_mucdoi.getHeight() / 2);
            label_mucdoi.setTouchable(Touchable.disabled);
            group0.addActor(label_mucdoi);

            table.add(group0);
        }
        scrollDanhSach = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollDanhSach.setScrollingDisabled(true, false);
        scrollDanhSach.setSize(bkgTab.getWidth() - 26, bkgTab.getHeight() - 100);
        scrollDanhSach.setPosition(bkgTab.getX() + 13, bkgTab.getY() + 25);
        addActor(scrollDanhSach);

    }

    /**
     * Moves the tab highlight to type, then adjusts the detail area. Types 0 and 1 select the
     * first card or first gift and show groupDoi; types 2 and 3 only hide it. Any other value
     * changes just the tab highlight.
     */
    public void setFocus(int type) {
        tab.setFocus(type);
        switch (type) {
            case 0: {// the cao
                // An empty gift list, or any other failure inside setTemp, is ignored here.
                // groupDoi is still shown, keeping whatever gift was selected before.
                try {
                    setTemp(BaseInfo.gI().giftTheCao.get(0), true);
                } catch (Exception e) {
                }
                groupDoi.setVisible(true);
            }
            break;
            case 1: {// phan qua
                try {
                    setTemp(BaseInfo.gI().giftPhanQua.get(0), false);
                } catch (Exception e) {
                }

                groupDoi.setVisible(true);
            }
            break;
            case 2: {//lich su
                groupDoi.setVisible(false);
            }
            break;
            case 3: {//danh sach
                groupDoi.setVisible(false);
            }
            break;
        }
    }
}
