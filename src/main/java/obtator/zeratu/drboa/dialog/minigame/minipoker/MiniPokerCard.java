/*
 * Draws one card face, picked by id through the cardPaint table: from the sharp card regions, or
 * while blurred from the blur regions with a "cardmo" overlay on top. The size comes from the blur
 * placeholder region scaled by 1.15, and every size change re-centres the origin. setId and
 * setBlur both refresh the region, so either may be called first.
 */
package obtator.zeratu.drboa.dialog.minigame.minipoker;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import obtator.zeratu.drboa.manager.ResourceManager;

public class MiniPokerCard extends Actor {
    /**
     * Maps a card id from 0 to 52 to an index into ResourceManager's card and cardBlur arrays; id
     * 52 maps to 52, the face shown before any result.
     */
    static int[] cardPaint = new int[]{2,3,4,5,6,7,8,9,10,11,12,0,1,15,16,17,18,19,20,21,22,23,24,25,13,14,28,29,30,31,32,33,34,35,36,37,38,
            26,27,41,42,43,44,45,46,47,48,49,50,51,39,40,52    };
    private int id;

    private TextureRegion regionCard = ResourceManager.shared().cardBlur[52];
    private TextureRegion regionCardMo = ResourceManager.shared().atlasMain.findRegion("cardmo");
    private boolean isBlur, isCardMo;


    public static float _H() {
        // Unscaled size of the first sharp card region, not the 1.15-scaled size of an instance.
        return ResourceManager.shared().card[0].getRegionHeight();
    }

    public static float _W() {
        return ResourceManager.shared().card[0].getRegionWidth();
    }
    public MiniPokerCard(){
        setWidth(regionCard.getRegionWidth());
        setHeight(regionCard.getRegionHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Grows the card by 15%, e.g. a 100 px region gives a 115 px card.
        setSize(getWidth()*1.15f, getHeight()*1.15f);
    }
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // A centred origin makes scale and rotation act around the middle of the card.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setWidth(float width) {
        super.setWidth(width);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setHeight(float height) {
        super.setHeight(height);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(regionCard, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        if(isCardMo) {
            batch.draw(regionCardMo, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        // An id above 52 or below 0 falls back to 52, so cardPaint is never indexed out of range.
        if(id>52) id = 52;
        if(id<0) id = 52;

        this.id = id;
        regionCard = ResourceManager.shared().cardBlur[cardPaint[id]];
        // Re-applying the current blur state swaps the blur region just set for the sharp one when
        // the card is not blurred.
        setBlur(isBlur);
    }

    public void setBlur(boolean isBlur) {
        this.isBlur = isBlur;
        if(isBlur) {
            isCardMo = true;
            regionCard = ResourceManager.shared().cardBlur[cardPaint[id]];
        } else {
            isCardMo = false;
            regionCard = ResourceManager.shared().card[cardPaint[id]];
        }
    }
}
