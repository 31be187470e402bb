/*
 * Seat on a Chan table that builds two ChanArrayCard rows per seat index, cardHandChan and
 * cardPhomChan, and animates cards into them. addToCardHand also deals each card into the stage's
 * cardDrop row for this seat, flying it in from the screen centre. onDropPhom moves ids from
 * cardHandChan into cardPhomChan, starts a particle burst at the row's last card and pulses the
 * row. draw renders that effect every frame, and setStatus shows a bouncing label for three
 * seconds. casinoStage must be a ChanStage4.
 */
package obtator.zeratu.drboa.player;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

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

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.ChanArrayCard;
import obtator.zeratu.drboa.group.ChanCard;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.ChanStage4;
import obtator.zeratu.drboa.stagegame.inputcard.ChanInput;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.ChanLogic;

public class ChanPlayer4 extends ABSUser {
    public ChanArrayCard cardPhomChan;
    /**
     * Package-visible so ChanPlayer2 can load its own; draw uses it every frame without a null
     * check, so initPlayer must set it first.
     */
    ParticleEffect particleEffects;
    public boolean particleStart;
    float stateTimeParticleStart;
    public int[] cardChiu;
    public Label lb_status = new Label("", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));


    /**
     * lb_status spans khung_avatar's width with centred text, never takes taps, and stays hidden
     * until setStatus is called.
     */
    public ChanPlayer4(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        lb_status.setWidth(khung_avatar.getWidth());
        lb_status.setAlignment(Align.center);
        lb_status.setTouchable(Touchable.disabled);
        lb_status.setVisible(false);
        addActor(lb_status);
    }

    @Override
    protected void initCardHand() {
        cardHand = new ArrayCard(0, 200, false, 0, false, false,
                casinoStage.screen.game, MainScreen.getTypeCard(9));

    }

    /**
     * pos must be 0 to 3, since any other value leaves both rows unset before the calls after the
     * switch. Seats 1 and 3 share one layout, seat 2 puts cardPhomChan at (100, 0), and seats 1 to
     * 3 draw cardHandChan at 0.4 scale beside khung_avatar.
     */
    @Override
    protected void initPlayer() {
        super.initPlayer();
        switch (pos) {
            case 0:
                cardPhomChan = new ChanArrayCard(6,
                        MainGame._WIDGTH / 3 - 50, 20, false, false,
                        casinoStage.screen.game);
                cardPhomChan.setPosition(-200,
                        60);
                cardHandChan = new ChanArrayCard(3, MainGame._WIDGTH - 100,
                        20, false, true, casinoStage.screen.game);
                // In this method only seat 0 attaches ChanInput listeners, one per card actor
                // present when the row is built.
                for (int i = 0; i < cardHandChan.getSizeArrayCard(); i++) {
                    cardHandChan.getCardbyPos(i).addListener(
                            new ChanInput((ChanStage4) casinoStage,
                                    cardHandChan, cardHandChan.getCardbyPos(i)));
                }
                cardHandChan.setPosition(0, 120);
                break;
            case 1:
                cardPhomChan = new ChanArrayCard(5,
                        200, 20, false, false,
                        casinoStage.screen.game);
                cardPhomChan.setPosition(-50,
                        100);
                cardHandChan = new ChanArrayCard(4,
                        MainGame._WIDGTH / 3 - 80, 20, false, false,
                        casinoStage.screen.game);
                cardHandChan.setPosition(-khung_avatar.getWidth() / 2 + 10,
                        -10);
                cardHandChan.setScale(0.4f);
                break;
            case 2:
                cardPhomChan = new ChanArrayCard(5,
                        MainGame._WIDGTH / 3 - 50, 20, false, false,
                        casinoStage.screen.game);
                cardPhomChan.setPosition(100,
                        0);
                cardHandChan = new ChanArrayCard(4,
                        MainGame._WIDGTH / 3 - 80, 20, false, false,
                        casinoStage.screen.game);
                cardHandChan.setPosition(khung_avatar.getWidth() / 2 - 20,
                        -10);
                cardHandChan.setScale(0.4f);
                break;
            case 3:
                cardPhomChan = new ChanArrayCard(5,
                        200, 20, false, false,
                        casinoStage.screen.game);
                cardPhomChan.setPosition(-50,
                        100);
                cardHandChan = new ChanArrayCard(4,
                        MainGame._WIDGTH / 3 - 80, 20, false, false,
                        casinoStage.screen.game);
                cardHandChan.setPosition(khung_avatar.getWidth() / 2 - 20,
                        -10);
                cardHandChan.setScale(0.4f);
                break;
        }
        addActor(cardHandChan);
        cardPhomChan.setScale(0.7f);
        addActor(cardPhomChan);

        // Loads the effect from particle/bobai.p, with its images from the particle folder, and
        // places it at this group's position until onDropPhom moves it.
        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
        particleEffects = effect;
        particleEffects.setPosition(getX(), getY());
    }

    /**
     * After the base class records the card, it is dealt with animation into ChanStage4's cardDrop
     * row at this seat's index.
     */
    @Override
    public void addToCardHand(int card, boolean isTouch) {
        super.addToCardHand(card, isTouch);

        if (getName().equals(BaseInfo.gI().mainInfo.idPlayer)) {
            addToCard(((ChanStage4) casinoStage).cardDrop[pos], card, true, isTouch);

        } else {
            addToCard(((ChanStage4) casinoStage).cardDrop[pos], card, true,
                    isTouch);
        }
    }

    /**
     * After the base reset, clears cardChiu, empties both rows and hides lb_status.
     */
    public void resetData() {
        super.resetData();
         cardChiu = null;
        cardHandChan.removeAllCard();
        cardPhomChan.removeAllCard();
        if (lb_status != null) {
            lb_status.setVisible(false);
        }
    }

    /**
     * Adds idCard to arrC. When isDearling is true, the new card flies from the screen centre to
     * the slot arrC laid out for it; otherwise the card is only made visible.
     */
    void addToCard(final ChanArrayCard arrC, final int idCard, boolean isDearling, boolean isTouch) {
        try {
            arrC.addCard((int) idCard);
        } catch (Exception err) {
        }
        ChanCard card;
        card = arrC.getCardbyID(idCard);
        // If addCard failed or the id is not found, the last card in arrC is animated instead.
        if (card == null) {
            card = arrC.getCardbyPos(arrC.getSize() - 1);
        }
        final ChanCard dealtCard = card;
        dealtCard.setVisible(false);
        if (isDearling) {
            BaseInfo.gI().startchiabaiAudio();
            dealtCard.setVisible(true);
            dealtCard.clearActions();
            // deal animation starts from the table centre, in the card array's local coordinates
            float xBegin = MainGame._WIDGTH / 2 - dealtCard.getWidth() / 2 - arrC.getParent().getX() - arrC.getX();
            float yBegin = MainGame._HEIGHT / 2 + 100 - arrC.getParent().getY() - arrC.getY() - dealtCard.getHeight() / 2;
            // The slot position and rotation set by addCard are saved as the target, and the card
            // is then reset to rotation 0 and id -1 for the flight.
            final float rotation = dealtCard.getRotation();
            dealtCard.setRotation(0);
            dealtCard.setId(-1);
            final float xEnd = dealtCard.getX();
            final float yEnd = dealtCard.getY();
            dealtCard.setPosition(xBegin, yBegin);

            Action rotateAction = rotateTo(rotation, Res.speedCard);
            // Move and rotate run together over Res.speedCard; the final step restores rotation
            // and idCard, then calls reAddAllCard to lay the row out again.
            dealtCard.addAction(sequence(
                            Actions.parallel(Actions.moveTo(xEnd, yEnd, Res.speedCard), rotateAction),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    dealtCard.setRotation(rotation);
                                    dealtCard.setId(idCard);
                                    arrC.reAddAllCard();

                                }
                            })
                    )
            );
        } else {
            arrC.getCardbyID(idCard).setVisible(true);
        }
    }

    /**
     * cardChiu is stored even when arrayPhom is null or empty, in which case nothing else happens.
     * Otherwise each id leaves cardHandChan and is merged one by one into cardPhomChan's current
     * ids with BrigdeToLogic.insertArray.
     */
    public void onDropPhom(final int[] arrayPhom, final int[] cardChiu) {
        this.cardChiu = cardChiu;
        if (arrayPhom != null && arrayPhom.length != 0) {
            for (int i = 0; i < arrayPhom.length; i++) {
                cardHandChan.removeCardByID(arrayPhom[i]);
            }
            int[] c = cardPhomChan.getArrCardAll2();
            for (int i = 0; i < arrayPhom.length; i++) {
                c = BrigdeToLogic.insertArray(c, arrayPhom[i]);
            }

            cardPhomChan.setArrCard(c, cardChiu);
            particleEffects.start();
            // The effect draws in the parent's coordinates, so the group's, row's and last card's
            // x offsets are added together.
            particleEffects.setPosition(getX() + cardPhomChan.getX() + cardPhomChan.getCardbyPos(cardPhomChan.getSize() - 1).getX(), getY() + cardPhomChan.getY());
            // Pulses cardPhomChan to 0.8 and back to its resting 0.7, taking 0.2 s each way.
            cardPhomChan.addAction(sequence(scaleTo(0.8f, 0.8f, 0.2f), scaleTo(0.7f, 0.7f, 0.2f)));
        }

    }

    /**
     * Draws the children first so the particle effect appears on top; ParticleEffect.draw with a
     * delta both advances and renders the effect.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // stateTimeParticleStart wraps to 0 once it passes 1.5 s.
        stateTimeParticleStart += Gdx.app.getGraphics().getDeltaTime();
        if (stateTimeParticleStart > 1.5f) {
            stateTimeParticleStart = 0;
        }
        particleEffects.draw(batch,
                Gdx.app.getGraphics().getDeltaTime());
    }

    /**
     * clearActions stops any earlier status animation. The label then starts at y -30, bounces up
     * to y 20 over 1 s, stays for 2 s and hides.
     */
    public void setStatus(String status) {
        lb_status.clearActions();
        lb_status.setText(status);
        lb_status.setVisible(true);
        lb_status.setPosition(khung_avatar.getX(), -30);
        MoveToAction ac = moveTo(lb_status.getX(), 20, 1f);
        ac.setInterpolation(Interpolation.bounceOut);
        lb_status.addAction(sequence(
                        ac,
                        delay(2f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                lb_status.setVisible(false);
                            }
                        })
                )
        );
    }

    /**
     * Replaces cardHandChan's cards with the order that ChanLogic.sortListCard returns.
     */
    public void sortCardHand() {
        cardHandChan.setArrCard(ChanLogic.sortListCard(cardHandChan.getArrCardAll()));
    }



}
