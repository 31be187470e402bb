/*
 * Static helpers convert between card ids, face values, suits and text labels such as 10C, flatten
 * lists and match lists into int arrays, and do order-preserving set-style work on CardArrayPhom
 * hands. The id helpers use the game-0 layout, with faces 1-13 at suit*13 + face-1. The set
 * helpers match cards with Card.equals and put the same Card objects into new hands.
 */
package obtator.zeratu.drboa.logicgame.phom;

import java.util.ArrayList;
import java.util.List;

public class Utility {
    // Get face value
    public static int getValueFromCardId(int cardId) {
        // Game-0 face: id 48 gives 48 % 13 + 1 = 10.
        return cardId % 13 + 1;
    }
    // Get type int
    public static int getTypeIntFromCardId(int cardId) {
        return (int) (cardId / 13) << 0;
    }
    // Get type
    public static char getTypeFromCardId(int cardId) {
        return CONST.CARD_TYPE[getTypeIntFromCardId(cardId)];
    }
    public static List<Integer> getCardsIdFromString(String[] cardName) {
        // A null array yields an empty list.
        int length = cardName == null ? 0 : cardName.length;
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < length; i++) {
            result.add(getCardIdFromString(cardName[i]));
        }
        return result;
    }
    // Return card from string (10C,...)
    public static int getCardIdFromString(String cardName) {
        int[] result = getCardDataFromString(cardName);
        // Inverse of getValueFromCardId: 10C is suit 3, face 10, so 3*13 + 9 = 48.
        return result[1] * 13 + (result[0] - 1);
    }
    // Return card from string (10C,...)
    public static int[] getCardDataFromString(String cardName) {
        int[] result = new int[2];
        int length = cardName.length();
        // The last character is the suit; a letter other than B, T, R or C leaves suit 0, the same
        // as B.
        char type = cardName.charAt(length - 1);
        switch (type) {
            case 'C':
                result[1] = 3;
                break;
            case 'T':
                result[1] = 1;
                break;
            case 'R':
                result[1] = 2;
                break;
            case 'B':
                result[1] = 0;
                break;
        }
        // Everything before the suit letter must parse as an integer, or parseInt throws
        // NumberFormatException.
        result[0] = Integer.parseInt(cardName.substring(0, length - 1));
        return result;
    }
    public static int[][] matchsToIdArray(ArrayList<CardArrayPhom> matchs) {
        int matchLength = matchs.size();
        int[][] idArray = new int[matchLength][];
        for (int i = 0; i < matchLength; i++) {
            // One row per match in list order; rows may differ in length.
            idArray[i] = matchs.get(i).toCardIdArray();
        }
        return idArray;
    }
    /********* Common function *********/
    // List to array
    public static int[] listToArray(List<Integer> intList) {
        int listSize = intList.size();
        int[] result = new int[listSize];
        for (int i = 0; i < listSize; i++) {
            // Unboxing a null element throws NullPointerException.
            result[i] = intList.get(i);
        }
        return result;
    }
    // Return array of element in array1 but not in array2
    public static CardArrayPhom getDifferentElement(CardArrayPhom array1, CardArrayPhom array2) {

        CardArrayPhom differrentValue = new CardArrayPhom();
        int l = array1.size();
        for (int i = 0; i < l; i++) {
            Card card = array1.get(i);
            // indexOf uses Card.equals, so a card counts as present when its suit, face and id
            // match; duplicates in array1 are each kept.
            if (array2.indexOf(card) == -1) {
                differrentValue.addCard(card);
            }
        }
        return differrentValue;
    }

    // Return array of element in array1 and array2
    public static CardArrayPhom getSameElement(CardArrayPhom array1, CardArrayPhom array2) {

        CardArrayPhom sameValue = new CardArrayPhom();
        int l = array1.size();
        for (int i = 0; i < l; i++) {
            Card card = array1.get(i);
            if (array2.indexOf(card) != -1) {
                sameValue.addCard(card);
            }
        }
        return sameValue;
    }

    // Return all cards of all arrays merged into one array
    public static CardArrayPhom mergeAllElement(ArrayList<CardArrayPhom> allElement) {
        CardArrayPhom result = new CardArrayPhom();
        int l = allElement.size();
        for (int i = 0; i < l; i++) {
            // Concatenates in list order without removing duplicates.
            result.addCards(allElement.get(i));
        }
        return result;
    }
}
