/*
 * A card array fixed to game 0 that also carries a match type code and optional kind, straight and
 * winning-card data. init is overridden so every constructor starts the array at NO_MATCH before
 * any card is added. matchType has no field initializer, so that setting survives construction.
 */
package tet.choibai.vuikhoe.logicgame.phom;

import java.util.List;

public class CardArrayPhom extends CardArray {

    private static final long serialVersionUID = 1L;
    
    /**
     * Printed only when straightHand is also set.
     */
    public CardArrayPhom kindHand = null;
    public CardArrayPhom straightHand = null;
    public Card winCard = null;
    
    private int matchType;
    
    public CardArrayPhom() {
        super(0); // PHOM
    }
    
    public CardArrayPhom(int cardId) {
        super(0, cardId); // PHOM
    }
    
    public CardArrayPhom( List<Card> cardList ) {
        super(0, cardList); // PHOM
    }
    
    public CardArrayPhom(Card card) {
        super(0, card); // PHOM
    }
    
    public CardArrayPhom( CardArrayPhom cardArray ) {
        super(0, cardArray); // PHOM
    }
    
    public CardArrayPhom(int[] cardsId) {
        super(0, cardsId); // PHOM
    }
    
    public CardArrayPhom(String[] cardStr) {
        super(0, cardStr); // PHOM
    }
    
    public CardArrayPhom(Card[] cards) {
        super(0, cards); // PHOM
    }
    
    public void init(int gameID) {
        super.init(gameID);
        setMatchType( CONST.MATCH_TYPE_TALA.NO_MATCH );
    }
    
    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
    
    public int getMatchType() {
        return this.matchType;
    }
    
    /**
     * Works only for codes 0 to 3; the combined codes in MATCH_TYPE_TALA fall outside the name
     * array and throw.
     */
    public String getMatchTypeStr() {
        return CONST.MATCH_TYPE[this.matchType];
    }
    
    public void printCardArray() {
        System.out.print( "Hand Type: " + getMatchTypeStr() );
        
        if (winCard != null) {
            System.out.print( " --- WinCards: " + winCard.toString() );
        }
        super.printCardArray();

        if (straightHand != null && kindHand != null) {
            System.out.print("____");
            straightHand.printCardArray();
            System.out.print("____");
            kindHand.printCardArray();
        }
    }
}
