package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tet.choibai.vuikhoe.group.ChanArrayCard;
import tet.choibai.vuikhoe.group.ChiaBaiChan;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.ChanLogic;
import tet.choibai.vuikhoe.utils.MyButton;

/** Job 8 for Chan 4 and 2 seats: sit, start, choose the pile, cards dealt, fire/eat/draw/pass, u, the result, leave. */
public class ChanTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public ChanTest() throws Exception {
    }

    private static boolean usable(MyButton b) throws Exception {
        return b.isVisible() && !(Boolean) Client.field(b, "isDisable");
    }

    private void playRound(int seats, MainScreen.StateGame state) throws Exception {
        // The login name depends on the seat count, so the two tests keep separate accounts and
        // balances.
        String me = "chan" + seats + "seats";
        client.login(me, "matkhau99");
        // A fixed deal, so that nobody is u before the user's first move: u takes a hand with one
        // value held an odd number of times; each hand here holds five (three each of 2 to 6, two
        // each of 7 and 8), and before the user moves, each player takes and fires at most once.
        List<Integer> deck = new ArrayList<>(), top = new ArrayList<>();
        for (int i = 0; i < 100; i++) deck.add(i);
        // Each value owns the 12 ids from 12*value-20, and player p takes n of them from n*p. For
        // example, value 2 gives player 1 ids 7, 8 and 9, and value 7 gives player 3 ids 70 and
        // 71. That makes 19 cards a player and 76 in all.
        for (int player = 0; player < 4; player++) {
            for (int value = 2; value <= 8; value++) {
                int n = value <= 6 ? 3 : 2;
                for (int i = 0; i < n; i++) top.add(12 * value - 20 + n * player + i);
            }
        }
        // The fixed order applies to the table sat at next, so it is set before sitting.
        Client.stackDeal(9, deck, top.stream().mapToInt(Integer::intValue).toArray());
        client.sitAt(9, seats);
        assertEquals(state, screen.stateGame);
        ChanStage4 stage = (ChanStage4) screen.curentCasino;
        // The balance before the round; the result shown at the end must equal its change.
        long before = client.money(me);
        // At least one other player must be ready before the start button does anything.
        client.waitFor(() -> stage.getTotalPlayerReady() > 1);
        // Before the start the master can change the rules (Chan 2 has no such button).
        if (seats == 4) assertTrue(client.call(() -> stage.btn_doiluat.getStage() == stage && stage.btn_doiluat.isVisible()));
        client.run(() -> Client.click(Client.button(stage.getRoot(), "BẮT ĐẦU")));

        // bocCai: whoever the server names picks a pile once the dealing is shown; when it is us, tap the centre pile.
        client.waitFor(() -> stage.chiaBaiChan != null || stage.players[0].cardHandChan.getSize() > 0);
        // The pile is tapped repeatedly for up to 20 seconds; if no cards arrive, the hand-size
        // check below fails.
        long end = System.currentTimeMillis() + 20000;
        while (client.call(() -> stage.players[0].cardHandChan.getSize() == 0) && System.currentTimeMillis() < end) {
            client.run(() -> {
                try {
                    ChiaBaiChan chia = stage.chiaBaiChan;
                    // Only when the dealing is ready and it is our pick, otherwise the tap is
                    // ignored or lands early.
                    if (chia != null && (Boolean) Client.field(chia, "isReady") && (Integer) Client.field(chia, "pos") == 0) {
                        Client.click(((Group[]) Client.field(chia, "groupSmall"))[0]);
                    }
                } catch (Exception e) {
                    // The lambda cannot throw checked reflection exceptions, so they are rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            });
            Thread.sleep(50);
        }
        // 19 cards each, one more for the cai; the rest is the draw pile.
        int players = client.call(() -> stage.getTotalPlayerPlaying());
        int hand = client.call(() -> stage.players[0].cardHandChan.getSize());
        assertTrue(hand == 19 || hand == 20);
        // The pile left after the deal. For example, 4 players leave 100 - 76 - 1 = 23, and 2
        // players leave 61.
        assertEquals(100 - 19 * players - 1, (int) client.call(() -> stage.totalCardNoc));

        int[] moves = new int[4]; // fire, eat, draw, pass
        end = System.currentTimeMillis() + 90000;
        while (client.call(() -> stage.isPlaying) && System.currentTimeMillis() < end) {
            client.run(() -> {
                try {
                    ChanArrayCard cards = stage.players[0].cardHandChan;
                    // Checked in this order: declaring u first, then fire, eat, draw, pass, so a
                    // possible fire is always taken before an eat.
                    if (stage.uChan.isVisible() && stage.uChan.button_U.isVisible()) {
                        // our u: declare the plain kind ("Xuông") and send it
                        Label row = Client.find(stage.uChan, Label.class, l -> "Xuông".contentEquals(l.getText()));
                        Client.click(row.getParent());
                        Client.click(stage.uChan.button_U);
                    } else if (usable(stage.button_danh)) {
                        // Fires the last card of the hand.
                        Client.click(cards.getCardbyPos(cards.getSize() - 1));
                        Client.click(stage.button_danh);
                        moves[0]++;
                    } else if (usable(stage.button_an) && pairFor(cards, stage.preCard) != null) {
                        Client.click(pairFor(cards, stage.preCard));
                        Client.click(stage.button_an);
                        moves[1]++;
                    } else if (usable(stage.button_boc_nho)) {
                        Client.click(stage.button_boc_nho);
                        moves[2]++;
                    } else if (usable(stage.button_duoi)) {
                        Client.click(stage.button_duoi);
                        moves[3]++;
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            Thread.sleep(250);
        }
        // The round is over only once infoWin has been filled as well.
        client.waitFor(() -> !stage.isPlaying && !BaseInfo.gI().infoWin.isEmpty());
        assertTrue("fired " + moves[0] + ", drew " + moves[2], moves[0] + moves[2] > 0);
        // the result panel: an u with its points, or a draw when the pile ran out
        client.waitFor(() -> {
            String shown = ((Label) Client.field(stage.uChan, "label")).getText().toString();
            // (?s) lets . match across the line breaks of the result text.
            return stage.uChan.isVisible() && (shown.matches("(?s).* ù .* điểm.*") || shown.startsWith("Hoà cả làng"));
        });
        long after = client.money(me);
        // The shown balance must catch up with the server before the result is compared with it.
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == after);
        long shown = client.call(() -> Client.myResult().money);
        assertEquals(after - before, shown);
        client.leaveTable();
    }

    /** A hand card that pairs (chan or ca) with the card on offer, or null. */
    private static Actor pairFor(ChanArrayCard cards, int offer) {
        // A negative offer means there is no card on offer.
        if (offer < 0) return null;
        for (int i = 0; i < cards.getSize(); i++) {
            // Cards pair by equal ChanLogic value; the first match in hand order is returned.
            if (ChanLogic.getValue(cards.getCardbyPos(i).getId()) == ChanLogic.getValue(offer)) return cards.getCardbyPos(i);
        }
        return null;
    }

    @Test
    public void fourSeatRoundPlaysToItsResult() throws Exception {
        playRound(4, MainScreen.StateGame.CHAN4);
    }

    @Test
    public void soloRoundPlaysToItsResultWithThePot() throws Exception {
        playRound(2, MainScreen.StateGame.CHAN2);
    }
}
