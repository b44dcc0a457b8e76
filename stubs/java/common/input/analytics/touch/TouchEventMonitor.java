// Stand-in for the touch-tracking hook the base activity calls on every touch event (not served).
// The app has no tracking service to report to, so only the time of the latest event is kept.
package common.input.analytics.touch;

import android.view.MotionEvent;

public class TouchEventMonitor {
    private static long lastEventTime;

    public static void record(MotionEvent event) {
        if (event != null) lastEventTime = event.getEventTime();
    }
}
