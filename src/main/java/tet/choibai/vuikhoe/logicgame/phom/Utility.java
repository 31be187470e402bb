/*
 * Static helpers that convert between card ids, values and name strings in the game 0 layout, with
 * values 1 to 13 and 13 ids per suit. It also has set-style operations over CardArrayPhom that
 * compare cards with Card.equals and keep the first array's order.
 */
package tet.choibai.vuikhoe.logicgame.phom;

import java.util.ArrayList;
import java.util.List;

public class Utility {
    public static int getValueFromCardId(int cardId) {
        return (cardId % 13 ) + 1;
    }
    
    public static int getTypeIntFromCardId(int cardId) {
        // The shift by 0 leaves the quotient unchanged; ids 0 to 12 are suit 0, ids 13 to 25 are
        // suit 1, and so on.
        return ((int)cardId / 13) << 0;
    }
    
    public static char getTypeFromCardId(int cardId) {
        return CONST.CARD_TYPE[ getTypeIntFromCardId(cardId) ];
    }
    
    /**
     * A null array gives an empty list.
     */
    public static List<Integer> getCardsIdFromString(String[] cardName) {
        int length = (cardName == null ? 0 : cardName.length);
        
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < length; i++) {
            result.add( getCardIdFromString(cardName[i]) );
        }
        
        return result;
    }
    
    /**
     * Always uses the game 0 layout: "12R" gives 2 * 13 + 11 = 37.
     */
    public static int getCardIdFromString(String cardName) {
        int[] result = getCardDataFromString(cardName);
        
        return ( result[1] * 13 ) + ( result[0] - 1 );
    }
    
    /**
     * The last character is the suit and the rest is the value: "10C" gives [10, 3]. Any
     * unrecognised suit letter counts as 0, a non-numeric value throws NumberFormatException, and
     * an empty string throws on charAt.
     */
    public static int[] getCardDataFromString(String cardName) {
        int[] result = new int[2];
        
        int length = cardName.length();
        char type = cardName.charAt(length - 1);
        
        switch (type) {
            case 'T':
                result[1] = 1;
                break;
            case 'R':
                result[1] = 2;
                break;
            case 'C':
                result[1] = 3;
                break;
            default: // or 'B'
                result[1] = 0;
                break;
        }
        result[0] = Integer.parseInt( cardName.substring(0, length - 1) );
        
        return result;
    }
    
    /**
     * One row per match, each row holding that match's ids in order.
     */
    public static int[][] matchsToIdArray(ArrayList<CardArrayPhom> matchs ) {
        int matchLength = matchs.size();
        int[][] idArray = new int[matchLength][];
        
        for (int i = 0; i < matchLength; i++) {
            idArray[i] = matchs.get(i).toCardIdArray();
        }
        
        return idArray;
    }
    
    public static int[] listToArray(List<Integer> intList) {
        int listSize = intList.size();
        int[] result = new int[listSize];
        
        for (int i = 0; i < listSize; i++) {
            result[i] = intList.get(i);
        }
        
        return result;
    }
    
    /**
     * Returns the cards of array1 that are absent from array2, in array1's order; duplicates in
     * array1 are all kept.
     */
    public static CardArrayPhom getDifferentElement(CardArrayPhom array1, CardArrayPhom array2) {
        CardArrayPhom differrentValue = new CardArrayPhom();
        
        int length = array1.size();
        Card card;
        for (int i = 0; i < length; i++) {
            card = array1.get(i);
            if (array2.indexOf( card ) == -1) {
                differrentValue.addCard(card);
            }
        }
        
        return differrentValue;
    }
    
    /**
     * Returns the cards of array1 that are present in array2, in array1's order; duplicates in
     * array1 are all kept.
     */
    public static CardArrayPhom getSameElement(CardArrayPhom array1, CardArrayPhom array2) {
        CardArrayPhom sameValue = new CardArrayPhom();
        
        int length = array1.size();
        Card card;
        for (int i = 0; i < length; i++) {
            card = array1.get(i);
            if (array2.indexOf( card ) != -1) {
                sameValue.addCard(card);
            }
        }
        
        return sameValue;
    }
    
    /**
     * Concatenates all matches in list order into one new array without removing duplicates.
     */
    public static CardArrayPhom mergeAllElement(ArrayList<CardArrayPhom> allElement) {
        CardArrayPhom result = new CardArrayPhom();
        int length = allElement.size();
        for (int i = 0; i < length; i++) {
            result.addCards( allElement.get(i) );
        }
        
        return result;
    }
    
}
