// Stand-in for the ad SDK's wrapper of the listener that a loaded native ad is handed to.
package b.b.b.a.f.a;

import b.b.b.a.a.n.j;

public class m3 {
    public final j.b_2 a;

    public m3(j.b_2 listener) {
        this.a = listener;
    }
}
