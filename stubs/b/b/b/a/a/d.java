// Stand-in for the ad SDK's ad request and its builder; a holds the request's extras.
package b.b.b.a.a;

import android.os.Bundle;

public class d {
    public final Bundle a = new Bundle();

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
