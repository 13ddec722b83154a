/*
 * Callback that InterstitialAdManager runs once the caller may continue.
 */
package app.ads;

public interface AdClosedListener
{
    void onClosed();
}
