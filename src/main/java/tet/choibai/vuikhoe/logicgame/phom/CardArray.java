/*
 * An ArrayList of Card that remembers a gameID and uses it whenever it builds cards from ids or
 * name strings, so the same id means a different card in different games. Every constructor calls
 * init before adding any card, and subclasses override init to set their own state. Because that
 * call runs inside the superclass constructor, any subclass field with an initializer would be
 * reset after init. Card objects passed in are stored as the same instances, so arrays built from
 * one another share them.
 */
package tet.choibai.vuikhoe.logicgame.phom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardArray extends ArrayList<Card> {
    private static final long serialVersionUID = 1L;
    
    public int gameID;
    
    /**
     * Overridden by CardArrayPhom and CardArraySamTLMN; every constructor here calls it before any
     * card is added.
     */
    public void init(int gameID) {
        this.gameID = gameID;
    }
    
    public CardArray(int gameID) {
        super();
        init(gameID);
    }
    
    public CardArray(int gameID, CardArray cardArray) {
        super();
        init(gameID);
        addCards(cardArray);
    }
    
    public CardArray(int gameID, Card card) {
        super();
        init(gameID);
        addCard(card);
    }
    
    public CardArray(int gameID, int cardId) {
        super();
        init(gameID);
        addCard(cardId);
    }
    
    public CardArray(int gameID, Card[] cards) {
        super();
        init(gameID);
        addCards(cards);
    }
    
    public CardArray(int gameID, String[] cardStr) {
        super();
        init(gameID);
        addCards(cardStr);
    }
    
    public CardArray(int gameID, int[] cardsId) {
        super();
        init(gameID);
        addCards(cardsId);
    }
    
    public CardArray(int gameID, List<Card> cardList) {
        super();
        init(gameID);
        addCards(cardList);
    }
    
    public void removeAll() {
        this.clear();
    }
    
    /**
     * Replaces the contents in place; passing this same array would clear it before the copy and
     * leave it empty.
     */
    public void setCards(CardArray cards)  {
        removeAll();
        addCards(cards);
    }
    
    /**
     * If no card has this id, getCard yields null and nothing is removed unless the list holds a
     * null.
     */
    public void removeCard(int cardId) {
        remove(getCard(cardId));
    }
    
    /**
     * Removes the first element equal by Card.equals, which matches on suit, value and id, so the
     * instance itself need not be the same.
     */
    public void removeCard(Card card) {
        remove(card);
    }
    
    public void removeCardAt(int index)  {
        remove(index);
    }

    public void addCardAt(Card card, int index)  {
        add(index, card);
    }
    
    public void addCard(Card card) {
        add(card);
    }
    
    /**
     * Utility splits a name such as "12R"; the Card is then built with this array's gameID, so in
     * game 1 "12R" becomes id (12 - 3) + 26 = 35.
     */
    public void addCard(String cardName) {
        int[] cardData = Utility.getCardDataFromString(cardName);
        add( new Card(gameID, cardData[0], cardData[1]) );
    }
    
    public void addCard(int cardId) {
        add( new Card(gameID, cardId) );
    }
    
    public void addCards(Card[] cards) {
        for (int i = 0; i < cards.length; i++)
            addCard(cards[i]);
    }

    public void addCards(int[] cardsId) {
        for (int i = 0; i < cardsId.length; i++)
            addCard(cardsId[i]);
    }

    public void addCards(String[] cardStr) {
        for (int i = 0; i < cardStr.length; i++)
            addCard(cardStr[i]);
    }
    
    public void addCards(CardArray cards) {
        int length = cards.size();
        for (int i = 0; i < length; i++) {
            addCard( cards.get(i) );
        }
    }
    
    public void addCards(List<Card> cardList) {
        int length = cardList.size();
        for (int i = 0; i < length; i++) {
            addCard( cardList.get(i) );
        }
    }
    
    public Card getCard(int cardId) {
        int index = getCardIndex(cardId);
        if (index != -1) {
            return get( index );
        }
        
        return null;
    }
    
    /**
     * Scans from the end, so with duplicate ids it returns the index of the last occurrence, and
     * -1 when the id is absent.
     */
    public int getCardIndex(int cardId) {
        for (int i = size() - 1; i >= 0; i--) {
            if ( get(i).cardId == cardId) {
                return i;
            }
        }
        
        return -1;
    }
    
    public int[] toIdArray() {
        int[] result = new int[size()];
        int length = size();
        for (int i = 0; i < length; i++)
            result[i] = get(i).cardId;
        
        return result;
    }
    
    /**
     * Each id is narrowed to a byte; ids 0 to 51 fit unchanged.
     */
    public byte[] toByteIdArray() {
        byte[] result = new byte[size()];
        int length = size();
        for (int i = 0; i < length; i++)
            result[i] = (byte)get(i).cardId;
        
        return result;
    }
    
    /**
     * Sums the raw integer values and ignores the suit fractions.
     */
    public int calculateFaceValue() {
        int value = 0;
        for (int i = size() - 1; i >= 0; i--) {
            value += get(i).getValue();
        }
        
        return value;
    }
    
    /**
     * Gives the same result as toIdArray.
     */
    public int[] toCardIdArray() {
        int[] cardArray = new int[ this.size() ];
        int length = this.size();
        for (int i = 0; i < length; i++) {
            cardArray[i] = this.get(i).cardId;
        }
        
        return cardArray;
    }
    
    public void printCardArray() {
        System.out.print(" --- Cards: ");
        Card card;
        int length = this.size();
        for (int i = 0; i < length; i++) {
            card = this.get(i);
            if (i != 0) System.out.print(',');
            System.out.print(card.toString());
        }
        System.out.println();
    }
    
    /**
     * Uses equals-based indexOf; if either card is absent its index is -1 and Collections.swap
     * throws IndexOutOfBoundsException.
     */
    public void swapTwoElement(Card card1, Card card2) {
        int index1 = this.indexOf(card1);
        int index2 = this.indexOf(card2);
        
        Collections.swap(this, index1, index2);
    }
    
    /**
     * Sorts ascending by value, then by suit index, so equal values stay grouped;
     * CardArraySamTLMN.setHand needs this order before it checks sequences and pairs.
     */
    public void sortByValue() {
        Comparator<Card> comparator = new Comparator<Card>() {
            public int compare(Card card1, Card card2) {
                final int cardValue1 = card1.getValue();
                final int cardValue2 = card2.getValue();
                int compareResult = cardValue1 - cardValue2;
                
                if (compareResult == 0) {
                    return card1.getTypeInt() - card2.getTypeInt();
                }
                return compareResult;
            }
        };
        
        Collections.sort(this, comparator);
    }
    
}
