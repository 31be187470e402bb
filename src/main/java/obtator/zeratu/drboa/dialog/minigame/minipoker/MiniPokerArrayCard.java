/*
 * Shows five cards in a clipped window one card high and animates a spin that ends on the server's
 * result. Each column has a lower card (cardCenter) resting at y 0 and an upper card (cardBefore)
 * parked at y _H, above the window. startSpine queues action chains on both cards of each column,
 * so the columns stop from left to right. isSpine stays true until the last column has taken its
 * result, and GroupMiniPoker reads it to refuse a new spin.
 */
package obtator.zeratu.drboa.dialog.minigame.minipoker;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import java.util.Random;

public class MiniPokerArrayCard extends Group {
    MiniPokerCard[] cardBefore, cardCenter;
    float _H, _W;
    GroupMiniPoker miniPoker;
    /**
     * True from startSpine until the fifth card's last step.
     */
    public boolean isSpine;

    public MiniPokerArrayCard(GroupMiniPoker miniPoker) {
        this.miniPoker = miniPoker;
        setTouchable(Touchable.disabled);
        cardBefore = new MiniPokerCard[5];
        cardCenter = new MiniPokerCard[5];
        isSpine = false;

        for(int i=0; i<cardCenter.length; i++) {
            cardCenter[i] = new MiniPokerCard();
            cardCenter[i].setId(52);
            // Cards overlap by 2 px: x = i*(width-2).
            cardCenter[i].setPosition(i*(cardCenter[i].getWidth()-2), 0);
            cardCenter[i].setBlur(false);
            addActor(cardCenter[i]);
        }
        for(int i=0; i<cardBefore.length; i++) {
            cardBefore[i] = new MiniPokerCard();
            cardBefore[i].setId(52);
            // The upper row starts at y _H, outside the clipped area, until a spin moves it down.
            cardBefore[i].setPosition(i*(cardBefore[i].getWidth()-2), cardBefore[i].getHeight());
            cardBefore[i].setBlur(false);
            addActor(cardBefore[i]);
        }
        _H = cardBefore[0].getHeight();
        _W = cardBefore[0].getWidth();
        // One card high, so the scissor in draw hides anything above or below the lower row.
        setSize(_W*5, _H);
    }

    public void startSpine(final byte[] result) {
        isSpine = true;
        // Cancelling every pending chain lets a new result start cleanly even while a spin is
        // still running.
        clearActions();
        for(int i=0; i<5; i++) {
            cardBefore[i].clearActions();
            cardCenter[i].clearActions();
        }

        for(int k=0; k<5; k++) {
            // Card k gets 3+k steps, so the columns run from 3 to 7 steps and stop one after
            // another from left to right.
            Action[] actions = new Action[3+k];
            final int i = k;

            for(int j = 0; j< actions.length; j++) {
                final int idx = i;
                actions[j] = Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Each step snaps the upper card back above the window with a random
                        // blurred face; the card then slides down through the window to -_H over
                        // 0.3 s.
                        cardBefore[idx].setPosition(cardBefore[idx].getX(), _H);
                        cardBefore[idx].setBlur(true);
                        cardBefore[idx].setId(new Random().nextInt(52));
                    }
                }), Actions.moveTo(cardBefore[i].getX(), -_H, .3f));
            }

            cardBefore[i].addAction(Actions.sequence(actions));
        }

        for(int k=0; k<5; k++) {
            Action[] actions = new Action[3 + k];
            final int i = k;

            for(int j = 0; j< actions.length; j++) {
                final int idx = i;
                final int step = j;
                // Each step drops the lower card out below (0.15 s), jumps it above the window
                // with a random blurred face, then slides it back to 0 (0.15 s); one step is 0.3
                // s, in step with the upper card.
                actions[j] = Actions.sequence(Actions.moveTo(cardCenter[i].getX(), -_H, .15f)
                        , Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        cardCenter[idx].setPosition(cardCenter[idx].getX(), _H);
                        cardCenter[idx].setId(new Random().nextInt(52));
                        cardCenter[idx].setBlur(true);
                        // last step of this card: show the real result
                        if(step == idx+2) {
                            // The last step index is idx+2 because card idx has 3+idx steps; e.g.
                            // card 0 takes result[0] on its third step, at about 0.75 s, and then
                            // slides into place unblurred.
                            cardCenter[idx].setId(result[idx]);
                            cardCenter[idx].setBlur(false);
                        }
                        // last step of the last card ends the spin
                        if(step==6) {
                            // Only card 4 reaches step 6, so this runs once per spin, at
                            // 6*0.3+0.15 = 1.95 s, before that card's final 0.15 s slide ends.
                            isSpine = false;
                            addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                }
                            })));
                        }
                    }
                }),
                        Actions.moveTo(cardCenter[i].getX(), 0, .15f));
            }

            cardCenter[i].addAction( Actions.sequence(actions));
        }
    }

    private final Rectangle widgetAreaBounds = new Rectangle(), scissorBounds = new Rectangle();
    float timeDL = .1f;

    /**
     * Clips the children to the group's own rectangle so cards sliding above or below the row stay
     * hidden; when transform is on it is applied first so the scissor matches where the group is
     * drawn.
     */
    public void draw(Batch batch, float parentAlpha) {
        widgetAreaBounds.set(0, 0, getWidth(), getHeight());
        if (isTransform()) applyTransform(batch, computeTransform());
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            // The flush comes before the pop so the batched card draws are clipped by this
            // scissor.
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) resetTransform(batch);
    }
}
