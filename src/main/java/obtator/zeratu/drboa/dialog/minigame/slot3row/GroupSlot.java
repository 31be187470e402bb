/*
 * Runs the panel of a three-row slot game, with initGroup building every actor it uses, so it must
 * run before any other method. Those actors are the reel grid (ThreeRow), four bet-level buttons,
 * twenty line markers that preview their pay line on hover, an auto-spin checkbox, money labels
 * and buttons that open other dialogs. startSlot sends the chosen bet index and line list through
 * SendData. spine applies a spin result: it records a HistorySlot, spins the reels and later
 * highlights the winning lines and the win amount. act polls slot info every two seconds, with
 * onInfo taking pot amounts per bet level, and typeBet and lineChoose are the shared selection
 * state.
 */
package obtator.zeratu.drboa.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.dialog.BaseDialog;
import obtator.zeratu.drboa.dialog.BaseGroup;
import obtator.zeratu.drboa.group.NoHuEff;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupSlot extends BaseGroup {
	/**
	 * Reel grid, spun by spine and checked by startSlot so that a new spin is not requested
	 * mid-spin.
	 */
	ThreeRow threeRow;
	private MyButton buttonQuay, buttonBet[], buttonDong;
	/**
	 * Index 0–3 into buttonBet, moneyPets and moneyPot, changed only by setBet.
	 */
	public byte typeBet;
	private Label lb_myMoney, lb_quythuong, lb_moneyWin,lb_phien;
	public CheckBox cb_tuQuay;
	/**
	 * Pot amount per bet level, indexed like buttonBet; all zero until onInfo replaces the whole
	 * array.
	 */
	int [] moneyPot={0,0,0,0};
	private int[] moneyPets;
	Image [] img_line,img_dot;
	/**
	 * Zero-based indices of the selected pay lines; its length is the line count used for the
	 * request and the history stake.
	 */
	public byte [] lineChoose;
	public GroupSlot(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		// The background's size becomes the group size, and every later position is relative to
		// it.
		Image bkg=new Image(ResourceManager.shared().atlasMain.findRegion("khung_trungphucsinh"));
		
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());

		// Centring the origin makes any scale or rotation applied to the group pivot on its
		// middle.
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lbTitle = new Label("HŨ TRỨNG:", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
		lbTitle.setPosition(getWidth() / 2 - lbTitle.getWidth() + 5, getHeight() - 50);
		lbTitle.setTouchable(Touchable.disabled);
		addActor(lbTitle);

		buttonQuay = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "QUAY", ResourceManager.shared().fontbutton, Color.WHITE) {

			@Override
			public void precessClicked() {
				GroupSlot.this.startSlot();
			}
		};
		buttonQuay.setPosition(getWidth() / 2, -30);
		addActor(buttonQuay);
		// Opens the line-selection dialog; its text is rewritten with the chosen count by
		// setChooseline.
		buttonDong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "20 DÒNG", ResourceManager.shared().fontbutton, Color.WHITE) {

			@Override
			public void precessClicked() {
				GroupSlot.this.mainGame.mainScreen.dialogChonDongPhucSinh.onShow();				
			}

			
		};
		buttonDong.setPosition(getWidth() / 2 - buttonDong.getWidth(), buttonQuay.getY());
		addActor(buttonDong);

		threeRow = new ThreeRow();
		addActor(threeRow);
		threeRow.setPosition(120, 125);
		// add buttonBet
		buttonBet = new MyButton[4];
		// Stake per line for each bet level, also shown as the button text.
		moneyPets = new int[] { 20, 100, 200, 1000 };
		for (int i = 0; i < buttonBet.length; i++) {
			final int id = i;
			buttonBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("trung_btn_cuoc0"), BaseInfo.formatMoneyDetailNoUnit(moneyPets[i]), ResourceManager.shared().font, Color.WHITE) {

				@Override
				public void precessClicked() {
					GroupSlot.this.setBet(id);
				}
			};

			// Buttons stack upward along the right edge, button i at h/2 - 2*bh + i*bh; with h=400
			// and bh=50 they sit at y 100, 150, 200 and 250.
			buttonBet[i].setPosition(getWidth() - buttonBet[i].getWidth() / 2 - 20, getHeight() / 2 - buttonBet[i].getHeight() * 2 + buttonBet[i].getHeight() * i);
			addActor(buttonBet[i]);
		}
		Label lb_tuQuay=new Label("Tự\nquay", new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
		lb_tuQuay.setPosition(getWidth()-lb_tuQuay.getWidth()-90, 40);
		cb_tuQuay = new CheckBox("", ResourceManager.shared().skinMain);

		cb_tuQuay.setPosition(lb_tuQuay.getX()-cb_tuQuay.getWidth()-10, lb_tuQuay.getY()+20);
		addActor(lb_tuQuay);
		addActor(cb_tuQuay);
		// A click on the box starts a spin at once only when it turns auto-spin on.
		cb_tuQuay.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (cb_tuQuay.isChecked()) {
					startSlot();
				}
			}
		});
		Image bkgTien = new Image(ResourceManager.shared().atlasMain.findRegion("khung_tien_taixiu"));
		bkgTien.setPosition(100, 45);
		addActor(bkgTien);
		
		Image imgTien=new Image(ResourceManager.shared().atlasMain.findRegion("icon_tien2"));
		imgTien.setPosition(bkgTien.getX()+5, bkgTien.getY()+5);
		addActor(imgTien);
		lb_myMoney = new Label("2342", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
		lb_myMoney.setWidth(bkgTien.getWidth() -imgTien.getWidth()-5);
		lb_myMoney.setAlignment(Align.center);
		lb_myMoney.setPosition(imgTien.getX()+imgTien.getWidth()-10, imgTien.getY());
		lb_myMoney.setFontScale(0.9f);
		addActor(lb_myMoney);
		lb_quythuong = new Label("0", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		addActor(lb_quythuong);
		lb_quythuong.setFontScale(0.7f);
		lb_quythuong.setPosition(getWidth() / 2 + 10, lbTitle.getY() - 7);
		
		lb_phien=new Label("#989877", new Label.LabelStyle(ResourceManager.shared().font,Color.WHITE));
		addActor(lb_phien);
		lb_phien.setPosition(-40, 20);
		
		// The label toggles the checkbox itself, then applies the same start-on-enable rule as the
		// box.
		lb_tuQuay.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				cb_tuQuay.setChecked(!cb_tuQuay.isChecked());
				if (cb_tuQuay.isChecked()) {
					startSlot();
				}
			}
			
			
		});
		// Must follow the creation of lb_quythuong, because setBet writes the pot label.
		setBet(0);
		// All twenty lines start selected, as indices 0 through 19.
		lineChoose=new byte[20];
		for(int i=0;i<lineChoose.length;i++)
			lineChoose[i]=(byte)i;
		
		//left
		int[] arrayLef = new int[] {17,3,11,9,13,2,14,12,6,1};
		// The two arrays give bottom-to-top marker order for each side and together hold 1–20 once
		// each, so every img_line slot gets filled.
		int []arrRight=new int[]{19,5,7,18,10,20,15,16,8,4};
		img_dot=new Image[20];
		img_line=new Image[20];
		float x_start=75;
		float y_start=100;
		float x_end=430;
		for(int i=0;i<arrayLef.length;i++){
			// Line number minus one, the img_line index this marker previews.
			final int k=arrayLef[i]-1;
			Image a =new Image(ResourceManager.shared().atlasMain.findRegion("dot"+arrayLef[i]));
			// Markers stack upward from y_start, one marker height apart.
			a.setPosition(x_start, a.getHeight()*i+y_start);
			a.addListener(new ClickListener() {
				
				@Override
				public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					// Hides every line before showing this one; this is valid because both loops
					// have filled all twenty slots before any hover can happen.
					for(int i=0;i<img_line.length;i++) {
						img_line[i].setVisible(false);
					}
					img_line[k].setVisible(true);
					super.enter(event, x, y, pointer, fromActor);
				}
				
				@Override
				public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
					img_line[k].setVisible(false);
					super.exit(event, x, y, pointer, toActor);
				}
				
				// Returning true keeps the listener subscribed, so touchUp or cancel can hide the
				// line again.
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					img_line[k].setVisible(true);
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					img_line[k].setVisible(false);
				}
				
				@Override
				public void cancel() {
					img_line[k].setVisible(false);
				}
			});
			Label lb=new Label(""+arrayLef[i], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
			lb.setFontScale(0.7f);
			lb.setSize(a.getWidth(), a.getHeight());
			lb.setPosition(a.getX(), a.getY());
			lb.setAlignment(Align.center);
			lb.setTouchable(Touchable.disabled);
			// Every line overlay shares one anchor point; it is added before its marker so the
			// marker draws on top, and it is untouchable and hidden so it never catches the hover.
			img_line[arrayLef[i]-1]=new Image(ResourceManager.shared().atlasMain.findRegion("linephucsinh"+arrayLef[i]));
			
			img_line[arrayLef[i]-1].setPosition(x_start+10, y_start);
			img_line[arrayLef[i]-1].setTouchable(Touchable.disabled);
			addActor(img_line[arrayLef[i]-1]);
			addActor(a);
			addActor(lb);
			img_line[arrayLef[i]-1].setVisible(false);
		}
		//right
		for(int i=0;i<arrRight.length;i++){
			// Same construction as the left column, placed at x_end for the other ten lines.
			final int k=arrRight[i]-1;
			Image a =new Image(ResourceManager.shared().atlasMain.findRegion("dot"+arrRight[i]));
			a.setPosition(x_end, a.getHeight()*i+y_start);
			a.addListener(new ClickListener() {
				
				@Override
				public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
					for(int i=0;i<img_line.length;i++) {
						img_line[i].setVisible(false);
					}
					img_line[k].setVisible(true);
					super.enter(event, x, y, pointer, fromActor);
				}
				
				@Override
				public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
					img_line[k].setVisible(false);
					super.exit(event, x, y, pointer, toActor);
				}
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					img_line[k].setVisible(true);
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					img_line[k].setVisible(false);
				}
				
				@Override
				public void cancel() {
					img_line[k].setVisible(false);
				}
			});
			Label lb=new Label(""+arrRight[i], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
			lb.setFontScale(0.7f);
			lb.setSize(a.getWidth(), a.getHeight());
			lb.setPosition(a.getX(), a.getY());
			lb.setAlignment(Align.center);
			lb.setTouchable(Touchable.disabled);
			img_line[arrRight[i]-1]=new Image(ResourceManager.shared().atlasMain.findRegion("linephucsinh"+arrRight[i]));
			
			img_line[arrRight[i]-1].setPosition(x_start+10, y_start);
			img_line[arrRight[i]-1].setTouchable(Touchable.disabled);
			addActor(img_line[arrRight[i]-1]);
			addActor(a);
			addActor(lb);
			img_line[arrRight[i]-1].setVisible(false);
		}
		// Requests the top-results list and shows the waiting dialog until the reply is handled.
		MyButton btnKetQua=new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_lichsu")) {
			
			@Override
			public void precessClicked() {
				SendData.onGetTopSlot();
				GroupSlot.this.mainGame.mainScreen.dialogWaitting.onShow();
			}
		};
		btnKetQua.setPosition(-btnKetQua.getWidth()/2, getHeight()/2+btnKetQua.getHeight()/2);
		addActor(btnKetQua);
		MyButton btnInfo=new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_info")) {
			
			@Override
			public void precessClicked() {
				GroupSlot.this.mainGame.mainScreen.dialogLichSu.onShowSlot();
			}
		};
		btnInfo.setPosition(btnKetQua.getX(), btnKetQua.getY()-btnKetQua.getHeight());
		addActor(btnInfo);
		
		MyButton btnHelp=new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_help")) {
			
			@Override
			public void precessClicked() {
				GroupSlot.this.mainGame.mainScreen.dialogHuongDan.onShow(11);
			}
		};
		btnHelp.setPosition(btnKetQua.getX(), btnInfo.getY()-btnInfo.getHeight());
		addActor(btnHelp);
		
		MyButton btnCancel=new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			
			@Override
			public void precessClicked() {
				GroupSlot.this.dialog.onHide();
			}
		};
		btnCancel.setPosition((getWidth()- btnCancel.getWidth()-10), getHeight()-btnCancel.getHeight()-5);
		addActor(btnCancel);
		
		// Full-width centred win label, hidden until spine animates it; spine sets its text before
		// making it visible.
		lb_moneyWin=new Label("FUCK", new Label.LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		lb_moneyWin.setWidth(getWidth());
		lb_moneyWin.setAlignment(Align.center);
		lb_moneyWin.setVisible(false);
		addActor(lb_moneyWin);
		
		
		// Centred effect, started by spine only when the result's cardType is 9.
		nohuEff=new NoHuEff();
		addActor(nohuEff);
		nohuEff.setPosition(getWidth()/2, getHeight()/2);
		
	}
	/**
	 * Seconds accumulated since the last info poll.
	 */
	float timeSend=0;
	@Override
	public void act(float delta) {
		super.act(delta);
		timeSend+=delta;
		// Resets to zero instead of subtracting 2, so the overshoot is dropped; deltas summing to
		// 2.01 leave 0, not 0.01.
		if(timeSend>=2f){
			timeSend=0;
			SendData.onGetInfoSlot();
		}
		
		
		// Balance is re-read from BaseInfo every frame.
		lb_myMoney.setText(BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.money));
		
	}

	/**
	 * Resets all four buttons to the plain image, marks the chosen one, then shows that level's
	 * pot from moneyPot.
	 */
	private void setBet(int id) {
		typeBet = (byte) id;
		for (int i = 0; i < buttonBet.length; i++) {
			buttonBet[i].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("trung_btn_cuoc0")));
		}

		buttonBet[id].image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("trung_btn_cuoc1")));
		try {
			lb_quythuong.setText(BaseInfo.formatMoneyDetailNoUnit(moneyPot[typeBet]));
		} catch (Exception e) {
		}
	}
	/**
	 * Animates the pot label from the old to the new amount for the current level before replacing
	 * the array, so this.moneyPot must still hold the old values at that point; other levels show
	 * their new pot on the next setBet.
	 */
	public void onInfo(int [] moneyPot){
		MainScreen.changeMoney(this.moneyPot[typeBet], moneyPot[typeBet], lb_quythuong);
		this.moneyPot=moneyPot;
	}
	/**
	 * The history entry is built from the local selection: stake = per-line stake × selected
	 * lines, so level 1 (100) with 20 lines gives 2000. Its time comes from the local clock.
	 */
	public void spine(byte[][] rs, final byte cardType, final int moneyWin, int moneyPlayer, String mess, byte betType, long idMatch, final byte[] lineWin) {
		// tạo history
		HistorySlot hInfo = new HistorySlot();
		hInfo.idMatch = idMatch;
		hInfo.result=BrigdeToLogic.fromByteArrayToIntArray(lineWin);
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		hInfo.time = dateFormat.format(date);
		hInfo.bet = moneyPets[typeBet]*lineChoose.length;
		hInfo.win = moneyWin;
		hInfo.lineBet=lineChoose.length;
		
		mainGame.mainScreen.dialogLichSu.addItemSlot(hInfo);
		
		

		threeRow.spine(rs);
		lb_phien.setText("#"+idMatch);
		
		// Only a win starts the animation: after 2.5 s the winning lines light up (plus the effect
		// for cardType 9), then the label appears, rises 50 units from h/2-30 to h/2+20 over 1 s,
		// and hides.
		if (moneyWin > 0) {
			lb_moneyWin.setText("+"+BaseInfo.formatMoneyDetail(moneyWin));
			lb_moneyWin.setVisible(false);
			// Cancels any sequence still pending from an earlier win, so two animations never run
			// at once.
			lb_moneyWin.clearActions();
			lb_moneyWin.setPosition(0, getHeight() / 2 - 30);
			lb_moneyWin.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {

				@Override
				public void run() {
					setLineWin(lineWin);
					if (cardType == 9) {
						nohuEff.startEff();
					}
				}
			}), Actions.visible(true), Actions.moveTo(0, getHeight() / 2 + 20, 1), Actions.visible(false)));
		}

	}
	NoHuEff nohuEff;
	/**
	 * Stops and hides all lines first; lineWin values are used directly as img_line indices.
	 */
	private void setLineWin(byte[] lineWin) {
		for(int i=0;i<img_line.length;i++) {
			img_line[i].clearActions();
			img_line[i].setVisible(false);
		}
		// A null list only clears the highlights, which startSlot relies on before each new spin.
		if(lineWin==null)
			return;
		float dur=0.05f;
		// A single winning line is simply shown and stays visible.
		if(lineWin.length==1) {
			img_line[lineWin[0]].addAction(Actions.sequence(Actions.visible(true)));
		}else {
			// Line i appears at i*0.05 s and all hide at 2 s; each then shows alone from 2+i to
			// 3+i s. For three lines that gives windows 2–3, 3–4 and 4–5.
			for(int i=0;i<lineWin.length;i++) {
				img_line[lineWin[i]].addAction(Actions.sequence(Actions.delay(i*dur),Actions.visible(true),Actions.delay(2-i*dur),Actions.visible(false),Actions.delay(i*1),Actions.visible(true),Actions.delay(1),Actions.visible(false)));
				
			}
		}
		
	}
	/**
	 * Two passes: count the true flags to size the array, then fill it with their indices, so
	 * {true,false,true} gives [0,2] and a button text of "2 DÒNG". No flags set gives an empty
	 * array, which startSlot rejects.
	 */
	public void setChooseline(boolean [] isChooseLine){
		lineChoose=null;
		int count=0;
		for(int i=0;i<isChooseLine.length;i++){
			if(isChooseLine[i]){
				count++;
			}
		}
		lineChoose=new byte[count];
		count=0;
		for(int i=0;i<isChooseLine.length;i++){
			if(isChooseLine[i]){
				lineChoose[count]=(byte)i;
				count++;
			}
		}
		
		buttonDong.setText(count+" DÒNG");
	}
	
	public void startSlot() {
		if(threeRow.isSpine)
			return;
		// An empty selection shows a toast and unchecks auto-spin, which stops it from being
		// re-triggered.
		if(lineChoose.length==0){
			mainGame.mainScreen.toast.showToast("Bạn phải chọn ít nhất 1 dòng để quay!");
			cb_tuQuay.setChecked(false);
		}else{
			setLineWin(null);
			SendData.startSlot(typeBet, lineChoose);	
		}
		
	}

	/**
	 * Fixed delay value of 3.
	 */
	public float timeDelay() {
		return 3;
	}
	/**
	 * Closing with auto-spin still checked only shows a toast; the checkbox stays set.
	 */
	@Override
	public void hide() {
		super.hide();
		if(cb_tuQuay.isChecked()) {
			mainGame.mainScreen.toast.showToast("Bạn đã đóng Trứng Phục Sinh\nHiện tại bạn vẫn đang để auto chơi!");
		}
	}

}
