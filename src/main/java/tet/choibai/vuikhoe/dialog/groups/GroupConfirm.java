/*
 * Provides a general message panel: a title, a wrapped, vertically scrolling body text, an OK
 * button, an optional second button and a corner close button. Callers fill it with setText,
 * choose the button layout with setType and may attach ChildScrListener callbacks to clickOK and
 * clickCancel. OK and the close button each hide the dialog and fire their own callback if one is
 * set. The second button hides it and raises the shared isTuChoiAll flag on BaseInfo without
 * calling any callback.
 */
package tet.choibai.vuikhoe.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.dialog.BaseDialog;
import tet.choibai.vuikhoe.dialog.BaseGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupConfirm extends BaseGroup {
	public Label lbl,label_title;
	public MyButton btnCancel,btnOK,btnCancel2;
	/**
	 * Both callbacks are optional: when null, the matching button only hides the dialog.
	 */
	public ChildScrListener clickOK;
	public ChildScrListener clickCancel;
	/**
	 * _H is the height given to the body text, the inner panel height minus 10.
	 */
	public float _H; public ScrollPane scrollPane; 

	public GroupConfirm(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void setText(String text,String title) {
		lbl.setText(text);
		label_title.setText(title);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_noti);
		addActor(bkg);
		// The background is not a nine-patch here, so it keeps its texture's own size and the
		// group copies it.
		setSize(bkg.getWidth(),bkg.getHeight());
		setOrigin(getWidth()/2,getHeight()/2);
		
		Image bkg2 = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_in_popup"), 10, 10, 10, 10)); 
		addActor(bkg2);
		bkg2.setSize(bkg.getWidth()-40, bkg.getHeight()-160);
		bkg2.setPosition(getWidth()/2-bkg2.getWidth()/2, getHeight()/2-bkg2.getHeight()/2+10 );
		
		Image img_title = new Image(ResourceManager.shared().atlasMain.findRegion("top_popup"));
		img_title.setPosition(getWidth() / 2 - img_title.getWidth() / 2, getHeight() - img_title.getHeight()
				+ 5);
		img_title.setTouchable(Touchable.disabled);
		addActor(img_title);
		
		label_title = new Label("TH\u00d4NG B\u00c1O", new Label.LabelStyle(ResourceManager.shared().font_title,Color.WHITE));
		label_title.setWidth(getWidth()-30);label_title.setPosition(15,getHeight()-50);
		label_title.setAlignment(Align.center);
		addActor(label_title);		

		lbl = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		
		btnOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),"\u0110\u1ed3ng \u00fd",ResourceManager.shared().fontbutton,Color.WHITE) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				// OK hides the dialog first and then runs clickOK.
				if(clickOK!=null) clickOK.onChildScrDismiss();
			}
		};
		addActor(btnOK);
		
		btnCancel2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"),"T\u1eeb ch\u1ed1i t\u1ea5t c\u1ea3",ResourceManager.shared().fontbutton,Color.WHITE,.9f) {
			@Override
			public void precessClicked() {
				dialog.onHide();
				// The flag on BaseInfo's shared instance is this button's only effect beyond
				// hiding the dialog.
				BaseInfo.gI().isTuChoiAll = true;
			}
		};
		// The right edge sits 10 px left of centre, less OK's width, 10 px above the bottom.
		btnCancel2.setPosition(getWidth()/2-btnOK.getWidth()-10, 10);
		addActor(btnCancel2);
		
		btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				// Close fires clickCancel before hiding, the reverse of OK's order.
				if(clickCancel!=null) clickCancel.onChildScrDismiss();
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());

		lbl.setPosition(bkg2.getX()+5, bkg2.getY()+5);
		lbl.setAlignment(Align.center);
		lbl.setWrap(true);
		scrollPane = new ScrollPane(lbl);
		// Horizontal scrolling is off, so the wrapped label has to fit the pane's width; vertical
		// scrolling carries long text.
		scrollPane.setScrollingDisabled(true, false);
		_H = bkg2.getHeight()-10;
		scrollPane.setSize(bkg2.getWidth()-10,_H);
		scrollPane.setPosition(bkg2.getX()+5, bkg2.getY()+5);
		// The label starts at exactly the pane's size, 5 px inside the inner panel on every side.
		lbl.setSize(scrollPane.getWidth(),scrollPane.getHeight());
		addActor(scrollPane);

		// Added last, so the close button draws above the scroll pane and is hit-tested before it
		// where they overlap.
		addActor(btnCancel);
	}
	
	/**
	 * Type 0 hides the second button and centres OK 15 px above the bottom. Any other value shows
	 * both, placing OK 10 px right of centre and keeping its current y.
	 */
	public void setType(int type){
		if(type==0){
			btnCancel2.setVisible(false);
			btnOK.setPosition(getWidth()/2 - btnOK.getWidth()/2, 15);
		}else{
			btnCancel2.setVisible(true);
			btnOK.setPosition(getWidth()/2 + 10, btnOK.getY());
		}
	}
}
