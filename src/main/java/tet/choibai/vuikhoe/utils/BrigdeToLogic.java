/*
 * Converts plain int card ids to the LogicPhom types and back, and also converts between arrays,
 * lists and byte arrays. An id encodes suit as id / 13 and rank as id % 13, so only 0 to 51 are
 * valid cards; several helpers drop values outside that range, or -1 entries, before calling
 * LogicPhom. Results come back as CardArrayPhom and are flattened with toCardIdArray.
 */
package tet.choibai.vuikhoe.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import tet.choibai.vuikhoe.logicgame.phom.Card;
import tet.choibai.vuikhoe.logicgame.phom.CardArrayPhom;
import tet.choibai.vuikhoe.logicgame.phom.LogicPhom;

public class BrigdeToLogic {
	// Sap Xep Card
	public static int[] sort(int[] turn){
		int min, temp, length;
		length = turn.length;
		for(int i = 0; i < length - 1; i++){
			min=i;
			for(int j = i + 1; j < length; j++){
				int[] tempBject = getCardInfo(turn[j]);
				int[] tempSource = getCardInfo(turn[min]);
				if(tempBject[1] < tempSource[1])
					min = j;
			}
			
			temp = turn[i];
			turn[i] = turn[min];
			turn[min] = temp;
		}
		return turn;
	}
	
	public static int[] getCardInfo(int cardId){
		int[] turn = new int[2];
		turn[0] = (int)(cardId / 13);// Bich - Tep .... - A
		turn[1] = cardId % 13;//2 - 3 - 4 - 5 .... - A
		
		return turn;
	}
	
	public static int[][] getAvailableMatch(int[] cardHand, int[] cardWin){
		CardArrayPhom _cardHand = new CardArrayPhom(cardHand);
		LogicPhom.MatchResult matchResult = LogicPhom.getAvailableMatch(_cardHand, arrayToListCard(cardWin));
		// A null match result becomes an empty array, so callers can loop over it without a null
		// check.
		if (matchResult == null) return new int[0][];
		
		int[][] result = new int[matchResult.resultMatchs.size()][];
		for (int i = 0; i < matchResult.resultMatchs.size(); i++) {
			result[i] = matchResult.resultMatchs.get(i).toCardIdArray();
		}
		return result;
	}
	
	public static int[] getSendCard(int[] cardHand, Map<String, int[][]> phoms){
		CardArrayPhom _cardHand = new CardArrayPhom(cardHand);
		Map<String, ArrayList<CardArrayPhom>> map = new HashMap<String, ArrayList<CardArrayPhom>>();
		
		for (String key : phoms.keySet()) {
			ArrayList<CardArrayPhom> phomAll = new ArrayList<CardArrayPhom>();
			// Each phom under each key goes through getFreePossibleMatch before sendCard sees it.
			for(int j = 0; j < phoms.get(key).length;j++){
				CardArrayPhom phom = new CardArrayPhom(phoms.get(key)[j]);
				CardArrayPhom phom2 = LogicPhom.getFreePossibleMatch(null, phom, new ArrayList<>(), null);
				phomAll.add(phom2);
			}
			map.put(key, phomAll);
		}
		
		_cardHand.printCardArray();
		Map<Integer, String[]> result = LogicPhom.sendCard(_cardHand, map);
		if(result != null){
			ArrayList<Integer> _cards = new ArrayList<Integer>();
			// Only the keys of the result map, the card ids, are returned, in the map's key
			// iteration order.
			for(int card : result.keySet()){
				_cards.add(card);
			}
			int[] cards = new int[_cards.size()];
			for (int i = 0; i < cards.length; i++) {
				cards[i] = _cards.get(i);
			}
			
			return cards;
		}
		
		return null;
	}
	
	public static int[][] checkPhom(int[] cardHand, int[] cardWin){
		int[][] result = null;
		
		return result;
	}
	
	public static int[] sortPlayerHand(int[] cardHand, int[] cardWin){
		// cardWin is filtered to ids 0 to 51 before sorting.
		CardArrayPhom sorted = LogicPhom.sortPlayerHand(new CardArrayPhom(cardHand), arrayToListCard(cardWin));
		return sorted.toCardIdArray();
	}
	
	/**
	 * Orders a hand as the phom cards first, in phom order, then remaining cards that touch a list
	 * neighbour, then the rest. A neighbour touches if it has the same rank, or the same suit with
	 * ranks at most one apart. For example, with [3, 16, 40] left, 3 and 16 share rank 3 and come
	 * first, while 40 (rank 1) goes last. Phom ids come from phom itself, so they appear even if
	 * card lacks them.
	 */
	public static int[] sortPhom(int[] card, int[][] phom){
		ArrayList<Integer> _phom = new ArrayList<Integer>();
		
		// convert phom[][] to list
		for (int i = 0; i < phom.length; i++) {
			for (int j = 0; j < phom[i].length; j++) {
				if(phom[i][j] >= 0 && phom[i][j] < 52)
					_phom.add(phom[i][j]);
			}
		}
		
		// remove phom in card
		ArrayList<Integer> _card = new ArrayList<Integer>();
		for (int i = 0; i < card.length; i++)
			_card.add(card[i]);
		// removeAll drops every occurrence of each phom id from the remaining hand.
		_card.removeAll(_phom);
		
		// sort other
		ArrayList<Integer> _ca = new ArrayList<Integer>();
		for (int i = 0; i < _card.size(); i++) {
			boolean isConnectAfter = false, isConnectBefore = false;
			if(i > 0){
				if(getCardInfo(_card.get(i))[1] == getCardInfo(_card.get(i - 1))[1])
					isConnectAfter = true;
				if(Math.abs(getCardInfo(_card.get(i))[1] - getCardInfo(_card.get(i - 1))[1]) < 2 
						&& getCardInfo(_card.get(i))[0] == getCardInfo(_card.get(i - 1))[0])
					isConnectAfter = true;
			}
			
			if(i < _card.size() - 1){
				if(getCardInfo(_card.get(i))[1] == getCardInfo(_card.get(i + 1))[1])
					isConnectAfter = true;
				if(Math.abs(getCardInfo(_card.get(i))[1] - getCardInfo(_card.get(i + 1))[1]) < 2 
						&& getCardInfo(_card.get(i))[0] == getCardInfo(_card.get(i + 1))[0])
					isConnectAfter = true;
			}
			
			if(isConnectAfter || isConnectBefore)
				_ca.add(_card.get(i));
		}
		_card.removeAll(_ca);
		_phom.addAll(_ca);
		_phom.addAll(_card);
		
		return listToArray(_phom);
	}
	
	public static int[] getTakableCard(int[] cardHand, int[] cardWin, int card){
		CardArrayPhom _cardHand = new CardArrayPhom(cardHand);
		ArrayList<Integer> _cardWin = new ArrayList<Integer>();
		// -1 entries in cardWin are skipped; other values pass through unchecked.
		for (int i = 0; i < cardWin.length; i++) {
			if(cardWin[i] != -1)
				_cardWin.add(cardWin[i]);
		}
		_cardHand = LogicPhom.getTakableCard(new Card(0, card), _cardHand, _cardWin);
		
		return _cardHand == null ? null : _cardHand.toCardIdArray();
	}
	
	/**
	 * Appends cardId, then removes duplicates while keeping first occurrences, so [4, 7] plus 4
	 * gives [4, 7] and plus 9 gives [4, 7, 9]; a null card yields just [cardId].
	 */
	public static int[] insertArray(int[] card, int cardId){
		int[] temp = null;
		if(card != null){
			Vector<String> v = new Vector<String>();
			for (int i = 0; i < card.length; i++) {
				v.addElement(card[i] + "");
			}
			v.addElement(cardId + "");
			temp = vector2Array(v);
		}
		else
			temp = new int[]{cardId};
		
		if(temp != null)
			temp = trimArray(temp);
		
		return temp;
	}
	
	/**
	 * Keeps the first occurrence of each value, in order, by comparing string forms; each contains
	 * call scans the vector, so cost grows with the square of the length.
	 */
	public static int[] trimArray(int[] array){
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < array.length; i++)
			if(!temp.contains(array[i] + ""))
				temp.addElement(array[i] + "");
		
		return vector2Array(temp);
	}
	
	public static int[] vector2Array(Vector<String> card){
		int[] result = new int[card.size()];
		for (int i = 0; i < card.size(); i++)
			result[i] = Integer.parseInt(card.elementAt(i));
		return result;
	}
	
	/**
	 * null in gives null out; each byte is widened with sign extension, so byte -1 becomes int -1.
	 */
	public static int[][] fromByteArray2ToIntArray(byte[][] arr){
		int[][] result;
		
		if(arr == null){
			result = null;
		}
		else{
			result = new int[arr.length][];
			for (int i = 0; i < arr.length; i++) {
				result[i] = new int[arr[i].length];
				for (int j = 0; j < result[i].length; j++) {
					result[i][j] = arr[i][j];
				}
			}
		}
		
		return result;
	}
	
	public static int[] fromByteArrayToIntArray(byte[] arr){
		int[] result;
		if(arr == null){
			result = null;
		}
		else{
			result = new int[arr.length];
			for (int i = 0; i < arr.length; i++) {
				result[i] = arr[i];
			}
		}
		
		return result;
	}
	
	/**
	 * The cast keeps the low 8 bits, so 200 becomes -56; card ids 0 to 51 and -1 survive
	 * unchanged.
	 */
	public static byte[] fromIntArrayToByteArray(int[] arr){
		byte[] result;
		if(arr == null){
			result = null;
		}
		else{
			result = new byte[arr.length];
			for (int i = 0; i < arr.length; i++) {
				result[i] = (byte)arr[i];
			}
		}
		
		return result;
	}
	
	/**
	 * A null element in the list throws NullPointerException on unboxing.
	 */
	public static int[] listToArray(List<Integer> list){
		int[] arr = new int[list.size()];
		for (int i = 0; i < arr.length; i++)
			arr[i] = list.get(i);
		return arr;
	}
	
	public static List<Integer> arrayToList(int[] arr){
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < arr.length; i++) {
			list.add(arr[i]);
		}
		return list;
	}
	
	/**
	 * Drops anything outside 0 to 51, such as -1 padding.
	 */
	public static List<Integer> arrayToListCard(int[] arr){
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < arr.length; i++) {
			if(arr[i] >= 0 && arr[i] < 52)
				list.add(arr[i]);
		}
		return list;
	}
}
