package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stores a picked image as the wallpaper's background, files/bg.png. The wallpaper draws it
 * centred and unscaled, so it is scaled here to cover the screen.
 */
public class ImageImporter {

    /**
     * An image that can't be read or decoded throws, and nothing is stored.
     */
    public void importImage(Uri uri, Activity activity) throws IOException {
        Bitmap picked;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            picked = BitmapFactory.decodeStream(in);
        }
        if (picked == null) {
            throw new IOException("Cannot decode " + uri);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        float scale = Math.max((float) metrics.widthPixels / picked.getWidth(),
                (float) metrics.heightPixels / picked.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(picked,
                Math.round(picked.getWidth() * scale), Math.round(picked.getHeight() * scale), true);

        File bgImageFile = new File(activity.getFilesDir() + File.separator + "bg.png");
        try (FileOutputStream out = new FileOutputStream(bgImageFile)) {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A running wallpaper reloads bg.png when this flag turns true.
        SharedPreferences prefs = activity.getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.hasnewimage", true).apply();
    }
}
