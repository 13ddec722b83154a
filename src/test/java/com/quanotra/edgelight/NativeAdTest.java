/*
 * Builds d3 values with chosen texts and drawables, passes them straight to each screen's loader
 * through a, and inspects the view left in that screen's fl_adplaceholder. The first test covers
 * every screen and the exit dialog. The second compares which asset views a fully filled value
 * shows with those a headline-only value hides.
 */
package com.quanotra.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ads.BorderNativeAdLoader;
import app.ads.ExitNativeAdLoader;
import app.ads.NotchNativeAdLoader;
import app.ads.SettingsNativeAdLoader;
import app.ads.StartNativeAdLoader;

import b.b.b.a.a.k;
import b.b.b.a.a.n.b_2;
import b.b.b.a.a.n.j;
import b.b.b.a.f.a.d3;
import b.b.b.a.f.a.g1;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanotra.edgelight.activities.Border_Activate;
import com.quanotra.edgelight.activities.Border_MainSettings;
import com.quanotra.edgelight.activities.Border_NotchSetings;
import com.quanotra.edgelight.activities.Border_Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    /**
     * Kept as fields so assertSame can check that these very drawable instances reach the image
     * and icon views.
     */
    final ColorDrawable picture = new ColorDrawable(0xFF4CAF50);
    final ColorDrawable icon = new ColorDrawable(0xFFFF9800);
    /**
     * Headline, body, call to action, icon, one image, price, store, rating 4.5 and advertiser,
     * each of which the second test reads back.
     */
    final d3 fullAd = new d3(new k(false), "Headline", "Body", "Install", new g1(icon),
            Collections.<b_2.b_3>singletonList(new g1(picture)), "Free", "Store", 4.5, "Maker");

    static d3 headlineOnly(String headline) {
        // Only the headline is set, and k gets true where fullAd passes false; the second test
        // loads this as its video case.
        return new d3(new k(true), headline, null, null, null, null, null, null, null, null);
    }

    static UnifiedNativeAdView shownAd(View placeholderParent) {
        FrameLayout placeholder = placeholderParent.findViewById(R.id.fl_adplaceholder);
        // Exactly one child is required, so a loader that adds a view without clearing the
        // previous one fails here.
        assertEquals(1, placeholder.getChildCount());
        return (UnifiedNativeAdView) placeholder.getChildAt(0);
    }

    static String headline(UnifiedNativeAdView adView) {
        return ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString();
    }

    @Test
    public void eachLoaderFillsItsScreensPlaceholderWithOneAd() {
        Border_Start start = Robolectric.setupActivity(Border_Start.class);
        // Two loads into one screen: the placeholder must then hold only the second ad.
        new StartNativeAdLoader(start).a(headlineOnly("first"));
        new StartNativeAdLoader(start).a(headlineOnly("start"));
        assertEquals("start", headline(shownAd(start.getWindow().getDecorView())));

        start.onBackPressed();
        // Given the dialog that onBackPressed just stored, and checked through the latest dialog
        // ShadowDialog tracked.
        new ExitNativeAdLoader(start, start.exitDialog).a(headlineOnly("exit"));
        assertEquals("exit", headline(shownAd(ShadowDialog.getLatestDialog().getWindow().getDecorView())));

        Border_Activate activate = Robolectric.setupActivity(Border_Activate.class);
        new BorderNativeAdLoader(activate).a(headlineOnly("activate"));
        assertEquals("activate", headline(shownAd(activate.getWindow().getDecorView())));

        Border_MainSettings settings = Robolectric.setupActivity(Border_MainSettings.class);
        new SettingsNativeAdLoader(settings).a(headlineOnly("settings"));
        assertEquals("settings", headline(shownAd(settings.getWindow().getDecorView())));

        Border_NotchSetings notch = Robolectric.setupActivity(Border_NotchSetings.class);
        new NotchNativeAdLoader(notch).a(headlineOnly("notch"));
        assertEquals("notch", headline(shownAd(notch.getWindow().getDecorView())));
    }

    @Test
    public void populateShowsTheAssetsAnAdHasAndHidesTheRest() {
        Border_NotchSetings notch = Robolectric.setupActivity(Border_NotchSetings.class);
        new NotchNativeAdLoader(notch).a(fullAd);
        UnifiedNativeAdView full = shownAd(notch.getWindow().getDecorView());
        assertSame(fullAd, full.nativeAd);
        // With an image present, ad_media is hidden and ad_image shows the first image; the
        // headline-only ad below reverses this, and its ad_media becomes the view's mediaView.
        assertEquals(View.GONE, full.findViewById(R.id.ad_media).getVisibility());
        assertSame(picture, ((ImageView) full.findViewById(R.id.ad_image)).getDrawable());
        assertSame(icon, ((ImageView) full.getIconView()).getDrawable());
        assertEquals(View.VISIBLE, full.getIconView().getVisibility());
        assertEquals("Body", ((TextView) full.getBodyView()).getText().toString());
        assertEquals("Install", ((Button) full.getCallToActionView()).getText().toString());
        assertEquals("Free", ((TextView) full.getPriceView()).getText().toString());
        assertEquals("Store", ((TextView) full.getStoreView()).getText().toString());
        assertEquals("Maker", ((TextView) full.getAdvertiserView()).getText().toString());
        // The double rating 4.5 is read back as a float and must match within 0.01.
        assertEquals(4.5f, ((RatingBar) full.getStarRatingView()).getRating(), 0.01f);

        j videoAd = headlineOnly("video");
        // Loading into the same screen again replaces the full ad's view, so shownAd finds only
        // this one.
        new NotchNativeAdLoader(notch).a(videoAd);
        UnifiedNativeAdView bare = shownAd(notch.getWindow().getDecorView());
        assertSame(bare.findViewById(R.id.ad_media), bare.mediaView);
        assertEquals(View.GONE, bare.findViewById(R.id.ad_image).getVisibility());
        assertEquals(View.GONE, bare.getIconView().getVisibility());
        // Absent text, button and rating assets are INVISIBLE and keep their space, while the
        // absent icon and image are GONE.
        for (View asset : new View[]{bare.getBodyView(), bare.getCallToActionView(), bare.getPriceView(),
                bare.getStoreView(), bare.getStarRatingView(), bare.getAdvertiserView()}) {
            assertEquals(View.INVISIBLE, asset.getVisibility());
        }
    }
}
