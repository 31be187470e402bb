/*
 * Checks the event dialog and the quest dialog through the menu's widgets and the server's account
 * record. The event test relies on the event dialog opening by itself after login, then reopens it
 * from the notice banner and switches to the quest tab. The quest test finds a quest's button by
 * its row label: it goes from ĐANG LÀM to the display-name form, and setting a name finishes the
 * quest, raises the badge count and turns the button into NHẬN THƯỞNG. Claiming adds the reward to
 * the client's money, the menu's balance label and the server account, after which the row reads
 * ĐÃ NHẬN and pressing it again only shows a notice.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Test;

import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.dialog.groups.GroupQuest;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/** Job 12: events (DialogEvent) and quests (DialogQuest), claiming a finished quest's reward. */
public class QuestEventTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public QuestEventTest() throws Exception {
    }

    @After
    public void closeDialogs() throws Exception {
        client.run(() -> screen.disableAllDialog());
    }

    /**
     * Reads the named Label field of owner as a String inside client.call.
     */
    private String label(Object owner, String field) throws Exception {
        return client.call(() -> ((Label) Client.field(owner, field)).getText().toString());
    }

    @Test
    public void eventsShowAtLoginAndFromTheBanner() throws Exception {
        client.login("sukien001", "matkhau1");
        BaseGroup events = Client.field(screen.dialogEvent, "groupDialog");
        // Login alone opens the event dialog, so the test waits for it without pressing anything.
        client.waitFor(() -> screen.dialogEvent.isShowing);
        assertEquals("Nhập mã TANTHU để nhận 50.000", label(events, "label"));
        client.run(() -> screen.dialogEvent.onHide());

        client.run(() -> {
            try {
                // bkgNoti is a private field of the menu group, fetched by name, and pressing it
                // reopens the event dialog.
                Client.click(Client.field(screen.menu.commonGroup, "bkgNoti"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        client.waitFor(() -> screen.dialogEvent.isShowing);
        // The quest tab replaces the dialog's description and date labels.
        client.run(() -> Client.click(Client.button(events, "Nhiệm vụ")));
        assertEquals("Hoàn thành nhiệm vụ để nhận thưởng", label(events, "label"));
        assertEquals("Sự kiện bắt đầu: 01/01/2024, kết thúc: 31/12/2030", label(events, "lb_date"));
    }

    /** The button on the quest row named name. */
    private MyButton questButton(GroupQuest quests, String name) throws Exception {
        // Runs rowButton through client.call and returns what it finds.
        return client.call(() -> rowButton(quests, name));
    }

    /** The same, on the render thread. */
    private static MyButton rowButton(GroupQuest quests, String name) {
        // Finds the label whose text equals the quest name, then searches that label's parent row
        // for the first button that has a label. The result is null when no row carries that name.
        Label l = Client.find(quests.table, Label.class, x -> name.contentEquals(x.getText()));
        return l == null ? null : Client.find(l.getParent(), MyButton.class, b -> b.label != null);
    }

    @Test
    public void finishingAQuestThenClaimingItPaysTheReward() throws Exception {
        client.login("nhiemvu01", "matkhau1");
        GroupQuest quests = Client.field(screen.dialogQuest, "groupDialog");
        client.run(() -> {
            screen.disableAllDialog();
            // btn_kiemtien opens the quest list.
            Client.press(screen.menu.commonGroup.btn_kiemtien);
        });
        client.waitFor(() -> screen.dialogQuest.isShowing);
        MyButton doing = questButton(quests, "Đặt tên hiển thị");
        // Before a display name has been set, the quest's button reads ĐANG LÀM.
        assertEquals("ĐANG LÀM", doing.label.getText().toString());

        // The quest in progress leads to its form; setting a display name finishes it.
        client.run(() -> Client.press(doing));
        client.waitFor(() -> screen.dialogForgetPass.isShowing && !screen.dialogQuest.isShowing);
        BaseGroup form = Client.field(screen.dialogForgetPass, "groupDialog");
        client.run(() -> {
            try {
                Client.type(form, "txtUsername", "nguoichoi9");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Client.click(Client.button(form, "ĐỒNG Ý"));
        });
        assertEquals("Đã hoàn thành nhiệm vụ Đặt tên hiển thị. Hãy đến nhận thưởng!", client.awaitConfirm());
        // The finished but unclaimed quest makes the count 1 and shows the menu badge.
        assertEquals(1, (int) client.call(() -> BaseInfo.gI().numQuest));
        assertTrue(client.call(() -> screen.menu.commonGroup.lbNumQuest.isVisible()));
        // Confirming leads back to the quest list, which then offers the claim.
        client.confirmOK();
        client.waitFor(() -> screen.dialogQuest.isShowing);

        // Claiming pays: the balance label, the player's money and the server's account change.
        MyButton claim = questButton(quests, "Đặt tên hiển thị");
        assertEquals("NHẬN THƯỞNG", claim.label.getText().toString());
        client.run(() -> Client.press(claim));
        // 1,000,000 starting money plus a 5,000 reward gives 1,005,000.
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == 1_005_000);
        // The menu's balance label shows the amount without a unit, after two leading spaces.
        client.waitFor(() -> ("  " + BaseInfo.formatMoneyDetailNoUnit(1_005_000)).contentEquals(screen.menu.commonGroup.btnnapxu.label.getText()));
        synchronized (Client.server.world) {
            assertEquals(1_005_000, Client.server.world.accounts.get("nhiemvu01").money);
        }
        // The row's button is looked up again on each poll instead of reusing the claim button.
        client.waitFor(() -> "ĐÃ NHẬN".contentEquals(rowButton(quests, "Đặt tên hiển thị").label.getText()));
        // After the claim no quest is left finished and unclaimed, so the badge hides.
        assertFalse(client.call(() -> screen.menu.commonGroup.lbNumQuest.isVisible()));

        // A claimed quest only says so.
        client.run(() -> Client.press(rowButton(quests, "Đặt tên hiển thị")));
        assertEquals("Bạn đã nhận thưởng", client.awaitConfirm());
    }
}
