/*
 * Builds a top-up panel with three tab buttons, labelled "THẺ CÀO", "SMS" and "IN APP", and
 * setFocus uses them to switch between the groups gr_thecao, gr_sms and gr_iap. initGroup must run
 * first, because it creates every table, scroll pane, operator selector and the GroupTheCao child
 * that the later methods fill or read. Callers then feed data in through initTyGia, init9029 and
 * initIAP, and each of these clears and rebuilds its content on every call. setTypeCard keeps the
 * chosen operator in typeCard, which the SMS buttons read, while temp remembers the last SMS
 * option clicked so that a later operator change can rewrite the shown syntax.
 */
package obtator.zeratu.drboa.dialog.napxu;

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
import obtator.zeratu.drboa.components.Product;
import obtator.zeratu.drboa.components.SMSInfo;
import obtator.zeratu.drboa.components.TyGia;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.group.MyTab;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.HttpImageNew;
import obtator.zeratu.drboa.utils.MyButton;

/**
 * Panel hosted by a BaseDialog: the cancel button closes it through dialog.onHide, and show
 * decides again, each time it runs, which tab buttons are visible.
 */
public class GroupNapTien extends BaseGroup {
    private MyTab tab;
    private MyButton btn_iap;
    private MyButton btn_thecao;
    private MyButton btn_sms;
    private Group gr_thecao;
    private Group gr_sms;
    private Group gr_iap;


    /**
     * One group per IAP product, added straight to gr_iap rather than to a table, and kept so the
     * next initIAP call can remove them before it builds new ones.
     */
    private Group[] productIAP;
    private Table tableTyGiaIAP;
    private Table tableTyGia;
    private Table tableTypeCard;
    private ScrollPane scrollPane;
    /**
     * Horizontal operator selector added to this panel rather than to gr_thecao, so setFocus
     * toggles it separately: it is visible on tabs 0 and 1 and hidden on tab 2.
     */
    private ScrollPane scrollPaneTypeCard;
    private ScrollPane scrollSMS9029;
    GroupTypeCard mobi;
    GroupTypeCard vietel;
    GroupTypeCard vina;
    GroupTypeCard fpt;
    GroupTypeCard mega;
    GroupTypeCard ongame;
    GroupTypeCard sms10;
    GroupTypeCard sms15;
    GroupTypeCard giftcode;
    /**
     * Selected operator index. Values 0, 1 and 2 are also the ones the SMS buttons map to an
     * operator name and syntax, while 3 to 6 only choose which image setTypeCard requests.
     */
    public int typeCard;
    public Image bkg_white1;
    public Image bkg_white2;
    public Image bkgTab;
    private GroupTheCao groupNapThe;
    /**
     * SMS option whose button was clicked last; it stays null until the first click, and while it
     * is null setTypeCard leaves lb_cuphap unchanged.
     */
    private SMSInfo temp;
    ArrayList<SMSInfo> info = new ArrayList<>();
    private Table table9029;
    /**
     * Shows the message text and destination port of the last clicked SMS option; both the SMS
     * buttons and setTypeCard write it.
     */
    private Label lb_cuphap;
    Label labelTitle;


    public GroupNapTien(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        // Height is capped at 540: a screen height of 480 gives 480, while 720 gives 540.
        bkg.setSize(MainGame._WIDGTH, MainGame._HEIGHT < 540 ? MainGame._HEIGHT : 540);

        addActor(bkg);
        // The panel takes the background's size, so the centred origin and every later position
        // built from getWidth and getHeight line up with the visible frame.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        bkgTab = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkgtab"), 10, 10, 10, 10));
        // The 145 left out of the height, beyond the 20 margin, leaves room at the top for the
        // title and the tab buttons.
        bkgTab.setSize(bkg.getWidth() - 40, bkg.getHeight() - 145);
        bkgTab.setPosition(20, 20);
        addActor(bkgTab);

        bkg_white1 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_white"), 10, 10, 10, 10));
        // Both white panes share the inner area of bkgTab: with bkgTab 900 wide, bkg_white1 is 290
        // wide at x 30 and bkg_white2 is 580 wide at x 330, ending 10 short of bkgTab's right
        // edge.
        bkg_white1.setSize(bkgTab.getWidth() / 3 - 10, bkgTab.getHeight() - 25);
        bkg_white1.setPosition(bkgTab.getX() + 10, bkgTab.getY() + 10);
        addActor(bkg_white1);

        Image line_white1 = new Image(ResourceManager.shared().atlasMain.findRegion("line_white"));
        line_white1.setWidth(bkg_white1.getWidth());
        // Placed 90 below the top of the left pane, under the headers that sit 60 below that top.
        line_white1.setPosition(bkg_white1.getX(), bkg_white1.getY() + bkg_white1.getHeight() - 90);
        addActor(line_white1);

        bkg_white2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_white"), 10, 10, 10, 10));
        bkg_white2.setSize(bkgTab.getWidth() * 2 / 3 - 20, bkg_white1.getHeight());
        bkg_white2.setPosition(bkg_white1.getX() + bkg_white1.getWidth() + 10, bkgTab.getY() + 10);
        addActor(bkg_white2);


        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight());
        // Not touchable, so the decorative title image does not swallow touches meant for actors
        // under it.
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);


        labelTitle = new Label("NẠP TIỀN", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        labelTitle.setWidth(getWidth() - 30);
        labelTitle.setPosition(15, getHeight() - 50);
        labelTitle.setAlignment(Align.center);
        addActor(labelTitle);

        // initCard reads the sizes of bkg_white1 and bkg_white2 set above, and it must run before
        // initGroupNapThe, which adds GroupTheCao into the gr_thecao group that initCard creates.
        initCard();

        initGroupNapThe();

        tableTyGia = new Table();
        // Rate table for the card tab, scrolling vertically only; initTyGia and initIAP size their
        // rows to the width of this field's pane.
        scrollPane = new ScrollPane(tableTyGia, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg_white1.getWidth() - 20, bkg_white1.getHeight() - 120);
        scrollPane.setPosition(bkg_white1.getX() + 10, bkg_white1.getY() + 15);
        gr_thecao.addActor(scrollPane);
        //init gr_sms
        gr_sms = new Group();
        addActor(gr_sms);
        Label lblName = new Label("CÚ PHÁP SMS", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblName.setWidth(bkg_white1.getWidth());
        lblName.setPosition(bkg_white1.getX(), bkg_white1.getY() + bkg_white1.getHeight() - 60);
        lblName.setTouchable(Touchable.disabled);
        lblName.setAlignment(Align.center);
        gr_sms.addActor(lblName);

        lb_cuphap = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        // Fills the left pane below its header, so the centred syntax text has the whole remaining
        // height.
        lb_cuphap.setSize(bkg_white1.getWidth(), bkg_white1.getHeight() - 60);
        lb_cuphap.setPosition(bkg_white1.getX(), bkg_white1.getY());
        lb_cuphap.setTouchable(Touchable.disabled);
        lb_cuphap.setAlignment(Align.center);
        lb_cuphap.setFontScale(0.9f);
        gr_sms.addActor(lb_cuphap);

        Label lblName1 = new Label("Bạn hãy chọn đúng nhà mạng đang sử dụng", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblName1.setWidth(bkg_white2.getWidth());
        lblName1.setPosition(bkg_white2.getX(), bkg_white2.getY() + bkg_white2.getHeight() - 140);
        lblName1.setTouchable(Touchable.disabled);
        lblName1.setColor(Color.YELLOW);
        lblName1.setFontScale(0.8f);
        lblName1.setAlignment(Align.center);
        gr_sms.addActor(lblName1);
        // add line

        Image line_white2 = new Image(ResourceManager.shared().atlasMain.findRegion("line_white"));
        line_white2.setWidth(bkg_white2.getWidth());
        line_white2.setPosition(bkg_white2.getX(), bkg_white2.getY() + bkg_white2.getHeight() - 150);
        gr_sms.addActor(line_white2);

        table9029 = new Table();
        scrollSMS9029 = new ScrollPane(table9029, ResourceManager.shared().skinMain);
        scrollSMS9029.setScrollingDisabled(true, false);
        // Height is the right pane minus 150, so the SMS option list starts under the separator
        // line.
        scrollSMS9029.setSize(bkg_white2.getWidth() - 20, bkg_white2.getHeight() - 150);
        scrollSMS9029.setPosition(bkg_white2.getX() + 10, bkg_white2.getY() + 5);
        gr_sms.addActor(scrollSMS9029);


        //init gr_iap
        gr_iap = new Group();
        addActor(gr_iap);


        Label lblName2 = new Label("TỈ GIÁ", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblName2.setWidth(bkg_white1.getWidth());
        lblName2.setPosition(bkg_white1.getX(), bkg_white1.getY() + bkg_white1.getHeight() - 60);
        lblName2.setTouchable(Touchable.disabled);
        lblName2.setAlignment(Align.center);
        gr_iap.addActor(lblName2);


        tableTyGiaIAP = new Table();
        // This local pane shadows the field of the same name, and the field keeps the card-tab
        // pane; both get the same size here.
        ScrollPane scrollPane = new ScrollPane(tableTyGiaIAP, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg_white1.getWidth() - 20, bkg_white1.getHeight() - 120);
        scrollPane.setPosition(bkg_white1.getX() + 10, bkg_white1.getY() + 15);
        gr_iap.addActor(scrollPane);


        // The three tab buttons share one button region.
        TextureRegion region = ResourceManager.shared().atlasMain.findRegion("button");
        btn_thecao = new MyButton(region, "THẺ CÀO", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                GroupNapTien.this.setFocus(0);
            }
        };

        btn_sms = new MyButton(region, "SMS", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                GroupNapTien.this.setFocus(1);
            }
        };

        btn_iap = new MyButton(region, "IN APP", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                GroupNapTien.this.setFocus(2);
            }
        };

        // MyTab receives the buttons in the order 0, 1, 2, which is the index that setFocus passes
        // on to tab.setFocus.
        tab = new MyTab(btn_thecao, btn_sms, btn_iap);
        tab.setWTab(bkgTab.getWidth());
        // setTypeCard needs vietel, mobi, vina and groupNapThe to exist already, and it starts the
        // image request for operator 2. It only clears operator focus, which is why
        // vietel.setFocus(true) is called below.
        this.setTypeCard(2);
        // Tab buttons run left to right from x 20, each placed at the right edge of the one
        // before, 70 below the top of the background.
        btn_thecao.setPosition(20, bkg.getY() + bkg.getHeight() - btn_thecao.getHeight() - 70);
        addActor(btn_thecao);
        btn_sms.setPosition(btn_thecao.getX() + btn_thecao.getWidth(), btn_thecao.getY());
        addActor(btn_sms);
        btn_iap.setPosition(btn_sms.getX() + btn_sms.getWidth(), btn_thecao.getY());
        addActor(btn_iap);
        // The panel opens on the card tab.
        setFocus(0);
        vietel.setFocus(true);


        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Pinned to the top-right corner and added last, so it is drawn above the title and the
        // other actors.
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);
    }


    /**
     * Builds gr_thecao with its header and separator, creates the operator selectors and puts the
     * horizontal selector strip across the top of the right pane. It needs bkg_white1 and
     * bkg_white2 to be already sized.
     */
    private void initCard() {
        gr_thecao = new Group();
        addActor(gr_thecao);
        Label lblName = new Label("TỈ GIÁ", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lblName.setWidth(bkg_white1.getWidth());
        lblName.setPosition(bkg_white1.getX(), bkg_white1.getY() + bkg_white1.getHeight() - 60);
        lblName.setTouchable(Touchable.disabled);
        lblName.setAlignment(Align.center);
        gr_thecao.addActor(lblName);


        //bkg_white2
        Image line_white2 = new Image(ResourceManager.shared().atlasMain.findRegion("line_white"));
        line_white2.setWidth(bkg_white2.getWidth());
        line_white2.setPosition(bkg_white2.getX(), bkg_white2.getY() + bkg_white2.getHeight() - 120);
        gr_thecao.addActor(line_white2);


        // Nine GroupTypeCard instances are created, each given this panel, but only vietel, vina
        // and mobi are placed in the selector table below.
        vietel = new GroupTypeCard(GroupTypeCard.TYPE.vietel, this);

        vina = new GroupTypeCard(GroupTypeCard.TYPE.vina, this);
        fpt = new GroupTypeCard(GroupTypeCard.TYPE.fpt, this);

        mega = new GroupTypeCard(GroupTypeCard.TYPE.mega, this);
        ongame = new GroupTypeCard(GroupTypeCard.TYPE.ongame, this);

        mobi = new GroupTypeCard(GroupTypeCard.TYPE.mobi, this);
        sms10 = new GroupTypeCard(GroupTypeCard.TYPE.sms10, this);
        sms15 = new GroupTypeCard(GroupTypeCard.TYPE.sms15, this);

        giftcode = new GroupTypeCard(GroupTypeCard.TYPE.giftcode, this);

        tableTypeCard = new Table();
        tableTypeCard.add(vietel);
        tableTypeCard.add(vina);
        tableTypeCard.add(mobi);
        scrollPaneTypeCard = new ScrollPane(tableTypeCard, ResourceManager.shared().skinMain);
        // Only horizontal scrolling is allowed, so a strip wider than the pane scrolls sideways.
        scrollPaneTypeCard.setScrollingDisabled(false, true);
        scrollPaneTypeCard.setSize(bkg_white2.getWidth() - 20, 135);
        // Aligned to the top edge of the right pane: its y is that pane's top minus the 135
        // height.
        scrollPaneTypeCard.setPosition(bkg_white2.getX() + 10, bkg_white2.getY() + bkg_white2.getHeight() - scrollPaneTypeCard.getHeight());
        addActor(scrollPaneTypeCard);
    }

    /**
     * Clears the card-tab rate table and adds one 30-high row per TyGia, with the formatted nap
     * value on the left and nhanduoc at x 140. An empty list leaves the table empty.
     */
    public void initTyGia(ArrayList<TyGia> infos) {
        tableTyGia.clear();
        for (int i = 0; i < infos.size(); i++) {
            tableTyGia.row();
            Group group0 = new Group();

            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

            Label lblName = new Label("Thẻ cào " + BaseInfo.formatMoneyNoUnit(infos.get(i).nap), style);
            lblName.setTouchable(Touchable.disabled);
            lblName.setPosition(0, 0);
            lblName.setAlignment(Align.center);
            lblName.setFontScale(0.8f);
            group0.addActor(lblName);
            Label lblGia = new Label(BaseInfo.formatMoneyDetail(infos.get(i).nhanduoc), style);
            lblGia.setTouchable(Touchable.disabled);
            lblGia.setPosition(140, lblName.getY());
            lblGia.setAlignment(Align.center);
            group0.addActor(lblGia);
            lblGia.setFontScale(0.8f);

            // A plain Group reports no preferred size of its own, so the table cell relies on the
            // size set here.
            group0.setSize(scrollPane.getWidth(), 30);

            tableTyGia.add(group0);
        }
    }


    /**
     * Rebuilds the SMS option grid, two buttons per row: row() runs only on even indices, so five
     * options give rows of 2, 2 and 1.
     */
    public void init9029(ArrayList<SMSInfo> infos) {
        table9029.clear();

        for (int i = 0; i < infos.size(); i++) {
            if (i % 2 == 0) {
                table9029.row();
            }
            final SMSInfo _info = infos.get(i);
            Group group0 = new Group();
            MyButton buttonNap = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_naptien_sms"),
                    "Nạp " + BaseInfo.formatMoney(_info.moneyGet), ResourceManager.shared().font, Color.WHITE, 0.7f) {
                @Override
                public void precessClicked() {
                    // The operator name shown in the prompt is taken from typeCard at click time.
                    // For 0 and 1 it is the Mobifone and Vinaphone names. For 2 it stays "VIETTEL"
                    // and the syntax switches to syntaxVT, and any other value also keeps
                    // "VIETTEL" with the plain syntax. The player id is always appended.
                    String telco = "VIETTEL";
                    String syntax = _info.syntax + BaseInfo.gI().mainInfo.idPlayer;
                    if (typeCard == 0) {
                        telco = "MOBIFONE";
                    } else if (typeCard == 1) {
                        telco = "VINAPHONE";
                    } else if (typeCard == 2) {
                        syntax = _info.syntaxVT + BaseInfo.gI().mainInfo.idPlayer;
                    }
                    final String _syntax = syntax;
                    // The SMS is sent only from the confirm dialog's dismiss callback, using the
                    // syntax and port captured at click time, so a later operator change does not
                    // alter a prompt that is already open.
                    mainGame.mainScreen.dialogConfirm.onShow("Nạp " + BaseInfo.formatMoneyDetail(_info.moneyGet) + " bằng SMS của nhà mạng " + telco + "?", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            mainGame.ui.onSendSMS(_syntax, _info.port);
                        }
                    });
                    // These run as soon as the button is clicked, whether or not the prompt is
                    // confirmed, so lb_cuphap always shows the last option tapped.
                    temp = _info;
                    lb_cuphap.setText("Soạn tin\n" + _syntax + "\nGửi đến\n" + _info.port);
                }
            };
            // The button text takes the left half of the button, and the price label below is
            // placed over the right half, starting at width / 2.
            buttonNap.label.setWidth(buttonNap.getWidth() / 2);
            group0.setHeight(buttonNap.getHeight() + 10);
            group0.setWidth(buttonNap.getWidth() + 20);
            group0.addActor(buttonNap);

            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
            // The price shown is moneyCharge, while the button text shows moneyGet.
            Label lblGia = new Label(BaseInfo.formatMoneyDetailNoUnit(_info.moneyCharge) + "đ", style);
            lblGia.setColor(Color.YELLOW);
            lblGia.setTouchable(Touchable.disabled);
            lblGia.setPosition(buttonNap.getX() + buttonNap.getWidth() / 2, buttonNap.getY() + 15);
            lblGia.setFontScale(0.8f);
            lblGia.setAlignment(Align.center);
            lblGia.setWidth(buttonNap.getWidth() / 2);

            group0.addActor(lblGia);


            table9029.add(group0);
        }


    }

    public void initSMS(ArrayList<SMSInfo> infos) {

    }

    /**
     * Must follow initCard, because it adds into gr_thecao; the groupNapThe it creates supplies
     * the image that setTypeCard loads into.
     */
    private void initGroupNapThe() {
        groupNapThe = new GroupTheCao(this);
        gr_thecao.addActor(groupNapThe);
    }

    /**
     * Clears focus on the three selectors in the table without setting it on another one, so the
     * caller marks the chosen selector. The method stores the type and requests the matching
     * operator image into groupNapThe.image; values outside 0 to 6 start no request.
     */
    public void setTypeCard(int type) {
        vietel.setFocus(false);
        mobi.setFocus(false);
        vina.setFocus(false);

        this.typeCard = type;
        switch (type) {
            case 0:
                HttpImageNew httpImageNew = new HttpImageNew();
                httpImageNew.requestImage(Res.link_mobi, groupNapThe.image);
                break;
            case 1:
                httpImageNew = new HttpImageNew();
                httpImageNew.requestImage(Res.link_vina, groupNapThe.image);
                break;
            case 2:
                httpImageNew = new HttpImageNew();
                httpImageNew.requestImage(Res.link_vietel, groupNapThe.image);
                break;
            case 3:
                httpImageNew = new HttpImageNew();
                httpImageNew.requestImage(Res.link_vtc, groupNapThe.image);
                break;
            case 4:
                httpImageNew = new HttpImageNew();
                httpImageNew.requestImage(Res.link_fpt, groupNapThe.image);
                break;
            case 5:
                httpImageNew = new HttpImageNew();
                httpImageNew.requestImage(Res.link_mega, groupNapThe.image);
                break;
            case 6:
                httpImageNew = new HttpImageNew();
                httpImageNew.requestImage(Res.link_ongame, groupNapThe.image);
                break;
        }
        // Rewrites the shown syntax for the last clicked SMS option to match the new type: type 2
        // uses syntaxVT, and every other type uses syntax.
        if (temp != null) {
            String syntax = temp.syntax + BaseInfo.gI().mainInfo.idPlayer;
            if (type == 0) {

            } else if (type == 1) {

            } else if (type == 2) {
                syntax = temp.syntaxVT + BaseInfo.gI().mainInfo.idPlayer;
            }

            lb_cuphap.setText("Soạn tin\n" + syntax + "\nGửi đến\n" + temp.port);
        }


    }

    /**
     * Index 0 shows the card group, 1 the SMS group and 2 the IAP group, and the operator strip is
     * hidden only for 2. Any other index changes only the tab highlight.
     */
    public void setFocus(int i) {
        tab.setFocus(i);
        if (i == 0) {
            gr_thecao.setVisible(true);
            gr_sms.setVisible(false);
            gr_iap.setVisible(false);
            scrollPaneTypeCard.setVisible(true);
        } else if (i == 1) {
            gr_thecao.setVisible(false);
            gr_sms.setVisible(true);
            gr_iap.setVisible(false);
            scrollPaneTypeCard.setVisible(true);
        } else if (i == 2) {
            gr_thecao.setVisible(false);
            gr_sms.setVisible(false);
            gr_iap.setVisible(true);
            scrollPaneTypeCard.setVisible(false);
        }

    }

    public void initIAP(final ArrayList<Product> infos) {
        // Removes the product groups of the previous call from gr_iap, so repeated calls do not
        // stack buttons.
        if (productIAP != null) {
            for (int i = 0; i < productIAP.length; i++) {
                if (productIAP[i] != null) {
                    gr_iap.removeActor(productIAP[i]);
                }
            }

        }

        productIAP = new Group[infos.size()];
        // Each product button image is picked by index from these atlas region names.
        String image[] = {"product1", "product2", "product3", "product4"};
        tableTyGiaIAP.clear();
        // First pass: one rate row per product, with moneyCharge followed by "$" and the formatted
        // moneyGet beside it.
        for (int i = 0; i < infos.size(); i++) {
            tableTyGiaIAP.row();
            Group group0 = new Group();

            Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

            Label lblName = new Label(infos.get(i).moneyCharge + "$", style);
            lblName.setTouchable(Touchable.disabled);
            lblName.setPosition(0 + 30, 0);
            lblName.setAlignment(Align.center);
            lblName.setFontScale(0.8f);
            group0.addActor(lblName);
            Label lblGia = new Label("=      " + BaseInfo.formatMoneyDetail(infos.get(i).moneyGet), style);
            lblGia.setTouchable(Touchable.disabled);
            lblGia.setPosition(100, lblName.getY());
            lblGia.setAlignment(Align.center);
            group0.addActor(lblGia);
            lblGia.setFontScale(0.8f);

            group0.setSize(scrollPane.getWidth(), 30);

            tableTyGiaIAP.add(group0);
        }


        for (int i = 0; i < infos.size(); i++) {
            productIAP[i] = new Group();
            // k is a final copy of i, so each click handler pays for its own product's key.
            final int k = i;
            MyButton button = new MyButton(ResourceManager.shared().atlasMain.findRegion(image[i])) {
                @Override
                public void precessClicked() {
                    mainGame.ui.onPayment(infos.get(k).key);
                }
            };
            productIAP[i].addActor(button);
            Label lblMoney = new Label(BaseInfo.formatMoneyDetailNoUnit(infos.get(i).moneyGet), new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
            lblMoney.setWidth(button.getWidth());
            lblMoney.setAlignment(Align.center);
            lblMoney.setPosition(button.getX(), button.getY() + 10);
            productIAP[i].addActor(lblMoney);

            productIAP[i].setSize(button.getWidth() + 30, button.getHeight() + 20);
            // Products form a two-column grid in the right pane: column i % 2, row i / 2 going
            // downward from the pane's vertical middle. For example, i = 3 gives column 1, row 1,
            // with x = pane x + 80 + one group width and y = middle minus one group height.
            productIAP[i].setPosition(bkg_white2.getX() + 80 + productIAP[i].getWidth() * (i % 2), bkg_white2.getY() + bkg_white2.getHeight() / 2 - productIAP[i].getHeight() * (i / 2));
            gr_iap.addActor(productIAP[i]);
        }


    }

    @Override
    public void show() {
        super.show();
        // While in review, all tab buttons are hidden and the IAP tab is forced.
        if (BaseInfo.gI().iosReview.inReview()) {
            btn_thecao.setVisible(false);
            btn_sms.setVisible(false);
            btn_iap.setVisible(false);
            setFocus(2);
        } else {
            // Otherwise the card tab is always offered, and the SMS and IAP buttons appear only
            // when chargingConfig enables them. This branch does not change the selected tab.
            btn_thecao.setVisible(true);
            btn_sms.setVisible(false);
            btn_iap.setVisible(false);
            if (InfoGame.chargingConfig.isSMS9029) {
                btn_sms.setVisible(true);
            }
            if (InfoGame.chargingConfig.isIAP) {
                btn_iap.setVisible(true);
            }
            // tab.init receives the card button's position, the leftmost tab.
            tab.init(btn_thecao.getX(), btn_thecao.getY());
        }

    }
}
