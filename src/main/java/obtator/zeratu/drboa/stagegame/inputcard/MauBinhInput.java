/*
 * Drag-and-drop swapping of cards among the local player's three rows, players[0].cardMauBinh,
 * using one floating card, cardMauBinhTouch, that all listeners share. touchDown picks a card up
 * by placing the floating copy over it and hiding it. touchDragged moves the copy and marks, with
 * setMo(true), the row card it overlaps most. touchUp swaps ids between the picked card and the
 * marked card, animates the copy back, and updates the row types. touchDown must come first, since
 * it sets tempCard and the grab offset that the other two methods read.
 */
package obtator.zeratu.drboa.stagegame.inputcard;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import obtator.zeratu.drboa.group.Card;
import obtator.zeratu.drboa.stagegame.casino.MauBinhStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.PokerCard;

public class MauBinhInput extends ClickListener {
	
	
	/**
	 * Offset from the floating copy's corner to the pointer at pick-up. Dragging keeps it, so the
	 * copy does not jump under the pointer.
	 */
	public float xTouch, yTouch;
	
	MauBinhStage maubinhStage;
	private float dur = 0.15f;
	
	/**
	 * Card picked up by the last handled touchDown. It is read in touchUp and in the
	 * end-of-animation action.
	 */
	public Card tempCard;
	Card card;

	public MauBinhInput(Card card, MauBinhStage maubinhStage){
		this.card = card;
		this.maubinhStage = maubinhStage;
		
	}
	
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		boolean isTouch = false;
		// A visible copy means a drag is already under way. Returning false keeps this listener
		// out of the rest of this touch.
		if(maubinhStage.players[0].cardMauBinhTouch.isVisible()){
			return isTouch;
		}
		// Shows every row card again, including any left hidden by an earlier pick-up or swap.
		for(int i=0; i<maubinhStage.players[0].cardMauBinh.length;i++){
			for(int j=0;j<maubinhStage.players[0].cardMauBinh[i].getSize();j++){
				maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j).setVisible(true);
			}
		}
			//drag
			if(maubinhStage.players[0].cardMauBinh[2].getSize() < 5){
				
				// With fewer than five cards in row 2, only plain click handling runs and no card
				// is picked up.
				isTouch = super.touchDown( event, x, y, pointer, button);
				
			}else{
				//xap  bai
				if(!maubinhStage.btn_xong.isVisible()){
					
					isTouch = super.touchDown( event, x, y, pointer, button);
					
				}else{
					// pick the card up: show the floating copy in its place and hide the original
					maubinhStage.players[0].cardMauBinhTouch.clearActions();
					// Adds the parent group's position to the card's local position, so the copy
					// lands over the picked card.
					maubinhStage.players[0].cardMauBinhTouch.setPosition(card.getX() + card.getParent().getX(),card.getY() + card.getParent().getY());
					// Example: pointer at stage (120, 80) with the copy at (100, 50) gives xTouch
					// 20 and yTouch 30.
					yTouch = event.getStageY() - maubinhStage.players[0].cardMauBinhTouch.getY();
					xTouch = event.getStageX() - maubinhStage.players[0].cardMauBinhTouch.getX();
					// The copy takes the picked card's id so it shows the same face.
					maubinhStage.players[0].cardMauBinhTouch.setId(card.getId());
					maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
					tempCard = card;
					card.setVisible(false);
					
					isTouch = super.touchDown( event, x, y, pointer, button);
				}
			}

		
		return isTouch;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp( event, x, y, pointer, button);
		// The copy is hidden on every release, whatever the early returns below decide.
		if(maubinhStage.players[0].cardMauBinhTouch != null){
			maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
		}
		
		// Swapping needs at least three cards in row 0, btn_xong visible and a card picked up.
		if(maubinhStage.players[0].cardMauBinh[0].getSize() < 3) return;
		if(!maubinhStage.btn_xong.isVisible()) return;
		if(tempCard == null) return;
		tempCard.setVisible(true);
		if(maubinhStage.players[0].cardMauBinhTouch == null) return;
		maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
		boolean isSwap = false;
		for(int i=0; i<maubinhStage.players[0].cardMauBinh.length;i++){
			for(int j=0;j<maubinhStage.players[0].cardMauBinh[i].getSize();j++){
				
				Card temp = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
				// swap the dragged card with the highlighted one
				if(temp.isMo()){
					isSwap = true;
					temp.setMo(false);
					int tempCardId = temp.getId();
					int tempCardTouchId = maubinhStage.players[0].cardMauBinhTouch.getId();
					// Example: dragging id 12 onto a marked 40 gives tempCard 40 and temp 12. The
					// copy then shows 40 and slides into tempCard's slot.
					tempCard.setId(tempCardId);
					temp.setId(tempCardTouchId);
					
					maubinhStage.players[0].cardMauBinhTouch.setId(tempCardId);

					BaseInfo.gI().startchiabaiAudio();
					
					maubinhStage.players[0].cardMauBinhTouch.clearActions();	
					
					maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
					tempCard.setVisible(false);

					// The slide lasts dur, 0.15 s. action1 then swaps visibility so the real card
					// replaces the copy.
					Action action0 = Actions.moveTo (tempCard.getX() + tempCard.getParent().getX(), tempCard.getY() + tempCard.getParent().getY(), dur);
					Action action1 = Actions.run(new Runnable(){

						@Override
						public void run() {
							maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
							tempCard.setVisible(true);
						}
						
					});
					maubinhStage.players[0].cardMauBinhTouch.addAction(Actions.sequence(action0,action1));
					setLoaiBai();
					
					break;
				}
			}			
		}
		if(maubinhStage.players[0].cardMauBinhTouch!=null)
			maubinhStage.players[0].cardMauBinhTouch.setMo(false);
		
		if(tempCard != null){
			tempCard.setMo(false);
		}
		
		// Clears any mark left by dragging and reloads each row from its current ids.
		maubinhStage.players[0].cardMauBinh[0].setAllMo(false);
		maubinhStage.players[0].cardMauBinh[0].setArrCard(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue());	
		maubinhStage.players[0].cardMauBinh[1].setAllMo(false);
		maubinhStage.players[0].cardMauBinh[1].setArrCard(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue());	
		maubinhStage.players[0].cardMauBinh[2].setAllMo(false);
		maubinhStage.players[0].cardMauBinh[2].setArrCard(maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue());
		// After a swap the card stays hidden until the slide's final action shows it.
		if(tempCard != null && isSwap == true){
			tempCard.setVisible(false);
		}
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged( event, x, y, pointer);
		// Same condition as the pick-up branch in touchDown, so the copy moves only after it was
		// placed there.
		if(maubinhStage.players[0].cardMauBinh[2].getSize() >= 5 && maubinhStage.btn_xong.isVisible()){
			maubinhStage.players[0].cardMauBinhTouch.setPosition(event.getStageX() - xTouch, event.getStageY() - yTouch);
			Vector2 posCardTouch = maubinhStage.players[0].cardMauBinhTouch.getParent().localToStageCoordinates(new Vector2(maubinhStage.players[0].cardMauBinhTouch.getX(), maubinhStage.players[0].cardMauBinhTouch.getY()));
			float mXTouch = posCardTouch.x;
			float mYTouch = posCardTouch.y;
			
			// Both rectangles use 80% of the card size, so overlap is measured on equal shrunken
			// boxes.
			float cardW = Card._W()*0.8f;
			float cardH  = Card._H()*0.8f;
			float maxArea = 0;
			Card cardFocus = null;
			
			
			
			// highlight the card that overlaps the dragged card the most
			for(int i=0; i<maubinhStage.players[0].cardMauBinh.length;i++){
				for(int j=0;j<maubinhStage.players[0].cardMauBinh[i].getSize();j++){
					Card temp = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
					
					Vector2 posTem = temp.getParent().localToStageCoordinates(new Vector2(temp.getX(), temp.getY()));
					float xTem = posTem.x;
					float yTem = posTem.y;
					
					Rectangle rec1 = new Rectangle(mXTouch,mYTouch,cardW,cardH);
					Rectangle recTemp = new Rectangle(xTem, yTem, cardW, cardH);
					
					float over = overlapArea(rec1,recTemp);
					// over > 0 needs a real overlap. The strict > keeps the first card found when
					// two areas tie.
					if(over > 0 && over > maxArea){
						maxArea = over;
						cardFocus = temp; 
					}
					
					// Every card is unmarked here, so after the loop only cardFocus can be marked.
					temp.setMo(false);
				}
			}
			
			if(cardFocus != null){
				cardFocus.setMo(true);
			}
			
		}
		
	}
	
	public void setLoaiBai(){
		// Row indices map in reverse: row 2 goes to slot 1 and row 0 to slot 3.
		maubinhStage.setLoaiBai(1, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue()));
		maubinhStage.setLoaiBai(2, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue()));
		maubinhStage.setLoaiBai(3, PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue()));
		// setLung(true) when any lower-index row is bigger than a higher-index one: 1 over 2, 0
		// over 1, or 0 over 2.
		if(PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue()) ||
				PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue()) ||
				PokerCard.isBiggerArray(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(), maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue()) ){
			maubinhStage.setLung(true);
		}else{
			maubinhStage.setLung(false);
		}
	}
	
	private float overlapArea(Rectangle rec1, Rectangle rec2){
		float area = 0;
		
		// dx and dy are the widths of the two spans' intersection. They are negative when the
		// spans are apart and 0 when edges touch.
		float dx = Math.min(rec1.x + rec1.width, rec2.x + rec2.width) - Math.max(rec1.x, rec2.x);
		float dy = Math.min(rec1.y + rec1.height, rec2.y + rec2.height) - Math.max(rec1.y, rec2.y);
		
		// Example: x at 0 and 30 with width 50, same y and height 70. Then dx = 50 - 30 = 20, dy =
		// 70, and the area is 1400.
		if(dx >= 0 && dy >= 0){
			area = dx*dy;
		}
		return area;
	}
}
