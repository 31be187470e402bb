/*
 * Dialog whose content is a GroupDoiThuong, to which it forwards transaction and reward lists.
 * Both setters post the update with Gdx.app.postRunnable, so the group changes on the render
 * thread whichever thread calls them.
 */
package obtator.zeratu.drboa.dialog.dialogs.doithuong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.RewardItem;
import obtator.zeratu.drboa.components.TransactionItem;
import obtator.zeratu.drboa.dialog.BaseDialog;

public class DialogDoiThuong extends BaseDialog {
    public DialogDoiThuong(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        // Called from the BaseDialog constructor, so mainGame is already set here.
        groupDialog = new GroupDoiThuong(mainGame,this);
    }

    /**
     * The list is passed by reference, so changes made to it before the runnable runs are what the
     * group receives.
     */
    public void setInfoTrans( final ArrayList<TransactionItem> list) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((GroupDoiThuong) groupDialog).setInfoTrans(list);
            }
        });
    }

    public void setInfoReward( final ArrayList<RewardItem> list) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((GroupDoiThuong) groupDialog).setInfoReward(list);
            }
        });

    }
}
