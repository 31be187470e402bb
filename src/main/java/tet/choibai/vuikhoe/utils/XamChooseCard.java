/*
 * Suggests which cards of a hand (an array of card ids) to select so they form a set that beats
 * the cards on the table, and returns positions in the hand rather than ids. getValue turns each
 * id into a rank through the aNumber table. getTypeOfListCardFire sorts a played set into a
 * numeric type, and the three-argument getArrIndexCardNhac uses that type to pick a search helper,
 * which gathers positions around indexFocus and then asks compareCard whether those cards beat
 * cardFire. The two-argument getArrIndexCardNhac instead grows a two-card pick into a quad, triple
 * or run, while PlayAbleData hands the whole job to LogicSamTLMN.
 */
package tet.choibai.vuikhoe.utils;

import java.util.ArrayList;

import tet.choibai.vuikhoe.logicgame.phom.CardArraySamTLMN;
import tet.choibai.vuikhoe.logicgame.phom.LogicSamTLMN;

/**
 * Holds no per-call state; every method reads only its arguments and the constant aNumber table.
 */
public class XamChooseCard {
	// bang chuyen id la bai sang thu tu dung de tinh gia tri (getValue) va chat (getType)
	static int[] aNumber = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 14, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39, 40,
			52 };

	/**
	 * Takes two picked card ids and returns the hand positions of a larger set they lead into, or
	 * null. Same rank tries a quad, then a triple; consecutive ranks build a run.
	 */
	public static int[] getArrIndexCardNhac(int[] cards, int[] cardHand) {
		boolean trycanh2 = true;
		int[] indexCardNhac = null;

		int indexFocus = 0;
		int indexFocus2 = 0;
		int k;
		// A picked id not found in the hand leaves its position at 0.
		for (k = 0; k < cardHand.length; k++) {
			if (cardHand[k] == cards[0]) {
				indexFocus = k;
				break;
			}
		}
		for (k = 0; k < cardHand.length; k++) {
			if (cardHand[k] == cards[1]) {
				indexFocus2 = k;
				break;
			}
		}

		if (getValue(cards[0]) == getValue(cards[1])) {
			if (trycanh2 && indexCardNhac == null) {
				// Ids 0, 13, 26 and 39 all map to rank 3 (for id 0, aNumber[0] = 2, and 2 % 13 + 1
				// = 3), so this acts as the weakest quad, and nhactuquy accepts any four equal
				// ranks that compareCard rates above it.
				indexCardNhac = nhactuquy(indexFocus, cardHand, new int[] { 0, 13, 26, 39 });
			}
			if (indexCardNhac == null) {
				// Same idea with the weakest triple; reached only when no quad is found.
				indexCardNhac = nhacsam(indexFocus, cardHand, new int[] { 0, 13, 26 });
			}
		} else if (getValue(cards[0]) == 3 && getValue(cards[1]) == 2) {// kiểm tra tụt hai thì thuộc sảnh all 2->A
			indexCardNhac = nhacsanhAll(0, cardHand);
		} else if (getValue(cards[0]) == 1 && getValue(cards[1]) == 2 && getValue(cardHand[0]) == 3) {// kiểm tra tụt hai thì thuộc sảnh all 2->A
			indexCardNhac = nhacsanhAll(0, cardHand);
		} else if (getValue(cards[0]) == (getValue(cards[1]) - 1)) {
			indexCardNhac = nhacsanhAll(indexFocus2, cardHand);
		}

		return indexCardNhac;

	}

	/**
	 * Walks forward from indexFocus and takes each later position whose rank is one above the last
	 * taken, so duplicates and gaps are skipped. For example, ranks [3,4,4,5,7] from 0 give
	 * positions 0, 1, 3. The result always holds at least indexFocus.
	 */
	private static int[] nhacsanhAll(int indexFocus, int[] cardHand) {
		ArrayList<Integer> cards = new ArrayList<Integer>();
		int valueCurrent = getValue(cardHand[indexFocus]);
		cards.add((indexFocus));
		int i;
		for (i = indexFocus + 1; i < cardHand.length; i++) {
			if (getValue(cardHand[i]) == (valueCurrent + 1)) {
				cards.add((i));
				valueCurrent++;
			} else if (getValue(cardHand[i]) == 1) {
				if (valueCurrent == 13) {
					cards.add((i));
					valueCurrent++;
				}
			}
		}
		int[] indexCardNhac = new int[cards.size()];
		for (i = 0; i < indexCardNhac.length; i++) {
			indexCardNhac[i] = cards.get(i);
		}
		return indexCardNhac;
	}

	/**
	 * indexFocus is the hand position the player pointed at. Types 5, 7 and 0 have no helper and
	 * give null, and any exception in a helper also leaves null.
	 */
	public static int[] getArrIndexCardNhac(int indexFocus, int[] cardHand, int[] cardFire) {
		int typeC;
		int[] indexCardNhac = null;

		try {
			// indexFocus: thứ tự trong list cards có giá trị tương ứng
			// nếu đang ko có cây đánh ra thì trả về null;
			typeC = getTypeOfListCardFire(cardFire);
			switch (typeC) {

			case 1:
				// A single 2 (type 1) is answered only with a quad built from the focused card's
				// rank.
				indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);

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

			case 6:// tứ quý
				indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
				break;

			case 10:
				// Against a pair of 2s, a focused 2 looks for a higher pair of 2s, and any other
				// card looks for a quad.
				if (getValue(cardHand[indexFocus]) == 2) {
					indexCardNhac = nhac1doi(indexFocus, cardHand, cardFire);
				} else {
					indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
				}
				break;

			default:
				break;
			}

		} catch (Exception e) {
		}

		return indexCardNhac;

	}

	// 1: mot con 2, 2: doi, 10: doi 2, 3: sam, 4: sanh, 5: ba doi, 6: tu quy, 7: bon doi, 0: khac
	public static int getTypeOfListCardFire(int[] card) {
		// Checks are run by size, and a later check overwrites an earlier one, so a set that
		// passes issanh is always reported as 4. A single non-2, two different cards, and sizes 0
		// or above 11 give 0.
		int type = 0;

		int size = card.length;
		switch (size) {
		case 1:

			if (getValue(card[0]) == 2) {
				type = 1;
			}
			break;
		case 2:
			if (isdoi(card)) {
				type = 2;
				if (getValue(card[0]) == 2) {
					type = 10;
				}
			}
			break;
		case 3:
			if (issam(card)) {
				type = 3;
			}
			if (issanh(card)) {
				type = 4;
			}
			break;
		case 4:
			if (istu(card)) {
				type = 6;
			}
			if (issanh(card)) {
				type = 4;
			}
			break;
		case 5:
			if (issanh(card)) {
				type = 4;
			}
			break;
		case 6:
			if (isbadoithong(card)) {
				type = 5;
			}
			if (issanh(card)) {
				type = 4;
			}
			break;
		case 7:
			if (issanh(card)) {
				type = 4;
			}
			break;
		case 8:
			if (isbondoithong(card)) {
				type = 7;
			}
			if (issanh(card)) {
				type = 4;
			}
			break;
		case 9:
			if (issanh(card)) {
				type = 4;
			}
			break;
		case 10:
			if (issanh(card)) {
				type = 4;
			}
			break;
		case 11:
			if (issanh(card)) {
				type = 4;
			}
			break;
		}
		return type;
	}

	/**
	 * Compares only the first two entries, and the caller supplies the length.
	 */
	public static boolean isdoi(int[] card) {
		return getValue(card[0]) == getValue(card[1]);
	}

	public static boolean issam(int[] card) {
		return (getValue(card[0]) == getValue(card[1])) && (getValue(card[1]) == getValue(card[2]));

	}

	/**
	 * Needs each next entry to be one rank higher, with ace allowed after king. A one-card array
	 * passes because the loop never runs.
	 */
	public static boolean issanh(int[] card) {
		boolean result = true;
		for (int i = 0; i < card.length - 1; i++) {
			if (!((getValue(card[i]) == 13 && getValue(card[i + 1]) == 1) || (getValue(card[i]) + 1 == getValue(card[i + 1])))) {
				result = false;
				break;
			}
		}
		return result;
	}

	public static boolean istu(int[] card) {
		boolean result = true;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i]) != getValue(card[i + 1])) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Collects the distinct ranks that appear as adjacent equal entries and is true when there are
	 * exactly three. For example, ranks [4,4,5,5,6,6] give {4,5,6}.
	 */
	public static boolean isbadoithong(int[] card) {
		int[] pearList = null;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i]) == getValue(card[i + 1]) && !isContain(pearList, getValue(card[i]))) {
				pearList = BrigdeToLogic.insertArray(pearList, getValue(card[i]));
			}

		}
		return (pearList != null && pearList.length == 3);

	}

	/**
	 * Same counting as isbadoithong, but needs four distinct paired ranks.
	 */
	public static boolean isbondoithong(int[] card) {
		int[] pearList = null;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i]) == getValue(card[i + 1]) && !isContain(pearList, getValue(card[i]))) {
				pearList = BrigdeToLogic.insertArray(pearList, getValue(card[i]));
			}
		}
		return (pearList != null && pearList.length == 4);

	}

	private static int[] nhacdoithong(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;

		if (getValue(cardHand[indexFocus]) == 2) {
			// bắt 2 k dc bắt đôi thông
			indexCardNhac = null;
		} else if (cardHand.length < 6) {
			// ko đủ đôi thông
			indexCardNhac = null;
		} else {
			int[] pearList = null;
			int temp = getValue(cardHand[indexFocus]);
			for (int i = indexFocus; i < cardHand.length - 1; i++) {
				if (((getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i])) == temp)
						&& ((getValue(cardHand[i + 1]) == 1 ? 14 : getValue(cardHand[i + 1])) == temp)) {
					pearList = BrigdeToLogic.insertArray(pearList, (i));
					pearList = BrigdeToLogic.insertArray(pearList, (i + 1));
					temp++;
				}
			}
			if (pearList == null || (pearList.length != 6 && pearList.length != 8)) {
				indexCardNhac = null;
			} else {
				indexCardNhac = pearList;
			}
		}
		return indexCardNhac;
	}

	/**
	 * Returns a one-element array holding only the partner's position, not the focused card's.
	 */
	private static int[] nhac1doi(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand == null || cardHand.length < 2) {
			indexCardNhac = null;
		} else {
			int cPos = -1;

			int[] arrCardUp = { cardHand[indexFocus] };
			if (indexFocus + 1 <= cardHand.length) {
				if (indexFocus - 1 >= cardHand.length) {
					if (getValue(cardHand[indexFocus + 1]) == cardHand[indexFocus]) {
						if (compareCard(BrigdeToLogic.insertArray(arrCardUp, cardHand[indexFocus + 1]), cardFire)) {
							cPos = indexFocus + 1;
						}
					} else if (getValue(cardHand[indexFocus - 1]) == cardHand[indexFocus]) {
						if (compareCard(BrigdeToLogic.insertArray(arrCardUp, cardHand[indexFocus - 1]), cardFire)) {
							cPos = indexFocus - 1;
						}
					}

				}
			}
			// A neighbour of equal rank before the focus is preferred, and the next card is used
			// only when the previous one does not match.
			int pos = -1;
			if (indexFocus - 1 >= 0) {// neu khong phai la con bai dau
				if (getValue(cardHand[indexFocus - 1]) == getValue(cardHand[indexFocus])) {
					pos = indexFocus - 1;
				}
			}
			if (indexFocus + 1 <= cardHand.length - 1) {// neu khong phai la con bai cuoi
				if (getValue(cardHand[indexFocus + 1]) == getValue(cardHand[indexFocus]) && pos == -1) {
					pos = indexFocus + 1;
				}
			}
			if (pos != -1) {
				// The pair is the focused card plus that neighbour, and it is kept only if
				// compareCard says it beats cardFire.
				if (compareCard(BrigdeToLogic.insertArray(arrCardUp, cardHand[pos]), cardFire)) {
					cPos = pos;
				}
			}

			if (cPos != -1) {
				indexCardNhac = new int[] { cPos };
			}
		}
		return indexCardNhac;
	}

	private static int[] nhacsam(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand == null || cardHand.length < 3) {
			indexCardNhac = null;
		} else {
			int[] sam = null;
			int[] cardUp = null;
			// Scans from the start of the hand, not from indexFocus, and keeps the first three
			// positions with the focus rank. If four such cards exist and the focus is the last of
			// them, the focus itself is left out.
			for (int i = 0; i < cardHand.length; i++) {
				if (getValue(cardHand[i]) == getValue(cardHand[indexFocus])) {// nếu giống giá trị thì lấy
					sam = BrigdeToLogic.insertArray(sam, (i));
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
				}
				if (sam != null && sam.length == 3) {
					break;
				}
			}
			if (sam == null || sam.length != 3) {
				indexCardNhac = null;
			} else if (compareCard(cardUp, cardFire)) {
				indexCardNhac = sam;
			}

		}
		return indexCardNhac;
	}

	/**
	 * First tries a run that starts at indexFocus and climbs. If that falls short, it tries a run
	 * that ends at indexFocus and descends. Either way it needs exactly cardFire.length cards.
	 */
	private static int[] nhacsanh(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand == null || cardHand.length < cardFire.length) {
			indexCardNhac = null;
		} else {
			int temp = -1;
			int[] sanh = null;
			int[] cardUp = null;

			for (int i = indexFocus; i < cardHand.length; i++) {// kiem tra cho sanh
				if (temp == -1) {
					temp = getValue(cardHand[i]);
					sanh = BrigdeToLogic.insertArray(sanh, (i));
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
				} else {
					// An ace counts as 14 while extending, so a run like Q K A can form. The
					// starting card, however, keeps its plain rank.
					if ((getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i])) == temp + 1) {
						sanh = BrigdeToLogic.insertArray(sanh, (i));
						cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
						temp = (getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]));
						if (sanh.length == cardFire.length) {
							break;
						}
					}
				}
			}
			if (sanh.length != cardFire.length) {
				// trường hợp 1->13 đánh 13 mà lại tạo được sảnh cao hơn max của bên đánh
				if (getValue(cardHand[indexFocus]) >= getValue(cardFire[cardFire.length - 1]) || getValue(cardHand[indexFocus]) == 1) {
					if (getValue(cardHand[indexFocus]) == getValue(cardFire[cardFire.length - 1])
							&& cardHand[indexFocus] < cardFire[cardFire.length - 1]) {
						// nếu bằng mà lỡ nhỏ vẫn k đánh dc
						return null;
					}
					sanh = null;
					cardUp = null;
					temp = -1;
					// Scans down from indexFocus, putting each one-lower rank in front, so the run
					// stays in ascending order.
					for (int i = (indexFocus); i >= 0; i--) {// kiem tra cho sanh nguoc
						if (temp == -1) {
							temp = (getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]));
							sanh = TLMNChooseCard.prependValue(sanh, (i));
							cardUp = TLMNChooseCard.prependValue(cardUp, cardHand[i]);
						} else if ((getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i])) == temp - 1) {
							sanh = TLMNChooseCard.prependValue(sanh, (i));
							cardUp = TLMNChooseCard.prependValue(cardUp, cardHand[i]);
							temp = (getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]));
						}
						if (sanh.length == cardFire.length) {
							break;
						}
					}
				}

			}

			try {
				// When the run's top ties the fire's top rank, the top position moves up to three
				// times onto a following card of the same rank. compareCard then breaks the tie by
				// id using that copy. An exception thrown here keeps whatever shifts were already
				// made.
				if (sanh != null && sanh.length == cardFire.length && (getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardFire[cardFire.length - 1]))) {
					if (sanh.length < cardHand.length && (getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1]))) {
						sanh[sanh.length - 1]++;
						cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
					}
					if (sanh.length < cardHand.length && (getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1]))) {
						sanh[sanh.length - 1]++;
						cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
					}if (sanh.length < cardHand.length && (getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1]))) {
						sanh[sanh.length - 1]++;
						cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
					}
				}
			} catch (Exception e) {
			}
			if (sanh == null || sanh.length != cardFire.length) {
				// ko k dc
				indexCardNhac = null;
			} else if (compareCard(cardUp, cardFire)) {
				// Copies exactly cardFire.length positions; anything that fails compareCard stays
				// null.
				indexCardNhac = new int[(cardFire.length)];
				for (int i = 0; i < (cardFire.length); i++)
					indexCardNhac[i] = sanh[i];
			}
		}
		return indexCardNhac;
	}

	/**
	 * Works like nhacsam with four equal ranks, including scanning from position 0 and taking the
	 * first four matches.
	 */
	private static int[] nhactuquy(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand == null || cardHand.length < 4) {
			indexCardNhac = null;
		} else {
			int[] tyquy = null;
			int[] cardUp = null;
			for (int i = 0; i < cardHand.length; i++) {
				if (getValue(cardHand[i]) == getValue(cardHand[indexFocus])) {// nếu giống giá trị thì lấy
					tyquy = BrigdeToLogic.insertArray(tyquy, (i));
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
				}
				if (tyquy != null && tyquy.length == 4) {
					break;
				}
			}

			if (tyquy == null || tyquy.length != 4) {
				indexCardNhac = null;
			} else if (compareCard(cardUp, cardFire)) {
				indexCardNhac = tyquy;
			}

		}
		return indexCardNhac;
	}

	private static int[] nhac4doithong(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;

		if (getValue(cardHand[indexFocus]) == 2) {
			// bắt 2 k dc bắt đôi thông
			indexCardNhac = null;
		} else if (cardHand.length < 8) {
			// ko đủ đôi thông
			indexCardNhac = null;
		} else {
			int[] pearList = null;
			int temp = getValue(cardHand[indexFocus]);
			for (int i = indexFocus; i < cardHand.length - 1; i++) {
				if (((getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i])) == temp)
						&& ((getValue(cardHand[i + 1]) == 1 ? 14 : getValue(cardHand[i + 1])) == temp)) {
					pearList = BrigdeToLogic.insertArray(pearList, (i));
					pearList = BrigdeToLogic.insertArray(pearList, (i + 1));
					temp++;
				}
			}
			if (pearList == null || pearList.length != 8) {
				indexCardNhac = null;
			} else {
				indexCardNhac = pearList;
			}
		}
		return indexCardNhac;
	}

	/**
	 * Rank is the table entry mod 13 plus 1, so ranks run 1 to 13 with ace at 1. For example, id
	 * 11 maps to 0 and gets rank 1, and id 12 maps to 1 and gets rank 2.
	 */
	public static int getValue(int index) {
		return ((aNumber[index]) % ((13)) + 1);
	}

	/**
	 * Group index is the table entry divided by 13, so table values 0 to 12 fall in group 0.
	 */
	public static int getType(int index) {
		return ((aNumber[index]) / 13);
	}

	/**
	 * Linear search; a null array contains nothing.
	 */
	public static boolean isContain(int[] arr, int value) {
		boolean result = false;
		if (arr != null) {
			for (int i = 0; i < arr.length; i++) {
				if (arr[i] == value) {
					return true;
				}
			}
		}
		return result;

	}

	/**
	 * cardHand here is the set about to be played, not the whole hand. The result starts true, so
	 * any same-length case that no branch rejects is accepted.
	 */
	public static boolean compareCard(int[] cardHand, int[] cardFire) {// sosanh
		boolean result = true;
		int typeC = getTypeOfListCardFire(cardFire);
		// With different lengths, only these chops win: three pairs, a quad or four pairs over a
		// single 2; a quad or four pairs over a pair of 2s or over three pairs; four pairs over a
		// quad.
		if (cardHand.length != cardFire.length) {
			int typeHand = getTypeOfListCardFire(cardHand);
			if (typeC == 1 && (typeHand == 5 || typeHand == 6 || typeHand == 7))// 4 doi thong or tuQ or 3 doi thong chat 2
			{
				result = true;
			} else if (typeC == 10 && (typeHand == 6 || typeHand == 7))// truong hop doi 2
			{
				result = true;
			} else if (typeC == 5 && (typeHand == 6 || typeHand == 7))// truong hop ba doi
			{
				result = true;
			} else if (typeC == 6 && typeHand == 7)// truong hop bon doi thong chat tu quy
			{
				result = true;
			} else {
				result = false;
			}

		} else if (typeC == 3 && cardHand.length == 3 && (getValue(cardHand[0]) == 2)) // truong hop bo 3 con 2 thi chat duoc
		{
			// A played triple of 2s is accepted before the fire's rank is looked at.
			result = true;

		} else if (typeC == 3 && cardHand.length == 3 && getValue(cardFire[0]) == 2) {
			result = false;
		} else {
			// When the top ranks tie, the lower id loses. For example, a 7 with a smaller id than
			// the fire's 7 is rejected, while a larger id falls through to the later checks and
			// ends true.
			if (getValue(cardHand[cardHand.length - 1]) == getValue(cardFire[cardFire.length - 1])
					&& cardHand[cardHand.length - 1] < cardFire[cardFire.length - 1]) {
				result = false;
			}

			else if ((cardHand.length == 2 || cardHand.length == 1) && getValue(cardHand[0]) == 2) {
				result = true;
			} else if ((cardFire.length == 2 || cardFire.length == 1) && getValue(cardFire[0]) == 2) {
				result = false;
			} else if (getValue(cardHand[cardHand.length - 1]) != 1) {
				if (getValue(cardFire[cardFire.length - 1]) == 1) {
					result = false;
				} else {
					if ((getValue(cardHand[cardHand.length - 1]) < getValue(cardFire[cardFire.length - 1])) || getValue(cardFire[cardFire.length - 1]) == 1) {
						result = false;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Takes a separate path from the hint helpers: it wraps both id arrays in CardArraySamTLMN and
	 * returns the ids LogicSamTLMN reports as playable, not positions.
	 */
	public static int[] PlayAbleData(int[] cardHands, int[] cardTables) {

		CardArraySamTLMN handCards = new CardArraySamTLMN(6, cardHands);
		CardArraySamTLMN tableCards = new CardArraySamTLMN(6, cardTables);

		LogicSamTLMN.PlayAbleData rs = LogicSamTLMN.getAllPlayAbleCards(handCards, tableCards);
		return rs.playAbleCards.toCardIdArray();

	}
}
