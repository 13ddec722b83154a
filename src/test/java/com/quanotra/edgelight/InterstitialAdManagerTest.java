/*
 * Checks InterstitialAdManager when no ad ever loads: showAd calls back at once both before and
 * after initialize, a failed load is retried once and not again, and showing without an ad starts
 * a new load.
 */
package com.quanotra.edgelight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @Test
    public void withNoAdItCallsBackAtOnceAndRetriesOneFailedLoad() {
        InterstitialAdManager manager = new InterstitialAdManager();
        boolean[] closed = {false};
        manager.showAd(() -> closed[0] = true);
        assertTrue("called back before initialize", closed[0]);

        manager.initialize(RuntimeEnvironment.getApplication());
        // Each runOneTask runs a single queued main-looper task: the first ends with loadFailed
        // set, and the second must leave no further load pending.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(manager.loadFailed);
        assertTrue("one retry after the failed load", manager.interstitialAd.a_5.c());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse("no second retry", manager.interstitialAd.a_5.c());

        closed[0] = false;
        manager.showAd(() -> closed[0] = true);
        assertTrue(closed[0]);
        assertTrue("showing with no ad starts a load", manager.interstitialAd.a_5.c());
    }
}
