package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.TLMNStage;
import tet.choibai.vuikhoe.statics.BaseInfo;

/** Job 8 for TLMN and TLMN solo: sit, start, cards dealt, fire and skip, the result, leave. */
public class TlmnTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public TlmnTest() throws Exception {
    }

    private void playRound(int seats, MainScreen.StateGame state) throws Exception {
        client.login("tlmn" + seats + "seats", "matkhau99");
        client.sitAt(1, seats);
        assertEquals(state, screen.stateGame);
        TLMNStage stage = (TLMNStage) screen.curentCasino;
        client.waitFor(() -> stage.getTotalPlayerReady() > 1);
        client.run(() -> Client.click(Client.button(stage.getRoot(), "BẮT ĐẦU")));
        client.waitFor(() -> stage.isPlaying);
        assertEquals(13, (int) client.call(() -> stage.players[0].cardHand.getSize()));
        // Skip whenever the table has cards to beat; when leading, fire what tapping the lowest card chooses.
        long end = System.currentTimeMillis() + 60000;
        while (client.call(() -> stage.isPlaying) && System.currentTimeMillis() < end) {
            client.run(() -> {
                if (stage.btn_boluot.isVisible()) {
                    Client.click(stage.btn_boluot);
                } else if (stage.btn_danhbai.isVisible()) {
                    Client.click(stage.players[0].cardHand.getCardbyPos(0));
                    Client.click(stage.btn_danhbai);
                }
            });
            Thread.sleep(30);
        }
        client.waitFor(() -> !stage.isPlaying && !BaseInfo.gI().infoWin.isEmpty());
        long money = client.money("tlmn" + seats + "seats");
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == money);
        assertTrue(money != 1_000_000);
        client.leaveTable();
    }

    @Test
    public void fourSeatRoundPlaysToItsResult() throws Exception {
        playRound(4, MainScreen.StateGame.TLMN);
    }

    @Test
    public void soloRoundPlaysToItsResult() throws Exception {
        playRound(2, MainScreen.StateGame.TLMN_SOLO);
    }
}
