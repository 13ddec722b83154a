// Stand-in for the ad SDK's factory of native ad loader builders.
package b.b.b.a.f.a;

import android.content.Context;

public class o12 {
    public z12 a(Context context, String adUnitId, i9 adapterCreator) {
        return new z12(adUnitId);
    }
}
