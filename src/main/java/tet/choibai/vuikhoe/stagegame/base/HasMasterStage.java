/*
 * Adds the start and ready buttons for tables where one player is the master, and drives their
 * visibility from join, master-change and finish events. Both buttons sit in the same bottom-right
 * spot, and each state change shows at most one of them. Comparing BaseInfo's player id with the
 * master id decides which one appears and whether groupKhoa, the lock group, is shown. Auto-ready
 * runs after joining and after each finished game, and only when the isTuDongSS flag is on, the
 * master is not in slot 0 and the player's money reaches moneyNeedTable.
 */
package tet.choibai.vuikhoe.stagegame.base;

import com.badlogic.gdx.graphics.Color;

import tet.choibai.vuikhoe.ChildScrListener;
import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.MyButton;

public class HasMasterStage extends CasinoStage {
    public MyButton btn_batdau, btn_sansang;

    public HasMasterStage(MainScreen mainScreen) {
        super(mainScreen);
    }

    /**
     * Builds the base buttons first, then adds btn_batdau at 10 px from the right edge with
     * btn_sansang on the same spot. Both start hidden until a join or master event picks one.
     */
    protected void addButton() {
        super.addButton();
        btn_batdau = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "B\u1eaeT \u0110\u1ea6U", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {

            public void precessClicked() {
                // Starting needs more than one ready player. If some seated players are still not
                // ready, the start only happens from the confirm dialog's dismiss callback.
                if (getTotalPlayerReady() > 1) {
                    if (getTotalPlayerReady() < getTotalPlayer()) {
                        screen.dialogConfirm.onShow("C\u00f2n ng\u01b0\u1eddi ch\u01b0a s\u1eb3n s\u00e0ng,\nB\u1ea1n c\u00f3 mu\u1ed1n b\u1eaft \u0111\u1ea7u kh\u00f4ng?",
                                new ChildScrListener() {

                                    @Override
                                    public void onChildScrDismiss() {
                                        btn_batdau.setVisible(false);
                                        SendData.onStartGame();
                                        for (int i = 0; i < nUsers; i++) {
                                            players[i].setVisibleRank(false);
                                        }
                                    }
                                });
                    } else {
                        SendData.onStartGame();
                        btn_batdau.setVisible(false);
                    }
                } else {
                    screen.toast.showToast("Ch\u01b0a \u0111\u1ee7 ng\u01b0\u1eddi ch\u01a1i!");
                }

            }
        };
        // The x coordinate right-aligns the button with a 10 px margin. For example, a width of
        // 1280 and a button 200 wide give x = 1070.
        btn_batdau.setPosition(MainGame._WIDGTH - btn_batdau.getWidth() - 10, 0);
        btn_batdau.setVisible(false);
        addActor(btn_batdau);

        btn_sansang = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "S\u1eb4N S\u00c0NG", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {

            public void precessClicked() {
                // The 1 passed to onReady marks the player as ready. Hiding the rank badges clears
                // the previous round's results from view.
                SendData.onReady(1);
                for (int i = 0; i < nUsers; i++) {
                    players[i].setVisibleRank(false);
                }
                btn_sansang.setVisible(false);
            }
        };
        btn_sansang.setPosition(btn_batdau.getX(), btn_batdau.getY());
        btn_sansang.setVisible(false);
        addActor(btn_sansang);
    }

    /**
     * This stage creates no players itself.
     */
    @Override
    public void initPlayer() {
    }

    @Override
    public void onJoinTableSuccess(String master) {
        // Only the master sees the start button and the lock group. Every other player gets the
        // ready button instead.
        if (BaseInfo.gI().mainInfo.idPlayer.equals(master)) {
            btn_batdau.setVisible(true);
            btn_sansang.setVisible(false);
            groupKhoa.setVisible(true);
        } else {
            btn_batdau.setVisible(false);
            btn_sansang.setVisible(true);
            groupKhoa.setVisible(false);
        }
        // If a game is already running, the ready button only changes its label. It is shown or
        // hidden by the branch above.
        if (isPlaying) {
            btn_sansang.setText("XIN CH\u1edc...");
        } else {
            //auto ss
            if (BaseInfo.gI().isTuDongSS && getPlayer(masterID) != 0 && BaseInfo.gI().mainInfo.money >= BaseInfo.gI().moneyNeedTable) {
                SendData.onReady(1);
                btn_sansang.setVisible(false);
            }
            btn_sansang.setText("S\u1eb4N S\u00c0NG");
        }
    }

    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_batdau.setVisible(false);
        btn_sansang.setVisible(false);
    }

    /**
     * Nothing here changes while a game has started. Only the seat invites and the lock group are
     * refreshed in that case.
     */
    public void setMasterSecond(String master) {
        if (!isStart) {
            if (master.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                btn_batdau.setVisible(true);
                btn_sansang.setVisible(false);
                // The lock group hidden here is set again right below, so its final visibility
                // always follows whether the local id is the master.
                groupKhoa.setVisible(false);
            } else {
                btn_batdau.setVisible(false);
                // A non-master whose slot 0 is already ready gets no ready button.
                if (players[0].isReady())
                    btn_sansang.setVisible(false);
                else
                    btn_sansang.setVisible(true);
            }
        }
        if (master.equals(BaseInfo.gI().mainInfo.idPlayer))
            groupKhoa.setVisible(true);
        else
            groupKhoa.setVisible(false);

        // Empty seats show an invite marker and occupied seats clear it.
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit())
                players[i].setInvite(true);
            else
                players[i].setInvite(false);
        }
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);

        // Runs after the base finish handling so that the auto-ready request follows the reset of
        // the round. It uses the same three conditions as the join path.
        if (BaseInfo.gI().isTuDongSS && getPlayer(masterID) != 0 && BaseInfo.gI().mainInfo.money >= BaseInfo.gI().moneyNeedTable) {
            SendData.onReady(1);
            btn_sansang.setVisible(false);
        }
    }

    public void initTest() {
    }

}
