/*
 * Turns two-finger touch streams into rotation callbacks. A second finger landing records the
 * start angle. Each move recomputes the angle and the focus midpoint, and starts the rotation once
 * the angle is 5 degrees away from the start. After that, each move asks the listener to accept an
 * update, and getRotationDelta measures from the last accepted angle. Down, up, cancel, or one of
 * two fingers lifting ends the gesture.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class RotationGestureDetector {
    /**
     * Threshold in degrees between startAngle and the current angle before a rotation begins.
     */
    private static final int SLOP = 5;

    private final RotationListener listener;

    private float startAngle;
    private float angle;
    /**
     * Advances only on moves where no rotation was in progress yet, or where onRotationUpdate
     * returned true, so rejected deltas add up into the next one.
     */
    private float previousAngle;

    private boolean inProgress;
    private boolean started;
    private float focusX;
    private float focusY;

    public RotationGestureDetector(Context context, RotationListener listener) {
        this.listener = listener;
    }

    private void endRotation() {
        if (inProgress) {
            inProgress = false;
            // onRotationEnd is called only when onRotationStart returned true for this gesture.
            if (started) {
                listener.onRotationEnd(this);
                started = false;
            }
        }
    }

    // Angle in degrees of the line between the first two pointers.
    private float calculateAngle(MotionEvent event) {
        // atan2 yields an angle from -180 to 180 degrees.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private boolean canRotate() {
        return inProgress && started && listener.onRotationUpdate(this);
    }

    private void beginRotation() {
        // Fires once per gesture, when the angle first differs from startAngle by 5 degrees or
        // more. The return of onRotationStart decides whether the rotation counts as started.
        if (!inProgress && !(Math.abs(startAngle - angle) < SLOP)) {
            inProgress = true;
            started = listener.onRotationStart(this);
        }
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getRotationDelta() {
        return angle - previousAngle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean canRotate;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                endRotation();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the pointer going up, so 2 means only one finger will
                // remain.
                if (event.getPointerCount() == 2) {
                    endRotation();
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The count includes the new pointer, so only the second finger sets the start
                // angle and a third one leaves it alone.
                if (event.getPointerCount() == 2) {
                    angle = calculateAngle(event);
                    startAngle = angle;
                    previousAngle = angle;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once a rotation is in progress but onRotationStart returned false, later moves
                // are ignored until the gesture ends.
                if (event.getPointerCount() >= 2 && (!inProgress || started)) {
                    angle = calculateAngle(event);
                    focusX = (event.getX(1) + event.getX(0)) * 0.5f;
                    focusY = (event.getY(1) + event.getY(0)) * 0.5f;

                    // Records whether a rotation was already running before this move, so the move
                    // that begins it never calls onRotationUpdate.
                    canRotate = inProgress;
                    beginRotation();
                    // Example: start 30; move to 33 (no start, previousAngle 33); move to 36
                    // (starts, previousAngle 36); move to 40 (update with delta 4, and
                    // previousAngle becomes 40 only if it returns true).
                    if (!(!canRotate || canRotate())) {
                        return true;
                    }
                    previousAngle = angle;

                }
        }
        return true;
    }


    public interface RotationListener {
        boolean onRotationStart(RotationGestureDetector rotationDetector);

        void onRotationEnd(RotationGestureDetector rotationDetector);

        boolean onRotationUpdate(RotationGestureDetector rotationDetector);
    }

}
