package tet.choibai.vuikhoe.utils;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Poker ids: id = suit * 13 + slot, slots 0..10 are ranks 3..K, 11 is A, 12 is 2. Ranks below are
 * written 2..14 (14 = A). Types: 0 high card, 1 pair, 2 two pair, 3 trips, 4 straight, 5 flush,
 * 6 full house, 7 four of a kind, 8 straight flush.
 */
public class PokerCardTest {

    private static int id(int rank, int suit) {
        // The ace goes to slot 11 and the 2 to slot 12; other ranks shift down by 3, so id(14, 0)
        // = 11 and id(3, 1) = 13.
        return suit * 13 + (rank == 14 ? 11 : rank == 2 ? 12 : rank - 3);
    }

    /** Pairs of rank, suit. */
    private static int[] h(int... rankSuit) {
        // An odd trailing value is dropped.
        int[] r = new int[rankSuit.length / 2];
        for (int i = 0; i < r.length; i++) r[i] = id(rankSuit[2 * i], rankSuit[2 * i + 1]);
        return r;
    }

    private static int type(int... rankSuit) {
        return PokerCard.getTypeOfCardsPoker(h(rankSuit));
    }

    @Test
    public void namesEachHandType() {
        assertEquals(0, type(2, 0, 5, 1, 9, 2, 11, 3, 13, 0));
        assertEquals(1, type(2, 0, 2, 1, 9, 2, 11, 3, 13, 0));
        assertEquals(2, type(2, 0, 2, 1, 9, 2, 9, 3, 13, 0));
        assertEquals(3, type(9, 0, 2, 1, 9, 2, 9, 3, 13, 0));
        assertEquals(4, type(7, 0, 3, 1, 5, 2, 4, 3, 6, 0));
        assertEquals(5, type(2, 1, 5, 1, 9, 1, 11, 1, 13, 1));
        assertEquals(6, type(9, 0, 2, 1, 9, 2, 9, 3, 2, 0));
        assertEquals(7, type(9, 0, 9, 1, 9, 2, 9, 3, 2, 0));
        assertEquals(8, type(5, 2, 6, 2, 7, 2, 8, 2, 9, 2));
    }

    @Test
    public void straightsTakeAceLowOrHighButDoNotWrap() {
        assertEquals(4, type(14, 0, 2, 1, 3, 2, 4, 3, 5, 0));
        assertEquals(4, type(10, 0, 11, 1, 12, 2, 13, 3, 14, 0));
        // Q-K-A-2-3 would need a wrap and so reads as high card.
        assertEquals(0, type(12, 0, 13, 1, 14, 2, 2, 3, 3, 0));
        // Ace-low still counts when all five share a suit, which makes it a straight flush.
        assertEquals(8, type(14, 2, 2, 2, 3, 2, 4, 2, 5, 2));
        // Seven cards: a straight outranks the pair in it; a flush outranks a mixed-suit straight.
        assertEquals(4, type(5, 0, 6, 1, 7, 2, 8, 3, 9, 0, 9, 1, 13, 2));
        assertEquals(5, type(5, 0, 6, 0, 7, 2, 8, 3, 9, 0, 2, 0, 13, 0));
        assertEquals(2, type(3, 0, 3, 1, 4, 2, 5, 3, 7, 0, 14, 1, 14, 2));  // one ace ends 3-4-5, two do not
        // Fewer than five cards never make a straight.
        assertEquals(0, type(5, 0, 6, 1, 7, 2));
        assertEquals(1, type(5, 0, 5, 1, 7, 2));
    }

    @Test
    public void bestCardKeepsFiveWithTheMadeHandFirst() {
        // The pair of 9s comes first, then the top three kickers: A, K, 7.
        assertArrayEquals(h(9, 3, 9, 1, 14, 1, 13, 2, 7, 2),
                PokerCard.getBestCard(h(4, 0, 9, 1, 13, 2, 9, 3, 2, 0, 14, 1, 7, 2)));
        // The straight beats the pair of kings, so the kings are dropped.
        assertArrayEquals(h(3, 0, 4, 1, 5, 2, 6, 3, 7, 0),
                PokerCard.getBestCard(h(3, 0, 4, 1, 5, 2, 6, 3, 7, 0, 13, 1, 13, 2)));
    }

    @Test
    public void bestCardTakesTheHighestGroupsAndTheTopOfALongStraightOrFlush() {
        // Three pairs keep the two highest; four of a kind stays whole beside a pair.
        assertArrayEquals(h(13, 0, 13, 3, 12, 2, 12, 3, 8, 0), PokerCard.getBestCard(h(13, 3, 4, 2, 4, 0, 12, 3, 12, 2, 8, 0, 13, 0)));
        assertArrayEquals(h(12, 0, 12, 1, 12, 3, 12, 2, 11, 3), PokerCard.getBestCard(h(12, 1, 12, 3, 11, 3, 9, 0, 12, 2, 9, 1, 12, 0)));
        // Six in a row or of a suit keep the top five; a straight flush is kept as one.
        assertArrayEquals(h(10, 1, 11, 2, 12, 3, 13, 3, 14, 3), PokerCard.getBestCard(h(9, 3, 14, 3, 12, 3, 11, 1, 13, 3, 11, 2, 10, 1)));
        assertArrayEquals(h(5, 1, 7, 1, 9, 1, 11, 1, 13, 1), PokerCard.getBestCard(h(2, 1, 5, 1, 7, 1, 9, 1, 11, 1, 13, 1, 14, 0)));
        assertArrayEquals(h(5, 2, 6, 2, 7, 2, 8, 2, 9, 2), PokerCard.getBestCard(h(5, 2, 6, 2, 7, 2, 8, 2, 9, 2, 13, 0, 14, 1)));
        // A straight from the ace keeps one ace and the 2.
        assertArrayEquals(h(2, 3, 3, 2, 4, 2, 5, 0, 14, 2), PokerCard.getBestCard(h(2, 3, 5, 0, 4, 2, 14, 3, 3, 2, 7, 0, 14, 2)));
    }

    @Test
    public void jokerAndHandComparison() {
        // The joker (116) completes the best hand: pair -> trips, trips -> four of a kind.
        assertEquals(3, PokerCard.getTypeOfCardsJoker(new int[]{id(9, 0), id(9, 1), 116}));
        assertEquals(7, PokerCard.getTypeOfCardsJoker(new int[]{id(9, 0), id(9, 1), id(9, 2), 116, id(3, 0)}));
        // Without the joker, the same pair stays type 1.
        assertEquals(1, PokerCard.getTypeOfCardsJoker(new int[]{id(9, 0), id(9, 1), id(3, 0)}));

        // Used to check Mau Binh rows: category first, then the grouped rank with A on top.
        assertTrue(PokerCard.isBiggerArray(h(3, 0, 3, 1, 4, 2), h(14, 0, 13, 1, 12, 2)));
        // Within a category the ace is on top, so A-A beats K-K.
        assertTrue(PokerCard.isBiggerArray(h(14, 0, 14, 1, 3, 2), h(13, 0, 13, 1, 12, 2)));
        assertFalse(PokerCard.isBiggerArray(h(13, 0, 13, 1, 12, 2), h(14, 0, 14, 1, 3, 2)));
        assertTrue(PokerCard.isBiggerArray(h(9, 0, 10, 1, 11, 2, 12, 3, 13, 0), h(8, 0, 9, 1, 10, 2, 11, 3, 12, 0)));
    }
}
