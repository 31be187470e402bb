/*
 * Lays out a row of MyButton tabs across a width wTab and marks one as focused with nine-patch
 * backgrounds. setWTab sets the total width, init spreads the visible buttons across it from a
 * start point, and setFocus picks the drawables.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import java.util.ArrayList;

import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.utils.MyButton;

public class MyTab
{
    float wTab;
    private int idFocus;
    private ArrayList<MyButton> buttons = new ArrayList<MyButton>();
    /**
     * The L, C and R patches share one region, as do the three focus patches, so a tab's look
     * depends only on whether it has focus.
     */
    NinePatchDrawable ninePathL = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));
    NinePatchDrawable ninePathC = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));
    NinePatchDrawable ninePathR = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn1"), 10, 10, 10, 10));
    NinePatchDrawable ninePathLFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));
    NinePatchDrawable ninePathCFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));
    NinePatchDrawable ninePathRFocus = new NinePatchDrawable(new NinePatch(ResourceManager.shared().atlasMain.findRegion("top_btn2"), 10, 10, 10, 10));
    
    
    /**
     * Each button gets height 55 and has its effect flag turned off, and the first one starts
     * focused.
     */
    public MyTab(MyButton... buttons){
        for(int i = 0 ; i<buttons.length;i++){
            buttons[i].isEff = false;
            buttons[i].setSize(buttons[i].getWidth(), 55);
            this.buttons.add(buttons[i]);
        }
        setFocus(0);
    }
    public void init(float x, float y)
    {
        int count = 0;
        for (int i=0;i<buttons.size();i++)
        {
            if (buttons.get(i).isVisible())
            {
                count++;
            }
        }
        // Each tab takes an equal share of wTab among visible buttons, and each step is w-1 so
        // neighbours overlap by one unit; wTab 300 with 3 visible gives w 100 at x, x+99 and
        // x+198.
        float w = (wTab/(float)(count));
        count = 0;
        for (int i=0;i<buttons.size();i++)
        {
            buttons.get(i).setWidth(w);
            // A hidden button is placed at the slot of the next visible one, since count only
            // grows for visible buttons.
            buttons.get(i).setPosition(x+((float)(count)*(w-1)), y);
            if (buttons.get(i).isVisible())
            {
                count++;
            }
        }
        
        setFocus(idFocus);
    }
    public void setWTab(float w)
    {
        wTab = w;
        // Divides by all buttons, hidden ones included; init later redoes the widths from visible
        // ones.
        float ww = (w/(float)(buttons.size()));
        for (int i=0;i<buttons.size();i++)
        {
            buttons.get(i).setWidth(ww);
        }
    }
    public void setFocus(MyButton button)
    {
        for (int i=0;i<buttons.size();i++)
        {
            if (buttons.get(i)==button)
            {
                setFocus(i);
                break;
            }
        }
    }
    /**
     * Stores id so init can apply it again after a new layout.
     */
    public void setFocus(int id)
    {
        idFocus = id;
        int count = 0;
        for (int i=0;i<buttons.size();i++)
        {
            if (buttons.get(i).isVisible())
            {
                count++;
            }
        }
        if (count!=0)
        {
        for (int i=0;i<buttons.size();i++)
        {
            buttons.get(i).image.setDrawable(ninePathC);
        }
        buttons.get(0).image.setDrawable(ninePathL);
        // Every button from index count-1 on gets the right-edge patch.
        for (int i=count-1;i<buttons.size();i++)
        {
            buttons.get(i).image.setDrawable(ninePathR);
        }
        if (id==0)
        {
            buttons.get(id).image.setDrawable(ninePathLFocus);
        }
        else if (id>=count-1)
        {
            buttons.get(id).image.setDrawable(ninePathRFocus);
        }
        else
        {
            buttons.get(id).image.setDrawable(ninePathCFocus);
        }
        }
    }
}
