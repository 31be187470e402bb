/*
 * Holds a hand of card ids and shows them with a fixed pool of card actors. The constructor builds
 * maxCard hidden ChanCard actors up front. arrIntCard is the live list of ids, and every change to
 * it (add, remove, setArrCard) runs reAddAllCard. That pass copies the first n ids onto the first
 * n actors, hides the rest and places the visible ones by layout type. onfireCard moves cards
 * toward the screen centre and drops each id once its move ends, and the getters read ids back
 * from the list or from chosen actors.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Vector;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.ChanLogic;

public class ChanArrayCard extends Group {
    /**
     * Fixed pool of maxCard actors, created once; only the first getSize() entries are shown, the
     * rest stay hidden for reuse.
     */
    private Vector<ChanCard> arrCard;
    /**
     * Ids currently held, in display order; its size is the number of visible actors and has to
     * stay within maxCard.
     */
    private Vector<Integer> arrIntCard;
    private float maxW;
    private float wCard;
    private int maxCard;
    private int type;
    /**
     * Horizontal step between neighbouring cards, recomputed by each layout pass.
     */
    private float disCard;
    private MainGame mainGame;
    public boolean isTouch = false;
    public boolean isAllMo;
    public boolean inone;
    /**
     * Ids checked with ChanLogic.compare in layouts 5 and 6; a match stacks the following three
     * cards in one column, and null means no stacking.
     */
    private int[] arrIntCardChiu;
    /**
     * Set per card in onfireCard when the id was not found on a visible actor and actor 0 was
     * taken instead.
     */
    boolean isUp;

    /**
     * Builds every actor now, hidden with id 53, so later passes only reuse them; the isTouch
     * parameter only disables touch on the actors and does not set the public isTouch field.
     */
    public ChanArrayCard(int type, int maxW, int maxCard, boolean inone, boolean isTouch, MainGame mainGame) {
        this.type = type;
        this.maxW = maxW;
        this.maxCard = maxCard;
        this.mainGame = mainGame;
        this.wCard = ChanCard._W();
        this.inone = inone;
        arrCard = new Vector<ChanCard>();
        for (int i = 0; i < maxCard; i++) {
            ChanCard card = new ChanCard();
            card.setId(53);
            card.setVisible(false);
            if (isTouch == false) {
                card.setTouchable(Touchable.disabled);
            }
            arrCard.add(card);
            addActor(card);
        }
        arrIntCard = new Vector<Integer>();
        isAllMo = false;
    }

    /**
     * Changes layout mode and width without a relayout; the new values take effect at the next
     * reAddAllCard.
     */
    public void setTypeCard(int type, int maxW) {
        this.type = type;
        this.maxW = maxW;
        wCard = ChanCard._W();
    }

    public void addCard(int id) {
        arrIntCard.add(id);
        reAddAllCard();
    }

    /**
     * Searches only the visible actors, the first getSize(), and returns the first with that id,
     * or null when none matches.
     */
    public ChanCard getCardbyID(int id) {
        try {
            for (int i = 0; i < arrIntCard.size(); i++) {
                if (arrCard.get(i).getId() == id) {
                    return arrCard.get(i);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the pool actor at pos whether it is shown or hidden.
     */
    public ChanCard getCardbyPos(int pos) {
        return arrCard.get(pos);
    }

    /**
     * Removes only the first occurrence of the id and relayouts; an absent id changes nothing.
     */
    public void removeCardByID(int id) {
        for (int i = 0; i < arrIntCard.size(); i++) {
            if (arrIntCard.get(i) == id) {
                arrIntCard.remove(i);
                reAddAllCard();
                break;
            }
        }
    }

    public void removeCardByPos(int pos) {
        // Positions at or past getSize() are ignored.
        if (pos < arrIntCard.size()) {
            arrIntCard.remove(pos);
            reAddAllCard();
        }
    }

    /**
     * Copies ids onto actors, hides unused actors, then places the visible ones: inone stacks all
     * at 0,0, otherwise type picks the layout. Any exception is caught and dropped, leaving
     * whatever positions were already set.
     */
    public void reAddAllCard() {
        try {
            int i;
            for (i = 0; i < arrIntCard.size(); i++) {
                arrCard.get(i).setId(arrIntCard.get(i));
                arrCard.get(i).setVisible(true);
            }
            for (i = arrIntCard.size(); i < maxCard; i++) {
                arrCard.get(i).setVisible(false);
            }
            if (inone == true) {
                for (i = 0; i < arrIntCard.size(); i++) {
                    arrCard.get(i).setPosition(0, 0);
                }
            } else {
                if (type == 0) {
                    // Cards sit a full width apart while they fit in maxW, otherwise they overlap
                    // evenly; with maxW 300 and wCard 60, six cards need 360, so disCard becomes
                    // 50.
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = maxW / arrIntCard.size();
                    }
                    // Centres the row on x 0: four cards at step 50 start at -(2-0.5)*50 = -75,
                    // giving -75, -25, 25, 75; three cards use 3/2 = 1 and give -50, 0, 50.
                    if (arrIntCard.size() % 2 == 0) {
                        for (i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard, 0);
                        }
                    } else {
                        for (i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(arrIntCard.size() / 2) * disCard + i * disCard, 0);
                        }
                    }
                } else if (type == 1) {
                    // Type 1 is left-aligned from x 0; from maxCard/2 cards on it wraps into a
                    // second row 50 lower, both rows stepping maxW/(maxCard/2).
                    if (arrIntCard.size() < maxCard / 2) {
                        if (maxW >= arrIntCard.size() * wCard) {
                            disCard = wCard;
                        } else {
                            disCard = maxW / arrIntCard.size();
                        }
                        for (i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(i * disCard, 0);
                        }
                    } else {
                        disCard = maxW / (maxCard / 2);
                        for (i = 0; i < maxCard / 2; i++) {
                            arrCard.get(i).setPosition(i * disCard, 0);
                        }
                        for (i = maxCard / 2; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((i - maxCard / 2) * disCard, -50);
                        }
                    }
                } else if (type == 2) {
                    // Type 2 mirrors type 1 right-aligned, so the last card of a row lands at x 0;
                    // three cards at step 50 sit at -100, -50, 0.
                    if (arrIntCard.size() < maxCard / 2) {
                        if (maxW >= arrIntCard.size() * wCard) {
                            disCard = wCard;
                        } else {
                            disCard = maxW / arrIntCard.size();
                        }
                        for (i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(getSize() - 1) * disCard + i * disCard, 0);
                        }
                    } else {
                        disCard = maxW / (maxCard / 2);
                        for (i = 0; i < maxCard / 2; i++) {
                            arrCard.get(i).setPosition(-(maxCard / 2 - 1) * disCard + i * disCard, 0);
                        }
                        for (i = maxCard / 2; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(maxCard / 2 - 1) * disCard + (i - maxCard / 2) * disCard, -50);
                        }
                    }

                } else if (type == 3) {
                    // Type 3 fans every card from one point by rotation; the step angle is 250
                    // over the count in integer maths, capped at 12, so 30 cards get 8 and angles
                    // run from 116 down to -116.
                    disCard = 0;
                    float dig = 250 / arrIntCard.size();
                    if (dig > 12.0f) {
                        dig = 12.0f;
                    }

                    for (i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(-20, 0);
                        arrCard.get(i).setRotation((arrIntCard.size() - 1) * dig / 2.0f - i * dig);

                    }
                } else if (type == 4) {
                    disCard = 0;
                    // Type 4 keeps disCard at 0 so all cards share x 0, and steps angles by 20
                    // over the count in integer maths; five cards give step 4 and angles 8, 4, 0,
                    // -4, -8.
                    float dig = 20 / arrIntCard.size();
                    for (i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(-(getSize() - 1) * disCard + i * disCard, 0);
                        arrCard.get(i).setRotation((arrIntCard.size() - 1) * dig / 2.0f - i * dig);

                    }
                } else if (type == 5) {
                    // Type 5 without groups fills columns of two: even indices on the top row, odd
                    // ones 50 lower, in column i/2.
                    if (arrIntCardChiu == null) {
                        if (maxW >= arrIntCard.size() / 2 * wCard) {
                            disCard = wCard;
                        } else {
                            disCard = maxW / (arrIntCard.size() / 2);
                        }
                        for (i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(i / 2 * disCard, (i % 2) * -50);
                        }
                    } else {
                        // With groups, the width is shared over size/2 minus the number of group
                        // ids.
                        if (maxW >= (arrIntCard.size() / 2 - arrIntCardChiu.length) * wCard) {
                            disCard = wCard;
                        } else {
                            disCard = maxW / (arrIntCard.size() / 2 - arrIntCardChiu.length);
                        }
                        // count is the slot in the two-row grid, kept apart from i because a
                        // matched card and its three followers fill one column. Example: if card 2
                        // matches, it takes slot 2 (column 1, y 0); count becomes 3, so cards 3 to
                        // 5 also go in column 1 at -30, -60, -90, and card 6 starts column 2.
                        int count = 0;
                        for (i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(count / 2 * disCard, (count % 2) * -50);
                            count++;
                            // a chiu card stacks the next three cards below it in one column
                            for (int j = 0; j < arrIntCardChiu.length; j++) {
                                if (ChanLogic.compare(arrIntCard.get(i), arrIntCardChiu[j])) {
                                    arrCard.get(i + 1).setPosition(count / 2 * disCard, -30);
                                    arrCard.get(i + 2).setPosition(count / 2 * disCard, -60);
                                    arrCard.get(i + 3).setPosition(count / 2 * disCard, -90);
                                    i = i + 3;
                                    count++;
                                    break;
                                }
                            }
                        }
                    }
                } else if (type == 6) {
                    // Type 6 is type 5 moved left by (getSize()/2 - 1) steps.
                    if (arrIntCardChiu == null) {
                        if (maxW >= arrIntCard.size() / 2 * wCard) {
                            disCard = wCard;
                        } else {
                            disCard = maxW / (arrIntCard.size() / 2);
                        }
                        for (i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(getSize() / 2 - 1) * disCard + i / 2 * disCard, (i % 2) * -50);
                        }
                    } else {
                        if (maxW >= (arrIntCard.size() / 2 - arrIntCardChiu.length) * wCard) {
                            disCard = wCard;
                        } else {
                            disCard = maxW / (arrIntCard.size() / 2 - arrIntCardChiu.length);
                        }
                        int count = 0;
                        for (i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition(-(getSize() / 2 - 1) * disCard + count / 2 * disCard, (count % 2) * -50);
                            count++;
                            for (int j = 0; j < arrIntCardChiu.length; j++) {
                                if (ChanLogic.compare(arrIntCard.get(i), arrIntCardChiu[j])) {
                                    arrCard.get(i + 1).setPosition(-(getSize() / 2 - 1) * disCard + count / 2 * disCard, -30);
                                    arrCard.get(i + 2).setPosition(-(getSize() / 2 - 1) * disCard + count / 2 * disCard, -60);
                                    arrCard.get(i + 3).setPosition(-(getSize() / 2 - 1) * disCard + count / 2 * disCard, -90);
                                    i = i + 3;
                                    count++;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * For each id, finds its visible actor, or falls back to actor 0, and moves it over
     * Res.speedCard. The id is removed only when its move ends, so the hand relayouts card by card
     * as moves finish. For game ids 1 and 6 the array is stored on the current casino, and
     * tableArrCard2 is shown when the last card's move completes.
     */
    public void onfireCard(int[] cards) {
        if (cards != null) {
            if (mainGame.gameID == 1 || mainGame.gameID == 6) {
                mainGame.mainScreen.curentCasino.tableArrCard = cards;
            }
            final int size = cards.length;
            for (int i = 0; i < cards.length; i++) {
                ChanCard card0 = getCardbyID(cards[i]);
                isUp = false;
                if (card0 == null) {
                    card0 = arrCard.get(0);
                    isUp = true;
                }
                if (card0 == null) {
                    return;
                }
                final ChanCard card = card0;
                final int id = card.getId();
                final int k = i;
                // Subtracts the parent's position from the screen centre and shifts one card width
                // left.
                float xEnd = MainGame._WIDGTH / 2 - this.getParent().getX() - wCard;
                float yEnd = MainGame._HEIGHT / 2 - this.getParent().getY();
                Action action0 = Actions.moveTo(xEnd, yEnd, Res.speedCard);
                Action action1 = Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        removeCardByID(id);
                        if (k == size - 1 && (mainGame.gameID == 1 || mainGame.gameID == 6)) {
                            mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(true);
                        }
                    }
                });
                // Clearing first stops any earlier move or rotation, so the new sequence starts
                // from the card's current spot.
                card.clearActions();
                card.addAction(Actions.sequence(action0, action1));
            }
        }
    }

    /**
     * Collects ids of visible actors flagged isChoose, sorted ascending; returns null, not an
     * empty array, when none is chosen.
     */
    public int[] getArrCardChoose() {
        int[] arr = null;
        for (int i = 0; i < getSize(); i++) {
            if (arrCard.get(i).isChoose) {
                arr = BrigdeToLogic.insertArray(arr, arrCard.get(i).getId());
            }
        }
        if (arr != null) {
            arr = sort(arr);
        }
        return arr;
    }

    /**
     * Returns the held ids in display order, unsorted, or an empty array when the hand is empty.
     */
    public int[] getArrCardAll2() {
        int[] arr = null;
        for (int i = 0; i < getSize(); i++) {
            arr = BrigdeToLogic.insertArray(arr, arrIntCard.get(i));
        }
        if (arr == null) {
            arr = new int[0];
        }
        return arr;
    }
    /**
     * Selection sort done in place: the given array itself is reordered and returned; {7, 2, 5}
     * becomes {2, 5, 7}.
     */
    public static int[] sort(int[] arr) {

        int[] turn = arr;
        int length = turn.length;
        for (int i = 0; i < length - 1; i++) {
            int min = i;
            for (int j = i + 1; j < length; j++) {
                if (turn[j] < turn[min]) {
                    min = j;
                }
            }
            int temp = turn[i];
            turn[i] = turn[min];
            turn[min] = temp;
        }
        return  turn;
    }

    /**
     * Same as getArrCardAll2, but sorted ascending.
     */
    public int[] getArrCardAll() {
        int[] arr = null;
        for (int i = 0; i < getSize(); i++) {
            arr = BrigdeToLogic.insertArray(arr, arrIntCard.get(i));
        }
        if (arr != null) {
            arr = sort(arr);
        }
        if (arr == null) {
            arr = new int[0];
        }
        return arr;
    }


    /**
     * Each addCard relayouts, so n cards cost n layout passes; chiu data is cleared first, so
     * those passes lay the cards out without the old chiu array.
     */
    public void setArrCard(int[] cards) {
        arrIntCard.clear();
        arrIntCardChiu = null;
        reAddAllCard();
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i]);
        }
    }

    /**
     * The group ids are stored before the adds, so every layout pass during the refill already
     * uses them.
     */
    public void setArrCard(int[] cards, int[] arrIntCardChiu) {
        arrIntCard.clear();
        this.arrIntCardChiu = arrIntCardChiu;
        reAddAllCard();
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i]);
        }
    }

    /**
     * Null counts as an empty hand. For a non-empty hand, inone is set before the relayout; with
     * isDearling each visible card's layout angle is zeroed and rotated back over 0.5 seconds,
     * otherwise its scale is reset to 1.
     */
    public void setArrCard(int[] cards, boolean isDearling, boolean inone, boolean isFlipCard) {
        if (cards == null) {
            setArrCard(new int[0]);
        } else {
            if (cards.length == 0) {
                setArrCard(cards);
            } else {
                this.inone = inone;
                setArrCard(cards);

                for (int i = 0; i < getSize(); i++) {

                }
                for (int i = 0; i < getSize(); i++) {
                    if (isDearling) {
                        ChanCard card = getCardbyPos(i);
                        float r = card.getRotation();
                        card.setRotation(0);
                        card.addAction(Actions.rotateTo(r, 0.5f));
                    } else {
                        arrCard.get(i).setScale(1);
                    }

                }
            }
        }
    }

    /**
     * Applies the overlay flag to every pool actor, hidden ones included, and records it in
     * isAllMo.
     */
    public void setAllMo(boolean isMo) {
        isAllMo = isMo;
        for (int i = 0; i < arrCard.size(); i++) {
            arrCard.get(i).setMo(isMo);
        }
    }

    /**
     * The id has to be on a visible card, since getCardbyID gives null otherwise.
     */
    public void setCardMoByID(int id, boolean isMo) {
        getCardbyID(id).setMo(isMo);
    }

    /**
     * Empties the list and relayouts, which hides every actor; arrIntCardChiu is kept.
     */
    public void removeAllCard() {
        arrIntCard.clear();
        reAddAllCard();
    }

    public int getSize() {
        return arrIntCard.size();
    }

    public int getSizeArrayCard() {
        return arrCard.size();
    }

    /**
     * Clears the overlay and the chosen flag on every pool actor; ids and positions stay.
     */
    public void reSet() {
        setAllMo(false);
        for (int i = 0; i < arrCard.size(); i++) {
            arrCard.get(i).setChoose(false);
        }
    }
}
