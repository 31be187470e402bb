/*
 * Animates dealing face-down cards onto eleven piles for a Chan table, then lets the player at
 * seat 0 pick a pile. The constructor places a centre pile and ten more in two rows of five, where
 * the second row mirrors the first through the screen centre. startDealing runs two dealer images
 * side by side. They drop cards on the piles, stack the piles into five pairs and attach click
 * listeners that send the picked pile through SendData.bocCai. onMoCard and onDealToPlayer later
 * put a received card on a pile and slide its pair to a player's seat. The pos field, the isReady
 * flag and groupSmall are shared by the dealing sequence and the click handlers.
 */
package obtator.zeratu.drboa.group;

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

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.stagegame.casino.ChanStage4;
import obtator.zeratu.drboa.statics.BaseInfo;

public class ChiaBaiChan extends Group {

    /**
     * Seat of the player named in startDealing; the click handlers act only when it is 0.
     */
    int pos;
    Random random = new Random();
    private MainGame mainGame;
    private Vector2[] posCard;
    /**
     * Index 0 is the centre pile, and indices 1 to 10 sit at posCard[0] to posCard[9]. Pairs are
     * (1,6), (2,7), (3,8), (4,9) and (5,10).
     */
    private Group[] groupSmall;
    /**
     * Rounds of dealing; each round drops one card image on every pile, so piles 1 to 10 end with
     * three each.
     */
    private int numCardChia = 3;
    /**
     * Set when the piles finish stacking and cleared by the first accepted click, so only one pick
     * is sent per deal.
     */
    private boolean isReady;
    /**
     * With durDelay, one round of five piles takes 5 × (0.12 + 0.03) = 0.75 s, and three rounds
     * take 2.25 s.
     */
    private float durChia = 0.12f;
    private float durDelay = 0.03f;
    private float durFinish = 0.5f;

    public ChiaBaiChan(MainGame mainGame) {
        this.mainGame = mainGame;
        isReady = false;
        groupSmall = new Group[11];
        for (int i = 0; i < groupSmall.length; i++) {
            groupSmall[i] = new Group();
            addActor(groupSmall[i]);
            groupSmall[i].setRotation(300f);
            groupSmall[i]
                    .setSize(ResourceManager.shared().atlasMain
                                    .findRegion("chanbaiup").getRegionWidth(),
                            ResourceManager.shared().atlasMain.findRegion("chanbaiup")
                                    .getRegionHeight() * .5f);
        }

        // posCard[0] to posCard[4] zigzag from posCard[0]. With W the width, posCard[1] = (W/4 +
        // 30, 180) and posCard[4] = (W/4 + 140, 200).
        posCard = new Vector2[10];
        posCard[0] = new Vector2(MainGame._WIDGTH / 4 - 20, 250);
        posCard[1] = new Vector2(posCard[0].x + 50, posCard[0].y
                - 70);
        posCard[2] = new Vector2(posCard[0].x + 60, posCard[0].y
                + 90);
        posCard[3] = new Vector2(posCard[2].x + 50, posCard[2].y
                - 70);
        posCard[4] = new Vector2(posCard[3].x + 50, posCard[3].y
                - 70);
        // Each of positions 5 to 9 mirrors position 9 - i, shifted by 20 in x and 30 in y. For
        // example, posCard[9] = (W - (W/4 - 20) - 20, H - 30 - 250) = (W - W/4, H - 280).
        for (int i = 5; i < posCard.length; i++) {
            posCard[i] = new Vector2(MainGame._WIDGTH
                    - posCard[9 - i].x - 20, MainGame._HEIGHT - 30
                    - posCard[9 - i].y);
        }

        groupSmall[0].setPosition(MainGame._WIDGTH / 2 - 10,
                MainGame._HEIGHT / 2);
        for (int i = 1; i < groupSmall.length; i++) {
            groupSmall[i]
                    .setPosition(posCard[i - 1].x, posCard[i - 1].y);
        }

    }

    /**
     * Queues the whole deal at once. The first dealer serves piles 1 to 5 and the second serves
     * piles 6 to 10. Only the second sequence ends with the stacking and listener setup. Calling
     * this again adds more images and listeners to the same piles.
     */
    public void startDealing(final String name) {
        pos = mainGame.mainScreen.curentCasino.getPlayer(name);

        final Image img = new Image(
                ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
        img.setPosition(posCard[0].x + 10, posCard[0].y + 10);
        img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
        img.setRotation(300f);
        img.setOrigin(img.getWidth() / 2, 10);
        addActor(img);
        ArrayList<Action> actions = new ArrayList<>();

        // Three rounds over five piles give 45 actions per dealer: a move, a card drop and a pause
        // for each pile.
        for (int j = 0; j < numCardChia; j++)
            for (int i = 0; i < 5; i++) {
                // k + 1 is used because posCard[i] belongs to groupSmall[i + 1]; the copy exists
                // so the Runnable can capture it.
                final int k = i;
                actions.add(Actions.moveTo(posCard[i].x + 10,
                        posCard[i].y + 10, durChia));
                actions.add(Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        BaseInfo.gI().startchiabaiAudio();
                        final Image img = new Image(
                                ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
                        img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                        img.setRotation(random.nextInt(10));
                        img.setOrigin(img.getWidth() / 2, random.nextInt(10));
                        groupSmall[k + 1].addActor(img);
                    }
                }));
                actions.add(Actions.delay(durDelay));
            }

        // The dealer returns to the centre, leaves five card images there, then hides.
        actions.add(Actions.moveTo(MainGame._WIDGTH / 2 - 10,
                MainGame._HEIGHT / 2, 0.2f));
        actions.add(Actions.run(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < 5; i++) {
                    Image img = new Image(
                            ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
                    img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                    img.setRotation(random.nextInt(10));
                    img.setOrigin(img.getWidth() / 2, random.nextInt(10));
                    groupSmall[0].addActor(img);
                }
                // This is the outer dealer image; the loop above declares its own local with the
                // same name.
                img.setVisible(false);
            }
        }));

        Action[] ac = new Action[actions.size()];
        for (int i = 0; i < ac.length; i++) {
            ac[i] = actions.get(i);
        }

        img.addAction(Actions.sequence(ac));

        final Image img1 = new Image(
                ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
        img1.setPosition(posCard[5].x + 10, posCard[5].y + 10);
        img1.setSize(img1.getWidth() * 0.5f, img1.getHeight() * 0.5f);
        img1.setRotation(300f);
        img1.setOrigin(img1.getWidth() / 2, 10);
        addActor(img1);
        ArrayList<Action> actions1 = new ArrayList<>();

        for (int j = 0; j < numCardChia; j++)
            for (int i = 5; i < 10; i++) {
                final int k = i;
                actions1.add(Actions.moveTo(posCard[i].x + 10,
                        posCard[i].y + 10, durChia));
                actions1.add(Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        BaseInfo.gI().startchiabaiAudio();
                        final Image img = new Image(
                                ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
                        img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                        img.setRotation(random.nextInt(10));
                        img.setOrigin(img.getWidth() / 2, random.nextInt(10));
                        groupSmall[k + 1].addActor(img);
                    }
                }));
                actions1.add(Actions
                .delay(durDelay));
            }

        actions1.add(Actions.moveTo(MainGame._WIDGTH / 2 - 10,
                MainGame._HEIGHT / 2, 0.2f));
        actions1.add(Actions.run(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < 5; i++) {
                    Image img = new Image(
                            ResourceManager.shared().atlasMain.findRegion("chanbaiup"));
                    img.setSize(img.getWidth() * 0.5f, img.getHeight() * 0.5f);
                    img.setRotation(random.nextInt(10));
                    img.setOrigin(img.getWidth() / 2, random.nextInt(10));
                    groupSmall[0].addActor(img);
                }
                img1.setVisible(false);
            }
        }));

        // Both dealing sequences take the same time, so this runs when both dealers have finished.
        actions1.add(Actions.run(new Runnable() {

            @Override
            public void run() {
                BaseInfo.gI().startchiabaiAudio();
                // Piles 1 to 3 slide onto 6 to 8, and piles 9 and 10 slide onto 4 and 5, leaving
                // five stacked pairs. The target piles stay still, so reading their positions now
                // gives the final spots.
                groupSmall[1].addAction(Actions.moveTo(
                        groupSmall[6].getX(), groupSmall[6].getY(),
                        durFinish));
                groupSmall[2].addAction(Actions.moveTo(
                        groupSmall[7].getX(), groupSmall[7].getY(),
                        durFinish));
                groupSmall[3].addAction(Actions.moveTo(
                        groupSmall[8].getX(), groupSmall[8].getY(),
                        durFinish));
                groupSmall[9].addAction(Actions.moveTo(
                        groupSmall[4].getX(), groupSmall[4].getY(),
                        durFinish));
                groupSmall[10].addAction(Actions.moveTo(
                        groupSmall[5].getX(), groupSmall[5].getY(),
                        durFinish));

                isReady = true;

                // The seat is looked up again here. Seat 0 gets a prompt to pick; anyone else gets
                // a message naming the player who picks.
                if (mainGame.mainScreen.curentCasino.getPlayer(name) == 0)
                    mainGame.mainScreen.toast
                            .showToast("Mời bạn chọn nọc làm cái!");
                else
                    mainGame.mainScreen.toast.showToast("Chờ "
                            + mainGame.mainScreen.curentCasino.players[mainGame.mainScreen.curentCasino
                                    .getPlayer(name)].full_name + " chọn nọc.");

                // Only the centre pile and piles 6 to 10 get listeners. Piles 1 to 5 are made
                // untouchable, so each stacked pair answers as one target.
                for (int i = 0; i < 11; i++) {
                    final int k = i;
                    if (i == 0 || i >= 6)
                        groupSmall[i].addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // Clearing isReady first means a second click sends nothing.
                                if (isReady && pos == 0) {
                                    isReady = false;
                                    ((ChanStage4) mainGame.mainScreen.curentCasino).idGroupTemp = k;
                                    SendData.bocCai((byte) k);

                                    ScaleToAction action = Actions.scaleTo(1f, 1f, 0.2f);
                                    action.setInterpolation(Interpolation.pow3Out);
                                    // Pulses the pile: it grows to 1.1 over 0.2 s, then eases back
                                    // to 1 with pow3Out.
                                    groupSmall[k].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), action));
                                }
                            }
                        });
                    else
                        groupSmall[i].setTouchable(Touchable.disabled);
                }

            }
        }));

        ac = new Action[actions1.size()];
        for (int i = 0; i < ac.length; i++) {
            ac[i] = actions1.get(i);
        }

        img1.addAction(Actions.sequence(ac));

    }

    /**
     * Adds card idCard to pile index at 0.7 scale and records the pile in idGroupTemp. It then
     * slides that pile's pair to seat pos and runs ac one second later. The pos parameter hides
     * the field.
     */
    public void onMoCard(int idCard, int index, int pos, Action ac) {
        ChanCard c = new ChanCard();
        c.setId(idCard);
        c.setScale(0.7f);
        groupSmall[index].addActor(c);

        ((ChanStage4) mainGame.mainScreen.curentCasino).idGroupTemp = index;
        onDealToPlayer(pos, index);
        addAction(Actions.sequence(Actions.delay(1f), ac));
    }

    /**
     * Both piles of a pair move to 30 units above the seat. An index outside 1..10 leaves id1 and
     * id2 at 0, so the centre pile moves on its own.
     */
    public void onDealToPlayer(int posPlayer, int index) {
        // For example, index 7 gives id1 = 2 and id2 = 7, so both piles of that stack move to the
        // seat.
        int id1 = 0;
        int id2 = 0;
        if (index == 1 || index == 6) {
            id1 = 1;
            id2 = 6;
        } else if (index == 2 || index == 7) {
            id1 = 2;
            id2 = 7;
        } else if (index == 3 || index == 8) {
            id1 = 3;
            id2 = 8;
        } else if (index == 4 || index == 9) {
            id1 = 4;
            id2 = 9;
        } else if (index == 5 || index == 10) {
            id1 = 5;
            id2 = 10;
        }

        groupSmall[id1].addAction(Actions.moveTo(
                mainGame.mainScreen.curentCasino.players[posPlayer].getX(),
                mainGame.mainScreen.curentCasino.players[posPlayer].getY()
                        + 30, durFinish));
        groupSmall[id2].addAction(Actions.moveTo(
                mainGame.mainScreen.curentCasino.players[posPlayer].getX(),
                mainGame.mainScreen.curentCasino.players[posPlayer].getY()
                        + 30, durFinish));

    }
}
