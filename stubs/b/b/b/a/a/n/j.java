// Stand-in for the ad SDK's unified native ad: the assets the populate code reads (a()
// advertiser, b() body, c() call to action, d() headline, e() price, f() star rating, g() store,
// h() video controller), and b_2, the listener a loaded ad is handed to.
package b.b.b.a.a.n;

import b.b.b.a.a.k;

public abstract class j {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    public abstract k h();

    public interface b_2 {
        void a(j nativeAd);
    }
}
