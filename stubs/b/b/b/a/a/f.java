// Stand-in for the ad SDK's banner view: a real, empty FrameLayout. The stand-in serves no ad, so
// a load leaves it empty.
package b.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class f extends FrameLayout {
    public String adUnitId;
    public e adSize;

    public f(Context context) {
        super(context);
    }

    /** Called as a screen is left; the stand-in holds nothing to release. */
    public static void a() {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    public void a(d request) {
    }
}
