// Stand-in for the ad SDK's native ad options and their builder; e holds the video options.
package b.b.b.a.a.n;

import b.b.b.a.a.l;

public class c {
    public final l videoOptions;

    public c(l videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a_2 {
        public l e;

        public c a() {
            return new c(e);
        }
    }
}
