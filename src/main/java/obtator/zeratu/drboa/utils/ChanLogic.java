/*
 * Decodes card ids with an offset of 20: value = (id + 20) / 12 and type = ((id + 20) % 12) / 4.
 * For example, id 0 gives value 1 and type 2. sortListCard groups cards, compare tests value and
 * type, checkExist tests value only, and haveRed uses the isRed rule.
 */
package obtator.zeratu.drboa.utils;

import java.util.ArrayList;

public class ChanLogic {

	/**
	 * Only cards next to each other are compared, so grouping depends on the input order. For
	 * example, {0, 4, 8} gives {4, 8, 0}: ids 4 and 8 share value 2. Any exception, such as one
	 * from a null array, is printed, and null is returned.
	 */
	public static int[] sortListCard(int[] cards) {
		try {
			ArrayList<Integer> chan = new ArrayList<Integer>();
			ArrayList<Integer> ca = new ArrayList<Integer>();
			ArrayList<Integer> le = new ArrayList<Integer>();
			int i = 0;
			int n = cards.length;

			while (i < n) {
				// When only the last card is left unpaired, it goes to le.
				if (i == n - 1) {
					le.add(cards[i]);
					break;
				}
				int temp = cards[i];
				int tempNext = cards[i + 1];
				// Two neighbours go to chan only if both value and type match. Otherwise the first
				// one goes to le, and the scan moves on by one.
				if ((getValue(temp) == getValue(tempNext)) && (getType(temp) == getType(tempNext))) {
					chan.add(temp);
					chan.add(tempNext);
					i++;
				} else {
					le.add(temp);
				}
				i++;
				if (i >= n) {
					break;
				}
			}
			// Second pass over le. A run of three equal values goes to ca first; if there is no
			// run of three, a pair is taken.
			i = 0;
			n = le.size();
			while (i < n) {
				if (i == n - 1) {
					break;
				}
				int temp = le.get(i);
				int temp1 = le.get(i + 1);
				if (i == n - 2) {
					if (getValue(temp) == getValue(temp1)) {
						ca.add(temp);
						ca.add(temp1);
						i++;
					}
					break;
				} else {
					int temp2 = le.get(i + 2);
					if ((getValue(temp) == getValue(temp1)) && (getValue(temp1) == getValue(temp2))) {
						ca.add(temp);
						ca.add(temp1);
						ca.add(temp2);
						i += 2;
					} else if ((getValue(temp) == getValue(temp1))) {
						ca.add(temp);
						ca.add(temp1);
						i++;
					}
				}
				i++;
				if (i >= n) {
					break;
				}
			}
			// removeAll removes by value, so every copy of an id placed in ca leaves le.
			le.removeAll(ca);
			chan.addAll(ca);
			chan.addAll(le);
			int[] sorted = new int[chan.size()];
			for (i = 0; i < sorted.length; i++) {
				sorted[i] = chan.get(i);
			}
			return sorted;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static int getValue(int id) {
		return (id + 20) / 12;
	}

	public static int getType(int id) {
		return ((id + 20) % 12) / 4;
	}
	
	public static boolean compare(int id1, int id2) {
		return (getValue(id1) == getValue(id2)) && (getType(id1) == getType(id2));
	}
	
	public static boolean checkExist(int c, int[] arr) {
		boolean result = false;
		for (int i = 0; i < arr.length; i++) {
			// Only the value is compared and type is ignored. An empty array gives false.
			if (getValue(c) == getValue(arr[i])) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static boolean haveRed(int[] arr) {
		boolean result = false;
		for (int i = 0; i < arr.length; i++) {
			if (isRed(arr[i])) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static boolean isRed(int card) {
		// Value 1 counts for any type. Values 8 and 9 count only for types 0 and 2.
		return getValue(card) == 1  
				|| (getValue(card) == 9 && getType(card) == 0)
				|| (getValue(card) == 9 && getType(card) == 2)
				|| (getValue(card) == 8 && getType(card) == 2)
				|| (getValue(card) == 8 && getType(card) == 0);
	}

}
