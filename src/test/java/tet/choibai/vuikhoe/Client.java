package tet.choibai.vuikhoe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.DesktopUI;
import standin.server.Game;
import standin.server.GameServer;
import standin.server.LobbyModule;
import standin.server.Table;
import tet.choibai.vuikhoe.components.InfoWin;
import tet.choibai.vuikhoe.dialog.groups.GroupConfirm;
import tet.choibai.vuikhoe.dialogs.DialogConfirm;
import tet.choibai.vuikhoe.group.ChooseGame;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.LoginStage;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.MyButton;

/**
 * The real MainGame on libGDX's headless backend (with a GL that accepts every call), against the
 * stand-in server on 127.0.0.1:3000. One of each per test JVM, shared by the job tests.
 */
public class Client {
    /**
     * Built once per JVM. Each test must leave the client where the next can start from the login
     * screen.
     */
    private static Client shared;
    public static GameServer server;
    public final MainGame game;

    private Client() throws Exception {
        // A short Tai Xiu session clock, so a bet reaches its dice result within seconds.
        System.setProperty("standin.taixiu.bet", "8000");
        System.setProperty("standin.taixiu.wait", "4000");
        server = GameServer.standard();
        server.start(3000);
        Game.pace = 0.05;
        // Set here since DesktopLauncher's main does not run.
        Res.IP = Res.IP2 = "127.0.0.1";
        // The platform stand-in reports the JVM's country; away from Vietnam the client goes into
        // its review mode (no mailbox, events, quests or rewards), so the tests run as in Vietnam.
        java.util.Locale.setDefault(new java.util.Locale("vi", "VN"));
        // Must be in place before the headless app runs create, whose loading builds textures and
        // shaders.
        Gdx.gl = Gdx.gl20 = acceptingGL();
        game = new MainGame(new DesktopUI());
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // 60 updates a second drive the render thread that call() posts to.
        config.updatesPerSecond = 60;
        // A fresh preferences file each run, so no login is remembered from an earlier run.
        config.preferencesDirectory = ".prefs-test-vuikhoe/";
        new File(System.getProperty("user.home"), ".prefs-test-vuikhoe/vuikhoe").delete();
        new HeadlessApplication(game, config);
    }

    public static synchronized Client get() throws Exception {
        if (shared == null) {
            shared = new Client();
            // Ready once the loading screen has handed over to mainScreen at the login stage.
            shared.waitFor(() -> shared.game.mainScreen != null && shared.game.mainScreen.stateGame == MainScreen.StateGame.LOGIN
                    && shared.game.getScreen() == shared.game.mainScreen);
        }
        return shared;
    }

    /** Runs on the render thread and returns what the call returns. */
    public <T> T call(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        // Exceptions and failed assertions from the call reach the test thread through the future.
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // Waits at most 20 s; a render thread stuck longer fails the test with a TimeoutException.
        return result.get(20, TimeUnit.SECONDS);
    }

    public void run(Runnable r) throws Exception {
        call(() -> {
            r.run();
            return null;
        });
    }

    /** Waits up to 20 s until the condition, read on the render thread, holds. */
    public void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Only TRUE ends the wait; null counts as false, and an exception from the condition
            // ends the wait at once.
            if (Boolean.TRUE.equals(call(condition))) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in 20 s");
    }

    /** Types text into the named text field of owner. */
    public static void type(Object owner, String field, String text) throws Exception {
        ((TextField) field(owner, field)).setText(text);
    }

    /** Back at the login screen, as leaving the menu does: the connection closed. */
    public void toLogin() throws Exception {
        run(() -> {
            // Already at login, only the dialogs are cleared.
            if (game.mainScreen.stateGame != MainScreen.StateGame.LOGIN) {
                NetworkUtil.GI().close();
                game.mainScreen.setStage(MainScreen.StateGame.LOGIN);
            }
            // Dialogs left from an earlier test would otherwise satisfy or block the next waits.
            game.mainScreen.disableAllDialog();
        });
    }

    /** Registers name through the login screen's form when the server has no such account, then logs in. */
    public void login(String name, String password) throws Exception {
        toLogin();
        boolean known;
        // Read under the world's lock, which the server's threads share.
        synchronized (server.world) {
            known = server.world.accounts.containsKey(name);
        }
        LoginStage login = game.mainScreen.login;
        if (!known) {
            run(() -> {
                click(button(login.getRoot(), "Đăng ký"));
                try {
                    type(login, "txtUsernameReg", name);
                    type(login, "txtPasswordReg", password);
                    type(login, "txtRePasswordReg", password);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                click(button(login.getRoot(), "Đồng ý"));
            });
            // The registration reply is only closed, not checked.
            waitFor(() -> game.mainScreen.dialogConfirm.isShowing && !game.mainScreen.dialogWaitting.isShowing);
            run(() -> game.mainScreen.dialogConfirm.onHide());
        }
        run(() -> {
            try {
                type(login, "txtUsername", name);
                type(login, "txtPassword", password);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            click(button(login.getRoot(), "Đăng nhập"));
        });
        waitFor(() -> game.mainScreen.stateGame == MainScreen.StateGame.MENU);
    }

    /** From the menu, as the user does: picks the game and waits for its table list. */
    public void openRoom(int gameId) throws Exception {
        MainScreen screen = game.mainScreen;
        run(() -> {
            try {
                // chooseGame is a private field of the menu, so it is read by reflection.
                ChooseGame choose = field(screen.menu, "chooseGame");
                TextureRegion region = ResourceManager.shared().atlasMain.findRegion(ChooseGame.getNameGame(gameId));
                for (Actor a : ((Group) field(choose, "table")).getChildren()) {
                    Image image = field(a, "image");
                    // ids 3 and 10 share the maubinh picture: the button's own game id decides
                    if (((TextureRegionDrawable) image.getDrawable()).getRegion() == region && (Integer) field(a, "val$id") == gameId) click(image);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The game id check rules out the list of another game with the same picture.
        waitFor(() -> screen.stateGame == MainScreen.StateGame.ROOM && game.gameID == gameId);
    }

    /** From the menu, as the user does: picks the game, then sits at the first listed table with maxUser seats. */
    public void sitAt(int gameId, int maxUser) throws Exception {
        MainScreen screen = game.mainScreen;
        openRoom(gameId);
        int row = call(() -> {
            // The first table with maxUser seats; its index is also the row actor's name.
            for (int i = 0; i < game.listTable.size(); i++) {
                if (game.listTable.get(i).maxUser == maxUser) return i;
            }
            throw new AssertionError("no table with " + maxUser + " seats");
        });
        run(() -> click(screen.room.getRoot().findActor("" + row)));
        // Games 2, 5, 7 and 8 first ask how much money to bring to the table.
        if (gameId == 2 || gameId == 5 || gameId == 7 || gameId == 8) {
            waitFor(() -> screen.dialogRutTien.isShowing);
            run(() -> {
                try {
                    // Accepts the amount the dialog opens with.
                    click((Actor) field(field(screen.dialogRutTien, "groupDialog"), "btnRut"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
        // Seated means the casino stage is current and seat 0 shows the user sitting.
        waitFor(() -> screen.curentCasino != null && screen.stateGame != MainScreen.StateGame.ROOM
                && screen.currenStage == screen.curentCasino && screen.curentCasino.players[0].isSit());
    }

    /** Leaves the table by its exit button and waits for the table list. */
    public void leaveTable() throws Exception {
        run(() -> {
            try {
                click((Actor) field(game.mainScreen.curentCasino, "btn_Exit"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waitFor(() -> game.mainScreen.stateGame == MainScreen.StateGame.ROOM);
    }

    /** Presses and releases on the middle of the actor, on what a touch there would hit within it. */
    public static void click(Actor actor) {
        // hit() finds the deepest touchable child, so listeners on children get the event.
        Actor target = actor.hit(actor.getWidth() / 2, actor.getHeight() / 2, true);
        // Where nothing touchable lies, the actor itself gets the event.
        touch(actor, target == null ? actor : target);
    }

    /** Presses and releases on the middle of the actor, on what the stage's hit test finds there, as a user's touch does. */
    public static void tap(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Unlike click, an actor lying on top of this one takes the touch.
        touch(actor, actor.getStage().hit(at.x, at.y, true));
    }

    private static void touch(Actor actor, Actor target) {
        // The centre in stage coordinates, set on both events so listeners see a real position.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Down then up, which ClickListener needs to count a click.
        for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            // Pointer 0 and button 0: the first finger or the left mouse button.
            event.setPointer(0);
            event.setButton(0);
            // fire() bubbles from the target up through its parents.
            target.fire(event);
        }
    }

    /** The first visible MyButton under root whose label reads text. */
    public static MyButton button(Group root, String text) {
        for (Actor a : root.getChildren()) {
            // A hidden actor is skipped along with everything under it.
            if (!a.isVisible()) continue;
            // Depth-first, so the first match in child order wins.
            if (a instanceof MyButton && ((MyButton) a).label != null && text.contentEquals(((MyButton) a).label.getText())) return (MyButton) a;
            if (a instanceof Group) {
                MyButton b = button((Group) a, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The first visible actor under root of the given type that matches, or null. */
    public static <T extends Actor> T find(Group root, Class<T> type, java.util.function.Predicate<T> match) {
        for (Actor a : root.getChildren()) {
            if (!a.isVisible()) continue;
            if (type.isInstance(a) && match.test(type.cast(a))) return type.cast(a);
            if (a instanceof Group) {
                T t = find((Group) a, type, match);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A field of obj or its superclasses, whatever its access. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object obj, String name) throws Exception {
        // Walks up the superclasses, since getDeclaredField sees only a class's own fields.
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(obj);
            } catch (NoSuchFieldException e) {
            }
        }
        // Thrown only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    /** The text a confirm dialog shows, or null while it is closed. */
    public String confirmText(DialogConfirm dialog) throws Exception {
        return call(() -> dialog.isShowing ? ((GroupConfirm) field(dialog, "groupDialog")).lbl.getText().toString() : null);
    }

    /** Presses a MyButton where its listener sits (image-only buttons listen on their image). */
    public static void press(MyButton b) {
        click(b.image);
    }

    /** Waits for the confirm dialog, with the waiting dialog gone, and returns what it shows. */
    public String awaitConfirm() throws Exception {
        waitFor(() -> game.mainScreen.dialogConfirm.isShowing && !game.mainScreen.dialogWaitting.isShowing);
        return confirmText(game.mainScreen.dialogConfirm);
    }

    /** Presses the confirm dialog's OK ("Đồng ý"), which runs its callback. */
    public void confirmOK() throws Exception {
        // field0, because this lambda may not throw.
        run(() -> click(button(Client.<Group>field0(game.mainScreen.dialogConfirm, "groupDialog"), "Đồng ý")));
    }

    /** Waits until the toast shows text. */
    public void awaitToast(String text) throws Exception {
        waitFor(() -> text.contentEquals(((com.badlogic.gdx.scenes.scene2d.ui.Label) field(game.mainScreen.toast, "lb_thongbao")).getText()));
    }

    /**
     * Plays a round of a shedding game out: skips whenever the table has cards to beat; when
     * leading, fires what tapping the lowest card chooses.
     */
    public void skipOrFireLowest(CasinoStage stage, MyButton skip, MyButton fire) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (call(() -> stage.isPlaying) && System.currentTimeMillis() < end) {
            run(() -> {
                // Skip is tried first, so the user fires only when leading.
                if (skip.isVisible()) {
                    click(skip);
                } else if (fire.isVisible()) {
                    // Tapping the lowest card lets the game choose what to fire with it.
                    click(stage.players[0].cardHand.getCardbyPos(0));
                    click(fire);
                }
            });
            Thread.sleep(30);
        }
    }

    /**
     * On the user's betting turn as the stage shows it, in one step: checks when the stage offers
     * it, else calls; the bar then waits for the next turn. Does nothing off the user's turn.
     */
    public void checkOrCall(MyButton check, MyButton call, Actor waiting) throws Exception {
        run(() -> {
            // Off turn means call is hidden or the user is already waiting.
            if (!call.isVisible() || waiting.isVisible()) return;
            // A disabled check means there is a bet to call.
            click(Client.<Boolean>field0(check, "isDisable") ? call : check);
            // The waiting box shows once the action is taken, which shows the press landed.
            org.junit.Assert.assertTrue("the check or call was taken", waiting.isVisible());
        });
    }

    /**
     * After a round at a buy-in table: the table money moved by the shown result and the account
     * kept the rest; then leaves. Returns the result.
     */
    public int buyInResult(CasinoStage stage, String name, long total, long buyIn) throws Exception {
        waitFor(() -> !stage.isPlaying && myResult() != null);
        int change = call(() -> myResult().money);
        // E.g. a buy-in of 5000 and a result of -300: the seat shows 4700.
        waitFor(() -> stage.players[0].getFolowMoney() == buyIn + change);
        // While seated, the account shows only what stayed outside the table.
        org.junit.Assert.assertEquals(total - buyIn, BaseInfo.gI().mainInfo.money);
        leaveTable();
        // Leaving returns the table money, so the balance is the total plus the result.
        org.junit.Assert.assertEquals(total + change, money(name));
        // the money back from the table shows at once
        waitFor(() -> BaseInfo.gI().mainInfo.money == total + change);
        return change;
    }

    /**
     * Fixes the next deal at every stand-in table of the game: the game's shuffle of deck (in the
     * order the game builds it) puts top first.
     */
    public static void stackDeal(int gameId, List<Integer> deck, int... top) throws Exception {
        List<Integer> want = new ArrayList<>();
        for (int c : top) want.add(c);
        // want holds top first, then the rest of the deck in its order, each card once.
        for (int c : deck) if (!want.contains(c)) want.add(c);
        // Collections.shuffle swaps place i - 1 with nextInt(i), for i from the deck's size down to 2
        List<Integer> order = new ArrayList<>(deck), picks = new ArrayList<>();
        // Replays the shuffle: at each i, finds where the card wanted at i - 1 now sits. E.g. [a,
        // b, c] wanting [c, a, b]: b is at 1, giving [a, c, b]; then a is at 0, giving [c, a, b];
        // so the picks are 1 and 0.
        for (int i = order.size(); i > 1; i--) {
            // Cards must be distinct and every top card must be in deck, or indexOf gives -1 and
            // the swap throws.
            picks.add(order.indexOf(want.get(i - 1)));
            java.util.Collections.swap(order, i - 1, picks.get(picks.size() - 1));
        }
        // Game.random is private, so it is set by reflection.
        Field random = Game.class.getDeclaredField("random");
        random.setAccessible(true);
        for (Object module : Client.<List<?>>field(server, "modules")) {
            if (!(module instanceof LobbyModule)) continue;
            // Maps game id to rooms to table lists; a gameId with no entry throws
            // NullPointerException.
            for (List<Table> room : Client.<Map<Integer, Map<Integer, List<Table>>>>field(module, "tables").get(gameId).values()) {
                // Every table of the game gets its own Random, each with its own count k.
                for (Table t : room) random.set(t.game, new Random() {
                    int k;

                    @Override
                    public int nextInt(int bound) {
                        // Answers only the shuffle's calls, recognised by bound: the k-th has
                        // bound deck size - k. Any other call, and every call after the shuffle,
                        // gets a real random number.
                        return k < picks.size() && bound == deck.size() - k ? picks.get(k++) : super.nextInt(bound);
                    }
                });
            }
        }
    }

    /** The round's result of the player whose shown cards hold two or more of the face (id % 13); read on the render thread. */
    public static int resultOfPair(CasinoStage stage, int face) {
        for (int i = 0; i < stage.players.length; i++) {
            int n = 0;
            // Card 116 is left out of the count.
            for (int c : stage.players[i].cardHand.getArrCardAll()) if (c != 116 && c % 13 == face) n++;
            // Empty seats are passed over even when their cards match.
            if (n < 2 || !stage.players[i].isSit()) continue;
            // Results are matched to the seat by player name.
            for (InfoWin w : BaseInfo.gI().infoWin) if (w.name.equals(stage.players[i].getName())) return w.money;
        }
        throw new AssertionError("no result for a pair of face " + face);
    }

    /** The money the stand-in server holds for the account. */
    public long money(String name) {
        synchronized (server.world) {
            return server.world.accounts.get(name).money;
        }
    }

    /** The local player's line of the last round's result; read on the render thread. */
    public static InfoWin myResult() {
        // isMe marks the local player's line; null before any result.
        for (InfoWin w : BaseInfo.gI().infoWin) if (w.isMe) return w;
        return null;
    }

    /** field(), for lambdas that may not throw. */
    public static <T> T field0(Object obj, String name) {
        try {
            return field(obj, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A GL20 that does nothing, hands out ids, and reports shaders as compiled and linked. */
    private static GL20 acceptingGL() {
        AtomicInteger ids = new AtomicInteger(1);
        // A dynamic proxy implements all of GL20 without writing out each method.
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
            String name = method.getName();
            // Shaders read as compiled and linked so that shader setup goes through; every other
            // status reads 0.
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            if (name.equals("glGetIntegerv") && args[1] instanceof IntBuffer) {
                ((IntBuffer) args[1]).put(0, 4096);
                return null;
            }
            Class<?> type = method.getReturnType();
            // Each int call gets a new id, counting up from 1, so generated handles differ.
            if (type == int.class) return ids.getAndIncrement();
            if (type == boolean.class) return false;
            if (type == String.class) return "";
            return null;
        });
    }
}
