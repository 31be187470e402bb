/*
 * A two-seat Phom table that builds its own seats and card area: a draw pile with a count label at
 * the centre of the screen and two discard rows placed below and above it.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.player.PhomPlayer2;
import tet.choibai.vuikhoe.screen.MainScreen;

public class PhomStage2 extends PhomStage {

    public PhomStage2(MainScreen screen) {
        super(screen);
    }

    /**
     * Unlike the Lieng stages, no pot array or numberPlayer is set here; seats are only positioned
     * and created as PhomPlayer2.
     */
    @Override
    public void initPlayer() {
        nUsers = 2;
        initPos();
        initGhe();
        players = new PhomPlayer2[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new PhomPlayer2(i, this);
            addActor(players[i]);
        }
    }

    @Override
    protected void initCardTable() {
        // The pile is a single card with id 52, scaled to 44% and centred horizontally, a quarter
        // of its height plus 7 pixels below the screen's middle.
        cardNoc = new Card(MainScreen.getTypeCard(0));
        cardNoc.setId(52);
        cardNoc.setSize(cardNoc.getWidth() * .44f, cardNoc.getHeight() * .44f);
        cardNoc.setPosition(MainGame._WIDGTH / 2 - cardNoc.getWidth() / 2,
                MainGame._HEIGHT / 2 - cardNoc.getHeight() / 4 - 7);
        addActor(cardNoc);
        cardDrop = new ArrayCard[2];
        // Both discard rows use the same constructor values; they differ only in vertical
        // position.
        cardDrop[0] = new ArrayCard(0, (int) Card._W() * 3 / 2, true, 4,
                false, false, screen.game, MainScreen.getTypeCard(0));
        // The x offset uses the card width at the pile's 44% scale, so this row lines up with the
        // pile's centre.
        cardDrop[0].setPosition(MainGame._WIDGTH / 2 - Card._W() * .44f / 2,
                MainGame._HEIGHT / 2 - 85);
        addActor(cardDrop[0]);

        cardDrop[1] = new ArrayCard(0, (int) Card._W() * 3 / 2, true, 4,
                false, false, screen.game, MainScreen.getTypeCard(0));
        // This row shares the first row's x and sits 45 pixels above the middle, while the first
        // sits 85 below.
        cardDrop[1].setPosition(cardDrop[0].getX(), MainGame._HEIGHT / 2 + 45);
        addActor(cardDrop[1]);
        Label.LabelStyle styleBLACK = new Label.LabelStyle(
                ResourceManager.shared().font, Color.WHITE);
        lbl_cardNoc = new Label("", styleBLACK);
        styleBLACK.background = new TextureRegionDrawable(
                ResourceManager.shared().atlasMain.findRegion("texttypecard"));
        // The label is 4 pixels narrower than the pile card and inset 2 pixels from its left edge
        // and 3 from its bottom.
        lbl_cardNoc.setSize(cardNoc.getWidth() - 4, 17);
        lbl_cardNoc.setAlignment(Align.center);
        lbl_cardNoc.setPosition(cardNoc.getX() + 2, cardNoc.getY() + 3);
        lbl_cardNoc.setFontScale(0.8f);
        addActor(lbl_cardNoc);
        // Starts the pile count label at 0.
        setSoBaiNoc(0);
    }
}
