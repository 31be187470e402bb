/*
 * Checks ChanLogic's id decoding, card matching, red-card tests and hand sorting, building ids
 * from value, type and copy through a helper that inverts the encoding.
 */
package tet.choibai.vuikhoe.utils;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Chan ids 0..99: value = (id + 20) / 12, type = ((id + 20) % 12) / 4; ids 0..3 are chi chi
 * (value 1, type 2), then each value 2..9 has 4 copies of types 0, 1 and 2.
 */
public class ChanLogicTest {

    /**
     * For example value 2, type 0, copy 0 gives 24 - 20 = 4, which decodes back as (4 + 20) / 12 =
     * 2 and (24 % 12) / 4 = 0; copy runs 0..3.
     */
    private static int id(int value, int type, int copy) {
        return 12 * value - 20 + 4 * type + copy;
    }

    @Test
    public void sortListCardPutsChanThenCaThenSingles() {
        // chan1 and chan2 share value and type; ca1 and ca2 share only value; the three value-7
        // cards have three different types.
        int chan1 = id(2, 0, 0), chan2 = id(2, 0, 1);
        int ca1 = id(5, 0, 0), ca2 = id(5, 1, 0);
        int dau1 = id(7, 0, 0), dau2 = id(7, 1, 0), dau3 = id(7, 2, 0);
        int single = id(9, 1, 0);
        assertArrayEquals(new int[]{chan1, chan2, ca1, ca2, dau1, dau2, dau3, single},
                ChanLogic.sortListCard(new int[]{ca1, ca2, single, chan1, chan2, dau1, dau2, dau3}));

        // A ca in the last two leftovers and a chan in the last two cards are still found.
        int s = id(3, 0, 0), caA = id(6, 0, 0), caB = id(6, 2, 0), chA = id(8, 1, 0), chB = id(8, 1, 1);
        assertArrayEquals(new int[]{chA, chB, caA, caB, s}, ChanLogic.sortListCard(new int[]{s, caA, caB, chA, chB}));
        assertArrayEquals(new int[0], ChanLogic.sortListCard(new int[0]));
    }

    @Test
    public void encodingRedCardsAndMatching() {
        // id 0 gives 20 / 12 = 1 and (20 % 12) / 4 = 2; id 99 gives 119 / 12 = 9 and (119 % 12) /
        // 4 = 11 / 4 = 2.
        assertEquals(1, ChanLogic.getValue(0));
        assertEquals(2, ChanLogic.getType(3));
        assertEquals(2, ChanLogic.getValue(4));
        assertEquals(0, ChanLogic.getType(4));
        assertEquals(9, ChanLogic.getValue(99));
        assertEquals(2, ChanLogic.getType(99));

        // compare ignores the copy but not the type; checkExist here finds a card of value 4 even
        // though its type differs.
        assertTrue(ChanLogic.compare(id(4, 1, 0), id(4, 1, 3)));
        assertFalse(ChanLogic.compare(id(4, 1, 0), id(4, 2, 0)));
        assertTrue(ChanLogic.checkExist(id(4, 2, 0), new int[]{id(3, 0, 0), id(4, 0, 0)}));
        assertFalse(ChanLogic.checkExist(id(5, 0, 0), new int[]{id(3, 0, 0), id(4, 0, 0)}));

        assertTrue(ChanLogic.isRed(0));
        assertTrue(ChanLogic.isRed(id(8, 0, 0)));
        assertTrue(ChanLogic.isRed(id(9, 2, 3)));
        assertFalse(ChanLogic.isRed(id(8, 1, 0)));
        assertFalse(ChanLogic.isRed(id(5, 0, 0)));
        // True once any card is red: value 9 type 0 counts here, value 9 type 1 does not.
        assertTrue(ChanLogic.haveRed(new int[]{id(5, 0, 0), id(9, 0, 0)}));
        assertFalse(ChanLogic.haveRed(new int[]{id(5, 0, 0), id(9, 1, 0)}));
    }
}
