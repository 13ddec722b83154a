/*
 * Extends b_2 with an empty a(int) override; the constructor keeps nothing from its
 * Border_MainSettings.
 */
package app.ads;

import com.quanotra.edgelight.activities.Border_MainSettings;
import b.b.b.a.a.b_2;

public class SettingsInterstitialListener extends b_2 {
    public SettingsInterstitialListener(Border_MainSettings activity)
    {
    }
    @Override
    public void a(int i) {
    }

}
