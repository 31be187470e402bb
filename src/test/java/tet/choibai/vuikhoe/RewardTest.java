/*
 * Walks through the rewards dialog: it opens from the menu with the first gift selected and waits
 * until the large picture and every gift tile hold the image fetched over HTTP. Redeeming asks for
 * confirmation, reports success and takes 10,000 off the money. The history then shows the pending
 * redemption with its cancel button, and cancelling refunds the money, removes the entry from the
 * list and marks the server's transaction. expectMoney checks each balance in three places: the
 * client's money, the menu label and the server account.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.After;
import org.junit.Test;

import java.util.List;

import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.dialog.dialogs.doithuong.PhanQuaItem;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/** Job 13: rewards (DialogDoiThuong): gift list with fetched images, redeem, history, cancel. */
public class RewardTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;

    public RewardTest() throws Exception {
    }

    @After
    public void closeDialogs() throws Exception {
        client.run(() -> screen.disableAllDialog());
    }

    /** The stand-in serves each gift picture as a 64x64 PNG; atlas pictures are other sizes. */
    private static boolean fetched(Drawable d) {
        return d instanceof TextureRegionDrawable && ((TextureRegionDrawable) d).getRegion().getTexture().getWidth() == 64
                && ((TextureRegionDrawable) d).getRegion().getTexture().getHeight() == 64;
    }

    /**
     * Waits until the client's money and the menu's balance label both show the amount, then reads
     * the doiqua001 account on the server under the world's lock.
     */
    private void expectMoney(int money) throws Exception {
        client.waitFor(() -> BaseInfo.gI().mainInfo.money == money
                && ("  " + BaseInfo.formatMoneyDetailNoUnit(money)).contentEquals(screen.menu.commonGroup.btnnapxu.label.getText()));
        synchronized (Client.server.world) {
            assertEquals(money, Client.server.world.accounts.get("doiqua001").money);
        }
    }

    @Test
    public void redeemThenCancelFromTheHistory() throws Exception {
        client.login("doiqua001", "matkhau1");
        BaseGroup rewards = Client.field(screen.dialogDoiThuong, "groupDialog");
        client.run(() -> {
            screen.disableAllDialog();
            Client.press(screen.menu.btndoithuong);
        });
        // The waiting dialog covers the loading of the gift list, so the test waits for it to
        // close as well.
        client.waitFor(() -> screen.dialogDoiThuong.isShowing && !screen.dialogWaitting.isShowing);
        assertEquals("THẺ 10K", client.call(() -> ((Label) Client.field(rewards, "lb_name")).getText().toString()));
        // The gift pictures come from the stand-in's HTTP server through HttpImageNew.
        Image large = Client.field(rewards, "imageLager");
        client.waitFor(() -> fetched(large.getDrawable()));
        List<PhanQuaItem> items = Client.field(rewards, "listPhanQua");
        // Each of the two gift tiles must also end up showing its fetched picture.
        assertEquals(2, items.size());
        for (PhanQuaItem item : items) {
            MyButton tile = Client.field(item, "mybutton");
            client.waitFor(() -> fetched(tile.image.getDrawable()));
        }

        client.run(() -> Client.click(Client.button(rewards, "ĐỔI THƯỞNG")));
        assertEquals("Bạn muốn đổi " + BaseInfo.formatMoney(10_000) + " lấy Thẻ 10K", client.awaitConfirm());
        client.confirmOK();
        // The result comes after the waiting dialog or straight away, so either one ends this
        // wait.
        client.waitFor(() -> screen.dialogWaitting.isShowing || screen.dialogConfirm.isShowing);
        assertTrue(client.awaitConfirm().startsWith("Đổi Thẻ 10K thành công"));
        client.run(() -> screen.dialogConfirm.onHide());
        // 1,000,000 minus the 10,000 gift gives 990,000.
        expectMoney(990_000);

        // The history lists the pending redemption with its cancel button.
        client.run(() -> Client.click(Client.button(rewards, "LỊCH SỬ")));
        client.waitFor(() -> Client.button(rewards, "HỦY GIAO DỊCH") != null);
        // The pending entry is recognised by its "chờ duyệt" status label.
        assertNotNull(client.call(() -> Client.find(rewards, Label.class, l -> "chờ duyệt".contentEquals(l.getText()))));
        client.run(() -> Client.click(Client.button(rewards, "HỦY GIAO DỊCH")));
        assertEquals("Bạn muốn hủy giao dịch này?", client.awaitConfirm());
        client.confirmOK();
        client.waitFor(() -> !screen.dialogWaitting.isShowing && screen.dialogConfirm.isShowing);
        assertEquals("Hủy giao dịch thành công, bạn nhận lại " + BaseInfo.formatMoneyDetail(10_000), client.awaitConfirm());
        // The cancel refunds the 10,000, so the money is back at 1,000,000.
        expectMoney(1_000_000);
        // The list comes again without the cancelled one.
        client.waitFor(() -> Client.button(rewards, "HỦY GIAO DỊCH") == null);
        synchronized (Client.server.world) {
            // On the server, the cancelled first transaction holds status -1.
            assertEquals(-1, Client.server.world.accounts.get("doiqua001").transactions.get(0).status);
        }
    }
}
