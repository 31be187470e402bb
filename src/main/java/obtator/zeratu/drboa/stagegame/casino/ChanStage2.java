/*
 * Builds a two-seat table on ChanStage4 that removes the inherited rule-change button, centres the
 * start button and adds a pot image with a money label in the lower left. Pot values come from the
 * server by two routes, InfoCardPlayerInTbl and onGaChan, and both end in setGa, which only
 * rewrites the label. onGaChan also animates a mirrored copy of the pot image from each listed
 * player's seat to the pot image.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.ChanPlayer2;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.statics.BaseInfo;

public class ChanStage2 extends ChanStage4 {
    private Image image_ga;
    private Label lb_ga_value;

    public ChanStage2(final MainScreen game) {
        super(game);
        rules = new String[] {"NÂNG CAO","NÂNG CAO"};
    }

    @Override
    protected void addButton(){
        super.addButton();
        // Centres the inherited start button horizontally but keeps the Y that the parent chose;
        // the rule-change button, created by the parent, is then taken off the stage.
        btn_batdau.setPosition(MainGame._WIDGTH/2 - btn_batdau.getWidth()/2, btn_batdau.getY());

        btn_doiluat.remove();

        image_ga = new Image(ResourceManager.shared().atlasMain.findRegion("ga1"));
        image_ga.setPosition(45,75);
        image_ga.setTouchable(Touchable.disabled);
        // The negative X scale mirrors the image around its origin, and onGaChan flips its flying
        // copies the same way so they match.
        image_ga.setScale(-1,1);
        addActor(image_ga);

        // The starting text is replaced whenever setGa runs, including the setGa(0) in resetData.
        lb_ga_value = new Label("$1000",new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
        lb_ga_value.setPosition(45,70);
        lb_ga_value.setAlignment(Align.left);
        lb_ga_value.setTouchable(Touchable.disabled);
        lb_ga_value.setFontScale(0.8f);
        addActor(lb_ga_value);
    }

    @Override
    public void resetData() {
        super.resetData();
        // setGa writes to lb_ga_value, so addButton must have created the label before any reset
        // runs.
        setGa(0);
    }

    public void setGa(int ga) {
        lb_ga_value.setText("" + BaseInfo.formatMoneyDetail(ga));
    }

    @Override
    public void initPlayer() {
        nUsers = 2;
        BaseInfo.gI().numberPlayer = nUsers;
        // The array is allocated before initPos, initGhe and initChan, and posPlayer is read only
        // after initPos has filled it, so each seat actor lands on its computed position.
        players = new ChanPlayer2[nUsers];
        initPos();
        initGhe();
        initChan();
        for(int i =0;i<nUsers;i++) {
            players[i] = new ChanPlayer2(i,this);
            players[i].setPosition(posPlayer[i].x,posPlayer[i].y);
            addActor(players[i]);
        }

    }

    /**
     * The players parameter holds nicknames and shadows the seat field. Per the inline comments,
     * type -1 means the pot is active and any other value means a player skipped it; both paths
     * show money.
     */
    public void onGaChan(int type, int money, final String[] players) {
        if(type == -1) { // có ga
            setGa(money);
        } else { // bỏ ga -> gà trong ga tăng thêm
            setGa(money);
        }

        for (int i = 0; i < players.length; i++) {
            // tạo 1 con gà ở đây từ hiện tại players[i]
            // moveto đến con ga, tới nơi thì xoá con gà này
            final Image ga = new Image(ResourceManager.shared().atlasMain.findRegion("ga1"));
            // getPlayer turns the nickname into a seat index, and the copy starts at that seat
            // actor's position.
            ga.setPosition(this.players[getPlayer(players[i])].getX(),this.players[getPlayer(players[i])].getY());
            ga.setTouchable(Touchable.disabled);
            ga.setScale(-1,1);
            addActor(ga);

            // Flies the copy to the pot image over one second and then removes it from the stage,
            // so repeated calls do not pile up actors.
            ga.addAction(Actions.sequence(Actions.moveTo(image_ga.getX(),image_ga.getY(),1.f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            ga.remove();
                        }
                    })));
        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP){
        super.InfoCardPlayerInTbl(message,turnName,time,numP);

        try {
            // The pot amount is read after the parent has consumed its part of the message, so it
            // depends on that order. If the read fails, the label keeps its old value.
            setGa(message.reader().readInt());
        } catch (Exception e) {
        }
    }

    @Override
    public void initChan() {
        super.initChan();
        // Moves the second card-drop slot to 100 px left of the centre and 130 px above the
        // vertical middle.
        cardDrop[1].setPosition(MainGame._WIDGTH/2 - 100,(MainGame._HEIGHT/2 + 130));
    }
}
