// Stand-in for the support library's activity base class: a plain Activity.
package a.b.k;

import android.app.Activity;

public class l extends Activity {
}
