// Stand-in for the ad SDK's wrapper of an ad listener.
package b.b.b.a.f.a;

import b.b.b.a.a.b_2;

public class v02 {
    public final b_2 a;

    public v02(b_2 listener) {
        this.a = listener;
    }
}
