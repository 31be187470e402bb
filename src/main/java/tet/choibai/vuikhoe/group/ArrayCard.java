/*
 * Lays out a hand or pile of cards using a fixed pool of maxCard Card actors created once in the
 * constructor. arrIntCard holds the ids actually held. Every mutator edits it and then calls
 * reAddAllCard, which writes those ids onto the first actors, hides the rest and places the
 * visible ones according to type. setArrCard can deal the cards in from the screen centre.
 * moveArrCardToOther and moveCardToOther add ids to another ArrayCard, start each card at its old
 * spot converted into that group's coordinates, drop the ids here and animate into the target's
 * layout.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Vector;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage2;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;

public class ArrayCard extends Group {
	private Vector<Card> arrCard;
	private Vector<Integer> arrIntCard;
	/**
	 * Width the cards should fit into; when n cards at full spacing would be wider, the spacing
	 * shrinks to maxW / n.
	 */
	private float maxW;
	/**
	 * Layout mode read by reAddAllCard: 0 centred, 1 from x = 0 rightwards, 2 ending at x = 0, 3
	 * vertical stack; any other value leaves positions untouched.
	 */
	private int type;
	public MainGame mainGame;
	/**
	 * When true, reAddAllCard stacks every visible card at (0, 0) and skips the type layout.
	 */
	public boolean inone;
	private float wCard;
	/**
	 * Step between neighbouring cards from the last layout; fixed at 30 for type 3.
	 */
	private float disCard;
	/**
	 * Size of the actor pool; arrIntCard must not grow past it, because reAddAllCard indexes
	 * arrCard by the same positions and its catch would stop the layout partway.
	 */
	private int maxCard;

	public boolean isAllMo;

	boolean isUp;

	private boolean isSmall = false;
	public static final float sizeCardSmall = 0.44f;
	public static final float sizeCardNomal = 0.8f;
	public boolean isTouch = false;

	/**
	 * Creates every card actor up front, hidden and with id 53, sized to the chosen scale of the
	 * card[0] region; the cards ignore touches when isTouch is false. Later changes only rewrite
	 * the ids and visibility of these actors.
	 */
	public ArrayCard(int type, int maxW, boolean isSmall, int maxCard, boolean inone, boolean isTouch, MainGame mainGame,
			byte typeCard) {
		this.type = type;
		this.maxW = maxW;
		this.isSmall = isSmall;
		this.maxCard = maxCard;
		this.mainGame = mainGame;
		if (this.isSmall)
			wCard = Card._W() * sizeCardSmall;
		else
			wCard = Card._W() * sizeCardNomal;
		this.inone = inone;
		arrCard = new Vector<Card>();
		for (int i = 0; i < maxCard; i++) {
			Card card = new Card(typeCard);
			card.setId(53);
			card.setVisible(false);
			if (this.isSmall)
				card.setSize(Card._W() * sizeCardSmall, Card._H() * sizeCardSmall);
			else
				card.setSize(Card._W() * sizeCardNomal, Card._H() * sizeCardNomal);
			if (!isTouch) {
				card.setTouchable(Touchable.disabled);
			}
			arrCard.add(card);
			addActor(card);
		}
		arrIntCard = new Vector<Integer>();
		isAllMo = false;
	}

	// truyen lai
	public void setTypeCard(int type, int maxW, boolean isSmall) {
		// Changes the layout inputs only; existing card actors keep their size and positions until
		// the next reAddAllCard.
		this.type = type;
		this.maxW = maxW;
		this.isSmall = isSmall;
		if (this.isSmall)
			wCard = Card._W() * sizeCardSmall;
		else
			wCard = Card._W() * sizeCardNomal;
	}

	public void addCard(int id) {
		// Appends without a duplicate or capacity check, then lays out the whole row again.
		arrIntCard.add(id);
		reAddAllCard();
	}

	public Card getCardbyID(int id) {
		// Searches only the first getSize() actors, so hidden pool cards are never matched;
		// returns the first match or null.
		try {
			for (int i = 0; i < arrIntCard.size(); i++)
				if ((arrCard.get(i).getId()) == id)
					return (arrCard.get(i));
			return (null);
		} catch (Exception e) {
		}
		return (null);
	}

	public Card getCardbyPos(int pos) {
		// Indexes the whole pool, so it can return a hidden card; throws for pos outside
		// 0..maxCard-1.
		return (arrCard.get(pos));
	}

	public void removeCardByID(int id) {
		// Removes only the first occurrence of id; nothing happens if it is absent.
		for (int i = 0; i < arrIntCard.size(); i++)
			if (arrIntCard.get(i) == id) {
				arrIntCard.remove(i);
				reAddAllCard();
				return;
			}
	}

	public void removeCardByPos(int pos) {
		// Positions at or past the end are ignored.
		if (pos < arrIntCard.size()) {
			arrIntCard.remove(pos);
			reAddAllCard();
		}
	}

	public void reAddAllCard() {

		try {
			for (int i = 0; i < maxCard; i++) {
				if (isSmall) {

				} else {

				}
			}
			// Actor i always shows the i-th held id. Card.setId also clears its selection, lift
			// and face-up flag, so every relayout resets those.
			for (int i = 0; i < arrIntCard.size(); i++) {
				arrCard.get(i).setId(arrIntCard.get(i));
				arrCard.get(i).setVisible(true);
			}
			// Pool actors past the held count are hidden but keep their old ids.
			for (int i = arrIntCard.size(); i < maxCard; i++) {
				arrCard.get(i).setVisible(false);
			}
			if (inone) {
				for (int i = 0; i < arrIntCard.size(); i++)
					arrCard.get(i).setPosition(0, 0);
				return;
			}
			// Example with wCard 80 and maxW 300: five cards need 400, so disCard = 60 and the
			// left edges land at -120, -60, 0, 60, 120. Four cards need 320, so disCard = 75 and
			// the edges land at -112.5, -37.5, 37.5, 112.5.
			if (type == 0) {// can giua
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				// An even count has no middle card, so the offset shifts by half a step. With an
				// odd count, n / 2 rounds down and the middle card sits at x = 0.
				if (arrIntCard.size() % 2 == 0) {
					for (int i = 0; i < arrIntCard.size(); i++) {// chan
						arrCard.get(i).setPosition(
								-(arrIntCard.size() / 2 - 0.5f) * (disCard) + i * (disCard), 0);
					}
				} else {
					for (int i = 0; i < arrIntCard.size(); i++) {// le
						arrCard.get(i).setPosition(
								-(arrIntCard.size() / 2) * (disCard) + i * (disCard), 0);
					}
				}
			} else if (type == 1) {// ben trai sang ben phai
				// Cards start at x = 0 and step right by disCard.
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(i).setPosition(
							i * ((disCard)), 0);
				}
			} else if (type == 2) {// ben trai sang ben phai, la cuoi o goc
				// The last card ends at x = 0 and the others extend left; three cards with disCard
				// 60 sit at -120, -60, 0.
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(i).setPosition(
							-(getSize() - 1) * (disCard) + i * ((disCard)), 0);
				}
			} else if (type == 3) {// xep doc
				// Vertical stack with a fixed 30 step and a 50 offset, filled from the last actor,
				// so the first held card is highest; for three cards, actors 0, 1, 2 get y 80, 50,
				// 20.
				disCard = 30;
				if (arrIntCard.size() % 2 == 0)
					for (int i = 0; i < arrIntCard.size(); i++) {// chan
						arrCard.get(arrIntCard.size() - i - 1).setPosition(
								0,

								-(arrIntCard.size() / 2 - 0.5f) * (disCard) + i * ((disCard)) + 50);
					}
				else
					for (int i = 0; i < arrIntCard.size(); i++) {// le
						arrCard.get(arrIntCard.size() - i - 1).setPosition(
								0,
								-(arrIntCard.size() / 2) * (disCard) + i * ((disCard)) + 50);
					}
			}
		} catch (Exception e) {
		}
	}

	/// dem bai tren ban ve mang
	public void onfireCard(int[] arr) {
		// Runs only for gameID 1 or 6. It remembers arr as the table cards and moves what
		// tableArrCard2 held into tableArrCard1 without animation. It then empties tableArrCard2
		// and flies arr from this hand into it.
		if (arr != null)
			if (mainGame.gameID == 1 || mainGame.gameID == 6) {
				// xac dinh lai bai tren ban
				mainGame.mainScreen.curentCasino.tableArrCard = arr;
				// dem ve bai di
				if (mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll2().length > 0) {
					mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(
							mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll2(), false, false, false);
				}
				mainGame.mainScreen.curentCasino.tableArrCard2.removeAllCard();
				// set lai tren ban
				try {
					moveArrCardToOther(
							mainGame.mainScreen.curentCasino.tableArrCard2, // arr card moi
							arr, true, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}

	// lay cac card dang dc chon
	public int[] getArrCardChoose() {
		// Walks only the visible cards; the result is sorted, but stays null rather than an empty
		// array when nothing is chosen.
		int[] arr = null;
		for (int i = 0; i < getSize(); i++)
			if (arrCard.get(i).isChoose)
				arr = BrigdeToLogic.insertArray(arr, arrCard.get(i).getId());
		if (arr != null)
			arr = BrigdeToLogic.sort(arr);
		return (arr);
	}

	// lay id cua tat ca card, ke ca card dang an
	public int[] getArrayCardAllTrue() {
		// Reads every pool actor, including hidden ones whose ids are left over from earlier
		// layouts.
		int[] arr = null;
		for (int i = 0; i < arrCard.size(); i++)
			arr = BrigdeToLogic.insertArray(arr, arrCard.get(i).getId());
		if (arr == null)
			arr = new int[0];
		return (arr);
	}

	// lay cac card, giu nguyen thu tu
	public int[] getArrCardAll2() {
		// Held ids in their stored order; returns an empty array rather than null when nothing is
		// held.
		int[] arr = null;
		for (int i = 0; i < getSize(); i++)
			arr = BrigdeToLogic.insertArray(arr, arrIntCard.get(i));
		if (arr == null)
			arr = new int[0];
		return (arr);
	}

	// lay cac card
	public int[] getArrCardAll() {
		// Same as getArrCardAll2 but sorted through BrigdeToLogic.sort.
		int[] arr = null;
		for (int i = 0; i < getSize(); i++)
			arr = BrigdeToLogic.insertArray(arr, arrIntCard.get(i));
		if (arr != null)
			arr = BrigdeToLogic.sort(arr);
		if (arr == null)
			arr = new int[0];
		return (arr);
	}

	/// cai dat toan bo
	public void setArrCard(int[] arr) {
		// arr must not be null; each addCard lays out again, so n ids cost n + 1 layouts.
		arrIntCard.clear();
		reAddAllCard();
		for (int i = 0; i < arr.length; i++)
			addCard(arr[i]);

	}

	/// cai dat toan bo, co the kem hieu ung chia bai

	public void setArrCard(int[] arr, boolean isDearling, boolean inone, boolean isFlipCard) {
		if (arr == null) {
			setArrCard(new int[0]);
			return;
		} else

		if (arr.length == 0) {
			setArrCard(arr);
			return;
		}
		this.inone = inone;
		setArrCard(arr);
		for (int i = 0; i < getSize(); i++) {
			arrCard.get(i).setScale(0);
		}
		for (int i = 0; i < getSize(); i++)
			if (isDearling) {
				final int k = i;
				final Card card = getCardbyPos(i);
				float xP = 0;
				float yP = 0;
				// The screen centre is turned into this group's coordinates by subtracting its
				// own, its parent's and, when present, its grandparent's offsets; this needs a
				// non-null parent and assumes those groups are neither scaled nor rotated.
				if (getParent().getParent() != null) {
					xP = getParent().getParent().getX();
					yP = getParent().getParent().getY();
				}
				// Gan lai vi tri
				final float xBegin = MainGame._WIDGTH / 2 - (card.getWidth() / 2) - getParent().getX() - getX()
						- xP;
				final float yBegin = MainGame._HEIGHT / 2 - getParent().getY() - getY() - card.getHeight() / 2 - yP;

				// The end point is read after setArrCard, so it is the position reAddAllCard
				// chose.
				final float xEnd = card.getX();
				final float yEnd = card.getY();
				if (isFlipCard)
					card.setUp(true);
				// The card is already at scale 0, so this scaleTo only serves as a staggered
				// delay.
				Action action0 = Actions.scaleTo(0, 0, 1 * 0.1f * i);
				Action action1 = Actions.run(new Runnable() {

					@Override
					public void run() {
						card.setScale(1);
						card.setPosition(xBegin, yBegin);
						BaseInfo.gI().startchiabaiAudio();
						// When the last card starts moving and inone is set, the matching player's
						// card count is shown, except on the two Phom stages.
						if (k == getSize() - 1) {// card cuoi cung
							if (inone) {
								for (int j = 0; j < mainGame.mainScreen.curentCasino.nUsers; j++) {
									if (mainGame.mainScreen.curentCasino.players[j].cardHand == ArrayCard.this) {
										if (!(mainGame.mainScreen.curentCasino instanceof PhomStage)
												&& !(mainGame.mainScreen.curentCasino instanceof PhomStage2)) {
											mainGame.mainScreen.curentCasino.players[j].setSoBai(getSize());
											mainGame.mainScreen.curentCasino.players[j].soBai.setVisible(true);
										}
									}
								}
							}
						}

					}
				});
				Action action2 = Actions.moveTo(xEnd, yEnd, Res.speedCard);
				// Clearing first cancels any earlier deal or move still running on this reused
				// actor.
				card.clearActions();
				card.addAction(Actions.sequence(
						action0 // scale to
						, action1, // set position, visible
						action2// dealBai hoac lat bai
						, Actions.run(new Runnable() {

							@Override
							public void run() {
								// With isFlipCard the card flies showing regionCardUp, and
								// Card.openCard turns it on arrival.
								if (isFlipCard)
									card.openCard();

							}
						})));
			} else {
				arrCard.get(i).setScale(1);
			}
	}

	// chuc nang touch
	// Them mo
	public void setAllMo(boolean isMo) {
		// Sets the dim flag on every pool actor, hidden ones included; Card.setId leaves it alone,
		// so cards shown later keep it.
		isAllMo = isMo;
		for (int i = 0; i < arrCard.size(); i++)
			arrCard.get(i).setMo(isMo);
	}

	// setmo 1 la
	public void setCardMoByID(int id, boolean isMo) {
		// id must be held, because getCardbyID returns null otherwise.
		getCardbyID(id).setMo(isMo);
	}

	public void removeAllCard() {
		arrIntCard.clear();
		reAddAllCard();
	}

	public int getSize() {
		return arrIntCard.size();
	}

	public int getSizeArrayCard() {
		return arrCard.size();
	}

	public void reSet() {
		// Clears dim and selection on the whole pool, not only on the visible cards.
		setAllMo(false);
		for (int i = 0; i < arrCard.size(); i++)
			arrCard.get(i).setChoose(false);
	}

	// di chuyen 1 list card sang 1 noi khac
	public void moveArrCardToOther(ArrayCard arrC, int[] arr, boolean isDearling, boolean isFold) {
		// posBegin[i] keeps the start point of _cards[i] in the target's coordinates.
		ArrayList<Card> _cards = new ArrayList<Card>();
		final ArrayList<Vector2> posBegin = new ArrayList<Vector2>();
		boolean isFlip = false;
		float _w = 0, _h = 0, _ro = 0;
		for (int i = 0; i < arr.length; i++) {

			// tao card moi neu ko co card trong mang cu
			arrC.addCard(arr[i]);
			// tim lai cardNew
			Card cardNew = arrC.getCardbyID(arr[i]);
			if (cardNew == null)
				cardNew = arrC.getCardbyPos(getSize() - 1);
			_cards.add(cardNew);
			// The target's laid-out size and rotation are saved as the end values. The card is
			// then given the source card's size and rotation, so it starts out looking like the
			// old one.
			_w = cardNew.getWidth();
			_h = cardNew.getHeight();
			_ro = cardNew.getRotation();
			Card cardOld = getCardbyID(arr[i]);
			// If this hand does not hold the id, the card starts from this hand's last visible
			// card. Because isFlip is one flag for the whole batch, every moved card then opens on
			// arrival. This hand must hold at least one card in that case.
			if (cardOld == null) {
				isFlip = true;
				cardOld = getCardbyPos(getSize() - 1);
			}
			cardNew.setSize(cardOld.getWidth(), cardOld.getHeight());
			cardNew.setRotation(cardOld.getRotation());
			Vector2 _posBegin = new Vector2();
			// The old position goes from this group to the stage to the target group, so the
			// flight starts where the old card was drawn.
			_posBegin = localToStageCoordinates(new Vector2(cardOld.getX(), cardOld.getY()));
			_posBegin = arrC.stageToLocalCoordinates(_posBegin);
			posBegin.add(_posBegin);
		}
		// xoa lai khoi array card goc
		for (int i = 0; i < arr.length; i++) {
			// Removal happens only after every start point is captured, because it lays out this
			// hand again and moves or hides the old cards.
			removeCardByID(arr[i]);
		}
		for (int i = 0; i < _cards.size(); i++) {
			final Card _c = _cards.get(i);
			_c.clearActions();
			// End points are read after every id was added, so they match the target's final
			// layout.
			final float xEnd = _c.getX();
			final float yEnd = _c.getY();
			_cards.get(i).setPosition(posBegin.get(i).x, posBegin.get(i).y);
			final boolean _isFlip = isFlip;
			if (_isFlip)
				_c.setUp(true);
			// A fold uses a fixed 0.5 s move and flies face up instead of opening.
			float speed = Res.speedCard;
			if (isFold)
				speed = 0.5f;
			if (isFold)
				_c.setUp(true);

			Action action2 = Actions.moveTo(xEnd, yEnd, speed);
			_c.addAction(Actions.sequence(
					action2// dealBai hoac lat bai
					, Actions.run(new Runnable() {
						@Override
						public void run() {
							// Both rows are laid out again on arrival, so each card snaps to its
							// current slot even if later changes shifted the layout.
							if (_isFlip && !isFold)
								_c.openCard();

							arrC.reAddAllCard();
							reAddAllCard();
							// For a fold the id becomes 52 after the relayout; this lasts only
							// until the target's next reAddAllCard rewrites ids from arrIntCard.
							if (isFold)
								_c.setId(52);
						}
					})));
			// Runs alongside the move, bringing size and rotation back to the target's values over
			// the same time.
			_c.addAction(Actions.parallel(Actions.rotateTo(_ro, speed), Actions.sizeTo(_w, _h, speed)));

		}
	}

	/**
	 * Single-card form of moveArrCardToOther with the same start-point conversion, always at
	 * Res.speedCard and without folding; the card opens on arrival only if this hand did not hold
	 * idCard.
	 */
	public void moveCardToOther(ArrayCard arrC, int idCard, boolean isDearling) {
		final Vector2 posBegin = new Vector2();
		boolean isFlip = false;
		arrC.addCard(idCard);

		// tim lai cardNew
		Card cardNew = arrC.getCardbyID(idCard);
		if (cardNew == null)
			cardNew = arrC.getCardbyPos(getSize() - 1);
		final Card _card = cardNew;
		float _w = _card.getWidth();
		float _h = _card.getHeight();
		float _ro = _card.getRotation();
		Card cardOld = getCardbyID(idCard);
		if (cardOld == null) {
			isFlip = true;
			cardOld = getCardbyPos(getSize() - 1);
		}
		_card.setSize(cardOld.getWidth(), cardOld.getHeight());
		_card.setRotation(cardOld.getRotation());
		Vector2 _posBegin = new Vector2();
		_posBegin = localToStageCoordinates(new Vector2(cardOld.getX(), cardOld.getY()));
		_posBegin = arrC.stageToLocalCoordinates(_posBegin);
		posBegin.add(_posBegin);

		// Removed only after the start point is read, because removal lays out this hand again.
		removeCardByID(idCard);

		_card.clearActions();
		final float xEnd = _card.getX();
		final float yEnd = _card.getY();
		_card.setPosition(posBegin.x, posBegin.y);
		final boolean _isFlip = isFlip;
		if (_isFlip)
			_card.setUp(true);
		Action action2 = Actions.moveTo(xEnd, yEnd, Res.speedCard);
		_card.addAction(Actions.sequence(
				action2// dealBai hoac lat bai
				, Actions.run(new Runnable() {
					@Override
					public void run() {
						if (_isFlip)
							_card.openCard();
						arrC.reAddAllCard();
						reAddAllCard();
					}
				})));
		_card.addAction(Actions.parallel(Actions.rotateTo(_ro, Res.speedCard), Actions.sizeTo(_w, _h, Res.speedCard)));
	}
}
