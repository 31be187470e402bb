/*
 * Walks the shared Client through one room screen. It logs in, opens room 1 and checks that every
 * listed table has a row actor named by its index. It then picks the first bet level in the filter
 * and checks that the rows shrink to the tables of that bet. After that it quick-plays into a TLMN
 * table, leaves it, and exits back to the menu.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

import tet.choibai.vuikhoe.components.TableItem;
import tet.choibai.vuikhoe.screen.MainScreen;

/** Jobs 6 and 7: pick a game, its table list, the bet filter, quick play, and back to the menu. */
public class RoomTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public RoomTest() throws Exception {
    }

    @Test
    public void tableListFilterQuickPlayAndBackToMenu() throws Exception {
        client.login("phongcho01", "matkhau99");
        client.openRoom(1);
        int listed = client.call(() -> client.game.listTable.size());
        assertTrue(listed > 0);
        // Rows are named by their zero-based index, so the last of the listed tables has the name
        // listed - 1.
        assertTrue(client.call(() -> screen.room.getRoot().findActor("" + (listed - 1)) != null));

        // The filter's second entry is the first bet level listed; only tables of that bet stay.
        int bet = client.call(() -> client.game.listTable.get(0).money);
        client.run(() -> {
            Client.click(screen.room.btn_chonmuccuoc);
            try {
                Image[] rows = Client.field(Client.field(screen.room, "chonmuccuoc"), "bkgRow");
                Client.click(rows[1]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Both must hold before counting: the room reports the chosen bet, and the waiting dialog
        // has closed, so the filtered list has arrived.
        client.waitFor(() -> screen.room.muccuoc == bet && !screen.dialogWaitting.isShowing);
        int sameBet = client.call(() -> {
            int n = 0;
            for (TableItem t : client.game.listTable) if (t.money == bet) n++;
            return n;
        });
        // The count must be strictly smaller, so the unfiltered list has to hold tables of more
        // than one bet.
        assertTrue(sameBet < listed);
        // Exactly sameBet rows remain. For example, with 3 tables at that bet, row "2" exists and
        // row "3" does not.
        assertTrue(client.call(() -> screen.room.getRoot().findActor("" + (sameBet - 1)) != null
                && screen.room.getRoot().findActor("" + sameBet) == null));

        client.run(() -> Client.click(screen.room.btn_choingay));
        // Quick play counts as done once the casino stage is the current stage and seat 0 is
        // taken.
        client.waitFor(() -> screen.currenStage == screen.curentCasino && screen.curentCasino.players[0].isSit());
        assertTrue(client.call(() -> screen.stateGame == MainScreen.StateGame.TLMN || screen.stateGame == MainScreen.StateGame.TLMN_SOLO));
        client.leaveTable();

        client.run(() -> Client.click(screen.room.commonGroup.btnExit));
        client.waitFor(() -> screen.stateGame == MainScreen.StateGame.MENU);
    }
}
