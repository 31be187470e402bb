/*
 * A read-only viewer for longer text: a wide panel with a title, a wrapped message aligned
 * top-left inside a vertically scrolling pane, and a close button that hides the dialog. setText
 * replaces the whole message, and the pane handles text taller than the viewport.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupDocThu extends BaseGroup {

	public Label lbl;
	public Label label_title;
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
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,
				20, 20, 100, 20));
		addActor(bkg);
		// The background is sized after it is added; the width follows MainGame._WIDGTH minus 50
		// and the height is fixed at 500, and the group size is then taken from it.
		bkg.setSize(MainGame._WIDGTH - 50, 500);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight() + 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);

		label_title = new Label("NỘI DUNG", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		label_title.setWidth(getWidth() - 30);
		label_title.setPosition(15, getHeight() - 50);
		label_title.setAlignment(Align.center);
		addActor(label_title);

		lbl = new Label("", new Label.LabelStyle(ResourceManager.shared().font,
				Color.WHITE));
		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());

		lbl.setPosition(25, btnCancel.getHeight() + 20);
		// Top-left alignment makes short text start at the top of the viewport instead of sitting
		// in the middle.
		lbl.setAlignment(Align.topLeft);
		lbl.setWrap(true);
		
		scrollPane = new ScrollPane(lbl);
		scrollPane.setScrollingDisabled(true, false);
		// The pane is inset 50 px on the left and right and 20 px from the bottom. With the 500 px
		// height it is 400 px tall and ends at y 420, leaving 80 px for the title.
		scrollPane.setSize(getWidth() - 100,  getHeight() - 100);
		scrollPane.setPosition(50, 20);
		lbl.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		addActor(scrollPane);
		
		// The close button is added after the scroll pane so it stays on top and receives touches
		// first.
		addActor(btnCancel);
	}

}
