/*
 * Groups a hand of card ids for display: identical cards first, then runs of equal value, then
 * singles. Value and type come from getValue and getType, which add 20 to the id before dividing
 * by 12 and by 4.
 */
package tet.choibai.vuikhoe.utils;

import java.util.ArrayList;

public class ChanLogic {

	/**
	 * Only neighbouring entries are compared, so matching cards that are apart in the input stay
	 * apart. The first pass pairs neighbours equal in both value and type. The second pass takes
	 * runs of three, then two, cards of equal value from the leftovers. Any exception, such as one
	 * from a null array, is printed and null is returned.
	 */
	public static int[] sortListCard(int[] cards){
		try{
			ArrayList<Integer> chan 	= new ArrayList<Integer>();
			ArrayList<Integer> ca 		= new ArrayList<Integer>();
			ArrayList<Integer> le 		= new ArrayList<Integer>();
			for (int i = 0, n = cards.length; i < n; i++) {
				if(i == n - 1){
					le.add(cards[i]);
					break;
				}
				int temp = cards[i];
				int tempNext = cards[i + 1];
				if(getValue(temp) == getValue(tempNext) && getType(temp) == getType(tempNext)){
					chan.add(temp);
					chan.add(tempNext);
					i++;
				}
				else
					le.add(temp);
			}
			for (int i = 0, n = le.size(); i < n; i++) {
				if(i == n - 1)
					break;
				
				int temp = le.get(i);
				int temp1 = le.get(i + 1);
				
				if(i == n - 2){
					if(getValue(temp) == getValue(temp1)){
						ca.add(temp);
						ca.add(temp1);
					}
					break;
				}
				
				int temp2 = le.get(i + 2);

				if(getValue(temp) == getValue(temp1) && getValue(temp1) == getValue(temp2)){
					ca.add(temp);
					ca.add(temp1);
					ca.add(temp2);
					i = i + 2;
				}
				else if(getValue(temp) == getValue(temp1)){
					ca.add(temp);
					ca.add(temp1);
					i = i + 1;
				}
			}
			
			le.removeAll(ca);
			
			chan.addAll(ca);
			chan.addAll(le);
			
			int[] result = new int[chan.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = chan.get(i);
			}
			
			return result;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * For example, id 4 gives 24 / 12 = 2, and getType gives (24 % 12) / 4 = 0.
	 */
	public static int getValue(int id){
		return (id + 20) / 12;
	}
	
	public static int getType(int id){
		return ((id + 20) % 12 )/4;
	}
	
	public static boolean compare(int id1, int id2){
		if(getValue(id1) == getValue(id2))
			if(getType(id1) == getType(id2))
				return true;
		return false;
	}
	
	/**
	 * Compares value only, unlike compare, which also requires equal type.
	 */
	public static boolean checkExist(int card, int[] arr){
		for (int i = 0; i < arr.length; i++) {
			if(getValue(card) == getValue(arr[i]))
				return true;
		}
		return false;
	}
	
	public static boolean haveRed(int[] arr){
		for (int i = 0; i < arr.length; i++) {
			if(isRed(arr[i]))
				return true;
		}
		return false;
	}
	
	public static boolean isRed(int card){
		return (getValue(card) == 1 || 
				(getValue(card) == 9 && getType(card) == 0) || 
				(getValue(card) == 9 && getType(card) == 2) || 
				(getValue(card) == 8 && getType(card) == 2) || 
				(getValue(card) == 8 && getType(card) == 0 ));
	}
}
