/*
 * Holds one shared set of client state (table and room values, setting flags, gift, event, quest
 * and message lists, and the music and sound handles), reached through gI(). It also has static
 * helpers that turn amounts of money into text. Each start...Audio method checks a setting flag
 * and a null handle before playing, so calling it before the sounds are assigned plays nothing
 * instead of throwing. The three short formatters share one static buffer and pick an M, K or
 * plain form from the size of the amount. The three Detail formatters group every digit in threes,
 * and startAudioU maps byte codes through getSoundU and queues the sounds on a Stage one second
 * apart.
 */
package tet.choibai.vuikhoe.statics;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import tet.choibai.vuikhoe.MainGame;
import tet.choibai.vuikhoe.components.AlertInfo;
import tet.choibai.vuikhoe.components.GiftInfo;
import tet.choibai.vuikhoe.components.IOSReview;
import tet.choibai.vuikhoe.components.InfoWin;
import tet.choibai.vuikhoe.components.InfoWinTo;
import tet.choibai.vuikhoe.components.MainInfo;
import tet.choibai.vuikhoe.components.MessInfo;
import tet.choibai.vuikhoe.components.MyEvent;
import tet.choibai.vuikhoe.components.MyQuest;
import tet.choibai.vuikhoe.network.Message;

/**
 * Fields are public with no setters, so any code holding the instance can change them directly.
 * The class itself only sets the defaults shown.
 */
public class BaseInfo {
    /**
     * Created lazily by gI(). Nothing in this class resets it.
     */
    private static BaseInfo instance;
    public int _W, _H;
    public short idTable;
    public int moneyTable;
    public int moneyNeedTable;
    public String nameTale;
    public boolean isLogin;
    public MainGame game;
    /**
     * Shared output buffer for formatMoneyNoUnit, formatMoney and formatMoneyWithIcon. Each call
     * overwrites it, and if a call's formatting throws, the text left by the previous call is what
     * gets returned.
     */
    protected static String strMoney = "";
    public String SMS_CHANGE_PASS_NUMBER;
    public String SMS_CHANGE_PASS_SYNTAX;
    public MainInfo mainInfo = new MainInfo();
    public AlertInfo alertInfo = new AlertInfo();
    public int soTienRut;
    public int soTinNhan = 0;
    public int numQuest = 0;
    public int moneyMinTo;

    /**
     * Unlike infoWin below, this starts null until something assigns it.
     */
    public Vector<InfoWinTo> infoWinTo;

    public long mucCuoc;
    public int currentMinMoney;
    public int currentMaxMoney;
    public long timeRuongServer;

    /**
     * Starting values only; nothing in this class updates idRoom, timerTurnTable or numberPlayer
     * after construction.
     */
    public int idRoom = 1;
    public int timerTurnTable = 30;
    public int numberPlayer = 4;
    /**
     * isNhacNen gates only startBkgAudio, while isAmThanh gates every other start method here.
     */
    public boolean isNhacNen = true;
    public boolean isAmThanh = true;
    public boolean isRung = false;
    public boolean isNhanLoiMoiChoi = true;
    public boolean isTuDongSS = true;
    public boolean isPurchase = false;
    public boolean isCrossLogin = false;

    /**
     * Both lists start empty rather than null, so they can be read before any gifts are added.
     */
    public ArrayList<GiftInfo> giftTheCao = new ArrayList<GiftInfo>();
    public ArrayList<GiftInfo> giftPhanQua = new ArrayList<GiftInfo>();

    public String linkEarnMoney = "https://play.google.com/store/apps/details?id=vn.game.baidaigia";
    public String textEarnMoney =
            "1. Chia sẻ link tải Bài Joker hoặc sao chép link và gửi đến bạn bè của bạn.\n" +
                    "2. Nhờ bạn bè tải Nhất Ăn Tất từ link của bạn.\n" +
                    "3. Chờ nhận thưởng khi bạn của bạn ĐĂNG KÝ hoặc NẠP TIỀN.";

    public boolean tuDongRutTien = false;
    public boolean isTuChoiAll = false;

    public Vector<Message> tempMessage = new Vector<Message>();
    public Vector<InfoWin> infoWin = new Vector<InfoWin>();
    public IOSReview iosReview = new IOSReview();
    public ArrayList<MyEvent> listEvent = new ArrayList<MyEvent>();
    public ArrayList<MyQuest> listQuest = new ArrayList<MyQuest>();
    public ArrayList<MessInfo> allMess = new ArrayList<MessInfo>();
    public Message messToJoinTable;

    public int moneyto;

    // AUDIO MANAGER
    public Music media_bg_music;
    /**
     * Music handles have isPlaying and looping, which the countdown and timer starters check. The
     * Sound handles below are played with Sound.play, where each call starts a new, possibly
     * overlapping playback.
     */
    public Music media_countdown;
    public Music media_timecount;
    public Sound media_alert;
    public Sound media_keyboardNormal;
    public Sound media_message;
    public Sound media_thua;
    public Sound media_to;
    public Sound media_thang;
    public Sound media_chiabai;

    /**
     * Starts empty. Hashtable rejects null keys and null values, so each put needs a real key and
     * list.
     */
    public Hashtable<Integer, ArrayList<String>> cauThoais = new Hashtable<Integer, ArrayList<String>>();

    /**
     * Returns the one shared instance, creating it on the first call; every later call gets the
     * same object.
     */
    public static BaseInfo gI() {
        if (instance == null) {
            instance = new BaseInfo();
        }
        return instance;
    }

    /**
     * The isPlaying check keeps a repeated call from restarting the track at its beginning.
     * Looping is switched on right after play, so the music repeats until stopped.
     */
    public void startBkgAudio() {
        if (isNhacNen && media_bg_music != null &&
                !media_bg_music.isPlaying()) {
            media_bg_music.play();
            media_bg_music.setLooping(true);
        }
    }

    /**
     * Sound.play starts a fresh playback on every call, so quick repeated calls overlap rather
     * than restart.
     */
    public void startAlertAudio() {
        if (isAmThanh && media_alert != null) {
            media_alert.play();
        }
    }

    public void startKeyboardNormal() {
        if (isAmThanh && media_keyboardNormal != null) {
            media_keyboardNormal.play();
        }
    }

    public void startchiabaiAudio() {
        if (isAmThanh && media_chiabai != null) {
            media_chiabai.play();
        }
    }

    /**
     * Works like startBkgAudio but is gated by isAmThanh: the countdown loops, and the isPlaying
     * check stops a second call from starting it again.
     */
    public void startCountDownAudio() {
        if (isAmThanh && media_countdown != null &&
                !media_countdown.isPlaying()) {
            media_countdown.play();
            media_countdown.setLooping(true);
        }
    }

    public void startLostAudio() {
        if (isAmThanh && media_thua != null) {
            media_thua.play();
        }
    }

    public void startMessageAudio() {
        if (isAmThanh && media_message != null) {
            media_message.play();
        }
    }

    /**
     * Uses the same guard as the countdown but without looping, so the track plays once for each
     * call that finds it stopped.
     */
    public void startTimeCountAudio() {
        if (isAmThanh && media_timecount != null &&
                !media_timecount.isPlaying()) {
            media_timecount.play();
        }
    }

    public void startToAudio() {
        if (isAmThanh && media_to != null) {
            media_to.play();
        }
    }

    public void startWinAudio() {
        if (isAmThanh && media_thang != null) {
            media_thang.play();
        }
    }

    /**
     * General form of the sound starters above, for any Sound handle; startAudioU plays its sounds
     * through it.
     */
    public void startAudio(Sound sound) {
        if (isAmThanh && sound != null) {
            sound.play();
        }
    }

    public void startVibrate() {
    }

    /**
     * Shortens an amount to millions or thousands with no unit. For example, 1234567 gives
     * "1.234M", 2050000 gives "2.050M", 1500 gives "1.5K", 999 gives "999", and a negative amount
     * is treated as 0.
     */
    public static String formatMoneyNoUnit(long money) {
        try {
            if (money < 0) money = 0;
            // Whole millions; when this is zero, the K or plain-number branch is used instead. In
            // the M form, anything below a thousand is dropped, so 1234999 still gives "1.234M".
            int strm = (int) (money / 1000000);
            if (strm > 0) {
                // Thousands inside the million, 0 to 999. Below 100 zeros are written after the
                // point to pad it to three digits, so 50 gives ".050".
                int strk = (int) ((money % 1000000) / 1000);
                if (strk >= 100)
                    strMoney = strm + "." + strk + "M";
                else {
                    if (strMoney.length() >= 0) {
                        strMoney = strm + (strk < 10 ? ".00" : ".0") + strk + "M";
                    }
                }
            } else {
                int strk = (int) (money / 1000);
                if (strk > 0) {
                    // Only the hundreds digit is kept, truncated rather than rounded. So 1999
                    // gives "1.9K", and 1050 gives "1K" because that digit is zero.
                    long strh = (money % 1000) / 100;
                    if (strh > 0) {
                        strMoney = strk + "." + strh + "K";
                    } else {
                        if (strMoney.length() >= 0)
                            strMoney = strk + "K";
                    }
                } else {
                    if (strMoney.length() >= 0)
                        strMoney = money + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMoney.toString();
    }

    /**
     * Runs the same steps as formatMoneyNoUnit, then appends a space and Res.Unit, so 1500 becomes
     * "1.5K" followed by the unit.
     */
    public static String formatMoney(long money) {
        try {
            if (money < 0) money = 0;
            int strm = (int) (money / 1000000);
            if (strm > 0) {
                int strk = (int) ((money % 1000000) / 1000);
                if (strk >= 100)
                    strMoney = strm + "." + strk + "M";
                else {
                    if (strMoney.length() >= 0) {
                        strMoney = strm + (strk < 10 ? ".00" : ".0") + strk + "M";
                    }
                }
            } else {
                int strk = (int) (money / 1000);
                if (strk > 0) {
                    long strh = (money % 1000) / 100;
                    if (strh > 0) {
                        strMoney = strk + "." + strh + "K";
                    } else {
                        if (strMoney.length() >= 0)
                            strMoney = strk + "K";
                    }
                } else {
                    if (strMoney.length() >= 0)
                        strMoney = money + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The unit is added only to the returned text; strMoney keeps the bare form.
        return strMoney.toString() + " " + Res.Unit;
    }

    /**
     * Runs the same steps as formatMoneyNoUnit with " @" appended, for example 2050000 gives
     * "2.050M @".
     */
    public static String formatMoneyWithIcon(long money) {
        try {
            if (money < 0) money = 0;
            int strm = (int) (money / 1000000);
            if (strm > 0) {
                int strk = (int) ((money % 1000000) / 1000);
                if (strk >= 100)
                    strMoney = strm + "." + strk + "M";
                else {
                    if (strMoney.length() >= 0) {
                        strMoney = strm + (strk < 10 ? ".00" : ".0") + strk + "M";
                    }
                }
            } else {
                int strk = (int) (money / 1000);
                if (strk > 0) {
                    long strh = (money % 1000) / 100;
                    if (strh > 0) {
                        strMoney = strk + "." + strh + "K";
                    } else {
                        if (strMoney.length() >= 0)
                            strMoney = strk + "K";
                    }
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
     * Writes the full amount with a comma between groups of three digits, then " @". The digits
     * are walked from the right into rs, adding a comma after every third, and rs is reversed at
     * the end. For example, 1234567 builds "765,432,1", which becomes "1,234,567"; a negative
     * amount becomes "0".
     */
    public static String formatMoneyDetailWithIcon(int money) {
        String rs = "";
        String st = "" + (money < 0 ? 0 : money);
        for (int i = 0; i < st.length(); i++) {
            rs += st.charAt(st.length() - i - 1);
            // The i < length - 1 test stops a leading comma. For 123456, the sixth digit is the
            // last one, so no comma is put before "123", and 999 gets no comma at all.
            if ((i + 1) % 3 == 0 && i < st.length() - 1) {
                rs += ",";
            }
        }

        st = "";
        for (int i = 0; i < rs.length(); i++) {
            st += rs.charAt(rs.length() - i - 1);
        }
        return st + " @";
    }

    /**
     * Uses the same digit grouping as formatMoneyDetailWithIcon, followed by a space and Res.Unit.
     */
    public static String formatMoneyDetail(int money) {
        String rs = "";
        String st = "" + (money < 0 ? 0 : money);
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
     * Uses the same digit grouping with nothing appended, for example 1000 gives "1,000".
     */
    public static String formatMoneyDetailNoUnit(int money) {
        String rs = "";
        String st = "" + (money < 0 ? 0 : money);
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
     * Plays the sounds for a list of codes one after another through the stage's actions. Each
     * code adds a run action and, when its sound is set, a one-second delay, so a code with no
     * sound takes no time. The whole list becomes one sequence added to the stage, so nothing
     * plays until the stage acts. An empty array adds an empty sequence.
     */
    public void startAudioU(final byte[] kieuUs, Stage stage) {
        ArrayList<Action> actions = new ArrayList<Action>();
        for (int i = 0; i < kieuUs.length; i++) {
            final int k = i;
            actions.add(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // The sound is looked up again when the action runs, so a handle assigned
                    // after this call still plays. Whether a delay follows was decided at build
                    // time.
                    if (getSoundU(kieuUs[k]) != null)
                        startAudio(getSoundU(kieuUs[k]));
                }
            }));
            if (getSoundU(kieuUs[k]) != null)
                actions.add(Actions.delay(1));
        }
        // Copies the list into an array because Actions.sequence takes Action varargs.
        Action[] ac = new Action[actions.size()];
        for (int i = 0; i < ac.length; i++) {
            ac[i] = actions.get(i);
        }
        stage.addAction(Actions.sequence(ac));
    }

    /**
     * Maps codes 1 to 37 to the u_ handles in switch order: 1 gives u_xuong, 10 gives u_leo and 37
     * gives u_nguongbatca. Any other code, including zero and negative bytes passed from
     * startAudioU, falls back to u_babon, which code 23 also returns. The result is null if the
     * chosen handle is unassigned.
     */
    public Sound getSoundU(int id) {
        Sound re = u_babon;
        // Switching on id - 1 lets the case labels start at 0 while the codes start at 1.
        switch (id - 1) {
            case 0:
                re = u_xuong;
                break;
            case 1:
                re = u_thong;
                break;
            case 2:
                re = u_chi;
                break;
            case 3:
                re = u_thienu;
                break;
            case 4:
                re = u_diau;
                break;
            case 5:
                re = u_tom;
                break;
            case 6:
                re = u_haitom;
                break;
            case 7:
                re = u_batom;
                break;
            case 8:
                re = u_bontom;
                break;
            case 9:
                re = u_leo;
                break;
            case 10:
                re = u_haileo;
                break;
            case 11:
                re = u_bonleo;
                break;
            case 12:
                re = u_bachdinh;
                break;
            case 13:
                re = u_tamdo;
                break;
            case 14:
                re = u_kinhtuchi;
                break;
            case 15:
                re = u_thapthanh;
                break;
            case 16:
                re = u_cothienkhai;
                break;
            case 17:
                re = u_haithienkhai;
                break;
            case 18:
                re = u_bathienkhai;
                break;
            case 19:
                re = u_bonthienkhai;
                break;
            case 20:
                re = u_cobon;
                break;
            case 21:
                re = u_haibon;
                break;
            case 22:
                re = u_babon;
                break;
            case 23:
                re = u_bonbon;
                break;
            case 24:
                re = u_ubon;
                break;
            case 25:
                re = u_cochiu;
                break;
            case 26:
                re = u_haichiu;
                break;
            case 27:
                re = u_bachiu;
                break;
            case 28:
                re = u_bonchiu;
                break;
            case 29:
                re = u_chiuu;
                break;
            case 30:
                re = u_bachthu;
                break;
            case 31:
                re = u_bachthuchi;
                break;
            case 32:
                re = u_khongchan;
                break;
            case 33:
                re = u_hoaroicuaphat;
                break;
            case 34:
                re = u_caloisandinh;
                break;
            case 35:
                re = u_nhalauxehoi;
                break;
            case 36:
                re = u_nguongbatca;
                break;
        }
        return re;
    }

    // SOUND U
    public Sound u_xuong; //_01_xuong
    /**
     * The numbers in these trailing comments match the codes that getSoundU maps to each handle,
     * for example 10 for u_leo and 33 for u_khongchan.
     */
    public Sound u_thong; //_02_thong
    public Sound u_chi; //_03_chi
    public Sound u_thienu; //_04_thienu
    public Sound u_diau; //_05_diau
    public Sound u_tom; //_06_tom
    public Sound u_haitom; //_07_haitom
    public Sound u_batom; //_08_batom
    public Sound u_bontom; //_09_bontom
    public Sound u_leo; //_10_leo
    public Sound u_haileo; //_11_haileo
    public Sound u_bonleo; //12_bonleo
    public Sound u_bachdinh; //13_bachdinh
    public Sound u_tamdo; //14_tamdo
    public Sound u_kinhtuchi; //15_kinhtuchi
    public Sound u_thapthanh; //16_thapthanh
    public Sound u_cothienkhai; //17_cothienkhai
    public Sound u_haithienkhai; //18_haithienkhai
    public Sound u_bathienkhai; //19_bathienkhai
    public Sound u_bonthienkhai; //20_bonthienkhai
    public Sound u_cobon;//  21_cobon  Có Bồn
    public Sound u_haibon; //22_haibon    Hai Bồn
    public Sound u_babon; //23_babon  Ba Bồn
    public Sound u_bonbon; //24_bonbon
    public Sound u_ubon; // 25_ubon
    public Sound u_cochiu;   //26_cochiu Có Chíu
    public Sound u_haichiu; //  Hai Chíu
    public Sound u_bachiu; // Ba Chíu
    public Sound u_bonchiu; // Bốn Chíu
    public Sound u_chiuu;// Chíu ù
    public Sound u_bachthu;// Bách thú
    public Sound u_nhalauxehoi; // Nhà lầu xe hơi

    public Sound u_baleo;
    public Sound u_bachthuchi;//  Bách Thú Chỉ
    public Sound u_hoaroicuaphat; // Hoa rơi của Phật
    public Sound u_caloisandinh;

    public Sound u_khongchan;       //33 Không Chắn
    public Sound u_nguongbatca;


    public Sound chan_cakheo;
    public Sound chan_uluon;
    public Sound chan_uroi;
    public Sound chan_chiu;
    public Sound chan_cuocdat;
    public Sound chan_oihetnhiroi;
    public Sound chan_hetthatroi;
    public Sound chan_baovecheocanh;
    public Sound chan_anluon;
    public Sound chan_duoian;
    public Sound chan_chonggay;
    public Sound chan_batchep;
    public Sound chan_hetturoi;
    public Sound chan_hettamroi;
    public Sound chan_thatvong;
    public Sound chan_dinotluon;
    public Sound chan_hetnguroi;
    public Sound chan_nguchua;
    public Sound chan_hetbatroi;
    public Sound chan_nhairoi;
    public Sound chan_hetcuuroi;
    public Sound chan_anngon;
    public Sound chan_duoiluon;
    public Sound chan_nguvangoichichi;
    public Sound chan_anchoso;
    public Sound chan_hetlucroi;
    public Sound chan_angidanhnay;
    public Sound chan_duoidung;
    public Sound chan_tuxebo;

}
