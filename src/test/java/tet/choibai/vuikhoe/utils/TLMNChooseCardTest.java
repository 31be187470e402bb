/*
 * Drives the id-array entry points of TLMNChooseCard and XamChooseCard with hands built from face
 * and suit: PlayAbleData returns the hand ids that can answer the table ids, compareCard tells
 * whether the first group beats the second, and getTypeOfListCardFire gives a group's type number.
 * Where the two games differ, the same ids are run through both.
 */
package tet.choibai.vuikhoe.utils;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * TLMN/Xam ids: id = suit * 13 + (face - 3), suits B,T,R,C = 0..3, faces 3..13, 14 = A, 15 = 2.
 * Covers TLMNChooseCard and XamChooseCard, which the TLMN and Xam tables call.
 */
public class TLMNChooseCardTest {
    private static final int B = 0, T = 1, R = 2, C = 3;

    /**
     * For example 5 of T gives 13 + 2 = 15, and the 2 (face 15) of C gives 39 + 12 = 51.
     */
    private static int id(int face, int suit) {
        return suit * 13 + face - 3;
    }

    /**
     * Takes face, suit pairs; an odd trailing value is dropped by the integer division.
     */
    private static int[] ids(int... faceSuit) {
        int[] r = new int[faceSuit.length / 2];
        for (int i = 0; i < r.length; i++) r[i] = id(faceSuit[2 * i], faceSuit[2 * i + 1]);
        return r;
    }

    @Test
    public void playAbleDataReturnsTheHandIdsThatCanBeatTheTable() {
        int[] hand = ids(3, B, 5, T, 5, C, 9, C, 15, B);
        assertArrayEquals(ids(5, T, 5, C), TLMNChooseCard.PlayAbleData(hand, ids(5, B, 5, R)));
        // No card here outranks 2R: 15B loses by suit, and the hand holds no bomb.
        assertArrayEquals(new int[0], TLMNChooseCard.PlayAbleData(hand, ids(15, R)));

        // Xam: four of a kind answers a single 2, a pair run does not, suits never break ties.
        int[] quad = ids(4, B, 4, T, 4, R, 4, C, 9, C);
        assertArrayEquals(ids(4, B, 4, T, 4, R, 4, C), XamChooseCard.PlayAbleData(quad, ids(15, R)));
        assertArrayEquals(new int[0], XamChooseCard.PlayAbleData(ids(4, B, 4, T, 5, R, 5, C, 6, B, 6, T), ids(15, R)));
        // In Xam 7C can't beat 7R; the next line shows TLMN letting the higher suit win.
        assertArrayEquals(new int[0], XamChooseCard.PlayAbleData(ids(7, C), ids(7, R)));
        assertArrayEquals(ids(7, C), TLMNChooseCard.PlayAbleData(ids(7, C), ids(7, R)));
    }

    @Test
    public void compareCardRanksTwoAceThenFaceThenSuitAndLetsBombsCut() {
        assertTrue(TLMNChooseCard.compareCard(ids(15, B), ids(14, C)));
        assertTrue(TLMNChooseCard.compareCard(ids(14, B), ids(13, C)));
        assertFalse(TLMNChooseCard.compareCard(ids(13, C), ids(14, B)));
        assertTrue(TLMNChooseCard.compareCard(ids(7, C), ids(7, R)));
        assertFalse(TLMNChooseCard.compareCard(ids(7, R), ids(7, C)));
        // Three 2s beat three aces, and three 3s lose to three 2s in both games.
        assertTrue(TLMNChooseCard.compareCard(ids(15, B, 15, T, 15, R), ids(14, B, 14, T, 14, C)));
        assertFalse(TLMNChooseCard.compareCard(ids(3, B, 3, T, 3, R), ids(15, B, 15, T, 15, C)));
        assertFalse(XamChooseCard.compareCard(ids(3, B, 3, T, 3, R), ids(15, B, 15, T, 15, C)));

        int[] threePairs = ids(4, B, 4, T, 5, R, 5, C, 6, B, 6, T);
        int[] fourPairs = ids(4, B, 4, T, 5, R, 5, C, 6, B, 6, T, 7, B, 7, T);
        int[] quad = ids(9, B, 9, T, 9, R, 9, C);
        assertTrue(TLMNChooseCard.compareCard(threePairs, ids(15, C)));
        assertFalse(TLMNChooseCard.compareCard(ids(4, B, 4, T), ids(15, C)));
        assertTrue(TLMNChooseCard.compareCard(quad, ids(15, B, 15, C)));
        assertFalse(TLMNChooseCard.compareCard(threePairs, ids(15, B, 15, C)));
        assertTrue(TLMNChooseCard.compareCard(fourPairs, quad));
        // A pair of 2s comes back as type 10 and a three-card straight in Xam as type 4.
        assertEquals(10, TLMNChooseCard.getTypeOfListCardFire(ids(15, B, 15, C)));
        assertEquals(4, XamChooseCard.getTypeOfListCardFire(ids(12, B, 13, T, 14, R)));
    }
}
