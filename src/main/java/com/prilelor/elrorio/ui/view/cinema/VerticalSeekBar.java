/*
 * Stands a horizontal SeekBar upright by swapping width and height in measuring and sizing, then
 * rotating the canvas to draw. onTouchEvent replaces the superclass touch handling, works out
 * progress from the touch height itself and reports to OnVolumeChangeListener;
 * setOnSeekBarChangeListener here is an overload taking that interface.
 */
package com.prilelor.elrorio.ui.view.cinema;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar standing upright: the bottom is 0 and the top is max. Drags are reported to an
 * OnVolumeChangeListener.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    public interface OnVolumeChangeListener {
        void onStartTrackingTouch(VerticalSeekBar bar);

        void onStopTrackingTouch(VerticalSeekBar bar);

        void onProgressChanged(VerticalSeekBar bar, int progress);
    }

    private OnVolumeChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track as if horizontal, so it gets the sizes swapped.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with swapped specs, then swaps the result back, so a bar measured 300 wide and
        // 40 tall is laid out 40 wide and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height draws the horizontal track upright,
        // with its start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed while the bar is disabled.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touch point sets the level at once
            case MotionEvent.ACTION_MOVE:
                // Example: max 100, height 400, a touch at y 100 gives 100 - 25 = 75. Touches
                // above or below the bar fall outside 0 to max, hence the clamp.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(Math.max(0, Math.min(getMax(), progress)));
                if (listener != null) {
                    listener.onProgressChanged(this, getProgress());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Every event is consumed while enabled, so the whole gesture stays with this bar.
        return true;
    }
}
