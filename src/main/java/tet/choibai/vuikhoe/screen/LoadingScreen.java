/*
 * Shows asset-loading progress from game.manager while an HTTP request asks a service for the game
 * host. The constructor builds a stage with a background, a bar image and a percent label, then
 * sends that request. Each update smooths the progress and advances the manager. Once loading is
 * nearly complete and the host request has finished, it registers resources, builds the main
 * screen and sends one connect message. When the static isConnect flag is true, it switches to the
 * main screen and starts login. show and resume reset both flags and close the connection, so the
 * connect step runs again.
 */
package tet.choibai.vuikhoe.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.HostInfo;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.InfoGame;
import tet.choibai.vuikhoe.statics.Res;

public class LoadingScreen extends DefaultScreen {

	private float percent = 0;
	/**
	 * Field initializers run after the super constructor, so viewport is already built here.
	 */
	private Stage stage = new Stage(viewport);
	TextureAtlas atlas;
	private Image bkg, bkg_load;
	private Label lb_percen;
	BitmapFont font;
	/**
	 * The HTTP listener sets this on success, failure or cancel; it gates the connect step in
	 * update.
	 */
	boolean getIPSuccess;

	public LoadingScreen(MainGame game) {
		super(game);
		BaseInfo.gI().game = game;
		atlas = new TextureAtlas(Gdx.files.internal("main/a/b/load.atlas"));
		bkg = new Image(atlas.findRegion("background"));
		bkg.setSize(MainGame._WIDGTH, MainGame._HEIGHT);

		bkg_load = new Image(atlas.findRegion("loadbkg"));
		BitmapFontParameter font_parameter2x = new BitmapFontParameter();
		font_parameter2x.magFilter = TextureFilter.Linear;
		font_parameter2x.minFilter = TextureFilter.Linear;
		font = new BitmapFont(Gdx.files.internal("font/font.fnt"));
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		LabelStyle style = new LabelStyle(font, Color.WHITE);
		lb_percen = new Label("sajhfjsak", style);
		lb_percen.setFontScale(0.8f);
		lb_percen.setAlignment(Align.center);
		// The bar is centred horizontally 5 units above the bottom, and the label covers it at the
		// same size, 3 units lower.
		bkg_load.setPosition(MainGame._WIDGTH / 2 - bkg_load.getWidth() / 2, 5);
		lb_percen.setPosition(bkg_load.getX(), bkg_load.getY() - 3);
		lb_percen.setSize(bkg_load.getWidth(), bkg_load.getHeight());
		stage.addActor(bkg);
		stage.addActor(bkg_load);
		stage.addActor(lb_percen);
		getDomain();
	}

	@Override
	protected void draw(float delta) {
		stage.draw();
	}

	@Override
	public void dispose() {
		atlas.dispose();
		font.dispose();
	}

	/**
	 * These are static, so they are shared by every instance; isSend keeps the connect message to
	 * one send per show or resume.
	 */
	public static boolean isConnect = false;
	public static boolean isSend = false;

	@Override
	protected void update(float delta) {
		super.update(delta);
		stage.act();
		// Moves percent 10% of the remaining gap each frame, not per second; with progress 1 it
		// goes 0.1, 0.19, 0.271, which is why the threshold below is 0.99 rather than 1.
		percent = Interpolation.linear.apply(percent, game.manager.getProgress(), 0.1f);

		game.manager.update();
		if (percent > 0.99f) {
			if (!isSend && getIPSuccess) {

				ResourceManager.shared().getResource(game.manager);
				ResourceManager.shared().getSound(game.manager);
				game.mainScreen = new MainScreen(game);
				// The connect message carries 25 and the numeric form of Res.version.
				NetworkUtil.GI().connect(SendData.getMessageInfoGame(25, Res.versionToInt(Res.version)));
				isSend = true;
			}

			// This check runs every frame after the send; until it succeeds, the status text stays
			// shown and the bar stays hidden.
			if (isConnect) {
				game.setScreen(game.mainScreen);
				game.mainScreen.login.openStage();
				game.mainScreen.login.auToLogin(game);
			}
			lb_percen.setText("Đang kết nối đến server...");
			bkg_load.setVisible(false);
		} else {
			lb_percen.setText((int) (percent * 100) + "%");
			bkg_load.setVisible(true);
		}
	}

	@Override
	public void show() {
		isSend = false;
		isConnect = false;
		NetworkUtil.GI().close();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		isSend = false;
		isConnect = false;
		NetworkUtil.GI().close();

	}

	public void getDomain() {
		// It is reset to false here, so the check below always passes and each call sends one
		// POST.
		getIPSuccess = false;

		if (!getIPSuccess) {
			String info = "{" + "\"version\":" + "\"" + Res.version_code + "\"," + "\"build\":" + "\"" + "25" + "\"" + "}";

			Net.HttpRequest httpGet = new Net.HttpRequest("POST");
			httpGet.setUrl("http://info.example:2994/api/info");
			httpGet.setHeader("Content-Type", "application/json");
			httpGet.setContent(info);

			Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					// The flag is set before parsing, so a body that fails to parse still counts
					// as done and Res.IP keeps its earlier value.
					getIPSuccess = true;
					try {
						String status = httpResponse.getResultAsString();
						Json json = new Json();
						HostInfo info = json.fromJson(HostInfo.class, status);
						InfoGame.hostInfo.setHost(info.getHost());
						InfoGame.hostInfo.setForeign(info.isForeign());
						Res.IP = info.getHost();
						Res.IP2 = info.getHost();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failed(Throwable t) {
					// Failure and cancel also count as done, so loading goes on with the existing
					// host values.
					getIPSuccess = true;

				}

				@Override
				public void cancelled() {
					getIPSuccess = true;
				}
			});
		}
	}

	/**
	 * Calls getDomain while maxretry runs from 1 to 8, one second apart, and stops early once
	 * getIPSuccess is true. It sets the flag to true at the end in every case.
	 */
	class GetDoMain implements Runnable {
		private int maxretry = 1;

		@Override
		public void run() {
			getIPSuccess = false;
			while (maxretry < 9 && !getIPSuccess) {
				try {
					System.out.println("Get domain " + maxretry);
					getDomain();
					maxretry++;
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
			getIPSuccess = true;
		}
	}
}
