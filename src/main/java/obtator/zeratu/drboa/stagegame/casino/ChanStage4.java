/*
 * Runs a four-seat card table on a scene2d stage: it lays out the action buttons, the draw-pile
 * button and one discard pile per seat, then turns incoming game events into card moves, sounds
 * and button states. Seat 0 is the local player, and getPlayer(nick) maps a name to the seat index
 * that also indexes cardDrop. The five flags an, duoi, danh, boc and chiu are shared by the
 * handlers: each handler sets them, often after setTurn has reset them, and then hands them to
 * showButton. A round begins with onBocCaiChan, which creates the chiaBaiChan dealing actor.
 * startTableOk or onStartForView then consumes and removes that actor, and the round ends with
 * onFinishGame, onAllCardFinishChan and resetData.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Random;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.ChanArrayCard;
import obtator.zeratu.drboa.group.ChiaBaiChan;
import obtator.zeratu.drboa.group.UChan;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.ChanPlayer4;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.HasMasterStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.BrigdeToLogic;
import obtator.zeratu.drboa.utils.ChanLogic;
import obtator.zeratu.drboa.utils.MyButton;

public class ChanStage4 extends HasMasterStage {

    /**
     * Static, so every instance of this stage draws its voice-clip choices from one generator.
     */
    public static Random random = new Random();
    /**
     * One pile per seat, indexed by the seat number from getPlayer. initChan creates exactly four,
     * and several loops here use the literal 4 to match.
     */
    public ChanArrayCard[] cardDrop;
    public UChan uChan;
    public ChiaBaiChan chiaBaiChan;
    /**
     * Number of cards left in the draw pile. setSoBaiNoc keeps it in step with lbl_cardNoc and the
     * draw button's visibility, and onGetCardNoc lowers it by one for each draw.
     */
    public int totalCardNoc = 0;
    private Label lbl_cardNoc;
    /**
     * Passed to chiaBaiChan.onMoCard when the dealing animation finishes in startTableOk and
     * onStartForView.
     */
    public int idGroupTemp;
    public MyButton button_an, button_chiu, button_duoi, button_danh, button_boc_nho;
    public MyButton btn_doiluat;
    /**
     * Ids of cards fired by the local seat this round. Only onFireCard appends to it, and round
     * starts and resetData clear it.
     */
    private ArrayList<Integer> cardFire = new ArrayList<>();
    /**
     * Each flag maps to one button's enabled state in showButton: an to button_an, duoi to
     * button_duoi, danh to button_danh, boc to button_boc_nho, chiu to button_chiu.
     */
    private boolean an, duoi, danh, boc, chiu;
    /**
     * Its click handler does nothing, because the constructor replaces its listeners with a
     * press-and-hold listener that shows card_chan_noc.
     */
    public MyButton button_xemnoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Xem nọc", ResourceManager.shared().font, Color.WHITE) {
        @Override
        public void precessClicked() {

        }
    };
    /**
     * Shows the draw-pile cards. onAllCardFinishChan fills it, and it is visible only while
     * button_xemnoc is held down.
     */
    public ChanArrayCard card_chan_noc;

    public ChanStage4(MainScreen screen) {
        super(screen);

        // Clears whatever listeners MyButton installed, so that only the hold listener added below
        // reacts to touches.
        button_xemnoc.clearListeners();
        button_xemnoc.addListener(new InputListener() {
            // Returning true from touchDown makes scene2d send the matching touchUp to this
            // listener. Without it the pile would stay visible after release.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                card_chan_noc.setVisible(true);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                card_chan_noc.setVisible(false);
            }
        });
        button_xemnoc.setFontScale(0.8f);
        button_xemnoc.setPosition(MainGame._WIDGTH / 2 - button_xemnoc.getWidth() / 2, 70);
        card_chan_noc = new ChanArrayCard(0, MainGame._WIDGTH / 2, 25, false, false, screen.game);
        card_chan_noc.setVisible(false);
        // Placed 5 px above button_xemnoc's top edge, so this line depends on the button having
        // been positioned at the line before.
        card_chan_noc.setPosition(MainGame._WIDGTH / 2 - 10, button_xemnoc.getY() + button_xemnoc.getHeight() + 5);
        card_chan_noc.setScale(0.8f);
        // Panel used for win/loss announcements and round results. It stays hidden until one of
        // those handlers shows it.
        uChan = new UChan(this);

        addActor(button_xemnoc);

        addActor(uChan);

        // Added after uChan and button_xemnoc, so the peeked pile is drawn on top of both.
        addActor(card_chan_noc);
        uChan.setVisible(false);
        // No action is enabled before the first turn arrives.
        an = false;
        duoi = false;
        danh = false;
        boc = false;
        chiu = false;
    }

    @Override
    public void initPlayer() {
        // The base setup runs first, and then the seat count and player array are replaced with
        // four ChanPlayer4 seats.
        super.initPlayer();
        nUsers = 4;
        players = new ChanPlayer4[nUsers];
        // initPos fills posPlayer, which the loop below reads. initChan creates the draw button
        // and the four discard piles before any seat actor exists.
        initPos();
        initGhe();
        initChan();
        for (int i = 0; i < nUsers; i++) {
            // The loop index is the seat number, so players[i] and cardDrop[i] refer to the same
            // seat.
            players[i] = new ChanPlayer4(i, this);
            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            addActor(players[i]);
        }
    }

    @Override
    protected void addButton() {
        // The base buttons are created first, because btn_doiluat is positioned relative to
        // btn_batdau further down.
        super.addButton();
        button_an = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"), ResourceManager.shared().atlasMain.findRegion("btn1disable"), "ĂN BÀI", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                // Only the first selected card is used. A null array and an empty array both lead
                // to the same toast.
                int[] arr = players[0].cardHandChan.getArrCardChoose();
                if (arr == null) {
                    screen.toast.showToast("Bạn hãy chọn quân bài để ăn!");
                } else {
                    if (arr.length < 1) {
                        screen.toast.showToast("Bạn hãy chọn quân bài để ăn!");
                    } else {
                        // The card id is cast to byte, which matches the one-byte card ids this
                        // stage reads from messages.
                        SendData.onGetCardFromPlayer((byte) arr[0]);
                    }

                }
            }
        };
        addActor(button_an);
        button_chiu = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"), ResourceManager.shared().atlasMain.findRegion("btn2disable"), "CHÍU", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                // Sends -1 as the card id through the same call that button_an uses with a real
                // card.
                SendData.onGetCardFromPlayer((byte) -1);
            }
        };
        addActor(button_chiu);
        button_duoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn3"), ResourceManager.shared().atlasMain.findRegion("btn3disable"), "DƯỚI", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendSkipTurn();
            }
        };
        addActor(button_duoi);
        button_danh = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"), ResourceManager.shared().atlasMain.findRegion("btn4disable"), "ĐÁNH", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                if (players[0].cardHandChan.getArrCardChoose() != null) {
                    if (players[0].cardHandChan.getArrCardChoose().length > 0) {
                        // This local cardDrop hides the field of the same name inside this
                        // handler.
                        int cardDrop = players[0].cardHandChan.getArrCardChoose()[0];
                        SendData.onFireCard(cardDrop);
                    } else {
                        screen.toast.showToast("Bạn chưa chọn bài");
                    }
                } else {
                    screen.toast.showToast("Bạn chưa chọn bài");
                }
            }
        };
        addActor(button_danh);
        // Bottom row layout: danh sits at the right edge, duoi is one danh-width to its left, an
        // starts at x=10, and chiu sits directly right of an.
        button_danh.setPosition(MainGame._WIDGTH - button_danh.getWidth(), 0);
        button_an.setPosition(10, button_danh.getY());
        button_chiu.setPosition(button_an.getX() + button_an.getWidth(), 0);
        button_duoi.setPosition(button_danh.getX() - button_danh.getWidth(), button_danh.getY());


        btn_doiluat = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn3"), "ĐỔI LUẬT", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onChangeRuleTbl();
            }
        };
        // Sits one btn_batdau width to the left of btn_batdau. It stays hidden until
        // onJoinTableSuccess or setMasterSecond shows it to the table master before a round
        // starts.
        btn_doiluat.setPosition(btn_batdau.getX() - btn_batdau.getWidth(), 0);
        btn_doiluat.setVisible(false);
        addActor(btn_doiluat);
    }

    @Override
    protected void initBan() {
        // The table sprite is centred on the screen by subtracting half its size from the screen
        // centre.
        table = new Sprite(ResourceManager.shared().banchan);
        table.setPosition(MainGame._WIDGTH / 2 - table.getWidth() / 2, MainGame._HEIGHT / 2 - table.getHeight() / 2);
    }

    @Override
    public void drawGhe(Batch batch) {

    }

    @Override
    protected void initCardTable() {
        super.initCardTable();
    }

    /**
     * Builds the draw-pile button, centred 30 px above the screen middle, with its remaining-count
     * label, and the four discard piles.
     */
    public void initChan() {
        button_boc_nho = new MyButton(ResourceManager.shared().atlasMain.findRegion("bocbai1"), ResourceManager.shared().atlasMain.findRegion("bocbai2"), "", ResourceManager.shared().fontMoney, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onGetCardNoc();
            }
        };
        button_boc_nho.setPosition(MainGame._WIDGTH / 2 - button_boc_nho.getWidth() / 2, MainGame._HEIGHT / 2 + 30);
        addActor(button_boc_nho);
        lbl_cardNoc = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbl_cardNoc.setAlignment(Align.center);

        // The label is added as a child of the button below, so these coordinates are relative to
        // the button, not to the stage.
        lbl_cardNoc.setPosition(83, 73);

        button_boc_nho.addActor(lbl_cardNoc);
        // Pile positions follow the seats: 0 bottom right near the local hand, 1 on the right
        // edge, 2 at the top centre, 3 on the left. Each pile is drawn at 0.8 scale.
        cardDrop = new ChanArrayCard[4];
        cardDrop[0] = new ChanArrayCard(1, 250, 20, false, false, screen.game);
        cardDrop[1] = new ChanArrayCard(2, 250, 20, false, false, screen.game);
        cardDrop[2] = new ChanArrayCard(2, 250, 20, false, false, screen.game);
        cardDrop[3] = new ChanArrayCard(1, 250, 20, false, false, screen.game);

        cardDrop[0].setPosition(MainGame._WIDGTH - 300, 70);
        cardDrop[1].setPosition((MainGame._WIDGTH - 210), MainGame._HEIGHT / 2 - 20);
        cardDrop[2].setPosition(MainGame._WIDGTH / 2 - 100, MainGame._HEIGHT / 2 + 130);
        cardDrop[3].setPosition(200, MainGame._HEIGHT / 2 - 20);
        addActor(cardDrop[0]);
        addActor(cardDrop[1]);

        addActor(cardDrop[2]);

        addActor(cardDrop[3]);
        cardDrop[0].setScale(0.8f);
        cardDrop[1].setScale(0.8f);

        cardDrop[2].setScale(0.8f);

        cardDrop[3].setScale(0.8f);
    }


    @Override
    public void onFireCard(String nick, String turnname, int[] card) {
        // Records the fired card as preCard and the firer as nickFire. It then plays a voice clip,
        // moves the card into the firer's pile and recomputes which buttons the next player may
        // use.
        BaseInfo.gI().startchiabaiAudio();
        int c = card[0];
        nickFire = nick;
        preCard = card[0];

        finishTurn = false;
        int pos = getPlayer(nick);
        // Only cards fired by the local seat are added to cardFire.
        if (pos == 0) {
            cardFire.add(c);
        }
        // Clip choice follows the chain below. Specific value/type pairs come first, then a match
        // with the value of the last card in the firer's cardPhomChan. If that seat has no such
        // cards the index is -1, the exception is swallowed, and only the sound is skipped.
        try {
            if (ChanLogic.getValue(c) == 8 && ChanLogic.getType(c) == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_cakheo);
            } else if (ChanLogic.getValue(c) == 2 && ChanLogic.getType(c) == 2) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_chonggay);
            } else if (ChanLogic.getValue(c) == 6 && ChanLogic.getType(c) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_cuocdat);
            } else if (ChanLogic.getValue(c) == 4 && ChanLogic.getType(c) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_tuxebo);
            } else if (ChanLogic.getValue(c) == 5 && ChanLogic.getType(c) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_nguchua);
            } else if (ChanLogic.getValue(c) == 5 && ChanLogic.getType(c) == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_nguvangoichichi);
            } else if (ChanLogic.getValue(c) == 7 && ChanLogic.getType(c) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_thatvong);
            } else if (ChanLogic.getValue(c) == 8 && ChanLogic.getType(c) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_batchep);
            } else if (ChanLogic.getValue(c) == ChanLogic.getValue(((ChanPlayer4) players[pos]).cardPhomChan.getArrCardAll2()[((ChanPlayer4) players[pos]).cardPhomChan.getArrCardAll2().length - 1])) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_angidanhnay);
            } else if (ChanLogic.haveRed(cardDrop[pos].getArrCardAll2())) {
                if (ChanLogic.isRed(c)) {
                    BaseInfo.gI().startAudio(BaseInfo.gI().chan_dinotluon);
                }
            } else {
                // r is uniform over 0 to 3. A 0 plays a value-specific clip for values 2 to 9, a 1
                // plays a clip only if the pile already has more than 2 cards, and a 2 or 3 stays
                // silent.
                int r = random.nextInt(4);
                if (r == 0) {
                    // hết
                    int value = ChanLogic.getValue(c);
                    switch (value) {
                        case 2:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_oihetnhiroi);
                            break;
                        case 3:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hettamroi);
                            break;
                        case 4:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetturoi);
                            break;
                        case 5:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetnguroi);
                            break;
                        case 6:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetlucroi);
                            break;
                        case 7:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetthatroi);
                            break;
                        case 8:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetbatroi);
                            break;
                        case 9:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetcuuroi);
                            break;
                    }
                } else if (r == 1) {
                    if (cardDrop[pos].getSize() > 2) {
                        // bảo vệ chéo cạnh
                        BaseInfo.gI().startAudio(BaseInfo.gI().chan_baovecheocanh);
                    }
                }
            }
        } catch (Exception ex) {
        }

        // Resets every card in the pile to normal before the new card arrives, so that only the
        // newest card ends up enlarged.
        for (int i = 0; i < cardDrop[pos].getSize(); i++) {
            cardDrop[pos].getCardbyPos(i).setMo(true);
            cardDrop[pos].getCardbyPos(i).setScale(1.f);
        }
        if (pos != 0) {
            players[pos].cardHandChan.removeCardByID(c);
        }
        // If the local hand holds the fired card, the move starts from the local hand. Otherwise
        // it starts from the firer's hand.
        if (players[0].cardHandChan.getCardbyID(c) != null) {
            ((ChanPlayer4) players[0]).sortCardHand();
            players[0].addToCardFromCard(players[0].cardHandChan, cardDrop[pos], c, false);
        } else {
            players[pos].addToCardFromCard(players[pos].cardHandChan, cardDrop[pos], c, false);
        }
        // Highlights the newest card: setMo(false) and 1.2 scale on the last pile entry, after the
        // 1.0 reset above.
        if (cardDrop[pos].getSize() > 0) {
            cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setMo(false);
            cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setScale(1.2f);
        }
        // Recomputes chiu for every fired card against the local hand, whoever fired it.
        checkChiu(c);
        if (getPlayer(turnName) == 0) {
            chiu = false;
        }
        if (getPlayer(nick) == 0) {
            ((ChanPlayer4) players[0]).sortCardHand();
        }
        // setTurn resets the flags and may show the buttons. The branch below then overrides an,
        // duoi and boc, while danh keeps the value setTurn gave it.
        setTurn(turnname, null);
        // If the firer keeps the turn, an and duoi are allowed but not drawing. If the turn passes
        // to another player, an and drawing are allowed instead.
        if (nick.equals(turnname)) {
            duoi = true;
            an = true;
            boc = false;
        } else {
            an = true;
            boc = true;
            duoi = false;
        }
        if (getPlayer(turnname) == 0) {
            showButton(an, duoi, danh, boc, chiu);
        }

    }

    @Override
    public void onGetCardNoc(String nick, int card) {
        // Handles a card drawn from the pile. An unknown nick (idpl -1) skips the pile and counter
        // update, but the sound chain at the end still runs.
        super.onGetCardNoc(nick, card);
        int idpl = getPlayer(nick);
        BaseInfo.gI().startchiabaiAudio();
        if (idpl != -1) {
            // Returns every card in all four piles to scale 1, so that only the newly drawn card
            // stands out across the table.
            for (int i = 0; i < cardDrop.length; i++) {
                for (int j = 0; j < cardDrop[i].getSize(); j++) {
                    cardDrop[i].getCardbyPos(j).setScale(1.f);
                }
            }
            for (int i = 0; i < cardDrop[idpl].getSize(); i++) {
                cardDrop[idpl].getCardbyPos(i).setMo(true);
                cardDrop[idpl].getCardbyPos(i).setScale(1.f);
            }
            players[idpl].addToCardHand(card, false);
            // The last card of the drawing seat's pile is treated as the newest and is highlighted
            // with setMo(false) and 1.2 scale.
            cardDrop[idpl].getCardbyPos(cardDrop[idpl].getSize() - 1).setMo(false);
            cardDrop[idpl].getCardbyPos(cardDrop[idpl].getSize() - 1).setScale(1.2f);
            // Example: with 1 card left, the count drops to 0 and setSoBaiNoc hides the draw
            // button and clears its label.
            totalCardNoc--;
            setSoBaiNoc(totalCardNoc);
            // After a local draw, an and duoi are enabled while firing and drawing are not.
            // checkChiu runs after showButton, so it sets button_chiu's state last.
            if (idpl == 0) {
                danh = false;
                an = true;
                boc = false;
                duoi = true;
                chiu = false;
                showButton(an, duoi, danh, boc, chiu);
                ((ChanPlayer4) players[0]).sortCardHand();
            } else {
                // preCard is updated only for other seats' draws. For a local draw it keeps the
                // earlier card, which the comparison below checks against the drawn one.
                preCard = card;
            }
            checkChiu(card);
        }
        if (idpl == 0 && ChanLogic.compare(preCard, card)) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_nhairoi);
        } else if (ChanLogic.getValue(card) == 8 && ChanLogic.getType(card) == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_cakheo);
        } else if (ChanLogic.getValue(card) == 2 && ChanLogic.getType(card) == 2) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_chonggay);
        } else if (ChanLogic.getValue(card) == 6 && ChanLogic.getType(card) == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_cuocdat);
        } else if (ChanLogic.getValue(card) == 4 && ChanLogic.getType(card) == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_tuxebo);
        } else if (ChanLogic.getValue(card) == 5 && ChanLogic.getType(card) == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_nguchua);
        } else if (ChanLogic.getValue(card) == 5 && ChanLogic.getType(card) == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_nguvangoichichi);
        } else if (ChanLogic.getValue(card) == 7 && ChanLogic.getType(card) == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_thatvong);
        } else if (ChanLogic.getValue(card) == 8 && ChanLogic.getType(card) == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_batchep);
        }
    }

    /**
     * Counts the cards in the local hand that ChanLogic.compare matches with the given card. With
     * 3 or more matches chiu is enabled and the button blinks three times over 0.6 s; below 3 it
     * is disabled. Visibility is left to showButton and disableAllBtnTable.
     */
    private void checkChiu(int card) {
        int count = 0;
        for (int i = 0; i < players[0].cardHandChan.getSize(); i++) {
            if (ChanLogic.compare(card, players[0].cardHandChan.getCardbyPos(i).getId()))
                count++;
        }
        if (count >= 3) {
            chiu = true;
            button_chiu.setDisabled(false);
            Action ac = Actions.sequence(Actions.alpha(0f, 0.1f),
                    Actions.alpha(1f, 0.1f),
                    Actions.alpha(0f, 0.1f),
                    Actions.alpha(1f, 0.1f),
                    Actions.alpha(0f, 0.1f),
                    Actions.alpha(1f, 0.1f));
            button_chiu.addAction(ac);
        } else {
            chiu = false;
            button_chiu.setDisabled(true);
        }
    }

    @Override
    public void onFinishGame(Message message) {
        // Reads the result from the message in a fixed order: a type byte, then fields that depend
        // on the type. Every reader call here must match the sender's write order.
        super.onFinishGame(message);
        button_xemnoc.setVisible(true);
        // The pile count is zeroed, which hides the draw button. button_xemnoc is shown so
        // card_chan_noc, filled by onAllCardFinishChan, can be held open.
        setSoBaiNoc(0);
        try {
            byte type = message.reader().readByte();
            // Type 1 is a win, type 0 is a round without a winner, and any other value takes the
            // wrong-claim branch further down.
            if (type == 1) {
                String name = message.reader().readUTF();
                String kieuU = message.reader().readUTF();
                int point = message.reader().readInt();
                int size = message.reader().readByte();
                String batbao = "";
                // Joins the names with ", ". Example: names A and B give "A, B", and the line
                // below adds a leading newline and the suffix. With size 0 batbao stays empty.
                for (int i = 0; i < size; i++) {
                    String name1 = message.reader().readUTF();
                    if (i != 0)
                        batbao += ", " + name1;
                    else
                        batbao = name1;
                }
                if (size != 0)
                    batbao = "\n" + batbao + " bắt báo!";
                uChan.setInfo(name + " ù " + kieuU + " thắng " + point + " điểm" + batbao);
                size = message.reader().readByte();
                byte[] kieuUs = new byte[size];
                for (int i = 0; i < size; i++) {
                    kieuUs[i] = message.reader().readByte();
                }
                // The list of kind bytes is passed to startAudioU, together with this stage.
                BaseInfo.gI().startAudioU(kieuUs, this);

            } else if (type == 0) {
                String st = "";
                // Builds one line per listed name. If the following string s is empty, the whole
                // text is replaced by the fixed draw message and the listed lines are dropped.
                int size = message.reader().readByte();
                for (int i = 0; i < size; i++) {
                    String name1 = message.reader().readUTF();
                    st += name1 + ": lỗi treo tranh.\n";
                }
                String s = message.reader().readUTF();
                st = s + "\n" + st;
                if (s.equals("")) {
                    st = "Hoà cả làng";
                } else {
                    st += "Miễn ăn tiền.";
                }
                uChan.show(st);
            } else {
                String name = message.reader().readUTF();
                String kieuU = message.reader().readUTF();
                int point = message.reader().readInt();
                int size = message.reader().readByte();
                String batbao = "";
                for (int i = 0; i < size; i++) {
                    String name1 = message.reader().readUTF();
                    if (i != 0)
                        batbao += ", " + name1;
                    else
                        batbao = name1;
                }
                if (size != 0)
                    batbao = "\n" + batbao + " bắt báo!";

                uChan.setInfoLost(name, kieuU, point);
                uChan.setInfo(name + " báo ù sai " + kieuU + " thua " + point + " điểm" + batbao);
            }
            // Appends one money line per infoWin entry for every result type. A negative amount is
            // formatted as its magnitude with a minus sign in front, for example -500 gives "-"
            // plus the formatted 500.
            for (int i = 0; i < BaseInfo.gI().infoWin.size(); i++) {
                String money;
                if (BaseInfo.gI().infoWin.get(i).money >= 0) {
                    money = "" + (BaseInfo.formatMoneyDetail(BaseInfo.gI().infoWin.get(i).money));
                } else {
                    money = "-" + (BaseInfo.formatMoneyDetail(-BaseInfo.gI().infoWin.get(i).money));
                }
                uChan.addInfo("\n" + BaseInfo.gI().infoWin.get(i).name + ": " + money);
            }
            uChan.onfinish();
            // The hide is scheduled on the stage, not on uChan, and fires 5 s later. If reading
            // the message throws, the exception is swallowed and this hide is never scheduled.
            addAction(Actions.sequence(Actions.delay(5.f), Actions.run(
                    new Runnable() {
                        @Override
                        public void run() {
                            uChan.setVisible(false);
                        }
                    })
            ));
        } catch (Exception ex) {

        }

    }

    @Override
    public void allCardFinish(String nick, int[] card) {

    }

    /**
     * The only place where the pile count is tied to the draw button's visibility and label. A
     * count of zero or below hides the button and clears the text.
     */
    void setSoBaiNoc(int sobai) {
        totalCardNoc = sobai;
        if (sobai <= 0) {
            button_boc_nho.setVisible(false);
            lbl_cardNoc.setText("");
        } else {
            button_boc_nho.setVisible(true);
            lbl_cardNoc.setText(sobai + "");
        }
    }

    @Override
    public void resetData() {
        // Returns the table to an empty state: it removes the dealing actor, empties every hand,
        // phom area and pile, and hides the action buttons. It also stops any actions running on
        // uChan.
        super.resetData();
        card_chan_noc.setVisible(false);
        button_xemnoc.setVisible(false);
        cardFire.clear();
        setSoBaiNoc(0);
        if (chiaBaiChan != null) {
            chiaBaiChan.remove();
            chiaBaiChan = null;
        }
        uChan.setVisible(false);
        for (int i = 0; i < players.length; i++) {
            ((ChanPlayer4) players[i]).cardPhomChan.removeAllCard();
            ((ChanPlayer4) players[i]).cardHandChan.removeAllCard();
            // Each seat is also marked as not playing, which later turn handling checks before
            // showing buttons.
            players[i].setPlaying(false);
        }
        for (int i = 0; i < 4; i++) {
            cardDrop[i].removeAllCard();
        }
        disableAllBtnTable();
        uChan.clearActions();
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        button_an.setVisible(false);
        button_duoi.setVisible(false);
        button_danh.setVisible(false);
        button_boc_nho.setVisible(false);
        button_chiu.setVisible(false);
        btn_doiluat.setVisible(false);
    }

    /**
     * The parameters hide the fields of the same names, and callers pass the fields in.
     * btn_doiluat is not touched here. Each call with chiu true starts another blink sequence.
     */
    protected void showButton(boolean an, boolean duoi, boolean danh, boolean boc, boolean chiu) {
        button_an.setVisible(true);
        button_duoi.setVisible(true);
        button_danh.setVisible(true);
        button_boc_nho.setVisible(true);
        button_chiu.setVisible(true);
        if (an)
            button_an.setDisabled(false);
        else
            button_an.setDisabled(true);
        if (duoi)
            button_duoi.setDisabled(false);
        else
            button_duoi.setDisabled(true);
        if (danh)
            button_danh.setDisabled(false);
        else
            button_danh.setDisabled(true);
        if (boc)
            button_boc_nho.setDisabled(false);
        else
            button_boc_nho.setDisabled(true);
        if (chiu) {
            button_chiu.setDisabled(false);
            Action ac = Actions.sequence(Actions.alpha(0f, 0.1f),
                    Actions.alpha(1f, 0.1f),
                    Actions.alpha(0f, 0.1f),
                    Actions.alpha(1f, 0.1f),
                    Actions.alpha(0f, 0.1f),
                    Actions.alpha(1f, 0.1f));
            button_chiu.addAction(ac);
        } else
            button_chiu.setDisabled(true);
    }

    @Override
    public void startTableOk(final int[] cardHand, Message msg, final String[] nickPlay) {
        // Starts a round for a seated player. It clears the last round and then reads, in order,
        // the id byte, the first turn's name and the pile count.
        super.startTableOk(cardHand, msg, nickPlay);

        cardFire.clear();
        preCard = -1;
        chiu = false;
        btn_doiluat.setVisible(false);
        card_chan_noc.setVisible(false);
        button_xemnoc.setVisible(false);
        try {
            for (int i = 0; i < players.length; i++) {
                ((ChanPlayer4) players[i]).cardPhomChan.removeAllCard();
                ((ChanPlayer4) players[i]).cardHandChan.removeAllCard();
            }
            uChan.setVisible(false);
            for (int i = 0; i < 4; i++) {
                cardDrop[i].removeAllCard();
            }
            byte idC = msg.reader().readByte();
            final String turnName = msg.reader().readUTF();
            totalCardNoc = msg.reader().readByte();
            // If a dealing actor exists, the hand, turn and count are applied only when its
            // onMoCard animation completes, and the actor then removes itself. Without one they
            // are applied at once.
            if (chiaBaiChan != null) {

                chiaBaiChan.onMoCard(idC, idGroupTemp, getPlayer(turnName), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((ChanPlayer4) players[0]).cardHandChan.setArrCard(cardHand, true, false, false);
                        setTurn(turnName, null);
                        setSoBaiNoc(totalCardNoc);

                        // Starting at 1 skips the local seat, whose real cards were set above.
                        // Every other playing seat gets 19 face-down placeholders.
                        for (int i = 1; i < players.length; i++) {
                            if (players[i].isPlaying() == true)
                                addCardHandOtherPlayer(19, i);
                        }
                        chiaBaiChan.remove();
                        chiaBaiChan = null;
                    }
                }));
            } else {
                ((ChanPlayer4) players[0]).cardHandChan.setArrCard(cardHand, true, false, false);
                setTurn(turnName, null);
                setSoBaiNoc(totalCardNoc);

                for (int i = 1; i < players.length; i++) {
                    if (players[i].isPlaying() == true)
                        addCardHandOtherPlayer(19, i);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStartForView(String[] playingName, Message message) {
        // Same flow as startTableOk, but for a viewer with no hand of their own. Buttons are
        // hidden first and no local cards are set.
        super.onStartForView(playingName, message);
        preCard = -1;
        cardFire.clear();
        chiu = false;

        try {
            disableAllBtnTable();
            for (int i = 0; i < players.length; i++) {
                ((ChanPlayer4) players[i]).cardPhomChan.removeAllCard();
                ((ChanPlayer4) players[i]).cardHandChan.removeAllCard();
            }
            uChan.setVisible(false);
            card_chan_noc.setVisible(false);
            button_xemnoc.setVisible(false);
            for (int i = 0; i < 4; i++) {
                cardDrop[i].removeAllCard();
            }
            byte idC = message.reader().readByte();
            final String turnName = message.reader().readUTF();
            totalCardNoc = message.reader().readByte();
            // Deferred exactly as in startTableOk: turn, count and placeholders wait for the
            // dealing animation, and the actor then removes itself.
            if (chiaBaiChan != null) {

                chiaBaiChan.onMoCard(idC, idGroupTemp, getPlayer(turnName), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setTurn(turnName, null);
                        setSoBaiNoc(totalCardNoc);

                        for (int i = 1; i < players.length; i++) {
                            if (players[i].isPlaying() == true)
                                addCardHandOtherPlayer(19, i);
                        }
                        chiaBaiChan.remove();
                        chiaBaiChan = null;
                    }
                }));
            } else {
                setTurn(turnName, null);
                setSoBaiNoc(totalCardNoc);

                for (int i = 1; i < players.length; i++) {
                    if (players[i].isPlaying() == true)
                        addCardHandOtherPlayer(19, i);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void addCardHandOtherPlayer(int numCard, int pos) {
        int[] card = new int[numCard];
        for (int i = 0; i < card.length; i++) {
            card[i] = -1;
        }
        ((ChanPlayer4) players[pos]).cardHandChan.setArrCard(card, true, false, false);
    }

    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        // Flags change only while a round is running. The local-player test compares the ids
        // case-insensitively.
        if (isStart) {
            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                // lúc đầu hoặc là chuyển lượt đánh
                if (getNumCard() == 20) {
                    // đánh bình thường
                    danh = true;
                    an = false;
                    boc = false;
                    duoi = true;
                } else {
                    danh = false;
                    an = true;
                    boc = true;
                    duoi = false;
                }
            } else {
                // chuyển lượt cho người khác
                danh = false;
                an = false;
                boc = false;
                duoi = false;
            }
            // duoi always leaves setTurn as false. Callers that need it enabled, such as
            // onFireCard, set it after this method returns.
            duoi = false;
            // Buttons are shown only when the local seat is playing, so viewers never see them.
            if (players[0].isPlaying()) {
                showButton(an, duoi, danh, boc, chiu);
            }

        }
    }

    private int getNumCard() {
        // Counts the local cards in the hand and the phom area together, and setTurn and onInfome
        // compare that total with 20.
        int size = ((ChanPlayer4) players[0]).cardHandChan.getSize();
        return ((ChanPlayer4) players[0]).cardPhomChan.getSize() + size;
    }

    @Override
    public void onEatCardFail(String mess) {
        super.onEatCardFail(mess);
        screen.toast.showToast(mess);
    }

    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        super.onEatCardSuccess(from, to, card);

        int id1 = getPlayer(from);
        int id2 = getPlayer(to);
        int r = random.nextInt(2);
        // An eaten card of value 1, or value 9 or 8 with any type other than 1, plays one of two
        // clips at 50/50. Any other card plays chan_anluon half the time and stays silent
        // otherwise.
        if (ChanLogic.getValue(card) == 1 || ((ChanLogic.getValue(card) == 9 && ChanLogic.getType(card) != 1) || (ChanLogic.getValue(card) == 8) && ChanLogic.getType(card) != 1)) {
            if (r == 0)
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anchoso);
            else
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anngon);
        } else {
            if (r == 0) {

            } else if (r == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anluon);
            }
        }
        // Nothing is moved when either name is not seated or the card id is -1.
        if (id1 == -1 || id2 == -1 || card == -1) {

        } else {
            try {
                // Removes the eaten card from the pile of every playing seat, because this handler
                // does not use the source seat to find the pile.
                for (int i = 0; i < players.length; i++) {
                    if (players[i].isPlaying()) {
                        cardDrop[i].removeCardByID(card);
                    }
                }
                // The eater takes the turn. If that is the local seat, firing is the only enabled
                // action.
                setTurn(from, null);
                if (id1 == 0) {
                    danh = true;
                    duoi = false;
                    boc = false;
                    chiu = false;
                    an = false;
                    showButton(an, duoi, danh, boc, chiu);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onDropPhomChanSuccess(String nick, int[] arrayPhom) {
        // Lays down a phom for a seat. A 4-card phom also adds its first card to that seat's
        // cardChiu, plays the chiu clip and sets the seat's status text.
        int pos = getPlayer(nick);
        if (pos != -1) {
            int[] cardChiu = ((ChanPlayer4) ((ChanPlayer4) players[pos])).cardChiu;
            if (arrayPhom.length == 4) {
                cardChiu = BrigdeToLogic.insertArray(cardChiu, arrayPhom[0]);
            }
            ((ChanPlayer4) ((ChanPlayer4) players[pos])).onDropPhom(arrayPhom, cardChiu);
            if (pos == 0) {
                // For the local seat, the laid-down ids are also removed from cardHand and the
                // hand is re-sorted.
                for (int i = 0; i < arrayPhom.length; i++) {
                    players[pos].cardHand.removeCardByID(arrayPhom[i]);
                }
                ((ChanPlayer4) players[0]).sortCardHand();
            }
            if (arrayPhom.length == 4) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_chiu);
                ((ChanPlayer4) players[pos]).setStatus("Chíu");
            }
        }
    }

    @Override
    public void onNickSkip(final String nick, String turnname) {
        // A local skip disables an and duoi right away, before the turn moves on.
        if (getPlayer(nick) == 0) {
            duoi = false;
            an = false;
            showButton(an, duoi, danh, boc, chiu);
        }
        players[getPlayer(nick)].setTurn(false);
        BaseInfo.gI().media_countdown.pause();
        setTurn(turnname, null);
        // r over 0 to 3 picks one of three skip clips; r == 3 plays nothing.
        int r = random.nextInt(4);
        if (r == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoian);
        } else if (r == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoidung);
        } else if (r == 2) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoiluon);
        }
    }

    /**
     * Begins a new round: it clears hands and piles, ends every turn indicator and sets isStart.
     * It then replaces any earlier dealing actor with a new one that deals from name. startTableOk
     * or onStartForView later removes that actor.
     */
    public void onBocCaiChan(byte type, String name, int time) {
        btn_doiluat.setVisible(false);
        card_chan_noc.setVisible(false);
        button_xemnoc.setVisible(false);
        isStart = true;
        for (int i = 0; i < players.length; i++) {
            ((ChanPlayer4) players[i]).cardPhomChan.removeAllCard();
            ((ChanPlayer4) players[i]).cardHandChan.removeAllCard();
        }
        setSoBaiNoc(0);
        uChan.setVisible(false);
        for (int i = 0; i < 4; i++) {
            cardDrop[i].removeAllCard();
        }
        for (int i = 0; i < 4; i++) {
            cardDrop[i].removeAllCard();
        }
        for (int i = 0; i < nUsers; i++) {
            players[i].setTurn(false);
        }
        if (chiaBaiChan != null) {
            chiaBaiChan.remove();
            chiaBaiChan = null;
        }
        chiaBaiChan = new ChiaBaiChan(screen.game);
        addActor(chiaBaiChan);
        chiaBaiChan.startDealing(name);
        // The countdown goes to the seat named in this message, using the time it carries.
        players[getPlayer(name)].setReceiveTurnTime(time);
    }

    public void onBaoUChanUde(String nick, int time, String des) {
        // Hides the four action buttons but leaves the draw button as it is, then ends the current
        // turn holder's indicator.
        button_an.setVisible(false);
        button_duoi.setVisible(false);
        button_danh.setVisible(false);
        button_chiu.setVisible(false);
        players[getPlayer(turnName)].setTurn(false);
        int r = random.nextInt(2);
        if (r == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_uluon);
        } else if (r == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_uroi);
        }
        int[] cards = players[0].cardHandChan.getArrCardAll();
        for (int i = 0; i < ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll().length; i++) {
            cards = BrigdeToLogic.insertArray(cards, ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll()[i]);
        }
        ChanLogic.sortListCard(cards);
        // uChan shows the announcement with the caller's nick, time and description.
        uChan.showUDe(nick, time, des);
    }

    public void onBaoUChan(byte type, String nick, int time) {
        button_an.setVisible(false);
        button_duoi.setVisible(false);
        button_danh.setVisible(false);
        button_chiu.setVisible(false);
        players[getPlayer(turnName)].setTurn(false);
        int r = random.nextInt(2);
        if (r == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_uluon);
        } else if (r == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_uroi);
        }

        // Joins the local hand and phom cards into one sorted array. Example: 19 in hand plus 1 in
        // phom gives 20 ids.
        int[] cards = players[0].cardHandChan.getArrCardAll();
        for (int i = 0; i < ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll().length; i++) {
            cards = BrigdeToLogic.insertArray(cards, ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll()[i]);
        }
        cards = ChanLogic.sortListCard(cards);
        // Type 0 shows the local cards. Types 1 and 2 show announcements by nick. Any other type
        // only hides the buttons and plays the clip.
        if (type == 0) {
            uChan.show(cards, time);
        } else if (type == 1) {
            uChan.showUDe(nick, time);
        } else if (type == 2) {
            uChan.show(nick, time);
        }
    }

    public void onAllCardFinishChan(int[] card, int[] cardNoc) {
        // uChan receives the card list only when it is not empty. The pile view below is set in
        // every case.
        if (card.length > 0)
            uChan.setCard(card);
        // The pile view gets the same highlight pattern as the discard piles: every card reset to
        // normal, then the last one enlarged.
        card_chan_noc.setArrCard(cardNoc);
        for (int i = 0; i < card_chan_noc.getSize(); i++) {
            card_chan_noc.getCardbyPos(i).setMo(true);
            card_chan_noc.getCardbyPos(i).setScale(1.f);
        }
        if (card_chan_noc.getSize() > 0) {
            card_chan_noc.getCardbyPos(card_chan_noc.getSize() - 1).setMo(false);
            card_chan_noc.getCardbyPos(card_chan_noc.getSize() - 1).setScale(1.2f);
        }
        button_xemnoc.setVisible(true);
    }

    public void onLoiChan(byte type, String des, String name) {
        // Shows a toast that joins the player name and the description.
        screen.toast.showToast(name + " lỗi " + des);
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        // Rebuilds other seats from a table snapshot. For each of the numP players it reads, in
        // order: name, pile cards, a skipped-card list, chiu cards, and two lists of groups whose
        // cards are flattened into one array for onDropPhom.
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        btn_doiluat.setVisible(false);
        try {
            for (int i = 0; i < numP; i++) {
                String pN = message.reader().readUTF();
                int ids = getPlayer(pN);
                // The seat is marked playing and given 19 face-down placeholders, whatever its
                // real hand size.
                players[ids].setPlaying(true);
                addCardHandOtherPlayer(19, ids);
                int sizeRub = message.reader().readByte();
                for (int j = 0; j < sizeRub; j++) {
                    cardDrop[ids].addCard(message.reader().readByte());
                }
                cardDrop[ids].setAllMo(true);
                sizeRub = message.reader().readByte();
                // skipped cards
                for (int j = 0; j < sizeRub; j++) {
                    message.reader().readByte();
                }
                ArrayList<Byte> cardsChiu = new ArrayList<Byte>();
                sizeRub = message.reader().readByte();
                for (int j = 0; j < sizeRub; j++) {
                    cardsChiu.add(message.reader().readByte());
                }
                ArrayList<Byte> cards = new ArrayList<>();
                sizeRub = message.reader().readByte();
                for (int j = 0; j < sizeRub; j++) {
                    int sizeRub2 = message.reader().readByte();
                    for (int j2 = 0; j2 < sizeRub2; j2++) {
                        cards.add(message.reader().readByte());

                    }

                }
                sizeRub = message.reader().readByte();
                for (int j = 0; j < sizeRub; j++) {
                    int sizeRub2 = message.reader().readByte();
                    for (int j2 = 0; j2 < sizeRub2; j2++) {
                        cards.add(message.reader().readByte());
                    }
                }
                int[] cds = new int[cards.size()];
                for (int j = 0; j < cds.length; j++) {
                    cds[j] = cards.get(j);
                }
                int[] cdsChiu = new int[cardsChiu.size()];
                for (int j = 0; j < cdsChiu.length; j++) {
                    cdsChiu[j] = cardsChiu.get(j);
                }
                ((ChanPlayer4) players[ids]).onDropPhom(cds, cdsChiu);
            }
            // This local variable hides the field of the same name. setSoBaiNoc below writes the
            // field.
            byte totalCardNoc = message.reader().readByte();
            setSoBaiNoc(totalCardNoc);
            // A preCard of -1 means no card is pending, and in that case no firer or turn names
            // follow in the message.
            preCard = message.reader().readByte();
            if (preCard != -1) {
                String name = message.reader().readUTF();
                String tN = message.reader().readUTF();
                // Same rule as onFireCard: if the firer still holds the turn, an and duoi are
                // allowed; otherwise an and drawing are allowed. The pending card is enlarged in
                // the firer's pile if it is there.
                if (name.equals(tN)) {
                    duoi = true;
                    an = true;
                    boc = false;
                } else {
                    an = true;
                    boc = true;
                    duoi = false;
                }
                if (cardDrop[getPlayer(name)].getCardbyID(preCard) != null)
                    cardDrop[getPlayer(name)].getCardbyID(preCard).setScale(1.2f);
            }
            byte type = message.reader().readByte();
            // A type of 5 shows the fixed message that someone is announcing.
            if (type == 5) {
                uChan.show("Có nhà đang báo ù!");
            }
            setTurn(turnName, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfome(Message message) {
        // Rebuilds the local seat from a snapshot in the same field order as InfoCardPlayerInTbl,
        // with real hand ids first. Buttons are hidden first, so if reading fails the swallowed
        // exception leaves them hidden.
        super.onInfome(message);
        disableAllBtnTable();
        isStart = true;
        players[0].setPlaying(true);
        try {
            int sizeCardHand = message.reader().readByte();
            int[] cardHand = new int[sizeCardHand];
            for (int i = 0; i < sizeCardHand; i++) {
                cardHand[i] = message.reader().readByte();
            }
            ((ChanPlayer4) players[0]).cardHandChan.setArrCard(cardHand, true, false, false);
            int sizeRub = message.reader().readByte();
            for (int j = 0; j < sizeRub; j++) {
                cardDrop[0].addCard(message.reader().readByte());
            }
            cardDrop[0].setAllMo(true);
            sizeRub = message.reader().readByte();
            // skipped cards
            for (int j = 0; j < sizeRub; j++) {
                message.reader().readByte();
            }
            ArrayList<Byte> cardsChiu = new ArrayList<Byte>();
            sizeRub = message.reader().readByte();
            for (int j = 0; j < sizeRub; j++) {
                cardsChiu.add(message.reader().readByte());
            }
            ArrayList<Byte> cards = new ArrayList<>();
            sizeRub = message.reader().readByte();
            for (int j = 0; j < sizeRub; j++) {
                int sizeRub2 = message.reader().readByte();
                for (int j2 = 0; j2 < sizeRub2; j2++) {
                    cards.add(message.reader().readByte());

                }

            }
            sizeRub = message.reader().readByte();
            for (int j = 0; j < sizeRub; j++) {
                int sizeRub2 = message.reader().readByte();
                for (int j2 = 0; j2 < sizeRub2; j2++) {
                    cards.add(message.reader().readByte());
                }
            }
            int[] cds = new int[cards.size()];
            for (int j = 0; j < cds.length; j++) {
                cds[j] = cards.get(j);
            }
            int[] cdsChiu = new int[cardsChiu.size()];
            for (int j = 0; j < cdsChiu.length; j++) {
                cdsChiu[j] = cardsChiu.get(j);
            }
            ((ChanPlayer4) players[0]).onDropPhom(cds, cdsChiu);
            // chiu is checked against preCard as it is already set on the stage. With no pending
            // card it is false.
            if (preCard != -1) {
                checkChiu(preCard);
            } else {
                chiu = false;
            }
            // Holding 20 cards enables firing only. Otherwise danh is cleared and the other flags
            // keep their current values.
            if (getNumCard() == 20) {
                // đánh bình thường
                danh = true;
                duoi = false;
                an = false;
                boc = false;
            } else {
                danh = false;
            }
            // When the turn belongs to someone else, every action except chiu is disabled before
            // the buttons are shown.
            if (getPlayer(turnName) != 0) {
                an = false;
                duoi = false;
                danh = false;
                boc = false;
            }
            showButton(an, duoi, danh, boc, chiu);

        } catch (Exception e) {

        }

    }

    @Override
    public void onJoinTableSuccess(String master) {
        super.onJoinTableSuccess(master);
        // Before a round starts, only the table master sees btn_doiluat. This id comparison is
        // case-sensitive, unlike the one in setTurn.
        if (!isStart) {
            if (BaseInfo.gI().mainInfo.idPlayer.equals(master)) {
                btn_doiluat.setVisible(true);
            } else {
                btn_doiluat.setVisible(false);
            }
        }
    }

    @Override
    public void setMasterSecond(String master) {
        super.setMasterSecond(master);

        // Same master rule as onJoinTableSuccess, applied when the master changes.
        if (!isStart) {
            if (BaseInfo.gI().mainInfo.idPlayer.equals(master)) {
                btn_doiluat.setVisible(true);
            } else {
                btn_doiluat.setVisible(false);
            }
        }
    }

    @Override
    public void setTableName(String name, int id, int money) {
        super.setTableName(name, id, money);
        // Refreshes the rule display from the inherited rule value after the base updates the
        // table name.
        setLuatChoi(rule);
    }

    @Override
    protected void initOther() {
        super.initOther();
    }

    @Override
    protected void testCommand() {

        super.testCommand();
        // count alternates between 1 and 0 on each call, which toggles uChan's visibility at the
        // end.
        count++;
        count %= 2;
        // Seats 1 to 3 get generated player info. Seat 0 keeps its own.
        for (int i = 1; i < players.length; i++) {
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte) i;
            pl.folowMoney = 10000;
            pl.pos = i;
            players[i].CreateInfoPlayer(pl);
        }
        // Each seat's hand is filled with 19 copies of id 1, and its phom area with ids 0 to 5.
        for (int i = 0; i < players.length; i++) {
            int[] card = new int[19];
            for (int j = 0; j < card.length; j++) {
                card[j] = 1;
            }
            ((ChanPlayer4) players[i]).cardHandChan.setArrCard(card, true, false, false);
            int[] c = new int[6];
            for (int j = 0; j < c.length; j++) {
                c[j] = j;
            }
            ((ChanPlayer4) players[i]).cardPhomChan.setArrCard(c);
        }
        showButton(true, true, true, true, true);
        int[] card = new int[6];
        for (int i = 0; i < card.length; i++) {
            card[i] = 1;
        }
        // All four piles receive the same six-entry array of id 1.
        cardDrop[0].setArrCard(card);
        cardDrop[1].setArrCard(card);
        cardDrop[2].setArrCard(card);
        cardDrop[3].setArrCard(card);
        if (count == 0) {
            uChan.setVisible(true);
        } else {
            uChan.setVisible(false);
        }
    }
}
