/*
 * Settings screen for the app's live wallpaper. It binds four sliders and two switches to one
 * private preferences file, opens the notch and image sub-screens, copies those preferences to the
 * clipboard and reads them back, and can remove the wallpaper when it belongs to this package.
 * onCreate wires everything and must assign prefs before any bindSeekBar call, because each
 * binding reads and writes through that field. Each button action first checks
 * InterstitialAdManager's interstitialAd.a(): when it is true the action runs inside showAd's
 * onClosed callback, otherwise it runs at once. onActivityResult and onResume keep the enableimage
 * flag and the image switch in step.
 */
package com.quanotra.edgelight.activities;

import a.b.k.l;
import a.b.k.v;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdClosedListener;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdRequest;
import app.ads.SettingsInterstitialListener;
import app.ads.SettingsNativeAdLoader;
import app.prefs.ImageImporter;
import app.prefs.SettingsImporter;

import b.b.b.a.a.d;
import b.b.b.a.a.e;
import b.b.b.a.a.f;
import b.b.b.a.a.n.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanotra.edgelight.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public class Border_MainSettings extends l {

    /**
     * Banner built in onCreate: it is added to adContainer and given the unit id from
     * R.string.banner_id and a width-based size from getAdSize.
     */
    public f adView;
    public FrameLayout adContainer;
    public TextView notchSettingsView;
    public TextView imageSettingsView;
    public TextView diactiveButton;
    public Animation bounceAnimation;
    /**
     * Private preferences file, also opened by Border_NotchSetings. It is null until onCreate
     * assigns it, so bindSeekBar and every listener depend on that order.
     */
    public SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        f.a();
        // Back starts Border_Start instead of running the default back handling;
        // super.onBackPressed is not invoked.
        Intent start = new Intent(this,Border_Start.class);
        startActivity(start);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_settings_constratint);

        
        v.b(this, getResources().getString(R.string.app_id));
        InterstitialAdManager.getInstance().initialize(this);

        adContainer = findViewById(R.id.ad_view_container);
        adView = new f(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainer.addView(adView);
        d adRequest = new d.a_2().a();
        // The size comes from getAdSize, which derives it from the display width. It is set before
        // a(adRequest) is called on the banner.
        adView.setAdSize(getAdSize());
        adView.a(adRequest);
        // Native ad loading goes to NativeAdRequest, with a loader object and a listener object
        // that each receive this activity.
        NativeAdRequest.load(this, new SettingsNativeAdLoader(this), new SettingsInterstitialListener(this));

        notchSettingsView = findViewById(R.id.showNotchSettings);
        imageSettingsView = findViewById(R.id.showImageSettings);
        diactiveButton = findViewById(R.id.diactive);
        
        // Both sub-screen links start hidden. The switch setup below shows each one again
        // according to its saved flag.
        imageSettingsView.setVisibility(View.GONE);
        notchSettingsView.setVisibility(View.GONE);
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
        
        diactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same work on both branches: with an interstitial ready per a(), it is deferred
                // to onClosed; without one, it runs immediately.
                if (InterstitialAdManager.getInstance().interstitialAd.a()) {
                    InterstitialAdManager.getInstance().showAd(new AdClosedListener() {
                        @Override
                        public void onClosed() {
                            diactiveButton.startAnimation(bounceAnimation);
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(Border_MainSettings.this);
                            // getWallpaperInfo is null unless a live wallpaper is set. So clearing
                            // happens only when the current live wallpaper comes from this
                            // package; otherwise the click only bounces the button.
                            if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                                try {
                                    // If clear() throws IOException, Border_Start is not opened,
                                    // but the window flag below is still applied.
                                    wallpaperManager.clear();
                                    Intent start = new Intent(Border_MainSettings.this,Border_Start.class);
                                    startActivity(start);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            }
                        }
                    });
                } else {
                        diactiveButton.startAnimation(bounceAnimation);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(Border_MainSettings.this);
                        // Same package check as the ad path: only this package's own live
                        // wallpaper is cleared.
                        if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(getPackageName())) {
                            try {
                                wallpaperManager.clear();
                                Intent start = new Intent(Border_MainSettings.this,Border_Start.class);
                                startActivity(start);
                                } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        }
                    }
                }
            });

        // Opened before the bindSeekBar calls below, because each call reads prefs immediately.
        prefs = Border_MainSettings.this
                        .getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall",
                        Context.MODE_PRIVATE);

        // Each slider shows the stored int (0 when the key is absent) and writes the value back on
        // every change.
        bindSeekBar(R.id.seekBarSpeed,
                        "com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed");

        // This key lacks the common prefix, so the export keeps it whole. For example, it is
        // written as edge.light.bordersize:20 rather than shortened.
        bindSeekBar(R.id.seekBarBorderSize,
                        "edge.light.bordersize");

        bindSeekBar(R.id.seekBarRadiusBottom,
                        "com.edge.borderlight.livewallpaper.borderlightwall.radiusbottom");

        bindSeekBar(R.id.seekBarRadiusTop,
                "com.edge.borderlight.livewallpaper.borderlightwall.radiustop");


        Switch switchNotch = findViewById(R.id.switchNotch);

        // The saved state is applied before the listener is attached, so this setChecked writes
        // nothing back. That is why the visibility is set by hand just below.
        switchNotch.setChecked(prefs.getBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enablenotch", false));

        switchNotch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notchSettingsView.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enablenotch", isChecked)
                        .apply();
            }
        });

        // Needed because the listener did not exist yet when the switch was restored.
        if (switchNotch.isChecked()) {
            notchSettingsView.setVisibility(View.VISIBLE);
        } else {
            notchSettingsView.setVisibility(View.GONE);
        }

        Switch switchImage = findViewById(R.id.switchImage);

        switchImage.setChecked(prefs.getBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", false));

        switchImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                imageSettingsView.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                // When the switch turns on and bg.png is missing from getFilesDir, the listener
                // returns early. The switch stays on and the image row is shown, but enableimage
                // is not saved, so onResume later resets the switch to the stored value.
                if (isChecked) {
                    String imagePath = Border_MainSettings.this.getFilesDir()
                            + File.separator
                            + "bg.png";
                    Log.e("Path >>", imagePath);
                    // the image can only be enabled once a background image has been saved
                    if (!new File(imagePath).exists()) {
                        return;
                    }
                }

                // Reached when switching off, or when switching on with bg.png present.
                prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", isChecked)
                        .apply();
            }
        });

        if (switchImage.isChecked()) {
            imageSettingsView.setVisibility(View.VISIBLE);
        } else {
            imageSettingsView.setVisibility(View.GONE);
        }

        // Opens Border_NotchSetings, using the same interstitial check as the deactivate button.
        notchSettingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InterstitialAdManager.getInstance().interstitialAd.a()) {
                    InterstitialAdManager.getInstance().showAd(new AdClosedListener() {
                        @Override
                        public void onClosed() {
                            notchSettingsView.startAnimation(bounceAnimation);
                            Intent intent = new Intent(Border_MainSettings.this, Border_NotchSetings.class);
                            startActivity(intent);
                        }
                    });
                } else {
                        notchSettingsView.startAnimation(bounceAnimation);
                        Intent intent = new Intent(Border_MainSettings.this, Border_NotchSetings.class);
                        startActivity(intent);
                    }
                }
            });

        // Opens Border_ImgSettings, using the same interstitial check as the other buttons.
        imageSettingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InterstitialAdManager.getInstance().interstitialAd.a()) {
                    InterstitialAdManager.getInstance().showAd(new AdClosedListener() {
                        @Override
                        public void onClosed() {
                            imageSettingsView.startAnimation(bounceAnimation);
                            Intent intent = new Intent(Border_MainSettings.this, Border_ImgSettings.class);
                            startActivity(intent);
                        }
                    });
                } else {
                        imageSettingsView.startAnimation(bounceAnimation);
                        Intent intent = new Intent(Border_MainSettings.this, Border_ImgSettings.class);
                        startActivity(intent);
                    }
                }
            });

            // Export builds "key:value" pairs with the common prefix removed, joined by '_'.
            // HashSet gives no fixed order, so entries can come out in any order. Missing keys
            // export as 0 or false.
            // Example: "notchwidth:40_radiustop:12_..._enablenotch:1_enableimage:0".
            findViewById(R.id.copySettings).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Context context = Border_MainSettings.this;
                    // Both sets hold full keys and are rebuilt on each click. Some keys, such as
                    // bordersizelockscreen and the image visibility keys, are exported even though
                    // this screen has no control for them.
                    Set<String> booleanPreferences = new HashSet<String>();
                    Set<String> integerPreferences = new HashSet<String>();
                    SharedPreferences pref = context.getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", Context.MODE_PRIVATE);
                    integerPreferences.add("edge.light.bordersize");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.bordersizelockscreen");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationlocked");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationunlocked");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilitylocked");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilityunlocked");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.notchfullnessbottom");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.notchwidth");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.notchheight");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.notchradiusbottom");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.notchradiustop");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.radiustop");
                    integerPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.radiusbottom");
                    booleanPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.enablenotch");
                    booleanPreferences.add("com.edge.borderlight.livewallpaper.borderlightwall.enableimage");

                    String settings = null;

                    StringBuilder sb = new StringBuilder();
                    for (String key : integerPreferences) {
                        int value = pref.getInt(key, 0);
                        if (sb.length() > 0) sb.append('_');
                        // Worked trace: with cyclespeed stored as 5, the full key becomes
                        // cyclespeed:5. With enablenotch true, the boolean loop adds
                        // enablenotch:1.
                        sb.append(key.replace("com.edge.borderlight.livewallpaper.borderlightwall.", ""));
                        sb.append(":");
                        sb.append(Integer.toString(value));
                    }

                    for (String key : booleanPreferences) {
                        boolean value = pref.getBoolean(key, false);
                        // The separator is added without a length check because the integer loop
                        // always runs over 14 keys, so sb is never empty here.
                        sb.append('_');
                        sb.append(key.replace("com.edge.borderlight.livewallpaper.borderlightwall.", ""));
                        sb.append(":");
                        sb.append(value ? "1" : "0");
                    }

                    String data = sb.toString();
                    try {
                            // gzip the settings and wrap the Base64 text in square brackets
                            ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length());
                            GZIPOutputStream gzip = new GZIPOutputStream(bos);
                            gzip.write(data.getBytes());
                            // close() finishes the gzip stream and writes its trailer. Reading bos
                            // before this would give an incomplete archive.
                            gzip.close();
                            byte[] compressed = bos.toByteArray();
                            bos.close();
                            // NO_WRAP keeps the Base64 text on one line, so the bracketed result
                            // matches the startsWith("[") and endsWith("]") test in the import
                            // handler.
                            data = new String(Base64.encode(compressed, Base64.NO_WRAP));
                            data = "[" + data + "]";
                        // settings stays null if compression throws, and that selects the failure
                        // toast below.
                        settings = data;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (settings != null) {
                        ClipboardManager clipboard = (ClipboardManager) Border_MainSettings.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Borderlight border_settings", settings);
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(Border_MainSettings.this, "Activity_Settings copied to clipboard!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Border_MainSettings.this, "Failed to export border_settings!", Toast.LENGTH_LONG).show();
                    }
                }
            });

            findViewById(R.id.importSettings).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String pastedText = null;
                    boolean success = false;

                    try {
                        ClipboardManager clipboard = (ClipboardManager) Border_MainSettings.this.getSystemService(Context.CLIPBOARD_SERVICE);

                        // A missing clip, item or text throws here. The catch below turns any such
                        // exception into the failure toast.
                        pastedText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

                        // Two formats are accepted: text starting with BORDERLIGHT_SET goes to
                        // importClipboardSettings, and bracketed text (the export format) goes to
                        // SettingsImporter. Anything else only shows a message.
                        if (pastedText.startsWith("BORDERLIGHT_SET")) {
                            success = importClipboardSettings();

                            if (success) {
                                Toast.makeText(Border_MainSettings.this, "Activity_Settings successfully imported from clipboard", Toast.LENGTH_LONG).show();

                                // Restarting with the same intent reruns onCreate, so the sliders
                                // and switches reread the imported preferences.
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);
                            } else {
                                Toast.makeText(Border_MainSettings.this, "Failed to import border_settings!", Toast.LENGTH_LONG).show();
                            }
                        } else if (pastedText.startsWith("[") && pastedText.endsWith("]")) {
                            SettingsImporter importer = new SettingsImporter(Border_MainSettings.this);

                            success = importer.importSettings(pastedText);

                            if (success) {
                                Toast.makeText(Border_MainSettings.this, "Activity_Settings successfully imported from clipboard", Toast.LENGTH_LONG).show();

                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);
                            } else {
                                Toast.makeText(Border_MainSettings.this, "Failed to import border_settings!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(Border_MainSettings.this, "Clipboard does not contain Borderlight border_settings!", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(Border_MainSettings.this, "Failed to import border_settings!", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    // @param viewId Resource id of SeekBar
    // @param prefKey Key in SharedPreferences
    public final void bindSeekBar(final int viewId, final String prefKey) {
        SeekBar bar = findViewById(viewId);

        // Precondition: prefs must already be set. Progress is loaded before the listener is
        // attached, so showing the stored value does not write it back.
        bar.setProgress(prefs.getInt(prefKey, 0));

        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Written on every change, whether the user or code moved the bar, through the
                // asynchronous apply().
                prefs.edit().putInt(prefKey, progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // enableimage becomes true only for request code 1 with RESULT_OK, non-null data and an
        // import that does not throw. Every other result, including other request codes, falls
        // through and sets it false.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    new ImageImporter().importImage(data.getData(), this);
                    prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", true).apply();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", false).apply();
    }

    @Override
    public void onResume() {
        super.onResume();


        Switch switchImage = findViewById(R.id.switchImage);
        // Brings the image switch back in line with the stored flag after onActivityResult or a
        // sub-screen changed it. setChecked runs the listener when the state differs: turning on
        // re-checks bg.png before saving, and turning off saves false and hides the row.
        switchImage.setChecked(prefs.getBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", false));


    }

    public void populateNativeAdView(j nativeAd, UnifiedNativeAdView adView) {
        // Native ad filling reuses the notch screen's static helper.
        Border_NotchSetings.populateAdView(nativeAd, adView);
    }

    public boolean importClipboardSettings() {
        return false;
    }

    private e getAdSize() {
        // The width in dp is pixels divided by density. Example: 1080 px at density 2.625 gives
        // 411.43, truncated to 411, which is then passed to e.a.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return e.a(this, adWidth);
    }
}
