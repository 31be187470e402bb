package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;

/** Job 8 for Phom and Phom solo: sit, start, cards dealt, draw/eat, lay down, send, fire, u, the result, leave. */
public class PhomTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public PhomTest() throws Exception {
    }

    /** What the user did in a round, counted by the buttons pressed and the server's answers seen. */
    private int draws, eats, lays, fires;

    private int handSize(PhomStage stage) throws Exception {
        return client.call(() -> stage.players[0].cardHand.getSize());
    }

    /** The card a player would throw away: the highest one outside the phoms the stage finds, never an eaten one. */
    private static int cardToFire(PhomStage stage) {
        int[] hand = stage.players[0].cardHand.getArrCardAll();
        int[] eaten = stage.players[0].getEatCard();
        java.util.Set<Integer> keep = new java.util.HashSet<>();
        for (int c : eaten) keep.add(c);
        java.util.Set<Integer> inPhom = new java.util.HashSet<>();
        if (stage.players[0].getAllCardPhom().length == 0) {
            for (int[] m : BrigdeToLogic.getAvailableMatch(hand, eaten)) for (int c : m) inPhom.add(c);
        }
        int pick = -1;
        for (int pass = 0; pass < 2 && pick < 0; pass++) {
            for (int c : hand) {
                if (keep.contains(c) || (pass == 0 && inPhom.contains(c))) continue;
                if (pick < 0 || c % 13 > pick % 13) pick = c;
            }
        }
        return pick < 0 ? hand[0] : pick;
    }

    /** Every card of the user's hand at full size, so it can be seen and tapped. */
    private static boolean allShown(PhomStage stage) {
        for (int i = 0; i < stage.players[0].cardHand.getSize(); i++) {
            if (stage.players[0].cardHand.getCardbyPos(i).getScaleX() != 1) return false;
        }
        return true;
    }

    /** Taps cards so that only `id` is chosen, as the user does before ĐÁNH BÀI. */
    private static void chooseOnly(PhomStage stage, int id) {
        for (int i = 0; i < stage.players[0].cardHand.getSize(); i++) {
            Card c = stage.players[0].cardHand.getCardbyPos(i);
            if (c.isChoose && c.getId() != id) Client.click(c);
        }
        Card target = stage.players[0].cardHand.getCardbyID(id);
        if (!target.isChoose) Client.click(target);
    }

    private void playRound(int seats, MainScreen.StateGame state) throws Exception {
        String name = "phom" + seats + "seats";
        client.login(name, "matkhau99");
        client.sitAt(0, seats);
        assertEquals(state, screen.stateGame);
        PhomStage stage = (PhomStage) screen.curentCasino;
        client.waitFor(() -> stage.getTotalPlayerReady() > 1);
        client.run(() -> Client.click(Client.button(stage.getRoot(), "BẮT ĐẦU")));
        client.waitFor(() -> stage.isPlaying);
        int dealt = handSize(stage);
        assertTrue("dealt " + dealt, dealt == 9 || dealt == 10);
        draws = eats = lays = fires = 0;
        int[] lastEatTry = {-2};
        long end = System.currentTimeMillis() + 120000;
        while (client.call(() -> stage.isPlaying) && System.currentTimeMillis() < end) {
            int before = handSize(stage);
            // the user acts on its own turn only, pressing what the stage offers
            String pressed = client.call(() -> {
                if (!BaseInfo.gI().mainInfo.idPlayer.equals(Client.field(stage, "turnName"))) return "";
                if (stage.btn_bocbai.isVisible() && stage.btn_an.isVisible() && stage.preCard != lastEatTry[0]) {
                    lastEatTry[0] = stage.preCard;
                    Client.click(stage.btn_an);
                    return "an";
                }
                if (stage.btn_bocbai.isVisible()) {
                    Client.click(stage.btn_bocbai);
                    return "boc";
                }
                if (stage.btn_u.isVisible()) {
                    Client.click(stage.btn_u);
                    return "u";
                }
                if (stage.btn_ha_phom.isVisible()) {
                    // the stage highlights the phoms it finds; with none highlighted the user taps them
                    if (stage.players[0].cardHand.getArrCardChoose() == null) {
                        for (int[] m : BrigdeToLogic.getAvailableMatch(stage.players[0].cardHand.getArrCardAll(), stage.players[0].card_win)) {
                            for (int c : m) Client.click(stage.players[0].cardHand.getCardbyID(c));
                        }
                    }
                    Client.click(stage.btn_ha_phom);
                    return "ha";
                }
                if (stage.btn_guibai.isVisible()) {
                    Client.click(stage.btn_guibai);
                    return "gui";
                }
                if (stage.btn_danhbai.isVisible()) {
                    chooseOnly(stage, cardToFire(stage));
                    Client.click(stage.btn_danhbai);
                    return "danh";
                }
                return "";
            });
            switch (pressed) {
                case "an":
                    client.waitFor(() -> !stage.isPlaying || stage.players[0].cardHand.getSize() > before || stage.btn_bocbai.isVisible());
                    if (handSize(stage) > before) eats++;
                    break;
                case "boc":
                    // the drawn card shows, also when it comes while the deal is still scaling cards in
                    client.waitFor(() -> !stage.isPlaying || stage.players[0].cardHand.getSize() > before && allShown(stage));
                    draws++;
                    break;
                case "u":
                    Thread.sleep(1000);
                    // not u for the server: wait for a full round instead, which gives back the fire button
                    client.run(() -> { if (stage.isPlaying && stage.btn_utron.isVisible()) Client.click(stage.btn_utron); });
                    break;
                case "ha":
                    client.waitFor(() -> !stage.isPlaying || stage.btn_danhbai.isVisible() || stage.btn_ha_phom.isVisible());
                    lays++;
                    break;
                case "gui":
                    client.waitFor(() -> !stage.isPlaying || stage.players[0].cardHand.getSize() < before || stage.btn_guibai.isVisible());
                    break;
                case "danh":
                    client.waitFor(() -> !stage.isPlaying || stage.players[0].cardHand.getSize() < before || stage.btn_danhbai.isVisible());
                    if (handSize(stage) < before) fires++;
                    break;
                default:
                    Thread.sleep(30);
            }
        }
        client.waitFor(() -> !stage.isPlaying && !BaseInfo.gI().infoWin.isEmpty());
        assertTrue("the user drew or ate and fired: " + draws + " " + eats + " " + lays + " " + fires, (draws + eats > 0 || dealt == 10) && fires > 0);
        long money = client.money(name);
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == money);
        client.leaveTable();
    }

    @Test
    public void fourSeatRoundPlaysToItsResult() throws Exception {
        playRound(4, MainScreen.StateGame.PHOM);
    }

    @Test
    public void soloRoundPlaysToItsResult() throws Exception {
        playRound(2, MainScreen.StateGame.PHOM_SOLO);
    }
}
