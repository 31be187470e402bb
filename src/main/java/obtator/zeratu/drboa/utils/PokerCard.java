/*
 * Static helpers that classify, order and compare hands of int card indexes. getValue and getType
 * turn an index into a value of 1–13 and a group of 0–4 through aNumber, and index 116 gets value
 * 15 and group 6. getTypeOfCardsPoker classifies an ascending copy with getTypeOfCards, which
 * scores runs of equal values and defers to checkThung for five cards of one group and, through
 * checkSanhPK, five consecutive values. _sortPoker uses that type to move the deciding cards to
 * the front, isBiggerArray ranks two hands, and sortMauBinhAll splits at least 13 cards into three
 * lists. Most comparisons rank value 1 above 13, and sortCaoThap reorders whatever array it is
 * given.
 */
package obtator.zeratu.drboa.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PokerCard {
	/**
	 * Read only through getValue and getType: an entry's remainder mod 13 gives the value minus
	 * one, and its quotient by 13 gives the group. For index 0 the entry is 2, which gives value 3
	 * and group 0.
	 */
	static int[] aNumber = new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0,
			1, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13,
			14, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27, 41, 42, 43,
			44, 45, 46, 47, 48, 49, 50, 51, 39, 40, 52 };

	/**
	 * Returns 1–13 for indexes 0–52. 116 is checked first because it lies outside aNumber, and its
	 * value 15 matches no value from 1 to 13, so it never joins a pair or a run.
	 */
	protected static int getValue(int i) {
		if (i == 116) {
			return 15;
		}
		return aNumber[i] % 13 + 1;
	}

	/**
	 * Only groups 0–3 are counted by checkThung and getThung. Index 52 maps to group 4 and 116 to
	 * group 6, so neither counts toward five of one group.
	 */
	protected static int getType(int i) {
		if (i == 116) {
			return 6;
		}
		return aNumber[i] / 13;
	}

	/**
	 * Linear scan in which a null array counts as not containing x.
	 */
	protected static boolean isContain(int[] i, int x) {
		boolean result = false;
		if (i != null) {
			for (int y = 0; y < i.length; y++) {
				if (i[y] == x)
					return true;
			}
		}
		return result;
	}

	/**
	 * When x is present, copies the elements other than x into an array one shorter. Otherwise it
	 * returns the very same array object. getSanh and checkSanhPK use it to drop the run's last
	 * card before appending an equal-valued one.
	 */
	protected static int[] subArray(int[] o, int x) {
		int ii;
		int[] result;
		if (isContain(o, x)) {
			result = new int[o.length - 1];
			ii = 0;
			for (int i = 0; i < o.length; i++) {
				if (x != o[i])
					result[ii++] = o[i];
			}
		} else
			result = o;
		return result;
	}

	/**
	 * Selection sort done in place on the argument, which is also returned. Each pass picks a
	 * value-1 card if one remains, else the highest value, so 1 comes first and the rest descend.
	 * Because of >=, a later card of equal value replaces the pick. Example: values 5,1,9 become
	 * 1,9,5.
	 */
	public static int[] sortCaoThap(int[] turn) {
		int length = turn.length;
		for (int i = 0; i < length - 1; i++) {
			int min = i;
			for (int j = i + 1; j < length; j++) {
				if (((getValue(turn[j]) >= getValue(turn[min])) && getValue(turn[min]) != 1)
						|| (getValue(turn[j]) == 1)) {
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
	 * Gives the same order as sortCaoThap, 1 first and then descending, but works on a clone so
	 * input is untouched. The strict > keeps the earliest of equal values as the pick.
	 */
	public static int[] sortValue2(int[] input) {
		int[] turn = input.clone();
		int length = turn.length;
		for (int i = 0; i < length - 1; i++) {
			int min = i;
			for (int j = i + 1; j < length; j++) {
				if (((getValue(turn[j]) > getValue(turn[min])) || (getValue(turn[j]) == 1))
						&& getValue(turn[min]) != 1) {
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
	 * Sorts a clone ascending with value 1 last. getTypeOfCards, getSanh and checkSanhPK expect
	 * this order because they only compare neighbouring cards. Example: values 1,5,3 become 3,5,1.
	 */
	public static int[] sortValue(int[] turn) {
		turn = turn.clone();
		int length = turn.length;
		for (int i = 0; i < length - 1; i++) {
			int min = i;
			for (int j = i + 1; j < length; j++) {
				if (((getValue(turn[j]) < getValue(turn[min])) || (getValue(turn[min]) == 1))
						&& getValue(turn[j]) != 1) {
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
	 * Sorts high-first, lets _sortPoker move the deciding cards to the front, then drops cards
	 * from the end until at most five remain. Example: a type-1 hand of seven cards with a pair of
	 * 7s keeps the two 7s and the three highest other cards.
	 */
	public static int[] getBestCard(int[] input) {
		List<Integer> rs = BrigdeToLogic
				.arrayToList(_sortPoker(sortValue2(input)));
		while (rs.size() > 5)
			rs.remove(rs.size()-1);
		return BrigdeToLogic.listToArray(rs);
	}

	/**
	 * Rearranges turn in place according to its hand type. Cases 4, 5 and 8 may return a new array
	 * instead: getSanh and/or getThung on a sorted copy, highest card first.
	 */
	private static int[] _sortPoker(int[] turn) {
		// The type is computed on an ascending copy. turn itself may come high-first from
		// getBestCard or ascending from sortMauBinh, and each case below only needs equal values
		// to be adjacent.
		switch (getTypeOfCardsPoker(turn)) {
		case 1: {
			int doi = -1;
			int i;
			// doi ends as the value of the last adjacent equal pair, which in a type-1 hand is the
			// only pair.
			for (i = 0; i < turn.length - 1; i++) {
				if (getValue(turn[i]) == getValue(turn[i + 1]))
					doi = getValue(turn[i]);
			}
			// Each pass swaps every doi card one place left, so the pair bubbles to the front
			// while the other cards keep their relative order. Values 9,7,7,3 become 7,7,9,3 after
			// the first pass, and later passes change nothing.
			for (i = 0; i < turn.length; i++) {
				for (int j = 1; j < turn.length; j++) {
					if (getValue(turn[j]) == doi) {
						int temp = turn[j];
						turn[j] = turn[j - 1];
						turn[j - 1] = temp;
					}
				}
			}
			break;
		}
		case 2: {
			int doi1 = -1, doi2 = -1;
			int i;
			// doi1 takes the highest paired value by rankOf, so value 1 beats 13. -1 ranks below
			// every value and marks that nothing is found yet.
			for (i = 0; i < turn.length - 1; i++) {
				if (getValue(turn[i]) == getValue(turn[i + 1])
						&& rankOf(getValue(turn[i])) > rankOf(doi1))
					doi1 = getValue(turn[i]);
			}
			// doi2 is the highest paired value other than doi1.
			for (i = 0; i < turn.length - 1; i++) {
				if (getValue(turn[i]) == getValue(turn[i + 1])
						&& getValue(turn[i]) != doi1
						&& rankOf(getValue(turn[i])) > rankOf(doi2))
					doi2 = getValue(turn[i]);
			}
			// doi2 is bubbled forward first and doi1 after it, so doi1's cards end first, then
			// doi2's, then the rest. With pairs of 1, 9 and 4, the order starts 1,1,9,9.
			for (i = 0; i < turn.length; i++) {
				for (int j = 1; j < turn.length; j++) {

					if (getValue(turn[j]) == doi2) {
						int temp = turn[j];
						turn[j] = turn[j - 1];
						turn[j - 1] = temp;
					}
				}
			}
			for (i = 0; i < turn.length; i++) {
				for (int j = 1; j < turn.length; j++) {

					if (getValue(turn[j]) == doi1) {
						int temp = turn[j];
						turn[j] = turn[j - 1];
						turn[j - 1] = temp;
					}
				}
			}

			break;
		}
		case 3: {
			int doi = -1;
			int ba;
			// In a type-3 hand every adjacent equal pair lies inside the one triple, so doi is
			// that triple's value.
			for (ba = 0; ba < turn.length - 1; ba++) {
				if (getValue(turn[ba]) == getValue(turn[ba + 1]))
					doi = getValue(turn[ba]);
			}
			for (ba = 0; ba < turn.length; ba++) {
				for (int j = 1; j < turn.length; j++) {
					if (getValue(turn[j]) == doi) {
						int temp = turn[j];
						turn[j] = turn[j - 1];
						turn[j - 1] = temp;
					}
				}
			}
			break;
		}
		case 4:
			// With five cards or fewer, turn is returned unchanged.
			if (turn.length > 5) {
				turn = reverseCards(getSanh(sortValue(turn)));
			}
			break;
		case 5:
			if (turn.length > 5) {
				turn = reverseCards(getThung(sortValue(turn)));
			}
			break;
		case 8:
			if (turn.length > 5) {
				// getThung runs first and keeps only the cards of the group with five or more,
				// still ascending, so getSanh looks for the run inside that group alone.
				turn = reverseCards(getSanh(getThung(sortValue(turn))));
			}
			break;
		case 6: {
			int doi = -1, ba = -1;
			int i;
			// ba is the highest value seen three times in a row, ranked by rankOf. doi is then the
			// highest adjacent pair whose value is not ba, and that may be a second triple's
			// value.
			for (i = 0; i < turn.length - 2; i++) {
				if (getValue(turn[i]) == getValue(turn[i + 1])
						&& getValue(turn[i + 1]) == getValue(turn[i + 2])
						&& rankOf(getValue(turn[i])) > rankOf(ba))
					ba = getValue(turn[i]);
			}
			for (i = 0; i < turn.length - 1; i++) {
				if (getValue(turn[i]) == getValue(turn[i + 1])
						&& getValue(turn[i + 1]) != ba
						&& rankOf(getValue(turn[i])) > rankOf(doi))
					doi = getValue(turn[i]);
			}
			// doi is moved forward first and ba second, which leaves ba's three cards in front
			// followed by doi's cards. Example: 8,8,8,5,5,2,2 gives ba 8 and doi 5 and keeps that
			// order.
			for (i = 0; i < turn.length; i++) {
				for (int j = 1; j < turn.length; j++) {
					if (getValue(turn[j]) == doi) {
						int temp = turn[j];
						turn[j] = turn[j - 1];
						turn[j - 1] = temp;
					}
				}
			}
			for (i = 0; i < turn.length; i++) {
				for (int j = 1; j < turn.length; j++) {
					if (getValue(turn[j]) == ba) {
						int temp = turn[j];
						turn[j] = turn[j - 1];
						turn[j - 1] = temp;
					}
				}
			}
			break;
		}
		case 7:
			int doi = -1;
			int i;
			// Cards i and i+3 can only share a value when four equal values sit together in the
			// grouped order.
			for (i = 0; i < turn.length - 3; i++) {
				if (getValue(turn[i]) == getValue(turn[i + 3]))
					doi = getValue(turn[i]);
			}
			for (i = 0; i < turn.length; i++) {
				for (int j = 1; j < turn.length; j++) {
					if (getValue(turn[j]) == doi) {
						int temp = turn[j];
						turn[j] = turn[j - 1];
						turn[j - 1] = temp;
					}
				}
			}
			break;
		default:
			break;
		}
		return turn;
	}

	/**
	 * Maps value 1 to 14 so it outranks 13. Other values and the -1 sentinel pass through
	 * unchanged.
	 */
	private static int rankOf(int value) {
		return value == 1 ? 14 : value;
	}

	/**
	 * Builds a new reversed array and leaves the argument as it is. cards must not be null.
	 */
	private static int[] reverseCards(int[] cards) {
		int[] result = new int[cards.length];
		for (int i = 0; i < cards.length; i++) {
			result[i] = cards[cards.length - 1 - i];
		}
		return result;
	}

	/**
	 * Returns null below 13 cards. Otherwise it groups cards by equal value and places the groups,
	 * largest first, and then the single cards into lists 0, 1 and 2. Lists 0 and 1 hold up to
	 * five cards each and list 2 holds three. It then swaps cards when list 1 does not beat list
	 * 2, and swaps whole lists when list 1 beats list 0.
	 */
	public static List<List<Integer>> sortMauBinhAll(int[] input) {
		List<List<Integer>> chi;
		if (input.length < 13) {
			return null;
		}
		// groups of equal value, by size: index 0 = four, 1 = three, 2 = two
		List<List<List<Integer>>> _cardHand;
		_cardHand = new ArrayList<List<List<Integer>>>();
		_cardHand.add(new ArrayList<List<Integer>>());
		_cardHand.add(new ArrayList<List<Integer>>());
		_cardHand.add(new ArrayList<List<Integer>>());
		List<Integer> don = new ArrayList<Integer>();
		// sortCaoThap does not clone, so the caller's input array is reordered here. The
		// high-first order makes groups come out with value 1 first, then higher values first.
		List<Integer> _input = BrigdeToLogic.arrayToList(sortCaoThap(input));
		// Each round takes the first remaining card's value, gathers every card of that value into
		// bo and removes them all, so there is one round per distinct value.
		while (_input.size() > 0) {
			int count = 0;
			int value = getValue(_input.get(0));
			int i;
			for (i = 0; i < _input.size(); i++) {
				if (getValue(_input.get(i)) == value)
					count++;
			}
			List<Integer> bo = new ArrayList<Integer>();
			for (i = 0; i < _input.size(); i++) {
				if (getValue(_input.get(i)) == value)
					bo.add(_input.get(i));
			}

			if (count == 1) {
				don.add(bo.get(0));
			} else {
				// A group of count cards goes to slot 4 - count: four cards to slot 0, three to
				// slot 1, two to slot 2.
				_cardHand.get(4 - count).add(bo);
			}
			_input.removeAll(bo);
		}
		chi = new ArrayList<List<Integer>>();
		chi.add(new ArrayList<Integer>());
		chi.add(new ArrayList<Integer>());
		chi.add(new ArrayList<Integer>());
		// _s is the group size for slot k, and each group goes to the first list it fits in whole.
		// Example: four 9s go to list 0, three 5s to list 1, and then a pair of 2s goes to list 1
		// because list 0 would reach six.
		for (int k = 0; k < _cardHand.size(); k++) {
			int _s = 4 - k;
			int count = 0;
			int i;
			for (i = 0; i < _cardHand.get(k).size(); i++) {
				if (chi.get(0).size() + _s <= 5) {
					count++;
					chi.get(0).addAll(_cardHand.get(k).get(i));
				} else if (chi.get(1).size() + _s <= 5) {
					count++;
					chi.get(1).addAll(_cardHand.get(k).get(i));

				} else if (chi.get(2).size() + _s <= 3) {
					count++;
					chi.get(2).addAll(_cardHand.get(k).get(i));

				}
			}
			if (count < _cardHand.get(k).size()) {
				// dua nhung con bi ket lai vao don
				for (i = count; i < _cardHand.get(k).size(); i++) {
					don.addAll(_cardHand.get(k).get(i));
				}
			}

		}
		int i;
		// Singles, in the order gathered, top up list 2 to three cards, then list 1 to five, and
		// any left over go to list 0.
		for (i = 0; i < don.size(); i++) {
			if (chi.get(2).size() + 1 <= 3) {
				chi.get(2).add(don.get(i));
			} else if (chi.get(1).size() + 1 <= 5) {
				chi.get(1).add(don.get(i));
			} else if (chi.get(2).size() + 1 <= 5) {
				chi.get(0).add(don.get(i));
			}

		}
		// If list 1 does not beat list 2, list 2's three cards trade places with list 1's first
		// three cards.
		if (!isBiggerArray(BrigdeToLogic.listToArray(chi.get(1)),
				BrigdeToLogic.listToArray(chi.get(2)))) {
			ArrayList<Integer> temp = new ArrayList<Integer>();
			temp.add(chi.get(2).get(0));
			temp.add(chi.get(2).get(1));
			temp.add(chi.get(2).get(2));
			chi.get(2).clear();
			chi.get(2).add(chi.get(1).get(0));
			chi.get(2).add(chi.get(1).get(1));
			chi.get(2).add(chi.get(1).get(2));
			chi.get(1).remove(0);
			chi.get(1).remove(0);
			chi.get(1).remove(0);
			chi.get(1).addAll(temp);
		}
		// Then, if list 1 beats list 0, the two lists trade their whole contents.
		if (isBiggerArray(BrigdeToLogic.listToArray(chi.get(1)),
				BrigdeToLogic.listToArray(chi.get(0)))) {
			ArrayList<Integer> temp = new ArrayList<Integer>();
			temp.addAll(chi.get(1));
			chi.get(1).clear();
			chi.get(1).addAll(chi.get(0));
			chi.get(0).clear();
			chi.get(0).addAll(temp);
		}
		return chi;
	}

	public static int[] sortMauBinh(int[] cards) {
		// Works on an ascending copy, so cards keeps its order.
		return _sortPoker(sortValue(cards));
	}

	public static int getTypeOfCardsPoker(final int[] cards) {
		// Classifies an ascending copy, so cards is not reordered. The results are: 1 one pair; 2
		// two or three pairs; 3 three of a value; 6 a triple with a pair or a second triple; 7
		// four of a value. A result of 4 means five consecutive values, 5 means five of one group,
		// and 8 means five consecutive values within that group. 0 means none of these. For types
		// 0–3, checkThung's 4, 5 or 8 take precedence.
		return getTypeOfCards(sortValue(cards));
	}

	public static int getTypeOfCardsJoker(final int[] cards) {
		// Card 116 is first scored as a plain card, with value 15 and group 6, matching nothing.
		// If it is present, the type is then remapped: for example 1 becomes 3, 3 and 6 become 7,
		// and 7 becomes 10.
		int type = getTypeOfCardsPoker(cards);
		boolean hasJoker = false;
		int i;
		for (i = 0; i < cards.length; i++) {
			if (cards[i] == 116) {
				hasJoker = true;
				break;
			}
		}
		if (hasJoker)
			switch (type) {
			// With no pattern, the type becomes 8 when exactly four non-116 cards share the group
			// of the first non-116 card, and 4 otherwise.
			case 0: {
				int count = 0, _type = 0;
				for (i = 0; i < cards.length; i++) {
					if (cards[i] != 116) {
						_type = getType(cards[i]);
						break;
					}
				}
				for (i = 0; i < cards.length; i++) {
					if ((cards[i] != 116) && (_type == getType(cards[i])))
						count++;
				}
				if (count == 4)
					type = 8;
				else
					type = 4;
				break;
			}
			case 1:
				type = 3;
				break;
			case 2:
				type = 6;
				break;
			case 3:
				type = 7;
				break;
			case 4:
				type = 4;
				break;
			case 5:
				type = 8;
				break;
			case 6:
				type = 7;
				break;
			case 7:
				type = 10;
				break;
			case 8:
				type = 8;
				break;
			default:
				break;
			}
		return type;
	}

	/**
	 * Expects cards grouped by value, since only neighbours are compared. y holds one score per
	 * run of equal values, x is the current run's slot, and z records whether the current run has
	 * a match yet.
	 */
	public static int getTypeOfCards(final int[] cards) {

		int[] y = new int[] { 0, 0, 0 };
		int x = 0;
		boolean z = false;
		int cardTemp = -1;
		int type;
		int cardsSize = cards.length;
		for (int i = 0; i < cardsSize; i++) {
			if (cardTemp == -1) {
				cardTemp = cards[i];
			} else if (getValue(cardTemp) == getValue(cards[i])) {
				// A run's score steps 0, 1, 6, 20 as it grows to 2, 3 and 4 cards, so the sum
				// shows the mix. Examples: one pair gives 1, two pairs 2, a triple 6, a triple and
				// a pair 7, two triples 12, four of a value 20.
				if (y[x] == 1) {
					y[x] = y[x] + 5;
				} else if (y[x] == 6) {
					y[x] = y[x] + 14;
				} else {
					y[x]++;
				}
				z = true;
			} else {
				cardTemp = cards[i];
				// x moves to the next slot only after a run that had a match, so unmatched cards
				// never use a slot.
				if (z == true) {
					x++;
					z = false;
				}

			}
		}
		// Sums of 0 to 3 and exactly 6 go through checkThung first, sums from 7 to 12 give 6, and
		// every other sum gives 7.
		int valuenow = (y[0] + y[1] + y[2]);
		if (valuenow < 1)
			type = checkThung(cards);// sảnh
		else if (valuenow > 0 && valuenow < 2) {
			type = checkThung(cards);// sảnh/đôi
			if (type == 0)
				type = 1;
		} else if (1 < valuenow && valuenow < 4) {
			type = checkThung(cards);// sảnh/thú
			if (type == 0)
				type = 2;
		} else if (valuenow == 6) {
			type = checkThung(cards);// sảnh/sâm
			if (type == 0)
				type = 3;
		} else if (6 < valuenow && valuenow < 13)
			type = 6; // cu lu
		else
			{
		
			type = 7; // tu quy
		}
		return type;
	}

	/**
	 * Returns the cards of the group counted at least five times, in input order, or null when no
	 * group reaches five. If two groups reach five, x is the one whose count last exceeded four
	 * during the scan.
	 */
	public static int[] getThung(int[] cards) {
		int[] y = new int[4];
		int x = -1;
		int[] cardThung = null;

		int i;
		for (i = 0; i < cards.length; i++) {
			switch (getType(cards[i])) {
			case 0:
				y[0]++;
				if (y[0] > 4)
					x = 0;
				break;
			case 1:
				y[1]++;
				if (y[1] > 4)
					x = 1;
				break;
			case 2:
				y[2]++;
				if (y[2] > 4)
					x = 2;
				break;
			case 3:
				y[3]++;
				if (y[3] > 4)
					x = 3;
				break;
			default:
				break;
			}
		}
		if (x != -1) {
			int cardsSize;
			for (i = 0, cardsSize = cards.length; i < cardsSize; i++) {
				if (getType(cards[i]) == x) {

					cardThung = BrigdeToLogic.insertArray(cardThung, cards[i]);
				}
			}
			if (checkSanhPK(cardThung) && cardThung.length > 4) {

			}
		} else {
			if (checkSanhPK(cards)) {

			}
		}

		return cardThung;
	}

	/**
	 * Counts groups the same way as getThung. With a group of five or more, it returns 8 if that
	 * group's cards hold five consecutive values, else 5. Without one, it returns 4 if all the
	 * cards do, else 0. checkSanhPK needs ascending input.
	 */
	public static int checkThung(int[] cards) {
		int type = 4;
		int[] y = new int[4];
		int x = -1;
		int[] cardThung = null;

		int i;
		for (i = 0; i < cards.length; i++) {
			switch (getType(cards[i])) {
			case 0:
				y[0]++;
				if (y[0] > 4)
					x = 0;
				break;
			case 1:
				y[1]++;
				if (y[1] > 4)
					x = 1;
				break;
			case 2:
				y[2]++;
				if (y[2] > 4)
					x = 2;
				break;
			case 3:
				y[3]++;
				if (y[3] > 4)
					x = 3;
				break;
			default:
				break;
			}
		}
		if (x != -1) {
			for (i = 0; i < cards.length; i++) {
				if (getType(cards[i]) == x) {

					cardThung = BrigdeToLogic.insertArray(cardThung, cards[i]);
				}
			}
			if (checkSanhPK(cardThung) && cardThung.length > 4)
				type = 8;
			else
				type = 5;
		} else {
			if (checkSanhPK(cards))
				type = 4;
			else
				type = 0;
		}

		return type;
	}

	/**
	 * Walks ascending cards, keeping the current run in cardS and its last card in cardTemp. The
	 * returned run can be shorter than five when a gap follows three or four run cards.
	 */
	public static int[] getSanh(int[] cards) {
		int[] cardS = null;
		int cardTemp = -1;
		int cardsSize = cards.length;
		for (int i = 0; i < cardsSize; i++) {
			if (cardTemp == -1) {
				cardTemp = cards[i];
				cardS = BrigdeToLogic.insertArray(cardS, cardTemp);
			} else if (i >= 4 && getValue(cardTemp) == 5) {
				if (getValue(cards[i]) == 1 && cardS.length == 4)
					cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
				else if (getValue(cards[i]) == 6) {
					cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
					cardTemp = cards[i];
				}
			}
			else if ((getValue(cardTemp) == 13 ? 0 : getValue(cardTemp))
					+ 1 == getValue(cards[i])) {
				cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
				cardTemp = cards[i];
			} else if (getValue(cardTemp) == getValue(cards[i])) {
				cardS = subArray(cardS, cardTemp);
				cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
				cardTemp = cards[i];

			} else {
				// A gap discards a run of one or two cards and restarts from this card, while a
				// run of three or four ends the search. A run of five or more is kept, and later
				// cards are still compared with its last card.
				if (cardS.length <= 2) {
					cardS = null;
					cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
					cardTemp = cards[i];
				} else if (cardS.length < 5)
					return cardS;
			}
		}
		return cardS;
	}

	/**
	 * Follows the same walk as getSanh but only reports whether the run ends with five or more
	 * cards. A gap after three or four run cards breaks the loop.
	 */
	public static boolean checkSanhPK(int[] cards) {
		boolean z = false;
		int[] cardS = null;
		int cardTemp = -1;
		int cardsSize = cards.length;
		for (int i = 0; i < cardsSize; i++) {
			if (cardTemp == -1) {
				cardTemp = cards[i];
				cardS = BrigdeToLogic.insertArray(cardS, cardTemp);
			} else if (i >= 4 && getValue(cardTemp) == 5) {
				if (getValue(cards[i]) == 1 && cardS.length == 4)
					cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
				else if (getValue(cards[i]) == 6) {
					cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
					cardTemp = cards[i];
				}
			}
			else if ((getValue(cardTemp) == 13 ? 0 : getValue(cardTemp))
					+ 1 == getValue(cards[i])) {
				cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
				cardTemp = cards[i];
			} else if (getValue(cardTemp) == getValue(cards[i])) {
				cardS = subArray(cardS, cardTemp);
				cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
				cardTemp = cards[i];

			} else {
				if (cardS.length <= 2) {
					cardS = null;
					cardS = BrigdeToLogic.insertArray(cardS, cards[i]);
					cardTemp = cards[i];
				} else if (cardS.length < 5) {
					break;
				}
			}
		}
		if (cardS != null && cardS.length >= 5 ? true : false) {
			z = true;
		} else {
			z = false;
		}
		return z;
	}

	/**
	 * Always returns a new array of cards1 followed by cards2. A null side counts as empty, so two
	 * nulls give a zero-length array.
	 */
	public static int[] add2ArrayCard(int[] cards1, int[] cards2) {
		int[] card;
		if (cards1 == null && cards2 == null)
			card = new int[] {};
		else if (cards1 == null) {
			card = new int[cards2.length];
			for (int i = 0; i < cards2.length; i++) {
				card[i] = cards2[i];
			}
		} else if (cards2 == null) {
			card = new int[cards1.length];

			for (int i = 0; i < cards1.length; i++) {
				card[i] = cards1[i];
			}
		}

		else {
			card = new int[cards1.length + cards2.length];
			int i;
			for (i = 0; i < cards1.length; i++) {
				card[i] = cards1[i];
			}
			for (i = 0; i < cards2.length; i++) {
				card[cards1.length + i] = cards2[i];
			}
		}
		return card;
	}

	/**
	 * Decides whether array1 beats array2, first by getTypeOfCardsPoker, then by the values that
	 * decide that type, and finally by isBig. sortCaoThap reorders both arguments here, leaving
	 * them high-first, and equal hands give false.
	 */
	public static boolean isBiggerArray(int[] array1, int[] array2) {
		boolean result = false;
		if (getTypeOfCardsPoker(array1) > getTypeOfCardsPoker(array2)) {
			result = true;
		} else if (getTypeOfCardsPoker(array1) < getTypeOfCardsPoker(array2)) {
			result = false;
		} else {
			if (getTypeOfCardsPoker(array1) == 0
					|| getTypeOfCardsPoker(array1) == 5) {// thung/mau
				int[] array1s = sortCaoThap(array1);
				int[] array2s = sortCaoThap(array2);
				result = isBig(array1s, array2s);
			} else if (getTypeOfCardsPoker(array1) == 1
					|| getTypeOfCardsPoker(array1) == 3
					|| getTypeOfCardsPoker(array1) == 7) {// doi, xam, tu quy
				int[] array1s = sortCaoThap(array1);
				int[] array2s = sortCaoThap(array2);
				int doi1 = 0, doi2 = 0;
				// In high-first order, the first adjacent equal pair is the highest-ranked
				// repeated value.
				for (int i = 0; i < array1s.length - 1; i++) {
					if (getValue(array1s[i]) == getValue(array1s[i + 1])) {
						doi1 = getValue(array1s[i]);
						break;
					}
				}

				for (int i = 0; i < array2s.length - 1; i++) {
					if (getValue(array2s[i]) == getValue(array2s[i + 1])) {
						doi2 = getValue(array2s[i]);
						break;
					}
				}
				// The comparisons treat 1 as above every other value. Example: doi1 1 against doi2
				// 13 gives true, and equal values fall through to isBig over all cards.
				if ((doi1 > doi2 && doi2 != 1) || (doi1 == 1 && doi2 != 1))
					result = true;
				else if ((doi1 < doi2 && doi1 != 1)
						|| (doi2 == 1 && doi1 != 1))
					result = false;
				else {
					result = isBig(array1s, array2s);
				}
			} else if (getTypeOfCardsPoker(array1) == 6) {// cu lu
				int[] array1s = sortCaoThap(array1);
				int[] array2s = sortCaoThap(array2);
				int ba1 = 0, ba2 = 0;
				for (int i = 0; i < array1s.length - 2; i++) {
					if (getValue(array1s[i]) == getValue(array1s[i + 1])
							&& getValue(array1s[i + 1]) == getValue(array1s[i + 2])) {
						ba1 = getValue(array1s[i]);
						break;
					}
				}
				for (int i = 0; i < array2s.length - 2; i++) {
					if (getValue(array2s[i]) == getValue(array2s[i + 1])
							&& getValue(array2s[i + 1]) == getValue(array2s[i + 2])) {
						ba2 = getValue(array2s[i]);
						break;
					}
				}
				if ((ba1 > ba2 && ba2 != 1) || (ba1 == 1 && ba2 != 1))
					result = true;
				else if ((ba1 < ba2 && ba1 != 1)
						|| (ba2 == 1 && ba1 != 1))
					result = false;
				else {
					result = isBig(array1s, array2s);
				}
			} else if (getTypeOfCardsPoker(array1) == 4
					|| getTypeOfCardsPoker(array1) == 8) {// sanh
				int[] array1s = sortCaoThap(array1);
				int[] array2s = sortCaoThap(array2);
				// Compares the second card in high-first order. When the run holds a 1, the 1 sits
				// first and index 1 holds the top other value. Example: 10,11,12,13,1 sorts to
				// 1,13,12,11,10 and yields 13, while 1,2,3,4,5 yields 5.
				if (getValue(array1s[1]) > getValue(array2s[1]))
					result = true;
				else
					result = false;

			} else if (getTypeOfCardsPoker(array1) == 2) {// thu (2 doi)
				int[] array1s = sortCaoThap(array1);
				int[] array2s = sortCaoThap(array2);
				// doi11 and doi21 take each hand's higher pair, and doi12 and doi22 the lower. The
				// higher pairs decide first, then the lower pairs, then isBig.
				int doi11 = -1, doi12 = -1, doi21 = -1, doi22 = -1;
				for (int i = 0; i < array1s.length - 1; i++) {
					if (getValue(array1s[i]) == getValue(array1s[i + 1])) {
						if (doi11 == -1)
							doi11 = getValue(array1s[i]);
						else if (doi12 == -1) {
							doi12 = getValue(array1s[i]);
							break;
						}
					}
				}
				for (int i = 0; i < array2s.length - 1; i++) {
					if (getValue(array2s[i]) == getValue(array2s[i + 1])) {
						if (doi21 == -1)
							doi21 = getValue(array2s[i]);
						else if (doi22 == -1) {
							doi22 = getValue(array2s[i]);
							break;
						}
					}
				}
				if ((doi11 > doi21 && doi21 != 1) || (doi11 == 1 && doi21 != 1))
					result = true;
				else if ((doi11 < doi21 && doi11 != 1)
						|| (doi21 == 1 && doi11 != 1))
					result = false;
				else {
					if ((doi12 > doi22 && doi22 != 1)
							|| (doi12 == 1 && doi22 != 1))
						result = true;
					else if ((doi12 < doi22 && doi12 != 1)
							|| (doi22 == 1 && doi12 != 1))
						result = false;
					else {
						result = isBig(array1s, array2s);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Compares position by position over the shorter length, with value 1 above all others. It
	 * returns true at the first position where array1s is higher, and a lower value or no
	 * difference gives false. Example: 1,9,4 against 1,9,3 gives true at the third position.
	 */
	public static boolean isBig(int[] array1s, int[] array2s) {
		boolean z = false;
		if (array1s.length > array2s.length) {
			for (int i = 0; i < array2s.length; i++) {
				if ((getValue(array1s[i]) > getValue(array2s[i]) && getValue(array2s[i]) != 1)
						|| (getValue(array1s[i]) == 1 && getValue(array2s[i]) != 1)) {
					z = true;
					break;
				} else if ((getValue(array1s[i]) < getValue(array2s[i]) && getValue(array1s[i]) != 1)
						|| (getValue(array2s[i]) == 1 && getValue(array1s[i]) != 1))
					break;
			}
		} else
			for (int i = 0; i < array1s.length; i++) {
				if ((getValue(array1s[i]) > getValue(array2s[i]) && getValue(array2s[i]) != 1)
						|| (getValue(array1s[i]) == 1 && getValue(array2s[i]) != 1)) {
					z = true;
					break;
				} else if ((getValue(array1s[i]) < getValue(array2s[i]) && getValue(array1s[i]) != 1)
						|| (getValue(array2s[i]) == 1 && getValue(array1s[i]) != 1))
					break;
			}
		return z;
	}

}
