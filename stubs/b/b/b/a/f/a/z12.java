// Stand-in for the ad SDK's native ad loader builder: it keeps what it is given; v0() hands the
// configuration to the loader.
package b.b.b.a.f.a;

import android.os.RemoteException;

public class z12 {
    public final String adUnitId;
    public m3 loadedListener;
    public w0 options;
    public v02 adListener;

    public z12(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(m3 loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public void a(w0 options) throws RemoteException {
        this.options = options;
    }

    public void a(v02 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public z12 v0() throws RemoteException {
        return this;
    }
}
