/*
 * Dialog around GroupQuest that forwards quest data without showing anything itself: initQuest
 * hands over a whole list of MyQuest, updateQuest a single one, and showing is left to the
 * inherited onShow.
 */
package tet.choibai.vuikhoe.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.MyQuest;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.groups.GroupQuest;

public class DialogQuest extends BaseDialog {

    public DialogQuest(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupQuest(mainGame, this);
    }

    public void updateQuest(MyQuest quest) {
        ((GroupQuest)groupDialog).updateQuest(quest);
    }

    public void initQuest(ArrayList<MyQuest> listQuest) {
        ((GroupQuest)groupDialog).initQuest(listQuest);
    }
}
