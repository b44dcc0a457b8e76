/*
 * Asks a listener for more items when scrolling stops near the end of the list, and records the
 * furthest last-visible position seen. onScrollStateChanged does both, beforeLoad sets how close
 * to the end counts, and callers can read or reset the recorded maximum.
 */
package com.prilelor.elrorio.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.elrorio.utils.LogUtils2;

public class LoadMoreRecyclerView extends RecyclerView {
    private OnLoadMoreListener loadMoreListener;
    /**
     * This is the number of trailing items that trigger loading: with 20 items and a value of 1,
     * the last item must be visible; with 3, position 17 is enough.
     */
    private int beforeLoad = 1;
    private int maxLastVisiblePosition = -1;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        LayoutManager manager = getLayoutManager();
        // The layout manager must be a LinearLayoutManager or a subclass of it, or this cast
        // throws.
        int position = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (manager.getChildCount() > 0) {
                // Every idle stop within range calls the listener again, so it must tolerate
                // repeated calls while a load is running.
                if (position >= manager.getItemCount() - beforeLoad && manager.getItemCount() >= manager.getChildCount()) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
        // The maximum is updated on every state change, not only when idle, and the log prints the
        // old maximum.
        if (maxLastVisiblePosition < position) {
            LogUtils2.logDebug("LastDebug", "Position : " + maxLastVisiblePosition);
            maxLastVisiblePosition = position;
        }
    }

    public void setBeforeLoad(int beforeLoad) {
        this.beforeLoad = beforeLoad;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public OnLoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public int getMaxLastVisiblePosition() {
        return maxLastVisiblePosition;
    }

    public void setMaxLastVisiblePosition(int maxLastVisiblePosition) {
        this.maxLastVisiblePosition = maxLastVisiblePosition;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** A page loader's listener: asked for more pages and told whether a loaded page had data. */
    public interface LoadMoreListener extends OnLoadMoreListener {
        void onLoadResult(boolean hasData);
    }
}
