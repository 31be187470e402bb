package tet.choibai.vuikhoe.logicgame.phom;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tet.choibai.vuikhoe.utils.BrigdeToLogic;

/**
 * Phom (game 0) encoding: a name is face then suit letter (B,T,R,C = suit 0..3), face 1 (A) to 13
 * (K); id = suit * 13 + face - 1, so "5R" is 30.
 */
public class LogicPhomTest {

    /**
     * Each name is parsed under the phom encoding, so "5R" becomes face 5 of suit 2.
     */
    private static CardArrayPhom hand(String... cards) {
        return new CardArrayPhom(cards);
    }

    private static int id(String card) {
        return Utility.getCardIdFromString(card);
    }

    private static int[] ids(String... cards) {
        // The ids come out in argument order, which the bridge assertions below rely on.
        int[] r = new int[cards.length];
        for (int i = 0; i < cards.length; i++) r[i] = id(cards[i]);
        return r;
    }

    private static CardArrayPhom phom(int type, String... cards) {
        // The match type must be set, or the send logic cannot tell a run from a set.
        CardArrayPhom p = new CardArrayPhom(cards);
        p.setMatchType(type);
        return p;
    }

    @Test
    public void findsPhomsAndLaysThemDownFirst() {
        LogicPhom.MatchResult r = LogicPhom.getAvailableMatch(
                hand("5B", "5T", "5R", "7R", "8R", "9R", "2C", "12T", "1B"), new String[0]);
        // Phoms are listed before the trash, in the order the hand holds them.
        assertEquals("[[5B, 5T, 5R], [7R, 8R, 9R]]", r.resultMatchs.toString());
        assertEquals("[2C, 12T, 1B]", r.resultTrashHand.toString());
        // The trash scores by face: 2C + 12T + 1B = 2 + 12 + 1 = 15.
        assertEquals(15, r.resultValue);
        assertFalse(r.isMom);
        assertFalse(r.isPerfectWin);

        // The bridge the table uses: ids in, phom ids out; -1 marks empty eaten-card slots.
        int[] handIds = ids("2C", "5B", "9T", "5T", "7R", "5R", "8R", "9R", "12T", "13T");
        // The eaten-card array keeps fixed slots, and -1 marks a slot with no card.
        int[][] phoms = BrigdeToLogic.getAvailableMatch(handIds, new int[]{-1, -1, -1});
        // 9T is left out although 9R makes a run: it has no second 9 to form a set.
        assertEquals(2, phoms.length);
        assertArrayEquals(ids("5B", "5T", "5R"), phoms[0]);
        assertArrayEquals(ids("7R", "8R", "9R"), phoms[1]);
        // Lay-down order: phom cards, then leftovers next to a same-rank or adjacent same-suit
        // card, then the rest.
        assertArrayEquals(ids("5B", "5T", "5R", "7R", "8R", "9R", "12T", "13T", "2C", "9T"),
                BrigdeToLogic.sortPhom(handIds, phoms));

        // An eaten card that no phom of the hand can hold: no lay-down, and the hand stays as it is.
        assertEquals(0, BrigdeToLogic.getAvailableMatch(ids("5B", "5T", "9C"), new int[]{id("9C"), -1, -1}).length);
        // With no valid lay-down, sortPlayerHand returns the ids in their input order.
        assertArrayEquals(ids("5B", "5T", "9C"), BrigdeToLogic.sortPlayerHand(ids("5B", "5T", "9C"), new int[]{id("9C"), -1, -1}));
    }

    @Test
    public void onlySameSuitRunsAndSameFaceSetsArePhom() {
        // Gapped run, mixed-suit run, Q-K-A (no wrap) and two-card sets: no phom at all (mom).
        LogicPhom.MatchResult none = LogicPhom.getAvailableMatch(
                hand("5R", "7R", "9R", "5B", "6T", "7C", "12R", "13R", "1R", "4C"), new String[0]);
        // None of these groups counts as a phom, so the whole hand is trash.
        assertTrue(none.resultMatchs.isEmpty());
        assertTrue(none.isMom);
        assertEquals(10, none.resultTrashHand.size());
        // All ten faces add up: 5+7+9+5+6+7+12+13+1+4 = 69.
        assertEquals(69, none.resultValue);

        // A-2-3 of one suit is a run; one card left over is a perfect win (u).
        LogicPhom.MatchResult u = LogicPhom.getAvailableMatch(hand("1R", "2R", "3R", "9T"), new String[0]);
        // The ace is face 1, so it can start a run but cannot follow a K.
        assertEquals("[[1R, 2R, 3R]]", u.resultMatchs.toString());
        assertTrue(u.isPerfectWin);
        // The perfect-win value is just the one card left over, 9T, worth 9.
        assertEquals(9, u.resultPerfectValue);
    }

    @Test
    public void sharedCardGoesWhereTrashIsLowestUnlessAnEatenCardNeedsIt() {
        // 5R fits both 5B-5T-5R and 5R-6R-7R; the run leaves 5+5+13 = 23 instead of 6+7+13 = 26.
        LogicPhom.MatchResult free = LogicPhom.getAvailableMatch(
                hand("5B", "5T", "5R", "6R", "7R", "13C"), new String[0]);
        // 5B and 5T stay as trash because two cards of a face do not make a set.
        assertEquals("[[5R, 6R, 7R]]", free.resultMatchs.toString());
        assertEquals(23, free.resultValue);

        // With 5B eaten, the set holding it must be laid down even though it scores worse.
        LogicPhom.MatchResult eaten = LogicPhom.getAvailableMatch(
                hand("5B", "5T", "5R", "6R", "7R", "13C"), new String[]{"5B"});
        // 6R and 7R then fall to the trash, which raises the value from 23 to 26.
        assertEquals("[[5B, 5T, 5R]]", eaten.resultMatchs.toString());
        assertEquals(26, eaten.resultValue);
    }

    @Test
    public void takingACardNeedsAPhomThatLeavesEatenPhomsWhole() {
        // Card(0, 8, 2) is 8R in game 0. It closes the 6R-7R gap into a run, and the run lists the
        // taken card last.
        assertEquals("[6R, 7R, 8R]",
                String.valueOf(LogicPhom.getTakableCard(new Card(0, 8, 2), hand("6R", "7R", "9C", "10T"), new String[0])));
        // 7T breaks the suit, so 8R has no run to join.
        assertNull(LogicPhom.getTakableCard(new Card(0, 8, 2), hand("6R", "7T", "9C", "10T"), new String[0]));

        // 5T is held by the 3-card run of eaten 7T, so 5C cannot borrow it ...
        assertNull(LogicPhom.getTakableCard(new Card(0, 5, 3), hand("5B", "5T", "6T", "7T"), new String[]{"7T"}));
        // ... but a 4-card run with eaten 8T can spare its 5T.
        assertEquals("[5C, 5B, 5T]", String.valueOf(LogicPhom.getTakableCard(
                new Card(0, 5, 3), hand("5B", "5T", "6T", "7T", "8T"), new String[]{"8T"})));

        // Bridge: ids in, -1 slots skipped, null when the card can't be taken.
        assertArrayEquals(ids("6R", "7R", "8R"),
                BrigdeToLogic.getTakableCard(ids("6R", "7R", "9C"), new int[]{-1, -1}, id("8R")));
        // Any unplaceable card makes the result null, not an empty array.
        assertNull(BrigdeToLogic.getTakableCard(ids("6R", "7T", "9C"), new int[]{-1}, id("8R")));
    }

    @Test
    public void sendsOnlyCardsThatExtendAnotherPlayersPhom() {
        // Type 1 is used for the run and type 2 for the set, as the assertions below show.
        CardArrayPhom run = phom(1, "5R", "6R", "7R");
        CardArrayPhom set = phom(2, "9B", "9T", "9C");
        // The map goes from player key to that player's laid phoms; a target names one phom by key
        // and list index.
        Map<String, ArrayList<CardArrayPhom>> laid = new HashMap<>();
        laid.put("a", new ArrayList<>(Collections.singletonList(run)));
        laid.put("b", new ArrayList<>(Collections.singletonList(set)));

        // 8R-9R-10R chain onto the top of the run and 4R-3R onto its bottom; 4T fits nowhere.
        // Sending 9R to the set instead would place only four cards, so the run wins.
        Map<Integer, String[]> sent = LogicPhom.sendCard(hand("9R", "8R", "4R", "3R", "4T", "10R"), laid);
        // 4T is not sent: there is no 4 set to join, and 4T does not chain onto the R run.
        assertEquals(new HashSet<>(Arrays.asList(id("8R"), id("9R"), id("10R"), id("3R"), id("4R"))), sent.keySet());
        // Each target is {player key, index of the phom in that player's list}.
        for (String[] target : sent.values()) assertArrayEquals(new String[]{"a", "0"}, target);
        // Only a plan: the laid-down phoms are left as they were.
        assertEquals("[5R, 6R, 7R]", run.toString());
        assertEquals("[9B, 9T, 9C]", set.toString());

        // A set takes the fourth card of its face.
        assertNotNull(LogicPhom.checkCardCanBeSend(new Card(0, 9, 2), laid, 2));
        // Every chosen card must be placeable, or the whole send is refused.
        List<Card> myHand = hand("8R", "4T", "2B");
        // 8R extends the run from player "a", so a plan comes back.
        assertNotNull(LogicPhom.checkSendCardData(ids("8R"), myHand, laid));
        // A single card that fits nowhere (4T) makes the whole request null, even though 8R alone
        // fits.
        assertNull(LogicPhom.checkSendCardData(ids("8R", "4T"), myHand, laid));
        // 6C is not in the hand and fits no laid phom.
        assertNull(LogicPhom.checkSendCardData(ids("6C"), myHand, laid));

        // Bridge: opponents' phoms as id arrays; returns the ids that can be sent.
        Map<String, int[][]> others = Collections.singletonMap("p", new int[][]{ids("5R", "6R", "7R")});
        // 2B fits nothing and is dropped; 8R fits the top of the run.
        assertArrayEquals(ids("8R"), BrigdeToLogic.getSendCard(ids("8R", "2B"), others));
    }
}
