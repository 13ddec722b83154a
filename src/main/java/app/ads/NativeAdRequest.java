/*
 * Creates an ad loader builder from the context and the native_ad string resource, then adds
 * loadedListener, the ad options and adListener to it, each wrapped and in that order. It then
 * builds the loader and asks it for one ad. Each add has its own RemoteException catch, so one
 * failure is logged and the later adds still run.
 */
package app.ads;

import a.b.k.v;

import android.content.Context;
import android.os.RemoteException;

import b.b.b.a.a.b_2;
import b.b.b.a.a.d;
import b.b.b.a.a.n.c;
import b.b.b.a.a.n.j;
import b.b.b.a.f.a.i9;
import b.b.b.a.f.a.m3;
import b.b.b.a.f.a.s12;
import b.b.b.a.f.a.v02;
import b.b.b.a.f.a.w0;
import b.b.b.a.f.a.z12;

import com.quanotra.edgelight.R;

/**
 * Builds a native ad loader the way the notch settings screen does and starts one load: a loaded
 * ad goes to loadedListener, load events to adListener.
 */
public class NativeAdRequest {
    public static void load(Context context, j.b_2 loadedListener, b_2 adListener) {
        v.b((Object) context, (Object) "context cannot be null");
        z12 builder = s12.j.b_4.a(context, context.getString(R.string.native_ad), new i9());
        try {
            builder.a(new m3(loadedListener));
        } catch (RemoteException e) {
            v.d("Failed to add google native ad listener", e);
        }

        c.a_2 optionsBuilder = new c.a_2();
        optionsBuilder.e = new b.b.b.a.a.l.a_2().a();
        try {
            builder.a(new w0(optionsBuilder.a()));
        } catch (RemoteException e) {
            v.d("Failed to specify native ad options", e);
        }

        try {
            builder.a(new v02(adListener));
        } catch (RemoteException e) {
            v.d("Failed to set AdListener.", e);
        }

        b.b.b.a.a.c adLoader = null;
        try {
            // If building throws, adLoader stays null and the final request is skipped, so a
            // failed build ends the call without asking for an ad.
            adLoader = new b.b.b.a.a.c(context, builder.v0());
        } catch (RemoteException e) {
            v.c("Failed to build AdLoader.", e);
        }
        if (adLoader != null) adLoader.a(new d.a_2().a());
    }
}
