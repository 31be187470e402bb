/*
 * Plays one TLMN round each for a four-seat table and a two-seat solo table through playRound.
 * Each run logs in an account named after its seat count, sits, waits for a second ready player
 * and presses start. It checks that 13 cards were dealt and that drawing a dimmed card leaves the
 * batch colour untouched. It then skips or fires the lowest cards until the round ends. Finally it
 * waits for the client's money to match the server's, checks that the balance differs from
 * 1,000,000, and leaves.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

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
        // Both tests use separate accounts, for example "tlmn4seats" and "tlmn2seats".
        client.login("tlmn" + seats + "seats", "matkhau99");
        client.sitAt(1, seats);
        // The seat count decides the stage state: 4 seats give TLMN and 2 give TLMN_SOLO.
        assertEquals(state, screen.stateGame);
        TLMNStage stage = (TLMNStage) screen.curentCasino;
        // Start is pressed only once at least two players count as ready.
        client.waitFor(() -> stage.getTotalPlayerReady() > 1);
        client.run(() -> Client.click(Client.button(stage.getRoot(), "BẮT ĐẦU")));
        client.waitFor(() -> stage.isPlaying);
        assertEquals(13, (int) client.call(() -> stage.players[0].cardHand.getSize()));
        assertDimmedCardTintsNothingAfterIt(stage);
        client.skipOrFireLowest(stage, stage.btn_boluot, stage.btn_danhbai);
        // The round is over when isPlaying turns false and infoWin holds the result.
        client.waitFor(() -> !stage.isPlaying && !BaseInfo.gI().infoWin.isEmpty());
        long money = client.money("tlmn" + seats + "seats");
        // The client's shown balance can lag behind the server's, so the test waits for the two to
        // match instead of reading it once.
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == money);
        assertTrue(money != 1_000_000);
        client.leaveTable();
    }

    /** The hand with a card dimmed as the stage dims them: drawing it leaves the batch's colour as it was. */
    private void assertDimmedCardTintsNothingAfterIt(TLMNStage stage) throws Exception {
        // The SpriteBatch is created and disposed inside the same run, so it leaves no resources
        // behind.
        client.run(() -> {
            SpriteBatch batch = new SpriteBatch();
            batch.begin();
            // Only the first card is dimmed before the whole hand is drawn at alpha 1.
            stage.players[0].cardHand.getCardbyPos(0).setMo(true);
            stage.players[0].cardHand.draw(batch, 1);
            // All cards are undimmed again before the check, so play continues with a normal hand.
            stage.players[0].cardHand.setAllMo(false);
            // A dimmed card must not leave the batch tinted for whatever is drawn after it.
            assertEquals(Color.WHITE, batch.getColor());
            batch.end();
            batch.dispose();
        });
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
