/*
 * Scrolls a notification line leftward across a clipped strip. act moves the label by a speed tied
 * to the game width. Once the text has fully left the strip, the label is moved back to the right
 * edge and given the next alert message. draw clips children to a rectangle from x to x+w at full
 * game height. The constructor's y and h apply to the label only.
 */
package obtator.zeratu.drboa.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;

public class TextNoti extends Group{
	Label lb_thongbao;
	private final Rectangle widgetAreaBounds = new Rectangle();
	private final Rectangle scissorBounds = new Rectangle();
	
	private float XCLIP,YCLIP,HCLIP,WCLIP;
	private float xNoti;
	/**
	 * Negative so the text moves left, at 11% of the game width per second.
	 */
	private float vNoTi = -0.11f * MainGame._WIDGTH;

	public TextNoti(float x,float y,float h,float w) {

		lb_thongbao=new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_thongbao.setPosition(0,y);
		lb_thongbao.setFontScale(.9f);
		lb_thongbao.setHeight(h);
		lb_thongbao.setTouchable(Touchable.disabled);
		addActor(lb_thongbao);
		
		XCLIP=x;
		YCLIP=0;
		HCLIP=MainGame._HEIGHT;
		WCLIP=w;
		// Starts the text just past the strip's right edge, so it scrolls in from the right.
		xNoti= XCLIP+WCLIP;
		widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		xNoti+=(vNoTi)*delta;
		// once the text has scrolled fully out on the left, restart it on the right with the next message
		if(xNoti < XCLIP - lb_thongbao.getGlyphLayout().width){
			xNoti= XCLIP+WCLIP;
			setText(BaseInfo.gI().alertInfo.getAlertMessView());
		}
		lb_thongbao.setX(xNoti);

	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// children are drawn clipped to the scrolling area
		if (isTransform())
			applyTransform(batch, computeTransform());
		// Converts the local strip into screen scissor bounds. When pushScissors rejects an empty
		// area, no children are drawn that frame.
		getStage().calculateScissors(widgetAreaBounds, scissorBounds);
		if (ScissorStack.pushScissors(scissorBounds)) {
			drawChildren(batch, parentAlpha);
			// The batch must be flushed while the scissor is still pushed, or buffered sprites
			// would be drawn after clipping ends.
			batch.flush();
			ScissorStack.popScissors();
		}
		if (isTransform())
			resetTransform(batch);
		
	}
    public void setText(String _text) {
    	// In review mode a fixed welcome line replaces whatever message was passed in.
    	if (BaseInfo.gI().iosReview.inReview()) {
    		lb_thongbao.setText("Chào mừng bạn đến với game Bài Đại Gia!");
		}else lb_thongbao.setText(_text);
	}

}
