/*
 * Handles card taps in a Phom hand. clicked toggles a card's isChoose flag and allows only one
 * chosen card unless phomStage.isHaphom is set. addClickedCard attaches a listener that finds a
 * card by the numeric name of the tapped actor and routes it on type. getArrayCardHand returns the
 * chosen card ids sorted through BrigdeToLogic.
 */
package tet.choibai.vuikhoe.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.stagegame.casino.PhomStage;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;

public class PhomInput extends ClickListener {

    public int fireCard = -1;

    private ArrayCard arrayCard;
    private Card card;
    private int type = 0;
    private PhomStage phomStage;

    public PhomInput(PhomStage phomStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.phomStage = phomStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The old state is read before the others are cleared, so tapping an already chosen card
        // turns it off.
        boolean isChoose = card.isChoose;

        // Outside the isHaphom phase this keeps a single selection; while it is set, taps add to
        // the selection instead.
        if (!phomStage.isHaphom) {
            for (int i = 0; i < arrayCard.getSize(); i++) {
                if (arrayCard.getCardbyPos(i).isChoose) {
                    arrayCard.getCardbyPos(i).setChoose(false);
                }
            }
        }
        card.setChoose(!isChoose);
    }

    public void addClickedCard(Actor actor) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                String cardName = event.getTarget().getName();
                int pos = -1;
                Card cardTemp = null;
                // The tapped actor's name must be a decimal card id, since Integer.parseInt throws
                // NumberFormatException otherwise; an id not found in arrayCard ends the handler.
                int idTemp = Integer.parseInt(cardName);
                for (int i = 0; i < arrayCard.getSize(); i++) {
                    if (idTemp == arrayCard.getCardbyPos(i).getId()) {
                        pos = i;
                        cardTemp = arrayCard.getCardbyPos(i);
                        break;
                    }
                }
                if (cardTemp == null) {
                    return;
                }
                switch (type) {
                    case 0:
                        addClicked_ChonQuanDanh(cardTemp, pos);
                        break;
                    case 1:
                        addClicked_HaPhom(cardTemp);
                        break;
                }
            }
        });
    }

    public void setType(int type) {
    }

    protected void addClicked_HaPhom(Card card) {
    }

    protected void addClicked_ChonQuanDanh(Card card, int pos) {
    }

    /**
     * Returns null when nothing is chosen, whether getArrCardChoose gives null or an empty array,
     * because arr is only created by insertArray.
     */
    public int[] getArrayCardHand() {
        int[] arr = null;
        if (arrayCard.getArrCardChoose() == null) {
            return null;
        }
        for (int i = 0; i < arrayCard.getArrCardChoose().length; i++) {
            arr = BrigdeToLogic.insertArray(arr, arrayCard.getArrCardChoose()[i]);
        }
        if (arr != null) {
            arr = BrigdeToLogic.sort(arr);
        }
        return arr;
    }

}
