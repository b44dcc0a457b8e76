/*
 * A ScaleGestureDetector that tracks the Y position of each touch event. During a quick-scale
 * gesture, it lets the scale factor change only in the direction the finger moves, clamped to the
 * range 0.8 to 1.25. currentY and previousY stay correct only if every event passes through
 * onTouchEvent.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class QuickScaleGestureDetector extends ScaleGestureDetector {
    private float currentY;
    private float previousY;

    public QuickScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        super(context, listener);
        // Feeds one ACTION_CANCEL at 0,0 through onTouchEvent, which also sets currentY to 0.
        sendPrimingEvent();
    }

    private boolean isQuickScaleGesture() {
        // Counts as quick scale only when the current span equals its vertical part.
        return isQuickScaleEnabled() && getCurrentSpan() == getCurrentSpanY();
    }

    private void sendPrimingEvent() {
        long now = System.currentTimeMillis();
        MotionEvent primingEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        onTouchEvent(primingEvent);
        primingEvent.recycle();
    }

    public float getScaleFactor() {
        float factor = super.getScaleFactor();
        if (isQuickScaleGesture()) {
            // Example: moving down with factor 1.4 returns 1.25, moving down with factor 0.9
            // returns 1, and moving up with 0.7 returns 0.8.
            if (currentY > previousY && factor > 1 || (currentY < previousY && factor < 1)) {
                return Math.max(0.8f, Math.min(factor, 1.25f));
            }
            return 1;
        }
        return factor;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean success = super.onTouchEvent(event);
        previousY = currentY;
        currentY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // On ACTION_DOWN both values become the press Y, so the first move is compared against
            // the press point.
            previousY = event.getY();
        }
        return success;
    }
}
