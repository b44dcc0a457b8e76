/*
 * A RecyclerView that watches its own scrolling to request the next page and to report scroll
 * direction. One scroll listener, added by both constructors, does the work. While scrolling
 * toward the end, it calls onLoadMore once the last visible position comes within 8 of the item
 * count. It then sets loadingMore, so no second request starts until finishLoadMore or
 * setLoadingMore(false) clears it. It also sums dy per direction, fires onScrollDown or onScrollUp
 * past 100 pixels, and reports the last visible position whenever scrolling settles.
 */
package com.norterix.amo.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SwipeRefreshLoadMoreRecyclerView extends RecyclerView {
    /**
     * On by default; finishLoadMore(false) turns paging off, for example once no further pages
     * exist.
     */
    private boolean autoLoadMoreEnabled = true;
    /**
     * Sum of positive dy since the last report or change of direction.
     */
    private int scrollDownDistance;
    /**
     * Sum of negative dy, so it grows more negative and is compared against -100.
     */
    private int scrollUpDistance;
    /**
     * Set when onLoadMore fires and cleared only by finishLoadMore or setLoadingMore, which keeps
     * one request in flight at a time.
     */
    private boolean loadingMore;

    private int lastLoadPosition;
    //变化监听
    private ScrollStateListener scrollListener;
    //加载更多监听
    private LoadMoreListener loadMoreListener;

    public SwipeRefreshLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public SwipeRefreshLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    //外界重新数据加载完成，主动调用来标记加载
    public void finishLoadMore(boolean autoLoadMoreEnable) {
        setAutoLoadMoreEnable(autoLoadMoreEnable);
        // The owner must call this after each load, or no further onLoadMore calls happen.
        loadingMore = false;
    }

    /**
     * Returns Integer.MAX_VALUE for an empty array, and maxValue returns Integer.MIN_VALUE in that
     * case.
     */
    private int minValue(int[] elements) {
        int min = Integer.MAX_VALUE;
        for (int size : elements) {
            min = Math.min(min, size);
        }
        return min;
    }

    private int maxValue(int[] elements) {
        int max = Integer.MIN_VALUE;
        for (int size : elements) {
            max = Math.max(max, size);
        }
        return max;
    }

    private void initScrollListener() {
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires at every settle, even when the last visible position has not changed since
                // the previous report.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滑动，通知最后一个可见item的位置
                    if (scrollListener != null) {
                        scrollListener.onLastVisibleItemChanged(getLastVisiblePosition());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
                super.onScrolled(recyclerview, dx, dy);

                //向上滚动自动加载更多
                if (loadMoreListener != null && autoLoadMoreEnabled && !loadingMore && dy > 0) {
                    //计算最后一个可见的item:locationEnd
                    int locationEnd = getLastVisiblePosition();
                    //需要加载更多的位置，触发加载
                    if ((locationEnd + 8) >= getCount()) {
                        // With 30 items, a last visible position of 22 gives 22 + 8 = 30 >= 30 and
                        // triggers a load; position 21 gives 29 and does not.
                        loadingMore = true;
                        lastLoadPosition = locationEnd;
                        loadMoreListener.onLoadMore();
                    }
                }

                //滚动监听
                if (dy > 0) {
                    scrollUpDistance = 0;
                    // For example, dy of 60 then 50 sums to 110, which fires onScrollDown and
                    // resets to 0; without a listener the sum keeps growing.
                    scrollDownDistance += dy;
                    if (scrollDownDistance > 100 && scrollListener != null) {
                        scrollListener.onScrollDown();
                        scrollDownDistance = 0;
                    }
                } else if (dy < 0) {
                    scrollDownDistance = 0;
                    // For example, dy of -70 then -40 sums to -110, which passes -100 and fires
                    // onScrollUp.
                    scrollUpDistance += dy;
                    if (scrollUpDistance < -100 && scrollListener != null) {
                        scrollListener.onScrollUp();
                        scrollUpDistance = 0;
                    }
                } else {
                    // A zero dy resets both sums, so a pause between scroll callbacks starts
                    // counting over.
                    scrollUpDistance = 0;
                    scrollDownDistance = 0;
                }
            }
        });
    }

    //外界来决定是否需要加载更多
    public void setAutoLoadMoreEnable(boolean enabled) {
        // Does not touch loadingMore, so enabling paging while a load is marked in progress still
        // waits for it to be cleared.
        autoLoadMoreEnabled = enabled;
    }

    //获取数据总量
    public int getCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    //设置是否正在加载更多
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    //获取第一个可见item的位置
    public int getFirstVisiblePosition() {
        // Staggered layouts take the smallest first position across spans; any other manager type
        // gives 0.
        int positon = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            positon = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            positon = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            positon = minValue(staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions));
        } else {
            positon = 0;
        }
        return positon;
    }


    //获取最后一个可见item的位置
    public int getLastVisiblePosition() {
        // Staggered layouts take the largest last position across spans, e.g. {11, 12} gives 12.
        // Any other manager type assumes the last item is visible, which needs a layout manager to
        // be set.
        int position = 0;

        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            position = maxValue(staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions));
        } else {
            position = getLayoutManager().getItemCount() - 1;
        }

        return position;
    }

    /**
     * Holds a single listener; a new call replaces the previous one, and null stops the callbacks.
     */
    public void setOnScollListener(ScrollStateListener ssl) {
        this.scrollListener = ssl;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    public interface LoadMoreListener {
        void onLoadMore();
    }
    /**
     * onScrollDown fires for positive dy and onScrollUp for negative dy, each after more than 100
     * pixels in one direction.
     */
    public interface ScrollStateListener {

        void onScrollDown();

        void onScrollUp();

        void onLastVisibleItemChanged(int lastVisibleItemPositon);
    }
}
