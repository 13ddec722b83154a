/*
 * Tests the live wallpaper engine end to end with real native drawing. Each test starts the engine
 * as the system would, renders frames on the main looper into a test surface and checks single
 * pixels. Preferences are set before start or changed while the engine runs, and the tests cover
 * the border, the black rounded corners, an imported background image, the notch and the blend
 * after unlocking.
 */
package com.quanotra.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;

import app.prefs.ImageImporter;

import com.quanotra.edgelight.activities.Border_BorderlightWallpaperService;
import com.quanotra.edgelight.activities.Border_BorderlightWallpaperService.BorderlightEngine;
import com.quanotra.edgelight.activities.Border_ImgSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    static final String P = "com.edge.borderlight.livewallpaper.borderlightwall.";

    Border_BorderlightWallpaperService service;
    SharedPreferences prefs;
    PhoneSurface surface = new PhoneSurface();
    BorderlightEngine engine;

    @Before
    public void setUp() {
        service = Robolectric.setupService(Border_BorderlightWallpaperService.class);
        prefs = service.getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", Context.MODE_PRIVATE);
        // Radii large enough that the outermost corner pixels fall outside the rounded border and
        // stay black.
        prefs.edit().putInt(P + "radiustop", 96).putInt(P + "radiusbottom", 76).commit();
    }

    /** Starts the engine as the system does, visible for 2 s, past the border's grow-in. */
    Bitmap startAndDraw() {
        engine = (BorderlightEngine) service.onCreateEngine();
        engine.onCreate(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, PhoneSurface.WIDTH, PhoneSurface.HEIGHT);
        engine.onVisibilityChanged(true);
        // Moving visibleSince back by 2,000,000,000 ns means the first frame is drawn as if the
        // engine had been visible for 2 s.
        engine.visibleSince -= 2_000_000_000L;
        return drawFrame();
    }

    Bitmap drawFrame() {
        // The engine's drawing is queued on the main looper, so running one task renders one frame
        // into surface.frame.
        shadowOf(Looper.getMainLooper()).runOneTask();
        return surface.frame;
    }

    @Test
    public void drawsTheBorderInsideBlackCorners() {
        Bitmap frame = startAndDraw();

        // x = 2 lies within the border, so the pixel there is opaque and not black.
        int edge = frame.getPixel(2, PhoneSurface.HEIGHT / 2);
        assertEquals(255, Color.alpha(edge));
        assertNotEquals(0, Color.red(edge) + Color.green(edge) + Color.blue(edge));
        assertEquals(Color.BLACK, frame.getPixel(0, 0));
        assertEquals(Color.BLACK, frame.getPixel(PhoneSurface.WIDTH - 1, PhoneSurface.HEIGHT - 1));
        // With no image enabled, the middle of the screen stays transparent.
        assertEquals(Color.TRANSPARENT, frame.getPixel(PhoneSurface.WIDTH / 2, PhoneSurface.HEIGHT / 2));
    }

    @Test
    public void reloadsAnImportedImageAndRebuildsThePathOnGeometryChanges() throws Exception {
        prefs.edit().putBoolean(P + "enableimage", true).putInt(P + "imagevisibilityunlocked", 100)
                .putInt(P + "imagedesaturationunlocked", 0).commit();
        Border_ImgSettings imageScreen = Robolectric.setupActivity(Border_ImgSettings.class);
        Bitmap frame = startAndDraw();
        // Without a notch, the top centre is transparent.
        assertEquals(Color.TRANSPARENT, frame.getPixel(PhoneSurface.WIDTH / 2, 40));

        Bitmap red = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File picked = new File(service.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The engine loads the new image at once and clears hasnewimage. With visibility 100 and
        // desaturation 0, the centre shows pure red.
        new ImageImporter().importImage(Uri.fromFile(picked), imageScreen);
        assertNotNull(engine.backgroundBitmap);
        assertFalse(prefs.getBoolean(P + "hasnewimage", true));
        assertEquals(Color.RED, drawFrame().getPixel(PhoneSurface.WIDTH / 2, PhoneSurface.HEIGHT / 2));

        Path before = engine.borderPath;
        // apply() is enough: the engine reacts to the preference change itself and builds a new
        // border path before any frame is drawn.
        prefs.edit().putBoolean(P + "enablenotch", true).putInt(P + "notchwidth", 158).putInt(P + "notchheight", 80).apply();
        assertNotSame(before, engine.borderPath);
        // y = 40 falls inside the notch of height 80, which is drawn black.
        assertEquals(Color.BLACK, drawFrame().getPixel(PhoneSurface.WIDTH / 2, 40));
    }

    @Test
    public void blendsFromTheLockScreenLookAfterUnlocking() {
        // The border size is 0 on the lock screen and 40 once the screen is unlocked.
        prefs.edit().putInt(P + "bordersizelockscreen", 0).putInt("edge.light.bordersize", 40).commit();
        KeyguardManager keyguard = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        // While the screen is locked, the lock-screen size of 0 leaves x = 2 transparent.
        assertEquals(Color.TRANSPARENT, startAndDraw().getPixel(2, PhoneSurface.HEIGHT / 2));

        shadowOf(keyguard).setinRestrictedInputMode(false);
        // This frame lets the engine see the unlock. Moving unlockedSince back 1 s then finishes
        // the blend, so x = 15, inside the size-40 border, is opaque.
        drawFrame();
        engine.unlockedSince -= 1_000_000_000L;
        assertEquals(255, Color.alpha(drawFrame().getPixel(15, PhoneSurface.HEIGHT / 2)));
    }
}
