/*
 * Builds the game-selection menu stage: a ChooseGame list, a centered bottom button that opens
 * dialogDoiThuong, and a CommonGroup, all drawn over two background sprites. initListGame passes a
 * game list to ChooseGame, and initIOSReview shows or hides the button from BaseInfo's iosReview
 * flag.
 */
package obtator.zeratu.drboa.stagegame;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.GameInfo;
import obtator.zeratu.drboa.group.ChooseGame;
import obtator.zeratu.drboa.group.CommonGroup;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.GameStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.Res;
import obtator.zeratu.drboa.utils.HttpImageNew;
import obtator.zeratu.drboa.utils.MyButton;

public class MenuStage extends GameStage {
    ChooseGame chooseGame;
    private Sprite sp_sangtren;
    private Sprite sp_sangduoi;
    public MyButton btndoithuong;
    public CommonGroup commonGroup;

    public MenuStage(final MainScreen screen) {
        super(screen);
        // ChooseGame is added first, so the button and CommonGroup added after it sit above it in
        // the actor order.
        createScollPane();

        sp_sangtren = new Sprite(ResourceManager.shared().atlasMain.findRegion("home_top"));
        sp_sangtren.setPosition(0, MainGame._HEIGHT - sp_sangtren.getHeight());

        sp_sangduoi = new Sprite(ResourceManager.shared().atlasMain.findRegion("login_bottom"));
        sp_sangduoi.setPosition(0, 0);

        btndoithuong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button_playnow")) {

            @Override
            public void precessClicked() {
                // The waiting dialog is hidden here only when both BaseInfo lists, giftPhanQua and
                // giftTheCao, are non-empty and dialogDoiThuong can open at once; otherwise it
                // stays up while SendData.onGetInfoGift is sent.
                screen.dialogWaitting.onShow();
                if(BaseInfo.gI().giftPhanQua.size()>0 && BaseInfo.gI().giftTheCao.size()>0){
                    screen.dialogDoiThuong.onShow();
                    screen.dialogWaitting.onHide();
                } else  SendData.onGetInfoGift();
            }
        };
        btndoithuong.setPosition(MainGame._WIDGTH / 2 - btndoithuong.getWidth() / 2, 0);
        addActor(btndoithuong);
        // HttpImageNew loads an image from Res.link_doithuong into the button's image.
        new HttpImageNew().requestImage(Res.link_doithuong, btndoithuong.image);

        // CommonGroup is added last, so it draws above every other actor of this stage.
        commonGroup = new CommonGroup(this);
        addActor(commonGroup);
    }

    private void createScollPane() {
        chooseGame = new ChooseGame(screen.game);
        addActor(chooseGame);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw() {
        // The sprites get their own batch pass before super.draw, so every actor appears over
        // them; the bottom sprite is drawn first.
        getBatch().begin();
        sp_sangduoi.draw(getBatch());
        sp_sangtren.draw(getBatch());
        getBatch().end();
        super.draw();
    }

    public void initListGame(ArrayList<GameInfo> listGame) {
        chooseGame.initListGame(listGame);
    }

    public void initIOSReview() {
        commonGroup.initReview();
        if (BaseInfo.gI().iosReview.inReview()) {
            btndoithuong.setVisible(false);
        } else btndoithuong.setVisible(true);
    }
}
