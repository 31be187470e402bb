/*
 * Two-seat variant of PhomStage that replaces seat creation and lays out the table center for two
 * players. The center holds the draw pile card with a count label and one discard row per player.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.player.PhomPlayer2;
import obtator.zeratu.drboa.screen.MainScreen;

public class PhomStage2 extends PhomStage {

	public PhomStage2(MainScreen sc) {
		super(sc);
	}
	
	public void initPlayer() {
		
		// Unlike the Liêng stages, this does not update BaseInfo numberPlayer or moneyInPot;
		// nUsers must be set before initPos and initGhe.
		nUsers=2;
		initPos();
		initGhe();
		
		players=new PhomPlayer2[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i]=new PhomPlayer2(i, this);
			addActor(players[i]);
		}
	}
	
	
	protected void initCardTable(){
		// The draw pile is shown as one card with id 52, scaled to 44%, centered horizontally and
		// a bit below the vertical middle.
		cardNoc=new Card(MainScreen.getTypeCard(0));
		cardNoc.setId(52);
		cardNoc.setSize(cardNoc.getWidth()*0.44f, cardNoc.getHeight()*0.44f);
		cardNoc.setPosition(MainGame._WIDGTH/2-cardNoc.getWidth()/2, MainGame._HEIGHT/2-cardNoc.getHeight()/4-7);
		addActor(cardNoc);
		
		// One discard row per seat: row 0 at 85 below center, row 1 at 45 above, both at the
		// pile's x.
		cardDrop=new ArrayCard[2];
		cardDrop[0]=new ArrayCard(0, (int)Card._W()*3/2, true, 4, false, false,screen.game, MainScreen.getTypeCard(0));
		cardDrop[0].setPosition(MainGame._WIDGTH/2-Card._W()*0.44f/2, MainGame._HEIGHT/2-85);
		addActor(cardDrop[0]);
		cardDrop[1]=new ArrayCard(0, (int)Card._W()*3/2, true, 4, false, false,screen.game, MainScreen.getTypeCard(0));
		cardDrop[1].setPosition(cardDrop[0].getX(), MainGame._HEIGHT/2+45);
		addActor(cardDrop[1]);
		
		LabelStyle styleBLACK   = new LabelStyle( ResourceManager.shared().font, Color.WHITE);
		lbl_cardNoc = new Label("", styleBLACK);
		styleBLACK.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
		lbl_cardNoc.setSize(cardNoc.getWidth()-4, 17);
		lbl_cardNoc.setAlignment(Align.center);
		// The label sits 2 px in from the pile card's left edge and 3 px up from its bottom.
		lbl_cardNoc.setPosition(cardNoc.getX()+2, cardNoc.getY()+3);
		lbl_cardNoc.setFontScale(0.8f);
		addActor(lbl_cardNoc);
		
		// Starts the pile count at 0.
		setSoBaiNoc(0);
		
	
	}
	
	
	
	
	
	
}
