/*
 * Shows one seat of a five-card game around the avatar frame. initCardHand builds the hand: only
 * seat 0 gets JokerInput listeners on its cards, while other seats use different ArrayCard
 * settings. initPlayer then places the chip and hand for seats 0 and 1. setLoaiBai briefly pops up
 * an image from typecardRegions, and setRank shows img_xoay and plays audio for seat 0. At game
 * end, setCardHandInFinishGame puts the revealed cards in the hand and slides them out from the
 * hand's origin. It then works out the hand type with PokerCard.getTypeOfCardsJoker and passes it
 * to setLoaiBai, which shows the popup.
 */
package tet.choibai.vuikhoe.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoStage;
import tet.choibai.vuikhoe.stagegame.inputcard.JokerInput;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.PokerCard;

public class Joker17Player extends ABSUser {

    @Override
    protected void initCardHand() {
        // Only seat 0's cards get a touch listener; every other seat's hand is display-only.
        if (pos == 0) {
            cardHand = new ArrayCard(1, 500, false, 5, false, true, casinoStage.screen.game, MainScreen.getTypeCard(7));
            for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                // Each listener is tied to both the hand and its own card, so one listener per
                // card slot is needed.
                cardHand.getCardbyPos(i).addListener(new JokerInput(cardHand, cardHand.getCardbyPos(i)));
            }
        } else {
            cardHand = new ArrayCard(2, 200, true, 5, false, false, casinoStage.screen.game, MainScreen.getTypeCard(7));
        }
    }

    public Joker17Player(int pos, CasinoStage casino) {
        super(pos, casino);

        // Starts hidden with region 0; setLoaiBai swaps in the real region each time it is shown.
        sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
        sp_typeCard.setVisible(false);
        addActor(sp_typeCard);
    }

    @Override
    public void resetData() {
        super.resetData();
        // The null check stops resetData from failing if it runs before the constructor body has
        // assigned sp_typeCard.
        if (sp_typeCard != null) sp_typeCard.setVisible(false);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        soBai.setVisible(false);
        // Only seats 0 and 1 are placed here; any other seat keeps the positions left by
        // super.initPlayer().
        switch (pos) {
            case 0:
                // Applies the same (1, 500, false) values that initCardHand passed to the seat 0
                // constructor.
                cardHand.setTypeCard(1, 500, false);
                chip.setPosition(0, khung_avatar.getHeight());
                cardHand.setPosition(khung_avatar.getWidth() / 2, -30);
                break;
            case 1:
                chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                cardHand.setTypeCard(2, 200, true);
                cardHand.setPosition(-khung_avatar.getWidth(), -30);
                break;
        }
    }

    @Override
    public void addToCardHand(int card, boolean isTouch) {
        super.addToCardHand(card, isTouch);
        addToCard(cardHand, card, true, isTouch, false);
    }

    @Override
    public void setLoaiBai(int type) {
        super.setLoaiBai(type);
        // Type 10 reuses the last image, so 10 shows region 9. Values outside 0–10 show nothing,
        // but the super call still runs.
        if (type == 10)
            type = 9;
        if (type >= 0 && type <= 9) {
            final int typeFN = (int) type;
            // Clearing old actions stops an earlier grow-and-hide sequence from hiding this new
            // popup too soon.
            sp_typeCard.clearActions();
            sp_typeCard.setVisible(true);
            TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN]);
            sp_typeCard.setDrawable(textDraw);
            sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
            // A centered origin makes the scale-from-0 animation grow out of the image's middle,
            // and the x offset centers it on the player.
            sp_typeCard.setOrigin(Align.center);
            sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, -10);
            sp_typeCard.setScale(0);
            // Timeline: grows to full size in 0.3 s, stays 2 s, then hides, about 2.3 s in all.
            sp_typeCard.addAction(Actions.sequence(
                    Actions.scaleTo(1, 1, .3f), Actions.delay(2f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            sp_typeCard.setVisible(false);
                        }
                    })));
        }
    }

    @Override
    public void setRank(int rank) {
        // Ranks 1 and 5 show img_xoay and play the win sound; 0, 2, 3 and 4 play the lose sound.
        // Sound plays only for seat 0, and any other rank does nothing.
        switch (rank) {
            case 0:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 1:
                img_xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                break;
            case 2:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 3:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 4:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 5:
                img_xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                break;

        }
    }

    @Override
    public void setCardHandInFinishGame(int[] cards) {
        // Seats with no one sitting are left untouched.
        if (isSit) {
            Vector2 posNew[] = new Vector2[cards.length];

            for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                // Pending moves are cleared so an old tween cannot fight the new layout below.
                cardHand.getCardbyPos(i).clearActions();
            }
            // setArrCard places each card at its final spot; those spots are read back in the next
            // loop.
            cardHand.setArrCard(cards, false, false, false);
            soBai.setVisible(false);

            // Final positions are captured for all cards before any card is moved. A card ID not
            // found in the hand gets a (0,0) placeholder and is skipped later.
            for (int i = 0; i < cards.length; i++) {
                if (cardHand.getCardbyID(cards[i]) != null) {
                    posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
                } else {
                    posNew[i] = new Vector2(0, 0);
                }
            }
            for (int i = 0; i < cards.length; i++) {
                if (cardHand.getCardbyID(cards[i]) != null) {
                    // Each card jumps to the hand origin and slides back to its saved spot in 0.3
                    // s, so the hand seems to fan out.
                    cardHand.getCardbyID(cards[i]).setPosition(0, 0);

                    cardHand.getCardbyID(cards[i]).addAction(Actions.moveTo(posNew[i].x, posNew[i].y, .3f));
                }
            }
            // The hand type is worked out from all cards now in the hand, which shows the popup
            // through setLoaiBai.
            setLoaiBai(PokerCard.getTypeOfCardsJoker(cardHand.getArrCardAll()));
        }
    }
}
