/*
 * Shows a list of quests, one row per MyQuest, with the icon, reward, progress, description and a
 * button that depends on the quest's status. initGroup must run first: it sizes the group and
 * creates the single table and scroll pane that initQuest later fills. initQuest sorts a copy of
 * the list, rebuilds the rows and refreshes the shared BaseInfo.numQuest count. updateQuest merges
 * one server update into the stored list by id and then rebuilds through initQuest. When an update
 * reaches status 1, it also schedules a delayed notice that reopens this dialog.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.MyQuest;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupQuest extends BaseGroup {
    public ScrollPane scrollPane;
    Label lbl;
    /**
     * The list last passed to initQuest; updateQuest changes its entries in place and reads it
     * again.
     */
    ArrayList<MyQuest> listQuest;
    /**
     * The table is created once in initGroup and cleared and refilled on each rebuild; the scroll
     * pane keeps wrapping it.
     */
    public Table table;

    public GroupQuest(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {

        //dialog
        Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
        bkg.setSize(MainGame._WIDGTH - 50, 500);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        //Dialog title
        Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
        img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight()
                - img_title.getHeight() + 5);
        img_title.setTouchable(Touchable.disabled);
        addActor(img_title);

        Label label_title = new Label("NHIỆM VỤ", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        label_title.setWidth(getWidth() - 30);
        label_title.setPosition(15, getHeight() - 50);
        label_title.setAlignment(Align.center);
        addActor(label_title);

        MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
        addActor(btnCancel);

        table = new Table();
        table.align(Align.top);
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(getWidth() - 40, getHeight() - 80);
        scrollPane.setPosition(20, 15);
        addActor(scrollPane);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Bubble sort by descending status on a copy, so the caller's list order stays as it was. A
     * swap is a removal followed by an insert at j+1. Example with statuses [0,1,-1]: the first
     * pass swaps the first two to give [1,0,-1], and the second pass changes nothing. So claimable
     * quests come first, then those in progress, then those already claimed.
     */
    private ArrayList<MyQuest> sortListQuest(ArrayList<MyQuest> listQuest) {
        ArrayList<MyQuest> listQuest2 = new ArrayList<>();
        listQuest2.addAll(listQuest);
        for (int i = 0; i < listQuest2.size() - 1; i++) {
            for (int j = 0; j < listQuest2.size() - 1 - i; j++) {
                // The strict comparison means quests with equal status keep their relative order.
                if (listQuest2.get(j).status < listQuest2.get(j + 1).status) {
                    MyQuest temp = listQuest2.get(j);
                    listQuest2.remove(j);
                    listQuest2.add(j + 1, temp);
                }
            }
        }
        return listQuest2;
    }

    /**
     * The unsorted list is stored, so later updates match by id against the caller's own objects.
     */
    public void initQuest(ArrayList<MyQuest> listQuest) {
        this.listQuest = listQuest;

        ArrayList<MyQuest> listQuest2 = sortListQuest(listQuest);

        table.clear();
        // The global counter is reset and then counts only quests with status 1, i.e. those ready
        // to claim, in the list just shown.
        BaseInfo.gI().numQuest = 0;
        for (int i = 0; i < listQuest2.size(); i++) {
            if (listQuest2.get(i).status == 1) {
                BaseInfo.gI().numQuest++;
            }
            // Each quest's cell is added and then the row is closed, so quests stack vertically.
            table.add(createGroup(listQuest2.get(i)));
            table.row();
        }
    }

    /**
     * Builds one 105px-high row around a 100px background centred in it, giving about 2.5px of
     * spacing above and below.
     */
    private Group createGroup(final MyQuest info) {
        Group gr = new Group();

        Image bkgRow = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_item2"), 10, 10, 10, 10));
        bkgRow.setWidth(getWidth() - 40);
        bkgRow.setHeight(100);
        gr.addActor(bkgRow);
        gr.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 5);
        bkgRow.setY(gr.getHeight() / 2 - bkgRow.getHeight() / 2);

        // Icons are looked up by a one-based name: type 0 uses "nv1", type 1 uses "nv2", and so
        // on.
        Image image = new Image(ResourceManager.shared().atlasMain.findRegion("nv" + (info.type + 1)));
        image.setPosition(20, gr.getHeight() / 2 - image.getHeight() / 2 - 2);
        gr.addActor(image);

        Label lb_money = new Label("+" + BaseInfo.formatMoney(info.money), new Label.LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
        lb_money.setFontScale(0.7f);
        lb_money.setPosition(image.getX() + image.getWidth() + 5, gr.getHeight() / 2 - lb_money.getHeight() / 2);
        gr.addActor(lb_money);

        Label lb_name = new Label(info.name, new Label.LabelStyle(ResourceManager.shared().fontBold, Color.CYAN));
        // The name sits just above the row's vertical centre and the description just below it;
        // the progress label follows the name's measured width plus 10px.
        lb_name.setPosition(image.getX() + image.getWidth() + 140, gr.getHeight() / 2 + 2);
        gr.addActor(lb_name);

        Label lb_process = new Label(info.process + "/" + info.require, new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        lb_process.setPosition(lb_name.getX() + lb_name.getWidth() + 10, lb_name.getY() - 2);
        lb_process.setFontScale(0.9f);
        gr.addActor(lb_process);

        Label lb_des = new Label(info.des, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_des.setPosition(lb_name.getX(), gr.getHeight() / 2 - lb_des.getHeight() - 2);
        lb_des.setFontScale(0.8f);
        // The description wraps within a little under half the row width, so long text grows
        // downward rather than running into the button.
        lb_des.setWidth(gr.getWidth() / 2 - 30);
        lb_des.setWrap(true);
        gr.addActor(lb_des);

        // The button type and its action are chosen by status: 0 means in progress, 1 means ready
        // to claim, and -1 means already claimed.
        MyButton button = null;
        if (info.status == 0) {
            button = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "ĐANG LÀM", ResourceManager.shared().fontbutton, Color.WHITE) {
                @Override
                public void precessClicked() {
                    // For a quest in progress, the button opens whichever feature the quest type
                    // refers to, and then hides this dialog whatever the type.
                    switch (info.type) {
                        case 0:
                            // Type 0 opens one of two SMS dialogs, depending on
                            // InfoGame.isActive9029; in the confirm variant the SMS is sent only
                            // when that dialog is dismissed.
                            if (InfoGame.isActive9029) {
                                mainGame.mainScreen.dialogSMS9029.onShow(InfoGame.activeSMS.mess, InfoGame.activeSMS);
                            } else {
                                mainGame.mainScreen.dialogConfirmSMS.onShow(InfoGame.activeSMS.mess, new ChildScrListener() {
                                    @Override
                                    public void onChildScrDismiss() {
                                        mainGame.ui.onSendSMS(InfoGame.activeSMS.syntax, InfoGame.activeSMS.port);
                                    }
                                });
                            }
                            break;
                        case 1:
                            mainGame.mainScreen.dialogForgetPass.onShow(2);
                            break;
                        case 2:
                            mainGame.mainScreen.dialogMinipoker.onShow();
                            break;
                        case 3:
                            mainGame.mainScreen.dialogSlot.onShow();
                            break;
                        case 4:
                            mainGame.mainScreen.dialogTaiXiu.onShow();
                            break;
                    }
                    dialog.onHide();
                }
            };
        } else if (info.status == 1) {
            button = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "NHẬN THƯỞNG", ResourceManager.shared().fontbutton, Color.WHITE) {
                @Override
                public void precessClicked() {
                    // Sends the claim request by quest id; the row does not change until a later
                    // update triggers a rebuild.
                    SendData.onSendCompleteQuest(info.id);
                }
            };
        } else if (info.status == -1) {
            button = new MyButton(ResourceManager.shared().atlasMain.findRegion("buttondone"), "ĐÃ NHẬN", ResourceManager.shared().fontbutton, Color.WHITE) {
                @Override
                public void precessClicked() {
                    mainGame.mainScreen.dialogConfirm.onShow("Bạn đã nhận thưởng");
                }
            };
            // Claimed quests show their button text at half opacity.
            button.label.setColor(1, 1, 1, 0.5f);
        }
        // The button is right-aligned 20px from the row edge and centred vertically.
        button.setPosition(gr.getWidth() - 20 - button.getWidth(), gr.getHeight() / 2 - button.getHeight() / 2);
        gr.addActor(button);

        return gr;
    }

    public void updateQuest(MyQuest quest) {
        // While iosReview reports that a review is in progress, updates are ignored completely,
        // and the stored list and rows stay as they are.
        if (!BaseInfo.gI().iosReview.inReview()) {
            for (int i = 0; i < listQuest.size(); i++) {
                // Every entry with a matching id gets each field copied over, so a later initQuest
                // shows the new values and sort position.
                if (listQuest.get(i).id == quest.id) {
                    listQuest.get(i).money = quest.money;
                    listQuest.get(i).process = quest.process;
                    listQuest.get(i).status = quest.status;
                    listQuest.get(i).require = quest.require;
                    listQuest.get(i).name = quest.name;
                    listQuest.get(i).des = quest.des;
                    listQuest.get(i).type = quest.type;
                    final String name = quest.name;
                    if (quest.status == 1) {
                        // The one-second delay runs on the current stage, so the completion notice
                        // appears a little after the update rather than at once.
                        mainGame.mainScreen.currenStage.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                mainGame.mainScreen.dialogConfirm.onShow("Đã hoàn thành nhiệm vụ " + name + ". Hãy đến nhận thưởng!", new ChildScrListener() {
                                    @Override
                                    public void onChildScrDismiss() {
                                        dialog.onShow();
                                        // On dismissal this dialog reopens scrolled to the top,
                                        // where the newly claimable quest now sorts first.
                                        scrollPane.setScrollPercentY(0);
                                    }
                                });
                            }
                        })));
                    }
                }
            }
            // The rows are rebuilt after every update that is not skipped, even when no id
            // matched.
            initQuest(listQuest);
        }
    }

}
