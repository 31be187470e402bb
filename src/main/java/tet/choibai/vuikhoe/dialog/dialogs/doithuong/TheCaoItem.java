/*
 * Selectable 160 by 124 tile for one gift. The caption shows the third and fourth words of the
 * gift name, and the button, dimmed until focused, calls GroupDoiThuong.setTemp with true when
 * clicked. Its image always comes from GroupDoiThuong.getLinkGift, with no length check on links.
 */
package tet.choibai.vuikhoe.dialog.dialogs.doithuong;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import tet.choibai.vuikhoe.components.GiftInfo;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.utils.HttpImageNew;
import tet.choibai.vuikhoe.utils.MyButton;

public class TheCaoItem extends Group {

	public GiftInfo info;
	MyButton mybutton = null;

	public TheCaoItem(final GroupDoiThuong doithuong, final GiftInfo info) {
		setSize(160, 124);

		this.info = info;

		String[] name = info.name.split(" ");

		Image img = new Image(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
		img.setPosition(getWidth() / 2 - img.getWidth() / 2, 0);
		Label lb = new Label(info.name, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb.setSize(img.getWidth(), img.getHeight());
		lb.setAlignment(1);
		lb.setFontScale(0.7f);
		lb.setPosition(img.getX(), img.getY());

		addActor(img);
		addActor(lb);

		// A name with fewer than four words throws here, and the label keeps the full name. For
		// example, "Gift Card 50 000" shows as "50 000".
		try {
			lb.setText(name[2] + " " + name[3]);
		} catch (Exception e) {
        }

		mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {

			@Override
			public void precessClicked() {
				doithuong.setTemp(info, true);
			}
		};

		new HttpImageNew().requestImage(GroupDoiThuong.getLinkGift(info), mybutton.image);
		mybutton.setPosition(getWidth() / 2 - mybutton.getWidth() / 2, 5 + getHeight() / 2 - mybutton.getHeight() / 2);
		addActor(mybutton);

		// Every tile starts at 0.2 alpha until setFocus(true) is called.
		setFocus(false);
	}

	public void setFocus(boolean isFocus) {
		if (isFocus) {
			mybutton.setColor(1, 1, 1, 1);
		} else {
			mybutton.setColor(1, 1, 1, 0.2f);
		}
	}
}
