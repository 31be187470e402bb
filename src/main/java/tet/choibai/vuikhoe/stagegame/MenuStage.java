/*
 * Sets up the menu stage: a ChooseGame group, two sprites painted behind every actor, a centred
 * bottom button and a CommonGroup added last so it draws on top. Clicking the button shows the
 * waiting dialog, then opens dialogDoiThuong if gift data is already held, or asks the server for
 * it otherwise. initListGame passes a game list on to ChooseGame. initIOSReview refreshes
 * commonGroup and shows the button only when no iOS review is in progress.
 */
package tet.choibai.vuikhoe.stagegame;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.GameInfo;
import tet.choibai.vuikhoe.group.ChooseGame;
import tet.choibai.vuikhoe.group.CommonGroup;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.GameStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.statics.Res;
import tet.choibai.vuikhoe.utils.HttpImageNew;
import tet.choibai.vuikhoe.utils.MyButton;

public class MenuStage extends GameStage {
    ChooseGame chooseGame;
    private Sprite sp_sangtren;
    private Sprite sp_sangduoi;

    public MyButton btndoithuong;

    public CommonGroup commonGroup;
    public MenuStage(MainScreen screen) {
        super(screen);
        // Added before every other actor, so it draws underneath the button and commonGroup.
        createScollPane();
        sp_sangtren = new Sprite(  ResourceManager.shared().atlasMain.findRegion("home_top"));
        sp_sangtren.setPosition(0,MainGame._HEIGHT-sp_sangtren.getHeight());
        sp_sangduoi = new Sprite(  ResourceManager.shared().atlasMain.findRegion("login_bottom"));
        sp_sangduoi.setPosition(0,0);


        btndoithuong = new MyButton(ResourceManager.shared().atlasMain.findRegion("button_playnow")) {
            @Override
            public void precessClicked() {
                screen.dialogWaitting.onShow();
                // Both gift lists must be non-empty to open the dialog at once. On the else path
                // the waiting dialog stays showing, and nothing in this class hides it.
                if (BaseInfo.gI().giftPhanQua.size()>0&&BaseInfo.gI().giftTheCao.size()>0){
                    screen.dialogDoiThuong.onShow();
                    screen.dialogWaitting.onHide();
                }else {
                    SendData.onGetInfoGift();
                }
            }
        };
        // Centred horizontally and sitting on the bottom edge.
        btndoithuong.setPosition(MainGame._WIDGTH/2-btndoithuong.getWidth()/2,0);

        this.addActor(btndoithuong);
        new HttpImageNew().requestImage(Res.link_doithuong,btndoithuong.image);

        // Added last, so it draws above the button and ChooseGame.
        commonGroup = new CommonGroup(this);
        this.addActor(commonGroup);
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
        // The sprites get their own batch pass before super.draw(), so they appear behind all
        // actors. The bottom sprite is painted first, then the top one.
        getBatch().begin();

        sp_sangduoi.draw(getBatch());
        sp_sangtren.draw(getBatch());

        getBatch().end();
        super.draw();
    }
    public void initListGame(ArrayList<GameInfo> infos){
        chooseGame.initListGame(infos);
    }
    public void initIOSReview(){
        commonGroup.initReview();

        if (BaseInfo.gI().iosReview.inReview()){
            btndoithuong.setVisible(false);
        }else {
            btndoithuong.setVisible(true);
        }
    }
}
