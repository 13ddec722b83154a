/*
 * Extends b_2 and overrides a(int) with an empty body; the constructor keeps nothing from its
 * Border_Activate.
 */
package app.ads;

import com.quanotra.edgelight.activities.Border_Activate;
import b.b.b.a.a.b_2;

public class BorderInterstitialListener extends b_2 {
    public BorderInterstitialListener(Border_Activate activity)
    {
    }
    @Override
    public void a(int i) {
    }

}
