/*
 * Dialog that hosts a GroupDoiThuong and passes transaction and reward lists to it. Both setters
 * defer the update with Gdx.app.postRunnable, so the group changes on the render thread whatever
 * thread calls them.
 */
package tet.choibai.vuikhoe.dialog.dialogs.doithuong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.RewardItem;
import tet.choibai.vuikhoe.components.TransactionItem;
import tet.choibai.vuikhoe.dialog.BaseDialog;

public class DialogDoiThuong extends BaseDialog {

    public DialogDoiThuong(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        // Called from the BaseDialog constructor, so the group exists before the superclass
        // centres it.
        groupDialog = new GroupDoiThuong(mainGame, this);
    }

    /**
     * The list is applied on a later frame, not before this method returns.
     */
    public void setInfoTrans(final ArrayList<TransactionItem> listTrans) {
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                ((GroupDoiThuong) groupDialog).setInfoTrans(listTrans);
            }
        });
    }

    public void setInfoReward(final ArrayList<RewardItem> listReward) {
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                ((GroupDoiThuong) groupDialog).setInfoReward(listReward);
            }
        });
    }

}
