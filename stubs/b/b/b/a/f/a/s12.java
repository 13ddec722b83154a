// Stand-in for the ad SDK's client registry; j.b_4 makes native ad loader builders.
package b.b.b.a.f.a;

public class s12 {
    public static final s12 j = new s12();
    public final o12 b_4 = new o12();
}
