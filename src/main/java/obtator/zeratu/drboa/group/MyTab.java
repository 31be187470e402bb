/*
 * Styles a row of buttons as a tab strip. The first tab gets a left cap, the middle tabs a centre
 * piece and the rest a right cap, each with a focused variant from a second atlas region. setWTab
 * stores the total width and splits it evenly. init then divides it among the visible buttons only
 * and lays them out from a given point, re-applying the focus. setFocus keeps the chosen index in
 * idFocus so init can restore it.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import java.util.ArrayList;

import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.utils.MyButton;

public class MyTab {
	private ArrayList<MyButton> buttons = new ArrayList<MyButton>();
	NinePatchDrawable ninePathL = new NinePatchDrawable(
			new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));
	NinePatchDrawable ninePathC = new NinePatchDrawable(
			new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"),10, 10, 10, 10));
	NinePatchDrawable ninePathR = new NinePatchDrawable(
			new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"),10, 10, 10, 10));
	
	NinePatchDrawable ninePathLFocus = new NinePatchDrawable(
			new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));
	NinePatchDrawable ninePathCFocus = new NinePatchDrawable(
			new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"),10, 10, 10, 10));
	NinePatchDrawable ninePathRFocus = new NinePatchDrawable(
			new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"),10, 10, 10, 10));
	private int idFocus ;
	float wTab;
	public MyTab(MyButton... _buttons) {
		for (int i = 0; i < _buttons.length; i++) {
			_buttons[i].isEff=false;
			// Every tab is forced to a height of 55, keeping its own width until setWTab or init
			// runs.
			_buttons[i].setSize(_buttons[i].getWidth(), 55);
			this.buttons.add(_buttons[i]);
		}
		
		setFocus(0);
		
	}
	/**
	 * Uses wTab, so setWTab must run first; otherwise wTab is 0 and every width becomes 0.
	 * Example: wTab 300 with three visible tabs gives width 100 at x, x+99 and x+198.
	 */
	public void init(float x,float y){
		
		int count =0;
		for (int i = 0; i < buttons.size(); i++) {
			if(buttons.get(i).isVisible())
				count++;
		}
		
		float w= wTab/count;
		count =0;
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setWidth(w);
			// adjacent tabs overlap by one pixel; only visible tabs advance the position
			buttons.get(i).setPosition((w-1)*count+x, y);
			if(buttons.get(i).isVisible())
				count++;
		}
		setFocus(idFocus);
	}
	public void setWTab(float w) {
		wTab =w;
		// Divides among all buttons, visible or not; init later redistributes among the visible
		// ones.
		float _w= w/buttons.size();
		for (int i = 0; i < buttons.size(); i++) {
				buttons.get(i).setWidth(_w);
			}
	}
	/**
	 * Matches by identity; a button not in the strip leaves the focus unchanged.
	 */
	public void setFocus(MyButton button){
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i)==button) {
				setFocus(i);
				break;
			}
		}
	}
	public void setFocus(int id) {
		idFocus=id;
		int count =0;
		for (int i = 0; i < buttons.size(); i++) {
			if(buttons.get(i).isVisible())
				count++;
		}
		
		// With no visible tabs the stored idFocus is kept but no drawable changes.
		if (count==0) {
			return;
		}
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).image.setDrawable(ninePathC);
		}
		buttons.get(0).image.setDrawable(ninePathL);
		
		// Every index from the last visible slot onward gets the right cap, which assumes visible
		// tabs come first. Example: four buttons, three visible, gives indices 2 and 3 right caps.
		for(int i=count-1;i<this.buttons.size();i++)
			buttons.get(i).image.setDrawable(ninePathR);
		
		if (id == 0) {
			buttons.get(id).image.setDrawable(ninePathLFocus);

		} else if(id>=count-1) {
			buttons.get(id).image.setDrawable(ninePathRFocus);
		}else{
			buttons.get(id).image.setDrawable(ninePathCFocus);
		}
	}
	
}
