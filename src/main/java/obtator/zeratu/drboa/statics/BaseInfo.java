/*
 * Process-wide holder of shared client state and helpers, reached through the single instance that
 * gI() creates lazily. Its public fields hold table and money values, settings flags, message,
 * gift, event and quest lists, and Music and Sound handles that other code assigns. The
 * start*Audio methods check those handles and the isNhacNen or isAmThanh flags before playing, so
 * each does nothing while its handle is still null. Static formatters turn amounts into short
 * forms such as 1.250M or 12.3K, or into comma-grouped digits, with an optional suffix.
 * startAudioU chains sounds chosen by getSoundU into one timed action sequence on a scene2d Stage.
 */
package obtator.zeratu.drboa.statics;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.components.AlertInfo;
import obtator.zeratu.drboa.components.GiftInfo;
import obtator.zeratu.drboa.components.IOSReview;
import obtator.zeratu.drboa.components.InfoWin;
import obtator.zeratu.drboa.components.InfoWinTo;
import obtator.zeratu.drboa.components.MainInfo;
import obtator.zeratu.drboa.components.MessInfo;
import obtator.zeratu.drboa.components.MyEvent;
import obtator.zeratu.drboa.components.MyQuest;
import obtator.zeratu.drboa.network.Message;

public class BaseInfo {
    /**
     * Left null until something assigns it, unlike infoWin below, which starts as an empty Vector.
     */
    public Vector<InfoWinTo> infoWinTo;

    public String linkEarnMoney = "https://play.google.com/store/apps/details?id=vn.game.baidaigia";
    /**
     * The three numbered lines are joined with \n, so a multi-line label shows them on separate
     * lines.
     */
    public String textEarnMoney = "1. Chia sẻ link tải Bài Joker hoặc sao chép link và gửi đến bạn bè của bạn.\n"
            + "2. Nhờ bạn bè tải Nhất Ăn Tất từ link của bạn.\n" + "3. Chờ nhận thưởng khi bạn của bạn ĐĂNG KÝ hoặc NẠP TIỀN.";

    public ArrayList<MyEvent> listEvent = new ArrayList<MyEvent>();
    public ArrayList<MyQuest> listQuest = new ArrayList<MyQuest>();
    /**
     * Backing field for gI(); it stays null until the first call.
     */
    private static BaseInfo inst;
    public short idTable;
    public String nameTale;
    public int moneyTable;
    public int moneyNeedTable;
    public int moneyMinTo, moneyto;
    public int currentMinMoney, currentMaxMoney;
    public long mucCuoc;
    public boolean isLogin = false, isCrossLogin = false;
    public boolean tuDongRutTien = false;
    public boolean isTuChoiAll = false;
    public MainInfo mainInfo = new MainInfo();
    public AlertInfo alertInfo = new AlertInfo();
    public int soTinNhan = 0;
    public int numQuest = 0;
    public ArrayList<GiftInfo> giftTheCao = new ArrayList<GiftInfo>();
    public ArrayList<GiftInfo> giftPhanQua = new ArrayList<GiftInfo>();
    public String SMS_CHANGE_PASS_SYNTAX, SMS_CHANGE_PASS_NUMBER;
    public Vector<Message> tempMessage = new Vector<Message>();
    public Vector<InfoWin> infoWin = new Vector<InfoWin>();
    public ArrayList<MessInfo> allMess = new ArrayList<MessInfo>();
    /**
     * Music handles can report isPlaying, which the start methods use to avoid restarting a track.
     * Sound handles cannot, so every play() starts another overlapping instance.
     */
    public Music media_bg_music, media_countdown, media_timecount;
    public Sound media_keyboardNormal, media_alert, media_chiabai;
    public Sound media_thang, media_thua, media_message, media_to;
    public Sound chan_angidanhnay, chan_anluon, chan_anngon, chan_chonggay;
    public Sound chan_anchoso, chan_baovecheocanh, chan_batchep, chan_cakheo;
    public Sound chan_cuocdat, chan_chiu, chan_dinotluon, chan_duoian;
    public Sound chan_duoidung, chan_duoiluon, chan_hetbatroi, chan_hetcuuroi;
    public Sound chan_hetlucroi, chan_hetnguroi, chan_hettamroi, chan_hetthatroi;
    public Sound chan_hetturoi, chan_nguchua, chan_nguvangoichichi, chan_nhairoi;
    public Sound chan_oihetnhiroi, chan_uluon, chan_uroi, chan_thatvong, chan_tuxebo;
    public int timerTurnTable = 30;
    public int numberPlayer = 4;
    public int idRoom = 1;
    /**
     * isNhacNen gates only startBkgAudio; isAmThanh gates every other start method, including
     * startAudio and therefore startAudioU.
     */
    public boolean isNhacNen = true;
    public boolean isAmThanh = true;
    public boolean isRung = false;
    public boolean isNhanLoiMoiChoi = true;
    public boolean isTuDongSS = true;
    public boolean isPurchase = false;

    public IOSReview iosReview = new IOSReview();
    public MainGame game;
    public int soTienRut;
    /** thoi gian ruong **/
    public long timeRuongServer;
    public Message messToJoinTable;
    public int _H, _W;
    /** CHAN **/
    public Sound u_xuong, u_thong, u_chi, u_thienu, u_diau;
    public Sound u_tom, u_haitom, u_batom, u_bontom;
    public Sound u_leo, u_haileo, u_bonleo;
    public Sound u_bachdinh, u_tamdo, u_kinhtuchi, u_thapthanh;
    public Sound u_cothienkhai, u_haithienkhai, u_bathienkhai, u_bonthienkhai;
    public Sound u_cobon, u_haibon, u_babon, u_bonbon, u_ubon;
    public Sound u_cochiu, u_haichiu, u_bachiu, u_bonchiu, u_chiuu;
    public Sound u_bachthu, u_bachthuchi;
    public Sound u_khongchan, u_hoaroicuaphat, u_caloisandinh, u_nhalauxehoi, u_nguongbatca;

    /**
     * Starts empty; as a Hashtable it throws on null keys or values rather than storing them.
     */
    public Hashtable<Integer, ArrayList<String>> cauThoais = new Hashtable<Integer, ArrayList<String>>();


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BaseInfo gI() {
        if (inst == null) {
            inst = new BaseInfo();
        }
        return inst;
    }

    /**
     * Plays only when the setting is on, the handle is loaded and the track is not already
     * playing, so repeated calls never restart it from the beginning. Looping is then turned on so
     * the track repeats until stopped.
     */
    public void startBkgAudio() {
        if (isNhacNen && media_bg_music != null && !media_bg_music.isPlaying()) {
            media_bg_music.play();
            media_bg_music.setLooping(true);
        }
    }

    /**
     * Sound.play() does not check whether the effect is already sounding, so calls in quick
     * succession overlap.
     */
    public void startAlertAudio() {
        if (isAmThanh && media_alert != null)
            media_alert.play();
    }

    public void startKeyboardNormal() {
        if (isAmThanh && media_keyboardNormal != null)
            media_keyboardNormal.play();
    }

    public void startchiabaiAudio() {
        if (isAmThanh && media_chiabai != null)
            media_chiabai.play();
    }

    /**
     * Follows the same pattern as startBkgAudio but is gated by isAmThanh, and it also loops until
     * stopped.
     */
    public void startCountDownAudio() {
        if (isAmThanh && media_countdown != null && !media_countdown.isPlaying()) {
            media_countdown.play();
            media_countdown.setLooping(true);
        }
    }

    public void startLostAudio() {
        if (isAmThanh && media_thua != null)
            media_thua.play();
    }

    public void startMessageAudio() {
        if (isAmThanh && media_message != null)
            media_message.play();
    }

    /**
     * Looping is not set, so the track plays through once; the isPlaying check stops a second call
     * from restarting it mid-play.
     */
    public void startTimeCountAudio() {
        if (isAmThanh && media_timecount != null && !media_timecount.isPlaying()) {
            media_timecount.play();
        }
    }

    public void startToAudio() {
        if (isAmThanh && media_to != null)
            media_to.play();
    }

    public void startWinAudio() {
        if (isAmThanh && media_thang != null)
            media_thang.play();
    }

    /**
     * Generic form of the methods above; startAudioU's run actions play their sounds through this
     * method.
     */
    public void startAudio(Sound snd) {
        if (isAmThanh && snd != null)
            snd.play();
    }

    public void startVibrate() {
    }

    /**
     * Shared static buffer. The three abbreviated formatters write into it and then return text
     * built from it.
     */
    protected static String strMoney = "";

    /**
     * Negative amounts clamp to 0. At or above 1,000,000, whole millions go before the dot and the
     * thousands remainder after it, e.g. 1,250,000 → strm 1, strk 250 → "1.250M". Below that, the
     * result is whole thousands plus the hundreds digit, e.g. 12,300 → strk 12, strh 3 → "12.3K",
     * and 12,000 → "12K". Under 1,000 the plain number is returned, e.g. 500 → "500". Lower digits
     * are dropped, not rounded, so 12,399 also gives "12.3K".
     */
    public static String formatMoneyNoUnit(long money) {
        if (money < 0)
            money = 0;
        try {
            int strm = (int) (money / 1000000);
            if (strm > 0) {
                int strk = (int) (money % 1000000 / 1000);
                if (strk >= 100)
                    strMoney = strm + "." + strk + "M";
                else if (strMoney.length() > 0)
                    strMoney = strm + (strk < 10 ? ".00" : ".0") + strk + "M";
            } else {
                int strk = (int) (money / 1000);
                if (strk > 0) {
                    long strh = money % 1000 / 100;
                    if (strh > 0)
                        strMoney = strk + "." + strh + "K";
                    else if (strMoney.length() >= 0)
                        strMoney = strk + "K";
                } else {
                    if (strMoney.length() >= 0)
                        strMoney = money + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMoney.toString() + "";
    }

    /**
     * Same steps as formatMoneyNoUnit, then a space and Res.Unit are appended, e.g. 12,300 →
     * "12.3K" plus " " plus the unit.
     */
    public static String formatMoney(long money) {
        if (money < 0)
            money = 0;
        try {
            int strm = (int) (money / 1000000);
            if (strm > 0) {
                int strk = (int) (money % 1000000 / 1000);
                if (strk >= 100)
                    strMoney = strm + "." + strk + "M";
                else if (strMoney.length() > 0)
                    strMoney = strm + (strk < 10 ? ".00" : ".0") + strk + "M";
            } else {
                int strk = (int) (money / 1000);
                if (strk > 0) {
                    long strh = money % 1000 / 100;
                    if (strh > 0)
                        strMoney = strk + "." + strh + "K";
                    else if (strMoney.length() >= 0)
                        strMoney = strk + "K";
                } else {
                    if (strMoney.length() >= 0)
                        strMoney = money + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMoney.toString() + " " + Res.Unit;
    }

    /**
     * Same steps as formatMoneyNoUnit with " @" appended, e.g. 500 → "500 @".
     */
    public static String formatMoneyWithIcon(long money) {
        if (money < 0)
            money = 0;
        try {
            int strm = (int) (money / 1000000);
            if (strm > 0) {
                int strk = (int) (money % 1000000 / 1000);
                if (strk >= 100)
                    strMoney = strm + "." + strk + "M";
                else if (strMoney.length() > 0)
                    strMoney = strm + (strk < 10 ? ".00" : ".0") + strk + "M";
            } else {
                int strk = (int) (money / 1000);
                if (strk > 0) {
                    long strh = money % 1000 / 100;
                    if (strh > 0)
                        strMoney = strk + "." + strh + "K";
                    else if (strMoney.length() >= 0)
                        strMoney = strk + "K";
                } else {
                    if (strMoney.length() >= 0)
                        strMoney = money + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMoney.toString() + " @";
    }

    /**
     * Groups every digit in threes instead of abbreviating. It walks the digits from the right,
     * adds a comma after each third one, then reverses the text, e.g. 1234567 → "765,432,1" →
     * "1,234,567 @". Negative input clamps to "0 @".
     */
    public static String formatMoneyDetailWithIcon(int money) {
        String rs = "";
        String st = ((money < 0) ? 0 : money) + "";
        for (int i = 0; i < st.length(); i++) {
            rs += st.charAt(st.length() - i - 1);
            // The i < length-1 test stops a comma after the leftmost digit. For 123456, a comma
            // follows i=2 but not i=5, giving "654,321" and so "123,456" with no leading comma.
            if ((i + 1) % 3 == 0 && i < st.length() - 1) {
                rs += ",";
            }
        }
        st = "";
        for (int i = 0; i < rs.length(); i++) {
            // The digits were collected in reverse, so this loop turns them back into reading
            // order.
            st += rs.charAt(rs.length() - i - 1);
        }
        return st + " @";
    }

    /**
     * Same grouping as formatMoneyDetailWithIcon, but a space and Res.Unit are appended, e.g. 1000
     * → "1,000" plus the unit.
     */
    public static String formatMoneyDetail(int money) {
        String rs = "";
        String st = ((money < 0) ? 0 : money) + "";
        for (int i = 0; i < st.length(); i++) {
            rs += st.charAt(st.length() - i - 1);
            if ((i + 1) % 3 == 0 && i < st.length() - 1) {
                rs += ",";
            }
        }
        st = "";
        for (int i = 0; i < rs.length(); i++) {
            st += rs.charAt(rs.length() - i - 1);
        }
        return st + " " + Res.Unit;
    }

    /**
     * Same grouping with no suffix, e.g. 999 → "999" and 1000 → "1,000".
     */
    public static String formatMoneyDetailNoUnit(int money) {
        String rs = "";
        String st = ((money < 0) ? 0 : money) + "";
        for (int i = 0; i < st.length(); i++) {
            rs += st.charAt(st.length() - i - 1);
            if ((i + 1) % 3 == 0 && i < st.length() - 1) {
                rs += ",";
            }
        }
        st = "";
        for (int i = 0; i < rs.length(); i++) {
            st += rs.charAt(rs.length() - i - 1);
        }
        return st;
    }

    /**
     * Builds one sequence from kieuUs: each id becomes a run action that plays getSoundU(id),
     * followed by a one-second delay if that id resolves to a loaded sound. The sounds therefore
     * come one after another instead of all at once. For ids {6, 2} with both loaded: play u_tom,
     * wait 1s, play u_thong, wait 1s. Nothing plays until the stage acts. An empty array gives an
     * empty sequence.
     */
    public void startAudioU(final byte[] kieuUs, Stage stage) {
        ArrayList<Action> actions = new ArrayList<Action>();
        for (int i = 0; i < kieuUs.length; i++) {
            // The index is copied to a final local because the anonymous Runnable can capture only
            // final or effectively final locals, and i keeps changing.
            final int k = i;
            actions.add(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // The sound is looked up again when the action runs, so it plays whichever
                    // handle the field holds at that moment, not at build time.
                    if (getSoundU(kieuUs[k]) != null)
                        startAudio(getSoundU(kieuUs[k]));
                }
            }));

            // The delay depends on the lookup at build time, so ids with no loaded sound add no
            // waiting time to the sequence.
            if (getSoundU(kieuUs[k]) != null) {
                actions.add(Actions.delay(1));
            }
        }
        // Actions.sequence takes an Action array, so the list is copied into one of exactly its
        // size.
        Action[] ac = new Action[actions.size()];
        for (int i = 0; i < ac.length; i++) {
            ac[i] = actions.get(i);
        }
        stage.addAction(Actions.sequence(ac));
    }

    /**
     * The switch uses id - 1, so ids 1 to 37 map to the u_* fields in declaration order, e.g. 6 →
     * case 5 → u_tom. Any other id, including 0 and negative bytes, falls to the default and
     * returns u_babon, the same sound as id 23. The result is null when the chosen field has not
     * been loaded.
     */
    public Sound getSoundU(int id) {
        Sound snd = null;
        switch (id - 1) {
            case 0:
                snd = u_xuong;
                break;
            case 1:
                snd = u_thong;
                break;
            case 2:
                snd = u_chi;
                break;
            case 3:
                snd = u_thienu;
                break;
            case 4:
                snd = u_diau;
                break;
            case 5:
                snd = u_tom;
                break;
            case 6:
                snd = u_haitom;
                break;
            case 7:
                snd = u_batom;
                break;
            case 8:
                snd = u_bontom;
                break;
            case 9:
                snd = u_leo;
                break;
            case 10:
                snd = u_haileo;
                break;
            case 11:
                snd = u_bonleo;
                break;
            case 12:
                snd = u_bachdinh;
                break;
            case 13:
                snd = u_tamdo;
                break;
            case 14:
                snd = u_kinhtuchi;
                break;
            case 15:
                snd = u_thapthanh;
                break;
            case 16:
                snd = u_cothienkhai;
                break;
            case 17:
                snd = u_haithienkhai;
                break;
            case 18:
                snd = u_bathienkhai;
                break;
            case 19:
                snd = u_bonthienkhai;
                break;
            case 20:
                snd = u_cobon;
                break;
            case 21:
                snd = u_haibon;
                break;
            case 22:
                snd = u_babon;
                break;
            case 23:
                snd = u_bonbon;
                break;
            case 24:
                snd = u_ubon;
                break;
            case 25:
                snd = u_cochiu;
                break;
            case 26:
                snd = u_haichiu;
                break;
            case 27:
                snd = u_bachiu;
                break;
            case 28:
                snd = u_bonchiu;
                break;
            case 29:
                snd = u_chiuu;
                break;
            case 30:
                snd = u_bachthu;
                break;
            case 31:
                snd = u_bachthuchi;
                break;
            case 32:
                snd = u_khongchan;
                break;
            case 33:
                snd = u_hoaroicuaphat;
                break;
            case 34:
                snd = u_caloisandinh;
                break;
            case 35:
                snd = u_nhalauxehoi;
                break;
            case 36:
                snd = u_nguongbatca;
                break;
            default:
                snd = u_babon;
                break;
        }
        return snd;
    }

}
