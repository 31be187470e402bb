/*
 * Adds a start button and a ready button to the CasinoStage table, both placed at the same
 * bottom-right spot so that one of them is shown at a time. The local player sees the start button
 * when their idPlayer matches the master id given to onJoinTableSuccess or setMasterSecond, and
 * the ready button otherwise. Both buttons are created in addButton, so it must run before any of
 * the handlers here touch them. After joining and after each finished game, the client may send
 * ready by itself when auto-ready is on and the player's money covers moneyNeedTable.
 */
package obtator.zeratu.drboa.stagegame.base;

import com.badlogic.gdx.graphics.Color;

import obtator.zeratu.drboa.ChildScrListener;
import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.MyButton;

public class HasMasterStage extends CasinoStage {
    public MyButton btn_sansang;
    public MyButton btn_batdau;

    public HasMasterStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void addButton() {
        super.addButton();
        // Start needs getTotalPlayerReady() above 1. If fewer players are ready than are seated,
        // the start is sent only after the confirm dialog is dismissed, and ranks are hidden at
        // that point.
        btn_batdau = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "BẮT ĐẦU",
                ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                if (getTotalPlayerReady() > 1) {
                    if (getTotalPlayerReady() < getTotalPlayer()) {
                        screen.dialogConfirm.onShow(
                                "Còn người chưa sẳn sàng,\nBạn có muốn bắt đầu không?", new ChildScrListener() {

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
                    screen.toast.showToast("Chưa đủ người chơi!");
                }
            }
        };
        // Right-aligned with a 10-unit margin; the ready button copies this position below, so the
        // two overlap.
        btn_batdau.setPosition(MainGame._WIDGTH - btn_batdau.getWidth() - 10, 0);
        btn_batdau.setVisible(false);
        addActor(btn_batdau);

        btn_sansang = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "SẴN SÀNG",
                ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                // Sends ready as 1, clears old ranks and hides the button so the same ready cannot
                // be sent twice.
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

    public void initTest() {
    }

    @Override
    public void onJoinTableSuccess(String master) {
        if (BaseInfo.gI().mainInfo.idPlayer.equals(master)) {
            btn_batdau.setVisible(true);
            btn_sansang.setVisible(false);
            groupKhoa.setVisible(true);
        } else {
            btn_batdau.setVisible(false);
            btn_sansang.setVisible(true);
            groupKhoa.setVisible(false);
        }
        // During a running game the ready label shows a wait text; otherwise auto-ready may fire,
        // and the label goes back to the ready text.
        if (isPlaying) {
            btn_sansang.setText("XIN CHỜ...");

        } else {
            // Auto-ready checks masterID rather than the master argument, and fires only when
            // getPlayer(masterID) is not 0 and the player's money is at least moneyNeedTable.
            if (BaseInfo.gI().isTuDongSS && getPlayer(masterID) != 0
                    && BaseInfo.gI().mainInfo.money >= BaseInfo.gI().moneyNeedTable) {
                SendData.onReady(1);
                btn_sansang.setVisible(false);
            }
            btn_sansang.setText("SẴN SÀNG");
        }

    }

    @Override
    public void initPlayer() {

    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_batdau.setVisible(false);
        btn_sansang.setVisible(false);
    }

    @Override
    public void setMasterSecond(String master) {
        // Button roles switch only before the game starts; a non-master who is already ready keeps
        // the ready button hidden.
        if (!isStart) {
            if (master.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                btn_batdau.setVisible(true);
                btn_sansang.setVisible(false);

                groupKhoa.setVisible(false);
            } else {
                btn_batdau.setVisible(false);
                if (players[0].isReady()) {
                    btn_sansang.setVisible(false);
                } else {
                    btn_sansang.setVisible(true);
                }
            }
        }
        // This check runs whatever isStart is and sets the final visibility of groupKhoa,
        // overriding the value set above.
        if (master.equals(BaseInfo.gI().mainInfo.idPlayer)) {
            groupKhoa.setVisible(true);
        } else {
            groupKhoa.setVisible(false);
        }
        // Empty seats get the invite marker and occupied seats lose it.
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else {
                players[i].setInvite(false);
            }
        }
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);

        // Same auto-ready rule as on join, applied after the base class has handled the result
        // message.
        if (BaseInfo.gI().isTuDongSS && getPlayer(masterID) != 0
                && BaseInfo.gI().mainInfo.money >= BaseInfo.gI().moneyNeedTable) {
            SendData.onReady(1);
            btn_sansang.setVisible(false);
        }
    }
}
