/*
 * Scene2d Stage that takes its viewport from the given MainScreen and keeps that screen for
 * subclasses; openStage is an empty hook.
 */
package obtator.zeratu.drboa.stagegame.base;

import com.badlogic.gdx.scenes.scene2d.Stage;

import obtator.zeratu.drboa.screen.MainScreen;

public class GameStage extends Stage {
    public MainScreen screen = null;

    public GameStage(MainScreen screen) {
        super(screen.viewport);
        this.screen = screen;
    }

    public void openStage() {
    }
}
