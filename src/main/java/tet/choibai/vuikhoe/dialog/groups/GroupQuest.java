/*
 * Shows a quest list popup. Each row has an icon, reward, name, progress, description and one
 * action button chosen by the quest's status. initQuest sorts a copy of the quests, rebuilds the
 * table and recounts finished quests into the shared BaseInfo.gI().numQuest. updateQuest merges
 * one changed quest into the stored list, schedules a delayed notice if that quest is now
 * finished, and then calls initQuest again. The table and scroll pane are created once in
 * initGroup and only their contents are replaced later, so initGroup must run before initQuest.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.MyQuest;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupQuest extends BaseGroup {
	Label lbl;
	/**
	 * This is the caller's own list, not a copy. updateQuest edits its entries in place and hands
	 * it back to initQuest.
	 */
	ArrayList<MyQuest> listQuest;
	public ScrollPane scrollPane;
	public Table table;

	public GroupQuest(final MainGame _mainGame, BaseDialog _dialog) {
		super(_mainGame, _dialog);
	}
	
	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		// Wider than the other popups: the full game width minus 50, by 500 pixels.
		bkg.setSize(MainGame._WIDGTH - 50, 500);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth()/2.0f - img_title.getWidth()/2.0f, getHeight() - img_title.getHeight() + 5);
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
		// Rows are centred horizontally and stacked from the top.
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
	 * Bubble sort on a copy, descending by status and stable for equal statuses. Status 1 comes
	 * first, then 0, then -1. Example: statuses [0, -1, 1] become [0, 1, -1] after the first pass
	 * and [1, 0, -1] after the second.
	 */
	private ArrayList<MyQuest> sortListQuest(ArrayList<MyQuest> listQuest) {
		ArrayList<MyQuest> sortedList = new ArrayList<MyQuest>();
        sortedList.addAll(listQuest);
        for (int i = 0; i < sortedList.size() - 1; i++){
            for (int j = 0; j < sortedList.size() - 1 - i; j++){
                if (sortedList.get(j).status < sortedList.get(j + 1).status)
                {
                	MyQuest temp = sortedList.get(j);
                	// Removing index j and reinserting it at j + 1 swaps the two neighbours.
                	sortedList.remove(j);
                	sortedList.add(j+1, temp);
                }
            }
        }
		
		return sortedList;
	}

	public void initQuest(ArrayList<MyQuest> listQuest) {
		this.listQuest = listQuest;
		ArrayList<MyQuest> sortedList = sortListQuest(listQuest);

		// Clearing drops the rows from any earlier call while the scroll pane keeps the same
		// table.
		table.clear();
		
		// Reset before counting so repeated calls do not add up. Only status 1 is counted; status
		// 0 and -1 are not.
		BaseInfo.gI().numQuest = 0;
		for (int i = 0; i < sortedList.size(); i++) {
			if (sortedList.get(i).status == 1) {//1: hoan thanh
				BaseInfo.gI().numQuest ++;
			}
			table.add(createGroup(sortedList.get(i)));
			// Starting a new row after each add gives one quest per table row.
			table.row();
		}
	}
	
	private Group createGroup(final MyQuest info) {
		final Group gr = new Group();
		
		Image bkgRow = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_item2"), 10, 10, 10, 10));
		bkgRow.setWidth(getWidth() - 40);
		bkgRow.setHeight(100);
		gr.addActor(bkgRow);
		// The row is 5 pixels taller than its background, and centring the background splits that
		// space above and below to separate rows.
		gr.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 5);
		bkgRow.setY(gr.getHeight()/2 - bkgRow.getHeight()/2);

		// The icon region is picked by quest type plus one, so type 0 uses "nv1".
		Image image = new Image(ResourceManager.shared().atlasMain.findRegion("nv" + (info.type + 1)));
		image.setPosition(20, gr.getHeight()/2 - image.getHeight()/2 - 2);
		gr.addActor(image);
		
		Label lb_money = new Label("+" + BaseInfo.formatMoney(info.money), new LabelStyle(ResourceManager.shared().fontMoneyVang, Color.WHITE));
		lb_money.setFontScale(0.7f);
		lb_money.setPosition(image.getX() + image.getWidth() + 5, gr.getHeight()/2 - lb_money.getHeight()/2);
		gr.addActor(lb_money);
		
		Label lb_name = new Label(info.name, new LabelStyle(ResourceManager.shared().fontBold, Color.CYAN));
		// The name sits 140 pixels right of the icon, leaving room for the reward label. The
		// description below reuses this x.
		lb_name.setPosition(image.getX() + image.getWidth() + 140, gr.getHeight()/2 + 2);
		gr.addActor(lb_name);
		
		Label lb_process = new Label(info.process + "/" + info.require, new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
		lb_process.setPosition(lb_name.getX() + lb_name.getWidth() + 10, lb_name.getY() - 2);
		lb_process.setFontScale(0.9f);
		gr.addActor(lb_process);
		
		Label lb_des = new Label(info.des, new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_des.setPosition(lb_name.getX(), gr.getHeight()/2 - lb_des.getHeight() - 2);
		lb_des.setFontScale(0.8f);
		// The description wraps within just under half the row width, keeping it left of the
		// button on the right edge.
		lb_des.setWidth(gr.getWidth()/2 - 30);
		lb_des.setWrap(true);
		gr.addActor(lb_des);
		
		MyButton button = null;
		// Status picks the button. 0 opens the dialog for the quest type, 1 sends a claim by quest
		// id, and -1 only shows a notice that the reward was already taken.
		if (info.status == 0) {
			button = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "ĐANG LÀM", ResourceManager.shared().fontbutton, Color.WHITE) {
				@Override
				public void precessClicked() {
					// Each type opens a different dialog on the main screen. Any other type opens
					// nothing but still closes this dialog.
					switch (info.type) {
					case 0://SMS
						// For SMS quests, a flag chooses between the dedicated SMS dialog and a
						// confirm dialog. Dismissing the confirm dialog sends the SMS with the
						// active syntax and port.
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
					case 2://Minipoker
						mainGame.mainScreen.dialogMinipoker.onShow();
						break;
						
					case 3://Slot
						mainGame.mainScreen.dialogSlot.onShow();
						break;
						
					case 4://Tai xiu
						mainGame.mainScreen.dialogTaiXiu.onShow();
						break;

					default:
						break;
					}
					// Runs after every case, so the quest list closes once the chosen dialog has
					// been opened.
					dialog.onHide();
				}
			};
			
		} else if (info.status == 1) {
			button = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "NHẬN THƯỞNG", ResourceManager.shared().fontbutton, Color.WHITE) {
				@Override
				public void precessClicked() {
					// Only sends the request; this row's button and status are not changed here.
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
			
			// The label is dimmed to half opacity to mark the reward as already taken.
			button.label.setColor(1, 1, 1, 0.5f);
			
		}
		// Right-aligned with a 20-pixel margin and centred vertically in the row.
		button.setPosition(gr.getWidth() - 20 - button.getWidth(), gr.getHeight()/2 - button.getHeight()/2);
		gr.addActor(button);
		
		return gr;
	}

	public void updateQuest(MyQuest quest) {
		// While inReview reports true, nothing is merged or rebuilt.
		if (BaseInfo.gI().iosReview.inReview()) {
			return;
		}
		
		for (int i = 0; i < listQuest.size(); i++) {
			// Quests are matched by id, and every field of the incoming quest is copied onto the
			// stored object, so the list keeps the same instances.
			if (listQuest.get(i).id == quest.id) {
				listQuest.get(i).money = quest.money;
				listQuest.get(i).process = quest.process;
				listQuest.get(i).status = quest.status;
				listQuest.get(i).require = quest.require;
				listQuest.get(i).name = quest.name;
				listQuest.get(i).des = quest.des;
				listQuest.get(i).type = quest.type;
					
				// Copied into a final local so the delayed Runnable can read it.
				final String name = quest.name;
				if (quest.status == 1) {
					// After a one-second delay on the current stage, a confirm dialog announces
					// the finished quest. Dismissing it reopens this dialog scrolled to the top,
					// where the sort has placed finished quests.
					mainGame.mainScreen.currenStage.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
						@Override
						public void run() {
							mainGame.mainScreen.dialogConfirm.onShow("Đã hoàn thành nhiệm vụ " + name + ". Hãy đến nhận thưởng!", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
									dialog.onShow();
									scrollPane.setScrollPercentY(0);
								}
							});
						}
					})));
				}
			}
		}
		// The rebuild runs on every call, whether or not an id matched, re-sorting the list and
		// recounting numQuest.
		initQuest(listQuest);
	}

}
