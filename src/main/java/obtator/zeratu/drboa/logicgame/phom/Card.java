/*
 * Models one playing card built from either a face value and suit number or a card id 0-51, where
 * the id packs suit*13 plus the face offset for the game's layout; init then fills the suit
 * letter, label and sum values.
 */
package obtator.zeratu.drboa.logicgame.phom;

public class Card {
	public int gameID;
	private int value; // face value, 1 - 13 (3 - 15 for gameID 1 and 6)
	private char cardType; // B, T, R, C
	private String str; // string
	private int typeInt; // 0 - 3
	private float typeValue; // 0.01, 0.02, 0.04, 0.08
	private float sumValue; // value + typeValue, or only value for gameID 6
	private float sumTotalValue; // value + typeValue
	public int cardId; // 0 - 51

	// Constructor with card value and type, using gameID to derive the card id
	public Card(int gameID, int value, int typeInt) {
		this.gameID = gameID;
		this.typeInt = typeInt;
		this.value = value;
		this.typeValue = CONST.SamTLMNTypeValue[typeInt];
		switch (gameID) {
		case 0:
			// Game 0 faces run 1-13, so face 1 in suit 0 is id 0; any other game id leaves cardId
			// at 0.
			cardId = value-1 + typeInt*13;
			break;
		case 1:
		case 6:
			// Games 1 and 6 faces run 3-15, so face 15 in suit 3 gives 12 + 39 = 51.
			cardId = value-3 + typeInt*13;
			break;
		}
		init();
	}

	// Constructor
	public Card(int gameID, int cardId) {
		this.gameID = gameID;
		this.cardId = cardId;
		// Suit is the id's block of 13; an id outside 0-51 gives a suit outside the four-entry
		// tables, and the lookup below throws.
		this.typeInt = cardId / 13;
		this.typeValue = CONST.SamTLMNTypeValue[typeInt];
		switch (gameID) {
		case 0:
			this.value = cardId % 13 + 1;
			break;
		case 1:
		case 6:
			this.value = cardId % 13 + 3;
			break;
		}
		init();
	}

	// Initialize object
	private void init() {
		this.cardType = CONST.CARD_TYPE[typeInt];
		this.str = Integer.toString(value) + cardType;
		this.sumTotalValue = value + typeValue;
		if (gameID == 6) {
			// Game 6 drops the suit fraction, so equal faces compare equal by sumValue.
			this.sumValue = value;
		} else {
			this.sumValue = this.sumTotalValue;
		}
	}

	// Return the face value of card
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
		return sumValue;
	}

	public float getSumTotalValue() {
		return sumTotalValue;
	}

	@Override
	public String toString() {
		return str;
	}

	@Override
	public int hashCode() {
		// Uses only fields that equals compares, so equal cards hash alike; gameID is in neither.
		return (cardType + 31 + typeInt) * 31 + value + cardId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Card other = (Card) obj;
		if (cardType != other.cardType)
			return false;
		if (value != other.value)
			return false;
		if (cardId != other.cardId)
			return false;
		if (typeInt != other.typeInt)
			return false;
		return true;
	}
}
