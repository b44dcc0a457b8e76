// Stand-in for the click-tracking hook that instrumentation puts at the top of click handlers (not
// served). The app has no tracking service to report to, so a click is only counted.
package com.inject.aop.probe;

import android.content.DialogInterface;
import android.view.View;

public class TouchEventMonitor {
    private static int clicks;

    public static void onViewClicked(View view) {
        clicks++;
    }

    public static void onViewClicked(DialogInterface dialog, int which) {
        clicks++;
    }
}
