/*
 * Runs one seat at a card table on top of ABSUser. It builds a hand row and three smaller rows for
 * eaten cards and melds, and places them by seat index pos, with seat 0 as the touch-enabled local
 * seat. It also loads six particle effects in two groups of three, aligned with the first two
 * rows. Eaten cards fill the card_win slots in order, and setCardPhom or addCardPhom rebuild the
 * rows from the byte groups kept in allCardPhom. initPlayer reads cardHand, so initCardHand must
 * have created it first.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.PhomStage;
import obtator.zeratu.drboa.stagegame.inputcard.PhomInput;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;

public class PhomPlayer extends ABSUser {

    public PhomPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    /**
     * Seat 0 gets a row about the screen width minus 100 wide, with its own flag pattern. Every
     * other seat gets a row a quarter of the screen width minus 50, built with type 2.
     */
    protected void initCardHand() {
        if (pos == 0) {
            cardHand = new ArrayCard(1, MainGame._WIDGTH - 100, false, 13,
                    false, true, casinoStage.screen.game,
                    MainScreen.getTypeCard(0));

        } else {
            cardHand = new ArrayCard(2, MainGame._WIDGTH / 4 - 50, true, 13, false,
                    false, casinoStage.screen.game,
                    MainScreen.getTypeCard(0));
        }
    }

    /**
     * Creates the three eaten-card rows and the slot array, then sets hand and row positions and
     * row types per seat.
     */
    protected void initPlayer() {
        super.initPlayer();
        soBai.setVisible(false);
        cardPhom = new ArrayCard[3];
        // Each slot holds one eaten card id, or -1 when empty. onEatCard, getEatCard and resetData
        // all rely on -1 meaning free.
        card_win = new int[3];
        for (int i = 0; i < card_win.length; i++) {
            card_win[i] = -1;
        }
        // The cast applies to the width before the multiply, so the result is integer maths: a
        // frame width of 120.7 gives 120 * 3 / 2 = 180.
        int wPhom = (int) khung_avatar.getWidth() * 3 / 2;
        for (int i = 0; i < 3; i++) {

            cardPhom[i] = new ArrayCard(0, wPhom, true, 9, false, false,
                    casinoStage.screen.game, MainScreen.getTypeCard(0));
            // Rows stack downward, each one Card._H() * 2 / 5 - 25 below the previous. Seat 0
            // starts from Card._H() - 20 instead of Card._H() / 2 + 10.
            cardPhom[i].setPosition(-khung_avatar.getWidth() / 2 + 20,
                    +Card._H() / 2 - (i) * (Card._H() * 2 / 5 - 25) + 10);
            if (pos == 0) {
                cardPhom[i].setPosition(-khung_avatar.getWidth() / 2 + 20,
                        +Card._H() - (i) * (Card._H() * 2 / 5 - 25) - 20);
            }
            cardPhom[i].setScale(0.8f);
            addActor(cardPhom[i]);
        }
        switch (pos) {
            case 0:
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 6 + 5, 40);
                // Only seat 0 gets PhomInput listeners, one for each card in the hand at this
                // moment.
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).addListener(new PhomInput((PhomStage) casinoStage, cardHand,
                            cardHand.getCardbyPos(i)));
                }
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setX(-khung_avatar.getWidth() / 2);
                    cardPhom[i].setTypeCard(1, wPhom, true);
                }
                break;
            case 1:
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setX(khung_avatar.getWidth() / 2 - 30);
                    cardPhom[i].setTypeCard(2, wPhom, true);

                }
                cardHand.setPosition(khung_avatar.getX() - Card._W() * 1.2f * 0.44f + 15, khung_avatar.getY() - 12);
                cardHand.setTypeCard(2, MainGame._WIDGTH / 4 - 100, true);
                break;
            case 2:
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 25, -20);
                cardHand.setTypeCard(1, MainGame._WIDGTH / 4 - 100, true);
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setX(-khung_avatar.getWidth() + 30);
                    cardPhom[i].setTypeCard(1, wPhom, true);

                }
                break;
            case 3:
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 20, khung_avatar.getY() - 12);
                cardHand.setTypeCard(1, MainGame._WIDGTH / 4 - 100, true);
                for (int i = 0; i < 3; i++) {
                    cardPhom[i].setX(-khung_avatar.getWidth() + 30);
                    cardPhom[i].setTypeCard(1, wPhom, true);

                }
                break;
            // Any other seat index keeps the positions and row types set above.
            default:
                break;
        }

        // add partical
        particleEffects = new ParticleEffect[6];
        for (int i = 0; i < particleEffects.length; i++) {
            ParticleEffect particleEffect = new ParticleEffect();
            particleEffect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
            particleEffects[i] = particleEffect;
        }
        // The effects are placed from this actor's current x and y plus fixed offsets, at the
        // height of row 0 or row 1.
        for (int i = 0; i < 3; i++) {
            particleEffects[i].setPosition(getX() + avatar.getWidth() / 2 - 40,
                    getY() + cardPhom[0].getY() + 30);
        }
        for (int i = 3; i < 6; i++) {
            particleEffects[i].setPosition(getX() + avatar.getWidth() / 2 - 40,
                    getY() + cardPhom[1].getY() + 30);
        }

    }

    public void addToCardHand(int card, boolean isTouch) {
        super.addToCardHand(card, isTouch);
        // The hand is sorted only when this actor's name equals the logged-in player's id. Every
        // added card is dealt with animation.
        if (getName().equals(BaseInfo.gI().mainInfo.idPlayer)) {
            addToCard(cardHand, card, true, isTouch, true);
        } else {
            addToCard(cardHand, card, true, isTouch, false);
        }
    }

    public void resetData() {
        super.resetData();
        // Seat 0 is moved back to the horizontal centre. Clearing allCardPhom makes getAllCardPhom
        // return an empty array.
        if (pos == 0) {
            setX(MainGame._WIDGTH / 2);
        }
        for (int i = 0; i < 3; i++) {
            cardPhom[i].setAllMo(false);
            cardPhom[i].removeAllCard();
        }
        for (int i = 0; i < card_win.length; i++) {
            card_win[i] = -1;
        }
        allCardPhom = null;
    }


    @Override
    public void onEatCard(int card) {
        super.onEatCard(card);
        // The card goes into the first free slot and its matching row. With slots [5, -1, -1],
        // eating 9 gives [5, 9, -1] and fills row 1. If all three slots are taken, only super
        // records it.
        for (int j = 0; j < card_win.length; j++) {
            if (card_win[j] != -1) {
                continue;
            }
            card_win[j] = card;
            // Other seats' eaten cards fly in from the table centre. Seat 0's cards are added
            // without the deal animation.
            if (pos != 0) {
                addToCard(cardPhom[j], card, true, false, false);
            } else {
                addToCard(cardPhom[j], card, false, false, false);
            }
            break;
        }
    }

    /**
     * Uses two passes, a count and then a copy, to keep slot order without gaps: [5, 9, -1] gives
     * [5, 9].
     */
    public int[] getEatCard() {
        int length = 0;
        for (int i = 0; i < card_win.length; i++) {
            if (card_win[i] != -1) {
                length++;
            }
        }
        int[] temp = new int[length];
        length = 0;
        for (int i = 0; i < card_win.length; i++) {
            if (card_win[i] != -1) {
                temp[length] = card_win[i];
                length++;
            }
        }

        return temp;
    }

    public void setCardPhom(byte[][] phoms) {
        try {
            allCardPhom = phoms;
            // A null or empty argument is still stored, but the rows are left as they were.
            if (phoms == null || phoms.length == 0) {

                return;
            }
            for (int i = 0; i < 3; i++) {
                cardPhom[i].removeAllCard();
            }
            // Group i fills row i. Byte ids are widened to int for setArrCard.
            for (int i = 0; i < phoms.length; i++) {
                int[] temp = new int[phoms[i].length];
                for (int j = 0; j < temp.length; j++) {
                    temp[j] = phoms[i][j];
                }
                cardPhom[i].setArrCard(temp);
            }
            //particalStart
            startEff(0);
            startEff(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addCardPhom(byte[][] phom) {
        try {
            // Null or empty input changes nothing, not even allCardPhom.
            if (phom == null || phom.length == 0) {
                return;
            }
            // Treating null as an empty list lets the merge below copy zero old groups.
            if (allCardPhom == null) {
                byte[][] temp = new byte[0][0];
                allCardPhom = temp;
            }
            // New groups are appended after the stored ones and every row is redrawn from the
            // combined list. One stored group plus two new ones fill rows 0 to 2.
            byte[][] temp = new byte[allCardPhom.length + phom.length][];
            for (int i = 0; i < allCardPhom.length; i++) {
                temp[i] = allCardPhom[i];
            }
            for (int i = 0; i < phom.length; i++) {
                temp[allCardPhom.length + i] = phom[i];
            }
            allCardPhom = temp;
            //set
            for (int i = 0; i < 3; i++) {
                cardPhom[i].removeAllCard();
            }
            for (int i = 0; i < temp.length; i++) {
                int[] t = new int[temp[i].length];
                for (int j = 0; j < t.length; j++) {
                    t[j] = temp[i][j];
                }
                cardPhom[i].setArrCard(t);
            }
            //particalStart
            startEff(0);
            startEff(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * idphom =  0,1
     */
    public void startEff(int idPhom) {
        particleStart = true;
        // An id other than 0 or 1 starts no effect but still sets particleStart.
        if (idPhom == 0) {
            for (int i = 0; i < 3; i++) {
                particleEffects[i].start();
            }
        } else if (idPhom == 1) {
            for (int i = 3; i < particleEffects.length; i++) {
                particleEffects[i].start();
            }
        }
    }

    ParticleEffect[] particleEffects;
    public boolean particleStart;
    /**
     * Seconds counted while particleStart is set. It goes back to 0 once it passes 1.5.
     */
    float stateTimeParticleStart;

    /**
     * Draws the base actor first, then advances and draws all six effects by the frame's delta
     * time.
     */
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        particleStart = true;
        if (particleStart) {
            stateTimeParticleStart += Gdx.app.getGraphics().getDeltaTime();
            if (stateTimeParticleStart > 1.5f) {
                stateTimeParticleStart = 0;
                particleStart = false;
            }
            for (int i = 0; i < particleEffects.length; i++) {
                particleEffects[i].draw(batch, Gdx.app.getGraphics().getDeltaTime());
            }

        }
    }

    public byte[][] getAllCardPhom() {
        // Never returns null, so callers can loop over the result directly.
        return allCardPhom == null ? new byte[0][0] : allCardPhom;
    }


    public void addToCard(ArrayCard arrC, int idCard, boolean isDearling, boolean isTouch, boolean isSort) {
        try {
            // Errors from addCard are swallowed, and the lookup below still runs.
            arrC.addCard(idCard);
        } catch (Exception e) {}

        // If the id is not found, the last card in the row is treated as the new one.
        Card cardDeal = arrC.getCardbyID(idCard);
        if(cardDeal == null) {
            cardDeal = arrC.getCardbyPos(arrC.getSize() - 1);
        }
        cardDeal.setVisible(true);
        if(isDearling) {
            BaseInfo.gI().startchiabaiAudio();
            cardDeal.clearActions();
            // A card still waiting for its deal to scale it in would otherwise stay at scale 0.
            cardDeal.setScale(1);
            // The laid-out target is saved before the card is moved. moveTo then slides it back
            // there over Res.speedCard.
            float xEnd = cardDeal.getX();
            float yEnd= cardDeal.getY();

            // Moves the card to the screen centre in the row parent's coordinates. For a screen
            // 800 wide, a card 60 wide and a parent at x 100, x = 400 - 30 - 100 = 270.
            cardDeal.setPosition(MainGame._WIDGTH / 2 - cardDeal.getWidth() / 2 - arrC.getParent().getX(),
                    MainGame._HEIGHT / 2 - cardDeal.getHeight() / 2 - arrC.getParent().getY());

            cardDeal.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd, Res.speedCard),Actions.run(new Runnable() {
                public void run() {
                }
                    }
            )));
        } else {
            cardDeal.setVisible(true);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }


    /**
     * Thay đổi vị trí data trong list
     */
    public void processXepBai(int[] cards) {
        // Reorders the hand to the given id order with animation. It records each card's old spot,
        // lets setArrCard lay out the new order, records the new spots, snaps the cards back to
        // the old spots and moves them to the new ones.
        Vector2 posOld[] = new Vector2[cards.length];
        Vector2 posNew[] = new Vector2[cards.length];
        // Clearing actions first keeps an earlier moveTo from running against the new one.
        for(int i = 0; i < cardHand.getSizeArrayCard(); i ++) {
            cardHand.getCardbyPos(i).clearActions();
        }
        for(int i = 0; i < cards.length; i ++) {
            if(cardHand.getCardbyID(cards[i]) != null) {
                posOld[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
            } else {
                // An id not in the hand gets (0, 0) here and is skipped in the animation loop.
                posOld[i] = new Vector2(0, 0);
            }
        }
        cardHand.setArrCard(cards, false, false, false);
        for(int i = 0; i < cards.length; i ++) {
            if(cardHand.getCardbyID(cards[i]) != null) {
                posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
            } else {
                posNew[i] = new Vector2(0, 0);
            }
        }
        for(int i = 0; i < cards.length; i ++) {
            if(cardHand.getCardbyID(cards[i]) != null) {
                cardHand.getCardbyID(cards[i]).setPosition(posOld[i].x, posOld[i].y);
                boolean isFocus = cardHand.getCardbyID(cards[i]).isFocus;
                cardHand.getCardbyID(cards[i]).addAction(Actions.sequence(Actions.moveTo(posNew[i].x, posNew[i].y, Res.speedCard),Actions.run(new Runnable() {
                            public void run() {

                            }
                        }
                )));
            }
        }

    }

}
