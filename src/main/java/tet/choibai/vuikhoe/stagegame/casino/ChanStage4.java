/*
 * Runs a four-seat table stage for a card game whose rules live in ChanLogic. It builds the seats,
 * one discard pile per seat (cardDrop), a draw button with a count label, and the action buttons,
 * then reacts to server callbacks by moving card ids between hands and piles and playing sounds.
 * It also recomputes five private flags (an, duoi, danh, boc, chiu), which showButton turns into
 * enabled or disabled buttons for seat 0, the local player. Button clicks change no local card
 * state; they send a request through SendData and wait for the matching callback. onBocCaiChan
 * starts a ChiaBaiChan dealing actor, and startTableOk or onStartForView then set up the hands
 * inside its onMoCard callback, or at once when no dealing actor exists. Seat indexes come from
 * the inherited getPlayer, and most handlers index arrays with the result, so they expect the nick
 * to be seated.
 */
package tet.choibai.vuikhoe.stagegame.casino;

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

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.ChanArrayCard;
import tet.choibai.vuikhoe.group.ChiaBaiChan;
import tet.choibai.vuikhoe.group.UChan;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.ChanPlayer4;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.HasMasterStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.BrigdeToLogic;
import tet.choibai.vuikhoe.utils.ChanLogic;
import tet.choibai.vuikhoe.utils.MyButton;

/**
 * Fixes the table at four seats and uses inherited state that is read here but declared elsewhere,
 * such as players, posPlayer, preCard, nickFire, turnName, isStart, rule and screen.
 */
public class ChanStage4 extends HasMasterStage {

    /**
     * Static, so every instance of this stage shares one generator for picking random sound
     * variants.
     */
    public static Random random = new Random();
    /**
     * Most of these buttons are created in addButton; button_boc_nho is created in initChan.
     * btn_doiluat is shown only to the table master before a round starts.
     */
    public MyButton btn_doiluat, button_chiu, button_an, button_duoi, button_danh, button_boc_nho;
    /**
     * Holds one pile per seat, and its index matches the seat index in players. The last card of a
     * pile is highlighted (setMo(false), scale 1.2) while the earlier ones are dimmed.
     */
    public ChanArrayCard[] cardDrop;
    /**
     * Passed to chiaBaiChan.onMoCard together with the card id read from the start message; this
     * class only reads it.
     */
    public int idGroupTemp;
    /**
     * Non-null from onBocCaiChan until the onMoCard callback or resetData removes it. While it is
     * null, the start handlers set up the hands immediately instead of waiting for the animation.
     */
    public ChiaBaiChan chiaBaiChan;
    public UChan uChan;
    /**
     * Stays hidden and is shown only while button_xemnoc is held down. onAllCardFinishChan fills
     * it.
     */
    public ChanArrayCard card_chan_noc;
    /**
     * precessClicked is left empty because the constructor replaces this button's listeners with a
     * press-and-hold handler.
     */
    public MyButton button_xemnoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Xem nọc", ResourceManager.shared().font, Color.WHITE) {
        @Override
        public void precessClicked() {
        }
    };
    /**
     * Remaining draw-pile count. setSoBaiNoc keeps it in step with lbl_cardNoc, and each
     * onGetCardNoc takes one away.
     */
    public int totalCardNoc=0;
    /**
     * Added as a child of button_boc_nho, so its position (83, 73) is in that button's local
     * coordinates.
     */
    private Label lbl_cardNoc;
    /**
     * Ids fired by seat 0 during the current round. onFireCard adds to it, and the start handlers
     * and resetData clear it.
     */
    private ArrayList<Integer> cardFire = new ArrayList<>();
    /**
     * Inputs to showButton, one per action button. Callbacks set them, and chiu is also set by
     * checkChiu from the cards in seat 0's hand.
     */
    private boolean an, duoi, danh, boc, chiu;

    public ChanStage4(MainScreen screen) {
        super(screen);
        // Drops the listeners the button installed for itself, so that only the press-and-hold
        // listener added next reacts to touches.
        button_xemnoc.clearListeners();
        button_xemnoc.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // card_chan_noc is assigned later in this constructor, but this listener only runs
                // after construction has finished, so the reference is already set.
                card_chan_noc.setVisible(true);
                // scene2d delivers the matching touchUp only when touchDown returns true, so
                // returning false would leave the pile visible.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                card_chan_noc.setVisible(false);
            }
        });
        button_xemnoc.setFontScale(0.8f);
        // Centres the button horizontally, 70 px above the bottom edge.
        button_xemnoc.setPosition(MainGame._WIDGTH / 2 - button_xemnoc.getWidth() / 2, 70);
        card_chan_noc = new ChanArrayCard(0, MainGame._WIDGTH / 2, 25, false, false, screen.game);
        card_chan_noc.setVisible(false);
        // Placed after the button has been positioned, so the pile sits 5 px above the button's
        // top edge.
        card_chan_noc.setPosition(MainGame._WIDGTH / 2 - 10, button_xemnoc.getY() + button_xemnoc.getHeight() + 5);
        card_chan_noc.setScale(0.8f);
        uChan = new UChan(this);

        // Later actors draw on top, so card_chan_noc, added last, appears over both uChan and the
        // button.
        addActor(button_xemnoc);
        addActor(uChan);
        addActor(card_chan_noc);
        uChan.setVisible(false);

        // Starts with every action disabled until the server reports a turn.
        an = duoi = danh = boc = chiu = false;
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // nUsers must be set before the arrays below are sized and before initPos and initGhe run,
        // since the loop reads posPlayer[i] for each of the four seats.
        nUsers = 4;
        players = new ChanPlayer4[nUsers];
        initPos();
        initGhe();

        // Creates cardDrop and button_boc_nho before any seat actor is built, so all the piles
        // exist once seats are added.
        initChan();
        for (int i = 0; i < nUsers; i++) {
            players[i] = new ChanPlayer4(i, this);
            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            addActor(players[i]);
        }
    }

    @Override
    protected void addButton() {
        super.addButton();
        button_an = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn1"),
                ResourceManager.shared().atlasMain.findRegion("btn1disable"),
                "ĂN BÀI", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                // Only the first selected id is sent, narrowed to a byte; a null selection and an
                // empty one get the same toast.
                int[] arr = players[0].cardHandChan.getArrCardChoose();
                if (arr == null) {
                    screen.toast.showToast("Bạn hãy chọn quân bài để ăn!");
                    return;
                }
                if (arr.length < 1) {
                    screen.toast.showToast("Bạn hãy chọn quân bài để ăn!");
                    return;
                }
                SendData.onGetCardFromPlayer((byte) arr[0]);

            }
        };
        addActor(button_an);
        button_chiu = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn2"),
                ResourceManager.shared().atlasMain.findRegion("btn2disable"),
                "CHÍU", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                // Sends -1 in place of a card id; no selection in the hand is read for this
                // button.
                SendData.onGetCardFromPlayer((byte) -1);
            }
        };
        addActor(button_chiu);

        button_duoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn3"),
                ResourceManager.shared().atlasMain.findRegion("btn3disable"),
                "DƯỚI", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                SendData.onSendSkipTurn();
            }
        };
        addActor(button_duoi);

        button_danh = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn4"),
                ResourceManager.shared().atlasMain.findRegion("btn4disable"),
                "ĐÁNH", ResourceManager.shared().fontMoney, Color.WHITE, 0.8f) {
            @Override
            public void precessClicked() {
                // Uses the same selection check as button_an, but sends the first selected id as
                // an int through onFireCard.
                if (players[0].cardHandChan.getArrCardChoose() != null) {
                    if (players[0].cardHandChan.getArrCardChoose().length > 0) {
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

        // Lays out the row from the right: with screen width W and button width w, button_danh
        // sits at x = W − w and button_duoi at W − 2w. button_an starts at x = 10, with
        // button_chiu to its right.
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
        // Sits one button-width to the left of the inherited btn_batdau. It stays hidden until
        // onJoinTableSuccess or setMasterSecond find that the local id is the master.
        btn_doiluat.setPosition(btn_batdau.getX() - btn_batdau.getWidth(), 0);
        btn_doiluat.setVisible(false);
        addActor(btn_doiluat);
    }

    @Override
    protected void initBan() {
        table = new Sprite(ResourceManager.shared().banchan);
        // Centres the table sprite on the screen using the sprite's own size.
        table.setPosition(MainGame._WIDGTH / 2 - table.getWidth() / 2, MainGame._HEIGHT / 2 - table.getHeight() / 2);
    }

    /**
     * Empty override, so this stage draws nothing for seats here.
     */
    @Override
    public void drawGhe(Batch batch) {

    }

    @Override
    protected void initCardTable() {
        super.initCardTable();
    }

    public void initChan() {
        // The draw-pile button, centred horizontally 30 px above the screen middle. Pressing it
        // asks the server for a card, and onGetCardNoc applies the result.
        button_boc_nho = new MyButton(ResourceManager.shared().atlasMain.findRegion("bocbai1"),
                ResourceManager.shared().atlasMain.findRegion("bocbai2"), "", ResourceManager.shared().fontMoney, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onGetCardNoc();
            }
        };
        button_boc_nho.setPosition(MainGame._WIDGTH / 2 - button_boc_nho.getWidth() / 2, MainGame._HEIGHT / 2 + 30);
        addActor(button_boc_nho);
        lbl_cardNoc = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbl_cardNoc.setAlignment(Align.center);
        lbl_cardNoc.setPosition(83, 73);
        button_boc_nho.addActor(lbl_cardNoc);

        // The four piles go at the lower right (seat 0), right middle (seat 1), upper centre (seat
        // 2) and left middle (seat 3), all scaled to 0.8.
        cardDrop = new ChanArrayCard[4];
        cardDrop[0] = new ChanArrayCard(1, 250, 20, false, false, screen.game);
        cardDrop[1] = new ChanArrayCard(2, 250, 20, false, false, screen.game);
        cardDrop[2] = new ChanArrayCard(2, 250, 20, false, false, screen.game);
        cardDrop[3] = new ChanArrayCard(1, 250, 20, false, false, screen.game);
        cardDrop[0].setPosition(MainGame._WIDGTH - 300, 70);
        cardDrop[1].setPosition(MainGame._WIDGTH - 210, MainGame._HEIGHT / 2 - 20);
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
        // The handler records the move, picks a sound, moves the card from a hand into the firer's
        // pile, re-highlights that pile, and finally recomputes the turn flags.
        BaseInfo.gI().startchiabaiAudio();
        // Only the first id in card is used; any further entries are ignored.
        int c = card[0];
        nickFire = nick;
        preCard = card[0];
        finishTurn = false;

        // pos indexes cardDrop and players below, so the firing nick must be seated.
        int pos = getPlayer(nick);
        if (pos == 0) {
            cardFire.add(c);
        }

        // The whole sound choice is wrapped so that an exception inside it, such as indexing an
        // empty array in the phom check, skips the sound but not the card move that follows.
        try {

            // The first matching branch wins. Fixed value/type pairs are checked first: for
            // example, value 5 with type 1 plays chan_nguvangoichichi and skips every later test.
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
                // r is 0 to 3. A 0 plays a value-specific sound, a 1 plays a sound only when the
                // pile already has more than two cards, and 2 or 3 stay silent.
                int r = random.nextInt(4);
                if (r == 0) {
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
                        BaseInfo.gI().startAudio(BaseInfo.gI().chan_baovecheocanh);
                    }
                }

            }
        } catch (Exception e) {
        }

        // Dims and resets every card already in the pile before the new one is appended, so that
        // only the newest card ends up highlighted.
        for (int i = 0; i < cardDrop[pos].getSize(); i++) {
            cardDrop[pos].getCardbyPos(i).setMo(true);
            cardDrop[pos].getCardbyPos(i).setScale(1);
        }

        // Other seats' hands are updated here, while seat 0's hand is handled by the move below.
        if (pos != 0) {
            players[pos].cardHandChan.removeCardByID(c);
        }

        // If seat 0's hand holds this id, the card is taken from there; otherwise it is taken from
        // the firing seat's hand. Either way it lands in the firer's pile.
        if (players[0].cardHandChan.getCardbyID(c) != null) {
            ((ChanPlayer4) players[0]).sortCardHand();
            players[0].addToCardFromCard(players[0].cardHandChan, cardDrop[pos], c, false);
        } else {
            players[pos].addToCardFromCard(players[pos].cardHandChan, cardDrop[pos], c, false);
        }

        // Guarded by the size check because the move above may leave the pile empty.
        if (cardDrop[pos].getSize() > 0) {
            cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setMo(false);
            cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setScale(1.2f);
        }

        // Recomputes chiu by checking seat 0's hand against the fired card; this may enable
        // button_chiu and make it blink.
        checkChiu(c);

        // Reads the stage's turnName field rather than the turnname parameter, before setTurn
        // below runs.
        if (getPlayer(turnName) == 0) {
            chiu = false;
        }

        if (getPlayer(nick) == 0) {
            ((ChanPlayer4) players[0]).sortCardHand();
        }

        // setTurn sets its own flags and may call showButton; the assignments that follow override
        // an, duoi and boc, and showButton runs again for seat 0.
        setTurn(turnname, null);

        // When the firer also takes the next turn, an and duoi are enabled and boc disabled;
        // otherwise an and boc are enabled and duoi disabled. danh keeps whatever setTurn left.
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
        // Runs the base handling first; an unknown nick (-1) skips the pile and flag updates but
        // still reaches the sound choice at the end.
        super.onGetCardNoc(nick, card);
        int idpl = getPlayer(nick);

        BaseInfo.gI().startchiabaiAudio();

        if (idpl != -1) {

            // Un-highlights the cards in every pile, so only the drawing seat's newest card stays
            // enlarged.
            for (int i = 0; i < cardDrop.length; i++) {
                for (int j = 0; j < cardDrop[i].getSize(); j++) {
                    cardDrop[i].getCardbyPos(j).setScale(1);
                }
            }

            for (int i = 0; i < cardDrop[idpl].getSize(); i++) {
                cardDrop[idpl].getCardbyPos(i).setMo(true);
                cardDrop[idpl].getCardbyPos(i).setScale(1);
            }

            players[idpl].addToCardHand(card, false);
            // Indexes the last card of this seat's pile right after addToCardHand, so it expects
            // that pile to be non-empty at this point.
            cardDrop[idpl].getCardbyPos(cardDrop[idpl].getSize() - 1).setMo(false);
            cardDrop[idpl].getCardbyPos(cardDrop[idpl].getSize() - 1).setScale(1.2f);
            // Example: a count of 10 becomes 9, and the label shows 9. At 0 the draw button is
            // hidden.
            totalCardNoc--;
            setSoBaiNoc(totalCardNoc);
            // After drawing, seat 0 may use an or duoi, while danh, boc and chiu are cleared
            // before checkChiu re-evaluates chiu.
            if (idpl == 0) {
                danh = false;
                an = true;
                boc = false;
                duoi = true;
                chiu = false;
                showButton(an, duoi, danh, boc, chiu);
                ((ChanPlayer4) players[0]).sortCardHand();
            } else {
                // Only draws by other seats update preCard; for seat 0 it keeps the card fired
                // before.
                preCard = card;
            }
            checkChiu(card);
        }

        // For seat 0, preCard is still the previous card, so this sound plays when the drawn card
        // matches it according to ChanLogic.compare.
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
     * Counts the cards in seat 0's hand that ChanLogic.compare matches against card. For example,
     * three matches give count 3, which enables button_chiu; two matches disable it and set chiu
     * to false.
     */
    private void checkChiu(int card) {
        int count = 0;

        for (int i = 0; i < players[0].cardHandChan.getSize(); i++) {
            if (ChanLogic.compare(card, players[0].cardHandChan.getCardbyPos(i).getId())) {
                count++;
            }
        }
        if (count >= 3) {
            chiu = true;
            button_chiu.setDisabled(false);
            // Six alpha steps of 0.1 s each make the button blink three times over 0.6 s, ending
            // fully visible.
            Action ac = Actions.sequence(Actions.alpha(0, 0.1f), Actions.alpha(1, 0.1f), Actions.alpha(0, 0.1f), Actions.alpha(1, 0.1f), Actions.alpha(0, 0.1f), Actions.alpha(1, 0.1f));
            button_chiu.addAction(ac);
        } else {
            chiu = false;
            button_chiu.setDisabled(true);
        }
    }

    @Override
    public void onFinishGame(Message message) {
        // The base class runs first, then the view-pile button is revealed and the draw count is
        // zeroed before the result message is parsed.
        super.onFinishGame(message);
        button_xemnoc.setVisible(true);
        setSoBaiNoc(0);
        try {
            // The type byte selects the layout of the rest of the message: 1, 0, or any other
            // value. The reads in each branch must follow the server's field order exactly.
            byte type = message.reader().readByte();
            if (type == 1) {
                String name = message.reader().readUTF();
                String kieuU = message.reader().readUTF();
                int point = message.reader().readInt();

                // Joins the names with ", ". For example, the names A and B give "A, B", which
                // becomes a new line followed by that text and the suffix; with zero names nothing
                // is added.
                int size = message.reader().readByte();
                String batbao = "";
                for (int i = 0; i < size; i++) {
                    String name1 = message.reader().readUTF();
                    if (i != 0) {
                        batbao += ", " + name1;
                    } else {
                        batbao = name1;
                    }
                }
                if (size != 0) {
                    batbao = "\n" + batbao + " bắt báo!";
                }
                uChan.setInfo(name + " ù " + kieuU + " thắng " + point + " điểm" + batbao);
                // A second count-prefixed byte list follows the names; it is passed to startAudioU
                // as the sequence of result sounds.
                size = message.reader().readByte();
                byte[] kieuUs = new byte[size];
                for (int i = 0; i < size; i++) {
                    kieuUs[i] = message.reader().readByte();
                }

                BaseInfo.gI().startAudioU(kieuUs, this);

            } else if (type == 0) {
                String st = "";
                // Each listed name adds its own line, and a summary string follows the names.
                int size = message.reader().readByte();
                for (int i = 0; i < size; i++) {
                    String name1 = message.reader().readUTF();
                    st += name1 + ": lỗi treo tranh.\n";
                }
                String s = message.reader().readUTF();
                st = s + "\n" + st;
                // An empty summary replaces the whole text, including the per-name lines, with a
                // fixed message.
                if (s.equals("")) {
                    st = "Hoà cả làng";
                } else {
                    st = st + "Miễn ăn tiền.";
                }
                uChan.show(st);
            } else {
                // Same layout as type 1 but without the sound list; setInfoLost also receives the
                // name, the type string and the points.
                String name = message.reader().readUTF();
                String kieuU = message.reader().readUTF();
                int point = message.reader().readInt();
                int size = message.reader().readByte();
                String batbao = "";
                for (int i = 0; i < size; i++) {
                    String name1 = message.reader().readUTF();
                    if (i != 0) {
                        batbao += ", " + name1;
                    } else {
                        batbao = name1;
                    }
                }
                if (size != 0) {
                    batbao = "\n" + batbao + " bắt báo!";
                }
                uChan.setInfoLost(name, kieuU, point);
                uChan.setInfo(name + " báo ù sai " + kieuU + " thua " + point + " điểm" + batbao);
            }
            for (int i = 0; i < BaseInfo.gI().infoWin.size(); i++) {
                String money;
                // Negative amounts are formatted from their absolute value with a leading minus;
                // for example, -5000 becomes "-" plus formatMoneyDetail(5000).
                if (BaseInfo.gI().infoWin.get(i).money >= 0) {
                    money = "" + BaseInfo.formatMoneyDetail(BaseInfo.gI().infoWin.get(i).money);
                } else {
                    money = "-" + BaseInfo.formatMoneyDetail(-BaseInfo.gI().infoWin.get(i).money);
                }
                uChan.addInfo("\n" + BaseInfo.gI().infoWin.get(i).name + ": " + money);
            }
            uChan.onfinish();
            // Hides the result panel 5 seconds after it is shown, through an action on this stage.
            addAction(Actions.sequence(Actions.delay(5), Actions.run(new Runnable() {
                @Override
                public void run() {
                    uChan.setVisible(false);

                }
            })));

        } catch (Exception e) {

        }
    }

    /**
     * Empty override, so this stage does nothing in this callback.
     */
    @Override
    public void allCardFinish(String nick, int[] card) {

    }

    /**
     * Updates the field together with the label; a zero or negative count hides the draw button
     * and clears the text.
     */
    void setSoBaiNoc(int sobai) {
        totalCardNoc = sobai;
        if (sobai <= 0) {
            button_boc_nho.setVisible(false);
            lbl_cardNoc.setText("");
        } else {
            button_boc_nho.setVisible(true);
            lbl_cardNoc.setText("" + sobai);
        }
    }

    @Override
    public void resetData() {
        // Clears the round: hides the view pile and the result panel, drops any dealing actor,
        // empties every hand, phom and pile, and hides the action buttons.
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
            players[i].setPlaying(false);
        }
        for (int i = 0; i < 4; i++) {
            cardDrop[i].removeAllCard();
        }
        // Hides the action buttons through this class's override, so the base buttons are hidden
        // as well.
        disableAllBtnTable();
        uChan.clearActions();
    }

    @Override
    public void disableAllBtnTable() {
        // The base class hides its own buttons first; the six buttons this stage adds are then
        // hidden as well.
        super.disableAllBtnTable();
        button_an.setVisible(false);
        button_duoi.setVisible(false);
        button_danh.setVisible(false);
        button_boc_nho.setVisible(false);
        button_chiu.setVisible(false);
        btn_doiluat.setVisible(false);

    }

    /**
     * Makes all five action buttons visible and enables each one according to its flag. The
     * parameters shadow the fields of the same names, so callers pass the values explicitly.
     */
    protected void showButton(boolean an, boolean duoi, boolean danh, boolean boc, boolean chiu) {
        button_an.setVisible(true);
        button_duoi.setVisible(true);
        button_danh.setVisible(true);
        button_boc_nho.setVisible(true);
        button_chiu.setVisible(true);

        if (an) {
            button_an.setDisabled(false);
        } else {
            button_an.setDisabled(true);
        }
        if (duoi) {
            button_duoi.setDisabled(false);
        } else {
            button_duoi.setDisabled(true);
        }
        if (danh) {
            button_danh.setDisabled(false);
        } else {
            button_danh.setDisabled(true);
        }
        if (boc) {
            button_boc_nho.setDisabled(false);
        } else {
            button_boc_nho.setDisabled(true);
        }
        // Duplicates the blink from checkChiu, so each call made with chiu true starts another
        // blink on the button.
        if (chiu) {
            button_chiu.setDisabled(false);
            Action ac = Actions.sequence(Actions.alpha(0, 0.1f), Actions.alpha(1, 0.1f), Actions.alpha(0, 0.1f), Actions.alpha(1, 0.1f), Actions.alpha(0, 0.1f), Actions.alpha(1, 0.1f));
            button_chiu.addAction(ac);
        } else {
            button_chiu.setDisabled(true);
        }
    }

    @Override
    public void startTableOk(final int[] cardHand, Message msg, String nickPlay[]) {
        // The base class runs first; then the round state and the board are cleared before the
        // three fields specific to this stage are read from msg.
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
            // The message carries, in order, a card id byte, the nick whose turn it is, and the
            // draw count byte.
            byte idC = msg.reader().readByte();
            final String turnName = msg.reader().readUTF();
            totalCardNoc = msg.reader().readByte();
            if (chiaBaiChan != null) {
                // The hand setup waits until the dealing animation's onMoCard runs this action,
                // and the dealing actor is then removed and cleared.
                chiaBaiChan.onMoCard(idC, idGroupTemp, getPlayer(turnName), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((ChanPlayer4) players[0]).cardHandChan.setArrCard(cardHand, true, false, false);
                        setTurn(turnName, null);
                        setSoBaiNoc(totalCardNoc);
                        for (int i = 1; i < players.length; i++) {
                            if (players[i].isPlaying()) {
                                // Other playing seats get 19 face-down placeholders; seat 0 is
                                // skipped because it holds real ids.
                                addCardHandOtherPlayer(19, i);
                            }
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
                    if (players[i].isPlaying()) {
                        addCardHandOtherPlayer(19, i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartForView(String[] playingName, Message message) {
        // Spectator version of startTableOk: it reads the same three fields but fills no local
        // hand, and the action buttons stay hidden.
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
            // When a dealing actor exists, the turn and the pile count are applied only after its
            // onMoCard action runs.
            if (chiaBaiChan != null) {

                chiaBaiChan.onMoCard(idC, idGroupTemp, getPlayer(turnName), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setTurn(turnName, null);
                        setSoBaiNoc(totalCardNoc);
                        for (int i = 1; i < players.length; i++) {
                            if (players[i].isPlaying()) {
                                addCardHandOtherPlayer(19, i);
                            }
                        }
                        chiaBaiChan.remove();
                        chiaBaiChan = null;
                    }
                }));
            } else {
                setTurn(turnName, null);
                setSoBaiNoc(totalCardNoc);
                for (int i = 1; i < players.length; i++) {
                    if (players[i].isPlaying()) {
                        addCardHandOtherPlayer(19, i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void addCardHandOtherPlayer(int numCard, int pos) {
        // Builds numCard placeholder ids of -1; for example, 19 gives an array of nineteen -1
        // values as the seat's hand.
        int[] card = new int[numCard];
        for (int i = 0; i < card.length; i++) {
            card[i] = -1;
        }
        ((ChanPlayer4) players[pos]).cardHandChan.setArrCard(card, true, false, false);
    }

    @Override
    public void setTurn(String nick, Message message) {
        // The base handling runs first; the flags are touched only while isStart is set.
        super.setTurn(nick, message);
        if (isStart) {

            // Compares the nick with the local id ignoring case. Holding 20 cards in hand plus
            // phom allows danh; any other count allows an and boc.
            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                if (getNumCard() == 20) {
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
                danh = false;
                an = false;
                boc = false;
                duoi = false;
            }
            // duoi is forced off whichever branch ran, and chiu keeps its previous value.
            duoi = false;
            // Buttons are shown only while seat 0 is playing, so spectators never see them.
            if (players[0].isPlaying()) {
                showButton(an, duoi, danh, boc, chiu);
            }

        }
    }

    private int getNumCard() {
        int size = ((ChanPlayer4) players[0]).cardHandChan.getSize();
        // Example: 17 cards in hand and 3 in phom give 20, which setTurn and onInfome treat as the
        // count for danh.
        return size + ((ChanPlayer4) players[0]).cardPhomChan.getSize();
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
        // Value 1, or value 8 or 9 with any type except 1, plays one of two sounds with equal
        // chance. Other cards play chan_anluon half the time.
        if (ChanLogic.getValue(card) == 1 || (ChanLogic.getValue(card) == 9 && ChanLogic.getType(card) != 1) || (ChanLogic.getValue(card) == 8 && ChanLogic.getType(card) != 1)) {
            if (r == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anchoso);
            } else {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anngon);
            }
        } else {
            if (r == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anluon);

            }
        }

        // The sound above has already played by the time an unknown nick or card -1 ends the
        // handler.
        if (id1 == -1 || id2 == -1 || card == -1) {
            return;
        }

        try {
            // No record is kept of which pile holds the card, so removal is tried on the pile of
            // every playing seat.
            for (int i = 0; i < players.length; i++) {
                if (players[i].isPlaying()) {
                    cardDrop[i].removeCardByID(card);
                }
            }

            // The eater (from) gets the turn; for seat 0 only danh is then enabled.
            setTurn(from, null);

            if (id1 == 0) {
                danh = true;
                duoi = false;
                boc = false;
                chiu = false;
                an = false;
                showButton(an, duoi, danh, boc, chiu);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDropPhomChanSuccess(String nick, int[] arrayPhom) {
        int pos = getPlayer(nick);
        if (pos != -1) {
            int[] cardChiu = ((ChanPlayer4) players[pos]).cardChiu;
            // A four-card group also records its first id in the seat's cardChiu before onDropPhom
            // receives both arrays, and the seat's status is set to "Chíu".
            if (arrayPhom.length == 4) {
                cardChiu = BrigdeToLogic.insertArray(cardChiu, arrayPhom[0]);
            }
            ((ChanPlayer4) players[pos]).onDropPhom(arrayPhom, cardChiu);
            if (pos == 0) {
                for (int i = 0; i < arrayPhom.length; i++) {
                    // For seat 0, the group's ids are removed from players[0].cardHand, then the
                    // hand is re-sorted.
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
    public void onNickSkip(String nick, String turnname) {
        // When seat 0 is the one skipping, an and duoi are disabled; the remaining flags keep
        // their values.
        if (getPlayer(nick) == 0) {
            duoi = false;
            an = false;
            showButton(an, duoi, danh, boc, chiu);
        }

        // Expects the skipping nick to be seated, since the index is used directly. The countdown
        // sound is paused before the turn passes on.
        players[getPlayer(nick)].setTurn(false);
        BaseInfo.gI().media_countdown.pause();
        setTurn(turnname, null);
        // r is 0 to 3: three values pick a sound and 3 stays silent.
        int r = random.nextInt(4);
        if (r == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoian);
        } else if (r == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoidung);
        } else if (r == 2) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoiluon);
        }
    }

    public void onBocCaiChan(byte type, String name, int time) {
        // Starts a new round: it sets isStart, hides the view pile, rule button and result panel,
        // empties hands, phoms and piles, and stops every seat's turn.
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
        // Any earlier dealing actor is removed before a new one is created, so only one is on the
        // stage.
        if (chiaBaiChan != null) {
            chiaBaiChan.remove();
            chiaBaiChan = null;
        }
        chiaBaiChan = new ChiaBaiChan(screen.game);
        addActor(chiaBaiChan);
        chiaBaiChan.startDealing(name);
        // The named seat gets the time value passed in; getPlayer(name) must resolve to a seated
        // index.
        players[getPlayer(name)].setReceiveTurnTime(time);
    }

    public void onBaoUChanUde(String nick, int time, String des) {
        // Hides the play buttons but not button_boc_nho, and stops the turn of the seat in the
        // turnName field.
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
        // The result panel is shown through showUDe with the description.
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
        // Merges seat 0's hand and phom into one array and sorts it through ChanLogic.sortListCard
        // for uChan.show.
        int[] cards = players[0].cardHandChan.getArrCardAll();
        for (int i = 0; i < ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll().length; i++) {
            cards = BrigdeToLogic.insertArray(cards, ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll()[i]);
        }
        cards = ChanLogic.sortListCard(cards);

        // Type 0 shows seat 0's cards, 1 calls showUDe and 2 calls show with the nick; any other
        // type shows nothing beyond hiding the buttons.
        if (type == 0) {
            uChan.show(cards, time);
        } else if (type == 1) {
            uChan.showUDe(nick, time);
        } else if (type == 2) {
            uChan.show(nick, time);
        }

    }

    public void onAllCardFinishChan(int[] card, int[] cardNoc) {
        // An empty card array leaves the result panel's cards unchanged.
        if (card.length > 0) {

            uChan.setCard(card);
        }
        // Every pile card is first reset to the dimmed, unscaled look, so only the last one is
        // emphasised below.
        card_chan_noc.setArrCard(cardNoc);
        for (int i = 0; i < card_chan_noc.getSize(); i++) {
            card_chan_noc.getCardbyPos(i).setMo(true);
            card_chan_noc.getCardbyPos(i).setScale(1);

        }
        // When cardNoc is not empty, the last pile card is highlighted like a fresh discard.
        if (card_chan_noc.getSize() > 0) {
            card_chan_noc.getCardbyPos(card_chan_noc.getSize() - 1).setMo(false);
            card_chan_noc.getCardbyPos(card_chan_noc.getSize() - 1).setScale(1.2f);
        }
        button_xemnoc.setVisible(true);
    }

    public void onLoiChan(byte type, String des, String name) {
        // Only the name and description reach the toast.
        screen.toast.showToast(name + " lỗi " + des);
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        // The base class runs first; then, for each of numP seats, the message gives a nick, the
        // pile ids, a list that is read and skipped, a chiu list, and two lists of groups.
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        btn_doiluat.setVisible(false);

        try {
            int pl;
            for (int i = 0; i < numP; i++) {
                pl = getPlayer(message.reader().readUTF());
                players[pl].setPlaying(true);
                // A seat restored this way gets 19 placeholder cards, since other hands are not
                // sent.
                addCardHandOtherPlayer(19, pl);

                int sizeRub = message.reader().readByte();
                for (int j = 0; j < sizeRub; j++) {
                    int data = message.reader().readByte();
                    cardDrop[pl].addCard(data);
                }
                cardDrop[pl].setAllMo(true);
                // ds quan bai mau
                sizeRub = message.reader().readByte();
                for (int j = 0; j < sizeRub; j++) {
                    // These bytes are read only to keep the stream aligned for the fields that
                    // follow.
                    message.reader().readByte();
                }
                
                ArrayList<Byte> cardsChiu = new ArrayList<>();
                sizeRub = message.reader().readByte();
                for (int j = 0; j < sizeRub; j++) {
                    int data = message.reader().readByte();
                    cardsChiu.add((byte) data);
                }
                ArrayList<Byte> cards = new ArrayList<>();
                // ds phom tren
                sizeRub = message.reader().readByte();
                // Both group lists are flattened into one array: for example, groups of 3 and 2
                // cards give a 5-id array for onDropPhom.
                for (int j = 0; j < sizeRub; j++) {
                    int sz = message.reader().readByte();
                    for (int k = 0; k < sz; k++) {
                        int data = message.reader().readByte();
                        cards.add((byte) data);
                    }
                }
                
                sizeRub = message.reader().readByte();
                for (int j = 0; j < sizeRub; j++) {
                    int sz = message.reader().readByte();
                    for (int k = 0; k < sz; k++) {
                        int data = message.reader().readByte();
                        cards.add((byte) data);
                    }
                }
                int[] cds = new int[cards.size()];
            for(int i2 =0;i2<cds.length;i2++){
                cds[i2] = cards.get(i2);        
            }
            int[] cdsChiu = new int[cardsChiu.size()];
            for(int i2 =0;i2<cdsChiu.length;i2++){
                cdsChiu[i2] = cardsChiu.get(i2);        
            }
                ((ChanPlayer4) players[pl]).onDropPhom(cds,cdsChiu);
            }

            // This local shadows the field, but setSoBaiNoc writes the field anyway.
            byte totalCardNoc = message.reader().readByte();
            setSoBaiNoc(totalCardNoc);
            preCard = message.reader().readByte();
            // -1 means there is no last card, and then the two nicks are absent from the message.
            if (preCard != -1) {
                String name = message.reader().readUTF();
                String tN = message.reader().readUTF();
                // Same flag rule as in onFireCard: if the firer also holds the turn, an and duoi
                // are enabled; otherwise an and boc are.
                if (name.equals(tN)) {
                    duoi = true;
                    an = true;
                    boc = false;
                } else {
                    an = true;
                    boc = true;
                    duoi = false;
                }
                // Enlarges the last card in the firer's pile only if that pile contains it.
                if (cardDrop[getPlayer(name)].getCardbyID(preCard) != null) {
                    cardDrop[getPlayer(name)].getCardbyID(preCard).setScale(1.2f);
                }

            }
            byte type = message.reader().readByte();
            // Type 5 shows a notice in the result panel; other values show nothing.
            if (type == 5) {
                uChan.show("Có nhà đang báo ù!");
            }

            // Uses the inherited setTurn overload that takes the remaining time.
            setTurn(turnName, time);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfome(Message message) {
        // Restores seat 0 after a rejoin: it marks the seat as playing and isStart as set, then
        // reads the hand, the pile, a skipped list, the chiu list and two group lists.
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
            // Same layout as one seat entry in InfoCardPlayerInTbl, without the leading nick.
            int sizeRub = message.reader().readByte();
            for (int i = 0; i < sizeRub; i++) {
                int data = message.reader().readByte();
                cardDrop[0].addCard(data);
            }
            cardDrop[0].setAllMo(true);
            sizeRub = message.reader().readByte();
            for (int i = 0; i < sizeRub; i++) {
                message.reader().readByte();
            }
            ArrayList<Byte> cardsChiu = new ArrayList<>();
            sizeRub = message.reader().readByte();
            for (int j = 0; j < sizeRub; j++) {
                int data = message.reader().readByte();
                cardsChiu.add((byte) data);
            }
            ArrayList<Byte> cards = new ArrayList<>();
                // ds phom tren
            sizeRub = message.reader().readByte();
            for (int i = 0; i < sizeRub; i++) {
                int sz = message.reader().readByte();
                for (int j = 0; j < sz; j++) {
                    int data = message.reader().readByte();
                    cards.add((byte) data);
                }
            }
            sizeRub = message.reader().readByte();
            for (int i = 0; i < sizeRub; i++) {
                int sz = message.reader().readByte();
                for (int j = 0; j < sz; j++) {
                    int data = message.reader().readByte();
                    cards.add((byte) data);
                }
            }
            int[] cds = new int[cards.size()];
            for(int i =0;i<cds.length;i++){
                cds[i] = cards.get(i);        
            }
            int[] cdsChiu = new int[cardsChiu.size()];
            for(int i =0;i<cdsChiu.length;i++){
                cdsChiu[i] = cardsChiu.get(i);        
            }
            ((ChanPlayer4) players[0]).onDropPhom(cds,cdsChiu);
            // chiu is re-evaluated against whatever preCard holds when this runs.
            if (preCard != -1) {
                checkChiu(preCard);
            } else {
                chiu = false;
            }
            // With 20 cards only danh is enabled. Otherwise danh is disabled and an, duoi and boc
            // keep their current values.
            if (getNumCard() == 20) {
                danh = true;
                duoi = false;
                an = false;
                boc = false;
            } else {
                danh = false;
                
            }
            // When the turn is not seat 0's, every flag except chiu is cleared before the buttons
            // are shown.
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
        // Before a round starts, btn_doiluat is shown only when the local id exactly equals the
        // master's id; this comparison is case-sensitive, unlike the one in setTurn.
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
        // Applies the same master check after the master changes.
        super.setMasterSecond(master);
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
        // Reapplies the inherited rule after the base class has updated the table name.
        setLuatChoi(rule);
    }

    @Override
    protected void initOther() {
        super.initOther();

    }
    //test client

    @Override
    protected void testCommand() {
        // Fills the table with dummy data. The inherited count flips between 0 and 1 on each call
        // and toggles the result panel's visibility.
        super.testCommand();
        count++;
        count = count % 2;

        for (int i = 1; i < players.length; i++) {
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte) i;
            pl.folowMoney = 10000;
            pl.pos = i;
            players[i].CreateInfoPlayer(pl);
        }
        for (int i = 0; i < players.length; i++) {

            // Every seat gets 19 hand cards, all with id 1, and phom ids 0 to 5.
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
        // Enables all five buttons at once, which also starts the blink on button_chiu.
        showButton(true, true, true, true, true);
        int[] card = new int[6];
        for (int i = 0; i < card.length; i++) {
            card[i] = 1;
        }
        // The same array instance is passed to all four piles.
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
