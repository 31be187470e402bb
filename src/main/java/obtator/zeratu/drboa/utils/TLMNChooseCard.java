/*
 * Finds which cards in a player's hand can answer the cards on the table, and returns their
 * positions in the hand array rather than card ids. getTypeOfListCardFire turns the table cards
 * into a type code, and getArrIndexCardNhac picks the nhac* search for that code. Each search
 * grows a set of indices out from the focus card the player picked, and keeps the set only if
 * compareCard ranks it above the table. Card ids are read through aNumber by getValue, and runs
 * read value 1 as 14 so that it follows 13. PlayAbleData passes the same question to LogicSamTLMN
 * instead.
 */
package obtator.zeratu.drboa.utils;

import java.util.ArrayList;

import obtator.zeratu.drboa.logicgame.phom.CardArraySamTLMN;
import obtator.zeratu.drboa.logicgame.phom.LogicSamTLMN;

public class TLMNChooseCard {
	/**
	 * getValue and getType index this table by card id, so valid ids run from 0 to 52 (53
	 * entries). Any other id throws ArrayIndexOutOfBoundsException.
	 */
	static int[] aNumber = new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16, 17, 18,
			19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26,
			27, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39, 40, 52 };

	/**
	 * 
	 * @param cards	ca trong bo khi nhac
	 * @param cardHand bo bai cua guy
	 */
	public static int[] getArrIndexCardNhac(int[] cards, int[] cardHand) {
		// Answers a two-card selection by finding where cards[0] and cards[1] sit in the hand.
		// Equal values then try bomb groups, and values one apart try a run. The fixed arrays
		// passed below act as the table cards for compareCard, which decides whether a group found
		// here counts.
		int[] indexCardNhac = null;
		int indexFocus = 0;
		int indexFocus2 = 0;
		// A card that is not in the hand leaves its position at 0, so the search starts from the
		// first card.
		for (int i = 0; i < cardHand.length; i++) {
			if (cardHand[i] == cards[0]) {
				indexFocus = i;
				break;
			}
		}
		for (int i = 0; i < cardHand.length; i++) {
			if (cardHand[i] == cards[1]) {
				indexFocus2 = i;
				break;
			}
		}

		// Tries run from the largest group to the smallest, and the first non-null result wins.
		if (getValue(cards[0]) == getValue(cards[1])) {
			indexCardNhac = nhac4doithong(indexFocus, cardHand, new int[] { 12 });
			if (indexCardNhac == null) {
				indexCardNhac = nhacdoithong(indexFocus, cardHand, new int[] { 12 });
			}
			if (indexCardNhac == null) {
				indexCardNhac = nhactuquy(indexFocus, cardHand, new int[] { 0, 13, 26, 39 });
			}
			if (indexCardNhac == null) {
				indexCardNhac = nhacsam(indexFocus, cardHand, new int[] { 0, 13, 26 });
			}
		} else if (getValue(cards[0]) == getValue(cards[1]) - 1) {
			indexCardNhac = nhacsanhAll(indexFocus2, cardHand);
		}
		return indexCardNhac;
	}

	/**
	 * Keeps the focus index plus each later index whose value is one above the last value kept,
	 * with 1 allowed after 13. Repeated values are skipped. For example, values 5,5,6,7,9 from
	 * position 0 give [0,2,3]. The result holds at least the focus index and is not compared with
	 * any table.
	 */
	private static int[] nhacsanhAll(int indexFocus, int[] cardHand) {
		ArrayList<Integer> cards = new ArrayList<Integer>();
		int valueCurrent = getValue(cardHand[indexFocus]);
		cards.add(indexFocus);
		for (int i = indexFocus + 1; i < cardHand.length; i++) {
			if (getValue(cardHand[i]) == valueCurrent + 1) {
				cards.add(i);
				valueCurrent = valueCurrent + 1;
			} else if (getValue(cardHand[i]) == 1 && valueCurrent == 13) {
				cards.add(i);
				valueCurrent = valueCurrent + 1;
			}
		}
		int[] indexCardNhac = new int[cards.size()];
		for (int i = 0; i < indexCardNhac.length; i++) {
			indexCardNhac[i] = cards.get(i);
		}
		return indexCardNhac;
	}

	public static int[] getArrIndexCardNhac(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		// Any exception thrown by a search is swallowed, and the result is whatever was assigned
		// before it, or null.
		try {
			int typeC = getTypeOfListCardFire(cardFire);
			switch (typeC) {
			// Type 1, a single card of value 2: three consecutive pairs are tried first, then four
			// of a kind. An empty result is handled the same as null.
			case 1:
				indexCardNhac = nhacdoithong(indexFocus, cardHand, cardFire);
				if (indexCardNhac == null) {
					indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
				} else if (indexCardNhac.length == 0) {
					indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
				}
				break;
			case 2:
				indexCardNhac = nhac1doi(indexFocus, cardHand, cardFire);
				break;
			case 3:
				indexCardNhac = nhacsam(indexFocus, cardHand, cardFire);
				break;
			case 4:
				indexCardNhac = nhacsanh(indexFocus, cardHand, cardFire);
				break;
			case 5:
				indexCardNhac = nhacdoithong(indexFocus, cardHand, cardFire);
				break;
			case 6:
				indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
				if (indexCardNhac == null) {
					indexCardNhac = nhac4doithong(indexFocus, cardHand, cardFire);
				} else if (indexCardNhac.length == 0) {
					indexCardNhac = nhac4doithong(indexFocus, cardHand, cardFire);
				}
				break;
			case 7:
				indexCardNhac = nhac4doithong(indexFocus, cardHand, cardFire);
				break;
			// Type 10, a pair of value 2: a focus card of value 2 looks for a higher pair. Any
			// other focus card tries four consecutive pairs, then four of a kind.
			case 10:
				if (getValue(cardHand[indexFocus]) == 2) {
					indexCardNhac = nhac1doi(indexFocus, cardHand, cardFire);
				} else {
					indexCardNhac = nhac4doithong(indexFocus, cardHand, cardFire);
					if (indexCardNhac == null) {
						indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
					} else if (indexCardNhac.length == 0) {
						indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
		return indexCardNhac;
	}

	// phan loai bai
	public static int getTypeOfListCardFire(int[] card) {
		// Type codes are 0 none, 1 single card of value 2, 2 pair, 3 three of a kind, 4 run, 5
		// three consecutive pairs, 6 four of a kind, 7 four consecutive pairs, and 10 pair of
		// value 2. A single card of any other value, or a set of more than 11 cards, stays 0. The
		// run test comes last in each case, so a set that passes both tests is typed as a run.
		int type = 0;
		int size = card.length;
		switch (size) {
		case 1:
			if (getValue(card[0]) == 2) {
				type = 1; // 1 quân 2 la heo
			}
			break;
		case 2:
			if (isdoi(card)) {
				type = 2; // 1 doi
				if (getValue(card[0]) == 2) {
					type = 10; // 1 doi heo
				}
			}
			break;
		case 3:
			if (issam(card)) {
				type = 3; // 1 sam
			}
			if (issanh(card)) {
				type = 4; // sanh 3 quan
			}
			break;
		case 4:
			if (istu(card)) {
				type = 6; // 1 tu quy
			}
			if (issanh(card)) {
				type = 4; // sanh 4 quan
			}
			break;
		case 5:
			if (issanh(card)) {
				type = 4; // sanh 5 quan
			}
			break;
		case 6:
			if (isbadoithong(card)) {
				type = 5; // ba doi thong
			}
			if (issanh(card)) {
				type = 4; // sanh 6 quan
			}
			break;
		case 7:
			if (issanh(card)) {
				type = 4; // sanh 7 quan
			}
			break;
		case 8:
			if (isbondoithong(card)) {
				type = 7; // bon doi thong
			}
			if (issanh(card)) {
				type = 4; // sanh 8 la bai
			}
			break;
		case 9:
			if (issanh(card)) {
				type = 4;// sanh 9 quan
			}
			break;
		case 10:
			if (issanh(card)) {
				type = 4;// sanh 10 quan
			}
			break;
		case 11:
			if (issanh(card)) {
				type = 4;// sanh 11 quan
			}
			break;
		default:
			break;
		}
		return type;
	}

	// loai bai doi
	public static boolean isdoi(int[] card) {
		// Only the first two entries are read, whatever the length of the array.
		if (getValue(card[0]) == getValue(card[1])) {
			return true;
		}
		return false;
	}

	// loai bai 3 quan dong nhat số
	public static boolean issam(int[] card) {
		if (getValue(card[0]) == getValue(card[1])
				&& getValue(card[1]) == getValue(card[2])) {
			return true;
		}
		return false;
	}

	// loai bai sanh
	public static boolean issanh(int[] card) {
		// Each card must be exactly one value above the card before it, or be a 1 that follows a
		// 13, so array order matters. For example, values 11,12,13,1 pass, while 12,11 fail.
		// Arrays of zero or one card pass.
		for (int i = 0; i < card.length - 1; i++) {
			if ((getValue(card[i]) == 13 && getValue(card[i + 1]) == 1)
					|| (getValue(card[i]) + 1 == getValue(card[i + 1]))) {
				// K di voi A cung tinh la lien nhau
			} else {
				return false;
			}
		}
		return true;
	}

	// 4 lá bai dong nhat số
	public static boolean istu(int[] card) {
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i]) != getValue(card[i + 1]))
				return false;
		}
		return true;
	}

	/**
	 * Counts the distinct values that appear on two neighbouring cards, and returns true for
	 * exactly three of them. For example, values 4,4,5,5,6,6 collect {4,5,6}. isContain stops a
	 * value that appears three times, such as 4,4,4, from being counted twice.
	 */
	public static boolean isbadoithong(int[] card) {
		int[] pearList = null;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i]) == getValue(card[i + 1])
					&& !isContain(pearList, getValue(card[i]))) {
				pearList = BrigdeToLogic.insertArray(pearList, getValue(card[i]));
			}
		}
		if (pearList != null && pearList.length == 3) {
			return true;
		}
		return false;
	}

	public static boolean isbondoithong(int[] card) {
		int[] pearList = null;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i]) == getValue(card[i + 1])
					&& !isContain(pearList, getValue(card[i]))) {
				pearList = BrigdeToLogic.insertArray(pearList, getValue(card[i]));
			}
		}
		if (pearList != null && pearList.length == 4) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null for a focus card of value 2 or a hand of fewer than six cards. Each
	 * neighbouring pair whose value equals temp adds both indices and raises temp, so the pairs
	 * must climb by one from the focus value. For example, values 5,5,6,6,7,7 from position 0 give
	 * [0,1,2,3,4,5], and temp ends at 8. The set is kept only with six or eight indices that beat
	 * the table.
	 */
	private static int[] nhacdoithong(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (getValue(cardHand[indexFocus]) == 2 || cardHand.length < 6) {
			indexCardNhac = null;
		} else {
			int[] pearList = null;
			int temp = getValue(cardHand[indexFocus]);
			for (int i = indexFocus; i < cardHand.length - 1; i++) {
				int c1 = (getValue(cardHand[i]) == 1) ? 14 : getValue(cardHand[i]);
				int c2 = (getValue(cardHand[i + 1]) == 1) ? 14
						: getValue(cardHand[i + 1]);
				if (c1 == temp && c2 == temp) {
					pearList = BrigdeToLogic.insertArray(pearList, i);
					pearList = BrigdeToLogic.insertArray(pearList, i + 1);
					temp++;
				}
			}
			if (pearList != null && (pearList.length == 6 || pearList.length == 8)
					&& compareCard(toCards(pearList, cardHand), cardFire)) {
				indexCardNhac = pearList;
			}
		}
		return indexCardNhac;
	}

	/**
	 * Returns the position of the one card that pairs with the focus card; the focus card itself
	 * is implied. The pair made from both cards must beat the table in compareCard, or the result
	 * is null.
	 */
	private static int[] nhac1doi(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand != null && cardHand.length >= 2) {
			int cPos = -1;
			int[] arrCardUp = { cardHand[indexFocus] };
			if (indexFocus + 1 <= cardHand.length && indexFocus - 1 >= cardHand.length) {
				if (getValue(cardHand[indexFocus + 1]) == cardHand[indexFocus]) {
					if (compareCard(
							BrigdeToLogic.insertArray(arrCardUp, cardHand[indexFocus + 1]),
							cardFire)) {
						cPos = indexFocus + 1;
					}
				} else if (getValue(cardHand[indexFocus - 1]) == cardHand[indexFocus]) {
					if (compareCard(
							BrigdeToLogic.insertArray(arrCardUp, cardHand[indexFocus - 1]),
							cardFire)) {
						cPos = indexFocus - 1;
					}
				}
			}

			// tim quan cung so ngay canh quan dang chon
			int pos = -1;
			// The left neighbour is preferred, and the right neighbour is used only when the left
			// one does not share the focus value.
			if (indexFocus - 1 >= 0
					&& getValue(cardHand[indexFocus - 1]) == getValue(cardHand[indexFocus])) {
				pos = indexFocus - 1;
			}
			if (indexFocus + 1 <= cardHand.length - 1
					&& getValue(cardHand[indexFocus + 1]) == getValue(cardHand[indexFocus])
					&& pos == -1) {
				pos = indexFocus + 1;
			}
			if (pos != -1) {
				if (compareCard(BrigdeToLogic.insertArray(arrCardUp, cardHand[pos]),
						cardFire))
					cPos = pos;
			}
			if (cPos != -1) {
				indexCardNhac = new int[] { cPos };
			}
		} else {
			indexCardNhac = null;
		}
		return indexCardNhac;
	}

	/**
	 * Scans from the start of the hand and keeps the first three positions whose value matches the
	 * focus card. With four such cards, the focus card itself may be left out.
	 */
	private static int[] nhacsam(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand != null && cardHand.length >= 3) {
			int[] sam = null;
			int[] cardUp = null;
			for (int i = 0; i < cardHand.length; i++) {
				if (getValue(cardHand[i]) == getValue(cardHand[indexFocus])) {
					sam = BrigdeToLogic.insertArray(sam, i);
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
				}
				if (sam != null && sam.length == 3) {
					break;
				}
			}
			if (sam != null && sam.length == 3) {
				if (compareCard(cardUp, cardFire)) {
					indexCardNhac = sam;
				}
			}
		} else {
			indexCardNhac = null;
		}
		return indexCardNhac;
	}

	/**
	 * Builds a run as long as the table's run, first climbing from the focus card and then, if
	 * that falls short, descending from it. The indices come back in ascending order.
	 */
	private static int[] nhacsanh(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand != null && cardHand.length >= cardFire.length) {
			int temp = -1;
			int[] sanh = null;
			int[] cardUp = null;
			// For example, table values 5,6,7 and hand values 3,5,6,6,7,9 with focus at position 1
			// collect positions 1, 2 and 4. The second 6 is skipped.
			for (int i = indexFocus; i < cardHand.length; i++) {
				if (temp == -1) {
					temp = getValue(cardHand[i]);
					sanh = BrigdeToLogic.insertArray(sanh, i);
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
					continue;
				} else {
					if ((getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i])) == temp + 1) {
						sanh = BrigdeToLogic.insertArray(sanh, i);
						cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
						if (getValue(cardHand[i]) == 1) {
							temp = 14;
						} else {
							temp = getValue(cardHand[i]);
						}
						if (sanh.length == cardFire.length) {
							break;
						}
					}
				}
			}
			if (sanh.length != cardFire.length) {
				// The downward search makes the focus card the top of the run, so it is tried only
				// when the focus value reaches the table's top value or is 1.
				if (getValue(cardHand[indexFocus]) >= getValue(cardFire[cardFire.length - 1])
						|| getValue(cardHand[indexFocus]) == 1) {
					// con co the tim sanh nguoc ve phia truoc
				} else {

					return null;
				}
				if (getValue(cardHand[indexFocus]) == getValue(cardFire[cardFire.length - 1])) {
					if (cardHand[indexFocus] < cardFire[cardFire.length - 1]) {
						return null;
					}
				}
				// Reset the upward results before searching downward.
				sanh = null;
				cardUp = null;
				temp = -1;
				// For example, table values 4,5,6 and the same hand with focus at position 4
				// collect 4, 3 and 1. The swap loop below reverses them to [1,3,4].
				for (int i = indexFocus; i >= 0; i--) {
					if (temp == -1) {
						temp = getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]);
						sanh = BrigdeToLogic.insertArray(sanh, i);
						cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
						continue;
					} else {
						if ((getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i])) == temp - 1) {
							sanh = BrigdeToLogic.insertArray(sanh, i);
							cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
							if (getValue(cardHand[i]) == 1) {
								temp = 14;
							} else {
								temp = getValue(cardHand[i]);
							}
						}
						if (sanh.length == cardFire.length) {
							break;
						}
					}
				}
				// Reverses the indices and the card ids together, because compareCard reads the
				// last entry as the top card.
				for (int a = 0, b = sanh.length - 1; a < b; a++, b--) {
					int t = sanh[a];
					sanh[a] = sanh[b];
					sanh[b] = t;
					t = cardUp[a];
					cardUp[a] = cardUp[b];
					cardUp[b] = t;
				}

			}
			try {
				if (sanh != null) {
					if (sanh.length == cardFire.length) {
						// When the top card ties the table's top value, the top index steps
						// forward, up to three times, while the next card shares that value, so a
						// later card of the same value is used. compareCard breaks such ties by
						// id. A step past the end of the hand throws; the catch swallows it and
						// keeps the last step made.
						if (getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardFire[cardFire.length - 1])) {
							// quan cuoi cung so voi quan cuoi duoi ban:
							// doi sang la cung so ke tiep tren tay neu co
							if (sanh.length < cardHand.length
									&& getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1])) {
								sanh[sanh.length - 1] = sanh[sanh.length - 1] + 1;
								cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
								if (sanh.length < cardHand.length
										&& getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1])) {
									sanh[sanh.length - 1] = sanh[sanh.length - 1] + 1;
									cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
								}

								if (sanh.length < cardHand.length
										&& getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1])) {
									sanh[sanh.length - 1] = sanh[sanh.length - 1] + 1;
									cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}

			if (sanh != null && sanh.length == cardFire.length) {

				if (compareCard(cardUp, cardFire)) {
					indexCardNhac = new int[cardFire.length];
					for (int j = 0; j < cardFire.length; j++) {
						indexCardNhac[j] = sanh[j];
					}
				}
			}
		} else {
			indexCardNhac = null;
		}
		return indexCardNhac;
	}

	/**
	 * Uses the same scan as nhacsam, but keeps the first four cards that share the focus value.
	 */
	private static int[] nhactuquy(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand != null && cardHand.length >= 4) {
			int[] tyquy = null;
			int[] cardUp = null;
			for (int i = 0; i < cardHand.length; i++) {
				if (getValue(cardHand[i]) == getValue(cardHand[indexFocus])) {
					tyquy = BrigdeToLogic.insertArray(tyquy, i);
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
				}
				if (tyquy != null && tyquy.length == 4) {
					break;
				}
			}
			if (tyquy != null && tyquy.length == 4) {
				if (compareCard(cardUp, cardFire)) {
					indexCardNhac = tyquy;
				}
			}
		} else {
			indexCardNhac = null;
		}
		return indexCardNhac;
	}

	/**
	 * Uses the same climbing-pair scan as nhacdoithong, but needs at least eight cards and accepts
	 * exactly eight indices.
	 */
	private static int[] nhac4doithong(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (getValue(cardHand[indexFocus]) == 2 || cardHand.length < 8) {
			indexCardNhac = null;
		} else {
			int[] pearList = null;
			int temp = getValue(cardHand[indexFocus]);
			for (int i = indexFocus; i < cardHand.length - 1; i++) {
				int c1 = (getValue(cardHand[i]) == 1) ? 14 : getValue(cardHand[i]);
				int c2 = (getValue(cardHand[i + 1]) == 1) ? 14
						: getValue(cardHand[i + 1]);
				if (c1 == temp && c2 == temp) {
					pearList = BrigdeToLogic.insertArray(pearList, i);
					pearList = BrigdeToLogic.insertArray(pearList, i + 1);
					temp++;
				}
			}
			if (pearList != null && pearList.length == 8
					&& compareCard(toCards(pearList, cardHand), cardFire)) {
				indexCardNhac = pearList;
			}
		}
		return indexCardNhac;
	}

	/**
	 * For example, id 0 reads entry 2, and 2 % 13 + 1 gives 3. Entries 0 to 52 give values 1 to
	 * 13.
	 */
	public static int getValue(int i) {
		return (aNumber[i]) % 13 + 1;
	}

	public static int getType(int i) {
		return (aNumber[i]) / 13;
	}

	/**
	 * compareCard needs card ids, while the searches hold hand positions.
	 */
	private static int[] toCards(int[] indices, int[] cardHand) {
		int[] cards = new int[indices.length];
		for (int i = 0; i < indices.length; i++) {
			cards[i] = cardHand[indices[i]];
		}
		return cards;
	}

	public static boolean isContain(int[] array, int value) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (array[i] == value) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * With different lengths, only the listed bomb combinations win. With equal lengths, the
	 * branches below run in order, the first match decides, and empty branches leave the result
	 * true. Apart from the value 2 checks on the first card, only the last card of each set is
	 * read.
	 */
	public static boolean compareCard(int[] cardHand, int[] cardFire) {
		boolean result = true;
		int typeC = getTypeOfListCardFire(cardFire);
		if (cardHand.length != cardFire.length) {
			int tyHand = getTypeOfListCardFire(cardHand);
			if (typeC == 1 && (tyHand == 5 || tyHand == 6 || tyHand == 7)) {
				result = true;
			} else if (typeC == 10 && (tyHand == 6 || tyHand == 7)) {
				result = true;
			} else if (typeC == 5 && (tyHand == 6 || tyHand == 7)) {
				result = true;
			} else if (typeC == 6 && tyHand == 7) {
				result = true;
			} else
				result = false;
		} else {
			// so bai giong nhau
			if (typeC == 3 && cardHand.length == 3 && getValue(cardHand[0]) == 2) {
				// sam heo tren tay
			} else if (typeC == 3 && cardHand.length == 3 && getValue(cardFire[0]) == 2) {
				result = false;
			} else if (getValue(cardHand[cardHand.length - 1]) == getValue(cardFire[cardFire.length - 1])
					&& cardHand[cardHand.length - 1] < cardFire[cardFire.length - 1]) {
				result = false;
			} else if ((cardHand.length == 2 || cardHand.length == 1) && getValue(cardHand[0]) == 2) {
				// heo hoac doi heo tren tay
			} else if ((cardFire.length == 1 || cardFire.length == 2) && getValue(cardFire[0]) == 2) {
				result = false;
			} else if (getValue(cardHand[cardHand.length - 1]) == 1) {
				// quan cuoi tren tay la A
			} else if (getValue(cardFire[cardFire.length - 1]) == 1) {
				result = false;
			} else if (getValue(cardHand[cardHand.length - 1]) < getValue(cardFire[cardFire.length - 1])
					|| getValue(cardFire[cardFire.length - 1]) == 1) {
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * None of the index searches above are used here; only the ids of the playable cards come
	 * back.
	 */
	public static int[] PlayAbleData(int[] cardHands, int[] cardTables) {
		CardArraySamTLMN cardHandsSam = new CardArraySamTLMN(1, cardHands);
		CardArraySamTLMN cardTablesSam = new CardArraySamTLMN(1, cardTables);
		
		LogicSamTLMN.PlayAbleData result = LogicSamTLMN.getAllPlayAbleCards(cardHandsSam, cardTablesSam);
		return result.playAbleCards.toCardIdArray();
	}
}
