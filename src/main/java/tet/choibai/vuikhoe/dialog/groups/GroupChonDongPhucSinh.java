/*
 * Shows a grid of twenty numbered line buttons that the player toggles on or off, plus four
 * shortcut buttons that set whole patterns at once. The boolean array isChooseLine holds the
 * selection. setChoose is the single method that changes it, updating both the flag and the button
 * picture: a green region when chosen, a blue one when not. Every line starts chosen. When the
 * group hides, the array is handed to the slot dialog through setChooseline.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupChonDongPhucSinh extends BaseGroup {

	/**
	 * Index i stands for line i+1; its pictures are the atlas regions "green"+(i+1) and
	 * "blue"+(i+1).
	 */
	private MyButton [] lineButton;
	private boolean[] isChooseLine;

	public GroupChonDongPhucSinh(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100,
				20));
		// The panel is 380 px narrower than MainGame._WIDGTH and 500 px tall, and the group copies
		// that size.
		bkg.setSize(MainGame._WIDGTH-380, 500);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10)); 
		addActor(bkg2);
		// The inner panel is 40 px narrower and 160 px shorter than the outer one, centred and
		// then raised 10 px.
		bkg2.setSize(bkg.getWidth()-40, bkg.getHeight()-160);
		bkg2.setPosition(getWidth()/2-bkg2.getWidth()/2, getHeight()/2-bkg2.getHeight()/2+10 );
		
		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight()
				+ 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);
		
		Label label = new Label("CH\u1eccN D\u00d2NG C\u01af\u1ee2C", new Label.LabelStyle(ResourceManager.shared().font_title,Color.WHITE));
		label.setWidth(getWidth()-30);label.setPosition(15,getHeight()-50);
		label.setAlignment(Align.center);
		addActor(label);
		
		MyButton btnClose = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnClose.setPosition(getWidth() - btnClose.getWidth(), getHeight() - btnClose.getHeight());
		addActor(btnClose);
		
		lineButton = new MyButton[20];
		isChooseLine = new boolean[20];
		// The grid starts 20 px inside the inner panel's left edge and 20 px below its top.
		float _x = bkg2.getX()+20;
		float _y = bkg2.getY()+bkg2.getHeight()-20;
		for(int i=0; i<lineButton.length; i++){
			// Every line begins chosen, which matches the green region each button is created
			// with.
			isChooseLine[i] = true;
			// The anonymous button needs a final copy of the loop index to know which line it
			// toggles.
			final int k=i;
			lineButton[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("green"+(i+1))) {
				@Override
				public void precessClicked() {
					setChoose(k, !isChooseLine[k]);
				}
			};
			// Five columns, with rows going downward. For i=7 the column is 7%5=2 and the row is
			// 7/5+1=2, so x=_x+2*(w+10) and y=_y-2*(h+10), where w and h are the button's size;
			// twenty buttons fill four rows.
			lineButton[i].setPosition(_x+(i%5)*(lineButton[i].getWidth()+10), _y-(i/5+1)*(lineButton[i].getHeight()+10));
			addActor(lineButton[i]);
		}
		
		MyButton btnLe = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_cuoc2"),"Lẻ",ResourceManager.shared().font,Color.WHITE) {
			@Override
			public void precessClicked() {
				for(int i=0;i<20;i++){setChoose(i, i%2==0);}
			}
		};
		MyButton btnChan = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_cuoc2"),"Chẵn",ResourceManager.shared().font,Color.WHITE) {
			@Override
			public void precessClicked() {
				for(int i=0;i<20;i++){setChoose(i, i%2!=0);}
			}
		};
		MyButton btnAll = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_cuoc2"),"Tất cả",ResourceManager.shared().font,Color.WHITE) {
			@Override
			public void precessClicked() {
				for(int i=0;i<20;i++){setChoose(i, true);}
			}
		};
		
		MyButton btnClear= new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_cuoc2"),"Bỏ",ResourceManager.shared().font,Color.WHITE) {
			@Override
			public void precessClicked() {
				for(int i=0;i<20;i++){setChoose(i, false);}
			}
		};
		// All four shortcut buttons are 135 px wide and sit edge to edge from (20, 20) with no
		// gap, 540 px in total.
		btnLe.setWidth(135);
		btnChan.setWidth(btnLe.getWidth());
		btnAll.setWidth(btnLe.getWidth());
		btnClear.setWidth(btnLe.getWidth());
		btnLe.setPosition(20, 20);
		btnChan.setPosition(btnLe.getX()+btnLe.getWidth(), btnLe.getY());
		btnAll.setPosition(btnChan.getX()+btnChan.getWidth(), btnLe.getY());
		btnClear.setPosition(btnAll.getX()+btnAll.getWidth(), btnLe.getY());
		addActor(btnLe);
		addActor(btnChan);
		addActor(btnAll);
		addActor(btnClear);
	}
	
	/**
	 * id must lie in 0..19. Each call looks the region up again by name and wraps it in a new
	 * drawable.
	 */
	private void setChoose(int id, boolean isChoose){
		isChooseLine[id] = isChoose;
		if(isChoose) lineButton[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("green"+(id+1))));
		else lineButton[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("blue"+(id+1))));
	}
	
	@Override
	public void hide() {
		super.hide();
		// The base hide runs first, then the slot dialog receives the current flag array.
		mainGame.mainScreen.dialogSlot.setChooseline(isChooseLine);
	}
}
