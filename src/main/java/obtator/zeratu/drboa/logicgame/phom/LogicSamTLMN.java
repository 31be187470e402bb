/*
 * Works out which cards of a player's hand can answer the cards on the table, and maintains the
 * player's in-progress selection, for the two rule sets switched by the isSam flag of
 * CardArraySamTLMN. getAllPlayAbleCards sorts the hand by value, classifies the table with setHand
 * and its handType string, and fills a PlayAbleData with candidate cards. It finds them with the
 * get...Cards scanners, which build on the adjacent-card scans in the get...List methods.
 * chooseCardHandle then applies one clicked card, using that data and the choose... helpers to
 * grow, swap or reset the selection; loseCardHandle shrinks the selection when a card is dropped,
 * and checkPlayAble judges the finished selection against the table. The scanners compare
 * neighbouring cards, so they expect the hand in the value order that getAllPlayAbleCards leaves
 * it in.
 */
package obtator.zeratu.drboa.logicgame.phom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class LogicSamTLMN {
    /**
     * Candidate cards for one table, grouped by the hand type each group serves.
     * getAllPlayAbleCards fills only the groups that the table's type calls for and leaves the
     * rest null, so code reading a group must know which table type produced the data;
     * chooseBusterCard null-checks fourOfAKindCards before use.
     */
    public static class PlayAbleData {
        public CardArraySamTLMN singleCards = null;
        public CardArraySamTLMN pairCards = null;
        public CardArraySamTLMN threeKindCards = null;
        public CardArraySamTLMN fourOfAKindCards = null;
        public CardArraySamTLMN straightCards = null;
        public CardArraySamTLMN straightPairCards = null;
        /**
         * Deduplicated union of the groups above. getAllPlayAbleCards sets it in every case, to an
         * empty array when the table is empty, and chooseCardHandle treats a card missing from it
         * as a free choice.
         */
        public CardArraySamTLMN playAbleCards = null;
    }

    /**
     * Feeds sample hands, given as strings of a face number followed by a letter, through
     * getAllPlayAbleCards and chooseCardHandle for game IDs 1 and 6, and prints the results.
     */
    public static void main(String[] args) {
        //test tien len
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
        chosenHand = chooseCardHandle(handCard1.get(0).cardId, handCard1, chosenHand, tableCard1, playAbleData);
        chosenHand.printCardArray();
        chooseCardHandle(handCard1.get(1).cardId, handCard1, chosenHand, tableCard1, playAbleData).printCardArray();

        //test xam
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
        // With a null playAbleData, chooseCardHandle skips the table-following branches and builds
        // the selection as a free choice, so no candidate groups are needed here.
        chosenHandXam = chooseCardHandle(handCardXam1.get(3).cardId, handCardXam1, chosenHandXam, tableCardXam1, null);
        chosenHandXam.printCardArray();
        chooseCardHandle(handCardXam1.get(4).cardId, handCardXam1, chosenHandXam, tableCardXam1, null).printCardArray();
    }

    /**
     * Decides whether chosenHand beats tableHand after both are classified by setHand. An invalid
     * selection loses, and an empty table accepts any valid one. For equal hand types the
     * selection needs the same size and a higher value, or must be a buster longer than the table,
     * e.g. eight cards of type "sp" over six whatever their value. Across types only a buster can
     * win, and only in the cases listed below.
     */
    public static boolean checkPlayAble(CardArraySamTLMN chosenHand, CardArraySamTLMN tableHand) {
        chosenHand.setHand();
        if (!chosenHand.isValid) return false;
        tableHand.setHand();
        if (tableHand.size() == 0) return true;

        //check play able
        boolean isSam = chosenHand.isSam;
        if (chosenHand.handType == tableHand.handType) {
            return chosenHand.value > tableHand.value && chosenHand.size() == tableHand.size()
                    || chosenHand.isBuster && tableHand.size() < chosenHand.size();
        }
        if (!chosenHand.isBuster) return false;
        //in case not sam, check buster 3 types: hai heo, 3 doi thong, 4 doi thong (sp)
        if (isSam) {
            // In Sam the only cross-type win is "fk" over a single card of value 15.
            if (tableHand.handType == "s" && tableHand.get(0).getValue() == 15 && chosenHand.handType == "fk")
                return true;
        } else if ((tableHand.handType == "s" && tableHand.get(0).getValue() == 15 ||
                tableHand.handType == "tk" && tableHand.get(0).getValue() == 15 && (chosenHand.size() >= 8 || chosenHand.handType == "fk") ||
                tableHand.handType == "trk" && tableHand.get(0).getValue() == 15 && chosenHand.size() >= 10 ||
                tableHand.handType == "sp" && tableHand.size() == 6 && chosenHand.handType == "fk" ||
                tableHand.handType == "fk" && chosenHand.size() >= 8 && chosenHand.handType == "sp"))
            return true;

        return false;
    }

    /**
     * Shrinks the selection when the player drops cardId from it, trimming by the hand type that
     * setHand reports rather than removing only that card. chosenHand is edited in place, and a
     * new deduplicated array is returned for the caller to keep.
     */
    public static CardArraySamTLMN loseCardHandle(int cardId, CardArraySamTLMN chosenHand) {
        boolean isSam = chosenHand.isSam;
        Card card = chosenHand.getCard(cardId);
        chosenHand.setHand();
        switch (chosenHand.handType) {
            case "s":
            case "tk":
            case "trk":
            case "fk":
            default:
                // For these types, every card whose getSumTotalValue is at least the dropped
                // card's is removed, the dropped card included. The loop runs from the end so that
                // removals do not shift cards still to be visited.
                for (int i = chosenHand.size() - 1; i >= 0; i--) {
                    Card chosenCard = chosenHand.get(i);
                    if (card.getSumTotalValue() <= chosenCard.getSumTotalValue()) {
                        chosenHand.removeCard(chosenCard);
                    }
                }
                break;
            case "str":
                // Index of the dropped card. With the straight held low to high, an index of 3 or
                // more leaves at least three cards in front of it.
                int chooseCardIndex = chosenHand.indexOf(card);
                Card have2InHand = chosenHand.have2InHand();
                if (isSam && have2InHand != null) {
                    // Sam straight holding a 15: dropping at index 3 or later cuts the straight
                    // back to the cards before it.
                    if (chooseCardIndex >= 3) {
                        for (int i = chosenHand.size() - 1; i >= chooseCardIndex; i--) {
                            Card chosenCard = chosenHand.get(i);
                            chosenHand.removeCard(chosenCard);
                        }
                    } else {
                        // Dropping one of the first three cards empties the selection, with two
                        // exceptions: dropping the 15 keeps a held 14 alone, or, when no 14 is
                        // held, dropping the 3 keeps the 15 alone.
                        Card haveAceInHand = chosenHand.haveValueInHand(14);
                        if (haveAceInHand != null) {
                            chosenHand.removeAll();
                            if (card.getValue() == 15) chosenHand.addCard(haveAceInHand);
                        } else {
                            chosenHand.removeAll();
                            if (card.getValue() == 3) chosenHand.addCard(have2InHand);
                        }

                    }

                } else if (chooseCardIndex == 2) chosenHand.removeAll();
                else {
                    // Any index other than 2 removes every card whose getSumValue is at least the
                    // dropped card's. With getSumValue rising with face, dropping 8 from 5,6,7,8
                    // leaves 5,6,7. Index 2 empties the selection instead of leaving two cards.
                    for (int i = chosenHand.size() - 1; i >= 0; i--) {
                        Card chosenCard = chosenHand.get(i);
                        if (card.getSumValue() <= chosenCard.getSumValue()) {
                            chosenHand.removeCard(chosenCard);
                        }
                    }
                }
                break;
            case "sp":
                // Applies to a six-card run, or to a dropped face that is neither the lowest nor
                // the highest of the run. Dropping the card at index 2 removes every card whose
                // getSumValue is at least its own; any other index empties the selection.
                if (chosenHand.size() == 6 ||
                        card.getValue() != chosenHand.get(0).getValue() &&
                                card.getValue() != chosenHand.get(chosenHand.size() - 1).getValue()) {
                    int chooseCardIndex2 = chosenHand.indexOf(card);
                    if (chooseCardIndex2 == 2) {
                        for (int i = chosenHand.size() - 1; i >= 0; i--) {
                            Card chosenCard = chosenHand.get(i);
                            if (card.getSumValue() <= chosenCard.getSumValue()) {
                                chosenHand.removeCard(chosenCard);
                            }
                        }
                    } else chosenHand.removeAll();
                } else {
                    // Dropping an end face from a run whose size is not six removes both cards of
                    // that face, e.g. 5,5,6,6,7,7,8,8 losing an 8 leaves the six-card run 5 to 7.
                    for (int i = chosenHand.size() - 1; i >= 0; i--) {
                        Card chosenCard = chosenHand.get(i);
                        if (card.getValue() == chosenCard.getValue()) chosenHand.removeCard(chosenCard);
                    }
                }
                break;
        }

        // chosenHand has already been edited; the caller gets a fresh array with repeats dropped.
        return getUniqueCards(chosenHand);
    }

    /**
     * Collects, from a value-sorted playerHand, the first card of each consecutive face starting
     * at startValue, stopping at the first missing face or on reaching 15. E.g. the hand
     * 8,8,9,9,10,10,13,14 with startValue 9 gives one 9 and one 10, then stops at 13. A startValue
     * of 15 yields an empty array.
     */
    public static CardArraySamTLMN liftStraightCards(int startValue, CardArraySamTLMN playerHand) {
        int currentValue = startValue;
        CardArraySamTLMN allStraightLift = new CardArraySamTLMN(playerHand.gameID);
        if (currentValue == 15) return allStraightLift;
        System.out.println("lift straight card: " + startValue);
        for (int i = 0; i < playerHand.size(); i++) {
            Card handCard = playerHand.get(i);
            if (handCard.getValue() > currentValue) break;
            else if (handCard.getValue() == currentValue) {
                allStraightLift.addCard(handCard);
                currentValue++;
                if (currentValue == 15) break;//avoids to pick up 2 card in tien len, just for client to auto lift max
            }
        }
        return allStraightLift;
    }

    /**
     * Applies one clicked card to the selection. When the card is among the candidates for a
     * non-empty table, the selection is rebuilt to the table's hand type from the PlayAbleData
     * groups; otherwise the card is combined freely with what is already selected. The groups read
     * in each table case are the ones getAllPlayAbleCards fills for that same type, so
     * playAbleData must come from the current table. chosenHand is edited in place and also
     * returned as a new deduplicated array, which the caller keeps as the selection.
     */
    public static CardArraySamTLMN chooseCardHandle(int cardId, CardArraySamTLMN playerHand, CardArraySamTLMN chosenHand, CardArraySamTLMN tableHand, final PlayAbleData playAbleData) {
        //choose cardId is the last choose of player, or can be a recommend of bot, or an auto choose when player press lift
        //chosenHand is what the player has choose, playerHand is the type check of player
        //check if chooseCardId can be added in chosenHand that also match the tableHand
        boolean isSam = playerHand.isSam;
        Card card = playerHand.getCard(cardId);
        tableHand.setHand();
        chosenHand.setHand();
        String tableHandType = tableHand.handType;
        String chosenHandType = chosenHand.handType;

        //check if out of recommend, then handle as a free choice
        if (playAbleData == null || playAbleData.playAbleCards.indexOf(card) == -1) {
            // A null playAbleData, or a card outside the candidates, sends control to the
            // free-choice default branch, which never reads playAbleData.
            tableHandType = "";
        }

        //check chosenHand and tableHand have same type, then check card can be mixed or not
        switch (tableHandType) {
            case "s":
                // Against a single 15, the non-15 candidates come only from the four-of-a-kind and
                // pair-run groups, so the buster helper rebuilds the selection. Any other single
                // is answered by the clicked card alone.
                if (tableHand.get(0).getValue() == 15 && card.getValue() != 15) {
                    chooseBusterCard(card, playAbleData, chosenHand);
                } else {
                    chosenHand.removeAll();
                    chosenHand.addCard(card);
                }
                break;
            case "tk":
                // Against a pair of 15s, a non-15 candidate is taken as part of a buster outside
                // Sam; in Sam the selection is left unchanged.
                if (tableHand.get(0).getValue() == 15 && card.getValue() != 15) {
                    if (!isSam) chooseBusterCard(card, playAbleData, chosenHand);
                    break;
                }
                // Clicking another card of the pair already selected swaps it in for the same-face
                // card. Any other pair candidate replaces the selection with that card and its
                // partner.
                if (playAbleData.pairCards.indexOf(card) != -1) {
                    if (chosenHandType == "tk" && chosenHand.get(0).getValue() == card.getValue()) {
                        chooseAlternateSameFaceCard(card, chosenHand);
                    } else {
                        chosenHand.removeAll();
                        choosePairCards(card, playAbleData.pairCards, chosenHand);
                    }
                }
                break;
            case "trk":
                // Same swap-or-replace rule as for pairs, taking up to three cards of the clicked
                // face.
                if (chosenHandType == "trk" && chosenHand.get(0).getValue() == card.getValue()) {
                    chooseAlternateSameFaceCard(card, chosenHand);
                } else {
                    chosenHand.removeAll();
                    chooseThreeKindCards(card, playAbleData.threeKindCards, chosenHand);
                }
                break;
            case "fk":
            case "sp":
                // Against "fk" or "sp" only busters qualify, so the buster helper decides.
                chooseBusterCard(card, playAbleData, chosenHand);
                break;
            case "str":
                boolean chooseAlternate = false;
                //check chosenHand and tableHand have same type, then check can mix or not
                if (chosenHandType == "str" && chosenHand.size() == tableHand.size()) {
                    // The range of the current straight comes from getSumValue at both ends. In
                    // Sam, a straight starting at 14 or above is shifted by modulo 13, so a start
                    // of 14 compares as 1; a clicked 15 counts as 2. This lets a wrapped straight
                    // such as 14,15,3 still cover its own faces.
                    float lowestChosenValue = chosenHand.get(0).getSumValue();
                    float highestChosenValue = chosenHand.get(chosenHand.size() - 1).getSumValue();
                    int choseCardFaceValue = card.getValue();
                    if (isSam) {
                        if (lowestChosenValue >= 14) {
                            lowestChosenValue = lowestChosenValue % 13;
                            choseCardFaceValue = choseCardFaceValue % 13;
                        }
                        if (choseCardFaceValue == 15) choseCardFaceValue = 2;
                    }
                    // A clicked face inside that range swaps suits in place; otherwise
                    // chooseStraightCards rebuilds the straight around the clicked card.
                    if (choseCardFaceValue >= lowestChosenValue && choseCardFaceValue <= highestChosenValue) {
                        chooseAlternateSameFaceCard(card, chosenHand);
                        chooseAlternate = true;
                    }
                }
                if (!chooseAlternate) {
                    chosenHand.removeAll();
                    chooseStraightCards(card, playAbleData.straightCards, chosenHand, tableHand);
                }
                break;
            default:
                //no table hand to follow, then build from chosenHand, but first check for buster/3 kind/4sp 2 types
                switch (chosenHandType) {
                    // Free choice after one selected card. A second card of the same face grows a
                    // pair or more, or a run of pairs; a neighbouring face triggers an automatic
                    // straight lift; anything else restarts from the clicked card.
                    case "s":
                        Card lastChooseCard = chosenHand.get(0);
                        if (card.getValue() == lastChooseCard.getValue()) {
                            chosenHand.removeAll();
                            if (!isSam) {
                                // Outside Sam, when the clicked face sits in a run of three or
                                // more pairs, that run is selected from the clicked face upward.
                                // The run is kept only if at least six cards remain.
                                CardArraySamTLMN straightPairCards = getStraightPairCards(playerHand, 0, false);
                                int chooseCardIndex = straightPairCards.indexOf(card);
                                if (chooseCardIndex != -1) {
                                    chooseStraightPairCards(card, straightPairCards, chosenHand);
                                    for (int i = chosenHand.size() - 1; i >= 0; i--) {
                                        Card chosenCard = chosenHand.get(i);
                                        if (chosenCard.getValue() < card.getValue())
                                            chosenHand.removeCard(chosenCard);//fix for the sake of new play of player
                                    }
                                    if (chosenHand.size() < 6)
                                        chosenHand.removeAll();//sau khi bo the chi 2doi thong
                                }
                            }
                            // With no run chosen, other hand cards of this face are added when
                            // their getTypeInt is above that of the clicked or the earlier card.
                            // The earlier card and then the clicked card are added after this.
                            if (chosenHand.size() == 0) {
                                for (int i = playerHand.size() - 1; i >= 0; i--) {
                                    Card handCard = playerHand.get(i);
                                    if (handCard != card && handCard != lastChooseCard && handCard.getValue() == card.getValue()
                                            && (handCard.getTypeInt() > card.getTypeInt() ||
                                            handCard.getTypeInt() > lastChooseCard.getTypeInt())) {
                                        chosenHand.addCard(handCard);//add dao heo if player not choose 2 lift 2, so can reduce from table
                                    }
                                }
                            }
                            chosenHand.addCard(lastChooseCard);
                        } else if (Math.abs(card.getValue() - lastChooseCard.getValue()) == 1 ||//random lift or not, we do not know in front
                                Math.abs(card.getValue() - lastChooseCard.getValue()) == 12) {
                            //lift card automatically, lift-able card list sorted, so just check each
                            int currentValue = Math.max(card.getValue(), lastChooseCard.getValue()) + 1;
                            // Faces 1 or 12 apart count as neighbours, and the lift starts one
                            // above the higher face. In Sam, 14 with 15 continues at 3, and 3 with
                            // 15 continues at 4. E.g. 8 then 9 in the sample hand lifts a 10,
                            // giving 8,9,10. Outside Sam, a difference of 12 or a higher face of
                            // 14 or 15 starts the lift at 15 or 16, which lifts nothing.
                            if (isSam) {//fix in case of sending in swapped order
                                int higherValue = Math.max(card.getValue(), lastChooseCard.getValue());
                                int lowerValue = Math.min(card.getValue(), lastChooseCard.getValue());
                                if (higherValue == 15) {
                                    if (lowerValue == 14) currentValue = 3;
                                    if (lowerValue == 3) currentValue = 4;
                                }
                            }
                            CardArraySamTLMN allStraightLift = liftStraightCards(currentValue, playerHand);
                            // When nothing can be lifted, the earlier card is dropped too, and the
                            // clicked card is selected alone.
                            if (allStraightLift.size() == 0)
                                chosenHand.removeAll();//we should not allow lift when haven't get enough card to lift, but for now just fix like this
                            else chosenHand.addCards(allStraightLift);//just lift all cards that player can perfer max
                        } else chosenHand.removeAll();
                        chosenHand.addCard(card);
                        return getUniqueCards(chosenHand);//already play-able, no need check and just return
                    case "tk":
                    case "trk":
                    case "fk":
                        // For a selected pair, triple or four of a kind, a same-face click adds to
                        // it, and any other face restarts the selection.
                        if (card.getValue() != chosenHand.get(0).getValue()) {
                            chosenHand.removeAll();
                        }
                        chosenHand.addCard(card);
                        return getUniqueCards(chosenHand);//already play-able, no need check and just return
                    case "str":
                        // Here the bounds come from getValue, with the same Sam wrap as in the
                        // table case.
                        float lowestChosenValue = chosenHand.get(0).getValue();
                        float highestChosenValue = chosenHand.get(chosenHand.size() - 1).getValue();
                        int choseCardFaceValue = card.getValue();
                        if (isSam) {
                            if (lowestChosenValue >= 14) {
                                lowestChosenValue = lowestChosenValue % 13;
                                choseCardFaceValue = choseCardFaceValue % 13;
                            }
                            if (choseCardFaceValue == 15) choseCardFaceValue = 2;
                        }
                        // A face more than one below the bottom restarts from the clicked card,
                        // and exactly one below extends the straight downward. A face inside the
                        // range swaps suits, one above the top extends the straight upward, and
                        // anything higher restarts.
                        if (choseCardFaceValue < lowestChosenValue - 1) {
                            chosenHand.removeAll();//out of range reset, but in range -1 we'll lift
                        } else if (choseCardFaceValue != lowestChosenValue - 1) {
                            if (choseCardFaceValue >= lowestChosenValue && choseCardFaceValue <= highestChosenValue) {
                                chooseAlternateSameFaceCard(card, chosenHand);
                            } else if (choseCardFaceValue == highestChosenValue + 1) {
                                int currentValue = choseCardFaceValue + 1;
                                CardArraySamTLMN allStraightLift = liftStraightCards(currentValue, chosenHand);
                                chosenHand.addCards(allStraightLift);
                            } else {
                                chosenHand.removeAll();
                            }
                        }
                        chosenHand.addCard(card);
                        return getUniqueCards(chosenHand);//already play-able, no need check and just return
                    default:
                        // Without a selection type to build on, the clicked card starts a new
                        // selection.
                        chosenHand.removeAll();
                        chosenHand.addCard(card);
                        return getUniqueCards(chosenHand);
                }
        }
        return getUniqueCards(chosenHand);
    }

    /**
     * Rebuilds the selection from a buster group holding the clicked card, reading handType as
     * chooseCardHandle's setHand left it. In Sam only four of a kind is used: the selection is
     * cleared, and the clicked face's four cards are added when listed. Outside Sam, a selected
     * "sp" that contains a run card has that card swapped or its face's pair added. Otherwise the
     * selection becomes that four of a kind or, failing that, the run of pairs. straightPairCards
     * is read only outside Sam, where getAllPlayAbleCards fills it for every table type that leads
     * here.
     */
    public static void chooseBusterCard(Card card, PlayAbleData playAbleData, CardArraySamTLMN chosenHand) {
        if (chosenHand.isSam || chosenHand.handType != "sp" || playAbleData.straightPairCards.indexOf(card) == -1) {
            chosenHand.removeAll();
            if (playAbleData.fourOfAKindCards != null && playAbleData.fourOfAKindCards.indexOf(card) != -1) {
                chooseFourOfAKindCards(card, playAbleData.fourOfAKindCards, chosenHand);
            }
        }
        if (!chosenHand.isSam) {
            // A selected straight-pair holding card is not cleared above, so its cards are still
            // there for the swap here; otherwise the hand is rebuilt from scratch.
            if (chosenHand.handType == "sp" && playAbleData.straightPairCards.indexOf(card) != -1) {
                chooseAlternateStraightPair(card, playAbleData.straightPairCards, chosenHand);
            } else {
                chosenHand.removeAll();
                if (playAbleData.fourOfAKindCards != null && playAbleData.fourOfAKindCards.indexOf(card) != -1) {
                    chooseFourOfAKindCards(card, playAbleData.fourOfAKindCards, chosenHand);
                } else if (playAbleData.straightPairCards.indexOf(card) != -1) {
                    chooseStraightPairCards(card, playAbleData.straightPairCards, chosenHand);
                }
            }
        }
    }

    /**
     * Swaps the clicked card in for the first selected card of the same face and reports whether
     * such a card existed. The swapped-in card goes to the end of the selection; when the face is
     * absent, the selection is untouched.
     */
    public static boolean chooseAlternateSameFaceCard(Card card, CardArraySamTLMN chosenHand) {
        boolean haveSameFaceCard = false;
        for (int i = 0; i < chosenHand.size(); i++) {
            Card chosenCard = chosenHand.get(i);
            if (chosenCard.getValue() == card.getValue()) {
                chosenHand.removeCard(chosenCard);
                haveSameFaceCard = true;
                break;
            }
        }
        if (haveSameFaceCard) chosenHand.addCard(card);
        return haveSameFaceCard;
    }

    /**
     * Inside a selected run of pairs, a face already present swaps suits. A new face adds the
     * clicked card and one partner from straightPairCards.
     */
    public static void chooseAlternateStraightPair(Card card, CardArraySamTLMN straightPairCards, CardArraySamTLMN chosenHand) {
        boolean checkHaveSameFace = chooseAlternateSameFaceCard(card, chosenHand);
        if (!checkHaveSameFace) choosePairCards(card, straightPairCards, chosenHand);
    }

    /**
     * Adds the clicked card and up to two other cards of its face from threeKindCards, in list
     * order.
     */
    public static void chooseThreeKindCards(Card card, CardArraySamTLMN threeKindCards, CardArraySamTLMN chosenHand) {
        chosenHand.addCard(card);
        int count = 1;
        for (int i = 0; i < threeKindCards.size(); i++) {
            Card pairCard = threeKindCards.get(i);
            if (pairCard != card && pairCard.getValue() == card.getValue()) {
                chosenHand.addCard(pairCard);
                count++;
                if (count == 3) break;
            }
        }
    }

    /**
     * Adds the clicked card and the first other card of its face found in pairCards; if there is
     * none, only the clicked card is added.
     */
    public static void choosePairCards(Card card, CardArraySamTLMN pairCards, CardArraySamTLMN chosenHand) {
        chosenHand.addCard(card);
        for (int i = 0; i < pairCards.size(); i++) {
            Card pairCard = pairCards.get(i);
            if (pairCard != card && pairCard.getValue() == card.getValue()) {
                chosenHand.addCard(pairCard);
                break;
            }
        }
    }

    /**
     * Builds a straight of the table's length around the clicked card from the value-ordered
     * candidate list. It first walks upward from the card, then swaps the top card for one that
     * beats the table, then walks downward if the straight is still short. tableHand must be
     * non-empty, as it is in the "str" case that calls this.
     */
    public static void chooseStraightCards(Card card, CardArraySamTLMN straightCards, CardArraySamTLMN chosenHand, CardArraySamTLMN tableHand) {
        //auto choose max straight card
        boolean isSam = chosenHand.isSam;
        int tableLength = tableHand.size();
        chosenHand.addCard(card);
        if (isSam && tableHand.get(0).getValue() == 14) {
            // Sorting by value modulo 15 moves 15 to the front and 14 to the end. The list is the
            // shared playAbleData.straightCards, so the new order persists for later calls.
            Collections.sort(straightCards, new Comparator<Card>() {
                @Override
                public int compare(Card card1, Card card2) {
                    return card1.getValue() % 15 - card2.getValue() % 15;
                }
            });
        }//to sort at least 3456789 first card is 3-4 not 4-14-15
        int cardIndex = straightCards.indexOf(card);
        int currentValue = card.getValue() + 1;
        // In Sam a clicked 15 is continued from 3.
        if (isSam && card.getValue() == 15) currentValue = 3;
        // Adds the next face each time it appears, stopping at a gap or once the selection reaches
        // the table's length.
        for (int i = cardIndex + 1; i < straightCards.size(); i++) {
            Card straightCard = straightCards.get(i);
            int cardFaceValue = straightCard.getValue();
            if (isSam && cardFaceValue == 15) cardFaceValue = 2;
            if (cardFaceValue > currentValue) break;
            else if (cardFaceValue == currentValue) {
                chosenHand.addCard(straightCard);
                currentValue++;
                if (chosenHand.size() == tableLength) break;
            }
        }
        //last choose card should have sub value >= table sub value, trick to replace last value 6oc max, 5b in play able list
        Card lastCard = chosenHand.get(chosenHand.size() - 1);
        // When the top card's getSumValue is below the table value, it is replaced by the first
        // later candidate whose getSumValue exceeds it.
        if (lastCard.getSumValue() < tableHand.value) {
            int lastCardIndex = straightCards.indexOf(lastCard);
            chosenHand.removeCard(lastCard);
            for (int i = lastCardIndex + 1; i < straightCards.size(); i++) {
                Card straightCard = straightCards.get(i);
                if (straightCard.getSumValue() > tableHand.value) {
                    chosenHand.addCard(straightCard);
                    break;
                }
            }
        }
        //use for special case xito tto 6,5,4 - 4 containt
        if (chosenHand.size() < tableLength) {
            // Still short, so the straight extends downward from the face below the clicked card.
            currentValue = card.getValue() - 1;
            if (isSam) {
                // In Sam each lower face is taken from the first card of it met walking backward,
                // with 15 standing in for 2.
                for (int i = (cardIndex - 1); i >= 0; i--) {
                    Card straightCard = straightCards.get(i);
                    if (straightCard.getValue() != currentValue && !(straightCard.getValue() == 15 && currentValue == 2))
                        continue;
                    chosenHand.addCard(straightCard);
                    currentValue--;
                    if (chosenHand.size() == tableLength) break;
                }
            } else {
                // Outside Sam, previousCard trails the walk by one step, so the card added for a
                // face is the one seen just before the walk drops below that face, i.e. its first
                // card in list order. If the walk reaches index 0, the first list card is added as
                // well. E.g. with 4a,4b,5a,5b,6a and 6a clicked, the walk adds 5a, then 4a.
                Card previousCard = straightCards.get(cardIndex - 1);
                for (int i = (cardIndex - 1); i >= 0; i--) {
                    Card straightCard = straightCards.get(i);
                    if (straightCard.getValue() < currentValue) {
                        chosenHand.addCard(previousCard);
                        currentValue--;
                        if (chosenHand.size() == tableLength) break;
                    }
                    if (i == 0) chosenHand.addCard(straightCard);
                    previousCard = straightCard;
                }
            }
        }
    }

    /**
     * Adds the clicked card, then up to two cards per face from straightPairCards in list order.
     * The clicked card counts as one of its face, so a face held three times contributes only two
     * cards.
     */
    public static void chooseStraightPairCards(Card card, CardArraySamTLMN straightPairCards, CardArraySamTLMN chosenHand) {
        chosenHand.addCard(card);
        HashMap<Integer, Integer> straightValueCount = new HashMap<Integer, Integer>();
        straightValueCount.put(card.getValue(), 1);
        for (int i = 0; i < straightPairCards.size(); i++) {
            Card straightPairCard = straightPairCards.get(i);
            if (straightPairCard != card) {
                int cardValue = straightPairCard.getValue();
                if (straightValueCount.get(cardValue) == null) straightValueCount.put(cardValue, 0);
                int oldValue = straightValueCount.get(cardValue);
                if (oldValue < 2) {
                    chosenHand.addCard(straightPairCard);
                    straightValueCount.put(cardValue, oldValue + 1);
                }
            }
        }
    }

    /**
     * Adds every card of the clicked face found in fourOfAKindCards, the clicked card included.
     */
    public static void chooseFourOfAKindCards(Card card, CardArraySamTLMN fourOfAKindCards, CardArraySamTLMN chosenHand) {
        for (int i = 0; i < fourOfAKindCards.size(); i++) {
            Card fourOfAkindCard = fourOfAKindCards.get(i);
            if (fourOfAkindCard.getValue() == card.getValue()) {
                chosenHand.addCard(fourOfAkindCard);
            }
        }
    }

    /**
     * Gathers, for the table's hand type, the cards of playerHand that can take part in a beating
     * hand, per group and as the union playAbleCards. The scanners check group sizes and values. A
     * value of 0 passed to them removes the value bar, and is used where only the group's
     * existence matters, as for busters over 15s.
     */
    public static PlayAbleData getAllPlayAbleCards(CardArraySamTLMN playerHand, CardArraySamTLMN tableHand) {
        boolean isSam = playerHand.isSam;
        PlayAbleData playAbleData = new PlayAbleData();
        CardArraySamTLMN playAbleCards = new CardArraySamTLMN(playerHand.gameID);
        // Sorts the caller's hand in place; the scanners, and later lifts in chooseCardHandle,
        // depend on this order.
        playerHand.sortByValue();
        tableHand.setHand();
        float tableValue = tableHand.value;

        switch (tableHand.handType) {
            case "s":
                // Any card with a higher getSumValue beats a single. A single 15 also opens every
                // four of a kind and, outside Sam, every run of three or more pairs.
                Card tableCard = tableHand.get(0);
                playAbleData.singleCards = new CardArraySamTLMN(playerHand.gameID);
                for (int i = 0; i < playerHand.size(); i++) {
                    Card card = playerHand.get(i);
                    if (card.getSumValue() > tableCard.getSumValue())
                        playAbleData.singleCards.addCard(card);
                }
                playAbleCards.addCards(playAbleData.singleCards);
                if (tableCard.getValue() == 15) {
                    playAbleData.fourOfAKindCards = getFourOfAKindCards(playerHand, 0);
                    playAbleCards.addCards(playAbleData.fourOfAKindCards);
                    if (!isSam) {
                        playAbleData.straightPairCards = getStraightPairCards(playerHand, 0, false);
                        playAbleCards.addCards(playAbleData.straightPairCards);
                    }
                }
                break;
            case "tk":
                // Pairs above the table. Outside Sam, a pair of 15s also admits runs of four or
                // more pairs and any four of a kind.
                playAbleData.pairCards = getPairCards(playerHand, tableValue);
                playAbleCards.addCards(playAbleData.pairCards);
                if (!isSam && tableHand.get(0).getValue() == 15) {
                    playAbleData.straightPairCards = getStraightPairCards(playerHand, 0, true);
                    playAbleData.fourOfAKindCards = getFourOfAKindCards(playerHand, 0);
                    playAbleCards.addCards(playAbleData.straightPairCards);
                    playAbleCards.addCards(playAbleData.fourOfAKindCards);
                }
                break;
            case "trk":
                playAbleData.threeKindCards = getThreeKindCards(playerHand, tableValue);
                playAbleCards.addCards(playAbleData.threeKindCards);
                break;
            case "fk":
                // A higher four of a kind, or, outside Sam, any run of four or more pairs.
                playAbleData.fourOfAKindCards = getFourOfAKindCards(playerHand, tableValue);
                playAbleCards.addCards(playAbleData.fourOfAKindCards);
                if (!isSam) {
                    playAbleData.straightPairCards = getStraightPairCards(playerHand, 0, true);
                    playAbleCards.addCards(playAbleData.straightPairCards);
                }
                break;
            case "str":
                // Straights at least as long as the table that can rise above it, trimmed by
                // getStraighCards.
                playAbleData.straightCards = getStraighCards(playerHand, tableHand.size(), tableValue);
                playAbleCards.addCards(playAbleData.straightCards);
                break;
            case "sp":
                if (!isSam) {
                    // Runs of pairs count only outside Sam. A six-card table is answered by a
                    // higher six-card run, any longer run or any four of a kind. A longer table
                    // needs a run of at least eight cards, compared on value only when the run is
                    // exactly eight.
                    if (tableHand.size() == 6) {
                        playAbleData.straightPairCards = getStraightPairCards(playerHand, tableValue, false);
                        playAbleData.fourOfAKindCards = getFourOfAKindCards(playerHand, 0);
                        playAbleCards.addCards(playAbleData.straightPairCards);
                        playAbleCards.addCards(playAbleData.fourOfAKindCards);
                    } else {
                        playAbleData.straightPairCards = getStraightPairCards(playerHand, tableValue, true);
                        playAbleCards.addCards(playAbleData.straightPairCards);
                    }
                }
                break;
            // Empty table: every group stays null and playAbleCards is empty, so chooseCardHandle
            // treats each click as a free choice.
            default:
                break;
        }
        playAbleData.playAbleCards = getUniqueCards(playAbleCards);
        return playAbleData;
    }

    /**
     * Copies the cards into a new array in their order, skipping any card that indexOf already
     * finds there.
     */
    public static CardArraySamTLMN getUniqueCards(CardArraySamTLMN inputCards) {
        CardArraySamTLMN returnCards = new CardArraySamTLMN(inputCards.gameID);
        for (int i = 0; i < inputCards.size(); i++) {
            Card card = inputCards.get(i);
            if (returnCards.indexOf(card) == -1) returnCards.addCard(card);
        }
        return returnCards;
    }

    /**
     * Returns every card of playerHand whose face is in the first run of pairs, or an empty array.
     * A run needs six cards, or eight when is4Straight. A non-zero tableValue is compared only
     * when the run has exactly that minimum length, so longer runs pass without a value check.
     */
    public static CardArraySamTLMN getStraightPairCards(CardArraySamTLMN playerHand, float tableValue, boolean is4Straight) {
        CardArraySamTLMN straightPairList = getStraighPairList(playerHand);
        CardArraySamTLMN tempHand = new CardArraySamTLMN(playerHand.gameID);
        if (straightPairList.size() >= 6 && (!is4Straight || straightPairList.size() >= 8)) {
            if (tableValue != 0 && ((!is4Straight && straightPairList.size() == 6) ||
                    (is4Straight && straightPairList.size() == 8))) {
                tempHand.addCards(straightPairList);
                tempHand.setHand();
                float tempValue = tempHand.value;
                if (tempValue <= tableValue) {
                    tempHand.removeAll();
                    return tempHand;
                }
            }
            //handle nhieu la doi hon 1 doi thong - ko xu ly tinh chon 2 player should have only 1 choice
            tempHand = getSameCards(straightPairList, playerHand);
        }
        return tempHand;
    }

    /**
     * Works on each maximal straight in the hand that is long enough and whose top card beats
     * tableValue. It drops the low faces that cannot start a beating straight of straightLength
     * cards, then returns every hand card of the remaining faces.
     */
    public static CardArraySamTLMN getStraighCards(CardArraySamTLMN playerHand, int straightLength, float tableValue) {
        boolean isSam = playerHand.isSam;
        ArrayList<CardArraySamTLMN> straightList = getStraightList(playerHand);
        CardArraySamTLMN straightCardList = new CardArraySamTLMN(playerHand.gameID);
        // The integer part of tableValue serves as the table straight's top face.
        int tableFaceValue = (int) tableValue;
        for (int i = 0; i < straightList.size(); i++) {
            CardArraySamTLMN straight = straightList.get(i);
            if (straight.size() < straightLength) continue;
            if (straight.get(straight.size() - 1).getSumValue() <= tableValue) continue;
            int firstCardValue = straight.get(0).getValue();
            // A wrapped Sam straight starting at 14 or 15 is indexed as if it started at 1 or 2.
            if (isSam && firstCardValue >= 14) firstCardValue -= 13;
            // Faces from firstCardValue up to startRemoveIndex are removed, highest index first so
            // that earlier indices stay valid. E.g. outside Sam, a table 5,6,7 and a straight 3..9
            // give startRemoveIndex 4, removing 4 and 3 and leaving 5..9. In Sam the extra 1 also
            // removes 5, so a Sam straight must start on a higher face than the table.
            int startRemoveIndex = tableFaceValue - straightLength;
            if (isSam) startRemoveIndex = tableFaceValue - straightLength + 1;
            for (int j = startRemoveIndex; j >= firstCardValue; j--) {
                straight.removeCardAt(j - firstCardValue);
            }
            if (isSam) {
                CardArraySamTLMN straightCards = getSameCards(straight, playerHand);
                straightCardList.addCards(straightCards);
            } else {
                // When the card at position straightLength-1 has a getSumValue below tableValue,
                // the lowest face is dropped. For a straight starting on the table's first face,
                // that card is of the table's top face.
                if (straight.get(straightLength - 1).getSumValue() < tableValue) {
                    straight.removeCardAt(0);
                }
                CardArraySamTLMN straightCards = getSameCards(straight, playerHand);
                CardArraySamTLMN tempHand = new CardArraySamTLMN(playerHand.gameID, straightCards);
                tempHand.sortByValue();
                // For a straight that matches the table's faces exactly, cards of the table's top
                // face whose getSumValue is not above tableValue are removed. The walk goes down
                // from the top, skipping higher faces and stopping below that face.
                if (straight.get(0).getValue() == tableFaceValue - straightLength + 1 &&
                        straight.size() == straightLength) {
                    for (int j = tempHand.size() - 1; j >= 0; j--) {
                        Card card = tempHand.get(j);
                        if (card.getValue() > tableFaceValue) continue;
                        if (card.getValue() < tableFaceValue) break;
                        if (card.getSumValue() <= tableValue) tempHand.removeCard(card);
                    }
                }
                straightCardList.addCards(tempHand);
            }
        }
        return straightCardList;
    }

    /**
     * Keeps paired faces whose listed cards have a getSumValue above tableValue, or all of them
     * when tableValue is 0. getSameCards then adds back every hand card of the kept faces, so a
     * face stays if either listed card beats the table.
     */
    public static CardArraySamTLMN getPairCards(CardArraySamTLMN playerHand, float tableValue) {
        CardArraySamTLMN pairList = getPairList(playerHand);
        CardArraySamTLMN pairCards = new CardArraySamTLMN(playerHand.gameID);
        for (int i = 0; i < pairList.size(); i++) {
            Card card = pairList.get(i);
            if (tableValue == 0) {
                pairCards.addCard(card);
            } else if (card.getSumValue() > tableValue) {
                pairCards.addCard(card);
            }
        }
        return getSameCards(pairCards, playerHand);
    }

    /**
     * Same filtering as getPairCards, for faces held at least three times.
     */
    public static CardArraySamTLMN getThreeKindCards(CardArraySamTLMN playerHand, float tableValue) {
        CardArraySamTLMN threeKindList = getThreeList(playerHand);
        CardArraySamTLMN threeKindCards = new CardArraySamTLMN(playerHand.gameID);
        for (int i = 0; i < threeKindList.size(); i++) {
            Card card = threeKindList.get(i);
            if (tableValue == 0) {
                threeKindCards.addCard(card);
            } else if (card.getSumValue() > tableValue) {
                threeKindCards.addCard(card);
            }
        }
        return getSameCards(threeKindCards, playerHand);
    }

    /**
     * Four of a kind is filtered by tableValue as in getPairCards. getFourOfAKindList already
     * holds all four cards of each face, so no getSameCards pass follows.
     */
    public static CardArraySamTLMN getFourOfAKindCards(CardArraySamTLMN playerHand, float tableValue) {
        CardArraySamTLMN fourOfAkindList = getFourOfAKindList(playerHand);
        CardArraySamTLMN fourOfAkindCards = new CardArraySamTLMN(playerHand.gameID);
        for (int i = 0; i < fourOfAkindList.size(); i++) {
            Card card = fourOfAkindList.get(i);
            if (tableValue == 0) {
                fourOfAkindCards.addCard(card);
            } else if (card.getSumValue() > tableValue) {
                fourOfAkindCards.addCard(card);
            }
        }
        return fourOfAkindCards;
    }

    /**
     * Extends cardChoose with every card of allCards that shares a face with it, and returns the
     * result sorted by value. An empty cardChoose is returned as is.
     */
    public static CardArraySamTLMN getSameCards(CardArraySamTLMN cardChoose, CardArraySamTLMN allCards) {
        //ex: get all pairCards from pairCards list
        if (cardChoose.size() == 0) return cardChoose;
        CardArraySamTLMN allSameCards = new CardArraySamTLMN(cardChoose);
        for (int i = 0; i < allCards.size(); i++) {
            Card cardI = allCards.get(i);
            if (cardChoose.indexOf(cardI) != -1) continue;
            for (int j = 0; j < cardChoose.size(); j++) {
                Card cardJ = cardChoose.get(j);
                if (cardI.getValue() == cardJ.getValue()) {
                    allSameCards.addCard(cardI);
                    break;
                }
            }
        }
        allSameCards.sortByValue();
        return allSameCards;
    }

    /**
     * One card per face, in ascending order for a value-sorted hand. Walking from the end, the
     * first card seen of each face, i.e. its last in hand order, is inserted at the front. The
     * start marker 0 matches no face.
     */
    public static CardArraySamTLMN getUniqueFaceList(CardArraySamTLMN playerHand) {
        CardArraySamTLMN handCards = playerHand;
        CardArraySamTLMN uniqueFaceArray = new CardArraySamTLMN(playerHand.gameID);
        int currentValue = 0;
        for (int i = handCards.size() - 1; i >= 0; i--) {
            Card card = handCards.get(i);
            if (card.getValue() != currentValue) {
                currentValue = card.getValue();
                uniqueFaceArray.addCardAt(card, 0);
            }
        }
        return uniqueFaceArray;
    }

    /**
     * Splits the distinct faces into maximal runs of consecutive faces and keeps runs of three or
     * more; 15 never extends a run from below. In Sam, 15 and 14 wrap in front of 3. A kept run
     * starting at 3 gets the held 15, and also the held 14 when 15 is held, placed before it.
     * Without such a run, a held 15 and 3 form a separate run with an optional 14 in front and 4
     * after, kept at three or more faces. E.g. the Sam hand 3,4,6,14,15 yields only 14,15,3,4.
     */
    public static ArrayList<CardArraySamTLMN> getStraightList(CardArraySamTLMN playerHand) {
        //get list unique card number face (not included suits)
        boolean isSam = playerHand.isSam;
        CardArraySamTLMN uniqueFaceArray = getUniqueFaceList(playerHand);
        ArrayList<CardArraySamTLMN> returnStraights = new ArrayList<>();
        // Fewer than three distinct faces cannot form a straight; this check also keeps the
        // lookups at size-2 and index 1 below in range.
        if (uniqueFaceArray.size() >= 3) {
            CardArraySamTLMN currentStraight = new CardArraySamTLMN(playerHand.gameID);
            boolean hasAddAceAnd2 = false;
            int uniqueFaceArraySize = uniqueFaceArray.size();
            for (int i = 0; i < uniqueFaceArraySize; i++) {
                Card card0 = uniqueFaceArray.get(i);
                Card card1 = null;
                if (i < uniqueFaceArraySize - 1) card1 = uniqueFaceArray.get(i + 1);

                // A run closes at the last face, at a gap, or before a 15.
                if (card1 == null || card0.getValue() + 1 != card1.getValue() || card1.getValue() == 15) {
                    currentStraight.addCard(card0);
                    if (currentStraight.size() >= 3) {
                        if (isSam && currentStraight.get(0).getValue() == 3) {
                            hasAddAceAnd2 = true;
                            Card lastCard0 = uniqueFaceArray.get(uniqueFaceArraySize - 1);
                            if (lastCard0.getValue() == 15) {
                                currentStraight.addCardAt(lastCard0, 0);
                                Card lastCard1 = uniqueFaceArray.get(uniqueFaceArraySize - 2);
                                if (lastCard1.getValue() == 14) {
                                    currentStraight.addCardAt(lastCard1, 0);
                                }
                            }
                        }
                        returnStraights.add(currentStraight);
                    }
                    currentStraight = new CardArraySamTLMN(playerHand.gameID);
                } else {
                    currentStraight.addCard(card0);
                }
            }
            if (isSam && !hasAddAceAnd2) {
                CardArraySamTLMN currentStraight2 = new CardArraySamTLMN(playerHand.gameID);
                Card lastCard0 = uniqueFaceArray.get(uniqueFaceArraySize - 1);
                Card firstCard0 = uniqueFaceArray.get(0);
                if (lastCard0.getValue() == 15 && firstCard0.getValue() == 3) {
                    currentStraight2.addCard(lastCard0);
                    currentStraight2.addCard(firstCard0);
                    Card lastCard1 = uniqueFaceArray.get(uniqueFaceArraySize - 2);
                    Card firstCard1 = uniqueFaceArray.get(1);
                    if (lastCard1.getValue() == 14) {
                        currentStraight2.addCardAt(lastCard1, 0);
                    }
                    if (firstCard1.getValue() == 4) {
                        currentStraight2.addCard(firstCard1);
                    }
                }
                if (currentStraight2.size() >= 3) returnStraights.add(currentStraight2);
            }
        }
        return returnStraights;
    }

    /**
     * Finds the first run of three consecutive paired faces below 15 and returns its six cards,
     * highest pair first, plus the next pair when that face continues the run. Later pairs and
     * runs are ignored, so the result has 0, 6 or 8 cards. E.g. pairs of 5,6,7,8 give
     * 7,7,6,6,5,5,8,8.
     */
    public static CardArraySamTLMN getStraighPairList(CardArraySamTLMN playerHand) {
        CardArraySamTLMN pairList = getPairList(playerHand);
        CardArraySamTLMN returnCards = new CardArraySamTLMN(playerHand.gameID);
        int pairCounter = 0;
        int pairListSize = pairList.size();
        // getPairList holds exactly two cards per paired face, so stepping by 2 compares
        // neighbouring faces. pairCounter counts consecutive links and resets on a gap.
        for (int i = 0; i < pairListSize - 2; i += 2) {
            Card card0 = pairList.get(i);
            Card card1 = pairList.get(i + 2);
            if (card1.getValue() == 15) continue;
            if (card0.getValue() + 1 == card1.getValue()) {
                pairCounter++;
                if (pairCounter == 2) {
                    for (int j = 0; j < 6; j++) {
                        returnCards.addCard(pairList.get(i + 3 - j));
                    }
                    if (i + 4 < pairListSize && pairList.get(i + 4).getValue() != 15 &&
                            card1.getValue() + 1 == pairList.get(i + 4).getValue()) {
                        returnCards.addCard(pairList.get(i + 4));
                        returnCards.addCard(pairList.get(i + 5));
                    }
                    return returnCards;
                }
            } else {
                pairCounter = 0;
            }
        }
        return returnCards;
    }

    /**
     * Scans the value-sorted hand for a position i where four cards of one face end, and adds
     * those four. The look-ahead test reports each face once, at its last card.
     */
    public static CardArraySamTLMN getFourOfAKindList(CardArraySamTLMN playerHand) {
        CardArraySamTLMN handCard = playerHand;
        CardArraySamTLMN returnCards = new CardArraySamTLMN(playerHand.gameID);
        for (int i = 3; i < handCard.size(); i++) {
            if (handCard.get(i).getValue() == handCard.get(i - 1).getValue()
                    && handCard.get(i).getValue() == handCard.get(i - 2).getValue()
                    && handCard.get(i).getValue() == handCard.get(i - 3).getValue()) {
                if (i == handCard.size() - 1 || handCard.get(i).getValue() != handCard.get(i + 1).getValue()) {
                    returnCards.addCard(handCard.get(i - 3));
                    returnCards.addCard(handCard.get(i - 2));
                    returnCards.addCard(handCard.get(i - 1));
                    returnCards.addCard(handCard.get(i));
                }
            }
        }
        return returnCards;
    }

    /**
     * Works like getFourOfAKindList for three cards; a face held four times yields its last three
     * cards.
     */
    public static CardArraySamTLMN getThreeList(CardArraySamTLMN playerHand) {
        CardArraySamTLMN handCard = playerHand;
        CardArraySamTLMN returnCards = new CardArraySamTLMN(playerHand.gameID);
        for (int i = 2; i < handCard.size(); i++) {
            if (handCard.get(i).getValue() == handCard.get(i - 1).getValue()
                    && handCard.get(i).getValue() == handCard.get(i - 2).getValue()) {
                if (i == handCard.size() - 1 || handCard.get(i).getValue() != handCard.get(i + 1).getValue()) {
                    returnCards.addCard(handCard.get(i - 2));
                    returnCards.addCard(handCard.get(i - 1));
                    returnCards.addCard(handCard.get(i));
                }
            }
        }
        return returnCards;
    }

    /**
     * Gives two cards for each face held at least twice, namely the last two of that face. Faces
     * held three or four times also appear here, and getPairCards restores their other cards with
     * getSameCards.
     */
    public static CardArraySamTLMN getPairList(CardArraySamTLMN playerHand) {
        CardArraySamTLMN handCard = playerHand;
        CardArraySamTLMN returnCards = new CardArraySamTLMN(playerHand.gameID);
        for (int i = 1; i < handCard.size(); i++) {
            if (handCard.get(i).getValue() == handCard.get(i - 1).getValue()) {
                if (i == handCard.size() - 1 || handCard.get(i).getValue() != handCard.get(i + 1).getValue()) {
                    returnCards.addCard(handCard.get(i - 1));
                    returnCards.addCard(handCard.get(i));
                }
            }
        }
        return returnCards;
    }
}
