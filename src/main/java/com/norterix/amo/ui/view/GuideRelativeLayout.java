/*
 * Blocks all touches to a RelativeLayout's children while hasGuideLayout is true. In that state,
 * each ACTION_UP or ACTION_CANCEL runs the dismiss callback if one is set. Otherwise events
 * dispatch normally.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GuideRelativeLayout extends RelativeLayout {
    private boolean hasGuideLayout;
    private Runnable dismissCallback;

    public GuideRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public GuideRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Returning true even for ACTION_DOWN keeps the rest of the gesture arriving here instead of
     * at the children.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.hasGuideLayout) {
            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                Runnable runnable = this.dismissCallback;
                if (runnable != null) {
                    // Runs on every qualifying event, and the flag stays set unless
                    // setHasGuideLayout(false) is called.
                    runnable.run();
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setGuideLayoutDismissCallback(Runnable runnable) {
        this.dismissCallback = runnable;
    }

    /**
     * Takes effect from the next dispatched event.
     */
    public void setHasGuideLayout(boolean hasGuideLayout) {
        this.hasGuideLayout = hasGuideLayout;
    }
}
