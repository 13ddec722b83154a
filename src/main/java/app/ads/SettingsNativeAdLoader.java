/*
 * a(j) inflates ad_unified, lets Border_MainSettings.populateNativeAdView fill it from the j, and
 * places it in fl_adplaceholder. It replaces whatever that frame held.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanotra.edgelight.R;
import com.quanotra.edgelight.activities.Border_MainSettings;
import b.b.b.a.a.n.j;

public class SettingsNativeAdLoader implements b.b.b.a.a.n.j.b_2{

    public final Border_MainSettings activity;
    public SettingsNativeAdLoader(Border_MainSettings activity)
    {
        this.activity=activity;
    }
    @Override
    public void a(j nativeAd) {

        FrameLayout frameLayout =
                activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Removing old children first keeps at most one inflated view in the frame across repeated
        // calls.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
