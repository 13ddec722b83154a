// Stand-in for the ad SDK's video controller of a native ad: whether the ad has video, and its
// video callbacks.
package b.b.b.a.a;

public class k {
    public final boolean hasVideoContent;
    public a_2 callbacks;

    public k(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public boolean a() {
        return hasVideoContent;
    }

    /** Video callbacks; a() the video ended. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
