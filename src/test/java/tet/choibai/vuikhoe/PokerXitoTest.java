package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoToStage;
import tet.choibai.vuikhoe.stagegame.casino.PokerStage5;
import tet.choibai.vuikhoe.stagegame.casino.PokerStage9;
import tet.choibai.vuikhoe.stagegame.casino.XitoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/**
 * Job 8 for Poker (5 and 9 seats) and Xi To: sit with money brought to the table, the round
 * starts by itself, cards dealt, the game's own moves (pick the card to show, raise, check or
 * call), the result with the table money updated, leave.
 */
public class PokerXitoTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public PokerXitoTest() throws Exception {
    }

    /** Plays the user's turns until the round's result: one raise, then check or call. */
    private void bet(CasinoToStage stage) throws Exception {
        // The stake is read once, before any betting, and is used in the expected raise amount.
        int stake = BaseInfo.gI().moneyTable;
        MyButton check = Client.field(stage, "btn_check");
        MyButton call = Client.field(stage, "btn_call"), raise = Client.field(stage, "btn_callany");
        CheckBox waiting = Client.field(stage, "cb_call");
        boolean raised = false;
        // Sixty seconds at most, so a round that never ends fails the assertion below instead of
        // hanging.
        long end = System.currentTimeMillis() + 60000;
        while (client.call(() -> stage.isPlaying) && System.currentTimeMillis() < end) {
            // It is the user's turn when the call button shows and the cb_call box does not.
            boolean myTurn = client.call(() -> call.isVisible() && !waiting.isVisible());
            // The user raises only once, and only while the raise button's isDisable field is
            // false.
            if (myTurn && !raised && !client.call(() -> (Boolean) Client.field(raise, "isDisable"))) {
                // the first press opens the slider at the least raise, the second confirms it
                int top = client.call(() -> {
                    int max = 0;
                    for (int i = 0; i < stage.players.length; i++) max = Math.max(max, stage.players[i].getMoneyChip());
                    return max;
                });
                // Both values are read before the clicks, so the expected balance starts from the
                // state before the raise.
                int chip = client.call(() -> stage.players[0].getMoneyChip());
                int left = client.call(() -> stage.players[0].getFolowMoney());
                client.run(() -> Client.click(raise));
                client.run(() -> Client.click(raise));
                raised = true;
                // the server takes the call plus a raise of twice the stake from the money on the table
                int put = top - chip + 2 * stake;
                // The round may also end before the balance moves.
                client.waitFor(() -> !stage.isPlaying || stage.players[0].getFolowMoney() == left - put);
            } else if (myTurn) {
                // After the one raise, every later turn only checks or calls.
                client.checkOrCall(check, call, waiting);
            }
            // A short pause so the loop does not spin between reads.
            Thread.sleep(30);
        }
        // This fails if the round ended, or the minute ran out, before the user could raise.
        assertTrue("the user had a turn", raised);
    }

    private void poker(int seats) throws Exception {
        // One account per seat count, such as poker5ghe.
        String name = "poker" + seats + "ghe";
        client.login(name, "matkhau99");
        long total = client.money(name);
        client.sitAt(8, seats);
        // The cast holds for both seat counts, because the nine-seat stage is a PokerStage5. The
        // next line tells the two apart.
        PokerStage5 stage = (PokerStage5) screen.curentCasino;
        assertEquals(seats == 9, stage instanceof PokerStage9);
        // This is what left the account on sitting down. For example, 1,000,000 before and 800,000
        // after is a buy-in of 200,000.
        long buyIn = total - client.money(name);
        assertTrue(buyIn > 0);
        // The user's table money shown on screen must equal what left the account.
        assertEquals(buyIn, (long) client.call(() -> stage.players[0].getFolowMoney()));

        // two cards of the user's own, two backs for every other player in the round
        client.waitFor(() -> stage.isPlaying && stage.players[0].cardHand.getSize() == 2);
        int[] mine = client.call(() -> stage.players[0].cardHand.getArrCardAll());
        // Two distinct card ids, each in 0..51.
        assertTrue(mine[0] >= 0 && mine[0] < 52 && mine[1] >= 0 && mine[1] < 52 && mine[0] != mine[1]);
        int others = client.call(() -> {
            int n = 0;
            for (int i = 1; i < stage.players.length; i++) {
                if (stage.players[i].isPlaying() && stage.players[i].cardHand.getSize() == 2) n++;
            }
            return n;
        });
        // At least one other player must be dealt in, or there is no round to play.
        assertTrue(others >= 1);
        // the blinds: one and two stakes in front of two players
        int stake = BaseInfo.gI().moneyTable;
        client.waitFor(() -> {
            int sb = 0, bb = 0;
            for (int i = 0; i < stage.players.length; i++) {
                // The small blind is exactly one stake. The big blind is counted at two stakes or
                // more.
                if (stage.players[i].getMoneyChip() == stake) sb++;
                if (stage.players[i].getMoneyChip() >= 2 * stake) bb++;
            }
            // This also passes once the round is already over.
            return sb >= 1 && bb >= 1 || !stage.isPlaying;
        });

        bet(stage);
        client.buyInResult(stage, name, total, buyIn);
    }

    @Test
    public void pokerFiveSeats() throws Exception {
        poker(5);
    }

    @Test
    public void pokerNineSeats() throws Exception {
        poker(9);
    }

    @Test
    public void xiTo() throws Exception {
        String name = "xito5ghe";
        client.login(name, "matkhau99");
        // Five cards a player, as the client draws them (id % 13: 0 an ace ... 12 a king): a pair of
        // aces, of queens, of threes, of fours and of fives.
        List<Integer> deck = new ArrayList<>();
        // Card ids 0..51 in order, before the deal is fixed.
        for (int i = 0; i < 52; i++) deck.add(i);
        Client.stackDeal(2, deck, 0, 13, 6, 21, 35, 11, 24, 33, 48, 1, 2, 15, 30, 44, 10, 3, 16, 46, 9, 25, 4, 17, 27, 47, 23);
        // Read after fixing the deal and before sitting, so the difference is the buy-in alone.
        long total = client.money(name);
        client.sitAt(2, 5);
        XitoStage stage = (XitoStage) screen.curentCasino;
        long buyIn = total - client.money(name);
        assertTrue(buyIn > 0);
        assertEquals(buyIn, (long) client.call(() -> stage.players[0].getFolowMoney()));
        int stake = BaseInfo.gI().moneyTable;

        // two cards dealt, everyone puts in the stake, and the user picks the card to show
        client.waitFor(() -> stage.isPlaying && stage.players[0].cardHand.getSize() == 2 && stage.isChooseCard);
        // After the ante, the user's chip is exactly one stake.
        assertEquals(stake, (int) client.call(() -> stage.players[0].getMoneyChip()));
        // The ids are kept to follow the two cards through the swap.
        int[] dealt = client.call(() -> new int[] {stage.players[0].cardHand.getCardbyPos(0).getId(),
                stage.players[0].cardHand.getCardbyPos(1).getId()});
        // Clicking the first card picks it as the one to show.
        client.run(() -> Client.click(stage.players[0].cardHand.getCardbyPos(0)));
        // the shown card moves to the second place, the face-down one to the first
        client.waitFor(() -> stage.players[0].cardHand.getCardbyPos(1).getId() == dealt[0]);
        assertEquals(dealt[1], (int) client.call(() -> stage.players[0].cardHand.getCardbyPos(0).getId()));
        // the others' shown cards arrive next to their face-down card
        client.waitFor(() -> {
            for (int i = 1; i < stage.players.length; i++) {
                // The wait ends at the first other player holding two cards, or when the round is
                // over.
                if (stage.players[i].isPlaying() && stage.players[i].cardHand.getSize() == 2) return true;
            }
            return !stage.isPlaying;
        });

        bet(stage);
        // the aces win over the queens, by the faces on screen
        client.waitFor(() -> !stage.isPlaying && Client.myResult() != null);
        assertTrue(client.call(() -> Client.resultOfPair(stage, 0)) > 0);
        client.buyInResult(stage, name, total, buyIn);
    }
}
