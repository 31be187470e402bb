/*
 * Drives the client through whole Mau Binh rounds against the server. dealt logs in, sits at a
 * four-seat table and waits until the 3, 5 and 5 card rows are dealt. A round is then either
 * auto-arranged and submitted, or auto-arranged with two rows swapped by simulated drags.
 * submitAndSettle is shared by every round: it reads the account's server money before and after
 * submitting and checks that the client's shown result equals that change. Each test ends by
 * leaving the table.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.MauBinhStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.PokerCard;

/** Job 8 for Mau Binh, fast Mau Binh and Joker 17: sit, deal, arrange / change and bet, the result, leave. */
public class MauBinhJokerTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    /**
     * The field initialisers run as part of this constructor, so any checked exception they throw
     * must be declared here.
     */
    public MauBinhJokerTest() throws Exception {
    }

    /** Sits at a 4-seat table of the game, waits for the round that starts by itself and its 13 cards. */
    private MauBinhStage dealt(String name, int gameId) throws Exception {
        client.login(name, "matkhau99");
        client.sitAt(gameId, 4);
        MauBinhStage stage = (MauBinhStage) screen.curentCasino;
        // Waiting for full rows of 3, 5 and 5 cards keeps the test from reading a hand while it is
        // still being dealt.
        client.waitFor(() -> stage.isPlaying && stage.btn_xong.isVisible() && stage.players[0].cardMauBinh[0].getSize() == 3
                && stage.players[0].cardMauBinh[1].getSize() == 5 && stage.players[0].cardMauBinh[2].getSize() == 5);
        return stage;
    }

    private int[] row(MauBinhStage stage, int i) throws Exception {
        // The tests below compare row 2 as chi 1, row 1 as chi 2 and row 0 as chi 3.
        return client.call(() -> stage.players[0].cardMauBinh[i].getArrayCardAllTrue());
    }

    /** Submits the arrangement, waits for the result and checks the money shown against the server's. */
    private long submitAndSettle(String name, MauBinhStage stage) throws Exception {
        // The money is read before the click, so the difference covers only this round's
        // settlement.
        long before = client.money(name);
        client.run(() -> Client.click(stage.btn_xong));
        // btn_xeplai showing means the arrangement was accepted, before the wait for the round to
        // end.
        client.waitFor(() -> stage.btn_xeplai.isVisible());
        client.waitFor(() -> !stage.isPlaying && !BaseInfo.gI().infoWin.isEmpty());
        long after = client.money(name);
        // The header must have caught up with the server before the shown result is compared.
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == after);
        int shown = client.call(() -> Client.myResult().money);
        // For example, 1,000,000 before and 994,000 after means the shown result must be -6000.
        assertEquals(after - before, shown);
        return after - before;
    }

    private void arrangedRound(String name, int gameId) throws Exception {
        MauBinhStage stage = dealt(name, gameId);
        client.run(() -> Client.click(stage.btn_tudong));
        int[] c1 = row(stage, 2), c2 = row(stage, 1), c3 = row(stage, 0);
        // An empty lung label means the auto-arranged hand is not flagged.
        assertEquals("", client.call(() -> ((Label) Client.field(stage, "lb_lung")).getText().toString()));
        // The rows must not rise: chi 2 may not beat chi 1, and chi 3 may not beat chi 2.
        assertTrue(!PokerCard.isBiggerArray(c2, c1) && !PokerCard.isBiggerArray(c3, c2));
        submitAndSettle(name, stage);
        if (gameId == 10) {
            // the fast game shows every hand at the end
            for (int i = 1; i < 4; i++) {
                final int seat = i;
                // Empty seats have no hand to check.
                if (client.call(() -> stage.players[seat].isSit())) {
                    assertTrue(client.call(() -> stage.players[seat].cardMauBinh[2].getArrayCardAllTrue()[0] < 52));
                }
            }
        }
        client.leaveTable();
    }

    @Test
    public void mauBinhRoundIsArrangedComparedAndPaid() throws Exception {
        arrangedRound("maubinh3", 3);
    }

    @Test
    public void fastMauBinhRoundIsArrangedComparedAndPaid() throws Exception {
        arrangedRound("maubinh10", 10);
    }

    /** Drags card a onto card b, as a finger does; the two change places. */
    private void drag(MauBinhStage stage, ArrayCard from, int i, ArrayCard to, int j) throws Exception {
        // The touch overlay must be hidden first, so the previous swap has finished before the
        // next drag starts.
        client.waitFor(() -> !stage.players[0].cardMauBinhTouch.isVisible());
        client.run(() -> {
            // Both centres are converted to stage coordinates, so the press starts on card a and
            // is released over card b.
            Actor a = from.getCardbyPos(i), b = to.getCardbyPos(j);
            Vector2 pa = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
            Vector2 pb = b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
            // All three events go to a, the card being dragged; only their positions move to b's
            // centre.
            fire(a, InputEvent.Type.touchDown, pa);
            fire(a, InputEvent.Type.touchDragged, pb);
            fire(a, InputEvent.Type.touchUp, pb);
        });
    }

    private static void fire(Actor target, InputEvent.Type type, Vector2 at) {
        // The event is fired straight at the target with no hit test, as pointer 0 and button 0.
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStage(target.getStage());
        event.setStageX(at.x);
        event.setStageY(at.y);
        event.setPointer(0);
        event.setButton(0);
        target.fire(event);
    }

    @Test
    public void binhLungPaysSixChiToEveryHand() throws Exception {
        String name = "maubinhlung";
        MauBinhStage stage = dealt(name, 3);
        client.run(() -> Client.click(stage.btn_tudong));
        // No actions left means the auto-arrange animation is over before the rows are read.
        client.waitFor(() -> stage.players[0].getActions().size == 0);
        assertTrue(PokerCard.isBiggerArray(row(stage, 2), row(stage, 1)));
        // chi 1 and chi 2 change places card by card: chi 2 now beats chi 1
        for (int j = 0; j < 5; j++) drag(stage, stage.players[0].cardMauBinh[2], j, stage.players[0].cardMauBinh[1], j);
        client.waitFor(() -> !stage.players[0].cardMauBinhTouch.isVisible());
        assertTrue(PokerCard.isBiggerArray(row(stage, 1), row(stage, 2)));
        assertEquals("LỦNG", client.call(() -> ((Label) Client.field(stage, "lb_lung")).getText().toString()));
        long change = submitAndSettle(name, stage);
        // For example, with moneyTable 500, chi6 is 3000; a change of -9000 passes, and -4500 or
        // any gain fails.
        long chi6 = 6L * BaseInfo.gI().moneyTable;
        assertTrue("a lung hand only loses, six chi a hand: " + change, change < 0 && change % chi6 == 0);
        client.leaveTable();
    }
}
