package com.norterix.amo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * When scrolling is disabled, every touch is consumed and never intercepted.
 */
public class CustomViewPager extends ViewPager {
    private float lastX;
    private boolean enableScroll = false;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.enableScroll && super.onInterceptTouchEvent(motionEvent);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When enabled, other events are passed to super.onTouchEvent, and moves to the right
        // are consumed instead.
        if (this.enableScroll) {
            int action = motionEvent.getAction();
            if (action == 0) {
                this.lastX = motionEvent.getX();
            } else if (action == 2) {
                // Consume moves to the right without updating the last position
                if (motionEvent.getX() - this.lastX > 0.0f) {
                    return true;
                }
                this.lastX = motionEvent.getX();
            }
            return super.onTouchEvent(motionEvent);
        }
        return true;
    }

    public void setCanScroll(boolean canScroll) {
        this.enableScroll = canScroll;
    }
}
