/*
 * Sets up the home screen in onCreate: one native ad request, then the interstitialAd field, given
 * its id resource, a listener and a request, which the start button's handler reads on each click.
 * Each Back press builds a fresh dialog into exitDialog, with its own ad request and Yes and No
 * handlers. Both populate methods hand straight on to Border_NotchSetings.populateAdView.
 */
package com.quanotra.edgelight.activities;

import a.b.k.l;
import a.b.k.v;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ads.ExitNativeAdLoader;
import app.ads.NativeAdRequest;
import app.ads.StartFullscreenAdListener;
import app.ads.StartInterstitialListener;
import app.ads.StartNativeAdLoader;

import b.b.b.a.a.d;
import b.b.b.a.a.i;
import b.b.b.a.a.n.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanotra.edgelight.R;

/**
 * Home screen: a native ad, an interstitial shown on start if one is loaded, and a start button
 * that opens Border_Activate. Back asks before leaving, in a dialog with its own native ad.
 */
public class Border_Start extends l {
    public i interstitialAd;
    /**
     * Overwritten by each Back press and kept after dismissal, so it holds the latest dialog even
     * when that dialog is no longer showing.
     */
    public Dialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_start);

        v.b(this, getResources().getString(R.string.app_id));
        NativeAdRequest.load(this, new StartNativeAdLoader(this), new StartInterstitialListener(this));

        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.interstrial_id));
        interstitialAd.a(new StartFullscreenAdListener(this));
        interstitialAd.a(new d.a_2().a());

        findViewById(R.id.start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.a()) {
                    interstitialAd.a_5.d();
                }
                // Runs on every click whether or not the check above passes, and this activity is
                // not finished, so it stays under Border_Activate.
                startActivity(new Intent(Border_Start.this, Border_Activate.class));
            }
        });
    }

    /**
     * super is not called, so Back alone never finishes this activity; only the Yes button does.
     */
    @Override
    public void onBackPressed() {
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);
        // The loader gets this dialog instance directly, so its ad goes to the dialog it was
        // requested for.
        NativeAdRequest.load(this, new ExitNativeAdLoader(this, exitDialog), new StartInterstitialListener(this));

        exitDialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    public void populateNativeAdView(j nativeAd, UnifiedNativeAdView adView) {
        Border_NotchSetings.populateAdView(nativeAd, adView);
    }

    /** Fills the exit dialog's ad view, laid out by ad_unified_exit. */
    public void populateNativeAdViewAlt(j nativeAd, UnifiedNativeAdView adView) {
        Border_NotchSetings.populateAdView(nativeAd, adView);
    }
}
