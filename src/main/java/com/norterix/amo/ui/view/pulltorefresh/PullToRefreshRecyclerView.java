/*
 * Plugs a RecyclerView into PullToRefreshBase so the base can ask whether a downward drag may
 * start a refresh. createRefreshableView supplies the inner RefreshableRecyclerView.
 * isReadyForPull answers through isFirstItemVisible, which reads the item count, first visible
 * position and child offsets from that view via contentView. The inner view also steers touch
 * handling: every touch event lets ancestors intercept again, while an over-scroll at the top of a
 * linear list asks them not to. It swallows IndexOutOfBoundsException from touch and accessibility
 * handling.
 */
package com.norterix.amo.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
        pullRecyclerView = this;
    }

    // Few items always count as at the top; otherwise the second child must not be above the list's top.
    private boolean isFirstItemVisible() {
        int count = this.getrefreshableView().getCount();
        if (count < 3) {
            return true;
        }
        if (this.getrefreshableView().getFirstVisiblePosition() == 0) {
            // getChildAt(1) is the second attached child view, not adapter position 1; with a
            // child top of 40 and a list top of 0 the list counts as at the top, while a child top
            // of -5 does not.
            View v = ((RecyclerView) this.contentView).getChildAt(1);
            if (v != null) {
                Log.e("jdoe", "----------isFirstItemVisible = " + v.getTop() + "---" + ((RecyclerView) this.contentView).getTop());
                return (v.getTop()) >= ((RecyclerView) this.contentView).getTop() ? true : false;
            }
        }
        // Reached when the first visible position is above 0 or no second child is attached.
        return false;
    }

    @Override
    protected boolean isReadyForPull() {
        return this.isFirstItemVisible();
    }

    public RefreshableRecyclerView getrefreshableView() {
        // The cast holds only while contentView is the view built by createRefreshableView.
        return (RefreshableRecyclerView) contentView;
    }

    @Override
    protected final RefreshableRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RefreshableRecyclerView recyclerView = new RefreshableRecyclerView(context, attrs);
        // Gives the inner list the platform's standard list id.
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }

    public class RefreshableRecyclerView extends RecyclerView {

        private boolean autoLoadMoreEnabled = false;
        private int loadMoreThreshold = 10;

        public RefreshableRecyclerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.initScrollListener(context);
        }

        /**
         * Returns Integer.MAX_VALUE for an empty array; for per-span positions {3, 1, 2} it
         * returns 1.
         */
        private int minValue(int[] values) {
            int n = Integer.MAX_VALUE;
            final int length = values.length;
            for (int m = 0; m < length; m++) {
                n = Math.min(n, values[m]);
            }
            return n;
        }


        private void initScrollListener(Context context) {
            this.addOnScrollListener(new OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        public int getCount() {
            // Without an adapter the count is 0, so isFirstItemVisible treats the list as being at
            // the top.
            return this.getAdapter() == null ? 0 : this.getAdapter().getItemCount();
        }

        public int getFirstVisiblePosition() {
            // Requires a StaggeredGridLayoutManager; any other manager fails this cast. Each span
            // reports its own first position, and the smallest wins, e.g. {0, 1} gives 0.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.getLayoutManager();
            return this.minValue(layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]));
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
            try {
                // An IndexOutOfBoundsException raised while filling the node info is dropped, so
                // the caller gets no exception and the info may be only partly filled.
                super.onInitializeAccessibilityNodeInfo(info);
            } catch (IndexOutOfBoundsException e) {

            }
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            LayoutManager layoutManager = getLayoutManager();
            // Managers that are not linear get 1, so the top-of-list condition below never holds
            // for them.
            int firstCompletelyVisible = layoutManager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() : 1;
            // At the top of the list: keep the parent from taking over the touch
            if ((scrollY <= 0) && (firstCompletelyVisible == 0))
                requestDisallowInterceptTouchEvent(true);
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each touch event first lets ancestors intercept again; onOverScrolled may switch
            // this off again during the same gesture once the list sits at its top.
            requestDisallowInterceptTouchEvent(false);
            try {
                return super.onTouchEvent(event);
            } catch (IndexOutOfBoundsException e) {

            }
            // Only reached when the super call threw, so such an event is reported as unhandled.
            return false;
        }

        public void setOnCustomScollListener(PullToRefreshRecyclerView.OnCustomScrollListener listener) {

        }

        public void setOnLoadMoreListener(PullToRefreshRecyclerView.OnLoadMoreListener listener) {

        }

        public void setOnScollListener(PullToRefreshRecyclerView.OnPullScrollListener listener) {

        }
    }


    public interface OnCustomScrollListener {

    }
    public interface OnPullScrollListener {

    }
    public interface OnLoadMoreListener {

    }

    /**
     * Set to this instance in the constructor.
     */
    PullToRefreshRecyclerView pullRecyclerView;
}
