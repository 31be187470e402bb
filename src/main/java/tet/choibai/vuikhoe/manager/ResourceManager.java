/*
 * Queues the game's assets on a libGDX AssetManager and, once the manager has loaded them, copies
 * them into public fields of one shared instance or into fields of BaseInfo.gI(). Images and fonts
 * follow a two-step order: load() queues the atlas, skin, music and fonts and builds the card
 * grids at once from two textures, then getResource(AssetManager), run after the manager finishes,
 * reads the queued assets and builds region arrays, sprites and styles from the atlas and grids.
 * Sounds follow the same queue-then-read order through loadSound and getSound, which loadAllSound
 * runs with a blocking wait between them. Screens then read the public fields directly and call
 * getAvatar for a player picture.
 */
package tet.choibai.vuikhoe.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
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

import tet.choibai.vuikhoe.statics.BaseInfo;

/**
 * Holds each loaded asset in a field; the fields stay null until load and getResource have run on
 * this instance, so anything reading them must wait for that order to finish.
 */
public class ResourceManager {

    /**
     * Card-sheet cells indexed [row][column], 5 rows by 13 columns, filled by load and read by
     * getResource to build card.
     */
    private TextureRegion[][] cardRegions;
    public TextureAtlas atlasMain;
    /**
     * Each font is assigned in getResource, which switches its texture to linear filtering; font
     * is the single object behind styleButton1, styleButton2 and tfStyle, so a scale change on it
     * reaches all three.
     */
    public BitmapFont font, font_blue, fontbutton, fontNameTable, fontMoneyDo, fontBold, fontMoneyVang, font_title, fontMoney;
    public Skin skinMain;
    public Sprite background, logo, backgroundDialog, bkgUsername, bkgPassword;

    /**
     * Lookup arrays built in getResource whose slots are filled by position from fixed name lists
     * there, so callers pick an image by index and the index meaning is set by the order of those
     * lists.
     */
    public TextureRegion[] chiRegions, card, thangTrangRegions, typecardRegions, thangRegions, actionRegions, waiting, cardBlur;
    public TextureRegion xepXongRegion, sap3ChiRegion;

    public TextField.TextFieldStyle tfStyle;
    public TextButton.TextButtonStyle styleButton1, styleButton2;
    public TextureRegion bkgchongame, bkgrow1, bkgrow2, khungchonphong, khung, banchan, banphom, banpoker, sangtren, sangduoi;
    public TextureRegion background2, bkg_noti;
    public TextureRegion bkgtable;
    public TextureRegion bkglogin;
    /**
     * Single instance, created lazily by shared().
     */
    private static ResourceManager _shared;
    /**
     * Same 5 by 13 layout as cardRegions but cut from the blurred sheet; it feeds cardBlur.
     */
    private TextureRegion[][] cardBlurRegions;
    int dem ;

    /**
     * Returns the one instance, creating it on the first call; later calls get that same object,
     * so fields set through it are seen by every caller.
     */
    public static ResourceManager shared(){
        if(_shared == null) _shared = new ResourceManager();
        return _shared;
    }

    /**
     * Only queues files; nothing here is usable until the AssetManager has finished loading. The
     * class passed fixes the stored type: countdown and timecount become Music, the others Sound,
     * and getSound assigns them to BaseInfo fields whose types must match.
     */
    public void loadSound(AssetManager assetManager) {

        assetManager.load("main/sounds/alert.mp3", Sound.class);

        assetManager.load("main/sounds/chiabai.mp3", Sound.class);

        // Loaded as Music rather than Sound, so the BaseInfo field it lands in through getSound
        // must be declared as Music.
        assetManager.load("main/sounds/countdown.mp3", Music.class);

        assetManager.load("main/sounds/lose.mp3", Sound.class);

        assetManager.load("main/sounds/message.mp3", Sound.class);

        assetManager.load("main/sounds/timecount.mp3", Music.class);

        assetManager.load("main/sounds/totatca.mp3", Sound.class);

        assetManager.load("main/sounds/win.mp3", Sound.class);

        assetManager.load("main/sounds/fx_standard.wav", Sound.class);

        // The ChanSound paths below must stay in step with the matching reads in getSound; a path
        // queued here but not read there is loaded and never used, and one read there but not
        // queued here fails.
        assetManager.load("main/sounds/ChanSound/anchoso.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/anluon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/baovecheocanh.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/chiu.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/dinotluon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/duoian.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/duoidung.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/duoiluon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/hetbatroi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/hetcuuroi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/hetlucroi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/hetnguroi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/hettamroi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/hetthatroi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/hetturoi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/oihetnhiroi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/uluon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/uroi.mp3", Sound.class);

        assetManager.load("main/sounds/ChanSound/anngon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/angidanhnaychangmaymau.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/cuocdat.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/chonggay.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/tuxebo.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/nguchua.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/nguvangoichichi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/thatvong.mp3", Sound.class);

        assetManager.load("main/sounds/ChanSound/batchep.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/cakheo.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/xuong.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/thong.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/thienu.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/cochiu.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/haichiu.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bachiu.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bonchiu.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/cothienkhai.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/haithienkhai.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bathienkhai.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bonthienkhai.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/cobon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/haibon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/babon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bonbon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/leo.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/haileo.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/baleo.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bonleo.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/tom.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/haitom.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/batom.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bontom.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/chiuu.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/ubon.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bachthu.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bachthuchi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/bachdinh.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/tamdo.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/kinhtuchi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/thapthanh.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/caloisandinh.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/hoaroicuaphat.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/chi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/khongchan.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/nguongbatca.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/nhalauxehoi.mp3", Sound.class);
        assetManager.load("main/sounds/ChanSound/nhairoi.mp3", Sound.class);
    }

    /**
     * Copies each queued sound from the AssetManager into its BaseInfo.gI() field. Each path must
     * equal one queued by loadSound exactly, and loading must be done, because AssetManager.get
     * throws when the asset is not loaded; the result type is inferred from the target field, so a
     * mismatch with the loaded class fails at the assignment.
     */
    public void getSound(AssetManager assetManager) {

        BaseInfo.gI().media_alert = assetManager.get("main/sounds/alert.mp3");

        BaseInfo.gI().media_chiabai = assetManager.get("main/sounds/chiabai.mp3");

        BaseInfo.gI().media_countdown = assetManager.get("main/sounds/countdown.mp3");

        BaseInfo.gI().media_thua = assetManager.get("main/sounds/lose.mp3");

        BaseInfo.gI().media_message = assetManager.get("main/sounds/message.mp3");

        BaseInfo.gI().media_timecount = assetManager.get("main/sounds/timecount.mp3");

        BaseInfo.gI().media_to = assetManager.get("main/sounds/totatca.mp3");

        BaseInfo.gI().media_thang = assetManager.get("main/sounds/win.mp3");

        BaseInfo.gI().media_keyboardNormal = assetManager.get("main/sounds/fx_standard.wav");



        // The chan_ and u_ fields below take the ChanSound group; each assignment pairs with one
        // load call in loadSound, in the same order.
        BaseInfo.gI().chan_anchoso = assetManager.get("main/sounds/ChanSound/anchoso.mp3");
        BaseInfo.gI().chan_anluon = assetManager.get("main/sounds/ChanSound/anluon.mp3");
        BaseInfo.gI().chan_baovecheocanh = assetManager.get("main/sounds/ChanSound/baovecheocanh.mp3");
        BaseInfo.gI().chan_chiu = assetManager.get("main/sounds/ChanSound/chiu.mp3");
        BaseInfo.gI().chan_dinotluon = assetManager.get("main/sounds/ChanSound/dinotluon.mp3");
        BaseInfo.gI().chan_duoian = assetManager.get("main/sounds/ChanSound/duoian.mp3");
        BaseInfo.gI().chan_duoidung = assetManager.get("main/sounds/ChanSound/duoidung.mp3");
        BaseInfo.gI().chan_duoiluon = assetManager.get("main/sounds/ChanSound/duoiluon.mp3");
        BaseInfo.gI().chan_hetbatroi = assetManager.get("main/sounds/ChanSound/hetbatroi.mp3");
        BaseInfo.gI().chan_hetcuuroi = assetManager.get("main/sounds/ChanSound/hetcuuroi.mp3");
        BaseInfo.gI().chan_hetlucroi = assetManager.get("main/sounds/ChanSound/hetlucroi.mp3");
        BaseInfo.gI().chan_hetnguroi = assetManager.get("main/sounds/ChanSound/hetnguroi.mp3");
        BaseInfo.gI().chan_hettamroi = assetManager.get("main/sounds/ChanSound/hettamroi.mp3");
        BaseInfo.gI().chan_hetthatroi = assetManager.get("main/sounds/ChanSound/hetthatroi.mp3");
        BaseInfo.gI().chan_hetturoi = assetManager.get("main/sounds/ChanSound/hetturoi.mp3");
        BaseInfo.gI().chan_oihetnhiroi = assetManager.get("main/sounds/ChanSound/oihetnhiroi.mp3");
        BaseInfo.gI().chan_uluon = assetManager.get("main/sounds/ChanSound/uluon.mp3");
        BaseInfo.gI().chan_uroi = assetManager.get("main/sounds/ChanSound/uroi.mp3");
        BaseInfo.gI().chan_anngon = assetManager.get("main/sounds/ChanSound/anngon.mp3");
        BaseInfo.gI().chan_angidanhnay = assetManager.get("main/sounds/ChanSound/angidanhnaychangmaymau.mp3");
        BaseInfo.gI().chan_cuocdat = assetManager.get("main/sounds/ChanSound/cuocdat.mp3");
        BaseInfo.gI().chan_chonggay = assetManager.get("main/sounds/ChanSound/chonggay.mp3");
        BaseInfo.gI().chan_tuxebo = assetManager.get("main/sounds/ChanSound/tuxebo.mp3");
        BaseInfo.gI().chan_nguchua = assetManager.get("main/sounds/ChanSound/nguchua.mp3");
        BaseInfo.gI().chan_nguvangoichichi = assetManager.get("main/sounds/ChanSound/nguvangoichichi.mp3");
        BaseInfo.gI().chan_thatvong = assetManager.get("main/sounds/ChanSound/thatvong.mp3");

        BaseInfo.gI().chan_batchep = assetManager.get("main/sounds/ChanSound/batchep.mp3");
        BaseInfo.gI().chan_cakheo = assetManager.get("main/sounds/ChanSound/cakheo.mp3");
        BaseInfo.gI().u_xuong = assetManager.get("main/sounds/ChanSound/xuong.mp3");
        BaseInfo.gI().u_thong = assetManager.get("main/sounds/ChanSound/thong.mp3");
        BaseInfo.gI().u_thienu = assetManager.get("main/sounds/ChanSound/thienu.mp3");
        BaseInfo.gI().u_cochiu = assetManager.get("main/sounds/ChanSound/cochiu.mp3");
        BaseInfo.gI().u_haichiu = assetManager.get("main/sounds/ChanSound/haichiu.mp3");
        BaseInfo.gI().u_bachiu = assetManager.get("main/sounds/ChanSound/bachiu.mp3");
        BaseInfo.gI().u_bonchiu = assetManager.get("main/sounds/ChanSound/bonchiu.mp3");
        BaseInfo.gI().u_cothienkhai = assetManager.get("main/sounds/ChanSound/cothienkhai.mp3");
        BaseInfo.gI().u_haithienkhai = assetManager.get("main/sounds/ChanSound/haithienkhai.mp3");
        BaseInfo.gI().u_bathienkhai = assetManager.get("main/sounds/ChanSound/bathienkhai.mp3");
        BaseInfo.gI().u_bonthienkhai = assetManager.get("main/sounds/ChanSound/bonthienkhai.mp3");
        BaseInfo.gI().u_cobon = assetManager.get("main/sounds/ChanSound/cobon.mp3");
        BaseInfo.gI().u_haibon = assetManager.get("main/sounds/ChanSound/haibon.mp3");
        BaseInfo.gI().u_babon = assetManager.get("main/sounds/ChanSound/babon.mp3");
        BaseInfo.gI().u_bonbon = assetManager.get("main/sounds/ChanSound/bonbon.mp3");
        BaseInfo.gI().u_leo = assetManager.get("main/sounds/ChanSound/leo.mp3");
        BaseInfo.gI().u_haileo = assetManager.get("main/sounds/ChanSound/haileo.mp3");
        BaseInfo.gI().u_baleo = assetManager.get("main/sounds/ChanSound/baleo.mp3");
        BaseInfo.gI().u_bonleo = assetManager.get("main/sounds/ChanSound/bonleo.mp3");
        BaseInfo.gI().u_tom = assetManager.get("main/sounds/ChanSound/tom.mp3");
        BaseInfo.gI().u_haitom = assetManager.get("main/sounds/ChanSound/haitom.mp3");
        BaseInfo.gI().u_batom = assetManager.get("main/sounds/ChanSound/batom.mp3");
        BaseInfo.gI().u_bontom = assetManager.get("main/sounds/ChanSound/bontom.mp3");
        BaseInfo.gI().u_chiuu = assetManager.get("main/sounds/ChanSound/chiuu.mp3");
        BaseInfo.gI().u_ubon = assetManager.get("main/sounds/ChanSound/ubon.mp3");
        BaseInfo.gI().u_bachthu = assetManager.get("main/sounds/ChanSound/bachthu.mp3");
        BaseInfo.gI().u_bachthuchi = assetManager.get("main/sounds/ChanSound/bachthuchi.mp3");
        BaseInfo.gI().u_bachdinh = assetManager.get("main/sounds/ChanSound/bachdinh.mp3");
        BaseInfo.gI().u_tamdo = assetManager.get("main/sounds/ChanSound/tamdo.mp3");
        BaseInfo.gI().u_kinhtuchi = assetManager.get("main/sounds/ChanSound/kinhtuchi.mp3");
        BaseInfo.gI().u_thapthanh = assetManager.get("main/sounds/ChanSound/thapthanh.mp3");
        BaseInfo.gI().u_caloisandinh = assetManager.get("main/sounds/ChanSound/caloisandinh.mp3");
        BaseInfo.gI().u_hoaroicuaphat = assetManager.get("main/sounds/ChanSound/hoaroicuaphat.mp3");
        BaseInfo.gI().u_chi = assetManager.get("main/sounds/ChanSound/chi.mp3");
        BaseInfo.gI().u_khongchan = assetManager.get("main/sounds/ChanSound/khongchan.mp3");
        BaseInfo.gI().u_nguongbatca = assetManager.get("main/sounds/ChanSound/nguongbatca.mp3");
        BaseInfo.gI().u_nhalauxehoi = assetManager.get("main/sounds/ChanSound/nhalauxehoi.mp3");
        BaseInfo.gI().chan_nhairoi = assetManager.get("main/sounds/ChanSound/nhairoi.mp3");



    }
    /**
     * Queues the sounds, waits for the manager to finish its queue, and then reads back the same
     * paths.
     */
    public void loadAllSound(AssetManager assetManager){
        this.loadSound(assetManager);
        // Blocks the calling thread until every queued asset has loaded, including any queued
        // earlier by load, not only the sounds; on the render thread no frames are drawn during
        // the wait.
        assetManager.finishLoading();
        this.getSound(assetManager);
    }

    /**
     * Queues the atlas, skin, background music and fonts, then loads the two card sheets right
     * away. getResource(AssetManager) depends on this having run first, since it reads cardRegions
     * and cardBlurRegions set here, and on the manager having finished the queue.
     */
    public void load(AssetManager assetManager){

        assetManager.load("main/a/b/baidaigia.atlas", TextureAtlas.class);
        assetManager.load("main/a/b/baidaigia.json", Skin.class);
        assetManager.load("main/sounds/bgmusic.mp3", Music.class);

        // One parameter object is shared by every font; it only sets the minifying filter, and
        // getResource later sets both filters to linear anyway.
        BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
        param.minFilter = Texture.TextureFilter.Linear;
        assetManager.load("font/font.fnt", BitmapFont.class, param);
        assetManager.load("font/font_blue.fnt", BitmapFont.class, param);
        assetManager.load("font/font_money.fnt", BitmapFont.class, param);
        assetManager.load("font/font_button.fnt", BitmapFont.class, param);
        assetManager.load("font/font_normal_big.fnt", BitmapFont.class, param);
        assetManager.load("font/font_number1.fnt", BitmapFont.class, param);
        assetManager.load("font/font_number2.fnt", BitmapFont.class, param);
        assetManager.load("font/font_title.fnt", BitmapFont.class, param);
        assetManager.load("font/font_banchoi.fnt", BitmapFont.class, param);
        assetManager.load("font/font_money.fnt", BitmapFont.class, param);

        // Created directly instead of through the AssetManager, so it is ready at once and is not
        // owned or unloaded by the manager.
        Texture texture = new Texture(Gdx.files.internal("main/a/b/cardall.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // card sheets are laid out as 13 columns by 5 rows
        TextureRegion tmpcard = new TextureRegion(texture);
        // Integer division sizes each cell: a 1040 by 500 sheet gives 80 by 100 pixel cells, and
        // any leftover pixels at the right or bottom edge fall outside every cell.
        cardRegions = tmpcard.split(tmpcard.getRegionWidth() / 13, tmpcard.getRegionHeight() / 5);

        Texture texture1 = new Texture(Gdx.files.internal("main/a/b/cardblur.png"));
        texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        TextureRegion tmpcard1 = new TextureRegion(texture1);
        // Cut with the same grid so each blurred cell sits at the same row and column as its sharp
        // one.
        cardBlurRegions = tmpcard1.split(tmpcard1.getRegionWidth() / 13, tmpcard1.getRegionHeight() / 5);
    }

    private void getResource(){

    }

    /**
     * Reads everything queued by load once the manager has finished, then builds regions, sprites
     * and styles. Atlas lookups by name return null for names the atlas lacks, so a missing image
     * does not fail here but leaves a null field or array slot.
     */
    public void getResource(AssetManager assetManager){

        BaseInfo.gI().media_bg_music=assetManager.get("main/sounds/bgmusic.mp3");

        atlasMain = assetManager.get("main/a/b/baidaigia.atlas");

        font = assetManager.get("font/font.fnt");
        // Sets both filters to linear, widening the parameter from load, which only covered
        // minification.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font_blue = assetManager.get("font/font_blue.fnt");
        font_blue.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontbutton = assetManager.get("font/font_button.fnt");
        fontbutton.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontNameTable = assetManager.get("font/font_banchoi.fnt");
        fontNameTable.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontMoneyDo = assetManager.get("font/font_number1.fnt");
        fontMoneyDo.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontBold = assetManager.get("font/font_normal_big.fnt");
        fontBold.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontMoneyVang = assetManager.get("font/font_number2.fnt");
        fontMoneyVang.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font_title = assetManager.get("font/font_title.fnt");
        font_title.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontMoney = assetManager.get("font/font_money.fnt");
        fontMoney.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        skinMain = assetManager.get("main/a/b/baidaigia.json");
        // The skin's own default-font gets the same filtering so text drawn from skin styles
        // matches the loose fonts.
        skinMain.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        backgroundDialog = atlasMain.createSprite("bkg_noti");

        styleButton1 = new TextButton.TextButtonStyle();
        styleButton1.fontColor = Color.GRAY;
        styleButton1.font = font;
        // setScale changes the shared font's data, not a copy: styleButton2 and tfStyle use the
        // same font object and so draw at 1.1 as well.
        styleButton1.font.getData().setScale(1.1f);

        styleButton2 = new TextButton.TextButtonStyle();
        styleButton2.fontColor = Color.WHITE;
        styleButton2.font = font;

        background = atlasMain.createSprite("bkg");

        logo = atlasMain.createSprite("logo");

        // Two separate sprites from the same atlas image, so each can be sized and placed on its
        // own.
        bkgUsername = atlasMain.createSprite("bkg_edittext1");
        bkgPassword = atlasMain.createSprite("bkg_edittext1");

        xepXongRegion = atlasMain.findRegion("xepxong");
        chiRegions = new TextureRegion[3];
        chiRegions[0] = atlasMain.findRegion("chi1");
        chiRegions[1] = atlasMain.findRegion("chi2");
        chiRegions[2] = atlasMain.findRegion("chi3");

        sap3ChiRegion = atlasMain.findRegion("sapchi");

        String maubinh[] = {"maubinh_3caisanh"
                , "maubinh_3caithung"
                , "maubinh_lucphebon"
                , "maubinh_5doi1sam"
                , "maubinh_sanhrong"
                , "maubinh_rongcuon"};
        // Sized from the name list, so the array always matches the list's length.
        thangTrangRegions = new TextureRegion[maubinh.length];
        for (int i = 0; i < maubinh.length; i++) {
            thangTrangRegions[i] = atlasMain.findRegion(maubinh[i]);
        }

        // 54 slots: rows 0 to 3 of the grid fill index row*13+col, then two more cells from row 4.
        // For example card[27] is row 2, column 1 (2*13+1 = 27); card[52] and card[53] are row 4,
        // columns 0 and 1, and the remaining row 4 cells are left out.
        card = new TextureRegion[54];
        for (int i = 0; i < 13; i++) {
            card[i] = cardRegions[0][i];
            card[i + 13] = cardRegions[1][i];
            card[i + 26] = cardRegions[2][i];
            card[i + 39] = cardRegions[3][i];
        }
        card[52] = cardRegions[4][0];
        card[53] = cardRegions[4][1];

        // Same mapping as card, so cardBlur[i] is the blurred image of card[i].
        cardBlur = new TextureRegion[54];
        for (int i = 0; i < 13; i++) {
            cardBlur[i] = cardBlurRegions[0][i];
            cardBlur[i + 13] = cardBlurRegions[1][i];
            cardBlur[i + 26] = cardBlurRegions[2][i];
            cardBlur[i + 39] = cardBlurRegions[3][i];
        }
        cardBlur[52] = cardBlurRegions[4][0];
        cardBlur[53] = cardBlurRegions[4][1];

        String[] rank = {"rank_u"
                , "rank_thang"
                , "rank_thangtrang"
                , "rank_mom"
                , "rank_cong"
                , "rank_lung"};
        // Fixed size 6 matches the six names; adding a name without raising the size overflows the
        // array in the loop below.
        thangRegions = new TextureRegion[6];
        for (int i = 0; i < rank.length; i++) {
            thangRegions[i] = atlasMain.findRegion(rank[i]);
        }

        String action[] = {
                "action_xembai",
                "action_boluot",
                "action_check",
                "action_theo",
                "action_call",
                "action_upbo",
                "action_fold",
                "action_to",
                "action_raise"};
        // Size 9 matches the nine names above; the two must change together or the loop writes
        // past the end.
        actionRegions = new TextureRegion[9];
        for (int i = 0; i < action.length; i++) {
            actionRegions[i] = atlasMain.findRegion(action[i]);
        }

        String typeCard[] = {"type_mauthau"
                , "type_doi"
                , "type_thu"
                , "type_samco"
                , "type_sanh"
                , "type_thung"
                , "type_culu"
                , "type_tuquy"
                , "type_thungphasanh"
                , "type_nguquy"};

        // Size 10 matches the ten type names; like the arrays above, size and list must change
        // together.
        typecardRegions = new TextureRegion[10];
        for (int i = 0; i < typeCard.length; i++) {
            typecardRegions[i] = atlasMain.findRegion(typeCard[i]);
        }

        waiting = new TextureRegion[12];

        for (int i = 0; i < waiting.length; i++) {
            // Frame names are padded to two digits: i = 3 gives wait03 and i = 11 gives wait11.
            if (i < 10)
                waiting[i] = atlasMain.findRegion("wait0" + i);
            else
                waiting[i] = atlasMain.findRegion("wait" + i);
        }

        tfStyle = new TextField.TextFieldStyle();
        tfStyle.fontColor = Color.WHITE;
        tfStyle.font = font;
        tfStyle.cursor= new TextureRegionDrawable(atlasMain.findRegion("focus"));
        // Fixed 20-pixel borders on all four sides keep the corners undistorted while the field
        // stretches.
        NinePatch nine9=new NinePatch(atlasMain.findRegion("bkg_edittext1"), 20, 20, 20, 20);
        tfStyle.background = new NinePatchDrawable(nine9);
        // These replace the padding taken from the nine-patch: text sits 25 pixels in from the
        // left and 15 from top and bottom, while the right keeps the nine-patch's 20.
        tfStyle.background.setLeftWidth(25);
        tfStyle.background.setTopHeight(15);
        tfStyle.background.setBottomHeight(15);

        khungchonphong = atlasMain.findRegion("khungchonphong");

        bkgrow2 = atlasMain.findRegion("bkgrow2");
        bkgrow1 = atlasMain.findRegion("bkgrow1");

        banpoker = atlasMain.findRegion("banpoker");
        // banchan is taken from the atlas image named chieu.
        banchan = atlasMain.findRegion("chieu");
        banphom = atlasMain.findRegion("banphom");

        bkglogin = atlasMain.findRegion("bkglogin");

        bkg_noti = atlasMain.findRegion("bkg_noti");
        sangtren = atlasMain.findRegion("sangtren");
        sangduoi = atlasMain.findRegion("sangduoi");
        background2 = atlasMain.findRegion("background2");

        // Both point at the very same region object as bkglogin, so changing that region's bounds
        // changes all three.
        bkgtable = bkglogin;
        bkgchongame = bkglogin;
    }

    /**
     * Clamps the id to 0..14 and maps it to skin drawables avatar1..avatar15: -3 gives avatar1, 5
     * gives avatar6, 20 gives avatar15. While iosReview.inReview() is true it returns avatar0 for
     * every id. It reads the singleton's skin, so getResource must have run on shared(), and
     * Skin.getDrawable throws if a name is absent.
     */
    public Drawable getAvatar(int _id){
        int id = _id;
        if(id<0) id=0;
        if(id>14) id=14;
        return BaseInfo.gI().iosReview.inReview() ? shared().skinMain.getDrawable("avatar0") : shared().skinMain.getDrawable("avatar" + (id+1));
    }


}
