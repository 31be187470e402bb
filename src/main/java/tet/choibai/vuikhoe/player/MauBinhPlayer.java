/*
 * Shows one seat whose cards are split into three stacked rows, held in cardMauBinh with 3, 5 and
 * 5 slots inside groupCardMauBinh. Seat 0 gets larger touchable rows with MauBinhInput listeners
 * and a hidden card, cardMauBinhTouch, that sits above them. Seats 1–3 get smaller rows.
 * setThangTrang and setLoaiBai(-1) pop up badge images, setRank hides ani_thang, and
 * setTextMDSmall bounces a text label up and hides it later. CreateInfoPlayer and resetData empty
 * the three rows, so initPlayer must have built them first.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.MauBinhStage;
import tet.choibai.vuikhoe.stagegame.inputcard.MauBinhInput;

public class MauBinhPlayer extends ABSUser {


    public MauBinhPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);

        // Starts hidden with region 0; setThangTrang picks the real region later.
        ani_thangtrang = new Image(ResourceManager.shared().thangTrangRegions[0]);
        ani_thangtrang.setVisible(false);
        ani_thangtrang.setPosition(-ani_thangtrang.getWidth()/2, 0);
        addActor(ani_thangtrang);

        sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
        sp_typeCard.setVisible(false);
        addActor(sp_typeCard);

    }


    @Override
    protected void initCardHand() {
        // Created with zero slots; the rows built in initPlayer hold the cards that are shown.
        cardHand = new ArrayCard(0, 200, false, 0, false, false, casinoStage.screen.game, MainScreen.getTypeCard(10));
    }


    @Override
    protected void initPlayer() {
        super.initPlayer();
        // Seat 0's card size is 80% of the base card, cut to an int. For example, a base width of
        // 100 gives 80, so a 5-card row is 400 wide.
        int _wCard = (int) (Card._W() * .8f);
        int _hCard = (int) (Card._H() * .8f);

        groupCardMauBinh = new Group();
        addActor(groupCardMauBinh);

        // A new array is made on each call. Only seats 0–3 fill it, and CreateInfoPlayer and
        // resetData expect all three rows to exist.
        cardMauBinh = new ArrayCard[3];

        switch (pos) {
            case 0:
                groupCardMauBinh.setPosition(avatar.getWidth() / 2, 30);

                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        cardMauBinh[i] = new ArrayCard(1, _wCard * 3, false, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(10));
                        // y = (2 − i) × card height stacks row 0 at the top, row 1 in the middle
                        // and row 2 at y 0. The first row has 3 slots and the others have 5.
                        cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
                    } else {
                        cardMauBinh[i] = new ArrayCard(1, _wCard * 5, false, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(10));
                        cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
                    }
                    groupCardMauBinh.addActor(cardMauBinh[i]);
                    for (int j = 0; j < cardMauBinh[i].getSizeArrayCard(); j++) {
                        // The cast means seat 0 needs a MauBinhStage; any other stage type throws
                        // a ClassCastException here.
                        cardMauBinh[i].getCardbyPos(j).addListener(new MauBinhInput(cardMauBinh[i].getCardbyPos(j),(MauBinhStage) casinoStage));
                    }
                }
                // Added after the rows, so this hidden card draws above them.
                cardMauBinhTouch = new Card(MainScreen.getTypeCard(10));
                cardMauBinhTouch.setSize(_wCard, _hCard);
                cardMauBinhTouch.setVisible(false);
                groupCardMauBinh.addActor(cardMauBinhTouch);

                break;
            case 1:
                // Seat 1 sits left of the avatar and uses 2 as the first ArrayCard argument, where
                // seats 2 and 3 use 1.
                groupCardMauBinh.setPosition(-avatar.getWidth() + 10, -avatar.getHeight() / 2 + 50);
                // Other seats use 44% of the base size minus a fixed margin. For example, a base
                // width of 100 gives 44 − 25 = 19.
                _wCard = (int) (Card._W() * .44f) - 25;
                _hCard = (int) (Card._H() * .44f) - 30;
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        cardMauBinh[i] = new ArrayCard(2, _wCard * 3, true, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(10));
                        cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
                    } else {
                        cardMauBinh[i] = new ArrayCard(2, _wCard * 5, true, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(10));
                        cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
                    }
                    groupCardMauBinh.addActor(cardMauBinh[i]);
                }
                break;
            case 2:
                groupCardMauBinh.setPosition(avatar.getWidth() / 2, -avatar.getHeight() / 2 + 50);
                _wCard = (int) (Card._W() * .44f) - 25;
                _hCard = (int) (Card._H() * .44f) - 30;
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        cardMauBinh[i] = new ArrayCard(1, _wCard * 3, true, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(10));
                        cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
                    } else {
                        cardMauBinh[i] = new ArrayCard(1, _wCard * 5, true, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(10));
                        cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
                    }
                    groupCardMauBinh.addActor(cardMauBinh[i]);
                }
                break;
            case 3:
                groupCardMauBinh.setPosition(avatar.getWidth() / 2, -avatar.getHeight() / 2 + 50);
                _wCard = (int) (Card._W() * .44f) - 25;
                _hCard = (int) (Card._H() * .44f) - 30;
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        cardMauBinh[i] = new ArrayCard(1, _wCard * 3, true, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(10));
                        cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
                    } else {
                        cardMauBinh[i] = new ArrayCard(1, _wCard * 5, true, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(10));
                        cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
                    }
                    groupCardMauBinh.addActor(cardMauBinh[i]);
                }
                break;
        }
    }

    @Override
    public void setExit() {
        super.setExit();
    }

    @Override
    public void CreateInfoPlayer(PlayerInfo pl) {
        super.CreateInfoPlayer(pl);
        // New player info empties all three rows and stops any card animation still running.
        cardMauBinh[0].removeAllCard();
        cardMauBinh[1].removeAllCard();
        cardMauBinh[2].removeAllCard();
        cardMauBinh[0].clearActions();
        cardMauBinh[1].clearActions();
        cardMauBinh[2].clearActions();
    }

    @Override
    public void resetData() {
        super.resetData();
        // Seat 0 is moved back to the stage's horizontal center on every reset.
        if (pos == 0) setX(casinoStage.xCenter);
        if (ani_thangtrang != null) ani_thangtrang.setVisible(false);
        cardMauBinh[0].removeAllCard();
        cardMauBinh[1].removeAllCard();
        cardMauBinh[2].removeAllCard();
        loaibai = 0;
    }

    @Override
    public void setThangTrang(int type) {
        // The incoming type counts from 1, so 1–7 map to regions 0–6; for example, 3 shows region
        // 2. Other values show nothing.
        type--;
        if(type >=0 && type <=6){
            TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangTrangRegions[type]);
            ani_thangtrang.setDrawable(textDraw);
            ani_thangtrang.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
            ani_thangtrang.setOrigin(ani_thangtrang.getWidth()/2, ani_thangtrang.getHeight()/2);
            // Starts at y −70 at 65% scale, then bounces down to y −30 over 1 s, keeping its x.
            ani_thangtrang.setPosition(-ani_thangtrang.getWidth()/2 + 20, -70);
            ani_thangtrang.setScale(.65f);
            ani_thangtrang.setVisible(true);
            MoveToAction ac = Actions.moveTo(ani_thangtrang.getX(), -30, 1);
            ac.setInterpolation(Interpolation.bounceOut);
            ani_thangtrang.addAction(ac);
        }
    }

    @Override
    public void setLoaiBai(int type) {
        super.setLoaiBai(type);
        this.loaibai = type;
        // Only −1 shows ani_thang, using region 5; other types are just stored in loaibai.
        if(type == -1){
            TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[5]);
            ani_thang.setDrawable(textDraw);
            ani_thang.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
            ani_thang.setOrigin(ani_thang.getWidth()/2, ani_thang.getHeight()/2);
            ani_thang.setPosition(-ani_thang.getWidth()/2, 30);
            ani_thang.setVisible(true);
        }
    }

    @Override
    public void setRank(int rank) {
        super.setRank(rank);
        // Runs after the super call, so ani_thang ends up hidden whatever rank comes in.
        ani_thang.setVisible(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void setTextMDSmall(String text, boolean isAM) {
        // Both labels are set to 70% scale on every call, whichever one is shown.
        text_MD_small_am.setFontScale(.7f);
        text_MD_small_duong.setFontScale(.7f);
        // isAM picks which label to show and hides the other, so only one is visible at a time.
        if (isAM) {
            text_MD_small_duong.setVisible(false);

            text_MD_small_am.setVisible(true);
            // Clearing old actions stops an earlier hide step from cutting this new text short.
            text_MD_small_am.clearActions();
            text_MD_small_am.setText(text);
            text_MD_small_am.setPosition(khung_avatar.getX(), -30);
            // Timeline: bounces from y −30 up to y 40 over 1 s, waits 4 s, then hides, about 5 s
            // in all.
            MoveToAction ac = Actions.moveTo(text_MD_small_am.getX(), 40, 1f);
            ac.setInterpolation(Interpolation.bounceOut);
            text_MD_small_am.addAction(Actions.sequence(ac, Actions.delay(4), Actions.run(new Runnable() {
                @Override
                public void run() {
                    text_MD_small_am.setVisible(false);
                }
            })));

        } else {
            text_MD_small_am.setVisible(false);

            text_MD_small_duong.clearActions();
            text_MD_small_duong.setText(text);
            text_MD_small_duong.setVisible(true);
            text_MD_small_duong.setPosition(khung_avatar.getX(), -30);

            // Uses the same 1 s bounce, 4 s wait and hide as the other label.
            MoveToAction ac = Actions.moveTo(text_MD_small_duong.getX(), 40, 1f);
            ac.setInterpolation(Interpolation.bounceOut);
            text_MD_small_duong.addAction(Actions.sequence(ac, Actions.delay(4), Actions.run(new Runnable() {
                @Override
                public void run() {
                    text_MD_small_duong.setVisible(false);
                }
            })));
        }
    }

}
