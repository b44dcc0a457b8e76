/*
 * Receives messages made of an int ID and a Bundle of extras, takes the event name and params out
 * of the extras, and sends the event to one of two listeners. The listener is chosen by the
 * params' _o value. Both listeners are set after construction, and events for a listener that is
 * still null are dropped.
 */
package app.analytics2;

import android.os.Bundle;

import java.util.Locale;

import k6.a_2;

import p6.g_2;

import q6.b_2;

class AnalyticsMessageForwarder implements a_2.b_2 {

    private b_2 crashlyticsListener;
    private b_2 analyticsListener;

    AnalyticsMessageForwarder() {
    }

    private static void dispatch(
            b_2 listener, String name, Bundle bundle) {
        if (listener == null) {
            return;
        }
        listener.a(name, bundle);
    }

    private void forwardEvent(String name, Bundle params) {
        // Checks that origin of the service is Crashlytics
        boolean isCrashlytics = "clx".equals(params.getString("_o"));
        dispatch(isCrashlytics ? crashlyticsListener : analyticsListener, name,
                params);
    }

    @Override
    public void a(int i, Bundle extras) {
        g_2.f().i(String.format(Locale.US,
                "Analytics listener received message. ID: %d, Extras: %s", i, extras));
        if (extras == null) {
            return;
        }

        String name = extras.getString("name");
        // Messages without a name are dropped. Missing params become an empty Bundle, so the _o
        // lookup in forwardEvent has a Bundle to read from.
        if (name != null) {
            Bundle params = extras.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            forwardEvent(name, params);
        }
    }

    public void setAnalyticsListener(b_2 delegate) {
        analyticsListener = delegate;
    }

    public void setCrashlyticsListener(b_2 delegate) {
        crashlyticsListener = delegate;
    }

}
