/*
 * Lets a RecyclerView's children keep their taps by intercepting a gesture only after the finger
 * moves at least the touch slop along either axis. onInterceptTouchEvent records the down point
 * that both touch methods read. The view's own onTouchEvent claims ACTION_DOWN without running
 * RecyclerView's handling. It also swallows an ACTION_UP that lands more than 40dp below that down
 * point.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.elrorio.utils.ScreenUtils;

public class ClickAndSlipRecyclerView extends RecyclerView {
    /**
     * Set only by onInterceptTouchEvent on ACTION_DOWN.
     */
    private float downX;
    private float downY;
    private boolean isSliding;
    /**
     * Package-visible and updated on each ACTION_UP.
     */
    float upX = 0.0f;
    float upY = 0.0f;

    public ClickAndSlipRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ClickAndSlipRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public boolean onInterceptHoverEvent(MotionEvent motionEvent) {
        return super.onInterceptHoverEvent(motionEvent);
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // This is the raw action, so pointer actions that carry an index match none of the
        // branches.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Either axis alone is enough: with a slop of 24px, a 30px horizontal move
                    // intercepts, and the children get a cancel.
                    if (Math.abs(this.downX - motionEvent.getX()) >= ((float) ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                        this.isSliding = true;
                    } else if (Math.abs(this.downY - motionEvent.getY()) >= ((float) ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                        this.isSliding = true;
                    } else {
                        this.isSliding = false;
                    }
                }
            } else {
                // A finished gesture is never intercepted on ACTION_UP.
                this.isSliding = false;
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.isSliding = false;
        }
        return this.isSliding;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Returning true keeps later events coming here, but RecyclerView never sees this down.
        if (action == 0) {
            return true;
        }
        if (action == 1) {
            this.upX = motionEvent.getX();
            this.upY = motionEvent.getY();
            // Example: down at y 100, up at y 250 and 40dp = 120px gives 100 - 250 = -150 < -120,
            // so the up is consumed.
            if (this.downY - this.upY < (-ScreenUtils.dpToPx(getContext(), 40.0f))) {
                return true;
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
