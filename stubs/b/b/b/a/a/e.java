// Stand-in for the ad SDK's banner size, made from the screen width in dp.
package b.b.b.a.a;

import android.content.Context;

public class e {
    public final int widthDp;

    public e(int widthDp) {
        this.widthDp = widthDp;
    }

    public static e a(Context context, int widthDp) {
        return new e(widthDp);
    }
}
