/*
 * Chip label next to a player: a coin icon whose tier follows the bet relative to the table stake,
 * beside the formatted amount, shown only for non-zero bets. setMoneyChip updates both the number
 * and the graphics; setSoChip only records the number that getMoneyChip returns.
 */
package tet.choibai.vuikhoe.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class Chip extends Group {
    private int soChip;
    private Image image_chip = new Image(ResourceManager.shared().atlasMain.findRegion("coin1"));
    private Label lb_sochip;

    public Chip() {
        Image bkg = new Image(ResourceManager.shared().atlasMain.createPatch("khungten"));
        bkg.setSize(80, 25);
        lb_sochip = new Label("100k", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb_sochip.setFontScale(0.6f);
        lb_sochip.setSize(bkg.getWidth() - 15, bkg.getHeight());
        lb_sochip.setAlignment(Align.center);
        setSize(bkg.getWidth(), bkg.getHeight());
        // The background is shifted left by half its width, so local x 0 falls near its middle;
        // the text starts 20 pixels in to leave room for the coin at the left end.
        bkg.setPosition(-bkg.getWidth() / 2 + 3, getHeight() / 2 - lb_sochip.getHeight() / 2);
        lb_sochip.setPosition(bkg.getX() + 20, bkg.getY());
        image_chip.setPosition(bkg.getX() - 3, getHeight() / 2 - image_chip.getHeight() / 2 - 2);
        setTouchable(Touchable.disabled);
        addActor(bkg); addActor(lb_sochip); addActor(image_chip);
    }

    public void setSoChip(int soChip) {
        this.soChip = soChip;
    }

    public void setMoneyChip(int money) {
        this.soChip = money;
        String name;
        // With a table stake of 100, 1500 and 1200 both show coin5, 700 shows coin4, 300 shows
        // coin3, and 100 or less shows coin2, since each test is strictly greater.
        if (money > BaseInfo.gI().moneyTable * 20) {
            name = "coin5";
        } else if (money > BaseInfo.gI().moneyTable * 10) {
            name = "coin5";
        } else if (money > BaseInfo.gI().moneyTable * 5) {
            name = "coin4";
        } else if (money > BaseInfo.gI().moneyTable * 1) {
            name = "coin3";
        } else {
            name = "coin2";
        }
        TextureRegionDrawable textDraw =new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(name));
        image_chip.setDrawable(textDraw);

        // Zero hides the chip and keeps the old text, though the icon is still swapped.
        if (money == 0)
            setVisible(false);
        else {
            setVisible(true);
            lb_sochip.setText("" + BaseInfo.formatMoney(money));
        }
    }

    public int getMoneyChip() {
        return soChip;
    }


}
