/*
 * a(j) inflates the ad_unified_exit layout and fills it through
 * Border_Start.populateNativeAdViewAlt. It places the view in the fl_adplaceholder frame of the
 * given dialog rather than the activity.
 */
package app.ads;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanotra.edgelight.R;
import com.quanotra.edgelight.activities.Border_Start;
import b.b.b.a.a.n.j;

public class ExitNativeAdLoader implements b.b.b.a.a.n.j.b_2{
    public final Border_Start activity;
    public final Dialog dialog;

    public ExitNativeAdLoader(Border_Start activity, Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void a(j nativeAd) {

        // The lookup is in the dialog's own views, so the dialog's content must already be set;
        // otherwise this returns null and removeAllViews below throws.
        FrameLayout frameLayout =
                dialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adview = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified_exit, null);

        activity.populateNativeAdViewAlt(nativeAd, adview);
        frameLayout.removeAllViews();
        frameLayout.addView(adview);
    }
}
