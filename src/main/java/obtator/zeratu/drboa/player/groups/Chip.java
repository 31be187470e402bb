/*
 * Shows a money amount as a coin icon beside formatted text on a small name-plate background.
 * setMoneyChip stores the amount, picks the coin picture by comparing it with the table stake, and
 * hides the group when the amount is zero. setSoChip only stores the value and changes nothing on
 * screen.
 */
package obtator.zeratu.drboa.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;

public class Chip extends Group {
	private int soChip;
	private Image image_chip = new Image(ResourceManager.shared().atlasMain.findRegion("coin1"));
	private Label lb_sochip;

	public Chip() {
		final Image bkg = new Image(ResourceManager.shared().atlasMain.createPatch("khungten"));
		bkg.setSize(80, 25);
		lb_sochip = new Label("100k", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_sochip.setFontScale(0.6f);
		lb_sochip.setSize(bkg.getWidth() - 15, bkg.getHeight());
		lb_sochip.setAlignment(Align.center);
		this.setSize(bkg.getWidth(), bkg.getHeight());
		// The background sits centred on x = 0, shifted 3 px right. The label starts 20 px into
		// it, leaving room for the coin at its left edge.
		bkg.setPosition(-bkg.getWidth() / 2 + 3, getHeight() / 2 - lb_sochip.getHeight() / 2);
		lb_sochip.setPosition(bkg.getX() + 20, bkg.getY());
		image_chip.setPosition(bkg.getX() - 3, getHeight() / 2 - image_chip.getHeight() / 2 - 2);
		setTouchable(Touchable.disabled);
		addActor(bkg);
		addActor(lb_sochip);
		addActor(image_chip);
	}

	public void setSoChip(int soChip) {
		this.soChip = soChip;
	}

	public void setMoneyChip(int money) {
		soChip = money;
		String name;
		// Tiers are multiples of BaseInfo.gI().moneyTable. With a table stake of 1000, an amount
		// of 500 gives coin2, 3000 gives coin3, 8000 gives coin4, and anything above 10000 gives
		// coin5.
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
		TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion(name));
		image_chip.setDrawable(textDraw);
		
		// At zero the icon is still updated and soChip still stored; only the group is hidden. Any
		// non-zero amount, negative included, is shown.
		if(money==0){
			setVisible(false);
		}else{
			setVisible(true);
			lb_sochip.setText(""+BaseInfo.formatMoney(money));
		}
	}

	public int getMoneyChip() {
		return soChip;
	}

}
