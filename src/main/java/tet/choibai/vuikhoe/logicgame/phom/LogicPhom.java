/*
 * Finds the best grouping of a hand into matches, where type 1 is a same-type run of consecutive
 * values, type 2 is cards of one value, and type 3 is a match that holds both parts.
 * getPossibleMatch builds candidate matches. checkCardUseable and its helpers decide whether a
 * card can be taken from a match that holds a win card without breaking that match.
 * getAvailableMatch tries every way of assigning cards shared between candidates and keeps the
 * choice with the lowest leftover face value, which sortPlayerHand then orders. A second group of
 * methods places leftover cards onto other players' matches and then rolls back every placement,
 * so the shared map ends in the same state it started in.
 */
package tet.choibai.vuikhoe.logicgame.phom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method is static and works on the hand, win-card and match lists it is given. The only
 * state kept between calls lives in the CardArrayPhom objects that callers pass in, and some
 * methods change those objects.
 */
public class LogicPhom {
	/**
	 * Runs each public entry point on fixed hands and prints the results. The card strings pair a
	 * value with a type letter, the same shape as the string built for Utility.getCardIdFromString
	 * in checkCardUseable_CrossCross.
	 */
	public static void main(String[] args) {
		System.out.println(0.09000015F);
		String[] winCards = {"5T", "6T"};
		String[] cardStr = {"5T", "5B", "5C", "6R", "6C", "7R", "8R", "6B", "6T"};
		MatchResult result = getAvailableMatch(new CardArrayPhom(cardStr), winCards);
		result.printResult();
		winCards = new String[0];
		String[] cardStr2 = {"5T", "3B", "4R", "6R", "2C", "1R", "8R", "6B", "12T"};
		getAvailableMatch(new CardArrayPhom(cardStr2), winCards).printResult();
		
		String[] cardStr3 = {"9R", "5R", "10R"};
		Map<String, ArrayList<CardArrayPhom>> allPhomDaHa = new HashMap<>();
		// Files the first hand's best matches under one key so that sendCard has placed matches to
		// try the three leftover cards against.
		allPhomDaHa.put("thanhdeptrai", result.resultMatchs);
		Map<Integer, String[]> ketQuaGui = sendCard(new CardArrayPhom(cardStr3), allPhomDaHa);
		for (Integer cardId: ketQuaGui.keySet()){
			System.out.println("Quan Gui: "+cardId+" Phom Cua: "+ ketQuaGui.get(cardId)[0]+" Phom So: "+ ketQuaGui.get(cardId)[1]);
		}
		winCards = new String[]{};
		String[] cardStr4 = {"5T", "5B", "6R", "7R", "6T"};
		CardArrayPhom cardGet = getTakableCard(new Card(0, 5, 2), new CardArrayPhom(cardStr4), winCards);
		if(cardGet != null)
		cardGet.printCardArray();
		String[] winCards1 = {};
		
		String[][] cardStr5 = {{"5T", "5C", "7T", "7R", "2T", "3R", "4T", "4R", "6R", "10C", "11C", "13C"}, 
								{"5T", "5C", "7T", "7R", "2T", "3R", "4T", "4R", "6R", "10C", "11C", "13C"}};
		for(int i = 0; i < cardStr5.length; i++){
			CardArrayPhom beforeSortHand = new CardArrayPhom(cardStr5[i]);
			CardArrayPhom sortHand = sortPlayerHand(beforeSortHand, winCards1);
			System.out.print(">>> INPUT:");
			beforeSortHand.printCardArray();
			System.out.print(">>> RESULT:");
			sortHand.printCardArray();
			System.out.println();
		}
	}
	
	/**
	 * Returns null when any id in cardHa is missing from playerHand. Otherwise it scores only the
	 * listed cards as a hand of their own.
	 */
	public static MatchResult checkPhomHa(int[] cardHa, List<Card> playerHand, List<Integer> winCards){
		CardArrayPhom checkHand = getCardsFromPlayerHand(cardHa, playerHand);
		return checkHand == null ? null : getAvailableMatch(checkHand, winCards);
	}
	
	public static MatchResult getAvailableMatch(List<Card> playerHand, List<Integer> winCards){return getAvailableMatch(new CardArrayPhom(playerHand), winCards);}
	public static MatchResult getAvailableMatch(CardArrayPhom playerHand, String[] winCards){return getAvailableMatch(playerHand, Utility.getCardsIdFromString(winCards));}
	/**
	 * Works in four stages: collect candidate matches (win-card matches first, then free matches
	 * for unused cards), split each type-3 match into its two parts, find the cards claimed by
	 * more than one part, then test every assignment of those cards and keep the one with the
	 * lowest leftover face value. Returns null if every assignment leaves a win card in the
	 * leftovers.
	 */
	public static MatchResult getAvailableMatch(CardArrayPhom playerHand, List<Integer> winCards){
		CardArrayPhom usedCards = new CardArrayPhom(), crossCards;
		ArrayList<CardArrayPhom> possibleMatchs = new ArrayList<>(), fairPossibleMatchs;
		// Has one slot per win card, in the order of winCards. A slot is null when that card is
		// not in the hand.
		CardArrayPhom[] winCardsMatch = getWinCardMatch(playerHand, winCards);
		for(int i = 0, l = winCardsMatch.length; i < l; i++){
			CardArrayPhom winCardMatch = winCardsMatch[i];
			if(winCardMatch != null){
				possibleMatchs.add(winCardMatch);
				usedCards.addCards(winCardMatch);
			}
		}
		
		// Only cards not yet used get a free match, so each card starts as the seed of at most one
		// candidate. A candidate built here can still pull in cards that an earlier match already
		// holds.
		for(int i = 0, l = playerHand.size(); i < l; i++){
			Card card = playerHand.get(i);
			if(usedCards.indexOf(card) == -1){
				CardArrayPhom freePossibleMatch =  getFreePossibleMatch(card, playerHand, winCards, winCardsMatch);
				if(freePossibleMatch != null && freePossibleMatch.getMatchType() != 0){
					possibleMatchs.add(freePossibleMatch);
					usedCards.addCards(freePossibleMatch);
				}
			}
		}
		
		crossCards = new CardArrayPhom();
		fairPossibleMatchs = new ArrayList<>();
		// Type-3 matches are split into their kind and straight parts, so each part can later lose
		// cards on its own while the cross cards are being assigned.
		for(int i = 0, l = possibleMatchs.size(); i < l; i++){
			CardArrayPhom match = possibleMatchs.get(i);
			if(match.getMatchType() == 3){
				fairPossibleMatchs.add(match.kindHand);
				fairPossibleMatchs.add(match.straightHand);
			}
			else fairPossibleMatchs.add(match);
		}
		// Maps each card id to every part that holds it. A card met for the second or later time
		// is also added to crossCards, so a card held by three parts shows up there twice.
		Map<Integer, ArrayList<CardArrayPhom>> currentMatchsMapping = new HashMap<>();
		for(int i = 0, l = fairPossibleMatchs.size(); i < l; i++){
			CardArrayPhom match = fairPossibleMatchs.get(i);
			for(int j = 0, m = match.size(); j < m; j++){
				Card tempCard = match.get(j);
				int tempCardId = tempCard.cardId;
				if(!currentMatchsMapping.containsKey(tempCardId)) currentMatchsMapping.put(tempCardId, new ArrayList<>());
				else crossCards.addCard(tempCard);
				
				currentMatchsMapping.get(tempCardId).add(match);
			}
		}
		

		// possibleChoice is the product of how many parts hold each cross card. Example: 6C in two
		// parts and 5T in two parts give 2 × 2 = 4 assignments. With no cross cards it stays 1, so
		// the loop below runs exactly once.
		int possibleChoice = 1, crossCardsNumber = crossCards.size();
		int[] crossCardsIndex = new int[crossCardsNumber];
		for(int i = 0; i < crossCardsNumber; i++){
			possibleChoice *= currentMatchsMapping.get(crossCards.get(i).cardId).size();
			crossCardsIndex[i] = 0;
		}
		
		
		ArrayList<CardArrayPhom> resultMatchs = null, tempMatchs;
		CardArrayPhom trashCard, trashHand, resultTrashHand = new CardArrayPhom();
		// 969 is the starting bound, and any valid leftover value below it replaces the current
		// best. A bound that was never beaten is returned unchanged in MatchResult.
		int resultValue = 969, resultPerfectValue = 969;
		boolean isPerfectWin = false, matchIsValid;
		

		// Each pass tries one assignment. crossCardsIndex[j] picks which of its parts keeps cross
		// card j.
		for(int i = 0; i < possibleChoice; i++){
			// try choice
			for(int j = 0; j < crossCardsNumber; j++){
				Card crossCard = crossCards.get(j);
				ArrayList<CardArrayPhom> matchs = currentMatchsMapping.get(crossCard.cardId);
				CardArrayPhom chosenMatch = matchs.get(crossCardsIndex[j]);
				for(int k = 0, n = matchs.size(); k < n; k++){
					CardArrayPhom match = matchs.get(k);
					if(match != chosenMatch) match.removeCard(crossCard);
				}
			}
			
			// get temporary possible match
			tempMatchs = new ArrayList<>();
			CardArrayPhom usedCardsInMatch = new CardArrayPhom();
			// Each part is rebuilt from its remaining cards, keyed on its win card if that card is
			// still present and otherwise on the first card that forms a match. What is left of
			// the part may form one more match.
			for(int j = 0; j < fairPossibleMatchs.size(); j++){
				CardArrayPhom fairPossibleMatch = fairPossibleMatchs.get(j);
				Card winCardInMatch = fairPossibleMatch.winCard;
				if(fairPossibleMatch.indexOf(winCardInMatch) == -1) winCardInMatch = null;
				
				CardArrayPhom newMatch = getPossibleMatch(winCardInMatch, fairPossibleMatch, winCards);
				if(newMatch != null && newMatch.getMatchType() != 0){
					newMatch.winCard = winCardInMatch;
					tempMatchs.add(newMatch);
					usedCardsInMatch.addCards(newMatch);
					
					// Example: a part 3R 4R 5R 6R 7R 8R keyed on 3R may come back as 3R–8R. If it
					// comes back shorter, the cards it left out are tried again as a second match.
					CardArrayPhom remainCardsFromMatch = Utility.getDifferentElement(fairPossibleMatch, newMatch);
					CardArrayPhom newMatch2 = getPossibleMatch(null, remainCardsFromMatch, winCards);
					if(newMatch2 != null && newMatch2.getMatchType() != 0){
						tempMatchs.add(newMatch2);
						usedCardsInMatch.addCards(newMatch2);
					}
				}
			}
			
			// roll back
			for(int j = 0; j < crossCardsNumber; j++){
				// Puts back the cross cards removed above, so the parts are whole again for the
				// next assignment.
				Card crossCard = crossCards.get(j);
				ArrayList<CardArrayPhom> matchs = currentMatchsMapping.get(crossCard.cardId);
				CardArrayPhom chosenMatch = matchs.get(crossCardsIndex[j]);
				for(int k = 0, n = matchs.size(); k < n; k++){
					CardArrayPhom match = matchs.get(k);
					if(match != chosenMatch) match.addCard(crossCard);
				}
			}
			
			// Moves crossCardsIndex forward like an odometer, with digit j counting up to the
			// number of parts for cross card j. Sizes [2,2] step through [0,0], [1,0], [0,1],
			// [1,1], then wrap to [0,0] after the last pass.
			if(crossCardsNumber > 0) crossCardsIndex[0]++;
			for(int j = 0; j < crossCardsNumber && crossCardsIndex[j] >= currentMatchsMapping.get(crossCards.get(j).cardId).size(); j++){
				crossCardsIndex[j] = 0;
				if(j < crossCardsNumber - 1) crossCardsIndex[j+1]++;
			}
			
			// The leftover cards are the hand minus every card placed in this pass's matches.
			trashCard = Utility.getDifferentElement(playerHand, usedCardsInMatch);
			trashHand = new CardArrayPhom(trashCard);
			
			matchIsValid = true;
			// An assignment is thrown out if any win card is left unplaced.
			for(int j = 0, m = winCards.size(); j < m; j++)
				if(trashCard.getCard(winCards.get(j)) != null){
					matchIsValid = false;
					break;
				}
			
			if(matchIsValid){
				int handValue = trashHand.calculateFaceValue();
				// A leftover of one card or none counts as perfect. Once any perfect assignment is
				// found, isPerfectWin stays true, and from then on only resultPerfectValue is
				// compared, so a later non-perfect assignment can no longer replace the result.
				if(trashCard.size() <= 1){
					isPerfectWin = true;
					if(handValue < resultPerfectValue){
						resultMatchs = tempMatchs;
						resultPerfectValue = handValue;
						resultTrashHand = trashHand;
					}
				}
				
				if(!isPerfectWin){
					if(handValue < resultValue){
						resultMatchs = tempMatchs;
						resultValue = handValue;
						resultTrashHand = trashHand;
					}
				}
			}
		}
		
		CardArrayPhom resultMatchCards = new CardArrayPhom();
		// Returns null when no combination was valid, because resultMatchs is
		// then still null.
		if(resultMatchs == null) return null;
		// resultMatchCards joins the chosen matches into one array, in the order of the matches.
		for(int i = 0, l = resultMatchs.size(); i < l; i++) resultMatchCards.addCards(resultMatchs.get(i));
		return new MatchResult(resultMatchs, resultMatchCards, resultTrashHand, isPerfectWin, resultValue, resultPerfectValue);
	}
	
	//sắp xếp chia bài
	public static CardArrayPhom sortPlayerHand(List<Card> playerHand, List<Integer> winCards){return sortPlayerHand(new CardArrayPhom(playerHand), winCards);}
	public static CardArrayPhom sortPlayerHand(CardArrayPhom playerHand, String[] winCards){return sortPlayerHand(playerHand, Utility.getCardsIdFromString(winCards));}
	/**
	 * Orders the hand as: chosen matches, then leftover pairs with their connected neighbours,
	 * then other connected groups, then the rest. If no valid grouping exists, playerHand is
	 * returned as it is.
	 */
	public static CardArrayPhom sortPlayerHand(CardArrayPhom playerHand, List<Integer> winCards){
		CardArrayPhom sortHand;
		CardArrayPhom trashHand;
		MatchResult result = getAvailableMatch(playerHand, winCards);
		if(result == null) return playerHand;
		sortHand = Utility.mergeAllElement(result.resultMatchs);
		trashHand = result.resultTrashHand;
		trashHand.sortByValue();
		// The leftovers are sorted by value first, because getPairList and getConnectedList
		// compare only neighbouring cards.
		CardArrayPhom pairList = getPairList(result.resultTrashHand);
		CardArrayPhom remainCards = Utility.getDifferentElement(trashHand, pairList);
		ArrayList<CardArrayPhom> connectedList = getConnectedList(remainCards);
		CardArrayPhom connectedCards = Utility.mergeAllElement(connectedList);
		remainCards = Utility.getDifferentElement(remainCards, connectedCards);
		
		// put connected card near pair card
		CardArrayPhom pairListWithConnected = new CardArrayPhom();
		// pairList holds cards two at a time, so i and i+1 are always a pair.
		for(int i = 0, l = pairList.size(); i < l; i+=2){
			Card cardPair1 = pairList.get(i);
			Card cardPair2 = pairList.get(i+1);
			int currentSize = pairListWithConnected.size();
			
			pairListWithConnected.addCard(cardPair1);
			pairListWithConnected.addCard(cardPair2);
			// Walks backwards so that removing cardCheck from remainCards does not skip the next
			// card to check.
			for(int j = remainCards.size() - 1; j >= 0;  j--){
				Card cardCheck = remainCards.get(j);
				boolean check1 = isConnected(cardPair1, cardCheck);
				boolean check2 = isConnected(cardPair2, cardCheck);
				Card cardPairChecked = null;
				if(check1) cardPairChecked = cardPair1;
				if(check2) cardPairChecked = cardPair2;
				if(cardPairChecked != null){
					// A higher connected card is appended after the pair, and the pair is swapped
					// so the card it connects to sits next to it. A lower one is inserted just
					// before the pair, with the matching card swapped to the front. Example: pair
					// 5R 5C with 7R appends 7R and swaps, giving 5C 5R 7R.
					if(cardPairChecked.getValue() < cardCheck.getValue()){
						pairListWithConnected.addCard(cardCheck);
						if(check1) pairListWithConnected.swapTwoElement(cardPair1, cardPair2);
					}else{
						pairListWithConnected.addCardAt(cardCheck, currentSize);
						if(check2) pairListWithConnected.swapTwoElement(cardPair1, cardPair2);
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
	
	/**
	 * Returns null when an id is not in the hand, or when sendCard cannot place every listed card,
	 * which is detected by the result map holding fewer entries than ids were sent.
	 */
	public static Map<Integer, String[]> checkSendCardData(int[] sentCardData, List<Card> playerHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa){
		Map<Integer, String[]> cardSendedData;
		CardArrayPhom cardSended = getCardsFromPlayerHand(sentCardData, playerHand);
		if(cardSended == null) cardSendedData = null;
		else {
			cardSendedData = sendCard(cardSended, allPhomDaHa);
			if(cardSendedData.size() != sentCardData.length) cardSendedData = null;
		}
		return cardSendedData;
	}
	
	public static Map<Integer, String[]> sendCard(List<Card> playerTrashHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa){return sendCard(new CardArrayPhom(playerTrashHand), allPhomDaHa);}
	/**
	 * Prints every player's matches, then tries two passes, one that fills kind matches first and
	 * one that fills straights first, and returns the map from the pass that placed more cards. A
	 * tie goes to the kind-first pass.
	 */
	public static Map<Integer, String[]> sendCard(CardArrayPhom playerTrashHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa){
				
		for (String key : allPhomDaHa .keySet()){
			System.out.println("id =" + key);
			for(int i=0; i< allPhomDaHa.get(key).size(); i++){
				allPhomDaHa.get(key).get(i).printCardArray();
			}
		}

		Map<Integer, String[]> cardSendedData1 = sendCardUuTien(playerTrashHand, allPhomDaHa, 2);
		Map<Integer, String[]> cardSendedData2 = sendCardUuTien(playerTrashHand, allPhomDaHa, 1);
		if(cardSendedData1.keySet().size() >= cardSendedData2.keySet().size()) cardSendedData2 = cardSendedData1;
		return cardSendedData2;
	}
	
	/**
	 * Places cards into matches of type uuTien first, then into the other type. Afterwards every
	 * placement is undone, so both passes in sendCard start from the same matches and the same
	 * leftover hand.
	 */
	public static Map<Integer, String[]> sendCardUuTien(CardArrayPhom playerTrashHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, int uuTien){
		Map<Integer, String[]> cardSendedData = new HashMap<>();
		int uuTien2 = uuTien == 2 ? 1 : 2;
		sendCardToAllMatch(playerTrashHand, allPhomDaHa, cardSendedData, uuTien);
		sendCardToAllMatch(playerTrashHand, allPhomDaHa, cardSendedData, uuTien2);
		// Each entry maps a card id to {owner key, match index as a string}, which is exactly what
		// the undo needs to find the card again.
		for(Integer cardId : cardSendedData.keySet()){
			String[] sendData = cardSendedData.get(cardId);
			undoSentCardFromOtherPlayerMatch(cardId, playerTrashHand, allPhomDaHa, sendData[0], sendData[1]);
		}
		return cardSendedData;
	}
	
	/**
	 * Places the first card that fits a match of matchType, then rescans the changed hand from its
	 * start. A placement can lengthen a straight so that another card fits. Example: with 5R 6R 7R
	 * placed and leftovers 9R 8R, 9R first fails, 8R is placed, and the rescan then places 9R.
	 */
	public static void sendCardToAllMatch(CardArrayPhom playerTrashHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, Map<Integer, String[]> cardSendedData, int matchType){
		for(int i = 0, l = playerTrashHand.size(); i < l; i++){
			Card card = playerTrashHand.get(i);
			String[] result = checkCardCanBeSend(card, allPhomDaHa, matchType);
			if(result != null){
				sendCardToOtherMatch(card, playerTrashHand, allPhomDaHa, result[0], result[1], cardSendedData);
				// The break is needed because the recursive call has already handled the rest of
				// the hand, and the loop's stored size no longer matches the shrunk hand.
				sendCardToAllMatch(playerTrashHand, allPhomDaHa, cardSendedData, matchType);
				break;
			}
		}
	}
	
	/**
	 * Sorts the target match again after adding, because checkCardAddToMatch compares only against
	 * the first and last card.
	 */
	public static void sendCardToOtherMatch(Card card, CardArrayPhom playerTrashHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, String nick, String phomIndex, Map<Integer, String[]> cardSendedData){
		CardArrayPhom phomGui = allPhomDaHa.get(nick).get(Integer.parseInt(phomIndex));
		phomGui.addCard(card);
		phomGui.sortByValue();
		playerTrashHand.removeCard(card);
		String[] sendData = {nick, phomIndex};
		cardSendedData.put(card.cardId, sendData);
	}
	
	/**
	 * Looks the card up by id in the target match and moves it back into the leftover hand.
	 */
	public static void undoSentCardFromOtherPlayerMatch(int cardId, CardArrayPhom playerTrashHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, String nick, String phomIndex){
		CardArrayPhom phomGui = allPhomDaHa.get(nick).get(Integer.parseInt(phomIndex));
		Card card = phomGui.getCard(cardId);
		phomGui.removeCard(card);
		phomGui.sortByValue();
		playerTrashHand.addCard(card);
	}
	
	// gui quan cho phom cua nguoi choi khac
	public static boolean checkAbleToSend(List<Card> playerTrashHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa){return checkAbleToSend(new CardArrayPhom(playerTrashHand), allPhomDaHa);}
	/**
	 * matchType 0 lets a card fit a match of any type.
	 */
	public static boolean checkAbleToSend(CardArrayPhom playerTrashHand, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa){
		//kiem tra xem co quan nao ban dc khong
		for(int i = 0, l = playerTrashHand.size(); i < l; i++)
			if(checkCardCanBeSend(playerTrashHand.get(i), allPhomDaHa, 0) != null) return true;

		return false;
	}
		
	/**
	 * Returns the owner key and match index of the first match that accepts the card, in the key
	 * order of the map. A matchType of 0 accepts any type.
	 */
	public static String[] checkCardCanBeSend(Card card, Map<String, ArrayList<CardArrayPhom>> allPhomDaHa, int matchType){
		for(String nick : allPhomDaHa.keySet()){
			ArrayList<CardArrayPhom> playerPhom = allPhomDaHa.get(nick);
			for(int i = 0, l = playerPhom.size(); i < l; i++){
				CardArrayPhom phomHienTai = playerPhom.get(i);
				if ((matchType == 0 || phomHienTai.getMatchType()==matchType)
						&& checkCardAddToMatch (card, phomHienTai)){
					return new String[]{nick, Integer.toString(i)};
				}
			}
		}
		return null;
	}
	
	/**
	 * Type-2 matches accept a card of the same value as their first card. Any other type is
	 * treated as a run: the card must share the first card's type and sit one below the first
	 * value or one above the last, which assumes the match is sorted by value.
	 */
	public static boolean checkCardAddToMatch(Card card, CardArrayPhom phomHienTai){
		
		return phomHienTai.getMatchType() == 2
				? card.getValue() == phomHienTai.get(0).getValue() 
						: card.getTypeInt() == phomHienTai.get(0).getTypeInt() && (card.getValue() == phomHienTai.get(0).getValue()-1 ||
								card.getValue() == phomHienTai.get(phomHienTai.size()-1).getValue()+1);
	}
	
	//check ăn quân
	public static CardArrayPhom[] getWinCardMatch(List<Card> playerHand, List<Integer> winCards){return getWinCardMatch(new CardArrayPhom(playerHand), winCards);}
	public static CardArrayPhom[] getWinCardMatch(CardArrayPhom playerHand, String[] winCards){return getWinCardMatch(playerHand, Utility.getCardsIdFromString(winCards));}
	/**
	 * The returned array is parallel to winCards. Each slot holds the match built around that win
	 * card, tagged with the card.
	 */
	public static CardArrayPhom[] getWinCardMatch(CardArrayPhom playerHand, List<Integer> winCards){
		CardArrayPhom[] winCardsMatch = new CardArrayPhom[winCards.size()];
		for(int i = 0, l = winCards.size(); i < l; i++){
			winCardsMatch[i] = getPossibleTakenMatch(winCards.get(i), playerHand, winCards);
		}
		return winCardsMatch;
	}
	
	public static int checkAbleToTake(Card card, List<Card> playerHand, List<Integer> winCards, CardArrayPhom[] winCardsMatch){return checkAbleToTake(card, new CardArrayPhom(playerHand), winCards, winCardsMatch);};
	public static int checkAbleToTake(Card card, CardArrayPhom playerHand, String[] winCards, CardArrayPhom[] winCardsMatch){return checkAbleToTake(card, playerHand, Utility.getCardsIdFromString(winCards), winCardsMatch);}
	/**
	 * Returns 202, 201 or 203 for a free match of type 1, 2 or 3, and -202 when there is no free
	 * match or its type is 0.
	 */
	public static int checkAbleToTake(Card card, CardArrayPhom playerHand, List<Integer> winCards, CardArrayPhom[] winCardsMatch){
		int i = -202;
		CardArrayPhom freePossibleMatch = getFreePossibleMatch(card, playerHand, winCards, winCardsMatch);
		if(freePossibleMatch != null){
			switch(freePossibleMatch.getMatchType()){
			case 1:
				i = 202;
				break;
			case 2:
				i = 201;
				break;
			case 3:
				i = 203;
				break;
			}
		}
		return i;
	}
	
	public static CardArrayPhom getTakableCard(Card card, CardArrayPhom playerHand, List<Integer> winCards){return getTakableCard(card, playerHand, winCards, null);};
	public static CardArrayPhom getTakableCard(Card card, CardArrayPhom playerHand, String[] winCards){return getTakableCard(card, playerHand, Utility.getCardsIdFromString(winCards));}
	/**
	 * For a type-3 match, the hand is scored again with the card added both to the hand and to the
	 * win cards. The chosen match that holds the card is returned, so the caller gets a single
	 * part rather than the combined match.
	 */
	public static CardArrayPhom getTakableCard(Card card, CardArrayPhom playerHand, List<Integer> winCards, CardArrayPhom[] winCardsMatch){
		CardArrayPhom freePossibleMatch = getFreePossibleMatch(card, playerHand, winCards, winCardsMatch);
		
		if(freePossibleMatch == null) freePossibleMatch = null;
		else if(freePossibleMatch.getMatchType() == 3){
			CardArrayPhom tempPlayerHand = new CardArrayPhom(playerHand);
			List<Integer> tempWinCards = new ArrayList<>(winCards);
			tempWinCards.add(card.cardId);
			tempPlayerHand.addCard(card);
			MatchResult tempResult = getAvailableMatch(tempPlayerHand, tempWinCards);
			for(int i = 0, l = tempResult.resultMatchs.size(); i < l; i++){
				CardArrayPhom tempMatch = tempResult.resultMatchs.get(i);
				if(tempMatch.indexOf(card) != -1){
					freePossibleMatch = tempMatch;
					break;
				}
			}
		}
		
		return freePossibleMatch;
	}
	
	public static CardArrayPhom getFreePossibleMatch(Card card, CardArrayPhom playerHand, String[] winCards, CardArrayPhom[] winCardsMatch){return getFreePossibleMatch(card, playerHand, Utility.getCardsIdFromString(winCards), winCardsMatch);};
	/**
	 * Builds the card's best match, keeps only the other cards that checkCardUseable reports as
	 * usable (a positive code), and builds the match again from those cards. The result may come
	 * back with type 0.
	 */
	public static CardArrayPhom getFreePossibleMatch(Card card, CardArrayPhom playerHand, List<Integer> winCards, CardArrayPhom[] winCardsMatch){
		CardArrayPhom possibleMatch = getPossibleMatch(card, playerHand, winCards), freePossibleMatch;
		if(possibleMatch == null || possibleMatch.getMatchType() == 0) freePossibleMatch = null;
		else{
			// When winCardsMatch is not given, it is computed from the hand.
			if(winCardsMatch == null) winCardsMatch = getWinCardMatch(playerHand, winCards);
			int checkResult;
			// crossCrossSameKindInvalidCards is shared across this loop. A card marked by one call
			// of checkCardUseable_CrossCross is turned down with -205 by later calls, so which
			// card of such a pair is kept depends on the order of the match.
			CardArrayPhom freeCard = new CardArrayPhom(), crossCrossSameKindInvalidCards = new CardArrayPhom();
			for(int i = 0, l = possibleMatch.size(); i < l; i++){
				Card checkCard = possibleMatch.get(i);
				if(checkCard != card){
					checkResult = checkCardUseable(checkCard, winCards, winCardsMatch, crossCrossSameKindInvalidCards);
					if(checkResult > 0) freeCard.addCard(checkCard);
				}
			}
			freePossibleMatch = getPossibleMatch(card, freeCard, winCards);
		}
		
		return freePossibleMatch;
	}
	
	public static int checkCardUseable(Card card, List<Integer> winCards, CardArrayPhom[] winCardsMatch){return checkCardUseable(card, winCards, winCardsMatch, null);}
	/**
	 * A positive return means the card can be given up without breaking a win card's match, and a
	 * negative one means it cannot. Callers test only the sign. Win cards themselves are always
	 * negative, and with no win cards every card is positive.
	 */
	public static int checkCardUseable(Card card, List<Integer> winCards, CardArrayPhom[] winCardsMatch, CardArrayPhom crossCrossSameKindInvalidCards){
		if(checkCardIsWinCards(card, winCards)) return -203;
		int winCardNumber = winCards.size();
		switch(winCardNumber){
		case 0: return 204;
		case 1: return checkCardUseable_SingleMatch(card, winCards, winCardsMatch[0]);
		case 2:{
			CardArrayPhom winCardMatch1 = winCardsMatch[0], winCardMatch2 = winCardsMatch[1];
			// With two win cards, a missing match on either side falls back to checking against
			// the other match alone.
			if(winCardMatch1 == null) return checkCardUseable_SingleMatch(card, winCards, winCardMatch2);
			if(winCardMatch2 == null) return checkCardUseable_SingleMatch(card, winCards, winCardMatch1); 
			// A card in neither match does not touch them, so it is usable.
			if(winCardMatch1.indexOf(card) == -1 && winCardMatch2.indexOf(card) == -1) return 206;
			CardArrayPhom[] matchs0;
			
			CardArrayPhom sameCardsInMatch = Utility.getSameElement(winCardMatch1, winCardMatch2);
			// Matches that share no cards are checked one by one. Matches that overlap go to a
			// helper chosen by the pair of types, with the first match's type as tens and the
			// second's as units (e.g. 1 and 3 give 13).
			if(sameCardsInMatch.size() == 0){
				matchs0 = new CardArrayPhom[]{winCardMatch1, winCardMatch2};
				return checkCardUseable_MultiMatchNoCollide(card, winCards, matchs0);
			}else{
				CardArrayPhom straightMatch, kindMatch, crossMatch;
				int matchsTypeBoth = winCardMatch1.getMatchType() * 10 + winCardMatch2.getMatchType();
				switch(matchsTypeBoth){
				// both straight
				case 11:
					return checkCardUseable_TwoStraight(card, winCards, winCardMatch1, winCardMatch2);
				// two kind
				case 22:
					return -200;
				// one kind - one straight
				case 12:
				case 21:{
					if(winCardMatch1.getMatchType() == 2){
						kindMatch = winCardMatch1;
						straightMatch = winCardMatch2;
					}else{
						kindMatch = winCardMatch2;
						straightMatch = winCardMatch1;
					}
					return checkCardUseable_StraightKind(card, winCards, straightMatch, kindMatch, sameCardsInMatch);
				}
				// kind + straight - straight
				case 13:
				case 31:{
					if(winCardMatch1.getMatchType() == 3){
						crossMatch = winCardMatch1;
						straightMatch = winCardMatch2;
					}else{
						crossMatch = winCardMatch2;
						straightMatch = winCardMatch1;
					}
					return checkCardUseable_StraightCross(card, winCards, straightMatch, crossMatch, sameCardsInMatch);
				}
				// kind + straight - kind
				case 23:
				case 32:{
					if(winCardMatch1.getMatchType() == 3){
						crossMatch = winCardMatch1;
						kindMatch = winCardMatch2;
					}else{
						crossMatch = winCardMatch2;
						kindMatch = winCardMatch1;
					}
					return checkCardUseable_KindCross(card, winCards, kindMatch, crossMatch, sameCardsInMatch);
				}
				// kind + 2 straight
				case 33:
					return checkCardUseable_CrossCross(card, winCards, winCardMatch1, winCardMatch2, sameCardsInMatch, crossCrossSameKindInvalidCards);
				}
			}
		}
		// With three win cards, a card is usable only if it is in none of their matches.
		case 3:{
			int l;
			l = winCardsMatch.length;
			for(int i = 0; i < l; i++)
				if(winCardsMatch[i].indexOf(card) != -1) return -203;
			
			return 206;
		}
		}
		return -200;
	}
	
	/**
	 * Both matches hold a kind part and a straight part. Fewer than two shared cards counts as
	 * usable. Otherwise the first two shared cards decide between three cases: same value, same
	 * type, or neither.
	 */
	public static int checkCardUseable_CrossCross(Card card, List<Integer> winCards, 
			CardArrayPhom crossMatch1, CardArrayPhom crossMatch2, CardArrayPhom sameCards, CardArrayPhom crossCrossSameKindInvalidCards){
		int sameCardsNumber = sameCards.size();
		switch(sameCardsNumber){
		case 0: 
		case 1: return 207;
		default:
			Card sameCard1 = sameCards.get(0), sameCard2 = sameCards.get(1), sameFaceCard;
			
			// same kind
			if(sameCard1.getValue() == sameCard2.getValue()){
				// A card from the first match's kind part is turned down. So is a card already
				// marked invalid by an earlier call.
				if(crossMatch1.kindHand.indexOf(card) != -1) return -204;
				if(crossCrossSameKindInvalidCards != null){
					if(crossCrossSameKindInvalidCards.indexOf(card) != -1){
						return -205;
					}
				}
				CardArrayPhom straightContain = null, straightCheck = null;
				int sameFaceCardName;
				
				straightContain = crossMatch1.straightHand;
				straightCheck = crossMatch2.straightHand;
				if(straightContain.indexOf(card) == -1){
					straightContain = crossMatch2.straightHand;
					straightCheck = crossMatch1.straightHand;
				}
				int check1, check2;
				// Builds the id of the card with this card's value and the other straight's type.
				// That card is the one the two straights would both rely on.
				sameFaceCardName = Utility.getCardIdFromString("" + card.getValue() + straightCheck.get(0).getType());
				sameFaceCard = straightCheck.getCard(sameFaceCardName);
				if(sameFaceCard == null) return 208;
				
				// Usable if either this card can leave its own straight or its partner can leave
				// the other straight. If neither can, the card is still reported usable, but its
				// partner is recorded so that later calls turn it down.
				check1 = checkCardUseable_SingleMatch(card, winCards, straightContain);
				check2 = checkCardUseable_SingleMatch(sameFaceCard, winCards, straightCheck);
				if(check1 > 0 || check2 > 0){
					//khi ko bo dc sameFaceCard va phom 2 thi ban duoc 2 quan
					return 209;
				}
				else{
					//ko bo dc card
					if(crossCrossSameKindInvalidCards != null) crossCrossSameKindInvalidCards.addCard(sameFaceCard);
					return 210;
				}
			// same type
			}else if(sameCard1.getTypeInt() == sameCard2.getTypeInt()){
				return 211;
			// Ko co lien quan gi
			}else{
				// A card outside the shared set is usable. A shared card is checked against the
				// kind part that holds it and against the other match's straight part.
				if(sameCards.indexOf(card) == -1) return 212;
				CardArrayPhom kindHandCheck, straightHandCheck;
				kindHandCheck = crossMatch1.kindHand;
				straightHandCheck = crossMatch2.straightHand;
				if(kindHandCheck.indexOf(card) == -1){
					kindHandCheck = crossMatch2.kindHand;
					straightHandCheck = crossMatch1.straightHand;
				}
				int check1, check2;
				check1 = checkCardUseable_SingleMatch(card, winCards, kindHandCheck);
				check2 = checkCardUseable_SingleMatch(card, winCards, straightHandCheck);
				if(check1 > 0 || check2 > 0) return 213;
				else return -206;
			}
		}
	}
	
	/**
	 * With no shared cards, both matches are checked whole. With one shared card, it depends on
	 * whether that card can leave the kind match and the cross straight: if it cannot, the card is
	 * checked against the kind match and the cross's kind part; otherwise against both matches
	 * whole.
	 */
	public static int checkCardUseable_KindCross(Card card, List<Integer> winCards, CardArrayPhom kindMatch, CardArrayPhom crossMatch, CardArrayPhom sameCards){
		int sameCardsNumber = sameCards.size(), returnInt;
		switch(sameCardsNumber){
		case 0:
			returnInt = checkCardUseable_MultiMatchNoCollide(card, winCards, new CardArrayPhom[]{kindMatch, crossMatch});
			break;
		case 1:
			Card sameCard = sameCards.get(0);
			int check1, check2;
			check1 = checkCardUseable_SingleMatch(sameCard, winCards, kindMatch);
			check2 = checkCardUseable_SingleMatch(sameCard, winCards, crossMatch.straightHand);
			// sameCard not using.
			if(check1 <= 0 && check2 <= 0){
				returnInt = checkCardUseable_MultiMatchNoCollide(card, winCards, new CardArrayPhom[]{kindMatch, crossMatch.kindHand});
			//some thing will interfere.
			}else returnInt = checkCardUseable_MultiMatchNoCollide(card, winCards, new CardArrayPhom[]{kindMatch, crossMatch});
			break;
		default:
			// With two or more shared cards, any shared card is turned down, and any other card is
			// checked against the cross's straight part.
			if(sameCards.indexOf(card) != -1) returnInt = -207;
			else returnInt = checkCardUseable_SingleMatch(card, winCards, crossMatch.straightHand);
		}
		return returnInt;
	}
	
	/**
	 * A card in the cross's kind part is usable when that part has four cards. If the two
	 * straights share a type, it is usable when their combined cards, minus the shared ones,
	 * number six or more. Otherwise the card is checked like the cards below.
	 */
	public static int checkCardUseable_StraightCross(Card card, List<Integer> winCards, CardArrayPhom straightMatch, CardArrayPhom crossMatch, CardArrayPhom sameCards){
		int sameCardsNumber = sameCards.size();
		if(crossMatch.kindHand.indexOf(card) != -1){
			if(crossMatch.kindHand.size() == 4) return 214;
			else{
				if(crossMatch.straightHand.get(0).getTypeInt() == straightMatch.get(0).getTypeInt()){
					CardArrayPhom sameCardTwoStraight = getSameCardsTwoStraight(straightMatch, crossMatch.straightHand);
					return sameCardTwoStraight.size() < 6 ? -208 : 214;
				}
			}
		}
		// With exactly one shared card that can leave neither the straight nor the cross's kind
		// part, the card is checked against both straights. In every other case only straightMatch
		// decides.
		if(sameCardsNumber == 1){
			Card sameCard = sameCards.get(0);
			int check1, check2;
			check1 = checkCardUseable_SingleMatch(sameCard, winCards, straightMatch);
			check2 = checkCardUseable_SingleMatch(sameCard, winCards, crossMatch.kindHand);
			// sameCard not using.
			if(check1 <= 0 && check2 <= 0) return checkCardUseable_MultiMatchNoCollide(card, winCards, new CardArrayPhom[]{straightMatch, crossMatch.straightHand});
		}
		
		// sameCard using
		return checkCardUseable_SingleMatch(card, winCards, straightMatch);
	}
	
	/**
	 * The card must be free in both matches, or the result is -217. For a straight card whose
	 * shared card cannot leave the kind, the straight must still hold three cards around its win
	 * card once both are taken out. For any other card, the shared card must be free in both
	 * matches.
	 */
	public static int checkCardUseable_StraightKind(Card card, List<Integer> winCards, CardArrayPhom straightMatch, CardArrayPhom kindMatch, CardArrayPhom sameCards){
		int check1, check2, check3, check4, returnVal;
		Card sameCard = sameCards.get(0);
		check1 = checkCardUseable_SingleMatch(sameCard, winCards, straightMatch);
		check2 = checkCardUseable_SingleMatch(sameCard, winCards, kindMatch);
		
		check3 = checkCardUseable_SingleMatch(card, winCards, straightMatch);
		check4 = checkCardUseable_SingleMatch(card, winCards, kindMatch);
		if(check3 > 0 && check4 > 0){
			// check whether card is belong to straight cards
			if(straightMatch.indexOf(card) != -1){
				// if sameCard bad for kind
				if(check2 <= 0){
					if(check1 > 0){
						// check whether straight without sameCard and card
						Card[] withoutCards = {sameCard, card};
						check2 = checkStraightWithoutCards(straightMatch, withoutCards, winCards);
					}else check2 = -212;
				}
			// card is belong to kind cards
			}else if(check1 > 0 && check2 > 0) check2 = check1;
			else check2 = -211; 
			
			
			returnVal = check2;
		}else returnVal = -217;
		return returnVal;
	}
	
	/**
	 * Takes the given cards out of a copy of the straight and rebuilds the run around its win
	 * card. Three or more cards left is positive.
	 */
	public static int checkStraightWithoutCards(CardArrayPhom straightMatch, Card[] cards, List<Integer> winCards){
		CardArrayPhom remainStraight = new CardArrayPhom(straightMatch); 
		for(int i = 0, l = cards.length; i < l; i++) remainStraight.removeCard(cards[i]);
		remainStraight = getStraightCards(straightMatch.winCard, remainStraight, winCards);
		return remainStraight == null || remainStraight.size() < 3 ? -213 : 218;
	}
	
	/**
	 * Joins both straights, removes each shared card once, and sorts the result by value.
	 */
	public static CardArrayPhom getSameCardsTwoStraight(CardArrayPhom straightMatch1, CardArrayPhom straightMatch2){
		CardArrayPhom sameCards = Utility.getSameElement(straightMatch1, straightMatch2);
		
		// lấy lá trong sảnh sau khi trừ đi quan chung 2 sảnh
		CardArrayPhom sameCardsHand = new CardArrayPhom(straightMatch1);
		sameCardsHand.addCards(straightMatch2);
		for(int i = 0, l = sameCards.size(); i < l; i++) sameCardsHand.removeCard(sameCards.get(i));
		sameCardsHand.sortByValue();
		return sameCardsHand;
	}
	
	/**
	 * Uses the joined straight of both matches. Lengths of 6 or less are turned down at once.
	 */
	public static int checkCardUseable_TwoStraight(Card card, List<Integer> winCards, CardArrayPhom straightMatch1, CardArrayPhom straightMatch2){
		CardArrayPhom sameCardsInMatch = getSameCardsTwoStraight(straightMatch1, straightMatch2);
		
		int straightLength = sameCardsInMatch.size(), indexWinCard1, indexWinCard2, cardIndex, indexMin, indexMax, cardLostInMatch, remainCard;
		if(straightLength <= 6) return -209;
		
		indexWinCard1 = sameCardsInMatch.getCardIndex(winCards.get(0));
		indexWinCard2 = sameCardsInMatch.getCardIndex(winCards.get(1));
		cardIndex = sameCardsInMatch.indexOf(card);
		indexMin = Math.min(indexWinCard1, indexWinCard2);
		indexMax = Math.max(indexWinCard1, indexWinCard2);
		cardLostInMatch = straightLength;
		boolean returnValue = false;
		// A card before both win cards loses itself and everything below it. A card after both
		// loses itself and everything above it. A card between them is usable only if at least
		// three cards stay on each side. Example: length 8 with win cards at indexes 1 and 6 gives
		// card index 0 → 7 left, usable; index 3 → between and 3 ≤ 3 < 5, usable; index 2 →
		// between but too close, so 0 left, not usable.
		if(cardIndex < indexMin) cardLostInMatch = cardIndex + 1;
		else if(cardIndex < indexMax){
			if(cardIndex < 3 || cardIndex >= straightLength - 3){
				// do nothing because returnValue always have false value
			}else returnValue = true;
		}else cardLostInMatch = straightLength - cardIndex;
		
		// At least six cards must stay, enough for both straights to keep three each.
		if(!returnValue){
			remainCard = straightLength - cardLostInMatch;
			returnValue = remainCard < 6 ? false : true;
		}
		
		return returnValue ? 216 : -210;
	}
	
	/**
	 * The card is usable only if it is usable against every match in the array. Once false, result
	 * stays false.
	 */
	public static int checkCardUseable_MultiMatchNoCollide(Card card, List<Integer> winCards, CardArrayPhom[] matchs){
		boolean result = true;
		int check;
		for(int i = 0; i < matchs.length; i++){
			check = checkCardUseable_SingleMatch(card, winCards, matchs[i]);
			if(check <= 0 || !result) result = false;
			else result = true;
		}
		return result ? 221 : -217;
	}
	
	/**
	 * Win cards are never usable. A missing match, or a card not in it, is always usable.
	 */
	public static int checkCardUseable_SingleMatch(Card card, List<Integer> winCards, CardArrayPhom winCardMatch){
		int returnValue, straightLength, thisCardIndex, winCardIndex, remainCards, cardLostInMatch;
		if(checkCardIsWinCards(card, winCards)) returnValue = -203;
		else if(winCardMatch == null) returnValue = 204;
		else if(winCardMatch.indexOf(card) == -1) returnValue = 205;
		else{
			// A straight of exactly three cannot lose any card. A longer one loses the card and
			// every card on the far side of it from the win card, and at least three must remain.
			// A kind of exactly three is turned down and larger kinds are usable. Type 3 is always
			// usable here.
			int matchType = winCardMatch.getMatchType();
			switch(matchType){
			//straight
			case 1:
				straightLength = winCardMatch.size();
				// sảnh đã chốt no (3 quân), đánh ko còn giá trị kiếm lá khác.
				if(straightLength == 3) returnValue = -212;
				else{
					thisCardIndex = winCardMatch.indexOf(card);
					winCardIndex = winCardMatch.indexOf(winCardMatch.winCard);
					
					// Example: straight 4–9 with the win card 7 at index 3. Card 5 (index 1) loses
					// 2 cards, leaving 4, so it is usable. Card 6 (index 2) loses 3, leaving 3, so
					// it is usable.
					if(thisCardIndex < winCardIndex) cardLostInMatch = thisCardIndex + 1;
					else cardLostInMatch = straightLength - thisCardIndex;
					
					remainCards = straightLength - cardLostInMatch;
					returnValue = remainCards < 3 ? -213 : 218;
				}
				break;
			// kind
			case 2:
				// sảnh đã chốt no (3 quân), đánh ko còn giá trị kiếm lá khác.
				returnValue = winCardMatch.size() == 3 ? -211 : 217; 
				break;
			// kind - straight
			case 3:
				returnValue = 219;
				break;
			default:
				returnValue = -200;
			}
		}
		return returnValue;
	}

	/**
	 * Returns null when the win card is not in the hand. Otherwise it tags the match, and both
	 * parts of a type-3 match, with that win card, which later steps use as the straight's anchor.
	 */
	public static CardArrayPhom getPossibleTakenMatch(int winCard, CardArrayPhom playerHand, List<Integer> winCards){
		Card card = playerHand.getCard(winCard);
		if(card == null) return null;
		CardArrayPhom possibleMatch = getPossibleMatch(card, playerHand, winCards);
		if(possibleMatch != null){
			possibleMatch.winCard = card;
			if(possibleMatch.getMatchType() == 3){
				possibleMatch.straightHand.winCard = card;
				possibleMatch.kindHand.winCard = card;
			}
		}
		return possibleMatch;
	}
	
	public static CardArrayPhom getPossibleMatch(int cardId, CardArrayPhom cardArray, List<Integer> winCards){
		Card card = cardArray.getCard(cardId);
		return card == null ? null : getPossibleMatch(card, cardArray, winCards);
	}
	
	/**
	 * With a null card, this returns the first match of non-zero type found by trying each card in
	 * order. It may return a non-null array of type 0, so callers check the type as well as null.
	 */
	public static CardArrayPhom getPossibleMatch(Card card, CardArrayPhom cardArray, List<Integer> winCards){
		CardArrayPhom possibleMatch;
		if(card == null){
			for(int i = 0, l = cardArray.size(); i < l; i++){
				possibleMatch = getPossibleMatch(cardArray.get(i), cardArray, winCards);
				if(possibleMatch != null && possibleMatch.getMatchType() != 0) return possibleMatch;
			}
			return null;
		}
		// A card in the array needs two more cards, and a card outside it needs two cards from the
		// array, so smaller arrays cannot make three and return null.
		if(cardArray.indexOf(card) != -1 && cardArray.size() < 3 || 
				cardArray.indexOf(card) == -1 && cardArray.size() < 2) possibleMatch = null;
		else{
			CardArrayPhom straightCheck = getStraightCards(card, cardArray, winCards), sameFaceCheck = getSameKindCards(card, cardArray, winCards);
			possibleMatch = new CardArrayPhom();
			// A kind of three or more sets type 2. A run of three or more then sets type 1, or
			// type 3 if a kind is already there. For type 3 the card is removed from the kind part
			// before the run is added, so the card appears only once.
			if(sameFaceCheck != null && sameFaceCheck.size() >= 3){
				possibleMatch.setMatchType(2);
				possibleMatch.addCards(sameFaceCheck);
			}
			
			if(straightCheck != null && straightCheck.size() >= 3){
				if(possibleMatch.getMatchType() == 0) possibleMatch.setMatchType(1);
				else{
					possibleMatch.setMatchType(3);
					possibleMatch.removeCard(card);
				}
				possibleMatch.addCards(straightCheck);
			}
			// For type 3, kindHand and straightHand keep the two groups. Each is given its own
			// type so the part-based checks treat it as a plain match.
			if(possibleMatch.getMatchType() == 3){
				possibleMatch.kindHand = sameFaceCheck;
				possibleMatch.straightHand = straightCheck;
				possibleMatch.straightHand.setMatchType(1);
				possibleMatch.kindHand.setMatchType(2);
			}
		}
		return possibleMatch;
	}
	
	/**
	 * Gathers cards of the same type as card, leaving out the card itself and any card that would
	 * put two win cards in one group. The cards are sorted by value and cut down to the unbroken
	 * run through card.
	 */
	public static CardArrayPhom getStraightCards(Card card, CardArrayPhom handCards, List<Integer> winCards){
		CardArrayPhom straightCheck = new CardArrayPhom(card);
		Card handCard;
		for(int i = 0, l = handCards.size(); i < l; i++){
			handCard = handCards.get(i);
			if(card != handCard && !(checkCardIsWinCards(card, winCards) && checkCardIsWinCards(handCard, winCards))){
				if(handCard.getTypeInt() == card.getTypeInt()) straightCheck.addCard(handCard);
			}
		}
		
		straightCheck.sortByValue();
		return getValidStraightCards(straightCheck, card);
	}
	
	/**
	 * Gathers cards of card's value, with the same rule against joining two win cards. Unlike the
	 * straight, the result is not sorted.
	 */
	public static CardArrayPhom getSameKindCards(Card card, CardArrayPhom handCards, List<Integer> winCards){
		CardArrayPhom sameKindCheck = new CardArrayPhom(card);
		Card handCard;
		for(int i = 0, l = handCards.size(); i < l; i++){
			handCard = handCards.get(i);
			if(card != handCard&& !(checkCardIsWinCards(card, winCards) && checkCardIsWinCards(handCard, winCards)))
				if(handCard.getValue() == card.getValue()) sameKindCheck.addCard(handCard);
		}
		return sameKindCheck;
	}
	
	/**
	 * handCards must be sorted by value. The run grows up from card's index while each value is
	 * one more than the one before, then down while each value is one less. Example: 5R 6R 7R 9R
	 * from 6R gives 5R 6R 7R.
	 */
	public static CardArrayPhom getValidStraightCards(CardArrayPhom handCards, Card card){
		int index = handCards.indexOf(card);
		if(index == -1) return null;
		
		CardArrayPhom validStraightCards = new CardArrayPhom(card);
		for(int i = index + 1, l = handCards.size(); i < l; i++){
			if(handCards.get(i).getValue() == handCards.get(i-1).getValue() + 1)
				validStraightCards.addCard(handCards.get(i));
			else break;
		}
		
		for(int i = index - 1; i >= 0; i--){
			if(handCards.get(i).getValue() == handCards.get(i+1).getValue() - 1)
				validStraightCards.addCard(handCards.get(i));
			else break;
		}
		
		validStraightCards.sortByValue();
		return validStraightCards;
	}
	
	/**
	 * Expects cards sorted by value. Adds the last two cards of each run of equal values, so 5 5 5
	 * yields only the second and third 5.
	 */
	public static CardArrayPhom getPairList(CardArrayPhom handCard){
		CardArrayPhom returnCards = new CardArrayPhom();
		for(int i = 1, l = handCard.size(); i < l; i++){
			if(handCard.get(i).getValue() == handCard.get(i-1).getValue()
					&& (i == l - 1 || handCard.get(i).getValue() != handCard.get(i + 1).getValue())){
				returnCards.addCard(handCard.get(i-1));
				returnCards.addCard(handCard.get(i));
			}
		}
		return returnCards;
	}
	
	/**
	 * Expects cards sorted by value. Each card not already in a group starts a chain that takes
	 * every later card connected to the last one added. Chains of one card are dropped.
	 */
	public static ArrayList<CardArrayPhom> getConnectedList(CardArrayPhom handCard){
		ArrayList<CardArrayPhom> connectedList = new ArrayList<>();
		CardArrayPhom currentList;
		Card currentCheckCard, card1, card2;
		boolean alreadyConnected;
		for(int i = 0, l = handCard.size(); i < l; i++){
			card1 = handCard.get(i);
			currentList = null;
			
			// check
			alreadyConnected = false;
			for(int j = 0; j < connectedList.size(); j++)
				if(connectedList.get(j).getCard(card1.cardId) != null){
					alreadyConnected = true;
					break;
				}
			if(alreadyConnected) continue;
			
			// chose next card to check
			currentCheckCard = card1;
			for(int j = i+1; j < l; j++){
				card2 = handCard.get(j);
				if(isConnected(currentCheckCard, card2)){
					if(currentList == null){
						currentList = new CardArrayPhom();
						currentList.addCard(currentCheckCard);
					}
					currentCheckCard = card2;
					currentList.addCard(card2);
				}
			}
			if(currentList != null) connectedList.add(currentList);
		}
		
		
		//return array.
		return connectedList;
	}
	
	/**
	 * Same type and values at most two apart. Example: 5R and 7R connect, 5R and 8R do not.
	 */
	public static boolean isConnected(Card card1, Card card2){
		return card1.getTypeInt() == card2.getTypeInt() && Math.abs(card1.getValue() - card2.getValue()) <= 2;
	}
	
	/**
	 * Returns null as soon as one id is not found in the hand. The cards come back in the order of
	 * the ids.
	 */
	public static CardArrayPhom getCardsFromPlayerHand(int[] cards, List<Card> playerHand){
		CardArrayPhom checkHand = new CardArrayPhom();
		Card card;
		for(int i = 0; i < cards.length; i++){
			for(int j = 0, l = playerHand.size(); j < l; j++){
				card = playerHand.get(j);
				if(cards[i] == card.cardId){
					checkHand.addCard(card);
					break;
				}
				// The search reached the last card without a match, so this id is not in the hand.
				if(j == l - 1) return null;
			}
		}
		return checkHand;
	}
	
	/**
	 * A null or empty list means no card is a win card.
	 */
	public static boolean checkCardIsWinCards(Card card, List<Integer> winCards){
		if(winCards == null || winCards.size() == 0) return false;
		for(int i = 0, l = winCards.size(); i < l; i++){
			if(card.cardId == winCards.get(i)) return true;
		}
		return false;
	}
	
	/**
	 * Holds the result of one call to getAvailableMatch. isMom is true when no match was chosen.
	 */
	public static class MatchResult{
		public ArrayList<CardArrayPhom> resultMatchs;
		public CardArrayPhom resultMatchCards, resultTrashHand;
		public boolean isPerfectWin, isMom;
		public int resultValue, resultPerfectValue;
		
		/**
		 * resultMatchs must not be null, because its size sets isMom.
		 */
		public MatchResult(ArrayList<CardArrayPhom> resultMatchs, CardArrayPhom resultMatchCards, 
				CardArrayPhom resultTrashCard, boolean isPerfectWin, int resultValue, int resultPerfectValue){
			this.resultMatchs = resultMatchs;	
			this.resultMatchCards = resultMatchCards;
			this.resultTrashHand = resultTrashCard;
			this.isPerfectWin = isPerfectWin;
			this.resultValue = resultValue;
			this.resultPerfectValue = resultPerfectValue;
			this.isMom = resultMatchs.size() == 0;
		}
		
		public void printResult(){
			if(resultMatchs != null && resultMatchs.size() > 0){
				for(int i = 0, l = resultMatchs.size(); i < l; i++){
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
}
