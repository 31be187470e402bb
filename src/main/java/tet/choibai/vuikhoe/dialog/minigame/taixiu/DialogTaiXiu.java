/*
 * Shows the Tai Xiu minigame as a dialog whose content is a GroupTaiXiu built in initGroup; each
 * public method forwards a game event or query to that group by casting groupDialog.
 */
package tet.choibai.vuikhoe.dialog.minigame.taixiu;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;

public class DialogTaiXiu extends BaseDialog {
    public DialogTaiXiu(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
        // Centres the content group inside the dialog, then raises it 30 units.
        groupDialog.setPosition(getWidth()/2 - groupDialog.getWidth()/2,getHeight()/2 - groupDialog.getHeight()/2+30);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupTaiXiu(mainGame,this);
    }

    public TaiXiuInfo getTXInfo(){
        // The cast holds only while initGroup assigns a GroupTaiXiu; any other group type makes
        // each forwarding method throw ClassCastException.
        return ((GroupTaiXiu)groupDialog).info;
    }

    public void startMiniGame(int timeRise){
        ((GroupTaiXiu)groupDialog).startMiniGame(timeRise);
    }

    public void onWait(int timeWait){
        ((GroupTaiXiu)groupDialog).onWait(timeWait);
    }

    public void onFinishGame(byte face1,byte face2,byte face3,int tongTai,int tongXiu,int playersTai, int playersXiu){
        ((GroupTaiXiu)groupDialog).onFinishGame(face1,face2,face3,tongTai,tongXiu,playersTai,playersXiu);
    }

    public void onInfo(TaiXiuInfo info){
        ((GroupTaiXiu)groupDialog).onInfo(info);
    }

    public void OnRaise(byte typeTX,int money,int moneyPlayer){
        ((GroupTaiXiu)groupDialog).OnRaise(typeTX,money,moneyPlayer);
    }
}
