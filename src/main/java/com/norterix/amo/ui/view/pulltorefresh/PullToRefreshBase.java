/*
 * Generic pull-to-refresh container: a vertical LinearLayout with a header at the top and a
 * subclass-supplied content view below it. The header is hidden by a negative top padding equal to
 * its measured height. onInterceptTouchEvent detects a downward drag that starts while the content
 * reports it is at its top; onTouchEvent then scrolls the layout by half the drag, and handlePull
 * switches between pull (state 0) and release (state 1) as the pull passes the header height.
 * Releasing in state 1 enters refreshing (state 2) and calls the listener until onRefreshComplete
 * resets it. Scrolls not driven by the finger are animated by HeaderScrollRunnable through the
 * handler.
 */
package com.norterix.amo.ui.view.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.norterix.amo.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** header的view*/
    private PullToRefreshHeaderLayout headerLayout;
    /** 用于刷新的一般所指的ListView或者GridView或者WebView等*/
    View contentView;
    /**
     * 0 means pull, 1 release, 2 refreshing; isRefreshing also counts 3 as refreshing.
     */
    private int state;
    /** header高度*/
    private int headerHeight;

    /**
     * When true, every touch is consumed while refreshing, so the content cannot scroll until
     * onRefreshComplete.
     */
    private boolean disableScrollingWhileRefreshing = true;
    /**
     * Set once a qualifying downward drag is detected; while it is set, the layout takes the move
     * events and drives the header.
     */
    private boolean isBeingDragged = false;
    /** 用于进行滑动事件的判断*/
    private int touchSlop;
    /** 当前触摸的坐标*/
    private float lastMotionY;
    /** x初始坐标*/
    private float initialMotionX;
    /** y初始坐标*/
    private float initialMotionY;
    private OnRefreshListener onRefreshListener;
    private HeaderScrollRunnable scrollRunnable;
    /**
     * Bound to the thread that constructs the view; HeaderScrollRunnable posts its animation
     * frames here.
     */
    private final Handler handler = new Handler();

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        touchSlop = ViewConfiguration.getTouchSlop();

        // 创建刷新view
        contentView = createRefreshableView(context, attrs);

        // 添加刷新view
        addRefreshableView(context, contentView);

        String pullLabel = context.getString(R.string.M1);
        String refreshingLabel = context.getString(R.string.K1);
        String releaseLabel = context.getString(R.string.L1);

        headerLayout = new PullToRefreshHeaderLayout(context, pullLabel, refreshingLabel, releaseLabel);
        // Inserted at index 0 so the header sits above the content view added just before it.
        addView(headerLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured by hand because no layout pass has run yet. The resulting height sets both the
        // hiding padding and the release threshold.
        measureView(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();
        // 用负的上边距把header藏在顶部之外
        setPadding(0, -headerHeight, 0, 0);

    }

    /**
     * 判断是否可以下拉刷新
     */
    private boolean canPull() {
        return isReadyForPull();
    }

    /**
     * 计算header大小
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Width uses an unspecified parent spec of size 0, so only the height result matters. A
        // fixed positive layout height is applied exactly; otherwise the height is unconstrained,
        // which yields the header's natural size.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 重新布局
     */
    private boolean handlePull() {
        int scrollY = getScrollY();

        float deltaY = initialMotionY - lastMotionY;

        // Only downward pulls count. Example: a finger 200 px below initialMotionY gives deltaY
        // -200 and a scroll of -100, revealing 100 px of header. A finger above the start clamps
        // to 0.
        int newScrollValue = Math.round(Math.min(deltaY, 0) / 2.0f);

        setHeaderScroll(newScrollValue);

        // Example with headerHeight 80: a scroll of -100 moves state 0 to 1 and shows the release
        // label. Shrinking back to -80 or less returns state 1 to 0. Each switch returns true.
        if (newScrollValue != 0) {
            // pull to refresh
            if (state == 0 && headerHeight < Math.abs(newScrollValue)) {
                // pull to release
                state = 1;
                headerLayout.showReleaseLabel();
                return true;
            } else if (state == 1 && headerHeight >= Math.abs(newScrollValue)) {
                // release to pull
                state = 0;
                headerLayout.showPullLabel();
                return true;
            }
        }
        // Without a state switch, reports whether the scroll position actually changed.
        return scrollY != newScrollValue;
    }

    /**
     * 加载内部view
     * This is implemented by derived classes to return the created View. If you need to use a custom View (such as a
     * custom ListView), override this method and return an instance of your custom class.
     *
     * @param context
     *            - Context to create view with
     * @param attrs
     *            - AttributeSet from wrapped class. Means that anything you include in the XML layout declaration
     *            will be routed to the created View
     * @return New instance of the Refreshable View
     */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 判断是否可以下拉刷新。
     * 这个一般是判断滚动条的位置，判断第一个可见position
     */
    protected abstract boolean isReadyForPull();

    /**
     * 添加内部view，这里是fillparent
     */
    protected void addRefreshableView(Context context, View contentView) {
        // Height 0 with weight 1 lets the content fill whatever height the header leaves.
        addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0, 1));
    }

    /**
     * 是否刷新
     */
    public final boolean isRefreshing() {
        return (state == 2 || state == 3);
    }

    public final T getRefreshableView() {
        // Unchecked cast; createRefreshableView must return a T, or callers fail with a
        // ClassCastException where they use the result.
        return (T) contentView;
    }

    public final void onRefreshComplete() {
        // Does nothing when already idle, so repeated calls do not restart the scroll-back
        // animation.
        if (state != 0) {
            resetState();
        }
    }

    protected void resetState() {
        // Returns to pull state, drops any drag in progress, restores the idle header text and
        // slides the header back out of view.
        state = 0;
        isBeingDragged = false;

        if (null != headerLayout) {
            headerLayout.showIdleState();
        }

        smoothScrollTo(0);
    }

    protected final void smoothScrollTo(int y) {
        // Cancels any animation in flight so two runnables never both drive scrollY. No new
        // animation starts if the layout is already at y.
        if (null != scrollRunnable) {
            scrollRunnable.cancel();
        }

        if (getScrollY() != y) {
            scrollRunnable = new HeaderScrollRunnable(handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    public void triggerRefresh() {
        // Without a listener nothing happens, not even the header animation.
        if (null != onRefreshListener) {
            setRefreshingInternal(true);
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true here takes every event away from the content while refreshing.
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }

        int action = event.getAction();

        // The gesture ends here; clearing the drag flag makes the next gesture start fresh.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return super.onInterceptTouchEvent(event);
        }

        // Once dragging, every further event of the gesture goes to this layout's onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (canPull()) {
                    float y = event.getY();
                    float dy = y - lastMotionY;
                    float dx = event.getX() - initialMotionX;
                    float absDy = Math.abs(dy);
                    float absDx = Math.abs(dx);
                    // A drag starts only if all of these hold: the finger moved down more than
                    // touchSlop since ACTION_DOWN, it moved more vertically than horizontally, and
                    // the content is still at its top. initialMotionY keeps the down position, so
                    // the header then jumps by half of the whole distance moved.
                    if (absDy > touchSlop && absDy > absDx && dy >= 0.0001f && isReadyForPull()) {
                        lastMotionY = y;
                        isBeingDragged = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (canPull()) {
                    // Records the gesture start that handlePull measures from.
                    lastMotionY = initialMotionY = event.getY();
                    initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            }
        }

        if (isBeingDragged) {
            return isBeingDragged;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }

        // A gesture that begins at a screen edge goes straight to LinearLayout handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    handlePull();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Returning true for the down event is what makes the following move and up events
                // arrive here.
                if (canPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Both UP and CANCEL end the drag. In release state with a listener, this starts a
                // refresh and keeps the header open; otherwise the header slides back.
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == 1 && null != onRefreshListener) {
                        setRefreshingInternal(true);
                        onRefreshListener.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    protected final void setHeaderScroll(int y) {
        // A negative y shifts the content down, exposing the header hidden above the top padding.
        scrollTo(0, y);
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    protected void setRefreshingInternal(boolean doScroll) {
        // State is set first so isRefreshing is already true when the listener runs. Scrolling to
        // -headerHeight reveals the whole header.
        state = 2;
        if (null != headerLayout) {
            headerLayout.showRefreshing();
        }

        if (doScroll) {
            smoothScrollTo(-headerHeight);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Animates scrollY from startY to targetY over ANIMATION_DURATION ms on an
     * accelerate-decelerate curve, re-posting itself about every 16 ms on the handler.
     */
    final class HeaderScrollRunnable implements Runnable {

        private final int startY;
        private final int targetY;
        private final Handler handler;
        private final Interpolator interpolator;

        private boolean running = true;
        private long startTime = -1;
        private int currentY = -1;

        public HeaderScrollRunnable(Handler handler, int startY, int endY) {
            this.handler = handler;
            this.startY = startY;
            this.targetY = endY;
            this.interpolator = new AccelerateDecelerateInterpolator();
        }

        /**
         * Stops further frames both by the flag and by removing any pending post.
         */
        public void cancel() {
            running = false;
            this.handler.removeCallbacks(this);
        }
        private static final int ANIMATION_DURATION = 190;

        @Override
        public void run() {
            // The first run only records the start time and moves nothing; movement begins on the
            // next frame.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {

                // Elapsed time is scaled to 0..1000 and clamped. Example: startY 0, targetY -80
                // and 95 ms elapsed give 500; the curve returns 0.5, so deltaY is 40 and currentY
                // is -40.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / ANIMATION_DURATION;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                final int deltaY = Math.round((startY - targetY) * interpolator.getInterpolation(normalizedTime / 1000f));
                this.currentY = startY - deltaY;
                setHeaderScroll(this.currentY);
            }

            // If we're not at the target Y, keep going...
            if (running && (targetY != currentY)) {
                // Keeps posting until a frame lands exactly on targetY, which happens once the
                // elapsed time reaches its clamp.
                handler.postDelayed(this, 16);
            }
        }
    }

}
