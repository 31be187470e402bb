/*
 * Connects the int card ids used by callers with the phom logic. Each id splits into id / 13 and
 * id % 13, and ids 0–51 count as real cards. The wrappers turn int arrays into CardArrayPhom, Card
 * or Integer lists, call LogicPhom, and turn the results back into int arrays. Some wrappers drop
 * ids outside 0–51 first, but getTakableCard drops only -1. The other helpers sort or group cards,
 * insert without duplicates, and convert between byte and int arrays.
 */
package obtator.zeratu.drboa.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import obtator.zeratu.drboa.logicgame.phom.Card;
import obtator.zeratu.drboa.logicgame.phom.CardArrayPhom;
import obtator.zeratu.drboa.logicgame.phom.LogicPhom;

public class BrigdeToLogic {
	
	/**
	 * A selection sort on the id % 13 part only. It reorders the caller's array in place and
	 * returns that same array. Swaps can reorder cards whose id % 13 values are equal, so the sort
	 * is not stable.
	 */
	public static int[] sort(int[] arr) {
		int turn[] = arr;
		int length = turn.length;

		for (int i = 0; i < length - 1; i++) {
			int min = i;

			for (int j = i + 1; j < length; j++)
				if (getCardInfo(turn[j])[1] < getCardInfo(turn[min])[1])
					min = j;
			int temp = turn[i];
			turn[i] = turn[min];
			turn[min] = temp;
		}
		return turn;
	}

	// tra ve int[2]: [0] la chat, [1] la so
	public static int[] getCardInfo(int i) {
		// For example, id 27 gives {2, 1}. A negative id gives negative parts.
		int turn[] = { i / 13, i % 13 };
		return turn;
	}

	// return result[match][card]
	public static int[][] getAvailableMatch(int cardHand[], int[] cardWin) {
		CardArrayPhom _cardHand = new CardArrayPhom(cardHand);
		
		LogicPhom.MatchResult rs = LogicPhom.getAvailableMatch(_cardHand, arrayToListCard(cardWin));
		// A null result from the logic becomes an empty array, so callers can loop over it without
		// checking for null. Hand ids are passed unfiltered, while cardWin is cut to 0–51.
		if (rs == null) return new int[0][];
		int[][] result = new int[rs.resultMatchs.size()][];
		for (int i = 0; i < rs.resultMatchs.size(); i++) {
			result[i] = rs.resultMatchs.get(i).toCardIdArray();
		}
		return result;
	}

	// return result[card]
	public static int[] getSendCard(int cardHand[], Map<String, int[][]> phoms) {
		CardArrayPhom _cardHand = new CardArrayPhom(cardHand);
		
		Map<String, ArrayList<CardArrayPhom>> map = new HashMap<String, ArrayList<CardArrayPhom>>();
		for (String key : phoms.keySet()) {
			ArrayList<CardArrayPhom>	phomAll = new ArrayList<CardArrayPhom>();
			for (int j = 0; j < phoms.get(key).length; j++) {
				CardArrayPhom phom = new CardArrayPhom(phoms.get(key)[j]);
				// What gets stored is the value returned by getFreePossibleMatch, not the raw
				// phom. The call passes null for its first and last arguments and a new empty list
				// each time.
				CardArrayPhom phom2 = LogicPhom.getFreePossibleMatch(null, phom, new ArrayList<CardArrayPhom>(), null);
				phomAll.add(phom2);
			}
			map.put(key, phomAll);
		}
		
		int[] cards = null;
		_cardHand.printCardArray();
		Map<Integer, String[]> result = LogicPhom.sendCard(_cardHand, map);
		if (result != null) {
			ArrayList<Integer> _cards = new ArrayList<Integer>();
			for (Integer i : result.keySet()) {
				_cards.add(i);
			}
			cards = new int[_cards.size()];
			for (int i = 0; i < cards.length; i++) {
				cards[i] = _cards.get(i);
			}
		}
		return cards;
	}

	// luon tra ve null
	public static int[][] checkPhom(int cardHand[], int[] cardWin) {
		int[][] result = null;
		return result;
	}

	// return result[card]
	public static int[] sortPlayerHand(int cardHand[], int[] cardWin) {
		// Entries of cardWin outside 0–51 are dropped before the call. The hand ids are passed as
		// given.
		CardArrayPhom rs = LogicPhom.sortPlayerHand(new CardArrayPhom(cardHand), arrayToListCard(cardWin));
		return rs.toCardIdArray();
	}

	/**
	 * Builds the result as phom cards, then leftover cards linked to a list neighbour, then the
	 * rest. A leftover is linked if the card just before or after it has the same id % 13, or the
	 * same id / 13 with id % 13 one apart. Only neighbours in the current order are checked. For
	 * example, card {9, 3, 16, 20} with phom {{20, -1}} gives {20, 3, 16, 9}.
	 */
	public static int[] sortPhom(int[] card, int[][] phom) {
		ArrayList<Integer> _phom = new ArrayList<Integer>();
		for (int i = 0; i < phom.length; i++) {
			for (int j = 0; j < phom[i].length; j++) {
				// Values outside 0–51, such as -1 padding in a phom row, are skipped, so they
				// never reach the output.
				if (phom[i][j] >= 0 && phom[i][j] < 52) {
					_phom.add(phom[i][j]);
				}
			}
		}
		ArrayList<Integer> _card = new ArrayList<Integer>();
		for (int i = 0; i < card.length; i++) {
			_card.add(card[i]);
		}
		// removeAll removes by value, so every copy of a phom card's id leaves the leftovers.
		_card.removeAll(_phom);
		ArrayList<Integer> _ca = new ArrayList<Integer>();
		for (int i = 0; i < _card.size(); i++) {
			boolean isConnectAfter = false;
			boolean isConnectBefore = false;
			if (i > 0) {
				if (getCardInfo(_card.get(i))[1] == getCardInfo(_card.get(i - 1))[1]) {
					isConnectAfter = true;
				}
				if (Math.abs(getCardInfo(_card.get(i))[1] - getCardInfo(_card.get(i - 1))[1]) < 2
						&& getCardInfo(_card.get(i))[0] == getCardInfo(_card.get(i - 1))[0]) {
					isConnectAfter = true;
				}
			}
			if (i < _card.size() - 1) {
				if (getCardInfo(_card.get(i))[1] == getCardInfo(_card.get(i + 1))[1]) {
					isConnectAfter = true;
				}
				if (Math.abs(getCardInfo(_card.get(i))[1] - getCardInfo(_card.get(i + 1))[1]) < 2
						&& getCardInfo(_card.get(i))[0] == getCardInfo(_card.get(i + 1))[0]) {
					isConnectAfter = true;
				}
			}
			if (isConnectAfter || isConnectBefore) {
				_ca.add(_card.get(i));
			}
		}
		_card.removeAll(_ca);
		_phom.addAll(_ca);
		_phom.addAll(_card);
		return listToArray(_phom);
	}

	/**
	 * Only -1 is removed from cardWin; other values outside 0–51 are passed through. The target
	 * card is wrapped as new Card(0, card), and a null from the logic is returned as null.
	 */
	public static int[] getTakableCard(int[] cardHand, int[] cardWin, int card) {
		CardArrayPhom _cardHand = new CardArrayPhom(cardHand);
		ArrayList<Integer> _cardWin = new ArrayList<Integer>();
		for (int i = 0; i < cardWin.length; i++) {
			if (cardWin[i] != -1) {
				_cardWin.add(cardWin[i]);
			}
		}
		_cardHand = LogicPhom.getTakableCard(new Card(0, card), _cardHand, _cardWin);
		if (_cardHand == null) {
			return null;
		} else {
			return _cardHand.toCardIdArray();
		}
	}

	/**
	 * Appends c and then removes duplicates, keeping each value's first position. So {4, 9} plus 4
	 * stays {4, 9}, and a null array gives {c}.
	 */
	public static int[] insertArray(int[] card, int c) {
		Vector<String> v = new Vector<String>();
		int[] temp;
		if (card != null) {
			for (int i = 0; i < card.length; i++)
				v.addElement(card[i] + "");
			v.addElement(c + "");
			temp = vector2Array(v);
		} else
			temp = new int[] { c };
		if (temp != null) {
			temp = trimArray(temp);
		}
		return temp;
	}

	/**
	 * Removes duplicates while keeping order, for example {3, 1, 3, 2} becomes {3, 1, 2}. Each
	 * Vector.contains check scans the whole Vector, so the time grows with the square of the
	 * length.
	 */
	public static int[] trimArray(int[] array) {
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < array.length; i++) {
			if (!temp.contains(array[i] + ""))
				temp.addElement(array[i] + "");
		}
		return vector2Array(temp);
	}

	/**
	 * Every element must parse as an int, or NumberFormatException is thrown.
	 */
	public static int[] vector2Array(Vector<String> card) {
		int result[] = new int[card.size()];
		for (int i = 0; i < card.size(); i++) {
			result[i] = Integer.parseInt(card.elementAt(i));
		}
		return result;
	}
	
	/**
	 * Row lengths follow the input, so ragged rows stay ragged, and a null row throws. Bytes widen
	 * with their sign, so byte -1 becomes int -1.
	 */
	public static int[][] fromByteArray2ToIntArray(final byte[][] arr) {
		int[][] rs = null;
		if (arr == null) {
			rs = null;
		} else {
			rs = new int[arr.length][];
			for (int i = 0; i < arr.length; i++) {
				rs[i] = new int[arr[i].length];
				for (int j = 0; j < rs[i].length; j++) {
					rs[i][j] = arr[i][j];
				}
			}
		}
		return rs;
	}
	
	public static int[] fromByteArrayToIntArray(final byte[] arr) {
		int[] rs = null;
		if (arr == null) {
			rs = null; 
		} else {
			rs = new int[arr.length];
			for (int i = 0; i < arr.length; i++) {
				rs[i] = arr[i];
			}
		}
		return rs;
	}
	
	/**
	 * The cast keeps only the low eight bits, so 200 becomes -56. Ids 0–51 and -1 pass through
	 * unchanged.
	 */
	public static byte[] fromIntArrayToByteArray(final int[] arr) {
		byte[] rs = null;
		if (arr == null) {
			rs = null; 
		} else {
			rs = new byte[arr.length];
			for (int i = 0; i < arr.length; i++) {
				rs[i] = (byte) arr[i];
			}
		}
		return rs;
	}
	
	public static int[] listToArray(final List<Integer> list) {
		int arr[] = new int[list.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = list.get(i);
		}
		return arr;
	}
	
	public static List<Integer> arrayToList(final int[] arr) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < arr.length; i++) {
			list.add(arr[i]);
		}
		return list;
	}
	
	/**
	 * Unlike arrayToList, this drops any value outside 0–51, such as -1, and keeps the order of
	 * the rest.
	 */
	public static List<Integer> arrayToListCard(final int[] arr) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] >= 0 && arr[i] < 52) {
				list.add(arr[i]);
			}
		}
		return list;
	}
	
}
