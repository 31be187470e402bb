/*
 * Works out which cards of a player's hand can go over the cards on the table, and builds the
 * player's selection as cards are tapped and untapped. getAllPlayAbleCards sorts the hand and
 * reads the table's handType and value. It fills a PlayAbleData with candidate lists built from
 * pair, triple, four, straight and straight-pair scans, plus their de-duplicated union.
 * chooseCardHandle grows or replaces the selection for a tapped card, using those lists only when
 * the card is in the union. loseCardHandle trims the selection when a card is untapped, and
 * checkPlayAble judges a finished selection against the table. handType and value are read only
 * after setHand, and the isSam flag of the hand switches between two rule sets.
 */
package tet.choibai.vuikhoe.logicgame.phom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class LogicSamTLMN{
	
	/**
	 * Demo run: builds hands for game IDs 1 and 6 from string codes, prints the playable cards
	 * against an empty and a non-empty table, then taps hand cards one after another and prints
	 * the selection each time.
	 */
	public static void main(String arg[]){  
		int gameIDTLMN = 1;
		String[] cardTableStr1 = new String[]{};
		String[] cardTableStr2 = new String[]{"6C", "6T"};
		
		String[] cardHandStr1 = new String[]{"8R", "8C", "9B", "9C", "10T", "10R", "13C", "14B"};
		CardArraySamTLMN tableCard1 = new CardArraySamTLMN(gameIDTLMN, cardTableStr1);
		CardArraySamTLMN tableCard2 = new CardArraySamTLMN(gameIDTLMN, cardTableStr2);
		CardArraySamTLMN handCard1 = new CardArraySamTLMN(gameIDTLMN, cardHandStr1);
		PlayAbleData playAbleData = getAllPlayAbleCards(handCard1, tableCard1);
		playAbleData.playAbleCards.printCardArray();
		
		getAllPlayAbleCards(handCard1, tableCard2);
		playAbleData.playAbleCards.printCardArray();
		
		CardArraySamTLMN chosenHand = new CardArraySamTLMN(gameIDTLMN);
		// The returned list replaces chosenHand, because chooseCardHandle hands back a
		// de-duplicated copy and the next tap must start from that copy.
		chosenHand = chooseCardHandle(handCard1.get(0).cardId, handCard1, chosenHand, tableCard1, playAbleData);
		chosenHand.printCardArray();
		
		chosenHand = chooseCardHandle(handCard1.get(1).cardId, handCard1, chosenHand, tableCard1, playAbleData);
		chosenHand.printCardArray();
		
		int gameIDXam = 6;
		String[] cardTableXamStr1 = new String[]{};
		String[] cardTableXamStr2 = new String[]{"14C", "15T", "3C"};
		
		String[] cardHandXamStr1 = new String[]{"3C", "4C", "6R", "14T", "15T"};
		CardArraySamTLMN tableCardXam1 = new CardArraySamTLMN(gameIDXam, cardTableXamStr1);
		CardArraySamTLMN tableCardXam2 = new CardArraySamTLMN(gameIDXam, cardTableXamStr2);
		CardArraySamTLMN handCardXam1 = new CardArraySamTLMN(gameIDXam, cardHandXamStr1);
		PlayAbleData playAbleDataXam = getAllPlayAbleCards(handCardXam1, tableCardXam1);
		handCardXam1.printCardArray();
		playAbleDataXam.playAbleCards.printCardArray();
		
		playAbleDataXam = getAllPlayAbleCards(handCardXam1, tableCardXam2);
		playAbleDataXam.playAbleCards.printCardArray();
		
		tableCardXam2.setHand();
		tableCardXam2.printCardArray();
		CardArraySamTLMN chosenHandXam = new CardArraySamTLMN(gameIDXam);
		// Passing null playable data sends chooseCardHandle to its branch that ignores the table,
		// so the selection is shaped only by the cards already chosen.
		chosenHandXam = chooseCardHandle(handCardXam1.get(3).cardId, handCardXam1, chosenHandXam, tableCardXam1, null);
		chosenHandXam.printCardArray();
		
		chosenHandXam = chooseCardHandle(handCardXam1.get(4).cardId, handCardXam1, chosenHandXam, tableCardXam1, null);
		chosenHandXam.printCardArray();
	}
	
	/**
	 * Returns whether chosenHand may be laid on tableHand. An invalid selection always fails, and
	 * an empty table accepts any valid selection. setHand runs on both hands first, because
	 * handType, value, isValid and isBuster are read afterwards.
	 */
	public static boolean checkPlayAble(CardArraySamTLMN chosenHand, CardArraySamTLMN tableHand){
		chosenHand.setHand();
		if(chosenHand.isValid == false){
			return false;
		}
		
		tableHand.setHand();
		if(tableHand.size() == 0){
			return true;
		}

		boolean isSam = chosenHand.isSam;
		if(chosenHand.handType == tableHand.handType){
			// && binds tighter than ||, so this is (higher value and same size) or (buster with
			// more cards than the table). For example, an 8-card selection flagged isBuster beats
			// a 6-card table of the same type whatever the values.
			return (chosenHand.value > tableHand.value) && (chosenHand.size() == tableHand.size()) || (chosenHand.isBuster && tableHand.size() < chosenHand.size());
		} else {
			boolean isPlayAble = false;
			// Past this point the types differ, and only a selection flagged isBuster can win at
			// all.
			if(chosenHand.isBuster == false){
				return false;
			}

			// Under isSam, the only cross-type win is "fk" over a single card of value 15.
			if(isSam){
				if(tableHand.handType == "s" && tableHand.get(0).getValue() == 15 && chosenHand.handType == "fk") {
					return true;
				}
				return false;
			}
			
			// Non-Sam cross-type wins: "s" of value 15 falls to any buster, "tk" of 15 to 8 or
			// more cards or "fk", "trk" of 15 to 10 or more cards, a 6-card "sp" to "fk", and "fk"
			// to an "sp" of 8 or more cards.
			if((tableHand.handType == "s" && tableHand.get(0).getValue() == 15)
				|| (tableHand.handType == "tk" && tableHand.get(0).getValue() == 15 && (chosenHand.size() >= 8 || chosenHand.handType == "fk"))
				|| (tableHand.handType == "trk" && tableHand.get(0).getValue() == 15 && chosenHand.size() >= 10)
				|| (tableHand.handType == "sp" && tableHand.size() == 6 && chosenHand.handType == "fk")
				|| (tableHand.handType == "fk" && chosenHand.size() >= 8 && chosenHand.handType == "sp")
				) {
				isPlayAble = true;
			} else {
				return false;
			}
			return isPlayAble;
		}
	}

	/**
	 * Trims the selection after cardId is untapped and returns a de-duplicated copy. The card is
	 * looked up before setHand, so it must still be in chosenHand. The index checks below assume
	 * the selection is held in the order setHand leaves it.
	 */
	public static CardArraySamTLMN loseCardHandle(int cardId, CardArraySamTLMN chosenHand){
		boolean isSam = chosenHand.isSam;
		Card card = chosenHand.getCard(cardId);
		Card chosenCard;
		int chooseCardIndex;
		chosenHand.setHand();
		switch(chosenHand.handType){
			case "sp":
				// For a 6-card "sp", untapping the card at index 2 drops every card whose sum
				// value is at least that card's. Any other position clears the whole selection.
				if(chosenHand.size() == 6) {
					chooseCardIndex = chosenHand.indexOf(card);
					if(chooseCardIndex == 2){
						// The loop walks backwards, so removing a card never shifts a card that
						// has not been visited yet.
						for(int i = chosenHand.size() - 1; i >= 0; i--){
							chosenCard = chosenHand.get(i);
							if(card.getSumValue() <= chosenCard.getSumValue()){
								chosenHand.removeCard(chosenCard);
							}
						}
					} else {
						chosenHand.removeAll();
					}
				} else {
					// On a longer "sp", untapping a card from either end face drops every card of
					// that face, shrinking the run by one pair. For example, held as
					// 5,5,6,6,7,7,8,8, untapping an 8 leaves 5,5,6,6,7,7.
					if(card.getValue() == chosenHand.get(0).getValue()
						|| card.getValue() == chosenHand.get(chosenHand.size() - 1).getValue()) {
						for(int i = chosenHand.size() - 1; i >= 0; i--){
							chosenCard = chosenHand.get(i);
							if(card.getValue() == chosenCard.getValue()){
								chosenHand.removeCard(chosenCard);
							}
						}
					} else {
						chooseCardIndex = chosenHand.indexOf(card);
						if(chooseCardIndex == 2){
							for(int i = chosenHand.size() - 1; i >= 0; i--){
								chosenCard = chosenHand.get(i);
								if(card.getSumValue() <= chosenCard.getSumValue()){
									chosenHand.removeCard(chosenCard);
								}
							}
						} else {
							chosenHand.removeAll();
						}
					}
				}
				break;
			case "str":
				chooseCardIndex = chosenHand.indexOf(card);
				Card have2InHand = chosenHand.have2InHand();
				// The Sam case applies when have2InHand finds a card. Untapping at index 3 or
				// later cuts the selection from that index to the end.
				if(isSam && have2InHand != null){
					if(chooseCardIndex >= 3){
						for(int i = chosenHand.size() - 1; i >= chooseCardIndex; i--){
							chosenCard = chosenHand.get(i);
							chosenHand.removeCard(chosenCard);
						}
					} else {
						// From a low index the selection is cleared. When a value-14 card is
						// present it survives only if the untapped card is 15. Otherwise the
						// have2InHand card survives only if the untapped card is 3.
						Card haveAceInHand = chosenHand.haveValueInHand(14);
						if(haveAceInHand != null){
							chosenHand.removeAll();
							if(card.getValue() == 15){
								chosenHand.addCard(haveAceInHand);
							}
						} else {
							chosenHand.removeAll();
							if(card.getValue() == 3){
								chosenHand.addCard(have2InHand);
							}
						}
					}
				} else {
					// Outside that case, an untapped card at any index but 2 removes every card at
					// or above its sum value. Index 2 clears everything.
					if(chooseCardIndex != 2){
						for(int i = chosenHand.size() - 1; i >= 0; i--){
							chosenCard = chosenHand.get(i);
							if(card.getSumValue() <= chosenCard.getSumValue()){
								chosenHand.removeCard(chosenCard);
							}
						}
					} else {
						chosenHand.removeAll();
					}
				}
				break;
			default:
				// Other types drop every card whose getSumTotalValue is at least the untapped
				// card's.
				for(int i = chosenHand.size() - 1; i >= 0; i--){
					chosenCard = chosenHand.get(i);
					if(card.getSumTotalValue() <= chosenCard.getSumTotalValue()){
						chosenHand.removeCard(chosenCard);
					}
				}
				break;
		}
		return getUniqueCards(chosenHand);
	}

	/**
	 * Collects one card per consecutive value from startValue upward out of a hand sorted
	 * ascending. It stops at the first gap or when the next value would be 15. For example, start
	 * 6 over 5,6,6,7,9 picks the first 6 and the 7; the second 6 is skipped because 7 is then
	 * expected, and 9 ends the walk.
	 */
	public static CardArraySamTLMN liftStraightCards(int startValue, CardArraySamTLMN playerHand){
		int currentValue = startValue;
		CardArraySamTLMN allStraightLift = new CardArraySamTLMN(playerHand.gameID);
		// A start value of 15 yields an empty list at once, so no run is lifted past that value.
		if(currentValue == 15){
			return allStraightLift;
		}

		System.out.println("lift straight card: " + startValue);
		Card handCard;
		for(int i = 0; i < playerHand.size(); i++){
			handCard = playerHand.get(i);
			if(handCard.getValue() > currentValue){
				return allStraightLift;
			}
			if(handCard.getValue() == currentValue){
				allStraightLift.addCard(handCard);
				if(++currentValue == 15){
					return allStraightLift;
				}
			}
		}
		return allStraightLift;
	}

	/**
	 * Updates the selection for a tapped card and returns a de-duplicated copy. When the card is
	 * playable against the table, the table's type picks a helper that fills the selection from
	 * the matching PlayAbleData list. Otherwise the currently chosen type decides how the card
	 * joins the selection.
	 */
	public static CardArraySamTLMN chooseCardHandle(int cardId, CardArraySamTLMN playerHand, CardArraySamTLMN chosenHand, CardArraySamTLMN tableHand, PlayAbleData playAbleData){
		boolean isSam = playerHand.isSam;
		Card card = playerHand.getCard(cardId);
		Card lastChooseCard;
		Card handCard;
		Card chosenCard;
		tableHand.setHand();
		chosenHand.setHand();
		String tableHandType = tableHand.handType;
		String chosenHandType = chosenHand.handType;

		// With no playable data, or a card outside the playable union, the table type is blanked.
		// This routes to the default branch, which never touches playAbleData, so null is accepted
		// there.
		if(playAbleData == null || playAbleData.playAbleCards.indexOf(card) == -1){
			tableHandType = "";
		}

		switch(tableHandType){
			case "s":
				lastChooseCard = tableHand.get(0);
				// Against a single of value 15, any other card starts a buster choice. Otherwise
				// the selection becomes just the tapped card.
				if(lastChooseCard.getValue() == 15 && card.getValue() != 15){
					chooseBusterCard(card, playAbleData, chosenHand);
				} else {
					chosenHand.removeAll();
					chosenHand.addCard(card);
				}
				break;
			case "tk":
				lastChooseCard = tableHand.get(0);
				// Against a "tk" of value 15, a non-15 card only builds a buster outside Sam.
				// Under isSam the selection is left unchanged.
				if(lastChooseCard.getValue() == 15 && card.getValue() != 15){
					if(isSam == false) {
						chooseBusterCard(card, playAbleData, chosenHand);
					}
				} else {
					if(playAbleData.pairCards.indexOf(card) != -1){
						// Tapping another card of the face already held swaps suits within the
						// pair, instead of rebuilding it.
						if(chosenHandType == "tk" && chosenHand.get(0).getValue() == card.getValue()){
							chooseAlternateSameFaceCard(card, chosenHand);
						} else {
							chosenHand.removeAll();
							choosePairCards(card, playAbleData.pairCards, chosenHand);
						}
					}
				}
				break;
			case "trk":
				if(chosenHandType == "trk" && chosenHand.get(0).getValue() == card.getValue()){
					chooseAlternateSameFaceCard(card, chosenHand);
				} else {
					chosenHand.removeAll();
					chooseThreeKindCards(card, playAbleData.threeKindCards, chosenHand);
				}
				break;
			case "fk":
			case "sp":
				chooseBusterCard(card, playAbleData, chosenHand);
				break;
			case "str":
				boolean chooseAlternate = false;
				// A full-length straight is kept and only has a suit swapped when the tapped face
				// lies between its lowest and highest sum values.
				if(chosenHandType == "str" && chosenHand.size() == tableHand.size()){
					float lowestChosenValue = chosenHand.get(0).getSumValue();
					float highestChosenValue = chosenHand.get(chosenHand.size() - 1).getSumValue();
					int choseCardFaceValue = card.getValue();
					if(isSam){
						// Under isSam, a straight starting at 14 or above is reduced modulo 13 so
						// that 14 becomes 1 and 15 becomes 2, keeping the wrapped run ordered. A
						// tapped 15 is also read as 2. For example, a selection starting 14,15,3
						// gives a lowest of 1, and a tapped 15 becomes 2, inside the range.
						if(lowestChosenValue >= 14){
							lowestChosenValue = lowestChosenValue % 13;
							choseCardFaceValue = choseCardFaceValue % 13;
						}

						if(choseCardFaceValue == 15){
							choseCardFaceValue = 2;
						}
					}
					if(choseCardFaceValue >= lowestChosenValue && choseCardFaceValue <= highestChosenValue){
						chooseAlternateSameFaceCard(card, chosenHand);
						chooseAlternate = true;
					}
				}

				if(chooseAlternate == false){
					chosenHand.removeAll();
					chooseStraightCards(card, playAbleData.straightCards, chosenHand, tableHand);
				}
				break;
			default:
				switch(chosenHandType){
					case "s":
						// Tapping the same face as the chosen single builds a multi-card set.
						// Outside Sam it first tries a straight-pair run of at least 6 cards from
						// that face upward, then falls back to the other cards of that face.
						lastChooseCard = chosenHand.get(0);
						int currentValue;
						if(card.getValue() == lastChooseCard.getValue()){
							chosenHand.removeAll();
							if(isSam == false){
								CardArraySamTLMN straightPairCards = getStraightPairCards(playerHand, 0.0f, false);
								if(straightPairCards.indexOf(card) != -1){
									chooseStraightPairCards(card, straightPairCards, chosenHand);
									//remove lower than card value
									for(int i = chosenHand.size() - 1; i >= 0; i--){
										chosenCard = chosenHand.get(i);
										if(chosenCard.getValue() < card.getValue()){
											chosenHand.removeCard(chosenCard);
										}
									}
									
									if(chosenHand.size() < 6){
										chosenHand.removeAll();
									}
								}
							}
							if(chosenHand.size() == 0){
								for(int i = playerHand.size() - 1; i >= 0; i--){
									handCard = playerHand.get(i);
									//send max cards
									if(handCard != card && handCard != lastChooseCard
										&& (handCard.getValue() == card.getValue())
										&& ((handCard.getTypeInt() > card.getTypeInt()) || handCard.getTypeInt() > lastChooseCard.getTypeInt())){
										chosenHand.addCard(handCard);
									}
								}
							}
							chosenHand.addCard(lastChooseCard);
						} else if(Math.abs(card.getValue() - lastChooseCard.getValue()) == 1
							|| Math.abs(card.getValue() - lastChooseCard.getValue()) == 12) {
							// check sam
							currentValue = Math.max(card.getValue(), lastChooseCard.getValue()) + 1;
							// For adjacent faces (difference 1, or 12 across the wrap), the
							// straight continues from one above the higher face. Under isSam, 14
							// with 15 continues at 3, and 3 with 15 continues at 4.
							if(isSam){
								int higherValue = Math.max(card.getValue(), lastChooseCard.getValue());
								int lowerValue = Math.min(card.getValue(), lastChooseCard.getValue());
								if(higherValue == 15){
									if(lowerValue == 14){
										currentValue = 3;
									}

									if(lowerValue == 3){
										currentValue = 4;
									}
								}
							}

							CardArraySamTLMN allStraightLift = liftStraightCards(currentValue, playerHand);
							// If no higher cards continue the run, the selection is cleared and
							// only the tapped card remains. For example, a single 5 and a tapped 6
							// over a hand 5,6,7,8 lifts 7 and 8.
							if(allStraightLift.size() == 0){
								chosenHand.removeAll();
							} else {
								chosenHand.addCards(allStraightLift);
							}
						} else {
							chosenHand.removeAll();
						}
						chosenHand.addCard(card);
						return getUniqueCards(chosenHand);
					case "tk":
					case "trk":
					case "fk":
						// A different face restarts the set with the tapped card, and the same
						// face is appended.
						if(card.getValue() != chosenHand.get(0).getValue()){
							chosenHand.removeAll();
						}
						chosenHand.addCard(card);
						return getUniqueCards(chosenHand);
					case "str":
						float lowestChosenValue = chosenHand.get(0).getSumValue();
						float highestChosenValue = chosenHand.get(chosenHand.size() - 1).getSumValue();
						int choseCardFaceValue = card.getValue();
						if(isSam){
							if(lowestChosenValue >= 14){
								lowestChosenValue = lowestChosenValue % 13;
								choseCardFaceValue = choseCardFaceValue % 13;
							}

							if(choseCardFaceValue == 15){
								choseCardFaceValue = 2;
							}
						}
						// Against a chosen straight, a face more than one below the lowest
						// restarts the selection. A face exactly one below is appended, extending
						// the run downward.
						if(choseCardFaceValue < (int) lowestChosenValue - 1){
							chosenHand.removeAll();
						} else if(choseCardFaceValue != (int) lowestChosenValue - 1){
							// A face inside the run swaps suits, and any face other than one above
							// the top clears the selection.
							if(choseCardFaceValue >= lowestChosenValue && choseCardFaceValue <= highestChosenValue){
								chooseAlternateSameFaceCard(card, chosenHand);
							} else {
								if(choseCardFaceValue == (int) highestChosenValue + 1){
									currentValue = (int) choseCardFaceValue + 1;
									CardArraySamTLMN allStraightLift = liftStraightCards(currentValue, chosenHand);
									chosenHand.addCards(allStraightLift);
								} else {
									chosenHand.removeAll();
								}
							}
						}
						chosenHand.addCard(card);
						return getUniqueCards(chosenHand);
					default:
						chosenHand.removeAll();
						chosenHand.addCard(card);
						return getUniqueCards(chosenHand);
				}
		}
		return getUniqueCards(chosenHand);
	}

	/**
	 * Fills the selection with a buster that contains the tapped card. A four-of-a-kind is tried
	 * first, then a straight pair outside Sam. The null check is needed because
	 * getAllPlayAbleCards leaves fourOfAKindCards null for some table types. Under isSam only the
	 * four-of-a-kind path runs.
	 */
	public static void chooseBusterCard(Card card, PlayAbleData playAbleData, CardArraySamTLMN chosenHand){
		if(chosenHand.isSam || chosenHand.handType != "sp" || playAbleData.straightPairCards.indexOf(card) == -1){
			chosenHand.removeAll();
			if(playAbleData.fourOfAKindCards != null && playAbleData.fourOfAKindCards.indexOf(card) != -1){
				chooseFourOfAKindCards(card, playAbleData.fourOfAKindCards, chosenHand);
			}
		}

		if(chosenHand.isSam == false){
			// A selected straight-pair holding card is not cleared above, so its cards are still
			// there for the swap here.
			if(chosenHand.handType == "sp" && playAbleData.straightPairCards.indexOf(card) != -1){
				chooseAlternateStraightPair(card, playAbleData.straightPairCards, chosenHand);
			} else {
				chosenHand.removeAll();
				if(playAbleData.fourOfAKindCards != null && playAbleData.fourOfAKindCards.indexOf(card) != -1){
					chooseFourOfAKindCards(card, playAbleData.fourOfAKindCards, chosenHand);
				} else if(playAbleData.straightPairCards.indexOf(card) != -1){
					chooseStraightPairCards(card, playAbleData.straightPairCards, chosenHand);
				}
			}
		}
	}

	/**
	 * Swaps the first selected card sharing the tapped card's face for the tapped card, and
	 * reports whether a swap happened. If no card shares the face, the selection is left as it
	 * was. The break stops after one removal, so the forward loop never reads past a shifted
	 * index.
	 */
	public static boolean chooseAlternateSameFaceCard(Card card, CardArraySamTLMN chosenHand){
		boolean haveSameFaceCard = false;
		for(int i = 0; i < chosenHand.size(); i++){
			Card chosenCard = chosenHand.get(i);
			if(chosenCard.getValue() == card.getValue()){
				chosenHand.removeCard(chosenCard);
				haveSameFaceCard = true;
				break;
			}
		}

		if(haveSameFaceCard){
			chosenHand.addCard(card);
		}

		return haveSameFaceCard;
	}

	/**
	 * Swaps suits when the tapped face is already in the straight pair. Otherwise it appends the
	 * tapped card plus one partner of its face, adding a pair to the run.
	 */
	public static void chooseAlternateStraightPair(Card card, CardArraySamTLMN straightPairCards, CardArraySamTLMN chosenHand){
		boolean checkHaveSameFace = chooseAlternateSameFaceCard(card, chosenHand);
		if(checkHaveSameFace == false){
			choosePairCards(card, straightPairCards, chosenHand);
		}
	}

	/**
	 * Adds the tapped card and up to two other cards of its face. The identity check keeps the
	 * tapped card from being counted twice.
	 */
	public static void chooseThreeKindCards(Card card, CardArraySamTLMN threeKindCards, CardArraySamTLMN chosenHand){
		chosenHand.addCard(card);
		Card pairCard;
		int count = 1;
		for(int i = 0; i < threeKindCards.size(); i++){
			pairCard = threeKindCards.get(i);
			if(pairCard != card && pairCard.getValue() == card.getValue()){
				chosenHand.addCard(pairCard);
				if(++count == 3){
					return;
				}
			}
		}
	}

	/**
	 * Adds the tapped card and the first other card of the same face found in the list.
	 */
	public static void choosePairCards(Card card, CardArraySamTLMN pairCards, CardArraySamTLMN chosenHand){
		chosenHand.addCard(card);
		Card pairCard;
		for(int i = 0; i < pairCards.size(); i++){
			pairCard = pairCards.get(i);
			if(pairCard != card && pairCard.getValue() == card.getValue()){
				chosenHand.addCard(pairCard);
				break;
			}
		}
	}

	/**
	 * Builds a straight of the table's length around the tapped card. It walks upward through
	 * straightCards and then, if still short, downward. It reads tableHand's first card under
	 * isSam, so the table must not be empty.
	 */
	public static void chooseStraightCards(Card card, CardArraySamTLMN straightCards, CardArraySamTLMN chosenHand, CardArraySamTLMN tableHand){
		boolean isSam = chosenHand.isSam;
		int tableLength = tableHand.size();
		chosenHand.addCard(card);
		
		Card straightCard;
		int currentValue;
		// Under isSam, against a table straight starting at 14, the list is re-sorted by value
		// modulo 15. This puts 15 (as 0) ahead of 3 and 14 last. The sort reorders the caller's
		// own straightCards list.
		if(isSam && tableHand.get(0).getValue() == 14){
			Collections.sort(straightCards, new Comparator<Card>() {
				@Override
				public int compare(Card card1, Card card2) {
					return card1.getValue() % 15 - card2.getValue() % 15;
				}
			});
		}

		int cardIndex;
		cardIndex = straightCards.indexOf(card);
		currentValue = card.getValue() + 1;
		if(isSam){
			// Under isSam, after a 15 the next expected face is 3, and a 15 met later in the walk
			// counts as 2.
			if(card.getValue() == 15){
				currentValue = 3;
			}
		}
		int i;

		for(i = cardIndex + 1; i < straightCards.size(); i++){
			straightCard = straightCards.get(i);
			int cardFaceValue = straightCard.getValue();
			if(isSam){
				if(cardFaceValue == 15){
					cardFaceValue = 2;
				}
			}

			if(cardFaceValue > currentValue){
				break;
			}
			if(cardFaceValue == currentValue){
				chosenHand.addCard(straightCard);
				currentValue++;
				// The walk stops as soon as the selection reaches the table's length.
				if(chosenHand.size() == tableLength){
					break;
				}
			}
		}

		Card lastCard = chosenHand.get(chosenHand.size() - 1);
		// If the top card does not beat the table, it is swapped for the next card in the list
		// whose value, suit included, is above the table value.
		if(lastCard.getSumValue() < tableHand.value){
			int lastCardIndex = straightCards.indexOf(lastCard);
			chosenHand.removeCard(lastCard);
			for(i = lastCardIndex + 1; i < straightCards.size(); i++){
				straightCard = straightCards.get(i);
				if(straightCard.getSumValue() > tableHand.value){
					chosenHand.addCard(straightCard);
					break;
				}
			}
		}
		
		// Still short: under isSam, the walk moves down from the tapped card, taking each
		// next-lower face and treating 15 as the face below 3.
		if(chosenHand.size() < tableLength){
			currentValue = card.getValue() - 1;
			if(isSam){
				for(i = cardIndex - 1; i >= 0; i--){
					straightCard = straightCards.get(i);
					if(straightCard.getValue() == currentValue || (straightCard.getValue() == 15 && currentValue == 2)){
						chosenHand.addCard(straightCard);
						currentValue--;
						if(chosenHand.size() == tableLength){
							return;
						}
					}
				}
			} else {
				Card previousCard = straightCards.get(cardIndex - 1);
				for(i = cardIndex - 1; i >= 0; i--){
					straightCard = straightCards.get(i);
					if(straightCard.getValue() < currentValue){
						chosenHand.addCard(previousCard);
						currentValue--;
						if(chosenHand.size() == tableLength){
							return;
						}
					}

					if(i == 0){
						chosenHand.addCard(straightCard);
					}
					previousCard = straightCard;
				}
			}
		}
	}

	/**
	 * Adds the tapped card and then up to two cards per face from the list, counting the tapped
	 * card as one for its face. For example, a list 5,5,5,6,6 with the second 5 tapped gives the
	 * tapped 5, the first 5, and both 6s; the third 5 is skipped.
	 */
	public static void chooseStraightPairCards(Card card, CardArraySamTLMN straightPairCards, CardArraySamTLMN chosenHand){
		chosenHand.addCard(card);
		Card straightPairCard;
		HashMap<Integer, Integer> straightValueCount = new HashMap<Integer, Integer>();
		straightValueCount.put(card.getValue(), 1);
		Integer oldValue;
		for(int i = 0; i < straightPairCards.size(); i++){
			straightPairCard = straightPairCards.get(i);
			if(straightPairCard != card){
				int cardValue = straightPairCard.getValue();
				if(straightValueCount.get(cardValue) == null){
					straightValueCount.put(cardValue, 0);
				}
				oldValue = straightValueCount.get(cardValue);

				if(oldValue < 2){
					chosenHand.addCard(straightPairCard);
					straightValueCount.put(cardValue, oldValue + 1);
				}
			}
		}
	}

	/**
	 * Adds every card of the tapped face from the list, the tapped card included, so callers clear
	 * the selection first.
	 */
	public static void chooseFourOfAKindCards(Card card, CardArraySamTLMN fourOfAKindCards, CardArraySamTLMN chosenHand){
		Card fourOfAkindCard;
		for(int i = 0; i < fourOfAKindCards.size(); i++){
			fourOfAkindCard = fourOfAKindCards.get(i);
			if(fourOfAkindCard.getValue() == card.getValue()){
				chosenHand.addCard(fourOfAkindCard);
			}
		}
	}

	/**
	 * Sorts playerHand in place, which later scans of the same hand rely on. It then fills only
	 * the PlayAbleData lists that the table's type needs. A table value of 0.0f passed to the list
	 * builders means no minimum value. A table type outside these cases leaves every list null and
	 * playAbleCards empty.
	 */
	public static PlayAbleData getAllPlayAbleCards(CardArraySamTLMN playerHand, CardArraySamTLMN tableHand){
		boolean isSam = playerHand.isSam;
		PlayAbleData playAbleData = new PlayAbleData();
		CardArraySamTLMN playAbleCards = new CardArraySamTLMN(playerHand.gameID);
		playerHand.sortByValue();
		Card card;
		Card tableCard;

		tableHand.setHand();
		float tableValue = tableHand.value;
		switch(tableHand.handType){
			case "s":
				tableCard = tableHand.get(0);
				playAbleData.singleCards = new CardArraySamTLMN(playerHand.gameID);
				for(int i = 0; i < playerHand.size(); i++){
					card = playerHand.get(i);
					// Singles are compared by sum value, so a same-face card beats the table only
					// through its sum value.
					if(card.getSumValue() > tableCard.getSumValue()){
						playAbleData.singleCards.addCard(card);
					}
				}
				playAbleCards.addCards(playAbleData.singleCards);
				// A single of value 15 can also be beaten by four-of-a-kind at any value, and
				// outside Sam by straight pairs.
				if(tableCard.getValue() == 15){
					playAbleData.fourOfAKindCards = getFourOfAKindCards(playerHand, 0.0f);
					playAbleCards.addCards(playAbleData.fourOfAKindCards);
					if(isSam == false){
						playAbleData.straightPairCards = getStraightPairCards(playerHand, 0.0f, false);
						playAbleCards.addCards(playAbleData.straightPairCards);
					}
				}
				break;
			case "tk":
				playAbleData.pairCards = getPairCards(playerHand, tableValue);
				playAbleCards.addCards(playAbleData.pairCards);
				if(isSam == false){
					// A "tk" of value 15 outside Sam opens four-pair straight pairs and
					// four-of-a-kind at any value.
					if(tableHand.get(0).getValue() == 15){
						playAbleData.straightPairCards = getStraightPairCards(playerHand, 0.0f, true);
						playAbleData.fourOfAKindCards = getFourOfAKindCards(playerHand, 0.0f);
						playAbleCards.addCards(playAbleData.straightPairCards);
						playAbleCards.addCards(playAbleData.fourOfAKindCards);
					}
				}
				break;
			case "trk":
				playAbleData.threeKindCards = getThreeKindCards(playerHand, tableValue);
				playAbleCards.addCards(playAbleData.threeKindCards);
				break;
			case "fk":
				playAbleData.fourOfAKindCards = getFourOfAKindCards(playerHand, tableValue);
				playAbleCards.addCards(playAbleData.fourOfAKindCards);
				if(isSam == false){
					playAbleData.straightPairCards = getStraightPairCards(playerHand, 0.0f, true);
					playAbleCards.addCards(playAbleData.straightPairCards);
				}
				break;
			case "str":
				playAbleData.straightCards = getStraighCards(playerHand, tableHand.size(), tableValue);
				playAbleCards.addCards(playAbleData.straightCards);
				break;
			case "sp":
				if(isSam == false){
					// A 6-card "sp" can be beaten by a higher 3-pair run or by any four-of-a-kind.
					// A longer one needs a higher run of at least four pairs.
					if(tableHand.size() == 6) {
						playAbleData.straightPairCards = getStraightPairCards(playerHand, tableValue, false);
						playAbleData.fourOfAKindCards = getFourOfAKindCards(playerHand, 0.0f);
						playAbleCards.addCards(playAbleData.straightPairCards);
						playAbleCards.addCards(playAbleData.fourOfAKindCards);
					} else {
						playAbleData.straightPairCards = getStraightPairCards(playerHand, tableValue, true);
						playAbleCards.addCards(playAbleData.straightPairCards);
					}
				}
				break;
		}

		playAbleData.playAbleCards = getUniqueCards(playAbleCards);
		return playAbleData;
	}

	/**
	 * Returns a new list with each card kept at its first occurrence, as judged by indexOf. The
	 * input is left unchanged.
	 */
	public static CardArraySamTLMN getUniqueCards(CardArraySamTLMN inputCards){
		CardArraySamTLMN returnCards = new CardArraySamTLMN(inputCards.gameID);
		for(int i = 0; i < inputCards.size(); i++){
			Card card = inputCards.get(i);
			if(returnCards.indexOf(card) == -1){
				returnCards.addCard(card);
			}
		}
		return returnCards;
	}

	/**
	 * Finds the first run of consecutive pairs (6 or 8 cards) and returns every hand card sharing
	 * a face with it. is4Straight demands at least 8 cards. The value check runs only for a
	 * nonzero table value when the run is exactly 6 or 8 cards, and a run not above the table
	 * empties the result.
	 */
	public static CardArraySamTLMN getStraightPairCards(CardArraySamTLMN playerHand, float tableValue, boolean is4Straight){
		CardArraySamTLMN straightPairList = getStraighPairList(playerHand);
		CardArraySamTLMN tempHand = new CardArraySamTLMN(playerHand.gameID);
		if(straightPairList.size() >= 6 && (is4Straight == false || straightPairList.size() >= 8)){
			if(tableValue != 0.0f && ((is4Straight == false && straightPairList.size() == 6) || (is4Straight == true && straightPairList.size() == 8))){
				tempHand.addCards(straightPairList);
				tempHand.setHand();
				float tempValue = tempHand.value;
				if(tempValue <= tableValue){
					tempHand.removeAll();
					return tempHand;
				}
			}
			tempHand = getSameCards(straightPairList, playerHand);
		}
		return tempHand;
	}

	/**
	 * Returns the hand cards that can form a straight of straightLength above tableValue. Runs
	 * that are too short or whose top card does not beat the table are skipped. Low faces that
	 * cannot start a winning straight are cut off, and each remaining face is widened to all its
	 * suits.
	 */
	public static CardArraySamTLMN getStraighCards(CardArraySamTLMN playerHand, int straightLength, float tableValue){
		boolean isSam = playerHand.isSam;
		ArrayList<CardArraySamTLMN> straightList = getStraightList(playerHand);

		CardArraySamTLMN straightCardList = new CardArraySamTLMN(playerHand.gameID);
		int tableFaceValue = (int) tableValue;
		for(int i = 0; i < straightList.size(); i++){
			CardArraySamTLMN straight = straightList.get(i);
			if(straight.size() >= straightLength){
				if(straight.get(straight.size() - 1).getSumValue() <= tableValue){
					continue;
				}

				int firstCardValue = straight.get(0).getValue();
				// In a Sam run starting at 14 or 15, the first face is lowered by 13, so index
				// arithmetic uses 1 or 2.
				if(isSam && firstCardValue >= 14){
					firstCardValue -= 13;
				}

				// Cards are removed from the highest index down, so earlier indices stay valid.
				// For example, non-Sam with a 3-card table topped by 7: the value is 4, and a run
				// 3 to 8 loses 4 then 3, leaving 5,6,7,8. Under isSam one more face is cut.
				int startRemoveIndex = tableFaceValue - straightLength;
				if(isSam){
					startRemoveIndex = tableFaceValue - straightLength + 1;
				}
				for(int j = startRemoveIndex; j >= firstCardValue; j--){
					straight.removeCardAt(j - firstCardValue);
				}

				if(isSam){
					//all straight card
					CardArraySamTLMN straightCards = getSameCards(straight, playerHand);
					straightCardList.addCards(straightCards);
				} else {
					//all straight card except smallest good choose
					if(straight.get(straightLength - 1).getSumValue() < tableValue){
						straight.removeCardAt(0);
					}
					CardArraySamTLMN straightCards = getSameCards(straight, playerHand);
					CardArraySamTLMN tempHand = new CardArraySamTLMN(playerHand.gameID, straightCards);
					tempHand.sortByValue();

					// When the run starts exactly at the lowest possible winning face with nothing
					// to spare, cards of the table's top face are dropped unless their sum value
					// beats the table. That top card is the only way this run can win.
					if(straight.get(0).getValue() == tableFaceValue - straightLength + 1
						&& straight.size() == straightLength) {
						for(int j = tempHand.size() - 1; j >= 0; j--){
							Card card = tempHand.get(j);
							if(card.getValue() > tableFaceValue){
								continue;
							}

							if(card.getValue() < tableFaceValue){
								break;
							}

							if(card.getSumValue() <= tableValue){
								tempHand.removeCard(card);
							}
						}
					}

					straightCardList.addCards(tempHand);
				}
			}
		}
		return straightCardList;
	}

	/**
	 * Keeps pair cards whose own sum value beats tableValue (0.0f keeps all), then widens them to
	 * every hand card of those faces.
	 */
	public static CardArraySamTLMN getPairCards(CardArraySamTLMN playerHand, float tableValue){
		CardArraySamTLMN pairList = getPairList(playerHand);
		CardArraySamTLMN pairCards = new CardArraySamTLMN(playerHand.gameID);
		Card card;
		for(int i = 0; i < pairList.size(); i++){
			card = pairList.get(i);
			if(tableValue == 0.0f || card.getSumValue() > tableValue){
				pairCards.addCard(card);
			}
		}
		return getSameCards(pairCards, playerHand);
	}

	/**
	 * Same filter as getPairCards over the triple scan, also widened to all cards of each kept
	 * face.
	 */
	public static CardArraySamTLMN getThreeKindCards(CardArraySamTLMN playerHand, float tableValue){
		CardArraySamTLMN threeKindList = getThreeList(playerHand);
		CardArraySamTLMN threeKindCards = new CardArraySamTLMN(playerHand.gameID);
		Card card;
		for(int i = 0; i < threeKindList.size(); i++){
			card = threeKindList.get(i);
			if(tableValue == 0.0f || card.getSumValue() > tableValue){
				threeKindCards.addCard(card);
			}
		}
		return getSameCards(threeKindCards, playerHand);
	}

	/**
	 * Filters each four-of-a-kind card by sum value against tableValue (0.0f keeps all), without
	 * widening.
	 */
	public static CardArraySamTLMN getFourOfAKindCards(CardArraySamTLMN playerHand, float tableValue){
		CardArraySamTLMN fourOfAkindList = getFourOfAKindList(playerHand);
		CardArraySamTLMN fourOfAkindCards = new CardArraySamTLMN(playerHand.gameID);
		Card card;
		for(int i = 0; i < fourOfAkindList.size(); i++){
			card = fourOfAkindList.get(i);
			if(tableValue == 0.0f || card.getSumValue() > tableValue){
				fourOfAkindCards.addCard(card);
			}
		}
		return fourOfAkindCards;
	}

	/**
	 * Returns cardChoose plus every other card of allCards that shares a face with it, sorted by
	 * value. An empty cardChoose is returned as the same object.
	 */
	public static CardArraySamTLMN getSameCards(CardArraySamTLMN cardChoose, CardArraySamTLMN allCards){
		if(cardChoose.size() == 0){
			return cardChoose;
		}

		Card cardI;
		Card cardJ;
		CardArraySamTLMN allSameCards = new CardArraySamTLMN(cardChoose);
		for(int i = 0; i < allCards.size(); i++){
			cardI = allCards.get(i);
			if(cardChoose.indexOf(cardI) == -1){
				for(int j = 0; j < cardChoose.size(); j++){
					cardJ = cardChoose.get(j);
					if(cardI.getValue() == cardJ.getValue()){
						allSameCards.addCard(cardI);
						break;
					}
				}
			}
		}
		allSameCards.sortByValue();
		cardChoose = allSameCards;
		
		return cardChoose;
	}

	/**
	 * Walks the sorted hand from its end and keeps the first card met of each face, inserting at
	 * the front so the result stays ascending. For example, 5,5,6 yields the second 5 and the 6.
	 * The starting value 0 counts as no face seen yet.
	 */
	public static CardArraySamTLMN getUniqueFaceList(CardArraySamTLMN playerHand){
		CardArraySamTLMN handCards = playerHand;
		Card card;
		int currentValue = 0;
		CardArraySamTLMN uniqueFaceArray = new CardArraySamTLMN(playerHand.gameID);
		for(int i = handCards.size() - 1; i >= 0; i--){
			card = handCards.get(i);
			if(card.getValue() != currentValue){
				currentValue = card.getValue();
				uniqueFaceArray.addCardAt(card, 0);
			}
		}
		return uniqueFaceArray;
	}

	/**
	 * Splits the unique faces into runs of consecutive values and keeps runs of at least 3 faces.
	 * A value-15 card never extends a run. The early return for fewer than 3 faces keeps the index
	 * reads near both ends inside bounds.
	 */
	public static ArrayList<CardArraySamTLMN> getStraightList(CardArraySamTLMN playerHand){
		boolean isSam = playerHand.isSam;
		CardArraySamTLMN uniqueFaceArray = getUniqueFaceList(playerHand);
		ArrayList<CardArraySamTLMN> returnStraights = new ArrayList<CardArraySamTLMN>();

		if(uniqueFaceArray.size() < 3){
			return returnStraights;
		}

		CardArraySamTLMN currentStraight = new CardArraySamTLMN(playerHand.gameID);
		Card lastCard0;
		Card lastCard1;
		Card firstCard0;
		Card firstCard1;
		boolean hasAddAceAnd2 = false;
		int uniqueFaceArraySize = uniqueFaceArray.size();
		for(int i = 0; i < uniqueFaceArraySize; i++){
			Card card0 = uniqueFaceArray.get(i);
			Card card1 = null;
			if(i < uniqueFaceArraySize - 1){
				card1 = uniqueFaceArray.get(i + 1);
			}

			if(card1 != null && card0.getValue() + 1 == card1.getValue() && card1.getValue() != 15){
				currentStraight.addCard(card0);
			} else {
				currentStraight.addCard(card0);
				if(currentStraight.size() >= 3){
					// Under isSam, a run starting at 3 gets 15 and then 14 put in front when the
					// hand has them, making a wrapped run.
					if(isSam && currentStraight.get(0).getValue() == 3){
						hasAddAceAnd2 = true;
						lastCard0 = uniqueFaceArray.get(uniqueFaceArraySize - 1);
						if(lastCard0.getValue() == 15){
							currentStraight.addCardAt(lastCard0, 0);
							lastCard1 = uniqueFaceArray.get(uniqueFaceArraySize - 2);
							if(lastCard1.getValue() == 14){
								currentStraight.addCardAt(lastCard1, 0);
							}
						}
					}
					returnStraights.add(currentStraight);
				}
				currentStraight = new CardArraySamTLMN(playerHand.gameID);
			}
		}

		// Under isSam, when no kept run started at 3, a wrapped run is built from both ends: 14,15
		// before 3,4. For example, faces 3,4,6,14,15 give 14,15,3,4.
		if(isSam && hasAddAceAnd2 == false){
			CardArraySamTLMN currentStraight1 = new CardArraySamTLMN(playerHand.gameID);

			//add cards from the end
			lastCard0 = uniqueFaceArray.get(uniqueFaceArraySize - 1);
			firstCard0 = uniqueFaceArray.get(0);

			if(lastCard0.getValue() == 15 && firstCard0.getValue() == 3){
				currentStraight1.addCard(lastCard0);
				currentStraight1.addCard(firstCard0);
				lastCard1 = uniqueFaceArray.get(uniqueFaceArraySize - 2);
				firstCard1 = uniqueFaceArray.get(1);
				if(lastCard1.getValue() == 14){
					currentStraight1.addCardAt(lastCard1, 0);
				}

				if(firstCard1.getValue() == 4){
					currentStraight1.addCard(firstCard1);
				}
			}

			if(currentStraight1.size() >= 3){
				returnStraights.add(currentStraight1);
			}
		}
		return returnStraights;
	}
	
	/**
	 * Walks the pair list two cards at a time, comparing each face with the next pair's face. Two
	 * steps in a row mean three consecutive pairs, whose six cards are added highest first, plus a
	 * fourth pair when it continues. Only the first such run is returned, and value 15 never
	 * joins.
	 */
	public static CardArraySamTLMN getStraighPairList(CardArraySamTLMN playerHand){
		CardArraySamTLMN pairList = getPairList(playerHand);
		CardArraySamTLMN returnCards = new CardArraySamTLMN(playerHand.gameID);
		Card card0;
		Card card1;
		int pairCounter = 0;
		int pairListSize = pairList.size();

		// getPairList gives exactly two cards per face, which the step of 2 depends on. For
		// example, 5,5,6,6,7,7,8,8 yields 7,7,6,6,5,5 and then 8,8.
		for(int i = 0; i < pairListSize - 2; i += 2){
			card0 = pairList.get(i);
			card1 = pairList.get(i + 2);
			if(card1.getValue() == 15){
				continue;
			}

			if(card0.getValue() + 1 == card1.getValue()){
				pairCounter++;
				if(pairCounter == 2){
					for(int j = 0; j < 6; j++){
						returnCards.addCard(pairList.get(i + 3 - j));
					}
					if(i + 4 < pairListSize){
						if(pairList.get(i + 4).getValue() != 15
							&& card1.getValue() + 1 == pairList.get(i + 4).getValue()){
							returnCards.addCard(pairList.get(i + 4));
							returnCards.addCard(pairList.get(i + 5));
						}
					}
					break;
				}
			} else {
				pairCounter = 0;
			}
		}

		return returnCards;
	}

	public static CardArraySamTLMN getFourOfAKindList(CardArraySamTLMN playerHand) {
		CardArraySamTLMN handCard = playerHand;
		CardArraySamTLMN returnCards = new CardArraySamTLMN(playerHand.gameID);
		// Expects a hand sorted by value. The continue skips any position whose next card shares
		// its face, so each group of four is reported once, from its last position.
		for(int i = 3; i < handCard.size(); i++) {
			if(handCard.get(i).getValue() == handCard.get(i - 1).getValue()
				&& handCard.get(i).getValue() == handCard.get(i - 2).getValue()
				&& handCard.get(i).getValue() == handCard.get(i - 3).getValue()) {
				if(i != handCard.size() - 1) {
					if(handCard.get(i).getValue() == handCard.get(i + 1).getValue()) {
						continue;
					}
				}
				returnCards.addCard(handCard.get(i - 3));
				returnCards.addCard(handCard.get(i - 2));
				returnCards.addCard(handCard.get(i - 1));
				returnCards.addCard(handCard.get(i));
			}
		}
		return returnCards;
	}

	public static CardArraySamTLMN getThreeList(CardArraySamTLMN playerHand){
		CardArraySamTLMN handCard = playerHand;
		CardArraySamTLMN returnCards = new CardArraySamTLMN(playerHand.gameID);
		// A face held four times is reported once, as its last three cards, since the earlier
		// position is skipped.
		for(int i = 2; i < handCard.size(); i++) {
			if(handCard.get(i).getValue() == handCard.get(i - 1).getValue()
				&& handCard.get(i).getValue() == handCard.get(i - 2).getValue()) {
				if(i != handCard.size() - 1){
					if(handCard.get(i).getValue() == handCard.get(i + 1).getValue()) {
						continue;
					}
				}
				returnCards.addCard(handCard.get(i - 2));
				returnCards.addCard(handCard.get(i - 1));
				returnCards.addCard(handCard.get(i));
			}
		}
		return returnCards;
	}

	public static CardArraySamTLMN getPairList(CardArraySamTLMN playerHand){
		CardArraySamTLMN handCard = playerHand;
		CardArraySamTLMN returnCards = new CardArraySamTLMN(playerHand.gameID);
		// Each face held two or more times contributes exactly its last two cards. For example,
		// 6,6,6 yields the second and third 6.
		for(int i = 1; i < handCard.size(); i++) {
			if(handCard.get(i).getValue() == handCard.get(i - 1).getValue()) {
				if(i != handCard.size() - 1){
					if(handCard.get(i).getValue() == handCard.get(i + 1).getValue()) {
						continue;
					}
				}
				returnCards.addCard(handCard.get(i - 1));
				returnCards.addCard(handCard.get(i));
			}
		}
		return returnCards;
	}

	/**
	 * Holds the candidate lists made by getAllPlayAbleCards. Lists the table's type does not need
	 * stay null, and playAbleCards holds the de-duplicated union.
	 */
	public static class PlayAbleData{
		public CardArraySamTLMN singleCards = null;
		public CardArraySamTLMN pairCards = null;
		public CardArraySamTLMN threeKindCards = null;
		public CardArraySamTLMN fourOfAKindCards = null;
		public CardArraySamTLMN straightCards = null;
		public CardArraySamTLMN straightPairCards = null;
		public CardArraySamTLMN playAbleCards = null;
	}
}
