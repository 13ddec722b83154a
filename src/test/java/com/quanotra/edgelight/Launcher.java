/*
 * Builds the launcher's activity and lets three seconds of main-looper time pass so it starts the
 * next screen. It then builds that screen, prints its visible texts and draws its window into
 * target/screen.png. Next it creates the wallpaper service's engine on a PhoneSurface, gives it a
 * size and visibility, runs queued main-looper tasks for 1.5 s of real time, and writes the
 * surface's frame to target/wallpaper.png.
 */
package com.quanotra.edgelight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quanotra.edgelight.activities.Border_BorderlightWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, as a launcher tap would, and the wallpaper as
 * the system would. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // If the splash started nothing, next is null and activityClass throws a
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        // Uses the size Robolectric's layout gave the decor view; a zero width or height would
        // make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        System.out.println("Screen: " + write(screen, "screen.png"));

        WallpaperService service = Robolectric.setupService(Border_BorderlightWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        PhoneSurface surface = new PhoneSurface();
        engine.onCreate(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, PhoneSurface.WIDTH, PhoneSurface.HEIGHT);
        engine.onVisibilityChanged(true);
        // Frames run for 1.5 s, past the border's 1.3 s grow-in.
        long end = System.nanoTime() + 1_500_000_000L;
        // The deadline is real time, while each runOneTask runs just the next queued main-looper
        // task, so how many frames run depends on the machine.
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        System.out.println("Wallpaper: " + write(surface.frame, "wallpaper.png"));
        engine.onVisibilityChanged(false);
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // An unknown name throws ClassNotFoundException, and a class that is not an Activity makes
        // asSubclass throw ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void printTexts(View view) {
        // isShown also needs every ancestor visible; Buttons are TextViews, so their labels print
        // too, in depth-first tree order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String write(Bitmap bitmap, String name) throws IOException {
        // The path is relative to the working directory; target must already exist, or the stream
        // throws FileNotFoundException.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
