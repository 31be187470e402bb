/*
 * A pop-up bet-amount picker that builds an amount in currentMoney and shows it as text on a
 * button passed in by the caller. show stores that target button and must run before any amount,
 * keypad or panel button is pressed, because those handlers write to it. Two panels share the same
 * amount: quick-pick adds fixed sums, and the keypad appends digits. ĐỒNG Ý checks the range and
 * sends the bet, while hide resets the target button and collapses the group.
 */
package obtator.zeratu.drboa.dialog.minigame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

public class GroupPickMoney extends Group {
    MainGame       game;
    private MyButton button;
    /**
     * Side chosen in show; buttonOK sends it as byte 1 when true and 0 when false.
     */
    private boolean  isTai;
    /**
     * Amount being built. show and both panel-switch buttons reset it to 0. The input handlers cap
     * it at 99999999, but ĐỒNG Ý accepts only 100 to 2000000.
     */
    int currentMoney =0;
    public       Group    groupQuickPick;

    public GroupPickMoney(MainGame game) {
        this.game = game;
        Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("khung_sotien_taixiu"));
        setSize(bkg.getWidth(), bkg.getHeight());
        addActor(bkg);
        // Top origin makes the scaleY animations in show and hide open and close from the top
        // edge.
        setOrigin(Align.top);
        groupQuickPick = new Group();
        groupKeyboard = new Group();
        addActor(groupQuickPick);
        addActor(groupKeyboard);
        final MyButton buttonClose = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "ĐÓNG", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                hide();
            }
        };
        // Centred horizontally, with half its height hanging below the group's bottom edge.
        buttonClose.setPosition(getWidth() / 2 - buttonClose.getWidth() / 2, -buttonClose.getHeight() / 2);
        addActor(buttonClose);
        groupKeyboard.setVisible(false);

        groupQuickPick.setVisible(true);

        MyButton buttonOther = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "SỐ KHÁC", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Switching panels throws away the partial amount, so quick-pick sums and typed
                // digits never mix.
                currentMoney = 0;
                button.setText(currentMoney+"");
                groupKeyboard.setVisible(true);
                groupQuickPick.setVisible(false);
            }
        };
        buttonOther.setPosition(10, -buttonClose.getHeight() / 2);
        groupQuickPick.addActor(buttonOther);

        MyButton buttonQuickPick = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "CHỌN NHANH", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                currentMoney = 0;
                button.setText(currentMoney+"");
                groupKeyboard.setVisible(false);
                groupQuickPick.setVisible(true);
            }
        };
        buttonQuickPick.setPosition(10, -buttonQuickPick.getHeight() / 2);
        groupKeyboard.addActor(buttonQuickPick);

        MyButton buttonOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "ĐỒNG Ý", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Range check before sending: 50 or 2500000 only shows a toast. onGetInfoTX is
                // sent before onRiseTX.
                if (currentMoney < 100) {
                    game.mainScreen.toast.showToast("Không thể cược ít hơn " + BaseInfo.formatMoneyDetail(100) + " trong 1 lượt cược!");
                    return;
                }

                if (currentMoney > 2000000) {
                    game.mainScreen.toast.showToast("Không thể cược nhiều hơn " + BaseInfo.formatMoneyDetail(2000000) + " trong 1 lượt cược!");
                    return;
                }
                SendData.onGetInfoTX();
                if (isTai) SendData.onRiseTX((byte) 1,currentMoney);
                else SendData.onRiseTX((byte) 0,currentMoney);
            }
        };
        buttonOK.setPosition(getWidth() - buttonOK.getWidth() - 10, -buttonOK.getHeight() / 2);
        addActor(buttonOK);

        buttonMoneys = new MyButton[8];
        final int[] moneys = new int[8];
        moneys[0] = 1000;
        moneys[1] = 5000;
        moneys[2] = 10000;
        moneys[3] = 50000;
        moneys[4] = 100000;
        moneys[5] = 500000;
        moneys[6] = 1000000;
        moneys[7] = 2000000;
        int i;
        for (i = 0; i < 8; i++) {
            final int moneyValue = moneys[i];
            String moneyText = BaseInfo.formatMoneyNoUnit(moneyValue);
            buttonMoneys[i] = new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("btn_cuoc1"), 20, 20, 20, 20), moneyText, ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    // Presses add up: 1000 and then 5000 give 6000.
                    currentMoney += moneyValue;
                    if (currentMoney > 99999999)
                        currentMoney = 99999999;
                    button.setText(BaseInfo.formatMoneyDetailNoUnit(currentMoney));
                }
            };
            buttonMoneys[i].setSize(145, 55);
            // Four columns 150 wide (145 plus a gap of 5). (1 - i / 4) places buttons 0 to 3 on
            // the upper row at y = 100 and buttons 4 to 7 at y = 40. For example, i = 5 gives x =
            // 170, y = 40.
            buttonMoneys[i].setPosition(20 + i % 4 * (buttonMoneys[i].getWidth() + 5), 40 + (1 - i / 4) * (buttonMoneys[i].getHeight() + 5));

            groupQuickPick.addActor(buttonMoneys[i]);
        }

        buttonKeyboard = new MyButton[12];
        final String[] keyBoard = new String[12];
        keyBoard[0] = "1";
        keyBoard[1] = "2";
        keyBoard[2] = "3";
        keyBoard[3] = "4";
        keyBoard[4] = "5";
        keyBoard[5] = "6";
        keyBoard[6] = "7";
        keyBoard[7] = "8";
        keyBoard[8] = "9";
        keyBoard[9] = "0";
        keyBoard[10] = "000";
        keyBoard[11] = "Xóa";
        for (i = 0; i < 12; i++) {
            final int index = i;
            buttonKeyboard[i] = new MyButton(new NinePatch(ResourceManager.shared().atlasMain.findRegion("btn_cuoc1"), 20, 20, 20, 20), keyBoard[i], ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    if (index != 11) {
                        try {
                            // The key is appended as text, so 12 plus "000" gives "12000", and 0
                            // plus "0" parses back to 0. If the string exceeds int range (99999999
                            // plus "000"), parseInt throws and the amount stays as it was.
                            String money = currentMoney + keyBoard[index];
                            currentMoney = Integer.parseInt(money);
                        } catch (Exception e) {

                        }
                    } else {
                        try {

                            // The last key deletes the last digit: 1234 becomes 123, and any value
                            // below 10 becomes 0.
                            if (currentMoney < 10) {
                                currentMoney = 0;
                            } else {
                                String money = currentMoney + "";
                                money = money.substring(0, money.length() - 1);
                                currentMoney = Integer.parseInt(money);
                            }
                        } catch (Exception e) {

                        }
                    }
                    // The cap applies after appending, so 12345678 plus "0" becomes 99999999.
                    if (currentMoney > 99999999)
                        currentMoney = 99999999;
                    button.setText(BaseInfo.formatMoneyDetailNoUnit(currentMoney));

                }
            };
            buttonKeyboard[i].setSize(92, 55);
            // Six columns 101 wide (92 plus a gap of 9) in two rows, with keys 0 to 5 on the upper
            // row.
            buttonKeyboard[i].setPosition(20 + i % 6 * (buttonKeyboard[i].getWidth() + 9), 40 + (1 - i / 6) * (buttonKeyboard[i].getHeight() + 5));

            groupKeyboard.addActor(buttonKeyboard[i]);
        }


        // Starts hidden with scaleY 0, so the scaleTo in show animates it open.
        setVisible(false);
        setScale(1, 0);
    }

    /**
     * Resets the amount and binds the target button and side, then grows the group to full height
     * over 0.1 s. The button's text is left as it is until a key is pressed.
     */
    public void show(MyButton button, boolean isTai) {
        currentMoney=0;
        this.button = button;
        this.isTai = isTai;
        setVisible(true);
        addAction(Actions.scaleTo(1, 1, 0.1f));
    }

    public void hide() {
        try {
            // Restores the target button's background and text to "0". An exception here, such as
            // when show was never called and button is null, is swallowed so the collapse still
            // runs.
            button.image.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("taixiu_khung_tien1")));
            button.setText("0");
        } catch (Exception e) {

        }
        // Visibility is cleared only after the 0.1 s collapse ends, so the closing animation stays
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

    MyButton[] buttonMoneys, buttonKeyboard;
    public      Group    groupKeyboard;
}
