/*
 * A general notice and confirm panel: a title, a wrapped message inside a vertically scrolling
 * pane, an OK button, an optional button that sets a global reject-all flag, and a close button.
 * Callers fill in the text with setText, pick the button layout with setType, and can assign the
 * clickOK and clickCancel callbacks. OK hides the dialog and then runs clickOK. Close runs
 * clickCancel and then hides the dialog.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupConfirm extends BaseGroup {

	public Label lbl;
	public Label label_title;
	public MyButton btnOK, btnCancel, btnCancel2;
	public ScrollPane scrollPane;
	public ChildScrListener clickOK;
	public ChildScrListener clickCancel;
	public float _H;

	public GroupConfirm(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void setText(String text, String title) {
		lbl.setText(text);
		label_title.setText(title);
	}

	@Override
	public void initGroup() {
		// The background is drawn at its texture's own size, without nine-patch stretching, so the
		// group matches the texture.
		Image bkg = new Image(ResourceManager.shared().bkg_noti);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain
				.findRegion("bkg_in_popup"), 10, 10, 10, 10));
		addActor(bkg2);
		// The message area is 40 px narrower and 160 px shorter than the background, centred and
		// raised 10 px above the button row.
		bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 160);
		bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, getHeight() / 2
				- bkg2.getHeight() / 2 + 10);

		Image img_title = new Image(ResourceManager.shared().atlasMain
				.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2,
				getHeight() - img_title.getHeight() + 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);

		label_title = new Label("THÔNG BÁO",
				new Label.LabelStyle(ResourceManager.shared().font_title,
						Color.WHITE));
		label_title.setWidth(getWidth() - 30);
		label_title.setPosition(15, getHeight() - 50);
		label_title.setAlignment(Align.center);
		addActor(label_title);

		lbl = new Label("", new Label.LabelStyle(ResourceManager.shared().font,
				Color.WHITE));
		btnOK = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("button"),
				"Đồng ý", ResourceManager.shared().fontbutton,
				Color.WHITE) {
			@Override
			public void precessClicked() {
				// The dialog is hidden before the callback runs; close uses the opposite order.
				dialog.onHide();
				if (clickOK != null)
					clickOK.onChildScrDismiss();
			}
		};
		addActor(btnOK);

		btnCancel2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "Từ chối tất cả",
				ResourceManager.shared().fontbutton, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				// The reject-all button only hides the dialog and sets BaseInfo's isTuChoiAll
				// flag; it does not call clickOK or clickCancel.
				BaseInfo.gI().isTuChoiAll = true;
			}
		};
		// This button's x is taken from btnOK's width. Together with setType's non-zero layout,
		// which puts OK at W/2+10, it leaves a 20 px gap centred on the panel when both buttons
		// are the same width.
		btnCancel2.setPosition(getWidth() / 2 - btnOK.getWidth() - 10, 10);
		addActor(btnCancel2);

		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				if (clickCancel != null)
					clickCancel.onChildScrDismiss();
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());

		lbl.setPosition(bkg2.getX() + 5, bkg2.getY() + 5);
		lbl.setAlignment(Align.center);
		lbl.setWrap(true);

		scrollPane = new ScrollPane(lbl);
		// Horizontal scrolling is turned off and vertical scrolling left on. The label is sized to
		// the pane, so text wraps at the pane's width and longer text scrolls vertically.
		scrollPane.setScrollingDisabled(true, false);
		// _H holds the viewport height, 10 px less than the inner panel, leaving a 5 px margin at
		// the top and bottom.
		_H = bkg2.getHeight() - 10;
		scrollPane.setSize(bkg2.getWidth() - 10, _H);
		scrollPane.setPosition(bkg2.getX() + 5, bkg2.getY() + 5);
		lbl.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		addActor(scrollPane);

		// The close button is added last, so it draws over the title graphic and scroll pane and
		// is hit-tested before them.
		addActor(btnCancel);
	}

	/**
	 * Type 0 hides reject-all and centres OK at y 15. Any other value shows reject-all and moves
	 * OK to the right of centre while keeping its current y, which stays at 0 until a type-0 call
	 * has set it to 15.
	 */
	public void setType(int type) {
		if (type == 0) {
			btnCancel2.setVisible(false);
			btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 15);
		}
		else {
			btnCancel2.setVisible(true);
			btnOK.setPosition(getWidth() / 2 + 10, btnOK.getY());
		}
	}
}
