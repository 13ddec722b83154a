// Stand-in for the ad SDK's native ad image; b_4 is its drawable.
package b.b.b.a.f.a;

import android.graphics.drawable.Drawable;

import b.b.b.a.a.n.b_2;

public class g1 extends b_2.b_3 {
    public final Drawable b_4;

    public g1(Drawable drawable) {
        this.b_4 = drawable;
    }
}
