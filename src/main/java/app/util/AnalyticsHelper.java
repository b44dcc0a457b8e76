/*
 * Logs a named Firebase Analytics event, adding the string argument under the "params1" key only
 * when it is non-null; otherwise the bundle is sent empty.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsHelper {
    public static void logEvent(Context context, String name, String params1) {

        Bundle bundle = new Bundle();

        if (params1 != null) {
            bundle.putString("params1", params1);
        }

        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);

    }
}
