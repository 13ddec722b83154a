// Stand-in for the ad SDK's interstitial internals: a load reports failure (error code 3, no
// fill) to the listener on the main thread; nothing is ever loaded, so nothing is shown.
package b.b.b.a.f.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import b.b.b.a.a.b_2;

public class k22 {
    public String adUnitId;
    public b_2 listener;
    public boolean loading;

    public void a(Bundle request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
    }

    /** Whether a load is under way. */
    public boolean c() {
        return loading;
    }

    /** Shows the loaded ad; none is ever loaded. */
    public void d() {
    }
}
