// Stand-in for the click-tracking hook that the original build instrumented into click handlers
// (an outside analytics library, minified). It tracks nothing here.
package c.i.a.p;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static void a(View view) {
    }
}
