package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tet.choibai.vuikhoe.group.TimerXam;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.XamStage;
import tet.choibai.vuikhoe.statics.BaseInfo;

/** Job 8 for Xam and Xam solo: sit, start, ten cards, answer the xam question, fire and skip, the result, leave. */
public class XamTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;
    /** The stake of the table last played at. */
    private long stake;

    public XamTest() throws Exception {
    }

    /** Plays a round to its result, declaring xam or not; returns the money change the result showed. */
    private long playRound(String name, int seats, MainScreen.StateGame state, boolean declare) throws Exception {
        client.login(name, "matkhau99");
        client.sitAt(6, seats);
        assertEquals(state, screen.stateGame);
        XamStage stage = (XamStage) screen.curentCasino;
        long before = client.money(name);
        client.waitFor(() -> stage.getTotalPlayerReady() > 1);
        client.run(() -> Client.click(Client.button(stage.getRoot(), "BẮT ĐẦU")));
        client.waitFor(() -> stage.isPlaying);
        assertEquals(10, (int) client.call(() -> stage.players[0].cardHand.getSize()));
        // The xam question with its timer, answered by the stage's buttons.
        client.waitFor(() -> stage.btn_baoxam.isVisible() && stage.btn_khongbaoxam.isVisible());
        assertTrue(client.call(() -> ((TimerXam) Client.field(stage, "image_baoxam")).isActive()));
        client.run(() -> Client.click(declare ? stage.btn_baoxam : stage.btn_khongbaoxam));
        if (declare) client.waitFor(() -> stage.btn_danhbai.isVisible());
        client.skipOrFireLowest(stage, stage.btn_boluot, stage.btn_danhbai);
        client.waitFor(() -> !stage.isPlaying && !BaseInfo.gI().infoWin.isEmpty());
        long shown = client.call(() -> Client.myResult().money);
        long after = client.money(name);
        assertEquals(before + shown, after);
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == after);
        stake = BaseInfo.gI().moneyTable;
        client.leaveTable();
        return shown;
    }

    @Test
    public void fourSeatRoundPlaysToItsResult() throws Exception {
        playRound("xam4seats", 4, MainScreen.StateGame.XAM, false);
    }

    @Test
    public void soloDeclaredXamWinsOrPaysTwentyStakes() throws Exception {
        long shown = playRound("xam2seats", 2, MainScreen.StateGame.XAM_SOLO, true);
        assertTrue("xam result " + shown + " at stake " + stake, shown == 20 * stake || shown == -20 * stake);
    }
}
