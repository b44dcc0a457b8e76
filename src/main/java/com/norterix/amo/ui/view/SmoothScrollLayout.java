/*
 * A PagerSnapHelper that also listens for scroll state on the list it is attached to. Each time
 * the list goes idle, notifySnapped finds the view the base helper would snap to and reports its
 * position to the SnapListener when it differs from the last one reported. With TOP or START
 * gravity, calculateDistanceToFinalSnap aligns the target's edge with the padding instead of
 * centering it. findSnapView declines to snap when the last item is fully visible unless snapToEnd
 * is set.
 */
package com.norterix.amo.ui.view;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import snap.SnapListener;

/**
 * Page snapping for a full-screen list: a page settles with its top (Gravity.TOP) or start edge
 * on the list's edge, and the listener hears each new page once the list is idle. Without
 * snapToEnd, a fully shown last item is left where it is.
 */
public class SmoothScrollLayout extends PagerSnapHelper {
    private final int gravity;
    private boolean snapToEnd;
    private final SnapListener snapListener;
    private RecyclerView recyclerView;
    /**
     * This starts as NO_POSITION, so the first idle reports whatever page is shown; after that a
     * repeat of the same page is dropped.
     */
    private int lastSnapped = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifySnapped(rv.getLayoutManager());
            }
        }
    };

    public SmoothScrollLayout(int gravity, boolean snapToEnd, SnapListener snapListener) {
        this.gravity = gravity;
        this.snapToEnd = snapToEnd;
        this.snapListener = snapListener;
    }

    public void setSnapToEnd(boolean snapToEnd) {
        this.snapToEnd = snapToEnd;
    }

    @Override
    public void attachToRecyclerView(RecyclerView view) {
        // The listener comes off the previous list so it stops reporting after a reattach; passing
        // null just detaches.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(view);
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View targetView) {
        // Any other gravity keeps the base class's centering.
        if (gravity != Gravity.TOP && gravity != Gravity.START) {
            return super.calculateDistanceToFinalSnap(lm, targetView);
        }
        int[] out = new int[2];
        if (lm.canScrollHorizontally()) {
            // Example: a target whose decorated top is at 240 with a top padding of 16 gives 224
            // px to scroll, which brings the page's top to the padding line.
            out[0] = lm.getDecoratedLeft(targetView) - lm.getPaddingLeft();
        }
        if (lm.canScrollVertically()) {
            out[1] = lm.getDecoratedTop(targetView) - lm.getPaddingTop();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        // The check applies only to a LinearLayoutManager with at least two items. Returning null
        // tells the helper there is nothing to snap to, so the list stays put.
        if (!snapToEnd && lm instanceof LinearLayoutManager && lm.getItemCount() > 1
                && ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;
        }
        return super.findSnapView(lm);
    }

    private void notifySnapped(RecyclerView.LayoutManager lm) {
        // This calls the base findSnapView, not the override, so a page is still reported when the
        // end-of-list rule declined to snap.
        View view = lm == null ? null : super.findSnapView(lm);
        if (view == null || snapListener == null) {
            return;
        }
        int position = lm.getPosition(view);
        if (position != RecyclerView.NO_POSITION && position != lastSnapped) {
            lastSnapped = position;
            snapListener.onSnap(position);
        }
    }
}
