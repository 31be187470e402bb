/*
 * Builds one 160 by 124 selectable tile for a card-type gift: a caption bar at the bottom with
 * part of the name, and an image button above it whose picture comes from
 * GroupDoiThuong.getLinkGift. Clicking the button calls setTemp on the owning group with this gift
 * and true. Tiles start dimmed, and setFocus switches between full alpha and 0.2 alpha to mark the
 * selection.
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

public class TheCaoItem extends Group {
    public GiftInfo info;
     MyButton mybutton = null;

    public TheCaoItem(final GroupDoiThuong doithuong,final GiftInfo info) {
        setSize(160, 124);
        this.info = info;
        // The caption keeps the third and fourth space-separated words. For example, "A B C D"
        // shows "C D".
        String[] name = info.name.split(" ");
        Image img = new Image(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
        img.setPosition(getWidth()/2 - img.getWidth()/2,0);
        Label label = new Label(info.name, new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
        label.setSize(img.getWidth(),img.getHeight());
        label.setAlignment(Align.center);
        label.setFontScale(0.7f);
        label.setPosition(img.getX(),img.getY());

        addActor(img);
        addActor(label);
        // With fewer than four words the index throws, the exception is swallowed, and the label
        // keeps the full name.
        try {
            label.setText(name[2]+" "+name[3]);
        }catch (Exception e){

        }
        mybutton = new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
            @Override
            public void precessClicked() {
                doithuong.setTemp(info,true);
            }
        };
        // Unlike PhanQuaItem, the image is always requested, with no length check on the link.
        new HttpImageNew().requestImage(GroupDoiThuong.getLinkGift(info),mybutton.image);
        // Centered horizontally and raised 5 above the tile's vertical center.
        mybutton.setPosition(getWidth()/2 - mybutton.getWidth()/2,5+getHeight()/2 - mybutton.getHeight()/2);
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
