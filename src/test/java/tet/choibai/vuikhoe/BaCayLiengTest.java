package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.BaCayStage5;
import tet.choibai.vuikhoe.stagegame.casino.BaCayStage9;
import tet.choibai.vuikhoe.stagegame.casino.LiengStage5;
import tet.choibai.vuikhoe.stagegame.casino.LiengStage9;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/**
 * Job 8 for Ba Cay (5 and 9 seats) and Lieng (5 and 9 seats): sit, the round starts by itself,
 * cards dealt, the game's own moves (bet against the banker and flip the cards; check, call,
 * raise), the result with money updated, leave.
 */
public class BaCayLiengTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public BaCayLiengTest() throws Exception {
    }

    /**
     * A card counts as dealt once its animation is over: full width and no actions left.
     */
    private static boolean dealt(Card c) {
        return c.getScaleX() == 1 && c.getActions().size == 0;
    }

    private void baCay(int seats) throws Exception {
        // Each seat count uses its own account, so the tests do not share balances.
        String name = "bacay" + seats + "ghe";
        client.login(name, "matkhau99");
        client.sitAt(4, seats);
        assertEquals(seats == 9 ? MainScreen.StateGame.BACAY9 : MainScreen.StateGame.BACAY5, screen.stateGame);
        // The test relies on the nine-seat stage extending the five-seat one, so this cast holds
        // for both.
        BaCayStage5 stage = (BaCayStage5) screen.curentCasino;
        assertEquals(seats == 9, stage instanceof BaCayStage9);
        long before = client.money(name);
        // The table's stake, read after sitting.
        int stake = BaseInfo.gI().moneyTable;

        // The bet window opens with a stand-in banker: bet two stakes against it.
        MyButton bet2 = Client.field(stage, "btn_cuoc2");
        client.waitFor(bet2::isVisible);
        // The user must not be the banker, or the bet buttons would not apply.
        assertFalse(client.call(() -> stage.players[0].isMaster()));
        client.run(() -> Client.click(bet2));
        // The chip shows exactly two stakes once the bet is taken.
        client.waitFor(() -> stage.players[0].getMoneyChip() == 2 * stake);

        // Three cards dealt face down; the real ones lie under them. Flip all three.
        client.waitFor(() -> stage.isStart && stage.players[0].cardHand3Cay.getSize() == 3
                && stage.players[0].cardHand.getSize() == 3 && dealt(stage.players[0].cardHand.getCardbyPos(2)));
        // Card ids run from 0 to 51 with id % 13 as the face; only faces 0 to 8 may come up.
        for (int id : client.call(() -> stage.players[0].cardHand3Cay.getArrCardAll())) {
            assertTrue("ace to nine only: " + id, id >= 0 && id < 52 && id % 13 <= 8);
        }
        for (int i = 0; i < 3; i++) {
            // k is a final copy of i for the lambda.
            int k = i;
            client.run(() -> Client.click(stage.players[0].cardHand.getCardbyPos(k)));
        }

        // The result: the bet won from or paid to the banker, and the balances.
        client.waitFor(() -> !stage.isStart && !stage.isPlaying && Client.myResult() != null);
        long after = client.money(name);
        // Won or lost, the balance moves by exactly the bet of two stakes.
        assertEquals(2L * stake, Math.abs(after - before));
        // The shown result must equal the server's change in balance.
        assertEquals(after - before, (int) client.call(() -> Client.myResult().money));
        // The client's money updates after the result shows, so the test waits for it.
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == after);
        client.leaveTable();
    }

    private void lieng(int seats) throws Exception {
        String name = "lieng" + seats + "ghe";
        client.login(name, "matkhau99");
        // The balance before sitting, to measure what the table took.
        long total = client.money(name);
        client.sitAt(5, seats);
        assertEquals(seats == 9 ? MainScreen.StateGame.LIENG9 : MainScreen.StateGame.LIENG5, screen.stateGame);
        LiengStage5 stage = (LiengStage5) screen.curentCasino;
        assertEquals(seats == 9, stage instanceof LiengStage9);
        // The money brought to the table (DialogRutTien) left the account and shows at the seat.
        long buyIn = total - client.money(name);
        assertTrue(buyIn > 0);
        assertEquals(buyIn, (long) client.call(() -> stage.players[0].getFolowMoney()));
        int stake = BaseInfo.gI().moneyTable;

        client.waitFor(() -> stage.isPlaying && stage.players[0].cardHand3Cay.getSize() == 3);
        // The opening bet: one stake on the chip.
        assertEquals(stake, (int) client.call(() -> stage.players[0].getMoneyChip()));

        MyButton check = Client.field(stage, "btn_check");
        MyButton call = Client.field(stage, "btn_call"), raise = Client.field(stage, "btn_callany");
        com.badlogic.gdx.scenes.scene2d.ui.CheckBox waiting = Client.field(stage, "cb_call");
        boolean raised = false;
        // Caps the round at 60 s.
        long end = System.currentTimeMillis() + 60000;
        while (client.call(() -> stage.isPlaying) && System.currentTimeMillis() < end) {
            // It is the user's turn when call shows and the waiting box does not.
            boolean myTurn = client.call(() -> call.isVisible() && !waiting.isVisible());
            // Raise once, while the raise button is enabled; on every other turn, check or call.
            if (myTurn && !raised && !client.call(() -> (Boolean) Client.field(raise, "isDisable"))) {
                // Raise: the first press opens the slider at the least raise, the second confirms it.
                int chip = client.call(() -> stage.players[0].getMoneyChip());
                client.run(() -> Client.click(raise));
                client.run(() -> Client.click(raise));
                raised = true;
                // The least raise adds at least two stakes to the chip: 100 becomes 300 or more
                // with a stake of 100.
                client.waitFor(() -> !stage.isPlaying || stage.players[0].getMoneyChip() >= chip + 2 * stake);
            } else if (myTurn) {
                client.checkOrCall(check, call, waiting);
            }
            // A short pause between polls of the render thread.
            Thread.sleep(30);
        }
        // Fails if the round ended before the user could raise.
        assertTrue("the user had a turn", raised);

        // The result: the pot moved with the table money, the account kept the rest.
        assertTrue(client.buyInResult(stage, name, total, buyIn) != 0);
    }

    @Test
    public void baCayFiveSeats() throws Exception {
        baCay(5);
    }

    @Test
    public void baCayNineSeats() throws Exception {
        baCay(9);
    }

    @Test
    public void liengFiveSeats() throws Exception {
        lieng(5);
    }

    @Test
    public void liengNineSeats() throws Exception {
        lieng(9);
    }
}
