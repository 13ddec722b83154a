/*
 * Notch settings screen: five sliders write notch geometry ints into the same preferences file the
 * main settings screen uses. The close button and Back both return to Border_MainSettings and
 * finish this activity. onCreate also builds a native ad loader step by step, attaching
 * NotchNativeAdLoader, an options object and NotchInterstitialListener, each under its own
 * RemoteException guard, and starts a load only when building succeeded. The static populateAdView
 * fills a UnifiedNativeAdView's asset views from a native ad, and Border_MainSettings calls it
 * too.
 */
package com.quanotra.edgelight.activities;

import a.b.k.l;
import a.b.k.v;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.NotchInterstitialListener;
import app.ads.NotchNativeAdLoader;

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

public class Border_NotchSetings extends l {
    public TextView closeButton;
    public Animation bounceAnimation;
    public SharedPreferences prefs;

    /**
     * nativeAd must be a d3 instance, because it is cast to d3 for the image list and the icon;
     * any other type throws ClassCastException.
     */
    public static void populateAdView(j nativeAd, UnifiedNativeAdView adView) {
        k videoController = nativeAd.h();

        videoController.a(new k.a_2() {
            @Override
            public void a() {
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // When the controller's a() is true, the media view is registered and the image hidden.
        // Otherwise the image view is used and shows the first entry of d3's image list, if that
        // list is non-empty.
        if (videoController.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<b.b.b.a.a.n.b_2.b_3> images = ((d3) nativeAd).b_4;

            if (images != null && images.size() > 0) {
                mainImageView.setImageDrawable(((g1) images.get(0)).b_4);
            }
        }

        // Asset views are registered before they are filled, because the fill steps below read
        // them back through the getters.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView)adView.getHeadlineView()).setText(nativeAd.d());

        // A missing text asset makes its view INVISIBLE, keeping its layout space. Only the icon
        // uses GONE, which lets the layout close up when there is no icon.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativeAd.c());
        }

        d3 nativeAdImpl = (d3) nativeAd;

        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAd.g());
        }

        // f() is null-checked before floatValue() unboxes it for the rating bar.
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bound last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

    }


    @Override
    public void onBackPressed() {
        // Starts the main screen and finishes, so this activity does not stay behind it; the close
        // button does the same.
        Intent mainSettings = new Intent(getApplicationContext(),Border_MainSettings.class);
        startActivity(mainSettings);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_notch_settings);

        v.b(this, getResources().getString(R.string.app_id));

        closeButton = findViewById(R.id.closeNotchSettings);

        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);


        String adLoaderID = getString(R.string.native_ad);
        v.b((Object)this, (Object)"context cannot be null");
        // The loader builder is created from the native_ad unit id.
        z12 builder = s12.j.b_4.a(this, adLoaderID, new i9());
        NotchNativeAdLoader adLoader = new NotchNativeAdLoader(this);
        try {
            // Each builder step catches its own RemoteException and passes it with a message to
            // v.d, then continues, so one failing step does not stop the others.
            builder.a(new m3(adLoader));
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

        NotchInterstitialListener adListener = new NotchInterstitialListener(this);

        try {
            builder.a(new v02(adListener));
        } catch (RemoteException e) {
            v.d("Failed to set AdListener.", e);
        }

        // adLdr stays null if v0() throws, and then no request is made.
        b.b.b.a.a.c adLdr = null;
        try {
            adLdr = new b.b.b.a.a.c(this, builder.v0());
        } catch (RemoteException e) {
            v.c("Failed to build AdLoader.", e);
        }
        if (adLdr != null) adLdr.a(new d.a_2().a());



        // Same file name as in Border_MainSettings, so values set here show up there and in its
        // clipboard export.
        prefs = Border_NotchSetings.this.getSharedPreferences(
                "com.edge.borderlight.livewallpaper.borderlightwall",
                Context.MODE_PRIVATE);

        bindSeekBar(R.id.seekBarNotchWidth,
                "com.edge.borderlight.livewallpaper.borderlightwall.notchwidth");

        bindSeekBar(R.id.seekBarNotchHeight,
                "com.edge.borderlight.livewallpaper.borderlightwall.notchheight");

        bindSeekBar(R.id.seekBarNotchRadiusTop,
                "com.edge.borderlight.livewallpaper.borderlightwall.notchradiustop");

        bindSeekBar(R.id.seekBarNotchRadiusBottom,
                "com.edge.borderlight.livewallpaper.borderlightwall.notchradiusbottom");

        // The fullness slider uses the notchfullnessbottom key, the same key the export lists.
        bindSeekBar(R.id.seekBarNotchFullness,
                "com.edge.borderlight.livewallpaper.borderlightwall.notchfullnessbottom");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                closeButton.startAnimation(bounceAnimation);

                Intent mainSettings = new Intent(getApplicationContext(), Border_MainSettings.class);
                startActivity(mainSettings);
                finish();
            }
        });

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

        // @param viewId Resource id of SeekBar
        // @param prefKey Key in SharedPreferences
        public final void bindSeekBar ( final int viewId, final String prefKey){
            SeekBar bar = findViewById(viewId);

            // prefs must be assigned before this call. Progress is loaded before the listener is
            // attached, so loading writes nothing back.
            bar.setProgress(prefs.getInt(prefKey, 0));

            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // Saved on every progress change, whether from the user or from code, through
                    // the asynchronous apply().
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

    }
