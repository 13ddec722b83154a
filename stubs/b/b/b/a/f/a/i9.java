// Stand-in for the ad SDK's mediation adapter creator; the stand-in has no adapters.
package b.b.b.a.f.a;

public class i9 {
}
