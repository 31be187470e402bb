/*
 * Lays out a fixed pool of Card actors from a list of card ids, and animates cards dealt into the
 * group or moved to another ArrayCard. The constructor builds maxCard hidden Card children once.
 * arrIntCard holds the ids in play. Every add or remove rebuilds the view through reAddAllCard,
 * which copies the ids into the first slots, hides the rest and positions them by layout type. The
 * four-argument setArrCard adds a staggered deal from the screen centre. moveArrCardToOther and
 * moveCardToOther fly cards from this group's slots into another group's slots.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Vector;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.stagegame.casino.PhomStage;
import obtator.zeratu.drboa.stagegame.casino.PhomStage2;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.BrigdeToLogic;

public class ArrayCard extends Group {
	/**
	 * Pooled Card actors, created once. Only the first arrIntCard.size() entries are shown and
	 * searched.
	 */
	private Vector<Card> arrCard;
	/**
	 * Ids currently held, in insertion order. Its size must stay at or below maxCard, since each
	 * id needs a pooled slot.
	 */
	private Vector<Integer> arrIntCard;
	public boolean isAllMo;
	private int type;
	/**
	 * Spacing between neighbouring cards, set by the last layout.
	 */
	private float disCard;
	private float maxW;
	private boolean isSmall = false;
	/**
	 * Width of one slot: the base card width scaled by 0.8, or by 0.44 when isSmall. Spacing never
	 * exceeds this.
	 */
	private float wCard;
	boolean isUp;
	public boolean isTouch = false;
	/**
	 * When true, reAddAllCard stacks every visible card at (0,0) instead of spreading them.
	 */
	public boolean inone;
	public static final float sizeCardNomal = 0.8f;
	public static final float sizeCardSmall = 0.44f;
	public MainGame mainGame;
	private int maxCard;

	/**
	 * 
	 * @param typeArray
	 *            : 1 là qua trái, 0 ở giữa
	 * @param w
	 *            : độ dài tối đa
	 * @param isSmall
	 * @param maxCard
	 * @param inone
	 * @param isTouch
	 */
	public ArrayCard(int typeArray, int w, boolean isSmall, int maxCard,
			boolean inone, boolean isTouch, MainGame mainGame, byte typeCard) {
		this.type = typeArray;
		this.maxW = w;
		this.isSmall = isSmall;
		this.maxCard = maxCard;
		this.mainGame = mainGame;
		if (this.isSmall) {
			wCard = Card._W() * sizeCardSmall;
		} else {
			wCard = Card._W() * sizeCardNomal;
		}
		this.inone = inone;
		arrCard = new Vector<Card>();
		for (int i = 0; i < maxCard; i++) {
			Card card = new Card(typeCard);
			// Each slot starts hidden with id 53 until reAddAllCard gives it a real id.
			card.setId(53);
			card.setVisible(false);
			if (this.isSmall) {
				card.setSize(Card._W() * sizeCardSmall, Card._H()
						* sizeCardSmall);
			} else {
				card.setSize(Card._W() * sizeCardNomal, Card._H()
						* sizeCardNomal);
			}
			if (!isTouch) {
				card.setTouchable(Touchable.disabled);
			}
			arrCard.add(card);

			addActor(card);
		}
		arrIntCard = new Vector<Integer>();
		isAllMo = false;
	}

	/**
	 * Changes only the layout type, maximum width and slot width. Pooled cards keep their built
	 * size, and the new spacing applies at the next reAddAllCard.
	 */
	public void setTypeCard(int typeArray, int w, boolean isSmall) {
		this.type = typeArray;
		this.maxW = w;
		this.isSmall = isSmall;
		if (this.isSmall) {
			wCard = Card._W() * sizeCardSmall;
		} else {
			wCard = Card._W() * sizeCardNomal;
		}
	}

	public void addCard(int id) {
		arrIntCard.add(id);
		reAddAllCard();
	}

	/**
	 * Searches only the visible slots and returns null when none holds this id. With duplicate
	 * ids, the first slot wins.
	 */
	public Card getCardbyID(int id) {
		try {
			for (int i = 0; i < arrIntCard.size(); i++) {
				if (arrCard.get(i).getId() == id) {
					return arrCard.get(i);
				}
			}
		} catch (Exception e) {

		}
		return null;
	}

	public Card getCardbyPos(int posK) {
		return arrCard.get(posK);
	}

	/**
	 * Removes only the first matching id, then lays out again. An absent id leaves the group
	 * unchanged.
	 */
	public void removeCardByID(int id) {
		for (int i = 0; i < arrIntCard.size(); i++) {
			if (arrIntCard.get(i) == id) {
				arrIntCard.remove(i);
				reAddAllCard();
				return;
			}
		}
	}

	public void removeCardByPos(int pos) {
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
			// setId also clears each visible card's chosen flag, face-up flag and lift, so any add
			// or remove resets selection.
			for (int i = 0; i < arrIntCard.size(); i++) {
				arrCard.get(i).setId(arrIntCard.get(i));
				arrCard.get(i).setVisible(true);
			}
			for (int i = arrIntCard.size(); i < maxCard; i++) {
				arrCard.get(i).setVisible(false);
			}
			if (inone) {
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(i).setPosition(0, 0);
				}

			} else if (type == 0) {
				// Cards sit one full slot apart while they fit; otherwise they overlap evenly to
				// fill maxW. For example, maxW 300 with 5 cards 80 wide needs 400, so disCard
				// becomes 60.
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				// Centres the row on x = 0 using integer halving. With 4 cards and disCard 50: -(2
				// - 0.5) * 50 gives -75, -25, 25, 75. With 3 cards: -50, 0, 50.
				if (arrIntCard.size() % 2 == 0) {
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(i).setPosition(
								-(arrIntCard.size() / 2 - 0.5f) * disCard + i
										* disCard, 0);
					}

				} else {
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(i).setPosition(
								-(arrIntCard.size() / 2) * disCard + i
										* disCard, 0);
					}
				}
			} else if (type == 1) {
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				{
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(i).setPosition(i * disCard, 0);
					}
				}
			} else if (type == 2) {
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				{
					// Right-aligns the row so the last card sits at x = 0. With 3 cards and
					// disCard 50: -100, -50, 0.
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(i).setPosition(
								-(getSize() - 1) * disCard + i * disCard, 0);
					}
				}
			} else if (type == 3) {
				// Vertical column with fixed 30-unit steps, centred at y = 50 and filled from the
				// last card. With 3 cards, card 2 lands at y = 20 and card 0 at y = 80, so the
				// first card is highest.
				disCard = 30f;
				if (arrIntCard.size() % 2 == 0) {
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(arrIntCard.size() - i - 1)
								.setPosition(
										0,
										-(arrIntCard.size() / 2 - 0.5f)
												* disCard + i * disCard + 50f);
					}

				} else {
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(arrIntCard.size() - i - 1).setPosition(0,
								-(arrIntCard.size() / 2) * disCard + i
										* disCard + 50f);

					}
				}
			}
		} catch (Exception e) {
		}

	}

	public void onfireCard(int[] cardsNum1) {
		if (cardsNum1 != null) {

			// Only for gameID 1 or 6: records the played ids on the current casino screen, then
			// animates them from this group into tableArrCard2.
			if (mainGame.gameID == 1
					|| mainGame.gameID == 6) {
				mainGame.mainScreen.curentCasino.tableArrCard = cardsNum1;
				// Cards already in tableArrCard2 are copied into tableArrCard1 without a deal
				// animation, then tableArrCard2 is emptied to take the new ones.
				if (mainGame.mainScreen.curentCasino.tableArrCard2
						.getArrCardAll2().length > 0) {
					mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(
							mainGame.mainScreen.curentCasino.tableArrCard2
									.getArrCardAll2(), false, false, false);
				}
				mainGame.mainScreen.curentCasino.tableArrCard2.removeAllCard();
				try {
					moveArrCardToOther(
							mainGame.mainScreen.curentCasino.tableArrCard2,
							cardsNum1, true, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Collects ids of visible chosen cards, sorted by BrigdeToLogic.sort. Returns null, not an
	 * empty array, when nothing is chosen.
	 */
	public int[] getArrCardChoose() {
		int[] curentarrCard = null;
		for (int i = 0; i < getSize(); i++) {
			if (arrCard.get(i).isChoose) {
				curentarrCard = BrigdeToLogic.insertArray(curentarrCard,
						arrCard.get(i).getId());
			}
		}

		if (curentarrCard != null)
			curentarrCard = BrigdeToLogic.sort(curentarrCard);
		return curentarrCard;
	}

	/**
	 * Reads every pooled slot, hidden ones included, so it returns maxCard ids; hidden slots
	 * report their last id.
	 */
	public int[] getArrayCardAllTrue() {
		int[] curentarrCard = null;
		for (int i = 0; i < arrCard.size(); i++) {
			curentarrCard = BrigdeToLogic.insertArray(curentarrCard,
					arrCard.get(i).getId());
		}
		if (curentarrCard == null) {
			curentarrCard = new int[0];
		}
		return curentarrCard;
	}

	/**
	 * Visible ids in insertion order, unsorted. Returns an empty array when the group is empty.
	 */
	public int[] getArrCardAll2() {
		int[] curentarrCard = null;
		for (int i = 0; i < getSize(); i++) {
			curentarrCard = BrigdeToLogic.insertArray(curentarrCard,
					arrIntCard.get(i));
		}
		if (curentarrCard == null) {
			curentarrCard = new int[0];
		}
		return curentarrCard;
	}

	/**
	 * Same ids as getArrCardAll2 but sorted; never null.
	 */
	public int[] getArrCardAll() {
		int[] curentarrCard = null;
		for (int i = 0; i < getSize(); i++) {
			curentarrCard = BrigdeToLogic.insertArray(curentarrCard,
					arrIntCard.get(i));
		}

		if (curentarrCard != null)
			curentarrCard = BrigdeToLogic.sort(curentarrCard);
		if (curentarrCard == null) {
			curentarrCard = new int[0];
		}
		return curentarrCard;
	}

	/**
	 * Clearing and laying out first hides every slot. Each addCard then lays out again. arrCd must
	 * not be null here; the four-argument overload maps null to an empty array.
	 */
	public void setArrCard(int[] arrCd) {
		arrIntCard.clear();
		reAddAllCard();
		for (int i = 0; i < arrCd.length; i++) {
			addCard(arrCd[i]);
		}
	}

	public void setArrCard(final int[] arrCd, boolean isDearling,
			final boolean inone, final boolean isFlipCard) {
		if (arrCd == null) {
			setArrCard(new int[0]);
			return;
		} else if (arrCd.length == 0) {
			setArrCard(arrCd);
			return;
		}
		// Sets the stacking mode before the fill, so the layout that provides each card's end
		// position already uses it.
		this.inone = inone;
		setArrCard(arrCd);
		// Scale 0 keeps every card invisible until its own deal step, or until the loop below
		// restores it.
		for (int i = 0; i < getSize(); i++) {
			arrCard.get(i).setScale(0);
		}
		for (int i = 0; i < getSize(); i++) {
			if (isDearling) {
				final int k = i;
				final Card card = getCardbyPos(i);
				float xP = 0;
				float yP = 0;
				// Adds the grandparent offset when there is one. This group must have a parent
				// when dealing.
				if (getParent().getParent() != null) {
					xP = getParent().getParent().getX();
					yP = getParent().getParent().getY();
				}

				// Start point is the screen centre, with the card centred on it, expressed in this
				// group's coordinates by subtracting the parent and group offsets.
				final float xBegin = MainGame._WIDGTH / 2 - card.getWidth() / 2
						- getParent().getX() - getX() - xP;
				final float yBegin = MainGame._HEIGHT / 2 - getParent().getY()
						- getY() - card.getHeight() / 2 - yP;
				// End point is the slot position that the layout just computed.
				final float xEnd = card.getX();
				final float yEnd = card.getY();
				if (isFlipCard) {
					card.setUp(true);
				}

				// A scaleTo of 0 lasting 0.1 s per index acts as a delay that keeps the card
				// hidden, so card 3 appears after 0.3 s.
				Action action0 = Actions.scaleTo(0, 0, 0.1f * i);
				Action action1 = Actions.run(new Runnable() {

					@Override
					public void run() {
						card.setScale(1);
						card.setPosition(xBegin, yBegin);
						BaseInfo.gI().startchiabaiAudio();
						// Only after the last card appears, and only in stacked mode, the owning
						// player's card count is shown, except on PhomStage and PhomStage2.
						if (k == getSize() - 1) {
							if (inone) {
								for (int j = 0; j < mainGame.mainScreen.curentCasino.nUsers; j++) {
									if (mainGame.mainScreen.curentCasino.players[j].cardHand == ArrayCard.this && !(mainGame.mainScreen.curentCasino instanceof PhomStage) && !(mainGame.mainScreen.curentCasino instanceof PhomStage2)) {
										mainGame.mainScreen.curentCasino.players[j].setSoBai(getSize());
										mainGame.mainScreen.curentCasino.players[j].soBai.setVisible(true);
									}
								}
							
								
							}

						}
					}
				});
				Action action2 = Actions.moveTo(xEnd, yEnd, Res.speedCard);
				// Drops any earlier animation so a re-deal does not fight an unfinished one.
				card.clearActions();
				card.addAction(Actions.sequence(action0, action1, action2,
						Actions.run(new Runnable() {

							@Override
							public void run() {
								// Flip-dealt cards were set face-up at the start and turn over
								// only after reaching their slot.
								if (isFlipCard)
									card.openCard();
							}
						})));

			} else {
				arrCard.get(i).setScale(1);
			}
		}
	}

	/**
	 * Applies to every pooled slot, hidden ones included, so later shown cards keep the flag.
	 */
	public void setAllMo(boolean ismo) {
		isAllMo = ismo;
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setMo(ismo);
		}
	}

	public void setCardMoByID(int id, boolean ismo) {
		// The id must be visible here; getCardbyID returns null otherwise.
		getCardbyID(id).setMo(ismo);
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

	/**
	 * Clears the grey flag and the chosen state on all slots.
	 */
	public void reSet() {
		setAllMo(false);
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setChoose(false);
		}
	}

	/**
	 * Moves ids from this group to arrC as one batch. All ids are added to arrC first, then
	 * removed here, then each target card animates from its old spot into its new slot while
	 * easing rotation and size back.
	 */
	public void moveArrCardToOther(ArrayCard arrC, int[] arrIDCard,
			boolean isDearling, boolean isFold) {
		ArrayList<Card> _cards = new ArrayList<Card>();
		ArrayList<Vector2> posBegin = new ArrayList<Vector2>();
		boolean isFlip = false;

		float _w = 0;
		float _h = 0;
		float _ro = 0;
		for (int i = 0; i < arrIDCard.length; i++) {
			// Adding lays out arrC, so cardNew already stands at its final position and size.
			arrC.addCard(arrIDCard[i]);
			Card cardNew = arrC.getCardbyID(arrIDCard[i]);
			if (cardNew == null) {
				cardNew = arrC.getCardbyPos(getSize() - 1);
			}
			_cards.add(cardNew);
			_w = cardNew.getWidth();
			_h = cardNew.getHeight();
			_ro = cardNew.getRotation();

			Card cardOld = getCardbyID(arrIDCard[i]);
			if (cardOld == null) {
				// When this group lacks the id, its last visible card is the starting point and
				// isFlip is set. isFlip is never reset, so the whole batch flips after that.
				isFlip = true;
				cardOld = getCardbyPos(getSize() - 1);
			}
			cardNew.setSize(cardOld.getWidth(), cardOld.getHeight());
			cardNew.setRotation(cardOld.getRotation());
			Vector2 _posBegin = new Vector2();
			// Converts the source card's local position through stage space into arrC's local
			// space, so the flight starts where the old card was drawn.
			_posBegin = localToStageCoordinates(new Vector2(cardOld.getX(),
					cardOld.getY()));
			_posBegin = arrC.stageToLocalCoordinates(_posBegin);
			posBegin.add(_posBegin);
		}
		// Removal happens only after every start point is read, since removing lays this group out
		// again and shifts the remaining cards.
		for (int i = 0; i < arrIDCard.length; i++) {
			removeCardByID(arrIDCard[i]);
		}
		for (int i = 0; i < _cards.size(); i++) {
			final Card _c = _cards.get(i);
			_c.clearActions();
			final float xEnd = _c.getX();
			final float yEnd = _c.getY();
			_cards.get(i).setPosition(posBegin.get(i).x, posBegin.get(i).y);
			final boolean _isFlip = isFlip;
			if (_isFlip)
				_c.setUp(true);
			float speed = Res.speedCard;
			if (isFold) {
				// Folded cards move at a fixed 0.5 s, stay face-up, and take id 52 on landing.
				speed = 0.5f;
			}

			if (isFold) {
				_c.setUp(true);
			}
			_c.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd, speed),
					Actions.run(new Runnable() {

						@Override
						public void run() {
							if (_isFlip && !isFold) {
								_c.openCard();
							}
							// Both groups are laid out again once the card lands, which also
							// resets each card's state through setId.
							arrC.reAddAllCard();
							reAddAllCard();
							if (isFold) {
								_c.setId(52);
							}
						}
					})));
			// Runs beside the move so the card returns to the target slot's rotation and size over
			// the same duration.
			_c.addAction(Actions.parallel(Actions.rotateTo(_ro, speed),
					Actions.sizeTo(_w, _h, speed)));

		}
	}

	/**
	 * Single-card form of moveArrCardToOther with the same start-point lookup, but with no fold
	 * option.
	 */
	public void moveCardToOther(ArrayCard arrC, int arrIDCard,
			boolean isDearling) {
		Vector2 posBegin = new Vector2();
		boolean isFlip = false;
		arrC.addCard(arrIDCard);
		Card cardNew = arrC.getCardbyID(arrIDCard);
		if (cardNew == null) {
			cardNew = arrC.getCardbyPos(getSize() - 1);
		}
		float _w = cardNew.getWidth();
		float _h = cardNew.getHeight();
		float _ro = cardNew.getRotation();

		Card cardOld = getCardbyID(arrIDCard);
		if (cardOld == null) {
			isFlip = true;
			cardOld = getCardbyPos(getSize() - 1);
		}
		cardNew.setSize(cardOld.getWidth(), cardOld.getHeight());
		cardNew.setRotation(cardOld.getRotation());
		Vector2 _posBegin = new Vector2();
		_posBegin = localToStageCoordinates(new Vector2(cardOld.getX(),
				cardOld.getY()));
		_posBegin = arrC.stageToLocalCoordinates(_posBegin);
		// posBegin starts at zero, so after this add it equals the converted start point.
		posBegin.add(_posBegin);

		removeCardByID(arrIDCard);

		final Card _card = cardNew;
		_card.clearActions();
		final float xEnd = _card.getX();
		final float yEnd = _card.getY();
		_card.setPosition(posBegin.x, posBegin.y);
		final boolean _isFlip = isFlip;

		if (_isFlip)
			_card.setUp(true);
		float speed = Res.speedCard;

		_card.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd, speed),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						if (_isFlip) {
							_card.openCard();
						}
						arrC.reAddAllCard();
						reAddAllCard();
					}
				})));
		_card.addAction(Actions.parallel(Actions.rotateTo(_ro, speed),
				Actions.sizeTo(_w, _h, speed)));

	}
}
