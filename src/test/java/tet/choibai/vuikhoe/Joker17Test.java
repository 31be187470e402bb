package tet.choibai.vuikhoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.casino.Joker17Stage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.MyButton;

/**
 * Job 8 for Joker 17: the menu has no button for it, so the user gets there by an invitation
 * (accepted through the confirm and DialogRutTien); the round starts by itself, five cards from
 * the 17-card deck, one change of cards, one betting round, the result, leave.
 */
public class Joker17Test {
    /**
     * One client is shared by every test, so each test logs in its own accounts and leaves the
     * client back at the menu.
     */
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public Joker17Test() throws Exception {
    }

    /**
     * The 17-card deck is ids 0 to 51 whose rank (id % 13) is 0 or 10 to 12, four per suit for 16
     * cards, plus the single id 116.
     */
    private static boolean inDeck(int id) {
        return id == 116 || (id >= 0 && id < 52 && (id % 13 == 0 || id % 13 >= 10));
    }

    /**
     * friend (an account of its own) sits at the first Joker 17 table, invites user and goes;
     * the user agrees, brings money to the table and lands on the Joker 17 stage.
     */
    private Joker17Stage acceptInvitation(String friend, String user) throws Exception {
        client.login(friend, "matkhau99");
        client.login(user, "matkhau99");
        // The events dialog opens after login; the client drops invitations while it shows.
        client.waitFor(() -> screen.dialogEvent.isShowing);
        client.run(() -> screen.dialogEvent.onHide());
        try (Peer peer = new Peer(friend, "matkhau99")) {
            // Each request waits for its reply before the next goes, so the friend is at the table
            // before the invitation is sent.
            Message m = new Message((byte) 8);
            m.writer().writeByte(7);
            peer.send(m);
            peer.await(8);
            m = new Message((byte) 2);
            m.writer().writeByte(Res.ROOMTAPSU);
            peer.send(m);
            peer.await(2);
            m = new Message((byte) 3);
            m.writer().writeShort(1);
            m.writer().writeUTF("");
            m.writer().writeInt(-1);
            peer.send(m);
            peer.await(3);
            m = new Message((byte) 34);
            m.writer().writeUTF(user);
            peer.send(m);
            m = new Message((byte) 16);
            m.writer().writeShort(1);
            peer.send(m);
            peer.await(16);
        }
        // The invitation reaches the user as a confirm from the friend, checked by its opening
        // words.
        assertTrue(client.awaitConfirm().startsWith(friend + " mời bạn đánh Game Joker 17"));
        client.confirmOK();
        client.waitFor(() -> screen.dialogRutTien.isShowing);
        // The buttons are private, so they are reached by field lookup and clicked on the client
        // thread.
        client.run(() -> Client.click((MyButton) Client.field0(Client.field0(screen.dialogRutTien, "groupDialog"), "btnRut")));
        // Both seats must be taken: the round only starts by itself with two players sitting.
        client.waitFor(() -> screen.stateGame == MainScreen.StateGame.JOKER17 && screen.currenStage == screen.curentCasino
                && screen.curentCasino.players[0].isSit() && screen.curentCasino.players[1].isSit());
        assertEquals(7, client.game.gameID);
        return (Joker17Stage) screen.curentCasino;
    }

    /** Leaves by the table's exit button: the client goes back where it came from, the menu. */
    private void leave() throws Exception {
        client.run(() -> Client.click((MyButton) Client.field0(screen.curentCasino, "btn_Exit")));
        client.waitFor(() -> screen.stateGame == MainScreen.StateGame.MENU && screen.currenStage != screen.curentCasino);
    }

    /** The card's deal animation is over (choosing it earlier is undone when it lands). */
    private static boolean dealt(Card c) {
        // A card clicked while it is still flying in loses its selection when it lands, so a card
        // counts as dealt only at full scale with no actions left.
        return c.getScaleX() == 1 && c.getActions().size == 0;
    }

    private int[] hand(Joker17Stage stage) throws Exception {
        return client.call(() -> stage.players[0].cardHand.getArrCardAll());
    }

    @Test
    public void invitedChangeCardsBetAndResult() throws Exception {
        String user = "jokerchoi";
        Joker17Stage stage = acceptInvitation("jokermoi", user);
        // The money brought to the table (DialogRutTien) shows at the seat.
        long buyIn = client.call(() -> (long) stage.players[0].getFolowMoney());
        assertTrue(buyIn > 0);
        int stake = BaseInfo.gI().moneyTable;

        // The round starts by itself: everyone puts the stake in, five cards each, then the change.
        client.waitFor(() -> stage.isPlaying && stage.players[0].cardHand.getSize() == 5 && stage.btn_doi.isVisible()
                && dealt(stage.players[0].cardHand.getCardbyPos(4)));
        // The stake is taken at the start, so the chips at the seat equal it before any bet.
        assertEquals(stake, (int) client.call(() -> stage.players[0].getMoneyChip()));
        int[] dealt = hand(stage);
        for (int id : dealt) assertTrue("a card of the 17: " + id, inDeck(id));

        // Choose two cards and change them with the stage's own button.
        List<Integer> given = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            int k = i;
            client.run(() -> {
                Card c = stage.players[0].cardHand.getCardbyPos(k);
                Client.click(c);
                // The ids are recorded on the client thread at the moment of the click, before the
                // change replaces the cards.
                given.add(c.getId());
            });
        }
        client.run(() -> Client.click(stage.btn_doi));
        client.waitFor(() -> !stage.btn_doi.isVisible());
        // The new hand: three kept, two new ones from the deck.
        client.waitFor(() -> {
            int[] h = stage.players[0].cardHand.getArrCardAll();
            if (h.length != 5) return false;
            // The wait ends only when neither given id is still in the hand.
            for (int id : h) if (given.contains(id)) return false;
            return true;
        });
        int[] changed = hand(stage);
        int kept = 0;
        for (int id : changed) {
            assertTrue(inDeck(id));
            // Card ids are unique in the deck, so each kept card matches one dealt id: 5 dealt
            // minus 2 given leaves 3.
            for (int d : dealt) if (d == id) kept++;
        }
        assertEquals(3, kept);
        client.waitFor(() -> stage.players[1].cardHand.getSize() == 5);

        // One betting round: raise once, then check or call until it is over.
        MyButton check = Client.field(stage, "btn_check");
        MyButton call = Client.field(stage, "btn_call"), raise = Client.field(stage, "btn_callany");
        CheckBox waiting = Client.field(stage, "cb_call");
        boolean raised = false;
        // A 60-second bound keeps a stuck round from hanging the test; the loop stops as soon as
        // the round ends.
        long end = System.currentTimeMillis() + 60000;
        while (client.call(() -> stage.isPlaying) && System.currentTimeMillis() < end) {
            // It is the user's turn when the call button shows and the auto-call box does not.
            boolean myTurn = client.call(() -> call.isVisible() && !waiting.isVisible());
            if (myTurn && !raised) {
                int chip = client.call(() -> stage.players[0].getMoneyChip());
                // Two presses of the raise button; with a stake of 100 and 100 chips at the seat,
                // the wait expects at least 300 chips there.
                client.run(() -> Client.click(raise));
                client.run(() -> Client.click(raise));
                raised = true;
                client.waitFor(() -> !stage.isPlaying || stage.players[0].getMoneyChip() >= chip + 2 * stake);
            } else if (myTurn) {
                client.checkOrCall(check, call, waiting);
            }
            Thread.sleep(30);
        }
        assertTrue("the user raised", raised);

        // The result: the pot went to the better hand; the table money moved by the same amount.
        client.waitFor(() -> !stage.isPlaying && Client.myResult() != null);
        int change = client.call(() -> Client.myResult().money);
        // Two players, so the result lists two entries.
        assertEquals(2, (int) client.call(() -> BaseInfo.gI().infoWin.size()));
        client.waitFor(() -> stage.players[0].getFolowMoney() == buyIn + change);
        long inAccount = client.money(user);
        leave();
        // After leaving, the account holds what it had plus everything taken off the table.
        assertEquals(inAccount + buyIn + change, client.money(user));
        // the money back from the table shows in the menu at once
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == inAccount + buyIn + change);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theHandBiggerByItsFacesIsPaid() throws Exception {
        // Aces full of jacks against kings full of queens, as the client draws them (id % 13: 0 an ace, 10 a jack ...).
        Method deck = Class.forName("standin.server.Joker17Game").getDeclaredMethod("deck");
        deck.setAccessible(true);
        // The first five ids are three aces and two jacks (0, 13, 26 and 10, 23), the next five
        // three kings and two queens (12, 25, 38 and 11, 24); seat 0 is expected to win.
        Client.stackDeal(7, (List<Integer>) deck.invoke(null), 0, 13, 26, 10, 23, 12, 25, 38, 11, 24);
        Joker17Stage stage = acceptInvitation("jokerbai", "jokermat");
        client.waitFor(() -> stage.isPlaying && stage.btn_khongdoi.isVisible());
        // Keeping the hand asks for confirmation first; the round stays stuck until it is
        // answered.
        client.run(() -> Client.click(stage.btn_khongdoi));
        client.awaitConfirm();
        client.confirmOK();
        MyButton check = Client.field(stage, "btn_check"), call = Client.field(stage, "btn_call");
        CheckBox waiting = Client.field(stage, "cb_call");
        long end = System.currentTimeMillis() + 60000;
        while (client.call(() -> stage.isPlaying) && System.currentTimeMillis() < end) {
            client.checkOrCall(check, call, waiting);
            Thread.sleep(30);
        }
        client.waitFor(() -> Client.myResult() != null);
        assertTrue(client.call(() -> Client.resultOfPair(stage, 0)) > 0);
    }

    @Test
    public void keepTheHandAndFoldLosesTheStake() throws Exception {
        String user = "jokergiu";
        Joker17Stage stage = acceptInvitation("jokerban", user);
        long buyIn = client.call(() -> (long) stage.players[0].getFolowMoney());
        int stake = BaseInfo.gI().moneyTable;

        client.waitFor(() -> stage.isPlaying && stage.players[0].cardHand.getSize() == 5 && stage.btn_khongdoi.isVisible());
        int[] dealt = hand(stage);
        // Keep all five: the stage asks first (only one change a round).
        client.run(() -> Client.click(stage.btn_khongdoi));
        assertTrue(client.awaitConfirm().startsWith("Chỉ được đổi 1 lần"));
        client.confirmOK();
        client.waitFor(() -> !stage.btn_khongdoi.isVisible() && stage.players[1].cardHand.getSize() == 5);

        // Fold at the first turn: the stake put in is lost, the stand-in player takes the pot.
        MyButton fold = Client.field(stage, "btn_fold");
        CheckBox waiting = Client.field(stage, "cb_fold");
        client.waitFor(() -> !stage.isPlaying || (fold.isVisible() && !waiting.isVisible()));
        assertTrue(client.call(() -> stage.isPlaying));
        // No change was made, so the hand is still the dealt one.
        assertArrayEquals(dealt, hand(stage));
        client.run(() -> Client.click(fold));
        client.waitFor(() -> !stage.isPlaying && Client.myResult() != null);
        assertEquals(-stake, (int) client.call(() -> Client.myResult().money));
        // Two entries, and the first is not the user's: the other player won.
        assertEquals(1, (int) client.call(() -> BaseInfo.gI().infoWin.size() == 2 && !BaseInfo.gI().infoWin.get(0).isMe ? 1 : 0));
        client.waitFor(() -> stage.players[0].getFolowMoney() == buyIn - stake);
        long inAccount = client.money(user);
        leave();
        assertEquals(inAccount + buyIn - stake, client.money(user));
    }
}
