/*
 * Checks the shared TLMN and Xam card logic on hands built from card names: which cards of a hand
 * can answer the table (getAllPlayAbleCards), which group a tap selects (chooseCardHandle, given
 * the tapped id, the hand, the current selection, the table and the playable data), and whether a
 * chosen group beats the table (checkPlayAble). Every hand goes through h with a game number, so
 * the same names are judged under TLMN or Xam rules. The last test contrasts the two games on
 * straights through the 2, pair runs, suit ties and cutting a 2.
 */
package tet.choibai.vuikhoe.logicgame.phom;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * TLMN is game 1 and Xam game 6. Names are face then suit letter (B,T,R,C = suit 0..3, the higher
 * suit wins a tie in TLMN); faces run 3..13, then 14 = A and 15 = 2.
 */
public class LogicSamTLMNTest {
    /**
     * Game numbers passed into CardArraySamTLMN; the tests show the same cards judged differently
     * under each.
     */
    private static final int TLMN = 1, XAM = 6;

    private static CardArraySamTLMN h(int game, String... cards) {
        return new CardArraySamTLMN(game, cards);
    }

    /**
     * An empty table list means leading, where any valid combination passes and an invalid one
     * fails.
     */
    private static boolean beats(int game, String[] chosen, String... table) {
        return LogicSamTLMN.checkPlayAble(h(game, chosen), h(game, table));
    }

    /**
     * Lets the chosen cards be written inline ahead of the table's varargs.
     */
    private static String[] c(String... cards) {
        return cards;
    }

    @Test
    public void marksPlayableCardsAndSelectsACombinationThatBeatsTheTable() {
        // Only the 5s and 9s make pairs here, and both beat 5B-5R: 5T-5C because its top card 5C
        // outranks 5R by suit.
        CardArraySamTLMN hand = h(TLMN, "3B", "5T", "5C", "7B", "8R", "9T", "9C", "15B", "10C", "11B");

        CardArraySamTLMN pairTable = h(TLMN, "5B", "5R");
        LogicSamTLMN.PlayAbleData data = LogicSamTLMN.getAllPlayAbleCards(hand, pairTable);
        assertEquals("[5T, 5C, 9T, 9C]", data.playAbleCards.toString());
        // Tapping 9T with nothing selected picks the whole pair it belongs to.
        CardArraySamTLMN chosen = LogicSamTLMN.chooseCardHandle(new Card(TLMN, 9, 1).cardId, hand, h(TLMN), pairTable, data);
        assertEquals("[9T, 9C]", chosen.toString());
        assertTrue(LogicSamTLMN.checkPlayAble(chosen, pairTable));

        CardArraySamTLMN straightTable = h(TLMN, "6B", "7T", "8B");
        data = LogicSamTLMN.getAllPlayAbleCards(hand, straightTable);
        assertEquals("[7B, 8R, 9T, 9C, 10C, 11B]", data.playAbleCards.toString());
        // The pick holds the tapped 8R, matches the table's three-card length and tops it (10 over
        // 8).
        chosen = LogicSamTLMN.chooseCardHandle(new Card(TLMN, 8, 2).cardId, hand, h(TLMN), straightTable, data);
        assertEquals("[8R, 9T, 10C]", chosen.toString());
        assertTrue(LogicSamTLMN.checkPlayAble(chosen, straightTable));

        // Leading (empty table): tapping 4 then 5 lifts the straight up through 7.
        CardArraySamTLMN lead = h(TLMN, "3B", "4T", "5R", "6C", "7B", "9C");
        // On an empty table nothing is marked playable, yet taps still build a selection.
        LogicSamTLMN.PlayAbleData none = LogicSamTLMN.getAllPlayAbleCards(lead, h(TLMN));
        assertTrue(none.playAbleCards.isEmpty());
        chosen = LogicSamTLMN.chooseCardHandle(new Card(TLMN, 4, 1).cardId, lead, h(TLMN), h(TLMN), none);
        // The first result is passed back as the current selection, so the second tap extends it.
        chosen = LogicSamTLMN.chooseCardHandle(new Card(TLMN, 5, 2).cardId, lead, chosen, h(TLMN), none);
        // Sorted first so the check does not depend on the order chooseCardHandle returns.
        chosen.sortByValue();
        assertEquals("[4T, 5R, 6C, 7B]", chosen.toString());
    }

    @Test
    public void tappingNextToASelectedStraightExtendsItAndAChosenStraightBeatsTheTable() {
        CardArraySamTLMN hand = h(TLMN, "4T", "5R", "5C", "6C", "7B", "8B", "9C");
        LogicSamTLMN.PlayAbleData lead = LogicSamTLMN.getAllPlayAbleCards(hand, h(TLMN));
        // 4T sits just below the selected 5-6-7 and joins it; 8B on the next tap joins it from
        // above.
        CardArraySamTLMN chosen = LogicSamTLMN.chooseCardHandle(new Card(TLMN, 4, 1).cardId, hand, h(TLMN, "5R", "6C", "7B"), h(TLMN), lead);
        chosen.sortByValue();
        assertEquals("[4T, 5R, 6C, 7B]", chosen.toString());
        chosen = LogicSamTLMN.chooseCardHandle(new Card(TLMN, 8, 0).cardId, hand, h(TLMN, "5R", "6C", "7B"), h(TLMN), lead);
        chosen.sortByValue();
        assertEquals("[5R, 6C, 7B, 8B]", chosen.toString());

        // The top card is swapped for a higher suit of the table's top face, not for a higher face.
        hand = h(TLMN, "5B", "6T", "7B", "7C", "8B", "12C");
        CardArraySamTLMN table = h(TLMN, "5T", "6B", "7R");
        // Against 5T-6B-7R, 7C beats 7R by suit, so the pick keeps face 7 rather than moving up to
        // 8B.
        chosen = LogicSamTLMN.chooseCardHandle(new Card(TLMN, 5, 0).cardId, hand, h(TLMN), table, LogicSamTLMN.getAllPlayAbleCards(hand, table));
        assertEquals("[5B, 6T, 7C]", chosen.toString());
        assertTrue(LogicSamTLMN.checkPlayAble(chosen, table));
    }

    @Test
    public void sameTypeNeedsHigherValueAndSameSize() {
        assertTrue(beats(TLMN, c("8B"), "7C"));
        assertTrue(beats(TLMN, c("7C"), "7R"));          // same face, higher suit
        assertFalse(beats(TLMN, c("7R"), "7C"));
        assertFalse(beats(TLMN, c("8B", "8T"), "7C"));   // pair on a single
        assertTrue(beats(TLMN, c("4B", "5T", "6R"), "3B", "4T", "5R"));
        // A longer straight doesn't answer a shorter one: sizes must match.
        assertFalse(beats(TLMN, c("4B", "5T", "6R", "7R"), "3B", "4T", "5R"));
        assertFalse(beats(TLMN, c("4B", "6T")));          // not a combination at all
        assertTrue(beats(TLMN, c("4B", "4T", "4R")));     // anything valid leads
    }

    @Test
    public void tlmnBombsCutTwosAndEachOther() {
        String[] fourOf4 = c("4B", "4T", "4R", "4C");
        String[] threePairs = c("4B", "4T", "5R", "5C", "6B", "6T");
        String[] fourPairs = c("4B", "4T", "5R", "5C", "6B", "6T", "7B", "7T");
        // In TLMN four of a kind and three consecutive pairs each cut a single 2; against a pair
        // of 2s only four of a kind or four pairs do.
        assertTrue(beats(TLMN, fourOf4, "15C"));
        assertTrue(beats(TLMN, threePairs, "15C"));
        assertFalse(beats(TLMN, fourOf4, "8C"));             // a bomb only cuts a 2
        assertTrue(beats(TLMN, fourOf4, "15C", "15B"));
        assertTrue(beats(TLMN, fourPairs, "15C", "15B"));
        assertFalse(beats(TLMN, threePairs, "15C", "15B"));
        // Bombs beat each other: four of a kind over three pairs, four pairs over four of a kind.
        assertTrue(beats(TLMN, c("3B", "3T", "3R", "3C"), threePairs));
        assertTrue(beats(TLMN, fourPairs, "13B", "13T", "13R", "13C"));
        assertFalse(beats(TLMN, c("4B", "4T", "15R", "15C", "6B", "6T")));  // no 2 in a pair run
        assertFalse(beats(TLMN, c("3B", "4T", "4R", "5C", "5B", "6T"), "15C"));  // each pair one face

        // Against a single 2 the bombs are offered; a lower 2 is not.
        LogicSamTLMN.PlayAbleData d = LogicSamTLMN.getAllPlayAbleCards(
                h(TLMN, "3B", "9C", "15B", "4B", "4T", "4R", "4C"), h(TLMN, "15R"));
        // 15B is not offered, since the 2 of B loses to 15R by suit; only the bomb is.
        assertEquals("[4B, 4T, 4R, 4C]", d.playAbleCards.toString());
        d = LogicSamTLMN.getAllPlayAbleCards(h(TLMN, "4B", "4T", "5R", "5C", "6B", "6T", "9C"), h(TLMN, "15R"));
        assertEquals("[4B, 4T, 5R, 5C, 6B, 6T]", d.playAbleCards.toString());
        CardArraySamTLMN bombHand = h(TLMN, "4B", "4T", "4R", "4C", "9C");
        CardArraySamTLMN two = h(TLMN, "15R");
        // Tapping one card of the bomb selects all four.
        CardArraySamTLMN chosen = LogicSamTLMN.chooseCardHandle(new Card(TLMN, 4, 1).cardId, bombHand, h(TLMN), two,
                LogicSamTLMN.getAllPlayAbleCards(bombHand, two));
        assertEquals("[4B, 4T, 4R, 4C]", chosen.toString());
    }

    @Test
    public void straightsEndBeforeTheTwoInTlmnAndWrapThroughItInXam() {
        // TLMN accepts Q-K-A but no straight holding the 2; Xam accepts A-2-3 yet still rejects
        // K-A-2.
        assertTrue(beats(TLMN, c("12B", "13T", "14R")));
        assertFalse(beats(TLMN, c("13B", "14T", "15R")));
        assertFalse(beats(TLMN, c("14B", "15T", "3R")));
        assertTrue(beats(XAM, c("14B", "15T", "3R")));
        assertFalse(beats(XAM, c("13B", "14T", "15R")));

        // Xam: no pair runs, suits don't break ties, only four of a kind cuts a single 2.
        assertFalse(beats(XAM, c("4B", "4T", "5R", "5C", "6B", "6T")));
        assertFalse(beats(XAM, c("7C"), "7R"));
        assertTrue(beats(XAM, c("8B"), "7R"));
        // Xam's four of a kind cuts one 2 but not a pair of 2s, unlike TLMN.
        assertTrue(beats(XAM, c("4B", "4T", "4R", "4C"), "15C"));
        assertFalse(beats(XAM, c("4B", "4T", "4R", "4C"), "15C", "15B"));
        // Three pairs, a bomb in TLMN, are offered nothing against a 2 in Xam.
        assertTrue(LogicSamTLMN.getAllPlayAbleCards(
                h(XAM, "4B", "4T", "5R", "5C", "6B", "6T", "9C"), h(XAM, "15R")).playAbleCards.isEmpty());
    }
}
