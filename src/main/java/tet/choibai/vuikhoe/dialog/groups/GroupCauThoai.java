/*
 * Builds the chat panel: a text field with a send button, an emoji grid and a quick-phrase grid
 * that share the area above the input with the chat history. The emoji and quick-chat buttons
 * toggle their own pane and bring the history back when that pane closes, so only one of the three
 * is shown at a time. Every send path passes a string to SendData.onSendMsgChat, clears the text
 * field and hides the dialog. The quick-phrase pane is built separately by createScollPane from
 * the per-game phrase map in BaseInfo and is rebuilt on each call.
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

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.group.HistoryChat;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;
import tet.choibai.vuikhoe.utils.MyTextField;

public class GroupCauThoai extends BaseGroup {

    private MyTextField txtChat;

    /**
     * Receives bkg2, the inner panel, in its constructor; it is the pane shown whenever neither
     * the emoji nor the quick-phrase pane is open.
     */
    public HistoryChat historyChat;

    private MyButton btnSend, btnCancel;
    /**
     * Null until createScollPane runs; replaced by a new pane on each call.
     */
    private ScrollPane scrollCauthoai;
    /**
     * Emoji grid, hidden when built and again on every show.
     */
    public ScrollPane scrollEmo;

    public GroupCauThoai(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {

        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,
                20, 20, 100, 20));
        bkg.setSize(MainGame._WIDGTH - 190, 460);

        addActor(bkg);

        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2,
                getHeight() - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label = new Label("CHAT", new LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label.setWidth(getWidth() - 30);
        label.setPosition(15, getHeight()
                - 50);
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        addActor(label);

        Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain
                .findRegion("bkg_in_popup"), 10, 10, 10, 10));
        addActor(bkg2);
        bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 160);
        // Centred horizontally and placed 90 pixels up, so the input row below stays clear.
        bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, 90);

        MyButton buttonEmo = new MyButton(ResourceManager.shared().atlasMain.
                findRegion("btn_emo")) {
            @Override
            public void precessClicked() {
                scrollCauthoai.setVisible(false);
                historyChat.setVisible(false);
                // Hides the quick pane and the history, flips the emoji pane, and brings the
                // history back when the emoji pane has just been closed.
                scrollEmo.setVisible(!scrollEmo.isVisible());
                if (!scrollEmo.isVisible()){
                    historyChat.setVisible(true);
                }
            }
        };
        buttonEmo.setPosition(20, 25);
        addActor(buttonEmo);

        MyButton buttonChatNhanh = new MyButton(ResourceManager.shared().atlasMain.
                findRegion("btn_chatnhanh")) {
            @Override
            public void precessClicked() {
                // Mirrors the emoji button for the quick-phrase pane; both handlers use
                // scrollCauthoai, so createScollPane needs to have run before either is clicked.
                scrollCauthoai.setVisible(!scrollCauthoai.isVisible());
                historyChat.setVisible(false);
                scrollEmo.setVisible(false);
                if (!scrollCauthoai.isVisible()){
                    historyChat.setVisible(true);
                }
            }
        };
        buttonChatNhanh.setPosition(buttonEmo.getX() + buttonEmo.getWidth() + 10, buttonEmo.getY());
        addActor(buttonChatNhanh);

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

        btnSend = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_gui"),
                "GỬI", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Sends the field text as typed, then clears the field and closes the dialog.
                SendData.onSendMsgChat(txtChat.getText().toString());
                txtChat.setText("");
                dialog.onHide();
            }
        };
        btnSend.setPosition(txtChat.getX()
                + txtChat.getWidth(), txtChat.getY() - 10);
        addActor(btnSend);

        btnCancel = new MyButton(ResourceManager.shared().atlasMain
                .findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Top-right corner of the panel.
        btnCancel.setPosition(
                getWidth() - btnCancel.getWidth(),
                getHeight()
                        - btnCancel.getHeight());
        addActor(btnCancel);

        // The text field is added after the send and close buttons, so it draws above them.
        addActor(txtChat);

        Table table = new Table();
        // Thirty emoji, emo1 to emo30; a new row starts when i % 5 == 1 (i = 1, 6, 11, ...),
        // giving six rows of five.
        for (int i = 1;i < 31;i++) {
            Group gr = new Group();
            Image khungavata = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10));
            khungavata.setTouchable(Touchable.disabled);
            final String m = "emo" + i;
            MyButton avata = new MyButton(ResourceManager.shared().atlasMain.findRegion(m)) {
                @Override
                public void precessClicked() {
                    // The emoji is sent as its region name, e.g. "emo7", through the same chat
                    // call as typed text.
                    SendData.onSendMsgChat(m);
                    txtChat.setText("");
                    dialog.onHide();
                }
            };
            gr.addActor(khungavata);
            gr.addActor(avata);
            khungavata.setSize(120, 120);
            // Inset 7 pixels inside the 120x120 frame, which is added first so it draws behind the
            // button.
            avata.setSize(khungavata.getWidth() - 14, khungavata.getHeight() - 14);
            avata.setPosition(7, 9);
            gr.setSize(khungavata.getWidth() + 10, khungavata.getHeight() + 10);
            if (i % 5 == 1) {
                table.row();
            }
            table.add(gr);
        }

        scrollEmo = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollEmo.setScrollingDisabled(true, false);
        scrollEmo.setSize(getWidth() - 60, getHeight() - 180);
        scrollEmo.setPosition(30, 100);
        addActor(scrollEmo);
        scrollEmo.setVisible(false);
    }

    @Override
    public void show() {
        super.show();
        scrollEmo.setVisible(false);
        try {
            // scrollCauthoai is null until createScollPane has run; the caught exception lets show
            // continue in that case.
            scrollCauthoai.setVisible(false);
        } catch (Exception e) {
        }
        historyChat.setVisible(true);
    }

    /**
     * Rebuilds the quick-phrase pane for one game: the phrases stored under idGame, followed by
     * the shared phrases stored under key -1.
     */
    public void createScollPane(int idGame) {
        // The list from the shared map is copied, so addAll below does not change the stored list.
        ArrayList<String> list = BaseInfo.gI().cauThoais.get(idGame);
        // No entry for this game gives an empty list, so only the shared phrases appear.
        if (list == null){
            list = new ArrayList<>();
        }
        list = new ArrayList<>(list);
        try {
            // When key -1 has no entry, addAll throws on null and the catch leaves just the game's
            // own phrases.
            list.addAll(BaseInfo.gI().cauThoais.get(-1));
        } catch (Exception e) {
        }
        // The old pane is removed before the new one is added, so repeated calls do not stack
        // panes.
        if (scrollCauthoai != null){
            removeActor(scrollCauthoai);
        }
        Table table = new Table();
        for (int i = 0; i < list.size(); i++) {
            final String item = list.get(i);
            // Two phrases per row: a row starts at each even index.
            if (i % 2 == 0){
                table.row();
            }
            Group group0 = new Group();

            Image bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("nut_chat_nhanh"));
            // The click is caught on the background image; the label above it is made untouchable
            // so touches fall through to it.
            bkgRow.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    SendData.onSendMsgChat(item);
                    txtChat.setText("");
                    dialog.onHide();
                }
            });
            group0.addActor(bkgRow);
            // Each cell is the image size plus 10 pixels wide and 3 tall, and the label fills the
            // whole cell, centred.
            group0.setSize(bkgRow.getWidth() + 10, bkgRow.getHeight() + 3);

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
        // Built hidden; the quick-chat button reveals it.
        scrollCauthoai.setVisible(false);
    }
}
