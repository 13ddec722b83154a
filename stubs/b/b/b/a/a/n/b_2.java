// Stand-in for the ad SDK's native ad base; b_3 is one image of an ad.
package b.b.b.a.a.n;

public abstract class b_2 {
    public abstract static class b_3 {
    }
}
