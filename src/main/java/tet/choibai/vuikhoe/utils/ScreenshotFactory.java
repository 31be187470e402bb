/*
 * Captures the current frame into a PNG under the baidaigia-screenshot folder. It uses external
 * storage when available and local storage otherwise. Names are tried with an increasing counter
 * until an unused one is found. The framebuffer is read on the calling thread, which must hold the
 * GL context, and a new thread encodes and writes the file and then reports its absolute path.
 */
package tet.choibai.vuikhoe.utils;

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
     * Static and never reset, so it grows across calls and across skipped names; if "score -
     * 1.png" exists, the next try is "score - 2.png".
     */
    private static int counter = 1;

    public interface ScreenshotHandler {
        void onComplete(String path);
    }


    public static void saveScreenshot(String suffix, final ScreenshotHandler handler) {
        FileHandle fh;

        do {
            if (Gdx.files.isExternalStorageAvailable()) {
                fh = Gdx.files.external(folder + suffix + " - " + counter++ + ".png");
            } else {
                // Internal files are read-only in libGDX, so local storage takes the screenshot.
                fh = Gdx.files.local(folder + suffix + " - " + counter++ + ".png");
            }
        } while (fh.exists());

        final FileHandle ffh = fh;
        final Pixmap pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

        new Thread() {
            @Override
            public void run() {
                try {
                    PixmapIO.writePNG(ffh, pixmap);
                    pixmap.dispose();
                    // Runs on the background thread and only after the write succeeds.
                    handler.onComplete(ffh.file().getAbsolutePath());

                } catch (Exception ignored) {
                }
            }
        }.start();
    }

    private static Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {
        final Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

        if (yDown) {
            // Flip the pixmap upside down
            ByteBuffer pixels = pixmap.getPixels();
            // Rows are read bottom-up from the framebuffer at 4 bytes per RGBA pixel. Copying row
            // h-i-1 into row i reverses their order; for w=2 and h=3, row 0 comes from byte 16.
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
}
