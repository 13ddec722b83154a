/*
 * Extends b_2; a(int) has an empty body, and the constructor keeps nothing.
 */
package app.ads;

import com.quanotra.edgelight.activities.Border_Start;
import b.b.b.a.a.b_2;

public class StartInterstitialListener extends b_2 {

    public StartInterstitialListener(Border_Start activity)
    {
    }
    @Override
    public void a(int i) {
    }

}
