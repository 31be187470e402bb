/*
 * Dialog shell for the three-row slot minigame: initGroup installs a GroupSlot as the content, and
 * the other methods cast groupDialog back to GroupSlot and pass their arguments on unchanged.
 */
package tet.choibai.vuikhoe.dialog.minigame.slot3row;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;

public class DialogSlot extends BaseDialog {

    public DialogSlot(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupSlot(mainGame, this);
    }

    public void setChooseline(final boolean[] isChooseLine){
        ((GroupSlot)groupDialog).setChooseline(isChooseLine);
    }

    public void spine(byte [][] rs, byte cardType, int moneyWin, int moneyPlayer, String mess, byte typeBet, long idMatch, byte[] lineWin){
        ((GroupSlot)groupDialog).spine(rs, cardType, moneyWin, moneyPlayer, mess, typeBet, idMatch, lineWin);
    }

    public void onInfo(int moneyPot[]) {
        ((GroupSlot)groupDialog).onInfo(moneyPot);
    }

    /**
     * The auto-spin state lives in the group's cb_tuQuay checkbox; isAuTo and setAuTo read and
     * write it directly, so the dialog keeps no copy of its own.
     */
    public boolean isAuTo(){
        return ((GroupSlot)groupDialog).cb_tuQuay.isChecked();
    }

    public void setAuTo(boolean isAuto){
        ((GroupSlot)groupDialog).cb_tuQuay.setChecked(isAuto);
    }
    public void startSlot(){
        ((GroupSlot)groupDialog).startSlot();
    }
}
