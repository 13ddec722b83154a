// Stand-in for the ad SDK's ad listener: a() an ad closed, a(int) a load failed with its error
// code, d() an ad loaded. Every callback does nothing unless overridden.
package b.b.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
