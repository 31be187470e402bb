/*
 * Builds a full-screen overlay for the declaration step at the end of a hand: a dimmed backdrop, a
 * stretchable text scroll, a card hand, a countdown and a scrollable list of types to tap. Taps
 * add entries to list_U, whose texts setInfo shows in the scroll. The declare button sends their
 * indices in list as bytes through SendData.xuongU. Each show and showUDe variant applies its
 * layout three seconds later as a scene2d action and restarts the timer that act counts down.
 * reset clears the selection, the row colours and the row labels.
 */
package obtator.zeratu.drboa.group;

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

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.stagegame.casino.ChanStage4;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

/**
 * Group sized to the whole screen; with childrenOnly, its own area takes no touches and only its
 * child actors do.
 */
public class UChan extends Group {
	ChanStage4 chanStage;
	/**
	 * Selected types in click order; a counted type keeps one entry that is rewritten in place as
	 * the count rises, so the sent order follows the first click on each row.
	 */
	private ArrayList<KieuU> list_U = new ArrayList<KieuU>();

	/**
	 * Pairs a displayed name with its index in list; that index plus one is what gets sent.
	 */
	private class KieuU {
		public KieuU(String text, int id) {
			this.text = text;
			this.id = id;
		}

		String text;
		int id;
	}

	Image scroll;
	/**
	 * Natural height of the scroll nine-patch, used by setInfo as the smallest height the scroll
	 * may shrink to.
	 */
	float minH;
	private Label label;

	private Group xuongU;
	/**
	 * Row backgrounds indexed like listView; the colour doubles as state: white is unselected,
	 * green is partly counted, and red is finished and ignores further clicks.
	 */
	private Image[] list_bkg;

	/**
	 * Every name that can be declared; the position in this array is the type id, so reordering or
	 * inserting entries changes what the server receives.
	 */
	String[] list = { "Xuông", "Thông", "Chì", "Thiên ù", "Địa ù", "Tôm", "2 Tôm", "3 Tôm", "4 Tôm", "Lèo", "2 Lèo", "4 Lèo", "Bạch định",
			"Tám đỏ","Kính tứ Chi", "Thập thành","Có thiên khai", "2 thiên khai", "3 thiên khai", "4 thiên khai", "Có ăn bòn", "2 bòn", "3 bòn", "4 bòn", "Ù Bòn",
			"Có chíu", "2 chíu", "3 chíu", "4 chíu", "Chíu Ù", "Bạch thủ", "Bạch thủ chi", "Không Chắn",
			"Hoa rơi cửa phật","Cá lội sân đình","Nhà lầu xe hơi HRCP","Ngư ông bắt cá"};
	/**
	 * Names shown as rows, in display order; counted rows start at their first stage and reach the
	 * other names in list only through clicks.
	 */
	String[] listView = { "Xuông","Thông","Chì","Thiên ù","Địa ù",
			"Tôm","Lèo",
			"Bạch thủ","Bạch thủ chi",
			"Bạch định","Tám đỏ","Có chíu","Có ăn bòn","Chíu Ù","Ù Bòn",
			"Có thiên khai","Kính tứ Chi", "Thập thành","Không Chắn",
			"Hoa rơi cửa phật","Cá lội sân đình","Nhà lầu xe hơi HRCP","Ngư ông bắt cá" };
	/**
	 * Row labels in the same order as listView, so reset can restore label i to listView[i].
	 */
	private ArrayList<Label> labels = new ArrayList<Label>();
 
	/**
	 * Linear search comparing trimmed names; for example "Tôm" gives 5, and an unknown name falls
	 * back to 0.
	 */
	private int getID(String ten) {  
		for (int i = 0; i < list.length; i++) {
			if (list[i].trim().equals(ten.trim())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Overwrites u1 in place rather than adding, which keeps the entry at its original position in
	 * list_U and avoids a second entry for the same row.
	 */
	private void rePlace(KieuU u1, KieuU u2) {
		u1.id = u2.id;
		u1.text = u2.text;
	}

	/**
	 * Finds the selected entry whose current text matches, or returns null. The click handler
	 * looks up the previous stage's text, so the entry must carry exactly that text for the step
	 * to find it.
	 */
	private KieuU getKieuU(String ten) {
		for (int i = 0; i < list_U.size(); i++) {
			if (list_U.get(i).text.trim().equals(ten.trim())) {
				return list_U.get(i);
			}
		}
		return null;
	}

	/**
	 * Joins entry texts with ", " and no trailing separator; for example, entries Chì and 2 Tôm
	 * give "Chì, 2 Tôm", and an empty list gives an empty string.
	 */
	private String getTextU() {
		String u = "";
		for (int i = 0; i < list_U.size(); i++) {
			if (i != 0) {
				u += ", " + list_U.get(i).text;
			} else {
				u += list_U.get(i).text;
			}
		}
		return u;
	}

	public UChan(ChanStage4 chanStage) {
		this.chanStage = chanStage;
		setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		setTouchable(Touchable.childrenOnly);

		// The backdrop is 100 larger than the screen in each direction and centred, so it
		// overhangs by 50 on every side; at 0.8 alpha the game stays faintly visible behind it.
		Image img = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"));
		img.setSize(MainGame._WIDGTH + 100, MainGame._HEIGHT + 100);
		img.setTouchable(Touchable.disabled);
		img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.8f);
		img.setPosition(MainGame._WIDGTH / 2 - img.getWidth() / 2, MainGame._HEIGHT / 2 - img.getHeight() / 2);
		addActor(img);

		scroll = new Image(ResourceManager.shared().atlasMain.findRegion("scroll"));
		// Built from a nine-patch with 20-pixel fixed borders so setInfo can stretch its height
		// without distorting the edges.
		NinePatch nineP = new NinePatch(ResourceManager.shared().atlasMain.findRegion("scroll"), 20, 20, 20, 20);
		scroll = new Image(nineP);
		minH = scroll.getHeight();
		// Starts in the shifted layout, 50 right of centre and pinned to the top edge, the same
		// placement setPosition(false) uses.
		scroll.setPosition(MainGame._WIDGTH / 2 - scroll.getWidth() / 2 + 50, MainGame._HEIGHT - scroll.getHeight());

		label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.BLACK));
		label.setAlignment(Align.center);
		label.setWrap(true);
		// A 30-pixel inset on each side of the scroll; wrapping inside that width gives the
		// preferred height that setInfo measures.
		label.setWidth(scroll.getWidth() - 60);
		label.setPosition(scroll.getX() + 30, scroll.getY() + scroll.getHeight() / 2 - label.getHeight() / 2);
		label.setFontScale(0.9f);
		// xuongU holds the actors needed only while choosing types (panel, list, clear button), so
		// one setVisible call hides the whole selection UI.
		xuongU = new Group();
		addActor(xuongU);

		// The top 70 and bottom 20 pixels of the panel stay unstretched; the scroll pane is placed
		// inside those margins.
		final Image bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg-type"), 0, 0, 70, 20));
		bkg.setSize(250, MainGame._HEIGHT - 50);
		bkg.setPosition(10, MainGame._HEIGHT - bkg.getHeight());
		xuongU.addActor(bkg);

		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

		Table table = new Table();
		list_bkg = new Image[listView.length];
		for (int i = 0; i < listView.length; i++) {
			// Final copies of the row's actors let the click listener read and change this row's
			// own label and colour.
			final String item = listView[i];
			table.row();
			Group group0 = new Group();
			final Label lblName = new Label(item, style);
			labels.add(lblName);
			final Image bkgRow = new Image(ResourceManager.shared().atlasMain.findRegion("bkg-label"));
			bkgRow.setSize(bkg.getWidth() - 10, 30);
			// Counted types step up on each click (e.g. Tôm -> 2 Tôm -> ...) until marked red at their maximum
			group0.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					BaseInfo.gI().startKeyboardNormal();
					// A red row is complete, so clicks on it do nothing until reset turns it white
					// again.
					if (!bkgRow.getColor().equals(Color.RED)) {
						// The first click on a counted row adds a new entry, and later stages find
						// that entry by the previous stage's text and rewrite it. Trace for Tôm:
						// click 1 adds Tôm (id 5) and relabels the row 2 Tôm; click 2 rewrites the
						// entry to 2 Tôm (id 6); this repeats until 4 Tôm turns the row red.
						if (lblName.getText().toString().trim().equals("Tôm".trim())) {
							list_U.add(new KieuU("Tôm", getID("Tôm")));
							bkgRow.setColor(Color.GREEN);
							lblName.setText("2 Tôm");
							setInfo(getTextU());
						} else if (lblName.getText().toString().trim().equals("2 Tôm".trim())) {				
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
						}else if (lblName.getText().toString().trim().equals("Lèo".trim())) {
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
							// The label already reads 4 Lèo from the previous click, so only the
							// colour changes here.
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
						}else if (lblName.getText().toString().trim().equals("Có ăn bòn".trim())) {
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
						}else if (lblName.getText().toString().trim().equals("Có chíu".trim())) {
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
			// Index i matches listView and labels, which reset relies on.
			list_bkg[i] = bkgRow;
			group0.addActor(bkgRow);
			// The two extra pixels of height leave a gap above each 30-pixel row background.
			group0.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 2);
			group0.addActor(lblName);
			lblName.setPosition(0, 0);
			lblName.setSize(group0.getWidth(), group0.getHeight());
			lblName.setAlignment(Align.center);
			lblName.setWrap(true);
			// Touches on the text fall through to group0, whose listener handles the row.
			lblName.setTouchable(Touchable.disabled);
			lblName.setFontScale(0.8f);
			table.add(group0);
		}

		ScrollPane scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
		// Horizontal scrolling is off; only vertical scrolling works.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(bkg.getWidth(), bkg.getHeight() - 80);
		scrollPane.setPosition(bkg.getX(), bkg.getY() + 20);
		xuongU.addActor(scrollPane);

		button_U = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), ResourceManager.shared().atlasMain.findRegion("button1disable"),
				"XƯỚNG Ù", ResourceManager.shared().fontMoney, Color.WHITE) {
			@Override
			public void precessClicked() {
				// With nothing selected, only a toast appears and nothing is sent.
				if(list_U.size()==0){
					chanStage.screen.toast.showToast("Bạn hãy chọn kiểu ù!");
				}else{
					// The server expects 1-based type ids
					byte[] types = new byte[list_U.size()];
					for (int i = 0; i < types.length; i++) {
						// For example, a selection of Chì (index 2) then 2 Tôm (index 6) is sent
						// as bytes 3 and 7.
						types[i] = (byte) (list_U.get(i).id + 1);
					}
					SendData.xuongU(types);
				}
			}
		};
		button_U.setSize(220, 80);
		addActor(button_U);
		button_server_U = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), ResourceManager.shared().atlasMain.findRegion("button1disable"),
				"TỰ ĐỘNG", ResourceManager.shared().fontMoney, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Nothing is sent on click; SendData.tuXuongU runs only from the dialog's
				// onChildScrDismiss callback.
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
		// The two buttons sit side by side at the bottom and meet 50 right of centre, matching the
		// shifted scroll and cards.
		button_U.setPosition(MainGame._WIDGTH / 2 - button_U.getWidth()+50, 0);
		button_server_U.setPosition(MainGame._WIDGTH / 2 + 50, 0);
		button_xemnoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "XEM NỌC", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
			}
		};
		// Removing MyButton's own listeners turns this into a press-and-hold control:
		// card_chan_noc is visible while the button is held and hidden on release.
		button_xemnoc.clearListeners();
		button_xemnoc.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				chanStage.card_chan_noc.setVisible(true);
				// Returning true from touchDown makes scene2d deliver the matching touchUp to this
				// listener.
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				chanStage.card_chan_noc.setVisible(false);
			}
		});
		button_xemnoc.setFontScale(0.8f);
		// Placed over chanStage.button_boc_nho, at that button's current coordinates.
		button_xemnoc.setPosition(chanStage.button_boc_nho.getX(), chanStage.button_boc_nho.getY());

		cardHand = new ChanArrayCard(3, MainGame._WIDGTH - 100, 20, false, true, chanStage.screen.game);
		cardHand.setPosition(MainGame._WIDGTH / 2 + 50, 200);
		// Filled with card values 1 to 20 until setCard or a show variant sets the hand.
		cardHand.setArrCard(new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20});
		addActor(cardHand);

		lb_time = new Label("0", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_time.setPosition(50, 140);
		lb_time.setWidth(MainGame._WIDGTH);
		lb_time.setAlignment(1);
		lb_time.setTouchable(Touchable.disabled);

		addActor(lb_time);
		addActor(scroll);
		addActor(label);
		// Initial countdown state; each timed show variant overwrites both values before making
		// lb_time visible.
		turntime = 20;
		timeReceiveTurn = System.currentTimeMillis();
		button_Xoa = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), ResourceManager.shared().atlasMain.findRegion("button1disable"),
				"XÓA", ResourceManager.shared().fontMoney, Color.WHITE,0.8f){
			@Override
			public void precessClicked() {
				// Clears the selection without sending anything.
				reset();
			}
		};
		button_Xoa.setSize(150,60);
		button_Xoa.setPosition(50, 0);
		xuongU.addActor(button_Xoa);
	}

	private ChanArrayCard cardHand;
	public Label lb_time;
	MyButton button_xemnoc;
	public MyButton button_U, button_server_U;

	long turntime;
	long timeReceiveTurn;

	public MyButton button_Xoa;
	@Override
	public void act(float delta) {
		// Remaining seconds are turntime minus the whole seconds elapsed since timeReceiveTurn,
		// using integer division. For example, turntime 17 and 5.4 s elapsed shows 12. Once the
		// result drops below zero, the label hides itself and stops updating.
		super.act(delta);
		if (lb_time.isVisible()) {
			long time = (System.currentTimeMillis() - timeReceiveTurn) / 1000;
			time = turntime - time;
			if (time < 0) {
				lb_time.setVisible(false);
			} else {
				lb_time.setText("" + time);
			}
		}
	}

	/**
	 * Waits three seconds, then shows only the text hoa and an empty hand, with the selection UI
	 * and timer hidden. Unlike the other variants it does not call clearActions, so an earlier
	 * pending show still runs too.
	 */
	public void show(final String hoa) {
		addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {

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
		})));
	}

	/**
	 * Appends to the text the scroll already shows and re-measures it.
	 */
	public void addInfo(String s) {
		setInfo(label.getText() + s);
	}

	/**
	 * Hides the selection UI and timer at once, with no delay, and leaves the group's own
	 * visibility unchanged.
	 */
	public void onfinish() {
		xuongU.setVisible(false);
		button_U.setVisible(false);
		button_server_U.setVisible(false);
		lb_time.setVisible(false);
	}

	/**
	 * The scroll height is the wrapped text height plus 50, but never below minH; for example, a
	 * prefHeight of 80 gives 130 when minH is under 130. The scroll stays pinned to the top edge,
	 * so it grows downward, and the label is resized to fill it.
	 */
	public void setInfo(String s) {
		label.setText(s);
		float _h = label.getPrefHeight() + 50;
		if (minH > _h) {
			scroll.setHeight(minH);
		} else {
			scroll.setHeight(_h);
		}
		scroll.setPosition(scroll.getX(), MainGame._HEIGHT - scroll.getHeight());
		label.setHeight(scroll.getHeight());
		label.setPosition(scroll.getX() + 30, scroll.getY());
	}

	/**
	 * Shows at once rather than after a delay; a delayed show that is still pending can run
	 * afterwards and replace this text.
	 */
	public void setInfoWin(String name, String u, int point) {
		this.setVisible(true);
		xuongU.setVisible(false);
		button_U.setVisible(false);
		button_server_U.setVisible(false);
		lb_time.setVisible(false);
		setInfo(name + " ù " + u + " thắng " + point + " điểm");
	}

	/**
	 * Same immediate layout as setInfoWin, with the message for a wrong declaration.
	 */
	public void setInfoLost(String name, String uDie, int point) {
		this.setVisible(true);
		xuongU.setVisible(false);
		button_U.setVisible(false);
		button_server_U.setVisible(false);
		lb_time.setVisible(false);
		setInfo(name + " báo ù sai " + uDie + " thua " + point + " điểm");
	}

	public void setCard(int[] cards) {
		cardHand.setArrCard(cards);
	}

	/**
	 * clearActions drops any show still waiting out its delay, so only the latest call takes
	 * effect; after three seconds it centres the layout and shows the cards with no timer.
	 */
	public void show(final int[] cards) {
		clearActions();
		addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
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

	public void showUDe(final String name, final int time, final String des) {

		// The countdown is time minus 3, which accounts for the three-second delay before the
		// panel appears; an empty des picks the shorter waiting message.
		clearActions();
		addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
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
				if (des.equals("")) {
					setInfo("Chờ " + name + " xướng ù");
				} else {
					setInfo(des + " bị ù đè,\nchờ " + name + " xướng ù");
				}
			}
		})));
	}

	public void showUDe(final String name, final int time) {

		// Same waiting state as the other showUDe, but the message names the local player as the
		// one overtaken.
		clearActions();
		addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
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

	public void show(final String name, final int time) {
		// Same waiting state as showUDe, with the plain waiting message.
		clearActions();
		addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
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

	public void show(final int[] cards, final int time) {
		// The only variant that opens the selection UI. It uses the shifted layout and the declare
		// button, shows the auto button only when chanStage.rule is 0, and calls reset so earlier
		// picks and row colours are cleared.
		clearActions();
		addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
			@Override
			public void run() {
				setPosition(false);
				setVisible(true);
				xuongU.setVisible(true);
				button_U.setVisible(true);
				if (chanStage.rule == 0)
					button_server_U.setVisible(true);
				else
					button_server_U.setVisible(false);
				cardHand.setArrCard(cards);
				turntime = time - 3;
				timeReceiveTurn = System.currentTimeMillis();
				lb_time.setVisible(true);
				reset();
			}
		})));
	}

	/**
	 * The centred layout is used while the selection panel is hidden; the other layout moves the
	 * scroll, cards and timer 50 to the right, matching the buttons. The label is then re-centred
	 * vertically on the scroll.
	 */
	private void setPosition(boolean center) {
		if (center) {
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
	 * Labels must be restored too, since counted rows can be left showing a later stage name such
	 * as 3 Tôm.
	 */
	public void reset() {
		list_U.clear();
		setInfo("");
		for (int i = 0; i < list_bkg.length; i++) {
			list_bkg[i].setColor(Color.WHITE);
		}
		for (int i = 0; i < labels.size(); i++) {
			labels.get(i).setText(listView[i]);
		}
	}
}
