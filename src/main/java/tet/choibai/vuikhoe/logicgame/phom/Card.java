/*
 * Builds one playing card from either a value and a suit index or a packed card id, then derives
 * its suit letter, display name and two comparison scores. The id layout depends on gameID: game 0
 * numbers values from 1, games 1 and 6 number them from 3, and each suit takes a block of 13 ids.
 */
package tet.choibai.vuikhoe.logicgame.phom;

public class Card  {
    public int gameID;
    public int cardId;
    private int value;
    private float typeValue;
    private int typeInt;
    private char cardType;
    private String displayName;
    
    private float sumValue;
    private float sumTotalValue;
    
    /**
     * Any gameID other than 0, 1 or 6 leaves cardId at 0. For game 6, a value of 15 with typeInt 2
     * gives (15 - 3) + 26 = 38.
     */
    public Card(int gameID, int value, int typeInt) {
        this.gameID = gameID;
        this.typeInt = typeInt;
        this.value = value;
        this.typeValue = CONST.SamTLMNTypeValue[typeInt];
        switch (gameID) {
            case 0:
                this.cardId = (value - 1) + typeInt * 13;
                break;
            case 1:
            case 6:
                this.cardId = (value - 3) + typeInt * 13;
                break;
        }
        
        init();
    }

    /**
     * Inverse of the other constructor: id 38 in game 6 gives typeInt 2 and value 12 + 3 = 15. An
     * id of 52 or more yields a typeInt above 3, and the suit table lookups then throw.
     */
    public Card(int gameID, int cardId) {
        this.gameID = gameID;
        this.cardId = cardId;
        this.typeInt = (int)cardId / 13;
        this.typeValue = CONST.SamTLMNTypeValue[typeInt];
        switch (gameID) {
            case 0:
                this.value = (cardId % 13) + 1;
                break;
            case 1:
            case 6:
                this.value = (cardId % 13) + 3;
                break;
        }
        
        init();
    }
    
    private void init() {
        this.cardType = CONST.CARD_TYPE[this.typeInt];
        this.displayName = Integer.toString(this.value) + this.cardType;
        
        this.sumTotalValue = this.value + this.typeValue;
        // Game 6 compares cards by the bare integer value and ignores suit; the other games keep
        // the suit fraction as a tie-break.
        this.sumValue = (gameID == 6) ? this.value : sumTotalValue;
    }
    
    public int getValue() {
        return value;
    }
    
    public char getType() {
        return cardType;
    }
    
    public int getTypeInt() {
        return typeInt;
    }
    
    public float getTypeFloat() {
        return typeValue;
    }
    
    public float getSumValue() {
        return this.sumValue;
    }
    
    public float getSumTotalValue() {
        return this.sumTotalValue;
    }
    
    public String toString() {
        return this.displayName;
    }
    
    /**
     * Built from the same fields that equals compares, so equal cards hash alike; gameID takes
     * part in neither.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 0;
        result = prime * result + this.cardType + 31 + this.typeInt;
        result = prime * result + this.value + this.cardId;
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Card other = (Card)obj;
        if (this.cardType != other.cardType)
            return false;
        if (this.value != other.value)
            return false;
        if (this.cardId != other.cardId)
            return false;
        if (this.typeInt != other.typeInt)
            return false;
        return true;
        
    }
}
