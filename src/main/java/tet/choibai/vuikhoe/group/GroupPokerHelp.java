/*
 * Builds a full-screen overlay that shows a reference table of card combinations, one row per hand
 * type with five example cards and the hand's name, and hides itself when tapped anywhere. The
 * type argument chooses which card drawing style ArrayCard uses. Type 8 also swaps in a different
 * list of hands, each with its own example cards, and a shorter row height.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;

public class GroupPokerHelp extends Group {
	public GroupPokerHelp(MainGame mainGame, int type){
		Image bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"), 2 , 2 , 2 , 2));
		bkg.setSize(350, 540);
		addActor(bkg);
		// The group covers the whole screen while its background and table are untouchable, so any
		// tap inside these bounds reaches the group's listener and hides it.
		setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		// Centres the 540-pixel background vertically: the group's y becomes half the screen
		// height minus 270.
		setY(MainGame._HEIGHT / 2 - bkg.getHeight() / 2);

		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setVisible(false);
				super.clicked(event, x, y);
			}
		});

		Table table = new Table();
		table.setTouchable(Touchable.disabled);
		bkg.setTouchable(Touchable.disabled);

		int[][] _c = {
				{10, 23, 11, 25, 0},
				{11, 24, 12, 25, 0},
				{10, 23, 37, 51, 116},
				{10, 24, 38, 39, 116},
				{10, 23, 37, 50, 116},
				{12, 25, 38, 0, 116},
				{49, 50, 51, 39, 116},
				{0, 13, 26, 39, 116}
		};

		String[] typeCard = new String[]{"Đôi", "Thú", "Sám cô", "Sảnh", "Cù lũ", "Tứ quý", "Thùng phá sảnh", "Ngũ quý"};
		int[][] _cP = {
				{10, 22, 11, 25, 0},
				{10, 23, 11, 25, 0},
				{11, 24, 12, 25, 0},
				{10, 23, 36, 37, 51},
				{11, 25, 0, 27, 41},
				{0, 4, 8, 10, 11},
				{10, 23, 37, 50, 11},
				{11, 24, 37, 50, 10},
				{46, 47, 48, 49, 50}

		};
		String[] typeCardP = new String[]{"Mậu thầu", "Đôi", "Thú", "Sám cô", "Sảnh", "Thùng", "Cù lũ", "Tứ quý", "Thùng phá sảnh"};

		float _h = 65;
		// The row heights keep the table inside the 540-pixel background: 8 rows of 65 give 520,
		// and 9 rows of 59 give 531.
		if(type == 8) {
			_c = _cP;
			typeCard = typeCardP;
			_h = 59;
		}

		for(int i = 0; i < typeCard.length; i++) {
			table.row();
			Group gr = new Group();
			ArrayCard arr = new ArrayCard(1, 300, true, 5, false, false, mainGame, MainScreen.getTypeCard(type));
			// Rows are read from the end of the arrays, so the last entry lands in the top row.
			// Each card array needs at least as many entries as its name array; both pairs match,
			// 8 and 8 and 9 and 9.
			arr.setArrCard(_c[typeCard.length - i - 1]);
			arr.setScale(0.9f);
			gr.addActor(arr);
			gr.setHeight(_h);
			table.add(gr);

			Label lb = new Label(typeCard[typeCard.length - i - 1], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
			// The hand name is placed at x 210 in the row, to the right of the scaled cards.
			lb.setPosition(210, 15);
			lb.setFontScale(0.8f);
			gr.addActor(lb);



		}
		addActor(table);
		table.setY(10);
		table.align(Align.bottom | Align.left);

	}
}
