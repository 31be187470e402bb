// Part of the stand-in game server: Chan (4 seats, the 2-seat solo table with its pot "ga").
package standin.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chan. Card ids 0..99 as the client decodes them (ChanLogic): value = (id + 20) / 12 (1 = chi
 * chi, 2..9), type = ((id + 20) % 12) / 4; the four copies of one card are ids 4k..4k+3. Two cards
 * pair as a "chan" (same value and type) or a "ca" (same value, other type).
 *
 * A round: the chooser (last round's winner, else a random player) picks a pile (bocCai, -75);
 * every player gets 19 cards, the chooser (cai) one more (the opened card) and fires first; the rest
 * is the draw pile (noc). On a turn a player eats (6) the card on offer with a hand card that pairs
 * it, or draws (5) from the noc; a drawn card may be eaten or passed (48) to the next player, who
 * may eat it or draw. Whoever eats fires (4) next. A player holding three copies of the card on
 * offer may chiu it (6 with -1) out of turn. A player is u when the card on offer completes 20
 * cards that all pair up; the server says so (-76) and the player declares the kinds of u
 * (-76: auto or a list), checked here (xetdiem): right, each other player pays points x stake;
 * wrong, the declarer pays each other player. When the noc runs out the round is a draw.
 */
public class ChanGame extends Game {
    static final int BOC_CAI = 0, PLAY = 1, XUONG_U = 2;
    /** UChan.list, whose index + 1 the client sends for each kind of u. */
    static final String[] KIEU_U = {"Xuông", "Thông", "Chì", "Thiên ù", "Địa ù", "Tôm", "2 Tôm", "3 Tôm", "4 Tôm",
            "Lèo", "2 Lèo", "4 Lèo", "Bạch định", "Tám đỏ", "Kính tứ Chi", "Thập thành", "Có thiên khai",
            "2 thiên khai", "3 thiên khai", "4 thiên khai", "Có ăn bòn", "2 bòn", "3 bòn", "4 bòn", "Ù Bòn",
            "Có chíu", "2 chíu", "3 chíu", "4 chíu", "Chíu Ù", "Bạch thủ", "Bạch thủ chi", "Không Chắn",
            "Hoa rơi cửa phật", "Cá lội sân đình", "Nhà lầu xe hơi HRCP", "Ngư ông bắt cá"};

    private final Map<TablePlayer, List<Integer>> hands = new HashMap<>();
    /** Cards laid down by eating (pairs) and chiu (fours). */
    private final Map<TablePlayer, List<Integer>> eaten = new HashMap<>();
    /** First card of each chiu four. */
    private final Map<TablePlayer, List<Integer>> chius = new HashMap<>();
    /** Cards fired or drawn in front of each player and not eaten. */
    private final Map<TablePlayer, List<Integer>> rows = new HashMap<>();
    private final Map<TablePlayer, Integer> fired = new HashMap<>();
    private final List<Integer> noc = new ArrayList<>();
    private int phase;
    private TablePlayer chooser;
    /** The card on offer (-1 none), whose row it is in, and whether it was drawn (not fired). */
    private int avail = -1;
    private TablePlayer availOwner;
    private boolean availDrawn;
    /** Whether the player on turn has drawn this turn. */
    private boolean drew;
    private String lastWinner;
    /** The 2-seat pot, carried over drawn rounds. */
    private long ga;
    // the u being declared
    private TablePlayer uPlayer;
    private int uCard;
    private boolean uChi, uThien, uDia;
    /** The cai's first turn: the clients show the hands a second after the deal. */
    private boolean firstTurn;
    /** The result's Chan part (33 after the common fields), set before finish. */
    private Conn.Body finishExtra;

    public ChanGame(Table table) {
        super(table);
    }

    static int value(int id) {
        return (id + 20) / 12;
    }

    static int type(int id) {
        return ((id + 20) % 12) / 4;
    }

    static boolean isRed(int id) {
        int v = value(id), t = type(id);
        return v == 1 || ((v == 8 || v == 9) && (t == 0 || t == 2));
    }

    private int total(TablePlayer p) {
        return hands.get(p).size() + eaten.get(p).size();
    }

    // ---------------------------------------------------------------- deal

    @Override
    protected void onStart() {
        hands.clear();
        eaten.clear();
        chius.clear();
        rows.clear();
        fired.clear();
        noc.clear();
        avail = -1;
        availOwner = null;
        drew = false;
        uPlayer = null;
        uChi = uThien = uDia = false;
        finishExtra = null;
        for (TablePlayer p : playing) {
            hands.put(p, new ArrayList<>());
            eaten.put(p, new ArrayList<>());
            chius.put(p, new ArrayList<>());
            rows.put(p, new ArrayList<>());
            fired.put(p, 0);
        }
        chooser = null;
        for (TablePlayer p : playing) if (p.name.equals(lastWinner)) chooser = p;
        if (chooser == null) chooser = playing.get(random.nextInt(playing.size()));
        phase = BOC_CAI;
        String name = chooser.name;
        table.broadcast(-75, o -> {
            o.writeByte(0);
            o.writeUTF(name);
            o.writeInt(turnSeconds());
        });
        setTurn(chooser);
    }

    /** The chooser picked pile `index`: deal, the chooser is cai and fires first. */
    private void deal(int index) {
        if (phase != BOC_CAI) return;
        List<Integer> deck = shuffledDeck(100);
        int k = 0;
        for (TablePlayer p : playing) {
            hands.get(p).addAll(deck.subList(k, k + 19));
            k += 19;
        }
        int opened = deck.get(k++);
        TablePlayer cai = chooser;
        hands.get(cai).add(opened);
        noc.addAll(deck.subList(k, deck.size()));
        phase = PLAY;
        for (TablePlayer p : playing) sendStart(p, toArray(hands.get(p)));
        Conn.Body watch = o -> {
            o.writeByte(2);
            o.writeByte(playing.size());
            for (TablePlayer q : playing) o.writeUTF(q.name);
            writeStartExtra(o, null);
        };
        for (TablePlayer q : table.players()) if (!playing.contains(q)) q.send(15, watch);
        for (Conn c : table.viewers) c.send(15, watch);
        if (table.maxUser == 2) {
            for (TablePlayer p : playing) {
                long paid = Math.min(table.stake, available(p));
                delta.merge(p, -paid, Long::sum);
                ga += paid;
            }
            long pot = ga;
            table.broadcast(-73, o -> {
                o.writeByte(0);
                o.writeInt(Table.clip(pot));
                o.writeByte(playing.size());
                for (TablePlayer q : playing) o.writeUTF(q.name);
            });
        }
        drew = false;
        firstTurn = true;
        if (allPair(hands.get(cai), -1)) {
            uThien = true;
            startU(cai, -1, new ArrayList<>(), false);
            return;
        }
        setTurn(cai);
    }

    @Override
    protected void writeStartExtra(DataOutputStream o, TablePlayer p) throws IOException {
        // ChanStage4.startTableOk / onStartForView: the opened card, the cai (first turn), the noc size
        o.writeByte(hands.get(chooser).get(hands.get(chooser).size() - 1));
        o.writeUTF(chooser.name);
        o.writeByte(noc.size());
    }

    // ---------------------------------------------------------------- requests

    @Override
    public boolean handle(TablePlayer p, byte cmd, DataInputStream in) throws IOException {
        if (!playing.contains(p) && (cmd == 4 || cmd == 5 || cmd == 6 || cmd == 48 || cmd == -75 || cmd == -76)) {
            return true;
        }
        switch (cmd) {
            case -75: {
                int index = in.readByte();
                if (running && phase == BOC_CAI && p == chooser) deal(index);
                return true;
            }
            case 4: {
                in.readShort();
                int card = in.readByte();
                if (!fire(p, card)) p.send(4, o -> o.writeByte(-1));
                return true;
            }
            case 5: {
                in.readShort();
                String fail = draw(p);
                if (fail != null) p.send(5, o -> { o.writeByte(-1); o.writeUTF(fail); });
                return true;
            }
            case 6: {
                in.readShort();
                int card = in.available() > 0 ? in.readByte() : -1;
                String fail = card == -1 ? chiu(p) : eat(p, card);
                if (fail != null) p.send(6, o -> { o.writeByte(-1); o.writeUTF(fail); });
                return true;
            }
            case 48: {
                in.readShort();
                if (!pass(p)) p.send(49, o -> { o.writeByte(-1); o.writeUTF("Bạn không thể dưới lúc này"); });
                return true;
            }
            case -76: {
                int kind = in.readByte();
                List<Integer> types = new ArrayList<>();
                if (kind == 1) {
                    int n = in.readByte();
                    for (int i = 0; i < n; i++) types.add(in.readByte() - 1);
                }
                if (running && phase == XUONG_U && p == uPlayer) {
                    if (kind == 0) declare(detect(), 10);
                    else if (!types.isEmpty()) declare(types, 0);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** p fires card: p is on turn with 20 cards. */
    boolean fire(TablePlayer p, int card) {
        if (!running || phase != PLAY || p != turn || total(p) != 20 || !hands.get(p).remove((Integer) card)) return false;
        rows.get(p).add(card);
        firstTurn = false;
        fired.merge(p, 1, Integer::sum);
        avail = card;
        availOwner = p;
        availDrawn = false;
        TablePlayer next = nextAfter(p);
        table.broadcast(4, o -> {
            o.writeByte(card);
            o.writeUTF(p.name);
            o.writeUTF(next.name);
        });
        drew = false;
        if (checkU(next, card)) return true;
        setTurn(next);
        return true;
    }

    /** p draws from the noc; null when done, else why not. */
    String draw(TablePlayer p) {
        if (!running || phase != PLAY || p != turn) return "Chưa đến lượt bạn";
        if (drew || total(p) != 19) return "Bạn không thể bốc lúc này";
        if (noc.isEmpty()) {
            endDraw();
            return null;
        }
        int card = noc.remove(0);
        drew = true;
        rows.get(p).add(card);
        avail = card;
        availOwner = p;
        availDrawn = true;
        table.broadcast(5, o -> {
            o.writeByte(card);
            o.writeUTF(p.name);
        });
        uChi = noc.isEmpty();
        if (checkU(p, card)) return null;
        uChi = false;
        setTurn(p);
        return null;
    }

    /** p on turn eats the card on offer with hand card h (same value); null when done. */
    String eat(TablePlayer p, int h) {
        if (!running || phase != PLAY || p != turn) return "Chưa đến lượt bạn";
        if (avail < 0 || total(p) != 19) return "Không có quân để ăn";
        if (availOwner == p && !availDrawn) return "Không thể ăn quân mình đánh";
        if (!hands.get(p).contains(h) || value(h) != value(avail)) return "Quân này không ăn được";
        take(p, new int[]{avail, h});
        return null;
    }

    /** p (on turn or not) takes the card on offer with three copies from hand; null when done. */
    String chiu(TablePlayer p) {
        if (!running || phase != PLAY || avail < 0 || total(p) != 19 || (availOwner == p && !availDrawn)) {
            return "Không chíu được";
        }
        List<Integer> same = new ArrayList<>();
        for (int c : hands.get(p)) if (c / 4 == avail / 4) same.add(c);
        if (same.size() < 3) return "Không chíu được";
        chius.get(p).add(avail);
        take(p, new int[]{avail, same.get(0), same.get(1), same.get(2)});
        return null;
    }

    /** p lays down cards[0] (the card on offer) with the rest from hand, then fires. */
    private void take(TablePlayer p, int[] cards) {
        int card = cards[0];
        TablePlayer from = availOwner;
        rows.get(from).remove((Integer) card);
        for (int i = 1; i < cards.length; i++) hands.get(p).remove((Integer) cards[i]);
        for (int c : cards) eaten.get(p).add(c);
        avail = -1;
        availOwner = null;
        table.broadcast(6, o -> {
            o.writeByte(card);
            o.writeUTF(p.name);
            o.writeUTF(from.name);
        });
        table.broadcast(9, o -> {
            o.writeByte(1);
            o.writeUTF(p.name);
            o.writeInt(cards.length);
            for (int c : cards) o.writeByte(c);
        });
        drew = true;
        setTurn(p);
    }

    /** p passes the card p drew to the next player. */
    boolean pass(TablePlayer p) {
        if (!running || phase != PLAY || p != turn || !drew || total(p) != 19 || !availDrawn || availOwner != p) return false;
        TablePlayer next = nextAfter(p);
        table.broadcast(48, o -> {
            o.writeUTF(p.name);
            o.writeUTF(next.name);
        });
        if (noc.isEmpty()) {
            endDraw();
            return true;
        }
        drew = false;
        setTurn(next);
        return true;
    }

    // ---------------------------------------------------------------- u

    /** Whether cards (plus extra, unless -1) pair up: every value an even number of times. */
    static boolean allPair(List<Integer> cards, int extra) {
        int[] n = new int[10];
        for (int c : cards) n[value(c)]++;
        if (extra >= 0) n[value(extra)]++;
        for (int x : n) if (x % 2 != 0) return false;
        return true;
    }

    private boolean canU(TablePlayer p, int card) {
        return total(p) == 19 && allPair(hands.get(p), card);
    }

    /** Looks for u on the card on offer, from `first` on in turn order; starts the u if found. */
    private boolean checkU(TablePlayer first, int card) {
        List<TablePlayer> order = new ArrayList<>();
        TablePlayer q = first;
        for (int i = 0; i < playing.size(); i++) {
            order.add(q);
            q = nextAfter(q);
        }
        if (!availDrawn) order.remove(availOwner);
        TablePlayer winner = null;
        List<TablePlayer> under = new ArrayList<>();
        for (TablePlayer p : order) {
            if (!canU(p, card)) continue;
            if (winner == null) winner = p;
            else under.add(p);
        }
        if (winner == null) return false;
        uThien = false;
        uDia = fired.get(winner) == 0;
        startU(winner, card, under, true);
        return true;
    }

    /** winner is u: tells the table (-76) and waits for the declaration. */
    private void startU(TablePlayer winner, int card, List<TablePlayer> under, boolean withCard) {
        phase = XUONG_U;
        uPlayer = winner;
        uCard = withCard ? card : -1;
        if (!uThien) uChi = uChi && availDrawn;
        StringBuilder des = new StringBuilder();
        for (TablePlayer p : under) des.append(des.length() == 0 ? "" : ", ").append(p.name);
        int time = turnSeconds();
        for (TablePlayer p : table.players()) {
            if (p == winner) p.send(-76, o -> { o.writeByte(0); o.writeInt(time); });
            else if (under.contains(p)) p.send(-76, o -> { o.writeByte(1); o.writeUTF(winner.name); o.writeInt(time); });
            else p.send(-76, o -> { o.writeByte(2); o.writeUTF(winner.name); o.writeInt(time); o.writeUTF(des.toString()); });
        }
        for (Conn c : table.viewers) {
            c.send(-76, o -> { o.writeByte(2); o.writeUTF(winner.name); o.writeInt(time); o.writeUTF(des.toString()); });
        }
        setTurn(winner);
    }

    /** The u's 20 cards. */
    private List<Integer> uCards() {
        List<Integer> all = new ArrayList<>(hands.get(uPlayer));
        all.addAll(eaten.get(uPlayer));
        if (uCard >= 0) all.add(uCard);
        return all;
    }

    /** The kinds of u this hand has (indices into KIEU_U; counted kinds by their highest step). */
    List<Integer> detect() {
        List<Integer> all = uCards();
        int[] kind = new int[25];
        int red = 0;
        for (int c : all) {
            kind[c / 4]++;
            if (isRed(c)) red++;
        }
        List<Integer> out = new ArrayList<>();
        out.add(0);
        if (uPlayer.name.equals(lastWinner)) out.add(1);
        if (uChi) out.add(2);
        if (uThien) out.add(3);
        else if (uDia) out.add(4);
        // Tom: tam van, tam sach, that van; Leo: cuu van, bat sach, chi chi
        int tom = Math.min(kind[k(3, 0)], Math.min(kind[k(3, 2)], kind[k(7, 1)]));
        if (tom > 0) out.add(4 + Math.min(tom, 4));
        int leo = Math.min(kind[k(9, 0)], Math.min(kind[k(8, 2)], kind[0]));
        if (leo > 0) out.add(leo == 1 ? 9 : leo == 2 ? 10 : 11);
        if (red == 0) out.add(12);
        if (red == 8) out.add(13);
        if (kind[0] == 4) out.add(14);
        boolean allChan = true, noChan = true;
        for (int n : kind) {
            if (n % 2 != 0) allChan = false;
            if (n >= 2) noChan = false;
        }
        if (allChan) out.add(15);
        int ch = chius.get(uPlayer).size();
        if (ch > 0) out.add(24 + Math.min(ch, 4));
        if (noChan) out.add(32);
        return out;
    }

    /** Card kind (id / 4) of value v and type t. */
    static int k(int v, int t) {
        return (v * 12 + t * 4 - 20) / 4;
    }

    static int points(int type) {
        switch (type) {
            case 12: case 13: case 14: case 15: case 32: return 3;
            case 6: case 10: case 26: return 2;
            case 7: case 27: return 3;
            case 8: case 11: case 28: return 4;
            default: return 1;
        }
    }

    /** Whether declared kind t is in the hand: counted kinds need at least the declared step. */
    private static boolean has(List<Integer> present, int t) {
        if (present.contains(t)) return true;
        int[][] families = {{5, 6, 7, 8}, {9, 10, 11}, {25, 26, 27, 28}};
        for (int[] f : families) {
            for (int i = 0; i < f.length; i++) {
                if (f[i] != t) continue;
                for (int j = i; j < f.length; j++) if (present.contains(f[j])) return true;
            }
        }
        return false;
    }

    /** xetdiem: the declared kinds against the hand; feePercent taken from a right u (auto). */
    private void declare(List<Integer> declared, int feePercent) {
        if (phase != XUONG_U) return;
        List<Integer> present = detect();
        List<Integer> kinds = new ArrayList<>();
        for (int t : declared) if (t >= 0 && t < KIEU_U.length && !kinds.contains(t)) kinds.add(t);
        if (kinds.isEmpty()) kinds.add(0);
        boolean right = true;
        int point = 0;
        StringBuilder text = new StringBuilder();
        for (int t : kinds) {
            if (!has(present, t)) right = false;
            point += points(t);
            text.append(text.length() == 0 ? "" : ", ").append(KIEU_U[t]);
        }
        TablePlayer w = uPlayer;
        List<TablePlayer> others = new ArrayList<>(playing);
        others.remove(w);
        long amount = (long) point * table.stake;
        List<TablePlayer> order = new ArrayList<>();
        int[] ranks = new int[playing.size()];
        if (right) {
            long got = 0;
            for (TablePlayer p : others) got += transfer(p, w, amount);
            if (feePercent > 0) delta.merge(w, -got * feePercent / 100, Long::sum);
            if (table.maxUser == 2 && ga > 0) {
                delta.merge(w, ga, Long::sum);
                ga = 0;
            }
            lastWinner = w.name;
            order.add(w);
            order.addAll(others);
            ranks[0] = 1;
            for (int i = 1; i < ranks.length; i++) ranks[i] = 2;
        } else {
            for (TablePlayer p : others) transfer(w, p, amount);
            lastWinner = null;
            order.addAll(others);
            order.add(w);
            for (int i = 0; i < ranks.length - 1; i++) ranks[i] = 1;
            ranks[ranks.length - 1] = 2;
        }
        String kieu = text.toString();
        int pt = point;
        boolean ok = right;
        finishExtra = o -> {
            o.writeByte(ok ? 1 : 2);
            o.writeUTF(w.name);
            o.writeUTF(kieu);
            o.writeInt(pt);
            o.writeByte(ok ? 0 : others.size());
            if (!ok) for (TablePlayer p : others) o.writeUTF(p.name);
            if (ok) {
                o.writeByte(kinds.size());
                for (int t : kinds) o.writeByte(t + 1);
            }
        };
        int[] cards = toArray(uCards());
        int[] left = toArray(noc);
        table.broadcast(-74, o -> {
            o.writeInt(cards.length);
            for (int c : cards) o.writeByte(c);
            o.writeInt(left.length);
            for (int c : left) o.writeByte(c);
        });
        end(order, ranks);
    }

    /** The noc ran out: nobody pays; the pot stays for the next round. */
    private void endDraw() {
        finishExtra = o -> {
            o.writeByte(0);
            o.writeByte(0);
            o.writeUTF("");
        };
        int[] ranks = new int[playing.size()];
        end(new ArrayList<>(playing), ranks);
    }

    private void end(List<TablePlayer> order, int[] ranks) {
        phase = PLAY;
        uPlayer = null;
        finish(order, ranks);
        if (table.maxUser == 2) {
            long pot = ga;
            table.broadcast(-73, o -> {
                o.writeByte(-1);
                o.writeInt(Table.clip(pot));
            });
        }
    }

    @Override
    protected void writeFinishExtra(DataOutputStream o) throws IOException {
        if (finishExtra != null) finishExtra.write(o);
        else {
            o.writeByte(0);
            o.writeByte(0);
            o.writeUTF("");
        }
    }

    // ---------------------------------------------------------------- stand-in players, timer, leaving

    /**
     * A stand-in player's plain rule. Choosing the pile: the first. Declaring u: every kind it has.
     * With 20 cards: fire a card whose value it holds once (else one it holds an odd number of
     * times, else the last). Else, with a card on offer it may take: chiu with three copies, eat
     * with a copy of the same card, then with a card of the same value; else draw, else pass.
     */
    @Override
    protected void botMove(TablePlayer bot) {
        if (phase == BOC_CAI) {
            deal(0);
            return;
        }
        if (phase == XUONG_U) {
            if (bot == uPlayer) declare(detect(), 0);
            return;
        }
        List<Integer> hand = hands.get(bot);
        if (total(bot) == 20) {
            fire(bot, loneCard(hand));
            return;
        }
        if (avail >= 0 && !(availOwner == bot && !availDrawn)) {
            if (chiu(bot) == null) return;
            Integer pair = null;
            for (int c : hand) if (c / 4 == avail / 4) { pair = c; break; }
            if (pair == null) for (int c : hand) if (value(c) == value(avail)) { pair = c; break; }
            if (pair != null && eat(bot, pair) == null) return;
        }
        if (!drew) draw(bot);
        else pass(bot);
    }

    static int loneCard(List<Integer> hand) {
        int[] n = new int[10];
        for (int c : hand) n[value(c)]++;
        for (int c : hand) if (n[value(c)] == 1) return c;
        for (int c : hand) if (n[value(c)] % 2 == 1) return c;
        return hand.get(hand.size() - 1);
    }

    @Override
    protected int botDelayMs() {
        // the chooser waits for the dealing on the clients (about 2.5 s at full pace)
        if (phase == PLAY && firstTurn) return 1500 + super.botDelayMs();
        // the clients show who is declaring u three seconds after being told
        if (phase == XUONG_U) return 3500 + super.botDelayMs();
        return phase == BOC_CAI ? (int) (2500 * pace) + super.botDelayMs() : super.botDelayMs();
    }

    @Override
    protected void timeout(TablePlayer p) {
        if (phase == BOC_CAI) deal(0);
        else if (phase == XUONG_U) declare(List.of(0), 0);
        else if (total(p) == 20) fire(p, loneCard(hands.get(p)));
        else if (!drew) draw(p);
        else pass(p);
    }

    @Override
    public void onLeave(TablePlayer p) {
        // a player leaving mid-round pays the stake to each player left
        List<TablePlayer> rest = new ArrayList<>(playing);
        rest.remove(p);
        for (TablePlayer q : rest) transfer(p, q, table.stake);
        boolean hadTurn = p == turn;
        TablePlayer next = nextAfter(p);
        playing.remove(p);
        if (playing.size() < 2 || p == uPlayer) {
            endDraw();
            return;
        }
        if (phase == BOC_CAI && p == chooser) {
            chooser = next;
            deal(0);
            return;
        }
        if (availOwner == p) {
            avail = -1;
            availOwner = null;
        }
        if (hadTurn && phase == PLAY) {
            // the next player starts a fresh turn: fire when holding 20, else draw
            drew = false;
            setTurn(next);
            pushTurn(next);
        }
    }

    @Override
    public void writeTableInfo(DataOutputStream o, TablePlayer viewer) throws IOException {
        // ChanStage4.InfoCardPlayerInTbl (ChanStage2 reads the pot after it)
        o.writeUTF(turn == null ? "" : turn.name);
        o.writeInt(secondsLeft());
        o.writeByte(playing.size());
        for (TablePlayer p : playing) {
            o.writeUTF(p.name);
            writeBytes(o, rows.get(p));
            o.writeByte(0);
            writeBytes(o, chius.get(p));
            List<Integer> down = eaten.get(p);
            o.writeByte(down.isEmpty() ? 0 : 1);
            if (!down.isEmpty()) writeBytes(o, down);
            o.writeByte(0);
        }
        o.writeByte(noc.size());
        o.writeByte(avail);
        if (avail >= 0) {
            o.writeUTF(availOwner.name);
            o.writeUTF(turn == null ? "" : turn.name);
        }
        o.writeByte(phase == XUONG_U ? 5 : 0);
        if (table.maxUser == 2) o.writeInt(Table.clip(ga));
    }

    private static void writeBytes(DataOutputStream o, List<Integer> cards) throws IOException {
        o.writeByte(cards == null ? 0 : cards.size());
        if (cards != null) for (int c : cards) o.writeByte(c);
    }

    private static int[] toArray(List<Integer> list) {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = list.get(i);
        return a;
    }
}
