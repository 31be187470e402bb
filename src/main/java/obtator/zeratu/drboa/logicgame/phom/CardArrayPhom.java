package obtator.zeratu.drboa.logicgame.phom;

import java.util.List;

/**
 * Always uses gameID 0, so face values run 1-13.
 */
public class CardArrayPhom extends CardArray{
	private static final long serialVersionUID = 1L;
	private int matchType;
	/**
	 * Only printed here, and only when straightHand is also set.
	 */
	public CardArrayPhom kindHand = null;
	public CardArrayPhom straightHand = null;
	public Card winCard = null; //win card
	
	// Init object
		@Override
		public void init(int gameID) {
			// Resets the match type to 0 (NO_MATCH) on every init.
			super.init(gameID);
			setMatchType(0);
		}		
		// Default constructor
		public CardArrayPhom() {
			super(0);
		}
		// Constructor with other card collections
		public CardArrayPhom(CardArrayPhom cardArray) {
			super(0,cardArray);
		}
		// Constructor with 1st card
		public CardArrayPhom(Card card) {
			super(0,card);
		}
		// Constructor with card id
		public CardArrayPhom(int cardId) {
			super(0, cardId);
		}

		// Init Test - Constructor
		public CardArrayPhom(Card[] cards) {
			super(0, cards);
		}

		// String card - Constructor
		public CardArrayPhom(String[] cardStr) {
			super(0, cardStr);
		}

		// Init Test - Constructor
		public CardArrayPhom(int[] cardsId) {
			super(0, cardsId);
		}

		// Init Test - Constructor
		public CardArrayPhom(List<Card> cardList) {
			super(0, cardList);
		}
		
		// Match type of this hand (index into CONST.MATCH_TYPE)
		public void setMatchType(int matchType) {
			this.matchType = matchType;
		}
		public int getMatchType() {
			return matchType;
		}
		public String getMatchTypeStr() {
			return CONST.MATCH_TYPE[matchType];
		}
		
		@Override
		public void printCardArray() {
			System.out.print("Hand Type: "+getMatchTypeStr());
			if(winCard!=null)System.out.print(" --- WinCards: "+winCard.toString());
			super.printCardArray();
			if(straightHand!=null && kindHand!=null){
				System.out.print("____");
				straightHand.printCardArray();
				System.out.print("____");
				kindHand.printCardArray();
			}
		}
}
