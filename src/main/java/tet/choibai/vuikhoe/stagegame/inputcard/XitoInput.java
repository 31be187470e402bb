/*
 * Sends the Xito card the player picks to the server when the stage is asking for a choice. A tap
 * acts only while xitoStage.isChooseCard is set. It clears that flag, so only one pick is sent per
 * request, then reports the card's index through SendData.onFlipCard.
 */
package tet.choibai.vuikhoe.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.stagegame.casino.XitoStage;

public class XitoInput extends ClickListener {

    private ArrayCard arrayCard;
    private Card card;

    private XitoStage xitoStage;

    public XitoInput(XitoStage xitoStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.xitoStage = xitoStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // The flag is reset before sending, so later taps do nothing until the stage sets it
        // again.
        if (xitoStage.isChooseCard) {
            xitoStage.isChooseCard = false;

            card.setMo(false);

            // Only the first two cards count, sending index 0 or 1. Tapping any other card still
            // uses up the choice but sends nothing.
            if (arrayCard.getCardbyPos(0).getId() == card.getId()) {
                SendData.onFlipCard((byte) 0);
            } else if (arrayCard.getCardbyPos(1).getId() == card.getId()) {
                SendData.onFlipCard((byte) 1);
            }

        }


    }
}
