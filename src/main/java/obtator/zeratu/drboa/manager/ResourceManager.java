/*
 * Queues and then collects a libGDX game's sounds, music, fonts, texture atlas, skin and card
 * images, keeping them in one lazily created instance. load(manager) queues the atlas, skin,
 * background music and fonts on an AssetManager, and it also builds the card sheets directly from
 * texture files. Once the manager has finished loading, getResource(manager) takes those assets
 * out into public fields and builds button and text-field styles and the indexed region arrays.
 * Sounds follow a separate path: loadSound queues them, and getSound copies them into BaseInfo
 * fields; loadAllSound runs both with a blocking finishLoading in between. getAvatar reads
 * skinMain, so it only works after getResource has run on the shared instance.
 */
package obtator.zeratu.drboa.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import obtator.zeratu.drboa.statics.BaseInfo;

/**
 * Holds loaded assets in public fields that the rest of the game reads through shared(); every
 * field stays null until load and getResource have run in that order.
 */
public class ResourceManager {

    /////////////////////////////////////////////////////////////
    /////////////CREATE INSTANCE/////////////////////////////////
    /////////////////////////////////////////////////////////////
    private static ResourceManager _shared;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * assets stored by getResource are visible wherever shared() is used.
     */
    public static ResourceManager shared() {
        if (_shared == null) {
            _shared = new ResourceManager();
        }
        return _shared;
    }
    /////////////////////////////////////////////////////////////
    /////////////CREATE INSTANCE/////////////////////////////////
    /////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////
    /////////////CREATE RESOURCE/////////////////////////////////
    /////////////////////////////////////////////////////////////

    public void loadSound(AssetManager manager) {
        // Queuing only records each path and type; nothing is decoded until the manager is updated
        // or finishLoading runs. Each path here must match a get in getSound exactly, so adding a
        // sound means editing both methods.
        manager.load("main/sounds/alert.mp3", Sound.class);
        manager.load("main/sounds/chiabai.mp3", Sound.class);
        // countdown and timecount are queued as Music (streamed, one playback at a time), while
        // every other entry is a Sound held in memory; the field each one is assigned to in
        // getSound must have the matching type.
        manager.load("main/sounds/countdown.mp3", Music.class);
        manager.load("main/sounds/lose.mp3", Sound.class);
        manager.load("main/sounds/message.mp3", Sound.class);
        manager.load("main/sounds/timecount.mp3", Music.class);
        manager.load("main/sounds/totatca.mp3", Sound.class);
        manager.load("main/sounds/win.mp3", Sound.class);
        manager.load("main/sounds/fx_standard.wav", Sound.class);
        manager.load("main/sounds/ChanSound/anchoso.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/anluon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/baovecheocanh.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/chiu.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/dinotluon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/duoian.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/duoidung.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/duoiluon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/hetbatroi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/hetcuuroi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/hetlucroi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/hetnguroi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/hettamroi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/hetthatroi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/hetturoi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/oihetnhiroi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/uluon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/uroi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/anngon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/angidanhnaychangmaymau.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/cuocdat.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/chonggay.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/tuxebo.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/nguchua.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/nguvangoichichi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/thatvong.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/batchep.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/cakheo.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/xuong.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/thong.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/thienu.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/cochiu.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/haichiu.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bachiu.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bonchiu.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/cothienkhai.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/haithienkhai.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bathienkhai.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bonthienkhai.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/cobon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/haibon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/babon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bonbon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/leo.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/haileo.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/baleo.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bonleo.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/tom.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/haitom.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/batom.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bontom.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/chiuu.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/ubon.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bachthu.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bachthuchi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/bachdinh.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/tamdo.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/kinhtuchi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/thapthanh.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/caloisandinh.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/hoaroicuaphat.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/chi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/khongchan.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/nguongbatca.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/nhalauxehoi.mp3", Sound.class);
        manager.load("main/sounds/ChanSound/nhairoi.mp3", Sound.class);
    }

    /**
     * Reads every sound queued by loadSound and stores it on BaseInfo; AssetManager.get throws if
     * a path has not finished loading, so this must run after the manager completes the loadSound
     * queue.
     */
    public void getSound(AssetManager manager) {
        BaseInfo.gI().media_alert = manager.get("main/sounds/alert.mp3");
        BaseInfo.gI().media_chiabai = manager.get("main/sounds/chiabai.mp3");
        BaseInfo.gI().media_countdown = manager.get("main/sounds/countdown.mp3");
        BaseInfo.gI().media_thua = manager.get("main/sounds/lose.mp3");
        BaseInfo.gI().media_message = manager.get("main/sounds/message.mp3");
        BaseInfo.gI().media_timecount = manager.get("main/sounds/timecount.mp3");
        BaseInfo.gI().media_to = manager.get("main/sounds/totatca.mp3");
        BaseInfo.gI().media_thang = manager.get("main/sounds/win.mp3");
        BaseInfo.gI().media_keyboardNormal = manager.get("main/sounds/fx_standard.wav");
        BaseInfo.gI().chan_anchoso = manager.get("main/sounds/ChanSound/anchoso.mp3");
        BaseInfo.gI().chan_anluon = manager.get("main/sounds/ChanSound/anluon.mp3");
        BaseInfo.gI().chan_baovecheocanh = manager.get("main/sounds/ChanSound/baovecheocanh.mp3");
        BaseInfo.gI().chan_chiu = manager.get("main/sounds/ChanSound/chiu.mp3");
        BaseInfo.gI().chan_dinotluon = manager.get("main/sounds/ChanSound/dinotluon.mp3");
        BaseInfo.gI().chan_duoian = manager.get("main/sounds/ChanSound/duoian.mp3");
        BaseInfo.gI().chan_duoidung = manager.get("main/sounds/ChanSound/duoidung.mp3");
        BaseInfo.gI().chan_duoiluon = manager.get("main/sounds/ChanSound/duoiluon.mp3");
        BaseInfo.gI().chan_hetbatroi = manager.get("main/sounds/ChanSound/hetbatroi.mp3");
        BaseInfo.gI().chan_hetcuuroi = manager.get("main/sounds/ChanSound/hetcuuroi.mp3");
        BaseInfo.gI().chan_hetlucroi = manager.get("main/sounds/ChanSound/hetlucroi.mp3");
        BaseInfo.gI().chan_hetnguroi = manager.get("main/sounds/ChanSound/hetnguroi.mp3");
        BaseInfo.gI().chan_hettamroi = manager.get("main/sounds/ChanSound/hettamroi.mp3");
        BaseInfo.gI().chan_hetthatroi = manager.get("main/sounds/ChanSound/hetthatroi.mp3");
        BaseInfo.gI().chan_hetturoi = manager.get("main/sounds/ChanSound/hetturoi.mp3");
        BaseInfo.gI().chan_oihetnhiroi = manager.get("main/sounds/ChanSound/oihetnhiroi.mp3");
        BaseInfo.gI().chan_uluon = manager.get("main/sounds/ChanSound/uluon.mp3");
        BaseInfo.gI().chan_uroi = manager.get("main/sounds/ChanSound/uroi.mp3");
        BaseInfo.gI().chan_anngon = manager.get("main/sounds/ChanSound/anngon.mp3");
        BaseInfo.gI().chan_angidanhnay = manager.get("main/sounds/ChanSound/angidanhnaychangmaymau.mp3");
        BaseInfo.gI().chan_cuocdat = manager.get("main/sounds/ChanSound/cuocdat.mp3");
        BaseInfo.gI().chan_chonggay = manager.get("main/sounds/ChanSound/chonggay.mp3");
        BaseInfo.gI().chan_tuxebo = manager.get("main/sounds/ChanSound/tuxebo.mp3");
        BaseInfo.gI().chan_nguchua = manager.get("main/sounds/ChanSound/nguchua.mp3");
        BaseInfo.gI().chan_nguvangoichichi = manager.get("main/sounds/ChanSound/nguvangoichichi.mp3");
        BaseInfo.gI().chan_thatvong = manager.get("main/sounds/ChanSound/thatvong.mp3");
        BaseInfo.gI().chan_batchep = manager.get("main/sounds/ChanSound/batchep.mp3");
        BaseInfo.gI().chan_cakheo = manager.get("main/sounds/ChanSound/cakheo.mp3");
        // From here on the ChanSound entries go to fields prefixed u_ instead of chan_, but the
        // mapping is still one path to one field, taken from the same folder.
        BaseInfo.gI().u_xuong = manager.get("main/sounds/ChanSound/xuong.mp3");
        BaseInfo.gI().u_thong = manager.get("main/sounds/ChanSound/thong.mp3");
        BaseInfo.gI().u_thienu = manager.get("main/sounds/ChanSound/thienu.mp3");
        BaseInfo.gI().u_cochiu = manager.get("main/sounds/ChanSound/cochiu.mp3");
        BaseInfo.gI().u_haichiu = manager.get("main/sounds/ChanSound/haichiu.mp3");
        BaseInfo.gI().u_bachiu = manager.get("main/sounds/ChanSound/bachiu.mp3");
        BaseInfo.gI().u_bonchiu = manager.get("main/sounds/ChanSound/bonchiu.mp3");
        BaseInfo.gI().u_cothienkhai = manager.get("main/sounds/ChanSound/cothienkhai.mp3");
        BaseInfo.gI().u_haithienkhai = manager.get("main/sounds/ChanSound/haithienkhai.mp3");
        BaseInfo.gI().u_bathienkhai = manager.get("main/sounds/ChanSound/bathienkhai.mp3");
        BaseInfo.gI().u_bonthienkhai = manager.get("main/sounds/ChanSound/bonthienkhai.mp3");
        BaseInfo.gI().u_cobon = manager.get("main/sounds/ChanSound/cobon.mp3");
        BaseInfo.gI().u_haibon = manager.get("main/sounds/ChanSound/haibon.mp3");
        BaseInfo.gI().u_babon = manager.get("main/sounds/ChanSound/babon.mp3");
        BaseInfo.gI().u_bonbon = manager.get("main/sounds/ChanSound/bonbon.mp3");
        BaseInfo.gI().u_leo = manager.get("main/sounds/ChanSound/leo.mp3");
        BaseInfo.gI().u_haileo = manager.get("main/sounds/ChanSound/haileo.mp3");
        BaseInfo.gI().u_baleo = manager.get("main/sounds/ChanSound/baleo.mp3");
        BaseInfo.gI().u_bonleo = manager.get("main/sounds/ChanSound/bonleo.mp3");
        BaseInfo.gI().u_tom = manager.get("main/sounds/ChanSound/tom.mp3");
        BaseInfo.gI().u_haitom = manager.get("main/sounds/ChanSound/haitom.mp3");
        BaseInfo.gI().u_batom = manager.get("main/sounds/ChanSound/batom.mp3");
        BaseInfo.gI().u_bontom = manager.get("main/sounds/ChanSound/bontom.mp3");
        BaseInfo.gI().u_chiuu = manager.get("main/sounds/ChanSound/chiuu.mp3");
        BaseInfo.gI().u_ubon = manager.get("main/sounds/ChanSound/ubon.mp3");
        BaseInfo.gI().u_bachthu = manager.get("main/sounds/ChanSound/bachthu.mp3");
        BaseInfo.gI().u_bachthuchi = manager.get("main/sounds/ChanSound/bachthuchi.mp3");
        BaseInfo.gI().u_bachdinh = manager.get("main/sounds/ChanSound/bachdinh.mp3");
        BaseInfo.gI().u_tamdo = manager.get("main/sounds/ChanSound/tamdo.mp3");
        BaseInfo.gI().u_kinhtuchi = manager.get("main/sounds/ChanSound/kinhtuchi.mp3");
        BaseInfo.gI().u_thapthanh = manager.get("main/sounds/ChanSound/thapthanh.mp3");
        BaseInfo.gI().u_caloisandinh = manager.get("main/sounds/ChanSound/caloisandinh.mp3");
        BaseInfo.gI().u_hoaroicuaphat = manager.get("main/sounds/ChanSound/hoaroicuaphat.mp3");
        BaseInfo.gI().u_chi = manager.get("main/sounds/ChanSound/chi.mp3");
        BaseInfo.gI().u_khongchan = manager.get("main/sounds/ChanSound/khongchan.mp3");
        BaseInfo.gI().u_nguongbatca = manager.get("main/sounds/ChanSound/nguongbatca.mp3");
        BaseInfo.gI().u_nhalauxehoi = manager.get("main/sounds/ChanSound/nhalauxehoi.mp3");
        // Last entry, matching the last path queued in loadSound; a new sound added to both lists
        // keeps the two methods in step.
        BaseInfo.gI().chan_nhairoi = manager.get("main/sounds/ChanSound/nhairoi.mp3");
    }

    /**
     * Synchronous version of the sound path: queue, block, then fetch, so the BaseInfo sound
     * fields are filled when this returns.
     */
    public void loadAllSound(AssetManager manager) {
        loadSound(manager);
        // Blocks the calling thread until everything in the manager's queue has loaded, including
        // anything queued earlier by load(), and not only the sounds.
        manager.finishLoading();
        getSound(manager);
    }

    /**
     * Queues the main UI assets and builds the card sheets straight away; getResource depends on
     * both, so this must be called first and the manager must finish before getResource.
     */
    public void load(AssetManager manager) {
        manager.load("main/a/b/baidaigia.atlas", TextureAtlas.class);
        // With no loader parameter, libGDX's SkinLoader takes its atlas from the json path with
        // the extension changed to .atlas, so this skin shares the atlas queued on the previous
        // line.
        manager.load("main/a/b/baidaigia.json", Skin.class);
        manager.load("main/sounds/bgmusic.mp3", Music.class);
        // One parameter object is shared by every font below; only minFilter is set here, so
        // getResource also sets both filters to Linear on each font texture after loading.
        BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
        parameter.minFilter = TextureFilter.Linear;
        manager.load("font/font.fnt", BitmapFont.class, parameter);
        manager.load("font/font_blue.fnt", BitmapFont.class, parameter);
        manager.load("font/font_money.fnt", BitmapFont.class, parameter);
        manager.load("font/font_button.fnt", BitmapFont.class, parameter);
        manager.load("font/font_normal_big.fnt", BitmapFont.class, parameter);
        manager.load("font/font_number1.fnt", BitmapFont.class, parameter);
        manager.load("font/font_number2.fnt", BitmapFont.class, parameter);
        manager.load("font/font_title.fnt", BitmapFont.class, parameter);
        manager.load("font/font_banchoi.fnt", BitmapFont.class, parameter);
        manager.load("font/font_money.fnt", BitmapFont.class, parameter);
        // Card sheets are 13 columns by 5 rows
        Texture texture = new Texture(Gdx.files.internal("main/a/b/cardall.png"));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        TextureRegion tmpcard = new TextureRegion(texture);
        // split returns a [rows][columns] grid, 5 by 13 here; for example, a 1300x500 image gives
        // 100x100 cells. Integer division drops leftover pixels at the right or bottom edge.
        cardRegions = tmpcard.split(tmpcard.getRegionWidth() / 13, tmpcard.getRegionHeight() / 5);
        Texture texture1 = new Texture(Gdx.files.internal("main/a/b/cardblur.png"));
        texture1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        TextureRegion tmpcard1 = new TextureRegion(texture1);
        // The blur sheet is cut the same way, so cardBlurRegions[r][c] lines up with
        // cardRegions[r][c].
        cardBlurRegions = tmpcard1.split(tmpcard1.getRegionWidth() / 13, tmpcard1.getRegionHeight() / 5);
    }

    private void getResource() {
    }

    /**
     * Precondition: the manager has finished the assets queued by load(); otherwise get throws,
     * and the card loops throw a NullPointerException if load() never filled cardRegions.
     */
    public void getResource(AssetManager manager) {
        BaseInfo.gI().media_bg_music = manager.get("main/sounds/bgmusic.mp3");
        atlasMain = manager.get("main/a/b/baidaigia.atlas");
        font = manager.get("font/font.fnt");
        // Sets both filters to Linear because the load parameter only set the minification filter;
        // the same step is repeated for each font and for the skin's default-font.
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font_blue = manager.get("font/font_blue.fnt");
        font_blue.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontbutton = manager.get("font/font_button.fnt");
        fontbutton.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontNameTable = manager.get("font/font_banchoi.fnt");
        fontNameTable.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontMoneyDo = manager.get("font/font_number1.fnt");
        fontMoneyDo.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontBold = manager.get("font/font_normal_big.fnt");
        fontBold.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontMoneyVang = manager.get("font/font_number2.fnt");
        fontMoneyVang.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font_title = manager.get("font/font_title.fnt");
        font_title.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fontMoney = manager.get("font/font_money.fnt");
        fontMoney.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        skinMain = manager.get("main/a/b/baidaigia.json");
        // The skin font comes from the skin json, not from the fonts queued in load, so it needs
        // its own filter call.
        skinMain.getFont("default-font").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // createSprite returns a new Sprite on each call, so sprites taken from one region can be
        // moved or scaled independently.
        backgroundDialog = atlasMain.createSprite("bkg_noti");
        styleButton1 = new TextButton.TextButtonStyle();
        styleButton1.fontColor = Color.GRAY;
        styleButton1.font = font;
        // styleButton1.font is the same object as font, so this 1.1 scale changes every use of
        // font, including styleButton2 and tfStyle.
        styleButton1.font.getData().setScale(1.1f);
        styleButton2 = new TextButton.TextButtonStyle();
        styleButton2.fontColor = Color.WHITE;
        styleButton2.font = font;
        background = atlasMain.createSprite("bkg");
        logo = atlasMain.createSprite("logo");
        bkgUsername = atlasMain.createSprite("bkg_edittext1");
        bkgPassword = atlasMain.createSprite("bkg_edittext1");
        xepXongRegion = atlasMain.findRegion("xepxong");

        // Index 0 to 2 maps to the regions chi1 to chi3.
        chiRegions = new TextureRegion[3];
        chiRegions[0] = atlasMain.findRegion("chi1");
        chiRegions[1] = atlasMain.findRegion("chi2");
        chiRegions[2] = atlasMain.findRegion("chi3");

        sap3ChiRegion = atlasMain.findRegion("sapchi");
        // The order of names fixes the index in thangTrangRegions; findRegion returns null for a
        // name missing from the atlas, so a typo shows up later as a null region.
        String[] maubinh = new String[]{"maubinh_3caisanh", "maubinh_3caithung", "maubinh_lucphebon", "maubinh_5doi1sam", "maubinh_sanhrong", "maubinh_rongcuon"};
        thangTrangRegions = new TextureRegion[maubinh.length];
        for (int i = 0; i < maubinh.length; i++) {
            thangTrangRegions[i] = atlasMain.findRegion(maubinh[i]);
        }

        // Card
        card = new TextureRegion[54];
        // Flattens sheet rows 0 to 3 into indices row*13+column; for example, card[27] is row 2,
        // column 1. Indices run from 0 to 51.
        for (int i = 0; i < 13; i++) {
            card[i] = cardRegions[0][i];
            card[i + 13] = cardRegions[1][i];
            card[i + 26] = cardRegions[2][i];
            card[i + 39] = cardRegions[3][i];
        }
        // Only the first two cells of row 4 are used, giving indices 52 and 53; the other eleven
        // cells of that row are never stored.
        card[52] = cardRegions[4][0];
        card[53] = cardRegions[4][1];
        // Same layout as card, so card[i] and cardBlur[i] always come from the same sheet
        // position.
        cardBlur = new TextureRegion[54];
        for (int i = 0; i < 13; i++) {
            cardBlur[i] = cardBlurRegions[0][i];
            cardBlur[i + 13] = cardBlurRegions[1][i];
            cardBlur[i + 26] = cardBlurRegions[2][i];
            cardBlur[i + 39] = cardBlurRegions[3][i];
        }
        cardBlur[52] = cardBlurRegions[4][0];
        cardBlur[53] = cardBlurRegions[4][1];
        
        
        // The array length is fixed at 6 while the loop runs over the names, so adding a name
        // without growing the array throws ArrayIndexOutOfBoundsException.
        String[] rank = new String[]{"rank_u", "rank_thang", "rank_thangtrang", "rank_mom", "rank_cong", "rank_lung"};
        thangRegions = new TextureRegion[6];
        for (int i = 0; i < rank.length; i++) {
            thangRegions[i] = atlasMain.findRegion(rank[i]);
        }
        
        // Action
        String[] action = new String[]{"action_xembai", "action_boluot", "action_check","action_theo","action_call","action_upbo","action_fold","action_to","action_raise"};
        // Sized to the nine action names; the name order sets each index, for example
        // actionRegions[2] is action_check.
        actionRegions = new TextureRegion[9];
        for (int i = 0; i < action.length; i++) {
            actionRegions[i] = atlasMain.findRegion(action[i]);
        }
        
        // Type of Card
        String[] typeCard = new String[]{"type_mauthau", "type_doi", "type_thu", "type_samco", "type_sanh", "type_thung", "type_culu", "type_tuquy","type_thungphasanh","type_nguquy"};
        // Sized to the ten type names; index 0 is type_mauthau and index 9 is type_nguquy.
        typecardRegions = new TextureRegion[10];
        for (int i = 0; i < typeCard.length; i++) {
            typecardRegions[i] = atlasMain.findRegion(typeCard[i]);
        }
        
        // Waiting
        waiting = new TextureRegion[12];
        // Builds zero-padded names: i=3 gives wait03, and i=11 gives wait11, so frames wait00 to
        // wait11 fill indices 0 to 11.
        for(int i = 0;i<12;i++){
            if(i<10)
            waiting[i] = atlasMain.findRegion("wait0"+i);
            else
            waiting[i] = atlasMain.findRegion("wait"+i);
        }
        
        // TextField Style
        tfStyle = new TextField.TextFieldStyle();
        tfStyle.fontColor = Color.WHITE;
        tfStyle.font = font;
        tfStyle.cursor = new TextureRegionDrawable(atlasMain.findRegion("focus"));
        // The 20-pixel borders on each side stay unscaled when the field resizes, and only the
        // middle of bkg_edittext1 stretches.
        NinePatch nine9 = new NinePatch(atlasMain.findRegion("bkg_edittext1"), 20, 20, 20, 20);
        tfStyle.background = new NinePatchDrawable(nine9);
        // These widths act as text padding: text starts 25 px from the left and 15 px from the top
        // and bottom, while the right side keeps the value taken from the patch.
        tfStyle.background.setLeftWidth(25);
        tfStyle.background.setTopHeight(15);
        tfStyle.background.setBottomHeight(15);
        
        khungchonphong = atlasMain.findRegion("khungchonphong");
        bkgrow2 = atlasMain.findRegion("bkgrow2");
        bkgrow1 = atlasMain.findRegion("bkgrow1");
        banpoker = atlasMain.findRegion("banpoker");
        // The banchan field takes the atlas region named chieu.
        banchan = atlasMain.findRegion("chieu");
        banphom = atlasMain.findRegion("banphom");
        bkglogin = atlasMain.findRegion("bkglogin");
        bkg_noti = atlasMain.findRegion("bkg_noti");
        sangtren = atlasMain.findRegion("sangtren");
        sangduoi = atlasMain.findRegion("sangduoi");
        background2 = atlasMain.findRegion("background2");
        // bkgtable and bkgchongame point to the same TextureRegion object as bkglogin, not to
        // copies, so changing one region's bounds affects all three.
        bkgtable=bkglogin;
        bkgchongame = bkglogin;
    }

    /**
     * *
     * Resource
     */
    // Image
    public Sprite background;
    /**
     * Single regions filled by getResource; they stay null until then.
     */
    public TextureRegion banchan,background2,khungchonphong,bkgrow1,bkgrow2,banphom,xepXongRegion,bkgtable,banpoker,khung,bkg_noti,sangtren,sangduoi;
    /**
     * Arrays built by getResource; their index meanings come from the name arrays and sheet loops
     * there.
     */
    public TextureRegion[] chiRegions,thangRegions,typecardRegions,actionRegions,card,cardBlur,thangTrangRegions,waiting;
    
    /**
     * bkgUsername and bkgPassword come from the same atlas region but are separate Sprite objects.
     */
    public Sprite bkgUsername, bkgPassword,logo,backgroundDialog;
    public TextureRegion sap3ChiRegion;
    public TextureAtlas atlasMain;
    /**
     * Grids cut in load and read only by getResource to fill card and cardBlur.
     */
    private TextureRegion[][] cardRegions,cardBlurRegions;
    
    // Font
    public BitmapFont font_title, fontbutton, font, fontBold, fontNameTable, fontMoneyDo, fontMoneyVang, font_blue,fontMoney;
    // Style
    public TextButton.TextButtonStyle styleButton1, styleButton2;
    public TextureRegion bkgchongame;
    public TextureRegion bkglogin;
    public TextField.TextFieldStyle tfStyle;
    int dem;
    public Skin skinMain;
    
    //////////////////////////////////////////////////////////////////
    //////////////////////RESOURCE MANAGER////////////////////////////
    //////////////////////////////////////////////////////////////////

    public Drawable getAvatar(int id){
        // Clamps id to 0 to 14 before building the name, so -3 gives avatar1, 4 gives avatar5, and
        // 20 gives avatar15.
        int ids = id;
        if(ids<0)ids=0;
        if(ids>14)ids=14;
        // When inReview() is true, returns avatar0 whatever the id; otherwise returns
        // avatar(ids+1). Skin.getDrawable throws if the name is missing from the skin.
        return BaseInfo.gI().iosReview.inReview()?ResourceManager.shared().skinMain.getDrawable("avatar0"):ResourceManager.shared().skinMain.getDrawable("avatar"+(ids+1));
    }
    
}
