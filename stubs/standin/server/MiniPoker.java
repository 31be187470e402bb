// Part of the stand-in game server: Mini Poker (five cards from a shuffled deck, paid by hand type).
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Card ids as the client draws them (MiniPokerCard): suit = id / 13, id % 13 runs 3, 4, ..., K, A, 2.
 * Hand types as the client shows them: -1 high card, 0 pair below jacks, 1 pair of jacks or better,
 * 2 two pair, 3 three of a kind, 4 straight, 5 flush, 6 full house, 7 four of a kind,
 * 8 straight flush, 9 royal flush (the jackpot).
 */
class MiniPoker {
    static final int[] BETS = {100, 1000, 5000};
    /** Prize as a multiple of the bet, by hand type + 1 (type 9 takes the pot instead). */
    static final int[] PAY = {0, 0, 2, 5, 8, 13, 20, 50, 150, 1000, 0};
    static final String[] NAMES = {"Mậu thầu", "Đôi", "Đôi J trở lên", "Thú", "Sám cô", "Sảnh", "Thùng",
            "Cù lũ", "Tứ quý", "Thùng phá sảnh", "Nổ hũ"};

    final MiniGameModule module;
    final long[] pots = new long[BETS.length];
    final List<MiniGameModule.Play> plays = new ArrayList<>();
    long matchId = 1;

    MiniPoker(MiniGameModule module) {
        this.module = module;
        for (int i = 0; i < BETS.length; i++) pots[i] = base(i);
    }

    static long base(int typeBet) {
        return BETS[typeBet] * 1000L;
    }

    void info(Conn conn) {
        conn.send(47, out -> {
            out.writeByte(pots.length);
            for (long p : pots) out.writeInt(MiniGameModule.toInt(p));
        });
    }

    void spin(Conn conn, byte typeBet) {
        Account acc = conn.account;
        String error = null;
        if (acc == null) error = "Bạn chưa đăng nhập!";
        else if (typeBet < 0 || typeBet >= BETS.length) error = "Mức cược không hợp lệ!";
        else if (acc.money < BETS[typeBet]) error = "Bạn không đủ tiền để quay!";
        if (error != null) {
            String e = error;
            conn.send(43, out -> { out.writeByte(-1); out.writeUTF(e); });
            return;
        }
        int bet = BETS[typeBet];
        acc.money -= bet;
        acc.questCount[2]++;
        DialogsModule.sendQuest(conn, acc, 2);
        pots[typeBet] += bet / 10;

        List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 52; i++) deck.add(i);
        Collections.shuffle(deck, module.random);
        byte[] cards = new byte[5];
        for (int i = 0; i < 5; i++) cards[i] = (byte) (int) deck.get(i);

        int type = handType(cards);
        long win;
        if (type == 9) {
            win = pots[typeBet];
            pots[typeBet] = base(typeBet);
        } else {
            win = (long) bet * PAY[type + 1];
        }
        acc.money += win;
        int w = MiniGameModule.toInt(win);
        MiniGameModule.keep(plays, new MiniGameModule.Play(acc.name, bet, w, cards));
        long id = matchId++;
        String mess = NAMES[type + 1] + (w > 0 ? " +" + w : "");
        conn.send(43, out -> {
            out.writeByte(1);
            out.writeByte(typeBet);
            out.writeLong(id);
            out.writeByte(cards.length);
            out.write(cards);
            out.writeByte(type);
            out.writeInt(w);
            out.writeInt(MiniGameModule.toInt(acc.money));
            out.writeUTF(mess);
        });
        MiniGameModule.pushMoney(conn);
    }

    /** Rank value 2..14 (ace high). */
    static int rank(int card) {
        int r = card % 13;
        return r == 12 ? 2 : r + 3;
    }

    static int handType(byte[] cards) {
        int[] count = new int[15];
        boolean flush = true;
        int min = 15, max = 0;
        for (byte c : cards) {
            int r = rank(c);
            count[r]++;
            min = Math.min(min, r);
            max = Math.max(max, r);
            if (c / 13 != cards[0] / 13) flush = false;
        }
        int pairs = 0, highPair = 0, three = 0, four = 0, distinct = 0;
        for (int r = 2; r <= 14; r++) {
            if (count[r] > 0) distinct++;
            if (count[r] == 2) {
                pairs++;
                highPair = r;
            }
            if (count[r] == 3) three++;
            if (count[r] == 4) four++;
        }
        boolean wheel = count[14] == 1 && count[2] == 1 && count[3] == 1 && count[4] == 1 && count[5] == 1;
        boolean straight = distinct == 5 && (max - min == 4 || wheel);
        if (straight && flush) return min == 10 ? 9 : 8;
        if (four > 0) return 7;
        if (three > 0 && pairs > 0) return 6;
        if (flush) return 5;
        if (straight) return 4;
        if (three > 0) return 3;
        if (pairs == 2) return 2;
        if (pairs == 1) return highPair >= 11 ? 1 : 0;
        return -1;
    }

    void top(Conn conn) {
        List<MiniGameModule.Play> top = MiniGameModule.topWins(plays);
        conn.send(56, out -> {
            out.writeByte(top.size());
            for (MiniGameModule.Play p : top) {
                out.writeUTF(p.name);
                out.writeInt(p.bet);
                out.writeInt(p.win);
                out.writeUTF(p.time);
                out.writeByte(p.cards.length);
                out.write(p.cards);
            }
        });
    }
}
