/*
 * Extends b_2 with an empty a(int) override; the Border_Start argument goes unstored.
 */
package app.ads;

import com.quanotra.edgelight.activities.Border_Start;
import b.b.b.a.a.b_2;

public class StartFullscreenAdListener extends b_2
{
    public StartFullscreenAdListener(Border_Start border_start) {
    }

    @Override
    public void a(int i) {

    }

}
