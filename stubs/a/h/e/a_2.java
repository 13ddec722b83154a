// Stand-in for the support library's context helper: a colour resource's value.
package a.h.e;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
