// Stand-in for the ad SDK's native ad loader. It serves no ad: a load reports failure (error
// code 3, no fill) to the ad listener the builder was given, on the main thread.
package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.b.b.a.f.a.z12;

public class c {
    public final z12 builder;

    public c(Context context, z12 builder) {
        this.builder = builder;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.adListener != null) {
                    builder.adListener.a.a(3);
                }
            }
        });
    }
}
