/*
 * Suggests which cards of a hand to select so they beat the cards on the table, and returns
 * positions within the hand array rather than card ids. A card id runs from 0 to 52, and its rank
 * comes from the aNumber table through getValue. The helpers read neighbouring positions as
 * consecutive ranks, so they rely on a hand ordered by id. getTypeOfListCardFire turns the table
 * cards into a type code, and the getArrIndexCardNhac overloads pick the matching nhac* search
 * from a focused card. Each search checks its candidate with compareCard and reports failure as
 * null, while PlayAbleData passes the same question to LogicSamTLMN instead.
 */
package tet.choibai.vuikhoe.utils;

import java.util.ArrayList;

import tet.choibai.vuikhoe.logicgame.phom.CardArraySamTLMN;
import tet.choibai.vuikhoe.logicgame.phom.LogicSamTLMN;

public class TLMNChooseCard {

    /**
     * Maps a card id to a number whose remainder by 13 gives getValue and whose quotient gives
     * getType. Ids 0–12 give values 3 up to 13, then 1 (id 11), then 2 (id 12), and each later
     * block of 13 ids repeats that order, so within a block a higher id never has a lower rank.
     */
    static int[] aNumber = new int[]{
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1,
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13, 14,
            28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27,
            41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 39, 40,
            52

    };

    /**
     * Used when two cards are already chosen and cards holds at least two entries. Each card is
     * found in the hand by first match, and position 0 is used when it is absent. Two cards of
     * equal value start a bomb search from the first card's position. A first card one value below
     * the second starts an upward run from the second card's position. Any other pair gives null.
     */
    public static int[] getArrIndexCardNhac(int[] cards, int[] cardHand) {
        int[] indexCardNhac = null;
        int indexFocus = 0;
        int indexFocus2 = 0;

        for (int i = 0; i < cardHand.length; i++) {
            if (cardHand[i] == cards[0]) {
                indexFocus = i;
                break;
            }
        }

        for (int i = 0; i < cardHand.length; i++) {
            if (cardHand[i] == cards[1]) {
                indexFocus2 = i;
                break;
            }
        }

        if (getValue(cards[0]) == getValue(cards[1])) {

            // The fixed targets set the weakest thing each bomb must beat: id 12 is a single 2,
            // ids 0,13,26,39 are four cards of value 3, and ids 0,13,26 are three of value 3. Four
            // consecutive pairs are tried before three pairs, and the first non-null search wins.
            indexCardNhac = nhac4doithong(indexFocus, cardHand, new int[]{12});
            if (indexCardNhac == null) {

                indexCardNhac = nhacdoithong(indexFocus, cardHand, new int[]{12});
            }

            if (indexCardNhac == null) {
                indexCardNhac = nhactuquy(indexFocus, cardHand, new int[]{0, 13, 26, 39});
            }

            if (indexCardNhac == null) {
                indexCardNhac = nhacsam(indexFocus, cardHand, new int[]{0, 13, 26});
            }

        } else if (getValue(cards[0]) == getValue(cards[1]) - 1) {


            indexCardNhac = nhacsanhAll(indexFocus2, cardHand);

        }


        return indexCardNhac;
    }

    /**
     * Keeps the focus position and every later position whose value is one above the last one
     * kept, so repeated values in an ordered hand are passed over. After a 13, value 1 continues
     * the run and lifts the running value to 14, which no later card matches. Example: values
     * 5,6,6,7,9 from the focus give positions 0,1,3. The result always holds at least the focus.
     */
    private static int[] nhacsanhAll(int indexFocus, int[] cardHand) {

        ArrayList<Integer> cards = new ArrayList<Integer>();

        int valueCurrent = getValue(cardHand[indexFocus]);
        cards.add(indexFocus);
        for (int i = indexFocus + 1; i < cardHand.length; i++) {


            if (getValue(cardHand[i]) == valueCurrent + 1) {
                cards.add(i);
                valueCurrent += 1;
            } else if (getValue(cardHand[i]) == 1 && valueCurrent == 13) {
                cards.add(i);
                valueCurrent += 1;
            }
            

        }

        int[] indexCardNhac = new int[cards.size()];

        for (int i = 0; i < indexCardNhac.length; i++) {
            indexCardNhac[i] = cards.get(i);
        }

        return indexCardNhac;
    }

    /**
     * Picks the search that can beat the table cards, starting from the focus card's position.
     * Type 0 covers a single card other than a 2 and any unrecognised shape; it matches no case
     * and returns null. Any exception thrown by a search is swallowed, leaving the last value
     * assigned, usually null.
     */
    public static int[] getArrIndexCardNhac(int indexFocus, int[] cardHand, int[] cardFire) {
        int[] indexCardNhac = null;
        try {

            int typeC = getTypeOfListCardFire(cardFire);
            switch (typeC) {
                // A single 2 is answered by three consecutive pairs, else by four of a kind.
                case 1:
                    indexCardNhac = nhacdoithong(indexFocus, cardHand, cardFire);
                    if (indexCardNhac == null) {
                        indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
                    } else if (indexCardNhac.length == 0) {
                        indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
                    }
                    break;
                case 2:
                    indexCardNhac = nhac1doi(indexFocus, cardHand, cardFire);
                    break;
                case 3:
                    indexCardNhac = nhacsam(indexFocus, cardHand, cardFire);
                    break;
                case 4:
                    indexCardNhac = nhacsanh(indexFocus, cardHand, cardFire);
                    break;
                case 5:
                    indexCardNhac = nhacdoithong(indexFocus, cardHand, cardFire);
                    break;
                // Four of a kind on the table: first look for a higher four of a kind, then for
                // four consecutive pairs.
                case 6:
                    indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
                    if (indexCardNhac == null) {
                        indexCardNhac = nhac4doithong(indexFocus, cardHand, cardFire);
                    } else if (indexCardNhac.length == 0) {

                        indexCardNhac = nhac4doithong(indexFocus, cardHand, cardFire);
                    }
                    break;
                case 7:
                    indexCardNhac = nhac4doithong(indexFocus, cardHand, cardFire);
                    break;
                // A pair of 2s: when the focus is itself a 2, only its partner 2 is sought;
                // otherwise four consecutive pairs are tried before four of a kind.
                case 10:
                    if (getValue(cardHand[indexFocus]) == 2) {
                        indexCardNhac = nhac1doi(indexFocus, cardHand, cardFire);
                    } else {
                        indexCardNhac = nhac4doithong(indexFocus, cardHand, cardFire);
                        if (indexCardNhac == null) {
                            indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
                        } else if (indexCardNhac.length == 0) {

                            indexCardNhac = nhactuquy(indexFocus, cardHand, cardFire);
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
        }


        return indexCardNhac;
    }

    /**
     * Classifies cards by length and shape: 1 is a single 2, 2 a pair, 10 a pair of 2s, 3 a
     * triple, 4 a run, 5 three pairs, 6 four of a kind, 7 four pairs, and 0 anything else,
     * including lengths 0 and above 11. The run test comes last for each length, so it overrides a
     * type set before it.
     */
    public static int getTypeOfListCardFire(int[] card) {
        int type = 0;
        int size = card.length;
        switch (size) {
            case 1:
                if (getValue(card[0]) == 2) type = 1;
                break;
            case 2:
                if (isdoi(card)) {
                    type = 2;
                    if (getValue(card[0]) == 2) {
                        type = 10;
                    }
                }

                break;
            case 3:
                if (issam(card)) type = 3;
                if (issanh(card)) type = 4;
                break;
            case 4:
                if (istu(card)) type = 6;
                if (issanh(card)) type = 4;
                break;
            case 5:
                if (issanh(card)) type = 4;
                break;
            case 6:
                if (isbadoithong(card)) type = 5;
                if (issanh(card)) type = 4;
                break;
            case 7:
                if (issanh(card)) type = 4;
                break;
            case 8:
                if (isbondoithong(card)) type = 7;
                if (issanh(card)) type = 4;
                break;
            case 9:
                if (issanh(card)) type = 4;
                break;
            case 10:
                if (issanh(card)) type = 4;
                break;
            case 11:
                if (issanh(card)) type = 4;
                break;
        }
        return type;
    }

    /**
     * Only the first two cards are compared.
     */
    public static boolean isdoi(int[] card) {

        if (getValue(card[0]) == getValue(card[1])) {
            return true;
        }
        return false;
    }

    public static boolean issam(int[] card) {

        if (getValue(card[0]) == getValue(card[1]) && getValue(card[1]) == getValue(card[2])) {
            return true;
        }
        return false;
    }

    /**
     * Each card must be exactly one value above the one before, and a 13 may be followed by a 1.
     * Arrays of one card or none pass. Example: values 11,12,13,1 pass; 5,6,8 fail at the step
     * from 6 to 8.
     */
    public static boolean issanh(int[] card) {

        boolean result = true;
        for (int i = 0; i < card.length - 1; i++) {

            if (getValue(card[i]) == 13 && getValue(card[i + 1]) == 1) continue;
            if (getValue(card[i]) + 1 != getValue(card[i + 1])) {
                result = false;
                break;
            }

        }
        return result;
    }

    /**
     * True when every card shares its neighbour's value; fewer than two cards pass trivially.
     */
    public static boolean istu(int[] card) {
        for (int i = 0; i < card.length - 1; i++) {

            if (getValue(card[i]) != getValue(card[i + 1])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the distinct values that occur as equal neighbours and needs exactly three of them.
     * Example: 4,4,5,5,6,6 passes with {4,5,6}.
     */
    public static boolean isbadoithong(int[] card) {

        int[] pearList = null;
        for (int i = 0; i < card.length - 1; i++) {

            if (getValue(card[i]) == getValue(card[i + 1])) {
                if (!isContain(pearList, getValue(card[i]))) {
                    pearList = BrigdeToLogic.insertArray(pearList, getValue(card[i]));
                }

            }
        }

        boolean result = false;

        if (pearList != null && pearList.length == 3) {
            result = true;
        }
        return result;
    }

    /**
     * Same counting as isbadoithong, but needs exactly four distinct paired values, e.g.
     * 7,7,8,8,9,9,10,10.
     */
    public static boolean isbondoithong(int[] card) {

        int[] pearList = null;
        for (int i = 0; i < card.length - 1; i++) {

            if (getValue(card[i]) == getValue(card[i + 1])) {
                if (!isContain(pearList, getValue(card[i]))) {
                    pearList = BrigdeToLogic.insertArray(pearList, getValue(card[i]));
                }

            }
        }

        boolean result = false;

        if (pearList != null && pearList.length == 4) {
            result = true;
        }
        return result;
    }

    /**
     * Returns the positions of consecutive pairs starting at the focus card, or null. A focus of
     * value 2 or a hand under six cards is refused at once.
     */
    private static int[] nhacdoithong(int indexFocus, int[] cardHand, int[] cardFire) {

        int[] indexCardNhac = null;


        if (getValue(cardHand[indexFocus]) == 2 || cardHand.length < 6) {
            indexCardNhac = null;
        } else {

            int[] pearList = null;
            int[] cardUp = null;
            // temp is the value the next pair must have. Each time positions i and i+1 both hold
            // it, with value 1 read as 14, both positions are recorded and temp rises by one.
            // Example: values 5,5,6,6,7,7 from the focus give positions indexFocus to
            // indexFocus+5; a third 5 is skipped because temp is already 6.
            int temp = getValue(cardHand[indexFocus]);
            for (int i = indexFocus; i < cardHand.length - 1; i++) {

                int gtNext = getValue(cardHand[i + 1]) == 1 ? 14 : getValue(cardHand[i + 1]);
                int gtCurrent = getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]);

                if (gtCurrent == temp && gtNext == temp) {
                    pearList = BrigdeToLogic.insertArray(pearList, i);
                    pearList = BrigdeToLogic.insertArray(pearList, i + 1);
                    cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
                    cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i + 1]);
                    temp++;
                }
            }


            // Six positions are three pairs and eight are four pairs. The card ids, not the
            // positions, go to compareCard.
            if (pearList != null && (pearList.length == 6 || pearList.length == 8) && compareCard(cardUp, cardFire)) {
                indexCardNhac = pearList;
            }


        }


        return indexCardNhac;
    }

    /**
     * Looks for a partner of equal value next to the focus card and returns only that partner's
     * position as a one-element array, or null.
     */
    private static int[] nhac1doi(int indexFocus, int[] cardHand, int[] cardFire) {
        int[] indexCardNhac = null;

        if (cardHand == null || cardHand.length < 2) {
            indexCardNhac = null;
        } else {


            int cPos = -1;

            int[] arrCardUp = new int[]{cardHand[indexFocus]};


            if (indexFocus + 1 <= cardHand.length && indexFocus - 1 >= cardHand.length) {

                if (getValue(cardHand[indexFocus + 1]) == cardHand[indexFocus]) {

                    if (compareCard(BrigdeToLogic.insertArray(arrCardUp, cardHand[indexFocus + 1]), cardFire)) {
                        cPos = indexFocus + 1;
                    }
                } else if (getValue(cardHand[indexFocus - 1]) == cardHand[indexFocus]) {

                    if (compareCard(BrigdeToLogic.insertArray(arrCardUp, cardHand[indexFocus - 1]), cardFire)) {
                        cPos = indexFocus - 1;
                    }
                }
            }


            // The left neighbour is preferred; the right one is used only when the left one does
            // not match.
            int pos = -1;

            if (indexFocus - 1 >= 0 && getValue(cardHand[indexFocus - 1]) == getValue(cardHand[indexFocus])) {
                pos = indexFocus - 1;
            }

            if (indexFocus + 1 <= cardHand.length - 1 && getValue(cardHand[indexFocus + 1]) == getValue(cardHand[indexFocus]) && pos == -1) {
                pos = indexFocus + 1;
            }


            // Only a pair that compareCard accepts against the table cards is suggested.
            if (pos != -1 && compareCard(BrigdeToLogic.insertArray(arrCardUp, cardHand[pos]), cardFire)) {
                cPos = pos;
            }


            if (cPos != -1) {
                indexCardNhac = new int[]{cPos};
            }

        }


        return indexCardNhac;
    }

    /**
     * Takes the first three cards in hand order that share the focus card's value, so with four of
     * that value the focus itself may be left out. Returns their positions when they beat the
     * table cards, else null.
     */
    private static int[] nhacsam(int indexFocus, int[] cardHand, int[] cardFire) {
        int[] indexCardNhac = null;

        if (cardHand == null || cardHand.length < 3) {
            return null;
        }

        int[] sam = null;
        int[] cardUp = null;

        for (int i = 0; i < cardHand.length; i++) {
            if (getValue(cardHand[i]) == getValue(cardHand[indexFocus])) {
                sam = BrigdeToLogic.insertArray(sam, i);
                cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
            }

            // Stopping at three keeps a fourth card of the same value out.
            if (sam != null && sam.length == 3) {
                break;
            }
        }

        if (sam != null && sam.length == 3) {
            if (compareCard(cardUp, cardFire)) {
                indexCardNhac = sam;
            }
        }

        return indexCardNhac;
    }

    /**
     * First it builds the straight upward from the focus card. If that gives too few cards and the
     * focus is high enough, it rebuilds downward. The downward pass starts afresh from the focus
     * card and prepends each lower card, and its result is filtered again by the length and
     * compareCard checks below.
     */
    private static int[] nhacsanh(int indexFocus, int[] cardHand, int[] cardFire) {
        int[] indexCardNhac = null;
        // A hand shorter than the table run can never match its length.
        if (cardHand == null || cardHand.length < cardFire.length) {
            return null;
        }
        int temp = -1;

        int[] sanh = null;
        int[] cardUp = null;

        // Upward pass: the focus sets the start value, and each later card exactly one value
        // higher joins, with value 1 read as 14. Cards of repeated value are passed over, and the
        // pass stops once it reaches the table run's length.
        for (int i = indexFocus; i < cardHand.length; i++) {
            if (temp == -1) {
                temp = getValue(cardHand[i]);
                sanh = BrigdeToLogic.insertArray(sanh, i);
                cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
            } else {
                int gtCurrent = getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]);

                if (gtCurrent == temp + 1) {
                    sanh = BrigdeToLogic.insertArray(sanh, i);
                    cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
                    if (getValue(cardHand[i]) == 1) {
                        temp = 14;
                    } else {
                        temp = getValue(cardHand[i]);
                    }

                    if (sanh.length == cardFire.length) {
                        break;
                    }

                }
            }
        }


        // The downward pass is tried only when the focus is at least as high as the table's top
        // card, or has value 1, because that run ends on the focus.
        if (sanh.length != cardFire.length) {
            if (getValue(cardHand[indexFocus]) >= getValue(cardFire[cardFire.length - 1]) || getValue(cardHand[indexFocus]) == 1) {


                // Same top value as the table but a lower id cannot win, so the search gives up.
                if ((getValue(cardHand[indexFocus]) == getValue(cardFire[cardFire.length - 1]) && cardHand[indexFocus] < cardFire[cardFire.length - 1])) {
                    sanh = null;
                } else {
                    sanh = null;
                    cardUp = null;
                    temp = -1;
                    // Walks toward position 0 and takes each card exactly one value below the last
                    // one taken. The length check runs on every step, whether or not the card
                    // matched.
                    for (int i = indexFocus; i >= 0; i--) {
                        if (temp == -1) {
                            temp = getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]);
                            sanh = prependValue(sanh, i);
                            cardUp = prependValue(cardUp, cardHand[i]);
                        } else {
                            int gtCurrent = getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]);
                            if (gtCurrent == temp - 1) {
                                sanh = prependValue(sanh, i);
                                cardUp = prependValue(cardUp, cardHand[i]);
                                if (getValue(cardHand[i]) == 1) {
                                    temp = 14;
                                } else {
                                    temp = getValue(cardHand[i]);
                                }
                            }


                            if (sanh.length == cardFire.length) {
                                break;
                            }
                        }
                    }
                }
            }
        }


        // If the run's top card ties the table's top value, the top moves to the next position, up
        // to three times, while that position holds the same value, reaching the highest id of
        // that value. Example: a top 9 at position p with 9s at p+1 and p+2 shifts to p+2. When
        // the top sits at the hand's end, reading the next position throws, and the catch keeps
        // the shifts made so far.
        try {
            if (sanh != null && sanh.length == cardFire.length) {
                if (getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardFire[cardFire.length - 1])) {


                    if (sanh.length < cardHand.length && getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1])) {
                        sanh[sanh.length - 1] += 1;
                        cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
                    }
                    if (sanh.length < cardHand.length && getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1])) {
                        sanh[sanh.length - 1] += 1;
                        cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
                    }
                    if (sanh.length < cardHand.length && getValue(cardHand[sanh[sanh.length - 1]]) == getValue(cardHand[sanh[sanh.length - 1] + 1])) {
                        sanh[sanh.length - 1] += 1;
                        cardUp[cardUp.length - 1] = cardHand[sanh[sanh.length - 1]];
                    }
                }

            }
        } catch (Exception ex) {
        }

        // Only a run of the table's length that compareCard accepts is returned, copied into a new
        // array of positions.
        if (sanh != null && sanh.length == cardFire.length) {
            if (compareCard(cardUp, cardFire)) {
                indexCardNhac = new int[cardFire.length];
                for (int i = 0; i < cardFire.length; i++) {
                    indexCardNhac[i] = sanh[i];
                }


            }
        }


        return indexCardNhac;
    }

    /**
     * Returns a new array with value first and arr's elements after it; a null arr gives a
     * one-element array. Example: prependValue({4,5}, 3) gives {3,4,5}.
     */
    static int[] prependValue(int[] arr, int value) {
        int[] result = new int[arr == null ? 1 : arr.length + 1];
        result[0] = value;
        if (arr != null) {
            System.arraycopy(arr, 0, result, 1, arr.length);
        }
        return result;
    }

    /**
     * Same scan as nhacsam, but it needs four cards of the focus card's value and a hand of at
     * least four cards.
     */
    private static int[] nhactuquy(int indexFocus, int[] cardHand, int[] cardFire) {
        int[] indexCardNhac = null;

        if (cardHand == null || cardHand.length < 4) {
            return null;
        }

        int[] tyquy = null;
        int[] cardUp = null;

        for (int i = 0; i < cardHand.length; i++) {

            if (getValue(cardHand[i]) == getValue(cardHand[indexFocus])) {
                tyquy = BrigdeToLogic.insertArray(tyquy, i);
                cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
            }

            if (tyquy != null && tyquy.length == 4) {
                break;
            }
        }


        if (tyquy != null && tyquy.length == 4) {
            if (compareCard(cardUp, cardFire)) {
                indexCardNhac = tyquy;
            }

        }

        return indexCardNhac;
    }

    /**
     * Like nhacdoithong, but only eight positions, four consecutive pairs, are accepted. A hand
     * under eight cards or a focus of value 2 returns null at once.
     */
    private static int[] nhac4doithong(int indexFocus, int[] cardHand, int[] cardFire) {
        int[] indexCardNhac = null;

        if (getValue(cardHand[indexFocus]) == 2 || cardHand.length < 8) {
            return null;
        }
        int[] pearList = null;
        int[] cardUp = null;
        int temp = getValue(cardHand[indexFocus]);

        for (int i = indexFocus; i < cardHand.length - 1; i++) {

            int gtNext = getValue(cardHand[i + 1]) == 1 ? 14 : getValue(cardHand[i + 1]);
            int gtCurrent = getValue(cardHand[i]) == 1 ? 14 : getValue(cardHand[i]);

            if (gtCurrent == temp && gtNext == temp) {
                pearList = BrigdeToLogic.insertArray(pearList, i);
                pearList = BrigdeToLogic.insertArray(pearList, i + 1);
                cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i]);
                cardUp = BrigdeToLogic.insertArray(cardUp, cardHand[i + 1]);
                temp++;
            }

        }


        if (pearList != null && pearList.length == 8 && compareCard(cardUp, cardFire)) {
            indexCardNhac = pearList;
        }

        return indexCardNhac;
    }

    /**
     * Example: id 11 gives aNumber 0, so value 1; id 12 gives 1, so value 2; id 13 gives 15, so
     * value 3. Ids outside 0–52 throw.
     */
    public static int getValue(int cardIndex) {
        return (aNumber[cardIndex] % 13) + 1;
    }

    /**
     * Ids 0–12 give 0, 13–25 give 1, 26–38 give 2 and 39–51 give 3.
     */
    public static int getType(int cardIndex) {
        return aNumber[cardIndex] / 13;
    }

    /**
     * Linear search; a null array contains nothing.
     */
    public static boolean isContain(int[] values, int value) {

        boolean result = false;

        if (values != null) {
            for (int i = 0; i < values.length; i++) {

                if (values[i] == value) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * True when cardHand beats cardFire. With different lengths only fixed bomb matchups win,
     * decided by the two type codes. With equal lengths the last cards, which are the top cards,
     * decide.
     */
    public static boolean compareCard(int[] cardHand, int[] cardFire) {
        boolean result = true;
        int typeC = getTypeOfListCardFire(cardFire);

        if (cardHand.length != cardFire.length) {

            int typeHand = getTypeOfListCardFire(cardHand);
            // Three pairs, four of a kind or four pairs beat a single 2. Four of a kind or four
            // pairs beat a pair of 2s or three pairs, and four pairs beat four of a kind. Every
            // other length mismatch loses.
            if (typeC == 1 && (typeHand == 5 || typeHand == 6 || typeHand == 7)) {
                result = true;
            } else if (typeC == 10 && (typeHand == 6 || typeHand == 7)) {
                result = true;
            } else if (typeC == 5 && (typeHand == 6 || typeHand == 7)) {
                result = true;
            } else if (typeC == 6 && typeHand == 7) {
                result = true;
            } else {
                result = false;
            }
        } else {

            // Any triple whose first card is a 2 beats any triple, and no other triple beats it.
            if (typeC == 3 && cardHand.length == 3 && getValue(cardHand[0]) == 2) {
                return true;
            }
            if (typeC == 3 && cardHand.length == 3 && getValue(cardFire[0]) == 2) {
                return false;
            }

            // Checks run in order and the first match decides. Equal top values fall to the id,
            // and the lower id loses. Then a single or pair led by a 2 wins, one on the table
            // loses, a top card of value 1 wins or loses the same way, and a lower top value
            // loses. Anything left, such as an equal top value with a higher id, returns true.
            // Example: a pair of 9s on a pair of 7s passes every check and wins.
            if (getValue(cardHand[cardHand.length - 1]) == getValue(cardFire[cardFire.length - 1]) && cardHand[cardHand.length - 1] < cardFire[cardFire.length - 1]) {
                result = false;
            } else if ((cardHand.length == 2 || cardHand.length == 1) && getValue(cardHand[0]) == 2) {
                result = true;
            } else if ((cardFire.length == 2 || cardFire.length == 1) && getValue(cardFire[0]) == 2) {
                result = false;
            } else if (getValue(cardHand[cardHand.length - 1]) == 1) {
                result = true;
            } else if (getValue(cardFire[cardFire.length - 1]) == 1) {
                result = false;
            } else if (getValue(cardHand[cardHand.length - 1]) < getValue(cardFire[cardFire.length - 1]) || getValue(cardFire[cardFire.length - 1]) == 1) {
                result = false;
            }


        }


        return result;

    }

    /**
     * Delegates to LogicSamTLMN after wrapping both id arrays in CardArraySamTLMN with 1 as the
     * first argument. The playable cards come back as card ids, not hand positions.
     */
    public static int[] PlayAbleData(int[] cardHands, int[] cardTables) {
        CardArraySamTLMN _cardHands = new CardArraySamTLMN(1, cardHands);
        CardArraySamTLMN _cardTables = new CardArraySamTLMN(1, cardTables);
        LogicSamTLMN.PlayAbleData _rs = LogicSamTLMN.getAllPlayAbleCards(_cardHands, _cardTables);
        return _rs.playAbleCards.toCardIdArray();
    }


}
