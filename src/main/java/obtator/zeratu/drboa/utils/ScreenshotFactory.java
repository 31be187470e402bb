/*
 * Captures the current framebuffer as a PNG under a fixed folder, preferring external storage, and
 * reports the saved path through ScreenshotHandler. saveScreenshot chooses an unused file name,
 * reads the pixels on the calling thread with getScreenshot flipping the rows, and then a
 * background thread writes the file and disposes the pixmap before calling the handler. The static
 * counter is shared by all calls.
 */
package obtator.zeratu.drboa.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ScreenshotFactory {
    private static final String folder = "baidaigia-screenshot/";
    /**
     * Kept for the process lifetime, and each probe uses up a number; e.g. if "shot - 1.png"
     * exists, the next name tried is "shot - 2.png".
     */
    private static int counter = 1;

    public static void saveScreenshot(String name, final ScreenshotHandler handler) {
        FileHandle file;
        // Increments the counter until a free name is found, so earlier screenshots are never
        // overwritten. Local storage is used only when external storage is unavailable.
        do {
            if (Gdx.files.isExternalStorageAvailable()) {
                file = Gdx.files.external(folder+name+" - "+(counter++)+".png");
            } else {
                file = Gdx.files.local(folder+name+" - "+(counter++)+".png");
            }
        } while (file.exists());
        final FileHandle screenshotFile = file;
        // The framebuffer read stays on the calling GL thread; only the file write is moved off
        // it.
        final Pixmap pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

        // write the file off the render thread
        new Thread() {
            @Override
            public void run() {
                // Any exception is swallowed, so the handler is called only after a successful
                // write, and then on the background thread.
                try {
                    PixmapIO.writePNG(screenshotFile, pixmap);
                    pixmap.dispose();
                    handler.onComplete(screenshotFile.file().getAbsolutePath());
                } catch (Exception ignored){}
            }
        }.start();
    }

    private static Pixmap getScreenshot (int x, int y, int w, int h, boolean yDown) {
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

        if (yDown) {
            // Flip the pixmap upside down
            ByteBuffer pixels = pixmap.getPixels();
            // The buffer holds 4 bytes per pixel; with w=2 and h=3, pass i=0 copies source row 2
            // into output row 0.
            int numBytes = w * h * 4;
            byte[] lines = new byte[numBytes];
            int numBytesPerLine = w * 4;
            for (int i = 0; i < h; i++) {
                ((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
                pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
            }
            ((Buffer) pixels).clear();
            pixels.put(lines);
        }

        return pixmap;
    }

    public interface ScreenshotHandler{
        void onComplete(String path);
    }
}
