/*
 * Each lock returns a new Canvas over the one frame bitmap, and posting does nothing, so drawing
 * lands in frame as it happens, with no copy. Size requests and callbacks are ignored, and the
 * reported frame is always 1080 by 2340.
 */
package com.quanotra.edgelight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The surface the system hands a wallpaper engine: a phone-sized buffer that the engine draws its
 * frames into.
 */
public class PhoneSurface implements SurfaceHolder {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 2340;

    /** The last frame the engine drew. */
    public final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

    private final Surface surface = new Surface() {
        @Override
        public Canvas lockHardwareCanvas() {
            // No locking or pooling: two canvases from two locks draw into the same bitmap.
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    };

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, WIDTH, HEIGHT);
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public Canvas lockCanvas() {
        // Both lockCanvas forms lock the whole bitmap; the dirty rect is not used.
        return surface.lockHardwareCanvas();
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return surface.lockHardwareCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }
}
