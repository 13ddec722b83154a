/*
 * Checks the entry path: the launcher intent resolves to Border_Splash, which must open
 * Border_Start and finish, either when three seconds of main-looper time pass or as soon as its
 * interstitial's listener is called.
 */
package com.quanotra.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quanotra.edgelight.activities.Border_Splash;
import com.quanotra.edgelight.activities.Border_Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSplashOpensStartAfterThreeSecondsWithoutAnAd() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Border_Splash.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(Border_Splash.class, launch).setup().get();
        // 2900 ms stops just short of the three-second delay, so nothing may have started yet;
        // peek leaves the queue as it is, and 100 ms more reaches the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Border_Start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensStartAndFinishesWhenItsInterstitialCloses() {
        Border_Splash splash = Robolectric.setupActivity(Border_Splash.class);
        // No clock time passes here, so the start must come from this callback and not from the
        // timer.
        splash.interstitialAd.a_5.listener.a();
        assertEquals(Border_Start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
