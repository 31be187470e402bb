/*
 * Builds a full-screen overlay for a Chan card-game round that either lets the player pick named
 * winning hand types and submit them, or shows another player's result with a countdown. The
 * constructor creates every child once. Row clicks add to or upgrade entries in list_U, whose text
 * getTextU joins and setInfo fits into a scroll-shaped banner. The XƯỚNG Ù button sends each
 * entry's index in `list` through SendData.xuongU. The show/showUDe variants queue, after a 3
 * second delay, one visibility layout plus a countdown that act() advances from turntime and
 * timeReceiveTurn.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/**
 * Sized to the whole screen with Touchable.childrenOnly, so touches reach buttons and rows but the
 * group itself never consumes them.
 */
public class UChan extends Group {

    /**
     * Current selections in click order; this order sets both the banner text and the byte order
     * sent. A tiered row keeps a single entry that rePlace rewrites in place rather than adding a
     * second one.
     */
    private ArrayList<KieuU> list_U = new ArrayList<>();
    /**
     * One label per listView row, in listView order, so reset can restore each row's text by
     * index.
     */
    private ArrayList<Label> labels = new ArrayList<>();

    /**
     * Master name table: a name's position here is the id getID returns, and the id plus one is
     * the byte sent. It also holds tier names such as "2 Tôm" that no row starts with. For example
     * "Tôm" is index 5 and goes out as 6, and "2 Tôm" is index 6 and goes out as 7, so reordering
     * entries changes what is sent.
     */
    String[] list = {
            "Xuông",
            "Thông",
            "Chì",
            "Thiên ù",
            "Địa ù",
            "Tôm",
            "2 Tôm",
            "3 Tôm",
            "4 Tôm",
            "Lèo",
            "2 Lèo",
            "4 Lèo",
            "Bạch định",
            "Tám đỏ",
            "Kính tứ Chi",
            "Thập thành",
            "Có thiên khai",
            "2 thiên khai",
            "3 thiên khai",
            "4 thiên khai",
            "Có ăn bòn",
            "2 bòn",
            "3 bòn",
            "4 bòn",
            "Ù Bòn",
            "Có chíu",
            "2 chíu",
            "3 chíu",
            "4 chíu",
            "Chíu Ù",
            "Bạch thủ",
            "Bạch thủ chi",
            "Không Chắn",
            "Hoa rơi cửa phật",
            "Cá lội sân đình",
            "Nhà lầu xe hơi HRCP",
            "Ngư ông bắt cá"

    };

    /**
     * Rows shown to the player, in display order, base names only; the order differs from `list`,
     * so a row index is never used as an id and ids are looked up by name.
     */
    String[] listView = {
            "Xuông",
            "Thông",
            "Chì",
            "Thiên ù",
            "Địa ù",
            "Tôm",
            "Lèo",
            "Bạch thủ",
            "Bạch thủ chi",
            "Bạch định",
            "Tám đỏ",
            "Có chíu",
            "Có ăn bòn",
            "Chíu Ù",
            "Ù Bòn",
            "Có thiên khai",
            "Kính tứ Chi",
            "Thập thành",
            "Không Chắn",
            "Hoa rơi cửa phật",
            "Cá lội sân đình",
            "Nhà lầu xe hơi HRCP",
            "Ngư ông bắt cá"
    };


    /**
     * Owning stage; supplies the toast and confirm dialog, the rule flag, the card_chan_noc actor
     * and the button_boc_nho position.
     */
    ChanStage4 chanStage;

    /**
     * Nine-patch banner whose height setInfo stretches to fit the label text.
     */
    Image scroll;
    /**
     * Height of the banner before any resize; setInfo never makes the banner shorter than this.
     */
    float minH;
    private Label label;
    private Group xuongU;
    /**
     * Row backgrounds indexed like listView; the colour is the row state: white is untouched,
     * green means a tier is taken and another remains, red means final, and red rows ignore
     * clicks.
     */
    private Image[] list_bkg;
    public MyButton button_U, button_server_U, button_Xoa;
    MyButton button_xemnoc;
    private ChanArrayCard cardHand;
    public Label lb_time;
    /**
     * Seconds the countdown starts from.
     */
    long turntime;
    /**
     * Wall-clock milliseconds when the countdown started; act subtracts this from the current time
     * to get the elapsed seconds.
     */
    long timeReceiveTurn;

    /**
     * Children are added in drawing order: backdrop, selection panel, buttons, cards, timer, then
     * banner and label last, so the banner text draws over everything else.
     */
    public UChan(final ChanStage4 chanStage) {
        this.chanStage = chanStage;
        setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        setTouchable(Touchable.childrenOnly);

        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"));
        // 100 pixels larger than the screen and centred, so the translucent backdrop overhangs
        // each edge by 50 and leaves no uncovered border.
        img.setSize(MainGame._WIDGTH + 100, MainGame._HEIGHT + 100);
        img.setTouchable(Touchable.disabled);
        img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.8f);
        img.setPosition(MainGame._WIDGTH / 2 - img.getWidth() / 2, MainGame._HEIGHT / 2 - img.getHeight() / 2);
        addActor(img);


        scroll = new Image(ResourceManager.shared().atlasMain.findRegion("scroll"));

        // The nine-patch keeps its 20 pixel borders unscaled when setInfo stretches the banner's
        // height.
        NinePatch nineP = new NinePatch(ResourceManager.shared().atlasMain.findRegion("scroll"), 20, 20, 20, 20);
        scroll = new Image(nineP);

        // Captured before any setInfo call, while the banner still has its natural height.
        minH = scroll.getHeight();
        // The extra 50 pixels to the right matches the non-centred layout of setPosition(false),
        // used while the selection panel is shown on the left.
        scroll.setPosition(MainGame._WIDGTH / 2 - scroll.getWidth() / 2 + 50, MainGame._HEIGHT - scroll.getHeight());

        label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.BLACK));
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setWidth(scroll.getWidth() - 60);
        label.setPosition(scroll.getX() + 30, scroll.getY() + scroll.getHeight() / 2 - label.getHeight() / 2);
        label.setFontScale(0.9f);


        xuongU = new Group();
        addActor(xuongU);


        // Only the middle of this panel background stretches; its top 70 and bottom 20 pixels stay
        // fixed. The panel is anchored to the top of the screen and is 50 pixels shorter than it.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg-type"), 0, 0, 70, 20));
        bkg.setSize(250, MainGame._HEIGHT - 50);
        bkg.setPosition(10, MainGame._HEIGHT - bkg.getHeight());
        xuongU.addActor(bkg);

        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        Table table = new Table();

        list_bkg = new Image[listView.length];
        // Builds one single-column table row per listView name; table.row() before each add keeps
        // every entry on its own line.
        for (int i = 0; i < listView.length; i++) {
            String item = listView[i];
            table.row();
            Group group0 = new Group();

            final Label lblName = new Label(item, style);
            labels.add(lblName);

            final Image bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("bkg-label"));
            bkgRow.setSize(bkg.getWidth() - 10, 30);

            // The row's visible label text acts as its state: each click reads it, records that
            // tier and advances the label to the next tier name.
            group0.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    BaseInfo.gI().startKeyboardNormal();
                    // Red marks a row whose last step is taken, so further clicks on it do
                    // nothing.
                    if (!bkgRow.getColor().equals(Color.RED)) {
                        // Trace for the Tôm row. The first click adds ("Tôm",5) and the label
                        // becomes "2 Tôm". The second finds the "Tôm" entry and rewrites it to ("2
                        // Tôm",6). The third makes it ("3 Tôm",7). The fourth makes it ("4 Tôm",8)
                        // and turns the row red.
                        if (lblName.getText().toString().trim().equals("Tôm".trim())) {
                            list_U.add(new KieuU("Tôm", getID("Tôm")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 Tôm");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 Tôm".trim())) {
                            // getKieuU looks up the entry by the previous tier's name, so the
                            // entry must still carry that exact text for the upgrade to find it.
                            rePlace(getKieuU("Tôm"), new KieuU("2 Tôm", getID("2 Tôm")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("3 Tôm");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("3 Tôm".trim())) {
                            rePlace(getKieuU("2 Tôm"), new KieuU("3 Tôm", getID("3 Tôm")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 Tôm");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 Tôm".trim())) {
                            rePlace(getKieuU("3 Tôm"), new KieuU("4 Tôm", getID("4 Tôm")));
                            bkgRow.setColor(Color.RED);
                            lblName.setText("4 Tôm");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("Lèo".trim())) {
                            list_U.add(new KieuU("Lèo", getID("Lèo")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 Lèo");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 Lèo".trim())) {
                            rePlace(getKieuU("Lèo"), new KieuU("2 Lèo", getID("2 Lèo")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 Lèo");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 Lèo".trim())) {
                            rePlace(getKieuU("2 Lèo"), new KieuU("4 Lèo", getID("4 Lèo")));
                            bkgRow.setColor(Color.RED);
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("Có thiên khai".trim())) {
                            list_U.add(new KieuU("Có thiên khai", getID("Có thiên khai")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 thiên khai");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 thiên khai".trim())) {
                            rePlace(getKieuU("Có thiên khai"), new KieuU("2 thiên khai", getID("2 thiên khai")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("3 thiên khai");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("3 thiên khai".trim())) {
                            rePlace(getKieuU("2 thiên khai"), new KieuU("3 thiên khai", getID("3 thiên khai")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 thiên khai");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 thiên khai".trim())) {
                            rePlace(getKieuU("3 thiên khai"), new KieuU("4 thiên khai", getID("4 thiên khai")));
                            bkgRow.setColor(Color.RED);
                            lblName.setText("4 thiên khai");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("Có ăn bòn".trim())) {
                            list_U.add(new KieuU("Có ăn bòn", getID("Có ăn bòn")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 bòn");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 bòn".trim())) {
                            rePlace(getKieuU("Có ăn bòn"), new KieuU("2 bòn", getID("2 bòn")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("3 bòn");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("3 bòn".trim())) {
                            rePlace(getKieuU("2 bòn"), new KieuU("3 bòn", getID("3 bòn")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 bòn");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 bòn".trim())) {
                            rePlace(getKieuU("3 bòn"), new KieuU("4 bòn", getID("4 bòn")));
                            bkgRow.setColor(Color.RED);
                            lblName.setText("4 bòn");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("Có chíu".trim())) {
                            list_U.add(new KieuU("Có chíu", getID("Có chíu")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("2 chíu");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("2 chíu".trim())) {
                            rePlace(getKieuU("Có chíu"), new KieuU("2 chíu", getID("2 chíu")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("3 chíu");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("3 chíu".trim())) {
                            rePlace(getKieuU("2 chíu"), new KieuU("3 chíu", getID("3 chíu")));
                            bkgRow.setColor(Color.GREEN);
                            lblName.setText("4 chíu");
                            setInfo(getTextU());
                        } else if (lblName.getText().toString().trim().equals("4 chíu".trim())) {
                            rePlace(getKieuU("3 chíu"), new KieuU("4 chíu", getID("4 chíu")));
                            bkgRow.setColor(Color.RED);
                            lblName.setText("4 chíu");
                            setInfo(getTextU());
                        } else {
                            bkgRow.setColor(Color.RED);
                            list_U.add(new KieuU(lblName.getText().toString(), getID(lblName.getText().toString())));
                            setInfo(getTextU());
                        }
                    }
                }
            });

            // Stored at the listView index so reset can whiten every row.
            list_bkg[i] = bkgRow;
            group0.addActor(bkgRow);
            // Two pixels taller than the background image, which leaves a small gap between
            // stacked rows.
            group0.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 2);

            group0.addActor(lblName);
            lblName.setPosition(0, 0);
            lblName.setSize(group0.getWidth(), group0.getHeight());
            lblName.setAlignment(Align.center);
            lblName.setWrap(true);
            // With the label touch-disabled, hits land on the background image and bubble up to
            // group0's click listener.
            lblName.setTouchable(Touchable.disabled);
            lblName.setFontScale(0.8f);

            table.add(group0);
        }

        // Scrolls vertically only; the pane is 80 pixels shorter than the panel and sits 20 pixels
        // above its bottom, leaving space below it for the XÓA button.
        ScrollPane scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(bkg.getWidth(), bkg.getHeight() - 80);
        scrollPane.setPosition(bkg.getX(), bkg.getY() + 20);
        xuongU.addActor(scrollPane);


        // Submits the current selection; the list is not cleared here.
        button_U = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                ResourceManager.shared().atlasMain.findRegion("button1disable"),
                "XƯỚNG Ù",
                ResourceManager.shared().fontMoney,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                // With nothing selected, it only shows a toast and sends nothing.
                if (list_U.size() == 0) {
                    chanStage.screen.toast.showToast("Bạn hãy chọn kiểu ù!");
                } else {
                    // server expects 1-based indices into list
                    byte[] types = new byte[list_U.size()];
                    // Bytes follow click order. For example, picking "Tôm" then "Chì" gives ids 5
                    // and 2, which are sent as 6 and 3.
                    for (int j = 0; j < types.length; j++) {
                        types[j] = (byte) (list_U.get(j).id + 1);
                    }

                    SendData.xuongU(types);
                }
            }
        };
        button_U.setSize(220, 80);
        addActor(button_U);


        button_server_U = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                ResourceManager.shared().atlasMain.findRegion("button1disable"),
                "TỰ ĐỘNG",
                ResourceManager.shared().fontMoney,
                Color.WHITE) {
            @Override
            public void precessClicked() {
                // The auto request is sent only from the dialog's dismiss callback, never directly
                // on click.
                chanStage.screen.dialogConfirm.onShow("Tự động xướng ù, bạn sẽ bị thu 10% phế. Bạn có đồng ý không?", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        SendData.tuXuongU();
                    }
                });
            }
        };
        button_server_U.setSize(220, 80);
        addActor(button_server_U);


        // The two buttons sit side by side at the bottom and meet at 50 pixels right of centre.
        button_U.setPosition(MainGame._WIDGTH / 2 - button_U.getWidth() + 50, 0);
        button_server_U.setPosition(MainGame._WIDGTH / 2 + 50, 0);

        button_xemnoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                "XEM NỌC",
                ResourceManager.shared().fontMoney,
                Color.WHITE,
                0.8f) {
            @Override
            public void precessClicked() {

            }
        };
        // Removes MyButton's own click handling so the empty precessClicked plays no part, and
        // replaces it with press-and-hold behaviour.
        button_xemnoc.clearListeners();

        // Holding the button shows the stage's card_chan_noc, and releasing hides it; touchDown
        // must return true for touchUp to be delivered to this listener.
        button_xemnoc.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                chanStage.card_chan_noc.setVisible(true);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                chanStage.card_chan_noc.setVisible(false);

            }
        });
        button_xemnoc.setFontScale(0.8f);
        // Placed exactly where the stage's button_boc_nho sits.
        button_xemnoc.setPosition(chanStage.button_boc_nho.getX(), chanStage.button_boc_nho.getY());

        cardHand = new ChanArrayCard(3, MainGame._WIDGTH - 100, 20, false, true, chanStage.screen.game);
        cardHand.setPosition(MainGame._WIDGTH / 2 + 50, 200);
        // Holds the values 1 to 20 until show(int[]), show(int[], int) or setCard replace them;
        // show(String) empties it.
        cardHand.setArrCard(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20});

        addActor(cardHand);

        lb_time = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_time.setPosition(50, 140);
        lb_time.setWidth(MainGame._WIDGTH);
        lb_time.setAlignment(Align.center);
        lb_time.setTouchable(Touchable.disabled);
        addActor(lb_time);

        addActor(scroll);
        addActor(label);


        // Default countdown of 20 seconds, counted from construction until a show method restarts
        // it.
        turntime = 20;
        timeReceiveTurn = System.currentTimeMillis();


        // Added to xuongU, so it shows and hides with the selection panel; it clears all picks
        // through reset.
        button_Xoa = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                ResourceManager.shared().atlasMain.findRegion("button1disable"),
                "XÓA",
                ResourceManager.shared().fontMoney,
                Color.WHITE,
                0.8f) {
            @Override
            public void precessClicked() {
                reset();
            }
        };
        button_Xoa.setSize(150, 60);
        button_Xoa.setPosition(50, 0);
        xuongU.addActor(button_Xoa);


    }

    /**
     * Recomputes the countdown every frame from wall-clock time, not from delta, so frame rate
     * does not affect it.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        if (lb_time.isVisible()) {
            // Integer division floors the elapsed seconds. With turntime 17 and 5.4 s elapsed, it
            // shows 17 - 5 = 12. It shows 0 for a whole second and is hidden once the result goes
            // negative.
            long time = turntime - (System.currentTimeMillis() - timeReceiveTurn) / 1000;
            if (time < 0) {
                lb_time.setVisible(false);
            } else {
                lb_time.setText(time + "");

            }
        }
    }

    /**
     * Queues, after 3 seconds, a centred read-only view with an empty card row and the given text.
     * Unlike the other show variants it does not clear earlier queued actions, so those still run
     * as well.
     */
    public void show(final String hoa) {
        addAction(
                Actions.sequence(
                        Actions.delay(3),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setVisible(true);
                                setPosition(true);
                                cardHand.removeAllCard();
                                xuongU.setVisible(false);
                                button_U.setVisible(false);
                                button_server_U.setVisible(false);
                                lb_time.setVisible(false);
                                setInfo(hoa);
                            }
                        })
                )
        );
    }

    /**
     * Appends to the banner's current text and refits the banner height.
     */
    public void addInfo(String info) {
        setInfo(label.getText() + info);
    }

    /**
     * Hides the panel, both action buttons and the timer, and leaves the group's visibility and
     * banner text as they are.
     */
    public void onfinish() {
        xuongU.setVisible(false);
        button_U.setVisible(false);
        button_server_U.setVisible(false);
        lb_time.setVisible(false);
    }

    /**
     * The banner height becomes the larger of minH and the label's preferred height plus 50. For
     * example, with minH 120 and preferred height 100 it becomes 150; with preferred height 40 it
     * stays 120. The top edge stays on the screen top.
     */
    public void setInfo(String info) {
        label.setText(info);
        float _h = label.getPrefHeight() + 50;
        if (minH > _h) {
            scroll.setHeight(minH);
        } else {
            scroll.setHeight(_h);
        }
        scroll.setPosition(scroll.getX(), MainGame._HEIGHT - scroll.getHeight());
        // Giving the label the full banner height lets its centre alignment centre the text
        // vertically. The current X is kept, so the layout chosen by setPosition(boolean)
        // survives.
        label.setHeight(scroll.getHeight());
        label.setPosition(scroll.getX() + 30, scroll.getY());

    }

    /**
     * Applies at once, without the 3 second delay, and shows the name, type and points in a fixed
     * sentence.
     */
    public void setInfoWin(String name, String kieuU, int point) {
        setVisible(true);
        xuongU.setVisible(false);
        button_U.setVisible(false);
        button_server_U.setVisible(false);
        lb_time.setVisible(false);

        setInfo(name + " ù " + kieuU + " thắng " + point + " điểm");
    }

    /**
     * Same immediate read-only layout as setInfoWin, with a different message sentence.
     */
    public void setInfoLost(String name, String kieuU, int point) {
        setVisible(true);
        xuongU.setVisible(false);
        button_U.setVisible(false);
        button_server_U.setVisible(false);
        lb_time.setVisible(false);
        setInfo(name + " báo ù sai " + kieuU + " thua " + point + " điểm");
    }

    /**
     * Replaces the shown cards at once, without changing visibility or layout.
     */
    public void setCard(int[] cards) {
        cardHand.setArrCard(cards);
    }

    /**
     * clearActions drops any still-pending delayed show, so only the most recent call takes effect
     * after its 3 seconds. The banner text is left unchanged.
     */
    public void show(final int[] cards) {
        clearActions();

        addAction(

                Actions.sequence(
                        Actions.delay(3),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                setPosition(true);

                                setVisible(true);
                                xuongU.setVisible(false);
                                button_U.setVisible(false);
                                button_server_U.setVisible(false);

                                lb_time.setVisible(false);
                                cardHand.setArrCard(cards);
                            }
                        })));
    }

    /**
     * Read-only view with a countdown. An empty des gives the plain waiting message; otherwise des
     * is named in a two-line message.
     */
    public void showUDe(final String name, final int time, final String des) {
        clearActions();
        addAction(
                Actions.sequence(
                        Actions.delay(3),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setPosition(true);

                                setVisible(true);
                                xuongU.setVisible(false);
                                button_U.setVisible(false);
                                button_server_U.setVisible(false);

                                // Subtracting the 3 second delay means the countdown ends about
                                // `time` seconds after this call. For example, with time 20 the
                                // label first shows 17, 3 seconds after the call.
                                turntime = time - 3;
                                timeReceiveTurn = System.currentTimeMillis();
                                lb_time.setVisible(true);

                                if (des.equals("")) {
                                    setInfo("Chờ " + name + " xướng ù");
                                } else {
                                    setInfo(des + " bị ù đè,\nchờ " + name + " xướng ù");
                                }
                            }
                        })));
    }

    /**
     * Same as the three-argument variant, but with a fixed message about the local player.
     */
    public void showUDe(final String name, final int time) {
        clearActions();
        addAction(
                Actions.sequence(
                        Actions.delay(3),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setPosition(true);

                                setVisible(true);
                                xuongU.setVisible(false);
                                button_U.setVisible(false);
                                button_server_U.setVisible(false);
                                turntime = time - 3;
                                timeReceiveTurn = System.currentTimeMillis();
                                lb_time.setVisible(true);
                                setInfo("Bạn bị ù đè,\nchờ " + name + " xướng ù");
                            }
                        })));
    }

    /**
     * Read-only waiting view with a countdown, using the same delay adjustment as showUDe.
     */
    public void show(final String name, final int time) {
        clearActions();
        addAction(
                Actions.sequence(
                        Actions.delay(3),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setPosition(true);

                                setVisible(true);
                                xuongU.setVisible(false);
                                button_U.setVisible(false);
                                button_server_U.setVisible(false);
                                turntime = time - 3;
                                timeReceiveTurn = System.currentTimeMillis();
                                lb_time.setVisible(true);
                                setInfo("Chờ " + name + " xướng ù");
                            }
                        })));
    }

    /**
     * The only variant that shows the selection panel and the XƯỚNG Ù button, with the banner
     * shifted right to clear the panel. The TỰ ĐỘNG button appears only when the stage's rule is
     * 0. reset wipes any picks from an earlier round.
     */
    public void show(final int[] cards, final int time) {
        clearActions();
        addAction(
                Actions.sequence(
                        Actions.delay(3),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setPosition(false);

                                setVisible(true);
                                xuongU.setVisible(true);
                                button_U.setVisible(true);

                                if (chanStage.rule == 0) {
                                    button_server_U.setVisible(true);
                                } else {
                                    button_server_U.setVisible(false);
                                }
                                cardHand.setArrCard(cards);

                                turntime = time - 3;
                                timeReceiveTurn = System.currentTimeMillis();
                                lb_time.setVisible(true);
                                reset();
                            }
                        })));
    }

    /**
     * Private overload, separate from Actor's setPosition(x, y). It picks the centred layout or
     * the one shifted 50 pixels right for the banner, cards and timer, then recentres the label
     * vertically on the banner using the label's current height.
     */
    private void setPosition(boolean isCenter) {
        if (isCenter) {
            scroll.setPosition(MainGame._WIDGTH / 2 - scroll.getWidth() / 2, MainGame._HEIGHT - scroll.getHeight());
            cardHand.setPosition(MainGame._WIDGTH / 2, 200);
            lb_time.setPosition(0, 140);
        } else {
            scroll.setPosition(MainGame._WIDGTH / 2 - scroll.getWidth() / 2 + 50, MainGame._HEIGHT - scroll.getHeight());
            cardHand.setPosition(MainGame._WIDGTH / 2 + 50, 200);
            lb_time.setPosition(50, 140);
        }

        label.setPosition(scroll.getX() + 30, scroll.getY() + scroll.getHeight() / 2 - label.getHeight() / 2);

    }


    /**
     * Linear search that trims both sides before comparing. A name that matches nothing returns 0,
     * which is the id of "Xuông".
     */
    private int getID(String name) {
        for (int i = 0; i < list.length; i++) {
            if (list[i].trim().equals(name.trim())) {
                return i;
            }
        }
        return 0;

    }

    /**
     * Overwrites k1's fields rather than swapping objects, so the entry keeps its place in list_U
     * and the send order does not change. k1 must not be null; k2 is only read.
     */
    private void rePlace(KieuU k1, KieuU k2) {
        k1.id = k2.id;
        k1.text = k2.text;
    }

    /**
     * Returns the first entry whose trimmed text matches, or null when none does.
     */
    private KieuU getKieuU(String name) {
        for (int i = 0; i < list_U.size(); i++) {
            if (list_U.get(i).text.trim().equals(name.trim())) {
                return list_U.get(i);
            }
        }

        return null;

    }

    /**
     * Joins the entry texts with ", " in list order, so ["2 Tôm", "Chì"] gives "2 Tôm, Chì". An
     * empty list gives an empty string, and setInfo then shrinks the banner back to minH.
     */
    private String getTextU() {
        String text = "";
        for (int i = 0; i < list_U.size(); i++) {
            if (i != 0) {
                text += ", " + list_U.get(i).text;
            } else {
                text += list_U.get(i).text;
            }
        }

        return text;
    }

    /**
     * Restores the untouched state: no picks, an empty banner, white rows and base names. The
     * labels are restored by index, which relies on labels, list_bkg and listView sharing one
     * order.
     */
    public void reset() {
        list_U.clear();
        setInfo("");

        for (int i = 0; i < list_bkg.length; i++) {
            list_bkg[i].setColor(Color.WHITE);
        }

        for (int j = 0; j < labels.size(); j++) {
            labels.get(j).setText(listView[j]);
        }
    }

    /**
     * Mutable pair of a type's current text and its index in `list`; tier upgrades change both
     * fields in place.
     */
    private class KieuU {
        String text;
        int id;

        public KieuU(String text, int id) {
            this.text = text;
            this.id = id;
        }
    }
}
