/*
 * Snap helper for a RecyclerView whose snapping scrolls are kept short. It builds a
 * LinearSmoothScroller that, once the target view is laid out, scrolls by the distance the base
 * helper computes for that view. The scroller decelerates over a time bounded by the speed and
 * duration overrides below.
 */
package com.norterix.amo.ui.view;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.base.AppBase;

import snap.BaseSnapHelper;
import snap.ItemInterpolator;

public class GameView extends BaseSnapHelper {
    public GameView(int maxCanVisibleCount, boolean removeOverComeItems, ItemInterpolator changeItemInterpolation) {
        super(maxCanVisibleCount, removeOverComeItems, changeItemInterpolation);
    }

    @Override
    protected LinearSmoothScroller createSmoothScroller(RecyclerView.LayoutManager layoutManager) {
        // Without scroll vectors the smooth scroller cannot find its direction, so null is
        // returned and no smooth scroller is created.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        return new LinearSmoothScroller(AppBase.getInstance()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                if (layoutManager == null) {
                    return;
                }

                // The dx and dy come from the base helper for this target; a zero distance gives
                // zero time and leaves the action unchanged.
                int[] shortestDistance = GameView.this.calculateDistanceToTarget(layoutManager, targetView);
                int dx = shortestDistance[0];
                int dy = shortestDistance[1];
                // calculateTimeForDeceleration is derived from calculateTimeForScrolling, so the
                // 100 ms cap below also bounds this duration.
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            /**
             * 计算移动1像素平均多少ms
             * @param displayMetrics 手机分辨率
             * @return 移动1像素平均多少ms
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 480 dpi this gives 100 / 480 ≈ 0.21 ms per pixel.
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Caps any scroll at 100 ms regardless of distance.
                return Math.min(100, super.calculateTimeForScrolling(dx));
            }
        };
    }
}
