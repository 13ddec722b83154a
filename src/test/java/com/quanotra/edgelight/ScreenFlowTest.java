/*
 * Walks the screen chain: Border_Start to Border_Activate, Border_Activate to Notch_Help, and
 * Notch_Help to the live wallpaper chooser or, once this app's wallpaper is active, to
 * Border_MainSettings. next reads the latest started intent, and activateWallpaper makes the
 * intro's active-wallpaper check pass. The last test checks that the intro's stored defaults do
 * not overwrite saved values.
 */
package com.quanotra.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quanotra.edgelight.activities.Border_Activate;
import com.quanotra.edgelight.activities.Border_BorderlightWallpaperService;
import com.quanotra.edgelight.activities.Border_MainSettings;
import com.quanotra.edgelight.activities.Border_Start;
import com.quanotra.edgelight.activities.Notch_Help;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenFlowTest {

    static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls see successive
        // starts; when nothing was started it returns null and this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Makes this app's wallpaper the active one, as the system's chooser would. */
    static void activateWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Granted first because setting the wallpaper component needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(context).setWallpaperComponent(new ComponentName(context, Border_BorderlightWallpaperService.class));
    }

    @Test
    public void startOpensActivateAndBackAsksBeforeExiting() {
        Border_Start start = Robolectric.setupActivity(Border_Start.class);
        start.findViewById(R.id.start_button).performClick();
        assertEquals(Border_Activate.class.getName(), next(start));

        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No only dismisses the dialog; the activity stays, so the next Back press opens a second
        // dialog.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        // The latest dialog is the second one, made by this Back press.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void activateOpensTheIntro() {
        Border_Activate activate = Robolectric.setupActivity(Border_Activate.class);
        activate.findViewById(R.id.activate_button).performClick();
        assertEquals(Notch_Help.class.getName(), next(activate));
    }

    @Test
    public void introOpensTheWallpaperChooserThenSettingsOnceActive() throws Exception {
        Notch_Help intro = Robolectric.setupActivity(Notch_Help.class);
        intro.findViewById(R.id.intro_button).performClick();
        Intent chooser = shadowOf(intro).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(intro, Border_BorderlightWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Regaining focus before the wallpaper is active leaves the intro open; the same call
        // after activation opens settings and finishes the intro.
        intro.onWindowFocusChanged(true);
        assertFalse(intro.isFinishing());
        activateWallpaper();
        intro.onWindowFocusChanged(true);
        assertEquals(Border_MainSettings.class.getName(), next(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introBackOpensActivate() {
        Notch_Help intro = Robolectric.setupActivity(Notch_Help.class);
        // Back does not return to the previous screen; it starts Border_Activate and finishes the
        // intro.
        intro.onBackPressed();
        assertEquals(Border_Activate.class.getName(), next(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introStoresDefaultsOnceAndKeepsSavedSettings() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", Context.MODE_PRIVATE);
        Robolectric.buildActivity(Notch_Help.class).create();
        // create() runs onCreate only; reading 10 where the fallback is 0 shows the default was
        // written then.
        assertEquals(10, prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed", 0));

        prefs.edit().putInt("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed", 3).commit();
        // A saved 3 survives a second create, so the defaults do not replace an existing value.
        Robolectric.buildActivity(Notch_Help.class).create();
        assertEquals(3, prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed", 0));
        activateWallpaper();

        Notch_Help intro = Robolectric.buildActivity(Notch_Help.class).create().get();
        // With the wallpaper already active, create alone forwards to settings before any focus
        // change, and the saved 3 is still kept.
        assertEquals(Border_MainSettings.class.getName(), next(intro));
        assertEquals(3, prefs.getInt("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed", 0));
    }
}
