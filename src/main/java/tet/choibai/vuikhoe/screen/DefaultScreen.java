/*
 * Base for game screens: it keeps a fixed world width from MainGame, derives the world height from
 * the window's aspect ratio, and builds a camera and stretch viewport for that world. Each frame,
 * render clears the screen and then calls update and draw in that order. Subclasses must supply
 * draw and may override update.
 */
package tet.choibai.vuikhoe.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import tet.choibai.vuikhoe.MainGame;

public abstract class DefaultScreen implements Screen {
	public MainGame game;
	protected OrthographicCamera camera;
	public Viewport viewport;

	public DefaultScreen(MainGame game) {
		this.game = game;
		// Height keeps the window's aspect ratio at the fixed world width, and the 1.0f forces
		// float division; e.g. a 1920x1080 window with a world width of 800 gives 1080/1920*800 =
		// 450.
		MainGame._HEIGHT = (int) (Gdx.graphics.getHeight() * 1.0f / Gdx.graphics.getWidth() * MainGame._WIDGTH);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, MainGame._WIDGTH, MainGame._HEIGHT);
		camera.position.set(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2, 0);
		camera.update();
		viewport = new StretchViewport(MainGame._WIDGTH, MainGame._HEIGHT, camera);
		// Window pixels per world unit vertically; resize recomputes it because the window height
		// can change.
		MainGame.scaleScreen = Gdx.graphics.getHeight() * 1.0f / MainGame._HEIGHT;
	}
	
	@Override
	public void resize(int width, int height) {
		camera.update();
		// _HEIGHT is not recomputed here, so the viewport stretches the world size set at
		// construction over the new window.
		viewport.setWorldSize(MainGame._WIDGTH, MainGame._HEIGHT);
		viewport.update(width, height);
		MainGame.scaleScreen = Gdx.graphics.getHeight() * 1.0f / MainGame._HEIGHT;
	}

	@Override
	public void render(float delta) {
		// getGL30 returns null without GL3, so the call throws and the fallback clears through
		// GL20 in black instead of red.
		try {
			Gdx.graphics.getGL30().glClearColor(1, 0, 0, 1);
			Gdx.graphics.getGL30().glClear(GL30.GL_COLOR_BUFFER_BIT | GL30.GL_DEPTH_BUFFER_BIT);
		} catch (Exception e) {
			try {
				Gdx.gl.glClearColor(0, 0, 0, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			} catch (Exception e2) {
			}
		}
		update(delta);
		draw(delta);
	}
	
	protected void update(float delta){
		
	}
	
	protected abstract void draw(float delta);

}
