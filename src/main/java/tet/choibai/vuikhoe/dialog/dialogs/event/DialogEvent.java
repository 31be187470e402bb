/*
 * Dialog for the event list: initGroup builds a GroupEvent as its content, and onShow runs the
 * base show only when the iOS review flag reports not in review.
 */
package tet.choibai.vuikhoe.dialog.dialogs.event;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class DialogEvent extends BaseDialog {

    public DialogEvent(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupEvent(mainGame, this);
    }

    @Override
    public void onShow() {
        if(!BaseInfo.gI().iosReview.inReview()){
            super.onShow();
        }
    }
}
