/*
 * A clipped three-reel slot display: three column groups, each holding a vertical strip of twelve
 * SlotItems, are scrolled downward by spine() and then settle on the symbols it is given. The
 * isSpine flag is true from the start of spine() until the last column's final action runs. draw()
 * clips every child to the widget's own rectangle, so only three rows show at once.
 */
package obtator.zeratu.drboa.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class ThreeRow extends Group {

    float wItem = SlotItem._W(), hItem = SlotItem._H();
    /**
     * Indexed as [column][row]; row 0 sits at y = 0, the bottom visible row.
     */
    SlotItem[][] cardInCell;

    public ThreeRow() {
        super();
        wItem = SlotItem._W();
        hItem = SlotItem._H();
        // Width covers six item widths; height covers three rows at a pitch of hItem + 10. Items
        // above that band are cut off by the scissor in draw().
        setSize(wItem * 6f, (hItem + 10) * 3);
        setTouchable(Touchable.disabled);

        cardInCell = new SlotItem[3][];
        group = new Group[3];
        for (int i = 0; i < group.length; i++) {
            group[i] = new Group();
            addActor(group[i]);
            // Columns overlap slightly: each starts 20 units before twice the item width.
            group[i].setX(i * (wItem * 2 - 20));
        }
        
        for (int i = 0; i<cardInCell.length; i++) {
            cardInCell[i] = new SlotItem[12];
        }
        for (int i = 0; i < cardInCell.length; i++) {
            for (int j = 0; j < cardInCell[i].length; j++) {
                cardInCell[i][j] = new SlotItem();
                cardInCell[i][j].setPosition(0, (hItem + 10) * j);
                cardInCell[i][j].setBlur(false);
                // Ids repeat 0 to 5 across the twelve rows, so row 7 gets id 1, and the strip
                // looks continuous when it wraps back to y = 0.
                int k = j;
                if (k > 5) {
                    k -= 6;
                }
                cardInCell[i][j].setId(k);
                group[i].addActor(cardInCell[i][j]);
            }
        }

    }
    Group[] group;
    public boolean isSpine = false;

    /**
     * rs is read as rs[row][column], with row 0 shown at the top, so it needs at least three rows
     * of at least three entries. Each column starts 0.2 s after the previous one.
     */
    public void spine(byte[][] rs) {
        isSpine = true;
        final float dur = .5f;
        for (int i = 0; i < group.length; i++) {
            Action[] actions = new Action[3];
            final int iFinal = i;
            group[i].clearActions();
            for (int j = 0; j<cardInCell[iFinal].length; j++) {
                cardInCell[iFinal][j].setBlur(false);
            }
            for (int k = 0; k < actions.length; k++) {
                // Each of the three moves drops the strip to -7 * hItem over half a second. The
                // following runnable snaps it back to 0, so the strip scrolls three times before
                // stopping.
                MoveToAction ac = Actions.moveTo(group[i].getX(), -hItem * 7, dur);
                actions[k] = Actions.sequence(ac, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (group[iFinal].getY() <= -hItem * 7) {
                            group[iFinal].setY(0);
                        }
                    }
                }));
            }

            // The sequence runs: delay, blur on, three scroll passes, blur off and new ids, a
            // small bounce, and then the flag check.
            final Action act2 = Actions.sequence(Actions.delay(0.2F * i),
                    Actions.run(new Runnable() {
                        public void run() {
                            for (int j = 0; j < cardInCell[iFinal].length; j++) {
                                 cardInCell[iFinal][j].setBlur(true);
                            }
                        }
                    }),
                    Actions.sequence(actions),
                    Actions.run(new Runnable() {
                        public void run() {
                            for (int j = 0; j < cardInCell[iFinal].length; j++) {
                                 cardInCell[iFinal][j].setBlur(false);
                                 // Only the bottom three rows get result ids. rs[2 - j] maps the
                                 // top result row to the highest visible cell.
                                 if (iFinal < 3 && j < 3) {
                                     cardInCell[iFinal][j].setId(rs[2 - j][iFinal]);
                                 }
                            }
                        }
                    }),
                    Actions.moveTo(group[i].getX(), -2 * 20, .1F),
                    Actions.moveTo(group[i].getX(), 0, .2F),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Only the last reel clears the flag, as it stops last.
                            if (iFinal == group.length - 1) {
                                isSpine = false;
                            }
                        }
                    })
            );
            group[i].addAction(act2);
        }
    }
    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Bounds are in local coordinates. Applying the transform first lets calculateScissors map
        // them to screen space, which requires the actor to be on a stage.
        widgetAreaBounds.set(0, 0, getWidth(), getHeight());
        if (isTransform()) {
            applyTransform(batch, computeTransform());
        }
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        // When the scissor area is empty, pushScissors returns false and no children are drawn.
        // The flush sends the batched sprites while the clip is still active.
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) {
            resetTransform(batch);
        }
    }
}
