/*
 * A single card actor: a face image with a half-transparent black overlay above it, both sized to
 * 0.8 of the back region. setId swaps the face drawable, setMo shows or hides the overlay, and act
 * slides both images up to 30 units while isChoose is set and back down once it clears.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import obtator.zeratu.drboa.manager.ResourceManager;

public class ChanCard extends Group {
    private int id;
    public boolean isChoose;
    private Image regionCardMo;
    private Image regionCard;
    private boolean isCardMo;
    public static int[] cardPaint;

    public static float _H() {
        return ResourceManager.shared().atlasMain.findRegion("chanbaiup")
                .getRegionHeight() * 0.8f;
    }

    public static float _W() {
        return ResourceManager.shared().atlasMain.findRegion("chanbaiup")
                .getRegionWidth() * 0.8f;
    }

    public ChanCard() {
        regionCardMo = new Image(ResourceManager.shared().atlasMain
                .findRegion("chanbaiup"));
        regionCard = new Image(ResourceManager.shared().atlasMain
                .findRegion("chanbaiup"));
        regionCardMo.setTouchable(Touchable.disabled);
        regionCard.setTouchable(Touchable.disabled);
        isCardMo = false;
        setWidth(regionCard.getWidth() * 0.8f);
        setHeight(regionCard.getHeight() * 0.8f);
        // The origin sits 30 below the bottom centre, so rotations in fan layouts pivot below the
        // card.
        setOrigin(getWidth() / 2, -30);
        addActor(regionCard);
        addActor(regionCardMo);
        regionCard.setSize(getWidth(), getHeight());
        regionCardMo.setSize(getWidth(), getHeight());
        regionCardMo.setColor(0, 0, 0, 0.5f);
        setMo(false);
    }
    float deltaY = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isChoose) {
            // Moves 200 units per second using the global frame time, not delta; a step can pass
            // 30 or 0 for one frame before the next frame clamps it.
            if (deltaY < 30.0f) {
                deltaY += Gdx.app.getGraphics().getDeltaTime() * 200.0f;
            } else {
                deltaY = 30.0f;
            }
        } else {
            if (deltaY > 0) {
                deltaY -= Gdx.app.getGraphics().getDeltaTime() * 200.0f;
            } else {
                deltaY = 0;
            }
        }

        regionCard.setPosition(0, deltaY);
        regionCardMo.setPosition(0, deltaY);
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public int getId() {
        return id;
    }

    /**
     * Four ids share each face through id/4: 0 to 3 give chan01, 8 gives chan03, 40 gives chan11;
     * quotients above 25 or negative ids give the back image.
     */
    public static String getNameDraw(int id) {
        if (id > 0) {
            id = id / 4;
        }
        if (id > 25) {
            id = -1;
        }
        if (id < 0) {
            id = -1;
        }
        String name;
        if (id < 9) {
            name = "chan0" + (id + 1);
        } else {
            name = "chan" + (id + 1);

        }
        if (id == -1) {
            name = "chanbaiup";
        }
        return name;
    }

    /**
     * Resetting the lift and the chosen flag means a reused actor starts unlifted; only the face
     * drawable changes, the overlay keeps its image.
     */
    public void setId(int id) {
        this.id = id;
        TextureRegionDrawable textDraw = new TextureRegionDrawable(
                ResourceManager.shared().atlasMain.findRegion(getNameDraw(id)));
        regionCard.setDrawable(textDraw);
        regionCard.setPosition(0, 0);
        regionCard.setSize(getWidth(), getHeight());
        isChoose = false;
        deltaY = 0;
    }

    public void setMo(boolean isCardMo) {
        this.isCardMo = isCardMo;
        regionCardMo.setVisible(isCardMo);
    }

    public boolean isMo() {
        return isCardMo;
    }

}
