/*
 * Seats a Xito player: it builds a five-card hand, places the hand and the chip per seat, and
 * drives an overlay image that shows the hand type. initCardHand decides which hand exists,
 * initPlayer then places it, setLoaiBai pops the type image up when a type arrives, and setRank
 * gives feedback on the result. Seat 0 is the only seat whose cards get touch listeners, whose
 * hand is larger and scaled, and that plays sounds on results.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.casino.XitoStage;
import tet.choibai.vuikhoe.stagegame.inputcard.XitoInput;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class XitoPlayer extends ABSUser {
    @Override
    protected void initCardHand() {
        // Seat 0 gets a touchable hand with one XitoInput per card, which requires the stage to be
        // a XitoStage; other seats get a smaller hand without listeners.
        if (pos == 0) {
            cardHand = new ArrayCard(1, 250, false, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(2));
            for (int i = 0; i < cardHand.getSizeArrayCard(); i++)
                cardHand.getCardbyPos(i).addListener(new XitoInput((XitoStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
        } else {
            cardHand = new ArrayCard(1, 150, true, 5, false, false, casinoStage.screen.game, MainScreen.getTypeCard(2));
        }
    }

    public XitoPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        // The type image starts on the first region and hidden; setLoaiBai swaps its region when a
        // real type arrives.
        sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
        sp_typeCard.setVisible(false);
        addActor(sp_typeCard);
    }

    @Override
    protected void initPlayer() {
        // The base setup runs first, so the positions set below replace whatever it set.
        super.initPlayer();
        soBai.setVisible(false);
        // Default hand offset, kept by seats 1 to 4 and replaced for seat 0 in its branch.
        cardHand.setPosition(-Card._W() * 0.44f / 2, 30);
        switch (pos) {
            case 0:
                cardHand.setPosition(-Card._W() * 0.8f / 2, 30);
                cardHand.setTypeCard(0, 300, false);
                cardHand.setScale(0.9f);

                chip.setPosition(0, khung_avatar.getHeight() );
                break;
            // Seats 1 to 4 put the chip at the corners around the avatar: left for 1 and 2, right
            // for 3 and 4, above for 1 and 4, below for 2 and 3.
            case 1:
                cardHand.setTypeCard(0, 160, true);
                chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 2:
                cardHand.setTypeCard(0, 160, true);
                chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 3:
                cardHand.setTypeCard(0, 160, true);
                chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 4:
                cardHand.setTypeCard(0, 160, true);
                chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;

        }
    }

    @Override
    public void setRank(int rank) {
        // Ranks 1 and 5 show img_xoay and play the win sound, ranks 0, 2, 3 and 4 play the loss
        // sound, and only seat 0 plays sound; any other rank only stops and repositions the type
        // image.
        sp_typeCard.clearActions();
        sp_typeCard.setPosition(0, -25);
        switch (rank) {
            case 0:
                if (pos == 0) BaseInfo.gI().startLostAudio();
                break;
            case 1:
                img_xoay.setVisible(true);
                if (pos == 0) BaseInfo.gI().startWinAudio();
                break;
            case 2:
                if (pos == 0) BaseInfo.gI().startLostAudio();
                break;
            case 3:
                if (pos == 0) BaseInfo.gI().startLostAudio();
                break;
            case 4:
                if (pos == 0) BaseInfo.gI().startLostAudio();
                break;
            case 5:
                img_xoay.setVisible(true);
                if (pos == 0) BaseInfo.gI().startWinAudio();
                break;
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        // sp_typeCard is assigned only after super(pos, casinoStage) returns, so the null check
        // keeps this override usable while the field is still unset.
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
    }

    @Override
    public void setExit() {
        super.setExit();
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
    }

    @Override
    public void CreateInfoPlayer(PlayerInfo pl) {
        super.CreateInfoPlayer(pl);
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
    }

    @Override
    public void setVisibleRank(boolean isVi) {
        super.setVisibleRank(isVi);
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
        // The win animation is hidden along with the type image, whatever isVi is.
        ani_thang.setVisible(false);

    }

    @Override
    public void setLoaiBai(int type) {
        super.setLoaiBai(type);
        // Only types 0 to 8 index typecardRegions; any other value keeps what the base method did
        // and leaves the image untouched.
        if (type < 0 || type > 8)
            return;
        int typeFN = type;
        sp_typeCard.clearActions();
        sp_typeCard.setVisible(true);
        TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN]);
        sp_typeCard.setDrawable(textDraw);
        // The image takes the new region's size so that its width can centre it on the next line.
        sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());

        sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, -10);
        float y = 100;
        if (pos == 0)
            y = 120;
        // It rises from y -10 to 100 (120 on seat 0) in half a second, stays two seconds, then
        // hides; the clearActions above stops an earlier run from hiding this new image too early.
        sp_typeCard.addAction(Actions.sequence(Actions.moveTo(sp_typeCard.getX(), y, 0.5f), Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                sp_typeCard.setVisible(false);
            }
        })));
    }

    @Override
    public void addToCardHand(int card, boolean isTouch) {
        super.addToCardHand(card, isTouch);
        addToCard(cardHand, card, true, isTouch, false);
    }

    @Override
    public void setMaster(boolean isMaster) {
        // The argument is ignored: a Xito seat always passes false to the base method.
        super.setMaster(false);
    }
}
