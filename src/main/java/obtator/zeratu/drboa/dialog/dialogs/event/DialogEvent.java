/*
 * Builds the event dialog, whose content is a GroupEvent created with this dialog as its owner,
 * and skips the base show step when the BaseInfo singleton's inReview() check returns true.
 */
package obtator.zeratu.drboa.dialog.dialogs.event;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.statics.BaseInfo;

public class DialogEvent extends BaseDialog {

    public DialogEvent(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        // The group gets this dialog so that its close button can call onHide on it.
        groupDialog = new GroupEvent(mainGame, this);
    }

    @Override
    public void onShow() {
        // When inReview() returns true the call does nothing, so the dialog is never shown and
        // GroupEvent.show is not reached through this path.
        if (!BaseInfo.gI().iosReview.inReview()) {
            super.onShow();
        }
    }
}
