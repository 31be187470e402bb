/*
 * Shows a 20-line selection grid in which each line button toggles between a "green" image
 * (selected) and a "blue" image (not selected). Below the grid, four preset buttons set every line
 * at once: odd-numbered lines, even-numbered lines, all lines, or none. isChooseLine and
 * lineButton share the same index, and setChoose keeps the flag and the picture in step. When the
 * group hides, the flag array is passed to dialogSlot.setChooseline. Every line starts out
 * selected.
 */
package obtator.zeratu.drboa.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupChonDongPhucSinh extends BaseGroup {

	private MyButton[] lineButton;
	private boolean[] isChooseLine;

	public GroupChonDongPhucSinh(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,
				20, 20, 100, 20));
		// The panel width depends on MainGame._WIDGTH minus 380, the height is fixed at 500, and
		// the group takes both.
		bkg.setSize(MainGame._WIDGTH - 380, 500);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain
				.findRegion("bkg_in_popup"), 10, 10, 10, 10));
		addActor(bkg2);
		// The inner panel is 40 px narrower and 160 px shorter than the background, centred and
		// then raised 10 px to leave room for the preset row.
		bkg2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 160);
		bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, getHeight() / 2
				- bkg2.getHeight() / 2 + 10);

		Image img_title = new Image(ResourceManager.shared().atlasMain
				.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2,
				getHeight() - img_title.getHeight() + 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);

		Label label = new Label("CHỌN DÒNG CƯỢC",
				new Label.LabelStyle(ResourceManager.shared().font_title,
						Color.WHITE));
		label.setWidth(getWidth() - 30);
		label.setPosition(15, getHeight() - 50);
		label.setAlignment(Align.center);
		addActor(label);

		MyButton btnClose = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnClose.setPosition(getWidth() - btnClose.getWidth(), getHeight()
				- btnClose.getHeight());
		addActor(btnClose);

		// Both arrays have 20 entries. The preset loops below count to a literal 20, so a
		// different line count would need those loops changed as well.
		lineButton = new MyButton[20];
		isChooseLine = new boolean[20];

		float _x = bkg2.getX() + 20;
		// The grid origin is 20 px inside the inner panel's top-left corner.
		float _y = bkg2.getY() + bkg2.getHeight() - 20;

		for (int i = 0; i < lineButton.length; i++) {
			isChooseLine[i] = true;
			// The final copy k gives each button's listener its own index; the loop variable i
			// cannot be captured by the anonymous class.
			final int k = i;
			lineButton[i] = new MyButton(ResourceManager.shared().atlasMain
					.findRegion("green" + (i + 1))) {
				@Override
				public void precessClicked() {
					setChoose(k, !isChooseLine[k]);
				}
			};
			// The grid has five columns: i%5 picks the column and i/5 the row, and the +1 moves
			// the first row a full button height below _y. For example, i=7 gives column 2 and row
			// 1, at x=_x+2*(w+10) and y=_y-2*(h+10). Twenty buttons fill four rows.
			lineButton[i].setPosition(
					_x + (lineButton[i].getWidth() + 10) * (i % 5),
					_y - (lineButton[i].getHeight() + 10) * (i / 5 + 1));
			addActor(lineButton[i]);
		}

		MyButton btnLe = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn_cuoc2"), "Lẻ",
				ResourceManager.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Even indices 0, 2, …, 18 are selected; these are regions green1, green3, …,
				// green19. The odd indices switch to blue.
				for (int i = 0; i < 20; i++) {
					setChoose(i, (i % 2 == 0));
				}
			}
		};
		MyButton btnChan = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn_cuoc2"), "Chẵn",
				ResourceManager.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				for (int i = 0; i < 20; i++) {
					setChoose(i, (i % 2 != 0));
				}
			}
		};
		MyButton btnAll = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn_cuoc2"), "Tất cả",
				ResourceManager.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				for (int i = 0; i < 20; i++) {
					setChoose(i, true);
				}
			}
		};
		MyButton btnClear = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("btn_cuoc2"), "Bỏ",
				ResourceManager.shared().font, Color.WHITE) {
			@Override
			public void precessClicked() {
				for (int i = 0; i < 20; i++) {
					setChoose(i, false);
				}
			}
		};

		// All four preset buttons share a width of 135 and sit edge to edge from x 20 at y 20, so
		// they span 540 px.
		btnLe.setWidth(135);
		btnChan.setWidth(btnLe.getWidth());
		btnAll.setWidth(btnLe.getWidth());
		btnClear.setWidth(btnLe.getWidth());

		btnLe.setPosition(20, 20);
		btnChan.setPosition(btnLe.getX() + btnLe.getWidth(), btnLe.getY());
		btnAll.setPosition(btnChan.getX() + btnChan.getWidth(), btnLe.getY());
		btnClear.setPosition(btnAll.getX() + btnAll.getWidth(), btnLe.getY());

		addActor(btnLe);
		addActor(btnChan);
		addActor(btnAll);
		addActor(btnClear);
	}

	/**
	 * This is the only place that changes a line's state. It stores the flag and swaps the button
	 * image for a new drawable, picking the region "green" or "blue" plus the 1-based line number.
	 */
	private void setChoose(int id, boolean isChoose) {
		isChooseLine[id] = isChoose;
		if (isChoose) {
			lineButton[id].image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMain.findRegion("green"
							+ (id + 1))));
		} else {
			lineButton[id].image.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().atlasMain.findRegion("blue"
							+ (id + 1))));
		}
	}

	@Override
	public void hide() {
		super.hide();
		// The selection is handed over each time hide() runs, after the base hide, so the close
		// button and any other route that hides the group report the current choices.
		mainGame.mainScreen.dialogSlot.setChooseline(isChooseLine);
	}
}
