/*
 * Shows five columns of cards and plays the spin animation that lands on a result. Each column
 * holds a visible card in cardCenter at y = 0 and a second card in cardBefore stacked one card
 * height above it. Drawing is clipped to the group's own bounds, so cards moved above or below the
 * row stay out of sight. startSpine gives column k 3 + k steps, so columns stop one after another
 * from left to right, and the last step of each column shows the real result card. isSpine is true
 * from startSpine until the last column's final step runs, and GroupMiniPoker reads it to refuse
 * new spins.
 */
package tet.choibai.vuikhoe.dialog.minigame.minipoker;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import java.util.Random;

public class MiniPokerArrayCard extends Group {
    GroupMiniPoker miniPoker;
    MiniPokerCard[] cardBefore, cardCenter;
    /**
     * True while a spin is animating.
     */
    public boolean isSpine;

    public MiniPokerArrayCard(GroupMiniPoker miniPoker) {
        this.miniPoker = miniPoker;
        setTouchable(Touchable.disabled);
        cardBefore = new MiniPokerCard[5];
        cardCenter = new MiniPokerCard[5];
        isSpine = false;

        for (int i = 0; i < cardCenter.length; i++) {
            cardCenter[i] = new MiniPokerCard();
            cardCenter[i].setId(52);
            // Columns are spaced (width - 2) apart, so neighbouring cards overlap by 2 pixels.
            cardCenter[i].setPosition((cardCenter[i].getWidth() - 2) * i, 0);
            cardCenter[i].setBlur(false);
            addActor(cardCenter[i]);
        }

        for (int i = 0; i < cardBefore.length; i++) {
            cardBefore[i] = new MiniPokerCard();
            cardBefore[i].setId(52);
            cardBefore[i].setPosition((cardBefore[i].getWidth() - 2) * i, cardBefore[i].getHeight());
            cardBefore[i].setBlur(false);
            addActor(cardBefore[i]);
        }

        _H = cardBefore[0].getHeight();
        _W = cardBefore[0].getWidth();
        // The height is one card, so the clip shows only the center row.
        setSize(_W * 5, _H);
    }

    /**
     * result needs at least five entries, one per column; values outside 0 to 52 are mapped to 52
     * by MiniPokerCard.setId.
     */
    public void startSpine(final byte[] result) {
        isSpine = true;
        // Clearing every pending action lets a new spin restart cleanly over an unfinished one.
        clearActions();
        for (int i = 0; i < 5; i++) {
            cardBefore[i].clearActions();
            cardCenter[i].clearActions();
        }
        for (int k = 0; k < 5; k++) {
            // Column k gets 3 + k steps, so columns 0 to 4 run 3 to 7 steps.
            Action[] actions = new Action[3 + k];
            int i = k;
            for (int j = 0; j < actions.length; j++) {
                final int cardIndex = i;
                actions[j] = Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Each step moves the upper card back to the top, gives it a random
                        // blurred face and drops it to -_H over 0.3 s, so a stream of faces passes
                        // through the row; it ends below the row, outside the clip.
                        cardBefore[cardIndex].setPosition(cardBefore[cardIndex].getX(), _H);
                        cardBefore[cardIndex].setBlur(true);
                        cardBefore[cardIndex].setId(new Random().nextInt(52));
                    }
                }), Actions.moveTo(cardBefore[i].getX(), -_H, .3f));
            }
            cardBefore[i].addAction(Actions.sequence(actions));
        }

        for (int k = 0; k < 5; k++) {
            Action[] actions = new Action[3 + k];
            int i = k;
            for (int j = 0; j < actions.length; j++) {
                final int step = j;
                final int cardIndex = i;
                // Each step takes 0.3 s: slide down out of view in 0.15 s, jump above the row with
                // a random blurred face, slide back to y = 0 in 0.15 s.
                actions[j] = Actions.sequence(Actions.moveTo(cardCenter[i].getX(), -_H, 0.15f)
                        , Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                cardCenter[cardIndex].setPosition(cardCenter[cardIndex].getX(), _H);
                                cardCenter[cardIndex].setId(new Random().nextInt(52));
                                cardCenter[cardIndex].setBlur(true);
                                // the last step of each column shows the real card
                                if (step == cardIndex + 2) {
                                    cardCenter[cardIndex].setId(result[cardIndex]);
                                    cardCenter[cardIndex].setBlur(false);
                                }
                                // Only column 4 has a step 6, so isSpine clears when the rightmost
                                // column lands, about 6 * 0.3 + 0.15 = 1.95 s after the start.
                                if (step == 6) {
                                    isSpine = false;
                                    addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    })));
                                }
                            }
                        }), Actions.moveTo(cardCenter[i].getX(), 0, 0.15f));
            }
            cardCenter[i].addAction(Actions.sequence(actions));
        }
    }

    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();

    @Override
    public void draw(Batch batch, float parentAlpha) {
        widgetAreaBounds.set(0, 0, getWidth(), getHeight());
        if (isTransform()) applyTransform(batch, computeTransform());
        // Converts the local bounds to screen-space scissor rectangle; if pushScissors returns
        // false, nothing is drawn.
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            // Flushing before popping makes the batched cards draw under this clip and not under
            // the parent's.
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) resetTransform(batch);
    }

    float timeDL = 0.1f;

    float _H, _W;
}
