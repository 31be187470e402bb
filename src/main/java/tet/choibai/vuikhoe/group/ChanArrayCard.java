/*
 * Shows a hand of card ids as a fixed pool of ChanCard actors and lays them out in one of several
 * arrangements. The constructor creates maxCard hidden slot actors once. arrIntCard holds the ids
 * on show, and every change to it (addCard, the remove methods, setArrCard) ends in reAddAllCard.
 * That method copies the ids into the first slots, hides the rest, and positions the shown slots
 * by type, or stacks them all at the origin when inone is set. onfireCard animates cards toward
 * the screen centre and removes each one when its move ends.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Vector;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.ChanLogic;

public class ChanArrayCard extends Group {

	private int type, maxCard;
	private float maxW;
	/**
	 * Slot actors, always maxCard long; slot i shows arrIntCard.get(i) while i < getSize() and is
	 * hidden otherwise.
	 */
	private Vector<ChanCard> arrCard;
	private Vector<Integer> arrIntCard;
	private float wCard, disCard;
	private MainGame mainGame;
	boolean isUp;
	/**
	 * Ids that start a four-card group in layouts 5 and 6; null means no groups.
	 */
	private int[] arrIntCardChiu;
	public boolean isTouch = false;
	public ChanArrayCard(int type, int maxW, int maxCard, boolean inone, boolean isTouch, MainGame mainGame) {
		this.type = type;
		this.maxW = maxW;
		this.maxCard = maxCard;
		this.mainGame = mainGame;
		this.wCard = ChanCard._W();
		this.inone = inone;
		arrCard = new Vector<ChanCard>();

		// Slots are created up front and reused, so the hand can never show more than maxCard
		// cards.
		for (int i = 0; i < maxCard; i++) {
			ChanCard card = new ChanCard();
			card.setId(53);
			card.setVisible(false);
			if (!isTouch) {
				card.setTouchable(Touchable.disabled);
			}
			arrCard.add(card);
			addActor(card);
		}

		arrIntCard = new Vector<Integer>();
		isAllMo = false;
	}
	
	public void setTypeCard(int type, int maxW) {
		this.type = type;
		this.maxW = maxW;
		this.wCard = ChanCard._W();
	}

	public void addCard(int id) {
		arrIntCard.add(id);
		reAddAllCard();
	}

	/**
	 * Searches only the slots on show and returns null when the id is not among them.
	 */
	public ChanCard getCardbyID(int id) {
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

	public ChanCard getCardbyPos(int pos) {
		return arrCard.get(pos);
	}

	/**
	 * Removes only the first matching id, then relays out the hand.
	 */
	public void removeCardByID(int id) {
		for (int i = 0; i < arrIntCard.size(); i++) {
			if (arrIntCard.get(i) == id) {
				arrIntCard.remove(i);
				reAddAllCard();
				break;
			}
		}

	}

	public void removeCardByPos(int pos) {
		if (pos < arrIntCard.size()) {
			arrIntCard.remove(pos);
			reAddAllCard();
		}

	}

	public boolean inone;

	/**
	 * Any exception, such as more ids than slots or a division by zero on an empty hand in types 3
	 * and 4, is caught here and ends the refresh part way.
	 */
	public void reAddAllCard() {
		try {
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
			} else {
				// Centred row: 4 cards with wCard 50 and maxW 300 fit (200 ≤ 300), so disCard is
				// 50 and the even branch places them at -75, -25, 25, 75; 3 cards go to -50, 0,
				// 50. If maxW is only 100, 4 cards overlap at a spacing of 25.
				if (type == 0) {
					if (maxW >= arrIntCard.size() * wCard) {
						disCard = wCard;
					} else {
						disCard = (float) ((float) maxW / (float) arrIntCard.size());
					}
					if (arrIntCard.size() % 2 == 0) {
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(-disCard * (float) ((float) ((float) arrIntCard.size() / 2.0f) - 0.5f) + disCard * i, 0f);
						}
					} else {
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(-disCard * (arrIntCard.size() / 2) + disCard * i, 0f);
						}
					}

				} else if (type == 1) {
					if (arrIntCard.size() < maxCard / 2) {
						if (maxW >= arrIntCard.size() * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) ((float) maxW / (float) arrIntCard.size());
						}
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(0 + disCard * i, 0f);
						}
					} else {
						disCard = (float) ((float) maxW / (float) (maxCard / 2));
						for (int i = 0; i < maxCard / 2; i++) {
							arrCard.get(i).setPosition(0 + disCard * i, 0f);
						}

						// cards beyond half of the capacity go to a second row
						for (int i = maxCard / 2; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(0 + disCard * (i - maxCard / 2), -50f);
						}
					}

				} else if (type == 2) {
					if (arrIntCard.size() < maxCard / 2) {
						if (maxW >= arrIntCard.size() * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) ((float) maxW / (float) arrIntCard.size());
						}
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(-disCard * (getSize() - 1) + disCard * i, 0f);
						}
					} else {
						disCard = (float) ((float) maxW / (float) (maxCard / 2));
						for (int i = 0; i < maxCard / 2; i++) {
							arrCard.get(i).setPosition(-disCard * (maxCard / 2 - 1) + disCard * i, 0f);
						}

						for (int i = maxCard / 2; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(-disCard * (maxCard / 2 - 1) + disCard * (i - maxCard / 2), -50f);
						}
					}

				} else if (type == 3) {
					disCard = 0f;
					float dig = 250 / arrIntCard.size();
					if (dig > 12) {
						dig = 12;
					}
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(i).setPosition(-20f, 0f);
						arrCard.get(i).setRotation(((float) arrIntCard.size() - 1) * dig / 2 - (float) i * dig);

					}
				} else if (type == 4) {
					disCard = 0f;
					float dig = 20 / arrIntCard.size();
					for (int i = 0; i < arrIntCard.size(); i++) {

						arrCard.get(i).setPosition(-disCard * (getSize() - 1) + disCard * i, 0f);
						arrCard.get(i).setRotation(((float) arrIntCard.size() - 1) * dig / 2 - i * dig);
					}
				} else if (type == 5) {
					if (arrIntCardChiu == null) {
						if (maxW >= arrIntCard.size() / 2 * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) ((float) maxW / (float) (arrIntCard.size() / 2));
						}
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(disCard * (i / 2), (i % 2) * (-50));
						}
					} else {
						if (maxW >= (arrIntCard.size() / 2 - arrIntCardChiu.length) * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) ((float) maxW / (float) ((float) (arrIntCard.size() / 2 - arrIntCardChiu.length)));
						}
						// count is the slot index used for placement. A card matching an entry of
						// arrIntCardChiu is placed normally, and its next three cards are stacked
						// at y -30, -60, -90 in column count/2 after the increment; i then skips
						// them and count takes one more step, so the group uses two slots.
						int count = 0;
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(disCard * (count / 2), (count % 2) * (-50));
							count++;
							for (int j = 0; j < arrIntCardChiu.length; j++) {
								// The stacking reads i+1 to i+3 without a size check; if they run
								// past the hand, the catch ends the layout.
								if (ChanLogic.compare(arrIntCard.get(i), arrIntCardChiu[j])) {
									// the next three cards are stacked below this one
									arrCard.get(i + 1).setPosition(disCard * (count / 2), -30f);
									arrCard.get(i + 2).setPosition(disCard * (count / 2), -60f);
									arrCard.get(i + 3).setPosition(disCard * (count / 2), -90f);
									i += 3;
									count++;
									break;
								}
							}
						}
					}
				} else if (type == 6) {
					if (arrIntCardChiu == null) {
						if (maxW >= arrIntCard.size() / 2 * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) ((float) maxW / (float) (arrIntCard.size() / 2));
						}
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(-disCard * (getSize() / 2 - 1) + disCard * (i / 2), (i % 2) * (-50));
						}
					} else {
						if (maxW >= (arrIntCard.size() / 2 - arrIntCardChiu.length) * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) ((float) maxW / (float) ((float) (arrIntCard.size() / 2 - arrIntCardChiu.length)));
						}
						int count = 0;
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(-disCard * (getSize() / 2 - 1) + disCard * (count / 2), (count % 2) * (-50));
							count++;
							for (int j = 0; j < arrIntCardChiu.length; j++) {
								if (ChanLogic.compare(arrIntCard.get(i), arrIntCardChiu[j])) {
									// the next three cards are stacked below this one
									arrCard.get(i + 1).setPosition(-disCard * (getSize() / 2 - 1) + disCard * (count / 2), -30f);
									arrCard.get(i + 2).setPosition(-disCard * (getSize() / 2 - 1) + disCard * (count / 2), -60f);
									arrCard.get(i + 3).setPosition(-disCard * (getSize() / 2 - 1) + disCard * (count / 2), -90f);
									i += 3;
									count++;
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * For gameID 1 or 6, the fired ids are also handed to the current casino's tableArrCard.
	 */
	public void onfireCard(final int[] cards) {
		if (cards != null) {
			if (mainGame.gameID == 1 || mainGame.gameID == 6) {
				mainGame.mainScreen.curentCasino.tableArrCard = cards;
			}
			final int size = cards.length;

			for (int i = 0; i < cards.length; i++) {
				ChanCard cardz = getCardbyID(cards[i]);
				isUp = false;
				// An id that is not on show falls back to the first slot's actor.
				if (cardz == null) {
					cardz = arrCard.get(0);
					isUp = true;
				}
				if (cardz == null) {
					return;
				}
				final ChanCard card = cardz;

				final int id = card.getId();
				final int k = i;
				// The target is the screen centre, offset by the parent's position and shifted
				// left by one card width.
				float xEnd = MainGame._WIDGTH / 2 - this.getParent().getX() - wCard;
				float yEnd = MainGame._HEIGHT / 2 - this.getParent().getY();
				Action moveto = Actions.moveTo(xEnd, yEnd, Res.speedCard);
				Action act = Actions.run(new Runnable() {

					@Override
					public void run() {
						// The id is removed only when the move ends, so the hand keeps its layout
						// while cards are in flight.
						removeCardByID(id);
						// Only the last fired card reveals tableArrCard2.
						if (k == size - 1 && (mainGame.gameID == 1 || mainGame.gameID == 6)) {
							mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(true);
						}

					}
				});
				// Clearing first drops any move still running on a reused actor.
				card.clearActions();
				card.addAction(Actions.sequence(moveto, act));
			}
		}

	}

	/**
	 * Returns the chosen ids among the cards on show, sorted ascending, or null when none is
	 * chosen.
	 */
	public int[] getArrCardChoose() {
		int[] arr = null;
		for (int i = 0; i < getSize(); i++) {
			if (arrCard.get(i).isChoose) {
				arr = BrigdeToLogic.insertArray(arr, arrCard.get(i).getId());
			}
		}
		if (arr != null) {
			arr = sort(arr);
		}
		return arr;
	}

	/**
	 * Returns all ids on show in hand order, or an empty array for an empty hand.
	 */
	public int[] getArrCardAll2() {
		int[] arr = null;
		for (int i = 0; i < getSize(); i++) {
			arr = BrigdeToLogic.insertArray(arr, arrIntCard.get(i));

		}
		if (arr == null) {
			arr = new int[0];
		}
		return arr;
	}

	/**
	 * Selection sort ascending, done in place on the given array; the same reference is returned.
	 */
	public static int[] sort(int a[]) {
		int turn[] = a;
		int length = turn.length;
		for (int i = 0; i < length - 1; i++) {
			int min = i;
			for (int j = i + 1; j < length; j++) {
				if (turn[j] < turn[min]) {
					min = j;
				}
			}
			int temp = turn[i];
			turn[i] = turn[min];
			turn[min] = temp;
		}
		return turn;

	}

	/**
	 * Like getArrCardAll2, but sorted ascending.
	 */
	public int[] getArrCardAll() {

		int[] arr = null;
		for (int i = 0; i < getSize(); i++) {
			arr = BrigdeToLogic.insertArray(arr, arrIntCard.get(i));

		}
		if (arr != null) {
			arr = sort(arr);
		}
		if (arr == null) {
			arr = new int[0];
		}
		return arr;
	}

	/**
	 * Clears any groups, hides every slot, then adds each id; each add relays out the hand, so the
	 * final layout reflects the whole array.
	 */
	public void setArrCard(int[] cards) {

		arrIntCard.clear();
		arrIntCardChiu = null;
		reAddAllCard();
		for (int i = 0; i < cards.length; i++) {
			addCard(cards[i]);
		}
		arrIntCardChiu = null;
	}

	/**
	 * Keeps the group ids so that layouts 5 and 6 can stack them while the cards are added.
	 */
	public void setArrCard(int[] cards, int[] arrIntCardChiu) {
		arrIntCard.clear();
		this.arrIntCardChiu = arrIntCardChiu;
		reAddAllCard();
		for (int i = 0; i < cards.length; i++) {
			addCard(cards[i]);
		}
	}

	/**
	 * A null array is treated as empty. inone changes only when there are cards to show.
	 */
	public void setArrCard(int[] cards, boolean isDearling, boolean inone, boolean isFlipCard) {
		if (cards == null) {

			setArrCard(new int[0]);

		} else if (cards.length == 0) {
			setArrCard(cards);
		} else {
			this.inone = inone;
			setArrCard(cards);
			for (int i = 0; i < getSize(); i++) {
			}
			for (int i = 0; i < getSize(); i++) {
				// When dealing, each card's layout rotation is zeroed and animated back over 0.5
				// seconds; otherwise its scale is reset to 1.
				if (isDearling) {
					ChanCard card = getCardbyPos(i);
					float r = card.getRotation();
					card.setRotation(0);
					card.addAction(Actions.rotateTo(r, 0.5f));
				} else {
					arrCard.get(i).setScale(1f);
				}

			}
		}

	}

	public boolean isAllMo = false;

	public void setAllMo(boolean isMo) {
		isAllMo = isMo;
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setMo(isMo);
		}
	}

	/**
	 * The id must be on show, since getCardbyID returns null otherwise.
	 */
	public void setCardMoByID(int id, boolean isMo) {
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

	/**
	 * Clears the mo overlay and the chosen lift on every slot, including hidden ones.
	 */
	public void reSet() {
		setAllMo(false);
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setChoose(false);
		}
	}
}
