/*
 * Replaces the default smooth-scroll behaviour of LinearLayoutManager with a LinearSmoothScroller
 * whose per-pixel speed comes from millisecondsPerInch and the screen density, so calls to
 * smoothScrollToPosition animate at this fixed pace.
 */
package com.prilelor.elrorio.ui.view.scrollView;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Numerator of the per-pixel speed; raising it slows every smooth scroll proportionally.
     */
    private float millisecondsPerInch = 25f;
    private Context context;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        // A fresh scroller is built per call, so each scroll targets only the position passed in.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // 返回滑到当前页面的方向 （左边还是右边）
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates direction finding to the enclosing manager, which knows the current
                // layout orientation and anchor.
                return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // 控制滑动速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, for example 25 / 2.0 density = 12.5 ms for each pixel
                // travelled.
                return millisecondsPerInch / displayMetrics.density;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
