/*
 * Builds the chat popup, in which the area above the input row shows one of three panels: the chat
 * history, a grid of 30 emoji buttons or a grid of quick phrases. The two toggle buttons and
 * show() set the visibility of these panels between them. createScollPane builds the quick-phrase
 * grid from BaseInfo's cauThoais for a game id and must run before either toggle button is
 * clicked, since both dereference its pane. Sending typed text, an emoji or a phrase goes through
 * SendData.onSendMsgChat, clears the input and hides the dialog.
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

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.group.HistoryChat;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.MyTextField;

public class GroupCauThoai extends BaseGroup {
    /**
     * Null until createScollPane runs; replaced on each later call.
     */
    private ScrollPane scrollCauthoai;
    public ScrollPane scrollEmo;
    private MyButton btnCancel;
    private MyButton btnSend;
    private MyTextField txtChat;
    public HistoryChat historyChat;

    public GroupCauThoai(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,20,20,100,20));
        bkg.setSize(MainGame._WIDGTH - 190, 460);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label = new Label("CHAT", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label.setWidth(getWidth() - 30);
        label.setPosition(15, getHeight() - 50);
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        addActor(label);

        final Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg2);
        // The inner panel is 40 px narrower and 160 px shorter than the popup and starts at y =
        // 90, just above the input row.
        bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 160);
        bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, 90);

        // Hides the history and phrase panels and flips the emoji panel; when that leaves the
        // emoji panel hidden, the history comes back, so a second click restores the history.
        final MyButton buttonEmo = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_emo")) {
            @Override
            public void precessClicked() {
                scrollCauthoai.setVisible(false);
                historyChat.setVisible(false);
                scrollEmo.setVisible(!scrollEmo.isVisible());
                if(!scrollEmo.isVisible())
                    historyChat.setVisible(true);
            }
        };
        buttonEmo.setPosition(20, 25);
        addActor(buttonEmo);

        // Same toggling as the emoji button with the two grids swapped: the phrase grid flips, and
        // the history returns when it ends up hidden.
        MyButton buttonChatNhanh = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_chatnhanh")) {
            @Override
            public void precessClicked() {
                scrollCauthoai.setVisible(!scrollCauthoai.isVisible());
                historyChat.setVisible(false);
                scrollEmo.setVisible(false);
                if(!scrollCauthoai.isVisible())
                    historyChat.setVisible(true);
            }
        };
        buttonChatNhanh.setPosition(buttonEmo.getX() + buttonEmo.getWidth() + 10, buttonEmo.getY());
        addActor(buttonChatNhanh);

        // The history is laid out from the inner panel image it receives.
        historyChat = new HistoryChat(bkg2);
        addActor(historyChat);

        txtChat = new MyTextField("", ResourceManager.shared().tfStyle);
        txtChat.setWidth(420);
        txtChat.setHeight(60);
        txtChat.setPosition(buttonChatNhanh.getX() + buttonChatNhanh.getWidth() + 10, 20);
        txtChat.setMessageText(" Nội dung chat");
        txtChat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });

        btnSend = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_gui"), "GỬI", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Sends whatever the field holds, then clears it before the dialog closes so the
                // next opening starts empty.
                SendData.onSendMsgChat(txtChat.getText().toString());
                txtChat.setText("");
                dialog.onHide();
            }
        };
        btnSend.setPosition(txtChat.getX() + txtChat.getWidth(), txtChat.getY() - 10);
        addActor(btnSend);

        btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);

        // Added after the buttons so it is drawn above them; only the emoji pane, added later,
        // lies above it.
        addActor(txtChat);

        //scrollemo
        Table table = new Table();
        // Runs i from 1 to 30; a new row opens when i % 5 == 1, that is at 1, 6, 11, 16, 21 and
        // 26, giving six rows of five.
        for (int i = 1; i < 31; i++) {

            Group gr = new Group();
            Image khungavata = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"),10,10,10,10));

            khungavata.setTouchable(Touchable.disabled);
            // The region name doubles as the message text, so clicking emoji 7 sends "emo7".
            final String m = "emo" + i;
            MyButton avata = new MyButton(ResourceManager.shared().atlasMain.findRegion(m)) {
                @Override
                public void precessClicked() {
                    SendData.onSendMsgChat(m);
                    txtChat.setText("");
                    dialog.onHide();

                }
            };

            gr.addActor(khungavata);
            gr.addActor(avata);
            khungavata.setSize(120, 120);
            // Inset 7 px on each side of the 120 px frame; each cell is 130 x 130 with the 10 px
            // margin.
            avata.setSize(khungavata.getWidth() - 14, khungavata.getHeight() - 14);
            avata.setPosition(7, 9);
            gr.setSize(khungavata.getWidth() + 10, khungavata.getHeight() + 10);
            if (i % 5 == 1)
                table.row();
            table.add(gr);

        }
        scrollEmo = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollEmo.setScrollingDisabled(true, false);
        scrollEmo.setSize(getWidth() - 60, getHeight() - 180);
        scrollEmo.setPosition(30, 100);
        addActor(scrollEmo);
        // Starts hidden; the emoji button is the only way shown here to make it visible.
        scrollEmo.setVisible(false);
    }

    @Override
    public void show() {
        super.show();

        scrollEmo.setVisible(false);

        // Guards the case where createScollPane has not yet run and scrollCauthoai is still null.
        try {
            scrollCauthoai.setVisible(false);
        } catch (Exception ex) {
        }

        historyChat.setVisible(true);
    }

    /**
     * Builds the phrases for idGame first, then those stored under key -1, two per row.
     */
    public void createScollPane(int idGame) {
        ArrayList<String> list = BaseInfo.gI().cauThoais.get(idGame); //game
        // A game with no entry gets an empty list, so only the key -1 phrases appear.
        if (list == null)
            list = new ArrayList<>();
        // Copying keeps the addAll below from growing the list held in cauThoais.
        list = new ArrayList<>(list);

        try {
            // addAll is done on a copy of the list taken from cauThoais, so calling this again for
            // the same game does not duplicate the shared phrases.
            list.addAll(BaseInfo.gI().cauThoais.get(-1)); //chung
        } catch (Exception ex) {
        }

        // Removes the pane from an earlier call so panes do not pile up in the group.
        if (scrollCauthoai != null)
            this.removeActor(scrollCauthoai);

        Table table = new Table();

        for (int i = 0; i < list.size(); ++i) {
            final String item = list.get(i);
            // Even indices open a new row: five phrases give rows [0,1], [2,3] and [4].
            if (i % 2 == 0) {
                table.row();
            }

            Group group0 = new Group();
            Image bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("nut_chat_nhanh"));
            // The click goes to the background image, because the label over it is made
            // untouchable below.
            bkgRow.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    SendData.onSendMsgChat(item);
                    txtChat.setText("");
                    dialog.onHide();
                }
            });
            group0.addActor(bkgRow);
            group0.setSize(bkgRow.getWidth()+10,bkgRow.getHeight()+3);

            Label lblName = new Label(item, ResourceManager.shared().skinMain);
            group0.addActor(lblName);
            lblName.setPosition(0, 0);
            lblName.setSize(group0.getWidth(), group0.getHeight());
            lblName.setAlignment(Align.center);
            lblName.setTouchable(Touchable.disabled);

            table.add(group0);
        }
        scrollCauthoai = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollCauthoai.setScrollingDisabled(true, false);
        scrollCauthoai.setSize(getWidth() - 60, getHeight() - 180);
        scrollCauthoai.setPosition(30, 100);
        addActor(scrollCauthoai);
        scrollCauthoai.setVisible(false);
    }
}
