/*
 * Exercises the Tai Xiu, mini poker, slot and lucky wheel games through the running client and
 * compares what it shows with the server's in-memory records, which it reads by reflection through
 * Client.field. Each test logs in, opens its game with openFromMenu and acts with press. It then
 * checks the money, quest progress, history and top lists against the world and the game objects.
 * Account money and the play lists are read while holding the world's monitor. closeDialogs runs
 * after each test so the next one starts with no dialog open and auto-spin off.
 */
package tet.choibai.vuikhoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.server.Account;
import standin.server.MiniGameModule;
import standin.server.World;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.dialog.groups.GroupQuest;
import tet.choibai.vuikhoe.dialog.minigame.GroupPickMoney;
import tet.choibai.vuikhoe.dialog.minigame.minipoker.GroupMiniPoker;
import tet.choibai.vuikhoe.dialog.minigame.minipoker.MiniPokerCard;
import tet.choibai.vuikhoe.dialog.minigame.slot3row.GroupSlot;
import tet.choibai.vuikhoe.dialog.minigame.slot3row.SlotItem;
import tet.choibai.vuikhoe.dialog.minigame.taixiu.GroupTaiXiu;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

/** Job 16: the mini games, opened from the floating mini-game button, against the stand-in's records. */
public class MiniGameTest {
    /**
     * Expected balances in every test are computed from this starting money.
     */
    private static final long START = World.START_MONEY;
    private final Client client = Client.get();
    private final MainScreen screen = client.game.mainScreen;
    private final World world = Client.server.world;

    /**
     * The field initialisers run as part of this constructor, so any checked exception they throw
     * must be declared here.
     */
    public MiniGameTest() throws Exception {
    }

    @After
    public void closeDialogs() throws Exception {
        client.run(() -> {
            // Auto-spin is switched off first, so a mini poker auto-spin cannot carry into the
            // next test.
            screen.dialogMinipoker.setAuTo(false);
            screen.disableAllDialog();
            if (screen.dialogChonDongPhucSinh.isShowing) screen.dialogChonDongPhucSinh.onHide();
        });
    }

    @Test
    public void taiXiuTakesTheBetThenPaysByTheDiceWithHistoryAndTop() throws Exception {
        String name = "taixiu01";
        client.login(name, "matkhau1");
        GroupTaiXiu tx = Client.field(screen.dialogTaiXiu, "groupDialog");
        // This is the server's tai xiu object; its deadline, betting, sessionId, history, bets,
        // dice and winnings fields are read below.
        Object taiXiu = Client.field(module(), "taiXiu");
        openFromMenu(screen.miniGame.gr_taiXiu);

        // The session's number, betting clock and past results show as the server has them, and
        // no side pulses with an earlier round's result.
        client.waitFor(() -> {
            synchronized (world) {
                // At least three seconds of betting must remain, so the bets placed next fall into
                // this session.
                long left = (long) Client.field(taiXiu, "deadline") - System.currentTimeMillis();
                int shown = 0;
                // The visible result bullets are counted and must equal the length of the server's
                // history list.
                for (Image b : Client.<Image[]>field(tx, "bullet_result")) if (b.isVisible()) shown++;
                return screen.dialogTaiXiu.isShowing && (boolean) Client.field(taiXiu, "betting") && left > 3000
                        && text(tx, "lb_phien").equals("#" + Client.field(taiXiu, "sessionId"))
                        && Client.<Label>field(tx, "lb_timeRise").isVisible()
                        && shown == Client.<List<?>>field(taiXiu, "history").size()
                        && Client.<Image>field(tx, "imgTai").getActions().isEmpty() && Client.<Image>field(tx, "imgXiu").getActions().isEmpty();
            }
        });

        // More than the account holds: the server refuses with its message and takes nothing.
        GroupPickMoney pick = Client.field(tx, "pickMoney");
        MyButton[] presets = Client.field(pick, "buttonMoneys");
        press(Client.field(tx, "buttonDatTai"));
        // presets[7] is used as an amount the account cannot cover.
        press(presets[7]);
        press(client.call(() -> Client.button(pick, "ĐỒNG Ý")));
        client.waitFor(() -> toast().equals("Bạn không đủ tiền để đặt cược!"));
        // A refused bet leaves the balance at START.
        assertEquals(START, money(name));

        press(Client.field(tx, "buttonDatTai"));
        press(presets[0]);
        press(presets[1]);
        // Presets 0 and 1 add up on the button, which shows 6,000 before confirming.
        assertEquals("6,000", client.call(() -> Client.<MyButton>field(tx, "buttonDatTai").getText()));
        press(client.call(() -> Client.button(pick, "ĐỒNG Ý")));
        // The bet shows on the tai side, and the balance label drops by the same 6,000.
        client.waitFor(() -> tx.info.myMoneyTai == 6000 && text(tx, "lb_myMoneyTai").equals("6,000")
                && text(tx, "lb_myMoney").equals("994,000"));
        int session;
        synchronized (world) {
            assertEquals(START - 6000, world.accounts.get(name).money);
            assertEquals(6000L, (long) Client.field(Client.<Map<String, ?>>field(taiXiu, "bets").get(name), "tai"));
            session = Client.field(taiXiu, "sessionId");
        }
        questShows("Chơi Tài Xỉu", "1/3");

        // The betting flag turning false marks the end of the session, after which the dice are
        // read.
        client.waitFor(() -> {
            synchronized (world) {
                return !(boolean) Client.field(taiXiu, "betting");
            }
        });
        byte[] dice;
        synchronized (world) {
            // The array is cloned so the faces stay fixed after the lock is released.
            dice = Client.<byte[]>field(taiXiu, "dice").clone();
        }
        // Dice of 2, 4 and 5 sum to 11, which counts as tai; 1, 3 and 6 sum to 10 and do not. The
        // bet was placed on tai.
        boolean tai = dice[0] + dice[1] + dice[2] >= 11;
        // The stake was already taken, so a win nets +6000 on START and a loss -6000.
        long after = tai ? START + 6000 : START - 6000;
        assertEquals(after, money(name));
        // The dice faces (shown once the roll animation is drawn), the money and the server's result message.
        Group xucxac = Client.field(tx, "xucxac");
        client.waitFor(() -> {
            for (int i = 0; i < 3; i++) {
                // Each face picks its atlas region by number; a 4 must be drawn with "xx04".
                if (!region(Client.field(xucxac, "xucxac" + (i + 1))).equals("xx0" + dice[i])) return false;
            }
            return xucxac.isVisible() && BaseInfo.gI().mainInfo.money == after && text(tx, "lb_myMoney").equals(BaseInfo.formatMoneyDetailNoUnit((int) after))
                    && toast().endsWith(tai ? "Bạn thắng 6000" : "Bạn thua 6000");
        });

        // History: the round is added two seconds after the dice.
        client.waitFor(() -> Client.<List<?>>field(lichSu(), "infoTX").size() == 1);
        press(imageButton(tx, "btn_info"));
        client.waitFor(() -> screen.dialogLichSu.isShowing);
        List<String> row = rows(lichSu()).get(0);
        // Column 1 is skipped. Dice 2, 4 and 5 would show "2-4-5 11", and the last column is
        // "12,000" on a win or "0" on a loss.
        assertEquals(Arrays.asList("#" + session, "Tài", dice[0] + "-" + dice[1] + "-" + dice[2] + " " + (dice[0] + dice[1] + dice[2]),
                "6,000", "0", tai ? "12,000" : "0"), Arrays.asList(row.get(0), row.get(2), row.get(3), row.get(4), row.get(5), row.get(6)));

        // Top: the server's biggest winners, in its order.
        press(imageButton(tx, "btn_lichsu"));
        client.waitFor(() -> screen.dialogBXH.isShowing && !screen.dialogWaitting.isShowing);
        List<List<String>> expected = new ArrayList<>();
        synchronized (world) {
            // Winnings are sorted highest first, and at most ten are kept.
            List<Map.Entry<String, Long>> top = new ArrayList<>(Client.<Map<String, Long>>field(taiXiu, "winnings").entrySet());
            top.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            for (Map.Entry<String, Long> e : top.subList(0, Math.min(10, top.size())))
                expected.add(Arrays.asList("" + (expected.size() + 1), e.getKey(), BaseInfo.formatMoneyDetail(e.getValue().intValue())));
        }
        assertEquals(expected, rows(Client.field(screen.dialogBXH, "groupDialog")));
        // The player appears in the top list exactly when the bet on tai won.
        assertEquals(tai, findRow(expected, name) != null);
    }

    @Test
    public void miniPokerShowsTheServersCardsAndHandAndAutoSpinRepeatsUntilRefused() throws Exception {
        String name = "minipoker01";
        client.login(name, "matkhau1");
        GroupMiniPoker mp = Client.field(screen.dialogMinipoker, "groupDialog");
        Object poker = Client.field(module(), "miniPoker");
        openFromMenu(screen.miniGame.gr_miniPoker);
        press(Client.<MyButton[]>field(mp, "buttonBet")[1]);
        press(Client.field(mp, "spine"));

        // This blocks until the server has recorded this player's first spin.
        Object play = plays(poker, name, 1).get(0);
        byte[] cards = Client.field(play, "cards");
        int win = Client.field(play, "win");
        long id;
        synchronized (world) {
            // The spin's number is taken as one below the server's matchId, and the lb_phien label
            // must show it.
            id = (long) Client.field(poker, "matchId") - 1;
        }
        assertEquals(1000, (int) Client.field(play, "bet"));
        // For example, a win of 0 leaves START - 1000; a win of 5000 leaves START + 4000.
        long after = START - 1000 + win;
        assertEquals(after, money(name));
        Method handType = Class.forName("standin.server.MiniPoker").getDeclaredMethod("handType", byte[].class);
        handType.setAccessible(true);
        // handType is static, so it is invoked with a null receiver.
        int type = (int) handType.invoke(null, (Object) cards);
        String[] typeRegion = {"type_mauthau", "type_doi", "doij", "type_thu", "type_samco", "type_sanh", "type_thung",
                "type_culu", "type_tuquy", "type_thungphasanh", "nohu"};
        Group arrCard = Client.field(mp, "arrCard");
        Image typeCard = Client.field(mp, "typeCard");
        // The type image must be visible at scale 1 after the spin ends, with the header balance
        // already updated.
        client.waitFor(() -> !(boolean) Client.field(arrCard, "isSpine") && typeCard.isVisible() && typeCard.getScaleX() == 1
                && BaseInfo.gI().mainInfo.money == after);
        int[] shown = client.call(() -> {
            int[] ids = new int[5];
            for (int i = 0; i < 5; i++) ids[i] = Client.<MiniPokerCard[]>field(arrCard, "cardCenter")[i].getId();
            return ids;
        });
        // The five card ids shown must match the server's card bytes, position by position.
        assertArrayEquals(new int[] {cards[0], cards[1], cards[2], cards[3], cards[4]}, shown);
        // The result of handType is offset by one into typeRegion, so -1 picks "type_mauthau" and
        // 0 picks "type_doi".
        assertEquals(typeRegion[type + 1], client.call(() -> region(typeCard)));
        assertEquals("#" + id, client.call(() -> text(mp, "lb_phien")));
        assertEquals(BaseInfo.formatMoneyDetailNoUnit((int) after), client.call(() -> text(mp, "lb_myMoney")));
        questShows("Chơi Mini Poker", "1/5");

        // Auto-spin: one spin on the tick, then one every few seconds, until the server refuses one.
        press(mp.cb_tuQuay);
        // The wait lasts until three spins exist, the manual one plus at least two from auto-spin.
        plays(poker, name, 3);
        synchronized (world) {
            // With the balance set to zero, the next auto-spin is refused, and the client must
            // untick auto-spin and show the toast.
            world.accounts.get(name).money = 0;
        }
        client.waitFor(() -> !mp.cb_tuQuay.isChecked() && toast().equals("Bạn không đủ tiền để quay!"));

        // History: every spin of this login, newest first; top: the server's biggest wins.
        List<Object> mine = plays(poker, name, 3);
        client.waitFor(() -> Client.<List<?>>field(lichSu(), "infoMiniPoker").size() == mine.size());
        press(imageButton(mp, "btn_info"));
        client.waitFor(() -> screen.dialogLichSu.isShowing);
        List<List<String>> history = rows(lichSu());
        assertEquals(mine.size(), history.size());
        for (int i = 0; i < mine.size(); i++) {
            // The server's list is oldest first and the history is newest first, so the index is
            // reversed; with four spins, history row 0 pairs with mine[3].
            Object p = mine.get(mine.size() - 1 - i);
            assertEquals(Arrays.asList(BaseInfo.formatMoneyDetailNoUnit((int) Client.field(p, "bet")),
                    BaseInfo.formatMoneyDetailNoUnit((int) Client.field(p, "win"))), history.get(i).subList(2, 4));
        }
        // The newest row's number is id plus the count minus one; for example, id 7 with four
        // spins shows "#10".
        assertEquals("#" + (id + mine.size() - 1), history.get(0).get(0));
        assertTopShown(poker, mp);
    }

    @Test
    public void slotSpinsTheChosenLinesAndPaysWhatTheReelsShow() throws Exception {
        String name = "trungslot01";
        client.login(name, "matkhau1");
        GroupSlot gs = Client.field(screen.dialogSlot, "groupDialog");
        BaseGroup lines = Client.field(screen.dialogChonDongPhucSinh, "groupDialog");
        Object slot = Client.field(module(), "slot");
        MyButton buttonDong = Client.field(gs, "buttonDong");
        openFromMenu(screen.miniGame.gr_trungPhucSinh);

        // No line chosen: the client's own check, nothing sent.
        press(buttonDong);
        // "Bỏ" clears every line, and cancel closes the line chooser, leaving zero lines.
        press(client.call(() -> Client.button(lines, "Bỏ")));
        press(imageButton(lines, "cancel"));
        client.waitFor(() -> buttonDong.getText().equals("0 DÒNG"));
        press(client.call(() -> Client.button(gs, "QUAY")));
        client.waitFor(() -> toast().equals("Bạn phải chọn ít nhất 1 dòng để quay!"));
        // A count of 0 returns at once, and no spin may have been recorded.
        assertTrue(plays(slot, name, 0).isEmpty());

        // The odd lines (1, 3, ... 19) at 100 a line.
        press(buttonDong);
        // "Lẻ" picks the odd lines, ten of them.
        press(client.call(() -> Client.button(lines, "Lẻ")));
        press(imageButton(lines, "cancel"));
        client.waitFor(() -> buttonDong.getText().equals("10 DÒNG"));
        press(Client.<MyButton[]>field(gs, "buttonBet")[1]);
        press(client.call(() -> Client.button(gs, "QUAY")));

        Object play = plays(slot, name, 1).get(0);
        int win = Client.field(play, "win");
        long id;
        synchronized (world) {
            id = (long) Client.field(slot, "matchId") - 1;
        }
        assertEquals(1000, (int) Client.field(play, "bet"));
        assertEquals(START - 1000 + win, money(name));
        questShows("Quay Slot", "1/5");
        Group threeRow = Client.field(gs, "threeRow");
        // The reels have stopped once no column moves.
        client.waitFor(() -> Client.<List<?>>field(lichSu(), "infoSlot").size() == 1
                && Arrays.stream(Client.<Group[]>field(threeRow, "group")).noneMatch(Actor::hasActions)
                && BaseInfo.gI().mainInfo.money == START - 1000 + win);

        // The grid as the reels show it (row 0 on top), and the chosen lines it pays.
        int[][] grid = client.call(() -> {
            SlotItem[][] cells = Client.field(threeRow, "cardInCell");
            int[][] g = new int[3][3];
            for (int c = 0; c < 3; c++)
                for (int r = 0; r < 3; r++) g[r][c] = cells[c][2 - r].getId();
            return g;
        });
        int[][] lineRows = Client.field(slot, "LINES");
        int[] pay = Client.field(slot, "PAY");
        String paid = "";
        int expected = 0;
        boolean jackpot = false;
        for (int l = 0; l < 20; l += 2) {
            int s = grid[lineRows[l][0]][0];
            // A line pays when each column holds the same symbol on the row the line names for
            // that column.
            if (grid[lineRows[l][1]][1] != s || grid[lineRows[l][2]][2] != s) continue;
            paid += (l + 1) + " ";
            expected += 100 * pay[s];
            // When any paying line has symbol 0, the exact win comparison below is skipped.
            jackpot |= s == 0;
        }
        if (!jackpot) assertEquals(expected, win);
        // The "+" label is only checked when something was won.
        if (win > 0) assertEquals("+" + BaseInfo.formatMoneyDetail(win), client.call(() -> text(gs, "lb_moneyWin")));

        press(imageButton(gs, "btn_info"));
        client.waitFor(() -> screen.dialogLichSu.isShowing);
        List<String> row = rows(lichSu()).get(0);
        // paid keeps a trailing space, for example "1 7 ", and the history row must match it
        // verbatim.
        assertEquals(Arrays.asList("#" + id, "10", BaseInfo.formatMoneyNoUnit(1000), paid, BaseInfo.formatMoneyNoUnit(win)),
                Arrays.asList(row.get(0), row.get(2), row.get(3), row.get(4), row.get(5)));
        // Unticking auto-spin on still reels spins nothing: the top list asked for next comes
        // back with no other spin played before it.
        client.run(() -> gs.cb_tuQuay.setChecked(true));
        press(gs.cb_tuQuay);
        assertTopShown(slot, gs);
        // Still only the first spin may be recorded once the top list has come back.
        assertEquals(1, plays(slot, name, 1).size());
    }

    @Test
    public void luckyWheelSpendsAServerSpinAndAppliesItsPrizeThenRefusesWithNoneLeft() throws Exception {
        String name = "vongquay01";
        client.login(name, "matkhau1");
        BaseGroup wheel = Client.field(screen.dialogQuayso, "groupDialog");
        openFromMenu(screen.miniGame.gr_quaySo);
        // The dialog must first show three free spins.
        client.waitFor(() -> screen.dialogQuayso.isShowing && text(wheel, "lb_luotQuayFree").equals("3"));

        press(imageButton(wheel, "btn_quay"));
        // The server is read once the wheel starts spinning, since its spin and prize are applied
        // by then.
        client.waitFor(() -> Client.field(wheel, "isSpine"));
        int spins;
        long prize;
        synchronized (world) {
            spins = world.accounts.get(name).spins;
            prize = world.accounts.get(name).money - START;
        }
        // One spin spent (or given back by an extra-spin slot); money only from a money slot.
        assertTrue(spins == 2 || spins == 3 && prize == 0);
        assertTrue(prize == 0 || Arrays.asList(1000L, 2000L, 5000L, 10000L, 20000L, 50000L, 100000L).contains(prize));
        client.waitFor(() -> BaseInfo.gI().mainInfo.soLuotQuay == spins && text(wheel, "lb_luotQuayFree").equals("" + spins)
                && BaseInfo.gI().mainInfo.money == START + prize);
        // When the wheel stops: the money won floats up, or a try-again message for an empty slot.
        client.waitFor(() -> !(boolean) Client.field(wheel, "isSpine"));
        if (prize > 0) assertEquals("+" + BaseInfo.formatMoneyDetail((int) prize), client.call(() -> text(wheel, "lb_eff")));
        else if (spins == 2) assertEquals("Chúc bạn may mắn lần sau!", client.call(this::toast));

        synchronized (world) {
            // With zero spins left and a new login, the client reloads the count as "0".
            world.accounts.get(name).spins = 0;
        }
        client.login(name, "matkhau1");
        openFromMenu(screen.miniGame.gr_quaySo);
        client.waitFor(() -> screen.dialogQuayso.isShowing && text(wheel, "lb_luotQuayFree").equals("0"));
        press(imageButton(wheel, "btn_quay"));
        client.waitFor(() -> toast().equals("Bạn đã hết lượt quay!"));
        // A refused spin must not start the wheel.
        assertFalse(client.call(() -> Client.field(wheel, "isSpine")));
        assertEquals("0", client.call(() -> text(wheel, "lb_luotQuayFree")));
    }

    // ---- helpers

    /** DialogQuest's row of the quest shows the progress, without a new login. */
    private void questShows(String quest, String progress) throws Exception {
        // The quest rows live in GroupQuest's table, and no new login is made to refresh it.
        Group table = Client.<GroupQuest>field(screen.dialogQuest, "groupDialog").table;
        client.waitFor(() -> {
            // The progress label is searched among the children of the quest name's parent, so it
            // must sit in the same row.
            Label name = Client.find(table, Label.class, l -> quest.contentEquals(l.getText()));
            return Client.find(name.getParent(), Label.class, l -> progress.contentEquals(l.getText())) != null;
        });
    }

    /** Opens a mini game through the floating mini-game button and the entry it fans out, touched at its centre. */
    private void openFromMenu(Group entry) throws Exception {
        // The events dialog that opens after login covers the menu: the user closes it first.
        client.waitFor(() -> screen.dialogEvent.isShowing);
        client.run(() -> screen.dialogEvent.onHide());
        // A null stage means the events dialog has been removed, not just hidden.
        client.waitFor(() -> screen.dialogEvent.getStage() == null);
        client.run(() -> {
            // The floating button is only clicked when the menu is not already shown.
            if (!screen.miniGame.isShow) {
                try {
                    // Client.field can throw a checked exception, which this lambda must wrap.
                    Client.click(Client.<MyButton>field(screen.miniGame, "buttonMiniGame").image);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // The first child of the fanned-out entry is what gets tapped.
        Actor button = entry.getChildren().get(0);
        shown(button);
        client.run(() -> Client.tap(button));
    }

    /** Clicks the actor once it and its parents are shown at full scale (image-only buttons listen on their image). */
    private void press(Actor actor) throws Exception {
        // A MyButton with a null label is image-only, and the click goes to its image.
        Actor target = actor instanceof MyButton && ((MyButton) actor).label == null ? ((MyButton) actor).image : actor;
        shown(target);
        client.run(() -> Client.click(target));
    }

    /** Waits until the actor and its parents are shown at full scale. */
    private void shown(Actor target) throws Exception {
        client.waitFor(() -> {
            if (target.getStage() == null) return false;
            for (Actor a = target; a != null; a = a.getParent()) {
                // Any invisible link fails the check; the target itself may be scaled, but every
                // parent must be at scale 1.
                if (!a.isVisible() || a != target && (a.getScaleX() != 1 || a.getScaleY() != 1)) return false;
            }
            return true;
        });
    }

    /** The visible image-only button under root drawn with the named atlas region. */
    private MyButton imageButton(Group root, String regionName) throws Exception {
        return client.call(() -> find(root, regionName));
    }

    private static MyButton find(Group root, String regionName) {
        // This is a depth-first search in child order; invisible actors and their subtrees are
        // skipped, and the first match wins.
        for (Actor a : root.getChildren()) {
            if (!a.isVisible()) continue;
            if (a instanceof MyButton && ((MyButton) a).label == null && region(((MyButton) a).image).equals(regionName)) return (MyButton) a;
            if (a instanceof Group) {
                MyButton b = find((Group) a, regionName);
                if (b != null) return b;
            }
        }
        return null;
    }

    private static String region(Image image) {
        // A drawable that is not an atlas region throws ClassCastException.
        return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
    }

    private static String text(Object owner, String label) throws Exception {
        return Client.<Label>field(owner, label).getText().toString();
    }

    /** The toast's text while it shows, else "". */
    private String toast() throws Exception {
        // Returning "" while the toast is hidden keeps a stale message from matching a wait.
        return screen.toast.isVisible() ? text(screen.toast, "lb_thongbao") : "";
    }

    private Object lichSu() throws Exception {
        return Client.field(screen.dialogLichSu, "groupDialog");
    }

    /** The label texts of each row of the owner's table, top to bottom. */
    private List<List<String>> rows(Object owner) throws Exception {
        return client.call(() -> {
            List<List<String>> rows = new ArrayList<>();
            // Each child of the table is treated as a row Group, and only its Label children are
            // collected.
            for (Actor row : Client.<Group>field(owner, "table").getChildren()) {
                List<String> texts = new ArrayList<>();
                for (Actor a : ((Group) row).getChildren()) if (a instanceof Label) texts.add(((Label) a).getText().toString());
                rows.add(texts);
            }
            return rows;
        });
    }

    private static List<String> findRow(List<List<String>> rows, String name) {
        // Column 1 holds the player name; null means the player is not listed.
        for (List<String> r : rows) if (r.get(1).equals(name)) return r;
        return null;
    }

    /** Presses the game's top button and compares DialogBXH with the server's biggest wins. */
    private void assertTopShown(Object game, Group group) throws Exception {
        press(imageButton(group, "btn_lichsu"));
        client.waitFor(() -> screen.dialogBXH.isShowing && !screen.dialogWaitting.isShowing);
        List<List<String>> expected = new ArrayList<>();
        synchronized (world) {
            // The server's own private topWins is applied to the same plays list, so the expected
            // rows keep its order.
            Method topWins = MiniGameModule.class.getDeclaredMethod("topWins", List.class);
            topWins.setAccessible(true);
            for (Object p : (List<?>) topWins.invoke(null, Client.<List<?>>field(game, "plays")))
                expected.add(Arrays.asList(Client.field(p, "time"), Client.field(p, "name"),
                        BaseInfo.formatMoneyDetail((int) Client.field(p, "bet")), BaseInfo.formatMoneyDetail((int) Client.field(p, "win"))));
        }
        assertEquals(expected, rows(Client.field(screen.dialogBXH, "groupDialog")));
    }

    private static MiniGameModule module() throws Exception {
        // The first MiniGameModule among the server's modules is used, and an AssertionError is
        // thrown if there is none.
        for (Object m : Client.<List<?>>field(Client.server, "modules")) if (m instanceof MiniGameModule) return (MiniGameModule) m;
        throw new AssertionError("no mini-game module");
    }

    /** The server's recorded plays of name in a game, once there are at least count of them. */
    private List<Object> plays(Object game, String name, int count) throws Exception {
        List<Object> mine = new ArrayList<>();
        // Each call empties and refills mine under the world's monitor.
        Callable<Boolean> enough = () -> {
            synchronized (world) {
                mine.clear();
                for (Object p : Client.<List<?>>field(game, "plays")) if (name.equals(Client.field(p, "name"))) mine.add(p);
                return mine.size() >= count;
            }
        };
        client.waitFor(enough);
        // One more call after the wait leaves mine holding the plays as they stand now.
        enough.call();
        return mine;
    }

    private long money(String name) {
        synchronized (world) {
            Account account = world.accounts.get(name);
            // A name with no account makes account null, and reading money then throws
            // NullPointerException.
            return account.money;
        }
    }
}
