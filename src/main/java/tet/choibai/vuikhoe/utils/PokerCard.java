/*
 * Ranks poker hands made of card indices and arranges cards into five-card hands and into the
 * three rows of a thirteen-card deal. Cards are read through getValue and getType, which look
 * codes up in aNumber and treat index 116 as the joker. Sort helpers order cards high to low or
 * low to high with the ace at one end. getTypeOfCards, checkThung and checkSanhPK turn a sorted
 * hand into a numeric type code, and _sortPoker, getSanh and getThung use that code to move the
 * grouped or sequenced cards forward. isBiggerArray compares two hands by type and then by
 * tie-break values, and sortMauBinhAll uses it to order its rows; sortCaoThap, and so both of
 * these, reorder the caller's array in place.
 */
package tet.choibai.vuikhoe.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// 2 is the smallest value, A is the biggest value
public class PokerCard {

    // maps a card index to its rank/suit code
    static int[] aNumber = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 13, 14, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26, 27, 41, 42, 43, 44, 45, 46, 47, 48, 49,
            50, 51, 39, 40, 52};

    // get number: from 0 to 52, correspond to a number array aNumber above
    // return point of a card: 1 (A) to 13 (K), 15 for the joker (116)
    protected static int getValue(int iCard) {
        // Any index other than 116 must lie within the table's 53 entries or the lookup throws
        // ArrayIndexOutOfBoundsException; the remainder by 13 gives 0 to 12, shifted to 1 to 13,
        // so the ace is value 1 and sorts below two unless a method special-cases it, as the sort
        // and compare methods here do.
        return (iCard == 116) ? 15 : (aNumber[iCard] % 13) + 1;
    }

    // get type (suit) of a card, 6 for the joker (116)
    protected static int getType(int iCard) {
        // Table codes 0 to 51 divide into suits 0 to 3; the joker's 6 falls into the default
        // branch of the suit counters in getThung and checkThung, so it never adds to a flush.
        return (iCard == 116) ? 6 : aNumber[iCard] / 13;
    }

    // Check the presence of card in array
    protected static boolean isContain(int[] aCard, int iCard) {
        // A null array counts as not containing the card; a match returns at once, so this flag is
        // only returned on the null or not-found path.
        boolean isContain = false;
        if (aCard != null) {
            for (int i = 0; i < aCard.length; i++) {
                if (aCard[i] == iCard) {
                    return true;
                }
            }
        }
        return isContain;
    }

    // Remove a card from the array
    protected static int[] subArray(int[] aCard, int iCard) {
        int[] aReturn;
        // When the card is absent the same array object is returned, not a copy, and a null array
        // comes back as null.
        if (isContain(aCard, iCard)) {
            // The result is sized for exactly one removal, so the card is expected to occur once
            // in the array.
            aReturn = new int[aCard.length - 1];
            int countReturn = 0;
            for (int i = 0; i < aCard.length; i++) {
                if (iCard != aCard[i]) {
                    aReturn[countReturn++] = aCard[i];
                }
            }
        } else {
            aReturn = aCard;
        }
        return aReturn;
    }

    /**
     * Sorts the given array in place, high to low with aces first, and returns that same array, so
     * callers see their own array reordered. Each pass picks an ace if any remains, otherwise the
     * highest value, and among equal values the later index wins because of the >= test. Example:
     * values 5, A, 9 become A, 9, 5: pass one selects the A at index 1, pass two selects 9 over 5.
     */
    public static int[] sortCaoThap(int[] array) {
        int length = array.length;
        int min;
        for (int i = 0; i < length - 1; i++) {
            min = i;
            for (int j = i + 1; j < length; j++) {
                // Once min holds an ace, only another ace can replace it, since the first clause
                // needs a non-ace at min.
                if ((getValue(array[j]) >= getValue(array[min])
                        && getValue(array[min]) != 1) || getValue(array[j]) == 1) {
                    min = j;
                }
            }
            int t = array[i];
            array[i] = array[min];
            array[min] = t;
        }
        return array;
    }

    // high -> low on a copy, A first
    public static int[] sortValue2(int[] a) {
        // Cloning leaves the caller's array untouched; the pass uses a strict >, so among equal
        // values the first one found stays selected.
        int[] array = a.clone();
        int length = array.length;
        int min;
        for (int i = 0; i < length - 1; i++) {
            min = i;
            for (int j = i + 1; j < length; j++) {
                // An ace at min is never replaced and an ace at j replaces any non-ace, so all
                // aces gather at the front.
                if ((getValue(array[j]) > getValue(array[min])
                        || getValue(array[j]) == 1) && getValue(array[min]) != 1) {
                    min = j;
                }
            }
            int t = array[i];
            array[i] = array[min];
            array[min] = t;
        }
        return array;
    }

    // low -> high on a copy, A last
    public static int[] sortValue(int[] a) {
        // Mirror of sortValue2 on a copy: each pass picks the lowest non-ace, and an ace at min is
        // replaced by any non-ace, so aces end up last. Example: A, 3, 2 gives 2, 3, A. This
        // ascending, ace-last order is what getTypeOfCards, getSanh and checkSanhPK walk.
        int[] array = a.clone();
        int length = array.length;
        int min;
        for (int i = 0; i < length - 1; i++) {
            min = i;
            for (int j = i + 1; j < length; j++) {
                if ((getValue(array[j]) < getValue(array[min])
                        || getValue(array[min]) == 1) && getValue(array[j]) != 1) {
                    min = j;
                }
            }
            int t = array[i];
            array[i] = array[min];
            array[min] = t;
        }
        return array;
    }

    // Get best card in an array
    public static int[] getBestCard(int[] aCard) {
        // The grouping step picks the highest groups, and the high-to-low input keeps the highest
        // kickers after them. Every card past the fifth is then dropped.
        java.util.List<Integer> lst = tet.choibai.vuikhoe.utils.BrigdeToLogic.arrayToList(_sortPoker(sortValue2(aCard)));
        // Groups sit at the front and the other cards follow high to low, so trimming from the
        // tail keeps the strongest five; for straight and flush types with more than five cards
        // _sortPoker has already cut the hand to at most five.
        while (lst.size()>5){
            lst.remove(lst.size() - 1);
        }
        return tet.choibai.vuikhoe.utils.BrigdeToLogic.listToArray(lst);
    }

    // ace counts above every other value
    private static int rankOf(int value) {
        // The not-found marker -1 used by _sortPoker passes through unchanged, so any real value
        // outranks it.
        return value == 1 ? 14 : value;
    }

    // the highest five of cards in ascending order
    private static int[] lastFive(int[] cards) {
        // With five or fewer cards the same array is returned, not a copy.
        return cards.length > 5 ? java.util.Arrays.copyOfRange(cards, cards.length - 5, cards.length) : cards;
    }

    // moves the grouped cards of the hand to the front
    private static int[] _sortPoker(int[] array) {
        // Each grouping case first finds the value that defines the hand, then bubbles every card
        // of that value toward index 0: repeated passes move all of them to the front while the
        // other cards keep their relative order. Example for a pair of 9s: K, 9, 9, 5 becomes 9,
        // 9, K, 5 in the first pass. The adjacency tests assume equal values sit next to each
        // other, which both callers ensure by sorting first.
        int tkPlace, tkPlace2, tkCount, t;

        // The type is computed on an ascending copy, so this check does not reorder the array;
        // type 0 leaves the array as given.
        switch (getTypeOfCardsPoker(array)) {
            case 1:// pair
                tkPlace = -1;
                for (int x = 0; x < array.length - 1; x++) {
                    if (getValue(array[x]) == getValue(array[x + 1])) {
                        // Type 1 means getTypeOfCards summed to exactly 1, so there is only one
                        // adjacent match to find.
                        tkPlace = getValue(array[x]);
                    }
                }

                for (int i = 0; i < array.length; i++) {
                    for (int j = 1; j < array.length; j++) {
                        if (getValue(array[j]) == tkPlace) {
                            t = array[j];
                            array[j] = array[j - 1];
                            array[j - 1] = t;
                        }
                    }
                }
                break;
            case 2:// two pairs
                tkPlace = -1;
                tkPlace2 = -1;
                for (int x = 0; x < array.length - 1; x++) {
                    // rankOf lets a pair of aces beat a pair of kings, and the second scan skips
                    // the top value, so with three pairs tkPlace2 is the next best pair.
                    if (getValue(array[x]) == getValue(array[x + 1]) && rankOf(getValue(array[x])) > rankOf(tkPlace)) {
                        tkPlace = getValue(array[x]);
                    }
                }
                for (int x = 0; x < array.length - 1; x++) {
                    if (getValue(array[x]) == getValue(array[x + 1]) && getValue(array[x]) != tkPlace
                            && rankOf(getValue(array[x])) > rankOf(tkPlace2)) {
                        tkPlace2 = getValue(array[x]);
                    }
                }
                // The lower pair is moved first and the higher pair second, so the order ends as
                // top pair, second pair, then the rest.
                for (int i = 0; i < array.length; i++) {
                    for (int j = 1; j < array.length; j++) {
                        if (getValue(array[j]) == tkPlace2) {
                            t = array[j];
                            array[j] = array[j - 1];
                            array[j - 1] = t;
                        }
                    }
                }
                for (int i = 0; i < array.length; i++) {
                    for (int j = 1; j < array.length; j++) {
                        if (getValue(array[j]) == tkPlace) {
                            t = array[j];
                            array[j] = array[j - 1];
                            array[j - 1] = t;
                        }
                    }
                }
                break;

            case 3:// T3
                tkPlace = -1;
                for (int x = 0; x < array.length - 1; x++) {
                    if (getValue(array[x]) == getValue(array[x + 1])) {
                        // Type 3 comes from a sum of exactly 6, one triple and no pair, so every
                        // adjacent match belongs to the triple.
                        tkPlace = getValue(array[x]);
                    }
                }
                for (int i = 0; i < array.length; i++) {
                    for (int j = 1; j < array.length; j++) {
                        if (getValue(array[j]) == tkPlace) {
                            t = array[j];
                            array[j] = array[j - 1];
                            array[j - 1] = t;
                        }
                    }
                }
                break;
            case 4:// Sanh
                // Five cards or fewer are returned unchanged; with more, getSanh walks an
                // ascending copy and only the top five cards of its run are kept.
                if (array.length > 5) {
                    array = lastFive(getSanh(sortValue(array)));
                }
                break;
            case 5:// Thung
                // getThung keeps only the cards of the flush suit, in the ascending order of the
                // copy, and lastFive keeps the highest five of them.
                if (array.length > 5) {
                    array = lastFive(getThung(sortValue(array)));
                }
                break;
            case 8:
                if (array.length > 5) {
                    // The flush cards are taken first and then searched for a run, so the five
                    // kept share one suit.
                    array = lastFive(getSanh(getThung(sortValue(array))));
                }
                break;
            case 6: {
                // 3 2
                tkPlace = -1;
                tkCount = -1;
                // tkCount takes the highest triple by rankOf; the pair scan excludes that value,
                // so with two triples the lower one supplies the pair. Example: 7,7,7,Q,Q,Q,4
                // gives tkCount Q and tkPlace 7.
                for (int x = 0; x < array.length - 2; x++) {
                    if (getValue(array[x]) == getValue(array[x + 1]) && getValue(array[x + 1]) == getValue(array[x + 2])
                            && rankOf(getValue(array[x])) > rankOf(tkCount)) {
                        tkCount = getValue(array[x]);
                    }
                }
                for (int x = 0; x < array.length - 1; x++) {
                    if (getValue(array[x]) == getValue(array[x + 1]) && getValue(array[x + 1]) != tkCount
                            && rankOf(getValue(array[x])) > rankOf(tkPlace)) {
                        tkPlace = getValue(array[x]);
                    }
                }
                // The pair is moved first and the triple second, so the triple leads, then the
                // pair, then the rest.
                for (int i = 0; i < array.length; i++) {
                    for (int j = 1; j < array.length; j++) {
                        if (getValue(array[j]) == tkPlace) {
                            t = array[j];
                            array[j] = array[j - 1];
                            array[j - 1] = t;
                        }
                    }
                }
                for (int i = 0; i < array.length; i++) {
                    for (int j = 1; j < array.length; j++) {
                        if (getValue(array[j]) == tkCount) {
                            t = array[j];
                            array[j] = array[j - 1];
                            array[j - 1] = t;
                        }
                    }
                }
                break;
            }
            case 7:// T4 1
                tkPlace = -1;
                for (int x = 0; x < array.length - 3; x++) {
                    if (getValue(array[x]) == getValue(array[x + 1]) && getValue(array[x + 1]) == getValue(array[x + 2])
                            && getValue(array[x + 2]) == getValue(array[x + 3])) {
                        tkPlace = getValue(array[x]);
                    }
                }
                // Only the four equal cards move; the remaining cards keep their order after them.
                for (int i = 0; i < array.length; i++) {
                    for (int j = 1; j < array.length; j++) {
                        if (getValue(array[j]) == tkPlace) {
                            t = array[j];
                            array[j] = array[j - 1];
                            array[j - 1] = t;
                        }
                    }
                }
                break;

        }
        return array;
    }

    public static java.util.List<List<Integer>> sortMauBinhAll(int[] a) {
        // group cards of the same value: index 0 for 4 cards, 1 for 3, 2 for 2
        List<java.util.List<java.util.List<Integer>>> aAll = null;
        List<java.util.List<Integer>> ret = null;
        // Fewer than 13 cards gives null; otherwise the result always holds three lists, rows 0
        // and 1 meant for up to five cards and row 2 for up to three.
        if (a.length < 13)
            return null;
        else {
            aAll = new ArrayList<>();
            aAll.add(new ArrayList<List<Integer>>());
            aAll.add(new ArrayList<List<Integer>>());
            aAll.add(new ArrayList<List<Integer>>());
            List<Integer> remain = new ArrayList<>();
            // sortCaoThap sorts the caller's array in place, high to low with aces first, so
            // groups are found from the highest value down and each bucket lists its groups from
            // high to low.
            List<Integer> array = tet.choibai.vuikhoe.utils.BrigdeToLogic.arrayToList(sortCaoThap(a));
            while (array.size() > 0) {
                int count = 0;
                // Each pass takes the value of the first remaining card, collects every card of
                // that value and removes them, so the loop ends once every value has been grouped.
                int key4 = getValue(array.get(0));
                for (int i = 0; i < array.size(); i++) {
                    if (getValue(array.get(i)) == key4) {
                        count++;
                    }
                }
                List<Integer> group = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    if (getValue(array.get(i)) == key4) {
                        group.add(array.get(i));
                    }
                }
                // add group of 1 to remain
                if (count == 1) {
                    remain.add(group.get(0));
                } else
                    aAll.get(4 - count).add(group);
                array.removeAll(group);
            }
            // put highest count into highest
            // 3 chi
            ret = new ArrayList<>();
            ret.add(new ArrayList<Integer>());
            ret.add(new ArrayList<Integer>());
            ret.add(new ArrayList<Integer>());
            for (int i = 0; i < aAll.size(); i++) {
                // Bucket i holds groups of 4 - i cards, so countSlot is the size of each group
                // there; each group goes to the first row with room. Example: with three groups of
                // four, the first fills row 0, the second row 1, and the third fits nowhere (0 + 4
                // > 3).
                int countSlot = 4 - i;
                int done = 0;
                for (int j = 0; j < aAll.get(i).size(); j++) {
                    if (ret.get(0).size() + countSlot <= 5) {
                        done++;
                        ret.get(0).addAll(aAll.get(i).get(j));
                    } else if (ret.get(1).size() + countSlot <= 5) {
                        done++;
                        ret.get(1).addAll(aAll.get(i).get(j));
                    } else if (ret.get(2).size() + countSlot <= 3) {
                        done++;
                        ret.get(2).addAll(aAll.get(i).get(j));
                    }

                }
                // All groups in one bucket share a size and rows only grow, so once a group fits
                // no row none after it does; the unplaced groups are exactly those from index done
                // on, and their cards join remain.
                if (done < aAll.get(i).size()) {
                    for (int j = done; j < aAll.get(i).size(); j++)
                        remain.addAll(aAll.get(i).get(j));
                }
            }
            // add remain
            for (int i = 0; i < remain.size(); i++) {
                // Leftover cards fill row 2 up to three, then row 1 up to five; by the third
                // branch row 2 already holds three, so that test is met and every further card
                // goes to row 0.
                if (ret.get(2).size() + 1 <= 3)
                    ret.get(2).add(remain.get(i));
                else if (ret.get(1).size() + 1 <= 5)
                    ret.get(1).add(remain.get(i));
                else if (ret.get(2).size() + 1 <= 5)
                    ret.get(0).add(remain.get(i));
            }

            // so sanh 2k neu sai thi doi cho
            if (!isBiggerArray(tet.choibai.vuikhoe.utils.BrigdeToLogic.listToArray(ret.get(1)), tet.choibai.vuikhoe.utils.BrigdeToLogic.listToArray(ret.get(2)))) {
                // Trades the first three cards of row 1 for row 2's three cards when row 1 does
                // not beat row 2, a tie included; this needs row 2 to hold exactly three cards and
                // row 1 at least three.
                ArrayList<Integer> buff = new ArrayList<>();
                buff.add(ret.get(2).get(0));
                buff.add(ret.get(2).get(1));
                buff.add(ret.get(2).get(2));
                ret.get(2).clear();
                ret.get(2).add(ret.get(1).get(0));
                ret.get(2).add(ret.get(1).get(1));
                ret.get(2).add(ret.get(1).get(2));
                ret.get(1).remove(0);
                ret.get(1).remove(0);
                ret.get(1).remove(0);
                ret.get(1).addAll(buff);
            }
            // so sanh 1vs2 neu sai doi cho
            if (isBiggerArray(tet.choibai.vuikhoe.utils.BrigdeToLogic.listToArray(ret.get(1)), tet.choibai.vuikhoe.utils.BrigdeToLogic.listToArray(ret.get(0)))) {
                ArrayList<Integer> buff = new ArrayList<>();
                // The cards are copied into buff before row 1 is cleared; if row 1 now beats row 0
                // the two rows trade all their cards, leaving row 0 the stronger.
                buff.addAll((Collection<Integer>) ret.get(1));
                ret.get(1).clear();
                ret.get(1).addAll(ret.get(0));
                ret.get(0).clear();
                ret.get(0).addAll(buff);
            }
        }
        return ret;
    }

    public static int[] sortMauBinh(int[] a) {
        // sortValue works on a copy, so the caller's array keeps its order; the result has the
        // defining group moved to the front.
        return _sortPoker(sortValue(a));
    }

    public static int getTypeOfCardsPoker(int[] aCards) {
        // The ascending, ace-last sort is required: getTypeOfCards finds groups only among
        // adjacent cards and the run checks walk upward.
        return getTypeOfCards(sortValue(aCards));
    }

    public static int getTypeOfCardsJoker(int[] aCards) {
        // The type is first computed with the joker present, where its value 15 matches nothing
        // and its suit 6 counts toward no flush; the switch then raises the code as if the joker
        // completed the hand. Example: a pair plus the joker, code 1, becomes 3.
        int getType = getTypeOfCardsPoker(aCards);
        boolean isKiu = false;
        for (int i = 0; i < aCards.length; i++) {
            if (aCards[i] == 116) {
                isKiu = true;
                break;
            }
        }
        // Two pairs 2 become 6, trips 3 become 7, full house 6 becomes 7, four of a kind 7 becomes
        // 10 and flush 5 becomes 8, while codes 4 and 8 stay.
        if (isKiu) {
            switch (getType) {
                case 4:
                    getType = 4;
                    break;
                case 5:
                    getType = 8;
                    break;
                case 7:
                    getType = 10;
                    break;
                case 3:
                    getType = 7;
                    break;
                case 1:
                    getType = 3;
                    break;
                case 0: {
                    int type = 0;
                    int count = 0;
                    // With no group, the suit of the first non-joker card is counted over all
                    // non-joker cards; exactly four matches yields 8, any other count yields 4.
                    for (int i = 0; i < aCards.length; i++) {
                        if (aCards[i] != 116) {
                            type = getType(aCards[i]);
                            break;
                        }
                    }
                    for (int i = 0; i < aCards.length; i++) {
                        if (aCards[i] != 116) {
                            if (type == getType(aCards[i])) {
                                count++;
                            }
                        }
                    }
                    if (count == 4) {
                        getType = 8;
                    } else {
                        getType = 4;
                    }
                    break;
                }
                case 2:
                    getType = 6;
                    break;
                case 8:
                    getType = 8;
                    break;
                case 6:
                    getType = 7;
                    break;
            }
        }
        // 0.none
        // 1.1 (p1)
        // 2.2 pair (p2)
        // 3.three of a kind
        // 4.straight
        // 5.flush
        // 6.full house
        // 7.tu quy
        // 8. straight flush
        // 10. tu quy with joker
        return getType;
    }

    /**
     * Expects cards sorted so equal values are adjacent, as getTypeOfCardsPoker provides. Each run
     * of equal values gets a slot in aTemp whose score climbs 1, 6, 20, 21 as the run grows to
     * two, three, four and five cards, so the sum identifies the grouping. Example: 3,3,7,7,7
     * scores 1 in slot 0 and 6 in slot 1, sum 7, returning 6.
     */
    public static int getTypeOfCards(int[] aCards) {
        int[] aTemp = {0, 0, 0};
        int iPlace = 0;
        int iTemp = 0;
        // cardBefore stays on the first card of the current run and changes only when a new value
        // appears.
        int cardBefore = -1;
        boolean flag = false;
        int length = aCards.length;
        for (int i = 0; i < length; i++) {
            if (cardBefore == -1) {
                cardBefore = aCards[i];
            } else {
                if (getValue(cardBefore) == getValue(aCards[i])) {
                    if (aTemp[iPlace] == 1) {
                        aTemp[iPlace] += 5;
                    } else if (aTemp[iPlace] == 6) {
                        aTemp[iPlace] += 14;
                    } else {
                        aTemp[iPlace]++;
                    }
                    flag = true;
                } else {
                    cardBefore = aCards[i];
                    // The slot advances only after a run that scored, so single cards between
                    // groups do not use up slots.
                    if (flag == true) {
                        iPlace++;
                        flag = false;
                    }
                }
            }
        }

        // A sum of 0 means no group, 1 one pair, 2 or 3 two or three pairs, 6 one triple, 7 to 12
        // a triple with a pair or another triple (6 + 1, 6 + 6), and any other sum, such as 20 for
        // four equal cards, returns 7.
        iTemp = aTemp[0] + aTemp[1] + aTemp[2];
        if (iTemp < 1) {
            return checkThung(aCards);
        } else if (0 < iTemp && iTemp < 2) {// 1
            // For pair and triple hands a nonzero flush or straight code from checkThung replaces
            // the pair code; full houses and fours skip that check.
            int value=checkThung(aCards);
            if(value==0) return 1;
            return value;
        } else if (1 < iTemp && iTemp < 4) {// 2
            int value=checkThung(aCards);
            if(value==0) return 2;
            return value;
        } else if (iTemp == 6) {// 3
            int value=checkThung(aCards);
            if(value==0) return 3;
            return value;
        } else if (6 < iTemp && iTemp < 13) {
            return 6;
        } else {
            return 7;
        }
    }

    public static int[] getThung(int[] aCards) {
        // Counts cards per suit 0 to 3; type records a suit once it passes four cards, and if two
        // suits do, the one that passes four later in the scan is kept. The cards of that suit
        // come back in input order whether or not they form a run, and null comes back when no
        // suit reaches five.
        int[] aFlower = {0, 0, 0, 0};
        int type = -1;
        int length = aCards.length;
        int[] result = null;

        for (int i = 0; i < length; i++) {
            switch (getType(aCards[i])) {
                case 0:
                    aFlower[0]++;
                    if (aFlower[0] > 4) {
                        type = 0;
                    }
                    break;
                case 1:
                    aFlower[1]++;
                    if (aFlower[1] > 4) {
                        type = 1;
                    }
                    break;
                case 2:
                    aFlower[2]++;
                    if (aFlower[2] > 4) {
                        type = 2;
                    }
                    break;
                case 3:
                    aFlower[3]++;
                    if (aFlower[3] > 4) {
                        type = 3;
                    }
                    break;
                default:
                    break;
            }
        }

        if (type != -1) {
            for (int i = 0, n = length; i < n; i++) {
                if (getType(aCards[i]) == type) {
                    result = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(result, aCards[i]);
                }
            }
            boolean isSanh = checkSanhPK(result);
            if (isSanh && result.length > 4) {
                return result;
            }

        } else {
            boolean isSanh = checkSanhPK(aCards);

            if (isSanh) {
                return null;
            }
        }
        return result;
    }

    public static int checkThung(int[] aCards) {
        // Same suit count as getThung: a suit with five or more cards gives 8 when those cards
        // alone hold a run of five per checkSanhPK and 5 otherwise; without such a suit the whole
        // hand gives 4 for a run and 0 otherwise. The input must be ascending with aces last for
        // the run check.
        int returnValue = 4;
        int[] aFlower = {0, 0, 0, 0};
        int type = -1;
        int length = aCards.length;
        int[] result = null;

        for (int i = 0; i < length; i++) {
            switch (getType(aCards[i])) {
                case 0:
                    aFlower[0]++;
                    if (aFlower[0] > 4) {
                        type = 0;
                    }
                    break;
                case 1:
                    aFlower[1]++;
                    if (aFlower[1] > 4) {
                        type = 1;
                    }
                    break;
                case 2:
                    aFlower[2]++;
                    if (aFlower[2] > 4) {
                        type = 2;
                    }
                    break;
                case 3:
                    aFlower[3]++;
                    if (aFlower[3] > 4) {
                        type = 3;
                    }
                    break;
                default:
                    break;
            }
        }

        if (type != -1) {
            for (int i = 0, n = length; i < n; i++) {
                if (getType(aCards[i]) == type) {
                    result = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(result, aCards[i]);
                }
            }
            boolean isSanh = checkSanhPK(result);
            if (isSanh && result.length > 4) {
                returnValue = 8; // st
            } else {
                returnValue = 5;// thung
            }
        } else {
            boolean isSanh = checkSanhPK(aCards);

            if (isSanh) {
                returnValue = 4;
            } else {
                returnValue = 0;
            }
        }
        return returnValue;
    }

    public static int[] getSanh(int[] a) {
        // Walks ascending cards with aces last, as from sortValue, building the current run in
        // straight with iLastValue as its top card; the run is returned when the walk ends or an
        // early gap stops it, so it can be shorter than five, and an empty input gives null.
        // Example: 2,3,4,5,9,A builds 2,3,4,5, skips 9 and then adds the A.
        int[] straight = null;

        int iLastValue = -1;
        for (int i = 0, n = a.length; i < n; i++) {
            if (iLastValue == -1) {
                iLastValue = a[i];
                straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, iLastValue);
            } else if (i >= 4 && getValue(iLastValue) == 5) {
                if (getValue(a[i]) == 1 && straight.length == 4) {
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                } else if (getValue(a[i]) == 6) {
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                    iLastValue = a[i];
                }
            } else {

                // A king maps to 0 so an ace, value 1, can follow it for 10-J-Q-K-A.
                int check = (getValue(iLastValue) == 13) ? 0 : getValue(iLastValue);
                if ((check + 1) == getValue(a[i])) {
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                    iLastValue = a[i];
                }// same value: replace the last card with this one
                else if (getValue(iLastValue) == getValue(a[i])) {
                    // A duplicate value replaces the top card instead of lengthening the run, so
                    // the length counts distinct values.
                    straight = subArray(straight, iLastValue);
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                    iLastValue = a[i];
                } else if (straight.length <= 2) {
                    straight = null;
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                    iLastValue = a[i];
                } else if (straight.length < 5) {
                    return straight;
                }
            }
        }
        return straight;
    }

    public static boolean checkSanhPK(int[] a) {
        // Same walk as getSanh, but a short run at a gap stops the walk via break, and only
        // whether the run reached five cards is reported.
        boolean isSanh = false;

        int[] straight = null;

        int iLastValue = -1;
        for (int i = 0, n = a.length; i < n; i++) {
            if (iLastValue == -1) {
                iLastValue = a[i];
                straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, iLastValue);
            } else if (i >= 4 && getValue(iLastValue) == 5) {
                if (getValue(a[i]) == 1 && straight.length == 4) {
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                } else if (getValue(a[i]) == 6) {
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                    iLastValue = a[i];
                }
            } else {

                int check = (getValue(iLastValue) == 13) ? 0 : getValue(iLastValue);
                if ((check + 1) == getValue(a[i])) {
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                    iLastValue = a[i];
                }// same value: replace the last card with this one
                else if (getValue(iLastValue) == getValue(a[i])) {
                    straight = subArray(straight, iLastValue);
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                    iLastValue = a[i];
                } else if (straight.length <= 2) {
                    straight = null;
                    straight = tet.choibai.vuikhoe.utils.BrigdeToLogic.insertArray(straight, a[i]);
                    iLastValue = a[i];
                } else if (straight.length < 5) {
                    break;
                }

            }

        }
        // straight is null only for an empty input, which gives false.
        if (straight != null && straight.length >= 5) {
            isSanh = true;
        }
        return isSanh;
    }

    public static int[] add2ArrayCard(int[] a1, int[] a2) {
        // Always returns a new array holding a1 then a2; a null argument counts as empty and two
        // nulls give an empty array.
        int[] a;
        if (a1 == null && a2 == null) {
            return new int[0];
        } else if (a1 == null) {
            a = new int[a2.length];
            for (int i = 0; i < a2.length; i++) {
                a[i] = a2[i];
            }
            return a;
        } else if (a2 == null) {
            a = new int[a1.length];
            for (int i = 0; i < a1.length; i++) {
                a[i] = a1[i];
            }
            return a;
        }
        a = new int[a1.length + a2.length];
        for (int i = 0; i < a1.length; i++) {
            a[i] = a1[i];
        }
        for (int i = 0; i < a2.length; i++) {
            a[a1.length + i] = a2[i];
        }
        return a;
    }

    public static boolean isBiggerArray(int[] a, int[] b) {
        // Returns true only when a is strictly stronger than b: a higher type code wins outright,
        // equal types go to type-specific tie-breaks, and a full tie gives false. The sortCaoThap
        // calls reorder the caller's arrays in place, high to low with aces first.
        boolean result = false;
        if (getTypeOfCardsPoker(a) > getTypeOfCardsPoker(b)) {
            return true;
        } else if (getTypeOfCardsPoker(a) < getTypeOfCardsPoker(b)) {
            return false;
        }
        if (getTypeOfCardsPoker(a) == 0 || getTypeOfCardsPoker(a) == 5) {
            // High card and flush hands compare card by card from the top.
            a = sortCaoThap(a);
            b = sortCaoThap(b);
            result = isBig(a, b);
        } else if (getTypeOfCardsPoker(a) == 1 || getTypeOfCardsPoker(a) == 3 || getTypeOfCardsPoker(a) == 7) {
            a = sortCaoThap(a);
            b = sortCaoThap(b);
            // For one pair, three and four of a kind, the first adjacent match in high-to-low
            // order gives the group's value; an ace group beats any other, and equal groups fall
            // back to the card-by-card compare. Example: a pair of aces against a pair of kings is
            // true through a1 == 1.
            int a1 = 0, b1 = 0;
            // find the grouped value

            for (int i = 0; i < a.length - 1; i++) {
                if (getValue(a[i]) == getValue(a[i + 1])) {
                    a1 = getValue(a[i]);
                    break;
                }
            }
            for (int i = 0; i < b.length - 1; i++) {
                if (getValue(b[i]) == getValue(b[i + 1])) {
                    b1 = getValue(b[i]);
                    break;
                }
            }
            if ((a1 > b1 && b1 != 1) || (a1 == 1 && b1 != 1)) {
                result = true;
            } else if ((a1 < b1 && a1 != 1) || (b1 == 1 && a1 != 1)) {
                result = false;
            } else {
                result = isBig(a, b);
            }
        } else if (getTypeOfCardsPoker(a) == 6) {
            a = sortCaoThap(a);
            b = sortCaoThap(b);
            // For a full house the first three equal values in a row give the triple, compared the
            // same way as a group.
            int a3 = 0, b3 = 0;
            // find the value of the three
            for (int i = 0; i < a.length - 2; i++) {
                if (getValue(a[i]) == getValue(a[i + 1]) && getValue(a[i + 1]) == getValue(a[i + 2])) {
                    a3 = getValue(a[i]);
                    break;
                }
            }
            for (int i = 0; i < b.length - 2; i++) {
                if (getValue(b[i]) == getValue(b[i + 1]) && getValue(b[i + 1]) == getValue(b[i + 2])) {
                    b3 = getValue(b[i]);
                    break;
                }
            }
            if ((a3 > b3 && b3 != 1) || (a3 == 1 && b3 != 1)) {
                result = true;
            } else if ((a3 < b3 && a3 != 1) || (b3 == 1 && a3 != 1)) {
                result = false;
            } else {
                result = isBig(a, b);
            }
        } else if (getTypeOfCardsPoker(a) == 4 || getTypeOfCardsPoker(a) == 8) {
            a = sortCaoThap(a);
            b = sortCaoThap(b);
            // After the high-to-low sort the second card marks the straight's height: a wheel
            // sorts as A,5,4,3,2 with 5 second and A-K-Q-J-10 has K second, so the leading ace
            // does not lift the wheel; equal heights give false.
            if (getValue(a[1]) > getValue(b[1])) {
                result = true;
            } else
                result = false;
        } else if (getTypeOfCardsPoker(a) == 2) {
            a = sortCaoThap(a);
            b = sortCaoThap(b);
            // In high-to-low order the first pair found is the higher one (a1) and the second the
            // lower (a2); higher pairs are compared first, then lower pairs, then all cards.
            int a1 = -1, b1 = -1, a2 = -1, b2 = -1;
            // find the values of both pairs

            for (int i = 0; i < a.length - 1; i++) {
                if (getValue(a[i]) == getValue(a[i + 1])) {
                    if (a1 == -1) {
                        a1 = getValue(a[i]);
                    } else if (a2 == -1) {
                        a2 = getValue(a[i]);
                    }
                }

            }

            for (int i = 0; i < b.length - 1; i++) {
                if (getValue(b[i]) == getValue(b[i + 1])) {
                    if (b1 == -1) {
                        b1 = getValue(b[i]);
                    } else if (b2 == -1) {
                        b2 = getValue(b[i]);
                    }
                }
            }
            if ((a1 > b1 && b1 != 1) || (a1 == 1 && b1 != 1)) {
                result = true;
            } else if ((a1 < b1 && a1 != 1) || (b1 == 1 && a1 != 1)) {
                result = false;
            } else {
                //tiếp theo 2 bên
                if ((a2 > b2 && b2 != 1) || (a2 == 1 && b2 != 1)) {
                    result = true;
                } else if ((a2 < b2 && a2 != 1) || (b2 == 1 && a2 != 1)) {
                    result = false;
                } else {
                    result = isBig(a, b);
                }
            }
        }

        return result;
    }

    public static boolean isBig(int[] a, int[] b) {
        // Compares position by position over the shorter length with the ace above every other
        // value; the first unequal position decides, and if every compared card ties the result is
        // false. Both arrays are expected high to low, as isBiggerArray leaves them. Example:
        // A,9,4 against K,Q,J is true at the first card.
        boolean result = false;
        // The two branches differ only in the loop bound, which keeps i inside the shorter array.
        if (a.length > b.length) {
            for (int i = 0; i < b.length; i++) {
                if ((getValue(a[i]) > getValue(b[i]) && getValue(b[i]) != 1) || (getValue(a[i]) == 1 && getValue(b[i]) != 1)) {
                    result = true;
                    break;
                } else if ((getValue(a[i]) < getValue(b[i]) && getValue(a[i]) != 1) || (getValue(b[i]) == 1 && getValue(a[i]) != 1)) {
                    result = false;
                    break;
                }
            }
        } else {
            for (int i = 0; i < a.length; i++) {
                if ((getValue(a[i]) > getValue(b[i]) && getValue(b[i]) != 1) || (getValue(a[i]) == 1 && getValue(b[i]) != 1)) {
                    result = true;
                    break;
                } else if ((getValue(a[i]) < getValue(b[i]) && getValue(a[i]) != 1) || (getValue(b[i]) == 1 && getValue(a[i]) != 1)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

}
