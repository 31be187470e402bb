/*
 * Arranges a card hand into matches of same-value cards (kinds), same-suit consecutive runs
 * (straights), or cards that fit both, and handles sending leftover cards onto other players' laid
 * matches. getAvailableMatch is the core. It builds candidate matches around each required win
 * card and each free card, tries every way of assigning the cards that candidates share, and keeps
 * the arrangement whose leftover cards have the lowest face value. The checkCardUseable family
 * decides whether a card may join a new match without breaking the matches that must hold the win
 * cards: a positive code means it may, a negative code means it may not. Sending runs two trials
 * with opposite match-type order on the caller's laid matches, changes them, and then undoes every
 * move. sortPlayerHand orders a hand as matches, pairs, connected cards and the rest.
 */
package obtator.zeratu.drboa.logicgame.phom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogicPhom {
	/**
	 * Result of getAvailableMatch: the chosen matches, their merged cards, the leftover cards and
	 * the leftover face value. resultValue and resultPerfectValue are tracked separately. Once a
	 * perfect arrangement is found, only resultPerfectValue keeps improving, so read the value
	 * that isPerfectWin points to.
	 */
	public static class MatchResult 
	{
		public ArrayList<CardArrayPhom> resultMatchs;
		public CardArrayPhom resultMatchCards;
		public CardArrayPhom resultTrashHand;
		public boolean isPerfectWin;
		public int resultValue;
		public int resultPerfectValue;
		public boolean isMom;
		public MatchResult(ArrayList<CardArrayPhom> resultMatchs, CardArrayPhom resultMatchCards, CardArrayPhom resultTrashHand, 
				boolean isPerfectWin, int resultValue, int resultPerfectValue) {
			super();
			this.resultMatchs = resultMatchs;
			this.resultMatchCards = resultMatchCards;
			this.resultTrashHand = resultTrashHand;
			this.isPerfectWin = isPerfectWin;
			this.resultValue = resultValue;
			this.resultPerfectValue = resultPerfectValue;
			// isMom is true when no match was formed at all; resultMatchs must not be null at this
			// point.
			this.isMom = (resultMatchs.size() == 0);
		}
		public void printResult()
		{
			if(resultMatchs != null && resultMatchs.size() > 0)
			{
				for(int i = 0, l = resultMatchs.size(); i < l; ++i)
				{
					System.out.println("Result Matchs " + (i + 1) + ": ");
					resultMatchs.get(i).printCardArray();
				}
			}
			System.out.println("Perfect Win: " + isPerfectWin);
			System.out.println("MOM: " + isMom);
			System.out.println("Result Value: " + resultValue);
			System.out.println("Perfect Win Value: " + resultPerfectValue);
		}
	}
	/**
	 * Demo run over fixed hands; it only prints its results.
	 */
	public static void main(String[] args) 
	{
		System.out.println(0.09000015f);
		String[] ingameData = {"5T", "5B", "5C", "6R", "6C", "7R", "8R", "6B", "6T"};
		MatchResult result1 = getAvailableMatch(new CardArrayPhom(ingameData), new String[]{"5T", "6T"});
		result1.printResult();
		
		ingameData = new String[]{"5T", "3B" ,"4R", "6R", "2C", "1R" ,"8R" ,"6B", "12T"};
		MatchResult result2 = getAvailableMatch(new CardArrayPhom(ingameData), new String[]{});
		result2.printResult();
		
		ingameData = new String[]{"9R", "5R", "10R"};
		Map<String, ArrayList<CardArrayPhom>> allPhomDaHa = new HashMap<String, ArrayList<CardArrayPhom>>();
		allPhomDaHa.put("player1", result1.resultMatchs);
		Map<Integer, String[]> ketQuaGui = sendCard(new CardArrayPhom(ingameData), allPhomDaHa);
		for(int cardId : ketQuaGui.keySet())
		{
			System.out.println("Quan Gui: " + cardId + " Phom Cua: "+ketQuaGui.get(cardId)[0]+" Phom So: "+ ketQuaGui.get(cardId)[1]);
		}
		
		ingameData = new String[]{"5T", "5B", "6R", "7R", "6T"};
		CardArrayPhom cardGet = getTakableCard(new Card(0, 5, 2), new CardArrayPhom(ingameData), new String[]{});
		if(cardGet != null)
		{
			cardGet.printCardArray();
		}
		
		String[][] sortData = {{"5T", "5C", "7T", "7R", "2T", "3R", "4T", "4R", "6R", "10C", "11C", "13C"},
				{"5T", "5C", "7T", "7R", "2T", "3R", "4T", "4R", "6R", "10C", "11C", "13C"}};
		for(int i = 0; i < sortData.length; ++i)
		{
			CardArrayPhom beforeSortHand = new CardArrayPhom(sortData[i]);
			CardArrayPhom sortHand = sortPlayerHand(beforeSortHand, new String[]{});
			System.out.print(">>> INPUT:");
			beforeSortHand.printCardArray();
			System.out.print(">>> RESULT:");
			sortHand.printCardArray();
			System.out.println();
		}
	}
	
	/**
	 * Looks up the laid-down card ids in the hand first; if any id is missing, the result is null
	 * and no match check runs.
	 */
	public static MatchResult checkPhomHa(int [] cardHa, List<Card> playerHand, List<Integer> winCards)	
	{
		CardArrayPhom checkHand = getCardsFromPlayerHand(cardHa, playerHand);
		return (checkHand == null ? null: getAvailableMatch(checkHand, winCards));
	}
	public static MatchResult getAvailableMatch(List<Card> playerHand, List<Integer> winCards)
	{
		return getAvailableMatch(new CardArrayPhom(playerHand), winCards);
	}
	/**
	 * The List and string-array overloads convert their input and delegate to the List<Integer>
	 * version.
	 */
	public static MatchResult getAvailableMatch(CardArrayPhom playerHand, String[] winCards)
	{
		return getAvailableMatch(playerHand, Utility.getCardsIdFromString(winCards));
	}
	public static MatchResult getAvailableMatch(CardArrayPhom playerHand, List<Integer> winCards)
	{
		CardArrayPhom usedCards = new CardArrayPhom();//used Card Array
		ArrayList<CardArrayPhom> possibleMatchs = new ArrayList<CardArrayPhom>();//Result Possible Matchs
		CardArrayPhom crossCards = new CardArrayPhom();//Cross Cards between Matchs
		// One entry per win card id. These matches are added first, so the free-card pass below
		// skips every card they already hold.
		CardArrayPhom[] winCardsMatch = getWinCardMatch(playerHand, winCards);
		for(int i = 0, l = winCardsMatch.length; i < l; ++i)
		{		
			CardArrayPhom winCardMatch = winCardsMatch[i];			
			if(winCardMatch != null)
			{
				possibleMatchs.add(winCardMatch);
				usedCards.addCards(winCardMatch);
			}
		}
		for(int i = 0, l = playerHand.size(); i < l; ++i)
		{
			Card card = playerHand.get(i);
			if(usedCards.indexOf(card) == (-1))
			{
				// Each card not yet placed gets a candidate match built only from cards that the
				// win-card matches can spare; candidates may still overlap one another.
				CardArrayPhom freePossibleMatch = getFreePossibleMatch(card, playerHand, winCards, winCardsMatch);
				if(freePossibleMatch != null && freePossibleMatch.getMatchType() != 0)
				{
					possibleMatchs.add(freePossibleMatch);
					usedCards.addCards(freePossibleMatch);
				}
			}
		}
		
		// A type 3 candidate (the card fits both a kind and a straight) is split into its kind and
		// straight halves, so each half is judged as its own match.
		ArrayList<CardArrayPhom> tempMatchs2 = new ArrayList<CardArrayPhom>();//checkMatchs
		for(int i = 0, l = possibleMatchs.size(); i < l; ++i) {
			CardArrayPhom match = possibleMatchs.get(i);
			if(match.getMatchType() == 3)
			{
				tempMatchs2.add(match.kindHand);
				tempMatchs2.add(match.straightHand);
			}
			else
			{
				tempMatchs2.add(match);
			}
		}
		
		// Maps each card id to every candidate that contains it. A card seen a second time goes
		// into crossCards, once per extra candidate that holds it; these are the cards whose owner
		// must be decided.
		Map<Integer, ArrayList<CardArrayPhom>> currentMatchsMapping = new HashMap<Integer, ArrayList<CardArrayPhom>>();//for process
		for(int i = 0, l = tempMatchs2.size(); i < l; ++i) {
			CardArrayPhom match = tempMatchs2.get(i);
			for(int j = 0, m = match.size(); j < m; ++j)
			{
				Card tempCard = match.get(j);
				int tempCardId = tempCard.cardId;
				if(currentMatchsMapping.containsKey(tempCardId) == false) {
					currentMatchsMapping.put(tempCardId, new ArrayList<CardArrayPhom>());
				}
				else
				{
					crossCards.addCard(tempCard);
				}
				currentMatchsMapping.get(tempCardId).add(match);
			}
		}
		//Process for every match - and find the best match
		int possibleChoice = 1;//Number of possible match that can make
		// possibleChoice is the product of the candidate counts per cross card. Example: card A in
		// 2 candidates and card B in 3 gives 6 arrangements to try.
		int crossCardsNumber = crossCards.size();
		// crossCardsIndex works as a mixed-radix counter: entry j picks which candidate keeps
		// cross card j in the current arrangement.
		int[] crossCardsIndex = new int[crossCardsNumber];
		for(int i = 0; i < crossCardsNumber; ++i) {
			possibleChoice *= currentMatchsMapping.get(crossCards.get(i).cardId).size();
			crossCardsIndex[i] = 0;
		}
		ArrayList<CardArrayPhom> resultMatchs = null;
		CardArrayPhom resultTrashHand = new CardArrayPhom();
		// Starting bounds; an arrangement replaces the current best only when its leftover value
		// is strictly lower.
		int resultValue = 969;
		int resultPerfectValue = 969;
		boolean isPerfectWin = false;
		//Find Match
		for(int i = 0; i < possibleChoice; ++i) {
			//this loop for setting the map
			for(int j = 0; j < crossCardsNumber; ++j)
			{
				// Temporarily strips each cross card from every candidate except the chosen one,
				// so no two candidates share a card. These candidate objects include the win-card
				// matches themselves, so the restore loop below must put the cards back.
				Card crossCard = crossCards.get(j);
				ArrayList<CardArrayPhom> matchs = currentMatchsMapping.get(crossCard.cardId);
				CardArrayPhom chosenMatch = matchs.get(crossCardsIndex[j]);
				//Remove This Card In Other Match
				for(int k = 0, n = matchs.size(); k < n; ++k)
				{
					CardArrayPhom match = matchs.get(k);
					if(match != chosenMatch) {
						match.removeCard(crossCard);
					}
				}
			}
			// Each trimmed candidate is rebuilt with getPossibleMatch. Its leftover cards get one
			// more try as a match with no anchor card, so one candidate can yield up to two
			// matches.
			ArrayList<CardArrayPhom> tempMatchs = new ArrayList<CardArrayPhom>();//Temp Match
			CardArrayPhom usedCardsInMatch = new CardArrayPhom();//Used Cards In All Possible Match;
			//we have map, now find match
			for(int j = 0; j < tempMatchs2.size(); ++j)
			{
				CardArrayPhom tempMatch2a = tempMatchs2.get(j);
				Card winCardInMatch = tempMatch2a.winCard;
				if(tempMatch2a.indexOf(winCardInMatch) == -1) {//Wincard was removed in cross Card Step, so make it null
					winCardInMatch = null;
				}
				CardArrayPhom newMatch = getPossibleMatch(winCardInMatch, tempMatch2a, winCards);
				if(newMatch != null && newMatch.getMatchType() != 0)
				{
					newMatch.winCard = winCardInMatch;
					tempMatchs.add(newMatch);
					usedCardsInMatch.addCards(newMatch);
					// Cards of the trimmed candidate that newMatch did not use.
					CardArrayPhom remainCardsFromMatch = Utility.getDifferentElement(tempMatch2a, newMatch);
					CardArrayPhom newMatch2 = getPossibleMatch(null, remainCardsFromMatch, winCards);
					if(newMatch2 != null && newMatch2.getMatchType() != 0)
					{
						tempMatchs.add(newMatch2);
						usedCardsInMatch.addCards(newMatch2);
					}
				}
			}
			//this loop for removing the map
			for(int j = 0; j < crossCardsNumber; ++j)
			{
				// Restores the removed cross cards using the same indices as the removal loop.
				// This must run before the counter below moves; otherwise the wrong candidates
				// would get the cards back and the shared objects would stay altered for the next
				// arrangement.
				Card crossCard = crossCards.get(j);
				ArrayList<CardArrayPhom> matchs = currentMatchsMapping.get(crossCard.cardId);
				CardArrayPhom chosenMatch = matchs.get(crossCardsIndex[j]);
				//Remove This Card Back In Other Match
				for(int k = 0, n = matchs.size(); k < n; ++k)
				{
					CardArrayPhom match = matchs.get(k);
					if(match != chosenMatch) {
						match.addCard(crossCard);
					}
				}
			}
			//Increase currentPossibelChoice
			if(crossCardsNumber > 0) {
				// Odometer step: entry 0 advances, and an entry that reaches its candidate count
				// wraps to 0 and carries into the next entry. Example with counts 2 and 3: [0,0],
				// [1,0], [0,1], [1,1], [0,2], [1,2], then everything wraps after the sixth
				// iteration.
				crossCardsIndex[0]++;
			}
			for(int j = 0; j < crossCardsNumber; ++j) {
				if(crossCardsIndex[j] >= currentMatchsMapping.get(crossCards.get(j).cardId).size()) {
					crossCardsIndex[j] = 0;
					if(j < crossCardsNumber - 1) 
					{
						crossCardsIndex[j + 1]++;
					}
				}
				else
				{
					break;
				}
			}
			//Get Remain Card After Excute a Match
			CardArrayPhom trashCard = Utility.getDifferentElement(playerHand, usedCardsInMatch);
			CardArrayPhom trashHand = new CardArrayPhom(trashCard);
			boolean matchIsValid = true;
			// An arrangement that leaves any win card outside the matches is discarded, whatever
			// its value.
			for(int j = 0, m = winCards.size(); j < m; ++j) {
				if(trashCard.getCard(winCards.get(j)) != null)
				{//The win cards is not collected yet, so this match is invalid
					matchIsValid = false;
					break;
				}
			}
			if(matchIsValid)
			{
				int handValue = trashHand.calculateFaceValue();
				// At most one leftover card counts as perfect. From the first perfect arrangement
				// on, isPerfectWin stays true and only a lower-valued perfect arrangement can
				// replace the result.
				if(trashCard.size() <= 1)
				{
					isPerfectWin = true;
					if(handValue < resultPerfectValue)
					{//Lowest trash Value
						resultMatchs = tempMatchs;
						resultPerfectValue = handValue;
						resultTrashHand = trashHand;
					}
				}
				// Non-perfect arrangements compete only while no perfect one has been seen.
				if(isPerfectWin == false && handValue < resultValue)
				{
					resultMatchs = tempMatchs;
					resultValue = handValue;
					resultTrashHand = trashHand;
				}
			}
		}
		CardArrayPhom resultMatchCards = new CardArrayPhom();
		// resultMatchs stays null when no enumerated choice keeps every win card inside a match,
		// so null is returned as an invalid lay-down.
		if(resultMatchs == null)
		{
			return null;
		}
		// resultMatchCards merges the chosen matches into one array.
		for(int i = 0, l = resultMatchs.size(); i < l; ++i)
		{
			resultMatchCards.addCards(resultMatchs.get(i));
		}
		return new MatchResult(resultMatchs, resultMatchCards, resultTrashHand, isPerfectWin, resultValue, resultPerfectValue);
	}
	public static CardArrayPhom sortPlayerHand(List<Card> playerHand, List<Integer> winCards)
	{
		return sortPlayerHand(new CardArrayPhom(playerHand), winCards);
	}
	public static CardArrayPhom sortPlayerHand(CardArrayPhom playerHand, String[] winCards)
	{
		return sortPlayerHand(playerHand, Utility.getCardsIdFromString(winCards));
	}
	/**
	 * Orders the hand as: chosen matches, then leftover pairs with any connected card placed
	 * beside them, then connected groups, then the remaining cards. A hand with no valid
	 * arrangement is returned unchanged.
	 */
	public static CardArrayPhom sortPlayerHand(CardArrayPhom playerHand, List<Integer> winCards)
	{
		/** Split To Match */
		MatchResult result = getAvailableMatch(playerHand, winCards);
		if(result == null) return playerHand;
		CardArrayPhom sortHand = Utility.mergeAllElement(result.resultMatchs);
		/** Get Left Handed, Connected and Pair Card */
		CardArrayPhom trashHand = result.resultTrashHand;
		// Sorts the leftover cards by value in place, which getPairList needs so that equal values
		// sit next to each other.
		trashHand.sortByValue();
		CardArrayPhom pairList = getPairList(result.resultTrashHand);
		CardArrayPhom remainCards = Utility.getDifferentElement(trashHand, pairList);
		ArrayList<CardArrayPhom> connectedList = getConnectedList(remainCards);
		CardArrayPhom connectedCards = Utility.mergeAllElement(connectedList);
		remainCards = Utility.getDifferentElement(remainCards, connectedCards);
		/** Sort Pair Hand */
		CardArrayPhom pairListWithConnected = new CardArrayPhom();
		// Steps by two because getPairList adds its cards two at a time.
		for(int i = 0, l = pairList.size(); i < l; i+=2)
		{
			Card cardPair1 = pairList.get(i);
			Card cardPair2 = pairList.get(i + 1);
			boolean check1, check2;
			// currentSize is where this pair's first card lands, so a lower connected card can be
			// inserted in front of the pair.
			int currentSize = pairListWithConnected.size();
			pairListWithConnected.addCard(cardPair1);
			pairListWithConnected.addCard(cardPair2);
			// Walks remainCards backward so that removing a card inside the loop does not skip the
			// next one.
			for(int j = remainCards.size() - 1; j >= 0; --j)
			{
				Card cardCheck = remainCards.get(j);
				Card cardPairChecked = null;
				check1 = isConnected(cardPair1, cardCheck);
				check2 = isConnected(cardPair2, cardCheck);
				if(check1) { cardPairChecked = cardPair1; }
				// If both pair cards connect, the second one is taken.
				if(check2) { cardPairChecked = cardPair2; }
				if(cardPairChecked != null)
				{
					// A higher connected card goes after the pair, and the pair is swapped if the
					// card connects to the first pair card. A lower card goes before the pair, and
					// the pair is swapped if it connects to the second pair card. Either way the
					// connecting pair card ends up beside it, and the card leaves remainCards so
					// it is placed only once.
					if(cardPairChecked.getValue() < cardCheck.getValue()) {
						pairListWithConnected.addCard(cardCheck);
						if(check1) {
							pairListWithConnected.swapTwoElement(cardPair1, cardPair2);
						}
					}
					else
					{
						pairListWithConnected.addCardAt(cardCheck, currentSize);
						if(check2) {
							pairListWithConnected.swapTwoElement(cardPair1, cardPair2);
						}
					}
					remainCards.removeCard(cardCheck);
				}
			}
		}
		sortHand.addCards(pairListWithConnected);
		sortHand.addCards(connectedCards);
		sortHand.addCards(remainCards);
		return sortHand;
	}
	/** Process for Send Card Algorithm */
	/** Phom Gui Quan Format: {
	 * 1. idNguoi,
	 * 2. viTriPhom 
	 * }
	 * Returns cardId - Phom Gui Quan, or null when not every sent card can be sent
	 * */
	public static Map<Integer, String[]> checkSendCardData(int [] sentCardData, List<Card> playerHand,
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa)
	{
		Map<Integer, String[]> cardSendedData = null;
		CardArrayPhom cardSended = getCardsFromPlayerHand(sentCardData, playerHand);
		if(cardSended != null)
		{
			cardSendedData = sendCard(cardSended, allPhomDaHa);
			// The map is keyed by card id, so its size counts the distinct cards placed; any
			// requested card that could not be sent makes the whole result null.
			if(cardSendedData.size() != sentCardData.length)
			{
				cardSendedData = null;
			}
		}
		return cardSendedData;
	}
	public static Map<Integer, String[]> sendCard(List<Card> playerTrashHand, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa)
	{
		return sendCard(new CardArrayPhom(playerTrashHand), allPhomDaHa);
	}
	/** allPhomDaHa.get(nick) = Array of Phom [{1, 3, 5}, {2,5,6},...]*/
	public static Map<Integer, String[]> sendCard(CardArrayPhom playerTrashHand, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa)
	{
		// Prints every player's laid matches before trying to send.
		for(String key : allPhomDaHa.keySet())
		{
			System.out.println("id ="+key);
			for(int i = 0; i < allPhomDaHa.get(key).size(); i++)
			{
				allPhomDaHa.get(key).get(i).printCardArray();
			}
		}
		// Two trials with opposite match-type priority. Both start from the same matches because
		// each trial undoes its moves. The trial that sends more cards wins; on a tie, the
		// type-2-first result is kept.
		Map<Integer, String[]> cardSendedData = sendCardUuTien(playerTrashHand, allPhomDaHa, 2);
		Map<Integer, String[]> cardSendedData2 = sendCardUuTien(playerTrashHand, allPhomDaHa, 1);
		return (cardSendedData.keySet().size() < cardSendedData2.keySet().size() ? cardSendedData2: cardSendedData);
	}
	public static Map<Integer, String[]> sendCardUuTien(CardArrayPhom playerTrashHand, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, int uuTien)
	{
		Map<Integer, String[]> cardSendedData = new HashMap<Integer, String[]>();
		// The other match type is tried second, so cards that fit no first-priority match can
		// still be sent.
		int uuTien2 = (uuTien == 2 ? 1: 2);
		sendCardToAllMatch(playerTrashHand, allPhomDaHa, cardSendedData, uuTien);
		sendCardToAllMatch(playerTrashHand, allPhomDaHa, cardSendedData, uuTien2);
		// Every recorded send is undone, so the caller's matches and trash hand get their cards
		// back; only the card-to-target map survives.
		for(Integer cardId : cardSendedData.keySet())
		{
			String[] sendData = cardSendedData.get(cardId);
			undoSentCardFromOtherPlayerMatch(cardId, playerTrashHand, allPhomDaHa, sendData[0], sendData[1]);
		}
		return cardSendedData;
	}
	public static void sendCardToAllMatch(CardArrayPhom playerTrashHand, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa,
			Map<Integer, String[]> cardSendedData, int matchType) {
		// l is read once. The loop stops right after the first send, before the shrunken list
		// could be indexed past its end.
		int l = playerTrashHand.size();
		for(int i = 0; i < l; i++)
		{
			Card card = playerTrashHand.get(i);
			String[] result = checkCardCanBeSend(card, allPhomDaHa, matchType);
			if(result != null)
			{//This Card can be Send 
				// After a send, the target match has grown and the trash hand has shrunk, so the
				// scan restarts from the first card; the recursion ends on a pass that sends
				// nothing. Example: a laid straight 5-6-7 and trash 9 then 8 of that suit: 9
				// fails, 8 is sent, and the restart then sends 9.
				sendCardToOtherMatch(card, playerTrashHand, allPhomDaHa, result[0], result[1], cardSendedData);
				//Recheck the remaining cards
				sendCardToAllMatch(playerTrashHand, allPhomDaHa, cardSendedData, matchType);
				break;//end this function
			}
		}
	}
	public static void sendCardToOtherMatch(Card card, CardArrayPhom playerTrashHand, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, String nick, String phomIndex, Map<Integer, String[]> cardSendedData)
	{
		//Send First
		CardArrayPhom phomGui = allPhomDaHa.get(nick).get(Integer.parseInt(phomIndex));
		// Sorting after the add keeps the match ordered by value, which checkCardAddToMatch relies
		// on when it reads the first and last cards.
		phomGui.addCard(card);
		phomGui.sortByValue();
		playerTrashHand.removeCard(card);
		//Set Send Data
		String[] sendData = new String[]{nick, phomIndex};
		// The stored nick and index string are what undoSentCardFromOtherPlayerMatch uses to find
		// the match again.
		cardSendedData.put(card.cardId, sendData);
	}
	public static void undoSentCardFromOtherPlayerMatch(int cardId, CardArrayPhom playerTrashHand, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, String nick, String phomIndex)
	{
		//Undo
		CardArrayPhom phomGui = allPhomDaHa.get(nick).get(Integer.parseInt(phomIndex));
		// The card is found again by its id in the target match.
		Card card = phomGui.getCard(cardId);
		phomGui.removeCard(card);
		phomGui.sortByValue();
		playerTrashHand.addCard(card);
	}
	public static boolean checkAbleToSend(List<Card> playerTrashHand, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa)
	{
		return checkAbleToSend(new CardArrayPhom(playerTrashHand), allPhomDaHa);
	}
	public static boolean checkAbleToSend(CardArrayPhom playerTrashHand, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa)
	{
		for(int i = 0, l = playerTrashHand.size(); i < l; ++i)
		{
			Card card = playerTrashHand.get(i);
			// Match type 0 makes checkCardCanBeSend accept any match type; the method returns true
			// on the first card that fits anywhere.
			String[] data = checkCardCanBeSend(card, allPhomDaHa, 0);
			if(data != null)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns the first owner nick and match index, as strings, where the card fits. The owner
	 * search follows the map's key iteration order. matchType 0 skips the type filter.
	 */
	public static String[] checkCardCanBeSend(Card card, 
			Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, int matchType){
		for(String nick : allPhomDaHa.keySet())
		{
			ArrayList<CardArrayPhom> playerPhom = allPhomDaHa.get(nick);
			for(int i = 0, l = playerPhom.size(); i < l; ++i)
			{
				CardArrayPhom phomHienTai = playerPhom.get(i);
				if(((matchType == 0) || (phomHienTai.getMatchType() == matchType))
						&& checkCardAddToMatch(card, phomHienTai))
				{
					return new String[]{nick, Integer.toString(i)};
				}
			}
		}
		return null;
	}
	public static boolean checkCardAddToMatch(Card card, CardArrayPhom phomHienTai)
	{
		// Needs the match sorted by value. A kind accepts any card of its first card's value; any
		// other type accepts a same-suit card one below the first or one above the last. Example:
		// straight 4-5-6 takes a 3 or a 7 of its suit.
		if(phomHienTai.getMatchType() == 2)//KIND HAND
		{
			if(card.getValue() == phomHienTai.get(0).getValue())
			{
				return true;
			}
		}
		else //STRAIGTH HAND
		{
			if(card.getTypeInt() == phomHienTai.get(0).getTypeInt() &&
					(card.getValue() == (phomHienTai.get(0).getValue() - 1) ||
							card.getValue() == (phomHienTai.get(phomHienTai.size() - 1).getValue() + 1)))
			{
				return true;
			}
		}
		return false;
	}
	/***** Helper method */
	public static CardArrayPhom[] getWinCardMatch(List<Card> playerHand, List<Integer> winCards)
	{
		return getWinCardMatch(new CardArrayPhom(playerHand), winCards);
	}
	public static CardArrayPhom[] getWinCardMatch(CardArrayPhom playerHand, String[] winCards)
	{
		return getWinCardMatch(playerHand, Utility.getCardsIdFromString(winCards));
	}
	public static CardArrayPhom[] getWinCardMatch(CardArrayPhom playerHand, List<Integer> winCards)
	{
		// Slot i belongs to win card i. A slot is null when that win card is missing from the hand
		// or the hand is too small to build around it.
		CardArrayPhom[] winCardsMatch = new CardArrayPhom[winCards.size()];
		for(int i = 0, l = winCards.size(); i < l; ++i) {
			winCardsMatch[i] = getPossibleTakenMatch(winCards.get(i), playerHand, winCards);
		}
		return winCardsMatch;
	}
	public static int checkAbleToTake(Card card, List<Card> playerHand, List<Integer> winCards, CardArrayPhom[] winCardsMatch)
	{
		return checkAbleToTake(card, new CardArrayPhom(playerHand), winCards, winCardsMatch);
	}
	public static int checkAbleToTake(Card card, CardArrayPhom playerHand, String[] winCards, CardArrayPhom[] winCardsMatch)
	{
		return checkAbleToTake(card, playerHand, Utility.getCardsIdFromString(winCards), winCardsMatch);
	}
	public static int checkAbleToTake(Card card, CardArrayPhom playerHand, List<Integer> winCards, CardArrayPhom[] winCardsMatch)
	{
		// A positive code per usable match type 1, 2 or 3; no match, or any other type, keeps the
		// negative starting code.
		int i = -202;
		CardArrayPhom freePossibleMatch = getFreePossibleMatch(card, playerHand, winCards, winCardsMatch);
		if(freePossibleMatch != null)
		{
			switch(freePossibleMatch.getMatchType())
			{
			case 1:
				i = 202;
				break;
			case 2:
				i = 201;
				break;
			case 3:
				i = 203;
				break;
			default:
				break;
			}
		}
		return i;
	}
	public static CardArrayPhom getTakableCard(Card card, CardArrayPhom playerHand, List<Integer> winCards)
	{
		// Passes no precomputed win-card matches, so getFreePossibleMatch builds them itself.
		return getTakableCard(card, playerHand, winCards, null);
	}
	public static CardArrayPhom getTakableCard(Card card, CardArrayPhom playerHand, String[] winCards)
	{
		return getTakableCard(card, playerHand, Utility.getCardsIdFromString(winCards));
	}
	public static CardArrayPhom getTakableCard(Card card, CardArrayPhom playerHand, List<Integer> winCards, CardArrayPhom[] winCardsMatch)
	{
		CardArrayPhom freePossibleMatch = getFreePossibleMatch(card, playerHand, winCards, winCardsMatch);
		CardArrayPhom cardGet = null;
		if(freePossibleMatch != null)
		{
			// When the card fits both a kind and a straight, the full arrangement search is rerun
			// on a new hand array with the card added and on a copy of the win list that counts
			// the card as a win card. The match that holds the card in the best arrangement is
			// returned; if none holds it, the combined candidate stays the answer.
			if(freePossibleMatch.getMatchType() == 3)
			{
				cardGet = freePossibleMatch;
				CardArrayPhom tempPlayerHand = new CardArrayPhom(playerHand);
				List<Integer> tempWinCards = new ArrayList<Integer>(winCards);
				tempWinCards.add(card.cardId);
				tempPlayerHand.addCard(card);
				MatchResult tempResult = getAvailableMatch(tempPlayerHand, tempWinCards);
				for(int i = 0, l = tempResult.resultMatchs.size(); i < l; ++i)
				{
					CardArrayPhom tempMatch = tempResult.resultMatchs.get(i);
					if(tempMatch.indexOf(card) != -1)
					{
						cardGet = tempMatch;
						break;
					}
				}
			}
			else
			{
				cardGet = freePossibleMatch;
			}
		}
		return cardGet;
	}
	public static CardArrayPhom getFreePossibleMatch(Card card, CardArrayPhom playerHand, String[] winCards, CardArrayPhom[] winCardsMatch)
	{
		return getFreePossibleMatch(card, playerHand, Utility.getCardsIdFromString(winCards), winCardsMatch);
	}
	/**
	 * Builds the largest match around card from the whole hand, keeps only the other cards that
	 * checkCardUseable rates positive, and builds the match again from card plus the kept cards.
	 * The result can be null when fewer than two cards survive, or a type 0 match, so callers test
	 * both.
	 */
	public static CardArrayPhom getFreePossibleMatch(Card card, CardArrayPhom playerHand, List<Integer> winCards, CardArrayPhom[] winCardsMatch)
	{
		CardArrayPhom possibleMatch = getPossibleMatch(card, playerHand, winCards);
		CardArrayPhom possibleMatch1;
		if(possibleMatch != null && possibleMatch.getMatchType() != 0) {
			if(winCardsMatch == null)
			{
				// Computed here when the caller passed none.
				winCardsMatch = getWinCardMatch(playerHand, winCards);
			}
			// Shared across the loop: a card judged by the cross-cross check can record its
			// counterpart, so a later card in the same loop is refused.
			CardArrayPhom crossCrossSameKindInvalidCards = new CardArrayPhom();
			CardArrayPhom freeCard = new CardArrayPhom();
			for(int i = 0, l = possibleMatch.size(); i < l; ++i)
			{
				Card checkCard = possibleMatch.get(i);
				if(checkCard != card) {
					int checkResult = checkCardUseable(checkCard, winCards, winCardsMatch, crossCrossSameKindInvalidCards);
					if(checkResult > 0) {						
						freeCard.addCard(checkCard);
					}
				}
			}
			possibleMatch1 = getPossibleMatch(card, freeCard, winCards);
		}
		else
		{
			possibleMatch1 = null;
		}
		return possibleMatch1;
	}
	public static int checkCardUseable(Card card, List<Integer> winCards, CardArrayPhom[] winCardsMatch)
	{
		// Without a shared invalid-card list, the cross-cross check can neither record nor consult
		// counterparts.
		return checkCardUseable(card, winCards, winCardsMatch, null);
	}
	public static int checkCardUseable(Card card, List<Integer> winCards, CardArrayPhom[] winCardsMatch, CardArrayPhom crossCrossSameKindInvalidCards)
	{
		// A win card itself is never free. Otherwise the answer depends on the win-card count:
		// none frees every card, one defers to the single-match rule, and two compares both
		// win-card matches.
		if(checkCardIsWinCards(card, winCards) == false)
		{	/** This card is not used for make win */
			/** Find in Current Match */
			int winCardNumber = winCards.size();
			switch(winCardNumber)
			{
			case 0:
				return (204);
			case 1:
			{
				return checkCardUseable_SingleMatch(card, winCards, winCardsMatch[0]);
			}
			case 2://HOI DONG
			{
				CardArrayPhom winCardMatch1 = winCardsMatch[0];
				CardArrayPhom winCardMatch2 = winCardsMatch[1];
				if(winCardMatch1 == null) 
				{
					return checkCardUseable_SingleMatch(card, winCards, winCardMatch2);
				}
				else if(winCardMatch2 == null)
				{
					return checkCardUseable_SingleMatch(card, winCards, winCardMatch1);
				}
				else	//Both is exist, so we must check
				{
					if(winCardMatch1.indexOf(card) == -1 && winCardMatch2.indexOf(card) == -1)	
					{//this card is not in any win card match
						return 206;
					}
					CardArrayPhom sameCardsInMatch = Utility.getSameElement(winCardMatch1, winCardMatch2);
					// With no shared cards, the card must pass the single-match rule against both
					// matches.
					if(sameCardsInMatch.size() == 0)
					{	/** Two Match Don't Have Collide */
						CardArrayPhom[] matchs0 = new CardArrayPhom[]{winCardMatch1, winCardMatch2};
						return checkCardUseable_MultiMatchNoCollide(card, winCards, matchs0);
					}							
					// Combines both match types into one two-digit code, with the first match in
					// the tens. Example: a straight (1) with a kind (2) gives 12, which shares a
					// handler with 21 with the roles swapped.
					int matchsTypeBoth = winCardMatch1.getMatchType() * 10 + winCardMatch2.getMatchType();
					switch(matchsTypeBoth)
					{
					case 11:	/** HOI DONG BA */
					{
						return checkCardUseable_TwoStraight(card, winCards, winCardMatch1, winCardMatch2);
					}
					
					case 33:	/** BA BA */
					{
						return checkCardUseable_CrossCross(card, winCards, 
								winCardMatch1, winCardMatch2, sameCardsInMatch, crossCrossSameKindInvalidCards);
					}
					case 22:	/** NOI BA */
					{
						// Two kinds that share cards always refuse the card.
						return -200;
					}
					case 12:
					case 21:	/** 1 BA 2 */
					{
						CardArrayPhom kindMatch, straightMatch;
						if(winCardMatch1.getMatchType() == 2)
						{
							kindMatch = winCardMatch1;
							straightMatch = winCardMatch2;
						}
						else
						{
							kindMatch = winCardMatch2;
							straightMatch = winCardMatch1;
						}
						return checkCardUseable_StraightKind(card, winCards, 
								straightMatch, kindMatch, sameCardsInMatch);
					}
					case 23:
					case 32:	/** 2 BA 3 */
					{
						CardArrayPhom kindMatch , crossMatch;
						if(winCardMatch1.getMatchType() == 3)
						{
							crossMatch = winCardMatch1;
							kindMatch = winCardMatch2;
						}
						else
						{
							crossMatch = winCardMatch2;
							kindMatch = winCardMatch1;
						}
						return checkCardUseable_KindCross(card, winCards,
								kindMatch, crossMatch, sameCardsInMatch);
					}
					case 13:
					case 31:	/** 1 BA 3 */
					{
						CardArrayPhom straightMatch , crossMatch;
						if(winCardMatch1.getMatchType() == 3)
						{
							crossMatch = winCardMatch1;
							straightMatch = winCardMatch2;
						}
						else
						{
							crossMatch = winCardMatch2;
							straightMatch = winCardMatch1;
						}
						return checkCardUseable_StraightCross(card, winCards,
								straightMatch, crossMatch, sameCardsInMatch);
					}
					}
				}
				break;
			}
			case 3://THIEU MOM OR PERFECT WIN
			{	
				break;
			}
			default:
				// More than three win cards always refuses.
				return (-200);
			}
			// Reached for three win cards, and for two-match type pairs that none of the cases
			// above take: the card is refused if any win-card match holds it.
			for(int i = 0, l = winCardsMatch.length; i < l; ++i)
			{//Cards is Used for make possible WIN Card
				if(winCardsMatch[i].indexOf(card) != -1)
				{
					return -203;//Card is used for other cards
				}
			}
			return 206;
		}
		else
		{
			return (-203);
		}
	}
	/** Check 3 Set or Can The 3 */
	public static int checkCardUseable_CrossCross(Card card, List<Integer> winCards, CardArrayPhom crossMatch1, CardArrayPhom crossMatch2, 
			CardArrayPhom sameCards, CardArrayPhom crossCrossSameKindInvalidCards) {
		// Both win-card matches fit a kind and a straight at once. With at most one shared card,
		// the card is accepted. With two or more, the first two shared cards set the overlap:
		// equal values mean the kinds collide, equal suits mean the straights collide, and
		// anything else means a kind collides with a straight.
		int values = -200;
		int sameCardsNumber = sameCards.size();
		switch(sameCardsNumber) {
		case 0:
		case 1:
			values = 207;
			break;
		default:
			Card sameCard1 = sameCards.get(0);
			Card sameCard2 = sameCards.get(1);
			if(sameCard1.getValue() == sameCard2.getValue()) {	//KIND - KIND
				if(crossMatch1.kindHand.indexOf(card) != -1) {
					values = -204;//Cannot Remove cards in kind hand
					break;
				}
				else if(crossCrossSameKindInvalidCards != null && crossCrossSameKindInvalidCards.indexOf(card) != -1)
				{//cannot use because is in crossCrossSameKindInvalidCards list
					values = -205;
					break;
				}
				CardArrayPhom straightContain, straightCheck;
				straightContain = crossMatch1.straightHand;
				straightCheck = crossMatch2.straightHand;
				if(straightContain.indexOf(card) == -1) {//Card is in cross2
					straightContain = crossMatch2.straightHand;
					straightCheck = crossMatch1.straightHand;
				}	
				// Builds the id of the card with this card's value and the other straight's suit,
				// then looks for it in that straight.
				int sameFaceCardName = Utility.getCardIdFromString(card.getValue() + String.valueOf(straightCheck.get(0).getType()));
				Card sameFaceCard = straightCheck.getCard(sameFaceCardName);
				if(sameFaceCard == null)
				{//Cannot Remove card in Waiting Set
					values = 208;
					break;
				}
				else
				{
					int check1, check2;
					check1 = checkCardUseable_SingleMatch(card, winCards, straightContain);
					check2 = checkCardUseable_SingleMatch(sameFaceCard, winCards, straightCheck);
					if(check1 > 0 || check2 > 0)
					{//One of the straight can be sacrifice
						values = 209;
						break;
					}
					else
					{//This card is use for other card, so set this and sameFaceCard invalid for use
						// The card itself is still accepted, but its same-value counterpart is
						// recorded, so a later check of that card in the same getFreePossibleMatch
						// loop is refused.
						if(crossCrossSameKindInvalidCards != null) {
							crossCrossSameKindInvalidCards.addCard(sameFaceCard);
						}
						values = 210;
						break;
					}
				}	
			}
			else if(sameCard1.getTypeInt() == sameCard2.getTypeInt()) {	//STRAIGHT - STRAIGHT (1 - 2) or FAIL
				values = 211;
				break;
			}
			else {	// KIND - STRAIGHT
				if(sameCards.indexOf(card) == -1){//this is the 2 card that can replace all in other non-win card, use it as normal
					values = 212;
					break;
				}
				CardArrayPhom kindHandCheck, straightHandCheck;
				kindHandCheck = crossMatch1.kindHand;
				straightHandCheck = crossMatch2.straightHand;
				if(kindHandCheck.indexOf(card) == -1) {//Card is in cross2
					kindHandCheck = crossMatch2.kindHand;
					straightHandCheck = crossMatch1.straightHand;
				}	
				//Check can sacrifice
				int check1 = checkCardUseable_SingleMatch(card, winCards, kindHandCheck);
				// Accepted when the card could leave either its kind or the other match's straight
				// without breaking it.
				int check2 = checkCardUseable_SingleMatch(card, winCards, straightHandCheck);
				if(check1 > 0 || check2 > 0) {
					values = 213;
					break;
				}
				else
				{
					values = -206;
					break;
				}
			}
		}
		return values;
	}
	/**
	 * One win-card match is a kind; the other fits both a kind and a straight.
	 */
	public static int checkCardUseable_KindCross(Card card, List<Integer> winCards, CardArrayPhom kindMatch, CardArrayPhom crossMatch, 
			CardArrayPhom sameCards) {
		int values;
		int sameCardsNumber = sameCards.size();
		switch(sameCardsNumber) {
		case 0: {
			CardArrayPhom[] matchs0 = new CardArrayPhom[]{kindMatch, crossMatch};
			values = checkCardUseable_MultiMatchNoCollide(card, winCards, matchs0);
			break;
		}
		case 1: {
			//Let See if this sameCard can replace both card
			Card sameCard = sameCards.get(0);
			// With one shared card: if it can leave the kind or the cross match's straight, the
			// card is judged against the kind and the whole cross match; otherwise the cross match
			// is narrowed to its kind half.
			int check1 = checkCardUseable_SingleMatch(sameCard, winCards, kindMatch);
			int check2 = checkCardUseable_SingleMatch(sameCard, winCards, crossMatch.straightHand);
			if(check1 > 0 || check2 > 0) {
				CardArrayPhom[] matchs1 = new CardArrayPhom[]{kindMatch, crossMatch};
				values = checkCardUseable_MultiMatchNoCollide(card, winCards, matchs1);
			}
			else {
				CardArrayPhom[] matchs2 = new CardArrayPhom[]{kindMatch, crossMatch.kindHand};
				values = checkCardUseable_MultiMatchNoCollide(card, winCards, matchs2);
			}
			break;
		}
		default:	//Shared cards cannot be used, other cards are checked against the straight
		{
			if(sameCards.indexOf(card) != -1) {
				values = -207;
			}
			else
			{
				values = checkCardUseable_SingleMatch(card, winCards, crossMatch.straightHand);
			}
			break;
		}
		}
		return values;
	}
	
	public static int checkCardUseable_StraightCross(Card card, List<Integer> winCards, 
			CardArrayPhom straightMatch, CardArrayPhom crossMatch, CardArrayPhom sameCards)
	{
		int values;
		int sameCardsNumber = sameCards.size();
		// A card from the cross match's kind half is accepted when that kind has four cards, or
		// when both straights share a suit and together span at least six cards. A same-suit pair
		// shorter than six refuses it, and a different-suit kind of three falls through to the
		// checks below.
		if(crossMatch.kindHand.indexOf(card) != -1) {
			if(crossMatch.kindHand.size() == 4) {
				return 214;
			}
			else if(crossMatch.straightHand.get(0).getTypeInt() == straightMatch.get(0).getTypeInt())
			{//Make Run 6 cards in a row
				CardArrayPhom sameCardTwoStraight = getSameCardsTwoStraight(straightMatch, crossMatch.straightHand);
				return (sameCardTwoStraight.size() >= 6 ? 214: -208);
			}
		}
		if(sameCardsNumber != 1) {//Not 1 same card, no need to check
			values = checkCardUseable_SingleMatch(card, winCards, straightMatch);
		}
		else {
			Card sameCard = sameCards.get(0);
			// With one shared card: if it can leave either match, only the plain straight judges
			// the card; otherwise the card must pass both straights.
			int check1 = checkCardUseable_SingleMatch(sameCard, winCards, straightMatch);
			int check2 = checkCardUseable_SingleMatch(sameCard, winCards, crossMatch.kindHand);
			if(check1 > 0 || check2 > 0) {
				values = checkCardUseable_SingleMatch(card, winCards, straightMatch);
			}
			else
			{
				CardArrayPhom[] matchs = new CardArrayPhom[]{straightMatch, crossMatch.straightHand};
				values = checkCardUseable_MultiMatchNoCollide(card, winCards, matchs);
			}
		}
		return values;
	}
	
	public static int checkCardUseable_StraightKind(Card card, List<Integer> winCards, 
			CardArrayPhom straightMatch, CardArrayPhom kindMatch, CardArrayPhom sameCards)
	{
		int values;
		// Assumes at least one shared card and considers only the first. check1 and check2 say
		// whether the shared card can leave the straight or the kind; check3 and check4 say the
		// same for this card.
		Card sameCard = sameCards.get(0);
		//Check On Straight
		int check1 = checkCardUseable_SingleMatch(sameCard, winCards, straightMatch);
		int check2 = checkCardUseable_SingleMatch(sameCard, winCards, kindMatch);
		int check3 = checkCardUseable_SingleMatch(card, winCards, straightMatch);
		int check4 = checkCardUseable_SingleMatch(card, winCards, kindMatch);
		// The card must be spare from both matches. A card inside the straight also needs the
		// shared card spare from the kind, or else the straight must stay a run of three after
		// losing both cards. A card outside the straight needs the shared card spare from both
		// matches.
		if(check3 > 0 && check4 > 0) {
			if(straightMatch.indexOf(card) != -1) {	//Check cannot Replace Over Both In Kind
				if(check2 <= 0) {
					if(check1 > 0) {		//Check Straight without 2 card
						Card[] withoutCards = new Card[]{sameCard, card};
						check2 = checkStraightWithoutCards(straightMatch, withoutCards, winCards);
					}
					else {
						check2 = -212;				//Cannot replace, then cannot remove 2 card
					}
				}
			}
			else {	//Check prevent Both two straight
				if(check1 > 0 && check2 > 0) {	//Two card can replace all the straight
					check2 = check1;
				}
				else {	//One of the straight is bad
					check2 = -211;
				}
			}
		}
		else {	//Not over both
			check2 = -217;
		}
		values = check2;
		return values;
	}
	/**
	 * Removes the given cards from a new array built from the straight, then rebuilds the run
	 * around the straight's win card; the result is positive when at least three cards still run.
	 * Example: 3-4-5-6-7 with win card 5, losing 6 and 7, leaves 3-4-5 and passes.
	 */
	public static int checkStraightWithoutCards(CardArrayPhom straightMatch, Card[] cards, List<Integer> winCards)
	{
		CardArrayPhom remainStraight = new CardArrayPhom(straightMatch);
		for(int i = 0, l = cards.length; i < l; ++i)
		{
			remainStraight.removeCard(cards[i]);
		}
		remainStraight = getStraightCards(straightMatch.winCard, remainStraight, winCards);
		return (remainStraight != null && remainStraight.size() >= 3 ? 218: -213);
	}
	
	/**
	 * Adds the second straight to a new array built from the first, removes each shared card once,
	 * and sorts by value; callers use its size as the combined run length.
	 */
	public static CardArrayPhom getSameCardsTwoStraight(CardArrayPhom straightMatch1, CardArrayPhom straightMatch2)
	{
		CardArrayPhom sameCards = Utility.getSameElement(straightMatch1, straightMatch2);
		CardArrayPhom sameCardsHand = new CardArrayPhom(straightMatch1);
		sameCardsHand.addCards(straightMatch2);
		for(int i = 0, l = sameCards.size(); i < l; ++i)
		{
			sameCardsHand.removeCard(sameCards.get(i));
		}
		sameCardsHand.sortByValue();
		return sameCardsHand;
	}
	
	/**
	 * Both win-card matches are straights, and their combined run must exceed six cards. A card
	 * before both win cards costs itself and every card before it; a card after both costs itself
	 * and every card after; it is accepted when at least six remain. Example: length 8, card at
	 * index 1: 2 lost, 6 remain, accepted; at index 2, 5 remain, refused.
	 */
	public static int checkCardUseable_TwoStraight(Card card, List<Integer> winCards, 
			CardArrayPhom straightMatch1, CardArrayPhom straightMatch2)
	{
		int values;
		CardArrayPhom sameCardsInMatch = getSameCardsTwoStraight(straightMatch1, straightMatch2);
		int straightLength = sameCardsInMatch.size();
		if(straightLength <= 6) {
			values = -209;
		}
		else {
			int indexWinCard1 = sameCardsInMatch.getCardIndex(winCards.get(0));
			int indexWinCard2 = sameCardsInMatch.getCardIndex(winCards.get(1));
			int cardIndex = sameCardsInMatch.indexOf(card);
			int indexMin = Math.min(indexWinCard1, indexWinCard2);
			int indexMax = Math.max(indexWinCard1, indexWinCard2);
			int cardLostInMatch = straightLength;
			boolean returnValue = false;
			if(cardIndex < indexMin) {//Before First Card
				cardLostInMatch = cardIndex + 1;
			}
			else if(cardIndex < indexMax) {
				// Between the two win cards, the card is accepted only with at least three cards
				// on each side of it.
				if(cardIndex >= 3 && cardIndex < straightLength - 3) {//check so middle
					returnValue = true;
				}
			}
			else {
				cardLostInMatch = straightLength - cardIndex;
			}
			if(returnValue == false && straightLength - cardLostInMatch < 6) 
			{
				returnValue = false;
			}
			else
			{
				returnValue = true;
			}
			values = (returnValue == true ? 216: -210);
		}
		return values;
	}
	
	/**
	 * The card must pass the single-match rule against every listed match; one refusal makes the
	 * result negative, whatever the later matches give.
	 */
	public static int checkCardUseable_MultiMatchNoCollide(Card card, List<Integer> winCards, 
			CardArrayPhom[] matchs) {
		boolean result = true;
		for(int i = 0; i < matchs.length; ++i)
		{
			int check1 = checkCardUseable_SingleMatch(card, winCards, matchs[i]);
			if(check1 <= 0 || result == false) {
				result = false;
			}
			else {
				result = true;
			}
		}
		return (result == true ? 221: -217);
	}
	
	/**
	 * A win card is refused. With no win-card match, or a card outside it, the card is free.
	 * Inside the match: a three-card straight or a three-card kind refuses, a larger kind accepts,
	 * and a combined match accepts.
	 */
	public static int checkCardUseable_SingleMatch(Card card, List<Integer> winCards, CardArrayPhom winCardMatch)
	{
		int i;
		if(checkCardIsWinCards(card, winCards))
		{
			i = (-203);
		}
		else if(winCardMatch == null)
		{
			i = (204);
		}
		else if(winCardMatch.indexOf(card) == -1)
		{
			i = (205);
		}
		else	//Card is in the win card match
		{
			switch(winCardMatch.getMatchType())
			{
			case 1:		//BINH thong thuong
			{	
				int straightLength = winCardMatch.size();
				int thisCardIndex = winCardMatch.indexOf(card);
				if(straightLength == 3) {
					i = (-212);
				}
				else
				{
					// Taking a card out of a longer straight also cuts off every card between it
					// and the end away from the win card. Example: 3-4-5-6-7 with win card 6:
					// removing 4 loses 3 and 4 and leaves three cards, accepted; removing 5 leaves
					// two, refused.
					int cardLostInMatch, winCardIndex;
					winCardIndex = winCardMatch.indexOf(winCardMatch.winCard);
					if(thisCardIndex < winCardIndex) {
						cardLostInMatch = thisCardIndex + 1;
					}
					else {
						cardLostInMatch = straightLength - thisCardIndex;
					}
					int remainCards = straightLength - cardLostInMatch;
					i = (remainCards < 3 ?  (-213): (218));
				}
				break;
			}
			case 2:		//K binh
			{
				i = winCardMatch.size() == 3 ? (-211): (217);
				//If Only 3 Our of 3 -> Cannot Sacrifice this 3
				break;
			}
			case 3:		//BINH Ba
			{
				i = (219);
				break;
			}
			default:	//Unknown match type
				i = (-200);
				break;
			}
		}
		return i;
	}
	
	/**
	 * Builds the match around a win card and tags it, and both halves of a combined match, with
	 * that card, so later steps know which card anchors each match.
	 */
	public static CardArrayPhom getPossibleTakenMatch(int winCard, CardArrayPhom playerHand, List<Integer> winCards){
		Card card = playerHand.getCard(winCard);
		CardArrayPhom possibleMatch;
		if(card == null) {
			possibleMatch = null;
		}
		else
		{
			possibleMatch = getPossibleMatch(card, playerHand, winCards);
			if(possibleMatch == null)
			{
				possibleMatch = null;
			}
			else
			{
				possibleMatch.winCard = card;
				if(possibleMatch.getMatchType() == 3)
				{
					possibleMatch.straightHand.winCard = card;
					possibleMatch.kindHand.winCard = card;
				}
			}
		}
		return possibleMatch;
	}
	
	public static CardArrayPhom getPossibleMatch(int cardId, CardArrayPhom cardArray, List<Integer> winCards)
	{
		Card card = cardArray.getCard(cardId);
		return (card == null ? null : getPossibleMatch(card, cardArray, winCards));
	}
	
	public static CardArrayPhom getPossibleMatch(Card card, CardArrayPhom cardArray, List<Integer> winCards)
	{
		// With no anchor card, returns the match of the first card that gives a typed match; null
		// when no card does.
		if(card == null) {
			for(int i = 0, l = cardArray.size(); i < l; ++i)
			{
				CardArrayPhom possibleMatch = getPossibleMatch(cardArray.get(i), cardArray, winCards);
				if(possibleMatch != null && possibleMatch.getMatchType() != 0)
					return possibleMatch;
			}
			return null;
		}
		if(cardArray.indexOf(card) != -1 && cardArray.size() < 3)	//The card is in the array, so the array needs at least 3 cards
			return null;
		if(cardArray.indexOf(card) == -1 && cardArray.size() < 2) //The card is not in the array, so the array needs at least 2 cards
			return null;
		CardArrayPhom straightCheck = getStraightCards(card, cardArray, winCards);	//Already Valid
		CardArrayPhom sameFaceCheck = getSameKindCards(card, cardArray, winCards);	//No need to check valid
		CardArrayPhom possibleMatch = new CardArrayPhom();
		// Kind when at least three cards share the value; straight when a run of at least three
		// exists. When both hold, the anchor card is removed once from the kind cards before the
		// straight cards are added, so it appears only once in the combined match.
		if(sameFaceCheck != null && sameFaceCheck.size() >= 3)
		{	//This is Kind Card
			possibleMatch.setMatchType(2);
			possibleMatch.addCards(sameFaceCheck);
		}
		if(straightCheck != null && straightCheck.size() >= 3)
		{	//This is Straight Card
			if(possibleMatch.getMatchType() == 0) {
				possibleMatch.setMatchType(1);
			}
			else	//This is Both - Remove Card
			{	
				possibleMatch.setMatchType(3);
				possibleMatch.removeCard(card);	//Remove This Card Because 2 Have Exist
			}
			possibleMatch.addCards(straightCheck);
		}
		// A combined match keeps its two halves, typed as straight and kind, for callers that
		// split it.
		if(possibleMatch.getMatchType() == 3)
		{
			possibleMatch.kindHand = sameFaceCheck;
			possibleMatch.straightHand = straightCheck;
			possibleMatch.straightHand.setMatchType(1);
			possibleMatch.kindHand.setMatchType(2);
		}
		// Can be an empty type 0 match rather than null when neither the kind nor the straight
		// reaches three cards.
		return possibleMatch;
	}
	
	/**
	 * Collects every same-suit card, leaving out other win cards when the anchor is itself a win
	 * card, sorts them, and keeps only the unbroken run through the anchor.
	 */
	public static CardArrayPhom getStraightCards(Card card, CardArrayPhom handCards, List<Integer> winCards)
	{
		CardArrayPhom straightCheck = new CardArrayPhom(card);	//Already Contain This Card
		for(int i = 0, l = handCards.size(); i < l; i++)	{//Skip pairs of win cards
			Card handCard = handCards.get(i);
			if(card == handCard) {
				continue;
			}
			if(checkCardIsWinCards(card, winCards) && checkCardIsWinCards(handCard, winCards)) {
				continue;		//Two win cards cannot be in the same match
			}
			if(handCard.getTypeInt() == card.getTypeInt()) {
				straightCheck.addCard(handCard);
			}
		}
		straightCheck.sortByValue();
		return getValidStraightCards(straightCheck, card);
	}
	
	/**
	 * Same filtering as getStraightCards but on value, with no run check; callers require at least
	 * three cards.
	 */
	public static CardArrayPhom getSameKindCards(Card card,  CardArrayPhom handCards, List<Integer> winCards) {
		CardArrayPhom sameKindCheck = new CardArrayPhom(card);	//Already Contain This Card
		for(int i = 0, l = handCards.size(); i < l; i++) {
			Card handCard = handCards.get(i);
			if(card == handCard) {
				continue;
			}
			if(checkCardIsWinCards(card, winCards) && checkCardIsWinCards(handCard, winCards)) {
				continue;		//Two win cards cannot be in the same match
			}
			if(handCard.getValue() == card.getValue()) {
				sameKindCheck.addCard(handCard);
			}
		}
		return sameKindCheck;

	}

	/**
	 * Grows outward from the card while each neighbour's value differs by exactly one. Example:
	 * values 2,4,5,6,9 around 5 give 4-5-6. Returns null when the card is not in the array.
	 */
	public static CardArrayPhom getValidStraightCards(CardArrayPhom handCards, Card card) {
		CardArrayPhom validStraightCards;
		int index = handCards.indexOf(card);
		if(index == -1) {
			validStraightCards = null;
		}
		else {
			validStraightCards = new CardArrayPhom(card);
			for(int i = index + 1, l = handCards.size(); i < l; i++) {
				if(handCards.get(i).getValue() != (handCards.get(i - 1).getValue() + 1)) {
					break;
				}
				validStraightCards.addCard(handCards.get(i));
			}
			for(int i = index - 1; i >= 0; i--) {
				if(handCards.get(i).getValue() != (handCards.get(i + 1).getValue() - 1)) {
					break;
				}
				validStraightCards.addCard(handCards.get(i));
			}
			validStraightCards.sortByValue();
		}
		return validStraightCards;
	}
	
	/**
	 * Expects the cards sorted by value. Only the last two cards of each run of equal values are
	 * taken, so three of a kind adds one pair. Example: values 4,4,4,7 give the second and third
	 * 4.
	 */
	public static CardArrayPhom getPairList(CardArrayPhom handCard) {
		CardArrayPhom returnCards = new CardArrayPhom();
		for(int i = 1, l = handCard.size(); i < l; ++i) {
			if(handCard.get(i).getValue() == handCard.get(i - 1).getValue())
			{
				if(i == l - 1 || handCard.get(i).getValue() != handCard.get(i+1).getValue()) {
					returnCards.addCard(handCard.get(i - 1));
					returnCards.addCard(handCard.get(i));
					continue;
				}
			}
		}
		return returnCards;
	}
	
	/**
	 * Starting from each card not already in a group, walks forward and chains every later card
	 * that isConnected to the last card chained. Example: cards valued 3,5,6 of one suit give one
	 * group 3-5-6.
	 */
	public static ArrayList<CardArrayPhom> getConnectedList(CardArrayPhom handCard) {
		ArrayList<CardArrayPhom> connectedList = new ArrayList<CardArrayPhom>();
		for(int i = 0, l = handCard.size(); i < l; ++i) {
			//Check Card in any connected List already, if yes -> skip to next card
			Card card1 = handCard.get(i);
			boolean alreadyConnected = false;
			CardArrayPhom currentList = null;
			for(int j = 0; j < connectedList.size(); ++j)
			{
				if(connectedList.get(j).getCard(card1.cardId) != null)
				{
					alreadyConnected = true;
					break;
				}
			}
			if(alreadyConnected == true)
			{
				continue;
			}
			Card currentCheckCard = card1;
			for(int j = i + 1; j < l; ++j) 
			{
				Card card2 = handCard.get(j);
				if(isConnected(currentCheckCard, card2)) {
					if(currentList == null) {
						currentList = new CardArrayPhom();
						currentList.addCard(currentCheckCard);
					}
					currentCheckCard = card2;
					currentList.addCard(card2);
				}
			}
			if(currentList != null) {
				connectedList.add(currentList);
			}
		}
		return connectedList;
	}
	
	public static boolean isConnected(Card card1, Card card2)
	{
		if(card1.getTypeInt() == card2.getTypeInt()) { 	//Same suit and values at most 2 apart
			return Math.abs(card1.getValue() - card2.getValue()) <= 2 ? true : false;
		}
		return false;
	}
	/**
	 * Each requested id is matched by cardId against the hand; an id that no card in a non-empty
	 * hand carries makes the result null.
	 */
	public static CardArrayPhom getCardsFromPlayerHand(int[] cards, List<Card> playerHand)
	{
		CardArrayPhom checkHand = new CardArrayPhom();
		Card card;
		for(int i = 0; i < cards.length; ++i)
		{
			for(int j = 0, m = playerHand.size(); j < m; ++j)
			{
				card = playerHand.get(j);
				if(cards[i] == card.cardId)
				{
					checkHand.addCard(card);
					break;
				}
				if(j == m - 1) return null;
			}
		}
		return checkHand;
	}
	
	/**
	 * A null or empty win list means no card is a win card.
	 */
	public static boolean checkCardIsWinCards(Card card, List<Integer> winCards) {
		if(winCards == null || winCards.size() == 0)
		{
			return false;
		}
		for(int i = 0, l = winCards.size(); i < l; ++i) {
			if(card.cardId == winCards.get(i)) {
				return true;
			}
		}
		return false;
	}
}
