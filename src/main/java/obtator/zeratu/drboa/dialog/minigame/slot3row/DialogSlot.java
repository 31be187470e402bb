/*
 * Dialog shell for the three-row slot game: initGroup installs a GroupSlot as content, and every
 * other method casts groupDialog to GroupSlot and forwards to it, so all of them need initGroup to
 * have run first.
 */
package obtator.zeratu.drboa.dialog.minigame.slot3row;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;

public class DialogSlot extends BaseDialog {
    public DialogSlot(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupSlot(mainGame, this);
    }


    public void setChooseline(boolean isChooseLine[]) {
        ((GroupSlot) groupDialog).setChooseline(isChooseLine);
    }

    /**
     * No checks are made here; the result grid, line flags and amounts are handed to the group as
     * passed.
     */
    public void spine(byte rs[][], byte cardType, int moneyWin, int moneyPlayer, String mess, byte typeBet, long idMatch, byte lineWin[]) {
        ((GroupSlot) groupDialog).spine(rs, cardType, moneyWin, moneyPlayer, mess, typeBet, idMatch, lineWin);
    }

    public void onInfo(int moneyPot[]) {
        ((GroupSlot) groupDialog).onInfo(moneyPot);
    }

    /**
     * The auto-spin setting has no field of its own here; it is read from, and written to, the
     * group's cb_tuQuay checked state.
     */
    public boolean isAuTo() {
        return ((GroupSlot) groupDialog).cb_tuQuay.isChecked();
    }

    public void setAuTo(boolean isAuto) {
        ((GroupSlot) groupDialog).cb_tuQuay.setChecked(isAuto);
    }

    public void startSlot() {
        ((GroupSlot) groupDialog).startSlot();
    }
}
