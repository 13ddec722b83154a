// Stand-in for the ad SDK's video options and their builder.
package b.b.b.a.a;

public class l {
    public static class a_2 {
        public l a() {
            return new l();
        }
    }
}
