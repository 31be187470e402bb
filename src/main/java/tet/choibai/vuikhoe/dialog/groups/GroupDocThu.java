/*
 * Shows a block of read-only text in a wide panel with a title, a vertically scrolling body and a
 * corner close button; setText replaces the body, and the close button only hides the dialog.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupDocThu extends BaseGroup {
	public Label lbl,label_title;
	public MyButton btnCancel;
	public ScrollPane scrollPane;

	public GroupDocThu(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void setText(String text) {
		lbl.setText(text);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100,
				20));
		addActor(bkg);
		// The panel is 50 px narrower than MainGame._WIDGTH and 500 px tall; the group copies that
		// size, and later layout uses it.
		bkg.setSize(MainGame._WIDGTH-50, 500);
		setSize(bkg.getWidth(),bkg.getHeight());
		setOrigin(getWidth()/2,getHeight()/2);
		
		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight()
				+ 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);
		
		label_title = new Label("N\u1ed8I DUNG", new Label.LabelStyle(ResourceManager.shared().font_title,Color.WHITE));
		label_title.setWidth(getWidth()-30);label_title.setPosition(15,getHeight()-50);
		label_title.setAlignment(Align.center);
		addActor(label_title);		
		
		lbl = new Label("", new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));

		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(),getHeight() - btnCancel.getHeight());

		lbl.setPosition(25,  btnCancel.getHeight()+20);
		// Top-left alignment with wrapping makes long text start at the top and flow down the
		// pane's width.
		lbl.setAlignment(Align.topLeft);
		lbl.setWrap(true);
		scrollPane = new ScrollPane(lbl);
		// Only vertical scrolling is allowed. The pane sits 50 px from the left and 20 px from the
		// bottom and is 100 px smaller than the group each way, which leaves room for the title.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(getWidth()-100,getHeight()-100);
		scrollPane.setPosition(50,20);
		lbl.setSize(scrollPane.getWidth(),scrollPane.getHeight());
		addActor(scrollPane);

		// Added after the scroll pane, so the close button stays on top and receives touches
		// first.
		addActor(btnCancel);
	}
}
