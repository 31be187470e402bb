/*
 * Runs a four-seat table where each player splits thirteen cards into three groups (chi). It
 * extends CasinoStage, adds the local player's buttons and a panel naming each group's hand type,
 * and answers server callbacks by dealing, revealing and scoring cards. Card arrays reach
 * setCardHand from startTableOk, onInfome, InfoCardPlayerInTbl and allCardFinish, and it fills
 * each seat's cardMauBinh slots in reverse: slot 2 holds chi 1 and slot 0 holds chi 3. Seat 0
 * submits with the finish button, or act() submits when the countdown reads 2 seconds, and
 * isSendCard stops act() from sending twice. resetMB clears labels, cards and flags each round,
 * and onRankMauBinh switches the table into result display once per round through isFinishMauBinh.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.MauBinhPlayer;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;
import obtator.zeratu.drboa.utils.PokerCard;

public class MauBinhStage extends CasinoStage {
	/**
	 * btn_xong submits the arrangement, btn_tudong arranges automatically, and btn_xeplai reopens
	 * arranging; xong and xeplai share one position and are never shown together by the click
	 * handlers.
	 */
	public MyButton btn_xong, btn_tudong, btn_xeplai;
	Image ani_thangtrang, ani_chi;
	Label txt_timeMauBinh, lb_chi1, lb_chi2, lb_chi3, lb_lung;
	/**
	 * Set by the first onRankMauBinh call with a real hand type and cleared in resetMB, so the
	 * one-time switch into result display runs once per round.
	 */
	boolean isFinishMauBinh;
	/**
	 * Millisecond timestamp at which the countdown began; act() subtracts it from the current time
	 * to get elapsed seconds.
	 */
	long timeReceiveTurnMB;
	/**
	 * Countdown length in seconds, either read from the start message, fixed at 32 for spectators,
	 * or taken from the rejoin time.
	 */
	int turntimeMB;
	public MauBinhStage(MainScreen screen) {
		super(screen);
	}

	/**
	 * Built in addKhung: a background image with the three group labels and the lung label stacked
	 * on it.
	 */
	Group rec_khung;
	@Override
	protected void initOther() {
		super.initOther();
		txt_timeMauBinh = new Label("", new Label.LabelStyle(
				ResourceManager.shared().font_blue, Color.WHITE));
		this.addActor(txt_timeMauBinh);
		txt_timeMauBinh.setTouchable(Touchable.disabled);
		txt_timeMauBinh.setWidth(MainGame._WIDGTH);
		txt_timeMauBinh.setPosition(0, MainGame._HEIGHT / 2 + 100);
		txt_timeMauBinh.setAlignment(Align.center);

		ani_chi = new Image(ResourceManager.shared().chiRegions[0]);
		ani_chi.setPosition(MainGame._WIDGTH / 2 - ani_chi.getWidth() / 2, MainGame._HEIGHT / 2
				- ani_chi.getHeight() / 2 + 20);
		this.addActor(ani_chi);
		ani_chi.setVisible(false);

		txt_timeMauBinh.setVisible(false);
	}

	@Override
	public void onJoinTableSuccess(String master) {
		// Seats with nobody sitting show an invite button and taken seats hide it; setMasterSecond
		// and setMaster repeat the same loop.
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
		groupKhoa.setVisible(false);
	}

	@Override
	public void initPlayer() {
		nUsers = 4;
		BaseInfo.gI().numberPlayer = nUsers;
		initPos();
		initGhe();
		players = new MauBinhPlayer[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new MauBinhPlayer(i, this);
			this.addActor(players[i]);
		}
	}

	@Override
	public void setMasterSecond(String master) {
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
		groupKhoa.setVisible(false);
	}

	@Override
	protected void addButton() {
		super.addButton();
		btn_xong = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "XẾP XONG",
				ResourceManager.shared().fontMoney, Color.WHITE, .8f) {
			// Sends the hand first, then marks seat 0 as done (state 2). Because isXepLai stays
			// true once rearranging has been used, the rearrange button comes back at most once
			// per round.
			@Override
			public void precessClicked() {
				guiFinalMauBinh();
				players[0].setXepXong(2);
				btn_xong.setVisible(false);
				btn_tudong.setVisible(false);
				if (!isXepLai) {
					btn_xeplai.setVisible(true);
				}
			}
		};
		btn_xong.setPosition(
				MainGame._WIDGTH - btn_xong.getWidth() - 10, 0);
		btn_xong.setVisible(false);
		addActor(btn_xong);

		btn_tudong = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"), "TỰ ĐỘNG XẾP",
				ResourceManager.shared().fontMoney, Color.WHITE, .8f) {
			@Override
			public void precessClicked() {
				// getAllCardHandMauBinh returns an empty array unless the slots hold at least 5, 5
				// and 3 cards, so this rejects hands that are still being dealt.
				if (getAllCardHandMauBinh().length < 13) {
					MauBinhStage.this.screen.toast
							.showToast("Chưa chia bài xong len");
					return;
				}
				// The solver returns three lists; list 0 goes to slot 2 (chi 1), list 1 to slot 1
				// and list 2 to slot 0 (chi 3), each sorted for display.
				List<List<Integer>> _card = PokerCard
						.sortMauBinhAll(getAllCardHandMauBinh());
				if (_card == null) {
					MauBinhStage.this.screen.toast
							.showToast("Chưa chia bài xong");
					return;
				}

				int[] cardChi1 = PokerCard.sortMauBinh(BrigdeToLogic
						.listToArray(_card.get(0)));
				int[] cardChi2 = PokerCard.sortMauBinh(BrigdeToLogic
						.listToArray(_card.get(1)));
				int[] cardChi3 = PokerCard.sortMauBinh(BrigdeToLogic
						.listToArray(_card.get(2)));

				players[0].cardMauBinh[2].setArrCard(cardChi1);
				players[0].cardMauBinh[1].setArrCard(cardChi2);
				players[0].cardMauBinh[0].setArrCard(cardChi3);

				for (int i = 0; i < players[0].cardMauBinh.length; i++) {
					for (int j = 0; j < players[0].cardMauBinh[i]
							.getSizeArrayCard(); j++) {
						players[0].cardMauBinh[i].getCardbyPos(j).openCard();
					}
				}

				// Updates the type labels from the solver's groups, so the panel matches the new
				// layout rather than the dealt one.
				setLoaiBai(1, PokerCard.getTypeOfCardsPoker(cardChi1));
				setLoaiBai(2, PokerCard.getTypeOfCardsPoker(cardChi2));
				setLoaiBai(3, PokerCard.getTypeOfCardsPoker(cardChi3));

				// The hand counts as lung when chi 2 beats chi 1, or chi 3 beats chi 2 or chi 1;
				// setLung then stores -1 or 0 in seat 0's loaibai.
				if (PokerCard.isBiggerArray(cardChi2, cardChi1)
						|| PokerCard.isBiggerArray(cardChi3, cardChi2)
						|| PokerCard.isBiggerArray(cardChi3, cardChi1)) {
					setLung(true);
				} else {
					setLung(false);
				}
			}
		};

		btn_tudong.setPosition(10, 0);
		btn_tudong.setVisible(false);
		addActor(btn_tudong);

		btn_xeplai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "XẾP LẠI",
				ResourceManager.shared().fontMoney, Color.WHITE, .8f) {
			@Override
			public void precessClicked() {
				// Setting isXepLai keeps the finish handler from showing this button again.
				// reSetTypeCard(0) unhides all three slots and restores full scale for editing.
				isXepLai = true;
				btn_xong.setVisible(true);
				btn_tudong.setVisible(true);
				btn_xeplai.setVisible(false);

				players[0].setXepXong(1);
				reSetTypeCard(0);
			}
		};
		btn_xeplai.setPosition(btn_xong.getX(), btn_xong.getY());
		btn_xeplai.setVisible(false);
		addActor(btn_xeplai);

		addKhung();
	}

	/**
	 * Labels stack upward from the panel's bottom-left (scene2d y grows upward): lb_lung at y 25,
	 * chi 1 at 30, chi 2 at 50 and chi 3 at 70. Each label is 25 px narrower than the background.
	 */
	private void addKhung() {
		rec_khung = new Group();
		Image bkg = new Image(ResourceManager.shared().atlasMain
				.findRegion("khung_maubinh"));
		this.addActor(rec_khung);
		rec_khung.setVisible(false);

		Label.LabelStyle lbst = new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE);
		Label.LabelStyle lbst2 = new Label.LabelStyle(
				ResourceManager.shared().font, Color.YELLOW);

		lb_chi1 = new Label("Chi 1", lbst);
		lb_chi2 = new Label("Chi 2", lbst);
		lb_chi3 = new Label("Chi 3", lbst);
		lb_lung = new Label("", lbst2);

		lb_chi1.setAlignment(Align.left);
		lb_chi2.setAlignment(Align.left);
		lb_chi3.setAlignment(Align.left);
		lb_lung.setAlignment(Align.center);

		lb_chi1.setWidth(bkg.getWidth() - 25);
		lb_chi2.setWidth(lb_chi1.getWidth());
		lb_chi3.setWidth(lb_chi1.getWidth());
		lb_lung.setWidth(lb_chi1.getWidth());

		lb_chi1.setFontScale(.6f);
		lb_chi2.setFontScale(.6f);
		lb_chi3.setFontScale(.6f);
		lb_lung.setFontScale(.7f);

		rec_khung.addActor(bkg);
		rec_khung.addActor(lb_chi3);
		rec_khung.addActor(lb_chi2);
		rec_khung.addActor(lb_chi1);
		rec_khung.addActor(lb_lung);

		lb_lung.setPosition(15, 25);

		lb_chi1.setPosition(lb_lung.getX(), lb_lung.getY() + 5);
		lb_chi2.setPosition(lb_lung.getX(), lb_chi1.getY() + 20);
		lb_chi3.setPosition(lb_lung.getX(), lb_chi2.getY() + 20);

		rec_khung.setPosition(5, 70);
	}

	boolean isXepLai = false;

	/**
	 * Sends only when the third card of slot 0 is visible and has an id of 51 or less; other seats
	 * are filled with id 52, so this test separates a real dealt hand from filler.
	 */
	private void guiFinalMauBinh() {
		if (players[0].cardMauBinh[0].getCardbyPos(2).isVisible()
				&& players[0].cardMauBinh[0].getCardbyPos(2).getId() <= 51) {
			int[] cardFinal = new int[13];
			int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2]
					.getArrCardAll2());
			int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1]
					.getArrCardAll2());
			int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0]
					.getArrCardAll2());

			// The wire array places chi 1 at indexes 0–4, chi 2 at 5–9 and chi 3 at 10–12, each
			// ordered with sortValue.
			int i;
			for (i = 0; i < chi1.length; i++) {
				cardFinal[i] = chi1[i];
			}
			for (i = 5; i < chi2.length + 5; i++) {
				cardFinal[i] = chi2[i - 5];
			}
			for (i = 10; i < chi3.length + 10; i++) {
				cardFinal[i] = chi3[i - 10];
			}

			isSendCard = true;
			SendData.onFinalMauBinh(cardFinal);

			// The sent hand is shrunk to 0.7 and re-sorted with sortMauBinh for display; the array
			// already sent keeps the sortValue order.
			setScaleMyCardMauBinh(true);

			players[0].cardMauBinh[2]
					.setArrCard(PokerCard.sortMauBinh(chi1));
			players[0].cardMauBinh[1]
					.setArrCard(PokerCard.sortMauBinh(chi2));
			players[0].cardMauBinh[0]
					.setArrCard(PokerCard.sortMauBinh(chi3));
		}
	}

	boolean isSendCard;

	/**
	 * Builds the same 13-card layout as the send path without sending, or returns an empty array
	 * when any slot is short. Callers test its length for 13.
	 */
	private int[] getAllCardHandMauBinh() {
		int[] cardFinal = new int[13];
		int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2]
				.getArrCardAll2());
		int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1]
				.getArrCardAll2());
		int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0]
				.getArrCardAll2());

		if (chi1.length >= 5 && chi2.length >= 5 && chi3.length >= 3) {
			int i;
			for (i = 0; i < chi1.length; i++) {
				cardFinal[i] = chi1[i];
			}
			for (i = 5; i < chi2.length + 5; i++) {
				cardFinal[i] = chi2[i - 5];
			}
			for (i = 10; i < chi3.length + 10; i++) {
				cardFinal[i] = chi3[i - 10];
			}
		} else {
			cardFinal = new int[0];
		}

		return cardFinal;
	}

	@Override
	public void resetData() {
		super.resetData();
		isXepLai = false;
		resetMB();
	}
	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay){
		super.startTableOk(cardHand, msg, nickPlay);
		isXepLai = false;
		isSendCard = false;
		btn_xeplai.setVisible(false);
		resetMB();
		try {
			
			turntimeMB = (int) msg.reader().readByte();
		} catch (Exception e) {
			
		}
		// Clears the inherited turntime so only the arrangement countdown in act() runs.
		turntime = 0;
		timeReceiveTurnMB = System.currentTimeMillis();
		txt_timeMauBinh.setText("Thời gian xếp bài: "
				+ turntimeMB + "s");
		txt_timeMauBinh.setVisible(true);
		// Other seats that are playing get thirteen filler ids (52) dealt with animation; seat 0
		// slides to its seat over 0.3 s and receives its real cards.
		int[] card = new int[13];
		for (int i = 0; i < card.length; i++) {
			card[i] = 52;
		}
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				players[i].setXepXong(1);
				setCardHand(card, i, true);
			}
		}

		btn_xong.setVisible(true);
		btn_tudong.setVisible(true);
		players[0].addAction(Actions.moveTo(posPlayer[0].x,
				posPlayer[0].y, 0.3f));
		players[0].setXepXong(1);
		setCardHand(cardHand, 0, true);
	}
	@Override
	public void onStartForView(String[] playingName, Message message) {
		super.onStartForView(playingName, message);
		resetMB();

		turntime = 0;
		turntimeMB = 32;
		timeReceiveTurnMB = System.currentTimeMillis();
		
		btn_xeplai.setVisible(false);
		txt_timeMauBinh.setText("Thời gian xếp bài: "
				+ turntimeMB + "s");
		txt_timeMauBinh.setVisible(true);
		
		int[] card = new int[13];
		for (int i = 0; i < card.length; i++) {
			card[i] = 52;
		}
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				players[i].setXepXong(1);
				setCardHand(card, i, true);
			}
		}
	}
	
	/**
	 * Labels group chi (1–3) with Res.TYPECARD[typeCard]. Chi 1 turns cyan for types 7 and 8, chi
	 * 2 for 6, 7 and 8 with the type named before "chi 2", and chi 3 for type 3. Any other chi
	 * value changes no label but still shows the panel.
	 */
	public void setLoaiBai(int chi, int typeCard) {
		if (chi == 1) {
			lb_chi1.setColor(Color.WHITE);
			if (typeCard == 7 || typeCard == 8) {
				lb_chi1.setText("1. " + Res.TYPECARD[typeCard]);
				lb_chi1.setColor(Color.CYAN);
			} else {
				lb_chi1.setText("1. " + Res.TYPECARD[typeCard]);
			}
		} else if (chi == 2) {
			lb_chi2.setColor(Color.WHITE);
			if (typeCard == 6 || typeCard == 7 || typeCard == 8) {
				lb_chi2.setText(Res.TYPECARD[typeCard] + " chi 2");
				lb_chi2.setColor(Color.CYAN);
			} else {
				lb_chi2.setText("2. " + Res.TYPECARD[typeCard]);
			}
		} else if (chi == 3) {
			lb_chi3.setColor(Color.WHITE);
			if (typeCard == 3) {
				lb_chi3.setText(Res.TYPECARD[typeCard] + " chi 3");
				lb_chi3.setColor(Color.CYAN);
			} else {
				lb_chi3.setText("3. " + Res.TYPECARD[typeCard]);
			}
		}
		rec_khung.setVisible(true);
	}

	/**
	 * Writes seat 0's loaibai: -1 for lung, 0 otherwise, next to the panel text.
	 */
	public void setLung(boolean isLung) {
		if (isLung) {
			lb_lung.setText("LỦNG");
			players[0].loaibai = -1;
		} else {
			lb_lung.setText("");
			players[0].loaibai = 0;
		}
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		btn_xong.setVisible(false);
		btn_tudong.setVisible(false);
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		btn_xeplai.setVisible(false);
		btn_tudong.setVisible(false);
		txt_timeMauBinh.setVisible(false);
		ani_chi.setVisible(false);
		for (int j = 0; j < players.length; j++) {
			players[j].setXepXong(0);
			reSetTypeCard(j);
		}
		for (int i = 0; i < players[0].cardMauBinh[0].getSize(); i++) {
			players[0].cardMauBinh[0].getCardbyPos(i).clearActions();
			players[0].cardMauBinh[0].getCardbyPos(i).setScale(1.0f);
		}
		for (int i = 0; i < players[0].cardMauBinh[1].getSize(); i++) {
			players[0].cardMauBinh[1].getCardbyPos(i).clearActions();
			players[0].cardMauBinh[1].getCardbyPos(i).setScale(1.0f);
		}
		for (int i = 0; i < players[0].cardMauBinh[2].getSize(); i++) {
			players[0].cardMauBinh[2].getCardbyPos(i).clearActions();
			players[0].cardMauBinh[2].getCardbyPos(i).setScale(1.0f);
		}
		setScaleMyCardMauBinh(true);
		players[0].cardMauBinh[0].setAllMo(false);
		players[0].cardMauBinh[1].setAllMo(false);
		players[0].cardMauBinh[2].setAllMo(false);
		players[0].cardMauBinhTouch.setVisible(false);
		rec_khung.setVisible(false);
	}

	@Override
	public void setMaster(String nick) {
		super.setMaster(nick);
		for (int i = 0; i < nUsers; i++) {
			if (!players[i].isSit()) {
				players[i].setInvite(true);
			} else {
				players[i].setInvite(false);
			}
		}
		groupKhoa.setVisible(false);
	}

	/**
	 * Empties all three slots first, so a hand shorter than 13 leaves the seat showing nothing.
	 * reSortCard sorts each group before splitting.
	 */
	public void setCardHand(int[] cardHand, final int pos, final boolean ischiabai) {
		players[pos].cardMauBinh[0].setArrCard(new int[0]);
		players[pos].cardMauBinh[1].setArrCard(new int[0]);
		players[pos].cardMauBinh[2].setArrCard(new int[0]);

		cardHand = reSortCard(cardHand);
		if (cardHand.length >= 13) {
			final int[] cardChi1 = { cardHand[0], cardHand[1], cardHand[2],
					cardHand[3], cardHand[4] };
			final int[] cardChi2 = { cardHand[5], cardHand[6], cardHand[7],
					cardHand[8], cardHand[9] };
			final int[] cardChi3 = { cardHand[10], cardHand[11], cardHand[12] };

			// Flip follows ischiabai: cards are turned during a deal and not when a hand is placed
			// directly.
			final boolean flip = ischiabai ? true : false;
			// Each group is placed inside a run action. isSit is checked when the action runs, not
			// when it is queued, so a seat left during the deal is skipped.
			Action action0 = Actions.run(new Runnable() {
				@Override
				public void run() {
					// Only seat 0 gets flipped cards, type labels and the lung check; other seats
					// just receive the cards.
					if (players[pos].isSit()) {
						if (pos == 0) {
							players[pos].cardMauBinh[2].setArrCard(cardChi1,
									ischiabai, false, flip);
							setLoaiBai(1, PokerCard.getTypeOfCardsPoker(cardChi1));
						} else {
							players[pos].cardMauBinh[2].setArrCard(cardChi1,
									ischiabai, false, false);
						}
					}
				}
			});

			Action action1 = Actions.run(new Runnable() {
				@Override
				public void run() {
					if (players[pos].isSit()) {
						if (pos == 0) {
							players[pos].cardMauBinh[1].setArrCard(cardChi2,
									ischiabai, false, flip);
							setLoaiBai(2, PokerCard.getTypeOfCardsPoker(cardChi2));
						} else {
							players[pos].cardMauBinh[1].setArrCard(cardChi2,
									ischiabai, false, false);
						}
					}
				}
			});

			Action action2 = Actions.run(new Runnable() {
				@Override
				public void run() {
					if (players[pos].isSit()) {
						if (pos == 0) {
							players[pos].cardMauBinh[0].setArrCard(cardChi3,
									ischiabai, false, flip);
							setLoaiBai(3, PokerCard.getTypeOfCardsPoker(cardChi3));

							if (PokerCard.isBiggerArray(cardChi2, cardChi1)
									|| PokerCard.isBiggerArray(cardChi3,
											cardChi2)
									|| PokerCard.isBiggerArray(cardChi3,
											cardChi1)) {
								setLung(true);
							} else {
								setLung(false);
							}
						} else {
							players[pos].cardMauBinh[0].setArrCard(cardChi3,
									ischiabai, false, false);
						}
					}
				}
			});

			// Example: when dealing, chi 1 appears at 0 s, chi 2 at 0.3 s and chi 3 at 0.6 s;
			// without dealing all three appear on the same frame.
			float timeDelay = .3f;
			if (!ischiabai)
				timeDelay = 0;
			this.addAction(Actions.sequence(action0, Actions.delay(timeDelay),
					action1, Actions.delay(timeDelay), action2));
		}
	}

	@Override
	public void onTimeAuToStart(byte time) {
		super.onTimeAuToStart(time);
		rec_khung.setVisible(false);
		txt_timeMauBinh.setVisible(false);
	}

	@Override
	public void onSapBaChi(String namePlayer, int moneyEarn) {
		super.onSapBaChi(namePlayer, moneyEarn);
		if (moneyEarn > 0) {
			players[getPlayer(namePlayer)].setTextMDSmall("+"
					+ BaseInfo.formatMoney(moneyEarn), false);
		} else if (moneyEarn < 0) {
			players[getPlayer(namePlayer)].setTextMDSmall("-"
					+ BaseInfo.formatMoney(-moneyEarn), true);
			players[getPlayer(namePlayer)].img_sap3chi.setVisible(true);
		}
	}

	@Override
	public void onLung(String namePlayer, int moneyEarn) {
		super.onLung(namePlayer, moneyEarn);
		players[getPlayer(namePlayer)].setLoaiBai(-1);
	}

	@Override
	public void onRankMauBinh(byte chi, String namePlayer,
			final byte typeCard, int moneyEarn, int[] cardChi) {
		super.onRankMauBinh(chi, namePlayer, typeCard, moneyEarn, cardChi);
		
		txt_timeMauBinh.setVisible(false);
		btn_xeplai.setVisible(false);
		btn_tudong.setVisible(false);
		int iCard = 0;

		ani_chi.setVisible(true);
		ani_chi.setDrawable(new TextureRegionDrawable(
				ResourceManager.shared().chiRegions[chi - 1]));

		if (chi == 1) {
			iCard = 2;
		} else if (chi == 2) {
			iCard = 1;
		} else if (chi == 3) {
			iCard = 0;
		}
		int pl = getPlayer(namePlayer);
		int iCardFinal = iCard;
		// A typeCard of -1 shows only the lung mark and the money, using formatMoney; the cards
		// stay as they are.
		if (typeCard == -1) {
			players[getPlayer(namePlayer)].setLoaiBai(typeCard);
			if (moneyEarn > 0) {
				players[getPlayer(namePlayer)].setTextMDSmall("+"
						+ BaseInfo.formatMoney(moneyEarn), false);
			} else if (moneyEarn < 0) {
				players[getPlayer(namePlayer)].setTextMDSmall("-"
						+ BaseInfo.formatMoney(-moneyEarn), true);
			}
		} else {
			reSetTypeCard(pl);
			setScaleMyCardMauBinh(true);
			// On the first real result of the round, every seat leaves arranging state, playing
			// seats snap to their positions, and the countdown sound pauses.
			if (!isFinishMauBinh) {
				isFinishMauBinh = true;

				txt_timeMauBinh.setVisible(false);
				for (int i = 0; i < players.length; i++) {
					players[i].setXepXong(0);
					if (players[i].isPlaying()) {
						players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
					}
				}
				setScaleMyCardMauBinh(true);

				if (BaseInfo.gI().media_countdown != null) {
					BaseInfo.gI().media_countdown.pause();
				}
			}
			if (iCard == 2) {
				setFocusCard(pl, 0);
			} else if (iCard == 1) {
				setFocusCard(pl, 2);
			} else if (iCard == 0) {
				setFocusCard(pl, 1);
			}
			players[getPlayer(namePlayer)].cardMauBinh[iCard].setAllMo(false);
			if (moneyEarn > 0) {
				players[getPlayer(namePlayer)].setTextMDSmall("+"
						+ BaseInfo.formatMoneyDetail(moneyEarn), false);
			} else if (moneyEarn < 0) {
				players[getPlayer(namePlayer)].setTextMDSmall("-"
						+ BaseInfo.formatMoneyDetail(-moneyEarn), true);
			}
			players[getPlayer(namePlayer)].setLoaiBai(typeCard);

			// The server's cards for this group replace the slot contents, re-sorted, and the
			// later setFocusCard leaves only this slot visible with every card opened.
			cardChi = reSortC(cardChi);
			players[getPlayer(namePlayer)].cardMauBinh[iCard]
					.setArrCard(cardChi);	
			
			BaseInfo.gI().startchiabaiAudio();
			setFocusCard(pl, iCardFinal);
			for (int j = 0; j < players[pl].cardMauBinh[iCardFinal].getSize(); j++) {
				players[pl].cardMauBinh[iCardFinal].getCardbyPos(j).openCard();
			}
		}
	}

	@Override
	public void onFinalMauBinh(String name) {
		super.onFinalMauBinh(name);
		players[getPlayer(name)].setXepXong(2);
	}

	@Override
	public void allCardFinish(String nick, int[] card) {
		players[getPlayer(nick)].setXepXong(0);
		setCardHand(card, getPlayer(nick), false);
	}

	/**
	 * Hides all three slots of the seat, then shows indexCard, which must be 0, 1 or 2.
	 */
	void setFocusCard(int posPlayer, int indexCard) {
		for (int i = 0; i < 3; i++) {
			players[posPlayer].cardMauBinh[i].setVisible(false);
		}
		players[posPlayer].cardMauBinh[indexCard].setVisible(true);
	}

	@Override
	public void reSetTypeCard(int pos) {
		for (int i = 0; i < 3; i++) {
			players[pos].cardMauBinh[i].setVisible(true);
			players[pos].cardMauBinh[i].setAllMo(false);
		}
		setScaleMyCardMauBinh(false);
	}

	/**
	 * Small mode hides the touch layer when it exists and scales the group to 0.7; large mode only
	 * restores scale 1.0.
	 */
	public void setScaleMyCardMauBinh(boolean isSmall) {
		if (isSmall) {
			if (players[0].cardMauBinhTouch != null) {
				players[0].cardMauBinhTouch.setVisible(false);
			}
			players[0].groupCardMauBinh.setScale(.7f);
		} else {
			players[0].groupCardMauBinh.setScale(1.0f);
		}
	}

	@Override
	public void onWinMauBinh(String name, byte typeCard) {
		super.onWinMauBinh(name, typeCard);
		players[getPlayer(name)].setThangTrang(typeCard);
	}

	/**
	 * The whole reset sits in one try, so an exception prints a stack trace and skips the
	 * remaining steps. reSetTypeCard runs for each seat and leaves seat 0 at full scale before its
	 * cards are removed.
	 */
	private void resetMB() {
		try {
			lb_chi1.setText("");
			lb_chi2.setText("");
			lb_chi3.setText("");
			lb_lung.setText("");
			rec_khung.setVisible(false);
			
			players[0].cardMauBinhTouch.setVisible(false);
			players[0].cardMauBinh[2].setAllMo(false);
			players[0].cardMauBinh[1].setAllMo(false);
			players[0].cardMauBinh[0].setAllMo(false);
			txt_timeMauBinh.setVisible(false);
			ani_chi.setVisible(false);
			isFinishMauBinh = false;
			players[0].setX(xCenter);
			for (int i = 0; i < nUsers; i++) {
				reSetTypeCard(i);
			}
			reSetTypeCard(0);
			for (int i = 0; i < players.length; i++) {
				players[i].cardMauBinh[0].removeAllCard();
				players[i].cardMauBinh[1].removeAllCard();
				players[i].cardMauBinh[2].removeAllCard();
				players[i].ani_thangtrang.setVisible(false);
				players[i].setXepXong(0);
			}

			btn_xeplai.setVisible(false);
			btn_tudong.setVisible(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time,
			byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		
		int[] card = new int[13];
		for (int i = 0; i < card.length; i++) {
			card[i] = 52;
		}

		try {
			for (int i = 0; i < numP; i++) {
				String name = message.reader().readUTF();
				boolean isDangXep = message.reader().readBoolean();
				players[getPlayer(name)].setPlaying(true);
				if (getPlayer(name) == 2){
					
				}
				if (isDangXep) {
					players[getPlayer(name)].setXepXong(1);
				} else {
					players[getPlayer(name)].setXepXong(2);
				}
				setCardHand(card, getPlayer(name), false);
			}

			// A positive time restarts the countdown from now. Any read error silently stops the
			// loop, leaving later seats unset.
			if (time > 0) {
				turntimeMB = time;
				turntime = 0;
				timeReceiveTurnMB = System.currentTimeMillis();
				txt_timeMauBinh.setText("Thời gian xếp bài: "
						+ turntimeMB + "s");
				txt_timeMauBinh.setVisible(true);
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		try {
			isStart = true;
			players[0].setPlaying(true);
			players[0].setX(posPlayer[0].x);
			boolean isDangXep = message.reader().readBoolean();
			byte len = message.reader().readByte();
			byte[] cardBytes = new byte[len];
			message.reader().read(cardBytes, 0, len);
			int[] cardHand = new int[cardBytes.length];
			for (int j = 0; j < cardBytes.length; j++) {
				cardHand[j] = (int) cardBytes[j];
			}
			// Stops leftover animations and restores size on every local card before the hand is
			// replaced.
			for (int j = 0; j < players[0].cardMauBinh[0].getSize(); j++) {
				players[0].cardMauBinh[0].getCardbyPos(j).clearActions();
				players[0].cardMauBinh[0].getCardbyPos(j).setScale(1.0f);
			}
			for (int j = 0; j < players[0].cardMauBinh[1].getSize(); j++) {
				players[0].cardMauBinh[1].getCardbyPos(j).clearActions();
				players[0].cardMauBinh[1].getCardbyPos(j).setScale(1.0f);
			}
			for (int j = 0; j < players[0].cardMauBinh[2].getSize(); j++) {
				players[0].cardMauBinh[2].getCardbyPos(j).clearActions();
				players[0].cardMauBinh[2].getCardbyPos(j).setScale(1.0f);
			}
			reSetTypeCard(0);
			// A player still arranging gets full-size cards and the finish and auto buttons; one
			// who has finished gets a shrunk hand and the rearrange button, whatever isXepLai
			// holds.
			if (isDangXep) {
				players[0].setXepXong(1);
				setCardHand(cardHand, 0, false);
				btn_xong.setVisible(true);
				btn_tudong.setVisible(true);
				btn_xeplai.setVisible(false);
			} else {
				setScaleMyCardMauBinh(true);
				players[0].setXepXong(2);
				setCardHand(cardHand, 0, false);
				btn_xong.setVisible(false);
				btn_tudong.setVisible(false);
				btn_xeplai.setVisible(true);
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (txt_timeMauBinh.isVisible()){
			long time = turntimeMB - (System.currentTimeMillis() - timeReceiveTurnMB)/1000;
			// The countdown sound is started on every frame while fewer than 10 seconds remain.
			if (time < 10)BaseInfo.gI().startCountDownAudio();
			// Integer division holds time at 2 for a whole second of frames; isSendCard limits
			// this to one send per round. It needs a full 13-card hand with a real card in slot 0.
			if (time == 2 && !isSendCard && getAllCardHandMauBinh().length == 13
					&& players[0].cardMauBinh[0].getCardbyPos(2).isVisible()
					&& players[0].cardMauBinh[0].getCardbyPos(2).getId() <= 51){
				isSendCard = true;
				int[] cardFinal = new int[13];
				// Unlike guiFinalMauBinh, the displayed slots take the sortValue order sent to the
				// server.
				int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrCardAll2());
				int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrCardAll2());
				int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrCardAll2());
				
				players[0].cardMauBinh[2].setArrCard(chi1);
				players[0].cardMauBinh[1].setArrCard(chi2);
				players[0].cardMauBinh[0].setArrCard(chi3);
				int i ;
				for(i =0;i<chi1.length;i++){
					cardFinal[i] = chi1[i];
				}

				for(i =5;i<chi2.length+5;i++){
					cardFinal[i] = chi2[i-5];
				}

				for(i =10;i<chi3.length+10;i++){
					cardFinal[i] = chi3[i-10];
				}
				SendData.onFinalMauBinh(cardFinal);
				btn_xong.setVisible(false);
				btn_tudong.setVisible(false);
				setScaleMyCardMauBinh(true);
			}
			txt_timeMauBinh.setText("Thời gian xếp bài: "
					+ time + "s");
			// At zero the label hides, which also stops this block from running on later frames.
			if (time == 0) {
				txt_timeMauBinh.setVisible(false);
				if (BaseInfo.gI().media_countdown != null) {
					BaseInfo.gI().media_countdown.pause();
				}
			}
		}
	}

	/**
	 * Only a 13-card hand is rearranged: cards 0–4, 5–9 and 12,11,10 form the groups, each sorted
	 * with sortMauBinh. Any other length is returned unchanged.
	 */
	public int[] reSortCard(int[] cardHand) {
		if (cardHand.length == 13) {
			int[] result = new int[cardHand.length];
			int[] cardChi1 = { cardHand[0], cardHand[1], cardHand[2],
					cardHand[3], cardHand[4] };
			int[] cardChi2 = { cardHand[5], cardHand[6], cardHand[7],
					cardHand[8], cardHand[9] };
			int[] cardChi3 = { cardHand[12], cardHand[11], cardHand[10] };

			cardChi1 = PokerCard.sortMauBinh(cardChi1);
			cardChi2 = PokerCard.sortMauBinh(cardChi2);
			cardChi3 = PokerCard.sortMauBinh(cardChi3);

			int i;
			for (i = 0; i < cardChi1.length; i++) {
				result[i] = cardChi1[i];
			}

			for (i = 5; i < 10; i++) {
				result[i] = cardChi2[i - 5];
			}

			for (i = 10; i < 13; i++) {
				result[i] = cardChi3[i - 10];
			}
			cardHand = result;
		}
		return cardHand;
	}

	/**
	 * Sorts a single group for display; onRankMauBinh uses it on each group the server reveals.
	 */
	public int[] reSortC(int[] cardHand) {

		int[] cardFinal = PokerCard.sortMauBinh(cardHand);
		return cardFinal;
	}

	@Override
	protected void testCommand() {
		super.testCommand();
		count++;
		count %= 2;
		for (int i = 1; i < players.length; i++) {
			PlayerInfo pl = new PlayerInfo();
			pl.full_name = "name " + i;
			pl.money = 10000;
			pl.gender = (byte) i;
			pl.folowMoney = 10000;
			pl.pos = i;
			players[i].CreateInfoPlayer(pl);
		}
		for (int i = 0; i < players.length; i++) {
			players[i].cardHand.setArrCard(new int[] { 1, 2, 3 });
			players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
			int[] card = new int[13];
			for (int j = 0; j < card.length; j++) {
				card[j] = j;
			}
			players[i].setXepXong(2);
			setCardHand(card, i, true);
			btn_xong.setVisible(true);
			btn_tudong.setVisible(true);
		}

		players[0].addAction(Actions.moveTo(posPlayer[0].x,
				posPlayer[0].y, 0.3f));
		// setLoaiBai(0, 1) changes no label because chi 0 matches no branch; the next two calls
		// fill the chi 1 and chi 2 labels.
		setLoaiBai(0, 1);
		setLoaiBai(1, 2);
		setLoaiBai(2, 3);
		setLung(true);
	}
}
