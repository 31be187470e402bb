package obtator.zeratu.drboa.logicgame.phom;

import java.util.List;

/**
 * gameID 6 turns on isSam, which allows straights that wrap 2 and A around to the low end.
 */
public class CardArraySamTLMN extends CardArray {
    private static final long serialVersionUID = 1L;
    public String handType;
    public boolean isValid;
    public boolean isBuster;
    public boolean isSam;
    /**
     * Equals getSumValue of the last card, which is the highest after sortByValue. A wrapped
     * straight skips the 2 and A placed at the low end.
     */
    public float value; // sum value of the highest card in the hand

    // Init object
    @Override
    public void init(int gameID) {
        super.init(gameID);

        // Set in init, which the super constructor calls before this class's fields are
        // initialized. That is why these fields carry no initializers.
        isSam = this.gameID == 6;
        reset();
    }

    // Default constructor
    public CardArraySamTLMN(int gameID) {
        super(gameID);
    }

    // Constructor with other card collections
    public CardArraySamTLMN(CardArraySamTLMN cardArray) {
        super(cardArray.gameID, cardArray);
    }

    // Constructor with 1st card
    public CardArraySamTLMN(int gameID, Card card) {
        super(gameID, card);
    }

    // Constructor with card id
    public CardArraySamTLMN(int gameID, int cardId) {
        super(gameID, cardId);
    }

    // Init Test - Constructor
    public CardArraySamTLMN(int gameID, Card[] cards) {
        super(gameID, cards);
    }

    // String card - Constructor
    public CardArraySamTLMN(int gameID, String[] cardStr) {
        super(gameID, cardStr);
    }

    // Init Test - Constructor
    public CardArraySamTLMN(int gameID, int[] cardsId) {
        super(gameID, cardsId);
    }

    // Init Test - Constructor
    public CardArraySamTLMN(int gameID, List<Card> cardList) {
        super(gameID, cardList);
    }

    /*** For test ***/
    @Override
    public void printCardArray() {
        if (isSam) {
            System.out.print("IS_SAM ");
        }

        System.out.print("Hand Type: " + handType + " --- Hand Value: " + value);
        super.printCardArray();
    }

    // Reset settings
    public void reset() {
        value = 0;
        handType = "";
        isValid = false;
        isBuster = false;
    }

    // Check same value
    public boolean checkSameFace() {
        // An empty or one-card hand counts as same face.
        for (int i = 1; i < size(); i++) {
            if (get(i).getValue() != get(i - 1).getValue()) {
                return false;
            }
        }
        return true;
    }

    // Check suited
    public boolean checkSameSuit() {
        for (int i = 1; i < size(); i++) {
            if (get(i).getTypeInt() != get(i - 1).getTypeInt()) {
                return false;
            }
        }
        return true;
    }

    // Check sequential by face value
    public boolean checkSequential() {
        return checkSequential(this);
    }

    // Check sequential by face value
    public boolean checkSequential(CardArraySamTLMN cards) {
        // The cards must already be sorted ascending. Example: 5,6,7 passes; 5,7,8 fails.
        for (int i = 1; i < cards.size(); i++) {
            if (cards.get(i).getValue() != cards.get(i - 1).getValue() + 1) {
                return false;
            }
        }

        return true;
    }

    // Check sequential pair by face value
    public boolean checkSequentialPair() {
        return checkSequentialPair(this);
    }

    // Check sequential pair by face value
    public boolean checkSequentialPair(CardArraySamTLMN cards) {
        // Needs ascending order with pairs next to each other. Example: 3,3,4,4,5,5 passes because
        // each card is one above the card two places back. Each pair must also share a face.
        for (int i = 2; i < cards.size(); i++) {
            if (cards.get(i).getValue() != cards.get(i - 2).getValue() + 1) {
                return false;
            }
            if (i % 2 == 1 && cards.get(i).getValue() != cards.get(i - 1).getValue()) {
                return false;
            }
        }

        return true;
    }

    // Check SAM's style straight
    public boolean isSamStraight() {
        return isSamStraight(this);
    }

    // Check SAM's style straight
    public boolean isSamStraight(CardArraySamTLMN cards) {
        // Sorts the hand in place and sets value only when it wraps. A wrap is tried only with a 2
        // (15) and a 3 in hand, and needs this hand to be sorted ascending.
        int cardsLength = cards.size();

        // Cards length must be larger than 2, 2 card is not valid
        if (cardsLength < 3) {
            return false;
        }

        // have2InHand and the checks below look at this hand, not at the cards argument.
        boolean have2InHand = have2InHand() != null;

        // A hand without a 2 passes only if it is sequential
        if (!checkSequential() || have2InHand) {
            // With a 2 and a 3 in hand, the 2 (and maybe the A) may wrap
            // around to the low end
            if (have2InHand) {
                if (haveValueInHand(3) != null) {
                    CardArraySamTLMN tempCardArray = new CardArraySamTLMN(cards);

                    // Check valid Sam Straight: Assume the last card is 2 and
                    // remove it from hand
                    tempCardArray.remove(tempCardArray.size() - 1);
                    // Example: 3,4,15 becomes 3,4, which is sequential. The hand becomes 15,3,4
                    // and value is taken from the 4.
                    if (checkSequential(tempCardArray)) {
                        setValue(tempCardArray);
                        tempCardArray.addCardAt(cards.get(cardsLength - 1), 0); // Sort
                        setCards(tempCardArray);
                        return true;
                    }

                    // Check valid Sam Straight: Assume the last is 2 and the
                    // second last is A. If need, assume and the last 2 is 2 (
                    // If you are confused, try only with 3 card 2,3,14)
                    if (tempCardArray.get(cardsLength - 2).getValue() == 14) {
                        tempCardArray.remove(tempCardArray.size() - 1);

                        // If cardsLength == 3 then it is OK to pass
                        if (cardsLength == 3 || checkSequential(tempCardArray)) {
                            setValue(tempCardArray);
                            tempCardArray.addCardAt(cards.get(cardsLength - 1),
                                    0); // Sort
                            tempCardArray.addCardAt(cards.get(cardsLength - 2),
                                    0); // Sort
                            setCards(tempCardArray);
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        return true;
    }

    // Check if hand has 2
    public Card have2InHand() {
        // A 2 has face value 15 only for gameIDs 1 and 6.
        return haveValueInHand(15);
    }

    // Check if hand has card value
    public Card haveValueInHand(int value) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getValue() == value) {
                return get(i);
            }
        }
        return null;
    }

    // Update hand value
    public void setValue() {
        setValue(this);
    }

    // Update hand value from other collection
    public void setValue(CardArraySamTLMN cards) {
        if (cards.size() <= 0) {
            this.value = 0;
        } else {
            // Assumes the list is sorted, so the last card is the highest. Example: a hand ending
            // in 7 of suit 1 gives 7.02, or 7 for gameID 6.
            this.value = cards.get(cards.size() - 1).getSumValue();
        }
    }

    // Set the hand type and valid
    public void setHand() {
        String handType = "";
        // reset clears value, so a value set by isSamStraight during this call survives the check
        // at the end.
        reset();
        // Every check below assumes ascending order.
        sortByValue();
        switch (size()) {
            case 0:
                // No cards
                break;
            case 1:
                handType = "s"; // Single
                isValid = true;
                break;

            case 2:
                if (checkSameFace()) {
                    handType = "tk"; // Pair
                    isValid = true;
                }
                break;

            case 3: {
                if (checkSameFace()) {
                    handType = "trk"; // Triple
                    isValid = true;
                }

                // Check for play game ID SAM
                if ((isSam && isSamStraight()) || (checkSequential() && have2InHand() == null)) {
                    handType = "str"; // Straight Card
                    isValid = true;
                }
            }
            break;

            case 4: {
                if (checkSameFace()) {
                    handType = "fk"; // FourKind
                    isValid = true;
                    // isBuster marks four of a kind and straight pairs.
                    isBuster = true;
                }

                // Check for game ID SAM
                if ((isSam && isSamStraight()) || (checkSequential() && have2InHand() == null)) {
                    handType = "str"; // Straight Card
                    isValid = true;
                }
            }
            break;

            default: {
                // Check for Game ID SAM
                if ((isSam && isSamStraight()) || (checkSequential() && have2InHand() == null)) {
                    handType = "str"; // Straight Card
                    isValid = true;
                }

                // Check for straight pairs when Game ID is not SAM
                if (!isSam && size() % 2 == 0) {
                    if (size() >= 6 && checkSequentialPair() && have2InHand() == null) {
                        handType = "sp"; // Straight Pair Card
                        isValid = true;
                        isBuster = true;
                    }
                }

            }
            break;
        }

        if (value == 0) {
            setValue();
        }
        this.handType = handType;
    }
}
