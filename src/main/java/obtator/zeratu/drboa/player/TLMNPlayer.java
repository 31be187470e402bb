/*
 * Runs a seat in the TLMNStage game. initPlayer lays out cardHand per seat and, for seat 0,
 * attaches a TLMNInput listener to each card slot. setCardHand sorts the incoming card ids before
 * handing them to cardHand. setRank uses its own win/lose display only when the hand holds exactly
 * 13 cards, hides it again after 10 s, and otherwise falls back to ABSUser.
 */
package obtator.zeratu.drboa.player;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.TLMNStage;
import obtator.zeratu.drboa.stagegame.inputcard.TLMNInput;
import obtator.zeratu.drboa.statics.BaseInfo;

public class TLMNPlayer extends ABSUser {
    
    public TLMNPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);

    }
    
    @Override
    protected void initPlayer() {
        super.initPlayer();
        // Seat 0 casts casinoStage to TLMNStage, so this class must be given that stage when seat
        // 0 is built; the listeners are added once here, one per slot counted by getSizeArrayCard.
        // Seat 1 uses layout type 2 placed left of khung_avatar, and seats 2 and 3 share one
        // layout.
        switch (pos) {
            case 0:
                cardHand.setTypeCard(1, MainGame._WIDGTH - 240, false);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 3.0f - 25, 40);
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).addListener(new TLMNInput((TLMNStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
                }

                soBai.setVisible(false);

                break;
            case 1:

                cardHand.setTypeCard(2, MainGame._WIDGTH / 3 - 80, true);
                cardHand.setPosition(-khung_avatar.getWidth() / 2 - Card._W() * 0.44f * 4 / 3 + 10, -20);
                break;

            case 2:
                cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 10, -20);
                break;
            case 3:
                cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 10, -20);
                break;
        }
    }
    
    /**
     * Selection sort done in place on the caller's array, since turn is the same array as arr. It
     * orders by i % 13 and breaks ties by i / 13: [27, 1, 14] all give 1 for i % 13 and 2, 0, 1
     * for i / 13, so the result is [1, 14, 27].
     */
    public static int[] sort(int[] arr) {
        int[] turn = arr;

        int size = turn.length;
        for (int i = 0; i < size - 1; i++) {
            int min = i;
            for (int j = i + 1; j < size; j++) {
                if (getCardInfo(turn[j])[1] < (getCardInfo(turn[min])[1])) {
                    min = j;
                } else if (getCardInfo(turn[j])[0] < (getCardInfo(turn[min])[0]) && (getCardInfo(turn[j])[1] == (getCardInfo(turn[min])[1]))) {
                    min = j;
                }
            }
            int temp = turn[i];
            turn[i] = turn[min];
            turn[min] = temp;
        }
        return turn;
    }
    
    public static int[] getCardInfo(final int i) {
        int[] turn = {0, 0};

        // Example: 27 becomes {2, 1}, since 27 / 13 = 2 and 27 % 13 = 1.
        turn[0] = i / 13;// mau
        turn[1] = i % 13;// so
        return turn;
    }

    @Override
    public void setCardHand(int[] card, boolean isDearling, boolean inone, boolean isFlipCard) {
        // soBai shows the card count only when not dealing and inone is true, so 13 cards show
        // "13"; every other combination hides it.
        if (isDearling) {
            soBai.setVisible(false);
        } else {
            if (!inone) {
                soBai.setVisible(false);
            } else {
                soBai.setVisible(true);
                soBai.setText(card.length + "");
            }
        }
        cardHand.setArrCard(sort(card), isDearling, inone, isFlipCard);
    }

    @Override
    public void resetData() {
        super.resetData();
        if (pos == 0) {
            setX(MainGame._WIDGTH / 2);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void setRank(int rank) {
        // The custom display runs only for a 13-card hand; any other size defers entirely to
        // ABSUser.setRank. Rank 1 uses thangRegions[2] and setAllMo(false); every other rank uses
        // thangRegions[4] and setAllMo(true).
        if (cardHand.getSize() == 13) {
            if (rank == 1) {
                TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[2]);
                ani_thang.setDrawable(textDraw);
                // Region sizes are cut to 70%, and the centred origin with x = -width/2 centres
                // the image on the player.
                ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.7f, textDraw.getRegion().getRegionHeight() * 0.7f);
                ani_thang.setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
                ani_thang.setPosition(-ani_thang.getWidth() / 2, 0);
                ani_thang.setVisible(true);
                img_xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                cardHand.setAllMo(false);
            } else {
                if (avatar != null) {
                }
                TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[4]);
                ani_thang.setDrawable(textDraw);
                ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.7f, textDraw.getRegion().getRegionHeight() * 0.7f);
                ani_thang.setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
                ani_thang.setPosition(-ani_thang.getWidth() / 2, 0);
                ani_thang.setVisible(true);
                cardHand.setAllMo(true);
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
            }
            // Both images hide themselves after 10 s; the timer is added to img_xoay even on a
            // loss, where this method did not show it.
            img_xoay.addAction(Actions.sequence(
                    Actions.delay(10),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            img_xoay.setVisible(false);
                        }
                    })
            ));
            ani_thang.addAction(Actions.sequence(
                    Actions.delay(10),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            ani_thang.setVisible(false);
                        }
                    })
            ));
        } else {
            super.setRank(rank);
        }

    }
}
