package standin.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A registered player, kept in memory. */
public class Account {
    public final long id;
    public final String name;
    public String password;
    public long money;

    /** Display name (starts as the login name) and whether the player has set it. */
    public String displayName;
    public boolean editedName;
    public String phone = "";
    /** Avatar index 0..14; the client carries it in the profile's gender byte. */
    public byte avatar;
    public int wins, losses, vipPoint;
    /** Highest balance seen. */
    public long maxMoney;
    public String lastLogin = "";
    /** Lucky-wheel spins shown in the profile. */
    public int spins = 3;
    public String gcmId = "";
    public final List<Mail> mailbox = new ArrayList<>();
    /** Quest progress counters, indexed by quest type (0 SMS, 1 display name, 2 Mini Poker, 3 Slot, 4 Tai Xiu). */
    public final int[] questCount = new int[5];
    public final Set<Integer> questsClaimed = new HashSet<>();
    public final Set<String> usedGiftCodes = new HashSet<>();
    /** Reward redemptions, newest last. */
    public final List<Trans> transactions = new ArrayList<>();

    public Account(long id, String name, String password, long money) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.money = money;
        this.displayName = name;
        this.maxMoney = money;
    }

    /** One letter in the mailbox; type 1 is a reward notice, 0 a message. */
    public static class Mail {
        public final int id;
        public final String from, time, content;
        public final byte type;
        public boolean read;

        public Mail(int id, String from, String time, String content, byte type) {
            this.id = id;
            this.from = from;
            this.time = time;
            this.content = content;
            this.type = type;
        }
    }

    /** A reward redemption: status 1 pending, 5 done, -1 cancelled. */
    public static class Trans {
        public final String id;
        public final int giftId;
        public final String giftName, time;
        public final int price;
        public int status = 1;

        public Trans(String id, int giftId, String giftName, int price, String time) {
            this.id = id;
            this.giftId = giftId;
            this.giftName = giftName;
            this.price = price;
            this.time = time;
        }
    }
}
