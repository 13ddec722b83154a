/*
 * a(j) inflates ad_unified as a UnifiedNativeAdView and hands it with the j to
 * Border_NotchSetings.populateAdView. It then swaps it in as the sole child of the activity's
 * fl_adplaceholder frame.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanotra.edgelight.R;
import com.quanotra.edgelight.activities.Border_NotchSetings;
import b.b.b.a.a.n.j;

public class NotchNativeAdLoader implements b.b.b.a.a.n.j.b_2{

    public final Border_NotchSetings activity;
    public NotchNativeAdLoader(Border_NotchSetings activity)
    {
        this.activity=activity;
    }
    @Override
    public void a(j nativeAd) {

        FrameLayout frameLayout =
                activity.findViewById(R.id.fl_adplaceholder);
        // The null parent leaves the view unattached until addView below.
        UnifiedNativeAdView adview = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        activity.populateAdView(nativeAd, adview);
        frameLayout.removeAllViews();
        frameLayout.addView(adview);
    }
}
