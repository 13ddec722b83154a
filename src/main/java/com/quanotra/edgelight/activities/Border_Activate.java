package com.quanotra.edgelight.activities;

import a.b.k.l;
import a.b.k.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ads.BorderInterstitialListener;
import app.ads.BorderNativeAdLoader;
import app.ads.NativeAdRequest;

import b.b.b.a.a.n.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanotra.edgelight.R;

/**
 * Activation screen: a native ad and a button that opens the intro, Notch_Help. The intro's Back
 * opens a new one of this screen, so this one finishes as the intro opens.
 */
public class Border_Activate extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_activate);

        v.b(this, getResources().getString(R.string.app_id));
        NativeAdRequest.load(this, new BorderNativeAdLoader(this), new BorderInterstitialListener(this));

        findViewById(R.id.activate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Border_Activate.this, Notch_Help.class));
                finish();
            }
        });
    }

    public void populateNativeAdView(j nativeAd, UnifiedNativeAdView adView) {
        Border_NotchSetings.populateAdView(nativeAd, adView);
    }
}
