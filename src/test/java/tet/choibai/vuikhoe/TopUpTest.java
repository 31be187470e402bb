/*
 * Exercises the top-up dialog and the SMS 9029 activation dialog with the shared Client. Before
 * each test, game.ui is swapped for a dynamic proxy that records onSendSMS and onPayment calls
 * into platform and forwards every call to the real UI; after each test the real UI is restored
 * and the dialogs are closed. Each test logs in its own account, drives the dialog's controls by
 * label or field name, and checks the confirmation texts, the platform record, and the balances on
 * both the client and the server.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.dialog.napxu.GroupTypeCard;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/** Job 14: top-up (DialogNapTien) by card, SMS, in-app purchase and gift code; SMS 9029. */
public class TopUpTest {
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;
    /**
     * This initializer can throw, which is why the constructor declares throws Exception.
     */
    private final BaseGroup topUp = Client.field(screen.dialogNapTien, "groupDialog");
    /** What the platform stand-in was asked to do: "sms <text> <port>" or "pay <key>". */
    private final List<String> platform = new ArrayList<>();
    /**
     * Holds the real UI saved in recordPlatform, so closeDialogs can put it back.
     */
    private UI ui;

    public TopUpTest() throws Exception {
    }

    @Before
    public void recordPlatform() {
        ui = client.game.ui;
        // Entries look like "sms VT NAP 10 napsms001 9029", with the text followed by the port.
        client.game.ui = (UI) java.lang.reflect.Proxy.newProxyInstance(UI.class.getClassLoader(), new Class<?>[] { UI.class }, (p, m, a) -> {
            if (m.getName().equals("onSendSMS")) platform.add("sms " + a[0] + " " + a[1]);
            if (m.getName().equals("onPayment")) platform.add("pay " + a[0]);
            return m.invoke(ui, a);
        });
    }

    @After
    public void closeDialogs() throws Exception {
        // The real UI is restored before the dialogs are closed, so that closing goes through it.
        client.game.ui = ui;
        client.run(() -> {
            screen.disableAllDialog();
            screen.dialogSMS9029.onHide();
        });
    }

    private void open(String name) throws Exception {
        client.login(name, "matkhau1");
        client.run(() -> {
            // Dialogs opened at login are cleared first, so the top-up button is pressed on a bare
            // menu.
            screen.disableAllDialog();
            Client.press(screen.menu.commonGroup.btnNapxu2);
        });
        client.waitFor(() -> screen.dialogNapTien.isShowing);
    }

    /**
     * Returns the confirmation text and hides the dialog, so the next attempt can show a fresh
     * one.
     */
    private String shown() throws Exception {
        String text = client.awaitConfirm();
        client.run(() -> screen.dialogConfirm.onHide());
        return text;
    }

    /**
     * The expected balance must hold both in the client and in the server's account, which is read
     * under the world lock.
     */
    private void money(int expected, String name) throws Exception {
        assertEquals(expected, (int) client.call(() -> BaseInfo.gI().mainInfo.money));
        synchronized (Client.server.world) {
            assertEquals(expected, Client.server.world.accounts.get(name).money);
        }
    }

    @Test
    public void cardChecksItsFieldsAndTheServerRefusesAnUnpaidCard() throws Exception {
        open("napthe001");
        Group card = Client.field(topUp, "groupNapThe");
        TextField pin = client.call(() -> Client.find(card, TextField.class, f -> "Mã số thẻ".equals(f.getMessageText())));
        TextField serial = client.call(() -> Client.find(card, TextField.class, f -> "Số Seri".equals(f.getMessageText())));
        // Each try is paired by index with its answer. Empty fields fail the pin check. A 12-digit
        // pin passes it but leaves the serial empty. A 16-digit pin is refused like the empty one.
        String[][] tries = { { "", "" }, { "123456789012", "" }, { "1234567890123456", "987654321" } };
        String[] answers = { "Mã số thẻ không hợp lệ!", "Bạn hãy nhập vào số Serial", "Mã số thẻ không hợp lệ!" };
        for (int i = 0; i < tries.length; i++) {
            String[] t = tries[i];
            client.run(() -> {
                pin.setText(t[0]);
                serial.setText(t[1]);
                Client.click(Client.button(card, "NẠP TIỀN"));
            });
            assertEquals(answers[i], shown());
        }
        // A pin and serial that pass the local checks reach the server, which refuses the card, as
        // the next assertions expect.
        client.run(() -> {
            pin.setText("123456789012");
            serial.setText("987654321");
            Client.click(Client.button(card, "NẠP TIỀN"));
        });
        client.awaitToast("Hệ thống đang xử lý!");
        assertEquals("Nạp thẻ không thành công: thẻ chưa được thanh toán", shown());
        // The refused card leaves the balance unchanged.
        money(1_000_000, "napthe001");
    }

    @Test
    public void smsAndInAppAreHandedToThePlatformAndPayNothing() throws Exception {
        open("napsms001");
        // SMS tab: the 9029 packages; the default carrier is Viettel, with its own syntax.
        client.run(() -> Client.click(Client.button(topUp, "SMS")));
        Group sms = Client.field(topUp, "gr_sms");
        // The package button uses formatMoney, while the confirmation shows the same 8,000 through
        // formatMoneyDetail.
        String pack = "Nạp " + BaseInfo.formatMoney(8_000);
        client.waitFor(() -> Client.button(sms, pack) != null);
        client.run(() -> Client.click(Client.button(sms, pack)));
        // No carrier is picked, so the default VIETTEL one applies.
        assertEquals(pack.replace(BaseInfo.formatMoney(8_000), BaseInfo.formatMoneyDetail(8_000)) + " bằng SMS của nhà mạng VIETTEL?", client.awaitConfirm());
        assertEquals("Soạn tin\nVT NAP 10 napsms001\nGửi đến\n9029", client.call(() -> ((Label) Client.field(topUp, "lb_cuphap")).getText().toString()));
        client.confirmOK();
        // The syntax and port from lb_cuphap reach the platform as a single onSendSMS call.
        assertEquals(List.of("sms VT NAP 10 napsms001 9029"), platform);

        // In-app: the product is offered to the platform stand-in, which answers unpaid.
        client.run(() -> Client.click(Client.button(topUp, "IN APP")));
        Group[] products = Client.field(topUp, "productIAP");
        // Presses the first MyButton found in the first product group.
        client.run(() -> Client.press(Client.find(products[0], MyButton.class, b -> true)));
        // The in-app payment is index 1, because the SMS record sits at index 0.
        assertEquals("pay goi_100k", platform.get(1));
        // The fixed wait gives any credit time to arrive before the test checks that nothing was
        // paid.
        Thread.sleep(300);
        money(1_000_000, "napsms001");
    }

    @Test
    public void aGiftCodeCreditsOnceOnly() throws Exception {
        open("magift001");
        client.run(() -> Client.click(Client.button(topUp, "THẺ CÀO")));
        // Finds the GroupTypeCard that is the very object held in the dialog's giftcode field.
        GroupTypeCard tile = client.call(() -> Client.find(topUp, GroupTypeCard.class, g -> Client.<Object>field0(topUp, "giftcode") == g));
        assertNotNull("the gift code tile is on the top-up dialog", tile);
        client.run(() -> Client.press(Client.field0(tile, "mybutton")));
        client.waitFor(() -> screen.dialogForgetPass.isShowing);
        BaseGroup form = Client.field(screen.dialogForgetPass, "groupDialog");
        // The order matters: the empty code is refused, "tanthu" credits 50000, and then "TANTHU"
        // is refused as already used, so the server treats both forms as one code.
        for (String code : new String[] { "", "tanthu", "TANTHU" }) {
            client.run(() -> {
                Client.<TextField>field0(form, "txtUsername").setText(code);
                Client.click(Client.button(form, "ĐỒNG Ý"));
            });
            String text = shown();
            if (code.isEmpty()) assertEquals("Hãy nhập vào mã nhận thưởng!", text);
            else if (code.equals("tanthu")) assertEquals("Nhập mã thành công, bạn nhận được 50000", text);
            else assertEquals("Bạn đã dùng mã này rồi", text);
        }
        // The menu's money label shows the new balance with two leading spaces: 1,000,000 + 50,000
        // = 1,050,000.
        client.waitFor(() -> ("  " + BaseInfo.formatMoneyDetailNoUnit(1_050_000)).contentEquals(screen.menu.commonGroup.btnnapxu.label.getText()));
        money(1_050_000, "magift001");
    }

    @Test
    public void sms9029ActivationSendsTheChosenCarriersSyntax() throws Exception {
        client.login("kichhoat01", "matkhau1");
        BaseGroup info = Client.field(screen.dialogThongTin, "groupDialog");
        BaseGroup dialog = Client.field(screen.dialogSMS9029, "groupDialog");
        // The profile dialog is reopened for each carrier, and activation is run again.
        for (String carrier : new String[] { "buttonViettel", "buttonMobi" }) {
            client.run(() -> {
                screen.disableAllDialog();
                Client.click(screen.menu.commonGroup.avata);
            });
            // The activate button is only clicked once it is present in the profile dialog.
            client.waitFor(() -> screen.dialogThongTin.isShowing && Client.button(info, "KÍCH HOẠT") != null);
            client.run(() -> Client.click(Client.button(info, "KÍCH HOẠT")));
            client.waitFor(() -> screen.dialogSMS9029.isShowing
                    && "Soạn tin KH kichhoat01 gửi 9029 để kích hoạt tài khoản".contentEquals(((Label) Client.field(dialog, "lbl")).getText()));
            client.run(() -> {
                Client.press(Client.field0(dialog, carrier));
                Client.click(Client.button(dialog, "ĐỒNG Ý"));
            });
            client.waitFor(() -> !screen.dialogSMS9029.isShowing);
        }
        // The Viettel choice prefixes the syntax with "VT", while the Mobi choice sends it bare,
        // both to 9029.
        assertEquals(List.of("sms VT KH kichhoat01 9029", "sms KH kichhoat01 9029"), platform);
    }
}
