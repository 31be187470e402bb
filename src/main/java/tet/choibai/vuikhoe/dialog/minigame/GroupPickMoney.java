/*
 * Builds a panel for choosing a bet amount. show() opens it for a given MyButton and side flag,
 * and closing collapses and hides it. Two subgroups, only one visible at a time, both edit the
 * shared currentMoney: fixed-amount buttons add to it, and a digit keypad edits it as a decimal
 * string. Each change is echoed into the passed button's text. OK checks the amount and, if it is
 * in range, sends it through SendData.
 */
package tet.choibai.vuikhoe.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class GroupPickMoney extends Group {
	/**
	 * Amount being built. It is reset to 0 by show() and by both mode-switch buttons, and clamped
	 * to 99999999 after each add or key press.
	 */
	int currentMoney=0;
	MainGame game;
	public Group groupQuickPick,groupKeyboard;
	MyButton[] buttonMoneys,buttonKeyboard;
	/**
	 * Target set by show(). Every click handler writes its text, so show() must run before any
	 * click.
	 */
	private MyButton button;
	private boolean isTai;
	public GroupPickMoney(final MainGame game) {
		this.game=game;
		Image bkg=new Image(ResourceManager.shared().atlasMain.findRegion("khung_sotien_taixiu"));
		setSize(bkg.getWidth(),bkg.getHeight());
		addActor(bkg);
		// With a top origin, the Y-scale animation in show/hide unfolds and folds the panel
		// against its top edge.
		setOrigin(Align.top);
		groupQuickPick=new Group();
		groupKeyboard=new Group();
		addActor(groupQuickPick);
		addActor(groupKeyboard);
		final MyButton buttonClose=new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "ĐÓNG", ResourceManager.shared().fontbutton, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				hide();
			}
		};

		buttonClose.setPosition(getWidth()/2f-buttonClose.getWidth()/2f, -buttonClose.getHeight()/2f);
		addActor(buttonClose);
		groupKeyboard.setVisible(false);
		groupQuickPick.setVisible(true);


		MyButton buttonOther=new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"),"SỐ KHÁC", ResourceManager.shared().fontbutton, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				// Switching mode discards the amount built so far, both the value and the
				// displayed text.
				currentMoney=0;
				button.setText("0");
				groupKeyboard.setVisible(true);
				groupQuickPick.setVisible(false);
			}
		};
		buttonOther.setPosition(10, -buttonClose.getHeight()/2f);
		groupQuickPick.addActor(buttonOther);
		final MyButton buttonQuickPick=new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"),"CHỌN NHANH", ResourceManager.shared().fontbutton, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				currentMoney=0;
				button.setText("0");
				groupKeyboard.setVisible(false);
				groupQuickPick.setVisible(true);
			}
		};
		buttonQuickPick.setPosition(10, -buttonQuickPick.getHeight()/2f);
		groupKeyboard.addActor(buttonQuickPick);
		MyButton buttonOK=new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),"ĐỒNG Ý", ResourceManager.shared().fontbutton, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				// Both bounds are inclusive: 100 and 2000000 pass, 99 and 2000001 only show a
				// toast. The panel stays open in every case.
				if (currentMoney < 100){
					game.mainScreen.toast.showToast("Không thể cược ít hơn "+BaseInfo.formatMoneyDetail(100)+" trong 1 lượt cược!");
				}else if(currentMoney > 2000000){
					game.mainScreen.toast.showToast("Không thể cược nhiều hơn "+BaseInfo.formatMoneyDetail(2000000)+" trong 1 lượt cược!");
				} else {
					// onGetInfoTX is sent before the bet itself. The side code is 1 when isTai is
					// set, otherwise 0.
					SendData.onGetInfoTX();
					if(isTai){
						SendData.onRiseTX((byte) 1, currentMoney);
					}else{
						SendData.onRiseTX((byte) 0, currentMoney);
					}
				}
			}
		};
		buttonOK.setPosition(getWidth()-buttonOK.getWidth()-10, -buttonOK.getHeight()/2f);
		addActor(buttonOK);
		buttonMoneys=new MyButton[8];
		int[] moneys={1000,5000,10000,50000,100000,500000,1000000,2000000};
		for (int i = 0; i < 8; i++) {
			final int moneyValue=moneys[i];
			String moneyText=BaseInfo.formatMoneyNoUnit(moneyValue);
			buttonMoneys[i]=new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("btn_cuoc1"),20,20,20,20), moneyText, ResourceManager.shared().font, Color.WHITE) {
				
				@Override
				public void precessClicked() {
					currentMoney+=moneyValue;
					// Repeated adds can pass the cap. For example, 99000000 plus 2000000 is stored
					// as 99999999.
					if (currentMoney>99999999) {
						currentMoney=99999999;
					}
					button.setText(BaseInfo.formatMoneyDetailNoUnit(currentMoney));
				}
			};
			
			buttonMoneys[i].setSize(145, 55);
			// Two rows of four, 150 px apart horizontally. Buttons 0–3 sit at y = 40 + 60 = 100
			// and buttons 4–7 at y = 40.
			buttonMoneys[i].setPosition(20+i%4*(buttonMoneys[i].getWidth()+5), 40+(1-i/4)*(buttonMoneys[i].getHeight()+5));
			groupQuickPick.addActor(buttonMoneys[i]);
		}

		buttonKeyboard=new MyButton[12];
		final String[] keyBoard={"1","2","3","4","5","6","7","8","9","0","000","Xóa"};
		for (int i = 0; i < 12; i++) {
			final int index=i;
			buttonKeyboard[i]=new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("btn_cuoc1"),20,20,20,20), keyBoard[i], ResourceManager.shared().font, Color.WHITE) {
				
				@Override
				public void precessClicked() {
					// the last key deletes the last digit, the others append their text
					if (index!=11) {

						try {
							// The key text is appended to the current decimal string. For example,
							// 12 then "000" gives 12000, and 0 then "5" gives "05", parsed as 5.
							// At the cap, 99999999 + "000" overflows int, so the parse fails and
							// the value is left unchanged.
							String money=currentMoney+keyBoard[index];
							currentMoney=Integer.parseInt(money);
						} catch (Exception e) {
						}

					}
					else {
						try {
							if (currentMoney<10) {
								currentMoney=0;
							}else {
								// Drops the last digit, so 1234 becomes 123.
								String money=(""+currentMoney).substring(0, (""+currentMoney).length()-1);
								currentMoney=Integer.parseInt(money);
							}
						} catch (Exception e) {
						}

					}
					if (currentMoney>99999999) {
						currentMoney=99999999;
					}
					button.setText(BaseInfo.formatMoneyDetailNoUnit(currentMoney));
				}
			};

			buttonKeyboard[i].setSize(92, 55);
			// Two rows of six keys, 101 px apart. Keys 0–5 sit at y = 100 and keys 6–11 at y = 40.
			buttonKeyboard[i].setPosition(20+i%6*(buttonKeyboard[i].getWidth()+9), 40+(1-i/6)*(buttonKeyboard[i].getHeight()+5));
			groupKeyboard.addActor(buttonKeyboard[i]);
		}
		setVisible(false);
		// Starts hidden and flattened to zero height; show() animates the Y scale to 1 over 0.1 s.
		setScale(1, 0);
	}
	public void show(MyButton button,boolean isTai) {
		currentMoney=0;
		this.button=button;
		this.isTai=isTai;
		setVisible(true);
		addAction(Actions.scaleTo(1, 1, 0.1f));
	}
	public void hide() {
		try {
			// Restores the target button's frame image and text. Any exception is swallowed, for
			// example when hide runs before show() has set button.
			button.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1")));
			button.setText("0");
		} catch (Exception e) {
		}

		// Visibility is turned off only after the 0.1 s collapse finishes, so the fold stays
		// visible.
		addAction(Actions.sequence(
				Actions.scaleTo(1, 0, 0.1f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						setVisible(false);
					}
				})
				));
	}

}
