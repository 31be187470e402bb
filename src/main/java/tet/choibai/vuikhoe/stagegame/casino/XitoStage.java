/*
 * Runs a five-seat casino table whose hands are scored with PokerCard hand types, on top of
 * CasinoToStage. Seat index 0 is the local player: it alone gets real card values, its hand type
 * recomputed and the own-turn betting logic. Server handlers read Message fields in a fixed order
 * and update players[], the moneyInPot piles and the button row. startFlip starts a countdown
 * shown in txt_chonbai, act refreshes it each frame, and onCardFlip reorders seat 0's two first
 * cards. setTurn, act and startFlip all use txt_chonbai, so they rely on addButton having created
 * it first.
 */
package tet.choibai.vuikhoe.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.io.IOException;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.clientserver.SendData;
import tet.choibai.vuikhoe.components.InfoWinTo;
import tet.choibai.vuikhoe.components.PlayerInfo;
import tet.choibai.vuikhoe.group.MoneyInPot;
import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.Message;
import tet.choibai.vuikhoe.player.XitoPlayer;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.stagegame.base.CasinoToStage;
import tet.choibai.vuikhoe.statics.BaseInfo;
import tet.choibai.vuikhoe.utils.PokerCard;

public class XitoStage extends CasinoToStage {
    /**
     * Millisecond timestamp passed to startFlip; act subtracts it from System.currentTimeMillis()
     * to get elapsed time.
     */
    long timeReceiveTurnChonBai;
    Label txt_chonbai;
    /**
     * Countdown length in seconds, set by startFlip.
     */
    int time_chonbai;
    /**
     * True from startFlip until the countdown reaches zero; it picks which text act shows.
     */
    public boolean isChooseCard;

    public XitoStage(MainScreen mainGame) {
        super(mainGame);
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // The seat count is fixed before any array is sized from it, and BaseInfo gets the same
        // value.
        nUsers = 5;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        players = new XitoPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new XitoPlayer(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        // Seat 0 takes only the first two values, so cardHand must hold at least two entries.
        players[0].setCardHand(new int[]{cardHand[0], cardHand[1]}, true, false, false);
        // The hand type is recomputed from every card now in seat 0's hand, not just the two dealt
        // here.
        if (players[0].isPlaying())
            players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker((players[0].cardHand.getArrCardAll())));
        players[0].cardHand.getCardbyPos(0).setMo(true);
        players[0].cardHand.getCardbyPos(1).setMo(true);
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setMoneyChip(BaseInfo.gI().moneyTable);
                // Every other playing seat gets a one-card hand of id 52 instead of real card
                // values.
                if (i != 0)
                    players[i].setCardHand(new int[]{52}, true, false, false);
            }
        }
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        // The loop starts at 1, so seat 0 is left untouched for a viewer.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setMoneyChip(BaseInfo.gI().moneyTable);
                players[i].setCardHand(new int[]{52}, true, false, false);
            }
        }

    }

    @Override
    public void setTurn(String nick, Message msg) {
        super.setTurn(nick, msg);
        try {
            if (isStart) {
                // The bet amount is read only while isStart is true; otherwise the int stays
                // unread in the message.
                int moneyCuoc = msg.reader().readInt();

                txt_chonbai.setVisible(false);

                if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                    // When seat 0 has no follow amount, the accept is sent at once instead of
                    // showing the betting controls.
                    if (players[0].getFolowMoney() == 0) {
                        SendData.onAccepFollow();
                    } else {
                        baseSetturn(moneyCuoc);
                    }
                } else {
                    // On another player's turn the last two showAllButton flags follow whether
                    // seat 0 is still in the hand.
                    if (players[0].isPlaying()) {
                        showAllButton(true, true, true);
                    } else {
                        showAllButton(true, false, false);
                    }
                    setMoneyCuoc(moneyCuoc);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetCardNoc(String nick, int card) {
        flyMoney();

        // getPlayer gives -1 for an unknown nick, and the card is then dropped.
        int idpl = getPlayer(nick);
        if (idpl != -1)
            players[idpl].addToCardHand(card, false);

        // Only the local seat's hand type is refreshed after a new card.
        if (idpl == 0 && players[0].isPlaying()) {
            players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker((players[0].cardHand.getArrCardAll())));
        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message msg, String turnName, int time, byte cardLen) {
        super.InfoCardPlayerInTbl(msg, turnName, time, cardLen);
        // Layout read per player: name, skip byte, chips, card count, then that many card ints;
        // then a pot count, and per pot an amount, a name count and the names.
        int i;
        try {
            i = 0;
            byte isSkip;
            for (; i < cardLen; i++) {
                String name = msg.reader().readUTF();
                isSkip = msg.reader().readByte();
                int chips = msg.reader().readInt();
                players[getPlayer(name)].setMoneyChip(chips);
                players[getPlayer(name)].setPlaying(true);
                int ids = getPlayer(name);
                int sizeRub = msg.reader().readInt();
                players[ids].cardHand.removeAllCard();
                // first card is kept hidden
                players[ids].cardHand.addCard(99);
                for (int j = 0; j < sizeRub; j++) {
                    int card = msg.reader().readInt();
                    // Entries of -1 are skipped, so a hand can end up with fewer than sizeRub + 1
                    // cards.
                    if (card != -1) {
                        players[ids].cardHand.addCard(card);
                    }
                }
                // A skip byte of 0 sets every card in that hand to open.
                if (isSkip == 0) {
                    players[ids].cardHand.setAllMo(true);
                }
            }

            byte len1 = msg.reader().readByte();

            for (i = 0; i < len1; i++) {
                int money = msg.reader().readInt();
                byte len2 = msg.reader().readByte();
                for (int j = 0; j < len2; j++) {
                    String name = msg.reader().readUTF();
                    // Each pot is split evenly among its names with integer division, e.g. 1000
                    // among 3 gives 333 each; the next line then sets the pot to the full 1000 so
                    // its total stays exact.
                    moneyInPot[i].addChip2(money / len2, name, false);
                }
                moneyInPot[i].setmMoneyInPotNonModifier(money);
            }

            // This calls the (String, int) overload, not the Message handler above.
            setTurn(turnName, time);

        } catch (Exception e) {

        }
    }

    @Override
    public void onInfome(Message m) {
        super.onInfome(m);
        try {
            // The local player is marked started and playing before the hand is rebuilt from the
            // message.
            isStart = true;
            players[0].setPlaying(true);
            // Here the count and the cards are read as bytes, unlike the ints in
            // InfoCardPlayerInTbl.
            int sizeCardHand = m.reader().readByte();
            players[0].cardHand.removeAllCard();
            for (int j = 0; j < sizeCardHand; j++) {
                int card = m.reader().readByte();
                if (card != -1) {
                    players[0].cardHand.addCard(card);
                }
            }
            boolean isSkip = m.reader().readBoolean();

            // A true flag here opens all cards, whereas InfoCardPlayerInTbl opens them when its
            // flag byte is 0.
            if (isSkip)
                players[0].cardHand.setAllMo(true);


            String turnvName = m.reader().readUTF();
            int turnvTime = m.reader().readInt();
            int money = m.reader().readInt();
            int moneyC = m.reader().readInt();
            // This int is read and discarded to keep the reader aligned with the message layout.
            m.reader().readInt();

            players[0].setMoneyChip(moneyC);

            setTurn(turnvName, turnvTime);
            // Same turn branching as setTurn, but with no automatic accept when the follow amount
            // is zero.
            if (turnvName.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                baseSetturn(money);
            } else {
                if (players[0].isPlaying()) {
                    showAllButton(true, true, true);
                } else {
                    showAllButton(true, false, false);
                }
                setMoneyCuoc(money);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void infoWinPlayer(InfoWinTo obj) {
        super.infoWinPlayer(obj);
        int poss = getPlayer(obj.name);
        // Only typeCard values 0 to 8 are looked up in typecardRegions; any other value leaves
        // sp_typeCard as it was.
        if (obj.typeCard >= 0 && obj.typeCard <= 8) {
            TextureRegionDrawable textDraw;
            textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[obj.typeCard]);
            players[poss].sp_typeCard.setDrawable(textDraw);
            players[poss].sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
            // Centres the hand-type sprite horizontally on the player's origin, 10 units below it.
            players[poss].sp_typeCard.setPosition(-players[poss].sp_typeCard.getWidth() / 2, -10);
            if (players[poss].isSit())
                players[poss].sp_typeCard.setVisible(true);
        }
    }

    @Override
    protected void addButton() {
        // lanuage is set before super.addButton so the parent's buttons are built with it.
        lanuage = 1;
        super.addButton();
        txt_chonbai = new Label("", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        txt_chonbai.setFontScale(0.8f);
        // The label fills the right half minus 40: with a width of 1280 it starts at 680 and is
        // 600 wide, ending at the right edge.
        txt_chonbai.setPosition(MainGame._WIDGTH / 2 + 40, 35);
        txt_chonbai.setVisible(false);
        txt_chonbai.setAlignment(Align.center);
        txt_chonbai.setTouchable(Touchable.disabled);
        txt_chonbai.setWidth(MainGame._WIDGTH / 2 - 40);
        addActor(txt_chonbai);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (txt_chonbai.isVisible()) {
            // Seconds left are the countdown minus whole seconds elapsed: with 10 and 3.5 s gone,
            // 10 − 3 = 7.
            long time = time_chonbai - (System.currentTimeMillis() - timeReceiveTurnChonBai) / 1000;
            if (isChooseCard)
                txt_chonbai.setText("Chọn 1 trong 2 quân bài để mở: " + time);
            else
                txt_chonbai.setText("Chờ: " + time);
            // At zero the label hides and choice mode ends.
            if ((byte) time == 0) {
                txt_chonbai.setVisible(false);
                isChooseCard = false;
            }
        }
    }

    @Override
    public void startFlip(byte time, long timeGhan) {
        isChooseCard = true;
        txt_chonbai.setVisible(true);
        // The money-withdraw button is hidden while the card choice runs.
        btn_ruttien.setVisible(false);
        time_chonbai = time;
        timeReceiveTurnChonBai = timeGhan;
    }

    @Override
    public void onCardFlip(byte card) {
        super.onCardFlip(card);
        // A value of 0 swaps seat 0's first two cards; any other value keeps their order, and then
        // position 0 is opened and position 1 closed.
        if (card == 0) {

            int temp0 = players[0].cardHand.getCardbyPos(0).getId();
            int temp1 = players[0].cardHand.getCardbyPos(1).getId();

            players[0].cardHand.setArrCard(new int[]{temp1, temp0}, false, false, false);
        }
        players[0].cardHand.getCardbyPos(0).setMo(true);
        players[0].cardHand.getCardbyPos(1).setMo(false);


    }

    @Override
    public void allCardFinish(String name, int[] cards) {
        // Replaces the named player's hand with the cards shown at the end of the game.
        players[getPlayer(name)].setCardHandInFinishGame(cards);
    }

    @Override
    protected void testCommand() {
        int i;
        for (i = 1; i < players.length; i++) {
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte) i;
            pl.folowMoney = 10000;
            pl.pos = i;
            players[i].CreateInfoPlayer(pl);

            ((XitoPlayer) players[i]).setLoaiBai(i);
            players[i].setMoneyChip(100);
            // Adds (2 − i) × 10 to the follow money, so seat 1 gets +10 and seat 4 gets −20.
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
        }
        ((XitoPlayer) players[0]).setLoaiBai(0);
        for (i = 0; i < nUsers; i++) {
            // Every seat, the local one included, is given the same five card ids.
            players[i].setCardHand(new int[]{1, 2, 3, 4, 5}, false, false, true);
        }

    }
}
