/*
 * Dialog shell for the wheel game: initGroup installs a GroupQuaySo as the dialog's content, and
 * spine and setBkg forward to it by casting groupDialog, so both rely on initGroup having run
 * first.
 */
package obtator.zeratu.drboa.dialog.minigame.quayso;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;

public class DialogQuaySo extends BaseDialog {
    public DialogQuaySo(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupQuaySo(mainGame,this);
    }

    public void spine(byte result,byte type,int value,String name){
        ((GroupQuaySo) groupDialog).spine(result,type,value,name);
    }
    public void setBkg(String linkImage){
        ((GroupQuaySo) groupDialog).setBkg(linkImage);
    }
}
