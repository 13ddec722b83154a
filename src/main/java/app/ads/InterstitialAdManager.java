/*
 * Holds one shared i, built by initialize with adUnitId and a b_2 callback, and drives it through
 * loadAd and showAd. showAd stores the listener and calls a_5.d() when interstitialAd.a() is true;
 * otherwise it requests a load and runs the listener at once. The callback's a() runs the stored
 * listener and then reloads. Its a(int) reloads only while loadFailed is false.
 */
package app.ads;

import android.content.Context;

import b.b.b.a.a.b_2;
import b.b.b.a.a.i;

public class InterstitialAdManager {
    public static InterstitialAdManager instance = null;
    public boolean loadFailed;
    public String adUnitId =  "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public i interstitialAd;
    public AdClosedListener closeListener;

    public void loadAd()
    {
        if(interstitialAd !=null && !interstitialAd.a() && !interstitialAd.a_5.c())
        {
            interstitialAd.a(new b.b.b.a.a.d.a_2().a());
        }
    }
    public void showAd(AdClosedListener closeListener)
    {
        if(interstitialAd !=null && interstitialAd.a())
        {
            // Resetting here gives a failure after this show one more reload through a(int).
            this.loadFailed = false;
            this.closeListener = closeListener;
            interstitialAd.a_5.d();
        }
        else
        {
            loadAd();
            closeListener.onClosed();
        }
    }
    public static InterstitialAdManager getInstance()
    {
        if(instance==null)
            instance = new InterstitialAdManager();
        return instance;
    }
    public void initialize(Context context)
    {
        interstitialAd = new i(context);
        interstitialAd.a(adUnitId);
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                if(closeListener!=null)
                    closeListener.onClosed();
                loadAd();
            }
            @Override
            public void a(int errorCode)
            {
                // retry only once after a failed load
                if(!loadFailed)
                {
                    loadFailed = true;
                    loadAd();
                }
            }

            @Override
            public void d() {

            }
        });
        // Until initialize runs, interstitialAd is null, so loadAd sends nothing and showAd always
        // takes its else branch.
        loadAd();
    }
}
