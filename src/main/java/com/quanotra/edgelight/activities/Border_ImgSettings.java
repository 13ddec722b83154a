package com.quanotra.edgelight.activities;

import a.b.k.l;
import a.b.k.v;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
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

/**
 * Background image settings: pick an image, tune its visibility and desaturation for locked and
 * unlocked states, and show a native ad.
 */
public class Border_ImgSettings extends l {
    public TextView bgImageButton;
    public TextView closeButton;
    public SharedPreferences prefs;
    public Animation bounceAnimation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_img_settings);

        v.b(this, getResources().getString(R.string.app_id));
        loadNativeAd();

        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        bgImageButton = (TextView)findViewById(R.id.setBgImage);
        closeButton = (TextView)findViewById(R.id.closeImageSettings);

        // This is the same preferences file the wallpaper reads.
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
                // Request code 1 is the one onActivityResult accepts.
                startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButton.startAnimation(bounceAnimation);
                // Finishing here keeps this screen off the back stack when returning to the main
                // settings.
                Intent videoPickerIntent = new Intent(getApplicationContext(), Border_MainSettings.class);
                startActivity(videoPickerIntent);
                finish();
            }
        });

        getWindow().setFlags(512, 512);
    }

    /**
     * The slider shows the stored value, or 0 if none is stored; the wallpaper falls back to 50
     * for these same keys.
     */
    public final void bindSeekBar(int id, String key) {
        SeekBar bar = (SeekBar)findViewById(id);
        bar.setProgress(prefs.getInt(key, 0));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is written, including changes not made by the user. The wallpaper
                // reads these keys on each frame, so the change shows without a reload.
                prefs.edit().putInt(key, progress).apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an intent with no data does nothing.
        if ((requestCode == 1) && (resultCode == RESULT_OK) && (data != null)) {
            try
            {
                ImageImporter imagePicker = new ImageImporter();
                imagePicker.importImage(data.getData(), this);
                // This runs only after importImage returns; an exception is logged and leaves the
                // flag unchanged.
                prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", true).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the main settings, whatever the back stack holds.
        Intent intent = new Intent(getApplicationContext(), Border_MainSettings.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so opening this screen turns the image on even when no new
        // image is picked.
        prefs.edit().putBoolean("com.edge.borderlight.livewallpaper.borderlightwall.enableimage", true).apply();
    }
    
    public void loadNativeAd() {

        // The listeners and options are attached to the builder before the loader is built from
        // it.
        String adUnitId =  getString(R.string.native_ad);
        v.b((Object) this, (Object) "context cannot be null");
        z12 builder = s12.j.b_4.a(this, adUnitId, new i9());

        j.b_2 mAdLoadedListener = new j.b_2() {
            @Override
            public void a(j un) {
                // Show the ad.

                FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // The ad layout is inflated without a parent; clearing the placeholder first keeps
                // only one ad in it.
                UnifiedNativeAdView adView2 = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateAdView(un, adView2);
                frameLayout2.removeAllViews();
                frameLayout2.addView(adView2);
            }
        };

        try {
            builder.a(new m3(mAdLoadedListener));
        } catch (RemoteException e) {
            v.d("Failed to add google native ad listener", e);
        }

        c.a_2 nativeOptions2 = new c.a_2();
        nativeOptions2.e = new b.b.b.a.a.l.a_2().a();
        c adOptions2 = nativeOptions2.a();

        try {
            builder.a(new w0(adOptions2));
        } catch (RemoteException e) {
            v.d("Failed to specify native ad options", e);
        }

        b.b.b.a.a.b_2 adListener2 = new b.b.b.a.a.b_2() {
            @Override
            public void a(int i) {

            }
        };
        try {
            builder.a(new v02(adListener2));
        } catch (RemoteException e) {
            v.d("Failed to set AdListener.", e);
        }

        b.b.b.a.a.c adLoader2;
        try {
            adLoader2 = new b.b.b.a.a.c(this, builder.v0());
        } catch (RemoteException e) {
            v.c("Failed to build AdLoader.", e);
            adLoader2 = null;
        }
        if (adLoader2 != null) adLoader2.a(new d.a_2().a());

    }


    /**
     * Exactly one of the media view and the image view is kept visible, chosen by vc2.a().
     */
    public void populateAdView(j unifiedNativeAd2, UnifiedNativeAdView adView2) {
        k vc2 = unifiedNativeAd2.h();

        k.a_2 vcLis2 = new k.a_2() {

            @Override
            public void a() {

            }

        };
        vc2.a(vcLis2);
        MediaView mediaView2 = (MediaView) adView2.findViewById(R.id.ad_media);

        ImageView mainImageView2 = (ImageView) adView2.findViewById(R.id.ad_image);

        if (vc2.a()) {
            adView2.setMediaView(mediaView2);
            mainImageView2.setVisibility(View.GONE);

        } else {
            adView2.setImageView(mainImageView2);

            mediaView2.setVisibility(View.GONE);



            // Only the first image is shown, and only when the list is not empty.
            List<b.b.b.a.a.n.b_2.b_3> images2 = ((d3)unifiedNativeAd2).b_4;

            if (images2 != null && images2.size() > 0) {
                mainImageView2.setImageDrawable(((g1)images2.get(0)).b_4);
            }

        }

        adView2.setHeadlineView(adView2.findViewById(R.id.ad_headline));
        adView2.setBodyView(adView2.findViewById(R.id.ad_body));
        adView2.setCallToActionView(adView2.findViewById(R.id.ad_call_to_action));
        adView2.setIconView(adView2.findViewById(R.id.ad_app_icon));
        adView2.setPriceView(adView2.findViewById(R.id.ad_price));
        adView2.setStarRatingView(adView2.findViewById(R.id.ad_stars));
        adView2.setStoreView(adView2.findViewById(R.id.ad_store));
        adView2.setAdvertiserView(adView2.findViewById(R.id.ad_advertiser));

        ((TextView) adView2.getHeadlineView()).setText(unifiedNativeAd2.d());

// These assets may be missing, so each one is checked
        if (unifiedNativeAd2.b() == null) {
            // A missing text asset hides its view with INVISIBLE, which keeps its layout space.
            adView2.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView2.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView2.getBodyView()).setText(unifiedNativeAd2.b());
        }

        if (unifiedNativeAd2.c() == null) {
            adView2.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView2.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView2.getCallToActionView()).setText(unifiedNativeAd2.c());
        }

        if (((d3)unifiedNativeAd2).c == null) {
            // The icon uses GONE, so a missing icon frees its space, unlike the text assets.
            adView2.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView2.getIconView()).setImageDrawable(
                    ((d3)unifiedNativeAd2).c.b_4);
            adView2.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd2.e() == null) {
            adView2.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView2.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView2.getPriceView()).setText(unifiedNativeAd2.e());
        }

        if (unifiedNativeAd2.g() == null) {
            adView2.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView2.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView2.getStoreView()).setText(unifiedNativeAd2.g());
        }

        if (unifiedNativeAd2.f() == null) {
            adView2.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView2.getStarRatingView()).setRating(
                    unifiedNativeAd2.f().floatValue());
            adView2.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd2.a() == null) {
            adView2.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView2.getAdvertiserView()).setText(unifiedNativeAd2.a());
            adView2.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This comes last, after every asset view is assigned and filled.
        adView2.setNativeAd(unifiedNativeAd2);

    }
}
