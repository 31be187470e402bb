/*
 * Drives the client-side table for a four-seat card game. Server events arrive through the
 * overridden callbacks, which move cards between hands, discard piles and melds, while button
 * presses send requests through SendData and usually wait for a later callback to update the
 * table. Seat 0 holds the local user, so hand checks, card preselection and button visibility all
 * read players[0]. The fields isHaphom, soBaiGui, preCard and totalCardNoc carry state from one
 * callback to the next and decide which buttons setTurn and the event handlers show. Each
 * visibility change is followed by reSortButton, which needs addButton to have filled phomButtons
 * first.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.PhomPlayer;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.HasMasterStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;

/**
 * resetData, setSoBaiNoc and the event handlers use cardNoc, lbl_cardNoc and cardDrop, which
 * initCardTable creates, so they need it to have run first.
 */
public class PhomStage extends HasMasterStage {

	/**
	 * Discard piles indexed by seat, the same index as players, so cardDrop[0] is the local user's
	 * pile; its size reaching 3 is what switches the user into the lay-down step.
	 */
	public ArrayCard[] cardDrop;
	/**
	 * Face-down draw-pile card in the table centre; it is hidden whenever the count passed to
	 * setSoBaiNoc is zero or less.
	 */
	public Card cardNoc;
	public MyButton btn_ha_phom;
	public MyButton btn_an;
	public MyButton btn_xepbai;
	public MyButton btn_bocbai;
	public MyButton btn_danhbai;
	public MyButton btn_guibai;
	public MyButton btn_u;
	public MyButton btn_utron;
	/**
	 * Cards the local user has attached to other seats' melds this round; startTableOk resets it,
	 * onAttachCard raises it, and checkUFinal reads it.
	 */
	public byte soBaiGui;
	/**
	 * Cards left in the draw pile, as shown on lbl_cardNoc; onGetCardNoc takes one off for each
	 * draw.
	 */
	public int totalCardNoc = 0;
	/**
	 * Set while the local user's lay-down step is pending; while it is set, setTurn keeps the fire
	 * button hidden and checkUFinal reports a win automatically.
	 */
	public boolean isHaphom = false;
	protected Label lbl_cardNoc;

	public PhomStage(MainScreen scr) {
		super(scr);
	}

	/**
	 * Reset các danh sách bài về trạng thái khởi tạo(ban đầu)
	 */
	@Override
	public void resetData() {
		// Clears the base state first, then each seat's three meld piles, its card_win slots (set
		// to -1) and allCardPhom, then the discard piles. An exception is printed and the rest of
		// the try block is skipped.
		super.resetData();
		setSoBaiNoc(0);
		try {
			for (int i = 0; i < players.length; i++) {
				((PhomPlayer) players[i]).cardPhom[0].removeAllCard();
				((PhomPlayer) players[i]).cardPhom[1].removeAllCard();
				((PhomPlayer) players[i]).cardPhom[2].removeAllCard();
				((PhomPlayer) players[i]).card_win[0] = -1;
				((PhomPlayer) players[i]).card_win[1] = -1;
				((PhomPlayer) players[i]).card_win[2] = -1;
				((PhomPlayer) players[i]).allCardPhom = null;
				players[i].setPlaying(false);
			}
			for (int i = 0; i < cardDrop.length; i++)
				cardDrop[i].removeAllCard();
			for (int i = 0; i < nUsers; i++) {
				players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
			}

			isHaphom = false;

			disableAllBtnTable();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Khởi tạo các player ban đầu (chưa có dữ liệu)
	 */
	@Override
	public void initPlayer() {
		// Seats are fixed at four; initPos runs before the loop because each new PhomPlayer is
		// placed from posPlayer.
		super.initPlayer();
		nUsers = 4;
		players = new PhomPlayer[nUsers];

		initPos();
		initGhe();
		for (int i = 0; i < nUsers; i++) {
			players[i] = new PhomPlayer(i, this);
			players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
			addActor(players[i]);
		}
	}

	protected void initRule() {
		rules = new String[] { "Tái gửi", "Không tái gửi" };
	}

	@Override
	public void removePlayer(String userinfo) {
		// Matches by player name; the first matching seat is moved back to its base position and
		// marked as exited.
		for (int i = 0; i < nUsers; i++) {
			if (players[i] != null && players[i].getName().equals(userinfo)) {
				players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
				players[i].setExit();
				break;
			}
		}
	}

	/**
	 * Set dữ liệu cho player, và map lại vị trí của các player trong game.
	 * 
	 * @param pl   - playerinfo
	 * @param start - vị trí của chính user.
	 */
	@Override
	public void setPlayerInfo(PlayerInfo pl, int start) {
		if (players != null) {
			// Rotates server seat numbers so that the user's own seat lands at 0. With nUsers 4
			// and start 2, posServer 2 maps to 0, and posServer 1 gives -1, which wraps to 3.
			int pos = pl.posServer - start;
			if (pos < 0)
				pos += nUsers;
			players[pos].CreateInfoPlayer(pl);
			players[pos].setPosition(posPlayer[pos].x, posPlayer[pos].y);
			players[pos].setInvite(false);
		}
	}

	/**
	 * Khởi tạo các nút bấm trong phòng game
	 */
	@Override
	public void addButton() {
		// The sort button sits at the bottom-right corner and is placed on its own; the seven
		// buttons gathered into phomButtons at the end are centred by reSortButton instead.
		super.addButton();
		btn_xepbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "XẾP BÀI",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				processXepBai();
			}
		};
		btn_xepbai.setPosition(MainGame._WIDGTH - btn_xepbai.getWidth() - 10, 0);
		btn_xepbai.setVisible(false);
		addActor(btn_xepbai);

		btn_bocbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"), "BỐC BÀI",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// Requests a card from the draw pile; the hand update arrives later in
				// onGetCardNoc. preCard is set to 52, the id also given to cardNoc.
				SendData.onGetCardNoc();
				showButton(true, false, false, isHaphom, true);
				preCard = 52;
			}
		};
		btn_bocbai.setVisible(false);
		addActor(btn_bocbai);

		btn_an = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"), "ĂN BÀI",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// Asks for the previous player's discard. Draw and take are hidden at once so
				// neither can be pressed again, and onEatCardSuccess finishes the move.
				SendData.onGetCardFromPlayer();
				btn_bocbai.setVisible(false);
				btn_an.setVisible(false);
				showButton(true, false, false, isHaphom, true);

			}
		};
		btn_an.setVisible(false);
		addActor(btn_an);

		btn_ha_phom = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"), "HẠ PHỎM",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// Sends the selected cards, or null when nothing is selected. Either way the
				// button is hidden and isHaphom is cleared until onDropPhomSuccess or
				// dropPhomFailed reacts.
				int[] arr = players[0].cardHand.getArrCardChoose();

				if (arr != null) {

					nguoiDungHaPhom(arr);

				} else {
					SendData.onHaPhom(null);
				}
				btn_ha_phom.setVisible(false);
				isHaphom = false;
				reSortButton();
			}
		};
		btn_ha_phom.setVisible(false);
		addActor(btn_ha_phom);

		btn_danhbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"), "ĐÁNH BÀI",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// Fires only the first selected card; the button stays hidden until onFireCardFail
				// or a later turn shows it again.
				if (players[0].cardHand.getArrCardChoose() != null) {
					if (players[0].cardHand.getArrCardChoose().length > 0) {
						int cardDrop = players[0].cardHand.getArrCardChoose()[0];
						btn_danhbai.setVisible(false);
						SendData.onFireCard(cardDrop);
						reSortButton();
					} else {
						screen.toast.showToast("Bạn chưa chọn bài");
					}
				} else {
					screen.toast.showToast("Bạn chưa chọn bài");
				}

			}
		};
		btn_danhbai.setVisible(false);
		addActor(btn_danhbai);

		btn_guibai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"), "GỬI BÀI",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// With nothing selected only a toast appears; otherwise all selected cards are
				// sent and the button stays hidden until onAttachCard or onAttachCardFailed.
				if (players[0].cardHand.getArrCardChoose() == null) {
					screen.toast.showToast("Bạn hãy chọn quân bài để gửi");
				} else {
					SendData.guiBai(players[0].cardHand.getArrCardChoose());
					btn_guibai.setVisible(false);

					reSortButton();

				}

			}
		};
		addActor(btn_guibai);

		btn_u = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"), "BÁO Ù",
				ResourceManager.shared().fontbutton, Color.WHITE, 0.8f) {

			@Override
			public void precessClicked() {
				SendData.baoU();

			}
		};
		addActor(btn_u);

		btn_utron = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"), "ĐỢI Ù TRÒN",
				ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {

			@Override
			public void precessClicked() {
				// Declines to report now: both report buttons are hidden and firing is offered
				// instead.
				btn_u.setVisible(false);
				this.setVisible(false);
				btn_danhbai.setVisible(true);

				reSortButton();

			}
		};
		addActor(btn_utron);
		btn_utron.setVisible(false);
		btn_u.setVisible(false);
		btn_guibai.setVisible(false);

		// The array order is the left-to-right order that reSortButton lays out; btn_xepbai is not
		// in the array.
		phomButtons = new MyButton[7];
		phomButtons[0] = btn_bocbai;
		phomButtons[1] = btn_guibai;
		phomButtons[2] = btn_an;
		phomButtons[3] = btn_danhbai;
		phomButtons[4] = btn_ha_phom;
		phomButtons[5] = btn_utron;
		phomButtons[6] = btn_u;

	}

	/**
	 * Forwards the selection to onHaPhom, with a null selection sent as null.
	 */
	private void nguoiDungHaPhom(int[] arr) {

		if (arr == null) {
			SendData.onHaPhom(null);
		} else {
			SendData.onHaPhom(arr);
		}

	}

	/**
	 * Sets the five main buttons in one call and lays the row out again; btn_guibai, btn_u and
	 * btn_utron keep their current visibility.
	 */
	protected void showButton(boolean xepbai, boolean bocbai, boolean anbai, boolean habai, boolean danhbai) {
		btn_xepbai.setVisible(xepbai);
		btn_bocbai.setVisible(bocbai);
		btn_an.setVisible(anbai);
		btn_ha_phom.setVisible(habai);
		btn_danhbai.setVisible(danhbai);
		reSortButton();

	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		btn_an.setVisible(false);
		btn_batdau.setVisible(false);
		btn_bocbai.setVisible(false);
		btn_danhbai.setVisible(false);
		btn_ha_phom.setVisible(false);
		btn_sansang.setVisible(false);
		btn_xepbai.setVisible(false);
		btn_guibai.setVisible(false);
		btn_u.setVisible(false);
		btn_utron.setVisible(false);

	}

	/**
	 * Khởi tạo nọc bài, các ô bài đánh và nhãn số bài còn trong nọc
	 */

	@Override
	protected void initCardTable() {
		// The deck card is shown at 44% of its natural size, centred horizontally and a little
		// below the vertical centre.
		cardNoc = new Card(MainScreen.getTypeCard(0));
		cardNoc.setId(52);
		cardNoc.setSize(cardNoc.getWidth() * 0.44f, cardNoc.getHeight() * 0.44f);
		cardNoc.setPosition(MainGame._WIDGTH / 2 - cardNoc.getWidth() / 2,
				MainGame._HEIGHT / 2 - cardNoc.getHeight() / 4 - 7);
		addActor(cardNoc);

		// Four discard piles, one per seat, sit around the deck: index 0 below it, 1 to the right,
		// 2 above and 3 to the left.
		cardDrop = new ArrayCard[4];

		int wC = (int) Card._W() - 30;

		cardDrop[0] = new ArrayCard(0, wC, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
		cardDrop[0].setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2, MainGame._HEIGHT / 2 - 85);
		addActor(cardDrop[0]);

		cardDrop[1] = new ArrayCard(2, wC, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
		cardDrop[1].setPosition(MainGame._WIDGTH / 2 + Card._W() * 0.44f * 2 - 10, MainGame._HEIGHT / 2 - 20);
		addActor(cardDrop[1]);

		cardDrop[2] = new ArrayCard(0, wC, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
		cardDrop[2].setPosition(cardDrop[0].getX(), MainGame._HEIGHT / 2 + 45);
		addActor(cardDrop[2]);

		cardDrop[3] = new ArrayCard(1, wC, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
		cardDrop[3].setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f * 3 + 10, MainGame._HEIGHT / 2 - 20);
		addActor(cardDrop[3]);
		// The count label sits on the deck card's lower edge with a 2 px inset on each side;
		// setSoBaiNoc(0) then hides both the label and the deck card.
		LabelStyle styleBLACK = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
		lbl_cardNoc = new Label("", styleBLACK);

		styleBLACK.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
		lbl_cardNoc.setSize(cardNoc.getWidth() - 4, 17);
		lbl_cardNoc.setAlignment(Align.center);

		lbl_cardNoc.setPosition(cardNoc.getX() + 2, cardNoc.getY() + 3);
		lbl_cardNoc.setFontScale(0.8f);

		addActor(lbl_cardNoc);
		setSoBaiNoc(0);
	}

	/**
	 * Keeps totalCardNoc and the display in step. A count of zero or less hides the deck and its
	 * label; a positive count shows it, so 11 shows "11".
	 */
	void setSoBaiNoc(int sobai) {
		totalCardNoc = sobai;
		if (sobai <= 0) {
			cardNoc.setVisible(false);
			lbl_cardNoc.setVisible(false);
			lbl_cardNoc.setText("");
		} else {
			cardNoc.setVisible(true);
			lbl_cardNoc.setVisible(true);
			lbl_cardNoc.setText(sobai + "");
		}
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {

		// Per-round reset: melds, card_win slots, isUserXepbai flags and discard piles are cleared
		// before the new hand is placed.
		super.startTableOk(cardHand, msg, nickPlay);
		isHaphom = false;
		soBaiGui = 0;
		try {
			for (int i = 0; i < players.length; i++) {
				((PhomPlayer) players[i]).cardPhom[0].removeAllCard();
				((PhomPlayer) players[i]).cardPhom[1].removeAllCard();
				((PhomPlayer) players[i]).cardPhom[2].removeAllCard();
				((PhomPlayer) players[i]).card_win[0] = -1;
				((PhomPlayer) players[i]).card_win[1] = -1;
				((PhomPlayer) players[i]).card_win[2] = -1;
				((PhomPlayer) players[i]).allCardPhom = null;
				((PhomPlayer) players[i]).isUserXepbai = false;
			}
			((PhomPlayer) players[0]).cardhand_xepbai = null;
			for (int i = 0; i < cardDrop.length; i++) {
				cardDrop[i].removeAllCard();
			}

			players[0].setPosition(posPlayer[0].x, posPlayer[0].y);

			// The dealt hand is ordered by sortPhom around the matches that getAvailableMatch
			// finds against card_win. It is then slid from xCenter to the user's seat over half a
			// second.
			players[0].setCardHand(BrigdeToLogic.sortPhom(cardHand,
					BrigdeToLogic.getAvailableMatch(cardHand, ((PhomPlayer) players[0]).card_win)),
					true, false, false);
			players[0].setPosition(xCenter, posPlayer[0].y);
			players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));

			((PhomPlayer) players[0]).isUserXepbai = false;

			// The deck count comes from the number of playing seats: with 3 players it is 3 * 4 -
			// 1 = 11.
			totalCardNoc = getTotalPlayerPlaying() * 4 - 1;
			setSoBaiNoc(totalCardNoc);

			// Other playing seats get nine cards through addCardHandOtherPlayer; seat 0 already
			// holds its real hand.
			for (int i = 1; i < players.length; i++) {
				if (players[i].isPlaying())
					addCardHandOtherPlayer(9, i);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		btn_xepbai.setVisible(false);

	}

	/**
	 * Khởi tạo player và các dữ liệu trước khi bắt đầu chơi (khi đang xem).
	 * 
	 * @param playingName - tên những người đang chơi
	 * @param message
	 */
	@Override
	public void onStartForView(String[] playingName, Message message) {
		// Spectator start: the ready button turns into a waiting label and the action buttons stay
		// hidden. The deck count and the other seats' hands are set up as in startTableOk.
		super.onStartForView(playingName, message);
		btn_sansang.setText("XIN CHỜ...");
		btn_sansang.setVisible(true);
		if (players[0].isMaster())
			btn_batdau.setVisible(false);
		btn_xepbai.setVisible(false);
		btn_an.setVisible(false);
		btn_bocbai.setVisible(false);
		btn_danhbai.setVisible(false);
		btn_ha_phom.setVisible(false);
		isHaphom = false;

		totalCardNoc = getTotalPlayerPlaying() * 4 - 1;
		setSoBaiNoc(totalCardNoc);

		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying())
				addCardHandOtherPlayer(9, i);
		}

		for (int i = 0; i < players.length; i++) {
			((PhomPlayer) players[i]).cardPhom[0].removeAllCard();
			((PhomPlayer) players[i]).cardPhom[1].removeAllCard();
			((PhomPlayer) players[i]).cardPhom[2].removeAllCard();
			((PhomPlayer) players[i]).card_win[0] = -1;
			((PhomPlayer) players[i]).card_win[1] = -1;
			((PhomPlayer) players[i]).card_win[2] = -1;
			((PhomPlayer) players[i]).allCardPhom = null;
		}
		for (int i = 0; i < cardDrop.length; i++) {
			cardDrop[i].removeAllCard();
		}
	}

	@Override
	public void onFireCard(String nick, String turnname, int[] card) {
		// The fired card becomes preCard, which setTurn then checks for takable matches.
		BaseInfo.gI().startchiabaiAudio();
		int c = card[0];
		nickFire = nick;
		preCard = card[0];
		finishTurn = false;
		int pos = getPlayer(nick);
		if (pos == 0)
			((PhomPlayer) players[0]).isUserXepbai = false;

		// Every card already in the pile is flagged with setMo(true); after the move, the card at
		// the last position gets setMo(false), so the newest fired card is the one left unflagged.
		for (int i = 0; i < cardDrop[pos].getSize(); i++) {
			cardDrop[pos].getCardbyPos(i).setMo(true);
		}

		players[pos].cardHand.moveCardToOther(cardDrop[pos], c, true);
		if (cardDrop[pos].getSize() > 0)
			cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setMo(false);

		setTurn(turnname, null);
	}

	/**
	 * set hệ thống lượt đánh, bật tắt những quyền có thể làm trong game.
	 * 
	 * @param nick
	 */
	@Override
	public void setTurn(String nick, Message message) {
		// Starts from defaults where sort, draw and fire are on; only the local user's turn
		// refines them.
		super.setTurn(nick, message);
		boolean xepbai = true;
		boolean bocbai = true;
		boolean anbai = false;
		boolean danhbai = true;
		if (isStart) {
			if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
				// Hand size decides the step. With 9 cards the user is shown draw with fire
				// hidden; with ten or more, fire is shown instead.
				if (players[0].cardHand.getSize() < 10) {
					bocbai = true;
					danhbai = false;
				} else {
					bocbai = false;
					danhbai = true;
				}
				int[] cardPhoms = null;

				// Cards that could form a match with preCard are preselected and the take button
				// is offered; when preCard is -1, as onFinishGame leaves it, taking is ruled out.
				cardPhoms = BrigdeToLogic.getTakableCard(players[0].cardHand.getArrCardAll(), players[0].getEatCard(),
						preCard);

				if (preCard != -1 && cardPhoms != null && cardPhoms.length != 0) {
					anbai = true;
					for (int i = 0; i < cardPhoms.length; i++) {
						Card card = players[0].cardHand.getCardbyID(cardPhoms[i]);
						if (card != null)
							card.setChoose(true);
					}

				}

				// When the matches found cover at least nine cards, the report buttons appear and
				// checkUFinal may report at once.
				if (checkU()) {
					btn_u.setVisible(true);
					btn_utron.setVisible(true);
					btn_danhbai.setVisible(false);
					checkUFinal(soBaiGui);
					danhbai = false;

				} else {
					btn_u.setVisible(false);
					btn_utron.setVisible(false);
				}

			} else {
				// On another player's turn every local action except sorting is turned off.
				bocbai = false;
				anbai = false;
				danhbai = false;
				isHaphom = false;
				btn_guibai.setVisible(false);
				btn_u.setVisible(false);
				btn_utron.setVisible(false);

			}
			if (isHaphom) {
				danhbai = false;

			}
			// Buttons change only when the local user is in the round, so spectators keep their
			// current layout.
			if (players[0].isPlaying())
				showButton(xepbai, bocbai, anbai, isHaphom, danhbai);
		}

	}

	/**
	 * Một người chơi bốc 1 lá bài từ nọc
	 * 
	 * @param nick
	 * @param card
	 */
	@Override
	public void onGetCardNoc(String nick, int card) {
		super.onGetCardNoc(nick, card);
		int idpl = getPlayer(nick);
		BaseInfo.gI().startchiabaiAudio();
		if (idpl != -1) {
			// Only the local user's draw is added with the true flag, and only that draw can start
			// the lay-down step or the report check.
			if (players[idpl].getName().equals(BaseInfo.gI().mainInfo.idPlayer)) {
				players[idpl].addToCardHand(card, true);

				((PhomPlayer) players[idpl]).isUserXepbai = false;
				// A third card in the user's own discard pile switches to the lay-down step and
				// hides fire.
				if (cardDrop[0].getSize() == 3) {
					isHaphom = true;
					setHaPhom();
					reSortButton();
					btn_danhbai.setVisible(false);
				} else {
					isHaphom = false;
				}

				if (checkU()) {
					btn_u.setVisible(true);
					btn_utron.setVisible(true);
					btn_danhbai.setVisible(false);
					checkUFinal(soBaiGui);
					reSortButton();
				}
			} else {
				isHaphom = false;
				players[idpl].addToCardHand(card, false);

			}
			// Each draw by a seat found through getPlayer takes one card off the counter, so 11
			// becomes 10; at 0, setSoBaiNoc hides the deck.
			totalCardNoc--;
			setSoBaiNoc(totalCardNoc);

		}
	}

	/**
	 * Đánh bài không thành công (gửi message từ server)
	 */
	@Override
	public void onFireCardFail() {
		super.onFireCardFail();
		screen.toast.showToast("Không đánh được quân này!");
		// The button hidden by the click is shown again so the user can pick another card.
		btn_danhbai.setVisible(true);
		reSortButton();
	}

	/**
	 * Kết thúc game, ẩn các nút đi, và dọn lại bài
	 * 
	 * @param message
	 */
	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		btn_xepbai.setVisible(false);
		btn_an.setVisible(false);
		btn_bocbai.setVisible(false);
		btn_danhbai.setVisible(false);
		btn_ha_phom.setVisible(false);

		isHaphom = false;

		// Discard piles are cleared after 5 s, but only if no new round has started by then,
		// because isStart is read when the action runs.
		for (int i = 0; i < cardDrop.length; i++) {
			final int index = i;
			cardDrop[i].addAction(Actions.sequence(Actions.delay(5f), Actions.run(new Runnable() {

				@Override
				public void run() {
					if (!isStart)
						cardDrop[index].removeAllCard();
				}
			})));
		}
		for (int i = 0; i < players.length; i++) {

		}
		// preCard is set to -1 so that setTurn does not offer a take until a new card is fired.
		prevPlayer = -1;
		preCard = -1;
		// The other seats are moved back to their base positions; seat 0 is left where it is.
		for (int i = 1; i < players.length; i++) {
			players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
		}

	}

	/**
	 * Ăn bài của player khác thành công.
	 * 
	 * @param from
	 *            - người ăn bài
	 * @param to
	 *            - người bị ăn bài
	 * @param card
	 *            - id bài đc ăn
	 */
	@Override
	public void onEatCardSuccess(String from, String to, int card) {
		super.onEatCardSuccess(from, to, card);
		int id1 = getPlayer(from);
		int id2 = getPlayer(to);
		if (id1 != -1 && id2 != -1 && card != -1) {

			players[id1].onEatCard(card);
			// For the local user the hand is rebuilt and re-sorted around matches that include
			// eaten cards. The lay-down, report and fire buttons are then reconsidered, as after a
			// draw.
			if (id1 == 0) {
				((PhomPlayer) players[0]).isUserXepbai = false;
				players[0].addToCardHand(card, true);
				int[] cardnew = BrigdeToLogic.sortPhom(players[0].cardHand.getArrCardAll(),
						BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), players[0].getEatCard()));
				players[0].setCardHand(cardnew, false, false, false);
				btn_danhbai.setVisible(true);
				if (cardDrop[0].getSize() == 3) {
					isHaphom = true;
					setHaPhom();
					btn_danhbai.setVisible(false);
				} else {
					isHaphom = false;
				}
				if (checkU()) {
					btn_u.setVisible(true);
					btn_utron.setVisible(true);
					btn_danhbai.setVisible(false);
					checkUFinal(soBaiGui);
				}
				reSortButton();

			} else
				isHaphom = false;
			try {
				// Removes the taken card from the discard pile of the playing seat whose pos
				// equals the index of the player who lost it.
				for (int i = 0; i < players.length; i++) {
					if (players[i].isPlaying() && players[i].pos == id2) {
						cardDrop[i].removeCardByID(card);

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Gửi bài vào phỏm của người khác
	 * 
	 * @param card
	 * @param toPlayer
	 * @param indexCard
	 */

	@Override
	public void onAttachCard(byte card, String toPlayer, byte indexCard) {
		int pos = getPlayer(toPlayer);
		// The sender is taken to be the player whose turn it is, so only attachments made on the
		// local user's turn raise soBaiGui and change the hand.
		int posfrom = getPlayer(turnName);
		if (pos != -1) {

			((PhomPlayer) players[pos]).cardPhom[indexCard].addCard(card);
			((PhomPlayer) players[pos]).startEff(indexCard);
			if (posfrom == 0) {
				soBaiGui++;
				players[posfrom].cardHand.removeCardByID(card);
				btn_guibai.setVisible(false);

				// With at most one card left after attaching, the report button appears and
				// checkUFinal decides whether to report at once.
				if (checkUGui()) {
					btn_u.setVisible(true);
					checkUFinal(soBaiGui);
				}
				reSortButton();

			}

		}
	}

	/**
	 * Có 1 người chơi hạ phỏm thành công.
	 * 
	 * @param nick
	 *            - người hạ phỏm.
	 * @param arrayPhom
	 */
	@Override
	public void onDropPhomSuccess(String nick, byte[][] arrayPhom) {
		super.onDropPhomSuccess(nick, arrayPhom);
		int pos = getPlayer(nick);
		if (pos != -1) {
			players[pos].addCardPhom(arrayPhom);
			// A seat whose meld list is still empty after this drop is given rank 3.
			if (((PhomPlayer) players[pos]).getAllCardPhom().length == 0) {
				players[pos]._setRank(3);
			}
			// The local user's laid-down cards are removed from the hand.
			if (pos == 0) {
				for (int i = 0; i < arrayPhom.length; i++) {
					for (int j = 0; j < arrayPhom[i].length; j++) {
						players[pos].cardHand.removeCardByID(arrayPhom[i][j]);
					}
				}

			}
			try {
				// The seat's card_win slots are reset to -1; any exception here is ignored.
				for (int i = 0; i < ((PhomPlayer) players[pos]).card_win.length; i++) {
					((PhomPlayer) players[pos]).card_win[i] = -1;
				}
			} catch (Exception e) {
			}

			if (nick.equals(BaseInfo.gI().mainInfo.idPlayer)) {
				isHaphom = false;
				btn_ha_phom.setVisible(false);
				btn_danhbai.setVisible(true);
				// If the user now has melds, setSendCard looks for cards that can be attached to
				// other seats.
				if (!checkMom())
					setSendCard();
				reSortButton();

			}
		}

	}

	/**
	 * Chuyển 1 lá bài từ ô bài đánh của người này sang ô bài đánh của người khác.
	 * @param from - người bị chuyển bài đi.
	 * @param to - người nhận lá bài.
	 * @param card - id bài được chuyển.
	 */
	@Override
	public void onBalanceCard(String from, String to, int card) {
		try {
			super.onBalanceCard(from, to, card);
			int id1 = getPlayer(from);
			int id2 = getPlayer(to);
			if (id1 != -1 && id2 != -1) {
				// Moves the card between the two seats' discard piles. When the local user loses a
				// card, the pile size again decides: at size 3 the lay-down step starts, otherwise
				// the hand is restored and firing is offered.
				cardDrop[id1].removeCardByID(card);
				cardDrop[id2].addCard(card);
				if (id1 == 0) {
					if (cardDrop[0].getSize() == 3) {
						isHaphom = true;
						setHaPhom();
						btn_danhbai.setVisible(false);

					} else {
						players[0].cardHand.reAddAllCard();
						isHaphom = false;
						btn_ha_phom.setVisible(false);
						btn_danhbai.setVisible(true);

					}

					reSortButton();

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lấy thông tin bàn chơi khi vào phòng.
	 * 
	 * @param message
	 * @param turnName - người đang tới lượt.
	 * @param time     - thời gian còn lại
	 * @param numP     - số người đang chơi.
	 */
	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			// Reads one record per playing seat in this order: name as UTF, one ignored byte,
			// eaten count and ints, discard count and ints, then meld count and each meld as a
			// byte length followed by that many bytes. The reads must follow the message layout
			// exactly, or every later field shifts.
			for (int i = 0; i < numP; i++) {

				int ids = getPlayer(message.reader().readUTF());

				message.reader().readByte();
				players[ids].setPlaying(true);
				players[ids].soBai.setVisible(false);
				// Hands are shown as nine cards of id 52, the id given to cardNoc.
				int[] card = new int[9];
				for (int j = 0; j < card.length; j++) {
					card[j] = 52;
				}

				players[ids].cardHand.setArrCard(card, false, true, false);

				players[ids].setSoBai(9);

				int sizeWin = message.reader().readInt();
				for (int j = 0; j < sizeWin; j++) {
					players[ids].onEatCard(message.reader().readInt());
				}

				int sizeRub = message.reader().readInt();
				for (int j = 0; j < sizeRub; j++) {
					cardDrop[ids].addCard(message.reader().readInt());
				}
				byte sizePhom = message.reader().readByte();
				byte s;
				byte[][] phoms = new byte[sizePhom][];
				for (int k = 0; k < sizePhom; k++) {
					s = message.reader().readByte();
					phoms[k] = new byte[s];
					message.reader().read(phoms[k], 0, s);
				}
				players[ids].setCardPhom(phoms);

			}

			// After the seat records, one byte gives the deck count. Any read error is swallowed,
			// which leaves the table partly filled.
			setSoBaiNoc(message.reader().readByte());
			setTurn(turnName, time);

		} catch (Exception e) {
		}

	}

	/**
	 * Khi vừa vào trong phòng thì nhận được yêu cầu này.
	 * Chia bài, và hiển thị các nút bấm phù hợp.
	 * @param message
	 */
	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		boolean isBocBai = false;
		boolean isAnBai = false;
		try {

			boolean isDanhBai = false;
			boolean isGuiBai = false;
			disableAllBtnTable();
			isStart = true;
			players[0].setPlaying(true);
			players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
			// Own state arrives as hand, discard pile, eaten cards and melds, each as a byte count
			// followed by byte values; the turn name and time follow.
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int i = 0; i < sizeCardHand; i++) {
				cardHand[i] = message.reader().readByte();
			}
			players[0].setCardHand(cardHand, false, false, false);
			btn_xepbai.setVisible(true);
			boolean isXepBai = true;

			int sizeCardRub = message.reader().readByte();
			for (int i = 0; i < sizeCardRub; i++) {
				cardDrop[0].addCard(message.reader().readByte());
			}

			int sizeWin = message.reader().readByte();
			for (int i = 0; i < sizeWin; i++) {
				players[0].onEatCard(message.reader().readByte());
			}
			byte sizePhom = message.reader().readByte();
			byte[][] phoms = new byte[sizePhom][];
			for (int i = 0; i < sizePhom; i++) {
				byte s = message.reader().readByte();
				phoms[i] = new byte[s];
				message.reader().read(phoms[i], 0, s);
			}
			players[0].setCardPhom(phoms);
			String turnvName = message.reader().readUTF();
			int turnvTime = message.reader().readInt();
			byte soBaiGui = 0;
			// Three inverted booleans follow, where false opens the draw, lay-down and attach
			// step, and then a count byte. If these fields fail to read, whatever was set before
			// the failure stays and setup continues.
			try {
				// BOC BAI
				if (!message.reader().readBoolean())
					isBocBai = true;
				else
					isBocBai = false;
				// HA PHOM
				isHaphom = !message.reader().readBoolean();
				// The lay-down flag is dropped unless the user's discard pile holds exactly 3
				// cards.
				if (cardDrop[0].getSize() != 3)
					isHaphom = false;
				// GUI BAI
				if (!message.reader().readBoolean())
					isGuiBai = true;
				else
					isGuiBai = false;
				// This is the local soBaiGui passed to checkUFinal below; the field of the same
				// name is not changed here.
				soBaiGui = message.reader().readByte();

			} catch (Exception e) {

			}
			setTurn(turnvName, turnvTime);

			if (turnName.equals(BaseInfo.gI().mainInfo.idPlayer)) {
				// Check bai an
				int[] cardPhoms = null;

				cardPhoms = BrigdeToLogic.getTakableCard(players[0].cardHand.getArrCardAll(), players[0].getEatCard(),
						preCard);

				if (preCard != -1 && cardPhoms != null && cardPhoms.length != 0) {
					isAnBai = true;
					for (int i = 0; i < cardPhoms.length; i++) {
						Card card = players[0].cardHand.getCardbyID(cardPhoms[i]);
						if (card != null)
							card.setChoose(true);
					}

				}

				// A pending draw rules out laying down and firing; once the user has drawn, taking
				// is off and firing depends on whether lay-down is pending.
				if (isBocBai) {
					isHaphom = false;
					isDanhBai = false;
				} else {
					isAnBai = false;
					if (isHaphom)
						isDanhBai = false;
					else
						isDanhBai = true;

				}

				if (isGuiBai) {
					setSendCard();

				} else {
					btn_guibai.setVisible(false);

				}
				// With no melds of the user's own, the attach button is hidden even when the
				// server flag allowed it.
				if (checkMom())
					btn_guibai.setVisible(false);
				if (checkU()) {
					isDanhBai = false;
					btn_u.setVisible(true);
					btn_utron.setVisible(true);
					btn_danhbai.setVisible(false);
					checkUFinal(soBaiGui);

				} else {
					btn_u.setVisible(false);
					btn_utron.setVisible(false);
				}

				reSortButton();

			} else {
				isHaphom = false;
				isBocBai = false;
			}

			// Final layout. Off turn, only sort stays on, because draw, take and lay-down are
			// false and fire was never set.
			showButton(isXepBai, isBocBai, isAnBai, isHaphom, isDanhBai);

		} catch (Exception e) {
		}

	}

	/**
	 * Action xếp bài
	 */
	private void processXepBai() {
		((PhomPlayer) players[0]).processXepBai(
				BrigdeToLogic.sortPlayerHand(players[0].cardHand.getArrCardAll(), players[0].getEatCard()));

	}

	/**
	 * Nhận toàn bộ bài của người chơi sau khi kết thúc ván.
	 * 
	 * @param nick
	 * @param card
	 *            - mảng các quân bài của người đấy
	 */
	@Override
	public void allCardFinish(String nick, int[] card) {
		// The revealed hand is sorted, then arranged by sortPhom around that player's matches,
		// including eaten cards; seats not in the round are skipped.
		int[] cards = BrigdeToLogic.sort(card);
		if (players[getPlayer(nick)].isPlaying()) {
			players[getPlayer(nick)].setCardHandInFinishGame(BrigdeToLogic.sortPhom(cards,
					BrigdeToLogic.getAvailableMatch(cards, players[getPlayer(nick)].getEatCard())));
		}
	}

	/**
	 * True when the local user has no laid-down melds.
	 */
	private boolean checkMom() {
		if (((PhomPlayer) players[0]).getAllCardPhom().length == 0)
			return true;

		return false;

	}

	/**
	 * True when the hand holds one card or none.
	 */
	private boolean checkUGui() {
		if (players[0].cardHand.getArrCardAll().length <= 1)
			return true;

		return false;

	}

	/**
	 * Totals the card counts of the matches found in hand plus eaten cards and passes only at
	 * exactly 10. Matches of 3, 3 and 4 give 10 and pass; 3, 3 and 3 give 9 and fail.
	 */
	private boolean checkUTron() {
		int[][] phom;
		boolean result = false;
		int count = 0;
		phom = BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), ((PhomPlayer) players[0]).getEatCard());
		if (phom != null) {
			for (int i = 0; i < phom.length; i++) {
				count += phom[i].length;
			}
			if (count == 10)
				result = true;
		}

		return result;

	}

	/**
	 * Uses the same total as checkUTron but passes at 9 or more, so matches of 3, 3 and 3 qualify;
	 * a null result counts as false.
	 */
	private boolean checkU() {
		int[][] phom;
		boolean result = false;
		int count = 0;
		phom = BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), ((PhomPlayer) players[0]).getEatCard());
		if (phom != null) {
			for (int i = 0; i < phom.length; i++) {
				count += phom[i].length;
			}
			if (count >= 9)
				result = true;
		}

		return result;

	}

	/**
	 * Enters the lay-down step and preselects every card of the matches found against card_win.
	 * When there are none, it hides the button, clears isHaphom and sends a null lay-down straight
	 * away.
	 */
	public void setHaPhom() {
		isHaphom = true;
		btn_ha_phom.setVisible(true);
		int[][] cardPhoms = BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(),
				((PhomPlayer) players[0]).card_win);
		if (cardPhoms.length == 0) {
			btn_ha_phom.setVisible(false);
			isHaphom = false;
			SendData.onHaPhom(null);
		}

		for (int i = 0; i < cardPhoms.length; i++) {
			for (int j = 0; j < cardPhoms[i].length; j++) {
				Card card = players[0].cardHand.getCardbyID(cardPhoms[i][j]);
				if (card != null)
					card.setChoose(true);
			}
		}
		reSortButton();

	}

	/**
	 * Maps each other playing seat's name to its melds and asks getSendCard which hand cards can
	 * be attached to them.
	 */
	public void setSendCard() {
		int[] cardHand = players[0].cardHand.getArrCardAll();
		int[] cardNhac = null;
		Map<String, int[][]> phoms = new HashMap<>();
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				String key = players[i].getName();
				int[][] phomCards = BrigdeToLogic.fromByteArray2ToIntArray(((PhomPlayer) players[i]).getAllCardPhom());
				if (phomCards == null) {
					// Array.newInstance with dimensions 0 and 0 builds an empty int[0][0], which
					// replaces a null meld result.
					phomCards = (int[][]) Array.newInstance((Class<?>) int.class, new int[] { 0, 0 });
				}
				phoms.put(key, phomCards);
			}
		}

		cardNhac = BrigdeToLogic.getSendCard(cardHand, phoms);

		// A null result hides the attach button. A non-empty one shows it, sets isHaphom and
		// preselects the cards; an empty one changes nothing.
		if (cardNhac == null)
			btn_guibai.setVisible(false);
		else {
			if (cardNhac.length > 0) {
				isHaphom = true;
				btn_guibai.setVisible(true);
				reSortButton();

			}
			for (int i = 0; i < cardNhac.length; i++) {
				Card card = players[0].cardHand.getCardbyID(cardNhac[i]);
				if (card != null)
					card.setChoose(true);
			}
		}

	}

	@Override
	public void onAttachCardFailed(String mess) {
		super.onAttachCardFailed(mess);
		// Shows the server's reason and offers attaching again.
		screen.toast.showToast(mess);
		btn_guibai.setVisible(true);
		reSortButton();

	}

	public void dropPhomFailed(String mess) {
		// Shows the reason and re-enters the lay-down step; setHaPhom itself sends a null lay-down
		// if no matches remain.
		screen.toast.showToast(mess);
		setHaPhom();
		reSortButton();

	}

	/**
	 * Reports a win automatically, hiding both report buttons, when the first of these holds: a
	 * 10-card match total with nothing attached, any attachment with a total of at least 9,
	 * exactly three eaten cards, or a pending lay-down step. Otherwise the buttons are left for
	 * the user.
	 */
	public void checkUFinal(byte numCardGui) {

		if (checkUTron() && numCardGui == 0) {
			btn_u.setVisible(false);
			btn_utron.setVisible(false);
			SendData.baoU();
		} else if (numCardGui != 0 && checkU()) {
			btn_u.setVisible(false);
			btn_utron.setVisible(false);
			SendData.baoU();
		} else if (players[0].getEatCard().length == 3) {
			btn_u.setVisible(false);
			btn_utron.setVisible(false);
			SendData.baoU();
		} else if (isHaphom) {
			btn_u.setVisible(false);
			btn_utron.setVisible(false);
			SendData.baoU();

		}

	}

	/**
	 * Buttons that reSortButton centres; addButton fills all seven slots, and reSortButton needs
	 * every slot filled.
	 */
	MyButton[] phomButtons;

	/**
	 * Centres the visible buttons in a bottom row, using the width of phomButtons[0] for every
	 * slot plus 10 px gaps. With a screen width of 800, a width of 100 and three buttons visible,
	 * xBegin is 400 - 110 * 3 / 2 = 235, so they land at 235, 345 and 455.
	 */
	private void reSortButton() {
		float xBegin;
		int count = 0;
		for (int i = 0; i < phomButtons.length; i++) {
			if (phomButtons[i].isVisible())
				count++;
		}

		xBegin = MainGame._WIDGTH / 2 - (phomButtons[0].getWidth() + 10) * count / 2;
		count = 0;
		for (int i = 0; i < phomButtons.length; i++) {
			if (phomButtons[i].isVisible()) {
				phomButtons[i].setPosition(count * (phomButtons[0].getWidth() + 10) + xBegin, 0);
				count++;
			}
		}

	}

	@Override
	public void initTest() {
		// Fills every seat and discard pile with fixed sample cards and sets a deck count of 10,
		// so the layout shows without server data.
		for (int i = 0; i < nUsers; i++) {
			players[i].setCardHand(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 }, false,false, true);
			players[i].setCardPhom(new byte[][] { { 1, 2, 3 }, { 1, 2, 3 }, { 1, 2, 3 } });

		}
		for (int i = 0; i < cardDrop.length; i++) {
			cardDrop[i].setArrCard(new int[] { 1, 2, 3, 4 });
		}
		setSoBaiNoc(10);

		players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));
	}

	@Override
	protected void testCommand() {
		// Adds sample names, money and positions for seats 1 to 3 on top of initTest.
		initTest();
		PlayerInfo pl;
		for (int i = 1; i < players.length; i++) {
			pl = new PlayerInfo();
			pl.full_name = "name " + i;
			pl.money = 10000;
			pl.gender = (byte) i;
			pl.folowMoney = 10000;
			pl.pos = i;
			players[i].CreateInfoPlayer(pl);
		}


	}

}
