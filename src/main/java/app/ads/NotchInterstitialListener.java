/*
 * Extends b_2 with an empty a(int) override; the constructor keeps nothing from its
 * Border_NotchSetings.
 */
package app.ads;

import com.quanotra.edgelight.activities.Border_NotchSetings;
import b.b.b.a.a.b_2;

public class NotchInterstitialListener extends b_2 {

    public NotchInterstitialListener(Border_NotchSetings activity)
    {
    }
    @Override
    public void a(int i) {
    }

}
