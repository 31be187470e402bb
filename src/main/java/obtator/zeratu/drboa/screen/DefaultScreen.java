/*
 * Base screen that fixes a world size from the device aspect ratio, builds a camera and a stretch
 * viewport on it, and records a pixel scale in MainGame's static fields. Each frame, render clears
 * the screen and then calls update before draw; resize refits the viewport to the same world size.
 */
package obtator.zeratu.drboa.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import obtator.zeratu.drboa.MainGame;

public abstract class DefaultScreen implements Screen
{
  public MainGame game;
  public Viewport viewport;
  protected OrthographicCamera camera;
  
  public DefaultScreen( MainGame game )
  {
    this.game = game;
    // World height keeps the device aspect ratio at the fixed world width; for a 1920x1080 display
    // and a width of 800 this gives 1080/1920*800 = 450.
    MainGame._HEIGHT = (int) (((float)Gdx.graphics.getHeight() / Gdx.graphics.getWidth()) * MainGame._WIDGTH);
    this.camera = new OrthographicCamera();
    this.camera.setToOrtho(false, MainGame._WIDGTH, MainGame._HEIGHT);
    this.camera.position.set(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2, 0);
    this.camera.update();
    this.viewport = new StretchViewport(MainGame._WIDGTH, MainGame._HEIGHT, camera);
    // Screen pixels per world unit vertically; with 1080 pixels and a height of 450 this is 2.4.
    MainGame.scaleScreen = ((float)Gdx.graphics.getHeight() / MainGame._HEIGHT);

  }
  @Override
  public void resize(int width, int height)
  { 
    this.camera.update();
    this.viewport.setWorldSize(MainGame._WIDGTH, MainGame._HEIGHT);
    this.viewport.update(width, height);
    MainGame.scaleScreen = ((float)Gdx.graphics.getHeight() / MainGame._HEIGHT);
  }
  @Override
  public void render(float delta)
  {
    try
    {
      // getGL30 has no context without GL3, so these calls throw and control drops to the GL20
      // clear.
      Gdx.graphics.getGL30().glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
      Gdx.graphics.getGL30().glClear(GL20.GL_COLOR_BUFFER_BIT|GL20.GL_DEPTH_BUFFER_BIT);
    }
    catch ( Exception e )
    {
      // no GL30 context available, fall back to GL20
      try
      {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      }
      catch ( Exception e1 )
      {}
    }
    // Logic runs before drawing, so draw always sees the state from this frame's update.
    update(delta);
    draw(delta);
  }

  protected void update( float delta )
  {
    
  }
  protected abstract void draw( float delta );
}
