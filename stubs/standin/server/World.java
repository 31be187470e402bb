package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything the stand-in server knows; guarded by synchronizing on this object. */
public class World {
    /** Money a newly registered account starts with. */
    public static final long START_MONEY = 1_000_000;
    /**
     * Bet levels sent in the info reply as {stake, min balance, max balance}; the client drops
     * (and fails on) any table whose stake is not listed here.
     */
    public static final int[][] STAKES = {
            {100, 1_000, Integer.MAX_VALUE}, {500, 5_000, Integer.MAX_VALUE},
            {1_000, 10_000, Integer.MAX_VALUE}, {5_000, 50_000, Integer.MAX_VALUE},
            {10_000, 100_000, Integer.MAX_VALUE}, {50_000, 500_000, Integer.MAX_VALUE}};
    /** Game ids in menu order (0 Phom ... 10 Mau Binh). */
    public static final int[] GAMES = {1, 0, 6, 9, 4, 5, 8, 2, 3, 10, 7};
    /** Reward gifts: {id, type (1 phone card, 2 item), price, min balance kept}. */
    public static final int[][] GIFTS = {
            {1, 1, 10_000, 50_000}, {2, 1, 20_000, 50_000}, {3, 1, 50_000, 100_000},
            {4, 2, 200_000, 200_000}, {5, 2, 500_000, 200_000}};
    public static final String[] GIFT_NAMES = {"Thẻ 10K", "Thẻ 20K", "Thẻ 50K", "Tai nghe", "Loa mini"};
    /** Quests: {id, type, reward, required count}; progress is Account.questCount[type]. */
    public static final int[][] QUESTS = {{1, 1, 5_000, 1}, {2, 2, 3_000, 5}, {3, 3, 3_000, 5}, {4, 4, 3_000, 3}};
    public static final String[] QUEST_NAMES = {"Đặt tên hiển thị", "Chơi Mini Poker", "Quay Slot", "Chơi Tài Xỉu"};
    public static final String[] QUEST_DES = {"Đặt tên hiển thị cho tài khoản", "Quay Mini Poker 5 lần",
            "Quay Slot 5 lần", "Đặt cược Tài Xỉu 3 lần"};

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Stand-in players by name, so their profiles can be viewed. */
    public final Map<String, TablePlayer> bots = new LinkedHashMap<>();
    /** Gift codes the server knows and the money each gives (once per account). */
    public final Map<String, Integer> giftCodes = new LinkedHashMap<>();
    /** Events: {title, content, date open, date end}. */
    public final List<String[]> events = new ArrayList<>();
    public int nextAccountId = 1, nextMailId = 1, nextTransId = 1;
    /** Port of the stand-in's HTTP server for gift images and links (0 until started). */
    public int httpPort;
    public com.sun.net.httpserver.HttpServer http;
    private final List<Conn> conns = new ArrayList<>();

    public World() {
        giftCodes.put("TANTHU", 50_000);
        giftCodes.put("CHAOMUNG", 20_000);
        events.add(new String[]{"Chào mừng", "Nhập mã TANTHU để nhận 50.000", "01/01/2024", "31/12/2030"});
        events.add(new String[]{"Nhiệm vụ", "Hoàn thành nhiệm vụ để nhận thưởng", "01/01/2024", "31/12/2030"});
    }

    public static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
    }

    /** The stand-in's own HTTP address for a path, e.g. "/gift/1.png". */
    public String link(String path) {
        return "http://127.0.0.1:" + httpPort + path;
    }

    public synchronized void add(Conn conn) {
        conns.add(conn);
    }

    public synchronized void remove(Conn conn) {
        conns.remove(conn);
    }

    public synchronized List<Conn> conns() {
        return new ArrayList<>(conns);
    }

    /** The connection logged in as name, or null. */
    public synchronized Conn online(String name) {
        for (Conn c : conns) {
            if (c.account != null && c.account.name.equals(name)) return c;
        }
        return null;
    }
}
