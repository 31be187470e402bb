/*
 * Lets the local player rearrange a Mau Binh hand by dragging one card onto another. touchDown
 * hides the pressed card and shows the shared cardMauBinhTouch proxy in its place. touchDragged
 * moves the proxy and marks the card it overlaps most with setMo. touchUp swaps ids between the
 * dragged card and that marked card, flies the proxy back to the source slot, and has setLoaiBai
 * re-score the rows. Dragging runs only while row 2 holds at least 5 cards and btn_xong is
 * visible, and xTouch, yTouch and tempCard carry the drag state between these calls.
 */
package tet.choibai.vuikhoe.stagegame.inputcard;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.stagegame.casino.MauBinhStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.PokerCard;

public class MauBinhInput extends ClickListener {

    /**
     * Offset from the proxy's corner to the touch point, recorded on touchDown so touchDragged can
     * keep the grab point under the finger.
     */
    public float xTouch, yTouch;
    /**
     * Card the current drag started from; set in touchDown and read in touchUp.
     */
    public Card tempCard;
    /**
     * Length in seconds of the proxy's flight back to the source slot after a swap.
     */
    private float dur = 0.15f;
    Card card;
    MauBinhStage maubinhStage;

    public MauBinhInput(Card card, MauBinhStage maubinhStage) {
        this.card = card;
        this.maubinhStage = maubinhStage;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean flag = false;

        // A visible proxy means a drag or its return flight is still running, so a new press is
        // refused and returns false.
        if (maubinhStage.players[0].cardMauBinhTouch.isVisible()) {
            return flag;
        }

        // Makes every card in all rows visible again, which also restores a slot left hidden by an
        // earlier drag.
        for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
            for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j).setVisible(true);
            }
        }
        if (maubinhStage.players[0].cardMauBinh[2].getSize() >= 5) {
            if (!maubinhStage.btn_xong.isVisible()) {
                return super.touchDown(event, x, y, pointer, button);
            } else {
                maubinhStage.players[0].cardMauBinhTouch.clearActions();
                // Card position plus parent position gives the card's place in the parent's
                // parent, which is where the proxy is put so it covers the card exactly.
                maubinhStage.players[0].cardMauBinhTouch.setPosition(card.getX() + card.getParent().getX(), card.getY() + card.getParent().getY());

                yTouch = event.getStageY() - maubinhStage.players[0].cardMauBinhTouch.getY();
                xTouch = event.getStageX() - maubinhStage.players[0].cardMauBinhTouch.getX();
                maubinhStage.players[0].cardMauBinhTouch.setId(card.getId());
                maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
                tempCard = card;
                card.setVisible(false);
                // ClickListener.touchDown returns true for a handled press, and that is what lets
                // this listener receive the later drag and up events.
                flag = super.touchDown(event, x, y, pointer, button);
            }
        } else {
            flag = super.touchDown(event, x, y, pointer, button);
        }
        return flag;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        if (maubinhStage.players[0].cardMauBinhTouch != null) {
            maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
        }


        // Swaps apply only while row 0 holds at least 3 cards and btn_xong is shown; otherwise
        // only the proxy is hidden above.
        if (maubinhStage.players[0].cardMauBinh[0].getSize() < 3 || !maubinhStage.btn_xong.isVisible()) {
            return;
        }

        if (tempCard == null) {
            return;
        }

        tempCard.setVisible(true);

        if (maubinhStage.players[0].cardMauBinhTouch == null) {
            return;
        }

        maubinhStage.players[0].cardMauBinhTouch.setVisible(false);

        boolean flag = false;
        // At most one card carries the setMo mark, because touchDragged clears every mark before
        // setting one.
        for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
            for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                Card temp = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
                if (temp.isMo()) {
                    flag = true;
                    temp.setMo(false);
                    // Three-way id exchange. Dragging id 12 onto id 40 gives the source slot 40
                    // and the target 12, and the proxy shows 40 while it flies back to the source
                    // slot.
                    int id1 = temp.getId(), id2 = maubinhStage.players[0].cardMauBinhTouch.getId();
                    tempCard.setId(id1);
                    temp.setId(id2);
                    maubinhStage.players[0].cardMauBinhTouch.setId(id1);
                    BaseInfo.gI().startchiabaiAudio();
                    maubinhStage.players[0].cardMauBinhTouch.clearActions();
                    maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
                    tempCard.setVisible(false);
                    // Moves the proxy from the drop point to the source slot over dur seconds;
                    // action1 then hides the proxy and shows the source card again.
                    Action action0 = Actions.moveTo(tempCard.getX() + tempCard.getParent().getX(),
                            tempCard.getY() + tempCard.getParent().getY(), dur);

                    Action action1 = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
                            tempCard.setVisible(true);
                        }
                    });

                    maubinhStage.players[0].cardMauBinhTouch.addAction(Actions.sequence(action0, action1));
                    // Re-scores all three rows now that two cards have traded places.
                    setLoaiBai();
                    break;
                }
            }
        }
        if (maubinhStage.players[0].cardMauBinhTouch != null) {
            maubinhStage.players[0].cardMauBinhTouch.setMo(false);
        }
        if (tempCard != null) {
            tempCard.setMo(false);
        }

        // Clears the drop highlights on all three rows and sets each row's card array again from
        // getArrayCardAllTrue.
        maubinhStage.players[0].cardMauBinh[0].setAllMo(false);
        maubinhStage.players[0].cardMauBinh[0].setArrCard(
                maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue());
        maubinhStage.players[0].cardMauBinh[1].setAllMo(false);
        maubinhStage.players[0].cardMauBinh[1].setArrCard(
                maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue());
        maubinhStage.players[0].cardMauBinh[2].setAllMo(false);
        maubinhStage.players[0].cardMauBinh[2].setArrCard(
                maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue());

        // After a swap, the source slot stays hidden until action1 shows it at the end of the
        // flight.
        if (tempCard != null && flag) {
            tempCard.setVisible(false);
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);

        // Runs under the same condition touchDown uses to start a drag, so the proxy only moves
        // while a drag is possible.
        if (maubinhStage.players[0].cardMauBinh[2].getSize() >= 5 && maubinhStage.btn_xong.isVisible()) {
            maubinhStage.players[0].cardMauBinhTouch.setPosition(event.getStageX() - xTouch, event.getStageY() - yTouch);
            Vector2 posCardTouch = maubinhStage.players[0].cardMauBinhTouch.getParent()
                    .localToStageCoordinates(new Vector2(maubinhStage.players[0].cardMauBinhTouch.getX(),
                            maubinhStage.players[0].cardMauBinhTouch.getY()));
            float mXTouch = posCardTouch.x, mYTouch = posCardTouch.y;
            Card cardFocus = null;
            // Overlap uses rectangles at 80% of card size, so a card is picked only when the proxy
            // covers it well and not just at its edges.
            float w = Card._W() * 0.8f, h = Card._H() * 0.8f, maxArea = 0;

            // thiết lập lá bài được focus lớn nhất.
            for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
                for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                    Card temp = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
                    Vector2 posTem = temp.getParent().localToStageCoordinates(
                            new Vector2(temp.getX(), temp.getY()));
                    float xTem = posTem.x, yTem = posTem.y;
                    Rectangle rec1 = new Rectangle(mXTouch, mYTouch, w, h);
                    Rectangle recTemp = new Rectangle(xTem, yTem, w, h);
                    float over = overlapArea(rec1, recTemp);
                    // maxArea starts at 0, so a card is focused only if it really overlaps the
                    // proxy; when none does, cardFocus stays null and no card is marked.
                    if (over > 0 && over > maxArea) {
                        maxArea = over;
                        cardFocus = temp;
                    }
                    temp.setMo(false);
                }
            }
            if (cardFocus != null) {
                cardFocus.setMo(true);
            }
        }
    }

    /**
     * Row 2 is scored as type 1, row 1 as type 2 and row 0 as type 3. Lung is set when
     * PokerCard.isBiggerArray returns true for row 1 over row 2, row 0 over row 1, or row 0 over
     * row 2.
     */
    public void setLoaiBai() {
        maubinhStage.setLoaiBai(1, PokerCard.getTypeOfCardsPoker(
                maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue()));
        maubinhStage.setLoaiBai(2, PokerCard.getTypeOfCardsPoker(
                maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue()));
        maubinhStage.setLoaiBai(3, PokerCard.getTypeOfCardsPoker(
                maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue()));
        if (PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue(),
                maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue())
                || PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(),
                maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue())
                || PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(),
                maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue())) {
            maubinhStage.setLung(true);
        } else {
            maubinhStage.setLung(false);
        }
    }

    /**
     * Width and height of the intersection, zero when the boxes only touch. For (0,0,10,10) and
     * (6,4,10,10): dx = 10−6 = 4, dy = 10−4 = 6, area 24. A negative dx or dy means the boxes do
     * not meet, so the area stays 0.
     */
    private float overlapArea(Rectangle rec1, Rectangle rec2) {
        float dx = Math.min(rec1.x + rec1.width, rec2.x + rec2.width) - Math.max(rec1.x, rec2.x);
        float dy = Math.min(rec1.y + rec1.height, rec2.y + rec2.height) - Math.max(rec1.y, rec2.y);
        float area = 0;
        if ((dx >= 0) && (dy >= 0)) {
            area = dx * dy;
        }
        return area;
    }
}
