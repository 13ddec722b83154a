// Stand-in for the ad SDK's wrapper of native ad options.
package b.b.b.a.f.a;

import b.b.b.a.a.n.c;

public class w0 {
    public final c a;

    public w0(c options) {
        this.a = options;
    }
}
