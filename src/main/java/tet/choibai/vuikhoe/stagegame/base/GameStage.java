/*
 * Creates a scene2d stage that draws through the owning MainScreen's viewport and keeps that
 * screen reachable for subclasses.
 */
package tet.choibai.vuikhoe.stagegame.base;

import com.badlogic.gdx.scenes.scene2d.Stage;

import tet.choibai.vuikhoe.screen.MainScreen;

public class GameStage extends Stage {
    public MainScreen screen;

    public GameStage(MainScreen screen) {
        super(screen.viewport);
        this.screen = screen;
    }

    public void openStage(){

    }
}
