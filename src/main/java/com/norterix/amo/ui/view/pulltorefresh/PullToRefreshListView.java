/*
 * Pull-to-refresh list built on PullToRefreshBase. The content is an InternalListView, and a pull
 * may start only when the list is empty or its first item sits at the top. InternalListView adds a
 * load-more footer: onScroll records the last visible position and the item count. When scrolling
 * goes idle exactly at the end, onScrollStateChanged shows the footer and calls the
 * OnLoadMoreListener, once until finishLoadMore clears isLoading. Scroll events are passed on to
 * an optional OnCustomScrollListener, and touch handling coordinates with the parent through
 * requestDisallowInterceptTouchEvent.
 */
package com.norterix.amo.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.norterix.amo.R;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * Lets InternalListView skip load-more while a pull refresh is in progress.
     */
    PullToRefreshListView selfRef;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list keeps receiving touches during a refresh.
        setDisableScrollingWhileRefreshing(false);
        selfRef = this;
    }

    private boolean isFirstItemVisible() {

        // An empty list counts as being at the top. Otherwise the first position must be visible
        // and its row's top must not be above the list's top value. With no laid-out child yet,
        // the list is not ready.
        if (((ListView) contentView).getCount() == 0) {
            return true;
        } else if (((ListView) contentView).getFirstVisiblePosition() == 0) {

            final View firstVisibleChild = ((ListView) contentView).getChildAt(0);

            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= ((ListView) contentView).getTop();
            }
        }

        return false;
    }

    @Override
    protected boolean isReadyForPull() {
        return isFirstItemVisible();
    }

    @Override
    protected final InternalListView createRefreshableView(Context context, AttributeSet attrs) {
        InternalListView lv = new InternalListView(context, attrs);
        // Set it to this so it can be used in ListActivity/ListFragment
        lv.setId(android.R.id.list);
        return lv;
    }

    public InternalListView getrefreshableView() {
       // The same object as getRefreshableView, typed as InternalListView.
       return (InternalListView) this.contentView;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    public interface OnScrollCallback {
    }

    public interface OnCustomScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollStat);
        void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItem, int totalItem);
    }


    public class InternalListView extends ListView implements AbsListView.OnScrollListener {
        private LinearLayout footerView;
        private ProgressBar progressBar;
        /**
         * Prevents onLoadMore from being called again before finishLoadMore.
         */
        private boolean isLoading = false;
        private OnLoadMoreListener onLoadMoreListener;
        private OnCustomScrollListener customScrollListener;

        private int previousFirstVisible;
        private int totalItemCount;
        /**
         * Starts at 10 while totalItemCount starts at 0, so load-more cannot fire before onScroll
         * has recorded real values.
         */
        private int lastVisibleItem = 10;

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initFooter(context);
        }

        private void initFooter(Context context) {
            // The list listens to its own scroll events; the setOnScrollListener override below
            // keeps it that way.
            super.setOnScrollListener(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            // The whole inflated layout is the footer. It starts GONE, and the progress indicator
            // inside it is shown only while loading.
            LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.x1, this, false);
            footerView = contentView;
            footerView.setVisibility(View.GONE);
            progressBar = contentView.findViewById(R.id.y5);
            addFooterView(footerView);
        }

        /**
         * Shows the footer and calls the listener but does not set isLoading; the scroll path sets
         * that before calling here.
         */
        public void startLoadMore(){
            if(onLoadMoreListener!=null){
                footerView.setVisibility(VISIBLE);
                onLoadMoreListener.onLoadMore();
            }
        }

        public void finishLoadMore(){
            // Must be called when a load ends, or no further load-more will trigger.
            isLoading = false;
            hideFooter();
        }

        public void hideFooter(){
            footerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void setOnScrollListener(AbsListView.OnScrollListener l) {
            // The argument is ignored so the list's own load-more tracking stays registered;
            // observe scrolling through setOnCustomScollListener instead.
            super.setOnScrollListener(this);
        }

        public void setOnScollListener(OnScrollCallback callback) {
        }

        public void setOnCustomScollListener(OnCustomScrollListener customScollListener){
            this.customScrollListener = customScollListener;
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            // When the list overscrolls at its top, parents are asked not to intercept. The
            // request lasts only until the list's next onTouchEvent, which clears it.
            if (scrollY <= 0) {
                if (getFirstVisiblePosition() == 0) {
                    requestDisallowInterceptTouchEvent(true);
                }
            }
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            // Example: onScroll recorded first 15 plus visible 5 = 20 and a total of 20, so when
            // scrolling stops the end has been reached. The total the list reports includes the
            // footer row.
            if (this.totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                // Skipped when there is no listener, a load is already pending or the outer layout
                // is refreshing.
                if(onLoadMoreListener!=null && !isLoading && !selfRef.isRefreshing()) {
                    footerView.setVisibility(VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    isLoading = true;
                    startLoadMore();
                }
            }
            if(customScrollListener!=null){
                customScrollListener.onScrollStateChanged(absListView,scrollState);
            }
        }


        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if(onLoadMoreListener!=null){
                // When every row fits on screen there is nothing to scroll to. The progress is
                // hidden and the end-of-list values are left unchanged.
                if (visibleItemCount == totalItemCount) {
                    progressBar.setVisibility(View.INVISIBLE);
                    return;
                }
                if (previousFirstVisible > firstVisibleItem) {
                    previousFirstVisible = 0;
                } else {
                    previousFirstVisible = firstVisibleItem;
                }
                // Position just past the last visible row, compared with the total in
                // onScrollStateChanged.
                this.lastVisibleItem = firstVisibleItem + visibleItemCount;
                this.totalItemCount = totalItemCount;
            }
            if(customScrollListener!=null){
                customScrollListener.onScroll(absListView,firstVisibleItem,visibleItemCount,totalItemCount);
            }
        }

        public void setOnLoadMoreListener(PullToRefreshListView.OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Clears any earlier disallow request, including one made in onOverScrolled, so the
            // pull-to-refresh parent can intercept again.
            this.requestDisallowInterceptTouchEvent(false);
            return super.onTouchEvent(event);
        }
    }

}
