/*
 * Suggests which cards in a hand can be played, returning positions in the hand rather than card
 * ids. Each card id becomes a value from 1 to 13 through the aNumber table, and
 * getTypeOfListCardFire sorts a group of cards into a numeric type code. The overload that takes a
 * table group picks a helper by that type code. Each helper gathers candidate positions from the
 * hand and keeps them only if compareCard says those cards may go on top of the table group. The
 * two-card overload grows a suggestion from two chosen cards, while PlayAbleData passes the whole
 * job to LogicSamTLMN.
 */
package obtator.zeratu.drboa.utils;

import java.util.ArrayList;

import obtator.zeratu.drboa.logicgame.phom.CardArraySamTLMN;
import obtator.zeratu.drboa.logicgame.phom.LogicSamTLMN;

public class XamChooseCard {
	/**
	 * Indexed by card id through getValue and getType, so ids 0 to 52 are valid and any other id
	 * throws ArrayIndexOutOfBoundsException.
	 */
	static int[] aNumber = new int[] { 2, 3, 4, 5, 6,7,8,9,10,11, 12, 0, 1,15,16,17,18,19,20,21,22,23,24,25,13,14,28,29,30,31,32,33,34,35,36,37,38,26,27,41,42,43,44,45,46,47,48,49,50,51,39,40,52 };

	/**
	 * Grows two chosen cards into a full suggestion: an equal pair looks for four and then three
	 * of that value, and cards whose values step up by one grow into a run. Each chosen card is
	 * found by a linear search, and a card missing from the hand leaves its position at 0. Returns
	 * null when no branch applies or the helper finds nothing.
	 */
	public static int[] getArrIndexCardNhac(int[] cards, int[] cardHand) {
		int[] indexCardNhac = null;
		int indexFocus = 0, indexFocus2 = 0;
		for (int i = 0; i < cardHand.length; i++) {
			if (cardHand[i]==cards[0]) {
				indexFocus = i;
				break;
			}
		}
		for (int i = 0; i < cardHand.length; i++) {
			if (cardHand[i]==cards[1]) {
				indexFocus2 = i;
				break;
			}
		}
		// The fixed id groups passed as cardFire only give compareCard a baseline to judge the
		// found cards against.
		if (getValue(cards[0])==getValue(cards[1])) {
			if (indexCardNhac==null) {
				indexCardNhac = nhactuquy(indexFocus, cardHand, new int[] { 0,13,26,39 });
			}
			if (indexCardNhac==null) {
				indexCardNhac = nhacsam(indexFocus, cardHand, new int[] { 0,13,26 });
			}
		}
		else if(getValue(cards[0])==3 && getValue(cards[1])==2){
			// Values 3 then 2, or 1 then 2 when the hand's first card has value 3, start the run
			// at the hand's first position instead of at a chosen card.
			indexCardNhac = nhacsanhAll(0, cardHand);
		}
		else if(getValue(cards[0])==1 && getValue(cards[1])==2 && getValue(cardHand[0])==3){
			indexCardNhac = nhacsanhAll(0, cardHand);
		}
		else if(getValue(cards[0])==getValue(cards[1])-1){
			// Starts from the second chosen card, so chosen values 6 and 7 start the run at the
			// position of the 7.
			indexCardNhac = nhacsanhAll(indexFocus2, cardHand);
		}
		return indexCardNhac;
	}
	/**
	 * Greedy forward scan that adds each later card whose value is one above the last one taken,
	 * and also accepts a 1 right after a 13. From position 0, values [3,4,4,5,7] give {0,1,3}: the
	 * second 4 and the 7 never match. After a 1 is taken the run stands at 14, so no further card
	 * can join.
	 */
	private static int[] nhacsanhAll(int indexFocus, int[] cardHand) {
		ArrayList<Integer> cards = new ArrayList<>();
		int valueCurrent = getValue(cardHand[indexFocus]);
		
		cards.add(indexFocus);
		for (int i = indexFocus+1; i < cardHand.length; i++) {
			if (getValue(cardHand[i])==valueCurrent+1) {
				cards.add(i);
				valueCurrent++;
			}
			else if (getValue(cardHand[i])==1 && valueCurrent==13) {
				cards.add(i);
				valueCurrent++;
			}
		}
		int[] indexCardNhac = new int[cards.size()]; 
		for (int i = 0; i < indexCardNhac.length; i++) {
			indexCardNhac[i]=cards.get(i);
		}
		return indexCardNhac;
	}
	/**
	 * Suggests a play built around the hand card at indexFocus that beats the table group
	 * cardFire. Any exception inside a helper, such as an index past the hand's end, is swallowed
	 * and yields null. Type codes 0, 5 and 7 fall to default and also give null.
	 */
	public static int[] getArrIndexCardNhac(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		try {
			int typeC = getTypeOfListCardFire(cardFire);
			switch (typeC) {
			case 1:// 1 cây
				indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
				break;
			case 2:// đôi
				indexCardNhac = nhac1doi(indexFocus, cardHand, cardFire);
				break;
			case 3:// sam
				indexCardNhac = nhacsam(indexFocus, cardHand, cardFire);
				break;
			case 4:// sảnh >=3 bu
				indexCardNhac = nhacsanh(indexFocus, cardHand, cardFire);
				break;
			case 6:
				indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
				
				break;
			case 10:
				// Against a table pair of value 2, a focused card of value 2 tries to form a
				// higher pair, and any other focused card can only answer with four alike.
				if (getValue(cardHand[indexFocus])==2) {
					// đánh bằng đôi hơn hai!
					indexCardNhac = nhac1doi(indexFocus, cardHand, cardFire);
					break;
				}
				// đánh bằng tứ quý
				indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
		return indexCardNhac;
	}

	/**
	 * Codes: 1 is a single card of value 2, 2 a pair, 10 a pair of value 2, 3 three alike, 4 a
	 * run, 6 four alike, 5 and 7 three and four paired values. Code 0 covers anything else,
	 * including a single card of another value and any group longer than 11. The run test comes
	 * last in each case, so it overrides an earlier code.
	 */
	public static int getTypeOfListCardFire(int[] card) {
		int type = 0;
		switch (card.length) {
		case 1:
			if (getValue(card[0])==2) {
				type = 1;//1 cây
			}
			break;
		case 2:
			if (isdoi(card)) {
				type = 2;// đôi
				if (getValue(card[0])==2) {
					type = 10;// đôi 2
				}
			}
			break;
		case 3:
			if (issam(card)) {
				type = 3;// sam
			}
			if (issanh(card)) {
				type = 4;// sảnh 3
			}
			break;
		case 4:
			if (istu(card)) {
				type = 6;// tứ quý
			}
			if (issanh(card)) {
				type = 4;// sảnh 4
			}
			break;
		case 5:
			if (issanh(card)) {
				type = 4;// sảnh 5
			}
			break;
		case 6:
			if (isbadoithong(card)) {
				type = 5;// 3 doi thong
			}
			if (issanh(card)) {
				type = 4;// sảnh 6
			}
			break;
		case 7:
			if (issanh(card)) {
				type = 4;// sảnh 7
			}
			break;
		case 8:
			if (isbondoithong(card)) {
				type = 7;// 4 doi thong
			}
			if (issanh(card)) {
				type = 4;// sảnh 8
			}
			break;
		case 9:
			if (issanh(card)) {
				type = 4;// sảnh 9
			}
			break;
		case 10:
			if (issanh(card)) {
				type = 4;// sảnh 10
			}
			break;
		case 11:
			if (issanh(card)) {
				type = 4;// sảnh 11
			}
			break;

		default:
			break;
		}
		return type;
	}

	public static boolean isdoi(int[] card) {
		return (getValue(card[0])==getValue(card[1]));
	}

	public static boolean issam(int[] card) {
		return (getValue(card[0])==getValue(card[1])) && (getValue(card[1])==getValue(card[2]));
	}

	/**
	 * Each neighbouring pair must rise by exactly one in value, and 13 followed by 1 is also
	 * accepted. So values 12,13,1 pass and 5,6,8 fail. Groups of zero or one card pass.
	 */
	public static boolean issanh(int[] card) {
		boolean result = true;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i])==13 && getValue(card[i+1])==1) {
				// K và A
			}
			else if (getValue(card[i]) + 1!=getValue(card[i + 1])) {
				result = false;
				break;
			}
		}
		return result;
	}

	public static boolean istu(int[] card) {
		boolean result = true;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i])!=getValue(card[i + 1])) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Counts the distinct values that sit on two adjacent positions and is true only for exactly
	 * three of them, e.g. values [4,4,5,5,6,6] give {4,5,6}. isbondoithong below does the same for
	 * exactly four.
	 */
	public static boolean isbadoithong(int[] card) {
		int[] pearList = null;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i])==getValue(card[i + 1])
					&& !isContain(pearList, getValue(card[i]))) {
				pearList = BrigdeToLogic.insertArray(pearList, getValue(card[i]));
			}
		}
		return (pearList!=null && pearList.length==3) ? true : false;
	}

	public static boolean isbondoithong(int[] card) {
		int[] pearList = null;
		for (int i = 0; i < card.length - 1; i++) {
			if (getValue(card[i])==getValue(card[i + 1])
					&& !isContain(pearList, getValue(card[i]))) {
				pearList = BrigdeToLogic.insertArray(pearList, getValue(card[i]));
			}
		}
		return (pearList!=null && pearList.length==4) ? true : false;
	}

	/**
	 * Walks forward from indexFocus and takes each adjacent equal pair whose value matches a
	 * counter, counting 1 as 14, raising the counter after each pair. Values [5,5,6,6,7,7] from
	 * position 0 give {0,1,2,3,4,5}. Only six or eight positions are returned. A focused value of
	 * 2 or a hand under six cards gives null at once.
	 */
	private static int[] nhacdoithong(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (getValue(cardHand[indexFocus])==2 || cardHand.length<6) {
			indexCardNhac = null;
		} else {
			int[] pearList = null;
			int temp = getValue(cardHand[indexFocus]);
			for (int i = indexFocus; i < cardHand.length - 1; i++) {
				if (((getValue(cardHand[i])==1) ? 14 : getValue(cardHand[i])) == temp
						&& ((getValue(cardHand[i + 1])==1) ? 14
								: getValue(cardHand[i + 1])) == temp) {
					pearList = BrigdeToLogic.insertArray(pearList, i);
					pearList = BrigdeToLogic.insertArray(pearList, i + 1);
					temp++;
				}
			}
			if (pearList!=null
					&& (pearList.length==6 || pearList.length==8)) {
				indexCardNhac = pearList;
			}
		}
		return indexCardNhac;
	}

	// 7
	private static int[] nhac4doithong(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (getValue(cardHand[indexFocus])==2 || cardHand.length<8) {
			indexCardNhac = null;
		} else {
			int[] pearList = null;
			int temp = getValue(cardHand[indexFocus]);
			for (int i = indexFocus; i < cardHand.length - 1; i++) {
				if (((getValue(cardHand[i])==1) ? 14 : getValue(cardHand[i])) == temp
						&& ((getValue(cardHand[i + 1])==1) ? 14
								: getValue(cardHand[i + 1])) == temp) {
					pearList = BrigdeToLogic.insertArray(pearList, i);
					pearList = BrigdeToLogic.insertArray(pearList, i + 1);
					temp++;
				}
			}
			if (pearList!=null && pearList.length==8) {
				indexCardNhac = pearList;
			}
		}
		return indexCardNhac;
	}

	// 6
	private static int[] nhactuquy(int indexFocus, int[] cardHand, int[] cardFire) {
		if (cardHand!=null && cardHand.length>=4) {
		} else {
			return null;
		}
		int[] tyquy = null;
		int[] cardUp = null;

		for (int i = 0; i < cardHand.length; i++) {
			if (getValue(cardHand[i])==getValue(cardHand[indexFocus])) {
				tyquy = BrigdeToLogic.insertArray(tyquy, i);
				cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
			}
			if (tyquy!=null && tyquy.length==4) {
				break;
			}
		}
		int[] indexCardNhac = null;
		if (tyquy!=null && tyquy.length==4
				&& compareCard(cardUp, cardFire)) {
			// lấy đc tứ quý và so sánh được với mảng bài trên!
			indexCardNhac = tyquy;
		}
		return indexCardNhac;
	}

	// 3
	private static int[] nhacsam(int indexFocus, int[] cardHand, int[] cardFire) {
		if (cardHand!=null && cardHand.length>=3) {
		} else {
			return null;
		}
		int[] sam = null;
		int[] cardUp = null;
		for (int i = 0; i < cardHand.length; i++) {
			if (getValue(cardHand[i])==getValue(cardHand[indexFocus])) {
				sam = BrigdeToLogic.insertArray(sam, i);
				cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
			}
			if (sam!=null && sam.length==3) {
				break;
			}
		}
		int[] indexCardNhac = null;
		if (sam!=null && sam.length==3 && compareCard(cardUp, cardFire)) {
			// lấy đc sam và so sánh được với mảng bài trên!
			indexCardNhac = sam;
		}
		return indexCardNhac;
	}

	// 2
	private static int[] nhac1doi(int indexFocus, int[] cardHand, int[] cardFire) {
		int[] indexCardNhac = null;
		if (cardHand == null || cardHand.length < 2) {
			indexCardNhac = null;
		} else {
			int cPos = -1;
			int[] arrCardUp = { cardHand[indexFocus] };
			if (indexFocus + 1 <= cardHand.length
					&& indexFocus - 1 >= cardHand.length) {
				if (getValue(cardHand[indexFocus + 1])==cardHand[indexFocus]) {
					if (compareCard(
							BrigdeToLogic.insertArray(arrCardUp, cardHand[indexFocus + 1]),
							cardFire)) {
						cPos = indexFocus + 1;
					}
				} else if (getValue(cardHand[indexFocus - 1])==cardHand[indexFocus]) {
					if (compareCard(
							BrigdeToLogic.insertArray(arrCardUp, cardHand[indexFocus - 1]),
							cardFire)) {
						cPos = indexFocus - 1;
					}
				}
			}
			int pos = -1;
			if (indexFocus - 1 >= 0
					&& getValue(cardHand[indexFocus - 1])==getValue(cardHand[indexFocus])) {
				pos = indexFocus - 1;
			}
			if (indexFocus + 1 <= cardHand.length - 1
					&& getValue(cardHand[indexFocus + 1])==getValue(cardHand[indexFocus])
					&& pos==-1) {
				pos = indexFocus + 1;
			}

			if (pos!=-1
					&& compareCard(
							BrigdeToLogic.insertArray(arrCardUp, cardHand[pos]),
							cardFire)) {
				cPos = pos;
			}
			if (cPos!=-1) {
				indexCardNhac = new int[] { cPos };
			}
		}
		return indexCardNhac;
	}

	// 4
	private static int[] nhacsanh(int indexFocus, int[] cardHand, int[] cardFire) {
		if (cardHand!=null && cardHand.length>=cardFire.length) {
		} else {
			return null;
		}
		int temp = -1;
		int[] sanh = null;
		int[] cardUp = null;
		for (int i = indexFocus; i < cardHand.length; i++) {
			if (temp==-1) {
				temp = getValue(cardHand[i]);
				sanh = BrigdeToLogic.insertArray(sanh, i);
				cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
			} else if (getValue(cardHand[i])==1) {
				if (14==temp + 1) {
					sanh = BrigdeToLogic.insertArray(sanh, i);
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
					temp = (getValue(cardHand[i])==1) ? 14
							: getValue(cardHand[i]);
					if (sanh.length==cardFire.length) {
						break;
					}
				}
			} else {
				if (getValue(cardHand[i])==temp + 1) {
					sanh = BrigdeToLogic.insertArray(sanh, i);
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
					temp = (getValue(cardHand[i])==1) ? 14
							: getValue(cardHand[i]);
					if (sanh.length==cardFire.length) {
						break;
					}
				}
			}
		}
		// If the forward scan falls short and the focused value is at least the table's top value,
		// or is 1, the run is rebuilt downward so that it ends at the focused card. A focused card
		// with the table top's value but a lower id returns null first. Values [5,6,7,8] focused
		// at 3 against a run topped by 7 collect {3,2,1}, which the swap turns into {1,2,3}.
		if (sanh.length!=cardFire.length
				&& (getValue(cardHand[indexFocus])>=getValue(cardFire[cardFire.length - 1]) || getValue(cardHand[indexFocus])==1)) {
			if (getValue(cardHand[indexFocus])==getValue(cardFire[cardFire.length - 1])&& cardHand[indexFocus]<cardFire[cardFire.length - 1]) {
				return null;
			}
			// phía sau không đủ sảnh, lùi về trước để lấy sảnh
			sanh = null;
			temp = -1;
			cardUp = null;
			for (int i = indexFocus; i >= 0; i--) {
				if (temp==-1) {
					temp = (getValue(cardHand[i])==1) ? 14 : getValue(cardHand[i]);
					sanh = BrigdeToLogic.insertArray(sanh, i);
					cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
				} else if (getValue(cardHand[i])==1) {
					if (14==temp - 1) {
						sanh = BrigdeToLogic.insertArray(sanh, i);
						cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
						temp = (getValue(cardHand[i])==1) ? 14
								: getValue(cardHand[i]);
					}
				} else {
					if (getValue(cardHand[i])==temp - 1) {
						sanh = BrigdeToLogic.insertArray(sanh, i);
						cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
						temp = (getValue(cardHand[i])==1) ? 14
								: getValue(cardHand[i]);
					}
				}
				if (sanh.length==cardFire.length) {
					break;
				}
			}
			// The backward scan found the cards from the top down; put them low to high.
			for (int a = 0, b = sanh.length - 1; a < b; a++, b--) {
				int t = sanh[a];
				sanh[a] = sanh[b];
				sanh[b] = t;
				t = cardUp[a];
				cardUp[a] = cardUp[b];
				cardUp[b] = t;
			}
		}
		// When the run's top card ties the table top in value, its position moves to a following
		// card of the same value, at most three times. This gives the id test in compareCard
		// another candidate. An index past the hand's end throws, and the exception is swallowed
		// here, keeping any moves already made.
		try {// cái này xữ dụng khi lấy bu bài vd 2345678
			if (sanh != null && sanh.length==cardFire.length
					&& getValue(cardHand[sanh[sanh.length - 1]])==getValue(cardFire[cardFire.length - 1])) {
				if (sanh.length < cardHand.length
						&& getValue(cardHand[sanh[sanh.length - 1]])==getValue(cardHand[sanh[sanh.length - 1] + 1])) {
					sanh[sanh.length - 1]++;// đổi qua con khác
					cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
				}
				if (sanh.length < cardHand.length
						&& getValue(cardHand[sanh[sanh.length - 1]])==getValue(cardHand[sanh[sanh.length - 1] + 1])) {
					sanh[sanh.length - 1]++;// đổi qua con khác
					cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
				}
				if (sanh.length < cardHand.length
						&& getValue(cardHand[sanh[sanh.length - 1]])==getValue(cardHand[sanh[sanh.length - 1] + 1])) {
					sanh[sanh.length - 1]++;// đổi qua con khác
					cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
				}
			}
		} catch (Exception e) {
		}
		int[] indexCardNhac = null;
		// Returns positions only for a full-length run whose cards compareCard accepts.
		if (sanh != null && sanh.length == cardFire.length && compareCard(cardUp, cardFire)) {
			// lấy đc mảng sảnh và so sánh được với mảng bài trên!
			indexCardNhac = new int[cardFire.length];
			for (int j = 0; j < cardFire.length; j++) {
				indexCardNhac[j] = sanh[j];
			}
		}
		return indexCardNhac;
	}
	
	
	// hỗ trợ
	public static int getValue(int i) {
		return aNumber[i]%13 + 1;
	}
	
	/**
	 * Divides the id's table entry by 13, giving 0 to 4 since the table holds 0 to 52.
	 */
	public static int getType(int i) {
		return aNumber[i]/13;
	}
	
	public static boolean isContain(int[] array, int value) {
		boolean result = false;
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (array[i] == value) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * Decides whether cardHand may go on top of cardFire. Groups of different lengths pass only
	 * for the listed type pairs, e.g. four alike (6) on a single card of value 2 (1), or on three
	 * paired values (5). Groups of equal length go through the checks below in order. The first
	 * check that matches decides the result.
	 */
	public static boolean compareCard(int[] cardHand, int[] cardFire) {
		boolean result = true;
		int typeC = getTypeOfListCardFire(cardFire);//tinh xem cai nay la  gi
		if (cardHand.length != cardFire.length) {
			int typeHand = getTypeOfListCardFire(cardHand);
			if ((typeC == 1 && (typeHand == 5 || typeHand == 6 || typeHand == 7))
					|| (typeC == 10 && (typeHand == 6 || typeHand == 7))
					|| (typeC == 5 && (typeHand == 6 || typeHand == 7))
					|| (typeC == 6 && typeHand == 7)) {
				// 1 heo vs đôi bu, đôi 2 vs đôi bu, 3 đôi thông vs tứ quý,tứ
				// quý bu
			}
			else {
				result = false;
			}
		} else if (typeC == 3 && cardHand.length == 3 && getValue(cardHand[0])==2) {
			// sam 2 ko đc đè
			result = true;
		} else if (typeC == 3 && cardHand.length == 3 && getValue(cardFire[0])==2) {
			// A three alike in hand led by value 2 is accepted before this point, so this
			// rejection hits only other three-card hands.
			result = false;
		} else if (getValue(cardHand[cardHand.length - 1])==getValue(cardFire[cardFire.length - 1])&& cardHand[cardHand.length-1]<cardFire[cardFire.length-1]) {
			// nầm trong các mã giống giá trị như: cơ chất cơ pích...
			// ko dc phép chặt!
			result = false;
		}
		// KIỂM TRA 2 CHẶT ĐÔI ĐƯỢC HAY KO!! nầm ngoài so sánh được!! ko ai đè
		// đôi 2
		else if ((cardHand.length == 2 || cardHand.length == 1) && getValue(cardHand[0])==2) {
			// so sánh được rùi nên trả giá trị
		} else if ((cardFire.length == 2 || cardFire.length == 1) && getValue(cardFire[0])==2) {
			// A single or pair of value 2 in hand was already accepted, so a table single or pair
			// of value 2 blocks every other hand of that length.
			result = false;
		} else {
			// Last cards decide: a hand ending in 1 passes, a table ending in 1 blocks, and
			// otherwise the hand's value must not be lower. For example, 9 over 8 is true, and
			// equal values get here only when the hand's id is not lower.
			if (getValue(cardHand[cardHand.length - 1])==1) {

			} else if (getValue(cardFire[cardFire.length - 1])==1) {
				// nầm trong các mã A...
				// ko dc phép chặt!
				result = false;
			} else if (getValue(cardHand[cardHand.length - 1])< getValue(cardFire[cardFire.length - 1])|| getValue(cardFire[cardFire.length - 1])==1) {
				// nầm trong các mã giống giá trị như: cơ chất cơ pích...
				// ko dc phép chặt!
				result = false;
			}

		}
		return result;
	}
	/**
	 * Wraps both id arrays in CardArraySamTLMN with 6 as the first argument and returns the card
	 * ids found by LogicSamTLMN.getAllPlayAbleCards. Unlike the other methods, it returns card ids
	 * rather than hand positions.
	 */
	public static int[] PlayAbleData(int[] cardHands,int[] cardTables)
	{
		CardArraySamTLMN _cardHands = new CardArraySamTLMN(6, cardHands);
		CardArraySamTLMN _cardTables = new CardArraySamTLMN(6, cardTables);
		LogicSamTLMN.PlayAbleData _rs = LogicSamTLMN.getAllPlayAbleCards(_cardHands, _cardTables);
		return _rs.playAbleCards.toCardIdArray();
	}
}
