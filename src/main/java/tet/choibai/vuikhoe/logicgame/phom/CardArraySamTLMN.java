/*
 * Classifies a set of cards as a single, a pair, three or four of a kind, a straight or a run of
 * pairs, and stores the result in handType, isValid, isBuster and value. setHand drives it: it
 * resets the fields, sorts by value and suit, and picks the checks by hand size. init sets isSam
 * when gameID is 6, which turns on isSamStraight. isSamStraight lets the value-15 card sit low in
 * a straight and may reorder the cards and set value itself. These fields have no initializers, so
 * the values init sets during construction are kept.
 */
package tet.choibai.vuikhoe.logicgame.phom;

import java.util.List;

public class CardArraySamTLMN extends CardArray {

    private static final long serialVersionUID = 1L;
    public boolean isSam;
    public boolean isValid;
    public boolean isBuster;
    public String handType;
    public float value;
    
    public CardArraySamTLMN(int gameID) {
        super(gameID);
    }
    
    /**
     * Copies gameID and the card references; the classification fields start reset rather than
     * copied.
     */
    public CardArraySamTLMN(CardArraySamTLMN cardArray) {
        super(cardArray.gameID, cardArray);
    }
    
    public CardArraySamTLMN(int gameID, Card card) {
        super(gameID, card);
    }
    
    public CardArraySamTLMN(int gameID, int cardId) {
        super(gameID, cardId);
    }
    
    public CardArraySamTLMN(int gameID, Card[] cards) {
        super(gameID, cards);
    }
    
    public CardArraySamTLMN(int gameID, String[] cardStr) {
        super(gameID, cardStr);
    }

    public CardArraySamTLMN(int gameID, int[] cardsId) {
        super(gameID, cardsId);
    }
    
    public CardArraySamTLMN( int gameID, List<Card> cardList ) {
        super(gameID, cardList);
    }
    
    public void init(int gameID) {
        super.init(gameID);
        this.isSam = (this.gameID == 6);
        reset();
    }
    
    public void printCardArray() {
        if (isSam) {
            System.out.print( "IS_SAM " );
        }
        System.out.print( "Hand Type: " + this.handType + " --- Hand Value: " + this.value );
        super.printCardArray();
    }
    
    public void reset() {
        this.value = 0;
        this.handType = "";
        this.isValid = false;
        this.isBuster = false;
    }
    
    public boolean checkSameFace() {
        for (int i = 1; i < size(); i++) {
            if ( get(i).getValue() != get(i-1).getValue() ) return false;
        }
        
        return true;
    }
    
    public boolean checkSameSuit() {
        for (int i = 1; i < size(); i++) {
            if ( get(i).getTypeInt() != get(i-1).getTypeInt() ) return false;
        }
        
        return true;
    }
    
    public boolean checkSequential() {
        return checkSequential(this);
    }
    
    /**
     * True when each value is exactly one above the previous; hands of 0 or 1 cards pass, and the
     * cards must already be in ascending order.
     */
    public boolean checkSequential(CardArraySamTLMN cards) {
        for (int i = 1; i < cards.size(); i++) {
            if ( cards.get(i).getValue() != cards.get(i-1).getValue() + 1 ) return false;
        }
        
        return true;
    }
    
    public boolean checkSequentialPair() {
        return checkSequentialPair(this);
    }
    
    /**
     * Expects sorted order with pairs adjacent: each card must be one above the card two places
     * back, and each odd index must equal its even partner. 3,3,4,4,5,5 passes, while 3,4,4,5,5,6
     * fails at index 3 because 5 differs from 4.
     */
    public boolean checkSequentialPair(CardArraySamTLMN cards) {
        for (int i = 2; i < cards.size(); i++) {
            if ( cards.get(i).getValue() != cards.get(i-2).getValue() + 1 ) return false;
            if ( (i % 2 == 1) && (cards.get(i).getValue() != cards.get(i-1).getValue()) ) return false;
        }
        
        return true;
    }
    
    public boolean isSamStraight() {
        return isSamStraight(this);
    }
    
    /**
     * Called with this hand after setHand has sorted it. Without a value-15 card this is plain
     * checkSequential. With one, and a 3 present, it drops the last card, which is the 15, and
     * tests the rest: 3,4,15 leaves 3,4, value comes from 4, and the hand becomes 15,3,4.
     */
    public boolean isSamStraight(CardArraySamTLMN cards) {
        int cardsLength = cards.size();
        
        // Bài phải có 3 lá trở lên
        if (cardsLength < 3) return false;
        
        boolean have2InHand = (have2InHand() != null);
        if ( !checkSequential() || (have2InHand == true) ) {
            // Không liên tiếp hoặc có lá heo: xét tiếp bên dưới
        } else {
            // Sảnh liên tiếp, không có lá heo
            return true;
        }
        
        // heo nằm một trong các lá 3, 4, 5, ...
        if (have2InHand == true) {
            if (haveValueInHand(3) != null) {
                // heo nằm ở vị trí cuối, bỏ ra để xét phần còn lại
                CardArraySamTLMN tempCardArray = new CardArraySamTLMN(cards);
                tempCardArray.remove(tempCardArray.size() - 1);
                if ( checkSequential(tempCardArray) ) {
                    // Value is set from the top of the remaining run before the low cards are
                    // reinserted, so the value == 0 test in setHand keeps it.
                    setValue(tempCardArray);
                    tempCardArray.addCardAt(cards.get(cardsLength-1), 0);   // card nhỏ nhất là lá đầu
                    // tempCardArray is a separate copy, so clearing this hand before refilling it
                    // from the copy loses nothing.
                    setCards(tempCardArray);
                    return true;
                }
                
                // Trường hợp lá A và lá heo nằm ở 2 vị trí [n-2], [n-1].
                if (tempCardArray.get(cardsLength - 2).getValue() == 14) {
                    tempCardArray.remove(tempCardArray.size() - 1);
                    if ( (cardsLength == 3) || checkSequential(tempCardArray) ) { 
                        setValue(tempCardArray);
                        tempCardArray.addCardAt(cards.get(cardsLength-1), 0);
                        tempCardArray.addCardAt(cards.get(cardsLength-2), 0);
                        setCards(tempCardArray);
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * Value 15 is the highest value that gameIDs 1 and 6 produce.
     */
    public Card have2InHand() {
        return haveValueInHand(15);
    }
    
    /**
     * Returns the first card with that value, or null.
     */
    public Card haveValueInHand(int value) {
        for (int i = 0; i < this.size(); i++) {
            if ( get(i).getValue() == value ) return get(i);
        }
        
        return null;
    }
    
    public void setValue() {
        setValue(this);
    }
    
    /**
     * Takes the sum value of the last card, which is the highest after sorting; in game 6 that is
     * the bare integer value.
     */
    public void setValue(CardArraySamTLMN cards) {
        if ( cards.size() <= 0 ) {
            this.value = 0;
        } else {
            this.value = cards.get( cards.size() - 1 ).getSumValue();
        }
    }
    
    public void setHand() {
        String handType = "";
        
        // Also clears value, so only isSamStraight can set it before the fallback below.
        reset();
        sortByValue();
        switch (size()) {
            case 0: // Trên tay không có lá bài nào
                break;
                
            case 1: // Lá lẻ
                handType = "s"; // Single
                isValid = true;
                break;
            
            case 2: // Đôi
                if ( checkSameFace() ) {
                    handType = "tk"; // Đôi
                    isValid = true;
                }
                break;
                
            case 3: // Tam Quý, Sảnh
                if ( checkSameFace() ) {
                    handType = "trk"; // tam quý
                    isValid = true;
                }
                // The plain straight path refuses any value-15 card, while a Sam game may still
                // place it low through isSamStraight.
                if ( (isSam && isSamStraight()) || (checkSequential() && (have2InHand() == null)) ) {
                    handType = "str";
                    isValid = true;
                }
                break;
            
            case 4: // Tứ quý, Sảnh
                if ( checkSameFace() ) {
                    handType = "fk"; // Tứ quý
                    isValid = true;
                    isBuster = true;
                }
                if ( (isSam && isSamStraight()) || (checkSequential() && (have2InHand() == null)) ) {
                    handType = "str";
                    isValid = true;
                }
                break;
                
            default: // 5 lá trở lên
                if ( (isSam && isSamStraight()) || (checkSequential() && (have2InHand() == null)) ) {
                    handType = "str";
                    isValid = true;
                }
                
                // A run of pairs needs an even count of at least 6, no value-15 card and a game
                // other than Sam.
                if ( !isSam && (size() % 2 == 0) && (size() >= 6) 
                        && checkSequentialPair() && (have2InHand() == null) )
                {
                    handType = "sp";    // 3 đôi thông, 4 đôi 

                    isValid = true;
                    isBuster = true;
                }
                break;
        }
        
        // Keeps a value already set by isSamStraight; otherwise it uses the highest card, or 0 for
        // an empty hand.
        if (this.value == 0) setValue();
        this.handType = handType;
    }
    
}
