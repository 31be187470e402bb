package tet.choibai.vuikhoe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.DesktopUI;
import standin.server.GameServer;
import tet.choibai.vuikhoe.dialog.groups.GroupConfirm;
import tet.choibai.vuikhoe.dialogs.DialogConfirm;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.LoginStage;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.MyButton;

/**
 * The real MainGame on libGDX's headless backend (with a GL that accepts every call), against the
 * stand-in server on 127.0.0.1:3000. One of each per test JVM, shared by the job tests.
 */
public class Client {
    private static Client shared;
    public static GameServer server;
    public final MainGame game;

    private Client() throws Exception {
        server = GameServer.standard();
        server.start(3000);
        Res.IP = Res.IP2 = "127.0.0.1";
        Gdx.gl = Gdx.gl20 = acceptingGL();
        game = new MainGame(new DesktopUI());
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 60;
        // A fresh preferences file each run, so no login is remembered from an earlier run.
        config.preferencesDirectory = ".prefs-test-vuikhoe/";
        new File(System.getProperty("user.home"), ".prefs-test-vuikhoe/vuikhoe").delete();
        new HeadlessApplication(game, config);
    }

    public static synchronized Client get() throws Exception {
        if (shared == null) {
            shared = new Client();
            shared.waitFor(() -> shared.game.mainScreen != null && shared.game.mainScreen.stateGame == MainScreen.StateGame.LOGIN
                    && shared.game.getScreen() == shared.game.mainScreen);
        }
        return shared;
    }

    /** Runs on the render thread and returns what the call returns. */
    public <T> T call(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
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
            if (game.mainScreen.stateGame != MainScreen.StateGame.LOGIN) {
                NetworkUtil.GI().close();
                game.mainScreen.setStage(MainScreen.StateGame.LOGIN);
            }
            game.mainScreen.disableAllDialog();
        });
    }

    /** Registers name through the login screen's form when the server has no such account, then logs in. */
    public void login(String name, String password) throws Exception {
        toLogin();
        boolean known;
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

    /** Presses and releases on the middle of the actor, as a touch does. */
    public static void click(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            event.setPointer(0);
            event.setButton(0);
            actor.fire(event);
        }
    }

    /** The first visible MyButton under root whose label reads text. */
    public static MyButton button(Group root, String text) {
        for (Actor a : root.getChildren()) {
            if (!a.isVisible()) continue;
            if (a instanceof MyButton && ((MyButton) a).label != null && text.contentEquals(((MyButton) a).label.getText())) return (MyButton) a;
            if (a instanceof Group) {
                MyButton b = button((Group) a, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** A field of obj or its superclasses, whatever its access. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object obj, String name) throws Exception {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(obj);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The text a confirm dialog shows, or null while it is closed. */
    public String confirmText(DialogConfirm dialog) throws Exception {
        return call(() -> dialog.isShowing ? ((GroupConfirm) field(dialog, "groupDialog")).lbl.getText().toString() : null);
    }

    /** A GL20 that does nothing, hands out ids, and reports shaders as compiled and linked. */
    private static GL20 acceptingGL() {
        AtomicInteger ids = new AtomicInteger(1);
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
            String name = method.getName();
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
            if (type == int.class) return ids.getAndIncrement();
            if (type == boolean.class) return false;
            if (type == String.class) return "";
            return null;
        });
    }
}
