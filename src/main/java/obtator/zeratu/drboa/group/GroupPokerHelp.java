/*
 * Shows a panel of example hands, one row per hand type, each row being a five-card ArrayCard with
 * a caption beside it. The type selects the card style through MainScreen.getTypeCard, and when
 * type is 8 it selects the nine-row list and row height instead of the eight-row defaults. Tapping
 * the group hides it.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;

public class GroupPokerHelp extends Group {
    public GroupPokerHelp(MainGame mainGame, int type) {
        // A 350 x 540 panel with 2 px nine-patch borders.
        Image bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"), 2, 2, 2, 2));
        bkg.setSize(350, 540);
        addActor(bkg);
        // The group is as large as the screen, so taps beside the panel still hit it; the Y offset
        // centres the 540 px panel vertically.
        setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        setY(MainGame._HEIGHT / 2 - bkg.getHeight() / 2f);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hides the group instead of removing it, so setVisible(true) can show it again.
                setVisible(false);
                super.clicked(event, x, y);
            }
        });
        Table table = new Table();

        // With the table and background not touchable, taps fall through to the group's own
        // listener.
        table.setTouchable(Touchable.disabled);
        bkg.setTouchable(Touchable.disabled);

        // Each row pairs by position with typeCard; the loop indexes these arrays by
        // typeCard.length, so their lengths must match (8 and 8, or 9 and 9).
        int[][] cardIndex = {
                {10, 23, 11, 25, 0},
                {11, 24, 12, 25, 0},
                {10, 23, 37, 51, 116},
                {10, 24, 38, 39, 116},
                {10, 23, 37, 50, 116},
                {12, 25, 38, 0, 116},
                {49, 50, 51, 39, 116},
                {0, 13, 26, 39, 116},
        };

        String[] typeCard = new String[8];
        typeCard[0] = "Đôi";
        typeCard[1] = "Thú";
        typeCard[2] = "Sám cô";
        typeCard[3] = "Sảnh";
        typeCard[4] = "Cù lũ";
        typeCard[5] = "Tứ quý";
        typeCard[6] = "Thùng phá sảnh";
        typeCard[7] = "Ngũ quý";

        int[][] cardIndexP = {
                {10, 22, 11, 25, 0},
                {10, 23, 11, 25, 0},
                {11, 24, 12, 25, 0},
                {10, 23, 36, 37, 51},
                {11, 25, 0, 27, 41},
                {0, 4, 8, 10, 11},
                {10, 23, 37, 50, 11},
                {11, 24, 37, 50, 10},
                {46, 47, 48, 49, 50},
        };

        String[] typeCardP = new String[9];

        typeCardP[0] = "Mậu thầu";
        typeCardP[1] = "Đôi";
        typeCardP[2] = "Thú";
        typeCardP[3] = "Sám cô";
        typeCardP[4] = "Sảnh";
        typeCardP[5] = "Thùng";
        typeCardP[6] = "Cù lũ";
        typeCardP[7] = "Tứ quý";
        typeCardP[8] = "Thùng phá sảnh";

        // 8 rows x 65 px = 520 and 9 rows x 59 px = 531, so both layouts fit inside the 540 px
        // panel.
        float height = 65;
        if (type == 8) {
            cardIndex = cardIndexP;
            typeCard = typeCardP;
            height = 59;
        }
        // rows are added from the strongest hand down
        for (int i = 0; i < typeCard.length; i++) {
            table.row();

            Group gr = new Group();

            ArrayCard arr = new ArrayCard(1, 300, true, 5, false, false, mainGame, MainScreen.getTypeCard(type));
            // Reads the arrays from the end, so i = 0 shows the last entry first: for example,
            // with 8 types row 0 uses index 7.
            arr.setArrCard(cardIndex[typeCard.length - i - 1]);
            arr.setScale(0.9f);
            gr.addActor(arr);
            gr.setHeight(height);

            table.add(gr);


            Label lb = new Label(typeCard[typeCard.length - i - 1], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            // The caption sits 210 px from the left of the row, to the right of the cards.
            lb.setPosition(210, 15);
            lb.setFontScale(0.8f);

            gr.addActor(lb);
        }

        addActor(table);
        table.setY(10);
        // In libGDX Align, 12 is bottom (4) | left (8).
        table.align(12);
    }
}
