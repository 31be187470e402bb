/*
 * Loading screen that shows asset progress and, at the same time, asks an HTTP info service for
 * the game server host. Each update eases the shown percentage toward the asset manager's
 * progress. Once loading is nearly done and the host lookup has ended, it builds the main screen
 * and sends one connect message. When the isConnect flag is set, it switches to the main screen
 * and starts auto login. show and resume reset both flags and close the connection, so each visit
 * connects again.
 */
package obtator.zeratu.drboa.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;

import obtator.zeratu.drboa.MainGame;
import obtator.zeratu.drboa.clientserver.SendData;
import obtator.zeratu.drboa.components.HostInfo;
import obtator.zeratu.drboa.manager.ResourceManager;
import obtator.zeratu.drboa.network.NetworkUtil;
import obtator.zeratu.drboa.statics.BaseInfo;
import obtator.zeratu.drboa.statics.InfoGame;
import obtator.zeratu.drboa.statics.Res;

public class LoadingScreen extends DefaultScreen
{

  /**
   * Read each update to switch screens; reset to false in show and resume.
   */
  public static boolean isConnect = false;
  /**
   * Makes the connect block run once per visit; cleared in show and resume.
   */
  public static boolean isSend = false;
  TextureAtlas          atlas;
  private Image         bkg, bkg_load;
  BitmapFont font;
  private float percent = 0;
  private Label lb_percen;
  /**
   * The field initializer runs after the super constructor, so viewport is already built here.
   */
  private Stage stage = new Stage(this.viewport);
  
  public LoadingScreen( MainGame game )
  {
    super(game );
    
    BaseInfo.gI().game = game;
    atlas = new TextureAtlas(Gdx.files.internal("main/a/b/load.atlas"));
    bkg = new Image(atlas.findRegion("background"));
    bkg.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
    bkg_load = new Image(atlas.findRegion("loadbkg"));

    BitmapFontLoader.BitmapFontParameter font_parameter2x = new BitmapFontLoader.BitmapFontParameter();
    font_parameter2x.magFilter = Texture.TextureFilter.Linear;
    font_parameter2x.minFilter = Texture.TextureFilter.Linear;
    font = new BitmapFont(Gdx.files.internal("font/font.fnt"));
    font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    Label.LabelStyle style = new Label.LabelStyle( font, Color.WHITE );
    // This text is replaced on the first update.
    this.lb_percen = new Label("sajhfjsak", style);
    this.lb_percen.setFontScale(0.8f);
    this.lb_percen.setAlignment(Align.center);
    // Centers the bar horizontally, 5 world units above the bottom edge.
    bkg_load.setPosition(MainGame._WIDGTH / 2 - bkg_load.getWidth() / 2, 5);
    this.lb_percen.setPosition(bkg_load.getX(), bkg_load.getY()-3);
    this.lb_percen.setSize( bkg_load.getWidth(), bkg_load.getHeight() );
    stage.addActor( bkg );
    stage.addActor( bkg_load );
    stage.addActor( lb_percen );
    
    // Starts the host lookup while assets load; the response sets getIPSuccess, which update waits
    // on.
    getDomain();
  }

  @Override
  public void dispose()
  {
    atlas.dispose();
    font.dispose();
    
  }

  @Override
  protected void update( float delta )
  {
    super.update( delta );
    stage.act();
    // Moves percent 10% of the remaining gap each frame. With progress at 1 it goes 0, 0.1, 0.19,
    // 0.271, so it lags behind real progress.
    percent = Interpolation.linear.apply(percent, game.manager.getProgress(), 0.1f);
    game.manager.update();

    if ( percent > 0.99f )
    {
      // assets loaded: connect once the server host lookup has finished
      if ( !isSend && getIPSuccess )
      {

        // Resources are taken from the manager only after loading, since MainScreen is built next.
        ResourceManager.shared().getResource( game.manager );
        game.mainScreen = new MainScreen( game );
        NetworkUtil.GI().connect(
            SendData.getMessageInfoGame(16, Res.versionToInt(Res.version)));
        
        isSend = true;
      }
      
      // Checked every frame, so the switch happens on the first update after the flag becomes
      // true.
      if ( isConnect )
      {
   
          game.setScreen( game.mainScreen );
          game.mainScreen.login.openStage();
          game.mainScreen.login.auToLogin(game);
         
       
        
      }
        lb_percen.setText( "Đang kết nối đến server..." );
        bkg_load.setVisible( false );
    }
    else
    {
      lb_percen.setText( (int)(percent * 100) + "%" );
      bkg_load.setVisible( true );
    }

  }

  /**
   * Closing any earlier connection and clearing both flags makes the next update send a new
   * connect message.
   */
  @Override
  public void show()
  {
    isSend = false;
    isConnect = false;
    NetworkUtil.GI().close();
  }

  @Override
  public void hide()
  {
    
  }

  @Override
  public void pause()
  {
    
  }

  @Override
  public void resume()
  {
      isSend = false;
      isConnect = false;
      NetworkUtil.GI().close();
      
  }

  @Override
  protected void draw( float delta )
  {
    stage.draw();
  }

  /**
   * Set from the HTTP listener and read in update, where it gates the connect.
   */
  boolean getIPSuccess;
  /**
   * Calls getDomain up to eight times (maxretry 1 to 8), one second apart, and stops early if a
   * response arrives. Each call first resets the flag. Afterwards it marks the lookup done
   * whatever the outcome.
   */
  class GetDoMain implements Runnable
  {

    private int maxretry = 1;

    public void run()
    {
      getIPSuccess = false;
      while ( maxretry < 9 && !getIPSuccess )
      {
        try
        {
          System.out.println("Get domain " + maxretry);
          getDomain();
          maxretry++;
          Thread.sleep(1000);
        }
        catch ( Exception e )
        {

        }
      }
      getIPSuccess = true;
    }
    
  }
  // Asks the info service for the game server host; getIPSuccess is set once the request ends either way.
  public void getDomain()
  {
  
    getIPSuccess = false;
    if ( !getIPSuccess )
    {
      // The JSON body carries the version code and a fixed build number of 16.
      String info = "{\"version\":\"" + Res.version_code
          + "\",\"build\":\"" + "16" + "\"}";
      Net.HttpRequest httpGet = new Net.HttpRequest(
          Net.HttpMethods.POST);

      httpGet.setUrl("http://info.host.example:2994/api/info");
      httpGet.setHeader("Content-Type","application/json");
      httpGet.setContent(info);

      // The request is asynchronous; the listener runs later, off the render thread.
      Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse)
        {
          // The flag is set before parsing, so a malformed reply still lets loading go on with the
          // previous Res.IP values.
          getIPSuccess = true;
          try
          {
            String status = httpResponse.getResultAsString();
            // status: { "host": "...", "foreign": true }
            Json json = new Json();
            HostInfo info = json.fromJson(HostInfo.class, status);
            InfoGame.hostInfo.setHost(info.getHost());
            InfoGame.hostInfo.setForeign(info.isForeign());

            // Both IP fields get the same host.
            Res.IP = info.getHost();
            Res.IP2 = info.getHost();
          }
          catch ( Exception e )
          {
            e.printStackTrace();
          }
        }

        @Override
        public void failed(Throwable t)
        {
          // Failure and cancellation also end the wait, so the loading screen does not stall; the
          // connect then uses whatever host was stored before.
          getIPSuccess = true;

        }

        @Override
        public void cancelled()
        {
          getIPSuccess = true;

        }

      });
    }
  }
}
