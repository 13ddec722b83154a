/*
 * Shows an intro screen that leads the user to set this package's live wallpaper, then sends them
 * to Border_MainSettings once that wallpaper is active. onCreate sets up a full-screen window,
 * loads a banner sized to the screen width and asks for storage permission. If the wallpaper is
 * already active, it goes straight to settings. Otherwise it stores default border and notch
 * preferences, fades the background to black and makes the button open the system live-wallpaper
 * chooser. The ready flag lets onWindowFocusChanged check the wallpaper again when focus comes
 * back, and back press returns to Border_Activate.
 */
package com.quanotra.edgelight.activities;

import a.b.k.l;
import a.b.k.v;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import b.b.b.a.a.d;
import b.b.b.a.a.e;
import b.b.b.a.a.f;

import com.quanotra.edgelight.R;

@SuppressWarnings("ConstantConditions")
public class Notch_Help extends l
{
    // Members
    public Button introButton;
    /**
     * Stays false if onCreate leaves early, so onWindowFocusChanged cannot start the settings
     * screen a second time on that path.
     */
    public boolean ready;

    // Ads
    public f adView;
    public FrameLayout adContainer;

    /**
     * Goes back to the activation screen when back is pressed.
     */
    @Override
    public void onBackPressed() {
        f.a();
        // finish() after starting Border_Activate keeps this screen off the back stack.
        startActivity(new Intent(getApplicationContext(), Border_Activate.class));
        finish();
    }

    // initialization: ads, default shared preferences and intro animation.
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this call cannot move below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.notch_help);

        // Init ads with the app id
        v.b(this, getResources().getString(R.string.app_id));

        b.c.a.a.l.b().a(this);

        // Reference the container to display ads.
        adContainer = findViewById(R.id.ad_view_container);

        // Create the banner ad view.
        adView = new f(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainer.addView(adView);
        // Build the ad request object.
        d adRequest = new d.a_2().a();

        // Set the ad size from the screen width in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The screen width is converted to dp and truncated; for example, 1080 px at density 2.625
        // gives 411.43, which is passed as 411.
        adView.setAdSize(e.a(this, (int) (outMetrics.widthPixels / outMetrics.density)));

        // Load the banner ad
        adView.a(adRequest);

        // Request any dangerous permissions if necessary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This request uses code 1; onRequestPermissionsResult passes any code other than 101
            // on to the superclass.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Write Settings permission check (result unused)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(this);
        }

        introButton = findViewById(R.id.intro_button);
        ready = false;

        // If this package's wallpaper is already the active live wallpaper, skip the intro and
        // open settings, leaving the saved settings as they are.
        if (WallpaperManager.getInstance(Notch_Help.this).getWallpaperInfo() != null && WallpaperManager.getInstance(Notch_Help.this).getWallpaperInfo().getPackageName().equals(this.getPackageName())) {
            startActivity(new Intent(Notch_Help.this, Border_MainSettings.class));
            finish();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            return;
        }

        //starting the app
        SharedPreferences prefs;
        SharedPreferences.Editor prefsEditor;
        // The intro stores these fixed defaults only while none are saved, so settings made
        // earlier in this preferences file stay.
        prefs = getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", Context.MODE_PRIVATE);
        // All 16 values are put into the editor before the check below. If the editor is never
        // applied, these pending writes are simply dropped.
        prefsEditor = prefs.edit();
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed", 10);
        prefsEditor.putInt("edge.light.bordersize", 20);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.bordersizelockscreen", 20);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.radiusbottom", 76);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.radiustop", 96);
        prefsEditor.putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enablenotch", true);
        prefsEditor.putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", false);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.notchwidth", 158);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.notchheight", 80);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.notchradiustop", 28);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.notchradiusbottom", 50);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.notchfullnessbottom", 82);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilitylocked", 100);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilityunlocked", 40);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationlocked", 0);
        prefsEditor.putInt("com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationunlocked", 50);
        // Only the cyclespeed key decides. On a first run without it, all 16 values are written,
        // including over any other keys already in the file; later runs change nothing. apply()
        // writes in the background.
        if (!prefs.contains("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed")) {
            prefsEditor.apply();
        }
        // Set only after the early-exit branch has been passed, so focus changes now may forward
        // to settings.
        ready = true;

        // animation for the blacking out the screen and showing the button
        AnimatorSet animScreenFade = new AnimatorSet();

        // Animates the decor view's background from transparent to opaque black over 1000 ms,
        // starting after 300 ms and slowing toward the end.
        ObjectAnimator fadeIn = ObjectAnimator.ofObject(getWindow().getDecorView(), "backgroundColor", new ArgbEvaluator(), 0x00000000, 0xFF000000);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setStartDelay(300);
            fadeIn.setDuration(1000);

        ObjectAnimator animButtonFade = ObjectAnimator.ofFloat(findViewById(R.id.intro_button), "alpha", 0f, 1f);
            animButtonFade.setDuration(1000);

        animScreenFade.play(fadeIn);
        animScreenFade.start();

        introButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system preview for this package's wallpaper service. This activity is
                // not finished here, so it regains focus when the chooser closes, and
                // onWindowFocusChanged takes over from there.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                ComponentName cName = new ComponentName(Notch_Help.this, Border_BorderlightWallpaperService.class);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cName);
                startActivity(intent);
                // Called right after startActivity so the fade animations apply to this transition
                // instead of the default one.
                overridePendingTransition(R.anim.introfadein, R.anim.introfadeout);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Results for code 101 are handled by doing nothing; every other code goes to the
        // superclass.
        switch (requestCode){
            case 101:
                break;
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs only when the screen regains focus after onCreate has finished its normal path,
        // such as when the user returns from the wallpaper chooser.
        if (hasFocus && ready) {
            // This is the same test as in onCreate. It forwards to settings only if the user
            // actually applied this package's wallpaper; if they cancelled, the intro stays open.
            if (WallpaperManager.getInstance(Notch_Help.this).getWallpaperInfo() != null && WallpaperManager.getInstance(Notch_Help.this).getWallpaperInfo().getPackageName().equals(this.getPackageName())) {
                // live wallpaper is set, go on to settings page.
                startActivity(new Intent(Notch_Help.this, Border_MainSettings.class));
                finish();
            }
        }
    }

}
