// Stand-in for an outside library of unknown purpose that the intro hands its activity to:
// one instance that does nothing.
package b.c.a.a;

import android.app.Activity;

public class l {
    private static final l instance = new l();

    public static l b() {
        return instance;
    }

    public void a(Activity activity) {
    }
}
