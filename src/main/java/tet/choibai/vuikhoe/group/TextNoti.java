/*
 * Scrolls a one-line notice leftward through a clip rectangle and loads the next message from
 * BaseInfo each time the text has fully left the area. act moves the label, and draw clips the
 * children to the rectangle with scissors.
 */
package tet.choibai.vuikhoe.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;

public class TextNoti extends Group {
	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();
	/**
	 * Negative, so the text moves left by 11% of the screen width each second.
	 */
	private float vNoTi = -MainGame._WIDGTH * 0.11f;
	Label lb_thongbao;
	private float XCLIP, YCLIP, HCLIP, WCLIP;
	private float xNoti;

	public TextNoti(float xClip, float yClip, float hText, float wClip) {
		lb_thongbao = new Label("",
		        new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_thongbao.setPosition(0, yClip);
		lb_thongbao.setFontScale(0.9f);
		lb_thongbao.setHeight(hText);
		lb_thongbao.setTouchable(Touchable.disabled);
		addActor(lb_thongbao);

		// clip area spans the full screen height
		XCLIP = xClip;
		YCLIP = 0;
		HCLIP = MainGame._HEIGHT;
		WCLIP = wClip;

		// Text starts just past the right edge of the clip area.
		xNoti = XCLIP + WCLIP;

		widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		xNoti += vNoTi * delta;
		// Waits until the text's right end has passed the left edge, so the message fully leaves
		// before the next one starts.
		if (xNoti<XCLIP - lb_thongbao.getGlyphLayout().width) {
			xNoti = XCLIP + WCLIP;
			
			setText(BaseInfo.gI().alertInfo.getAlertMessView());
		}

		lb_thongbao.setX(xNoti);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform()) applyTransform(batch, computeTransform());
		// Turns the local clip rectangle into screen scissors using the batch's current transform.
		getStage().calculateScissors(widgetAreaBounds, scissorBounds);
		if (ScissorStack.pushScissors(scissorBounds)) {
			drawChildren(batch, parentAlpha);
			// Flushing before the pop makes the batched glyphs draw with this clip still on.
			batch.flush();
			ScissorStack.popScissors();
		}
		if (isTransform()) resetTransform(batch);
	}

	public void setText(String text) {
		// While in review mode the fixed greeting replaces every incoming text.
		if(BaseInfo.gI().iosReview.inReview())
		{
			lb_thongbao.setText("Chào mừng bạn đến với game Bài Đại Gia!");
		}
		else
		{
			lb_thongbao.setText(text);
		}
	}
}
