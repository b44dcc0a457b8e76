/*
 * One scroll listener is added in the constructor. It watches for an upward scroll that leaves the
 * list unable to scroll further up, and then calls the listener set by setLoadMoreListener.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A message list, newest at the bottom: scrolling up to its top asks the listener for older
 * messages.
 */
public class MessageRecyclerView extends RecyclerView {
    private LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative dy is a scroll just applied toward the top, and
                // canScrollVertically(-1) false means it reached the first row. A list that opens
                // already at the top makes no call until it is scrolled.
                if (dy < 0 && !canScrollVertically(-1) && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }
}
