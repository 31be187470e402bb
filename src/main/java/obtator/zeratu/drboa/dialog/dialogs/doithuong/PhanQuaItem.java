/*
 * Builds one 160 by 124 selectable tile for a gift: a caption bar at the bottom with a shortened
 * name, and an image button above it that loads its picture from the gift's links URL. Clicking
 * the button calls setTemp on the owning GroupDoiThuong with this gift and false. Tiles start
 * dimmed, and setFocus switches between full alpha and 0.2 alpha to mark the selected tile.
 */
package obtator.zeratu.drboa.dialog.dialogs.doithuong;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.components.GiftInfo;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.utils.HttpImageNew;
import obtator.zeratu.drboa.utils.MyButton;

public class PhanQuaItem extends Group {
    public GiftInfo info;
    MyButton mybutton;
    public PhanQuaItem(final GroupDoiThuong doithuong,final  GiftInfo info) {
        this.info = info;
        setSize(160, 124);
        // The caption keeps only the first two space-separated words. For example, "Gift Box
        // Large" shows "Gift Box".
        String[] name = info.name.split(" ");
        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
        img.setPosition(getWidth()/2 - img.getWidth()/2,0);
        Label label = new Label(info.name, new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
        label.setSize(img.getWidth(),img.getHeight());
        label.setAlignment(Align.center);
        label.setFontScale(0.7f);
        label.setPosition(img.getX(),img.getY());
        // With fewer than two words the index throws, the exception is swallowed, and the full
        // name already on the label stays.
        try {
            label.setText(name[0]+" "+name[1]);
        }catch (Exception e){

        }
        addActor(img);
        addActor(label);

        mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
            @Override
            public void precessClicked() {
                doithuong.setTemp(info,false);
            }
        };
        // The image is requested only when links is longer than five characters; otherwise the
        // button keeps its atlas region.
        if(info.links.length() > 5)
            new HttpImageNew().requestImage(info.links,mybutton.image);
        // Centered horizontally and raised 10 above the tile's vertical center, so it sits clear
        // of the caption bar.
        mybutton.setPosition(getWidth()/2 - mybutton.getWidth()/2,10+getHeight()/2 - mybutton.getHeight()/2);
        addActor(mybutton);
        // Every tile starts dimmed until the group focuses one.
        setFocus(false);
    }

    public void setFocus(boolean isFocus){
        if(isFocus){
            mybutton.setColor(1,1,1,1);
        }else {
            mybutton.setColor(1,1,1,0.2f);
        }
    }
}
