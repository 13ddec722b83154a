/*
 * Settings screen for the wallpaper's background image: four seek bars write visibility and
 * desaturation percentages for the locked and unlocked states into the same preferences file the
 * wallpaper engine reads. A button opens a system chooser for an image, whose result goes to
 * ImageImporter before the image flag is switched on. The close button and the back key both start
 * Border_MainSettings and finish this screen. It also loads a native ad and, once one arrives,
 * fills the fl_adplaceholder frame with an inflated UnifiedNativeAdView.
 */
package com.quanotra.edgelight.activities;

import a.b.k.l;
import a.b.k.v;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.prefs.ImageImporter;

import b.b.b.a.a.d;
import b.b.b.a.a.k;
import b.b.b.a.a.n.c;
import b.b.b.a.a.n.j;
import b.b.b.a.f.a.d3;
import b.b.b.a.f.a.g1;
import b.b.b.a.f.a.i9;
import b.b.b.a.f.a.m3;
import b.b.b.a.f.a.s12;
import b.b.b.a.f.a.v02;
import b.b.b.a.f.a.w0;
import b.b.b.a.f.a.z12;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanotra.edgelight.R;

import java.util.List;

public class Border_ImgSettings extends l {
    public TextView bgImageButton;
    public TextView closeButton;
    /**
     * The same preferences file the wallpaper engine reads; set in onCreate before bindSeekBar
     * needs it.
     */
    public SharedPreferences prefs;
    /**
     * One bounce animation is shared by both buttons.
     */
    public Animation bounceAnimation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_img_settings);

        v.b(this, getResources().getString(R.string.app_id));
        // Ad loading starts here, but its result is placed into the layout only later, when the
        // load listener runs.
        loadNativeAd();

        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        bgImageButton = findViewById(R.id.setBgImage);
        closeButton = findViewById(R.id.closeImageSettings);

        // Must be assigned before the bindSeekBar calls below, which read and write it.
        prefs = getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", MODE_PRIVATE);

        bindSeekBar(R.id.seekBarVisibilityLocked, "com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilitylocked");
        bindSeekBar(R.id.seekBarVisibilityUnlocked, "com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilityunlocked");
        bindSeekBar(R.id.seekBarDesaturationLocked, "com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationlocked");
        bindSeekBar(R.id.seekBarDesaturationUnlocked, "com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationunlocked");

        bgImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgImageButton.startAnimation(bounceAnimation);
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButton.startAnimation(bounceAnimation);
                Intent mainSettings = new Intent(getApplicationContext(), Border_MainSettings.class);
                startActivity(mainSettings);
                // finish() takes this screen off the back stack, so it is not left under the main
                // settings.
                finish();
            }
        });

        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public final void bindSeekBar(int id, String key) {
        SeekBar bar = findViewById(id);
        // The progress is set before the listener is attached, so this initial value is not
        // written back; an unset key shows 0 here, while the wallpaper reads these keys with a
        // default of 50.
        bar.setProgress(prefs.getInt(key, 0));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes on every change, from touch or from code, and apply() saves
                // asynchronously; the wallpaper reads the key again on its next frame.
                prefs.edit().putInt(key, progress).apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick that carries data is handled; any exception from the import is
        // printed and leaves the image setting as it was.
        if ((requestCode == 1) && (resultCode == RESULT_OK) && (data != null)) {
            try
            {
                ImageImporter imagePicker = new ImageImporter();
                imagePicker.importImage(data.getData(), this);
                // Switching the image on makes the wallpaper draw it, provided the wallpaper has a
                // bitmap loaded.
                prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", true).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Border_MainSettings.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to this screen switches the image on, even before any image has been picked;
        // the wallpaper still draws nothing until it has a bitmap.
        prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", true).apply();
    }
    
    public void loadNativeAd() {

        String adUnitId =  getString(R.string.native_ad);
        v.b((Object) this, (Object) "context cannot be null");
        // The builder then gets the load listener, the options and an ad listener in separate try
        // blocks, so a RemoteException at one step is logged and the remaining steps still run.
        z12 builder = s12.j.b_4.a(this, adUnitId, new i9());

        j.b_2 adLoadedListener = new j.b_2() {
            @Override
            public void a(j nativeAd) {
                // Show the ad.

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated without a parent; removeAllViews below clears any earlier ad, so
                // repeated loads replace rather than stack.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };

        try {
            builder.a(new m3(adLoadedListener));
        } catch (RemoteException e) {
            v.d("Failed to add google native ad listener", e);
        }

        c.a_2 optionsBuilder = new c.a_2();
        optionsBuilder.e = new b.b.b.a.a.l.a_2().a();
        c options = optionsBuilder.a();

        try {
            builder.a(new w0(options));
        } catch (RemoteException e) {
            v.d("Failed to specify native ad options", e);
        }

        // This listener's a(int) body is empty, so that callback changes nothing here.
        b.b.b.a.a.b_2 adListener = new b.b.b.a.a.b_2() {
            @Override
            public void a(int i) {

            }
        };
        try {
            builder.a(new v02(adListener));
        } catch (RemoteException e) {
            v.d("Failed to set AdListener.", e);
        }

        b.b.b.a.a.c adLoader;
        try {
            // If building the loader throws, adLoader stays null and no request is sent.
            adLoader = new b.b.b.a.a.c(this, builder.v0());
        } catch (RemoteException e) {
            v.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) adLoader.a(new d.a_2().a());

    }


    /**
     * Exactly one of the media view and the image view is kept visible, chosen by
     * videoController.a().
     */
    public void populateAdView(j nativeAd, UnifiedNativeAdView adView) {
        k videoController = nativeAd.h();

        // The video callback registered here has an empty body, so it adds no behaviour.
        k.a_2 videoCallbacks = new k.a_2() {

            @Override
            public void a() {

            }

        };
        videoController.a(videoCallbacks);
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        if (videoController.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);

            mediaView.setVisibility(View.GONE);



            // Only the first image is shown; a null or empty list leaves the image view without a
            // drawable.
            List<b.b.b.a.a.n.b_2.b_3> images = ((d3)nativeAd).b_4;

            if (images != null && images.size() > 0) {
                mainImageView.setImageDrawable(((g1)images.get(0)).b_4);
            }

        }

        // Every asset view is registered before any is filled, because the getters used below
        // return the views set here.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

// These assets may be missing, so each one is checked
        if (nativeAd.b() == null) {
            // A missing body, call to action, price, store, rating or advertiser is hidden with
            // INVISIBLE, which keeps its space; a missing icon uses GONE, which collapses it.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((d3)nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((d3)nativeAd).c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(
                    nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

    }
}
