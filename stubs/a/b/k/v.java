// Stand-in for static helpers of the support library and the ad SDK that the build merged into
// one class: ad SDK start-up, a null check and error logging.
package a.b.k;

import android.content.Context;
import android.util.Log;

public class v {
    /** Starts the ad SDK with the app id. The stand-in serves no ads, so there is nothing to start. */
    public static void b(Context context, String appId) {
    }

    /** Throws NullPointerException with the message when the value is null. */
    public static void b(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
