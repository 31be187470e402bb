/*
 * A dialog shell that makes GroupMiniPoker its content and passes spin results, pot info, the
 * auto-spin flag, the bet type and reset on to it. Each of these methods casts groupDialog to
 * GroupMiniPoker, so they depend on the instance that initGroup assigns.
 */
package obtator.zeratu.drboa.dialog.minigame.minipoker;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;

public class DialogMiniPoker extends BaseDialog {
    public DialogMiniPoker(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    public void initGroup(){
        groupDialog=new GroupMiniPoker(mainGame,this);
    }

    public void startSpine(byte[] result, byte cardType, int moneyWin, int moneyPlayer, String mess, byte typeBet, long idMatch){
        ((GroupMiniPoker)groupDialog).startSpine(result, cardType, moneyWin, moneyPlayer, mess, typeBet, idMatch);
    }

    public void onInfo(int[] moneyPot){
        ((GroupMiniPoker)groupDialog).onInfo(moneyPot);
    }

    /**
     * The auto-spin state lives only in the cb_tuQuay checkbox, so setAuTo and isAuTo set and read
     * its checked state directly.
     */
    public void setAuTo(boolean isAuto){
        ((GroupMiniPoker)groupDialog).cb_tuQuay.setChecked(isAuto);
    }

    public boolean isAuTo() {
        return ((GroupMiniPoker)groupDialog).cb_tuQuay.isChecked();
    }

    public byte typeBet() {
        return ((GroupMiniPoker)groupDialog).typeBet;
    }

    public void resetData(){
        ((GroupMiniPoker)groupDialog).resetData();
    }
}
