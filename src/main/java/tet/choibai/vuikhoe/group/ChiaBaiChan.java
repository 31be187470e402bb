/*
 * Animates the deal for a Chan table. Two card-back images tour ten pile slots, each dropping
 * three small card images on every pile, then return to the centre and add five cards each to the
 * centre pile. When the second image's sequence ends, the piles are moved into overlapping pairs
 * and click listeners are armed, so the player at seat 0 can pick a pile; the pick is sent to the
 * server. Later, onMoCard puts a revealed card on a pile, and onDealToPlayer slides that pile and
 * its partner to a player's seat. startDealing must run before any pick is accepted.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Random;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.stagegame.casino.ChanStage4;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class ChiaBaiChan extends Group {
    /**
     * Used only to jitter each small card's rotation (0 to 9 degrees) and origin, so a stack looks
     * loosely piled.
     */
    Random random = new Random();
    /**
     * Rounds per slot. Each round visits all five slots of one side, so every pile ends with three
     * cards.
     */
    private int numCardChia = 3;

    /**
     * Each slot visit takes durChia + durDelay = 0.15 s, so one image's 15 visits take 2.25 s
     * before its 0.2 s return to the centre. durFinish is the slide time for piles.
     */
    private float durChia = 0.12f, durDelay = 0.03f, durFinish = 0.5f;
    private MainGame mainGame;
    /**
     * True only from the end of dealing until the first accepted pile click; it gates the click
     * handler.
     */
    private boolean isReady;
    /**
     * Index 0 is the centre pile, and indexes 1..10 are the piles at posCard[0..9].
     */
    private Group[] groupSmall;
    private Vector2[] posCard;


    public ChiaBaiChan(MainGame mainGame) {
        this.mainGame = mainGame;
        isReady = false;
        groupSmall = new Group[11];
        for (int i = 0; i < groupSmall.length; i++) {
            groupSmall[i] = new Group();
            addActor(groupSmall[i]);
            groupSmall[i].setRotation(300);
            // The 300 rotation matches the travelling images. The explicit size gives each pile a
            // hit area for its click listener even while it is empty.
            groupSmall[i].setSize(ResourceManager.shared().atlasMain.findRegion("chanbaiup").getRegionWidth(), ResourceManager.shared().atlasMain.findRegion("chanbaiup").getRegionHeight() * 0.5f);
        }
        posCard = new Vector2[10];
        // Slot 0 anchors the first side: slots 1 and 2 are offsets from it, and slots 3 and 4 step
        // on from slot 2.
        posCard[0] = new Vector2(MainGame._WIDGTH / 4 - 20, 250);

        posCard[1] = new Vector2(posCard[0].x + 50, posCard[0].y - 70);
        posCard[2] = new Vector2(posCard[0].x + 60, posCard[0].y + 90);

        posCard[3] = new Vector2(posCard[2].x + 50, posCard[2].y - 70);
        posCard[4] = new Vector2(posCard[3].x + 50, posCard[3].y - 70);

        // Mirrors slots 4..0 into slots 5..9 with x' = W - x - 20 and y' = H - 30 - y. For
        // example, slot 0 at (W/4 - 20, 250) gives slot 9 at (3W/4, H - 280).
        for (int i = 5; i < posCard.length; i++) {
            posCard[i] = new Vector2(MainGame._WIDGTH - posCard[9 - i].x - 20, MainGame._HEIGHT - 30 - posCard[9 - i].y);
        }

        // This is the same point that both travelling images return to.
        groupSmall[0].setPosition(MainGame._WIDGTH / 2 - 10, MainGame._HEIGHT / 2);
        for (int i = 1; i < groupSmall.length; i++) {
            // Pile i sits at slot i - 1, one index behind because of the centre pile.
            groupSmall[i].setPosition(posCard[i - 1].x, posCard[i - 1].y);
        }
    }

    /**
     * Seat of the named player, captured when dealing starts. The click handler tests this stored
     * value, not a fresh lookup.
     */
    int pos;

    /**
     * Both travelling images get their sequences in the same call and so run side by side. Only
     * the second sequence carries the final pairing and listener step.
     */
    public void startDealing(final String name) {
        pos = mainGame.mainScreen.curentCasino.getPlayer(name);
        final Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
        // The +10 offset is applied at every stop, so the image keeps the same offset from each
        // pile.
        img.setPosition(posCard[0].x + 10, posCard[0].y + 10);
        img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
        img.setRotation(300);
        img.setOrigin(img.getWidth() / 2, 10);
        addActor(img);
        ArrayList<Action> actions = new ArrayList<Action>();
        int j, i;
        // Three rounds by five slots give 15 move, drop and delay steps. A drop at slot i lands on
        // pile i + 1.
        for (j = 0; j < numCardChia; j++) {
            for (i = 0; i < 5; i++) {
                // Copied into a final local so each Runnable keeps its own slot index.
                final int k = i;
                actions.add(Actions.moveTo(posCard[i].x + 10, posCard[i].y + 10, durChia));
                actions.add(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        BaseInfo.gI().startchiabaiAudio();
                        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
                        img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                        img.setRotation(random.nextInt(10));
                        img.setOrigin(img.getWidth() / 2, random.nextInt(10));
                        groupSmall[k + 1].addActor(img);
                    }
                }));
                actions.add(Actions.delay(durDelay));
            }
        }
        actions.add(Actions.moveTo(MainGame._WIDGTH / 2 - 10, MainGame._HEIGHT / 2, 0.2f));

        actions.add(Actions.run(new Runnable() {
            @Override
            public void run() {

                // Five cards here plus five from the second image leave ten cards on the centre
                // pile.
                for (int i = 0; i < 5; i++) {
                    Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
                    img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                    img.setRotation(random.nextInt(10));
                    img.setOrigin(img.getWidth() / 2, random.nextInt(10));
                    groupSmall[0].addActor(img);
                }
                // The image is only hidden and stays a child of this group.
                img.setVisible(false);
            }
        }));

        // Actions.sequence takes an array, so the list is copied into one.
        Action[] ac = new Action[actions.size()];
        for (i = 0; i < ac.length; i++) {
            ac[i] = actions.get(i);
        }
        img.addAction(Actions.sequence(ac));


        // Mirror of the first image: it starts at slot 5 and feeds piles 6..10.
        final Image img1 = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
        img1.setPosition(posCard[5].x + 10, posCard[5].y + 10);
        img1.setSize(img1.getWidth() * 0.5f, img1.getHeight() * 0.5f);
        img1.setRotation(300);
        img1.setOrigin(img1.getWidth() / 2, 10);
        addActor(img1);
        ArrayList<Action> actions1 = new ArrayList<Action>();
        for (j = 0; j < numCardChia; j++) {
            for (i = 5; i < 10; i++) {
                final int k = i;
                actions1.add(Actions.moveTo(posCard[i].x + 10, posCard[i].y + 10, durChia));
                actions1.add(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        BaseInfo.gI().startchiabaiAudio();
                        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
                        img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                        img.setRotation(random.nextInt(10));
                        img.setOrigin(img.getWidth() / 2, random.nextInt(10));
                        groupSmall[k + 1].addActor(img);
                    }
                }));
                actions1.add(Actions.delay(durDelay));
            }
        }
        actions1.add(Actions.moveTo(MainGame._WIDGTH / 2 - 10, MainGame._HEIGHT / 2, 0.2f));
        actions1.add(Actions.run(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < 5; i++) {
                    Image img = new Image(ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
                    img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                    img.setRotation(random.nextInt(10));
                    img.setOrigin(img.getWidth() / 2, random.nextInt(10));
                    groupSmall[0].addActor(img);
                }
                img1.setVisible(false);
            }
        }));

        actions1.add(Actions.run(new Runnable() {
            @Override
            public void run() {

                BaseInfo.gI().startchiabaiAudio();
                // Pile positions are read when this runs. Piles 1, 2 and 3 slide onto 6, 7 and 8,
                // while 9 and 10 slide onto 4 and 5, giving the same pairs that onDealToPlayer
                // moves together.
                groupSmall[1].addAction(Actions.moveTo(groupSmall[6].getX(), groupSmall[6].getY(), durFinish));
                groupSmall[2].addAction(Actions.moveTo(groupSmall[7].getX(), groupSmall[7].getY(), durFinish));
                groupSmall[3].addAction(Actions.moveTo(groupSmall[8].getX(), groupSmall[8].getY(), durFinish));
                groupSmall[9].addAction(Actions.moveTo(groupSmall[4].getX(), groupSmall[4].getY(), durFinish));
                groupSmall[10].addAction(Actions.moveTo(groupSmall[5].getX(), groupSmall[5].getY(), durFinish));
                isReady = true;

                // If the named player sits at index 0, they are asked to pick. Otherwise the
                // waiting message shows that player's full name.
                if (mainGame.mainScreen.curentCasino.getPlayer(name) == 0) {
                    mainGame.mainScreen.toast.showToast("Mời bạn chọn nọc làm cái!");
                } else {
                    mainGame.mainScreen.toast.showToast("Chờ "+ mainGame.mainScreen.curentCasino.players[mainGame.mainScreen.curentCasino.getPlayer(name)].full_name + " chọn nọc.");

                }
                // Only the centre pile and piles 6..10 get listeners, and piles 1..5 are
                // untouchable. Piles 6..10 were added later, so they are drawn over their
                // partners; the pile on top of each pair is the clickable one.
                for (int i = 0; i < 11; i++) {
                    final int k = i;
                    if (i == 0 || i >= 6) {
                        groupSmall[i].addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // Clearing isReady lets only the first click through.
                                if (isReady && pos == 0) {
                                    isReady = false;
                                    ((ChanStage4) mainGame.mainScreen.curentCasino).idGroupTemp = k;
                                    // The index fits in a byte, since it is at most 10.
                                    SendData.bocCai((byte) k);
                                    // The picked pile pulses: it grows to 1.1 over 0.2 s, then
                                    // eases back to 1.
                                    ScaleToAction action = Actions.scaleTo(1, 1, 0.2f);
                                    action.setInterpolation(Interpolation.pow3Out);
                                    groupSmall[k].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), action));
                                }
                            }
                        });
                    } else {
                        groupSmall[i].setTouchable(Touchable.disabled);
                    }
                }
            }
        }));

        ac = new Action[actions1.size()];
        for (i = 0; i < ac.length; i++) {
            ac[i] = actions1.get(i);
        }
        img1.addAction(Actions.sequence(ac));
    }

    /**
     * The pos parameter hides the field of the same name. The one-second delay on this group
     * starts together with the 0.5 s pile slide, so ac runs half a second after the slide ends.
     */
    public void onMoCard(int idCard, int index, int pos, Action ac) {
        ChanCard c = new ChanCard();
        c.setId(idCard);
        c.setScale(0.7f);
        groupSmall[index].addActor(c);
        ((ChanStage4) mainGame.mainScreen.curentCasino).idGroupTemp = index;
        onDealToPlayer(pos, index);
        addAction(Actions.sequence(Actions.delay(1), ac));
    }

    /**
     * Both piles of a pair get the same target, the seat's x and y + 30, so they arrive stacked.
     * For example, index 7 moves piles 2 and 7.
     */
    public void onDealToPlayer(int posPlayer, int index) {
        int id1 = 0;
        int id2 = 0;
        // Each pile is paired with the one five slots later. Index 0 falls through with both ids
        // left at 0, which moves the centre pile.
        switch (index) {
            case 1:
            case 6:
                id1 = 1;
                id2 = 6;
                break;
            case 2:
            case 7:
                id1 = 2;
                id2 = 7;
                break;
            case 3:
            case 8:
                id1 = 3;
                id2 = 8;
                break;
            case 4:
            case 9:
                id1 = 4;
                id2 = 9;
                break;
            case 5:
            case 10:
                id1 = 5;
                id2 = 10;
                break;
        }
        groupSmall[id1].addAction(Actions.moveTo(mainGame.mainScreen.curentCasino.players[posPlayer].getX(), mainGame.mainScreen.curentCasino.players[posPlayer]
                .getY() + 30, durFinish));
        groupSmall[id2].addAction(Actions.moveTo(mainGame.mainScreen.curentCasino.players[posPlayer].getX(), mainGame.mainScreen.curentCasino.players[posPlayer]
                .getY() + 30, durFinish));
    }
}
