/*
 * Selectable 160 by 124 tile for one gift. A caption strip along the bottom shows the first two
 * words of the gift name. A button above it stays dimmed until it is focused, and a click passes
 * the gift to GroupDoiThuong.setTemp with false. The button picture is requested through
 * HttpImageNew only when the links string is longer than five characters.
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

public class PhanQuaItem extends Group {

	public GiftInfo info;
	MyButton mybutton;

	public PhanQuaItem(final GroupDoiThuong doithuong, final GiftInfo info) {
		this.info = info;
		setSize(160, 124);

		String[] name = info.name.split(" ");

		Image img = new Image(
				ResourceManager.shared().atlasMain
						.findRegion("texttypecard"));
		img.setPosition(getWidth() / 2 - img.getWidth() / 2, 0);
		Label lb = new Label(info.name, new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lb.setSize(img.getWidth(), img.getHeight());
		lb.setAlignment(1);
		lb.setFontScale(0.7f);
		lb.setPosition(img.getX(), img.getY());
		// A one-word name makes name[1] throw; the exception is swallowed and the label keeps the
		// full name. For example, "Hot Deal Card" shows as "Hot Deal".
		try {
			lb.setText(name[0] + " " + name[1]);
		} catch (Exception e) {
		}

		addActor(img);
		addActor(lb);

		mybutton = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("typecardfocus")) {

			@Override
			public void precessClicked() {
				doithuong.setTemp(info, false);
			}
		};
		if (info.links.length() > 5) {
			new HttpImageNew().requestImage(info.links, mybutton.image);
		}

		mybutton.setPosition(getWidth() / 2 - mybutton.getWidth() / 2,
				10 + getHeight() / 2 - mybutton.getHeight() / 2);
		addActor(mybutton);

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
