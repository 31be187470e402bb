/*
 * Drives the client side of a five-seat card table on top of CasinoToStage. It builds the seats,
 * then applies server events to the XitoPlayer actors: the deal, turns, extra cards, rejoin
 * snapshots and results. Seat 0 holds the local player's own hand. Each Message payload is read
 * field by field in a fixed order, so every handler must consume exactly what the sender wrote. A
 * card-choice countdown is shared between methods: startFlip arms it, act redraws and expires it
 * each frame, and setTurn hides it when betting resumes.
 */
package obtator.zeratu.drboa.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.io.IOException;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.InfoWinTo;
import obtator.zeratu.drboa.components.PlayerInfo;
import obtator.zeratu.drboa.group.MoneyInPot;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.Message;
import obtator.zeratu.drboa.player.XitoPlayer;
import obtator.zeratu.drboa.screen.MainScreen;
import obtator.zeratu.drboa.stagegame.base.CasinoToStage;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.utils.PokerCard;

public class XitoStage extends CasinoToStage {
    /**
     * True from startFlip until the countdown in act reaches zero; it selects which prompt text
     * act shows.
     */
    public boolean isChooseCard;
    /**
     * Millisecond timestamp handed to startFlip; act measures elapsed time against
     * System.currentTimeMillis(), so the value must come from that same clock.
     */
    long timeReceiveTurnChonBai;
    /**
     * Countdown length in seconds, set by startFlip.
     */
    int time_chonbai;
    /**
     * Countdown prompt created in addButton; act only updates it while it is visible.
     */
    Label txt_chonbai;

    @Override
    public void initPlayer() {
        super.initPlayer();
        // nUsers has to be 5 before moneyInPot and players are allocated, since both arrays take
        // their length from it; the same count is also published to the shared BaseInfo singleton.
        nUsers = 5;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        players = new XitoPlayer[nUsers];
        // Each XitoPlayer gets its seat index and this stage, and is added as an actor so it is
        // drawn and updated with the stage.
        for (int i = 0; i < nUsers; i++) {
            players[i] = new XitoPlayer(i, this);
            addActor(players[i]);
        }
    }

    public XitoStage(MainScreen mainScreen) {
        super(mainScreen);
    }

    @Override
    public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
        super.startTableOk(cardHand, message, nickPlay);
        // Only the first two ids of cardHand go to seat 0. Both get setMo(true) below even when
        // the local player is not in the round, but the hand type is computed only when it is.
        players[0].setCardHand(new int[]{cardHand[0], cardHand[1]}, true, false, false);
        if (players[0].isPlaying())
            players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(players[0].cardHand.getArrCardAll()));
        players[0].cardHand.getCardbyPos(0).setMo(true);
        players[0].cardHand.getCardbyPos(1).setMo(true);
        // Every playing seat gets the table stake as its chip amount; seats other than 0 get a
        // single card with id 52 in place of real ids.
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setMoneyChip(BaseInfo.gI().moneyTable);
                if (i == 0)
                    continue;
                players[i].setCardHand(new int[]{52}, true, false, false);
            }
        }

    }

    @Override
    public void onStartForView(String[] nickPlay, Message message) {
        super.onStartForView(nickPlay, message);
        // Same chip and single-card setup as in startTableOk, but the loop starts at seat 1 and
        // leaves seat 0 as it is.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setMoneyChip(BaseInfo.gI().moneyTable);
                players[i].setCardHand(new int[]{52}, true, false, false);
            }
        }
    }

    @Override
    public void setTurn(String nickname, Message message) {
        super.setTurn(nickname, message);
        try {
            // The bet amount is read from the message only once the game has started; before that
            // the payload is left unread.
            if (isStart) {
                int moneyCuoc = message.reader().readInt();
                txt_chonbai.setVisible(false);
                // Nicknames are compared case-insensitively. On the local player's turn with a
                // follow amount of zero, the follow is accepted at once through SendData instead
                // of showing the betting controls.
                if (nickname.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                    if (players[0].getFolowMoney() == 0) {
                        SendData.onAccepFollow();
                    } else {
                        baseSetturn(moneyCuoc);
                    }
                } else {
                    // On another player's turn, the flags passed to showAllButton depend on
                    // whether the local player is in the round, and the current bet is displayed.
                    if (players[0].isPlaying())
                        showAllButton(true, true, true);
                    else
                        showAllButton(true, false, false);
                    setMoneyCuoc(moneyCuoc);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCardNoc(String nickName, int cardId) {
        flyMoney();
        int idpl = getPlayer(nickName);
        // An index of -1 from getPlayer skips the card. Only seat 0 gets its hand type recomputed,
        // from all its cards including the new one.
        if (idpl != -1)
            players[idpl].addToCardHand(cardId, false);
        if (idpl == 0 && players[0].isPlaying())
            players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(players[0].cardHand.getArrCardAll()));
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String nickTurn, int time, byte turnNN) {
        super.InfoCardPlayerInTbl(message, nickTurn, time, turnNN);
        int i = 0, j;
        try {
            // For each of turnNN players the snapshot holds, in order, a UTF name, a skip byte, a
            // chip int, a card count int and that many card ints. The hand is cleared and id 99
            // put first, ids of -1 are skipped, and a skip byte of 0 calls setAllMo(true).
            for (i = 0; i < turnNN; i++) {
                String name = message.reader().readUTF();
                byte skip = message.reader().readByte();
                int chip = message.reader().readInt();
                players[getPlayer(name)].setMoneyChip(chip);
                players[getPlayer(name)].setPlaying(true);
                int p = getPlayer(name);

                int len1 = message.reader().readInt();
                players[p].cardHand.removeAllCard();
                players[p].cardHand.addCard(99);

                for (j = 0; j < len1; j++) {
                    int temp0 = message.reader().readInt();
                    if (temp0 == -1)
                        continue;
                    players[p].cardHand.addCard(temp0);
                }
                if (skip == 0)
                    players[p].cardHand.setAllMo(true);
            }
            // Pot records follow: a byte count, then per pot an int amount, a byte name count and
            // the names; moneyInPot has nUsers entries, so the count must stay within five. Each
            // name is credited amount / count by integer division, so 100 over 3 names credits 33
            // each. setmMoneyInPotNonModifier then receives the undivided 100.
            byte len = message.reader().readByte();
            for (i = 0; i < len; i++) {
                int mon = message.reader().readInt();
                byte nname = message.reader().readByte();
                for (j = 0; j < nname; j++) {
                    String name = message.reader().readUTF();
                    moneyInPot[i].addChip2(mon / nname, name, false);
                }
                moneyInPot[i].setmMoneyInPotNonModifier(mon);
            }
            // The turn is applied only after every field has been read, through the two-argument
            // setTurn overload.
            setTurn(nickTurn, time);

        } catch (Exception ex) {
        }
    }

    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            isStart = true;
            // Restores the local player's state: seat 0 is marked playing and its hand rebuilt
            // from a byte count and byte card ids, skipping -1. Unlike the table snapshot, the
            // flag here is a boolean, and true calls setAllMo(true).
            players[0].setPlaying(true);
            int az = message.reader().readByte();
            players[0].cardHand.removeAllCard();
            for (int j = 0; j < az; j++) {
                int aa = message.reader().readByte();
                if (aa != -1)
                    players[0].cardHand.addCard(aa);
            }

            boolean skip = message.reader().readBoolean();
            if (skip)
                players[0].cardHand.setAllMo(true);
            String nick = message.reader().readUTF();
            // Next come the turn time, the bet to show, seat 0's chips and one more int that is
            // read only to consume it.
            int time = message.reader().readInt();
            int betTurnShow = message.reader().readInt();
            int money = message.reader().readInt();
            message.reader().readInt();
            players[0].setMoneyChip(money);

            setTurn(nick, time);

            // Same branching as in setTurn, except that a zero follow amount is not auto-accepted
            // here.
            if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                baseSetturn(betTurnShow);
            } else {
                if (players[0].isPlaying())
                    showAllButton(true, true, true);
                else
                    showAllButton(true, false, false);

                setMoneyCuoc(betTurnShow);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void infoWinPlayer(InfoWinTo infoWinTo) {
        super.infoWinPlayer(infoWinTo);
        int poss = getPlayer(infoWinTo.name);
        // Only hand types 0 to 8 get an image from typecardRegions. The sprite takes the region's
        // size and is centred horizontally at x = -width/2, y = -10, so a 120-wide region sits at
        // x = -60. It is shown only for a seated player.
        if (infoWinTo.typeCard >= 0 && infoWinTo.typeCard <= 8) {
            TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[infoWinTo.typeCard]);
            players[poss].sp_typeCard.setDrawable(textDraw);
            players[poss].sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
            players[poss].sp_typeCard.setPosition(-players[poss].sp_typeCard.getWidth() / 2, -10);
            if (players[poss].isSit())
                players[poss].sp_typeCard.setVisible(true);
        }
    }

    @Override
    protected void addButton() {
        // lanuage is assigned before super.addButton(), so anything the base class does with it
        // during that call sees 1.
        lanuage = 1;
        super.addButton();
        txt_chonbai = new Label("", new Label.LabelStyle(ResourceManager.shared().fontMoney, Color.WHITE));
        txt_chonbai.setFontScale(0.8f);
        // The label spans from 40 px right of the screen centre to the right edge; with a screen
        // width of 800 it starts at x = 440 and is 360 wide. Disabling touch keeps it from taking
        // input meant for the controls beneath it.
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
            // Seconds left equal the countdown minus the whole elapsed seconds, because the
            // millisecond difference is divided as a long; with time_chonbai 10 and 3,500 ms
            // elapsed, t = 10 - 3 = 7.
            long t = (time_chonbai - (System.currentTimeMillis() - timeReceiveTurnChonBai) / 1000);
            if (isChooseCard)
                txt_chonbai.setText("Chọn 1 trong 2 quân bài để mở: " + t);
            else
                txt_chonbai.setText("Chờ: " + t);
            // At zero the prompt is hidden and choice mode cleared, so later frames skip this
            // block.
            if ((byte) t == 0) {
                txt_chonbai.setVisible(false);
                isChooseCard = false;
            }

        }
    }

    @Override
    public void startFlip(byte timeFlip, long time) {
        // Arms the choice countdown and hides btn_ruttien while it runs; act then drives the
        // prompt.
        isChooseCard = true;
        txt_chonbai.setVisible(true);
        btn_ruttien.setVisible(false);
        time_chonbai = timeFlip;
        timeReceiveTurnChonBai = time;
    }

    @Override
    public void onCardFlip(byte id) {
        super.onCardFlip(id);
        // An id of 0 swaps seat 0's first two cards by rebuilding the hand from their ids in
        // reverse order; any other id keeps the order. Either way the card then at position 0 gets
        // setMo(true) and the one at position 1 setMo(false), so [a, b] with id 0 becomes [b, a]
        // with b marked.
        if (id == 0) {
            int temp0 = players[0].cardHand.getCardbyPos(0).getId();
            int temp1 = players[0].cardHand.getCardbyPos(1).getId();
            players[0].cardHand.setArrCard(new int[]{temp1, temp0}, false, false, false);
        }
        players[0].cardHand.getCardbyPos(0).setMo(true);
        players[0].cardHand.getCardbyPos(1).setMo(false);
    }

    @Override
    public void allCardFinish(String nick, int[] cardWin) {
        // Replaces the hand of the seat found for nick with the result cards.
        players[getPlayer(nick)].setCardHandInFinishGame(cardWin);
    }

    @Override
    protected void testCommand() {

        // Fills seats 1 to 4 with fixed PlayerInfo values and hand type i. Money is set (2 - i) *
        // 10 away from getFolowMoney(), from +10 for seat 1 down to -20 for seat 4.
        for (int i = 1; i < players.length; i++) {
            PlayerInfo pl = new PlayerInfo();
            pl.full_name = "name " + i;
            pl.money = 10000;
            pl.gender = (byte) i;
            pl.folowMoney = 10000;
            pl.pos = i;

            players[i].CreateInfoPlayer(pl);
            ((XitoPlayer) players[i]).setLoaiBai(i);
            players[i].setMoneyChip(100);
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
        }
        ((XitoPlayer) players[0]).setLoaiBai(0);
        // Every seat, including 0, then gets cards 1 to 5, with the last flag true, unlike the
        // deal paths above.
        for (int i = 0; i < nUsers; i++)
            players[i].setCardHand(new int[]{1, 2, 3, 4, 5}, false, false, true);
    }
}
