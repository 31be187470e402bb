package tet.choibai.vuikhoe.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fetches an image over HTTP and sets it on an Image on the render thread; a failed fetch leaves
 * the image as it was.
 */
public class HttpImageNew {

	/** Textures created here, per image; touched only on the render thread. */
	private static final Map<Image, Texture> loadedTextures = new WeakHashMap<Image, Texture>();

	/**
	 * Only a 200 response is used; any other status, a failure or a cancel leaves the image as it
	 * was.
	 */
	public void requestImage(String url, final Image image) {
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
		request.setUrl(url);
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				if (httpResponse.getStatus().getStatusCode() != 200) return;
				final byte[] bytes = httpResponse.getResult();
				// Pixmap and Texture need the GL context, so they are built on the render thread,
				// not the network thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						try {
							Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
							Texture texture = new Texture(pixmap);
							pixmap.dispose();
							image.setDrawable(new TextureRegionDrawable(texture));
							// Replacing the texture an earlier request set on the same image frees
							// it, so repeated requests keep one texture per image.
							Texture previous = loadedTextures.put(image, texture);
							if (previous != null && previous != texture) previous.dispose();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void failed(Throwable t) {
			}

			@Override
			public void cancelled() {
			}
		});
	}
}
