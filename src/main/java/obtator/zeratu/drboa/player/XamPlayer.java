/*
 * Runs a seat in the XamStage game. initCardHand builds the hand with per-seat flags. initPlayer
 * places it and gives seat 0 XamInput listeners. setCardHand sorts the ids the same way TLMNPlayer
 * does before passing them on, and setSoBai drives the card-count label and empties the hand when
 * the count reaches 0.
 */
package obtator.zeratu.drboa.player;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.group.ArrayCard;
import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoStage;
import obtator.zeratu.drboa.stagegame.casino.XamStage;
import obtator.zeratu.drboa.stagegame.inputcard.XamInput;

public class XamPlayer extends ABSUser {

    public XamPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // Seat 0 spans MainGame._WIDGTH - 100 and needs casinoStage to be a XamStage for its
        // casts. Seat 1 sits left of khung_avatar with no +10 offset, and seats 2 and 3 share one
        // layout.
        switch (pos) {
            case 0:
                cardHand.setTypeCard(1, MainGame._WIDGTH - 100, false);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 3.0f - 25, 40);

                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).addListener(new XamInput((XamStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
                }

                soBai.setVisible(false);
                break;

            case 1:
                cardHand.setTypeCard(2, MainGame._WIDGTH / 3 - 80, true);
                cardHand.setPosition(-khung_avatar.getWidth() / 2 - Card._W() * 0.44f * 4 / 3, -20);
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
     * Orders in place by i % 13, then i / 13: [3, 40] gives {0,3} and {3,1}, so 40 moves first and
     * the result is [40, 3].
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

        turn[0] = i / 13;// mau
        turn[1] = i % 13;// so
        return turn;
    }

    @Override
    public void setCardHand(int[] card, boolean isDearling, boolean inone, boolean isFlipCard) {
        // Same label rule as TLMNPlayer.setCardHand: the count shows only when not dealing and
        // inone is true.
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
    protected void initCardHand() {
        // Seat 0 and the other seats differ only in the third and sixth ArrayCard arguments; both
        // use getTypeCard(6).
        if (pos == 0) {
            cardHand = new ArrayCard(1, 550, false, 10, false, true, casinoStage.screen.game, MainScreen.getTypeCard(6));
        } else {
            cardHand = new ArrayCard(1, 550, true, 10, false, false, casinoStage.screen.game, MainScreen.getTypeCard(6));
        }
    }

    @Override
    public void setSoBai(int soBai) {
        // A count of 0 empties cardHand and hides a blank label; above 1 the count is stored but
        // hidden; exactly 1, or a negative value, shows it. So 5 sets "5" hidden, while 1 shows
        // "1".
        if (soBai == 0) {
            cardHand.removeAllCard();
            this.soBai.setText("");
            this.soBai.setVisible(false);
        } else if (soBai > 1) {
            this.soBai.setText(soBai + "");
            this.soBai.setVisible(false);
        } else {
            this.soBai.setText(soBai + "");
            this.soBai.setVisible(true);
        }
    }
}
