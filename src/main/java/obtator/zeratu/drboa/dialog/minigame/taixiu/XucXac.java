/*
 * Shows three dice over a looping roll animation taken from the main atlas. show hides the dice,
 * loads the images for the given faces and starts the roll. draw then advances the roll each frame
 * and, after speed*38 seconds, shows the dice again and stops. setInfo changes the faces without
 * starting a roll, and keeps them hidden while a roll runs so that draw reveals them when it ends.
 */
package obtator.zeratu.drboa.dialog.minigame.taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import obtator.zeratu.drboa.manager.ResourceManager;

public class XucXac extends Group {
    private Animation animation;
    TextureRegion currentFrame;
    Image xucxac1;
    Image xucxac2;
    Image xucxac3;
    /**
     * Seconds per animation frame; it also sets how long a roll lasts: 0.05*38 = 1.9 seconds.
     */
    float speed=0.05f;
    /**
     * Seconds since the roll began. It only grows while draw runs, so a group that isn't drawn
     * pauses the roll.
     */
    float stateTime;
    private boolean isStart;
    float timeDL;
    public XucXac() {
        animation=new Animation(speed, ResourceManager.shared().atlasMain.
                createSprites("xucxac"), Animation.PlayMode.LOOP);

        // The group takes the size of the roll frame, which draw paints at the group's own
        // position.
        setSize(ResourceManager.shared().atlasMain.
                findRegion("xucxac").getRegionWidth(),
                ResourceManager.shared().atlasMain.
                    findRegion("xucxac").getRegionHeight());

        xucxac1=new Image(ResourceManager.shared().atlasMain.findRegion("xx01"));
        xucxac2=new Image(ResourceManager.shared().atlasMain.findRegion("xx02"));
        xucxac3=new Image(ResourceManager.shared().atlasMain.findRegion("xx03"));

        // Fixed offsets in group space, used together with the rotations set below.
        xucxac1.setPosition(68,90);
        xucxac2.setPosition(67,37);
        xucxac3.setPosition(90,53);

        xucxac2.setRotation(46);
        xucxac3.setRotation(-11);
        addActor(xucxac1);
        addActor(xucxac2);
        addActor(xucxac3);

        isStart=false;
        stateTime=0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The children are drawn first, so the roll frame is painted over the dice.
        super.draw(batch, parentAlpha);
        if(isStart){
            // The check runs before the increment, so on the tick that ends the roll stateTime
            // restarts at 0 and one more roll frame is still drawn.
            if(stateTime>=speed*38){
                xucxac3.setVisible(true);
                xucxac2.setVisible(true);
                xucxac1.setVisible(true);
                isStart=false;
                stateTime=0;
            }
            stateTime += Gdx.graphics.getDeltaTime();
            currentFrame = animation.getKeyFrame(stateTime, true);
            batch.draw(currentFrame, getX(), getY());
        }
    }

    public void show(byte face1, byte face2, byte face3) {
        setVisible(true);
        isStart=true;
        stateTime=0;
        timeDL=0;
        xucxac3.setVisible(false);
        xucxac2.setVisible(false);
        xucxac1.setVisible(false);
        // Region names are "xx0" plus the face, so face 4 loads "xx04".
        xucxac1.setDrawable(new TextureRegionDrawable(ResourceManager.shared().
                atlasMain.findRegion("xx0" + face1)));
        xucxac2.setDrawable(new TextureRegionDrawable(ResourceManager.shared().
                atlasMain.findRegion("xx0" + face2)));
        xucxac3.setDrawable(new TextureRegionDrawable(ResourceManager.shared().
                atlasMain.findRegion("xx0" + face3)));
    }

    public void setInfo(ResultTaiXiu resultTaiXiu) {
        if(!isStart) {
            xucxac3.setVisible(true);
            xucxac2.setVisible(true);
            xucxac1.setVisible(true);
        }else{
            xucxac3.setVisible(false);
            xucxac2.setVisible(false);
            xucxac1.setVisible(false);
        }
        xucxac1.setDrawable(new TextureRegionDrawable(ResourceManager.shared().
                atlasMain.findRegion("xx0" + resultTaiXiu.face1)));
        xucxac2.setDrawable(new TextureRegionDrawable(ResourceManager.shared().
                atlasMain.findRegion("xx0" + resultTaiXiu.face2)));
        xucxac3.setDrawable(new TextureRegionDrawable(ResourceManager.shared().
                atlasMain.findRegion("xx0" + resultTaiXiu.face3)));
    }
}
