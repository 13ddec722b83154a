// Stand-in for the ad SDK's interstitial ad. It never holds a loaded ad: a load reports failure
// (error code 3, no fill) to its listener.
package b.b.b.a.a;

import android.content.Context;

import b.b.b.a.f.a.k22;

public class i {
    public final k22 a_5 = new k22();

    public i(Context context) {
    }

    public void a(String adUnitId) {
        a_5.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        a_5.listener = listener;
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return false;
    }

    public void a(d request) {
        a_5.a(request.a);
    }
}
