/*
 * Dialog over a GroupQuest with no show variant of its own; it forwards either a full quest list
 * for initialisation or a single MyQuest for update to the group.
 */
package obtator.zeratu.drboa.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.MyQuest;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.groups.GroupQuest;

public class DialogQuest extends BaseDialog {

	public DialogQuest(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}
	
	@Override
	public void initGroup() {
		groupDialog = new GroupQuest(mainGame, this);
	}
	
	/**
	 * Neither method shows the dialog; callers still need onShow.
	 */
	public void updateQuest(MyQuest quest) {
		((GroupQuest) groupDialog).updateQuest(quest);
	}
	
	public void initQuest(ArrayList<MyQuest> listQuest) {
		((GroupQuest) groupDialog).initQuest(listQuest);
	}
}
