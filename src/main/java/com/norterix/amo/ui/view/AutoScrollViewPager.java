/*
 * A Handler on the main looper runs scrollTask, which turns one page and posts itself again after
 * interval. startAutoScroll and stopAutoScroll add and remove the task. Detaching from the window
 * removes it and reattaching posts it again while autoScroll is still set. dispatchTouchEvent can
 * stop the task on a finger down and restart it on the up, and in cycle border mode it jumps from
 * one end to the other. setScrollDurationFactor swaps ViewPager's private scroller by reflection,
 * so every animated page settle lasts factor times its normal length.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to the next page every interval while auto scroll runs. With cycle on,
 * the last page is followed by the first; slide border mode 1 also lets the user swipe past either
 * end to the other one.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * This is the only border mode the code acts on; any other value leaves swipes at the ends to
     * ViewPager.
     */
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;

    /**
     * Posting on the main looper keeps every page change on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The value is in milliseconds. It is both the gap between turns and the delay before the
     * first turn after a start or a reattach.
     */
    private long interval = 1500;
    private boolean cycle = true;
    private boolean borderAnimation = true;
    private boolean stopScrollWhenTouch = true;
    private int slideBorderMode;
    private boolean autoScroll;
    /**
     * This is set only when a touch stopped a running auto scroll, so the matching up or cancel
     * restarts it; a scroll the caller stopped stays stopped through touches.
     */
    private boolean stoppedByTouch;
    private float downX;
    private DurationScroller scroller;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // The task posts itself again even when scrollOnce did nothing, e.g. with cycle off on
            // the last page, so it keeps ticking until it is stopped.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first leaves one pending task, so calling start twice does not double the turn
        // rate.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    /** Page turns of auto scroll last factor times as long as a normal page turn. */
    public void setScrollDurationFactor(double factor) {
        // The swap happens once and later calls only change factor. If reflection fails, scroller
        // stays null and the factor is not applied, so the next call tries the swap again.
        if (scroller == null) {
            try {
                Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                // The scroller reuses ViewPager's own interpolator, so only the duration of a
                // settle changes, not its curve.
                scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
                scrollerField.set(this, scroller);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        scroller.factor = factor;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page there is nothing to turn to.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (cycle) {
            // Example: with 5 pages on item 4, next is 5, which is not below 5, so the pager goes
            // to 0; with borderAnimation false it jumps without sliding back through pages 3 to 1.
            setCurrentItem(0, borderAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        // dx runs from the down to the up. On page 0 a rightward swipe (dx > 0) jumps to the last
        // page, and on the last page a leftward swipe jumps to page 0. The jump is set before
        // super handles the same up event.
        if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE && getAdapter() != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (action == MotionEvent.ACTION_UP) {
                int count = getAdapter().getCount();
                int current = getCurrentItem();
                float dx = ev.getX() - downX;
                if (count > 1 && current == 0 && dx > 0) {
                    setCurrentItem(count - 1, borderAnimation);
                } else if (count > 1 && current == count - 1 && dx < 0) {
                    setCurrentItem(0, borderAnimation);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before super runs, so no turn fires on a detached pager. autoScroll
        // stays set, so onAttachedToWindow can resume.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private static class DurationScroller extends Scroller {
        double factor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: a 600 ms settle with factor 2.5 becomes 1500 ms; the int cast truncates any
            // fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
