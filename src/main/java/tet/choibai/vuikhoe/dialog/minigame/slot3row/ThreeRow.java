package tet.choibai.vuikhoe.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * Three reel columns, each a Group of 12 items stacked hItem + 10 apart, drawn through a scissor
 * so only the group's own rectangle shows.
 */
public class ThreeRow extends Group {
    float wItem= SlotItem._W();
    float hItem= SlotItem._H();

    //nhung actor(item ) cach nhau bang khoang cach
    // hItem + 10 khi xep vao group se ra duoc item xep nhau tren group
    public ThreeRow() {
        wItem = SlotItem._W();
        hItem = SlotItem._H();
        // Height fits three rows at the item pitch of hItem + 10; width is six item widths.
        setSize(wItem * 6, (hItem + 10) * 3);

        //vi la dung thuan ra gif k can dung den raycatc nen sd disable di
        setTouchable(Touchable.disabled);

        cardInCell = new SlotItem[3][];
        group=new Group[3];
        for (int i = 0; i < group.length; i++) {
            group[i]=new Group();
            addActor(group[i]);
            // Columns overlap by 20 each: column i starts at (2 * wItem - 20) * i.
            group[i].setX((wItem * 2 -20)*i);
        }
        for (int i = 0; i < cardInCell.length; i++) {
            cardInCell[i] = new SlotItem[12];
        }

        for (int i = 0; i < cardInCell.length; i++) {
            for (int j = 0; j < cardInCell[i].length; j++) {
                cardInCell[i][j] = new SlotItem();

                cardInCell[i][j].setPosition(0, (hItem + 10) * j);
                cardInCell[i][j].setBlur(false);


                int k=j;
                // Ids repeat 0..5 twice down the column, so after scrolling six rows the visible
                // faces match the starting ones and the jump back to y = 0 does not show.
                if(k>5)k-=6;
                //qua for 1 cot thi position add vao theo cot (x) va dong (y)
                // gan id cho tung o, moi cot 12 item lap lai id 0..5
                cardInCell[i][j].setId(k);
                group[i].addActor(cardInCell[i][j]);
            }
        }
    }

    SlotItem[][] cardInCell;
    Group[] group;

    public boolean isSpine=false;
    /**
     * rs is read as rs[row][column], and needs at least 3 rows and 3 columns. isSpine stays true
     * until the last column settles.
     */
    public void spine(final byte[][] rs){
        isSpine=true;
        // quay 3 cot (moi cot la 1 group), cot sau quay sau cot truoc 0.2s
        float dur=0.5f;
        for (int i = 0; i < group.length; i++) {
            Action[] actions=new Action[3];
            final int iFinal=i;
            // Clearing first lets a new spin stop one that is still running on this column.
            group[i].clearActions();
            for (int j = 0; j < cardInCell[iFinal].length; j++) {
                cardInCell[iFinal][j].setBlur(false);
            }
            for (int k = 0; k < actions.length; k++) {
                // The target x is read when the spin starts; a column moved in the meantime would
                // snap back to this x.
                MoveToAction ac=Actions.moveTo(group[i].getX(),-hItem*(7),dur);
                actions[k]=
                        Actions.sequence(
                                ac,
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // cuon het mot vong thi dua cot ve vi tri dau
                                        if(group[iFinal].getY()<=-hItem*(7)){
                                            group[iFinal].setY(0);
                                        }
                                    }
                                }));
            }
            group[i].addAction(Actions.sequence(
                    Actions.delay(0.2f*i),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int j = 0; j < cardInCell[iFinal].length; j++) {
                                cardInCell[iFinal][j].setBlur(true);
                            }
                        }
                    }),
                    Actions.sequence(actions),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            for (int j = 0; j < cardInCell[iFinal].length; j++) {
                                cardInCell[iFinal][j].setBlur(false);
                                if (iFinal < 3 && j<3) {
                                    // Only the three items at the bottom of the column get result
                                    // ids. Item j = 0 sits lowest, so it takes rs[2].
                                    cardInCell[iFinal][j].setId(rs[2-j][iFinal]);
                                }
                            }
                        }
                    }) ,
                    Actions.moveTo(group[i].getX(),-40,0.1f),
                    Actions.moveTo(group[i].getX(),0,0.2f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Only the last column clears this, and it starts last (0.4 s delay), so
                            // the flag clears only when the last column finishes.
                            if (iFinal == group.length - 1) {
                                isSpine=false;
                            }
                        }
                    })
            ));
        }
    }

    private final Rectangle widgetAreaBounds = new Rectangle();
    private final Rectangle scissorBounds = new Rectangle();
    // cat bo phan ve ra ngoai vung cua group
    @Override
    public void draw(Batch batch, float parentAlpha) {
        widgetAreaBounds.set(0, 0, getWidth(), getHeight());
        if (isTransform()) {
            applyTransform(batch, computeTransform());
        }
        // The scissor covers only the group's own bounds, so items scrolled above or below the
        // three rows are cut off.
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            // The batch is flushed before the pop, so buffered draws are still clipped.
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) {
            resetTransform(batch);
        }
    }
}
