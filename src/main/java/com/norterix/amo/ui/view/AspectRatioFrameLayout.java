/*
 * Makes a FrameLayout resize itself to a target width-to-height ratio once a positive ratio is
 * set, using resizeMode (from XML or the setter) to choose which side changes. onMeasure lets
 * FrameLayout measure first and compares that result with the target. Within 1% the size is kept;
 * otherwise one side is recomputed and the layout is measured again with exact specs. Every pass
 * hands its ratios to the PendingLayout runnable, which folds repeated requests into a single post
 * on the view.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norterix.amo.R;

public final class AspectRatioFrameLayout extends FrameLayout {
    /**
     * Created once and reused, so at most one post is pending at a time.
     */
    private final PendingLayout layoutTask;
    /**
     * Starts at 0, which makes onMeasure skip all adjustment until setAspectRatio supplies a
     * positive value.
     */
    private float aspectRatio;
    /**
     * onMeasure handles the values 0, 1, 2 and 4; any other value keeps the size FrameLayout
     * measured.
     */
    private int resizeMode = 0;

    public AspectRatioFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.AspectRatioFrameLayout, 0, 0);
            try {
                // Falls back to mode 0 when the attribute is absent.
                this.resizeMode = typedArray.getInt(R.styleable.AspectRatioFrameLayout_resizeMode, 0);
            } finally {
                // Recycled in finally so the array is returned even if reading the attribute
                // throws.
                typedArray.recycle();
            }
        }
        this.layoutTask = new PendingLayout();
    }

    private final class PendingLayout implements Runnable {
        private float targetAspectRatio;
        private float naturalAspectRatio;
        private boolean aspectRatioMismatch;
        private boolean isScheduled;

        private PendingLayout() {
        }

        /**
         * Each call overwrites the stored values, but the post happens only when none is pending,
         * so several measure passes before the run give one run.
         */
        public void scheduleUpdate(float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch) {
            this.targetAspectRatio = targetAspectRatio;
            this.naturalAspectRatio = naturalAspectRatio;
            this.aspectRatioMismatch = aspectRatioMismatch;
            if (!this.isScheduled) {
                this.isScheduled = true;
                AspectRatioFrameLayout.this.post(this);
            }
        }

        public void run() {
            // Cleared before anything else so a later measure pass can schedule a fresh run.
            this.isScheduled = false;
            // The result is discarded, and the stored ratios and mismatch flag are not read here.
            AspectRatioFrameLayout.getAspectRatioListener(AspectRatioFrameLayout.this);
        }
    }

    /**
     * Returns null for every argument.
     */
    static AspectRatioListener getAspectRatioListener(AspectRatioFrameLayout aspectRatioFrameLayout) {
        return null;
    }

    public int getResizeMode() {
        return this.resizeMode;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Covers both the default 0 and negative ratios.
        if (this.aspectRatio <= 0.0f) {
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Example: 1080x1080 with aspectRatio 1.778 gives naturalAspectRatio = 1.0 and
        // aspectDeformation = 0.778, so mode 0 sets height to 1080 / 1.778 = 607.
        float naturalAspectRatio = ((float) measuredWidth) / ((float) measuredHeight);
        // Positive when the target is wider than the measured box, negative when it is narrower.
        float aspectDeformation = (this.aspectRatio / naturalAspectRatio) - 1.0f;
        // Example: a target of 1.778 against a measured 1.77 gives 1.778 / 1.77 - 1 = 0.0045,
        // inside the tolerance, so the size is kept.
        if (Math.abs(aspectDeformation) <= 0.01f) {
            this.layoutTask.scheduleUpdate(this.aspectRatio, naturalAspectRatio, false);
            return;
        }
        switch (this.resizeMode) {
            case 0:
                // Shrinks one side so the result fits inside the measured box: 1920x1080 with
                // target 1.0 gives -0.4375, so the width becomes 1080.
                if (!(aspectDeformation > 0.0f)) {
                    measuredWidth = (int) (((float) measuredHeight) * this.aspectRatio);
                } else {
                    measuredHeight = (int) (((float) measuredWidth) / this.aspectRatio);
                }
                break;
            case 1:
                // Keeps the width and derives the height, whatever the sign of the deformation.
                measuredHeight = (int) (((float) measuredWidth) / this.aspectRatio);
                break;
            case 2:
                // Keeps the height and derives the width.
                measuredWidth = (int) (((float) measuredHeight) * this.aspectRatio);
                break;
            case 4:
                // The opposite of mode 0, growing a side so the result covers the box: 1080x1080
                // with target 1.778 gives a width of 1920.
                if (aspectDeformation > 0.0f) {
                    measuredWidth = (int) (((float) measuredHeight) * this.aspectRatio);
                } else {
                    measuredHeight = (int) (((float) measuredWidth) / this.aspectRatio);
                }
                break;
            default:
                break;
        }
        // Reports a mismatch even for modes that left the size unchanged.
        this.layoutTask.scheduleUpdate(this.aspectRatio, naturalAspectRatio, true);
        // The second pass lays the children out in the corrected size; the int casts truncate
        // fractions.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        // An equal ratio skips requestLayout.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    /**
     * The argument is ignored.
     */
    public void setAspectRatioListener(AspectRatioListener aspectRatioListener) {
    }

    public interface AspectRatioListener {
    }
}
