/*
 * Drives the betting controls and the pot display for poker-style casino tables. Four action
 * buttons each carry a checkbox: while the checkboxes show, a click only pre-selects an action in
 * the is_ flags, and baseSetturn sends that action when the local seat's turn comes; while they
 * are hidden, a click sends the action to the server at once. The raise button opens a vertical
 * slider panel whose value setMoneyTruot clamps into BaseInfo.moneyto, and a second click sends
 * it. Server messages add to each seat's chips; flyMoney then moves those chips through the
 * staging pot moneyTemp into layered moneyInPot entries, and onInfoWinPlayer pays the pots out to
 * the winners one after another.
 */
package obtator.zeratu.drboa.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;
import java.util.Vector;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.InfoWin;
import obtator.zeratu.drboa.components.InfoWinTo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.GroupPokerHelp;
import obtator.zeratu.drboa.group.MoneyInPot;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.casino.Joker17Stage;
import obtator.zeratu.drboa.stagegame.casino.LiengStage5;
import obtator.zeratu.drboa.stagegame.casino.PokerStage5;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.PokerCard;

public class CasinoToStage extends CasinoStage {
	/**
	 * Layered pots, index 0 first; flyMoney fills them from index dem upward, and infoWinPlayer
	 * splits each one among the winners listed in it.
	 */
	protected MoneyInPot[] moneyInPot;
	protected Label txt_moneyCuoc;
	/**
	 * Staging pot: flyMoney gathers every seat's chips here, then deals them out into the
	 * moneyInPot layers.
	 */
	public MoneyInPot moneyTemp;
	/**
	 * Last call amount computed by setMoneyCuoc, which is the highest chips on the table minus the
	 * local seat's chips; a change in it cancels a pre-selected call.
	 */
	protected int moneyCuoc = 0;
	protected long currentTime;
	protected int tempPos;

	protected MyButton btn_fold, btn_check, btn_call, btn_callany;
	protected CheckBox cb_fold, cb_check, cb_call, cb_callany;

	public MyButton btn_ruttien;
	GroupPokerHelp pokerHelp;
	protected Label tienTo;
	/**
	 * Pre-selected actions: set while the checkboxes are visible and read by baseSetturn when the
	 * turn arrives; resetButton clears them, and so does showAllButton with isCheck false.
	 */
	protected boolean started, is_fold, is_check_fold, is_check, is_call, is_callany;
	/**
	 * Set to 1 in addButton; it indexes the Res caption arrays and picks between paired setAction
	 * codes.
	 */
	protected int lanuage;

	public CasinoToStage(MainScreen screen) {
		super(screen);
	}

	@Override
	protected void addButton() {
		super.addButton();
		lanuage = 1;
		is_fold = false;
		is_check_fold = false;
		is_check = false;
		is_call = false;
		is_callany = false;

		// Each action button works in two modes, decided by whether its checkbox is visible, which
		// showAllButton switches: a visible checkbox means pre-select, a hidden one means act now.
		btn_fold = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"),
				Res.TXT_FOLD[lanuage], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {

			@Override
			public void precessClicked() {
				// resetButton clears every flag and checkbox first, so at most one pre-selected
				// action is set after a click; clicking the selected one again leaves none set.
				if (cb_fold.isVisible()) {
					if (is_fold) {
						resetButton();
						is_fold = false;
						cb_fold.setChecked(false);
					} else {
						resetButton();
						is_fold = true;
						cb_fold.setChecked(true);
					}
				} else {
					// Acting now: tells the server, puts the row back in waiting mode with the
					// action buttons hidden and the withdraw button shown, and ends the local
					// seat's turn.
					SendData.onSendSkipTurn();
					showAllButton(true, false, false);
					isDongY = false;
					players[0].setTurn(false);
				}

			}

		};
		btn_fold.setPosition(10, 0);
		btn_fold.setVisible(true);
		cb_fold = new CheckBox("", ResourceManager.shared().skinMain);
		cb_fold.setPosition(10, btn_fold.getHeight() / 2 - cb_fold.getHeight() / 2);
		btn_fold.addActor(cb_fold);
		addActor(btn_fold);

		btn_check = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"),
				Res.TXT_CHECK[lanuage], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {

			@Override
			public void precessClicked() {
				if (cb_check.isVisible()) {
					if (is_check) {
						resetButton();
						cb_check.setChecked(false);
					} else {
						resetButton();
						is_check = true;
						cb_check.setChecked(true);
					}
				} else {
					// Check and call both answer with onAccepFollow; afterwards the row stays
					// visible in waiting mode.
					SendData.onAccepFollow();
					showAllButton(true, false, true);
					isDongY = false;
					players[0].setTurn(false);
				}

			}

		};
		btn_check.setPosition(btn_fold.getX() + btn_fold.getWidth(), 0);

		btn_check.setVisible(true);
		cb_check = new CheckBox("", ResourceManager.shared().skinMain);
		cb_check.setPosition(10, btn_check.getHeight() / 2 - cb_fold.getHeight() / 2);
		btn_check.addActor(cb_check);

		addActor(btn_check);

		btn_call = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn3"),
				Res.TXT_CALL[lanuage], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {

			@Override
			public void precessClicked() {
				if (cb_call.isVisible()) {
					if (is_call) {
						resetButton();
						is_call = false;
						cb_call.setChecked(false);
					} else {
						resetButton();
						is_call = true;
						cb_call.setChecked(true);
					}
				} else {
					SendData.onAccepFollow();
					showAllButton(true, false, true);
					isDongY = false;
					players[0].setTurn(false);
				}

			}

		};
		// Call and raise sit at the right edge of the screen; fold and check sit at the left.
		btn_call.setPosition(MainGame._WIDGTH - btn_call.getWidth() * 2 - 10, 0);
		btn_call.setVisible(true);
		cb_call = new CheckBox("", ResourceManager.shared().skinMain);
		cb_call.setPosition(10, btn_call.getHeight() / 2 - cb_fold.getHeight() / 2);
		btn_call.addActor(cb_call);
		addActor(btn_call);

		btn_callany = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"),
				Res.TXT_CALL_ANY[lanuage], ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {

			@Override
			public void precessClicked() {
				if (cb_callany.isVisible()) {
					if (is_callany) {
						resetButton();
						is_callany = false;
						cb_callany.setChecked(false);
					} else {
						resetButton();
						is_callany = true;
						cb_callany.setChecked(true);
					}
				} else {
					// đây là nút tố
					if (isDongY) {
						// mình ấn đồng ý
						players[0].setTurn(false);
						// Confirming click: sends the amount that setMoneyTruot stored in
						// BaseInfo.moneyto, with -99 as the first argument, then hides the slider.
						SendData.onCuocXT(-99, BaseInfo.gI().moneyto);
						showAllButton(true, false, true);
						hideThanhTo();
					} else {
						// Opening click: the lowest raise is the smaller of getmoneyTong and
						// moneyMinTo, kept within 0..getmoneyTong. The slider works in totals that
						// include the call, so a call of 100, a minimum of 200 and a maximum of
						// 500 give a range of 300 to 600.
						minMoney = getmoneyTong();
						if (minMoney > BaseInfo.gI().moneyMinTo)
							minMoney = BaseInfo.gI().moneyMinTo;
						if (minMoney < 0)
							minMoney = 0;
						if (minMoney > getmoneyTong())
							minMoney = getmoneyTong();
						setMoneyTruot(minMoney);
						showThanhTo(minMoney + getMaxChips() - players[0].getMoneyChip(), getmoneyTong()
								+ getMaxChips() - players[0].getMoneyChip());
						btn_callany.setText(Res.TXT_DONGY[lanuage]);
					}
					// Toggles between opening the slider and confirming it; showAllButton resets
					// this to false.
					isDongY = !isDongY;
				}
			}

		};
		btn_callany.setPosition(btn_call.getX() + btn_call.getWidth(), 0);
		btn_callany.setVisible(true);
		cb_callany = new CheckBox("", ResourceManager.shared().skinMain);
		cb_callany.setPosition(10, btn_callany.getHeight() / 2 - cb_fold.getHeight() / 2);
		btn_callany.addActor(cb_callany);
		addActor(btn_callany);
		// Shifts the caption 30 to the right and narrows it by 60, offsetting it from the checkbox
		// placed at x 10.
		btn_callany.label.setX(30);
		btn_callany.label.setWidth(btn_callany.label.getWidth() - 60);
		btn_ruttien = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"),
				"RÚT LẠI XU", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {

			@Override
			public void precessClicked() {
				// Withdraw button: when overall money is below moneyNeedTable, a confirm dialog
				// offers the top-up dialog. Otherwise the withdraw dialog opens with mode 2 when
				// getFolowMoney is under currentMinMoney, and with mode 3 when it is not.
				if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().moneyNeedTable) {
					screen.dialogConfirm.onShow("Không đủ tiền để rút, bạn có muốn nạp thêm?",
							new ChildScrListener() {

								@Override
								public void onChildScrDismiss() {
									screen.dialogNapTien.onShow();
								}
							});
				} else {
					if (players[0].getFolowMoney() < BaseInfo.gI().currentMinMoney) {
						screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney,
								BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0);

					} else {
						screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney,
								BaseInfo.gI().currentMaxMoney, 3, 0, 0, 0);
					}

				}

			}

		};
		btn_ruttien.setPosition(10, 0);
		btn_ruttien.setVisible(false);
		addActor(btn_ruttien);
		// Starts in waiting mode, with the action row hidden and the withdraw button shown; the
		// pots and the raise panel come last because addThanhTo places its panel from
		// btn_callany's position.
		showAllButton(true, false, false);
		addMoneyInPot();
	}

	/**
	 * Expects moneyInPot to be allocated with at least two slots before addButton runs. The pots
	 * are added in reverse, so index 0 is added last and scene2d draws it on top of the others.
	 */
	public void addMoneyInPot() {
		for (int i = moneyInPot.length - 1; i >= 0; i--) {
			moneyInPot[i] = new MoneyInPot();
			addActor(moneyInPot[i]);
		}
		moneyInPot[0].setPosition(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 90);
		moneyInPot[1].setPosition(MainGame._WIDGTH / 2 - 80, MainGame._HEIGHT / 2 + 90);
		// Slots 2 to 8 are placed inside a try, so a shorter array stops at its last slot without
		// failing the setup.
		try {
			moneyInPot[2].setPosition(MainGame._WIDGTH / 2 + 80, MainGame._HEIGHT / 2 + 90);
			moneyInPot[3].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2 + 80);
			moneyInPot[4].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2 + 80);
			moneyInPot[5].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2 + 40);
			moneyInPot[6].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2 + 40);
			moneyInPot[7].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2 + 0);
			moneyInPot[8].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2 + 0);

		} catch (Exception e) {
		}
		moneyTemp = new MoneyInPot();
		moneyTemp.setPosition(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2);
		addActor(moneyTemp);

		moneyTemp.resetData();
		if (moneyInPot != null)
			for (int i = 0; i < moneyInPot.length; i++)
				moneyInPot[i].resetData();

		// setMoneyCuoc reads players[0] and txt_moneyCuoc; any exception there is swallowed.
		setMoneyCuoc(0);
		addThanhTo();
	}

	/**
	 * Recomputes the call amount from the table rather than from its argument; for example,
	 * highest chips 200 and own chips 50 give 150.
	 */
	protected void setMoneyCuoc(final int moneyCuoc) {
		try {
			int moneycuoc = getMaxChips() - players[0].getMoneyChip();
			if (moneycuoc == 0) {
				txt_moneyCuoc.setVisible(false);
				is_call = false;
			} else {
				// A call that needs the whole getFolowMoney is captioned "Tất tay".
				if (moneycuoc >= players[0].getFolowMoney()) {
					btn_call.setText("Tất tay");
				} else {
					btn_call.setText(Res.TXT_CALL[lanuage] + " " + BaseInfo.formatMoney(moneycuoc));
				}
				// A pending bet rules out checking, so a pre-selected check is dropped and the
				// check button is disabled.
				is_check = false;
				btn_check.setDisabled(true);
				// A changed amount cancels a pre-selected call, so that call cannot silently cover
				// a raise; a pre-selected call any stays set.
				if (this.moneyCuoc != moneycuoc) {
					is_call = false;
				}
			}
			// With no follow money left the seat cannot act, so all four buttons are disabled.
			if (players[0].getFolowMoney() == 0) {
				enableAllButton(false);
				btn_call.setText(Res.TXT_CALL[lanuage]);
			}

			this.moneyCuoc = moneycuoc;
		} catch (Exception e) {
		}
	}

	@Override
	protected void initOther() {
		super.initOther();
		// Every stage except LiengStage5 gets the rule help panel; Joker17Stage passes 7 to
		// GroupPokerHelp and the others pass 8. The button that opens the panel sits just below
		// the chat button.
		if (!(this instanceof LiengStage5)) {
			if (this instanceof Joker17Stage) {
				pokerHelp = new GroupPokerHelp(screen.game, 7);
			} else {
				pokerHelp = new GroupPokerHelp(screen.game, 8);
			}
			pokerHelp.setVisible(false);
			MyButton btnluatchoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("helppoker")) {

				@Override
				public void precessClicked() {
					pokerHelp.setVisible(true);
				}
			};
			btnluatchoi.setPosition(btn_Chat.getX(), btn_Chat.getY() - btnluatchoi.getHeight());
			addActor(btnluatchoi);
			addActor(pokerHelp);
		}
	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		// The raise slider belongs only to the local seat's turn.
		if (!nick.equals(BaseInfo.gI().mainInfo.idPlayer))
			hideThanhTo();
	}

	@Override
	public void initPlayer() {
	}

	@Override
	public void onJoinTableSuccess(String master) {
		// Empty seats show an invite marker and taken seats do not; masterID is cleared and
		// groupKhoa is hidden.
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
		masterID = "";
		groupKhoa.setVisible(false);
	}

	@Override
	public void setMasterSecond(String master) {
		// Does the same seat update as onJoinTableSuccess.
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isSit()) {
				players[i].setInvite(false);
			} else {
				players[i].setInvite(true);
			}
		}
		masterID = "";
		groupKhoa.setVisible(false);
	}


	@Override
	public void onNickSkip(final String nick, final Message msg) {
		// Folded seat: gets action 5 (6 when lanuage is not 1) and rank 4, has its cards set via
		// setAllMo(true), and stops playing; if it is the local seat, its buttons are disabled
		// too.
		if (lanuage == 1)
			players[getPlayer(nick)].setAction(5);
		else
			players[getPlayer(nick)].setAction(6);
		players[getPlayer(nick)].setTurn(false);

		players[getPlayer(nick)].setRank(4);
		players[getPlayer(nick)].cardHand.setAllMo(true);
		players[getPlayer(nick)].setPlaying(false);
		if (getPlayer(nick) == 0) {
			disableAllBtnTable();
		}
		try {
			// The message carries the next nick to act; a failed read is ignored, and the turn is
			// then not passed on.
			setTurn(msg.reader().readUTF(), msg);
		} catch (Exception e) {
		}
	}

	@Override
	public void onFinishGame(Message message) {
		// Reads a byte count, then for each entry a UTF nick, a byte rank and an int money.
		try {
			hideThanhTo();
			isPlaying = false;
			prevPlayer = -1;
			preCard = -1;
			isStart = false;

			int total = message.reader().readByte();
			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < total; i++) {
				String nick = message.reader().readUTF();
				int rank = message.reader().readByte();
				int money = message.reader().readInt();
				// For PokerStage5, the result shows each player's best hand from their hand plus
				// the table cards, instead of the hand alone.
				int[] cardH = players[getPlayer(nick)].cardHand.getArrCardAll();
				if (this instanceof PokerStage5) {
					List<Integer> _c = BrigdeToLogic.arrayToList(
							players[getPlayer(nick)].cardHand.getArrCardAll());
					_c.addAll(BrigdeToLogic.arrayToList(cardTable.getArrCardAll()));

					cardH = PokerCard.getBestCard(BrigdeToLogic.listToArray(_c));
				}

				if (getPlayer(nick) == 0) {
					// Entries are numbered from 1 in message order; the boolean flag marks the
					// local seat.
					BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + ". ",
							players[getPlayer(nick)].full_name, money, true, cardH));
				} else {
					BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + ". ",
							players[getPlayer(nick)].full_name, money, false, cardH));
				}
				// Only a seat that is still playing gets the rank, so a folded seat keeps the rank
				// it already had.
				for (int j = 0; j < nUsers; j++) {
					if (players[j].isPlaying() && players[j].getName().equals(nick)) {
						players[j].setRank(rank);
						players[j].setReady(false);
						break;
					}
				}
			}
			nickFire = "";
			disableAllBtnTable();
			// Ends play and turn on every seat, and pauses the countdown sound if there is one.
			for (int j = 0; j < nUsers; j++) {
				if (players[j].isPlaying()) {
					players[j].setPlaying(false);
				}
				players[j].setTurn(false);
			}
			if (BaseInfo.gI().media_countdown != null) {
				BaseInfo.gI().media_countdown.pause();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		// Disabling the table also resets the row to waiting mode, with the action buttons hidden.
		showAllButton(true, false, false);
	}


	/**
	 * Clears all pre-selected actions and their checkboxes; each action button's click calls this
	 * first, so the choices exclude each other.
	 */
	void resetButton() {
		is_fold = false;
		is_check_fold = false;
		is_check = false;
		is_call = false;
		is_callany = false;
		cb_fold.setChecked(false);
		cb_fold.setChecked(false);
		cb_check.setChecked(false);
		cb_call.setChecked(false);
		cb_callany.setChecked(false);
	}

	public void hideThanhTo() {
		slider.setVisible(false);
	}

	@Override
	public void resetData() {
		super.resetData();
		// Guards against pots that have not been created yet.
		if (moneyInPot != null)
			for (int i = 0; i < moneyInPot.length; i++) {
				moneyInPot[i].resetData();
			}
		if (moneyTemp != null)
			moneyTemp.resetData();

	}

	protected void enableAllButton(boolean isEnable) {
		if (isEnable) {
			btn_call.setDisabled(false);
			btn_check.setDisabled(false);
			btn_callany.setDisabled(false);
			btn_fold.setDisabled(false);
		} else {
			btn_fold.setDisabled(true);
			btn_check.setDisabled(true);
			btn_call.setDisabled(true);
			btn_callany.setDisabled(true);
		}
	}

	/**
	 * True between the raise button's opening click and its confirming click.
	 */
	boolean isDongY;

	/**
	 * Every call enables all four buttons and closes the raise state. isWait shows the checkboxes,
	 * which puts the buttons in pre-select mode, and captions the fourth button as call any;
	 * otherwise the checkboxes are hidden and unchecked and that button reads as raise. isCheck
	 * false also clears the flags, and isVisible swaps the action row with the withdraw button.
	 */
	protected void showAllButton(boolean isWait, boolean isCheck, boolean isVisible) {
		enableAllButton(true);
		isDongY = false;
		if (isWait) {
			cb_fold.setVisible(true);
			cb_check.setVisible(true);
			cb_call.setVisible(true);
			cb_callany.setVisible(true);
			btn_fold.setText(Res.TXT_FOLD[lanuage]);
			btn_check.setText(Res.TXT_CHECK[lanuage]);
			btn_call.setText(Res.TXT_CALL[lanuage]);
			btn_callany.setText(Res.TXT_CALL_ANY[lanuage]);
		} else {
			cb_fold.setVisible(false);
			cb_fold.setChecked(false);
			cb_check.setVisible(false);
			cb_check.setChecked(false);
			cb_call.setVisible(false);
			cb_call.setChecked(false);
			cb_callany.setVisible(false);
			cb_callany.setChecked(false);
			btn_fold.setText(Res.TXT_FOLD[lanuage]);
			btn_check.setText(Res.TXT_CHECK[lanuage]);
			btn_call.setText(Res.TXT_CALL[lanuage]);
			btn_callany.setText(Res.TXT_RAISE[lanuage]);
		}
		if (!isCheck) {
			is_fold = false;
			is_check_fold = false;
			is_check = false;
			is_call = false;
			is_callany = false;
			cb_fold.setChecked(false);
			cb_check.setChecked(false);
			cb_call.setChecked(false);
			cb_callany.setChecked(false);
		}
		if (isVisible) {
			btn_fold.setVisible(true);
			btn_check.setVisible(true);
			btn_call.setVisible(true);
			btn_callany.setVisible(true);
			btn_ruttien.setVisible(false);
		} else {
			btn_fold.setVisible(false);
			btn_check.setVisible(false);
			btn_call.setVisible(false);
			btn_callany.setVisible(false);
			btn_ruttien.setVisible(true);

		}
	}

	/**
	 * Applies the same clamping as setMoneyTruot but stores nothing and returns the total
	 * including the call. With getmoneyTong 500, moneyMinTo 200 and a call of 100, an input of 255
	 * rounds up to 260 and returns 360.
	 */
	protected int getMaxMoney(int money) {
		minMoney = getmoneyTong();
		if (minMoney > BaseInfo.gI().moneyMinTo)
			minMoney = BaseInfo.gI().moneyMinTo;
		if (minMoney < 0)
			minMoney = 0;
		if (money < minMoney) {
			money = minMoney;
		}
		if (money % 10 != 0) {
			money = money - money % 10 + 10;
		}
		if (money > getmoneyTong()) {
			money = getmoneyTong();
		}
		int m = money + getMaxChips() - players[0].getMoneyChip();

		return m;
	}

	/**
	 * Largest chip amount in front of any seat this round, or 0 when nobody has bet.
	 */
	protected int getMaxChips() {
		int max = 0;
		for (int i = 0; i < players.length; i++) {
			if (players[i].getMoneyChip() > max) {
				max = players[i].getMoneyChip();
			}
		}
		return max;
	}

	int minMoney, money;
	float yTruot, yTruotMin, yTruotMax;


	/**
	 * Shows one winner's payout. Every seat's cards are reset and the winner's are highlighted;
	 * then each non-empty pot the winner is in is split equally among the listed winners of the
	 * same rank who are in that pot.
	 */
	protected void infoWinPlayer(InfoWinTo infoWin) {
		for (int i = 0; i < players.length; i++) {
			players[i].cardHand.setAllMo(true);
			players[i].img_xoay.setVisible(false);
			// Any exception from these per-stage parts is ignored, so the remaining seats are
			// still reset.
			try {
				players[i].sp_typeCard.setVisible(false);
			} catch (Exception e) {
			}
			try {
				players[i].cardHand3Cay.setAllMo(true);
			} catch (Exception e) {
			}
			players[i].cardHand.reAddAllCard();
		}

		int poss = getPlayer(infoWin.name);
		if (players[poss].isSit()) {
			players[poss].img_xoay.setVisible(true);
		}
		players[poss].cardHand.setAllMo(false);
		try {
			players[poss].cardHand3Cay.setAllMo(false);
		} catch (Exception e) {
		}
		int rank = infoWin.rank;
		// Only a positive payout moves chips.
		if (infoWin.money > 0) {
			for (int i = 0; i < moneyInPot.length; i++) {
				if (moneyInPot[i].moneyInPot != 0) {
					int temps = 0;
					for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
						if (moneyInPot[i].checkExist(BaseInfo.gI().infoWinTo.get(j).name)
								&& BaseInfo.gI().infoWinTo.get(j).rank == rank) {
							temps++;
						}
					}
					if (temps != 0 && moneyInPot[i].checkExist(infoWin.name)) {
						// The share is an integer: a pot of 900 with two tied winners in it gives
						// 450 each, and any remainder is not paid here.
						int money = moneyInPot[i].moneyInPot / temps;
						for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
							if (moneyInPot[i].checkExist(BaseInfo.gI().infoWinTo.get(j).name)
									&& BaseInfo.gI().infoWinTo.get(j).rank == rank) {
								// The matching loop only confirms that a tied winner shares this
								// pot, so each pot pays once per call, and the chips always go to
								// this winner's seat.
								moneyInPot[i].chiaChipToPlayer(money, players[poss], this);
								break;
							}
						}
					}
				}
			}
		}
		// Matched by identity, this entry's rank becomes -1, so later entries no longer count it
		// as a tie.
		for (int i = 0; i < BaseInfo.gI().infoWinTo.size(); i++) {

			if (infoWin == BaseInfo.gI().infoWinTo.get(i)) {
				BaseInfo.gI().infoWinTo.get(i).rank = -1;
				break;
			}
		}
	}

	@Override
	public void onInfoWinPlayer(Vector<InfoWinTo> infoWinTos) {
		// Bets move into the pots first, so the payouts come from up-to-date pots.
		BaseInfo.gI().infoWinTo = infoWinTos;
		flyMoney();
		currentTime = System.currentTimeMillis();
		if (infoWinTos.size() != 0) {
			Action[] action = new Action[infoWinTos.size()];
			// The array is filled from the end, but each action keeps its own index, so the
			// sequence runs the payouts in list order: a 1.5 second wait before each paying entry
			// and none before an entry with no money.
			for (int i = infoWinTos.size() - 1; i >= 0; i--) {
				final int k = i;
				float dur = 1.5f;
				if (infoWinTos.get(i).money <= 0) {
					dur = 0f;
				}
				action[i] = Actions.sequence(Actions.delay(dur), Actions.run(new Runnable() {

					@Override
					public void run() {
						infoWinPlayer(infoWinTos.get(k));
					}
				}));
			}
			addAction(Actions.sequence(action));
		}

	}
	/**
	 * Builds the raise panel, which stays hidden until showThanhTo: a background, a vertical
	 * slider 460 px tall, and a popup that shows the amount and follows the thumb.
	 */
	public void addThanhTo() {
		currentMoney = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.BLACK));
		currentMoney.setFontScale(0.8f);
		currentMoney.setAlignment(Align.center);
		currentMoney.setTouchable(Touchable.disabled);

		slider = new Group();
		// Placed directly above the raise button.
		slider.setPosition(btn_callany.getX() - 5, btn_callany.getY() + btn_callany.getHeight());
		slider2 = new Slider(0, 0, 0.9f, true, ResourceManager.shared().skinMain);
		image = new Image(ResourceManager.shared().atlasMain.findRegion("raise_popup"));
		image.setTouchable(Touchable.disabled);
		image.setPosition(20, 10);
		currentMoney.setSize(image.getWidth(), image.getHeight());
		currentMoney.setPosition(image.getX(), image.getY());
		slider2.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				// The popup moves from y 10 to y 395, that is 10 plus percent times (460 - 75).
				image.setPosition(image.getX(),
						10 + slider2.getPercent() * (slider2.getHeight() - 75));

				currentMoney.setPosition(image.getX(), image.getY());
				// Slider values include the call, so the call is taken back out before the raise
				// is clamped.
				setMoneyTruot((int) slider2.getValue() - getMaxChips() + players[0].getMoneyChip());
			}
		});

		Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_cuoc"));
		bkg.setPosition(0, 2);
		slider.addActor(bkg);


		MyButton buttonX12 = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise12")) {

			@Override
			public void precessClicked() {

			}

		};

		MyButton buttonX1 = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise_pot")) {

			@Override
			public void precessClicked() {

			}

		};

		MyButton buttonX2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise_x2")) {

			@Override
			public void precessClicked() {

			}

		};

		buttonX12.setPosition(50, bkg.getHeight() / 2 + 10);
		buttonX1.setPosition(30, buttonX12.getY() + buttonX12.getHeight() + 5);
		buttonX2.setPosition(10, buttonX1.getY() + buttonX1.getHeight() + 5);

		slider2.setPosition(bkg.getWidth()/2 - slider2.getWidth()/2 + 55, 2);
		slider2.setHeight(460);
		slider.addActor(slider2);
		slider.addActor(image);
		slider.addActor(currentMoney);
		addActor(slider);
		slider.setVisible(false);
	}

	/**
	 * Opens the panel with slider bounds as call-included totals; setMoneyTruot then replaces the
	 * label's min text with the clamped default total.
	 */
	public void showThanhTo(float min, float maxMoney) {
		slider.setVisible(true);
		slider2.setRange(min, maxMoney);
		currentMoney.setText(BaseInfo.formatMoneyNoUnit((int) min));
		minMoney = getmoneyTong();
		if (minMoney > BaseInfo.gI().moneyMinTo)
			minMoney = BaseInfo.gI().moneyMinTo;
		setMoneyTruot(minMoney);
		image.setPosition(image.getX(), 10 + slider2.getPercent()
				* (slider2.getHeight() - 75));
		currentMoney.setPosition(image.getX(), image.getY());
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, final String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		// New hand: clears every seat's chips, the call amount and the pots, and puts the buttons
		// in waiting mode.
		for (int i = 0; i < players.length; i++) {
			players[i].setMoneyChip(0);
		}
		setMoneyCuoc(0);
		if (moneyInPot != null)
			for (int i = 0; i < moneyInPot.length; i++) {
				moneyInPot[i].resetData();
			}
		moneyTemp.resetData();
		showAllButton(true, false, false);
		// The minimum raise starts at twice moneyTable for each hand, and onNickCuoc raises it.
		BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;
		first = 0;
	}

	@Override
	public void onStartForView(String[] playingName, Message message) {
		super.onStartForView(playingName, message);
		for (int i = 0; i < players.length; i++) {
			players[i].setMoneyChip(0);
		}
		setMoneyCuoc(0);
		if (moneyInPot != null)
			for (int i = 0; i < moneyInPot.length; i++) {
				moneyInPot[i].resetData();
			}
		moneyTemp.resetData();
		showAllButton(true, false, false);
		first = 0;
	}

	protected int first;

	@Override
	public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {
		// The minimum raise becomes the larger of twice moneyTable and the raise just made: with
		// moneyTable 50, a raise of 80 gives 100 and a raise of 300 gives 300.
		if (BaseInfo.gI().moneyTable * 2 >= soTienTo) {
			BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;
		} else {
			BaseInfo.gI().moneyMinTo = soTienTo;
		}

		for (int i = 0; i < nUsers; i++) {
			if (players[i].isPlaying()) {
				if (players[i].getName().equals(nick)) {
					// first counts the raises since the hand started.
					first++;
					if (lanuage == 1)
						players[i].setAction(7);
					else
						players[i].setAction(8);

					// moneyBoRa, the chips this seat added, is stacked onto its current bet.
					players[i].setMoneyChip(players[i].getMoneyChip() + moneyBoRa);
					BaseInfo.gI().startToAudio();
					break;
				}
			}
		}
		try {
			setTurn(message.reader().readUTF(), message);
		} catch (Exception e) {
		}
	}

	@Override
	public void onHaveNickTheo(int money, String nick, Message message) {
		super.onHaveNickTheo(money, nick, message);
		// Zero money means a check (action 0 or 2); otherwise it is a call (action 3 or 4). Either
		// way the amount is added to the seat's bet.
		if (money == 0) {
			// chọn check
			if (lanuage == 1)
				players[getPlayer(nick)].setAction(0);
			else
				players[getPlayer(nick)].setAction(2);

		} else if (lanuage == 1)
			players[getPlayer(nick)].setAction(3);
		else
			players[getPlayer(nick)].setAction(4);
		players[getPlayer(nick)].setMoneyChip(players[getPlayer(nick)].getMoneyChip() + money);
		try
		{
			setTurn(message.reader().readUTF(), message);
		} catch (Exception e) {

		}
	}

	@Override
	public void onUpdateMoneyTbl(Message message) {
		try {
			// Reads a byte count, then for each entry a UTF name, an int money and an int
			// folowMoney; the seat gets folowMoney and the local player's overall money gets
			// money.
			int size = message.reader().readByte();
			for (int i = 0; i < size; i++) {
				String name = message.reader().readUTF();
				int money = message.reader().readInt();
				int folowMoney = message.reader().readInt();
				int pos = getPlayer(name);
				players[pos].setMoney(folowMoney);
				if (pos == 0) {
					BaseInfo.gI().mainInfo.money = money;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	Sprite girl;
	Image image;
	Slider slider2;

	@Override
	protected void initBan() {
		// Centres the table on screen, has the girl sprite overlap the table's top edge by 55, and
		// places two rotated 23 by 32 cards beside her.
		table = new Sprite(ResourceManager.shared().banpoker);
		table.setPosition(MainGame._WIDGTH / 2 - table.getWidth() / 2, MainGame._HEIGHT / 2
				- table.getHeight() / 2);

		girl = new Sprite(ResourceManager.shared().atlasMain.findRegion("girl"));
		girl.setPosition(MainGame._WIDGTH / 2 - girl.getWidth() / 2, table.getY() + table.getHeight() - 55);

		cardNocs = new ArrayCard(0, 5, false, 12, false, false, screen.game,
				MainScreen.getTypeCard(7));
		cardNocs.setArrCard(new int[] { 52, 52 });
		for (int i = 0; i < cardNocs.getSizeArrayCard(); i++) {
			cardNocs.getCardbyPos(i).setSize(23, 32);
			cardNocs.getCardbyPos(i).setRotation(90);
		}
		cardNocs.setPosition(girl.getX() + 60, girl.getY() - 40);
	}

	public ArrayCard cardNocs;

	@Override
	protected void drawBan(Batch batch) {
		super.drawBan(batch);

	}

	@Override
	protected void flyMoney() {
		// End of a betting round: the minimum raise resets, and layering starts at the pot that
		// getBeginMoneyInpot picks.
		BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;
		int dem = getBeginMoneyInpot();
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isPlaying()) {
				if (players[i].getMoneyChip() > 0) {
					// Each seat's bet goes to the staging pot; the flag marks seats that are no
					// longer playing, whose chips are capped per layer below.
					moneyTemp.addChip(players[i].getMoneyChip(), players[i].getName(), false);
					players[i].flyMoney();
				}
			} else {
				if (players[i].isPlaying() == false && players[i].getMoneyChip() > 0) {
					moneyTemp.addChip(players[i].getMoneyChip(), players[i].getName(), true);
					players[i].flyMoney();
				}

			}
		}
		moneyTemp.setMoneyInPot(moneyTemp.moneyInPot);
		moneyTemp.clearChipsPlayer();
		int tongTien;
		int moneyT;
		// Layers the staged bets. Each pass takes moneyT from minIsPlaying and charges it to every
		// entry, with folded entries charged only up to what they have; it moves the sum into pot
		// dem and then moves on to the next pot. For example, moneyT 40 with A at 100, B at 40 and
		// folded C at 30 puts 40+40+30 = 110 in the pot. The loop ends only when chipsPlayer is
		// empty.
		while (!moneyTemp.chipsPlayer.isEmpty()) {

			moneyT = moneyTemp.minIsPlaying();
			tongTien = 0;
			for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
				int moneyTs = 0;
				if (moneyTemp.chipsPlayer.get(i).isSkip) {
					// tinh toan lai
					moneyTs = moneyT;
					if (moneyTs > moneyTemp.chipsPlayer.get(i).money) {
						moneyTs = moneyTemp.chipsPlayer.get(i).money;
					}
					tongTien += moneyTs;
				} else {
					tongTien += moneyT;
				}
			}
			moneyTemp.chiaChipToChip(tongTien, moneyInPot[dem], this);
			// Records each name's share in the pot and deducts it from that name's staging entry,
			// using the same cap as the sum above.
			for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
				int moneyTs = 0;
				if (moneyTemp.chipsPlayer.get(i).isSkip) {
					// tinh toan lai
					moneyTs = moneyT;
					if (moneyTs > moneyTemp.chipsPlayer.get(i).money) {
						moneyTs = moneyTemp.chipsPlayer.get(i).money;
					}
					moneyInPot[dem].addChip2(moneyTs, moneyTemp.chipsPlayer.get(i).name, false);
					moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name, moneyTs);
				} else {
					moneyInPot[dem].addChip2(moneyT, moneyTemp.chipsPlayer.get(i).name, false);
					moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name, moneyT);
				}

			}
			moneyTemp.clearChipsPlayer();
			dem++;
		}

	}

	/**
	 * Most the local seat can raise beyond the call: its follow money minus the call, capped by
	 * the largest such figure among the other playing seats, and never below 0. For example, 1000
	 * with a call of 100 gives 900, and opponents at 600 and 300 cap it at 600; with no other
	 * playing seats the result is 0.
	 */
	protected int getmoneyTong() {
		int money = players[0].getFolowMoney() - getMaxChips() + players[0].getMoneyChip();
		int max = 0;
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying() && players[i].getFolowMoney() - getMaxChips()
					+ players[i].getMoneyChip() >= max) {
				max = players[i].getFolowMoney() - getMaxChips() + players[i].getMoneyChip();
			}
		}
		if (max < money) {
			money = max;
		}
		if (money < 0)
			money = 0;
		return money;
	}

	private int getMoneyPot() {
		int moneyPot = 0;
		for (int i = 0; i < moneyInPot.length; i++) {
			moneyPot += moneyInPot[i].moneyInPot;
		}
		for (int i = 0; i < players.length; i++) {
			moneyPot += players[i].getMoneyChip();
		}
		return moneyPot;
	}

	/**
	 * Finds the index of the last non-empty pot: 0 if the first pot is empty, otherwise the one
	 * before the first empty pot, or the last pot if all hold chips. For example, pots of 300, 120
	 * and 0 give 1.
	 */
	public int getBeginMoneyInpot() {
		int dem = 0;
		for (int i = 0; i < moneyInPot.length; i++) {
			if (i == 0 && moneyInPot[i].moneyInPot == 0) {
				dem = i;
				break;
			} else if (moneyInPot[i].moneyInPot == 0) {
				dem = i - 1;
				break;
			}
			if (i == moneyInPot.length - 1 && moneyInPot[i].moneyInPot != 0) {
				dem = i;
				break;
			}
		}
		boolean isIncreas = false;
		// người chơi còn chơi nhưng không có chip cược mà nằm trong thùng cũ thì sang thùng mới
		for (int i = 0; i < nUsers; i++) {
			if (players[i].isPlaying() && players[i].getMoneyChip() == 0) {
				for (int j = 0; j < moneyInPot[dem].chipsPlayer.size(); j++) {
					if (players[i].getName().equals(moneyInPot[dem].chipsPlayer.get(j).name)) {
						// thằng này ở trong thùng cũ
						isIncreas = true;
						break;
					}
				}
			}
		}
		// If so, new bets start the next pot instead of joining that one.
		if (isIncreas) {
			dem++;
		}
		return dem;
	}

	/**
	 * Runs when the local seat's turn comes. setMoneyCuoc goes first so a stale pre-selected call
	 * is cancelled before the flags are read; the branches then test the argument, not the
	 * recomputed amount.
	 */
	protected void baseSetturn(final int moneyCuoc) {
		setMoneyCuoc(moneyCuoc);
		// Nothing to call: check, check-fold, call and call any all answer with onAccepFollow, and
		// fold skips; with nothing chosen, the live row appears with call disabled.
		if (moneyCuoc <= 0) {
			if (is_check_fold || is_check || is_callany || is_call) {
				SendData.onAccepFollow();
				showAllButton(true, false, true);
			} else if (is_fold) {
				SendData.onSendSkipTurn();
				showAllButton(true, false, true);
			} else {
				showAllButton(false, false, true);
				btn_call.setDisabled(true);
			}

		} else {
			// Call within the follow money: fold or check-fold skips, and call or call any
			// follows; otherwise the live row shows the call amount with check disabled.
			if (moneyCuoc < players[0].getFolowMoney()) {
				if (is_check_fold || is_fold) {
					SendData.onSendSkipTurn();
					showAllButton(true, false, true);
				} else if (is_callany || is_call) {
					SendData.onAccepFollow();
					showAllButton(true, false, true);
				} else {
					showAllButton(false, false, true);
					btn_check.setDisabled(true);
					btn_call.setText(Res.TXT_CALL[lanuage] + " " + BaseInfo.formatMoney(moneyCuoc));
				}
			} else {
				// Call that needs the whole follow money: the same pre-selections apply; otherwise
				// the row shows the all-in caption and disables check and raise.
				if (is_check_fold || is_fold) {
					SendData.onSendSkipTurn();
					showAllButton(true, false, true);
				} else if (is_callany || is_call) {
					SendData.onAccepFollow();
					showAllButton(true, false, true);
				} else {
					showAllButton(false, false, true);
					btn_check.setDisabled(true);
					btn_callany.setDisabled(true);
					btn_call.setText(Res.TXT_ALLIN[lanuage]);
				}
			}
		}

		// With no room to raise beyond the call, raise is disabled.
		if (getmoneyTong() == 0)
			btn_callany.setDisabled(true);
	}

	public boolean isAutoStart;

	@Override
	public void onTimeAuToStart(byte time) {
		super.onTimeAuToStart(time);
		isAutoStart = true;
		// During the auto-start countdown the row is in waiting mode, with the action buttons
		// hidden.
		showAllButton(true, false, false);
	}

	private Label currentMoney;

	/**
	 * Clamps a raise to lie between min(getmoneyTong, moneyMinTo) floored at 0 and getmoneyTong,
	 * rounding up to a multiple of 10 before the cap. For example, with getmoneyTong 500,
	 * moneyMinTo 200, a call of 100 and follow money 700, an input of 333 becomes 340, is shown as
	 * 440 and is captioned "ĐỒNG Ý". Because the cap comes after rounding, 503 against a limit of
	 * 505 gives 505.
	 */
	protected void setMoneyTruot(int money) {
		minMoney = getmoneyTong();
		if (minMoney > BaseInfo.gI().moneyMinTo)
			minMoney = BaseInfo.gI().moneyMinTo;
		if (minMoney < 0)
			minMoney = 0;
		if (money < minMoney) {
			money = minMoney;
		}
		if (money % 10 != 0) {
			money = money - money % 10 + 10;
		}
		if (money > getmoneyTong()) {
			money = getmoneyTong();
		}
		this.money = money;
		try {
			// btn_callany's confirming click sends BaseInfo.moneyto; the label and the caption use
			// the call-included total.
			BaseInfo.gI().moneyto = money;
			int moneyTo = BaseInfo.gI().moneyto + getMaxChips() - players[0].getMoneyChip();
			currentMoney.setText(BaseInfo.formatMoneyNoUnit(moneyTo));

			if (moneyTo >= players[0].getFolowMoney()) {
				btn_callany.setText("TẤT TAY");
			} else {
				btn_callany.setText("ĐỒNG Ý");
			}
		} catch (Exception e) {
		}
	}

	private Group slider;
}
