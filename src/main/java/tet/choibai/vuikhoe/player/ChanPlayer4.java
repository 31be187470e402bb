/*
 * Player seat shown on a ChanStage4 table. Besides the inherited avatar, it keeps a hand row, a
 * row of laid-down cards, a pop-up status label and a particle effect. initPlayer lays the rows
 * out for seats 0 to 3, and addToCardHand animates each dealt card into the stage's cardDrop row
 * for the seat. onDropPhom moves cards from the hand into the laid-down row with a burst and a
 * pulse, and resetData empties both rows between rounds.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.ChanArrayCard;
import tet.choibai.vuikhoe.group.ChanCard;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;
import tet.choibai.vuikhoe.stagegame.inputcard.ChanInput;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.ChanLogic;

public class ChanPlayer4 extends ABSUser {
	public ChanArrayCard cardPhomChan;
	public Label  lb_status;
	/**
	 * Set by onDropPhom and passed to the laid-down row along with its cards; null after
	 * resetData.
	 */
	public int[] cardChiu;
	ParticleEffect particleEffects;
	public boolean particleStart ;
	
	public ChanPlayer4(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
		lb_status = new Label("", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		// Hidden until setStatus. It is as wide as the avatar frame and centred, and it is not
		// touchable, so it never blocks taps on the cards below.
		lb_status.setWidth(khung_avatar.getWidth());
		lb_status.setAlignment(Align.center);
		lb_status.setTouchable(Touchable.disabled);
		lb_status.setVisible(false);
		addActor(lb_status);
	}
	
	@Override
	protected void initCardHand() {
		cardHand = new ArrayCard(0, 200, false, 0, false, false, casinoStage.screen.game,
        		MainScreen.getTypeCard(9));
	}
	

	@Override
	protected void initPlayer() {
		super.initPlayer();
		// Seat 0 gets a wide hand row whose cards each take a ChanInput; seats 1 to 3 get a hand
		// scaled to 0.4 next to the avatar frame.
		switch (pos) {
		case 0:
			cardPhomChan = new ChanArrayCard(6,  MainGame._WIDGTH/3-50, 20, false, false, casinoStage.screen.game);
			cardPhomChan.setPosition(-200, 60);
			cardHandChan = new ChanArrayCard(3, MainGame._WIDGTH-100, 20, false, true, casinoStage.screen.game);
			for (int i = 0; i < cardHandChan.getSizeArrayCard(); i++) {
				cardHandChan.getCardbyPos(i).addListener(
						new ChanInput((ChanStage4) casinoStage, cardHandChan, cardHandChan.getCardbyPos(i)));
			}
			cardHandChan.setPosition(0, 120);
			break;
		case 1:
			cardPhomChan = new ChanArrayCard(5, 200, 20, false, false, casinoStage.screen.game);
			cardPhomChan.setPosition(-50, 100);
			cardHandChan = new ChanArrayCard(4,  MainGame._WIDGTH/3-80, 20, false, false, casinoStage.screen.game);
			cardHandChan.setPosition(-khung_avatar.getWidth()/2+10,-10);
			cardHandChan.setScale(0.4f);
			break;
		case 2:
			cardPhomChan = new ChanArrayCard(5, MainGame._WIDGTH/3-50, 20, false, false, casinoStage.screen.game);
			cardPhomChan.setPosition(100, 0);
			cardHandChan = new ChanArrayCard(4,  MainGame._WIDGTH/3-80, 20, false, false, casinoStage.screen.game);
			cardHandChan.setPosition(khung_avatar.getWidth()/2-20,-10);
			cardHandChan.setScale(0.4f);
			break;
		case 3:
			cardPhomChan = new ChanArrayCard(5, 200, 20, false, false, casinoStage.screen.game);
			cardPhomChan.setPosition(-50, 100);
			cardHandChan = new ChanArrayCard(4,  MainGame._WIDGTH/3-80, 20, false, false, casinoStage.screen.game);
			cardHandChan.setPosition(khung_avatar.getWidth()/2-20,-10);
			cardHandChan.setScale(0.4f);
			break;

		default:
			break;
		}
		addActor(cardHandChan);
		cardPhomChan.setScale(0.7f);
		addActor(cardPhomChan);
		
		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
		particleEffects = effect;
		
		particleEffects.setPosition(getX(), getY());
	}
	

	

	@Override
	public void addToCardHand(int card, boolean isTouch) {
		super.addToCardHand(card, isTouch);
		// Whichever player this is, the card is also dealt, with animation, into the stage's
		// cardDrop row for this seat.
		if (this.getName().equals(BaseInfo.gI().mainInfo.idPlayer)) {
			addToCard(((ChanStage4) casinoStage).cardDrop[pos], card, true, isTouch);
		} else {
			addToCard(((ChanStage4) casinoStage).cardDrop[pos], card, true, isTouch);
		}

	}



	@Override
	public void resetData() {
		super.resetData();
		cardChiu = null;
		cardHandChan.removeAllCard();
		cardPhomChan.removeAllCard();
		if(lb_status!=null){
			lb_status.setVisible(false);
		}

	}

	/**
	 * A failed addCard is ignored; the card is then found by id, or else taken as the row's last
	 * card.
	 */
	void addToCard(final ChanArrayCard arrC, final int idCard, boolean isDearling, boolean isTouch) {
		try {
			arrC.addCard(idCard);
		} catch (Exception e) {
		}
		final ChanCard dealCard = arrC.getCardbyID(idCard) != null ? arrC.getCardbyID(idCard)
				: arrC.getCardbyPos(arrC.getSize() - 1);
		dealCard.setVisible(false);
		if (isDearling) {
			BaseInfo.gI().startchiabaiAudio();
			dealCard.setVisible(true);
			dealCard.clearActions();
			// the card flies in from the middle of the table to its slot
			float xBegin = MainGame._WIDGTH / 2 - dealCard.getWidth() / 2 - arrC.getParent().getX() - arrC.getX();
			float yBegin = MainGame._HEIGHT / 2 + 100 - arrC.getParent().getY() - arrC.getY() - dealCard.getHeight() / 2;
			final float ro = dealCard.getRotation();
			dealCard.setRotation(0);
			// During the flight the card is straight and has id -1; the callback restores its
			// rotation and idCard, then reAddAllCard lays out the row again.
			dealCard.setId(-1);
			float xEnd = dealCard.getX();
			float yEnd = dealCard.getY();
			dealCard.setPosition(xBegin, yBegin);
			Action rotate = Actions.rotateTo(ro, Res.speedCard);
			dealCard.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(xEnd, yEnd, Res.speedCard), rotate),
					Actions.run(new Runnable() {

						@Override
						public void run() {
							dealCard.setRotation(ro);
							dealCard.setId(idCard);
							arrC.reAddAllCard();
						}
					})));
		} else {
			arrC.getCardbyID(idCard).setVisible(true);
		}
	}

	/**
	 * cardChiu is stored even when there is nothing to lay down. Each laid card leaves the hand
	 * and is inserted, one at a time, into the laid-down array before the row is rebuilt.
	 */
	public void onDropPhom(int[] arrayPhom, int[] cardChiu) {
		this.cardChiu = cardChiu;
		if (arrayPhom == null || arrayPhom.length == 0)
			return;
		for (int i = 0; i < arrayPhom.length; i++) {
			cardHandChan.removeCardByID(arrayPhom[i]);
		}

		
		int[] c = cardPhomChan.getArrCardAll2();
		for (int i = 0; i < arrayPhom.length; i++) {
			c = BrigdeToLogic.insertArray(c, arrayPhom[i]);
		}
		cardPhomChan.setArrCard(c, cardChiu);
		particleEffects.start();
		// The burst sits at the row's last card in the parent's coordinates, and the row pulses
		// from 0.7 to 0.8 and back over 0.4 s.
		particleEffects.setPosition(getX()+cardPhomChan.getX()+cardPhomChan.getCardbyPos(cardPhomChan.getSize()-1).getX(), getY()+cardPhomChan.getY());
		cardPhomChan.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f),Actions.scaleTo(0.7f, 0.7f, 0.2f)));
	}
	float stateTimeParticleStart;
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		stateTimeParticleStart += Gdx.app.getGraphics().getDeltaTime();
		if  (stateTimeParticleStart > 1.5f){
			stateTimeParticleStart = 0;
		}
		// The effect is drawn after the player's own actors and is advanced by the frame time on
		// every draw call.
		particleEffects.draw(batch, Gdx.app.getGraphics().getDeltaTime());
	}
	public void setStatus(String text) {
		// Clearing actions first lets a new status restart the animation: the label bounces from y
		// -30 to 20 in 1 s, stays 2 s, then hides.
		lb_status.clearActions();
		lb_status.setText(text);
		lb_status.setVisible(true);
		lb_status.setPosition(khung_avatar.getX(),-30);
		MoveToAction ac =Actions.moveTo(lb_status.getX(), 20, 1f);
		ac.setInterpolation(Interpolation.bounceOut);
		lb_status.addAction(Actions.sequence(ac
				, Actions.delay(2f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						lb_status.setVisible(false);
					}
				})));
	}
	public void sortCardHand() {
		// Rebuilds the hand in the order that ChanLogic.sortListCard returns.
		cardHandChan.setArrCard(ChanLogic.sortListCard(cardHandChan.getArrCardAll()));
	}

}
