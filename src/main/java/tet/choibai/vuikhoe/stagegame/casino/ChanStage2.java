/*
 * Turns the inherited Chan stage into a two-seat table with a pot display made of an image and a
 * money label. The label is rewritten through setGa: it is cleared on reset, set from an int read
 * after the parent has consumed its part of the table-info message, and set again by onGaChan.
 * onGaChan also animates a copy of the pot image from each named player's seat to the pot and then
 * removes the copy.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.ChanPlayer2;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class ChanStage2 extends ChanStage4 {

	private Image image_ga;
	private Label lb_ga_value;

	public ChanStage2(MainScreen mainScreen) {
		super(mainScreen);
		// Both entries hold the same label.
		rules = new String[] { "NÂNG CAO", "NÂNG CAO" };
	}

	@Override
	protected void addButton() {
		super.addButton();
		// Sub class Chan-Stage
		btn_batdau.setPosition(MainGame._WIDGTH / 2 - btn_batdau.getWidth() / 2, btn_batdau.getY());
		btn_doiluat.remove();
		
		image_ga = new Image(ResourceManager.shared().atlasMain.findRegion("ga1"));
		image_ga.setPosition(45, 75);
		image_ga.setTouchable(Touchable.disabled);
		// An X scale of -1 mirrors the image horizontally about its origin.
		image_ga.setScale(-1, 1);
		addActor(image_ga);
		
		lb_ga_value = new Label("$1000", new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
		lb_ga_value.setPosition(45, 70);
		lb_ga_value.setAlignment(Align.left);
		lb_ga_value.setTouchable(Touchable.disabled);
		lb_ga_value.setFontScale(0.8f);
		addActor(lb_ga_value);

	}
	
	@Override
	public void resetData() {
		super.resetData();
		setGa(0);
	}

	public void setGa(int ga) {
		lb_ga_value.setText("" + BaseInfo.formatMoneyDetail(ga));
	}

	@Override
	public void initPlayer() {
		nUsers = 2;

		// number players
		BaseInfo.gI().numberPlayer = nUsers;
		// The array is created empty here and filled after initPos, because each player is placed
		// at posPlayer[i], which initPos must set first.
		players = new ChanPlayer2[nUsers];
		
		initPos();
		initGhe();

		initChan();

		for (int i = 0; i < players.length; i++) {
			players[i] = new ChanPlayer2(i, this);
			players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
			addActor(players[i]);
		}

	}

	public void onGaChan(int type, int money, String[] players) {
		// Both branches show the same money value, so type does not change the label.
		switch (type) {
		case -1:
			setGa(money);
			break;
		default:
			setGa(money);
			break;
		}
		for (int i = 0; i < players.length; i++) {
			final Image ga = new Image(ResourceManager.shared().atlasMain.findRegion("ga1"));
			// getPlayer maps each nick to a seat index. The copy starts at that seat's position,
			// moves to the pot image over one second, and then removes itself.
			ga.setPosition(this.players[getPlayer(players[i])].getX(), this.players[getPlayer(players[i])].getY());
			ga.setTouchable(Touchable.disabled);
			ga.setScale(-1, 1);
			addActor(ga);
			ga.addAction(Actions.sequence(Actions.moveTo(image_ga.getX(), image_ga.getY(), 1), Actions.run(new Runnable() {

				@Override
				public void run() {
					ga.remove();
				}
			})));
		}

	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		// info info user table
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		// A failed read is swallowed, and the label keeps its previous text.
		try {
			setGa(message.reader().readInt());
		} catch (Exception e) {
		}
	}

	@Override
	public void initChan() {
		super.initChan();
		// Moves the second drop slot to 100 px left of centre and 130 px above the middle.
		cardDrop[1].setPosition(MainGame._WIDGTH / 2 -100, MainGame._HEIGHT / 2+ 130);
	}

}
