package obtator.zeratu.drboa.logicgame.phom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Object card list
 *
 */
public class CardArray extends ArrayList<Card> {
    private static final long serialVersionUID = 1L;
    /**
     * Used when a card is built from an id or a string. Cards added as objects keep their own
     * gameID.
     */
    public int gameID; // for define card id from card value and type

    // Default constructor
    public CardArray(int gameID) {
        // Subclasses override init to set their own fields. This call runs before the subclass's
        // field initializers, so those overrides must not depend on them.
        init(gameID);
    }

    // Init object
    public void init(int gameID) {
        this.gameID = gameID;
    }

    // Constructor with other card collections
    public CardArray(int gameID, CardArray cardArray) {
        init(gameID);
        // add template cards
        addCards(cardArray);
    }

    // Constructor with 1st card
    public CardArray(int gameID, Card card) {
        init(gameID);
        addCard(card);
    }

    // Constructor with card id
    public CardArray(int gameID, int cardId) {
        init(gameID);
        addCard(cardId);
    }

    // Init Test - Constructor
    public CardArray(int gameID, Card[] cards) {
        init(gameID);
        addCards(cards);
    }

    // String card - Constructor
    public CardArray(int gameID, String[] cardStr) {
        init(gameID);
        addCards(cardStr);
    }

    // Init Test - Constructor
    public CardArray(int gameID, int[] cardsId) {
        init(gameID);
        addCards(cardsId);
    }

    // Init Test - Constructor
    public CardArray(int gameID, List<Card> cardList) {
        init(gameID);
        addCards(cardList);
    }

    /*********** Phương thức **************/
    // Remove all
    public void removeAll() {
        this.clear();
    }

    // Set to this array by other array
    public void setCards(CardArray cards) {
        removeAll();
        addCards(cards);
    }

    // Remove by card id
    public void removeCard(int cardId) {
        // If the id is absent, getCard returns null and remove(null) leaves the list unchanged.
        this.remove(getCard(cardId));
    }

    // Remove by Card object
    public void removeCard(Card card) {
        // Removes only the first equal card.
        this.remove(card);
    }

    // Remove card by index
    public void removeCardAt(int index) {
        // Calls the remove(int) overload, so it removes by position, not by object.
        this.remove(index);
    }

    // Add card at index
    public void addCardAt(Card card, int index) {
        this.add(index, card);
    }

    // Add Card
    public void addCard(Card card) {
        this.add(card);
    }

    // Add one card from string (value, type)
    public void addCard(String cardName) {
        // The string is value followed by a suit letter, e.g. "10C". An unknown letter falls back
        // to suit 0.
        int[] cardData = Utility.getCardDataFromString(cardName);
        add(new Card(gameID, cardData[0], cardData[1]));
    }

    // Add one card from card id
    public void addCard(int cardId) {
        add(new Card(gameID, cardId));
    }

    // Add cards from array
    public void addCards(Card[] cards) {
        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            addCard(card);
        }
    }

    // Add cards from array
    public void addCards(int[] cardsId) {
        for (int i = 0; i < cardsId.length; i++) {
            int card = cardsId[i];
            addCard(card);
        }
    }

    // Add cards from array
    public void addCards(String[] cardStr) {
        for (int i = 0; i < cardStr.length; i++) {
            String card = cardStr[i];
            addCard(card);
        }
    }

    // Add other card colletion
    public void addCards(CardArray cards) {
        int l = cards.size();
        for (int i = 0; i < l; i++) {
            addCard(cards.get(i));
        }
    }

    // Add other card colletion
    public void addCards(List<Card> cardList) {
        int l = cardList.size();
        for (int i = 0; i < l; i++) {
            addCard(cardList.get(i));
        }
    }

    // Return card from card id
    public Card getCard(int cardId) {
        int index = getCardIndex(cardId);
        if (index != -1) {
            return get(index);
        } else {
            return null;
        }
    }

    // Return index of card from card id
    public int getCardIndex(int cardId) {
        int l = size();
        // Scans from the end, so with duplicate ids the last match wins.
        for (int i = l - 1; i >= 0; i--) {
            if (get(i).cardId == cardId) {
                return i;
            }
        }
        return -1;
    }

    // Return int array card
    public int[] toIdArray() {
        int[] result = new int[size()];
        for (int i = 0, l = size(); i < l; i++) {
            result[i] = get(i).cardId;
        }
        return result;
    }

    // Return byte array card
    public byte[] toByteIdArray() {
        byte[] result = new byte[size()];
        for (int i = 0, l = size(); i < l; i++) {
            // Safe for ids 0-51, which fit in a byte without changing sign.
            result[i] = (byte) get(i).cardId;
        }
        return result;
    }

    // Return total card's value
    public int calculateFaceValue() {
        int value = 0;
        for (int i = size() - 1; i >= 0; i--) {
            value += get(i).getValue();
        }
        return value;
    }

    // return int array card
    public int[] toCardIdArray() {
        int[] cardArray = new int[size()];
        for (int i = 0, l = cardArray.length; i < l; i++) {
            cardArray[i] = get(i).cardId;
        }
        return cardArray;
    }

    /*** For test ***/
    public void printCardArray() {
        System.out.print(" --- Cards: ");
        int l = size();
        for (int i = 0; i < l; i++) {
            Card card = get(i);
            if (i != 0)
                System.out.print(',');
            System.out.print(card.toString());
        }
        System.out.println();
    }

    public void swapTwoElement(Card card1, Card card2) {
        // If either card is absent, indexOf returns -1 and Collections.swap throws.
        int index1 = indexOf(card1);
        int index2 = indexOf(card2);

        Collections.swap(this, index1, index2);
    }

    public void sortByValue() {
        // Orders by face value first, then by suit index.
        Collections.sort(this, new Comparator<Card>() {
            @Override
            public int compare(Card c1, Card c2) {
                int value = c1.getValue() - c2.getValue();
                if (value == 0) {
                    value = c1.getTypeInt() - c2.getTypeInt();
                }
                return value;
            }
        });
    }
}
