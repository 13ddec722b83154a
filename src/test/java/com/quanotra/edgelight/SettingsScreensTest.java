/*
 * Drives the three settings screens against one preference file. Each slider must show a seeded
 * value and store a change straight away, switches must store flags and show or hide their
 * sections, and entries must open the right screens. The image screen must store a picked image
 * scaled to cover the display. openWithSliders and closeAndBackOpenSettings hold the checks the
 * screens share, and ScreenFlowTest.next reads each started intent.
 */
package com.quanotra.edgelight;

import static com.quanotra.edgelight.ScreenFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import com.quanotra.edgelight.activities.Border_ImgSettings;
import com.quanotra.edgelight.activities.Border_MainSettings;
import com.quanotra.edgelight.activities.Border_NotchSetings;
import com.quanotra.edgelight.activities.Border_Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {
    /**
     * Prefix of almost every key here; border size is the exception, stored as
     * edge.light.bordersize.
     */
    static final String P = "com.edge.borderlight.livewallpaper.borderlightwall.";

    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = context.getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", Context.MODE_PRIVATE);
    /**
     * ImageImporter's output path; the image switch test creates it, and the picker test checks
     * it.
     */
    final File bgImage = new File(context.getFilesDir(), "bg.png");

    /** Opens the screen; each slider shows its stored value and stores a change at once. */
    <T extends Activity> T openWithSliders(Class<T> screenClass, int[] ids, String[] keys) {
        for (int i = 0; i < ids.length; i++) {
            // Distinct seeds 11, 12, 13 and so on, so a slider bound to another slider's key shows
            // the wrong number.
            prefs.edit().putInt(keys[i], 11 + i).commit();
        }
        T screen = Robolectric.setupActivity(screenClass);
        for (int i = 0; i < ids.length; i++) {
            SeekBar slider = screen.findViewById(ids[i]);
            assertEquals(keys[i], 11 + i, slider.getProgress());
            // Setting 3, 4, 5 and so on must reach the preferences with no save step: the first
            // slider, seeded 11 and set to 3, must then read 3.
            slider.setProgress(3 + i);
            assertEquals(keys[i], 3 + i, prefs.getInt(keys[i], -1));
        }
        return screen;
    }

    /** The close button and Back both open the settings page and finish the screen. */
    static void closeAndBackOpenSettings(Activity screen, int closeId) {
        screen.findViewById(closeId).performClick();
        assertEquals(Border_MainSettings.class.getName(), next(screen));
        assertTrue(screen.isFinishing());

        // The first instance has finished, so a fresh one checks that Back does the same as the
        // close button.
        screen = Robolectric.setupActivity(screen.getClass());
        screen.onBackPressed();
        assertEquals(Border_MainSettings.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsPageSlidersAndSwitchesStoreAtOnce() throws Exception {
        Border_MainSettings page = openWithSliders(Border_MainSettings.class, new int[]{R.id.seekBarSpeed, R.id.seekBarBorderSize, R.id.seekBarRadiusTop, R.id.seekBarRadiusBottom},
                new String[]{P + "cyclespeed", "edge.light.bordersize", P + "radiustop", P + "radiusbottom"});

        Switch notch = page.findViewById(R.id.switchNotch);
        notch.setChecked(true);
        assertTrue(prefs.getBoolean(P + "enablenotch", false));
        assertEquals(View.VISIBLE, page.findViewById(R.id.showNotchSettings).getVisibility());
        notch.setChecked(false);
        assertFalse(prefs.getBoolean(P + "enablenotch", true));
        assertEquals(View.GONE, page.findViewById(R.id.showNotchSettings).getVisibility());

        Switch image = page.findViewById(R.id.switchImage);
        image.setChecked(true);
        // Checking the image switch shows its section at once, but enableimage is stored only when
        // bg.png exists, so here it stays false.
        assertEquals(View.VISIBLE, page.findViewById(R.id.showImageSettings).getVisibility());
        assertFalse("no bg.png yet", prefs.getBoolean(P + "enableimage", false));
        image.setChecked(false);
        // An empty bg.png is enough on the next check, so the switch looks at whether the file
        // exists, not whether it decodes.
        bgImage.createNewFile();
        image.setChecked(true);
        assertTrue(prefs.getBoolean(P + "enableimage", false));
        image.setChecked(false);
        assertFalse(prefs.getBoolean(P + "enableimage", true));
    }

    @Test
    public void settingsPageEntriesDeactivateAndBack() throws Exception {
        Border_MainSettings page = Robolectric.setupActivity(Border_MainSettings.class);
        page.findViewById(R.id.showNotchSettings).performClick();
        assertEquals(Border_NotchSetings.class.getName(), next(page));
        page.findViewById(R.id.showImageSettings).performClick();
        assertEquals(Border_ImgSettings.class.getName(), next(page));

        page.findViewById(R.id.diactive).performClick();
        // Deactivate starts nothing while this app's wallpaper is not the active one; after
        // activation it opens Border_Start.
        assertNull(shadowOf(page).getNextStartedActivity());
        ScreenFlowTest.activateWallpaper();
        page.findViewById(R.id.diactive).performClick();
        assertEquals(Border_Start.class.getName(), next(page));

        page.onBackPressed();
        // Back from the settings page also opens Border_Start.
        assertEquals(Border_Start.class.getName(), next(page));
    }

    @Test
    public void notchSettingsSlidersCloseAndBack() {
        Border_NotchSetings notch = openWithSliders(Border_NotchSetings.class,
                new int[]{R.id.seekBarNotchWidth, R.id.seekBarNotchHeight, R.id.seekBarNotchRadiusTop, R.id.seekBarNotchRadiusBottom, R.id.seekBarNotchFullness},
                new String[]{P + "notchwidth", P + "notchheight", P + "notchradiustop", P + "notchradiusbottom", P + "notchfullnessbottom"});
        closeAndBackOpenSettings(notch, R.id.closeNotchSettings);
    }

    @Test
    public void imageSettingsStoreAPickedImageScaledToCoverTheScreen() throws Exception {
        Border_ImgSettings screen = openWithSliders(Border_ImgSettings.class,
                new int[]{R.id.seekBarVisibilityLocked, R.id.seekBarVisibilityUnlocked, R.id.seekBarDesaturationLocked, R.id.seekBarDesaturationUnlocked},
                new String[]{P + "imagevisibilitylocked", P + "imagevisibilityunlocked", P + "imagedesaturationlocked", P + "imagedesaturationunlocked"});
        screen.findViewById(R.id.setBgImage).performClick();
        // The button starts a chooser for a result, with the actual pick intent carried in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File text = new File(context.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        // Both a cancelled result and a file that will not decode must leave bg.png absent and
        // hasnewimage never written.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertFalse(bgImage.exists());
        assertFalse(prefs.contains(P + "hasnewimage"));

        File picked = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 10 by 20 source: the cover scale is the larger of screen width over 10 and screen
            // height over 20. On a 320 by 470 screen that is max(32, 23.5) = 32, storing 320 by
            // 640: width equal to the screen's and height twice it, as asserted. This holds for
            // any screen no taller than twice its width.
            Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared first, so the check below shows that storing a picked image turns the image
        // setting on.
        prefs.edit().putBoolean(P + "enableimage", false).commit();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Bitmap stored = BitmapFactory.decodeFile(bgImage.getPath());
        DisplayMetrics screenSize = context.getResources().getDisplayMetrics();
        assertEquals(screenSize.widthPixels, stored.getWidth());
        assertEquals(2 * screenSize.widthPixels, stored.getHeight());
        assertTrue(stored.getHeight() >= screenSize.heightPixels);
        assertTrue(prefs.getBoolean(P + "enableimage", false));
        assertTrue(prefs.getBoolean(P + "hasnewimage", false));

        closeAndBackOpenSettings(screen, R.id.closeImageSettings);
    }
}
