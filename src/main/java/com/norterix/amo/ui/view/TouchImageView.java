/*
 * scale is the zoom relative to the fitted image, and matrix holds the transform that is drawn. On
 * the first multi-touch, onTouchEvent copies the fitted matrix and switches to the MATRIX scale
 * type, so later changes build on what is shown. The ScaleGestureDetector then multiplies scale
 * and the matrix together, and one-finger moves pan while zoomed. Pinching back to 1x or setting a
 * new drawable returns to FIT_CENTER.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for viewing a photo: pinch to zoom between 1x and 3x of the fitted image, and
 * drag to move a zoomed image.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so scale * factor stays within 1 to 3. Example: at scale
                // 2.5 a detector factor of 1.5 is capped at 3 / 2.5 = 1.2, giving a scale of 3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // Reaching 1x drops the matrix and fits the image again, so no pan is left over.
                if (scale * factor <= 1f) {
                    reset();
                } else {
                    scale *= factor;
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    /** Back to the whole image fitted in the view. */
    private void reset() {
        scale = 1f;
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Copying the fitted matrix before switching to MATRIX keeps the image from jumping when
        // the scale type changes.
        if (event.getPointerCount() > 1 && getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs zoom, a single finger and no pinch in progress. lastX and lastY
                // update either way, so the next move does not jump.
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When pointer 0 lifts, pointer 1 remains, otherwise pointer 0 does. Tracking the
                // remaining finger keeps a pinch that ends in a drag from jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Claiming the event while zoomed or multi-touch keeps the rest of the gesture coming to
        // this view even when the base class would not take it.
        return super.onTouchEvent(event) || scale > 1f || event.getPointerCount() > 1;
    }
}
