/*
 * A dialog that shows the tai xiu minigame through a GroupTaiXiu. The constructor centres that
 * group. Each public method then casts groupDialog to GroupTaiXiu and forwards its call unchanged,
 * so the group must stay of that type.
 */
package obtator.zeratu.drboa.dialog.minigame.taixiu;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;

public class DialogTaiXiu extends BaseDialog {

    /**
     * Create new Dialog
     *
     * @param windowStyle window style attached to dialog
     * @param g           game instance
     */
    public DialogTaiXiu(Window.WindowStyle windowStyle, MainGame g) {
        super(windowStyle, g);
        // Centres the group in the dialog, then lifts it 30 units, since libGDX's y axis points
        // up.
        this.groupDialog.setPosition(this.getWidth() / 2 - this.groupDialog.getWidth() / 2, this.getHeight() / 2 - this.groupDialog.getHeight() / 2 + 30);
    }

    @Override
    public void initGroup() {
        // The dialog's content is created here. The constructor reads groupDialog's size, so the
        // group must already exist when it runs.
        groupDialog = new GroupTaiXiu(mainGame, this);
    }

    public TaiXiuInfo getTXInfo() {
        return ((GroupTaiXiu) groupDialog).info;
    }

    public void startMiniGame(int timeRise) {
        ((GroupTaiXiu) groupDialog).startMiniGame(timeRise);
    }

    public void onWait(int timeWait) {
        ((GroupTaiXiu) groupDialog).onWait(timeWait);
    }

    public void onFinishGame(byte face1, byte face2, byte face3, int tongTai, int tongXiu, int playersTai, int playersXiu) {
        ((GroupTaiXiu) groupDialog).onFinishGame(face1, face2, face3, tongTai, tongXiu, playersTai, playersXiu);
    }

    public void onInfo(TaiXiuInfo info) {
        ((GroupTaiXiu) groupDialog).onInfo(info);
    }

    public void OnRaise(byte typeTX, int money, int moneyPlayers) {
        ((GroupTaiXiu) groupDialog).OnRaise(typeTX, money, moneyPlayers);
    }
}
