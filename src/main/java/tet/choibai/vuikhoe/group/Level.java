/*
 * Shows a "VIP POINT" label above a row of five star sprites, some of which are swapped to a blue
 * star according to a level band. The sprites are not child actors: draw places and paints them
 * itself each frame, after the children.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import tet.choibai.vuikhoe.manager.ResourceManager;

public class Level extends Group {
    private TextureRegion star = ResourceManager.shared().atlasMain.findRegion("star");
    private Sprite[] sprite_star = new Sprite[5];
    private Label lb_level;

    public Level() {
        for (int i = 0; i < sprite_star.length; i++) {
            sprite_star[i] = new Sprite(star);
        }
        // Until setInfo runs, the first three stars show blue.
        for (int i = 0; i < 3; i++) {
            sprite_star[i].setRegion(ResourceManager.shared().atlasMain.findRegion("starblue"));
        }
        // Color clamps components above 1, so this is cyan.
        lb_level = new Label("VIP POINT: 12", new Label.LabelStyle(ResourceManager.shared().font, new Color(0, 255, 255, 1)));
        // The label spans the width of the five stars.
        lb_level.setWidth(star.getRegionWidth() * 5);
        lb_level.setPosition(0, star.getRegionHeight() / 2 - 5);
        addActor(lb_level);
        setTouchable(Touchable.disabled);
    }

    public void setInfo(int level, int star) {
        // The level bands are: below 5 gives 1 blue star, below 10 gives 2, below 20 gives 3,
        // below 30 gives 4, and anything else gives 5. For example, level 12 gives 3.
        int i = level < 5 ? 1 : level < 10 ? 2 : level < 20 ? 3 : level < 30 ? 4 : 5;
        // Every star is reset to plain first, so a lower level than before removes blue stars.
        for (int j = 0; j < sprite_star.length; j++) {
            sprite_star[j].setRegion(ResourceManager.shared().atlasMain.findRegion("star"));
        }
        for (int j = 0; j < i; j++) {
            sprite_star[j].setRegion(ResourceManager.shared().atlasMain.findRegion("starblue"));
        }
        lb_level.setText("VIP POINT: " + level);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (int i = 0; i < sprite_star.length; i++) {
            // The stars sit side by side from the group's x and are centred vertically on its y.
            sprite_star[i].setPosition(getX() + i * sprite_star[i].getWidth(), getY() - sprite_star[i].getHeight() / 2f);
            sprite_star[i].draw(batch, parentAlpha);
        }
    }
}
