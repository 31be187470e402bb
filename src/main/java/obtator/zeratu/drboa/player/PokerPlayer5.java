/*
 * Drives one seat of a poker table with five seats, on top of ABSUser. The constructor adds a
 * hidden sp_typeCard image. setLoaiBai swaps its texture and pops it in for a few seconds, and
 * resetData, setExit, CreateInfoPlayer and setVisibleRank hide it again. setCardHandType lays out
 * the two-card hand per seat, either at once (type 0) or over 0.3 s (any other type).
 * setCardHandInFinishGame uses the animated layout to reveal cards and schedules resetData 5 s
 * later if no new game has started. Seat 0 is treated apart: only it plays win or loss audio and
 * keeps a full-size hand.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.statics.BaseInfo;

public class PokerPlayer5 extends ABSUser {

    public PokerPlayer5(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);

        // The image starts hidden with region 0; setLoaiBai sets the region for the given type
        // before each showing.
        sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
        sp_typeCard.setVisible(false);
        addActor(sp_typeCard);
    }

    @Override
    protected void initCardHand() {
        // Both branches build the same ArrayCard; other seats differ only by the 0.4 scale applied
        // afterwards.
        if (pos == 0) {
            cardHand = new ArrayCard(0, 40, false, 2, false, false, casinoStage.screen.game, MainScreen.getTypeCard(8));
        } else {
            cardHand = new ArrayCard(0, 40, false, 2, false, false, casinoStage.screen.game, MainScreen.getTypeCard(8));
            cardHand.setScale(0.4f);
        }
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // soBai is hidden for every seat, then chip is placed per seat relative to khung_avatar; a
        // seat outside 0–4 keeps the chip where super.initPlayer left it. For a 90-pixel-high
        // frame, seat 1 gets y = 90*2/3 + 20 = 80 and seat 2 gets y = -60 + 20 = -40.
        soBai.setVisible(false);
        switch (pos) {
            case 0:
                chip.setPosition(0, khung_avatar.getHeight() + 60);
                break;
            case 1:
                chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 2:
                chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 3:
                chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 4:
                chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
        }
    }

    @Override
    public void addToCardHand(int card, boolean isTouch) {
        super.addToCardHand(card, isTouch);
        // After the parent's handling, the card is also placed into cardHand, with isTouch
        // forwarded and the other flags fixed.
        addToCard(cardHand, card, true, isTouch, false);
    }

    @Override
    public void setRank(int rank) {
        // setRank does not call super.setRank and reacts only to ranks 0–5. Clearing actions first
        // drops any pending scale/hide sequence from setLoaiBai, so a badge still showing is no
        // longer hidden by that timer and is moved to (0, -25).
        sp_typeCard.clearActions();
        sp_typeCard.setPosition(0, -25);
        switch (rank) {
            // Ranks 1 and 5 show img_xoay and play the win sound for seat 0; ranks 0, 2, 3 and 4
            // only play the loss sound for seat 0; any other rank changes nothing beyond the reset
            // above.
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

            case 0:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;

        }
    }

    @Override
    public void resetData() {
        super.resetData();

        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void setExit() {
        super.setExit();

        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void CreateInfoPlayer(PlayerInfo pl) {
        super.CreateInfoPlayer(pl);
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void setVisibleRank(boolean isVi) {
        // Whatever isVi is, sp_typeCard and ani_thang end up hidden after the parent's work.
        super.setVisibleRank(isVi);
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
        ani_thang.setVisible(false);
    }

    @Override
    public void setLoaiBai(int type) {
        super.setLoaiBai(type);
        // Types outside 0–8 stop after the parent call and leave sp_typeCard as it was; 0–8 index
        // typecardRegions directly.
        if (type < 0 || type > 8) {
            return;
        }
        int typeFN = type;
        sp_typeCard.clearActions();
        sp_typeCard.setVisible(true);
        TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN]);
        sp_typeCard.setDrawable(textDraw);
        // Sizing to the region and centring the origin makes the scale-up grow from the middle.
        // With x = -width/2 the badge is centred on the player, so a 120-wide region sits at x =
        // -60, y = 30.
        sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
        sp_typeCard.setOrigin(Align.center);
        sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, 30);
        sp_typeCard.setScale(0, 0);
        // Grows from scale 0 to 1 over 0.3 s, holds for 2 s, then hides itself, about 2.3 s in
        // all; clearActions above cancels an earlier run, so repeated calls restart the timing.
        sp_typeCard.addAction(Actions.sequence(
                Actions.scaleTo(1, 1, 0.3f),
                Actions.delay(2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        sp_typeCard.setVisible(false);
                    }
                })

        ));
    }

    @Override
    public void setMaster(boolean isMaster) {
        // Whatever the caller passes, the parent always receives false.
        super.setMaster(false);
    }

    /**
     * Type 0 applies the layout at once, because its actions have no duration; any other type
     * animates scale and position over 0.3 s. In both cases the first two cards get rotate1 and
     * rotate2.
     */
    public void setCardHandType(int type) {

        float rotate1 = 0, rotate2 = 0;
        float scale = 1.0f;
        Vector2 posCardHands = null;
        Action action;
        if (type == 0) {//cac bai dan ra
            // Other seats start from setTypeCard(0, 50, true) at 40% scale with the second card
            // tilted -15; the switch then overrides these values per seat, and seat 0 switches
            // back to setTypeCard(0, 100, false) at full scale.
            cardHand.setTypeCard(0, 50, true);
            cardHand.reAddAllCard();
            rotate1 = 0;
            rotate2 = -15;
            scale = 0.4f;
            // pos must be 0–4 here, because posCardHands is read right after the switch.
            switch (pos) {
                case 0:
                    rotate1 = 15;
                    rotate2 = -15;
                    scale = 1f;
                    cardHand.setTypeCard(0, 100, false);
                    cardHand.reAddAllCard();
                    posCardHands = new Vector2(-30, 100);
                    break;
                case 1:
                    rotate1 = 15;
                    rotate2 = 0;
                    posCardHands = new Vector2(-80, 60);
                    break;
                case 2:
                    rotate1 = 15;
                    rotate2 = 0;
                    posCardHands = new Vector2(-80, -20);
                    break;
                case 3:
                    rotate1 = 0;
                    rotate2 = -15;
                    posCardHands = new Vector2(50, -20);
                    break;
                case 4:
                    rotate1 = 0;
                    rotate2 = -15;
                    posCardHands = new Vector2(50, 60);
                    break;
            }
            action = Actions.parallel(
                    Actions.scaleTo(scale, scale),
                    Actions.moveTo(posCardHands.x, posCardHands.y)
            );

        } else {//cac bai xep bai
            // Seat 0 gets the same full-size layout as in type 0; other seats use setTypeCard(0,
            // 130, true) at 70% scale, with no rotation, and move to (-30, 20).
            if (pos == 0) {
                rotate1 = 15;
                rotate2 = -15;
                scale = 1.0f;
                cardHand.setTypeCard(0, 100, false);
                cardHand.reAddAllCard();
                posCardHands = new Vector2(-30, 100);
            } else {
                cardHand.setTypeCard(0, 130, true);
                cardHand.reAddAllCard();
                rotate1 = 0;
                rotate2 = 0;
                scale = 0.7f;
                posCardHands = new Vector2(-30, 20);
            }
            action = Actions.parallel(
                    Actions.scaleTo(scale, scale, 0.3f),
                    Actions.moveTo(posCardHands.x, posCardHands.y, 0.3f)
            );
        }
        // Rotations are set directly rather than animated, so they change at once while scale and
        // position may still be tweening.
        cardHand.getCardbyPos(0).setRotation(rotate1);
        cardHand.getCardbyPos(1).setRotation(rotate2);
        cardHand.addAction(action);

    }

    @Override
    public void setCardHandInFinishGame(int[] cards) {
        // Forces the animated layout and loads the given cards. After 5 s it clears the seat only
        // if casinoStage.isStart is false, so a hand still showing when a new game has begun is
        // not reset.
        setCardHandType(1);
        cardHand.setArrCard(cards, false, false, false);
        cardHand.addAction(Actions.sequence(
                Actions.delay(5),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (!casinoStage.isStart) {
                            resetData();
                        }

                    }
                })
        ));
    }

}
