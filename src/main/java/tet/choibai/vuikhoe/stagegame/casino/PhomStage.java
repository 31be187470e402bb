/*
 * Runs a four-seat card table on top of HasMasterStage, where seat index 0 is the local player
 * whose hand and buttons are managed here. Server events such as onFireCard, onGetCardNoc,
 * onEatCardSuccess, onAttachCard, onDropPhomSuccess, onBalanceCard, InfoCardPlayerInTbl and
 * onInfome update the hands, each seat's cardDrop pile and the draw-pile counter. setTurn and the
 * check helpers then decide which action buttons seat 0 sees. Button clicks send requests through
 * SendData and usually hide their own button; the server's reply or failure event shows buttons
 * again. Several events share state: isHaphom, soBaiGui, preCard and totalCardNoc. The visible
 * buttons are laid out again by reSortButton, which depends on addButton having filled
 * phomButtons.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;
import java.util.Map;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ArrayCard;
import tet.choibai.vuikhoe.group.Card;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.PhomPlayer;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.HasMasterStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.MyButton;

/**
 * Seat index 0 is the local player throughout: every hand check, highlight and button decision
 * reads players[0], and other seats are only updated from server events.
 */
public class PhomStage extends HasMasterStage {

    /**
     * Counts cards the local player has attached to other players' melds this hand. startTableOk
     * resets it, onAttachCard increments it, and checkUFinal uses it to pick between the 10-card
     * and 9-card declare rules.
     */
    public byte soBaiGui ;
    public MyButton btn_bocbai ;
    public MyButton btn_utron ;
    public MyButton btn_u ;

    public MyButton btn_an ;
    public MyButton btn_xepbai ;

    public MyButton btn_danhbai ;
    public MyButton btn_ha_phom;
    public MyButton btn_guibai ;

    /**
     * Face-down draw pile shown in the centre of the table, with id 52 (the same id used for
     * hidden cards). It is visible only while setSoBaiNoc receives a positive count.
     */
    public Card cardNoc ;
    protected Label lbl_cardNoc ;
    /**
     * Remaining draw-pile count. Games start it at playing players times 4 minus 1, and each
     * onGetCardNoc lowers it by one.
     */
    public int totalCardNoc =0;

    /**
     * Indexed by seat, as returned by getPlayer: onFireCard moves a fired card into cardDrop[pos],
     * and a count of 3 in cardDrop[0] starts the local lay-down phase.
     */
    public ArrayCard [] cardDrop ; // mảng danh sách các bài đã đánh


    /**
     * Order here is the left-to-right order reSortButton uses for visible buttons; btn_xepbai is
     * kept out so its corner position is never changed.
     */
    MyButton []phomButtons ;


    /**
     * True while the local player is expected to lay down melds, or while setSendCard has found
     * attachable cards. setTurn hides the fire button while it is set, and it is passed as the
     * habai flag to showButton.
     */
    public boolean isHaphom = false;

    public PhomStage(MainScreen screen) {
        super(screen);
    }

    /**
     * Returns the table to an idle state: melds are emptied, card_win slots are set to -1,
     * allCardPhom is cleared, every seat stops playing, drop piles are emptied, seats go back to
     * posPlayer and all buttons are hidden. An exception inside the try block is printed, and the
     * steps after it are skipped.
     */
    @Override public void resetData() {
        super.resetData();

        // Hides the draw pile and its counter label, and zeroes totalCardNoc.
        setSoBaiNoc(0);
        try{
            for(int i =0 ;i< players.length;i++){
                players[i].cardPhom[0].removeAllCard();
                players[i].cardPhom[1].removeAllCard();
                players[i].cardPhom[2].removeAllCard();
                players[i].card_win[0] = -1;
                players[i].card_win[1] = -1;
                players[i].card_win[2] = -1;
                players[i].allCardPhom = null;
                players[i].setPlaying(false);
            }
            for(int i =0 ;i< cardDrop.length;i++){
                cardDrop[i].removeAllCard();
            }

            for(int i = 0 ; i< nUsers ;i++){
                players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            }
            this.isHaphom = false;
            disableAllBtnTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixes the table at four seats and creates a PhomPlayer for each seat at its posPlayer slot.
     * The loop reads posPlayer after initPos and initGhe have run.
     */
    @Override
    public void initPlayer() {
        super.initPlayer();
        nUsers = 4;
        players = new PhomPlayer[nUsers];
        initPos();
        initGhe();
        for(int i = 0 ; i< nUsers ;i++){
            players[i] = new PhomPlayer(i,this);
            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            addActor(players[i]);
        }
    }
    protected void initRule() {
        rules = new String[]{"Tái gửi","Không tái gửi"};
    }

    /**
     * Finds the first seat whose name matches userinfo, skipping null seats, and puts that seat
     * back at its slot in its exit state. If no name matches, nothing changes.
     */
    @Override
    public void removePlayer(String userinfo) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i] != null && players[i].getName().equals(userinfo)) {
                // remove player ui
                players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
                players[i].setExit();
                break;
            }
        }
    }

    /**
     * Rotates the server seat number so that the seat numbered start maps to local index 0.
     * Example with nUsers 4 and start 2: posServer 1 gives 1-2 = -1, which wraps to 3, and
     * posServer 2 gives 0. Only one wrap is applied, so the difference has to be at least -nUsers.
     */
    @Override
    public void setPlayerInfo(PlayerInfo pl,int start) {
        if (players != null ) {
            int pos = pl.posServer-start;
            if(pos<0){
                pos+=nUsers;
            }
            players[pos].CreateInfoPlayer(pl);
            players[pos].setPosition(posPlayer[pos].x, posPlayer[pos].y);
            players[pos].setInvite(false);
        }
    }

    @Override
    public void addButton()
    {
        super.addButton();
        btn_xepbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), "XẾP BÀI",
                ResourceManager.shared().fontMoney,Color.WHITE,0.8f)
        {
            @Override
            public void precessClicked() {
                processXepBai();
            }
        };
        // Anchored at the bottom-right corner. It is not part of phomButtons, so reSortButton does
        // not move it.
        btn_xepbai.setPosition(MainGame._WIDGTH - btn_xepbai.getWidth() - 10, 0);
        btn_xepbai.setVisible(false);

        addActor(btn_xepbai);

        btn_bocbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"),"BỐC BÀI",
                ResourceManager.shared().fontMoney,Color.WHITE,0.8f)
        {
            @Override
            public void precessClicked()
            {
                // After the draw request, showButton hides the draw and eat buttons, keeps arrange
                // and fire visible, and shows lay-down according to isHaphom. preCard is set to
                // 52, the face-down id, so it no longer holds the last fired card.
                SendData.onGetCardNoc();
                showButton(true, false, false, isHaphom, true);
                preCard = 52;

            }
        };
        btn_bocbai.setVisible(false);

        addActor(btn_bocbai);

        btn_an = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"),"ĂN BÀI",ResourceManager.shared().fontMoney, Color.WHITE,0.8f){
            @Override
            public void precessClicked() {
                SendData.onGetCardFromPlayer(); //lấy bài của thếng đánh
                btn_bocbai.setVisible(false);
                btn_an.setVisible(false);

                showButton(true, false, false, isHaphom, true);
            }
        };
        btn_an.setVisible(false);
        addActor(btn_an);

        btn_ha_phom = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"),"HẠ PHỎM",ResourceManager.shared().fontMoney, Color.WHITE,0.8f){
            @Override
            public void precessClicked() {
                // The current selection is sent as the meld to lay down, and no selection sends
                // null. The button hides and isHaphom clears before the server answers;
                // dropPhomFailed calls setHaPhom to bring the phase back.
                int[] arr=players[0].cardHand.getArrCardChoose();
                if(arr != null){
                    nguoiDungHaPhom(arr);
                }
                else {
                    SendData.onHaPhom(null);
                }
                btn_ha_phom.setVisible(false);
                isHaphom = false;
                reSortButton();
            }
        };
        btn_ha_phom.setVisible(false);
        addActor(btn_ha_phom);

        btn_danhbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"), "ĐÁNH BÀI",
                ResourceManager.shared().fontMoney,Color.WHITE,0.8f) {
            @Override
            public void precessClicked()
            {
                //Xử lý đánh bài
                if(players[0].cardHand.getArrCardChoose()!=null){
                    if(players[0].cardHand.getArrCardChoose().length > 0){
                        int cardDrop = players[0].cardHand.getArrCardChoose()[0];
                        btn_danhbai.setVisible(false);
                        SendData.onFireCard(cardDrop);
                        reSortButton();
                    }else{
                        screen.toast.showToast("Bạn chưa chọn bài");
                    }
                }else {
                    screen.toast.showToast("Bạn chưa chọn bài");
                }
            }
        };
        btn_danhbai.setVisible(false);
        addActor(btn_danhbai);

        btn_guibai = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"),"GỬI BÀI",ResourceManager.shared().fontMoney, Color.WHITE,0.8f) {
            @Override
            public void precessClicked() {
                // Sends the whole selection to attach. The button reappears through
                // onAttachCardFailed, or stays hidden once onAttachCard handles the result.
                if(players[0].cardHand.getArrCardChoose() == null){
                    screen.toast.showToast("Bạn hãy chọn quân bài để gửi");
                } else {
                    SendData.guiBai(players[0].cardHand.getArrCardChoose());
                    btn_guibai.setVisible(false);
                    reSortButton();
                }
            }
        };
        addActor(btn_guibai);

        btn_u = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"),"BÁO Ù",ResourceManager.shared().fontbutton, Color.WHITE,0.8f) {
            @Override
            public void precessClicked() {
                // Sends the declare request directly. onAttachCard and checkUFinal also call the
                // same request without a click.
                SendData.baoU();
            }
        };
        addActor(btn_u);

        btn_utron = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn0"),"ĐỢI Ù TRÒN",ResourceManager.shared().fontMoney, Color.WHITE,0.8f)
        {
            @Override
            public void precessClicked() {
                // Declines declaring for now: both declare buttons hide and the fire button
                // returns, so the player can keep playing for the 10-card case.
                btn_u.setVisible(false);
                btn_utron.setVisible(false);
                btn_danhbai.setVisible(true);
                reSortButton();
            }
        };
        addActor(btn_utron);

        btn_utron.setVisible(false);
        btn_u.setVisible(false); // disble 2 button này trước
        btn_guibai.setVisible(false);

        // Seven entries. Each one must be built above, because reSortButton calls isVisible on
        // every entry.
        phomButtons=new MyButton[7];
        phomButtons[0]=btn_bocbai;
        phomButtons[1]=btn_guibai;
        phomButtons[2]=btn_an;
        phomButtons[3]=btn_danhbai;
        phomButtons[4]=btn_ha_phom;
        phomButtons[5]=btn_utron;
        phomButtons[6]=btn_u;

    }

    /**
     * Both branches forward arr unchanged, so a null arr sends onHaPhom(null).
     */
    private void nguoiDungHaPhom(int[] arr){
        if(arr==null){
            SendData.onHaPhom(null);
        }else {
            SendData.onHaPhom( arr);

        }
    }

    /**
     * Sets five buttons in one call and then lays the row out again. btn_guibai, btn_u and
     * btn_utron keep whatever visibility they already had.
     */
    protected void showButton (boolean xepbai,boolean bocbai,boolean anbai,boolean habai,boolean danhbai)
    {
        btn_xepbai.setVisible(xepbai);
        btn_bocbai.setVisible(bocbai);
        btn_an.setVisible(anbai);
        btn_ha_phom.setVisible(habai);
        btn_danhbai.setVisible(danhbai);
        reSortButton();
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_an.setVisible(false);
        btn_batdau.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        btn_sansang.setVisible(false);
        btn_xepbai.setVisible(false);
        btn_guibai.setVisible(false);
        btn_u.setVisible(false);
        btn_utron.setVisible(false);
    }

    /**
     * Builds the centre of the table. cardNoc is scaled to 0.44 of a card and centred. The four
     * drop piles sit below (index 0), right (1), above (2) and left (3) of the centre, with each
     * pile set from the card width. The counter label sits along the bottom of cardNoc.
     * setSoBaiNoc(0) keeps the pile hidden until a game starts.
     */
    @Override
    protected void initCardTable() {
        cardNoc = new Card(MainScreen.getTypeCard(0));
        cardNoc.setId(52);
        cardNoc.setSize(cardNoc.getWidth()*0.44f,cardNoc.getHeight()*0.44f);
        cardNoc.setPosition(MainGame._WIDGTH/2 - cardNoc.getWidth()/2,MainGame._HEIGHT/2 - cardNoc.getHeight()/4-7);
        addActor(cardNoc);

        cardDrop = new ArrayCard[4];

        int wC = (int) Card._W()-30;

        cardDrop[0] = new ArrayCard(0, wC,true,4,false,false,screen.game,MainScreen.getTypeCard(0));
        cardDrop[0].setPosition(MainGame._WIDGTH/2 -  Card._W()*0.44f/2,
                MainGame._HEIGHT/2  - 85  );
        addActor(cardDrop[0]);

        cardDrop[1] = new ArrayCard(2, wC,true,4,false,false,screen.game,MainScreen.getTypeCard(0));
        cardDrop[1].setPosition(MainGame._WIDGTH/2 + Card._W()*0.44f*2 - 10 ,
                MainGame._HEIGHT/2 -  20);
        addActor(cardDrop[1]);

        cardDrop[2] = new ArrayCard(0, wC,true,4,false,false,screen.game,MainScreen.getTypeCard(0));
        // Shares pile 0's x, so the top pile is vertically aligned with the bottom one.
        cardDrop[2].setPosition(cardDrop[0].getX() ,
                MainGame._HEIGHT/2 +  45);
        addActor(cardDrop[2]);

        cardDrop[3] = new ArrayCard(1, wC,true,4,false,false,screen.game,MainScreen.getTypeCard(0));
        cardDrop[3].setPosition(MainGame._WIDGTH/2 -  Card._W()*0.44f*3 + 10 ,
                MainGame._HEIGHT/2 - 20);
        addActor(cardDrop[3]);

        Label.LabelStyle styleBLACK = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);

        lbl_cardNoc = new Label("", styleBLACK);
        styleBLACK.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
        lbl_cardNoc.setSize(cardNoc.getWidth()-4, 17);
        lbl_cardNoc.setAlignment(1);
        lbl_cardNoc.setPosition(cardNoc.getX()+2,cardNoc.getY()+3);
        lbl_cardNoc.setFontScale(0.8f);
        addActor(lbl_cardNoc);
        setSoBaiNoc(0);

    }

    /**
     * Stores the count and shows both the pile and its label only for positive values. Zero or
     * negative hides both and blanks the text.
     */
    void setSoBaiNoc(int sobai){
        totalCardNoc = sobai;
        if(sobai<=0){
            cardNoc.setVisible(false);
            lbl_cardNoc.setVisible(false);
            lbl_cardNoc.setText("");
        }else {
            cardNoc.setVisible(true);
            lbl_cardNoc.setVisible(true);
            lbl_cardNoc.setText(""+sobai);
        }
    }

    /**
     * Starts a dealt hand for the local player. After the shared melds, card_win and drop piles
     * are cleared, the hand is sorted so the matches found by getAvailableMatch (using the
     * just-reset card_win) are grouped. Seat 0 then slides from xCenter to its slot over 0.5
     * seconds. The draw counter is set, and each other playing seat gets 9 hidden cards.
     */
    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        isHaphom = false;
        soBaiGui = 0;
        try{
            for(int i =0 ;i< players.length;i++){
                players[i].cardPhom[0].removeAllCard();
                players[i].cardPhom[1].removeAllCard();
                players[i].cardPhom[2].removeAllCard();
                players[i].card_win[0] = -1;
                players[i].card_win[1] = -1;
                players[i].card_win[2] = -1;
                players[i].allCardPhom = null;
                players[i].isUserXepbai = false;
            }
            players[0].cardhand_xepbai= null;
            for(int i = 0; i < cardDrop.length; i++){
                cardDrop[i].removeAllCard();
            }
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            players[0].setCardHand(
                    BrigdeToLogic.sortPhom(
                            cardHand,
                            BrigdeToLogic.getAvailableMatch(
                                    cardHand,
                                    players[0].card_win
                            )

                    ),true,false,false);
            // Positions the seat at the centre first so the moveTo action below animates it into
            // place.
            players[0].setPosition(xCenter,posPlayer[0].y);
            players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y,0.5f));
            players[0].isUserXepbai = false;
            // Example: with 4 playing seats the pile shows 4*4-1 = 15, and with 2 it shows 7.
            totalCardNoc = getTotalPlayerPlaying()*4 -1;
            setSoBaiNoc(totalCardNoc);
            for(int i=1;i<players.length;i++){
                if(players[i].isPlaying()){
                    addCardHandOtherPlayer(9,i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn_xepbai.setVisible(false);

    }

    /**
     * Start of a game watched without a seat: btn_sansang shows a waiting text and the master's
     * start button is hidden. The draw counter and the opponents' 9 hidden cards are set as in
     * startTableOk, but seat 0 gets no hand, and melds and piles are cleared afterwards.
     */
    @Override
    public void onStartForView(String[] playingName, Message message)
    {
        super.onStartForView(playingName, message);

        btn_sansang.setText("XIN CHỜ...");
        btn_sansang.setVisible(true);
        if(players[0].isMaster()){
            btn_batdau.setVisible(false);
        }

        btn_xepbai.setVisible(false);
        btn_an.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        isHaphom = false;

        totalCardNoc = getTotalPlayerPlaying()*4 -1;
        setSoBaiNoc(totalCardNoc);
        for(int i=1;i<players.length;i++){
            if(players[i].isPlaying()){
                addCardHandOtherPlayer(9,i);
            }
        }
        // reset lại phỏm
        for(int i=0;i<players.length;i++){
            players[i].cardPhom[0].removeAllCard();
            players[i].cardPhom[1].removeAllCard();
            players[i].cardPhom[2].removeAllCard();
            players[i].card_win[0] = -1;
            players[i].card_win[1] = -1;
            players[i].card_win[2]=-1;
            players[i].allCardPhom = null;
        }
        for(int i=0;i<cardDrop.length;i++){
            cardDrop[i].removeAllCard();
        }

    }

    /**
     * Records who fired and which card (nickFire, preCard), then moves that card from the firer's
     * hand into the firer's pile. Every card already in the pile gets setMo(true) first, and the
     * new top card gets setMo(false), so the newest card is the one left false. Control then
     * passes to setTurn for turnname.
     */
    @Override
    public void onFireCard(String nick, String turnname, int[] card)
    {
        BaseInfo.gI().startchiabaiAudio();
        int c = card[0];

        nickFire = nick;
        preCard= card[0];

        finishTurn =false;
        int pos = getPlayer(nick);
        if(pos == 0){
            players[0].isUserXepbai = false;
        }
        for(int i = 0; i < cardDrop[pos].getSize(); i++){
            cardDrop[pos].getCardbyPos(i).setMo(true);
        }
        players[pos].cardHand.moveCardToOther(cardDrop[pos], c, true);
        if(cardDrop[pos].getSize()>0){
            cardDrop[pos].getCardbyPos(cardDrop[pos].getSize()-1).setMo(false);
        }
        setTurn(turnname, null);
    }

    /**
     * Chooses buttons only once isStart is set. On the local player's turn, a hand below 10 cards
     * means a draw is still due, and 10 cards means a card must be fired. For example, 9 cards at
     * the start of the turn shows draw, and 10 cards after eating shows fire. The cards that can
     * take preCard are highlighted and enable eating. When checkU finds 9 or more matched cards,
     * both declare buttons show and checkUFinal may declare at once. On any other player's turn,
     * the local action buttons are cleared.
     */
    @Override
    public void setTurn(String nick, Message message)
    {
        super.setTurn(nick, message);

        boolean xepbai = true;
        boolean bocbai = false;
        boolean anbai = false;
        boolean danhbai = false;

        if (isStart)
        { //đã start game

            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase()))
            {
                // Hand size decides the step within the turn: fewer than 10 cards means the draw
                // or eat has not happened yet.
                if(players[0].cardHand.getSize()<10){
                    bocbai = true;
                    danhbai = false;
                }else {
                    bocbai = false;
                    danhbai = true;
                }


                int [] cardPhoms = BrigdeToLogic.getTakableCard(players[0].cardHand.getArrCardAll(), players[0].getEatCard(), preCard);
                if (preCard != -1 && cardPhoms != null&&cardPhoms.length!=0) {
                    for (int i = 0; i < cardPhoms.length; i++) {

                        Card card = players[0].cardHand.getCardbyID(cardPhoms[i]);

                        if (card != null) {
                            card.setChoose(true);
                        }
                    }
                    anbai = true;
                }
                // checkU takes priority over firing: the fire button is hidden and danhbai is
                // forced false, so showButton below keeps it hidden.
                if(checkU()){
                    btn_u.setVisible(true);
                    btn_utron.setVisible(true);
                    btn_danhbai.setVisible(false);
                    checkUFinal(soBaiGui);
                    danhbai = false;
                }
                else {
                    btn_u.setVisible(false);
                    btn_utron.setVisible(false);

                }
            }
            else { // KHÔNG PHẢI ĐANG ĐẾN LƯỢT MÌNH -> CẦN DISALE NHỮNG NƯT BUTTON NÀY ĐI
                bocbai = false;
                danhbai = false;
                isHaphom = false;
                btn_guibai.setVisible(false);
                btn_u.setVisible(false);
                btn_utron.setVisible(false);

            }

            //----------Kiểm tra hạ phỏm hay đánh bài----------------
            if (isHaphom)
            {
                danhbai = false;
            }

             //-------------Show button
            if(players[0].isPlaying()){
                showButton(xepbai,bocbai,anbai,isHaphom,danhbai);
            }
        }


    }


    /**
     * Applies a draw from the pile. The local player's card is added face up, and other seats get
     * a hidden card. The counter drops by one for any known seat, for example 15 becomes 14. An
     * unknown nick (-1) changes nothing.
     */
    @Override
    public void onGetCardNoc(String nick, int card)
    {
        super.onGetCardNoc(nick, card);

        int idpl = getPlayer(nick);
        BaseInfo.gI().startchiabaiAudio();
        if(idpl != -1)
        {
            if (players[idpl].getName().equals(BaseInfo.gI().mainInfo.idPlayer))
            {
                players[idpl].addToCardHand(card,true);
                players[idpl].isUserXepbai = false;
                // Three cards in the local pile means three fired cards this hand, which triggers
                // the lay-down phase through setHaPhom.
                if(cardDrop[0].getSize()==3){
                    // Hạ phỏm
                    isHaphom = true;
                    setHaPhom();
                    reSortButton();
                    btn_danhbai.setVisible(false);
                }else {
                    isHaphom = false;
                }

                // A draw can complete 9 or more matched cards, so the declare check runs after the
                // hand is updated.
                if(checkU()){
                    btn_u.setVisible(true);
                    btn_utron.setVisible(true);
                    btn_danhbai.setVisible(false);
                    checkUFinal(soBaiGui);
                    reSortButton();
                }

            }
            else
            {
                isHaphom = false;
                players[idpl].addToCardHand(card,false);
            }

            totalCardNoc -=  1;
            setSoBaiNoc(totalCardNoc);
        }

    }

    /**
     * The fire click had hidden the button, so it is shown again for another try.
     */
    @Override
    public void onFireCardFail() {
        super.onFireCardFail();
        screen.toast.showToast("Không đánh được quân này!");
        btn_danhbai.setVisible(true);
        reSortButton();
    }

    /**
     * Clears buttons and turn state at game end. Each drop pile is emptied after a 5-second delay,
     * and only if no new game has started by then (isStart false), so results stay on screen
     * meanwhile. preCard is set to -1, which disables the eat check in setTurn.
     */
    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);

        btn_xepbai.setVisible(false);
        btn_an.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        isHaphom = false;

        for(int i = 0; i < cardDrop.length; i++)
        {
            // Final copy of the index so the delayed Runnable can reach the right pile.
            final int _i = i;
            cardDrop[i].addAction(Actions.sequence(
                  Actions.delay(5),
                  Actions.run(new Runnable() {
                      @Override
                      public void run() {
                          if(!isStart) {
                              cardDrop[_i].removeAllCard();
                          }
                      }
                  })
            ));
        }
        for(int i = 0; i < players.length; i++)
        {
        }

        prevPlayer = -1;
        preCard = -1;

        for(int i = 1 ; i< players.length ;i++){
            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
        }

    }

    /**
     * The seat named from takes the card through onEatCard, and the card is then removed from the
     * pile of the seat whose pos equals the to seat. All of this happens only when both names
     * resolve and card is not -1.
     */
    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        super.onEatCardSuccess(from, to, card);

        int id1 = getPlayer(from);
        int id2 = getPlayer(to);

        if(id1 != -1 && id2 != -1 && card != -1) {
            players[id1].onEatCard(card);
            if(id1 == 0){
                // người dùng phải sort again
                // gọi thuật toán sort
                players[0].isUserXepbai = false;
                // The eaten card joins the hand face up before sorting, so the sort sees the full
                // hand.
                players[0].addToCardHand(card,true);

                // Re-sorts so matches that include eaten cards (getEatCard) are grouped together.
                int[] cardnew = BrigdeToLogic.sortPhom(
                        players[0].cardHand.getArrCardAll(),
                        BrigdeToLogic.getAvailableMatch(
                                players[0].cardHand.getArrCardAll(),
                                players[0].getEatCard())
                );
                players[0].setCardHand(
                        cardnew,
                        false,
                        false,
                        false
                );
                // Fire is shown first and then taken back if the lay-down or declare checks below
                // apply.
                btn_danhbai.setVisible(true);
                if(cardDrop[0].getSize()==3){
                    // Hạ phỏm
                    isHaphom = true;
                    setHaPhom();
                    btn_danhbai.setVisible(false);
                }else {
                    isHaphom = false;
                }
                if(checkU()){
                    btn_u.setVisible(true);
                    btn_utron.setVisible(true);
                    btn_danhbai.setVisible(false);
                    checkUFinal(soBaiGui);
                }
                reSortButton();
            }
            else {
                isHaphom = false;
            }

            try{
                for(int i = 0; i < players.length; i++){
                    if(players[i].isPlaying()) {
                        if(players[i].pos == id2) {
                            cardDrop[i].removeCardByID(card);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the attached card to meld indexCard of the receiving seat and plays its effect. When
     * the turn owner is seat 0, the card leaves the local hand and soBaiGui grows by one. If one
     * card or none is left (checkUGui), the declare button is shown and checkUFinal may declare at
     * once.
     */
    @Override
    public void onAttachCard(byte card, String toPlayer, byte indexCard) {
        int pos = getPlayer(toPlayer);
        int posfrom = getPlayer(turnName);
        if(pos!=-1){
            players[pos].cardPhom[indexCard].addCard(card);
            ((PhomPlayer)players[pos]).startEff(indexCard);
            // Xử lý nếu là mình
            if(posfrom==0){

                soBaiGui++;

                players[posfrom].cardHand.removeCardByID(card);

                btn_guibai.setVisible(false);
                if(checkUGui()){
                    btn_u.setVisible(true);
                    checkUFinal(soBaiGui);
                }
                reSortButton();

            }
        }

    }

    /**
     * Lays the reported melds down for that seat. A seat that lays down nothing gets _setRank(3).
     * For seat 0 the meld cards also leave the hand, and every seat's card_win slots are reset to
     * -1.
     */
    @Override
    public void onDropPhomSuccess(String nick, byte[][] arrayPhom) {
        super.onDropPhomSuccess(nick, arrayPhom);
        int pos = getPlayer(nick);
        if(pos != -1)
        {
            players[pos].addCardPhom(arrayPhom);
            if(players[pos].getAllCardPhom().length == 0){
                players[pos]._setRank( 3);
            }
            if(pos == 0)
            {
                for(int i = 0; i < arrayPhom.length; i++){
                    for(int j = 0; j < arrayPhom[i].length; j++){
                        players[pos].cardHand.removeCardByID(arrayPhom[i][j]);
                    }
                }
            }
            try {
                for(int i =0;i< players[pos].card_win.length;i++){
                    players[pos].card_win[i] = -1;
                }
            } catch (Exception e){
                // ignore
            }

            // For the local player, laying down ends the lay-down phase and re-enables firing. If
            // at least one meld was laid, setSendCard looks for cards that can be attached to
            // opponents' melds.
            if(nick.equals(BaseInfo.gI().mainInfo.idPlayer))
            {
                isHaphom = false;
                btn_ha_phom.setVisible(false);
                btn_danhbai.setVisible(true);
                if(!checkMom()) {
                    setSendCard();
                }

                reSortButton();
            }
        }
    }

    /**
     * Moves a card from seat id1's pile to seat id2's pile. If the local pile gave the card away,
     * its new size decides the phase again: 3 cards enters lay-down, any other size rebuilds the
     * hand display and goes back to firing.
     */
    @Override
    public void onBalanceCard(String from, String to, int card) {
        try{
            super.onBalanceCard(from, to, card);
            int id1 = getPlayer(from);
            int id2 = getPlayer(to);
            if(id1 != -1 && id2 != -1)
            {
                cardDrop[id1].removeCardByID(card);
                cardDrop[id2].addCard(card);
                if(id1 == 0){
                    if(cardDrop[0].getSize()==3){
                        // Hạ phỏm
                        isHaphom = true;
                        setHaPhom();
                        btn_danhbai.setVisible(false);
                    }else {
                        players[0].cardHand.reAddAllCard();
                        isHaphom = false;
                        btn_ha_phom.setVisible(false);
                        btn_danhbai.setVisible(true);
                    }
                    reSortButton();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds every seat for a joining player, reading fields in the exact order the server
     * writes them. For each of numP seats it reads: a name, one skipped byte, an int count of
     * eaten ints, an int count of pile ints, then a byte meld count with a byte length and bytes
     * per meld. Each seat is shown 9 hidden cards. Any read failure is swallowed, which leaves the
     * seats already read in place.
     */
    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP)
    {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);

        try{
            for(int i = 0; i < numP; i++)
            {
                int ids = getPlayer(message.reader().readUTF());
                // bỏ qua vị trí
                message.reader().readByte();
                players[ids].setPlaying(true);
                players[ids].soBai.setVisible(false);
                //set Cards
                int[] card = new int[9];
                for(int j = 0; j < card.length; j++) card[j] = 52;
                players[ids].cardHand.setArrCard(card, false, true, false);
                players[ids].setSoBai(9);

                //set an bai
                int sizeWin = message.reader().readInt();
                for(int j = 0; j < sizeWin; j++)
                {
                    players[ids].onEatCard(message.reader().readInt()) ;
                }
                //set bai thab
                int sizeRub = message.reader().readInt();
                for(int j = 0; j < sizeRub; j++)
                {
                    cardDrop[ids].addCard(message.reader().readInt()) ;
                }

                byte sizePhom = message.reader().readByte();
                byte [][] phoms = new byte[sizePhom][];
                for(int k = 0; k < sizePhom; k++)
                {
                    byte s = message.reader().readByte();
                    phoms[k] = new byte[s];
                    message.reader().read(phoms[k],0,s);
                }

                players[ids].setCardPhom(phoms);
            }

            // One trailing byte gives the pile count, which also replaces totalCardNoc through
            // setSoBaiNoc.
            setSoBaiNoc(message.reader().readByte() ); // so bai trong cho

            setTurn(turnName, time);

        } catch (Exception e) {
        }

    }

    /**
     * Restores the local player's own state after rejoining a running game. Fields are read in
     * order: byte-sized hand, pile, eaten cards and melds, then turn name and time, then three
     * booleans and a byte. A nested try wraps the last four fields, so if they are missing the
     * defaults stay: no draw, no attach, soBaiGui 0, and isHaphom as it was.
     */
    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        boolean bocbai = false;
        boolean anbai = false;
        boolean danhbai = false;
        boolean guibai = false;

        try{
            disableAllBtnTable();
            isStart = true;
            players[0].setPlaying(true);

            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            //Card Hand
            int sizeCardHand = message.reader().readByte();
            int [] cardHand = new int[sizeCardHand];
            for(int i = 0; i < sizeCardHand; i++) cardHand[i] = message.reader().readByte();
            players[0].setCardHand(cardHand,false,false,false);
            //end Cardhand
            //Set Btn xep bai

            btn_xepbai.setVisible(true);
            boolean isXepBai = true;
            //set Drop
            int sizeCardRub = message.reader().readByte();
            for(int j = 0; j < sizeCardRub; j++)
            {
                cardDrop[0].addCard(message.reader().readByte()) ;
            }


            //set win
            int sizeWin = message.reader().readByte();
            for(int j = 0; j < sizeWin; j++)
            {
                players[0].onEatCard(message.reader().readByte()) ;
            }
            //set phom
            byte sizePhom = message.reader().readByte();
            byte [][] phoms = new byte[sizePhom][];
            for(int i = 0; i < sizePhom; i++)
            {
                byte s = message.reader().readByte();
                phoms[i] = new byte[s];
                message.reader().read(phoms[i],0,s);
            }
            players[0].setCardPhom(phoms);
            //end Phom

            String turnv_name = message.reader().readUTF();
            int turnv_time = message.reader().readInt();
            // A local variable with the same name as the field. The value read below goes only to
            // checkUFinal here, and the field is not changed.
            byte soBaiGui  = 0;
            //set rule change


            try {

                // A false flag means the draw for this turn has not happened yet.
                if(!message.reader().readBoolean())
                {
                    bocbai = true;
                }
                else  bocbai = false;

                // The flag is inverted, and the lay-down phase is kept only when the local pile
                // holds exactly 3 cards.
                isHaphom = !message.reader().readBoolean();
                if(cardDrop[0].getSize()!=3){
                    isHaphom = false;
                }
                if(!message.reader().readBoolean()) {
                    guibai = true;
                }
                else  guibai = false;
                soBaiGui = message.reader().readByte();

            } catch (Exception e) {
            }

            setTurn(turnv_name, turnv_time);
            // Matches the button rules of setTurn for the local player's turn, but is driven by
            // the restored flags. A pending draw means no lay-down and no firing; otherwise eating
            // is off and firing depends on isHaphom. Attaching is offered only when the flag
            // allows it and the player has melds (checkMom false).
            if(turnName.equals(BaseInfo.gI().mainInfo.idPlayer))
            {

                int [] cardPhoms = BrigdeToLogic.getTakableCard(players[0].cardHand.getArrCardAll(), players[0].getEatCard(), preCard);
                if (preCard != -1 && cardPhoms != null&&cardPhoms.length!=0) {
                    for (int i = 0; i < cardPhoms.length; i++) {

                        Card card = players[0].cardHand.getCardbyID(cardPhoms[i]);

                        if (card != null) {
                            card.setChoose(true);
                        }
                    }
                    anbai = true;
                }
                if(bocbai)
                {
                    isHaphom = false;
                    danhbai = false;
                }
                else
                {
                    anbai = false;
                    if(isHaphom)
                    {
                        danhbai = false;
                    }
                    else
                        danhbai = true;
                }

                if(guibai) {
                    setSendCard();
                }
                else {
                    btn_guibai.setVisible(false);
                }
                if(checkMom())
                {
                    btn_guibai.setVisible(false);
                }
                if(checkU())
                {
                    danhbai = false;
                    btn_u.setVisible(true);
                    btn_utron.setVisible(true);
                    btn_danhbai.setVisible(false);
                    checkUFinal(soBaiGui);
                }
                else {
                    btn_u.setVisible(false);
                    btn_utron.setVisible(false);
                }
                reSortButton();
            }
            else {
                isHaphom = false;
                bocbai = false;
            }
            // setSendCard above may have set isHaphom, in which case the lay-down button is also
            // shown here.
            showButton(isXepBai,bocbai,anbai,isHaphom,danhbai);
        } catch (Exception e) {
        }


    }

    /**
     * Sorts the local hand together with its eaten cards and hands the order to the player's own
     * arrange routine.
     */
    private void processXepBai() {
        ((PhomPlayer)players[0]).processXepBai(BrigdeToLogic.
                sortPlayerHand(players[0].cardHand.getArrCardAll(),players[0].getEatCard()));
    }

    /**
     * Reveals a player's hand at game end, for playing seats only. The cards are sorted, then
     * grouped by the matches found with that player's eaten cards.
     */
    @Override
    public void allCardFinish(String nick, int[] card)
    {
        int[] is = BrigdeToLogic.sort(card);
        if(players[getPlayer(nick)].isPlaying())
        {
            players[getPlayer(nick)].setCardHandInFinishGame(BrigdeToLogic.sortPhom(is,
                    BrigdeToLogic.getAvailableMatch(is, players[getPlayer(nick)].getEatCard())));

        }
    }

    /**
     * True when the local player has laid down no melds.
     */
    private boolean checkMom(){
        if(players[0].getAllCardPhom().length ==0)return true;
        return false;
    }
    /**
     * True when one card or none is left in the local hand, the point where an attach can finish
     * the hand.
     */
    private boolean checkUGui(){
        if(players[0].cardHand.getArrCardAll().length<=1){
            return true;
        }
        return false;
    }
    /**
     * True only when matches cover exactly 10 cards, for example groups of 3, 3 and 4. A null
     * result gives false.
     */
    private boolean checkUTron(){
        boolean b=false;
        int count=0;
        int[][] phom=BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), players[0].getEatCard());
        if(phom!=null){
            for(int i=0;i<phom.length;i++){
                count=count+phom[i].length;
            }
            if(count==10){
                b=true;
            }
        }
        return b;
    }
    /**
     * True when matches cover 9 or more cards, for example 3+3+3 = 9. Two groups of 3 give 6 and
     * return false, and null returns false.
     */
    private boolean checkU(){
        boolean b=false;
        int count=0;
        int[][] phom=BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), players[0].getEatCard());
        if(phom!=null){
            for(int i=0;i<phom.length;i++){
                count=count+phom[i].length;
            }
            if(count>=9){
                b=true;
            }
        }
        return b;
    }

    /**
     * Enters the lay-down phase and highlights every card of the matches found with card_win. If
     * none are found, the button is hidden again and an empty lay-down is sent at once; the
     * highlight loop then has nothing to mark.
     */
    public void setHaPhom(){
        isHaphom =true;
        btn_ha_phom.setVisible(true);
        int[][] cardPhoms = BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), players[0].card_win);

        if(cardPhoms.length==0){
            btn_ha_phom.setVisible(false);
            isHaphom = false;
            // không có phỏm nào: tự gửi hạ phỏm rỗng
            SendData.onHaPhom(null);
        }
        for (int i = 0; i < cardPhoms.length; i++) {
            for (int j = 0; j < cardPhoms[i].length; j++) {
                Card card = players[0].cardHand.getCardbyID(cardPhoms[i][j]);
                if (card != null) {
                    card.setChoose(true);
                }
            }
        }
        reSortButton();
    }

    /**
     * Builds a map from each other playing seat's name to its laid melds as int arrays, with an
     * empty array when there are none. getSendCard picks hand cards that fit those melds. null
     * hides the attach button; a non-empty result shows it, sets isHaphom and highlights the
     * cards. An empty result leaves the button unchanged.
     */
    public void setSendCard(){
        int[] cardHand = players[0].cardHand.getArrCardAll();
        Map<String, int[][]> phoms = new HashMap<String, int[][]>();
        for(int i=1;i<players.length;i++){
            if (players[i].isPlaying()){
                String key=players[i].getName();
                int[][] _cardPhom = BrigdeToLogic.fromByteArray2ToIntArray(((PhomPlayer)players[i]).getAllCardPhom());
                if(_cardPhom==null){
                    _cardPhom=new int[0][0];
                }
                phoms.put(key,_cardPhom);
            }

        }
        int[] cardNhac = BrigdeToLogic.getSendCard(cardHand, phoms);

        if (cardNhac == null) {
            btn_guibai.setVisible(false);
        } else {
            if(cardNhac.length>0)
            {
                isHaphom = true;
                btn_guibai.setVisible(true);
                reSortButton();
            }

            for (int i = 0; i < cardNhac.length; i++)
            {
                Card card = players[0].cardHand.getCardbyID(cardNhac[i]);

                if (card != null) {
                    card.setChoose(true);
                }
            }
        }

    }

    /**
     * Shows the server's text and restores the attach button that the click had hidden.
     */
    @Override
    public void onAttachCardFailed(String mess) {
        super.onAttachCardFailed(mess);
        screen.toast.showToast(mess);
        btn_guibai.setVisible(true);
        reSortButton();
    }

    /**
     * Re-enters the lay-down phase so the button and highlights come back after a rejected meld.
     */
    public void dropPhomFailed(String mess){
        screen.toast.showToast(mess);
        setHaPhom();
        reSortButton();
    }

    /**
     * Sends the declare request automatically, hiding both declare buttons, in any of four cases
     * checked in order: a 10-card match with no cards attached; at least one card attached with 9
     * or more matched; exactly 3 eaten cards; or the lay-down phase. Example: numCardGui 0 with
     * 3+3+3 matched fails the first two cases and declares only if the eaten count or isHaphom
     * applies. Otherwise the buttons are left for the player to choose.
     */
    public void checkUFinal(byte numCardGui){
        if(checkUTron()&&numCardGui==0){
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
            SendData.baoU();
        }
        else if(numCardGui!=0&&checkU()){
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
            SendData.baoU();
        }
        else if(players[0].getEatCard().length==3){
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
            SendData.baoU();
        }
        else if(isHaphom) {
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
            SendData.baoU();

        }

    }

    /**
     * Centres the visible buttons along y 0 with a 10-unit gap, using phomButtons[0]'s width for
     * every slot, so the buttons are expected to share one width. Example: with width 120 and 3
     * visible buttons, the span is 390, so they start at _WIDGTH/2-195, then -65, then +65.
     */
    private void reSortButton(){
        int count=0;
        for(int i=0;i<phomButtons.length;i++){
            if(phomButtons[i].isVisible()){
                count++;
            }
        }
        float xBegin=MainGame._WIDGTH/2-((phomButtons[0].getWidth()+10)*count)/2;
        count=0;
        for(int i=0;i<phomButtons.length;i++){
            if(phomButtons[i].isVisible()){
                phomButtons[i].setPosition(xBegin+(count)*(phomButtons[0].getWidth()+10),0);
                count++;
            }
            }
    }
    /**
     * Fills every seat with fixed hand, meld and pile contents and a pile count of 10, then slides
     * seat 0 to its slot.
     */
    @Override public void initTest() {
        for(int i = 0; i < nUsers; i++) {
            players[i].setCardHand(new int[]{1,2,3,4,5,6,7,8,9}, false, false, true);
            players[i].setCardPhom(new byte[][]{{1,2,3},{1,2,3},{1,2,3}});
        }
        for (int i = 0; i < cardDrop.length; i++) { cardDrop[i].setArrCard(new int[]{1,2,3,4}); }
        setSoBaiNoc(10);

        players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));
    }
    /**
     * Runs initTest and gives seats 1 to 3 generated names, money and gender values.
     */
    @Override protected void testCommand() {
        initTest();
        for(int i = 1; i < players.length; i++) {
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte)i;
            pl.folowMoney = 10000;
            pl.pos = i;

            players[i].CreateInfoPlayer(pl);
        }
    }

}
